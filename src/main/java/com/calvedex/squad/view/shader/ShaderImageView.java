package com.calvedex.squad.view.shader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The "before" half of the before/after slider: an ImageView that draws its image only left of the
 * scroll position set by the slider, so the image under it shows on the right.
 */
public class ShaderImageView extends ImageView {

    public interface OnWindowFocusChangedListener {
        void onWindowFocusChanged(int width, int height);
    }

    /** Below 0: no scroll set yet, the whole image is drawn. */
    private int scroll = -1;
    private OnWindowFocusChangedListener focusChangedListener;

    public ShaderImageView(Context context) {
        super(context);
    }

    public ShaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(int scroll) {
        this.scroll = scroll;
        // Redraws at once so the split follows the slider.
        invalidate();
    }

    public int getScroll() {
        return scroll;
    }

    public void setFocusChangedListener(OnWindowFocusChangedListener focusChangedListener) {
        this.focusChangedListener = focusChangedListener;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Reported each time focus is gained, not once, with the size the view has at that moment.
        if (hasWindowFocus && focusChangedListener != null) {
            focusChangedListener.onWindowFocusChanged(getWidth(), getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (scroll >= 0) {
            canvas.save();
            // The clip is capped at the width, so a scroll past the edge draws the whole image.
            // Save and restore keep the clip from reaching later drawing on the canvas.
            canvas.clipRect(0, 0, Math.min(scroll, getWidth()), getHeight());
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
