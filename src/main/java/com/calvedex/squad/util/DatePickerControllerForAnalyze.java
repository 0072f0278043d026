package com.calvedex.squad.util;

import android.content.Context;
import android.widget.TextView;

/**
 * The date picker of the calorie-history range: opens when constructed and writes the picked date
 * into txtDate as yyyy-MM-dd, as DatePickerControllerForNutritionReset does.
 */
public class DatePickerControllerForAnalyze extends DatePickerControllerForNutritionReset {

    /**
     * All behaviour, including when the picker opens and what it writes, comes from the parent
     * unchanged.
     */
    public DatePickerControllerForAnalyze(Context context, TextView txtDate, String minDate, boolean timeDialog) {
        super(context, txtDate, minDate, timeDialog);
    }
}
