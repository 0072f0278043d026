package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
 * Fields hold the inflated view references and the state that outlives a single request. The
 * Retrofit callbacks and the spinner listener read these fields when they fire, not when the
 * request was made. The only exceptions are the unit and serve values, which each request method
 * receives as parameters and the unit as a final captured value.
 */
public class MealOfTheDayFragment extends Fragment {

    /**
     * Cached root view. onCreateView inflates and initialises only while this is null, so when the
     * fragment's view is requested again the already filled views are returned and no request is
     * repeated.
     */
    private View vi;
    private TextView tv_meal_name, tv_meal_date, tv_meal_prep_time, tv_meal_serves, tv_meal_calories;
    private TextView tv_meal_nutrition_header, tv_meal_ni_energy, tv_meal_ni_protein, tv_meal_ni_carbohydrate_total, tv_meal_ni_fat_total;
    private TextView tv_meal_nbi_energy, tv_meal_nbi_protein_gram, tv_meal_nbi_protein_percent, tv_meal_nbi_protein_calorie;
    private TextView tv_meal_nbi_carbs_gram, tv_meal_nbi_carbs_percent, tv_meal_nbi_carbs_calorie;
    private TextView tv_meal_nbi_fat_gram, tv_meal_nbi_fat_percent, tv_meal_nbi_fat_calorie;
    private TextView tv_meal_nbi_protein_gram_option, tv_meal_nbi_carbs_gram_option, tv_meal_nbi_fat_gram_option;
    private TextView tv_meal_nbi_dietary_info;
    private ImageView iv_meal, iv_meal_demo;
    private LinearLayout ll_method_details, ll_ingredients_details, llNoMeasure;
    private LinearLayout ll_nutrition_brief_info_energy, ll_nutrition_brief_info_protein, ll_nutrition_brief_info_carbs, ll_nutrition_brief_info_fat;
    private LinearLayout ll_nutrition_brief_info_header, ll_nutrition_brief_info_table_header;
    private ScrollView sv_main;
    private TextView tv_meal_calories_text,tv_note;
    private ImageView ivNomeasureMeal;
    /**
     * One dialog field is shared by every request. Each request method first dismisses a dialog
     * that is still showing, then stores its own, and each callback dismisses whatever dialog the
     * field holds when it runs.
     */
    private Dialog progressDialog;
    private SharedPreference sharedPreference;
    /**
     * Set from the "SquadDailyMeal" parcelable argument or chosen by loadAdapter. fetchMealDetails
     * falls back to its meal id when mealId is empty.
     */
    private SquadDailyMeal squadDailyMeal;
    /**
     * Raw date string of the meal. Empty means populateData leaves the date view untouched. Its
     * expected pattern depends on whether the arguments contain the Custom key.
     */
    private String squadDailyMealDate = "";
    /**
     * The meal id is kept as text. Every request builder except the parcel fallback in
     * fetchMealDetails runs it through Integer.parseInt, so it must hold digits only when those
     * requests run.
     */
    private String mealId = "";
    /**
     * The argument bundle. The edit click puts mealId, mealSessionId and FROMPAGE into this same
     * object before handing it to the edit screen, and the back navigation branches that name
     * bundle pass this object on.
     */
    private Bundle bundle;
    private SessionServiceImpl serviceSessionMain;
    /**
     * Full daily meal list from getSessionListFromApi, kept after it has been bucketed by year and
     * month.
     */
    private List<SquadDailyMeal> squadDailyMealDetails;
    /**
     * Stays null unless the Custom argument comes with MEALSESSIONID. While non-null, and without
     * a FOODPREPCALORIE argument, detail loading goes through squadGetMealSessionDetail.
     */
    private Integer mealSessionId;

    /**
     * Unit preference copied from the user flags response and reused by the serve spinner.
     * populateData treats 0 as showing metric and imperial amounts, 1 as metric only, and any
     * other value as imperial. It stays 0 if no matching flag arrives.
     */
    int globalSelectedUnit = 0;
    /**
     * Tag of the calling screen, read from the FROMPAGE argument. "MEALMATCH", "EDITRECIPEPAGE"
     * and two fragment simple names select the back destination, and the edit click forwards it.
     */
    String FROMPAGE = "";
    /**
     * Passed back as SELECTEDDATE when returning to the meal match list.
     */
    String MEALMATCHDATE = "";
    /**
     * CALENDERDATE argument, handed back to the custom plan screen on back only when non-empty.
     */
    String globalDate = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // First creation only: inflate, bind widgets, start loading and log the analytics event.
        // Later calls just reset the toolbar and return the cached view.
        if (vi == null) {
            vi = inflater.inflate(R.layout.fragment_squad_daily_meal_detail_new, container, false);
            sharedPreference = new SharedPreference(getActivity());
            // The activity's tab bar is shown here and in onResume, and hidden again in onPause.
            LinearLayout llTabView = (LinearLayout) getActivity().findViewById(R.id.llTabView);
            llTabView.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).funTabBarforNutrition();
            // initWidgets needs sharedPreference, which is set two lines earlier, because it reads
            // preferences for the unit and for the user ids.
            initWidgets();
            // Records the Leanplum event once for each inflated view, not on every return to the
            // screen.
            Leanplum.track("Nourish_Android_Opened a recipe screen");
        } else {
            // Reused view: the shared activity toolbar may have been changed by another screen or
            // by onPause, so it is configured again.
            funToolBar();
        }
        return vi;
    }

    /**
     * Binds views, sets up the toolbar, reads the stored unit setting, starts loading from the
     * argument keys, then wires the click and spinner listeners and fills the spinner. The
     * argument checks are independent ifs, so a bundle with more than one trigger key starts more
     * than one load.
     */
    private void initWidgets() {
        sv_main = (ScrollView) vi.findViewById(R.id.sv_main);
        // Hidden until populateData succeeds far enough to show it. A failed or skipped load
        // therefore leaves the content area empty instead of showing unfilled placeholders.
        sv_main.setVisibility(View.GONE);
        tv_meal_name = (TextView) vi.findViewById(R.id.tv_meal_name);
        tv_meal_date = (TextView) vi.findViewById(R.id.tv_meal_date);
        tv_meal_serves = (TextView) vi.findViewById(R.id.tv_meal_serves);
        tv_meal_prep_time = (TextView) vi.findViewById(R.id.tv_meal_prep_time);
        tv_meal_calories = (TextView) vi.findViewById(R.id.tv_meal_calories);
        tv_meal_nutrition_header = (TextView) vi.findViewById(R.id.tv_meal_nutrition_header);
        tv_meal_ni_energy = (TextView) vi.findViewById(R.id.tv_meal_ni_energy);
        tv_meal_ni_protein = (TextView) vi.findViewById(R.id.tv_meal_ni_protein);
        tv_meal_ni_carbohydrate_total = (TextView) vi.findViewById(R.id.tv_meal_ni_carbohydrate_total);
        tv_meal_ni_fat_total = (TextView) vi.findViewById(R.id.tv_meal_ni_fat_total);
        tv_meal_nbi_energy = (TextView) vi.findViewById(R.id.tv_meal_nbi_energy);
        tv_meal_nbi_protein_gram_option = (TextView) vi.findViewById(R.id.tv_meal_nbi_protein_gram_option);
        tv_meal_nbi_carbs_gram_option = (TextView) vi.findViewById(R.id.tv_meal_nbi_carbs_gram_option);
        tv_meal_nbi_fat_gram_option = (TextView) vi.findViewById(R.id.tv_meal_nbi_fat_gram_option);
        iv_meal = (ImageView) vi.findViewById(R.id.iv_meal);
        iv_meal_demo = (ImageView) vi.findViewById(R.id.iv_meal_demo);
        ll_method_details = (LinearLayout) vi.findViewById(R.id.ll_method_details);
        ll_ingredients_details = (LinearLayout) vi.findViewById(R.id.ll_ingredients_details);
        llNoMeasure = (LinearLayout) vi.findViewById(R.id.llNoMeasure);
        ll_nutrition_brief_info_energy = (LinearLayout) vi.findViewById(R.id.ll_nutrition_brief_info_energy);
        tv_meal_nbi_protein_gram = (TextView) vi.findViewById(R.id.tv_meal_nbi_protein_gram);
        tv_meal_nbi_protein_percent = (TextView) vi.findViewById(R.id.tv_meal_nbi_protein_percent);
        tv_note = (TextView)vi.findViewById(R.id.tv_note);
        tv_meal_nbi_protein_calorie = (TextView) vi.findViewById(R.id.tv_meal_nbi_protein_calorie);
        tv_meal_nbi_carbs_gram = (TextView) vi.findViewById(R.id.tv_meal_nbi_carbs_gram);
        tv_meal_nbi_carbs_percent = (TextView) vi.findViewById(R.id.tv_meal_nbi_carbs_percent);
        tv_meal_nbi_carbs_calorie = (TextView) vi.findViewById(R.id.tv_meal_nbi_carbs_calorie);
        tv_meal_nbi_fat_gram = (TextView) vi.findViewById(R.id.tv_meal_nbi_fat_gram);
        tv_meal_nbi_fat_percent = (TextView) vi.findViewById(R.id.tv_meal_nbi_fat_percent);
        tv_meal_nbi_fat_calorie = (TextView) vi.findViewById(R.id.tv_meal_nbi_fat_calorie);
        tv_meal_nbi_dietary_info = (TextView) vi.findViewById(R.id.tv_meal_nbi_dietary_info);
        tv_meal_calories_text = (TextView) vi.findViewById(R.id.tv_meal_calories_text);
        ivNomeasureMeal = (ImageView) vi.findViewById(R.id.ivNomeasureMeal);
        ll_nutrition_brief_info_protein = (LinearLayout) vi.findViewById(R.id.ll_nutrition_brief_info_protein);
        ll_nutrition_brief_info_carbs = (LinearLayout) vi.findViewById(R.id.ll_nutrition_brief_info_carbs);
        ll_nutrition_brief_info_fat = (LinearLayout) vi.findViewById(R.id.ll_nutrition_brief_info_fat);
        ll_nutrition_brief_info_header = (LinearLayout) vi.findViewById(R.id.ll_nutrition_brief_info_header);
        ll_nutrition_brief_info_table_header = (LinearLayout) vi.findViewById(R.id.ll_nutrition_brief_info_table_header);

        imgHeaderEdit = (ImageView) vi.findViewById(R.id.imgHeaderEdit);
        spServeFilter = (Spinner) vi.findViewById(R.id.spServeFilter);
        frameImage = (FrameLayout) vi.findViewById(R.id.frameImage);
        rlEditMeal = (RelativeLayout) vi.findViewById(R.id.rlEditMeal);
        rlSelectServe = (RelativeLayout) vi.findViewById(R.id.rlSelectServe);
        rlServeFilter = (RelativeLayout) vi.findViewById(R.id.rlServeFilter);
        rlScrollUp = (RelativeLayout) vi.findViewById(R.id.rlScrollUp);

        imgScrollDown = (ImageView) vi.findViewById(R.id.imgScrollDown);
        imgCalorie = (ImageView) vi.findViewById(R.id.imgCalorie);

        funToolBar();

        // An empty or non-numeric stored value throws NumberFormatException and falls back to 1,
        // and a stored 0 is also raised to 1. Examples: "" gives 1, "0" gives 1, "2" stays 2.
        try {
            unitPrepref = Integer.parseInt(sharedPreference.read("unitp", ""));
            if(unitPrepref == 0)
            {
                unitPrepref = 1;
            }
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
            unitPrepref = 1;
        }


        bundle = getArguments();
        // No meal was chosen by the caller, so the daily meal list is fetched and loadAdapter
        // picks the meal, then triggers fetchUserFlags itself.
        if(bundle!=null && bundle.containsKey("DIRECT_MEAL_OF_DAY"))
        {
            getSessionListFromApi();
        }
        if (bundle != null && bundle.containsKey("MEALTYPE")) {

            // Read as an int into the Integer field. If the key is present but holds no int,
            // getInt returns 0.
            MEALTYPE = bundle.getInt("MEALTYPE");

        }
        if (bundle != null && bundle.containsKey("SquadDailyMeal")) {
            // The Parcelable must carry a non-null meal id, because the next lines call toString
            // on it without a check.
            squadDailyMeal = bundle.getParcelable("SquadDailyMeal");
            squadDailyMealDate = bundle.getString("SquadDailyMealDate");
            mealId = squadDailyMeal.getMealId().toString();
            // Reports the opened meal through Util.addRewardsApi with the meal id as text. This is
            // the same call the Custom path and loadAdapter make.
            new Util().addRewardsApi(getActivity(),42,"Meal",mealId,true);
            if (Connection.checkConnection(getActivity())) {
                // The first load always asks for 1 serve, which matches spinner position 0.
                fetchUserFlags(1);
            } else {
                Util.showToast(getActivity(), Util.networkMsg);
            }
        }
        if (bundle != null && bundle.containsKey("Custom")) {
            // Custom entries pass the id as a string. An absent key gives null, and later string
            // comparisons on mealId would fail.
            mealId = bundle.getString("mealId");
            squadDailyMealDate = bundle.getString("squadDailyMealDate");

            if(bundle.containsKey("MEALSESSIONID"))
            {
                // Only set here. Its presence switches detail loading to the meal session request
                // and adds mealSessionId to the edit bundle.
                mealSessionId = bundle.getInt("MEALSESSIONID");
            }

            new Util().addRewardsApi(getActivity(),42,"Meal",mealId,true);
            if (Connection.checkConnection(getActivity())) {
                fetchUserFlags(1);
            } else {
                Util.showToast(getActivity(), Util.networkMsg);
            }
        }

        if(bundle!=null && bundle.containsKey("FROMPAGE"))
        {
            FROMPAGE = bundle.getString("FROMPAGE");
            // MEALMATCHDATE is only read together with FROMPAGE, because it is only needed for the
            // back route to the meal match list.
            if(bundle.containsKey("MEALMATCHDATE"))
            {
                MEALMATCHDATE = bundle.getString("MEALMATCHDATE");
            }

        }

        if (bundle != null && bundle.containsKey("CALENDERDATE")) {
            globalDate = bundle.getString("CALENDERDATE");
        }

        // Toggles the serve picker panel. showServeFilter mirrors its visibility so that each
        // click flips it.
        rlSelectServe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!showServeFilter)
                {
                    rlServeFilter.setVisibility(View.VISIBLE);
                    showServeFilter = true;
                }
                else
                {
                    rlServeFilter.setVisibility(View.GONE);
                    showServeFilter = false;
                }
            }
        });

        imgScrollDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The scroll is posted to the view's queue with a 100 ms delay instead of running
                // inside the click handler. The same is done for scrolling up.
                sv_main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sv_main.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 100);
            }
        });

        rlScrollUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sv_main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sv_main.fullScroll(ScrollView.FOCUS_UP);
                    }
                }, 100);
            }
        });

        rlEditMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A user with no stored USEREMAIL is sent to registration instead of the edit
                // screen.
                if (sharedPreference.read("USEREMAIL", "").equals("")) {

                    ((MainActivity) getActivity()).openDialogForRegisterUser(null, "");
                }
                else {
                    // Uses the argument bundle as it stands. The edit screen receives every
                    // original argument plus these three keys.
                    bundle.putString("mealId", mealId);

                    if(mealSessionId!=null)
                    {
                        bundle.putInt("mealSessionId",mealSessionId);
                    }

                    bundle.putString("FROMPAGE",FROMPAGE);
                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new AddEditCustomNutritionMeal());
                    ((MainActivity) getActivity()).loadFragment(new AddEditCustomNutritionMeal(), "AddEditCustomNutritionMeal", bundle);
                }

            }
        });

        // Reloads the meal for the chosen serve count, which is position + 1: position 0 means 1
        // serve and position 9 means 10. The unit comes from globalSelectedUnit because the flags
        // have already been fetched. The branch order matches fetchUserFlags.
        spServeFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (getArguments() != null && getArguments().containsKey("FOODPREPCALORIE")) {
                    getMealDetailsBySize(globalSelectedUnit, spServeFilter.getSelectedItemPosition() + 1, getArguments().getInt("FOODPREPCALORIE"));
                }else if(mealSessionId !=null){

                    squadGetMealSessionDetail(globalSelectedUnit, spServeFilter.getSelectedItemPosition() + 1);

                }else {
                    fetchMealDetails(globalSelectedUnit, spServeFilter.getSelectedItemPosition() + 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Ten labels, so spinner positions 0 to 9 map to 1 to 10 serves in the requests.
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
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, arrServeList);
        // The adapter is set after the listener is attached, so a selection the spinner reports
        // for its initial item also goes through onItemSelected.
        spServeFilter.setAdapter(stringArrayAdapter);
    }

    /**
     * Fetch the user flags from the server and then load the meal details
     */
    private void fetchUserFlags(final int OverrideServes) {

        // Dismissed in both callbacks. The detail request started on success then opens its own
        // dialog.
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

        // The user id is sent as the stored string with no parsing, unlike the detail requests,
        // which parse it to an int.
        String user_id = sharedPreference.read("ABBBCOnlineUserId", "");

        // Created lazily and shared by all requests. squadGetMealSessionDetail uses the field
        // without creating it, so it relies on this method or another request method having run
        // first.
        if(serviceSessionMain == null) {
            serviceSessionMain = new SessionServiceImpl(getActivity());
        }

        Call<UserFlagResponse> userFlagResponseCall = serviceSessionMain.getUserFlags(user_id);

        userFlagResponseCall.enqueue(new Callback<UserFlagResponse>() {
            @Override
            public void onResponse(Call<UserFlagResponse> call, Response<UserFlagResponse> response) {
                progressDialog.dismiss();

                // Any failure, including getSuccess being false, stops the chain here: no detail
                // request is made and the content stays hidden.
                if ((response.body() != null) && (response.isSuccessful()) && (response.body().getSuccess())) {
                    UserFlagResponse userFlagResponse = response.body();

                    List<UserFlag> userFlags = userFlagResponse.getUserFlags();

                    // 0 remains the unit if no flag matches.
                    int selected_unit = 0;

                    // Category and title are compared upper-cased, so their case does not matter.
                    // The loop stops at the first UI_PREFERENCES / UNIT_PREFERENCE flag, so a
                    // later duplicate is ignored.
                    for (UserFlag userFlag : userFlags) {
                        if ("UI_PREFERENCES".equals(userFlag.getFlagCategory().toUpperCase())) {
                            if ("UNIT_PREFERENCE".equals(userFlag.getFlagTitle().toUpperCase())) {
                                selected_unit = userFlag.getValue();
                                globalSelectedUnit = userFlag.getValue();
                                break;
                            }
                        }
                    }

                    // A FOODPREPCALORIE argument takes priority over a meal session id, and the
                    // plain meal request is the fallback. The spinner listener keeps the same
                    // order.
                    if (getArguments() != null && getArguments().containsKey("FOODPREPCALORIE")) {
                        getMealDetailsBySize(selected_unit, OverrideServes, getArguments().getInt("FOODPREPCALORIE"));
                    }else if (mealSessionId != null) {
                        squadGetMealSessionDetail(selected_unit, OverrideServes);
                    }else {

                        fetchMealDetails(selected_unit, OverrideServes);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserFlagResponse> call, Throwable t) {
                // A failure only logs and closes the dialog, and the view stays hidden.
                t.printStackTrace();
                Log.e("print fail-->", "12?");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Stored unit setting parsed in initWidgets, where 0 and bad values become 1.
     */
    private int unitPrepref = 0;
    ImageView imgHeaderEdit, imgCalorie;
    Spinner spServeFilter;
    FrameLayout frameImage;
    /**
     * Tracks whether rlServeFilter is visible, so the serve button can toggle it.
     */
    boolean showServeFilter = false;

    RelativeLayout rlEditMeal, rlSelectServe, rlServeFilter, rlScrollUp;

    ImageView imgScrollDown;
    /**
     * Filled from the MEALTYPE argument when present, otherwise null.
     */
    Integer MEALTYPE;




    /**
     * Loads a meal stored in a meal session, for the given serve count. It checks the network
     * first and shows a toast when offline. The user id and session id are parsed from preferences
     * with Integer.parseInt, so they must be numeric. The Meal is taken from the response's squad
     * meal session and passed to populateData.
     */
    private void squadGetMealSessionDetail(final int selected_unit, int OverrideServes) {

        if (Connection.checkConnection(getActivity())) {
            // Closes a dialog that is still showing before replacing the field, so the earlier one
            // is not left on screen.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            final HashMap<String, Object> reqHash = new HashMap<>();
            reqHash.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            reqHash.put("Key", Util.KEY_ABBBC);
            reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            reqHash.put("MealSessionId",mealSessionId);
            reqHash.put("OverrideServes",OverrideServes);
            // Only the exact stored string "TRUE" enables rounding, here and in the by-size request
            // below.
            if(sharedPreference.read("APPLY_ROUNDING", "").equals("TRUE")){
                // Sent as a real boolean, matching the expression used in getMealDetailsBySize.
                reqHash.put("ApplyRounding", true);
            }
            else {
                reqHash.put("ApplyRounding", false);
            }

            retrofit2.Call<SquadGetMealSessionDetailModel> detailModelCall = serviceSessionMain.squadGetMealSessionDetail(reqHash);

            detailModelCall.enqueue(new Callback<SquadGetMealSessionDetailModel>() {
                @Override
                public void onResponse(retrofit2.Call<SquadGetMealSessionDetailModel> call, Response<SquadGetMealSessionDetailModel> response) {

                    progressDialog.dismiss();
                    // Unlike the other detail calls, this one does not check a success flag.
                    // Instead, a null session or meal in the body throws inside the try and is
                    // only printed.
                    if (response.body() != null && response.isSuccessful()) {

                        try {
                            populateData(response.body().getSquadMealSession().getMeal(), selected_unit);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<SquadGetMealSessionDetailModel> call, Throwable t) {
                    // On failure the dialog is closed and the content area stays hidden.
                    progressDialog.dismiss();

                }
            });
        }else {
            Util.showToast(getActivity(), Util.networkMsg);

        }
    }



    /**
     * Get the meal details according to user imperial/metric flags
     *
     * @param selected_unit - represents selected user unit
     */
    private void getMealDetailsBySize(final int selected_unit, int OverrideServes, Integer CALORIE) {
        // Closes the dialog left by fetchUserFlags or an earlier spinner change before opening a
        // new one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

        HashMap<String, Object> hashMap = new HashMap<>();
        // mealId must be numeric here: this request has no fallback to squadDailyMeal.
        hashMap.put("MealId",Integer.parseInt(mealId));
        hashMap.put("OverrideServes",OverrideServes);
        hashMap.put("UserId",Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId","")));
        hashMap.put("Key",Util.KEY_ABBBC);
        hashMap.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
        // True only when the stored APPLY_ROUNDING string is exactly "TRUE".
        hashMap.put("ApplyRounding", sharedPreference.read("APPLY_ROUNDING", "").equals("TRUE"));
        // The FOODPREPCALORIE value is passed through as given.
        hashMap.put("Calorie",CALORIE);

        if(serviceSessionMain == null) {
            serviceSessionMain = new SessionServiceImpl(getActivity());
        }

        Call<MealResponse> mealCall = serviceSessionMain.getMealDetailsBySize(hashMap);

        mealCall.enqueue(new Callback<MealResponse>() {
            @Override
            public void onResponse(Call<MealResponse> call, Response<MealResponse> response) {
                progressDialog.dismiss();

                // The body, the HTTP status and the body's success flag must all pass before the
                // meal is shown.
                if ((response.body() != null) && (response.isSuccessful()) && (response.body().getSuccess())) {
                    MealResponse mealResponse = response.body();

                    Meal meal = mealResponse.getMeal();

                    populateData(meal, selected_unit);
                }
            }

            @Override
            public void onFailure(Call<MealResponse> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Fetch the meal details according to user imperial/metric flags
     *
     * @param selected_unit - represents selected user unit
     */
    private void fetchMealDetails(final int selected_unit, int OverrideServes) {
        // Returns before any dialog is shown when neither a string id nor a parcel meal exists.
        if (mealId.equals("") && squadDailyMeal == null) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

        JsonObject jsonObject = new JsonObject();

        // The argument id takes precedence over the parcel meal's id. The parcel id is only used
        // while mealId is empty.
        if (!mealId.equals("")) {
            jsonObject.addProperty("MealId", Integer.parseInt(mealId));
        } else {
            jsonObject.addProperty("MealId", squadDailyMeal.getMealId());
        }

        jsonObject.addProperty("OverrideServes", OverrideServes);
        // In this request the user id and session id go into the JSON as strings, whereas the
        // map-based requests send parsed ints.
        jsonObject.addProperty("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
        jsonObject.addProperty("Key", Util.KEY_ABBBC);
        jsonObject.addProperty("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));

        if(serviceSessionMain == null) {
            serviceSessionMain = new SessionServiceImpl(getActivity());
        }

        Call<MealResponse> mealCall = serviceSessionMain.getMealDetails(jsonObject);

        mealCall.enqueue(new Callback<MealResponse>() {
            @Override
            public void onResponse(Call<MealResponse> call, Response<MealResponse> response) {
                progressDialog.dismiss();

                // Same three checks as the by-size request before the meal is shown.
                if ((response.body() != null) && (response.isSuccessful()) && (response.body().getSuccess())) {
                    MealResponse mealResponse = response.body();

                    Meal meal = mealResponse.getMeal();

                    populateData(meal, selected_unit);
                }
            }

            @Override
            public void onFailure(Call<MealResponse> call, Throwable t) {
                t.printStackTrace();
                Log.e("print fail-->", "12?");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Parse the meal detail elements and update views respectively
     *
     * @param meal          - represents meal details
     * @param selected_unit - represents user unit(imperial/metric)
     */
    private void populateData(@NonNull Meal meal, int selected_unit) {
        // The whole body sits in one try, so an exception part way through (for example a null
        // getter result) stops filling the views and is only printed. The views keep whatever was
        // already set.
        try{
        // Shown before anything is filled, so even a partial fill is visible.
        sv_main.setVisibility(View.VISIBLE);
        MealData mealData = meal.getMealData();
        List<Instruction> methods = meal.getInstructions();
        List<Ingredient> ingredients = meal.getIngredients();

        Double calories;
        // Custom "true" entries use getCalsTotal and all others use getTotalCalories, both rounded
        // up. For example, 412.3 becomes 413. A Custom value other than "true" uses the non-Custom
        // field.
        if(bundle.containsKey("Custom") && bundle.getString("Custom").equals("true"))
        {
            calories = Math.ceil(mealData.getCalsTotal());
        }else{
            calories = Math.ceil(mealData.getTotalCalories());
        }



        // 1 cal = 4.184 kJ. For example, 413 cal gives 1727.99, which Math.round shows as 1728kJ.
        Double cal_in_kj = calories * 4.184;

        // Classification 2 is the no-measure case: the protein, carbs and fat rows and their
        // headers are hidden. Every other value shows them again, because a reused view may have
        // hidden them earlier.
        if (mealData.getMealClassifiedID()==2){
            ll_nutrition_brief_info_protein.setVisibility(View.GONE);
            ll_nutrition_brief_info_carbs.setVisibility(View.GONE);
            ll_nutrition_brief_info_fat.setVisibility(View.GONE);
            ll_nutrition_brief_info_header.setVisibility(View.GONE);
            ll_nutrition_brief_info_table_header.setVisibility(View.GONE);
        }
        else {
            ll_nutrition_brief_info_protein.setVisibility(View.VISIBLE);
            ll_nutrition_brief_info_carbs.setVisibility(View.VISIBLE);
            ll_nutrition_brief_info_fat.setVisibility(View.VISIBLE);
            ll_nutrition_brief_info_header.setVisibility(View.VISIBLE);
            ll_nutrition_brief_info_table_header.setVisibility(View.VISIBLE);

        }


        // Each true flag adds its letter padded with spaces. For example, A and C give " A  C ",
        // which the header trims to "A  C".
        String nutrition_type = "";

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (mealData.getBBPA()) {
            nutrition_type += " A ";
        }
        if (mealData.getBBPB()) {
            nutrition_type += " B ";
        }
        if (mealData.getBBPC()) {
            nutrition_type += " C ";
        }

        String dietInfo = "";

        // Only the values 3, 2 and 4 add a label group. Any other positive value, such as 1, adds
        // nothing here.
        if (mealData.getIsVegetarian().intValue() > 0) {

            if (mealData.getIsVegetarian().intValue() == 3) {
                dietInfo += "Vegan, Vegetarian, Pescatarian, ";
            }
            if (mealData.getIsVegetarian().intValue() == 2) {
                dietInfo += "Vegetarian, Pescatarian, ";
            }
            if (mealData.getIsVegetarian().intValue() == 4){
                dietInfo +="Pescatarian, ";
            }
        }

        if (mealData.getIsDairyFree()) {
            dietInfo += "Dairy Free, ";
        }
        if (mealData.getIsFodmapFriendly()) {
            dietInfo += "FODMAP Friendly, ";
        }
        if (mealData.getIsGlutenFree()) {
            dietInfo += "Gluten Free, ";
        }
        if (mealData.getIsPaleo()) {
            dietInfo += "Paleo Friendly, ";
        }
        if (mealData.getHasWhiteMeat()) {
            dietInfo += "No Red Meat, ";
        }
        if (mealData.getIsAntiInflam()) {
            dietInfo += "No Nuts, ";
        }
        if (mealData.getIsAntiOx()) {
            dietInfo += "No Chicken, ";
        }
        if (mealData.getIsKETO()) {
            dietInfo += "No Eggs, ";
        }
        if(mealData.getNoSeaFood())
        {
            dietInfo += "No Seafood, ";
        }

        // strip the trailing ", "
        if (!dietInfo.isEmpty()) {
            // trim removes only the final space, but substring uses the untrimmed length minus 2.
            // For example, "Dairy Free, " (12 characters) trims to 11 characters and is cut to its
            // first 10, "Dairy Free".
            dietInfo = dietInfo.trim().substring(0, dietInfo.length() - 2);
        }

        tv_meal_name.setText(mealData.getMealName());


        SimpleDateFormat simpleDateFormatGet;
        // The input pattern depends on whether the Custom key is present at all, unlike the
        // calorie choice, which depends on its value. The output is day, short month name and
        // four-digit year in the default locale.
        if(!getArguments().containsKey("Custom")) {
            simpleDateFormatGet =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",Locale.getDefault());
        }else {
            simpleDateFormatGet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",Locale.getDefault());
        }
        SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        if (!squadDailyMealDate.equals("")) {
            try {

                // A string that does not match the chosen pattern only prints the ParseException
                // and keeps the old date text.
                Date getDate = simpleDateFormatGet.parse(squadDailyMealDate);
                String reqDateStr = simpleDateFormatReq.format(getDate);

                tv_meal_date.setText(reqDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Only onResourceReady is overridden. The placeholder view iv_meal_demo is swapped for the
        // image frame only after a successful load, and it stays visible after a failure or when
        // the path is null.
        if (mealData.getPhotoPath() != null)
        {
            Glide.with(getActivity()).load(mealData.getPhotoPath())
                    .asBitmap()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.empty_image)
                    .error(R.drawable.empty_image)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation1) {

                            iv_meal_demo.setVisibility(View.GONE);
                            frameImage.setVisibility(View.VISIBLE);
                            iv_meal.setImageBitmap(resource);

                        }
                    });
            }

        // A new listener replaces the old one on each populate, so it always opens the latest
        // photo. It does nothing for an empty path. The inner Bundle is local and does not touch
        // the field.
        iv_meal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mealData.getPhotoPath()!=null && !mealData.getPhotoPath().equals("")) {
                    Intent intent = new Intent(getActivity(), FullImageShowActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("IMAGEURL", mealData.getPhotoPath());
                    intent.putExtras(bundle);


                    getActivity().startActivity(intent);
                }
            }
        });

        tv_meal_nutrition_header.setText(String.format(Locale.getDefault(), "Nutritional Information - %s ", nutrition_type.trim()));
        // Shows the serve count returned by the server, so after a spinner change it reflects the
        // requested serves. The suffix is always "SERVE".
        tv_meal_serves.setText(String.valueOf(mealData.getServes().intValue()) + " SERVE");

        // The no-measure case labels the calorie area "NO MEASURE" at half opacity, hides the note
        // and shows llNoMeasure. The numeric calorie text further down is skipped for this case so
        // that the label stays.
        if (mealData.getMealClassifiedID() == 2){
            tv_meal_calories.setVisibility(View.VISIBLE);
            ivNomeasureMeal.setVisibility(View.GONE);
            imgCalorie.setVisibility(View.VISIBLE);
            imgCalorie.setAlpha(0.5f);
            tv_meal_calories_text.setText("NO MEASURE");
            tv_meal_calories.setText("NO MEASURE");
            tv_note.setVisibility(View.GONE);
            llNoMeasure.setVisibility(View.VISIBLE);
        }  else{
            imgCalorie.setVisibility(View.VISIBLE);
            imgCalorie.setAlpha(1.0f);
            tv_meal_calories.setVisibility(View.VISIBLE);
            ivNomeasureMeal.setVisibility(View.GONE);
            tv_meal_calories_text.setText("CALORIES");
            tv_note.setVisibility(View.VISIBLE);
            llNoMeasure.setVisibility(View.GONE);
            }

        if(mealData !=null && mealData.getPreparationMinutes().intValue() > 0) {
            // 60 minutes or more are split into hours and remainder. For example, 135 gives 135 %
            // 60 = 15 and (135 - 15) / 60 = 2, which displays "2H:15MIN". 45 displays "45 MIN",
            // and zero or a negative value displays "0 MIN".
            if (mealData.getPreparationMinutes().intValue() >= 60) {

                Integer prepMinTotal = mealData.getPreparationMinutes();

                Integer prepMin = prepMinTotal % 60;
                Integer prepHr = (prepMinTotal - prepMin)/60;

                tv_meal_prep_time.setText(prepHr+"H:"+prepMin+"MIN");
            }
            else {
                tv_meal_prep_time.setText(mealData.getPreparationMinutes() + " MIN");
            }

        }
        else {
            tv_meal_prep_time.setText("0 MIN");
        }

        if (mealData.getMealClassifiedID() != 2) {
            tv_meal_calories.setText(String.valueOf(calories.intValue()) + " CAL");
        }
        // Both the calorie and the kJ value are whole numbers. Math.round gives a long, which %d
        // accepts.
        tv_meal_ni_energy.setText(String.format(Locale.getDefault(), "%dcal (%dkJ)", calories.intValue(), Math.round(cal_in_kj)));
        tv_meal_ni_protein.setText(String.format(Locale.getDefault(), "%.2f", mealData.getProtein()));
        tv_meal_ni_carbohydrate_total.setText(String.format(Locale.getDefault(), "%.2f", mealData.getCarbohydrates()));
        tv_meal_ni_fat_total.setText(String.format(Locale.getDefault(), "%.2fg", mealData.getFat()));

        // Old rows are removed first so that reloading for another serve count does not duplicate
        // lines. An empty list skips this block, and rows from an earlier load remain.
        if (!ingredients.isEmpty()) {
            ll_ingredients_details.removeAllViews();

            String ingredient_details;

            for (Ingredient ingredient : ingredients) {
                // Inflated without a parent and attached by addView at the end of the loop.
                View ingredient_view = layoutInflater.inflate(R.layout.layout_ingredients_item, null, false);
                TextView tv_meal_ingredient_name = (TextView) ingredient_view.findViewById(R.id.tv_meal_ingredient_name);

                // The converted form is used only when the conversion number is non-zero, the
                // conversion unit differs from the metric unit, and the metric unit is not "as
                // needed", "pinch" or "to taste" (case-insensitive). The chained getters assume
                // the ingredient details and the metric unit are non-null.
                if(ingredient.getIngredientDetails().getConversionNum() != 0.0 && !ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getUnitMetric()) && !"as needed".equals(ingredient.getUnitMetric().toLowerCase()) && !"pinch".equals(ingredient.getUnitMetric().toLowerCase()) && !"to taste".equals(ingredient.getUnitMetric().toLowerCase())) {
                    if ("pinch".equals(ingredient.getUnitMetric().toLowerCase())) {

                        if (sharedPreference.read("APPLY_ROUNDING", "").equals("TRUE")) {
                            if (ingredient.getIngredientDetails().getConvertedQuantity() <= 1) {

                                ingredient_details = ingredient.getIngredientName() + " - " + changeToFraction(Util.ConversionNumberType(ingredient.getIngredientDetails().getConU1(), ingredient.getIngredientDetails().getConvertedQuantity().floatValue())) + " " + ingredient.getIngredientDetails().getConversionUnit() + " ( " + Util.UnitNumberType(ingredient.getIngredientDetails().getUnitU1(), ingredient.getQuantityMetric().floatValue()) + "" + ingredient.getUnitMetric() + " ) ";

                            } else {

                                ingredient_details = ingredient.getIngredientName() + " - " + changeToFraction(Util.ConversionNumberType(ingredient.getIngredientDetails().getConO1(), ingredient.getIngredientDetails().getConvertedQuantity().floatValue())) + " " + ingredient.getIngredientDetails().getConversionUnit() + " ( " + Util.UnitNumberType(ingredient.getIngredientDetails().getUnitO1(), ingredient.getQuantityMetric().floatValue()) + "" + ingredient.getUnitMetric() + " ) ";
                            }
                        } else {
                            ingredient_details = ingredient.getIngredientName() + " - " +
                                    changeToFraction(ingredient.getIngredientDetails().getConvertedQuantity().floatValue()) + " " +
                                    ingredient.getIngredientDetails().getConversionUnit() + " ( " +
                                    (ingredient.getQuantityMetric().doubleValue() < 1.00 ? "1" : getDisplayString(ingredient.getQuantityMetric(), "%.2f")) +
                                    "" + ingredient.getUnitMetric() + " ) ";

                        }
                    } else {

                        // Unit 0: name, then the converted amount if its unit is non-empty and
                        // differs from the details' metric unit, then the metric amount followed
                        // by " or ", then the imperial amount only if the imperial and metric
                        // units differ.
                        if (selected_unit == 0) {
                            ingredient_details = ingredient.getIngredientName() + " - ";
                            // With rounding on, amounts of 1 or less go through the ConU1 rule and
                            // larger ones through ConO1 in Util.ConversionNumberType before
                            // changeToFraction. The same split is used in the unit 1 and imperial
                            // branches.
                            if (sharedPreference.read("APPLY_ROUNDING", "").equals("TRUE")) {
                                if (ingredient.getIngredientDetails().getConvertedQuantity() <= 1) {

                                    if (!TextUtils.isEmpty(ingredient.getIngredientDetails().getConversionUnit()) && !ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getIngredientDetails().getUnitMetric())) {
                                        ingredient_details += changeToFraction(Util.ConversionNumberType(ingredient.getIngredientDetails().getConU1(), ingredient.getIngredientDetails().getConvertedQuantity().floatValue())) + " " + ingredient.getIngredientDetails().getConversionUnit();
                                    }

                                } else {


                                    if (!TextUtils.isEmpty(ingredient.getIngredientDetails().getConversionUnit()) && !ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getIngredientDetails().getUnitMetric())) {
                                        ingredient_details += changeToFraction(Util.ConversionNumberType(ingredient.getIngredientDetails().getConO1(), ingredient.getIngredientDetails().getConvertedQuantity().floatValue())) + " " + ingredient.getIngredientDetails().getConversionUnit();
                                    }
                                }
                            } else {

                                if (!TextUtils.isEmpty(ingredient.getIngredientDetails().getConversionUnit()) && !ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getIngredientDetails().getUnitMetric())) {
                                    // Without rounding the converted amount goes straight to
                                    // changeToFraction. For example, 0.3 gives "1/2" and 1.5 gives
                                    // "1.5".
                                    ingredient_details += changeToFraction(ingredient.getIngredientDetails().getConvertedQuantity().floatValue()) + " " + ingredient.getIngredientDetails().getConversionUnit();
                                }
                            }
                            ingredient_details += (" ( " + getDisplayString(ingredient.getQuantityMetric(), "%.2f") + " " + ingredient.getUnitMetric() + " ) or ") +
                                    (!ingredient.getUnitImperial().equals(ingredient.getUnitMetric()) ?
                                            (" ( " + getDisplayString(ingredient.getQuantityImperial(), "%.2f") + " " + ingredient.getUnitImperial() + " ) ") :
                                            "");

                        } else if (selected_unit == 1) {

                            ingredient_details = ingredient.getIngredientName() + " - ";

                            if (sharedPreference.read("APPLY_ROUNDING", "").equals("TRUE")) {
                                if (ingredient.getIngredientDetails().getConvertedQuantity() <= 1) {

                                    if (!TextUtils.isEmpty(ingredient.getIngredientDetails().getConversionUnit()) && !ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getIngredientDetails().getUnitMetric())) {
                                        ingredient_details += changeToFraction(Util.ConversionNumberType(ingredient.getIngredientDetails().getConU1(), ingredient.getIngredientDetails().getConvertedQuantity().floatValue())) + " " + ingredient.getIngredientDetails().getConversionUnit();
                                    }

                                    // With rounding, the metric amount uses the UnitU1 rule when
                                    // the converted amount is 1 or less and UnitO1 otherwise, so
                                    // both numbers on the line follow the same threshold.
                                    ingredient_details += " ( " + Util.UnitNumberType(ingredient.getIngredientDetails().getUnitU1(), ingredient.getQuantityMetric().floatValue()) + " " + ingredient.getUnitMetric() + " ) ";

                                } else {


                                    if (!TextUtils.isEmpty(ingredient.getIngredientDetails().getConversionUnit()) && !ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getIngredientDetails().getUnitMetric())) {
                                        ingredient_details += changeToFraction(Util.ConversionNumberType(ingredient.getIngredientDetails().getConO1(), ingredient.getIngredientDetails().getConvertedQuantity().floatValue())) + " " + ingredient.getIngredientDetails().getConversionUnit();
                                    }

                                    ingredient_details += " ( " + Util.UnitNumberType(ingredient.getIngredientDetails().getUnitO1(), ingredient.getQuantityMetric().floatValue()) + " " + ingredient.getUnitMetric() + " ) ";
                                }
                            } else {

                                if (!TextUtils.isEmpty(ingredient.getIngredientDetails().getConversionUnit()) && !ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getIngredientDetails().getUnitMetric())) {
                                    ingredient_details += changeToFraction(ingredient.getIngredientDetails().getConvertedQuantity().floatValue()) + " " + ingredient.getIngredientDetails().getConversionUnit();
                                }
                                // Without rounding the metric amount uses getDisplayString. For
                                // example, 250.0 shows "250" and 12.5 shows "12.50".
                                ingredient_details += (" ( " + getDisplayString(ingredient.getQuantityMetric(), "%.2f") + " " + ingredient.getUnitMetric() + " ) ");
                            }

                        } else {
                            // Any unit value other than 0 or 1 appends the imperial amount in
                            // brackets after the converted amount.
                            ingredient_details = ingredient.getIngredientName() + " - ";

                            if (sharedPreference.read("APPLY_ROUNDING", "").equals("TRUE")) {
                                if (ingredient.getIngredientDetails().getConvertedQuantity() <= 1) {

                                    if (!TextUtils.isEmpty(ingredient.getIngredientDetails().getConversionUnit()) && !ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getIngredientDetails().getUnitMetric())) {
                                        ingredient_details += changeToFraction(Util.ConversionNumberType(ingredient.getIngredientDetails().getConU1(), ingredient.getIngredientDetails().getConvertedQuantity().floatValue())) + " " + ingredient.getIngredientDetails().getConversionUnit();
                                    }
                                    // The rounded imperial amount is formatted with one decimal
                                    // through String.format without an explicit locale, which uses
                                    // the default locale.
                                    ingredient_details += " ( " + String.format("%.1f", (Util.ImperialRoundTripConversionValue(ingredient.getQuantityImperial().floatValue()))) + " " + ingredient.getUnitImperial() + " ) ";
                                } else {

                                    if (!TextUtils.isEmpty(ingredient.getIngredientDetails().getConversionUnit()) && !ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getIngredientDetails().getUnitMetric())) {
                                        ingredient_details += changeToFraction(Util.ConversionNumberType(ingredient.getIngredientDetails().getConO1(), ingredient.getIngredientDetails().getConvertedQuantity().floatValue())) + " " + ingredient.getIngredientDetails().getConversionUnit();
                                    }

                                    ingredient_details += " ( " + String.format("%.1f", (Util.ImperialRoundTripConversionValue(ingredient.getQuantityImperial().floatValue()))) + " " + ingredient.getUnitImperial() + " ) ";
                                }
                            } else {

                                if (!TextUtils.isEmpty(ingredient.getIngredientDetails().getConversionUnit()) && !ingredient.getIngredientDetails().getConversionUnit().equals(ingredient.getIngredientDetails().getUnitMetric())) {
                                    ingredient_details += changeToFraction(ingredient.getIngredientDetails().getConvertedQuantity().floatValue()) + " " + ingredient.getIngredientDetails().getConversionUnit();
                                }
                                // Without rounding the imperial amount uses getDisplayString with
                                // two decimals.
                                ingredient_details += (" ( " + getDisplayString(ingredient.getQuantityImperial(), "%.2f") + " " + ingredient.getUnitImperial() + " ) ");
                            }
                        }
                    }
                }

            else if ("pinch".equals(ingredient.getUnitMetric().toLowerCase())) {
                    // Pinch amounts below 1 are shown as "1". Other values show "2" for 2.0 and
                    // "2.5" for 2.5 under "%.1f".
                    ingredient_details = ingredient.getIngredientName() + " - " +
                            (ingredient.getQuantityMetric().doubleValue() < 1.00 ? "1" : getDisplayString(ingredient.getQuantityMetric(), "%.1f")) + " " +
                            ingredient.getUnitMetric();
                } else if ("as needed".equals(ingredient.getUnitMetric().toLowerCase()))
                {
                    // The unit text is shown as stored, keeping its original case, while "to
                    // taste" below is normalised to "To Taste".
                    ingredient_details = ingredient.getIngredientName() + " - " +
                            ingredient.getUnitMetric();
                }
                else if ("to taste".equals(ingredient.getUnitMetric().toLowerCase())) {
                    ingredient_details = ingredient.getIngredientName() + " - " + "To Taste";
                } else if (selected_unit == 0) {
                    ingredient_details = ingredient.getIngredientName() + " - " +
                            getDisplayString(ingredient.getQuantityMetric(), "%.2f") + " " +
                            ingredient.getUnitMetric() + " " +
                            (!ingredient.getUnitImperial().equals(ingredient.getUnitMetric()) ?
                                    (" ( " + getDisplayString(ingredient.getQuantityImperial(), "%.2f") + " " + ingredient.getUnitImperial() + " ) ") :
                                    "");
                } else if (selected_unit == 1) {
                    ingredient_details = ingredient.getIngredientName() + " - " +
                            getDisplayString(ingredient.getQuantityMetric(), "%.2f") + " " +
                            ingredient.getUnitMetric();
                } else {
                    ingredient_details = ingredient.getIngredientName() + " - " +
                            getDisplayString(ingredient.getQuantityImperial(), "%.2f") + " " +

                            ingredient.getUnitImperial();
                }

                // "no measure" meals show only the ingredient name
                if(mealData.getMealClassifiedID() == 2){
                    tv_meal_ingredient_name.setText(ingredient.getIngredientName());
                }else {
                    tv_meal_ingredient_name.setText(ingredient_details);
                }

                ll_ingredients_details.addView(ingredient_view);
            }
        }

        // Steps are shown as "number. text" using the server's step number, in list order, and are
        // cleared first like the ingredients.
        if (!methods.isEmpty()) {
            ll_method_details.removeAllViews();

            for (Instruction method : methods) {
                View method_view = layoutInflater.inflate(R.layout.layout_method_item, null, false);
                TextView tv_method_detail = (TextView) method_view.findViewById(R.id.tv_method_detail);

                tv_method_detail.setText(method.getInstructionNo() + ". " + method.getInstructionText());

                ll_method_details.addView(method_view);
            }
        }


        // The energy row is hidden for no-measure meals. Otherwise it repeats the energy text
        // built above.
        if (mealData.getMealClassifiedID() == 2){
             ll_nutrition_brief_info_energy.setVisibility(View.GONE);

        }else {
            ll_nutrition_brief_info_energy.setVisibility(View.VISIBLE);
        tv_meal_nbi_energy.setText(String.format(Locale.getDefault(), "%dcal (%dkJ)", calories.intValue(), Math.round(cal_in_kj)));
        }
        // The macro rows are filled even for no-measure meals, whose rows were hidden above.
        // Showing the rows again is enough to show current values.
        tv_meal_nbi_protein_gram_option.setText("- grams");
        tv_meal_nbi_protein_gram.setText(String.format(Locale.getDefault(), "%.2fg", mealData.getProtein()));
        // Percentages are rounded to whole numbers. For example, 27.6 shows "28%" and 27.4 shows
        // "27%".
        tv_meal_nbi_protein_percent.setText(String.format(Locale.getDefault(), "%d%%", Math.round(mealData.getProteinPercentage())));
        tv_meal_nbi_protein_calorie.setText(String.format(Locale.getDefault(), "%.2f", mealData.getProtCals()));

        tv_meal_nbi_carbs_gram_option.setText("- grams");
        tv_meal_nbi_carbs_gram.setText(String.format(Locale.getDefault(), "%.2fg", mealData.getCarbohydrates()));
        tv_meal_nbi_carbs_percent.setText(String.format(Locale.getDefault(), "%d%%", Math.round(mealData.getCarbPercentage())));
        tv_meal_nbi_carbs_calorie.setText(String.format(Locale.getDefault(), "%.2f", mealData.getCarbCals()));

        tv_meal_nbi_fat_gram_option.setText("- grams");
        tv_meal_nbi_fat_gram.setText(String.format(Locale.getDefault(), "%.2fg", mealData.getFat()));
        tv_meal_nbi_fat_percent.setText(String.format(Locale.getDefault(), "%d%%", Math.round(mealData.getFatPercentage())));
        tv_meal_nbi_fat_calorie.setText(String.format(Locale.getDefault(), "%.2f", mealData.getFatCals()));

        // An empty string clears the dietary line when no label applies.
        tv_meal_nbi_dietary_info.setText(dietInfo);

        }
        catch (Exception e)
        {
           e.printStackTrace();
        }

    }



    /**
     * Whole numbers print without decimals and fractions use the given format. For example, 2.0
     * gives "2" and 2.5 with "%.2f" gives "2.50". A negative fraction such as -0.5 has a remainder
     * that is not above 0, so it prints as "0".
     */
    public String getDisplayString(Double variable, String expected_format) {
        return (variable % 1 > 0 ? String.format(Locale.getDefault(), expected_format, variable) : String.valueOf(variable.intValue()));
    }

    /**
     * Maps small amounts to quarters: 0.25 or less (including 0 and negatives) gives "1/4", up to
     * 0.5 gives "1/2", up to 0.75 gives "3/4". Larger values print as plain floats, for example
     * 0.8 gives "0.8" and 1.5 gives "1.5".
     */
    public  String changeToFraction(float variable) {
        return (variable <= 0.25 ? "1/4" : (variable > 0.25 && variable <= 0.50 ? "1/2" : (variable > 0.50 && variable <= 0.75 ? "3/4" : String.valueOf(variable))));
    }


    /**
     * Shows the tab bar again after onPause hid it, and resets the drawer. It also attaches the
     * back key handler to the fragment's root view, which must be focusable in touch mode and hold
     * focus to receive key events.
     */
    @Override
    public void onResume() {
        super.onResume();

        LinearLayout llTabView = (LinearLayout) getActivity().findViewById(R.id.llTabView);
        llTabView.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).funTabBarforNutrition();

        ((MainActivity) getActivity()).funDrawer();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key release is handled, so one press navigates once. Returning true
                // consumes it, so the activity's own back handling does not run as well.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        // This route table is repeated in the imgRightBack listener in funToolBar,
                        // so both must change together. The meal match list gets the saved
                        // MEALMATCHDATE.
                        if(FROMPAGE.equals("MEALMATCH"))
                        {
                            Bundle bundle = new Bundle();
                            bundle.putString("SELECTEDDATE",MEALMATCHDATE);
                            ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), "MealMatchList",bundle);
                        }
                        else {
                            // Entries without the Custom key came from the daily meal list and go
                            // back there with no arguments.
                            if (!getArguments().containsKey("Custom")) {
                                ((MainActivity) getActivity()).loadFragment(new SquadDailyMealFragment(), "SquadDailyMeal", null);
                            } else {
                                // Custom "true" returns to the custom plan screen with a new
                                // bundle holding the calendar date and click type when present.
                                // This assumes the Custom value is non-null.
                                if (getArguments().getString("Custom").equals("true")) {
                                    Bundle bundle = new Bundle();
                                    if (!globalDate.equals("")) {
                                        bundle.putString("CALENDERDATE", globalDate);
                                    }

                                    if (getArguments().containsKey("CLICKDATETYPE")) {
                                        bundle.putString("CLICKDATETYPE", getArguments().getString("CLICKDATETYPE"));
                                    }

                                    ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(), "CustomNutritionPlan", bundle);
                                } else {
                                    // The remaining routes pass the field bundle, which is the
                                    // fragment's arguments including any keys added by the edit
                                    // click, to the screen named by FROMPAGE. The recipe list is
                                    // the fallback.
                                    if (FROMPAGE.equals("EDITRECIPEPAGE")) {

                                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new AddEditCustomNutritionMeal());
                                        ((MainActivity) getActivity()).loadFragment(new AddEditCustomNutritionMeal(), "AddEditCustomNutritionMeal", bundle);

                                    }
                                    else{
                                        if(FROMPAGE.equals(MealFoodPrepUpdateFragment.class.getSimpleName()))
                                        {
                                            ((MainActivity) getActivity()).loadFragment(new MealFoodPrepUpdateFragment(), MealFoodPrepUpdateFragment.class.getSimpleName(), bundle);

                                        }else if(FROMPAGE.equals(MealPrepHelperDetailFragment.class.getSimpleName()))
                                        {
                                            ((MainActivity) getActivity()).loadFragment(new MealPrepHelperDetailFragment(), MealFoodPrepUpdateFragment.class.getSimpleName(), bundle);
                                        }else {
                                            ((MainActivity) getActivity()).loadFragment(new NutritionRecipeFragment(), "NutritionRecipe", bundle);
                                        }
                                    }
                                }
                            }
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        // Hides the tab bar and removes the toolbar navigation icon when leaving. onResume and
        // funToolBar restore the parts this screen needs.
        super.onPause();

        LinearLayout llTabView = (LinearLayout) getActivity().findViewById(R.id.llTabView);
        llTabView.setVisibility(View.GONE);

        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);
    }

    /**
     * Configures the shared activity toolbar: most icons are hidden, imgCircleBack ends up visible
     * whichever subscription branch runs, and the background is set to white. The logo and
     * imgRightBack get fresh click listeners each time it runs.
     */
    private void funToolBar() {
        ((MainActivity) getActivity()).funDrawer();
        final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        final ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        final TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);

        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.GONE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if (Util.isSevenDayOver(getActivity())) {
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
        // The logo first tries the activity's promotional dialogs, printing any exception. It then
        // opens the checklist screen when compChk is exactly "false", and the home screen
        // otherwise.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((MainActivity) getActivity()).showPromotionalDialogs();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });

        // Same destinations and bundle rules as the back key handler in onResume.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(FROMPAGE.equals("MEALMATCH"))
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("SELECTEDDATE",MEALMATCHDATE);
                    ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), "MealMatchList",bundle);
                }
                else {
                    if (!getArguments().containsKey("Custom")) {
                        ((MainActivity) getActivity()).loadFragment(new SquadDailyMealFragment(), "SquadDailyMeal", null);
                    } else {
                        if (getArguments().getString("Custom").equals("true")) {
                            Bundle bundle = new Bundle();
                            if (!globalDate.equals("")) {
                                bundle.putString("CALENDERDATE", globalDate);
                            }

                            if (getArguments().containsKey("CLICKDATETYPE")) {
                                bundle.putString("CLICKDATETYPE", getArguments().getString("CLICKDATETYPE"));
                            }

                            ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(), "CustomNutritionPlan", bundle);
                        } else {
                            if (FROMPAGE.equals("EDITRECIPEPAGE")) {

                                ((MainActivity) getActivity()).clearCacheForParticularFragment(new AddEditCustomNutritionMeal());
                                ((MainActivity) getActivity()).loadFragment(new AddEditCustomNutritionMeal(), "AddEditCustomNutritionMeal", bundle);

                            }
                            else{
                                if(FROMPAGE.equals(MealFoodPrepUpdateFragment.class.getSimpleName()))
                                {
                                    ((MainActivity) getActivity()).loadFragment(new MealFoodPrepUpdateFragment(), MealFoodPrepUpdateFragment.class.getSimpleName(), bundle);

                                }else if(FROMPAGE.equals(MealPrepHelperDetailFragment.class.getSimpleName()))
                                {
                                    ((MainActivity) getActivity()).loadFragment(new MealPrepHelperDetailFragment(), MealFoodPrepUpdateFragment.class.getSimpleName(), bundle);
                                }else {
                                    ((MainActivity) getActivity()).loadFragment(new NutritionRecipeFragment(), "NutritionRecipe", bundle);
                                }
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Month numbers, newest first, for the year loadAdapter selected. It is null until loadAdapter
     * finds a year with meals.
     */
    ArrayList<Integer> globalArrMonth;

    /**
     * Requests the user's daily meal list. The user id and session id must be numeric strings in
     * preferences, because they are parsed to ints. The month computed here is only logged. A
     * successful non-empty list starts the year and month bucketing that ends in loadAdapter.
     */
    private void getSessionListFromApi() {
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

        Date today_date = new Date();

        Calendar cal = Calendar.getInstance();
        cal.setTime(today_date);
        int month = cal.get(Calendar.MONTH) + 1;
        Log.e("print month-->", month + "?");

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("Key", Util.KEY_ABBBC);
        jsonObject.addProperty("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        jsonObject.addProperty("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

        if(serviceSessionMain == null)
        {
            serviceSessionMain = new SessionServiceImpl(getActivity());
        }

        Call<SquadDailyMealList> mealCall = serviceSessionMain.getSquadDailyMeal(jsonObject);

        mealCall.enqueue(new Callback<SquadDailyMealList>() {
            @Override
            public void onResponse(Call<SquadDailyMealList> call, Response<SquadDailyMealList> response) {
                progressDialog.dismiss();
                // A failed call or an empty list loads nothing further, so the content stays
                // hidden.
                if ((response.body() != null && response.isSuccessful())) {
                    List<SquadDailyMeal> squadDailyMealList = response.body().getList();

                    if (!squadDailyMealList.isEmpty()) {
                        squadDailyMealDetails = response.body().getList();

                        yearwiseFilter(squadDailyMealDetails);

                    }
                }
            }

            @Override
            public void onFailure(Call<SquadDailyMealList> call, Throwable t) {
                t.printStackTrace();
                Log.e("print fail-->", "12?");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * hmDataYear maps a year string to its meals, and hmDataYearWise maps a year string to a map
     * of month string to meals. hmData is first a per-year scratch map and is then reassigned by
     * loadAdapter to the selected year's month map.
     */
    HashMap<String, List<SquadDailyMeal>> hmData, hmDataYear;
    HashMap<String, HashMap<String, List<SquadDailyMeal>>> hmDataYearWise;

    /**
     * Buckets meals by the text before the first '-' in MealDate, parsed as an int, for each year
     * from the current year down to the hard-coded earliest year in the loop. Meals outside that
     * range are dropped, and years without meals get no key.
     */
    private void yearwiseFilter(List<SquadDailyMeal> squadDailyMealDetails) {
        Date today_date = new Date();

        Calendar cal = Calendar.getInstance();
        cal.setTime(today_date);
        int year = cal.get(Calendar.YEAR);

        hmDataYear = new HashMap<String, List<SquadDailyMeal>>();

        // Every meal is scanned again for each year, so the work grows with years times meals.
        for (int k = year; k >= 2017; k--) {
            List<SquadDailyMeal> inList = new ArrayList<>();
            for (int p = 0; p < squadDailyMealDetails.size(); p++) {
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
     * Splits each year's meals into months 1 to 12 using the second '-' part of MealDate. Parsing
     * drops a leading zero ("03" becomes 3), so the keys are unpadded, such as "3". Months without
     * meals are not stored.
     */
    private void monthWiseModelFilter(List<SquadDailyMeal> squadDailyMealDetails) {
        hmDataYearWise = new HashMap<String, HashMap<String, List<SquadDailyMeal>>>();
        for (String eachYear : hmDataYear.keySet()) {
            Log.e("seperate year", eachYear + "??");
            hmData = new HashMap<String, List<SquadDailyMeal>>();
            for (int k = 1; k <= 12; k++) {
                List<SquadDailyMeal> inList = new ArrayList<>();
                for (int p = 0; p < hmDataYear.get(eachYear).size(); p++) {
                    String monthNo = hmDataYear.get(eachYear).get(p).getMealDate().split("-")[1];
                    int monthGet = Integer.parseInt(monthNo);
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

        Log.e("year section--", "" + hmDataYearWise.size() + "?");

        loadAdapter();
    }

    /**
     * Picks the newest year that has meals and builds its month order: for the current year, from
     * the current month down to January (Calendar.MONTH is zero-based, hence +1), and for earlier
     * years from 12 down to 1. The first month in that order that has meals supplies the meal to
     * show.
     */
    private void loadAdapter() {

        Date today_date = new Date();

        Calendar cal = Calendar.getInstance();
        cal.setTime(today_date);
        int month = cal.get(Calendar.MONTH);
        int currentYear = cal.get(Calendar.YEAR);

        final ArrayList<Integer> arrYear = new ArrayList<>();
        for (int h = currentYear; h >= 2017; h--) {
            arrYear.add(h);
        }
        // The newest year with data gives hmData and the month list.
        for (int r = 0; r < arrYear.size(); r++) {
            Log.e("key help", arrYear.get(r) + "");

            // hmDataYearWise uses plain year strings as keys, so the lookup converts the Integer
            // year the same way.
            if (hmDataYearWise.containsKey("" + String.valueOf(arrYear.get(r)))) {
                Log.e("match found", "year");
                hmData = hmDataYearWise.get("" + String.valueOf(arrYear.get(r)));

                Date today_date1 = new Date();
                cal = Calendar.getInstance();
                cal.setTime(today_date1);
                month = cal.get(Calendar.MONTH);

                ArrayList<String> arrHeader = new ArrayList<>();

                for (String key : hmData.keySet()) {
                    int monthNo = Integer.parseInt(key);
                    monthNo -= 1;
                    String nameMonth = getMonthForInt(monthNo);
                    arrHeader.add(nameMonth);
                }


                ArrayList<Integer> arrMonth = new ArrayList<>();

                // For the current year, months after the current one are not in the list. Meals
                // dated later in the year are never chosen. For example, a zero-based month of 4
                // gives the order 5, 4, 3, 2, 1.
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

                globalArrMonth = arrMonth;
                break;
            }
        }

        List<SquadDailyMeal> monthMeals = null;
        // monthMeals stays null when no year or month matched, and then nothing is loaded.
        if(globalArrMonth!=null) {
            for (Integer monthKey : globalArrMonth) {
                monthMeals = hmData.get("" + String.valueOf(monthKey));
                if (monthMeals != null) {
                    break;
                }
            }
        }

        if(monthMeals!=null) {
            // The meal used is the first one stored under the first month in the list that has meals.
            squadDailyMeal = monthMeals.get(0);
            // The date string is taken from the meal itself, and populateData parses it with the
            // pattern chosen by whether the Custom key is present.
            squadDailyMealDate = monthMeals.get(0).getMealDate();
            mealId = squadDailyMeal.getMealId().toString();
            new Util().addRewardsApi(getActivity(), 42, "Meal", mealId, true);
            if (Connection.checkConnection(getActivity())) {
                // Continues like the argument paths: user flags first, then the detail request for
                // 1 serve.
                fetchUserFlags(1);
            } else {
                Util.showToast(getActivity(), Util.networkMsg);
            }
        }
    }

    /**
     * Converts a zero-based month index into the default locale's full month name. For example, 0
     * gives the first month's name. Indexes outside 0 to 11 return "wrong".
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
