/*
 * Renders the dashboard for one day, held in Util.globalDate, or sends the user to an unfinished
 * setup screen instead. onCreateView reads the stored ACCESS_LEVEL. Two levels switch straight to
 * another tab. The full level may first fetch the profile, a presenter list and a joining date,
 * and then calls getTodayDataFromApi. The response is kept in globalResponse. Its two
 * settings-step values decide whether setData fills the page or a setup screen opens. Changing the
 * date never updates this view in place: a new TodayFragment is loaded with the date in its
 * arguments. After the page is filled, funVitamin posts vitamin progress through a main-thread
 * handler, and getUserPermission starts audio downloads, registerMusicService and
 * LocationApiService.
 */
package com.calvedex.squad.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.LocationApiService;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.adapter.HeaderAdapter;
import com.calvedex.squad.adapter.HeaderAdapterUpcoming;
import com.calvedex.squad.adapter.TodayCourseListAdapter;
import com.calvedex.squad.fragment.setprograms.SetProgramsDetailsFragment;
import com.calvedex.squad.fragment.setprograms.SetProgramsFragmentNew;
import com.calvedex.squad.model.GetUserSquadMiniProgramDetailModel;
import com.calvedex.squad.model.ModelToDoList;
import com.calvedex.squad.model.ModelUpcomingToday;
import com.calvedex.squad.model.TodayPageModel;
import com.calvedex.squad.model.response.GetJoiningDateModel;
import com.calvedex.squad.model.response.GetProfileModel;
import com.calvedex.squad.stickyheader.Category;
import com.calvedex.squad.stickyheader.ContentItem;
import com.calvedex.squad.stickyheader.ContentItemUpcomin;
import com.calvedex.squad.stickyheader.Header;
import com.calvedex.squad.stickyheader.HeaderUpcoming;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.DateControllerForToday;
import com.calvedex.squad.util.DownloadFileFromURL;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaychang.srv.decoration.SimpleSectionHeaderProvider;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
 * Every navigation, tab switch and drawer call here casts getActivity() or mActivity to
 * MainActivity, so the host activity must be a MainActivity or the first such call fails.
 */
public class TodayFragment extends Fragment {

    private TextView txtHeaderDate, txtNoMeal, txtDateLeft, txtDateRight, txtStepWkavg, txtWater, txtStepVal, txtProgram,
            txtSessionNameLeft, txtSessionNameRight,
            txtWeightVal, txtBFVal, txtCMSVal, txtMuscleVal, txtHeadCal, txtHeaderDateIos;
    private RelativeLayout rlBack, rlFwd, rlStep, rlWkAvg, rlSessionRight, rlSessionLeft, rlWater,
            rlTodaySquadDaily, rlMoreInfo, rlNoCourse, rlCreateCustomPLan, rlVitamin, rlScroll, rlTodaySquadDailyLeft;
    private LinearLayout llHorNutrition, llMyProgress, llWeight, llSBelow, llSHeader, llSTop, llEnroll, llActiveCourse, llSessionBlock;
    private HorizontalScrollView horScrlNutrition;
    /**
     * Raw DateOfJoining text from the today response. funWorkForToday parses only the part before
     * 'T' into globalJoiningDate.
     */
    private String dateOfJoinging;
    private ImageView imgLeft, imgLeftAdd, imgLeftCheck, imgRight, imgRightAdd, imgRightCheck, imgScroll;
    private ImageView imgBack, imgFwd;
    private EditText edtDate;
    /**
     * Parses the date part of the joining date. When parsing, SimpleDateFormat reads any year
     * field other than two letters as a plain number, so three letters still accept a four-digit
     * year.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyy-MM-dd");
    private RecyclerView rvTodo, rvActiveCourse, rvUpcoming;
    private NestedScrollView nestedScroll;
    /**
     * Becomes true on the first scroll in either direction. From then on only the scroll listener
     * decides whether rlScroll is visible, and the global-layout listener stops changing it.
     */
    private boolean allowScroll = false;
    private static final String TAG = "NESTED SCROLL";
    /**
     * Set in onAttach. Toolbar setup, date navigation and the today request use it in place of
     * getActivity(), and nothing in this class clears it.
     */
    private Activity mActivity;
    private View view10;
    private ImageView imgVitaOne, imgVitaTwo, imgVitaThree, imgVitaFour, imgVitaFive, imgVitaSix, imgVitaSeven,
            imgVitaEight, imgVitaNine;
    private TextView trainHeader, tvHeader, txtVitamin;
    /**
     * Index into the audio-name list for the one-at-a-time download chain. The chain reads and
     * advances this same field, so a later call carries on from wherever it stopped.
     */
    private int fileCount = 0;
    /**
     * Starts true. getDownloadFileName sets it false when any expected audio file is missing, and
     * only then starts the download chain.
     */
    private boolean alreadyHave = true;
    RelativeLayout rlMainScroolView;
    /**
     * Body of the last today response, and null until one arrives. setData and most click handlers
     * read its model directly without fetching again, so they depend on that request having
     * completed.
     */
    private TodayPageModel globalResponse = null;
    /**
     * The joining day at midnight. setData shows the back arrow only for viewed days strictly
     * after it.
     */
    private Date globalJoiningDate;
    private boolean leftPicFound = false, rightPicFound = true;
    /**
     * Set only when IsNonSubscribeUser is "true" and SEVENDAY_TRIAL_START is not TRUE; in that
     * case the page is still rendered, with relabelled headings.
     */
    private boolean isFreeUserMode = false;
    RelativeLayout rlStartUpCleanUpWhole;
    RelativeLayout rlStartUpCleanUpGreen;
    LinearLayout llCreateCustomBtn;
    /**
     * Id of the first available program whose dates cover today or the day seven days ahead,
     * picked in setData. While it is null, tapping the program label opens the program list
     * instead of requesting program details.
     */
    private Integer globalCurrentProgramId;
    private Integer programStepNumber; //This variable is used when navigating step logic .. not used other than this
    /**
     * Course name of the same program. The unread-articles tap passes it to the course screen, and
     * it stays empty when no program matched.
     */
    private String globalCurrentProgramName = "";
    TextView tvUnreadArticle;
    RelativeLayout rlUnreadArticle, rlProgramEnroll;
    /**
     * Kept so onPause can cancel the today request. Retrofit then reports the cancellation through
     * onFailure, and that callback dismisses the loading dialog.
     */
    Call<TodayPageModel> getActivityDataModelCall;
    private Call<GetJoiningDateModel> serverCallJOIN;
    private Call<GetProfileModel> serverCallPROFILE;
    /**
     * Two preference helpers are in use. sharedPreference is built in initView and used by most
     * handlers and callbacks. sharedPreference1 is built in onAttach and rebuilt for each today
     * request, whose credentials it reads.
     */
    SharedPreference sharedPreference;
    private SharedPreference sharedPreference1;

    /**
     * Holds the loading dialog from showProgressDialogCustom. Both today callbacks dismiss it, but
     * only while it is still showing.
     */
    Dialog globalCustomDialog = null;

    View view;

    /**
     * Base names, without extension, of the audio files getDownloadFileName expects as .mp3 files
     * in a hidden .Squad folder under public Pictures storage. The array order is also the order
     * downloadFromUrl fetches them in.
     */
    private String[] arrAudio = {"abdominal_streatch", "awesome_job", "buzzer", "car_horn", "circuit_end_buzzer",
            "control_your_reps_and_keep_that_range_dont_cheat_yourself", "end_of_circuit", "end_of_round",
            "feel_the_burn", "game_on", "hold", "if_everything_you_ever_wanted_was_on_the_other_side_of_this_workout",
            "if_you_are_feeling_tired_or_sore_ask_yourself_why_you_started", "i_know_its_tough_but_you_are_tougher",
            "i_know_your_legs_are_burning_right_now_but_dont_you_dare_quit", "i_refuse_to_quit",
            "keep_it_up_you_are_killing_it", "keep_pushing_babe", "keep_your_form_no_shortcuts",
            "killing_it_babe_keep_up_the_good_work", "lock_that_core_stop_yourself_from_peeing_bellybutton_to_spine",
            "lock_your_core_and_squeeze_your_gluts", "looking_good_babe_keep_smashing_it", "love_it",
            "nothing_worth_having_comes_easy_keep_pushing", "remember_why_you_came_to_training_today",
            "stay_with_me_keep_pushing_babe", "this_is_a_tough_one_keep_your_core_turned_on_and_control",
            "we_are_coming_home_strong_now_its_the_downhill_run_you_have_got_this_",
            "we_are_over_halfway_now_babe_home_stretch_you_have_got_this",
            "we_dont_stop_when_we_are_tired_we_stop_when_we_are_done", "we_have_got_this",
            "what_was_i_thinking_putting_this_in_the_program", "you_are_doing_so_well_lets_finish_it_off",
            "you_are_one_amazing_lady_keep_that_shit_up", "you_are_unstoppable",
            "you_can_do_anything_for_just_30_seconds_stay_strong", "you_have_got_this",
            "your_mind_will_quit_before_your_body_gives_up", "you_seriously_are_wonderwoman_smash_it_up"};


    /**
     * Inflates the page, adds the view to Util.arrViewNu, hides the tab bar, marks the Today tab
     * and sets up the views and toolbar. It then clears the activity's cached fragment list, fixes
     * the date to show and starts the requests that lead to getTodayDataFromApi. An ACCESS_LEVEL
     * that is empty or not one of the three handled values starts no request, so the page keeps
     * only its layout defaults.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_today_new, container, false);
        Util.arrViewNu.add(view);
        LinearLayout llTabView = getActivity().findViewById(R.id.llTabView);
        llTabView.setVisibility(View.GONE);
        ((MainActivity) getActivity()).selectTodayTabColor();
        initView(view);

        funToolBar();

        //Clear previous cache fragment
        clearPreviousCacheFragment();

        // Starts from the current moment. A "date" argument, as sent by the arrows, the date
        // picker and refresh, replaces it with that day, with hours, minutes and seconds set to
        // zero so later comparisons treat it as the day's start.
        Util.globalDate = new Date();
        if (getArguments() != null && getArguments().containsKey("date")) {
            Util.globalDate = (Date) getArguments().getSerializable("date");
            Util.globalDate.setHours(00);
            Util.globalDate.setMinutes(00);
            Util.globalDate.setSeconds(00);
        }
        if (!sharedPreference.read("ACCESS_LEVEL", "").equals("")) {
            if (sharedPreference.read("ACCESS_LEVEL", "").equals("ACCESS_LEVEL_SQUAD_WORLD")) {
                // The profile is fetched only when IsNonSubscribeUser is exactly the text "false";
                // "true" or an unset value skips it.
                if (sharedPreference.read("IsNonSubscribeUser", "").equals("false")) {
                    getProfileInfo();
                }

                // The presenter list is requested only while nothing is cached under
                // PRESENTERLIST. After one success, later visits skip it.
                if (sharedPreference.read("PRESENTERLIST", "").equals("")) {
                    getPresenterList();
                }

                // With no cached joining date and IsNonSubscribeUser set to either "true" or
                // "false", the joining-date request runs first, and its callbacks start the today
                // request. In every other case the today request starts at once, so an unset flag
                // never fetches the joining date.
                if (sharedPreference.read("SESSIONJOININGDATE", "").equals("") && (sharedPreference.read("IsNonSubscribeUser", "").equals("true")
                        || sharedPreference.read("IsNonSubscribeUser", "").equals("false"))) {
                    getJoiningDateFromApi();
                } else {
                    getTodayDataFromApi(Util.globalDate);
                }
            } else if (sharedPreference.read("ACCESS_LEVEL", "").equals("ACCESS_LEVEL_NOURISH")) {
                // Sends this access level to the nutrition tab. The nav keys are written before
                // the simulated tap on rlNourish so that the tab opens its custom plan at position
                // 0.
                sharedPreference.write("nutri_nav", "", "customnut");
                sharedPreference.write("nutri_nav_pos", "", "0");
                ((MainActivity) getActivity()).funTabBarforNutrition();
                ((MainActivity) getActivity()).rlNourish.performClick();
            } else if (sharedPreference.read("ACCESS_LEVEL", "").equals("ACCESS_LEVEL_TRAIN")) {
                // Same hand-off for the training tab: the nav keys select the custom view at
                // position 0 before rlTrain is tapped.
                sharedPreference.write("train_nav", "", "custom");
                sharedPreference.write("train_nav_pos", "", "0");
                ((MainActivity) getActivity()).funTabBarforTrain();
                ((MainActivity) getActivity()).rlTrain.performClick();
            }
        }

        return view;
    }


    /**
     * Posts the key and UserSessionID through GenericAsynTask to the presenter-list endpoint and
     * caches the raw success text under PRESENTERLIST. Failures are ignored, so the next visit
     * asks again. Without a connection nothing is sent and no message is shown, unlike the other
     * requests here.
     */
    private void getPresenterList() {
        try {
            if (Connection.checkConnection(getActivity())) {
                JSONObject requestJson = new JSONObject();
                try {
                    requestJson.put("Key", Util.KEY);
                    requestJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                GenericAsynTask genericAsynTask = new GenericAsynTask("", getActivity(), Util.PRESENTERLIST, "POST", requestJson, "", "");
                genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
                    @Override
                    public void onSuccess(String success) {
                        try {
                            sharedPreference.write("PRESENTERLIST", "", success);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the profile using the UserID credential set. It stores the unit preference, the
     * rounding flag, the first name and the picture in preferences, where setData and other
     * screens read them. The blocking ProgressDialog is dismissed in both callbacks before
     * anything else. The body is read only while the fragment is still attached.
     */
    private void getProfileInfo() {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("UserID", ""));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            serverCallPROFILE = finisherService.GetProfile(hashReq);
            serverCallPROFILE.enqueue(new Callback<GetProfileModel>() {
                @Override
                public void onResponse(Call<GetProfileModel> call, Response<GetProfileModel> response) {
                    progressDialog.dismiss();
                    // A response that arrives after the fragment has left its activity is dropped,
                    // because getActivity() would be null for the preference helper.
                    if (getActivity() != null && isAdded()) {
                        Log.e("success", "su");
                        if (response.body() != null) {
                            GetProfileModel model = response.body();
                            SharedPreference sharedPreference = new SharedPreference(getActivity());

                            if (model != null && model.getProgramName() != null && !model.getProgramName().equals("")) {
                            }
                            // Only a non-null unit preference sets GETPROFILECALL to TRUE. A null
                            // one stores "0", which setData treats the same as metric "1".
                            if (model.getUnitPreference() != null) {
                                //IMPERIAL=2    METRIC=1
                                sharedPreference.write("unitp", "", model.getUnitPreference().toString());
                                Log.e("print unit-->", "" + model.getUnitPreference());
                                sharedPreference.write("GETPROFILECALL", "", "TRUE");
                            } else {
                                sharedPreference.write("unitp", "", "0");
                            }
                            // The rounding flag is stored as the text TRUE or FALSE, not as a
                            // boolean.
                            if (model.getApplyRounding()) {
                                sharedPreference.write("APPLY_ROUNDING", "", "TRUE");
                            } else {
                                sharedPreference.write("APPLY_ROUNDING", "", "FALSE");
                            }

                            sharedPreference.write("FIRST_NAME", "", model.getFirstName());
                            sharedPreference.write("Profile_Pic", "", model.getProfilePicture());
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetProfileModel> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }


    /**
     * True only when both external-storage write and read are granted. getUserPermission uses it
     * to decide whether it can call registerMusicService and check the audio files straight away.
     */
    private boolean hasWritePermission() {
        int hasPermissionWrite = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasPermissionRead = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return hasPermissionWrite == PackageManager.PERMISSION_GRANTED && hasPermissionRead == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * True only when both coarse and fine location are granted.
     */
    private boolean hasLocationPermission() {
        int hasPermissionCor = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int hasPermissionFine = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        return hasPermissionCor == PackageManager.PERMISSION_GRANTED && hasPermissionFine == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Fetches the week-start date using the ABBBC-prefixed user and session ids. It caches the
     * result as SESSIONJOININGDATE, which makes onCreateView skip this call on later visits, and
     * then loads the day's data. A successful response with a null body caches nothing and does
     * not load the day.
     */
    private void getJoiningDateFromApi() {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
            hashReq.put("Key", Util.KEY_ABBBC);
            hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
            SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
            serverCallJOIN = sessionService.getSquadUserMealSessionJoiningDate(hashReq);
            serverCallJOIN.enqueue(new Callback<GetJoiningDateModel>() {
                @Override
                public void onResponse(Call<GetJoiningDateModel> call, Response<GetJoiningDateModel> response) {
                    progressDialog.dismiss();
                    if (getActivity() != null && isAdded()) {
                        Log.e("success1111", "su");
                        if (response.body() != null) {
                            GetJoiningDateModel joiningDateModel = response.body();
                            String joiningDateStr = joiningDateModel.getWeekStartDate();
                            sharedPreference.write("SESSIONJOININGDATE", "", joiningDateStr);
                            Log.e("USERJOININGDATE", joiningDateStr + ">>>>>>.");
                            // The today request starts here, so it runs only after the joining
                            // date is cached.
                            getTodayDataFromApi(Util.globalDate);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetJoiningDateModel> call, Throwable t) {
                    t.printStackTrace();
                    Log.e("error1111", "err");
                    progressDialog.dismiss();
                    // A failed joining-date request still loads the page, but caches no date, so
                    // the next visit tries this request again.
                    getTodayDataFromApi(Util.globalDate);
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }

    }

    /**
     * Runs at the end of setData. On Android 6.0 (M) and later it checks storage and location
     * separately. Granted storage calls registerMusicService and checks the audio files. Granted
     * location starts LocationApiService unless discover is "false". A missing permission is
     * requested with code 289 for storage or 201 for location, and onRequestPermissionsResult
     * handles the reply. Below M, all three actions start without checks. Any exception is logged
     * and swallowed.
     */
    private void getUserPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasWritePermission()) {
                    ((MainActivity) getActivity()).registerMusicService();
                    getDownloadFileName();
                } else {
                    // The permission request is sent only while Settings.System.canWrite returns
                    // false. Otherwise a missing storage permission produces no request.
                    if (!Settings.System.canWrite(getActivity())) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 289);
                    }
                }

                if (hasLocationPermission()) {
                    SharedPreference sharedPreference = new SharedPreference(getActivity());
                    // The default value "strdiscover" means an unset preference counts as enabled;
                    // only the exact text "false" keeps the location service from starting.
                    String strDiscover = sharedPreference.read("discover", "strdiscover");
                    if (!strDiscover.equals("false")) {
                        getActivity().startService(new Intent(getActivity(), LocationApiService.class));
                    }
                } else {
                    if (!Settings.System.canWrite(getActivity())) {
                        requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION}, 201);
                    }
                }
            } else {
                getDownloadFileName();
                ((MainActivity) getActivity()).registerMusicService();
                getActivity().startService(new Intent(getActivity(), LocationApiService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Handles the two codes sent by getUserPermission and reads only the first grant result. For
     * 201 that is fine location, the first permission in the request. An empty result array, as
     * when the request is interrupted, throws inside the try and is only logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            switch (requestCode) {
                case 201: {
                    // A granted location permission starts the service under the same discover
                    // rule as getUserPermission. A refusal shows an alert pointing to settings.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.e("Permission Gal", "Granted");

                        SharedPreference sharedPreference = new SharedPreference(getActivity());
                        String strDiscover = sharedPreference.read("discover", "strdiscover");
                        if (!strDiscover.equals("false")) {
                            getActivity().startService(new Intent(getActivity(), LocationApiService.class));
                        }

                    } else {
                        Util util = new Util();
                        util.showDialog(getActivity(), "Alert", "Please enable location service from settings", false);
                    }
                    return;
                }
                // A granted storage permission calls registerMusicService and records writePer as
                // "true". It does not start the audio download; that happens the next time
                // getUserPermission finds the permission granted.
                case 289:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Log.e("Permission write", "Granted");
                        ((MainActivity) getActivity()).registerMusicService();
                        SharedPreference sharedPreference = new SharedPreference(getActivity());
                        sharedPreference.write("writePer", "", "true");
                    } else {
                        Log.e("Permission write", "Denied");
                        Util.showToast(getActivity(), "Please enable Write  permission from settings.");
                    }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Adds every audio name to a list and checks whether each expected file exists. One missing
     * file is enough to start downloadFromUrl over the whole list, and that method skips files
     * already present. No dialog is passed, so nothing shows while the chain runs.
     */
    private void getDownloadFileName() {
        final ArrayList<String> arrFileName = new ArrayList<>();
        for (int p = 0; p < arrAudio.length; p++) {
            String fileNameMain = arrAudio[p];
            arrFileName.add(fileNameMain);
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), ".Squad" + File.separator + fileNameMain + ".mp3");
            if (!file.exists()) {
                alreadyHave = false;
            }
        }
        if (!alreadyHave && arrFileName.size() > 0) {
            Log.e("all", "2");
            downloadFromUrl(arrFileName, null);
        }
    }


    /**
     * Downloads the audio files one at a time, driven by the shared fileCount index. A missing
     * file is fetched, and its completion callback advances the index and calls this method again;
     * a file that exists advances the index at once. Example with three names where only the
     * second is missing: index 0 exists so the index moves to 1, file 1 is fetched, its callback
     * moves to 2, and file 2 exists and is last, so the chain stops.
     */
    private void downloadFromUrl(final ArrayList<String> arrFileName,
                                 final ProgressDialog progressDialog) {
        if (fileCount < arrFileName.size()) {
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), ".Squad" + File.separator + arrFileName.get(fileCount) + ".mp3");
            if (!file.exists()) {
                DownloadFileFromURL filesFromURL = new DownloadFileFromURL(getActivity(), arrFileName.get(fileCount),
                        "AudioMotive", false,
                        ".mp3", new DownloadFileFromURL.AsynResponse() {
                    @Override
                    public void processFinish(Boolean output) {
                        // The callback runs whatever boolean it receives, so a failed download
                        // still moves on to the next name. After the last name it only dismisses
                        // the dialog, when one was given.
                        if (fileCount == arrFileName.size() - 1) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            Log.e("aud", "1");
                        } else {
                            fileCount++;
                            downloadFromUrl(arrFileName, progressDialog);
                        }
                    }
                });
            } else {
                // An existing file that is the last name ends the chain without a callback, so the
                // dialog, if any, stays open in that case.
                if (fileCount < arrFileName.size() - 1) {
                    fileCount++;
                    downloadFromUrl(arrFileName, progressDialog);
                }
            }
        }
    }


    /**
     * Each time the page comes back to the front, it hides the tab bar again and calls funDrawer
     * on the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        final LinearLayout llTabView = getActivity().findViewById(R.id.llTabView);
        llTabView.setVisibility(View.GONE);
        ((MainActivity) getActivity()).funDrawer();
    }


    /**
     * Cancels the pending today request so its response is not applied after leaving. It also
     * hides the tab bar and removes the toolbar's navigation icon.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivityDataModelCall != null) {
            getActivityDataModelCall.cancel();
        }
        final LinearLayout llTabView = getActivity().findViewById(R.id.llTabView);
        llTabView.setVisibility(View.GONE);
        Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);
    }

    /**
     * Binds every view, stores a default unit preference, starts the blinking scroll hint and
     * installs all the click, scroll and layout listeners. Most handlers read globalResponse or
     * Util.globalDate only when tapped, so they depend on the today request having completed by
     * then.
     */
    private void initView(View view) {
        txtHeadCal = view.findViewById(R.id.txtHeadCal);
        txtHeaderDateIos = view.findViewById(R.id.txtHeaderDateIos);
        imgVitaOne = view.findViewById(R.id.imgVitaOne);
        llCreateCustomBtn = view.findViewById(R.id.llCreateCustomBtn);
        rlMainScroolView = view.findViewById(R.id.rlMainScroolView);

        imgVitaTwo = view.findViewById(R.id.imgVitaTwo);
        imgVitaThree = view.findViewById(R.id.imgVitaThree);
        imgVitaFour = view.findViewById(R.id.imgVitaFour);
        imgVitaFive = view.findViewById(R.id.imgVitaFive);
        imgVitaSix = view.findViewById(R.id.imgVitaSix);
        imgVitaSeven = view.findViewById(R.id.imgVitaSeven);
        imgVitaEight = view.findViewById(R.id.imgVitaEight);
        imgVitaNine = view.findViewById(R.id.imgVitaNine);
        rlScroll = view.findViewById(R.id.rlScroll);
        imgScroll = view.findViewById(R.id.imgScroll);
        rlVitamin = view.findViewById(R.id.rlVitamin);
        txtVitamin = view.findViewById(R.id.txtVitamin);
        llSessionBlock = view.findViewById(R.id.llSessionBlock);
        rlTodaySquadDailyLeft = view.findViewById(R.id.rlTodaySquadDailyLeft);
        edtDate = view.findViewById(R.id.edtDate);
        llMyProgress = view.findViewById(R.id.llMyProgress);
        llSTop = view.findViewById(R.id.llSTop);
        llSBelow = view.findViewById(R.id.llSBelow);
        trainHeader = view.findViewById(R.id.trainHeader);
        tvHeader = view.findViewById(R.id.tvHeader);
        rlCreateCustomPLan = view.findViewById(R.id.rlCreateCustomPLan);
        llSHeader = view.findViewById(R.id.llSHeader);
        llActiveCourse = view.findViewById(R.id.llActiveCourse);
        rlMoreInfo = view.findViewById(R.id.rlMoreInfo);
        llEnroll = view.findViewById(R.id.llEnroll);
        llWeight = view.findViewById(R.id.llWeight);
        rlStep = view.findViewById(R.id.rlStep);
        rlWkAvg = view.findViewById(R.id.rlWkAvg);
        rlWater = view.findViewById(R.id.rlWater);
        rlTodaySquadDaily = view.findViewById(R.id.rlTodaySquadDaily);
        rlBack = view.findViewById(R.id.rlBack);
        rlFwd = view.findViewById(R.id.rlFwd);
        rlSessionLeft = view.findViewById(R.id.rlSessionLeft);
        rlSessionRight = view.findViewById(R.id.rlSessionRight);
        txtProgram = view.findViewById(R.id.txtProgram);

        txtHeaderDate = view.findViewById(R.id.txtHeaderDate);
        txtNoMeal = view.findViewById(R.id.txtNoMeal);
        txtDateLeft = view.findViewById(R.id.txtDateLeft);
        txtDateRight = view.findViewById(R.id.txtDateRight);

        imgLeft = view.findViewById(R.id.imgLeft);
        imgRight = view.findViewById(R.id.imgRight);

        imgLeftAdd = view.findViewById(R.id.imgLeftAdd);
        imgLeftCheck = view.findViewById(R.id.imgLeftCheck);
        imgRightAdd = view.findViewById(R.id.imgRightAdd);
        imgRightCheck = view.findViewById(R.id.imgRightCheck);
        nestedScroll = view.findViewById(R.id.nestedScroll);
        txtSessionNameLeft = view.findViewById(R.id.txtSessionNameLeft);
        txtSessionNameRight = view.findViewById(R.id.txtSessionNameRight);
        horScrlNutrition = view.findViewById(R.id.horScrlNutrition);
        llHorNutrition = view.findViewById(R.id.llHorNutrition);
        txtStepVal = view.findViewById(R.id.txtStepVal);
        txtWater = view.findViewById(R.id.txtWater);
        txtStepWkavg = view.findViewById(R.id.txtStepWkavg);
        rvTodo = view.findViewById(R.id.rvTodo);
        rvActiveCourse = view.findViewById(R.id.rvActiveCourse);
        rvUpcoming = view.findViewById(R.id.rvUpcoming);
        txtWeightVal = view.findViewById(R.id.txtWeightVal);
        txtBFVal = view.findViewById(R.id.txtBFVal);
        txtCMSVal = view.findViewById(R.id.txtCMSVal);
        txtMuscleVal = view.findViewById(R.id.txtMuscleVal);
        rlNoCourse = view.findViewById(R.id.rlNoCourse);
        view10 = view.findViewById(R.id.view10);
        // Nested scrolling is turned off for the scroll view and all three lists, so the lists lay
        // out at full height inside the outer scroll view and only that view scrolls.
        nestedScroll.setNestedScrollingEnabled(false);
        rvUpcoming.setNestedScrollingEnabled(false);
        rvActiveCourse.setNestedScrollingEnabled(false);
        rvTodo.setNestedScrollingEnabled(false);
        rlStartUpCleanUpWhole = view.findViewById(R.id.rlStartUpCleanUpWhole);
        rlStartUpCleanUpGreen = view.findViewById(R.id.rlStartUpCleanUpGreen);
        rlProgramEnroll = view.findViewById(R.id.rlProgramEnroll);

        rlUnreadArticle = view.findViewById(R.id.rlUnreadArticle);
        tvUnreadArticle = view.findViewById(R.id.tvUnreadArticle);
        txtVitamin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).allowAccess();
            }
        });
        // sharedPreference is assigned here, before anything else in this class reads it.
        // onCreateView reads it only after initView returns.
        sharedPreference = new SharedPreference(getActivity());
        // A missing unit preference is stored as "1", the metric value that setData checks for.
        if (sharedPreference.read("unitp", "").equals("")) {
            sharedPreference.write("unitp", "", "1");
        }

        // Fades the scroll hint in and back out without end, after a 20 ms start offset.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the time of the blink with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        imgScroll.startAnimation(anim);

        if (nestedScroll != null) {
            nestedScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Scrolling down hides the scroll hint, and scrolling up or reaching the top
                    // shows it again. A scroll in either direction sets allowScroll, which stops
                    // the layout listener from overriding these choices.
                    if (scrollY > oldScrollY) {
                        Log.i(TAG, "Scroll DOWN");
                        allowScroll = true;
                        rlScroll.setVisibility(View.GONE);
                    }
                    if (scrollY < oldScrollY) {
                        Log.i(TAG, "Scroll UP");
                        allowScroll = true;
                        rlScroll.setVisibility(View.VISIBLE);
                    }

                    if (scrollY == 0) {
                        Log.i(TAG, "TOP SCROLL");
                        rlScroll.setVisibility(View.VISIBLE);
                    }

                    if (scrollY == (v.getMeasuredHeight() - v.getChildAt(0).getMeasuredHeight())) {
                        Log.i(TAG, "BOTTOM SCROLL");
                        rlScroll.setVisibility(View.GONE);
                    }
                }
            });
        }


        // With a current program, tapping the label requests that program's details. Without one,
        // the program list opens with where=program. Both paths first write the learn tab's nav
        // keys.
        txtProgram.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (globalCurrentProgramId != null) {
                    sharedPreference.write("learn_nav", "", "program");
                    sharedPreference.write("learn_nav_pos", "", "0");
                    getUserSquadMiniProgramDetailApiCall(null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("where", "program");
                    sharedPreference.write("learn_nav", "", "program");
                    sharedPreference.write("learn_nav_pos", "", "0");

                    ((MainActivity) getActivity()).loadFragment(new SetProgramsFragmentNew(), "SetPrograms", bundle);
                }
            }
        });

        // Clears the cached course screens, switches to the course tab and opens the course list
        // with the current program's course name. That name is empty when no program matched in
        // setData.
        rlUnreadArticle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreference sharedPreference = new SharedPreference(getActivity());
                ((MainActivity) getActivity()).clearCacheForParticularFragment(new CourseFragment());
                ((MainActivity) getActivity()).clearCacheForParticularFragment(new CourseDetailsFragment());

                sharedPreference.write("learn_nav", "", "course");
                sharedPreference.write("learn_nav_pos", "", "1");
                ((MainActivity) getActivity()).funTabBarforCourse();
                Bundle bundle = new Bundle();
                bundle.putString("FROMSETPROGRAM", globalCurrentProgramName);
                bundle.putString("FROMTODAYPAGE", "TRUE");
                Log.e("CURRENT_PROGRAM_NAME", globalCurrentProgramName + ">>>>>");
                ((MainActivity) getActivity()).loadFragment(new CourseFragment(), "Course", bundle);
            }
        });

        rlStartUpCleanUpGreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes an explicit program id, which takes the place of globalCurrentProgramId
                // in the request. On success the program-detail screen opens from the Today page.
                getSquadMiniProgramDetailsApiCall(14);
            }
        });

        imgScroll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Autoscroll to bottom
                nestedScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        nestedScroll.fullScroll(View.FOCUS_DOWN);
                        // Hide or visible Imageview
                        rlScroll.setVisibility(View.GONE);
                    }
                });
            }
        });


        rlVitamin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // allowAccess on the activity decides whether the vitamins screen may open. The
                // track tab's nav keys are written only when it returns true.
                if (((MainActivity) getActivity()).allowAccess()) {
                    sharedPreference.write("track_nav", "", "vitamin");
                    sharedPreference.write("track_nav_pos", "", "3");
                    ((MainActivity) getActivity()).funTabBarforTrack();
                    Bundle bundle = new Bundle();
                    bundle.putString("key", "today");
                    ((MainActivity) getActivity()).loadFragment(new VitaminsFragment(), "VitaminsFragment", bundle);
                }
            }
        });

        // This listener replaces the one set on txtVitamin earlier in this method, because a view
        // keeps only one click listener. Taps on the text now go through rlVitamin and its
        // allowAccess check.
        txtVitamin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rlVitamin.performClick();
            }
        });

        // Writes the train tab's nav keys for the daily list at position 1, switches to that tab
        // and opens SquadDailyListFragment with TODAY=true.
        rlTodaySquadDailyLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreference.write("train_nav", "", "daily");
                sharedPreference.write("train_nav_pos", "", "1");
                ((MainActivity) getActivity()).funTabBarforTrain();
                Bundle bundle = new Bundle();
                bundle.putString("TODAY", "true");
                ((MainActivity) mActivity).loadFragment(new SquadDailyListFragment(), "squaddaily", bundle);
            }
        });

        rlCreateCustomPLan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This tap only ever calls showAlertGergious. When IsNonSubscribeUser is "true",
                // it shows unless SEVENDAY_TRIAL_START is TRUE and Util.isSevenDayOver returns
                // false. SQUADLITE set to TRUE always shows it. Other users see no reaction.
                if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
                    if (new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE") && Util.isSevenDayOver(getActivity())) {
                        ((MainActivity) getActivity()).showAlertGergious();
                    } else if (!new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE") || Util.isSevenDayOver(getActivity())) {
                        ((MainActivity) getActivity()).showAlertGergious();
                    }
                } else if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")) {
                    ((MainActivity) getActivity()).showAlertGergious();
                }

            }
        });

        txtHeaderDateIos.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The latest selectable date is tomorrow
                Calendar calObj = Calendar.getInstance();
                calObj.setTime(new Date());
                calObj.add(Calendar.DAY_OF_MONTH, 1);
                Date dateObjNext = calObj.getTime();

                // The latest selectable date is given to DateControllerForToday as text in
                // month/day/year order.
                final SimpleDateFormat myDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                String maxDate = myDateFormat.format(dateObjNext);

                DateControllerForToday datePickerControllerFromTextView = new DateControllerForToday(getActivity(),
                        txtHeaderDateIos, maxDate, false);

                datePickerControllerFromTextView.setDateSelect(new DateControllerForToday.DateSelect() {
                    @Override
                    public void onDateSelect(String title) {
                        // The picker's title is read as day, full month name and year. A title in
                        // any other form fails to parse, and Util.globalDate keeps its previous
                        // value. In both cases a new TodayFragment is loaded with that date.
                        SimpleDateFormat todayFormatForHeader = new SimpleDateFormat("dd MMMM yyyy");
                        try {
                            Util.globalDate = todayFormatForHeader.parse(title);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                        java.util.Calendar c = java.util.Calendar.getInstance();
                        c.setTime(Util.globalDate);
                        Util.globalDate = c.getTime();

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("date", Util.globalDate);
                        ((MainActivity) mActivity).loadFragment(new TodayFragment(), "Today", bundle);
                    }
                });
                Log.e("print text value", txtHeaderDate.getText().toString() + "???");
            }
        });


        // Marks the first session of the viewed day as done; the second tick does the same for
        // index 1. Each checks that the session list is long enough, and both reload the page
        // through refresh on success.
        imgLeftCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (globalResponse.getModel().getExercisesModel() != null && globalResponse.getModel().getExercisesModel().size() > 0) {
                    setSquadUserWorkoutSessionIsDone(globalResponse.getModel().getExercisesModel().get(0).getId());
                }
            }
        });

        imgRightCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (globalResponse.getModel().getExercisesModel() != null && globalResponse.getModel().getExercisesModel().size() > 1) {
                    setSquadUserWorkoutSessionIsDone(globalResponse.getModel().getExercisesModel().get(1).getId());
                }
            }
        });


        llMyProgress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("TODAY", "true");
                ((MainActivity) mActivity).loadFragment(new LatestResultTrack(), "LatestResultTrack", bundle);
            }
        });

        // Moves one day ahead and reloads by loading a new TodayFragment, because this instance
        // never redraws in place. Calendar.DATE keeps the time of day, so the date stays at
        // midnight.
        rlFwd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.setTime(Util.globalDate);
                c.add(java.util.Calendar.DATE, 1);
                Util.globalDate = c.getTime();

                Bundle bundle = new Bundle();
                bundle.putSerializable("date", Util.globalDate);
                ((MainActivity) mActivity).loadFragment(new TodayFragment(), "Today", bundle);
            }

        });

        // Same as the forward arrow, one day back. setData hides this arrow on the joining day and
        // before it, so the user cannot step further back from the page.
        rlBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.setTime(Util.globalDate);
                c.add(java.util.Calendar.DATE, -1);
                Util.globalDate = c.getTime();

                Bundle bundle = new Bundle();
                bundle.putSerializable("date", Util.globalDate);
                ((MainActivity) mActivity).loadFragment(new TodayFragment(), "Today", bundle);
            }
        });


        // Opens the first session. Categories 1 and 4 go to the session overview with the viewed
        // date and both session ids. Category 5 switches to the custom training tab. Any other
        // category does nothing.
        llSTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (globalResponse.getModel().getExercisesModel() != null && globalResponse.getModel().getExercisesModel().size() > 0) {
                    Log.e("print s category--", globalResponse.getModel().getExercisesModel().get(0).getExerciseSessionDetails().getSessionCategory() + "????");
                    if (globalResponse.getModel().getExercisesModel().get(0).getExerciseSessionDetails().getSessionCategory() == 1 || globalResponse.getModel().getExercisesModel().get(0).getExerciseSessionDetails().getSessionCategory() == 4) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        Bundle bundle = new Bundle();
                        bundle.putString("TODAY", "true");
                        bundle.putString("exerciseId", globalResponse.getModel().getExercisesModel().get(0).getExerciseSessionId().toString());
                        bundle.putString("titleTop", globalResponse.getModel().getExercisesModel().get(0).getExerciseSessionDetails().getSessionTitle());
                        bundle.putString("FROMFRAGMENT", "CUSTOMPROGRAMFINISH");
                        bundle.putString("CalDate", format.format(Util.globalDate));
                        bundle.putString("SelectedDate", format.format(Util.globalDate));
                        bundle.putString("exerciseIdCustom", globalResponse.getModel().getExercisesModel().get(0).getExerciseSessionDetails().getId() + "");
                        java.util.Calendar cal = java.util.Calendar.getInstance();
                        cal.setTime(Util.globalDate);
                        // dayToday counts from Monday as 0, because Calendar numbers Sunday 1 to
                        // Saturday 7. A Wednesday (4) gives 2, and a Sunday gives -1.
                        bundle.putInt("dayToday", cal.get(java.util.Calendar.DAY_OF_WEEK) - 2);
                        ((MainActivity) mActivity).loadFragment(new SessionOverviewFragment(), "SessionOverview", bundle);
                    } else if (globalResponse.getModel().getExercisesModel().get(0).getExerciseSessionDetails().getSessionCategory() == 5) {
                        sharedPreference.write("train_nav", "", "custom");
                        sharedPreference.write("train_nav_pos", "", "0");
                        ((MainActivity) getActivity()).funTabBarforTrain();
                        Bundle bundle = new Bundle();
                        bundle.putString("where", "custom");
                        ((MainActivity) getActivity()).loadFragment(new TrainFragment(), "Train", bundle);
                    }
                }
            }
        });


        llActiveCourse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new CourseFragment(), "Course", null);
            }
        });


        llSBelow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second session opens the session overview only for categories 1 and 4. This
                // handler has no branch for category 5.
                if (globalResponse.getModel().getExercisesModel() != null && globalResponse.getModel().getExercisesModel().size() > 1 &&
                        (globalResponse.getModel().getExercisesModel().get(1).getExerciseSessionDetails().getSessionCategory() == 1 ||
                                globalResponse.getModel().getExercisesModel().get(1).getExerciseSessionDetails().getSessionCategory() == 4)) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Bundle bundle = new Bundle();
                    bundle.putString("TODAY", "true");
                    bundle.putString("exerciseId", globalResponse.getModel().getExercisesModel().get(1).getExerciseSessionId().toString());
                    bundle.putString("titleTop", globalResponse.getModel().getExercisesModel().get(1).getExerciseSessionDetails().getSessionTitle());
                    bundle.putString("FROMFRAGMENT", "CUSTOMPROGRAMFINISH");
                    bundle.putString("CalDate", format.format(Util.globalDate));
                    bundle.putString("SelectedDate", format.format(Util.globalDate));
                    bundle.putString("exerciseIdCustom", globalResponse.getModel().getExercisesModel().get(1).getExerciseSessionDetails().getId() + "");
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    cal.setTime(Util.globalDate);
                    bundle.putInt("dayToday", cal.get(java.util.Calendar.DAY_OF_WEEK) - 2);
                    ((MainActivity) mActivity).loadFragment(new SessionOverviewFragment(), "SessionOverview", bundle);

                }

            }
        });


        // When IsNonSubscribeUser is "true", the daily list opens only while SEVENDAY_TRIAL_START
        // is TRUE and Util.isSevenDayOver returns false; otherwise showAlertGergious is called.
        // SQUADLITE set to TRUE also calls it. Everyone else opens the list directly.
        rlTodaySquadDaily.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
                    if (new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE")) {
                        if (Util.isSevenDayOver(getActivity())) {
                            ((MainActivity) getActivity()).showAlertGergious();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("TODAY", "true");
                            ((MainActivity) mActivity).loadFragment(new SquadDailyListFragment(), "squaddaily", bundle);
                        }
                    } else {
                        ((MainActivity) getActivity()).showAlertGergious();
                    }
                } else if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")) {
                    ((MainActivity) getActivity()).showAlertGergious();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("TODAY", "true");
                    ((MainActivity) mActivity).loadFragment(new SquadDailyListFragment(), "squaddaily", bundle);
                }


            }
        });


        // Both add buttons open the add screen for the viewed day with ADDUPDATE=ADD. SELECTEDDATE
        // and CALENDERDATE carry the same yyyy-MM-dd text.
        imgLeftAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("TODAY", "true");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                bundle.putString("SELECTEDDATE", format.format(Util.globalDate.getTime()));
                bundle.putString("CALENDERDATE", format.format(Util.globalDate));
                bundle.putString("ADDUPDATE", "ADD");
                ((MainActivity) mActivity).loadFragment(new AddUpdateCustomProgramFragment(), "AddUpdateCustomProgram", bundle);
            }
        });


        imgRightAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("TODAY", "true");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                bundle.putString("SELECTEDDATE", format.format(Util.globalDate.getTime()));
                bundle.putString("CALENDERDATE", format.format(Util.globalDate));
                bundle.putString("ADDUPDATE", "ADD");
                ((MainActivity) mActivity).loadFragment(new AddUpdateCustomProgramFragment(), "AddUpdateCustomProgram", bundle);


            }
        });


        // Opens device data for the current moment, not for the viewed day. The date comes from
        // new Date() with its time part, and DEVICETYPE is 1.
        rlStep.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                SimpleDateFormat simpleDateFormatReq =
                        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                String fitbitDateString = simpleDateFormatReq.format(new Date());
                bundle.putString("FITBITCALENDARDATE", fitbitDateString);
                bundle.putInt("DEVICETYPE", 1);
                bundle.putString("origin", "wear");
                bundle.putString("TODAY", "true");
                ((MainActivity) mActivity).loadFragment(new FitBitMyDataFragment(), "FitBitMyData", bundle);
            }
        });

        rlWkAvg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The calorie tile opens the meal list only when allowAccess returns true. It
                // writes the nutrition nav keys for the calorie view at position 1 first.
                if (((MainActivity) getActivity()).allowAccess()) {
                    sharedPreference.write("nutri_nav", "", "calorie");
                    sharedPreference.write("nutri_nav_pos", "", "1");
                    Bundle bundle = new Bundle();
                    bundle.putString("TODAY", "true");
                    ((MainActivity) mActivity).loadFragment(new MealMatchListFragment(), "MealMatchListFragment", bundle);
                }

            }
        });


        // Opens the water tracker tagged key=today. Unlike most handlers here it does not write
        // any nav keys first.
        rlWater.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("key", "today");
                ((MainActivity) getActivity()).loadFragment(new WaterTrackerModifiedFragment(), "Track", bundle);
            }
        });


        // Opens the program list with TODAY=true. llEnroll is the only way to reach it that skips
        // the program-detail request.
        llEnroll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("TODAY", "true");
                ((MainActivity) mActivity).loadFragment(new SetProgramsFragmentNew(), "SetP", bundle);
            }
        });

        rlMoreInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("TODAY", "true");
                ((MainActivity) mActivity).loadFragment(new UpcomingWebinarsFragment(), "UpcomingWebinarsFragment", bundle);
            }
        });


        // Until the user first scrolls, each layout pass shows the scroll hint only when the
        // content is taller than the scroll view. Example: a 1200 px view over 2000 px of content
        // gives -800, so the hint shows; with 1000 px of content it gives 200 and the hint hides.
        ViewTreeObserver observer = nestedScroll.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!allowScroll) {
                    int viewHeight = nestedScroll.getMeasuredHeight();
                    int contentHeight = nestedScroll.getChildAt(0).getHeight();
                    if (viewHeight - contentHeight < 0) {
                        rlScroll.setVisibility(View.VISIBLE);
                    } else {
                        rlScroll.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Requests one program's details using the ABBBC-prefixed credentials, with the given id or,
     * when null, globalCurrentProgramId. On success the cached detail screen is cleared and a
     * fresh one opens, with the program model serialized to JSON by Gson. A false Success or a
     * failure only dismisses the dialog. The stored user and session ids must be numeric text,
     * because Integer.parseInt throws before the request is built.
     */
    private void getSquadMiniProgramDetailsApiCall(Integer programId) {
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashReq = new HashMap<>();
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        if (programId != null) {
            hashReq.put("ProgramId", programId);
        } else {
            hashReq.put("ProgramId", globalCurrentProgramId);
        }

        hashReq.put("Key", Util.KEY_ABBBC);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
        SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
        Call<GetUserSquadMiniProgramDetailModel> jsonObjectCall = sessionService.getSquadMiniProgramDetails(hashReq);
        jsonObjectCall.enqueue(new Callback<GetUserSquadMiniProgramDetailModel>() {
            @Override
            public void onResponse(Call<GetUserSquadMiniProgramDetailModel> call, Response<GetUserSquadMiniProgramDetailModel> response) {
                progressDialog.dismiss();
                // Success must be true in a non-null body. Any other response leaves the user on
                // this page with no message.
                if (response.body() != null && response.body().getSuccess()) {
                    //Clear previous cache fragment
                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new SetProgramsDetailsFragment());
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM_TODAY_PAGE", "TRUE");
                    Gson gson = new Gson();
                    bundle.putString("PROGRAM_MODEL", gson.toJson(response.body().getSquadMiniProgramModel()));
                    ((MainActivity) getActivity()).loadFragment(new SetProgramsDetailsFragment(), "SetProgramsDetails", bundle);
                }
            }

            @Override
            public void onFailure(Call<GetUserSquadMiniProgramDetailModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Same flow as getSquadMiniProgramDetailsApiCall, but calls getUserSquadMiniProgramDetail and
     * always sends globalCurrentProgramId as ProgramId. Tapping the program label uses this
     * request whenever a current program is set.
     */
    private void getUserSquadMiniProgramDetailApiCall(Integer programId) {
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashReq = new HashMap<>();
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        hashReq.put("ProgramId", globalCurrentProgramId);
        hashReq.put("Key", Util.KEY_ABBBC);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
        SessionServiceImpl sessionService = new SessionServiceImpl(getActivity());
        Call<GetUserSquadMiniProgramDetailModel> jsonObjectCall = sessionService.getUserSquadMiniProgramDetail(hashReq);
        jsonObjectCall.enqueue(new Callback<GetUserSquadMiniProgramDetailModel>() {
            @Override
            public void onResponse(Call<GetUserSquadMiniProgramDetailModel> call, Response<GetUserSquadMiniProgramDetailModel> response) {
                progressDialog.dismiss();
                if (response.body() != null && response.body().getSuccess()) {
                    //Clear previous cache fragment
                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new SetProgramsDetailsFragment());
                    Bundle bundle = new Bundle();
                    bundle.putString("FROM_TODAY_PAGE", "TRUE");
                    Gson gson = new Gson();
                    bundle.putString("PROGRAM_MODEL", gson.toJson(response.body().getSquadMiniProgramModel()));
                    ((MainActivity) getActivity()).loadFragment(new SetProgramsDetailsFragment(), "SetProgramsDetails", bundle);
                }
            }

            @Override
            public void onFailure(Call<GetUserSquadMiniProgramDetailModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Asks the server which custom-program setup step the user is on, using the UserID credential
     * set. It stores the step as CUSTOMSETTINGSSTEPNUMBER and then routes through sendToFragment.
     * A body without StepNumber, or a failure, leaves the user on this page.
     */
    private void checkUserProgramStep() {
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        HashMap<String, Object> reqHash = new HashMap<>();
        reqHash.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
        reqHash.put("Key", Util.KEY);
        reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));

        FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
        Call<JsonObject> jsonObjectCall = finisherService.checkUserProgramStep(reqHash);
        jsonObjectCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                if (response.body() != null && response.body().get("StepNumber") != null) {
                    // JsonElement.toString stores the JSON text of the value, so a numeric 3 is
                    // saved as 3, while a string value would keep its quotes.
                    sharedPreference.write("CUSTOMSETTINGSSTEPNUMBER", "", response.body().get("StepNumber").toString());
                    sendToFragment(response.body().get("StepNumber").getAsInt());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Maps the setup step to a screen. Step 0 opens the finish screen for the current week. Steps
     * 1 to 7 open the matching custom program page and forward notification with TYPE=TRAIN when
     * this page was opened with a notification argument. Any other number opens nothing.
     */
    private void sendToFragment(int stepNumber) {
        if (stepNumber == 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

            java.util.Calendar calendarGlobal = java.util.Calendar.getInstance();
            // The current week starts on Monday whatever the locale, so a Sunday gives the Monday
            // six days before.
            calendarGlobal.setFirstDayOfWeek(java.util.Calendar.MONDAY);
            calendarGlobal.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);

            Bundle bundle = new Bundle();
            // The week comes from today's date, not from the viewed day, so paging to another week
            // before this runs does not change it.
            bundle.putString("CALENDERDATE", format.format(calendarGlobal.getTime()));
            bundle.putString("FROMTODAY", "true");
            // origin=chk is passed on only when this page itself was opened with it.
            if (getArguments() != null && getArguments().containsKey("origin") && getArguments().getString("origin").equals("chk")) {
                bundle.putString("origin", "chk");
            }

            ((MainActivity) getActivity()).loadFragment(new CustomProgramFinishFragment(), "CustomProgramFinish", bundle);
        } else if (stepNumber == 1) {
            Bundle bundle = new Bundle();
            if (getArguments() != null && getArguments().containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageOneFragment(), "CustomProgramPageOne", bundle);
        } else if (stepNumber == 2) {
            Bundle bundle = new Bundle();
            if (getArguments() != null && getArguments().containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageTwoFragment(), "CustomProgramPageTwo", bundle);
        } else if (stepNumber == 3) {
            Bundle bundle = new Bundle();
            if (getArguments() != null && getArguments().containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageThreeFragment(), "CustomProgramPageThree", bundle);
        } else if (stepNumber == 4) {
            Bundle bundle = new Bundle();
            if (getArguments() != null && getArguments().containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFourFragment(), "CustomProgramPageFour", bundle);
        } else if (stepNumber == 5) {
            Bundle bundle = new Bundle();
            if (getArguments() != null && getArguments().containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFiveFragment(), "CustomProgramPageFive", bundle);
        } else if (stepNumber == 6) {
            Bundle bundle = new Bundle();
            if (getArguments() != null && getArguments().containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageSixFragment(), "CustomProgramPageSix", bundle);
        } else if (stepNumber == 7) {
            Bundle bundle = new Bundle();
            if (getArguments() != null && getArguments().containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageSevenFragment(), "CustomProgramPageSeven", bundle);
        }


    }

    /**
     * Resets the shared toolbar for this page. funDrawer is called, every optional icon and the
     * page title are hidden, the filter icon's background is set, and the background turns white.
     * Taps on the logo and on the right-back icon lead to the checklist while compChk is "false",
     * and to home otherwise.
     */
    private void funToolBar() {
        ((MainActivity) getActivity()).funDrawer();
        final Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
        ImageView imgLogo = toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = toolbar.findViewById(R.id.txtPageHeader);
        FrameLayout messageNotification = toolbar.findViewById(R.id.messageNotification);
        frameNotification.setVisibility(View.VISIBLE);
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.GONE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        imgHelp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Which help video plays depends on whether the drawer at the end edge is open.
                // Both cases start ShowVideoActivity with a VIDEO_URL extra.
                if (((MainActivity) getActivity()).getDrawer().isDrawerOpen(Gravity.END)) {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408257.m3u8?s=VIMEO_SIGNATURE_PLACEHOLDER");
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408368.m3u8?s=VIMEO_SIGNATURE_PLACEHOLDER");
                    getActivity().startActivity(intent);
                }
            }
        });


        // Calls showPromotionalDialogs first and ignores any exception it throws, so the
        // navigation that follows still runs.
        imgLogo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //Show popup
                try {
                    ((MainActivity) getActivity()).showPromotionalDialogs();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (new SharedPreference(mActivity).read("compChk", "").equals("false")) {
                    ((MainActivity) mActivity).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) mActivity).loadFragment(new HomeFragment(), "home", null);
                }

            }
        });

        imgRightBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (new SharedPreference(mActivity).read("compChk", "").equals("false")) {
                    ((MainActivity) mActivity).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) mActivity).loadFragment(new HomeFragment(), "home", null);
                }
            }

        });
    }

    /**
     * Stores the host activity and builds sharedPreference1 before onCreateView runs, so
     * funToolBar and the today request can use them.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        sharedPreference1 = new SharedPreference(mActivity);
    }


    /**
     * Writes both header date labels, shows the custom loading dialog and requests the home-page
     * values for the given day as yyyy-MM-dd. The request mixes both credential sets: the
     * ABBBC-prefixed ids go as text and the UserID goes as an integer, which must be numeric. The
     * call is kept in getActivityDataModelCall for onPause. Without a connection only a toast
     * shows, and the headers keep their layout text.
     */
    private void getTodayDataFromApi(Date dateToCallApi) {
        if (Connection.checkConnection(mActivity)) {
            SimpleDateFormat todayFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat todayFormatForHeader = new SimpleDateFormat("dd MMMM yyyy");
            SimpleDateFormat todayFormatForHeaderIos = new SimpleDateFormat("EEE dd MMMM yyyy");
            String todayDate = todayFormat.format(dateToCallApi);
            Date todayDateCompare = new Date();
            if (todayFormat.format(todayDateCompare).equals(todayFormat.format(dateToCallApi))) {
            }

            // Both headers are upper-cased. The second one also puts the short weekday name in
            // front of the day, month name and year.
            txtHeaderDate.setText(todayFormatForHeader.format(dateToCallApi).toUpperCase());
            txtHeaderDateIos.setText(todayFormatForHeaderIos.format(dateToCallApi).toUpperCase());
            sharedPreference1 = new SharedPreference(mActivity);
            showProgressDialogCustom("When was your last drink of water?", "Hold tight we're just updating your 'Today' screen.");
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("AbbbcUserId", sharedPreference1.read("ABBBCOnlineUserId", ""));
            hashReq.put("UserSessionID", sharedPreference1.read("ABBBCOnlineUserSessionId", ""));
            hashReq.put("SquadUserId", Integer.parseInt(sharedPreference1.read("UserID", "")));
            hashReq.put("Key", Util.KEY);
            hashReq.put("DateFor", todayDate);
            FinisherServiceImpl finisherService = new FinisherServiceImpl(mActivity);
            getActivityDataModelCall = finisherService.getAppHomePageValues(hashReq);
            getActivityDataModelCall.enqueue(new Callback<TodayPageModel>() {
                @Override
                public void onResponse(Call<TodayPageModel> call, Response<TodayPageModel> response) {
                    // The dialog is dismissed before the attach check, so a response that reaches
                    // a detached fragment still closes it.
                    if (globalCustomDialog != null && globalCustomDialog.isShowing()) {
                        globalCustomDialog.dismiss();
                    }
                    if (getActivity() != null && isAdded()) {
                        globalResponse = response.body();
                        if (globalResponse != null) {
                            if (globalResponse.getModel() != null) {


                                // Nothing renders unless the model has both settings steps. The
                                // exercise step is copied to CUSTOMSETTINGSSTEPNUMBER only when
                                // nothing is stored there yet, so a value written by
                                // checkUserProgramStep is kept.
                                if (globalResponse.getModel().getNourishSettingsStep() != null && globalResponse.getModel().getExerciseSettingsStep() != null) {

                                    if (sharedPreference.read("CUSTOMSETTINGSSTEPNUMBER", "").equals("")) {
                                        sharedPreference.write("CUSTOMSETTINGSSTEPNUMBER", "", globalResponse.getModel().getExerciseSettingsStep().toString());
                                    }

                                    // When both steps are 0, setup is finished and the page
                                    // renders for every user. Otherwise the preferences decide
                                    // what happens. When IsNonSubscribeUser is "true", an
                                    // unexpired SEVENDAY_TRIAL_START leads to setup, an expired
                                    // one calls showAlertGergious, and no start renders the page
                                    // in free mode. With SQUADLITE set to TRUE nothing renders.
                                    // Everyone else goes to setup. Setup means the exercise step
                                    // first, and the nutrition step only when the exercise step is
                                    // 0.
                                    if (globalResponse.getModel().getNourishSettingsStep() == 0 && globalResponse.getModel().getExerciseSettingsStep() == 0) {
                                        funWorkForToday();
                                    } else if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
                                        if (new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE")) {
                                            if (Util.isSevenDayOver(getActivity())) {
                                                // Trial has expired
                                                ((MainActivity) getActivity()).showAlertGergious();
                                            } else {
                                                // Trial still running
                                                if (globalResponse.getModel().getExerciseSettingsStep() != 0) {
                                                    checkUserProgramStep();
                                                } else if (globalResponse.getModel().getNourishSettingsStep() != 0) {
                                                    flowForNutritionSetting(globalResponse.getModel().getNourishSettingsStep());
                                                }
                                            }
                                        } else {
                                            // Free user without a trial
                                            trainHeader.setText("TRAIN:DAILY WORKOUT");
                                            // Free mode relabels the training and custom-plan
                                            // headings, shows the left daily-workout tile and sets
                                            // isFreeUserMode before the page renders.
                                            tvHeader.setText("CREATE CUSTOM PLAN");
                                            rlTodaySquadDailyLeft.setVisibility(View.VISIBLE);
                                            isFreeUserMode = true;
                                            funWorkForToday();
                                        }
                                    } else if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")) {

                                    } else {
                                        // Subscribed user with unfinished settings
                                        if (globalResponse.getModel().getExerciseSettingsStep() != 0) {
                                            checkUserProgramStep();
                                        } else if (globalResponse.getModel().getNourishSettingsStep() != 0) {
                                            flowForNutritionSetting(globalResponse.getModel().getNourishSettingsStep());
                                        }
                                    }
                                }


                            } else {
                                // A body without a model and a missing body both end in the same
                                // generic alert, and no section is filled.
                                Util.showDialog(mActivity, "Alert", "An error occurred", false);
                            }
                        } else {
                            Util.showDialog(mActivity, "Alert", "An error occurred", false);
                        }


                    }
                }

                @Override
                public void onFailure(Call<TodayPageModel> call, Throwable t) {
                    t.printStackTrace();
                    if (globalCustomDialog != null && globalCustomDialog.isShowing()) {
                        globalCustomDialog.dismiss();
                    }
                }
            });
        } else {
            Util.showToast(mActivity, Util.networkMsg);
        }
    }

    /**
     * Parses the part of DateOfJoining before 'T' into globalJoiningDate at midnight and then
     * renders. A parse failure leaves globalJoiningDate unchanged. If it is still null, setData
     * leaves the back arrow as it is.
     */
    private void funWorkForToday() {
        dateOfJoinging = globalResponse.getModel().getDateOfJoining();
        String[] spDAte = dateOfJoinging.split("T");
        try {
            globalJoiningDate = simpleDateFormat.parse(spDAte[0]);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //Data setting method
        setData();
    }

    /**
     * Fills every section of the page from globalResponse's model, then calls checkAppUsage,
     * starts the vitamin display and asks for permissions. Most sections test their part of the
     * model for null first. A missing part hides that section or leaves it as laid out, and the
     * other sections are still filled.
     */
    private void setData() {

        java.util.Calendar calendar = Calendar.getInstance();
        // calendar becomes the viewed day at midnight only when a joining date is known; otherwise
        // it keeps the current time. The back arrow shows only for days strictly after the joining
        // day, so on the joining day itself it turns invisible and keeps its space.
        if (globalJoiningDate != null) {
            calendar.setTime(Util.globalDate);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.clear(Calendar.MINUTE);
            calendar.clear(Calendar.SECOND);
            calendar.clear(Calendar.MILLISECOND);
            if (calendar.getTime().compareTo(globalJoiningDate) > 0) {
                rlBack.setVisibility(View.VISIBLE);
            } else {
                rlBack.setVisibility(View.INVISIBLE);
            }
        }

        // The forward limit is the start of the current week, by the locale's first day, plus two
        // weeks. Forward shows while the viewed day is before that limit, so the furthest
        // reachable day is the limit itself, for example the Sunday after next when weeks start on
        // Sunday.
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        cal.clear(java.util.Calendar.MINUTE);
        cal.clear(java.util.Calendar.SECOND);
        cal.clear(java.util.Calendar.MILLISECOND);
        cal.set(java.util.Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        cal.add(java.util.Calendar.WEEK_OF_YEAR, 2);
        if (cal.getTime().compareTo(calendar.getTime()) > 0) {
            rlFwd.setVisibility(View.VISIBLE);
        } else {
            rlFwd.setVisibility(View.INVISIBLE);
        }


        // Up to two sessions fill the top and bottom slots. With none, the top row hides and the
        // left add button shows. With one, the second row hides and the right add button shows.
        // With two or more, both rows show titles and done ticks, and any later sessions are not
        // shown. A null list hides the whole session block and shows both add buttons.
        if (globalResponse.getModel().getExercisesModel() != null) {
            if (globalResponse.getModel().getExercisesModel().size() == 1) {
                llSBelow.setVisibility(View.GONE);
            }

            if (globalResponse.getModel().getExercisesModel().size() > 0) {
                txtSessionNameLeft.setText(globalResponse.getModel().getExercisesModel().get(0).getExerciseSessionDetails().getSessionTitle());
                if (globalResponse.getModel().getExercisesModel().get(0).getIsDone()) {
                    imgLeftCheck.setBackgroundResource(R.drawable.circle_pink_checked);
                } else {
                    imgLeftCheck.setBackgroundResource(R.drawable.circle_pink_uncheck);
                }
            } else {
                llSTop.setVisibility(View.GONE);
                imgLeftAdd.setVisibility(View.VISIBLE);
                imgLeftCheck.setVisibility(View.GONE);
                imgLeft.setVisibility(View.GONE);
            }

            if (globalResponse.getModel().getExercisesModel().size() > 1) {
                llSBelow.setVisibility(View.VISIBLE);
                txtSessionNameRight.setText(globalResponse.getModel().getExercisesModel().get(1).getExerciseSessionDetails().getSessionTitle());
                if (globalResponse.getModel().getExercisesModel().get(1).getIsDone()) {
                    imgRightCheck.setBackgroundResource(R.drawable.circle_pink_checked);
                } else {
                    imgRightCheck.setBackgroundResource(R.drawable.circle_pink_uncheck);
                }

            } else {
                llSBelow.setVisibility(View.GONE);
                imgRightAdd.setVisibility(View.VISIBLE);
                imgRightCheck.setVisibility(View.GONE);
            }

        } else {
            imgLeftAdd.setVisibility(View.VISIBLE);
            imgRightAdd.setVisibility(View.VISIBLE);

            imgLeftCheck.setVisibility(View.GONE);
            imgRightCheck.setVisibility(View.GONE);
            llSessionBlock.setVisibility(View.GONE);
        }


        // Meal cards are built only when MealTypeList is not null. An empty MealTypeList shows the
        // no-meal text and the create-plan prompt. The cards themselves are built from
        // SquadMealSessionModel.
        if (globalResponse.getModel().getMealTypeList() != null) {
            if (globalResponse.getModel().getMealTypeList().size() == 0) {
                txtNoMeal.setVisibility(View.VISIBLE);
                rlCreateCustomPLan.setVisibility(View.VISIBLE);
                llCreateCustomBtn.setVisibility(View.VISIBLE);
            } else {
                rlCreateCustomPLan.setVisibility(View.GONE);
                llCreateCustomBtn.setVisibility(View.GONE);
            }
            int snackCount = 1;
            // Each card holds two meals, because the loop body advances x a second time for the
            // right half. Five meals give cards for 0 and 1, 2 and 3, and 4 alone, whose right
            // half keeps its layout text.
            for (int x = 0; x < globalResponse.getModel().getSquadMealSessionModel().size(); x++) {
                LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View view = inflater.inflate(R.layout.layout_nutrition_dynamic_today, null);
                final LinearLayout llMain = view.findViewById(R.id.llMain);
                final TextView txtNutritionName = view.findViewById(R.id.txtNutritionName);
                final TextView txtLeft = view.findViewById(R.id.txtLeft);
                final TextView txtLeftIndex = view.findViewById(R.id.txtLeftIndex);
                final TextView txtRight = view.findViewById(R.id.txtRight);
                final TextView txtRightIndex = view.findViewById(R.id.txtRightIndex);
                LinearLayout llRootTop = view.findViewById(R.id.llRootTop);
                ImageView imgLeftIndex = view.findViewById(R.id.imgLeftIndex);
                ImageView imgRightIndex = view.findViewById(R.id.imgRightIndex);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                // These 5-pixel margins go on a new full-size params object, which replaces the
                // layout params of each card's root view.
                params.setMargins(5, 5, 5, 5);
                txtLeft.setText(globalResponse.getModel().getSquadMealSessionModel().get(x).getMealDetails().getMealName());


                // Meal types 1 to 4 show the letters B, L, D and S, with a running number after S.
                // A meal already added to the calorie counter shows the icon instead, and its
                // letter text is left as laid out. Any other type sets neither.
                if (globalResponse.getModel().getSquadMealSessionModel().get(x).getMealType() == 1) {
                    //Breakfast
                    if (globalResponse.getModel().getSquadMealSessionModel().get(x).getMealDetails().getAddedInCalCounter()) {
                        imgLeftIndex.setVisibility(View.VISIBLE);
                    } else {
                        imgLeftIndex.setVisibility(View.GONE);
                        txtLeftIndex.setText("B");
                    }

                } else if (globalResponse.getModel().getSquadMealSessionModel().get(x).getMealType() == 2) {
                    //Lunch
                    if (globalResponse.getModel().getSquadMealSessionModel().get(x).getMealDetails().getAddedInCalCounter()) {
                        imgLeftIndex.setVisibility(View.VISIBLE);
                    } else {
                        imgLeftIndex.setVisibility(View.GONE);
                        txtLeftIndex.setText("L");
                    }

                } else if (globalResponse.getModel().getSquadMealSessionModel().get(x).getMealType() == 3) {
                    //Dinner
                    if (globalResponse.getModel().getSquadMealSessionModel().get(x).getMealDetails().getAddedInCalCounter()) {
                        imgLeftIndex.setVisibility(View.VISIBLE);
                    } else {
                        imgLeftIndex.setVisibility(View.GONE);
                        txtLeftIndex.setText("D");
                    }

                } else if (globalResponse.getModel().getSquadMealSessionModel().get(x).getMealType() == 4) {
                    //Snack
                    if (globalResponse.getModel().getSquadMealSessionModel().get(x).getMealDetails().getAddedInCalCounter()) {
                        imgLeftIndex.setVisibility(View.VISIBLE);
                    } else {
                        imgLeftIndex.setVisibility(View.GONE);
                        txtLeftIndex.setText("S" + snackCount);
                    }

                    // The snack number rises for every snack, whether its letter is shown or not.
                    // So when the first snack is already in the counter, the next snack is
                    // labelled S2.
                    snackCount++;
                }

                if (x < globalResponse.getModel().getSquadMealSessionModel().size() - 1) {
                    x++;
                    txtRight.setText(globalResponse.getModel().getSquadMealSessionModel().get(x).getMealDetails().getMealName());
                    if (globalResponse.getModel().getSquadMealSessionModel().get(x).getMealType() == 1) {
                        //Breakfast
                        if (globalResponse.getModel().getSquadMealSessionModel().get(x).getMealDetails().getAddedInCalCounter()) {
                            imgRightIndex.setVisibility(View.VISIBLE);
                        } else {
                            imgRightIndex.setVisibility(View.GONE);
                            txtRightIndex.setText("B");
                        }

                    } else if (globalResponse.getModel().getSquadMealSessionModel().get(x).getMealType() == 2) {
                        //Lunch
                        if (globalResponse.getModel().getSquadMealSessionModel().get(x).getMealDetails().getAddedInCalCounter()) {
                            imgRightIndex.setVisibility(View.VISIBLE);
                        } else {
                            imgRightIndex.setVisibility(View.GONE);
                            txtRightIndex.setText("L");
                        }

                    } else if (globalResponse.getModel().getSquadMealSessionModel().get(x).getMealType() == 3) {
                        //Dinner
                        if (globalResponse.getModel().getSquadMealSessionModel().get(x).getMealDetails().getAddedInCalCounter()) {
                            imgRightIndex.setVisibility(View.VISIBLE);
                        } else {
                            imgRightIndex.setVisibility(View.GONE);
                            txtRightIndex.setText("D");
                        }

                    } else if (globalResponse.getModel().getSquadMealSessionModel().get(x).getMealType() == 4) {
                        //Snack
                        if (globalResponse.getModel().getSquadMealSessionModel().get(x).getMealDetails().getAddedInCalCounter()) {
                            imgRightIndex.setVisibility(View.VISIBLE);
                        } else {
                            imgRightIndex.setVisibility(View.GONE);
                            txtRightIndex.setText("S" + snackCount);
                        }

                        snackCount++;
                    }

                }

                llRootTop.setLayoutParams(params);

                // Every card opens the custom nutrition plan for the week of the viewed day, with
                // that day's short weekday name in CLICKDATETYPE and Timer set to true.
                llMain.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        java.util.Calendar cal = java.util.Calendar.getInstance();
                        cal.setTime(Util.globalDate);
                        if (Util.globalDate.getDay() == 0) {
                            cal.add(java.util.Calendar.DAY_OF_YEAR, -7);
                        }
                        // The calendar here starts from Util.globalDate.
                        // CALENDERDATE is therefore the Monday of the viewed week; it is
                        // pulled back when the viewed date is a Sunday.
                        cal.set(java.util.Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                        // The array order matches Date.getDay, where 0 is Sunday, so a Wednesday
                        // gives WED.
                        String[] day = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};

                        bundle.putString("CLICKDATETYPE", day[Util.globalDate.getDay()]);
                        bundle.putBoolean("Timer", true);
                        bundle.putString("CALENDERDATE", format.format(cal.getTime()));
                        ((MainActivity) getActivity()).funTabBarforNutrition();
                        sharedPreference.write("nutri_nav", "", "customnut");
                        sharedPreference.write("nutri_nav_pos", "", "0");
                        ((MainActivity) mActivity).loadFragment(new CustomNutritionPlanFragmentNew(), "NUTRITION", bundle);
                    }
                });

                llHorNutrition.addView(view);

            }
        } else {
            txtNoMeal.setVisibility(View.VISIBLE);
        }


        // Steps are shown as the plain number text, and the tile keeps its layout value when the
        // model has none.
        if (globalResponse.getModel().getSteps() != null) {
            txtStepVal.setText(globalResponse.getModel().getSteps() + "");
        }


        // caltokg "true" shows kilojoules at 4.184 per calorie, so 2000 becomes 8368. "false" and
        // an unset value both show calories. The "#.##" pattern drops trailing zeros and keeps at
        // most two decimals, so 1234.567 becomes 1234.57.
        if (globalResponse.getModel().getIntakeTotal() != null) {
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            DecimalFormat df2 = new DecimalFormat("#.##");
            if (sharedPreference.read("caltokg", "").equals("true")) {
                double getCal = ((globalResponse.getModel().getIntakeTotal()) * 4.184);
                txtStepWkavg.setText(df2.format(getCal));
                txtHeadCal.setText("  kJ");
            } else if (sharedPreference.read("caltokg", "").equals("false")) {
                double getCal = ((globalResponse.getModel().getIntakeTotal() * 4.184) / 4.184);
                txtStepWkavg.setText(df2.format(getCal));
                txtHeadCal.setText("Calories");
            } else {
                double getCal = globalResponse.getModel().getIntakeTotal();
                txtStepWkavg.setText(df2.format(getCal));
                txtHeadCal.setText("Calories");
            }
        }


        if (globalResponse.getModel().getUserWaterIntakeDataModel() != null && globalResponse.getModel().getUserWaterIntakeDataModel().getAmount() != null) {
            // The amount is in millilitres and is divided by 1000.0 to show litres: 1500 shows
            // 1.5L and 250 shows 0.25L.
            double amountInLitr = (globalResponse.getModel().getUserWaterIntakeDataModel().getAmount()) / 1000.0;
            txtWater.setText("" + amountInLitr + "L");
        }

        // Reminders go through bindData into a HeaderAdapter, which also gets this fragment.
        if (globalResponse.getModel().getReminderModel() != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            HeaderAdapter adapter = new HeaderAdapter(bindData(), getActivity(), this);
            rvTodo.setLayoutManager(linearLayoutManager);
            rvTodo.setAdapter(adapter);

        }

        // Picks the first program, in server order, whose start-to-end range contains today or the
        // day seven days ahead. Its name labels the program button, and its id and course name
        // feed the program and unread-articles handlers. A program that starts in three days and
        // ends in five matches neither test, because the seven-day mark falls after its end. With
        // no match the label and globalCurrentProgramId keep their values.
        if (globalResponse.getModel().getAvailableProgramListModel() != null) {

            SimpleDateFormat getFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat reqDateForm = new SimpleDateFormat("MMM dd");
            java.util.Calendar sevenDaycalendar = java.util.Calendar.getInstance();
            sevenDaycalendar.set(java.util.Calendar.HOUR_OF_DAY, 0);
            sevenDaycalendar.clear(java.util.Calendar.MINUTE);
            sevenDaycalendar.clear(java.util.Calendar.SECOND);
            sevenDaycalendar.clear(java.util.Calendar.MILLISECOND);
            Date todayDate = sevenDaycalendar.getTime();
            sevenDaycalendar.add(java.util.Calendar.DAY_OF_YEAR, 7);
            Date sevenDayAfterDate = sevenDaycalendar.getTime();
            for (int p = 0; p < globalResponse.getModel().getAvailableProgramListModel().size(); p++) {
                String startDate = globalResponse.getModel().getAvailableProgramListModel().get(p).getStartDate();
                String endDate = globalResponse.getModel().getAvailableProgramListModel().get(p).getEndDate();
                // Only the date part before "T" is compared. Today is taken at midnight, so the
                // last day of a program still counts.
                String[] startDateArr = startDate.split("T");
                String[] endDateArr = endDate.split("T");
                Date dateStart = null, dateEnd = null;
                try {
                    dateStart = getFormat.parse(startDateArr[0]);
                    dateEnd = getFormat.parse(endDateArr[0]);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Program running today or within the next seven days
                if ((!todayDate.before(dateStart) && !todayDate.after(dateEnd)) || (!sevenDayAfterDate.before(dateStart) && !sevenDayAfterDate.after(dateEnd))) {
                    txtProgram.setText(globalResponse.getModel().getAvailableProgramListModel().get(p).getProgramName());
                    globalCurrentProgramId = globalResponse.getModel().getAvailableProgramListModel().get(p).getProgramId();
                    globalCurrentProgramName = globalResponse.getModel().getAvailableProgramListModel().get(p).getCourseName();
                    break;
                }
            }
        }

        // A user who has never enrolled in a course sees the start-up block in place of the
        // enrolment block.
        if (globalResponse.getModel().getHasEverEnrolledInACourse() == false) {
            rlProgramEnroll.setVisibility(View.GONE);
            rlStartUpCleanUpWhole.setVisibility(View.VISIBLE);
        }


        // The unread-articles badge shows only for a count above zero. A null count or zero hides
        // it.
        if (globalResponse.getModel().getUnreadArticles() != null && globalResponse.getModel().getUnreadArticles() > 0) {
            rlUnreadArticle.setVisibility(View.VISIBLE);
            tvUnreadArticle.setText(globalResponse.getModel().getUnreadArticles() + "");
        } else {
            rlUnreadArticle.setVisibility(View.GONE);
        }


        // Active courses fill a vertical list. A null course list shows the no-course block and
        // its divider instead.
        if (globalResponse.getModel().getCourseListModel() != null) {
            TodayCourseListAdapter todayCourseListAdapter = new TodayCourseListAdapter(mActivity, globalResponse.getModel().getCourseListModel());
            rvActiveCourse.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            rvActiveCourse.setAdapter(todayCourseListAdapter);
        } else {
            rlNoCourse.setVisibility(View.VISIBLE);
            view10.setVisibility(View.VISIBLE);
        }


        // Recent and upcoming events go through bindDataForUpcomingChat into a
        // HeaderAdapterUpcoming.
        if (globalResponse.getModel().getRecentEvents() != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            HeaderAdapterUpcoming adapter = new HeaderAdapterUpcoming(bindDataForUpcomingChat(), getActivity());
            rvUpcoming.setLayoutManager(linearLayoutManager);
            rvUpcoming.setAdapter(adapter);

        }


        // Starts as metric with zero values. A unitp of 1 or 0 copies the values as they are, and
        // 2 converts them to pounds and inches. Any other number keeps these defaults. Text that
        // is not a number throws NumberFormatException, which is caught and also keeps the
        // defaults.
        String unitWeight = " kg", cmsUnit = " cm";
        Double weightVal = 0.0, muscleVal = 0.0, cmsVal = 0.0;

        try {
            SharedPreference sharedPreference = new SharedPreference(getActivity());

            if (Integer.parseInt(sharedPreference.read("unitp", "")) != 1 && Integer.parseInt(sharedPreference.read("unitp", "")) != 0) {
                if (Integer.parseInt(sharedPreference.read("unitp", "")) == 2) {
                    unitWeight = " lb";
                    cmsUnit = " inches";
                    weightVal = globalResponse.getModel().getBodyWeight();
                    // 1 kg = 2.20462 lb and 1 cm = 0.393701 in. For example, 60 kg is shown as
                    // 132.28 lb. Only the values that are there are converted.
                    if (weightVal != null) weightVal = weightVal * 2.20462;
                    muscleVal = globalResponse.getModel().getMuscle();
                    if (muscleVal != null) muscleVal = muscleVal * 2.20462;
                    cmsVal = globalResponse.getModel().getCMS();
                    if (cmsVal != null) cmsVal = cmsVal * 0.393701;
                }
            } else {
                unitWeight = " kg";
                cmsUnit = " cm";
                weightVal = globalResponse.getModel().getBodyWeight();
                muscleVal = globalResponse.getModel().getMuscle();
                cmsVal = globalResponse.getModel().getCMS();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        // Each measurement shows only when the model has it. String.format uses the device's
        // default locale, so some devices show a decimal comma, for example 132,28 lb.
        if (globalResponse.getModel().getBodyFat() != null) {
            txtBFVal.setText(globalResponse.getModel().getBodyFat() + "%");
        }

        if (globalResponse.getModel().getBodyWeight() != null) {

            txtWeightVal.setText(String.format("%.2f", weightVal) + unitWeight);
        }

        if (globalResponse.getModel().getCMS() != null) {
            txtCMSVal.setText(String.format("%.2f", cmsVal) + cmsUnit);
        }

        if (globalResponse.getModel().getMuscle() != null) {
            txtMuscleVal.setText(String.format("%.2f", muscleVal) + unitWeight);
        }

        ((MainActivity) getActivity()).checkAppUsage();
        // Both run only after every section is filled. funVitamin posts to the handler, and
        // getUserPermission may start downloads and services.
        funVitamin();
        getUserPermission();

    }

    /**
     * Fills the two comparison photos. The list is first reversed in place, so index 0 becomes the
     * last entry as received. With one photo only the left image is set, from the saved
     * LEFT_PIC_PHOTO_COMPARE_ID or else index 0. With two or more, the left uses the saved left id
     * or index 1, and the right uses the saved right id or index 0. A saved id that is not found
     * falls back to index 0. Each date shows as dd MMM yyyy.
     */
    private void funPhoto() {
        if (globalResponse.getModel().getUserBodyPhotosModel() != null) {
            Collections.reverse(globalResponse.getModel().getUserBodyPhotosModel());

            if (globalResponse.getModel().getUserBodyPhotosModel().size() == 1) {
                Log.e("pic size--", "1");
                rightPicFound = true;
                sharedPreference = new SharedPreference(mActivity);
                if (!sharedPreference.read("LEFT_PIC_PHOTO_COMPARE_ID", "").equals("")) {
                    int indexLeft = 0;
                    String picIdGet = sharedPreference.read("LEFT_PIC_PHOTO_COMPARE_ID", "");
                    for (int x = 0; x < globalResponse.getModel().getUserBodyPhotosModel().size(); x++) {
                        if (globalResponse.getModel().getUserBodyPhotosModel().get(x).getUserBodyPhotoID() == Integer.parseInt(picIdGet)) {
                            indexLeft = x;
                            break;
                        }
                    }
                    // Glide first loads a half-size thumbnail, caches on disk with
                    // DiskCacheStrategy.ALL, shows the loading drawable while loading and on
                    // error, and applies no transform or animation.
                    Glide.with(mActivity)
                            .load(globalResponse.getModel().getUserBodyPhotosModel().get(indexLeft).getPhoto())
                            .thumbnail(0.5f)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .dontTransform()
                            .dontAnimate()
                            .into(imgLeft);

                    // Only the part of DateTaken before 'T' is parsed, so the time of day never
                    // reaches the label.
                    String strDate = globalResponse.getModel().getUserBodyPhotosModel().get(indexLeft).getDateTaken();
                    String[] split1 = strDate.split("T");
                    SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyy-MM-dd");
                    SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("dd MMM yyyy");
                    Date dateObj = null;
                    try {
                        dateObj = simpleDateFormatGet.parse(split1[0]);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String strBack = simpleDateFormatReq.format(dateObj);
                    txtDateLeft.setText(strBack);
                } else {
                    Glide.with(mActivity)
                            .load(globalResponse.getModel().getUserBodyPhotosModel().get(0).getPhoto())
                            .thumbnail(0.5f)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .dontTransform()
                            .dontAnimate()
                            .into(imgLeft);

                    String strDate = globalResponse.getModel().getUserBodyPhotosModel().get(0).getDateTaken();
                    String[] split1 = strDate.split("T");
                    SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyy-MM-dd");
                    SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("dd MMM yyyy");
                    Date dateObj = null;
                    try {
                        dateObj = simpleDateFormatGet.parse(split1[0]);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String strBack = simpleDateFormatReq.format(dateObj);
                    txtDateLeft.setText(strBack);
                }
            } else if (globalResponse.getModel().getUserBodyPhotosModel().size() >= 2) {
                Log.e("pic size--", "2");
                leftPicFound = true;
                sharedPreference = new SharedPreference(mActivity);
                rightPicFound = true;
                sharedPreference = new SharedPreference(mActivity);
                if (!sharedPreference.read("LEFT_PIC_PHOTO_COMPARE_ID", "").equals("")) {
                    int indexLeft = 0;
                    String picIdGet = sharedPreference.read("LEFT_PIC_PHOTO_COMPARE_ID", "");
                    for (int x = 0; x < globalResponse.getModel().getUserBodyPhotosModel().size(); x++) {
                        if (globalResponse.getModel().getUserBodyPhotosModel().get(x).getUserBodyPhotoID() == Integer.parseInt(picIdGet)) {
                            indexLeft = x;
                            break;
                        }
                    }
                    Glide.with(mActivity)
                            .load(globalResponse.getModel().getUserBodyPhotosModel().get(indexLeft).getPhoto())
                            .thumbnail(0.5f)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .dontTransform()
                            .dontAnimate()
                            .into(imgLeft);

                    String strDate = globalResponse.getModel().getUserBodyPhotosModel().get(indexLeft).getDateTaken();
                    String[] split1 = strDate.split("T");
                    SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyy-MM-dd");
                    SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("dd MMM yyyy");
                    Date dateObj = null;
                    try {
                        dateObj = simpleDateFormatGet.parse(split1[0]);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String strBack = simpleDateFormatReq.format(dateObj);
                    txtDateLeft.setText(strBack);
                } else {
                    Glide.with(mActivity)
                            .load(globalResponse.getModel().getUserBodyPhotosModel().get(1).getPhoto())
                            .thumbnail(0.5f)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .dontTransform()
                            .dontAnimate()
                            .into(imgLeft);

                    String strDate = globalResponse.getModel().getUserBodyPhotosModel().get(1).getDateTaken();
                    String[] split1 = strDate.split("T");
                    SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyy-MM-dd");
                    SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("dd MMM yyyy");
                    Date dateObj = null;
                    try {
                        dateObj = simpleDateFormatGet.parse(split1[0]);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String strBack = simpleDateFormatReq.format(dateObj);
                    txtDateLeft.setText(strBack);
                }

                if (!sharedPreference.read("RIGHT_PIC_PHOTO_COMPARE_ID", "").equals("")) {
                    int indexRight = 0;
                    String picIdGet = sharedPreference.read("RIGHT_PIC_PHOTO_COMPARE_ID", "");
                    for (int x = 0; x < globalResponse.getModel().getUserBodyPhotosModel().size(); x++) {
                        if (globalResponse.getModel().getUserBodyPhotosModel().get(x).getUserBodyPhotoID() == Integer.parseInt(picIdGet)) {
                            indexRight = x;
                            break;
                        }
                    }
                    Glide.with(mActivity)
                            .load(globalResponse.getModel().getUserBodyPhotosModel().get(indexRight).getPhoto())
                            .thumbnail(0.5f)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .dontTransform()
                            .dontAnimate()
                            .into(imgRight);
                    String strDate = globalResponse.getModel().getUserBodyPhotosModel().get(indexRight).getDateTaken();
                    String[] split1 = strDate.split("T");
                    SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyy-MM-dd");
                    SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("dd MMM yyyy");
                    Date dateObj = null;
                    try {
                        dateObj = simpleDateFormatGet.parse(split1[0]);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    String strBack = simpleDateFormatReq.format(dateObj);
                    txtDateRight.setText(strBack);

                } else {
                    Glide.with(mActivity)
                            .load(globalResponse.getModel().getUserBodyPhotosModel().get(0).getPhoto())
                            .thumbnail(0.5f)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .dontTransform()
                            .dontAnimate()
                            .into(imgRight);
                    String strDate = globalResponse.getModel().getUserBodyPhotosModel().get(0).getDateTaken();
                    String[] split1 = strDate.split("T");
                    SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyy-MM-dd");
                    SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("dd MMM yyyy");
                    Date dateObj = null;
                    try {
                        dateObj = simpleDateFormatGet.parse(split1[0]);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    String strBack = simpleDateFormatReq.format(dateObj);
                    txtDateRight.setText(strBack);

                }
            }
        }
    }


    /**
     * Sorts reminders into three sections by what they carry. A reminder with a Goal counts as a
     * goal. Otherwise, one with GoalActions is an action or a personal challenge, depending on
     * IsPersonalChallengeReminder. A reminder with neither is dropped. The result is always three
     * header-and-items blocks, in the order goals, actions, personal challenges.
     */
    private ArrayList<ModelToDoList> funFilterData(List<TodayPageModel.ReminderModel> reminderModel) {
        boolean goalFound = false, actionFound = false, pChalllenge = false;
        Category goalCAtegory = new Category(0, "GOALS TO ACHIEVE");
        Category actionCategory = new Category(1, "ACTIONS TO ACHIEVE");
        Category personalCategory = new Category(2, "PERSONAL CHALLENGES TO ACHIEVE");

        ArrayList<ModelToDoList> arrModelTodo = new ArrayList<>();
        ArrayList<ModelToDoList> arrGoal = new ArrayList<>();
        ArrayList<ModelToDoList> arrAction = new ArrayList<>();
        ArrayList<ModelToDoList> arrPersonal = new ArrayList<>();
        for (int p = 0; p < reminderModel.size(); p++) {
            //Goals
            if (reminderModel.get(p).getGoal() != null) {
                ContentItem contentItem = new ContentItem();
                contentItem.setCategory(goalCAtegory);
                contentItem.setReminderModel(reminderModel.get(p));
                arrGoal.add(contentItem);
                goalFound = true;
            }
            //Actions and personal challenges to achieve
            else if (reminderModel.get(p).getGoalActions() != null) {
                if (reminderModel.get(p).getIsPersonalChallengeReminder() == false) {
                    ContentItem contentItem = new ContentItem();
                    contentItem.setCategory(actionCategory);
                    contentItem.setReminderModel(reminderModel.get(p));
                    arrAction.add(contentItem);
                    actionFound = true;
                } else {
                    ContentItem contentItem = new ContentItem();
                    contentItem.setCategory(personalCategory);
                    contentItem.setReminderModel(reminderModel.get(p));
                    arrPersonal.add(contentItem);
                    pChalllenge = true;
                }


            }
        }

        // Each section always gets its header. A section with no reminders gets one item whose
        // reminder is null, so HeaderAdapter receives one row even for that empty section.
        Header header1 = new Header();
        header1.setHeader("GOALS TO ACHIEVE");
        arrModelTodo.add(header1);
        if (!goalFound) {
            ContentItem contentItem = new ContentItem();
            contentItem.setCategory(goalCAtegory);
            contentItem.setReminderModel(null);
            arrModelTodo.add(contentItem);
        } else {
            arrModelTodo.addAll(arrGoal);
        }

        Header header2 = new Header();
        header2.setHeader("ACTIONS TO ACHIEVE");
        arrModelTodo.add(header2);
        if (!actionFound) {
            ContentItem contentItem = new ContentItem();
            contentItem.setCategory(actionCategory);
            contentItem.setReminderModel(null);
            arrModelTodo.add(contentItem);
        } else {
            arrModelTodo.addAll(arrAction);
        }

        Header header3 = new Header();
        header3.setHeader("PERSONAL CHALLENGES TO ACHIEVE");
        arrModelTodo.add(header3);
        if (!pChalllenge) {
            ContentItem contentItem = new ContentItem();
            contentItem.setCategory(personalCategory);
            contentItem.setReminderModel(null);
            arrModelTodo.add(contentItem);
        } else {
            arrModelTodo.addAll(arrPersonal);
        }
        return arrModelTodo;
    }

    /**
     * Splits events by IsUpcoming into a recent section and an upcoming section. Each section is
     * sorted by start date, oldest first, with the timestamp pattern yyyy-MM-dd'T'HH:mm:ss. The
     * result is the RECENT header and its events, then the UPCOMING header and its events. A
     * section with no events has only its header.
     */
    private ArrayList<ModelUpcomingToday> funFilterDataForUpcoming(List<TodayPageModel.RecentEvent> recentEventsModel) {
        Category recentCategory = new Category(0, "RECENT");
        Category upcomingCategory = new Category(1, "UPCOMING");

        ArrayList<ModelUpcomingToday> arrModelUpComing = new ArrayList<>();
        ArrayList<ModelUpcomingToday> arrRecent = new ArrayList<>();
        ArrayList<ContentItemUpcomin> arrRecentCon = new ArrayList<>();
        ArrayList<ModelUpcomingToday> arrUpcoming = new ArrayList<>();
        ArrayList<ContentItemUpcomin> arrUpcomingCon = new ArrayList<>();

        for (int p = 0; p < recentEventsModel.size(); p++) {
            if (recentEventsModel.get(p).getIsUpcoming() == false) {
                ContentItemUpcomin contentItemUpcomin = new ContentItemUpcomin();
                contentItemUpcomin.setCategory(recentCategory);
                contentItemUpcomin.setRecentEvent(recentEventsModel.get(p));

                arrRecent.add(contentItemUpcomin);
                arrRecentCon.add(contentItemUpcomin);
            } else {
                ContentItemUpcomin contentItemUpcomin = new ContentItemUpcomin();
                contentItemUpcomin.setCategory(upcomingCategory);
                contentItemUpcomin.setRecentEvent(recentEventsModel.get(p));
                arrUpcoming.add(contentItemUpcomin);
                arrUpcomingCon.add(contentItemUpcomin);
            }
        }

        Collections.sort(arrRecentCon, new Comparator<ContentItemUpcomin>() {
            @Override
            public int compare(ContentItemUpcomin m1, ContentItemUpcomin m2) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                String date1S = m1.getRecentEvent().getStartDate();
                String date2S = m2.getRecentEvent().getStartDate();
                Date date1 = null, date2 = null;
                try {
                    date1 = simpleDateFormat.parse(date1S);
                    date2 = simpleDateFormat.parse(date2S);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return date1.compareTo(date2);
            }
        });

        Collections.sort(arrUpcomingCon, new Comparator<ContentItemUpcomin>() {
            @Override
            public int compare(ContentItemUpcomin m1, ContentItemUpcomin m2) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                String date1S = m1.getRecentEvent().getStartDate();
                String date2S = m2.getRecentEvent().getStartDate();
                Date date1 = null, date2 = null;
                try {
                    date1 = simpleDateFormat.parse(date1S);
                    date2 = simpleDateFormat.parse(date2S);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return date1.compareTo(date2);
            }
        });

        HeaderUpcoming headerUpcoming1 = new HeaderUpcoming();
        headerUpcoming1.setHeader("RECENT");
        arrModelUpComing.add(headerUpcoming1);
        arrModelUpComing.addAll(arrRecentCon);

        HeaderUpcoming headerUpcoming2 = new HeaderUpcoming();
        headerUpcoming2.setHeader("UPCOMING");
        arrModelUpComing.add(headerUpcoming2);
        arrModelUpComing.addAll(arrUpcomingCon);
        return arrModelUpComing;
    }


    /**
     * Builds a sticky section-header provider for to-do items. Each header view shows the item's
     * category name. Two consecutive items share a section when their category ids are equal.
     */
    private void addRecyclerHeaders() {
        new SimpleSectionHeaderProvider<ModelToDoList>() {
            @NonNull
            @Override
            public View getSectionHeaderView(@NonNull ModelToDoList item, int i) {
                View vw = LayoutInflater.from(mActivity).inflate(R.layout.header, null);
                TextView textView = (TextView) vw.findViewById(R.id.headerTxt);
                textView.setText(item.getCategory().getName());
                return vw;
            }

            @Override
            public boolean isSameSection(@NonNull ModelToDoList item, @NonNull ModelToDoList nextItem) {
                return item.getCategory().getId() == nextItem.getCategory().getId();
            }

            @Override
            public boolean isSticky() {
                return true;
            }
        };
    }


    /**
     * Builds the three-section list from the model's reminders and sorts it with
     * ModelToDoList.cModelToDoList. The order the adapter sees is whatever that comparator gives.
     */
    private ArrayList<ModelToDoList> bindData() {
        //This is the main Model
        ArrayList<ModelToDoList> modelToDoLists = funFilterData(globalResponse.getModel().getReminderModel());
        Collections.sort(modelToDoLists, ModelToDoList.cModelToDoList);
        return modelToDoLists;
    }


    /**
     * Same header provider as addRecyclerHeaders, for the recent and upcoming event items, with
     * headers inflated without attaching to a parent.
     */
    private void addRecyclerHeadersForUpcomingChat() {
        new SimpleSectionHeaderProvider<ModelUpcomingToday>() {
            @NonNull
            @Override
            public View getSectionHeaderView(@NonNull ModelUpcomingToday item, int i) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.header, null, false);
                TextView textView = (TextView) view.findViewById(R.id.headerTxt);
                textView.setText(item.getCategory().getName());
                return view;
            }

            @Override
            public boolean isSameSection(@NonNull ModelUpcomingToday item, @NonNull ModelUpcomingToday nextItem) {
                return item.getCategory().getId() == nextItem.getCategory().getId();
            }

            @Override
            public boolean isSticky() {
                return true;
            }
        };
    }

    private ArrayList<ModelUpcomingToday> bindDataForUpcomingChat() {
        return funFilterDataForUpcoming(globalResponse.getModel().getRecentEvents());
    }

    /**
     * Reloads the page for the same day by loading a new TodayFragment. It is public, and the
     * fragment passes itself to HeaderAdapter; the session ticks call it after a successful
     * update.
     */
    public void refresh() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("date", Util.globalDate);
        ((MainActivity) mActivity).loadFragment(new TodayFragment(), "Today", bundle);
    }

    /**
     * Marks one workout session as done using the ABBBC-prefixed credentials. When Success is true
     * the page reloads for the same day. Any other response, or a failure, only closes the dialog.
     */
    private void setSquadUserWorkoutSessionIsDone(int id) {
        if (Util.checkConnection(mActivity)) {
            SessionServiceImpl sessionService = new SessionServiceImpl(mActivity);
            SharedPreference sharedPreference = new SharedPreference(mActivity);
            final ProgressDialog progressDialog = ProgressDialog.show(mActivity, "", "Please wait...");
            HashMap<String, Object> reqHash = new HashMap<>();
            reqHash.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
            reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            reqHash.put("Key", Util.KEY_ABBBC);
            reqHash.put("Id", id);

            Call<JsonObject> jsonObjectCall = sessionService.setSquadUserWorkoutSessionIsDone(reqHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        refresh();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(mActivity, Util.networkMsg);
        }
    }


    /**
     * Maps a nutrition setup step to its screen. Steps 1 and 2 both open dietary preferences, 3
     * opens meal frequency, 4 meal variety and 5 plan selection. Step -1 opens dietary preferences
     * when programStepNumber is 0 or above 2, and the goal page otherwise, including when it is
     * null. Any other step opens nothing.
     */
    private void flowForNutritionSetting(int stepNo) {
        if (stepNo == 1) {
            ((MainActivity) getActivity()).loadFragment(new NutritionDieteryPrefFragment(), "NutritionDieteryPref", null);

        } else if (stepNo == -1) {
            if (programStepNumber != null && (programStepNumber == 0 || programStepNumber > 2)) {
                ((MainActivity) getActivity()).loadFragment(new NutritionDieteryPrefFragment(), "NutritionDieteryPref", null);
            } else {
                ((MainActivity) getActivity()).loadFragment(new NutritionSettingsPageOneGoalFragment(), "NutritionSettingsPageOneGoal", null);
            }

        } else if (stepNo == 2) {
            ((MainActivity) getActivity()).loadFragment(new NutritionDieteryPrefFragment(), "NutritionDieteryPref", null);
        } else if (stepNo == 3) {       //meal frequency
            ((MainActivity) getActivity()).loadFragment(new NutritionChooseMealFrequencyFragment(), "NutritionChooseMealFrequency", null);
        } else if (stepNo == 4) {   //meal variety
            ((MainActivity) getActivity()).loadFragment(new NutritionMealVarietyFragment(), "NutritionMealVariety", null);
        } else if (stepNo == 5) {
            ((MainActivity) getActivity()).loadFragment(new NutritionSelectMealPlanFragment(), "NutritionSelectMealPlan", null);
        }
    }


    /**
     * Maps an exercise setup step from 1 to 7 to the matching custom program page, and -1 also
     * opens page one. The notification flag and TYPE=TRAIN are passed on when this page was opened
     * with a notification argument.
     */
    private void flowForExerciseSetting(int stepNo) {
        if (stepNo == 1) {
            Bundle bundle = new Bundle();
            if (getArguments() != null && getArguments().containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageOneFragment(), "CustomProgramPageOne", bundle);
        } else if (stepNo == 2) {
            Bundle bundle = new Bundle();
            if (getArguments() != null && getArguments().containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageTwoFragment(), "CustomProgramPageTwo", bundle);
        } else if (stepNo == 3) {
            Bundle bundle = new Bundle();
            if (getArguments() != null && getArguments().containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageThreeFragment(), "CustomProgramPageThree", bundle);
        } else if (stepNo == 4) {
            Bundle bundle = new Bundle();
            if (getArguments() != null && getArguments().containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFourFragment(), "CustomProgramPageFour", bundle);
        } else if (stepNo == 5) {
            Bundle bundle = new Bundle();
            if (getArguments() != null && getArguments().containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFiveFragment(), "CustomProgramPageFive", bundle);
        } else if (stepNo == 6) {
            Bundle bundle = new Bundle();
            if (getArguments() != null && getArguments().containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageSixFragment(), "CustomProgramPageSix", bundle);
        } else if (stepNo == 7) {
            Bundle bundle = new Bundle();
            if (getArguments() != null && getArguments().containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageSevenFragment(), "CustomProgramPageSeven", bundle);
        } else if (stepNo == -1) {
            Bundle bundle = new Bundle();
            if (getArguments() != null && getArguments().containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageOneFragment(), "CustomProgramPageOne", bundle);
        }


    }


    /**
     * Builds the full-screen loading dialog, greets the user, shows the given message and hold
     * text with an animated image, and keeps the dialog in globalCustomDialog so the today
     * callbacks can close it.
     */
    private void showProgressDialogCustom(String msg, String holdTite) {
        globalCustomDialog = new Dialog(getContext(), R.style.DialogThemeAnother);
        globalCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        globalCustomDialog.setContentView(R.layout.dialog_custom_search_session_recipe);
        TextView txtUsername = (TextView) globalCustomDialog.findViewById(R.id.txtUsername);
        TextView txtMessage = (TextView) globalCustomDialog.findViewById(R.id.txtMessage);
        TextView txtHoldTight = (TextView) globalCustomDialog.findViewById(R.id.txtHoldTight);
        ImageView imgLoading = (ImageView) globalCustomDialog.findViewById(R.id.imgLoading);
        // The greeting reads the firstName preference. When it is unset the text reads "Hi ," with
        // no name.
        txtUsername.setText("Hi " + sharedPreference.read("firstName", "") + ",");
        txtMessage.setText(msg);
        txtHoldTight.setText(holdTite);
        Glide.with(getContext()).load(R.drawable.loading_search).into(imgLoading);
        globalCustomDialog.show();
    }

    /**
     * Sends each vitamin entry to handler as a message. obj carries the entry, and the sendingUid
     * field carries its index in the list. The loop runs on a background thread, while every view
     * change happens on the main thread. The list is cast to ArrayList, so at runtime it must be
     * one.
     */
    private void funVitamin() {
        if (globalResponse.getModel().getVitaminData() != null) {
            // Post each vitamin entry to the main-thread handler from a background thread
            new Thread(new Runnable() {
                public void run() {
                    // THREAD_PRIORITY_DEFAULT is 0, so adding 10 gives the background priority,
                    // and the loop yields to UI work.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT + 10);
                    ArrayList<TodayPageModel.VitaminDatum> list = (ArrayList<TodayPageModel.VitaminDatum>) globalResponse.getModel().getVitaminData();
                    for (int i = 0; i < list.size(); i++) {
                        TodayPageModel.VitaminDatum vitaminDatum = list.get(i);
                        Message msg = Message.obtain();
                        msg.obj = vitaminDatum;
                        msg.sendingUid = i;
                        handler.sendMessage(msg);

                    }
                }

            }).start();
        }
    }

    /**
     * Runs on the main looper, so it may touch views. Each message hides the vitamin prompt and
     * draws one of nine icons for positions 0 to 8; later positions are ignored. Progress uses
     * only the first task of each entry. Below 50 percent shows one third, from 50 to under 100
     * shows two thirds, exactly 100 shows a tick and exactly 0 shows a dark circle. Example: 1 of
     * 3 done is 33.3 and shows one third, and 2 of 3 is 66.7 and shows two thirds.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            txtVitamin.setVisibility(View.GONE);
            super.handleMessage(message);
            TodayPageModel.VitaminDatum item = ((TodayPageModel.VitaminDatum) message.obj);
            int pos = message.sendingUid;
            double doneCount, total;
            doneCount = item.getVitaminTaskList().get(0).getDoneCount();
            total = item.getVitaminTaskList().get(0).getTotalCount();

            Log.e("Test", pos + "" + "  done: " + doneCount + "" + "  Total: " + total + "");
            double percentage = (100 * doneCount) / total;
            if (pos == 0) {
                if (percentage > 0 && percentage < 50) {
                    Log.e("pos", "1");
                    imgVitaOne.setBackground(getActivity().getResources().getDrawable(R.drawable.one_third_black));
                } else if (percentage >= 50 && percentage < 100) {
                    Log.e("pos", "2");
                    imgVitaOne.setBackground(getActivity().getResources().getDrawable(R.drawable.two_third_black));
                } else if (percentage == 100) {
                    Log.e("pos", "complete");
                    imgVitaOne.setBackground(getActivity().getResources().getDrawable(R.drawable.tick_black));
                } else if (percentage == 0) {
                    imgVitaOne.setBackground(getActivity().getResources().getDrawable(R.drawable.dark_circle));
                }
            } else if (pos == 1) {
                if (percentage > 0 && percentage < 50) {
                    Log.e("pos", "1");
                    imgVitaTwo.setBackground(getActivity().getResources().getDrawable(R.drawable.one_third_black));
                } else if (percentage >= 50 && percentage < 100) {
                    Log.e("pos", "2");
                    imgVitaTwo.setBackground(getActivity().getResources().getDrawable(R.drawable.two_third_black));
                } else if (percentage == 100) {
                    Log.e("pos", "complete");
                    imgVitaTwo.setBackground(getActivity().getResources().getDrawable(R.drawable.tick_black));
                } else if (percentage == 0) {
                    imgVitaTwo.setBackground(getActivity().getResources().getDrawable(R.drawable.dark_circle));
                }
            } else if (pos == 2) {
                if (percentage > 0 && percentage < 50) {
                    Log.e("pos", "1");
                    imgVitaThree.setBackground(getActivity().getResources().getDrawable(R.drawable.one_third_black));
                } else if (percentage >= 50 && percentage < 100) {
                    Log.e("pos", "2");
                    imgVitaThree.setBackground(getActivity().getResources().getDrawable(R.drawable.two_third_black));
                } else if (percentage == 100) {
                    Log.e("pos", "complete");
                    imgVitaThree.setBackground(getActivity().getResources().getDrawable(R.drawable.tick_black));
                } else if (percentage == 0) {
                    imgVitaThree.setBackground(getActivity().getResources().getDrawable(R.drawable.dark_circle));
                }
            } else if (pos == 3) {
                if (percentage > 0 && percentage < 50) {
                    Log.e("pos", "1");
                    imgVitaFour.setBackground(getActivity().getResources().getDrawable(R.drawable.one_third_black));
                } else if (percentage >= 50 && percentage < 100) {
                    Log.e("pos", "2");
                    imgVitaFour.setBackground(getActivity().getResources().getDrawable(R.drawable.two_third_black));
                } else if (percentage == 100) {
                    Log.e("pos", "complete");
                    imgVitaFour.setBackground(getActivity().getResources().getDrawable(R.drawable.tick_black));
                } else if (percentage == 0) {
                    imgVitaFour.setBackground(getActivity().getResources().getDrawable(R.drawable.dark_circle));
                }
            } else if (pos == 4) {
                if (percentage > 0 && percentage < 50) {
                    Log.e("pos", "1");
                    imgVitaFive.setBackground(getActivity().getResources().getDrawable(R.drawable.one_third_black));
                } else if (percentage >= 50 && percentage < 100) {
                    Log.e("pos", "2");
                    imgVitaFive.setBackground(getActivity().getResources().getDrawable(R.drawable.two_third_black));
                } else if (percentage == 100) {
                    Log.e("pos", "complete");
                    imgVitaFive.setBackground(getActivity().getResources().getDrawable(R.drawable.tick_black));
                } else if (percentage == 0) {
                    imgVitaFive.setBackground(getActivity().getResources().getDrawable(R.drawable.dark_circle));
                }
            } else if (pos == 5) {
                if (percentage > 0 && percentage < 50) {
                    Log.e("pos", "1");
                    imgVitaSix.setBackground(getActivity().getResources().getDrawable(R.drawable.one_third_black));
                } else if (percentage >= 50 && percentage < 100) {
                    Log.e("pos", "2");
                    imgVitaSix.setBackground(getActivity().getResources().getDrawable(R.drawable.two_third_black));
                } else if (percentage == 100) {
                    Log.e("pos", "complete");
                    imgVitaSix.setBackground(getActivity().getResources().getDrawable(R.drawable.tick_black));
                } else if (percentage == 0) {
                    imgVitaSix.setBackground(getActivity().getResources().getDrawable(R.drawable.dark_circle));
                }
            } else if (pos == 6) {
                if (percentage > 0 && percentage < 50) {
                    Log.e("pos", "1");
                    imgVitaSeven.setBackground(getActivity().getResources().getDrawable(R.drawable.one_third_black));
                } else if (percentage >= 50 && percentage < 100) {
                    Log.e("pos", "2");
                    imgVitaSeven.setBackground(getActivity().getResources().getDrawable(R.drawable.two_third_black));
                } else if (percentage == 100) {
                    Log.e("pos", "complete");
                    imgVitaSeven.setBackground(getActivity().getResources().getDrawable(R.drawable.tick_black));
                } else if (percentage == 0) {
                    imgVitaSeven.setBackground(getActivity().getResources().getDrawable(R.drawable.dark_circle));
                }
            } else if (pos == 7) {
                if (percentage > 0 && percentage < 50) {
                    Log.e("pos", "1");
                    imgVitaEight.setBackground(getActivity().getResources().getDrawable(R.drawable.one_third_black));
                } else if (percentage >= 50 && percentage < 100) {
                    Log.e("pos", "2");
                    imgVitaEight.setBackground(getActivity().getResources().getDrawable(R.drawable.two_third_black));
                } else if (percentage == 100) {
                    Log.e("pos", "complete");
                    imgVitaEight.setBackground(getActivity().getResources().getDrawable(R.drawable.tick_black));
                } else if (percentage == 0) {
                    imgVitaEight.setBackground(getActivity().getResources().getDrawable(R.drawable.dark_circle));
                }
            } else if (pos == 8) {
                if (percentage > 0 && percentage < 50) {
                    Log.e("pos", "1");
                    imgVitaNine.setBackground(getActivity().getResources().getDrawable(R.drawable.one_third_black));
                } else if (percentage >= 50 && percentage < 100) {
                    Log.e("pos", "2");
                    imgVitaNine.setBackground(getActivity().getResources().getDrawable(R.drawable.two_third_black));
                } else if (percentage == 100) {
                    Log.e("pos", "complete");
                    imgVitaNine.setBackground(getActivity().getResources().getDrawable(R.drawable.tick_black));
                } else if (percentage == 0) {
                    imgVitaNine.setBackground(getActivity().getResources().getDrawable(R.drawable.dark_circle));
                }
            }

        }
    };


    /**
     * Empties the activity's list of cached fragments, so earlier screens are not reused once
     * Today has been opened.
     */
    private void clearPreviousCacheFragment() {
        if (((MainActivity) getActivity()).arrFragment != null) {
            ((MainActivity) getActivity()).arrFragment.clear();
        }
    }


    /**
     * The same step request as checkUserProgramStep, but it routes through sendToFragmentLearn
     * with the caller's bundle and also stores the step in programStepNumber.
     */
    private void checkUserProgramStepLearn(Bundle bunA) {
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        HashMap<String, Object> reqHash = new HashMap<>();
        reqHash.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
        reqHash.put("Key", Util.KEY);
        reqHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));

        FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
        Call<JsonObject> jsonObjectCall = finisherService.checkUserProgramStep(reqHash);
        jsonObjectCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                if (response.body() != null && response.body().get("StepNumber") != null) {
                    sharedPreference.write("CUSTOMSETTINGSSTEPNUMBER", "", response.body().get("StepNumber").toString());
                    sendToFragmentLearn(response.body().get("StepNumber").getAsInt(), bunA);
                    // programStepNumber is set after routing. Step 0 only starts another request,
                    // whose response arrives later on the main thread, so the -1 branch in
                    // squadNutritionSettingStepLearn already sees this value.
                    programStepNumber = response.body().get("StepNumber").getAsInt();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Works like sendToFragment, but step 0 goes on to check the nutrition setup step instead of
     * opening the finish screen. The notification flag comes from the given bundle rather than
     * this fragment's arguments.
     */
    private void sendToFragmentLearn(int stepNumber, Bundle bunA) {
        if (stepNumber == 0) {
            squadNutritionSettingStepLearn(bunA);
        } else if (stepNumber == 1) {
            Bundle bundle = new Bundle();
            if (bunA != null && bunA.containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageOneFragment(), "CustomProgramPageOne", bundle);
        } else if (stepNumber == 2) {
            Bundle bundle = new Bundle();
            if (bunA != null && bunA.containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageTwoFragment(), "CustomProgramPageTwo", bundle);
        } else if (stepNumber == 3) {
            Bundle bundle = new Bundle();
            if (bunA != null && bunA.containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageThreeFragment(), "CustomProgramPageThree", bundle);
        } else if (stepNumber == 4) {
            Bundle bundle = new Bundle();
            if (bunA != null && bunA.containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFourFragment(), "CustomProgramPageFour", bundle);
        } else if (stepNumber == 5) {
            Bundle bundle = new Bundle();
            if (bunA != null && bunA.containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageFiveFragment(), "CustomProgramPageFive", bundle);
        } else if (stepNumber == 6) {
            Bundle bundle = new Bundle();
            if (bunA != null && bunA.containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageSixFragment(), "CustomProgramPageSix", bundle);
        } else if (stepNumber == 7) {
            Bundle bundle = new Bundle();
            if (bunA != null && bunA.containsKey("notification")) {
                bundle.putString("notification", "TRUE");
                bundle.putString("TYPE", "TRAIN");
            }
            ((MainActivity) getActivity()).loadFragment(new CustomProgramPageSevenFragment(), "CustomProgramPageSeven", bundle);
        }
    }


    /**
     * Asks for the user's nutrition setup step using the UserID credential set. When SuccessFlag
     * is true, it stores the step as NUTRITIONSTEPNUMBER and opens the matching screen. Without a
     * connection only a toast shows.
     */
    private void squadNutritionSettingStepLearn(Bundle bunA) {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<JsonObject> jsonObjectCall = finisherService.squadNutritionSettingStep(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // SuccessFlag has to be present in a non-null body; a false flag or a failure
                    // leaves the user on this page.
                    if (response.body() != null && response.body().get("SuccessFlag").getAsBoolean()) {
                        int nutritionStepNo = response.body().get("StepNumber").getAsInt();

                        sharedPreference.write("NUTRITIONSTEPNUMBER", "", String.valueOf(nutritionStepNo));

                        // Step 0 means nutrition setup is finished as well, so the program list
                        // opens, with NEWHOME passed on when the caller's bundle had it.
                        if (nutritionStepNo == 0) {
                            Bundle bundle = new Bundle();
                            if (bunA != null && bunA.containsKey("NEWHOME")) {
                                bundle.putString("NEWHOME", "true");
                            }
                            ((MainActivity) getActivity()).loadFragment(new SetProgramsFragmentNew(), "SetPrograms", bundle);
                        } else if (nutritionStepNo == 1) {
                            ((MainActivity) getActivity()).loadFragment(new NutritionDieteryPrefFragment(), "NutritionDieteryPref", null);

                        } else if (nutritionStepNo == -1) {
                            // Same rule as flowForNutritionSetting: step -1 opens dietary
                            // preferences when programStepNumber is 0 or above 2, and the goal
                            // page otherwise.
                            if (programStepNumber != null && (programStepNumber == 0 || programStepNumber > 2)) {
                                ((MainActivity) getActivity()).loadFragment(new NutritionDieteryPrefFragment(), "NutritionDieteryPref", null);
                            } else {
                                ((MainActivity) getActivity()).loadFragment(new NutritionSettingsPageOneGoalFragment(), "NutritionSettingsPageOneGoal", null);
                            }

                        } else if (nutritionStepNo == 2) {
                            ((MainActivity) getActivity()).loadFragment(new NutritionDieteryPrefFragment(), "NutritionDieteryPref", null);
                        } else if (nutritionStepNo == 3) {
                            ((MainActivity) getActivity()).loadFragment(new NutritionChooseMealFrequencyFragment(), "NutritionChooseMealFrequency", null);
                        } else if (nutritionStepNo == 4) {
                            ((MainActivity) getActivity()).loadFragment(new NutritionMealVarietyFragment(), "NutritionMealVariety", null);
                        } else if (nutritionStepNo == 5) {
                            ((MainActivity) getActivity()).loadFragment(new NutritionSelectMealPlanFragment(), "NutritionSelectMealPlan", null);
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


}
