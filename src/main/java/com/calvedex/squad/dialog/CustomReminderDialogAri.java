/*
 * Lets the user choose one or two reminder hours and the weekdays, starting from a reminder read
 * from the arguments. Stored hours are shifted back by hourBase into hours of day for display and
 * the picker. When Set builds a new JSON result, the hours are shifted forward again. Set requires
 * a first hour, derives the frequency and reminder option from the choices, and passes the result
 * to mListener before closing. hourBase must be set before the view is created, because
 * onCreateView already uses it to read the stored hours.
 */
package com.calvedex.squad.dialog;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.calvedex.squad.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reminder settings: one or two reminder hours and the days. It starts from the reminder held in
 * the "add_vitamin" argument (a user vitamin response, JSON) or the "action_edit" argument (an action,
 * JSON), and Set hands the chosen reminder to mListener as JSON (ReminderOption, FrequencyId,
 * ReminderAt1/2, PushNotification, Email, Sunday..Saturday).
 */
public class CustomReminderDialogAri extends DialogFragment {

    /**
     * DAYS and DAY_IDS are parallel: the same index is the same weekday's JSON key and check box.
     */
    private static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    private static final int[] DAY_IDS = {R.id.cbSunday, R.id.cbMonday, R.id.cbTuesday, R.id.cbWednesday,
            R.id.cbThursday, R.id.cbFriday, R.id.cbSaturday};

    public onSubmitListener mListener;
    /** ReminderAt holds the hour of day plus this: 1 for a goal's action, whose alarms ring at ReminderAt - 1. */
    public int hourBase;
    /**
     * Holds hours of day "0" to "23", not yet shifted by hourBase, or null when unset.
     */
    private String reminderAt1, reminderAt2;

    public interface onSubmitListener {
        void setOnSubmitListener(JSONObject arg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reminder_time, container, false);
        final TextView tvReminderAt1 = (TextView) view.findViewById(R.id.tvReminderAt1);
        final TextView tvReminderAt2 = (TextView) view.findViewById(R.id.tvReminderAt2);
        Button btnSetReminder = (Button) view.findViewById(R.id.btnSetReminder);
        Button btnCancelReminder = (Button) view.findViewById(R.id.btnCancelReminder);
        ((TextView) view.findViewById(R.id.tvReminderHeading)).setText("Reminder");
        final CheckBox[] cbDays = new CheckBox[DAY_IDS.length];
        for (int i = 0; i < DAY_IDS.length; i++) {
            cbDays[i] = (CheckBox) view.findViewById(DAY_IDS[i]);
        }

        JSONObject current = new JSONObject();
        try {
            if (getArguments() != null && getArguments().getString("add_vitamin") != null) {
                // For add_vitamin the reminder sits inside the "Model" object. A missing Model
                // gives null, which is handled below, and a parse error leaves current empty.
                current = new JSONObject(getArguments().getString("add_vitamin")).optJSONObject("Model");
            } else if (getArguments() != null && getArguments().getString("action_edit") != null) {
                current = new JSONObject(getArguments().getString("action_edit"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (current == null) {
            current = new JSONObject();
        }
        reminderAt1 = hourOf(current.optString("ReminderAt1"));
        // The second hour is read only when the stored ReminderOption is 3; otherwise it starts
        // unset.
        reminderAt2 = current.optInt("ReminderOption") == 3 ? hourOf(current.optString("ReminderAt2")) : null;
        CustomDialogGroupReminder.showTime(tvReminderAt1, reminderAt1);
        CustomDialogGroupReminder.showTime(tvReminderAt2, reminderAt2);
        for (int i = 0; i < DAYS.length; i++) {
            // Weekday keys that are missing leave their boxes unchecked.
            cbDays[i].setChecked(current.optBoolean(DAYS[i], false));
        }

        tvReminderAt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(tvReminderAt1, true);
            }
        });
        tvReminderAt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(tvReminderAt2, false);
            }
        });
        btnSetReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reminderAt1 == null) {
                    Toast.makeText(getActivity(), "Please select reminder time", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject result = new JSONObject();
                try {
                    boolean anyDay = false;
                    for (int i = 0; i < DAYS.length; i++) {
                        result.put(DAYS[i], cbDays[i].isChecked());
                        anyDay |= cbDays[i].isChecked();
                    }
                    // Daily without days, weekly on the days chosen.
                    result.put("FrequencyId", anyDay ? 3 : 1);
                    // The option is 3 when a second hour was picked and 1 otherwise, which matches
                    // how the second hour is read back when the dialog opens.
                    result.put("ReminderOption", reminderAt2 != null ? 3 : 1);
                    // With hourBase 1, a picked 9 is stored as "10" and a picked 23 as "24". With
                    // hourBase 0 the hour is stored unchanged.
                    result.put("ReminderAt1", String.valueOf(Integer.parseInt(reminderAt1) + hourBase));
                    // Without a second hour, ReminderAt2 repeats the first, so it is never empty.
                    result.put("ReminderAt2", String.valueOf(Integer.parseInt(reminderAt2 != null ? reminderAt2 : reminderAt1) + hourBase));
                    result.put("PushNotification", true);
                    result.put("Email", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Without a listener the result is dropped, but the dialog still closes.
                if (mListener != null) {
                    mListener.setOnSubmitListener(result);
                }
                dismiss();
            }
        });
        btnCancelReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /** The hour of day a stored ReminderAt stands for ("24" is 23:00 for an action), or null when it has none. */
    private String hourOf(String stored) {
        String hour = CustomDialogGroupReminder.hourOf(stored);
        // Undoes the shift made on Set, adding 24 so the result stays in 0 to 23. With hourBase 1,
        // "10" gives "9". "24" becomes 0 in the shared hourOf and then 23 here.
        return hour == null ? null : String.valueOf((Integer.parseInt(hour) - hourBase + 24) % 24);
    }

    /**
     * Works like the picker in CustomDialogGroupReminder: it starts at the label's hour or at 9,
     * keeps only the hour, and shows it as "H:00".
     */
    private void pickTime(final TextView textView, final boolean first) {
        String current = first ? reminderAt1 : reminderAt2;
        int hour = current != null ? Integer.parseInt(current) : 9;
        TimePickerDialog picker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                if (first) {
                    reminderAt1 = String.valueOf(selectedHour);
                } else {
                    reminderAt2 = String.valueOf(selectedHour);
                }
                CustomDialogGroupReminder.showTime(textView, String.valueOf(selectedHour));
            }
        }, hour, 0, true);
        picker.setTitle("Select Time");
        picker.show();
    }
}
