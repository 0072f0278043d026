/*
 * Sets a vitamin's reminder in one of two modes, chosen from the arguments. In group mode ("data"
 * present), the vitamin to group with is read both as a UserVitaminModel and as JSON, its days and
 * hours are shown read-only, and Set builds an AddUpdateVitaminRequest from that vitamin's fields.
 * In single mode, the JSON from "update_data" or "new_data" is shown and the hour labels open a
 * time picker. Set then writes the chosen hours and days back into that same JSON object before
 * handing it to the listener.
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
import com.calvedex.squad.model.request.AddUpdateVitaminRequest;
import com.calvedex.squad.model.response.UserVitaminModel;
import com.calvedex.squad.util.SharedPreference;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reminder of a vitamin. With the "data" argument (the vitamin to group with, as JSON) it shows that
 * vitamin's reminder and Set hands back a request that joins it (onGroupReminder). Otherwise it edits
 * a single reminder of the vitamin in "new_data" (a request) or "update_data" (a user vitamin): reminder
 * hours and days; Set hands back that vitamin's JSON with the reminder in it (onSingleReminder).
 * Cancel from the add screen ("add_vitamin" = "Yes") hands back null. The dialog closes once it has
 * handed back its result.
 */
public class CustomDialogGroupReminder extends DialogFragment {

    /**
     * DAYS and DAY_IDS are parallel: index i is the same weekday's JSON key and check box.
     */
    private static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    private static final int[] DAY_IDS = {R.id.cbSunday, R.id.cbMonday, R.id.cbTuesday, R.id.cbWednesday,
            R.id.cbThursday, R.id.cbFriday, R.id.cbSaturday};

    private OnDialogReminderListner reminderListner;
    /**
     * This is non-null only in group mode. onCreateView tests it to choose the mode, and Set tests
     * it again.
     */
    private UserVitaminModel groupVitamin;
    /**
     * Holds the reminder as JSON. In single mode, Set writes into this object and passes it to the
     * listener.
     */
    private JSONObject model;
    /**
     * Holds the chosen hours as strings "0" to "23", or null when unset. They start from the
     * stored reminder and change only through the time picker.
     */
    private String reminderAt1, reminderAt2;

    public interface OnDialogReminderListner {
        void onGroupReminder(AddUpdateVitaminRequest request);

        void onSingleReminder(JSONObject object);
    }

    public void setReminderListner(OnDialogReminderListner reminderListner) {
        this.reminderListner = reminderListner;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reminder_time, container, false);
        TextView tvReminderHeading = (TextView) view.findViewById(R.id.tvReminderHeading);
        final TextView tvReminderAt1 = (TextView) view.findViewById(R.id.tvReminderAt1);
        final TextView tvReminderAt2 = (TextView) view.findViewById(R.id.tvReminderAt2);
        Button btnSetReminder = (Button) view.findViewById(R.id.btnSetReminder);
        Button btnCancelReminder = (Button) view.findViewById(R.id.btnCancelReminder);
        final CheckBox[] cbDays = new CheckBox[DAY_IDS.length];
        for (int i = 0; i < DAY_IDS.length; i++) {
            cbDays[i] = (CheckBox) view.findViewById(DAY_IDS[i]);
        }

        // Without arguments an empty Bundle is used, so every lookup below gives null and the
        // model ends up empty.
        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        try {
            // The keys are tried in the order data, update_data, new_data, and the first one
            // present decides the mode.
            if (bundle.getString("data") != null) {
                groupVitamin = new Gson().fromJson(bundle.getString("data"), UserVitaminModel.class);
                model = new JSONObject(bundle.getString("data"));
                tvReminderHeading.setText("Group reminder with " + groupVitamin.getVitaminName());
            } else if (bundle.getString("update_data") != null) {
                model = new JSONObject(bundle.getString("update_data"));
                tvReminderHeading.setText("Reminder for " + model.optString("VitaminName"));
            } else if (bundle.getString("new_data") != null) {
                model = new JSONObject(bundle.getString("new_data"));
                tvReminderHeading.setText("Reminder for " + model.optString("VitaminName"));
            } else {
                model = new JSONObject();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON is logged and the model is reset to empty, so no hours or days are
            // preselected.
            model = new JSONObject();
        }

        // optString gives "" for a missing key, and hourOf turns that into null, which leaves the
        // label blank.
        reminderAt1 = hourOf(model.optString("ReminderAt1"));
        reminderAt2 = hourOf(model.optString("ReminderAt2"));
        showTime(tvReminderAt1, reminderAt1);
        showTime(tvReminderAt2, reminderAt2);
        for (int i = 0; i < DAYS.length; i++) {
            cbDays[i].setChecked(model.optBoolean(DAYS[i], false));
            // The group's days and hours are those of the vitamin grouped with.
            cbDays[i].setEnabled(groupVitamin == null);
        }

        // In group mode the hour labels get no click listener, so the hours cannot be changed.
        if (groupVitamin == null) {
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
        }

        btnSetReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request copies the grouped vitamin's identity, amounts and stored reminder
                // hours, and sets ReminderVitaminId to that same vitamin. The hours held in this
                // dialog are not used here.
                if (groupVitamin != null) {
                    AddUpdateVitaminRequest request = new AddUpdateVitaminRequest();
                    request.setUserVitaminId(groupVitamin.getUserVitaminId());
                    request.setUserId(Integer.parseInt(new SharedPreference(getActivity()).read("UserID", "")));
                    request.setVitaminName(groupVitamin.getVitaminName());
                    request.setDailyAmount(groupVitamin.getDailyAmount());
                    request.setTabletPerTime(groupVitamin.getTabletPerTime());
                    request.setVitaminAmountTypeId(groupVitamin.getVitaminAmountTypeId());
                    request.setReminderVitaminId(groupVitamin.getUserVitaminId());
                    request.setReminderOption(1);
                    request.setReminderFrequencyId(3);
                    request.setReminderAt1(groupVitamin.getReminderAt1());
                    request.setReminderAt2(groupVitamin.getReminderAt2());
                    request.setPushNotification(true);
                    request.setReminderPushNotify(true);
                    request.setTaskFrequencyTypeId(1);
                    if (reminderListner != null) {
                        reminderListner.onGroupReminder(request);
                    }
                    dismissIfShown();
                } else {
                    // Single mode needs at least the first hour. The second is optional and is
                    // sent as "" when unset.
                    if (reminderAt1 == null) {
                        Toast.makeText(getActivity(), "Please select reminder time", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        model.put("ReminderOption", 1);
                        model.put("ReminderFrequencyId", 3);
                        model.put("ReminderAt1", reminderAt1);
                        model.put("ReminderAt2", reminderAt2 != null ? reminderAt2 : "");
                        model.put("ReminderPushNotify", true);
                        model.put("TaskFrequencyTypeId", 1);
                        // Every weekday key is written, true or false, from its check box.
                        for (int i = 0; i < DAYS.length; i++) {
                            model.put(DAYS[i], cbDays[i].isChecked());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (reminderListner != null) {
                        reminderListner.onSingleReminder(model);
                    }
                    dismissIfShown();
                }
            }
        });
        btnCancelReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getArguments may be null here, and in that case the plain dismiss branch runs.
                if (reminderListner != null && "Yes".equals(getArguments() != null ? getArguments().getString("add_vitamin") : null)) {
                    reminderListner.onSingleReminder(null);
                    dismissIfShown();
                } else {
                    dismiss();
                }
            }
        });
        return view;
    }

    /**
     * Calls dismiss only while the fragment is still added to an activity. That state is checked
     * again after the listener has run rather than assumed.
     */
    private void dismissIfShown() {
        if (isAdded()) {
            dismiss();
        }
    }

    /**
     * Opens a 24-hour picker at the label's current hour, or at 9 when none is set. The minute
     * starts at 0 and the minute picked is ignored, so only the hour is kept and shown as "H:00".
     */
    private void pickTime(final TextView textView, final boolean first) {
        String current = first ? reminderAt1 : reminderAt2;
        int hour = current != null ? Integer.parseInt(current) : 9;
        TimePickerDialog picker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                if (first) {
                    reminderAt1 = String.valueOf(selectedHour);
                    showTime(textView, reminderAt1);
                } else {
                    reminderAt2 = String.valueOf(selectedHour);
                    showTime(textView, reminderAt2);
                }
            }
        }, hour, 0, true);
        picker.setTitle("Select Time");
        picker.show();
    }

    /** The hour of a stored reminder time ("12", "15 PM", "9:30 AM"), or null when it has none. */
    static String hourOf(String time) {
        if (time == null) {
            return null;
        }
        // Takes the leading digits of the trimmed text: "9:30 AM" gives "9" and "15 PM" gives
        // "15". Text that is empty or starts with a non-digit gives "", and so null.
        String digits = time.trim().split("[^0-9]")[0];
        if (digits.isEmpty()) {
            return null;
        }
        int hour = Integer.parseInt(digits);
        // A trailing PM adds 12 to hours below 12: "3 PM" becomes 15, while "15 PM" and "12 PM"
        // stay as they are.
        if (time.trim().toUpperCase().endsWith("PM") && hour < 12) {
            hour += 12;
        }
        // The modulo keeps the result in 0 to 23, so "24" gives "0".
        return String.valueOf(hour % 24);
    }

    static void showTime(TextView textView, String hour) {
        // An hour of "9" shows as "9:00", and null clears the label.
        textView.setText(hour != null ? hour + ":00" : "");
    }
}
