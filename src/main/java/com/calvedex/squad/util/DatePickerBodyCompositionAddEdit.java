/*
 * Opens a date picker as soon as it is constructed and sends the chosen date one of two ways. If
 * an EditText is given, the date is written into it as day-monthName-year, optionally followed by
 * a time picker; if not, it goes to an OnDateSelectListener as day, 1-based month and year. A
 * non-empty minDate in MM/dd/yyyy form limits the choice to that date through today, while an
 * empty one leaves it unbounded. In both cases the dialog opens on today.
 */
package com.calvedex.squad.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerBodyCompositionAddEdit {
    public OnDateSelectListener onDateSelectListener;
    /**
     * Hold the initial or last picked date, with month 0-based as in Calendar and DatePicker.
     */
    private int year, month, day;
    /**
     * Must not be null, because showDatePicker calls equals on it; an empty string means no
     * bounds.
     */
    private String minDate = "";
    boolean timeDialog = false;
    private Context context;
    private EditText edtDate;

    public DatePickerBodyCompositionAddEdit(Context activity, EditText edtDate, String minDate, boolean timeDialog) {
        this.context = activity;
        this.edtDate = edtDate;
        this.minDate = minDate;
        this.timeDialog = timeDialog;
        // The dialog is shown immediately, but the callback only fires on a user pick, so a
        // listener set right after construction is in place in time.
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
                edtDate.setText(new StringBuilder().append(day).append("-")
                        .append(getMonth(month + 1)).append("-").append(year)
                        .append(" "));

                Log.e("Time flag", timeDialog + "????");
                if (timeDialog) {
                    new TimePickerController(context, edtDate, "", edtDate.getText().toString());

                }


            } else {
                // The month is shifted to 1-based here, so a March pick reports 3.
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
            year = c_from_date.get(Calendar.YEAR);
            month = c_from_date.get(Calendar.MONTH);
            day = c_from_date.get(Calendar.DAY_OF_MONTH);

            SimpleDateFormat myDateFormat = new SimpleDateFormat(
                    "MM/dd/yyyy");

            try {
                // If parsing fails, the stack trace is printed and c_from_date keeps the current
                // time, so the range shrinks to today only.
                c_from_date.setTime(myDateFormat.parse(minDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dialog = new DatePickerDialog(context,
                    datePickerListener, year, month, day);

            // The maximum is now, so future dates cannot be chosen.
            dialog.getDatePicker().setMaxDate(new Date().getTime());
            dialog.getDatePicker().setMinDate(c_from_date.getTime().getTime());
            Log.e("vvvvv", "123");
        }
        dialog.show();
        return dialog;
    }

    public String getMonth(int month) {
        // Takes a 1-based month; for example, 1 gives the first month name from DateFormatSymbols
        // in the default locale.
        return new DateFormatSymbols().getMonths()[month - 1];
    }

    public interface OnDateSelectListener {
        void onDateSelect(int day, int month, int year);
    }

}
