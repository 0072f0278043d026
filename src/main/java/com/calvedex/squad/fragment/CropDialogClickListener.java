package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.view.View;

// An instance of OnClickListener that holds a reference to its parameter.
final class CropDialogClickListener implements View.OnClickListener {

    private final Dialog dialog;

    private CropDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Keeps only the dialog, so this handler can act on its dialog but has no way to reach the
     * fragment.
     */
    public static View.OnClickListener create(Dialog dialog) {
        return new CropDialogClickListener(dialog);
    }

    @Override
    public void onClick(View v) {
        TrackMyPhotoFragment._lambda$cropPhoto$5(dialog, v);
    }
}
