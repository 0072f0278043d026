/*
 * Draws a TextView's text in one asset font; init() runs at the end of each constructor, covering
 * views made in code and views inflated from XML.
 */
package com.calvedex.squad.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn in fonts/Oswald-Light.ttf.
 */
public class TextViewOswaldLight extends TextView {

    public TextViewOswaldLight(Context context) {
        super(context);
        init();
    }

    public TextViewOswaldLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewOswaldLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Comes after super, so any XML typeface is replaced.
     */
    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Oswald-Light.ttf"));
    }
}
