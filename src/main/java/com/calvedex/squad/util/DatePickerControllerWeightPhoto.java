package com.calvedex.squad.util;

import android.content.Context;
import android.widget.EditText;

/**
 * The date picker of the progress-photo weight dialog: DatePickerControllerBodyCompositionTrack's
 * picker, which writes the chosen date into the field as year-month-day.
 */
public class DatePickerControllerWeightPhoto extends DatePickerControllerBodyCompositionTrack {

    /**
     * Adds nothing to DatePickerControllerBodyCompositionTrack. The arguments pass through
     * unchanged.
     */
    public DatePickerControllerWeightPhoto(Context activity, EditText edtDate, String minDate, boolean timeDialog) {
        super(activity, edtDate, minDate, timeDialog);
    }
}
