/*
 * Builds the screen where a user creates a personal challenge: a name, a start date, a number of
 * days, a description, a private or public choice and an optional reminder. onCreateView binds the
 * views, fills globalChallengeDetailsModel with default reminder settings and wires every
 * listener. The reminder dialog hands back a JSONObject, which is kept in globalAddChallengeJson
 * and also copied into the model, so the dialog reopens with the last choices. On save,
 * addPersonalChallengeApiCall merges the stored session ids, the reminder fields and the form
 * fields into one request and sends it through FinisherServiceImpl. The back row, the toolbar's
 * right arrow and the hardware back key all load PersonalChallengeFragment.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.dialog.CustomReminderDialogPersonalChallengeAdd;
import com.calvedex.squad.model.response.GetPersonalChallengeResponse;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.DatePickerControllerForPersonalChallenge;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The views and the reminder state are fields, so the listeners created in onCreateView and the
 * later save call all read and write the same objects.
 */
public class PersonalChallengeAddFragment extends Fragment {


    /**
     * Inflates with a null parent, so the container's layout params are not applied to the root.
     * funToolBar can run before the views are bound because it only touches the activity's
     * toolbar.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_challenge_add, null);

        funToolBar();

        edtSetChallengeName = view.findViewById(R.id.edtSetChallengeName);
        edtNumberOfDay = view.findViewById(R.id.edtNumberOfDay);
        edtDescription = view.findViewById(R.id.edtDescription);
        txtChallengeDate = view.findViewById(R.id.txtChallengeDate);
        txtPrivate = view.findViewById(R.id.txtPrivate);
        txtPublic = view.findViewById(R.id.txtPublic);
        llPrivateChallenge = view.findViewById(R.id.llPrivateChallenge);
        llPublicChallenge = view.findViewById(R.id.llPublicChallenge);
        chkSetReminder = view.findViewById(R.id.chkSetReminder);
        rlSave = view.findViewById(R.id.rlSave);
        rlBack = view.findViewById(R.id.rlBack);

        finisherService = new FinisherServiceImpl(getActivity());
        sharedPreference = new SharedPreference(getActivity());

        // Detail is an inner class of GetPersonalChallengeResponse, so an outer instance is
        // created just to construct it. These defaults are what the reminder dialog receives the
        // first time it opens, before any reminder has been submitted.
        globalChallengeDetailsModel = new GetPersonalChallengeResponse().new Detail();
        globalChallengeDetailsModel.setFrequencyId(1);
        globalChallengeDetailsModel.setHabitTypeId(1);
        globalChallengeDetailsModel.setMonthReminder(0);
        globalChallengeDetailsModel.setReminderOption(1);
        globalChallengeDetailsModel.setReminderAt1("12");
        globalChallengeDetailsModel.setReminderAt2("12");
        globalChallengeDetailsModel.setEmail(false);
        globalChallengeDetailsModel.setNotification(true);
        globalChallengeDetailsModel.setSunday(false);
        globalChallengeDetailsModel.setMonday(false);
        globalChallengeDetailsModel.setTuesday(false);
        globalChallengeDetailsModel.setWednesday(false);
        globalChallengeDetailsModel.setThursday(false);
        globalChallengeDetailsModel.setFriday(false);
        globalChallengeDetailsModel.setSaturday(false);
        globalChallengeDetailsModel.setJanuary(false);
        globalChallengeDetailsModel.setFebruary(false);
        globalChallengeDetailsModel.setMarch(false);
        globalChallengeDetailsModel.setApril(false);
        globalChallengeDetailsModel.setMay(false);
        globalChallengeDetailsModel.setJune(false);
        globalChallengeDetailsModel.setJuly(false);
        globalChallengeDetailsModel.setAugust(false);
        globalChallengeDetailsModel.setSeptember(false);
        globalChallengeDetailsModel.setOctober(false);
        globalChallengeDetailsModel.setNovember(false);
        globalChallengeDetailsModel.setDecember(false);


        // The start date defaults to today in the dd-MM-yyyy pattern of simpleDateFormatReq,
        // because the save step parses the text back with that same pattern.
        final Calendar calendar = Calendar.getInstance();
        txtChallengeDate.setText(simpleDateFormatReq.format(calendar.getTime()));

        txtChallengeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker gets the date field and today's date as MM/dd/yyyy, which differs
                // from the dd-MM-yyyy pattern the save step parses.
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat myDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                String mindate = myDateFormat.format(calendar.getTime());

                new DatePickerControllerForPersonalChallenge(getActivity(),txtChallengeDate,mindate,false);
            }
        });

        // Leaves without saving; anything typed or any reminder set here is dropped.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new PersonalChallengeFragment(), "PersonalChallenge", null);
            }
        });

        // Only publicPressBool matters at save time, where it becomes Shareable. The background
        // and text colour swaps just mark the selection. Because the flag starts false, a
        // challenge is private unless Public was tapped.
        llPrivateChallenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                publicPressBool = false;

                llPrivateChallenge.setBackgroundResource(R.color.colorPrimary);
                txtPrivate.setTextColor(Color.parseColor("#FFFFFF"));

                llPublicChallenge.setBackgroundResource(R.drawable.rectangle_pink);
                txtPublic.setTextColor(Color.parseColor("#FF00A5"));

            }
        });

        llPublicChallenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                publicPressBool = true;

                llPrivateChallenge.setBackgroundResource(R.drawable.rectangle_pink);
                txtPrivate.setTextColor(Color.parseColor("#FF00A5"));

                llPublicChallenge.setBackgroundResource(R.color.colorPrimary);
                txtPublic.setTextColor(Color.parseColor("#FFFFFF"));

            }
        });

        // Checking the box opens the reminder dialog with the current model serialised under
        // "MODEL". Its submit callback stores the returned JSON and copies it back into the model.
        // Unchecking the box instead opens the edit or turn-off choice dialog.
        chkSetReminder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    CustomReminderDialogPersonalChallengeAdd customReminderDialogPersonalChallenge = new CustomReminderDialogPersonalChallengeAdd();
                    Gson gson = new Gson();
                    Bundle bundle = new Bundle();
                    bundle.putString("MODEL",gson.toJson(globalChallengeDetailsModel));
                    bundle.putString("MODELNAME","GRATITUDE");
                    customReminderDialogPersonalChallenge.setArguments(bundle);
                    customReminderDialogPersonalChallenge.mListener = new CustomReminderDialogPersonalChallengeAdd.onSubmitListener() {
                        @Override
                        public void setOnSubmitListener(JSONObject challengeJson) {

                            globalAddChallengeJson = challengeJson;
                            changeModelAfterSettingReminder(globalAddChallengeJson);
                        }
                    };
                    // Skips opening the dialog once. This happens when Cancel in the turn-off
                    // dialog sets the flag and re-checks the box, which re-enters this listener.
                    // The flag is reset here, so the next real check opens the dialog again.
                    if (globalCalcelDialogValue == false) {
                        customReminderDialogPersonalChallenge.show(getFragmentManager(), "");
                    } else {
                        globalCalcelDialogValue = false;
                    }
                } else {
                    openEditTurnOffReminderDialog();
                }

            }
        });

        // The checks run in order and stop at the first empty field, showing one toast. Only
        // exactly empty text is rejected, so text made only of spaces passes to the API call.
        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtSetChallengeName.getText().toString().equals("")){
                    Util.showToast(getActivity(),"Please enter challenge name");
                }
                else if (txtChallengeDate.getText().toString().equals("")){
                    Util.showToast(getActivity(),"Please enter challenge date");
                }
                else if (edtNumberOfDay.getText().toString().equals("")){
                    Util.showToast(getActivity(),"Please enter number of day");
                }
                else {
                    addPersonalChallengeApiCall();
                }
            }
        });


        return view;
    }

    /**
     * Each key is read in its own try block. A missing or wrongly typed key leaves only that field
     * at its previous value, and the remaining keys are still copied.
     */
    private void changeModelAfterSettingReminder(JSONObject globalAddChallengeJson) {
        try {
            globalChallengeDetailsModel.setFrequencyId(globalAddChallengeJson.getInt("FrequencyId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setHabitTypeId(globalAddChallengeJson.getInt("HabitTypeId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setMonthReminder(globalAddChallengeJson.getInt("MonthReminder"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setReminderOption(globalAddChallengeJson.getInt("ReminderOption"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // ReminderAt2 is first given the ReminderAt1 value. If the JSON has no ReminderAt2, the
        // next block fails and ReminderAt2 keeps that copy; otherwise it is overwritten.
        try {
            globalChallengeDetailsModel.setReminderAt1(globalAddChallengeJson.getString("ReminderAt1"));
            globalChallengeDetailsModel.setReminderAt2(globalAddChallengeJson.getString("ReminderAt1"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setReminderAt2(globalAddChallengeJson.getString("ReminderAt2"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setEmail(globalAddChallengeJson.getBoolean("Email"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setNotification(globalAddChallengeJson.getBoolean("Notification"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setSunday(globalAddChallengeJson.getBoolean("Sunday"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setMonday(globalAddChallengeJson.getBoolean("Monday"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setTuesday(globalAddChallengeJson.getBoolean("Tuesday"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setWednesday(globalAddChallengeJson.getBoolean("Wednesday"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setThursday(globalAddChallengeJson.getBoolean("Thursday"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setFriday(globalAddChallengeJson.getBoolean("Friday"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setSaturday(globalAddChallengeJson.getBoolean("Saturday"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setJanuary(globalAddChallengeJson.getBoolean("January"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setFebruary(globalAddChallengeJson.getBoolean("February"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setMarch(globalAddChallengeJson.getBoolean("March"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setApril(globalAddChallengeJson.getBoolean("April"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setMay(globalAddChallengeJson.getBoolean("May"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setJune(globalAddChallengeJson.getBoolean("June"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setJuly(globalAddChallengeJson.getBoolean("July"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setAugust(globalAddChallengeJson.getBoolean("August"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setSeptember(globalAddChallengeJson.getBoolean("September"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setOctober(globalAddChallengeJson.getBoolean("October"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setNovember(globalAddChallengeJson.getBoolean("November"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            globalChallengeDetailsModel.setDecember(globalAddChallengeJson.getBoolean("December"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This dialog appears only after the reminder box was unchecked, so the box is unchecked while
     * it is showing.
     */
    private void openEditTurnOffReminderDialog() {
        final Dialog d=new Dialog(getActivity(), R.style.DialogTheme);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_personal_challenge_reminder_green);

        RelativeLayout rlEditReminder = d.findViewById(R.id.rlEditReminder);
        RelativeLayout rlTurnOffReminder = d.findViewById(R.id.rlTurnOffReminder);
        RelativeLayout rlCancel = d.findViewById(R.id.rlCancel);

        // The flag must be set before setChecked(true), because setChecked fires the checkbox
        // listener straight away. That listener sees the flag, skips the reminder dialog and
        // clears the flag, so the box simply returns to checked with the earlier settings.
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                globalCalcelDialogValue = true;
                chkSetReminder.setChecked(true);
            }
        });

        // The flag is left false, so re-checking the box opens the reminder dialog filled from the
        // current model for editing.
        rlEditReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                globalCalcelDialogValue = false;
                chkSetReminder.setChecked(true);
            }
        });

        // The box stays unchecked. At save, the unchecked branch replaces any earlier reminder
        // JSON with fixed defaults and sends HasReminder false.
        rlTurnOffReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
                globalCalcelDialogValue = false;
            }
        });

        d.show();
    }

    /**
     * Its checked state at save time decides whether the dialog's reminder JSON is sent or
     * replaced by defaults.
     */
    CheckBox chkSetReminder;

    LinearLayout llPrivateChallenge,llPublicChallenge;

    EditText edtSetChallengeName,edtNumberOfDay,edtDescription;
    TextView txtChallengeDate,txtPrivate,txtPublic;

    FinisherServiceImpl finisherService;
    SharedPreference sharedPreference;

    /**
     * Set by the reminder dialog's submit callback, or rebuilt with defaults at save when the box
     * is unchecked. The save step then adds the habit fields to this same object and nests it as
     * HabitData.
     */
    JSONObject globalAddChallengeJson;

    /**
     * simpleDateFormatReq is the pattern shown in and parsed from txtChallengeDate.
     * simpleDateFormat is the pattern of the CreatedAt and Enddate values sent in the request.
     */
    SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    ProgressDialog progressDialog;

    /**
     * Becomes the request's Shareable value; true only after Public was tapped.
     */
    boolean publicPressBool = false;

    /**
     * One-shot flag that tells the checkbox listener to re-check the box without opening the
     * reminder dialog.
     */
    private boolean globalCalcelDialogValue = false;

    /**
     * Reminder settings passed to the dialog as JSON each time it opens; updated from every
     * submitted dialog result.
     */
    GetPersonalChallengeResponse.Detail globalChallengeDetailsModel;

    /**
     * Does nothing but show a toast when there is no connection. The four ids are read from
     * SharedPreference and parsed with Integer.parseInt. An empty or non-numeric stored value
     * throws NumberFormatException, which the JSONException catch does not handle.
     */
    private void addPersonalChallengeApiCall() {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            JSONObject requestJson = new JSONObject();
            try {
                requestJson.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
                requestJson.put("AbbbcUserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
                requestJson.put("Key", Util.KEY);
                requestJson.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
                requestJson.put("AbbbcUserSessionId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

                // Replaces anything the dialog returned with fixed defaults, so a reminder set up
                // and then turned off is not sent.
                if (!chkSetReminder.isChecked()) {

                    globalAddChallengeJson = new JSONObject();
                    globalAddChallengeJson.put("FrequencyId",1);
                    globalAddChallengeJson.put("HabitTypeId",1);
                    globalAddChallengeJson.put("MonthReminder",0);
                    globalAddChallengeJson.put("ReminderOption",1);
                    globalAddChallengeJson.put("ReminderAt1","12");
                    globalAddChallengeJson.put("ReminderAt2","12");
                    globalAddChallengeJson.put("Email",false);
                    globalAddChallengeJson.put("Reminder",false);
                    globalAddChallengeJson.put("Sunday",false);
                    globalAddChallengeJson.put("Monday",false);
                    globalAddChallengeJson.put("Tuesday",false);
                    globalAddChallengeJson.put("Wednesday",false);
                    globalAddChallengeJson.put("Thursday",false);
                    globalAddChallengeJson.put("Friday",false);
                    globalAddChallengeJson.put("Saturday",false);

                    globalAddChallengeJson.put("January",false);
                    globalAddChallengeJson.put("February",false);
                    globalAddChallengeJson.put("March",false);
                    globalAddChallengeJson.put("April",false);
                    globalAddChallengeJson.put("May",false);
                    globalAddChallengeJson.put("June",false);
                    globalAddChallengeJson.put("July",false);
                    globalAddChallengeJson.put("August",false);
                    globalAddChallengeJson.put("September",false);
                    globalAddChallengeJson.put("October",false);
                    globalAddChallengeJson.put("November",false);
                    globalAddChallengeJson.put("December",false);
                }
                // CreatedAt converts the displayed dd-MM-yyyy text to yyyy-MM-dd. If that text
                // does not parse, the catch below skips every field from CreatedAt to Description,
                // and the request is still sent with only the reminder fields and HasReminder.
                try {
                    globalAddChallengeJson.put("CreatedAt",simpleDateFormat.format(simpleDateFormatReq.parse(txtChallengeDate.getText().toString())));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(simpleDateFormatReq.parse(txtChallengeDate.getText().toString()));
                    // Enddate is counted from the chosen start date plus the entered number of days;
                    // text that is not a whole number throws NumberFormatException, which no catch
                    // here handles.
                    calendar.add(Calendar.DATE, Integer.parseInt(edtNumberOfDay.getText().toString()));
                    // Example: a start of day 28 in a 30-day month plus 5 days rolls Calendar over
                    // to day 3 of the next month, formatted as yyyy-MM-dd.
                    globalAddChallengeJson.put("Enddate", simpleDateFormat.format(calendar.getTime()));

                    // Public sends Shareable true, private sends false.
                    if (publicPressBool == true) {
                        globalAddChallengeJson.put("Shareable",true);
                    }
                    else {
                        globalAddChallengeJson.put("Shareable",false);
                    }
                    globalAddChallengeJson.put("IsPersonalized",1);
                    globalAddChallengeJson.put("HabitName",edtSetChallengeName.getText().toString());
                    globalAddChallengeJson.put("IsSquadCreated",false);
                    globalAddChallengeJson.put("TaskId",0);
                    globalAddChallengeJson.put("ActionId",0);
                    globalAddChallengeJson.put("HabitId",0);

                    globalAddChallengeJson.put("Status", true);
                    // Parsed again from the same text used for Enddate, so DayNumber and the date
                    // span always agree.
                    globalAddChallengeJson.put("DayNumber", Integer.parseInt(edtNumberOfDay.getText().toString()));

                    try {
                        globalAddChallengeJson.put("Description",edtDescription.getText().toString());
                    }
                    catch (JSONException json) {
                        json.printStackTrace();
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Mirrors the checkbox at the moment of saving, whichever branch filled the
                // reminder fields.
                if (chkSetReminder.isChecked() == true) {
                    globalAddChallengeJson.put("HasReminder",true);
                }
                else {
                    globalAddChallengeJson.put("HasReminder",false);
                }
                requestJson.put("HabitData", globalAddChallengeJson);
                // Only the habit data is logged; the request also carries the key and session ids
                Log.e("REQUESTJSON", globalAddChallengeJson.toString() + ">>>");
                // Util.jsonToMap flattens the request, including the nested HabitData, into the
                // map the service method accepts. The call is enqueued, so this method returns
                // before any response arrives.
                Call<JsonObject> jsonObjectCall = finisherService.addPersonalChallenge((HashMap) Util.jsonToMap(requestJson));
                jsonObjectCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The spinner is dismissed before the isAdded check, so it closes even
                        // when the user has already left this fragment. The check then stops
                        // getActivity from being used once the fragment is detached.
                        progressDialog.dismiss();
                        if (!isAdded()) {
                            return;
                        }
                        // Navigates back only when the body exists and Success is true. Any other
                        // response just closes the spinner and leaves the form as it was.
                        if (response.body() != null && response.body().get("Success").getAsBoolean() == true) {
                            Util.showToast(getActivity(), "Successfully Saved");
                            ((MainActivity) getActivity()).loadFragment(new PersonalChallengeFragment(), "PersonalChallenge", null);
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // A network failure only closes the spinner; no message is shown and the
                        // form keeps its contents.
                        progressDialog.dismiss();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    RelativeLayout rlSave;
    RelativeLayout rlBack;

    /**
     * The root view is made focusable and given focus so that key events reach its listener.
     * Without this the back key would not be seen here.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key-up only, so one press navigates once. Returning true consumes the
                // event so the default back handling does not also run.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    ((MainActivity) getActivity()).loadFragment(new PersonalChallengeFragment(), "PersonalChallenge", null);
                    return true;
                }
                return false;
            }
        });
    }

    //TOOLBAR FUNCTION
    private void funToolBar(){
        // Sets up the activity's shared toolbar for this screen: notification, filter, header,
        // left back, help and calendar are hidden, the right back arrow and imgCircleBack are
        // shown, and the background is set to white.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView	imgLogo				= (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack		=(ImageView)toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack		=(ImageView)toolbar.findViewById(R.id.imgRightBack);
        ImageView   imgFilter		=(ImageView)toolbar.findViewById(R.id.imgFilter);
        ImageView	imgCircleBack  = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        ImageView   imgHelp		   =(ImageView)toolbar.findViewById(R.id.imgHelp);
        ImageView   imgCalender	   =(ImageView)toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification	   =(FrameLayout)toolbar.findViewById(R.id.frameNotification);

        TextView txtPageHeader		=(TextView)toolbar.findViewById(R.id.txtPageHeader);

        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);

        // Each of the four branches below sets imgCircleBack to VISIBLE, so the result does not
        // depend on IsNonSubscribeUser, SQUADLITE or isSevenDayOver.
        String abbbcUserId=new SharedPreference(getActivity()).read("IsNonSubscribeUser", "");
        if(abbbcUserId.equals("true")){
            if(Util.isSevenDayOver(getActivity())){
                imgCircleBack.setVisibility(View.VISIBLE);
            }
            else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        }
        else {
            String squadLite = new SharedPreference(getActivity()).read("SQUADLITE", "");
            if (squadLite.equals("TRUE")) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        }

        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);

        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Shows the promotional dialogs first, then picks the next screen. Only a stored compChk
        // of exactly "false" opens the checklist; a missing key reads as "" and opens home.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity) getActivity()).showPromotionalDialogs();
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }

            }
        });

        // Discards the form the same way as the back row and the hardware back key.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new PersonalChallengeFragment(), "PersonalChallenge", null);
            }
        });

    }
}
