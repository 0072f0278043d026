/*
 * Opens a time picker in 12-hour mode on construction and writes the chosen time into an EditText.
 * With an empty dateAppend the text is HH:mm; otherwise dateAppend comes first and :00 seconds are
 * added.
 */
package com.calvedex.squad.util;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TimePicker;

public class TimePickerController {
    static final int TIME_DIALOG_ID = 999;
    private Context context;
    private EditText edtTime;
    private String minTime;
    private int hour, minute;
    private String dateAppend = "";

    public TimePickerController(Context context, EditText edtTime, String minTime, String dateAppend) {
        this.context = context;
        this.edtTime = edtTime;
        this.minTime = minTime;
        this.dateAppend = dateAppend;
        showTimePicker();
    }

    // Create the dialog
    public Dialog showTimePicker() {
        final TimePickerDialog timePickerDialog;
        // hour and minute are still 0 when the dialog first opens, so it starts at midnight; false
        // selects the 12-hour AM/PM view.
        timePickerDialog = new TimePickerDialog(context, timePickerListener, hour, minute, false);
        timePickerDialog.show();
        return timePickerDialog;
    }

    private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
            // selectedHour is 0 to 23 even in the 12-hour view, so the text uses 24-hour digits.
            hour = selectedHour;
            // Example: with dateAppend D, 9:05 is written as D09:05:00; no separator is added
            // between dateAppend and the hour.
            minute = selectedMinute;
            // set current time into textview
            if (dateAppend.equals(""))
                edtTime.setText(new StringBuilder().append(pad(hour))
                        .append(":").append(pad(minute)));
            else
                edtTime.setText(new StringBuilder().append(dateAppend).append(pad(hour))
                        .append(":").append(pad(minute)).append(":").append("00"));
        }
    };

    /**
     * Pads to two digits: 7 becomes 07, and 15 stays 15.
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }
}
