/*
 * Shows one page of the custom program setup wizard with next and previous buttons. On creation it
 * hides the activity's tab strip and sets MainActivity's exercise/nutrition settings flag to true.
 * goBack and the logo check that flag before anything else and show the activity's settings dialog
 * while it stays true. Next compares the stored setup step with 4: at or below 4 it first records
 * step 5 on the server and moves on only after a successful reply; above 4 it moves on at once.
 * The incoming arguments are passed unchanged to whichever neighbouring page is opened.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Step 4 of the custom program setup, between the fitness rating (page three) and the sessions per
 * week (page five). Next records step 5 on the server (while the setup has not passed it) and opens
 * page five; previous goes back to page three.
 */
public class CustomProgramPageFourFragment extends Fragment {

    private View view;
    private ImageView imgNext, imgPrevious;
    private ProgressDialog progressDialog;
    private FinisherServiceImpl finisherService;
    private SharedPreference sharedPreference;
    /**
     * Holds the arguments received. Both neighbouring pages receive this same Bundle.
     */
    Bundle globalBundle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_customprogrampagefour, container, false);
        // The tab strip belongs to the activity, so it stays hidden after leaving this page unless
        // another page shows it.
        HorizontalScrollView horTab = (HorizontalScrollView) getActivity().findViewById(R.id.horTab);
        horTab.setVisibility(View.GONE);
        funToolBar();
        sharedPreference = new SharedPreference(getActivity());
        finisherService = new FinisherServiceImpl(getActivity());
        globalBundle = getArguments();
        ((MainActivity) getActivity()).setBoolExerciseNutritionSettings(true);

        imgNext = (ImageView) view.findViewById(R.id.imgNext);
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CUSTOMSETTINGSSTEPNUMBER holds how far the setup has gone. A stored 3 or 4 sends
                // step 5 to the server first; a stored 6 opens page five directly.
                if (Integer.parseInt(sharedPreference.read("CUSTOMSETTINGSSTEPNUMBER", "")) <= 4) {
                    updateProgramSetupStep(5);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFiveFragment(), "CustomProgramPageFive", globalBundle);
                }
            }
        });
        imgPrevious = (ImageView) view.findViewById(R.id.imgPrevious);
        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new CustomProgramPageThreeFragment(), "CustomProgramPageThree", globalBundle);
            }
        });
        return view;
    }

    private void updateProgramSetupStep(int stepNumber) {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> requestHash = new HashMap<>();
            // These are the "UserID"/"UserSessionID" preferences and Util.KEY, not the ABBBC
            // online ids and key that the week screen sends.
            requestHash.put("UserId", sharedPreference.read("UserID", ""));
            requestHash.put("Key", Util.KEY);
            requestHash.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            requestHash.put("StepNumber", stepNumber);

            Call<JsonObject> jsonObjectCall = finisherService.updatedUserProgramSetupStep(requestHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // Page five opens only when Success is true. Otherwise the dialog closes and
                    // the page stays, with no message shown.
                    if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFiveFragment(), "CustomProgramPageFive", globalBundle);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A failed request only closes the dialog; the member stays on this page
                    // without a message.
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
     * The branches are checked in order: the settings flag first, then a non-subscriber returns to
     * page three, then a "stepNo" argument opens exercise settings, and anything else goes to
     * Home.
     */
    private void goBack() {
        if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
            ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
        } else if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageThreeFragment(), "CustomProgramPageThree", globalBundle);
        } else if (getArguments() != null && getArguments().containsKey("stepNo")) {
            ((MainActivity) getActivity()).loadFragment(new ExerciseSettingFragmentMain(), "ExerciseSetting", null);
        } else {
            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
        }
    }

    /**
     * Sets the shared toolbar the same way as the other setup screens: both back images shown, the
     * other extras hidden, white background. Right back calls goBack.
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
                // The logo makes the same settings-flag check as goBack before it goes to Home.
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
