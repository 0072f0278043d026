/*
 * Builds a meal search screen whose filter state lives in one Gson JsonObject, mMainJsonObject,
 * which is sent as it stands to the meal service when a search starts. init loads the ingredient
 * catalogue and the user's dietary flags. It reads them from JSON strings cached in Util or, when
 * both are missing, fetches them through getIngredientList and then getUserFlags, and it ends by
 * drawing the option grids through populateButtons or setMyPreference. Each grid button carries
 * its Entry and a checked flag in view tags, and every tap runs toggleButtons, which mostly ends
 * in updateJson rewriting the JSON from what is on screen. The static Entry tables share their
 * openDefault flags across instances, and setOptions reads those flags to decide which buttons
 * start checked, so they must be set before a grid is drawn. startSearch checks the custom macro
 * ranges, posts the JSON and, when meals come back, hands results and criteria to
 * NutritionRecipeFragment.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.MealPrepServiceImpl;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.MealPrepIngredientAdapter;
import com.calvedex.squad.fragment.MealPrepAdvancedSearchDialog.SelectSpecificRange;
import com.calvedex.squad.model.mealprep.Ingredient;
import com.calvedex.squad.model.mealprep.MealIngredientList;
import com.calvedex.squad.model.response.GetMealsWithUserFlagsModel;
import com.calvedex.squad.model.response.UserFlagResponse;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.view.EditTextOswaldRegular;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment keeps its first inflated view in the view field for its whole life. Member lists,
 * chips and grids therefore survive when the view is recreated, and ButterKnife fields are bound
 * again onto that same view each time.
 */
public class MealPrepNewAdvanceSearchFragment extends Fragment {
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.ib_close_search_meals)
    ImageButton ibCloseSearchMeals;
    @BindView(R.id.etSearchBox)
    EditTextOswaldRegular etSearchBox;
    @BindView(R.id.rv_ingredient_list)
    RecyclerView rvIngredientList;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.llCarbSources)
    LinearLayout llCarbSources;
    @BindView(R.id.llProteinSources)
    LinearLayout llProteinSources;
    @BindView(R.id.llFoodILike)
    LinearLayout llFoodILike;
    @BindView(R.id.llFoodINotLike)
    LinearLayout llFoodINotLike;
    @BindView(R.id.llFoodILikeContent)
    LinearLayout llFoodILikeContent;
    @BindView(R.id.llFoodINotLikeContent)
    LinearLayout llFoodINotLikeContent;
    @BindView(R.id.llCarbSourcesContent)
    LinearLayout llCarbSourcesContent;
    @BindView(R.id.llProteinSourcesContent)
    LinearLayout llProteinSourcesContent;
    @BindView(R.id.rlSave)
    RelativeLayout rlSave;
    @BindView(R.id.tvStartTypeLike)
    TextView tvStartTypeLike;
    @BindView(R.id.tvStartTypeNotLike)
    TextView tvStartTypeNotLike;
    @BindView(R.id.tvStartTypeCarbSource)
    TextView tvStartTypeCarbSource;
    @BindView(R.id.tvStartTypeProteinSource)
    TextView tvStartTypeProteinSource;
    @BindView(R.id.btSearch)
    Button btSearch;
    /**
     * Found with findViewById in onCreateView rather than bound by ButterKnife, so it is assigned
     * only on the first inflation and then kept.
     */
    LinearLayout llHorTab;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    /**
     * Loading dialog shown by showProgressDialogCustom while a meal search runs. Both search
     * callbacks dismiss it if it is still showing, and each new search replaces the reference with
     * a new dialog.
     */
    Dialog globalCustomDialog = null;
    /**
     * Holds the three macro range rows in the order Carbs, Protein, Fat, rebuilt by
     * dynamicallyAddSpecificRange. Each item keeps its row's min and max boxes and eight choice
     * flags, and the click handlers leave exactly one of those flags true. updateJson turns that
     * choice into the Min and Max keys for the macro.
     */
    ArrayList<SelectSpecificRange> globalSpecificRange;
    HorizontalScrollView horTab;
    /**
     * Set in init to the same object as mMainJsonObject when a saved search is opened, so edits
     * made through either reference show in both.
     */
    JsonObject anotherDemoJson = null;
    private Unbinder unbinder;
    /**
     * Saved by onCreateView and used by setOptions, openIngredientList and populateButtons to
     * inflate buttons and chips, so it must be set before any of them runs.
     */
    private LayoutInflater mInflater;
    /**
     * Entry type values: TYPE_SELECTION_RANGE marks the four macro options in mFoodMap and the
     * rest are plain toggles. toggleButtons does not read the type; it branches on the parent
     * layout and on which static table holds the Entry.
     */
    private static final int TYPE_SELECTION_NORMAL = 0;
    private static final int TYPE_SELECTION_RANGE = 1;
    /**
     * Picker list selectors used by openIngredientList. They choose which list the picker shows
     * and which list a deleted chip's name goes back into.
     */
    private static final int TYPE_INGREDIENT_ALL = 0;
    private static final int TYPE_INGREDIENT_PROTEIN = 1;
    private static final int TYPE_INGREDIENT_CARB = 2;
    @BindView(R.id.llPrefContent)
    LinearLayout llPrefContent;
    @BindView(R.id.llPreferences)
    LinearLayout llPreferences;
    @BindView(R.id.llViewContent)
    LinearLayout llViewContent;
    @BindView(R.id.llViewFav)
    LinearLayout llViewFav;
    @BindView(R.id.llMealMeasurement)
    LinearLayout llMealMeasurement;
    @BindView(R.id.llMealTypeContent)
    LinearLayout llMealTypeContent;
    @BindView(R.id.llFoodContent)
    LinearLayout llFoodContent;
    @BindView(R.id.tvHigh)
    TextView tvHigh;
    @BindView(R.id.tvModerate)
    TextView tvModerate;
    @BindView(R.id.tvLower)
    TextView tvLower;
    @BindView(R.id.rlApplyToMultiple)
    RelativeLayout rlApplyToMultiple;
    @BindView(R.id.llRange)
    LinearLayout llRange;
    @BindView(R.id.llSelectRange)
    LinearLayout llSelectRange;
    @BindView(R.id.llBottomMainSearch)
    LinearLayout llBottomMainSearch;
    @BindView(R.id.edtSearchText)
    EditTextOswaldRegular edtSearchText;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.rv_meal_list)
    RecyclerView rvMealList;
    @BindView(R.id.llMealPrepSearchList)
    LinearLayout llMealPrepSearchList;
    @BindView(R.id.llMealPrepIngredientList)
    LinearLayout llMealPrepIngredientList;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.llDynamicSpecificRange)
    LinearLayout llDynamicSpecificRange;
    /**
     * Row layout: each row fills the width, and lpChild gives each button zero width, weight 0.5
     * and 6 pixel margins, so the two buttons of a row share it equally. init creates both before
     * any grid is drawn.
     */
    private LinearLayout.LayoutParams lp;
    private LinearLayout.LayoutParams lpChild;
    private SharedPreference mSharedPreference;
    /**
     * The search request body. updateJson or setMyPreference creates it on first need with the key
     * plus user and session IDs read from SharedPreference, or init parses it from the
     * open_search_with_value argument. After that it is patched in place on every change.
     */
    private JsonObject mMainJsonObject;
    private ProgressDialog mProgressDialog;
    /**
     * Main looper handler, created on first use. It posts dialog show and dismiss calls so they
     * run on the UI thread even when triggered from network callbacks.
     */
    private Handler mHandler;
    private Bundle mBundle;
    private MealPrepServiceImpl mMealPrepService;
    private MealIngredientList mMealIngredientList;
    private MealPrepIngredientAdapter mMealPrepIngredientAdapter;
    /**
     * Picker lists of group names. Each is refilled by appending and then passed through
     * getOrderedByGroup, which removes exact duplicates and sorts. Picking a name removes it from
     * its list, and deleting the chip adds it back.
     */
    private ArrayList<String> mIngredientCarb = new ArrayList<>();
    private ArrayList<String> mIngredientProtein = new ArrayList<>();
    private ArrayList<String> mIngredientAll = new ArrayList<>();
    private GetMealsWithUserFlagsModel mMealWithUserFlagModel;
    /**
     * Cleared at the start of each search and replaced by the server's list, sorted by meal name,
     * when a search returns meals.
     */
    private List<GetMealsWithUserFlagsModel.Meal> mMeals = new ArrayList<>();
    private Button btClearAll;
    boolean firstTime = false;
    /**
     * Validity of each custom range, set on every updateJson pass. A row becomes false only when
     * its Custom minimum exceeds its maximum, and any preset or a valid custom pair sets it back
     * to true. startSearch sends nothing unless all three are true.
     */
    boolean globalIsValidatedCarb = true;
    boolean globalIsValidatedProtein = true;
    boolean globalIsValidatedFat = true;
    /**
     * True when the fragment was opened with a saved search. Choosing My Preferences then applies
     * the user's flags to the preference grid only and redraws the view grid, instead of redrawing
     * every grid through populateButtons.
     */
    boolean comingFromFragment = false;
    GetMealsWithUserFlagsModel.Meal globalMealItem;
    public GetMealsWithUserFlagsModel.Meal getGlobalMealItem() {
        return globalMealItem;
    }

    public void setGlobalMealItem(GetMealsWithUserFlagsModel.Meal globalMealItem) {
        this.globalMealItem = globalMealItem;
    }

    /**
     * The user's dietary flags, parsed from the Util cache in init or stored by getUserFlags. When
     * non-null, the reset action returns the view grid to My Preferences, and startSearch caches
     * the flags and passes them on as JSON. When null, My Preferences just shows the plain
     * preference grid.
     */
    UserFlagResponse globalUserFlagResponse;
    @BindView(R.id.imgReset)
    ImageView imgReset;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.imgRightBack)
    ImageView imgRightBack;
    @BindView(R.id.imgCircleBack)
    ImageView imgCircleBack;
    /**
     * Dietary preference buttons. Positions matter: setMyPreference and populateButtons precheck
     * buttons by fixed index, from 0 for DairyFree to 11 for NoLegumes, so reordering changes
     * which button a flag checks. Being static, the openDefault flags set here outlive this
     * fragment instance.
     */
    private static Entry[] mPrefMap = {
            new Entry("DairyFree", "Dairy Free", TYPE_SELECTION_NORMAL, false),
            new Entry("GlutenFree", "GLUTEN Free", TYPE_SELECTION_NORMAL, false),
            new Entry("NoRedMeat", "No Red Meat", TYPE_SELECTION_NORMAL, false),
            new Entry("LactoOvo", "Lacto-Ovo", TYPE_SELECTION_NORMAL, false),
            new Entry("Pescatarin", "Pescatarian", TYPE_SELECTION_NORMAL, false),
            new Entry("Vegan", "Vegetarian Vegan", TYPE_SELECTION_NORMAL, false),
            new Entry("NoSeaFood", "No SeaFood", TYPE_SELECTION_NORMAL, false),
            new Entry("FodmapFriendly", "Fodmap Friendly", TYPE_SELECTION_NORMAL, false),
            new Entry("PaleoFriendly", "Paleo Friendly", TYPE_SELECTION_NORMAL, false),
            new Entry("NoEggs", "No Eggs", TYPE_SELECTION_NORMAL, false),
            new Entry("NoNuts", "No Nuts", TYPE_SELECTION_NORMAL, false),
            new Entry("NoLegumes", "No Legumes", TYPE_SELECTION_NORMAL, false)
    };

    /**
     * Meal type buttons; ViewAll starts checked. The RECIPEMYADD argument rewrites these six flags
     * so that only MyRecipes starts checked, and because the array is static that setting stays
     * for later instances.
     */
    private static Entry[] mMealTypeMap = {
            new Entry("ViewAll", "ALL", TYPE_SELECTION_NORMAL, true),
            new Entry("Breakfast", "BREAKFAST", TYPE_SELECTION_NORMAL, false),
            new Entry("Lunch", "LUNCH", TYPE_SELECTION_NORMAL, false),
            new Entry("Dinner", "DINNER", TYPE_SELECTION_NORMAL, false),
            new Entry("Snack", "SNACK", TYPE_SELECTION_NORMAL, false),
            new Entry("MyRecipes", "MY RECIPE", TYPE_SELECTION_NORMAL, false),
    };
    /**
     * Measurement buttons. updateJson turns the checked marker key into MeasurementType: 1 for
     * standard, 2 for no measure, and the key is removed for ALL. populateButtons maps
     * MeasurementType back to these flags.
     */
    private static Entry[] mMealMeasurementTypeMap = {
            new Entry("MEASUREMENT_ALL", "ALL", TYPE_SELECTION_NORMAL, true),
            new Entry("MEASUREMENT_STANDARD", "STANDARD", TYPE_SELECTION_NORMAL, false),
            new Entry("MEASUREMENT_NO_MEASURE", "NO MEASURE", TYPE_SELECTION_NORMAL, false),
    };

    /**
     * View buttons, addressed by position elsewhere: the first child of the first row is All and
     * the second is My Preferences, so both must stay in that first row. All shows the full
     * preference grid with nothing prechecked; My Preferences applies the user's flags.
     */
    private static Entry[] mViewMap = {
            new Entry("All", "ALL", TYPE_SELECTION_NORMAL, false),
            new Entry("MyPreferences", "MY PREFERENCES", TYPE_SELECTION_NORMAL, true),
    };

    /**
     * Macro range buttons. updateJson writes only the AnyMeal key from this grid. The three range
     * keys feed handleRangeValues and onRangeClick, which read which macro is checked.
     */
    private static Entry[] mFoodMap = {
            new Entry("AnyMeal", "Any", TYPE_SELECTION_RANGE, false),
            new Entry("CarbsRange", "Carbs Range", TYPE_SELECTION_RANGE, false),
            new Entry("ProteinRange", "Protein Range", TYPE_SELECTION_RANGE, false),
            new Entry("FatRange", "Fat Range", TYPE_SELECTION_RANGE, false),
    };

    /**
     * A single toggle; while it is checked, updateJson adds IsFavourite as true.
     */
    private static Entry[] mFavMap = {
            new Entry("IsFavourite", "Favourite", TYPE_SELECTION_NORMAL, false)
    };

    /**
     * Kept between onCreateView calls so the same view hierarchy is returned when the fragment's
     * view is recreated.
     */
    View view;
    /**
     * init must tolerate repeated calls. On reuse it runs in the else branch here and again from
     * onViewCreated, while on first inflation only onViewCreated calls it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. On reuse, only the toolbar and init
        // run again, after ButterKnife is re-bound.
        mInflater = inflater;
        if (view == null) {
            view = inflater.inflate(R.layout.dialog_meal_prep_search, container, false);
            funToolBar();

            btClearAll = view.findViewById(R.id.btClearAll);
            horTab = view.findViewById(R.id.horTab);
            llHorTab = view.findViewById(R.id.llHorTab);

            unbinder = ButterKnife.bind(this, view);
            // The clear-all button forwards to imgReset, so both share the reset confirmation
            // dialog and the handler set in init.
            btClearAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgReset.performClick();
                }
            });

            // The layout's own toolbar is hidden; funToolBar configures the activity's toolbar
            // instead.
            toolbar.setVisibility(View.GONE);

        } else {
            funToolBar();
            unbinder = ButterKnife.bind(this, view);
            init();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Runs on every view creation. It reads arguments, parses the cached catalogue and flags from
     * Util strings, then either starts the network chain when both are missing or draws the grids
     * at once. Order matters: lp and lpChild must exist before populateButtons, and
     * dynamicallyAddSpecificRange runs last so its preset matching reads mMainJsonObject as
     * restored.
     */
    private void init() {
        // With no arguments, mBundle keeps whatever an earlier init stored.
        if (getArguments() != null) {
            mBundle = getArguments();
        }

        mSharedPreference = new SharedPreference(getActivity());
        // A new progress dialog is made on each init, replacing any earlier one.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.please_wait));

        // Only the CUSTOMPLAN caller gets the bottom bar made visible; other callers leave it as
        // the layout sets it.
        if (mBundle != null && mBundle.containsKey("FROMPAGE")) {
            if (mBundle.getString("FROMPAGE").equals("CUSTOMPLAN")) {
                llBottom.setVisibility(View.VISIBLE);
            }
        }
        // Restores a previous search. The JSON string becomes mMainJsonObject, so populateButtons
        // and the range rows recheck its options instead of the defaults.
        if(mBundle!=null && mBundle.containsKey("open_search_with_value")){
            Gson gson = new Gson();
            mMainJsonObject = gson.fromJson(mBundle.getString("open_search_with_value"), JsonObject.class);
            comingFromFragment=true;
            anotherDemoJson = mMainJsonObject;
        }
        // Opening from the add-recipe path makes MyRecipes the only default meal type. The change
        // is written into the static table before populateButtons reads it.
        if(mBundle != null && mBundle.containsKey("RECIPEMYADD")){
            mMealTypeMap[0].setOpenDefault(false);
            mMealTypeMap[1].setOpenDefault(false);
            mMealTypeMap[2].setOpenDefault(false);
            mMealTypeMap[3].setOpenDefault(false);
            mMealTypeMap[4].setOpenDefault(false);
            mMealTypeMap[5].setOpenDefault(true);
        }

        // Util holds JSON strings written by onPause and startSearch. An empty string, which
        // startSearch writes when there are no flags, is skipped. The text null, which Gson writes
        // for a null object, parses back to null.
        if(Util.globalUserFlagResponse != null && !Util.globalUserFlagResponse.equals("")){
            Gson gson = new Gson();
            globalUserFlagResponse = gson.fromJson(Util.globalUserFlagResponse, UserFlagResponse.class);
        }

        if(Util.mMealIngredientList != null && !Util.mMealIngredientList.equals("")){
            Gson gson = new Gson();
            mMealIngredientList = gson.fromJson(Util.mMealIngredientList, MealIngredientList.class);
        }

        llPrefContent.setOrientation(LinearLayout.VERTICAL);
        llPrefContent.removeAllViews();
        llPrefContent.setOrientation(LinearLayout.VERTICAL);
        llPrefContent.removeAllViews();
        // lp and lpChild are shared by every setOptions call, including those triggered later by
        // taps and by the reset action.
        lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        lpChild = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
        lpChild.setMargins(6, 6, 6, 6);

        // The network is used only when both objects are missing; getIngredientList then chains
        // into getUserFlags, which ends in setMyPreference or populateButtons. Otherwise the grids
        // are drawn now and the cached catalogue fills the picker lists.
        if (globalUserFlagResponse == null && mMealIngredientList == null){
            getIngredientList();
        } else {
            populateButtons();
            loaddataFromUtil();
        }

        // Typing filters the picker adapter. Before any picker has been opened the adapter is null
        // and typing has no effect.
        etSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mMealPrepIngredientAdapter != null) {
                    mMealPrepIngredientAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rvIngredientList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvIngredientList.setItemAnimator(new DefaultItemAnimator());

        // Reset after confirmation. It clears the search text, rebuilds the range rows so all
        // three return to Any, and removes every ingredient chip. It then redraws the meal type
        // grid from its current defaults and rewrites the JSON from that state. When flags are
        // loaded it finally selects My Preferences and unchecks Favourite.
        imgReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                alertDialogCustom.ShowDialog("Warning !","This action will reset all your filters. Do you want to continue ?",true);
                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                    @Override
                    public void onDone(String title) {
                        edtSearchText.setText("");
                        // Hiding mMainJsonObject during the rebuild stops the preset matching from
                        // reselecting the old ranges. Putting the saved object back keeps its key,
                        // user and session fields for updateJson.
                        JsonObject savedJson = mMainJsonObject;
                        mMainJsonObject = null;
                        dynamicallyAddSpecificRange();
                        mMainJsonObject = savedJson;
                        llFoodILikeContent.removeAllViews();
                        llFoodINotLikeContent.removeAllViews();
                        llCarbSourcesContent.removeAllViews();
                        llProteinSourcesContent.removeAllViews();
                        llMealTypeContent.removeAllViews();
                        // Redrawing taps whichever meal type entry holds openDefault, so the meal
                        // type returns to that default rather than to the user's last choice.
                        setOptions(mMealTypeMap,llMealTypeContent,lp,lpChild);
                        updateJson();
                        if (globalUserFlagResponse!=null){
                            // toggleButtons ignores a tap on My Preferences when it is already
                            // checked, so this changes the view only when All was selected.
                            toggleButtons(llViewContent, (ViewGroup) ((ViewGroup) llViewContent.getChildAt(0)).getChildAt(1),true);
                            // The non-click mode always unchecks, so Favourite ends up off
                            // whatever its state was, and the updateJson that follows removes
                            // IsFavourite.
                            toggleButtons(llViewFav, (ViewGroup) ((ViewGroup) llViewFav.getChildAt(0)).getChildAt(0),false);
                        }
                    }

                    @Override
                    public void onCancel(String title) {

                    }
                });

            }
        });

        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSearch();
            }
        });

        // Built last so that a restored search's Min and Max values pick the matching preset in
        // each row.
        dynamicallyAddSpecificRange();

    }

    /**
     * Fills the picker lists from the cached catalogue, and every non-empty Group1 and Group2 name
     * goes to the all list. An ingredient whose protein per 100 is at least its carbs and its fat
     * goes to the protein list. Otherwise, if its carbs are at least its protein and fat, it goes
     * to the carb list, and a fat-led ingredient goes to neither. Example: protein 20, carbs 20,
     * fat 5 goes to protein only, because that test runs first.
     */
    private void loaddataFromUtil(){
        if (mMealIngredientList != null && mMealIngredientList.getIngredients() != null
                && !mMealIngredientList.getIngredients().isEmpty()) {

            if (mMealIngredientList.getIngredients() != null && mMealIngredientList.getIngredients().size() > 0) {
                for (int i = 0; i < mMealIngredientList.getIngredients().size(); i++) {
                    if (mMealIngredientList.getIngredients().get(i).getGroup1() != null
                            && !mMealIngredientList.getIngredients().get(i).getGroup1().equals("")) {
                        mIngredientAll.add(mMealIngredientList.getIngredients().get(i).getGroup1());
                    }
                    if (mMealIngredientList.getIngredients().get(i).getGroup2() != null
                            && !mMealIngredientList.getIngredients().get(i).getGroup2().equals("")) {
                        mIngredientAll.add(mMealIngredientList.getIngredients().get(i).getGroup2());
                    }
                }
            }

            // Removes duplicates and sorts the all list before the classification loop fills the
            // other two lists.
            mIngredientAll = getOrderedByGroup(mIngredientAll);


            for (Ingredient item : mMealIngredientList.getIngredients()) {
                if (item.getProteinPer100() >= item.getCarbsPer100()
                        && item.getProteinPer100() >= item.getFatPer100()) {

                    if (item.getGroup1() != null && !item.getGroup1().equals("")) {
                        mIngredientProtein.add(item.getGroup1());
                    }
                    if (item.getGroup2() != null && !item.getGroup2().equals("")) {
                        mIngredientProtein.add(item.getGroup2());
                    }

                } else if (item.getCarbsPer100() >= item.getProteinPer100()
                        && item.getCarbsPer100() >= item.getFatPer100()) {

                    if (item.getGroup1() != null && !item.getGroup1().equals("")) {
                        mIngredientCarb.add(item.getGroup1());
                    }
                    if (item.getGroup2() != null && !item.getGroup2().equals("")) {
                        mIngredientCarb.add(item.getGroup2());
                    }
                }
            }

            mIngredientProtein = getOrderedByGroup(mIngredientProtein);
            mIngredientCarb = getOrderedByGroup(mIngredientCarb);
        }
    }

    /**
     * Rebuilds the three range rows from scratch, each offering eight choices: Any, six presets
     * and Custom. Every choice handler updates the check images, shows the min and max boxes only
     * for Custom, clears the row's flags and sets its own, but writes no JSON; updateJson reads
     * the flags later. After wiring, each row starts on Any and, when mMainJsonObject exists, is
     * switched to whatever its stored Min and Max values match.
     */
    private void dynamicallyAddSpecificRange(){
        globalSpecificRange = new ArrayList<>();

        SelectSpecificRange selectSpecificRangeCarbs = new SelectSpecificRange();
        selectSpecificRangeCarbs.setSpecificRangeName("Select Specific Carbs Range");
        selectSpecificRangeCarbs.setType("Carbs");

        SelectSpecificRange selectSpecificRangeProtein = new SelectSpecificRange();
        selectSpecificRangeProtein.setSpecificRangeName("Select Specific Protein Range");
        selectSpecificRangeProtein.setType("Protein");

        SelectSpecificRange selectSpecificRangeFat = new SelectSpecificRange();
        selectSpecificRangeFat.setSpecificRangeName("Select Specific Fat Range");
        selectSpecificRangeFat.setType("Fat");

        globalSpecificRange.add(selectSpecificRangeCarbs);
        globalSpecificRange.add(selectSpecificRangeProtein);
        globalSpecificRange.add(selectSpecificRangeFat);

        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        llDynamicSpecificRange.removeAllViews();

        for(int i=0;i<globalSpecificRange.size();i++){
            // Inflated without a parent, so the row's root layout parameters are not applied, and
            // addView later gives it the container's default parameters.
            View dynamicView = inflater.inflate(R.layout.dynamic_select_specific_range, null);

            LinearLayout llTop = dynamicView.findViewById(R.id.llTop);
            LinearLayout llBelow = dynamicView.findViewById(R.id.llBelow);
            LinearLayout llMinMax = dynamicView.findViewById(R.id.llMinMax);

            TextView txtSpecificRangeName = dynamicView.findViewById(R.id.txtSpecificRangeName);

            TextView tvAny = dynamicView.findViewById(R.id.tvAny);
            TextView tvLessTwenty = dynamicView.findViewById(R.id.tvLessTwenty);
            TextView tvTwentyFortyFive = dynamicView.findViewById(R.id.tvTwentyFortyFive);
            TextView tvLowModerateLeassFortyFive = dynamicView.findViewById(R.id.tvLowModerateLeassFortyFive);
            TextView tvHighModerateGreatTwentyOne = dynamicView.findViewById(R.id.tvHighModerateGreatTwentyOne);
            TextView tvHighGreatFortyFive = dynamicView.findViewById(R.id.tvHighGreatFortyFive);
            TextView tvVeryHighGreatSixty = dynamicView.findViewById(R.id.tvVeryHighGreatSixty);
            TextView tvCustom = dynamicView.findViewById(R.id.tvCustom);

            ImageView imgDownRight = dynamicView.findViewById(R.id.imgDownRight);

            EditText edtMin = dynamicView.findViewById(R.id.edtMin);
            EditText edtMax = dynamicView.findViewById(R.id.edtMax);

            ImageView imgChk1Left = dynamicView.findViewById(R.id.imgChk1Left);
            ImageView imgChk2Left = dynamicView.findViewById(R.id.imgChk2Left);
            ImageView imgChk3Left = dynamicView.findViewById(R.id.imgChk3Left);
            ImageView imgChk4Left = dynamicView.findViewById(R.id.imgChk4Left);

            ImageView imgChk1Right = dynamicView.findViewById(R.id.imgChk1Right);
            ImageView imgChk2Right = dynamicView.findViewById(R.id.imgChk2Right);
            ImageView imgChk3Right = dynamicView.findViewById(R.id.imgChk3Right);
            ImageView imgChk4Right = dynamicView.findViewById(R.id.imgChk4Right);

            LinearLayout llBlockOuter1Left = dynamicView.findViewById(R.id.llBlockOuter1Left);
            LinearLayout llBlockOuter1Right = dynamicView.findViewById(R.id.llBlockOuter1Right);
            LinearLayout llBlockOuter2Left = dynamicView.findViewById(R.id.llBlockOuter2Left);
            LinearLayout llBlockOuter2Right = dynamicView.findViewById(R.id.llBlockOuter2Right);
            LinearLayout llBlockOuter3Left = dynamicView.findViewById(R.id.llBlockOuter3Left);
            LinearLayout llBlockOuter3Right = dynamicView.findViewById(R.id.llBlockOuter3Right);
            LinearLayout llBlockOuter4Left = dynamicView.findViewById(R.id.llBlockOuter4Left);
            LinearLayout llBlockOuter4Right = dynamicView.findViewById(R.id.llBlockOuter4Right);

            txtSpecificRangeName.setText(globalSpecificRange.get(i).getSpecificRangeName());

            // The row keeps references to its own boxes so updateJson can parse the Custom numbers
            // later without looking up views.
            globalSpecificRange.get(i).setEdtMin(edtMin);
            globalSpecificRange.get(i).setEdtMax(edtMax);

            // Carbs keeps the labels from the layout. Protein and Fat relabel the bands to match
            // the numbers updateJson sends for them; for example, Protein moderate is sent as 21
            // to 40 while Carbs moderate is 21 to 45.
            if (globalSpecificRange.get(i).getType().equals("Protein")) {
                tvLowModerateLeassFortyFive.setText("LOW & MODERATE < 40%");
                tvTwentyFortyFive.setText("MODERATE 21% TO 40%");
                tvHighGreatFortyFive.setText("HIGH > 40%");
            } else if (globalSpecificRange.get(i).getType().equals("Fat")) {
                tvLowModerateLeassFortyFive.setText("LOW & MODERATE < 40%");
                tvHighGreatFortyFive.setText("HIGH > 40%");
                tvHighModerateGreatTwentyOne.setText("HIGH & MODERATE > 20%");
                tvTwentyFortyFive.setText("MODERATE 20% TO 40%");
            }

            // A copy of the loop index that the click listeners can capture, since anonymous
            // classes need an effectively final variable.
            int finalI = i;
            // The header expands or collapses the row's choices and swaps the arrow, tracking the
            // state in the row's open flag.
            llTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(globalSpecificRange.get(finalI).isOpen()){
                        globalSpecificRange.get(finalI).setOpen(false);
                        llBelow.setVisibility(View.GONE);
                        imgDownRight.setBackgroundResource(R.drawable.ic_arrow_right_pink);
                    }else{
                        globalSpecificRange.get(finalI).setOpen(true);
                        llBelow.setVisibility(View.VISIBLE);
                        imgDownRight.setBackgroundResource(R.drawable.ic_arrow_down);
                    }
                }
            });

            // Any is sent as 0 and 0 for all three macros. All eight handlers follow this pattern:
            // check their own image, uncheck the other seven, hide or show the min and max boxes,
            // clear every flag and set their own.
            tvAny.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setPinkBackGround(tvAny,imgChk1Left);

                    setWhiteBackGround(tvLessTwenty,imgChk1Right);
                    setWhiteBackGround(tvTwentyFortyFive,imgChk2Left);
                    setWhiteBackGround(tvLowModerateLeassFortyFive,imgChk2Right);
                    setWhiteBackGround(tvHighModerateGreatTwentyOne,imgChk3Left);
                    setWhiteBackGround(tvHighGreatFortyFive,imgChk3Right);
                    setWhiteBackGround(tvVeryHighGreatSixty,imgChk4Left);
                    setWhiteBackGround(tvCustom,imgChk4Right);

                    llMinMax.setVisibility(View.GONE);

                    setAllValueFalse(globalSpecificRange.get(finalI));

                    globalSpecificRange.get(finalI).setAny(true);
                }
            });

            // Each check image forwards its tap to its label, so image and label share one
            // handler.
            imgChk1Left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvAny.performClick();
                }
            });

            // Low is sent as 1 to 19 for every macro.
            tvLessTwenty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setWhiteBackGround(tvAny,imgChk1Left);

                    setPinkBackGround(tvLessTwenty,imgChk1Right);
                    setWhiteBackGround(tvTwentyFortyFive,imgChk2Left);
                    setWhiteBackGround(tvLowModerateLeassFortyFive,imgChk2Right);
                    setWhiteBackGround(tvHighModerateGreatTwentyOne,imgChk3Left);
                    setWhiteBackGround(tvHighGreatFortyFive,imgChk3Right);
                    setWhiteBackGround(tvVeryHighGreatSixty,imgChk4Left);
                    setWhiteBackGround(tvCustom,imgChk4Right);

                    llMinMax.setVisibility(View.GONE);

                    setAllValueFalse(globalSpecificRange.get(finalI));

                    globalSpecificRange.get(finalI).setLowLessTwenty(true);
                }
            });

            imgChk1Right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvLessTwenty.performClick();
                }
            });

            // Moderate is sent as Carbs 21 to 45, Protein 21 to 40 and Fat 20 to 40.
            tvTwentyFortyFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setWhiteBackGround(tvAny,imgChk1Left);

                    setWhiteBackGround(tvLessTwenty,imgChk1Right);
                    setPinkBackGround(tvTwentyFortyFive,imgChk2Left);
                    setWhiteBackGround(tvLowModerateLeassFortyFive,imgChk2Right);
                    setWhiteBackGround(tvHighModerateGreatTwentyOne,imgChk3Left);
                    setWhiteBackGround(tvHighGreatFortyFive,imgChk3Right);
                    setWhiteBackGround(tvVeryHighGreatSixty,imgChk4Left);
                    setWhiteBackGround(tvCustom,imgChk4Right);

                    llMinMax.setVisibility(View.GONE);

                    setAllValueFalse(globalSpecificRange.get(finalI));

                    globalSpecificRange.get(finalI).setModerateTwentyOneFortyFive(true);

                }
            });

            imgChk2Left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvTwentyFortyFive.performClick();
                }
            });

            // Low and moderate is sent as Carbs 1 to 44, and as 1 to 39 for Protein and Fat.
            tvLowModerateLeassFortyFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setWhiteBackGround(tvAny,imgChk1Left);

                    setWhiteBackGround(tvLessTwenty,imgChk1Right);
                    setWhiteBackGround(tvTwentyFortyFive,imgChk2Left);
                    setPinkBackGround(tvLowModerateLeassFortyFive,imgChk2Right);
                    setWhiteBackGround(tvHighModerateGreatTwentyOne,imgChk3Left);
                    setWhiteBackGround(tvHighGreatFortyFive,imgChk3Right);
                    setWhiteBackGround(tvVeryHighGreatSixty,imgChk4Left);
                    setWhiteBackGround(tvCustom,imgChk4Right);

                    llMinMax.setVisibility(View.GONE);

                    setAllValueFalse(globalSpecificRange.get(finalI));

                    globalSpecificRange.get(finalI).setLowModerateLessFortyFive(true);

                }
            });

            imgChk2Right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvLowModerateLeassFortyFive.performClick();
                }
            });

            // High and moderate is sent as Carbs 22 to 60, and as 21 to 60 for Protein and Fat.
            tvHighModerateGreatTwentyOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setWhiteBackGround(tvAny,imgChk1Left);

                    setWhiteBackGround(tvLessTwenty,imgChk1Right);
                    setWhiteBackGround(tvTwentyFortyFive,imgChk2Left);
                    setWhiteBackGround(tvLowModerateLeassFortyFive,imgChk2Right);
                    setPinkBackGround(tvHighModerateGreatTwentyOne,imgChk3Left);
                    setWhiteBackGround(tvHighGreatFortyFive,imgChk3Right);
                    setWhiteBackGround(tvVeryHighGreatSixty,imgChk4Left);
                    setWhiteBackGround(tvCustom,imgChk4Right);

                    llMinMax.setVisibility(View.GONE);

                    setAllValueFalse(globalSpecificRange.get(finalI));

                    globalSpecificRange.get(finalI).setHighModerateGreatTwntyOne(true);

                }
            });

            imgChk3Left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvHighModerateGreatTwentyOne.performClick();
                }
            });

            // High is sent as Carbs 46 to 60, Protein 40 to 60 and Fat 41 to 60.
            tvHighGreatFortyFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setWhiteBackGround(tvAny,imgChk1Left);

                    setWhiteBackGround(tvLessTwenty,imgChk1Right);
                    setWhiteBackGround(tvTwentyFortyFive,imgChk2Left);
                    setWhiteBackGround(tvLowModerateLeassFortyFive,imgChk2Right);
                    setWhiteBackGround(tvHighModerateGreatTwentyOne,imgChk3Left);
                    setPinkBackGround(tvHighGreatFortyFive,imgChk3Right);
                    setWhiteBackGround(tvVeryHighGreatSixty,imgChk4Left);
                    setWhiteBackGround(tvCustom,imgChk4Right);

                    llMinMax.setVisibility(View.GONE);

                    setAllValueFalse(globalSpecificRange.get(finalI));

                    globalSpecificRange.get(finalI).setHighGreatFortyFive(true);

                }
            });

            imgChk3Right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvHighGreatFortyFive.performClick();
                }
            });

            // Very high is sent as 61 to 100 for every macro.
            tvVeryHighGreatSixty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setWhiteBackGround(tvAny,imgChk1Left);

                    setWhiteBackGround(tvLessTwenty,imgChk1Right);
                    setWhiteBackGround(tvTwentyFortyFive,imgChk2Left);
                    setWhiteBackGround(tvLowModerateLeassFortyFive,imgChk2Right);
                    setWhiteBackGround(tvHighModerateGreatTwentyOne,imgChk3Left);
                    setWhiteBackGround(tvHighGreatFortyFive,imgChk3Right);
                    setPinkBackGround(tvVeryHighGreatSixty,imgChk4Left);
                    setWhiteBackGround(tvCustom,imgChk4Right);

                    llMinMax.setVisibility(View.GONE);

                    setAllValueFalse(globalSpecificRange.get(finalI));

                    globalSpecificRange.get(finalI).setVeryHighGreatSixty(true);

                }
            });

            imgChk4Left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvVeryHighGreatSixty.performClick();
                }
            });

            // Custom is the only choice that shows the min and max boxes. updateJson parses them,
            // using 0 and 100 when a box cannot be parsed.
            tvCustom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setWhiteBackGround(tvAny,imgChk1Left);

                    setWhiteBackGround(tvLessTwenty,imgChk1Right);
                    setWhiteBackGround(tvTwentyFortyFive,imgChk2Left);
                    setWhiteBackGround(tvLowModerateLeassFortyFive,imgChk2Right);
                    setWhiteBackGround(tvHighModerateGreatTwentyOne,imgChk3Left);
                    setWhiteBackGround(tvHighGreatFortyFive,imgChk3Right);
                    setWhiteBackGround(tvVeryHighGreatSixty,imgChk4Left);
                    setPinkBackGround(tvCustom,imgChk4Right);

                    llMinMax.setVisibility(View.VISIBLE);

                    setAllValueFalse(globalSpecificRange.get(finalI));

                    globalSpecificRange.get(finalI).setCustom(true);

                }
            });

            imgChk4Right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvCustom.performClick();
                }
            });

            // Every row starts on Any, which is what a fresh search sends, before any stored
            // values are applied below.
            setPinkBackGround(tvAny,imgChk1Left);

            setWhiteBackGround(tvLessTwenty,imgChk1Right);
            setWhiteBackGround(tvTwentyFortyFive,imgChk2Left);
            setWhiteBackGround(tvLowModerateLeassFortyFive,imgChk2Right);
            setWhiteBackGround(tvHighModerateGreatTwentyOne,imgChk3Left);
            setWhiteBackGround(tvHighGreatFortyFive,imgChk3Right);
            setWhiteBackGround(tvVeryHighGreatSixty,imgChk4Left);
            setWhiteBackGround(tvCustom,imgChk4Right);

            llMinMax.setVisibility(View.GONE);

            setAllValueFalse(globalSpecificRange.get(finalI));

            globalSpecificRange.get(i).setAny(true);

            // Restores the Carbs row from the stored pair by exact match; for example, MinCarb 21
            // and MaxCarb 45 clicks Moderate. A pair matching no preset, such as 10 and 30, clicks
            // Custom and writes 10 and 30 into the boxes. If the keys are absent, the row also
            // lands on Custom, with empty boxes.
            if(mMainJsonObject !=null){
                if(globalSpecificRange.get(i).getType().equals("Carbs")){
                    if(mMainJsonObject.has("MinCarb") && mMainJsonObject.get("MinCarb").getAsInt()==0 &&
                            mMainJsonObject.has("MaxCarb") && mMainJsonObject.get("MaxCarb").getAsInt()==0){ // For Any
                        tvAny.performClick();
                    }else if(mMainJsonObject.has("MinCarb") && mMainJsonObject.get("MinCarb").getAsInt()==1 &&
                            mMainJsonObject.has("MaxCarb") && mMainJsonObject.get("MaxCarb").getAsInt()==19){ // LOW LESS THAN 20%
                        tvLessTwenty.performClick();
                    }else if(mMainJsonObject.has("MinCarb") && mMainJsonObject.get("MinCarb").getAsInt()==21 &&
                            mMainJsonObject.has("MaxCarb") && mMainJsonObject.get("MaxCarb").getAsInt()==45){ // MODERATE
                        tvTwentyFortyFive.performClick();
                    }else if(mMainJsonObject.has("MinCarb") && mMainJsonObject.get("MinCarb").getAsInt()==1 &&
                            mMainJsonObject.has("MaxCarb") && mMainJsonObject.get("MaxCarb").getAsInt()==44){ // LOW & MODERATE
                        tvLowModerateLeassFortyFive.performClick();
                    }else if(mMainJsonObject.has("MinCarb") && mMainJsonObject.get("MinCarb").getAsInt()==22 &&
                            mMainJsonObject.has("MaxCarb") && mMainJsonObject.get("MaxCarb").getAsInt()==60){ // HIGH & MODERATE
                        tvHighModerateGreatTwentyOne.performClick();
                    }else if(mMainJsonObject.has("MinCarb") && mMainJsonObject.get("MinCarb").getAsInt()==46 &&
                            mMainJsonObject.has("MaxCarb") && mMainJsonObject.get("MaxCarb").getAsInt()==60){ // HIGH
                        tvHighGreatFortyFive.performClick();
                    }else if(mMainJsonObject.has("MinCarb") && mMainJsonObject.get("MinCarb").getAsInt()==61 &&
                            mMainJsonObject.has("MaxCarb") && mMainJsonObject.get("MaxCarb").getAsInt()==100){ // VERY HIGH > 60%
                        tvVeryHighGreatSixty.performClick();
                    }else{
                        tvCustom.performClick();
                        try{
                            if(mMainJsonObject.has("MinCarb")){
                                edtMin.setText(""+mMainJsonObject.get("MinCarb").getAsInt());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        try{
                            if(mMainJsonObject.has("MaxCarb")){
                                edtMax.setText(""+mMainJsonObject.get("MaxCarb").getAsInt());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                // Protein needs both stored keys; without them the row stays on Any. The preset
                // pairs here are the Protein numbers, so 40 and 60 selects High.
                if(globalSpecificRange.get(i).getType().equals("Protein")){
                    if(mMainJsonObject.has("MinProtein") && mMainJsonObject.has("MaxProtein")){
                        if(mMainJsonObject.get("MinProtein").getAsInt()==0 && mMainJsonObject.get("MaxProtein").getAsInt()==0){ // For Any
                            tvAny.performClick();
                        }else if(mMainJsonObject.get("MinProtein").getAsInt()==1 && mMainJsonObject.get("MaxProtein").getAsInt()==19){ // LOW LESS THAN 20%
                            tvLessTwenty.performClick();
                        }else if(mMainJsonObject.get("MinProtein").getAsInt()==21 && mMainJsonObject.get("MaxProtein").getAsInt()==40){ // MODERATE 21% TO 40%
                            tvTwentyFortyFive.performClick();
                        }else if(mMainJsonObject.get("MinProtein").getAsInt()==1 && mMainJsonObject.get("MaxProtein").getAsInt()==39){ // LOW & MODERATE < 40%
                            tvLowModerateLeassFortyFive.performClick();
                        }else if(mMainJsonObject.get("MinProtein").getAsInt()==21 && mMainJsonObject.get("MaxProtein").getAsInt()==60){ // HIGH & MODERATE > 20%
                            tvHighModerateGreatTwentyOne.performClick();
                        }else if(mMainJsonObject.get("MinProtein").getAsInt()==40 && mMainJsonObject.get("MaxProtein").getAsInt()==60){ // HIGH > 40%
                            tvHighGreatFortyFive.performClick();
                        }else if(mMainJsonObject.get("MinProtein").getAsInt()==61 && mMainJsonObject.get("MaxProtein").getAsInt()==100){ // VERY HIGH > 60%
                            tvVeryHighGreatSixty.performClick();
                        }else{
                            tvCustom.performClick();
                            try{
                                edtMin.setText(""+mMainJsonObject.get("MinProtein").getAsInt());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            try{
                                edtMax.setText(""+mMainJsonObject.get("MaxProtein").getAsInt());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }

                // The Fat presets use their own numbers, so MinFat 41 and MaxFat 60 selects High,
                // and 20 and 40 selects Moderate.
                if(globalSpecificRange.get(i).getType().equals("Fat")){
                    if(mMainJsonObject.has("MinProtein") && mMainJsonObject.has("MaxProtein")){
                        if(mMainJsonObject.get("MinFat").getAsInt()==0 && mMainJsonObject.get("MaxFat").getAsInt()==0){ // For Any
                            tvAny.performClick();
                        }else if(mMainJsonObject.get("MinFat").getAsInt()==1 && mMainJsonObject.get("MaxFat").getAsInt()==19){ // LOW LESS THAN 20%
                            tvLessTwenty.performClick();
                        }else if(mMainJsonObject.get("MinFat").getAsInt()==20 && mMainJsonObject.get("MaxFat").getAsInt()==40){ // MODERATE 20 % TO 40%
                            tvTwentyFortyFive.performClick();
                        }else if(mMainJsonObject.get("MinFat").getAsInt()==1 && mMainJsonObject.get("MaxFat").getAsInt()==39){ // LOW & MODERATE < 40%
                            tvLowModerateLeassFortyFive.performClick();
                        }else if(mMainJsonObject.get("MinFat").getAsInt()==21 && mMainJsonObject.get("MaxFat").getAsInt()==60){ // HIGH & MODERATE > 20%
                            tvHighModerateGreatTwentyOne.performClick();
                        }else if(mMainJsonObject.get("MinFat").getAsInt()==41 && mMainJsonObject.get("MaxFat").getAsInt()==60){ // HIGH > 40%
                            tvHighGreatFortyFive.performClick();
                        }else if(mMainJsonObject.get("MinFat").getAsInt()==61 && mMainJsonObject.get("MaxFat").getAsInt()==100){ // VERY HIGH > 60%
                            tvVeryHighGreatSixty.performClick();
                        }else{
                            tvCustom.performClick();
                            try{
                                edtMin.setText(""+mMainJsonObject.get("MinFat").getAsInt());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            try{
                                edtMax.setText(""+mMainJsonObject.get("MaxFat").getAsInt());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            // The row joins the container only after the clicks above, so those restoring clicks
            // changed only the images and flags of a detached view.
            llDynamicSpecificRange.addView(dynamicView);
        }
    }


    /**
     * Leaves the row with no choice set, so the handler that calls it can set exactly one.
     * updateJson tests the flags in a fixed order starting with Any, so if two were true the
     * earlier one would win.
     */
    private void setAllValueFalse(SelectSpecificRange selectSpecificRange){
        selectSpecificRange.setAny(false);
        selectSpecificRange.setLowLessTwenty(false);
        selectSpecificRange.setModerateTwentyOneFortyFive(false);
        selectSpecificRange.setLowModerateLessFortyFive(false);
        selectSpecificRange.setHighModerateGreatTwntyOne(false);
        selectSpecificRange.setHighGreatFortyFive(false);
        selectSpecificRange.setVeryHighGreatSixty(false);
        selectSpecificRange.setCustom(false);
    }

    /**
     * Marks a choice as selected by showing the checked image.
     */
    private void setPinkBackGround(TextView textView, ImageView imageView){
        imageView.setImageResource(R.drawable.checked_welcome);
    }

    private void setWhiteBackGround(TextView textView, ImageView imageView){
        imageView.setImageResource(R.drawable.unchecked_welcome);
    }

    /**
     * Lays the entries out two per horizontal row: five entries give rows holding 0 and 1, then 2
     * and 3, then 4 alone. Each button carries its Entry and a false status as tags, and tapping
     * it calls toggleButtons for this grid. An entry whose openDefault is set is clicked while its
     * row is built, so defaults go through the same toggle logic as a user tap.
     */
    private void setOptions(Entry[] mMap, LinearLayout parentView,
                            LinearLayout.LayoutParams lp,
                            LinearLayout.LayoutParams lpChild) {
        try {
            parentView.removeAllViews();
            for (int i = 0; i < mMap.length; i += 2) {
                if (parentView.getChildCount() <= 0 || parentView.findViewById(i) == null) {
                    Entry currentEntry = mMap[i];
                    Entry nextEntry = null;

                    if (i + 1 <= mMap.length - 1) {
                        nextEntry = mMap[i + 1];
                    }

                    LinearLayout ll = new LinearLayout(getActivity());
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setWeightSum(1);
                    // The row is tagged with the index of its first entry.
                    ll.setTag(i);

                    View currentView = mInflater.inflate(R.layout.item_meal_prep_search_pref, ll, false);
                    currentView.setTag(R.id.meal_prep_button_entry, currentEntry);
                    currentView.setTag(R.id.meal_prep_button_status, false);
                    TextView tvNameCurrent = currentView.findViewById(R.id.tv_name);
                    tvNameCurrent.setText(currentEntry.value);
                    currentView.setOnClickListener(v -> toggleButtons(parentView, (ViewGroup) v, true));

                    ll.addView(currentView, lpChild);

                    // This click runs before the row is added to parentView, so toggle logic that
                    // looks into parentView sees only the rows added earlier.
                    if (currentEntry.isOpenDefault()) {
                        currentView.performClick();
                    }

                    if (nextEntry != null) {
                        View nextView = mInflater.inflate(R.layout.item_meal_prep_search_pref, ll, false);
                        nextView.setTag(R.id.meal_prep_button_entry, nextEntry);
                        nextView.setTag(R.id.meal_prep_button_status, false);
                        TextView tvNameNext = nextView.findViewById(R.id.tv_name);
                        tvNameNext.setText(nextEntry.value);
                        nextView.setOnClickListener(v -> toggleButtons(parentView, (ViewGroup) v, true));

                        ll.addView(nextView, lpChild);

                        if (nextEntry.isOpenDefault()) {
                            nextView.performClick();
                        }
                    }

                    ll.setLayoutParams(lp);
                    parentView.addView(ll);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the ingredient catalogue with the key and session ID. After any response, and after a
     * failure, it continues with getUserFlags, so the grids get drawn even when the catalogue is
     * unavailable. With no connection it only shows the network message and neither request is
     * made.
     */
    private void getIngredientList() {
        if (mMealPrepService == null) {
            mMealPrepService = new MealPrepServiceImpl(getActivity());
        }
        if (Util.checkConnection(getActivity())) {
            showProgressDialog();
            JsonObject object = new JsonObject();
            object.addProperty("Key", Util.KEY_ABBBC);
            // Needs a stored numeric session ID, since parseInt throws on the empty default before
            // any request is made.
            object.addProperty("UserSessionID", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserSessionId", "")));
            Call<MealIngredientList> mMealPrepHelperCall = mMealPrepService.getFoodPrepIngredients(object);
            mMealPrepHelperCall.enqueue(new Callback<MealIngredientList>() {
                @Override
                public void onResponse(Call<MealIngredientList> call, Response<MealIngredientList> response) {
                    // Hidden first so the dialog closes on every reply path; getUserFlags below
                    // shows it again.
                    hideProgressDialog();

                    if (response == null || response.body() == null) {
                        Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                    } else {
                        mMealIngredientList = response.body();
                        // Success needs both the success flag and an empty error message. A server
                        // message, when present, is shown as it stands.
                        if (mMealIngredientList.getSuccess() && TextUtils.isEmpty(mMealIngredientList.getErrorMessage())) {

                            if (mMealIngredientList != null
                                    && !mMealIngredientList.getIngredients().isEmpty()) {

                                // Same classification as loaddataFromUtil: all names go to the all
                                // list, then protein-led ingredients to the protein list and
                                // carb-led ones to the carb list, while fat-led ones go to
                                // neither.
                                if (response.body().getIngredients() != null && response.body().getIngredients().size() > 0) {
                                    for (int i = 0; i < response.body().getIngredients().size(); i++) {
                                        if (response.body().getIngredients().get(i).getGroup1() != null
                                                && !response.body().getIngredients().get(i).getGroup1().equals("")) {
                                            mIngredientAll.add(response.body().getIngredients().get(i).getGroup1());
                                        }
                                        if (response.body().getIngredients().get(i).getGroup2() != null
                                                && !response.body().getIngredients().get(i).getGroup2().equals("")) {
                                            mIngredientAll.add(response.body().getIngredients().get(i).getGroup2());
                                        }
                                    }
                                }

                                mIngredientAll = getOrderedByGroup(mIngredientAll);

                                for (Ingredient item : mMealIngredientList.getIngredients()) {
                                    if (item.getProteinPer100() >= item.getCarbsPer100()
                                            && item.getProteinPer100() >= item.getFatPer100()) {

                                        if (item.getGroup1() != null && !item.getGroup1().equals("")) {
                                            mIngredientProtein.add(item.getGroup1());
                                        }
                                        if (item.getGroup2() != null && !item.getGroup2().equals("")) {
                                            mIngredientProtein.add(item.getGroup2());
                                        }

                                    } else if (item.getCarbsPer100() >= item.getProteinPer100()
                                            && item.getCarbsPer100() >= item.getFatPer100()) {

                                        if (item.getGroup1() != null && !item.getGroup1().equals("")) {
                                            mIngredientCarb.add(item.getGroup1());
                                        }
                                        if (item.getGroup2() != null && !item.getGroup2().equals("")) {
                                            mIngredientCarb.add(item.getGroup2());
                                        }
                                    }
                                }

                                mIngredientProtein = getOrderedByGroup(mIngredientProtein);
                                mIngredientCarb = getOrderedByGroup(mIngredientCarb);
                            }

                        } else if (!TextUtils.isEmpty(mMealIngredientList.getErrorMessage())) {
                            Util.showDialog(getActivity(), "Ooops", mMealIngredientList.getErrorMessage(), false);
                        } else {
                            Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                        }
                    }

                    // Runs after every response, good or bad, so the flag request and the grid
                    // drawing still happen.
                    getUserFlags();
                }

                @Override
                public void onFailure(Call<MealIngredientList> call, Throwable t) {
                    t.printStackTrace();
                    getUserFlags();
                }
            });
        } else {
            Util.showDialog(getActivity(), "Ooops", Util.networkMsg, false);
        }
    }

    /**
     * Removes exact duplicates through a HashSet, then sorts the same list in place ignoring case
     * and returns it. Example: rice, Beef, rice, apple becomes apple, Beef, rice. Rice and rice
     * would both stay, because the set compares case. An empty list is returned untouched.
     */
    private ArrayList<String> getOrderedByGroup(ArrayList<String> lstFoods) {
        if (lstFoods.size() > 0) {

            Set<String> hs = new HashSet<>();
            hs.addAll(lstFoods);
            lstFoods.clear();
            lstFoods.addAll(hs);

            Collections.sort(lstFoods, String.CASE_INSENSITIVE_ORDER);
            Log.e("SIZEEEEEEEEEEEE", lstFoods.size() + ">>>>>>");
        }
        return lstFoods;
    }

    /**
     * Keeps the first ingredient for each group name, where the name is Group1, or Group2 when
     * Group1 is empty; items with neither are skipped. A later item is dropped when its name
     * equals either group of a kept item, ignoring case. For example, after keeping one with
     * groups Rice and Grain, a later item whose Group1 is grain is dropped.
     */
    private ArrayList<Ingredient> getUniqueIngredients(List<Ingredient> ingredients) {
        ArrayList<Ingredient> mCollection = new ArrayList<>();

        for (Ingredient item : ingredients) {

            boolean isFound = false;
            String group = "";
            if (TextUtils.isEmpty(item.getGroup1()) && TextUtils.isEmpty(item.getGroup2())) {
                continue;
            }
            if (!TextUtils.isEmpty(item.getGroup1())) {
                group = item.getGroup1();
            } else if (!TextUtils.isEmpty(item.getGroup2())) {
                group = item.getGroup2();
            }
            for (Ingredient c : mCollection) {
                if (c.getGroup1().equalsIgnoreCase(group) || c.getGroup2().equalsIgnoreCase(group)) {
                    isFound = true;
                    break;
                }
            }

            if (!isFound) {
                mCollection.add(item);
            }
        }

        return mCollection;
    }


    /**
     * Handles every grid button, reading status and Entry from view tags. In the food, meal type,
     * view, measurement and favourite grids, a tap on a checked button is ignored, so a tap cannot
     * clear those. Non-click calls, which come from resetOtherSiblings, always uncheck. A tap on
     * an unchecked button checks it; the view grid then redraws preferences, preference buttons go
     * to decideAction, and the rest update siblings or the JSON.
     */
    private void toggleButtons(@Nullable LinearLayout parentView, ViewGroup viewGroup, boolean triggeredByClick) {
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            boolean status = (boolean) viewGroup.getTag(R.id.meal_prep_button_status);
            Entry entry = (Entry) viewGroup.getTag(R.id.meal_prep_button_entry);
            TextView view = viewGroup.findViewById(R.id.tv_name);
            ImageView imgChk = viewGroup.findViewById(R.id.imgChk);

            if (triggeredByClick && parentView != null) {
                if (parentView == llFoodContent || parentView == llMealTypeContent || parentView == llViewContent
                        || parentView==llMealMeasurement || parentView==llViewFav) {
                    if (status) {
                        return;
                    }
                }
            }
            // Unchecking happens for a tap on an already checked button, which after the guard
            // above only preference buttons reach, and for every non-click call.
            if ((status && triggeredByClick) || !triggeredByClick) {
                imgChk.setImageResource(R.drawable.unchecked_welcome);
                viewGroup.setTag(R.id.meal_prep_button_status, false);
            } else {
                imgChk.setImageResource(R.drawable.checked_welcome);
                viewGroup.setTag(R.id.meal_prep_button_status, true);

                // Choosing a view button redraws the preference grid and returns without calling
                // updateJson. All clears every preference default, draws the grid with nothing
                // checked and unchecks My Preferences. My Preferences without loaded flags draws
                // that same unchecked grid; with flags it goes through setMyPreference.
                if (parentView == llViewContent && llViewContent.getChildCount() > 0) {
                    llPrefContent.removeAllViews();
                    clearAdvancePreferenceOptions();
                    if (viewGroup == ((ViewGroup) llViewContent.getChildAt(0)).getChildAt(0)) {
                        setOptions(mPrefMap, llPrefContent, lp, lpChild);
                        resetOtherSiblings(llViewContent, (ViewGroup) ((ViewGroup) llViewContent.getChildAt(0)).getChildAt(0));
                    } else if (viewGroup == ((ViewGroup) llViewContent.getChildAt(0)).getChildAt(1)) {
                        if(globalUserFlagResponse==null){
                            setOptions(mPrefMap, llPrefContent, lp, lpChild);
                        }else if(comingFromFragment==false){
                            // setMyPreference with false ends in populateButtons, which redraws
                            // every grid, this view grid included, from the static defaults.
                            setMyPreference(globalUserFlagResponse,false);
                        }else{
                            // For a restored search, only the preference grid is redrawn with the
                            // user's flags. The view grid is rebuilt from mViewMap, where My
                            // Preferences is the default.
                            setMyPreference(globalUserFlagResponse,true);
                            llViewContent.removeAllViews();
                            setOptions(mViewMap, llViewContent, lp, lpChild);
                        }
                    }
                    return;
                }
            }
            if (triggeredByClick && parentView != null) {
                // The Entry's membership in a static table, compared by reference, tells which
                // grid it came from. Preference entries go to decideAction and return without
                // updateJson. Meal type and measurement entries, and view entries tapped while
                // their grid is still being drawn, uncheck their siblings and then pass through
                // handleRangeValues, which ends in updateJson. Food and favourite entries are in
                // none of these tables and go straight to updateJson.
                if (Arrays.asList(mMealTypeMap).contains(entry) || Arrays.asList(mViewMap).contains(entry)
                        || Arrays.asList(mPrefMap).contains(entry) || Arrays.asList(mMealMeasurementTypeMap).contains(entry)) {
                    // Preference taps stop here, so their JSON keys change only on the next
                    // updateJson pass.
                    if (Arrays.asList(mPrefMap).contains(entry)) {
                        decideAction(parentView, viewGroup, entry, triggeredByClick);
                        return;
                    } else {
                        resetOtherSiblings(parentView, viewGroup);
                        handleRangeValues(viewGroup);
                    }
                } else {
                    updateJson();
                }
            } else {
                updateJson();
            }
        }
    }

    /**
     * Unchecks every button in every row of the grid except the one given, through toggleButtons
     * in non-click mode. Each of those calls also runs updateJson, so a grid of six buttons
     * refreshes the JSON five times. The result is always true.
     */
    private boolean resetOtherSiblings(@NonNull LinearLayout parentView, @NonNull ViewGroup viewGroup) {
        for (int i = 0; i < parentView.getChildCount(); i++) {
            ViewGroup childView = (ViewGroup) parentView.getChildAt(i);

            for (int j = 0; j < childView.getChildCount(); j++) {
                ViewGroup innerChild = (ViewGroup) childView.getChildAt(j);

                if (viewGroup == innerChild) {
                    continue;
                }
                toggleButtons(null, innerChild, false);
            }
        }

        return true;
    }

    /**
     * Follows a preference tap. If My Preferences is currently checked, the tap switches the view
     * to All, which redraws the preference grid with nothing checked. It then taps the same Entry
     * on the new grid, but only if the tapped button had become checked. Tapping an unchecked No
     * Eggs while on My Preferences therefore leaves All selected with only No Eggs checked.
     */
    private void decideAction(LinearLayout parentView, ViewGroup viewGroup, Entry entry, boolean triggeredByClick) {
        if (parentView == llViewContent) {
            // For the view grid, 'all' only clears the preference defaults. Any other key removes
            // the dietary keys from the JSON, clears the defaults and reapplies the user's flags.
            if (entry.getKey().equalsIgnoreCase("all") && triggeredByClick) {
                clearAdvancePreferenceOptions();
            } else {
                removeJsonKey("GlutenFree", "DairyFree", "NoRedMeat", "Vegetarian", "NoSeaFood", "NoEggs", "NoNuts", "NoLegumes", "FodmapFriendly", "PaleoFriendly");
               clearAdvancePreferenceOptions();
               setMyPreference(globalUserFlagResponse,false);
            }
        } else if (parentView == llPrefContent && triggeredByClick) {
            try{
                // Reads the status of the My Preferences button. An empty view grid throws here,
                // and the exception is printed with the grid left as it is.
                boolean status = (boolean) ((ViewGroup) llViewContent.getChildAt(0)).getChildAt(1).getTag(R.id.meal_prep_button_status);
                if (status) {
                    toggleButtons(llViewContent, (ViewGroup) ((ViewGroup) llViewContent.getChildAt(0)).getChildAt(0), true);
                    // The tapped option is checked again on the rebuilt grid.
                    for (int i = 0; i < llPrefContent.getChildCount(); i++) {
                        ViewGroup row = (ViewGroup) llPrefContent.getChildAt(i);
                        for (int j = 0; j < row.getChildCount(); j++) {
                            if (row.getChildAt(j).getTag(R.id.meal_prep_button_entry) == entry && (boolean) viewGroup.getTag(R.id.meal_prep_button_status)) {
                                row.getChildAt(j).performClick();
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Resets the static preference defaults, so the next time setOptions draws the preference grid
     * no button starts checked.
     */
    private void clearAdvancePreferenceOptions() {
        for (int i = 0; i < mPrefMap.length; i++) {
            mPrefMap[i].setOpenDefault(false);
        }
    }

    /**
     * Brings the criteria in line with the screen, in place. It creates the base object if
     * missing, then walks each grid, adding key true for a checked button whose key is absent and
     * removing the key of an unchecked one. After that it derives MeasurementType, the macro Min
     * and Max values and the four comma-joined ingredient lists. Keys that no pass touches stay,
     * and any exception is printed, leaving the object part-way updated.
     */
    private void updateJson() {
        try {
            if (mMainJsonObject == null) {
                mMainJsonObject = new JsonObject();
                mMainJsonObject.addProperty("Key", Util.KEY_ABBBC);
                // Needs stored numeric user and session IDs. parseInt throws on the empty
                // defaults, the outer catch prints it, and the new object then holds only the key.
                mMainJsonObject.addProperty("UserId", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserId", "")));
                mMainJsonObject.addProperty("UserSessionID", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserSessionId", "")));
                mMainJsonObject.addProperty("OnlySquad",true);
                mMainJsonObject.addProperty("OnlyAbbbcOnline",false);
            }

            try {
                // SearchText is rewritten from the text box on every pass, and is empty when the
                // box is empty.
                mMainJsonObject.addProperty("SearchText", edtSearchText.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                mMainJsonObject.addProperty("SearchText", "");
            }

            for (int i = 0; i < llPrefContent.getChildCount(); i++) {
                ViewGroup childView = (ViewGroup) llPrefContent.getChildAt(i);
                for (int j = 0; j < childView.getChildCount(); j++) {
                    View view = childView.getChildAt(j);
                    boolean status = (boolean) view.getTag(R.id.meal_prep_button_status);
                    Entry entry = (Entry) view.getTag(R.id.meal_prep_button_entry);
                    String key = entry.getKey();
                    boolean mContainsKey = mMainJsonObject.has(key);

                    // Three buttons share the Vegetarian key, with values LactoOvo 2, Pescatarin 4
                    // and Vegan 3; the other buttons store their own key as true. Their own keys
                    // are never written, so the absence test passes each time and a checked
                    // variant rewrites Vegetarian on every pass. The last checked variant in grid
                    // order wins: with LactoOvo and Vegan both checked, Vegetarian ends at 3.
                    if (status && !mContainsKey) {
                        if(key.equals("Vegan")){
                            mMainJsonObject.addProperty("Vegetarian", 3);
                        }else if(key.equals("LactoOvo")){
                            mMainJsonObject.addProperty("Vegetarian", 2);
                        }else if(key.equals("Pescatarin")){
                            mMainJsonObject.addProperty("Vegetarian", 4);
                        }else{
                            // Example: a checked DairyFree adds DairyFree true, and a checked
                            // FodmapFriendly adds FodmapFriendly, while setMyPreference writes
                            // FODMAPFriendly.
                            mMainJsonObject.addProperty(key, true);
                        }
                    } else if (!status && mContainsKey) {
                        // This removes by the entry key. For the three vegetarian variants, the
                        // entry key itself is never added, so "Vegetarian" is removed below instead.
                        mMainJsonObject.remove(key);
                    } else if (!status && mMainJsonObject.has("Vegetarian")
                            && ((key.equals("Vegan") && mMainJsonObject.get("Vegetarian").getAsInt() == 3)
                            || (key.equals("LactoOvo") && mMainJsonObject.get("Vegetarian").getAsInt() == 2)
                            || (key.equals("Pescatarin") && mMainJsonObject.get("Vegetarian").getAsInt() == 4))) {
                        mMainJsonObject.remove("Vegetarian");
                    }
                    // The FODMAP user flag is sent under the server's key FODMAPFriendly, which
                    // goes when the grid's FodmapFriendly button is unchecked.
                    if (!status && key.equals("FodmapFriendly")) {
                        mMainJsonObject.remove("FODMAPFriendly");
                    }
                }
            }

            // Meal type keys follow the add-or-remove rule; choosing LUNCH leaves Lunch true and
            // removes ViewAll.
            for (int i = 0; i < llMealTypeContent.getChildCount(); i++) {
                ViewGroup childView = (ViewGroup) llMealTypeContent.getChildAt(i);
                for (int j = 0; j < childView.getChildCount(); j++) {
                    View view = childView.getChildAt(j);
                    boolean status = (boolean) view.getTag(R.id.meal_prep_button_status);
                    Entry entry = (Entry) view.getTag(R.id.meal_prep_button_entry);
                    String key = entry.getKey();
                    boolean mContainsKey = mMainJsonObject.has(key);

                    if (status && !mContainsKey) {
                        mMainJsonObject.addProperty(key, true);
                    } else if (!status && mContainsKey) {
                        mMainJsonObject.remove(key);
                    }
                }
            }

            // Favourite follows the same rule; IsFavourite is the only key this grid can write.
            for (int i = 0; i < llViewFav.getChildCount(); i++) {
                ViewGroup childView = (ViewGroup) llViewFav.getChildAt(i);
                for (int j = 0; j < childView.getChildCount(); j++) {
                    View view = childView.getChildAt(j);
                    boolean status = (boolean) view.getTag(R.id.meal_prep_button_status);
                    Entry entry = (Entry) view.getTag(R.id.meal_prep_button_entry);
                    String key = entry.getKey();
                    boolean mContainsKey = mMainJsonObject.has(key);

                    if (status && !mContainsKey) {
                        mMainJsonObject.addProperty(key, true);
                    } else if (!status && mContainsKey) {
                        mMainJsonObject.remove(key);
                    }
                }
            }

            // The view grid's own keys, All or MyPreferences, are written to the JSON as true in
            // the same way.
            for (int i = 0; i < llViewContent.getChildCount(); i++) {
                ViewGroup childView = (ViewGroup) llViewContent.getChildAt(i);
                for (int j = 0; j < childView.getChildCount(); j++) {
                    View view = childView.getChildAt(j);
                    boolean status = (boolean) view.getTag(R.id.meal_prep_button_status);
                    Entry entry = (Entry) view.getTag(R.id.meal_prep_button_entry);
                    String key = entry.getKey();
                    boolean mContainsKey = mMainJsonObject.has(key);

                    if (status && !mContainsKey) {
                        mMainJsonObject.addProperty(key, true);
                    } else if (!status && mContainsKey) {
                        mMainJsonObject.remove(key);
                    }
                }
            }

            // Measurement buttons leave only a marker key here, which the step below converts.
            for (int i = 0; i < llMealMeasurement.getChildCount(); i++) {
                ViewGroup childView = (ViewGroup) llMealMeasurement.getChildAt(i);
                for (int j = 0; j < childView.getChildCount(); j++) {
                    View view = childView.getChildAt(j);
                    boolean status = (boolean) view.getTag(R.id.meal_prep_button_status);
                    Entry entry = (Entry) view.getTag(R.id.meal_prep_button_entry);
                    String key = entry.getKey();
                    boolean mContainsKey = mMainJsonObject.has(key);

                    if (status && !mContainsKey) {
                        mMainJsonObject.addProperty(key,true);
                    } else if (!status && mContainsKey) {
                        mMainJsonObject.remove(key);
                    }
                }
            }
            // The marker is removed and mapped: STANDARD gives MeasurementType 1, NO MEASURE gives
            // 2, and ALL removes MeasurementType. Since the marker is gone afterwards, the next
            // pass finds it absent, adds it again and repeats the mapping.
            if (mMainJsonObject.has("MEASUREMENT_ALL")) {
                mMainJsonObject.remove("MEASUREMENT_ALL");
                mMainJsonObject.remove("MeasurementType");
            }else if(mMainJsonObject.has("MEASUREMENT_STANDARD")){
                mMainJsonObject.remove("MEASUREMENT_STANDARD");
                mMainJsonObject.addProperty("MeasurementType",1);
            }else if(mMainJsonObject.has("MEASUREMENT_NO_MEASURE")){
                mMainJsonObject.remove("MEASUREMENT_NO_MEASURE");
                mMainJsonObject.addProperty("MeasurementType",2);
            }

            // Only AnyMeal is written from the food grid, and each row stops at its first change.
            for (int i = 0; i < llFoodContent.getChildCount(); i++) {
                ViewGroup childView = (ViewGroup) llFoodContent.getChildAt(i);
                for (int j = 0; j < childView.getChildCount(); j++) {
                    View view = childView.getChildAt(j);
                    boolean status = (boolean) view.getTag(R.id.meal_prep_button_status);
                    Entry entry = (Entry) view.getTag(R.id.meal_prep_button_entry);
                    String key = entry.getKey();
                    boolean mContainsKey = mMainJsonObject.has(key);

                    // The presence of AnyMeal means the Any button is checked; the other three
                    // range keys are never written.
                    if (status && key.equalsIgnoreCase("AnyMeal") && !mContainsKey) {
                        mMainJsonObject.addProperty(key, true);
                        break;
                    } else if (!status && key.equalsIgnoreCase("AnyMeal") && mContainsKey) {
                        mMainJsonObject.remove(key);
                        break;
                    }
                }
            }

            // Turns each row's single choice into its Min and Max keys, with presets using fixed
            // numbers. Custom parses the boxes, falling back to 0 for the minimum and 100 for the
            // maximum. Example: an empty box and 30 send 0 to 30, while 50 and 20 sets the row's
            // validity flag false, shows a toast and leaves the earlier Min and Max in the JSON.
            for(int i=0;i<globalSpecificRange.size();i++){
                if(globalSpecificRange.get(i).getType().equals("Carbs")){
                    if(globalSpecificRange.get(i).isAny()){
                        globalIsValidatedCarb = true;
                        mMainJsonObject.addProperty("MinCarb",0);
                        mMainJsonObject.addProperty("MaxCarb",0);
                    }else if(globalSpecificRange.get(i).isLowLessTwenty()){
                        globalIsValidatedCarb = true;
                        mMainJsonObject.addProperty("MinCarb",1);
                        mMainJsonObject.addProperty("MaxCarb",19);
                    }else if(globalSpecificRange.get(i).isModerateTwentyOneFortyFive()){
                        globalIsValidatedCarb = true;
                        mMainJsonObject.addProperty("MinCarb",21);
                        mMainJsonObject.addProperty("MaxCarb",45);
                    }else if(globalSpecificRange.get(i).isLowModerateLessFortyFive()){
                        globalIsValidatedCarb = true;
                        mMainJsonObject.addProperty("MinCarb",1);
                        mMainJsonObject.addProperty("MaxCarb",44);
                    }else if(globalSpecificRange.get(i).isHighModerateGreatTwntyOne()){
                        globalIsValidatedCarb = true;
                        mMainJsonObject.addProperty("MinCarb",22);
                        mMainJsonObject.addProperty("MaxCarb",60);
                    }else if(globalSpecificRange.get(i).isHighGreatFortyFive()){
                        globalIsValidatedCarb = true;
                        mMainJsonObject.addProperty("MinCarb",46);
                        mMainJsonObject.addProperty("MaxCarb",60);
                    }else if(globalSpecificRange.get(i).isVeryHighGreatSixty()){
                        globalIsValidatedCarb = true;
                        mMainJsonObject.addProperty("MinCarb",61);
                        mMainJsonObject.addProperty("MaxCarb",100);
                    }else if(globalSpecificRange.get(i).isCustom()){
                        // The defaults apply when parsing fails, for example when a box is empty.
                        Integer carbMin = 0;
                        try{
                            carbMin = Integer.parseInt(globalSpecificRange.get(i).getEdtMin().getText().toString());
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                        Integer carbMax = 100;
                        try{
                            carbMax = Integer.parseInt(globalSpecificRange.get(i).getEdtMax().getText().toString());
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                        // The check compares unboxed values, so equal bounds such as 30 and 30
                        // pass.
                        if(carbMin > carbMax){
                            globalIsValidatedCarb = false;
                            Util.showToast(getActivity(),"Minimum carb range cannot be greater than maximum range");
                        }else{
                            globalIsValidatedCarb = true;
                            try{
                                mMainJsonObject.addProperty("MinCarb",carbMin);
                            }catch (NumberFormatException e){
                                e.printStackTrace();
                                mMainJsonObject.addProperty("MinCarb",0);
                            }
                            try{
                                mMainJsonObject.addProperty("MaxCarb", carbMax);
                            }catch (NumberFormatException e){
                                e.printStackTrace();
                                mMainJsonObject.addProperty("MaxCarb",100);
                            }
                        }
                    }
                }

                if(globalSpecificRange.get(i).getType().equals("Protein")){
                    if(globalSpecificRange.get(i).isAny()){
                        globalIsValidatedProtein = true;
                        mMainJsonObject.addProperty("MinProtein",0);
                        mMainJsonObject.addProperty("MaxProtein",0);
                    }else if(globalSpecificRange.get(i).isLowLessTwenty()){
                        globalIsValidatedProtein = true;
                        mMainJsonObject.addProperty("MinProtein",1);
                        mMainJsonObject.addProperty("MaxProtein",19);
                    }else if(globalSpecificRange.get(i).isModerateTwentyOneFortyFive()){
                        globalIsValidatedProtein = true;
                        mMainJsonObject.addProperty("MinProtein",21);
                        mMainJsonObject.addProperty("MaxProtein",40);
                    }else if(globalSpecificRange.get(i).isLowModerateLessFortyFive()){
                        globalIsValidatedProtein = true;
                        mMainJsonObject.addProperty("MinProtein",1);
                        mMainJsonObject.addProperty("MaxProtein",39);
                    }else if(globalSpecificRange.get(i).isHighModerateGreatTwntyOne()){
                        globalIsValidatedProtein = true;
                        mMainJsonObject.addProperty("MinProtein",21);
                        mMainJsonObject.addProperty("MaxProtein",60);
                    }else if(globalSpecificRange.get(i).isHighGreatFortyFive()){
                        globalIsValidatedProtein = true;
                        mMainJsonObject.addProperty("MinProtein",40);
                        mMainJsonObject.addProperty("MaxProtein",60);
                    }else if(globalSpecificRange.get(i).isVeryHighGreatSixty()){
                        globalIsValidatedProtein = true;
                        mMainJsonObject.addProperty("MinProtein",61);
                        mMainJsonObject.addProperty("MaxProtein",100);
                    }else if(globalSpecificRange.get(i).isCustom()){
                        Integer proteinMin = 0;
                        try{
                            proteinMin = Integer.parseInt(globalSpecificRange.get(i).getEdtMin().getText().toString());
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                        Integer proteinMax = 100;
                        try{
                            proteinMax = Integer.parseInt(globalSpecificRange.get(i).getEdtMax().getText().toString());
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                        if(proteinMin > proteinMax){
                            globalIsValidatedProtein = false;
                            Util.showToast(getActivity(),"Minimum protein range cannot be greater than maximum range");
                        }else{
                            globalIsValidatedProtein = true;
                            try{
                                mMainJsonObject.addProperty("MinProtein", proteinMin);
                            }catch (NumberFormatException e){
                                e.printStackTrace();
                                mMainJsonObject.addProperty("MaxProtein",0);
                            }
                            try{
                                mMainJsonObject.addProperty("MaxProtein", proteinMax);
                            }catch (NumberFormatException e){
                                e.printStackTrace();
                                mMainJsonObject.addProperty("MaxProtein",100);
                            }
                        }
                    }
                }

                if(globalSpecificRange.get(i).getType().equals("Fat")){
                    if(globalSpecificRange.get(i).isAny()){
                        globalIsValidatedFat = true;
                        mMainJsonObject.addProperty("MinFat",0);
                        mMainJsonObject.addProperty("MaxFat",0);
                    }else if(globalSpecificRange.get(i).isLowLessTwenty()){
                        globalIsValidatedFat = true;
                        mMainJsonObject.addProperty("MinFat",1);
                        mMainJsonObject.addProperty("MaxFat",19);
                    }else if(globalSpecificRange.get(i).isModerateTwentyOneFortyFive()){
                        globalIsValidatedFat = true;
                        mMainJsonObject.addProperty("MinFat",20);
                        mMainJsonObject.addProperty("MaxFat",40);
                    }else if(globalSpecificRange.get(i).isLowModerateLessFortyFive()){
                        globalIsValidatedFat = true;
                        mMainJsonObject.addProperty("MinFat",1);
                        mMainJsonObject.addProperty("MaxFat",39);
                    }else if(globalSpecificRange.get(i).isHighModerateGreatTwntyOne()){
                        globalIsValidatedFat = true;
                        mMainJsonObject.addProperty("MinFat",21);
                        mMainJsonObject.addProperty("MaxFat",60);
                    }else if(globalSpecificRange.get(i).isHighGreatFortyFive()){
                        globalIsValidatedFat = true;
                        mMainJsonObject.addProperty("MinFat",41);
                        mMainJsonObject.addProperty("MaxFat",60);
                    }else if(globalSpecificRange.get(i).isVeryHighGreatSixty()){
                        globalIsValidatedFat = true;
                        mMainJsonObject.addProperty("MinFat",61);
                        mMainJsonObject.addProperty("MaxFat",100);
                    }else if(globalSpecificRange.get(i).isCustom()){
                        Integer fatMin = 0;
                        try{
                            fatMin = Integer.parseInt(globalSpecificRange.get(i).getEdtMin().getText().toString());
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                        Integer fatMax = 100;
                        try{
                            fatMax = Integer.parseInt(globalSpecificRange.get(i).getEdtMax().getText().toString());
                        }catch (NumberFormatException e){
                            e.printStackTrace();
                        }
                        if(fatMin > fatMax){
                            globalIsValidatedFat = false;
                            Util.showToast(getActivity(),"Minimum fat range cannot be greater than maximum range");
                        }else{
                            globalIsValidatedFat = true;
                            try{
                                mMainJsonObject.addProperty("MinFat",fatMin);
                            }catch (NumberFormatException e){
                                e.printStackTrace();
                                mMainJsonObject.addProperty("MinFat",0);
                            }
                            try{
                                mMainJsonObject.addProperty("MaxFat", fatMax);
                            }catch (NumberFormatException e){
                                e.printStackTrace();
                                mMainJsonObject.addProperty("MaxFat",100);
                            }
                        }
                    }
                }
            }

            // Each chip carries its ingredient name as a tag. The joined string is rewritten after
            // each chip, so the last write lists every name, such as Rice,Oats. Chips without a
            // name are skipped, and an empty container removes the key.
            if (llFoodILikeContent.getChildCount() > 0) {
                ArrayList<String> values = new ArrayList<>();
                for (int i = 0; i < llFoodILikeContent.getChildCount(); i++) {
                    String ingredient = (String) llFoodILikeContent.getChildAt(i).getTag(R.id.object_reference);
                    if (ingredient != null) {
                        values.add(ingredient);
                    }
                    mMainJsonObject.addProperty("IngredientIlike", TextUtils.join(",", values));
                }
            } else {
                removeJsonKey("IngredientIlike");
            }

            if (llFoodINotLikeContent.getChildCount() > 0) {
                ArrayList<String> values = new ArrayList<>();
                for (int i = 0; i < llFoodINotLikeContent.getChildCount(); i++) {
                    String ingredient = (String) llFoodINotLikeContent.getChildAt(i).getTag(R.id.object_reference);
                    if (ingredient != null) {
                        values.add(ingredient);
                    }
                    mMainJsonObject.addProperty("IngredientIDonotlike", TextUtils.join(",", values));
                }
            } else {
                removeJsonKey("IngredientIDonotlike");
            }

            if (llCarbSourcesContent.getChildCount() > 0) {
                ArrayList<String> values = new ArrayList<>();
                for (int i = 0; i < llCarbSourcesContent.getChildCount(); i++) {
                    String ingredient = (String) llCarbSourcesContent.getChildAt(i).getTag(R.id.object_reference);
                    if (ingredient != null) {
                        values.add(ingredient);
                    }
                    mMainJsonObject.addProperty("CarbSearchIngredients", TextUtils.join(",", values));
                }
            } else {
                removeJsonKey("CarbSearchIngredients");
            }
            if (llProteinSourcesContent.getChildCount() > 0) {
                ArrayList<String> values = new ArrayList<>();
                for (int i = 0; i < llProteinSourcesContent.getChildCount(); i++) {
                    String ingredient = (String) llProteinSourcesContent.getChildAt(i).getTag(R.id.object_reference);
                    if (ingredient != null) {
                        values.add(ingredient);
                    }
                    mMainJsonObject.addProperty("ProteinSearchIngredients", TextUtils.join(",", values));
                }
            } else {
                removeJsonKey("ProteinSearchIngredients");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while no JSON object exists yet.
     */
    private void removeJsonKey(String... keys) {
        if (mMainJsonObject != null) {
            for (String key : keys) {
                mMainJsonObject.remove(key);
            }
        }
    }

    /**
     * AnyMeal hides the range box, and the three range keys show it with labels for that macro.
     * Every other entry reaches only updateJson.
     */
    private void handleRangeValues(ViewGroup viewGroup) {
        Entry entry = (Entry) viewGroup.getTag(R.id.meal_prep_button_entry);
        String key = entry.getKey();
        if (key.equalsIgnoreCase("AnyMeal")) {
            llRange.setVisibility(View.GONE);
        } else if (key.equalsIgnoreCase("CarbsRange")) {
            setRangeList("Carbs");
        } else if (key.equalsIgnoreCase("ProteinRange")) {
            setRangeList("Protein");
        } else if (key.equalsIgnoreCase("FatRange")) {
            setRangeList("Fat");
        }
        updateJson();
    }

    /**
     * Shows the range box and resets all three labels to the unselected pink style. Each label is
     * tagged with a fresh Range of its category and no macro, so any earlier selection is
     * discarded. The doubled percent signs print one, giving labels such as Low Carbs (Less Than
     * 20%).
     */
    private void setRangeList(String optedFor) {
        llRange.setVisibility(View.VISIBLE);
        String low = String.format(Locale.getDefault(), "Low %s (Less Than 20%%)", optedFor);
        String moderate = String.format(Locale.getDefault(), "Moderate %s (21%% - 55%%)", optedFor);
        String high = String.format(Locale.getDefault(), "High %s (Higher than 50%%)", optedFor);
        tvLower.setText(low);
        tvLower.setTextColor(ContextCompat.getColor(getActivity(), R.color.pink));
        tvLower.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_pink));
        tvLower.setTag(R.id.meal_prep_range, new Range(Range.CATEGORY_LOW, Range.TYPE_UNDER_NONE));
        tvModerate.setText(moderate);
        tvModerate.setTextColor(ContextCompat.getColor(getActivity(), R.color.pink));
        tvModerate.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_pink));
        tvModerate.setTag(R.id.meal_prep_range, new Range(Range.CATEGORY_MODERATE, Range.TYPE_UNDER_NONE));
        tvHigh.setText(high);
        tvHigh.setTextColor(ContextCompat.getColor(getActivity(), R.color.pink));
        tvHigh.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_pink));
        tvHigh.setTag(R.id.meal_prep_range, new Range(Range.CATEGORY_HIGH, Range.TYPE_UNDER_NONE));
    }

    /**
     * Unbinding clears the ButterKnife fields, but the view field keeps the hierarchy, so the next
     * onCreateView binds again onto it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Marks the tapped label's Range selected, then takes its macro type from the checked food
     * grid button. If several are checked the last in grid order wins; with none, the type stays
     * none. The other labels in llSelectRange lose their selection and pink style. mRange is the
     * object under the keyed tag, so it gets the type in place before the JSON refresh.
     */
    @OnClick({R.id.tvLower, R.id.tvModerate, R.id.tvHigh})
    public void onRangeClick(View view) {
        int rangeType = Range.TYPE_UNDER_NONE;
        Range mRange = (Range) view.getTag(R.id.meal_prep_range);
        mRange.setSelected(true);
        for (int i = 0; i < llFoodContent.getChildCount(); i++) {
            ViewGroup childView = (ViewGroup) llFoodContent.getChildAt(i);
            for (int j = 0; j < childView.getChildCount(); j++) {
                ViewGroup innerChild = (ViewGroup) childView.getChildAt(j);
                boolean status = (boolean) innerChild.getTag(R.id.meal_prep_button_status);
                Entry entry = (Entry) innerChild.getTag(R.id.meal_prep_button_entry);

                if (status) {
                    if (entry.getKey().equalsIgnoreCase("CarbsRange")) {
                        rangeType = Range.TYPE_UNDER_CARBS;
                    } else if (entry.getKey().equalsIgnoreCase("ProteinRange")) {
                        rangeType = Range.TYPE_UNDER_PROTEIN;
                    } else if (entry.getKey().equalsIgnoreCase("FatRange")) {
                        rangeType = Range.TYPE_UNDER_FAT;
                    }
                }
            }
        }
        // Assumes every child of llSelectRange is one of the three labels and carries a Range tag.
        for (int j = 0; j < llSelectRange.getChildCount(); j++) {
            TextView currentView = (TextView) llSelectRange.getChildAt(j);
            Range range = (Range) currentView.getTag(R.id.meal_prep_range);
            if (currentView == view) {
                currentView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                currentView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.pink));
            } else {
                range.setSelected(false);
                currentView.setTextColor(ContextCompat.getColor(getActivity(), R.color.pink));
                currentView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_pink));
                currentView.setTag(R.id.meal_prep_range, range);
            }
        }
        mRange.setType(rangeType);
        view.setTag(mRange);
        updateJson();
    }

    /**
     * Users marked as non-subscribed without the trial flag set get the activity's alert instead
     * of a search; everyone else searches.
     */
    @OnClick(R.id.rlSearch)
    public void onSearchClick() {
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        if(sharedPreference.read("IsNonSubscribeUser","").equals("true")){
            if(!sharedPreference.read("SEVENDAY_TRIAL_START","").equals("TRUE")){
                Log.e("here is it","123");
                ((MainActivity) getActivity()).showAlertGergious();
            }else{
                startSearch();
            }
        }else{
            startSearch();
        }
    }

    @OnClick(R.id.ib_back)
    public void onBackButton() {
    }

    /**
     * Hides the meal results panel and brings back the bottom search area.
     */
    @OnClick(R.id.ib_close_search_meals)
    public void onMealSearchClose() {
        closeMealBox();
    }

    /**
     * Hides the ingredient picker and the keyboard.
     */
    @OnClick(R.id.ib_close)
    public void onIngredientListClose() {
        closeSearchBox();
        closeKeyBoard();
    }

    /**
     * Maps each start label to its chip container and list: likes and dislikes use the all list,
     * carb sources the carb list and protein sources the protein list.
     */
    @OnClick({R.id.tvStartTypeLike, R.id.tvStartTypeNotLike, R.id.tvStartTypeProteinSource, R.id.tvStartTypeCarbSource})
    public void onStartTypeClick(View view) {
        if (view == tvStartTypeLike) {
            openIngredientList(llFoodILikeContent, TYPE_INGREDIENT_ALL);
        } else if (view == tvStartTypeNotLike) {
            openIngredientList(llFoodINotLikeContent, TYPE_INGREDIENT_ALL);
        } else if (view == tvStartTypeCarbSource) {
            openIngredientList(llCarbSourcesContent, TYPE_INGREDIENT_CARB);
        } else if (view == tvStartTypeProteinSource) {
            openIngredientList(llProteinSourcesContent, TYPE_INGREDIENT_PROTEIN);
        }
    }

    /**
     * Shows the picker over the bottom search area, with a new adapter built on the chosen list
     * object itself. Picking a name closes the picker, adds a chip to the container, removes the
     * name from that list and refreshes the JSON. The chip's delete button puts the name back,
     * re-sorts the list and refreshes the JSON again.
     */
    private void openIngredientList(LinearLayout parent, int ingredientType) {
        llMealPrepIngredientList.setVisibility(View.VISIBLE);
        llBottomMainSearch.setVisibility(View.GONE);
        // Through the text watcher, clearing the box also filters the previous adapter, if there
        // is one, with empty text.
        etSearchBox.setText("");
        ArrayList<String> ingredients = new ArrayList<>();
        if (ingredientType == TYPE_INGREDIENT_ALL) {
            ingredients = mIngredientAll;
        } else if (ingredientType == TYPE_INGREDIENT_PROTEIN) {
            ingredients = mIngredientProtein;
        } else if (ingredientType == TYPE_INGREDIENT_CARB) {
            ingredients = mIngredientCarb;
        }
        mMealPrepIngredientAdapter = new MealPrepIngredientAdapter(
                getActivity(),
                ingredients, parent);
        mMealPrepIngredientAdapter.setItemSelectListener((group, item) -> {
            closeKeyBoard();
            closeSearchBox();
            View view = mInflater.inflate(R.layout.item_meal_prep_multi_selection, parent, false);
            TextView name = view.findViewById(R.id.tv_name);
            ImageButton delete = view.findViewById(R.id.ib_delete);
            // The delete button remembers its container, so it removes its chip from the right
            // parent.
            delete.setTag(R.id.object_reference, parent);
            delete.setOnClickListener(v -> {
                ViewGroup viewGroup = (ViewGroup) v.getTag(R.id.object_reference);
                viewGroup.removeView((View) v.getParent());
                // A deleted name returns to the list it came from, chosen by the type captured
                // when the picker opened. The list is re-sorted so the picker stays alphabetical.
                if (ingredientType == TYPE_INGREDIENT_ALL) {
                    mIngredientAll.add(item);
                    Collections.sort(mIngredientAll, String.CASE_INSENSITIVE_ORDER);
                } else if (ingredientType == TYPE_INGREDIENT_PROTEIN) {
                    mIngredientProtein.add(item);
                    Collections.sort(mIngredientProtein, String.CASE_INSENSITIVE_ORDER);
                } else if (ingredientType == TYPE_INGREDIENT_CARB) {
                    mIngredientCarb.add(item);
                    Collections.sort(mIngredientCarb, String.CASE_INSENSITIVE_ORDER);
                }
                updateJson();
            });
            name.setText(item);
            // updateJson and startSearch read the ingredient name from this tag when joining the
            // list.
            view.setTag(R.id.object_reference, item);
            parent.addView(view);
            if (ingredientType == TYPE_INGREDIENT_ALL) {
                mIngredientAll.remove(item);
            } else if (ingredientType == TYPE_INGREDIENT_PROTEIN) {
                mIngredientProtein.remove(item);
            } else if (ingredientType == TYPE_INGREDIENT_CARB) {
                mIngredientCarb.remove(item);
            }
            updateJson();
        });
        rvIngredientList.setAdapter(mMealPrepIngredientAdapter);
    }

    private void closeSearchBox() {
        llMealPrepIngredientList.setVisibility(View.GONE);
        llBottomMainSearch.setVisibility(View.VISIBLE);
    }

    private void closeMealBox() {
        llMealPrepSearchList.setVisibility(View.GONE);
        llBottomMainSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Failures, such as no activity being attached, are printed and ignored.
     */
    private void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearchBox.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Syncs the JSON, then stops if any Custom range is invalid; updateJson has already shown a
     * toast in that case. Otherwise it posts the criteria. A non-empty result is sorted by meal
     * name ignoring case, the catalogue and flags are cached in Util, and
     * MainActivity.loadFragment receives a NutritionRecipeFragment with results, criteria, flags
     * and catalogue as JSON strings. An empty list shows the no-meals alert, and an error shows
     * the server message.
     */
    private void startSearch() {
        updateJson();

        if(globalIsValidatedCarb && globalIsValidatedProtein && globalIsValidatedFat){

            if (mMeals != null) {
                mMeals.clear();
            }

            if (mMealPrepService == null) {
                mMealPrepService = new MealPrepServiceImpl(getActivity());
            }

            // Repeats the chip joining done by updateJson. With no chips nothing happens here, so
            // updateJson's removal of the key stands.
            if (llFoodILikeContent.getChildCount() > 0) {
                ArrayList<String> values = new ArrayList<>();
                for (int i = 0; i < llFoodILikeContent.getChildCount(); i++) {
                    View view = llFoodILikeContent.getChildAt(i);
                    String ingredient = (String) view.getTag(R.id.object_reference);
                    if (ingredient != null) {
                        values.add(ingredient);
                    }
                    mMainJsonObject.addProperty("IngredientIlike", TextUtils.join(",", values));
                }
            }

            if (llFoodINotLikeContent.getChildCount() > 0) {
                ArrayList<String> values = new ArrayList<>();
                for (int i = 0; i < llFoodINotLikeContent.getChildCount(); i++) {
                    View view = llFoodINotLikeContent.getChildAt(i);
                    String ingredient = (String) view.getTag(R.id.object_reference);
                    if (ingredient != null) {
                        values.add(ingredient);
                    }
                    mMainJsonObject.addProperty("IngredientIDonotlike", TextUtils.join(",", values));
                }
            }

            if (llCarbSourcesContent.getChildCount() > 0) {
                ArrayList<String> values = new ArrayList<>();
                for (int i = 0; i < llCarbSourcesContent.getChildCount(); i++) {
                    View view = llCarbSourcesContent.getChildAt(i);
                    String ingredient = (String) view.getTag(R.id.object_reference);
                    if (ingredient != null) {
                        values.add(ingredient);
                    }
                    mMainJsonObject.addProperty("CarbSearchIngredients", TextUtils.join(",", values));
                }
            }

            if (llProteinSourcesContent.getChildCount() > 0) {
                ArrayList<String> values = new ArrayList<>();
                for (int i = 0; i < llProteinSourcesContent.getChildCount(); i++) {
                    View view = llProteinSourcesContent.getChildAt(i);
                    String ingredient = (String) view.getTag(R.id.object_reference);
                    if (ingredient != null) {
                        values.add(ingredient);
                    }
                    mMainJsonObject.addProperty("ProteinSearchIngredients", TextUtils.join(",", values));
                }
            }


            if (Util.checkConnection(getActivity())) {

                // The custom dialog greets the user by the stored first name and stays up until
                // either callback dismisses it.
                showProgressDialogCustom("Let food be thy medicine and medicine be thy food", "Hold tight, we're just finding your meals");
                Call<GetMealsWithUserFlagsModel> mMealPrepHelperCall = mMealPrepService.getFoodPrepMealsWithUserFlags(mMainJsonObject);
                mMealPrepHelperCall.enqueue(new Callback<GetMealsWithUserFlagsModel>() {
                    @Override
                    public void onResponse(Call<GetMealsWithUserFlagsModel> call, Response<GetMealsWithUserFlagsModel> response) {
                        // The loading dialog closes on every reply, before any result or error is
                        // shown.
                        if (globalCustomDialog != null && globalCustomDialog.isShowing()) {
                            globalCustomDialog.dismiss();
                        }

                        if (response == null || response.body() == null) {
                            Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                        } else {
                            mMealWithUserFlagModel = response.body();
                            // Success again needs both the flag and an empty error message.
                            if (mMealWithUserFlagModel.getSuccess() && TextUtils.isEmpty(mMealWithUserFlagModel.getErrorMessage())) {
                                if (mMealWithUserFlagModel != null && mMealWithUserFlagModel.getMeals() != null && !mMealWithUserFlagModel.getMeals().isEmpty()) {
                                    mMeals = mMealWithUserFlagModel.getMeals();
                                    Collections.sort(mMeals, new Comparator<GetMealsWithUserFlagsModel.Meal>() {
                                        @Override
                                        public int compare(GetMealsWithUserFlagsModel.Meal v1, GetMealsWithUserFlagsModel.Meal v2) {
                                            return v1.getMealdetail().getMealName().compareToIgnoreCase(v2.getMealdetail().getMealName());
                                        }

                                    });
                                    try {
                                        // With flags, both caches are refreshed. Without them, the
                                        // flag cache becomes an empty string, which init skips,
                                        // and the bundle's USER_PREFERENCE is empty.
                                        if(globalUserFlagResponse != null){
                                            Gson gson = new Gson();
                                            Util.mMealIngredientList = gson.toJson(mMealIngredientList);
                                            Util.globalUserFlagResponse = gson.toJson(globalUserFlagResponse);
                                            // When arguments exist, the same Bundle object is
                                            // filled and passed on, so the results and criteria
                                            // are added to this fragment's own arguments too.
                                            Bundle bundle;
                                            if(getArguments() != null){
                                                bundle = getArguments();
                                            }else{
                                                bundle = new Bundle();
                                            }
                                            bundle.putString("MEAL_LIST", gson.toJson(mMeals));
                                            bundle.putString("SEARCH_JSON", gson.toJson(mMainJsonObject));
                                            bundle.putString("USER_PREFERENCE", gson.toJson(globalUserFlagResponse));
                                            bundle.putString("INGREDIENT_LIST", gson.toJson(mMealIngredientList));

                                            Log.e("NEW_MEAL_SEARCH", "TRANSACT11111111");

                                            ((MainActivity) getActivity()).loadFragment(new NutritionRecipeFragment(), "MealPrepNewAdvanceSearch", bundle);
                                        } else {
                                            Gson gson = new Gson();
                                            Util.mMealIngredientList = gson.toJson(mMealIngredientList);
                                            Util.globalUserFlagResponse = "";
                                            Bundle bundle;
                                            if(getArguments() != null){
                                                bundle = getArguments();
                                            }else{
                                                bundle = new Bundle();
                                            }
                                            bundle.putString("MEAL_LIST", gson.toJson(mMeals));
                                            bundle.putString("SEARCH_JSON", gson.toJson(mMainJsonObject));
                                            bundle.putString("USER_PREFERENCE", "");
                                            bundle.putString("INGREDIENT_LIST", gson.toJson(mMealIngredientList));

                                            Log.e("NEW_MEAL_SEARCH", "TRANSACT22222222");
                                            ((MainActivity) getActivity()).loadFragment(new NutritionRecipeFragment(), "MealPrepNewAdvanceSearch", bundle);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Shown when the service succeeds but returns no meals. The
                                    // JSON and the screen stay as they are, so filters can be
                                    // loosened and the search run again.
                                    Util.showDialog(getActivity(), "Alert!", "There are no meals available with the filters you have chosen. Please change your search criteria and try again. (Tip: Reduce the filter options to just one or two )", false);
                                }
                            } else if (!TextUtils.isEmpty(mMealWithUserFlagModel.getErrorMessage())) {
                                Util.showDialog(getActivity(), "Ooops", mMealWithUserFlagModel.getErrorMessage(), false);
                            } else {
                                Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetMealsWithUserFlagsModel> call, Throwable t) {
                        if (globalCustomDialog != null && globalCustomDialog.isShowing()) {
                            globalCustomDialog.dismiss();
                        }
                        t.printStackTrace();
                        Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                    }
                });
            } else {
                Util.showDialog(getActivity(), "Ooops", Util.networkMsg, false);
            }

        }

    }

    /**
     * The dialog call is posted to the main thread; the showing test happens at call time, before
     * the post runs.
     */
    private void showProgressDialog() {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.post(() -> mProgressDialog.show());
        }
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.post(() -> mProgressDialog.dismiss());
        }
    }


    /**
     * Builds a new dialog on each call and must run on the UI thread; its caller runs from click
     * handlers. Glide loads the loading drawable into the image.
     */
    private void showProgressDialogCustom(String message, String holdTight) {
        globalCustomDialog = new Dialog(getContext(), R.style.DialogThemeAnother);
        globalCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        globalCustomDialog.setContentView(R.layout.dialog_custom_search_session_recipe);

        TextView txtUsername = globalCustomDialog.findViewById(R.id.txtUsername);
        TextView txtMessage = globalCustomDialog.findViewById(R.id.txtMessage);
        TextView txtHoldTight = globalCustomDialog.findViewById(R.id.txtHoldTight);
        ImageView imgLoading = globalCustomDialog.findViewById(R.id.imgLoading);
        txtUsername.setText("Hi " + mSharedPreference.read("firstName", "") + ",");
        txtMessage.setText(message);
        txtHoldTight.setText(holdTight);

        Glide.with(getContext())
                .load(R.drawable.loading_search)
                .into(imgLoading);

        globalCustomDialog.show();
    }

    /**
     * Loads the dietary flags for the stored user ID. A successful reply with a flag list is
     * stored and applied through setMyPreference, which ends in populateButtons. Any other reply,
     * a failure, or no connection draws the grids from the defaults through populateButtons.
     */
    public void getUserFlags(){
        if (Connection.checkConnection(getActivity())) {
            showProgressDialog();
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<UserFlagResponse> getUserFlagsCall = sessionService.getUserFlags(new SharedPreference(getActivity()).read("ABBBCOnlineUserId",""));
            getUserFlagsCall.enqueue(new Callback<UserFlagResponse>() {
                @Override
                public void onResponse(Call<UserFlagResponse> call, Response<UserFlagResponse> response) {
                   hideProgressDialog();

                   // Needs a non-null body, a non-null flag list and the success flag.
                   if(response.body()!=null && response.body().getUserFlags()!=null && response.body().getSuccess()){
                       globalUserFlagResponse = response.body();
                       setMyPreference(response.body(),false);
                   }else{
                       populateButtons();
                   }
                }

                @Override
                public void onFailure(Call<UserFlagResponse> call, Throwable t) {
                    t.printStackTrace();
                    hideProgressDialog();
                    populateButtons();
                }
            });
        }else{
            // Without a connection the grids are still drawn, so the screen works with the default
            // selections.
            Util.showToast(getActivity(), Util.networkMsg);

            populateButtons();
        }
    }

    /**
     * Draws all six grids from the static tables. When criteria exist, it first copies them into
     * the tables and chip containers: the first matching meal type, every present preference key,
     * the Vegetarian value, MeasurementType and the four ingredient lists. It then rebuilds the
     * picker lists from the catalogue and runs updateJson, so the default clicks made while
     * drawing act on an object that is already in sync.
     */
    void populateButtons(){
        if(mMainJsonObject != null){

            if(mMainJsonObject.has("SearchText")){
                edtSearchText.setText(mMainJsonObject.get("SearchText").getAsString());
            }

            // Sets openDefault on the first meal type key found, in table order. This loop clears
            // no other flag, so ViewAll keeps its own default.
            for (int i = 0; i < mMealTypeMap.length; i++) {
                if (mMainJsonObject.has(mMealTypeMap[i].key)) {
                    mMealTypeMap[i].setOpenDefault(true);
                    break;
                }
            }

            for (int i = 0; i < mPrefMap.length; i++) {
                if (mMainJsonObject.has(mPrefMap[i].key)) {
                    mPrefMap[i].setOpenDefault(true);
                }
            }

            // Reverses the Vegetarian mapping: 3 prechecks Vegan, 2 LactoOvo and 4 Pescatarian.
            if(mMainJsonObject.has("Vegetarian")){
                if(mMainJsonObject.get("Vegetarian").getAsInt()==3){
                    mPrefMap[5].setOpenDefault(true);
                }else if(mMainJsonObject.get("Vegetarian").getAsInt()==2){
                    mPrefMap[3].setOpenDefault(true);
                }else if(mMainJsonObject.get("Vegetarian").getAsInt()==4){
                    mPrefMap[4].setOpenDefault(true);
                }
            }

            // Exactly one measurement button ends up prechecked, and an absent or unknown
            // MeasurementType selects ALL.
            mMealMeasurementTypeMap[0].setOpenDefault(false);
            mMealMeasurementTypeMap[1].setOpenDefault(false);
            mMealMeasurementTypeMap[2].setOpenDefault(false);
            if (mMainJsonObject.has("MeasurementType")) {
                if(mMainJsonObject.get("MeasurementType").getAsInt()==1){
                    mMealMeasurementTypeMap[1].setOpenDefault(true);
                }else if(mMainJsonObject.get("MeasurementType").getAsInt()==2){
                    mMealMeasurementTypeMap[2].setOpenDefault(true);
                }else{
                    mMealMeasurementTypeMap[0].setOpenDefault(true);
                }
            }else{
                mMealMeasurementTypeMap[0].setOpenDefault(true);
            }

            if(mMainJsonObject.has("IngredientIlike")){
                // Splitting an empty string gives one empty name, which becomes a chip with no
                // text.
                String[] arringredientILike = mMainJsonObject.get("IngredientIlike").getAsString().split(",");
                if(arringredientILike.length > 0){
                    // Existing chips are replaced rather than merged.
                    llFoodILikeContent.removeAllViews();
                    for (int i=0;i<arringredientILike.length;i++){
                        View view = mInflater.inflate(R.layout.item_meal_prep_multi_selection, llFoodILikeContent, false);
                        view.setTag(R.id.object_reference,arringredientILike[i]);
                        TextView tv_name = view.findViewById(R.id.tv_name);
                        ImageButton ib_delete = view.findViewById(R.id.ib_delete);
                        tv_name.setText(arringredientILike[i]);

                        // This delete removes the chip's own row; the JSON keeps the name until
                        // the next updateJson pass.
                        ib_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try{
                                    llFoodILikeContent.removeView((View) view.getParent());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                        llFoodILikeContent.addView(view);
                    }
                }
            }
            if(mMainJsonObject.has("IngredientIDonotlike")){
                String[] arrIngredientIDoNotLike = mMainJsonObject.get("IngredientIDonotlike").getAsString().split(",");
                if(arrIngredientIDoNotLike.length > 0){
                    llFoodINotLikeContent.removeAllViews();
                    for (int i=0;i<arrIngredientIDoNotLike.length;i++){
                        View view = mInflater.inflate(R.layout.item_meal_prep_multi_selection, llFoodINotLikeContent, false);
                        view.setTag(R.id.object_reference,arrIngredientIDoNotLike[i]);
                        TextView tv_name = view.findViewById(R.id.tv_name);
                        ImageButton ib_delete = view.findViewById(R.id.ib_delete);
                        tv_name.setText(arrIngredientIDoNotLike[i]);
                        int finalI = i;
                        ib_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try{
                                    llFoodINotLikeContent.removeViewAt(finalI);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                        llFoodINotLikeContent.addView(view);
                    }
                }
            }

            if(mMainJsonObject.has("CarbSearchIngredients")){
                String[] arrCarbSources = mMainJsonObject.get("CarbSearchIngredients").getAsString().split(",");
                if(arrCarbSources.length > 0){
                    llCarbSourcesContent.removeAllViews();
                    for (int i=0;i<arrCarbSources.length;i++){
                        View view = mInflater.inflate(R.layout.item_meal_prep_multi_selection, llCarbSourcesContent, false);
                        view.setTag(R.id.object_reference,arrCarbSources[i]);
                        TextView tv_name = view.findViewById(R.id.tv_name);
                        ImageButton ib_delete = view.findViewById(R.id.ib_delete);
                        tv_name.setText(arrCarbSources[i]);
                        int finalI = i;
                        ib_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try{
                                    llCarbSourcesContent.removeViewAt(finalI);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                        llCarbSourcesContent.addView(view);
                    }
                }
            }

            if(mMainJsonObject.has("ProteinSearchIngredients")){
                String[] arrProteinSources = mMainJsonObject.get("ProteinSearchIngredients").getAsString().split(",");
                if(arrProteinSources.length > 0){
                    llProteinSourcesContent.removeAllViews();
                    for (int i=0;i<arrProteinSources.length;i++){
                        View view = mInflater.inflate(R.layout.item_meal_prep_multi_selection, llProteinSourcesContent, false);
                        view.setTag(R.id.object_reference,arrProteinSources[i]);
                        TextView tv_name = view.findViewById(R.id.tv_name);
                        ImageButton ib_delete = view.findViewById(R.id.ib_delete);
                        tv_name.setText(arrProteinSources[i]);
                        int finalI = i;
                        ib_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try{
                                    llProteinSourcesContent.removeViewAt(finalI);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                        llProteinSourcesContent.addView(view);
                    }
                }
            }

            // Refills the picker lists from the catalogue. Appending and then removing duplicates
            // keeps each name once, including names currently shown as chips.
            if (mMealIngredientList != null && mMealIngredientList.getSuccess()
                    && TextUtils.isEmpty(mMealIngredientList.getErrorMessage())) {
                if (mMealIngredientList != null && !mMealIngredientList.getIngredients().isEmpty()) {

                    if (mMealIngredientList.getIngredients() != null && mMealIngredientList.getIngredients().size() > 0) {
                        for (int i = 0; i < mMealIngredientList.getIngredients().size(); i++) {
                            if (mMealIngredientList.getIngredients().get(i).getGroup1() != null
                                    && !mMealIngredientList.getIngredients().get(i).getGroup1().equals("")) {
                                mIngredientAll.add(mMealIngredientList.getIngredients().get(i).getGroup1());
                            }
                            if (mMealIngredientList.getIngredients().get(i).getGroup2() != null
                                    && !mMealIngredientList.getIngredients().get(i).getGroup2().equals("")) {
                                mIngredientAll.add(mMealIngredientList.getIngredients().get(i).getGroup2());
                            }
                        }
                    }

                    mIngredientAll = getOrderedByGroup(mIngredientAll);

                    for (Ingredient item : mMealIngredientList.getIngredients()) {
                        if (item.getProteinPer100() >= item.getCarbsPer100()
                                && item.getProteinPer100() >= item.getFatPer100()) {

                            if (item.getGroup1() != null && !item.getGroup1().equals("")) {
                                mIngredientProtein.add(item.getGroup1());
                            }
                            if (item.getGroup2() != null && !item.getGroup2().equals("")) {
                                mIngredientProtein.add(item.getGroup2());
                            }

                        } else if (item.getCarbsPer100() >= item.getProteinPer100()
                                && item.getCarbsPer100() >= item.getFatPer100()) {

                            if (item.getGroup1() != null && !item.getGroup1().equals("")) {
                                mIngredientCarb.add(item.getGroup1());
                            }
                            if (item.getGroup2() != null && !item.getGroup2().equals("")) {
                                mIngredientCarb.add(item.getGroup2());
                            }
                        }
                    }

                    mIngredientProtein = getOrderedByGroup(mIngredientProtein);
                    mIngredientCarb = getOrderedByGroup(mIngredientCarb);
                }
            }
            updateJson();
        }
        // These calls run with or without stored criteria, so the grids are always redrawn from
        // the current defaults.
        setOptions(mMealTypeMap, llMealTypeContent, lp, lpChild);
        setOptions(mMealMeasurementTypeMap, llMealMeasurement, lp, lpChild);
        setOptions(mPrefMap, llPrefContent, lp, lpChild);
        setOptions(mViewMap, llViewContent, lp, lpChild);
        setOptions(mFoodMap, llFoodContent, lp, lpChild);
        setOptions(mFavMap, llViewFav, lp, lpChild);
    }

    /**
     * Ensures a base JSON, then for each user flag with a value above zero sets a JSON key and
     * prechecks the matching preference button by index. For example, flag 58 adds DairyFree and
     * prechecks index 0, and flag 60 stores its value under Vegetarian, where 3, 2 and 4 precheck
     * Vegan, LactoOvo and Pescatarian. Flags with value zero or an unknown ID are ignored, and
     * nothing here removes earlier keys or defaults. loadOnlyPref true redraws only the preference
     * grid; false calls populateButtons.
     */
    private void setMyPreference(UserFlagResponse userFlagResponse,boolean loadOnlyPref){
        if (mMainJsonObject == null) {
            mMainJsonObject = new JsonObject();

            mMainJsonObject.addProperty("Key",Util.KEY_ABBBC);
            // Same numeric ID requirement as updateJson: parseInt throws on the empty defaults.
            mMainJsonObject.addProperty("UserId", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserId","")));
            mMainJsonObject.addProperty("UserSessionID",Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserSessionId","")));
            mMainJsonObject.addProperty("OnlySquad",true);
            mMainJsonObject.addProperty("OnlyAbbbcOnline",false);
        }
        // Each flag is tested against every ID, so the list may hold flags in any order.
        for(int i=0;i<userFlagResponse.getUserFlags().size();i++){
            // Check For Gluten
            if(userFlagResponse.getUserFlags().get(i).getFlagId()==57 &&
                    userFlagResponse.getUserFlags().get(i).getValue()>0){
                mMainJsonObject.addProperty("GlutenFree", true);
                mPrefMap[1].setOpenDefault(true);
            }
            // Check For Dairy
            if(userFlagResponse.getUserFlags().get(i).getFlagId()==58 &&
                    userFlagResponse.getUserFlags().get(i).getValue()>0){
                mMainJsonObject.addProperty("DairyFree",true);
                mPrefMap[0].setOpenDefault(true);
            }
            // Check For No Red Meat
            if(userFlagResponse.getUserFlags().get(i).getFlagId()==59 &&
                    userFlagResponse.getUserFlags().get(i).getValue()>0){
                mMainJsonObject.addProperty("NoRedMeat",true);
                mPrefMap[2].setOpenDefault(true);

            }
            // Check For Vegetarian
            if(userFlagResponse.getUserFlags().get(i).getFlagId()==60 &&
                    userFlagResponse.getUserFlags().get(i).getValue()>0){
                try{
                    mMainJsonObject.addProperty("Vegetarian",userFlagResponse.getUserFlags().get(i).getValue());
                    if(userFlagResponse.getUserFlags().get(i).getValue()==3){
                        mPrefMap[5].setOpenDefault(true);
                    }else if(userFlagResponse.getUserFlags().get(i).getValue()==2){
                        mPrefMap[3].setOpenDefault(true);
                    }else if(userFlagResponse.getUserFlags().get(i).getValue()==4){
                        mPrefMap[4].setOpenDefault(true);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Check For No SeaFoods
            if(userFlagResponse.getUserFlags().get(i).getFlagId()==61 &&
                    userFlagResponse.getUserFlags().get(i).getValue()>0){
                try{
                    // NoSeaFood is stored as the flag's numeric value rather than true.
                    mMainJsonObject.addProperty("NoSeaFood",userFlagResponse.getUserFlags().get(i).getValue());
                    mPrefMap[6].setOpenDefault(true);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // Check For FODMAPFriendly
            if(userFlagResponse.getUserFlags().get(i).getFlagId()==62 &&
                    userFlagResponse.getUserFlags().get(i).getValue()>0){
                // Stored under FODMAPFriendly, while the grid button's key is FodmapFriendly.
                mMainJsonObject.addProperty("FODMAPFriendly", true);
                mPrefMap[7].setOpenDefault(true);
            }
            // Check For PaleoFriendly
            if(userFlagResponse.getUserFlags().get(i).getFlagId()==63 &&
                    userFlagResponse.getUserFlags().get(i).getValue()>0){
                mMainJsonObject.addProperty("PaleoFriendly", true);
                mPrefMap[8].setOpenDefault(true);

            }
            // Check For No Eggs
            if(userFlagResponse.getUserFlags().get(i).getFlagId()==71 &&
                    userFlagResponse.getUserFlags().get(i).getValue()>0){
                mMainJsonObject.addProperty("NoEggs",true);
                mPrefMap[9].setOpenDefault(true);
            }
            // Check For No Nuts
            if(userFlagResponse.getUserFlags().get(i).getFlagId()==73 &&
                    userFlagResponse.getUserFlags().get(i).getValue()>0){
                mMainJsonObject.addProperty("NoNuts",true);
                mPrefMap[10].setOpenDefault(true);
            }
            // Check For No Legumes
            if(userFlagResponse.getUserFlags().get(i).getFlagId()==72 &&
                    userFlagResponse.getUserFlags().get(i).getValue()>0){
                mMainJsonObject.addProperty("NoLegumes",true);
                mPrefMap[11].setOpenDefault(true);
            }
        }

        // populateButtons reads the defaults just set, so the flags must be applied before it
        // runs.
        if(!loadOnlyPref){
            populateButtons();
        }else{
            setOptions(mPrefMap, llPrefContent, lp, lpChild);
        }
    }

    /**
     * Grid button model: key names the JSON field, value is the label, and openDefault says
     * whether setOptions taps the button when drawing. Instances are static and are compared by
     * reference in toggleButtons and decideAction, so they must not be replaced with copies.
     */
    private static class Entry {
        private int id;
        private int parentId;
        private boolean openDefault=false;
        private String key;
        private String value;
        private int type;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Sets key, label, type and default; id and parentId stay zero.
         */
        Entry(String key, String value, int type, boolean openDefault) {
            this.key = key;
            this.value = value;
            this.type = type;
            this.openDefault=openDefault;
        }

        public boolean isOpenDefault() {
            return openDefault;
        }

        public void setOpenDefault(boolean openDefault) {
            this.openDefault = openDefault;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * Tag object on the three range labels. setRangeList fixes the category when it creates the
     * object, and onRangeClick sets the macro type and the selected flag.
     */
    private static class Range {
        private static final int TYPE_UNDER_NONE = 0;
        private static final int TYPE_UNDER_CARBS = 1;
        private static final int TYPE_UNDER_PROTEIN = 2;
        private static final int TYPE_UNDER_FAT = 3;
        private static final int CATEGORY_NONE = 0;
        private static final int CATEGORY_LOW = 1;
        private static final int CATEGORY_MODERATE = 2;
        private static final int CATEGORY_HIGH = 3;
        private int category;
        private int type;
        private boolean selected;

        public Range(int category, int type) {
            this.category = category;
            this.type = type;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Posts a meal swap with the user ID as a number, the session ID as the stored string, and the
     * meal session and new meal IDs. On Success true it closes the swap dialog and opens the
     * custom plan fragment. Any other reply, or a failure, only dismisses the progress dialog.
     */
    private void squadUpdateMealForSession(int newMealId, int mealSessionId, Dialog swapDialog, GetMealsWithUserFlagsModel.Meal meal, Integer position) {
        if (Connection.checkConnection(getActivity())) {

            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

            SharedPreference sharedPreference = new SharedPreference(getActivity());

            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("Key",Util.KEY_ABBBC);
            hashReq.put("MealSessionId", mealSessionId);
            hashReq.put("NewMealId", newMealId);
            hashReq.put("UserSessionID",sharedPreference.read("ABBBCOnlineUserSessionId", ""));

            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<JsonObject> jsonObjectCall = sessionService.squadUpdateMealForSession(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        // Reads Success as a boolean, so the reply body must contain it.
                        if (response.body().get("Success").getAsBoolean()) {

                            if (swapDialog != null) {
                                swapDialog.dismiss();
                            }
                            try{
                                Bundle bundle = new Bundle();
                                // The calendar date is passed on when present, and the click type
                                // and week view flags only together with it; without a date the
                                // plan fragment gets an empty bundle.
                                if (mBundle != null) {
                                    if (mBundle.containsKey("CALENDERDATE")) {
                                        bundle.putString("CALENDERDATE",mBundle.getString("CALENDERDATE"));
                                        if (mBundle.containsKey("CLICKDATETYPE")) {
                                            bundle.putString("CLICKDATETYPE",
                                                    mBundle.getString("CLICKDATETYPE"));
                                        }
                                        if (mBundle.containsKey("OPENWEEKVIEW")) {
                                            bundle.putString("OPENWEEKVIEW","TRUE");
                                        }
                                    }
                                }
                                ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(),"CustomNutritionPlan",bundle);
                            }catch(Exception e){
                                e.printStackTrace();
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Shows the activity's tab bar and takes over the back key. The root view gains focus so its
     * key listener sees Back; on release, the listener opens TodayFragment and consumes the event.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((LinearLayout)getActivity().findViewById(R.id.llTabView)).setVisibility(View.VISIBLE);
        ((MainActivity)getActivity()).funTabBarforNutrition();
        // Focus is needed for the view's key listener to receive key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Acting only on release means one navigation per back press.
                if (event.getAction() == KeyEvent.ACTION_UP) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        ((MainActivity) getActivity()).loadFragment(new TodayFragment(),"Today",null);
                        handled = true;
                    }

                }

                return handled;
            }
        });

    }

    /**
     * Caches the catalogue and flags as JSON strings in Util so the next init can skip the
     * network. A null object is written as the text null, which init parses back to null. It then
     * hides the tab bar and the toolbar's navigation icon.
     */
    @Override
    public void onPause() {
        super.onPause();
        Gson gson = new Gson();
        Util.mMealIngredientList = gson.toJson(mMealIngredientList);
        Util.globalUserFlagResponse = gson.toJson(globalUserFlagResponse);
        ((LinearLayout)getActivity().findViewById(R.id.llTabView)).setVisibility(View.GONE);
        Toolbar toolbar =  getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);
    }

    /**
     * Sets up the shared activity toolbar. It hides notifications, filter, header, help and
     * calendar, shows only the circle back among the back buttons, and paints the bar white.
     * Tapping the logo shows the activity's promotional dialogs, ignoring their errors, then opens
     * TodayFragment; the right back arrow, hidden here, also opens TodayFragment.
     */
    private void funToolBar(){
        ((MainActivity)getActivity()).funDrawer();

        Toolbar toolbar =  getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = toolbar.findViewById(R.id.imgRightBack);
        imgFilter = toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = toolbar.findViewById(R.id.txtPageHeader);

        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.l_f_tick);
        imgRightBack.setVisibility(View.GONE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);

        imgCircleBack.setVisibility(View.VISIBLE);
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    ((MainActivity) getActivity()).showPromotionalDialogs();
                }catch (Exception e){
                    e.printStackTrace();
                }
                ((MainActivity) getActivity()).loadFragment(new TodayFragment(),"Today",null);
            }
        });

        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new TodayFragment(),"Today",null);
            }
        });

        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

}
