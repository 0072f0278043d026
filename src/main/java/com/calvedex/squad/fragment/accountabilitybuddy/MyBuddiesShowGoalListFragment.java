/*
 * Shows one accountability buddy's goals. It reads the buddy's id, name, email and picture from
 * the fragment arguments, fills a header and asks the server for that buddy's goal list. When the
 * reply succeeds, sortdata drops goals whose Buddy_Privacy is true, splits the rest into live and
 * expired lists, orders each by falling goal order and hands them to setLiveData and
 * setExpireData. Those two methods add one header per goal, then its action rows, to two
 * expandable views. Which headers were open is kept per buddy as JSON in shared preferences, one
 * key per list; the handleExpandCollapseState methods update it and the set methods replay it once
 * the rows exist.
 */
package com.calvedex.squad.fragment.accountabilitybuddy;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.HabbitBuilderForFriendsFragment;
import com.calvedex.squad.fragment.HomeFragment;
import com.calvedex.squad.fragment.WelcomeScrenCheckLIstFragment;
import com.calvedex.squad.model.response.MyGoalListResponseModel;
import com.calvedex.squad.placeviewholder.ChildViewAccountability;
import com.calvedex.squad.placeviewholder.HeaderViewAccountability;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.bumptech.glide.Glide;
import com.mindorks.placeholderview.ExpandablePlaceHolderView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBuddiesShowGoalListFragment extends Fragment {

    /**
     * The first view holds live goals and the second expired goals; the second is shown or hidden
     * by tapping llExpire.
     */
    private ExpandablePlaceHolderView expandablePlaceHolderView, expandablePlaceHolderExpired;
    /**
     * Maps goal name to that goal's action list, one map per list, filled by setLiveData and
     * setExpireData before the child rows are added. A goal with a null action list is stored as
     * null and gets no child rows.
     */
    private Map<String, List<MyGoalListResponseModel.GoalActionDetail>> categoryMap, categoryMapExpire;
    private List<MyGoalListResponseModel.Detail> goalList, goalListExpire;
    /**
     * Last successful server reply; sortdata reads its details list.
     */
    private MyGoalListResponseModel lstGoalData;
    /**
     * Filled by sortdata with expired, non-private goals and later sorted in place. Items are
     * appended to what is already there.
     */
    private ArrayList<MyGoalListResponseModel.Detail> lstGoalDataExpired = new ArrayList<>();
    /**
     * Filled by sortdata with goals that are not expired and not private, then sorted the same way
     * as the expired list.
     */
    private ArrayList<MyGoalListResponseModel.Detail> lstGoalDataLive = new ArrayList<>();
    private Context mContext;
    private LinearLayout llExpire;
    private TextView tvExpire;
    private TextView txtNoLiveGoals;
    private RecyclerView mRecyclerView;
    RelativeLayout rlMessageCount;
    private TextView txtMessageCount;

    /**
     * Buddy whose goals are shown, taken from the "BUDDYUSERID" argument. It is sent as UserId in
     * the request and used as the per-buddy key in the saved expand state. It stays null when the
     * argument is missing.
     */
    public Integer buudyUserId = null;
    public String buddyName = "";
    public String buddyEmail = "";
    public String buddyProfilePic = "";
    ImageView imgBuddyProfile, imgMessage;
    private TextView txtBuddyGoalName;
    public String globalEntityId = "";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs in order: views are found first so that funToolBar, the argument reads and
        // the request can use them. The request is sent last, and its reply fills views that must
        // already exist.
        View view = inflater.inflate(R.layout.fragment_mybuddiesshowgoallist, container, false);
        mContext = getActivity();
        initView(view);
        funToolBar();
        goalList = new ArrayList<>();
        categoryMap = new HashMap<>();
        goalListExpire = new ArrayList<>();
        categoryMapExpire = new HashMap<>();
        expandablePlaceHolderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Each argument is optional. A missing key leaves the field default: null for the id and
        // an empty string for name, email and picture.
        if (getArguments() != null) {
            if (getArguments().containsKey("BUDDYUSERID")) {
                buudyUserId = getArguments().getInt("BUDDYUSERID");
            }
            if (getArguments().containsKey("BUDDYNAME")) {
                buddyName = getArguments().getString("BUDDYNAME");
            }
            if (getArguments().containsKey("BUDDYEMAIL")) {
                buddyEmail = getArguments().getString("BUDDYEMAIL");
            }
            if (getArguments().containsKey("BUDDYPROFILEPIC")) {
                buddyProfilePic = getArguments().getString("BUDDYPROFILEPIC");
            }
        }
        // Glide loads the picture asynchronously, using the background colour as both placeholder
        // and error image. Any exception is printed so that a failed image setup does not stop the
        // screen from building.
        try {
            Glide.with(getActivity()).load(buddyProfilePic).placeholder(R.color.layoutbackground).error(R.color.layoutbackground).dontAnimate().into(imgBuddyProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no name argument the title reads just "'s goals".
        txtBuddyGoalName.setText(buddyName + "'s goals");

        // The buddy's habit checklist of this week.
        view.findViewById(R.id.txtBuddyHabits).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the friend habit screen for this buddy, passing the id and name under the
                // FRIEND keys that screen reads.
                Bundle bundle = new Bundle();
                bundle.putInt("FRIENDUSERID", buudyUserId);
                bundle.putString("FRIENDNAME", buddyName);
                ((MainActivity) getActivity()).loadFragment(new HabbitBuilderForFriendsFragment(), "HabbitBuilderForFriends", bundle);
            }
        });

        imgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProgressDialog.show(getActivity(), "", "Please wait...");

            }
        });

        getMyGoalFromApi();
        return view;
    }

    /**
     * Looks up every view the fragment uses. Nested scrolling is turned off on both expandable
     * views so they scroll with the surrounding layout and not on their own.
     */
    private void initView(View view) {
        expandablePlaceHolderView = (ExpandablePlaceHolderView) view.findViewById(R.id.expandablePlaceHolder);
        expandablePlaceHolderExpired = (ExpandablePlaceHolderView) view.findViewById(R.id.expandablePlaceHolderExpired);
        expandablePlaceHolderView.setNestedScrollingEnabled(false);
        expandablePlaceHolderExpired.setNestedScrollingEnabled(false);
        llExpire = (LinearLayout) view.findViewById(R.id.llExpire);
        tvExpire = (TextView) view.findViewById(R.id.tvExpire);
        txtNoLiveGoals = (TextView) view.findViewById(R.id.txtNoLiveGoals);
        rlMessageCount = (RelativeLayout) view.findViewById(R.id.rlMessageCount);
        txtMessageCount = (TextView) view.findViewById(R.id.txtMessageCount);
        txtBuddyGoalName = (TextView) view.findViewById(R.id.txtBuddyGoalName);
        imgBuddyProfile = (ImageView) view.findViewById(R.id.imgBuddyProfile);
        imgMessage = (ImageView) view.findViewById(R.id.imgMessage);

        // Each tap toggles the expired list between GONE and VISIBLE and flips the label to match.
        // If the layout starts the list as GONE, the first tap shows it and sets "HIDE EXPIRED
        // GOAL".
        llExpire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expandablePlaceHolderExpired.getVisibility() == View.GONE) {
                    expandablePlaceHolderExpired.setVisibility(View.VISIBLE);
                    tvExpire.setText("HIDE EXPIRED GOAL");
                } else {
                    expandablePlaceHolderExpired.setVisibility(View.GONE);
                    tvExpire.setText("VIEW EXPIRED GOAL");
                }
            }
        });

    }

    /**
     * Reconfigures the toolbar owned by the activity for this screen. It hides notification,
     * filter, page header, left back, help and calendar, shows the right back button and circle
     * image, and sets a white background. The same toolbar is shared with other fragments, so
     * every setting here overrides what the previous screen left.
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
        // Checks the stored subscription flags in turn, first the non-subscriber flag and then the
        // lite flag; each branch sets the circle image to VISIBLE.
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

        // The logo shows the activity's promotional dialogs, then goes to the welcome checklist
        // while the stored "compChk" flag is "false". Otherwise it goes to the home screen.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });

        // Back goes to home when the fragment was opened with a "NEWHOME" argument, passing the
        // same arguments on. Otherwise it returns to the buddy list.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getArguments() != null && getArguments().containsKey("NEWHOME")) {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", getArguments());
                } else {
                    ((MainActivity) getActivity()).loadFragment(new MyBuddyListFragment(), "MyBuddyList", null);
                }
            }
        });
    }

    /**
     * Sends the goal-list request for buudyUserId. With no connection it only shows the network
     * toast and builds nothing, so both lists stay empty.
     */
    private void getMyGoalFromApi() {

        if (Connection.checkConnection(getActivity())) {
            // The blocking dialog stays up until the reply arrives; both onResponse and onFailure
            // dismiss it.
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            // The request body holds the buddy's id, the app key and the current user's session id
            // read from shared preferences, which is empty if none was stored.
            HashMap<String, Object> hashReq = new HashMap<String, Object>();

            hashReq.put("UserId", buudyUserId);
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));

            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<MyGoalListResponseModel> serverCall = finisherService.getGoalList(hashReq);
            // enqueue runs the call off the main thread, and Retrofit on Android delivers the
            // callback on the main thread, so the callback may touch views directly.
            serverCall.enqueue(new Callback<MyGoalListResponseModel>() {
                @TargetApi(Build.VERSION_CODES.KITKAT)
                @Override
                public void onResponse(Call<MyGoalListResponseModel> call, Response<MyGoalListResponseModel> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");

                    // Only a non-null body whose success flag is true is used. A failed flag or an
                    // empty body just closes the dialog and leaves the screen empty.
                    if (response.body() != null && response.body().getSuccessFlag()) {
                        lstGoalData = response.body();
                        sortdata(lstGoalData);
                        for (int i = 0; i < lstGoalDataLive.size(); i++) {

                        }
                    }

                }

                @Override
                public void onFailure(Call<MyGoalListResponseModel> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }

    }

    /**
     * Sorts one reply into the live and expired lists and builds the views. A goal is kept when
     * Buddy_Privacy is null or false and is put in a list by its expired flag. For example, three
     * goals that are private, live and expired give one live and one expired entry.
     */
    private void sortdata(MyGoalListResponseModel lstGoalData) {
        Log.e("main array", lstGoalData.getDetails().size() + "???");
        for (int i = 0; i < lstGoalData.getDetails().size(); i++) {
            if (lstGoalData.getDetails().get(i).getBuddy_Privacy()==null || !lstGoalData.getDetails().get(i).getBuddy_Privacy()) {
                if (!lstGoalData.getDetails().get(i).getExpired()) {
                    Log.e("live", i + "??");
                    lstGoalDataLive.add(lstGoalData.getDetails().get(i));
                } else {
                    Log.e("expired", i + "??");
                    lstGoalDataExpired.add(lstGoalData.getDetails().get(i));
                }
            }
        }
        Log.e("live array", lstGoalDataLive.size() + "???");
        Log.e("expire array", lstGoalDataExpired.size() + "???");

        // The "no live goals" text and the live list are shown in turn: one is visible and the
        // other gone, chosen by whether any live goal survived the filter. Expired goals do not
        // count here.
        if (lstGoalDataLive.size() > 0) {
            txtNoLiveGoals.setVisibility(View.GONE);
            expandablePlaceHolderView.setVisibility(View.VISIBLE);
        } else {
            txtNoLiveGoals.setVisibility(View.VISIBLE);
            expandablePlaceHolderView.setVisibility(View.GONE);
        }


        // Each list is sorted by ascending goal order and then reversed, which gives falling
        // order. For example, orders 1, 3, 2 sort to 1, 2, 3 and reverse to 3, 2, 1, so the
        // highest order is shown first.
        Collections.sort(lstGoalDataLive, new Comparator<MyGoalListResponseModel.Detail>() {
            @Override
            public int compare(MyGoalListResponseModel.Detail o1, MyGoalListResponseModel.Detail o2) {
                return o1.getGoalOrder().compareTo(o2.getGoalOrder());
            }
        });
        Collections.sort(lstGoalDataExpired, new Comparator<MyGoalListResponseModel.Detail>() {
            @Override
            public int compare(MyGoalListResponseModel.Detail o1, MyGoalListResponseModel.Detail o2) {
                return o1.getGoalOrder().compareTo(o2.getGoalOrder());
            }
        });
        try {
            Collections.reverse(lstGoalDataLive);
            Collections.reverse(lstGoalDataExpired);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply can arrive after the fragment has left its activity. Views are built only
        // while it is still added, because the set methods read preferences through getActivity().
        if (isAdded()) {
            setLiveData();
            setExpireData();
        }

    }

    /**
     * Adds each live goal as a header followed by its action rows, then re-expands the headers
     * saved for this buddy. Restoring must come after all addView calls so that the saved
     * positions point at rows that exist.
     */
    private void setLiveData() {
        for (int i = 0; i < lstGoalDataLive.size(); i++) {
            categoryMap.put(lstGoalDataLive.get(i).getName(), lstGoalDataLive.get(i).getGoalActionDetails());
        }

        Log.d("Map", categoryMap.toString());
        for (int i = 0; i < lstGoalDataLive.size(); i++) {

            // Turns the server due date from year-month-day into day/month/year for the header. If
            // parsing fails, the ParseException is printed and the header gets an empty date
            // string.
            String inputPattern = "yyyy-MM-dd";
            String outputPattern = "dd/MM/yyyy";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

            String date = "";
            Date dateGet = null;
            try {
                dateGet = inputFormat.parse(lstGoalDataLive.get(i).getDueDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (dateGet != null) {
                date = outputFormat.format(dateGet);
            }

            // The header gets the goal name, the formatted date, the raw created and due strings,
            // the action count and this fragment. The count is 0 when the goal has no action list.
            // The boolean after the count is true here and false in the expired list.
            expandablePlaceHolderView.addView(new HeaderViewAccountability(
                    mContext,
                    lstGoalDataLive.get(i).getName(),
                    date,
                    lstGoalDataLive.get(i).getCreatedAt(),
                    lstGoalDataLive.get(i).getDueDate(),
                    false,
                    lstGoalDataLive.get(i).getGoalActionDetails() == null ? 0 : lstGoalDataLive.get(i).getGoalActionDetails().size(),
                    true,
                    this,
                    lstGoalDataLive.get(i).getId()));
            // Goals without an action list get only a header, with no child rows.
            if (categoryMap.get(lstGoalDataLive.get(i).getName()) == null) continue;
            for (MyGoalListResponseModel.GoalActionDetail action : categoryMap.get(lstGoalDataLive.get(i).getName())) {
                expandablePlaceHolderView.addView(new ChildViewAccountability(mContext, action, this));
            }

        }

        if(isAdded()){
        }
        // Restore the headers this buddy had expanded before
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        // Saved state has the form {"Expand":[{"UserId":..,"ExpandedPosition":[{"Pos":".."}]}]},
        // one entry per buddy. Only the entry whose UserId text equals this buddy's id is
        // replayed. Android's getString turns a stored number into text, so ids saved as integers
        // still match.
        if (!sharedPreference.read("ACCOUNTABILITY_EXPAND_STATE_LIVE", "").equals("")) {
            String JSON = sharedPreference.read("ACCOUNTABILITY_EXPAND_STATE_LIVE", "");
            try {
                JSONObject jsonExpandMain = new JSONObject(JSON);
                JSONArray arrExpand = jsonExpandMain.getJSONArray("Expand");
                for (int i = 0; i < arrExpand.length(); i++) {
                    JSONObject innerJsonExpand = arrExpand.getJSONObject(i);
                    if (innerJsonExpand.getString("UserId").equals(buudyUserId.toString())) {
                        JSONArray arrExpandInner = innerJsonExpand.getJSONArray("ExpandedPosition");
                        for (int j = 0; j < arrExpandInner.length(); j++) {
                            JSONObject innerJson = arrExpandInner.getJSONObject(j);
                            String string = innerJson.getString("Pos");
                            try {
                                // Each saved position is parsed and expanded in the live view. A
                                // non-numeric Pos or a Resources.NotFoundException is printed and
                                // skipped, so one bad entry does not stop the rest from being
                                // restored.
                                int value = Integer.parseInt(string);
                                expandablePlaceHolderView.expand(value);
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Works the same way as setLiveData but for expired goals. It builds the expired view and
     * replays positions from the separate "ACCOUNTABILITY_EXPAND_STATE_EXPIRED" key, so the open
     * headers in the two lists are stored independently.
     */
    private void setExpireData() {
        for (int i = 0; i < lstGoalDataExpired.size(); i++) {
            categoryMapExpire.put(lstGoalDataExpired.get(i).getName(), lstGoalDataExpired.get(i).getGoalActionDetails());
        }

        Log.d("Map", categoryMapExpire.toString());
        for (int i = 0; i < lstGoalDataExpired.size(); i++) {

            String inputPattern = "yyyy-MM-dd";
            String outputPattern = "dd/MM/yyyy";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

            String date = "";
            Date dateGet = null;
            try {
                dateGet = inputFormat.parse(lstGoalDataExpired.get(i).getDueDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (dateGet != null) {
                date = outputFormat.format(dateGet);
            }

            // Same header arguments as the live list, except that the boolean after the action
            // count is false.
            expandablePlaceHolderExpired.addView(new HeaderViewAccountability(
                    mContext,
                    lstGoalDataExpired.get(i).getName(),
                    date,
                    lstGoalDataExpired.get(i).getCreatedAt(),
                    lstGoalDataExpired.get(i).getDueDate(),
                    false,
                    lstGoalDataExpired.get(i).getGoalActionDetails() == null ? 0 : lstGoalDataExpired.get(i).getGoalActionDetails().size(),
                    false,
                    this,
                    lstGoalDataExpired.get(i).getId()));
            // An expired goal with no action list is shown as a header only.
            if (categoryMapExpire.get(lstGoalDataExpired.get(i).getName()) == null) continue;
            for (MyGoalListResponseModel.GoalActionDetail action : categoryMapExpire.get(lstGoalDataExpired.get(i).getName())) {
                expandablePlaceHolderExpired.addView(new ChildViewAccountability(mContext, action, this));
            }

        }

        // Restore the headers this buddy had expanded before
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        // Reads the expired list's saved JSON in the same shape as the live one and expands only
        // the positions saved under this buddy's id.
        if (!sharedPreference.read("ACCOUNTABILITY_EXPAND_STATE_EXPIRED", "").equals("")) {
            String JSON = sharedPreference.read("ACCOUNTABILITY_EXPAND_STATE_EXPIRED", "");
            try {
                JSONObject jsonExpandMain = new JSONObject(JSON);
                JSONArray arrExpand = jsonExpandMain.getJSONArray("Expand");
                for (int i = 0; i < arrExpand.length(); i++) {
                    JSONObject innerJsonExpand = arrExpand.getJSONObject(i);
                    if (innerJsonExpand.getString("UserId").equals(buudyUserId.toString())) {
                        JSONArray arrExpandInner = innerJsonExpand.getJSONArray("ExpandedPosition");
                        for (int j = 0; j < arrExpandInner.length(); j++) {
                            JSONObject innerJson = arrExpandInner.getJSONObject(j);
                            String string = innerJson.getString("Pos");
                            try {
                                int value = Integer.parseInt(string);
                                expandablePlaceHolderExpired.expand(value);
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Records that the live header at Position was expanded or collapsed, by rewriting the JSON
     * stored under "ACCOUNTABILITY_EXPAND_STATE_LIVE". Position is kept as a string under "Pos",
     * and setLiveData later parses it back to an int.
     */
    public void handleExpandCollapseStateLIVE(String Position, boolean isExpanded) {
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        // When a document exists, it is loaded, changed in place and written back whole, so
        // entries for other buddies are kept.
        if (!sharedPreference.read("ACCOUNTABILITY_EXPAND_STATE_LIVE", "").equals("")) {
            String JSON = sharedPreference.read("ACCOUNTABILITY_EXPAND_STATE_LIVE", "");
            try {
                JSONObject jsonExpandMain = new JSONObject(JSON);
                JSONArray arrExpand = jsonExpandMain.getJSONArray("Expand");
                boolean isExist = false;
                for (int i = 0; i < arrExpand.length(); i++) {
                    JSONObject innerJsonExpand = arrExpand.getJSONObject(i);
                    // In the matching buddy's entry, expanding appends a new Pos object and
                    // collapsing deletes objects whose Pos equals Position. isExist records that
                    // such an entry was found.
                    if (innerJsonExpand.getString("UserId").equals(buudyUserId.toString())) {
                        isExist = true;
                        JSONArray arrExpandInner = innerJsonExpand.getJSONArray("ExpandedPosition");
                        if (isExpanded) {
                            JSONObject jsonExpandPos = new JSONObject();
                            jsonExpandPos.put("Pos", Position);
                            arrExpandInner.put(jsonExpandPos);
                        } else {
                            for (int j = 0; j < arrExpandInner.length(); j++) {
                                if (arrExpandInner.getJSONObject(j).getString("Pos").equals(Position)) {
                                    arrExpandInner.remove(j);
                                }
                            }
                        }
                    }
                }
                // A buddy without an entry gets a new one only on expand, holding just this
                // position. A collapse for an unknown buddy changes nothing but still rewrites the
                // same document.
                if (!isExist && isExpanded) {
                    JSONObject innerJsonExpand = new JSONObject();
                    innerJsonExpand.put("UserId", buudyUserId);
                    JSONArray arrExpandenPos = new JSONArray();
                    JSONObject jsonExpandedPos = new JSONObject();
                    jsonExpandedPos.put("Pos", Position);
                    arrExpandenPos.put(jsonExpandedPos);
                    innerJsonExpand.put("ExpandedPosition", arrExpandenPos);
                    arrExpand.put(innerJsonExpand);
                }
                // The whole document, with the change, replaces the stored value under the same
                // key.
                sharedPreference.write("ACCOUNTABILITY_EXPAND_STATE_LIVE", "", jsonExpandMain.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With no stored document yet, a fresh one is built with a single entry for this buddy
            // holding this position, and it becomes the stored value.
            try {
                JSONObject jsonExpandMain = new JSONObject();
                JSONArray arrExpand = new JSONArray();
                JSONObject innerJsonExpand = new JSONObject();
                innerJsonExpand.put("UserId", buudyUserId);

                JSONArray arrExpandenPos = new JSONArray();
                JSONObject jsonExpandedPos = new JSONObject();
                jsonExpandedPos.put("Pos", Position);
                arrExpandenPos.put(jsonExpandedPos);
                innerJsonExpand.put("ExpandedPosition", arrExpandenPos);
                arrExpand.put(innerJsonExpand);

                jsonExpandMain.put("Expand", arrExpand);

                sharedPreference.write("ACCOUNTABILITY_EXPAND_STATE_LIVE", "", jsonExpandMain.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works the same way as the live version, but reads and writes
     * "ACCOUNTABILITY_EXPAND_STATE_EXPIRED", the key setExpireData replays.
     */
    public void handleExpandCollapseStateEXPIRED(String Position, boolean isExpanded) {
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        if (!sharedPreference.read("ACCOUNTABILITY_EXPAND_STATE_EXPIRED", "").equals("")) {
            String JSON = sharedPreference.read("ACCOUNTABILITY_EXPAND_STATE_EXPIRED", "");
            try {
                JSONObject jsonExpandMain = new JSONObject(JSON);
                JSONArray arrExpand = jsonExpandMain.getJSONArray("Expand");
                boolean isExist = false;
                for (int i = 0; i < arrExpand.length(); i++) {
                    JSONObject innerJsonExpand = arrExpand.getJSONObject(i);
                    // Only the entry for the current buddy is changed: expand appends the position
                    // and collapse deletes matching positions.
                    if (innerJsonExpand.getString("UserId").equals(buudyUserId.toString())) {
                        isExist = true;
                        JSONArray arrExpandInner = innerJsonExpand.getJSONArray("ExpandedPosition");
                        if (isExpanded) {
                            JSONObject jsonExpandPos = new JSONObject();
                            jsonExpandPos.put("Pos", Position);
                            arrExpandInner.put(jsonExpandPos);
                        } else {
                            for (int j = 0; j < arrExpandInner.length(); j++) {
                                if (arrExpandInner.getJSONObject(j).getString("Pos").equals(Position)) {
                                    arrExpandInner.remove(j);
                                }
                            }
                        }
                    }
                }
                // Adds a new buddy entry holding this position when the buddy has none yet and the
                // header was expanded.
                if (!isExist && isExpanded) {
                    JSONObject innerJsonExpand = new JSONObject();
                    innerJsonExpand.put("UserId", buudyUserId);
                    JSONArray arrExpandenPos = new JSONArray();
                    JSONObject jsonExpandedPos = new JSONObject();
                    jsonExpandedPos.put("Pos", Position);
                    arrExpandenPos.put(jsonExpandedPos);
                    innerJsonExpand.put("ExpandedPosition", arrExpandenPos);
                    arrExpand.put(innerJsonExpand);
                }
                sharedPreference.write("ACCOUNTABILITY_EXPAND_STATE_EXPIRED", "", jsonExpandMain.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // First write for the expired list: builds a new document whose Expand array holds one
            // entry for this buddy with this single position.
            try {
                JSONObject jsonExpandMain = new JSONObject();
                JSONArray arrExpand = new JSONArray();
                JSONObject innerJsonExpand = new JSONObject();
                innerJsonExpand.put("UserId", buudyUserId);
                JSONArray arrExpandenPos = new JSONArray();
                JSONObject jsonExpandedPos = new JSONObject();
                jsonExpandedPos.put("Pos", Position);
                arrExpandenPos.put(jsonExpandedPos);
                innerJsonExpand.put("ExpandedPosition", arrExpandenPos);
                arrExpand.put(innerJsonExpand);

                jsonExpandMain.put("Expand", arrExpand);

                sharedPreference.write("ACCOUNTABILITY_EXPAND_STATE_EXPIRED", "", jsonExpandMain.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
