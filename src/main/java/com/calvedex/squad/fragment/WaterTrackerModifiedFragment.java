/*
 * Shows one month of a user's water intake as a calendar grid, with last and top streak counts,
 * and lets the user move between months, set a daily goal and log intake through AddWaterDialog.
 * Each redraw goes through setCalendarGrid, which starts an asynchronous fetch in getWaterLevelApi
 * and swaps in a new grid adapter that the response later fills. The month and year fields hold
 * the shown month (1-based) and are read by both the grid and the fetch. The flags first_call and
 * clicked decide whether a fetch asks for a single day and whether the intake dialog opens when it
 * returns. The last fetched GetWaterModel is kept so a saved intake can be shown in the dialog
 * again.
 */
package com.calvedex.squad.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.adapter.CalendarGridCellAdapter;
import com.calvedex.squad.dialog.AddWaterDialog;
import com.calvedex.squad.model.response.AddUpdateWaterTrackResponse;
import com.calvedex.squad.model.response.GetWaterModel;
import com.calvedex.squad.model.response.TrackList;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.view.EditTextRaleWay;
import com.calvedex.squad.view.TextViewOswaldLight;
import com.calvedex.squad.view.TextViewOswaldMedium;
import com.calvedex.squad.view.TextViewRobotoBold;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the shown month, the last server model and one progress dialog field, which each request
 * overwrites with its own dialog before its callback dismisses it.
 */
public class WaterTrackerModifiedFragment extends Fragment implements View.OnClickListener {
    private TextViewOswaldMedium tvMonth;
    private GridView gridView;
    int month, year;
    private DateFormat commonDF = new SimpleDateFormat("yyyy-MM-dd");
    private DateFormat yearDF = new SimpleDateFormat("yyyy");
    private DateFormat monthDF = new SimpleDateFormat("MM");

    private ImageView imgAddWater, imgNext, imgPrev;
    private FragmentManager fm;
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMMM", Locale.getDefault());
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMM", Locale.getDefault());
    private Calendar _calendar;
    private Date today;
    private TextViewRobotoBold tvTopStreak, tvLastStreak;
    private CalendarGridCellAdapter gridCellAdapter;
    SharedPreference sharedPreference;
    private ProgressDialog progressDialog;
    private AddWaterDialog waterDialog;
    private GetWaterModel getWaterModel;
    /**
     * Set when a date is tapped or the "today" argument is given; getWaterLevelApi opens the
     * intake dialog on its next non-null response and then clears it.
     */
    private boolean clicked = false;
    /**
     * When true, the next setCalendarGrid fetches today's day instead of the whole month; every
     * fetch outcome except a missing network sets it back to false.
     */
    private boolean first_call = false;
    /**
     * Indexed by month - 1 to build the header label.
     */
    private final String[] months = {"January", "February", "March", "April", "May", "June", "July", "August",
            "September", "October", "November", "December"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_water_tracker_modified, container, false);

        funToolBar();
        imgAddWater = view.findViewById(R.id.imgAddWater);
        imgNext = view.findViewById(R.id.imgNext);
        imgPrev = view.findViewById(R.id.imgPrev);
        tvMonth = view.findViewById(R.id.tvMonth);
        tvTopStreak = view.findViewById(R.id.tvTopStreak);
        tvLastStreak = view.findViewById(R.id.tvLastStreak);
        gridView = view.findViewById(R.id.calendar);

        // Kept for showing waterDialog from the network callbacks.
        fm = getActivity().getSupportFragmentManager();

        imgAddWater.setOnClickListener(this);

        imgNext.setOnClickListener(this);
        imgPrev.setOnClickListener(this);

        _calendar = Calendar.getInstance();

        sharedPreference = new SharedPreference(getActivity());

        today = _calendar.getTime();

        // The "MM" text parses to a 1-based number, so month lies in 1..12 from the start.
        year = Integer.parseInt(yearDF.format(today));
        month = Integer.parseInt(monthDF.format(today));

        // Only a first label; setCalendarGrid replaces it with the months array text.
        tvMonth.setText(new SimpleDateFormat("MMMM yyyy").format(today));
        waterDialog = new AddWaterDialog(getActivity(), sharedPreference);

        // onOptionSelected passes a null type, so after a successful save the callback always
        // dismisses the dialog's inner dialog first.
        waterDialog.setListner(new AddWaterDialog.OnOptionSetListner() {
            @Override
            public void onOptionSelected(TrackList model) {
                setAddUpdateWaterTrackerToApi(model, null);
            }

            @Override
            public void onClickWithType(TrackList model, String type) {

            }

            // Dismissing the dialog redraws the grid, which also refetches the month so saved
            // intake appears.
            @Override
            public void onDismiss() {
                waterDialog.dismiss();
                Log.e("Dismiss", "Called");
                setCalendarGrid(month, year);
            }
        });
        // The grid is built only when the arguments carry a "key"; without one it stays empty
        // until a month arrow is tapped.
        Bundle bundle = getArguments();

        if(bundle != null){
            if(bundle.getString("key") != null){
                // "today" makes the first fetch ask for today's day and open the intake dialog
                // with the result.
                if(bundle.getString("key").equalsIgnoreCase("today")){
                    clicked = true;
                    first_call = true;
                    setCalendarGrid(month, year);
                }else{
                    setCalendarGrid(month, year);
                }
            }
        }

        return view;
    }

    /**
     * method to set toolbar
     */
    private void funToolBar() {
        // Reads the toolbar from the activity layout, so the fragment must be attached before
        // onCreateView runs this.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);

        final ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        final ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        final ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        final ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        final ImageView imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);

        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        // Both branches of each check set the same visibility, so the circle back button is shown
        // in every case.
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if (Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        } else {
            if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        }
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The logo leads to the checklist screen while "compChk" reads "false", and to home
        // otherwise, including when the key is missing.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);

                }
            }
        });

        // Back goes to the meal match list only when the arguments carry FROMPAGE equal to
        // "MEALMATCH"; every other case returns to TrackAllFragment with the same arguments, after
        // clearing that fragment's cached instance.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getArguments() != null && getArguments().containsKey("FROMPAGE")) {
                    if (getArguments().getString("FROMPAGE").equals("MEALMATCH")) {
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new MealMatchListFragment());
                        ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), "MealMatchList", null);
                    } else {
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new TrackAllFragment());
                        ((MainActivity) getActivity()).loadFragment(new TrackAllFragment(), "TrackAllFragment", getArguments());
                    }
                } else {
                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new TrackAllFragment());
                    ((MainActivity) getActivity()).loadFragment(new TrackAllFragment(), "TrackAllFragment", getArguments());
                }
            }
        });

        // The help button is hidden above, so this listener runs only if something makes it
        // visible again; the video chosen depends on whether the end drawer is open.
        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((MainActivity) getActivity()).getDrawer().isDrawerOpen(Gravity.END)) {
                    Intent i = new Intent(getActivity(), ShowVideoActivity.class);
                    i.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408257.m3u8?s=eb4b9b3ed9aff17c0a6b8297ad209d7c8d6ed8d6");
                    getActivity().startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), ShowVideoActivity.class);
                    i.putExtra("VIDEO_URL", "https://player.vimeo.com/external/220933540.m3u8?s=ea345fe4a29d1c3409a4b3b8f381ced8f99f2870");
                    getActivity().startActivity(i);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Arrow taps change the month and year fields before redrawing; setCalendarGrid then
        // fetches with those fields because first_call is false after the first fetch.
        if (v == imgAddWater) {
            addWaterGoal();
        } else if (v == imgNext) {
            // After December comes January of the next year.
            if (month <= 0 || month >= 12) {
                // Example: month 12, year Y becomes month 1, year Y + 1; any value outside 1..11
                // also resets to January.
                month = 1;
                year++;
                setCalendarGrid(month, year);
            } else {
                month++;
                setCalendarGrid(month, year);
            }
        } else if (v == imgPrev) {
            // month is decremented before the bounds check. Before January comes December of the
            // previous year.
            if (--month <= 0 || month >= 13) {
                // Example: month 1 drops to 0 here and becomes 12 with year Y - 1.
                month = 12;
                year--;
                setCalendarGrid(month, year);
            } else {
                setCalendarGrid(month, year);
            }
        }
    }

    /**
     * Builds a centered, undimmed goal dialog; the title feature is requested after create but
     * before show, which Dialog requires.
     */
    private void addWaterGoal() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.add_water_goal, null);
        builder.setView(view);
        final Dialog dialog = builder.create();

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        TextViewOswaldLight tvOk = (TextViewOswaldLight) view.findViewById(R.id.tvOk);
        TextViewOswaldLight tvCancel = (TextViewOswaldLight) view.findViewById(R.id.tvCancel);

        final EditTextRaleWay etAmount = view.findViewById(R.id.etAmount);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text goes to the server as it is, as a string.
                String amount = etAmount.getText().toString().trim();
                saveWaterGoal(amount, dialog);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Posts the goal for today's date, not the shown month; Integer.parseInt throws
     * NumberFormatException if no UserID is stored.
     */
    private void saveWaterGoal(String amount, final Dialog dialog) {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

            JsonObject request = new JsonObject();
            request.addProperty("Key", Util.KEY);
            request.addProperty("UserSessionID", sharedPreference.read("UserSessionID", ""));
            request.addProperty("GoalAmountInMl", amount);
            request.addProperty("GoalDate", new SimpleDateFormat("yyyy-MM-dd").format(today));
            request.addProperty("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));

            final FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());

            Call<JsonObject> serverCall = finisherService.setGoalAmout(request);
            serverCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Both outcomes close the progress and goal dialogs; only a successful HTTP
                    // status redraws the grid.
                    progressDialog.dismiss();
                    dialog.dismiss();
                    if (response.isSuccessful()) {
                        setCalendarGrid(month, year);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                    dialog.dismiss();
                }
            });

        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /*CALENDAR ADAPTER OF GRID VIEW FOR SETTING CALENDER*/
    public void setCalendarGrid(int month, int year) {

        // filling gridcell adapter
       if (!first_call) {
            Log.e("Null", "called");
            getWaterLevelApi(null);
        }else{
            Log.e("Today", "Called");
            getWaterLevelApi(today);
        }

        gridCellAdapter = new CalendarGridCellAdapter(getActivity(), R.id.calendar_day_gridcell, month, year);
        gridCellAdapter.notifyDataSetChanged();
        gridView.setAdapter(gridCellAdapter);

        // month is 1-based, the months array is 0-based
        String date_label = months[month - 1] + " " + String.valueOf(year);
        tvMonth.setText(date_label);

        // A new listener is attached to each new adapter, so taps act on the month built here.
        gridCellAdapter.setCellListners(new CalendarGridCellAdapter.OnGridCellListners() {
            @Override
            public void onCurrentMonthSettle(String month) {

            }

            @Override
            public void onGridDateSelectedListner(String date) {
                Log.e("Selected", date);
                try {
                    // Expects a year, full month name and day joined by hyphens; a ParseException
                    // is only printed.
                    Date dt = new SimpleDateFormat("yyyy-MMMM-dd").parse(date);
                    clicked = true;
                    Date current_date = Calendar.getInstance().getTime();
                    // Only dates earlier than this moment are fetched; clicked is set before this
                    // check.
                    if(current_date.after(dt)){
                        getWaterLevelApi(dt);
                        Log.e("date", "right");
                    }else{
                        Log.e("date", "wrong");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Sends one intake entry; type "default" keeps the dialog's inner dialog open, and any other
     * value, including null, dismisses it.
     */
    private void setAddUpdateWaterTrackerToApi(TrackList model, final String type) {
        Log.e("Date", model.getIntakeDate());
        Log.e("Volume", String.valueOf(model.getAmount()));
        if (Connection.checkConnection(getActivity())) {

            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

            Gson gson = new Gson();

            // Gson output is reparsed through org.json and back into a Gson tree so it can be
            // nested under "TrackModel"; if JSONObject rejects the text, the request goes out with
            // no properties.
            String jsonString = gson.toJson(model);

            final JsonObject request = new JsonObject();
            try {
                JSONObject trackModelObject = new JSONObject(jsonString);

                JsonParser jsonParser = new JsonParser();
                JsonObject gsonObject = (JsonObject) jsonParser.parse(trackModelObject.toString());
                request.add("TrackModel", gsonObject);
                request.addProperty("Key", Util.KEY);
                request.addProperty("UserSessionID", sharedPreference.read("UserSessionID", ""));

                Log.e("Request", request.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            final FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());

            Call<AddUpdateWaterTrackResponse> serverCall = finisherService.addWaterTrackerData(request);
            serverCall.enqueue(new Callback<AddUpdateWaterTrackResponse>() {
                @Override
                public void onResponse(Call<AddUpdateWaterTrackResponse> call, Response<AddUpdateWaterTrackResponse> response) {
                    AddUpdateWaterTrackResponse trackResponse = response.body();
                    // A response with no body makes trackResponse null, which closes the progress
                    // dialog and stops here.
                    if (trackResponse == null) {
                        progressDialog.dismiss();
                        return;
                    }
                    // A body whose success flag is false leaves the progress dialog open, and
                    // nothing else happens.
                    if (trackResponse.getSuccessFlag()) {
                        Log.e("Saving", "Success...");
                        progressDialog.dismiss();

                        try {
                            if (!"default".equalsIgnoreCase(type)){
                                waterDialog.getDialog().dismiss();
                            }
                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new MealMatchListFragment());
                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new TrackAllFragment());

                            GetWaterModel waterModel = new GetWaterModel();
                            // The dialog reuses the last fetched model with its list replaced by
                            // the single saved entry; if no model was fetched yet, setTrackList
                            // throws and the catch below closes the progress dialog.
                            waterModel = getWaterModel;
                            ArrayList<TrackList> list = new ArrayList<>();
                            list.add(trackResponse.getTrackModel());
                            waterModel.setTrackList(list);
                            waterDialog.setGetWaterModel(waterModel);
                            waterDialog.show(fm, "GetWaterLevel");
                            setCalendarGrid(month, year);

                        }catch (NullPointerException e){
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<AddUpdateWaterTrackResponse> call, Throwable t) {
                    Log.e("post_error", "er");
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * A null date asks for the whole shown month and updates the streaks; a date asks for that
     * day, with Month, Year and day taken from it as text.
     */
    private void getWaterLevelApi(final Date date) {
        if (Connection.checkConnection(getActivity())) {

            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
            // Month and Year go as integers from the fields when date is null, and as strings such
            // as "03" from the date otherwise.
            hashReq.put("Month", date != null ? new SimpleDateFormat("MM").format(date) : month);
            hashReq.put("Year", date != null ? new SimpleDateFormat("yyyy").format(date) : year);
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            // The day is empty text for a month request.
            hashReq.put("day", date != null ? new SimpleDateFormat("dd").format(date.getTime()) : "");

            Log.e("RequestSent", hashReq.toString());

            final FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<GetWaterModel> serverCall = finisherService.getWaterLevel(hashReq);
            serverCall.enqueue(new Callback<GetWaterModel>() {
                @Override
                public void onResponse(Call<GetWaterModel> call, Response<GetWaterModel> response) {
                    // This line runs before the try block. A missing body or a null error message
                    // is logged as text.
                    Log.e("GetWaterLevel", response.body() != null ? String.valueOf(response.body().getErrorMessage()) : "null");
                    try {
                        // Cleared before anything can throw, so a failed parse still lets later
                        // redraws fetch whole months.
                        first_call = false;
                        getWaterModel = response.body();
                        progressDialog.dismiss();
                        // Streaks change only on month requests; a null body throws here, and the
                        // catch resets first_call.
                        if(date == null) {
                            tvLastStreak.setText(String.valueOf(getWaterModel.getLastStreakCount()));
                            tvTopStreak.setText(String.valueOf(getWaterModel.getTopStreakCount()));
                        }
                        if (getWaterModel != null) {
                            // An empty track list leaves the new adapter without a list.
                            if (getWaterModel.getTrackList().size() > 0) {

                                ArrayList<TrackList> list = (ArrayList<TrackList>) getWaterModel.getTrackList();
                                gridCellAdapter.setList(list);

                            }
                        }
                        if (clicked && getWaterModel != null){
                            Log.e("DateClicked", "true");
                            waterDialog.setGetWaterModel(getWaterModel);
                            // A month request opened by the "today" argument falls back to today
                            // as the selected date.
                            waterDialog.setSelectedDate(date != null ? date : today);
                            waterDialog.setCancelable(false);
                            waterDialog.show(fm, "GetWaterLevel");
                            // Cleared after showing so later month fetches don't reopen the
                            // dialog.
                            clicked = false;
                        }
                    }catch (NullPointerException e){
                        e.printStackTrace();
                        first_call = false;
                    }
                }

                @Override
                public void onFailure(Call<GetWaterModel> call, Throwable t) {
                    Log.e("get_water_level_error", "er");
                    progressDialog.dismiss();
                    first_call = false;
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }


    /**
     * Calendar.add rolls across month and year, so the first day of a month gives the last day of
     * the previous one.
     */
    private static Date getPreviousDayDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }

    /**
     * Calendar.add keeps the day when it can and otherwise uses the last day of the next month, so
     * day 31 becomes 30 in a 30-day month.
     */
    private static Date getNextMonthDate (Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, 1);
        return cal.getTime();
    }
}
