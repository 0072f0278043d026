/*
 * Shows five weight-loss ranges as tappable rows, highlights the one already stored, and saves a
 * tap straight to the server before moving on to the next setup page. onCreateView builds the
 * rows, reads the incoming arguments and starts checkStepUpNumber, which fills
 * EXERCISE_STEP_NUMBER in the background. A tap calls saveSquadProgram; on success it either calls
 * updateProgramSetupStep or opens page three directly, depending on the stored and fetched step
 * numbers. Every request path shares the single progressDialog field, and the callback that ends
 * the request dismisses it. The back key and the activity toolbar buttons either show the
 * activity's settings dialog or leave for the checklist or home screen.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class CustomProgramPageFatLossFragment extends Fragment {

    private View view;
    ImageView imgPrevious, imgNext;
    LayoutInflater layoutInflater;
    LinearLayout llDynamic;
    ArrayList<CustomProgramPageTwoModel> arrCustom;
    TextView txtSelectedOption;
    RelativeLayout rlApply, rlSave;
    SessionServiceImpl sessionService;
    FinisherServiceImpl finisherService;
    /**
     * Track the row that is currently highlighted so that choosing another row can restore the old
     * one to its pink outline and pink text.
     */
    View previousSelectedView = null;
    TextView previousTextView = null;
    String selectedOption = "";
    private Dialog progressDialog;
    /**
     * Range value to preselect, matched against each option's value (1 to 5); it stays null when
     * neither the arguments nor the current program supply one.
     */
    Integer wieightLossId;
    /**
     * Becomes true once any row is highlighted, either preselected or tapped; the next arrow
     * refuses to move on while it is false.
     */
    boolean selectAny = false;
    GetSquadCurrentProgram getSquadCurrentProgram;
    SharedPreference sharedPreference;
    /**
     * Value passed on from the previous page and sent as ProgramId in the save request; it stays 0
     * when SELECTEDVALUE is absent.
     */
    int selectedValueFromPrev;
    /**
     * Stays -1 until checkStepUpNumber gets a successful answer, so a tap made before then, or
     * after that call fails, is treated as a nonzero step.
     */
    Integer EXERCISE_STEP_NUMBER = -1;
    /**
     * Index into arrCustom of the last tapped row, set just before each save.
     */
    private int globalIndex = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_customprogrampagefatloss, null);
        funToolBar();
        imgPrevious = (ImageView) view.findViewById(R.id.imgPrevious);
        rlApply = (RelativeLayout) view.findViewById(R.id.rlApply);
        imgNext = (ImageView) view.findViewById(R.id.imgNext);
        llDynamic = (LinearLayout) view.findViewById(R.id.llDynamic);
        txtSelectedOption = (TextView) view.findViewById(R.id.txtSelectedOption);
        rlSave = (RelativeLayout) view.findViewById(R.id.rlSave);
        // The system inflater is used for the per-option rows added to llDynamic below.
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arrCustom = new ArrayList<>();
        sessionService = new SessionServiceImpl(getActivity());
        finisherService = new FinisherServiceImpl(getActivity());
        sharedPreference = new SharedPreference(getActivity());

        // Each option pairs the label shown on its row with the number sent as WeightLossRange;
        // values run 1 to 5 in display order.
        CustomProgramPageTwoModel custom = new CustomProgramPageTwoModel();
        custom.setName("0-2kg");
        custom.setValue(1);
        arrCustom.add(custom);

        CustomProgramPageTwoModel custom1 = new CustomProgramPageTwoModel();
        custom1.setName("3-5kg");
        custom1.setValue(2);
        arrCustom.add(custom1);

        CustomProgramPageTwoModel custom2 = new CustomProgramPageTwoModel();
        custom2.setName("5-10kg");
        custom2.setValue(3);
        arrCustom.add(custom2);

        CustomProgramPageTwoModel custom3 = new CustomProgramPageTwoModel();
        custom3.setName("10-15kg");
        custom3.setValue(4);
        arrCustom.add(custom3);


        CustomProgramPageTwoModel custom4 = new CustomProgramPageTwoModel();
        custom4.setName("20+kg");
        custom4.setValue(5);
        arrCustom.add(custom4);
        ((MainActivity)getActivity()).setBoolExerciseNutritionSettings(true);

        Bundle args = getArguments();
        if (null != args) {
            if (args.containsKey("SELECTEDOPTION")) {
                selectedOption = args.getString("SELECTEDOPTION");
                txtSelectedOption.setText(selectedOption);
            }
            // The current program arrives as a JSON string and is rebuilt with Gson; it supplies
            // the personalised and muscle fields of the save request.
            if (args.containsKey("CURRENTPROGRAMMODEL")) {
                Gson gson = new Gson();
                getSquadCurrentProgram = gson.fromJson(args.getString("CURRENTPROGRAMMODEL"), GetSquadCurrentProgram.class);
            }
            if (args.containsKey("SELECTEDVALUE")) {
                selectedValueFromPrev = args.getInt("SELECTEDVALUE");
            }
            // An explicit WEIGHTLOSS argument wins over the current program's stored range; for
            // example, WEIGHTLOSS 3 highlights "5-10kg" even if the program holds 1.
            if (args.containsKey("WEIGHTLOSS")) {
                 wieightLossId = args.getInt("WEIGHTLOSS");
            } else {
                if (getSquadCurrentProgram != null) {
                    if (getSquadCurrentProgram.getSquadProgram() != null) {
                        wieightLossId = getSquadCurrentProgram.getSquadProgram().getWeightLossRange();
                    }
                }
            }
        }
        // Fires the step-number request without waiting for it; its progress dialog is dismissed
        // in that request's callbacks.
        checkStepUpNumber();
        for (int i = 0; i < arrCustom.size(); i++) {

            // One row is inflated per option; its arrow is hidden because a tap saves the choice
            // here rather than opening a sub-page.
            View viewForDynamic = layoutInflater.inflate(R.layout.dynamic_customprogrampagetwo, null);
            RelativeLayout rlDynamic = (RelativeLayout) viewForDynamic.findViewById(R.id.rlDynamicMain);
            TextView txtDynamic = (TextView) viewForDynamic.findViewById(R.id.txtDynamic);
            ImageView imgRightArrow = (ImageView) viewForDynamic.findViewById(R.id.imgRightArrow);
            imgRightArrow.setVisibility(View.GONE);
            txtDynamic.setText(arrCustom.get(i).getName());
            // Preselects the row whose value equals the stored range, with the same highlight and
            // restore steps the tap handler uses.
            if (wieightLossId != null) {
                if (arrCustom.get(i).getValue() == wieightLossId) {
                    rlDynamic.setBackgroundColor(Color.parseColor("#e3259f"));
                    txtDynamic.setTextColor(Color.parseColor("#FFFFFF"));
                    selectAny = true;
                    if (previousSelectedView != null && previousSelectedView != rlDynamic) {
                        previousSelectedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                        previousTextView.setTextColor(Color.parseColor("#e3259f"));
                    }
                    previousSelectedView = rlDynamic;
                    previousTextView = txtDynamic;

                }
            }

            final int finalI = i;
            // A tap highlights the row, restores the previous one, then saves the choice
            // immediately, so the selection reaches the server before any navigation.
            rlDynamic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rlDynamic.setBackgroundColor(Color.parseColor("#e3259f"));
                    txtDynamic.setTextColor(Color.parseColor("#FFFFFF"));
                    selectAny = true;
                    if (previousSelectedView != null && previousSelectedView != rlDynamic) {
                        previousSelectedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                        previousTextView.setTextColor(Color.parseColor("#e3259f"));
                    }
                    previousSelectedView = rlDynamic;
                    previousTextView = txtDynamic;
                    // Shown before the save starts; every branch of saveSquadProgram, including
                    // the offline branch, dismisses it.
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    globalIndex = finalI;
                    saveSquadProgram(getSquadCurrentProgram, arrCustom.get(finalI).getValue());
                }
            });
            llDynamic.addView(viewForDynamic);
        }

        // The next arrow only navigates; it does not save, because each tap has already been
        // saved.
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectAny) {
                    ((MainActivity) getActivity()).loadFragment(new CustomProgramPageThreeFragment(), "CustomProgramPageThree", null);
                } else {
                    Toast.makeText(getActivity(), "Please select an option", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Goes back to page two without saving anything.
        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new CustomProgramPageTwoFragment(), "CustomProgramPageTwo", null);
            }
        });
        return view;
    }

    /**
     * Repeats the save for the row at globalIndex; the position argument is not read, so a row
     * must have been tapped first to set that index.
     */
    private void funNavigate(int position) {
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        saveSquadProgram(getSquadCurrentProgram, arrCustom.get(globalIndex).getValue());
    }

    /**
     * Sends the chosen range and, on success, uses the stored setup step and EXERCISE_STEP_NUMBER
     * to decide whether the server's setup step must be advanced before page three opens.
     */
    private void saveSquadProgram(GetSquadCurrentProgram getSquadCurrentProgram, int valueSelected) {
        if (Connection.checkConnection(getActivity())) {
            HashMap<String, Object> requestHashmap = new HashMap<>();
            // The user id here comes from a different preference key than the one used by the
            // step-number requests.
            requestHashmap.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            requestHashmap.put("ProgramId", selectedValueFromPrev);
            if (getSquadCurrentProgram != null && getSquadCurrentProgram.getSquadProgram() != null) {
                // These two fields are sent only when a current program was supplied.
                // getSquadProgram() is null-checked here as well.
                requestHashmap.put("IsPersonalised", getSquadCurrentProgram.getSquadProgram().getIsPersonalised());
                requestHashmap.put("DifficultyHoldingMuscle", getSquadCurrentProgram.getSquadProgram().getIsDiffToHoldMuscle());
            }
            requestHashmap.put("WeightLossRange", valueSelected);
            requestHashmap.put("NeedToUpdate", true);
            Call<SaveSquadProgram> apiCall = sessionService.saveSquadProgram(requestHashmap);
            apiCall.enqueue(new Callback<SaveSquadProgram>() {
                @Override
                public void onResponse(Call<SaveSquadProgram> call, Response<SaveSquadProgram> response) {
                    // An HTTP error, an empty body or a false success flag only closes the dialog;
                    // the page stays open and the highlight remains on the tapped row.
                    if (!response.isSuccessful() || response.body() == null || !response.body().getSuccess()) {
                        progressDialog.dismiss();
                        return;
                    }

                    // A missing or non-numeric stored step makes parseInt throw
                    // NumberFormatException here.
                    int customStepNumber = Integer.parseInt(sharedPreference.read("CUSTOMSETTINGSSTEPNUMBER", ""));

                    // With a stored step of 2 and EXERCISE_STEP_NUMBER of -1 or 5, step 3 is sent
                    // first; with 0 the update is skipped; a stored step of 3 or more goes
                    // straight to page three.
                    if (customStepNumber <= 2) {
                        if (EXERCISE_STEP_NUMBER != 0) {
                            updateProgramSetupStep(3, "NEXT");
                        } else {
                            progressDialog.dismiss();
                            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageThreeFragment(), "CustomProgramPageThree", null);
                        }
                    } else {
                        progressDialog.dismiss();
                        ((MainActivity) getActivity()).loadFragment(new CustomProgramPageThreeFragment(), "CustomProgramPageThree", null);
                    }
                }
                @Override
                public void onFailure(Call<SaveSquadProgram> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            // the caller has already shown the progress dialog
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Fetches the server's setup step for this user and session into EXERCISE_STEP_NUMBER; the
     * value is used only when a later save decides whether to update the step.
     */
    private void checkStepUpNumber() {
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        HashMap<String, Object> reqHash = new HashMap<>();
        // UserID and UserSessionID are stored as strings and parsed to integers here; an empty or
        // non-numeric value throws before the request is sent.
        reqHash.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
        reqHash.put("Key", Util.KEY);
        reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        Call<JsonObject> apiCall = finisherService.checkStepNumberForSetup(reqHash);
        apiCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                if (response.body() != null) {
                    // The step number is read only when SuccessFlag is true; otherwise
                    // EXERCISE_STEP_NUMBER keeps its previous value.
                    if (response.body().get("SuccessFlag").getAsBoolean()) {
                        EXERCISE_STEP_NUMBER = response.body().get("StepNumber").getAsInt();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Records the given step on the server, then opens page three for "NEXT" or page one for any
     * other status; when the server reports failure, it only closes the dialog.
     */
    private void updateProgramSetupStep(int stepNumber, String check_status) {
        if (Connection.checkConnection(getActivity())) {
            HashMap<String, Object> hashmap = new HashMap<>();
            // Unlike checkStepUpNumber, these ids are sent as the stored strings without parsing.
            hashmap.put("UserId", sharedPreference.read("UserID", ""));
            hashmap.put("Key", Util.KEY);
            hashmap.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            hashmap.put("StepNumber", stepNumber);

            Call<JsonObject> apiCall = finisherService.updatedUserProgramSetupStep(hashmap);
            apiCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        // Navigation happens only when the Success field is true; a false value
                        // leaves the user on this page with the dialog closed.
                        if (response.body().get("Success").getAsBoolean()) {
                            if (check_status.equals("NEXT")) {
                                ((MainActivity) getActivity()).loadFragment(new CustomProgramPageThreeFragment(), "CustomProgramPageThree", null);
                            } else {
                                ((MainActivity) getActivity()).loadFragment(new CustomProgramPageOneFragment(), "CustomProgramPageOne", null);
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
            // the caller has already shown the progress dialog
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused for its key listener to receive the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Acting only on ACTION_UP handles each back press once rather than on both the
                // down and up events.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
                        ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                    } else {
                        // The compChk preference decides the exit target: exactly "false" opens
                        // the checklist, and any other value, including an unset one, opens home.
                        if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                            ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                        } else
                            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                    }
                    // Returning true consumes the back press so the activity's own back handling
                    // does not also run.
                    return true;
                }
                return false;
            }
        });
    }

    /* Method to associate toolbar of the page */
    private void funToolBar() {

        // The toolbar belongs to the hosting activity, so these settings change the shared toolbar
        // for as long as this page is shown.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);

        ImageView imgLogo, imgLeftBack, imgRightBack;
        ImageView imgHelp, imgCircleBack;
        ImageView imgCalender;
        ImageView imgFilter;
        FrameLayout frameNotification;
        TextView txtPageHeader;

        imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);
        frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);

        // Hides the header, filter, notification, help and calendar items and shows only the logo
        // and the two back images on a white bar.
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

        // The logo follows the same exit rule as the back key, with an extra attempt to show
        // promotional dialogs before leaving.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
                    ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                } else {
                    // Any exception from the promotional dialogs is printed and ignored, so the
                    // navigation below still runs.
                    try {
                        ((MainActivity) getActivity()).showPromotionalDialogs();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                    } else
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });
        // The right-hand back image exits by the same rule as the hardware back key.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
                    ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                } else {
                    if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                    } else
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                }
            }
        });
    }
}
