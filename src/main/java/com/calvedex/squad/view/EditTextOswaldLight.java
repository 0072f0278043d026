/*
 * Gives an EditText one asset font, set by init() once the EditText constructor has run, in all
 * three construction paths.
 */
package com.calvedex.squad.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText drawn in fonts/Oswald-Light.ttf.
 */
public class EditTextOswaldLight extends EditText {

    public EditTextOswaldLight(Context context) {
        super(context);
        init();
    }

    public EditTextOswaldLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextOswaldLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Overrides any typeface from XML attributes, which the superclass applied earlier; the asset
     * is read again for each view.
     */
    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Oswald-Light.ttf"));
    }
}
