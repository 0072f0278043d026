/*
 * Shows the current user's leaderboard entries, fetched from the finisher service, and lets the
 * user narrow them to one leaderboard type. onCreateView wires up the views, the Facebook share
 * dialog and the activity toolbar, then calls getAllLeaderBoard. Its callback stores the response
 * in listAll and shows either all of it or a filtered copy in listCommon through loadAdapter. The
 * chosen filter is kept in SharedPreference under LEADERBOARD_FILTER_POS as "1" to "4", so it is
 * read both when a response arrives and when the filter sheet opens. Scrolling to the bottom
 * raises the requested count by ten and fetches the whole list again.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.AllLeaderboardAdapter;
import com.calvedex.squad.model.response.FinalLeaderBoardModel;
import com.calvedex.squad.util.ScrollViewExt;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by MainActivity, because the back key and toolbar handlers cast getActivity() to
 * it in order to call loadFragment.
 */
public class AllLeaderBoardFragment extends Fragment {

    RecyclerView recyclerAllLeader;

    /**
     * apiCount is the Take value sent with each request and starts at 10. fromApiCount is the size
     * of the last non-null response. It stays null until a response arrives, so the scroll handler
     * cannot request more before the first page lands.
     */
    Integer apiCount=10,fromApiCount;

    FinisherServiceImpl finisherService;
    Dialog progressDialog;
    SharedPreference sharedPreference;
    /**
     * listAll is replaced by the list from the latest response; it is not copied into. listCommon
     * collects the entries of the chosen type when filter "2", "3" or "4" is active, and is
     * appended to, so callers clear it before refilling.
     */
    List<FinalLeaderBoardModel> listAll,listCommon;
    RelativeLayout rlFilter;
    ScrollViewExt scroll;

    /**
     * Created in onCreateView; the share callback below is registered on it.
     */
    private CallbackManager callbackManager;
    /**
     * Only ever assigned here, and only to null, in the share cancel and error callbacks.
     */
    private LoginManager loginManager;
    /**
     * Passed to every AllLeaderboardAdapter built in this class.
     */
    ShareDialog shareDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus for its key listener to receive the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is handled. Every other key event returns
                // false, so the system keeps processing it.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (getArguments() != null) {
                        // An "origin" argument leads back to CategoryFragment, and any other
                        // arguments lead to HomeFragment.
                        if (getArguments().containsKey("origin")) {
                            ((MainActivity) getActivity()).loadFragment(new CategoryFragment(), "Category", null);
                        } else {
                            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                        }
                    }
                    // The back press is consumed even when there are no arguments; in that case
                    // nothing is loaded and the user stays on this screen.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Initialises the Facebook SDK before the CallbackManager and ShareDialog below are
        // created.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        View view = inflater.inflate(R.layout.fragment_allleaderboard, null);

        // A successful share shows a toast. Cancel and error only log and clear loginManager, so
        // the user gets no message in those cases.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.e("STATUS", "" + result);
                Toast.makeText(getActivity(), "Picture successfully shared", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancel() {
                loginManager = null;
                Log.e("ONCANCELWITHAPP", ">>>>>>>>>>>>>");
            }

            @Override
            public void onError(FacebookException error) {
                loginManager = null;
                Log.e("ONERRORWITHAPP", error + ">>>>>>>>>>>>>>>");
            }
        });

        /*
        ToolBar
         */
        funToolBar();

        // Tapping this row in the page layout opens the filter sheet through funFilter.
        rlFilter = (RelativeLayout)view.findViewById(R.id.rlFilter);

        recyclerAllLeader=(RecyclerView)view.findViewById(R.id.recyclerAllLeader);

        finisherService = new FinisherServiceImpl(getActivity());
        // A single progress dialog is reused. It is shown at the start of every request and
        // dismissed in both the response and the failure callbacks.
        progressDialog = new Dialog(getActivity(), R.style.DialogTheme);
        progressDialog.setContentView(R.layout.dialog_progress);

        // The layout manager stacks entries vertically. setHasFixedSize tells the RecyclerView
        // that content changes do not change its own size.
        recyclerAllLeader.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerAllLeader.setLayoutManager(llm);

        scroll=(ScrollViewExt)view.findViewById(R.id.scroll);
        sharedPreference=new SharedPreference(getActivity());

        // On first use no filter is stored, so it defaults to "1" (show all). Later visits keep
        // the last filter the user picked, even across new instances of this fragment.
        if (sharedPreference.read("LEADERBOARD_FILTER_POS","").equals("")){
            sharedPreference.write("LEADERBOARD_FILTER_POS","","1");
        }

        listAll = new ArrayList<>();
        listCommon = new ArrayList<>();

        // Without a connection nothing is requested, and fromApiCount stays null. As a result,
        // scrolling cannot start a request either, until the view is created again.
        if (new Util().checkConnection(getActivity())){
            getAllLeaderBoard();
        }else {
            Toast.makeText(getActivity(),"Check your internet connection",Toast.LENGTH_LONG).show();
        }

        rlFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                funFilter();
            }
        });

        // Pagination trigger: reacts only when the scroll view reaches its exact bottom.
        scroll.setScrollViewListener(new WebinarFragment.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollViewExt scrollView , int x, int y, int oldx, int oldy) {
                View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                // diff is how far the last child extends below the visible window. For example, a
                // child bottom of 2000 with a height of 800 and a scrollY of 1200 gives 0, which
                // means the very end is reached.
                int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
                if (diff == 0){
                    Log.e("ENDENDEND", ">>>>>>>>>>>>>>");
                    // a full page came back, so ask for the next ten entries
                    if (apiCount.equals(fromApiCount)){
                        // Example: Take 10 returned 10 entries, so the next request sends Take 20
                        // and reloads everything. If Take 10 had returned only 7, apiCount 10 and
                        // fromApiCount 7 would be unequal, and no further request would follow.
                        // Before any reply, fromApiCount is null and equals returns false.
                        apiCount+=10;
                        // Both lists are emptied and the adapter is notified before the refetch.
                        // The next response replaces the whole list rather than appending to it,
                        // and listCommon must not still hold the old matches.
                        listAll.clear();
                        listCommon.clear();
                        if (recyclerAllLeader.getAdapter() != null) {
                            recyclerAllLeader.getAdapter().notifyDataSetChanged();
                        }
                        getAllLeaderBoard();
                    }
                }
            }
        });

        return view;
    }

    /**
     * Requests the first apiCount entries for the stored user and fills the list in onResponse.
     * Integer.parseInt throws NumberFormatException when the stored UserID is empty or not
     * numeric, so a UserID must already be saved before this runs.
     */
    private void getAllLeaderBoard() {
        progressDialog.show();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("UserID", Integer.parseInt(sharedPreference.read("UserID","")));
        // Take carries the whole count wanted so far (10, 20, 30, ...), not an offset, so each
        // call fetches every entry from the start.
        hashMap.put("Take", apiCount);

        Call<List<FinalLeaderBoardModel>> leaderCall = finisherService.getAllLeaderboard(hashMap);
        leaderCall.enqueue(new Callback<List<FinalLeaderBoardModel>>() {
            @Override
            public void onResponse(Call<List<FinalLeaderBoardModel>> call, Response<List<FinalLeaderBoardModel>> response) {
                // The dialog is dismissed before the body is checked, so it closes whether or not
                // data came back.
                progressDialog.dismiss();

                // A null body only dismisses the dialog; fromApiCount and both lists keep their
                // previous values.
                if (response.body() != null) {
                    // Recorded for the scroll handler's full-page check.
                    fromApiCount=response.body().size();
                    listAll = response.body();
                    // Filter "1" shows the whole response. Filters "2", "3" and "4" keep only
                    // entries whose type is FINISHER, Squad WOW or Squad Elite. Any other stored
                    // value sets no new adapter.
                    if (sharedPreference.read("LEADERBOARD_FILTER_POS","").equals("1")){
                        loadAdapter(response.body());
                    }else if (sharedPreference.read("LEADERBOARD_FILTER_POS","").equals("2")){
                        for (int i=0;i<listAll.size();i++){
                            FinalLeaderBoardModel info = listAll.get(i);
                            // Type matching is exact and case-sensitive. An entry whose type is
                            // null throws NullPointerException here.
                            if (info.getLederboardType().equals("FINISHER")){
                                listCommon.add(info);
                            }
                            // loadAdapter runs once per scanned entry, not once after the loop. A
                            // fresh adapter is set on every pass, and the last one shows all
                            // matching entries. With an empty response it is never called.
                            loadAdapter(listCommon);
                        }
                    }else if (sharedPreference.read("LEADERBOARD_FILTER_POS","").equals("3")){
                        for (int i=0;i<listAll.size();i++){
                            FinalLeaderBoardModel info = listAll.get(i);
                            if (info.getLederboardType().equals("Squad WOW")){
                                listCommon.add(info);
                            }
                            // Same per-entry adapter refresh as the FINISHER branch, matching
                            // "Squad WOW".
                            loadAdapter(listCommon);
                        }
                    }else if (sharedPreference.read("LEADERBOARD_FILTER_POS","").equals("4")){
                        for (int i=0;i<listAll.size();i++){
                            FinalLeaderBoardModel info = listAll.get(i);
                            if (info.getLederboardType().equals("Squad Elite")){
                                listCommon.add(info);
                            }
                            // Same per-entry adapter refresh as the FINISHER branch, matching
                            // "Squad Elite".
                            loadAdapter(listCommon);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<FinalLeaderBoardModel>> call, Throwable t) {
                // On failure only the dialog is dismissed. No message is shown, and fromApiCount
                // keeps its old value, which decides whether scrolling may retry.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Swaps in a new AllLeaderboardAdapter over the given list each time, rather than updating the
     * existing adapter. The adapter is cleared first and then set again.
     */
    private void loadAdapter(List<FinalLeaderBoardModel> lstLeaderBoard) {
        recyclerAllLeader.setAdapter(null);
        AllLeaderboardAdapter allLeaderboardAdapter=new AllLeaderboardAdapter(getActivity(),lstLeaderBoard,shareDialog);
        recyclerAllLeader.setAdapter(allLeaderboardAdapter);
    }

    /**
     * Configures the activity's shared toolbar for this screen. It looks up views through
     * getActivity() rather than the fragment's view, so it works before this fragment's layout is
     * attached.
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

        // The right-hand back icon is made clickable and enabled here because its click handler
        // below is the toolbar's way back from this screen.
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.VISIBLE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        // Every branch of this subscription check ends with imgCircleBack visible.
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if (new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE") && Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else if (new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE") && !Util.isSevenDayOver(getActivity())) {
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
        // This hides the filter icon made visible above. Filtering is therefore opened from
        // rlFilter in the page layout.
        imgFilter.setVisibility(View.GONE);
        // The toolbar background is forced to white for this screen.
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The logo first asks MainActivity to show its promotional dialogs. It then opens the
        // checklist screen when compChk is "false", and HomeFragment otherwise.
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
        // When compChk is "false", this leads to the checklist screen. Otherwise an "origin"
        // argument leads to CategoryFragment, other arguments lead to HomeFragment, and no
        // arguments lead to FeatureFragment, whereas the back key does nothing when there are no
        // arguments.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    if (getArguments() != null) {
                        if (getArguments().containsKey("origin")) {
                            ((MainActivity) getActivity()).loadFragment(new CategoryFragment(), "Category", null);
                        } else {
                            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                        }
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new FeatureFragment(), "FeatureFragment", null);
                    }
                }
            }
        });

        // Builds the same bottom filter sheet as funFilter, with the same tick marking and the
        // same four row handlers.
        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                dialog.setContentView(R.layout.dialog_filter_leaderboard);
                Window window = dialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.BOTTOM;
                window.setAttributes(wlp);

                RelativeLayout rlAll,rlFinisher,rlSquadWow,rlSquadElite,rlCancel;
                ImageView imgTick1,imgTick2,imgTick3,imgTick4;

                rlAll=(RelativeLayout)dialog.findViewById(R.id.rlAll);
                rlFinisher=(RelativeLayout)dialog.findViewById(R.id.rlFinisher);
                rlSquadWow=(RelativeLayout)dialog.findViewById(R.id.rlSquadWow);
                rlSquadElite=(RelativeLayout)dialog.findViewById(R.id.rlSquadElite);
                rlCancel=(RelativeLayout)dialog.findViewById(R.id.rlCancel);

                imgTick1=(ImageView)dialog.findViewById(R.id.imgTick1);
                imgTick2=(ImageView)dialog.findViewById(R.id.imgTick2);
                imgTick3=(ImageView)dialog.findViewById(R.id.imgTick3);
                imgTick4=(ImageView)dialog.findViewById(R.id.imgTick4);

                // The ticks mirror the stored filter, so reopening the sheet shows the last
                // choice.
                if (sharedPreference.read("LEADERBOARD_FILTER_POS","").equals("1")){
                    imgTick1.setBackgroundResource(R.drawable.active_check);
                }else {
                    imgTick1.setBackgroundResource(R.drawable.inactive_check);
                }

                if (sharedPreference.read("LEADERBOARD_FILTER_POS","").equals("2")){
                    imgTick2.setBackgroundResource(R.drawable.active_check);
                }else {
                    imgTick2.setBackgroundResource(R.drawable.inactive_check);
                }
                if (sharedPreference.read("LEADERBOARD_FILTER_POS","").equals("3")){
                    imgTick3.setBackgroundResource(R.drawable.active_check);
                }else {
                    imgTick3.setBackgroundResource(R.drawable.inactive_check);
                }
                if (sharedPreference.read("LEADERBOARD_FILTER_POS","").equals("4")){
                    imgTick4.setBackgroundResource(R.drawable.active_check);
                }else {
                    imgTick4.setBackgroundResource(R.drawable.inactive_check);
                }

                rlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                        // Storing the choice before rebuilding means the next response from
                        // getAllLeaderBoard applies the same filter.
                        sharedPreference.write("LEADERBOARD_FILTER_POS","","1");
                        recyclerAllLeader.setAdapter(null);
                        AllLeaderboardAdapter allLeaderboardAdapter=new AllLeaderboardAdapter(getActivity(),listAll,shareDialog);
                        recyclerAllLeader.setAdapter(allLeaderboardAdapter);
                    }
                });

                rlFinisher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        sharedPreference.write("LEADERBOARD_FILTER_POS","","2");
                        // listCommon is cleared before refiltering, because the response callback
                        // also appends to it.
                        listCommon.clear();
                        recyclerAllLeader.setAdapter(null);
                        for (int i = 0; i < listAll.size(); i++) {
                            FinalLeaderBoardModel info = listAll.get(i);
                            if (info.getLederboardType().equals("FINISHER")) {
                                listCommon.add(info);
                            }
                        }
                        AllLeaderboardAdapter allLeaderboardAdapter=new AllLeaderboardAdapter(getActivity(),listCommon,shareDialog);
                        recyclerAllLeader.setAdapter(allLeaderboardAdapter);
                    }
                });

                rlSquadWow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        sharedPreference.write("LEADERBOARD_FILTER_POS","","3");
                        listCommon.clear();
                        recyclerAllLeader.setAdapter(null);
                        for (int i = 0; i < listAll.size(); i++) {
                            FinalLeaderBoardModel info = listAll.get(i);
                            if (info.getLederboardType().equals("Squad WOW")) {
                                listCommon.add(info);
                            }
                        }
                        AllLeaderboardAdapter allLeaderboardAdapter=new AllLeaderboardAdapter(getActivity(),listCommon,shareDialog);
                        recyclerAllLeader.setAdapter(allLeaderboardAdapter);
                    }
                });
                rlSquadElite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        sharedPreference.write("LEADERBOARD_FILTER_POS","","4");
                        listCommon.clear();
                        recyclerAllLeader.setAdapter(null);
                        for (int i = 0; i < listAll.size(); i++) {
                            FinalLeaderBoardModel info = listAll.get(i);
                            if (info.getLederboardType().equals("Squad Elite")) {
                                listCommon.add(info);
                            }
                        }
                        AllLeaderboardAdapter allLeaderboardAdapter=new AllLeaderboardAdapter(getActivity(),listCommon,shareDialog);
                        recyclerAllLeader.setAdapter(allLeaderboardAdapter);
                    }
                });
                // Cancel closes the sheet and keeps the stored filter and the shown list
                // unchanged.
                rlCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
    }

    /**
     * Opens a bottom sheet with four filter rows and a cancel row. Each row stores its choice,
     * rebuilds listCommon from the entries already in listAll, and sets a new adapter. No request
     * is made, so filtering only covers the entries fetched so far.
     */
    private void funFilter() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent decor, full-width layout and bottom gravity make the dialog sit as a
        // sheet along the bottom edge of the screen.
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_filter_leaderboard);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);

        RelativeLayout rlAll,rlFinisher,rlSquadWow,rlSquadElite,rlCancel;
        ImageView imgTick1,imgTick2,imgTick3,imgTick4;

        rlAll=(RelativeLayout)dialog.findViewById(R.id.rlAll);
        rlFinisher=(RelativeLayout)dialog.findViewById(R.id.rlFinisher);
        rlSquadWow=(RelativeLayout)dialog.findViewById(R.id.rlSquadWow);
        rlSquadElite=(RelativeLayout)dialog.findViewById(R.id.rlSquadElite);
        rlCancel=(RelativeLayout)dialog.findViewById(R.id.rlCancel);

        imgTick1=(ImageView)dialog.findViewById(R.id.imgTick1);
        imgTick2=(ImageView)dialog.findViewById(R.id.imgTick2);
        imgTick3=(ImageView)dialog.findViewById(R.id.imgTick3);
        imgTick4=(ImageView)dialog.findViewById(R.id.imgTick4);

        // Exactly one tick is active when the stored value is "1" to "4". Any other value leaves
        // all four inactive.
        if (sharedPreference.read("LEADERBOARD_FILTER_POS","").equals("1")){
            imgTick1.setBackgroundResource(R.drawable.active_check);
        }else {
            imgTick1.setBackgroundResource(R.drawable.inactive_check);
        }

        if (sharedPreference.read("LEADERBOARD_FILTER_POS","").equals("2")){
            imgTick2.setBackgroundResource(R.drawable.active_check);
        }else {
            imgTick2.setBackgroundResource(R.drawable.inactive_check);
        }
        if (sharedPreference.read("LEADERBOARD_FILTER_POS","").equals("3")){
            imgTick3.setBackgroundResource(R.drawable.active_check);
        }else {
            imgTick3.setBackgroundResource(R.drawable.inactive_check);
        }
        if (sharedPreference.read("LEADERBOARD_FILTER_POS","").equals("4")){
            imgTick4.setBackgroundResource(R.drawable.active_check);
        }else {
            imgTick4.setBackgroundResource(R.drawable.inactive_check);
        }

        rlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed first; the list is then rebuilt behind it.
                dialog.dismiss();

                sharedPreference.write("LEADERBOARD_FILTER_POS","","1");
                recyclerAllLeader.setAdapter(null);
                // Show-all hands listAll itself to the adapter, so it shows the latest response
                // without filtering.
                AllLeaderboardAdapter allLeaderboardAdapter=new AllLeaderboardAdapter(getActivity(),listAll,shareDialog);
                recyclerAllLeader.setAdapter(allLeaderboardAdapter);
            }
        });

        rlFinisher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                sharedPreference.write("LEADERBOARD_FILTER_POS","","2");
                // Cleared first because listCommon may still hold matches from the last response
                // or the last filter.
                listCommon.clear();
                recyclerAllLeader.setAdapter(null);
                // Scans only the loaded entries. For example, after a Take 20 request at most
                // those twenty rows can match.
                for (int i = 0; i < listAll.size(); i++) {
                    FinalLeaderBoardModel info = listAll.get(i);
                    if (info.getLederboardType().equals("FINISHER")) {
                        listCommon.add(info);
                    }
                }
                AllLeaderboardAdapter allLeaderboardAdapter=new AllLeaderboardAdapter(getActivity(),listCommon,shareDialog);
                recyclerAllLeader.setAdapter(allLeaderboardAdapter);
            }
        });

        rlSquadWow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                sharedPreference.write("LEADERBOARD_FILTER_POS","","3");
                listCommon.clear();
                recyclerAllLeader.setAdapter(null);
                for (int i = 0; i < listAll.size(); i++) {
                    FinalLeaderBoardModel info = listAll.get(i);
                    // Same exact, case-sensitive match as in the response callback, so both paths
                    // select the same entries for "3".
                    if (info.getLederboardType().equals("Squad WOW")) {
                        listCommon.add(info);
                    }
                }
                AllLeaderboardAdapter allLeaderboardAdapter=new AllLeaderboardAdapter(getActivity(),listCommon,shareDialog);
                recyclerAllLeader.setAdapter(allLeaderboardAdapter);
            }
        });
        rlSquadElite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                sharedPreference.write("LEADERBOARD_FILTER_POS","","4");
                listCommon.clear();
                recyclerAllLeader.setAdapter(null);
                for (int i = 0; i < listAll.size(); i++) {
                    FinalLeaderBoardModel info = listAll.get(i);
                    // Matches "Squad Elite" exactly; an entry with a null type throws here as
                    // well.
                    if (info.getLederboardType().equals("Squad Elite")) {
                        listCommon.add(info);
                    }
                }
                AllLeaderboardAdapter allLeaderboardAdapter=new AllLeaderboardAdapter(getActivity(),listCommon,shareDialog);
                recyclerAllLeader.setAdapter(allLeaderboardAdapter);
            }
        });
        // Closing without a choice leaves LEADERBOARD_FILTER_POS and the adapter as they were.
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The sheet is built anew on every tap, so its ticks always reflect the currently stored
        // filter.
        dialog.show();
    }

}
