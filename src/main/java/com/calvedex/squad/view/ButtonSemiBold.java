/*
 * Makes a Button draw with one asset font; all constructors end by calling init(), so code and XML
 * inflation behave alike.
 */
package com.calvedex.squad.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button drawn in fonts/Raleway-SemiBold.ttf.
 */
public class ButtonSemiBold extends Button {

    public ButtonSemiBold(Context context) {
        super(context);
        init();
    }

    public ButtonSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ButtonSemiBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Set after the superclass applied its attributes, so any typeface chosen in XML is replaced.
     */
    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Raleway-SemiBold.ttf"));
    }
}
