/*
 * Opens a date picker on construction and delivers the chosen date one of two ways. With an
 * EditText, it becomes year-month-day text in that field, optionally chained into a time picker.
 * Without one, it goes as a Date to an OnDateSetListener set through setListener. A non-empty
 * minDate is parsed with MM/dd/yyyy, unless the five-argument constructor supplies another
 * pattern, and becomes the picker's lower bound; there is no upper bound.
 */
package com.calvedex.squad.util;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class DatePickerController {
    boolean timeDialog = false;
    private int year, month, day;
    private OnDateSetListener listener;
    private Context context;
    private EditText edtDate;
    private TextView txtDate;
    private String minDate = "";
    /**
     * The default pattern for parsing minDate, replaced only by a non-empty format argument.
     */
    private String mFormat = "MM/dd/yyyy";
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @SuppressLint("SetTextI18n")
        @Override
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
            } else if (listener != null) {
                // Calendar.getInstance starts at the current moment and set changes only the date
                // fields, so the delivered Date carries the present clock time rather than
                // midnight.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                listener.onDateSet(calendar.getTime());

                Log.e("Time flag", timeDialog + "????");
            }
        }
    };

    public DatePickerController(Context activity, EditText edtDate, String minDate, boolean timeDialog) {
        // Passing null as the format leaves mFormat at its default pattern.
        this(activity, edtDate, minDate, timeDialog, null);
    }

    public DatePickerController(Context activity, EditText edtDate, String minDate, boolean timeDialog, String format) {
        this.context = activity;
        this.edtDate = edtDate;
        this.minDate = minDate;
        this.timeDialog = timeDialog;
        if (StringUtils.isNotEmpty(format)) {
            mFormat = format;
        }
        showDatePicker();
    }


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
            SimpleDateFormat myDateFormat = new SimpleDateFormat(
                    mFormat, Locale.getDefault());

            try {
                c_from_date.setTime(myDateFormat.parse(minDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            dialog = new DatePickerDialog(context,
                    datePickerListener, year, month, day);
            dialog.getDatePicker().setMinDate(c_from_date.getTime().getTime());
            dialog.getDatePicker().setMinDate(c_from_date.getTime().getTime());

        }

        dialog.show();
        return  dialog;
    }

    public void setListener(OnDateSetListener listener) {
        this.listener = listener;
    }


    public interface OnDateSetListener {
        void onDateSet(Date date);
    }

}
