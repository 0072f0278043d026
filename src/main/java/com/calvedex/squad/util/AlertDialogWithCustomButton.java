/*
 * Shows a platform AlertDialog with caller-supplied title, message and button labels, and reports
 * the pressed button through a callback set with setAlertAction. The positive button is always
 * added; the negative button only when cancelFlag is true. Each button passes its own label to the
 * callback and then closes the dialog.
 */
package com.calvedex.squad.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogWithCustomButton {

    /**
     * Must be set through setAlertAction before any button is tapped, since both click handlers
     * call it without a null check.
     */
    AlertDialogCustom.AlertResponse alertResponse;
    private Context context;

    public AlertDialogWithCustomButton(Context context) {
        this.context = context;
    }

    public void ShowDialog(String title, String msg, boolean cancelFlag,
                           final String positiveButtonText, final String negativeButtonText) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(true);
        builder.setPositiveButton(positiveButtonText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The label itself is the result, so a listener tells the buttons apart by
                        // their text.
                        alertResponse.onDone(positiveButtonText);
                        dialog.cancel();
                    }
                });
        if (cancelFlag) {
            builder.setNegativeButton(negativeButtonText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            alertResponse.onCancel(negativeButtonText);
                            dialog.cancel();
                        }
                    });
        }

        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    public void setAlertAction(AlertDialogCustom.AlertResponse alertResponse) {
        this.alertResponse = alertResponse;
    }

    public interface AlertResponse {
        void onDone(String result);

        void onCancel(String result);
    }
}
