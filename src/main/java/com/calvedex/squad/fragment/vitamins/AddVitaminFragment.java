/*
 * Runs the add-or-edit form for one vitamin: name, amount per time, times per day, amount type,
 * weekdays and a reminder switch, sent to the server through FinisherServiceImpl. The argument
 * bundle picks the mode. An "id" argument loads the stored vitamin with getVitaminDetailsApi and
 * shows delete. "GROUP_SET" prefills from a serialized request and saves at once. Simple keys such
 * as "name" only prefill fields. Shared fields tie the steps together: onClick sets the day flags,
 * the switch sets reminderOption, the reminder dialogs fill modelObject, and the detail load fills
 * vitaminResponse and selectedId, and saveVitaminApi reads all of these to choose the payload it
 * sends. Picks from the bottom dialog reach the form through a main-looper Handler carrying a
 * TempModel. Each successful save, delete or group update clears the four cached vitamin screens
 * and returns to VitaminsFragment with key "refresh".
 */
package com.calvedex.squad.fragment.vitamins;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.dialog.CustomDialogGroupReminder;
import com.calvedex.squad.dialog.CustomReminderDialogAri;
import com.calvedex.squad.fragment.VitaminsFragment;
import com.calvedex.squad.model.request.AddUpdateVitaminRequest;
import com.calvedex.squad.model.response.AddUpdateUserVitamin;
import com.calvedex.squad.model.response.GetUserVitaminGroupsModel;
import com.calvedex.squad.model.response.GetUserVitaminResponse;
import com.calvedex.squad.model.response.UserVitaminModel;
import com.calvedex.squad.model.response.VitaminList;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.AlertDialogWithCustomButton;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SetLocalNotificationForVitamin;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.view.ButtonRaleWay;
import com.calvedex.squad.view.EditTextRaleWay;
import com.calvedex.squad.view.TextViewOswaldMedium;
import com.calvedex.squad.view.TextViewRaleWay;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click listener for the seven day circles, save and delete; every other
 * view gets an anonymous listener in setupView or in a dialog builder.
 */
public class AddVitaminFragment extends Fragment implements View.OnClickListener {

    private Button btnDelete, btnSave;
    private ButtonRaleWay btnCancel;
    private LinearLayout ll_Wednesday, ll_monday, ll_tuesday, ll_thursday, ll_friday, ll_saturday, ll_sunday;
    private TextViewOswaldMedium tvMonday, tvWednessday, tvTuesday, tvFriday, tvThursday, tvSaturday, tvSunday;
    private EditTextRaleWay etVitaminName, etAmount,etAmountType;
    private TextViewRaleWay tvAmountPerDay, tvAmountType;
    /**
     * Only onClick sets these flags. The detail load paints circles solid without touching them,
     * so on an edited vitamin a flag becomes true only after its circle is tapped to holo and then
     * to solid again.
     */
    private boolean monday, wednesday, tuesday, thursday, sunday, saturday, friday;
    /**
     * Follows the switch, but only once name, times per day and amount have passed validation;
     * saveVitaminApi uses it to pick ReminderOption 1 or 0 and to decide whether the reminder time
     * views are read.
     */
    private boolean reminderOption = false;
    Date currentDate;
    Calendar mcurrentTime;
    SharedPreference sharedPreference;
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private ProgressDialog progressDialog;
    /**
     * Suffixes joined to the hour part of each reminder time in saveVitaminApi; the first is
     * written by the time picker as "AM" or "PM".
     */
    private String FirstReminderAmPm = "", SecondReminderAmPm = "";
    private TextViewOswaldMedium tvFirstTime, tvSecondTime, tvLabelEdit;
    private Spinner spAmount, spAmountType;
    /**
     * Set only when a detail load succeeds. Delete needs it, so pressing delete before the load
     * returns shows "Try again later".
     */
    private String selectedId = null;
    private ToggleButton switch_button;
    /**
     * Non-null once a stored vitamin has loaded. The edit save path then changes its model in
     * place and sends it, funSwitch reads its reminder ids, and the reminder dialog serializes it
     * as "update_data".
     */
    private GetUserVitaminResponse vitaminResponse;
    /**
     * Last value chosen in the bottom dialog: a times-per-day count or an amount-type position
     * from 1 to 5. Any non-zero value makes getAmountTypeList return its first label set.
     */
    private int amount = 0;
    /**
     * Set to true only inside the group-reminder callback that funSwitch registers.
     */
    private boolean grpSet = false;
    /**
     * Stays true in the shown code, so the "update" path opens the reminder option dialog with
     * eligibility true.
     */
    private boolean isEditable = true;
    /**
     * Its listener is set in onCreateView; onGroupReminder copies the form values over the request
     * it receives before returning to the list.
     */
    CustomDialogGroupReminder reminder;
    /**
     * JSON from the single-reminder dialog. When it is non-null, saveVitaminApi sends it as
     * "Model" in place of the form-built request, after adding the amount type id and, if needed,
     * the vitamin id.
     */
    private JsonObject modelObject;
    /**
     * Used only on the no-arguments save with a reminder payload; the edit path declares locals of
     * the same name that hide this field.
     */
    private JsonObject finalMainObject;
    /**
     * Parsed from the "GROUP_SET" argument. While it is non-null and arguments exist, save sends
     * it unchanged and ignores the form fields.
     */
    AddUpdateVitaminRequest requestGroupData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupView must run first. It binds every view the argument handling below writes to, and
        // it also applies the simple prefill keys and starts the detail load for "id".
        View view = inflater.inflate(R.layout.fragment_add_vitamin, container, false);
        setupView(view);
        reminder = new CustomDialogGroupReminder();
        // Arguments can arrive in three forms: a whole serialized request under "GROUP_SET", the
        // loose prefill keys, or "id" (handled in setupView).
        if(getArguments()!=null) {
            if(getArguments().containsKey("GROUP_SET")){
                String data = getArguments().getString("GROUP_SET");
                Gson gson = new Gson();
                // Gson maps the JSON string straight onto AddUpdateVitaminRequest. Malformed JSON
                // throws here, before any field is filled.
                requestGroupData = gson.fromJson(data,AddUpdateVitaminRequest.class);
                etVitaminName.setText(requestGroupData.getVitaminName());
                etAmount.setText(String.valueOf(requestGroupData.getTabletPerTime()));
                tvAmountPerDay.setText(String.valueOf(requestGroupData.getDailyAmount()));
                // Maps type id to its label: 0 Others, 1 Tablets, 2 Scoops, 3 Ml, 4 Grams. The
                // trailing spaces are harmless, because getAmountType trims and then matches with
                // contains, so "Tablets " still gives 1.
                if(requestGroupData.getVitaminAmountTypeId() == 0) {
                    tvAmountType.setText("Others ");
                }else if( requestGroupData.getVitaminAmountTypeId() == 1){
                    tvAmountType.setText("Tablets ");
                }else if( requestGroupData.getVitaminAmountTypeId() == 2){
                    tvAmountType.setText("Scoops");
                }else if( requestGroupData.getVitaminAmountTypeId() == 3) {
                    tvAmountType.setText("Ml");
                }else if( requestGroupData.getVitaminAmountTypeId() == 4){
                    tvAmountType.setText("Grams");
                }

                // setChecked(true) runs the switch listener at once. The fields were just filled,
                // so validation passes and reminderOption becomes true before the save below reads
                // it.
                switch_button.setChecked(true);
                // performClick goes through onClick, and because requestGroupData is set,
                // saveVitaminApi sends it as the Model without rebuilding it from the form.
                btnSave.performClick();

            } else  if (getArguments().containsKey("name")) {
                etVitaminName.setText(getArguments().getString("name"));
            } else if (getArguments().containsKey("tablet_per_time")) {
                etAmount.setText(getArguments().getString("tablet_per_time"));
            } else if (getArguments().containsKey("daily_amount")) {
                tvAmountPerDay.setText(getArguments().getString("daily_amount"));
            } else if (getArguments().containsKey("amount_type"))
             {
                // Integer.parseInt throws NumberFormatException if "amount_type" is not numeric,
                // and the code does not catch it.
                spAmountType.setSelection(Integer.parseInt(getArguments().getString("amount_type")));
                Integer val = Integer.parseInt(getArguments().getString("amount_type"));
                 if( val== 0) {
                    tvAmountType.getText().toString().trim().equalsIgnoreCase("Others ");
                }else if(val== 1){
                     tvAmountType.getText().toString().trim().equalsIgnoreCase("Tablets ");
                }else if( val== 2){
                     tvAmountType.getText().toString().trim().equalsIgnoreCase("Scoops");
                }else if( val== 3) {
                     tvAmountType.getText().toString().trim().equalsIgnoreCase("Ml");
                }else if( val== 4){
                     tvAmountType.getText().toString().trim().equalsIgnoreCase("Grams");
                }
            }
        }

        // The listener builds the final request from the form. Name, daily amount, tablets per
        // time and amount type from the screen override whatever the dialog put in the request.
        reminder.setReminderListner(new CustomDialogGroupReminder.OnDialogReminderListner() {
            @Override
            public void onGroupReminder(AddUpdateVitaminRequest request) {
                String data = new Gson().toJson(request,AddUpdateVitaminRequest.class);
                Log.e("RecievedData",data);
                request.setVitaminName(etVitaminName.getText().toString().trim());
                // Both parseInt calls need numeric, non-empty text; an empty times-per-day or
                // amount field throws NumberFormatException here.
                request.setDailyAmount(Integer.parseInt(tvAmountPerDay.getText().toString().trim()));
                request.setTabletPerTime(Integer.parseInt(etAmount.getText().toString().toString().trim()));
                // Matching uses trimmed, case-insensitive equality, so "Tablets " from the load
                // also matches. Text that matches none of the five labels leaves the request's
                // incoming type id as it is.
                if(tvAmountType.getText().toString().trim().equalsIgnoreCase("Others")) {
                    request.setVitaminAmountTypeId(0);
                }else if(tvAmountType.getText().toString().trim().equalsIgnoreCase("Tablets")){
                    request.setVitaminAmountTypeId(1);
                }else if(tvAmountType.getText().toString().trim().equalsIgnoreCase("Scoops")){
                    request.setVitaminAmountTypeId(2);
                }else if(tvAmountType.getText().toString().trim().equalsIgnoreCase("Ml")){
                    request.setVitaminAmountTypeId(3);
                }else if(tvAmountType.getText().toString().trim().equalsIgnoreCase("Grams")){
                    request.setVitaminAmountTypeId(4);
                }

                ((MainActivity) getActivity()).clearCacheForParticularFragment(new VitaminsFragment());
                ((MainActivity) getActivity()).clearCacheForParticularFragment(new TodayVitaminFragment());
                ((MainActivity) getActivity()).clearCacheForParticularFragment(new WeekVitaminFragment());
                ((MainActivity) getActivity()).clearCacheForParticularFragment(new MonthVitaminFragment());

                Gson gson = new Gson();
                String requestData = gson.toJson(request, AddUpdateVitaminRequest.class);
                Log.e("GroupUpdate", requestData);
                Bundle bundle = new Bundle();
                bundle.putString("GROUP_SET", requestData);
                // The dialog is dismissed before the list fragment is loaded, so it is closed
                // before the screen changes.
                reminder.dismiss();
                Bundle sendKey = new Bundle();
                sendKey.putString("key", "refresh");
                ((MainActivity) getActivity()).loadFragment(new VitaminsFragment(),VitaminsFragment.class.getSimpleName(), sendKey);
            }

            // Single reminders are not handled on this dialog; they go through the listener set in
            // openReminderDialogOption.
            @Override
            public void onSingleReminder(JSONObject object) {
            }
        });
        return view;
    }


    /**
     * Binds all views, sets default states and listeners, applies prefill arguments, and starts
     * the detail load when an "id" is given. The switch listener is attached after the prefill, so
     * setText calls here cannot trigger it, but the asynchronous load's setChecked later does.
     */
    private void setupView(View view) {
        tvMonday = (TextViewOswaldMedium) view.findViewById(R.id.tvMonday);
        tvTuesday = (TextViewOswaldMedium) view.findViewById(R.id.tvTuesday);
        tvWednessday = (TextViewOswaldMedium) view.findViewById(R.id.tvWednesday);
        tvThursday = (TextViewOswaldMedium) view.findViewById(R.id.tvThursday);
        tvFriday = (TextViewOswaldMedium) view.findViewById(R.id.tvFriday);
        tvSaturday = (TextViewOswaldMedium) view.findViewById(R.id.tvSaturday);
        tvSunday = (TextViewOswaldMedium) view.findViewById(R.id.tvSunday);
        tvSecondTime = (TextViewOswaldMedium) view.findViewById(R.id.tvSecondTime);
        tvFirstTime = (TextViewOswaldMedium) view.findViewById(R.id.tvFirstTime);
        tvAmountType = (TextViewRaleWay) view.findViewById(R.id.tvAmountType);
        ll_friday = (LinearLayout) view.findViewById(R.id.ll_Friday);
        ll_monday = (LinearLayout) view.findViewById(R.id.ll_monday);
        ll_tuesday = (LinearLayout) view.findViewById(R.id.ll_Tuesday);
        ll_sunday = (LinearLayout) view.findViewById(R.id.ll_Sunday);
        ll_saturday = (LinearLayout) view.findViewById(R.id.ll_Saturday);
        ll_thursday = (LinearLayout) view.findViewById(R.id.ll_Thursday);
        ll_Wednesday = (LinearLayout) view.findViewById(R.id.ll_Wednesday);
        spAmountType = (Spinner) view.findViewById(R.id.spAmountType);
        etVitaminName = (EditTextRaleWay) view.findViewById(R.id.tvVitaminName);
        etAmount = (EditTextRaleWay) view.findViewById(R.id.etAmount);
        btnCancel = (ButtonRaleWay) view.findViewById(R.id.btnCancel);
        btnSave = (Button) view.findViewById(R.id.btnSave);
        btnDelete = (Button) view.findViewById(R.id.btnDelete);
        btnCancel.isClickable();
        switch_button = (ToggleButton) view.findViewById(R.id.switch_button);
        tvAmountPerDay = (TextViewRaleWay) view.findViewById(R.id.tvAmountPerDay);
        tvLabelEdit = (TextViewOswaldMedium) view.findViewById(R.id.tvLabelEdit);


        // The time fields are disabled, so they take no taps until a loaded vitamin with
        // ReminderOption 1 enables them.
        tvFirstTime.setEnabled(false);
        tvSecondTime.setEnabled(false);
        // The edit label and delete stay hidden unless an "id" argument is present.
        // openReminderDialogOption also treats delete's visibility as the edit-mode flag.
        tvLabelEdit.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        ll_monday.setOnClickListener(this);
        ll_tuesday.setOnClickListener(this);
        ll_Wednesday.setOnClickListener(this);
        ll_thursday.setOnClickListener(this);
        ll_friday.setOnClickListener(this);
        ll_saturday.setOnClickListener(this);
        ll_sunday.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        btnDelete.setOnClickListener(this);

        // A view keeps only one click listener, so the anonymous listeners set later in this
        // method replace these two.
        tvFirstTime.setOnClickListener(this);
        tvSecondTime.setOnClickListener(this);
        // The time is captured once here, so the time picker always opens at the moment the form
        // was created, not at the moment it is tapped.
        mcurrentTime = Calendar.getInstance();
        currentDate = mcurrentTime.getTime();
        sharedPreference = new SharedPreference(getActivity());
        // amount is still 0 at this point, so the spinner gets the second label set from
        // getAmountTypeList.
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, getAmountTypeList(amount));
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spAmountType.setAdapter(typeAdapter);

        // Cancel goes back to the list with key "today" and tag "Track" and clears no caches, so
        // the list may show cached data.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Cancel", "Yes");
                Bundle bundle = new Bundle();
                bundle.putString("key", "today");
                ((MainActivity) getActivity()).loadFragment(new VitaminsFragment(), "Track", bundle);
            }
        });
        // This default makes getAmountType return 1 unless an "amount_type" argument, the detail
        // load or the type dialog changes the text.
        tvAmountType.setText("Tablets");
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // The load runs asynchronously, so the edit label and delete button show before the
            // form is filled. Delete still needs selectedId, which the load sets only on success.
            if (bundle.getString("id") != null) {
                // api call for vitamin to get model data
                getVitaminDetailsApi(bundle.getString("id"));
                tvLabelEdit.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.VISIBLE);
            }
            if (bundle.containsKey("name")) {
                etVitaminName.setText(bundle.getString("name"));
                // Writing "closed" into the fragment's own arguments arms the "dialog" state used
                // by the switch listener: the next check moves it to "open" and runs funSwitch.
                getArguments().putString("dialog", "closed");
            }
            if (bundle.containsKey("tablet_per_time")) {
                etAmount.setText(bundle.getString("tablet_per_time"));
            }
            if (bundle.containsKey("amount_type")) {
                // Compares the stored string with "0" to "4". Unlike onCreateView, these labels
                // carry no trailing space; other values keep the "Tablets" default.
                if (bundle.getString("amount_type").equals("0")) {
                    tvAmountType.setText("Others");
                } else if (bundle.getString("amount_type").equals("1")) {
                    tvAmountType.setText("Tablets");
                } else if (bundle.getString("amount_type").equals("2")) {
                    tvAmountType.setText("Scoops");
                } else if (bundle.getString("amount_type").equals("3")) {
                    tvAmountType.setText("Ml");
                } else if (bundle.getString("amount_type").equals("4")) {
                    tvAmountType.setText("Grams");
                }
            }
            if (bundle.containsKey("daily_amount")) {
                tvAmountPerDay.setText(bundle.getString("daily_amount"));
            }
        }
        // Validation runs in this order: name, times per day, amount. On the first failure it
        // shows a toast, and if the reminder was on it unchecks the switch; setChecked(false) runs
        // this listener again with isChecked false.
        switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (etVitaminName.getText().toString().trim().length() < 1) {
                    Toast.makeText(getActivity(), "Please enter vitamin name", Toast.LENGTH_SHORT).show();
                    if (reminderOption){
                        switch_button.setChecked(false);
                        reminderOption = false;
                    }
                } else if (tvAmountPerDay.getText().toString().trim().length() < 1) {
                    Toast.makeText(getActivity(), "Please enter times per day.", Toast.LENGTH_SHORT).show();
                    if (reminderOption) {
                        switch_button.setChecked(false);
                        reminderOption = false;
                    }
                } else {
                    if (etAmount.getText().toString().trim().length() < 1) {
                        Toast.makeText(getActivity(), "Please enter amount", Toast.LENGTH_SHORT).show();
                        if (reminderOption){
                            switch_button.setChecked(false);
                            reminderOption = false;
                        }
                    } else {
                        // The reminder state is recorded only after all three fields are valid.
                        reminderOption = isChecked;
                        // With arguments, a check opens the reminder flow only when the "dialog"
                        // key is "closed": it flips the key to "open" and calls funSwitch. Without
                        // arguments, a fresh add, a check opens the option dialog directly.
                        if (getArguments() != null) {
                            Bundle bundle = getArguments();
                            if (isChecked) {
                                if (bundle.containsKey("dialog")) {
                                    if (bundle.getString("dialog").equalsIgnoreCase("closed")) {
                                        bundle.putString("dialog", "open");
                                        funSwitch(bundle, isChecked);
                                    } else {
                                        Log.e("Heloooo", ">>>>>>>1");
                                    }
                                } else {
                                    Log.e("Heloooo", ">>>>>>>1");
                                }
                            } else {
                                // Unchecking while "dialog" is "open" resets it to "closed", so
                                // the next check can reopen the flow. The extra setChecked(false)
                                // does nothing, since the switch is already off.
                                if (bundle.containsKey("dialog")) {
                                    if (bundle.getString("dialog").equalsIgnoreCase("open")) {
                                        bundle.putString("dialog", "closed");
                                        switch_button.setChecked(false);
                                    } else {
                                        Log.e("Heloooo", ">>>>>>>2");
                                    }
                                } else {
                                    Log.e("Heloooo", ">>>>>>>2");
                                }
                                // An "edit" key becomes "editable" and the dialog key is reset, so
                                // unchecking in that mode leaves the reminder flow ready to open
                                // again.
                                if (getArguments().containsKey("key") && getArguments().getString("key").equalsIgnoreCase("edit")) {
                                    getArguments().putString("key", "editable");
                                    getArguments().putString("dialog", "closed");
                                } else {
                                    Log.e("Heloooo", ">>>>>>>2");
                                }

                            }
                        } else {
                            if (isChecked) {
                                openReminderDialogOption(VitaminsFragment.isEligible,isChecked);
                            } else {
                                Log.e("Heloooo", ">>>>>>>2");
                            }

                        }
                    }
                }
            }
        });
        tvFirstTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Time
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                // The last argument to TimePickerDialog is false, which means the picker shows a
                // 12-hour clock face. onTimeSet still receives the hour in the 0–23 range.
                int minute = mcurrentTime.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                TimePickerDialog mTimePicker = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                // Picker hours run 0–23 and hours from 12 on are tagged PM. The
                                // text is built without zero padding, so 15:05 shows as "15:5 PM"
                                // and 12:30 as "12:30 PM".
                                if (selectedHour >= 12) {
                                    tvFirstTime.setText(selectedHour + ":" + selectedMinute + " PM");
                                    FirstReminderAmPm = "PM";
                                } else {
                                    tvFirstTime.setText(selectedHour + ":" + selectedMinute + " AM");
                                    FirstReminderAmPm = "AM";
                                }
                            }
                        }, hour, minute, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

            }
        });
        tvSecondTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomReminderDialogAri reminderDialogAri = new CustomReminderDialogAri();
                reminderDialogAri.mListener = new CustomReminderDialogAri.onSubmitListener() {
                    @Override
                    public void setOnSubmitListener(JSONObject arg) {
                    }
                };
                // DialogFragment.show with a FragmentTransaction adds the dialog and commits the
                // transaction itself, so no commit call follows.
                reminderDialogAri.show(getActivity().getSupportFragmentManager().beginTransaction(), reminderDialogAri.getClass().getSimpleName());

            }
        });
        // Passing a null type makes the dialog offer its layout's numeric labels; the handler's
        // non-spinner branch then writes the picked count here.
        tvAmountPerDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(getActivity(), null);
            }
        });

        // The "spinner" type relabels the five options as amount types, and the handler writes the
        // picked label into tvAmountType.
        tvAmountType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(getActivity(), "spinner");
            }
        });

    }

    /**
     * Runs only when there is no "GROUP_SET" argument and the "dialog" key is "open". A vitamin
     * already grouped (frequency id > 0 and partner vitamin id > 0) gets the group dialog; every
     * other case, including a null frequency id, gets the option dialog.
     */
    private void funSwitch(Bundle bundle, boolean isChecked) {
        if (!bundle.containsKey("GROUP_SET")) {

            if (bundle.containsKey("dialog")) {
                if (bundle.getString("dialog").equalsIgnoreCase("open")) {
                    try {
                        // If the load has not finished, vitaminResponse is null; the
                        // NullPointerException thrown here is caught below, and that path falls
                        // back to the option dialog using VitaminsFragment.isEligible.
                        UserVitaminModel model = vitaminResponse.getModel();
                        if (model.getReminderFrequencyId() != null) {
                            if (model.getReminderFrequencyId() > 0) {
                                if (model.getReminderVitaminId() != null && model.getReminderVitaminId() > 0) {
                                    // Looks up the partner vitamin in the list held by
                                    // VitaminsFragment and logs it. The loop ends at the first id
                                    // match and its result is not used by the code that follows.
                                    List<VitaminList> vitaminList = VitaminsFragment.vitaminTask.getVitaminLists();

                                    for (VitaminList modelVitamin : vitaminList) {
                                        UserVitaminModel vitaminModel = modelVitamin.getUserVitaminDetails();
                                        if (vitaminModel.getUserVitaminId() == model.getReminderVitaminId()) {
                                            FragmentManager manager = getActivity().getSupportFragmentManager();
                                            Gson gson = new Gson();
                                            String data = gson.toJson(vitaminModel, UserVitaminModel.class);
                                            Log.e("Model", data);
                                            break;
                                        }
                                    }


                                    FragmentManager manager = getActivity().getSupportFragmentManager();
                                    CustomDialogGroupReminder dialogAri = new CustomDialogGroupReminder();
                                    Gson gson = new Gson();
                                    String data = gson.toJson(model, UserVitaminModel.class);
                                    // The loaded model travels as JSON under "data" inside this
                                    // fragment's own argument bundle, so the dialog also sees keys
                                    // such as "id" and "dialog".
                                    bundle.putString("data", data);
                                    dialogAri.setArguments(bundle);
                                    dialogAri.show(manager, "group");
                                    // The listener is attached after show. That is enough, because
                                    // the callback fires only on a later user action inside the
                                    // dialog.
                                    dialogAri.setReminderListner(new CustomDialogGroupReminder.OnDialogReminderListner() {
                                        @Override
                                        public void onGroupReminder(AddUpdateVitaminRequest objRequest) {

                                            dialogAri.dismiss();
                                            grpSet = true;
                                            // After a group is set, details reload, then the
                                            // caches are cleared and the app returns to the list.
                                            getVitaminDetailsApi(String.valueOf(objRequest.getUserVitaminId()));
                                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new VitaminsFragment());
                                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new TodayVitaminFragment());
                                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new WeekVitaminFragment());
                                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new MonthVitaminFragment());
                                            // The fragment's own arguments, now with "key" set to
                                            // "refresh", go on to VitaminsFragment. Whatever else
                                            // they hold, such as "id" and "dialog", goes with
                                            // them.
                                            bundle.putString("key", "refresh");
                                            ((MainActivity) getActivity()).loadFragment(new VitaminsFragment(), "Track", bundle);

                                        }

                                        @Override
                                        public void onSingleReminder(JSONObject object) {

                                        }
                                    });
                                } else {
                                    // A frequency id without a partner vitamin is treated as a
                                    // single reminder, and the option dialog opens with the group
                                    // choice allowed.
                                    openReminderDialogOption(true,isChecked);
                                }
                            } else {
                                openReminderDialogOption(true,isChecked);
                            }
                        } else {
                            openReminderDialogOption(true,isChecked);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        openReminderDialogOption(VitaminsFragment.isEligible,isChecked);
                    }
                    // The dialog callback sets grpSet and returns to the list itself, so this pass
                    // normally finds grpSet still false.
                    if (grpSet) {
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new VitaminsFragment());
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new TodayVitaminFragment());
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new WeekVitaminFragment());
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new MonthVitaminFragment());
                        Bundle args = new Bundle();
                        bundle.putString("key", "refresh");
                        ((MainActivity) getActivity()).loadFragment(new VitaminsFragment(), "Track", bundle);
                    }
                }
            }
        }
    }

    /**
     * Clicks are handled only when the view has a background. The day circles and both buttons
     * pass through here, and so do code-driven save calls made with btnSave.performClick.
     */
    @Override
    public void onClick(View v) {
        if (v.getBackground() != null) {
            if (v == ll_monday) {
                // Selection is read from the drawable itself: a background whose constant state
                // equals a fresh holo circle counts as unselected. For example, tapping a holo
                // Monday makes it solid and white-text and sets monday to true; tapping any other
                // background makes it holo and sets monday to false.
                if (v.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.bg_circular_holo_pink).getConstantState())) {
                    v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_solid_pink));
                    changeTextColorToWhite(tvMonday);
                    monday = true;
                } else {
                    v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_holo_pink));
                    changeTextColorToPink(tvMonday);
                    monday = false;
                }
            } else if (v == ll_tuesday) {
                if (v.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.bg_circular_holo_pink).getConstantState())) {
                    v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_solid_pink));
                    changeTextColorToWhite(tvTuesday);
                    tuesday = true;
                } else {
                    v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_holo_pink));
                    tuesday = false;
                    changeTextColorToPink(tvTuesday);
                }
            } else if (v == ll_Wednesday) {
                if (v.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.bg_circular_holo_pink).getConstantState())) {
                    v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_solid_pink));
                    wednesday = true;
                    changeTextColorToWhite(tvWednessday);

                } else {
                    v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_holo_pink));
                    wednesday = false;
                    changeTextColorToPink(tvWednessday);
                }
            } else if (v == ll_thursday) {
                if (v.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.bg_circular_holo_pink).getConstantState())) {
                    v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_solid_pink));
                    thursday = true;
                    changeTextColorToWhite(tvThursday);
                } else {
                    v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_holo_pink));
                    thursday = false;
                    changeTextColorToPink(tvThursday);

                }
            } else if (v == ll_friday) {
                if (v.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.bg_circular_holo_pink).getConstantState())) {
                    v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_solid_pink));
                    friday = true;
                    changeTextColorToWhite(tvFriday);
                } else {
                    v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_holo_pink));
                    friday = false;
                    changeTextColorToPink(tvFriday);
                }
            } else if (v == ll_saturday) {
                if (v.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.bg_circular_holo_pink).getConstantState())) {
                    v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_solid_pink));
                    saturday = true;
                    changeTextColorToWhite(tvSaturday);
                } else {
                    saturday = false;
                    v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_holo_pink));
                    changeTextColorToPink(tvSaturday);
                }
            } else if (v == ll_sunday) {
                if (v.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.bg_circular_holo_pink).getConstantState())) {
                    v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_solid_pink));
                    sunday = true;
                    changeTextColorToWhite(tvSunday);
                } else {
                    sunday = false;
                    v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_holo_pink));
                    changeTextColorToPink(tvSunday);
                }
            } else if (v == btnSave) {
                saveVitaminApi();
            } else if (v == btnDelete) {
                // selectedId is non-null only after a successful detail load. Confirming the alert
                // calls deleteVitamin; cancelling does nothing.
                if (selectedId != null) {
                    final AlertDialogWithCustomButton alertDialogWithCustomButton = new AlertDialogWithCustomButton(getActivity());
                    alertDialogWithCustomButton.ShowDialog("Alert!", "Are you sure you want to delete this vitamin?", true, "OK", "CANCEL");
                    alertDialogWithCustomButton.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String alertMessage) {
                            deleteVitamin(selectedId);
                        }

                        @Override
                        public void onCancel(String msg) {

                        }
                    });

                } else {
                    Toast.makeText(getActivity(), "Try again later", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * Validates name by raw length and amount after trimming. Times per day is checked when a
     * loaded vitamin is being edited, since that path parses it.
     */
    private void saveVitaminApi() {
        if (etVitaminName.getText().toString().length() < 1) {
            Toast.makeText(getActivity(), "Please add Vitamin Name", Toast.LENGTH_SHORT).show();
        } else if (etAmount.getText().toString().trim().length() < 1) {
            Toast.makeText(getActivity(), "Please add Amount", Toast.LENGTH_SHORT).show();

        } else if (vitaminResponse != null && tvAmountPerDay.getText().toString().trim().length() < 1) {
            Toast.makeText(getActivity(), "Please enter times per day.", Toast.LENGTH_SHORT).show();

        } else {

            // "MMMM" is formatted with English month names, so the month checks below match on
            // any device locale. For April, "April" and "IsAprilTask" are sent as true.
            DateFormat dateFormat = new SimpleDateFormat("MMMM", Locale.ENGLISH);
            Date date = Calendar.getInstance().getTime();
            JsonObject mainObject = new JsonObject();
            mainObject.addProperty("Key", Util.KEY);
            // The stored session id must be numeric; otherwise Integer.parseInt throws
            // NumberFormatException before any request is sent. The same applies to the user id
            // below.
            mainObject.addProperty("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            final JsonObject request = new JsonObject();
            request.addProperty("VitaminName", etVitaminName.getText().toString().trim());
            // Here DailyAmount is sent as a string, while the edit path sets it on the model as a
            // parsed int.
            request.addProperty("DailyAmount", tvAmountPerDay.getText().toString().trim());
            request.addProperty("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
            request.addProperty("ReminderPushNotify", true);
            // Both date strings use the device's default locale and today's date, so a new vitamin
            // is created and updated on the same day.
            request.addProperty("UpdatedAtString", new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
            request.addProperty("CreatedAtString", new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
            // The amount passed the empty check, but non-numeric text still throws
            // NumberFormatException here.
            request.addProperty("TabletPerTime", Integer.parseInt(etAmount.getText().toString().trim()));
            request.addProperty("VitaminAmountTypeId", getAmountType());
            request.addProperty("ReminderEmail", false);
            // Only the current month's pair is added. The other eleven month keys are left out of
            // the JSON instead of being sent as false.
            if (dateFormat.format(date).contains("January")) {
                request.addProperty("January", true);
                request.addProperty("IsJanuaryTask", true);
            } else if (dateFormat.format(date).contains("February")) {
                request.addProperty("February", true);
                request.addProperty("IsFebruaryTask", true);
            } else if (dateFormat.format(date).contains("March")) {
                request.addProperty("March", true);
                request.addProperty("IsMarchTask", true);
            } else if (dateFormat.format(date).contains("April")) {
                request.addProperty("April", true);
                request.addProperty("IsAprilTask", true);
            } else if (dateFormat.format(date).contains("May")) {
                request.addProperty("May", true);
                request.addProperty("IsMayTask", true);
            } else if (dateFormat.format(date).contains("June")) {
                request.addProperty("June", true);
                request.addProperty("IsJuneTask", true);
            } else if (dateFormat.format(date).contains("July")) {
                request.addProperty("July", true);
                request.addProperty("IsJulyTask", true);
            } else if (dateFormat.format(date).contains("August")) {
                request.addProperty("August", true);
                request.addProperty("IsAugustTask", true);
            } else if (dateFormat.format(date).contains("September")) {
                request.addProperty("September", true);
                request.addProperty("IsSeptemberTask", true);
            } else if (dateFormat.format(date).contains("October")) {
                request.addProperty("October", true);
                request.addProperty("IsOctoberTask", true);
            } else if (dateFormat.format(date).contains("November")) {
                request.addProperty("November", true);
                request.addProperty("IsNovemberTask", true);
            } else if (dateFormat.format(date).contains("December")) {
                request.addProperty("December", true);
                request.addProperty("IsDecemberTask", true);
            }
            // Every selected day is added to the request.
            if (monday) {
                // Days that are not selected are left out of the request rather than sent as
                // false.
                request.addProperty("Monday", monday);
                request.addProperty("IsMondayTask", monday);
            }
            if (tuesday) {
                request.addProperty("Tuesday", tuesday);
                request.addProperty("IsTuesdayTask", tuesday);
            }
            if (wednesday) {
                request.addProperty("Wednesday", wednesday);
                request.addProperty("IsWednesdayTask", wednesday);
            }
            if (thursday) {
                request.addProperty("Thursday", thursday);
                request.addProperty("IsThursdayTask", thursday);
            }
            if (friday) {
                request.addProperty("Friday", friday);
                request.addProperty("IsFridayTask", friday);
            }
            if (saturday) {
                request.addProperty("Saturday", saturday);
                request.addProperty("IsSaturdayTask", saturday);
            }
            if (sunday) {
                request.addProperty("Sunday", sunday);
                request.addProperty("IsSundayTask", sunday);
            }
            // With the reminder on, the request gets ReminderOption 1, frequency id 3 and both
            // reminder times; with it off, only ReminderOption 0. Both branches send
            // TaskFrequencyTypeId 1.
            if (reminderOption) {
                request.addProperty("ReminderOption", 1);
                // Keeps only the hour part and adds the suffix. For example, the picker text "15:5
                // PM" splits on ":" to "15", which gives "15 PM".
                String firstReminder = tvFirstTime.getText().toString().trim().split(":")[0] + " " + FirstReminderAmPm;
                request.addProperty("ReminderAt1", firstReminder);
                String secondReminder = tvSecondTime.getText().toString().trim().split(":")[0] + " " + SecondReminderAmPm;

                request.addProperty("ReminderAt2", secondReminder);
                request.addProperty("ReminderFrequencyId", 3);
                request.addProperty("TaskFrequencyTypeId", 1);


            } else {
                request.addProperty("ReminderOption", 0);
                request.addProperty("TaskFrequencyTypeId", 1);
            }
            // Every save payload has the same shape: "Key", "UserSessionID" and a "Model" object
            // holding the vitamin fields.
            mainObject.add("Model", request);
            Log.e("Request", request.toString());
            // The progress dialog appears only after the connection check passes. With no
            // connection, a toast shows and nothing is sent.
            if (Connection.checkConnection(getActivity())) {
                progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
                Call<AddUpdateUserVitamin> serverCall = null;
                // Payload choice with arguments: requestGroupData if set; otherwise the loaded
                // model edited from the form if no reminder JSON exists; otherwise the reminder
                // JSON. Without arguments: the form-built request, or the reminder JSON if one
                // exists.
                if (getArguments() != null) {
                    //update case with group data
                    if(requestGroupData != null){
                        Gson gson = new Gson();
                        JsonObject object = new JsonObject();
                        String json = gson.toJson(requestGroupData,AddUpdateVitaminRequest.class);
                        JsonElement element = new JsonParser().parse(json);
                        JsonObject jsonObject = element.getAsJsonObject();
                        object.add("Model",jsonObject);
                        SharedPreference sharedPreference = new SharedPreference(getActivity());
                        object.addProperty("Key", Util.KEY);
                        object.addProperty("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
                        serverCall = finisherService.addUpdateUserVitamin(object);
                        Log.e("UpdatingGroupData",object.toString());
                    }else if (modelObject == null) {
                        // The edit path sends the loaded model, not the form-built request.
                        // Weekdays and months therefore come from the loaded model, and the day
                        // flags and month keys built above are not included.
                        if (vitaminResponse != null) {
                            UserVitaminModel vitaminModel = vitaminResponse.getModel();
                            vitaminModel.setVitaminName(etVitaminName.getText().toString().trim());
                            // This parse is safe from empty text only because the times-per-day
                            // check above applies whenever vitaminResponse is non-null.
                            vitaminModel.setDailyAmount(Integer.parseInt(tvAmountPerDay.getText().toString().trim()));
                            vitaminModel.setTabletPerTime(Integer.parseInt(etAmount.getText().toString().trim()));
                            Log.e("AmountTypeId:", String.valueOf(getAmountType()));
                            vitaminModel.setVitaminAmountTypeId(getAmountType());
                            // With the switch off, both reminder ids are cleared. Gson leaves null
                            // fields out of its output by default, so they are omitted from the
                            // JSON sent.
                            if (!reminderOption) {
                                vitaminModel.setReminderVitaminId(null);
                                vitaminModel.setReminderFrequencyId(null);
                            } else {
                                // The times as the form shows them, built as for a new vitamin.
                                vitaminModel.setReminderAt1(request.get("ReminderAt1").getAsString());
                                vitaminModel.setReminderAt2(request.get("ReminderAt2").getAsString());
                            }
                            String userData = new Gson().toJson(vitaminModel, UserVitaminModel.class);
                            JsonElement element = new JsonParser().parse(userData);
                            JsonObject finalMainObject = new JsonObject();
                            finalMainObject.addProperty("Key", Util.KEY);
                            finalMainObject.addProperty("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
                            finalMainObject.add("Model", element);
                            Log.e("BuildData", finalMainObject.toString());
                            serverCall = finisherService.addUpdateUserVitamin(finalMainObject);
                        } else {
                            Log.e("BuildData", mainObject.toString());
                            serverCall = finisherService.addUpdateUserVitamin(mainObject);
                        }
                    } else {
                        // The reminder JSON becomes the Model. It gets the vitamin id from the
                        // "id" argument, added as a string, when it has none, and its amount type
                        // is always replaced by the form's current type.
                        JsonObject finalMainObject = new JsonObject();
                        finalMainObject.addProperty("Key", Util.KEY);
                        finalMainObject.addProperty("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
                        if (getArguments().containsKey("id")) {
                            if (!modelObject.has("UserVitaminId")) {
                                modelObject.addProperty("UserVitaminId", getArguments().getString("id"));
                            }
                        }
                        modelObject.addProperty("VitaminAmountTypeId", getAmountType());
                        finalMainObject.add("Model", modelObject);
                        Log.e("DataBuilded", finalMainObject.toString());
                        serverCall = finisherService.addUpdateUserVitamin(finalMainObject);
                    }
                } else {
                    // A fresh add with no arguments sends the form-built request unless the
                    // single-reminder dialog has already supplied a model.
                    if(modelObject==null) {
                        //New vitamin added with single task
                        serverCall = finisherService.addUpdateUserVitamin(mainObject);
                    }else{
                        //New vitamin added with group task
                        this.finalMainObject = new JsonObject();
                        this.finalMainObject.addProperty("Key", Util.KEY);
                        this.finalMainObject.addProperty("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
                        modelObject.addProperty("VitaminAmountTypeId", getAmountType());
                        this.finalMainObject.add("Model", modelObject);
                        Log.e("DataBuilded", this.finalMainObject.toString());
                        serverCall = finisherService.addUpdateUserVitamin(this.finalMainObject);
                    }
                }
                // enqueue runs the call on Retrofit's background thread and delivers the callback
                // on the main thread, so the UI updates below happen on the main thread.
                if (serverCall != null) {
                    serverCall.enqueue(new Callback<AddUpdateUserVitamin>() {
                        @Override
                        public void onResponse(Call<AddUpdateUserVitamin> call, Response<AddUpdateUserVitamin> response) {
                            // On success, all four cached vitamin screens are cleared before
                            // loading the list, so the list refetches. The progress dialog is also
                            // dismissed when the response is not successful.
                            if (call.isExecuted()) {
                                // A response that is not successful dismisses the progress dialog
                                // and leaves the user on the form, with no message.
                                if (response.isSuccessful()) {
                                    progressDialog.dismiss();
                                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new VitaminsFragment());
                                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new TodayVitaminFragment());
                                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new WeekVitaminFragment());
                                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new MonthVitaminFragment());
                                    Log.e("Cancel", "Yes");
                                    // The saved vitamin's reminders are armed as the form's load arms them.
                                    if (response.body() != null && response.body().getUserVitaminId() != null) {
                                        armReminders(response.body().getUserVitaminId(), getActivity());
                                    }
                                    // The "refresh" key tells the list to reload.
                                    // VitaminsFragment's cache is cleared once more just before it
                                    // is loaded.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("key", "refresh");
                                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new VitaminsFragment());
                                    ((MainActivity) getActivity()).loadFragment(new VitaminsFragment(), "Track", bundle);
                                } else {
                                    progressDialog.dismiss();
                                }
                            }
                        }

                        // A network failure only dismisses the progress dialog; the form keeps
                        // everything the user entered.
                        @Override
                        public void onFailure(Call<AddUpdateUserVitamin> call, Throwable t) {
                            Log.e("get_water_level_error", "er");
                            progressDialog.dismiss();

                        }
                    });
                }

            } else {
                Util.showToast(getActivity(), Util.networkMsg);
            }

        }

    }

    /**
     * Fetches one vitamin and fills the form from it: name, counts, type label, weekday circles,
     * amount and reminder state. It then re-arms the local notification for that vitamin.
     */
    private void getVitaminDetailsApi(final String id) {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            final SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserVitaminId", id);
            JsonObject object = new JsonObject();
            // The id must parse as an int; a non-numeric id throws NumberFormatException before
            // the request is built.
            object.addProperty("UserVitaminId", Integer.parseInt(id));
            object.addProperty("Key", Util.KEY);
            object.addProperty("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            Log.e("RequestSent", object.toString());
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<GetUserVitaminResponse> serverCall = finisherService.getUserVitaminResponse(object);
            serverCall.enqueue(new Callback<GetUserVitaminResponse>() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onResponse(Call<GetUserVitaminResponse> call, Response<GetUserVitaminResponse> response) {
                    // A null body dismisses the progress dialog without filling the form.
                    if (call.isExecuted() && response.body() != null) {
                        Log.e("Response", response.body().toString());
                        try {
                            // The progress dialog is dismissed before the form is filled, so a
                            // NullPointerException caught below still leaves it closed.
                            progressDialog.dismiss();
                            // Storing the id here is what enables delete, and vitaminResponse
                            // switches saveVitaminApi to the edit path.
                            selectedId = id;
                            vitaminResponse = response.body();
                            UserVitaminModel model = vitaminResponse.getModel();
                            etVitaminName.setText(model.getVitaminName());
                            tvAmountPerDay.setText(String.valueOf(model.getDailyAmount()));
                            // The spinner labels depend on the loaded daily amount: any non-zero
                            // count selects getAmountTypeList's first label set.
                            ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, getAmountTypeList(model.getDailyAmount()));
                            typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spAmountType.setAdapter(typeAdapter);
                            if (model.getVitaminAmountTypeId() == 0) {
                                tvAmountType.setText("Others ");
                            } else if (model.getVitaminAmountTypeId() == 1) {
                                tvAmountType.setText("Tablets ");
                            } else if (model.getVitaminAmountTypeId() == 2) {
                                tvAmountType.setText("Scoops");
                            } else if (model.getVitaminAmountTypeId() == 3) {
                                tvAmountType.setText("Ml");
                            } else if (model.getVitaminAmountTypeId() == 4) {
                                tvAmountType.setText("Grams");
                            }

                            // Each true day only repaints its circle solid with white text; the
                            // boolean fields keep their values.
                            if (model.getMonday()) {
                                ll_monday.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_solid_pink));
                                changeTextColorToWhite(tvMonday);
                            }
                            if (model.getTuesday()) {
                                ll_tuesday.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_solid_pink));
                                changeTextColorToWhite(tvTuesday);
                            }
                            if (model.getWednesday()) {
                                ll_Wednesday.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_solid_pink));
                                changeTextColorToWhite(tvWednessday);
                            }
                            if (model.getThursday()) {
                                ll_thursday.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_solid_pink));
                                changeTextColorToWhite(tvThursday);
                            }
                            if (model.getFriday()) {
                                ll_friday.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_solid_pink));
                                changeTextColorToWhite(tvFriday);
                            }
                            if (model.getSaturday()) {
                                ll_saturday.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_solid_pink));
                                changeTextColorToWhite(tvSaturday);
                            }

                            if (model.getSunday()) {
                                ll_sunday.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_circular_solid_pink));
                                changeTextColorToWhite(tvSunday);
                            }

                            if (model.getTabletPerTime() != null) {
                                etAmount.setText(String.valueOf(model.getTabletPerTime()));
                            }
                            try {
                                // A stored reminder with a frequency or partner id checks the
                                // switch. That runs the switch listener, so what follows depends
                                // on the "dialog" argument; without such an id the switch stays
                                // off and "dialog" becomes "closed".
                                if (model.getReminderOption() == 1) {
                                    if ((model.getReminderFrequencyId() != null && model.getReminderFrequencyId() > 0) || (model.getReminderVitaminId() != null && model.getReminderVitaminId() > 0)) {
                                        switch_button.setChecked(true);
                                    } else {
                                        switch_button.setChecked(false);
                                        getArguments().putString("dialog", "closed");
                                    }

                                    // Enabling the time views lets the user tap them, and their
                                    // text shows the stored reminder times as the server sent
                                    // them.
                                    tvFirstTime.setEnabled(true);
                                    tvSecondTime.setEnabled(true);
                                    tvFirstTime.setText(model.getReminderAt1());
                                    tvSecondTime.setText(model.getReminderAt2());
                                } else {
                                    getArguments().putString("dialog", "closed");
                                }
                            } catch (NullPointerException e2) {
                                e2.printStackTrace();
                                switch_button.setChecked(false);
                                getArguments().putString("dialog", "closed");
                            }
                            // A "key" of "update" opens the reminder option dialog as soon as the
                            // form is filled.
                            if (getArguments().getString("key") != null) {
                                if (getArguments().getString("key").equalsIgnoreCase("update")) {
                                    openReminderDialogOption(isEditable, true);
                                }
                            }

                            // Every successful load schedules the local notification for the
                            // loaded model again.
                            SetLocalNotificationForVitamin.setNotificationForVitamin(model, getActivity());
                        } catch (NullPointerException e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<GetUserVitaminResponse> call, Throwable t) {
                    Log.e("get_water_level_error", "er");
                    progressDialog.dismiss();
                }
            });

        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /** Loads the vitamin as kept and schedules its local notification, as getVitaminDetailsApi does. */
    private void armReminders(int id, final Context context) {
        JsonObject object = new JsonObject();
        object.addProperty("UserVitaminId", id);
        object.addProperty("Key", Util.KEY);
        // Uses the sharedPreference field set in setupView, so this works only after the view has
        // been created.
        object.addProperty("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        // The callback keeps the Context passed in, not the fragment, because saveVitaminApi loads
        // the list screen right after starting this call.
        new FinisherServiceImpl(context).getUserVitaminResponse(object).enqueue(new Callback<GetUserVitaminResponse>() {
            @Override
            public void onResponse(Call<GetUserVitaminResponse> call, Response<GetUserVitaminResponse> response) {
                // A null body or a failure leaves the notification unscheduled without telling the
                // user.
                if (response.body() != null) {
                    SetLocalNotificationForVitamin.setNotificationForVitamin(response.body().getModel(), context);
                }
            }

            @Override
            public void onFailure(Call<GetUserVitaminResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Deletes by id, which must parse as an int. On success, the cached screens are cleared and
     * the list is reloaded. A non-successful response dismisses the progress dialog and shows a
     * message.
     */
    public void deleteVitamin(String id) {
        // With no connection this method does nothing; unlike the other calls, no network toast is
        // shown.
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            final SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserVitaminId", id);
            JsonObject object = new JsonObject();
            object.addProperty("UserVitaminId", Integer.parseInt(id));
            object.addProperty("Key", Util.KEY);
            object.addProperty("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            Log.e("RequestSent", object.toString());
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<JsonObject> serverCall = finisherService.deleteVitamin(object);
            serverCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        progressDialog.dismiss();
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new VitaminsFragment());
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new TodayVitaminFragment());
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new WeekVitaminFragment());
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new MonthVitaminFragment());
                        Bundle bundle = new Bundle();
                        bundle.putString("key", "refresh");
                        ((MainActivity) getActivity()).loadFragment(new VitaminsFragment(), VitaminsFragment.class.getSimpleName(), bundle);
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(getActivity(), "Try again later", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e("get_water_level_error", "er");
                    progressDialog.dismiss();
                    // A network failure acts like pressing Cancel, which returns to the list with
                    // key "today" and no cache clearing.
                    btnCancel.performClick();
                }
            });
        }

    }

    /**
     * The argument is cast to TextViewOswaldMedium, so only the day labels can be passed; another
     * view type throws ClassCastException.
     */
    private void changeTextColorToPink(View view) {
        if (Build.VERSION.SDK_INT > 23) {
            ((TextViewOswaldMedium) view).setTextColor(ContextCompat.getColor(getActivity(), R.color.pink));
        } else {
            ((TextViewOswaldMedium) view).setTextColor(ContextCompat.getColor(getActivity(), R.color.pink));
        }
    }

    /**
     * Same cast rule as changeTextColorToPink: only TextViewOswaldMedium labels are accepted.
     */
    private void changeTextColorToWhite(View view) {
        if (Build.VERSION.SDK_INT > 23) {
            ((TextViewOswaldMedium) view).setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        } else {
            ((TextViewOswaldMedium) view).setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
    }

    /**
     * Message payload from showDialog to the handler. _type is "spinner" or null, _value is the
     * picked label (spinner mode only), and _valInt is the option position 1–5 or the parsed
     * count.
     */
    public class TempModel {
        public String _type;
        public String _value;
        public Integer _valInt;

        public String get_type() {
            return _type;
        }

        public void set_type(String _type) {
            this._type = _type;
        }

        public String get_value() {
            return _value;
        }

        public void set_value(String _value) {
            this._value = _value;
        }

        public Integer get_valInt() {
            return _valInt;
        }

        public void set_valInt(Integer _valInt) {
            this._valInt = _valInt;
        }
    }

    /**
     * Clicks already run on the main thread; posting through this handler runs the form update on
     * a later loop pass, after the click code, including dialog.dismiss, has finished.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TempModel model = (TempModel) msg.obj;
            // Spinner mode stores the option position in amount and shows the picked label. For
            // example, tapping "Scoops" gives position 2, tvAmountType becomes "Scoops", and
            // getAmountType later returns 2.
            if (model.get_type() != null && model.get_type().equalsIgnoreCase("spinner")) {
                amount = model.get_valInt();
                ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, getAmountTypeList(amount));
                typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spAmountType.setAdapter(typeAdapter);
                Log.e("Type", model.get_type());
                String valType = tvAmountPerDay.getText().toString().trim();
                if (valType.length() > 0) {
                    tvAmountType.setText(model.get_value());
                } else {
                    tvAmountType.setText(model.get_value());
                }

            } else {
                amount = model.get_valInt();
                ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, getAmountTypeList(amount));
                typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spAmountType.setAdapter(typeAdapter);
                tvAmountPerDay.setText(String.valueOf(model.get_valInt()));
            }
        }
    };

    /**
     * Shows a bottom sheet-style dialog of five options. A null type keeps the layout's labels,
     * which must be numeric; "spinner" relabels them as amount types. Each pick is posted to the
     * handler and then closes the dialog.
     */
    public void showDialog(Activity activity, final String type) {
        final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so Back and outside taps are ignored; only an option or the cancel
        // button closes the dialog.
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.dialog_times_per_day);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // Clearing FLAG_DIM_BEHIND leaves the form behind the dialog at full brightness.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        final TextView tvOne = (TextView) dialog.findViewById(R.id.tvOne);
        final TextView tvTwo = (TextView) dialog.findViewById(R.id.tvTwo);
        final TextView tvThree = (TextView) dialog.findViewById(R.id.tvThree);
        final TextView tvFour = (TextView) dialog.findViewById(R.id.tvFour);
        final TextView tvFive = (TextView) dialog.findViewById(R.id.tvFive);
        if (type != null && type.equalsIgnoreCase("spinner")) {
            tvOne.setText("Tablets");
            tvTwo.setText("Scoops");
            tvThree.setText("Ml");
            tvFour.setText("Grams");
            tvFive.setText("Others");
        }
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = Message.obtain();
                TempModel model = new TempModel();
                model.set_type(type);
                String val = tvOne.getText().toString().trim();
                // In spinner mode the position goes into _valInt; the type id comes later from the
                // label text. The positions differ from the type ids: "Others" is position 5 here
                // but type id 0.
                if (type != null && type.equalsIgnoreCase("spinner")) {
                    model.set_value(val);
                    model.set_valInt(1);
                } else {
                    // Count mode parses the label text; a non-numeric label in the layout throws
                    // NumberFormatException on tap.
                    model.set_valInt(Integer.parseInt(val));
                }

                message.obj = model;
                handler.sendMessage(message);
                dialog.dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = Message.obtain();
                TempModel model = new TempModel();
                model.set_type(type);
                String val = tvTwo.getText().toString().trim();
                if (type != null && type.equalsIgnoreCase("spinner")) {
                    model.set_value(val);
                    model.set_valInt(2);
                } else {
                    model.set_valInt(Integer.parseInt(val));
                }

                message.obj = model;
                handler.sendMessage(message);
                dialog.dismiss();
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = Message.obtain();
                TempModel model = new TempModel();
                model.set_type(type);

                String val = tvThree.getText().toString().trim();
                if (type != null && type.equalsIgnoreCase("spinner")) {
                    model.set_value(val);
                    model.set_valInt(3);
                } else {
                    model.set_valInt(Integer.parseInt(val));
                }

                message.obj = model;
                handler.sendMessage(message);
                dialog.dismiss();
            }
        });
        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = Message.obtain();
                TempModel model = new TempModel();
                model.set_type(type);
                String val = tvFour.getText().toString().trim();
                if (type != null && type.equalsIgnoreCase("spinner")) {
                    model.set_value(val);
                    model.set_valInt(4);
                } else {
                    model.set_valInt(Integer.parseInt(val));
                }

                message.obj = model;
                handler.sendMessage(message);
                dialog.dismiss();
            }
        });
        tvFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = Message.obtain();
                TempModel model = new TempModel();
                model.set_type(type);
                String val = tvFive.getText().toString().trim();
                if (type != null && type.equalsIgnoreCase("spinner")) {
                    model.set_value(val);
                    model.set_valInt(5);
                } else {
                    model.set_valInt(Integer.parseInt(val));
                }

                message.obj = model;
                handler.sendMessage(message);
                dialog.dismiss();
            }
        });
        // The dialog has its own cancel button, found inside the dialog layout; it closes the
        // dialog without posting anything.
        Button dialogButton = (Button) dialog.findViewById(R.id.btnCancel);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Returns five labels for spAmountType; a non-zero argument selects the first set, zero the
     * second. Saved type ids come from tvAmountType via getAmountType, not from this spinner's
     * selection.
     */
    public ArrayList<String> getAmountTypeList(int amountValue) {
        ArrayList<String> listAmountType;
        if (amountValue != 0) {
            listAmountType = new ArrayList<>();

            listAmountType.add("Tablets");
            listAmountType.add("scoops");
            listAmountType.add("ml");
            listAmountType.add("grams");
            listAmountType.add("other");

        } else {
            listAmountType = new ArrayList<>();
            listAmountType.add("Tablets");
            listAmountType.add("Scoops");
            listAmountType.add("Ml");
            listAmountType.add("Grams");
            listAmountType.add("ther");
        }
        return listAmountType;
    }

    /**
     * Offers two choices: a group reminder, which opens VitaminReminderGroupFragment, or a single
     * reminder, which opens CustomDialogGroupReminder. A visible delete button marks edit mode and
     * changes both the label and what data is passed on.
     */
    private void openReminderDialogOption(final boolean isEligible,final boolean isChecked) {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reminder_add_vitamin);
        RelativeLayout rlNewReminder = (RelativeLayout) dialog.findViewById(R.id.rlNewReminder);
        RelativeLayout rlGroupReminder = (RelativeLayout) dialog.findViewById(R.id.rlGroupReminder);
        TextViewRaleWay tvSingleReminder = (TextViewRaleWay) dialog.findViewById(R.id.tvSingleReminder);
        ImageView imgCross = (ImageView) dialog.findViewById(R.id.imgCross);
        // In edit mode the group row always stays visible. In add mode it is hidden when
        // VitaminsFragment reports no vitamin to group with.
        if (btnDelete.getVisibility() == View.VISIBLE) {
            tvSingleReminder.setText("Change Reminder");
        } else {
            tvSingleReminder.setText("New Reminder");
            if(!VitaminsFragment.isEligible){
                rlGroupReminder.setVisibility(View.GONE);
            }
        }
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rlGroupReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rechecks the same three fields as the switch. The option dialog is dismissed on
                // failure only if the reminder was on; otherwise it stays open with the toast.
                if (etVitaminName.getText().toString().trim().length() < 1) {
                    Toast.makeText(getActivity(), "Please enter vitamin name", Toast.LENGTH_SHORT).show();
                    if (reminderOption) {
                        switch_button.setChecked(false);
                        reminderOption = false;
                        dialog.dismiss();
                    }
                } else if (tvAmountPerDay.getText().toString().trim().length() < 1) {
                    Toast.makeText(getActivity(), "Please enter times per day.", Toast.LENGTH_SHORT).show();
                    if (reminderOption) {
                        switch_button.setChecked(false);
                        reminderOption = false;
                        dialog.dismiss();
                    }
                } else if (etAmount.getText().toString().trim().length() < 1) {
                    Toast.makeText(getActivity(), "Please enter amount", Toast.LENGTH_SHORT).show();
                    if (reminderOption) {
                        switch_button.setChecked(false);
                        reminderOption = false;
                        dialog.dismiss();
                    }
                } else {
                    // Eligibility is read again from VitaminsFragment at tap time; an ineligible
                    // user gets a toast instead of the group screen.
                    if (VitaminsFragment.isEligible) {

                        VitaminReminderGroupFragment groupFragment = new VitaminReminderGroupFragment();
                        dialog.dismiss();
                        Bundle bundle = new Bundle();

                        // Add mode passes the raw form values with id "0". VitaminAmountTypeId is
                        // set from getAmountType, then overwritten by matching the label text,
                        // which gives the same ids.
                        if (btnDelete.getVisibility() == View.GONE) {
                            bundle.putString("name",etVitaminName.getText().toString().trim());
                            bundle.putString("tablet_per_time",etAmount.getText().toString().trim());
                            bundle.putString("daily_amount",tvAmountPerDay.getText().toString().trim());
                            bundle.putString("amount_type", String.valueOf(getAmountType()));
                            bundle.putString("id",String.valueOf(0));
                            bundle.putString("VitaminAmountTypeId",String.valueOf(getAmountType()));
                            String type = tvAmountType.getText().toString().trim();
                            if(type.contains("Tablets")){
                                bundle.putString("VitaminAmountTypeId","1");
                            }else if(type.contains("Scoops")){
                                bundle.putString("VitaminAmountTypeId","2");
                            }else if(type.contains("Gram")){
                                bundle.putString("VitaminAmountTypeId","4");
                            }else if(type.contains("Ml")){
                                bundle.putString("VitaminAmountTypeId","3");
                            }else if(type.contains("Others")){
                                bundle.putString("VitaminAmountTypeId","0");
                            }

                        }else{
                            // Edit mode passes the loaded model as JSON plus its id. If the load
                            // has not finished, the group screen opens with an empty bundle.
                            if(vitaminResponse != null) {
                                String data = new Gson().toJson(vitaminResponse.getModel(), UserVitaminModel.class);
                                Log.e("SendGroupData", data);
                                bundle.putString("update_data", data);
                                bundle.putString("amount_type", String.valueOf(getAmountType()));
                                bundle.putString("tablet_per_time",etAmount.getText().toString().trim());
                                bundle.putString("id",String.valueOf(vitaminResponse.getModel().getUserVitaminId()));
                                // If reading times per day throws, the loaded model's daily amount
                                // is passed instead.
                                try {
                                    bundle.putString("daily_amount", tvAmountPerDay.getText().toString().trim());
                                }catch (Exception e1){
                                    e1.printStackTrace();
                                    bundle.putString("daily_amount", String.valueOf(vitaminResponse.getModel().getDailyAmount()));
                                }
                            }
                        }
                        // The same bundle is set as the fragment's arguments and also handed to
                        // loadFragment.
                        groupFragment.setArguments(bundle);
                        ((MainActivity) getActivity()).loadFragment(groupFragment,groupFragment.getTag(),bundle);
                    }else{
                        Toast.makeText(getActivity(),"There is no other vitamin to group with",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        rlNewReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etVitaminName.getText().toString().trim().length() < 1) {
                    Toast.makeText(getActivity(), "Please enter vitamin name", Toast.LENGTH_SHORT).show();
                    if (reminderOption) {
                        switch_button.setChecked(false);
                        reminderOption = false;
                        dialog.dismiss();
                    }
                } else if (tvAmountPerDay.getText().toString().trim().length() < 1) {
                    Toast.makeText(getActivity(), "Please enter times per day.", Toast.LENGTH_SHORT).show();
                    if (reminderOption) {
                        switch_button.setChecked(false);
                        reminderOption = false;
                        dialog.dismiss();
                    }
                } else if (etAmount.getText().toString().trim().length() < 1) {
                    Toast.makeText(getActivity(), "Please enter amount", Toast.LENGTH_SHORT).show();
                    if (reminderOption) {
                        switch_button.setChecked(false);
                        reminderOption = false;
                        dialog.dismiss();
                    }
                } else {

                    Bundle bundle = new Bundle();
                    bundle.putString("add_vitamin", "Yes");
                    // Add mode builds a new request from the form; every parseInt here needs
                    // numeric text, and the stored user id must be numeric too. Edit mode updates
                    // the loaded model's amount and type in place and passes it.
                    if (btnDelete.getVisibility() == View.GONE) {

                        AddUpdateVitaminRequest request = new AddUpdateVitaminRequest();
                        request.setUserId(Integer.parseInt(sharedPreference.read("UserID", "")));
                        request.setVitaminName(etVitaminName.getText().toString().trim());
                        request.setPushNotification(true);
                        request.setTabletPerTime(Integer.parseInt(etAmount.getText().toString().trim()));
                        request.setDailyAmount(Integer.parseInt(tvAmountPerDay.getText().toString().trim()));
                        request.setReminderPushNotify(true);
                        request.setCreatedAtString(new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
                        request.setUpdatedAtString(new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
                        request.setTaskFrequencyTypeId(1);
                        request.setVitaminAmountTypeId(getAmountType());
                        String data = new Gson().toJson(request, AddUpdateVitaminRequest.class);
                        bundle.putString("new_data", data);

                    } else {
                        if (vitaminResponse != null) {
                            UserVitaminModel vitaminModel = vitaminResponse.getModel();
                            vitaminModel.setTabletPerTime(Integer.valueOf(etAmount.getText().toString().trim()));
                            vitaminModel.setVitaminAmountTypeId(getAmountType());
                            String data = new Gson().toJson(vitaminModel, UserVitaminModel.class);
                            Log.e("SendGroupData", data);
                            bundle.putString("update_data", data);
                        }
                    }
                    // The listener is attached after show, which works because the callback fires
                    // only on a later user action; the option dialog is closed at the same time.
                    final CustomDialogGroupReminder dialogAri = new CustomDialogGroupReminder();
                    dialogAri.setArguments(bundle);
                    dialogAri.show(getActivity().getSupportFragmentManager(), dialogAri.getTag());
                    dialog.dismiss();
                    dialogAri.setReminderListner(new CustomDialogGroupReminder.OnDialogReminderListner() {
                        @Override
                        public void onGroupReminder(AddUpdateVitaminRequest objRequest) {
                        }

                        @Override
                        public void onSingleReminder(JSONObject object) {
                            // A submitted reminder becomes modelObject, with the argument "id"
                            // added when the JSON has none, and btnSave.performClick sends it
                            // through saveVitaminApi. A null result unchecks the switch, which
                            // runs the switch listener again.
                            if (object != null) {
                                modelObject = new JsonObject();
                                JsonParser parser = new JsonParser();
                                modelObject = (JsonObject) parser.parse(object.toString());
                                if (getArguments() != null && getArguments().containsKey("id")) {
                                    if (!modelObject.has("UserVitaminId")) {
                                        modelObject.addProperty("UserVitaminId", getArguments().getString("id"));
                                    }
                                }
                                dialogAri.dismiss();
                                btnSave.performClick();
                            } else {
                                dialogAri.dismiss();
                                switch_button.setChecked(false);
                            }
                        }
                    });
                }
            }
        });
        dialog.show();
    }


    /**
     * Maps the trimmed label to a type id with contains, checked in this order: Tablets 1, Scoops
     * 2, Grams 4, Ml 3, Others 0. Text that matches none also returns 0; for example, a lowercase
     * "grams" gives 0.
     */
    private Integer getAmountType() {
        String type = tvAmountType.getText().toString().trim();
        int type_id = 0;
        if (type.contains("Tablets")) {
            type_id = 1;
        } else if (type.contains("Scoops")) {
            type_id = 2;
        } else if (type.contains("Grams")) {
            type_id = 4;
        } else if (type.contains("Ml")) {
            type_id = 3;
        } else if (type.contains("Others")) {
            type_id = 0;
        }
        Log.e("Item", type + "  id: " + type_id);
        return type_id;
    }

    /**
     * Posts the user id and session id as strings in a map, then logs each returned vitamin id
     * when the success flag is set. The progress dialog here is local, so the shared field is not
     * changed.
     */
    private void getGroupDataApi(Context context) {
        if (Connection.checkConnection(context)) {

            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            final SharedPreference sharedPreference = new SharedPreference(context);
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("UserID", ""));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            Log.e("RequestSent", hashReq.toString());
            FinisherServiceImpl finisherService = new FinisherServiceImpl(context);
            Call<GetUserVitaminGroupsModel> serverCall = finisherService.getUserVitaminGroups(hashReq);
            serverCall.enqueue(new Callback<GetUserVitaminGroupsModel>() {
                @Override
                public void onResponse(Call<GetUserVitaminGroupsModel> call, Response<GetUserVitaminGroupsModel> response) {
                    progressDialog.dismiss();
                    // The progress dialog is dismissed before the success check, so it closes on
                    // every response.
                    if (response.isSuccessful()) {
                        GetUserVitaminGroupsModel groupsModel = response.body();
                        Log.e("Response", new Gson().toJson(groupsModel, GetUserVitaminGroupsModel.class));
                        if (groupsModel != null) {
                            if (groupsModel.getSuccessFlag()) {
                                List<UserVitaminModel> modelList = groupsModel.getAddUpdateUserVitaminList();
                                for (UserVitaminModel model : modelList) {
                                    Log.e("ID", String.valueOf(model.getUserVitaminId()));
                                }
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<GetUserVitaminGroupsModel> call, Throwable t) {
                    progressDialog.dismiss();

                }
            });
        } else {
            Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Turns off one vitamin's reminder on the server. On success it clears the four cached
     * screens, sends a "com.refresh.data" broadcast with extra "refresh" set to "new", and returns
     * to the list with key "refresh".
     */
    private void turnOffReminder(int vitaminId) {
        if (Connection.checkConnection(getActivity())) {

            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            final SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserVitaminId", vitaminId);
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            Log.e("RequestSent", hashReq.toString());
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<JsonObject> serverCall = finisherService.turnOffReminder(hashReq);

            serverCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // The progress dialog is closed for every response; a response that is not
                    // successful changes nothing else.
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new VitaminsFragment());
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new TodayVitaminFragment());
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new WeekVitaminFragment());
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new MonthVitaminFragment());
                        // Receivers registered for this action see the change without waiting for
                        // the list screen to reload.
                        Intent iFresh = new Intent("com.refresh.data");
                        iFresh.putExtra("refresh", "new");
                        getActivity().sendBroadcast(iFresh);
                        Bundle bun = new Bundle();
                        bun.putString("key", "refresh");
                        ((MainActivity) getActivity()).loadFragment(new VitaminsFragment(), "Track", bun);
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e("turn_off_reminder_error", "er");
                    progressDialog.dismiss();

                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }
}
