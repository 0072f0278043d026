/*
 * Shows one recipe's detail screen: its name, date, serve count, preparation time, calories,
 * nutrition tables, dietary tags, ingredient lines and method steps. The fragment arguments pick
 * the meal: a passed SquadDailyMeal, a custom meal id, or, with DIRECT_MEAL_OF_DAY, the newest
 * meal found after the daily-meal list is fetched and grouped by year and month. Every route goes
 * through fetchUserFlags, which reads the user's unit preference and then calls one of three
 * detail endpoints; each of their success callbacks hands the Meal to populateData, which fills
 * the views. The serve spinner repeats the same endpoint choice with a new serve count. The
 * toolbar back button and the hardware back key both route to the previous screen, chosen from
 * FROMPAGE and the Custom argument.
 */
package com.calvedex.squad.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.FullImageShowActivity;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.response.Ingredient;
import com.calvedex.squad.model.response.Instruction;
import com.calvedex.squad.model.response.Meal;
import com.calvedex.squad.model.response.MealData;
import com.calvedex.squad.model.response.MealResponse;
import com.calvedex.squad.model.response.SquadDailyMeal;
import com.calvedex.squad.model.response.SquadDailyMealList;
import com.calvedex.squad.model.response.SquadGetMealSessionDetailModel;
import com.calvedex.squad.model.response.UserFlag;
import com.calvedex.squad.model.response.UserFlagResponse;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.JsonObject;
import com.leanplum.Leanplum;

import java.text.DateFormatSymbols;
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
 * The inflated root is kept in vi for the fragment's lifetime, so when the fragment is shown again
 * its views, listeners and loaded data are reused instead of being rebuilt.
 */
public class SquadDailyMealDetailFragment extends Fragment {
    /**
     * Meals returned by the daily-meal endpoint; this is the input that yearwiseFilter and
     * monthWiseModelFilter group into hmDataYear and hmDataYearWise.
     */
    private List<SquadDailyMeal> squadDailyMealDetails;
    /**
     * Months to search, newest first, for the newest year that has meals; loadAdapter sets it and
     * then walks it to find the first month with data.
     */
    ArrayList<Integer> globalArrMonth;
    /**
     * Maps a month number written without a leading zero ("1" to "12") to that month's meals for
     * one year; monthWiseModelFilter rebuilds it per year, and loadAdapter then points it at the
     * chosen year's map.
     */
    HashMap<String, List<SquadDailyMeal>> hmData;
    /**
     * Maps a four-digit year string to all meals dated in that year; only years that have at least
     * one meal become keys.
     */
    HashMap<String, List<SquadDailyMeal>> hmDataYear;
    /**
     * Maps a year string to that year's month map, giving a two-level lookup: year, then month,
     * then meals.
     */
    HashMap<String, HashMap<String, List<SquadDailyMeal>>> hmDataYearWise;
    /**
     * Root view; a non-null value tells onCreateView that setup already ran.
     */
    private View vi;
    /**
     * One dialog field shared by every request; the three detail calls dismiss any dialog that is
     * still showing before they open their own, and each callback dismisses it on success or
     * failure.
     */
    private Dialog progressDialog;
    /**
     * Created lazily by whichever request method runs first; the detail and list calls all share
     * this instance.
     */
    private SessionServiceImpl serviceSessionMain;
    private TextView tv_meal_name,
            tv_meal_date,
            tv_meal_serves,
            tv_meal_prep_time,
            tv_meal_calories,
            tv_meal_nutrition_header,
            tv_meal_ni_energy,
            tv_meal_ni_protein,
            tv_meal_ni_carbohydrate_total,
            tv_meal_ni_fat_total,
            tv_meal_nbi_energy,
            tv_meal_nbi_protein_gram_option,
            tv_meal_nbi_carbs_gram_option,
            tv_meal_nbi_fat_gram_option,
            tv_meal_nbi_protein_gram,
            tv_meal_nbi_protein_percent,
            tv_meal_nbi_protein_calorie,
            tv_meal_nbi_carbs_gram,
            tv_meal_nbi_carbs_percent,
            tv_meal_nbi_carbs_calorie,
            tv_meal_nbi_fat_gram,
            tv_meal_nbi_fat_percent,
            tv_meal_nbi_fat_calorie,
            tv_meal_nbi_dietary_info,
            tv_meal_calories_text,
            tv_note;
    private LinearLayout ll_method_details,
            ll_ingredients_details,
            llNoMeasure,
            ll_nutrition_brief_info_energy,
            ll_nutrition_brief_info_protein,
            ll_nutrition_brief_info_carbs,
            ll_nutrition_brief_info_fat,
            ll_nutrition_brief_info_header,
            ll_nutrition_brief_info_table_header;
    ImageView imgCalorie, imgHeaderEdit;
    RelativeLayout rlEditMeal, rlSelectServe, rlServeFilter, rlScrollUp;
    ImageView imgScrollDown;
    private ImageView ivNomeasureMeal;
    Spinner spServeFilter;
    private ImageView iv_meal, iv_meal_demo;
    /**
     * Raw date string of the shown meal; populateData parses it with a pattern chosen by the
     * Custom argument, and an empty value leaves the date view untouched.
     */
    private String squadDailyMealDate = "";
    /**
     * Meal id as text; when it is empty, fetchMealDetails takes the id from squadDailyMeal
     * instead, while getMealDetailsBySize parses it directly and so needs a numeric value.
     */
    private String mealId = "";
    /**
     * Non-null only when the Custom arguments carry MEALSESSIONID; once set, later loads use the
     * session detail endpoint unless FOODPREPCALORIE is present.
     */
    private Integer mealSessionId;
    private SquadDailyMeal squadDailyMeal;
    private SharedPreference sharedPreference;
    private ScrollView sv_main;
    /**
     * The fragment's own argument bundle; the edit button writes extra keys into it before handing
     * it to the edit screen, so that screen receives the original arguments too.
     */
    private Bundle bundle;
    FrameLayout frameImage;

    Integer MEALTYPE;
    /**
     * Unit preference from the user flags, 0 when no flag matches; in populateData 0 shows metric
     * with imperial, 1 shows metric only, and any other value shows imperial. The serve spinner
     * sends the same value again.
     */
    int globalSelectedUnit = 0;
    /**
     * FROMPAGE decides where back navigation goes; MEALMATCHDATE is only read when FROMPAGE is
     * present and is sent back to the match list as SELECTEDDATE.
     */
    String FROMPAGE = "", MEALMATCHDATE = "";
    /**
     * Tracks whether the serve filter panel is open, so each tap on rlSelectServe toggles it.
     */
    boolean showServeFilter = false;
    /**
     * Calendar date from the arguments, passed back to the custom plan screen only when it is
     * non-empty.
     */
    String globalDate = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs only on the first inflation; a returning fragment gets the same view with its
        // earlier content still in place.
        if (vi == null) {
            vi = inflater.inflate(R.layout.fragment_squad_daily_meal_detail_new, container, false);
            sharedPreference = new SharedPreference(getActivity());
            // The tab bar lives in the activity layout; it is made visible here and in onResume,
            // and onPause hides it again.
            LinearLayout llTabView = (LinearLayout) getActivity().findViewById(R.id.llTabView);
            llTabView.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).funTabBarforNutrition();
            initWidgets();
            // Analytics event recorded once per inflation, not on every return to the screen.
            Leanplum.track("Nourish_Android_Opened a recipe screen");
        } else {
            // The toolbar belongs to the activity and other screens can reconfigure it, so it is
            // set up again whenever the kept view is returned.
            funToolBar();
        }
        return vi;
    }

    private void initWidgets() {
        sv_main = vi.findViewById(R.id.sv_main);
        // Content stays hidden until populateData receives a meal, so a failed or empty load
        // leaves an empty screen rather than blank fields.
        sv_main.setVisibility(View.GONE);
        tv_meal_name = vi.findViewById(R.id.tv_meal_name);
        tv_meal_date = vi.findViewById(R.id.tv_meal_date);
        tv_meal_serves = vi.findViewById(R.id.tv_meal_serves);
        tv_meal_prep_time = vi.findViewById(R.id.tv_meal_prep_time);
        tv_meal_calories = vi.findViewById(R.id.tv_meal_calories);
        tv_meal_nutrition_header = vi.findViewById(R.id.tv_meal_nutrition_header);
        tv_meal_ni_energy = vi.findViewById(R.id.tv_meal_ni_energy);
        tv_meal_ni_protein = vi.findViewById(R.id.tv_meal_ni_protein);
        tv_meal_ni_carbohydrate_total = vi.findViewById(R.id.tv_meal_ni_carbohydrate_total);
        tv_meal_ni_fat_total = vi.findViewById(R.id.tv_meal_ni_fat_total);
        tv_meal_nbi_energy = vi.findViewById(R.id.tv_meal_nbi_energy);
        tv_meal_nbi_protein_gram_option = vi.findViewById(R.id.tv_meal_nbi_protein_gram_option);
        tv_meal_nbi_carbs_gram_option = vi.findViewById(R.id.tv_meal_nbi_carbs_gram_option);
        tv_meal_nbi_fat_gram_option = vi.findViewById(R.id.tv_meal_nbi_fat_gram_option);
        iv_meal = vi.findViewById(R.id.iv_meal);
        iv_meal_demo = vi.findViewById(R.id.iv_meal_demo);
        ll_method_details = vi.findViewById(R.id.ll_method_details);
        ll_ingredients_details = vi.findViewById(R.id.ll_ingredients_details);
        llNoMeasure = vi.findViewById(R.id.llNoMeasure);
        ll_nutrition_brief_info_energy = vi.findViewById(R.id.ll_nutrition_brief_info_energy);
        tv_meal_nbi_protein_gram = vi.findViewById(R.id.tv_meal_nbi_protein_gram);
        tv_meal_nbi_protein_percent = vi.findViewById(R.id.tv_meal_nbi_protein_percent);
        tv_note = vi.findViewById(R.id.tv_note);
        tv_meal_nbi_protein_calorie = vi.findViewById(R.id.tv_meal_nbi_protein_calorie);
        tv_meal_nbi_carbs_gram = vi.findViewById(R.id.tv_meal_nbi_carbs_gram);
        tv_meal_nbi_carbs_percent = vi.findViewById(R.id.tv_meal_nbi_carbs_percent);
        tv_meal_nbi_carbs_calorie = vi.findViewById(R.id.tv_meal_nbi_carbs_calorie);
        tv_meal_nbi_fat_gram = vi.findViewById(R.id.tv_meal_nbi_fat_gram);
        tv_meal_nbi_fat_percent = vi.findViewById(R.id.tv_meal_nbi_fat_percent);
        tv_meal_nbi_fat_calorie = vi.findViewById(R.id.tv_meal_nbi_fat_calorie);
        tv_meal_nbi_dietary_info = vi.findViewById(R.id.tv_meal_nbi_dietary_info);
        tv_meal_calories_text = vi.findViewById(R.id.tv_meal_calories_text);
        ivNomeasureMeal = vi.findViewById(R.id.ivNomeasureMeal);
        ll_nutrition_brief_info_protein = vi.findViewById(R.id.ll_nutrition_brief_info_protein);
        ll_nutrition_brief_info_carbs = vi.findViewById(R.id.ll_nutrition_brief_info_carbs);
        ll_nutrition_brief_info_fat = vi.findViewById(R.id.ll_nutrition_brief_info_fat);
        ll_nutrition_brief_info_header = vi.findViewById(R.id.ll_nutrition_brief_info_header);
        ll_nutrition_brief_info_table_header = vi.findViewById(R.id.ll_nutrition_brief_info_table_header);
        imgHeaderEdit = vi.findViewById(R.id.imgHeaderEdit);

        spServeFilter = vi.findViewById(R.id.spServeFilter);
        frameImage = vi.findViewById(R.id.frameImage);

        rlEditMeal = vi.findViewById(R.id.rlEditMeal);
        rlSelectServe = vi.findViewById(R.id.rlSelectServe);
        rlServeFilter = vi.findViewById(R.id.rlServeFilter);
        rlScrollUp = vi.findViewById(R.id.rlScrollUp);
        imgScrollDown = vi.findViewById(R.id.imgScrollDown);
        imgCalorie = vi.findViewById(R.id.imgCalorie);

        // Sets up the toolbar before arguments are read; its back handler reads FROMPAGE and the
        // arguments only when it is tapped.
        funToolBar();
        try {
            // Reads the stored unitp preference; a stored 0 or a value that does not parse (an
            // empty string, for example) both end up as 1.
            unitPrepref = Integer.parseInt(sharedPreference.read("unitp", ""));
            if (unitPrepref == 0) {
                unitPrepref = 1;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            unitPrepref = 1;
        }


        bundle = getArguments();

        // Starts the daily-meal list fetch; when it succeeds, loadAdapter picks a meal and starts
        // fetchUserFlags itself.
        if (bundle != null && bundle.containsKey("DIRECT_MEAL_OF_DAY")) {
            getSessionListFromApi();
        }
        // The argument checks are separate ifs, so a bundle holding several of these keys runs
        // each matching block in turn.
        if (bundle != null && bundle.containsKey("MEALTYPE")) {
            MEALTYPE = bundle.getInt("MEALTYPE");
        }

        // Meal passed directly: its id becomes mealId, a reward call is sent for it, and the
        // detail load starts through fetchUserFlags when a connection is available; otherwise only
        // a network toast is shown.
        if (bundle != null && bundle.containsKey("SquadDailyMeal")) {
            squadDailyMeal = bundle.getParcelable("SquadDailyMeal");
            squadDailyMealDate = bundle.getString("SquadDailyMealDate");
            mealId = squadDailyMeal.getMealId().toString();
            new Util().addRewardsApi(getActivity(), 42, "Meal", mealId, true);
            if (Connection.checkConnection(getActivity())) {
                fetchUserFlags(1);
            } else {
                Util.showToast(getActivity(), Util.networkMsg);
            }
        }
        // Custom meal route: the id comes as a string, and the date key here is spelled with a
        // lower-case first letter, unlike the SquadDailyMeal route.
        if (bundle != null && bundle.containsKey("Custom")) {
            mealId = bundle.getString("mealId");
            squadDailyMealDate = bundle.getString("squadDailyMealDate");
            // MEALSESSIONID is only read on the Custom route; setting it switches later loads to
            // squadGetMealSessionDetail.
            if (bundle.containsKey("MEALSESSIONID")) {
                mealSessionId = bundle.getInt("MEALSESSIONID");
            }
            new Util().addRewardsApi(getActivity(), 42, "Meal", mealId, true);
            if (Connection.checkConnection(getActivity())) {
                fetchUserFlags(1);
            } else {
                Util.showToast(getActivity(), Util.networkMsg);
            }
        }

        if (bundle != null && bundle.containsKey("FROMPAGE")) {
            FROMPAGE = bundle.getString("FROMPAGE");
            if (bundle.containsKey("MEALMATCHDATE")) {
                MEALMATCHDATE = bundle.getString("MEALMATCHDATE");
            }
        }

        if (bundle != null && bundle.containsKey("CALENDERDATE")) {
            globalDate = bundle.getString("CALENDERDATE");
        }


        // Toggles the serve filter panel between shown and hidden on each tap.
        rlSelectServe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!showServeFilter) {
                    rlServeFilter.setVisibility(View.VISIBLE);
                    showServeFilter = true;
                } else {
                    rlServeFilter.setVisibility(View.GONE);
                    showServeFilter = false;
                }

            }
        });


        imgScrollDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the scroll to run 100 ms later on the UI thread instead of scrolling
                // inside the click handler.
                sv_main.postDelayed(() -> sv_main.fullScroll(View.FOCUS_DOWN), 100);

            }
        });


        rlScrollUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Scrolls to the top of the content, also posted with a 100 ms delay.
                sv_main.postDelayed(() -> sv_main.fullScroll(View.FOCUS_UP), 100);


            }
        });


        rlEditMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing stored USEREMAIL opens the registration dialog instead of the edit
                // screen.
                if (sharedPreference.read("USEREMAIL", "").equals("")) {
                    ((MainActivity) getActivity()).openDialogForRegisterUser(null, "");
                } else {
                    // Writes mealId, mealSessionId when present, and FROMPAGE into the existing
                    // argument bundle, then passes that same bundle to the edit fragment.
                    bundle.putString("mealId", mealId);
                    if (mealSessionId != null) {
                        bundle.putInt("mealSessionId", mealSessionId);
                    }

                    bundle.putString("FROMPAGE", FROMPAGE);
                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new AddEditCustomNutritionMeal());
                    ((MainActivity) getActivity()).loadFragment(new AddEditCustomNutritionMeal(), "AddEditCustomNutritionMeal", bundle);
                }
            }
        });

        // Spinner position plus one is the serve count, so position 2 requests 3 serves; the
        // endpoint is chosen exactly as in fetchUserFlags, with the unit stored from the last flag
        // fetch.
        spServeFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // FOODPREPCALORIE takes priority over a meal session id; without either, the plain
                // meal detail endpoint is used.
                if (getArguments() != null && getArguments().containsKey("FOODPREPCALORIE")) {
                    getMealDetailsBySize(globalSelectedUnit, spServeFilter.getSelectedItemPosition() + 1,
                            getArguments().getInt("FOODPREPCALORIE"));


                } else {
                    if (mealSessionId != null) {
                        squadGetMealSessionDetail(globalSelectedUnit, spServeFilter.getSelectedItemPosition() + 1);
                    } else {
                        fetchMealDetails(globalSelectedUnit, spServeFilter.getSelectedItemPosition() + 1);
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Ten entries in order, so entry i always stands for i + 1 serves, matching the offset
        // used in onItemSelected.
        ArrayList<String> arrServeList = new ArrayList<>();
        arrServeList.add("1 Serve");
        arrServeList.add("2 Serves");
        arrServeList.add("3 Serves");
        arrServeList.add("4 Serves");
        arrServeList.add("5 Serves");
        arrServeList.add("6 Serves");
        arrServeList.add("7 Serves");
        arrServeList.add("8 Serves");
        arrServeList.add("9 Serves");
        arrServeList.add("10 Serves");

        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, arrServeList);
        spServeFilter.setAdapter(stringArrayAdapter);


    }

    /**
     * Unit preference read from the unitp setting at setup; 1 is the fallback for a zero or
     * unparsable value.
     */
    private int unitPrepref = 0;

    /**
     * Fetches the user's flags, takes the first flag whose category and title equal UI_PREFERENCES
     * and UNIT_PREFERENCE after upper-casing, and uses its value as the unit; OverrideServes is
     * passed unchanged to the chosen detail request.
     */
    private void fetchUserFlags(int OverrideServes) {
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        String user_id = sharedPreference.read("ABBBCOnlineUserId", "");
        if (serviceSessionMain == null) {
            serviceSessionMain = new SessionServiceImpl(getActivity());
        }

        Call<UserFlagResponse> userFlagResponseCall = serviceSessionMain.getUserFlags(user_id);
        userFlagResponseCall.enqueue(new Callback<UserFlagResponse>() {
            @Override
            public void onResponse(Call<UserFlagResponse> call, Response<UserFlagResponse> response) {
                progressDialog.dismiss();
                // A failed HTTP call, a null body or success false ends the chain here, so no
                // detail request runs and the content stays hidden.
                if (response.body() != null && response.isSuccessful() && response.body().getSuccess()) {
                    UserFlagResponse userFlagResponse = response.body();
                    List<UserFlag> userFlags = userFlagResponse.getUserFlags();
                    // Stays 0 when no flag matches, which selects the metric-plus-imperial
                    // ingredient format.
                    int selected_unit = 0;
                    // The loop stops at the first matching flag, so a later duplicate flag is
                    // ignored.
                    for (UserFlag userFlag : userFlags) {
                        if ("UI_PREFERENCES".equals(userFlag.getFlagCategory().toUpperCase()) && "UNIT_PREFERENCE".equals(userFlag.getFlagTitle().toUpperCase())) {
                            selected_unit = userFlag.getValue();
                            // Also stored in the field so spinner changes can reuse the unit
                            // without fetching the flags again.
                            globalSelectedUnit = userFlag.getValue();
                            break;
                        }
                    }
                    // Same three-way choice as the spinner: FOODPREPCALORIE first, then a meal
                    // session id, otherwise the plain meal detail request.
                    if (getArguments() != null && getArguments().containsKey("FOODPREPCALORIE")) {
                        getMealDetailsBySize(selected_unit, OverrideServes,
                                getArguments().getInt("FOODPREPCALORIE"));

                    } else {
                        if (mealSessionId != null) {
                            squadGetMealSessionDetail(selected_unit, OverrideServes);
                        } else {
                            fetchMealDetails(selected_unit, OverrideServes);
                        }
                    }


                }

            }

            @Override
            public void onFailure(Call<UserFlagResponse> call, Throwable t) {
                // On a network failure only the dialog is dismissed; no detail request follows.
                t.printStackTrace();
                Log.e("print fail-->","12?");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads a meal through its meal session: the stored user id and session id are parsed to
     * integers and sent with the session id, serve count and rounding flag, and the response's
     * session meal goes to populateData.
     */
    private void squadGetMealSessionDetail(int selected_unit, int OverrideServes) {
        // Without a connection only a toast is shown and the current content stays as it is.
        if (Connection.checkConnection(getActivity())) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> reqHash = new HashMap<>();
            reqHash.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            reqHash.put("Key", Util.KEY_ABBBC);
            reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            reqHash.put("MealSessionId", mealSessionId);
            reqHash.put("OverrideServes", OverrideServes);

            // Rounding is requested only when the stored flag is exactly "TRUE"; any other value,
            // or none, sends false.
            if (sharedPreference.read("APPLY_ROUNDING", "").equals("TRUE")) {
                reqHash.put("ApplyRounding", true);
            } else {
                reqHash.put("ApplyRounding", false);
            }


            Call<SquadGetMealSessionDetailModel> detailModelCall = serviceSessionMain.squadGetMealSessionDetail(reqHash);
            detailModelCall.enqueue(new Callback<SquadGetMealSessionDetailModel>() {
                @Override
                public void onResponse(Call<SquadGetMealSessionDetailModel> call, Response<SquadGetMealSessionDetailModel> response) {
                    progressDialog.dismiss();
                    // Unlike the other two detail callbacks, this one does not check a success
                    // field in the body before populating.
                    if (response.body() != null && response.isSuccessful()) {
                        try {
                            // The getter chain sits inside the try, so a response without a
                            // session or meal only prints a stack trace and leaves the screen
                            // unchanged.
                            populateData(response.body().getSquadMealSession().getMeal(), selected_unit);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }

                @Override
                public void onFailure(Call<SquadGetMealSessionDetailModel> call, Throwable t) {
                    progressDialog.dismiss();

                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Requests the meal resized to a serve count and to the calorie target passed from
     * FOODPREPCALORIE; mealId must parse as an integer here, and the user ids are sent as
     * integers.
     */
    private void getMealDetailsBySize(int selected_unit, int OverrideServes, Integer CALORIE) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

        HashMap<String, Object> hashMap = new HashMap<>();
        // Integer.parseInt throws on an empty or non-numeric mealId, and this method has no try
        // around it.
        hashMap.put("MealId", Integer.parseInt(mealId));
        hashMap.put("OverrideServes", OverrideServes);
        hashMap.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        hashMap.put("Key", Util.KEY_ABBBC);
        hashMap.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
        // Rounding is requested only when the stored flag is exactly "TRUE", as in the session call.
        hashMap.put("ApplyRounding", sharedPreference.read("APPLY_ROUNDING", "").equals("TRUE"));
        hashMap.put("Calorie", CALORIE);

        if (serviceSessionMain == null) {
            serviceSessionMain = new SessionServiceImpl(getActivity());
        }
        Call<MealResponse> mealCall = serviceSessionMain.getMealDetailsBySize(hashMap);
        mealCall.enqueue(new Callback<MealResponse>() {
            @Override
            public void onResponse(Call<MealResponse> call, Response<MealResponse> response) {
                progressDialog.dismiss();
                // Populates only when the body reports success; otherwise the dialog is closed and
                // nothing else changes.
                if (response.body() != null && response.isSuccessful() && response.body().getSuccess()) {
                    MealResponse mealResponse = response.body();
                    populateData(mealResponse.getMeal(), selected_unit);
                }

            }

            @Override
            public void onFailure(Call<MealResponse> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Plain meal detail request, built as a JSON object instead of a map; the id comes from mealId
     * when it is non-empty, otherwise from squadDailyMeal.
     */
    private void fetchMealDetails(int selected_unit, int OverrideServes) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

        JsonObject jsonObject = new JsonObject();
        if (!mealId.equals("")) {
            jsonObject.addProperty("MealId", Integer.valueOf(Integer.parseInt(mealId)));
        } else {
            jsonObject.addProperty("MealId", squadDailyMeal.getMealId());
        }
        jsonObject.addProperty("OverrideServes", OverrideServes);
        // User id and session id are added as the stored strings here, whereas the other requests
        // parse them to integers first.
        jsonObject.addProperty("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
        jsonObject.addProperty("Key", Util.KEY_ABBBC);
        jsonObject.addProperty("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
        if (serviceSessionMain == null) {
            serviceSessionMain = new SessionServiceImpl(getActivity());
        }
        Call<MealResponse> mealCall = serviceSessionMain.getMealDetails(jsonObject);
        mealCall.enqueue(new Callback<MealResponse>() {
            @Override
            public void onResponse(Call<MealResponse> call, Response<MealResponse> response) {
                progressDialog.dismiss();
                // As in the other callbacks, only a successful body reaches populateData, passing
                // the unit captured when this request was made.
                if (response.body() != null && response.isSuccessful() && response.body().getSuccess()) {
                    MealResponse mealResponse = response.body();
                    populateData(mealResponse.getMeal(), selected_unit);
                }

            }

            @Override
            public void onFailure(Call<MealResponse> call, Throwable t) {
                t.printStackTrace();
                Log.e("print fail-->","12?");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Fills every view from one Meal; the whole body is inside a try, so an exception part-way
     * through prints a stack trace and leaves the views set so far with their new values and the
     * rest with their old ones.
     */
    private void populateData(@NonNull Meal meal, int selected_unit) {
        try {
            // Made visible first, so content becomes visible even if a later step fails.
            sv_main.setVisibility(View.VISIBLE);
            final MealData mealData = meal.getMealData();
            List<Instruction> methods = meal.getInstructions();
            List<Ingredient> ingredients = meal.getIngredients();
            String nutrition_type = "";

            Double calories;
            // Custom meals with Custom set to "true" use CalsTotal; all others use TotalCalories.
            // Either value is rounded up, so 412.3 becomes 413.0.
            if (bundle.containsKey("Custom") && bundle.getString("Custom").equals("true")) {
                calories = Math.ceil(mealData.getCalsTotal());
            } else {
                calories = Math.ceil(mealData.getTotalCalories());
            }

            // Kilojoules from the rounded calories: 413 × 4.184 = 1727.99, which later shows as
            // 1728 through Math.round.
            Double cal_in_kj = calories * 4.184;

            // Classification 2 is the no-measure case: the macro breakdown rows and their headers
            // are hidden, and they are shown again for any other value since the view can be
            // reused.
            if (mealData.getMealClassifiedID() == 2) {
                ll_nutrition_brief_info_protein.setVisibility(View.GONE);
                ll_nutrition_brief_info_carbs.setVisibility(View.GONE);
                ll_nutrition_brief_info_fat.setVisibility(View.GONE);
                ll_nutrition_brief_info_header.setVisibility(View.GONE);
                ll_nutrition_brief_info_table_header.setVisibility(View.GONE);
            } else {
                ll_nutrition_brief_info_protein.setVisibility(View.VISIBLE);
                ll_nutrition_brief_info_carbs.setVisibility(View.VISIBLE);
                ll_nutrition_brief_info_fat.setVisibility(View.VISIBLE);
                ll_nutrition_brief_info_header.setVisibility(View.VISIBLE);
                ll_nutrition_brief_info_table_header.setVisibility(View.VISIBLE);

            }
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // Each set flag adds a letter wrapped in spaces; with A and C set the text is " A  C
            // ", which the header later trims to "A  C".
            if (mealData.getBBPA()) nutrition_type += " A ";
            if (mealData.getBBPB()) nutrition_type += " B ";
            if (mealData.getBBPC()) nutrition_type += " C ";

            String dietInfo = "";
            // Value 3 sets the vegan, vegetarian and pescatarian tags, 2 vegetarian and
            // pescatarian, and 4 pescatarian only; other positive values add no base tag. The flag
            // checks below append to whatever was set.
            if (mealData.getIsVegetarian() > 0) {
                if (mealData.getIsVegetarian() == 3) {
                    dietInfo = "Vegan, Vegetarian, Pescatarian, ";
                }
                if (mealData.getIsVegetarian() == 2) {
                    dietInfo = "Vegetarian, Pescatarian, ";
                }
                if (mealData.getIsVegetarian() == 4) {
                    dietInfo = "Pescatarian, ";
                }
            }
            if (mealData.getIsDairyFree()) dietInfo += "Dairy Free, ";
            if (mealData.getIsFodmapFriendly()) dietInfo += "FODMAP Friendly, ";
            if (mealData.getIsGlutenFree()) dietInfo += "Gluten Free, ";
            if (mealData.getIsPaleo()) dietInfo += "Paleo Friendly, ";
            if (mealData.getHasWhiteMeat()) dietInfo += "No Red Meat, ";
            if (mealData.getIsAntiInflam()) dietInfo += "No Nuts, ";
            if (mealData.getIsAntiOx()) dietInfo += "No Chicken, ";
            if (mealData.getIsKETO()) dietInfo += "No Eggs, ";
            if (mealData.getNoSeaFood()) dietInfo += "No Seafood, ";

            // strip the trailing ", " separator
            if (dietInfo.length() >= 2) {
                // Example: "Dairy Free, " has length 12; trimming gives "Dairy Free,", and
                // substring(0, 10) leaves "Dairy Free". An empty string skips this step.
                dietInfo = dietInfo.trim().substring(0, dietInfo.length() - 2);
            }

            tv_meal_name.setText(mealData.getMealName());
            SimpleDateFormat simpleDateFormatGet;
            // Custom meals carry dates with milliseconds and a space separator, while others use
            // the ISO-style 'T' pattern; a string that does not match throws ParseException, which
            // is caught and leaves the previous date text.
            if (!getArguments().containsKey("Custom")) {
                simpleDateFormatGet = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            } else {
                simpleDateFormatGet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            }
            SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

            if (!squadDailyMealDate.equals("")) {
                try {
                    Date getDate = simpleDateFormatGet.parse(squadDailyMealDate);
                    String reqDateStr = simpleDateFormatReq.format(getDate);
                    tv_meal_date.setText(reqDateStr);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // A null photo path skips loading and keeps the demo image; when the bitmap is ready
            // the demo image is hidden and the frame holding the real image is shown.
            if (mealData.getPhotoPath() != null) {
                Glide.with(getActivity()).load(mealData.getPhotoPath()).asBitmap().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.empty_image).error(R.drawable.empty_image).
                        into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> arg1) {
                                iv_meal_demo.setVisibility(View.GONE);
                                frameImage.setVisibility(View.VISIBLE);
                                iv_meal.setImageBitmap(resource);
                            }
                        });
            }
            // The click handler is set on every load, but it only opens the full-screen viewer
            // when the photo path is non-null and non-empty.
            iv_meal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mealData.getPhotoPath() != null && !mealData.getPhotoPath().equals("")) {
                        Intent intent = new Intent(getActivity(), FullImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("IMAGEURL", mealData.getPhotoPath());
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }

                }
            });
            tv_meal_nutrition_header.setText(String.format(Locale.getDefault(), "Nutritional Information - %s ", nutrition_type.trim()));
            // The serve count is cut to an integer, so 2.0 shows as "2 SERVE".
            tv_meal_serves.setText(String.valueOf(mealData.getServes().intValue()) + " SERVE");

            // No-measure meals show "NO MEASURE" in both calorie texts with the calorie icon at
            // half opacity and the note hidden; other meals restore full opacity and the note.
            if (mealData.getMealClassifiedID() == 2) {
                tv_meal_calories.setVisibility(View.VISIBLE);
                ivNomeasureMeal.setVisibility(View.GONE);
                imgCalorie.setVisibility(View.VISIBLE);
                imgCalorie.setAlpha(0.5f);
                tv_meal_calories_text.setText("NO MEASURE");
                tv_meal_calories.setText("NO MEASURE");
                tv_note.setVisibility(View.GONE);
                llNoMeasure.setVisibility(View.VISIBLE);
            } else {
                imgCalorie.setVisibility(View.VISIBLE);
                imgCalorie.setAlpha(1f);
                tv_meal_calories.setVisibility(View.VISIBLE);
                ivNomeasureMeal.setVisibility(View.GONE);
                tv_meal_calories_text.setText("CALORIES");
                tv_note.setVisibility(View.VISIBLE);
                llNoMeasure.setVisibility(View.GONE);


            }

            // Times of 60 minutes or more are split into hours and minutes: 135 gives 15 minutes
            // left over and (135 − 15) / 60 = 2 hours, shown as "2H:15MIN"; 45 shows "45 MIN" and
            // zero or less shows "0 MIN".
            if (mealData == null || mealData.getPreparationMinutes() <= 0) {
                tv_meal_prep_time.setText("0 MIN");
            } else {
                if (mealData.getPreparationMinutes() >= 60) {
                    Integer prepMinTotal = mealData.getPreparationMinutes();
                    Integer prepMin = prepMinTotal % 60;
                    Integer prepHr = (prepMinTotal - prepMin) / 60;

                    tv_meal_prep_time.setText(prepHr + "H:" + prepMin + "MIN");
                } else {
                    tv_meal_prep_time.setText(mealData.getPreparationMinutes() + " MIN");
                }
            }
            // No-measure meals keep the "NO MEASURE" text set above; all others get a number based
            // on the caltokg setting.
            if (mealData.getMealClassifiedID() == 2) {

            } else {
                tv_meal_calories.setText(String.valueOf(calories.intValue()) + " CAL");
                SharedPreference sharedPreference = new SharedPreference(getActivity());
                double calGet = calories.intValue();
                // With kJ chosen the rounded calorie count is converted (413 cal shows "1728 kJ");
                // otherwise it is shown in calories.
                if (sharedPreference.read("caltokg", "").equals("true")) {
                    double d = calGet * 4.184;
                    tv_meal_calories.setText(String.valueOf(Math.round(d)) + " kJ");


                } else if (sharedPreference.read("caltokg", "").equals("false")) {
                    tv_meal_calories.setText(String.valueOf(calories.intValue()) + " CAL");

                } else {
                    tv_meal_calories.setText(String.valueOf(calories.intValue()) + " CAL");
                }

            }

            // The energy line always shows both units from the same rounded calories, for example
            // "413cal (1728kJ)", whatever the caltokg setting.
            tv_meal_ni_energy.setText(String.format(Locale.getDefault(), "%dcal (%dkJ)", calories.intValue(), Math.round(cal_in_kj)));
            // Protein and carbohydrate totals show two decimals with no unit, while the fat total
            // adds "g".
            tv_meal_ni_protein.setText(String.format(Locale.getDefault(), "%.2f", mealData.getProtein()));
            tv_meal_ni_carbohydrate_total.setText(String.format(Locale.getDefault(), "%.2f", mealData.getCarbohydrates()));
            tv_meal_ni_fat_total.setText(String.format(Locale.getDefault(), "%.2fg", mealData.getFat()));

            // An empty ingredient list skips this block, so rows from an earlier load stay;
            // otherwise the container is cleared and one row is inflated per ingredient.
            if (!ingredients.isEmpty()) {
                ll_ingredients_details.removeAllViews();
                for (Ingredient ingredient : ingredients) {
                    String ingredient_details = "";
                    View ingredient_view = layoutInflater.inflate(R.layout.layout_ingredients_item, null, false);
                    TextView tv_meal_ingredient_name = ingredient_view.findViewById(R.id.tv_meal_ingredient_name);
                    // The converted-quantity format applies when ConversionNum is non-zero,
                    // ConversionUnit differs from UnitMetric, and the metric unit is none of "as
                    // needed", "pinch" or "to taste", compared in lower case. Everything else
                    // falls through to the plain formats further down.
                    if (ingredient.getIngredientDetails().getConversionNum().doubleValue() != 0.0
                            && ((!ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getUnitMetric())))
                            && (!("as needed".equals(ingredient.getUnitMetric().toLowerCase())) && !("pinch".equals(ingredient.getUnitMetric().toLowerCase())) && !("to taste".equals(ingredient.getUnitMetric().toLowerCase())))) {
                        if ("pinch".equals(ingredient.getUnitMetric().toLowerCase())) {
                            if (sharedPreference.read("APPLY_ROUNDING", "").equals("TRUE")) {
                                if (ingredient.getIngredientDetails().getConvertedQuantity() <= 1) {
                                    ingredient_details = ingredient.getIngredientName() + " - "
                                            + changeToFraction(Util.ConversionNumberType(ingredient.getIngredientDetails().getConU1(), ingredient.getIngredientDetails().getConvertedQuantity().floatValue())) + " "
                                            + ingredient.getIngredientDetails().getConversionUnit() + " ( " + Util.UnitNumberType(ingredient.getIngredientDetails().getUnitU1(), ingredient.getQuantityMetric().floatValue()) + ""
                                            + ingredient.getUnitMetric() + " ) ";
                                } else {
                                    ingredient_details = ingredient.getIngredientName() + " - "
                                            + changeToFraction(Util.ConversionNumberType(ingredient.getIngredientDetails().getConO1(), ingredient.getIngredientDetails().getConvertedQuantity().floatValue())) + " "
                                            + ingredient.getIngredientDetails().getConversionUnit() + " ( " + Util.UnitNumberType(ingredient.getIngredientDetails().getUnitO1(), ingredient.getQuantityMetric().floatValue()) + ""
                                            + ingredient.getUnitMetric() + " ) ";
                                }
                            } else {
                                ingredient_details = ingredient.getIngredientName() + " - "
                                        + changeToFraction(ingredient.getIngredientDetails().getConvertedQuantity().floatValue()) + " "
                                        + ingredient.getIngredientDetails().getConversionUnit() + " ( "
                                        + (ingredient.getQuantityMetric() < 1 ? "1" : getDisplayString(ingredient.getQuantityMetric(), "%.2f"))
                                        + ingredient.getUnitMetric() + " ) ";
                            }
                        } else if (selected_unit == 0) {
                            ingredient_details = ingredient.getIngredientName() + " - ";

                            if (sharedPreference.read("APPLY_ROUNDING", "").equals("TRUE")) {
                                if (ingredient.getIngredientDetails().getConvertedQuantity() <= 1) {
                                    if (!TextUtils.isEmpty(ingredient.getIngredientDetails().getConversionUnit()) && !ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getIngredientDetails().getUnitMetric()))
                                        ingredient_details += changeToFraction(Util.ConversionNumberType(ingredient.getIngredientDetails().getConU1(), ingredient.getIngredientDetails().getConvertedQuantity().floatValue())) + " "
                                                + ingredient.getIngredientDetails().getConversionUnit();
                                } else {
                                    if (!TextUtils.isEmpty(ingredient.getIngredientDetails().getConversionUnit()) && !ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getIngredientDetails().getUnitMetric()))
                                        ingredient_details += changeToFraction(Util.ConversionNumberType(ingredient.getIngredientDetails().getConO1(), ingredient.getIngredientDetails().getConvertedQuantity().floatValue())) + " "
                                                + ingredient.getIngredientDetails().getConversionUnit();
                                }
                            } else {
                                if (!TextUtils.isEmpty(ingredient.getIngredientDetails().getConversionUnit()) && !ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getIngredientDetails().getUnitMetric()))
                                    ingredient_details += changeToFraction(ingredient.getIngredientDetails().getConvertedQuantity().floatValue()) + " "
                                            + ingredient.getIngredientDetails().getConversionUnit();
                            }
                            ingredient_details += " ( " + getDisplayString(ingredient.getQuantityMetric(), "%.2f") + " " + ingredient.getUnitMetric() + " ) or "
                                    + ((!ingredient.getUnitImperial().equals(ingredient.getUnitMetric())) ? " ( " + getDisplayString(ingredient.getQuantityImperial(), "%.2f") + " " + ingredient.getUnitImperial() + " ) " : "");
                        } else if (selected_unit == 1) {
                            ingredient_details = ingredient.getIngredientName() + " - ";

                            if (sharedPreference.read("APPLY_ROUNDING", "").equals("TRUE")) {
                                if (ingredient.getIngredientDetails().getConvertedQuantity() <= 1) {
                                    if (!TextUtils.isEmpty(ingredient.getIngredientDetails().getConversionUnit()) && !ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getIngredientDetails().getUnitMetric()))
                                        ingredient_details += changeToFraction(Util.ConversionNumberType(ingredient.getIngredientDetails().getConU1(), ingredient.getIngredientDetails().getConvertedQuantity().floatValue())) + " "
                                                + ingredient.getIngredientDetails().getConversionUnit();
                                    ingredient_details += " ( " + Util.UnitNumberType(ingredient.getIngredientDetails().getUnitU1(), ingredient.getQuantityMetric().floatValue()) + " "
                                            + ingredient.getUnitMetric() + " ) ";
                                } else {
                                    if (!TextUtils.isEmpty(ingredient.getIngredientDetails().getConversionUnit()) && !ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getIngredientDetails().getUnitMetric()))
                                        ingredient_details += changeToFraction(Util.ConversionNumberType(ingredient.getIngredientDetails().getConO1(), ingredient.getIngredientDetails().getConvertedQuantity().floatValue())) + " "
                                                + ingredient.getIngredientDetails().getConversionUnit();
                                    ingredient_details += " ( " + Util.UnitNumberType(ingredient.getIngredientDetails().getUnitO1(), ingredient.getQuantityMetric().floatValue()) + " "
                                            + ingredient.getUnitMetric() + " ) ";
                                }
                            } else {
                                if (!TextUtils.isEmpty(ingredient.getIngredientDetails().getConversionUnit()) && !ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getIngredientDetails().getUnitMetric()))
                                    ingredient_details += changeToFraction(ingredient.getIngredientDetails().getConvertedQuantity().floatValue()) + " "
                                            + ingredient.getIngredientDetails().getConversionUnit();
                                ingredient_details += " ( " + getDisplayString(ingredient.getQuantityMetric(), "%.2f") + " " + ingredient.getUnitMetric() + " ) ";
                            }
                        } else {
                            ingredient_details = ingredient.getIngredientName() + " - ";

                            if (sharedPreference.read("APPLY_ROUNDING", "").equals("TRUE")) {
                                if (ingredient.getIngredientDetails().getConvertedQuantity() <= 1) {
                                    if (!TextUtils.isEmpty(ingredient.getIngredientDetails().getConversionUnit()) && !ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getIngredientDetails().getUnitMetric()))
                                        ingredient_details += changeToFraction(Util.ConversionNumberType(ingredient.getIngredientDetails().getConU1(), ingredient.getIngredientDetails().getConvertedQuantity().floatValue())) + " "
                                                + ingredient.getIngredientDetails().getConversionUnit();
                                    ingredient_details += " ( " + String.format("%.1f", Util.ImperialRoundTripConversionValue(ingredient.getQuantityImperial().floatValue())) + " "
                                            + ingredient.getUnitImperial() + " ) ";
                                } else {
                                    if (!TextUtils.isEmpty(ingredient.getIngredientDetails().getConversionUnit()) && !ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getIngredientDetails().getUnitMetric()))
                                        ingredient_details += changeToFraction(Util.ConversionNumberType(ingredient.getIngredientDetails().getConO1(), ingredient.getIngredientDetails().getConvertedQuantity().floatValue())) + " "
                                                + ingredient.getIngredientDetails().getConversionUnit();
                                    ingredient_details += " ( " + String.format("%.1f", Util.ImperialRoundTripConversionValue(ingredient.getQuantityImperial().floatValue())) + " "
                                            + ingredient.getUnitImperial() + " ) ";
                                }
                            } else {
                                if (!TextUtils.isEmpty(ingredient.getIngredientDetails().getConversionUnit()) && !ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getIngredientDetails().getUnitMetric()))
                                    ingredient_details += changeToFraction(ingredient.getIngredientDetails().getConvertedQuantity().floatValue()) + " "
                                            + ingredient.getIngredientDetails().getConversionUnit();
                                ingredient_details += " ( " + getDisplayString(ingredient.getQuantityImperial(), "%.2f") + " " + ingredient.getUnitImperial() + " ) ";
                            }
                        }

                    } else if ("pinch".equals(ingredient.getUnitMetric().toLowerCase())) {
                        ingredient_details = ingredient.getIngredientName() + " - "
                                + (ingredient.getQuantityMetric() < 1 ? "1" : getDisplayString(ingredient.getQuantityMetric(), "%.1f")) + " " + ingredient.getUnitMetric();
                    } else if ("as needed".equals(ingredient.getUnitMetric().toLowerCase())) {
                        ingredient_details = ingredient.getIngredientName() + " - " + ingredient.getUnitMetric();
                    } else if ("to taste".equals(ingredient.getUnitMetric().toLowerCase())) {
                        ingredient_details = ingredient.getIngredientName() + " - To Taste";
                    } else if (selected_unit == 0) {
                        ingredient_details = ingredient.getIngredientName() + " - "
                                + getDisplayString(ingredient.getQuantityMetric(), "%.2f") + " " + ingredient.getUnitMetric() + " " + ((!ingredient.getUnitImperial().equals(ingredient.getUnitMetric())) ? " ( " + getDisplayString(ingredient.getQuantityImperial(), "%.2f") + " " + ingredient.getUnitImperial() + " ) " : "");
                    } else if (selected_unit == 1) {
                        ingredient_details = ingredient.getIngredientName() + " - "
                                + getDisplayString(ingredient.getQuantityMetric(), "%.2f") + " " + ingredient.getUnitMetric();
                    } else {
                        ingredient_details = ingredient.getIngredientName() + " - "
                                + getDisplayString(ingredient.getQuantityImperial(), "%.2f") + " " + ingredient.getUnitImperial();
                    }

                    // No-measure meals show just the ingredient name, discarding the text built
                    // above.
                    if (mealData.getMealClassifiedID() == 2) {
                        tv_meal_ingredient_name.setText(ingredient.getIngredientName());
                    } else {
                        tv_meal_ingredient_name.setText(ingredient_details);
                    }

                    ll_ingredients_details.addView(ingredient_view);
                }
            }

            // Method steps are numbered from each instruction's own number, not from list
            // position; an empty list keeps the previous steps.
            if (!methods.isEmpty()) {
                ll_method_details.removeAllViews();
                for (Instruction method : methods) {
                    View method_view = layoutInflater.inflate(R.layout.layout_method_item, null, false);
                    TextView tv_method_detail = method_view.findViewById(R.id.tv_method_detail);
                    tv_method_detail.setText(method.getInstructionNo() + ". " + method.getInstructionText());
                    ll_method_details.addView(method_view);
                }
            }

            // The brief energy row hides for no-measure meals and otherwise repeats the calorie
            // and kilojoule pair shown in the main table.
            if (mealData.getMealClassifiedID() == 2) {
                ll_nutrition_brief_info_energy.setVisibility(View.GONE);
            } else {
                ll_nutrition_brief_info_energy.setVisibility(View.VISIBLE);
                tv_meal_nbi_energy.setText(String.format(Locale.getDefault(), "%dcal (%dkJ)", calories.intValue(), Math.round(cal_in_kj)));
            }

            // The gram labels are fixed text; only the values below change with the meal.
            tv_meal_nbi_protein_gram_option.setText("- grams");


            tv_meal_nbi_protein_gram.setText(String.format(Locale.getDefault(), "%.2fg", mealData.getProtein()));


            // Percentages are rounded to whole numbers, so 32.6 shows as "33%".
            tv_meal_nbi_protein_percent.setText(String.format(Locale.getDefault(), "%d%%", Math.round(mealData.getProteinPercentage())));
            // Calories from each macro show two decimals with no unit.
            tv_meal_nbi_protein_calorie.setText(String.format(Locale.getDefault(), "%.2f", mealData.getProtCals()));


            tv_meal_nbi_carbs_gram_option.setText("- grams");


            tv_meal_nbi_carbs_gram.setText(String.format(Locale.getDefault(), "%.2fg", mealData.getCarbohydrates()));


            tv_meal_nbi_carbs_percent.setText(String.format(Locale.getDefault(), "%d%%", Math.round(mealData.getCarbPercentage())));
            tv_meal_nbi_carbs_calorie.setText(String.format(Locale.getDefault(), "%.2f", mealData.getCarbCals()));

            tv_meal_nbi_fat_gram_option.setText("- grams");


            tv_meal_nbi_fat_gram.setText(String.format(Locale.getDefault(), "%.2fg", mealData.getFat()));


            tv_meal_nbi_fat_percent.setText(String.format(Locale.getDefault(), "%d%%", Math.round(mealData.getFatPercentage())));
            tv_meal_nbi_fat_calorie.setText(String.format(Locale.getDefault(), "%.2f", mealData.getFatCals()));

            // Set last, after the trailing separator was removed above.
            tv_meal_nbi_dietary_info.setText(dietInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Whole numbers print without decimals and fractional ones use the given format: 2.0 gives
     * "2", and 2.5 with "%.2f" gives "2.50".
     */
    public String getDisplayString(Double variable, String expected_format) {
        return variable % 1 > 0 ? String.format(Locale.getDefault(), expected_format, variable) : String.valueOf(variable.intValue());
    }

    /**
     * Rounds small quantities up to kitchen fractions: anything at or below 0.25 (zero included)
     * shows "1/4", up to 0.5 "1/2", up to 0.75 "3/4"; larger values print as they are, so 1.5
     * gives "1.5".
     */
    public String changeToFraction(float variable) {
        return variable <= 0.25 ? "1/4" : variable > 0.25 && variable <= 0.5 ? "1/2" : variable > 0.5 && variable <= 0.75 ? "3/4" : String.valueOf(variable);
    }

    /**
     * Runs on every resume, including a return with the kept view: it shows the tab bar again and
     * re-attaches the back-key listener to the root view.
     */
    @Override
    public void onResume() {
        super.onResume();
        LinearLayout llTabView = (LinearLayout) getActivity().findViewById(R.id.llTabView);
        llTabView.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).funTabBarforNutrition();
        ((MainActivity) getActivity()).funDrawer();
        // The root view must be focusable in touch mode and hold focus before its key listener
        // receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the release of the back key is consumed; every other key event returns
                // false so other handlers can act on it.
                if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {


                    // Routing order matters: MEALMATCH wins first, a missing Custom argument goes
                    // to the daily meal list, and Custom equal to "true" goes to the custom plan.
                    // The FROMPAGE checks after these are reached only when Custom is present but
                    // is not "true".
                    if (FROMPAGE.equals("MEALMATCH")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("SELECTEDDATE", MEALMATCHDATE);
                        ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), "MealMatchList", bundle);

                    } else if (!getArguments().containsKey("Custom")) {
                        ((MainActivity) getActivity()).loadFragment(new SquadDailyMealFragment(), "SquadDailyMeal", null);

                    } else if (getArguments().getString("Custom").equals("true")) {

                        // A fresh bundle carries back only the calendar date, when it is
                        // non-empty, and CLICKDATETYPE when it was passed in.
                        Bundle bundle = new Bundle();

                        if (!globalDate.equals("")) {
                            bundle.putString("CALENDERDATE", globalDate);
                        }

                        if (getArguments().containsKey("CLICKDATETYPE")) {
                            bundle.putString("CLICKDATETYPE", getArguments().getString("CLICKDATETYPE"));
                        }
                        ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(), "CustomNutritionPlan", bundle);

                    } else if (FROMPAGE.equals("EDITRECIPEPAGE")) {
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new AddEditCustomNutritionMeal());
                        ((MainActivity) getActivity()).loadFragment(new AddEditCustomNutritionMeal(), "AddEditCustomNutritionMeal", bundle);
                    } else if (FROMPAGE.equals(MealFoodPrepUpdateFragment.class.getSimpleName())) {
                        ((MainActivity) getActivity()).loadFragment(new MealFoodPrepUpdateFragment(), MealFoodPrepUpdateFragment.class.getSimpleName(), bundle);
                    } else if (FROMPAGE.equals(MealPrepHelperDetailFragment.class.getSimpleName())) {
                        ((MainActivity) getActivity()).loadFragment(new MealPrepHelperDetailFragment(), MealFoodPrepUpdateFragment.class.getSimpleName(), bundle);

                    } else {
                        ((MainActivity) getActivity()).loadFragment(new NutritionRecipeFragment(), "NutritionRecipe", bundle);
                    }
                    return true;
                } else {

                    return false;
                }
            }
        });


    }

    /**
     * Undoes onResume's tab bar and clears the toolbar navigation icon, since both belong to the
     * activity and outlive this fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        LinearLayout llTabView = (LinearLayout) getActivity().findViewById(R.id.llTabView);
        llTabView.setVisibility(View.GONE);
        ((Toolbar) getActivity().findViewById(R.id.toolbar)).setNavigationIcon(null);
    }

    /**
     * Puts the shared activity toolbar in this screen's layout: right back and circle back are
     * shown, the filter, notification, header, left back, help and calendar items are hidden, and
     * the background is set to white.
     */
    private void funToolBar() {
        ((MainActivity) getActivity()).funDrawer();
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

        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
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
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((MainActivity) getActivity()).showPromotionalDialogs();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A stored compChk of exactly "false" opens the welcome checklist; any other
                // value, or none, goes home.
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);

                }


            }
        });


        // Same routing as the hardware back key in onResume, so both ways back land on the same
        // screen.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (FROMPAGE.equals("MEALMATCH")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("SELECTEDDATE", MEALMATCHDATE);
                    ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), "MealMatchList", bundle);

                } else if (!getArguments().containsKey("Custom")) {
                    ((MainActivity) getActivity()).loadFragment(new SquadDailyMealFragment(), "SquadDailyMeal", null);

                } else if (getArguments().getString("Custom").equals("true")) {

                    Bundle bundle = new Bundle();

                    if (!globalDate.equals("")) {
                        bundle.putString("CALENDERDATE", globalDate);
                    }

                    if (getArguments().containsKey("CLICKDATETYPE")) {
                        bundle.putString("CLICKDATETYPE", getArguments().getString("CLICKDATETYPE"));
                    }
                    ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(), "CustomNutritionPlan", bundle);

                } else if (FROMPAGE.equals("EDITRECIPEPAGE")) {
                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new AddEditCustomNutritionMeal());
                    ((MainActivity) getActivity()).loadFragment(new AddEditCustomNutritionMeal(), "AddEditCustomNutritionMeal", bundle);
                } else if (FROMPAGE.equals(MealFoodPrepUpdateFragment.class.getSimpleName())) {
                    ((MainActivity) getActivity()).loadFragment(new MealFoodPrepUpdateFragment(), MealFoodPrepUpdateFragment.class.getSimpleName(), bundle);
                } else if (FROMPAGE.equals(MealPrepHelperDetailFragment.class.getSimpleName())) {
                    ((MainActivity) getActivity()).loadFragment(new MealPrepHelperDetailFragment(), MealFoodPrepUpdateFragment.class.getSimpleName(), bundle);

                } else {
                    ((MainActivity) getActivity()).loadFragment(new NutritionRecipeFragment(), "NutritionRecipe", bundle);
                }
            }
        });


    }

    /**
     * Fetches the user's daily-meal list; a non-empty result starts yearwiseFilter, which leads to
     * loadAdapter picking the meal to show. An empty list or a failure only closes the dialog and
     * leaves the content hidden.
     */
    private void getSessionListFromApi() {

        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int month = cal.get(Calendar.MONTH);
        // Calendar months count from zero, so adding one gives the usual 1 to 12; the result is
        // only logged.
        month = month + 1;

        Log.e("print month-->", month + "?");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Key", Util.KEY_ABBBC);
        jsonObject.addProperty("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        jsonObject.addProperty("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
        if (serviceSessionMain == null) {
            serviceSessionMain = new SessionServiceImpl(getActivity());
        }
        Call<SquadDailyMealList> mealCall = serviceSessionMain.getSquadDailyMeal(jsonObject);
        mealCall.enqueue(new Callback<SquadDailyMealList>() {
            @Override
            public void onResponse(Call<SquadDailyMealList> call, Response<SquadDailyMealList> response) {

                progressDialog.dismiss();
                // An empty list counts as no data, so yearwiseFilter always receives at least one
                // meal.
                if (response.body() != null && response.isSuccessful() && !response.body().getList().isEmpty()) {
                    squadDailyMealDetails = response.body().getList();


                    yearwiseFilter(squadDailyMealDetails);

                }
            }

            @Override
            public void onFailure(Call<SquadDailyMealList> call, Throwable t) {
                t.printStackTrace();
                Log.e("print fail-->","12?");
                progressDialog.dismiss();

            }
        });
    }

    /**
     * Groups meals by year from the current year down to 2017, scanning the whole list once per
     * year; years without meals get no key, and meals dated outside that range are dropped.
     */
    private void yearwiseFilter(List<SquadDailyMeal> squadDailyMealDetails) {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);


        cal.get(Calendar.MONTH);

        int year = cal.get(Calendar.YEAR);


        hmDataYear = new HashMap<String, List<SquadDailyMeal>>();
        for (int k = year; k >= 2017; k--) {
            List<SquadDailyMeal> inList = new ArrayList<SquadDailyMeal>();

            for (int p = 0; p < squadDailyMealDetails.size(); p++) {
                // Takes the text before the first hyphen of MealDate as the year, so dates must
                // begin with a numeric year.
                String yearNo = squadDailyMealDetails.get(p).getMealDate().split("-")[0];

                Log.e("Print split year--", yearNo + "???");
                int yearGet = Integer.parseInt(yearNo);
                if (yearGet == k) {
                    inList.add(squadDailyMealDetails.get(p));
                }
            }
            if (inList.size() > 0) {
                hmDataYear.put("" + k, inList);
            }
        }

        monthWiseModelFilter(squadDailyMealDetails);

    }

    /**
     * For each year with meals, buckets its meals into months 1 to 12 using the second
     * hyphen-separated part of MealDate; "03" parses to 3 and is stored under the key "3".
     */
    private void monthWiseModelFilter(List<SquadDailyMeal> squadDailyMealDetails) {
        hmDataYearWise = new HashMap<String, HashMap<String, List<SquadDailyMeal>>>();

        for (String eachYear : hmDataYear.keySet()) {
            Log.e("seperate year", eachYear + "??");


            // A new month map per year, stored into hmDataYearWise below; hmData keeps the last
            // year processed until loadAdapter reassigns it.
            hmData = new HashMap<String, List<SquadDailyMeal>>();

            for (int k = 1; k <= 12; k++) {
                List<SquadDailyMeal> inList = new ArrayList<SquadDailyMeal>();

                for (int p = 0; p < hmDataYear.get(eachYear).size(); p++) {
                    String monthNo_str = hmDataYear.get(eachYear).get(p).getMealDate().split("-")[1];
                    int monthGet = Integer.parseInt(monthNo_str);
                    if (monthGet == k) {
                        inList.add(hmDataYear.get(eachYear).get(p));
                    }
                }
                if (inList.size() > 0) {
                    hmData.put("" + k, inList);

                }
            }
            hmDataYearWise.put(eachYear, hmData);


        }
        Log.e("year section--", hmDataYearWise.size() + "?");

       loadAdapter();
    }

    /**
     * Finds the newest year, from the current year down to 2017, that has meals, takes its first
     * month with meals from newest to oldest, and loads that month's first meal through the usual
     * reward and flag chain.
     */
    private void loadAdapter() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int month = cal.get(Calendar.MONTH);
        int currentYear = cal.get(Calendar.YEAR);
        ArrayList<Integer> arrYear = new ArrayList<Integer>();
        for (int h = currentYear; h >= 2017; h--) {
            arrYear.add(h);
        }
        for (int r = 0; r < arrYear.size(); r++) {
            Log.e("key help", "" + String.valueOf(arrYear.get(r)));
            if (hmDataYearWise.containsKey(arrYear.get(r) + "")) {
                Log.e("match found", "year");
                hmData = hmDataYearWise.get(arrYear.get(r) + "");

                Date date1 = new Date();
                cal = Calendar.getInstance();
                cal.setTime(date1);
                month = cal.get(Calendar.MONTH);
                String nameMonth;
                ArrayList<String> arrHeader = new ArrayList<String>();
                for (String key : hmData.keySet()) {
                    // Month keys are one-based, while getMonthForInt wants zero-based, so key "3"
                    // becomes 2 and maps to the third month.
                    int monthNo = Integer.parseInt(key);
                    monthNo = monthNo - 1;

                    nameMonth = getMonthForInt(monthNo);
                    arrHeader.add(nameMonth);
                }

                ArrayList<Integer> arrMonth = new ArrayList<Integer>();
                // For the current year the search starts at the current month: Calendar.MONTH is 3
                // in April, so p runs 4, 3, 2, 1; earlier years run from 12 down to 1.
                if (arrYear.get(r) == currentYear) {
                    for (int p = month + 1; p >= 1; p--) {
                        Log.e("add month a--", p + "?");
                        arrMonth.add(p);
                    }
                } else {
                    for (int p = 12; p >= 1; p--) {
                        Log.e("add month b--", p + "?");
                        arrMonth.add(p);
                    }
                }
                // The loop runs from newer years to older ones and stops at the newest year that has data.
                globalArrMonth = arrMonth;
                break;


            }
        }
        List<SquadDailyMeal> monthMeals = null;
        // Stops at the first month that has meals; when no year had data globalArrMonth stays
        // null, the loop is skipped and nothing is loaded.
        for (int m = 0; globalArrMonth != null && monthMeals == null && m < globalArrMonth.size(); m++) {
            monthMeals = hmData.get("" + String.valueOf(globalArrMonth.get(m)));
        }
        if(monthMeals!=null){
            // This takes the first meal in the first month of that list that has meals.
            squadDailyMeal = monthMeals.get(0);
            // This date is parsed in populateData with the pattern chosen by the Custom argument,
            // so it needs to match that pattern to appear.
            squadDailyMealDate = monthMeals.get(0).getMealDate();
            mealId = squadDailyMeal.getMealId().toString();
            new Util().addRewardsApi(getActivity(), 42, "Meal", mealId, true);


            // Same chain as a directly passed meal: the flag fetch picks the unit and then the
            // detail endpoint, with one serve.
            if (Connection.checkConnection(getActivity())) {
                fetchUserFlags(1);
            } else {
                Util.showToast(getActivity(), Util.networkMsg);
            }
        }
    }


    /**
     * Converts a zero-based month index into the default locale's full month name, so 0 gives the
     * first month; indexes outside 0 to 11 return "wrong".
     */
    String getMonthForInt(int num) {
        String month = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        if (num >= 0 && num <= 11) {
            month = months[num];
        }
        return month;
    }
}
