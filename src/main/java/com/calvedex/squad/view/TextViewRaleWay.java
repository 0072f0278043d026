/*
 * Gives a TextView a single asset font; all three constructors finish with init(), so creation
 * from code and from XML match.
 */
package com.calvedex.squad.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn in fonts/Raleway-Regular.ttf.
 */
public class TextViewRaleWay extends TextView {

    public TextViewRaleWay(Context context) {
        super(context);
        init();
    }

    public TextViewRaleWay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewRaleWay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Replaces any typeface set from XML; nothing here caches the loaded Typeface.
     */
    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Raleway-Regular.ttf"));
    }
}
