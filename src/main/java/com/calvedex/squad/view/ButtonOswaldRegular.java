/*
 * Gives a Button a fixed asset font: each of the three constructors hands off to the Button
 * constructor first, then calls init().
 */
package com.calvedex.squad.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button drawn in fonts/Oswald-Regular.ttf.
 */
public class ButtonOswaldRegular extends Button {

    public ButtonOswaldRegular(Context context) {
        super(context);
        init();
    }

    public ButtonOswaldRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ButtonOswaldRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after XML attributes are read, so it replaces any typeface they set.
     */
    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Oswald-Regular.ttf"));
    }
}
