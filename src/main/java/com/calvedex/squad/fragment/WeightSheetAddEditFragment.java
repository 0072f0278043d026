/*
 * Shows a full-screen dialog where a user views and edits the weight sheet for one session: sets
 * grouped under single exercises or under circuits, each set with a rep goal and a weight. On open
 * it reads its arguments and loads the sheet from the daily or the custom endpoint, chosen by
 * whether exerciseIdCustom is empty. It can narrow the sheet to one named exercise or circuit,
 * then binds an outer RecyclerView whose rows each hold a sectioned inner list. Typed edits are
 * queued in two pending lists and sent together by addTotalApi; an add or delete made while edits
 * are queued first saves them, then runs from that save's callback through flags and stored
 * values. Adds and deletes reload the whole sheet once their request is answered or fails, and a
 * plain save reloads it after success.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.ExerciseHistoryModel;
import com.calvedex.squad.model.WeightSheetGetModel;
import com.calvedex.squad.model.response.ShowIndividualVideoModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is both the dialog and the owner of all shared state: the loaded sheet, the pending
 * edits, and the flags that chain a save to a later add or delete. The adapters and view holders
 * are inner classes that read and write these fields directly, so a change to any field's meaning
 * affects them too.
 */
public class WeightSheetAddEditFragment extends DialogFragment {

    /**
     * Focus sink whose input type is set to 0, so it raises no keyboard. Requesting focus on it
     * before a save, close or delete takes focus off the row being edited, which fires that row's
     * focus listener and queues its typed value before the pending lists are read.
     */
    private EditText edtDummy;
    private String[] mActionMovies;
    private String[] mMoviesGenre;
    private ImageView imgClose, imgSave;
    private String exerciseId;
    /**
     * Sent as DailySessionDate by both load requests; stays empty when the argument is absent.
     */
    private String SessionDate = "";
    /**
     * The sheet the outer list shows, one entry per single exercise or circuit. It is replaced on
     * each load or filter; PrimaryAdapter counts it, PrimaryViewHolder reads it by position, and
     * SecondaryAdapter writes enlarged set lists back into it through outerIndex and innerIndex.
     */
    private List<WeightSheetGetModel.SquadWeightSheetSetsDataModel> lstWeightdata;
    private RecyclerView mPrimaryRecyclerView;
    PrimaryAdapter primaryAdapter = null;
    /**
     * Loading dialog shared by every reload. It is created in a runnable posted to the main looper
     * and dismissed by a load callback on error, by sortData on an empty result, or by an inner
     * list's layout manager once rows are laid out.
     */
    ProgressDialog progressDialogRv;
    SharedPreference sharedPreference;
    private boolean addMode = false;
    /**
     * Sent as WorkoutDate, and only by the custom load.
     */
    private String CalDate = "";
    /**
     * Empty selects the daily load, save and delete endpoints; any other value selects the custom
     * ones and is sent as UserWorkoutSessionId in the custom load.
     */
    private String exerciseIdCustom = "";
    /**
     * Set true when the arguments contain this key at all. It turns on name filtering after a
     * load, lets the first and last outer rows show their sets, and stops header taps from opening
     * the exercise image.
     */
    private boolean filtervideo = false;
    /**
     * Read from the arguments and only written to the log.
     */
    private int vcid = 0, veid = 0;
    /**
     * The circuit or exercise name that sortData matches with equals, so case and spacing must
     * agree exactly with the server's names.
     */
    private String name = "";
    private NestedScrollView nestedScroll;
    /**
     * The arguments as received, passed on unchanged when the toolbar's right button opens
     * SessionOverviewFragment.
     */
    private Bundle globalBundle;
    /**
     * Delete request body held while a save of pending edits runs first; the save's success
     * callback hands it to deleteApi.
     */
    JSONObject globalJson;
    /**
     * Pending circuit set edits not yet sent. Entries are the same set objects the rows display,
     * kept unique by circuit id and SetNo. The list is cleared only after a successful save, so a
     * failed save keeps it for the next try.
     */
    List<WeightSheetGetModel.CircuitSetsModel> lstInnerWeightGlobal = new ArrayList<>();
    /**
     * Pending single-exercise set edits, kept unique by sheet id and SetNo, under the same
     * clearing rules as the circuit list.
     */
    List<WeightSheetGetModel.ExerciseSetsModel> lstExerciseGlobal = new ArrayList<>();
    /**
     * The full set list of a circuit exercise whose new set waits for the pending save; the save's
     * success callback sends it through addApi.
     */
    List<WeightSheetGetModel.CircuitSetsModel> lstInnerWeightGlobalforAddDell = new ArrayList<>();
    /**
     * The full set list of a single exercise whose new set waits for the pending save; the save's
     * success callback sends it through addApiForExercise.
     */
    List<WeightSheetGetModel.ExerciseSetsModel> lstExerciseGlobalforAddDell = new ArrayList<>();
    /**
     * Set by choosing Save in the unsaved-data prompt, so a successful save dismisses the dialog
     * instead of reloading. A failed save clears it again.
     */
    boolean dialogClose=false;
    /**
     * Deferred-action flags. Each one marks a pending save started on behalf of an add or a
     * delete; the save's success callback resets it and runs that action, and a failure resets
     * them all. isdelModeCircuit is set for deletes of single-exercise sets as well as circuit
     * sets.
     */
    boolean isdelModeCircuit = false, isAddModeCircuit = false;
    boolean isdelModeExercise = false, isAddModeExercise = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    /**
     * Inflates the layout and reads the arguments before initview, so the load choice can use
     * exerciseIdCustom. The loading dialog is shown from a runnable posted to the main looper, and
     * the load posts its own runnable after that one. Because the looper runs them in order,
     * progressDialogRv exists before any load callback can try to dismiss it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_weightsheet_add_edit, container, false);
        // requestFeature must run before the dialog's content is set, which DialogFragment does
        // after onCreateView returns, so it is called here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // ADJUST_RESIZE shrinks the window above the soft keyboard, so rows being edited near the
        // bottom stay reachable.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        sharedPreference = new SharedPreference(getActivity());

        setCancelable(true);
        getDataFromPrevious();
        initview(view);
        // Input type 0 gives the field no text class, so focusing it shows no keyboard.
        edtDummy.setInputType(0);
        // Empty exerciseIdCustom loads the daily sheet; any other value loads the custom sheet
        // built from the session id and the calendar date.
        if (exerciseIdCustom.equals("")) {
            Log.e("weight 1st", "123");
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    progressDialogRv = ProgressDialog.show(getActivity(), "", "Please Wait...");
                }
            };
            Handler myHandler = new Handler(Looper.getMainLooper());
            myHandler.post(myRunnable);
            getWeightSessionApi(false);
        } else {
            Log.e("weight 2nd", "123");
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    progressDialogRv = ProgressDialog.show(getActivity(), "", "Please Wait...");
                }
            };
            Handler myHandler = new Handler(Looper.getMainLooper());
            myHandler.post(myRunnable);
            getWeightSessionApiForCustom(false);
        }

        setCancelable(true);

        return view;

    }

    /**
     * setStyle must run before getTheme is read, so the dialog is built with the full-screen
     * translucent theme. The back key dismisses the dialog directly, so unlike the close icon it
     * never offers to save queued edits.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
        return dialog;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Binds the views and the two header icons. The outer RecyclerView has nested scrolling turned
     * off, so the surrounding NestedScrollView handles scrolling for the whole sheet.
     */
    private void initview(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        edtDummy = (EditText) view.findViewById(R.id.edtDummy);
        nestedScroll = (NestedScrollView) view.findViewById(R.id.nestedScroll);
        mPrimaryRecyclerView = (RecyclerView) view.findViewById(R.id.primary_recycler_view);
        imgSave = (ImageView) view.findViewById(R.id.imgSave);
        imgClose = (ImageView) view.findViewById(R.id.imgClose);
        mPrimaryRecyclerView.setLayoutManager(layoutManager);
        mPrimaryRecyclerView.setNestedScrollingEnabled(false);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taking focus here fires the edited row's focus listener first, so that row's
                // value is already in the pending lists when they are checked.
                edtDummy.requestFocus();
                // The prompt appears only while edits are queued and not yet sent; choosing Save
                // routes through addTotalApi with dialogClose set so the dialog closes after the
                // save succeeds.
                if (lstInnerWeightGlobal.size()>0 || lstExerciseGlobal.size()>0) {
                    AlertDialogCustom alertDialogCustom=new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Alert","You might have unsaved data.Do you want to save?",true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String title) {
                            dialogClose=true;
                            addTotalApi();
                        }
                        @Override
                        public void onCancel(String title) {
                            // Declining the prompt closes the dialog without sending anything; the
                            // pending lists go with the dialog.
                            dismiss();
                        }
                    });
                }else
                   dismiss();

            }
        });
        imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus moves off any row being edited before the save, so the last typed value is
                // queued and sent.
                edtDummy.requestFocus();
                addTotalApi();
            }
        });
    }

    /**
     * Sends every pending edit in one request, with empty arrays for a side that has no edits. The
     * callback then follows the add or delete that was deferred, or it closes the dialog or
     * refreshes, and it clears the pending lists first in every branch except the close branch.
     * An error, an answer without success or a failure keeps the pending lists.
     */
    private void addTotalApi() {
        // Repeats the focus move for calls that come from row actions, so the pending lists are
        // complete before they are read.
        edtDummy.requestFocus();

        // A numeric user id and session id must already be stored. Otherwise Integer.parseInt
        // throws NumberFormatException, which the JSONException handlers here do not catch.
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        Gson gson = new Gson();
        JSONObject rootJSON = new JSONObject();
        JSONArray jsonCircuitArray = new JSONArray();

        try {
            rootJSON.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            rootJSON.put("Key", Util.KEY_ABBBC);
            rootJSON.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            Log.e("print global size", lstInnerWeightGlobal.size() + "?");
            // Each pending circuit set is serialized by Gson and gets WeightSheetCircuitId copied
            // from its SquadWeightSheetCircuitId. If that key is missing, getInt throws, the set
            // is left out and the rest still go. For example, three pending sets with one lacking
            // the id send two.
            for (int x = 0; x < lstInnerWeightGlobal.size(); x++) {
                Log.e("rank---", x + "??");
                String json = gson.toJson(lstInnerWeightGlobal.get(x));
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    try {
                        jsonObject.put("WeightSheetCircuitId", jsonObject.getInt("SquadWeightSheetCircuitId"));
                        jsonCircuitArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("print root json--->", rootJSON.toString() + "?");

        Gson gsonExercise = new Gson();

        try {
            JSONArray jsonExerciseArray = new JSONArray();
            // Single-exercise sets are converted the same way, with SquadWeightSheetId copied into
            // WeightSheetId.
            for (int x = 0; x < lstExerciseGlobal.size(); x++) {
                Log.e("rank---", x + "??");
                String json = gsonExercise.toJson(lstExerciseGlobal.get(x));
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    try {
                        jsonObject.put("WeightSheetId", jsonObject.getInt("SquadWeightSheetId"));
                        jsonExerciseArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Both keys are always present, and a side with no pending edits gets an empty array.
            // For example, two weight edits on one exercise send those two sets plus an empty
            // CircuitSetModels.
            if (lstExerciseGlobal.size() == 0) {
                rootJSON.put("ExerciseSetModels", new JsonArray());
            } else {
                rootJSON.put("ExerciseSetModels", jsonExerciseArray);
            }
            if (lstInnerWeightGlobal.size() == 0) {
                rootJSON.put("CircuitSetModels", new JsonArray());
            } else {
                rootJSON.put("CircuitSetModels", jsonCircuitArray);
            }

            // Util.jsonToMap turns the JSON body into the map form the service methods take.
            HashMap<String, Object> hmData = (HashMap<String, Object>) Util.jsonToMap(rootJSON);
            if (Util.checkConnection(getActivity())) {
                SessionServiceImpl serviceSessionMain = new SessionServiceImpl(getActivity());
                final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                Call<JsonObject> jsonObjectCall;
                // The endpoint follows exerciseIdCustom, matching the endpoint that loaded the
                // sheet.
                if (exerciseIdCustom.equals(""))
                    jsonObjectCall = serviceSessionMain.addDailyWeightsheetSets(hmData);
                else
                    jsonObjectCall = serviceSessionMain.addDailyWeightsheetSetsForCustom(hmData);
                jsonObjectCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        progressDialog.dismiss();
                        // A null body or Success false is passed to onFailure, so the flags reset
                        // and the pending lists remain.
                        if (response.body() == null || !response.body().get("Success").getAsBoolean()) {
                            onFailure(call, null);
                            return;
                        }
                        // Hiding Save shows that the queued edits are sent; any later edit, add or
                        // delete shows it again.
                        imgSave.setVisibility(View.GONE);
                        // Only one deferred action runs, checked in this order: circuit add,
                        // exercise add, delete, close. Each clears the pending lists and passes
                        // the stored list or body on, and that call then does the reload.
                        if (isAddModeCircuit) {
                            isAddModeCircuit = false;
                            lstExerciseGlobal.clear();
                            lstInnerWeightGlobal.clear();
                            addApi(lstInnerWeightGlobalforAddDell);
                        } else if (isAddModeExercise) {
                            isAddModeExercise = false;
                            lstExerciseGlobal.clear();
                            lstInnerWeightGlobal.clear();
                            addApiForExercise(lstExerciseGlobalforAddDell);

                        } else if (isdelModeCircuit) {
                            isdelModeCircuit = false;
                            lstExerciseGlobal.clear();
                            lstInnerWeightGlobal.clear();
                            deleteApi(globalJson);
                        }else if(dialogClose){
                            Util.showToast(getActivity(),"Saved successfully ");
                            dismiss();
                        } else {
                            Util.showToast(getActivity(),"Saved successfully ");
                            lstExerciseGlobal.clear();
                            lstInnerWeightGlobal.clear();
                            if (exerciseIdCustom.equals("")) {
                                Runnable myRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialogRv = ProgressDialog.show(getActivity(), "", "Please Wait...");
                                    }
                                };
                                Handler myHandler = new Handler(Looper.getMainLooper());
                                myHandler.post(myRunnable);
                                getWeightSessionApi(false);
                            } else {
                                Runnable myRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialogRv = ProgressDialog.show(getActivity(), "", "Please Wait...");
                                    }
                                };
                                Handler myHandler = new Handler(Looper.getMainLooper());
                                myHandler.post(myRunnable);
                                getWeightSessionApiForCustom(false);
                            }


                            if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // A failed save keeps the pending edits and the Save button, so they can
                        // be saved again; the add, delete or close that waited on it is dropped.
                        progressDialog.dismiss();
                        isAddModeCircuit = isAddModeExercise = isdelModeCircuit = dialogClose = false;
                        Util.showToast(getActivity(), "Something went wrong");
                    }


                });
            } else {
                // Without a connection nothing is sent and nothing is cleared, so the queued edits
                // stay for a later save.
                Util.showToast(getActivity(), Util.networkMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("print root json--->", rootJSON.toString() + "?");
    }

    /**
     * Copies each argument that is present into its field and keeps the defaults for absent ones.
     * exerciseId stays null when ExId is missing, and the load then puts null in as
     * ExerciseSessionId.
     */
    private void getDataFromPrevious() {

        if (getArguments() != null) {
            if (getArguments().containsKey("ExId")) {
                exerciseId = getArguments().getString("ExId");
            }
            if (getArguments().containsKey("SessionDate")) {
                SessionDate = getArguments().getString("SessionDate");
            }
            Log.e("print dateee---->", SessionDate + "???");
            if (getArguments().containsKey("CalDate")) {
                CalDate = getArguments().getString("CalDate");
            }
            if (getArguments().containsKey("exerciseIdCustom")) {
                exerciseIdCustom = getArguments().getString("exerciseIdCustom");
            }
            // Presence alone turns the filter on; a false value stored under this key still
            // enables it.
            if (getArguments().containsKey("filtervideo")) {
                filtervideo = true;
            }
            if (getArguments().containsKey("vcid")) {
                vcid = getArguments().getInt("vcid");

            }
            if (getArguments().containsKey("veid")) {
                veid = getArguments().getInt("veid");

            }


            if (getArguments().containsKey("name")) {
                name = getArguments().getString("name");
            }

            globalBundle = getArguments();
        }
    }

    /**
     * Loads the daily weight sheet. When showSavedToast is true the save toast is shown after the
     * response; the request is built in a posted runnable on the main thread.
     */
    private void getWeightSessionApi(boolean showSavedToast) {

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {

                SharedPreference sharedPreference = new SharedPreference(getActivity());
                HashMap<String, Object> hmModel = new HashMap<>();
                hmModel.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));

                hmModel.put("DailySessionDate", SessionDate);
                hmModel.put("Key", Util.KEY_ABBBC);
                hmModel.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
                hmModel.put("ExerciseSessionId", exerciseId);
                SessionServiceImpl serviceSessionMain = new SessionServiceImpl(getActivity());
                Call<WeightSheetGetModel> sessionCall = serviceSessionMain.getDailyWeightSheet(hmModel);
                sessionCall.enqueue(new Callback<WeightSheetGetModel>() {
                    @Override
                    public void onResponse(Call<WeightSheetGetModel> call, Response<WeightSheetGetModel> response) {
                        // With a body and a non-null list, the filter path hands the list to
                        // sortData, which binds the result itself; otherwise the full list is
                        // bound. A missing body or list dismisses the loader and shows the error
                        // toast.
                        if (response.body() != null && response.body().getSquadWeightSheetSetsDataModels() != null) {
                            if (filtervideo) {
                                sortData(response.body().getSquadWeightSheetSetsDataModels());
                            } else {
                                lstWeightdata = response.body().getSquadWeightSheetSetsDataModels();
                                loadOuterAdapter();
                            }
                        } else {
                            progressDialogRv.dismiss();
                            Util.showToast(getActivity(), "Something went wrong");
                        }
                        // This toast follows the response even on the error path; every call in
                        // this class passes false.
                        if (showSavedToast) {
                            Util.showToast(getActivity(), "Saved successfully 5");
                        }
                    }

                    @Override
                    public void onFailure(Call<WeightSheetGetModel> call, Throwable t) {
                        t.printStackTrace();
                        progressDialogRv.dismiss();
                        Util.showToast(getActivity(), "Something went wrong");
                        Log.e("print fail-->", "14?");
                    }
                });
            }
        };
        Handler myHandler = new Handler(Looper.getMainLooper());
        myHandler.post(myRunnable);


    }

    /**
     * Narrows a loaded sheet to the entries matching name. Circuit entries are checked in order. A
     * circuit whose own name matches is kept whole and the scan stops; otherwise its exercises are
     * searched, and the first exercise with that name is kept as the circuit's only exercise
     * before the scan stops. Matching single-exercise entries are all kept while the scan goes on.
     * For example, with name Squat and a first entry of circuit A holding Lunge, Squat and Row,
     * the result is circuit A holding only Squat.
     */
    private void sortData(List<WeightSheetGetModel.SquadWeightSheetSetsDataModel> lstWeightdataBkp) {
        Log.e("print ex id cid", veid + "??" + vcid + "??" + name);
        lstWeightdata = new ArrayList<>();
        for (int p = 0; p < lstWeightdataBkp.size(); p++) {
            if (lstWeightdataBkp.get(p).getCircuitId() != null) {
                if (lstWeightdataBkp.get(p).getCircuitName().equals(name)) {
                    lstWeightdata.add(lstWeightdataBkp.get(p));
                    Log.e("first match", "1");
                    break;
                } else {
                    boolean outerChk = false;
                    for (int j = 0; j < lstWeightdataBkp.get(p).getWeightSheetCircuitModels().size(); j++) {
                        if (lstWeightdataBkp.get(p).getWeightSheetCircuitModels().get(j).getExerciseName().equals(name)) {
                            WeightSheetGetModel.WeightSheetCircuitModel matchData = lstWeightdataBkp.get(p).getWeightSheetCircuitModels().get(j);
                            lstWeightdata.add(lstWeightdataBkp.get(p));
                            lstWeightdata.get(0).getWeightSheetCircuitModels().clear();
                            lstWeightdata.get(0).getWeightSheetCircuitModels().add(matchData);
                            outerChk = true;
                            break;
                        }
                    }
                    if (outerChk) {
                        break;
                    }
                }

            } else {
                if (lstWeightdataBkp.get(p).getExerciseName().equals(name)) {
                    lstWeightdata.add(lstWeightdataBkp.get(p));
                }
            }
        }
        Log.e("print data size--", lstWeightdata.size() + "??");
        // When nothing matches, no adapter is bound, so no inner list lays out to dismiss the
        // loader, and it is dismissed here instead.
        if (lstWeightdata.size() > 0) {
            loadOuterAdapter();
        } else {
            Util.showToast(getActivity(), "No data found");
            if (progressDialogRv != null && progressDialogRv.isShowing()) {
                progressDialogRv.dismiss();
            }
        }
    }

    /**
     * Loads the custom workout's sheet through addGenerateSquadWeightSheet, sending the daily
     * request's fields plus the custom session id and the calendar date. Responses are handled as
     * in the daily load, except that lstWeightdata is set before filtering; sortData then replaces
     * it.
     */
    private void getWeightSessionApiForCustom(boolean showSavedToast) {

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                SharedPreference sharedPreference = new SharedPreference(getActivity());
                HashMap<String, Object> hmModel = new HashMap<>();
                hmModel.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));

                hmModel.put("DailySessionDate", SessionDate);
                hmModel.put("Key", Util.KEY_ABBBC);
                hmModel.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
                hmModel.put("ExerciseSessionId", exerciseId);
                hmModel.put("UserWorkoutSessionId", exerciseIdCustom);
                hmModel.put("WorkoutDate", CalDate);
                SessionServiceImpl serviceSessionMain = new SessionServiceImpl(getActivity());
                Call<WeightSheetGetModel> sessionCall = serviceSessionMain.addGenerateSquadWeightSheet(hmModel);
                sessionCall.enqueue(new Callback<WeightSheetGetModel>() {
                    @Override
                    public void onResponse(Call<WeightSheetGetModel> call, Response<WeightSheetGetModel> response) {
                        if (response.body() != null && response.body().getSquadWeightSheetSetsDataModels() != null) {
                            lstWeightdata = response.body().getSquadWeightSheetSetsDataModels();
                            if (filtervideo) {
                                sortData(response.body().getSquadWeightSheetSetsDataModels());
                            } else {
                                loadOuterAdapter();
                            }
                        } else {
                            progressDialogRv.dismiss();
                            Util.showToast(getActivity(), "Something went wrong");
                        }
                        if (showSavedToast) {
                            Util.showToast(getActivity(), "Saved successfully");
                        }
                    }

                    @Override
                    public void onFailure(Call<WeightSheetGetModel> call, Throwable t) {
                        t.printStackTrace();
                        progressDialogRv.dismiss();
                        Util.showToast(getActivity(), "Something went wrong");
                        Log.e("print fail-->", "14?");
                    }
                });
            }
        };
        Handler myHandler = new Handler(Looper.getMainLooper());
        myHandler.post(myRunnable);
    }

    /**
     * Detaching the old adapter and binding a new one over the current lstWeightdata makes every
     * outer row rebuild its inner list from fresh data.
     */
    private void loadOuterAdapter() {
        mPrimaryRecyclerView.setAdapter(null);
        primaryAdapter = new PrimaryAdapter(lstWeightdata);
        mPrimaryRecyclerView.setAdapter(primaryAdapter);

    }

    /**
     * Sets up the host activity's toolbar. It hides the notification frame, filter, header text,
     * left back, help and calendar, shows the right back button, leaves imgCircleBack visible in
     * each subscription branch, and paints the bar white. The right back button opens
     * SessionOverviewFragment with the arguments this dialog received, so the host must be a
     * MainActivity.
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);


        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if (Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        } else if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")) {
            imgCircleBack.setVisibility(View.VISIBLE);
        } else {
            imgCircleBack.setVisibility(View.VISIBLE);
        }

        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new SessionOverviewFragment(), "SessionOverview", globalBundle);
            }
        });


    }

    /**
     * Shows a plain dialog titled with the session name, with one section per history entry. Each
     * row reuses the weight sheet set layout.
     */
    private void openHistoryDialog(ExerciseHistoryModel.SessionHistory sessionHistory) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_weight_history_dialog);
        RecyclerView rv_weight = (RecyclerView) dialog.findViewById(R.id.rv_weight);
        ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
        TextView txtName = (TextView) dialog.findViewById(R.id.txtName);
        txtName.setText(sessionHistory.getSessionName());
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        // one section per history date, listing the sets logged on that date
        class HistorySection extends StatelessSection {
            /**
             * Typed as List<?> because only the size of the set list is read.
             */
            private final List<?> sets;
            private final String date;

            HistorySection(List<?> sets, String date) {
                super(new SectionParameters.Builder(R.layout.adapter_weightsheet_secondary)
                        .headerResourceId(R.layout.adapter_header_weight_secondary)
                        .build());
                this.sets = sets;
                this.date = date;
            }

            @Override
            public int getContentItemsTotal() {
                return sets.size();
            }

            @Override
            public RecyclerView.ViewHolder getItemViewHolder(View view) {
                return new SecondaryViewHolder(view);
            }

            @Override
            public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
                SecondaryViewHolder itemHolder = (SecondaryViewHolder) holder;
                // Only the set number is bound, counted from 1; the other row views keep their
                // layout defaults.
                itemHolder.txtSetCount.setText("" + (position + 1));
            }

            @Override
            public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
                return new HeaderViewHolder(view);
            }

            @Override
            public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                headerHolder.txtHeader.setText(date);
            }
        }

        // Sections are added in the order the server returns the history entries.
        SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();
        for (int p = 0; p < sessionHistory.getSessionHistoryModels().size(); p++) {
            sectionAdapter.addSection(new HistorySection(sessionHistory.getSessionHistoryModels().get(p).getSets(), sessionHistory.getSessionHistoryModels().get(p).getDate()));

        }
        rv_weight.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_weight.setAdapter(sectionAdapter);

    }

    /**
     * Header holder shared by the history sections and the sheet sections. rlAdd is looked up here
     * but only the sheet header attaches a listener to it.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlAdd;
        final TextView txtHeader;

        HeaderViewHolder(View view) {
            super(view);
            txtHeader = (TextView) view.findViewById(R.id.txtHeader);
            rlAdd = (RelativeLayout) view.findViewById(R.id.rlAdd);
        }
    }

    /**
     * Asks the server for an exercise's past sessions. A success with entries opens
     * openHistoryDialog, a success with none shows a no-history alert, and Success false shows the
     * server's error message. A null body and a failed request only close the progress dialog.
     */
    private void historyApi(JSONObject rootJSON) {
        try {
            HashMap<String, Object> hmData = (HashMap<String, Object>) Util.jsonToMap(rootJSON);
            if (Util.checkConnection(getActivity())) {
                SessionServiceImpl serviceSessionMain = new SessionServiceImpl(getActivity());
                final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                Call<ExerciseHistoryModel> jsonObjectCall = serviceSessionMain.squadSessionHistory(hmData);
                jsonObjectCall.enqueue(new Callback<ExerciseHistoryModel>() {
                    @Override
                    public void onResponse(Call<ExerciseHistoryModel> call, Response<ExerciseHistoryModel> response) {
                        progressDialog.dismiss();
                        if (response.body() != null) {
                            Log.e("print history  success--", "fail");

                            if (response.body().getSuccess()) {
                                if (response.body().getSessionHistory().getSessionHistoryModels().size() > 0) {
                                    openHistoryDialog(response.body().getSessionHistory());
                                } else
                                    Util.showDialog(getActivity(), "Alert", "No history found", false);
                            } else
                                Util.showDialog(getActivity(), "Alert", response.body().getErrorMessage(), false);
                        }

                    }

                    @Override
                    public void onFailure(Call<ExerciseHistoryModel> call, Throwable t) {
                        progressDialog.dismiss();
                        Log.e("print history fail json--", "fail");

                    }
                });
            } else {
                Util.showToast(getActivity(), Util.networkMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("print root json--->", rootJSON.toString() + "?");

    }

    /**
     * Sends every set of one exercise, including the one just appended, with an empty
     * CircuitSetModels, through addDailyWeightsheetSets. On any response and on failure it reloads
     * the sheet, choosing the daily or custom load by exerciseIdCustom, with no toast either way.
     */
    private void addApiForExercise(List<WeightSheetGetModel.ExerciseSetsModel> lstExercise) {
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        Gson gson = new Gson();
        JSONObject rootJSON = new JSONObject();

        try {
            rootJSON.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            rootJSON.put("Key", Util.KEY_ABBBC);
            rootJSON.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            JSONArray jsonArray = new JSONArray();
            for (int x = 0; x < lstExercise.size(); x++) {
                Log.e("rank---", x + "??");
                String json = gson.toJson(lstExercise.get(x));
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    try {
                        // A set lacking SquadWeightSheetId is left out of the array, as in
                        // addTotalApi.
                        jsonObject.put("WeightSheetId", jsonObject.getInt("SquadWeightSheetId"));
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            rootJSON.put("ExerciseSetModels", jsonArray);
            rootJSON.put("CircuitSetModels", new JsonArray());

            HashMap<String, Object> hmData = (HashMap<String, Object>) Util.jsonToMap(rootJSON);
            if (Util.checkConnection(getActivity())) {
                SessionServiceImpl serviceSessionMain = new SessionServiceImpl(getActivity());
                final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                Call<JsonObject> jsonObjectCall = serviceSessionMain.addDailyWeightsheetSets(hmData);
                jsonObjectCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        progressDialog.dismiss();
                        Log.e("print res json--", response.body() + "?");

                        if (exerciseIdCustom.equals("")) {
                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    progressDialogRv = ProgressDialog.show(getActivity(), "", "Please Wait...");
                                }
                            };
                            Handler myHandler = new Handler(Looper.getMainLooper());
                            myHandler.post(myRunnable);
                            getWeightSessionApi(false);
                        } else {
                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    progressDialogRv = ProgressDialog.show(getActivity(), "", "Please Wait...");
                                }
                            };
                            Handler myHandler = new Handler(Looper.getMainLooper());
                            myHandler.post(myRunnable);
                            getWeightSessionApiForCustom(false);
                        }


                        if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        progressDialog.dismiss();
                        Log.e("print fail add json--", "fail");
                        if (exerciseIdCustom.equals("")) {
                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    progressDialogRv = ProgressDialog.show(getActivity(), "", "Please Wait...");
                                }
                            };
                            Handler myHandler = new Handler(Looper.getMainLooper());
                            myHandler.post(myRunnable);
                            getWeightSessionApi(false);
                        } else {
                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    progressDialogRv = ProgressDialog.show(getActivity(), "", "Please Wait...");
                                }
                            };
                            Handler myHandler = new Handler(Looper.getMainLooper());
                            myHandler.post(myRunnable);
                            getWeightSessionApiForCustom(false);
                        }
                    }

                });
            } else {
                Util.showToast(getActivity(), Util.networkMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("print root json--->", rootJSON.toString() + "?");
    }

    /**
     * Sends every set of one circuit exercise, including the new one, with an empty
     * ExerciseSetModels; the endpoint follows exerciseIdCustom. Success and failure both reload
     * the sheet, with no toast.
     */
    private void addApi(List<WeightSheetGetModel.CircuitSetsModel> lstInnerWeight) {
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        Gson gson = new Gson();
        JSONObject rootJSON = new JSONObject();

        try {
            rootJSON.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            rootJSON.put("Key", Util.KEY_ABBBC);
            rootJSON.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            JSONArray jsonArray = new JSONArray();
            for (int x = 0; x < lstInnerWeight.size(); x++) {
                Log.e("rank---", x + "??");
                String json = gson.toJson(lstInnerWeight.get(x));
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    try {
                        // A set lacking SquadWeightSheetCircuitId is left out of the array while
                        // the others are still sent.
                        jsonObject.put("WeightSheetCircuitId", jsonObject.getInt("SquadWeightSheetCircuitId"));
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            rootJSON.put("ExerciseSetModels", new JsonArray());
            rootJSON.put("CircuitSetModels", jsonArray);

            HashMap<String, Object> hmData = (HashMap<String, Object>) Util.jsonToMap(rootJSON);
            if (Util.checkConnection(getActivity())) {
                SessionServiceImpl serviceSessionMain = new SessionServiceImpl(getActivity());
                final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                Call<JsonObject> jsonObjectCall;
                if (exerciseIdCustom.equals(""))
                    jsonObjectCall = serviceSessionMain.addDailyWeightsheetSets(hmData);
                else
                    jsonObjectCall = serviceSessionMain.addDailyWeightsheetSetsForCustom(hmData);
                jsonObjectCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        progressDialog.dismiss();
                        Log.e("print res json--", response.body() + "?");

                        if (exerciseIdCustom.equals("")) {


                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    progressDialogRv = ProgressDialog.show(getActivity(), "", "Please Wait...");
                                }
                            };
                            Handler myHandler = new Handler(Looper.getMainLooper());
                            myHandler.post(myRunnable);
                            getWeightSessionApi(false);
                        } else {
                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    progressDialogRv = ProgressDialog.show(getActivity(), "", "Please Wait...");
                                }
                            };
                            Handler myHandler = new Handler(Looper.getMainLooper());
                            myHandler.post(myRunnable);
                            getWeightSessionApiForCustom(false);
                        }
                        if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        progressDialog.dismiss();
                        Log.e("print fail json--", "fail");
                        if (exerciseIdCustom.equals("")) {
                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    progressDialogRv = ProgressDialog.show(getActivity(), "", "Please Wait...");
                                }
                            };
                            Handler myHandler = new Handler(Looper.getMainLooper());
                            myHandler.post(myRunnable);
                            getWeightSessionApi(false);
                        } else {
                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    progressDialogRv = ProgressDialog.show(getActivity(), "", "Please Wait...");
                                }
                            };
                            Handler myHandler = new Handler(Looper.getMainLooper());
                            myHandler.post(myRunnable);
                            getWeightSessionApiForCustom(false);
                        }
                    }

                });
            } else {
                Util.showToast(getActivity(), Util.networkMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("print root json--->", rootJSON.toString() + "?");

    }

    /**
     * Deletes one set and then reloads the sheet. A success response shows the saved toast, an
     * error or a failure the error toast, and each reloads.
     */
    private void deleteApi(JSONObject rootJSON) {
        try {

            // The body comes from a row's delete handler: SetNo plus either a sheet id or a
            // circuit id, with the other one set to 0.
            HashMap<String, Object> hmData = (HashMap<String, Object>) Util.jsonToMap(rootJSON);
            if (Util.checkConnection(getActivity())) {
                SessionServiceImpl serviceSessionMain = new SessionServiceImpl(getActivity());
                final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                Call<JsonObject> jsonObjectCall;
                // The delete endpoint follows exerciseIdCustom, matching the endpoint that loaded
                // the sheet.
                if (exerciseIdCustom.equals(""))
                    jsonObjectCall = serviceSessionMain.deleteDailySquadSet(hmData);
                else
                    jsonObjectCall = serviceSessionMain.deleteDailySquadSetForCustom(hmData);
                jsonObjectCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        progressDialog.dismiss();
                        Util.showToast(getActivity(), response.body() != null && response.body().get("Success").getAsBoolean() ? "Saved Successfully" : "Something went wrong");
                        if (exerciseIdCustom.equals("")) {
                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    progressDialogRv = ProgressDialog.show(getActivity(), "", "Please Wait...");
                                }
                            };
                            Handler myHandler = new Handler(Looper.getMainLooper());
                            myHandler.post(myRunnable);
                            getWeightSessionApi(false);
                        } else {
                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    progressDialogRv = ProgressDialog.show(getActivity(), "", "Please Wait...");
                                }
                            };
                            Handler myHandler = new Handler(Looper.getMainLooper());
                            myHandler.post(myRunnable);
                            getWeightSessionApiForCustom(false);
                        }
                        if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        progressDialog.dismiss();
                        Log.e("print del fail json--", "fail");
                        Util.showToast(getActivity(), "Something went wrong");

                        if (exerciseIdCustom.equals("")) {
                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    progressDialogRv = ProgressDialog.show(getActivity(), "", "Please Wait...");
                                }
                            };
                            Handler myHandler = new Handler(Looper.getMainLooper());
                            myHandler.post(myRunnable);
                            getWeightSessionApi(false);
                        } else {
                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    progressDialogRv = ProgressDialog.show(getActivity(), "", "Please Wait...");
                                }
                            };
                            Handler myHandler = new Handler(Looper.getMainLooper());
                            myHandler.post(myRunnable);
                            getWeightSessionApiForCustom(false);
                        }
                    }

                });
            } else {
                Util.showToast(getActivity(), Util.networkMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("print root json--->", rootJSON.toString() + "?");

    }

    /**
     * Fetches one exercise's detail and shows its name and first photo in a dialog, with the video
     * area and side arrows hidden. The session id is sent as the stored text, not parsed to a
     * number. A null body shows nothing, and a failure only closes the progress dialog.
     */
    private void showIndividualImage(Integer exerciseId) {
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        HashMap<String, Object> hashReq = new HashMap<>();
        hashReq.put("ExerciseId", exerciseId);
        hashReq.put("Key", Util.KEY_ABBBC);
        hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));

        SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
        Call<ShowIndividualVideoModel> serverCall = sessionService.getIndividualVideo(hashReq);

        serverCall.enqueue(new Callback<ShowIndividualVideoModel>() {
            @Override
            public void onResponse(Call<ShowIndividualVideoModel> call, final Response<ShowIndividualVideoModel> response) {
                progressDialog.dismiss();

                if (response.body() != null) {
                    final Dialog individualVideoDialog = new Dialog(getActivity(), R.style.DialogTheme);
                    individualVideoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    individualVideoDialog.setContentView(R.layout.dialog_showindividualvideo);

                    ImageView imgCancel = (ImageView) individualVideoDialog.findViewById(R.id.imgCancel);
                    ImageView imgExercise = (ImageView) individualVideoDialog.findViewById(R.id.imgExercise);
                    ImageView imgDemo = (ImageView) individualVideoDialog.findViewById(R.id.imgDemo);
                    TextView txtExerciseName = (TextView) individualVideoDialog.findViewById(R.id.txtExerciseName);
                    RelativeLayout rlLeftBack = (RelativeLayout) individualVideoDialog.findViewById(R.id.rlLeftBack);
                    RelativeLayout rlVideo = (RelativeLayout) individualVideoDialog.findViewById(R.id.rlVideo);
                    RelativeLayout rlRightBack = (RelativeLayout) individualVideoDialog.findViewById(R.id.rlRightBack);
                    VideoView vidExercise = (VideoView) individualVideoDialog.findViewById(R.id.vidExercise);

                    LinearLayout llEquipment = (LinearLayout) individualVideoDialog.findViewById(R.id.llEquipment);
                    LinearLayout llDynamicEquipment = (LinearLayout) individualVideoDialog.findViewById(R.id.llDynamicEquipment);
                    LinearLayout llEquipmentAlt = (LinearLayout) individualVideoDialog.findViewById(R.id.llEquipmentAlt);
                    LinearLayout llDynamicEquipmentAlt = (LinearLayout) individualVideoDialog.findViewById(R.id.llDynamicEquipmentAlt);

                    imgCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            individualVideoDialog.dismiss();
                        }
                    });

                    txtExerciseName.setText(response.body().getExerciseDetail().getExerciseName());

                    rlRightBack.setVisibility(View.INVISIBLE);
                    rlLeftBack.setVisibility(View.INVISIBLE);
                    // Playback is stopped and the video area removed, so only the still image
                    // appears.
                    vidExercise.stopPlayback();
                    rlVideo.setVisibility(View.GONE);
                    imgExercise.setVisibility(View.VISIBLE);
                    if (response.body().getExerciseDetail().getPhotos().size() > 0) {
                        // Glide shows a half-size thumbnail first, keeps both the source and the
                        // result on disk, and shows the placeholder while loading and on error.
                        // With no photos, the image view keeps its layout default.
                        Glide.with(getActivity())
                                .load(response.body().getExerciseDetail().getPhotos().get(0))
                                .thumbnail(0.5f)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.ic_picture)
                                .error(R.drawable.ic_picture)
                                .into(imgExercise);
                    }
                    individualVideoDialog.show();
                }
            }

            @Override
            public void onFailure(Call<ShowIndividualVideoModel> call, Throwable t) {

                progressDialog.dismiss();
            }
        });
    }

    /**
     * Outer row: a circuit name bar or a plain divider, above a nested RecyclerView whose sections
     * are the entry's exercises.
     */
    private class PrimaryViewHolder extends RecyclerView.ViewHolder {
        private TextView txtCircuitName;
        private RelativeLayout rlText;
        private View viewLine;

        private RecyclerView mSecondaryRecyclerView;

        public PrimaryViewHolder(View itemView) {
            super(itemView);
            txtCircuitName = (TextView) itemView.findViewById(R.id.txtCircuitName);

            mSecondaryRecyclerView = (RecyclerView) itemView.findViewById(R.id.secondary_recycler_view);

            rlText = (RelativeLayout) itemView.findViewById(R.id.rlText);
            viewLine = itemView.findViewById(R.id.viewLine);


        }

        /**
         * Rebuilds the nested list on every bind with a fresh layout manager and a fresh
         * SectionedRecyclerViewAdapter, so no section state survives rebinding. A circuit entry
         * gets one section per exercise that has sets; a single exercise gets one section if it
         * has sets.
         */
        public void bindViews(final int position) {

            // A non-null circuit id marks a circuit entry and shows its name bar; otherwise the
            // entry is one exercise and only the divider shows.
            if (lstWeightdata.get(position).getCircuitId() != null) {
                rlText.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.GONE);
                txtCircuitName.setText(lstWeightdata.get(position).getCircuitName());
            } else {
                rlText.setVisibility(View.GONE);
                viewLine.setVisibility(View.VISIBLE);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            mSecondaryRecyclerView.requestLayout();
            // The old adapter is removed first, so a row whose entry attaches nothing shows an
            // empty list rather than the previous entry's sets.
            mSecondaryRecyclerView.setAdapter(null);
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    super.onLayoutChildren(recycler, state);
                    int firstVisibleItemPosition = findFirstVisibleItemPosition();
                    // once the nested list has laid out its rows, the loading dialog can go
                    if (firstVisibleItemPosition != 0 && firstVisibleItemPosition == -1) {
                    } else {
                        if (progressDialogRv != null && progressDialogRv.isShowing()) {
                            progressDialogRv.dismiss();
                        }

                    }
                }
            };

            mSecondaryRecyclerView.setLayoutManager(layoutManager);

            SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();
            if (lstWeightdata.get(position).getCircuitId() != null) {
                if (lstWeightdata.get(position).getWeightSheetCircuitModels() != null) {
                    for (int x = 0; x < lstWeightdata.get(position).getWeightSheetCircuitModels().size(); x++) {
                        // The first and last outer rows get no sections unless filtervideo is set.
                        // For example, with five entries unfiltered, rows 0 and 4 show only their
                        // name bar or divider, while rows 1 to 3 show their sets.
                        if (position == 0 || position == lstWeightdata.size() - 1) {
                            if (!filtervideo) {
                                continue;
                            }
                            // Exercises with a null or empty set list get no section.
                            if (lstWeightdata.get(position).getWeightSheetCircuitModels().get(x).getCircuitSetsModels() != null &&
                                    lstWeightdata.get(position).getWeightSheetCircuitModels().get(x).getCircuitSetsModels().size() > 0) {
                                // The circuit constructor receives the exercise's sets, the outer
                                // and inner indexes used later to write an added set back, and the
                                // values for its header, recommended count and superset label.
                                sectionAdapter.addSection(new SecondaryAdapter(lstWeightdata.get(position).getWeightSheetCircuitModels().get(x).getCircuitSetsModels(), position, lstWeightdata.get(position).getWeightSheetCircuitModels().get(x).getExerciseName(), lstWeightdata.get(position).getWeightSheetCircuitModels().get(x).getSetCount(), lstWeightdata.get(position).getWeightSheetCircuitModels().get(x).getIsSuperset(), lstWeightdata.get(position).getWeightSheetCircuitModels().get(x).getSuperSetPosition(), lstWeightdata.get(position).getWeightSheetCircuitModels().get(x), x));

                            }
                        } else {
                            if (lstWeightdata.get(position).getWeightSheetCircuitModels().get(x).getCircuitSetsModels() != null &&
                                    lstWeightdata.get(position).getWeightSheetCircuitModels().get(x).getCircuitSetsModels().size() > 0) {
                                sectionAdapter.addSection(new SecondaryAdapter(lstWeightdata.get(position).getWeightSheetCircuitModels().get(x).getCircuitSetsModels(), position, lstWeightdata.get(position).getWeightSheetCircuitModels().get(x).getExerciseName(), lstWeightdata.get(position).getWeightSheetCircuitModels().get(x).getSetCount(), lstWeightdata.get(position).getWeightSheetCircuitModels().get(x).getIsSuperset(), lstWeightdata.get(position).getWeightSheetCircuitModels().get(x).getSuperSetPosition(), lstWeightdata.get(position).getWeightSheetCircuitModels().get(x), x));

                            }
                        }
                        // Setting the adapter inside the loop attaches it as soon as any exercise
                        // is visited, even when no section was added. With a null or empty
                        // exercise list, or when every pass skips, the nested list keeps the null
                        // adapter.
                        mSecondaryRecyclerView.setAdapter(sectionAdapter);
                    }
                }
            } else {
                // The single-pass loop gives the one-exercise case the same skip-or-add shape as
                // the circuit case; a skipped first or last row never reaches setAdapter.
                for (int x = 0; x < 1; x++) {
                    if (position == 0 || position == lstWeightdata.size() - 1) {
                        if (!filtervideo) {
                            continue;
                        }
                        if (lstWeightdata.get(position).getExerciseSetsModels() != null &&
                                lstWeightdata.get(position).getExerciseSetsModels().size() > 0) {
                            sectionAdapter.addSection(new SecondaryAdapter(lstWeightdata.get(position).getExerciseName(), lstWeightdata.get(position).getExerciseSetsModels(), lstWeightdata.get(position).getSetCount(), lstWeightdata.get(position).getIsSuperset(), lstWeightdata.get(position).getSuperSetPosition(), lstWeightdata.get(position), position));

                        }
                    } else {
                        if (lstWeightdata.get(position).getExerciseSetsModels() != null &&
                                lstWeightdata.get(position).getExerciseSetsModels().size() > 0) {
                            sectionAdapter.addSection(new SecondaryAdapter(lstWeightdata.get(position).getExerciseName(), lstWeightdata.get(position).getExerciseSetsModels(), lstWeightdata.get(position).getSetCount(), lstWeightdata.get(position).getIsSuperset(), lstWeightdata.get(position).getSuperSetPosition(), lstWeightdata.get(position), position));

                        }
                    }
                    mSecondaryRecyclerView.setAdapter(sectionAdapter);
                }
            }
        }
    }


    /**
     * One section of the nested list: an exercise header and one row per set. It works on either a
     * single exercise's set list or one circuit exercise's set list, chosen by isCircuit. Its row
     * handlers edit those lists in place, queue edits, add sets, delete sets and open the history.
     */
    private class SecondaryAdapter extends StatelessSection {
        private String[] mMovies;
        String exerciseName = "";
        int setCount = 0;
        /**
         * isSuperset and sPosition decide the superset label on the last row, which shows only
         * when isSuperset is 1 and sPosition is -1.
         */
        int sPosition = 0, isSuperset = 0;
        private boolean isCircuit = false;
        List<WeightSheetGetModel.ExerciseSetsModel> lstExercise;
        WeightSheetGetModel.SquadWeightSheetSetsDataModel lstExerciseOuter;
        List<WeightSheetGetModel.CircuitSetsModel> lstInnerWeight;
        /**
         * outerIndex is the entry's position in lstWeightdata; innerIndex is the exercise's
         * position within that circuit. Both are used to put an enlarged set list back after an
         * add.
         */
        private int outerIndex;
        private int innerIndex;
        WeightSheetGetModel.WeightSheetCircuitModel weightSheetCircuitModel;

        /**
         * Constructor for a single-exercise section. The Integer arguments are unboxed into int
         * fields, so a null set count, superset flag or superset position throws
         * NullPointerException here.
         */
        public SecondaryAdapter(String exerciseName, List<WeightSheetGetModel.ExerciseSetsModel> exerciseSetsModels, Integer setCount, Integer isSuperset, Integer superSetPosition, WeightSheetGetModel.SquadWeightSheetSetsDataModel weightSheetCircuitModel, int position) {
            super(new SectionParameters.Builder(R.layout.adapter_weightsheet_secondary)
                    .headerResourceId(R.layout.adapter_header_weight_secondary)
                    .build());
            this.exerciseName = exerciseName;
            this.lstExercise = exerciseSetsModels;
            this.isCircuit = false;
            this.setCount = setCount;
            this.isSuperset = isSuperset;
            this.sPosition = superSetPosition;
            this.lstExerciseOuter = weightSheetCircuitModel;
            this.outerIndex = position;
        }

        /**
         * Constructor for a circuit-exercise section; its Integer arguments are unboxed the same
         * way, so none may be null.
         */
        public SecondaryAdapter(List<WeightSheetGetModel.CircuitSetsModel> lstInnerWeight, int outerIndex, String exerciseName, Integer setCount, Integer isSuperset, Integer sPosition, WeightSheetGetModel.WeightSheetCircuitModel weightSheetCircuitModel, int innerIndex) {


            super(new SectionParameters.Builder(R.layout.adapter_weightsheet_secondary)
                    .headerResourceId(R.layout.adapter_header_weight_secondary)
                    .build());

            this.lstInnerWeight = lstInnerWeight;
            this.outerIndex = outerIndex;
            this.exerciseName = exerciseName;
            this.setCount = setCount;
            this.isSuperset = isSuperset;
            this.sPosition = sPosition;
            this.weightSheetCircuitModel = weightSheetCircuitModel;
            this.innerIndex = innerIndex;
            isCircuit = true;

        }

        @Override
        public int getContentItemsTotal() {
            // The row count is the size of whichever list the constructor filled.
            return isCircuit ? lstInnerWeight.size() : lstExercise.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new SecondaryViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final SecondaryViewHolder itemHolder = (SecondaryViewHolder) holder;
            if (isCircuit) {
                // Only the last set shows the separator and, when the superset rule holds, the
                // superset label.
                if (position == lstInnerWeight.size() - 1) {
                    itemHolder.llSep.setVisibility(View.VISIBLE);
                    if (isSuperset == 1 && sPosition == -1)
                        itemHolder.txtSuper.setVisibility(View.VISIBLE);
                    else
                        itemHolder.txtSuper.setVisibility(View.GONE);
                } else {
                    itemHolder.llSep.setVisibility(View.GONE);
                }
                itemHolder.txtSetCount.setText("" + (position + 1));
                itemHolder.txtRepsGoalVal.setText(lstInnerWeight.get(position).getRep());
                // A rep goal of null or 0 shows an empty field, so a newly added set's 0 appears
                // blank.
                if(lstInnerWeight.get(position).getRepGoal() == null || lstInnerWeight.get(position).getRepGoal() == 0) {
                    itemHolder.edtReps.setText("");
                } else {
                    itemHolder.edtReps.setText("" + lstInnerWeight.get(position).getRepGoal());
                }
                itemHolder.txtRecomend.setText("Recommended Sets: " + setCount);

                // unitp 0 or 1 shows the stored kg value; any other value, including none stored,
                // converts the value to pounds for display. The stored weight must parse as a
                // double, and 0 leaves the field showing only the unit as hint. For example, "50"
                // shows 50.00 in kg mode and 110.23 in pound mode (50 × 2.2046226218).
                if (sharedPreference.read("unitp", "").equals("0") || sharedPreference.read("unitp", "").equals("1")) {
                    if (Double.parseDouble(lstInnerWeight.get(position).getWeight()) == 0.0) {
                        itemHolder.edtWeight.setHint("kg");
                    } else {
                        String setText = lstInnerWeight.get(position).getWeight();
                        double kg = Double.parseDouble(setText);
                        itemHolder.edtWeight.setText(String.format("%.2f", kg));

                    }
                } else {
                    if (Double.parseDouble(lstInnerWeight.get(position).getWeight()) == 0.0) {
                        itemHolder.edtWeight.setHint("lb");
                    } else {
                        double kg = Double.parseDouble(lstInnerWeight.get(position).getWeight());
                        double pound = kg * 2.2046226218;
                        itemHolder.edtWeight.setText(String.format("%.2f", pound));
                    }
                }
            } else {

                // Same binding as the circuit branch, read from the single exercise's sets.
                if (position == lstExercise.size() - 1) {
                    itemHolder.llSep.setVisibility(View.VISIBLE);
                    if (isSuperset == 1 && sPosition == -1)
                        itemHolder.txtSuper.setVisibility(View.VISIBLE);
                    else
                        itemHolder.txtSuper.setVisibility(View.GONE);
                } else {
                    itemHolder.llSep.setVisibility(View.GONE);
                }

                itemHolder.txtSetCount.setText("" + (position + 1));
                itemHolder.txtRepsGoalVal.setText(lstExercise.get(position).getRep());
                if(lstExercise.get(position).getRepGoal() == null || lstExercise.get(position).getRepGoal() == 0) {
                    itemHolder.edtReps.setText("");
                } else {
                    itemHolder.edtReps.setText("" + lstExercise.get(position).getRepGoal());
                }
                itemHolder.txtRecomend.setText("Recommended Sets: " + setCount);

                if (sharedPreference.read("unitp", "").equals("0") || sharedPreference.read("unitp", "").equals("1")) {
                    if (Double.parseDouble(lstExercise.get(position).getWeight()) == 0.0) {
                        itemHolder.edtWeight.setHint("kg");
                    } else {
                        String setText = lstExercise.get(position).getWeight();
                        double kg = Double.parseDouble(setText);
                        itemHolder.edtWeight.setText(String.format("%.2f", kg));

                    }
                } else {
                    if (Double.parseDouble(lstExercise.get(position).getWeight()) == 0.0) {
                        itemHolder.edtWeight.setHint("lb");
                    } else {
                        double kg = Double.parseDouble(lstExercise.get(position).getWeight());
                        double pound = kg * 2.2046226218;
                        itemHolder.edtWeight.setText(String.format("%.2f", pound));
                    }
                }
            }

            //add button
            itemHolder.rlAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgSave.setVisibility(View.VISIBLE);
                    // The new set takes the tapped row's SetNo plus one, starts at weight 0.0 and
                    // rep goal 0 with DefaultSet false, and takes its rep text from the exercise's
                    // rep goal and rest comment. For example, tapping add on set 3 appends a set 4
                    // to the end of the list, whatever its length.
                    if (isCircuit) {
                        WeightSheetGetModel model = new WeightSheetGetModel();
                        WeightSheetGetModel.CircuitSetsModel circuitSetsModel =
                                model.new CircuitSetsModel();

                        circuitSetsModel.setSquadWeightSheetCircuitId(weightSheetCircuitModel.getId());
                        circuitSetsModel.setSetNo(lstInnerWeight.get(position).getSetNo() + 1);
                        circuitSetsModel.setWeight("0" + "." + "0");
                        circuitSetsModel.setRepGoal(0);
                        circuitSetsModel.setDefaultSet(false);
                        circuitSetsModel.setRep(weightSheetCircuitModel.getRepGoal()
                                + " " + weightSheetCircuitModel.getRestComment());

                        // The set is appended to the section's list, and that list is put back
                        // into the loaded sheet, so the list sent to the server holds it.
                        lstInnerWeight.add(circuitSetsModel);   //add new set in list.
                        lstWeightdata.get(outerIndex).getWeightSheetCircuitModels().
                                get(innerIndex).setCircuitSetsModels(lstInnerWeight);
                        // With nothing queued, the circuit's sets go straight to addApi. Otherwise
                        // the queue is saved first, and addApi runs from that save's success
                        // callback with the stored list.
                        if(lstInnerWeightGlobal.size()<=0 && lstExerciseGlobal.size()<=0) {
                            addApi(lstInnerWeight);
                        }else{
                            isAddModeCircuit=true;
                            lstInnerWeightGlobalforAddDell=lstInnerWeight;
                            addTotalApi();
                        }

                    } else {
                        WeightSheetGetModel model = new WeightSheetGetModel();
                        WeightSheetGetModel.ExerciseSetsModel exerciseSetsModel =
                                model.new ExerciseSetsModel();

                        exerciseSetsModel.setSquadWeightSheetId(lstExerciseOuter.getId());
                        Log.e("print set no--", "" + (lstExerciseOuter.getExerciseSetsModels().size() + 1) + "?");
                        exerciseSetsModel.setSetNo(lstExercise.get(position).getSetNo() + 1);
                        exerciseSetsModel.setWeight("0" + "." + "0");
                        exerciseSetsModel.setRepGoal(0);
                        exerciseSetsModel.setDefaultSet(false);
                        exerciseSetsModel.setRep(lstExerciseOuter.getRepGoal()
                                + " " + lstExerciseOuter.getRestComment());

                        lstExercise.add(exerciseSetsModel);   //add new set in list.
                        lstWeightdata.get(outerIndex).setExerciseSetsModels(lstExercise);
                        addMode = true;
                        // Same choice for a single exercise: send now through addApiForExercise,
                        // or save the queue first and send the stored list from its callback.
                        if(lstInnerWeightGlobal.size()<=0 && lstExerciseGlobal.size()<=0) {
                            addApiForExercise(lstExercise);
                        }else{
                            isAddModeExercise=true;
                            lstExerciseGlobalforAddDell=lstExercise;
                            addTotalApi();
                        }

                    }


                }
            });
            itemHolder.edtReps.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Enter or the Done action with non-empty text records the value.
                    // Integer.parseInt needs whole-number text, so the field must hold digits
                    // only.
                    if (((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) && !itemHolder.edtReps.getText().toString().equals("")) {
                        imgSave.setVisibility(View.VISIBLE);
                        if (isCircuit) {

                            lstInnerWeight.get(position).setRepGoal(Integer.parseInt(itemHolder.edtReps.getText().toString()));
                            // The rep goal is written into the row's own set object, then the
                            // queue is searched for the same circuit id and SetNo. A hit is
                            // updated; a miss appends this same set object, so one set never
                            // appears twice in the queue.
                            boolean match = false;
                            for (int z = 0; z < lstInnerWeightGlobal.size(); z++) {
                                if (lstInnerWeight.get(position).getSquadWeightSheetCircuitId() == lstInnerWeightGlobal.get(z).getSquadWeightSheetCircuitId() && lstInnerWeight.get(position).getSetNo() == lstInnerWeightGlobal.get(z).getSetNo()) {
                                    lstInnerWeightGlobal.get(z).setRepGoal(Integer.parseInt(itemHolder.edtReps.getText().toString()));
                                    match = true;
                                    break;
                                }
                            }

                            if (!match)
                                lstInnerWeightGlobal.add(lstInnerWeight.get(position));
                        } else {
                            lstExercise.get(position).setRepGoal(Integer.parseInt(itemHolder.edtReps.getText().toString()));
                            boolean match = false;
                            for (int z = 0; z < lstExerciseGlobal.size(); z++) {
                                if (lstExercise.get(position).getSquadWeightSheetId() == lstExerciseGlobal.get(z).getSquadWeightSheetId() && lstExercise.get(position).getSetNo() == lstExerciseGlobal.get(z).getSetNo()) {
                                    lstExerciseGlobal.get(z).setRepGoal(Integer.parseInt(itemHolder.edtReps.getText().toString()));
                                    match = true;
                                    break;
                                }
                            }

                            if (!match)
                                lstExerciseGlobal.add(lstExercise.get(position));
                        }
                        // Returning false leaves the event unconsumed, so the editor's default
                        // action still runs.
                        return false;
                    }
                    return false;
                }
            });
            itemHolder.edtWeight.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Weight input is taken as pounds only when unitp is 2, and is converted to kg
                    // before storing. For example, 100 typed in pound mode is stored as about
                    // 45.359. The value is kept as the text form of a double.
                    if (((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) && !itemHolder.edtWeight.getText().toString().equals("")) {
                        imgSave.setVisibility(View.VISIBLE);
                        double weightInKg = 0;
                        if (sharedPreference.read("unitp", "").equals("2")) {
                            double pound = Double.parseDouble(itemHolder.edtWeight.getText().toString());
                            weightInKg = pound / 2.2046226218;
                        } else {
                            weightInKg = Double.parseDouble(itemHolder.edtWeight.getText().toString());
                        }
                        if (isCircuit) {
                            lstInnerWeight.get(position).setWeight("" + weightInKg);
                            boolean match = false;
                            for (int z = 0; z < lstInnerWeightGlobal.size(); z++) {
                                if (lstInnerWeight.get(position).getSquadWeightSheetCircuitId() == lstInnerWeightGlobal.get(z).getSquadWeightSheetCircuitId() && lstInnerWeight.get(position).getSetNo() == lstInnerWeightGlobal.get(z).getSetNo()) {
                                    lstInnerWeightGlobal.get(z).setWeight("" + weightInKg);
                                    match = true;
                                    break;
                                }
                            }

                            if (!match)
                                lstInnerWeightGlobal.add(lstInnerWeight.get(position));
                        } else {
                            lstExercise.get(position).setWeight("" + weightInKg);
                            boolean match = false;
                            for (int z = 0; z < lstExerciseGlobal.size(); z++) {
                                if (lstExercise.get(position).getSquadWeightSheetId() == lstExerciseGlobal.get(z).getSquadWeightSheetId() && lstExercise.get(position).getSetNo() == lstExerciseGlobal.get(z).getSetNo()) {
                                    lstExerciseGlobal.get(z).setWeight("" + weightInKg);
                                    match = true;
                                    break;
                                }
                            }

                            if (!match)
                                lstExerciseGlobal.add(lstExercise.get(position));
                        }
                        return false;
                    }
                    return false;
                }
            });

            // Losing focus records the weight the same way as the Done key. A value typed and
            // left, or moved off when edtDummy takes focus, is still queued.
            itemHolder.edtWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus && !itemHolder.edtWeight.getText().toString().equals("")) {
                        imgSave.setVisibility(View.VISIBLE);
                        double weightInKg = 0;
                        if (sharedPreference.read("unitp", "").equals("2")) {
                            double pound = Double.parseDouble(itemHolder.edtWeight.getText().toString());
                            weightInKg = pound / 2.2046226218;
                        } else {
                            weightInKg = Double.parseDouble(itemHolder.edtWeight.getText().toString());
                        }
                        if (isCircuit) {

                            lstInnerWeight.get(position).setWeight("" + weightInKg);
                            boolean match = false;
                            for (int z = 0; z < lstInnerWeightGlobal.size(); z++) {
                                if (lstInnerWeight.get(position).getSquadWeightSheetCircuitId() == lstInnerWeightGlobal.get(z).getSquadWeightSheetCircuitId() && lstInnerWeight.get(position).getSetNo() == lstInnerWeightGlobal.get(z).getSetNo()) {
                                    lstInnerWeightGlobal.get(z).setWeight("" + weightInKg);
                                    match = true;
                                    break;
                                }
                            }

                            if (!match)
                                lstInnerWeightGlobal.add(lstInnerWeight.get(position));
                        } else {
                            lstExercise.get(position).setWeight("" + weightInKg);
                            boolean match = false;
                            for (int z = 0; z < lstExerciseGlobal.size(); z++) {
                                // Here an exception from the comparison is printed and that queue
                                // entry skipped, so the search goes on to the next entry.
                                try {
                                    if (lstExercise.get(position).getSquadWeightSheetId() == lstExerciseGlobal.get(z).getSquadWeightSheetId() && lstExercise.get(position).getSetNo() == lstExerciseGlobal.get(z).getSetNo()) {
                                        lstExerciseGlobal.get(z).setWeight("" + weightInKg);
                                        match = true;
                                        break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (!match)
                                lstExerciseGlobal.add(lstExercise.get(position));
                        }
                    }
                }
            });

            // Reps are recorded on focus loss the same way as on the Done key, and the same
            // integer text rule applies.
            itemHolder.edtReps.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus && !itemHolder.edtReps.getText().toString().equals("")) {
                        imgSave.setVisibility(View.VISIBLE);
                        if (isCircuit) {
                            lstInnerWeight.get(position).setRepGoal(Integer.parseInt(itemHolder.edtReps.getText().toString()));
                            boolean match = false;
                            for (int z = 0; z < lstInnerWeightGlobal.size(); z++) {
                                if (lstInnerWeight.get(position).getSquadWeightSheetCircuitId() == lstInnerWeightGlobal.get(z).getSquadWeightSheetCircuitId() && lstInnerWeight.get(position).getSetNo() == lstInnerWeightGlobal.get(z).getSetNo()) {
                                    lstInnerWeightGlobal.get(z).setRepGoal(Integer.parseInt(itemHolder.edtReps.getText().toString()));
                                    match = true;
                                    break;
                                }
                            }

                            if (!match)
                                lstInnerWeightGlobal.add(lstInnerWeight.get(position));
                        } else {
                            lstExercise.get(position).setRepGoal(Integer.parseInt(itemHolder.edtReps.getText().toString()));
                            boolean match = false;
                            for (int z = 0; z < lstExerciseGlobal.size(); z++) {
                                if (lstExercise.get(position).getSquadWeightSheetId() == lstExerciseGlobal.get(z).getSquadWeightSheetId() && lstExercise.get(position).getSetNo() == lstExerciseGlobal.get(z).getSetNo()) {
                                    lstExerciseGlobal.get(z).setRepGoal(Integer.parseInt(itemHolder.edtReps.getText().toString()));
                                    match = true;
                                    break;
                                }
                            }

                            if (!match)
                                lstExerciseGlobal.add(lstExercise.get(position));
                        }

                    }
                }
            });

            // Builds the delete body for the tapped set. A circuit set sends SetNo, its circuit
            // id, SquadWeightSheetId 0 and the circuit exercise's ExerciseId. A single-exercise
            // set sends SetNo, its sheet id, circuit id 0 and the set's own id as ExerciseId.
            itemHolder.imgDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject jsonObject = new JSONObject();
                    if (isCircuit) {
                        try {
                            jsonObject.put("SetNo", lstInnerWeight.get(position).getSetNo());
                            jsonObject.put("SquadWeightSheetId", 0);
                            jsonObject.put("SquadWeightSheetCircuitId", lstInnerWeight.get(position).getSquadWeightSheetCircuitId());
                            jsonObject.put("ExerciseId", weightSheetCircuitModel.getExerciseId());
                            jsonObject.put("IsdeleteMultipleSets", false);
                            jsonObject.put("Key", Util.KEY_ABBBC);
                            jsonObject.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            jsonObject.put("SetNo", lstExercise.get(position).getSetNo());
                            jsonObject.put("SquadWeightSheetId", lstExercise.get(position).getSquadWeightSheetId());
                            jsonObject.put("SquadWeightSheetCircuitId", 0);
                            jsonObject.put("ExerciseId", lstExercise.get(position).getId());
                            jsonObject.put("IsdeleteMultipleSets", false);
                            jsonObject.put("Key", Util.KEY_ABBBC);
                            jsonObject.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    addMode = true;
                    // Focus moves off the edited row first, so its value is queued before the
                    // queue is checked.
                    edtDummy.requestFocus();
                    // With nothing queued the delete goes out at once. Otherwise the body waits in
                    // globalJson and isdelModeCircuit is set for either kind of set, so the save
                    // runs first and the delete follows from its success callback.
                    if( lstInnerWeightGlobal.size()<=0 && lstExerciseGlobal.size()<=0){
                        deleteApi(jsonObject);
                    }else{
                        globalJson=jsonObject;
                        isdelModeCircuit=true;
                        addTotalApi();
                    }

                }
            });




            // History is requested by exercise id, taken from the circuit exercise or from the
            // single-exercise entry.
            itemHolder.txtHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //history api
                    JSONObject jsonObject = new JSONObject();
                    try {
                        if (isCircuit) {
                            jsonObject.put("ExerciseId", weightSheetCircuitModel.getExerciseId());
                        } else {
                            jsonObject.put("ExerciseId", lstExerciseOuter.getExerciseId());
                        }
                        jsonObject.put("Key", Util.KEY_ABBBC);
                        jsonObject.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
                        jsonObject.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    historyApi(jsonObject);

                }
            });
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        /**
         * Circuit headers are pink and single-exercise headers blue. Tapping the name opens the
         * exercise image, unless filtervideo is on.
         */
        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {

            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            if (isCircuit)
                headerHolder.txtHeader.setTextColor(Color.parseColor("#FF00A5"));
            else
                headerHolder.txtHeader.setTextColor(Color.parseColor("#ff379bff"));
            headerHolder.txtHeader.setText(exerciseName);
            headerHolder.txtHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!filtervideo) {
                        if (isCircuit) {
                            showIndividualImage(weightSheetCircuitModel.getExerciseId());
                        } else {
                            showIndividualImage(lstExerciseOuter.getExerciseId());
                        }
                    }

                }
            });
            // The header's add area gets a listener that does nothing, so taps there have no
            // effect; sets are added from each row's own add area.
            headerHolder.rlAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Field initializers run after super(view) has set itemView, so these lookups find the row's
     * own views.
     */
    private class SecondaryViewHolder extends RecyclerView.ViewHolder {
        private View vwSep;
        private TextView txtSetCount = (TextView) itemView.findViewById(R.id.txtSetCount);
        private TextView txtRepsGoalVal = (TextView) itemView.findViewById(R.id.txtRepsGoalVal);
        private TextView txtHistory = (TextView) itemView.findViewById(R.id.txtHistory);
        private TextView txtRecomend = (TextView) itemView.findViewById(R.id.txtRecomend);
        private EditText edtWeight = (EditText) itemView.findViewById(R.id.edtWeight);
        private EditText edtReps = (EditText) itemView.findViewById(R.id.edtReps);
        private TextView txtSuper = (TextView) itemView.findViewById(R.id.txtSuper);
        private ImageView imgDel = (ImageView) itemView.findViewById(R.id.imgDel);
        private LinearLayout llSep = (LinearLayout) itemView.findViewById(R.id.llSep);
        private LinearLayout rlAdd = (LinearLayout) itemView.findViewById(R.id.rlAdd);

        public SecondaryViewHolder(View view) {
            super(view);
        }

        public void bindView(String name) {
        }
    }

    /**
     * getItemCount reads the fragment's lstWeightdata rather than the list passed in, and
     * bindViews reads the same field. The count therefore follows whatever list that field holds
     * when the RecyclerView lays out.
     */
    private class PrimaryAdapter extends RecyclerView.Adapter<PrimaryViewHolder> {
        List<WeightSheetGetModel.SquadWeightSheetSetsDataModel> lstWeight;

        public PrimaryAdapter(List<WeightSheetGetModel.SquadWeightSheetSetsDataModel> lstWeight) {
            this.lstWeight = lstWeight;
        }

        @Override
        public PrimaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_weightsheet_primary, parent, false);
            return new PrimaryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PrimaryViewHolder holder, int position) {
            holder.bindViews(position);
        }

        @Override
        public int getItemCount() {
            return lstWeightdata.size();
        }
    }
}
