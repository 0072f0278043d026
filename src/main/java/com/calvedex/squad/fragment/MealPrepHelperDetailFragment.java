/*
 * Shows one weekly food-prep plan passed in the arguments and, for the same plan, the current
 * week's shopping list. It fetches the plan's meal detail first. It then either forwards straight
 * to the update screen or shows the meals in one expandable section and chains a second request
 * for the shopping items. Those items sit in a master list, and a background task groups them by
 * ingredient category into sections of a sectioned RecyclerView. The completed and unmeasured
 * flags filter that grouping and can be changed by the buttons or by adapter callbacks. Item
 * callbacks come back through onItemUpdate, which either patches the master list and regroups or
 * posts a purchase update to the server. The progress dialog opened by the first request stays up
 * until the end of that chain.
 */
package com.calvedex.squad.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.MealPrepShoppingListAdapter;
import com.calvedex.squad.listener.OnItemUpdateListener;
import com.calvedex.squad.listener.OnToggleButtonListener;
import com.calvedex.squad.model.ShoppingModel;
import com.calvedex.squad.model.mealprep.GetSquadUserWeeklyFoodPrepList;
import com.calvedex.squad.model.mealprep.MealPrepFoodDetail;
import com.calvedex.squad.model.mealprep.SquadUserWeeklyFoodPrep;
import com.calvedex.squad.model.response.GetSquadShoppingListModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.view.ButtonOswaldRegular;
import com.google.gson.JsonObject;

import iammert.com.expandablelib.ExpandableLayout;
import iammert.com.expandablelib.Section;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class MealPrepHelperDetailFragment extends Fragment implements OnToggleButtonListener,OnItemUpdateListener {

    /**
     * Holds the single food-prep meals section, filled only by populateExpandableLayout after a
     * successful detail response.
     */
    @BindView(R.id.el)
    ExpandableLayout el;
    private Unbinder unbinder;
    private ProgressDialog mProgressDialog;

    /**
     * The plan read from the "meal_prep_object" argument. Its id keys both requests and the
     * section adapters, and its name titles the header, so it must be set before any request runs.
     */
    private SquadUserWeeklyFoodPrep mSquadUserWeeklyFoodPrep;
    private SharedPreference mSharedPreference;
    private MealPrepServiceImpl mMealPrepService;

    /**
     * Body of the last detail response. getSection reads its meal list, and the edit screen
     * receives it as a parcelable.
     */
    private MealPrepFoodDetail mMealPrepFoodDetail;

    // Add shopping
    private Calendar mCalendarGlobal;
    /**
     * Formats the Monday in mCalendarGlobal both for the WeekStartDate request field and for each
     * section adapter, so both carry the same date text.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Header-to-items map from the most recent grouping pass. onPostExecute replaces it wholesale
     * before building sections.
     */
    private HashMap<String, List<GetSquadShoppingListModel.ShoppingList>> mGlobalHashMap = new HashMap<>();
    /**
     * Holds one MealPrepShoppingListAdapter section per header. All sections are removed and
     * re-added on every grouping pass.
     */
    private SectionedRecyclerViewAdapter mSectionAdapter = new SectionedRecyclerViewAdapter();
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.recycler_shopping_list)
    RecyclerView recyclerShoppingList;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.btUnmeasured)
    Button btUnmeasured;
    @BindView(R.id.btCompleted)
    ButtonOswaldRegular btCompleted;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    private ImageView imgFilter;
    SharedPreference sharedPreference = new SharedPreference(getActivity());
    /**
     * Master copy of the server's shopping items. The display filters never shrink it; only a
     * fresh fetch or a removal through updateListAsync changes its contents.
     */
    private List<GetSquadShoppingListModel.ShoppingList> shoppingLists = new ArrayList<>();

    @BindView(R.id.rlSaveData)
    RelativeLayout rlSaveData;
    /**
     * Pending shopping selections toggled by id in setArrShoppingModel. Whether it is empty
     * decides the save bar's visibility.
     */
    private ArrayList<ShoppingModel> arrShoppingModel=new ArrayList<>();
    private ArrayList<OnItemUpdateListener> arrInterface=new ArrayList<>();
    private ArrayList<GetSquadShoppingListModel.ShoppingList> arrListForInterface=new ArrayList<>();

    /**
     * When false, purchased items are left out of every group. When showUnmeasuredFields is false,
     * no-measure items are dropped before headers are even built.
     */
    private boolean showCompletedFields = true;
    private boolean showUnmeasuredFields = true;
    /**
     * Stays 1 in this class and is only read through getServeCount.
     */
    private int serveCount = 1;
    /**
     * The same object as getArguments(), so keys that viewMealDetails writes into it also land in
     * this fragment's arguments.
     */
    private Bundle mBundle;



    public MealPrepHelperDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_meal_prep_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, because init immediately touches the bound buttons,
        // header and RecyclerView.
        unbinder = ButterKnife.bind(this,view);
        init();
    }

    private void init() {
        mSharedPreference = new SharedPreference(getActivity());
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getString(R.string.please_wait));
        // Setting Monday as the first day and then DAY_OF_WEEK to Monday moves the calendar to the
        // Monday of the current Monday-to-Sunday week. For example, a Wednesday becomes the Monday
        // two days earlier, and a Sunday becomes the Monday six days earlier.
        mCalendarGlobal = Calendar.getInstance();
        mCalendarGlobal.setFirstDayOfWeek(Calendar.MONDAY);
        mCalendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        // Both flags start true, so the buttons first read as the "hide" actions.
        toggleIngredientButtons();
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false){
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);

                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                }

            }
        };
        recyclerShoppingList.setLayoutManager(layoutManager);
        funToolBar();

        // Without the plan argument nothing is requested and only the error dialog appears, which
        // leaves mSquadUserWeeklyFoodPrep null.
        if ((getArguments() != null) && getArguments().containsKey("meal_prep_object")) {
            mBundle = getArguments();
            // The header's first child is cast to TextView and given the plan name.
            mSquadUserWeeklyFoodPrep = mBundle.getParcelable("meal_prep_object");
            ((TextView)rlHeader.getChildAt(0)).setText(mSquadUserWeeklyFoodPrep.getFoodPrepName());
            getUserWeeklyFoodPrep();
        } else {
            Util.showDialog(getActivity(),"Ooops", getString(R.string.something_went_wrong_message),false);
        }

    }

    /**
     * Posts the user, session and plan ids for the plan's meal detail. A response carrying the
     * FROMHELPERADAPTER argument skips this screen's content and opens MealFoodPrepUpdateFragment.
     * Otherwise the meals are rendered and the shopping-list request follows. Also creates
     * mMealPrepService on first use, which the later requests reuse.
     */
    private void getUserWeeklyFoodPrep() {
        if (mMealPrepService == null) {
            mMealPrepService = new MealPrepServiceImpl(getActivity());
        }
        if (Util.checkConnection(getActivity())) {
            showProgressDialog();
            JsonObject object = new JsonObject();
            // Both stored ids must hold integer text, because Integer.parseInt throws on the empty
            // default before any request is sent.
            object.addProperty("UserId", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserId", "")));
            object.addProperty("Key", Util.KEY_ABBBC);
            object.addProperty("UserSessionID", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserSessionId", "")));
            object.addProperty("FoodPerpId",mSquadUserWeeklyFoodPrep.getId());
            Call<MealPrepFoodDetail> mMealPrepHelperCall = mMealPrepService.getUserWeeklyFoodPrep(object);
            mMealPrepHelperCall.enqueue(new Callback<MealPrepFoodDetail>() {
                @Override
                public void onResponse(Call<MealPrepFoodDetail> call, Response<MealPrepFoodDetail> response) {
                    if ((response != null) && (response.body() != null)) {
                        mMealPrepFoodDetail = response.body();
                        // Success needs both the Success flag and an empty error message. A true
                        // flag that arrives with a message goes to the error branch.
                        if (mMealPrepFoodDetail.getSuccess() && TextUtils.isEmpty(mMealPrepFoodDetail.getErrorMessage())) {

                            // The dialog is hidden here because this screen is replaced at once.
                            // The bundle matches onMealEdit's plus the FROMHELPERADAPTER marker.
                            if ((getArguments() != null) && (getArguments().containsKey("FROMHELPERADAPTER"))) {
                                hideProgressDialog();
                                Bundle bundle = new Bundle();
                                bundle.putInt("key_meal_prep_update_for", 2);
                                bundle.putParcelable("meal_prep_object", mMealPrepFoodDetail);
                                bundle.putString("key_food_prep_name", mSquadUserWeeklyFoodPrep.getFoodPrepName());
                                bundle.putParcelable("key_weekly_meal_prep_obj", mSquadUserWeeklyFoodPrep);
                                bundle.putString("FROMHELPERADAPTER", "TRUE");
                                MealFoodPrepUpdateFragment fragment = new MealFoodPrepUpdateFragment();
                                ((MainActivity) getActivity()).loadFragment(fragment, MealFoodPrepUpdateFragment.class.getSimpleName(), bundle);
                            } else {
                                populateExpandableLayout();
                            }

                        } else {
                            if (!TextUtils.isEmpty(mMealPrepFoodDetail.getErrorMessage())) {
                                Util.showDialog(getActivity(), "Ooops", mMealPrepFoodDetail.getErrorMessage(), false);
                            } else {
                                Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                            }
                        }
                    } else {
                        Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                    }
                    // Get Shopping List
                    if ((getArguments() != null) && !(getArguments().containsKey("FROMHELPERADAPTER"))) {
                        getFoodPrepSquadShoppingList();
                    } else {
                        hideProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<MealPrepFoodDetail> call, Throwable t) {
                    // Same branching as a response, but the error dialog only appears in the
                    // marker branch. Without the marker the shopping list is fetched after the
                    // printed trace.
                    t.printStackTrace();
                    // Get Shopping List
                    if ((getArguments() != null) && !(getArguments().containsKey("FROMHELPERADAPTER"))) {
                        getFoodPrepSquadShoppingList();
                    } else {
                        hideProgressDialog();
                        Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                    }
                }
            });

        } else {
            Util.showDialog(getActivity(), "Ooops", Util.networkMsg, false);
        }
    }

    /**
     * Renders the one section: the parent row's arrow points up when expanded, and each child row
     * shows the meal name and quantity and opens the meal detail when tapped.
     */
    private void populateExpandableLayout() {
        // Setup Default Renderer
        el.setRenderer(new ExpandableLayout.Renderer<String, GetSquadUserWeeklyFoodPrepList>() {
            @Override
            public void renderParent(View view, String model, boolean isExpanded, int parentPosition) {
                view.findViewById(R.id.iv_indicator).setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down));
                view.findViewById(R.id.iv_indicator).setRotation(isExpanded ? 180f : 0f);
                // editMeal is a fragment-level view, not part of the row, so its visibility simply
                // follows the section's expanded state.
                editMeal.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            }

            @Override
            public void renderChild(View view, GetSquadUserWeeklyFoodPrepList model, int parentPosition, int childPosition) {
                View root = view.findViewById(R.id.llRoot);
                // The row carries its model as a tag, and the click handlers read the meal back
                // from the clicked view.
                root.setTag(model);
                // Builds text such as "Oats - X2" for name "Oats " and quantity 2. Any exception,
                // such as from a null quantity, falls back to the trimmed name alone.
                try {
                    ((TextView) view.findViewById(R.id.tv_food_name)).setText(model.getMealName().trim()+" - X"+model.getQuantity().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    ((TextView) view.findViewById(R.id.tv_food_name)).setText(model.getMealName().trim());
                }
                view.findViewById(R.id.llRoot).setOnClickListener(v -> {
                    final GetSquadUserWeeklyFoodPrepList tag = (GetSquadUserWeeklyFoodPrepList) v.getTag();
                    viewMealDetails(tag);
                });
                root.setOnClickListener(v -> {
                    final GetSquadUserWeeklyFoodPrepList tag = (GetSquadUserWeeklyFoodPrepList) v.getTag();
                    viewMealDetails(tag);
                });
            }
        });

        // Keeps the arrow and edit link in step when the user expands or collapses, matching what
        // renderParent draws on redraw.
        el.setExpandListener((position, parent, view) -> {
            view.findViewById(R.id.iv_indicator).setRotation(180f);
            editMeal.setVisibility(View.VISIBLE);
        });

        el.setCollapseListener((position, parent, view) -> {
            view.findViewById(R.id.iv_indicator).setRotation(0f);
            editMeal.setVisibility(View.GONE);
        });
        // Add Section
        el.addSection(getSection());
        el.callOnClick();
    }

    /**
     * Opens SquadDailyMealDetailFragment for one meal. A null tag shows the error dialog and loads
     * nothing. The same fragment type is first passed to clearCacheForParticularFragment and then
     * loaded with mBundle.
     */
    final void viewMealDetails(GetSquadUserWeeklyFoodPrepList tag) {
        if (tag == null) {
            Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
            return;
        }
        // Because mBundle is this fragment's arguments, the detail screen also receives
        // "meal_prep_object" along with the meal id, calories, an empty date and this class name
        // as the source page.
        mBundle.putString("Custom", "false");
        mBundle.putString("mealId", String.valueOf(tag.getMealId()));
        mBundle.putInt("FOODPREPCALORIE",tag.getCalories());
        mBundle.putString("squadDailyMealDate","");
        mBundle.putString("FROMPAGE", MealPrepHelperDetailFragment.class.getSimpleName());
        ((MainActivity) getActivity()).clearCacheForParticularFragment(new SquadDailyMealDetailFragment());
        ((MainActivity) getActivity()).loadFragment(new SquadDailyMealDetailFragment(),"SquadDailyMealDetail",mBundle);
    }

    /**
     * Opens the update screen with the same keys as the automatic forward in
     * getUserWeeklyFoodPrep, but without the FROMHELPERADAPTER marker.
     */
    @OnClick(R.id.edit_meal)
    public void onMealEdit(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_meal_prep_update_for", 2);
        bundle.putParcelable("meal_prep_object", mMealPrepFoodDetail);
        bundle.putString("key_food_prep_name", mSquadUserWeeklyFoodPrep.getFoodPrepName());
        bundle.putParcelable("key_weekly_meal_prep_obj", mSquadUserWeeklyFoodPrep);
        MealFoodPrepUpdateFragment fragment = new MealFoodPrepUpdateFragment();
        ((MainActivity) getActivity()).loadFragment(fragment, MealFoodPrepUpdateFragment.class.getSimpleName(), bundle);
    }

    @BindView(R.id.edit_meal)
    TextView editMeal;
    @BindView(R.id.title)
    TextView title;

    /**
     * Wraps every meal of the current detail in one expanded section titled with the
     * food_prep_meals string. mMealPrepFoodDetail must already be set, which
     * populateExpandableLayout only reaches after a successful response.
     */
    public Section<String, GetSquadUserWeeklyFoodPrepList> getSection() {
        final Section<String, GetSquadUserWeeklyFoodPrepList> section = new Section<>();
        section.parent = getString(R.string.food_prep_meals);
        section.children.addAll(mMealPrepFoodDetail.getGetSquadUserWeeklyFoodPrepList());
        section.expanded = true;
        return section;
    }

    /**
     * Requests the plan's shopping items for the week starting on mCalendarGlobal's Monday, using
     * ShoppingPref 0. It relies on mMealPrepService created by getUserWeeklyFoodPrep, so it must
     * run after that method.
     */
    private void getFoodPrepSquadShoppingList() {
        if (Util.checkConnection(getActivity())) {
            JsonObject object = new JsonObject();
            object.addProperty("UserId", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserId", "")));
            object.addProperty("UserSessionID", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserSessionId", "")));
            object.addProperty("Key", Util.KEY_ABBBC);
            // Re-pins the calendar to Monday, so WeekStartDate always names the same Monday that
            // onPostExecute later gives each section adapter.
            mCalendarGlobal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            object.addProperty("WeekStartDate", mFormat.format(mCalendarGlobal.getTime()));
            object.addProperty("ShoppingPref", 0);
            // ApplyRounding is true only when the stored preference is exactly "TRUE"; any other
            // text, including the empty default, sends false.
            if(mSharedPreference.read("APPLY_ROUNDING", "").equals("TRUE")){
                object.addProperty("ApplyRounding",true);
            }else{
                object.addProperty("ApplyRounding", false);
            }
            object.addProperty("FoodPrepId", this.mSquadUserWeeklyFoodPrep.getId());

            Call<GetSquadShoppingListModel> listModelCall = mMealPrepService.getFoodPerpSquadShoppingList(object);
            listModelCall.enqueue(new Callback<GetSquadShoppingListModel>() {
                @Override
                public void onResponse(Call<GetSquadShoppingListModel> call, Response<GetSquadShoppingListModel> response) {
                    // On a successful body the map and master list are cleared and refilled, so
                    // items from an earlier fetch do not linger.
                    if(response.body()!=null &&response.body().getSuccess()) {
                        mGlobalHashMap.clear();
                        shoppingLists.clear();
                        if(response.body().getShoppingList().size()>=0){
                            shoppingLists.addAll(response.body().getShoppingList());
                            // For populating view
                            populateShoppingList();
                        }else{
                            hideProgressDialog();
                            Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                        }
                    } else {
                        hideProgressDialog();
                        Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                    }
                }

                @Override
                public void onFailure(Call<GetSquadShoppingListModel> call, Throwable t) {
                    t.printStackTrace();
                    hideProgressDialog();
                    Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                }
            });
        } else {
            Util.showDialog(getActivity(), "Ooops", Util.networkMsg, false);
        }
    }

    /**
     * The running grouping task, or null when none runs. It is cleared on completion or
     * cancellation so a later call can start a new pass.
     */
    private PopulationTask populationTask;


    /**
     * An empty master list only dismisses the progress dialog and leaves the sections from the
     * last pass on screen. A call while a task is still running starts no new pass.
     */
    private void populateShoppingList() {
        if (shoppingLists.isEmpty()) {
            if ((mProgressDialog != null) && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } else {
            if (populationTask == null) {
                populationTask = new PopulationTask();
                populationTask.execute();
            }
        }


    }

    /**
     * Groups the master list off the UI thread into an ordered header list and a header-to-items
     * map, then rebuilds the RecyclerView sections on the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class PopulationTask extends AsyncTask<Void, Void, Object[]> {
        private List<GetSquadShoppingListModel.ShoppingList> snapshot;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The copy is taken on the UI thread, so the background loop never iterates
            // shoppingLists while updateListAsync changes it.
            snapshot = new ArrayList<>(shoppingLists);
            mGlobalHashMap.clear();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            populationTask = null;
        }

        /**
         * Returns {headers, groups}, or null when filtering leaves nothing. Headers are category
         * names, each optionally followed by "<category>No Measure". Only non-personal items get
         * headers; personal items go into headerListOther, which is never returned, so they get no
         * section.
         */
        @Override
        protected Object[] doInBackground(Void... voids) {
            List<GetSquadShoppingListModel.ShoppingList> tmpList = new ArrayList<>();
            HashMap<String, List<GetSquadShoppingListModel.ShoppingList>> groups = new HashMap<>();

            for (final GetSquadShoppingListModel.ShoppingList c : snapshot) {
                // Keeps an item unless it is no-measure while unmeasured items are hidden.
                if (!(c.getIsNoMeasure() && !showUnmeasuredFields)) {
                    tmpList.add(c);
                }
            }
            // For example, when every item is no-measure and unmeasured items are hidden, the
            // result is null, and onPostExecute keeps the old sections.
            if (tmpList.isEmpty()) {
                return null;
            } else {
                List<String> headerList = new ArrayList<>();
                List<String> headerListOther = new ArrayList<>();

                for (int i = 0; i < tmpList.size(); i++) {
                    GetSquadShoppingListModel.ShoppingList currentList = tmpList.get(i);
                    String header = currentList.getIngredientCategory();
                    // Trace for measured Dairy, no-measure Fruit, then no-measure Dairy. The first
                    // gives [Dairy]. The second adds Fruit and inserts FruitNo Measure after it,
                    // giving [Dairy, Fruit, FruitNo Measure]. The third appends DairyNo Measure at
                    // the end, not beside Dairy.
                    if (((!currentList.getIsPersonal() && !currentList.getIsNoMeasure()) && !headerList.contains(header))) {
                        // All lists except personal and no measure
                        headerList.add(header);
                    } else if (((!currentList.getIsPersonal() && currentList.getIsNoMeasure()))) {
                        // Category name sub for no measure
                        if ((headerList.size() == 0) || (headerList.indexOf(header) == -1)) {
                            // A category first seen through a no-measure item also gets a plain
                            // header, and that header's group stays empty unless a measured item
                            // of that category exists.
                            headerList.add(header);
                            int index = headerList.indexOf(header);
                            headerList.add(index + 1, String.format("%sNo Measure", header));
                        } else {
                            if (!headerList.contains(String.format("%sNo Measure", header))) {
                                headerList.add(String.format("%sNo Measure", header));
                            }
                        }
                    } else if (currentList.getIsPersonal() && (!currentList.getIsNoMeasure())) {
                        // Category name for personal foods
                        if (!headerListOther.contains(header)) {
                            headerListOther.add(header);
                        }
                    }
                }

                for (int j = 0; j < headerList.size(); j++) {
                    String curHead = headerList.get(j);
                    List<GetSquadShoppingListModel.ShoppingList> shoppingList = new ArrayList<>();
                    for (int k = 0; k < tmpList.size(); k++) {
                        GetSquadShoppingListModel.ShoppingList currentList = tmpList.get(k);
                        // The purchased filter applies only here, so a header whose items are all
                        // purchased still gets an entry with an empty list.
                        if (showCompletedFields || !currentList.getIsPurchased()) {
                            String curIngredient = currentList.getIngredientCategory();
                            // Plain headers take measured non-personal items of exactly that
                            // category. "No Measure" headers take no-measure non-personal items
                            // whose category plus the suffix equals the header.
                            if (!curHead.contains("No Measure") && (!currentList.getIsPersonal() && !currentList.getIsNoMeasure()) && curIngredient.equals(curHead)) {
                                // For All measure lists
                                shoppingList.add(currentList);
                            } else if ((curHead.contains("No Measure") && (!currentList.getIsPersonal()) && (currentList.getIsNoMeasure()) && curHead.equals(String.format("%sNo Measure", curIngredient)))) {
                                // For No measure lists
                                shoppingList.add(currentList);
                            }
                        }
                    }
                    groups.put(curHead, shoppingList);
                }
                return new Object[]{headerList, groups};
            }
        }

        /**
         * Adds one MealPrepShoppingListAdapter per header, in header order. Each gets its items,
         * the week-start text, both flags, the plan id, and this fragment as update and toggle
         * listener. The loop runs to the map size, which equals the header count because headers
         * are unique and each is put once.
         */
        @Override
        protected void onPostExecute(Object[] objects) {
            super.onPostExecute(objects);
            if (objects != null) {
                mSectionAdapter.removeAllSections();
                mSectionAdapter.notifyDataSetChanged();

                mGlobalHashMap.clear();
                mGlobalHashMap.putAll((HashMap<String, List<GetSquadShoppingListModel.ShoppingList>>) objects[1]);
                List<String> headerList = new ArrayList<>((ArrayList) objects[0]);
                if (mGlobalHashMap.size() > 0) {
                    for (int i = 0; i < mGlobalHashMap.size(); i++) {
                        MealPrepShoppingListAdapter shoppingListAdapter = new MealPrepShoppingListAdapter(getActivity(),
                                headerList.get(i),
                                mGlobalHashMap.get(headerList.get(i)),
                                mFormat.format(mCalendarGlobal.getTime()),
                                0,MealPrepHelperDetailFragment.this, showCompletedFields, showUnmeasuredFields,
                                mSquadUserWeeklyFoodPrep.getId());
                        shoppingListAdapter.setOnItemUpdateListener(MealPrepHelperDetailFragment.this);
                        shoppingListAdapter.setOnToggleButtonListener(MealPrepHelperDetailFragment.this);
                        mSectionAdapter.addSection(shoppingListAdapter);
                    }
                    // Clearing and then re-setting the adapter makes the RecyclerView rebind every
                    // section from scratch.
                    recyclerShoppingList.setAdapter(null);
                    recyclerShoppingList.setAdapter(mSectionAdapter);
                    recyclerShoppingList.setNestedScrollingEnabled(false);
                }
            }
            // Runs whether or not a result came back, so the dialog always closes and the next
            // populateShoppingList can start a task.
            hideProgressDialog();
            populationTask = null;
        }
    }

    /**
     * Adapter callback that sets the flag to the given value rather than flipping it, then
     * regroups and relabels.
     */
    @Override
    public void onCompleteToggle(Boolean show) {
        showCompletedFields = show;
        populateShoppingList();
        toggleIngredientButtons();
    }

    @Override
    public void onNoMeasureToggle(Boolean show) {
        showUnmeasuredFields = show;
        populateShoppingList();
        toggleIngredientButtons();
    }

    /**
     * Each button flips its own flag. The shared check below relabels and regroups only for these
     * two ids.
     */
    @OnClick({R.id.btCompleted, R.id.btUnmeasured})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btCompleted:
                showCompletedFields = !showCompletedFields;
                break;
            case R.id.btUnmeasured:
                showUnmeasuredFields = !showUnmeasuredFields;
                break;
            default:
                break;
        }

        if((view.getId() == R.id.btCompleted)|| (view.getId()==R.id.btUnmeasured)) {
            toggleIngredientButtons();
            populateShoppingList();
        }

    }

    /**
     * Each label names the action the next tap performs: "hide" while the items are shown, "show"
     * while they are hidden.
     */
    private void toggleIngredientButtons() {
        if (showCompletedFields) {
            btCompleted.setText(getActivity().getString(R.string.hide_completed));
        } else {
            btCompleted.setText(getActivity().getString(R.string.show_completed));
        }
        if (showUnmeasuredFields) {
            btUnmeasured.setText(getActivity().getString(R.string.hide_unmeasured_ingredients));
        } else {
            btUnmeasured.setText(getActivity().getString(R.string.show_unmeasured_ingredients));
        }
    }

    /**
     * Routes adapter updates by type. A ShoppingList item changes the master list locally, a
     * ShoppingModel is sent to the server, and any other object is ignored.
     */
    @Override
    public void onItemUpdate(Object object, int position) {
        if(object instanceof GetSquadShoppingListModel.ShoppingList) {
            updateListAsync((GetSquadShoppingListModel.ShoppingList) object, position);
        } else if(object instanceof ShoppingModel){
            updateShoppingItem((ShoppingModel) object);
        }
    }

    /**
     * Finds the master item with the same id, compared through intValue. Position 2 removes it;
     * any other position copies its already-have and purchased flags. It then regroups. For
     * example, id 15 at index 3 with position 2 removes index 3. A null item or an empty master
     * list does nothing.
     */
    private synchronized void updateListAsync(final GetSquadShoppingListModel.ShoppingList listItem, int position) {
        if ((listItem != null) && (shoppingLists != null) && !shoppingLists.isEmpty()) {
            int index = -1;
            for (int i = 0; i < shoppingLists.size(); i++) {
                GetSquadShoppingListModel.ShoppingList list = shoppingLists.get(i);
                if (list.getId().intValue() == listItem.getId().intValue()) {
                    if (position == 2) {
                        index = i;
                    } else {
                        shoppingLists.get(i).setIsAlreadyHave(listItem.getIsAlreadyHave());
                        shoppingLists.get(i).setIsPurchased(listItem.getIsPurchased());
                    }
                    break;
                }
            }
            // Removal waits until after the loop, so the list is not changed while being walked.
            if ((position == 2) && (index != -1)) {
                shoppingLists.remove(index);
            }
            populateShoppingList();
        }
    }

    /**
     * Posts the purchase value under PurOrAlr "P" for one shopping id. On Success it regroups the
     * current master list, and that pass dismisses the progress dialog.
     */
    private void updateShoppingItem(ShoppingModel shoppingModel) {
        if (Util.checkConnection(getActivity())) {
            showProgressDialog();
            JsonObject object = new JsonObject();
            object.addProperty("UserSessionID", Integer.parseInt(mSharedPreference.read("ABBBCOnlineUserSessionId", "")));
            object.addProperty("Key", Util.KEY_ABBBC);
            object.addProperty("PurOrAlrValue", shoppingModel.isPurOrAlrValue());
            object.addProperty("PurOrAlr","P");
            object.addProperty("ShoppingId", shoppingModel.getShoppingId());

            Call<JsonObject> listModelCall = mMealPrepService.updateFoodPrepShopping(object);
            listModelCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // The Success and ErrorMessage fields are read with get(...), so both must be
                    // present in any non-null body.
                    if(response.body()!=null && response.body().get("Success").getAsBoolean()) {
                        populateShoppingList();
                    } else if ((response.body() == null) || !TextUtils.isEmpty(response.body().get("ErrorMessage").getAsString())){
                        hideProgressDialog();
                        Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    t.printStackTrace();
                    hideProgressDialog();
                    Util.showDialog(getActivity(), "Ooops", getString(R.string.something_went_wrong_message), false);
                }
            });
        } else {
            Util.showDialog(getActivity(), "Ooops", Util.networkMsg, false);
        }
    }

    /**
     * Sets up the activity's shared toolbar for this screen: most icons hidden, right-back and
     * circle-back visible, white background. The logo opens the checklist when "compChk" is
     * exactly "false" and home otherwise. Right-back returns to MealPrepHelperFragment. The
     * toolbar belongs to the activity, so these settings remain after this fragment leaves.
     */
    private void funToolBar() {
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        @SuppressLint("ResourceType") ImageView imgLogo = toolbar.findViewById(R.id.imgLogo);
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
            if(new SharedPreference(getActivity()).read("SQUADLITE","").equals("TRUE")){
                imgCircleBack.setVisibility(View.VISIBLE);
            }else{
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        }
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        imgLogo.setOnClickListener(v -> {
            if(new SharedPreference(getActivity()).read("compChk", "").equals("false")){
                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
            }else {
                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
            }
        });

        imgRightBack.setOnClickListener(v -> {
            ((MainActivity) getActivity()).loadFragment(new MealPrepHelperFragment(), MealPrepHelperFragment.class.getSimpleName(), null);
        });
    }
    /**
     * The view must be focusable and focused to receive key events. Back is handled on key release
     * only and consumed, so it opens MealPrepHelperFragment instead of the default back behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                ((MainActivity) getActivity()).loadFragment(new MealPrepHelperFragment(), MealPrepHelperFragment.class.getSimpleName(), null);
                return true;
            }

            return false;
        });
    }

    @Override
    public void onDestroyView() {
        // After unbinding, the bound view fields must not be used.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Both helpers do nothing when the dialog is missing or already in the requested state, so
     * chained callbacks can call them repeatedly.
     */
    private void showProgressDialog() {
        if((mProgressDialog!=null)&&(!mProgressDialog.isShowing())) {
            mProgressDialog.show();
        }
    }

    private void hideProgressDialog() {
        if((mProgressDialog!=null)&&(mProgressDialog.isShowing())) {
            mProgressDialog.dismiss();
        }
    }

    public int getServeCount() {
        return serveCount;
    }

    /**
     * The field is set only through setImgFilter; funToolBar works with its own local of the same
     * name.
     */
    public ImageView getImgFilter() {
        return imgFilter;
    }

    public void setImgFilter(ImageView imgFilter) {
        this.imgFilter = imgFilter;
    }

    /**
     * Appends without any duplicate check.
     */
    public void setArrListForInterface(GetSquadShoppingListModel.ShoppingList arrList) {
        arrListForInterface.add(arrList);
    }

    public void setArrInterface(OnItemUpdateListener arr) {
        arrInterface.add(arr);
    }

    /**
     * Returns the live list, so caller changes affect the save-bar state the next time
     * setArrShoppingModel runs.
     */
    public ArrayList<ShoppingModel> getArrShoppingModel() {
        return arrShoppingModel;
    }

    /**
     * Toggles a selection by shopping id: an id not yet present is added, and one already present
     * is removed. For example, selecting id 7 adds it and shows the save bar; selecting id 7 again
     * removes it and hides the bar if nothing else remains.
     */
    public void setArrShoppingModel(ShoppingModel shoppingModel) {
        int index;
        index = getShoppingModel(shoppingModel);
        if(index!=-1){
            arrShoppingModel.remove(index);
        }else {
            arrShoppingModel.add(shoppingModel);
        }
        toggleSaveButton();
    }

    private void toggleSaveButton() {
        if(arrShoppingModel.size()>0)
            rlSaveData.setVisibility(View.VISIBLE);
        else
            rlSaveData.setVisibility(View.GONE);
    }

    /**
     * Linear search comparing shopping ids with ==. Returns the first matching index or -1.
     */
    private int getShoppingModel(ShoppingModel shoppingModel) {
        ShoppingModel model;
        int i = -1;
        for(int j =0 ; j < this.arrShoppingModel.size(); j++ ){
            model = this.arrShoppingModel.get(j);
            if(model.getShoppingId() == shoppingModel.getShoppingId()) {
                i = j;
                break;
            }
        }
        return i;
      }

}
