/*
 * Shows a user's weekly meal plan as a list with one section per weekday, Monday to Sunday, lets
 * the user page between weeks, and builds a custom shopping list from chosen meal sessions.
 * Loading starts in onCreateView. getfirstdateOfWeek requests the merged plan for this week.
 * getMergedSquadMeal then sets the header and arrows and either passes the sessions to
 * sortDataWkWise and loadAdapter or, when the week is empty, asks for plans to be generated and
 * requests the week again. The weekday map hmData is the shared state: the day adapters render it,
 * funAddShopView marks saved shopping sessions in it as checked, and funSaveShopList sends the
 * checked ones. Shopping requests send globalWeekDate, so a week has to have been requested before
 * a list is edited or saved.
 */
package com.calvedex.squad.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.CustomNutritionPlanAdapter;
import com.calvedex.squad.model.GetSquadCustomMealSessionModel;
import com.calvedex.squad.model.response.CustomNutritionPlanModel;
import com.calvedex.squad.model.response.GetSquadMealPlanModel;
import com.calvedex.squad.model.response.SquadUserSessionCountListModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;
import com.leanplum.Leanplum;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most state lives in fields because the Retrofit callbacks, the AsyncTask, the countdown and the
 * click listeners all run later and read or replace the same week data and views.
 */
public class CustomNutritionPlanFragment extends Fragment {
    private RecyclerView rvNutrition;
    private SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * Maps an English weekday name, as produced by sortDataWkWise, to that day's meal sessions.
     * Each week load replaces the map, so checked marks made for one week do not carry into the
     * next.
     */
    private HashMap<String, List<CustomNutritionPlanModel.SquadMealSession>> hmData;

    /**
     * Start of the last week requested, in yyyy-MM-dd'T'HH:mm:ss form. It is sent as SessionDate
     * when custom shopping sessions are read or saved, and as the Week argument to the custom
     * shopping list screen.
     */
    private String globalWeekDate = "";
    /**
     * currentDate is the Monday last computed for a request. endDate is next week's Monday and
     * limits forward paging. startDate comes from the server's WeekStartDate and limits backward
     * paging; it stays null until the first successful merged-plan response.
     */
    private Date currentDate = null, endDate = null, startDate = null;
    /**
     * Offset in weeks from this week's Monday. Back subtracts one and Forward adds one, and the
     * week shown is this Monday plus that many weeks. Example: Back, Back, Forward gives -1, -2,
     * -1 and ends on last week.
     */
    private int preWkIndex = 0;
    TextView txtHeaderDate;
    SimpleDateFormat globalDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    private ImageButton imgBack, imgForward;
    private LinearLayout llProgText, llGame;
    private CountDownTimer cntr_aCounter = null;
    private TextView txtCountGame;
    SharedPreference sharedPreference = new SharedPreference(getActivity());
    /**
     * Order of the day sections, Monday first. loadAdapter also uses the index to pick the
     * matching entry of the daily session list, so that list must follow the same order, and these
     * names must equal the keys sortDataWkWise produces.
     */
    String[] strKey = {"Monday","Tuesday", "Wednesday", "Thursday", "Friday","Saturday","Sunday"};
    private ProgressBar progBar;
    /**
     * Seconds left on the countdown panel. It is decremented before it is shown, so the first tick
     * shows 9.
     */
    int counterVar = 10;
    private ProgressDialog progressDialog1;
    private RelativeLayout rlClickHere, rlCart,rlSave;
    ImageView imgRightBack;
    ProgressDialog progressDialog;
    private ImageView imgMealMatch;
    ImageView imgLogo;
    /**
     * Passed to each day adapter when the list is built. It becomes true only after
     * getSquadCustomMealSessionApi succeeds, and both arrow buttons set it back to false before
     * loading another week.
     */
    private boolean isShopMode = false;
    private ImageView imgCart2, imgCart3;
    /**
     * Daily session list from the last rendered week, kept so that funAddShopView can rebuild the
     * adapters without another plan request.
     */
    List<SquadUserSessionCountListModel.SquadUserDailySession> globalSquadUserDailySessions;
    /**
     * Set once the "click" argument has been acted on, because onLayoutChildren runs on every
     * layout pass and would otherwise repeat the action each time the list lays out.
     */
    private boolean boolAppear=false;
    /**
     * Returns the live map itself, so changes made through it appear in the next save.
     */
    public HashMap<String, List<CustomNutritionPlanModel.SquadMealSession>> getHmData() {
        return hmData;
    }

    public void setHmData(HashMap<String, List<CustomNutritionPlanModel.SquadMealSession>> hmData) {
        this.hmData = hmData;
    }
    public RelativeLayout getRlSave() {
        return rlSave;
    }

    public void setRlSave(RelativeLayout rlSave) {
        this.rlSave = rlSave;
    }
    /**
     * Inflates the list, shows the activity's horTab strip (hidden again in onPause), wires the
     * views and the toolbar, and then chooses the loading state from the arguments. The week
     * request is queued before getDateRange runs, but its callback comes later on the main thread,
     * so endDate is set by the time the response reads it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_nutrion_plan_list, container, false);
        HorizontalScrollView horTab = (HorizontalScrollView) getActivity().findViewById(R.id.horTab);
        horTab.setVisibility(View.VISIBLE);
        initView(view);
        funToolBar();

        // A "Timer" argument shows the countdown panel. Every other case hides it and shows the
        // spinner text instead.
        if (getArguments() != null) {
            if (getArguments().containsKey("Timer")) {
                initGameView();
            } else if (getArguments().containsKey("CREATE_CUSTOM_SHOPPING")) {

                // The spinner is tinted black when creating a custom shopping list and when there
                // are no arguments; other argument sets keep its default colour.
                progBar.getIndeterminateDrawable().setColorFilter(
                        Color.BLACK, PorterDuff.Mode.MULTIPLY);
                llGame.setVisibility(View.GONE);
                llProgText.setVisibility(View.VISIBLE);
            } else {
                llGame.setVisibility(View.GONE);
                llProgText.setVisibility(View.VISIBLE);
            }
        } else {
            progBar.getIndeterminateDrawable().setColorFilter(
                    Color.BLACK, PorterDuff.Mode.MULTIPLY);
            llGame.setVisibility(View.GONE);
            llProgText.setVisibility(View.VISIBLE);
        }
        // progressDialog is still null on first load, so only llProgText marks the wait. The arrow
        // buttons create the dialog for later loads.
        getfirstdateOfWeek(progressDialog);
        getDateRange();

        return view;
    }

    /**
     * Requests the merged meal plan for the week from weekDate to enddt, both in
     * yyyy-MM-dd'T'HH:mm:ss form. date is the same week start as a Date, and origin names the
     * caller: "current" for the first load, "start" for Back, "end" for Forward. Together they
     * decide which arrows show. Without a connection only a toast appears and globalWeekDate keeps
     * its old value.
     */
    private void getMergedSquadMeal(String weekDate, final String enddt, final Date date, final String origin) {
        if (Util.checkConnection(getActivity())) {
            // Recorded before the call, so later shopping requests use the week last asked for
            // even if this response fails.
            globalWeekDate = weekDate;
            final SharedPreference sharedPreference = new SharedPreference(getActivity());
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            // Both ids are stored as strings and sent as integers; a stored value that is not a
            // number makes parseInt throw NumberFormatException before anything is sent.
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("WeekDate", weekDate);
            hashReq.put("UserSessionStartSessionDate", weekDate);
            hashReq.put("UserSessionEndSessionDate", enddt);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

            Call<GetSquadMealPlanModel> getSquadMealPlanModelCall = sessionService.getSquadMealPlanMerge(hashReq);
            getSquadMealPlanModelCall.enqueue(new Callback<GetSquadMealPlanModel>() {
                @Override
                public void onResponse(Call<GetSquadMealPlanModel> call, Response<GetSquadMealPlanModel> response) {
                    if (response.body() != null && response.body().getSuccess()) {
                        // WeekStartDate arrives as yyyy-MM-dd. If it fails to parse, cal keeps the
                        // current time, and startDate becomes that moment rather than a midnight.
                        String strDate = response.body().getWeekStartDate();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

                        Calendar cal = Calendar.getInstance();
                        try {
                            cal.setTime(simpleDateFormat.parse(strDate));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // startDate is refreshed on every successful response, and the "start" and
                        // "current" arrow rules below compare against it.
                        startDate = cal.getTime();
                        try {
                            Calendar calWeek2 = Calendar.getInstance();
                            calWeek2.setTime(startDate);
                            // Marks the weeks two and five weeks after startDate for analytics.
                            // Example: with startDate a Monday at 00:00 and the requested week
                            // that Monday plus 14 days at 00:00, calWeek2 equals cal1 and the week
                            // 2 event is tracked for this load. Calendar.equals also compares
                            // settings such as the first day of the week; all three calendars use
                            // the defaults here. A parse or tracking failure in this block is only
                            // logged, and the plan still renders.
                            calWeek2.add(Calendar.WEEK_OF_YEAR, 2);

                            Calendar calWeek5 = Calendar.getInstance();
                            calWeek5.setTime(startDate);
                            calWeek5.add(Calendar.WEEK_OF_YEAR, 5);

                            SimpleDateFormat sessionDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                            Date dt = sessionDateFormat.parse(weekDate);
                            Calendar cal1 = Calendar.getInstance();
                            cal1.setTime(dt);

                            if (calWeek2.equals(cal1))
                            {
                                Leanplum.track("Nourish_Android_Week 2 nutrition plan");
                            }
                            if (calWeek5.equals(cal1))
                            {
                                Leanplum.track("Nourish_Android_Week 5 nutrition plan");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                        SimpleDateFormat sessionDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                        // The header compares the requested Monday with this week's Monday as
                        // dd/MM/yyyy strings, so the time of day does not matter. A match reads
                        // "Current Week"; otherwise the text is "Week - " followed by the
                        // requested Monday in day/month/year form.
                        String strTodayDateHeader = format.format(date);

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        calendar.add(Calendar.DATE, +6);
                        Date sessionDt = calendar.getTime();
                        String sessionEndTodayDateReq = sessionDateFormat.format(sessionDt);

                        Calendar cal2 = Calendar.getInstance();
                        cal2.setFirstDayOfWeek(Calendar.MONDAY);
                        cal2.set(Calendar.HOUR_OF_DAY, 0);
                        cal2.clear(Calendar.MINUTE);
                        cal2.clear(Calendar.SECOND);
                        cal2.clear(Calendar.MILLISECOND);
                        // Moves to Monday within the current week, a week that starts on Monday
                        // whatever the locale, so a Sunday maps back to the Monday six days before.
                        cal2.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                        Date startDateOfCurrentWeek = cal2.getTime();
                        String strStartCheck = format.format(startDateOfCurrentWeek);
                        if (strTodayDateHeader.equals(strStartCheck)) {
                            txtHeaderDate.setText("Current Week");
                        } else {
                            txtHeaderDate.setText("Week - " + strTodayDateHeader);
                        }


                        // Only a non-empty session list is rendered. An empty list leads either to
                        // plan generation or to the settings alert in the else branch.
                        if (response.body() != null && response.body().getSuccess() && response.body().getMealPlanResponse().getSquadMealSessions().size() > 0) {
                            sortDataWkWise(response.body().getMealPlanResponse().getSquadMealSessions(), response.body().getUserSessionCountList(), progressDialog);
                            // Forward paging: endDate is next week's Monday, so reaching it hides
                            // Forward. Example: from this week, Forward raises preWkIndex to 1,
                            // date equals endDate, and only Back stays visible.
                            if (origin.equals("end")) {
                                if (date.equals(endDate)) {
                                    imgBack.setVisibility(View.VISIBLE);
                                    imgForward.setVisibility(View.GONE);
                                } else if (date.before(endDate)) {
                                    imgBack.setVisibility(View.VISIBLE);
                                    imgForward.setVisibility(View.VISIBLE);
                                } else {
                                    imgBack.setVisibility(View.VISIBLE);
                                    imgForward.setVisibility(View.GONE);
                                }

                            }
                            // Back paging: reaching startDate hides Back, and so does any date
                            // before it; a date after startDate keeps both arrows.
                            if (origin.equals("start")) {
                                if (startDate.equals(date)) {
                                    imgBack.setVisibility(View.GONE);
                                    imgForward.setVisibility(View.VISIBLE);
                                } else if (startDate.before(date)) {
                                    imgBack.setVisibility(View.VISIBLE);
                                    imgForward.setVisibility(View.VISIBLE);
                                } else {
                                    imgForward.setVisibility(View.VISIBLE);
                                    imgBack.setVisibility(View.GONE);
                                }
                            }
                            // First load uses the same rule as Back, keyed on startDate, so a user
                            // whose start week is this week sees Forward only.
                            if (origin.equals("current")) {
                                if (date.equals(startDate)) {
                                    imgBack.setVisibility(View.GONE);
                                    imgForward.setVisibility(View.VISIBLE);
                                } else if (date.compareTo(startDate) > 0) {
                                    imgBack.setVisibility(View.VISIBLE);
                                    imgForward.setVisibility(View.VISIBLE);
                                } else {
                                    imgForward.setVisibility(View.VISIBLE);
                                    imgBack.setVisibility(View.GONE);
                                }
                            }
                            // When the screen is opened to create a custom shopping list, the cart
                            // button is pressed for the user after each successful week load,
                            // which fetches the saved sessions and switches to shopping mode.
                            if (getArguments() != null && getArguments().containsKey("CREATE_CUSTOM_SHOPPING")) {
                                imgCart2.performClick();
                            }
                        } else {
                            // Step 0 leads to generateSquadUserMealPlans, which requests the same
                            // week again once generation succeeds. Any other step dismisses the
                            // dialog and asks the user to choose a goal.
                            if (response.body().getNourishSettingsStep() == 0) {
                                generateSquadUserMealPlans(origin, date, response.body().getUserSessionCountList(), progressDialog);
                            } else {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Util util = new Util();
                                util.showDialog(getActivity(), "Alert!", "Please choose the option that best suits your goal", false);
                            }

                        }
                    } else {
                        // An unsuccessful response only dismisses the dialog; the header, the
                        // arrows and the list keep what the previous load left.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetSquadMealPlanModel> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Sets endDate to next week's Monday at 00:00 by taking this week's Monday at midnight and
     * adding one week. Forward paging compares against it, so with endDate fixed the user can page
     * at most one week past the current week.
     */
    private void getDateRange() {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        System.out.println("Start of this week:       " + cal.getTime());
        System.out.println("... in milliseconds:      " + cal.getTimeInMillis());
        cal.add(Calendar.WEEK_OF_YEAR, 1);
        System.out.println("Start of the next week:   " + cal.getTime());
        Date startDateOfNextWeek = cal.getTime();
        System.out.println("... in milliseconds:      " + cal.getTimeInMillis());
        endDate = startDateOfNextWeek;

    }

    /**
     * Loads the current week: this week's Monday at 00:00 becomes currentDate and the start of the
     * request, and that Monday plus 6 days, the Sunday at 00:00, becomes the end. The
     * progressDialog parameter is not passed on; callbacks read the field.
     * generateSquadUserMealPlans calls this again for origin "current".
     */
    private void getfirstdateOfWeek(ProgressDialog progressDialog) {
        SimpleDateFormat sessionDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        System.out.println("Start of this week:       " + cal.getTime());
        Date startDateOfCurrentWeek = cal.getTime();
        System.out.println("... in milliseconds:      " + cal.getTimeInMillis());

        currentDate = startDateOfCurrentWeek;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDateOfCurrentWeek);
        calendar.add(Calendar.DATE, +6);
        Date sessionDt = calendar.getTime();
        String sessionEndTodayDateReq = sessionDateFormat.format(sessionDt);
        getMergedSquadMeal(sessionDateFormat.format(currentDate), sessionEndTodayDateReq, currentDate, "current");
    }


    /**
     * Steps one week back by lowering preWkIndex, then builds the range from this week's Monday
     * plus preWkIndex weeks. The offset is therefore measured from today's week, not from the week
     * on screen. Example: preWkIndex 0 becomes -1, the start is last Monday and the end is last
     * Sunday.
     */
    private void getPreviousWeek(ProgressDialog progressDialog) {
        SimpleDateFormat sessionDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        System.out.println("Start of this week:       " + cal.getTime());
        System.out.println("... in milliseconds:      " + cal.getTimeInMillis());
        Log.e("wk no pre before", preWkIndex + "?");
        // The decrement comes before the add, so the first Back press already moves a full week.
        preWkIndex--;
        cal.add(Calendar.WEEK_OF_YEAR, preWkIndex);
        System.out.println("Start of the previous week:   " + cal.getTime());
        Date startDateOfPreviousWeek = cal.getTime();
        System.out.println("... in milliseconds:      " + cal.getTimeInMillis());

        currentDate = startDateOfPreviousWeek;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDateOfPreviousWeek);
        calendar.add(Calendar.DATE, +6);
        Date sessionDt = calendar.getTime();
        String sessionEndTodayDateReq = sessionDateFormat.format(sessionDt);
        getMergedSquadMeal(sessionDateFormat.format(startDateOfPreviousWeek), sessionEndTodayDateReq, startDateOfPreviousWeek, "start");
    }

    /**
     * Mirrors getPreviousWeek with preWkIndex raised by one, and passes origin "end" so that the
     * response applies the endDate limit to the Forward arrow.
     */
    private void getNextWeek(ProgressDialog progressDialog) {
        SimpleDateFormat sessionDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        System.out.println("Start of this week:       " + cal.getTime());
        System.out.println("... in milliseconds:      " + cal.getTimeInMillis());
        preWkIndex++;
        Log.e("wk no next before", preWkIndex + "?");
        cal.add(Calendar.WEEK_OF_YEAR, preWkIndex);
        System.out.println("Start of the next week:   " + cal.getTime());
        Date startDateOfNextWeek = cal.getTime();
        System.out.println("... in milliseconds:      " + cal.getTimeInMillis());

        currentDate = startDateOfNextWeek;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDateOfNextWeek);
        calendar.add(Calendar.DATE, +6);
        Date sessionDt = calendar.getTime();
        String sessionEndTodayDateReq = sessionDateFormat.format(sessionDt);
        getMergedSquadMeal(sessionDateFormat.format(startDateOfNextWeek), sessionEndTodayDateReq, startDateOfNextWeek, "end");
    }

    /**
     * Finds the views and attaches the listeners. The custom layout manager below is what ends the
     * loading state, because it runs once the adapter has laid out rows.
     */
    private void initView(View view) {
        rvNutrition = (RecyclerView) view.findViewById(R.id.rvNutrition);
        txtCountGame = (TextView) view.findViewById(R.id.txtCountGame);
        llProgText = (LinearLayout) view.findViewById(R.id.llProgText);
        llGame = (LinearLayout) view.findViewById(R.id.llGame);
        progBar = (ProgressBar) view.findViewById(R.id.progBar);
        rlClickHere = (RelativeLayout) view.findViewById(R.id.rlClickHere);
        rlCart = (RelativeLayout) view.findViewById(R.id.rlCart);
        rlSave = (RelativeLayout) view.findViewById(R.id.rlSave);
        imgCart2 = (ImageView) view.findViewById(R.id.imgCart2);
        imgCart3 = (ImageView) view.findViewById(R.id.imgCart3);
        imgMealMatch = (ImageView) view.findViewById(R.id.imgMealMatch);
        imgMealMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), "MealMatchListFragment", null);
            }
        });
        // Enters shopping edit mode by fetching the custom sessions saved for globalWeekDate and
        // marking them in the list. Without a connection an alert is shown instead.
        imgCart2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.checkConnection(getActivity())) {
                    getSquadCustomMealSessionApi();
                } else {
                    Util.showDialog(getActivity(), "Alert", "Please check internet connection", false);
                }
            }
        });
        // Opens the menu of three shopping actions built in openChoiceDialog.
        imgCart3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChoiceDialog();
            }
        });
        // Asks for confirmation before opening the nutrition settings screen; cancelling leaves
        // the user here.
        rlClickHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                alertDialogCustom.ShowDialog("Alert!", "Are you certain, you want to update this setting? This will change your meals from today onward and effect any shopping list you have created", true);
                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                    @Override
                    public void onDone(String title) {
                        ((MainActivity) getActivity()).loadFragment(new NutritionSettingsMainFragmnet(), "NutritionSettingsMain", null);
                    }

                    @Override
                    public void onCancel(String title) {

                    }
                });

            }
        });
        // On each layout pass that shows at least one row, this ends the loading state. It
        // dismisses the progressDialog field, hides the spinner and countdown panels, shows the
        // list and the cart bar, and re-enables the toolbar buttons that funToolBar disabled.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 when no row is visible, so this block
                // runs only once rows are on screen.
                if (firstVisibleItemPosition == 0 || firstVisibleItemPosition != -1) {
                    int lastVisibleItemPosition = findLastVisibleItemPosition();
                    final int visibleItemCount = lastVisibleItemPosition -
                            firstVisibleItemPosition + 1;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    llProgText.setVisibility(View.GONE);
                    llGame.setVisibility(View.GONE);
                    rvNutrition.setVisibility(View.VISIBLE);
                    rlCart.setVisibility(View.VISIBLE);
                    imgRightBack.setClickable(true);
                    imgRightBack.setEnabled(true);
                    imgLogo.setClickable(true);
                    imgLogo.setEnabled(true);
                  // Acts on the "click" argument once per fragment instance: "edit" presses the
                  // cart button to enter shopping mode, and "view" goes through the unsaved-data
                  // check towards the custom shopping list.
                  if (!boolAppear){
                      if (getArguments() != null && getArguments().containsKey("click")) {
                          boolAppear=true;
                          if (getArguments().getString("click").equals("edit")) {
                              imgCart2.performClick();
                          } else if (getArguments().getString("click").equals("view")) {
                              funSaveShopList(true, 5);
                          }
                      }
                  }


                }
            }
        };
        rvNutrition.setLayoutManager(layoutManager);
        rvNutrition.setNestedScrollingEnabled(false);


        txtHeaderDate = (TextView) view.findViewById(R.id.txtHeaderDate);
        rvNutrition.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Color.BLACK)
                .sizeResId(R.dimen.divider).marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                .build());
        imgForward = (ImageButton) view.findViewById(R.id.imgForward);
        imgBack = (ImageButton) view.findViewById(R.id.imgBack);

        // Leaves shopping mode and shows a blocking dialog kept in the field, so that whichever
        // callback or layout pass finishes the load can dismiss it.
        imgForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShopMode = false;
                progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

                getNextWeek(progressDialog);
            }
        });

        // Same as Forward but one week back; the dialog again goes into the field for the load to
        // dismiss.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShopMode = false;
                progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                getPreviousWeek(progressDialog);
            }
        });

        // Saves the checked sessions without asking first. With isCheck false, a successful save
        // opens the custom shopping list.
        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                funSaveShopList(false, -1);
            }
        });
    }


    /**
     * Requests the plain meal plan for date, sending both ids as strings and WeekDate as
     * yyyy-MM-dd. It sets the header and, on a non-empty response, the arrows by the same origin
     * rules as getMergedSquadMeal, but it does not fill hmData or the list. An empty or
     * unsuccessful response goes on to squadNutritionSettingStep.
     */
    private void getNutrionPlanFromApi(Date date, final String origin, final List<SquadUserSessionCountListModel.SquadUserDailySession> squadUserDailySessions, final ProgressDialog progressDialog) {

        if (Connection.checkConnection(getActivity())) {
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat sessionDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");


            String strTodayDate = simpleDateFormat.format(date);
            String strTodayDateHeader = format.format(date);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, +6);
            Date sessionDt = calendar.getTime();
            String sessionEndTodayDateReq = sessionDateFormat.format(sessionDt);

            Calendar cal = Calendar.getInstance();
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.clear(Calendar.MINUTE);
            cal.clear(Calendar.SECOND);
            cal.clear(Calendar.MILLISECOND);
            cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            Date startDateOfCurrentWeek = cal.getTime();
            String strStartCheck = format.format(startDateOfCurrentWeek);
            // The header is decided before the request is sent, so it changes even when the
            // request then fails.
            if (strTodayDateHeader.equals(strStartCheck)) {
                txtHeaderDate.setText("Current Week");
            } else {
                txtHeaderDate.setText("Week - " + strTodayDateHeader);
            }

            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("WeekDate", strTodayDate);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));

            Log.e("date", strTodayDate);
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<CustomNutritionPlanModel> serverCall = sessionService.getSquadMealPlan(hashReq);
            serverCall.enqueue(new Callback<CustomNutritionPlanModel>() {
                @Override
                public void onResponse(Call<CustomNutritionPlanModel> call, Response<CustomNutritionPlanModel> response) {
                    Log.e("success1111", "su");
                    if (response.body() != null && response.body().getSuccess() && response.body().getSquadMealSessions().size() > 0) {
                        CustomNutritionPlanModel model = response.body();

                        if (origin.equals("end")) {
                            if (date.equals(endDate)) {
                                imgBack.setVisibility(View.VISIBLE);
                                imgForward.setVisibility(View.GONE);
                            } else if (date.before(endDate)) {
                                imgBack.setVisibility(View.VISIBLE);
                                imgForward.setVisibility(View.VISIBLE);
                            } else {
                                imgBack.setVisibility(View.VISIBLE);
                                imgForward.setVisibility(View.GONE);
                            }

                        }
                        if (origin.equals("start")) {
                            if (startDate.equals(date)) {
                                imgBack.setVisibility(View.GONE);
                                imgForward.setVisibility(View.VISIBLE);
                            } else if (startDate.before(date)) {
                                imgBack.setVisibility(View.VISIBLE);
                                imgForward.setVisibility(View.VISIBLE);
                            } else {
                                imgForward.setVisibility(View.VISIBLE);
                                imgBack.setVisibility(View.GONE);
                            }
                        }
                        if (origin.equals("current")) {
                            if (date.equals(startDate)) {
                                imgBack.setVisibility(View.GONE);
                                imgForward.setVisibility(View.VISIBLE);
                            } else if (date.compareTo(startDate) > 0) {
                                imgBack.setVisibility(View.VISIBLE);
                                imgForward.setVisibility(View.VISIBLE);
                            } else {
                                imgForward.setVisibility(View.VISIBLE);
                                imgBack.setVisibility(View.GONE);
                            }
                        }


                    } else {
                        // Empty or unsuccessful plans go through the settings step check, which
                        // may generate plans for this week.
                        squadNutritionSettingStep(origin, date, squadUserDailySessions, progressDialog);
                    }
                }

                @Override
                public void onFailure(Call<CustomNutritionPlanModel> call, Throwable t) {
                    t.printStackTrace();
                    Log.e("error1111", "err");
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Asks the server to generate meal plans from RunDate, the requested week's Monday, then
     * reloads that week. "current" goes through getfirstdateOfWeek, which recomputes this week's
     * Monday; "start" and "end" call getMergedSquadMeal with date and date plus 6 days. An
     * unsuccessful or failed call only dismisses the dialog.
     */
    private void generateSquadUserMealPlans(final String origin, final Date date, final List<SquadUserSessionCountListModel.SquadUserDailySession> squadUserDailySessions, final ProgressDialog progressDialog) {
        if (Connection.checkConnection(getActivity())) {
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());

            SimpleDateFormat sessionDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");


            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("RunDate", sessionDateFormat.format(date));
            hashReq.put("exerciseStep", 0);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            Call<JsonObject> objectCall = sessionService.generateSquadUserMealPlans(hashReq);
            objectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Success is read from the "Success" field of the raw JSON body.
                    if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        if (origin.equals("current")) {
                            getfirstdateOfWeek(progressDialog);
                        } else if (origin.equals("start")) {

                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            calendar.add(Calendar.DATE, +6);
                            Date sessionDt = calendar.getTime();

                            getMergedSquadMeal(sessionDateFormat.format(date), sessionDateFormat.format(sessionDt), date, origin);
                        } else if (origin.equals("end")) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            calendar.add(Calendar.DATE, +6);
                            Date sessionDt = calendar.getTime();

                            getMergedSquadMeal(sessionDateFormat.format(date), sessionDateFormat.format(sessionDt), date, origin);
                        }

                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }

    }

    /**
     * Rebuilds hmData from scratch. For each session it parses MealDate as yyyy-MM-dd
     * HH:mm:ss.SSS, names its weekday with pattern EEEE in the default locale, and collects each
     * session with the identical MealDate string under that name. With n sessions the inner scan
     * makes n×n comparisons, and a date shared by several sessions is collected again for each of
     * them, each time storing an equal list under the same key.
     */
    private void sortDataWkWise(List<CustomNutritionPlanModel.SquadMealSession> lstData, List<SquadUserSessionCountListModel.SquadUserDailySession> squadUserDailySessions, ProgressDialog progressDialog) {
        hmData = new HashMap<>();
        setHmData(hmData);
        // Kept for funAddShopView, which rebuilds the list later without a new response.
        globalSquadUserDailySessions = squadUserDailySessions;
        for (int p = 0; p < lstData.size(); p++) {
            List<CustomNutritionPlanModel.SquadMealSession> inList = new ArrayList<>();
            String eachDate = lstData.get(p).getMealDate();
            SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("EEEE");
            Date getDate;
            String dateKey = "";
            try {
                // If MealDate does not parse, dateKey stays empty; no strKey name matches that
                // key, so those sessions are not shown.
                getDate = simpleDateFormatGet.parse(eachDate);
                dateKey = simpleDateFormatReq.format(getDate);
            } catch (ParseException e) {
                e.printStackTrace();

            }

            // Grouping is by the exact MealDate string while the map key is the weekday, so if two
            // different strings fall on one weekday, the group put later replaces the earlier one.
            for (int k = 0; k < lstData.size(); k++) {
                if (eachDate.equals(lstData.get(k).getMealDate())) {
                    inList.add(lstData.get(k));

                }
            }
            if (inList.size() > 0)
                hmData.put(dateKey, inList);

        }

        // The list is rebuilt only when there are sessions and at least one daily session entry.
        // Otherwise only the dialog is dismissed and the old adapter stays in place.
        if (lstData != null && lstData.size() > 0 && squadUserDailySessions.size() > 0) {

            loadAdapter(squadUserDailySessions, progressDialog);

        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Rebuilds the list. The old adapter is detached, onPreExecute makes a fresh
     * SectionedRecyclerViewAdapter on the main thread, doInBackground adds one
     * CustomNutritionPlanAdapter per weekday present in hmData in strKey order, and onPostExecute
     * attaches it. The layout that follows triggers onLayoutChildren, which ends the loading
     * state. The progressDialog parameter is not used here.
     */
    private void loadAdapter(final List<SquadUserSessionCountListModel.SquadUserDailySession> squadUserDailySessions, final ProgressDialog progressDialog) {
        rvNutrition.setAdapter(null);
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                for (int p = 0; p < strKey.length; p++) {
                    if (hmData.get(strKey[p]) != null) {
                        // Section p receives squadUserDailySessions.get(p), so the daily list must
                        // hold an entry at every day index that has sessions: Monday reads index 0
                        // and Sunday index 6. The day name is upper-cased for the section title,
                        // and isShopMode is read at this moment.
                        CustomNutritionPlanAdapter customNutritionPlanAdapter = new CustomNutritionPlanAdapter(rvNutrition, getActivity(), strKey[p].toUpperCase(), hmData.get(strKey[p]), squadUserDailySessions.get(p), isShopMode, CustomNutritionPlanFragment.this);
                        sectionAdapter.addSection(customNutritionPlanAdapter);
                    }
                }
                return "";
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                sectionAdapter = new SectionedRecyclerViewAdapter();
                Log.e("print prog", "123");
            }

            // Detaching first and then attaching the new adapter makes the RecyclerView drop its
            // old rows and lay out the new sections.
            @Override
            protected void onPostExecute(String token) {

                llProgText.setVisibility(View.GONE);
                llGame.setVisibility(View.GONE);
                rvNutrition.setVisibility(View.VISIBLE);


                rvNutrition.setAdapter(null);
                rvNutrition.setAdapter(sectionAdapter);
            }
        };
        task.execute();
    }

    /**
     * Reads the user's nutrition settings step from a separate service, using the UserID and
     * UserSessionID preferences and Util.KEY rather than the ABBBCOnline ones. StepNumber 0 leads
     * to plan generation. Any other step dismisses the dialog and shows the goal alert, and
     * SuccessFlag false, an empty body or a failure only dismisses the dialog.
     */
    private void squadNutritionSettingStep(final String origin, final Date date, final List<SquadUserSessionCountListModel.SquadUserDailySession> squadUserDailySessions, final ProgressDialog progressDialog) {
        if (Connection.checkConnection(getActivity())) {
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            Call<JsonObject> jsonObjectCall = finisherService.squadNutritionSettingStep(hashReq);

            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.body() != null) {
                        if (response.body().get("SuccessFlag").getAsBoolean()) {
                            if (response.body().get("StepNumber").getAsInt() == 0) {
                                generateSquadUserMealPlans(origin, date, squadUserDailySessions, progressDialog);
                            } else {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                Util util = new Util();
                                util.showDialog(getActivity(), "Alert!", "Please choose the option that best suits your goal", false);

                            }
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Takes focus so the root view receives the hardware back key. Only ACTION_UP is handled, so
     * one press acts once, and returning true consumes the event so the default back handling does
     * not also run.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    SharedPreference sharedPreference = new SharedPreference(getActivity());
                    // Order of checks: an unfinished checklist (compChk "false") wins. Next, an
                    // "origin" of "chk" goes to the checklist and any other origin goes to Nourish
                    // home. With no origin, or no arguments at all, the unsaved-list check runs
                    // and then opens Nourish home.
                    if (sharedPreference.read("compChk", "").equals("false")) {
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                    } else if (getArguments() != null) {
                        if (getArguments().containsKey("origin")) {
                            if (getArguments().getString("origin").equals("chk")) {
                                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                            } else {
                                SharedPreference sharedPreference1 = new SharedPreference(getActivity());
                                if (sharedPreference1.read("compChk", "").equals("false")) {
                                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                                } else {
                                    ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);

                                }
                            }
                        } else {
                            funSaveShopList(true, 2);
                        }
                    } else {
                        funSaveShopList(true, 2);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Hides the horTab strip that onCreateView made visible, so other screens do not inherit it.
     */
    @Override
    public void onPause() {
        super.onPause();
        HorizontalScrollView horTab = (HorizontalScrollView) getActivity().findViewById(R.id.horTab);
        horTab.setVisibility(View.GONE);
    }

    /**
     * Reconfigures the activity's shared toolbar for this screen. The logo and the right back
     * button are disabled until the list first lays out or the countdown ends, so the user cannot
     * leave in the middle of a load. imgFilter becomes a button that opens the legend dialog.
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);
        imgRightBack.setClickable(false);
        imgRightBack.setEnabled(false);
        imgLogo.setClickable(false);
        imgLogo.setEnabled(false);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.VISIBLE);
        imgFilter.setBackgroundResource(R.drawable.legend);

        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        // Each branch of these subscription checks sets imgCircleBack visible.
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if (new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE") && Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);

            } else if (new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE") && !Util.isSevenDayOver(getActivity())) {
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
        // Shows the activity's promotional dialogs, then goes to the checklist if it is
        // unfinished, otherwise to home.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });
        // Uses the same routing as the back key, plus a "NEWHOME" argument that goes straight to
        // home; it is checked before "origin".
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    if (getArguments() != null) {
                        if (getArguments().containsKey("NEWHOME")) {
                            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                        } else if (getArguments().containsKey("origin")) {
                            if (getArguments().getString("origin").equals("chk")) {
                                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                            } else {
                                SharedPreference sharedPreference = new SharedPreference(getActivity());
                                if (sharedPreference.read("compChk", "").equals("false")) {
                                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                                } else {
                                    ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                                }
                            }
                        } else {
                            funSaveShopList(true, 2);
                        }
                    } else {
                        funSaveShopList(true, 2);
                    }

                }
            }
        });

        // Shows the legend in a dialog that closes from its cross icon.
        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(getActivity(), R.style.DialogThemeAnother);
                dialog.setContentView(R.layout.dialog_showlegend);
                ImageView imgCross = (ImageView) dialog.findViewById(R.id.imgCross);
                imgCross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

    }

    /**
     * Counts down 10 seconds in txtCountGame, ticking about once a second. When the timer
     * finishes, the panel is hidden, the list is shown and the toolbar buttons are enabled. If the
     * data arrives first, the list's layout pass hides the panel before the timer ends.
     */
    private void initGameView() {
        cntr_aCounter = new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Pre-decrement: counterVar goes from 10 to 9 before the first value is shown.
                txtCountGame.setText("" + (--counterVar));
            }

            // onFinish reads the toolbar views set in funToolBar, which runs in onCreateView
            // before the timer starts.
            public void onFinish() {
                llGame.setVisibility(View.GONE);
                rvNutrition.setVisibility(View.VISIBLE);
                imgRightBack.setClickable(true);
                imgRightBack.setEnabled(true);
                imgLogo.setClickable(true);
                imgLogo.setEnabled(true);
            }
        };

        cntr_aCounter.start();
    }

    /**
     * Fetches the custom shopping sessions saved for globalWeekDate and, on success, turns
     * shopping mode on and merges them into hmData through funAddShopView. It also resets
     * currentDate to this week's Monday, whatever week is displayed.
     */
    private void getSquadCustomMealSessionApi() {
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        SimpleDateFormat sessionDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        System.out.println("Start of this week:       " + cal.getTime());
        Date startDateOfCurrentWeek = cal.getTime();
        System.out.println("... in milliseconds:      " + cal.getTimeInMillis());

        currentDate = startDateOfCurrentWeek;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDateOfCurrentWeek);
        calendar.add(Calendar.DATE, +6);
        Date sessionDt = calendar.getTime();
        String sessionEndTodayDateReq = sessionDateFormat.format(sessionDt);
        if (Util.checkConnection(getActivity())) {
            final SharedPreference sharedPreference = new SharedPreference(getActivity());
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("SessionDate", globalWeekDate);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

            Call<GetSquadCustomMealSessionModel> getSquadMealPlanModelCall = sessionService.gGetSquadCustomMealSession(hashReq);
            getSquadMealPlanModelCall.enqueue(new Callback<GetSquadCustomMealSessionModel>() {
                @Override
                public void onResponse(Call<GetSquadCustomMealSessionModel> call, Response<GetSquadCustomMealSessionModel> response) {
                    // The dialog is dismissed on every outcome, including an unsuccessful
                    // response.
                    if (response.body() != null && response.body().getSuccess()) {
                        isShopMode = true;
                        progressDialog.dismiss();
                        funAddShopView(response.body().getSquadCustomMealSessionList());
                    } else {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<GetSquadCustomMealSessionModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }


    /**
     * For each saved custom session, searches the days in strKey order for sessions with the same
     * MealSessionId, copies the saved fields over them and marks them checked. After the first day
     * with a match, it moves on to the next saved session. The list is then rebuilt with
     * isShopMode already true, so the adapters open in shopping mode with those sessions ticked.
     * Saved sessions with no match leave hmData unchanged.
     */
    private void funAddShopView(List<GetSquadCustomMealSessionModel.SquadCustomMealSessionList> squadCustomMealSessionList) {
        for (int w = 0; w < squadCustomMealSessionList.size(); w++) {
            boolean found = false;
            outerloop:
            for (int p = 0; p < strKey.length; p++) {
                if (hmData.get(strKey[p]) != null) {
                    for (int z = 0; z < hmData.get(strKey[p]).size(); z++) {
                        Log.e("meal", hmData.get(strKey[p]).get(z).getMealSessionId() + "??" + squadCustomMealSessionList.get(w).getMealSessionId());
                        // Ids are compared as int values; comparing the boxed Integer objects with
                        // == would test identity rather than value.
                        if (hmData.get(strKey[p]).get(z).getMealSessionId().intValue() == squadCustomMealSessionList.get(w).getMealSessionId().intValue()) {
                            Log.e("meal found", "123");
                            hmData.get(strKey[p]).get(z).setMealSessionId(squadCustomMealSessionList.get(w).getMealSessionId());
                            hmData.get(strKey[p]).get(z).setMealType(squadCustomMealSessionList.get(w).getMealType());
                            hmData.get(strKey[p]).get(z).setMealOrder(squadCustomMealSessionList.get(w).getMealOrder());
                            hmData.get(strKey[p]).get(z).setQuantity(squadCustomMealSessionList.get(w).getQuantity());
                            hmData.get(strKey[p]).get(z).setMealId(squadCustomMealSessionList.get(w).getMealId());
                            hmData.get(strKey[p]).get(z).setMealName(squadCustomMealSessionList.get(w).getMealName());
                            hmData.get(strKey[p]).get(z).setRepeatNextWeek(squadCustomMealSessionList.get(w).getRepeatNextWeek());
                            hmData.get(strKey[p]).get(z).setIsAdditional(squadCustomMealSessionList.get(w).getIsAdditional());
                            hmData.get(strKey[p]).get(z).setCalories(squadCustomMealSessionList.get(w).getCalories());
                            hmData.get(strKey[p]).get(z).setNoofServe(squadCustomMealSessionList.get(w).getNoofServe());
                            hmData.get(strKey[p]).get(z).setChecked(true);
                            found = true;

                        }
                    }
                }
                // The break leaves the day loop only; matches later in the same day were already
                // updated by the inner loop.
                if (found) {
                    break outerloop;
                }
            }
        }
        // Passes the progressDialog field, the one set by the arrow buttons; the local dialog from
        // getSquadCustomMealSessionApi was already dismissed.
        loadAdapter(globalSquadUserDailySessions, progressDialog);
    }

    /**
     * Collects each checked session across the days as a "sessionId-servings" string, for example
     * session 12 with 2 serves gives "12-2", and builds the save request for globalWeekDate. With
     * isCheck true, a non-empty selection asks before saving and an empty one goes straight to the
     * screen named by which. With isCheck false it saves without asking.
     */
    private void funSaveShopList(final boolean isCheck, final int which) {

        JSONArray jsonArray = new JSONArray();
        for (int p = 0; p < strKey.length; p++) {
            if (hmData.get(strKey[p]) != null) {
                for (int z = 0; z < hmData.get(strKey[p]).size(); z++) {
                    if (hmData.get(strKey[p]).get(z).isChecked()) {
                        Log.e("meal found", "fff");
                        jsonArray.put(hmData.get(strKey[p]).get(z).getMealSessionId() + "-" + hmData.get(strKey[p]).get(z).getNoofServe());
                    }
                }
            }
        }
        SimpleDateFormat sessionDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Calendar cal1 = Calendar.getInstance();
        cal1.setFirstDayOfWeek(Calendar.MONDAY);
        cal1.set(Calendar.HOUR_OF_DAY, 0);
        cal1.clear(Calendar.MINUTE);
        cal1.clear(Calendar.SECOND);
        cal1.clear(Calendar.MILLISECOND);
        cal1.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        System.out.println("Start of this week:       " + cal1.getTime());
        Date startDateOfCurrentWeek = cal1.getTime();
        System.out.println("... in milliseconds:      " + cal1.getTimeInMillis());

        currentDate = startDateOfCurrentWeek;
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(startDateOfCurrentWeek);
        calendar1.add(Calendar.DATE, +6);
        Date sessionDt = calendar1.getTime();
        String sessionEndTodayDateReq = sessionDateFormat.format(sessionDt);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Key", Util.KEY_ABBBC);
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            jsonObject.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            jsonObject.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            jsonObject.put("SessionDate", globalWeekDate);
            jsonObject.put("ArrayMealSessionId", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("print json req--", jsonObject + "?");
        // isCheck true is the leave-the-screen path (back key, toolbar, menu, "view" argument);
        // false is the save button.
        if (isCheck) {
            // The prompt appears only when at least one session is checked.
            if (jsonArray.length() > 0) {
                final AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                alertDialogCustom.ShowDialog("Alert", "You might have unsaved data.Do you want to save it?", true);
                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                    @Override
                    public void onDone(String title) {
                        if (Util.checkConnection(getActivity())) {
                            // After a successful save, funSaveShoppingListApi opens the screen
                            // named by which: 5 the custom list, 4 the weekly list, 2 the Nourish home.
                            funSaveShoppingListApi(jsonObject, isCheck, which);
                        }
                    }

                    @Override
                    public void onCancel(String title) {
                        // Declining skips the request and opens the same destination a save would
                        // open. A which value other than 2, 4 or 5 leaves the user on this screen.
                        if (which == 5) {
                            Bundle bundle = new Bundle();
                            bundle.putString("Custom", "true");
                            bundle.putString("Week", globalWeekDate);
                            NourishShoppingListFragment nourishShoppingListFragment = new NourishShoppingListFragment();
                            nourishShoppingListFragment.setArguments(bundle);
                            ((MainActivity) getActivity()).loadFragment(nourishShoppingListFragment, "NourishShoppingList", null);
                        } else if (which == 4) {
                            Bundle bundle = new Bundle();
                            bundle.putString("Parent", "true");
                            NourishShoppingListFragment nourishShoppingListFragment = new NourishShoppingListFragment();
                            nourishShoppingListFragment.setArguments(bundle);
                            ((MainActivity) getActivity()).loadFragment(nourishShoppingListFragment, "NourishShoppingList", null);
                        } else if (which == 2) {
                            ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                        }
                    }
                });


            } else {
                if (which == 5) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Custom", "true");
                    bundle.putString("Week", globalWeekDate);
                    NourishShoppingListFragment nourishShoppingListFragment = new NourishShoppingListFragment();
                    nourishShoppingListFragment.setArguments(bundle);
                    ((MainActivity) getActivity()).loadFragment(nourishShoppingListFragment, "NourishShoppingList", null);
                } else if (which == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Parent", "true");
                    NourishShoppingListFragment nourishShoppingListFragment = new NourishShoppingListFragment();
                    nourishShoppingListFragment.setArguments(bundle);
                    ((MainActivity) getActivity()).loadFragment(nourishShoppingListFragment, "NourishShoppingList", null);
                } else if (which == 2) {
                    ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                }

            }
        } else {
            // Without a connection nothing is sent and no message is shown.
            if (Util.checkConnection(getActivity())) {
                funSaveShoppingListApi(jsonObject, isCheck, which);

            }
        }

    }

    /**
     * Sends the request after turning jsonObject into a map with Util.jsonToMap. On success,
     * isCheck true routes by which, and isCheck false opens the custom shopping list without the
     * Week argument that the which 5 route adds. An unsuccessful response is only logged, and the
     * user stays here.
     */
    private void funSaveShoppingListApi(JSONObject jsonObject, final boolean isCheck, final int which) {
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
        HashMap<String, Object> hasReq = null;
        try {
            hasReq = (HashMap<String, Object>) Util.jsonToMap(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<JsonObject> objectCall = sessionService.addCustomShoppingList(hasReq);
        objectCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The dialog is dismissed before the body is checked, so it closes on every
                // response.
                progressDialog.dismiss();
                if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                    Log.e("print json re--", response.body() + "???");
                    if (isCheck) {
                        if (which == 5) {
                            Bundle bundle = new Bundle();
                            bundle.putString("Custom", "true");
                            bundle.putString("Week", globalWeekDate);
                            NourishShoppingListFragment nourishShoppingListFragment = new NourishShoppingListFragment();
                            nourishShoppingListFragment.setArguments(bundle);
                            ((MainActivity) getActivity()).loadFragment(nourishShoppingListFragment, "NourishShoppingList", null);
                        }
                        // This test is separate from the which 5 test above. which holds one
                        // value, so at most one destination opens.
                        if (which == 4) {
                            Bundle bundle = new Bundle();
                            bundle.putString("Parent", "true");
                            NourishShoppingListFragment nourishShoppingListFragment = new NourishShoppingListFragment();
                            nourishShoppingListFragment.setArguments(bundle);
                            ((MainActivity) getActivity()).loadFragment(nourishShoppingListFragment, "NourishShoppingList", null);
                        } else if (which == 2) {
                            ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("Custom", "true");
                        NourishShoppingListFragment nourishShoppingListFragment = new NourishShoppingListFragment();
                        nourishShoppingListFragment.setArguments(bundle);
                        ((MainActivity) getActivity()).loadFragment(nourishShoppingListFragment, "NourishShoppingList", null);
                    }

                } else {
                    Log.e("print json fail--", response.body() + "???");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Offers three shopping actions in a single-choice list, with a cancel button that just closes
     * it. The chosen row index picks the action.
     */
    private void openChoiceDialog() {
        final AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
        builderSingle.setIcon(R.drawable.squad_logo);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add("View Weekly Shopping List");
        arrayAdapter.add("Edit/Create Shopping List");
        arrayAdapter.add("View Custom Shopping List");

        builderSingle.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String item = arrayAdapter.getItem(which);

                // Row 0 opens the weekly list (which 4) after the unsaved check, row 1 presses the
                // cart button to edit, and row 2 opens the custom list (which 5) after the unsaved
                // check.
                if (which == 0) {
                    funSaveShopList(true, 4);
                }
                if (which == 1) {
                    imgCart2.performClick();
                }
                if (which == 2) {
                    funSaveShopList(true, 5);
                }
            }
        });
        builderSingle.show();
    }

}
