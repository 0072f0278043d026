/*
 * Builds and shows an AlertDialog with a title, a message, an OK button and, when cancelFlag is
 * true, a Cancel button. Each button reports "OK" or "Cancel" to the AlertResponse given through
 * setAlertAction, then cancels the dialog. setAlertAction must be called before a button is
 * pressed, because the listeners call alertResponse without a null check.
 */
package com.calvedex.squad.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows an AlertDialog with OK (and, with cancelFlag, Cancel) and reports the pressed button to an
 * AlertResponse.
 */
public class AlertDialogCustom {

    /**
     * Package-private. It is read when a button is clicked, not when the dialog is built, so it
     * may be set after ShowDialog.
     */
    AlertResponse alertResponse;
    private Context context;

    public AlertDialogCustom(Context context) {
        this.context = context;
    }

    public void ShowDialog(String title, String msg, boolean cancelFlag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        // Cancelable, so back or an outside tap dismisses the dialog without calling
        // alertResponse.
        builder.setCancelable(true);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        alertResponse.onDone("OK");
                        dialog.cancel();
                    }
                });
        if (cancelFlag) {
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            alertResponse.onCancel("Cancel");
                            dialog.cancel();
                        }
                    });
        }

        AlertDialog alert = builder.create();
        alert.show();
    }

    public void setAlertAction(AlertResponse alertResponse) {
        this.alertResponse = alertResponse;
    }

    /**
     * Callback for the pressed button. onDone receives "OK" and onCancel receives "Cancel".
     */
    public interface AlertResponse {
        void onDone(String result);

        void onCancel(String result);
    }
}
