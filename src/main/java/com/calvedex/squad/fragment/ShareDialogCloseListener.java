/*
 * Click listener that keeps only a dialog, not the fragment, and on each click passes that dialog
 * and the clicked view to the static _lambda$openDialogForShare$9 method of the fragment class.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.view.View;

// An instance of OnClickListener that holds a reference to its parameter.
final class ShareDialogCloseListener implements View.OnClickListener {

    private final Dialog dialog;

    private ShareDialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new ShareDialogCloseListener(dialog);
    }

    @Override
    public void onClick(View v) {
        TrackMyPhotoFragment._lambda$openDialogForShare$9(dialog, v);
    }
}
