/*
 * Opens a date picker when constructed and, after a pick, shows the date in a text view and loads
 * FitBitMyDataFragment for that day. showDatePicker starts on today, or limits the earliest
 * selectable day to minDate. The listener stores the pick in the shared year, month and day
 * fields, then builds a bundle from the date, the filter value and the device type. The flow
 * matches the squad picker, but this one uses a different fragment and different bundle keys.
 */
package com.calvedex.squad.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TextView;

import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.FitBitMyDataFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatePickerControllerFrorFitBit {
    private Context context;
    private TextView txtDate;
    /**
     * Empty means no lower bound; any other value must be MM/dd/yyyy. It must be non-null, because
     * showDatePicker calls equals on it.
     */
    private String minDate = "";
    private int year, month, day;
    boolean timeDialog = false;
    Integer selectedFilterValue, deviceTypeId;

    public DatePickerControllerFrorFitBit(Context context, TextView txtDate, String minDate, boolean timeDialog, Integer selectedFilterValue, Integer deviceTypeId) {
        this.context = context;
        this.txtDate = txtDate;
        this.minDate = minDate;
        this.timeDialog = timeDialog;
        this.selectedFilterValue = selectedFilterValue;
        this.deviceTypeId = deviceTypeId;
        // Showing the dialog here means the caller never calls showDatePicker itself, and the
        // context must be ready to host a dialog.
        showDatePicker();
    }

    public Dialog showDatePicker() {
        final DatePickerDialog datePickerDialog;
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
            SimpleDateFormat myDateFormat = new SimpleDateFormat("MM/dd/yyyy");

            try {
                // When minDate does not parse, fromDateCal keeps the current time, so the minimum
                // date becomes now.
                fromDateCal.setTime(myDateFormat.parse(minDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Create the DatePickerDialog instance
            datePickerDialog = new DatePickerDialog(context, datePickerListener, year, month, day);
            // The Date is turned into epoch milliseconds, which is the unit setMinDate expects.
            datePickerDialog.getDatePicker().setMinDate(fromDateCal.getTime().getTime());
            datePickerDialog.getDatePicker().setMinDate(fromDateCal.getTime().getTime());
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
            month = selectedMonth;
            day =  selectedDay;
            // With a null txtDate the pick is only kept in the fields; no text is set and no
            // fragment opens.
            if (txtDate != null) {
                txtDate.setText(day + "/"
                        + (month + 1) + "/" + year);
                // Example: year Y, month index 10 and day 3 give Y-11-3T00:00:00, with the month
                // shifted from 0-based and no padding.
                String calendarDate = year + "-" + (month + 1) + "-" + day + "T00:00:00";

                Log.e("PICKERDATE", calendarDate + "????");
                Bundle bundle;
                bundle = new Bundle();
                // The receiving fragment must read these exact keys: FITBITCALENDARDATE here,
                // compared with SQUADCALENDARDATE in the squad picker.
                bundle.putString("FITBITCALENDARDATE", calendarDate);
                // Unboxing into putInt needs selectedFilterValue and deviceTypeId to be non-null,
                // and the cast below needs a MainActivity context.
                bundle.putInt("SQUADFILTERVALUE", selectedFilterValue);
                bundle.putInt("DEVICETYPE", deviceTypeId);

                ((MainActivity) context).loadFragment(new FitBitMyDataFragment(), "FitBitMyData", bundle);
            }
        }
    };
}
