package com.calvedex.squad.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.HabbitBuilderForFriendsFragment;
import com.calvedex.squad.fragment.HabbitBuilderFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Shows a date picker as soon as it is constructed, starting on minDate (MM/dd/yyyy). Picking a
 * date opens the habit checklist of the week holding that date: the member's own, or, when a
 * friend's user id is given, that friend's.
 */
public class DatePickerControllerForHabitBuilder {
    private Context context;
    private TextView txtDate;
    private String minDate;
    private String friendName;
    private Integer friendUserId;

    public DatePickerControllerForHabitBuilder(Context context, TextView txtDate, String minDate, boolean timeDialog, String friendName, Integer friendUserId) {
        this.context = context;
        this.txtDate = txtDate;
        this.minDate = minDate;
        this.friendName = friendName;
        this.friendUserId = friendUserId;
        // The dialog opens from the constructor, so every field it reads must be set before this
        // call.
        showDatePicker();
    }

    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        try {
            // An unparsable minDate is only logged, and the picker then starts on today.
            c.setTime(new SimpleDateFormat("MM/dd/yyyy").parse(minDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // minDate is only the starting day here. No minimum is set, so earlier dates can still be
        // picked.
        new DatePickerDialog(context, datePickerListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            Calendar cal = Calendar.getInstance();
            // Monday starts the week, so a picked Sunday maps to the Monday six days earlier, not
            // the next day.
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            // Clearing drops the current time of day, so the written value is always 00:00:00 of
            // that Monday.
            cal.clear();
            cal.set(selectedYear, selectedMonth, selectedDay);
            // Fields computed first, so the weekday set next moves within the picked day's week.
            cal.getTime();
            // The checklist screens work on the week's Monday, written as they write it.
            cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            Bundle bundle = new Bundle();
            bundle.putString("SELECTEDDATE", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(cal.getTime()));
            // A friend id selects the friend's checklist screen. friendName is passed along only
            // in that case.
            if (friendUserId != null) {
                bundle.putInt("FRIENDUSERID", friendUserId);
                bundle.putString("FRIENDNAME", friendName);
                ((MainActivity) context).loadFragment(new HabbitBuilderForFriendsFragment(), "HabbitBuilderForFriends", bundle);
            } else {
                ((MainActivity) context).loadFragment(new HabbitBuilderFragment(), "HabbitBuilder", bundle);
            }
        }
    };
}
