/*
 * Runs the vitamin tracking screen: a three-tab strip (Today, This Week, Month) over a container
 * that holds one child fragment at a time. On first view creation it styles the activity toolbar,
 * adds the tabs and fetches the current year's vitamin task, which it stores in the static
 * vitaminTask. Each tab selection serializes that task to JSON and passes it to a new child under
 * the "data" argument. After a successful load, getGroupDataApi fetches the user's vitamin groups
 * and schedules a local reminder per vitamin. A receiver registered in onResume and unregistered
 * in onPause triggers refresh, which refetches and rebroadcasts the task to other listeners.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.fragment.vitamins.AddVitaminFragment;
import com.calvedex.squad.fragment.vitamins.MonthVitaminFragment;
import com.calvedex.squad.fragment.vitamins.TodayVitaminFragment;
import com.calvedex.squad.fragment.vitamins.WeekVitaminFragment;
import com.calvedex.squad.model.response.GetUserVitaminGroupsModel;
import com.calvedex.squad.model.response.GetVitaminTask;
import com.calvedex.squad.model.response.UserVitaminModel;
import com.calvedex.squad.model.response.VitaminList;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SetLocalNotificationForVitamin;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the listener for its own tab strip and its add button, so tab changes and clicks come
 * back into this class.
 */
public class VitaminsFragment extends Fragment implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    private FrameLayout tabContainer;
    private TabLayout tabLayout;
    private Button btnAddVitamin;
    private Fragment fragment;
    /**
     * Written by both fetch callbacks and read by tab selection and the reminder pass. It is
     * static, so it survives across instances until onDestroy clears it or the "refresh" argument
     * replaces it with an empty task.
     */
    public static GetVitaminTask vitaminTask;
    private ProgressDialog progressDialog;
    /**
     * Set to true in getVitaminTaskApi when a successful response holds at least one vitamin.
     */
    public static boolean isEligible = false;
    /**
     * When non-null, onCreateView returns this view instead of inflating the layout again.
     */
    View view;
    /**
     * Anchor views for toolTipSetUp, indexed by countTool. funToolBar appends imgHelp on every
     * call, so first creation, which calls it twice, adds two entries.
     */
    ArrayList<View> arrAllView = new ArrayList<>();
    /**
     * countTool indexes arrAllView and countCue indexes arrCue. Both advance together when a
     * tooltip is shown.
     */
    int countTool = 0, countCue = 0;
    private LinearLayout llTool;
    /**
     * Its length caps how many tooltips toolTipSetUp shows. With one entry, only the call made
     * while countTool is 0 can show one.
     */
    private String[] arrCue = {"Click here for tools and tips to get the most out of the TRACK section"};
    /**
     * Counts group matches for the vitamin being processed in a reminder pass. It is reset for
     * each vitamin, so only its first grouped match sets the joined group name.
     */
    int count = 0;

    /**
     * Matches only the "com.refresh.data" action. It is registered with receiver in onResume.
     */
    IntentFilter filter = new IntentFilter("com.refresh.data");
    /**
     * Calls refresh only when the broadcast carries a non-null "refresh" string extra. Intents
     * without extras, or without that key, are ignored.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                Bundle bundle = intent.getExtras();
                if (bundle.getString("refresh") != null) {
                    refresh(context);
                }
            }
        }
    };

    /**
     * Sets up the tabs and starts the fetch only the first time. funToolBar runs before and after
     * the tab setup, and each run restyles the shared toolbar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (this.view == null) {
            view = inflater.inflate(R.layout.fragment_vitamins, container, false);
            funToolBar();
            tabLayout = (TabLayout) view.findViewById(R.id.tabLayoutVitamins);
            tabContainer = (FrameLayout) view.findViewById(R.id.tabContainer);
            btnAddVitamin = (Button) view.findViewById(R.id.btnAddVitamin);
            tabLayout.addOnTabSelectedListener(this);
            btnAddVitamin.setOnClickListener(this);

            // A "refresh" key argument replaces any task left over from an earlier instance with
            // an empty one before the new fetch starts.
            if (getArguments() != null) {
                if (getArguments().getString("key") != null) {
                    if (getArguments().containsKey("key")) {
                        if (getArguments().getString("key").equalsIgnoreCase("refresh")) {
                            vitaminTask = new GetVitaminTask();
                        }
                    }
                }
            }

            // The request is asynchronous, so its callback runs after the tabs below exist. Adding
            // the first tab to an empty TabLayout selects it, which fires onTabSelected(0) right
            // away; with no task loaded yet, that call only applies the colors.
            getVitaminTaskApi();
            tabLayout.addTab(tabLayout.newTab().setText("Today"));
            tabLayout.addTab(tabLayout.newTab().setText("This Week"));
            tabLayout.addTab(tabLayout.newTab().setText("Month"));
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            funToolBar();
        } else {
            funToolBar();
            view = this.view;
        }
        return view;
    }

    /**
     * Builds a fresh child for the tab position and hands it the whole task as Gson JSON under
     * "data". Today also requires a non-null vitamin list, while Week and Month only need a
     * non-null task. When the check fails, the container keeps its previous child, but the colors
     * are still applied.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            fragment = new TodayVitaminFragment();
            if (vitaminTask != null) {
                if (vitaminTask.getVitaminLists() != null) {
                    Gson gson = new Gson();
                    String st = gson.toJson(vitaminTask);
                    Bundle bundle = new Bundle();
                    bundle.putString("data", st);
                    fragment.setArguments(bundle);
                    switchFragments(fragment, null);
                }
            }
            setColor();
        } else if (tab.getPosition() == 1) {
            fragment = new WeekVitaminFragment();
            if (vitaminTask != null) {
                Gson gson = new Gson();
                String st = gson.toJson(vitaminTask);
                Bundle bundle = new Bundle();
                bundle.putString("data", st);
                fragment.setArguments(bundle);
                switchFragments(fragment, null);
            }
            setColor();
        } else if (tab.getPosition() == 2) {
            fragment = new MonthVitaminFragment();
            if (vitaminTask != null) {
                Gson gson = new Gson();
                String st = gson.toJson(vitaminTask);
                Bundle bundle = new Bundle();
                bundle.putString("data", st);
                fragment.setArguments(bundle);
                switchFragments(fragment, null);
            }
            setColor();
        }
    }

    /**
     * The indicator height is 0 dp times density, which gives 0 px, so the indicator bar is
     * hidden. The selected tab shows only through the second text color passed to
     * setTabTextColors.
     */
    private void setColor() {
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#FF4081"));
        int height = (int) (0.0f * getResources().getDisplayMetrics().density);
        tabLayout.setSelectedTabIndicatorHeight(height);
        tabLayout.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#FF4081"));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Dismisses the fetch dialog first, so showing a tab also ends the wait. The replace is
     * skipped only when the passed instance is the one already registered under the Today class
     * name. A NullPointerException, for example from getActivity() returning null after detach, is
     * caught and only printed.
     */
    public void switchFragments(Fragment fragment, String data) {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            Fragment todayFrag = fragmentManager.findFragmentByTag(TodayVitaminFragment.class.getSimpleName());
            if (todayFrag != fragment) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.tabContainer, fragment, fragment.getTag());
                fragmentTransaction.setCustomAnimations(
                        android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                fragmentTransaction.commit();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the task from Jan 1 to Dec 31 of the current year: if "yyyy" formats as Y, it sends
     * "Y-01-01" to "Y-12-31". The stored UserID must be a decimal integer string, because
     * Integer.parseInt throws NumberFormatException otherwise. With no connection, only a toast is
     * shown and vitaminTask is left as it was.
     */
    public void getVitaminTaskApi() {
        if (Connection.checkConnection(getActivity())) {
            // Stored in the field so that both this callback and switchFragments can dismiss it.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("FromDateString", new SimpleDateFormat("yyyy").format(new Date().getTime()) + "-01-01");
            hashReq.put("ToDateString", String.valueOf(Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date().getTime()))) + "-12-31");
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            Log.e("RequestSent", hashReq.toString());
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<GetVitaminTask> serverCall = finisherService.getVitaminTask(hashReq);
            serverCall.enqueue(new Callback<GetVitaminTask>() {
                @Override
                public void onResponse(Call<GetVitaminTask> call, Response<GetVitaminTask> response) {
                    // response.body() may be null for an error response, so it is logged through
                    // String.valueOf and the null is then handled by the catch below.
                    Log.e("GetWaterLevel", String.valueOf(response.body()));
                    // Catches the NullPointerException raised when the body is null, or when the
                    // fragment has lost its activity, before the tabs are updated.
                    try {
                        progressDialog.dismiss();
                        vitaminTask = response.body();
                        if (vitaminTask.getSuccessFlag()) {
                            // An empty vitamin list skips both the tab update and reminder
                            // scheduling.
                            if (vitaminTask.getVitaminLists().size() > 0) {
                                Log.e("Success", vitaminTask.getVitaminLists().get(0).getVitaminName());
                                if (vitaminTask.getVitaminLists().size() > 0) {
                                    isEligible = true;
                                } else {
                                    isEligible = false;
                                }
                                // Reads the static vitaminTask assigned just above. It runs
                                // alongside the tab display.
                                getGroupDataApi(getActivity());
                                // With no arguments at all, the currently selected tab is rebuilt
                                // through onTabSelected now that the task is loaded.
                                if (getArguments() != null) {
                                    // The "type" argument picks the tab, case-insensitively:
                                    // "week" selects tab 1 and "month" selects tab 2, and each
                                    // selection runs onTabSelected. Selecting a tab that is
                                    // already selected goes to onTabReselected instead, which does
                                    // nothing.
                                    Bundle bundle_week = getArguments();
                                    if (bundle_week.getString("type") != null
                                            && bundle_week.getString("type").equalsIgnoreCase("week")) {
                                        TabLayout.Tab tab = tabLayout.getTabAt(1);
                                        tab.select();
                                    } else if (bundle_week.getString("type") != null
                                            && bundle_week.getString("type").equalsIgnoreCase("month")) {
                                        TabLayout.Tab tab = tabLayout.getTabAt(2);
                                        tab.select();
                                    } else {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                        fragment = new TodayVitaminFragment();
                                        Gson gson = new Gson();
                                        String st = gson.toJson(vitaminTask);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("data", st);
                                        fragment.setArguments(bundle);
                                        switchFragments(fragment, st);
                                    }
                                } else {
                                    onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetVitaminTask> call, Throwable t) {
                    Log.e("get_water_level_error", "er");
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Schedules a notification only on API 19 (KitKat) and above. On older devices, this call does
     * nothing.
     */
    final void setReminder(UserVitaminModel userVitaminDetails) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SetLocalNotificationForVitamin.setNotificationForVitamin(userVitaminDetails, getActivity());
        }
    }

    /**
     * Only the add button is handled. It opens the add screen through MainActivity's loader.
     */
    @Override
    public void onClick(View v) {
        if (v == btnAddVitamin) {
            Fragment fragment = new AddVitaminFragment();
            ((MainActivity) getActivity()).loadFragment(fragment, fragment.getTag(), null);
        }
    }

    /**
     * Hides the activity's tab view and clears the toolbar navigation icon before leaving. The
     * unregister pairs with registerReceiver in onResume, because Context.unregisterReceiver
     * throws IllegalArgumentException for a receiver that is not registered.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((LinearLayout) getActivity().findViewById(R.id.llTabView)).setVisibility(View.GONE);
        ((MainActivity) getActivity()).funDrawer();
        ((MainActivity) getActivity()).funTabBarforTrack();
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((LinearLayout) getActivity().findViewById(R.id.llTabView)).setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).funDrawer();
        ((MainActivity) getActivity()).funTabBarforTrack();
        // The root view must hold focus for its key listener to receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-up of back and sends the user to Home. Every other event
                // returns false, so default handling still applies to it.
                boolean handled = false;
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
        });

        // Registers on the Context, not through LocalBroadcastManager, so only Context-level
        // "com.refresh.data" broadcasts reach it. The local "com.refresh" broadcast sent by
        // refresh does not match this filter.
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Restyles the toolbar shared by the activity: it hides most icons, makes the background white
     * and attaches click handlers. Every branch of the subscription checks makes imgCircleBack
     * visible, so its visibility does not depend on those flags.
     */
    private void funToolBar() {
        final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo, imgLeftBack, imgRightBack, imgFilter, imgCircleBack, imgHelp, imgCalender;
        FrameLayout frameNotification;
        TextView txtPageHeader;
        imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);
        frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.GONE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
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
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // A failure in the promotional dialogs is caught, so navigation still happens. The
        // checklist opens only when "compChk" is exactly "false"; a missing value reads as "" and
        // leads to Home.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    ((MainActivity) getActivity()).showPromotionalDialogs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    Fragment fragment = new WelcomeScrenCheckLIstFragment();
                    ((MainActivity) getActivity()).loadFragment(fragment, "WelcomeScrenCheckLIstFragment", null);
                } else {
                    Fragment fragment = new HomeFragment();
                    ((MainActivity) getActivity()).loadFragment(fragment, "home", null);
                }

            }
        });
        // Passes this fragment's own arguments on to Home. It is hidden above, but still
        // clickable.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", getArguments());
            }
        });
        // Chooses between two videos based on whether the drawer's end side is open. Both open in
        // ShowVideoActivity through the "VIDEO_URL" extra.
        imgHelp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DrawerLayout drawer = ((MainActivity) getActivity()).getDrawer();
                if (drawer.isDrawerOpen(GravityCompat.END)) {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/VIDEO_ID_1.m3u8?s=VIDEO_SIGNATURE_1");
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/VIDEO_ID_2.m3u8?s=VIDEO_SIGNATURE_2");
                    getActivity().startActivity(intent);
                }
            }
        });

        // Appended on every call, so arrAllView holds one imgHelp entry per toolbar setup.
        arrAllView.add(imgHelp);
    }

    /**
     * Shows at most one tooltip per call, anchored to arrAllView[countTool] with text
     * arrCue[countCue]. Builder(countTool) is evaluated before countTool++ inside anchor, so with
     * countTool at 0 the tooltip id is 0, the anchor is index 0, and countTool becomes 1. A
     * non-ImageView anchor shows nothing and advances neither counter.
     */
    private void toolTipSetUp() {
        if (countTool < arrCue.length) {
            View viw = arrAllView.get(countTool);
            if (viw instanceof ImageView) {

                // Tooltip builder is an helper class which helps to configure the new tooltip
                Tooltip.TooltipView toolTipView = Tooltip.make(getActivity(), new Tooltip.Builder(countTool)
                        .anchor(arrAllView.get(countTool++), Tooltip.Gravity.BOTTOM)
                        .closePolicy(new Tooltip.ClosePolicy()
                                .insidePolicy(true, false)
                                .outsidePolicy(true, false), 3000)
                        .showDelay(300)
                        .text(arrCue[countCue++])
                        .maxWidth(500)
                        .withArrow(true)
                        .withOverlay(true)
                        .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                        .withStyleId(R.style.ToolTipLayoutCustomStyle)
                        .build()
                );
                toolTipView.show();
            }
        } else {
            // Once every cue has been used, each call only advances countTool.
            countTool++;
        }
    }

    /**
     * Uses its own local dialog, separate from the progressDialog field. This request sends UserId
     * as the stored string, not as a parsed integer.
     */
    private void getGroupDataApi(Context context) {
        if (Connection.checkConnection(context)) {
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(context);
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("UserID", ""));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            Log.e("RequestSent", hashReq.toString());
            FinisherServiceImpl finisherService = new FinisherServiceImpl(context);
            Call<GetUserVitaminGroupsModel> serverCall = finisherService.getUserVitaminGroups(hashReq);
            serverCall.enqueue(new Callback<GetUserVitaminGroupsModel>() {
                @Override
                public void onResponse(Call<GetUserVitaminGroupsModel> call, Response<GetUserVitaminGroupsModel> response) {
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        GetUserVitaminGroupsModel groupsModel = response.body();
                        Log.e("Response", response.body().toString());
                        final GetVitaminTask task = vitaminTask;
                        // The pass runs only when both the groups and a loaded task exist. It
                        // stops silently if onDestroy has already cleared vitaminTask.
                        if (groupsModel != null && task != null) {
                            if (groupsModel.getSuccessFlag()) {
                                // Each group with attached vitamins gets a joined name and a full
                                // pass over the task. Groups without attached vitamins schedule
                                // nothing.
                                for (final UserVitaminModel vitaminModel : groupsModel.getAddUpdateUserVitaminList()) {
                                    Log.e("ID", String.valueOf(vitaminModel.getUserVitaminId()));
                                    if (vitaminModel.getAttachedVitamins() != null) {
                                        if (vitaminModel.getAttachedVitamins().size() > 0) {
                                            final String names = getConCatedNames(vitaminModel);
                                            final int vitaminId = vitaminModel.getUserVitaminId();

                                            // Reads the task captured when this response
                                            // arrived, so a later onDestroy does not affect it.
                                            Observable.from(task.getVitaminLists())
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .map(new Func1<VitaminList, UserVitaminModel>() {
                                                        @Override
                                                        public UserVitaminModel call(VitaminList vitaminList) {
                                                            return vitaminList.getUserVitaminDetails();
                                                        }
                                                    })
                                                    .subscribe(new Action1<UserVitaminModel>() {
                                                        @Override
                                                        public void call(final UserVitaminModel userVitaminModel) {
                                                            Log.e("VitaminReminderId", String.valueOf(userVitaminModel.getReminderVitaminId()));
                                                            count = 0;
                                                            Observable.from(task.getVitaminLists())
                                                                    .map(new Func1<VitaminList, Integer>() {
                                                                        @Override
                                                                        public Integer call(VitaminList vitaminList) {
                                                                            return vitaminList.getUserVitaminId();
                                                                        }
                                                                    })
                                                                    .subscribe(new Action1<Integer>() {
                                                                        @Override
                                                                        public void call(Integer id) {
                                                                            // For each details entry, the inner scan walks every
                                                                            // id in the list. Example: ids [5, 5, 7], group 5,
                                                                            // details id 5. The first 5 renames the entry and
                                                                            // schedules it, the second 5 is skipped because
                                                                            // count is 2, and 7 schedules it again through the
                                                                            // else branch. Details with id 7 get three
                                                                            // setReminder calls.
                                                                            if (vitaminId == id && userVitaminModel.getUserVitaminId() == vitaminId) {
                                                                                count++;
                                                                                if (count == 1) {
                                                                                    Log.e("GroupedAlarm", id + "  Names:" + names);
                                                                                    userVitaminModel.setVitaminName(names);
                                                                                    setReminder(userVitaminModel);
                                                                                }
                                                                            } else {
                                                                                Log.e("NewAlarmIds", String.valueOf(id));
                                                                                setReminder(userVitaminModel);
                                                                            }
                                                                        }
                                                                    });

                                                        }
                                                    });
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetUserVitaminGroupsModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Joins the elements' string forms with ", ", so ["A", "B"] gives "A, B". Callers pass only a
     * non-empty list.
     */
    final String getConCatedNames(UserVitaminModel vitaminModel) {

        return StringUtils.join(vitaminModel.getAttachedVitamins(), ", ");
    }

    /**
     * Repeats the task request without a connection check, and the date range covers two years. If
     * "yyyy" gives Y, it sends "Y-01-01" to "(Y+1)-12-31".
     */
    public void refresh(final Context context) {
        final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
        SharedPreference sharedPreference = new SharedPreference(context);
        HashMap<String, Object> hashReq = new HashMap<>();
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
        hashReq.put("FromDateString", new SimpleDateFormat("yyyy").format(new Date().getTime()) + "-01-01");
        // The +1 is added after parsing the year, so the end date is next year's Dec 31.
        hashReq.put("ToDateString", String.valueOf(Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date().getTime())) + 1) + "-12-31");
        hashReq.put("Key", Util.KEY);
        hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
        Log.e("RequestSent", hashReq.toString());
        FinisherServiceImpl finisherService = new FinisherServiceImpl(context);
        Call<GetVitaminTask> serverCall = finisherService.getVitaminTask(hashReq);
        serverCall.enqueue(new Callback<GetVitaminTask>() {
            @Override
            public void onResponse(Call<GetVitaminTask> call, Response<GetVitaminTask> response) {
                Log.e("GetWaterLevel", String.valueOf(response.body()));
                try {
                    progressDialog.dismiss();
                    // The static task is replaced before success is checked, so even a failed or
                    // empty result overwrites it. Only a successful, non-empty result is
                    // broadcast.
                    vitaminTask = response.body();
                    if (vitaminTask.getSuccessFlag()) {
                        if (vitaminTask.getVitaminLists().size() > 0) {
                            try {
                                // The broadcast stays inside this app and uses the
                                // "com.refresh" action, which the tab fragments are expected to
                                // listen for.
                                Intent intent = new Intent("com.refresh");
                                intent.setPackage(context.getPackageName());
                                intent.putExtra("data", new Gson().toJson(vitaminTask, GetVitaminTask.class));
                                // This updates only the listeners of the local "com.refresh"
                                // action. This fragment's own tabs are not rebuilt here.
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetVitaminTask> call, Throwable t) {
                Log.e("vitamin_refresh_error", "er");
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Clears the shared task so that a later instance starts without the previous user's or
     * session's data.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        vitaminTask = null;
    }
}
