package com.calvedex.squad.util;

import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Zoom helper of an ImageView drawn through its image matrix.
 */
public class TouchExampleA {

    /**
     * Puts the image back to its unzoomed, unpanned state.
     */
    public void reiniciarZoom(ImageView imageView) {
        // The image matrix only applies in MATRIX scale type; a new Matrix is the identity, so no
        // scale or offset.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(new Matrix());
        imageView.invalidate();
    }
}
