/*
 * Sets one font from the app's assets on a Button; every constructor calls init() after super, so
 * views built in code and views inflated from XML both get it.
 */
package com.calvedex.squad.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button drawn in fonts/Oswald-Medium.ttf.
 */
public class ButtonOswaldMedium extends Button {

    public ButtonOswaldMedium(Context context) {
        super(context);
        init();
    }

    public ButtonOswaldMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ButtonOswaldMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs last, so it overrides any typeface chosen in XML.
     */
    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Oswald-Medium.ttf"));
    }
}
