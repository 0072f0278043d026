/*
 * Shows the third page of a custom program setup: the user picks one of four fixed fitness levels,
 * the saved level is loaded from the server and highlighted, and a new choice is saved before
 * moving on to page four. onCreateView builds the options, opens a progress dialog and calls
 * checkStepUpNumber. On success that calls getUserFlags, which adds one tappable row per option. A
 * row tap or Save calls addUpdateUserFlags, which may call updateProgramSetupStep before page four
 * loads. The fields progressDialog, globalindex, selectAny and previousSelectedView hold state
 * shared across these asynchronous callbacks, and the branch that ends each chain dismisses the
 * dialog.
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
import com.calvedex.squad.model.response.SaveSquadProgram;
import com.calvedex.squad.model.response.UserFlag;
import com.calvedex.squad.model.response.UserFlagResponse;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomProgramPageThreeFragment extends Fragment {
    /**
     * Root layout inflated in onCreateView and returned to the host.
     */
    private View view;
    private RelativeLayout rlApply, rlSave;
    private FinisherServiceImpl finisherService;

    ImageView imgNext, imgPrevious;
    LinearLayout llDynamic;
    LayoutInflater layoutInflater;
    SharedPreference sharedPreference;
    /**
     * The four options, built in onCreateView; list index i is also row i on screen and is what
     * globalindex points at.
     */
    ArrayList<CustomProgramPageTwoModel> arrCustom;
    SessionServiceImpl sessionService;
    /**
     * Reassigned every time a request chain starts; the callback branch that ends the chain
     * dismisses the current instance.
     */
    private Dialog progressDialog;
    /**
     * Flags from the server whose category is "Fitness_Rating"; only element 0 is read, and it is
     * the object that gets sent back when saving.
     */
    ArrayList<UserFlag> arrFitnessRatingFlags;
    /**
     * The row currently drawn as selected, kept so that the next selection can give it back the
     * unselected look.
     */
    View previousSelectedView=null;
    /**
     * Text of previousSelectedView, restored to the accent colour together with its row.
     */
    TextView previousTextView = null;
    int selectedValueFromPrev;
    /**
     * Gates the Next arrow; set when a row matches the saved rating or when the user taps a row.
     */
    boolean selectAny=false;
    /**
     * Stays -1 until checkStepUpNumber succeeds; a value of 0 makes a successful save go straight
     * to page four without updating the setup step.
     */
    Integer EXERCISE_STEP_NUMBER=-1;
    RelativeLayout rlBackToExercise;
    /**
     * Index into arrCustom of the selected row; -1 until getUserFlags finds a match or a row is
     * tapped.
     */
    private int globalindex=-1;
    /**
     * Copy of this fragment's arguments, passed on to pages two and four so keys such as "stepNo"
     * carry through the setup pages.
     */
    Bundle globalBundle;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hides the activity's horizontal tab strip again when the page is left; onCreateView also
     * hides it on entry.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("on pause hit","123");
        // The tab strip belongs to the activity layout, so it is looked up through getActivity()
        // and not through this fragment's view.
        HorizontalScrollView horTab = (HorizontalScrollView) getActivity().findViewById(R.id.horTab);
        horTab.setVisibility(View.GONE);

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_customprogrampagethree, null);
        HorizontalScrollView horTab = (HorizontalScrollView) getActivity().findViewById(R.id.horTab);
        horTab.setVisibility(View.GONE);
        funToolBar();
        // Empties the activity's fragment list before this page builds its own state.
        clearPreviousCacheFragment();
        imgPrevious = (ImageView) view.findViewById(R.id.imgPrevious);
        imgNext = (ImageView) view.findViewById(R.id.imgNext);
        rlApply = (RelativeLayout) view.findViewById(R.id.rlApply);
        rlSave = (RelativeLayout) view.findViewById(R.id.rlSave);
        llDynamic = (LinearLayout) view.findViewById(R.id.llDynamic);
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arrCustom = new ArrayList<>();
        sessionService = new SessionServiceImpl(getActivity());
        finisherService = new FinisherServiceImpl(getActivity());
        sharedPreference = new SharedPreference(getActivity());
        rlBackToExercise=(RelativeLayout) view.findViewById(R.id.rlBackToExercise);
        arrFitnessRatingFlags = new ArrayList<>();
        // Options are added in order with values 1 to 4, so an option's index is its value minus
        // one; for example index 2 holds value 3.
        CustomProgramPageTwoModel obj = new CustomProgramPageTwoModel();
        obj.setName("I’ve never lifted weights, and rarely exercise/ It’s been over 5 years since I exercised");
        obj.setValue(1);
        arrCustom.add(obj);
        obj = new CustomProgramPageTwoModel();
        obj.setName("I exercise, but haven’t done much weight training. My fitness could be better.");
        obj.setValue(2);
        arrCustom.add(obj);
        obj = new CustomProgramPageTwoModel();
        obj.setName("I have lifted weights before and am fairly fit. I like to push myself.");
        obj.setValue(3);
        arrCustom.add(obj);
        obj = new CustomProgramPageTwoModel();
        obj.setName("I am advanced in strength and fitness.I love to push my limits.");
        obj.setValue(4);
        arrCustom.add(obj);
        ((MainActivity) getActivity()).setBoolExerciseNutritionSettings(true);
        // Opened before checkStepUpNumber so it covers the whole step-check and flag-load chain,
        // and that chain's end closes it.
        progressDialog=ProgressDialog.show(getActivity(), "", "Please wait...");
        checkStepUpNumber();
        // When arguments exist they are kept in globalBundle, and the "stepNo" key shows the
        // back-to-exercise row.
        if (getArguments() != null) {
            globalBundle=getArguments();
            if (getArguments().containsKey("stepNo")) {
                if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                    rlBackToExercise.setVisibility(View.VISIBLE);

                } else {
                    rlBackToExercise.setVisibility(View.VISIBLE);

                }
            }
        }

        // The visibility set here replaces the one set above: the row shows only when the
        // preference EXERCISE_SETTINGS_FINISH reads "TRUE".
        if (sharedPreference.read("EXERCISE_SETTINGS_FINISH", "").equals("TRUE")){
            rlBackToExercise.setVisibility(View.VISIBLE);
        }else {
            rlBackToExercise.setVisibility(View.GONE);

        }
        // Goes back to the exercise settings screen, passing no arguments.
        rlBackToExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new ExerciseSettingFragmentMain(), "ExerciseSettingFragmentMain", null);
            }
        });
        // Next only navigates; it saves nothing, and it needs a selection first, whether saved
        // earlier or tapped now.
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // selectAny is false until getUserFlags finds the saved option or a row is
                    // tapped, so an early tap on Next gets the toast.
                    if (selectAny){
                ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFourFragment(), "CustomProgramPageFour", globalBundle);
                    }else {
                        Toast.makeText(getActivity(), "Please select an option", Toast.LENGTH_SHORT).show();
                    }
            }
        });
        // Previous goes to page two and forwards the same arguments.
        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new CustomProgramPageTwoFragment(), "CustomProgramPageTwo",globalBundle);
            }
        });
        // Save sends the option at globalindex again; when the "prun" preference reads "true", the
        // user must confirm first.
        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new SharedPreference(getActivity()).read("prun","").equals("true")) {

                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Alert","Are you sure you would like to customize your program?",true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String action) {
                            progressDialog=ProgressDialog.show(getActivity(), "", "Please wait...");
                            // Sends the option at globalindex, which a row tap or the saved rating
                            // sets; it starts at -1.
                            addUpdateUserFlags(arrCustom.get(globalindex).getValue());
                        }

                        @Override
                        public void onCancel(String action) {

                        }
                    });
                }else {
                    progressDialog=ProgressDialog.show(getActivity(), "", "Please wait...");
                    addUpdateUserFlags(arrCustom.get(globalindex).getValue());
                }
            }
        });
        return view;
    }

    // Method to check step number for user
    private void checkStepUpNumber() {
        HashMap<String, Object> reqHash = new HashMap<>();
        // parseInt needs the stored IDs to be numeric; with the empty default it throws
        // NumberFormatException.
        reqHash.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
        reqHash.put("Key", Util.KEY);
        reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        Call<JsonObject> jsonObjectCall=finisherService.checkStepNumberForSetup(reqHash);
        jsonObjectCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only a body with SuccessFlag true goes on to load the flags; otherwise the
                // dialog closes and no option rows are ever added.
                if (response.body()!=null&&response.body().get("SuccessFlag").getAsBoolean()){
                    // Stored for addUpdateUserFlags, which uses it to decide whether the setup
                    // step must be advanced.
                    EXERCISE_STEP_NUMBER=response.body().get("StepNumber").getAsInt();
                    getUserFlags();
                }else {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();

            }
        });
    }

    /* Get the user's fitness rating flag and build the list of options,
       highlighting the one currently saved.
     */
    private void getUserFlags() {
        // With no connection the dialog from onCreateView is closed and a toast is shown.
        if (Connection.checkConnection(getActivity())) {
            // Flags are requested with the "ABBBCOnlineUserId" preference, not with the numeric
            // UserID used for the step check.
            Call<UserFlagResponse> getUserFlagsCall = sessionService.getUserFlags(sharedPreference.read("ABBBCOnlineUserId", ""));
            getUserFlagsCall.enqueue(new Callback<UserFlagResponse>() {
                @Override
                public void onResponse(Call<UserFlagResponse> call, Response<UserFlagResponse> response) {
                    // Closed as soon as any response arrives, including one with an empty body.
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        // Collects every Fitness_Rating flag in server order; only the first
                        // collected one is used below.
                        for (int i = 0; i < response.body().getUserFlags().size(); i++) {
                            if (response.body().getUserFlags().get(i).getFlagCategory().equals("Fitness_Rating")) {
                                arrFitnessRatingFlags.add(response.body().getUserFlags().get(i));
                            }
                        }
                        // Builds one row per option, in arrCustom order, so the on-screen position
                        // matches finalI and globalindex.
                        for (int i = 0; i < arrCustom.size(); i++) {
                            View dynamicView = layoutInflater.inflate(R.layout.dynamic_customprogrampagetwo, null);
                            RelativeLayout rlDynamicMain = (RelativeLayout) dynamicView.findViewById(R.id.rlDynamicMain);
                            TextView txtDynamic = (TextView) dynamicView.findViewById(R.id.txtDynamic);
                            ImageView imgRightArrow = (ImageView) dynamicView.findViewById(R.id.imgRightArrow);
                            // The arrow in the shared row layout is hidden because choosing a row
                            // saves the choice and does not open a sub-page.
                            imgRightArrow.setVisibility(View.GONE);
                            txtDynamic.setText(arrCustom.get(i).getName());
                            // Options that don't match the saved rating get the outlined look; the
                            // matching one is filled, recorded as the current selection and makes
                            // Next usable.
                            if (arrFitnessRatingFlags.get(0).getValue() != arrCustom.get(i).getValue()) {
                                rlDynamicMain.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                txtDynamic.setTextColor(Color.parseColor("#e3259f"));
                            } else {
                                // Mirrors the saved rating into a preference, which
                                // addUpdateUserFlags also updates after each successful save.
                                sharedPreference.write("CUSTOMPAGETHREESELECTEDVALUE","",arrFitnessRatingFlags.get(0).getValue().toString());
                                selectAny=true;
                                rlDynamicMain.setBackgroundColor(Color.parseColor("#e3259f"));
                                txtDynamic.setTextColor(Color.parseColor("#FFFFFF"));
                                previousSelectedView=rlDynamicMain;
                                previousTextView=txtDynamic;
                                globalindex=i;
                            }
                            // A final copy of the loop index, so each listener knows which option
                            // it belongs to.
                            final int finalI = i;
                            // Tapping a row selects it and saves it at once; example: with row 1
                            // selected, tapping row 3 gives row 1 back its outline, sets
                            // globalindex to 3 and sends value 4.
                            rlDynamicMain.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // When "prun" reads "true", the selection and save only happen
                                    // after the user confirms the dialog.
                                    if (new SharedPreference(getActivity()).read("prun","").equals("true")) {

                                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                                        alertDialogCustom.ShowDialog("Alert","Are you sure you would like to customize your program?",true);
                                        alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                            @Override
                                            public void onDone(String action) {
                                                rlDynamicMain.setBackgroundColor(Color.parseColor("#e3259f"));
                                                txtDynamic.setTextColor(Color.parseColor("#FFFFFF"));
                                                selectAny=true;
                                                // The check skips the restore when the tapped row is
                                                // already selected, so tapping it again leaves it
                                                // filled.
                                                if (previousSelectedView != null && previousSelectedView != rlDynamicMain) {
                                                    previousSelectedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                                    previousTextView.setTextColor(Color.parseColor("#e3259f"));
                                                }
                                                previousSelectedView = rlDynamicMain;
                                                previousTextView = txtDynamic;
                                                globalindex = finalI;
                                                progressDialog=ProgressDialog.show(getActivity(), "", "Please wait...");
                                                addUpdateUserFlags(arrCustom.get(globalindex).getValue());
                                            }

                                            // Cancelling leaves the highlight, globalindex and
                                            // server state as they were.
                                            @Override
                                            public void onCancel(String action) {
                                            }
                                        });
                                    }else{
                                        rlDynamicMain.setBackgroundColor(Color.parseColor("#e3259f"));
                                        txtDynamic.setTextColor(Color.parseColor("#FFFFFF"));
                                        selectAny=true;
                                        // Same restore rule as in the confirmed path: the old row
                                        // goes back to outline only if it is a different row.
                                        if (previousSelectedView != null && previousSelectedView != rlDynamicMain) {
                                            previousSelectedView.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                            previousTextView.setTextColor(Color.parseColor("#e3259f"));
                                        }
                                        previousSelectedView = rlDynamicMain;
                                        previousTextView = txtDynamic;
                                        globalindex = finalI;
                                        // A new dialog is opened for the save; addUpdateUserFlags
                                        // or updateProgramSetupStep closes it.
                                        progressDialog=ProgressDialog.show(getActivity(), "", "Please wait...");
                                        addUpdateUserFlags(arrCustom.get(globalindex).getValue());
                                    }
                                }
                            });
                            // Rows are appended to llDynamic inside the response callback, so the
                            // list stays empty until the flags arrive.
                            llDynamic.addView(dynamicView);
                        }
                    }
                }

                @Override
                public void onFailure(Call<UserFlagResponse> call, Throwable t) {
                    // On failure the dialog closes and no rows are added, which leaves Next
                    // blocked by selectAny.
                    progressDialog.dismiss();
                }
            });
        } else {
            progressDialog.dismiss();
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /*
    Save the selected fitness rating and move on to the next page
     */
    private void addUpdateUserFlags(final Integer value) {
        if (Connection.checkConnection(getActivity())) {
            // The fetched flag object is changed in place, so it needs getUserFlags to have put at
            // least one Fitness_Rating flag in the list; the list sent holds only that flag.
            arrFitnessRatingFlags.get(0).setValue(value);
            ArrayList<UserFlag> userFlagArrayList = new ArrayList<>();
            userFlagArrayList.add(arrFitnessRatingFlags.get(0));
            HashMap<String, Object>  hashMap = new HashMap<String, Object>();
            // Sent under "UserId" with the same preference used to fetch the flags.
            hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId",""));
            hashMap.put("Values", userFlagArrayList);
            Call<SaveSquadProgram> jsonObjectCall = sessionService.addUpateUserFlags(hashMap);
            jsonObjectCall.enqueue(new Callback<SaveSquadProgram>() {
                @Override
                public void onResponse(Call<SaveSquadProgram> call, Response<SaveSquadProgram> response) {
                    if (response.body() != null && response.body().getSuccess()) {
                        // The local copy of the rating is updated only after the server reports
                        // success.
                        sharedPreference.write("CUSTOMPAGETHREESELECTEDVALUE","",value.toString());
                        // A stored step of 3 or less means the setup step may still need to move
                        // forward. Example: stored 2 with EXERCISE_STEP_NUMBER 5 calls
                        // updateProgramSetupStep(4, "NEXT"). Stored 2 with EXERCISE_STEP_NUMBER 0,
                        // or stored 5, loads page four directly.
                        if (Integer.parseInt(sharedPreference.read("CUSTOMSETTINGSSTEPNUMBER","")) <= 3) {
                            if (EXERCISE_STEP_NUMBER != 0) {
                                // The dialog stays open here because updateProgramSetupStep closes
                                // it when its own request finishes.
                                updateProgramSetupStep(4, "NEXT");
                            } else {
                                progressDialog.dismiss();
                                ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFourFragment(), "CustomProgramPageFour", globalBundle);
                            }
                        } else {
                            progressDialog.dismiss();
                            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFourFragment(), "CustomProgramPageFour", globalBundle);
                        }
                    } else {
                        // A save that is rejected or has no body only closes the dialog; the new
                        // highlight stays but nothing is stored locally.
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<SaveSquadProgram> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            progressDialog.dismiss();
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /*
        Update the program setup step number, then load the next page
        for "NEXT" or the previous page otherwise.
        */
    private void updateProgramSetupStep(final int stepNumber, final String state) {
        if (Connection.checkConnection(getActivity())) {
            HashMap<String, Object> requestHash = new HashMap<>();
            // Unlike checkStepUpNumber, the IDs are sent as the stored strings and are not parsed
            // to integers.
            requestHash.put("UserId", sharedPreference.read("UserID", ""));
            requestHash.put("Key", Util.KEY);
            requestHash.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            requestHash.put("StepNumber", stepNumber);
            Call<JsonObject> jsonObjectCall = finisherService.updatedUserProgramSetupStep(requestHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        // This endpoint reports its result under "Success", not the "SuccessFlag"
                        // key read by checkStepUpNumber.
                        if (response.body().get("Success").getAsBoolean()) {
                            // The only call in this class passes "NEXT", so a success always leads
                            // to page four.
                            if (state.equals("NEXT")) {
                                ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFourFragment(), "CustomProgramPageFour", globalBundle);
                            } else {
                                ((MainActivity) getActivity()).loadFragment(new CustomProgramPageTwoFragment(), "CustomProgramPageTwo", globalBundle);

                            }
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
        } else {
            progressDialog.dismiss();
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive the back-key events handled
        // below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is handled, and it is consumed (true) even when
                // no branch navigates. Other keys return false and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Routing order: settings mode shows the activity dialog; otherwise
                    // non-subscribers go to page two; otherwise a "stepNo" argument leads to
                    // exercise settings.
                    if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
                        ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                    } else if(sharedPreference.read("IsNonSubscribeUser","").equals("true")){
                        ((MainActivity) getActivity()).loadFragment(new CustomProgramPageTwoFragment(), "CustomProgramPageTwo", globalBundle);
                    }
                    else {
                        // With arguments present but no "stepNo", nothing navigates; with no
                        // arguments at all, the "compChk" preference chooses between the welcome
                        // checklist ("false") and home.
                        if (getArguments() != null) {
                            if (getArguments().containsKey("stepNo")) {
                                ((MainActivity) getActivity()).loadFragment(new ExerciseSettingFragmentMain(), "ExerciseSetting", null);
                            }
                        }
                        else{
                            if (new SharedPreference(getActivity()).read("compChk","").equals("false")) {
                                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                            } else {
                                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                            }
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Sets up the activity's shared toolbar for this page: most icons hidden, the right back and
     * circle back icons shown, and a white background.
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        final ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification=(FrameLayout) toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);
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
        // The logo shows the settings-mode dialog, or else tries the promotional dialogs and then
        // goes to the welcome checklist or home.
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
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (new SharedPreference(getActivity()).read("compChk","").equals("false")) {
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                    }
                }
            }
        });
        // The right back icon follows the same routing as the back key in onResume, so changes to
        // one likely belong in the other.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
                    ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                } else if(sharedPreference.read("IsNonSubscribeUser","").equals("true")){
                    ((MainActivity) getActivity()).loadFragment(new CustomProgramPageTwoFragment(), "CustomProgramPageTwo", globalBundle);

                }
                else {
                    if (getArguments() != null) {
                        if (getArguments().containsKey("stepNo")) {
                            ((MainActivity) getActivity()).loadFragment(new ExerciseSettingFragmentMain(), "ExerciseSetting", null);
                        }
                    }
                    else{
                        if (new SharedPreference(getActivity()).read("compChk","").equals("false")) {
                            ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                        } else {
                            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                        }
                    }
                }

            }
        });

    }
    /**
     * Removes entries from the last index down, so the indices still to be removed stay valid;
     * afterwards the activity's arrFragment list is empty.
     */
    private void clearPreviousCacheFragment() {
        for(int p=((MainActivity)getActivity()).arrFragment.size()-1;p>=0;p--){
            ((MainActivity)getActivity()).arrFragment.remove(p);
        }
    }

}
