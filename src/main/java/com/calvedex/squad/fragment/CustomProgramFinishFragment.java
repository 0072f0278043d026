/*
 * Builds the custom plan for one week and lists that week's workout sessions day by day. On
 * creation it takes the week from the CALENDERDATE argument, or from today if there is none, and
 * fills arrDate with its seven date strings. It then requests the sessions for the
 * Monday-to-Sunday range. showWeek groups the reply by day index and hands it to
 * CustomProgramFinishAdapter with the edit status and favourite flag. Toggling edit or favourite
 * sends the same request again instead of filtering the list already shown. The back key and the
 * toolbar back button both go through goBack.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.CustomProgramFinishAdapter;
import com.calvedex.squad.model.response.SquadUserWorkoutSessionListModel;
import com.calvedex.squad.model.response.SquadUserWorkoutSessionList_;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The week's custom plan: one row per day, Monday to Sunday, of the week starting on CALENDERDATE
 * ("yyyy-MM-dd", a Monday). Edit switches the rows to edit/delete/swap, the favourite button lists
 * only favourite sessions, settings opens the exercise settings.
 */
public class CustomProgramFinishFragment extends Fragment {

    private View view;
    private RecyclerView recyclerWeek;
    private TextView txtWeek, txtEdit, txtNoSession;
    private ImageView imgFav, imgSetting;
    private ProgressDialog progressDialog;
    private SharedPreference sharedPreference;
    private SessionServiceImpl sessionService;
    /**
     * One pattern serves three jobs: parsing the argument, building fromDate, and building
     * arrDate. A session is matched to its day only if its date string equals an arrDate entry
     * exactly, so changing this pattern changes the matching.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private String fromDate;
    /**
     * Either "" or "EDIT". It is passed unchanged to the adapter each time the list is rebuilt.
     */
    private String status = "";

    /** The Monday of the week shown; the adapter reads it and moves it to a weekday. */
    public Calendar calendarGlobal;
    /** The seven dates of the week shown, "yyyy-MM-dd", Monday first. */
    public ArrayList<String> arrDate = new ArrayList<>();
    /** True while only favourite sessions are listed. */
    public boolean favMode = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_customprogramfinish, container, false);
        funToolBar();
        ((MainActivity) getActivity()).setBoolExerciseNutritionSettings(false);
        sharedPreference = new SharedPreference(getActivity());
        sessionService = new SessionServiceImpl(getActivity());

        recyclerWeek = (RecyclerView) view.findViewById(R.id.recyclerWeek);
        recyclerWeek.setLayoutManager(new LinearLayoutManager(getActivity()));
        txtWeek = (TextView) view.findViewById(R.id.txtWeek);
        txtEdit = (TextView) view.findViewById(R.id.txtEdit);
        txtNoSession = (TextView) view.findViewById(R.id.txtNoSession);
        imgFav = (ImageView) view.findViewById(R.id.imgFav);
        imgSetting = (ImageView) view.findViewById(R.id.imgSetting);

        calendarGlobal = Calendar.getInstance();
        // With Monday as the first day, the set at the DAY_OF_WEEK step stays inside the
        // Monday-to-Sunday week. A Sunday therefore moves back six days to its Monday instead of
        // forward one day.
        calendarGlobal.setFirstDayOfWeek(Calendar.MONDAY);
        if (getArguments() != null && getArguments().containsKey("CALENDERDATE")) {
            try {
                calendarGlobal.setTime(format.parse(getArguments().getString("CALENDERDATE")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        calendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // fromDate always equals arrDate.get(0). It goes both to the adapter and to the settings
        // screen.
        fromDate = format.format(calendarGlobal.getTime());
        // A separate Calendar is stepped here so that calendarGlobal itself stays on the Monday.
        Calendar day = Calendar.getInstance();
        day.setTime(calendarGlobal.getTime());
        for (int i = 0; i < 7; i++) {
            arrDate.add(format.format(day.getTime()));
            day.add(Calendar.DATE, 1);
        }
        // The heading shows the Monday as day, full month name and year, in upper case.
        txtWeek.setText("WEEK OF " + new SimpleDateFormat("dd MMMM yyyy").format(calendarGlobal.getTime()).toUpperCase());

        txtEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status.equals("EDIT")) {
                    status = "";
                    txtEdit.setText("EDIT");
                } else {
                    status = "EDIT";
                    txtEdit.setText("DONE");
                }
                // Fetches again so a new adapter is built with the new status.
                getWeekSessions();
            }
        });
        imgFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favFun();
            }
        });
        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("srco", "true");
                bundle.putString("CALENDERDATE", fromDate);
                ((MainActivity) getActivity()).loadFragment(new ExerciseSettingFragmentMain(), "ExerciseSettingFragmentMain", bundle);
            }
        });

        getWeekSessions();
        return view;
    }

    /** Switches between all sessions and favourite sessions only, and lists the week again. */
    public void favFun() {
        favMode = !favMode;
        imgFav.setImageResource(favMode ? R.drawable.favourite_active : R.drawable.favourite_inactive_tr);
        getWeekSessions();
    }

    /**
     * Asks for the sessions from arrDate's first to last date, using the stored online user and
     * session ids. A reply with Success true goes to showWeek. Any other reply shows a toast. A
     * network failure only closes the dialog, so the list already shown stays. With no connection
     * no request is sent.
     */
    private void getWeekSessions() {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashMap.put("Key", Util.KEY_ABBBC);
            hashMap.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            // arrDate must already hold seven entries; onCreateView fills it before the first
            // call.
            hashMap.put("FromDate", arrDate.get(0));
            hashMap.put("ToDate", arrDate.get(6));
            Call<SquadUserWorkoutSessionListModel> call = sessionService.getSquadUserWorkoutSessionList(hashMap);
            call.enqueue(new Callback<SquadUserWorkoutSessionListModel>() {
                @Override
                public void onResponse(Call<SquadUserWorkoutSessionListModel> call, Response<SquadUserWorkoutSessionListModel> response) {
                    // The dialog is closed before the isAdded check, so it closes even when the
                    // page has gone.
                    progressDialog.dismiss();
                    // The member may have left the page (its settings button) before the week arrived.
                    if (!isAdded()) {
                        return;
                    }
                    // A null Success counts as a failure.
                    if (response.body() != null && response.body().getSuccess() != null && response.body().getSuccess()) {
                        showWeek(response.body());
                    } else {
                        Util.showToast(getActivity(), "An error occurred");
                    }
                }

                @Override
                public void onFailure(Call<SquadUserWorkoutSessionListModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /** Puts each session under its day index (0 = Monday); in favourite mode only favourite sessions and their days. */
    private void showWeek(SquadUserWorkoutSessionListModel model) {
        // The insertion order gives the row order. In normal mode keys 0 to 6 are put in first, so
        // all seven days appear, even empty ones. In favourite mode only days holding a favourite
        // appear, in the order they are first met in the reply.
        LinkedHashMap<Integer, ArrayList<SquadUserWorkoutSessionList_>> weekDataHash = new LinkedHashMap<>();
        if (!favMode) {
            for (int i = 0; i < 7; i++) {
                weekDataHash.put(i, new ArrayList<SquadUserWorkoutSessionList_>());
            }
        }
        int count = 0;
        if (model.getSquadUserWorkoutSessionList() != null) {
            for (SquadUserWorkoutSessionList_ session : model.getSquadUserWorkoutSessionList()) {
                // Matching is by exact string. A session whose date is outside the week, or
                // written in another format, gets -1 and is dropped.
                int dayIndex = arrDate.indexOf(session.getStartDateTimeStr());
                // A null favourite value counts as not favourite.
                if (dayIndex < 0 || (favMode && (session.getIsFavourite() == null || !session.getIsFavourite()))) {
                    continue;
                }
                // A key can be missing only in favourite mode, where the map starts empty.
                if (!weekDataHash.containsKey(dayIndex)) {
                    weekDataHash.put(dayIndex, new ArrayList<SquadUserWorkoutSessionList_>());
                }
                weekDataHash.get(dayIndex).add(session);
                count++;
            }
        }
        // count holds only the sessions kept. So in favourite mode with no favourites the message
        // shows and the adapter gets an empty map.
        txtNoSession.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        recyclerWeek.setAdapter(new CustomProgramFinishAdapter(getActivity(), weekDataHash, fromDate, status, favMode ? "FAV" : "", this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must hold focus, or its key listener never receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP runs goBack once per press. The ACTION_DOWN event
                // returns false.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    goBack();
                    return true;
                }
                return false;
            }
        });
    }

    private void goBack() {
        // Only an "origin" argument of exactly "chk" returns to the checklist screen; any other
        // case goes to Today.
        if (getArguments() != null && getArguments().containsKey("origin") && "chk".equals(getArguments().getString("origin"))) {
            ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
        } else {
            ((MainActivity) getActivity()).loadFragment(new TodayFragment(), "Today", null);
        }
    }

    /**
     * Sets up the activity's shared toolbar for this page. It hides the filter, notification,
     * header, help, calendar and left-back views and shows both back images on white. The logo
     * opens Home, and the right back button uses goBack.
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
                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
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
