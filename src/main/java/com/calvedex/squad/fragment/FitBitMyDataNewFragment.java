/*
 * Shows one day's activity figures for the signed-in user and lets the user step between days,
 * swap which activity type fills the headline tiles, and open the squad or device screens. The
 * date and device type come in as fragment arguments and are fetched from a back-end service.
 * onCreateView binds the views, fills the type-to-label table, reads the arguments and starts
 * getActivittyData, whose callback hands the returned list to loadAdapter. loadAdapter draws the
 * first item into four tiles and marks the remaining items for swapping. A day change or a
 * successful swap does not redraw in place: it loads a new instance of this fragment through
 * MainActivity.loadFragment with a fresh argument bundle.
 */
package com.calvedex.squad.fragment;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.response.FitbitGetActivityDataModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.DatePickerControllerFrorFitBit;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;
import com.jawbone.upplatformsdk.oauth.OauthUtils;
import com.jawbone.upplatformsdk.oauth.OauthWebViewActivity;
import com.jawbone.upplatformsdk.utils.UpPlatformSdkConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FitBitMyDataNewFragment extends Fragment {
    RecyclerView recyclerMyData;
    RelativeLayout rlMyData, rlSquadData, rlCalender, rlMoveSwap, rlInstruction, rlAddDevice, rlSwapMain;
    TextView txtCalender, txtLeftBig, txtLeftBigUnder, txtMidUpper, txtMidUpperUnder, txtMidDown, txtMidDownDown, txtRightBig, txtRightBigDown;
    ImageView imgCross, imgPrevious, imgNext, imgLeftBig, imgMidUpper, imgMidDown, imgRightBig;
    /**
     * Raw request-format date string taken from the arguments. It stays empty, and no fetch is
     * made, when the FITBITCALENDARDATE argument is absent.
     */
    String globalFitbitCalendarDate = "";
    /**
     * Display pattern for txtCalender: full day name, a spaced comma, two-digit day, full month
     * name and four-digit year, in the default locale.
     */
    SimpleDateFormat showDateFormat = new SimpleDateFormat("EEEE , dd MMMM yyyy");
    /**
     * One format is shared by the incoming argument, the day-step bundles and the request's
     * CallDate, so a string written here parses back unchanged in the next instance.
     */
    SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Starts at the current time and moves to the argument date only if parsing succeeds. The next
     * and previous buttons then step it by one day.
     */
    Calendar globalCalendar = Calendar.getInstance();
    /**
     * Keeps 0 when the arguments lack SQUADFILTERVALUE. It is forwarded unchanged to the date
     * picker and to every reloaded instance.
     */
    Integer globalSelectedSquadFilterValue = 0;
    /**
     * Keeps 0 when the arguments lack DEVICETYPE. getActivittyData reads it to choose what happens
     * when no data comes back.
     */
    Integer globalDeviceTypeId = 0;
    private FinisherServiceImpl finisherService;
    SharedPreference sharedPreference;
    private ProgressDialog progressDialog;
    /**
     * Maps an activity type id to its four tile labels in the order today, weekly total, 7-day
     * average and 30-day average. loadAdapter reads indices 0 to 3.
     */
    HashMap<Integer, List<String>> hashFitbitType;
    HashMap<Integer, Integer> hashFitbitDrawable;
    /**
     * Holds the single ALL scope and is passed into the OAuth parameters built by
     * getIntentForWebView.
     */
    private List<UpPlatformSdkConstants.UpPlatformAuthScope> authScope;
    LinearLayout llSelectedData;
    /**
     * Last list returned by getActivittyData after type-3 entries are removed; the rlMoveSwap
     * click redraws from it. Null until a successful response arrives.
     */
    List<FitbitGetActivityDataModel.Details.ActivityDatum> globalLstActivityData;
    /**
     * Type id of the headline item (index 0), set on each loadAdapter call and sent as To in a
     * swap request.
     */
    Integer globalSwapPosToType;
    /**
     * Origin page read from the arguments. The back key and the toolbar back button pick their
     * target from it, and any value other than TRAIN leads to TrackFragment.
     */
    String FROMPAGE = "";

    public Integer getGlobalSwapPos1stFromType() {
        return globalSwapPos1stFromType;
    }

    public void setGlobalSwapPos1stFromType(Integer globalSwapPos1stFromType) {
        this.globalSwapPos1stFromType = globalSwapPos1stFromType;
    }

    /**
     * Type id of the item picked for swapping. loadAdapter sets it only in SWAP mode, and the
     * rlSwapMain click sends it as From.
     */
    Integer globalSwapPos1stFromType;


    public LinearLayout getLlSelectedData() {
        return llSelectedData;
    }

    public void setLlSelectedData(LinearLayout llSelectedData) {
        this.llSelectedData = llSelectedData;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fitbitmydata_new, null);
        // Runs before the view lookups and needs the fragment attached, since the toolbar is
        // looked up in the activity's layout, not in the inflated view.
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

        finisherService = new FinisherServiceImpl(getActivity());
        sharedPreference = new SharedPreference(getActivity());
        hashFitbitType = new HashMap<>();
        hashFitbitDrawable = new HashMap<>();
        authScope = new ArrayList<>();
        authScope.add(UpPlatformSdkConstants.UpPlatformAuthScope.ALL);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerMyData.setLayoutManager(llm);

        // The flag is read before it is written below, so the instruction panel shows only the
        // first time this screen opens. Every later instance hides it at once.
        if (sharedPreference.read("SHOWFITBITINSTRUCTION", "").equals("TRUE")) {
            rlInstruction.setVisibility(View.GONE);
        }

        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlInstruction.setVisibility(View.GONE);
            }
        });

        // Marks the instruction as seen for later instances only; this instance's visibility was
        // already decided above.
        sharedPreference.write("SHOWFITBITINSTRUCTION", "", "TRUE");

        // Label lists are keyed by type ids 1, 2, 6, 9, 10 and 11, the same ids that loadAdapter
        // branches on. The drawable map is filled alongside with the same keys.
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

        // Only when FITBITCALENDARDATE is present are the other arguments read and data requested.
        // Otherwise the screen keeps its layout defaults and globalCalendar stays at the current
        // time.
        if (getArguments() != null) {
            if (getArguments().containsKey("FITBITCALENDARDATE")) {
                globalFitbitCalendarDate = getArguments().getString("FITBITCALENDARDATE");
                // The two parses are independent. If the string does not match the request
                // pattern, globalCalendar keeps the current time and txtCalender keeps its layout
                // text, yet the fetch below still sends the raw string.
                try {
                    globalCalendar.setTime(simpleDateFormatReq.parse(globalFitbitCalendarDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    txtCalender.setText(showDateFormat.format(simpleDateFormatReq.parse(globalFitbitCalendarDate)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (getArguments().containsKey("SQUADFILTERVALUE")) {
                    globalSelectedSquadFilterValue = getArguments().getInt("SQUADFILTERVALUE");
                }
                if (getArguments().containsKey("DEVICETYPE")) {
                    globalDeviceTypeId = getArguments().getInt("DEVICETYPE");
                }
                if (getArguments().containsKey("FROMPAGE")) {
                    FROMPAGE = getArguments().getString("FROMPAGE");
                }
                // Called last so the filter, device type and origin page are already set when the
                // response callback reads globalDeviceTypeId.
                getActivittyData(globalFitbitCalendarDate, globalDeviceTypeId);
            }
        }

        rlCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker object is not kept. Its constructor receives the date text view plus
                // the current filter value and device type.
                DatePickerControllerFrorFitBit dcp = new DatePickerControllerFrorFitBit(getActivity(), txtCalender, "", false, globalSelectedSquadFilterValue, globalDeviceTypeId);
            }
        });

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (globalCalendar != null) {
                    // Moves the shared calendar forward one day and serialises it for the new
                    // instance, which parses it back. The bundle carries no FROMPAGE, so that
                    // instance's back navigation takes the default branch to TrackFragment.
                    globalCalendar.add(Calendar.DATE, 1);
                    Bundle data = new Bundle();
                    data.putString("FITBITCALENDARDATE", simpleDateFormatReq.format(globalCalendar.getTime()));
                    data.putInt("SQUADFILTERVALUE", globalSelectedSquadFilterValue);
                    data.putInt("DEVICETYPE", globalDeviceTypeId);
                    ((MainActivity) getActivity()).loadFragment(new FitBitMyDataNewFragment(), "FitBitMyData", data);
                }
            }
        });

        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (globalCalendar != null) {
                    // Mirrors the next button one day earlier, carrying the same filter value and
                    // device type.
                    globalCalendar.add(Calendar.DATE, -1);
                    Bundle data = new Bundle();
                    data.putString("FITBITCALENDARDATE", simpleDateFormatReq.format(globalCalendar.getTime()));
                    data.putInt("SQUADFILTERVALUE", globalSelectedSquadFilterValue);
                    data.putInt("DEVICETYPE", globalDeviceTypeId);
                    ((MainActivity) getActivity()).loadFragment(new FitBitMyDataNewFragment(), "FitBitMyData", data);
                }
            }
        });

        rlMoveSwap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws from the cached list with no SWAP status, which hides both swap controls
                // and clears every item's swap flag.
                loadAdapter(globalLstActivityData, "", null);
            }
        });

        rlSwapMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the picked item's type as From and the headline type as To. Both values
                // come from the last loadAdapter call, and the picked type is only set in SWAP
                // mode.
                chnageDashboardForSwap(getGlobalSwapPos1stFromType(), globalSwapPosToType);
            }
        });

        rlSquadData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                // The squad screen is given different keys, SQUADFILTERVALUEDATA and
                // SQUADCALENDARDATE. The date passed is the original argument string, not the
                // stepped calendar.
                data.putInt("SQUADFILTERVALUEDATA", globalSelectedSquadFilterValue);
                data.putString("SQUADCALENDARDATE", globalFitbitCalendarDate);
                data.putInt("DEVICETYPE", globalDeviceTypeId);
                ((MainActivity) getActivity()).loadFragment(new FitbitSquadDataFragment(), "FitbitSquadData", data);
            }
        });

        rlAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new MyWearableFragment(), "MyWearable", null);
            }
        });

        return view;
    }

    /**
     * Posts a From/To pair of type ids to the dashboard service. When the body's Success is true,
     * it reloads this screen for the same date, filter and device type so the new order is
     * fetched. A false flag, a null body or a network failure only closes the dialog; with no
     * connection, a toast is shown and no request is sent.
     */
    public void chnageDashboardForSwap(Integer FROM, Integer TO) {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> hashReq = new HashMap<>();
            // parseInt throws NumberFormatException when the stored UserID is missing (read as the
            // empty default) or not numeric, and the same holds for UserSessionID below.
            hashReq.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("From", FROM);
            hashReq.put("To", TO);
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            Call<JsonObject> jsonObjectCall = finisherService.chnageDashboard(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Dismissed before the body is examined, so the dialog closes whatever the
                    // HTTP status.
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        boolean ISSUCCESS = response.body().get("Success").getAsBoolean();
                        if (ISSUCCESS) {
                            Bundle data = new Bundle();
                            data.putString("FITBITCALENDARDATE", globalFitbitCalendarDate);
                            data.putInt("SQUADFILTERVALUE", globalSelectedSquadFilterValue);
                            data.putInt("DEVICETYPE", globalDeviceTypeId);
                            ((MainActivity) getActivity()).loadFragment(new FitBitMyDataNewFragment(), "FitBitMyData", data);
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
     * Requests the activity list for one request-format date and device type. On usable data it
     * caches the filtered list and draws it; otherwise it chooses a follow-up by device type. The
     * progress dialog field is shared with chnageDashboardForSwap and is dismissed in both
     * callbacks.
     */
    private void getActivittyData(String calendarDate, Integer deviceTypeId) {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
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
                    progressDialog.dismiss();
                    // All four checks must pass: a body, a true success flag, details present and
                    // a non-zero activity id. Anything else counts as no data and falls into the
                    // device-type branch.
                    if (response.body() != null && response.body().getSuccessFlag() && response.body().getDetails() != null && response.body().getDetails().getActivityId() != 0) {
                        // Removes every type-3 entry in place, and i-- re-checks the index the
                        // next element shifted into. For types [1,3,3,2]: at i=1 the first 3 goes
                        // and i drops to 0, then rises to 1, finds the second 3 and removes it,
                        // leaving [1,2].
                        for (int i = 0; i < response.body().getDetails().getActivityData().size(); i++) {
                            if (response.body().getDetails().getActivityData().get(i).getTypeId() == 3) {
                                response.body().getDetails().getActivityData().remove(i);
                                i--;
                            }
                        }
                        // The list is cached even when empty, but loadAdapter runs only on a
                        // non-empty list because it reads index 0. A list of only type-3 entries
                        // leaves the tiles unchanged.
                        globalLstActivityData = response.body().getDetails().getActivityData();
                        if (!response.body().getDetails().getActivityData().isEmpty()) {
                            loadAdapter(response.body().getDetails().getActivityData(), "", null);
                        }
                    } else {
                        // Device type 3 starts the OAuth web view through the activity, so the
                        // result arrives in the activity's onActivityResult under
                        // Util.OAUTH_REQUEST_CODE. Type 1 opens the wearables screen, type 2 shows
                        // a toast, and any other id does nothing.
                        if (globalDeviceTypeId == 3) {
                            Intent intent = getIntentForWebView();
                            getActivity().startActivityForResult(intent, Util.OAUTH_REQUEST_CODE);
                        } else if (globalDeviceTypeId == 1) {
                            ((MainActivity) getActivity()).loadFragment(new MyWearableFragment(), "MyWearable", null);
                        }else if (globalDeviceTypeId == 2) {
                            Util.showToast(getActivity(), "No Data Found");
                        }
                    }
                }

                @Override
                public void onFailure(Call<FitbitGetActivityDataModel> call, Throwable t) {
                    // A failed call only closes the dialog; no message is shown and the tiles keep
                    // their layout values.
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * new Intent(String) sets the action to the web view activity's class name, so it resolves
     * only through an activity declaring that action. auth_uri carries the Uri built from the
     * client id, callback URL and ALL scope.
     */
    private Intent getIntentForWebView() {
        Uri.Builder oauthParams = OauthUtils.setOauthParameters(Util.CLIENT_ID, Util.OAUTH_CALLBACK_URL, authScope);
        Intent webViewIntent = new Intent((OauthWebViewActivity.class.getName()));
        webViewIntent.putExtra("auth_uri", oauthParams.build());
        return webViewIntent;
    }

    /**
     * Draws the first item into the four tiles and sets swap flags on the rest. The list must be
     * non-empty, since get(0) is read first. With STATUS "SWAP", swapPos must be non-null and
     * swapPos+1 must lie within the list.
     */
    public void loadAdapter(List<FitbitGetActivityDataModel.Details.ActivityDatum> lstActivityData, String STATUS, Integer swapPos) {
        List<FitbitGetActivityDataModel.Details.ActivityDatum> lstSwapActivityData = new ArrayList<>();
        globalSwapPosToType = lstActivityData.get(0).getTypeId();

        // Only the exact string SWAP shows the swap controls; the empty string used by every
        // caller here hides them.
        if (STATUS.equals("SWAP")) {
            rlSwapMain.setVisibility(View.VISIBLE);
            rlMoveSwap.setVisibility(View.VISIBLE);
        } else {
            rlSwapMain.setVisibility(View.GONE);
            rlMoveSwap.setVisibility(View.GONE);
        }

        // The headline type id picks the icon pair and the labels. Each tile shows one figure with
        // two decimals in the default locale, so a weekly value of 1234.5 shows as 1234.50. A type
        // id outside the six ids leaves the tiles as they were.
        if (lstActivityData.get(0).getTypeId() == 1) {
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
        } else if (lstActivityData.get(0).getTypeId() == 2) {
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
        } else if (lstActivityData.get(0).getTypeId() == 6) {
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
        } else if (lstActivityData.get(0).getTypeId() == 9) {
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
        } else if (lstActivityData.get(0).getTypeId() == 10) {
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
        } else if (lstActivityData.get(0).getTypeId() == 11) {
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

        // Index 0 is the headline and is skipped. In SWAP mode, item swapPos+1 is the picked one:
        // with swapPos 0, element 1 gets swapClick false, every other non-headline element gets
        // true, and element 1's type is stored as the From type. Outside SWAP mode, every flag is
        // false.
        for (int i = 0; i < lstActivityData.size(); i++) {
            if (i != 0) {
                if (STATUS.equals("SWAP")) {
                    Log.e("SWAPPOS", swapPos + 1 + ">>>>>>>>>>>>");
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
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key listener receives events only while the root view has focus, so it is made
        // focusable in touch mode and asks for focus before the listener is attached.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on key release gives one navigation per press. Returning true
                // consumes the back key so the activity's default back handling does not also run;
                // other keys return false and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    if (FROMPAGE.equals("TRACK")) {
                        ((MainActivity) getActivity()).loadFragment(new TrackFragment(), "Track", null);
                    } else if (FROMPAGE.equals("TRAIN")) {
                        ((MainActivity) getActivity()).loadFragment(new TrainFragment(), "Train", null);
                    } else {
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
     * Sets up the activity's shared toolbar for this screen. It hides the notification, filter,
     * header, left back, help and calendar views, shows the right back button, and sets a white
     * background. Because the toolbar belongs to the activity, these settings remain until another
     * screen changes them.
     */
    private void funToolBar() {
        Toolbar toolbar= (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo=(ImageView)toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack=(ImageView)toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack=(ImageView)toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter=(ImageView)toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack=(ImageView)toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp=(ImageView)toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender=(ImageView)toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification=(FrameLayout)toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader=(TextView)toolbar.findViewById(R.id.txtPageHeader);
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);

        // Every branch here makes imgCircleBack visible, so the subscription, seven-day and lite
        // flags do not change what is shown.
        if(new SharedPreference(getActivity()).read("IsNonSubscribeUser","").equals("true")){
            if(Util.isSevenDayOver(getActivity())){
                imgCircleBack.setVisibility(View.VISIBLE);
            }else{
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        }else{
            if(new SharedPreference(getActivity()).read("SQUADLITE","").equals("TRUE")){
                imgCircleBack.setVisibility(View.VISIBLE);
            }else{
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        }
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));



        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                // The promotional dialogs are requested first. Any value other than "false",
                // including a missing key, leads to HomeFragment.
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });


        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Picks the same target as the back key handler in onResume, so both back paths
                // behave alike.
                if (FROMPAGE.equals("TRACK")) {
                    ((MainActivity) getActivity()).loadFragment(new TrackFragment(), "Track", null);
                } else if (FROMPAGE.equals("TRAIN")) {
                    ((MainActivity) getActivity()).loadFragment(new TrainFragment(), "Train", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new TrackFragment(), "Track", null);
                }

            }
        });



    }
}
