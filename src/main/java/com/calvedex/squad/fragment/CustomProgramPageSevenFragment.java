/*
 * Loads the member's exercise days once per view creation through SessionServiceImpl and hands
 * that one list to two column adapters. Each adapter calls back into
 * showOverlayAndCancelSwapButton or its second-column twin, which redraws that column in swap
 * mode. loadAdapters rebuilds both adapters from the shared squadUserExerciseDays list each time,
 * passing the same list reference again. Next records the finish on the server, stores the step as
 * "0" and sets EXERCISE_SETTINGS_FINISH before openNextPage chooses where to go. Back checks the
 * settings flag first, like the other setup pages, and adds a branch for non-subscribers.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.CustomProgramSevenColoumnOneAdapter;
import com.calvedex.squad.adapter.CustomProgramSevenColoumnTwoAdapter;
import com.calvedex.squad.model.response.GetSquadUserDataModel;
import com.calvedex.squad.model.response.SquadUserExerciseDay;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Step 7, the last step of the custom program setup, after the personal sessions (page six). It shows
 * the week's days (the member's SquadUserExerciseDay list) in two columns, session 1 and the
 * full-body-workout session, whose adapters move, swap and quick-change a day's session. Next
 * records the setup as finished (step 0) and opens the week's plan (CustomProgramFinishFragment) on
 * this week's Monday, or, for a user without a subscription, the nutrition settings that follow the
 * exercise settings; previous goes back to page six.
 */
public class CustomProgramPageSevenFragment extends Fragment {

    private View view;
    private ImageView imgNext, imgPrevious;
    private RelativeLayout rlCancelSwap;
    private ProgressDialog progressDialog;
    private FinisherServiceImpl finisherService;
    private SharedPreference sharedPreference;
    private SessionServiceImpl sessionService;
    private RecyclerView recyclerColoumnOne, recyclerColoumnTwo;
    /**
     * Null until getSquadUserData succeeds; loadAdapters returns early while it is null, so
     * cancelling a swap before the data arrives has no effect.
     */
    private List<SquadUserExerciseDay> squadUserExerciseDays;
    /**
     * Lookup tables from numeric codes to display names, handed to both adapters. Session type
     * codes are 1 to 9 and 11, and body type codes are 0 to 4. HashMap.get returns null for any
     * other code.
     */
    private HashMap<Integer, String> hashSessionType, hashBodyType;
    /**
     * The arguments bundle, passed back to page six by previous and by the non-subscriber back
     * branch.
     */
    Bundle globalBundle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_customprogrampageseven, container, false);
        HorizontalScrollView horTab = (HorizontalScrollView) getActivity().findViewById(R.id.horTab);
        horTab.setVisibility(View.GONE);
        funToolBar();
        sharedPreference = new SharedPreference(getActivity());
        finisherService = new FinisherServiceImpl(getActivity());
        sessionService = new SessionServiceImpl(getActivity());
        globalBundle = getArguments();
        ((MainActivity) getActivity()).setBoolExerciseNutritionSettings(true);

        imgNext = (ImageView) view.findViewById(R.id.imgNext);
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateProgramSetupStep stores "0" after a confirmed finish, so at 0 the server
                // call is skipped and the next page opens directly. Any other value, for example
                // 7, sends step 0 first.
                if (Integer.parseInt(sharedPreference.read("CUSTOMSETTINGSSTEPNUMBER", "")) != 0) {
                    updateProgramSetupStep(0);
                } else {
                    openNextPage();
                }
            }
        });
        // Cancel swap hides itself and rebuilds both columns with swap mode off, which ends a swap
        // in either column.
        rlCancelSwap = (RelativeLayout) view.findViewById(R.id.rlCancelSwap);
        rlCancelSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlCancelSwap.setVisibility(View.GONE);
                loadAdapters(false, false);
            }
        });
        // Both columns are vertical lists, one row per exercise day, and are filled only once the
        // days arrive.
        recyclerColoumnOne = (RecyclerView) view.findViewById(R.id.recyclerColoumnOne);
        recyclerColoumnOne.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerColoumnTwo = (RecyclerView) view.findViewById(R.id.recyclerColoumnTwo);
        recyclerColoumnTwo.setLayoutManager(new LinearLayoutManager(getActivity()));
        hashSessionType = new HashMap<>();
        hashSessionType.put(1, "Weights");
        hashSessionType.put(2, "HIIT");
        hashSessionType.put(3, "Pilates");
        hashSessionType.put(4, "Yoga");
        hashSessionType.put(5, "Cardio");
        hashSessionType.put(6, "CardioBasedClass");
        hashSessionType.put(7, "ResistanceBasedClass");
        hashSessionType.put(8, "Sport");
        hashSessionType.put(9, "FBW");
        hashSessionType.put(11, "Other");
        hashBodyType = new HashMap<>();
        hashBodyType.put(0, "Other");
        hashBodyType.put(1, "FullBody");
        hashBodyType.put(2, "LowerBody");
        hashBodyType.put(3, "UpperBody");
        hashBodyType.put(4, "Core");
        // Loading starts only after the recycler views and both maps are ready, because the
        // reply's loadAdapters uses all of them.
        getSquadUserData();
        imgPrevious = (ImageView) view.findViewById(R.id.imgPrevious);
        // Previous goes to page six without touching the stored step or the settings flag.
        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new CustomProgramPageSixFragment(), "CustomProgramPageSix", globalBundle);
            }
        });
        return view;
    }

    /** Reads the week's days and shows them in both columns. */
    private void getSquadUserData() {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            // The request is keyed by the ABBBC online user id, not the UserID that the step
            // update sends.
            Call<GetSquadUserDataModel> call = sessionService.getSquadUserData(sharedPreference.read("ABBBCOnlineUserId", ""));
            call.enqueue(new Callback<GetSquadUserDataModel>() {
                @Override
                public void onResponse(Call<GetSquadUserDataModel> call, Response<GetSquadUserDataModel> response) {
                    progressDialog.dismiss();
                    // isAdded covers a reply that arrives after the fragment has left its
                    // activity, when its views and getActivity() are no longer usable. A null body
                    // or a null day list leaves both columns empty.
                    if (isAdded() && response.body() != null && response.body().getSquadUserExerciseDays() != null) {
                        squadUserExerciseDays = response.body().getSquadUserExerciseDays();
                        loadAdapters(false, false);
                    }
                }

                @Override
                public void onFailure(Call<GetSquadUserDataModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /** Shows the columns; a column in swap mode offers every other day as the target of the picked session. */
    private void loadAdapters(boolean swapColoumnOne, boolean swapColoumnTwo) {
        if (squadUserExerciseDays == null) {
            return;
        }
        // New adapters are built on every call, so each switch into or out of swap mode redraws
        // from the current list. The callers pass true for at most one column, so the two columns
        // are never in swap mode together.
        recyclerColoumnOne.setAdapter(new CustomProgramSevenColoumnOneAdapter(getActivity(), squadUserExerciseDays, this, swapColoumnOne, hashSessionType, hashBodyType));
        recyclerColoumnTwo.setAdapter(new CustomProgramSevenColoumnTwoAdapter(getActivity(), squadUserExerciseDays, this, swapColoumnTwo, hashSessionType, hashBodyType));
    }

    /**
     * Sends the same request as page one's step update, but on success it also stores the step as
     * "0" and EXERCISE_SETTINGS_FINISH as "TRUE" locally, so a later tap on Next skips the server
     * call. Both values are written even if the fragment has been detached; only the navigation
     * waits on isAdded. A null body or Success false leaves the stored step unchanged.
     */
    private void updateProgramSetupStep(int stepNumber) {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> requestHash = new HashMap<>();
            requestHash.put("UserId", sharedPreference.read("UserID", ""));
            requestHash.put("Key", Util.KEY);
            requestHash.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            requestHash.put("StepNumber", stepNumber);

            Call<JsonObject> jsonObjectCall = finisherService.updatedUserProgramSetupStep(requestHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        sharedPreference.write("CUSTOMSETTINGSSTEPNUMBER", "", "0");
                        sharedPreference.write("EXERCISE_SETTINGS_FINISH", "", "TRUE");
                        if (isAdded()) {
                            openNextPage();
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

    /**
     * Turns off the activity's settings flag before leaving, so goBack and the logo no longer open
     * the leave-setup dialog.
     */
    private void openNextPage() {
        ((MainActivity) getActivity()).setBoolExerciseNutritionSettings(false);
        // Non-subscribers go on to the nutrition dietary preferences with TYPE "TRAIN"; everyone
        // else gets the week's plan.
        if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
            Bundle bundle = new Bundle();
            bundle.putString("TYPE", "TRAIN");
            ((MainActivity) getActivity()).loadFragment(new NutritionDieteryPrefFragment(), "NutritionDieteryPref", bundle);
        } else {
            // With Monday as the first day of the week, setting DAY_OF_WEEK to Monday moves to the
            // Monday of the current week. Called on a Sunday, it goes back six days rather than
            // forward one.
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            Bundle bundle = new Bundle();
            // Only the date part is formatted, as yyyy-MM-dd, so the time of day from getInstance
            // has no effect on the value passed on.
            bundle.putString("CALENDERDATE", new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
            ((MainActivity) getActivity()).loadFragment(new CustomProgramFinishFragment(), "CustomProgramFinish", bundle);
        }
    }

    /** Called by the first column's adapter when a session is picked to move or swap. */
    public void showOverlayAndCancelSwapButton() {
        // The cancel button stays visible until it is tapped, and the tap rebuilds both columns
        // out of swap mode.
        rlCancelSwap.setVisibility(View.VISIBLE);
        loadAdapters(true, false);
    }

    /** Called by the second column's adapter when a session is picked to move or swap. */
    public void showOverlayAndCancelSwapButtonSecondColoumn() {
        rlCancelSwap.setVisibility(View.VISIBLE);
        loadAdapters(false, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // As on page one, the root view must hold focus for its key listener to receive back.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    goBack();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Unlike page one, a non-subscriber going back lands on page six with the original arguments
     * instead of leaving the setup. That branch is reached only when the settings flag is false,
     * and openNextPage is what sets it false.
     */
    private void goBack() {
        if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
            ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
        } else if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageSixFragment(), "CustomProgramPageSix", globalBundle);
        } else if (getArguments() != null && getArguments().containsKey("stepNo")) {
            ((MainActivity) getActivity()).loadFragment(new ExerciseSettingFragmentMain(), "ExerciseSetting", null);
        } else {
            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
        }
    }

    /**
     * Sets up the shared toolbar the same way page one does: a white background, with only the
     * logo, the right back arrow and its circle left visible.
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
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        imgCircleBack.setVisibility(View.VISIBLE);
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
                    ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
    }
}
