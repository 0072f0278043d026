/*
 * Opens a date picker when constructed and sends the chosen date one of two ways. If an EditText
 * is given, the date goes into it as year-month-day text, optionally followed by a time picker; if
 * not, it goes to an OnDateSelectListener as day, 1-based month and year. A non-empty minDate in
 * MM/dd/yyyy form limits the choice to that date through today, while an empty one leaves it
 * unbounded. The initial selection is today either way.
 */
package com.calvedex.squad.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerControllerBodyCompositionTrack {
    /**
     * Used only when edtDate is null; set it with setOnDateSelectListener before the user picks a
     * date.
     */
    public OnDateSelectListener onDateSelectListener;
    private int year, month, day;
    boolean timeDialog = false;
    private Context context;
    private EditText edtDate;
    private String minDate = "";

    public DatePickerControllerBodyCompositionTrack(Context activity, EditText edtDate, String minDate, boolean timeDialog) {
        this.context = activity;
        this.edtDate = edtDate;
        this.minDate = minDate;
        this.timeDialog = timeDialog;
        showDatePicker();
    }


    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            if (edtDate != null) {
                // set selected date into textview
                edtDate.setText(new StringBuilder().append(year).append("-")
                        .append((month + 1)).append("-").append(day)
                        .append(" "));

                Log.e("Time flag", timeDialog + "????");
                if (timeDialog) {
                    new TimePickerController(context, edtDate, "", edtDate.getText().toString());

                }


            } else {
                // The listener gets a 1-based month, so December arrives as 12.
                if (onDateSelectListener != null)
                    onDateSelectListener.onDateSelect(day, month + 1, year);
            }


        }
    };


    public Dialog showDatePicker() {
        DatePickerDialog dialog = null;
        if (minDate.equals("")) {
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
            dialog = new DatePickerDialog(context,
                    datePickerListener, year, month, day);

        } else {
            final Calendar c_from_date = Calendar.getInstance();
            // These reads happen before minDate is parsed into c_from_date, so the dialog opens on
            // today while the lower bound comes from the parsed date.
            year = c_from_date.get(Calendar.YEAR);
            month = c_from_date.get(Calendar.MONTH);
            day = c_from_date.get(Calendar.DAY_OF_MONTH);

            SimpleDateFormat myDateFormat = new SimpleDateFormat(
                    "MM/dd/yyyy");

            try {
                c_from_date.setTime(myDateFormat.parse(minDate));
            } catch (ParseException e) {
                // On a parse failure, c_from_date keeps the current time, which limits the range
                // to today.
                e.printStackTrace();
            }
            dialog = new DatePickerDialog(context,
                    datePickerListener, year, month, day);

            // The maximum is now, which blocks future dates.
            dialog.getDatePicker().setMaxDate(new Date().getTime());
            dialog.getDatePicker().setMinDate(c_from_date.getTime().getTime());
            Log.e("vvvvv", "123");
        }
        dialog.show();
        return dialog;
    }

    public interface OnDateSelectListener {
        void onDateSelect(int day, int month, int year);
    }

}
