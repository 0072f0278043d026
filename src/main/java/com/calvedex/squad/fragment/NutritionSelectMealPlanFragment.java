/*
 * Runs the meal-plan step of the nutrition settings: it offers five preset plans and an editable
 * custom plan of calorie and carb targets in three sets of fields, and it saves whichever the user
 * picks. The first build starts a chain of Retrofit calls, each started from the previous one's
 * success callback: the settings step number, the preset plans, the held and recommended plan ids,
 * and then the saved custom plan. That chain fills globalUserCustomMealPlanData, the mutable model
 * that the edit-field focus listeners change and CreateCustomMealPlan sends. The chain also
 * compares two update times to decide whether the custom section or a preset row is drawn as
 * chosen. One progressDialog field serves every request, and SharedPreference keys, chiefly skipN,
 * decide whether a save moves on to another screen.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.response.GetMealPlansModel;
import com.calvedex.squad.model.response.GetRecommendedMealPlanForUserModel;
import com.calvedex.squad.model.response.GetUserCustomMealPlanModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.DatePickerControllerForNutritionReset;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;
import com.leanplum.Leanplum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An instance keeps its inflated tree in the view field, so widget lookups, listeners and the
 * server load in onCreateView run once per instance. A later onCreateView on the same instance
 * only sets up the shared toolbar again. Every move to another screen goes through
 * MainActivity.loadFragment with a new fragment instance. The back key, the toolbar back arrow and
 * the Next button each end in either a save request or a screen change.
 */
public class NutritionSelectMealPlanFragment extends Fragment {

    /**
     * Cached root view. When it is non-null, onCreateView has already built and wired this screen,
     * and the same tree is returned with its field values and listeners unchanged.
     */
    private View view;
    ImageView imgNext, imgPrevious;
    RelativeLayout rlCleanResult, rlCleanResultDetail, rlLeanStrong, rlLeanStrongDetail, rlToneUp,
            rlRecToneUp, rlToneUpDetail, rlFitnessMachine,
            rlFitnessMachineDetail, rlYummyYummy, rlYummyYummyDetail,
            rlCleanResultsRec, rlLeanStrongRec, rlFitnessMachineRec, rlYummyRec, rlBackToNutrition,
            rlReset;
    LinearLayout llCleanResultMain, llLeanStrongMain, llToneUpMain, llFitnessMachineMain,
            llYummyYummyMain;
    private ImageView imgCalT, imgCalM, imgCalB, imgCol;
    private LinearLayout llMinCabT, llMinCabM, llMinCabB;
    private LinearLayout llMaxCabT, llMaxCabM, llMaxCabB;
    private LinearLayout llCustomTotal, llBorder, llMain;
    /**
     * Expanded state of the three calorie rows that imgCalT, imgCalM and imgCalB toggle. True
     * means the min and max carb rows of that set are visible and the icon shows minus; the flags
     * start false, so the first tap expands.
     */
    private boolean boolTop, boolMid, boolBelow;
    SharedPreference sharedPreference;
    private LinearLayout llCustom, llCustomHide;
    /**
     * Stays 0 until GetUserCustomMealPlan finds the saved custom plan newer than the
     * recommendation and sets it to -1; this class assigns no other value. While it is -1, tapping
     * any preset tile saves the custom plan instead of the tapped preset, and the automatic resave
     * of the recommended plan is skipped.
     */
    private int SelectedPlanId = 0;
    /**
     * One dialog slot shared by every request in the load chain and by the save calls. Each new
     * show() replaces the reference, so a callback dismisses whichever dialog is current; the null
     * checks cover the first-run path, where the chain starts without a dialog.
     */
    private Dialog progressDialog;
    SessionServiceImpl sessionService;
    FinisherServiceImpl finisherService;
    private EditText edtCalNo, edtMinNo, edtMaxNo,edtDummy;
    private EditText edtCalSingle, edtMinSingle, edtMaxSingle;
    private EditText edtCalDouble, edtMinDouble, edtMaxDouble;
    /**
     * True while the custom section llCustomHide is collapsed. The llCustom handler reads it to
     * choose between opening and saving or only hiding, and GetUserCustomMealPlan sets it to match
     * the state it draws.
     */
    private boolean boolHide = true;
    /**
     * Custom plan model that CreateCustomMealPlan sends. populateCustomPlanAnother first creates
     * it and seeds it from the recommended preset. It is then replaced by the server's saved
     * custom plan when GetUserCustomMealPlan succeeds. The focus listeners write single values
     * into it and do nothing while it is still null.
     */
    GetUserCustomMealPlanModel.UserCustomMealPlanData globalUserCustomMealPlanData;
    /**
     * Preset plans returned by GetMealPlans. GetRecommendedMealPlanForUser searches this list for
     * the recommended id so it can seed the custom fields.
     */
    List<GetMealPlansModel.MealPlan> globalMealPlanData;
    /**
     * Description text keyed by plan id 1 to 5. Its size sets how many rows generateDynamicLayout
     * builds, and those rows look entries up by i + 1 or by a plan id. The keys therefore have to
     * stay contiguous from 1, and a missing key yields null text.
     */
    HashMap<Integer, String> globalMealPlanHash;
    /**
     * Parses the DateUpdated strings of the recommendation and of the custom plan. A string must
     * match this pattern down to milliseconds, or parse throws ParseException; the two resulting
     * dates decide which plan is drawn as chosen.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    LinearLayout llDynamic;
    LayoutInflater layoutInflater;
    /**
     * Update times of the recommendation and of the saved custom plan. customMealPlanDate stays
     * null until a custom plan has been parsed, and that null is one of the cases
     * generateDynamicLayout checks for row 0.
     */
    Date recommendedDate, customMealPlanDate;
    /**
     * mealPlanId is the plan the server holds for the user and recommendedMealPlanId is the plan
     * it recommends. Both come from GetRecommendedMealPlanForUser and stay null until that call
     * succeeds.
     */
    Integer mealPlanId, recommendedMealPlanId;
    TextView txtMyChoice;
    String FROMPAGE = "", TYPE = "";
    /**
     * Stays -1 until squadNutritionSettingStep answers. A value of 0 means the step is already
     * recorded: it shows llCustomTotal and lets Next navigate at once. Any other value, -1
     * included, makes Next record step 0 first.
     */
    Integer NUTRITION_STEP_NUMBER = -1;
    /**
     * Set by the back key or the toolbar back arrow before CreateCustomMealPlan runs. The save
     * callback then leaves this screen after any response, successful or not.
     */
    private boolean boolBackSave = false;
    /**
     * Row id used for the Clean Results plan when that plan is moved into the slot of the leading
     * plan. The row's name click passes this id to createSquadUserMealPlan.
     */
    Integer ONEID = 1;
    /**
     * Lets the FROM_MEALMATCH_LIST handling at the end of generateDynamicLayout run once per
     * instance, even though that method runs again each time the plan changes.
     */
    boolean boolFromMealMatch = true;
    int FROMLISTMEALMATCH_COUNT = 0;
    ScrollView scrollMain;
    /**
     * Non-empty when the SET_PROGRAM_RUNNING argument was passed. imgPrevious then returns to the
     * dietary preference screen and passes the flag on.
     */
    String SET_PROGRAM_RUNNING = "";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is being reused. The toolbar belongs to the activity, and other screens change
        // it, so it is set up again here, while the listeners and loaded data stay as they were.
        if (view != null) {
            funToolBar();
        } else {
            view = inflater.inflate(R.layout.fragment_nutritionselectmealplan, null);
            funToolBar();
            // Empties MainActivity.arrFragment before this screen is built, so the list holds no
            // entries left by earlier screens.
            clearPreviousCacheFragment();
            llMain = (LinearLayout) view.findViewById(R.id.llMain);
            rlCleanResult = (RelativeLayout) view.findViewById(R.id.rlCleanResult);
            rlCleanResultDetail = (RelativeLayout) view.findViewById(R.id.rlCleanResultDetail);
            rlLeanStrong = (RelativeLayout) view.findViewById(R.id.rlLeanStrong);
            rlLeanStrongDetail = (RelativeLayout) view.findViewById(R.id.rlLeanStrongDetail);
            rlToneUp = (RelativeLayout) view.findViewById(R.id.rlToneUp);
            rlToneUpDetail = (RelativeLayout) view.findViewById(R.id.rlToneUpDetail);
            rlFitnessMachine = (RelativeLayout) view.findViewById(R.id.rlFitnessMachine);
            rlFitnessMachineDetail = (RelativeLayout) view.findViewById(R.id.rlFitnessMachineDetail);
            rlYummyYummy = (RelativeLayout) view.findViewById(R.id.rlYummyYummy);
            rlYummyYummyDetail = (RelativeLayout) view.findViewById(R.id.rlYummyYummyDetail);
            rlCleanResultsRec = (RelativeLayout) view.findViewById(R.id.rlCleanResultsRec);
            rlLeanStrongRec = (RelativeLayout) view.findViewById(R.id.rlLeanStrongRec);
            rlRecToneUp = (RelativeLayout) view.findViewById(R.id.rlRecToneUp);
            rlFitnessMachineRec = (RelativeLayout) view.findViewById(R.id.rlFitnessMachineRec);
            rlYummyRec = (RelativeLayout) view.findViewById(R.id.rlYummyRec);
            imgPrevious = (ImageView) view.findViewById(R.id.imgPrevious);
            imgNext = (ImageView) view.findViewById(R.id.imgNext);
            rlBackToNutrition = (RelativeLayout) view.findViewById(R.id.rlBackToNutrition);
            scrollMain = (ScrollView) view.findViewById(R.id.scrollMain);
            llCleanResultMain = (LinearLayout) view.findViewById(R.id.llCleanResultMain);
            llLeanStrongMain = (LinearLayout) view.findViewById(R.id.llLeanStrongMain);
            llToneUpMain = (LinearLayout) view.findViewById(R.id.llToneUpMain);
            llFitnessMachineMain = (LinearLayout) view.findViewById(R.id.llFitnessMachineMain);
            llYummyYummyMain = (LinearLayout) view.findViewById(R.id.llYummyYummyMain);
            imgCalT = (ImageView) view.findViewById(R.id.imgCalT);
            imgCalM = (ImageView) view.findViewById(R.id.imgCalM);
            imgCalB = (ImageView) view.findViewById(R.id.imgCalB);
            llMinCabT = (LinearLayout) view.findViewById(R.id.llMinCabT);
            llMinCabM = (LinearLayout) view.findViewById(R.id.llMinCabM);
            llMinCabB = (LinearLayout) view.findViewById(R.id.llMinCabB);
            llMaxCabT = (LinearLayout) view.findViewById(R.id.llMaxCabT);
            llMaxCabM = (LinearLayout) view.findViewById(R.id.llMaxCabM);
            llMaxCabB = (LinearLayout) view.findViewById(R.id.llMaxCabB);
            llCustomTotal = (LinearLayout) view.findViewById(R.id.llCustomTotal);
            txtMyChoice = (TextView) view.findViewById(R.id.txtMyChoice);
            rlReset = (RelativeLayout) view.findViewById(R.id.rlReset);
            ((MainActivity) getActivity()).setBoolExerciseNutritionSettings(true);
            // Each of the three calorie icons toggles its own pair of min and max carb rows and
            // its own boolean, and swaps the plus and minus drawables. Setting the background to 0
            // first drops the old drawable before the new one is applied.
            imgCalT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!boolTop) {
                        imgCalT.setBackgroundResource(0);
                        imgCalT.setBackgroundResource(R.drawable.minus_pink);
                        llMinCabT.setVisibility(View.VISIBLE);
                        llMaxCabT.setVisibility(View.VISIBLE);
                        boolTop = true;
                    } else {
                        imgCalT.setBackgroundResource(0);
                        imgCalT.setBackgroundResource(R.drawable.plus_pink);
                        llMinCabT.setVisibility(View.GONE);
                        llMaxCabT.setVisibility(View.GONE);
                        boolTop = false;
                    }
                }
            });
            imgCalM.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!boolMid) {
                        imgCalM.setBackgroundResource(0);
                        imgCalM.setBackgroundResource(R.drawable.minus_pink);
                        llMinCabM.setVisibility(View.VISIBLE);
                        llMaxCabM.setVisibility(View.VISIBLE);
                        boolMid = true;
                    } else {
                        imgCalM.setBackgroundResource(0);
                        imgCalM.setBackgroundResource(R.drawable.plus_pink);
                        llMinCabM.setVisibility(View.GONE);
                        llMaxCabM.setVisibility(View.GONE);
                        boolMid = false;
                    }
                }
            });
            imgCalB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!boolBelow) {
                        imgCalB.setBackgroundResource(0);
                        imgCalB.setBackgroundResource(R.drawable.minus_pink);
                        llMinCabB.setVisibility(View.VISIBLE);
                        llMaxCabB.setVisibility(View.VISIBLE);
                        boolBelow = true;
                    } else {
                        imgCalB.setBackgroundResource(0);
                        imgCalB.setBackgroundResource(R.drawable.plus_pink);
                        llMinCabB.setVisibility(View.GONE);
                        llMaxCabB.setVisibility(View.GONE);
                        boolBelow = false;
                    }
                }
            });
            llCustom = (LinearLayout) view.findViewById(R.id.llCustom);
            llCustomHide = (LinearLayout) view.findViewById(R.id.llCustomHide);
            llBorder = (LinearLayout) view.findViewById(R.id.llBorder);
            edtCalNo = (EditText) view.findViewById(R.id.edtCalNo);
            edtMinNo = (EditText) view.findViewById(R.id.edtMinNo);
            edtMaxNo = (EditText) view.findViewById(R.id.edtMaxNo);
            edtCalSingle = (EditText) view.findViewById(R.id.edtCalSingle);
            edtMinSingle = (EditText) view.findViewById(R.id.edtMinSingle);
            edtMaxSingle = (EditText) view.findViewById(R.id.edtMaxSingle);
            edtMaxSingle = (EditText) view.findViewById(R.id.edtMaxSingle);
            edtCalDouble = (EditText) view.findViewById(R.id.edtCalDouble);
            edtMinDouble = (EditText) view.findViewById(R.id.edtMinDouble);
            edtMaxDouble = (EditText) view.findViewById(R.id.edtMaxDouble);
            edtDummy = (EditText) view.findViewById(R.id.edtDummy);
            imgCol = (ImageView) view.findViewById(R.id.imgCol);
            llDynamic = (LinearLayout) view.findViewById(R.id.llDynamic);
            // Inflater for the plan rows that generateDynamicLayout adds to llDynamic.
            layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            globalMealPlanHash = new HashMap<>();
            // finisherService sends the step number, weight and BMR requests, which use UserID,
            // UserSessionID and Util.KEY. sessionService sends the meal-plan requests, which use
            // the ABBBCOnline ids and, where a key is sent, Util.KEY_ABBBC.
            finisherService = new FinisherServiceImpl(getActivity());
            sessionService = new SessionServiceImpl(getActivity());
            sharedPreference = new SharedPreference(getActivity());

            // The visibility of rlBackToNutrition is set in three steps, and each later step
            // overrides the earlier ones. This finish flag comes first, then the non-subscriber or
            // SETTINGS check below, then the empty-skipN check further down, which hides the
            // button again. For example, a finish flag of TRUE with skipN empty still ends hidden.
            if (sharedPreference.read("NUTRITION_SETTINGS_FINISH", "").equals("TRUE")) {
                rlBackToNutrition.setVisibility(View.VISIBLE);
            } else {
                rlBackToNutrition.setVisibility(View.GONE);
            }
            // FROMPAGE, TYPE and SET_PROGRAM_RUNNING default to empty strings, so the equals
            // checks later in the class work on an empty value when an argument is absent.
            if (getArguments() != null) {
                if (getArguments().containsKey("FROMPAGE")) {
                    FROMPAGE = getArguments().getString("FROMPAGE");
                }
                if (getArguments().containsKey("TYPE")) {
                    TYPE = getArguments().getString("TYPE");
                }
                if (getArguments().containsKey("SET_PROGRAM_RUNNING")) {
                    SET_PROGRAM_RUNNING = getArguments().getString("SET_PROGRAM_RUNNING");
                    ((MainActivity) getActivity()).dismissProgressDialogGlobal();
                }
            }
            // A non-empty skipN means the first-run flow is over. Non-subscribers, and users who
            // arrive from settings, then get the back-to-nutrition button even when the finish
            // flag above was not TRUE.
            if (sharedPreference.read("IsNonSubscribeUser", "").equals("true") && !sharedPreference.read("skipN", "").equals("")) {
                rlBackToNutrition.setVisibility(View.VISIBLE);
            } else if (FROMPAGE.equals("SETTINGS") && !sharedPreference.read("skipN", "").equals("")) {
                rlBackToNutrition.setVisibility(View.VISIBLE);
            }

            // Descriptions shown under each row. The key is the plan id that
            // createSquadUserMealPlan sends, and the preset tiles below use the same ids, 1 to 5.
            globalMealPlanHash.put(1, "Optimised for Maximum Fat Loss.\n For people who struggle to lose/burn Fat");
            globalMealPlanHash.put(2, "For clients looking to drop fat and tone up at the same time \n" +
                    "Slower fat loss than clean results and slower muscle gain than tone up \nThe perfect intermediate plan for girls with a long term focus or who find they are a little to hungry on the Clean Results Plan.");
            globalMealPlanHash.put(3, "For Clients who struggle to add lean muscle or whose number one goal is muscle growth \nHigher carb and energy intake to boost performance \nExcellent for fit, highly trained clients looking to take results to the next level");
            globalMealPlanHash.put(4, "The perfect maintenance plan \nEnergy and Mood Stabilisation \nThe plan for when nothing else is working");
            globalMealPlanHash.put(5, "For Mums at least 6 weeks post pregnancy who are looking to get their figure back.\nGreat for when you are still breastfeeding and need to get results but prioritise your bub first.");

            // The five preset tiles follow one pattern. The dialog is shown first, because every
            // callback of the save dismisses it; then the save is started; then the tapped tile
            // and its detail are painted blue and the other four plain. The blue is painted at
            // once and stays even if the save fails.
            rlCleanResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // SelectedPlanId is -1 once the custom plan was found newer than the
                    // recommendation. In that state the tap saves the custom values again instead
                    // of this preset, while the tile is still painted as chosen.
                    if (SelectedPlanId == -1) {
                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                        CreateCustomMealPlan();
                    } else {
                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                        createSquadUserMealPlan(1, false);
                    }
                    rlCleanResult.setBackgroundResource(R.drawable.edittext_background_blue);
                    rlCleanResultDetail.setBackgroundResource(R.drawable.edittext_background_grey_blue);
                    rlLeanStrong.setBackgroundResource(R.drawable.edittext_background);
                    rlLeanStrongDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                    rlToneUp.setBackgroundResource(R.drawable.edittext_background);
                    rlToneUpDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                    rlFitnessMachine.setBackgroundResource(R.drawable.edittext_background);
                    rlFitnessMachineDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                    rlYummyYummy.setBackgroundResource(R.drawable.edittext_background);
                    rlYummyYummyDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                }
            });
            rlLeanStrong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SelectedPlanId == -1) {
                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                        CreateCustomMealPlan();
                    } else {
                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                        createSquadUserMealPlan(2, false);
                    }
                    rlCleanResult.setBackgroundResource(R.drawable.edittext_background);
                    rlCleanResultDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                    rlLeanStrong.setBackgroundResource(R.drawable.edittext_background_blue);
                    rlLeanStrongDetail.setBackgroundResource(R.drawable.edittext_background_grey_blue);
                    rlToneUp.setBackgroundResource(R.drawable.edittext_background);
                    rlToneUpDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                    rlFitnessMachine.setBackgroundResource(R.drawable.edittext_background);
                    rlFitnessMachineDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                    rlYummyYummy.setBackgroundResource(R.drawable.edittext_background);
                    rlYummyYummyDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                }
            });

            rlToneUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SelectedPlanId == -1) {
                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                        CreateCustomMealPlan();
                    } else {
                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                        createSquadUserMealPlan(3, false);
                    }
                    rlCleanResult.setBackgroundResource(R.drawable.edittext_background);
                    rlCleanResultDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                    rlLeanStrong.setBackgroundResource(R.drawable.edittext_background);
                    rlLeanStrongDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                    rlToneUp.setBackgroundResource(R.drawable.edittext_background_blue);
                    rlToneUpDetail.setBackgroundResource(R.drawable.edittext_background_grey_blue);
                    rlFitnessMachine.setBackgroundResource(R.drawable.edittext_background);
                    rlFitnessMachineDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                    rlYummyYummy.setBackgroundResource(R.drawable.edittext_background);
                    rlYummyYummyDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                }
            });

            rlFitnessMachine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SelectedPlanId == -1) {
                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                        CreateCustomMealPlan();
                    } else {
                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                        createSquadUserMealPlan(4, false);
                    }
                    rlCleanResult.setBackgroundResource(R.drawable.edittext_background);
                    rlCleanResultDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                    rlLeanStrong.setBackgroundResource(R.drawable.edittext_background);
                    rlLeanStrongDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                    rlToneUp.setBackgroundResource(R.drawable.edittext_background);
                    rlToneUpDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                    rlFitnessMachine.setBackgroundResource(R.drawable.edittext_background_blue);
                    rlFitnessMachineDetail.setBackgroundResource(R.drawable.edittext_background_grey_blue);
                    rlYummyYummy.setBackgroundResource(R.drawable.edittext_background);
                    rlYummyYummyDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                }
            });

            rlYummyYummy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (SelectedPlanId == -1) {
                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                        CreateCustomMealPlan();
                    } else {
                        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                        createSquadUserMealPlan(5, false);
                    }
                    rlCleanResult.setBackgroundResource(R.drawable.edittext_background);
                    rlCleanResultDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                    rlLeanStrong.setBackgroundResource(R.drawable.edittext_background);
                    rlLeanStrongDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                    rlToneUp.setBackgroundResource(R.drawable.edittext_background);
                    rlToneUpDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                    rlFitnessMachine.setBackgroundResource(R.drawable.edittext_background);
                    rlFitnessMachineDetail.setBackgroundResource(R.drawable.edittext_background_grey);
                    rlYummyYummy.setBackgroundResource(R.drawable.edittext_background_blue);
                    rlYummyYummyDetail.setBackgroundResource(R.drawable.edittext_background_grey_blue);
                }
            });
            // Goes to the nutrition settings main screen without saving. The button's visibility
            // comes only from the preference checks in this method.
            rlBackToNutrition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity) getActivity()).loadFragment(new NutritionSettingsMainFragmnet(), "NutritionSettingsMain", null);
                }
            });
            // Steps back without saving. When SET_PROGRAM_RUNNING was passed in, it goes to the
            // dietary preference screen with that flag set again; otherwise it goes to the meal
            // variety screen.
            imgPrevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!SET_PROGRAM_RUNNING.equals("")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("SET_PROGRAM_RUNNING", "TRUE");
                        ((MainActivity) getActivity()).loadFragment(new NutritionDieteryPrefFragment(), "NutritionDieteryPref", bundle);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new NutritionMealVarietyFragment(), "NutritionMealVariety", null);
                    }
                }
            });

            // Fetches the latest weight and date of birth, then opens the reset dialog filled with
            // them. The llCustom handler also triggers this through performClick each time it
            // opens the custom section.
            rlReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    apiCallGetLatestWeightData();
                }
            });

            // If the step is not yet 0, Next records step 0 through updateNutrationStep with state
            // NEXT, and that call navigates in its callback. If the step is already 0, Next
            // navigates at once. Non-subscribers and non-TRAIN users go to a new
            // CustomNutritionPlanFragmentNew with Timer set, and TRAIN users go to
            // CustomProgramFinishFragment. Before the plan fragment is loaded, its entry is
            // cleared through the activity.
            imgNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("print stepp n", NUTRITION_STEP_NUMBER + "?");
                    // Written before any branch, so by the time updateNutrationStep answers, skipN
                    // is no longer empty. Its first-run branch, funSkipToNextPage, is therefore
                    // never taken from this button.
                    sharedPreference.write("skipN", "", "true");
                    if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                        // NUTRITION_STEP_NUMBER is still -1 if the step request has not answered
                        // yet, and that case also takes the updateNutrationStep path.
                        if (NUTRITION_STEP_NUMBER != 0) {
                            updateNutrationStep(0, "NEXT");
                        } else {
                            //complete nutrition program......
                            CustomNutritionPlanFragmentNew customNutritionPlanFragment = new CustomNutritionPlanFragmentNew();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("Timer", true);
                            customNutritionPlanFragment.setArguments(bundle);
                            ((MainActivity)getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                            ((MainActivity) getActivity()).loadFragment(customNutritionPlanFragment, "CustomNutritionPlan", null);
                        }
                    } else {
                        if (NUTRITION_STEP_NUMBER != 0) {
                            updateNutrationStep(0, "NEXT");
                        } else {
                            //complete nutrition program......
                            Leanplum.track("Nourish_Android_Complete custom nutrition program");
                            if (TYPE.equals("TRAIN")) {
                                ((MainActivity) getActivity()).loadFragment(new CustomProgramFinishFragment(), "CustomProgramFinish", null);
                            } else {
                                CustomNutritionPlanFragmentNew customNutritionPlanFragment = new CustomNutritionPlanFragmentNew();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("Timer", true);
                                customNutritionPlanFragment.setArguments(bundle);
                                ((MainActivity)getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                                ((MainActivity) getActivity()).loadFragment(customNutritionPlanFragment, "CustomNutritionPlan", null);
                            }
                        }
                    }

                }
            });
            // An empty skipN marks the first-run setup flow. The choices and the back button are
            // hidden, and the load chain can then call funSkipToNextPage to move on without
            // showing them.
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            if (sharedPreference.read("skipN", "").equals("")) {
                llMain.setVisibility(View.GONE);
                rlBackToNutrition.setVisibility(View.GONE);
            }

            // Toggles the custom section. Opening it saves the current custom values and redraws
            // the rows with -10, the value for which generateDynamicLayout skips
            // updateRecomndedView. It also marks the custom header teal and starts the weight
            // reset dialog. Closing only hides the section and sends nothing.
            llCustom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (boolHide) {
                        // CreateCustomMealPlan moves focus to edtDummy before building its
                        // request, so a field that is still being edited stores its value first.
                        CreateCustomMealPlan();
                        llCustomHide.setVisibility(View.VISIBLE);
                        imgCol.setBackgroundResource(R.drawable.coll);
                        generateDynamicLayout(-10, recommendedMealPlanId);
                        boolHide = false;
                        llCustom.setBackgroundColor(Color.parseColor("#93E2DD"));
                        txtMyChoice.setTextColor(Color.parseColor("#FFFFFF"));
                        // Written after generateDynamicLayout, which stores the recommended plan's
                        // name under the same key for row 0, so CUSTOM is the value that remains.
                        sharedPreference.write("SELECTEDMEALNAME", "", "CUSTOM");
                        // Opening the custom section therefore also asks for the current weight
                        // and date of birth, and shows the reset dialog when that request
                        // succeeds.
                        rlReset.performClick();
                    } else {

                        llCustomHide.setVisibility(View.GONE);
                        imgCol.setBackgroundResource(R.drawable.coll_exp);
                        boolHide = true;
                    }
                }
            });


            // A dialog is shown for the load chain only when skipN is set. On the first-run path
            // the chain runs with progressDialog still null, and every dismiss in the chain checks
            // for null.
            if (!sharedPreference.read("skipN", "").equals("")) {
                progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            }
            // Starts the load chain: step number, then plans, then recommendation, then saved
            // custom plan. Each step is started from the previous step's success callback. A
            // failure or an unsuccessful answer ends the chain after dismissing the dialog.
            squadNutritionSettingStep();

            // Each of the three calorie fields, edtCalNo, edtCalSingle and edtCalDouble, writes
            // its value into the matching session field of the model when it loses focus, then
            // saves the whole model. The text must parse with Integer.parseInt: for example 1500
            // is stored, while 1500.5 does not parse. Nothing happens while the model is null or
            // the field is empty.
            edtCalNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (globalUserCustomMealPlanData != null && !edtCalNo.getText().toString().equals("")) {
                            globalUserCustomMealPlanData.setSession0Cal(Integer.parseInt(edtCalNo.getText().toString()));
                            CreateCustomMealPlan();
                        }
                    }
                }
            });

            edtMinNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (globalUserCustomMealPlanData != null && !edtMinNo.getText().toString().equals("")) {
                            // Both fields are parsed because the rule min <= max spans them. If
                            // either parse fails, nothing is stored.
                            double minVal = 0, maxVal = 0;
                            try {
                                minVal = Double.parseDouble(edtMinNo.getText().toString());
                                maxVal = Double.parseDouble(edtMaxNo.getText().toString());
                            } catch (NumberFormatException e) {
                                Util.showToast(getActivity(), "Please enter decimal value only");
                                e.printStackTrace();
                                return;
                            }
                            // Example: min 20.4 with max 50 passes both checks and stores
                            // Math.round(20.4) = 20. Min 60 with max 50 shows the greater-than
                            // toast and stores nothing. An empty max field makes parseDouble
                            // throw, so the decimal toast appears even though only the max is
                            // missing.
                            if (minVal < 0) {
                                Util.showToast(getActivity(), "Min value can not be less than zero");
                            } else if (minVal > maxVal) {
                                Util.showToast(getActivity(), "Min value can not be greater than max value");
                            } else {
                                // The value is checked as a decimal and stored rounded to a
                                // whole number.
                                globalUserCustomMealPlanData.setSession0MinCarb((int) Math.round(minVal));
                                CreateCustomMealPlan();
                            }
                        }
                    }
                }
            });

            // The max handlers mirror the min handlers, but they bound the max at 100 instead of
            // the min at 0, and they store only the max. The min text is parsed only to check the
            // order.
            edtMaxNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (globalUserCustomMealPlanData != null && !edtMaxNo.getText().toString().equals("")) {
                            double minVal = 0, maxVal = 0;
                            try {
                                minVal = Double.parseDouble(edtMinNo.getText().toString());
                                maxVal = Double.parseDouble(edtMaxNo.getText().toString());
                            } catch (NumberFormatException e) {
                                Util.showToast(getActivity(), "Please enter decimal value only");
                                e.printStackTrace();
                                return;
                            }
                            // Example: max 99.5 with min 30 passes and stores Math.round(99.5) =
                            // 100. Max 100.4 is over the bound and shows the toast. Min 60 with
                            // max 50 shows the order toast.
                            if (maxVal > 100) {
                                Util.showToast(getActivity(), "Max value can not be greater than 100");
                            } else if (minVal > maxVal) {
                                Util.showToast(getActivity(), "Min value can not be greater than max value");
                            } else {
                                globalUserCustomMealPlanData.setSession0MaxCarb((int) Math.round(maxVal));
                                CreateCustomMealPlan();
                            }
                        }
                    }
                }
            });

            // The Single fields follow the same three handlers and write the Session1 values of
            // the model.
            edtCalSingle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (globalUserCustomMealPlanData != null && !edtCalSingle.getText().toString().equals("")) {
                            globalUserCustomMealPlanData.setSession1Cal(Integer.parseInt(edtCalSingle.getText().toString()));
                            CreateCustomMealPlan();
                        }
                    }
                }
            });

            edtMinSingle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (globalUserCustomMealPlanData != null && !edtMinSingle.getText().toString().equals("")) {
                            double minVal = 0, maxVal = 0;
                            try {
                                minVal = Double.parseDouble(edtMinSingle.getText().toString());
                                maxVal = Double.parseDouble(edtMaxSingle.getText().toString());
                            } catch (NumberFormatException e) {
                                Util.showToast(getActivity(), "Please enter decimal value only");
                                e.printStackTrace();
                                return;
                            }
                            if (minVal < 0) {
                                Util.showToast(getActivity(), "Min value can not be less than zero");
                            } else if (minVal > maxVal) {
                                Util.showToast(getActivity(), "Min value can not be greater than max value");
                            } else {
                                globalUserCustomMealPlanData.setSession1MinCarb((int) Math.round(minVal));
                                CreateCustomMealPlan();
                            }
                        }
                    }
                }
            });

            edtMaxSingle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (globalUserCustomMealPlanData != null && !edtMaxSingle.getText().toString().equals("")) {
                            double minVal = 0, maxVal = 0;
                            try {
                                minVal = Double.parseDouble(edtMinSingle.getText().toString());
                                maxVal = Double.parseDouble(edtMaxSingle.getText().toString());
                            } catch (NumberFormatException e) {
                                Util.showToast(getActivity(), "Please enter decimal value only");
                                e.printStackTrace();
                                return;
                            }
                            if (maxVal > 100) {
                                Util.showToast(getActivity(), "Max value can not be greater than 100");
                            } else if (minVal > maxVal) {
                                Util.showToast(getActivity(), "Min value can not be greater than max value");
                            } else {
                                globalUserCustomMealPlanData.setSession1MaxCarb((int) Math.round(maxVal));
                                CreateCustomMealPlan();
                            }
                        }
                    }
                }
            });

            // The Double fields repeat the pattern for the Session2 values.
            edtCalDouble.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (globalUserCustomMealPlanData != null && !edtCalDouble.getText().toString().equals("")) {
                            globalUserCustomMealPlanData.setSession2Cal(Integer.parseInt(edtCalDouble.getText().toString()));
                            CreateCustomMealPlan();
                        }
                    }
                }
            });

            edtMinDouble.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (globalUserCustomMealPlanData != null && !edtMinDouble.getText().toString().equals("")) {
                            double minVal = 0, maxVal = 0;
                            try {
                                minVal = Double.parseDouble(edtMinDouble.getText().toString());
                                maxVal = Double.parseDouble(edtMaxDouble.getText().toString());
                            } catch (NumberFormatException e) {
                                Util.showToast(getActivity(), "Please enter decimal value only");
                                e.printStackTrace();
                                return;
                            }
                            if (minVal < 0) {
                                Util.showToast(getActivity(), "Min value can not be less than zero");
                            } else if (minVal > maxVal) {
                                Util.showToast(getActivity(), "Min value can not be greater than max value");
                            } else {
                                globalUserCustomMealPlanData.setSession2MinCarb((int) Math.round(minVal));
                                CreateCustomMealPlan();
                            }
                        }
                    }
                }
            });

            edtMaxDouble.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (globalUserCustomMealPlanData != null && !edtMaxDouble.getText().toString().equals("")) {
                            double minVal = 0, maxVal = 0;
                            try {
                                minVal = Double.parseDouble(edtMinDouble.getText().toString());
                                maxVal = Double.parseDouble(edtMaxDouble.getText().toString());
                            } catch (NumberFormatException e) {
                                Util.showToast(getActivity(), "Please enter decimal value only");
                                e.printStackTrace();
                                return;
                            }
                            if (maxVal > 100) {
                                Util.showToast(getActivity(), "Max value can not be greater than 100");
                            } else if (minVal > maxVal) {
                                Util.showToast(getActivity(), "Min value can not be greater than max value");
                            } else {
                                globalUserCustomMealPlanData.setSession2MaxCarb((int) Math.round(maxVal));
                                CreateCustomMealPlan();
                            }
                        }
                    }
                }
            });

            // The unlock_achievement event is posted once per inflated view, because this call
            // sits inside the first-build branch.
            callFireBaseEvent();
        }
        return view;
    }


    /**
     * Reads the user's latest weight and date of birth and passes them to openDialogForReset.
     * UserID and UserSessionID must hold numeric text, because Integer.parseInt on them runs
     * before the request is sent. A failed request or a false SuccessFlag shows nothing to the
     * user.
     */
    private void apiCallGetLatestWeightData() {
        if (Connection.checkConnection(getActivity())) {
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            hashReq.put("AbbbcUserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("AbbbcUserSessionId", sharedPreference.read("ABBBCOnlineUserSessionId", ""));

            Call<JsonObject> jsonObjectCall = finisherService.getLatestWeightData(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // A missing DateOfBirth, BodyData or Weight member throws inside the try and
                    // is only printed, so no dialog appears.
                    if (response.body() != null) {
                        if (response.body().get("SuccessFlag").getAsBoolean()) {
                            try {
                                JsonObject responseJson = response.body();
                                String dateOfBirth = responseJson.get("DateOfBirth").getAsString();
                                openDialogForReset(responseJson.getAsJsonObject("BodyData").get("Weight").getAsDouble(), dateOfBirth);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Builds the reset dialog with weight and date of birth filled in. Save validates both values
     * and passes them to apiCallForSetBMRData together with the dialog, which that call dismisses
     * only on success. The cross and Cancel only dismiss the dialog.
     */
    private void openDialogForReset(Double weight, String DOB) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_nutrition_reset_bmr);
        ImageView imgCross = (ImageView) dialog.findViewById(R.id.imgCross);
        EditText edtWeight = (EditText) dialog.findViewById(R.id.edtWeight);
        TextView txtDob = (TextView) dialog.findViewById(R.id.txtDob);
        RelativeLayout rlSave = (RelativeLayout) dialog.findViewById(R.id.rlSave);
        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rlCancel);

        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Double.toString always writes a decimal point, so a weight of 65 shows as 65.0, and
        // parseDouble reads it back to the same value on Save.
        edtWeight.setText(weight.toString());
        txtDob.setText(DOB);

        txtDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker controller receives txtDob and its current text. Whatever txtDob
                // shows when Save is tapped is what gets sent as DateOfBirth.
                new DatePickerControllerForNutritionReset((getActivity()), txtDob, txtDob.getText().toString(), false);
            }
        });

        rlSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An empty weight or date gives a toast. Text that is not a number makes
                    // parseDouble throw, and the catch only prints it, so the dialog stays open
                    // with no message.
                    if (edtWeight.getText().toString().equals("")) {
                        Util.showToast(getActivity(), "Please enter weight");
                    } else if (txtDob.getText().toString().equals("")) {
                        Util.showToast(getActivity(), "Please select date of birth");
                    } else {
                        apiCallForSetBMRData(Double.parseDouble(edtWeight.getText().toString()), txtDob.getText().toString(), dialog);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }


    /**
     * Sends the edited weight under the GoalWeight key, together with the date of birth. On
     * success it dismisses the reset dialog and reloads the saved custom plan, so the fields are
     * filled again from the server. On a failure or a false flag the dialog stays open.
     */
    private void apiCallForSetBMRData(Double goalWeight, String dateOfBirth, Dialog dialog) {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            hashReq.put("AbbbcUserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("AbbbcUserSessionId", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            hashReq.put("GoalWeight", goalWeight);
            hashReq.put("DateOfBirth", dateOfBirth);

            Call<JsonObject> jsonObjectCall = finisherService.setBMRData(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Dismissed before the body is read, because this method shows the dialog
                    // before it sends the request.
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().get("SuccessFlag").getAsBoolean()) {
                            Util.showToast(getActivity(), "Successfully Saved");
                            dialog.dismiss();
                            GetUserCustomMealPlan();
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
     * First call of the load chain. Any answer with SuccessFlag true stores StepNumber and
     * continues to GetMealPlans. A StepNumber of 0 shows llCustomTotal and lets Next skip the step
     * update.
     */
    private void squadNutritionSettingStep() {
        if (Connection.checkConnection(getActivity())) {
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            Call<JsonObject> jsonObjectCall = finisherService.squadNutritionSettingStep(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.body() != null && response.body().get("SuccessFlag").getAsBoolean()) {
                        NUTRITION_STEP_NUMBER = response.body().get("StepNumber").getAsInt();

                        if (NUTRITION_STEP_NUMBER == 0) {
                            llCustomTotal.setVisibility(View.VISIBLE);
                        } else {
                            llCustomTotal.setVisibility(View.GONE);
                        }
                        GetMealPlans();
                    } else if (progressDialog != null) {
                        progressDialog.dismiss();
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
     * Saves globalUserCustomMealPlanData as the user's custom plan. On Success it shows a toast
     * and, on the first-run path where skipN is empty, moves on through funSkipToNextPage. After
     * any response, whatever its result, a set boolBackSave leaves the screen. A transport failure
     * only dismisses the dialog.
     */
    private void CreateCustomMealPlan() {
        // Moving focus to edtDummy makes any focused edit field lose focus, so that field's
        // listener writes the typed value into the model before the request map below takes it.
        // That listener itself calls this method, so one more save may start.
        edtDummy.requestFocus();
        if (isAdded() && Connection.checkConnection(getActivity())) {
            HashMap<String, Object> reqHash = new HashMap<>();
            // This request uses the ABBBCOnline ids parsed to int and Util.KEY_ABBBC, not UserID
            // and Util.KEY. Both preferences must hold numeric text.
            reqHash.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            reqHash.put("Key", Util.KEY_ABBBC);
            reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            reqHash.put("CustomMealPlan", globalUserCustomMealPlanData);

            Call<JsonObject> objectCall = sessionService.createCustomMealPlan(reqHash);
            objectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (response.body() != null) {
                        if (response.body().get("Success").getAsBoolean()) {
                            Log.e("Here ", "40");
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "Successfully Saved ", Toast.LENGTH_SHORT).show();
                            }
                            // An empty skipN means the first-run setup flow, which leaves this
                            // screen once a custom save succeeds.
                            if (sharedPreference.read("skipN", "").equals("")) {
                                funSkipToNextPage();
                            }
                        }
                    }

                    // Where a back-triggered save goes next. Non-subscribers go to the meal
                    // variety screen. With arguments present, it goes to the nutrition settings
                    // main screen only if FROMPAGE was passed, and otherwise it stays. With no
                    // arguments, it goes to the welcome checklist when compChk is false and to
                    // home otherwise.
                    if (boolBackSave) {
                        if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")) {
                            ((MainActivity) getActivity()).loadFragment(new NutritionMealVarietyFragment(), "NutritionMealVariety", null);
                        } else if (getArguments() != null) {
                            if (getArguments().containsKey("FROMPAGE")) {
                                ((MainActivity) getActivity()).loadFragment(new NutritionSettingsMainFragmnet(), "NutritionSettingsMain", null);
                            }
                        } else {
                            SharedPreference sharedPreference = new SharedPreference(getActivity());
                            if (sharedPreference.read("compChk", "").equals("false")) {
                                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                            } else {
                                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                            }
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
     * Second call of the chain. It loads the preset plans and, on success, starts the
     * recommendation request.
     */
    private void GetMealPlans() {
        if (isAdded() && Connection.checkConnection(getActivity())) {
            HashMap<String, Object> reqHash = new HashMap<>();
            reqHash.put("Key", Util.KEY_ABBBC);
            reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));

            Call<GetMealPlansModel> plansModelCall = sessionService.getMealPlans(reqHash);
            plansModelCall.enqueue(new Callback<GetMealPlansModel>() {
                @Override
                public void onResponse(Call<GetMealPlansModel> call, Response<GetMealPlansModel> response) {
                    if (response.body() != null && response.body().getSuccess() && response.body().getMealPlans() != null) {
                        // The recommendation request starts before globalMealPlanData is set. This
                        // works because Retrofit on Android runs enqueue callbacks on the main
                        // thread, so this assignment finishes before that request's callback can
                        // read the list.
                        GetRecommendedMealPlanForUser();
                        globalMealPlanData = response.body().getMealPlans();
                    } else if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<GetMealPlansModel> call, Throwable t) {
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
     * Saves a preset as the user's plan; the mealPlanId parameter shadows the field of the same
     * name. Every call in this class passes false for IsPersonalised. On Success it records
     * nutrition step 0 with an empty state, so updateNutrationStep navigates only on its first-run
     * branch or its non-subscriber branch.
     */
    private void createSquadUserMealPlan(int mealPlanId, boolean IsPersonalised) {
        if (isAdded() && Connection.checkConnection(getActivity())) {
            HashMap<String, Object> reqHash = new HashMap<>();
            reqHash.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            reqHash.put("MealPlanId", mealPlanId);
            reqHash.put("IsPersonalised", IsPersonalised);

            Call<JsonObject> jsonObjectCall = sessionService.createSquadUserMealPlan(reqHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.body() != null) {
                        if (response.body().get("Success").getAsBoolean()) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            Log.e("Here--", "20");
                            Toast.makeText(getActivity(), "Successfully Saved ", Toast.LENGTH_SHORT).show();
                            updateNutrationStep(0, "");
                        } else {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        }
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
     * Third call of the chain. It reads the held plan id, the recommended id and the
     * recommendation's update time, seeds the custom fields from the matching preset, and then
     * starts GetUserCustomMealPlan. The request carries only the ABBBCOnline user id, as a string.
     */
    private void GetRecommendedMealPlanForUser() {
        if (isAdded() && Connection.checkConnection(getActivity())) {
            Call<GetRecommendedMealPlanForUserModel> forUserModelCall = sessionService.getRecommendedMealPlanForUser(sharedPreference.read("ABBBCOnlineUserId", ""));
            forUserModelCall.enqueue(new Callback<GetRecommendedMealPlanForUserModel>() {
                @Override
                public void onResponse(Call<GetRecommendedMealPlanForUserModel> call, Response<GetRecommendedMealPlanForUserModel> response) {
                    if (response.body() != null && response.body().getSuccess() && response.body().getObj() != null) {

                        try {
                            // A date that does not match simpleDateFormat is printed, and
                            // recommendedDate keeps its previous value, which is null on the first
                            // load; the chain still continues.
                            recommendedDate = simpleDateFormat.parse(response.body().getObj().getDateUpdated());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        mealPlanId = response.body().getObj().getMealPlanId();
                        recommendedMealPlanId = response.body().getObj().getRecommendedMealPlanId();
                        // Copies the recommended preset's calories and carbs into the edit fields
                        // and the model, so the custom section starts from the recommendation. For
                        // example, a recommended id of 3 copies the entry whose getMealPlanId is
                        // 3.
                        if (globalMealPlanData != null && globalMealPlanData.size() > 0) {
                            for (int i = 0; i < globalMealPlanData.size(); i++) {
                                if (recommendedMealPlanId.intValue() == globalMealPlanData.get(i).getMealPlanId().intValue()) {
                                    populateCustomPlanAnother(globalMealPlanData.get(i));
                                }
                            }
                        }
                        GetUserCustomMealPlan();
                    } else if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<GetRecommendedMealPlanForUserModel> call, Throwable t) {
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
     * Last call of the chain, also used again after a BMR save. It replaces the model with the
     * saved custom plan and fills the fields. It then draws the rows with either the custom
     * section or the held plan as chosen. Finally it decides whether to save the recommendation
     * again or, on the first-run path, move on.
     */
    private void GetUserCustomMealPlan() {
        if (isAdded() && Connection.checkConnection(getActivity())) {
            HashMap<String, Object> requestHash = new HashMap<>();
            // Unlike CreateCustomMealPlan, this request sends the ids as the raw preference
            // strings.
            requestHash.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            requestHash.put("Key", Util.KEY_ABBBC);
            requestHash.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));

            Call<GetUserCustomMealPlanModel> mealPlanModelCall = sessionService.getUserCustomMealPlan(requestHash);
            mealPlanModelCall.enqueue(new Callback<GetUserCustomMealPlanModel>() {
                @Override
                public void onResponse(Call<GetUserCustomMealPlanModel> call, Response<GetUserCustomMealPlanModel> response) {
                    if (response.body() != null && response.body().getSuccess() && response.body().getUserCustomMealPlanData() != null) {
                        globalUserCustomMealPlanData = response.body().getUserCustomMealPlanData();
                        try {
                            customMealPlanDate = simpleDateFormat.parse(response.body().getUserCustomMealPlanData().getDateUpdated());
                            // The fields are filled before the date comparison, so both branches
                            // show the custom values. Values of 0 or less leave the recommended
                            // values that populateCustomPlanAnother put there.
                            populateCustomPlan(response.body().getUserCustomMealPlanData());
                            // a custom plan saved after the recommendation takes precedence
                            if (customMealPlanDate.after(recommendedDate)) {
                                // Setting -1 makes the preset tiles save the custom plan and stops
                                // the resave of the recommendation below. The custom values are
                                // saved again at once. The rows are drawn with -10, and no row is
                                // highlighted: the custom date is after the recommended one, and
                                // -10 skips updateRecomndedView.
                                SelectedPlanId = -1;
                                sharedPreference.write("SELECTEDMEALNAME", "", "CUSTOM");
                                CreateCustomMealPlan();
                                generateDynamicLayout(-10, recommendedMealPlanId);

                                llCustom.setBackgroundColor(Color.parseColor("#93E2DD"));
                                txtMyChoice.setTextColor(Color.parseColor("#FFFFFF"));
                                imgCol.setBackgroundResource(R.drawable.coll);
                                llCustomHide.setVisibility(View.VISIBLE);
                                boolHide = false;
                            } else {
                                // The custom plan is not newer, so the held plan id leads the
                                // list, and the custom header is drawn unselected and collapsed.
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                generateDynamicLayout(mealPlanId, recommendedMealPlanId);
                                llCustom.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                txtMyChoice.setTextColor(Color.parseColor("#E528A2"));
                                imgCol.setBackgroundResource(R.drawable.plus_pink);
                                llCustomHide.setVisibility(View.GONE);
                                boolHide = true;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no saved custom plan, the held plan leads the list and the custom
                        // header keeps its current look.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        generateDynamicLayout(mealPlanId, recommendedMealPlanId);
                    }
                    // When the held plan and the recommendation compare equal here and the custom
                    // plan is not the choice, the recommendation is saved again through
                    // createSquadUserMealPlan, whose success records step 0. Every other case
                    // dismisses the dialog and, on the first-run path, moves on.
                    if (mealPlanId == recommendedMealPlanId) {
                        if (SelectedPlanId != -1) {
                            if (progressDialog != null) {
                                progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                            }
                            createSquadUserMealPlan(recommendedMealPlanId, false);
                        } else {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            if (sharedPreference.read("skipN", "").equals("")) {
                                funSkipToNextPage();
                            }
                        }
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (sharedPreference.read("skipN", "").equals("")) {
                            funSkipToNextPage();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetUserCustomMealPlanModel> call, Throwable t) {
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
     * Copies the saved custom values into the edit fields only; a value of 0 or less leaves that
     * field's current text. The model is left alone because the caller has just set it to this
     * same object.
     */
    private void populateCustomPlan(GetUserCustomMealPlanModel.UserCustomMealPlanData userCustomMealPlanData) {
        if (userCustomMealPlanData.getSession0Cal() > 0) {
            edtCalNo.setText("" + userCustomMealPlanData.getSession0Cal());
        }
        if (userCustomMealPlanData.getSession0MinCarb() > 0) {
            edtMinNo.setText("" + userCustomMealPlanData.getSession0MinCarb());
        }
        if (userCustomMealPlanData.getSession0MaxCarb() > 0) {
            edtMaxNo.setText("" + userCustomMealPlanData.getSession0MaxCarb());
        }
        if (userCustomMealPlanData.getSession1Cal() > 0) {
            edtCalSingle.setText("" + userCustomMealPlanData.getSession1Cal());
        }
        if (userCustomMealPlanData.getSession1MinCarb() > 0) {
            edtMinSingle.setText("" + userCustomMealPlanData.getSession1MinCarb());
        }
        if (userCustomMealPlanData.getSession1MaxCarb() > 0) {
            edtMaxSingle.setText("" + userCustomMealPlanData.getSession1MaxCarb());
        }
        if (userCustomMealPlanData.getSession2Cal() > 0) {
            edtCalDouble.setText("" + userCustomMealPlanData.getSession2Cal());
        }
        if (userCustomMealPlanData.getSession2MinCarb() > 0) {
            edtMinDouble.setText("" + userCustomMealPlanData.getSession2MinCarb());
        }
        if (userCustomMealPlanData.getSession2MaxCarb() > 0) {
            edtMaxDouble.setText("" + userCustomMealPlanData.getSession2MaxCarb());
        }
    }

    /**
     * Copies a preset's values into both the edit fields and the model, and creates the model if
     * none exists yet. A value of 0 or less changes neither. Example: a preset with Session0Cal
     * 1400 and Session0MinCarb 0 sets edtCalNo to 1400 and leaves edtMinNo and the model's min
     * carb as they were.
     */
    private void populateCustomPlanAnother(GetMealPlansModel.MealPlan userCustomMealPlanData) {
        if (globalUserCustomMealPlanData == null) {
            // UserCustomMealPlanData is an inner class of GetUserCustomMealPlanModel, so creating
            // it needs an outer instance.
            globalUserCustomMealPlanData = new GetUserCustomMealPlanModel().new UserCustomMealPlanData();
        }

        if (userCustomMealPlanData.getSession0Cal() > 0) {
            edtCalNo.setText("" + userCustomMealPlanData.getSession0Cal());
            globalUserCustomMealPlanData.setSession0Cal(userCustomMealPlanData.getSession0Cal());
        }
        if (userCustomMealPlanData.getSession0MinCarb() > 0) {
            edtMinNo.setText("" + userCustomMealPlanData.getSession0MinCarb());
            globalUserCustomMealPlanData.setSession0MinCarb(userCustomMealPlanData.getSession0MinCarb());
        }
        if (userCustomMealPlanData.getSession0MaxCarb() > 0) {
            edtMaxNo.setText("" + userCustomMealPlanData.getSession0MaxCarb());
            globalUserCustomMealPlanData.setSession0MaxCarb(userCustomMealPlanData.getSession0MaxCarb());
        }
        if (userCustomMealPlanData.getSession1Cal() > 0) {
            edtCalSingle.setText("" + userCustomMealPlanData.getSession1Cal());
            globalUserCustomMealPlanData.setSession1Cal(userCustomMealPlanData.getSession1Cal());
        }
        if (userCustomMealPlanData.getSession1MinCarb() > 0) {
            edtMinSingle.setText("" + userCustomMealPlanData.getSession1MinCarb());
            globalUserCustomMealPlanData.setSession1MinCarb(userCustomMealPlanData.getSession1MinCarb());
        }
        if (userCustomMealPlanData.getSession1MaxCarb() > 0) {
            edtMaxSingle.setText("" + userCustomMealPlanData.getSession1MaxCarb());
            globalUserCustomMealPlanData.setSession1MaxCarb(userCustomMealPlanData.getSession1MaxCarb());
        }
        if (userCustomMealPlanData.getSession2Cal() > 0) {
            edtCalDouble.setText("" + userCustomMealPlanData.getSession2Cal());
            globalUserCustomMealPlanData.setSession2Cal(userCustomMealPlanData.getSession2Cal());
        }
        if (userCustomMealPlanData.getSession2MinCarb() > 0) {
            edtMinDouble.setText("" + userCustomMealPlanData.getSession2MinCarb());
            globalUserCustomMealPlanData.setSession2MinCarb(userCustomMealPlanData.getSession2MinCarb());
        }
        if (userCustomMealPlanData.getSession2MaxCarb() > 0) {
            edtMaxDouble.setText("" + userCustomMealPlanData.getSession2MaxCarb());
            globalUserCustomMealPlanData.setSession2MaxCarb(userCustomMealPlanData.getSession2MaxCarb());
        }
    }

    /**
     * Rebuilds the plan rows in llDynamic. A positive mealPlanId puts that plan first, highlighted
     * and ticked. Any other value, including the -10 used for the custom choice, puts the
     * recommended plan first. In both cases Clean Results takes the leading plan's own slot, so
     * each plan appears once. Each row takes its plan id as its view id, which the name click
     * passes back here and to createSquadUserMealPlan.
     */
    private void generateDynamicLayout(Integer mealPlanId, Integer recommendedMealPlanId) {
        // A showing dialog is dismissed first, so a caller that wants a dialog during a save must
        // show it after this call.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Removing the old rows keeps repeated calls from stacking new rows under them.
        llDynamic.removeAllViews();

        Log.e("MEALIDDDD", mealPlanId + ">>>>>" + recommendedMealPlanId);
        FROMLISTMEALMATCH_COUNT++;
        for (int i = 0; i < globalMealPlanHash.size(); i++) {
            View dynamicView = layoutInflater.inflate(R.layout.dynamic_selectmealplan, null);
            final ImageView imgPlus = (ImageView) dynamicView.findViewById(R.id.imgPlus);
            final TextView txtDynamicMealName = (TextView) dynamicView.findViewById(R.id.txtDynamicMealName);
            final TextView txtDynamicMealDetail = (TextView) dynamicView.findViewById(R.id.txtDynamicMealDetail);
            final LinearLayout rlHeader = (LinearLayout) dynamicView.findViewById(R.id.rlHeader);
            ImageView imgStar = (ImageView) dynamicView.findViewById(R.id.imgStar);
            RelativeLayout rlTick = (RelativeLayout) dynamicView.findViewById(R.id.rlTick);
            final RelativeLayout rlColl = (RelativeLayout) dynamicView.findViewById(R.id.rlColl);

            // Example with mealPlanId 3 and recommendation 4: row 0 is Tone Up, ticked, with id 3.
            // Row 1 is Lean and Strong with id 2, and row 2 is Clean Results with id 1. Row 3 is
            // Fitness Machine with id 4 and the star_m star, and row 4 is Yummy Mummy with id 5.
            if (mealPlanId > 0) {
                // the selected plan is shown first, highlighted
                if (i == 0) {
                    rlHeader.setBackgroundColor(Color.parseColor("#93E2DD"));
                    imgPlus.setBackground(getResources().getDrawable(R.drawable.plus_white));
                    if (mealPlanId != -10) {
                        txtDynamicMealName.setTextColor(Color.WHITE);
                    }
                    rlTick.setVisibility(View.VISIBLE);

                    // Row 0 shows the leading plan's name and stores it under SELECTEDMEALNAME. An
                    // id outside 1 to 5 sets no name here and stores nothing.
                    if (mealPlanId == 1) {
                        txtDynamicMealName.setText("Clean Results".toUpperCase());
                        sharedPreference.write("SELECTEDMEALNAME", "", "Clean Results");
                    } else if (mealPlanId == 2) {
                        txtDynamicMealName.setText("Lean and Strong".toUpperCase());
                        sharedPreference.write("SELECTEDMEALNAME", "", "Lean and Strong");
                    } else if (mealPlanId == 3) {
                        txtDynamicMealName.setText("Tone Up".toUpperCase());
                        sharedPreference.write("SELECTEDMEALNAME", "", "Tone Up");
                    } else if (mealPlanId == 4) {
                        txtDynamicMealName.setText("Fitness Machine".toUpperCase());
                        sharedPreference.write("SELECTEDMEALNAME", "", "Fitness Machine");
                    } else if (mealPlanId == 5) {
                        txtDynamicMealName.setText("Yummy Mummy".toUpperCase());
                        sharedPreference.write("SELECTEDMEALNAME", "", "Yummy Mummy");
                    }
                    txtDynamicMealDetail.setText(globalMealPlanHash.get(mealPlanId));

                    // The white star marks the leading row when it is also the recommended plan.
                    if (recommendedMealPlanId == mealPlanId) {
                        imgStar.setBackground(getResources().getDrawable(R.drawable.star_white));
                        imgStar.setVisibility(View.VISIBLE);
                    }
                    dynamicView.setId(mealPlanId);
                } else {
                    // the slot of the selected plan shows Clean Results instead
                    if (i + 1 == mealPlanId) {
                        txtDynamicMealName.setText("Clean Results".toUpperCase());
                        txtDynamicMealDetail.setText(globalMealPlanHash.get(1));

                        dynamicView.setId(ONEID);

                        if (recommendedMealPlanId == 1) {
                            imgStar.setBackground(getResources().getDrawable(R.drawable.star_m));
                            imgStar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (i + 1 == 1) {
                            txtDynamicMealName.setText("Clean Results".toUpperCase());
                        } else if (i + 1 == 2) {
                            txtDynamicMealName.setText("Lean and Strong".toUpperCase());
                        } else if (i + 1 == 3) {
                            txtDynamicMealName.setText("Tone Up".toUpperCase());
                        } else if (i + 1 == 4) {
                            txtDynamicMealName.setText("Fitness Machine".toUpperCase());
                        } else if (i + 1 == 5) {
                            txtDynamicMealName.setText("Yummy Mummy".toUpperCase());
                        }
                        txtDynamicMealDetail.setText(globalMealPlanHash.get(i + 1));

                        dynamicView.setId(i + 1);

                        if (i + 1 == recommendedMealPlanId) {
                            imgStar.setBackground(getResources().getDrawable(R.drawable.star_m));
                            imgStar.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // Recommendation-first branch, taken for the -10 custom choice and for plan ids of
                // 0 or below. Example with recommendation 2 and -10: row 0 is Lean and Strong with
                // id 2, and row 1 is Clean Results with id 1. Rows 2 to 4 are Tone Up, Fitness
                // Machine and Yummy Mummy, with ids 3 to 5.
                if (i == 0) {
                    // Row 0 gets the teal chosen look only when a custom plan date exists and is
                    // not after the recommendation. For -10 the name is set pink instead of white.
                    if (customMealPlanDate != null && !customMealPlanDate.after(recommendedDate)) {
                        rlHeader.setBackgroundColor(Color.parseColor("#93E2DD"));
                        if (mealPlanId != -10) {
                            txtDynamicMealName.setTextColor(Color.WHITE);
                        } else {
                            txtDynamicMealName.setTextColor(Color.parseColor("#E528A2"));
                        }
                        imgStar.setBackground(getResources().getDrawable(R.drawable.star_white));
                        imgPlus.setBackground(getResources().getDrawable(R.drawable.plus_white));
                        imgStar.setVisibility(View.VISIBLE);
                        rlTick.setVisibility(View.VISIBLE);
                    }
                    if (recommendedMealPlanId == 1) {
                        txtDynamicMealName.setText("Clean Results".toUpperCase());
                        sharedPreference.write("SELECTEDMEALNAME", "", "Clean Results");

                        // For any value other than -10, updateRecomndedView marks the recommended
                        // row as chosen and draws the custom header as unselected.
                        if (mealPlanId != -10) {
                            updateRecomndedView(rlHeader, txtDynamicMealName, imgStar, rlTick, imgPlus);
                        }
                    } else if (recommendedMealPlanId == 2) {
                        txtDynamicMealName.setText("Lean and Strong".toUpperCase());
                        sharedPreference.write("SELECTEDMEALNAME", "", "Lean and Strong");

                        if (mealPlanId != -10) {
                            updateRecomndedView(rlHeader, txtDynamicMealName, imgStar, rlTick, imgPlus);
                        }
                    } else if (recommendedMealPlanId == 3) {
                        txtDynamicMealName.setText("Tone Up".toUpperCase());
                        sharedPreference.write("SELECTEDMEALNAME", "", "Tone Up");

                        if (mealPlanId != -10) {
                            updateRecomndedView(rlHeader, txtDynamicMealName, imgStar, rlTick, imgPlus);
                        }
                    } else if (recommendedMealPlanId == 4) {
                        txtDynamicMealName.setText("Fitness Machine".toUpperCase());
                        sharedPreference.write("SELECTEDMEALNAME", "", "Fitness Machine");

                        if (mealPlanId != -10) {
                            updateRecomndedView(rlHeader, txtDynamicMealName, imgStar, rlTick, imgPlus);
                        }
                    } else if (recommendedMealPlanId == 5) {
                        txtDynamicMealName.setText("Yummy Mummy".toUpperCase());
                        sharedPreference.write("SELECTEDMEALNAME", "", "Yummy Mummy");

                        if (mealPlanId != -10) {
                            updateRecomndedView(rlHeader, txtDynamicMealName, imgStar, rlTick, imgPlus);
                        }
                    }
                    // Row 0's star is made visible in every case. Its drawable is white where the
                    // code above set it, and it becomes star_m when the recommendation is 1.
                    txtDynamicMealDetail.setText(globalMealPlanHash.get(recommendedMealPlanId));
                    imgStar.setVisibility(View.VISIBLE);
                    if (i + 1 == recommendedMealPlanId) {
                        imgStar.setBackground(getResources().getDrawable(R.drawable.star_m));
                        imgStar.setVisibility(View.VISIBLE);
                    }
                    dynamicView.setId(recommendedMealPlanId);
                } else {
                    if (i + 1 == recommendedMealPlanId) {
                        txtDynamicMealName.setText("Clean Results".toUpperCase());
                        txtDynamicMealDetail.setText(globalMealPlanHash.get(1));

                        if (recommendedMealPlanId == 1) {
                            imgStar.setBackground(getResources().getDrawable(R.drawable.star_m));
                            imgStar.setVisibility(View.VISIBLE);
                        }
                        dynamicView.setId(ONEID);
                    } else {
                        if (i + 1 == 1) {
                            txtDynamicMealName.setText("Clean Results".toUpperCase());
                        } else if (i + 1 == 2) {
                            txtDynamicMealName.setText("Lean and Strong".toUpperCase());
                        } else if (i + 1 == 3) {
                            txtDynamicMealName.setText("Tone Up".toUpperCase());
                        } else if (i + 1 == 4) {
                            txtDynamicMealName.setText("Fitness Machine".toUpperCase());
                        } else if (i + 1 == 5) {
                            txtDynamicMealName.setText("Yummy Mummy".toUpperCase());
                        }
                        txtDynamicMealDetail.setText(globalMealPlanHash.get(i + 1));
                        if (i + 1 == recommendedMealPlanId) {
                            imgStar.setBackground(getResources().getDrawable(R.drawable.star_m));
                            imgStar.setVisibility(View.VISIBLE);
                        }
                        dynamicView.setId(i + 1);
                    }
                }
            }

            // Choosing a row by its name redraws the list with that row's id first, then shows the
            // dialog for the save, then draws the custom header as unselected. The dialog has to
            // come after the redraw, because generateDynamicLayout dismisses any dialog that is
            // showing when it starts.
            txtDynamicMealName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    generateDynamicLayout(dynamicView.getId(), recommendedMealPlanId);
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    createSquadUserMealPlan(dynamicView.getId(), false);
                    llCustom.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    txtMyChoice.setTextColor(Color.parseColor("#E528A2"));
                    imgCol.setBackgroundResource(R.drawable.plus_pink);
                }
            });

            // Row index kept for the collapse handler. Row 0 toggles the white plus and minus
            // icons and the other rows the pink ones, while the detail text switches between
            // visible and gone.
            final int finalI = i;
            rlColl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (txtDynamicMealDetail.getVisibility() == View.VISIBLE) {
                        if (finalI == 0)
                            imgPlus.setBackground(getResources().getDrawable(R.drawable.plus_white));
                        else
                            imgPlus.setBackground(getResources().getDrawable(R.drawable.plus_pink));
                        txtDynamicMealDetail.setVisibility(View.GONE);
                    } else if (txtDynamicMealDetail.getVisibility() == View.GONE) {
                        if (finalI == 0)
                            imgPlus.setBackground(getResources().getDrawable(R.drawable.minus_white));
                        else
                            imgPlus.setBackground(getResources().getDrawable(R.drawable.minus_pink));
                        txtDynamicMealDetail.setVisibility(View.VISIBLE);
                    }
                }
            });
            llDynamic.addView(dynamicView);
        }


        // When this screen was opened from the meal match list, the first row build also opens the
        // custom section once. Unless CALL_AGAIN is set, it then loads a new instance of this
        // screen with both FROM_MEALMATCH_LIST and CALL_AGAIN. That second instance opens its own
        // custom section once and does not reload the screen again.
        if (getArguments() != null) {
            if (getArguments().containsKey("FROM_MEALMATCH_LIST") && boolFromMealMatch) {
                boolFromMealMatch = false;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // performClick runs the llCustom handler, which toggles on boolHide, so it opens
                // the section only if the section is collapsed at this point.
                llCustom.performClick();
                if (!getArguments().containsKey("CALL_AGAIN")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM_MEALMATCH_LIST", "TRUE");
                    bundle.putString("CALL_AGAIN", "TRUE");
                    ((MainActivity) getActivity()).loadFragment(new NutritionSelectMealPlanFragment(), "NutritionSelectMealPlan", bundle);
                }
            }
        }
    }

    /**
     * Gives row 0 the chosen look, with white star, plus icon and tick, and draws the custom
     * header, text and icon as not chosen.
     */
    private void updateRecomndedView(LinearLayout rlHeader, TextView txtDynamicMealName, ImageView imgStar, RelativeLayout rlTick, ImageView imgPlus) {
        rlHeader.setBackgroundColor(Color.parseColor("#93E2DD"));
        imgPlus.setBackground(getResources().getDrawable(R.drawable.plus_white));
        txtDynamicMealName.setTextColor(Color.WHITE);
        imgStar.setBackground(getResources().getDrawable(R.drawable.star_white));
        imgStar.setVisibility(View.VISIBLE);
        rlTick.setVisibility(View.VISIBLE);

        llCustom.setBackgroundColor(Color.parseColor("#FFFFFF"));
        txtMyChoice.setTextColor(Color.parseColor("#E528A2"));
        imgCol.setBackgroundResource(R.drawable.plus_pink);
    }

    /**
     * Records the nutrition settings step; every call in this class passes 0. On Success it sets
     * NUTRITION_SETTINGS_FINISH and then takes the first match among three branches: first-run,
     * non-subscriber with a TYPE argument, and state NEXT. If none matches, the screen stays.
     */
    private void updateNutrationStep(int stepNumber, String state) {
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
                    if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        sharedPreference.write("NUTRITION_SETTINGS_FINISH", "", "TRUE");

                        // A new local SharedPreference instance shadows the field for the rest of
                        // this block.
                        SharedPreference sharedPreference = new SharedPreference(getActivity());
                        if (sharedPreference.read("skipN", "").equals("")) {
                            funSkipToNextPage();
                        } else if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")
                                && getArguments() != null && getArguments().containsKey("TYPE")) {
                            // The custom settings step is reset to 0 before leaving. TRAIN goes to
                            // the program finish screen, and any other TYPE goes to the custom
                            // nutrition plan.
                            sharedPreference.write("CUSTOMSETTINGSSTEPNUMBER", "", String.valueOf(0));
                            if (TYPE.equals("TRAIN")) {
                                ((MainActivity) getActivity()).loadFragment(new CustomProgramFinishFragment(), "CustomProgramFinish", null);
                            } else {
                                CustomNutritionPlanFragmentNew customNutritionPlanFragment = new CustomNutritionPlanFragmentNew();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("Timer", true);
                                customNutritionPlanFragment.setArguments(bundle);
                                ((MainActivity)getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                                ((MainActivity) getActivity()).loadFragment(customNutritionPlanFragment, "CustomNutritionPlan", null);
                            }
                        } else if (state.equals("NEXT")) {
                            // Only the Next button passes NEXT, so a successful save of a preset
                            // or the recommendation does not reach this branch.
                            CustomNutritionPlanFragmentNew customNutritionPlanFragment = new CustomNutritionPlanFragmentNew();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("Timer", true);
                            customNutritionPlanFragment.setArguments(bundle);
                            ((MainActivity)getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                            ((MainActivity) getActivity()).loadFragment(customNutritionPlanFragment, "CustomNutritionPlan", null);
                        }
                    } else if (progressDialog != null) {
                        progressDialog.dismiss();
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
     * Leaves this screen after a save. On the first-run path it sets skipN and both finish flags
     * and opens TodayFragment. Otherwise it sets the nutrition navigation preferences and opens a
     * new CustomNutritionPlanFragmentNew with Timer set. The isAdded check skips everything once
     * the fragment is detached.
     */
    private void funSkipToNextPage() {
        if (isAdded()) {
            llMain.setVisibility(View.GONE);
            // Every caller checks that skipN is empty before calling, so the else branch runs only
            // if skipN changed in between.
            if (sharedPreference.read("skipN", "").equals("")) {
                sharedPreference.write("skipN", "", "true");
                sharedPreference.write("EXERCISE_SETTINGS_FINISH", "", "TRUE");
                sharedPreference.write("NUTRITION_SETTINGS_FINISH", "", "TRUE");

                ((MainActivity) getActivity()).dismissProgressDialogGlobal();
                ((MainActivity) getActivity()).loadFragment(new TodayFragment(), "Today", null);
            } else {
                sharedPreference.write("skipN", "", "true");
                ((MainActivity) getActivity()).funDrawer();

                // These two keys are written before the plan fragment loads and point the
                // nutrition navigation at customnut, position 0.
                sharedPreference.write("nutri_nav", "", "customnut");
                sharedPreference.write("nutri_nav_pos", "", "0");

                CustomNutritionPlanFragmentNew customNutritionPlanFragment = new CustomNutritionPlanFragmentNew();
                Bundle bundle = new Bundle();
                bundle.putBoolean("Timer", true);
                customNutritionPlanFragment.setArguments(bundle);
                ((MainActivity)getActivity()).clearCacheForParticularFragment(new CustomNutritionPlanFragmentNew());
                ((MainActivity) getActivity()).loadFragment(customNutritionPlanFragment, "CustomNutritionPlan", null);
            }
        }
    }

    /**
     * The root view is made focusable and given focus so that the key listener below receives the
     * back key.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Only ACTION_UP is handled, so one press acts once. Returning true consumes the
                // back key so it is not passed on.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        if (getArguments() != null) {
                            // When the screen was opened from the meal match list, back returns
                            // there without saving, after removing the list's old entry from the
                            // activity's fragment list. Otherwise back saves the custom plan with
                            // boolBackSave set, unless the activity's settings flag shows its
                            // dialog instead.
                            if (getArguments().containsKey("FROM_MEALMATCH_LIST") || getArguments().containsKey("GOTO_SELECT_MEAL_PLAN")) {
                                clearCacheFragment();
                                ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), "MealMatchList", null);
                            } else {
                                if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
                                    ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                                } else {

                                    boolBackSave = true;
                                    CreateCustomMealPlan();
                                }
                            }
                        } else {
                            if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
                                ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                            } else {
                                boolBackSave = true;
                                CreateCustomMealPlan();
                            }
                        }

                        handled = true;
                    }
                }
                return handled;
            }
        });
    }

    /**
     * Sets up the activity's shared toolbar for this screen: white background, right back arrow
     * and circle back visible, and the other icons hidden. The right arrow repeats the back-key
     * rules of onResume. The logo tries the activity's promotional dialogs and then goes to the
     * checklist or home.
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

        // An exception from showPromotionalDialogs is printed and does not stop the navigation
        // that follows.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
                    ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                } else {
                    try {
                        ((MainActivity) getActivity()).showPromotionalDialogs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SharedPreference sharedPreference = new SharedPreference(getActivity());
                    if (sharedPreference.read("compChk", "").equals("false")) {
                        ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                    }
                }
            }
        });

        // Same decisions as the back key in onResume, so the arrow and the hardware key lead to
        // the same place.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getArguments() != null) {
                    if (getArguments().containsKey("FROM_MEALMATCH_LIST") || getArguments().containsKey("GOTO_SELECT_MEAL_PLAN")) {
                        clearCacheFragment();
                        ((MainActivity) getActivity()).loadFragment(new MealMatchListFragment(), "MealMatchList", null);
                    } else {
                        if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
                            ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                        } else {

                            boolBackSave = true;
                            CreateCustomMealPlan();
                        }
                    }
                } else {
                    if (((MainActivity) getActivity()).isBoolExerciseNutritionSettings()) {
                        ((MainActivity) getActivity()).showDialogForNutritionExerciseSetting();
                    } else {
                        boolBackSave = true;
                        CreateCustomMealPlan();
                    }
                }
            }
        });
    }

    /**
     * Reports the unlock_achievement event, with nutrition_plan set to Completed, through the
     * activity.
     */
    private void callFireBaseEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("nutrition_plan", "Completed");
        ((MainActivity) getActivity()).postFireBaseEvent("unlock_achievement", bundle);
    }

    /**
     * Removes the first cached fragment whose class name contains MealMatchListFragment. Breaking
     * right after the removal keeps the index loop from continuing over a shifted list.
     */
    private void clearCacheFragment() {
        for (int p = 0; p < ((MainActivity) getActivity()).arrFragment.size(); p++) {
            if (((MainActivity) getActivity()).arrFragment.get(p).getClass().getSimpleName().contains("MealMatchListFragment")) {
                ((MainActivity) getActivity()).arrFragment.remove(p);
                Log.e("Removed--", "90");
                break;
            }
        }
    }

    /**
     * Empties the activity's arrFragment list. It runs once, when this screen is first built.
     */
    private void clearPreviousCacheFragment() {
        // remove from the end so no entry is skipped while the list shrinks
        for (int p = ((MainActivity) getActivity()).arrFragment.size() - 1; p >= 0; p--) {
            ((MainActivity) getActivity()).arrFragment.remove(p);
        }
    }
}
