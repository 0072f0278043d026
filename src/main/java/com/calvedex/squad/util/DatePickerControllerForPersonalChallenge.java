/*
 * Opens a date picker on today right after construction, with earlier days blocked when minDate is
 * given. A pick is written into txtDate as two-digit day, two-digit month and four-digit year,
 * separated by dashes.
 */
package com.calvedex.squad.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Shows a date picker as soon as it is constructed, no earlier than minDate (MM/dd/yyyy), and
 * writes the picked date into txtDate as dd-MM-yyyy.
 */
public class DatePickerControllerForPersonalChallenge {
    private Context context;
    private TextView txtDate;
    /**
     * Must not be null because showDatePicker calls equals on it; an empty string means no lower
     * bound.
     */
    private String minDate = "";
    boolean timeDialog = false;

    public DatePickerControllerForPersonalChallenge(Context context, TextView txtDate, String minDate, boolean timeDialog) {
        this.context = context;
        this.txtDate = txtDate;
        this.minDate = minDate;
        this.timeDialog = timeDialog;
        showDatePicker();
    }

    public DatePickerDialog showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, datePickerListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (!minDate.equals("")) {
            try {
                datePickerDialog.getDatePicker().setMinDate(new SimpleDateFormat("MM/dd/yyyy").parse(minDate).getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        datePickerDialog.show();
        return datePickerDialog;
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // With a null txtDate, the pick is dropped.
            if (txtDate != null) {
                Calendar picked = Calendar.getInstance();
                // The picker's zero-based month matches Calendar, so it is passed straight
                // through; only the date part of the result is printed.
                picked.set(selectedYear, selectedMonth, selectedDay);
                txtDate.setText(new SimpleDateFormat("dd-MM-yyyy").format(picked.getTime()));
            }
        }
    };
}
