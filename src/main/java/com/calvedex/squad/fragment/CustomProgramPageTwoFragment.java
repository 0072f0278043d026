/*
 * Shows the second page of custom-program setup, where the user picks one of five goals. On first
 * inflation it shows a progress dialog and chains two requests, checkStepUpNumber then
 * getSquadCurrentProgram. The option rows are built only once the second request returns a body,
 * with the user's current program pre-highlighted. Tapping a row highlights it, after a
 * confirmation when the "prun" preference is "true". Values 1 and 3 then open the fat-loss page;
 * any other value goes through saveSquadProgram, which may record setup step 3 via
 * updateProgramSetupStep before opening page three. The select flags and previous* view fields
 * hold the selection that the Next arrow reads.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.CustomProgramPageTwoModel;
import com.calvedex.squad.model.response.GetSquadCurrentProgram;
import com.calvedex.squad.model.response.SaveSquadProgram;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomProgramPageTwoFragment extends Fragment{

    /**
     * Root view, inflated once; a later onCreateView call returns this same instance with its
     * already-built rows and only reapplies the toolbar setup.
     */
    private View view;

    /**
     * The five goal options, in display order, with values 1 to 5; row index i shows
     * arrCustom.get(i), so index 0 is value 1 and index 2 is value 3.
     */
    ArrayList<CustomProgramPageTwoModel> arrCustom;
    LinearLayout llDynamic;
    ImageView imgNext,imgPrevious;
    private RelativeLayout rlSave;
    private RelativeLayout rlApply;
    RelativeLayout rlBackToExercise;
    LayoutInflater layoutInflater;
    /**
     * Arguments this fragment was created with; passed unchanged to page one and page three so
     * those pages see the same "stepNo" and other keys.
     */
    Bundle globalBundle;
    /**
     * True once any row is highlighted, either by a tap or by matching the server's current
     * program; the Next arrow refuses to move on while it is false.
     */
    boolean selectAny = false;
    /**
     * Set true only when row index 0 (value 1) is chosen; the Next arrow checks it before
     * selectFatAndTone to decide whether to open the fat-loss page.
     */
    boolean selectFat = false;
    /**
     * Set true only when row index 2 (value 3) is chosen; rows other than 0 and 2 leave both flags
     * as they were.
     */
    boolean selectFatAndTone = false;
    /**
     * Reassigned every time a new "Please wait" dialog is shown, so each dismiss() in a callback
     * acts on the most recent one.
     */
    private Dialog progressDialog;
    private FinisherServiceImpl finisherService;
    /**
     * Step number returned by the step-check request, -1 until it answers; saveSquadProgram
     * compares it with 0 to decide whether to record step 3.
     */
    Integer EXERCISE_STEP_NUMBER = -1;
    SharedPreference sharedPreference;
    SessionServiceImpl sessionService;
/**
 * Response of the current-program request, kept so funNavigation can read the saved program
 * outside the row click listeners.
 */
private Response<GetSquadCurrentProgram> globalResponse;
private int globalIndex = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hides the activity's horizontal tab strip when leaving, matching what onCreateView does on
     * entry.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("on pause hit","123");
        HorizontalScrollView horTab = (HorizontalScrollView) getActivity().findViewById(R.id.horTab);
        horTab.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view means the rows, listeners and network state already exist, so only the
        // shared toolbar, which other fragments may have changed, is set up again.
        if (view != null) {
            funToolBar();
        } else {
            view = inflater.inflate(R.layout.fragment_customprogramtwo_new, null);

            HorizontalScrollView horTab = (HorizontalScrollView) getActivity().findViewById(R.id.horTab);
            horTab.setVisibility(View.GONE);
            funToolBar();
            // Empties MainActivity's fragment list before this page starts adding navigation of
            // its own.
            clearPreviousCacheFragment();
            imgPrevious = (ImageView) view.findViewById(R.id.imgPrevious);
            imgNext = (ImageView) view.findViewById(R.id.imgNext);
            llDynamic = (LinearLayout) view.findViewById(R.id.llDynamic);
            rlSave = (RelativeLayout) view.findViewById(R.id.rlSave);
            rlApply = (RelativeLayout) view.findViewById(R.id.rlApply);
            rlBackToExercise = (RelativeLayout) view.findViewById(R.id.rlBackToExercise);
            // Kept in a field because the rows are inflated later inside the network callback,
            // after onCreateView has returned.
            layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            arrCustom = new ArrayList<>();
            sharedPreference = new SharedPreference(getActivity());
            sessionService = new SessionServiceImpl(getActivity());
            finisherService = new FinisherServiceImpl(getActivity());
            // The value of each option is what is sent as ProgramId and compared with the server's
            // current program id, so the order and values here must match the server's program
            // ids.
            CustomProgramPageTwoModel progrm1 = new CustomProgramPageTwoModel();
            progrm1.setName("Fat Loss");
            progrm1.setValue(1);
            arrCustom.add(progrm1);
            CustomProgramPageTwoModel progrm2 = new CustomProgramPageTwoModel();
            progrm2.setName("Muscle Gain");
            progrm2.setValue(2);
            arrCustom.add(progrm2);
            CustomProgramPageTwoModel progrm3 = new CustomProgramPageTwoModel();
            progrm3.setName("Fat Loss and Toning");
            progrm3.setValue(3);
            arrCustom.add(progrm3);
            CustomProgramPageTwoModel progrm4 = new CustomProgramPageTwoModel();
            progrm4.setName("Improve Health and Fitness");
            progrm4.setValue(4);
            arrCustom.add(progrm4);
            CustomProgramPageTwoModel progrm5 = new CustomProgramPageTwoModel();
            progrm5.setName("Post Pregnancy");
            progrm5.setValue(5);
            arrCustom.add(progrm5);
            ((MainActivity) getActivity()).setBoolExerciseNutritionSettings(true);
            // Shown before the request chain starts; every ending of checkStepUpNumber and
            // getSquadCurrentProgram dismisses it.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            // Starts the request chain; getSquadCurrentProgram is called from its success
            // callback, so the rows appear only after both requests have answered.
            checkStepUpNumber();
            if(getArguments()!=null){
                globalBundle= getArguments();
                // Both branches below make the back-to-exercise row visible, and the
                // EXERCISE_SETTINGS_FINISH check after this block overrides it either way.
                if(getArguments().containsKey("stepNo")){
                    if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                        rlBackToExercise.setVisibility(View.VISIBLE);
                    }else {
                        rlBackToExercise.setVisibility(View.VISIBLE);
                    }

                }
            }
            // Final visibility of the back-to-exercise row depends only on this stored flag being
            // exactly "TRUE"; any other value, including the empty default, hides it.
            if (sharedPreference.read("EXERCISE_SETTINGS_FINISH","").equals("TRUE")) {
                rlBackToExercise.setVisibility(View.VISIBLE);

            } else {

                rlBackToExercise.setVisibility(View.GONE);

            }
            // Leaves this flow for the first exercise-settings screen with no arguments.
            rlBackToExercise.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //load new exercise setting screen 1
                    ((MainActivity) getActivity()).loadFragment(new ExerciseSettingFragmentMain(), "ExerciseSettingFragmentMain", null);
                }
            });
            // Next arrow: continues with the highlighted choice without saving anything, unlike a
            // row tap, which saves values other than 1 and 3 first.
            imgNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: the server's program id was 3, so row index 2 was pre-highlighted,
                    // selectAny and selectFatAndTone are true, and Next opens the fat-loss page
                    // with SELECTEDVALUE 3.
                    if (selectAny) {
                        Bundle bundle = new Bundle();
                        // This bundle carries no WEIGHTLOSS key, whereas a row tap adds it when
                        // the server returned a saved program.
                        if (selectFat) {
                            bundle.putString("SELECTEDOPTION", "Fat Loss");
                            bundle.putString("CURRENTPROGRAMMODEL", currentModelJsonString);
                            bundle.putInt("SELECTEDVALUE",1);
                            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFatLossFragment(), "CustomProgramPageFatLoss", bundle);
                        } else if (selectFatAndTone) {
                            bundle.putString("SELECTEDOPTION", "Fat Loss and Toning");
                            bundle.putString("CURRENTPROGRAMMODEL", currentModelJsonString);
                            bundle.putInt("SELECTEDVALUE",3);
                            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFatLossFragment(), "CustomProgramPageFatLoss", bundle);
                        } else {
                            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageThreeFragment(), "CustomProgramPageThree", globalBundle);
                        }
                    } else {
                        // Nothing is highlighted yet, so the user stays on this page.
                        Toast.makeText(getActivity(), "Please select an option", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Previous arrow returns to page one with the original arguments.
            imgPrevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity) getActivity()).loadFragment(new CustomProgramPageOneFragment(), "CustomProgramPageOne", globalBundle);
                }
            });
        }
        return view;
    }
/**
 * First request of the chain: asks the setup-step service for the user's current step and, on
 * success, stores it and fetches the current program.
 */
private void checkStepUpNumber() {
    HashMap<String, Object> reqHash = new HashMap<>();
    // The stored UserID and UserSessionID must be numeric strings; with the empty default,
    // Integer.parseInt throws NumberFormatException before any request is sent.
    reqHash.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
    reqHash.put("Key", Util.KEY);
    reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
    Call<JsonObject> jsonObjectCall = finisherService.checkStepNumberForSetup(reqHash);
    jsonObjectCall.enqueue(new Callback<JsonObject>() {
        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            // A null body, a false SuccessFlag or a failed call all just dismiss the dialog, so
            // the option rows are never built and the page stays empty.
            if (response.body() != null) {
                if (response.body().get("SuccessFlag").getAsBoolean()) {
                    // Stored before the second request so the value is ready when a later save
                    // decides whether to update the setup step.
                    EXERCISE_STEP_NUMBER = response.body().get("StepNumber").getAsInt();
                    getSquadCurrentProgram();
                } else {
                    progressDialog.dismiss();
                }
            } else {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
            progressDialog.dismiss();
        }
    });
}

/**
 * Gson JSON of the whole current-program response, sent to the fat-loss page as
 * CURRENTPROGRAMMODEL; it stays null when the response's success flag is false.
 */
String currentModelJsonString;
/**
 * Second request of the chain: loads the user's saved squad program and builds one clickable row
 * per option, pre-highlighting the saved one.
 */
private void getSquadCurrentProgram() {
    if (Connection.checkConnection(getActivity())) {
        HashMap<String, Object> requestHash = new HashMap<>();
        // This service uses a different user id, session id and key from the step service, all
        // sent as the stored strings rather than parsed ints.
        requestHash.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
        requestHash.put("Key", Util.KEY_ABBBC);
        requestHash.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
        Call<GetSquadCurrentProgram> currentProgramCall = sessionService.getSquadCurrentProgram(requestHash);
        currentProgramCall.enqueue(new Callback<GetSquadCurrentProgram>() {
            @Override
            public void onResponse(Call<GetSquadCurrentProgram> call, final Response<GetSquadCurrentProgram> response) {
                // Kept for funNavigation; it is assigned before any null check, so it may hold a
                // response with no body.
                globalResponse = response;
                // Dismissed before the body is checked, so the dialog closes on every response,
                // including a null body.
                progressDialog.dismiss();

                if (response.body() != null) {

                    // A true success flag builds the rows with the saved program highlighted; a
                    // false one builds the same rows without any highlight.
                    if (response.body().getSuccess()) {
                        Gson gson = new Gson();
                        // Serialised here so the fat-loss page can rebuild the current program
                        // from the string passed in its bundle.
                        currentModelJsonString = gson.toJson(response.body());

                        // Rows are appended to llDynamic in arrCustom order; a second successful
                        // response would append five more.
                        for (int i = 0; i < arrCustom.size(); i++) {
                            View mainViewBlank = layoutInflater.inflate(R.layout.dynamic_customprogrampagetwo, null);
                            RelativeLayout rlDynamicMain = (RelativeLayout) mainViewBlank.findViewById(R.id.rlDynamicMain);
                            final TextView txtDynamic = (TextView) mainViewBlank.findViewById(R.id.txtDynamic);
                            final ImageView imgRightArrow= (ImageView) mainViewBlank.findViewById(R.id.imgRightArrow);
                            // Only the two options that open the fat-loss page show an arrow.
                            if (i == 0) {
                                imgRightArrow.setVisibility(View.VISIBLE);
                            }else if (i==2){
                                imgRightArrow.setVisibility(View.VISIBLE);
                            }

                            txtDynamic.setText(arrCustom.get(i).getName());
                            // Values 1 to 5 are distinct, so at most one row matches the saved
                            // ProgramId; a null squad program highlights none.
                            if (response.body().getSquadProgram() != null
                                    && arrCustom.get(i).getValue() == response.body().getSquadProgram().getProgramId()) {
                                rlDynamicMain.setBackgroundColor(Color.parseColor("#e3259f"));
                                txtDynamic.setTextColor(Color.parseColor("#FFFFFF"));
                                imgRightArrow.setBackground(getResources().getDrawable(R.drawable.s_right_arrow));
                                // Pre-selecting here lets the Next arrow work without a tap when
                                // the user already has a program.
                                selectAny = true;
                                if (i == 0) {
                                    selectFat = true;
                                    selectFatAndTone = false;
                                }else if (i==2){
                                    selectFat = false;
                                    selectFatAndTone = true;
                                }
                                // With at most one match, the previous-view fields are still null
                                // here; the restore applies only if they were set before.
                                if(previousSelectedView!=null){
                                    if(previousSelectedView!=rlDynamicMain) {
                                        previousArrow.setBackground(getResources().getDrawable(R.drawable.right_arrow_train));
                                        previousSelectedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                        previousTextView.setTextColor(Color.parseColor("#e3259f"));
                                    }
                                }
                                // Remembers the highlighted row so the next selection can put this
                                // one back to its unselected look.
                                previousSelectedView = rlDynamicMain;
                                previousTextView = txtDynamic;
                                previousArrow = imgRightArrow;
                            }
                            // Captured because the click listener runs later and needs the row
                            // index fixed for this iteration.
                            final int finalI = i;
                            rlDynamicMain.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Log.e("click fat","123");
                                    // With "prun" set to "true" a confirmation dialog runs first;
                                    // onDone repeats exactly the selection and navigation of the
                                    // else branch, and onCancel changes nothing.
                                    if(sharedPreference.read("prun","").equals("true")){
                                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                                        alertDialogCustom.ShowDialog("Alert", "Are you sure you would like to customize your program?", true);
                                        alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                            @Override
                                            public void onDone(String title) {
                                                // Highlights the tapped row: background #e3259f,
                                                // white text and the selected arrow drawable.
                                                rlDynamicMain.setBackgroundColor(Color.parseColor("#e3259f"));
                                                txtDynamic.setTextColor(Color.parseColor("#FFFFFF"));
                                                imgRightArrow.setBackground(getResources().getDrawable(R.drawable.s_right_arrow));
                                                selectAny = true;
                                                globalIndex = finalI;
                                                if (finalI == 0) {
                                                    selectFat = true;
                                                    selectFatAndTone = false;
                                                }else if (finalI==2){
                                                    selectFat = false;
                                                    selectFatAndTone = true;
                                                }
                                                // Un-highlights the earlier row only when a
                                                // different one was tapped; tapping the same row
                                                // again keeps it highlighted.
                                                if(previousSelectedView!=null){
                                                    if (previousSelectedView!=rlDynamicMain) {
                                                        previousSelectedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                                        previousTextView.setTextColor(Color.parseColor("#e3259f"));
                                                        previousArrow.setBackground(getResources().getDrawable(R.drawable.right_arrow_train));
                                                    }
                                                }
                                                previousSelectedView = rlDynamicMain;
                                                previousTextView = txtDynamic;
                                                previousArrow = imgRightArrow;
                                                // Value 1 opens the fat-loss page with the program
                                                // JSON; value 3 below does the same with its own
                                                // label, and other values are saved at once.
                                                if(arrCustom.get(finalI).getValue() ==1){
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("SELECTEDOPTION", "Fat Loss");
                                                    bundle.putString("CURRENTPROGRAMMODEL", currentModelJsonString);
                                                    bundle.putInt("SELECTEDVALUE",arrCustom.get(finalI).getValue());

                                                    // WEIGHTLOSS is added only when the server returned
                                                    // a saved program, so the fat-loss page may receive
                                                    // a bundle without it.
                                                    if (response.body().getSquadProgram()!=null){
                                                        bundle.putInt("WEIGHTLOSS",response.body().getSquadProgram().getWeightLossRange());
                                                    }
                                                    ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFatLossFragment(), "CustomProgramPageFatLoss", bundle);
                                                }else if(arrCustom.get(finalI).getValue() ==3){
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("SELECTEDOPTION", "Fat Loss and Toning");
                                                    bundle.putString("CURRENTPROGRAMMODEL", currentModelJsonString);
                                                    bundle.putInt("SELECTEDVALUE",arrCustom.get(finalI).getValue());
                                                    if (response.body().getSquadProgram()!=null){
                                                        bundle.putInt("WEIGHTLOSS",response.body().getSquadProgram().getWeightLossRange());
                                                    }

                                                    ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFatLossFragment(), "CustomProgramPageFatLoss", bundle);
                                                }else {
                                                    // A new dialog covers the save request;
                                                    // saveSquadProgram and the calls it chains dismiss
                                                    // it.
                                                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                                                    saveSquadProgram(response.body(),arrCustom.get(finalI).getValue());
                                                }
                                            }
                                            // Cancelling leaves the highlight and flags unchanged.
                                            @Override
                                            public void onCancel(String title) {

                                            }
                                        });
                                    }else {
                                        // Same selection and navigation as the confirmed path
                                        // above, run straight away because "prun" is not "true".
                                        rlDynamicMain.setBackgroundColor(Color.parseColor("#e3259f"));
                                        txtDynamic.setTextColor(Color.parseColor("#FFFFFF"));
                                        imgRightArrow.setBackground(getResources().getDrawable(R.drawable.s_right_arrow));
                                        selectAny = true;
                                        globalIndex = finalI;
                                        if (finalI == 0) {
                                            selectFat = true;
                                            selectFatAndTone = false;
                                        }else if (finalI==2){
                                            selectFat = false;
                                            selectFatAndTone = true;
                                        }
                                        if(previousSelectedView!=null){
                                            if (previousSelectedView!=rlDynamicMain) {
                                                previousSelectedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                                previousTextView.setTextColor(Color.parseColor("#e3259f"));
                                                previousArrow.setBackground(getResources().getDrawable(R.drawable.right_arrow_train));
                                            }
                                        }
                                        previousSelectedView = rlDynamicMain;
                                        previousTextView = txtDynamic;
                                        previousArrow = imgRightArrow;
                                        if(arrCustom.get(finalI).getValue() ==1){
                                            Bundle bundle = new Bundle();
                                            bundle.putString("SELECTEDOPTION", "Fat Loss");
                                            bundle.putString("CURRENTPROGRAMMODEL", currentModelJsonString);
                                            bundle.putInt("SELECTEDVALUE",arrCustom.get(finalI).getValue());
                                            if (response.body().getSquadProgram()!=null){
                                                bundle.putInt("WEIGHTLOSS",response.body().getSquadProgram().getWeightLossRange());
                                            }
                                            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFatLossFragment(), "CustomProgramPageFatLoss", bundle);
                                        }else if(arrCustom.get(finalI).getValue() ==3){
                                            Bundle bundle = new Bundle();
                                            bundle.putString("SELECTEDOPTION", "Fat Loss and Toning");
                                            bundle.putString("CURRENTPROGRAMMODEL", currentModelJsonString);
                                            bundle.putInt("SELECTEDVALUE",arrCustom.get(finalI).getValue());
                                            if (response.body().getSquadProgram()!=null){
                                                bundle.putInt("WEIGHTLOSS",response.body().getSquadProgram().getWeightLossRange());
                                            }

                                            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFatLossFragment(), "CustomProgramPageFatLoss", bundle);
                                        }else {
                                            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                                            saveSquadProgram(response.body(),arrCustom.get(finalI).getValue());
                                        }
                                    }



                                }
                            });
                            // Adds the finished row to the list container on the page.
                            llDynamic.addView(mainViewBlank);
                        }


                    } else {
                        // The server returned a body whose success flag is false: the same five
                        // rows are built, but none is pre-highlighted and selectAny stays false
                        // until a tap.
                        Log.e("print false check","123");
                        for (int i = 0; i < arrCustom.size(); i++) {
                            View mainViewBlank = layoutInflater.inflate(R.layout.dynamic_customprogrampagetwo, null);
                            RelativeLayout rlDynamicMain = (RelativeLayout) mainViewBlank.findViewById(R.id.rlDynamicMain);
                            final TextView txtDynamic = (TextView) mainViewBlank.findViewById(R.id.txtDynamic);
                            final ImageView imgRightArrow= (ImageView) mainViewBlank.findViewById(R.id.imgRightArrow);

                            if (i == 0) {
                                imgRightArrow.setVisibility(View.VISIBLE);
                            }else if (i==2){
                                imgRightArrow.setVisibility(View.VISIBLE);
                            }
                            txtDynamic.setText(arrCustom.get(i).getName());
                            // Index captured for the listener, as in the success branch.
                            final int finalI = i;
                            rlDynamicMain.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Same confirmation gate on "prun" as in the success branch.
                                    if(sharedPreference.read("prun","").equals("true")){
                                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                                        alertDialogCustom.ShowDialog("Alert", "Are you sure you would like to customize your program?", true);
                                        alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                            @Override
                                            public void onDone(String title) {
                                                Log.e("inside false click","123");
                                                rlDynamicMain.setBackgroundColor(Color.parseColor("#e3259f"));
                                                txtDynamic.setTextColor(Color.parseColor("#FFFFFF"));
                                                imgRightArrow.setBackground(getResources().getDrawable(R.drawable.s_right_arrow));
                                                selectAny = true;
                                                globalIndex = finalI;
                                                if (finalI == 0) {
                                                    selectFat = true;
                                                    selectFatAndTone = false;
                                                }else if (finalI==2){
                                                    selectFat = false;
                                                    selectFatAndTone = true;
                                                }
                                                if(previousSelectedView!=null){
                                                    if (previousSelectedView!=rlDynamicMain) {
                                                        previousSelectedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                                        previousTextView.setTextColor(Color.parseColor("#e3259f"));
                                                        previousArrow.setBackground(getResources().getDrawable(R.drawable.right_arrow_train));
                                                    }
                                                }
                                                previousSelectedView = rlDynamicMain;
                                                previousTextView = txtDynamic;
                                                previousArrow = imgRightArrow;
                                                // currentModelJsonString was never set on this path,
                                                // so CURRENTPROGRAMMODEL is null unless an earlier
                                                // successful response had filled it.
                                                if(arrCustom.get(finalI).getValue() ==1){
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("SELECTEDOPTION", "Fat Loss");
                                                    bundle.putString("CURRENTPROGRAMMODEL", currentModelJsonString);
                                                    bundle.putInt("SELECTEDVALUE",arrCustom.get(finalI).getValue());
                                                    if (response.body().getSquadProgram()!=null){
                                                        bundle.putInt("WEIGHTLOSS",response.body().getSquadProgram().getWeightLossRange());
                                                    }

                                                    ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFatLossFragment(), "CustomProgramPageFatLoss", bundle);
                                                }else if(arrCustom.get(finalI).getValue() ==3){
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("SELECTEDOPTION", "Fat Loss and Toning");
                                                    bundle.putString("CURRENTPROGRAMMODEL", currentModelJsonString);
                                                    bundle.putInt("SELECTEDVALUE",arrCustom.get(finalI).getValue());
                                                    if (response.body().getSquadProgram()!=null){
                                                        bundle.putInt("WEIGHTLOSS",response.body().getSquadProgram().getWeightLossRange());
                                                    }
                                                    ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFatLossFragment(), "CustomProgramPageFatLoss", bundle);
                                                }else {
                                                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                                                    // response.body() is non-null here because this
                                                    // branch runs only after the body check passed.
                                                    saveSquadProgram(response.body(),arrCustom.get(finalI).getValue());
                                                }
                                            }
                                            @Override
                                            public void onCancel(String title) {

                                            }
                                        });
                                    }else {
                                        Log.e("inside false click","123");
                                        rlDynamicMain.setBackgroundColor(Color.parseColor("#e3259f"));
                                        txtDynamic.setTextColor(Color.parseColor("#FFFFFF"));
                                        imgRightArrow.setBackground(getResources().getDrawable(R.drawable.s_right_arrow));
                                        selectAny = true;
                                        globalIndex = finalI;
                                        if (finalI == 0) {
                                            selectFat = true;
                                            selectFatAndTone = false;
                                        }else if (finalI==2){
                                            selectFat = false;
                                            selectFatAndTone = true;
                                        }
                                        if(previousSelectedView!=null){
                                            if (previousSelectedView!=rlDynamicMain) {
                                                previousSelectedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                                previousTextView.setTextColor(Color.parseColor("#e3259f"));
                                                previousArrow.setBackground(getResources().getDrawable(R.drawable.right_arrow_train));
                                            }
                                        }
                                        previousSelectedView = rlDynamicMain;
                                        previousTextView = txtDynamic;
                                        previousArrow = imgRightArrow;
                                        if(arrCustom.get(finalI).getValue() ==1){
                                            Bundle bundle = new Bundle();
                                            bundle.putString("SELECTEDOPTION", "Fat Loss");
                                            bundle.putString("CURRENTPROGRAMMODEL", currentModelJsonString);
                                            bundle.putInt("SELECTEDVALUE",arrCustom.get(finalI).getValue());
                                            if (response.body().getSquadProgram()!=null){
                                                bundle.putInt("WEIGHTLOSS",response.body().getSquadProgram().getWeightLossRange());
                                            }

                                            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFatLossFragment(), "CustomProgramPageFatLoss", bundle);
                                        }else if(arrCustom.get(finalI).getValue() ==3){
                                            Bundle bundle = new Bundle();
                                            bundle.putString("SELECTEDOPTION", "Fat Loss and Toning");
                                            bundle.putString("CURRENTPROGRAMMODEL", currentModelJsonString);
                                            bundle.putInt("SELECTEDVALUE",arrCustom.get(finalI).getValue());
                                            if (response.body().getSquadProgram()!=null){
                                                bundle.putInt("WEIGHTLOSS",response.body().getSquadProgram().getWeightLossRange());
                                            }
                                            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFatLossFragment(), "CustomProgramPageFatLoss", bundle);
                                        }else {
                                            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                                            saveSquadProgram(response.body(),arrCustom.get(finalI).getValue());
                                        }
                                    }



                                }
                            });
                            llDynamic.addView(mainViewBlank);
                        }
                    }


                } else {
                    // A null body builds no rows; the dialog was already dismissed above.
                    Util.showToast(getActivity(), "An error occurred");
                }
            }

            @Override
            public void onFailure(Call<GetSquadCurrentProgram> call, Throwable t) {
                // A failed call leaves the list empty and shows no message.
                progressDialog.dismiss();
            }
        });
    } else {
        // Offline: no request is sent, the dialog closes and the network message is shown.
        progressDialog.dismiss();
        Util.showToast(getActivity(), Util.networkMsg);
    }
}
    /**
     * Runs the same value-based navigation as a row tap, using the stored globalResponse instead
     * of a captured response.
     */
    private void funNavigation(int index){
        // Save is disabled before navigating so it cannot start a second request.
        rlSave.setEnabled(false);
        if(arrCustom.get(index).getValue() ==1){
            Bundle bundle = new Bundle();
            bundle.putString("SELECTEDOPTION", "Fat Loss");
            bundle.putString("CURRENTPROGRAMMODEL", currentModelJsonString);
            bundle.putInt("SELECTEDVALUE",arrCustom.get(index).getValue());
            // Reads globalResponse.body(), so the current-program request must have returned a
            // body before this runs.
            if (globalResponse.body().getSquadProgram()!=null){
                bundle.putInt("WEIGHTLOSS",globalResponse.body().getSquadProgram().getWeightLossRange());
            }

            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFatLossFragment(), "CustomProgramPageFatLoss", bundle);
        }else if(arrCustom.get(index).getValue() ==3){
            Bundle bundle = new Bundle();
            bundle.putString("SELECTEDOPTION", "Fat Loss and Toning");
            bundle.putString("CURRENTPROGRAMMODEL", currentModelJsonString);
            bundle.putInt("SELECTEDVALUE",arrCustom.get(index).getValue());
            if (globalResponse.body().getSquadProgram()!=null){
                bundle.putInt("WEIGHTLOSS",globalResponse.body().getSquadProgram().getWeightLossRange());
            }

            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFatLossFragment(), "CustomProgramPageFatLoss", bundle);
        }else {
            // Values other than 1 and 3 are saved directly, as in a row tap.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            saveSquadProgram(globalResponse.body(),arrCustom.get(index).getValue());
        }
    }
    /**
     * Saves the chosen program id for the user, then decides whether to record setup step 3 before
     * opening page three.
     */
    private void saveSquadProgram(GetSquadCurrentProgram getSquadCurrentProgram,int selectedValue) {
        if (Connection.checkConnection(getActivity())) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            // Only ProgramId varies; the other fields are sent with the fixed values below, so
            // WeightLossRange is 0 for every program saved here.
            hashMap.put("ProgramId", selectedValue);
            hashMap.put("IsPersonalised", true);
            hashMap.put("WeightLossRange", 0);
            hashMap.put("DifficultyHoldingMuscle", true);
            hashMap.put("NeedToUpdate", true);
            Call<SaveSquadProgram> squadProgramCall = sessionService.saveSquadProgram(hashMap);
            squadProgramCall.enqueue(new Callback<SaveSquadProgram>() {
                @Override
                public void onResponse(Call<SaveSquadProgram> call, Response<SaveSquadProgram> response) {
                    // A null body, a false success flag or a failed call only close the dialog;
                    // the user stays on this page and can tap again.
                    if (response.body() == null || !response.body().getSuccess()) {
                        progressDialog.dismiss();
                        return;
                    }
                    // CUSTOMSETTINGSSTEPNUMBER must be stored as a number, or parseInt throws.
                    // Example: stored "2" with EXERCISE_STEP_NUMBER 5 records step 3 and then
                    // opens page three; stored "4" opens page three at once.
                    if (Integer.parseInt(sharedPreference.read("CUSTOMSETTINGSSTEPNUMBER", "")) <= 2) {
                        // A step number of 0 skips the step update and goes straight to page
                        // three; the default -1 does not.
                        if (EXERCISE_STEP_NUMBER != 0) {
                            updateProgramSetupStep(3, "NEXT");
                        } else {
                            // Closed here because no further request follows on this path.
                            progressDialog.dismiss();
                            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageThreeFragment(), "CustomProgramPageThree", globalBundle);
                        }
                    } else {
                        // The user's setup is already past step 2, so no step update is sent.
                        progressDialog.dismiss();
                        ((MainActivity) getActivity()).loadFragment(new CustomProgramPageThreeFragment(), "CustomProgramPageThree", globalBundle);
                    }


                }

                @Override
                public void onFailure(Call<SaveSquadProgram> call, Throwable t) {
                    // A failed save shows nothing beyond closing the dialog.
                    progressDialog.dismiss();
                }
            });
        } else {
            // Offline: the save is not attempted and the dialog opened by the caller is closed.
            progressDialog.dismiss();
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }
    /**
     * Records the user's setup step with the step service, then navigates: "NEXT" opens page
     * three, any other state opens page one.
     */
    private void updateProgramSetupStep(int stepNumber, final String state) {
        if (Connection.checkConnection(getActivity())) {
            HashMap<String, Object> requestHash = new HashMap<>();
            // Unlike checkStepUpNumber, the ids are sent here as the stored strings, and the id
            // key is "UserId" rather than "UserID".
            requestHash.put("UserId", sharedPreference.read("UserID", ""));
            requestHash.put("Key", Util.KEY);
            requestHash.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            // The step number is sent as given; saveSquadProgram passes 3.
            requestHash.put("StepNumber", stepNumber);

            Call<JsonObject> jsonObjectCall = finisherService.updatedUserProgramSetupStep(requestHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // The dialog is closed before the body is checked, so it closes whatever the
                    // server answers.
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        // This service reports its result under "Success", while the step check
                        // reads "SuccessFlag"; a false value leaves the user on this page.
                        if (response.body().get("Success").getAsBoolean()) {
                            if (state.equals("NEXT")) {
                                ((MainActivity) getActivity()).loadFragment(new CustomProgramPageThreeFragment(), "CustomProgramPageThree", globalBundle);
                            } else {
                                ((MainActivity) getActivity()).loadFragment(new CustomProgramPageOneFragment(), "CustomProgramPageOne", globalBundle);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A failed update closes the dialog without navigating, even though the
                    // program was already saved.
                    progressDialog.dismiss();
                }
            });

        } else {
            progressDialog.dismiss();
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }
    /**
     * Takes over the hardware Back key for this page each time it resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events through its
        // OnKeyListener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the release of Back is handled; every other event, including the Back press
                // itself, returns false and is passed on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    // While MainActivity's settings flag is set, which onCreateView does on first
                    // inflation, Back shows its dialog instead of navigating.
                    if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {

                        ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();

                    }else {
                        // Non-subscribed users go back to page one with the original arguments.
                        if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageOneFragment(), "CustomProgramPageOne", globalBundle);
                        }else {
                            // Arguments without "stepNo" lead to no navigation, but the event is
                            // still consumed below, so Back does nothing on this page.
                            if(getArguments()!=null){
                                if(getArguments().containsKey("stepNo")){
                                    ((MainActivity) getActivity()).loadFragment(new ExerciseSettingFragmentMain(), "ExerciseSetting", null);

                                }

                            }else {
                                // With no arguments, "compChk" equal to "false" opens the welcome
                                // checklist; any other value, including the empty default, opens
                                // Home.
                                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                                } else {
                                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                                }
                            }

                        }
                    }

                    // Consumes the Back release so the activity does not handle it as well.
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Sets up the activity's shared toolbar for this page: white background, the circle and right
     * back buttons shown, and the filter, notification, header, left back, help and calendar
     * hidden.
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
        // The right back button is re-enabled because another screen may have disabled it on the
        // shared toolbar.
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
        // Logo: while the settings flag is set, it shows MainActivity's dialog; otherwise it tries
        // the promotional dialogs and then opens the welcome checklist or Home.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {

                    ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();

                } else {
                    // An exception from the promotional dialogs is printed and ignored, so the
                    // navigation below still runs.
                    try {
                        ((MainActivity) getActivity()).showPromotionalDialogs();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Same "compChk" rule as the Back key: "false" opens the checklist, anything
                    // else opens Home.
                    if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                    }
                }
            }
        });
        // Toolbar right back button follows the same rules as the hardware Back key in onResume.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {

                    ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();

                } else {
                    if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                        ((MainActivity) getActivity()).loadFragment(new CustomProgramPageOneFragment(), "CustomProgramPageOne", globalBundle);
                    }else {
                        // As with the Back key, arguments without "stepNo" lead to no navigation.
                        if(getArguments()!=null){
                            if(getArguments().containsKey("stepNo")){
                                ((MainActivity) getActivity()).loadFragment(new ExerciseSettingFragmentMain(), "ExerciseSetting", null);

                            }

                        }else {
                            if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                            } else {
                                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);

                            }
                        }

                    }
                }

            }
        });

    }
    /**
     * Row, label and arrow of the currently highlighted option; they stay null until a row is
     * pre-selected or tapped, and every selection replaces all three together.
     */
    View previousSelectedView=null;
    TextView previousTextView=null;
    ImageView previousArrow=null;
    /**
     * Removes every entry from MainActivity's arrFragment list.
     */
    private void clearPreviousCacheFragment() {
        // Removes from the last index down to 0, so each removal leaves the lower indexes still
        // valid; an empty list skips the loop.
        for (int p = ((MainActivity) getActivity()).arrFragment.size() - 1; p >= 0; p--) {
            ((MainActivity) getActivity()).arrFragment.remove(p);
        }
    }
}
