/*
 * A full-screen filter dialog for meal search. It builds its option grids from static Entry tables
 * and keeps every choice in one Gson JsonObject request, mMainJsonObject. It posts that request to
 * the meal-prep service and lists the meals that come back. On the first open it fetches the
 * ingredient list and then the user flags; populateButtons then restores earlier choices and
 * builds the grids. Later opens skip both calls by reading the JSON strings that onDismiss cached
 * in Util fields. Every cell tap goes through toggleButtons, which flips the cell's status tag and
 * usually ends in updateJson, which rebuilds the request from the grids, the macro range pickers
 * and the ingredient chips.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.DialogFragment;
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
import com.calvedex.squad.adapter.MealPrepSearchMealAdapter;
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
 * Filter state lives in two places at once: boolean status tags on the option cells built by
 * setOptions, and keys in mMainJsonObject. updateJson copies the tags into the json.
 * populateButtons goes the other way, turning json keys into openDefault flags before the cells
 * are rebuilt. The Entry tables are static, so those openDefault flags outlive this dialog
 * instance and shape the next dialog built in the same process.
 */
public class MealPrepAdvancedSearchDialog extends DialogFragment {

    /**
     * The two selection types are stored on each Entry. The three ingredient types choose which
     * name list openIngredientList offers and which list a deleted chip goes back into.
     */
    private static final int TYPE_SELECTION_NORMAL = 0;
    private static final int TYPE_SELECTION_RANGE = 1;
    private static final int TYPE_INGREDIENT_ALL = 0;
    private static final int TYPE_INGREDIENT_PROTEIN = 1;
    private static final int TYPE_INGREDIENT_CARB = 2;
    /**
     * Preference options, laid out two to a row by setOptions in this order. Index positions
     * matter: setMyPreference and populateButtons set openDefault by index, for example index 5
     * for Vegan and index 3 for LactoOvo. updateJson writes a checked key as true, except that
     * Vegan, LactoOvo and Pescatarin all write the shared Vegetarian key with levels 3, 2 and 4.
     */
    private static Entry[] mPrefMap = new Entry[]{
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
     * Single-choice meal type group. ViewAll starts checked. init moves the default to MyRecipes
     * when the arguments carry RECIPEMYADD. populateButtons marks only the first entry whose key
     * is found in the json. When more than one entry is marked, setOptions clicks them in table
     * order and each click unchecks the others, so the last one wins.
     */
    private static Entry[] mMealTypeMap = new Entry[]{
            new Entry("ViewAll", "ALL", TYPE_SELECTION_NORMAL, true),
            new Entry("Breakfast", "BREAKFAST", TYPE_SELECTION_NORMAL, false),
            new Entry("Lunch", "LUNCH", TYPE_SELECTION_NORMAL, false),
            new Entry("Dinner", "DINNER", TYPE_SELECTION_NORMAL, false),
            new Entry("Snack", "SNACK", TYPE_SELECTION_NORMAL, false),
            new Entry("MyRecipes", "MY RECIPE", TYPE_SELECTION_NORMAL, false)
    };

    /**
     * Single-choice measurement group. Its keys are only markers: updateJson turns a checked
     * marker into MeasurementType 1 or 2, or removes MeasurementType for ALL, and deletes the
     * marker key again in the same pass.
     */
    private static Entry[] mMealMeasurementTypeMap = new Entry[]{
            new Entry("MEASUREMENT_ALL", "ALL", TYPE_SELECTION_NORMAL, true),
            new Entry("MEASUREMENT_STANDARD", "STANDARD", TYPE_SELECTION_NORMAL, false),
            new Entry("MEASUREMENT_NO_MEASURE", "NO MEASURE", TYPE_SELECTION_NORMAL, false)
    };

    /**
     * Two-option view switch. Checking one of them rebuilds the preference grid in toggleButtons:
     * All shows the plain table with every default cleared, and MyPreferences loads the user's
     * flags when they are known. MyPreferences is the default.
     */
    private static Entry[] mViewMap = new Entry[]{
            new Entry("All", "ALL", TYPE_SELECTION_NORMAL, false),
            new Entry("MyPreferences", "MY PREFERENCES", TYPE_SELECTION_NORMAL, true)
    };
    /**
     * Grid bound to llFoodContent. toggleButtons refuses to uncheck a checked cell of this group.
     * Of its keys, updateJson writes only AnyMeal into the json.
     */
    private static Entry[] mFoodMap = new Entry[]{
            new Entry("AnyMeal", "Any", TYPE_SELECTION_RANGE, false),
            new Entry("CarbsRange", "Carbs Range", TYPE_SELECTION_RANGE, false),
            new Entry("ProteinRange", "Protein Range", TYPE_SELECTION_RANGE, false),
            new Entry("FatRange", "Fat Range", TYPE_SELECTION_RANGE, false),
    };
    /**
     * One-cell favourite switch. When checked, updateJson adds IsFavourite as true. The reset
     * action unchecks it with a non-click toggle.
     */
    private static Entry[] mFavMap = new Entry[]{
            new Entry("IsFavourite", "Favourite", TYPE_SELECTION_NORMAL, false),
    };
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.edtSearchText)
    EditTextOswaldRegular edtSearchText;
    @BindView(R.id.llDynamicSpecificRange)
    LinearLayout llDynamicSpecificRange;
    @BindView(R.id.llPreferences)
    LinearLayout llPreferences;
    @BindView(R.id.llPrefContent)
    LinearLayout llPrefContent;
    @BindView(R.id.llMealTypeContent)
    LinearLayout llMealTypeContent;
    @BindView(R.id.llViewContent)
    LinearLayout llViewContent;
    @BindView(R.id.llViewFav)
    LinearLayout llViewFav;
    @BindView(R.id.llMealMeasurement)
    LinearLayout llMealMeasurement;
    @BindView(R.id.llFoodContent)
    LinearLayout llFoodContent;
    @BindView(R.id.llRange)
    LinearLayout llRange;
    @BindView(R.id.tvLower)
    TextView tvLower;
    @BindView(R.id.tvModerate)
    TextView tvModerate;
    @BindView(R.id.tvHigh)
    TextView tvHigh;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.llSelectRange)
    LinearLayout llSelectRange;
    @BindView(R.id.rlSave)
    RelativeLayout rlSave;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Looked up by hand on the first inflate rather than bound. Unbinding leaves these fields set,
     * and they point into the same reused view.
     */
    HorizontalScrollView horTab;
    LinearLayout llHorTab;
    @BindView(R.id.etSearchBox)
    EditTextOswaldRegular etSearchBox;
    @BindView(R.id.rv_ingredient_list)
    RecyclerView rvIngredientList;
    @BindView(R.id.llMealPrepSearchList)
    LinearLayout llMealPrepSearchList;
    @BindView(R.id.ib_close_search_meals)
    ImageButton ibCloseSearchMeals;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.rv_meal_list)
    RecyclerView rvMealList;
    @BindView(R.id.llMealPrepIngredientList)
    LinearLayout llMealPrepIngredientList;
    @BindView(R.id.llFoodILike)
    LinearLayout llFoodILike;
    @BindView(R.id.llFoodILikeContent)
    LinearLayout llFoodILikeContent;
    @BindView(R.id.llFoodINotLike)
    LinearLayout llFoodINotLike;
    @BindView(R.id.llFoodINotLikeContent)
    LinearLayout llFoodINotLikeContent;
    @BindView(R.id.llCarbSources)
    LinearLayout llCarbSources;
    @BindView(R.id.llCarbSourcesContent)
    LinearLayout llCarbSourcesContent;
    @BindView(R.id.llProteinSources)
    LinearLayout llProteinSources;
    @BindView(R.id.llProteinSourcesContent)
    LinearLayout llProteinSourcesContent;
    @BindView(R.id.tvStartTypeLike)
    TextView tvStartTypeLike;
    @BindView(R.id.tvStartTypeNotLike)
    TextView tvStartTypeNotLike;
    @BindView(R.id.tvStartTypeCarbSource)
    TextView tvStartTypeCarbSource;
    @BindView(R.id.tvStartTypeProteinSource)
    TextView tvStartTypeProteinSource;
    @BindView(R.id.llBottomMainSearch)
    LinearLayout llBottomMainSearch;
    @BindView(R.id.btSearch)
    Button btSearch;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.imgReset)
    ImageView imgReset;
    @BindView(R.id.imgRightBack)
    ImageView imgRightBack;
    @BindView(R.id.imgCircleBack)
    ImageView imgCircleBack;
    @BindView(R.id.rlApplyToMultiple)
    RelativeLayout rlApplyToMultiple;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    /**
     * Replaced on every onCreateView and used once in onDestroyView to release the bound fields.
     */
    private Unbinder unbinder;
    private SharedPreference mSharedPreference;
    /**
     * Taken from onCreateView. setOptions, openIngredientList and populateButtons inflate option
     * cells and chips with it, so none of them can run before the view has been created.
     */
    private LayoutInflater mInflater;
    /**
     * Both are created in init. lp makes each option row full width. lpChild gives each of the two
     * cells zero width, weight 0.5 and 6 pixel margins, so two cells share a row with weight sum
     * 1.0 evenly, and a lone last cell fills only half the row.
     */
    private LinearLayout.LayoutParams lp;
    private LinearLayout.LayoutParams lpChild;
    /**
     * Called from the meal list's select listener in loadMeals with the tapped item, just before
     * the dialog is dismissed.
     */
    private MealItemSelectListener mItemSelectListener;
    /**
     * Receives the results and the cached lists in onDismiss. It has to be set before the dialog
     * closes for the caller to get them.
     */
    private OnDialogDismissListener onDialogDismissListener;
    /**
     * The arguments as read in init. It is null when the dialog was shown without arguments, and
     * every read of it is guarded for that.
     */
    private Bundle mBundle;
    /**
     * Clear All only forwards to imgReset, so both paths show the same confirmation and run the
     * same reset.
     */
    private Button btClearAll;
    /**
     * Set once getIngredientList has filled the three name lists from the network. populateButtons
     * checks it so that it does not fill them a second time from the cached list.
     */
    boolean boolApiCallDone = false;
    /**
     * True when the arguments carried a saved search. In that case, checking MyPreferences only
     * reloads the preference grid and the view switch, instead of running a full populateButtons.
     */
    boolean comingFromFragment = false;
    /**
     * The meal picked in the results list. rlSave and rlApplyToMultiple both refuse to act while
     * it is null. It is public because the meal adapter is given this dialog.
     */
    public GetMealsWithUserFlagsModel.Meal getGlobalMealItem() {
        return globalMealItem;
    }

    public void setGlobalMealItem(GetMealsWithUserFlagsModel.Meal globalMealItem) {
        this.globalMealItem = globalMealItem;
    }

    GetMealsWithUserFlagsModel.Meal globalMealItem;

    /**
     * setStyle has to run before the dialog is created in onCreateDialog, which is why it comes
     * ahead of super.onCreate. An exception here is printed, and the dialog then keeps the default
     * style.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Only the release of Back is handled. handleBackPress always returns true, so the key-up
        // is consumed and the dialog's own Back handling never runs. This lets Back close the open
        // panels one at a time before it closes the dialog.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) && handleBackPress());
        return dialog;
    }

    /**
     * Caches the ingredient list and the user flags as JSON strings in Util, so the next dialog's
     * init can skip both network calls. It then hands the meals, the request json and the
     * arguments to the listener. Everything runs inside a try block, so a failure while
     * serialising or calling the listener is only printed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            // Without flags, an empty string is cached and sent. init treats that as "no flags"
            // because it checks for an empty string before parsing.
            if (globalUserFlagResponse != null) {
                Gson gson = new Gson();
                Util.mMealIngredientList = gson.toJson(mMealIngredientList);
                Util.globalUserFlagResponse = gson.toJson(globalUserFlagResponse);
                onDialogDismissListener.onDialogDismiss(mMeals, mMainJsonObject, gson.toJson(globalUserFlagResponse), gson.toJson(mMealIngredientList), getArguments());
            } else {
                Gson gson = new Gson();
                Util.mMealIngredientList = gson.toJson(mMealIngredientList);
                Util.globalUserFlagResponse = "";
                onDialogDismissListener.onDialogDismiss(mMeals, mMainJsonObject, "", gson.toJson(mMealIngredientList), getArguments());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Closes the innermost open panel first: the meal results list, then the ingredient picker.
     * Only when neither is visible does it dismiss the dialog. Back and ib_close both come through
     * here.
     */
    private boolean handleBackPress() {
        if (llMealPrepSearchList.getVisibility() == View.VISIBLE) {
            closeMealBox();
        } else if (llMealPrepIngredientList.getVisibility() == View.VISIBLE) {
            closeSearchBox();
        } else {
            getDialog().dismiss();
            return true;
        }
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Kept for every later inflate of cells and chips, since those happen outside this method.
        mInflater = inflater;
        // The inflated view is kept across onCreateView calls and bound again each time, so
        // reusing the fragment keeps its widgets and selections.
        if (view == null) {
            view = inflater.inflate(R.layout.dialog_meal_prep_search, container, false);
            // These three are found once, on the first inflate. On later onCreateView calls the
            // same view comes back already wired.
            btClearAll = (Button) view.findViewById(R.id.btClearAll);
            horTab = (HorizontalScrollView) view.findViewById(R.id.horTab);
            llHorTab = (LinearLayout) view.findViewById(R.id.llHorTab);

            btClearAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imgReset.performClick();
                }
            });

        }
        // A reused view can still be attached to the container of an earlier dialog window. Adding
        // a view that has a parent throws IllegalStateException, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Binding runs on every call, because onDestroyView unbinds each time even though the view
        // itself is kept.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs every time the view is created, reused view included. Its listeners are
        // therefore set again, and the range pickers are rebuilt.
        init();
    }

    /**
     * When the dialog opens with a saved search, this holds the same JsonObject reference as
     * mMainJsonObject, so later edits to the request show through it too.
     */
    JsonObject anotherDemoJson = null;

    /**
     * Order matters in this method. The arguments and caches are read first, because that decides
     * between the network path and a direct populateButtons. The macro range pickers are built
     * last, so they can restore their choices from any json loaded above.
     */
    private void init() {
        if (getArguments() != null) {
            mBundle = getArguments();
        }
        mSharedPreference = new SharedPreference(getActivity());
        // The progress dialog cannot be cancelled by the user. It is shown and hidden through
        // showProgressDialog and hideProgressDialog around the ingredient and flag calls.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.please_wait));
        // The bottom bar with save and apply actions appears only when the caller set FROMPAGE to
        // CUSTOMPLAN.
        if (mBundle != null && mBundle.containsKey("FROMPAGE") && mBundle.getString("FROMPAGE").equals("CUSTOMPLAN")) {
            llBottom.setVisibility(View.VISIBLE);
        }
        // A saved search arrives as a JSON string. Once parsed, it becomes the live request, so
        // every later updateJson edits it in place.
        if (mBundle != null && mBundle.containsKey("open_search_with_value")) {
            Gson gson = new Gson();
            mMainJsonObject = gson.fromJson(mBundle.getString("open_search_with_value"), JsonObject.class);
            comingFromFragment = true;
            anotherDemoJson = mMainJsonObject;

        }
        // These are static tables, so making MyRecipes the default here carries over to later
        // dialogs until something resets the defaults.
        if (mBundle != null && mBundle.containsKey("RECIPEMYADD")) {
            mMealTypeMap[0].setOpenDefault(false);
            mMealTypeMap[1].setOpenDefault(false);
            mMealTypeMap[2].setOpenDefault(false);
            mMealTypeMap[3].setOpenDefault(false);
            mMealTypeMap[4].setOpenDefault(false);
            mMealTypeMap[5].setOpenDefault(true);
        }
        // Flags and ingredients cached by an earlier onDismiss are parsed back. An empty string
        // means nothing was cached.
        if (Util.globalUserFlagResponse != null && !Util.globalUserFlagResponse.equals("")) {
            Gson gson = new Gson();
            globalUserFlagResponse = gson.fromJson(Util.globalUserFlagResponse, UserFlagResponse.class);
        }
        if (Util.mMealIngredientList != null && !Util.mMealIngredientList.equals("")) {
            Gson gson = new Gson();
            mMealIngredientList = gson.fromJson(Util.mMealIngredientList, MealIngredientList.class);
        }

        llPrefContent.setOrientation(LinearLayout.VERTICAL);
        llPrefContent.removeAllViews();
        llPrefContent.setOrientation(LinearLayout.VERTICAL);
        llPrefContent.removeAllViews();
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        // With a weight of 0.5 and zero width, each of a row's two cells takes half of the weight
        // sum of 1.0 that setOptions gives the row.
        lpChild = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
        lpChild.setMargins(6, 6, 6, 6);
        // The network chain runs only when neither cache is present. getIngredientList chains into
        // getUserFlags, and every outcome of that call ends in populateButtons. With either cache
        // present, populateButtons builds the grids at once from what is there.
        if (globalUserFlagResponse == null && mMealIngredientList == null) {
            getIngredientList();
        } else {
            populateButtons();
        }
        // Swaps the picked meal into the meal session whose id came in the arguments. On success,
        // squadUpdateMealForSession opens the nutrition plan and dismisses the dialog.
        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getGlobalMealItem() != null) {
                    try {
                        // swap the selected meal into this meal session
                        squadUpdateMealForSession(getGlobalMealItem().getMealdetail().getId(), mBundle.getInt("mealSessionId"), null, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Util.showToast(getActivity(), "Please select a meal");
                }
            }
        });
        // Opens the custom nutrition plan with the picked meal's name and id so it can be applied
        // to several days. The calendar keys and the swap keys are only forwarded when the
        // arguments carry CALENDERDATE.
        rlApplyToMultiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getGlobalMealItem() != null) {
                    Bundle bundle = new Bundle();
                    if (mBundle != null) {
                        if (mBundle.containsKey("CALENDERDATE")) {
                            bundle.putString("CALENDERDATE", mBundle.getString("CALENDERDATE"));
                            if (mBundle.containsKey("CLICKDATETYPE")) {
                                bundle.putString("CLICKDATETYPE", mBundle.getString("CLICKDATETYPE"));
                            }
                            if (mBundle.containsKey("OPENWEEKVIEW")) {
                                bundle.putString("OPENWEEKVIEW", "TRUE");
                            }
                            bundle.putString("SWAPMEALNAME", getGlobalMealItem().getMealdetail().getMealName().toString());
                            bundle.putInt("SWAPMEALID", getGlobalMealItem().getMealdetail().getId());
                        }
                    }
                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                    ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(), "CustomNutritionPlan", bundle);
                    // The dialog is dismissed after the new fragment is loaded, so onDismiss still
                    // reports the current request to the listener.
                    dismiss();
                } else {
                    Util.showToast(getActivity(), "Please select a meal");
                }
            }
        });
        // Filters the open ingredient picker as the user types. The adapter is null until
        // openIngredientList has run once, so typing before that does nothing.
        etSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mMealPrepIngredientAdapter != null) {
                    mMealPrepIngredientAdapter.getFilter().filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The layout manager is set once here. openIngredientList swaps in a new adapter each time
        // the picker opens.
        rvIngredientList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvIngredientList.setItemAnimator(new DefaultItemAnimator());


        // Resets the filters after a confirmation. The range keys are zeroed before the pickers
        // are rebuilt, because dynamicallyAddSpecificRange reads them to decide which option to
        // check. Without that step, an old custom range would be selected again.
        imgReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                alertDialogCustom.ShowDialog("Warning !", "This action will reset all your filters. Do you want to continue ?", true);
                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                    @Override
                    public void onDone(String title) {
                        edtSearchText.setText("");
                        if (mMainJsonObject != null) {
                            // Zero for both bounds is how this dialog stores "Any". For example,
                            // MinCarb 0 with MaxCarb 0 restores the carb picker to Any.
                            for (String rangeKey : new String[]{"MinCarb", "MaxCarb", "MinProtein", "MaxProtein", "MinFat", "MaxFat"}) {
                                mMainJsonObject.addProperty(rangeKey, 0);
                            }
                        }
                        dynamicallyAddSpecificRange();
                        // Emptying the four chip containers lets the following updateJson drop
                        // IngredientIlike, IngredientIDonotlike, CarbSearchIngredients and
                        // ProteinSearchIngredients, since it removes a key whenever its container
                        // has no children.
                        llFoodILikeContent.removeAllViews();
                        llFoodINotLikeContent.removeAllViews();
                        llCarbSourcesContent.removeAllViews();
                        llProteinSourcesContent.removeAllViews();
                        llMealTypeContent.removeAllViews();
                        // The meal type grid is rebuilt from the static defaults, so whichever
                        // entry is marked openDefault at this point comes back checked.
                        setOptions(mMealTypeMap, llMealTypeContent, lp, lpChild);
                        updateJson();
                        // The view switch is set back to MyPreferences through the click path,
                        // which reloads the preference grid when that cell was not already
                        // checked. The favourite cell is then force-unchecked with a non-click
                        // toggle. Both steps need the grids that exist once flags have been
                        // loaded.
                        if (globalUserFlagResponse != null) {
                            toggleButtons(llViewContent, (ViewGroup) ((ViewGroup) llViewContent.getChildAt(0)).getChildAt(1), true);
                            toggleButtons(llViewFav, (ViewGroup) ((ViewGroup) llViewFav.getChildAt(0)).getChildAt(0), false);
                        }
                    }

                    @Override
                    public void onCancel(String title) {

                    }
                });
            }
        });
        // This search button goes straight to startSearch, without the subscription check that
        // onSearchClick makes for btSearch.
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startSearch();
            }
        });

        // On a fresh dialog with no saved search, mMainJsonObject can still be null here. The
        // pickers then skip their restore step and start on Any.
        dynamicallyAddSpecificRange();
    }

    /**
     * Rebuilt by each dynamicallyAddSpecificRange call, always as Carbs, Protein, Fat in that
     * order. Each entry holds its two EditTexts and the one-hot choice flags that updateJson turns
     * into Min and Max values.
     */
    ArrayList<SelectSpecificRange> globalSpecificRange;

    /**
     * Builds one expandable percentage picker for each macro. Each picker has eight options in a
     * two-column grid and uses click handlers that keep exactly one choice flag set. Each picker
     * starts on Any and then re-selects whatever range the json holds. The previous pickers are
     * removed first, so a reset replaces them rather than appending.
     */
    private void dynamicallyAddSpecificRange() {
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

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        llDynamicSpecificRange.removeAllViews();
        for (int i = 0; i < globalSpecificRange.size(); i++) {
            // With a null root the inflated row is created without parent layout params, and
            // addView later gives it the container's defaults.
            View dynamicView = inflater.inflate(R.layout.dynamic_select_specific_range, null);
            LinearLayout llTop = (LinearLayout) dynamicView.findViewById(R.id.llTop);
            LinearLayout llBelow = (LinearLayout) dynamicView.findViewById(R.id.llBelow);
            LinearLayout llMinMax = (LinearLayout) dynamicView.findViewById(R.id.llMinMax);
            TextView txtSpecificRangeName = (TextView) dynamicView.findViewById(R.id.txtSpecificRangeName);
            TextView tvAny = (TextView) dynamicView.findViewById(R.id.tvAny);
            TextView tvLessTwenty = (TextView) dynamicView.findViewById(R.id.tvLessTwenty);
            TextView tvTwentyFortyFive = (TextView) dynamicView.findViewById(R.id.tvTwentyFortyFive);
            TextView tvLowModerateLeassFortyFive = (TextView) dynamicView.findViewById(R.id.tvLowModerateLeassFortyFive);
            TextView tvHighModerateGreatTwentyOne = (TextView) dynamicView.findViewById(R.id.tvHighModerateGreatTwentyOne);
            TextView tvHighGreatFortyFive = (TextView) dynamicView.findViewById(R.id.tvHighGreatFortyFive);
            TextView tvVeryHighGreatSixty = (TextView) dynamicView.findViewById(R.id.tvVeryHighGreatSixty);
            TextView tvCustom = (TextView) dynamicView.findViewById(R.id.tvCustom);
            ImageView imgDownRight = (ImageView) dynamicView.findViewById(R.id.imgDownRight);
            EditText edtMin = (EditText) dynamicView.findViewById(R.id.edtMin);
            EditText edtMax = (EditText) dynamicView.findViewById(R.id.edtMax);
            ImageView imgChk1Left = (ImageView) dynamicView.findViewById(R.id.imgChk1Left);
            ImageView imgChk2Left = (ImageView) dynamicView.findViewById(R.id.imgChk2Left);
            ImageView imgChk3Left = (ImageView) dynamicView.findViewById(R.id.imgChk3Left);
            ImageView imgChk4Left = (ImageView) dynamicView.findViewById(R.id.imgChk4Left);
            ImageView imgChk1Right = (ImageView) dynamicView.findViewById(R.id.imgChk1Right);
            ImageView imgChk2Right = (ImageView) dynamicView.findViewById(R.id.imgChk2Right);
            ImageView imgChk3Right = (ImageView) dynamicView.findViewById(R.id.imgChk3Right);
            ImageView imgChk4Right = (ImageView) dynamicView.findViewById(R.id.imgChk4Right);
            LinearLayout llBlockOuter1Left = (LinearLayout) dynamicView.findViewById(R.id.llBlockOuter1Left);
            LinearLayout llBlockOuter1Right = (LinearLayout) dynamicView.findViewById(R.id.llBlockOuter1Right);
            LinearLayout llBlockOuter2Left = (LinearLayout) dynamicView.findViewById(R.id.llBlockOuter2Left);
            LinearLayout llBlockOuter2Right = (LinearLayout) dynamicView.findViewById(R.id.llBlockOuter2Right);
            LinearLayout llBlockOuter3Left = (LinearLayout) dynamicView.findViewById(R.id.llBlockOuter3Left);
            LinearLayout llBlockOuter3Right = (LinearLayout) dynamicView.findViewById(R.id.llBlockOuter3Right);
            LinearLayout llBlockOuter4Left = (LinearLayout) dynamicView.findViewById(R.id.llBlockOuter4Left);
            LinearLayout llBlockOuter4Right = (LinearLayout) dynamicView.findViewById(R.id.llBlockOuter4Right);
            txtSpecificRangeName.setText(globalSpecificRange.get(i).getSpecificRangeName());
            // The EditText references are kept on the model, so updateJson can read custom min and
            // max values long after this method has returned.
            globalSpecificRange.get(i).setEdtMin(edtMin);
            globalSpecificRange.get(i).setEdtMax(edtMax);

            // Carbs keep the labels from the layout. Protein and Fat relabel four options so that
            // the text matches the values updateJson sends, for example Protein moderate as 21 to
            // 40 and Fat moderate as 20 to 40.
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

            // Copied into a final local so the click handlers below can index this picker's model.
            final int finalI = i;
            // The header toggles the option area and the arrow icon. isOpen starts false, so every
            // picker is built collapsed as far as the model is concerned.
            llTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (globalSpecificRange.get(finalI).isOpen) {
                        globalSpecificRange.get(finalI).setOpen(false);
                        llBelow.setVisibility(View.GONE);
                        imgDownRight.setBackgroundResource(R.drawable.ic_arrow_right_pink);
                    } else {
                        globalSpecificRange.get(finalI).setOpen(true);
                        llBelow.setVisibility(View.VISIBLE);
                        imgDownRight.setBackgroundResource(R.drawable.ic_arrow_down);
                    }
                }
            });
            // Every option handler has the same shape. It checks its own box, unchecks the other
            // seven, shows the min and max boxes only for Custom, clears all eight flags and then
            // sets its own flag. Because of this, exactly one flag is true after any tap, and
            // updateJson can take the first true flag in its chain.
            tvAny.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setPinkBackGround(tvAny, imgChk1Left);
                    setWhiteBackGround(tvLessTwenty, imgChk1Right);
                    setWhiteBackGround(tvTwentyFortyFive, imgChk2Left);
                    setWhiteBackGround(tvLowModerateLeassFortyFive, imgChk2Right);
                    setWhiteBackGround(tvHighModerateGreatTwentyOne, imgChk3Left);
                    setWhiteBackGround(tvHighGreatFortyFive, imgChk3Right);
                    setWhiteBackGround(tvVeryHighGreatSixty, imgChk4Left);
                    setWhiteBackGround(tvCustom, imgChk4Right);
                    llMinMax.setVisibility(View.GONE);
                    setAllValueFalse(globalSpecificRange.get(finalI));
                    globalSpecificRange.get(finalI).setAny(true);

                }
            });
            // Each check image forwards to its label's click, so tapping the image or the text
            // runs the same handler.
            imgChk1Left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tvAny.performClick();
                }
            });

            // Sent by updateJson as min 1, max 19 for all three macros.
            tvLessTwenty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setWhiteBackGround(tvAny, imgChk1Left);
                    setPinkBackGround(tvLessTwenty, imgChk1Right);
                    setWhiteBackGround(tvTwentyFortyFive, imgChk2Left);
                    setWhiteBackGround(tvLowModerateLeassFortyFive, imgChk2Right);
                    setWhiteBackGround(tvHighModerateGreatTwentyOne, imgChk3Left);
                    setWhiteBackGround(tvHighGreatFortyFive, imgChk3Right);
                    setWhiteBackGround(tvVeryHighGreatSixty, imgChk4Left);
                    setWhiteBackGround(tvCustom, imgChk4Right);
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

            // Sent as 21 to 45 for carbs, 21 to 40 for protein and 20 to 40 for fat.
            tvTwentyFortyFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setWhiteBackGround(tvAny, imgChk1Left);
                    setWhiteBackGround(tvLessTwenty, imgChk1Right);
                    setPinkBackGround(tvTwentyFortyFive, imgChk2Left);
                    setWhiteBackGround(tvLowModerateLeassFortyFive, imgChk2Right);
                    setWhiteBackGround(tvHighModerateGreatTwentyOne, imgChk3Left);
                    setWhiteBackGround(tvHighGreatFortyFive, imgChk3Right);
                    setWhiteBackGround(tvVeryHighGreatSixty, imgChk4Left);
                    setWhiteBackGround(tvCustom, imgChk4Right);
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

            // Sent as 1 to 44 for carbs, and 1 to 39 for protein and fat.
            tvLowModerateLeassFortyFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setWhiteBackGround(tvAny, imgChk1Left);
                    setWhiteBackGround(tvLessTwenty, imgChk1Right);
                    setWhiteBackGround(tvTwentyFortyFive, imgChk2Left);
                    setPinkBackGround(tvLowModerateLeassFortyFive, imgChk2Right);
                    setWhiteBackGround(tvHighModerateGreatTwentyOne, imgChk3Left);
                    setWhiteBackGround(tvHighGreatFortyFive, imgChk3Right);
                    setWhiteBackGround(tvVeryHighGreatSixty, imgChk4Left);
                    setWhiteBackGround(tvCustom, imgChk4Right);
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
            // Sent as 22 to 60 for carbs, and 21 to 60 for protein and fat.
            tvHighModerateGreatTwentyOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setWhiteBackGround(tvAny, imgChk1Left);
                    setWhiteBackGround(tvLessTwenty, imgChk1Right);
                    setWhiteBackGround(tvTwentyFortyFive, imgChk2Left);
                    setWhiteBackGround(tvLowModerateLeassFortyFive, imgChk2Right);
                    setPinkBackGround(tvHighModerateGreatTwentyOne, imgChk3Left);
                    setWhiteBackGround(tvHighGreatFortyFive, imgChk3Right);
                    setWhiteBackGround(tvVeryHighGreatSixty, imgChk4Left);
                    setWhiteBackGround(tvCustom, imgChk4Right);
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

            // Sent as 46 to 60 for carbs, 40 to 60 for protein and 41 to 60 for fat.
            tvHighGreatFortyFive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setWhiteBackGround(tvAny, imgChk1Left);
                    setWhiteBackGround(tvLessTwenty, imgChk1Right);
                    setWhiteBackGround(tvTwentyFortyFive, imgChk2Left);
                    setWhiteBackGround(tvLowModerateLeassFortyFive, imgChk2Right);
                    setWhiteBackGround(tvHighModerateGreatTwentyOne, imgChk3Left);
                    setPinkBackGround(tvHighGreatFortyFive, imgChk3Right);
                    setWhiteBackGround(tvVeryHighGreatSixty, imgChk4Left);
                    setWhiteBackGround(tvCustom, imgChk4Right);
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

            // Sent as 61 to 100 for all three macros.
            tvVeryHighGreatSixty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setWhiteBackGround(tvAny, imgChk1Left);
                    setWhiteBackGround(tvLessTwenty, imgChk1Right);
                    setWhiteBackGround(tvTwentyFortyFive, imgChk2Left);
                    setWhiteBackGround(tvLowModerateLeassFortyFive, imgChk2Right);
                    setWhiteBackGround(tvHighModerateGreatTwentyOne, imgChk3Left);
                    setWhiteBackGround(tvHighGreatFortyFive, imgChk3Right);
                    setPinkBackGround(tvVeryHighGreatSixty, imgChk4Left);
                    setWhiteBackGround(tvCustom, imgChk4Right);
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

            // The only option that reveals the min and max boxes. updateJson parses them when it
            // runs, so the typed values are not read here.
            tvCustom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setWhiteBackGround(tvAny, imgChk1Left);
                    setWhiteBackGround(tvLessTwenty, imgChk1Right);
                    setWhiteBackGround(tvTwentyFortyFive, imgChk2Left);
                    setWhiteBackGround(tvLowModerateLeassFortyFive, imgChk2Right);
                    setWhiteBackGround(tvHighModerateGreatTwentyOne, imgChk3Left);
                    setWhiteBackGround(tvHighGreatFortyFive, imgChk3Right);
                    setWhiteBackGround(tvVeryHighGreatSixty, imgChk4Left);
                    setPinkBackGround(tvCustom, imgChk4Right);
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

            // "Any" is selected by default
            setPinkBackGround(tvAny, imgChk1Left);
            setWhiteBackGround(tvLessTwenty, imgChk1Right);
            setWhiteBackGround(tvTwentyFortyFive, imgChk2Left);
            setWhiteBackGround(tvLowModerateLeassFortyFive, imgChk2Right);
            setWhiteBackGround(tvHighModerateGreatTwentyOne, imgChk3Left);
            setWhiteBackGround(tvHighGreatFortyFive, imgChk3Right);
            setWhiteBackGround(tvVeryHighGreatSixty, imgChk4Left);
            setWhiteBackGround(tvCustom, imgChk4Right);
            llMinMax.setVisibility(View.GONE);
            // The model is set directly as well as the images, so a new picker holds any=true even
            // when no json follows to restore.
            setAllValueFalse(globalSpecificRange.get(finalI));
            globalSpecificRange.get(finalI).setAny(true);

            // restore the saved range selection from the search json
            if (mMainJsonObject != null) {
                // Each known min and max pair is tested in turn, and any pair that matches none of
                // them falls through to Custom with the two numbers put in the boxes. For example,
                // MinCarb 10 with MaxCarb 30 matches nothing, so Custom is checked with 10 and 30.
                // performClick runs the handler even though the row is not yet attached.
                if (globalSpecificRange.get(i).getType().equals("Carbs")) {
                    if (mMainJsonObject.has("MinCarb") && mMainJsonObject.get("MinCarb").getAsInt() == 0 && mMainJsonObject.has("MaxCarb") && mMainJsonObject.get("MaxCarb").getAsInt() == 0) {
                        tvAny.performClick();
                    } else if (mMainJsonObject.has("MinCarb") && mMainJsonObject.get("MinCarb").getAsInt() == 1 && mMainJsonObject.has("MaxCarb") && mMainJsonObject.get("MaxCarb").getAsInt() == 19) {
                        tvLessTwenty.performClick();
                    } else if (mMainJsonObject.has("MinCarb") && mMainJsonObject.get("MinCarb").getAsInt() == 21 && mMainJsonObject.has("MaxCarb") && mMainJsonObject.get("MaxCarb").getAsInt() == 45) {
                        tvTwentyFortyFive.performClick();
                    } else if (mMainJsonObject.has("MinCarb") && mMainJsonObject.get("MinCarb").getAsInt() == 1 && mMainJsonObject.has("MaxCarb") && mMainJsonObject.get("MaxCarb").getAsInt() == 44) {
                        tvLowModerateLeassFortyFive.performClick();
                    } else if (mMainJsonObject.has("MinCarb") && mMainJsonObject.get("MinCarb").getAsInt() == 22 && mMainJsonObject.has("MaxCarb") && mMainJsonObject.get("MaxCarb").getAsInt() == 60) {
                        tvHighModerateGreatTwentyOne.performClick();
                    } else if (mMainJsonObject.has("MinCarb") && mMainJsonObject.get("MinCarb").getAsInt() == 46 && mMainJsonObject.has("MaxCarb") && mMainJsonObject.get("MaxCarb").getAsInt() == 60) {
                        tvHighGreatFortyFive.performClick();
                    } else if (mMainJsonObject.has("MinCarb") && mMainJsonObject.get("MinCarb").getAsInt() == 61 && mMainJsonObject.has("MaxCarb") && mMainJsonObject.get("MaxCarb").getAsInt() == 100) {
                        tvVeryHighGreatSixty.performClick();
                    } else {
                        tvCustom.performClick();
                        try {
                            if (mMainJsonObject.has("MinCarb")) {
                                edtMin.setText(mMainJsonObject.get("MinCarb").getAsInt() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (mMainJsonObject.has("MaxCarb")) {
                                edtMax.setText(mMainJsonObject.get("MaxCarb").getAsInt() + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (globalSpecificRange.get(i).getType().equals("Protein")) {
                    // Protein and fat restore only when both keys exist. Otherwise the picker
                    // keeps the Any default set above.
                    if (mMainJsonObject.has("MinProtein") && mMainJsonObject.has("MaxProtein")) {
                        // These pairs mirror the protein values written by updateJson. For
                        // example, 40 and 60 comes back as the HIGH > 40% option.
                        if (mMainJsonObject.get("MinProtein").getAsInt() == 0 && mMainJsonObject.get("MaxProtein").getAsInt() == 0) {
                            tvAny.performClick();
                        } else if (mMainJsonObject.get("MinProtein").getAsInt() == 1 && mMainJsonObject.get("MaxProtein").getAsInt() == 19) {
                            tvLessTwenty.performClick();
                        } else if (mMainJsonObject.get("MinProtein").getAsInt() == 21 && mMainJsonObject.get("MaxProtein").getAsInt() == 40) {
                            tvTwentyFortyFive.performClick();
                        } else if (mMainJsonObject.get("MinProtein").getAsInt() == 1 && mMainJsonObject.get("MaxProtein").getAsInt() == 39) {
                            tvLowModerateLeassFortyFive.performClick();
                        } else if (mMainJsonObject.get("MinProtein").getAsInt() == 21 && mMainJsonObject.get("MaxProtein").getAsInt() == 60) {
                            tvHighModerateGreatTwentyOne.performClick();
                        } else if (mMainJsonObject.get("MinProtein").getAsInt() == 40 && mMainJsonObject.get("MaxProtein").getAsInt() == 60) {
                            tvHighGreatFortyFive.performClick();
                        } else if (mMainJsonObject.get("MinProtein").getAsInt() == 61 && mMainJsonObject.get("MaxProtein").getAsInt() == 100) {
                            tvVeryHighGreatSixty.performClick();
                        } else {
                            tvCustom.performClick();
                            try {
                                edtMin.setText(mMainJsonObject.get("MinProtein").getAsInt() + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                edtMax.setText(mMainJsonObject.get("MaxProtein").getAsInt() + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
                if (globalSpecificRange.get(i).getType().equals("Fat")) {
                    // These pairs mirror the fat values written by updateJson. For example, 20 and
                    // 40 comes back as the moderate option, and 41 and 60 as the high option.
                    if (mMainJsonObject.has("MinFat") && mMainJsonObject.has("MaxFat")) {
                        if (mMainJsonObject.get("MinFat").getAsInt() == 0 && mMainJsonObject.get("MaxFat").getAsInt() == 0) {
                            tvAny.performClick();
                        } else if (mMainJsonObject.get("MinFat").getAsInt() == 1 && mMainJsonObject.get("MaxFat").getAsInt() == 19) {
                            tvLessTwenty.performClick();
                        } else if (mMainJsonObject.get("MinFat").getAsInt() == 20 && mMainJsonObject.get("MaxFat").getAsInt() == 40) {
                            tvTwentyFortyFive.performClick();
                        } else if (mMainJsonObject.get("MinFat").getAsInt() == 1 && mMainJsonObject.get("MaxFat").getAsInt() == 39) {
                            tvLowModerateLeassFortyFive.performClick();
                        } else if (mMainJsonObject.get("MinFat").getAsInt() == 21 && mMainJsonObject.get("MaxFat").getAsInt() == 60) {
                            tvHighModerateGreatTwentyOne.performClick();
                        } else if (mMainJsonObject.get("MinFat").getAsInt() == 41 && mMainJsonObject.get("MaxFat").getAsInt() == 60) {
                            tvHighGreatFortyFive.performClick();
                        } else if (mMainJsonObject.get("MinFat").getAsInt() == 61 && mMainJsonObject.get("MaxFat").getAsInt() == 100) {
                            tvVeryHighGreatSixty.performClick();
                        } else {
                            tvCustom.performClick();
                            try {
                                edtMin.setText(mMainJsonObject.get("MinFat").getAsInt() + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                edtMax.setText(mMainJsonObject.get("MaxFat").getAsInt() + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }

            // The row is added only after its handlers are set and its choice is restored, so it
            // shows up in its final state.
            llDynamicSpecificRange.addView(dynamicView);
        }
    }

    /**
     * Clears every choice flag, so the caller can set exactly one afterwards and keep the flags
     * one-hot.
     */
    private void setAllValueFalse(SelectSpecificRange selectSpecificRange) {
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
     * Only the check image changes to the checked drawable. The label keeps the look the layout
     * gave it.
     */
    private void setPinkBackGround(TextView textView, ImageView img_chk) {
        img_chk.setImageResource(R.drawable.checked_welcome);
    }

    /**
     * Swaps the check image to the unchecked drawable.
     */
    private void setWhiteBackGround(TextView textView, ImageView img_chk) {
        img_chk.setImageResource(R.drawable.unchecked_welcome);
    }

    /**
     * Builds a grid of two-cell rows from an Entry table. Each cell is tagged with its Entry and a
     * false status, and its click goes to toggleButtons together with this parent. A cell whose
     * entry is openDefault is clicked right after it is added to its row, so defaults pass through
     * the same toggle logic as real taps. For example, the twelve preferences make six rows, and
     * the three measurement entries make two rows with a single cell in the second.
     */
    private void setOptions(Entry[] mMap, @NonNull LinearLayout parentView, LinearLayout.LayoutParams lp, LinearLayout.LayoutParams lpChild) {
        try {
            parentView.removeAllViews();
            Entry currentEntry;
            Entry nextEntry;
            LinearLayout ll;
            for (int i = 0; i < mMap.length; i += 2) {
                if (parentView.getChildCount() <= 0 || parentView.findViewById(i) == null) {
                    currentEntry = mMap[i];
                    nextEntry = null;
                    // With an odd-length table, the last row gets a single cell and nextEntry
                    // stays null.
                    if (i + 1 <= mMap.length - 1) {
                        nextEntry = mMap[i + 1];
                    }

                    ll = new LinearLayout(getActivity());
                    ll.setOrientation(LinearLayout.HORIZONTAL);
                    ll.setWeightSum(1.0f);
                    ll.setTag(i);

                    View currentView = mInflater.inflate(R.layout.item_meal_prep_search_pref, ll, false);
                    currentView.setTag(R.id.meal_prep_button_entry, currentEntry);
                    // The status starts false so that a default click below flips it to true,
                    // through the normal unchecked-to-checked branch of toggleButtons.
                    currentView.setTag(R.id.meal_prep_button_status, false);
                    TextView tvNameCurrent = (TextView) currentView.findViewById(R.id.tv_name);
                    tvNameCurrent.setText(currentEntry.value);
                    currentView.setOnClickListener(v -> toggleButtons(parentView, (ViewGroup) v, true));
                    ll.addView(currentView, lpChild);
                    // This click runs before the row is added to parentView. A sibling reset
                    // triggered by it therefore only reaches rows that are already attached, and a
                    // view-switch click made at this moment finds llViewContent without its new
                    // row.
                    if (currentEntry.isOpenDefault()) {
                        currentView.performClick();
                    }

                    if (nextEntry != null) {
                        View nextView = mInflater.inflate(R.layout.item_meal_prep_search_pref, ll, false);
                        nextView.setTag(R.id.meal_prep_button_entry, nextEntry);
                        nextView.setTag(R.id.meal_prep_button_status, false);
                        TextView tvNameNext = (TextView) nextView.findViewById(R.id.tv_name);
                        tvNameNext.setText(nextEntry.value);
                        nextView.setOnClickListener(v -> toggleButtons(parentView, (ViewGroup) v, true));
                        ll.addView(nextView, lpChild);
                        if (nextEntry.isOpenDefault()) {
                            nextView.performClick();
                        }
                    }
                    // The row spans the full width, and its weight sum of 1.0 is split by the two
                    // cells' 0.5 weights.
                    ll.setLayoutParams(lp);

                    parentView.addView(ll);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filled from the network in getIngredientList or from the Util cache in init. onDismiss
     * writes it back to Util as JSON for the next dialog.
     */
    private MealIngredientList mMealIngredientList;

    /**
     * Loads every ingredient, then builds three sorted name lists without repeats: all groups,
     * protein-led groups and carb-led groups. Whatever the response, the callback goes on to
     * getUserFlags, so the flags load second and the grids are built after both calls. The request
     * sends Key and the session id parsed as an int from shared preferences.
     */
    private void getIngredientList() {
        if (mMealPrepService == null) {
            mMealPrepService = new MealPrepServiceImpl(getActivity());
        }
        if (Util.checkConnection(getActivity())) {
            showProgressDialog();
            JsonObject object = new JsonObject();
            object.addProperty("Key", Util.KEY_ABBBC);
            object.addProperty("UserSessionID", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserSessionId", "")));
            Call<MealIngredientList> mMealPrepHelperCall = mMealPrepService.getFoodPrepIngredients(object);

            mMealPrepHelperCall.enqueue(new Callback<MealIngredientList>() {
                @Override
                public void onResponse(Call<MealIngredientList> call, @NonNull Response<MealIngredientList> response) {

                    // The progress dialog is hidden before the body is read, so it also closes on
                    // the error branches.
                    hideProgressDialog();

                    if (response != null && response.body() != null) {
                        mMealIngredientList = response.body();
                        // Success requires both the success flag and an empty error message. A
                        // body with success set and an error text shows that text instead.
                        if (mMealIngredientList.getSuccess() && TextUtils.isEmpty(mMealIngredientList.getErrorMessage())) {
                            if (mMealIngredientList != null && !mMealIngredientList.getIngredients().isEmpty()) {
                                // Set before the lists are filled, which stops populateButtons
                                // from adding the same names again from this list.
                                boolApiCallDone = true;
                                if (response.body().getIngredients() != null && response.body().getIngredients().size() > 0) {
                                    // Both group names of every ingredient go into the all list,
                                    // when they are non-empty. For example, an ingredient with
                                    // groups "Rice" and "Grains" adds both names.
                                    for (int i = 0; i < response.body().getIngredients().size(); i++) {
                                        if (response.body().getIngredients().get(i).getGroup1() != null && !response.body().getIngredients().get(i).getGroup1().equals("")) {
                                            mIngredientAll.add(response.body().getIngredients().get(i).getGroup1());
                                        }
                                        if (response.body().getIngredients().get(i).getGroup2() != null && !response.body().getIngredients().get(i).getGroup2().equals("")) {
                                            mIngredientAll.add(response.body().getIngredients().get(i).getGroup2());
                                        }
                                    }
                                }
                                // Removes repeats and sorts. The list object stays the same one,
                                // so later references to it still see these contents.
                                mIngredientAll = getOrderedByGroup(mIngredientAll);
                                for (Ingredient item : mMealIngredientList.getIngredients()) {

                                    // Each ingredient goes to the macro that leads it per 100 g,
                                    // and ties go to protein because protein is tested first. For
                                    // example, protein 20, carbs 5, fat 10 is protein-led; protein
                                    // 5, carbs 5, fat 2 is also protein; protein 2, carbs 5, fat 9
                                    // is fat-led and lands in neither list.
                                    if (item.getProteinPer100() >= item.getCarbsPer100() && item.getProteinPer100() >= item.getFatPer100()) {
                                        //Protein section
                                        if (item.getGroup1() != null && !item.getGroup1().equals("")) {
                                            mIngredientProtein.add(item.getGroup1());
                                        }
                                        if (item.getGroup2() != null && !item.getGroup2().equals("")) {
                                            mIngredientProtein.add(item.getGroup2());
                                        }
                                    } else {
                                        if (item.getCarbsPer100() >= item.getProteinPer100() && item.getCarbsPer100() >= item.getFatPer100()) {
                                            //Carb section
                                            if (item.getGroup1() != null && !item.getGroup1().equals("")) {
                                                mIngredientCarb.add(item.getGroup1());
                                            }
                                            if (item.getGroup2() != null && !item.getGroup2().equals("")) {
                                                mIngredientCarb.add(item.getGroup2());
                                            }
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
                    } else {
                        Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                    }
                    // Called after the error dialogs as well. The flag call's own branches all end
                    // in populateButtons, so the grids are built even when loading ingredients
                    // failed.
                    getUserFlags();
                }

                @Override
                public void onFailure(Call<MealIngredientList> call, Throwable t) {
                    t.printStackTrace();
                    // A transport failure also continues to the flag call, so the dialog still
                    // gets its grids.
                    getUserFlags();
                }
            });
        } else {
            Util.showDialog(getActivity(), "Ooops", Util.networkMsg, false);
        }
    }

    /**
     * Removes repeats through a HashSet, which compares exactly and so keeps names that differ
     * only in case. It then sorts ignoring case, in place, and returns the same list. For example,
     * ["beef","Apple","beef"] becomes ["Apple","beef"]. An empty list is returned untouched.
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
     * Keeps the first ingredient for each group name. An ingredient's group is its first non-empty
     * group, and it counts as a repeat when it matches either group of a kept ingredient, ignoring
     * case. Ingredients with neither group are skipped.
     */
    private ArrayList<Ingredient> getUniqueIngredients(@NonNull List<Ingredient> ingredients) {
        final ArrayList<Ingredient> mCollection = new ArrayList<>();
        for (Ingredient item : ingredients) {
            boolean isFound = false;
            String group = "";
            if (TextUtils.isEmpty(item.getGroup1()) && TextUtils.isEmpty(item.getGroup2()))
                continue;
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
     * Central toggle for option cells. A click flips the cell, except that a checked cell in a
     * single-choice group stays checked. A non-click call always unchecks, which is how sibling
     * resets and the reset action clear cells. Afterwards it dispatches by group: preference cells
     * go to decideAction, single-choice cells reset their siblings and refresh the json, and
     * everything else refreshes the json.
     */
    private void toggleButtons(@Nullable LinearLayout parentView, ViewGroup viewGroup, boolean triggeredByClick) {
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            // Both tags are set by setOptions on every cell it builds, so any cell handed here
            // carries them.
            final boolean status = (boolean) viewGroup.getTag(R.id.meal_prep_button_status);
            final Entry entry = (Entry) viewGroup.getTag(R.id.meal_prep_button_entry);
            final TextView view = (TextView) viewGroup.findViewById(R.id.tv_name);
            final ImageView imgChk = (ImageView) viewGroup.findViewById(R.id.imgChk);


            // A null parent marks a non-click reset, which must never be blocked by the
            // single-choice rule.
            if (triggeredByClick) {
                if (parentView != null) {
                    // single-choice groups cannot be unselected by clicking the selected option
                    if ((parentView == llFoodContent || parentView == llMealTypeContent || parentView == llViewContent ||
                            parentView == llMealMeasurement) && status) {
                        return;
                    }
                }
            }
            // This reads as (status and click) or no click. A checked cell that is clicked, and
            // any cell reached through a non-click call, both end up unchecked. Only a click on an
            // unchecked cell checks it.
            if (status && triggeredByClick || !triggeredByClick) {
                imgChk.setImageResource(R.drawable.unchecked_welcome);
                viewGroup.setTag(R.id.meal_prep_button_status, false);
            } else {
                imgChk.setImageResource(R.drawable.checked_welcome);
                viewGroup.setTag(R.id.meal_prep_button_status, true);
                // Checking a view option replaces the whole preference grid. All shows the plain
                // table with every default cleared and unchecks MyPreferences. MyPreferences shows
                // the plain table when no flags are known. Otherwise it reapplies the flags:
                // through a full populateButtons normally, or only into the preference grid when
                // the dialog opened with a saved search.
                if (parentView == llViewContent && llViewContent.getChildCount() > 0) {
                    llPrefContent.removeAllViews();
                    clearAdvancePreferenceOptions();
                    // Row 0, cell 0 of the view grid is All and cell 1 is MyPreferences, following
                    // mViewMap's order.
                    if (viewGroup == (((ViewGroup) llViewContent.getChildAt(0)).getChildAt(0))) {
                        setOptions(mPrefMap, llPrefContent, lp, lpChild);
                        resetOtherSiblings(llViewContent, (ViewGroup) ((ViewGroup) llViewContent.getChildAt(0)).getChildAt(0));
                    } else if (viewGroup == ((ViewGroup) llViewContent.getChildAt(0)).getChildAt(1)) {
                        if(globalUserFlagResponse==null){
                            setOptions(mPrefMap, llPrefContent, lp, lpChild);
                        }else if(!comingFromFragment) {
                            setMyPreference(globalUserFlagResponse, false);
                        }
                        else{
                            setMyPreference(globalUserFlagResponse, true);
                            // The rebuilt MyPreferences cell is clicked by setOptions before its
                            // row is attached, when llViewContent has no children. That nested
                            // click skips this branch and ends in updateJson, so the rebuild does
                            // not recurse.
                            llViewContent.removeAllViews();
                            setOptions(mViewMap, llViewContent, lp, lpChild);
                        }
                    }
                    // Returns before the dispatch below. In the MyPreferences paths, updateJson is
                    // reached through populateButtons or through the default clicks of the rebuilt
                    // cells.
                    return;
                }
            }
            // Identity decides the group, because Entry does not override equals and contains
            // therefore compares the shared static instances.
            if (triggeredByClick && parentView != null) {
                if (Arrays.asList(mMealTypeMap).contains(entry) || Arrays.asList(mViewMap).contains(entry) || Arrays.asList(mPrefMap).contains(entry) ||
                        Arrays.asList(mMealMeasurementTypeMap).contains(entry)) {
                    // Preference taps go to decideAction, which does not refresh the json. Their
                    // status tags are picked up by the next updateJson, and startSearch always
                    // runs one before sending.
                    if (Arrays.asList(mPrefMap).contains(entry)) {
                        decideAction(parentView, viewGroup, entry, triggeredByClick);
                    } else {
                        // Each reset sibling runs updateJson once more. For example, checking
                        // Lunch in the six-cell meal type grid rebuilds the json five times in the
                        // resets and a sixth time in handleRangeValues.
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
     * Walks every row and cell of the group and force-unchecks each cell except the given one,
     * which makes the group single-choice. It always returns true.
     */
    private boolean resetOtherSiblings(@NonNull LinearLayout parentView, @NonNull ViewGroup viewGroup) {

        for (int i = 0; i < parentView.getChildCount(); i++) {
            ViewGroup childView = (ViewGroup) parentView.getChildAt(i);
            for (int j = 0; j < childView.getChildCount(); j++) {
                ViewGroup innerChild = (ViewGroup) childView.getChildAt(j);
                if (viewGroup != innerChild) {
                    toggleButtons(null, innerChild, false);
                }
            }
        }
        return true;
    }

    /**
     * Applies side effects of a checked preference cell; the json itself is updated later. For the
     * preference grid, when MyPreferences is checked, the view switches to All, which clears and
     * rebuilds the grid unchecked. The tapped entry is then checked again on the new grid, so
     * editing one preference by hand drops the rest of the stored flags from the grid.
     */
    private void decideAction(LinearLayout parentView, ViewGroup viewGroup, Entry entry, boolean triggeredByClick) {
        if (parentView == llViewContent) {
            // Choosing All only clears the static defaults. Any other view option strips every
            // preference key from the json and reapplies the user flags.
            if (entry.getKey().equalsIgnoreCase("all") && triggeredByClick) {
                clearAdvancePreferenceOptions();
            } else {
                removeJsonKey("GlutenFree", "DairyFree", "NoRedMeat", "Vegetarian", "NoSeaFood", "NoEggs", "NoNuts", "NoLegumes", "FodmapFriendly", "PaleoFriendly");
                clearAdvancePreferenceOptions();
                setMyPreference(globalUserFlagResponse, false);
            }
        } else if (parentView == llPrefContent && triggeredByClick) {
            try {
                // Row 0, cell 1 of the view grid is the MyPreferences cell.
                boolean status = (boolean) ((ViewGroup) llViewContent.getChildAt(0)).getChildAt(1).getTag(R.id.meal_prep_button_status);
                if (status) {
                    // This click checks All, and the view branch of toggleButtons then rebuilds
                    // llPrefContent with no defaults.
                    toggleButtons(llViewContent, (ViewGroup) ((ViewGroup) llViewContent.getChildAt(0)).getChildAt(0), true);
                    // The tapped option is checked again on the rebuilt grid.
                    for (int i = 0; i < llPrefContent.getChildCount(); i++) {
                        ViewGroup row = (ViewGroup) llPrefContent.getChildAt(i);
                        for (int j = 0; j < row.getChildCount(); j++) {
                            // The rebuilt cell holding the same Entry instance is found by
                            // identity. The status test reads the old, now detached cell, which
                            // toggleButtons marked checked just before calling here.
                            if (row.getChildAt(j).getTag(R.id.meal_prep_button_entry) == entry && (boolean) viewGroup.getTag(R.id.meal_prep_button_status)) {
                                row.getChildAt(j).performClick();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Because the table is static, clearing the defaults also affects later dialogs until flags or
     * a saved json mark entries again.
     */
    private void clearAdvancePreferenceOptions() {
        for (int i = 0; i < mPrefMap.length; i++) {
            mPrefMap[i].setOpenDefault(false);
        }
    }

    /**
     * Rebuilds the request from the screen. It creates the base request when none exists and syncs
     * each grid's keys: a key is added when its cell is checked and absent, and removed when the
     * cell is unchecked and present. Keys written elsewhere, such as flag values, therefore
     * survive until their own cell is unchecked. It then converts the measurement markers, writes
     * the three macro ranges and their validation flags, and joins the chip names. Any exception
     * is printed, leaving the request partly updated.
     */
    private void updateJson() {
        try {
            // The base request carries Key, the user and session ids parsed as ints from shared
            // preferences, OnlySquad true and OnlyAbbbcOnline false.
            if (mMainJsonObject == null) {
                mMainJsonObject = new JsonObject();
                mMainJsonObject.addProperty("Key", Util.KEY_ABBBC);
                mMainJsonObject.addProperty("UserId", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserId", "")));
                mMainJsonObject.addProperty("UserSessionID", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserSessionId", "")));
                mMainJsonObject.addProperty("OnlySquad", true);
                mMainJsonObject.addProperty("OnlyAbbbcOnline", false);
            }
            try {
                // The search text is overwritten on every call, so clearing the box also clears
                // the request's SearchText.
                mMainJsonObject.addProperty("SearchText", edtSearchText.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                mMainJsonObject.addProperty("SearchText", "");
            }
            ViewGroup childView;
            View view;
            int i;
            boolean status;
            int j;
            String key;
            Entry entry;
            boolean mContainsKey;
            // Grid cells are read row by row, so later cells can overwrite values that earlier
            // ones wrote to a shared key.
            for (i = 0; i < llPrefContent.getChildCount(); i++) {
                childView = (ViewGroup) llPrefContent.getChildAt(i);
                for (j = 0; j < childView.getChildCount(); j++) {
                    view = childView.getChildAt(j);
                    status = (boolean) view.getTag(R.id.meal_prep_button_status);
                    entry = (Entry) view.getTag(R.id.meal_prep_button_entry);
                    key = entry.getKey();
                    mContainsKey = mMainJsonObject.has(key);
                    // An existing value is kept, so a number written from a flag, such as
                    // NoSeaFood, is not replaced with true.
                    if (status && !mContainsKey) {
                        // The vegetarian entries never store their own key, so their containment
                        // test always sees them as absent and they rewrite Vegetarian on each
                        // pass. With several of them checked, the last one in grid order wins. For
                        // example, LactoOvo and Vegan both checked end as Vegetarian 3.
                        if (key.equals("Vegan")) {
                            mMainJsonObject.addProperty("Vegetarian", 3);
                        } else if (key.equals("LactoOvo")) {
                            mMainJsonObject.addProperty("Vegetarian", 2);
                        } else if (key.equals("Pescatarin")) {
                            mMainJsonObject.addProperty("Vegetarian", 4);
                        } else {
                            mMainJsonObject.addProperty(key, true);
                        }
                    } else if (!status && mContainsKey) {
                        mMainJsonObject.remove(key);
                    } else if (!status && mMainJsonObject.has("Vegetarian")
                            && ((key.equals("Vegan") && mMainJsonObject.get("Vegetarian").getAsInt() == 3)
                            || (key.equals("LactoOvo") && mMainJsonObject.get("Vegetarian").getAsInt() == 2)
                            || (key.equals("Pescatarin") && mMainJsonObject.get("Vegetarian").getAsInt() == 4))) {
                        // The vegetarian entries never add their own key, so the shared level
                        // they wrote is removed instead.
                        mMainJsonObject.remove("Vegetarian");
                    }
                    // The Fodmap user flag is sent under the server's key FODMAPFriendly, which
                    // goes when the grid's FodmapFriendly cell is unchecked.
                    if (!status && key.equals("FodmapFriendly")) {
                        mMainJsonObject.remove("FODMAPFriendly");
                    }
                }
            }
            // Meal type keys are written as booleans, for example Lunch true, and removed again
            // when their cell is unchecked.
            for (i = 0; i < llMealTypeContent.getChildCount(); i++) {
                childView = (ViewGroup) llMealTypeContent.getChildAt(i);
                for (j = 0; j < childView.getChildCount(); j++) {
                    view = childView.getChildAt(j);
                    status = (boolean) view.getTag(R.id.meal_prep_button_status);
                    entry = (Entry) view.getTag(R.id.meal_prep_button_entry);
                    key = entry.getKey();
                    mContainsKey = mMainJsonObject.has(key);
                    if (status && !mContainsKey) {
                        mMainJsonObject.addProperty(key, true);
                    } else if (!status && mContainsKey) {
                        mMainJsonObject.remove(key);
                    }
                }
            }

            // The favourite cell adds or removes IsFavourite in the same way.
            for (i = 0; i < llViewFav.getChildCount(); i++) {
                childView = (ViewGroup) llViewFav.getChildAt(i);
                for (j = 0; j < childView.getChildCount(); j++) {
                    view = childView.getChildAt(j);
                    status = (boolean) view.getTag(R.id.meal_prep_button_status);
                    entry = (Entry) view.getTag(R.id.meal_prep_button_entry);
                    key = entry.getKey();
                    mContainsKey = mMainJsonObject.has(key);
                    if (status && !mContainsKey) {
                        mMainJsonObject.addProperty(key, true);
                    } else if (!status && mContainsKey) {
                        mMainJsonObject.remove(key);
                    }
                }
            }

            // The view choice itself is also sent, as All true or MyPreferences true.
            for (i = 0; i < llViewContent.getChildCount(); i++) {
                childView = (ViewGroup) llViewContent.getChildAt(i);
                for (j = 0; j < childView.getChildCount(); j++) {
                    view = childView.getChildAt(j);
                    status = (boolean) view.getTag(R.id.meal_prep_button_status);
                    entry = (Entry) view.getTag(R.id.meal_prep_button_entry);
                    key = entry.getKey();
                    mContainsKey = mMainJsonObject.has(key);
                    if (status && !mContainsKey) {
                        mMainJsonObject.addProperty(key, true);
                    } else if (!status && mContainsKey) {
                        mMainJsonObject.remove(key);
                    }
                }
            }
            // The measurement markers pass through this loop first and are converted right below.
            for (i = 0; i < llMealMeasurement.getChildCount(); i++) {
                childView = (ViewGroup) llMealMeasurement.getChildAt(i);
                for (j = 0; j < childView.getChildCount(); j++) {
                    view = childView.getChildAt(j);
                    status = (boolean) view.getTag(R.id.meal_prep_button_status);
                    entry = (Entry) view.getTag(R.id.meal_prep_button_entry);
                    key = entry.getKey();
                    mContainsKey = mMainJsonObject.has(key);
                    if (status && !mContainsKey) {
                        mMainJsonObject.addProperty(key, true);
                    } else if (!status && mContainsKey) {
                        mMainJsonObject.remove(key);
                    }
                }
            }
            //for adding measurement type
            if (mMainJsonObject.has("MEASUREMENT_ALL")) {
                // The markers are deleted again straight away, so every updateJson sees a checked
                // marker as absent, adds it and converts it once more. For example, STANDARD
                // always ends as MeasurementType 1. If no marker is checked, MeasurementType is
                // left as it was.
                mMainJsonObject.remove("MEASUREMENT_ALL");
                mMainJsonObject.remove("MeasurementType");
            } else if (mMainJsonObject.has("MEASUREMENT_STANDARD")) {
                mMainJsonObject.remove("MEASUREMENT_STANDARD");
                mMainJsonObject.addProperty("MeasurementType", 1);
            } else if (mMainJsonObject.has("MEASUREMENT_NO_MEASURE")) {
                mMainJsonObject.remove("MEASUREMENT_NO_MEASURE");
                mMainJsonObject.addProperty("MeasurementType", 2);
            }


            // Only AnyMeal is written from this grid. The break leaves the row as soon as AnyMeal
            // has been added or removed.
            for (i = 0; i < llFoodContent.getChildCount(); i++) {
                childView = (ViewGroup) llFoodContent.getChildAt(i);
                for (j = 0; j < childView.getChildCount(); j++) {
                    view = childView.getChildAt(j);
                    status = (boolean) view.getTag(R.id.meal_prep_button_status);
                    entry = (Entry) view.getTag(R.id.meal_prep_button_entry);
                    key = entry.getKey();
                    mContainsKey = mMainJsonObject.has(key);
                    if (status && key.equalsIgnoreCase("AnyMeal") && !mContainsKey) {
                        mMainJsonObject.addProperty(key, true);
                        break;
                    } else if (!status && key.equalsIgnoreCase("AnyMeal") && mContainsKey) {
                        mMainJsonObject.remove(key);
                        break;
                    }
                }
            }

            // The one-hot choice flags of each picker become a Min and Max pair. For example,
            // carbs 46 to 60 is written for the HIGH option, and Custom uses the two boxes. A
            // failed custom check sets that macro's validation flag to false and leaves its
            // previous pair in the json.
            for (i = 0; i < globalSpecificRange.size(); i++) {
                if (globalSpecificRange.get(i).getType().equals("Carbs")) {

                    if (globalSpecificRange.get(i).isAny()) {
                        globalIsValidatedCarb = true;
                        // "Any" is sent as 0,0
                        mMainJsonObject.addProperty("MinCarb", 0);
                        mMainJsonObject.addProperty("MaxCarb", 0);
                    } else if (globalSpecificRange.get(i).isLowLessTwenty()) {
                        globalIsValidatedCarb = true;
                        mMainJsonObject.addProperty("MinCarb", 1);
                        mMainJsonObject.addProperty("MaxCarb", 19);
                    } else if (globalSpecificRange.get(i).isModerateTwentyOneFortyFive()) {
                        globalIsValidatedCarb = true;
                        mMainJsonObject.addProperty("MinCarb", 21);
                        mMainJsonObject.addProperty("MaxCarb", 45);
                    } else if (globalSpecificRange.get(i).isLowModerateLessFortyFive()) {
                        globalIsValidatedCarb = true;
                        mMainJsonObject.addProperty("MinCarb", 1);
                        mMainJsonObject.addProperty("MaxCarb", 44);
                    } else if (globalSpecificRange.get(i).isHighModerateGreatTwntyOne()) {
                        globalIsValidatedCarb = true;
                        mMainJsonObject.addProperty("MinCarb", 22);
                        mMainJsonObject.addProperty("MaxCarb", 60);
                    } else if (globalSpecificRange.get(i).isHighGreatFortyFive()) {
                        globalIsValidatedCarb = true;
                        mMainJsonObject.addProperty("MinCarb", 46);
                        mMainJsonObject.addProperty("MaxCarb", 60);
                    } else if (globalSpecificRange.get(i).isVeryHighGreatSixty()) {
                        globalIsValidatedCarb = true;
                        mMainJsonObject.addProperty("MinCarb", 61);
                        mMainJsonObject.addProperty("MaxCarb", 100);
                    } else if (globalSpecificRange.get(i).isCustom()) {
                        // An empty or non-numeric min box counts as 0, and an empty or non-numeric
                        // max box as 100. For example, an empty min with a max of 30 becomes 0 to
                        // 30.
                        Integer carbMin = null;
                        try {
                            carbMin = Integer.parseInt(globalSpecificRange.get(i).getEdtMin().getText().toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            carbMin = 0;
                        }
                        Integer carbMax = null;
                        try {
                            carbMax = Integer.parseInt(globalSpecificRange.get(i).getEdtMax().getText().toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            carbMax = 100;
                        }

                        // A reversed pair is rejected with a toast. For example, min 50 with max
                        // 30 sets the carb flag false, and startSearch then sends nothing.
                        if (carbMin > carbMax) {
                            globalIsValidatedCarb = false;
                            Util.showToast(getActivity(), "Minimum carb range cannot be greater than maximum range");
                        } else {
                            globalIsValidatedCarb = true;
                            try {
                                mMainJsonObject.addProperty("MinCarb", carbMin);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                mMainJsonObject.addProperty("MinCarb", 0);
                            }
                            try {
                                mMainJsonObject.addProperty("MaxCarb", carbMax);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                mMainJsonObject.addProperty("MaxCarb", 100);
                            }
                        }
                    }
                }
                // Protein uses its own bounds, for example 21 to 40 for moderate and 40 to 60 for
                // high.
                if (globalSpecificRange.get(i).getType().equals("Protein")) {

                    if (globalSpecificRange.get(i).isAny()) {
                        globalIsValidatedProtein = true;
                        // "Any" is sent as 0,0
                        mMainJsonObject.addProperty("MinProtein", 0);
                        mMainJsonObject.addProperty("MaxProtein", 0);
                    } else if (globalSpecificRange.get(i).isLowLessTwenty()) {
                        globalIsValidatedProtein = true;
                        mMainJsonObject.addProperty("MinProtein", 1);
                        mMainJsonObject.addProperty("MaxProtein", 19);
                    } else if (globalSpecificRange.get(i).isModerateTwentyOneFortyFive()) {
                        globalIsValidatedProtein = true;
                        mMainJsonObject.addProperty("MinProtein", 21);
                        mMainJsonObject.addProperty("MaxProtein", 40);
                    } else if (globalSpecificRange.get(i).isLowModerateLessFortyFive()) {
                        globalIsValidatedProtein = true;
                        mMainJsonObject.addProperty("MinProtein", 1);
                        mMainJsonObject.addProperty("MaxProtein", 39);
                    } else if (globalSpecificRange.get(i).isHighModerateGreatTwntyOne()) {
                        globalIsValidatedProtein = true;
                        mMainJsonObject.addProperty("MinProtein", 21);
                        mMainJsonObject.addProperty("MaxProtein", 60);
                    } else if (globalSpecificRange.get(i).isHighGreatFortyFive()) {
                        globalIsValidatedProtein = true;
                        mMainJsonObject.addProperty("MinProtein", 40);
                        mMainJsonObject.addProperty("MaxProtein", 60);
                    } else if (globalSpecificRange.get(i).isVeryHighGreatSixty()) {
                        globalIsValidatedProtein = true;
                        mMainJsonObject.addProperty("MinProtein", 61);
                        mMainJsonObject.addProperty("MaxProtein", 100);
                    } else if (globalSpecificRange.get(i).isCustom()) {
                        // The same parsing defaults as carbs apply: 0 for an unreadable min and
                        // 100 for an unreadable max.
                        Integer proteinMin = null;
                        try {
                            proteinMin = Integer.parseInt(globalSpecificRange.get(i).getEdtMin().getText().toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            proteinMin = 0;
                        }
                        Integer proteinMax = null;
                        try {
                            proteinMax = Integer.parseInt(globalSpecificRange.get(i).getEdtMax().getText().toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            proteinMax = 100;
                        }

                        // A reversed protein pair blocks the search just as a reversed carb pair
                        // does.
                        if (proteinMin > proteinMax) {
                            globalIsValidatedProtein = false;
                            Util.showToast(getActivity(), "Minimum protein range cannot be greater than maximum range");
                        } else {
                            globalIsValidatedProtein = true;
                            try {
                                mMainJsonObject.addProperty("MinProtein", proteinMin);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                mMainJsonObject.addProperty("MaxProtein", 0);
                            }
                            try {
                                mMainJsonObject.addProperty("MaxProtein", proteinMax);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                mMainJsonObject.addProperty("MaxProtein", 100);
                            }
                        }
                    }
                }
                // Fat's moderate option is 20 to 40 and its high option is 41 to 60, unlike carbs
                // and protein.
                if (globalSpecificRange.get(i).getType().equals("Fat")) {
                    if (globalSpecificRange.get(i).isAny()) {
                        globalIsValidatedFat = true;
                        // "Any" is sent as 0,0
                        mMainJsonObject.addProperty("MinFat", 0);
                        mMainJsonObject.addProperty("MaxFat", 0);
                    } else if (globalSpecificRange.get(i).isLowLessTwenty()) {
                        globalIsValidatedFat = true;
                        mMainJsonObject.addProperty("MinFat", 1);
                        mMainJsonObject.addProperty("MaxFat", 19);
                    } else if (globalSpecificRange.get(i).isModerateTwentyOneFortyFive()) {
                        globalIsValidatedFat = true;
                        mMainJsonObject.addProperty("MinFat", 20);
                        mMainJsonObject.addProperty("MaxFat", 40);
                    } else if (globalSpecificRange.get(i).isLowModerateLessFortyFive()) {
                        globalIsValidatedFat = true;
                        mMainJsonObject.addProperty("MinFat", 1);
                        mMainJsonObject.addProperty("MaxFat", 39);
                    } else if (globalSpecificRange.get(i).isHighModerateGreatTwntyOne()) {
                        globalIsValidatedFat = true;
                        mMainJsonObject.addProperty("MinFat", 21);
                        mMainJsonObject.addProperty("MaxFat", 60);
                    } else if (globalSpecificRange.get(i).isHighGreatFortyFive()) {
                        globalIsValidatedFat = true;
                        mMainJsonObject.addProperty("MinFat", 41);
                        mMainJsonObject.addProperty("MaxFat", 60);
                    } else if (globalSpecificRange.get(i).isVeryHighGreatSixty()) {
                        globalIsValidatedFat = true;
                        mMainJsonObject.addProperty("MinFat", 61);
                        mMainJsonObject.addProperty("MaxFat", 100);
                    } else if (globalSpecificRange.get(i).isCustom()) {
                        // An unreadable min is 0 and an unreadable max is 100, as for the other
                        // macros.
                        Integer fatMin = null;
                        try {
                            fatMin = Integer.parseInt(globalSpecificRange.get(i).getEdtMin().getText().toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            fatMin = 0;
                        }
                        Integer fatMax = null;
                        try {
                            fatMax = Integer.parseInt(globalSpecificRange.get(i).getEdtMax().getText().toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            fatMax = 100;
                        }

                        // A reversed fat pair sets the fat flag false and keeps the previous
                        // MinFat and MaxFat in the json.
                        if (fatMin > fatMax) {
                            globalIsValidatedFat = false;
                            Util.showToast(getActivity(), "Minimum fat range cannot be greater than maximum range");
                        } else {
                            globalIsValidatedFat = true;
                            try {
                                mMainJsonObject.addProperty("MinFat", fatMin);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                mMainJsonObject.addProperty("MinFat", 0);
                            }
                            try {
                                mMainJsonObject.addProperty("MaxFat", fatMax);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                mMainJsonObject.addProperty("MaxFat", 100);
                            }
                        }
                    }
                }
            }

            // Each chip's object_reference tag holds its ingredient name, and the names are joined
            // with commas. For example, chips Rice and Oats give IngredientIlike "Rice,Oats". The
            // key is rewritten on every pass, and the final pass holds all the names. An empty
            // container removes the key.
            if (llFoodILikeContent.getChildCount() > 0) {
                String ingredientIlike;
                ArrayList<String> values = new ArrayList<String>();
                for (i = 0; i < llFoodILikeContent.getChildCount(); i++) {
                    view = llFoodILikeContent.getChildAt(i);
                    ingredientIlike = (String) view.getTag(R.id.object_reference);
                    if (ingredientIlike != null) {
                        values.add(ingredientIlike);
                    }
                    // Inside the loop, the key holds the names collected so far, and once the loop
                    // ends it holds every chip's name.
                    mMainJsonObject.addProperty("IngredientIlike", TextUtils.join(",", values));
                }

            } else {
                removeJsonKey("IngredientIlike");
            }

            // The disliked ingredients are joined the same way into IngredientIDonotlike.
            if (llFoodINotLikeContent.getChildCount() > 0) {
                String ingredient;
                ArrayList<String> values = new ArrayList<String>();
                for (i = 0; i < llFoodINotLikeContent.getChildCount(); i++) {
                    view = llFoodINotLikeContent.getChildAt(i);
                    ingredient = (String) view.getTag(R.id.object_reference);
                    if (ingredient != null) {
                        values.add(ingredient);
                    }
                    mMainJsonObject.addProperty("IngredientIDonotlike", TextUtils.join(",", values));
                }
            } else {
                removeJsonKey("IngredientIDonotlike");
            }
            // The carb source chips are joined the same way into CarbSearchIngredients.
            if (llCarbSourcesContent.getChildCount() > 0) {
                String ingredient;
                ArrayList<String> values = new ArrayList<String>();
                for (i = 0; i < llCarbSourcesContent.getChildCount(); i++) {
                    view = llCarbSourcesContent.getChildAt(i);
                    ingredient = (String) view.getTag(R.id.object_reference);
                    if (ingredient != null) {
                        values.add(ingredient);
                    }
                    mMainJsonObject.addProperty("CarbSearchIngredients", TextUtils.join(",", values));
                }
            } else {
                removeJsonKey("CarbSearchIngredients");
            }
            // The protein source chips are joined the same way into ProteinSearchIngredients.
            if (llProteinSourcesContent.getChildCount() > 0) {
                String ingredient;
                ArrayList<String> values = new ArrayList<String>();
                for (i = 0; i < llProteinSourcesContent.getChildCount(); i++) {
                    view = llProteinSourcesContent.getChildAt(i);
                    ingredient = (String) view.getTag(R.id.object_reference);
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
     * Written by updateJson for each macro and read by startSearch, which sends the request only
     * when all three are true. Each keeps its last value until the next updateJson.
     */
    boolean globalIsValidatedCarb = true;
    boolean globalIsValidatedProtein = true;
    boolean globalIsValidatedFat = true;

    /**
     * Does nothing while no request exists yet.
     */
    private void removeJsonKey(String... str) {
        if (mMainJsonObject != null) {
            for (String aStr : str) {
                mMainJsonObject.remove(aStr);
            }
        }
    }

    /**
     * Reacts to the key of the cell that was just checked. AnyMeal hides the range panel, and
     * CarbsRange, ProteinRange and FatRange show it labelled for that macro. Any other key, such
     * as a meal type reaching here from toggleButtons, only refreshes the json.
     */
    private void handleRangeValues(ViewGroup viewGroup) {
        final Entry entry = (Entry) viewGroup.getTag(R.id.meal_prep_button_entry);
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
     * Shows the three percentage buttons for one macro and resets them to the unselected look.
     * Each button gets a fresh Range with its category and no macro type. In the format strings,
     * %% prints a literal percent sign, so "Carbs" gives "Low Carbs (Less Than 20%)".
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. The inflated view is still held by the view field and is bound
        // again by the next onCreateView.
        unbinder.unbind();
    }

    /**
     * Selects one of the three percentage buttons. It finds the checked macro range cell in the
     * food grid to set the macro type, highlights the tapped button and resets the others, marking
     * their Range as not selected.
     */
    @OnClick({R.id.tvLower, R.id.tvModerate, R.id.tvHigh})
    public void onRangeClick(View view) {
        int rangeType = Range.TYPE_UNDER_NONE;
        Range mRange = (Range) view.getTag(R.id.meal_prep_range);
        mRange.setSelected(true);
        // When more than one range cell is checked, the last one found in grid order decides the
        // type. When none is checked, the type stays none.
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
        for (int j = 0; j < llSelectRange.getChildCount(); j++) {
            TextView currentView = (TextView) llSelectRange.getChildAt(j);
            Range range = (Range) currentView.getTag(R.id.meal_prep_range);
            if (currentView == view) {
                currentView.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                currentView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.pink));
            } else {
                // Every child of llSelectRange is cast to a TextView and must carry a Range tag,
                // because one is read here for each button.
                range.setSelected(false);
                currentView.setTextColor(ContextCompat.getColor(getActivity(), R.color.pink));
                currentView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rectangle_pink));
                currentView.setTag(R.id.meal_prep_range, range);
            }
        }
        mRange.setType(rangeType);
        // mRange is the object stored under the meal_prep_range key, so setSelected and setType
        // have already changed it there. This line also stores it as the view's plain tag.
        view.setTag(mRange);
        updateJson();
    }

    @OnClick(R.id.btSearch)
    public void onSearchClick() {
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        // A non-subscribed user whose trial flag is not TRUE gets the MainActivity alert, and the
        // dialog closes without searching. Everyone else searches.
        if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
            if (!sharedPreference.read("SEVENDAY_TRIAL_START", "").equals("TRUE")) {
                Log.e("here is it", "123");
                ((MainActivity) getActivity()).showAlertGergious();
                dismiss();
            } else {
                startSearch();
            }
        } else {
            startSearch();
        }

    }

    /**
     * The close button follows the same panel-by-panel order as the Back key.
     */
    @OnClick(R.id.ib_close)
    public void onBackButton() {
        handleBackPress();
    }

    @OnClick(R.id.ib_close_search_meals)
    public void onMealSearchClose() {
        closeMealBox();
    }

    /**
     * Closing the picker also hides the keyboard that its search box may have opened.
     */
    @OnClick(R.id.ibEstClose)
    public void onIngredientListClose() {
        closeSearchBox();
        closeKeyBoard();
    }

    /**
     * Each "start typing" label opens the picker for its own chip container. Like and dislike both
     * draw from the full list, while the carb and protein sources use their macro-led lists.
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
     * Shows the ingredient picker and hides the main bottom bar. The adapter gets the live name
     * list, not a copy. Picking a name removes it from that list, so it is not offered again, and
     * deleting the chip puts it back in sorted order. Like and dislike share the full list, so a
     * name picked for one is gone from the other until its chip is deleted.
     */
    private void openIngredientList(LinearLayout parent, int ingredientType) {
        llMealPrepIngredientList.setVisibility(View.VISIBLE);
        llBottomMainSearch.setVisibility(View.GONE);
        etSearchBox.setText("");
        // Any other type leaves the empty list, so the picker would show nothing.
        ArrayList<String> ingredients = new ArrayList<>();
        if (ingredientType == TYPE_INGREDIENT_ALL) {
            ingredients = mIngredientAll;
        } else if (ingredientType == TYPE_INGREDIENT_PROTEIN) {
            ingredients = mIngredientProtein;
        } else if (ingredientType == TYPE_INGREDIENT_CARB) {
            ingredients = mIngredientCarb;
        }
        mMealPrepIngredientAdapter = new MealPrepIngredientAdapter(getActivity(), ingredients, parent);
        // Picking closes the keyboard and the picker, adds a chip to the target container and
        // refreshes the json so the new name is in the request.
        mMealPrepIngredientAdapter.setItemSelectListener((group, item) -> {
            closeKeyBoard();
            closeSearchBox();
            View view = mInflater.inflate(R.layout.item_meal_prep_multi_selection, parent, false);
            TextView name = (TextView) view.findViewById(R.id.tv_name);
            ImageButton delete = (ImageButton) view.findViewById(R.id.ib_delete);
            // The delete button carries its container, and the chip view carries its name. Each
            // tag holds what its own handler needs.
            delete.setTag(R.id.object_reference, parent);
            delete.setOnClickListener(view1 -> {
                ViewGroup viewGroup = (ViewGroup) view1.getTag(R.id.object_reference);
                viewGroup.removeView((View) view1.getParent());
                // The name goes back into the list it was taken from and the list is sorted again,
                // ignoring case.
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
        // The previous adapter is replaced, which drops its filter state; the search box was
        // emptied above.
        rvIngredientList.setAdapter(mMealPrepIngredientAdapter);
    }

    /**
     * Brings back the main bottom bar that openIngredientList hid.
     */
    private void closeSearchBox() {
        llMealPrepIngredientList.setVisibility(View.GONE);
        llBottomMainSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Brings back the main bottom bar that loadMeals hid.
     */
    private void closeMealBox() {
        llMealPrepSearchList.setVisibility(View.GONE);
        llBottomMainSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the search box's window token. Any failure, such as having no activity, is printed and
     * ignored.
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
     * Results of the latest search. They are cleared when a new search starts and passed to the
     * dismiss listener.
     */
    private List<GetMealsWithUserFlagsModel.Meal> mMeals = new ArrayList<>();

    boolean firstTime = false;
    /**
     * Sends the current filters to the meal search. updateJson runs first, so the validation flags
     * reflect what is currently in the custom boxes. On success the meals are sorted by name,
     * ignoring case. When FROMPAGE is RECIPE the dialog closes so that onDismiss can hand the
     * meals over; otherwise they are listed here. An empty result shows a tip to reduce the
     * filters.
     */
    private void startSearch() {
        updateJson();
        System.out.println(mMainJsonObject.toString());
        // A reversed custom range stops the search here, and the toast from updateJson is the only
        // feedback.
        if (globalIsValidatedCarb && globalIsValidatedProtein && globalIsValidatedFat) {
            if (mMeals != null) {
                mMeals.clear();
            }
            if (mMealPrepService == null) {
                mMealPrepService = new MealPrepServiceImpl(getActivity());
            }
            // The chip names are joined again just as updateJson did. This pass only writes keys;
            // removing the key for an empty container is left to updateJson.
            if (llFoodILikeContent.getChildCount() > 0) {
                View view;
                ArrayList<String> values = new ArrayList<>();
                for (int i = 0; i < llFoodILikeContent.getChildCount(); i++) {
                    view = llFoodILikeContent.getChildAt(i);
                    String ingredient = (String) view.getTag(R.id.object_reference);
                    if (ingredient != null) {
                        values.add(ingredient);
                    }
                    mMainJsonObject.addProperty("IngredientIlike", TextUtils.join(",", values));
                }

            }

            if (llFoodINotLikeContent.getChildCount() > 0) {
                View view;
                ArrayList<String> values = new ArrayList<>();
                for (int i = 0; i < llFoodINotLikeContent.getChildCount(); i++) {
                    view = llFoodINotLikeContent.getChildAt(i);
                    String ingredient = (String) view.getTag(R.id.object_reference);
                    if (ingredient != null) {
                        values.add(ingredient);
                    }
                    mMainJsonObject.addProperty("IngredientIDonotlike", TextUtils.join(",", values));
                }
            }
            if (llCarbSourcesContent.getChildCount() > 0) {
                View view;
                ArrayList<String> values = new ArrayList<>();
                for (int i = 0; i < llCarbSourcesContent.getChildCount(); i++) {
                    view = llCarbSourcesContent.getChildAt(i);
                    String ingredient = (String) view.getTag(R.id.object_reference);
                    if (ingredient != null) {
                        values.add(ingredient);
                    }
                    mMainJsonObject.addProperty("CarbSearchIngredients", TextUtils.join(",", values));
                }
            }
            if (llProteinSourcesContent.getChildCount() > 0) {
                View view;
                ArrayList<String> values = new ArrayList<>();
                for (int i = 0; i < llProteinSourcesContent.getChildCount(); i++) {
                    view = llProteinSourcesContent.getChildAt(i);
                    String ingredient = (String) view.getTag(R.id.object_reference);
                    if (ingredient != null) {
                        values.add(ingredient);
                    }
                    mMainJsonObject.addProperty("ProteinSearchIngredients", TextUtils.join(",", values));
                }
            }
            // The custom waiting dialog is closed in both callbacks before anything else is shown.
            if (Util.checkConnection(getActivity())) {
                showProgressDialogCustom("Let food be thy medicine and medicine be thy food", "Hold tight, we're just finding your meals");
                Call<GetMealsWithUserFlagsModel> mMealPrepHelperCall = mMealPrepService.getFoodPrepMealsWithUserFlags(mMainJsonObject);

                mMealPrepHelperCall.enqueue(new Callback<GetMealsWithUserFlagsModel>() {
                    @Override
                    public void onResponse(Call<GetMealsWithUserFlagsModel> call, Response<GetMealsWithUserFlagsModel> response) {
                        if (globalCustomDialog != null && globalCustomDialog.isShowing()) {
                            globalCustomDialog.dismiss();
                        }
                        if (response != null && response.body() != null) {
                            mMealWithUserFlagModel = response.body();
                            if (mMealWithUserFlagModel.getSuccess() && TextUtils.isEmpty(mMealWithUserFlagModel.getErrorMessage())) {
                                if (mMealWithUserFlagModel != null && mMealWithUserFlagModel.getMeals() != null && !mMealWithUserFlagModel.getMeals().isEmpty()) {
                                    mMeals = mMealWithUserFlagModel.getMeals();
                                    // The sort ignores case. For example, "apple pie" comes before
                                    // "Beef stew".
                                    Collections.sort(mMeals, new Comparator<GetMealsWithUserFlagsModel.Meal>() {
                                        @Override
                                        public int compare(GetMealsWithUserFlagsModel.Meal v1, GetMealsWithUserFlagsModel.Meal v2) {
                                            return v1.getMealdetail().getMealName().compareToIgnoreCase(v2.getMealdetail().getMealName());
                                        }
                                    });
                                    // Recipe callers get the meals through onDismiss instead of
                                    // the list shown here.
                                    if (mBundle != null && mBundle.containsKey("FROMPAGE") && mBundle.getString("FROMPAGE").equals("RECIPE")) {
                                        dismiss();
                                    } else {
                                        loadMeals();
                                    }
                                } else {
                                    Util.showDialog(getActivity(), "Alert!", "There are no meals available with the filters you have chosen. Please change your search criteria and try again. (Tip: Reduce the filter options to just one or two )", false);
                                }
                            } else if (!TextUtils.isEmpty(mMealWithUserFlagModel.getErrorMessage())) {
                                Util.showDialog(getActivity(), "Ooops", mMealWithUserFlagModel.getErrorMessage(), false);
                            } else {
                                Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                            }
                        } else {
                            Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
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

    private GetMealsWithUserFlagsModel mMealWithUserFlagModel;

    /**
     * Shows the meal list panel in place of the bottom bar. Tapping a meal passes it to
     * mItemSelectListener and closes the dialog. If no listener is set, the tap does nothing here.
     * An empty list shows a message instead.
     */
    private void loadMeals() {

        if (mMeals != null && !mMeals.isEmpty()) {
            llMealPrepSearchList.setVisibility(View.VISIBLE);
            llBottomMainSearch.setVisibility(View.GONE);
            // The adapter is given this dialog as well as the meals and the arguments.
            MealPrepSearchMealAdapter mMealPrepSearchMealAdapter = new MealPrepSearchMealAdapter(getActivity(), mMeals, mBundle, MealPrepAdvancedSearchDialog.this);
            mMealPrepSearchMealAdapter.setSelectListener(item -> {
                if (mItemSelectListener != null) {
                    mItemSelectListener.onItemSelect(item);
                    getDialog().dismiss();
                }
            });
            rvMealList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rvMealList.setAdapter(mMealPrepSearchMealAdapter);
        } else {
            Util.showDialog(getActivity(), "Ooops", "No meal found with matching criteria.", false);
        }
    }

    /**
     * The search request. It is created by updateJson or setMyPreference, or parsed from the
     * arguments, and edited in place by every later update.
     */
    private JsonObject mMainJsonObject;
    /**
     * Inflated once and reused by each onCreateView, which keeps the widgets and their selections.
     */
    View view = null;
    private MealPrepServiceImpl mMealPrepService;
    /**
     * A main-looper handler created on first use, so showing and hiding the progress dialog always
     * happen on the main thread.
     */
    private Handler mHandler;
    private ProgressDialog mProgressDialog;
    private MealPrepIngredientAdapter mMealPrepIngredientAdapter;
    /**
     * The names offered by the ingredient picker. Each list shrinks as names are picked and grows
     * back when chips are deleted.
     */
    private ArrayList<String> mIngredientCarb = new ArrayList<>(), mIngredientProtein = new ArrayList<>(), mIngredientAll = new ArrayList<>();

    /**
     * Posts the show call to the main thread. isShowing is checked at call time, before the posted
     * show has run.
     */
    private void showProgressDialog() {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.post(() -> mProgressDialog.show());
        }
    }

    /**
     * Posts the dismissal to the main thread, and only when the dialog is showing at call time.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.post(() -> mProgressDialog.dismiss());
        }
    }

    /**
     * The latest waiting dialog built by showProgressDialogCustom. Each search replaces it, and
     * the callbacks dismiss it.
     */
    Dialog globalCustomDialog = null;

    /**
     * Builds a new waiting dialog for each search, greeting the user by the firstName stored in
     * shared preferences. Glide loads the animated loading drawable into it. The dialog is shown
     * immediately.
     */
    private void showProgressDialogCustom(String message, String holdText) {
        globalCustomDialog = new Dialog(getContext(), R.style.DialogThemeAnother);
        globalCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        globalCustomDialog.setContentView(R.layout.dialog_custom_search_session_recipe);
        TextView txtUsername = (TextView) globalCustomDialog.findViewById(R.id.txtUsername);
        TextView txtMessage = (TextView) globalCustomDialog.findViewById(R.id.txtMessage);
        TextView txtHoldTight = (TextView) globalCustomDialog.findViewById(R.id.txtHoldTight);
        ImageView imgLoading = (ImageView) globalCustomDialog.findViewById(R.id.imgLoading);
        txtUsername.setText("Hi " + mSharedPreference.read("firstName", "") + ",");
        txtMessage.setText(message);
        txtHoldTight.setText(holdText);
        Glide.with(getContext()).
                load(R.drawable.loading_search).
                into(imgLoading);
        globalCustomDialog.show();
    }

    public void setItemSelectListener(MealItemSelectListener mItemSelectListener) {
        this.mItemSelectListener = mItemSelectListener;
    }

    public void setOnDialogDismissListener(OnDialogDismissListener onDialogDismissListener) {
        this.onDialogDismissListener = onDialogDismissListener;
    }

    UserFlagResponse globalUserFlagResponse;

    /**
     * Loads the user's flags, then builds the grids. A successful body goes through
     * setMyPreference, which ends in populateButtons. A failed body, a transport failure and a
     * missing connection all call populateButtons directly, so the grids are built in every case.
     */
    public void getUserFlags() {
        if (Connection.checkConnection(getActivity())) {
            showProgressDialog();
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<UserFlagResponse> getUserFlagsCall = sessionService.getUserFlags(
                    new SharedPreference(getActivity()).read("ABBBCOnlineUserId", ""));
            getUserFlagsCall.enqueue(new Callback<UserFlagResponse>() {
                @Override
                public void onResponse(Call<UserFlagResponse> call, Response<UserFlagResponse> response) {
                    hideProgressDialog();
                    // The body counts only when it is present, has a flags list and reports
                    // success.
                    if (response.body() != null && response.body().getUserFlags() != null && response.body().getSuccess()) {
                        globalUserFlagResponse = response.body();
                        setMyPreference(response.body(), false);
                    } else {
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
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
            populateButtons();
        }
    }

    /**
     * Restores the screen from the request json, fills the ingredient lists from the cache when
     * the network has not filled them, and builds the six grids. The json is turned into
     * openDefault flags before the grids are built, because setOptions checks cells by those flags
     * as it builds them.
     */
    void populateButtons() {

        if (mMainJsonObject != null) {
            // The saved search text goes back into the text box, so the next updateJson writes it
            // back unchanged.
            if (mMainJsonObject.has("SearchText")) {
                edtSearchText.setText(mMainJsonObject.get("SearchText").getAsString());
            }

            // Only the first meal type found is marked. The loop does not clear other defaults,
            // such as ViewAll, and setOptions then lets the later click win.
            for (int i = 0; i < mMealTypeMap.length; i++) {
                if (mMainJsonObject.has(mMealTypeMap[i].key)) {
                    mMealTypeMap[i].setOpenDefault(true);
                    break;
                }
            }
            // Preference keys present in the json mark their cells. This loop never unmarks any.
            for (int i = 0; i < mPrefMap.length; i++) {
                if (mMainJsonObject.has(mPrefMap[i].key)) {
                    mPrefMap[i].setOpenDefault(true);
                }
            }
            // Vegetarian levels map back to table indexes: 3 to Vegan, 2 to LactoOvo and 4 to
            // Pescatarin.
            if (mMainJsonObject.has("Vegetarian")) {
                if (mMainJsonObject.get("Vegetarian").getAsInt() == 3) {
                    mPrefMap[5].setOpenDefault(true);
                } else if (mMainJsonObject.get("Vegetarian").getAsInt() == 2) {
                    mPrefMap[3].setOpenDefault(true);
                } else if (mMainJsonObject.get("Vegetarian").getAsInt() == 4) {
                    mPrefMap[4].setOpenDefault(true);
                }
            }
            //for adding measurement type
            mMealMeasurementTypeMap[0].setOpenDefault(false);
            // All three defaults are cleared first so that exactly one is marked below: 1 is
            // STANDARD, 2 is NO MEASURE, and anything else or no key is ALL.
            mMealMeasurementTypeMap[1].setOpenDefault(false);
            mMealMeasurementTypeMap[2].setOpenDefault(false);
            if (mMainJsonObject.has("MeasurementType")) {
                if (mMainJsonObject.get("MeasurementType").getAsInt() == 1) {
                    (mMealMeasurementTypeMap[1]).setOpenDefault(true);
                } else if (mMainJsonObject.get("MeasurementType").getAsInt() == 2) {
                    (mMealMeasurementTypeMap[2]).setOpenDefault(true);
                } else {
                    (mMealMeasurementTypeMap[0]).setOpenDefault(true);
                }

            } else {
                (mMealMeasurementTypeMap[0]).setOpenDefault(true);
            }

            // Chips are rebuilt from the comma-joined string. For example, "Rice,Oats" becomes two
            // chips tagged Rice and Oats. The container is emptied first, so repeated restores do
            // not double the chips.
            if (mMainJsonObject.has("IngredientIlike")) {
                View view;
                String[] arringredientILike = mMainJsonObject.get("IngredientIlike").getAsString().split(",");
                if (arringredientILike.length > 0) {
                    llFoodILikeContent.removeAllViews();
                    for (int i = 0; i < arringredientILike.length; i++) {
                        view = mInflater.inflate(R.layout.item_meal_prep_multi_selection, llFoodILikeContent, false);
                        view.setTag(R.id.object_reference, arringredientILike[i]);
                        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                        ImageButton ib_delete = (ImageButton) view.findViewById(R.id.ib_delete);
                        tv_name.setText(arringredientILike[i]);
                        // This delete removes the chip's own row from the container.
                        ib_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                try {
                                    llFoodILikeContent.removeView((View) view.getParent());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        });
                        llFoodILikeContent.addView(view);
                    }

                }

            }
            if (mMainJsonObject.has("IngredientIDonotlike")) {

                View view;
                String[] arrIngredientIDoNotLike = mMainJsonObject.get("IngredientIDonotlike").getAsString().split(",");
                if (arrIngredientIDoNotLike.length > 0) {
                    llFoodINotLikeContent.removeAllViews();
                    for (int i = 0; i < arrIngredientIDoNotLike.length; i++) {
                        view = mInflater.inflate(R.layout.item_meal_prep_multi_selection, llFoodINotLikeContent, false);
                        view.setTag(R.id.object_reference, arrIngredientIDoNotLike[i]);
                        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                        ImageButton ib_delete = (ImageButton) view.findViewById(R.id.ib_delete);
                        tv_name.setText(arrIngredientIDoNotLike[i]);
                        final int finalI = i;
                        ib_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    llFoodINotLikeContent.removeViewAt(finalI);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        llFoodINotLikeContent.addView(view);
                    }
                }
            }
            if (mMainJsonObject.has("CarbSearchIngredients")) {
                View view;
                String[] arrCarbSources = mMainJsonObject.get("CarbSearchIngredients").getAsString().split(",");
                if (arrCarbSources.length > 0) {
                    llCarbSourcesContent.removeAllViews();
                    for (int i = 0; i < arrCarbSources.length; i++) {
                        view = mInflater.inflate(R.layout.item_meal_prep_multi_selection, llCarbSourcesContent, false);
                        view.setTag(R.id.object_reference, arrCarbSources[i]);
                        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                        ImageButton ib_delete = (ImageButton) view.findViewById(R.id.ib_delete);
                        tv_name.setText(arrCarbSources[i]);
                        final int finalI = i;
                        ib_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    llCarbSourcesContent.removeViewAt(finalI);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        llCarbSourcesContent.addView(view);
                    }
                }
            }
            if (mMainJsonObject.has("ProteinSearchIngredients")) {
                View view;
                String[] arrProteinSources = mMainJsonObject.get("ProteinSearchIngredients").getAsString().split(",");
                if (arrProteinSources.length > 0) {
                    llProteinSourcesContent.removeAllViews();
                    for (int i = 0; i < arrProteinSources.length; i++) {
                        view = mInflater.inflate(R.layout.item_meal_prep_multi_selection, llProteinSourcesContent, false);
                        view.setTag(R.id.object_reference, arrProteinSources[i]);
                        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                        ImageButton ib_delete = (ImageButton) view.findViewById(R.id.ib_delete);
                        tv_name.setText(arrProteinSources[i]);
                        final int finalI = i;
                        ib_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    llProteinSourcesContent.removeViewAt(finalI);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        llProteinSourcesContent.addView(view);
                    }
                }
            }
            // This update picks up the restored chips. The grids built below update the json again
            // through the default clicks of their single-choice cells.
            updateJson();
        }

        // Runs only when the names did not already come from the network. Repeat runs add names
        // again, but getOrderedByGroup removes the repeats.
        if (mMealIngredientList != null && !boolApiCallDone) {
            if (mMealIngredientList.getSuccess() && TextUtils.isEmpty(mMealIngredientList.getErrorMessage())) {
                if (mMealIngredientList != null && !mMealIngredientList.getIngredients().isEmpty()) {
                    if (mMealIngredientList.getIngredients() != null && mMealIngredientList.getIngredients().size() > 0) {
                        for (int i = 0; i < mMealIngredientList.getIngredients().size(); i++) {
                            if (mMealIngredientList.getIngredients().get(i).getGroup1() != null && !mMealIngredientList.getIngredients().get(i).getGroup1().equals("")) {
                                mIngredientAll.add(mMealIngredientList.getIngredients().get(i).getGroup1());
                            }
                            if (mMealIngredientList.getIngredients().get(i).getGroup2() != null && !mMealIngredientList.getIngredients().get(i).getGroup2().equals("")) {
                                mIngredientAll.add(mMealIngredientList.getIngredients().get(i).getGroup2());
                            }
                        }
                    }
                    mIngredientAll = getOrderedByGroup(mIngredientAll);
                    for (Ingredient item : mMealIngredientList.getIngredients()) {
                        // The same macro-led split as in getIngredientList: protein wins ties, and
                        // fat-led ingredients join neither list.
                        if (item.getProteinPer100() >= item.getCarbsPer100() && item.getProteinPer100() >= item.getFatPer100()) {
                            //Protein section
                            if (item.getGroup1() != null && !item.getGroup1().equals("")) {
                                mIngredientProtein.add(item.getGroup1());
                            }
                            if (item.getGroup2() != null && !item.getGroup2().equals("")) {
                                mIngredientProtein.add(item.getGroup2());
                            }
                        } else {
                            if (item.getCarbsPer100() >= item.getProteinPer100() && item.getCarbsPer100() >= item.getFatPer100()) {
                                //Carb section
                                if (item.getGroup1() != null && !item.getGroup1().equals("")) {
                                    mIngredientCarb.add(item.getGroup1());
                                }
                                if (item.getGroup2() != null && !item.getGroup2().equals("")) {
                                    mIngredientCarb.add(item.getGroup2());
                                }
                            }
                        }
                    }
                    mIngredientProtein = getOrderedByGroup(mIngredientProtein);
                    mIngredientCarb = getOrderedByGroup(mIngredientCarb);
                }
            }
        }

        // The view grid is built after the preference grid. Its MyPreferences default is clicked
        // while llViewContent is still empty, so it does not rebuild the preference grid built
        // just before it.
        setOptions(mMealTypeMap, llMealTypeContent, lp, lpChild);
        setOptions(mMealMeasurementTypeMap, llMealMeasurement, lp, lpChild);
        setOptions(mPrefMap, llPrefContent, lp, lpChild);
        setOptions(mViewMap, llViewContent, lp, lpChild);
        setOptions(mFoodMap, llFoodContent, lp, lpChild);
        setOptions(mFavMap, llViewFav, lp, lpChild);
    }

    /**
     * Copies the user's flags into the request and marks the matching preference defaults. Only
     * flags with a positive value act, and nothing is ever removed. For example, flag 60 with
     * value 3 writes Vegetarian 3 and marks Vegan. With loadOnlyPref false, a full populateButtons
     * follows; with true, only the preference grid is rebuilt.
     */
    private void setMyPreference(UserFlagResponse userFlagResponse, boolean loadOnlyPref) {
        // The same base request as updateJson builds, so that flags can be written before any grid
        // exists.
        if (mMainJsonObject == null) {
            mMainJsonObject = new JsonObject();
            mMainJsonObject.addProperty("Key", Util.KEY_ABBBC);
            mMainJsonObject.addProperty("UserId", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserId", "")));
            mMainJsonObject.addProperty("UserSessionID", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserSessionId", "")));
            mMainJsonObject.addProperty("OnlySquad", true);
            mMainJsonObject.addProperty("OnlyAbbbcOnline", false);
        }

        // Flag ids map to fixed keys and table indexes, for example 57 to GlutenFree at index 1
        // and 58 to DairyFree at index 0. NoSeaFood and Vegetarian store the flag's value rather
        // than true.
        for (int i = 0; i < userFlagResponse.getUserFlags().size(); i++) {
            if (userFlagResponse.getUserFlags().get(i).getFlagId() == 57 &&
                    userFlagResponse.getUserFlags().get(i).getValue() > 0) {
                mMainJsonObject.addProperty("GlutenFree", true);
                mPrefMap[1].setOpenDefault(true);
            } else if (userFlagResponse.getUserFlags().get(i).getFlagId() == 58 &&
                    userFlagResponse.getUserFlags().get(i).getValue() > 0) {
                mMainJsonObject.addProperty("DairyFree", true);
                mPrefMap[0].setOpenDefault(true);
            }
            else if (userFlagResponse.getUserFlags().get(i).getFlagId() == 59 &&
                    userFlagResponse.getUserFlags().get(i).getValue() > 0) {
                mMainJsonObject.addProperty("NoRedMeat", true);
                mPrefMap[2].setOpenDefault(true);
            }
            else if (userFlagResponse.getUserFlags().get(i).getFlagId() == 60 &&
                    userFlagResponse.getUserFlags().get(i).getValue() > 0) {
                try {
                    mMainJsonObject.addProperty("Vegetarian", userFlagResponse.getUserFlags().get(i).getValue());
                    if (userFlagResponse.getUserFlags().get(i).getValue() == 3) {
                        mPrefMap[5].setOpenDefault(true);
                    } else if (userFlagResponse.getUserFlags().get(i).getValue() == 2) {
                        mPrefMap[3].setOpenDefault(true);
                    } else if (userFlagResponse.getUserFlags().get(i).getValue() == 4) {
                        mPrefMap[4].setOpenDefault(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (userFlagResponse.getUserFlags().get(i).getFlagId() == 61 &&
                    userFlagResponse.getUserFlags().get(i).getValue() > 0) {
                try {
                    mMainJsonObject.addProperty("NoSeaFood", userFlagResponse.getUserFlags().get(i).getValue());
                    mPrefMap[6].setOpenDefault(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (userFlagResponse.getUserFlags().get(i).getFlagId() == 62 &&
                    userFlagResponse.getUserFlags().get(i).getValue() > 0) {
                // This flag is written under FODMAPFriendly. The grid cell's key is
                // FodmapFriendly, which is why updateJson removes FODMAPFriendly by name when that
                // cell is unchecked.
                mMainJsonObject.addProperty("FODMAPFriendly", true);
                mPrefMap[7].setOpenDefault(true);
            }
            else if (userFlagResponse.getUserFlags().get(i).getFlagId() == 63 &&
                    userFlagResponse.getUserFlags().get(i).getValue() > 0) {
                mMainJsonObject.addProperty("PaleoFriendly", true);
                mPrefMap[8].setOpenDefault(true);
            }
            else if (userFlagResponse.getUserFlags().get(i).getFlagId() == 71 &&
                    userFlagResponse.getUserFlags().get(i).getValue() > 0) {
                mMainJsonObject.addProperty("NoEggs", true);
                mPrefMap[9].setOpenDefault(true);
            }
            else if (userFlagResponse.getUserFlags().get(i).getFlagId() == 73 &&
                    userFlagResponse.getUserFlags().get(i).getValue() > 0) {
                mMainJsonObject.addProperty("NoNuts", true);
                mPrefMap[10].setOpenDefault(true);
            }
            else if (userFlagResponse.getUserFlags().get(i).getFlagId() == 72 &&
                    userFlagResponse.getUserFlags().get(i).getValue() > 0) {
                mMainJsonObject.addProperty("NoLegumes", true);
                mPrefMap[11].setOpenDefault(true);
            }
        }

        // The full path restores every grid from the json that now holds the flags. The other path
        // leaves the rest of the screen as it is.
        if (!loadOnlyPref)
            populateButtons();
        else
            setOptions(mPrefMap, llPrefContent, lp, lpChild);
    }

    /**
     * Replaces the meal in a meal session on the server. On success it closes the optional swap
     * dialog and reopens the nutrition plan with the calendar keys from the arguments, then
     * dismisses this dialog. On failure, or when the server reports no success, only the progress
     * dialog closes.
     */
    private void squadUpdateMealForSession(int newMealId, int mealSessionId, Dialog swapDialog, GetMealsWithUserFlagsModel.Meal meal, Integer position) {
        if (Connection.checkConnection(getActivity())) {
            ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            // The body is sent as a plain map with the user id as an int, while the session id is
            // sent as the string stored in shared preferences.
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("MealSessionId", mealSessionId);
            hashReq.put("NewMealId", newMealId);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<JsonObject> jsonObjectCall = sessionService.squadUpdateMealForSession(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        // The Success field of the response decides whether the screen changes.
                        // Without it, the user stays here.
                        if (response.body().get("Success").getAsBoolean()) {
                            if (swapDialog != null) {
                                swapDialog.dismiss();
                            }
                            try {
                                Bundle bundle = new Bundle();
                                if (mBundle != null) {
                                    if (mBundle.containsKey("CALENDERDATE")) {
                                        bundle.putString("CALENDERDATE", mBundle.getString("CALENDERDATE"));
                                        if (mBundle.containsKey("CLICKDATETYPE")) {
                                            bundle.putString("CLICKDATETYPE", mBundle.getString("CLICKDATETYPE"));
                                        }
                                        if (mBundle.containsKey("OPENWEEKVIEW")) {
                                            bundle.putString("OPENWEEKVIEW", "TRUE");
                                        }
                                    }
                                }
                                ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                                ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(), "CustomNutritionPlan", bundle);
                                dismiss();
                            } catch (Exception e) {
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
     * The tapped meal item reaches the caller through this varargs method.
     */
    public interface MealItemSelectListener {
        void onItemSelect(Object... item);
    }

    /**
     * Gets the latest meals, the request json, the cached flags and ingredient list as JSON
     * strings, and the arguments. userFlagResponse is an empty string when no flags were loaded.
     */
    public interface OnDialogDismissListener {
        void onDialogDismiss(List<GetMealsWithUserFlagsModel.Meal> mMeals, JsonObject mMainJsonObject,
                             String userFlagResponse, String ingredientList, Bundle arguments);
    }

    /**
     * One selectable option. Its key is what updateJson writes to the json and value is the label
     * shown on the cell. openDefault makes setOptions click the cell as it is built. Instances
     * live in the static tables and are compared by identity.
     */
    private static class Entry {
        private int id;
        private int parentId;
        private String key;
        private String value;
        private int type;
        /**
         * Changed at run time by init, populateButtons, setMyPreference and
         * clearAdvancePreferenceOptions, and shared by every dialog through the static tables.
         */
        private boolean openDefault = false;

        Entry(String key, String value, int type, boolean openDefault) {
            this.key = key;
            this.value = value;
            this.type = type;
            this.openDefault = openDefault;
        }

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
     * State behind one of the three percentage buttons: its band (low, moderate or high), the
     * macro it applies to as set by onRangeClick, and whether it is the selected one.
     */
    private static class Range {
        private static final int CATEGORY_LOW = 0x01;
        private static final int CATEGORY_MODERATE = 0x02;
        private static final int CATEGORY_HIGH = 0x03;
        /**
         * NONE stands for no macro range being checked in the food grid when a button is tapped.
         */
        private static final int TYPE_UNDER_NONE = 0x00;
        private static final int TYPE_UNDER_CARBS = 0x01;
        private static final int TYPE_UNDER_PROTEIN = 0x02;
        private static final int TYPE_UNDER_FAT = 0x03;
        private static final int CATEGORY_NONE = 0x00;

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
     * Model for one macro's picker, built by dynamicallyAddSpecificRange. The eight choice flags
     * are kept one-hot by the click handlers, and updateJson takes the first true one. The picker
     * also holds references to its min and max boxes, which are read only when Custom is the
     * chosen option.
     */
    static class SelectSpecificRange {
        private String specificRangeName;
        private String type;
        /**
         * Any starts false here; dynamicallyAddSpecificRange sets it true as each picker's
         * default.
         */
        private boolean any = false;
        private boolean lowLessTwenty = false;
        private boolean moderateTwentyOneFortyFive = false;
        private boolean lowModerateLessFortyFive = false;
        private boolean highModerateGreatTwntyOne = false;
        private boolean highGreatFortyFive = false;
        private boolean veryHighGreatSixty = false;
        private boolean custom = false;
        /**
         * Tracks whether the option area is expanded, so the header click knows which way to
         * toggle.
         */
        private boolean isOpen = false;

        /**
         * These belong to the inflated picker row and are replaced whenever the pickers are
         * rebuilt.
         */
        private EditText edtMin;
        private EditText edtMax;
        private Integer minValue;
        private Integer maxValue;

        public EditText getEdtMin() {
            return edtMin;
        }

        public void setEdtMin(EditText edtMin) {
            this.edtMin = edtMin;
        }

        public EditText getEdtMax() {
            return edtMax;
        }

        public void setEdtMax(EditText edtMax) {
            this.edtMax = edtMax;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public String getSpecificRangeName() {
            return specificRangeName;
        }

        public void setSpecificRangeName(String specificRangeName) {
            this.specificRangeName = specificRangeName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isAny() {
            return any;
        }

        public void setAny(boolean any) {
            this.any = any;
        }

        public boolean isLowLessTwenty() {
            return lowLessTwenty;
        }

        public void setLowLessTwenty(boolean lowLessTwenty) {
            this.lowLessTwenty = lowLessTwenty;
        }

        public boolean isModerateTwentyOneFortyFive() {
            return moderateTwentyOneFortyFive;
        }

        public void setModerateTwentyOneFortyFive(boolean moderateTwentyOneFortyFive) {
            this.moderateTwentyOneFortyFive = moderateTwentyOneFortyFive;
        }

        public boolean isLowModerateLessFortyFive() {
            return lowModerateLessFortyFive;
        }

        public void setLowModerateLessFortyFive(boolean lowModerateLessFortyFive) {
            this.lowModerateLessFortyFive = lowModerateLessFortyFive;
        }

        public boolean isHighModerateGreatTwntyOne() {
            return highModerateGreatTwntyOne;
        }

        public void setHighModerateGreatTwntyOne(boolean highModerateGreatTwntyOne) {
            this.highModerateGreatTwntyOne = highModerateGreatTwntyOne;
        }

        public boolean isHighGreatFortyFive() {
            return highGreatFortyFive;
        }

        public void setHighGreatFortyFive(boolean highGreatFortyFive) {
            this.highGreatFortyFive = highGreatFortyFive;
        }

        public boolean isVeryHighGreatSixty() {
            return veryHighGreatSixty;
        }

        public void setVeryHighGreatSixty(boolean veryHighGreatSixty) {
            this.veryHighGreatSixty = veryHighGreatSixty;
        }

        public boolean isCustom() {
            return custom;
        }

        public void setCustom(boolean custom) {
            this.custom = custom;
        }

        public Integer getMinValue() {
            return minValue;
        }

        public void setMinValue(Integer minValue) {
            this.minValue = minValue;
        }

        public Integer getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(Integer maxValue) {
            this.maxValue = maxValue;
        }
    }
}
