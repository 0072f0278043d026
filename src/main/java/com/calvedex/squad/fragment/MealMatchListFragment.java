/*
 * Shows one day of a user's nutrition tracking: a date header, plan against intake totals, a
 * section per meal type, a macro pie chart drawn in a WebView, and water intake. onCreateView
 * inflates the layout once, reads the chosen day into actualCal, and getData sends four requests
 * in parallel. Each callback stores its model in a field and bumps a shared counter. When the
 * fourth reply arrives, populateDataArray merges the eaten items and the planned sessions into
 * adapter rows and per-meal sections, and the water amount is then fetched. Changing the day or
 * the unit, or deleting an item, loads a new instance through MainActivity.loadFragment, while the
 * "caltokg" and "intaketab" preferences keep the unit and the view mode between instances.
 */
package com.calvedex.squad.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.adapter.MealMatchAdapter;
import com.calvedex.squad.adapter.MealMatchOtherFoodAdapter;
import com.calvedex.squad.model.MyDataModel;
import com.calvedex.squad.model.MyDayDataModel;
import com.calvedex.squad.model.MyPlanDataModel;
import com.calvedex.squad.model.SquadMealSession;
import com.calvedex.squad.model.response.GetSquadMealPlanModel;
import com.calvedex.squad.model.response.GetUserMealFrequencyAbsoluteModel;
import com.calvedex.squad.model.response.SquadUserActualMealIndividualModel;
import com.calvedex.squad.model.response.WaterDataAddModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.AlertDialogWithCustomButton;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding2.view.RxView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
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
 * Views, fetched models and running totals all live in fields. The network callbacks write them,
 * and populateDataArray and loadDynamicLayout read them once the counter shows that every request
 * has answered.
 */
public class MealMatchListFragment extends Fragment {

    /**
     * Cached root view. onCreateView inflates and fetches only while this is null, so when the
     * same instance is shown again it keeps its views and data and only reapplies the view mode
     * and the toolbar.
     */
    View view = null;
    RecyclerView rvContain,rvOtherFood;
    MealMatchAdapter mealMatchAdapter = null;
    MealMatchOtherFoodAdapter mealMatchOtherFoodAdapter = null;
    private List<Object> mealObjects = new ArrayList<>();
    /**
     * One dialog reference is shared by every request. Each new ProgressDialog.show replaces the
     * reference, and dismissProgress checks for null and isShowing before it dismisses.
     */
    ProgressDialog progressDialog = null;
    SharedPreference sharedPreference;
    private TextView tvDate, tvDay, tvWater, tvMyPlan, tvMyIntake, tvDifference;
    private ImageView ivCalendarBack, ivCalendarForward, ivAdd;
    RelativeLayout rlWater, rlAnalyse, rlMyIntake, rlMyPlan,rlMyPlanToggle;
    ImageView imgMyIntakeArrow, imgMyPlanArrow;
    TextView txtMyPlanTop, txtMyplanCalorie, txtMyplanFat, txtMyplanProtein, txtMyplanCarbs;
    TextView txtMyIntakeTop, txtMyIntakeCalorie, txtMyIntakeFat, txtMyIntakeProtein, txtMyIntakeCarbs,txtMyIntakeWater;
    LinearLayout llMyplanTop, llMyIntakeTop;
    public LinearLayout llWaterAdd;
    TextView txtMyIntake, txtMyPlan;
    LinearLayout llTotalMyIntake;
    /**
     * Transaction types passed to getWaterDate and on to the water callback. NONE is used when the
     * amount is only fetched for display, and the two others come from the add and remove icons in
     * editWaterIntake.
     */
    private final int ADD_WATER = 1;
    private final int REMOVE_WATER = 2;
    private final int NONE = 0;

    LinearLayout llDynamicBreakfast, llDynamicLunch, llDynamicDinner, llDynamicSnack;
    TextView txtBreakFastHeaderCal, txtLunchHeaderCal, txtDinnerHeaderCal, txtSnackHeaderCal;
    TextView txtBreakFastHeaderCalRight, txtLunchHeaderCalRight, txtDinnerHeaderCalRight, txtSnackHeaderCalRight;
    public ImageView imgAddMealBreakfast, imgAddMealLunch, imgAddMealDinner, imgAddMealSnack, imgAddMealWater;
    LinearLayout llMyIntakeTotalSnack, llMyIntakeTotalBreakFast, llMyIntakeTotalLunch, llMyIntakeTotalDinner;

    public LinearLayout llBreakFastAddMeal, llLunchAddMeal, llDinnerAddMeal, llSnackAddMeal;

    private WebView wbChart;

    /**
     * Set by the day and other-food callbacks only when the reply has a body. Each stays null
     * until then, and populateDataArray and postSuccessResponse check for null before reading it.
     */
    public MyDayDataModel myDayDataModel,myDayDataOtherFoodModel;
    /**
     * Set in the plan callback and serialised with Gson into the "DATA" entry of every add-meal
     * bundle. While it is still null, Gson writes the JSON literal null.
     */
    public MyPlanDataModel myPlanDataModel;

    /**
     * True while the plan-side view is shown. The tab handlers and the three view methods set it
     * together with the colours and arrows.
     */
    private boolean myPlanTabSelected = true;
    private double globalCalTotal = 0;
    private String stringChart = "{chart:{plotBackgroundColor:null,plotBorderWidth:null,plotShadow:false,type:'pie'},legend:{align:'right',verticalAlign:'top',layout:'vertical',itemMarginTop:10,itemMarginBottom:10,x:0,y:100,labelFormat:'{name}:  <b>{percentage:.1f}%</b>',itemStyle:{fontSize:'15px'}},tooltip:{pointFormat:'<b>{point.percentage:.2f}%</b>'},plotOptions:{pie:{allowPointSelect:true,cursor:'pointer',dataLabels:{enabled:true,format:'<b>{point.percentage:.2f}%</b>',distance:-70,style:{fontSize:'15px',color:'white'},},showInLegend:true}},series:[{name:'',colorByPoint:true,data:[{name:'Carbohydrates',color:'#89d5d5',y:14.16},{name:'Fat',color:'#f8b3c1',y:17.55},{name:'Protein',color:'#d6bfdb',y:10.85}]}]}";

    /**
     * Macro percentages from the day reply. Each one is overwritten only when the reply field is
     * non-null, so charts drawn before that reply, or with missing fields, use 0 or the earlier
     * value.
     */
    double carbsPercentage = 0, fatPercentage = 0, proteinPercentage = 0;
    ImageView imgRightBlue;
    NestedScrollView nestedScroll;
    LinearLayout llDropDownForView;
    RelativeLayout rlMacroView, rlPlanVIntake, rlCaloriesRemaining, rlAdjustIntake;
    ImageView imgMacroTick, imgPlanVIntakeTick, imgCalRemainTick, imgAdjustIntakeTick;
    /**
     * Open state of the view-mode drop-down. imgRightBlue flips it, and each option handler calls
     * imgRightBlue.performClick to close the list after choosing.
     */
    boolean dropDownShowing = false;
    int dropDownSelectedVal = 1;
    RelativeLayout rlPlanTextHeader, rlIntakeTextHeader;
    TextView txtIntakeProteinText, txtIntakeCarbsText, txtIntakeFatText, txtIntakeCaloriesText, txtHeadCal;
    RelativeLayout rlNutritionSettings;
    TextView txtCalRemainPlan, txtCalRemainCalorie, txtCalRemain;
    ImageView imgRightEdit;
    LinearLayout llCalorieRemainingView;
    TextView tvMyPlanToggle;
    LinearLayout llOtherFood;
    ImageView ivAddWater;
    ImageView ivRemoveWater;
    /**
     * Day calorie total from the day reply. tvMyIntake shows this plus globalTotalMyIntakeValue,
     * the amount added through calculateMyIntake.
     */
    Double myIntakeValueFromApi = 0D;
    /**
     * Per-section totals that loadDynamicLayout zeroes and then fills. Calories are in kJ when
     * "caltokg" is "true", and grams otherwise. They are public so other classes holding this
     * fragment can read them.
     */
    public Double globalTotalCalBreakFast = 0.0, globalTotalProteinBreakFast = 0.0, globalTotalCarbBreakFast = 0.0, globalTotalFatBreakFast = 0.0;
    public Double globalTotalCalLunch = 0.0, globalTotalProteinLunch = 0.0, globalTotalCarbLunch = 0.0, globalTotalFatLunch = 0.0;
    public Double globalTotalCalDinner = 0.0, globalTotalProteinDinner = 0.0, globalTotalCarbDinner = 0.0, globalTotalFatDinner = 0.0;
    public Double globalTotalCalSnack = 0.0, globalTotalProteinSnack = 0.0, globalTotalCarbSnack = 0.0, globalTotalFatSnack = 0.0;

    /**
     * Meal frequency from the merged plan reply, kept only when the reply reports success.
     * populateDataArray reads its snack count, and all three counts default to 0 while it is null.
     */
    private GetUserMealFrequencyAbsoluteModel.Obj mealFrequence;

    public MealMatchListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Builds the screen on the first call only. The order matters: views are bound and the toolbar
     * is set up before the arguments move actualCal, and getData must run after both because it
     * reads actualCal and writes into the views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            Log.e("view null","nourish 2");
            view = inflater.inflate(R.layout.fragment_mealmatch, null);
            ButterKnife.bind(this, view);
            Util.arrViewNu.add(view);
            sharedPreference = new SharedPreference(getActivity());
            initView();
            funToolBar();

            // SELECTEDDATE must be yyyy-MM-dd to match sessionDateFormat. If parsing fails, the
            // stack trace is printed and actualCal stays at the current time, so today is shown.
            // FROMPAGE decides where the back key and the back icon go.
            if (getArguments() != null) {
                if (getArguments().containsKey("SELECTEDDATE")) {
                    globalSelecteddate = getArguments().getString("SELECTEDDATE");
                    Log.e("GLOBALSELECTDATE", globalSelecteddate + ">>>>>>");
                    try {
                        Date date = sessionDateFormat.parse(globalSelecteddate);
                        actualCal.setTimeInMillis(date.getTime());

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (getArguments().containsKey("FROMPAGE")) {
                    FROMPAGE = getArguments().getString("FROMPAGE");

                }

            }

            ((MainActivity) getActivity()).funTabBarforNutrition();
            ((MainActivity) getActivity()).funDrawer();

            // Starts the four requests. Everything below runs before any reply arrives, so the
            // view mode is applied to views that still hold their layout text.
            getData();

            // Maps the saved "intaketab" value to a mode. Empty or "MACRO" gives the macro view
            // and "PLANVINTAKE" gives plan against intake. Any other value gives calories
            // remaining, including the "true" and "false" written by the two tab handlers.
            if (sharedPreference.read("intaketab", "").equals("") || sharedPreference.read("intaketab", "").equals("MACRO")) {
                showImageVisible(imgMacroTick);
                showMacroView();
            } else if (sharedPreference.read("intaketab", "").equals("PLANVINTAKE")) {
                showImageVisible(imgPlanVIntakeTick);
                showPlanVIntake();
            } else {
                showImageVisible(imgCalRemainTick);
                showCaloriesRemainView();
            }
            // Drops the first cached MealMatchTabAddFragment and
            // MealMatchAddMealFoodDrinkConsumeFragment entries from MainActivity's arrFragment
            // list. This screen's own entry is kept.
            clearPreviousCacheFragment();
            if (sharedPreference.read("intaketab", "").equals("") || sharedPreference.read("intaketab", "").equals("MACRO")) {
                showImageVisible(imgMacroTick);
                showMacroView();
            } else if (sharedPreference.read("intaketab", "").equals("PLANVINTAKE")) {
                showImageVisible(imgPlanVIntakeTick);
                showPlanVIntake();
            } else {
                showImageVisible(imgCalRemainTick);
                showCaloriesRemainView();
            }

        } else {
            // Reused view: no fetch happens. Only the saved mode, the toolbar and the cache
            // cleanup are applied again, because another screen may have changed the shared
            // toolbar.
            if (sharedPreference.read("intaketab", "").equals("") || sharedPreference.read("intaketab", "").equals("MACRO")) {
                showImageVisible(imgMacroTick);
                showMacroView();
            } else if (sharedPreference.read("intaketab", "").equals("PLANVINTAKE")) {
                showImageVisible(imgPlanVIntakeTick);
                showPlanVIntake();
            } else {
                showImageVisible(imgCalRemainTick);
                showCaloriesRemainView();
            }
            funToolBar();
            clearPreviousCacheFragment();

        }
        return view;

    }

    /**
     * Called before loading a fresh copy of this screen. Each loop removes at most the first entry
     * whose simple class name contains the given text, and it breaks right after the removal, so
     * the shifted indexes after remove are never visited.
     */
    private void clearCacheFragment() {
            for (int p = 0; p < ((MainActivity) getActivity()).arrFragment.size(); p++) {
                if (((MainActivity) getActivity()).arrFragment.get(p).getClass().getSimpleName().contains("MealMatchListFragment")) {
                    ((MainActivity) getActivity()).arrFragment.remove(p);
                    Log.e("Removed--","90");
                    break;
                }
            }
            for (int p = 0; p < ((MainActivity) getActivity()).arrFragment.size(); p++) {
                if (((MainActivity) getActivity()).arrFragment.get(p).getClass().getSimpleName().contains("MealMatchTabAddFragment")) {
                    ((MainActivity) getActivity()).arrFragment.remove(p);
                    Log.e("Removed--","90");
                    break;

                }
            }
            for (int p = 0; p < ((MainActivity) getActivity()).arrFragment.size(); p++) {
                if (((MainActivity) getActivity()).arrFragment.get(p).getClass().getSimpleName().contains("MealMatchAddMealFoodDrinkConsumeFragment")) {
                    ((MainActivity) getActivity()).arrFragment.remove(p);
                    Log.e("Removed--","60");
                    break;

                }
            }



    }

    /**
     * Same removal as clearCacheFragment but without this screen's own class, so the cached copy
     * of this list stays in arrFragment while the add and consume screens are dropped.
     */
    private void clearPreviousCacheFragment() {
        for (int p = 0; p < ((MainActivity) getActivity()).arrFragment.size(); p++) {
            if (((MainActivity) getActivity()).arrFragment.get(p).getClass().getSimpleName().contains("MealMatchTabAddFragment")) {
                ((MainActivity) getActivity()).arrFragment.remove(p);
                Log.e("Removed--","90");
                break;

            }
        }
        for (int p = 0; p < ((MainActivity) getActivity()).arrFragment.size(); p++) {
            if (((MainActivity) getActivity()).arrFragment.get(p).getClass().getSimpleName().contains("MealMatchAddMealFoodDrinkConsumeFragment")) {
                ((MainActivity) getActivity()).arrFragment.remove(p);
                Log.e("Removed--","60");
                break;

            }
        }



    }

    @SuppressLint("CheckResult")
    private void initView() {
        // Needs the inflated view. It binds every field, sets up both lists, and wires all
        // listeners. Each listener reads actualCal and the model fields when clicked, not when it
        // is set up, so later changes reach them.
        txtHeadCal = view.findViewById(R.id.txtHeadCal);
        chkKg = view.findViewById(R.id.chkKg);
        tvMyPlanToggle = view.findViewById(R.id.tvMyPlanToggle);
        rlMyPlanToggle = view.findViewById(R.id.rlMyPlanToggle);
        tvAnalyse = view.findViewById(R.id.tvAnalyse);
        rlAnalyse = view.findViewById(R.id.rlAnalyse);
        tvMyPlanToggle = view.findViewById(R.id.tvMyPlanToggle);
        llMicroIntakeContainer = view.findViewById(R.id.llMicroIntakeContainer);
        wbChart = view.findViewById(R.id.wbChart);
        tvDate = view.findViewById(R.id.tvDate);
        tvDay = view.findViewById(R.id.tvDay);
        tvWater = view.findViewById(R.id.tvWater);
        // The tag holds the shown amount as an Integer. setWaterIntake keeps the tag on
        // txtMyIntakeWater in step with its text.
        tvWater.setTag(0);
        tvMyPlan = view.findViewById(R.id.tvMyPlan);
        tvMyIntake = view.findViewById(R.id.tvMyIntake);
        tvDifference = view.findViewById(R.id.tvDifference);
        rvContain = view.findViewById(R.id.rvContain);
        rvOtherFood = view.findViewById(R.id.rvOtherFood);
        ivCalendarBack = view.findViewById(R.id.ivCalendarBack);
        ivCalendarForward = view.findViewById(R.id.ivCalendarForward);
        ivAdd = view.findViewById(R.id.ivAdd);
        nestedScroll = view.findViewById(R.id.nestedScroll);

        llOtherFood = view.findViewById(R.id.llOtherFood);
        rlWater = view.findViewById(R.id.rlWater);
        rlAnalyse = view.findViewById(R.id.rlAnalyse);
        rlMyIntake = view.findViewById(R.id.rlMyIntake);
        rlMyPlan = view.findViewById(R.id.rlMyPlan);


        imgMyIntakeArrow = view.findViewById(R.id.imgMyIntakeArrow);
        imgMyPlanArrow = view.findViewById(R.id.imgMyPlanArrow);
        txtMyPlanTop = view.findViewById(R.id.txtMyPlanTop);
        txtMyplanCalorie = view.findViewById(R.id.txtMyplanCalorie);
        txtMyplanProtein = view.findViewById(R.id.txtMyplanProtein);
        txtMyplanCarbs = view.findViewById(R.id.txtMyplanCarbs);
        txtMyplanFat = view.findViewById(R.id.txtMyplanFat);


        txtMyIntakeTop = view.findViewById(R.id.txtMyIntakeTop);
        txtMyIntakeCalorie = view.findViewById(R.id.txtMyIntakeCalorie);
        txtMyIntakeCarbs = view.findViewById(R.id.txtMyIntakeCarbs);
        txtMyIntakeFat = view.findViewById(R.id.txtMyIntakeFat);
        txtMyIntakeProtein = view.findViewById(R.id.txtMyIntakeProtein);
        llMyplanTop = view.findViewById(R.id.llMyplanTop);
        llMyIntakeTop = view.findViewById(R.id.llMyIntakeTop);
        txtMyIntake = view.findViewById(R.id.txtMyIntake);
        txtMyPlan = view.findViewById(R.id.txtMyPlan);
        llTotalMyIntake = view.findViewById(R.id.llTotalMyIntake);
        llDynamicBreakfast = view.findViewById(R.id.llDynamicBreakfast);
        llDynamicLunch = view.findViewById(R.id.llDynamicLunch);
        llDynamicDinner = view.findViewById(R.id.llDynamicDinner);
        llDynamicSnack = view.findViewById(R.id.llDynamicSnack);
        txtBreakFastHeaderCal = view.findViewById(R.id.txtBreakFastHeaderCal);
        txtLunchHeaderCal = view.findViewById(R.id.txtLunchHeaderCal);
        txtDinnerHeaderCal = view.findViewById(R.id.txtDinnerHeaderCal);
        txtSnackHeaderCal = view.findViewById(R.id.txtSnackHeaderCal);

        imgAddMealBreakfast = view.findViewById(R.id.imgAddMealBreakfast);
        imgAddMealLunch = view.findViewById(R.id.imgAddMealLunch);
        imgAddMealDinner = view.findViewById(R.id.imgAddMealDinner);
        imgAddMealSnack = view.findViewById(R.id.imgAddMealSnack);
        imgAddMealWater = view.findViewById(R.id.imgAddMealWater);

        llMyIntakeTotalSnack = view.findViewById(R.id.llMyIntakeTotalSnack);
        llMyIntakeTotalBreakFast = view.findViewById(R.id.llMyIntakeTotalBreakFast);
        llMyIntakeTotalLunch = view.findViewById(R.id.llMyIntakeTotalLunch);
        llMyIntakeTotalDinner = view.findViewById(R.id.llMyIntakeTotalDinner);

        llBreakFastAddMeal = view.findViewById(R.id.llBreakFastAddMeal);
        llLunchAddMeal = view.findViewById(R.id.llLunchAddMeal);
        llDinnerAddMeal = view.findViewById(R.id.llDinnerAddMeal);
        llSnackAddMeal = view.findViewById(R.id.llSnackAddMeal);
        llWaterAdd = view.findViewById(R.id.llWaterAdd);

        txtMyIntakeWater=view.findViewById(R.id.txtMyIntakeWater);
        txtMyIntakeWater.setTag(0);
        txtBreakFastHeaderCalRight = view.findViewById(R.id.txtBreakFastHeaderCalRight);
        txtLunchHeaderCalRight = view.findViewById(R.id.txtLunchHeaderCalRight);
        txtDinnerHeaderCalRight = view.findViewById(R.id.txtDinnerHeaderCalRight);
        txtSnackHeaderCalRight = view.findViewById(R.id.txtSnackHeaderCalRight);

        llDropDownForView = view.findViewById(R.id.llDropDownForView);

        rlMacroView = view.findViewById(R.id.rlMacroView);
        rlCaloriesRemaining = view.findViewById(R.id.rlCaloriesRemaining);
        rlPlanVIntake = view.findViewById(R.id.rlPlanVIntake);
        rlAdjustIntake = view.findViewById(R.id.rlAdjustIntake);


        imgMacroTick = view.findViewById(R.id.imgMacroTick);
        imgCalRemainTick = view.findViewById(R.id.imgCalRemainTick);
        imgPlanVIntakeTick = view.findViewById(R.id.imgPlanVIntakeTick);
        imgAdjustIntakeTick = view.findViewById(R.id.imgAdjustIntakeTick);

        imgRightBlue = view.findViewById(R.id.imgRightBlue);
        rlPlanTextHeader = view.findViewById(R.id.rlPlanTextHeader);
        rlIntakeTextHeader = view.findViewById(R.id.rlIntakeTextHeader);
        txtIntakeProteinText = view.findViewById(R.id.txtIntakeProteinText);
        txtIntakeCarbsText = view.findViewById(R.id.txtIntakeCarbsText);
        txtIntakeFatText = view.findViewById(R.id.txtIntakeFatText);
        txtIntakeCaloriesText = view.findViewById(R.id.txtIntakeCaloriesText);
        rlNutritionSettings = view.findViewById(R.id.rlNutritionSettings);
        llCalorieRemainingView = view.findViewById(R.id.llCalorieRemainingView);
        txtCalRemainPlan = view.findViewById(R.id.txtCalRemainPlan);
        txtCalRemainCalorie = view.findViewById(R.id.txtCalRemainCalorie);
        txtCalRemain = view.findViewById(R.id.txtCalRemain);
        imgRightEdit = view.findViewById(R.id.imgRightEdit);
        ivAddWater = view.findViewById(R.id.ivAddWater);
        ivRemoveWater = view.findViewById(R.id.ivRemoveWater);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvContain.setLayoutManager(mLayoutManager);

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getActivity());
        rvOtherFood.setLayoutManager(mLayoutManager1);

        // Both RecyclerViews sit inside a NestedScrollView. With nested scrolling turned off, they
        // lay out all their rows and scroll with the page instead of scrolling on their own.
        nestedScroll.setSmoothScrollingEnabled(false);
        rvContain.setNestedScrollingEnabled(false);
        rvOtherFood.setNestedScrollingEnabled(false);

        // A local preference reader that shadows the field. The checkbox listener below captures
        // this local one.
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        // The listener is cleared before the saved unit is restored. Otherwise setChecked would
        // run globalChk, which writes the preference and reloads the screen on every creation.
        chkKg.setOnCheckedChangeListener(null);
        if (sharedPreference.read("caltokg", "").equals("true"))
            chkKg.setChecked(true);
        else if (sharedPreference.read("caltokg", "").equals("false"))
            chkKg.setChecked(false);

        // Any change of the unit saves "true" or "false" under "caltokg" and loads a new instance
        // with the same arguments. Every value is then fetched and converted again, since
        // conversion happens only while the rows are built.
        globalChk = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sharedPreference.write("caltokg", "", "true");
                    clearCacheFragment();
                    ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), "MealMatchListFragment", getArguments());
                } else {
                    sharedPreference.write("caltokg", "", "false");
                    clearCacheFragment();
                    ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), "MealMatchListFragment", getArguments());
                }
            }
        };
        chkKg.setOnCheckedChangeListener(globalChk);

        // Moves actualCal back one day in this instance, then loads a new instance whose bundle
        // holds only SELECTEDDATE. FROMPAGE and any other arguments are not passed on, so the back
        // key there falls to the default route.
        ivCalendarBack.setOnClickListener(v -> {
            actualCal.add(Calendar.DATE, -1);
            String previousDate = sessionDateFormat.format(actualCal.getTime());
            clearCacheFragment();
            Bundle bundle = new Bundle();
            bundle.putString("SELECTEDDATE", previousDate);
            ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), "MealMatchList", bundle);

        });

        // Forward arrow, mirroring the back arrow: one day ahead, and only SELECTEDDATE is passed.
        // No check on this side keeps the user from moving past today.
        ivCalendarForward.setOnClickListener(v -> {
            actualCal.add(Calendar.DATE, 1);
            String forwardDate = sessionDateFormat.format(actualCal.getTime());
            clearCacheFragment();
            Bundle bundle = new Bundle();
            bundle.putString("SELECTEDDATE", forwardDate);
            ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), "MealMatchList", bundle);

        });

        // Flips the drop-down open or closed.
        imgRightBlue.setOnClickListener(v -> {
            if (!dropDownShowing) {
                dropDownShowing = true;
                llDropDownForView.setVisibility(View.VISIBLE);
            } else {
                dropDownShowing = false;
                llDropDownForView.setVisibility(View.GONE);
            }
        });

        // Each option ticks its own row, closes the drop-down through the arrow's click, and then
        // switches the view. The view methods save the new mode in "intaketab".
        rlMacroView.setOnClickListener(v -> {
            showImageVisible(imgMacroTick);
            imgRightBlue.performClick();
            showMacroView();
        });

        rlCaloriesRemaining.setOnClickListener(v -> {
            showImageVisible(imgCalRemainTick);
            imgRightBlue.performClick();
            showCaloriesRemainView();
        });

        rlPlanVIntake.setOnClickListener(v -> {
            showImageVisible(imgPlanVIntakeTick);
            imgRightBlue.performClick();
            showPlanVIntake();
        });

        // This option only moves the tick and closes the list. No view method is called and
        // "intaketab" is left unchanged.
        rlAdjustIntake.setOnClickListener(v -> {
            showImageVisible(imgAdjustIntakeTick);
            imgRightBlue.performClick();


        });

        // The edit icon is visible only in plan-against-intake mode. It asks for confirmation
        // before leaving for plan selection.
        imgRightEdit.setOnClickListener(v -> {
            openDialogForConfirmation();

        });

        // Opens the add-food screen with the plan JSON and the yyyy-MM-dd date of the shown day.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                bundle.putString("DATA", gson.toJson(myPlanDataModel));
                bundle.putString("WEEKDATE", sessionDateFormat.format(actualCal.getTime()));

                ((MainActivity) getActivity()).loadFragment(new MealMatchAddMealFoodFragment(), "MealMatchAddMealFood", bundle);
            }
        });

        // Click stream from RxBinding on the analyse row. Each emission loads the analyse screen
        // with this class's simple name as FROMPAGE.
        RxView.clicks(rlAnalyse).subscribe(aVoid -> {
            Bundle bundle = new Bundle();
            bundle.putString("FROMPAGE", MealMatchListFragment.class.getSimpleName());
            ((MainActivity) getActivity()).loadFragment(new MealMatchAnalyseFragment(), MealMatchAnalyseFragment.class.getSimpleName(), bundle);
        });

        // The intake tab writes "true" to "intaketab". On the next creation this value maps to the
        // calories-remaining view, because only "", "MACRO" and "PLANVINTAKE" are matched by name.
        rlMyIntake.setOnClickListener(v -> {

            sharedPreference.write("intaketab", "", "true");
            myPlanTabSelected = false;
            txtMyIntake.setTextColor(getResources().getColor(R.color.colorPrimary));
            txtMyPlan.setTextColor(Color.parseColor("#FF9F9CA4"));
            imgMyIntakeArrow.setVisibility(View.VISIBLE);
            imgMyPlanArrow.setVisibility(View.GONE);
            txtMyPlanTop.setVisibility(View.GONE);
            llMyplanTop.setVisibility(View.VISIBLE);
            rlMyPlanToggle.setVisibility(View.GONE);
            rvContain.setVisibility(View.GONE);
            llOtherFood.setVisibility(View.GONE);
            llTotalMyIntake.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);

            calculateCarbsFatProteinPercentage(carbsPercentage, fatPercentage, proteinPercentage);

        });

        // The plan tab writes "false", which also maps to the calories-remaining view on the next
        // creation. It shows the adapter list and hides the totals block.
        rlMyPlan.setOnClickListener(v -> {

            sharedPreference.write("intaketab", "", "false");
            myPlanTabSelected = true;
            txtMyIntake.setTextColor(Color.parseColor("#FF9F9CA4"));
            txtMyPlan.setTextColor(getResources().getColor(R.color.colorPrimary));
            imgMyIntakeArrow.setVisibility(View.GONE);
            imgMyPlanArrow.setVisibility(View.VISIBLE);
            txtMyPlanTop.setVisibility(View.VISIBLE);
            llMyplanTop.setVisibility(View.VISIBLE);
            rlMyPlanToggle.setVisibility(View.GONE);
            rvContain.setVisibility(View.VISIBLE);
            llOtherFood.setVisibility(View.GONE);
            llTotalMyIntake.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);


            calculateCarbsFatProteinPercentage(carbsPercentage, fatPercentage, proteinPercentage);

        });

        // Both water controls send key "today". Only llWaterAdd also sends FROMPAGE and asks
        // MainActivity to clear its cached water screen first.
        imgAddMealWater.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("key", "today");
            ((MainActivity) getActivity()).loadFragment(new WaterTrackerModifiedFragment(), "Track", bundle);
        });

        llWaterAdd.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("key", "today");
            bundle.putString("FROMPAGE", "MEALMATCH");
            ((MainActivity) getActivity()).clearCacheForParticularFragment(new WaterTrackerModifiedFragment());
            ((MainActivity) getActivity()).loadFragment(new WaterTrackerModifiedFragment(), "Track", bundle);
        });

        // MEALTYPE codes are 1 breakfast, 2 lunch, 3 dinner and 4 snack, matching the grouping in
        // populateDataArray. Each meal's icon and its row send identical bundles.
        imgAddMealBreakfast.setOnClickListener(v -> {
            Bundle bundle = new Bundle();

            Gson gson = new Gson();
            bundle.putString("DATA", gson.toJson(myPlanDataModel));
            bundle.putString("WEEKDATE", sessionDateFormat.format(actualCal.getTime()));
            bundle.putInt("MEALTYPE", 1);

            ((MainActivity) getActivity()).loadFragment(new MealMatchTabAddFragment(), "MealMatchTabAdd", bundle);

        });

        // Same bundle as the breakfast icon, for the breakfast row.
        llBreakFastAddMeal.setOnClickListener(v -> {
            Bundle bundle = new Bundle();

            Gson gson = new Gson();
            bundle.putString("DATA", gson.toJson(myPlanDataModel));
            bundle.putString("WEEKDATE", sessionDateFormat.format(actualCal.getTime()));
            bundle.putInt("MEALTYPE", 1);

            ((MainActivity) getActivity()).loadFragment(new MealMatchTabAddFragment(), "MealMatchTabAdd", bundle);

        });

        // Lunch, MEALTYPE 2.
        imgAddMealLunch.setOnClickListener(v -> {
            Bundle bundle = new Bundle();

            Gson gson = new Gson();
            bundle.putString("DATA", gson.toJson(myPlanDataModel));
            bundle.putString("WEEKDATE", sessionDateFormat.format(actualCal.getTime()));
            bundle.putInt("MEALTYPE", 2);

            ((MainActivity) getActivity()).loadFragment(new MealMatchTabAddFragment(), "MealMatchTabAdd", bundle);

        });

        llLunchAddMeal.setOnClickListener(v -> {
            Bundle bundle = new Bundle();

            Gson gson = new Gson();
            bundle.putString("DATA", gson.toJson(myPlanDataModel));
            bundle.putString("WEEKDATE", sessionDateFormat.format(actualCal.getTime()));
            bundle.putInt("MEALTYPE", 2);

            ((MainActivity) getActivity()).loadFragment(new MealMatchTabAddFragment(), "MealMatchTabAdd", bundle);

        });

        // Dinner, MEALTYPE 3.
        imgAddMealDinner.setOnClickListener(v -> {
            Bundle bundle = new Bundle();

            Gson gson = new Gson();
            bundle.putString("DATA", gson.toJson(myPlanDataModel));
            bundle.putString("WEEKDATE", sessionDateFormat.format(actualCal.getTime()));
            bundle.putInt("MEALTYPE", 3);

            ((MainActivity) getActivity()).loadFragment(new MealMatchTabAddFragment(), "MealMatchTabAdd", bundle);

        });

        llDinnerAddMeal.setOnClickListener(v -> {
            Bundle bundle = new Bundle();

            Gson gson = new Gson();
            bundle.putString("DATA", gson.toJson(myPlanDataModel));
            bundle.putString("WEEKDATE", sessionDateFormat.format(actualCal.getTime()));
            bundle.putInt("MEALTYPE", 3);

            ((MainActivity) getActivity()).loadFragment(new MealMatchTabAddFragment(), "MealMatchTabAdd", bundle);

        });

        // Snack, MEALTYPE 4.
        imgAddMealSnack.setOnClickListener(v -> {
            Bundle bundle = new Bundle();

            Gson gson = new Gson();
            bundle.putString("DATA", gson.toJson(myPlanDataModel));
            bundle.putString("WEEKDATE", sessionDateFormat.format(actualCal.getTime()));
            bundle.putInt("MEALTYPE", 4);

            ((MainActivity) getActivity()).loadFragment(new MealMatchTabAddFragment(), "MealMatchTabAdd", bundle);

        });

        llSnackAddMeal.setOnClickListener(v -> {
            Bundle bundle = new Bundle();

            Gson gson = new Gson();
            bundle.putString("DATA", gson.toJson(myPlanDataModel));
            bundle.putString("WEEKDATE", sessionDateFormat.format(actualCal.getTime()));
            bundle.putInt("MEALTYPE", 4);

            ((MainActivity) getActivity()).loadFragment(new MealMatchTabAddFragment(), "MealMatchTabAdd", bundle);

        });

        // Access check before plan selection. MainActivity's settings flag shows its own dialog
        // first. Otherwise a non-subscribed user reaches selection only during an unfinished
        // trial, and a subscribed "SQUADLITE" user gets the denied-access dialog.
        rlNutritionSettings.setOnClickListener(v -> {
            if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {

                ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();

            } else {

                if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {

                    // "SEVENDAY_TRIAL_START" must be "TRUE". An elapsed trial and a trial that
                    // never started both lead to the same alert.
                    if (sharedPreference.read("SEVENDAY_TRIAL_START", "").equals("TRUE") && Util.isSevenDayOver(getActivity())) {
                        ((MainActivity) getActivity()).showAlertGergious();

                    } else if (sharedPreference.read("SEVENDAY_TRIAL_START", "").equals("TRUE") && !Util.isSevenDayOver(getActivity())) {

                        ((MainActivity) getActivity()).checkMiniProgramForNutritionApiCall("GOTO_SELECT_MEAL_PLAN");

                    } else {
                        ((MainActivity) getActivity()).showAlertGergious();

                    }
                } else {
                    if (sharedPreference.read("SQUADLITE", "").equals("TRUE")) {

                        ((MainActivity) getActivity()).showAlertDialogForDeniedAccess();

                    } else {

                        ((MainActivity) getActivity()).checkMiniProgramForNutritionApiCall("GOTO_SELECT_MEAL_PLAN");
                    }
                }
            }
        });

    }

    /**
     * Yes loads plan selection with FROM_MEALMATCH_LIST set to "TRUE". No does nothing and leaves
     * the screen as it is.
     */
    private void openDialogForConfirmation() {
        final AlertDialogWithCustomButton alertDialogCustom = new AlertDialogWithCustomButton(getActivity());
        alertDialogCustom.ShowDialog("Alert !", "Would you like to adjust your daily calorie and carb amount?", true, "YES", "NO");
        alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
            @Override
            public void onDone(String title) {
                Bundle bundle = new Bundle();
                bundle.putString("FROM_MEALMATCH_LIST", "TRUE");
                ((MainActivity) getActivity()).loadFragment(new NutritionSelectMealPlanFragment(), "NutritionSelectMealPlan", bundle);
            }

            @Override
            public void onCancel(String title) {

            }
        });

    }

    /**
     * Calories-remaining mode. The first block sets the intake-tab look and redraws the chart. The
     * second block then overrides part of it, so llMyplanTop ends up hidden even though it is
     * first made visible.
     */
    private void showCaloriesRemainView() {
        sharedPreference.write("intaketab", "", "CALORIE_REMAINING_VIEW");
        myPlanTabSelected = false;
        txtMyIntake.setTextColor(getResources().getColor(R.color.colorPrimary));
        txtMyPlan.setTextColor(Color.parseColor("#FF9F9CA4"));
        imgMyIntakeArrow.setVisibility(View.VISIBLE);
        imgMyPlanArrow.setVisibility(View.GONE);
        txtMyPlanTop.setVisibility(View.GONE);
        llMyplanTop.setVisibility(View.VISIBLE);
        rlMyPlanToggle.setVisibility(View.GONE);
        rvContain.setVisibility(View.GONE);
        llOtherFood.setVisibility(View.GONE);
        llTotalMyIntake.setVisibility(View.VISIBLE);
        ivAdd.setVisibility(View.GONE);
        calculateCarbsFatProteinPercentage(carbsPercentage, fatPercentage, proteinPercentage);

        // Hides the macro labels and the plan top row and shows the remaining-calories block. The
        // nutrition settings row stays visible and the edit icon is hidden.
        llMyplanTop.setVisibility(View.GONE);
        rlIntakeTextHeader.setVisibility(View.GONE);
        txtIntakeProteinText.setVisibility(View.GONE);
        txtIntakeCarbsText.setVisibility(View.GONE);
        txtIntakeFatText.setVisibility(View.GONE);
        txtIntakeCaloriesText.setVisibility(View.GONE);
        rlNutritionSettings.setVisibility(View.VISIBLE);
        llCalorieRemainingView.setVisibility(View.VISIBLE);
        llMyIntakeTop.setVisibility(View.GONE);
        imgRightEdit.setVisibility(View.GONE);
    }

    /**
     * Plan-against-intake mode. It is the only mode that keeps both top rows, shows the text
     * header and the edit icon, and makes the nutrition settings row INVISIBLE, which keeps its
     * space in the layout.
     */
    private void showPlanVIntake() {
        sharedPreference.write("intaketab", "", "PLANVINTAKE");
        myPlanTabSelected = true;
        txtMyIntake.setTextColor(Color.parseColor("#FF9F9CA4"));
        txtMyPlan.setTextColor(getResources().getColor(R.color.colorPrimary));
        imgMyIntakeArrow.setVisibility(View.GONE);
        imgMyPlanArrow.setVisibility(View.VISIBLE);
        txtMyPlanTop.setVisibility(View.GONE);
        llMyplanTop.setVisibility(View.VISIBLE);
        rlMyPlanToggle.setVisibility(View.GONE);
        rvContain.setVisibility(View.VISIBLE);
        llOtherFood.setVisibility(View.GONE);
        llTotalMyIntake.setVisibility(View.GONE);
        ivAdd.setVisibility(View.GONE);
        calculateCarbsFatProteinPercentage(carbsPercentage, fatPercentage, proteinPercentage);

        llMyplanTop.setVisibility(View.VISIBLE);
        rlIntakeTextHeader.setVisibility(View.VISIBLE);
        txtIntakeProteinText.setVisibility(View.GONE);
        txtIntakeCarbsText.setVisibility(View.GONE);
        txtIntakeFatText.setVisibility(View.GONE);
        txtIntakeCaloriesText.setVisibility(View.GONE);
        rlNutritionSettings.setVisibility(View.INVISIBLE);
        llCalorieRemainingView.setVisibility(View.GONE);
        llMyIntakeTop.setVisibility(View.VISIBLE);
        imgRightEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Macro mode, also used when "intaketab" is empty. It shows the four macro labels and the
     * intake top row, and the later GONE on llMyplanTop overrides the earlier VISIBLE.
     */
    private void showMacroView() {
        sharedPreference.write("intaketab", "", "MACRO");
        myPlanTabSelected = false;
        txtMyIntake.setTextColor(getResources().getColor(R.color.colorPrimary));
        txtMyPlan.setTextColor(Color.parseColor("#FF9F9CA4"));
        imgMyIntakeArrow.setVisibility(View.VISIBLE);
        imgMyPlanArrow.setVisibility(View.GONE);
        txtMyPlanTop.setVisibility(View.GONE);
        llMyplanTop.setVisibility(View.VISIBLE);
        rlMyPlanToggle.setVisibility(View.GONE);
        rvContain.setVisibility(View.GONE);
        llOtherFood.setVisibility(View.GONE);
        llTotalMyIntake.setVisibility(View.VISIBLE);
        ivAdd.setVisibility(View.GONE);
        calculateCarbsFatProteinPercentage(carbsPercentage, fatPercentage, proteinPercentage);


        llMyplanTop.setVisibility(View.GONE);
        rlIntakeTextHeader.setVisibility(View.GONE);
        txtIntakeProteinText.setVisibility(View.VISIBLE);
        txtIntakeCarbsText.setVisibility(View.VISIBLE);
        txtIntakeFatText.setVisibility(View.VISIBLE);
        txtIntakeCaloriesText.setVisibility(View.VISIBLE);
        rlNutritionSettings.setVisibility(View.VISIBLE);
        llCalorieRemainingView.setVisibility(View.GONE);
        llMyIntakeTop.setVisibility(View.VISIBLE);
        imgRightEdit.setVisibility(View.GONE);
    }

    /**
     * Hides all four ticks, then shows the given one, so exactly one tick is visible afterwards
     * when one of the four is passed.
     */
    private void showImageVisible(ImageView imageView) {
        imgMacroTick.setVisibility(View.GONE);
        imgCalRemainTick.setVisibility(View.GONE);
        imgPlanVIntakeTick.setVisibility(View.GONE);
        imgAdjustIntakeTick.setVisibility(View.GONE);

        imageView.setVisibility(View.VISIBLE);


    }

    /**
     * Kept in a field so initView can attach it after restoring the checkbox state without firing
     * it.
     */
    CompoundButton.OnCheckedChangeListener globalChk;


    /**
     * Builds the chart config from the text now shown in three views rather than from the
     * percentage fields. The carbs and fat text come from the intake views and the protein text
     * from the plan view, and the text is joined into the config unquoted.
     */
    private void loadChartwithData(String chartData) {

        String mainDataCal = "chart:{spacing:[5,5,5,5],plotBackgroundColor:null,plotBorderWidth:null,plotShadow:false,type:'pie'},credits:{enabled:false},title:{text:''},legend:{align:'right',verticalAlign:'top',layout:'vertical',itemMarginTop:5,itemMarginBottom:5,x:0,y:50,labelFormat:'{name}:  <b>{percentage:.0f}%</b>',itemStyle:{fontSize:'12px',color:'#E425A0'}},tooltip:{pointFormat:'<b>{point.percentage:.0f}%</b>'},plotOptions:{pie:{ size:'100%',center:['50%','50%'],allowPointSelect:true,cursor:'pointer',dataLabels:{enabled:true,format:'<b>{point.percentage:.0f}%</b>',distance:-30,style:{fontSize:'14px',color:'white',textOutline: null},},showInLegend:true}},series:[{name:'',colorByPoint:true,data:[{name:'Carbohydrates',color:'#89d5d5',y:";

        mainDataCal += txtMyIntakeCarbs.getText().toString();
        mainDataCal += "},{name:'Fat',color:'#f8b3c1',y:";


        mainDataCal += txtMyIntakeFat.getText().toString();

        mainDataCal += "},{name:'Protein',color:'#d6bfdb',y:";

        mainDataCal += txtMyplanProtein.getText().toString();
        mainDataCal += "}]}]";


        wbChart.setWebViewClient(new WebViewClient());
        WebSettings webSettings = wbChart.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String folderPath = "file:android_asset/";
        String fileName = "index_chart.html";
        final String chartDataRemovedCredit = mainDataCal;

        // The asset page loads first. Its client then calls the page's chart function with the
        // config, half the container height and the container width once loading ends.
        wbChart.loadUrl(folderPath + fileName);
        wbChart.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                Log.e("print data--", chartDataRemovedCredit + "?");
                wbChart.loadUrl("javascript:chart({" + chartDataRemovedCredit + "}," + llMicroIntakeContainer.getHeight() / 2 + "," + llMicroIntakeContainer.getWidth() + ");");
            }
        });


    }

    /**
     * The parameters shadow the fields of the same names. The "Other" slice fills the gap to 100
     * only when the rounded-up sum is below 100 and above 0. With carbs 40, fat 30 and protein 20,
     * the sum is 90 and Other is 10. A sum of 99.5 rounds up to 100 and adds no Other slice, and a
     * sum of 0 draws three zero slices.
     */
    private void calculateCarbsFatProteinPercentage(double carbsPercentage, double fatPercentage, double proteinPercentage) {

        double totalPercentage = carbsPercentage + fatPercentage + proteinPercentage;
        double otherPercentage = 0;
            if (Math.ceil(totalPercentage) < 100 && totalPercentage > 0){
            otherPercentage = 100 - totalPercentage;
        }

        String stringVal = "";

        // The tail of the data array. It continues after the "y:" that ends pieChartStr and closes
        // both arrays with "}]}]".
        stringVal = carbsPercentage + "},{name:'Fat',color:'#f8b3c1',y:";
        stringVal += fatPercentage;

        stringVal += "},{name:'Protein',color:'#d6bfdb',y:";
        stringVal += proteinPercentage;
        stringVal += "}]}]";

        // Rebuilds the same tail with a fourth slice, so the closing brackets come after Other
        // instead of Protein.
        if (otherPercentage > 0) {
            stringVal = carbsPercentage + "},{name:'Fat',color:'#f8b3c1',y:";
            stringVal += fatPercentage;

            stringVal += "},{name:'Protein',color:'#d6bfdb',y:";
            stringVal += proteinPercentage;


            stringVal += "},{name:'Other',color:'#eab4d7',y:";

            stringVal += otherPercentage;
             stringVal += "}]}]";
        }


        // The legend click handler calls preventDefault, so tapping a legend entry does not hide
        // its slice. Legend labels and slice labels show whole percentages.
        String pieChartStr = "chart:{spacing:[5,5,5,5],plotBackgroundColor:null,plotBorderWidth:null,plotShadow:false,type:'pie'},credits:{enabled:false},title:{text:''},legend:{align:'right',verticalAlign:'top',layout:'vertical',itemMarginTop:5,itemMarginBottom:5,x:0,y:50,labelFormat:'{name}: <b>{percentage:.0f}%</b>',itemStyle:{fontSize:'12px',color:'#E425A0'}},tooltip:{pointFormat:'<b>{point.percentage:.0f}%</b>'},plotOptions:{pie:{ size:'100%',center:['50%','50%'],allowPointSelect:true,cursor:'pointer',dataLabels:{enabled:true,format:'<b>{point.percentage:.0f}%</b>',distance:-30,style:{fontSize:'14px',color:'white',textOutline: null},},showInLegend:true,point:{events:{legendItemClick:function(e){e.preventDefault();}}}}},series:[{name:'',colorByPoint:true,data:[{name:'Carbohydrates',color:'#89d5d5',y:" +
                stringVal;
        wbChart.setWebViewClient(new WebViewClient());
        WebSettings webSettings = wbChart.getSettings();
        webSettings.setJavaScriptEnabled(true);
        String folderPath = "file:android_asset/";
        String fileName = "index_chart.html";
        final String chartDataRemovedCredit = pieChartStr;

        // Every redraw reloads the asset page. The JavaScript call runs from onPageFinished so the
        // chart function is defined by then. The container size is read at that moment, so it is 0
        // if layout has not happened yet.
        wbChart.loadUrl(folderPath + fileName);
        wbChart.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                Log.e("print data--", chartDataRemovedCredit + "?");
                wbChart.loadUrl("javascript:chart({" + chartDataRemovedCredit + "}," + llMicroIntakeContainer.getHeight() / 2 + "," + llMicroIntakeContainer.getWidth() + ");");
            }
        });

    }


    /**
     * Set only from the SELECTEDDATE argument.
     */
    public String globalSelecteddate = "";
    /**
     * yyyy-MM-dd is the date format used in every request, bundle and meal-date filter.
     * SELECTEDDATE arguments must use it too.
     */
    SimpleDateFormat sessionDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * The shown day. The date arrows and the SELECTEDDATE argument change it, and every request
     * and bundle formats it again when it runs.
     */
    Calendar actualCal = Calendar.getInstance();
    /**
     * Extra intake added through calculateMyIntake since the last reset. swapMyDayData sets it
     * back to 0 after a successful move.
     */
    Double globalTotalMyIntakeValue = 0D;

    /**
     * Fills the date header, decides whether the back arrow shows, and then starts the four
     * requests that postSuccessResponse counts.
     */
    private void getData() {

        // Three formats with separate purposes: the weekday name, the shown date, and the ISO date
        // sent to the server and compared with the joining date.
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault()),
                dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()), isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        tvDay.setText(dayFormat.format(actualCal.getTime()));
        tvDate.setText(dateFormat.format(actualCal.getTime()));
        tvDay.setTypeface(tvDay.getTypeface(), Typeface.BOLD);
        tvDate.setTypeface(tvDate.getTypeface(), Typeface.NORMAL);

        // Compares day strings, so the time of day does not matter. On the current day the weekday
        // line is hidden and the date line reads "Today".
        if (dateFormat.format(calendar.getTime()).equals(dateFormat.format(actualCal.getTime()))) {
            tvDay.setVisibility(View.GONE);
            tvDate.setText("Today");
        } else
            tvDay.setVisibility(View.VISIBLE);

        // The back arrow shows only for days after the saved joining date. Both the exact day and
        // earlier days hide it. If "SESSIONJOININGDATE" is missing or unparseable, the exception
        // is printed and the arrow keeps its layout state.
        try {
            String calenderGlobalStr = isoDateFormat.format(actualCal.getTime());
            Date joiningDate = isoDateFormat.parse(sharedPreference.read("SESSIONJOININGDATE", ""));
            Calendar calJoin = Calendar.getInstance();
            calJoin.setTime(joiningDate);
            calJoin.set(Calendar.HOUR, 0);
            calJoin.set(Calendar.MINUTE, 0);
            calJoin.set(Calendar.SECOND, 0);

            if (calenderGlobalStr.equals(sharedPreference.read("SESSIONJOININGDATE", "")))
                ivCalendarBack.setVisibility(View.GONE);
            else if (actualCal.getTime().compareTo(calJoin.getTime()) > 0)
                ivCalendarBack.setVisibility(View.VISIBLE);
            else
                ivCalendarBack.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The counter is reset before any request goes out, and one dialog covers all four. Each
        // callback, success or failure, adds one through postSuccessResponse or postErrorResponse.
        if (Connection.checkConnection(getActivity())) {
            apiCounter = 0;
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            // The same ISO date is sent as both the start and the end date.
            getMergedSquadMeal(isoDateFormat.format(actualCal.getTime()), isoDateFormat.format(actualCal.getTime()));
            getMyPlanData();
            getMyDayData();
            getOtherFoodConsumed();

        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }

    }

    /**
     * Adds to the extra intake and shows the rounded sum with the API total. With 1200 from the
     * API and 150 added, the intake reads 1350.0, and against a plan of 1500 the difference reads
     * -150.0. tvMyPlan must already hold a number or parseDouble throws.
     */
    public void calculateMyIntake(Double value) {
        globalTotalMyIntakeValue = globalTotalMyIntakeValue + value;
        tvMyIntake.setText(""+round(myIntakeValueFromApi+globalTotalMyIntakeValue,2));
        tvDifference.setText(""+round(Double.parseDouble(tvMyIntake.getText().toString()) - Double.parseDouble(tvMyPlan.getText().toString()),2));

    }

    /**
     * Plan for the shown day. The time is cleared to midnight, though only the yyyy-MM-dd part is
     * sent. The user and session ids are parsed as Integers, so an empty or non-numeric saved id
     * throws NumberFormatException before the request is sent.
     */
    private void getMyPlanData() {

        Calendar cal = Calendar.getInstance();
        cal.setTime(actualCal.getTime());
        cal.set(Calendar.HOUR_OF_DAY, 0);                     //set hours to zero
        cal.clear(Calendar.MINUTE);                           // set minutes to zero
        cal.clear(Calendar.SECOND);                           // set seconds to zero
        cal.clear(Calendar.MILLISECOND);

        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashReq = new HashMap<>();
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        hashReq.put("Key", Util.KEY_ABBBC);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
        hashReq.put("Datetime", sessionDateFormat.format(cal.getTime()));

        SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
        Call<MyPlanDataModel> serverCall = sessionService.getMyPlanData(hashReq);
        serverCall.enqueue(new Callback<MyPlanDataModel>() {
            @Override
            public void onResponse(Call<MyPlanDataModel> call, Response<MyPlanDataModel> response) {

                Log.e("success", "su");
                if (response.body() != null) {

                    myPlanDataModel = response.body();
                    // "#.##" with US symbols always uses a dot and drops trailing zeros. For
                    // example, 1834.567 becomes "1834.57" and 2000.0 becomes "2000".
                    DecimalFormat df2 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                    tvMyPlan.setText(df2.format(response.body().getDayTotalEnergy()));
                    txtMyplanCalorie.setText(df2.format(response.body().getDayTotalEnergy()));
                    txtCalRemainPlan.setText(df2.format(response.body().getDayTotalEnergy()));
                    txtMyplanProtein.setText(df2.format(response.body().getTotalProtein()));
                    txtMyplanCarbs.setText(df2.format(response.body().getTotalCarb()));
                    txtMyplanFat.setText(df2.format(response.body().getTotalFat()));
                    calculateCarbsFatProteinPercentage(carbsPercentage, fatPercentage, proteinPercentage);

                }
                // Counted even when the body is null, so the fourth reply still triggers the
                // build.
                postSuccessResponse();
            }

            @Override
            public void onFailure(Call<MyPlanDataModel> call, Throwable t) {
                Log.e("error", "er");
                postErrorResponse();
            }
        });

    }

    /**
     * Other-food items for the same day. Unlike the plan request, the ids are sent as the stored
     * strings. Only the model is kept here, and postSuccessResponse hands its list to the
     * other-food adapter.
     */
    private void getOtherFoodConsumed() {

        Calendar cal = Calendar.getInstance();
        cal.setTime(actualCal.getTime());

        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashReq = new HashMap<>();
        hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
        hashReq.put("Key", Util.KEY_ABBBC);
        hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
        hashReq.put("Datetime", sessionDateFormat.format(cal.getTime()));

        SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
        Call<MyDayDataModel> serverCall = sessionService.getMyDayIngredientSquadUserActualMeal(hashReq);
        serverCall.enqueue(new Callback<MyDayDataModel>() {
            @Override
            public void onResponse(Call<MyDayDataModel> call, Response<MyDayDataModel> response) {

                // A null body leaves any earlier model in place and still counts toward the four
                // replies.
                if (response.body() != null) {

                    myDayDataOtherFoodModel = response.body();

                }
                postSuccessResponse();
            }

            @Override
            public void onFailure(Call<MyDayDataModel> call, Throwable t) {
                postErrorResponse();
            }
        });

    }


    /**
     * Eaten totals for the day. Each shown value falls back to "0" when it is zero or less, or
     * when reading it throws, for example when a boxed total is null.
     */
    private void getMyDayData() {

        Calendar cal = Calendar.getInstance();
        cal.setTime(actualCal.getTime());

        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashReq = new HashMap<>();
        hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
        hashReq.put("Key", Util.KEY_ABBBC);
        hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
        hashReq.put("Datetime", sessionDateFormat.format(cal.getTime()));

        SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
        Call<MyDayDataModel> serverCall = sessionService.getMyDayData(hashReq);
        serverCall.enqueue(new Callback<MyDayDataModel>() {
            @Override
            public void onResponse(Call<MyDayDataModel> call, Response<MyDayDataModel> response) {

                Log.e("success", "su");
                if (response.body() != null) {

                    myDayDataModel = response.body();
                    DecimalFormat df2 = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

                    // Each field has its own try block, so a missing calorie total still lets
                    // protein, carbs and fat be shown.
                    try {
                        if (response.body().getTotalCalorie() > 0)
                            tvMyIntake.setText(df2.format(response.body().getTotalCalorie()));
                        else
                            tvMyIntake.setText("" + 0);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        tvMyIntake.setText("" + 0);
                    }

                    try {
                        if (response.body().getTotalCalorie() > 0) {
                            txtMyIntakeCalorie.setText(df2.format(response.body().getTotalCalorie()));
                            txtCalRemainCalorie.setText(df2.format(response.body().getTotalCalorie()));
                        } else {
                            txtMyIntakeCalorie.setText("" + 0);
                            txtCalRemainCalorie.setText("" + 0);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        txtMyIntakeCalorie.setText("" + 0);
                        txtCalRemainCalorie.setText("" + 0);
                    }

                    try {
                        if (response.body().getTotalProtein() > 0)
                            txtMyIntakeProtein.setText(df2.format(response.body().getTotalProtein()));
                        else
                            txtMyIntakeProtein.setText("" + 0);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        txtMyIntakeProtein.setText("" + 0);
                    }

                    try {
                        if (response.body().getTotalCarb() > 0)
                            txtMyIntakeCarbs.setText(df2.format(response.body().getTotalCarb()));
                        else
                            txtMyIntakeCarbs.setText("" + 0);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        txtMyIntakeCarbs.setText("" + 0);
                    }

                    try {
                        if (response.body().getTotalFat() > 0)
                            txtMyIntakeFat.setText(df2.format(response.body().getTotalFat()));
                        else
                            txtMyIntakeFat.setText("" + 0);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        txtMyIntakeFat.setText("" + 0);
                    }
                    // The raw calorie total, used by postSuccessResponse and calculateMyIntake for
                    // tvMyIntake.
                    myIntakeValueFromApi = response.body().getTotalCalorie();
                    // Null percentages keep the previous field values rather than resetting them
                    // to 0.
                    if (response.body().getTotalCarbPercentage() != null)
                        carbsPercentage = response.body().getTotalCarbPercentage();
                    if (response.body().getTotalFatPercentage() != null)
                        fatPercentage = response.body().getTotalFatPercentage();
                    if (response.body().getTotalProteinPercentage() != null)
                        proteinPercentage = response.body().getTotalProteinPercentage();

                }
                // The counter is bumped before the chart redraw. When this is the fourth reply,
                // the rows are built first and the chart is drawn after them with the new
                // percentages.
                postSuccessResponse();
                calculateCarbsFatProteinPercentage(carbsPercentage, fatPercentage, proteinPercentage);
            }

            @Override
            public void onFailure(Call<MyDayDataModel> call, Throwable t) {
                Log.e("error", "er");
                postErrorResponse();
            }
        });

    }

    /**
     * Merged plan for a date range. Only the meal-frequency part of a successful reply is kept.
     * The connection check here adds no counter bump of its own, because getData checks the
     * connection before calling it.
     */
    private void getMergedSquadMeal(String weekDate, String enddt) {

        if (Util.checkConnection(getActivity())) {
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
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

                    if (response.body() != null) {
                        if (response.body().getSuccess()) {

                            // Kept only when the reply's success flag is true. Otherwise
                            // mealFrequence keeps its earlier value, which is null on a new
                            // instance.
                            mealFrequence = response.body().getUserMealFrequency();

                        }
                    }
                    postSuccessResponse();

                }

                @Override
                public void onFailure(Call<GetSquadMealPlanModel> call, Throwable t) {
                    postErrorResponse();
                }
            });

        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }


    /**
     * Runs once, after all four replies. Remaining calories are plan minus intake with two
     * decimals in US format and a floor of 0. A plan of 2000 and an intake of 1450.5 give
     * "549.50". If either text cannot be parsed, "0" is shown.
     */
    private void populateDataArray() {
        try {
            Double planCal = Double.parseDouble(txtMyplanCalorie.getText().toString());
            Double intakeCal = Double.parseDouble(txtMyIntakeCalorie.getText().toString());
            Double remainCal = planCal - intakeCal;
            if (remainCal > 0)
                txtCalRemain.setText(String.format(Locale.US, "%.2f",remainCal));
            else
                txtCalRemain.setText("0");
        } catch (Exception ex) {
            ex.printStackTrace();
            txtCalRemain.setText("0");
        }

        // After this step the remaining, plan and intake figures are shown in the chosen unit.
        // Each parse reads text that the callbacks or the step above wrote.
        if (!txtCalRemain.getText().toString().equals("")) {
            Double reVal = Double.parseDouble(txtCalRemain.getText().toString());
            DecimalFormat df2 = new DecimalFormat("#.##");
            if (sharedPreference.read("caltokg", "").equals("true")) {
                // When caltokg is "true", the value is converted from cal to kJ at 4.184 each. For
                // example, 500 becomes 2092. The plan and intake shown beside it are converted too.
                reVal = reVal * 4.184;
                txtCalRemain.setText("" + df2.format(reVal));
                try {
                    if (!txtCalRemainPlan.getText().toString().equals(""))
                        txtCalRemainPlan.setText("" + df2.format(Double.parseDouble(txtCalRemainPlan.getText().toString()) * 4.184));
                    if (!txtCalRemainCalorie.getText().toString().equals(""))
                        txtCalRemainCalorie.setText("" + df2.format(Double.parseDouble(txtCalRemainCalorie.getText().toString()) * 4.184));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else if (sharedPreference.read("caltokg", "").equals("false")) {
                reVal = reVal * 4.184;
                reVal = reVal / 4.184;
                txtCalRemain.setText("" + df2.format(reVal));
            } else
                txtCalRemain.setText("" + df2.format(reVal));
        }

        // Converts the plan calorie text and labels both headers. For example, 2000 cal shows as
        // "8368" kJ. Because this runs once per instance on fresh text, values are not converted
        // twice.
        if (!txtMyplanCalorie.getText().toString().equals("")) {
            Double reVal = Double.parseDouble(txtMyplanCalorie.getText().toString());
            DecimalFormat df2 = new DecimalFormat("#.##");
            if (sharedPreference.read("caltokg", "").equals("true")) {
                reVal = reVal * 4.184;
                txtMyplanCalorie.setText("" + df2.format(reVal));
                txtHeadCal.setText("kJ");
                txtIntakeCaloriesText.setText("kJ");
            } else if (sharedPreference.read("caltokg", "").equals("false")) {
                reVal = reVal * 4.184;
                reVal = reVal / 4.184;
                txtMyplanCalorie.setText("" + df2.format(reVal));
                txtHeadCal.setText("Cal");
                txtIntakeCaloriesText.setText("Cal");
            } else {
                txtMyplanCalorie.setText("" + df2.format(reVal));
                txtHeadCal.setText("Cal");
                txtIntakeCaloriesText.setText("Cal");
            }
        }

        // The all-sections sum starts at 0 so that each build counts every row once.
        globalCalTotal = 0;
        ArrayList<MyDataModel> myDataModelLst = new ArrayList<>();
        List<MyDayDataModel.SquadUserActualMealList> actualMealList = null, mylstBreakFastMeal, mylstLunchMeal, mylstDinnerMeal, mylstSnackMeal;
        List<SquadMealSession> planLstBreakFast, planLstLunch, planLstDinner, planLstSnack;
        List<SquadMealSession> squadMealSession = new ArrayList<>();
        int totalMeals = 0, mealCount = 0, snacks = 0;
        // All three counts stay 0 when no meal frequency arrived. A positive snack count saves
        // "SNACK" under "SNACKOREVEN". The snack total row set here is set again below from the
        // snack row count, and that later value is the one that stays.
        if (mealFrequence != null) {
            totalMeals = mealFrequence.getTotalMeals();
            mealCount = mealFrequence.getMealCount();
            snacks = mealFrequence.getSnackCount();
        }
        if (snacks > 0) {
            sharedPreference.write("SNACKOREVEN", "", "SNACK");
            llMyIntakeTotalSnack.setVisibility(View.VISIBLE);

        } else {

            llMyIntakeTotalSnack.setVisibility(View.GONE);
        }

        // Eaten items are used only from a successful day reply. Otherwise actualMealList stays
        // null and every section gets only planned rows.
        if (myDayDataModel != null) {
            if (myDayDataModel.getSuccess())
                actualMealList = myDayDataModel.getSquadUserActualMealList();
        }
        // Keeps only the sessions whose MealDate starts with the shown yyyy-MM-dd, since a session
        // list can hold other days. When the list itself is null, squadMealSession becomes null
        // and the grouping below is skipped.
        if (myPlanDataModel != null) {
            if (myPlanDataModel.getSuccess()) {
                squadMealSession.clear();
                if (myPlanDataModel.getSquadMealSessions() != null) {
                    for (int planDataC = 0; planDataC < myPlanDataModel.getSquadMealSessions().size(); planDataC++) {
                        if (myPlanDataModel.getSquadMealSessions().get(planDataC).getMealDate().startsWith(sessionDateFormat.format(actualCal.getTime()))) {

                            squadMealSession.add(myPlanDataModel.getSquadMealSessions().get(planDataC));
                        }
                    }
                } else
                    squadMealSession = myPlanDataModel.getSquadMealSessions();
            }

        }
        mylstBreakFastMeal = new ArrayList<>();
        mylstLunchMeal = new ArrayList<>();
        mylstDinnerMeal = new ArrayList<>();
        mylstSnackMeal = new ArrayList<>();
        // Splits the eaten items by type: 1 breakfast, 2 lunch and 3 dinner. Any other value,
        // including unknown codes, goes to snacks.
        if (actualMealList != null) {
            for (int i = 0; i < actualMealList.size(); i++) {
                if (actualMealList.get(i).getMealType() == 1) {
                    mylstBreakFastMeal.add(actualMealList.get(i));
                } else if (actualMealList.get(i).getMealType() == 2) {
                    mylstLunchMeal.add(actualMealList.get(i));
                } else if (actualMealList.get(i).getMealType() == 3) {
                    mylstDinnerMeal.add(actualMealList.get(i));
                } else {
                    mylstSnackMeal.add(actualMealList.get(i));
                }
            }
        }
        // The same split for planned sessions, so that row n of a section pairs the nth eaten item
        // with the nth planned session of that type.
        planLstBreakFast = new ArrayList<>();
        planLstLunch = new ArrayList<>();
        planLstDinner = new ArrayList<>();
        planLstSnack = new ArrayList<>();
        if (squadMealSession != null) {
            for (int i = 0; i < squadMealSession.size(); i++) {
                if (squadMealSession.get(i).getMealType() == 1) {
                    planLstBreakFast.add(squadMealSession.get(i));
                } else if (squadMealSession.get(i).getMealType() == 2) {
                    planLstLunch.add(squadMealSession.get(i));
                } else if (squadMealSession.get(i).getMealType() == 3) {
                    planLstDinner.add(squadMealSession.get(i));
                } else {
                    planLstSnack.add(squadMealSession.get(i));
                }
            }
        }
        // A section gets as many rows as its longer list. With 2 eaten and 3 planned breakfast
        // items there are 3 rows, and the third row pairs an empty eaten entry with the third
        // planned session.
        int actualRowsBreakfast = 0, actualRowsLunch = 0, actualRowsDinner = 0, actualRowsSnack = 0;
        if (mylstBreakFastMeal != null && planLstBreakFast != null) {
            if (mylstBreakFastMeal.size() > planLstBreakFast.size())
                actualRowsBreakfast = mylstBreakFastMeal.size();
            else
                actualRowsBreakfast = planLstBreakFast.size();
        } else if (mylstBreakFastMeal != null && planLstBreakFast == null)
            actualRowsBreakfast = mylstBreakFastMeal.size();
        else if (planLstBreakFast != null && mylstBreakFastMeal == null)
            actualRowsBreakfast = planLstBreakFast.size();

        for (int row = 0; row < actualRowsBreakfast; row++) {
            MyDataModel myDataModel = new MyDataModel();

            // Only a section's first row carries the header and its meal position, 1 to 4. Later
            // rows have the header disabled and position 0, which is how the adapter's rows are
            // told apart by section.
            if (row == 0) {
                myDataModel.setHeaderDisabled(false);
                myDataModel.setMealPosition(1);
            } else {
                myDataModel.setHeaderDisabled(true);
                myDataModel.setMealPosition(0);
            }

            // Missing sides are filled with empty objects so that every row has both an eaten
            // entry and a planned entry. The eaten filler is an inner-class instance, so it needs
            // an enclosing MyDayDataModel.
            if (mylstBreakFastMeal != null && mylstBreakFastMeal.size() > row)
                myDataModel.setSquadUserActualMealList(mylstBreakFastMeal.get(row));
            else
                myDataModel.setSquadUserActualMealList(new MyDayDataModel().new SquadUserActualMealList());

            // Planned side of the row, padded the same way with a new empty session.
            if (planLstBreakFast != null && planLstBreakFast.size() > row)
                myDataModel.setSquadMealSession(planLstBreakFast.get(row));
            else {

                myDataModel.setSquadMealSession(new SquadMealSession());
            }

            myDataModelLst.add(myDataModel);

        }
        // Lunch rows are built with the same rule as breakfast and appended after them, so the
        // adapter list runs breakfast, lunch, dinner, snack.
        if (mylstLunchMeal != null && planLstLunch != null) {
            if (mylstLunchMeal.size() > planLstLunch.size())
                actualRowsLunch = mylstLunchMeal.size();
            else
                actualRowsLunch = planLstLunch.size();
        } else if (mylstLunchMeal != null && planLstLunch == null)
            actualRowsLunch = mylstLunchMeal.size();
        else if (planLstLunch != null && mylstLunchMeal == null)
            actualRowsLunch = planLstLunch.size();
        for (int row = 0; row < actualRowsLunch; row++) {
            MyDataModel myDataModel = new MyDataModel();

            if (row == 0) {
                myDataModel.setHeaderDisabled(false);
                myDataModel.setMealPosition(2);
            } else {
                myDataModel.setHeaderDisabled(true);
                myDataModel.setMealPosition(0);
            }

            if (mylstLunchMeal != null && mylstLunchMeal.size() > row)
                myDataModel.setSquadUserActualMealList(mylstLunchMeal.get(row));
            else
                myDataModel.setSquadUserActualMealList(new MyDayDataModel().new SquadUserActualMealList());

            if (planLstLunch != null && planLstLunch.size() > row)
                myDataModel.setSquadMealSession(planLstLunch.get(row));
            else
                myDataModel.setSquadMealSession(new SquadMealSession());

            myDataModelLst.add(myDataModel);

        }
        // Dinner rows, same rule.
        if (mylstDinnerMeal != null && planLstDinner != null) {
            if (mylstDinnerMeal.size() > planLstDinner.size())
                actualRowsDinner = mylstDinnerMeal.size();
            else
                actualRowsDinner = planLstDinner.size();
        } else if (mylstDinnerMeal != null && planLstDinner == null)
            actualRowsDinner = mylstDinnerMeal.size();
        else if (planLstDinner != null && mylstDinnerMeal == null)
            actualRowsDinner = planLstDinner.size();
        for (int row = 0; row < actualRowsDinner; row++) {
            MyDataModel myDataModel = new MyDataModel();

            if (row == 0) {
                myDataModel.setHeaderDisabled(false);
                myDataModel.setMealPosition(3);
            } else {
                myDataModel.setHeaderDisabled(true);
                myDataModel.setMealPosition(0);
            }
            if (mylstDinnerMeal != null && mylstDinnerMeal.size() > row)
                myDataModel.setSquadUserActualMealList(mylstDinnerMeal.get(row));
            else

                myDataModel.setSquadUserActualMealList(new MyDayDataModel().new SquadUserActualMealList());

            if (planLstDinner != null && planLstDinner.size() > row)
                myDataModel.setSquadMealSession(planLstDinner.get(row));
            else {
                myDataModel.setSquadMealSession(new SquadMealSession());
            }

            myDataModelLst.add(myDataModel);

        }

        // Snack rows, same rule. This count also decides the snack total row's final visibility.
        if (mylstSnackMeal != null && planLstSnack != null) {
            if (mylstSnackMeal.size() > planLstSnack.size())
                actualRowsSnack = mylstSnackMeal.size();
            else
                actualRowsSnack = planLstSnack.size();
        } else if (mylstSnackMeal != null && planLstSnack == null)
            actualRowsSnack = mylstSnackMeal.size();
        else if (planLstSnack != null && mylstSnackMeal == null)
            actualRowsSnack = planLstSnack.size();
        for (int row = 0; row < actualRowsSnack; row++) {
            MyDataModel myDataModel = new MyDataModel();

            if (row == 0) {
                myDataModel.setHeaderDisabled(false);
                myDataModel.setMealPosition(4);
            } else {
                myDataModel.setHeaderDisabled(true);
                myDataModel.setMealPosition(0);
            }

            if (mylstSnackMeal != null && mylstSnackMeal.size() > row)
                myDataModel.setSquadUserActualMealList(mylstSnackMeal.get(row));
            else
                myDataModel.setSquadUserActualMealList(new MyDayDataModel().new SquadUserActualMealList());


            if (planLstSnack != null && planLstSnack.size() > row)
                myDataModel.setSquadMealSession(planLstSnack.get(row));
            else

                myDataModel.setSquadMealSession(new SquadMealSession());

            myDataModelLst.add(myDataModel);

        }


        // Each section is rebuilt through loadDynamicLayout, which clears the section first.
        if (mylstBreakFastMeal.size() > 0) {
            // The per-meal sections list only what was eaten. Planned items appear only through
            // the adapter rows.
            loadDynamicLayout(mylstBreakFastMeal, llDynamicBreakfast, txtBreakFastHeaderCal, txtBreakFastHeaderCalRight, "BREAKFAST");
        } else {
            // With no eaten items the section is emptied and its headers show zero grams and "0"
            // in the current unit.
            llDynamicBreakfast.removeAllViews();
            txtBreakFastHeaderCal.setText("P:" + 0 + "G   C:" + 0 + "G   F:" + 0 + "G");
            txtBreakFastHeaderCalRight.setText("" + 0 + (sharedPreference.read("caltokg", "").equals("true") ? " kJ" : " cal"));
        }

        if (mylstLunchMeal.size() > 0) {
            loadDynamicLayout(mylstLunchMeal, llDynamicLunch, txtLunchHeaderCal, txtLunchHeaderCalRight, "LUNCH");
        } else {
            llDynamicLunch.removeAllViews();
            txtLunchHeaderCal.setText("P:" + 0 + "G   C:" + 0 + "G   F:" + 0 + "G");
            txtLunchHeaderCalRight.setText("" + 0 + (sharedPreference.read("caltokg", "").equals("true") ? " kJ" : " cal"));
        }


        if (mylstDinnerMeal.size() > 0) {
            loadDynamicLayout(mylstDinnerMeal, llDynamicDinner, txtDinnerHeaderCal, txtDinnerHeaderCalRight, "DINNER");
        } else {
            llDynamicDinner.removeAllViews();
            txtDinnerHeaderCal.setText("P:" + 0 + "G   C:" + 0 + "G   F:" + 0 + "G");
            txtDinnerHeaderCalRight.setText("" + 0 + (sharedPreference.read("caltokg", "").equals("true") ? " kJ" : " cal"));
        }


        if (mylstSnackMeal.size() > 0) {
            loadDynamicLayout(mylstSnackMeal, llDynamicSnack, txtSnackHeaderCal, txtSnackHeaderCalRight, "SNACK");
        } else {
            llDynamicSnack.removeAllViews();
            txtSnackHeaderCal.setText("P:" + 0 + "G   C:" + 0 + "G   F:" + 0 + "G");
            txtSnackHeaderCalRight.setText("" + 0 + (sharedPreference.read("caltokg", "").equals("true") ? " kJ" : " cal"));
        }

        // Each total row shows when its section has any rows, eaten or planned, so a meal with
        // only planned items still shows its totals row.
        if (actualRowsBreakfast > 0)
            llMyIntakeTotalBreakFast.setVisibility(View.VISIBLE);
        else
            llMyIntakeTotalBreakFast.setVisibility(View.GONE);

        if (actualRowsLunch > 0)
            llMyIntakeTotalLunch.setVisibility(View.VISIBLE);
        else
            llMyIntakeTotalLunch.setVisibility(View.GONE);

        if (actualRowsDinner > 0)
            llMyIntakeTotalDinner.setVisibility(View.VISIBLE);
        else
            llMyIntakeTotalDinner.setVisibility(View.GONE);

        if (actualRowsSnack > 0)
            llMyIntakeTotalSnack.setVisibility(View.VISIBLE);
        else
            llMyIntakeTotalSnack.setVisibility(View.GONE);

        // The adapter is built last, after the section totals and unit labels have been set.
        loadAdapter(myDataModelLst);
    }

    /**
     * Builds one inflated row per eaten item in the given container and sums calories, protein,
     * carbs and fat. The section's global totals are zeroed first and replaced at the end, and
     * TYPE must be one of the four upper-case names for them to be stored.
     */
    private void loadDynamicLayout(List<MyDayDataModel.SquadUserActualMealList> mylstMeal, LinearLayout llDynamic, TextView txtHeaderCal, TextView txtHeaderCalRight, String TYPE) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DecimalFormat df2 = new DecimalFormat("#.##");
        // Clearing first keeps rows from piling up when the same section is built again.
        llDynamic.removeAllViews();

        Double totalCal = 0.0, totalProtein = 0.0, totalCarb = 0.0, totalFat = 0.0;

        if (TYPE.equals("BREAKFAST")) {
            globalTotalCalBreakFast = 0.0;
            globalTotalProteinBreakFast = 0.0;
            globalTotalCarbBreakFast = 0.0;
            globalTotalFatBreakFast = 0.0;
        }

        if (TYPE.equals("LUNCH")) {
            globalTotalCalLunch = 0.0;
            globalTotalProteinLunch = 0.0;
            globalTotalCarbLunch = 0.0;
            globalTotalFatLunch = 0.0;
        }

        if (TYPE.equals("DINNER")) {
            globalTotalCalDinner = 0.0;
            globalTotalProteinDinner = 0.0;
            globalTotalCarbDinner = 0.0;
            globalTotalFatDinner = 0.0;
        }

        if (TYPE.equals("SNACK")) {
            globalTotalCalSnack = 0.0;
            globalTotalProteinSnack = 0.0;
            globalTotalCarbSnack = 0.0;
            globalTotalFatSnack = 0.0;
        }

        // Each row gets its own inflated view, and the click and delete handlers capture the
        // item's index.
        for (int i = 0; i < mylstMeal.size(); i++) {

            View dynamicView = layoutInflater.inflate(R.layout.dynamic_mealmatch_myintake, null);
            RelativeLayout rlDel = dynamicView.findViewById(R.id.rlDel);
            RelativeLayout rlSquadMeal = dynamicView.findViewById(R.id.rlSquadMeal);
            TextView txtmealName = dynamicView.findViewById(R.id.txtmealName);
            TextView txtCal = dynamicView.findViewById(R.id.txtCal);
            TextView txtPCF = dynamicView.findViewById(R.id.txtPCF);
            TextView txtQtyNumber = dynamicView.findViewById(R.id.txtQtyNumber);
            TextView txtTimeMealCreated = dynamicView.findViewById(R.id.txtTimeMealCreated);

            // The name is picked in this order: the meal name when MealId is set, then a non-empty
            // EdamamFoodName, then the personal food name when CalorieOnly is true, and otherwise
            // the meal name. The click handler below uses the same order to choose the edit path.
            if (mylstMeal.get(i).getMealId() != null) {
                txtmealName.setText(mylstMeal.get(i).getMealName());
            } else {
                if (mylstMeal.get(i).getEdamamFoodName() != null && !mylstMeal.get(i).getEdamamFoodName().equals(""))
                    txtmealName.setText(mylstMeal.get(i).getEdamamFoodName());
                else if (mylstMeal.get(i).getPersonalFoodName() != null && !mylstMeal.get(i).getPersonalFoodName().equals("") && mylstMeal.get(i).getCalorieOnly() != null && mylstMeal.get(i).getCalorieOnly())
                    txtmealName.setText(mylstMeal.get(i).getPersonalFoodName());
                else
                    txtmealName.setText(mylstMeal.get(i).getMealName());

            }


            // Only positive energy counts toward the totals. With "caltokg" "true", each item is
            // converted on its own, so 250 cal adds 1046 kJ. In the other two cases the value
            // stays in calories and is written back into the item.
            if (mylstMeal.get(i).getTotalEnergy() > 0) {
                Double calVal = mylstMeal.get(i).getTotalEnergy();
                SharedPreference sharedPreference = new SharedPreference(getActivity());
                if (sharedPreference.read("caltokg", "").equals("true")) {
                    calVal = calVal * 4.184;
                    totalCal = totalCal + calVal;
                    // globalCalTotal spans every section and is reset when the day is built again. The
                    // intake calorie view below shows that running sum.
                    globalCalTotal = globalCalTotal + calVal;
                    txtCal.setText("" + df2.format(calVal) + " kJ");
                    txtIntakeCaloriesText.setText("kJ");
                    txtHeadCal.setText("kJ");
                } else if (sharedPreference.read("caltokg", "").equals("false")) {
                    calVal = calVal * 4.184;
                    calVal = calVal / 4.184;
                    totalCal = totalCal + calVal;
                    globalCalTotal = globalCalTotal + calVal;
                    mylstMeal.get(i).setTotalEnergy(calVal);
                    txtCal.setText("" + df2.format(calVal) + " cal");
                    txtIntakeCaloriesText.setText("Calories");
                    txtHeadCal.setText("Calories");
                } else {
                    totalCal = totalCal + calVal;
                    globalCalTotal = globalCalTotal + calVal;
                    mylstMeal.get(i).setTotalEnergy(calVal);
                    txtCal.setText("" + df2.format(calVal) + " cal");
                    txtIntakeCaloriesText.setText("Calories");
                }


                txtMyIntakeCalorie.setText("" + df2.format(globalCalTotal));
            } else {
                // Zero or negative energy is shown as "0 cal" even in kJ mode, and it adds nothing
                // to the section or day totals.
                txtCal.setText("0 cal");
            }

            // The added time is parsed as yyyy-MM-dd HH:mm:ss. A missing value, an empty value or
            // a parse error leaves the text empty, and the time line is then hidden.
            String creationTime = "";
            if (mylstMeal.get(i).getDateAddedUtc() != null && !mylstMeal.get(i).getDateAddedUtc().equals("")) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date dtAdded = format.parse(mylstMeal.get(i).getDateAddedUtc());

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dtAdded);
                    int hours = calendar.get(Calendar.HOUR_OF_DAY);
                    int minutes = calendar.get(Calendar.MINUTE);
                    // The time is hidden only at exactly 00:00. It is shown on the 12-hour clock
                    // with two-digit minutes. For example, 14:05 becomes "2:05pm".
                    if (hours != 0 || minutes != 0) {
                        String clock = (hours % 12 == 0 ? 12 : hours % 12) + ":" + String.format(Locale.getDefault(), "%02d", minutes);
                        if (hours >= 12)
                            creationTime = clock + "pm";
                        else
                            creationTime = clock + "am";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An empty time hides the whole time line instead of showing an empty label.
            if (!creationTime.equals(""))
                txtTimeMealCreated.setText("" + creationTime);
            else
                txtTimeMealCreated.setVisibility(View.GONE);

            String quantityNumber = "";

            // The amount is shown only when the metric quantity is positive and a unit is present.
            // It is multiplied by Quantity when that is set. For example, 100 g with Quantity 1.5
            // shows "150.0 g", because a double joined to text keeps its ".0".
            if (mylstMeal.get(i).getQtyMetric() != null && mylstMeal.get(i).getMetricUnit() != null && mylstMeal.get(i).getQtyMetric() > 0) {
                try {
                    double tmpNumber = mylstMeal.get(i).getQtyMetric();
                    if (mylstMeal.get(i).getQuantity() != null)
                        tmpNumber = tmpNumber * mylstMeal.get(i).getQuantity();
                    quantityNumber = tmpNumber + " " + mylstMeal.get(i).getMetricUnit();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // A null brand counts as empty.
            String brand = "";
            if (mylstMeal.get(i).getBrand() != null)
                brand = mylstMeal.get(i).getBrand();

            // Brand and amount are joined as "brand , amount". One alone is shown by itself, and
            // with neither the row keeps its layout text.
            if (!quantityNumber.equals("")) {
                if (!brand.equals("")) {
                    txtQtyNumber.setText("" + brand + " , " + quantityNumber);

                } else
                    txtQtyNumber.setText("" + quantityNumber);
            } else {
                if (!brand.equals("")) {
                    txtQtyNumber.setText("" + brand);

                }

            }

            // Each macro has its own try block. A missing value, for example a null boxed gram
            // amount, prints 0 for that macro and leaves it out of the section total while the
            // others still count. The per-row values are printed raw, not rounded.
            String strProteinFatCarbMyDay = "";
            try {
                strProteinFatCarbMyDay = "P: " + mylstMeal.get(i).getProtein() + "G  ";
                totalProtein = totalProtein + mylstMeal.get(i).getProtein();
            } catch (Exception ex) {
                ex.printStackTrace();
                strProteinFatCarbMyDay = "P: " + 0 + "G ";
            }
            try {
                strProteinFatCarbMyDay += "C: " + mylstMeal.get(i).getCarb() + "G  ";
                totalCarb = totalCarb + mylstMeal.get(i).getCarb();
            } catch (Exception ex) {
                ex.printStackTrace();
                strProteinFatCarbMyDay += "C: " + 0 + "G ";
            }
            try {
                strProteinFatCarbMyDay += "F: " + mylstMeal.get(i).getFat() + "G";
                totalFat = totalFat + mylstMeal.get(i).getFat();
            } catch (Exception ex) {
                ex.printStackTrace();
                strProteinFatCarbMyDay += "F: " + 0 + "G";
            }

            // The recipe badge stays only for items that are squad recipes and also have a MealId.
            // Every other item hides it.
            if (mylstMeal.get(i).getSquadRecipe()) {
                if (mylstMeal.get(i).getMealId() == null)
                    rlSquadMeal.setVisibility(View.GONE);
            } else
                rlSquadMeal.setVisibility(View.GONE);

            txtPCF.setText(strProteinFatCarbMyDay);

            // A copy of the loop index that the lambda and the delete listener can capture.
            int finalI = i;
            // Opens the edit screen for this item. Items with a MealId, EdamamFoodName items, and
            // plain ingredients are fetched again first through getSquadUserActualMeal.
            // Calorie-only personal foods go straight to the consume screen in QUICKEDIT mode with
            // no fetch.
            dynamicView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("MEALNAME", mylstMeal.get(finalI).getMealName());
                bundle.putString("SELECTEDTYPE", "RECIPEEDIT");
                bundle.putString("SELECTDATE", sessionDateFormat.format(actualCal.getTime()));
                bundle.putInt("MEALID", mylstMeal.get(finalI).getId());
                bundle.putInt("MEALTYPE", mylstMeal.get(finalI).getMealType());
                Log.e("print in id 1--",mylstMeal.get(finalI).getIngredientId()+"?????");
                // A meal is opened as a recipe edit with ISINGREDIENT false. The full record is
                // fetched before navigating.
                if (mylstMeal.get(finalI).getMealId() != null) {
                    bundle.putBoolean("ISINGREDIENT", false);
                    Gson gson = new Gson();
                    bundle.putString("DATA", gson.toJson(mylstMeal.get(finalI)));

                    getSquadUserActualMeal(mylstMeal.get(finalI).getId(), bundle);
                } else {

                        // Flags ISEDMAM so that getSquadUserActualMeal only adds the fetched
                        // record and skips the ingredient and edit ids.
                        if (mylstMeal.get(finalI).getEdamamFoodName() != null && !mylstMeal.get(finalI).getEdamamFoodName().equals("")) {
                            bundle.putBoolean("ISINGREDIENT", false);
                            bundle.putString("SELECTEDTYPE", "RECIPEEDIT");
                            Gson gson = new Gson();
                            bundle.putString("DATA", gson.toJson(mylstMeal.get(finalI)));
                            bundle.putBoolean("ISEDMAM", true);
                            getSquadUserActualMeal(mylstMeal.get(finalI).getId(), bundle);

                         }
                        else  if (mylstMeal.get(finalI).getPersonalFoodName() != null && !mylstMeal.get(finalI).getPersonalFoodName().equals("") && mylstMeal.get(finalI).getCalorieOnly() != null && mylstMeal.get(finalI).getCalorieOnly()) {
                            // The quick-add path sends the row's own JSON and "QUICKADD" "TRUE",
                            // with no server round trip.
                            bundle.putBoolean("ISINGREDIENT", false);
                            Gson gson = new Gson();
                            bundle.putString("SELECTEDTYPE", "QUICKEDIT");
                            bundle.putString("DATA", gson.toJson(mylstMeal.get(finalI)));
                            bundle.putString("QUICKADD", "TRUE");
                            ((MainActivity) getActivity()).loadFragment(new MealMatchAddMealFoodDrinkConsumeFragment(), "MealMatchAddMealFoodDrinkConsumeFragment", bundle);
                        } else {
                            // Anything else is treated as an ingredient and fetched again.
                            bundle.putBoolean("ISINGREDIENT", true);
                            Gson gsonN = new Gson();
                            bundle.putString("DATA", gsonN.toJson(mylstMeal.get(finalI)));
                            getSquadUserActualMeal(mylstMeal.get(finalI).getId(), bundle);
                        }


                }

            });
            // Deletion needs a confirmation. Yes sends the item's row Id, and the screen reloads
            // only if the server reports success.
            rlDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Alert", "Are you sure to want to delete My Day Meal?", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String title) {

                            deleteMyDayData(mylstMeal.get(finalI).getId());

                        }

                        @Override
                        public void onCancel(String title) {

                        }
                    });

                }
            });
            // Rows appear in list order, the same order as the reply's eaten items of this type.
            llDynamic.addView(dynamicView);


        }
        // The section totals become visible to other code only after every row has been added.
        if (TYPE.equals("BREAKFAST")) {
            globalTotalCalBreakFast = totalCal;
            globalTotalCarbBreakFast = totalCarb;
            globalTotalProteinBreakFast = totalProtein;
            globalTotalFatBreakFast = totalFat;
        }
        if (TYPE.equals("LUNCH")) {
            globalTotalCalLunch = totalCal;
            globalTotalCarbLunch = totalCarb;
            globalTotalProteinLunch = totalProtein;
            globalTotalFatLunch = totalFat;
        }
        if (TYPE.equals("DINNER")) {
            globalTotalCalDinner = totalCal;
            globalTotalCarbDinner = totalCarb;
            globalTotalProteinDinner = totalProtein;
            globalTotalFatDinner = totalFat;
        }
        if (TYPE.equals("SNACK")) {
            globalTotalCalSnack = totalCal;
            globalTotalCarbSnack = totalCarb;
            globalTotalProteinSnack = totalProtein;
            globalTotalFatSnack = totalFat;
        }
        // Gram totals rounded to at most two decimals, such as "P:32.5G   C:40G   F:12.25G".
        txtHeaderCal.setText("P:" + df2.format(totalProtein) + "G   C:" + df2.format(totalCarb) + "G   F:" + df2.format(totalFat) + "G");
        // The right-hand label is in the rows' unit: kJ when caltokg is "true".
        txtHeaderCalRight.setText("" + df2.format(totalCal) + (sharedPreference.read("caltokg", "").equals("true") ? " kJ" : " cal"));

    }

    /**
     * Builds a new adapter on every call instead of updating the old one. WEEKDATE is set after
     * attaching, so the adapter gets the yyyy-MM-dd of the shown day.
     */
    private void loadAdapter(ArrayList<MyDataModel> myDataModelLst) {
        rvContain.setAdapter(null);
        mealMatchAdapter = new MealMatchAdapter(myDataModelLst, getActivity(), MealMatchListFragment.this);
        rvContain.setAdapter(mealMatchAdapter);
        mealMatchAdapter.setWEEKDATE(sessionDateFormat.format(actualCal.getTime()));
    }

    /**
     * Unlike loadAdapter, the other-food adapter is created once and afterwards only receives the
     * new list and a change notice.
     */
    private void loadAdapterOther(List<MyDayDataModel.SquadUserActualMealList> myDataModelLst) {

        if (mealMatchOtherFoodAdapter == null) {

            mealMatchOtherFoodAdapter = new MealMatchOtherFoodAdapter(myDataModelLst, getActivity(), MealMatchListFragment.this);
            rvOtherFood.setAdapter(mealMatchOtherFoodAdapter);
        } else {
            mealMatchOtherFoodAdapter.setLstData(myDataModelLst);
            mealMatchOtherFoodAdapter.notifyDataSetChanged();

        }

        mealMatchOtherFoodAdapter.setWEEKDATE(sessionDateFormat.format(actualCal.getTime()));

    }


    /**
     * Safe to call when no dialog was shown or it was already dismissed.
     */
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Water requests use "UserID", "UserSessionID" and Util.KEY, not the ids and key the meal
     * requests use. The reply goes to a separate callback class, which gets this fragment, the
     * mode and the transaction type.
     */
    private void getWaterDate(String TYPE, int transactionType) {
        if (Connection.checkConnection(getActivity())) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(actualCal.getTime());
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("UserID", ""));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            hashReq.put("WaterIntakeDate", sessionDateFormat.format(cal.getTime()));

            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<WaterDataAddModel> waterDataAddModelCall = finisherService.getWaterdata(hashReq);
            // With TYPE "SHOW" the callback opens the add or remove dialog for transactionType.
            waterDataAddModelCall.enqueue(new MealMatchListFragmentWaterCallback(this, TYPE, transactionType));
        } else Util.showToast(getActivity(), Util.networkMsg);


    }

    /**
     * Package-private so the water callback class in this package can call it. A null amount shows
     * as 0, so 250 shows as "250ml", and the tag keeps the same Integer.
     */
    final void setWaterIntake(Integer water) {
        Integer waterIntake = water != null ? water : 0;
        txtMyIntakeWater.setText(String.format(Locale.getDefault(), "%dml", waterIntake));
        txtMyIntakeWater.setTag(waterIntake);
    }

    /**
     * Saves a water amount for the shown day and always sends IsAdd true. On a success flag, the
     * given dialog closes and the returned amount is shown. On failure or an unsuccessful reply,
     * only the progress dialog closes and the entry dialog stays open.
     */
    final void saveWaterData(Integer amount, final Dialog dialog, Integer ID) {
        if (Connection.checkConnection(getActivity())) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(actualCal.getTime());
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("UserID", ""));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            hashReq.put("WaterIntakeDate", sessionDateFormat.format(cal.getTime()));
            hashReq.put("WaterTrackAmount", amount);
            hashReq.put("IsAdd", true);
            hashReq.put("Id", ID);

            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<WaterDataAddModel> waterDataAddModelCall = finisherService.saveWaterdata(hashReq);
            waterDataAddModelCall.enqueue(new Callback<WaterDataAddModel>() {
                @Override
                public void onResponse(Call<WaterDataAddModel> call, Response<WaterDataAddModel> response) {
                    // Dismisses the dialog this call showed, which is the current progressDialog
                    // unless another request replaced it meanwhile.
                    progressDialog.dismiss();

                    if (response.body() != null) {

                        if (response.body().getSuccessFlag()) {
                            dialog.dismiss();
                            setWaterIntake(response.body().getWaterData().getAmount());

                        }
                    }
                }

                @Override
                public void onFailure(Call<WaterDataAddModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else
            Util.showToast(getActivity(), Util.networkMsg);
    }


    /**
     * Bound in initView. Declared here because it is grouped with the other late fields.
     */
    TextView tvAnalyse;
    private LinearLayout llMicroIntakeContainer;
    private CheckBox chkKg;


    /**
     * Shows the activity's tab bar again, since onPause hides it. The root view takes focus so
     * that its key listener receives the back key.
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

                // Handles back on key-up only, so one press loads one screen. "NOURISH" and any
                // unknown or empty FROMPAGE go to the nourish home, and "TRACK" goes to tracking.
                // Returning true stops the default back handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (FROMPAGE.equals("NOURISH")) {
                        ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                    } else if (FROMPAGE.equals("TRACK")) {
                        ((MainActivity) getActivity()).loadFragment(new TrackFragment(), "Track", null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                    }
                    return true;
                }
                return false;
            }
        });


    }


    /**
     * Hides the shared tab bar and clears the toolbar's navigation icon when this screen leaves
     * the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        LinearLayout llTabView = (LinearLayout) getActivity().findViewById(R.id.llTabView);
        llTabView.setVisibility(View.GONE);
        ((Toolbar) getActivity().findViewById(R.id.toolbar)).setNavigationIcon(null);
    }


    /**
     * Empty unless the arguments set it. Both back routes treat empty like "NOURISH".
     */
    String FROMPAGE = "";

    /**
     * The toolbar belongs to the activity and other screens change it, so it is reset every time
     * this screen is created or reused. Only the circle back icon is left visible, on a white
     * background.
     */
    private void funToolBar() {
        ((MainActivity) getActivity()).funDrawer();
        Toolbar toolbar = ((Toolbar) getActivity().findViewById(R.id.toolbar));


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
        imgRightBack.setVisibility(View.GONE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        imgCircleBack.setVisibility(View.VISIBLE);
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        imgRightBack.setVisibility(View.GONE);

        // The back choice: a "TODAY" argument wins and goes to the today screen, then "NEWHOME"
        // goes home with the same arguments, and otherwise the route follows FROMPAGE as the back
        // key does.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getArguments() != null && getArguments().containsKey("TODAY")) {
                    ((MainActivity) getActivity()).loadFragment(new TodayFragment(), "Today", null);
                } else if (getArguments() != null && getArguments().containsKey("NEWHOME")) {

                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", getArguments());
                } else {
                    if (FROMPAGE.equals("NOURISH")) {
                        ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                    } else if (FROMPAGE.equals("TRACK")) {
                        ((MainActivity) getActivity()).loadFragment(new TrackFragment(), "Track", null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                    }
                }
            }
        });

        // Plays one of two help videos, chosen by whether the drawer at the END side is open.
        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (((MainActivity) getActivity()).getDrawer().isDrawerOpen(GravityCompat.END)) {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/VIDEO_ID_1.m3u8?s=VIDEO_SIGNATURE_1");
                    getActivity().startActivity(intent);

                } else {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/VIDEO_ID_2.m3u8?s=VIDEO_SIGNATURE_2");
                    getActivity().startActivity(intent);
                }
            }
        });

        // The logo shows the activity's promotional dialogs, and any exception from them is
        // printed without stopping navigation. It then goes to the checklist when "compChk" is
        // "false", and home for any other value.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    ((MainActivity) getActivity()).showPromotionalDialogs();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SharedPreference sharedPreference = new SharedPreference(getActivity());
                if (sharedPreference.read("compChk", "").equals("false"))
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                else
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Deletes an eaten item by its row Id. Only a reply whose "Success" is true reloads a new
     * instance with the same arguments. A failure only closes the dialog and prints the error.
     */
    public void deleteMyDayData(int id) {

        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashReq.put("Id", id);

            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<JsonObject> serverCall = sessionService.deleteMydayData(hashReq);
            serverCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().get("Success").getAsBoolean()) {
                            clearCacheFragment();
                            ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), "MealMatchListFragment", getArguments());
                        }

                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Moves an item down when downOrUp equals "down" in any case, and up for any other text. A
     * success refreshes this same instance through getData instead of reloading it.
     */
    public void swapMyDayData(Integer id, String downOrUp) {

        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashReq.put("Id", id);

            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<JsonObject> serverCall;
            if (downOrUp.equalsIgnoreCase("down"))
                serverCall = sessionService.downMydayData(hashReq);
            else
                serverCall = sessionService.upMydayData(hashReq);
            serverCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().get("Success").getAsBoolean()) {

                            // getData resets the counter and starts all four requests again. The
                            // extra intake is zeroed right after the requests are sent and before
                            // any reply can be handled on this thread.
                            getData();
                            globalTotalMyIntakeValue = 0D;
                        }

                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Rounds half up to the given number of places. For example, round(12.3456, 2) gives 12.35. A
     * negative place count throws IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }


    /**
     * Bound through ButterKnife, so it depends on the bind call in onCreateView. It does nothing
     * until the adapter exists.
     */
    @OnClick(R.id.rlMyPlanToggle)
    public void toggleMyPlan(View v) {
        if (v == rlMyPlanToggle && mealMatchAdapter != null) {
            String toggleText;
            // The label is chosen from the state before setToggleMyPlans flips it. When the
            // adapter was showing plans, the "hide" text is set, and otherwise the "show" text.
            toggleText = mealMatchAdapter.isToggleMyPlans() ? getResources().getString(R.string.hide_what_s_on_my_plan) : getResources().getString(R.string.show_what_s_on_my_plan);
            mealMatchAdapter.setToggleMyPlans();
            tvMyPlanToggle.setText(toggleText);
        }
    }

    /**
     * Maps the tapped icon to add or remove and fetches the current amount in "SHOW" mode, so the
     * callback can open the matching dialog with today's figure.
     */
    @OnClick({R.id.ivAddWater, R.id.ivRemoveWater})
    public void editWaterIntake(View v) {
        int transactionType = NONE;
        if (v == ivAddWater) {
            transactionType = ADD_WATER;
        } else if (v == ivRemoveWater) {
            transactionType = REMOVE_WATER;
        }

        getWaterDate("SHOW", transactionType);
    }

    /**
     * Counts replies to the four requests that getData starts. It must reach exactly 4 for the
     * rows to be built.
     */
    int apiCounter = 0;

    /**
     * The build runs only on the fourth counted reply, so the order in which the requests answer
     * does not matter. Any exception while building is caught and printed, so one bad field does
     * not crash the callback.
     */
    private void postSuccessResponse() {
        try {
            apiCounter = apiCounter + 1;
            if (apiCounter == 4) {
                dismissProgress();
                populateDataArray();

                // Hands a non-empty other-food list to its adapter. The container's visibility is
                // set the same way whether or not there are items.
                if (myDayDataOtherFoodModel != null && myDayDataOtherFoodModel.getSquadUserActualMealList()!=null && myDayDataOtherFoodModel.getSquadUserActualMealList().size()>0) {
                    llOtherFood.setVisibility(View.GONE);
                    loadAdapterOther(myDayDataOtherFoodModel.getSquadUserActualMealList());
                }else{
                    llOtherFood.setVisibility(View.GONE);
                }

                // Shows the API total plus the extra intake, rounded to two places and printed as
                // a double. For example, an intake of 1800 against a plan of 2000 shows "1800.0"
                // and a difference of "-200.0".
                tvMyIntake.setText(String.format("%s",round(myIntakeValueFromApi+globalTotalMyIntakeValue,2)));
                tvDifference.setText(String.format("%s",round(Double.parseDouble(tvMyIntake.getText().toString()) - Double.parseDouble(tvMyPlan.getText().toString()),2)));

                // A "TODAYWATER" argument opens the add-water flow as soon as the day is built.
                // Otherwise the amount is only fetched for display.
                if (getArguments() != null && getArguments().containsKey("TODAYWATER"))
                    getWaterDate("SHOW", ADD_WATER);
                else
                    getWaterDate("", NONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures count toward the four as well, so the dialog still closes. When the fourth reply to
     * arrive is a failure, only the dialog closes and the rows, the other-food list and the water
     * amount are not loaded.
     */
    private void postErrorResponse() {
        apiCounter = apiCounter + 1;
        if (apiCounter == 4)
            dismissProgress();
    }

    /**
     * Fetches the full stored record for one eaten item and opens the consume screen with it as
     * "DATAINNER". The user and session ids are parsed as Integers, so non-numeric saved ids throw
     * before the request is sent. A null body only closes the dialog.
     */
    public void getSquadUserActualMeal(int MEALID, Bundle bundle) {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            hashReq.put("Id", MEALID);

            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<SquadUserActualMealIndividualModel> listModelCall = sessionService.getSquadUserActualMeal(hashReq);
            listModelCall.enqueue(new Callback<SquadUserActualMealIndividualModel>() {

                @Override
                public void onResponse(Call<SquadUserActualMealIndividualModel> call, Response<SquadUserActualMealIndividualModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {

                        // Items flagged ISEDMAM go straight to the consume screen with just the
                        // fetched record added.
                        if(bundle!=null && bundle.containsKey("ISEDMAM") && bundle.getBoolean("ISEDMAM")) {
                            Gson gson = new Gson();
                            bundle.putString("DATAINNER", gson.toJson(response.body().getSquadUserActualMealModel()));
                            ((MainActivity) getActivity()).loadFragment(new MealMatchAddMealFoodDrinkConsumeFragment(), "MealMatchAddMealFoodDrinkConsumeFragment", bundle);


                        }
                        else {
                        // Other items also carry INGREDIENTID when the record has one, and EDITID
                        // with the row Id that was fetched.
                        if (response.body().getSquadUserActualMealModel().getIngredientId() != null){

                            bundle.putInt("INGREDIENTID", response.body().getSquadUserActualMealModel().getIngredientId());
                        }
                        bundle.putInt("EDITID", MEALID);
                        bundle.putInt("EDITID", MEALID);
                        Log.e("print actual",response.body().getSquadUserActualMealModel().getQuantityAsPerPlan()+"---");
                        Gson gson = new Gson();
                        bundle.putString("DATAINNER", gson.toJson(response.body().getSquadUserActualMealModel()));
                        ((MainActivity) getActivity()).loadFragment(new MealMatchAddMealFoodDrinkConsumeFragment(), "MealMatchAddMealFoodDrinkConsumeFragment", bundle);

                    }
                    }


                }

                @Override
                public void onFailure(Call<SquadUserActualMealIndividualModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }
}
