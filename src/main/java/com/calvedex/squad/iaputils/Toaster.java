package com.calvedex.squad.iaputils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for the purchase screens.
 */
public class Toaster {

    /**
     * The context is held for as long as this Toaster lives.
     */
    private Context context;

    public Toaster(Context context) {
        this.context = context;
    }

    /** A long toast. */
    public void popBurntToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
