/*
 * Shows a squad leaderboard for one tracker metric on one day, fetched from a server and shown as
 * a list with a summed total. The date, filter index and device type arrive as fragment arguments.
 * initView reads them and presets the spinner, whose selection callback runs checkFilterData; that
 * maps the index to a server activity code and calls GetFitbitLeaderboard, which fills the list,
 * the total text and the privacy switch. Day navigation, a successful privacy toggle and leaving
 * the screen all call MainActivity.loadFragment with a fresh bundle instead of refreshing this
 * instance in place. The fields ActivityType, Day and AverageDay are written by checkFilterData
 * and later reused by the Load More and toggle requests.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.adapter.FitbitSquaddataAdapter;
import com.calvedex.squad.model.response.GetFitbitLeaderboardModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.DatePickerControllerForFitBitSquad;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FitbitSquadDataFragment extends Fragment {

    /**
     * rlLoadMore starts a second leaderboard fetch, and rlAddDevice and imgTrackerEdit both lead
     * to the wearable screen.
     */
    RelativeLayout rlMyData,rlCalender,rlLoadMore,rlAddDevice;
    private RecyclerView recyclerMyData;
    Spinner spSquadDataFilter;
    ArrayList<String> lstFilterData;
    ImageView imgSelectedFilter,imgPrevious,imgNext,imgEyeShowHide,imgTrackerEdit;
    TextView txtCalender,txtTotal;
    SharedPreference sharedPreference;
    private FinisherServiceImpl finisherService;
    /**
     * Holds the raw argument string in simpleDateFormatReq format and is sent unchanged as
     * CallDate; it stays empty when no date argument was passed.
     */
    String globalCalendarDate="";
    /**
     * Index into lstFilterData (0 to 5), not a server activity code; checkFilterData converts it.
     */
    Integer globalSelectedFilterValue=0;
    SimpleDateFormat showDateFormat = new SimpleDateFormat("EEEE dd/MM/yyyy");
    SimpleDateFormat simpleDateFormatReq=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Defaults to the current moment and is moved to the argument date when that date parses; the
     * previous and next buttons shift it by whole days.
     */
    Calendar globalCalendar = Calendar.getInstance();
    /**
     * Set by checkFilterData on each spinner selection; in every branch there Day becomes 0 and
     * AverageDay becomes null, and only ActivityType varies.
     */
    Integer ActivityType=1,Day=0,AverageDay=null;

    int globalSpinnerCount=1;
    /**
     * Maps server activity codes to display labels for the total line and for the list adapter.
     */
    HashMap<Integer,String> hashActivityType;
    private boolean boolToogleApi=true;
    /**
     * Passed through each navigation bundle and sent as DeviceTypeId in the leaderboard request.
     */
    Integer globalDeviceTypeId=0;
    /**
     * Used only by the privacy toggle request; leaderboard loads use globalCustomDialog instead.
     */
    private ProgressDialog progressDialog;
    /**
     * Refers to the most recent dialog from showProgressDialogCustom, so the leaderboard callbacks
     * can dismiss it.
     */
    Dialog globalCustomDialog=null;

    private Switch swPrivate;
    /**
     * Kept in a field so GetFitbitLeaderboard can detach it, set the switch state from the server,
     * and attach it again.
     */
    CompoundButton.OnCheckedChangeListener swListener;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated before funToolBar runs, and funToolBar edits the activity's toolbar
        // rather than this layout, so it does not need the inflated view.
        View view=inflater.inflate(R.layout.fragment_fitbit_squaddata,container,false);
        funToolBar();
        initView(view);
        return view;
    }

    /**
     * Binds the views, builds the filter data from the arguments, and wires every click and
     * selection listener. The first data load comes from the spinner reporting its initial
     * selection, because nothing here calls checkFilterData directly.
     */
    private void initView(View view) {
        recyclerMyData=view.findViewById(R.id.recyclerMyData);
        recyclerMyData.setLayoutManager(new LinearLayoutManager(getActivity()));

        rlMyData=view.findViewById(R.id.rlMyData);
        rlCalender=view.findViewById(R.id.rlCalender);
        rlLoadMore=view.findViewById(R.id.rlLoadMore);
        rlAddDevice=view.findViewById(R.id.rlAddDevice);

        spSquadDataFilter=view.findViewById(R.id.spSquadDataFilter);
        imgSelectedFilter=view.findViewById(R.id.imgSelectedFilter);
        imgPrevious=view.findViewById(R.id.imgPrevious);
        imgNext=view.findViewById(R.id.imgNext);
        imgEyeShowHide=view.findViewById(R.id.imgEyeShowHide);
        txtCalender=view.findViewById(R.id.txtCalender);
        txtTotal=view.findViewById(R.id.txtTotal);
        swPrivate=view.findViewById(R.id.swPrivate);
        imgTrackerEdit=view.findViewById(R.id.imgTrackerEdit);

        sharedPreference=new SharedPreference(getActivity());
        finisherService=new FinisherServiceImpl(getActivity());
        hashActivityType=new HashMap<>();



        // The order of this list sets the spinner index that checkFilterData switches on: 0 Steps,
        // 1 Calories, 2 Distance, 3 Sleep, 4 Water, 5 Active Minutes.
        lstFilterData=new ArrayList<>();
        lstFilterData.add("Steps");
        lstFilterData.add("Calories");
        lstFilterData.add("Distance");
        lstFilterData.add("Sleep");
        lstFilterData.add("Water");
        lstFilterData.add("Active Minutes");

        // Keys are server activity codes rather than spinner indices; for example, spinner index 3
        // (Sleep) becomes code 9 in checkFilterData and is labelled "Sleep" here.
        hashActivityType.put(1,"Calories");
        hashActivityType.put(2,"Distance");
        hashActivityType.put(6,"Active Minutes");
        hashActivityType.put(9,"Sleep");
        hashActivityType.put(10,"Water");
        hashActivityType.put(11,"Steps");

        // The filter and device type are read only when a date argument is present; without one,
        // both stay 0 and the date stays empty.
        if(getArguments()!=null && getArguments().containsKey("SQUADCALENDARDATE")){
            globalCalendarDate=getArguments().getString("SQUADCALENDARDATE");
            try {
                // If parsing fails, globalCalendar keeps the current time, but globalCalendarDate
                // still holds the unparsed string and is sent as it is.
                globalCalendar.setTime(simpleDateFormatReq.parse(globalCalendarDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                // The date is parsed a second time only to show it as a weekday followed by
                // dd/MM/yyyy; a parse failure leaves the calendar label unchanged.
                txtCalender.setText(showDateFormat.format(simpleDateFormatReq.parse(globalCalendarDate)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(getArguments().containsKey("SQUADFILTERVALUEDATA")){
                globalSelectedFilterValue=getArguments().getInt("SQUADFILTERVALUEDATA");
            }
            if(getArguments().containsKey("DEVICETYPE")){
                globalDeviceTypeId=getArguments().getInt("DEVICETYPE");
            }
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, lstFilterData);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSquadDataFilter.setAdapter(arrayAdapter);
        // The spinner is preset before the listener is attached, so its first selection callback
        // reports the restored filter index and not index 0.
        spSquadDataFilter.setSelection(globalSelectedFilterValue);

        spSquadDataFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Each selection, including the initial one, refetches with type FIRST, which
                    // requests Count 10 and shows Load More.
                    globalSelectedFilterValue=i;
                    checkFilterData(globalSelectedFilterValue,"FIRST");

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        rlMyData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // The keys sent to the my-data screen (FITBITCALENDARDATE, SQUADFILTERVALUE)
                // differ from the ones this fragment reads, so the date and filter move between
                // the two screens under different names.
                bundle.putString("FITBITCALENDARDATE", globalCalendarDate);
                bundle.putInt("SQUADFILTERVALUE", globalSelectedFilterValue);
                bundle.putInt("DEVICETYPE", globalDeviceTypeId);
                ((MainActivity)getActivity()).loadFragment(new FitBitMyDataFragment(),"FitBitMyData",bundle);
            }
        });
        rlCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The controller is built and not stored, so any date change that follows comes
                // from its own behaviour, which receives the label, the filter index and the
                // device type.
                DatePickerControllerForFitBitSquad datePicker=new DatePickerControllerForFitBitSquad(getActivity(),txtCalender,"",false,globalSelectedFilterValue,globalDeviceTypeId);
            }
        });
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(globalCalendar != null) {
                    // Calendar.add rolls over month and year ends. The new date, formatted with
                    // its time of day, goes into a new instance of this fragment instead of
                    // reloading this one.
                    globalCalendar.add(Calendar.DATE, 1);

                    Bundle bundle=new Bundle();
                    bundle.putInt("SQUADFILTERVALUEDATA",globalSelectedFilterValue);
                    bundle.putString("SQUADCALENDARDATE",simpleDateFormatReq.format(globalCalendar.getTime()));
                    bundle.putInt("DEVICETYPE",globalDeviceTypeId);
                    ((MainActivity)getActivity()).loadFragment(new FitbitSquadDataFragment(),"FitbitSquadData",bundle);
                }
            }
        });
        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(globalCalendar != null) {
                    // Same as the next button but one day back; the filter and device type are
                    // carried over so the reloaded screen shows the same metric.
                    globalCalendar.add(Calendar.DATE, -1);
                    Bundle bundle=new Bundle();
                    bundle.putInt("SQUADFILTERVALUEDATA",globalSelectedFilterValue);
                    bundle.putString("SQUADCALENDARDATE",simpleDateFormatReq.format(globalCalendar.getTime()));
                    bundle.putInt("DEVICETYPE",globalDeviceTypeId);
                    ((MainActivity)getActivity()).loadFragment(new FitbitSquadDataFragment(),"FitbitSquadData",bundle);
                }
            }
        });
        swListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.e("con--","3");
                // Runs only when the user flips the switch, because GetFitbitLeaderboard removes
                // this listener while it sets the switch from server data.
                ToggleFitbitflag();

            }
        };
        rlLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeats the query for the current metric with an empty type, so Count 0 is sent
                // and the Load More row is hidden.
                GetFitbitLeaderboard(ActivityType,Day,AverageDay,"");
            }
        });

        rlAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).loadFragment(new MyWearableFragment(),"MyWearable",null);
            }
        });
        imgTrackerEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit icon reuses the add-device click, so both lead to the same wearable
                // screen.
                rlAddDevice.performClick();
            }
        });
        // Attached last, after swListener is assigned; attaching it earlier would pass a null
        // listener.
        swPrivate.setOnCheckedChangeListener(swListener);
    }

    /**
     * Asks the server to flip a per-user flag for the current ActivityType, using the stored user
     * and session IDs, which must be numeric strings or parseInt throws before any request is
     * made. On a successful response the fragment is rebuilt with the same date, filter and
     * device, so the switch is then set from the server's Status.
     */
    private void ToggleFitbitflag() {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String,Object> hashReq=new HashMap<>();
            hashReq.put("UserID",Integer.parseInt(sharedPreference.read("UserID","")));
            hashReq.put("ActivityType",ActivityType);
            hashReq.put("Key",Util.KEY);
            hashReq.put("UserSessionID",Integer.parseInt(sharedPreference.read("UserSessionID","")));
            Call<JsonObject> jsonObjectCall=finisherService.toggleFitbitflag(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // The screen reloads only when Success is true; a false result or a network
                    // failure leaves the switch in the position the user just chose.
                    if(response.body()!=null && response.body().get("Success").getAsBoolean()){
                        Bundle bundle=new Bundle();
                        bundle.putInt("SQUADFILTERVALUEDATA",globalSelectedFilterValue);
                        bundle.putString("SQUADCALENDARDATE",globalCalendarDate);
                        bundle.putInt("DEVICETYPE",globalDeviceTypeId);
                        ((MainActivity)getActivity()).loadFragment(new FitbitSquadDataFragment(),"FitbitSquadData",bundle);

                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // On failure only the progress dialog is closed; nothing is reloaded and no
                    // message is shown.
                    progressDialog.dismiss();
                }
            });



        }else {
            // Without a connection nothing is sent, and the switch keeps its new position.
            Util.showToast(getActivity(), Util.networkMsg);
        }


    }

    /**
     * Converts a spinner index into a server activity code and icon, then fetches. For example,
     * index 4 sets ActivityType 10 (Water). An index outside 0 to 5 keeps the previous field
     * values but still fetches with them.
     */
    private void checkFilterData(Integer filterValue,String TYPE) {

        if(filterValue==0){//STEPS
            ActivityType=11;
            Day=0;
            AverageDay=null;

            imgSelectedFilter.setBackgroundResource(R.drawable.mid_step_icon);
        }
        else if(filterValue==1){//Calories
            ActivityType=1;
            Day=0;
            AverageDay=null;
            imgSelectedFilter.setBackgroundResource(R.drawable.mid_cal_icon);
        }
        else if(filterValue==2){//Distance
            ActivityType=2;
            Day=0;
            AverageDay=null;
            imgSelectedFilter.setBackgroundResource(R.drawable.mid_distance_icon);
        }
        else if(filterValue==3){//Sleep
            ActivityType=9;
            Day=0;
            AverageDay=null;

            imgSelectedFilter.setBackgroundResource(R.drawable.mid_sleep_icon);
        }
        else if(filterValue==4){//Water
            ActivityType=10;
            Day=0;
            AverageDay=null;
            imgSelectedFilter.setBackgroundResource(R.drawable.mid_water_icon);
        }
        else if(filterValue==5){//ActiveMINUTES
            ActivityType=6;
            Day=0;
            AverageDay=null;
            imgSelectedFilter.setBackgroundResource(R.drawable.mid_minutes_icon);
        }
        // TYPE is passed through unchanged, so the spinner's FIRST leads to a 10-row request.
        GetFitbitLeaderboard(ActivityType,Day,AverageDay,TYPE);

    }

    /**
     * The parameters shadow the fields of the same name, so the callback below reads the captured
     * ActivityType argument, not the field. The request carries the user, metric, date, device and
     * session, and a row count that depends on TYPE.
     */
    private void GetFitbitLeaderboard(Integer ActivityType,Integer Day,Integer AverageDay,String TYPE) {
        if (Connection.checkConnection(getActivity())) {
            // This dialog is shown before any response arrives, and both callbacks dismiss it.
            showProgressDialogCustom("We are gathering your activity history, this could take a few minutes","Get Ready");

            HashMap<String,Object> hashReq=new HashMap<>();
            hashReq.put("UserID",Integer.parseInt(sharedPreference.read("UserID","")));
            hashReq.put("ActivityType",ActivityType);
            hashReq.put("Day",Day);
            hashReq.put("AverageDay",AverageDay);
            hashReq.put("CallDate",globalCalendarDate);
            hashReq.put("Key", Util.KEY);
            hashReq.put("DeviceTypeId", globalDeviceTypeId);

            // FIRST asks for 10 rows and shows Load More; any other type sends Count 0 and hides
            // the row until the response decides again.
            if(TYPE.equals("FIRST")){
                hashReq.put("Count",10);
                rlLoadMore.setVisibility(View.VISIBLE);
            } else{
                hashReq.put("Count",0);
                rlLoadMore.setVisibility(View.GONE);
            }

            hashReq.put("UserSessionID",Integer.parseInt(sharedPreference.read("UserSessionID","")));
            Call<GetFitbitLeaderboardModel> modelCall=finisherService.getFitbitLeaderboard(hashReq);
            modelCall.enqueue(new Callback<GetFitbitLeaderboardModel>() {
                @Override
                public void onResponse(Call<GetFitbitLeaderboardModel> call, Response<GetFitbitLeaderboardModel> response) {
                    // The dialog is dismissed even when the fragment is no longer added, so it
                    // does not stay on screen after navigation.
                    if(globalCustomDialog!=null && globalCustomDialog.isShowing()){
                        globalCustomDialog.dismiss();
                    }
                    // A null body, or a screen already left, leaves the list, total and switch as they were.
                    if(isAdded() && response.body()!=null){
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new CustomProgramFinishFragment());

                        // A false success flag skips the list and the total but still lets the
                        // switch be updated below.
                        if(response.body().getSuccessFlag()){
                            if(response.body().getLeaderboardDetail().size()>0){
                                double totalValue=0.0;
                                // The total is the plain sum of every row's score; its unit
                                // depends on the activity code handled below.
                                for (int i=0; i<response.body().getLeaderboardDetail().size(); i++){
                                    totalValue =totalValue+response.body().getLeaderboardDetail().get(i).getScore();

                                }
                                // A page shorter than 10 rows means there is nothing more to load.
                                // For example, 7 rows hide Load More, while exactly 10 rows on a
                                // FIRST request keep it visible; after a Load More request it is
                                // always hidden.
                                if(response.body().getLeaderboardDetail().size()<10){
                                    rlLoadMore.setVisibility(View.GONE);
                                } else{
                                    if(TYPE.equals("FIRST")){
                                        rlLoadMore.setVisibility(View.VISIBLE);
                                    } else{
                                        rlLoadMore.setVisibility(View.GONE);
                                    }

                                }

                                // Codes 6 (Active Minutes) and 9 (Sleep) are summed as minutes and
                                // shown as hours and minutes. For example, 135 gives
                                // floor(135/60)=2 and 135%60=15, shown as "2.0 hrs 15.0 mins". The
                                // other codes use the branches inside.
                                if(ActivityType !=6 && ActivityType !=9) {
                                    if (ActivityType == 10) {
                                        // Water is summed as millilitres; for example, 2350 splits
                                        // into floor(2350/1000)=2 and 2350%1000=350, shown as "2.0
                                        // l 350.0 ml". String.format uses the default locale, so
                                        // the decimal separator can vary.
                                        double litres = Math.floor(totalValue / 1000);
                                        double millilitres = totalValue % 1000;
                                        txtTotal.setText("Squad Total: " + hashActivityType.get(ActivityType)+ ": " +String.format("%.1f", litres)+" l"+" "+String.format("%.1f", millilitres)+" ml");
                                    } else if (ActivityType == 2) {
                                        // Distance is shown to one decimal with a km suffix; steps
                                        // and calories get no unit in the next branch.
                                        txtTotal.setText("Squad Total: " + hashActivityType.get(ActivityType)+ ": " + String.format("%.1f", totalValue)+ " km " );
                                    } else {
                                        txtTotal.setText("Squad Total: " + hashActivityType.get(ActivityType)+ ": " + String.format("%.1f", totalValue));
                                    }
                                }
                                else{
                                    double HOUR = Math.floor(totalValue / 60);
                                    double Minutes = totalValue % 60;
                                    txtTotal.setText("Squad Total: " + hashActivityType.get(ActivityType) + ": " + String.format("%.1f", HOUR) + " hrs" + " " + String.format("%.1f", Minutes) + " mins");
                                }
                            } else{
                                // With an empty list the total text keeps its previous value,
                                // while the adapter below is still replaced with the empty list.
                                rlLoadMore.setVisibility(View.GONE);
                            }
                            // Runs for both empty and non-empty lists, so a day with no rows
                            // clears the rows shown earlier.
                            loadAdapter(response.body().getLeaderboardDetail());

                        }
                        // Update the switch without triggering its listener
                        if(response.body().getStatus()) {
                            // A true Status shows the switch unchecked and a false one shows it
                            // checked; re-setting the listener afterwards means only user taps
                            // send a toggle request.
                            Log.e("con--","1");
                            swPrivate.setOnCheckedChangeListener(null);
                            swPrivate.setChecked(false);
                            swPrivate.setOnCheckedChangeListener(swListener);
                        }else{
                            Log.e("con--","2");
                            swPrivate.setOnCheckedChangeListener(null);
                            swPrivate.setChecked(true);
                            swPrivate.setOnCheckedChangeListener(swListener);
                        }
                    }else{
                        // Reached when the body is null or the fragment is detached; nothing on
                        // screen changes.
                        Log.e("ELSEELSE",">>>>>>>>");
                    }
                }

                @Override
                public void onFailure(Call<GetFitbitLeaderboardModel> call, Throwable t) {
                    // A failed call only closes the loading dialog, so the previous list and total
                    // stay visible.
                    if(globalCustomDialog!=null && globalCustomDialog.isShowing()){
                        globalCustomDialog.dismiss();
                    }
                }
            });


        }else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Clears the old adapter and attaches a new one built from the rows and the activity labels;
     * nested scrolling is turned off on the list.
     */
    private void loadAdapter(List<GetFitbitLeaderboardModel.LeaderboardDetail> lstFitBitLeaderBoard) {
        recyclerMyData.setAdapter(null);
        FitbitSquaddataAdapter fitbitSquaddataAdapter=new FitbitSquaddataAdapter(getActivity(),lstFitBitLeaderBoard,hashActivityType);
        recyclerMyData.setAdapter(fitbitSquaddataAdapter);
        recyclerMyData.setNestedScrollingEnabled(false);

    }
    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events, which is why focus is
        // requested on every resume before the key listener is set.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                if( event.getAction() == KeyEvent.ACTION_UP)
                {
                    // Back is handled on key-up only and goes to the my-data screen with this
                    // screen's date, filter and device, instead of the default back behaviour.
                    // Returning true consumes the event; key-down events fall through as false.
                    if(keyCode == KeyEvent.KEYCODE_BACK) {

                        Bundle bundle=new Bundle();
                        bundle.putString("FITBITCALENDARDATE", globalCalendarDate);
                        bundle.putInt("SQUADFILTERVALUE", globalSelectedFilterValue);
                        bundle.putInt("DEVICETYPE", globalDeviceTypeId);
                        ((MainActivity)getActivity()).loadFragment(new FitBitMyDataFragment(),"FitBitMyData",bundle);

                        return true;
                    }

                }

                return false;
            }
        } );
    }
    /**
     * Sets up the activity's shared toolbar for this screen: it hides the header, filter,
     * notification, help and calendar items, shows the right-side back control, and sets click
     * handlers on the logo, back and help items.
     */
    private void funToolBar() {
        Toolbar mToolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = (ImageView) mToolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) mToolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) mToolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) mToolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView) mToolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView) mToolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView) mToolbar.findViewById(R.id.imgCalender);
        FrameLayout frameLayout=(FrameLayout)mToolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView) mToolbar.findViewById(R.id.txtPageHeader);

        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameLayout.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        // The subscription and SQUADLITE preferences are read here, and each branch sets the
        // visibility of imgCircleBack.
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if (Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);

            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }

        } else {
            if(new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")){
                imgCircleBack.setVisibility(View.VISIBLE);
            }
            else{
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        }
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        // The toolbar is shared with other screens, so its background is set to white here each
        // time this fragment creates its view.
        mToolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                // The logo shows the activity's promotional dialogs and then goes to the checklist
                // screen when compChk is "false", or to home otherwise.
                if(new SharedPreference(getActivity()).read("compChk", "").equals("false")){
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                }else{
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });

        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The TODAY or NEWHOME argument keys choose where back leads; without them it goes
                // to the my-data screen with the same bundle that the hardware back key sends.
                if(getArguments()!=null && getArguments().containsKey("TODAY")){
                    ((MainActivity) getActivity()).loadFragment(new TodayFragment(), "Today", null);
                }else if(getArguments()!=null && getArguments().containsKey("NEWHOME")){
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", null);
                }
                else {
                    Bundle bundle=new Bundle();
                    bundle.putString("FITBITCALENDARDATE", globalCalendarDate);
                    bundle.putInt("SQUADFILTERVALUE", globalSelectedFilterValue);
                    bundle.putInt("DEVICETYPE", globalDeviceTypeId);
                    ((MainActivity)getActivity()).loadFragment(new FitBitMyDataFragment(),"FitBitMyData",bundle);
                }

            }
        });
        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a different help video depending on whether the activity's end drawer is
                // open; the icon itself is hidden a few lines above.
                if(((MainActivity)getActivity()).getDrawer().isDrawerOpen(GravityCompat.END)){
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408257.m3u8?s=eb4b9b3ed9aff17c0a6b8297ad209d7c8d6ed8d6");
                    getActivity().startActivity(intent);

                }else{
                    Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
                    intent.putExtra("VIDEO_URL", "https://player.vimeo.com/external/290408199.m3u8?s=ec9a6a59a67cc93da3688827d5dfb9a1f0f70f1e");
                    getActivity().startActivity(intent);
                }

            }
        });
    }

    /**
     * Creates a new untitled loading dialog on each call and stores it in globalCustomDialog,
     * greeting the user by the stored first name. Glide loads the loading drawable into its image.
     * The caller supplies both the message and the title text.
     */
    private void showProgressDialogCustom(String message,String holdTight) {
        globalCustomDialog = new Dialog(getContext(), R.style.DialogThemeAnother);
        globalCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        globalCustomDialog.setContentView(R.layout.dialog_custom_search_session_recipe);
        TextView txtUsername = globalCustomDialog.findViewById(R.id.txtUsername);
        TextView txtMessage = globalCustomDialog.findViewById(R.id.txtMessage);
        TextView txtHoldTight = globalCustomDialog.findViewById(R.id.txtHoldTight);
        ImageView imgLoading = globalCustomDialog.findViewById(R.id.imgLoading);
        txtUsername.setText("Hi "+sharedPreference.read("firstName","") +",");
        txtMessage.setText(message);
        txtHoldTight.setText(holdTight);
        Glide.with(getContext()).load(R.drawable.loading_search).into(imgLoading);
        globalCustomDialog.show();
    }
}
