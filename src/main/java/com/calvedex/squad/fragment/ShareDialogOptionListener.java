/*
 * Click listener pairing a fragment with a dialog; each click sends both and the clicked view to
 * the static _lambda$openDialogForShare$10 method, so one listener stays bound to the dialog it
 * was created for.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.view.View;

// An instance of OnClickListener that holds a reference to the fragment.
final class ShareDialogOptionListener implements View.OnClickListener {

    private final TrackMyPhotoFragment fragment;
    private final Dialog dialog;

    private ShareDialogOptionListener(TrackMyPhotoFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(TrackMyPhotoFragment fragment, Dialog dialog) {
        return new ShareDialogOptionListener(fragment, dialog);
    }

    @Override
    public void onClick(View v) {
        TrackMyPhotoFragment._lambda$openDialogForShare$10(fragment, dialog, v);
    }
}
