/*
 * Click handler that dismisses the dialog passed to its constructor each time the view it is set
 * on is clicked.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final WeightSheetAddEditFragment fragment;
    final Dialog dialog;

    DismissDialogClickListener(WeightSheetAddEditFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
