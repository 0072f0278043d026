/*
 * Lets the user choose a variety code for each of breakfast, lunch, dinner and snacks, and a split
 * between standard meals and no-measure eating, and saves each change to the server. On creation
 * it starts an asynchronous chain: the nutrition step lookup sets NUTRITION_STEP_NUMBER, the
 * variety load checks the radio buttons, and the classification load selects a split tier by
 * clicking it in code. Radios, tiers and the seek bar edit the shared models globalObjModel and
 * globalGetUserClassifiedMapModel in place, and one combined request saves both. The skipN
 * preference decides whether the screen is shown or passed through automatically to the meal-plan
 * screen.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.response.GetUserMealClassifiedUserMapModel;
import com.calvedex.squad.model.response.GetUserMealVarietyModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by MainActivity, because many handlers cast getActivity() to it. Every request
 * path shares the one progressDialog field. Each ProgressDialog.show replaces that reference, so
 * only the most recently opened dialog can be dismissed through it.
 */
public class NutritionMealVarietyFragment extends Fragment {
    LinearLayout llMain;
    RadioGroup radioGrpBreaky, radioGrpLunch, radioGrpDinner, radioGrpSnack;
    /**
     * Each button writes a fixed code into globalObjModel when chosen, and is checked from the
     * same code on load: 1 for the SameMeal buttons, 3 for 23Diff, 5 for 5Diff and 7 for
     * DiffDaily. Breakfast has no 5 button. A loaded breakfast code of 5 therefore leaves that
     * group unchecked, while the code stays in the model and is sent back on the next save.
     */
    RadioButton radioSameMealBreaky, radio23DiffBreaky, radioDiffDailyBreaky, radioSameMealLunch, radio23DiffLunch,
            radio5DiffLunch, radioDiffDailyLunch, radioSameMealDinner, radio23DiffDinner, radio5DiffDinner,
            radioDiffDailyDinner,
            radioSameMealSnack, radio23DiffSnack, radio5DiffSnack, radioDiffdailySnack;
    ImageView imgPrevious, imgNext;
    SessionServiceImpl sessionService;
    FinisherServiceImpl finisherService;
    View view;
    SharedPreference sharedPreference;
    /**
     * Filled from the fragment arguments in onCreateView, and left empty when a key is absent.
     * FROMPAGE equal to "SETTINGS" can reveal the back-to-settings button. A non-empty TYPE is
     * forwarded in the bundle to the meal-frequency or meal-plan screen this fragment opens.
     */
    String FROMPAGE = "",
            TYPE = "";
    private Dialog progressDialog;
    /**
     * Step number returned by squadNutritionSettingStep, and -1 until that call succeeds. Any
     * nonzero value makes Next and a successful save go through updateNutrationStep(5, ...). A
     * value of 0 navigates or closes the dialog directly, without recording a step.
     */
    Integer NUTRITION_STEP_NUMBER = -1;
    /**
     * Variety model that the radio listeners edit and that is sent as MealVariety. It is null
     * until getUserMealVariety responds. After that it is either the server's object or a new Obj
     * preset to code 3 for all four meals.
     */
    GetUserMealVarietyModel.Obj globalObjModel;
    /**
     * Classification response whose inner map object carries StandardMeal, NoMeasure and the user
     * id. It stays null until GetUserMealClassifiedUserMap succeeds. The tier and seek bar
     * handlers check it, so nothing is edited or saved before then.
     */
    GetUserMealClassifiedUserMapModel globalGetUserClassifiedMapModel;
    /**
     * Five split tiles. Clicking one writes its standard/no-measure pair; for example,
     * rlSeventyfiveTwentyfive writes 75 and 25. After any click, exactly one tile has the
     * highlight background with white text, and the other four are white with text in the
     * highlight colour.
     */
    RelativeLayout rlBackToNutrition,
            rlHundredZero,//1
            rlSeventyfiveTwentyfive,//2
            rlFifityFifty,
            rlTwentyfiveSeventyfive,
            rlZeroHundred;//5
    TextView txtHundredZero,//1
            txtSeventyfiveTwentyfive,//2
            txtFiftyFifty,
            txtTwentyfiveSeventyfive,
            txtZeroHundred;//5
    /**
     * Section holding the seek bar and its label. squadNutritionSettingStep makes it visible once
     * the step lookup succeeds.
     */
    LinearLayout llStandardMeasure;
    private TextView tvValueStandardMeasure;
    private SeekBar sbStandardNomeasure;
    /**
     * Seek bar granularity in percent. Progress is rounded down to a multiple of this before it is
     * shown or stored.
     */
    private final int seekbarOffset = 5;

    /**
     * Gates saving from the radio listeners. It is set only at the end of getUserMealVariety's
     * success and no-data branches, after the programmatic setChecked calls, so loading the stored
     * codes triggers no saves. If that request fails or returns a non-successful HTTP status, it
     * stays false and radio taps only recolour.
     */
    boolean varietyLoaded;
    /**
     * This becomes true once the loaded split has been selected, so with skipN equal to "true"
     * that programmatic tier click does not save and later taps do.
     */
    boolean stopFirstTimeCall = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout parameters are not resolved
        // against the container.
        view = inflater.inflate(R.layout.fragment_nutritionmealvariety, null);
        // Both helpers need getActivity() to be MainActivity: the toolbar is looked up in the
        // activity's view tree, and the activity's arrFragment list is emptied.
        funToolBar();
        clearPreviousCacheFragment();
        // These fields are used later from network callbacks and click handlers, long after this
        // method returns.
        finisherService = new FinisherServiceImpl(getActivity());
        sessionService = new SessionServiceImpl(getActivity());
        sharedPreference = new SharedPreference(getActivity());

        llMain = (LinearLayout) view.findViewById(R.id.llMain);

        radioGrpBreaky = (RadioGroup) view.findViewById(R.id.radioGrpBreaky);
        radioGrpLunch = (RadioGroup) view.findViewById(R.id.radioGrpLunch);
        radioGrpDinner = (RadioGroup) view.findViewById(R.id.radioGrpDinner);
        radioGrpSnack = (RadioGroup) view.findViewById(R.id.radioGrpSnack);

        radioSameMealBreaky = (RadioButton) view.findViewById(R.id.radioSameMealBreaky);
        radio23DiffBreaky = (RadioButton) view.findViewById(R.id.radio23DiffBreaky);
        radioDiffDailyBreaky = (RadioButton) view.findViewById(R.id.radioDiffDailyBreaky);

        radioSameMealLunch = (RadioButton) view.findViewById(R.id.radioSameMealLunch);
        radio23DiffLunch = (RadioButton) view.findViewById(R.id.radio23DiffLunch);
        radio5DiffLunch = (RadioButton) view.findViewById(R.id.radio5DiffLunch);
        radioDiffDailyLunch = (RadioButton) view.findViewById(R.id.radioDiffDailyLunch);

        radioSameMealDinner = (RadioButton) view.findViewById(R.id.radioSameMealDinner);
        radio23DiffDinner = (RadioButton) view.findViewById(R.id.radio23DiffDinner);
        radio5DiffDinner = (RadioButton) view.findViewById(R.id.radio5DiffDinner);
        radioDiffDailyDinner = (RadioButton) view.findViewById(R.id.radioDiffDailyDinner);

        radioSameMealSnack = (RadioButton) view.findViewById(R.id.radioSameMealSnack);
        radio23DiffSnack = (RadioButton) view.findViewById(R.id.radio23DiffSnack);
        radio5DiffSnack = (RadioButton) view.findViewById(R.id.radio5DiffSnack);
        radioDiffdailySnack = (RadioButton) view.findViewById(R.id.radioDiffdailySnack);

        imgPrevious = (ImageView) view.findViewById(R.id.imgPrevious);
        imgNext = (ImageView) view.findViewById(R.id.imgNext);

        rlBackToNutrition = (RelativeLayout) view.findViewById(R.id.rlBackToNutrition);

        rlHundredZero = (RelativeLayout) view.findViewById(R.id.rlHundredZero);
        rlSeventyfiveTwentyfive = (RelativeLayout) view.findViewById(R.id.rlSeventyfiveTwentyfive);
        rlFifityFifty = (RelativeLayout) view.findViewById(R.id.rlFifityFifty);
        rlTwentyfiveSeventyfive = (RelativeLayout) view.findViewById(R.id.rlTwentyfiveSeventyfive);
        rlZeroHundred = (RelativeLayout) view.findViewById(R.id.rlZeroHundred);

        txtHundredZero = (TextView) view.findViewById(R.id.txtHundredZero);
        txtSeventyfiveTwentyfive = (TextView) view.findViewById(R.id.txtSeventyfiveTwentyfive);
        txtFiftyFifty = (TextView) view.findViewById(R.id.txtFiftyFifty);
        txtTwentyfiveSeventyfive = (TextView) view.findViewById(R.id.txtTwentyfiveSeventyfive);
        txtZeroHundred = (TextView) view.findViewById(R.id.txtZeroHundred);

        llStandardMeasure = (LinearLayout) view.findViewById(R.id.llStandardMeasure);


        tvValueStandardMeasure = (TextView) view.findViewById(R.id.tvValueStandardMeasure);
        sbStandardNomeasure = (SeekBar) view.findViewById(R.id.sbStandardNomeasure);

        // Sets the step for key-driven changes only. Dragging can still land on any integer, which
        // onProgressChanged rounds down.
        sbStandardNomeasure.incrementProgressBy(seekbarOffset);

        sbStandardNomeasure.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                           @Override
                                                           public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                                               // Integer division rounds down to the step. Progress
                                                               // 47 gives 47 / 5 = 9, then 9 * 5 = 45, so the label
                                                               // reads " 45% - 55% ". Progress 100 stays 100 and
                                                               // gives " 100% - 0% ".
                                                               int newProgress = (progress / seekbarOffset) * seekbarOffset;
                                                               tvValueStandardMeasure.setText(" " + newProgress + "% - " + (100 - newProgress) + "% ");
                                                               // globalGetUserClassifiedMapModel is assigned only
                                                               // after GetUserMealClassifiedUserMap succeeds.
                                                               // Before that, only the label is updated.
                                                               if (globalGetUserClassifiedMapModel != null) {
                                                                   // The written pair always sums to 100. It is written
                                                                   // on every change, including changes made from code,
                                                                   // but it is only sent when the drag ends in
                                                                   // onStopTrackingTouch.
                                                                   globalGetUserClassifiedMapModel.getMealClassifiedUserMapObj().setStandardMeal(newProgress);
                                                                   globalGetUserClassifiedMapModel.getMealClassifiedUserMapObj().setNoMeasure(100 - newProgress);
                                                               }
                                                           }

                                                           @Override
                                                           public void onStartTrackingTouch(SeekBar seekBar) {

                                                           }

                                                           @Override
                                                           public void onStopTrackingTouch(SeekBar seekBar) {
                                                               // No save can start before the classification has
                                                               // loaded. Unlike the tier tiles, this path saves
                                                               // whatever skipN is, and with skipN and prun both
                                                               // "true" it still asks for confirmation first. A
                                                               // drag ending at 45 stores 45/55. A later load shows
                                                               // that value as the 25% - 75% tile and rewrites it
                                                               // to 25/75 through the tier click.
                                                               if (globalGetUserClassifiedMapModel == null) return;
                                                               progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                                                               saveUserMealVarietyWithMealClassification();
                                                           }
                                                       }

        );


        ((MainActivity) getActivity()).setBoolExerciseNutritionSettings(true);
        // This local instance shadows the field for the rest of the method; both are built from
        // the same activity. While the MainActivity flag set just above is true, the back key, the
        // logo and the right back icon show the activity's settings dialog instead of navigating.
        SharedPreference sharedPreference = new SharedPreference(getActivity());


        // NUTRITION_SETTINGS_FINISH must equal "TRUE" exactly for the back-to-settings button to
        // start visible. The checks further down can still hide or show it.
        if (sharedPreference.read("NUTRITION_SETTINGS_FINISH", "").equals("TRUE")) {
            rlBackToNutrition.setVisibility(View.VISIBLE); //back to nutrition settings button
        } else {
            rlBackToNutrition.setVisibility(View.GONE); //back to nutrition settings button

        }

        // An empty skipN means the screen is passed through. The content and the back button are
        // hidden and no progress dialog opens at creation. Once the classification loads, the
        // programmatic tier click saves at once, and the save callback moves on to the meal-plan
        // screen.
        if (sharedPreference.read("skipN", "").equals("")) {
            llMain.setVisibility(View.GONE);
            rlBackToNutrition.setVisibility(View.GONE);
        }

        // All five tier handlers share one shape: ignore clicks until the classification has
        // loaded, restyle all five tiles, write the pair into the model and open a progress
        // dialog. Whether the click saves depends on skipN. With "true" it saves only after
        // stopFirstTimeCall is set, so only for taps after loading. With an empty value it always
        // saves, including the click made from GetUserMealClassifiedUserMap. Any other value never
        // saves and only closes the dialog.
        rlHundredZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (globalGetUserClassifiedMapModel == null) return;
                rlHundredZero.setBackgroundColor(Color.parseColor("#F427AA"));
                txtHundredZero.setTextColor(Color.parseColor("#FFFFFF"));

                rlSeventyfiveTwentyfive.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtSeventyfiveTwentyfive.setTextColor(Color.parseColor("#F427AA"));

                rlFifityFifty.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtFiftyFifty.setTextColor(Color.parseColor("#F427AA"));

                rlTwentyfiveSeventyfive.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtTwentyfiveSeventyfive.setTextColor(Color.parseColor("#F427AA"));

                rlZeroHundred.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtZeroHundred.setTextColor(Color.parseColor("#F427AA"));

                // Tier clicks change the label text but never move the seek bar itself.
                tvValueStandardMeasure.setText(" 100% - 0% ");
                // Writes straight into the shared classification object. A later radio or seek bar
                // save therefore also sends this pair, even when this click did not save.
                globalGetUserClassifiedMapModel.getMealClassifiedUserMapObj().setStandardMeal(100);
                globalGetUserClassifiedMapModel.getMealClassifiedUserMapObj().setNoMeasure(0);

                progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                // Trace with skipN "true": the load calls performClick while stopFirstTimeCall is
                // still false, so the else branch below closes the dialog.
                // GetUserMealClassifiedUserMap then sets the flag, and the next tap takes this
                // branch and saves.
                if (new SharedPreference(getActivity()).read("skipN", "").equals("true") && stopFirstTimeCall) {
                    saveUserMealVarietyWithMealClassification();
                } else if (new SharedPreference(getActivity()).read("skipN", "").equals("")) {
                    saveUserMealVarietyWithMealClassification();
                } else {
                    // Changes the flag only for a skipN value other than "true" or empty, where it
                    // clears the value left true by the last load. On the "true" path this branch
                    // runs only while the flag is already false.
                    stopFirstTimeCall = false;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });

        // Same sequence as rlHundredZero, with the 75/25 pair; the classification load clicks it
        // for stored values 75 to 99.
        rlSeventyfiveTwentyfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (globalGetUserClassifiedMapModel == null) return;
                rlHundredZero.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtHundredZero.setTextColor(Color.parseColor("#F427AA"));

                rlSeventyfiveTwentyfive.setBackgroundColor(Color.parseColor("#F427AA"));
                txtSeventyfiveTwentyfive.setTextColor(Color.parseColor("#FFFFFF"));

                rlFifityFifty.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtFiftyFifty.setTextColor(Color.parseColor("#F427AA"));

                rlTwentyfiveSeventyfive.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtTwentyfiveSeventyfive.setTextColor(Color.parseColor("#F427AA"));

                rlZeroHundred.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtZeroHundred.setTextColor(Color.parseColor("#F427AA"));

                tvValueStandardMeasure.setText(" 75% - 25% ");
                globalGetUserClassifiedMapModel.getMealClassifiedUserMapObj().setStandardMeal(75);
                globalGetUserClassifiedMapModel.getMealClassifiedUserMapObj().setNoMeasure(25);

                progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                if (new SharedPreference(getActivity()).read("skipN", "").equals("true") && stopFirstTimeCall) {
                    saveUserMealVarietyWithMealClassification();
                } else if (new SharedPreference(getActivity()).read("skipN", "").equals("")) {
                    saveUserMealVarietyWithMealClassification();
                } else {
                    stopFirstTimeCall = false;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });

        // Same sequence with the 50/50 pair, clicked by the load for stored values 50 to 74.
        rlFifityFifty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (globalGetUserClassifiedMapModel == null) return;
                rlHundredZero.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtHundredZero.setTextColor(Color.parseColor("#F427AA"));

                rlSeventyfiveTwentyfive.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtSeventyfiveTwentyfive.setTextColor(Color.parseColor("#F427AA"));

                rlFifityFifty.setBackgroundColor(Color.parseColor("#F427AA"));
                txtFiftyFifty.setTextColor(Color.parseColor("#FFFFFF"));

                rlTwentyfiveSeventyfive.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtTwentyfiveSeventyfive.setTextColor(Color.parseColor("#F427AA"));

                rlZeroHundred.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtZeroHundred.setTextColor(Color.parseColor("#F427AA"));

                tvValueStandardMeasure.setText(" 50% - 50% ");
                globalGetUserClassifiedMapModel.getMealClassifiedUserMapObj().setStandardMeal(50);
                globalGetUserClassifiedMapModel.getMealClassifiedUserMapObj().setNoMeasure(50);


                progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                if (new SharedPreference(getActivity()).read("skipN", "").equals("true") && stopFirstTimeCall) {
                    saveUserMealVarietyWithMealClassification();
                } else if (new SharedPreference(getActivity()).read("skipN", "").equals("")) {
                    saveUserMealVarietyWithMealClassification();
                } else {
                    stopFirstTimeCall = false;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });

        // Same sequence with the 25/75 pair, clicked by the load for stored values 25 to 49.
        rlTwentyfiveSeventyfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (globalGetUserClassifiedMapModel == null) return;
                rlHundredZero.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtHundredZero.setTextColor(Color.parseColor("#F427AA"));

                rlSeventyfiveTwentyfive.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtSeventyfiveTwentyfive.setTextColor(Color.parseColor("#F427AA"));

                rlFifityFifty.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtFiftyFifty.setTextColor(Color.parseColor("#F427AA"));

                rlTwentyfiveSeventyfive.setBackgroundColor(Color.parseColor("#F427AA"));
                txtTwentyfiveSeventyfive.setTextColor(Color.parseColor("#FFFFFF"));

                rlZeroHundred.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtZeroHundred.setTextColor(Color.parseColor("#F427AA"));

                tvValueStandardMeasure.setText(" 25% - 75% ");
                globalGetUserClassifiedMapModel.getMealClassifiedUserMapObj().setStandardMeal(25);
                globalGetUserClassifiedMapModel.getMealClassifiedUserMapObj().setNoMeasure(75);

                progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                if (new SharedPreference(getActivity()).read("skipN", "").equals("true") && stopFirstTimeCall) {
                    saveUserMealVarietyWithMealClassification();
                } else if (new SharedPreference(getActivity()).read("skipN", "").equals("")) {
                    saveUserMealVarietyWithMealClassification();
                } else {
                    stopFirstTimeCall = false;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });

        // Same sequence with the 0/100 pair, clicked by the load for stored values 0 to 24.
        rlZeroHundred.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (globalGetUserClassifiedMapModel == null) return;
                rlHundredZero.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtHundredZero.setTextColor(Color.parseColor("#F427AA"));

                rlSeventyfiveTwentyfive.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtSeventyfiveTwentyfive.setTextColor(Color.parseColor("#F427AA"));

                rlFifityFifty.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtFiftyFifty.setTextColor(Color.parseColor("#F427AA"));

                rlTwentyfiveSeventyfive.setBackgroundColor(Color.parseColor("#FFFFFF"));
                txtTwentyfiveSeventyfive.setTextColor(Color.parseColor("#F427AA"));

                rlZeroHundred.setBackgroundColor(Color.parseColor("#F427AA"));
                txtZeroHundred.setTextColor(Color.parseColor("#FFFFFF"));

                tvValueStandardMeasure.setText(" 0% - 100% ");
                globalGetUserClassifiedMapModel.getMealClassifiedUserMapObj().setStandardMeal(0);
                globalGetUserClassifiedMapModel.getMealClassifiedUserMapObj().setNoMeasure(100);

                progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                if (new SharedPreference(getActivity()).read("skipN", "").equals("true") && stopFirstTimeCall) {
                    saveUserMealVarietyWithMealClassification();
                } else if (new SharedPreference(getActivity()).read("skipN", "").equals("")) {
                    saveUserMealVarietyWithMealClassification();
                } else {
                    stopFirstTimeCall = false;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });

        // Read after the listeners are attached but before anything below uses FROMPAGE or TYPE.
        // The click handlers read TYPE only when clicked, so they see these values.
        if (getArguments() != null) {
            if (getArguments().containsKey("FROMPAGE")) {
                FROMPAGE = getArguments().getString("FROMPAGE");
            }
            if (getArguments().containsKey("TYPE")) {
                TYPE = getArguments().getString("TYPE");
            }
        }

        // These checks can only reveal the button, never hide it, and both require a non-empty
        // skipN. Example: a subscribed user with NUTRITION_SETTINGS_FINISH unset, FROMPAGE
        // "SETTINGS" and skipN "true" has the button hidden above and shown again here.
        if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
            if (!sharedPreference.read("skipN", "").equals("")) {
                rlBackToNutrition.setVisibility(View.VISIBLE); //back to nutrition settings button
            }
        } else {
            if (FROMPAGE.equals("SETTINGS")) {
                if (!sharedPreference.read("skipN", "").equals("")) {
                    rlBackToNutrition.setVisibility(View.VISIBLE); //back to nutrition settings button
                }
            }
        }


        // Opens the settings hub with no bundle, so FROMPAGE and TYPE are not passed on.
        rlBackToNutrition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new NutritionSettingsMainFragmnet(), "NutritionSettingsMain", null);
            }
        });

        // Returns to the meal-frequency screen, forwarding TYPE only when it is non-empty.
        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();

                if (!TYPE.equals("")) {
                    bundle.putString("TYPE", TYPE);
                }
                ((MainActivity) getActivity()).loadFragment(new NutritionChooseMealFrequencyFragment(), "NutritionChooseMealFrequency", bundle);
            }
        });

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a nonzero step number, navigation waits for updateNutrationStep to record
                // step 5 and happens only if that call succeeds. With 0, the meal-plan screen
                // opens straight away. This handler opens no progress dialog of its own.
                if (NUTRITION_STEP_NUMBER != 0) {
                    Log.e("v9", "1");
                    updateNutrationStep(5, "NEXT");
                } else {
                    Bundle bundle = new Bundle();

                    if (!TYPE.equals("")) {
                        bundle.putString("TYPE", TYPE);
                    }
                    ((MainActivity) getActivity()).loadFragment(new NutritionSelectMealPlanFragment(), "NutritionSelectMealPlan", bundle);
                }
            }
        });

        // All fifteen radio listeners follow this pattern and differ only in the model setter and
        // the code they write. A change to the save flow has to be repeated in each of them.
        radioSameMealBreaky.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    compoundButton.setTextColor(Color.WHITE);
                } else {
                    compoundButton.setTextColor(Color.parseColor("#FF00A5"));
                }

                // This runs only for a real selection once loading has finished (see varietyLoaded).
                // The colour change above runs on every check change, including the unchecking of
                // the previously selected button in the same group.
                if (isChecked && varietyLoaded) {

                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    // The code is written into the model before the save reads it. With
                    // varietyLoaded true, globalObjModel has already been assigned.
                    globalObjModel.setBreaky(1);
                    saveUserMealVarietyWithMealClassification();
                }
            }
        });

        radio23DiffBreaky.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    compoundButton.setTextColor(Color.WHITE);
                } else {
                    compoundButton.setTextColor(Color.parseColor("#FF00A5"));
                }

                if (isChecked && varietyLoaded) {
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    globalObjModel.setBreaky(3);
                    saveUserMealVarietyWithMealClassification();
                }
            }
        });

        radioDiffDailyBreaky.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    compoundButton.setTextColor(Color.WHITE);
                } else {
                    compoundButton.setTextColor(Color.parseColor("#FF00A5"));
                }

                if (isChecked &&  varietyLoaded) {
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    globalObjModel.setBreaky(7);
                    saveUserMealVarietyWithMealClassification();

                }
            }
        });

        // Lunch group, with codes 1, 3, 5 and 7. Dinner and snacks below use the same four codes.
        radioSameMealLunch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    compoundButton.setTextColor(Color.WHITE);
                } else {
                    compoundButton.setTextColor(Color.parseColor("#FF00A5"));
                }

                if (isChecked && varietyLoaded) {
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    globalObjModel.setLunch(1);
                    saveUserMealVarietyWithMealClassification();

                }
            }
        });

        radio23DiffLunch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    compoundButton.setTextColor(Color.WHITE);
                } else {
                    compoundButton.setTextColor(Color.parseColor("#FF00A5"));
                }

                if (isChecked && varietyLoaded) {
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    globalObjModel.setLunch(3);
                    saveUserMealVarietyWithMealClassification();
                }
            }
        });

        radio5DiffLunch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    compoundButton.setTextColor(Color.WHITE);
                } else {
                    compoundButton.setTextColor(Color.parseColor("#FF00A5"));
                }

                if (isChecked && varietyLoaded) {
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    globalObjModel.setLunch(5);
                    saveUserMealVarietyWithMealClassification();
                }
            }
        });

        radioDiffDailyLunch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    compoundButton.setTextColor(Color.WHITE);
                } else {
                    compoundButton.setTextColor(Color.parseColor("#FF00A5"));
                }

                if (isChecked &&  varietyLoaded) {
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    globalObjModel.setLunch(7);
                    saveUserMealVarietyWithMealClassification();
                }
            }
        });

        radioSameMealDinner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    compoundButton.setTextColor(Color.WHITE);
                } else {
                    compoundButton.setTextColor(Color.parseColor("#FF00A5"));
                }

                if (isChecked && varietyLoaded) {
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    globalObjModel.setDinner(1);
                    saveUserMealVarietyWithMealClassification();
                }
            }
        });

        radio23DiffDinner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    compoundButton.setTextColor(Color.WHITE);
                } else {
                    compoundButton.setTextColor(Color.parseColor("#FF00A5"));
                }

                if (isChecked &&  varietyLoaded) {
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    globalObjModel.setDinner(3);
                    saveUserMealVarietyWithMealClassification();
                }
            }
        });

        radio5DiffDinner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    compoundButton.setTextColor(Color.WHITE);
                } else {
                    compoundButton.setTextColor(Color.parseColor("#FF00A5"));
                }

                if (isChecked && varietyLoaded) {
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    globalObjModel.setDinner(5);
                    saveUserMealVarietyWithMealClassification();
                }
            }
        });

        radioDiffDailyDinner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    compoundButton.setTextColor(Color.WHITE);
                } else {
                    compoundButton.setTextColor(Color.parseColor("#FF00A5"));
                }

                if (isChecked && varietyLoaded) {
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    globalObjModel.setDinner(7);
                    saveUserMealVarietyWithMealClassification();
                }
            }
        });

        radioSameMealSnack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    compoundButton.setTextColor(Color.WHITE);
                } else {
                    compoundButton.setTextColor(Color.parseColor("#FF00A5"));
                }

                if (isChecked && varietyLoaded) {
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    globalObjModel.setSnacks(1);
                    saveUserMealVarietyWithMealClassification();
                }
            }
        });

        radio23DiffSnack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    compoundButton.setTextColor(Color.WHITE);
                } else {
                    compoundButton.setTextColor(Color.parseColor("#FF00A5"));
                }

                if (isChecked &&  varietyLoaded) {
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    globalObjModel.setSnacks(3);
                    saveUserMealVarietyWithMealClassification();

                }
            }
        });


        radio5DiffSnack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    compoundButton.setTextColor(Color.WHITE);
                } else {
                    compoundButton.setTextColor(Color.parseColor("#FF00A5"));
                }

                if (isChecked &&  varietyLoaded) {
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    globalObjModel.setSnacks(5);
                    saveUserMealVarietyWithMealClassification();
                }
            }
        });

        radioDiffdailySnack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    compoundButton.setTextColor(Color.WHITE);
                } else {
                    compoundButton.setTextColor(Color.parseColor("#FF00A5"));
                }

                if (isChecked &&  varietyLoaded) {
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    globalObjModel.setSnacks(7);
                    saveUserMealVarietyWithMealClassification();
                }
            }
        });

        // The dialog opened here is closed when the classification response arrives, by the
        // failure branches of the load chain, or in onPause.
        if (!sharedPreference.read("skipN", "").equals("")) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        }
        // Starts the load chain: step lookup, then variety, then classification. Each link runs
        // only after the previous one succeeds.
        squadNutritionSettingStep();
        return view;
    }
    /**
     * Sends MealVariety, MealClassification once loaded, Key and UserSessionID in one request.
     * Callers open a progress dialog first. Each response path either closes it or hands over to
     * updateNutrationStep, which closes it. On success, a nonzero step number records step 5 and a
     * step of 0 closes the dialog here. In both cases the meal-plan screen opens only when skipN
     * is empty.
     */
    private void saveUserMealVarietyWithMealClassification() {
        // Declared final because the confirmation handler and the network callbacks inside this
        // method read it.
        final SharedPreference sharedPreference = new SharedPreference(getActivity());

        // Both preferences must be exactly "true" for the confirmation to appear. Choosing cancel
        // closes the progress dialog and sends nothing, while the shared models keep the edit that
        // triggered the save.
        if (sharedPreference.read("skipN", "").equals("true") && sharedPreference.read("prun", "").equals("true")) {
            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
            alertDialogCustom.ShowDialog("Alert", "Are you sure you would like to customize your program?", true);
            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                @Override
                public void onDone(String title) {
                    // With no connection, the progress dialog opened by the caller is closed.
                    if (Connection.checkConnection(getActivity())) {
                        HashMap<String, Object> requestHash = new HashMap<>();
                        // Both stored ids must be numeric strings, because Integer.parseInt throws
                        // NumberFormatException on an empty or non-numeric value. The user id is
                        // written into the shared model object itself.
                        globalObjModel.setUserId(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
                        requestHash.put("MealVariety", globalObjModel);
                        // Left out while the classification has not loaded. A radio save made in
                        // that window sends only the variety.
                        if (globalGetUserClassifiedMapModel != null)
                            requestHash.put("MealClassification", globalGetUserClassifiedMapModel.getMealClassifiedUserMapObj());
                        requestHash.put("Key", Util.KEY_ABBBC);
                        requestHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
                        // The response type is the same as the classification load's, but only its
                        // success flag is read here.
                        Call<GetUserMealClassifiedUserMapModel> userMapModelCall = sessionService.saveUserMealVarietyWithMealClassification(requestHash);
                        userMapModelCall.enqueue(new Callback<GetUserMealClassifiedUserMapModel>() {
                            @Override
                            public void onResponse(Call<GetUserMealClassifiedUserMapModel> call, Response<GetUserMealClassifiedUserMapModel> response) {
                                if (response.body() != null) {
                                    if (response.body().getSuccess()) {
                                        Toast.makeText(getActivity(), "Successfully Saved", Toast.LENGTH_SHORT).show();
                                        // On this branch the dialog stays open until
                                        // updateNutrationStep responds and closes it.
                                        if (NUTRITION_STEP_NUMBER != 0) {
                                            Log.e("v9", "2");
                                            updateNutrationStep(5, "");
                                        } else {

                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            // Only the pass-through case, with an empty skipN,
                                            // moves on. A visible screen stays where it is after
                                            // saving.
                                            if (sharedPreference.read("skipN", "").equals("")) {
                                                funSkipToNextPage();
                                            }
                                        }
                                    } else {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                } else {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }

                            // A transport failure only closes the dialog. No message is shown, and
                            // the model keeps the unsaved edit.
                            @Override
                            public void onFailure(Call<GetUserMealClassifiedUserMapModel> call, Throwable t) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    } else {
                        // With no connection, the progress dialog opened by the caller is closed.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Util.showToast(getActivity(), Util.networkMsg);
                    }
                }

                @Override
                public void onCancel(String title) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } else {
            // Same request and callbacks as the confirmed path above, sent without asking.
            if (Connection.checkConnection(getActivity())) {
                HashMap<String, Object> requestHash = new HashMap<>();
                globalObjModel.setUserId(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
                requestHash.put("MealVariety", globalObjModel);
                if (globalGetUserClassifiedMapModel != null)
                    requestHash.put("MealClassification", globalGetUserClassifiedMapModel.getMealClassifiedUserMapObj());
                requestHash.put("Key", Util.KEY_ABBBC);
                requestHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
                Call<GetUserMealClassifiedUserMapModel> userMapModelCall = sessionService.saveUserMealVarietyWithMealClassification(requestHash);
                userMapModelCall.enqueue(new Callback<GetUserMealClassifiedUserMapModel>() {
                    @Override
                    public void onResponse(Call<GetUserMealClassifiedUserMapModel> call, Response<GetUserMealClassifiedUserMapModel> response) {
                        if (response.body() != null) {
                            if (response.body().getSuccess()) {
                                Toast.makeText(getActivity(), "Successfully Saved", Toast.LENGTH_SHORT).show();
                                if (NUTRITION_STEP_NUMBER != 0) {
                                    Log.e("v9", "2");
                                    updateNutrationStep(5, "");
                                } else {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    if (sharedPreference.read("skipN", "").equals("")) {
                                        funSkipToNextPage();
                                    }
                                }
                            } else {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUserMealClassifiedUserMapModel> call, Throwable t) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
            } else {
                // With no connection, the progress dialog opened by the caller is closed.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Util.showToast(getActivity(), Util.networkMsg);
            }
        }
    }

    /**
     * Opens the meal-plan screen only while skipN is empty, so calls from updateNutrationStep
     * after a save on a visible screen do nothing. isAdded() covers a callback arriving after the
     * fragment has left its activity; in that case only a log line is written.
     */
    private void funSkipToNextPage() {
        if (sharedPreference.read("skipN", "").equals("")) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (isAdded()) {
                Log.e("else call", "123");

                Bundle bundle = new Bundle();
                if (!TYPE.equals("")) {
                    bundle.putString("TYPE", TYPE);
                }
                ((MainActivity) getActivity()).loadFragment(new NutritionSelectMealPlanFragment(), "NutritionSelectMealPlan", bundle);

            } else {
                Log.e("else call", "456");
            }

        }
    }

    /**
     * First link of the load chain. It uses the UserID and UserSessionID preferences with
     * Util.KEY, parsed to integers. The variety and classification calls use the ABBBCOnline ids
     * with Util.KEY_ABBBC instead.
     */
    private void squadNutritionSettingStep() {
        if (Connection.checkConnection(getActivity())) {
            final SharedPreference sharedPreference = new SharedPreference(getActivity());
            // A fresh local FinisherServiceImpl shadows the field for this call.
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            Call<JsonObject> jsonObjectCall = finisherService.squadNutritionSettingStep(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Expects a SuccessFlag member and, when it is true, a numeric StepNumber.
                    // Gson's get returns null for a missing member, so a missing member would
                    // throw on getAsBoolean or getAsInt.
                    if (response.body() != null && response.body().get("SuccessFlag").getAsBoolean()) {
                        NUTRITION_STEP_NUMBER = response.body().get("StepNumber").getAsInt();
                        // All three branches show the standard-measure section. It therefore
                        // becomes visible whenever this lookup succeeds, whatever the step or
                        // subscription state.
                        if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                            llStandardMeasure.setVisibility(View.VISIBLE);
                        } else {
                            if (NUTRITION_STEP_NUMBER == 0) {
                                llStandardMeasure.setVisibility(View.VISIBLE);
                            } else {
                                llStandardMeasure.setVisibility(View.VISIBLE);
                            }
                        }
                        // The chain continues only on success. Otherwise the dialog is closed,
                        // globalObjModel stays null and varietyLoaded stays false, so radio taps
                        // only recolour and no tier or seek bar save can start.
                        getUserMealVariety();
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Saves only the variety, without the classification, and reads a "Success" member rather than
     * the "SuccessFlag" the step lookup uses. On success with a nonzero step, it records step 5.
     * With step 0, or when the body is missing or reports failure, it reloads the classification
     * without forcing a save, and that reload reselects the stored tier through a click.
     */
    private void saveUserMealVariety() {
        if (Connection.checkConnection(getActivity())) {
            globalObjModel.setUserId(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));

            Call<JsonObject> jsonObjectCall = sessionService.saveUserMealVariety(globalObjModel);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        Toast.makeText(getActivity(), "Successfully Saved", Toast.LENGTH_SHORT).show();
                        if (NUTRITION_STEP_NUMBER != 0) {
                            updateNutrationStep(5, "");
                        } else {
                            GetUserMealClassifiedUserMap(false);
                        }
                    } else {
                        GetUserMealClassifiedUserMap(false);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Called without a null check, so a progress dialog must already be open when
                    // this method runs.
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Second link of the chain. The id is sent as the stored string, and each meal group is
     * matched against its codes on its own.
     */
    private void getUserMealVariety() {
        if (Connection.checkConnection(getActivity())) {
            Call<GetUserMealVarietyModel> varietyModelCall = sessionService.getUserMealVariety(sharedPreference.read("ABBBCOnlineUserId", ""));
            varietyModelCall.enqueue(new Callback<GetUserMealVarietyModel>() {
                @Override
                public void onResponse(Call<GetUserMealVarietyModel> call, Response<GetUserMealVarietyModel> response) {
                    // All three conditions are needed to use the stored codes. A successful HTTP
                    // response with no data, or with success false, falls to the default branch
                    // below; a non-2xx response takes the early return.
                    if (response.body() != null && response.body().getSuccess() && response.body().getObj() != null) {
                        globalObjModel = response.body().getObj();
                        // Checking a button here fires its listener, but varietyLoaded is still
                        // false, so only the colours change and nothing is saved.
                        if (response.body().getObj().getBreaky() == 1) {
                            radioSameMealBreaky.setChecked(true);
                        } else if (response.body().getObj().getBreaky() == 3) {
                            radio23DiffBreaky.setChecked(true);
                        } else if (response.body().getObj().getBreaky() == 7) {
                            radioDiffDailyBreaky.setChecked(true);
                        }

                        if (response.body().getObj().getLunch() == 1) {
                            radioSameMealLunch.setChecked(true);
                        } else if (response.body().getObj().getLunch() == 3) {
                            radio23DiffLunch.setChecked(true);
                        } else if (response.body().getObj().getLunch() == 5) {
                            radio5DiffLunch.setChecked(true);
                        } else if (response.body().getObj().getLunch() == 7) {
                            radioDiffDailyLunch.setChecked(true);
                        }

                        if (response.body().getObj().getDinner() == 1) {
                            radioSameMealDinner.setChecked(true);
                        } else if (response.body().getObj().getDinner() == 3) {
                            radio23DiffDinner.setChecked(true);
                        } else if (response.body().getObj().getDinner() == 5) {
                            radio5DiffDinner.setChecked(true);
                        } else if (response.body().getObj().getDinner() == 7) {
                            radioDiffDailyDinner.setChecked(true);
                        }

                        if (response.body().getObj().getSnacks() == 1) {
                            radioSameMealSnack.setChecked(true);
                        } else if (response.body().getObj().getSnacks() == 3) {
                            radio23DiffSnack.setChecked(true);
                        } else if (response.body().getObj().getSnacks() == 5) {
                            radio5DiffSnack.setChecked(true);
                        } else if (response.body().getObj().getSnacks() == 7) {
                            radioDiffdailySnack.setChecked(true);
                        }

                        // With boolSave false, this call does not send the existing codes again.
                        // The tier click it makes still saves when skipN is empty.
                        GetUserMealClassifiedUserMap(false);

                    } else if (!response.isSuccessful()) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // Returns before varietyLoaded is set, so radio changes never save for
                        // this fragment instance.
                        return;
                    } else {
                        // With no stored variety, or a response reporting no success, every meal group defaults
                        // to the 3 option. The defaults are checked before varietyLoaded is set, so
                        // they are not saved one by one. Instead,
                        // GetUserMealClassifiedUserMap(true) saves them together with the
                        // classification afterwards.
                        globalObjModel = new GetUserMealVarietyModel().new Obj();
                        radio23DiffBreaky.setChecked(true);
                        radio23DiffDinner.setChecked(true);
                        radio23DiffLunch.setChecked(true);
                        radio23DiffSnack.setChecked(true);
                        globalObjModel.setBreaky(3);
                        globalObjModel.setDinner(3);
                        globalObjModel.setLunch(3);
                        globalObjModel.setSnacks(3);
                        GetUserMealClassifiedUserMap(true);

                    }
                    // Set while the classification request is still in flight. Radio taps can
                    // therefore save before the classification arrives, and such saves leave out
                    // MealClassification.
                    varietyLoaded = true;

                }

                @Override
                public void onFailure(Call<GetUserMealVarietyModel> call, Throwable t) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Third link of the chain. The ids are sent as stored strings, not parsed. boolSave is true
     * only from the default-variety branch, so those defaults are saved together with the selected
     * tier.
     */
    private void GetUserMealClassifiedUserMap(final boolean boolSave) {
        if (Util.checkConnection(getActivity())) {
            HashMap<String, Object> requestHash = new HashMap<>();
            requestHash.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            requestHash.put("Key", Util.KEY_ABBBC);
            requestHash.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));

            Call<GetUserMealClassifiedUserMapModel> mapModelCall = sessionService.getUserMealClassifiedUserMap(requestHash);
            mapModelCall.enqueue(new Callback<GetUserMealClassifiedUserMapModel>() {
                @Override
                public void onResponse(Call<GetUserMealClassifiedUserMapModel> call, Response<GetUserMealClassifiedUserMapModel> response) {
                    // Closed before any tier click, so the click can open a fresh dialog that the
                    // field then points to.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (response.body() != null && response.body().getSuccess()) {
                        globalGetUserClassifiedMapModel = response.body();
                        // The user id inside the map object is replaced with the local
                        // ABBBCOnlineUserId, parsed to an int, before anything is saved.
                        globalGetUserClassifiedMapModel.getMealClassifiedUserMapObj().setUserID(Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
                        // StandardMeal picks a tier by range: 0 to 24 gives 0/100, 25 to 49 gives
                        // 25/75, 50 to 74 gives 50/50, 75 to 99 gives 75/25, and 100 or more gives
                        // 100/0. A negative value matches no branch, so no tile is clicked and the
                        // loaded pair stays unchanged.
                        if (response.body().getMealClassifiedUserMapObj().getStandardMeal() >= 0 && response.body().getMealClassifiedUserMapObj().getStandardMeal() < 25) {
                            rlHundredZero.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            txtHundredZero.setTextColor(Color.parseColor("#F427AA"));

                            rlSeventyfiveTwentyfive.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            txtSeventyfiveTwentyfive.setTextColor(Color.parseColor("#F427AA"));

                            rlFifityFifty.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            txtFiftyFifty.setTextColor(Color.parseColor("#F427AA"));

                            rlTwentyfiveSeventyfive.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            txtTwentyfiveSeventyfive.setTextColor(Color.parseColor("#F427AA"));

                            rlZeroHundred.setBackgroundColor(Color.parseColor("#F427AA"));
                            txtZeroHundred.setTextColor(Color.parseColor("#FFFFFF"));

                            tvValueStandardMeasure.setText(" 0% - 100% ");

                            // performClick runs the tile's listener synchronously, which rewrites
                            // the model to the tier pair. A stored 10/90 therefore becomes 0/100
                            // in memory, and it is saved that way whenever this click or a later
                            // save sends it.
                            rlZeroHundred.performClick();
                        } else if (response.body().getMealClassifiedUserMapObj().getStandardMeal() >= 25 && response.body().getMealClassifiedUserMapObj().getStandardMeal() < 50) {
                            rlHundredZero.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            txtHundredZero.setTextColor(Color.parseColor("#F427AA"));

                            rlSeventyfiveTwentyfive.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            txtSeventyfiveTwentyfive.setTextColor(Color.parseColor("#F427AA"));

                            rlFifityFifty.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            txtFiftyFifty.setTextColor(Color.parseColor("#F427AA"));

                            rlTwentyfiveSeventyfive.setBackgroundColor(Color.parseColor("#F427AA"));
                            txtTwentyfiveSeventyfive.setTextColor(Color.parseColor("#FFFFFF"));

                            rlZeroHundred.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            txtZeroHundred.setTextColor(Color.parseColor("#F427AA"));

                            tvValueStandardMeasure.setText(" 25% - 75% ");

                            // Example: a stored 45 from the seek bar lands here and is rewritten
                            // to 25/75.
                            rlTwentyfiveSeventyfive.performClick();
                        } else if (response.body().getMealClassifiedUserMapObj().getStandardMeal() >= 50 && response.body().getMealClassifiedUserMapObj().getStandardMeal() < 75) {
                            rlHundredZero.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            txtHundredZero.setTextColor(Color.parseColor("#F427AA"));

                            rlSeventyfiveTwentyfive.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            txtSeventyfiveTwentyfive.setTextColor(Color.parseColor("#F427AA"));

                            rlFifityFifty.setBackgroundColor(Color.parseColor("#F427AA"));
                            txtFiftyFifty.setTextColor(Color.parseColor("#FFFFFF"));

                            rlTwentyfiveSeventyfive.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            txtTwentyfiveSeventyfive.setTextColor(Color.parseColor("#F427AA"));

                            rlZeroHundred.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            txtZeroHundred.setTextColor(Color.parseColor("#F427AA"));

                            tvValueStandardMeasure.setText(" 50% - 50% ");

                            // Example: a stored 60 lands here and becomes 50/50.
                            rlFifityFifty.performClick();
                        } else if (response.body().getMealClassifiedUserMapObj().getStandardMeal() >= 75 && response.body().getMealClassifiedUserMapObj().getStandardMeal() < 100) {

                            // Only this tile is restyled before the click; the click's listener
                            // resets the other four.
                            rlSeventyfiveTwentyfive.setBackgroundColor(Color.parseColor("#F427AA"));
                            txtSeventyfiveTwentyfive.setTextColor(Color.parseColor("#FFFFFF"));

                            tvValueStandardMeasure.setText(" 75% - 25% ");

                            rlSeventyfiveTwentyfive.performClick();
                        } else if (response.body().getMealClassifiedUserMapObj().getStandardMeal() >= 100) {

                            // Values above 100 also land here, and the click stores 100/0.
                            rlHundredZero.setBackgroundColor(Color.parseColor("#F427AA"));
                            txtHundredZero.setTextColor(Color.parseColor("#FFFFFF"));
                            tvValueStandardMeasure.setText(" 100% - 0% ");

                            rlHundredZero.performClick();
                        }
                        // Set after the click, so that click still sees false. From here on, tier
                        // taps with skipN "true" save.
                        stopFirstTimeCall = true;
                        // The defaults from getUserMealVariety and the selected tier are sent
                        // together in one request.
                        if (boolSave) {
                            saveUserMealVarietyWithMealClassification();
                        }

                    }


                }

                @Override
                public void onFailure(Call<GetUserMealClassifiedUserMapModel> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Records a nutrition step for the UserID account, sending the stored ids as strings. The
     * dialog is closed as soon as any response arrives. Only a body with Success true navigates:
     * to the meal-plan screen for state "NEXT", and through funSkipToNextPage for any other state,
     * which moves on only while skipN is empty.
     */
    private void updateNutrationStep(int stepNumber, final String state) {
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
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // A missing body or a false Success leaves the user on this screen with the
                    // dialog already closed.
                    if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        if (state.equals("NEXT")) {
                            Bundle bundle = new Bundle();
                            if (!TYPE.equals("")) {
                                bundle.putString("TYPE", TYPE);
                            }
                            ((MainActivity) getActivity()).loadFragment(new NutritionSelectMealPlanFragment(), "NutritionSelectMealPlan", bundle);
                        } else {
                            funSkipToNextPage();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * The root view must be focusable in touch mode and focused for its key listener to receive
     * the back key. This setup is repeated on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on the key release only. The press returns false and passes on, while the
                // release returns true and is consumed here.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    // While MainActivity's flag is true, which onCreateView sets, the activity's
                    // settings dialog is shown instead of navigating.
                    if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
                        ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                    } else {
                        if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                            ((MainActivity) getActivity()).loadFragment(new NutritionChooseMealFrequencyFragment(), "NutritionChooseMealFrequency", null);
                        } else if (getArguments() != null) {
                            if (getArguments().containsKey("FROMPAGE")) {
                                ((MainActivity) getActivity()).loadFragment(new NutritionSettingsMainFragmnet(), "NutritionSettingsMain", null);
                            }
                        } else if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                            ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                        } else {
                            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                        }
                    }


                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Configures MainActivity's shared toolbar for this screen. It hides the notification, filter,
     * header, left back, help and calendar views, shows the right back and circle back icons,
     * leaves the logo's visibility unchanged, and attaches handlers to the logo and the right back
     * icon.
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
        imgCircleBack.setVisibility(View.VISIBLE);
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);

        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flag check as the back key. Otherwise the promotional dialogs are tried
                // first, and any exception is only printed, so navigation to the checklist
                // (compChk "false") or home still happens.
                if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
                    ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                } else {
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

        // Mirrors the back-key handler in onResume branch for branch. That includes loading
        // nothing when arguments exist without FROMPAGE.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
                    ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                } else {
                    if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                        ((MainActivity) getActivity()).loadFragment(new NutritionChooseMealFrequencyFragment(), "NutritionChooseMealFrequency", null);
                    } else if (getArguments() != null) {
                        if (getArguments().containsKey("FROMPAGE")) {
                            ((MainActivity) getActivity()).loadFragment(new NutritionSettingsMainFragmnet(), "NutritionSettingsMain", null);
                        }
                    } else if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                    }

                }
            }
        });
    }

    /**
     * Empties MainActivity's arrFragment list completely each time this view is created.
     */
    private void clearPreviousCacheFragment() {
        // remove from the end so no entry is skipped while the list shrinks
        for (int p = ((MainActivity) getActivity()).arrFragment.size() - 1; p >= 0; p--) {
            ((MainActivity) getActivity()).arrFragment.remove(p);
        }
    }

    /**
     * Closes the dialog the field currently points to. Network callbacks still pending are not
     * cancelled here and can run after this.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
