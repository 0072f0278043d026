/*
 * Sends a user with no stored UserID to LogInActivity; for a signed-in user it builds a screen
 * with one fragment container, wires the three section buttons, the home circle and the drawer,
 * and opens the first page. Every page change goes through loadFragment, which keeps arrFragment
 * as a back list with one instance per fragment class and replaces the container on a later
 * main-looper turn; onBackPressed walks that list backwards. Section pages call the funTabBarfor
 * methods, which rebuild the tab bar from positions kept in SharedPreference, so a page and its
 * tabs agree through the same keys. The activity also holds state that screens share: media and
 * Spotify players, webinar filters, common dialogs and the trial check.
 */
package com.calvedex.squad.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.fragment.CourseFragment;
import com.calvedex.squad.fragment.CustomNutritionPlanFragmentNew;
import com.calvedex.squad.fragment.HomeFragment;
import com.calvedex.squad.fragment.LatestResultTrack;
import com.calvedex.squad.fragment.MealMatchListFragment;
import com.calvedex.squad.fragment.NourishFragmentHome;
import com.calvedex.squad.fragment.NourishShoppingListFragment;
import com.calvedex.squad.fragment.NutritionRecipeFragment;
import com.calvedex.squad.fragment.NutritionSelectMealPlanFragment;
import com.calvedex.squad.fragment.QuestionariesFragment;
import com.calvedex.squad.fragment.SquadDailyListFragment;
import com.calvedex.squad.fragment.TodayFragment;
import com.calvedex.squad.fragment.TrackAllFragment;
import com.calvedex.squad.fragment.TrackMyPhotoFragment;
import com.calvedex.squad.fragment.TrainFragment;
import com.calvedex.squad.fragment.VitaminsFragment;
import com.calvedex.squad.fragment.WelcomeScrenCheckLIstFragment;
import com.calvedex.squad.fragment.setprograms.SetProgramsFragmentNew;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts every screen: one fragment container, the section tab bar above it, the bottom bar and the drawer.
 * It is the launcher: a user who is not signed in is sent to LogInActivity.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The single listener that refershGamePoint notifies; setOnapiResponse replaces any earlier
     * one rather than adding to it.
     */
    public interface OnApiResponseListener {
        void apiFinish();
    }

    public static String APPSFLYER_ID = "";
    public static int currentVolume;

    /** The fragments loaded so far, newest last; one instance per class. */
    public List<Fragment> arrFragment = new ArrayList<>();
    /**
     * Public so that pages, and the Train tests through main.rlTrain.performClick(), can use the
     * section buttons directly.
     */
    public View rlToday, rlTrain, rlNourish, imgCircleBack;

    private DrawerLayout drawerLayout;
    private LinearLayout llTabView;
    private ProgressDialog progressDialogGlobal;
    /**
     * Null until setOnapiResponse is called, and refershGamePoint then does nothing.
     */
    private OnApiResponseListener onApiResponseListener;
    /**
     * True while an exercise/nutrition setup is unfinished; the Leave choice of
     * showDialogForNutritionExerciseSetting sets it back to false.
     */
    private boolean boolExerciseNutritionSettings = false;
    private String selectedTag = "";
    private String selectedLeaderboardType = "FINISHER";
    private String targetFragment = "";
    private String categoryTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreference sharedPreference = new SharedPreference(this);
        // An empty UserID, which logOut writes, means no one is signed in. The return comes before
        // setContentView, so none of the views or listeners below exist on this path, and finish
        // drops this activity from the back stack.
        if (sharedPreference.read("UserID", "").equals("")) {
            startActivity(new Intent(this, LogInActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        // The screen width, which the workout player reads to size its video.
        sharedPreference.write("width", "", "" + getResources().getDisplayMetrics().widthPixels);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        llTabView = (LinearLayout) findViewById(R.id.llTabView);
        rlToday = findViewById(R.id.rlToday);
        rlTrain = findViewById(R.id.rlTrain);
        rlNourish = findViewById(R.id.rlNourish);
        imgCircleBack = findViewById(R.id.imgCircleBack);
        ((TextView) findViewById(R.id.txtDrawerName)).setText(sharedPreference.read("firstName", ""));
        // Each tap builds a new page instance; loadFragment drops any older instance of the same
        // class from arrFragment before adding this one.
        rlToday.setOnClickListener(v -> loadFragment(new TodayFragment(), "Today", null));
        rlTrain.setOnClickListener(v -> loadFragment(new TrainFragment(), "Train", null));
        rlNourish.setOnClickListener(v -> loadFragment(new NourishFragmentHome(), "Nourish", null));
        imgCircleBack.setOnClickListener(v -> openHome());
        // The drawer opens from the END edge, so it is closed at that edge before the home page
        // loads.
        findViewById(R.id.txtDrawerHome).setOnClickListener(v -> {
            drawerLayout.closeDrawer(GravityCompat.END);
            openHome();
        });
        findViewById(R.id.txtDrawerLogout).setOnClickListener(v -> logOut());
        // After a recreation the fragment manager restores the container's fragment itself, so
        // home is loaded only on a first start; arrFragment, a plain field, starts empty again in
        // both cases.
        if (savedInstanceState == null) {
            openHome();
        }
    }

    /** The first screen: the welcome checklist while it is not complete, else the home hub. */
    private void openHome() {
        // Home pages have no section tabs, so the bar is hidden; a funTabBarfor method shows it
        // again.
        llTabView.setVisibility(View.GONE);
        // Only the exact text "false" shows the checklist; a missing key reads as "" and, like any
        // other value, opens HomeFragment.
        if (new SharedPreference(this).read("compChk", "").equals("false")) {
            loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
        } else {
            loadFragment(new HomeFragment(), "home", null);
        }
    }

    private void logOut() {
        SharedPreference sharedPreference = new SharedPreference(this);
        // Writing an empty value is what signs out: onCreate treats an empty UserID as signed out,
        // so the next launch goes to sign-in.
        for (String key : new String[]{"UserID", "UserSessionID", "ABBBCOnlineUserId", "ABBBCOnlineUserSessionId", "unitp"}) {
            sharedPreference.write(key, "", "");
        }
        startActivity(new Intent(this, LogInActivity.class));
        finish();
    }

    /** Shows the fragment in the container; args, when given, become its arguments. The logo leads home unless the fragment sets its own action. */
    public void loadFragment(Fragment fragment, String tag, Bundle args) {
        // Reset on every load. The new fragment's views are made after the commit runs, so a logo
        // listener it sets there comes after this one and replaces it.
        findViewById(R.id.imgLogo).setOnClickListener(v -> loadFragment(new HomeFragment(), "home", null));
        if (args != null) {
            fragment.setArguments(args);
        }
        // Clearing before adding keeps one instance per class, placed last; onBackPressed relies
        // on that order to find the previous page.
        clearCacheForParticularFragment(fragment);
        arrFragment.add(fragment);
        // The commit runs on a later main-looper turn and is allowed after the state has been
        // saved, as from a network callback; such a change may be lost if the activity is
        // restored. Tests idle the main looper before reading the container for this reason.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_body, fragment, tag)
                .commitAllowingStateLoss();
    }

    /** Forgets the loaded fragment of the same class, so that the next load starts afresh. */
    public void clearCacheForParticularFragment(Fragment fragment) {
        // Walks from the end, so a removal never shifts an index still to be visited. The match is
        // on the exact class, not subclasses. Example: [Home, Train, Today] with a new Train
        // becomes [Home, Today], and loadFragment then appends Train.
        for (int i = arrFragment.size() - 1; i >= 0; i--) {
            if (arrFragment.get(i).getClass() == fragment.getClass()) {
                arrFragment.remove(i);
            }
        }
    }

    /**
     * A wearable provider's sign-in page returns to the app (examplesquad://squad.example): Garmin with its token and
     * verifier, Fitbit with a code. The device is linked on the server, then the wearables screen moves on to the data.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        android.net.Uri data = intent.getData();
        // Only an intent whose URI has this scheme is handled; any other new intent, or one with
        // no data, is ignored.
        if (data == null || !"examplesquad".equals(data.getScheme())) {
            return;
        }
        SharedPreference sharedPreference = new SharedPreference(this);
        java.util.HashMap<String, Object> hashReq = new java.util.HashMap<>();
        // Both ids are stored as text and must hold integers; Integer.parseInt throws
        // NumberFormatException on an empty or non-numeric value.
        hashReq.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        hashReq.put("Key", Util.KEY);
        com.calvedex.squad.Service.impl.FinisherServiceImpl finisherService = new com.calvedex.squad.Service.impl.FinisherServiceImpl(this);
        retrofit2.Call<com.google.gson.JsonObject> call;
        // A return that carries oauth_token takes the token-and-verifier call. Any other return,
        // even one with no code, takes the device-add call, whose AccessToken is then null.
        if (data.getQueryParameter("oauth_token") != null) {
            hashReq.put("Token", data.getQueryParameter("oauth_token"));
            hashReq.put("Verifier", data.getQueryParameter("oauth_verifier"));
            call = finisherService.saveGarminAuthToken(hashReq);
        } else {
            hashReq.put("DeviceTypeId", 1);
            hashReq.put("AccessToken", data.getQueryParameter("code"));
            call = finisherService.addFitbitDevice(hashReq);
        }
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callback on the main thread, where loadFragment may touch views.
        call.enqueue(new retrofit2.Callback<com.google.gson.JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
                // Only a body whose Success is true moves on; an empty body, a false Success or a
                // failed call leaves the current page as it was.
                if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("FROMPAGE", "MAINACTIVITY");
                    loadFragment(new com.calvedex.squad.fragment.MyWearableFragment(), "MyWearable", bundle);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes a back press on its own and nothing else happens.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else if (arrFragment.size() > 1) {
            arrFragment.remove(arrFragment.size() - 1);
            Fragment previous = arrFragment.remove(arrFragment.size() - 1);
            loadFragment(previous, previous.getTag(), null);
        } else {
            // With one page or none in the list, back falls to the platform default, which
            // finishes the activity.
            super.onBackPressed();
        }
    }

    /** Readies the drawer for a newly shown page: it starts closed. */
    public void funDrawer() {
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    public DrawerLayout getDrawer() {
        return drawerLayout;
    }

    /**
     * Each section passes its preference key, the nav values that tabScreen knows and the tab
     * titles in the same order; navs must have at least as many entries as titles, or a tap
     * indexes past its end.
     */
    public void funTabBarforTrain() {
        showTabBar("train_nav", new String[]{"custom", "daily"}, "CUSTOM", "DAILY");
    }

    public void funTabBarforNutrition() {
        showTabBar("nutri_nav", new String[]{"customnut", "calorie", "shopping", "recipe"}, "MEAL PLAN", "CALORIES", "SHOPPING", "RECIPES");
    }

    public void funTabBarforTrack() {
        showTabBar("track_nav", new String[]{"TrackAllFragment", "photo", "result", "vitamin", "question"}, "TRACK", "PHOTOS", "RESULTS", "VITAMINS", "QUESTIONNAIRE");
    }

    public void funTabBarforCourse() {
        showTabBar("learn_nav", new String[]{"program", "course"}, "PROGRAMS", "COURSES");
    }

    /**
     * The section's tab bar, with the tab that the section's pages stored under navKey + "_pos" marked. A tab stores its
     * nav value and position under those keys, as the section's pages do, and opens its screen.
     */
    private void showTabBar(final String navKey, final String[] navs, final String... titles) {
        final SharedPreference sharedPreference = new SharedPreference(this);
        // The selected tab is stored as its index in text. Example: nutri_nav_pos holding "2"
        // marks SHOPPING; with nothing stored, no tab is marked.
        String pos = sharedPreference.read(navKey + "_pos", "");
        // The bar is rebuilt from empty on every call, so each tab's click calls this again to
        // move the mark to itself.
        llTabView.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            // These are raw pixels, not dp.
            tab.setPadding(16, 16, 16, 16);
            tab.setSelected(String.valueOf(i).equals(pos));
            tab.setTextColor(getResources().getColor(tab.isSelected() ? R.color.tab_selected : R.color.tab_normal));
            // A final copy of the loop index, which the click lambda can capture where i cannot
            // be.
            final int position = i;
            tab.setOnClickListener(v -> {
                // Both the nav value and the position are written, so the next showTabBar and the
                // section's own pages read the same choice.
                sharedPreference.write(navKey, "", navs[position]);
                sharedPreference.write(navKey + "_pos", "", "" + position);
                showTabBar(navKey, navs, titles);
                Fragment fragment = tabScreen(navs[position]);
                // The tag is the class's simple name. The fragment's own arguments are passed
                // back, so setArguments receives the bundle it already holds.
                loadFragment(fragment, fragment.getClass().getSimpleName(), fragment.getArguments());
            });
            // A weight of 1 on every tab shares the bar's width equally.
            llTabView.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        llTabView.setVisibility(View.VISIBLE);
    }

    /** The screen that a section tab's nav value stands for, with the arguments its other openers pass. */
    private Fragment tabScreen(String nav) {
        Bundle bundle = new Bundle();
        // Each call gets a new Bundle and a new fragment. The default branch covers "course" and
        // any value not listed, which all open CourseFragment.
        switch (nav) {
            case "custom":
                bundle.putString("where", "custom");
                return withArguments(new TrainFragment(), bundle);
            case "daily":
                return new SquadDailyListFragment();
            case "customnut":
                return new CustomNutritionPlanFragmentNew();
            case "calorie":
                return new MealMatchListFragment();
            case "shopping":
                return new NourishShoppingListFragment();
            case "recipe":
                return new NutritionRecipeFragment();
            case "TrackAllFragment":
                return new TrackAllFragment();
            case "photo":
                return new TrackMyPhotoFragment();
            case "result":
                return new LatestResultTrack();
            case "vitamin":
                bundle.putString("key", "today");
                return withArguments(new VitaminsFragment(), bundle);
            case "question":
                return new QuestionariesFragment();
            case "program":
                bundle.putString("where", "program");
                return withArguments(new SetProgramsFragmentNew(), bundle);
            default:
                return new CourseFragment();
        }
    }

    /**
     * Sets the arguments and returns the same fragment, so a case can build and return it in one
     * expression.
     */
    private static Fragment withArguments(Fragment fragment, Bundle bundle) {
        fragment.setArguments(bundle);
        return fragment;
    }

    public void selectTodayTabColor() {
        // Today has no section tabs, so the bar is hidden while the Today button is marked.
        llTabView.setVisibility(View.GONE);
        rlToday.setSelected(true);
    }

    /** The trial check: a non-subscriber whose trial is over (or never started) is offered an upgrade. */
    public boolean allowAccess() {
        SharedPreference sharedPreference = new SharedPreference(this);
        // Access is refused only when IsNonSubscribeUser is exactly "true" and either the trial
        // flag is not exactly "TRUE" or Util.isSevenDayOver says the seven days are over. Example:
        // a non-subscriber with SEVENDAY_TRIAL_START "TRUE" inside the seven days is let in; the
        // same user with the flag missing gets the dialog and false.
        if (sharedPreference.read("IsNonSubscribeUser", "").equals("true")
                && (!sharedPreference.read("SEVENDAY_TRIAL_START", "").equals("TRUE") || Util.isSevenDayOver(this))) {
            showAlertGergious();
            return false;
        }
        return true;
    }

    public void showAlertGergious() {
        // Subscribe starts the intent built by RegisterActivity.subscriptionIntent; Cancel only
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("Upgrade")
                .setMessage("Your free trial is over. Subscribe to unlock every feature.")
                .setPositiveButton("Subscribe", (dialog, which) -> startActivity(RegisterActivity.subscriptionIntent(this)))
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void showAlertDialogForDeniedAccess() {
        new AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage("This feature is not part of your membership.")
                .setPositiveButton("OK", null)
                .show();
    }

    public void openDialogForRegisterUser(Bundle bundle, String from) {
        new AlertDialog.Builder(this)
                .setTitle("Register")
                .setMessage("Register to save your progress.")
                .setPositiveButton("Register", (dialog, which) -> startActivity(new Intent(this, RegisterActivity.class)))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** Opens the meal plan choice of the nutrition setup; where ("GOTO_SELECT_MEAL_PLAN") goes with it as an argument key. */
    public void checkMiniProgramForNutritionApiCall(String where) {
        // where becomes the argument key with "TRUE" as its value, so the meal plan page can tell
        // by that key which opener it had.
        Bundle bundle = new Bundle();
        bundle.putString(where, "TRUE");
        loadFragment(new NutritionSelectMealPlanFragment(), "NutritionSelectMealPlan", bundle);
    }

    public void showPromotionalDialogs() {
    }

    /** The home location dialog (country, state, city, suburb); once saved it opens the Connect screen. */
    public void showLocaleDialog() {
        LocaleDialogFragment localeDialogFragment = new LocaleDialogFragment();
        // The dialog's load requests are routed through loadFragment, so the screens it opens join
        // arrFragment and back works from them.
        localeDialogFragment.setOnLoadFragmentRequestListener((fragment, tag, bundle) -> loadFragment(fragment, tag, bundle));
        localeDialogFragment.show(getSupportFragmentManager(), "LocaleDialogFragment");
    }

    public boolean isBoolExerciseNutritionSettings() {
        return boolExerciseNutritionSettings;
    }

    public void setBoolExerciseNutritionSettings(boolean boolExerciseNutritionSettings) {
        this.boolExerciseNutritionSettings = boolExerciseNutritionSettings;
    }

    /** Asked when the user leaves the exercise/nutrition setup before it is finished. */
    public void showDialogForNutritionExerciseSetting() {
        new AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage("Your settings are not finished. Leave the setup?")
                .setPositiveButton("Leave", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaving ends the setup: the flag goes back to false, then openHome hides
                        // the tab bar and loads the first screen.
                        boolExerciseNutritionSettings = false;
                        openHome();
                    }
                })
                .setNegativeButton("Stay", null)
                .show();
    }

    public void setProgressDialogGlobal() {
        // The dialog is kept so dismissProgressDialogGlobal can close it; each call shows a new
        // one and replaces the reference.
        progressDialogGlobal = ProgressDialog.show(this, "", "Please wait...");
    }

    public void dismissProgressDialogGlobal() {
        // Does nothing when no dialog has been shown or the last one is already closed.
        if (progressDialogGlobal != null && progressDialogGlobal.isShowing()) {
            progressDialogGlobal.dismiss();
        }
    }

    public void refershGamePoint(Context context) {
        // Nothing happens until a listener has been set.
        if (onApiResponseListener != null) {
            onApiResponseListener.apiFinish();
        }
    }

    public void setOnapiResponse(OnApiResponseListener onApiResponseListener) {
        this.onApiResponseListener = onApiResponseListener;
    }

    public void checkAppUsage() {
    }

    private com.android.music.IMediaPlaybackService mediaService;
    private com.calvedex.squad.Service.AudioService musicSrv;
    /**
     * Two Spotify players are kept apart, the workout's and the goal preview's, each with its own
     * operation callback; screens set and read them through the accessors below.
     */
    private com.spotify.sdk.android.player.Player spotifyPlayer, spotifyGOALPlayer;
    private com.spotify.sdk.android.player.Player.OperationCallback mOperationCallback, mOperationCallbackGOAL;
    private Object spotifyObj;
    /**
     * mediaService is set when the service connects and cleared when the connection is lost, so
     * getMediaServiceInstance returns null before binding and after a loss.
     */
    private final android.content.ServiceConnection mediaConnection = new android.content.ServiceConnection() {
        @Override
        public void onServiceConnected(android.content.ComponentName name, android.os.IBinder service) {
            mediaService = (com.android.music.IMediaPlaybackService) service;
        }

        @Override
        public void onServiceDisconnected(android.content.ComponentName name) {
            mediaService = null;
        }
    };

    /** Called by the Today page once storage may be read: binds the device's music playback service. */
    public void registerMusicService() {
        // Binds only while no service is connected; BIND_AUTO_CREATE creates the service if it is
        // not already running.
        if (mediaService == null) {
            bindService(new Intent(this, com.android.music.MediaPlaybackService.class), mediaConnection, BIND_AUTO_CREATE);
        }
    }

    /** The bound music playback service, or null before registerMusicService has bound it. */
    public com.android.music.IMediaPlaybackService getMediaServiceInstance() {
        return mediaService;
    }

    /** The audio book service of a walk while it plays (set by FbwAudioBookFragment). */
    public com.calvedex.squad.Service.AudioService getMusicSrv() {
        return musicSrv;
    }

    public void setMusicSrv(com.calvedex.squad.Service.AudioService musicSrv) {
        this.musicSrv = musicSrv;
    }

    /** The workout's Spotify player, its callback and its owner (for Spotify.destroyPlayer), shared between screens. */
    public com.spotify.sdk.android.player.Player getSpotifyPlayer() {
        return spotifyPlayer;
    }

    public void setSpotifyPlayer(com.spotify.sdk.android.player.Player spotifyPlayer) {
        this.spotifyPlayer = spotifyPlayer;
    }

    public com.spotify.sdk.android.player.Player.OperationCallback getmOperationCallback() {
        return mOperationCallback;
    }

    public void setmOperationCallback(com.spotify.sdk.android.player.Player.OperationCallback mOperationCallback) {
        this.mOperationCallback = mOperationCallback;
    }

    public Object getSpotifyObj() {
        return spotifyObj;
    }

    public void setSpotifyObj(Object spotifyObj) {
        this.spotifyObj = spotifyObj;
    }

    /** The Spotify player that previews a goal's track, and its callback. */
    public com.spotify.sdk.android.player.Player getSpotifyGOALPlayer() {
        return spotifyGOALPlayer;
    }

    public void setSpotifyGOALPlayer(com.spotify.sdk.android.player.Player spotifyGOALPlayer) {
        this.spotifyGOALPlayer = spotifyGOALPlayer;
    }

    public com.spotify.sdk.android.player.Player.OperationCallback getmOperationCallbackGOAL() {
        return mOperationCallbackGOAL;
    }

    public void setmOperationCallbackGOAL(com.spotify.sdk.android.player.Player.OperationCallback mOperationCallbackGOAL) {
        this.mOperationCallbackGOAL = mOperationCallbackGOAL;
    }

    /** The Spotify sign-in (request 1887) is started on the activity: its answer goes to the fragments. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request was started from the activity, so the result is handed to every fragment the
        // manager holds; getFragments can contain null entries, hence the check. Other request
        // codes go only to super.
        if (requestCode == 1887) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    public String getSelectedTag() {
        return selectedTag;
    }

    public void setSelectedTag(String selectedTag) {
        this.selectedTag = selectedTag;
    }

    /** The webinar archive's last loaded selection, replayed when the archive is reopened from the watch list. */
    private String selectedEventTypeId = "", selectedPresenterId = "", selectedDate = "", selectedTags = "", year = "";
    private int count = 10;

    public String getSelectedEventTypeId() {
        return selectedEventTypeId;
    }

    public void setSelectedEventTypeId(String selectedEventTypeId) {
        this.selectedEventTypeId = selectedEventTypeId;
    }

    public String getSelectedPresenterId() {
        return selectedPresenterId;
    }

    public void setSelectedPresenterId(String selectedPresenterId) {
        this.selectedPresenterId = selectedPresenterId;
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    public String getSelectedTags() {
        return selectedTags;
    }

    public void setSelectedTags(String selectedTags) {
        this.selectedTags = selectedTags;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSelectedLeaderboardType() {
        return selectedLeaderboardType;
    }

    public String getTargetFragment() {
        return targetFragment;
    }

    public void setTargetFragment(String targetFragment) {
        this.targetFragment = targetFragment;
    }

    private com.calvedex.squad.model.FinisherSingle finisherSingle;

    /** The finisher that the leaderboard image screen last showed. */
    public void setFinisherSingle(com.calvedex.squad.model.FinisherSingle finisherSingle) {
        this.finisherSingle = finisherSingle;
    }

    public String getCategoryTag() {
        return categoryTag;
    }

    /** Logs an analytics event under the given name. */
    public void postFireBaseEvent(String name, Bundle params) {
        // FirebaseAnalytics.getInstance returns the app-wide analytics object, which logs the
        // event under name with the given parameters.
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(this).logEvent(name, params);
    }
}
