/*
 * Shows one day of wearable activity for the signed-in user as a large four-figure dashboard for
 * one activity type, plus a list of the other types below it. onCreateView reads the day, squad
 * filter, device type and origin page from the arguments, then runs GetMyWearable, which calls
 * getActivittyData once a linked device is confirmed. That response is stored in
 * globalLstActivityData and drawn by loadAdapter, which also builds the grouped detail rows
 * through getList. Changing the day, finishing a swap or going back all open a fresh instance of a
 * fragment through MainActivity.loadFragment rather than updating this one, so state lives in the
 * argument bundle between screens.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.FitBitMyDataAdapter;
import com.calvedex.squad.model.FitbitSubModelNew;
import com.calvedex.squad.model.Title;
import com.calvedex.squad.model.response.FitbitGetActivityDataModel;
import com.calvedex.squad.model.response.GetMyWearableModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.DatePickerControllerFrorFitBit;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.jawbone.upplatformsdk.oauth.OauthUtils;
import com.jawbone.upplatformsdk.oauth.OauthWebViewActivity;
import com.jawbone.upplatformsdk.utils.UpPlatformSdkConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds every view, the label and icon maps, the last activity list and the swap choice as fields,
 * so the network callbacks, click listeners and the adapter all work on the same state.
 */
public class FitBitMyDataFragment extends Fragment {

    RecyclerView recyclerMyData;
    RelativeLayout rlMyData, rlSquadData, rlCalender, rlMoveSwap, rlInstruction, rlAddDevice, rlSwapMain;
    LinearLayout llSelectedData;
    ImageView imgPrevious, imgNext, imgLeftBig, imgMidUpper, imgMidDown, imgRightBig, imgCross, imgTrackerEdit;
    TextView txtCalender, txtLeftBig, txtLeftBigUnder, txtMidUpper, txtMidUpperUnder, txtMidDown, txtMidDownDown, txtRightBig, txtRightBigDown;
    SharedPreference sharedPreference;
    /**
     * The day being shown, in the simpleDateFormatReq pattern, copied from the FITBITCALENDARDATE
     * argument; it stays empty when that argument is absent, and it is passed on unchanged to the
     * squad screen and the adapter.
     */
    String globalFitbitCalendarDate = "";

    /**
     * Three patterns for one day: showDateFormat is the weekday plus day/month/year label for
     * txtCalender, simpleDateFormatReq is the date-time form carried in bundles, and
     * simpleDateFormatReqAnother is the date-only form sent as CallDate. All use the device's
     * default locale.
     */
    SimpleDateFormat showDateFormat = new SimpleDateFormat("EEEE dd/MM/yyyy");
    SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    SimpleDateFormat simpleDateFormatReqAnother = new SimpleDateFormat("yyyy-MM-dd");

    public Integer getGlobalSwapPos1stFromType() {
        return globalSwapPos1stFromType;
    }

    public void setGlobalSwapPos1stFromType(Integer globalSwapPos1stFromType) {
        this.globalSwapPos1stFromType = globalSwapPos1stFromType;
    }

    /**
     * Starts at the current time and is moved to the argument date in onCreateView; if that parse
     * fails it keeps the current time, so the next and previous arrows then step from now.
     */
    Calendar globalCalendar = Calendar.getInstance();
    /**
     * globalSwapPosToType is the type id at index 0 of the last list drawn, and
     * globalSwapPos1stFromType is the type picked from the lower list in swap mode;
     * chnageDashboardForSwap sends the pair as From and To. The filter and device id default to 0
     * when the arguments omit them.
     */
    Integer globalSwapPos1stFromType, globalSwapPosToType, globalSelectedSquadFilterValue = 0, globalDeviceTypeId = 0;
    /**
     * Both maps are keyed by activity type id; each label list holds the today, weekly, 7-day and
     * 30-day captions in that order, which loadAdapter reads by index 0 to 3.
     */
    HashMap<Integer, List<String>> hashFitbitType;
    HashMap<Integer, Integer> hashFitbitDrawable;

    /**
     * Set only when getActivittyData gets a successful response; getList reads it directly and the
     * cancel-swap button redraws from it.
     */
    List<FitbitGetActivityDataModel.Details.ActivityDatum> globalLstActivityData;

    private FinisherServiceImpl finisherService;
    private ProgressDialog progressDialog;

    public LinearLayout getLlSelectedData() {
        return llSelectedData;
    }

    public void setLlSelectedData(LinearLayout llSelectedData) {
        this.llSelectedData = llSelectedData;
    }

    private String origin = "";
    String FROMPAGE = "";
    private List<UpPlatformSdkConstants.UpPlatformAuthScope> authScope;
    private ImageView imgActivity;

    /**
     * Six group titles filled by getList at fixed slots: 0 steps, 1 calories, 2 distance, 3 water,
     * 4 active minutes, 5 heart rate. Being a field, a slot whose type is missing from the data
     * keeps its previous text, or null the first time.
     */
    private String[] strCategory = new String[6];

    List<FitbitSubModelNew> _calories = new ArrayList<FitbitSubModelNew>();
    List<FitbitSubModelNew> _distance = new ArrayList<FitbitSubModelNew>();
    List<FitbitSubModelNew> _activeMin = new ArrayList<FitbitSubModelNew>();
    List<FitbitSubModelNew> _water = new ArrayList<FitbitSubModelNew>();
    List<FitbitSubModelNew> _steps = new ArrayList<FitbitSubModelNew>();
    List<FitbitSubModelNew> _heart = new ArrayList<FitbitSubModelNew>();

    /**
     * The wait dialog opened by showProgressDialogCustom; every callback that ends the load checks
     * it for null and for isShowing before dismissing it.
     */
    Dialog globalCustomDialog = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // No parent is passed, so the inflated root gets no layout parameters from the container
        // and is not attached here; the fragment manager adds the returned view.
        View view = inflater.inflate(R.layout.fragment_fitbitmydata, null);

        // Works on the activity's shared toolbar, not this view, so it can run before the
        // fragment's own views are looked up.
        funToolBar();

        recyclerMyData = (RecyclerView) view.findViewById(R.id.recyclerMyData);
        rlMyData = (RelativeLayout) view.findViewById(R.id.rlMyData);
        rlSquadData = (RelativeLayout) view.findViewById(R.id.rlSquadData);
        rlCalender = (RelativeLayout) view.findViewById(R.id.rlCalender);
        rlMoveSwap = (RelativeLayout) view.findViewById(R.id.rlMoveSwap);
        rlInstruction = (RelativeLayout) view.findViewById(R.id.rlInstruction);
        rlAddDevice = (RelativeLayout) view.findViewById(R.id.rlAddDevice);
        imgPrevious = (ImageView) view.findViewById(R.id.imgPrevious);
        imgNext = (ImageView) view.findViewById(R.id.imgNext);
        imgLeftBig = (ImageView) view.findViewById(R.id.imgLeftBig);
        imgMidUpper = (ImageView) view.findViewById(R.id.imgMidUpper);
        imgMidDown = (ImageView) view.findViewById(R.id.imgMidDown);
        imgRightBig = (ImageView) view.findViewById(R.id.imgRightBig);
        imgCross = (ImageView) view.findViewById(R.id.imgCross);
        txtCalender = (TextView) view.findViewById(R.id.txtCalender);
        txtLeftBig = (TextView) view.findViewById(R.id.txtLeftBig);
        txtLeftBigUnder = (TextView) view.findViewById(R.id.txtLeftBigUnder);
        txtMidUpper = (TextView) view.findViewById(R.id.txtMidUpper);
        txtMidUpperUnder = (TextView) view.findViewById(R.id.txtMidUpperUnder);
        txtMidDown = (TextView) view.findViewById(R.id.txtMidDown);
        txtMidDownDown = (TextView) view.findViewById(R.id.txtMidDownDown);
        txtRightBig = (TextView) view.findViewById(R.id.txtRightBig);
        txtRightBigDown = (TextView) view.findViewById(R.id.txtRightBigDown);
        llSelectedData = (LinearLayout) view.findViewById(R.id.llSelectedData);
        rlSwapMain = (RelativeLayout) view.findViewById(R.id.rlSwapMain);
        imgActivity = (ImageView) view.findViewById(R.id.imgActivity);
        imgTrackerEdit = (ImageView) view.findViewById(R.id.imgTrackerEdit);

        finisherService = new FinisherServiceImpl(getActivity());

        sharedPreference = new SharedPreference(getActivity());

        hashFitbitType = new HashMap<>();
        hashFitbitDrawable = new HashMap<>();

        // ALL is the only scope requested; getIntentForWebView uses this list when it builds the
        // authorization URI for device type 3.
        authScope = new ArrayList<UpPlatformSdkConstants.UpPlatformAuthScope>();
        authScope.add(UpPlatformSdkConstants.UpPlatformAuthScope.ALL);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerMyData.setLayoutManager(llm);

        // The instruction banner shows only while the stored flag is not TRUE; the unconditional
        // write below sets it, so the banner appears on the first creation and is hidden on every
        // later one.
        if (sharedPreference.read("SHOWFITBITINSTRUCTION", "").equals("TRUE")) {
            rlInstruction.setVisibility(View.GONE);
        }

        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlInstruction.setVisibility(View.GONE);
            }
        });

        sharedPreference.write("SHOWFITBITINSTRUCTION", "", "TRUE");


        // Caption lists for the big dashboard. The number keys are the type ids the server
        // returns, and for the first six types index 0 captions today, 1 the weekly total, 2 the
        // 7-day average and 3 the 30-day average.
        List<String> lstCalorie = new ArrayList<>();
        lstCalorie.add("CALORIES");
        lstCalorie.add("TOTAL WEEKLY CALORIES");
        lstCalorie.add("7 DAY AVERAGE");
        lstCalorie.add("30 DAY AVERAGE");
        hashFitbitType.put(1, lstCalorie);

        hashFitbitDrawable.put(1, R.drawable.sm_cal_icon);

        List<String> lstDistance = new ArrayList<>();
        lstDistance.add("DISTANCE");
        lstDistance.add("TOTAL WEEKLY DISTANCE");
        lstDistance.add("7 DAY AVERAGE");
        lstDistance.add("30 DAY AVERAGE");
        hashFitbitType.put(2, lstDistance);

        hashFitbitDrawable.put(2, R.drawable.sm_distance_icon);

        List<String> lstActiveMinutes = new ArrayList<>();
        lstActiveMinutes.add("ACTIVE MINUTES");
        lstActiveMinutes.add("TOTAL WEEKLY ACTIVE MINUTES");
        lstActiveMinutes.add("7 DAY AVERAGE");
        lstActiveMinutes.add("30 DAY AVERAGE");
        hashFitbitType.put(6, lstActiveMinutes);

        hashFitbitDrawable.put(6, R.drawable.sm_minutes_icon);

        List<String> lstSleep = new ArrayList<>();
        lstSleep.add("SLEEP");
        lstSleep.add("TOTAL WEEKLY SLEEP");
        lstSleep.add("7 DAY AVERAGE");
        lstSleep.add("30 DAY AVERAGE");
        hashFitbitType.put(9, lstSleep);

        hashFitbitDrawable.put(9, R.drawable.sm_sleep_icon);

        List<String> lstWater = new ArrayList<>();
        lstWater.add("WATER");
        lstWater.add("TOTAL WEEKLY WATER");
        lstWater.add("7 DAY AVERAGE");
        lstWater.add("30 DAY AVERAGE");
        hashFitbitType.put(10, lstWater);

        hashFitbitDrawable.put(10, R.drawable.sm_water_icon);

        List<String> lstSteps = new ArrayList<>();
        lstSteps.add("STEPS");
        lstSteps.add("TOTAL WEEKLY STEPS");
        lstSteps.add("7 DAY AVERAGE");
        lstSteps.add("30 DAY AVERAGE");
        hashFitbitType.put(11, lstSteps);

        hashFitbitDrawable.put(11, R.drawable.sm_step_icon);

        // Heart rate gets a single caption and no icon; loadAdapter has no dashboard branch for
        // type 3, so only the adapter and getList use this entry.
        List<String> lstHeart = new ArrayList<>();
        lstHeart.add("HEART RATE");
        hashFitbitType.put(3, lstHeart);

        // Without a date argument nothing is fetched, the calendar label keeps its layout text,
        // and the dashboard stays empty; every navigation into this fragment from inside this
        // class supplies the date.
        if (getArguments() != null && getArguments().containsKey("FITBITCALENDARDATE")) {
            globalFitbitCalendarDate = getArguments().getString("FITBITCALENDARDATE");

            try {
                // The same string is parsed twice, once for the calendar and once for the label; a
                // ParseException in either only logs the stack trace and leaves that target
                // unchanged.
                globalCalendar.setTime(simpleDateFormatReq.parse(globalFitbitCalendarDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                txtCalender.setText(showDateFormat.format(simpleDateFormatReq.parse(globalFitbitCalendarDate)));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if(getArguments().containsKey("SQUADFILTERVALUE")){
                globalSelectedSquadFilterValue = getArguments().getInt("SQUADFILTERVALUE");
            }

            if(getArguments().containsKey("DEVICETYPE")){
                globalDeviceTypeId = getArguments().getInt("DEVICETYPE");
            }

            if(getArguments().containsKey("FROMPAGE")) {
                FROMPAGE = getArguments().getString("FROMPAGE");
            }

            // Runs only after the filter, device type and origin page have been read, because the
            // callbacks build their requests and bundles from those fields.
            GetMyWearable();
        }

        rlCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is handed the calendar label plus the current filter and device type;
                // the created object is not kept by this fragment.
                new DatePickerControllerFrorFitBit(getActivity(), txtCalender, "", false, globalSelectedSquadFilterValue, globalDeviceTypeId);
            }
        });

        // Next day: the calendar is moved forward in place and a new instance is opened for that
        // day. Calendar.add rolls over month and year, so adding one to the last day of a month
        // gives the first of the next. FROMPAGE is not put into the bundle, so the new instance
        // uses the default back target.
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (globalCalendar != null) {
                    globalCalendar.add(Calendar.DAY_OF_MONTH, 1);

                    Bundle bundle = new Bundle();
                    bundle.putString("FITBITCALENDARDATE", simpleDateFormatReq.format(globalCalendar.getTime()));
                    bundle.putInt("SQUADFILTERVALUE", globalSelectedSquadFilterValue);
                    bundle.putInt("DEVICETYPE", globalDeviceTypeId);
                    ((MainActivity) getActivity()).loadFragment(new FitBitMyDataFragment(), "FitBitMyData", bundle);
                }
            }
        });

        // Previous day mirrors the next arrow with a step of minus one, keeping the filter and
        // device type so the new instance fetches the same device's data.
        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (globalCalendar != null) {
                    globalCalendar.add(Calendar.DAY_OF_MONTH, -1);

                    Bundle bundle = new Bundle();
                    bundle.putString("FITBITCALENDARDATE", simpleDateFormatReq.format(globalCalendar.getTime()));
                    bundle.putInt("SQUADFILTERVALUE", globalSelectedSquadFilterValue);
                    bundle.putInt("DEVICETYPE", globalDeviceTypeId);
                    ((MainActivity) getActivity()).loadFragment(new FitBitMyDataFragment(), "FitBitMyData", bundle);
                }
            }
        });

        // Redraws from the stored list with an empty status, which hides both swap controls and
        // sets every row's swap flag to false, leaving swap mode without calling the server.
        rlMoveSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadAdapter(globalLstActivityData, "", null);
            }
        });

        // Confirms a swap: sends the type picked in swap mode as From and the type currently on
        // the big dashboard as To, then chnageDashboardForSwap reloads the day if the server
        // reports success.
        rlSwapMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chnageDashboardForSwap(getGlobalSwapPos1stFromType(), globalSwapPosToType);
            }
        });

        // Opens the squad view of the same day. Its bundle keys differ from the ones this fragment
        // reads (SQUADFILTERVALUEDATA and SQUADCALENDARDATE), so values must be written under
        // these names when that screen is opened from here.
        rlSquadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgActivity.setBackgroundResource(R.drawable.activity_inactive);
                Bundle bundle = new Bundle();
                bundle.putInt("SQUADFILTERVALUEDATA", globalSelectedSquadFilterValue);
                bundle.putString("SQUADCALENDARDATE", globalFitbitCalendarDate);
                bundle.putInt("DEVICETYPE", globalDeviceTypeId);
                ((MainActivity) getActivity()).loadFragment(new FitbitSquadDataFragment(), "FitbitSquadData", bundle);
            }
        });

        rlAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).loadFragment(new MyWearableFragment(), "MyWearable", null);
            }
        });

        // Delegates to the add-device row so both controls share one navigation path;
        // GetMyWearable also clicks this icon to send a user with no linked device to the wearable
        // screen.
        imgTrackerEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlAddDevice.performClick();
            }
        });

        return view;
    }

    /**
     * This first checks that the user has a linked device, then loads the day's activity. With no
     * device (or an unsuccessful response), it dismisses the wait dialog and opens the wearable
     * screen through the edit icon. A null body leaves the dialog showing, and an answer that
     * comes after the screen was left is ignored. Integer.parseInt throws if UserID or
     * UserSessionID is missing, because the default is an empty string.
     */
    private void GetMyWearable() {

        if (Connection.checkConnection(getActivity())) {
            // The dialog is opened before the request and is closed by whichever later step ends
            // the load: the no-device branch or failure here, or the activity-data callbacks.
            showProgressDialogCustom("We are gathering your activity history, this could take a few minutes", "Get Ready");

            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            Call<GetMyWearableModel> wearableModelCall = finisherService.getMyWearable(hashReq);
            wearableModelCall.enqueue(new Callback<GetMyWearableModel>() {
                @Override
                public void onResponse(Call<GetMyWearableModel> call, Response<GetMyWearableModel> response) {

                    if (isAdded() && response.body() != null) {

                        // Both conditions are needed to go on: a success flag and at least one
                        // linked device; anything else is treated as no device.
                        if (response.body().getSuccessFlag() && response.body().getDeviceDetails().size() > 0) {

                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomProgramFinishFragment());

                            // The request wants a date-only CallDate, so the date-time argument is
                            // reformatted to yyyy-MM-dd; if parsing fails newCalenderdate stays
                            // empty and the raw argument string is sent instead.
                            String newCalenderdate = "";
                            try {
                                Date calDate = simpleDateFormatReq.parse(globalFitbitCalendarDate);
                                newCalenderdate = simpleDateFormatReqAnother.format(calDate);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            if (!newCalenderdate.equals("")) {
                                getActivittyData(newCalenderdate, globalDeviceTypeId);
                            } else {
                                getActivittyData(globalFitbitCalendarDate, globalDeviceTypeId);
                            }
                        } else {

                            if (globalCustomDialog != null && globalCustomDialog.isShowing()) {
                                globalCustomDialog.dismiss();
                            }

                            imgTrackerEdit.performClick();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetMyWearableModel> call, Throwable t) {

                    if (globalCustomDialog != null && globalCustomDialog.isShowing()) {
                        globalCustomDialog.dismiss();
                    }
                }
            });
        } else {
            // Offline, no dialog is opened and no request is made, so the screen keeps only its
            // static content.
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Asks the server to swap which activity type leads the dashboard. FROM and TO are type ids,
     * for example From 6 and To 1 to put active minutes in place of calories, and on success the
     * same day is reopened so the new order is fetched.
     */
    public void chnageDashboardForSwap(Integer FROM, Integer TO) {

        if (Connection.checkConnection(getActivity())) {
            // A plain ProgressDialog is used here, separate from globalCustomDialog, and it is
            // dismissed first in both callbacks whatever the response holds.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");

            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("From", FROM);
            hashReq.put("To", TO);
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));

            Call<JsonObject> jsonObjectCall = finisherService.chnageDashboard(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {

                        // Only a body whose Success field is true triggers the reload; a false
                        // flag or a null body just closes the dialog and leaves the current
                        // dashboard as it is.
                        if (response.body().get("Success").getAsBoolean()) {

                            Bundle bundle = new Bundle();
                            bundle.putString("FITBITCALENDARDATE", globalFitbitCalendarDate);
                            bundle.putInt("SQUADFILTERVALUE", globalSelectedSquadFilterValue);
                            bundle.putInt("DEVICETYPE", globalDeviceTypeId);
                            ((MainActivity) getActivity()).loadFragment(new FitBitMyDataFragment(), "FitBitMyData", bundle);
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
     * Fetches the day's figures for one device type and routes the result: a successful response
     * is drawn, otherwise what follows depends on the device type.
     */
    private void getActivittyData(String calendarDate, Integer deviceTypeId) {

        if (Connection.checkConnection(getActivity())) {

            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("CallDate", calendarDate);
            hashReq.put("Key", Util.KEY);
            hashReq.put("DeviceTypeId", deviceTypeId);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            Call<FitbitGetActivityDataModel> getActivityDataModelCall = finisherService.getActivittyData(hashReq);
            getActivityDataModelCall.enqueue(new Callback<FitbitGetActivityDataModel>() {
                @Override
                public void onResponse(Call<FitbitGetActivityDataModel> call, Response<FitbitGetActivityDataModel> response) {

                    // The wait dialog is dismissed before the isAdded check, so it closes even
                    // when the user has already left the screen.
                    if (globalCustomDialog != null && globalCustomDialog.isShowing()) {
                        globalCustomDialog.dismiss();
                    }
                    if (!isAdded()) {
                        return;
                    }

                    if (response.body() != null && response.body().getSuccessFlag() && response.body().getDetails() != null) {

                        // Entries whose type id is 9 are removed from the response list in place
                        // before it is stored.
                        for (int i = 0; i < response.body().getDetails().getActivityData().size(); i++) {

                            if (response.body().getDetails().getActivityData().get(i).getTypeId() == 9) {
                                response.body().getDetails().getActivityData().remove(i);
                            }
                        }

                        // Stored before drawing because getList reads the field, not the argument;
                        // loadAdapter runs only on a non-empty list since it reads index 0.
                        globalLstActivityData = response.body().getDetails().getActivityData();
                        if (!globalLstActivityData.isEmpty()) {
                            loadAdapter(response.body().getDetails().getActivityData(), "", null);
                        }
                    } else if (globalDeviceTypeId == 3) {
                        Intent intent = getIntentForWebView();
                        getActivity().startActivityForResult(intent, Util.OAUTH_REQUEST_CODE);
                    } else if (globalDeviceTypeId == 1) {
                        ((MainActivity) getActivity()).loadFragment(new MyWearableFragment(), "MyWearable", null);
                    } else if (globalDeviceTypeId == 2) {
                        Util.showToast(getActivity(), "No Data Found");
                    }

                    // When opened with origin "wear" and no TODAY key, the screen moves on to the
                    // squad view as soon as this response is handled, whatever the response held.
                    if (getArguments() != null && getArguments().containsKey("origin") && !getArguments().containsKey("TODAY") && getArguments().getString("origin").equals("wear")) {
                        rlSquadData.performClick();
                    }
                }

                @Override
                public void onFailure(Call<FitbitGetActivityDataModel> call, Throwable t) {

                    if (globalCustomDialog != null && globalCustomDialog.isShowing()) {
                        globalCustomDialog.dismiss();
                    }
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * The intent is built with the activity class name as its action string rather than as a
     * component, so it is resolved through an intent filter; the authorization URI travels in the
     * auth_uri extra.
     */
    private Intent getIntentForWebView() {
        Uri.Builder builder = OauthUtils.setOauthParameters(Util.CLIENT_ID, Util.OAUTH_CALLBACK_URL, authScope);
        Intent intent = new Intent(OauthWebViewActivity.class.getName());
        intent.putExtra("auth_uri", builder.build());
        return intent;
    }

    /**
     * Draws index 0 of lstActivityData on the big dashboard and the remaining items in the
     * recycler, so the list must not be empty. With STATUS "SWAP", swapPos is an index into the
     * lower list and must not be null; otherwise swapPos is ignored.
     */
    public void loadAdapter(List<FitbitGetActivityDataModel.Details.ActivityDatum> lstActivityData, String STATUS, Integer swapPos) {

        List<FitbitGetActivityDataModel.Details.ActivityDatum> lstSwapActivityData = new ArrayList<>();
        // Recorded on every draw so that a later swap confirmation always names the type currently
        // on the big dashboard as To.
        globalSwapPosToType = lstActivityData.get(0).getTypeId();

        if (STATUS.equals("SWAP")) {
            rlSwapMain.setVisibility(View.VISIBLE);
            rlMoveSwap.setVisibility(View.VISIBLE);

        } else {
            rlSwapMain.setVisibility(View.GONE);
            rlMoveSwap.setVisibility(View.GONE);
        }

        // Each known type fills the four tiles with today, weekly, 7-day average and 30-day
        // average, formatted to two decimals in the default locale, for example 1234.5 shown as
        // 1234.50. A first item with any other type id, such as 3, leaves the tiles showing
        // whatever was there before.
        if (lstActivityData.get(0).getTypeId() == 1) { // CALORIES

            imgLeftBig.setBackgroundResource(R.drawable.big_cal_icon);
            txtLeftBig.setText(String.format("%.2f", lstActivityData.get(0).getToday()));
            txtLeftBigUnder.setText(hashFitbitType.get(1).get(0));

            imgMidUpper.setBackgroundResource(R.drawable.mid_cal_icon);
            txtMidUpper.setText(String.format("%.2f", lstActivityData.get(0).getWeekly()));
            txtMidUpperUnder.setText(hashFitbitType.get(1).get(1));

            imgMidDown.setBackgroundResource(R.drawable.mid_cal_icon);
            txtMidDown.setText(String.format("%.2f", lstActivityData.get(0).getWeeklyAverage()));
            txtMidDownDown.setText(hashFitbitType.get(1).get(2));

            imgRightBig.setBackgroundResource(R.drawable.big_cal_icon);
            txtRightBig.setText(String.format("%.2f", lstActivityData.get(0).getMonthlyAverage()));
            txtRightBigDown.setText(hashFitbitType.get(1).get(3));

        } else if (lstActivityData.get(0).getTypeId() == 2) { // DISTANCE

            imgLeftBig.setBackgroundResource(R.drawable.big_distance_icon);
            txtLeftBig.setText(String.format("%.2f", lstActivityData.get(0).getToday()));
            txtLeftBigUnder.setText(hashFitbitType.get(2).get(0));

            imgMidUpper.setBackgroundResource(R.drawable.mid_distance_icon);
            txtMidUpper.setText(String.format("%.2f", lstActivityData.get(0).getWeekly()));
            txtMidUpperUnder.setText(hashFitbitType.get(2).get(1));

            imgMidDown.setBackgroundResource(R.drawable.mid_distance_icon);
            txtMidDown.setText(String.format("%.2f", lstActivityData.get(0).getWeeklyAverage()));
            txtMidDownDown.setText(hashFitbitType.get(2).get(2));

            imgRightBig.setBackgroundResource(R.drawable.big_distance_icon);
            txtRightBig.setText(String.format("%.2f", lstActivityData.get(0).getMonthlyAverage()));
            txtRightBigDown.setText(hashFitbitType.get(2).get(3));

        } else if (lstActivityData.get(0).getTypeId() == 6) { // ACTIVE MINUTES

            imgLeftBig.setBackgroundResource(R.drawable.big_minutes_icon);
            txtLeftBig.setText(String.format("%.2f", lstActivityData.get(0).getToday()));
            txtLeftBigUnder.setText(hashFitbitType.get(6).get(0));

            imgMidUpper.setBackgroundResource(R.drawable.mid_minutes_icon);
            txtMidUpper.setText(String.format("%.2f", lstActivityData.get(0).getWeekly()));
            txtMidUpperUnder.setText(hashFitbitType.get(6).get(1));

            imgMidDown.setBackgroundResource(R.drawable.mid_minutes_icon);
            txtMidDown.setText(String.format("%.2f", lstActivityData.get(0).getWeeklyAverage()));
            txtMidDownDown.setText(hashFitbitType.get(6).get(2));

            imgRightBig.setBackgroundResource(R.drawable.big_minutes_icon);
            txtRightBig.setText(String.format("%.2f", lstActivityData.get(0).getMonthlyAverage()));
            txtRightBigDown.setText(hashFitbitType.get(6).get(3));

        } else if (lstActivityData.get(0).getTypeId() == 9) { // SLEEP

            imgLeftBig.setBackgroundResource(R.drawable.big_sleep_icon);
            txtLeftBig.setText(String.format("%.2f", lstActivityData.get(0).getToday()));
            txtLeftBigUnder.setText(hashFitbitType.get(9).get(0));

            imgMidUpper.setBackgroundResource(R.drawable.mid_sleep_icon);
            txtMidUpper.setText(String.format("%.2f", lstActivityData.get(0).getWeekly()));
            txtMidUpperUnder.setText(hashFitbitType.get(9).get(1));

            imgMidDown.setBackgroundResource(R.drawable.mid_sleep_icon);
            txtMidDown.setText(String.format("%.2f", lstActivityData.get(0).getWeeklyAverage()));
            txtMidDownDown.setText(hashFitbitType.get(9).get(2));

            imgRightBig.setBackgroundResource(R.drawable.big_sleep_icon);
            txtRightBig.setText(String.format("%.2f", lstActivityData.get(0).getMonthlyAverage()));
            txtRightBigDown.setText(hashFitbitType.get(9).get(3));

        } else if (lstActivityData.get(0).getTypeId() == 10) { // WATER

            imgLeftBig.setBackgroundResource(R.drawable.big_water_icon);
            txtLeftBig.setText(String.format("%.2f", lstActivityData.get(0).getToday()));
            txtLeftBigUnder.setText(hashFitbitType.get(10).get(0));

            imgMidUpper.setBackgroundResource(R.drawable.mid_water_icon);
            txtMidUpper.setText(String.format("%.2f", lstActivityData.get(0).getWeekly()));
            txtMidUpperUnder.setText(hashFitbitType.get(10).get(1));

            imgMidDown.setBackgroundResource(R.drawable.mid_water_icon);
            txtMidDown.setText(String.format("%.2f", lstActivityData.get(0).getWeeklyAverage()));
            txtMidDownDown.setText(hashFitbitType.get(10).get(2));

            imgRightBig.setBackgroundResource(R.drawable.big_water_icon);
            txtRightBig.setText(String.format("%.2f", lstActivityData.get(0).getMonthlyAverage()));
            txtRightBigDown.setText(hashFitbitType.get(10).get(3));

        } else if (lstActivityData.get(0).getTypeId() == 11) { // STEPS

            imgLeftBig.setBackgroundResource(R.drawable.big_step_icon);
            txtLeftBig.setText(String.format("%.2f", lstActivityData.get(0).getToday()));
            txtLeftBigUnder.setText(hashFitbitType.get(11).get(0));

            imgMidUpper.setBackgroundResource(R.drawable.mid_step_icon);
            txtMidUpper.setText(String.format("%.2f", lstActivityData.get(0).getWeekly()));
            txtMidUpperUnder.setText(hashFitbitType.get(11).get(1));

            imgMidDown.setBackgroundResource(R.drawable.mid_step_icon);
            txtMidDown.setText(String.format("%.2f", lstActivityData.get(0).getWeeklyAverage()));
            txtMidDownDown.setText(hashFitbitType.get(11).get(2));

            imgRightBig.setBackgroundResource(R.drawable.big_step_icon);
            txtRightBig.setText(String.format("%.2f", lstActivityData.get(0).getMonthlyAverage()));
            txtRightBigDown.setText(hashFitbitType.get(11).get(3));

        }

        setLlSelectedData(llSelectedData);

        // Index 0 is skipped because it is already on the dashboard. In swap mode swapPos + 1 maps
        // the lower-list position back to the full list: with types 1, 2, 6, 10 and 11 and swapPos
        // 1, index 2 gives From type 6, that row's flag is false and the other lower rows are
        // true.
        for (int i = 0; i < lstActivityData.size(); i++) {
            if (i != 0) {
                if (STATUS.equals("SWAP")) {
                    Log.e("SWAPPOS", (swapPos + 1) + ">>>>>>>>>>>>");
                    setGlobalSwapPos1stFromType(lstActivityData.get(swapPos + 1).getTypeId());

                    if (i == swapPos + 1) {
                        lstActivityData.get(i).setSwapClick(false);
                    } else {
                        lstActivityData.get(i).setSwapClick(true);
                    }

                } else {
                    lstActivityData.get(i).setSwapClick(false);
                }
                lstSwapActivityData.add(lstActivityData.get(i));
            }
        }

        // Clearing the adapter first drops the old one before the new one is attached. The grouped
        // rows from getList come from globalLstActivityData, not from the list passed in, while
        // the adapter also receives the passed list and the lower-list copy.
        recyclerMyData.setAdapter(null);
        List list = getList();
        FitBitMyDataAdapter fitBitMyDataAdapter = new FitBitMyDataAdapter(list,getActivity(), lstSwapActivityData, lstActivityData, this, hashFitbitType, hashFitbitDrawable, globalFitbitCalendarDate, globalSelectedSquadFilterValue, globalDeviceTypeId,globalLstActivityData);
        recyclerMyData.setAdapter(fitBitMyDataAdapter);
        // Turning nested scrolling off means the recycler does not take part in nested scrolling
        // with its parent.
        recyclerMyData.setNestedScrollingEnabled(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and hold focus, or its key listener never
        // receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up half of the back press is handled, so one press opens one
                // screen; returning true consumes it and the default back behaviour does not run.
                // Both "TRACK" and any other value lead to the track screen.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    if(FROMPAGE.equals("TRACK")){
                        ((MainActivity) getActivity()).loadFragment(new TrackFragment(), "Track", null);
                    }else if(FROMPAGE.equals("TRAIN")) {
                        ((MainActivity) getActivity()).loadFragment(new TrainFragment(), "Train", null);
                    }else {
                        ((MainActivity) getActivity()).loadFragment(new TrackFragment(), "Track", null);
                    }

                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Sets up the activity's shared toolbar for this screen: white background, back arrow on the
     * right, and most other icons hidden, plus the logo and back click handlers.
     */
    private void funToolBar() {

        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        final ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        final ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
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

        // Every branch below makes imgCircleBack visible, so the subscription, trial and SQUADLITE
        // flags do not change the outcome here; isSevenDayOver is evaluated only when the trial
        // flag reads TRUE.
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if (new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE") && Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else if (new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE") && !Util.isSevenDayOver(getActivity())) {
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

        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // The logo shows the promotional dialogs first, then opens the checklist screen when
        // compChk is the exact string "false" and the home screen otherwise, including when
        // compChk was never stored.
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

        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Back target priority: a TODAY argument wins, then NEWHOME, which passes this
                // fragment's arguments on to the home screen, then the FROMPAGE value.
                if (getArguments() != null && getArguments().containsKey("TODAY")) {
                    ((MainActivity) getActivity()).loadFragment(new TodayFragment(), "Today", null);
                } else if(getArguments() != null && getArguments().containsKey("NEWHOME")) {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", getArguments());
                }else if (FROMPAGE.equals("TRACK")) {
                        ((MainActivity) getActivity()).loadFragment(new TrackFragment(), "Track", null);
                    } else if (FROMPAGE.equals("TRAIN")) {
                        ((MainActivity) getActivity()).loadFragment(new TrainFragment(), "Train", null);
                    } else {
                        ((MainActivity) getActivity()).loadFragment(new TrackFragment(), "Track", null);
                    }
            }
        });
    }

    /**
     * Builds six Title groups from globalLstActivityData, always in the order steps, calories,
     * distance, water, active minutes, heart rate; each group's first row is a TypeId entry
     * holding the type id as text, followed by today, weekly, 7-day and 30-day rows.
     */
    private List getList() {
        List<Title> list = new ArrayList<>();
        List<FitbitSubModelNew> subTitles = new ArrayList<>();
        FitbitSubModelNew fitbitSubModelNew;
        // The _calories, _distance and other sub-lists are fields: they are emptied here, since this
        // runs once per loadAdapter, which includes each swap toggle from rlMoveSwap.
        _calories.clear();
        _distance.clear();
        _activeMin.clear();
        _water.clear();
        _steps.clear();
        _heart.clear();
        for(int k=0 ;k<globalLstActivityData.size();k++){

            // Calories and steps use the numbers' own text forms, so their decimals depend on the
            // value; distance below is fixed to two decimals with a km suffix.
            if(globalLstActivityData.get(k).getTypeId() == 1){

                fitbitSubModelNew = new FitbitSubModelNew("TypeId",globalLstActivityData.get(k).getTypeId() + "");
                _calories.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("TODAY",globalLstActivityData.get(k).getToday() + "" + "cal");
                _calories.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("WEEKLY CALORIES",globalLstActivityData.get(k).getWeekly() + "" + " cal");
                _calories.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("7 DAY AVG.",globalLstActivityData.get(k).getWeeklyAverage() + ""  + " cal");
                _calories.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("30 DAY AVG.",globalLstActivityData.get(k).getMonthlyAverage() + ""  + " cal");
                _calories.add(fitbitSubModelNew);

                strCategory[1] = "Calories" + "\n" +globalLstActivityData.get(k).getToday() + "" + " cal";

            }else if(globalLstActivityData.get(k).getTypeId() == 2){

                fitbitSubModelNew = new FitbitSubModelNew("TypeId",globalLstActivityData.get(k).getTypeId() + "");
                _distance.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("TODAY",String.format("%.2f",globalLstActivityData.get(k).getToday()) + "" + " km");
                _distance.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("WEEKLY DISTANCE",String.format("%.2f",globalLstActivityData.get(k).getWeekly()) + "" + " km");
                _distance.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("7 DAY AVG.",String.format("%.2f",globalLstActivityData.get(k).getWeeklyAverage()) + "" + " km");
                _distance.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("30 DAY AVG.",String.format("%.2f",globalLstActivityData.get(k).getMonthlyAverage()) + "" + " km");
                _distance.add(fitbitSubModelNew);

                strCategory[2] = "Distance" + "\n" +String.format("%.2f",globalLstActivityData.get(k).getToday()) + "" + " km";

            }else if(globalLstActivityData.get(k).getTypeId() == 6){


                // Active minutes are truncated by intValue and split into hours and minutes, for
                // example 135.9 gives 135, shown as 2 hrs 15 min, and 45 gives 0 hrs 45 min.
                int todayHOUR = globalLstActivityData.get(k).getToday().intValue() / 60;
                int todayMinutes = globalLstActivityData.get(k).getToday().intValue() % 60;

                int weeklyHOUR = globalLstActivityData.get(k).getWeekly().intValue() / 60;
                int weeklyMinutes = globalLstActivityData.get(k).getWeekly().intValue() % 60;

                int day7HOUR = globalLstActivityData.get(k).getWeeklyAverage().intValue() / 60;
                int day7Minutes =  globalLstActivityData.get(k).getWeeklyAverage().intValue() % 60;

                int monthlyHOUR = globalLstActivityData.get(k).getMonthlyAverage().intValue() / 60;
                int monthlyMinutes = globalLstActivityData.get(k).getMonthlyAverage().intValue() % 60;

                fitbitSubModelNew = new FitbitSubModelNew("TypeId",globalLstActivityData.get(k).getTypeId() + "");
                _activeMin.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("TODAY",todayHOUR + " hrs " + todayMinutes + " min" );
                _activeMin.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("WEEKLY ACTIVE MINUTES",weeklyHOUR + " hrs " + weeklyMinutes + " min" );
                _activeMin.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("7 DAY AVG.",day7HOUR + " hrs " + day7Minutes + " min" );
                _activeMin.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("30 DAY AVG.",monthlyHOUR + " hrs " + monthlyMinutes + " min" );
                _activeMin.add(fitbitSubModelNew);

                strCategory[4] = "Active Minutes" + "\n" +todayHOUR + " hrs " + todayMinutes + " min" ;
                Log.e("print min--",""+strCategory[k]);

            }else if(globalLstActivityData.get(k).getTypeId() == 10){

                // water is stored in ml: split into litres and remaining ml
                int todayLitres = globalLstActivityData.get(k).getToday().intValue() / 1000;
                // Water is split the same way as minutes, only in base 1000. For example, 2350
                // becomes 2 l 350 ml.
                int todayMl = globalLstActivityData.get(k).getToday().intValue() % 1000;

                // The weekly, 7-day and 30-day water values are truncated and split the same way
                // as today's.
                int weeklyLitres = globalLstActivityData.get(k).getWeekly().intValue() / 1000;
                int weeklyMl = globalLstActivityData.get(k).getWeekly().intValue() % 1000;

                int day7Litres = globalLstActivityData.get(k).getWeeklyAverage().intValue() / 1000;
                int day7Ml =  globalLstActivityData.get(k).getWeeklyAverage().intValue() % 1000;

                int monthlyLitres = globalLstActivityData.get(k).getMonthlyAverage().intValue() / 1000;
                int monthlyMl = globalLstActivityData.get(k).getMonthlyAverage().intValue() % 1000;

                fitbitSubModelNew = new FitbitSubModelNew("TypeId",globalLstActivityData.get(k).getTypeId() + "");
                _water.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("TODAY",todayLitres + " l " + todayMl + " ml" );
                _water.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("WEEKLY WATER",weeklyLitres + " l " + weeklyMl + " ml" );
                _water.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("7 DAY AVG.",day7Litres + " l " + day7Ml + " ml" );
                _water.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("30 DAY AVG.",monthlyLitres + " l " + monthlyMl + " ml" );
                _water.add(fitbitSubModelNew);

                strCategory[3] = "Water" + "\n" +todayLitres + " l " + todayMl + " ml" ;

            }else if(globalLstActivityData.get(k).getTypeId() == 11){

                fitbitSubModelNew = new FitbitSubModelNew("TypeId",globalLstActivityData.get(k).getTypeId() + "");
                _steps.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("TODAY",globalLstActivityData.get(k).getToday() + "" + " steps");
                _steps.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("WEEKLY STEPS",globalLstActivityData.get(k).getWeekly() + "" + " steps");
                _steps.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("7 DAY AVG.",globalLstActivityData.get(k).getWeeklyAverage() + ""  + " steps");
                _steps.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("30 DAY AVG.",globalLstActivityData.get(k).getMonthlyAverage() + ""  + " steps");
                _steps.add(fitbitSubModelNew);

                strCategory[0] = "Steps" + "\n" +globalLstActivityData.get(k).getToday() + " steps" ;

            }else if(globalLstActivityData.get(k).getTypeId() == 3){

                // Heart rate reuses the four fields under other captions: today is shown as
                // RESTING, weekly as MINIMUM, weekly average as MAXIMUM and monthly average as
                // RESTING AVG. Any null field is shown as 0, and only the monthly value is
                // truncated to a whole number.
                fitbitSubModelNew = new FitbitSubModelNew("TypeId",globalLstActivityData.get(k).getTypeId() + "");
                _heart.add(fitbitSubModelNew);

                String strToday = "" , strWeekly = "" , strWeeklyAvg = "" , strMonthlyAvg ="";

                if(globalLstActivityData.get(k).getToday() == null){
                    strToday = "0";
                }else{
                    strToday = globalLstActivityData.get(k).getToday() + "";
                }

                if(globalLstActivityData.get(k).getWeekly() == null){
                    strWeekly = "0";
                }else{
                    strWeekly = globalLstActivityData.get(k).getWeekly() + "";
                }

                if(globalLstActivityData.get(k).getWeeklyAverage() == null){
                    strWeeklyAvg = "0";
                }else{
                    strWeeklyAvg = globalLstActivityData.get(k).getWeeklyAverage() + "";
                }

                if(globalLstActivityData.get(k).getMonthlyAverage() == null){
                    strMonthlyAvg = "0";
                }else{
                    strMonthlyAvg = globalLstActivityData.get(k).getMonthlyAverage().intValue() + "";
                }

                fitbitSubModelNew = new FitbitSubModelNew("RESTING",strToday + " bpm");
                _heart.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("MINIMUM",strWeekly + " bpm");
                _heart.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("MAXIMUM",strWeeklyAvg + " bpm");
                _heart.add(fitbitSubModelNew);

                fitbitSubModelNew = new FitbitSubModelNew("RESTING AVG.",strMonthlyAvg + " bpm");
                _heart.add(fitbitSubModelNew);

                // The heart group title shows the weekly-average field, the one captioned MAXIMUM,
                // not the resting value.
                strCategory[5] = "Heart Rate" + "\n" + strWeeklyAvg + " bpm";
            }
        }

        // One Title is added per slot even when its type was absent, giving that group an empty
        // sub-list; all six sub-lists are the shared fields, not copies.
        for(int i =0; i< strCategory.length;i++)
        {    if(i==0){
            subTitles = _steps;
        }
            else if(i==1){
                subTitles = _calories;
            }else if(i==2){
                subTitles = _distance;
            }else if(i==3){
                subTitles = _water;
            }else if(i==4){
                subTitles = _activeMin;
            }else if(i==5){
                subTitles = _heart;
                Log.e("insert heart",""+_heart.size()+"?");
        }
            Title model = new Title(strCategory[i],subTitles);
            list.add(model);
        }
        return list;
    }

    /**
     * Builds the full-screen wait dialog and keeps it in globalCustomDialog so the network
     * callbacks can close it. requestWindowFeature runs before setContentView because Android
     * rejects window features requested after content is set; the greeting uses the stored first
     * name, empty if none was saved.
     */
    private void showProgressDialogCustom(String message, String holdTight) {

        globalCustomDialog = new Dialog(getContext(), R.style.DialogThemeAnother);
        globalCustomDialog.requestWindowFeature(
                Window.FEATURE_NO_TITLE);
        globalCustomDialog.setContentView(R.layout.dialog_custom_search_session_recipe);
        TextView txtUsername = (TextView) globalCustomDialog.findViewById(R.id.txtUsername);
        TextView txtMessage = (TextView) globalCustomDialog.findViewById(R.id.txtMessage);
        TextView txtHoldTight = (TextView) globalCustomDialog.findViewById(R.id.txtHoldTight);
        ImageView imgLoading = (ImageView) globalCustomDialog.findViewById(R.id.imgLoading);
        txtUsername.setText("Hi " + sharedPreference.read("firstName", "") + ",");
        txtMessage.setText(message);
        txtHoldTight.setText(holdTight);

        // Glide loads the loading drawable into the dialog's image view; getContext must be
        // non-null here, as it is while onCreateView runs.
        Glide.with(getContext()).load(R.drawable.loading_search).into(imgLoading);

        globalCustomDialog.show();
    }
}
