/*
 * Shows the user's meal plan week by week and lets them build a shopping list and save plans from
 * it. loadWeek asks the server for the Monday-to-Sunday range around selectedDay and keeps the
 * result in weekSessions; showWeek then draws the header, arrows and day tabs, and showSelected
 * filters weekSessions into the list the rows' adapter shows. The rows call back into the public
 * methods to adjust serves, which collect in lstSaveShopList until the cart icon saves them.
 * globalWeekDate, the Monday of the last requested week, is shared by the shopping list and saved
 * plan requests, and shownDay lets a failed load restore the week still on screen.
 */
package com.calvedex.squad.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.CustomNutritionPlanNewAdapter;
import com.calvedex.squad.model.response.CustomNutritionPlanModel;
import com.calvedex.squad.model.response.GetSquadMealPlanModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The weekly meal plan: one day of the week at a time (or the week's favourite meals), with the week moved back
 * (down to the plan's first week) and forward (up to next week). Meals ticked in the rows make a custom shopping
 * list, saved from the cart icon; the shown week can be kept as a saved meal plan.
 * Arguments: CALENDERDATE (yyyy-MM-dd, the day shown; today when absent), CLICKDATETYPE ("DATE" or "FAV"),
 * Timer (the plan is being made for the first time), origin, SWAPMEALNAME and SWAPMEALID (a meal to give to
 * several of the week's meals, picked with "Apply to multiple" in the advanced swap search).
 */
public class CustomNutritionPlanFragmentNew extends Fragment {

    /**
     * Its background shows the shopping list state: checked_blue after an unsaved serves change,
     * cart_active after a save. The click handler decides by lstSaveShopList, not by the icon.
     */
    public ImageView imgSaveOrCart;
    /** "<mealSessionId>-<serves>" for each meal ticked for the shopping list and not yet saved. */
    public List<String> lstSaveShopList = new ArrayList<>();
    /** The meals shown now; the rows' adapter works on this same list. */
    public List<CustomNutritionPlanModel.SquadMealSession> globalSquadMealSessions = new ArrayList<>();

    private RecyclerView rvMeals;
    private LinearLayout llDays;
    private TextView txtHeaderDate, txtNoData, txtFav;
    private ImageView imgBack, imgForward;
    private RelativeLayout rlSaveMealPlan;
    /**
     * Shared by every request; each one replaces it and dismisses it in its own callback, whether
     * the answer succeeded or not.
     */
    private ProgressDialog progressDialog;
    private SharedPreference sharedPreference;

    /**
     * Parses the date arguments and WeekStartDate, and also compares days as text, since two
     * Calendars on the same day but at different times are not equal.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Date with time and no zone, the form sent for week, range and run dates.
     */
    private final SimpleDateFormat sessionDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    /**
     * The day the user is on. The arrows move it by whole weeks and keep its weekday; a tab
     * replaces it with that tab's day.
     */
    private Calendar selectedDay;
    /**
     * First day of the user's plan, from WeekStartDate; null when the server gives none or it
     * fails to parse, and then the back arrow stays visible.
     */
    private Date planStartDate;
    /**
     * Monday 00:00 of the most recently requested week in sessionDateFormat, set as soon as a load
     * starts; saveShoppingList, openShoppingList and saveMealPlan send it.
     */
    private String globalWeekDate = "";
    /**
     * DATE shows the selected day's meals, FAV the week's favourites.
     */
    private String CLICKDATETYPE = "DATE";
    /**
     * Every session of the loaded week; showSelected and applyBulkSwap read it without changing
     * it.
     */
    private List<CustomNutritionPlanModel.SquadMealSession> weekSessions = new ArrayList<>();
    /** The day whose week is on screen now. */
    private Calendar shownDay;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_nutrition_plan_new, container, false);
        sharedPreference = new SharedPreference(getActivity());
        ((MainActivity) getActivity()).funTabBarforNutrition();
        // Sets the listener on the activity's toolbar logo, replacing any listener it had. The
        // promotional dialogs are shown first either way; a stored compChk of "false" then opens
        // the welcome checklist, any other value the home screen.
        getActivity().findViewById(R.id.toolbar).findViewById(R.id.imgLogo).setOnClickListener(new View.OnClickListener() {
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
        rvMeals = (RecyclerView) view.findViewById(R.id.rvMeals);
        llDays = (LinearLayout) view.findViewById(R.id.llDays);
        txtHeaderDate = (TextView) view.findViewById(R.id.txtHeaderDate);
        txtNoData = (TextView) view.findViewById(R.id.txtNoData);
        txtFav = (TextView) view.findViewById(R.id.txtFav);
        imgBack = (ImageView) view.findViewById(R.id.imgBack);
        imgForward = (ImageView) view.findViewById(R.id.imgForward);
        imgSaveOrCart = (ImageView) view.findViewById(R.id.imgSaveOrCart);
        rlSaveMealPlan = (RelativeLayout) view.findViewById(R.id.rlSaveMealPlan);
        rvMeals.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Defaults to now; loadWeek takes only its week from it.
        selectedDay = Calendar.getInstance();
        if (getArguments() != null) {
            if (getArguments().containsKey("CALENDERDATE") && getArguments().getString("CALENDERDATE") != null) {
                try {
                    // A date that fails to parse leaves today selected.
                    selectedDay.setTime(dayFormat.parse(getArguments().getString("CALENDERDATE")));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (getArguments().containsKey("CLICKDATETYPE") && getArguments().getString("CLICKDATETYPE") != null) {
                CLICKDATETYPE = getArguments().getString("CLICKDATETYPE");
            }
            // Only the key's presence matters; showSelected later rewrites this text and decides
            // its visibility once a week is drawn.
            if (getArguments().containsKey("Timer")) {
                txtNoData.setVisibility(View.VISIBLE);
                txtNoData.setText("Creating your meal plan...");
            }
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveWeek(-1);
            }
        });
        imgForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveWeek(1);
            }
        });
        txtFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to favourites from the loaded week without a new request.
                CLICKDATETYPE = "FAV";
                showSelected();
            }
        });
        imgSaveOrCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With unsaved ticks the cart icon saves them first and then opens the list; with
                // none it opens the list at once.
                if (lstSaveShopList.size() > 0) {
                    saveShoppingList();
                } else {
                    openShoppingList();
                }
            }
        });
        rlSaveMealPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialogForSaveMealPlan();
            }
        });
        // Loads the week of selectedDay; the header, tabs and meals are all drawn from its answer.
        loadWeek();
        return view;
    }

    /** The Monday (00:00) of the given day's week. */
    private static Date mondayOf(Calendar day) {
        // Works on a clone so the caller's Calendar keeps its value. The time is zeroed so that
        // Mondays from different calls compare equal in showWeek.
        Calendar cal = (Calendar) day.clone();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        // With Monday as first day of the week, setting DAY_OF_WEEK to Monday moves back within
        // the week: a Sunday goes six days back to its own Monday. With a Sunday-first week the
        // same Sunday would move forward one day instead.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return cal.getTime();
    }

    private void moveWeek(int weeks) {
        // Adds seven days per step, so the weekday stays; loadWeek then derives the new Monday.
        // The arrows' visibility limits how far this can go.
        selectedDay.add(Calendar.WEEK_OF_YEAR, weeks);
        loadWeek();
    }

    /** Asks the server for the shown week's plan; an empty week is generated first while setup is finished. */
    private void loadWeek() {
        // Offline, only a toast appears; globalWeekDate and the screen stay as they were.
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        // The request covers Monday 00:00 to Sunday 00:00 of selectedDay's week, both in
        // sessionDateFormat.
        final Date monday = mondayOf(selectedDay);
        Calendar end = Calendar.getInstance();
        end.setTime(monday);
        end.add(Calendar.DATE, 6);
        // The previous week date is kept before globalWeekDate moves on, so keepShownWeek can put
        // it back if this load fails.
        final String shownWeekDate = globalWeekDate;
        globalWeekDate = sessionDateFormat.format(monday);
        HashMap<String, Object> hashReq = new HashMap<>();
        // These requests use the ABBBCOnline user and session ids, not the UserID of the course
        // screens; both must be numeric or Integer.parseInt throws.
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        hashReq.put("Key", Util.KEY_ABBBC);
        hashReq.put("WeekDate", globalWeekDate);
        hashReq.put("UserSessionStartSessionDate", globalWeekDate);
        hashReq.put("UserSessionEndSessionDate", sessionDateFormat.format(end.getTime()));
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        new SessionServiceImpl(getActivity()).getSquadMealPlanMerge(hashReq).enqueue(new Callback<GetSquadMealPlanModel>() {
            @Override
            public void onResponse(Call<GetSquadMealPlanModel> call, Response<GetSquadMealPlanModel> response) {
                // Dismissed before the detached check, so the dialog closes even when the fragment
                // has gone.
                progressDialog.dismiss();
                if (getActivity() == null) {
                    return;
                }
                // A missing body or Success false keeps the week on screen instead of clearing it.
                if (response.body() == null || !response.body().getSuccess()) {
                    keepShownWeek(shownWeekDate, "Unable to load the meal plan. Please try again.");
                    return;
                }
                try {
                    // DateFormat.parse reads from the start of the text and ignores what follows,
                    // so a value with a time part still gives its day at 00:00. A null value
                    // throws NullPointerException, which is caught like a parse error.
                    planStartDate = dayFormat.parse(response.body().getWeekStartDate());
                } catch (ParseException | NullPointerException e) {
                    planStartDate = null;
                }
                List<CustomNutritionPlanModel.SquadMealSession> sessions = response.body().getMealPlanResponse() == null
                        ? null : response.body().getMealPlanResponse().getSquadMealSessions();
                // A week with meals replaces weekSessions and drops unsaved shopping ticks, which
                // belong to the previous week's sessions.
                if (sessions != null && sessions.size() > 0) {
                    weekSessions = sessions;
                    lstSaveShopList.clear();
                    showWeek(monday);
                    // A swap passed in the arguments opens its dialog once; removing SWAPMEALID
                    // stops the reload after the swap, or any later week change, from opening it
                    // again.
                    if (getArguments() != null && getArguments().containsKey("SWAPMEALID")) {
                        applyBulkSwap(getArguments().getString("SWAPMEALNAME"), getArguments().getInt("SWAPMEALID"));
                        getArguments().remove("SWAPMEALID");
                    }
                } else if (response.body().getNourishSettingsStep() != null && response.body().getNourishSettingsStep() == 0) {
                    generateSquadUserMealPlans(monday);
                } else {
                    weekSessions = new ArrayList<>();
                    showWeek(monday);
                    Util.showDialog(getActivity(), "Alert!", "Please choose the option that best suits your goal", false);
                }
            }

            @Override
            public void onFailure(Call<GetSquadMealPlanModel> call, Throwable t) {
                progressDialog.dismiss();
                // A network failure rolls back like an unsuccessful answer.
                keepShownWeek(shownWeekDate, Util.networkMsg);
            }
        });
    }

    /** Puts the week date and selected day back to the week still on screen, if any, and tells the user. */
    private void keepShownWeek(String shownWeekDate, String message) {
        // shownDay is null until a week has been drawn, so a failing first load changes nothing.
        // Example: the user on week B taps forward; globalWeekDate already holds week C's Monday,
        // and this puts back B's Monday and the day last shown, so the arrows and saves act on B
        // again.
        if (shownDay != null) {
            globalWeekDate = shownWeekDate;
            selectedDay = (Calendar) shownDay.clone();
        }
        if (getActivity() != null) {
            Util.showToast(getActivity(), message);
        }
    }

    private void generateSquadUserMealPlans(final Date monday) {
        HashMap<String, Object> hashReq = new HashMap<>();
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        hashReq.put("Key", Util.KEY_ABBBC);
        // RunDate is the Monday of the week that came back empty.
        hashReq.put("RunDate", sessionDateFormat.format(monday));
        hashReq.put("exerciseStep", 0);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        new SessionServiceImpl(getActivity()).generateSquadUserMealPlans(hashReq).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                // Only a success answer reloads; otherwise the dialog closes and the screen stays
                // as it was.
                if (getActivity() != null && response.body() != null && response.body().get("Success").getAsBoolean()) {
                    loadWeek();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /** The header, the arrows (back down to the plan's first week, forward up to next week) and the day tabs. */
    private void showWeek(Date monday) {
        // thisMonday is zeroed by mondayOf just like monday, so equals can pick "Current Week".
        Date thisMonday = mondayOf(Calendar.getInstance());
        Calendar nextMonday = Calendar.getInstance();
        nextMonday.setTime(thisMonday);
        nextMonday.add(Calendar.WEEK_OF_YEAR, 1);
        txtHeaderDate.setText(monday.equals(thisMonday) ? "Current Week"
                : "Week - " + new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(monday));
        // Back hides once the shown Monday is on or before the plan's start: for a plan starting
        // on the shown Monday, after() is false and the arrow goes.
        imgBack.setVisibility(planStartDate != null && !monday.after(planStartDate) ? View.INVISIBLE : View.VISIBLE);
        // Forward shows only while the shown week is before next week: on the current week it
        // shows, on next week monday equals nextMonday, before() is false and it hides, so next
        // week is the furthest reachable.
        imgForward.setVisibility(monday.before(nextMonday.getTime()) ? View.VISIBLE : View.INVISIBLE);

        // Tabs are rebuilt for every week, seven of them from Monday to Sunday.
        llDays.removeAllViews();
        Calendar day = Calendar.getInstance();
        day.setTime(monday);
        for (int i = 0; i < 7; i++) {
            // Each tab keeps its own clone, because day keeps advancing after the listener is
            // made.
            final Calendar tabDay = (Calendar) day.clone();
            TextView txtDay = new TextView(getActivity());
            txtDay.setText(new SimpleDateFormat("EEE", Locale.getDefault()).format(tabDay.getTime()).toUpperCase());
            txtDay.setPadding(12, 16, 12, 16);
            txtDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDay = tabDay;
                    CLICKDATETYPE = "DATE";
                    showSelected();
                }
            });
            // Width 0 with weight 1 gives the seven tabs equal widths.
            llDays.addView(txtDay, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            day.add(Calendar.DATE, 1);
        }
        // selectedDay can have left this week while the request was pending, for instance through
        // a tab of the previous week; the loaded week wins and its Monday becomes the selection.
        if (!dayFormat.format(mondayOf(selectedDay)).equals(dayFormat.format(monday))) {
            selectedDay.setTime(monday);
        }
        showSelected();
    }

    /** Shows the selected day's meals, or the week's favourite meals. */
    private void showSelected() {
        // The snapshot keepShownWeek restores if a later load fails.
        shownDay = (Calendar) selectedDay.clone();
        // Sessions match when their MealDate text starts with this yyyy-MM-dd day, so any time
        // part after it is ignored.
        String strDay = dayFormat.format(selectedDay.getTime());
        ArrayList<CustomNutritionPlanModel.SquadMealSession> shown = new ArrayList<>();
        for (CustomNutritionPlanModel.SquadMealSession session : weekSessions) {
            // FAV ignores the day and takes every favourite of the week.
            if (CLICKDATETYPE.equals("FAV")) {
                if (session.getFavorite()) {
                    shown.add(session);
                }
            } else if (session.getMealDate() != null && session.getMealDate().startsWith(strDay)) {
                shown.add(session);
            }
        }
        // Tab i stands for Monday plus i days; it is highlighted only in DATE mode and only when
        // that day is the selected one.
        for (int i = 0; i < llDays.getChildCount(); i++) {
            Calendar tabDay = Calendar.getInstance();
            tabDay.setTime(mondayOf(selectedDay));
            tabDay.add(Calendar.DATE, i);
            boolean selected = !CLICKDATETYPE.equals("FAV") && dayFormat.format(tabDay.getTime()).equals(strDay);
            ((TextView) llDays.getChildAt(i)).setTextColor(getResources().getColor(selected ? R.color.colorPrimary : R.color.nutrition_text));
        }
        txtFav.setTextColor(getResources().getColor(CLICKDATETYPE.equals("FAV") ? R.color.colorPrimary : R.color.nutrition_text));
        // The public field now points at the same new list the adapter gets, so rows and fragment
        // work on one list.
        globalSquadMealSessions = shown;
        txtNoData.setVisibility(shown.size() > 0 ? View.GONE : View.VISIBLE);
        txtNoData.setText(CLICKDATETYPE.equals("FAV") ? "No favourite meals this week" : "No meals planned for this day");
        // The adapter gets this fragment to call back into, the day, a mode of FAV or DAY, and the
        // raw CLICKDATETYPE.
        rvMeals.setAdapter(new CustomNutritionPlanNewAdapter(getActivity(), shown, strDay,
                CLICKDATETYPE.equals("FAV") ? "FAV" : "DAY", this, CLICKDATETYPE));
    }

    /** A swap picked in the advanced swap dialog of a row: the shown week's sessions to give the meal to. */
    public void applyBulkSwap(final String mealName, final Integer mealId) {
        // upcoming holds every session of the loaded week in order, so names, checked and upcoming
        // share indices.
        final List<CustomNutritionPlanModel.SquadMealSession> upcoming = new ArrayList<>();
        List<String> names = new ArrayList<>();
        SimpleDateFormat labelFormat = new SimpleDateFormat("EEE dd/MM", Locale.getDefault());
        for (CustomNutritionPlanModel.SquadMealSession session : weekSessions) {
            upcoming.add(session);
            String label = session.getMealDate();
            try {
                // A MealDate that does not parse is shown as its raw text.
                label = labelFormat.format(dayFormat.parse(session.getMealDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            names.add(label + " - " + session.getMealDetails().getMealName());
        }
        // The dialog writes ticks into this array through the listener; Save reads it by the same
        // indices.
        final boolean[] checked = new boolean[upcoming.size()];
        new AlertDialog.Builder(getActivity())
                .setTitle("Swap to " + mealName)
                .setMultiChoiceItems(names.toArray(new CharSequence[names.size()]), checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<Integer> sessionIds = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                sessionIds.add(upcoming.get(i).getMealSessionId());
                            }
                        }
                        // Saving with nothing ticked sends no request.
                        if (sessionIds.size() > 0) {
                            swapSessions(sessionIds, mealId);
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** Gives each of the sessions the new meal, one call after another, then reloads the week. */
    private void swapSessions(final List<Integer> sessionIds, final Integer mealId) {
        // Each call sends the head of the list and calls itself from the answer, so the updates
        // run one after another; the empty list ends the chain with one reload. Example: three
        // ticked sessions give three update calls and then a fourth call that only runs loadWeek.
        if (sessionIds.isEmpty()) {
            loadWeek();
            return;
        }
        HashMap<String, Object> hashReq = new HashMap<>();
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        hashReq.put("Key", Util.KEY_ABBBC);
        // remove(0) consumes the list passed in, so the caller's list ends empty.
        hashReq.put("MealSessionId", sessionIds.remove(0));
        hashReq.put("NewMealId", mealId);
        // UserSessionID goes as the stored string here, while the other requests of this screen
        // parse it to an int.
        hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
        new SessionServiceImpl(getActivity()).squadUpdateMealForSession(hashReq).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Any answer, success or not, moves on to the next session; a detached fragment
                // stops the chain.
                if (getActivity() != null) {
                    swapSessions(sessionIds, mealId);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure stops the chain: the remaining sessions are not sent and the
                // week is not reloaded.
                Util.showToast(getActivity(), Util.networkMsg);
            }
        });
    }

    /**
     * Called by SwapMealDialogAdapter when a swap list is built with this fragment. This screen's swap lists are
     * built by its rows (CustomNutritionPlanNewAdapter), which keep the pick themselves, so there is nothing to keep here.
     */
    public void selectMealFromDropDown(String TYPE, int position) {
    }

    /** Makes the cart icon blink once, to show that the shopping list has unsaved changes. */
    public void startAnimationForSave(ImageView imageView) {
        // Fades from full to 20% opacity in 300 ms, then the one reverse repeat brings it back,
        // 600 ms in all.
        AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
        animation.setDuration(300);
        animation.setRepeatCount(1);
        animation.setRepeatMode(AlphaAnimation.REVERSE);
        imageView.startAnimation(animation);
    }

    /** Changes the serves of a meal already ticked for the shopping list, or takes it off (0 serves). */
    public void openDialogForRemoveAdjustItemAdapter(Integer serves, final Integer mealSessionId, final ImageView imgCustom,
                                                     String clickDateType, final TextView txtCount, final RelativeLayout rlCount,
                                                     final ArrayList<CustomNutritionPlanModel.SquadMealSession> lstSession, final int position) {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogThemeAnother);
        dialog.setContentView(R.layout.dialog_remove_adjust_item);
        final TextView txtServes = (TextView) dialog.findViewById(R.id.txtServes);
        ImageView imgMinus = (ImageView) dialog.findViewById(R.id.imgMinus);
        ImageView imgPlus = (ImageView) dialog.findViewById(R.id.imgPlus);
        RelativeLayout rlRemove = (RelativeLayout) dialog.findViewById(R.id.rlRemove);
        RelativeLayout rlDone = (RelativeLayout) dialog.findViewById(R.id.rlDone);
        // A one-element array lets the listeners change the count; a null serves starts at 0.
        final int[] count = {serves == null ? 0 : serves};
        txtServes.setText(String.valueOf(count[0]));
        imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 1, so only Remove sets 0; from 0 minus does nothing, while plus
                // goes to 1.
                if (count[0] > 1) {
                    count[0]--;
                    txtServes.setText(String.valueOf(count[0]));
                }
            }
        });
        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count[0]++;
                txtServes.setText(String.valueOf(count[0]));
            }
        });
        rlRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setServes(mealSessionId, 0, imgCustom, txtCount, rlCount, lstSession, position);
                dialog.dismiss();
            }
        });
        rlDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done stores the count shown, which is 0 only if the dialog opened at 0 and plus
                // was never pressed.
                setServes(mealSessionId, count[0], imgCustom, txtCount, rlCount, lstSession, position);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void setServes(Integer mealSessionId, int serves, ImageView imgCustom, TextView txtCount, RelativeLayout rlCount,
                           ArrayList<CustomNutritionPlanModel.SquadMealSession> lstSession, int position) {
        // Drops any earlier entry for this session, walking backwards so removals do not shift
        // entries still to check. The dash keeps ids apart: session 4 looks for "4-" and so leaves
        // "42-3" alone.
        for (int i = lstSaveShopList.size() - 1; i >= 0; i--) {
            if (lstSaveShopList.get(i).startsWith(mealSessionId + "-")) {
                lstSaveShopList.remove(i);
            }
        }
        // The new entry is added even for 0 serves, so a removal is also sent on the next save.
        lstSaveShopList.add(mealSessionId + "-" + serves);
        // Writes the serves into the row's session model as well.
        lstSession.get(position).setNoofServe(serves);
        txtCount.setText(serves > 0 ? String.valueOf(serves) : "");
        rlCount.setVisibility(View.GONE);
        // The row icon shows the amount: blank for 0, a tick for 1, a cart for more.
        if (serves == 0) {
            imgCustom.setBackgroundResource(R.drawable.blank_circle);
        } else if (serves == 1) {
            imgCustom.setBackgroundResource(R.drawable.circle_tick);
        } else {
            imgCustom.setBackgroundResource(R.drawable.cart_active);
        }
        // Marks the cart icon as having unsaved ticks.
        imgSaveOrCart.setBackgroundResource(R.drawable.checked_blue);
    }

    /** Saves the ticked meals (with their serves) as this week's custom shopping list, then shows that list. */
    private void saveShoppingList() {
        HashMap<String, Object> hashReq = new HashMap<>();
        hashReq.put("Key", Util.KEY_ABBBC);
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
        hashReq.put("SessionDate", globalWeekDate);
        // Sends a copy, so changes to lstSaveShopList while the call runs do not alter the
        // request.
        hashReq.put("ArrayMealSessionId", new ArrayList<>(lstSaveShopList));
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        new SessionServiceImpl(getActivity()).addCustomShoppingList(hashReq).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                // On success the ticks are cleared and the icon reset before the list opens; on
                // failure or an unsuccessful answer they stay for another try.
                if (getActivity() != null && response.body() != null && response.body().get("Success").getAsBoolean()) {
                    lstSaveShopList.clear();
                    imgSaveOrCart.setBackgroundResource(R.drawable.cart_active);
                    openShoppingList();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    private void openShoppingList() {
        Bundle bundle = new Bundle();
        // Custom is passed as the string "true"; Week is the Monday of the last requested week.
        bundle.putString("Custom", "true");
        bundle.putString("Week", globalWeekDate);
        ((MainActivity) getActivity()).loadFragment(new NourishShoppingListFragment(), "NourishShoppingList", bundle);
    }

    /** Keeps the shown week's plan under a name; saved plans are listed in SavedNutritionPlanFragment. */
    private void openDialogForSaveMealPlan() {
        final EditText edtPlanName = new EditText(getActivity());
        edtPlanName.setHint("Plan name");
        new AlertDialog.Builder(getActivity())
                .setTitle("Save meal plan")
                .setView(edtPlanName)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A blank name is refused with a toast; the dialog still closes, as any
                        // AlertDialog button press does.
                        if (edtPlanName.getText().toString().trim().equals("")) {
                            Util.showToast(getActivity(), "Please enter a name");
                        } else {
                            saveMealPlan(edtPlanName.getText().toString().trim());
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void saveMealPlan(String planName) {
        HashMap<String, Object> hashReq = new HashMap<>();
        hashReq.put("Key", Util.KEY_ABBBC);
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
        // The plan is saved by week date; the sessions themselves are not sent.
        hashReq.put("WeekDate", globalWeekDate);
        hashReq.put("PlanName", planName);
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        new SessionServiceImpl(getActivity()).squadUserSavedMealPlan(hashReq).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                // Only success is reported; a failure closes the progress dialog without a
                // message.
                if (getActivity() != null && response.body() != null && response.body().get("Success").getAsBoolean()) {
                    Util.showToast(getActivity(), "Meal plan saved");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
}
