/*
 * Lets the user add food to one meal slot (breakfast, lunch, dinner or snack) on a chosen date.
 * The fragment arguments supply the date, the meal type, the plan model and the actual-meal model;
 * these are parsed once and then forwarded in new bundles. Tabs switch between planned meals,
 * recent and frequent meals fetched from the server, a quick-add form, and a free-text search that
 * pages results and splits them into filter lists. Most paths end by building a Bundle and calling
 * MainActivity.loadFragment, usually for MealMatchAddMealFoodDrinkConsumeFragment. The inflated
 * view is cached, so initView, getDataFromPrevious and populateMealOptions run once, in that
 * order, per fragment instance.
 */
package com.calvedex.squad.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.ProgressRequestBody;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.BarcodeScanActivity;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.MealMatchNormalSearchEdmamAdapter;
import com.calvedex.squad.model.MealFrequencyModel;
import com.calvedex.squad.model.MyPlanDataModel;
import com.calvedex.squad.model.SearchEdamamModel;
import com.calvedex.squad.model.SquadMealSession;
import com.calvedex.squad.model.response.GetMealsWithUserFlagsModel;
import com.calvedex.squad.model.response.GetSquadUserActualMealListModel;
import com.calvedex.squad.model.response.MealDetailsModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also receives callbacks from MealPrepAdvancedSearchDialog: onItemSelect when a recipe is chosen
 * and onDialogDismiss when the dialog closes, so this fragment must be registered on the dialog
 * before it is shown.
 */
public class MealMatchTabAddFragment extends Fragment implements MealPrepAdvancedSearchDialog.MealItemSelectListener, MealPrepAdvancedSearchDialog.OnDialogDismissListener {
    RelativeLayout rlScan, rlQuickAdd;
    RelativeLayout rlSquadRecipesSearch;
    RelativeLayout rlSearch, rlAddManualaly;
    TextView txtMyPlan, txtRecent, txtFrequent, txtQuickAdd, txtCreateRecipe, txtQuickCarboHydrate, txtQuickFat, txtQuickProtein, txtAddHeader, txtQuickBack;
    /**
     * Null until the MEALTYPE argument is read. Several handlers pass it to Bundle.putInt, which
     * unboxes it, so it has to be set before those handlers run or they throw a
     * NullPointerException.
     */
    Integer MEALTYPE;
    /**
     * Selected date, forwarded unchanged as SELECTDATE, SELECTEDDATE, weekDate or MEALMATCHDATE
     * depending on the target screen, and used as both date fields of a quick-add entry.
     */
    String weekDate = "";
    private RelativeLayout rlQuickaddShowHide;
    LinearLayout llMyplanDynamic, llRecentView, llFrequentView, llQuickAddView, llTopBar;
    /**
     * The tab label highlighted last; changePreviousView resets its colour when another tab is
     * chosen.
     */
    TextView globalTxtPreviousView;
    /**
     * Parsed from the DATA argument. populateMealOptions builds one row per squad meal session,
     * and its calorie values may be rewritten there before the model is serialized again for other
     * screens.
     */
    MyPlanDataModel globalMyPlanDataModel;
    /**
     * Forwarded as ACTUALMEALMODEL JSON only when present; every forwarding site checks it for
     * null first.
     */
    GetSquadUserActualMealListModel globalSquadUserActualMealListModel;
    LayoutInflater layoutInflater;
    LinearLayout llTabView, llTabViewQuick;
    private RecyclerView rvList;
    private EditText edtSearch;
    private HorizontalScrollView horTabPlan;
    private LinearLayout llMain;
    private RelativeLayout rlESearchView;
    private TextView txtNoMeal;
    private RelativeLayout rlLoadMore, rlBackTop;
    /**
     * Holds the most recent search response body; replaced on every response that has a non-null
     * body.
     */
    private SearchEdamamModel resPonseData;
    /**
     * Quick-add inputs read by addSquadUserActualMeal; an empty or unparsable number falls back to
     * 0.0 there.
     */
    EditText edtQuickProtein, edtQuickFat, edtQuickCarbo, edtQuickCalories,
            edtQuickServing, edtQuickName;


    /**
     * Returns the text sent by the last getSearchApi call, or an empty string before any search
     * has run.
     */
    public String getGlobalSearchText() {
        return globalSearchText;
    }

    /**
     * These three values are saved by onDialogDismiss and handed back to the next advanced-search
     * dialog, so its filters persist while this fragment lives.
     */
    JsonObject globalReturnJsonFromAdvanceSearch = null;
    String globalUserFalgResponse = null;
    String globalIngredientList = null;
    private MealMatchNormalSearchEdmamAdapter mealMatchNormalSearchEdmamAdapter;
    private LinearLayout llScanmanuallbar;

    /**
     * Request code for the barcode scanner activity; onActivityResult only accepts results
     * carrying this code.
     */
    Integer BARCODE_SCAN_INTENT = 1356;
    /**
     * Formats with at most two decimals and no trailing zeros: 104.6 prints as "104.6", 250.0 as
     * "250", 12.345 as "12.35" (the default rounding is HALF_EVEN).
     */
    DecimalFormat df2 = new DecimalFormat("#.##");


    private TextView txtMyFood;
    private TextView txtBrand;
    private TextView txtCommon;
    private TextView txtAll;
    RelativeLayout rlAll, rlBrand, rlCommon, rlMyfood;

    /**
     * Each flag is set only after a successful server response. A failed load therefore retries on
     * the next tab click, while a loaded tab never calls getFrequentMeals again, which would
     * append a second set of rows.
     */
    boolean boolRecentCalled = false;
    boolean boolFrequentCalled = false;

    /**
     * Handles the scanner result by forwarding the scanned data to the consume screen as a
     * SEARCHMEAL entry.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("hit  function---","123---"+data+"---");

        // Writes into globalBundle, which is the fragment's own argument bundle, so this needs
        // arguments to have been passed in; the scanned values also remain in that bundle
        // afterwards.
        if (requestCode == BARCODE_SCAN_INTENT && data != null) {

            Log.e("data rcvd---","123");

            globalBundle.putString("SELECTEDTYPE", "SEARCHMEAL");
            globalBundle.putString("SELECTDATE", weekDate);
            globalBundle.putBoolean("ISEDMAMADD", true);
            // The meal type comes from the result intent, defaulting to 1 when the extra is
            // missing, not from this fragment's MEALTYPE.
            globalBundle.putInt("MEALTYPE", data.getIntExtra("MEALTYPE", 1));
            globalBundle.putString("MEAL_NAME", data.getStringExtra("MEAL_NAME"));
            globalBundle.putString("DATASCAN", data.getStringExtra("DATASCAN"));
            ((MainActivity) getActivity()).loadFragment(new MealMatchAddMealFoodDrinkConsumeFragment(), "MealMatchAfterSelectMealFood", globalBundle);
        } else
        {

            // Reached both when the intent is null and for any other request code.
            Toast.makeText(getActivity(),"NULL DATA",Toast.LENGTH_SHORT).show();
            Log.e("sacn data null","123--");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept in a field. When the fragment's view is created again, the cached view
        // is returned and only the toolbar is reset, so listeners, plan rows and loaded
        // recent/frequent rows are not built a second time.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_mealmatchaddfragment, null);
            // funToolBar must run on both paths because the toolbar belongs to the activity and
            // other screens change it.
            funToolBar();
            initView(view);
            getDataFromPrevious();
            // Picks the first visible tab: the CONSUME key opens Recent, which starts its server
            // fetch right away; otherwise My Plan. With no arguments at all, no tab is clicked.
            if (getArguments() != null) {
                if (getArguments().containsKey("CONSUME"))
                    txtRecent.performClick();
                else
                    txtMyPlan.performClick();
            }
            // Runs after initView, which creates layoutInflater, and after getDataFromPrevious,
            // which parses globalMyPlanDataModel; both are needed to build the rows.
            populateMealOptions();
        } else {
            funToolBar();
        }
        return view;

    }

    /**
     * Same object as getArguments(); stays null when no arguments were passed, and several
     * handlers write into it.
     */
    private Bundle globalBundle;

    /**
     * Reads the launch arguments into fields and sets the header. It must run after initView
     * because it writes to txtAddHeader.
     */
    private void getDataFromPrevious() {
        if (getArguments() != null) {
            globalBundle = getArguments();
            if (getArguments().containsKey("DATA")) {
                Gson gson = new Gson();
                globalMyPlanDataModel = gson.fromJson(getArguments().getString("DATA"), MyPlanDataModel.class);
            }
            if (getArguments().containsKey("WEEKDATE")) {
                weekDate = getArguments().getString("WEEKDATE");
                Log.e("SELECTADDMEALDATE", weekDate + ">>>>>>>");
            }

            if (getArguments().containsKey("ACTUALMEALMODEL")) {
                Gson gson = new Gson();
                globalSquadUserActualMealListModel = gson.fromJson(getArguments().getString("ACTUALMEALMODEL"), GetSquadUserActualMealListModel.class);
            }
            if (getArguments().containsKey("MEALTYPE")) {
                MEALTYPE = getArguments().getInt("MEALTYPE");
            }
        }

        // Maps meal type 1 to 4 to breakfast, lunch, dinner and snack headers; any other value
        // keeps the header text from the layout.
        if (MEALTYPE != null) {
            if (MEALTYPE == 1) {
                txtAddHeader.setText("ADD BREAKFAST");
            } else if (MEALTYPE == 2) {
                txtAddHeader.setText("ADD LUNCH");
            } else if (MEALTYPE == 3) {
                txtAddHeader.setText("ADD DINNER");
            } else if (MEALTYPE == 4) {
                txtAddHeader.setText("ADD SNACK");
            }
        }
    }

    /**
     * Cache of the inflated layout that onCreateView reuses; see the null check there.
     */
    View view = null;

    /**
     * Binds every view and installs all click, editor and tab listeners. It does not load data,
     * except through the clicks the listeners trigger later.
     */
    private void initView(View view) {

        //////////////////////////////////////////// ESearch///////////////////////////////////////////////////////////////
        txtAll = view.findViewById(R.id.txtAll);
        txtBrand = view.findViewById(R.id.txtBrand);
        txtCommon = view.findViewById(R.id.txtCommon);
        txtMyFood = view.findViewById(R.id.txtMyFood);

        rlAll = view.findViewById(R.id.rlAll);
        rlBrand = view.findViewById(R.id.rlBrand);
        rlCommon = view.findViewById(R.id.rlCommon);
        rlMyfood = view.findViewById(R.id.rlMyfood);
        rlLoadMore = view.findViewById(R.id.rlLoadMore);

        horTabPlan = view.findViewById(R.id.horTabPlan);
        llMain = view.findViewById(R.id.llMain);
        rvList = view.findViewById(R.id.rvList);
        rlESearchView = view.findViewById(R.id.rlESearchView);
        txtNoMeal = view.findViewById(R.id.txtNoMeal);

        rlLoadMore = view.findViewById(R.id.rlLoadMore);
        rlBackTop = view.findViewById(R.id.rlBackTop);
        edtQuickServing = view.findViewById(R.id.edtQuickServing);
        edtQuickName = view.findViewById(R.id.edtQuickName);
        llTopBar = view.findViewById(R.id.llTopBar);
        txtQuickBack = view.findViewById(R.id.txtQuickBack);

        edtSearch = view.findViewById(R.id.edtSearch);
        rlAddManualaly = view.findViewById(R.id.rlAddManualaly);
        rlSearch = view.findViewById(R.id.rlSearch);
        rlSquadRecipesSearch = view.findViewById(R.id.rlSquadRecipesSearch);
        rlScan = view.findViewById(R.id.rlScan);


        txtMyPlan = view.findViewById(R.id.txtMyPlan);
        txtRecent = view.findViewById(R.id.txtRecent);
        txtFrequent = view.findViewById(R.id.txtFrequent);
        txtQuickAdd = view.findViewById(R.id.txtQuickAdd);
        txtCreateRecipe = view.findViewById(R.id.txtCreateRecipe);
        llMyplanDynamic = view.findViewById(R.id.llMyplanDynamic);
        llRecentView = view.findViewById(R.id.llRecentView);
        llFrequentView = view.findViewById(R.id.llFrequentView);
        llQuickAddView = view.findViewById(R.id.llQuickAddView);

        ////QuickAdd
        edtQuickCalories = view.findViewById(R.id.edtQuickCalories);
        edtQuickCarbo = view.findViewById(R.id.edtQuickCarbo);
        edtQuickFat = view.findViewById(R.id.edtQuickFat);
        edtQuickProtein = view.findViewById(R.id.edtQuickProtein);

        txtQuickCarboHydrate = view.findViewById(R.id.txtQuickCarboHydrate);
        txtQuickFat = view.findViewById(R.id.txtQuickFat);
        txtQuickProtein = view.findViewById(R.id.txtQuickProtein);
        txtAddHeader = view.findViewById(R.id.txtAddHeader);

        rlQuickAdd = view.findViewById(R.id.rlQuickAdd);
        llTabView = view.findViewById(R.id.llTabView);
        llTabViewQuick = view.findViewById(R.id.llTabViewQuick);
        // Kept for inflating the dynamic rows in populateRecentFrequent and populateMealOptions.
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Load More re-sends the current search text with the paging fields left by the previous
        // response, so the next page is appended to the lists.
        rlLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSearchApi(edtSearch.getText().toString());
            }
        });
        // Each filter tab clears the adapter reference so loadAdapter builds a new adapter on the
        // chosen list. If the reference stayed set, loadAdapter would only refresh the adapter
        // that is already shown.
        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtAll.setTextColor(Color.parseColor("#FF00A5"));
                txtCommon.setTextColor(Color.parseColor("#333333"));
                txtBrand.setTextColor(Color.parseColor("#333333"));
                txtMyFood.setTextColor(Color.parseColor("#333333"));
                mealMatchNormalSearchEdmamAdapter = null;
                rvList.setAdapter(null);
                loadAdapter(lstData);
            }
        });
        rlMyfood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtMyFood.setTextColor(Color.parseColor("#FF00A5"));
                txtCommon.setTextColor(Color.parseColor("#333333"));
                txtBrand.setTextColor(Color.parseColor("#333333"));
                txtAll.setTextColor(Color.parseColor("#333333"));
                mealMatchNormalSearchEdmamAdapter = null;
                rvList.setAdapter(null);
                loadAdapter(lstDataMyfood);
            }
        });
        rlCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtCommon.setTextColor(Color.parseColor("#FF00A5"));
                txtMyFood.setTextColor(Color.parseColor("#333333"));
                txtBrand.setTextColor(Color.parseColor("#333333"));
                txtAll.setTextColor(Color.parseColor("#333333"));
                mealMatchNormalSearchEdmamAdapter = null;
                rvList.setAdapter(null);
                loadAdapter(lstDataCommon);
            }
        });
        rlBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtBrand.setTextColor(Color.parseColor("#FF00A5"));
                txtMyFood.setTextColor(Color.parseColor("#333333"));
                txtCommon.setTextColor(Color.parseColor("#333333"));
                txtAll.setTextColor(Color.parseColor("#333333"));
                mealMatchNormalSearchEdmamAdapter = null;
                rvList.setAdapter(null);
                loadAdapter(lstDataBrand);
            }
        });
        // From search results this returns to the My Plan tab and clears the text; otherwise it
        // stores the nutrition tab preferences and opens the nutrition home on the calorie view.
        rlBackTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rlESearchView.getVisibility() == View.VISIBLE) {
                    edtSearch.setText("");
                    txtMyPlan.performClick();
                } else {

                    Bundle bundle = new Bundle();
                    bundle.putString("where", "calorie");
                    SharedPreference sharedPreference = new SharedPreference(getActivity());
                    sharedPreference.write("nutri_nav", "", "calorie");
                    sharedPreference.write("nutri_nav_pos", "", "1");
                    ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "NourishFragmentHome", bundle);
                }
            }
        });
        // Uses the meal id of session 0, so the plan model must exist and have at least one
        // session for this button to work. The full plan and SELECTEDPOSITION 0 go along with it.
        rlAddManualaly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("MEALTYPE", MEALTYPE);
                bundle.putString("SELECTDATE", weekDate);
                bundle.putString("SELECTEDTYPE", "QUICKADD");
                bundle.putInt("MEALID", globalMyPlanDataModel.getSquadMealSessions().get(0).getMealDetails().getId());
                Gson gson = new Gson();
                bundle.putString("DATA", gson.toJson(globalMyPlanDataModel));
                bundle.putInt("SELECTEDPOSITION", 0);
                if (globalSquadUserActualMealListModel != null) {
                    Gson gsonAnother = new Gson();
                    bundle.putString("ACTUALMEALMODEL", gsonAnother.toJson(globalSquadUserActualMealListModel));
                }

                ((MainActivity) getActivity()).loadFragment(new MealMatchAddMealFoodDrinkConsumeFragment(), "MealMatchAddMealFoodDrinkConsumeFragment", bundle);

            }
        });
        // Tapping the quick-add tab strip returns to the My Plan tab.
        llTabViewQuick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtMyPlan.performClick();
            }
        });
        // My Plan is the only tab that shows the squad recipe search entry; the other tabs hide
        // it.
        txtMyPlan.setOnClickListener(v -> {
            rlSquadRecipesSearch.setVisibility(View.VISIBLE);
            changePreviousView(txtMyPlan);
            llTabViewQuick.setVisibility(View.GONE);
            llTabView.setVisibility(View.VISIBLE);
            llTopBar.setVisibility(View.VISIBLE);
            rlESearchView.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
            horTabPlan.setVisibility(View.VISIBLE);
            handleShowHideViews(llMyplanDynamic);
        });
        // Shows the Recent panel and fetches only when the panel has not loaded yet; true selects
        // the recent mode of getFrequentMeals.
        txtRecent.setOnClickListener(v -> {
            changePreviousView(txtRecent);
            handleShowHideViews(llRecentView);
            llTabViewQuick.setVisibility(View.GONE);
            llTopBar.setVisibility(View.VISIBLE);
            llTabView.setVisibility(View.VISIBLE);
            rlSquadRecipesSearch.setVisibility(View.GONE);
            rlESearchView.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
            horTabPlan.setVisibility(View.VISIBLE);
            if (!boolRecentCalled)
                getFrequentMeals(llRecentView, true);

        });
        // Same as Recent but in frequent mode, with no date limit, guarded by its own flag.
        txtFrequent.setOnClickListener(v -> {
            rlSquadRecipesSearch.setVisibility(View.GONE);
            changePreviousView(txtFrequent);
            handleShowHideViews(llFrequentView);
            llTabViewQuick.setVisibility(View.GONE);
            llTabView.setVisibility(View.VISIBLE);
            llTopBar.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.VISIBLE);
            rlESearchView.setVisibility(View.GONE);
            horTabPlan.setVisibility(View.VISIBLE);
            if (!boolFrequentCalled)
                getFrequentMeals(llFrequentView, false);

        });
        // Only changes the tab highlight and the panel; the search view and top bar keep whatever
        // state they had.
        txtQuickAdd.setOnClickListener(v -> {
            rlSquadRecipesSearch.setVisibility(View.GONE);
            changePreviousView(txtQuickAdd);
            handleShowHideViews(llQuickAddView);
        });
        // Writes the nutrition tab preferences and lets MainActivity update its tab bar before
        // opening the recipe editor with this date and meal type.
        txtCreateRecipe.setOnClickListener(v -> {
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            sharedPreference.write("nutri_nav", "", "RecipeAdd");
            sharedPreference.write("nutri_nav_pos", "", "3");
            ((MainActivity) getActivity()).funTabBarforNutrition();
            rlSquadRecipesSearch.setVisibility(View.GONE);

            changePreviousView(txtCreateRecipe);
            rlESearchView.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putString("FROMPAGE", "MEALMATCH");
            bundle.putString("MEALMATCHDATE", weekDate);
            bundle.putInt("MEALTYPE", MEALTYPE);
            ((MainActivity) getActivity()).loadFragment(new RecipeAddFragment(), "RecipeAdd", bundle);

        });
        // Refuses only when all six quick-add fields are empty. If any one is filled, the entry is
        // sent, and each empty numeric field becomes 0.0.
        rlQuickAdd.setOnClickListener(v -> {
            if (edtQuickName.getText().toString().equals("") && edtQuickServing.getText().toString().equals("")
                    && edtQuickCalories.getText().toString().equals("") && edtQuickCarbo.getText().toString().equals("")
                    && edtQuickProtein.getText().toString().equals("") && edtQuickFat.getText().toString().equals("")) {
                Util.showToast(getActivity(), "Please Enter Values");

            } else {
                addSquadUserActualMeal();
            }
        });
        // Starts a new search from the keyboard search action. Other editor actions return false
        // so the system still handles them.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Util.hideKeyboard(getActivity());
                    if (!edtSearch.getText().toString().equals("")) {
                        // Every result list is cleared so results from an earlier query are not
                        // mixed with the new first page.
                        lstData.clear();
                        lstDataGlobal.clear();
                        lstDataBrand.clear();
                        lstDataCommon.clear();
                        lstDataMyfood.clear();
                        llMain.setVisibility(View.GONE);
                        rlSquadRecipesSearch.setVisibility(View.GONE);
                        rlESearchView.setVisibility(View.VISIBLE);
                        horTabPlan.setVisibility(View.GONE);
                        // Resets the paging state to a first request: page 1, both squad sources
                        // enabled, and no next-page URL.
                        pageNoVal = 1;
                        getMealVal = true;
                        getIngredientsVal = true;
                        getUrlVal = "";
                        txtAll.setTextColor(Color.parseColor("#FF00A5"));
                        txtCommon.setTextColor(Color.parseColor("#333333"));
                        txtBrand.setTextColor(Color.parseColor("#333333"));
                        txtMyFood.setTextColor(Color.parseColor("#333333"));
                        getSearchApi(edtSearch.getText().toString());
                    } else {
                        Util.showToast(getActivity(), "Please enter some text");
                    }
                    handled = true;
                }
                return handled;
            }
        });
        // Writes the date, meal type and serialized plan into the argument bundle itself and
        // passes that same bundle on. The key here is lowercase weekDate, not WEEKDATE.
        rlSearch.setOnClickListener(v -> {
            globalBundle.putString("weekDate", weekDate);
            globalBundle.putInt("MEALTYPE", MEALTYPE);
            Gson gson = new Gson();
            globalBundle.putString("DATA", gson.toJson(globalMyPlanDataModel));
            if (globalSquadUserActualMealListModel != null) {
                Gson gsonAnother = new Gson();
                globalBundle.putString("ACTUALMEALMODEL", gsonAnother.toJson(globalSquadUserActualMealListModel));
            }
            new MealMatchNormalSearchEdamam();
            ((MainActivity) getActivity()).loadFragment(new MealMatchNormalSearchEdamam(), "MealMatchNormalSearchEdamam", globalBundle);
        });
        // Opens the advanced search dialog. Any state saved from its last dismissal is sent back
        // as arguments, and empty strings are left out.
        rlSquadRecipesSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("FROMPAGE", "MEALMATCH");
                if (globalReturnJsonFromAdvanceSearch != null) {
                    Gson gson = new Gson();
                    bundle.putString("open_search_with_value", gson.toJson(globalReturnJsonFromAdvanceSearch));
                }
                if (globalUserFalgResponse != null && !globalUserFalgResponse.equals("")) {
                    bundle.putString("USERFLAGRESPONSE", globalUserFalgResponse);
                }
                if (globalIngredientList != null && !globalIngredientList.equals("")) {
                    bundle.putString("INGREDIENTLIST", globalIngredientList);
                }

                MealPrepAdvancedSearchDialog dialog = new MealPrepAdvancedSearchDialog();
                dialog.setItemSelectListener(MealMatchTabAddFragment.this);
                dialog.setOnDialogDismissListener(MealMatchTabAddFragment.this);
                dialog.setArguments(bundle);
                dialog.show(((MainActivity) getActivity()).getSupportFragmentManager(), MealPrepAdvancedSearchDialog.class.getSimpleName());
            }
        });
        // Starts the scanner for a result; the answer comes back in onActivityResult under
        // BARCODE_SCAN_INTENT.
        rlScan.setOnClickListener(v -> {

            Intent scanIntent = new Intent(getActivity(), BarcodeScanActivity.class);
            scanIntent.putExtra("weekDate", weekDate);
            scanIntent.putExtra("MEALTYPE", MEALTYPE);
            startActivityForResult(scanIntent, BARCODE_SCAN_INTENT);
        });
    }

    /**
     * Loads recent or frequent meals into the given panel. Both modes use the same endpoint and
     * differ only in whether a FromDate is sent.
     */
    private void getFrequentMeals(LinearLayout llRecentFrequent, boolean boolRecentFreq) {
        if (Util.checkConnection(getActivity())) {

            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "",
                    "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            // Integer.parseInt throws NumberFormatException when the stored id is empty or not
            // numeric, so a stored numeric user id and session id are preconditions.
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            // Recent mode limits results to meals since 30 days before today, sent as a yyyy-MM-dd
            // string; frequent mode sends no date.
            if (boolRecentFreq) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, -30);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                hashReq.put("FromDate", simpleDateFormat.format(calendar.getTime()));
            }
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<MealFrequencyModel> serverCall = sessionService.getFrequentMeals(hashReq);
            serverCall.enqueue(new Callback<MealFrequencyModel>() {
                @Override
                public void onResponse(Call<MealFrequencyModel> call, Response<MealFrequencyModel> response) {
                    // The dialog is dismissed before the body is checked. An unsuccessful or empty
                    // response adds no rows and leaves the loaded flag false.
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().getSuccess()) {
                        if (boolRecentFreq) {
                            boolRecentCalled = true;
                        } else {
                            boolFrequentCalled = true;
                        }
                        populateRecentFrequent(response.body(), llRecentFrequent);
                    }
                }

                @Override
                public void onFailure(Call<MealFrequencyModel> call, Throwable t) {
                    t.printStackTrace();
                    progressDialog.dismiss();

                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }


    /**
     * Inflates one row per frequent meal and appends it to the panel. It never clears the panel,
     * so repeated calls would duplicate rows.
     */
    private void populateRecentFrequent(MealFrequencyModel mealFrequencyModel, LinearLayout llRecentFreq) {
        if (mealFrequencyModel.getFrequentMeals() != null && mealFrequencyModel.getFrequentMeals().size() > 0)
            for (int i = 0; i < mealFrequencyModel.getFrequentMeals().size(); i++) {
                View dynamicView = layoutInflater.inflate(R.layout.dynamic_frequent_recent, null);
                TextView txtMealName = dynamicView.findViewById(R.id.txtMealName);
                TextView txtCalories = dynamicView.findViewById(R.id.txtCalories);
                TextView txtQtyNumber = dynamicView.findViewById(R.id.txtQtyNumber);
                LinearLayout llMain = dynamicView.findViewById(R.id.llMain);
                txtMealName.setText(mealFrequencyModel.getFrequentMeals().get(i).getMealName());
                try {
                    // Energy falls back in order. TotalEnergy is used if it is positive; otherwise
                    // Calories, if set; otherwise 0. For example, a null TotalEnergy with Calories
                    // 250 shows "250 CAL".
                    double calGet = 0.0;
                    if (mealFrequencyModel.getFrequentMeals().get(i).getRecentMeal().getTotalEnergy() != null)
                        calGet = mealFrequencyModel.getFrequentMeals().get(i).getRecentMeal().getTotalEnergy();
                    if (calGet <= 0.0)
                        if (mealFrequencyModel.getFrequentMeals().get(i).getRecentMeal().getCalories() != null) {
                            calGet = mealFrequencyModel.getFrequentMeals().get(i).getRecentMeal().getCalories();
                        }
                    txtCalories.setText(df2.format(calGet) + " CAL");

                    SharedPreference sharedPreference = new SharedPreference(getActivity());
                    // With caltokg "true", the value is multiplied by 4.184, shown in KJ, and
                    // written back into TotalEnergy: 250 becomes 1046 and displays "1046KJ". The
                    // forwarded DATA JSON then carries the converted value.
                    if (sharedPreference.read("caltokg", "").equals("true")) {
                        calGet = calGet * 4.184;
                        txtCalories.setText(df2.format(calGet) + "KJ");
                        mealFrequencyModel.getFrequentMeals().get(i).getRecentMeal().setTotalEnergy(calGet);
                    } else if (sharedPreference.read("caltokg", "").equals("false")) {
                        calGet = calGet * 4.184;
                        calGet = calGet / 4.184;
                        txtCalories.setText(df2.format(calGet) + " CAL");
                        mealFrequencyModel.getFrequentMeals().get(i).getRecentMeal().setTotalEnergy(calGet);
                    } else {
                        txtCalories.setText(df2.format(calGet) + " CAL");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    txtCalories.setText("0 cal");
                }

                // The quantity label is the metric amount times the quantity, when both exist.
                // QtyMetric 100 and Quantity 2 with unit "g" give "200.0 g", because a double
                // prints with a decimal. A zero or negative amount shows no quantity.
                String quantityNumber = "";
                if (mealFrequencyModel.getFrequentMeals().get(i).getRecentMeal().getQtyMetric() != null
                        && mealFrequencyModel.getFrequentMeals().get(i).getRecentMeal().getMetricUnit() != null) {
                    if (mealFrequencyModel.getFrequentMeals().get(i).getRecentMeal().getQtyMetric() > 0) {
                        try {
                            double tmpNumber = mealFrequencyModel.getFrequentMeals().get(i).getRecentMeal().getQtyMetric();
                            if (mealFrequencyModel.getFrequentMeals().get(i).getRecentMeal().getQuantity() != null)
                                tmpNumber = tmpNumber * mealFrequencyModel.getFrequentMeals().get(i).getRecentMeal().getQuantity();
                            quantityNumber = tmpNumber + " " + mealFrequencyModel.getFrequentMeals().get(i).getRecentMeal().getMetricUnit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                String brand = "";
                if (mealFrequencyModel.getFrequentMeals().get(i).getRecentMeal().getBrand() != null) {
                    brand = mealFrequencyModel.getFrequentMeals().get(i).getRecentMeal().getBrand();
                }
                // The second line shows "brand , quantity", only one of them, or nothing. With
                // neither present, the layout's default text stays.
                if (!quantityNumber.equals("")) {
                    if (!brand.equals("")) {
                        txtQtyNumber.setText(brand + " , " + quantityNumber);
                    } else {
                        txtQtyNumber.setText(quantityNumber);

                    }
                } else {
                    if (!brand.equals("")) {
                        txtQtyNumber.setText(brand);

                    }
                }
                // A copy of the loop index that the click lambda can capture.
                int finalI = i;
                llMain.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("MEALNAME", mealFrequencyModel.getFrequentMeals().get(finalI).getRecentMeal().getMealName());
                    bundle.putString("SELECTEDTYPE", "RECENT_FREQUENT");
                    bundle.putString("SELECTDATE", weekDate);
                    bundle.putInt("MEALID", mealFrequencyModel.getFrequentMeals().get(finalI).getRecentMeal().getId());
                    // Treated as an ingredient only when MealId is null and IngredientIdNew is
                    // set. In that case the displayed calorie text, including its unit suffix, is
                    // sent as CALORIE.
                    if (mealFrequencyModel.getFrequentMeals().get(finalI).getRecentMeal().getMealId() == null) {
                        if (mealFrequencyModel.getFrequentMeals().get(finalI).getRecentMeal().getIngredientIdNew() != null) {
                            bundle.putBoolean("ISINGREDIENT", true);
                            Log.e("print ingredient", mealFrequencyModel.getFrequentMeals().get(finalI).getRecentMeal().getIngredientIdNew() + "???");
                            bundle.putInt("INGREDIENTID", mealFrequencyModel.getFrequentMeals().get(finalI).getRecentMeal().getIngredientIdNew());
                            bundle.putString("CALORIE", txtCalories.getText().toString());
                        }
                    }
                    if (mealFrequencyModel.getFrequentMeals().get(finalI).getIsCalorieOnly()) {
                        bundle.putBoolean("ISCALORIEONLY", true);
                    }
                    Gson gson = new Gson();
                    // DATA here is the recent-meal JSON, not the plan model. It includes any
                    // TotalEnergy value rewritten by the unit conversion above.
                    bundle.putString("DATA", gson.toJson(mealFrequencyModel.getFrequentMeals().get(finalI).getRecentMeal()));
                    if (globalSquadUserActualMealListModel != null) {
                        Gson gsonAnother = new Gson();
                        bundle.putString("ACTUALMEALMODEL", gsonAnother.toJson(globalSquadUserActualMealListModel));
                    }
                    bundle.putInt("MEALTYPE", MEALTYPE);
                    ((MainActivity) getActivity()).loadFragment(new MealMatchAddMealFoodDrinkConsumeFragment(), "MealMatchAfterSelectMealFood", bundle);


                });

                llRecentFreq.addView(dynamicView);
            }
    }

    /**
     * Hides all four content panels and then shows the requested one, so exactly one panel is
     * visible after each call.
     */
    private void handleShowHideViews(LinearLayout llShowView) {
        llMyplanDynamic.setVisibility(View.GONE);
        llRecentView.setVisibility(View.GONE);
        llFrequentView.setVisibility(View.GONE);
        llQuickAddView.setVisibility(View.GONE);
        llShowView.setVisibility(View.VISIBLE);
    }

    /**
     * Marks a tab as selected. Clicking the same tab again keeps it highlighted, because the old
     * label is reset only when it differs.
     */
    private void changePreviousView(TextView txtView) {
        txtView.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
        if (globalTxtPreviousView != null) {
            if (globalTxtPreviousView != txtView) {
                globalTxtPreviousView.setTextColor(Color.parseColor("#333333"));
            }
        }
        globalTxtPreviousView = txtView;
    }

    /**
     * Builds one clickable row per squad meal session. The whole loop sits inside a try, so a
     * missing plan model or session list adds no rows instead of crashing.
     */
    private void populateMealOptions() {
        try {
            for (int i = 0; i < globalMyPlanDataModel.getSquadMealSessions().size(); i++) {
                View dynamicView = layoutInflater.inflate(R.layout.dynamic_meal_match_add_new, null);
                TextView txtDynamicMeal = dynamicView.findViewById(R.id.txtDynamicMeal);
                TextView txtCalories = dynamicView.findViewById(R.id.txtCalories);
                RelativeLayout rlDynamicMeal = dynamicView.findViewById(R.id.rlDynamicMeal);
                ImageView imgMealSmall = dynamicView.findViewById(R.id.imgMealSmall);
                txtDynamicMeal.setText(globalMyPlanDataModel.getSquadMealSessions().get(i).getMealDetails().getMealName());
                try {

                    // Sets a default label first. The branches below replace it, and if
                    // getCalories fails, the catch shows "0 cals".
                    txtCalories.setText(df2.format(globalMyPlanDataModel.getSquadMealSessions().get(i).getCalories()) + " cal");

                    SharedPreference sharedPreference = new SharedPreference(getActivity());
                    // Same conversion as in populateRecentFrequent, but written back into the plan
                    // session's calories. Later handlers serialize globalMyPlanDataModel, so those
                    // screens receive the converted number. This runs once per cached view, so the
                    // value is not converted twice.
                    if (sharedPreference.read("caltokg", "").equals("true")) {
                        double getCal = globalMyPlanDataModel.getSquadMealSessions().get(i).getCalories();
                        getCal = getCal * 4.184;
                        txtCalories.setText(df2.format(getCal) + " Kj");
                        globalMyPlanDataModel.getSquadMealSessions().get(i).setCalories(getCal);
                    } else if (sharedPreference.read("caltokg", "").equals("false")) {
                        double getCal = globalMyPlanDataModel.getSquadMealSessions().get(i).getCalories();
                        getCal = getCal * 4.184;
                        getCal = getCal / 4.184;
                        txtCalories.setText(df2.format(getCal) + " Cal");
                        globalMyPlanDataModel.getSquadMealSessions().get(i).setCalories(getCal);
                    } else {
                        double getCal = globalMyPlanDataModel.getSquadMealSessions().get(i).getCalories();
                        txtCalories.setText(df2.format(getCal) + " Cal");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    txtCalories.setText("0 cals");
                }


                // Loads the session's meal photo into the row's thumbnail through Glide, using the
                // shown helper.
                Util.downloadphotowithGlide(getActivity(), imgMealSmall, globalMyPlanDataModel.getSquadMealSessions().get(i).getMealDetails().getPhotoPath());
                int finalI = i;
                rlDynamicMeal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The receiving screen gets the full plan plus SELECTEDPOSITION, the index
                        // of the tapped session, rather than that session alone.
                        Bundle bundle = new Bundle();
                        bundle.putString("MEALNAME", globalMyPlanDataModel.getSquadMealSessions().get(finalI).getMealDetails().getMealName());
                        bundle.putString("SELECTEDTYPE", "DYNAMICMEAL");
                        bundle.putString("SELECTDATE", weekDate);
                        bundle.putInt("MEALID", globalMyPlanDataModel.getSquadMealSessions().get(finalI).getMealDetails().getId());
                        Gson gson = new Gson();
                        bundle.putString("DATA", gson.toJson(globalMyPlanDataModel));
                        bundle.putInt("SELECTEDPOSITION", finalI);
                        if (globalSquadUserActualMealListModel != null) {
                            Gson gsonAnother = new Gson();
                            bundle.putString("ACTUALMEALMODEL", gsonAnother.toJson(globalSquadUserActualMealListModel));
                        }
                        bundle.putInt("MEALTYPE", MEALTYPE);
                        ((MainActivity) getActivity()).loadFragment(new MealMatchAddMealFoodDrinkConsumeFragment(), "MealMatchAfterSelectMealFood", bundle);


                    }
                });
                llMyplanDynamic.addView(dynamicView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each resume makes the root view focusable and requests focus so its key listener sees the
     * back key. It also refreshes the activity drawer.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        ((MainActivity) getActivity()).funDrawer();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Reacts on ACTION_UP only, so one back press opens the meal list for this date
                // once and consumes the event.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    Bundle bundle = new Bundle();
                    bundle.putString("SELECTEDDATE", weekDate);
                    ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), "MealMatchList", bundle);
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Clears the toolbar navigation icon that funToolBar's screen state would otherwise leave for
     * the next fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);
    }

    /**
     * Sets up the activity's shared toolbar for this screen: notification, filter, help, calendar,
     * header and both back arrows hidden, white background, and logo and right-back handlers
     * attached.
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
        imgRightBack.setVisibility(View.GONE);
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The logo opens the welcome checklist when compChk is "false" and the home screen
                // otherwise.
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {

                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("SELECTEDDATE", weekDate);
                ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), "MealMatchList", bundle);
            }
        });

    }

    /**
     * Acts only when exactly one object arrives, and assumes it is a
     * GetMealsWithUserFlagsModel.Meal. A different type causes a ClassCastException.
     */
    @Override
    public void onItemSelect(Object... objects) {
        if (objects.length > 0 && objects.length == 1) {
            GetMealsWithUserFlagsModel.Meal meal = (GetMealsWithUserFlagsModel.Meal) objects[0];
            Bundle bundle = new Bundle();
            bundle.putString("MEALNAME", meal.getMealdetail().getMealName());
            bundle.putString("SELECTEDTYPE", "RECIPEADD");
            bundle.putString("SELECTDATE", weekDate);
            bundle.putInt("MEALID", meal.getMealdetail().getId());
            bundle.putInt("MEALTYPE", MEALTYPE);
            Gson gson = new Gson();
            // The recipe goes to the consume screen as RECIPEADVANCEDATA JSON, next to the plan as
            // DATA. ACTUALMEALMODEL is not included on this path.
            bundle.putString("DATA", gson.toJson(globalMyPlanDataModel));
            bundle.putString("RECIPEADVANCEDATA", gson.toJson(meal));
            ((MainActivity) getActivity()).loadFragment(new MealMatchAddMealFoodDrinkConsumeFragment(), "MealMatchAfterSelectMealFood", bundle);

        }
    }

    /**
     * Stores only the query JSON, flag response and ingredient list for the next dialog opening.
     * The meal list and the dialog arguments are not kept.
     */
    @Override
    public void onDialogDismiss(List<GetMealsWithUserFlagsModel.Meal> mMeals, JsonObject returnJson, String userFlagResponse, String ingredientList, Bundle arguments) {
        globalReturnJsonFromAdvanceSearch = returnJson;
        globalUserFalgResponse = userFlagResponse;
        globalIngredientList = ingredientList;

    }

    /**
     * Fetches one meal's details and, on success, opens the consume screen with the whole response
     * as DATA, marked as RECENT_FREQUENT. Unlike getFrequentMeals, the ids are sent as the stored
     * strings.
     */
    private void getMealDetailsFromAPi(int mealId) {
        if (Connection.checkConnection(getActivity())) {

            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "",
                    "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("MealId", mealId);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<MealDetailsModel> serverCall = sessionService.getMealDetails(hashReq);
            serverCall.enqueue(new Callback<MealDetailsModel>() {
                @Override
                public void onResponse(Call<MealDetailsModel> call, Response<MealDetailsModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().getSuccess()) {

                        Bundle bundle = new Bundle();
                        bundle.putString("MEALNAME", response.body().getMeal().getMealData().getMealName());
                        bundle.putString("SELECTEDTYPE", "RECENT_FREQUENT");
                        bundle.putString("SELECTDATE", weekDate);
                        bundle.putInt("MEALID", response.body().getMeal().getMealData().getId());
                        Gson gson = new Gson();
                        bundle.putString("DATA", gson.toJson(response.body()));
                        if (globalSquadUserActualMealListModel != null) {
                            Gson gsonAnother = new Gson();
                            bundle.putString("ACTUALMEALMODEL", gsonAnother.toJson(globalSquadUserActualMealListModel));
                        }
                        bundle.putInt("MEALTYPE", MEALTYPE);
                        ((MainActivity) getActivity()).loadFragment(new MealMatchAddMealFoodDrinkConsumeFragment(), "MealMatchAfterSelectMealFood", bundle);


                    }
                }

                @Override
                public void onFailure(Call<MealDetailsModel> call, Throwable t) {
                    t.printStackTrace();
                    progressDialog.dismiss();

                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Builds a quick-add meal entry from the form and uploads it. On success it returns to the
     * meal list for the same date.
     */
    private void addSquadUserActualMeal() {
        HashMap<String, Object> hashReq = new HashMap<>();
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
        GetSquadUserActualMealListModel model = new GetSquadUserActualMealListModel();
        // SquadUserActualMealList is an inner class, so it is created through an instance of its
        // outer model.
        GetSquadUserActualMealListModel.SquadUserActualMealList squadUserActualMealList = model.new SquadUserActualMealList();
        // Every mood flag and energy or craving score gets a neutral value of false or 0, because
        // the quick-add form has no fields for them.
        squadUserActualMealList.setQuantity(-1.0);
        squadUserActualMealList.setPhoto("");
        squadUserActualMealList.setBeforeEnergy(0);
        squadUserActualMealList.setBeforeCravings(0);
        squadUserActualMealList.setIsAnxious(false);
        squadUserActualMealList.setIsBored(false);
        squadUserActualMealList.setIsDepressed(false);
        squadUserActualMealList.setIsAngry(false);
        squadUserActualMealList.setIsUpset(false);
        squadUserActualMealList.setIsTired(false);
        squadUserActualMealList.setIsBadAboutMyself(false);
        squadUserActualMealList.setIsStressed(false);
        squadUserActualMealList.setIsHappy(false);
        squadUserActualMealList.setIsEnergizedAndFocused(false);
        squadUserActualMealList.setIsPositive(false);
        squadUserActualMealList.setAfterEnergy(0);
        squadUserActualMealList.setAfterCravings(0);
        squadUserActualMealList.setAfterBloat(0);
        squadUserActualMealList.setDateAdded(weekDate);
        squadUserActualMealList.setMealType(MEALTYPE);
        squadUserActualMealList.setDateTime(weekDate);
        // Each number is parsed separately. Empty text or text such as "abc" throws
        // NumberFormatException, and that field becomes 0.0 while the others keep their parsed
        // values.
        try {
            squadUserActualMealList.setCalories(Double.parseDouble(edtQuickCalories.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
            squadUserActualMealList.setCalories(0.0);
        }
        try {
            squadUserActualMealList.setCarb(Double.parseDouble(edtQuickCarbo.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
            squadUserActualMealList.setCarb(0.0);
        }
        try {
            squadUserActualMealList.setProtein(Double.parseDouble(edtQuickProtein.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
            squadUserActualMealList.setProtein(0.0);
        }
        try {
            squadUserActualMealList.setFat(Double.parseDouble(edtQuickFat.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
            squadUserActualMealList.setFat(0.0);
        }
        // Both branches replace the -1.0 set above, so the uploaded quantity is always the parsed
        // serving or 0.0.
        try {
            squadUserActualMealList.setQuantity(Double.parseDouble(edtQuickServing.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
            squadUserActualMealList.setQuantity(0.0);
        }
        try {
            squadUserActualMealList.setMealName(edtQuickName.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            squadUserActualMealList.setMealName("");
        }

        try {
            squadUserActualMealList.setPersonalFoodName(edtQuickName.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            squadUserActualMealList.setPersonalFoodName("");
        }

        // Same precondition as getFrequentMeals: the stored ids must parse as integers, or the
        // method throws before any request is made.
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        hashReq.put("Key", Util.KEY_ABBBC);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
        hashReq.put("SquadUserActualMealModel", squadUserActualMealList);
        hashReq.put("Datetime", weekDate);
        hashReq.put("MealOrder", 0);
        hashReq.put("IngredientFilter", null);
        hashReq.put("RecipeMealTracker", 3);
        // A progress dialog with a percentage bar. Progress updates only while a file is uploaded;
        // without a file it jumps to 100 when the response arrives.
        final ProgressDialog progressDialog = Util.getDeterminantProgress(getActivity(), getString(R.string.txt_upload_message));
        ProgressRequestBody fileBody = null;
        // With mFile null, fileBody stays null and only the JSON part is sent.
        if (mFile != null) {
            fileBody = new ProgressRequestBody(mFile, new ProgressRequestBody.UploadCallbacks() {
                @Override
                public void onProgressUpdate(int percentage) {
                    progressDialog.setProgress(percentage);
                }

                @Override
                public void onError() {

                }

                @Override
                public void onFinish() {
                    progressDialog.setProgress(100);
                }
            }, 1);
        }
        progressDialog.show();

        // The request map is turned into a JSON string and sent as a multipart form part beside
        // the optional file part.
        Call<GetSquadUserActualMealListModel> serverCall = sessionService.addSquadUserActualMealWithPhoto(fileBody, sessionService.createPartFromString(Util.getGsonFromObject(hashReq)));
        serverCall.enqueue(new Callback<GetSquadUserActualMealListModel>() {
            @Override
            public void onResponse(Call<GetSquadUserActualMealListModel> call, Response<GetSquadUserActualMealListModel> response) {
                // Retrofit on Android runs callbacks on the main thread, so this Handler posts to
                // the main queue. After 500 ms the full bar closes and the result is handled.
                progressDialog.setProgress(100);
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        // A null body only closes the dialog. A failed body shows the server's
                        // error message, and any exception while reading it is caught.
                        if (response.body() != null && response.body().getSuccess()) {
                            Util.showToast(getActivity(), "Successfully Saved");
                            Bundle bundle = new Bundle();
                            bundle.putString("SELECTEDDATE", weekDate);
                            ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), "MealMatchList", bundle);

                        } else if (response.body() != null && !response.body().getSuccess()) {
                            try {
                                Toast.makeText(getActivity(), response.body().getErrorMessage().toString(), Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                new Handler().postDelayed(runnable, 500);
            }

            @Override
            public void onFailure(Call<GetSquadUserActualMealListModel> call, Throwable t) {
                // On a transport failure the dialog closes and nothing is shown or retried.
                progressDialog.dismiss();


            }
        });
    }

    //////////////////////////////////////////// ESearch///////////////////////////////////////////////////////////////

    private int pageNoVal = 1;
    /**
     * Paging state for the search endpoint. Each response sets the next request's values, and a
     * new keyboard search resets them to page 1, both sources on, and no URL.
     */
    private boolean getMealVal = true;
    private boolean getIngredientsVal = true;
    private String getUrlVal = "";
    /**
     * lstData and lstDataGlobal both collect every page of the current query. lstData backs the
     * All tab; lstDataGlobal is the source that filterData splits into the other three lists.
     */
    private List<SearchEdamamModel.MealList> lstData = new ArrayList<>();
    private List<SearchEdamamModel.MealList> lstDataGlobal = new ArrayList<>();
    private List<SearchEdamamModel.MealList> lstDataBrand = new ArrayList<>();
    private List<SearchEdamamModel.MealList> lstDataCommon = new ArrayList<>();
    private List<SearchEdamamModel.MealList> lstDataMyfood = new ArrayList<>();
    private String globalSearchText = "";

    /**
     * Requests one page of search results and appends it. Personal foods are always requested, and
     * the meals, ingredients and next-page URL flags come from the paging fields.
     */
    private void getSearchApi(String searchText) {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "",
                    "Please wait...");
            // Saved before the call, so getGlobalSearchText reflects the last request even if the
            // request fails.
            this.globalSearchText = searchText;
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashReq.put("SearchText", searchText);
            hashReq.put("PageNo", pageNoVal);
            hashReq.put("GetMeals", getMealVal);
            hashReq.put("GetIngredients", getIngredientsVal);
            hashReq.put("EdamamNextPageUrl", getUrlVal);
            hashReq.put("GetUserPersonalFoods", true);
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<SearchEdamamModel> serverCall = sessionService.getEdamamSearch(hashReq);
            serverCall.enqueue(new Callback<SearchEdamamModel>() {
                @Override
                public void onResponse(Call<SearchEdamamModel> call, Response<SearchEdamamModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        resPonseData = response.body();


                        if (resPonseData.getSuccess()) {

                            if (resPonseData.getMealList() != null) {
                                // An empty page with no earlier results shows the empty state.
                                if (resPonseData.getMealList().size() == 0 && lstData.isEmpty()) {
                                    // A zero-size page after earlier pages skips this branch, so
                                    // the results already shown stay visible.
                                    Util.showDialog(getActivity(), "Alert", "No Result Found", false);

                                    rvList.setVisibility(View.GONE);
                                    txtNoMeal.setVisibility(View.VISIBLE);

                                } else {
                                    rvList.setVisibility(View.VISIBLE);
                                    txtNoMeal.setVisibility(View.GONE);

                                    // New items are appended to both lists, then the filter lists
                                    // are rebuilt from lstDataGlobal. When an adapter already
                                    // exists, loadAdapter only refreshes it and ignores the list
                                    // argument.
                                    lstData.addAll(resPonseData.getMealList());
                                    lstDataGlobal.addAll(resPonseData.getMealList());
                                    filterData();
                                    loadAdapter(lstData);

                                    // A non-empty next-page URL always advances the page, for
                                    // example from page 1 to page 2, and stores the server's flags
                                    // and URL.
                                    if (resPonseData.getEdamamNextPageUrl() != null && !resPonseData.getEdamamNextPageUrl().equals("")) {
                                        rlLoadMore.setVisibility(View.VISIBLE);

                                        getMealVal = resPonseData.getMoreSquadMealsAvailable();
                                        getIngredientsVal = resPonseData.getMoreSquadIngredientsAvailable();
                                        getUrlVal = resPonseData.getEdamamNextPageUrl();
                                        pageNoVal = pageNoVal + 1;
                                        Log.e("Page No--", pageNoVal + "??");
                                    } else if (!resPonseData.getMoreSquadIngredientsAvailable() && !resPonseData.getMoreSquadMealsAvailable()) {
                                        rlLoadMore.setVisibility(View.GONE);
                                        Util.showToast(getActivity(), "No More Data Found!");
                                    } else {
                                        rlLoadMore.setVisibility(View.VISIBLE);
                                        getMealVal = resPonseData.getMoreSquadMealsAvailable();
                                        getIngredientsVal = resPonseData.getMoreSquadIngredientsAvailable();
                                        getUrlVal = resPonseData.getEdamamNextPageUrl();
                                        pageNoVal = pageNoVal + 1;
                                        Log.e("Page No--", pageNoVal + "??");

                                    }
                                }
                            }
                        } else {
                            // A body with success false shows a generic error, and the lists and
                            // paging state stay unchanged.
                            Util.showToast(getActivity(), "An Error Occurred");
                        }
                    }
                }

                @Override
                public void onFailure(Call<SearchEdamamModel> call, Throwable t) {
                    progressDialog.dismiss();

                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Copies items into the three filter lists by food type code. Code 5 lands in both Common and
     * My Food, and codes not listed appear only in All.
     */
    private void filterData() {
        Log.e("print all size--", lstDataGlobal.size() + "??");
        // lstDataGlobal holds every page loaded so far, so the per-type lists are rebuilt from scratch
        lstDataBrand.clear();
        lstDataCommon.clear();
        lstDataMyfood.clear();
        for (int x = 0; x < lstDataGlobal.size(); x++) {
            if (lstDataGlobal.get(x).getFoodType() == 6
                    || lstDataGlobal.get(x).getFoodType() == 8) {
                lstDataBrand.add(lstDataGlobal.get(x));
            }
            if (lstDataGlobal.get(x).getFoodType() == 3
                    || lstDataGlobal.get(x).getFoodType() == 7
                    || lstDataGlobal.get(x).getFoodType() == 5) {
                lstDataCommon.add(lstDataGlobal.get(x));
            }
            if (lstDataGlobal.get(x).getFoodType() == 5
                    || lstDataGlobal.get(x).getFoodType() == 2) {
                lstDataMyfood.add(lstDataGlobal.get(x));
            }
        }

        Log.e("print  brand-", lstDataBrand.size() + "???");
        Log.e("print  global-", lstDataGlobal.size() + "???");
        Log.e("print  common-", lstDataCommon.size() + "???");
        Log.e("print  food-", lstDataMyfood.size() + "???");

    }

    /**
     * With no adapter, either shows the empty message, leaving the adapter null so the next call
     * tries again, or creates an adapter bound to the given list. With an adapter, it refreshes it
     * and scrolls to the last index of lstData.
     */
    private void loadAdapter(List<SearchEdamamModel.MealList> lstDataLocal) {
        if (mealMatchNormalSearchEdmamAdapter == null) {
            if (lstDataLocal.size() == 0) {
                rvList.setVisibility(View.GONE);
                txtNoMeal.setVisibility(View.VISIBLE);

            } else {
                txtNoMeal.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                // The adapter gets this fragment, so it can call back into it, along with the
                // date, meal type and argument bundle used for the entries it opens.
                mealMatchNormalSearchEdmamAdapter = new MealMatchNormalSearchEdmamAdapter(MealMatchTabAddFragment.this, getActivity(), lstDataLocal, weekDate, MEALTYPE, DATA, ACTUALMEALMODEL, getArguments());
                rvList.setAdapter(mealMatchNormalSearchEdmamAdapter);
            }

        } else {
            mealMatchNormalSearchEdmamAdapter.notifyDataSetChanged();
            rvList.getLayoutManager().scrollToPosition(lstData.size() - 1);

        }
    }

    private Activity globalActivity;
    /**
     * When set, addSquadUserActualMeal attaches this file to the upload and reports progress from
     * it.
     */
    private File mFile;
    private String DATA, ACTUALMEALMODEL;

}
