/*
 * Shows recipe lists for one meal category and lets the user switch category, search, filter by
 * saved dietary preferences, view favourites and save avoid-meal changes. A meal-list request is
 * built in the shared map globalHashRequest and sent by getMealsWithUserFlags. Its callback sorts
 * the meals and hands them to loadAdapter, which rebuilds the recycler adapter. The category index
 * selectedMealPos and the FROMPAGE, MEALSESSIONID and SWAPDATE arguments are passed along to the
 * adapters and to every new instance of this screen. Changes to avoided meals wait in
 * globalLstAvoidMealData until avoidMealToggleAll sends them, and the navigation handlers ask to
 * save first whenever that list is not empty.
 */
package com.calvedex.squad.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.CustomArrayAdapter;
import com.calvedex.squad.adapter.HorizontalAdapter;
import com.calvedex.squad.adapter.RecipeListNewAdapter;
import com.calvedex.squad.dialog.RecipeAdvanceFragmentDialog;
import com.calvedex.squad.model.request.AvoidMealDataModel;
import com.calvedex.squad.model.response.GetMealsWithUserFlagsModel;
import com.calvedex.squad.model.response.UserFlagResponse;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.view.SnappingRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment keeps its inflated view in the field view, so returning to it reuses the existing
 * widgets and listeners instead of building them again.
 */
public class NutritionRecipeFragment extends Fragment {

    RelativeLayout rlHeaderSearchDup, rlHeaderSearch, rlAdvanceSearch, rlAddRecipe, rlCreateRecipe, rlSearch, rlShowHideImages, rlAdvancedSearch, rlSwapDate;
    TextView txtFilters, txtHeaderRecipe, txtShowHideImages, txtSwapDate;
    EditText edtSearch;
    ImageView imgSearch, imgAdd, imgSearchDup;
    Spinner spFilters;
    RecyclerView recyclerRecipe;
    SnappingRecyclerView recyclerHorizontal;
    CheckBox chkMyPref;
    RecipeListNewAdapter recipeListAdapter;

    SharedPreference sharedPreference;
    ProgressDialog progressDialog;
    SessionServiceImpl sessionService;
    /**
     * True while the list rows are showing images; the show/hide toggle flips it and
     * showHideImages pushes it onto every loaded meal.
     */
    boolean showImages = false;
    /**
     * Category labels in a fixed order: 0 LUNCH, 1 BREAKFAST, 2 DINNER, 3 SNACK, 4 MY RECIPES, 5
     * MY FAV's, 6 ADVANCED SEARCH. The spinner positions and the category keys added in
     * getMealsWithUserFlags depend on this order.
     */
    List<String> lstMeals;
    /**
     * Index into lstMeals taken from the MEALPOS argument; it stays 0 (LUNCH) when no argument is
     * given.
     */
    int selectedMealPos;
    /**
     * FROMPAGE names the screen that opened this one, and "CUSTOMNUTRITIONGRID" switches
     * navigation to the custom plan. SWAPDATE is the meal date being replaced, and an empty string
     * means no swap is in progress.
     */
    String FROMPAGE = "", SWAPDATE = "";
    /**
     * Plan session id received as an argument and handed unchanged to the adapters and to new
     * instances of this screen.
     */
    int MEALSESSIONID = 0;
    /**
     * Request body for the meals call, shared by the default, search and preference modes. Each
     * mode either clears it or adds keys to what is already there.
     */
    HashMap<String, Object> globalHashRequest;
    /**
     * The list shown by the main adapter. It stays null until some list is loaded, and
     * onCreateView tests that null to decide whether to fetch on first display.
     */
    List<GetMealsWithUserFlagsModel.Meal> globalRecipeData;
    /**
     * Favourites picked out of globalRecipeData when spinner position 5 is chosen; the items are
     * the same objects as in the main list.
     */
    List<GetMealsWithUserFlagsModel.Meal> globalRecipeDataFAV;
    /**
     * Meals decoded from the MEAL_LIST argument; they are copied into globalRecipeData rather than
     * shown directly.
     */
    List<GetMealsWithUserFlagsModel.Meal> globalmMeals;

    /**
     * The three formats turn SWAPDATE, which arrives as "yyyy-MM-dd HH:mm:ss", into a
     * day-month-year date and a full weekday name for the swap banner.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat outFormat = new SimpleDateFormat("EEEE");
    /**
     * Counts spinner selection callbacks so that the one fired by the initial setSelection can be
     * ignored.
     */
    int selectedCounter = 0;

    /**
     * Returns the toolbar tick icon that funToolBar stores; avoidMealToggleAll hides it after a
     * successful save.
     */
    public ImageView getImgFilter() {
        return imgFilter;
    }

    public void setImgFilter(ImageView imgFilter) {
        this.imgFilter = imgFilter;
    }

    /**
     * Toolbar tick icon. funToolBar looks it up, hides it and makes a click on it save pending
     * avoid-meal changes.
     */
    ImageView imgFilter;

    /**
     * Gives outside code the live pending list, not a copy, so entries added through it are what
     * avoidMealToggleAll later sends.
     */
    public List<AvoidMealDataModel.AvoidMealDatum> getGlobalLstAvoidMealData() {
        return globalLstAvoidMealData;
    }

    public void setGlobalLstAvoidMealData(List<AvoidMealDataModel.AvoidMealDatum> globalLstAvoidMealData) {
        this.globalLstAvoidMealData = globalLstAvoidMealData;
    }

    /**
     * Avoid-meal changes not yet saved. When it is not empty, category changes and the toolbar
     * navigation offer to save before leaving, and a successful save clears it.
     */
    List<AvoidMealDataModel.AvoidMealDatum> globalLstAvoidMealData = new ArrayList<>();

    /**
     * Arguments kept so that navigation back to the custom plan or to home can pass them on; it
     * also gains a NEWHOME entry when MEAL_LIST results came with that flag.
     */
    Bundle globalBundle;
    boolean firstTimeLoad = false;
    /**
     * State from a previous advanced search, restored from arguments. The search button sends it
     * back so the search screen can reopen with those values, and toolbar navigation resets it to
     * null.
     */
    JsonObject globalReturnJsonFromAdvanceSearch = null;
    String globalUserFalgResponse = null;
    String globalIngredientList = null;

    /**
     * Receives the result of the advanced search dialog opened by rlAdvanceSearch, which registers
     * this fragment as its target with Util.REQUESTCODE.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == Util.REQUESTCODE) {
            // The dialog returns its criteria as a JSON string in the ADVANCEJSON extra; a null or
            // empty string leaves the current list and request unchanged.
            String receiveString = data.getExtras().getString("ADVANCEJSON");
            if (receiveString != null && !receiveString.equals("")) {
                globalHashRequest.clear();
                try {
                    JSONObject receiveJson = new JSONObject(receiveString);
                    // The parsed JSON replaces the request map completely, and the ADVANCESEARCH
                    // mode then adds only the user, key, session and source keys, so no category
                    // key is sent with these criteria.
                    globalHashRequest = (HashMap<String, Object>) Util.jsonToMap(receiveJson);
                    getMealsWithUserFlags("ADVANCESEARCH");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    View view = null;

    /**
     * Builds and wires the screen on the first call only. Later calls just reapply the toolbar
     * setup and return the cached view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView;
        if (view == null) {
            rootView = inflater.inflate(R.layout.fragment_nutritionrecipe_new, null);
            view = rootView;
            // Shows the activity's tab bar with nutrition tabs; onPause hides it again.
            LinearLayout llTabView = (LinearLayout) getActivity().findViewById(R.id.llTabView);
            llTabView.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).funTabBarforNutrition();
            ((MainActivity) getActivity()).funDrawer();
            funToolBar();
            rlCreateRecipe = (RelativeLayout) rootView.findViewById(R.id.rlCreateRecipe);
            rlSearch = (RelativeLayout) rootView.findViewById(R.id.rlSearch);
            recyclerHorizontal = (SnappingRecyclerView) rootView.findViewById(R.id.recyclerHorizontal);
            recyclerRecipe = (RecyclerView) rootView.findViewById(R.id.recyclerRecipe);
            rlShowHideImages = (RelativeLayout) rootView.findViewById(R.id.rlShowHideImages);
            rlHeaderSearch = (RelativeLayout) rootView.findViewById(R.id.rlHeaderSearch);
            rlHeaderSearchDup = (RelativeLayout) rootView.findViewById(R.id.rlHeaderSearchDup);
            rlAdvanceSearch = (RelativeLayout) rootView.findViewById(R.id.rlAdvanceSearch);
            rlAddRecipe = (RelativeLayout) rootView.findViewById(R.id.rlAddRecipe);
            rlSwapDate = (RelativeLayout) rootView.findViewById(R.id.rlSwapDate);
            txtShowHideImages = (TextView) rootView.findViewById(R.id.txtShowHideImages);
            txtHeaderRecipe = (TextView) rootView.findViewById(R.id.txtHeaderRecipe);
            txtSwapDate = (TextView) rootView.findViewById(R.id.txtSwapDate);
            txtFilters = (TextView) rootView.findViewById(R.id.txtFilters);
            chkMyPref = (CheckBox) rootView.findViewById(R.id.chkMyPref);
            edtSearch = (EditText) rootView.findViewById(R.id.edtSearch);
            imgSearch = (ImageView) rootView.findViewById(R.id.imgSearch);
            imgSearchDup = (ImageView) rootView.findViewById(R.id.imgSearchDup);
            imgAdd = (ImageView) rootView.findViewById(R.id.imgAdd);
            spFilters = (Spinner) rootView.findViewById(R.id.spFilters);
            rlAdvancedSearch = (RelativeLayout) rootView.findViewById(R.id.rlAdvancedSearch);

            // The request map, services and favourites list must exist before any listener or
            // fetch below can use them.
            globalHashRequest = new HashMap<>();
            sessionService = new SessionServiceImpl(getActivity());
            sharedPreference = new SharedPreference(getActivity());

            globalRecipeDataFAV = new ArrayList<>();

            if (getArguments() != null) {
                globalBundle = getArguments();
                if (getArguments().containsKey("MEALPOS")) {
                    selectedMealPos = getArguments().getInt("MEALPOS");
                }

                if (getArguments().containsKey("FROMPAGE")) {
                    FROMPAGE = getArguments().getString("FROMPAGE");
                }

                if (getArguments().containsKey("MEALSESSIONID")) {
                    MEALSESSIONID = getArguments().getInt("MEALSESSIONID");
                }

                // The banner is made visible even if the date does not parse; in that case its
                // text is left as the layout sets it.
                if (getArguments().containsKey("SWAPDATE")) {
                    rlSwapDate.setVisibility(View.VISIBLE);
                    SWAPDATE = getArguments().getString("SWAPDATE");
                    Date date;
                    try {
                        // Parsing with the full pattern and reformatting produces the banner text:
                        // the day-month-year date followed by the weekday name in brackets.
                        date = simpleDateFormat.parse(SWAPDATE);
                        String dtSwap = format.format(date);
                        String dayName = outFormat.format(date);
                        txtSwapDate.setText("You are swapping Meal for " + dtSwap + " [" + dayName + "]");
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    }
                }

                // MEAL_LIST carries results computed by another screen. When it holds meals they
                // are shown at once, and because globalRecipeData is then non-null the default
                // fetch further down is skipped.
                if (getArguments().containsKey("MEAL_LIST")) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<GetMealsWithUserFlagsModel.Meal>>() {
                    }.getType();
                    globalmMeals = gson.fromJson(getArguments().getString("MEAL_LIST"), type);
                    // A missing or empty list clears the stored search state, and globalRecipeData
                    // stays null so the default category fetch runs.
                    if (globalmMeals != null && globalmMeals.size() > 0) {
                        if (globalRecipeData == null) {
                            globalRecipeData = new ArrayList<>();
                        }
                        globalRecipeData.clear();
                        globalRecipeData.addAll(globalmMeals);
                        loadAdapter(FROMPAGE);
                        // The search JSON, preference response and ingredient list are kept only
                        // so the search button can hand them back to the search screen.
                        globalReturnJsonFromAdvanceSearch = gson.fromJson(getArguments().getString("SEARCH_JSON"), JsonObject.class);
                        globalUserFalgResponse = getArguments().getString("USER_PREFERENCE");
                        globalIngredientList = getArguments().getString("INGREDIENT_LIST");
                        if (getArguments() != null && getArguments().containsKey("NEWHOME")) {
                            globalBundle.putString("NEWHOME", "true");
                        }
                    } else {
                        globalReturnJsonFromAdvanceSearch = null;
                        globalUserFalgResponse = null;
                        globalIngredientList = null;
                    }

                }
            }

            lstMeals = new ArrayList<>();
            lstMeals.add("LUNCH");
            lstMeals.add("BREAKFAST");
            lstMeals.add("DINNER");
            lstMeals.add("SNACK");
            lstMeals.add("MY RECIPES");
            lstMeals.add("MY FAV's");
            lstMeals.add("ADVANCED SEARCH");

            // SWAPDATE is only non-empty when the SWAPDATE argument was present, and that branch
            // has already shown the banner, so this repeats the same visibility.
            if (!SWAPDATE.equals("")) {
                rlSwapDate.setVisibility(View.VISIBLE);
            }


            // The whole search row and the create-recipe row forward their clicks, to
            // rlAdvancedSearch and imgAdd, so each action keeps a single handler.
            rlSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlAdvancedSearch.performClick();
                }
            });

            rlCreateRecipe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imgAdd.performClick();
                }
            });

            // The category strip scrolls horizontally and the recipe list vertically; each needs
            // its layout manager before an adapter is attached.
            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerHorizontal.setLayoutManager(horizontalLayoutManagaer);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerRecipe.setLayoutManager(linearLayoutManager);
            // The category strip receives this fragment and the plan context, and starts on
            // selectedMealPos.
            HorizontalAdapter horizontalAdapter = new HorizontalAdapter(getActivity(), lstMeals, selectedMealPos, FROMPAGE, MEALSESSIONID, SWAPDATE, this);
            recyclerHorizontal.setAdapter(horizontalAdapter);
            recyclerHorizontal.scrollToPosition(selectedMealPos);
            // MEALPOS must be a valid index into lstMeals (0 to 6), otherwise this lookup throws
            // IndexOutOfBoundsException.
            txtHeaderRecipe.setText(lstMeals.get(selectedMealPos));

            // The filter label swaps itself for the spinner and opens the spinner's dropdown
            // straight away.
            txtFilters.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    txtFilters.setVisibility(View.GONE);
                    spFilters.setVisibility(View.VISIBLE);
                    spFilters.performClick();
                }
            });

            // Routes a user-chosen category. Favourites are filtered in place, advanced search
            // opens its own screen, and any other position replaces this screen with a new
            // instance for that category, first offering to save pending avoid-meal changes.
            spFilters.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long id) {
                    // the first call comes from setSelection during setup and is skipped
                    if (selectedCounter > 0) {

                        // Favourites are built from the list already loaded, keeping meals whose
                        // favourite detail is true. The header and selectedMealPos are left as
                        // they were.
                        if (position == 5) {
                            for (int j = 0; j < globalRecipeData.size(); j++) {
                                if (globalRecipeData.get(j).getUserFavoriteMealdetail().getIsFavorite()) {
                                    globalRecipeDataFAV.add(globalRecipeData.get(j));
                                }
                            }
                            loadAdapterFAV(FROMPAGE);
                        } else if (position == 6) {
                            Bundle bundle = new Bundle();
                            bundle.putString("FROMPAGE", "RECIPE");
                            if (getArguments() != null && getArguments().containsKey("NEWHOME")) {
                                bundle.putString("NEWHOME", "true");
                            }
                            ((MainActivity) getActivity()).loadFragment(new MealPrepNewAdvanceSearchFragment(), "MealPrepNewAdvanceSearch", bundle);
                        } else if (globalLstAvoidMealData.size() > 0) {
                            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                            alertDialogCustom.ShowDialog("Alert!", "You may have some unsaved data.Do you want to save?", true);
                            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                @Override
                                public void onDone(String title) {
                                    avoidMealToggleAll();
                                }

                                @Override
                                public void onCancel(String title) {
                                    // MY RECIPES (position 4) requires a stored user email;
                                    // without one, the registration dialog opens instead of the
                                    // category.
                                    if (position == 4 && sharedPreference.read("USEREMAIL", "").equals("")) {
                                        ((MainActivity) getActivity()).openDialogForRegisterUser(null, "");
                                    } else {
                                        Bundle bundle = new Bundle();
                                        // The plan context (FROMPAGE, session id, swap date) is
                                        // passed on only when this screen came from the custom
                                        // plan grid, so a swap started there survives a category
                                        // change.
                                        if (FROMPAGE.equals("CUSTOMNUTRITIONGRID")) {
                                            bundle.putString("FROMPAGE", "CUSTOMNUTRITIONGRID");
                                            bundle.putInt("MEALSESSIONID", MEALSESSIONID);
                                            bundle.putString("SWAPDATE", SWAPDATE);
                                        }
                                        bundle.putInt("MEALPOS", position);
                                        ((MainActivity) getActivity()).loadFragment(new NutritionRecipeFragment(), "NutritionRecipe", bundle);
                                    }
                                }
                            });
                        } else if (position == 4 && sharedPreference.read("USEREMAIL", "").equals("")) {
                            ((MainActivity) getActivity()).openDialogForRegisterUser(null, "");
                        } else {
                            // Same navigation as the dialog's Cancel path, used when there are no
                            // pending avoid-meal changes.
                            Bundle bundle = new Bundle();
                            if (FROMPAGE.equals("CUSTOMNUTRITIONGRID")) {
                                bundle.putString("FROMPAGE", "CUSTOMNUTRITIONGRID");
                                bundle.putInt("MEALSESSIONID", MEALSESSIONID);
                                bundle.putString("SWAPDATE", SWAPDATE);
                            }
                            bundle.putInt("MEALPOS", position);
                            ((MainActivity) getActivity()).loadFragment(new NutritionRecipeFragment(), "NutritionRecipe", bundle);
                        }
                    }
                    // Incremented on every callback, including the skipped one, so only the first
                    // callback is ignored.
                    selectedCounter++;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // The listener is attached before setSelection so that this first, programmatic
            // selection reaches it and is counted by selectedCounter.
            CustomArrayAdapter mealAdapter = new CustomArrayAdapter(getActivity(), R.layout.custom_spinner_layout, lstMeals);
            spFilters.setAdapter(mealAdapter);
            spFilters.setSelection(selectedMealPos);

            // Opening the screen lists the chosen category, unless results came with the arguments.
            if (globalRecipeData == null) {
                // An empty mode name selects the default branch, which clears the request and asks
                // for the selected category only.
                getMealsWithUserFlags("");
            }


            // Opens the search screen, passing any earlier criteria, preference response and
            // ingredient list so it can start with those values filled in.
            rlAdvancedSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("FROMPAGE", "RECIPE");
                    if (getArguments() != null && getArguments().containsKey("NEWHOME")) {
                        bundle.putString("NEWHOME", "true");
                    }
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
                    ((MainActivity) getActivity()).loadFragment(new MealPrepNewAdvanceSearchFragment(), "MealPrepNewAdvanceSearch", bundle);
                }
            });

            // Checking adds the user's saved dietary flags to the request through getUserFlags.
            // Unchecking reloads the plain category, whose default branch clears those flags from
            // the map.
            chkMyPref.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (chkMyPref.isChecked()) {
                        getUserFlags();
                    } else {
                        getMealsWithUserFlags("");
                    }
                }
            });

            // Flips the flag and label together, then applies the flag to every loaded meal.
            rlShowHideImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!showImages) {
                        showImages = true;
                        txtShowHideImages.setText("Hide Images");
                    } else {
                        showImages = false;
                        txtShowHideImages.setText("Show Images");
                    }
                    showHideImages();
                }
            });

            // Both search icons hide the normal header and show the alternate header that holds
            // the search field.
            imgSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rlHeaderSearch.setVisibility(View.GONE);
                    rlHeaderSearchDup.setVisibility(View.VISIBLE);
                }
            });

            imgSearchDup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rlHeaderSearch.setVisibility(View.GONE);
                    rlHeaderSearchDup.setVisibility(View.VISIBLE);
                }
            });

            // Runs a text search on Enter key-down or the IME Done action.
            edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    if (((event != null) && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                        // Empty text is ignored. Otherwise the map is reduced to SearchText, so
                        // the search drops the category and any preference filters.
                        if (!edtSearch.getText().toString().equals("")) {
                            globalHashRequest.clear();
                            globalHashRequest.put("SearchText", edtSearch.getText().toString());
                            getMealsWithUserFlags("ADVANCESEARCH");
                        }
                    }
                    // Returning false lets the system carry on with its default handling of the
                    // action.
                    return false;
                }
            });

            // Shows the advanced search dialog; its result reaches onActivityResult only because
            // this fragment is set as the target with Util.REQUESTCODE.
            rlAdvanceSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RecipeAdvanceFragmentDialog recipeAdvanceFragmentDialog = new RecipeAdvanceFragmentDialog();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    recipeAdvanceFragmentDialog.setTargetFragment(NutritionRecipeFragment.this, Util.REQUESTCODE);
                    recipeAdvanceFragmentDialog.show(fragmentTransaction, "ADVANCE SEARCH");
                }
            });

            // Adding a recipe, from either the header button or the icon, requires a stored user
            // email, otherwise registration is offered.
            rlAddRecipe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sharedPreference.read("USEREMAIL", "").equals("")) {
                        ((MainActivity) getActivity()).openDialogForRegisterUser(null, "");
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new RecipeAddFragment(), "RecipeAdd", null);
                    }
                }
            });

            imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sharedPreference.read("USEREMAIL", "").equals("")) {
                        ((MainActivity) getActivity()).openDialogForRegisterUser(null, "");
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new RecipeAddFragment(), "RecipeAdd", null);
                    }
                }
            });
        } else {
            // On reuse the toolbar is configured again, because it belongs to the activity and
            // other screens may have changed it.
            funToolBar();
            rootView = view;
        }
        return rootView;
    }


    /**
     * Does nothing until recipeListAdapter and globalRecipeData both exist, meaning some list has
     * been loaded.
     */
    private void showHideImages() {
        if (globalRecipeData == null || recipeListAdapter == null) {
            return;
        }
        // The flag is set on the items of globalRecipeData. When favourites are displayed, those
        // rows are the same objects and change too, and the adapter currently attached is
        // refreshed.
        if (showImages) {
            for (int i = 0; i < globalRecipeData.size(); i++) {
                globalRecipeData.get(i).getMealdetail().setShowImageStatus(true);
            }
            recipeListAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < globalRecipeData.size(); i++) {
                globalRecipeData.get(i).getMealdetail().setShowImageStatus(false);
            }
            recipeListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the user's saved dietary flags, turns the matching ones into filter keys in
     * globalHashRequest, then requests meals in USERFLAG mode so the filters apply to the selected
     * category.
     */
    public void getUserFlags() {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            Call<UserFlagResponse> getUserFlagsCall;
            // The user id stored in shared preferences identifies whose flags are fetched.
            getUserFlagsCall = sessionService.getUserFlags(sharedPreference.read("ABBBCOnlineUserId", ""));

            // The callback closes the progress dialog first, and the USERFLAG request that follows
            // does not open a new one.
            getUserFlagsCall.enqueue(new Callback<UserFlagResponse>() {
                @Override
                public void onResponse(Call<UserFlagResponse> call, Response<UserFlagResponse> response) {
                    progressDialog.dismiss();
                    // Without a body or flag list, no meals request is made and the current list
                    // stays as it is.
                    if (response.body() != null && response.body().getUserFlags() != null) {
                        for (int i = 0; i < response.body().getUserFlags().size(); i++) {
                            Log.e("FLAG TITLE", response.body().getUserFlags().get(i).getFlagTitle().toString() + ">>>");
                            // Only flags with a positive value add a key, and each known flag id
                            // maps to one key, for example id 57 with value 1 adds
                            // GlutenFree=true. Unknown ids are skipped, and keys already in the
                            // map are kept.
                            if (response.body().getUserFlags().get(i).getFlagId() == 57 && response.body().getUserFlags().get(i).getValue() > 0) {
                                globalHashRequest.put("GlutenFree", true);
                            } else if (response.body().getUserFlags().get(i).getFlagId() == 58 && response.body().getUserFlags().get(i).getValue() > 0) {
                                globalHashRequest.put("DairyFree", true);
                            } else if (response.body().getUserFlags().get(i).getFlagId() == 59 && response.body().getUserFlags().get(i).getValue() > 0) {
                                globalHashRequest.put("NoRedMeat", true);
                            } else if (response.body().getUserFlags().get(i).getFlagId() == 60 && response.body().getUserFlags().get(i).getValue() > 0) {
                                // Vegetarian and NoSeaFood carry the flag's numeric value rather
                                // than true, so a flag with id 60 and value 2 sends Vegetarian=2.
                                globalHashRequest.put("Vegetarian", response.body().getUserFlags().get(i).getValue());
                            } else if (response.body().getUserFlags().get(i).getFlagId() == 61 && response.body().getUserFlags().get(i).getValue() > 0) {
                                globalHashRequest.put("NoSeaFood", response.body().getUserFlags().get(i).getValue());
                            } else if (response.body().getUserFlags().get(i).getFlagId() == 62 && response.body().getUserFlags().get(i).getValue() > 0) {
                                globalHashRequest.put("FODMAPFriendly", true);
                            } else if (response.body().getUserFlags().get(i).getFlagId() == 63 && response.body().getUserFlags().get(i).getValue() > 0) {
                                globalHashRequest.put("PaleoFriendly", true);
                            } else if (response.body().getUserFlags().get(i).getFlagId() == 71 && response.body().getUserFlags().get(i).getValue() > 0) {
                                globalHashRequest.put("NoEggs", true);
                            } else if (response.body().getUserFlags().get(i).getFlagId() == 73 && response.body().getUserFlags().get(i).getValue() > 0) {
                                globalHashRequest.put("NoNuts", true);
                            } else if (response.body().getUserFlags().get(i).getFlagId() == 72 && response.body().getUserFlags().get(i).getValue() > 0) {
                                globalHashRequest.put("NoLegumes", true);
                            }
                        }
                        // Runs only after all flags have been read, so the meals request includes
                        // every matched filter.
                        getMealsWithUserFlags("USERFLAG");
                    }

                }

                @Override
                public void onFailure(Call<UserFlagResponse> call, Throwable t) {
                    // On failure the dialog is closed and the list is left unchanged.
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Finishes the shared request map for the given mode, sends it, and shows the sorted result.
     * "ADVANCESEARCH" keeps the criteria already in the map, "USERFLAG" keeps the preference keys
     * and adds the category, and any other value clears the map before adding the category.
     */
    private void getMealsWithUserFlags(final String fromMethod) {
        if (Connection.checkConnection(getActivity())) {
            // In USERFLAG mode getUserFlags has already shown and closed its own dialog, so no
            // dialog is opened or dismissed here.
            if (!fromMethod.equals("USERFLAG")) {
                progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            }

            // Search criteria are left as placed, and only the user id, key, session id and source
            // flags are added; these ids come from preferences and must parse as integers.
            if (fromMethod.equals("ADVANCESEARCH")) {
                globalHashRequest.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
                globalHashRequest.put("Key", Util.KEY_ABBBC);
                globalHashRequest.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
                globalHashRequest.put("OnlyAbbbcOnline", false);
                globalHashRequest.put("OnlySquad", true);
            } else if (fromMethod.equals("USERFLAG")) {
                globalHashRequest.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
                globalHashRequest.put("Key", Util.KEY_ABBBC);
                globalHashRequest.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
                globalHashRequest.put("OnlyAbbbcOnline", false);
                globalHashRequest.put("OnlySquad", true);

                // Positions 0 to 4 each add one category key, for example 1 adds Breakfast=true;
                // positions 5 and 6 add none.
                if (selectedMealPos == 0) {
                    globalHashRequest.put("Lunch", true);
                } else if (selectedMealPos == 1) {
                    globalHashRequest.put("Breakfast", true);
                } else if (selectedMealPos == 2) {
                    globalHashRequest.put("Dinner", true);
                } else if (selectedMealPos == 3) {
                    globalHashRequest.put("Snack", true);
                } else if (selectedMealPos == 4) {
                    globalHashRequest.put("MyRecipes", true);
                }
            } else {
                // Clearing first removes any earlier search text or preference flags, so the
                // result covers only the selected category.
                globalHashRequest.clear();
                globalHashRequest.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
                globalHashRequest.put("Key", Util.KEY_ABBBC);
                globalHashRequest.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
                globalHashRequest.put("OnlyAbbbcOnline", false);
                globalHashRequest.put("OnlySquad", true);

                if (selectedMealPos == 0) {
                    globalHashRequest.put("Lunch", true);
                } else if (selectedMealPos == 1) {
                    globalHashRequest.put("Breakfast", true);
                } else if (selectedMealPos == 2) {
                    globalHashRequest.put("Dinner", true);
                } else if (selectedMealPos == 3) {
                    globalHashRequest.put("Snack", true);
                } else if (selectedMealPos == 4) {
                    globalHashRequest.put("MyRecipes", true);
                }
            }

            // Sends the current map contents; later edits to the map do not change a call already
            // sent.
            Call<GetMealsWithUserFlagsModel> flagsModelCall = sessionService.getMealsWithUserFlags(globalHashRequest);
            flagsModelCall.enqueue(new Callback<GetMealsWithUserFlagsModel>() {
                @Override
                public void onResponse(Call<GetMealsWithUserFlagsModel> call, Response<GetMealsWithUserFlagsModel> response) {
                    if (!fromMethod.equals("USERFLAG")) {
                        progressDialog.dismiss();
                    }

                    // A null body leaves the current list and adapter as they are.
                    if (response.body() != null) {
                        // Clearing empties the list still held by the current adapter before it is
                        // replaced by the response list.
                        if (globalRecipeData != null && globalRecipeData.size() > 0) {
                            globalRecipeData.clear();
                        }
                        globalRecipeData = response.body().getMeals();
                        if (response.body().getMeals() != null && response.body().getMeals().size() > 0) {
                            // Sorts by meal name ignoring case, so "apple pie", "Avocado toast"
                            // and "banana bread" come out in that order whatever their capitals.
                            Collections.sort(globalRecipeData, new Comparator<GetMealsWithUserFlagsModel.Meal>() {
                                @Override
                                public int compare(GetMealsWithUserFlagsModel.Meal lhs, GetMealsWithUserFlagsModel.Meal rhs) {
                                    return lhs.getMealdetail().getMealName().compareToIgnoreCase(rhs.getMealdetail().getMealName());
                                }
                            });
                        }
                        // Rebuilds the adapter even when the response had no meals, so the list
                        // shows that result instead of the old one.
                        loadAdapter(FROMPAGE);
                    }
                }

                @Override
                public void onFailure(Call<GetMealsWithUserFlagsModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Swaps in a new adapter over globalRecipeData, passing the plan context and this fragment to
     * the rows.
     */
    private void loadAdapter(String fromPage) {
        // Detaching first makes the recycler drop its old views before the new adapter is
        // attached.
        recyclerRecipe.setAdapter(null);
        recipeListAdapter = new RecipeListNewAdapter(getActivity(), globalRecipeData, fromPage, MEALSESSIONID, selectedMealPos, this, SWAPDATE);
        recyclerRecipe.setAdapter(recipeListAdapter);
    }

    /**
     * Same as loadAdapter but shows the favourites subset; recipeListAdapter then refers to this
     * adapter.
     */
    private void loadAdapterFAV(String fromPage) {
        recyclerRecipe.setAdapter(null);
        recipeListAdapter = new RecipeListNewAdapter(getActivity(), globalRecipeDataFAV, fromPage, MEALSESSIONID, selectedMealPos, this, SWAPDATE);
        recyclerRecipe.setAdapter(recipeListAdapter);
    }


    /**
     * Shows the tab bar again and takes over the hardware back key for this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        LinearLayout llTabView = (LinearLayout) getActivity().findViewById(R.id.llTabView);
        llTabView.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).funTabBarforNutrition();
        // The root view must be focusable and focused, otherwise its key listener does not receive
        // the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts on key release only, so one press navigates once.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // From the custom plan grid, the plan screen's cached instance is cleared and
                    // it is reloaded with this screen's original arguments.
                    if (FROMPAGE.equals("CUSTOMNUTRITIONGRID")) {
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                        ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(), "CustomNutritionPlan", globalBundle);
                    } else if (getArguments() != null) {
                        // An origin argument equal to "chk" returns to the checklist screen; any
                        // other origin, or none, returns to the nourish home.
                        if (getArguments().containsKey("origin")) {
                            if (getArguments().getString("origin").equals("chk")) {
                                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                            } else {
                                ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                            }
                        } else {
                            ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                        }
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                    }
                    // Consuming the back key stops the default back handling from running as well.
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Hides the tab bar and removes the toolbar navigation icon so the next screen starts without
     * them.
     */
    @Override
    public void onPause() {
        super.onPause();
        LinearLayout llTabView = (LinearLayout) getActivity().findViewById(R.id.llTabView);
        llTabView.setVisibility(View.GONE);
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);
    }

    /**
     * Sets up the activity's shared toolbar for this screen: hides unused icons and header, keeps
     * the tick icon hidden until changes exist, and wires logo, back and tick clicks.
     */
    private void funToolBar() {
        ((MainActivity) getActivity()).funDrawer();
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        // Stored in a field because avoidMealToggleAll hides this icon after a successful save.
        imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);

        // The right back icon is made clickable and enabled but then hidden.
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.l_f_tick);
        imgRightBack.setVisibility(View.GONE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);

        // The circle back icon is shown for non-subscribed, lite and other users alike.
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

        // The toolbar background is set to white here.
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The logo tries the activity's promotional dialogs, catching any exception so navigation
        // still happens, then leaves for home or the checklist.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((MainActivity) getActivity()).showPromotionalDialogs();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Stored search state is reset so it is not handed to a later search.
                globalUserFalgResponse = null;
                globalReturnJsonFromAdvanceSearch = null;
                globalIngredientList = null;
                // Pending avoid-meal changes trigger a save prompt. Saving stays on this screen,
                // and cancelling drops the changes and leaves.
                if (getGlobalLstAvoidMealData().size() > 0) {
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Alert?", "You may have some unsaved data.Do you want to save?", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String title) {
                            avoidMealToggleAll();
                        }

                        @Override
                        public void onCancel(String title) {
                            // A compChk preference of "false" sends the user to the checklist
                            // screen; anything else goes to home.
                            if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                            } else {
                                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                            }
                        }
                    });
                } else {
                    if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                    }
                }
            }
        });

        // Navigates back in priority order: home when NEWHOME is set, then the custom plan when
        // opened from its grid, then by the origin argument, otherwise the nourish home.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globalUserFalgResponse = null;
                globalReturnJsonFromAdvanceSearch = null;
                globalIngredientList = null;
                if (getGlobalLstAvoidMealData().size() > 0) {
                    AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                    alertDialogCustom.ShowDialog("Alert?", "You may have some unsaved data.Do you want to save?", true);
                    alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String title) {
                            avoidMealToggleAll();
                        }

                        @Override
                        public void onCancel(String title) {
                            // Same order as the no-changes branch below, reached after the user
                            // declines to save.
                            if (globalBundle != null && globalBundle.containsKey("NEWHOME")) {
                                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", globalBundle);
                            } else if (FROMPAGE.equals("CUSTOMNUTRITIONGRID")) {
                                ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                                ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(), "CustomNutritionPlan", globalBundle);
                            } else if (getArguments() != null) {
                                if (getArguments().containsKey("origin")) {
                                    if (getArguments().getString("origin").equals("chk")) {
                                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                                    } else {
                                        ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                                    }
                                } else {
                                    ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                                }
                            } else {
                                ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                            }
                        }
                    });
                } else {
                    if (globalBundle != null && globalBundle.containsKey("NEWHOME")) {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", globalBundle);
                    } else if (FROMPAGE.equals("CUSTOMNUTRITIONGRID")) {
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                        ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(), "CustomNutritionPlan", globalBundle);
                    } else if (getArguments() != null) {
                        if (getArguments().containsKey("origin")) {
                            if (getArguments().getString("origin").equals("chk")) {
                                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                            } else {
                                ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                            }
                        } else {
                            ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                        }
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new NourishFragmentHome(), "Nourish", null);
                    }
                }
            }
        });
        // The tick icon sends the pending avoid-meal changes straight away, without a prompt.
        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                avoidMealToggleAll();
            }
        });
    }

    /**
     * Sends all pending avoid-meal changes in one request. Without a connection it returns without
     * a message and keeps the list.
     */
    public void avoidMealToggleAll() {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            AvoidMealDataModel avoidMealDataModel = new AvoidMealDataModel();
            avoidMealDataModel.setKey(Util.KEY_ABBBC);
            // The user and session ids come from preferences and must parse as integers.
            avoidMealDataModel.setUserId(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            avoidMealDataModel.setUserSessionID(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            // The live pending list is attached to the request rather than a snapshot.
            avoidMealDataModel.setAvoidMealData(getGlobalLstAvoidMealData());
            Call<JsonObject> jsonObjectCall = sessionService.avoidMealToggleAll(avoidMealDataModel);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        // The response is expected to contain a boolean Success field; only true
                        // clears the pending list.
                        if (response.body().get("Success").getAsBoolean()) {
                            // After a successful save, clearing the list stops the save prompts on
                            // later navigation, and the tick icon is hidden.
                            globalLstAvoidMealData.clear();
                            getImgFilter().setVisibility(View.GONE);
                            Util.showToast(getActivity(), "Successfully Saved");
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // On failure the dialog is closed and the pending list is kept, so the save
                    // can be tried again.
                    progressDialog.dismiss();
                }
            });
        }
    }

}
