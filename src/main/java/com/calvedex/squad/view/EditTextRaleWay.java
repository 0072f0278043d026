/*
 * Makes an EditText use a single asset font, whichever of the three constructors code or the XML
 * inflater calls.
 */
package com.calvedex.squad.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText drawn in fonts/Raleway-Regular.ttf.
 */
public class EditTextRaleWay extends EditText {

    public EditTextRaleWay(Context context) {
        super(context);
        init();
    }

    public EditTextRaleWay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextRaleWay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called after super, so this face wins over XML attributes; no Typeface is shared between
     * instances.
     */
    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Raleway-Regular.ttf"));
    }
}
