/*
 * Lets the user create or edit a weekly food prep, made of a title plus rows that each hold a
 * meal, its calories and a quantity. Arguments are read in onViewCreated. init then builds the
 * request through generateRequest(false), fetches the selection list and, in edit mode, inflates
 * one row per saved meal. A meal is chosen for a row either through the grouped quick-pick dialog
 * (getMealsQuick, openDialogForDropDownSwap, selectMealFromDropDown, saveToModelAfterSelection) or
 * through MealPrepAdvancedSearchDialog (onItemSelect); both paths end in editView, and
 * selectedView carries the target row between opening a picker and its result. onSave rebuilds the
 * request from the rows, checks it, posts it and on success calls handleBack to leave the screen.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.MealPrepServiceImpl;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.SwapMealDialogAdapter;
import com.calvedex.squad.model.mealprep.GetSquadUserWeeklyFoodPrepList;
import com.calvedex.squad.model.mealprep.MealFoodPrepSelectionList;
import com.calvedex.squad.model.mealprep.MealFoodPrepUpdateRequest;
import com.calvedex.squad.model.mealprep.MealPrepFoodDetail;
import com.calvedex.squad.model.mealprep.MealQuantity;
import com.calvedex.squad.model.mealprep.SquadUserWeeklyFoodPrep;
import com.calvedex.squad.model.mealprep.SquadUserWeeklyFoodPrepModel;
import com.calvedex.squad.model.response.GetMealsWithUserFlagsModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.view.EditTextOswaldLight;
import com.calvedex.squad.view.TextViewOswaldLight;
import com.calvedex.squad.view.TextViewOswaldRegular;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the result listener of MealPrepAdvancedSearchDialog; the chosen meal arrives in
 * onItemSelect.
 */
public class MealFoodPrepUpdateFragment extends Fragment implements MealPrepAdvancedSearchDialog.MealItemSelectListener {

    /**
     * Stays at 1 when the arguments carry no mode key. A value other than 1 or 2 leaves the title
     * text unset and makes handleBack do nothing, while generateRequest treats it like edit when
     * choosing meal ids.
     */
    private int operation = 1;

    // operation = 1 Add
    // operation = 2 Edit

    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;

    /**
     * Edit-mode source of the prep id. After a successful save its name is updated, and handleBack
     * then hands it to the detail screen.
     */
    private SquadUserWeeklyFoodPrep mSquadUserWeeklyFoodPrep;
    /**
     * Shown in the title field in edit mode and used as the model's first name; generateRequest
     * always replaces it with the title field's current text.
     */
    private String mMealFoodPrepName = "";
    Unbinder unbinder;
    @BindView(R.id.rl_add_data)
    RelativeLayout rlAddData;
    @BindView(R.id.tv_add_data)
    TextViewOswaldRegular tvAddData;

    @BindView(R.id.et_food_prep_title)
    EditTextOswaldLight etFoodPrepTitle;
    @BindView(R.id.ll_dynamic_content)
    LinearLayout llDynamicContent;
    @BindView(R.id.tv_save_data)
    TextViewOswaldRegular tvSaveData;
    @BindView(R.id.rl_save_data)
    RelativeLayout rlSaveData;
    @BindView(R.id.title)
    TextViewOswaldLight title;
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    private ProgressDialog mProgressDialog;
    private MealPrepServiceImpl mMealPrepService;
    /**
     * Edit-mode source of the rows that populateMeals inflates; stays null when the arguments lack
     * it, and then no rows are loaded.
     */
    private MealPrepFoodDetail mMealPrepFoodDetail;
    /**
     * Server list behind the bottom popup; set only after a successful selection-list response.
     */
    private MealFoodPrepSelectionList mMealPrepFoodSelectionList;
    /**
     * Built on the first generateRequest call and then reused, so each later call mutates the same
     * request and model.
     */
    private MealFoodPrepUpdateRequest mUpdateRequest;
    private SharedPreference mSharedPreference;
    private Calendar mCalendarGlobal;
    /**
     * Stays -1 in add mode; init sets the real id only after the first generateRequest call.
     */
    private int mFoodId = -1;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Built once by initSelectionListPopUp and filled by populateSelectionList, which looks up its
     * views by id.
     */
    private Dialog dialogList;

    /**
     * Row that a pending picker should update. editView and onItemSelect clear it, so each pick
     * lands in at most one row.
     */
    private View selectedView;
    /**
     * The fragment's own arguments object, set only when the mode key is present. It is handed to
     * the advanced search dialog, and viewMealDetails writes extra keys into it before passing it
     * on.
     */
    private Bundle bundle;

    /**
     * Captured in onCreateView and used by inflateMealRow and ListAdapter; being static, it holds
     * the inflater of the most recently created view of any instance.
     */
    private static LayoutInflater layoutInflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be stored before any row or list item is inflated.
        layoutInflater = inflater;
        View view = inflater.inflate(R.layout.fragment_meal_prep_update, container, false);
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared activity toolbar is set up before any data work starts.
        funToolBar();
        // Read the add/edit mode and the meal prep data from the arguments
        if (getArguments() != null) {
            if (getArguments().containsKey("key_meal_prep_update_for")) {
                bundle = getArguments();
                operation = bundle.getInt("key_meal_prep_update_for");

                if (bundle.containsKey("meal_prep_object")) {
                    mMealPrepFoodDetail = bundle.getParcelable("meal_prep_object");
                }

                if (bundle.containsKey("key_food_prep_name")) {
                    mMealFoodPrepName = bundle.getString("key_food_prep_name", "");
                }

                if (bundle.containsKey("key_weekly_meal_prep_obj")) {
                    mSquadUserWeeklyFoodPrep = bundle.getParcelable("key_weekly_meal_prep_obj");
                }
            }
        }
        // Runs after the arguments are read, because init depends on operation and on the
        // edit-mode objects.
        init();
    }

    private void init() {
        mSharedPreference = new SharedPreference(getActivity());
        mProgressDialog = new ProgressDialog(getActivity());
        // The user cannot dismiss the dialog while a request is running; only hideProgressDialog
        // closes it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.please_wait));

        // The popup must exist before the selection-list response calls populateSelectionList,
        // which reads views from it.
        initSelectionListPopUp();

        // With fromSave false the title check is skipped, so this call always returns true; it
        // only builds the request skeleton while the row container is still empty.
        if (generateRequest(false)) {
            getMealPrepSelectionList();

            if (operation == 1) {
                // Add Mode
                title.setText(getString(R.string.title_add_food_prep));
            } else if (operation == 2) {
                // Edit Mode
                title.setText(getString(R.string.title_edit_food_prep));
                // Set after the skeleton is built; generateRequest's edit branch already replaced
                // the -1 id with this same value.
                mFoodId = mSquadUserWeeklyFoodPrep.getId();
                populateMeals();
            }
        }
    }

    /**
     * Makes a title-less, full-size dialog anchored to the bottom with a transparent backdrop. Any
     * exception is printed and swallowed, leaving the dialog partly configured.
     */
    private void initSelectionListPopUp() {
        try {
            dialogList = new Dialog(getActivity());
            dialogList.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogList.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            dialogList.setContentView(R.layout.layout_dialog_selection_list);
            Window window = dialogList.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private void getMealPrepSelectionList() {
        // Created lazily and then shared with onSave.
        if (mMealPrepService == null) {
            mMealPrepService = new MealPrepServiceImpl(getActivity());
        }

        if (Util.checkConnection(getActivity())) {
            showProgressDialog();
            JsonObject object = new JsonObject();
            // Both the user id and the session id are parsed from stored preferences, so both must
            // be present and numeric.
            object.addProperty("UserId", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserId", "")));
            object.addProperty("Key", Util.KEY_ABBBC);
            object.addProperty("UserSessionID", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserSessionId", "")));
            Call<MealFoodPrepSelectionList> mMealPrepHelperCall = mMealPrepService.getMealList(object);
            mMealPrepHelperCall.enqueue(new Callback<MealFoodPrepSelectionList>() {
                @Override
                public void onResponse(Call<MealFoodPrepSelectionList> call, Response<MealFoodPrepSelectionList> response) {
                    // Hidden before any branch, so the dialog closes on both success and error.
                    hideProgressDialog();
                    if (response != null && response.body() != null) {
                        mMealPrepFoodSelectionList = response.body();
                        // Success needs the flag set and an empty error message; a true flag with
                        // a message still counts as failure and shows that message.
                        if (mMealPrepFoodSelectionList.getSuccess()
                                && TextUtils.isEmpty(mMealPrepFoodSelectionList.getErrorMessage())) {
                            // Fills the popup's adapter without showing it, and with no requesting
                            // view.
                            populateSelectionList(false, null);
                        } else {
                            if (!TextUtils.isEmpty(mMealPrepFoodSelectionList.getErrorMessage())) {
                                Util.showDialog(getActivity(), "Ooops", mMealPrepFoodSelectionList.getErrorMessage(), false);
                            } else {
                                Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                            }
                        }
                    } else {
                        Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                    }
                }

                @Override
                public void onFailure(Call<MealFoodPrepSelectionList> call, Throwable t) {
                    hideProgressDialog();
                    t.printStackTrace();
                    Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                }
            });
        } else {
            Util.showDialog(getActivity(), "Ooops", Util.networkMsg, false);
        }
    }

    /**
     * Binds the server list into the popup's RecyclerView and wires cancel. The requesting view
     * travels through the adapter and comes back as the listener's first argument.
     */
    private void populateSelectionList(boolean show, View requestedFor) {
        RelativeLayout rlCancel = dialogList.findViewById(R.id.rlCancel);
        RecyclerView rvList = dialogList.findViewById(R.id.rv_list);
        ListAdapter listAdapter = new ListAdapter(mMealPrepFoodSelectionList.getGetSquadUserWeeklyFoodPrepList(), requestedFor);
        listAdapter.setOnItemSelectListener((view, selected) -> {
            // A pick only changes a row when the requesting view is a TextView. Its grandparent is
            // taken as the row, the row's calories come from the item and its quantity resets to
            // 1, and the row tag becomes the item so generateRequest includes it.
            if (selected != null && (view instanceof TextView)) {
                GetSquadUserWeeklyFoodPrepList item = (GetSquadUserWeeklyFoodPrepList) selected;
                View rootView = (View) view.getParent().getParent();

                EditText etCalories = rootView.findViewById(R.id.et_calories);
                EditText etQuantity = rootView.findViewById(R.id.et_quantity);

                etCalories.setText(String.valueOf(item.getCalories()));
                etQuantity.setText("1");

                TextView textView = (TextView) view;
                rootView.setTag(item);
                textView.setText(item.getMealName());
            }
            // The popup closes on every selection, even when no row was changed.
            dialogList.dismiss();
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(linearLayoutManager);
        rvList.addItemDecoration(new DividerItemDecoration(getActivity(), linearLayoutManager.getOrientation()));
        rvList.setAdapter(listAdapter);

        rlCancel.setOnClickListener(v -> dialogList.dismiss());

        // Shown only when the caller asks; the init path only prepares it.
        if (show) {
            dialogList.show();
        }
    }

    /**
     * Copies the title and rows into mUpdateRequest and returns whether the request can be used.
     * It returns false only on save with a blank title, after showing a dialog.
     */
    private boolean generateRequest(boolean fromSave) {
        boolean result = false;
        // The title is required only on save; init passes false so an empty title still builds the
        // skeleton.
        if (!TextUtils.isEmpty(etFoodPrepTitle.getText().toString())
                || !fromSave) {
            result = true;

            SquadUserWeeklyFoodPrepModel mWeeklyFoodModel = null;
            // The first call creates the model with the prep name, today's date and the Monday
            // date below; later calls reuse that model.
            if (mUpdateRequest == null) {
                mCalendarGlobal = Calendar.getInstance();
                mCalendarGlobal.setFirstDayOfWeek(Calendar.MONDAY);
                // Moves the date to the Monday of the current week, a week that starts on Monday
                // whatever the locale.
                mCalendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                mWeeklyFoodModel = new SquadUserWeeklyFoodPrepModel(mMealFoodPrepName,
                        mDateFormat.format(new Date()),
                        mDateFormat.format(mCalendarGlobal.getTime()));
                // On the first call from init this is still -1 even in edit mode; the edit branch
                // below sets the real id.
                mWeeklyFoodModel.setId(mFoodId);
                // Read from preferences with the same numeric requirement as the selection-list
                // request.
                mWeeklyFoodModel.setUserId(Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserId", "")));
                mUpdateRequest = new MealFoodPrepUpdateRequest(Util.KEY_ABBBC,
                        Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserSessionId", "")), mWeeklyFoodModel);
            } else {
                mWeeklyFoodModel = mUpdateRequest.getSquadUserWeeklyFoodPrepModel();
            }

            if (operation == 2) {
                mWeeklyFoodModel.setId(mSquadUserWeeklyFoodPrep.getId());
            }

            // The title field always wins over the name received in the arguments.
            mWeeklyFoodModel.setFoodPrepName(etFoodPrepTitle.getText().toString());

            // When there are no rows, both lists are replaced with empty ones. A non-empty
            // container rebuilds them from the rows.
            if (llDynamicContent.getChildCount() > 0) {
                // The calorie list is cleared only when both lists exist; the quantity list is
                // cleared whenever it exists. Both are then replaced by the new lists below.
                if (mWeeklyFoodModel.getFoodPrepMealSessionCalorie() != null
                        && mWeeklyFoodModel.getMealQuantity() != null) {
                    mWeeklyFoodModel.getFoodPrepMealSessionCalorie().clear();
                }
                if (mWeeklyFoodModel.getMealQuantity() != null) {
                    mWeeklyFoodModel.getMealQuantity().clear();
                }

                List<Integer> mFoodPrepMealSessionCalorie = new ArrayList<>();
                List<MealQuantity> mMealQuantities = new ArrayList<>();

                // Rows are walked in display order, so list order matches screen order.
                for (int i = 0; i < llDynamicContent.getChildCount(); i++) {
                    View rootView = llDynamicContent.getChildAt(i);
                    EditText etCalories = rootView.findViewById(R.id.et_calories);
                    EditText etQuantity = rootView.findViewById(R.id.et_quantity);

                    String mCaloriesStr = etCalories.getText().toString();
                    String mQuantityStr = etQuantity.getText().toString();

                    // Empty fields count as 0; any other text must parse as a number or the parse
                    // throws.
                    Double mCalories = !TextUtils.isEmpty(mCaloriesStr) ? Double.parseDouble(mCaloriesStr) : 0;
                    int mQuantity = 0;
                    if (!TextUtils.isEmpty(mQuantityStr)) {
                        mQuantity = Integer.parseInt(mQuantityStr);
                    }

                    // A row whose tag is null has never had a meal picked and adds nothing. For
                    // example, with three rows where only the second is untagged, two MealQuantity
                    // entries are sent and the session list is [1, 3].
                    GetSquadUserWeeklyFoodPrepList item = (GetSquadUserWeeklyFoodPrepList) rootView.getTag();
                    if (item != null) {
                        MealQuantity mMealQuantity = new MealQuantity();
                        // Picks made in this screen set id and mealId to the same value, so both
                        // branches give the same id for them; rows loaded from saved data use
                        // their mealId when it is non-zero.
                        if (operation == 1) {
                            mMealQuantity.setMealId(item.getId());
                        } else {
                            if (item.getMealId() != 0) {
                                // Old Item
                                mMealQuantity.setMealId(item.getMealId());
                            } else {
                                // Newly Added Item
                                mMealQuantity.setMealId(item.getId());
                            }
                        }
                        mMealQuantity.setCalories(mCalories);
                        mMealQuantity.setQuantity(mQuantity);
                        mMealQuantities.add(mMealQuantity);
                        // Stores the 1-based row position, not a calorie value, so untagged rows
                        // leave gaps in the sequence.
                        mFoodPrepMealSessionCalorie.add(i + 1);
                    }
                }
                mWeeklyFoodModel.setFoodPrepMealSessionCalorie(mFoodPrepMealSessionCalorie);
                mWeeklyFoodModel.setMealQuantity(mMealQuantities);
            } else {
                mWeeklyFoodModel.setFoodPrepMealSessionCalorie(new ArrayList<>());
                mWeeklyFoodModel.setMealQuantity(new ArrayList<>());
            }
            // In the reuse case this assigns back the same model object.
            mUpdateRequest.setSquadUserWeeklyFoodPrepModel(mWeeklyFoodModel);
        } else {
            Util.showDialog(getActivity(), "Ooops", "Food prep title can not be blank.", false);
        }
        return result;
    }

    /**
     * In edit mode, fills the title and adds one tagged row per saved meal; with no detail object
     * nothing changes.
     */
    private void populateMeals() {
        if (mMealPrepFoodDetail != null) {
            etFoodPrepTitle.setText(mMealFoodPrepName);
            for (GetSquadUserWeeklyFoodPrepList item : mMealPrepFoodDetail.getGetSquadUserWeeklyFoodPrepList()) {
                View mealView = inflateMealRow(item);
                // Each row is tagged with its saved item, so a save without edits sends the loaded
                // meals back.
                llDynamicContent.addView(mealView);
            }
        }
    }

    /**
     * Builds one meal row and wires its buttons; the row is returned unattached so the caller
     * decides where it goes.
     */
    @NonNull
    private View inflateMealRow(@Nullable GetSquadUserWeeklyFoodPrepList item) {
        View mealView = layoutInflater.inflate(R.layout.item_meal_prep_dynamic_content, llDynamicContent, false);
        // New rows get a null tag and are left out of every request until a meal is picked.
        mealView.setTag(item);
        TextView tvFoodPrepName = mealView.findViewById(R.id.tv_food_prep_title);
        EditText etCalories = mealView.findViewById(R.id.et_calories);
        EditText etQuantity = mealView.findViewById(R.id.et_quantity);
        Button btnView = mealView.findViewById(R.id.btn_view);
        ImageButton ibSearch = mealView.findViewById(R.id.ib_search);
        ImageButton ibDelete = mealView.findViewById(R.id.ib_delete);

        RelativeLayout rlNomeasure = mealView.findViewById(R.id.rlNomeasure);

        // The search button and the name label carry their own row, so their handlers find it
        // without walking the view tree.
        ibSearch.setTag(R.id.object_reference, mealView);
        tvFoodPrepName.setTag(R.id.object_reference, mealView);
        // The view button holds the row's item, not the row; editView tags it with a meal picked
        // later.
        btnView.setTag(R.id.object_reference, item);

        if (item != null) {
            tvFoodPrepName.setText(item.getMealName());
            etCalories.setText(String.valueOf(item.getCalories()));
            etQuantity.setText(String.valueOf(item.getQuantity()));

            // A classified id of 2 hides the calories field and shows the no-measure layout; any
            // other value, or null, does the opposite. A hidden field keeps its text, and
            // generateRequest still reads it.
            if (item.getMealClassifiedId() !=null && item.getMealClassifiedId() == 2) {
                etCalories.setVisibility(View.GONE);
                rlNomeasure.setVisibility(View.VISIBLE);
            } else {
                etCalories.setVisibility(View.VISIBLE);
                rlNomeasure.setVisibility(View.GONE);
            }
        }

        btnView.setOnClickListener(v -> {
            // The tag is read at click time, so it reflects a meal set later by editView; an
            // unpicked new row yields null and an error dialog.
            GetSquadUserWeeklyFoodPrepList meal=(GetSquadUserWeeklyFoodPrepList)v.getTag(R.id.object_reference);
            viewMealDetails(meal);
        });

        ibSearch.setOnClickListener(v -> {
            // Remembers the row before opening the search; the result comes back through
            // onItemSelect into editView.
            selectedView = (View) v.getTag(R.id.object_reference);

            MealPrepAdvancedSearchDialog mealListDialog = new MealPrepAdvancedSearchDialog();
            mealListDialog.setItemSelectListener(this);
            // The dialog receives the fragment's arguments, which are null when the mode key was
            // missing.
            mealListDialog.setArguments(bundle);
            mealListDialog.show(getFragmentManager(), MealPrepAdvancedSearchDialog.class.getSimpleName());

        });

        ibDelete.setOnClickListener(view -> {
            // Takes the grandparent as the row, so the button must sit two levels below the row
            // root. A removed row simply drops out of the next request.
            View rootView = (View) view.getParent().getParent();
            llDynamicContent.removeView(rootView);
        });

        tvFoodPrepName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedView = (View) v.getTag(R.id.object_reference);
                // Clears any earlier quick pick, so Save in the new dialog needs a fresh
                // selection.
                swapMealId = null;
                swapPosition = null;
                swapType = null;
                getMealsQuick(tvFoodPrepName, etCalories, etQuantity, ibSearch);
            }
        });

        return mealView;
    }

    /**
     * Opens the meal detail screen for the row's meal, or shows an error when the row has no meal
     * yet.
     */
    private void viewMealDetails(GetSquadUserWeeklyFoodPrepList tag) {
        if(tag == null) {
            Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
        } else {
            // These keys are written into the fragment's own arguments, so they remain there after
            // navigation.
            bundle.putString("Custom", String.valueOf(false));
            bundle.putString("mealId", String.valueOf(tag.getMealId()));
            bundle.putString("squadDailyMealDate", "");
            // Passes the row's calories, taken from the picked or loaded item rather than from the
            // field the user may have edited.
            bundle.putInt("FOODPREPCALORIE", tag.getCalories());
            bundle.putString("FROMPAGE", MealFoodPrepUpdateFragment.class.getSimpleName());

            ((MainActivity) getActivity()).clearCacheForParticularFragment(new SquadDailyMealDetailFragment());
            ((MainActivity) getActivity()).loadFragment(new SquadDailyMealDetailFragment(), "SquadDailyMealDetail", bundle);
        }
    }

    /**
     * Applies a picked meal to the row in selectedView, refreshing its tag, view button tag, texts
     * and calorie layout. Without both a row and a meal it only clears selectedView.
     */
    private void editView(GetSquadUserWeeklyFoodPrepList item) {
        if (selectedView != null && item != null) {
            // The new tag is what generateRequest reads, so this replaces the meal sent on the
            // next save.
            selectedView.setTag(item);
            TextView tvFoodPrepName = selectedView.findViewById(R.id.tv_food_prep_title);
            EditText etCalories = selectedView.findViewById(R.id.et_calories);
            EditText etQuantity = selectedView.findViewById(R.id.et_quantity);
            ImageButton ibSearch = selectedView.findViewById(R.id.ib_search);
            RelativeLayout rlNomeasure = selectedView.findViewById(R.id.rlNomeasure);
            ibSearch.setTag(R.id.object_reference, selectedView);
            // The view button is retagged with the new item so the detail screen opens the picked
            // meal.
            selectedView.findViewById(R.id.btn_view).setTag(R.id.object_reference, item);

            tvFoodPrepName.setText(item.getMealName());
            // Calories and quantity are overwritten from the item, discarding values typed earlier
            // into this row.
            etCalories.setText(String.valueOf(item.getCalories()));
            etQuantity.setText(String.valueOf(item.getQuantity()));

            if (item.getMealClassifiedId() !=null && item.getMealClassifiedId() == 2) {
                etCalories.setVisibility(View.GONE);
                rlNomeasure.setVisibility(View.VISIBLE);
            } else {
                etCalories.setVisibility(View.VISIBLE);
                rlNomeasure.setVisibility(View.GONE);
            }

            // Cleared so a later picker result without a fresh row choice changes nothing.
            selectedView = null;
        } else {
            selectedView = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            boolean result = false;
            // Only the key release is handled, so one press triggers one navigation; other keys
            // return false and pass on.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                result = true;
                handleBack();
            }
            return result;
        });
    }

    /**
     * Leaves the screen: add mode goes to the helper list and edit mode to the helper detail
     * screen with the weekly prep. When the arguments contain FROMHELPERADAPTER, the helper list
     * is used in both modes.
     */
    private void handleBack() {
        Fragment targetFragment = null;
        // This local bundle hides the field, so the fragment's own arguments are not passed on.
        Bundle bundle = new Bundle();
        if (operation == 1) {
            targetFragment = new MealPrepHelperFragment();
        } else if (operation == 2) {
            targetFragment = new MealPrepHelperDetailFragment();
            // In edit mode the detail screen receives the weekly prep, including a name updated by
            // a save.
            bundle.putParcelable("meal_prep_object", mSquadUserWeeklyFoodPrep);
        }

        if (targetFragment != null) {
            if (getArguments() != null &&
                    getArguments().containsKey("FROMHELPERADAPTER")) {
                // open the Helper fragment instead Of Helper Detail Fragment....
                ((MainActivity) getActivity()).loadFragment(new MealPrepHelperFragment(), "MealPrepHelper", null);
            } else {
                ((MainActivity) getActivity()).loadFragment(targetFragment, targetFragment.getClass().getSimpleName(), bundle);
            }

        }
    }

    /**
     * Configures the activity's shared toolbar for this screen: a white background, the right back
     * and circle back icons shown, and the header, filter, help, calendar and notification hidden.
     */
    private void funToolBar() {
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);

        ImageView imgLogo = toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = toolbar.findViewById(R.id.txtPageHeader);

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

        // The logo goes to the welcome checklist when compChk is stored as "false", and to home
        // otherwise.
        imgLogo.setOnClickListener(view -> {
            if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
            } else {
                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
            }
        });

        // The toolbar back icon takes the same path as the hardware back key.
        imgRightBack.setOnClickListener(view -> handleBack());
    }

    private void scrollViewToBottom() {
        // The 300 ms delay lets a newly added row lay out first, so the scroll reaches the real
        // bottom.
        nsv.postDelayed(() -> nsv.fullScroll(View.FOCUS_DOWN), 300);
    }

    @OnClick(R.id.rl_add_data)
    public void onMealAdd(View v) {
        // A blank row gets a null tag and stays out of the request until a meal is picked.
        View mealView = inflateMealRow(null);
        llDynamicContent.addView(mealView);
        scrollViewToBottom();
    }

    @OnClick(R.id.rl_save_data)
    public void onSave(View v) {
        // A false result means a blank title, and its dialog has already been shown.
        if (generateRequest(true)) {
            if (mMealPrepService == null) {
                mMealPrepService = new MealPrepServiceImpl(getActivity());
            }

            if (Util.checkConnection(getActivity())) {
                // At least one row with a picked meal is needed; untagged rows do not count.
                if (mUpdateRequest.getSquadUserWeeklyFoodPrepModel() != null
                        && mUpdateRequest.getSquadUserWeeklyFoodPrepModel().getMealQuantity() != null
                        && !mUpdateRequest.getSquadUserWeeklyFoodPrepModel().getMealQuantity().isEmpty()) {

                    // Any entry with quantity 0 blocks the save, whether the field was empty or
                    // holds a typed zero.
                    boolean abnormalMeal = false;
                    for (MealQuantity quantity : mUpdateRequest.getSquadUserWeeklyFoodPrepModel().getMealQuantity()) {
                        if (quantity.getQuantity() == 0) {
                            abnormalMeal = true;
                            break;
                        }
                    }

                    if (abnormalMeal) {
                        Util.showDialog(getActivity(), "Ooops", "Please provide valid meal quantity and calories.", false);
                    } else {
                        showProgressDialog();
                        // The same endpoint serves add and edit; the model's id is -1 in add mode
                        // and the prep id in edit mode.
                        Call<JsonObject> mMealPrepHelperCall = mMealPrepService.addSquadUserWeeklyFoodPrep(mUpdateRequest);
                        mMealPrepHelperCall.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                hideProgressDialog();
                                if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                                    // Keeps the edit-mode object in step so the detail screen
                                    // shows the saved title.
                                    if (operation == 2) {
                                        mSquadUserWeeklyFoodPrep.setFoodPrepName(mUpdateRequest.getSquadUserWeeklyFoodPrepModel().getFoodPrepName());
                                    }
                                    handleBack();
                                } else {
                                    // The error dialog appears when the body is null, or when
                                    // ErrorMessage is missing, JSON null or non-empty. A present
                                    // but empty ErrorMessage shows nothing.
                                    if (response.body() == null || response.body().get("ErrorMessage") == null
                                            || response.body().get("ErrorMessage").isJsonNull()
                                            || !TextUtils.isEmpty(response.body().get("ErrorMessage").getAsString())) {
                                        hideProgressDialog();
                                        Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                hideProgressDialog();
                                t.printStackTrace();
                                Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                            }
                        });
                    }
                } else {
                    Util.showDialog(getActivity(), "Ooops", "Please add at least one meal to save.", false);
                }
            } else {
                Util.showDialog(getActivity(), "Ooops", Util.networkMsg, false);
            }
        }
    }

    /**
     * The guards let show and hide be called in any order without stacking or failing.
     */
    private void showProgressDialog() {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Callback from ListAdapter; view is the adapter's requestedFor view and item is the tapped
     * list entry.
     */
    interface OnItemSelectListener {
        void onItemSelect(View view, Object item);
    }

    /**
     * Receives the advanced search result and applies it to selectedView through editView.
     * Anything other than exactly one object only clears selectedView.
     */
    @Override
    public void onItemSelect(Object... objects) {
        if (objects.length > 0 && objects.length == 1) {
            GetMealsWithUserFlagsModel.Meal meal = (GetMealsWithUserFlagsModel.Meal) objects[0];
            GetSquadUserWeeklyFoodPrepList list = new GetSquadUserWeeklyFoodPrepList();

            // Calories and quantity fall back to 1 when missing or not positive. For example, a
            // total of 250.7 becomes 250 through intValue, and a quantity of 0 becomes 1.
            int calories = 1;
            int quantity = 1;

            if (meal.getMealdetail().getCalsTotal() != null && meal.getMealdetail().getCalsTotal() > 0) {
                calories = meal.getMealdetail().getCalsTotal().intValue();
            }

            if (meal.getMealdetail().getQuantity() != null && meal.getMealdetail().getQuantity() > 0) {
                quantity = meal.getMealdetail().getQuantity();
            }

            list.setId(meal.getMealdetail().getId());
            // Id and mealId get the same value, so generateRequest finds the same meal in both
            // modes.
            list.setMealId(meal.getMealdetail().getId());
            list.setMealName(meal.getMealdetail().getMealName());
            list.setCalories(calories);
            list.setQuantity(quantity);
            list.setMealClassifiedId(meal.getMealdetail().getMealClassifiedID());
            editView(list);
        } else {
            selectedView = null;
        }
    }

    /**
     * Adapter for the bottom popup list. Each item shows a meal name, and a tap reports the item
     * together with the requesting view.
     */
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListVH> {

        private List<GetSquadUserWeeklyFoodPrepList> objects;
        private OnItemSelectListener onItemSelectListener;
        private final View requestedFor;

        ListAdapter(List<GetSquadUserWeeklyFoodPrepList> objects, View requestedFor) {
            this.objects = objects;
            this.requestedFor = requestedFor;
        }

        void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
            this.onItemSelectListener = onItemSelectListener;
        }

        @Override
        public ListVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.item_layout_selection_list, parent, false);
            return new ListVH(view);
        }

        @Override
        public void onBindViewHolder(ListVH holder, int position) {
            GetSquadUserWeeklyFoodPrepList item = objects.get(holder.getAdapterPosition());

            // The bound position is stored on the root so the click handler can find the item.
            holder.root.setTag(holder.getAdapterPosition());

            holder.txtItemName.setText(item.getMealName());

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
            holder.root.setLayoutParams(layoutParams);
        }

        @Override
        public int getItemCount() {
            return objects.size();
        }

        public class ListVH extends RecyclerView.ViewHolder {

            @BindView(R.id.txtItemName)
            TextView txtItemName;
            @BindView(R.id.imgTick1)
            ImageView imgTick1;
            @BindView(R.id.root)
            RelativeLayout root;

            ListVH(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.root)
            void onRootClick(View view) {
                // Reacts only to the root itself; the position is the one stored at the last bind.
                if (view == root) {
                    int pos = (int) view.getTag();
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onItemSelect(requestedFor, objects.get(pos));
                    }
                }
            }
        }
    }

    /**
     * Loads the user's meals and opens the grouped selection dialog for the given row. The
     * progress dialog is dismissed on failure, or by openDialogForDropDownSwap on success. A body
     * that is null or not successful also dismisses it.
     */
    private void getMealsQuick(TextView tvFoodPrepName, EditText etCalories, EditText etQuantity, ImageButton ibSearch) {
        // Uses a separate progress dialog from the fragment's own one; the path that closes it is
        // described above.
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<String, Object>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            hashReq.put("Key", Util.KEY_ABBBC);
            // OnlySquad is sent as true with the user and session ids.
            hashReq.put("OnlySquad", true);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            Call<GetMealsWithUserFlagsModel> getMealsModelCall = sessionService.getMealsWithUserFlags(hashReq);
            getMealsModelCall.enqueue(new Callback<GetMealsWithUserFlagsModel>() {
                @Override
                public void onResponse(Call<GetMealsWithUserFlagsModel> call, Response<GetMealsWithUserFlagsModel> response) {
                    if (response.body() != null && response.body().getSuccess()) {
                        openDialogForDropDownSwap(response.body(), progressDialog, tvFoodPrepName, etCalories, etQuantity, ibSearch);
                    } else {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<GetMealsWithUserFlagsModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            // Uses a toast here, unlike the dialogs elsewhere in this screen.
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Kept as fields so selectMealFromDropDown can refresh every group after a pick.
     */
    SwapMealDialogAdapter swapMealDialogBreakfastAdapter;
    SwapMealDialogAdapter swapMealDialogLunchAdapter;
    SwapMealDialogAdapter swapMealDialogDinnerAdapter;
    SwapMealDialogAdapter swapMealDialogSnackAdapter;
    /**
     * Rebuilt each time the quick-pick dialog opens and read later by selectMealFromDropDown and
     * the Save handler.
     */
    List<GetMealsWithUserFlagsModel.Meal> lstBreakFast, lstLunch, lstDinner, lstSnack;
    /**
     * The quick pick's meal id, index within its group and group name; null means nothing picked
     * yet.
     */
    Integer swapMealId = null;
    Integer swapPosition = null;
    String swapType = null;
    SharedPreference sharedPreference = new SharedPreference(getActivity());

    /**
     * Builds the grouped meal dialog: it splits the meals into four sorted groups, shows the
     * groups that have meals, and makes Save apply the picked meal to selectedView.
     */
    private void openDialogForDropDownSwap(GetMealsWithUserFlagsModel getMealsWithUserFlagsModel, final ProgressDialog progressDialog, TextView tvFoodPrepName, EditText etCalories, EditText etQuantity, ImageButton ibSearch) {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogThemeAnother);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sessionswapreplacemel_new);

        RelativeLayout rlSave = dialog.findViewById(R.id.rlSave);
        RelativeLayout rlCancel = dialog.findViewById(R.id.rlCancel);

        RelativeLayout rlAdvanceSearch = dialog.findViewById(R.id.rlAdvanceSearch);
        ImageView imgCancel = dialog.findViewById(R.id.imgCancel);
        RelativeLayout rlBreakFast = dialog.findViewById(R.id.rlBreakFast);
        RelativeLayout rlLunch = dialog.findViewById(R.id.rlLunch);
        RelativeLayout rlDinner = dialog.findViewById(R.id.rlDinner);
        RelativeLayout rlSnack = dialog.findViewById(R.id.rlSnack);
        RelativeLayout rlApplyToMultiple = dialog.findViewById(R.id.rlApplyToMultiple);

        RecyclerView recyclerBreakFast = dialog.findViewById(R.id.recyclerBreakFast);
        RecyclerView recyclerLunch = dialog.findViewById(R.id.recyclerLunch);
        RecyclerView recyclerDinner = dialog.findViewById(R.id.recyclerDinner);
        RecyclerView recyclerSnack = dialog.findViewById(R.id.recyclerSnack);

        ImageView imgBreakFastOpenClose = dialog.findViewById(R.id.imgBreakFastOpenClose);
        ImageView imgLunchOpenClose = dialog.findViewById(R.id.imgLunchOpenClose);
        ImageView imgDinnerOpenClose = dialog.findViewById(R.id.imgDinnerOpenClose);
        ImageView imgSnackOpenClose = dialog.findViewById(R.id.imgSnackOpenClose);

        TextView txtHeader = dialog.findViewById(R.id.txtHeader);
        txtHeader.setText("select meal to prep");
        rlApplyToMultiple.setVisibility(View.GONE);

        // One-element arrays let the anonymous listeners change the flags; breakfast starts open.
        final boolean[] isBreakFastOpen = {true};
        final boolean[] isLunchOpen = {false};
        final boolean[] isDinnerOpen = {false};
        final boolean[] isSnackOpen = {false};

        recyclerBreakFast.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerBreakFast.setNestedScrollingEnabled(false);
        recyclerLunch.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerLunch.setNestedScrollingEnabled(false);
        recyclerDinner.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerDinner.setNestedScrollingEnabled(false);
        recyclerSnack.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerSnack.setNestedScrollingEnabled(false);


        lstBreakFast = new ArrayList<>();
        lstLunch = new ArrayList<>();
        lstDinner = new ArrayList<>();
        lstSnack = new ArrayList<>();
        // Each meal goes into the first group whose flag is true, in the order breakfast, lunch,
        // dinner, snack. A meal marked as both breakfast and lunch lands only in breakfast, and a
        // meal with no flag is dropped.
        for (int i = 0; i < getMealsWithUserFlagsModel.getMeals().size(); i++) {
            if (getMealsWithUserFlagsModel.getMeals().get(i).getMealdetail().getIsBreakfast() != null
                    && getMealsWithUserFlagsModel.getMeals().get(i).getMealdetail().getIsBreakfast()) {
                lstBreakFast.add(getMealsWithUserFlagsModel.getMeals().get(i));
            } else if (getMealsWithUserFlagsModel.getMeals().get(i).getMealdetail().getIsLunch() != null
                    && getMealsWithUserFlagsModel.getMeals().get(i).getMealdetail().getIsLunch()) {
                lstLunch.add(getMealsWithUserFlagsModel.getMeals().get(i));
            } else if (getMealsWithUserFlagsModel.getMeals().get(i).getMealdetail().getIsDinner() != null
                    && getMealsWithUserFlagsModel.getMeals().get(i).getMealdetail().getIsDinner()) {
                lstDinner.add(getMealsWithUserFlagsModel.getMeals().get(i));
            } else if (getMealsWithUserFlagsModel.getMeals().get(i).getMealdetail().getIsSnack() != null
                    && getMealsWithUserFlagsModel.getMeals().get(i).getMealdetail().getIsSnack()) {
                lstSnack.add(getMealsWithUserFlagsModel.getMeals().get(i));
            }
        }
        // Each group is sorted by meal name, ignoring case.
        Collections.sort(lstBreakFast, new Comparator<GetMealsWithUserFlagsModel.Meal>() {
            @Override
            public int compare(GetMealsWithUserFlagsModel.Meal v1, GetMealsWithUserFlagsModel.Meal v2) {
                return v1.getMealdetail().getMealName().compareToIgnoreCase(v2.getMealdetail().getMealName());
            }
        });
        Collections.sort(lstLunch, new Comparator<GetMealsWithUserFlagsModel.Meal>() {
            @Override
            public int compare(GetMealsWithUserFlagsModel.Meal v1, GetMealsWithUserFlagsModel.Meal v2) {
                return v1.getMealdetail().getMealName().compareToIgnoreCase(v2.getMealdetail().getMealName());
            }
        });
        Collections.sort(lstDinner, new Comparator<GetMealsWithUserFlagsModel.Meal>() {
            @Override
            public int compare(GetMealsWithUserFlagsModel.Meal v1, GetMealsWithUserFlagsModel.Meal v2) {
                return v1.getMealdetail().getMealName().compareToIgnoreCase(v2.getMealdetail().getMealName());
            }
        });
        Collections.sort(lstSnack, new Comparator<GetMealsWithUserFlagsModel.Meal>() {
            @Override
            public int compare(GetMealsWithUserFlagsModel.Meal v1, GetMealsWithUserFlagsModel.Meal v2) {
                return v1.getMealdetail().getMealName().compareToIgnoreCase(v2.getMealdetail().getMealName());
            }
        });

        // An empty group hides both its header and its list.
        if (lstBreakFast.size() > 0) {
            loadAdapterSwap(recyclerBreakFast, lstBreakFast, "BREAKFAST", null);
        } else {
            rlBreakFast.setVisibility(View.GONE);
            recyclerBreakFast.setVisibility(View.GONE);
        }
        if (lstLunch.size() > 0) {
            loadAdapterSwap(recyclerLunch, lstLunch, "LUNCH", null);
        } else {
            rlLunch.setVisibility(View.GONE);
            recyclerLunch.setVisibility(View.GONE);
        }
        if (lstDinner.size() > 0) {
            loadAdapterSwap(recyclerDinner, lstDinner, "DINNER", null);
        } else {
            rlDinner.setVisibility(View.GONE);
            recyclerDinner.setVisibility(View.GONE);
        }
        if (lstSnack.size() > 0) {
            // Only the snack adapter receives the progress dialog; when there are no snacks it is
            // dismissed here instead.
            loadAdapterSwap(recyclerSnack, lstSnack, "SNACK", progressDialog);
        } else {
            rlSnack.setVisibility(View.GONE);
            recyclerSnack.setVisibility(View.GONE);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        // Behaves like an accordion. Opening a group forces the other groups' flags to true and
        // clicks their headers, which runs their closing branch. For example, tapping closed Lunch
        // while Breakfast is open shows Lunch and closes Breakfast, Dinner and Snack; tapping an
        // open group just closes it.
        rlBreakFast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBreakFastOpen[0] == true) {
                    recyclerBreakFast.setVisibility(View.GONE);
                    isBreakFastOpen[0] = false;
                    imgBreakFastOpenClose.setBackgroundResource(R.drawable.ic_add_white);
                } else {
                    recyclerBreakFast.setVisibility(View.VISIBLE);
                    isBreakFastOpen[0] = true;
                    imgBreakFastOpenClose.setBackgroundResource(R.drawable.ic_remove_white);
                    isLunchOpen[0] = true;
                    rlLunch.performClick();
                    isDinnerOpen[0] = true;
                    rlDinner.performClick();
                    isSnackOpen[0] = true;
                    rlSnack.performClick();
                }
            }
        });
        rlLunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLunchOpen[0] == true) {
                    recyclerLunch.setVisibility(View.GONE);
                    isLunchOpen[0] = false;
                    imgLunchOpenClose.setBackgroundResource(R.drawable.ic_add_white);
                } else {
                    recyclerLunch.setVisibility(View.VISIBLE);
                    isLunchOpen[0] = true;
                    imgLunchOpenClose.setBackgroundResource(R.drawable.ic_remove_white);
                    isBreakFastOpen[0] = true;
                    rlBreakFast.performClick();
                    isDinnerOpen[0] = true;
                    rlDinner.performClick();
                    isSnackOpen[0] = true;
                    rlSnack.performClick();
                }
            }
        });
        rlDinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDinnerOpen[0] == true) {
                    recyclerDinner.setVisibility(View.GONE);
                    isDinnerOpen[0] = false;
                    imgDinnerOpenClose.setBackgroundResource(R.drawable.ic_add_white);
                } else {
                    recyclerDinner.setVisibility(View.VISIBLE);
                    isDinnerOpen[0] = true;
                    imgDinnerOpenClose.setBackgroundResource(R.drawable.ic_remove_white);
                    isLunchOpen[0] = true;
                    rlLunch.performClick();
                    isBreakFastOpen[0] = true;
                    rlBreakFast.performClick();
                    isSnackOpen[0] = true;
                    rlSnack.performClick();
                }
            }
        });
        rlSnack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSnackOpen[0] == true) {
                    recyclerSnack.setVisibility(View.GONE);
                    isSnackOpen[0] = false;
                    imgSnackOpenClose.setBackgroundResource(R.drawable.ic_add_white);
                } else {
                    recyclerSnack.setVisibility(View.VISIBLE);
                    isSnackOpen[0] = true;
                    imgSnackOpenClose.setBackgroundResource(R.drawable.ic_remove_white);
                    isLunchOpen[0] = true;
                    rlLunch.performClick();
                    isDinnerOpen[0] = true;
                    rlDinner.performClick();
                    isBreakFastOpen[0] = true;
                    rlBreakFast.performClick();
                }
            }
        });


        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save needs a pick; swapType chooses the group list, and swapPosition indexes
                // into it.
                if (swapMealId != null) {
                    dialog.dismiss();
                    if (swapType.equals("BREAKFAST")) {
                        saveToModelAfterSelection(lstBreakFast);
                    } else if (swapType.equals("LUNCH")) {
                        saveToModelAfterSelection(lstLunch);
                    } else if (swapType.equals("DINNER")) {
                        saveToModelAfterSelection(lstDinner);
                    } else if (swapType.equals("SNACK")) {
                        saveToModelAfterSelection(lstSnack);
                    }
                } else {
                    Toast.makeText(getActivity(), "Please select meal", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rlAdvanceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this dialog and clicks the row's search button, opening the advanced
                // search with selectedView still pointing at this row.
                dialog.dismiss();
                ibSearch.performClick();
            }
        });

        // Dismissed again here whatever happened above; dismissing a dialog that is already closed
        // does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        dialog.show();
    }

    /**
     * Turns the quick pick into a row item and applies it through editView. Calories default to 0
     * and quantity to 1 when missing or not positive, unlike onItemSelect, whose calories default
     * to 1.
     */
    private void saveToModelAfterSelection(List<GetMealsWithUserFlagsModel.Meal> lstMeals) {
        GetMealsWithUserFlagsModel.Meal meal = lstMeals.get(swapPosition);
        GetSquadUserWeeklyFoodPrepList list = new GetSquadUserWeeklyFoodPrepList();

        int calories = 0;
        int quantity = 1;

        if (meal.getMealdetail().getCalsTotal() != null && meal.getMealdetail().getCalsTotal() > 0) {
            calories = meal.getMealdetail().getCalsTotal().intValue();
        }

        if (meal.getMealdetail().getQuantity() != null && meal.getMealdetail().getQuantity() > 0) {
            quantity = meal.getMealdetail().getQuantity();
        }

        list.setId(meal.getMealdetail().getId());
        // Id and mealId match, as in onItemSelect, so the meal id sent on save is the same in both
        // modes.
        list.setMealId(meal.getMealdetail().getId());
        list.setMealName(meal.getMealdetail().getMealName());
        list.setCalories(calories);
        list.setQuantity(quantity);
        list.setMealClassifiedId(meal.getMealdetail().getMealClassifiedID());
        editView(list);
    }

    private void loadAdapterSwap(RecyclerView recyclerView, List<GetMealsWithUserFlagsModel.Meal> mealList, String TYPE, ProgressDialog progressDialog) {
        // Detaches any previous adapter before the new one is attached.
        recyclerView.setAdapter(null);
        if (TYPE.equals("BREAKFAST")) {
            // Each adapter gets its group name and this fragment; the progress dialog is passed
            // only for the snack group.
            swapMealDialogBreakfastAdapter = new SwapMealDialogAdapter(getActivity(), mealList, TYPE, null, progressDialog, this, null);
            recyclerView.setAdapter(swapMealDialogBreakfastAdapter);
        } else if (TYPE.equals("LUNCH")) {
            swapMealDialogLunchAdapter = new SwapMealDialogAdapter(getActivity(), mealList, TYPE, null, progressDialog, this, null);
            recyclerView.setAdapter(swapMealDialogLunchAdapter);
        } else if (TYPE.equals("DINNER")) {
            swapMealDialogDinnerAdapter = new SwapMealDialogAdapter(getActivity(), mealList, TYPE, null, progressDialog, this, null);
            recyclerView.setAdapter(swapMealDialogDinnerAdapter);
        } else if (TYPE.equals("SNACK")) {
            swapMealDialogSnackAdapter = new SwapMealDialogAdapter(getActivity(), mealList, TYPE, null, progressDialog, this, null);
            recyclerView.setAdapter(swapMealDialogSnackAdapter);
        }
    }

    /**
     * Marks one meal as the quick pick and records its id, index and group. Marks in all four
     * groups are cleared first, so only one meal stays selected across the groups.
     */
    public void selectMealFromDropDown(String TYPE, int position) {

        for (int i = 0; i < lstBreakFast.size(); i++) {
            lstBreakFast.get(i).getMealdetail().setShowSelectedStatus(false);
        }
        for (int i = 0; i < lstLunch.size(); i++) {
            lstLunch.get(i).getMealdetail().setShowSelectedStatus(false);
        }
        for (int i = 0; i < lstDinner.size(); i++) {
            lstDinner.get(i).getMealdetail().setShowSelectedStatus(false);
        }
        for (int i = 0; i < lstSnack.size(); i++) {
            lstSnack.get(i).getMealdetail().setShowSelectedStatus(false);
        }

        // The group name picks the list to index. An unknown name leaves every meal unmarked and
        // keeps the previous swap values.
        if (TYPE.equals("BREAKFAST")) {
            lstBreakFast.get(position).getMealdetail().setShowSelectedStatus(true);
            swapMealId = lstBreakFast.get(position).getMealdetail().getId();
            swapPosition = position;
            swapType = TYPE;
        } else if (TYPE.equals("LUNCH")) {
            lstLunch.get(position).getMealdetail().setShowSelectedStatus(true);
            swapMealId = lstLunch.get(position).getMealdetail().getId();
            swapPosition = position;
            swapType = TYPE;
        } else if (TYPE.equals("DINNER")) {
            lstDinner.get(position).getMealdetail().setShowSelectedStatus(true);
            swapMealId = lstDinner.get(position).getMealdetail().getId();
            swapPosition = position;
            swapType = TYPE;
        } else if (TYPE.equals("SNACK")) {
            lstSnack.get(position).getMealdetail().setShowSelectedStatus(true);
            swapMealId = lstSnack.get(position).getMealdetail().getId();
            swapPosition = position;
            swapType = TYPE;
        }
        // All four adapters are refreshed, because unmarking touches every group. A group whose
        // adapter was never created is skipped.
        if (swapMealDialogBreakfastAdapter != null) {
            swapMealDialogBreakfastAdapter.notifyDataSetChanged();
        }
        if (swapMealDialogLunchAdapter != null) {
            swapMealDialogLunchAdapter.notifyDataSetChanged();
        }
        if (swapMealDialogDinnerAdapter != null) {
            swapMealDialogDinnerAdapter.notifyDataSetChanged();
        }
        if (swapMealDialogSnackAdapter != null) {
            swapMealDialogSnackAdapter.notifyDataSetChanged();
        }
    }
}
