/*
 * Shows and saves a user's dietary preference and health flags, plus a list of ingredient groups
 * to avoid, as one step of the nutrition settings flow hosted by MainActivity. onCreateView opens
 * a progress dialog and calls squadNutritionSettingStep. On success that calls getUserFlags, which
 * draws the flag tiles and chains getFoodPrepIngredientsApiCall into
 * getSquadUserAvoidIngredientGroupApiCall. A tile tap appends to arrForServerCall before
 * addUpdateUserFlags sends its last entry. Adding or removing an ingredient moves the name between
 * lstAvoidIngredientGlobal and lstAvoidIngredientDynamicGlobal. The requests share the
 * progressDialog field, and the navigation handlers pick the next fragment from the arguments and
 * stored preferences.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.MealPrepIngredientAdapter;
import com.calvedex.squad.model.AvoidIngredientDieteryPrefrenceModel;
import com.calvedex.squad.model.SquadUserAvoidIngredientModel;
import com.calvedex.squad.model.response.SaveSquadProgram;
import com.calvedex.squad.model.response.UserFlag;
import com.calvedex.squad.model.response.UserFlagResponse;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NutritionDieteryPrefFragment extends Fragment {

    /**
     * Root of the inflated layout; it is built once in onCreateView and returned from there.
     */
    private View view;
    ImageView imgPrevious, imgNext;
    LayoutInflater layoutInflater;
    LinearLayout llDynamicFood, llDynamicHealth, llDynamicAvoidMeal, llMain;
    /**
     * Flags from getUserFlags whose category is Dietary_Preference. The tile listeners index into
     * this list with the row's captured position, so it must not be reordered after the tiles are
     * drawn.
     */
    ArrayList<UserFlag> arrLstFood;
    /**
     * Flags from getUserFlags whose category is Dietary_Health, indexed by the health tiles in the
     * same way as arrLstFood.
     */
    ArrayList<UserFlag> arrLstHealth;
    /**
     * Queue of tapped flags; addUpdateUserFlags sends only its last entry and a save response
     * clears it. It holds the same UserFlag objects as arrLstFood and arrLstHealth, so setting a
     * value on a queued entry also changes the displayed flag's data.
     */
    ArrayList<UserFlag> arrForServerCall;
    /**
     * Navigation options copied from the fragment arguments in onCreateView. An empty string means
     * the argument was absent, and every check in this class compares against the empty string.
     */
    String FROMPAGE = "", TYPE = "", FROM_NUTRITION_PLAN = "", SET_PROGRAM_RUNNING = "";
    /**
     * Step number returned by squadNutritionSettingStep, or -1 until that response arrives. Only 0
     * is treated specially: any other value, -1 included, makes Next save step 3 before navigating
     * and makes each flag save also record step 4.
     */
    Integer NUTRITION_STEP_NUMBER = -1;
    /**
     * Shared progress indicator. Tile clicks replace it with a new ProgressDialog, and the other
     * requests show or dismiss whichever dialog is stored at the time.
     */
    private Dialog progressDialog;
    private CompositeDisposable disposable = new CompositeDisposable();
    AutoCompleteTextView autoCompleteAvoidMeal;
    RelativeLayout rlBackToNutrition;
    TextView txtStartTyping;
    public static final int MIN_LENGTH_TO_START = 1;
    private static final long DELAY_IN_MILLIS = 500;
    /**
     * Ingredient groups the user can still choose. They feed both the autocomplete adapter and the
     * search dialog, and names move out of this list when chosen and back in when removed.
     */
    ArrayList<String> lstAvoidIngredientGlobal;
    /**
     * Ingredient groups the user has chosen to avoid. dynamicallyAddIngredient redraws them as one
     * row per name, each row with a delete icon.
     */
    ArrayList<String> lstAvoidIngredientDynamicGlobal;
    /**
     * The services and the preference store are built in onCreateView, before any request method
     * can run.
     */
    FinisherServiceImpl finisherService;
    SessionServiceImpl sessionService;
    SharedPreference sharedPreference;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the screen, wires every listener and starts the loading chain. Data does not arrive
     * here: the tiles and ingredient rows are added later by the network callbacks, into the
     * containers looked up below.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container.
        view = inflater.inflate(R.layout.fragment_nutritiondieterypref, null);
        // Makes the activity window resize when the soft keyboard opens, so the input fields near
        // the bottom of the layout stay reachable.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Empties MainActivity's fragment list before this screen sets up the shared toolbar.
        clearPreviousCacheFragment();
        funToolBar();

        sessionService = new SessionServiceImpl(getActivity());
        finisherService = new FinisherServiceImpl(getActivity());
        sharedPreference = new SharedPreference(getActivity());

        // This inflater builds the two-tile rows in getUserFlags.
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arrLstFood = new ArrayList<>();
        arrLstHealth = new ArrayList<>();
        arrForServerCall = new ArrayList<>();


        imgPrevious = (ImageView) view.findViewById(R.id.imgPrevious);
        imgNext = (ImageView) view.findViewById(R.id.imgNext);

        llDynamicFood = (LinearLayout) view.findViewById(R.id.llDynamicFood);
        llDynamicHealth = (LinearLayout) view.findViewById(R.id.llDynamicHealth);
        rlBackToNutrition = view.findViewById(R.id.rlBackToNutrition);
        llDynamicAvoidMeal = view.findViewById(R.id.llDynamicAvoidMeal);
        autoCompleteAvoidMeal = view.findViewById(R.id.autoCompleteAvoidMeal);
        llMain = view.findViewById(R.id.llMain);
        txtStartTyping = view.findViewById(R.id.txtStartTyping);
        lstAvoidIngredientGlobal = new ArrayList<>();
        lstAvoidIngredientDynamicGlobal = new ArrayList<>();

        ((MainActivity) getActivity()).setBoolExerciseNutritionSettings(true);

        // Previous goes to the Today page while a program is being set. Otherwise it goes to the
        // first goal settings page and forwards TYPE when present. Both branches of the subscriber
        // check build the same bundle and load the same fragment.
        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SET_PROGRAM_RUNNING.equals("")) {
                    ((MainActivity) getActivity()).loadFragment(new TodayFragment(), "Today", null);
                } else {
                    if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                        Bundle bundle = new Bundle();
                        if (!TYPE.equals(""))
                            bundle.putString("TYPE", TYPE);
                        ((MainActivity) getActivity()).loadFragment(new NutritionSettingsPageOneGoalFragment(), "NutritionSettingsPageOneGoal", bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        if (!TYPE.equals(""))
                            bundle.putString("TYPE", TYPE);
                        ((MainActivity) getActivity()).loadFragment(new NutritionSettingsPageOneGoalFragment(), "NutritionSettingsPageOneGoal", bundle);
                    }
                }
            }
        });


        // Next depends on the step number returned by squadNutritionSettingStep. When the step is
        // not 0, a progress indicator is shown and updateNutrationStep(3, "NEXT") records the
        // step; its success handler then does the navigation. When the step is 0, the next page
        // loads at once with no request.
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NUTRITION_STEP_NUMBER != 0) {
                    // If the "skipN" preference is empty, the activity's global indicator is used;
                    // otherwise a local ProgressDialog is used. updateNutrationStep dismisses the
                    // local one, and dismisses the global one only when the step update fails.
                    if (new SharedPreference(getActivity()).read("skipN", "").equals("")) {
                        ((MainActivity) getActivity()).setProgressDialogGlobal();
                    } else {
                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    }
                    updateNutrationStep(3, "NEXT");
                } else {
                    // A nonempty SET_PROGRAM_RUNNING leads to meal plan selection with the flag
                    // forwarded. Otherwise the meal frequency page opens, with TYPE forwarded if
                    // it was given.
                    if (!SET_PROGRAM_RUNNING.equals("")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("SET_PROGRAM_RUNNING", "TRUE");
                        ((MainActivity) getActivity()).setProgressDialogGlobal();
                        ((MainActivity) getActivity()).loadFragment(new NutritionSelectMealPlanFragment(), "NutritionSelectMealPlan", bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        ((MainActivity) getActivity()).setProgressDialogGlobal();
                        if (!TYPE.equals(""))
                            bundle.putString("TYPE", TYPE);
                        ((MainActivity) getActivity()).loadFragment(new NutritionChooseMealFrequencyFragment(), "NutritionChooseMealFrequency", bundle);
                    }
                }
            }
        });

        ((MainActivity) getActivity()).dismissProgressDialogGlobal();
        // This first dialog stays open through squadNutritionSettingStep and getUserFlags. The
        // callback that ends the chain dismisses it.
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        // The request starts before the arguments below are read. Retrofit posts callbacks to the
        // main thread, so the response is handled only after onCreateView has returned and the
        // fields are set.
        squadNutritionSettingStep();

        // Each missing key leaves its field as the empty string, which the handlers read as "not
        // set".
        if (getArguments() != null) {
            if (getArguments().containsKey("FROMPAGE")) {
                FROMPAGE = getArguments().getString("FROMPAGE");
            }
            if (getArguments().containsKey("TYPE")) {
                TYPE = getArguments().getString("TYPE");
            }
            if (getArguments().containsKey("FROM_NUTRITION_PLAN")) {
                FROM_NUTRITION_PLAN = getArguments().getString("FROM_NUTRITION_PLAN");
            }
            if (getArguments().containsKey("SET_PROGRAM_RUNNING")) {
                SET_PROGRAM_RUNNING = getArguments().getString("SET_PROGRAM_RUNNING");
            }
        }

        // The "back to nutrition settings" row is made visible for non-subscribed users, and for
        // others only when the screen was opened from SETTINGS. In any other case the layout's own
        // visibility stays.
        if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
            rlBackToNutrition.setVisibility(View.VISIBLE);
        } else {
            if (FROMPAGE.equals("SETTINGS"))
                rlBackToNutrition.setVisibility(View.VISIBLE);
        }

        rlBackToNutrition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new NutritionSettingsMainFragmnet(), "NutritionSettingsMain", null);
            }
        });

        autoCompleteAvoidMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lstAvoidIngredientGlobal.size() > 0) {

                }
            }
        });

        // Picking a suggestion clears the field and saves that group through
        // avoidIngredientGroupApiCall. If the save succeeds, the name moves from the suggestions
        // to the chosen rows.
        autoCompleteAvoidMeal.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                autoCompleteAvoidMeal.setText("");
                avoidIngredientGroupApiCall((String) parent.getItemAtPosition(position));
            }
        });

        // Hides the keyboard on the Done action. Because the listener returns true for every
        // action id, the widget's default handling of any editor action is also skipped.
        autoCompleteAvoidMeal.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        hideSoftKeyboard();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });

        // Tapping the prompt text opens the full-screen ingredient search dialog instead of
        // relying on the inline autocomplete.
        txtStartTyping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialogForIngredientSearch();
            }
        });

        return view;
    }

    /**
     * The keyboard is hidden through the window token of the view that has focus. If no view has
     * focus, the method does nothing.
     */
    public void hideSoftKeyboard() {
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Saves one avoided ingredient group for the user. Only when the response body has Success set
     * to true does the name move from lstAvoidIngredientGlobal to lstAvoidIngredientDynamicGlobal,
     * after which the rows and the suggestion adapter are rebuilt. On failure, or with a null
     * body, the lists stay as they were and only the dialog is dismissed.
     */
    private void avoidIngredientGroupApiCall(String Group) {

        if (Connection.checkConnection(getActivity())) {

            // Reuses the shared dialog. The field has already been set in onCreateView, and tile
            // clicks may have replaced it with a newer dialog.
            progressDialog.show();
            HashMap<String, Object> hashReq = new HashMap<>();
            // The user id and session id come from stored preferences, and a missing value is sent
            // as an empty string. The same three identity fields go with every ingredient request
            // in this class.
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashReq.put("Group", Group);

            Call<JsonObject> jsonObjectCall = sessionService.avoidIngredientGroup(hashReq);

            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    progressDialog.dismiss();

                    if (response.body() != null) {
                        if (response.body().get("Success").getAsBoolean()) {
                            // The group is appended to the chosen list, and then the whole list is
                            // redrawn, because dynamicallyAddIngredient always rebuilds from
                            // scratch.
                            lstAvoidIngredientDynamicGlobal.add(Group);
                            dynamicallyAddIngredient(lstAvoidIngredientDynamicGlobal);
                            // remove(Object) takes out only the first equal entry.
                            // loadAutoCompleteAdapter then removes any duplicates that are left.
                            lstAvoidIngredientGlobal.remove(Group);
                            loadAutoCompleteAdapter();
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
     * Loads all of the user's flags and draws them as two-tile rows. The Dietary_Preference flags
     * go in the food container and the Dietary_Health flags go in the health container. It runs
     * only after squadNutritionSettingStep succeeds, so NUTRITION_STEP_NUMBER is already set when
     * a tile save checks it. On a successful response it also starts the ingredient loading chain.
     */
    private void getUserFlags() {
        if (Connection.checkConnection(getActivity())) {
            Call<UserFlagResponse> getUserFlagsCall = sessionService.getUserFlags(sharedPreference
                    .read("ABBBCOnlineUserId", ""));
            getUserFlagsCall.enqueue(new Callback<UserFlagResponse>() {
                @Override
                public void onResponse(Call<UserFlagResponse> call, final Response<UserFlagResponse> response) {
                    // Closes the first dialog from onCreateView. getFoodPrepIngredientsApiCall,
                    // called next, shows the same dialog again while the ingredients load.
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    if (response.body() != null)
                        if (response.body().getSuccess()) {

                            getFoodPrepIngredientsApiCall();

                            // Flags are split by category, and flags with any other category are
                            // dropped. The order within each list follows the response, and that
                            // order decides where each tile sits.
                            for (int i = 0; i < response.body().getUserFlags().size(); i++) {
                                if (response.body().getUserFlags().get(i).getFlagCategory().equals("Dietary_Preference")) {
                                    arrLstFood.add(response.body().getUserFlags().get(i));
                                } else if (response.body().getUserFlags().get(i).getFlagCategory().equals("Dietary_Health")) {
                                    arrLstHealth.add(response.body().getUserFlags().get(i));
                                }
                            }

                            // Each inflated row holds flags i and i+1, so i steps by 2. With 5
                            // food flags the rows start at i = 0, 2 and 4. In the last row, 4 <= 3
                            // is false, so its second tile is made INVISIBLE and keeps its space.
                            for (int i = 0; i <= arrLstFood.size() - 1; i = i + 2) {
                                View dynamicView = layoutInflater.inflate(R.layout.dynamic_nutritiondietarypref, null);
                                final LinearLayout rlDynamic1 = dynamicView.findViewById(R.id.rlDynamic1);
                                final LinearLayout llDynamic1 = dynamicView.findViewById(R.id.llDynamic1);
                                final LinearLayout llDynamic2 = dynamicView.findViewById(R.id.llDynamic2);
                                final TextView txtDynamic1 = dynamicView.findViewById(R.id.txtDynamic1);
                                final LinearLayout rlDynamic2 = dynamicView.findViewById(R.id.rlDynamic2);
                                final TextView txtDynamic2 = dynamicView.findViewById(R.id.txtDynamic2);

                                // A value of 1 means the flag is on. The check mark in llDynamic1
                                // is shown and the text turns white. Any other value gives the
                                // pink outline drawable and pink text, and the visibility of the
                                // check mark is the state that the click listener reads later.
                                if (arrLstFood.get(i).getValue() == 1) {
                                    llDynamic1.setVisibility(View.VISIBLE);
                                    txtDynamic1.setTextColor(Color.WHITE);
                                } else {
                                    llDynamic1.setVisibility(View.GONE);
                                    rlDynamic1.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                    txtDynamic1.setTextColor(Color.parseColor("#FF00A5"));
                                }
                                txtDynamic1.setText(arrLstFood.get(i).getFlagTitle());

                                // This check guarantees that index i+1 exists. For example, with 4
                                // flags and i = 2, 2 <= 2 holds, so the row gets both tiles.
                                if (i <= arrLstFood.size() - 2) {
                                    if (arrLstFood.get(i + 1) != null) {
                                        txtDynamic2.setText(arrLstFood.get(i + 1).getFlagTitle());
                                        // The Vegetarian flag counts as selected only with values
                                        // 2, 3 or 4, and its label names the variant. A value of 1
                                        // or 0 draws it as unselected with the plain title.
                                        if (arrLstFood.get(i + 1).getFlagTitle().equals("Vegetarian")) {

                                            if (arrLstFood.get(i + 1).getValue() == 2 || arrLstFood.get(i + 1).getValue() == 3 || arrLstFood.get(i + 1).getValue() == 4) {
                                                llDynamic2.setVisibility(View.VISIBLE);
                                                txtDynamic2.setTextColor(Color.WHITE);

                                                if (arrLstFood.get(i + 1).getValue() == 2) {
                                                    txtDynamic2.setText("Vegetarian (Lacto-Ovo)");
                                                } else if (arrLstFood.get(i + 1).getValue() == 3) {
                                                    txtDynamic2.setText("Vegetarian (Vegan)");
                                                } else if (arrLstFood.get(i + 1).getValue() == 4) {
                                                    txtDynamic2.setText("Vegetarian (Pescatarian)");
                                                }
                                            } else {
                                                llDynamic2.setVisibility(View.GONE);
                                                rlDynamic2.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                                txtDynamic2.setTextColor(Color.parseColor("#FF00A5"));
                                            }
                                        } else {
                                            if (arrLstFood.get(i + 1).getValue() == 1) {
                                                llDynamic2.setVisibility(View.VISIBLE);
                                                txtDynamic2.setTextColor(Color.WHITE);
                                            } else {
                                                llDynamic2.setVisibility(View.GONE);
                                                rlDynamic2.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                                txtDynamic2.setTextColor(Color.parseColor("#FF00A5"));
                                            }
                                        }
                                    }
                                } else {
                                    rlDynamic2.setVisibility(View.INVISIBLE);
                                }
                                // The row's start index is copied into a final local so that the
                                // anonymous listeners can read it when a click happens.
                                final int finalI = i;
                                // Each tap flips the tile. A visible check mark means the flag is
                                // on, so the tap turns it off and saves 0. Otherwise the tap turns
                                // it on and saves 1. The tile's look changes right away, before
                                // the server has answered.
                                rlDynamic1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The flag is queued before addUpdateUserFlags runs,
                                        // because that method reads the last entry of
                                        // arrForServerCall. Calling it with an empty list would throw.
                                        arrForServerCall.add(arrLstFood.get(finalI));

                                        if (llDynamic1.getVisibility() == View.VISIBLE) {
                                            rlDynamic1.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                            txtDynamic1.setTextColor(Color.parseColor("#FF00A5"));
                                            llDynamic1.setVisibility(View.GONE);
                                            // Each save opens a new dialog and stores it in the
                                            // shared field, so the callbacks of addUpdateUserFlags
                                            // dismiss this one.
                                            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                                            addUpdateUserFlags(0, null);   // value is 0
                                        } else {
                                            txtDynamic1.setTextColor(Color.WHITE);
                                            rlDynamic1.setBackgroundColor(Color.parseColor("#FF00A5"));
                                            llDynamic1.setVisibility(View.VISIBLE);
                                            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                                            addUpdateUserFlags(1, null);   // value is 1
                                        }
                                    }
                                });

                                // The second tile works like the first, except for Vegetarian.
                                // Turning Vegetarian on marks the tile as selected and opens a
                                // dialog to pick a variant. The save happens only after one of the
                                // three options is tapped, so closing the dialog any other way
                                // sends nothing and leaves the tile drawn as selected.
                                rlDynamic2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        arrForServerCall.add(arrLstFood.get(finalI + 1));

                                        if (llDynamic2.getVisibility() == View.VISIBLE) {
                                            rlDynamic2.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                            txtDynamic2.setTextColor(Color.parseColor("#FF00A5"));
                                            llDynamic2.setVisibility(View.GONE);
                                            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                                            addUpdateUserFlags(0, null);  // value is 0
                                        } else {

                                            // Only an unselected tile reaches this branch, so the
                                            // variant dialog opens only when Vegetarian is being
                                            // turned on.
                                            if (arrLstFood.get(finalI + 1).getFlagTitle().equals("Vegetarian")) {
                                                txtDynamic2.setTextColor(Color.WHITE);
                                                rlDynamic2.setBackgroundColor(Color.parseColor("#FF00A5"));
                                                llDynamic2.setVisibility(View.VISIBLE);

                                                final Dialog dialog = new Dialog(getActivity());
                                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                dialog.setContentView(R.layout.dialog_dieterypref_veg);

                                                LinearLayout llLactoOvoVeg = (LinearLayout) dialog.findViewById(R.id.llLactoOvoVeg);
                                                LinearLayout llVegan = (LinearLayout) dialog.findViewById(R.id.llVegan);
                                                LinearLayout llPescatarian = (LinearLayout) dialog.findViewById(R.id.llPescatarian);

                                                llLactoOvoVeg.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialog.dismiss();
                                                        // The flag is queued again here, on top of the add
                                                        // at the start of this click. The save uses the
                                                        // last entry.
                                                        arrForServerCall.add(arrLstFood.get(finalI + 1));
                                                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                                                        // The tile's TextView is passed so that, after a
                                                        // successful save, addUpdateUserFlags can relabel it
                                                        // with the variant name, for example "Vegetarian
                                                        // (Vegan)" for value 3.
                                                        addUpdateUserFlags(2, txtDynamic2);   // value is 2
                                                    }
                                                });

                                                llVegan.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialog.dismiss();
                                                        arrForServerCall.add(arrLstFood.get(finalI + 1));
                                                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                                                        addUpdateUserFlags(3, txtDynamic2);   // value is 3
                                                    }
                                                });

                                                llPescatarian.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialog.dismiss();
                                                        arrForServerCall.add(arrLstFood.get(finalI + 1));
                                                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                                                        addUpdateUserFlags(4, txtDynamic2);   // value is 4
                                                    }
                                                });
                                                dialog.show();
                                            } else {
                                                txtDynamic2.setTextColor(Color.WHITE);
                                                rlDynamic2.setBackgroundColor(Color.parseColor("#FF00A5"));
                                                llDynamic2.setVisibility(View.VISIBLE);
                                                progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                                                // The TextView is passed here as well, but with
                                                // value 1 the save handler leaves the label as it
                                                // is.
                                                addUpdateUserFlags(1, txtDynamic2);   // value is 1
                                            }
                                        }
                                    }
                                });

                                llDynamicFood.addView(dynamicView);
                            }

                            // Health flags use the same paired layout with no variant dialog.
                            // Unlike the food rows, a selected health tile also gets a solid pink
                            // background.
                            for (int i = 0; i <= arrLstHealth.size() - 1; i = i + 2) {
                                View dynamicView = layoutInflater.inflate(R.layout.dynamic_nutritiondietarypref, null);
                                final LinearLayout rlDynamic1 = dynamicView.findViewById(R.id.rlDynamic1);
                                final TextView txtDynamic1 = dynamicView.findViewById(R.id.txtDynamic1);
                                final LinearLayout rlDynamic2 = dynamicView.findViewById(R.id.rlDynamic2);
                                final TextView txtDynamic2 = dynamicView.findViewById(R.id.txtDynamic2);
                                final LinearLayout llDynamic1 = dynamicView.findViewById(R.id.llDynamic1);
                                final LinearLayout llDynamic2 = dynamicView.findViewById(R.id.llDynamic2);

                                if (arrLstHealth.get(i).getValue() == 1) {
                                    llDynamic1.setVisibility(View.VISIBLE);
                                    txtDynamic1.setTextColor(Color.WHITE);
                                    rlDynamic1.setBackgroundColor(Color.parseColor("#FF00A5"));
                                } else {
                                    llDynamic1.setVisibility(View.GONE);
                                    rlDynamic1.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                    txtDynamic1.setTextColor(Color.parseColor("#FF00A5"));
                                }
                                txtDynamic1.setText(arrLstHealth.get(i).getFlagTitle());

                                // This works the same way as the food rows: when only one flag is
                                // left for the row, the second tile is hidden and keeps its space.
                                if (i <= arrLstHealth.size() - 2) {
                                    if (arrLstHealth.get(i + 1) != null) {
                                        if (arrLstHealth.get(i + 1).getValue() == 1) {
                                            rlDynamic2.setBackgroundColor(Color.parseColor("#FF00A5"));
                                            llDynamic2.setVisibility(View.VISIBLE);
                                            txtDynamic2.setTextColor(Color.WHITE);
                                        } else {
                                            rlDynamic2.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                            llDynamic2.setVisibility(View.GONE);
                                            txtDynamic2.setTextColor(Color.parseColor("#FF00A5"));
                                        }
                                        txtDynamic2.setText(arrLstHealth.get(i + 1).getFlagTitle());
                                    }
                                } else {
                                    rlDynamic2.setVisibility(View.INVISIBLE);
                                }

                                final int finalI = i;
                                rlDynamic1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The health flag is queued before the save, just as in
                                        // the food rows. addUpdateUserFlags takes the last entry
                                        // of the queue.
                                        arrForServerCall.add(arrLstHealth.get(finalI));

                                        if (llDynamic1.getVisibility() == View.VISIBLE) {
                                            rlDynamic1.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                            llDynamic1.setVisibility(View.GONE);
                                            txtDynamic1.setTextColor(Color.parseColor("#FF00A5"));
                                            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                                            addUpdateUserFlags(0, null);  // value is 0
                                        } else {
                                            rlDynamic1.setBackgroundColor(Color.parseColor("#FF00A5"));
                                            llDynamic1.setVisibility(View.VISIBLE);
                                            txtDynamic1.setTextColor(Color.WHITE);
                                            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                                            addUpdateUserFlags(1, null);  // value is 1
                                        }
                                    }
                                });
                                rlDynamic2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The second health tile toggles between values 0 and 1,
                                        // in the same way as the first.
                                        arrForServerCall.add(arrLstHealth.get(finalI + 1));

                                        if (llDynamic2.getVisibility() == View.VISIBLE) {
                                            rlDynamic2.setBackgroundDrawable(getResources().getDrawable(R.drawable.drawble_edittext_pink_cus));
                                            llDynamic2.setVisibility(View.GONE);
                                            txtDynamic2.setTextColor(Color.parseColor("#FF00A5"));
                                            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                                            addUpdateUserFlags(0, null);  // value is 0
                                        } else {
                                            rlDynamic2.setBackgroundColor(Color.parseColor("#FF00A5"));
                                            llDynamic2.setVisibility(View.VISIBLE);
                                            txtDynamic2.setTextColor(Color.WHITE);
                                            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                                            addUpdateUserFlags(1, null);    //  value is 1
                                        }
                                    }
                                });
                                llDynamicHealth.addView(dynamicView);
                            }

                        }
                }

                @Override
                public void onFailure(Call<UserFlagResponse> call, Throwable t) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Loads the full ingredient list and collects the nonempty Group1 and Group2 names of each
     * ingredient into lstAvoidIngredientGlobal. Duplicates are allowed here and are removed later
     * in loadAutoCompleteAdapter. The user's saved groups are requested only when the list is
     * nonempty, so an empty list leaves both ingredient lists and the suggestions unloaded.
     */
    private void getFoodPrepIngredientsApiCall() {

        if (Connection.checkConnection(getActivity())) {

            // Shows again the dialog that getUserFlags has just dismissed, so that it covers the
            // ingredient loading.
            if (progressDialog != null)
                progressDialog.show();

            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));

            Call<AvoidIngredientDieteryPrefrenceModel> prefrenceModelCall = sessionService.getFoodPrepIngredientsApiCall(hashReq);

            prefrenceModelCall.enqueue(new Callback<AvoidIngredientDieteryPrefrenceModel>() {
                @Override
                public void onResponse(Call<AvoidIngredientDieteryPrefrenceModel> call, Response<AvoidIngredientDieteryPrefrenceModel> response) {

                    if (progressDialog != null)
                        progressDialog.dismiss();

                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            if (response.body().getIngredients() != null) {
                                if (response.body().getIngredients().size() > 0) {
                                    for (int i = 0; i < response.body().getIngredients().size(); i++) {
                                        // Null and empty group names are skipped. An ingredient
                                        // with two valid groups adds two names.
                                        if (response.body().getIngredients().get(i).getGroup1() != null && !response.body().getIngredients().get(i).getGroup1().equals("")) {
                                            lstAvoidIngredientGlobal.add(response.body().getIngredients().get(i).getGroup1());
                                        }
                                        if (response.body().getIngredients().get(i).getGroup2() != null && !response.body().getIngredients().get(i).getGroup2().equals("")) {
                                            lstAvoidIngredientGlobal.add(response.body().getIngredients().get(i).getGroup2());
                                        }
                                    }
                                    getSquadUserAvoidIngredientGroupApiCall();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<AvoidIngredientDieteryPrefrenceModel> call, Throwable t) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Loads the groups the user has already chosen to avoid. Each returned group is checked
     * against lstAvoidIngredientGlobal and removed where it matches, and it is appended to
     * lstAvoidIngredientDynamicGlobal whether or not it was found. The rows are redrawn only when
     * the saved list is nonempty.
     */
    private void getSquadUserAvoidIngredientGroupApiCall() {
        if (Connection.checkConnection(getActivity())) {

            if (progressDialog != null)
                progressDialog.show();

            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));

            Call<SquadUserAvoidIngredientModel> ingredientModelCall = sessionService.getSquadUserAvoidIngredientGroup(hashReq);

            ingredientModelCall.enqueue(new Callback<SquadUserAvoidIngredientModel>() {
                @Override
                public void onResponse(Call<SquadUserAvoidIngredientModel> call, Response<SquadUserAvoidIngredientModel> response) {

                    if (progressDialog != null)
                        progressDialog.dismiss();

                    if (response.body() != null) {
                        if (response.body().getSuccess()) {
                            if (response.body().getSquadUserAvoidIngredientGroupList() != null && response.body().getSquadUserAvoidIngredientGroupList().size() > 0) {
                                for (int i = 0; i < response.body().getSquadUserAvoidIngredientGroupList().size(); i++) {
                                    for (int k = 0; k < lstAvoidIngredientGlobal.size(); k++) {
                                        if (response.body().getSquadUserAvoidIngredientGroupList().get(i).getGroup().equals(lstAvoidIngredientGlobal.get(k)))
                                            lstAvoidIngredientGlobal.remove(lstAvoidIngredientGlobal.get(k));
                                    }
                                    lstAvoidIngredientDynamicGlobal.add(response.body().getSquadUserAvoidIngredientGroupList().get(i).getGroup());
                                }
                                dynamicallyAddIngredient(lstAvoidIngredientDynamicGlobal);
                            }
                            // The suggestion adapter is built after any successful response, even
                            // when the user has no saved groups, so the autocomplete is ready
                            // after the first load.
                            loadAutoCompleteAdapter();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SquadUserAvoidIngredientModel> call, Throwable t) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Rebuilds the whole avoided-ingredient container, with one row per name. Callers pass the
     * complete chosen list. Each delete icon looks up its name by index when it is clicked, which
     * is correct because every change to the list is followed by a fresh redraw.
     */
    private void dynamicallyAddIngredient(final List<String> ingredientGroupLists) {
        llDynamicAvoidMeal.removeAllViews();
        // A local inflater that hides the field of the same name. It is obtained from the activity
        // on each call.
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < ingredientGroupLists.size(); i++) {
            View dynamicView = layoutInflater.inflate(R.layout.dynamic_dietery_avoid_meal, null);
            TextView tv_name = (TextView) dynamicView.findViewById(R.id.tv_name);
            ImageView ib_delete = dynamicView.findViewById(R.id.ib_delete);

            tv_name.setText(ingredientGroupLists.get(i));

            final int finalI = i;
            ib_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeAvoidIngredientGroupApiCall(ingredientGroupLists.get(finalI));
                }
            });
            llDynamicAvoidMeal.addView(dynamicView);
        }
    }

    /**
     * Removes a saved avoided group. On a successful response the name goes back from the chosen
     * list to the suggestion list, and the rows and the adapter are rebuilt. A failed call changes
     * nothing except the dialog.
     */
    private void removeAvoidIngredientGroupApiCall(final String Group) {
        if (Connection.checkConnection(getActivity())) {
            progressDialog.show();
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("Group", Group);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));

            Call<JsonObject> jsonObjectCall = sessionService.removeAvoidIngredientGroup(hashReq);

            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().get("Success").getAsBoolean()) {
                            lstAvoidIngredientDynamicGlobal.remove(Group);
                            dynamicallyAddIngredient(lstAvoidIngredientDynamicGlobal);
                            // The name is appended to the end of the list. loadAutoCompleteAdapter
                            // restores the sorted order and removes any duplicate.
                            lstAvoidIngredientGlobal.add(Group);
                            loadAutoCompleteAdapter();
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
     * Removes duplicates from lstAvoidIngredientGlobal and sorts it in place, then sets it as the
     * autocomplete source. For example, ["beef", "Apple", "beef"] becomes ["Apple", "beef"].
     * Because the list is changed in place, the search dialog, which holds the same list, sees the
     * same order. When the list is empty, nothing changes and the adapter set earlier stays.
     */
    private void loadAutoCompleteAdapter() {
        if (lstAvoidIngredientGlobal.size() > 0) {

            Set<String> hs = new HashSet<>();
            hs.addAll(lstAvoidIngredientGlobal);
            lstAvoidIngredientGlobal.clear();
            lstAvoidIngredientGlobal.addAll(hs);
            // A HashSet has no order, so the sort is what makes the order stable.
            // CASE_INSENSITIVE_ORDER keeps names that differ only in letter case next to each
            // other.
            Collections.sort(lstAvoidIngredientGlobal, String.CASE_INSENSITIVE_ORDER);

            Log.e("SIZEEEEEEEEEEEE", lstAvoidIngredientGlobal.size() + ">>>>>>");
            ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, lstAvoidIngredientGlobal);
            autoCompleteAvoidMeal.setAdapter(adapter);
            // AutoCompleteTextView treats a threshold below 1 as 1, so suggestions appear after
            // the first typed character.
            autoCompleteAvoidMeal.setThreshold(0);
        }
    }

    /**
     * Sends the most recently queued flag with the given value, and on a "prun" user only after
     * confirmation. A successful save relabels the Vegetarian TextView when one is given, and then
     * either records step 4 through updateNutrationStep or closes the dialog. A precondition is
     * that a tile listener has just added to arrForServerCall and opened a new progressDialog,
     * which every path here dismisses.
     */
    private void addUpdateUserFlags(final Integer value, final TextView textView) {

        // Value 0: off
        // Value 1: on
        // Value 2: Vegetarian (Lacto-Ovo)
        // Value 3: Vegetarian (Vegan)
        // Value 4: Vegetarian (Pescatarian)


        SharedPreference sharedPreference = new SharedPreference(getActivity());
        // When the "prun" preference is "true", each toggle first asks for confirmation. onCancel
        // only dismisses the progress dialog, so a cancelled change leaves the tile redrawn in its
        // new state and the flag still queued in arrForServerCall.
        if (sharedPreference.read("prun", "").equals("true")) {
            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
            alertDialogCustom.ShowDialog("Alert", "Are you sure you would like to customize your program?", true);
            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                @Override
                public void onDone(String title) {

                    if (Connection.checkConnection(getActivity())) {

                        // Only the most recently queued flag is sent. Every tile click appends to
                        // arrForServerCall, and the list is cleared only when a save response
                        // arrives, so earlier entries may remain from taps that were not saved.
                        UserFlag userFlag = arrForServerCall.get(arrForServerCall.size() - 1);
                        // The value is set on the shared UserFlag before the request is sent. A
                        // failed save therefore still leaves the local flag holding the new value.
                        userFlag.setValue(value);
                        ArrayList<UserFlag> userFlagArrayList = new ArrayList<>();
                        userFlagArrayList.add(userFlag);

                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
                        hashMap.put("Values", userFlagArrayList);

                        Call<SaveSquadProgram> jsonObjectCall = sessionService.addUpateUserFlags(hashMap);

                        jsonObjectCall.enqueue(new Callback<SaveSquadProgram>() {
                            @Override
                            public void onResponse(Call<SaveSquadProgram> call, Response<SaveSquadProgram> response) {
                                // The queue is cleared on any response, including a null body or
                                // an unsuccessful one. onFailure does not clear it, so entries
                                // from failed calls stay until a later response arrives.
                                arrForServerCall.clear();
                                if (response.body() == null)
                                    progressDialog.dismiss();
                                if (response.body() != null)
                                    if (response.body().getSuccess()) {
                                        Toast.makeText(getActivity(), "Successfully saved", Toast.LENGTH_SHORT).show();
                                        // Value 0 turns the label back to plain "Vegetarian", and
                                        // values 2 to 4 name the variant. Value 1 does not appear
                                        // in this check, so the label stays the same.
                                        if (textView != null)
                                            if (value == 2 || value == 3 || value == 4 || value == 0) {
                                                if (value == 2) {
                                                    textView.setText("Vegetarian (Lacto-Ovo)");
                                                } else if (value == 3) {
                                                    textView.setText("Vegetarian (Vegan)");
                                                } else if (value == 4) {
                                                    textView.setText("Vegetarian (Pescatarian)");
                                                } else {
                                                    textView.setText("Vegetarian");
                                                }
                                            }
                                        // When the step is not 0 (for example -1 or 2), the dialog
                                        // stays open and updateNutrationStep(4, "") records the
                                        // step and dismisses it. With the empty state it does not
                                        // navigate.
                                        if (NUTRITION_STEP_NUMBER != 0)
                                            updateNutrationStep(4, "");
                                        else
                                            progressDialog.dismiss();
                                    } else {
                                        progressDialog.dismiss();
                                    }
                            }

                            @Override
                            public void onFailure(Call<SaveSquadProgram> call, Throwable t) {
                                progressDialog.dismiss();
                            }
                        });
                    } else {
                        // Without a connection nothing is sent. The dialog is closed, the tile
                        // keeps its new look, and the flag stays in the queue.
                        progressDialog.dismiss();
                        Util.showToast(getActivity(), Util.networkMsg);
                    }
                }

                @Override
                public void onCancel(String title) {
                    // A cancelled confirmation only closes the dialog, so the earlier steps of the
                    // tap are not undone.
                    progressDialog.dismiss();
                }
            });
        } else {

            if (Connection.checkConnection(getActivity())) {

                // Same send path as the confirmed branch, used when the "prun" preference is not
                // "true".
                UserFlag userFlag = arrForServerCall.get(arrForServerCall.size() - 1);
                userFlag.setValue(value);
                ArrayList<UserFlag> userFlagArrayList = new ArrayList<>();
                userFlagArrayList.add(userFlag);

                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
                hashMap.put("Values", userFlagArrayList);

                Call<SaveSquadProgram> jsonObjectCall = sessionService.addUpateUserFlags(hashMap);

                jsonObjectCall.enqueue(new Callback<SaveSquadProgram>() {
                    @Override
                    public void onResponse(Call<SaveSquadProgram> call, Response<SaveSquadProgram> response) {
                        // This branch also clears the queue on any response. The relabel and step
                        // handling that follow match the confirmed branch.
                        arrForServerCall.clear();
                        if (response.body() == null)
                            progressDialog.dismiss();
                        if (response.body() != null)
                            if (response.body().getSuccess()) {
                                Toast.makeText(getActivity(), "Successfully saved", Toast.LENGTH_SHORT).show();
                                if (textView != null)
                                    if (value == 2 || value == 3 || value == 4 || value == 0) {
                                        if (value == 2) {
                                            textView.setText("Vegetarian (Lacto-Ovo)");
                                        } else if (value == 3) {
                                            textView.setText("Vegetarian (Vegan)");
                                        } else if (value == 4) {
                                            textView.setText("Vegetarian (Pescatarian)");
                                        } else {
                                            textView.setText("Vegetarian");
                                        }
                                    }
                                if (NUTRITION_STEP_NUMBER != 0)
                                    updateNutrationStep(4, "");
                                else
                                    progressDialog.dismiss();
                            } else {
                                progressDialog.dismiss();
                            }
                    }

                    @Override
                    public void onFailure(Call<SaveSquadProgram> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            } else {
                progressDialog.dismiss();
                Util.showToast(getActivity(), Util.networkMsg);
            }
        }
    }

    /**
     * Records the user's current nutrition settings step on the server. It is called with (3,
     * "NEXT") from Next, which navigates on success, and with (4, "") after a flag save, which
     * only records the step. The request reads the UserID and UserSessionID preferences, not the
     * ABBBC ones used by the ingredient and flag calls. It sends no request and shows only a toast
     * when offline, so any open dialog stays up.
     */
    private void updateNutrationStep(final int stepNumber, final String state) {
        if (Connection.checkConnection(getActivity())) {
            HashMap<String, Object> requestHash = new HashMap<>();
            requestHash.put("UserId", sharedPreference.read("UserID", ""));
            requestHash.put("Key", Util.KEY);
            requestHash.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            requestHash.put("StepNumber", stepNumber);

            Call<JsonObject> jsonObjectCall = finisherService.updateNutrationStep(requestHash);

            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    // The activity's global indicator is closed only when the call fails. On
                    // success it stays open while the next page loads.
                    if (response.body() == null || !response.body().get("Success").getAsBoolean())
                        ((MainActivity) getActivity()).dismissProgressDialogGlobal();
                    if (response.body() != null) {
                        if (response.body().get("Success").getAsBoolean()) {

                            // Navigation follows the same SET_PROGRAM_RUNNING and TYPE rules as
                            // the immediate path of the Next button.
                            if (state.equals("NEXT")) {
                                if (!SET_PROGRAM_RUNNING.equals("")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("SET_PROGRAM_RUNNING", "TRUE");
                                    ((MainActivity) getActivity()).loadFragment(new NutritionSelectMealPlanFragment(), "NutritionSelectMealPlan", bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    if (!TYPE.equals(""))
                                        bundle.putString("TYPE", TYPE);
                                    ((MainActivity) getActivity()).loadFragment(new NutritionChooseMealFrequencyFragment(), "NutritionChooseMealFrequency", bundle);
                                }
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    ((MainActivity) getActivity()).dismissProgressDialogGlobal();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }


    /**
     * Fetches the user's nutrition step and starts getUserFlags if the fetch succeeds. The UserID
     * and UserSessionID preferences must hold integers, because an empty or non-numeric value
     * makes Integer.parseInt throw NumberFormatException before any request is sent. It uses its
     * own local preference store and service instead of the fields.
     */
    private void squadNutritionSettingStep() {
        if (Connection.checkConnection(getActivity())) {
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());

            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));

            Call<JsonObject> jsonObjectCall = finisherService.squadNutritionSettingStep(hashReq);

            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // This response reports success in "SuccessFlag", not "Success". Until the
                    // flag is true, no tiles or ingredient lists load, and the step number stays
                    // at -1.
                    if (response.body() != null && response.body().get("SuccessFlag").getAsBoolean()) {
                        NUTRITION_STEP_NUMBER = response.body().get("StepNumber").getAsInt();
                        // The first progress dialog is left open here, and getUserFlags dismisses
                        // it when the flags arrive.
                        getUserFlags();
                    } else {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Takes over the hardware back key by making the root view focusable and listening for keys on
     * it. Handling only ACTION_UP acts once per press. Returning true keeps the activity's default
     * back handling from also running.
     */
    @Override
    public void onResume() {
        super.onResume();

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    // Non-subscribed users go back to the custom program page. Other users are
                    // routed by FROM_NUTRITION_PLAN first, then by a FROMPAGE argument, then by
                    // the "compChk" preference, and otherwise go to Home.
                    if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                        ((MainActivity) getActivity()).loadFragment(new CustomProgramPageSevenFragment(), "CustomProgramPageSeven", null);
                    } else {
                        if (!FROM_NUTRITION_PLAN.equals("")) {
                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                            ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(), "CustomNutritionPlanFragment", null);
                        } else if (getArguments() != null && getArguments().containsKey("FROMPAGE")) {
                            if (getArguments().containsKey("FROMPAGE")) {
                                ((MainActivity) getActivity()).loadFragment(new NutritionSettingsMainFragmnet(), "NutritionSettingsMain", null);
                            } else if (!FROM_NUTRITION_PLAN.equals("")) {
                                ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                                ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(), "CustomNutritionPlanFragment", null);
                            }
                        } else if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                            ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                        } else {
                            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * On leaving the screen, the cached copies of the custom nutrition plan and meal match
     * fragments are dropped, so those pages are built again when they next open.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
        ((MainActivity) getActivity()).clearCacheForParticularFragment(new MealMatchListFragment());
    }

    /**
     * Sets up the activity's shared toolbar for this screen. It hides the header text,
     * notification, filter, help, calendar and left back icon, shows the circle back and right
     * back icons, and sets a white background. It also installs logo and right-icon handlers that
     * read this fragment's fields when clicked.
     */
    private void funToolBar() {
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = toolbar.findViewById(R.id.imgLogo);

        ImageView imgLeftBack = toolbar.findViewById(R.id.imgLeftBack);
        final ImageView imgRightBack = toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = toolbar.findViewById(R.id.imgFilter);

        ImageView imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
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
        imgCircleBack.setVisibility(View.VISIBLE);
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);

        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This screen sets the flag to true in onCreateView, so unless other code clears
                // it, a tap on the logo shows the settings dialog instead of going home.
                if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
                    ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                } else {
                    // A failure inside the promotional dialogs is caught and logged, so the
                    // navigation below still runs.
                    try {
                        ((MainActivity) getActivity()).showPromotionalDialogs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                    }
                }
            }
        });

        // The right icon goes to the custom nutrition plan first when FROM_NUTRITION_PLAN is set.
        // Otherwise it shows the settings dialog while the flag from onCreateView is on, and only
        // without that flag routes by subscription, arguments and "compChk".
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("SHAREDPREFE", sharedPreference.read("IsNonSubscribeUser", "") + ">>>>>>>>>");
                if (!FROM_NUTRITION_PLAN.equals("")) {
                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                    ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(), "CustomNutritionPlanFragment", null);
                } else {
                    if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
                        ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                    } else {
                        if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                        } else {
                            if (getArguments() != null) {
                                if (getArguments().containsKey("FROMPAGE")) {
                                    ((MainActivity) getActivity()).loadFragment(new NutritionSettingsMainFragmnet(), "NutritionSettingsMain", null);
                                } else if (!FROM_NUTRITION_PLAN.equals("")) {
                                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                                    ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(), "CustomNutritionPlanFragment", null);
                                }
                            } else if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                            } else {
                                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens a full-screen dialog that lists lstAvoidIngredientGlobal through
     * MealPrepIngredientAdapter. Typed text filters the list through the adapter's filter. Picking
     * an item hides the keyboard, closes the dialog and saves the group with
     * avoidIngredientGroupApiCall, which in turn updates the same list the adapter was given.
     */
    private void openDialogForIngredientSearch() {

        final Dialog dialog = new Dialog(getContext(), R.style.DialogThemeAnother);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ingredient_search_meal_match);

        RecyclerView rv_ingredient_list = dialog.findViewById(R.id.rv_ingredient_list);
        final EditText etSearchBox = (EditText) dialog.findViewById(R.id.etSearchBox);
        ImageView ib_close = (ImageView) dialog.findViewById(R.id.ib_close);

        rv_ingredient_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_ingredient_list.setItemAnimator(new DefaultItemAnimator());
        final MealPrepIngredientAdapter mMealPrepIngredientAdapter = new MealPrepIngredientAdapter(getActivity(), lstAvoidIngredientGlobal, llMain);
        rv_ingredient_list.setAdapter(mMealPrepIngredientAdapter);
        mMealPrepIngredientAdapter.setItemSelectListener(new MealPrepIngredientAdapter.ItemSelectListener() {
            @Override
            public void onItemSelect(ViewGroup group, String item) {

                // The keyboard is hidden with the search box's window token before the dialog
                // closes. Any exception from this is caught and logged, so that the dismissal and
                // the save still run.
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearchBox.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                avoidIngredientGroupApiCall(item);
            }
        });

        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearchBox.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });

        etSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke sends the full current text to the adapter's filter, so the list
                // shows the matches for the whole query.
                if (mMealPrepIngredientAdapter != null)
                    mMealPrepIngredientAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        dialog.show();
    }

    /**
     * This removes every entry from the activity's shared fragment list, from the end so that
     * none is skipped while the list shrinks.
     */
    private void clearPreviousCacheFragment() {
        for (int p = ((MainActivity) getActivity()).arrFragment.size() - 1; p >= 0; p--) {
            ((MainActivity) getActivity()).arrFragment.remove(p);
        }
    }
}
