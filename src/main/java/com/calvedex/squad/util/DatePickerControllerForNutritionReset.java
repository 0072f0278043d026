/*
 * Shows a date picker immediately on construction and writes the chosen date back into a text view
 * as zero-padded yyyy-MM-dd. When minDate is empty the picker starts on today. Otherwise minDate,
 * in yyyy-MM-dd form, becomes the date the picker opens on, and no earlier dates are blocked.
 */
package com.calvedex.squad.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatePickerControllerForNutritionReset {
    private Context context;
    private TextView txtDate;
    private String minDate = "";
    private int year, month, day;
    boolean timeDialog = false;

    public DatePickerControllerForNutritionReset(Context context, TextView txtDate, String minDate, boolean timeDialog) {
        this.context = context;
        this.txtDate = txtDate;
        this.minDate = minDate;
        this.timeDialog = timeDialog;
        showDatePicker();
    }

    public Dialog showDatePicker() {
        final DatePickerDialog datePickerDialog;
        // minDate must not be null, because equals is called on it.
        if (minDate.equals("")) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
            // Create the DatePickerDialog instance
            datePickerDialog = new DatePickerDialog(context, datePickerListener, year, month, day);
        } else {
            Calendar fromDateCal = Calendar.getInstance();
            SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd");

            try {
                // If parsing fails, the calendar keeps the current time, so the picker opens on
                // today.
                fromDateCal.setTime(myDateFormat.parse(minDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Create the DatePickerDialog instance
            datePickerDialog = new DatePickerDialog(context, datePickerListener, fromDateCal.get(Calendar.YEAR), fromDateCal.get(Calendar.MONTH), fromDateCal.get(Calendar.DATE));
        }
        // Show the DatePickerDialog
        datePickerDialog.show();
        return datePickerDialog;
    }

    private DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {
        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = (selectedMonth);
            day = selectedDay;

            if (txtDate != null) {
                String strMonth, strDay;
                // month is 0-based, so index 9 (October) already needs two digits, while index 8
                // becomes 09.
                if (month >= 9) {
                    strMonth = "" + (month + 1);
                } else {
                    strMonth = "0" + (month + 1);
                }
                // Days start at 1, so only days 1 to 9 get a leading zero: day 5 becomes 05, and
                // day 12 stays 12.
                if (day >= 10) {
                    strDay = "" + day;
                } else {
                    strDay = "0" + day;
                }
                // Example: year Y, month index 0 and day 7 show Y-01-07. This is the same pattern
                // minDate is parsed with, so the text parses back as a valid minDate.
                txtDate.setText(year + "-" +
                        strMonth + "-" + strDay);
                Log.e("Time flag", timeDialog + "????");
            }
        }
    };
}
