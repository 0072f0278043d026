/*
 * Pins a TextView to one font from the app's assets, applied by init() after whichever superclass
 * constructor ran.
 */
package com.calvedex.squad.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn in fonts/Oswald-Regular.ttf.
 */
public class TextViewOswaldRegular extends TextView {

    public TextViewOswaldRegular(Context context) {
        super(context);
        init();
    }

    public TextViewOswaldRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewOswaldRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after attributes are read, so XML cannot change this face; a new Typeface is created
     * for every view.
     */
    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Oswald-Regular.ttf"));
    }
}
