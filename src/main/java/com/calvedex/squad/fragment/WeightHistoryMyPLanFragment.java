/*
 * Shows the user's weight-training plan for the current week as a list. On creation it sets up the
 * host activity's shared toolbar for this screen, works out the Monday of this week and requests
 * the exercises for that date. A non-empty answer fills the RecyclerView through an adapter, and
 * an empty one shows an alert whose button moves on to the custom-program finish screen. The host
 * must be MainActivity, since the toolbar actions and that alert cast getActivity() to it to swap
 * fragments.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.adapter.WeightHistoryMyPlanAdapter;
import com.calvedex.squad.model.WeightHistoryPlanModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeightHistoryMyPLanFragment extends Fragment {
    RecyclerView rvList;
    /**
     * Monday of the current week as yyyy-MM-dd; it is the dt value sent with the request.
     */
    String monDate;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Left set to that Monday after onCreateView.
     */
    public Calendar calendarGlobal;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.layout_weight_myplan,container,false);
        // Runs before the request so the toolbar matches this screen while data loads.
        funToolBar();
        calendarGlobal = Calendar.getInstance();
        // Moves to the Monday of the current week, a week that starts on Monday whatever the
        // locale, so a Sunday maps back to the Monday six days before.
        calendarGlobal.setFirstDayOfWeek(Calendar.MONDAY);
        calendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Formatted with format above, giving a plain year-month-day string.
        monDate = format.format(calendarGlobal.getTime());
        rvList=(RecyclerView)view.findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Called after rvList has its layout manager, because the response handler sets the
        // adapter on it.
        getExercisePlanWeight();
        return view;
    }
    /**
     * Sends the request only when a connection is available, and otherwise shows a network toast.
     * The body is a map with the stored user id, the fixed key, the stored session id, monDate and
     * step 0, and the call runs asynchronously.
     */
    private void getExercisePlanWeight() {
        if (Util.checkConnection(getActivity())) {
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            final ProgressDialog progressDialog;
            // Kept final so the callback can dismiss it once the answer or the failure arrives.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            // The ids come from shared preferences and default to empty strings when nothing is
            // stored.
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashReq.put("dt", monDate);
            hashReq.put("UserStep", 0);
            Call<WeightHistoryPlanModel> jsonObjectCall = sessionService.GetSquadUserWorkoutExercises(hashReq);
            // Retrofit on Android delivers these callbacks on the main thread, so they can change
            // views directly.
            jsonObjectCall.enqueue(new Callback<WeightHistoryPlanModel>() {
                @Override
                public void onResponse(Call<WeightHistoryPlanModel> call, Response<WeightHistoryPlanModel> response) {
                    // A screen left before the answer (the phone turned) has no activity, and its
                    // dialog's window went with the old one.
                    if (!isAdded()) {
                        return;
                    }
                    progressDialog.dismiss();
                    // A null body leaves the list empty with no message, and only the progress
                    // dialog is removed.
                    if (response.body() != null) {
                        Log.e("size body--", response.body().getExerciseList().size() + "??");
                        // An empty list means nothing has been recorded this week, so the user
                        // gets instructions instead of an empty screen.
                        if (response.body().getExerciseList().size() == 0) {
                            final AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                            alertDialogCustom.ShowDialog("Alert", "In your next weights session click the \u2018My Weights' button and record your weight and reps.", false);
                            // Done opens the same finish screen as the right-hand toolbar icon.
                            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                @Override
                                public void onDone(String title) {

                                            ((MainActivity) getActivity()).loadFragment(new CustomProgramFinishFragment(),"CustomProgramFinishFragment",null);

                                }

                                // Cancel only closes the alert and leaves this screen as it is.
                                @Override
                                public void onCancel(String title) {
                                }
                            });


                        } else {

                            // Only a list with at least one exercise reaches the adapter.
                            loadAdapter(response.body().getExerciseList());
                        }
                    }
                }

                @Override
                public void onFailure(Call<WeightHistoryPlanModel> call, Throwable t) {
                    // A failure only removes the progress dialog and gives no message, and the
                    // isAdded check covers a screen that is already gone, as in onResponse.
                    if (isAdded()) {
                        progressDialog.dismiss();
                    }

                }
            });
        } else Util.showToast(getActivity(), Util.networkMsg);
    }

    /**
     * Each call builds a new adapter and replaces any earlier one on rvList.
     */
    private void loadAdapter(List<WeightHistoryPlanModel.ExerciseList> exerciseList) {
        WeightHistoryMyPlanAdapter weightHistoryMyPlanAdapter=new WeightHistoryMyPlanAdapter(getActivity(),exerciseList);
        rvList.setAdapter(weightHistoryMyPlanAdapter);
    }

    /**
     * The toolbar belongs to the activity and is shared with other screens, so each visibility is
     * set explicitly here, not left as the last screen set it.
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
        imgCircleBack.setVisibility(View.VISIBLE);
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        // Plays one of two videos, chosen by whether the drawer on the end side is open.
        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((MainActivity) getActivity()).getDrawer().isDrawerOpen(Gravity.END)) {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL","https://player.vimeo.com/external/290408257.m3u8?s=eb4b9b3ed9aff17c0a6b8297ad209d7c8d6ed8d6");
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL","https://player.vimeo.com/external/290408441.m3u8?s=8748f953c0dcd9ef067b02e6764676a9260746fc");
                    getActivity().startActivity(intent);
                }
            }
        });
        // Gives the shared toolbar a white background for this screen.
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Errors from the promotional dialogs are printed and swallowed, so the navigation below
        // still runs.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ((MainActivity) getActivity()).showPromotionalDialogs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SharedPreference sharedPreference = new SharedPreference(getActivity());
                // Only the exact stored value "false" opens the welcome checklist; any other
                // value, including an unset one, goes home.
                if (sharedPreference.read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });
        // Opens the custom-program finish screen, the same target as the empty-list alert.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new CustomProgramFinishFragment(),"CustomProgramFinishFragment",null);
            }
        });
    }
}
