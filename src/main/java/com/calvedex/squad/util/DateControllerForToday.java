/*
 * Opens a date picker set to today as soon as it is constructed, optionally capped at maxDate. The
 * pick is formatted as day, full month name and year, written into txtDate, and passed to the
 * DateSelect listener. Each of these targets may be null.
 */
package com.calvedex.squad.util;

import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Shows a date picker on construction for the Today page. maxDate (MM/dd/yyyy, empty for none) is the latest day
 * that can be picked. The picked day is written to txtDate and reported to the DateSelect listener as dd MMMM yyyy.
 */
public class DateControllerForToday {
    private Context context;
    private TextView txtDate;
    /**
     * Must not be null: showDatePicker calls equals on it. An empty string means no upper limit.
     */
    private String maxDate = "";
    boolean timeDialog = false;
    /**
     * Set to today when the dialog opens, then overwritten with the picked day.
     */
    private int year, month, day;
    private DateSelect dateSelect;

    public DateControllerForToday(Context context, TextView txtDate, String maxDate, boolean timeDialog) {
        this.context = context;
        this.txtDate = txtDate;
        this.maxDate = maxDate;
        this.timeDialog = timeDialog;
        // The dialog is shown during construction, but dateSelect is read only at pick time, so
        // calling setDateSelect right after the constructor still takes effect.
        showDatePicker();
    }

    public Dialog showDatePicker() {
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, datePickerListener, year, month, day);
        if (!maxDate.equals("")) {
            Calendar maxCal = Calendar.getInstance();
            try {
                maxCal.setTime(new SimpleDateFormat("MM/dd/yyyy").parse(maxDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            datePickerDialog.getDatePicker().setMaxDate(maxCal.getTimeInMillis());
        }
        datePickerDialog.show();
        return datePickerDialog;
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            // getInstance keeps the current time of day and only the date fields change;
            // selectedMonth is zero-based like Calendar, so index 0 prints as January.
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);
            String title = new SimpleDateFormat("dd MMMM yyyy").format(calendar.getTime());
            if (txtDate != null) {
                txtDate.setText(title);
            }
            // The listener is optional and receives the same text that was written into txtDate.
            if (dateSelect != null) {
                dateSelect.onDateSelect(title);
            }
        }
    };

    public void setDateSelect(DateSelect dateSelect) {
        this.dateSelect = dateSelect;
    }

    public interface DateSelect {
        void onDateSelect(String title);
    }
}
