/*
 * Wraps this package's TimePicker view, which also takes seconds, in an AlertDialog with OK and
 * Cancel buttons. OK reads hour, minute and seconds from the view and passes them to the listener,
 * together with the view itself.
 */
package com.calvedex.squad.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A time dialog that also asks for seconds: OK hands hours, minutes and seconds to the listener.
 */
public class MyTimePickerDialog extends AlertDialog {

    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute, int seconds);
    }

    public MyTimePickerDialog(Context context, final OnTimeSetListener callBack, int hourOfDay, int minute, int seconds, boolean is24HourView) {
        super(context);
        // Created once with the starting values; its current values are read only when OK is
        // pressed.
        final TimePicker timePicker = new TimePicker(context, hourOfDay, minute, seconds, is24HourView);
        setView(timePicker);
        setButton(BUTTON_POSITIVE, "OK", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null callBack makes OK just close the dialog.
                if (callBack != null) {
                    callBack.onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute(), timePicker.getCurrentSeconds());
                }
            }
        });
        // With no listener, Cancel closes the dialog without any callback.
        setButton(BUTTON_NEGATIVE, "Cancel", (OnClickListener) null);
    }
}
