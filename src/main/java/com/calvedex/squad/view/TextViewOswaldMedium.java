/*
 * Sets a fixed asset typeface on a TextView; every constructor calls the TextView constructor,
 * then init().
 */
package com.calvedex.squad.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn in fonts/Oswald-Medium.ttf.
 */
public class TextViewOswaldMedium extends TextView {

    public TextViewOswaldMedium(Context context) {
        super(context);
        init();
    }

    public TextViewOswaldMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewOswaldMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Because super has already applied the XML attributes, this call overrides any typeface they
     * set; each instance loads the asset anew.
     */
    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Oswald-Medium.ttf"));
    }
}
