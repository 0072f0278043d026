/*
 * Shows a friend's habit checklist for one Monday-based week and lets the user switch between that
 * week and the three weeks before it. onCreateView sets up the toolbar, binds views and listeners,
 * and fills the month names, then calls getfirstdateOfWeek. That method reads the arguments, works
 * out the week Mondays, labels the tabs and the month header, and asks getWeeklyCheckView to load
 * the week into HabbitBiulderForFriendsAdapter. Tapping a week tab replaces this screen with a new
 * instance of the same fragment, carrying that week's Monday and the friend's id and name, so
 * every week is a fresh load. The save icon sends arrToggleCheckSave to the server, and the back
 * key and the toolbar's right icon return to the buddy list.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.HabbitBiulderForFriendsAdapter;
import com.calvedex.squad.model.HabbitBuilderChecklistModel;
import com.calvedex.squad.model.MessageDetailsModel;
import com.calvedex.squad.model.request.ToggleDailyCheckModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.DatePickerControllerForHabitBuilder;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;
import com.leanplum.Leanplum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host must be MainActivity, because the listeners and the toolbar setup cast getActivity() to
 * it, and funToolBar looks up R.id.toolbar in the activity's layout rather than in this fragment's
 * view.
 */
public class HabbitBuilderForFriendsFragment extends Fragment {

    private RecyclerView rvList;
    HabbitBiulderForFriendsAdapter habbitBuilderAdapter;
    /**
     * Created by getWeeklyCheckView and dismissed there when the response has no body, has no
     * visible items, or the call fails.
     */
    public ProgressDialog progressDialog;


    /**
     * cal holds the Monday at midnight of the week on screen, and calPrev1 to calPrev3 hold the
     * Mondays one, two and three weeks earlier. currentCal starts as the current time; in the
     * SELECTEDDATE path it is moved to this week's Monday.
     */
    Calendar cal,currentCal,calPrev1,calPrev2,calPrev3;
    SimpleDateFormat headerFormat = new SimpleDateFormat("MMMM yyyy");

    /**
     * Indexed by Date.getMonth(), which runs from 0 to 11, so the twelve names must stay in
     * calendar order.
     */
    ArrayList<String> lstMonthNames;
    TextView txtThisWeek,txt1stPreviousWeek,txt2ndPreviousWeek,txt3rdPreviousWeek,txtHeaderMonthName,txtHeaderName;
    RelativeLayout rlThisWeek,rl1stPreviousWeek,rl2ndPreviousWeek,rl3rdPreviousWeek;
    /**
     * sessionDateFormat and dateFormat are assigned in getfirstdateOfWeek and myDateFormat in the
     * constructor. The tab listeners format with sessionDateFormat, so they depend on
     * getfirstdateOfWeek having run from onCreateView first.
     */
    SimpleDateFormat sessionDateFormat,dateFormat,myDateFormat;

    ImageView imgSave,imgMessage,imgSendMessage;
    EditText edtTypedMessage;

    SharedPreference sharedPreference;

    /**
     * These stay 0 and "" until they are read from the arguments. Both are forwarded in every tab
     * bundle and to the date picker, so a missing id carries over as 0.
     */
    Integer FRIENDUSERID=0;
    String FRIENDNAME = "";
    boolean boolMessageVisibility = false;
    LinearLayout llSendMessage;

    /**
     * Created empty in initview. It is public and its contents are what saveToggleDailyCheck sends
     * as ToggleCheckData.
     */
    public ArrayList<ToggleDailyCheckModel> arrToggleCheckSave;
    NestedScrollView nsv;

    private String threadEntityId;


    /**
     * The framework recreates fragments through a public no-argument constructor, so all setup
     * here must work without arguments.
     */
    public HabbitBuilderForFriendsFragment() {
        // Required empty public constructor
        myDateFormat = new SimpleDateFormat("MM/dd/yyyy");
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_habbit_builder_forfriends,container,false);
        // Runs before initview because it only touches the activity's toolbar, not this fragment's
        // view.
        funToolBar();
        initview(view);

        lstMonthNames = new ArrayList<>();
        lstMonthNames.add("January");
        lstMonthNames.add("February");
        lstMonthNames.add("March");
        lstMonthNames.add("April");
        lstMonthNames.add("May");
        lstMonthNames.add("June");
        lstMonthNames.add("July");
        lstMonthNames.add("August");
        lstMonthNames.add("September");
        lstMonthNames.add("October");
        lstMonthNames.add("November");
        lstMonthNames.add("December");

        // Must come after initview and after the month list is filled, because it writes into the
        // bound TextViews, uses currentCal and indexes lstMonthNames.
        getfirstdateOfWeek();

        return view;
    }


    private void initview(View view){
        rvList = (RecyclerView) view.findViewById(R.id.rvList);
        // A vertical LinearLayoutManager is set here so the list can display as soon as
        // loadAdapter attaches an adapter.
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        rlThisWeek = (RelativeLayout) view.findViewById(R.id.rlThisWeek);
        rl1stPreviousWeek = (RelativeLayout) view.findViewById(R.id.rl1stPreviousWeek);
        rl2ndPreviousWeek = (RelativeLayout) view.findViewById(R.id.rl2ndPreviousWeek);
        rl3rdPreviousWeek = (RelativeLayout) view.findViewById(R.id.rl3rdPreviousWeek);
        llSendMessage = (LinearLayout) view.findViewById(R.id.llSendMessage);

        txtThisWeek =(TextView) view.findViewById(R.id.txtThisWeek);
        txt1stPreviousWeek =(TextView) view.findViewById(R.id.txt1stPreviousWeek);
        txt2ndPreviousWeek =(TextView) view.findViewById(R.id.txt2ndPreviousWeek);
        txt3rdPreviousWeek =(TextView) view.findViewById(R.id.txt3rdPreviousWeek);
        imgSave =(ImageView)view.findViewById(R.id.imgSave);
        imgMessage =(ImageView)view.findViewById(R.id.imgMessage);
        imgSendMessage =(ImageView)view.findViewById(R.id.imgSendMessage);
        txtHeaderMonthName =(TextView) view.findViewById(R.id.txtHeaderMonthName);
        txtHeaderName =(TextView) view.findViewById(R.id.txtHeaderName);
        edtTypedMessage =(EditText) view.findViewById(R.id.edtTypedMessage);

        nsv = (NestedScrollView)view.findViewById(R.id.nsv);

        arrToggleCheckSave = new ArrayList<>();

        sharedPreference = new SharedPreference(getActivity());

        // Setting Monday as the first day makes a later set(DAY_OF_WEEK, MONDAY) move back within
        // the same week. With a Sunday-first week, setting Monday on a Sunday would instead jump
        // one day forward.
        currentCal = Calendar.getInstance();
        currentCal.setFirstDayOfWeek(Calendar.MONDAY);
        nsv.setNestedScrollingEnabled(false);

        rlThisWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reopens the screen for the shown week, using cal's Monday at midnight formatted
                // as yyyy-MM-dd'T'HH:mm:ss. cal and the calPrev fields are set only when the
                // fragment has arguments, so these clicks rely on arguments having been given.
                Bundle bundle = new Bundle();
                bundle.putString("SELECTEDDATE", sessionDateFormat.format(cal.getTime()));
                bundle.putInt("FRIENDUSERID", FRIENDUSERID);
                bundle.putString("FRIENDNAME", FRIENDNAME);
                ((MainActivity)getActivity()).loadFragment(new HabbitBuilderForFriendsFragment(), "HabbitBuilder", bundle);
            }
        });

        rl1stPreviousWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reload as the current-week tab, but for the Monday one week earlier.
                Bundle bundle = new Bundle();
                bundle.putString("SELECTEDDATE", sessionDateFormat.format(calPrev1.getTime()));
                bundle.putInt("FRIENDUSERID", FRIENDUSERID);
                bundle.putString("FRIENDNAME", FRIENDNAME);
                ((MainActivity)getActivity()).loadFragment(new HabbitBuilderForFriendsFragment(), "HabbitBuilder", bundle);
            }
        });

        rl2ndPreviousWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reload, for the Monday two weeks earlier.
                Bundle bundle = new Bundle();
                bundle.putString("SELECTEDDATE", sessionDateFormat.format(calPrev2.getTime()));
                bundle.putInt("FRIENDUSERID", FRIENDUSERID);
                bundle.putString("FRIENDNAME", FRIENDNAME);
                 ((MainActivity)getActivity()).loadFragment(new HabbitBuilderForFriendsFragment(), "HabbitBuilder", bundle);
            }
        });

        rl3rdPreviousWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reload, for the Monday three weeks earlier.
                Bundle bundle = new Bundle();
                bundle.putString("SELECTEDDATE", sessionDateFormat.format(calPrev3.getTime()));
                 bundle.putInt("FRIENDUSERID", FRIENDUSERID);
                bundle.putString("FRIENDNAME", FRIENDNAME);
                ((MainActivity)getActivity()).loadFragment(new HabbitBuilderForFriendsFragment(), "HabbitBuilder", bundle);
            }
        });

        imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the shared field, so it sends whatever entries the list holds at the
                // moment of the tap.
                saveToggleDailyCheck(arrToggleCheckSave);
           }
        });

        imgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

      imgSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!edtTypedMessage.getText().toString().equals("")){
                }
            }
        });

        txtHeaderMonthName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the habit-builder date picker with the header TextView, currentCal
                // formatted as MM/dd/yyyy, the flag false, and the friend's name and id.
                new DatePickerControllerForHabitBuilder(getActivity(),txtHeaderMonthName,
                        myDateFormat.format(currentCal.getTime()),false,FRIENDNAME,FRIENDUSERID);
            }
        });
    }

    /**
     * Creates the adapter for each new list view (the first load, or on coming back to this
     * screen) and otherwise only swaps its data, so the RecyclerView keeps the same adapter across
     * reloads of one view.
     */
    private void loadAdapter(List<HabbitBuilderChecklistModel.WeekllCheckList> lstwklyData, String startDay ){

        if(habbitBuilderAdapter == null || rvList.getAdapter() == null){
            habbitBuilderAdapter = new HabbitBiulderForFriendsAdapter(getActivity(),lstwklyData,startDay,this);
            rvList.setAdapter(habbitBuilderAdapter);
        }else{
            habbitBuilderAdapter.setLstData(lstwklyData);
            habbitBuilderAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds the message payload from the key, the stored session id, the sender, the receiver,
     * the content and the current time. It hands the payload to a GenericAsynTask set up for a
     * POST to Util.MESSAGESENDAPI.
     */
    private void sendMessageDetailsToServer(MessageDetailsModel messageListModel){
        sharedPreference = new SharedPreference(getActivity());
        JSONObject jsonObject = new JSONObject();
        try {
            // Gives the month abbreviation, day, year and 24-hour time with milliseconds, followed
            // by the AM/PM marker, so hour 14 comes out as 14 with PM after the milliseconds.
            SimpleDateFormat getsimpleDateFormat = new SimpleDateFormat("MMM dd yyyy HH:mm:ss.SSSa");
            jsonObject.put("Key", Util.KEY);
            jsonObject.put("UserSessionID", sharedPreference.read("UserSessionID",""));
            jsonObject.put("senderId", messageListModel.getSenderId());
            jsonObject.put("receiverId", messageListModel.getReceiverId());
            jsonObject.put("content", messageListModel.getMessageContent());
            jsonObject.put("sendTime",getsimpleDateFormat.format(new Date()));
        } catch (JSONException e) {
            // If a put throws, the fields added before it remain in jsonObject and it is still
            // passed on.
            e.printStackTrace();
        }
        Log.e("print date json",jsonObject.toString()+"?");
        GenericAsynTask genericAsynTask = new GenericAsynTask("Please wait...",getActivity(), Util.MESSAGESENDAPI, "POST", jsonObject,"","");
        // On success the response is logged and a Leanplum event is tracked; failures are ignored.
        genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
            @Override
            public void onSuccess(String success) {
                Log.e("print details-->",success+"?");
                Leanplum.track("Connect_Android_Sent a message");
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Reads the arguments, works out the Monday of the chosen week (or of today's week when no
     * "SELECTEDDATE" is given), labels the four week tabs and builds the month header. It runs
     * from onCreateView after initview and after lstMonthNames is filled, because it writes to the views
     * and indexes lstMonthNames. Without arguments it does nothing, so the tabs, header and list stay
     * empty.
     */
    private void getfirstdateOfWeek(){
        // for getting date, month and day
        sessionDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // Formats the tab labels as day/month.
        dateFormat = new SimpleDateFormat("dd/MM");
        if(getArguments() != null) {
            if (getArguments().containsKey("SELECTEDDATE")) {

                // If FRIENDUSERID is absent, the id keeps its default of 0 and is still used for
                // the request.
                if (getArguments().containsKey("FRIENDUSERID"))
                    FRIENDUSERID = getArguments().getInt("FRIENDUSERID");
                if (getArguments().containsKey("FRIENDNAME"))
                    FRIENDNAME = getArguments().getString("FRIENDNAME");
                txtHeaderName.setText(FRIENDNAME);

                // The fetch starts with the raw argument string before cal is parsed. The
                // request's WeekDate and the later match on getWeekStartDate both use this exact
                // text, and the tabs always pass a Monday at midnight.
                getWeeklyCheckView(getArguments().getString("SELECTEDDATE"));

                cal = Calendar.getInstance();
                cal.setFirstDayOfWeek(Calendar.MONDAY);
                try {
                    cal.setTime(sessionDateFormat.parse(getArguments().getString("SELECTEDDATE")));
                } catch (ParseException e) {
                    // If parsing fails, cal keeps the current time, so the tabs and header below
                    // describe the current week.
                    e.printStackTrace();
                }
                // Zeroes the time of day, then snaps to Monday. A Wednesday at 15:20 becomes the
                // Monday two days earlier at 00:00.
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.clear(Calendar.MINUTE);
                cal.clear(Calendar.SECOND);
                cal.clear(Calendar.MILLISECOND);
                cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                // Date.getMonth() is zero-based, matching lstMonthNames, where index 0 is "January".
                String strHeader = lstMonthNames.get(cal.getTime().getMonth());

                // Snaps currentCal to this week's Monday at midnight, so formatting it gives the
                // same string a current-week tab would pass.
                currentCal.set(Calendar.HOUR_OF_DAY, 0);
                currentCal.clear(Calendar.MINUTE);
                currentCal.clear(Calendar.SECOND);
                currentCal.clear(Calendar.MILLISECOND);
                currentCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);


                // The first tab reads "This Week" only when the argument text equals this week's
                // Monday at 00:00:00 exactly. Otherwise the tab shows cal's day/month.
                if (getArguments().getString("SELECTEDDATE").equals(sessionDateFormat.format(currentCal.getTime()))) {
                    txtThisWeek.setText("This Week");
                } else {
                    txtThisWeek.setText(dateFormat.format(cal.getTime()));
                }


                System.out.println("Start of this week:       " + cal.getTime());
                System.out.println("... in milliseconds:      " + cal.getTimeInMillis());

                calPrev1 = Calendar.getInstance();
                calPrev1.set(Calendar.HOUR_OF_DAY, 0);
                calPrev1.clear(Calendar.MINUTE);
                calPrev1.clear(Calendar.SECOND);
                calPrev1.clear(Calendar.MILLISECOND);
                // setTime copies cal's Monday at midnight and replaces the fields set just above.
                // Adding -7 to DAY_OF_YEAR rolls across month and year boundaries correctly.
                calPrev1.setTime(cal.getTime());
                calPrev1.add(Calendar.DAY_OF_YEAR, -7); // Add subtract 1 week.
                // A month name is added only if it is not already in the header. If the current
                // Monday is in March and the earlier ones fall in February, the header becomes
                // "March/February".
                if (!strHeader.contains(lstMonthNames.get(calPrev1.getTime().getMonth()))) {
                    strHeader += "/" + lstMonthNames.get(calPrev1.getTime().getMonth());
                }
                txt1stPreviousWeek.setText(dateFormat.format(calPrev1.getTime()));

                calPrev2 = Calendar.getInstance();
                calPrev2.set(Calendar.HOUR_OF_DAY, 0);
                calPrev2.clear(Calendar.MINUTE);
                calPrev2.clear(Calendar.SECOND);
                calPrev2.clear(Calendar.MILLISECOND);
                calPrev2.setTime(calPrev1.getTime());
                calPrev2.add(Calendar.DAY_OF_YEAR, -7); // Add subtract 2 week.
                // Same month check for the Monday two weeks back.
                if (!strHeader.contains(lstMonthNames.get(calPrev2.getTime().getMonth()))) {
                    strHeader += "/" + lstMonthNames.get(calPrev2.getTime().getMonth());
                }
                txt2ndPreviousWeek.setText(dateFormat.format(calPrev2.getTime()));


                calPrev3 = Calendar.getInstance();
                calPrev3.set(Calendar.HOUR_OF_DAY, 0);
                calPrev3.clear(Calendar.MINUTE);
                calPrev3.clear(Calendar.SECOND);
                calPrev3.clear(Calendar.MILLISECOND);
                calPrev3.setTime(calPrev2.getTime());
                calPrev3.add(Calendar.DAY_OF_YEAR, -7); // Add subtract 3 week.
                // Same month check for the Monday three weeks back.
                if (!strHeader.contains(lstMonthNames.get(calPrev3.getTime().getMonth()))) {
                    strHeader += "/" + lstMonthNames.get(calPrev3.getTime().getMonth());
                }
                txt3rdPreviousWeek.setText(dateFormat.format(calPrev3.getTime()));


                // The year comes only from cal, so a span that crosses a year boundary shows
                // "January/December" followed by the year of the January Monday.
                strHeader += " " + cal.get(Calendar.YEAR);
                txtHeaderMonthName.setText(strHeader);
            }
            else {
                // Without SELECTEDDATE the screen shows the current week, and txtThisWeek keeps
                // its layout text because this path never sets it.
                if (getArguments().containsKey("FRIENDNAME"))
                    FRIENDNAME = getArguments().getString("FRIENDNAME");

                txtHeaderName.setText(FRIENDNAME);

                cal = Calendar.getInstance();
                cal.setFirstDayOfWeek(Calendar.MONDAY);

                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.clear(Calendar.MINUTE);
                cal.clear(Calendar.SECOND);
                cal.clear(Calendar.MILLISECOND);
                cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

                String strHeader = lstMonthNames.get(cal.getTime().getMonth());

                System.out.println("Start of this week:       " + cal.getTime());
                // The current week's Monday is kept so it can be formatted as the request's start
                // day below.
                Date currentDate = cal.getTime();
                System.out.println("... in milliseconds:      " + cal.getTimeInMillis());

                calPrev1 = Calendar.getInstance();
                calPrev1.set(Calendar.HOUR_OF_DAY, 0);
                calPrev1.clear(Calendar.MINUTE);
                calPrev1.clear(Calendar.SECOND);
                calPrev1.clear(Calendar.MILLISECOND);
                calPrev1.setTime(cal.getTime());
                calPrev1.add(Calendar.DAY_OF_YEAR, -7); // Add subtract 1 week.
                if (!strHeader.contains(lstMonthNames.get(calPrev1.getTime().getMonth()))) {
                    strHeader += "/" + lstMonthNames.get(calPrev1.getTime().getMonth());
                }
                txt1stPreviousWeek.setText(dateFormat.format(calPrev1.getTime()));

                calPrev2 = Calendar.getInstance();
                calPrev2.set(Calendar.HOUR_OF_DAY, 0);
                calPrev2.clear(Calendar.MINUTE);
                calPrev2.clear(Calendar.SECOND);
                calPrev2.clear(Calendar.MILLISECOND);
                calPrev2.setTime(calPrev1.getTime());
                calPrev2.add(Calendar.DAY_OF_YEAR, -7); // Add subtract 2 week.
                if (!strHeader.contains(lstMonthNames.get(calPrev2.getTime().getMonth()))) {
                    strHeader += "/" + lstMonthNames.get(calPrev2.getTime().getMonth());
                }
                txt2ndPreviousWeek.setText(dateFormat.format(calPrev2.getTime()));


                calPrev3 = Calendar.getInstance();
                calPrev3.set(Calendar.HOUR_OF_DAY, 0);
                calPrev3.clear(Calendar.MINUTE);
                calPrev3.clear(Calendar.SECOND);
                calPrev3.clear(Calendar.MILLISECOND);
                calPrev3.setTime(calPrev2.getTime());
                calPrev3.add(Calendar.DAY_OF_YEAR, -7); // Add subtract 3 week.
                if (!strHeader.contains(lstMonthNames.get(calPrev3.getTime().getMonth()))) {
                    strHeader += "/" + lstMonthNames.get(calPrev3.getTime().getMonth());
                }
                txt3rdPreviousWeek.setText(dateFormat.format(calPrev3.getTime()));

                strHeader += " " + cal.get(Calendar.YEAR);
                txtHeaderMonthName.setText(strHeader);

                // The data is loaded only when a friend id is given; otherwise the tabs and header
                // are filled but the list stays empty.
                if (getArguments().containsKey("FRIENDUSERID")) {
                    FRIENDUSERID = getArguments().getInt("FRIENDUSERID");
                    getWeeklyCheckView(sessionDateFormat.format(currentDate));
                }
            }

        }

    }

    /**
     * Loads the friend's checklist for the week that starts at startDay, keeps only the visible
     * items, annotates each with its counts, and hands the result to loadAdapter.
     */
    private void getWeeklyCheckView(String startDay){

        // When offline, a toast is shown and no request or dialog is created.
        if(Connection.checkConnection(getActivity())){
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());

            HashMap<String ,Object> hashReq = new HashMap<>();
            hashReq.put("UserId",FRIENDUSERID);
            hashReq.put("Key", Util.KEY);
            // The stored session id must be an integer string; a missing value reads as "", which
            // Integer.parseInt rejects with NumberFormatException.
            hashReq.put("UserSessionID",Integer.parseInt(sharedPreference.read("UserSessionID","")));
            hashReq.put("WeekDate",startDay);

            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<HabbitBuilderChecklistModel> serverCall = finisherService.getWeeklyCheckView(hashReq);
            // Retrofit runs the call asynchronously and delivers the callback on the Android main
            // thread, so the dialog and adapter can be touched directly.
            serverCall.enqueue(new Callback<HabbitBuilderChecklistModel>() {
                @Override
                public void onResponse(Call<HabbitBuilderChecklistModel> call, Response<HabbitBuilderChecklistModel> response) {
                    Log.e("success","su");
                    if(response.body() != null){
                        HabbitBuilderChecklistModel lstwklyData = response.body();

                        // Keeps only the items whose getVisible() is true, in server order.
                        List<HabbitBuilderChecklistModel.WeekllCheckList> weekllCheckLists = new ArrayList<>();
                        int i;
                        for (i=0;i<lstwklyData.getWeekllCheckList().size();i++){
                            if(lstwklyData.getWeekllCheckList().get(i).getVisible()){
                                weekllCheckLists.add(lstwklyData.getWeekllCheckList().get(i));
                            }
                        }

                        // Each daily entry can add up to 2, one for each check status. For
                        // example, three entries where the first has both statuses true and the
                        // second has only the first status true give 3.
                        int weekChechkCount;
                        for(i=0;i<weekllCheckLists.size();i++){
                            weekChechkCount=0;
                         for(int j=0;j<weekllCheckLists.get(i).getWeeklyCheck().size();j++){
                             if(weekllCheckLists.get(i).getWeeklyCheck().get(j).getCheckStatus()){
                                 weekChechkCount+=1;
                             }

                             if(weekllCheckLists.get(i).getWeeklyCheck().get(j).getCheckStatus2nd()){
                                 weekChechkCount+=1;
                             }
                            }
                            weekllCheckLists.get(i).setShowCheckedNumber(weekChechkCount);

                            // The total comes from the weekly view entry whose start date text
                            // equals startDay. If none match, no total is set; if several match,
                            // the last one wins.
                            for (int x = 0;x<weekllCheckLists.get(i).getWeeklyCheckView().size();x++){
                                if(weekllCheckLists.get(i).getWeeklyCheckView().get(x).getWeekStartDate().equals(startDay)){
                                    weekllCheckLists.get(i).setShowTotalCheckedNumber(weekllCheckLists.get(i).getWeeklyCheckView().get(x).getTotal());
                                }
                            }
                        }

                        // With no visible items, the dialog is dismissed and the adapter is not
                        // touched.
                        if(weekllCheckLists.size() >0) {
                            loadAdapter(weekllCheckLists, startDay);
                        }
                        else {
                            progressDialog.dismiss();
                        }

                    } else {
                        // A response with no body, such as an HTTP error, only closes the dialog.
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<HabbitBuilderChecklistModel> call, Throwable t) {
                    Log.e("error","er");
                    // Network or conversion failures only log and close the dialog.
                    progressDialog.dismiss();
                }
            });
        }else{
            Util.showToast(getActivity(),Util.networkMsg);
        }

    }

    /**
     * Sends the pending daily-check toggles and shows a toast when the server reports success.
     */
    public void saveToggleDailyCheck(ArrayList<ToggleDailyCheckModel> lstToggleCheckSave){
        if(Connection.checkConnection(getActivity())){
            // A local final dialog lets the callback close this call's own dialog, separate from
            // the field used by the weekly load.
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());

            HashMap<String ,Object> hashReq = new HashMap<>();
            // Sends the field arrToggleCheckSave, which is the list the save icon passes in.
            hashReq.put("ToggleCheckData",arrToggleCheckSave);
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID",Integer.parseInt(sharedPreference.read("UserSessionID","")));


            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<JsonObject> jsonObjectCall = finisherService.saveToggleDailyCheck(hashReq);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    // Dismissed before the body is checked, so it closes on every response.
                    progressDialog.dismiss();
                    if(response.body() != null) {
                        // Only Success true shows the toast; false or a missing body gives no
                        // feedback.
                        if(response.body().get("Success").getAsBoolean()==true) {
                            Toast.makeText(getActivity(), "Successfully Saved", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        }else{
            Util.showToast(getActivity(),Util.networkMsg);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The view must be focusable and hold focus to receive key events, including the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {


                // Only the key-up of the back key is handled, so one press loads the buddy list
                // once. The key-down and all other keys return false and fall through to normal
                // handling.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        ((MainActivity) getActivity()).loadFragment(new AccountabilityBuddyListFragment(), "AccountabilityBuddyList", null);

                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Sets up the activity's toolbar for this screen.
     */
    private void funToolBar() {
        // The toolbar belongs to the activity, so this setup changes the shared toolbar for as
        // long as this screen is shown.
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


        // Shows the circle back icon and the right icon, hides the notification, filter, header
        // text, left back, help and calendar views, and sets a white background.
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



        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                // A stored compChk of "false" leads to the welcome checklist; any other value,
                // including a missing key read as "", leads to home. The promotional dialogs are
                // requested before either screen loads.
                SharedPreference sharedPreference = new SharedPreference(getActivity());
                if(sharedPreference.read("compChk","").equals("false")){
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                }else{
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });
        // Uses the same destination as the back key handler in onResume.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).loadFragment(new AccountabilityBuddyListFragment(), "AccountabilityBuddyList", null);
            }
        });

    }
}
