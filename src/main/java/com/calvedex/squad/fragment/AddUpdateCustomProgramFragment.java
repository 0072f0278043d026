/*
 * Lets the user pick a workout session for a chosen day and save it to the server, either as a new
 * entry or as an edit of an existing one. Three cascading spinners drive the flow. Categories at
 * positions 1 and 3 hand off to a session list screen, other categories fetch their sessions at
 * once, and choosing a type fetches the sessions for that category and type into the third
 * spinner. Launch arguments set the mode: EDITMODEL preselects saved values, sid marks a return
 * from personalising, and advsc marks a return from the session list search. globalBundleData
 * carries keys forward to whichever screen loads next. Saving builds one request from the
 * selections and, on success, routes to personalising, the session overview or the finish screen.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.model.request.AddUpdateSquadSessionRequest;
import com.calvedex.squad.model.response.GetSquadExerciseSessions;
import com.calvedex.squad.model.response.GetSquadExerciseSessionsInner;
import com.calvedex.squad.model.response.GetSquadWorkoutSessionModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each network call shows progressDialog and dismisses it in both the response and failure
 * callbacks.
 */
public class AddUpdateCustomProgramFragment extends Fragment {

    RelativeLayout rlSave, rlView;
    Spinner spSessionCategory, spSessionType, spSelectSession;
    LinearLayout llSessionType;
    /**
     * Parallel lists: the label at index i pairs with the id at the same index, and index 0 of
     * each pair is a prompt with id 0.
     */
    ArrayList<Integer> arrSessionCategoryId, arrSessionTypeId, arrSelectSessionId;
    ArrayList<String> arrSessionCategory, arrSessionType, arrSeslectSession;
    SessionServiceImpl sessionService;
    private Dialog progressDialog;
    SharedPreference sharedPreference;
    /**
     * Set only when an EDITMODEL argument is present. Its category, type and session preselect the
     * spinners, and its id is reused when saving an edit.
     */
    GetSquadWorkoutSessionModel globalGetSquadWorkoutSessionModel;
    /**
     * The latest non-empty fetch result. Its list lines up with the session spinner shifted by
     * one, because spinner position 0 is the prompt.
     */
    GetSquadExerciseSessions globalGetSquadExerciseSessions;
    /**
     * Holds the very bundle returned by getArguments(), so keys put here are also seen by later
     * getArguments() checks in this fragment. It is also handed on to the next screens.
     */
    Bundle globalBundleData;
    private RelativeLayout rlPersonalise;
    /**
     * The value EDIT turns on preselection and the reuse of the saved entry's id; any other value
     * saves a new entry with id 0.
     */
    String addUpdateStatus = "";
    String selecteddate = "";
    String calenderDate = "";
    /**
     * format reads the plain day held in selecteddate, and simpleDateFormatGet writes the server's
     * date-time form, so a day string is sent as that day at 00:00:00 with a T separator.
     */
    SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Nonzero only after a return from personalising. In edit mode the session spinner is then
     * matched against it instead of against the edit model.
     */
    private int sid = 0;
    private boolean isPersonalised = false;
    /**
     * stype is the session type id handed on to personalising. tmpStype holds a pending type
     * choice that is copied into stype only when a fetch for it returns sessions; -1 means no
     * choice has been made yet.
     */
    private int stype = 0;
    private int tmpStype = -1;
    /**
     * The session id from an advanced search return, used whenever no spinner selection can supply
     * one.
     */
    private String exerciseId = "";

    TextView txtSelectYourSession;
    private TextView txtSpinner;
    private Handler h;
    private String origin = "";
    /**
     * Set by the personalise button so the save response goes to funPersonalise instead of the
     * usual destinations.
     */
    private boolean isPersonalBtnClicked = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_addupdatecustomsettings, null);
        // Runs on every view creation, because the toolbar belongs to the activity and other
        // screens change it too.
        funToolBar();
        spSessionCategory = view.findViewById(R.id.spSessionCategory);
        spSessionType = view.findViewById(R.id.spSessionType);
        spSelectSession = view.findViewById(R.id.spSelectSession);
        llSessionType = view.findViewById(R.id.llSessionType);
        rlView = view.findViewById(R.id.rlView);
        rlSave = view.findViewById(R.id.rlSave);
        rlPersonalise = view.findViewById(R.id.rlPersonalise);
        txtSelectYourSession = view.findViewById(R.id.txtSelectYourSession);
        txtSpinner = view.findViewById(R.id.txtSpinner);
        sessionService = new SessionServiceImpl(getActivity());
        sharedPreference = new SharedPreference(getActivity());

        // Each key is optional and read on its own, so any combination of modes can arrive
        // together.
        if (getArguments() != null) {
            globalBundleData = getArguments();
            if (getArguments().containsKey("SELECTEDDATE")) {
                selecteddate = getArguments().getString("SELECTEDDATE");
                Log.e("print selected date", selecteddate + "?");
            }
            if (getArguments().containsKey("ADDUPDATE")) {
                addUpdateStatus = getArguments().getString("ADDUPDATE");
            }
            if (getArguments().containsKey("CALENDERDATE")) {
                calenderDate = getArguments().getString("CALENDERDATE");
            }
            // The edit model arrives as JSON text and is rebuilt into an object with Gson.
            if (getArguments().containsKey("EDITMODEL")) {
                Gson gson = new Gson();
                globalGetSquadWorkoutSessionModel = gson.fromJson(getArguments().getString("EDITMODEL"), GetSquadWorkoutSessionModel.class);
                Log.e("print s id-->", globalGetSquadWorkoutSessionModel.getSquadUserWorkoutSession().getId() + "?" + globalGetSquadWorkoutSessionModel.getSquadUserWorkoutSession().getExerciseSessionId());
            }

            if (getArguments().containsKey("Origin")) {
                origin = getArguments().getString("Origin");
            }

            if (getArguments().containsKey("exerciseIdForCustom")) {
                exerciseId = getArguments().getString("exerciseIdForCustom");
            }
            Log.e("print info--", exerciseId + "??" + calenderDate);

            // A sid argument marks a return from personalising: the category is then forced to
            // position 3 and the type to stype. When a name also arrives, a plain text view shows
            // that session name in place of the session spinner until it is tapped.
            if (getArguments().containsKey("sid")) {
                if (getArguments().containsKey("name")) {
                    txtSpinner.setVisibility(View.VISIBLE);
                    txtSpinner.setText(getArguments().getString("name"));
                    spSelectSession.setVisibility(View.GONE);
                    h = new Handler();
                }
                if (getArguments().containsKey("stype")) {
                    stype = getArguments().getInt("stype");
                }
                sid = getArguments().getInt("sid");
                isPersonalised = true;
                Log.e("print sid--", sid + "?" + stype);
            }
        }

        // Tapping the name text swaps in the real spinner and opens its dropdown after 500 ms. The
        // handler was created in onCreateView on the main thread, so the delayed runnable runs
        // there, where view changes must happen.
        txtSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        h.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                txtSpinner.setVisibility(View.GONE);
                                spSelectSession.setVisibility(View.VISIBLE);
                                spSelectSession.performClick();
                            }
                        }, 500);
                    }
                });
                thread.start();
            }

        });

        // Everything below the category spinner starts hidden; the category listener and the fetch
        // callback reveal parts as choices are made.
        rlView.setVisibility(View.GONE);
        rlPersonalise.setVisibility(View.GONE);
        txtSelectYourSession.setVisibility(View.GONE);
        spSelectSession.setVisibility(View.GONE);
        llSessionType.setVisibility(View.GONE);

        //SESSION CATEGORY
        arrSessionCategoryId = new ArrayList<>();
        // Positions and ids differ here: positions 0 to 5 map to ids 0, 1, 5, 4, 3, 2. Picking
        // Sport at position 4 therefore sends category id 3 to the server.
        arrSessionCategory = new ArrayList<>();
        arrSessionCategory.add("Select a Session Category");
        arrSessionCategory.add("Squad Custom Sessions");
        arrSessionCategory.add("FBW");
        arrSessionCategory.add("Session I Designed");
        arrSessionCategory.add("Sport");
        arrSessionCategory.add("Class/Activity I Attend");
        arrSessionCategoryId.add(0);
        arrSessionCategoryId.add(1);
        arrSessionCategoryId.add(5);
        arrSessionCategoryId.add(4);
        arrSessionCategoryId.add(3);
        arrSessionCategoryId.add(2);
        ArrayAdapter<String> adapterSessionCat = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, arrSessionCategory);
        adapterSessionCat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSessionCategory.setAdapter(adapterSessionCat);
        // A return from personalising always reopens on position 3, which is category id 4.
        if (isPersonalised) {
            spSessionCategory.setSelection(3);
        }

        //SESSION TYPE
        arrSessionTypeId = new ArrayList<>();
        arrSessionType = new ArrayList<>();

        // Type ids equal their positions, 0 to 7, so code below can use a saved type id directly
        // as a spinner position.
        arrSessionType.add("Select a Session Type");
        arrSessionType.add("Weights");
        arrSessionType.add("HIIT Session");
        arrSessionType.add("Pilates/Core");
        arrSessionType.add("Yoga");
        arrSessionType.add("Cardio");
        arrSessionType.add("Cardio Based Class");
        arrSessionType.add("Resistance Based Class");

        arrSessionTypeId.add(0);
        arrSessionTypeId.add(1);
        arrSessionTypeId.add(2);
        arrSessionTypeId.add(3);
        arrSessionTypeId.add(4);
        arrSessionTypeId.add(5);
        arrSessionTypeId.add(6);
        arrSessionTypeId.add(7);
        ArrayAdapter<String> adapterSessionType = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, arrSessionType);
        adapterSessionType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSessionType.setAdapter(adapterSessionType);
        // In edit mode the category position is found by matching the saved category id against
        // arrSessionCategoryId; if nothing matches, it stays at 0, the prompt. For example, a
        // saved id of 2 is found at position 5.
        if (!isPersonalised) {
            if (addUpdateStatus.equals("EDIT")) {
                int categoryPos = 0;
                for (int i = 0; i < arrSessionCategoryId.size(); i++) {
                    if (globalGetSquadWorkoutSessionModel.getSquadUserWorkoutSession().getExerciseSessionDetails().getSessionCategory().intValue() == arrSessionCategoryId.get(i).intValue()) {
                        categoryPos = i;
                        break;
                    }
                }
                Log.e("CATEGORYPOS", categoryPos + ">>>>>>>>");
                spSessionCategory.setSelection(categoryPos);
            }
        } else {
            Log.e("yes back", stype + "?");
            // stype is used as a position, which works because type ids equal positions.
            spSessionType.setSelection(stype);
        }

        //rlSave method is below -------->

        spSelectSession.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spSessionCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the prompt and does nothing.
                if (position != 0) {

                    // Resetting the session spinner to its prompt means a later save stops at the
                    // empty-session check, unless advanced search supplied an exercise id.
                    if (position != 3) {
                        spSelectSession.setSelection(0);
                    }
                    // Positions 1 and 3 (ids 1 and 4) need a session type. They show the type row
                    // and the view and personalise buttons. Every other category hides them and
                    // fetches its sessions directly, with the type sent as the text null.
                    if (position == 1 || position == 3) {
                        llSessionType.setVisibility(View.VISIBLE);
                        rlView.setVisibility(View.VISIBLE);
                        rlPersonalise.setVisibility(View.VISIBLE);

                        // When editing without personalising, the saved type becomes both stype
                        // and the type spinner position.
                        if (addUpdateStatus.equals("EDIT")) {
                            Log.e("TYPEPOS", globalGetSquadWorkoutSessionModel.getSquadUserWorkoutSession().getExerciseSessionDetails().getSessionType() + ">>>>>>>>");
                            if (!isPersonalised) {
                                stype = globalGetSquadWorkoutSessionModel.getSquadUserWorkoutSession().getExerciseSessionDetails().getSessionType();
                                Log.e("pre stype", stype + "?");
                                spSessionType.setSelection(globalGetSquadWorkoutSessionModel.getSquadUserWorkoutSession().getExerciseSessionDetails().getSessionType());
                            }

                            // On the first edit pass without advsc, the key is written as false
                            // rather than leaving the screen. Since globalBundleData is the
                            // arguments bundle, a later pick of position 1 or 3 finds advsc false
                            // and opens the session list.
                            if (globalBundleData.containsKey("advsc")) {
                                funCategorySpinnerSelectionForAdvanceSearch();
                            } else {
                                globalBundleData.putString("advsc", "false");
                            }

                        } else {
                            // When adding, funCategorySpinnerSelectionForAdvanceSearch decides
                            // from advsc whether to open the session list or stay here.
                            funCategorySpinnerSelectionForAdvanceSearch();
                        }
                    } else {
                        llSessionType.setVisibility(View.GONE);
                        rlView.setVisibility(View.GONE);
                        rlPersonalise.setVisibility(View.GONE);
                        // Sends the selected category's id, not its position.
                        getSquadExerciseSessions(arrSessionCategoryId.get(spSessionCategory.getSelectedItemPosition()), "null");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spSessionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (position != 0) {
                    // tmpStype records the choice now, and stype takes it only if the fetch
                    // returns sessions. Example: Yoga at position 4 requests sessions with type
                    // text 4.
                    tmpStype = arrSessionTypeId.get(spSessionType.getSelectedItemPosition());
                    Log.e("click type", stype + "?");
                    getSquadExerciseSessions(arrSessionCategoryId.get(spSessionCategory.getSelectedItemPosition()), arrSessionTypeId.get(spSessionType.getSelectedItemPosition()).toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        rlSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveAddUpdateData();
            }
        });

        rlPersonalise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before the programmatic save click, because the save
                // response reads it to pick funPersonalise as the destination.
                isPersonalBtnClicked = true;
                rlSave.performClick();
            }
        });

        rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // The spinner position minus one indexes the fetched list, because position 0
                    // is the prompt. At position 0, or when no list was fetched, the lookup
                    // throws, and the catch falls back to the advanced search id when one exists.
                    globalBundleData.putString("exerciseId", globalGetSquadExerciseSessions.getObj().get(spSelectSession.getSelectedItemPosition() - 1).getExerciseSessionId().toString());

                } catch (Exception e) {
                    if (isItAdvanceSerachSessionSelectAddMode()) {
                        globalBundleData.putString("exerciseId", exerciseId);
                    }
                    e.printStackTrace();
                }
                // titleTop takes whatever the name text view currently shows. The remaining keys
                // tell the overview where it came from and which day and custom id apply.
                globalBundleData.putString("titleTop", txtSpinner.getText().toString());
                globalBundleData.putString("FROMFRAGMENT", "ADDUPDATECUSTOMPROGRAM");
                globalBundleData.putString("CalDate", calenderDate);
                globalBundleData.putString("exerciseIdCustom", exerciseId);
                ((MainActivity) getActivity()).loadFragment(new SessionOverviewFragment(), "SessionOverview", globalBundleData);

            }
        });

        // Called last, so an advanced search return overrides the spinner defaults set above.
        funGetdataFromAdvanceSearch();
        return view;
    }

    /**
     * Opens the session list for categories that need a type, unless an advsc return is being
     * consumed. A missing advsc and an advsc of false both open the list.
     */
    private void funCategorySpinnerSelectionForAdvanceSearch() {
        if (getArguments() != null) {
            if (!getArguments().containsKey("advsc")) {

                // SRC marks this screen as the source. posscat is the key that
                // funGetdataFromAdvanceSearch reads back to restore the category position.
                globalBundleData.putString("SRC", "ADCP");
                globalBundleData.putInt("posscat", spSessionCategory.getSelectedItemPosition());
                ((MainActivity) getActivity()).clearCacheForParticularFragment(new SessionListFragment());
                ((MainActivity) getActivity()).loadFragment(new SessionListFragment(), "SES", globalBundleData);

            } else {
                if (getArguments().getString("advsc").equals("false")) {
                    globalBundleData.putString("SRC", "ADCP");
                    globalBundleData.putInt("posscat", spSessionCategory.getSelectedItemPosition());
                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new SessionListFragment());
                    ((MainActivity) getActivity()).loadFragment(new SessionListFragment(), "SES", globalBundleData);
                } else {
                    // Any other advsc value is consumed once: rewriting it to false keeps this
                    // selection here and lets the next one open the list.
                    globalBundleData.putString("advsc", "false");
                }
            }
        }
    }

    /**
     * Restores state from an advanced search return. It sets the category from posscat, exerciseId
     * (keeping the old value when the key is missing), the type from the workouttype text, and the
     * session name shown in place of the spinner.
     */
    private void funGetdataFromAdvanceSearch() {
        if (getArguments().containsKey("advsc")) {
            exerciseId = getArguments().getString("exerciseIdForCustom", exerciseId);
            Log.e(" exercise id advsc", getArguments().getString("exerciseIdForCustom", ""));
            Log.e(" workouttype advsc", getArguments().getString("workouttype", ""));
            Log.e(" bodyarea advsc", getArguments().getString("bodyarea", ""));
            Log.e(" name advsc", getArguments().getString("name", ""));
            Log.e(" type advsc", getArguments().getString("advsc"));

            spSessionCategory.setSelection(getArguments().getInt("posscat"));
            // The match is a case-insensitive substring test, and the first hit wins. For example,
            // cardio selects Cardio at position 5 before Cardio Based Class, and hiit selects HIIT
            // Session at position 2.
            for (int x = 0; x < arrSessionType.size(); x++) {
                String matchText = arrSessionType.get(x).toLowerCase();
                String getText = getArguments().getString("workouttype", "").toLowerCase();
                if (matchText.contains(getText)) {
                    spSessionType.setSelection(x);
                    break;
                }
            }

            if (getArguments().containsKey("name")) {
                txtSpinner.setVisibility(View.VISIBLE);
                txtSpinner.setText(getArguments().getString("name"));
                spSelectSession.setVisibility(View.GONE);
                h = new Handler();
            }

        }
    }

    /**
     * Validates the selections, then sends one add-or-update request; the response decides the
     * next screen.
     */
    private void saveAddUpdateData() {

        // Checks run in this order: category, then session, then the type rule below. A missing
        // session with no advanced search id returns without any message.
        if (spSessionCategory.getSelectedItemPosition() == 0) {
            Log.e("print type check", spSelectSession.getSelectedItemPosition() + "?" + spSessionCategory.getSelectedItemPosition() + "?");
            Util.showToast(getActivity(), "Please Select Session");
        } else if (spSelectSession.getSelectedItemPosition() == 0 && !isItAdvanceSerachSessionSelectAddMode()) {

        } else {

            // Categories 1 and 3 need a session type, so a save there without one stops here with
            // a message (the inner else is not reached). Every other save goes through the outer
            // else branch below, which also handles personalising and a session from advanced search.
            if ((spSessionCategory.getSelectedItemPosition() == 1 || spSessionCategory.getSelectedItemPosition() == 3) && spSessionType.getSelectedItemPosition() == 0) {
                if (spSessionType.getSelectedItemPosition() == 0) {
                    Util.showToast(getActivity(), "Please Select Session Type");
                } else {
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    AddUpdateSquadSessionRequest addUpdateSquadSessionRequest = new AddUpdateSquadSessionRequest();
                    addUpdateSquadSessionRequest.setUserSessionID(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
                    addUpdateSquadSessionRequest.setKey(Util.KEY_ABBBC);
                    addUpdateSquadSessionRequest.setStepNo(1);
                    addUpdateSquadSessionRequest.setUserId(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));


                    AddUpdateSquadSessionRequest addUpdateSquadSessionRequest1 = new AddUpdateSquadSessionRequest();
                    AddUpdateSquadSessionRequest.Model model = addUpdateSquadSessionRequest1.new Model();
                    try {
                        model.setUserId(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
                        model.setStartDateTime(simpleDateFormatGet.format(format.parse(selecteddate)));
                        model.setStartDateTimeStr(selecteddate);
                        Calendar calendar = Calendar.getInstance();
                        model.setDateUpdated(simpleDateFormatGet.format(calendar.getTime()));
                        model.setSessionTypeId(arrSessionTypeId.get(spSessionType.getSelectedItemPosition()));
                        model.setOrderNumber(1);
                        model.setIsSystemGenerated(false);
                        model.setRepeatNextWeek(false);
                        model.setIsDone(false);
                        if (addUpdateStatus.equals("EDIT")) {
                            model.setId(globalGetSquadWorkoutSessionModel.getSquadUserWorkoutSession().getId());
                        } else {
                            model.setId(0);
                        }
                        model.setExerciseSessionId(globalGetSquadExerciseSessions.getObj().get(spSelectSession.getSelectedItemPosition() - 1).getExerciseSessionId());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    addUpdateSquadSessionRequest.setModel(model);

                    Call<JsonObject> jsonObjectCall = sessionService.addUpdateSquadUserWorkoutSession(addUpdateSquadSessionRequest);

                    jsonObjectCall.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            progressDialog.dismiss();
                            if (response.body() != null) {
                                if (response.body().get("Success").getAsBoolean()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("CALENDERDATE", calenderDate);
                                    ((MainActivity) getActivity()).loadFragment(new CustomProgramFinishFragment(), "CustomProgramFinish", bundle);

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            progressDialog.dismiss();
                        }
                    });
                }
            } else {
                // Connectivity is checked before the progress dialog appears; offline saves only
                // show the network message.
                if (Util.checkConnection(getActivity())) {
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    AddUpdateSquadSessionRequest addUpdateSquadSessionRequest = new AddUpdateSquadSessionRequest();
                    // The user session id and user id are stored in shared preferences as text and
                    // parsed to int for the request.
                    addUpdateSquadSessionRequest.setUserSessionID(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
                    addUpdateSquadSessionRequest.setKey(Util.KEY_ABBBC);
                    addUpdateSquadSessionRequest.setStepNo(1);
                    addUpdateSquadSessionRequest.setUserId(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));


                    AddUpdateSquadSessionRequest addUpdateSquadSessionRequest1 = new AddUpdateSquadSessionRequest();
                    AddUpdateSquadSessionRequest.Model model = addUpdateSquadSessionRequest1.new Model();
                    // If selecteddate fails to parse, the setters after it are skipped, and the
                    // request still goes out with the model as far as it was filled.
                    try {
                        model.setUserId(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
                        model.setStartDateTime(simpleDateFormatGet.format(format.parse(selecteddate)));
                        model.setStartDateTimeStr(selecteddate);
                        Calendar calendar = Calendar.getInstance();
                        model.setDateUpdated(simpleDateFormatGet.format(calendar.getTime()));
                        // The type id at the type spinner's position is sent for every category,
                        // including those whose type row is hidden.
                        model.setSessionTypeId(arrSessionTypeId.get(spSessionType.getSelectedItemPosition()));
                        model.setOrderNumber(1);
                        model.setIsSystemGenerated(false);
                        model.setRepeatNextWeek(false);
                        model.setIsDone(false);
                        // Editing reuses the saved entry's id; adding sends 0.
                        if (addUpdateStatus.equals("EDIT")) {
                            model.setId(globalGetSquadWorkoutSessionModel.getSquadUserWorkoutSession().getId());
                        } else {
                            model.setId(0);
                        }
                        // The exercise session id comes from the spinner choice when a list was
                        // fetched. With no list fetched, or when the lookup fails in advanced
                        // search mode, it comes from exerciseId, which must then be numeric text.
                        if (globalGetSquadExerciseSessions != null) {
                            try {
                                model.setExerciseSessionId(globalGetSquadExerciseSessions.getObj().get(spSelectSession.getSelectedItemPosition() - 1).getExerciseSessionId());
                            } catch (Exception e) {
                                if (isItAdvanceSerachSessionSelectAddMode()) {
                                    model.setExerciseSessionId(Integer.parseInt(exerciseId));
                                }
                                e.printStackTrace();
                            }
                        } else {
                            model.setExerciseSessionId(Integer.parseInt(exerciseId));
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    addUpdateSquadSessionRequest.setModel(model);

                    Call<JsonObject> jsonObjectCall = sessionService.addUpdateSquadUserWorkoutSession(addUpdateSquadSessionRequest);

                    jsonObjectCall.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            progressDialog.dismiss();
                            if (response.body() != null) {
                                // Nothing happens on a body without Success true, apart from the
                                // dialog being dismissed.
                                if (response.body().get("Success").getAsBoolean()) {

                                    // The saved entry's session id is read from
                                    // SquadUserWorkoutSession.ExerciseSessionId and passed on as
                                    // text.
                                    String stringRes = response.body().getAsJsonObject("SquadUserWorkoutSession").get("ExerciseSessionId").getAsString();
                                    Log.e("print response", stringRes + "?");
                                    // Personalising takes precedence. Next, a screen opened from
                                    // the session overview returns to it with the saved id.
                                    // Otherwise the finish screen opens.
                                    if (isPersonalBtnClicked) {
                                        funPersonalise(stringRes);
                                    } else if (origin.equals("SessionOverview")) {
                                        globalBundleData.putString("exerciseId", stringRes);
                                        ((MainActivity) getActivity()).loadFragment(new SessionOverviewFragment(), "SessionOverviewFragment", globalBundleData);
                                    } else {
                                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomProgramFinishFragment());
                                        // Before the finish screen loads, its cached instance is
                                        // cleared through the activity, and the activity's
                                        // arrFragment list is emptied.
                                        clearPreviousCacheFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("CALENDERDATE", calenderDate);
                                        ((MainActivity) getActivity()).loadFragment(new CustomProgramFinishFragment(), "CustomProgramFinish", bundle);

                                    }


                                }
                            }
                        }


                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    Util.showToast(getActivity(), Util.networkMsg);
                }
            }
        }

    }

    /**
     * True only when the arguments carry advsc and exerciseId is non-empty, that is, when a
     * session id from advanced search can replace a spinner choice.
     */
    private boolean isItAdvanceSerachSessionSelectAddMode() {
        if (!getArguments().containsKey("advsc") || exerciseId.equals("")) {
            return false;
        }
        return true;
    }


    /**
     * Fetches the sessions for a category id and a type given as text, then refills the session
     * spinner. The trailing 2 and true are passed through unchanged.
     */
    private void getSquadExerciseSessions(final Integer sessionCategory, String sessionType) {

        if (Util.checkConnection(getActivity())) {

            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

            Call<GetSquadExerciseSessions> exerciseSessionsCall = sessionService.getSquadExerciseSessions(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")), sessionCategory, sessionType, 2, true);
            exerciseSessionsCall.enqueue(new Callback<GetSquadExerciseSessions>() {

                @Override
                public void onResponse(Call<GetSquadExerciseSessions> call, Response<GetSquadExerciseSessions> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        // The label always appears on a response, but the spinner stays hidden
                        // when a name argument shows the session name instead.
                        txtSelectYourSession.setVisibility(View.VISIBLE);
                        if (!getArguments().containsKey("name")) {
                            spSelectSession.setVisibility(View.VISIBLE);
                        }
                        if (response.body().getObj() != null && response.body().getObj().size() > 0) {
                            // The pending type is committed only here, so stype changes only when
                            // the chosen type actually has sessions.
                            if (tmpStype != -1) {
                                stype = tmpStype;
                            }
                            Log.e("condition--", "1?" + String.valueOf(response.body()));
                            globalGetSquadExerciseSessions = response.body();
                            // Prompt first, then one entry per session. Two returned sessions give
                            // three spinner rows and the ids 0, first id, second id.
                            arrSeslectSession = new ArrayList<>();
                            arrSelectSessionId = new ArrayList<>();
                            arrSeslectSession.add("Select an Exercise Session");
                            arrSelectSessionId.add(0);
                            for (int i = 0; i < response.body().getObj().size(); i++) {
                                arrSeslectSession.add(response.body().getObj().get(i).getSessionTitle());
                                arrSelectSessionId.add(response.body().getObj().get(i).getExerciseSessionId());
                            }

                            ArrayAdapter<String> adapterSessionSelect = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, arrSeslectSession);
                            adapterSessionSelect.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spSelectSession.setAdapter(adapterSessionSelect);
                            // sid wins when set, so a return from personalising reselects its own
                            // session; otherwise the edited entry's session detail id is matched.
                            // With no match, the prompt stays selected.
                            if (addUpdateStatus.equals("EDIT")) {
                                int selectSessionPos = 0;
                                for (int i = 0; i < arrSelectSessionId.size(); i++) {
                                    if (sid != 0) {
                                        if (arrSelectSessionId.get(i) == sid) {
                                            selectSessionPos = i;
                                            break;
                                        }
                                    } else if (arrSelectSessionId.get(i).intValue() == globalGetSquadWorkoutSessionModel.getSquadUserWorkoutSession().getExerciseSessionDetails().getId().intValue()) {
                                        selectSessionPos = i;
                                        break;
                                    }
                                }
                                Log.e("SELECTEDSESSION", selectSessionPos + ">>>>>>>>");
                                Log.e("SELECTEDSESSIONAAAAA", globalGetSquadWorkoutSessionModel.getSquadUserWorkoutSession().getExerciseSessionDetails().getId() + ">>>>>>>>");
                                spSelectSession.setSelection(selectSessionPos);
                            }
                        } else {
                            // An empty or missing list leaves both the previous adapter and
                            // globalGetSquadExerciseSessions unchanged.
                            Log.e("condition--", "2");
                        }

                    }
                }

                @Override
                public void onFailure(Call<GetSquadExerciseSessions> call, Throwable t) {
                    // A failed fetch only closes the dialog; the spinners keep their previous
                    // contents.
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events. Releasing Back then
        // opens the finish screen with the calendar date, and returning true marks the event as
        // handled.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    Bundle bundle = new Bundle();
                    bundle.putString("CALENDERDATE", calenderDate);
                    ((MainActivity) getActivity()).loadFragment(new CustomProgramFinishFragment(), "CustomProgramFinish", bundle);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reconfigures the activity toolbar for this screen. It paints the toolbar white, shows the
     * circle back and right back icons, hides the other icons it touches, and installs the click
     * handlers below.
     */
    private void funToolBar() {
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = toolbar.findViewById(R.id.frameNotification);

        TextView txtPageHeader = toolbar.findViewById(R.id.txtPageHeader);

        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);

        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);

        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        imgCircleBack.setVisibility(View.VISIBLE);
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);

        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        //ON HOME LOGO CLICK
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                ((MainActivity) getActivity()).showPromotionalDialogs();
                // When the stored compChk value is false, the logo leads to the checklist screen;
                // any other value goes to the home screen.
                if ((new SharedPreference(getActivity())).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });

        //ON RIGHT BACK CLICK
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A TODAY argument returns to the today screen. Otherwise, a screen opened from
                // the session overview returns there with the shared bundle, and everything else
                // goes to the finish screen.
                if (getArguments() != null && getArguments().containsKey("TODAY")) {
                    ((MainActivity) getActivity()).loadFragment(new TodayFragment(), "TodayFragment", null);
                } else {
                    if (origin.equals("SessionOverview")) {
                        ((MainActivity) getActivity()).loadFragment(new SessionOverviewFragment(), "SessionOverviewFragment", globalBundleData);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("CALENDERDATE", calenderDate);
                        ((MainActivity) getActivity()).loadFragment(new CustomProgramFinishFragment(), "CustomProgramFinish", bundle);
                    }
                }
            }
        });

        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens one of two videos, chosen by whether the drawer on the END side is open.
                if (((MainActivity) getActivity()).getDrawer().isDrawerOpen(GravityCompat.END)) {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408257.m3u8?s=eb4b9b3ed9aff17c0a6b8297ad209d7c8d6ed8d6");
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408476.m3u8?s=67c64bb18f175a8b9899f2350d9d9f81b5f39cad");
                    getActivity().startActivity(intent);
                }

            }
        });

    }

    /**
     * Hands the new entry to the session editor with its type, its session id parsed from the save
     * response, and the selected day.
     */
    private void funPersonalise(String s) {
        Log.e("print bun", stype + "?");
        globalBundleData.putInt("stype", stype);
        globalBundleData.putInt("exerciseSessionId", Integer.parseInt(s));
        globalBundleData.putString("selectdate", selecteddate);
        AddEditSession addEditSession = new AddEditSession();
        // The data travels through setArguments, while the bundle passed to loadFragment is null.
        addEditSession.setArguments(globalBundleData);
        ((MainActivity) getActivity()).loadFragment(addEditSession, "AddEditSession", null);
    }

    /**
     * Empties the activity's arrFragment list when it exists; a null list is left alone.
     */
    private void clearPreviousCacheFragment() {
        if (((MainActivity) getActivity()).arrFragment != null) {
            ((MainActivity) getActivity()).arrFragment.clear();
        }
    }
}
