/*
 * Loads the signed-in user's goals from the server and shows them as two expandable lists: live
 * goals on top, and expired goals below, hidden until toggled. Each goal becomes a header row
 * followed by one child row per action. The load runs getMyGoalFromApi, then sortdata,
 * setLiveData, funExpand and setExpireData in that order, and it also schedules local
 * notifications for live goals and their actions. Saving reminder changes and reordering goals
 * each post to the server, and on success they clear every list and view and reload from scratch.
 * Expanded header positions are written to shared preferences under "expandpos" when leaving, and
 * restored on the next build.
 */
package com.calvedex.squad.fragment;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.GoalOrderModel;
import com.calvedex.squad.model.request.ActionHistorySave;
import com.calvedex.squad.model.response.MyGoalListResponseModel;
import com.calvedex.squad.placeviewholder.ChildView;
import com.calvedex.squad.placeviewholder.HeaderView;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SetLocalNotificationForGoal;
import com.calvedex.squad.util.SetNotificationForActionUnderGoal;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;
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
import java.util.StringTokenizer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisionGoalActionFragment extends Fragment {
    /**
     * The first view holds live goals and the second holds expired goals, which starts hidden and
     * is toggled by llExpire.
     */
    private ExpandablePlaceHolderView expandablePlaceHolderView, expandablePlaceHolderExpired;
    private Context mContext;
    /**
     * goalList and goalListExpire are only initialised here; the displayed data lives in
     * lstGoalDataLive and lstGoalDataExpired.
     */
    private List<MyGoalListResponseModel.Detail> goalList;
    private List<MyGoalListResponseModel.Detail> goalListExpire;
    /**
     * Keyed by goal name, so two goals with the same name share one entry and the later put wins;
     * both of their headers are then followed by the same action list.
     */
    private Map<String, List<MyGoalListResponseModel.GoalActionDetail>> categoryMap, categoryMapExpire;
    /**
     * Holds the last successful server response and stays null until then; syncView and swapApi
     * empty its detail list before refetching.
     */
    private MyGoalListResponseModel lstGoalData;
    /**
     * Rebuilt from arrReminderId on each save, so it only mirrors the ids at the moment of the
     * request.
     */
    private ArrayList<ActionHistorySave> arrReminderModel = new ArrayList<>();
    public ImageView imgSave;
    private boolean isSync = false;
    private RecyclerView mRecyclerView;
    /**
     * Reminder ids waiting to be sent by the save icon; setArrReminderId keeps them unique, and a
     * successful save empties the list.
     */
    private ArrayList<Integer> arrReminderId = new ArrayList<>();
    /**
     * Indexes of expanded live goals, kept unique by setArrExpandPos and written out as a comma
     * list on back navigation.
     */
    private ArrayList<Integer> arrExpandPos = new ArrayList<>();
    private EditText edtGoalName;
    private RelativeLayout rlCreateGoal, rlArrange, rlNext;
    private LinearLayout llAddView, llExpire;
    private TextView tvExpire;
    /**
     * Both lists are appended to by sortdata and never replaced, so they must be cleared before
     * each refetch or every goal would appear twice.
     */
    private ArrayList<MyGoalListResponseModel.Detail> lstGoalDataExpired = new ArrayList<>();
    private ArrayList<MyGoalListResponseModel.Detail> lstGoalDataLive = new ArrayList<>();
    /**
     * An empty string means normal display and "LEFT" means arrange mode; the value is passed to
     * each HeaderView when it is built.
     */
    private String mode = "";
    /**
     * Both stay at -1 until a caller sets them through the public setters.
     */
    private int originPos = -1, destinationPos = -1;
    private TextView txtSwap;
    TextView txtNoGoal;

    public ArrayList<Integer> getArrReminderId() {
        return arrReminderId;
    }

    /**
     * Adds only when absent, so recording the same reminder several times still sends it once.
     */
    public void setArrReminderId(int id) {
        if (!arrReminderId.contains(id))
            arrReminderId.add(id);
    }

    public ArrayList<Integer> getArrExpandPos() {
        return arrExpandPos;
    }

    /**
     * Adds only when absent; an index of 2 added twice is stored once, so the saved string stays
     * "2,".
     */
    public void setArrExpandPos(int pos) {
        if (!arrExpandPos.contains(pos))
            arrExpandPos.add(pos);
    }

    /**
     * The cast to Integer makes remove match by value rather than by index: with a list of [3],
     * calling remove(3) with an int would look for index 3 and throw, while the boxed form removes
     * the element 3.
     */
    public void removeArrExpandPos(int pos) {
        if (arrExpandPos.contains(pos))
            arrExpandPos.remove((Integer) pos);
    }

    public ArrayList<MyGoalListResponseModel.Detail> getLstGoalDataLive() {
        return lstGoalDataLive;
    }

    /**
     * Replaces the list reference, and sortdata later appends into whichever list is held at that
     * point.
     */
    public void setLstGoalDataLive(ArrayList<MyGoalListResponseModel.Detail> lstGoalDataLive) {
        this.lstGoalDataLive = lstGoalDataLive;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getOriginPos() {
        return originPos;
    }

    public void setOriginPos(int originPos) {
        this.originPos = originPos;
    }

    public int getDestinationPos() {
        return destinationPos;
    }

    public void setDestinationPos(int destinationPos) {
        this.destinationPos = destinationPos;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mContext is set before initView and the data load, because the row objects built later
        // receive it.
        View view = inflater.inflate(R.layout.activity_dynamic_recycler, container, false);
        mContext = getActivity();
        initView(view);
        // Looks up the toolbar in the host activity, so the activity's layout must contain
        // R.id.toolbar.
        funToolBar();
        goalList = new ArrayList<>();
        categoryMap = new HashMap<>();
        goalListExpire = new ArrayList<>();
        categoryMapExpire = new HashMap<>();
        // Runs after the lists and maps exist, because its callback fills them and builds the
        // rows.
        getMyGoalFromApi();
        return view;
    }

    /**
     * Redraws the live list through its adapter; the arrange button calls this after changing
     * mode.
     */
    public void refresh(String mode) {
        expandablePlaceHolderView.getAdapter().notifyDataSetChanged();
    }

    /**
     * First exchanges the goalOrder values of the two goals, then swapArray renumbers every goal
     * by position. For orders 1,2,3 with src 0 and dest 2, the swap gives 3,2,1, and swapArray
     * then sets index 2 to 1, index 0 to 3 and index 1 to 2, which is the same result. The list
     * itself is never reordered locally; only the order numbers change, and the reload sorts by
     * them.
     */
    public void swap(int src, int dest) {
        Log.e("before", lstGoalDataLive.get(src).getName() + "--" + lstGoalDataLive.get(dest).getName());
        Log.e("before id", lstGoalDataLive.get(src).getGoalOrder() + "--" + lstGoalDataLive.get(dest).getGoalOrder());
        txtSwap.setText("RE-ARRANGE GOAL");
        MyGoalListResponseModel.Detail tmpData1 = lstGoalDataLive.get(src);
        MyGoalListResponseModel.Detail tmpData2 = lstGoalDataLive.get(dest);
        int tmpId1 = tmpData1.getGoalOrder();
        tmpData1.setGoalOrder(tmpData2.getGoalOrder());
        tmpData2.setGoalOrder(tmpId1);

        Log.e("after", lstGoalDataLive.get(src).getName() + "--" + lstGoalDataLive.get(dest).getName());
        Log.e("after id", lstGoalDataLive.get(src).getGoalOrder() + "--" + lstGoalDataLive.get(dest).getGoalOrder());
        swapArray(src, dest);
    }

    public void swapArray(int src, int dest) {
        txtSwap.setText("RE-ARRANGE GOAL");
        ArrayList<GoalOrderModel> arrGoalOrder = new ArrayList<>();

        // Orders are 1-based list positions with the two chosen positions crossed. With four
        // goals, src 1 and dest 3, the orders become 1,4,3,2.
        lstGoalDataLive.get(dest).setGoalOrder(src + 1);
        lstGoalDataLive.get(src).setGoalOrder(dest + 1);
        for (int p = 0; p < lstGoalDataLive.size(); p++) {
            if ((p != src) && (p != dest)) {
                lstGoalDataLive.get(p).setGoalOrder(p + 1);
            }
        }

        // Sends an id and order pair for every live goal, not only the two that were swapped, so
        // the server receives the full ordering.
        for (int i = 0; i < lstGoalDataLive.size(); i++) {
            GoalOrderModel goalOrderModel = new GoalOrderModel();
            goalOrderModel.setGoalId(lstGoalDataLive.get(i).getId());
            goalOrderModel.setGoalOrder(lstGoalDataLive.get(i).getGoalOrder());
            arrGoalOrder.add(goalOrderModel);
        }

        // The request is asynchronous; the screen only reflects the new order after the reload
        // that follows a successful response.
        swapApi(arrGoalOrder);
    }

    /**
     * Posts the new goal order with the stored user id and session id. If SuccessFlag is false or
     * the call fails, the dialog closes and the local order values stay changed but undisplayed.
     */
    private void swapApi(ArrayList<GoalOrderModel> arrGoalOrder) {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("UserID", ""));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            hashReq.put("GoalOrderList", arrGoalOrder);
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<JsonObject> jsonObjectCall = finisherService.setGoalOrderApi(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // A null body, such as from an error status, is ignored and the screen is left
                    // as it was.
                    if (response.body() != null) {
                        if (response.body().get("SuccessFlag").getAsBoolean()) {
                            // The views and lists are cleared before the reload because sortdata
                            // and setLiveData only append.
                            expandablePlaceHolderView.removeAllViews();
                            expandablePlaceHolderExpired.removeAllViews();
                            lstGoalDataExpired.clear();
                            lstGoalDataLive.clear();
                            lstGoalData.getDetails().clear();
                            getMyGoalFromApi();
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
     * Installs the back-key handler each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused, or the key listener never receives the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_UP is handled, because a single press delivers both a down and an up
                // event and handling both would navigate twice.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    StringBuilder expandPosBuilder = new StringBuilder();
                    // Positions 0 and 2 serialize to "0,2,"; funExpand tokenizes on commas, so the
                    // trailing comma yields no empty token.
                    for (int i = 0; i < arrExpandPos.size(); i++) {
                        expandPosBuilder.append(arrExpandPos.get(i)).append(",");
                    }
                    new SharedPreference(getActivity()).write("expandpos", "", expandPosBuilder.toString());

                    // When the fragment was opened with a NEWHOME argument, the same arguments are
                    // passed back to HomeFragment; otherwise it returns to AchieveHomeFragment.
                    if (getArguments() != null && getArguments().containsKey("NEWHOME")) {
                        ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", getArguments());
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new AchieveHomeFragment(), "AchieveHomeFragment", null);
                    }
                    // Returning true consumes the back key so the activity does not also handle
                    // it.
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Sends every pending reminder id as a ChangeList entry and, on success, clears the ids, hides
     * the save icon and reloads the goals.
     */
    private void saveReminderStatusApi() {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("UserID", ""));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));

            // Cleared first so that entries from an earlier, failed attempt are not sent twice.
            arrReminderModel.clear();
            for (int x = 0; x < getArrReminderId().size(); x++) {

                ActionHistorySave actionHistorySave = new ActionHistorySave();
                actionHistorySave.setReminderID(getArrReminderId().get(x));
                arrReminderModel.add(actionHistorySave);
            }
            // Each ActionHistorySave carries only a reminder id, since no other field is set on it
            // here.
            hashReq.put("ChangeList", arrReminderModel);
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<JsonObject> jsonObjectCall = finisherService.changeActionReminderStatusListAPI(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // The dialog is dismissed before the body is checked, so it closes even when
                    // the save is rejected.
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().get("SuccessFlag").getAsBoolean()) {
                            Util.showToast(mContext, "Save Successfully");
                            // Both lists are cleared on success. On failure, or when SuccessFlag
                            // is false, the reminder ids are kept and the change list is rebuilt
                            // from them on the next save.
                            arrReminderId.clear();
                            arrReminderModel.clear();
                            // The save icon is hidden only after a confirmed save, and syncView
                            // then rebuilds both lists from the server.
                            imgSave.setVisibility(View.GONE);
                            syncView();
                            Log.e("clear reminder", arrReminderId.size() + "?");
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
     * Binds the views and wires all on-screen buttons; the lists start empty and are filled later
     * by the load.
     */
    private void initView(View vi) {
        txtNoGoal = (TextView) vi.findViewById(R.id.txtNoGoal);
        imgSave = (ImageView) vi.findViewById(R.id.imgSave);
        expandablePlaceHolderView = (ExpandablePlaceHolderView) vi.findViewById(R.id.expandablePlaceHolder);
        expandablePlaceHolderExpired = (ExpandablePlaceHolderView) vi.findViewById(R.id.expandablePlaceHolderExpired);
        edtGoalName = (EditText) vi.findViewById(R.id.edtGoalName);
        rlCreateGoal = (RelativeLayout) vi.findViewById(R.id.rlCreateGoal);
        llAddView = (LinearLayout) vi.findViewById(R.id.llAddView);
        rlArrange = (RelativeLayout) vi.findViewById(R.id.rlArrange);
        // Nested scrolling is turned off on both lists so that they scroll with their parent
        // rather than on their own.
        expandablePlaceHolderView.setNestedScrollingEnabled(false);
        expandablePlaceHolderExpired.setNestedScrollingEnabled(false);
        llExpire = (LinearLayout) vi.findViewById(R.id.llExpire);
        tvExpire = (TextView) vi.findViewById(R.id.tvExpire);
        txtSwap = (TextView) vi.findViewById(R.id.txtSwap);
        rlNext = (RelativeLayout) vi.findViewById(R.id.rlNext);
        // Toggles the new-goal panel and dims both lists to half opacity while it is open,
        // restoring full opacity when it closes.
        rlCreateGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llAddView.getVisibility() == View.GONE) {
                    llAddView.setVisibility(View.VISIBLE);
                    expandablePlaceHolderView.setAlpha((float) 0.5);
                    expandablePlaceHolderExpired.setAlpha((float) 0.5);
                } else {
                    expandablePlaceHolderView.setAlpha((float) 1.0);
                    llAddView.setVisibility(View.GONE);
                    expandablePlaceHolderExpired.setAlpha((float) 1.0);
                }
            }
        });

        imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveReminderStatusApi();
            }
        });

        // Opens AddEditGoalFragment in goal mode with the typed name. Only an exactly empty string
        // is rejected, so a name made only of spaces is passed on.
        rlNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!edtGoalName.getText().toString().equals("")) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("mode", "goal");
                    bundle1.putString("view", "true");
                    bundle1.putString("goalname", edtGoalName.getText().toString());
                    ((MainActivity) getActivity()).loadFragment(new AddEditGoalFragment(), "AddEditGoal", bundle1);
                } else {
                    Util.showToast(getActivity(), "Please enter goal name to continue");
                }
            }
        });

        // The button label always names the opposite action: "HIDE" while the expired list is
        // shown, and "VIEW" while it is hidden.
        llExpire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expandablePlaceHolderExpired.getVisibility() == View.GONE) {
                    expandablePlaceHolderExpired.setVisibility(View.VISIBLE);
                    tvExpire.setText("HIDE EXPIRED GOAL");
                } else {
                    expandablePlaceHolderExpired.setVisibility(View.GONE);
                    tvExpire.setText("VIEW EXPIRED GOAL");
                }
            }
        });

        // Arrange mode needs at least two live goals; with fewer, an alert is shown instead.
        rlArrange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check also covers a list reference that was replaced through
                // setLstGoalDataLive.
                if (lstGoalDataLive != null && lstGoalDataLive.size() > 1) {
                    expandablePlaceHolderView.collapseAll();
                    expandablePlaceHolderExpired.setVisibility(View.GONE);
                    // Flips mode between an empty string and "LEFT", collapsing the live list and
                    // hiding the expired list and its toggle while arranging.
                    if (mode.equals("")) {
                        mode = "LEFT";
                        txtSwap.setText("CANCEL SWAP");
                        llExpire.setVisibility(View.GONE);
                    } else {
                        mode = "";
                        txtSwap.setText("RE-ARRANGE GOAL");
                        llExpire.setVisibility(View.VISIBLE);
                    }
                    refresh(mode);
                } else {
                    Util.showDialog(getActivity(), "Alert", "In order to rearrange goal you alteast have 2 goals", false);
                }
            }
        });
    }

    /**
     * Sets up the activity's shared toolbar for this screen by showing the right back icon and the
     * circle icon, hiding the other controls and giving it a white background.
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);

        //back buttons/Logo
        ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);

        //Textview in toolbar
        TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);

        // The right back icon is re-enabled because the toolbar is shared across screens and may
        // have been left disabled.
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
            if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        }

        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        // The colour is parsed from a hex string on each call rather than read from a resource.
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // When the "compChk" preference reads "false", the logo opens the checklist screen; any
        // other value, including a missing one, goes home.
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });

        // Does the same as the back key: it saves the expanded positions, then returns either home
        // or to the achieve screen depending on NEWHOME.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder expandPosBuilder = new StringBuilder();
                for (int i = 0; i < arrExpandPos.size(); i++) {
                    expandPosBuilder.append(arrExpandPos.get(i)).append(",");
                }
                new SharedPreference(getActivity()).write("expandpos", "", expandPosBuilder.toString());
                if (getArguments() != null && getArguments().containsKey("NEWHOME")) {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", getArguments());
                } else {
                    ((MainActivity) getActivity()).loadFragment(new AchieveHomeFragment(), "AchieveHomeFragment", null);
                }
            }
        });
    }

    /**
     * Fetches the goal list with the user and session ids; with no connection it only shows a
     * toast and the lists stay as they are.
     */
    private void getMyGoalFromApi() {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserId", sharedPreference.read("UserID", ""));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<MyGoalListResponseModel> serverCall = finisherService.getGoalList(hashReq);
            serverCall.enqueue(new Callback<MyGoalListResponseModel>() {
                @TargetApi(Build.VERSION_CODES.KITKAT)
                @Override
                public void onResponse(Call<MyGoalListResponseModel> call, Response<MyGoalListResponseModel> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");
                    // A null body skips every step, including the empty-state message.
                    if (response.body() != null) {
                        lstGoalData = response.body();
                        // With no goals, the no-goal text is shown and the live list and expired
                        // toggle are hidden; sortdata still runs, but it adds nothing.
                        if (lstGoalData == null || lstGoalData.getDetails().size() == 0) {
                            txtNoGoal.setVisibility(View.VISIBLE);
                            expandablePlaceHolderView.setVisibility(View.GONE);
                            llExpire.setVisibility(View.GONE);
                        }
                        // Splits, sorts and renders the goals; the notification loops below rely
                        // on lstGoalDataLive, which this call fills.
                        sortdata(lstGoalData);
                        // Schedules a goal notification for each live goal only; expired goals are
                        // not scheduled.
                        for (int i = 0; i < lstGoalDataLive.size(); i++) {
                            SetLocalNotificationForGoal.setNotificationForGoal(lstGoalDataLive.get(i), getActivity());
                        }

                        // Then schedules a notification for every action under each live goal,
                        // skipping goals whose action list is null.
                        if (lstGoalDataLive != null) {
                            for (int i = 0; i < lstGoalDataLive.size(); i++) {
                                if (lstGoalDataLive.get(i).getGoalActionDetails() != null) {
                                    for (int x = 0; x < lstGoalDataLive.get(i).getGoalActionDetails().size(); x++) {
                                        MyGoalListResponseModel.GoalActionDetail eachData = lstGoalDataLive.get(i).getGoalActionDetails().get(x);
                                        SetNotificationForActionUnderGoal.SetNotificationForActionUnderGoal(eachData, getActivity());
                                    }
                                }
                            }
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
     * Splits the response into live and expired goals by their expired flag, sorts each list by
     * ascending goal order, and builds the rows only while the fragment is attached.
     */
    private void sortdata(MyGoalListResponseModel lstGoalData) {
        Log.e("main array", lstGoalData.getDetails().size() + "???");
        // Appends to the existing lists, so callers must clear them first, as swapApi and syncView
        // do.
        for (int p = 0; p < lstGoalData.getDetails().size(); p++) {
            if (lstGoalData.getDetails().get(p).getExpired() == false) {
                lstGoalDataLive.add(lstGoalData.getDetails().get(p));
            } else {
                lstGoalDataExpired.add(lstGoalData.getDetails().get(p));
            }
        }
        // Collections.sort is stable, so goals with equal order numbers keep the order in which
        // the server sent them.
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
        // The response can arrive after the fragment has left its activity, so the row building,
        // which needs the activity, is skipped in that case.
        if (isAdded()) {
            setLiveData();
        }
    }

    /**
     * Adds a header for each live goal followed by its action rows, restores the saved expansions,
     * and then builds the expired list.
     */
    private void setLiveData() {
        // Fills the name-to-actions map first; the row loop below then reads each goal's actions
        // back by name.
        for (int p = 0; p < lstGoalDataLive.size(); p++) {
            categoryMap.put(lstGoalDataLive.get(p).getName(), lstGoalDataLive.get(p).getGoalActionDetails());
        }
        for (int p = 0; p < lstGoalDataLive.size(); p++) {
            String date = "";
            // Turns a due date in year-month-day form into day/month/year for display; a date that
            // fails to parse leaves the shown date empty.
            SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat simpleDateFormatREq = new SimpleDateFormat("dd/MM/yyyy");
            Date dateGet = null;
            try {
                dateGet = simpleDateFormatGet.parse(lstGoalDataLive.get(p).getDueDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // dateGet is still null after a ParseException, so the displayed date stays an empty
            // string.
            if (dateGet != null) {
                date = simpleDateFormatREq.format(dateGet);
            }
            // The header receives both the formatted and the raw due date, an expired flag of
            // false, an action count of 0 when the list is null, the current mode and the goal id.
            expandablePlaceHolderView.addView(new HeaderView(this, mContext, lstGoalDataLive.get(p).getName(), date, lstGoalDataLive.get(p).getCreatedAt(), lstGoalDataLive.get(p).getDueDate(), false, lstGoalDataLive.get(p).getGoalActionDetails() == null ? 0 : lstGoalDataLive.get(p).getGoalActionDetails().size(), mode, lstGoalDataLive.get(p).getId(), lstGoalDataLive.get(p).getPicture()));
            // The list is looked up by name, so when names repeat it can belong to a different
            // goal with the same name.
            List<MyGoalListResponseModel.GoalActionDetail> actionList1 = categoryMap.get(lstGoalDataLive.get(p).getName());
            if (actionList1 == null) continue;
            // Reverses in place the list held by the goal model itself, so the child rows appear
            // in the reverse of the server's order, and the later notification loop also walks the
            // reversed list.
            Collections.reverse(actionList1);
            for (MyGoalListResponseModel.GoalActionDetail action : actionList1) {
                expandablePlaceHolderView.addView(new ChildView(this, mContext, action, false, lstGoalDataLive.get(p).getId(), lstGoalDataLive.get(p).getCreatedBy(), lstGoalDataLive.get(p).getCategoryId()));
            }
        }
        // Runs only after all live rows exist, so the restored indexes refer to headers that are
        // already added.
        funExpand();
        if (isAdded()) {
            setExpireData();
        }
    }

    /**
     * Re-expands the live goals saved under "expandpos". An index is expanded only when it falls
     * within the live list and that goal has at least one action; with "0,2," and two live goals,
     * index 2 is skipped.
     */
    private void funExpand() {
        String posArr = new SharedPreference(getActivity()).read("expandpos", "");
        // An empty or missing preference yields no tokens, so nothing is expanded.
        StringTokenizer st = new StringTokenizer(posArr, ",");
        Log.e("array siz", st.countTokens() + "?");
        while (st.hasMoreTokens()) {
            int tmp = Integer.parseInt(st.nextToken());
            // The bounds check guards against saved indexes that are left over after goals expired
            // or were deleted since the last visit.
            if (lstGoalDataLive.size() > tmp && lstGoalDataLive.get(tmp).getGoalActionDetails() != null && lstGoalDataLive.get(tmp).getGoalActionDetails().size() > 0)
                expandablePlaceHolderView.expand(tmp);
        }
    }

    /**
     * Builds the expired list the same way as the live one, but with the expired flag set to true
     * on both headers and child rows, and it restores no expansion state.
     */
    private void setExpireData() {
        for (int p = 0; p < lstGoalDataExpired.size(); p++) {
            categoryMapExpire.put(lstGoalDataExpired.get(p).getName(), lstGoalDataExpired.get(p).getGoalActionDetails());
        }
        for (int p = 0; p < lstGoalDataExpired.size(); p++) {
            String date = "";
            SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat simpleDateFormatREq = new SimpleDateFormat("dd/MM/yyyy");
            Date dateGet = null;
            try {
                dateGet = simpleDateFormatGet.parse(lstGoalDataExpired.get(p).getDueDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dateGet != null) {
                date = simpleDateFormatREq.format(dateGet);
            }
            expandablePlaceHolderExpired.addView(new HeaderView(this, mContext, lstGoalDataExpired.get(p).getName(), date, lstGoalDataExpired.get(p).getCreatedAt(), lstGoalDataExpired.get(p).getDueDate(), true, lstGoalDataExpired.get(p).getGoalActionDetails() == null ? 0 : lstGoalDataExpired.get(p).getGoalActionDetails().size(), mode, lstGoalDataExpired.get(p).getId(), lstGoalDataExpired.get(p).getPicture()));
            List<MyGoalListResponseModel.GoalActionDetail> actionList1 = categoryMapExpire.get(lstGoalDataExpired.get(p).getName());
            // Goals with a null action list get only a header row.
            if (actionList1 == null) continue;
            Collections.reverse(actionList1);
            for (MyGoalListResponseModel.GoalActionDetail action : actionList1) {
                expandablePlaceHolderExpired.addView(new ChildView(this, mContext, action, true, lstGoalDataExpired.get(p).getId(), lstGoalDataExpired.get(p).getCreatedBy(), lstGoalDataExpired.get(p).getCategoryId()));
            }
        }
    }

    /**
     * Clears both views, both goal lists and the stored response details, then fetches again; the
     * clearing is needed because every build step appends.
     */
    public void syncView() {
        expandablePlaceHolderView.removeAllViews();
        expandablePlaceHolderExpired.removeAllViews();
        lstGoalDataExpired.clear();
        lstGoalDataLive.clear();
        lstGoalData.getDetails().clear();
        getMyGoalFromApi();
    }
}
