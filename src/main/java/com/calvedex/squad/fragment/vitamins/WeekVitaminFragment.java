/*
 * Builds a Monday-to-Sunday view of vitamin doses for the current week and lets a tap on a day
 * mark doses taken or reset them. Data comes from the static VitaminsFragment.vitaminTask at view
 * creation, or later from a local "com.refresh" broadcast. loadDataToUI keeps each vitamin's task
 * entries that fall on the week's seven date strings, sums their done and total counts, and hands
 * the resulting WeekModel list to WeekVitaminAdapter. A day tap sends updateVitaminTask calls, and
 * a successful refresh clears the cached vitamin fragments and reloads VitaminsFragment with week
 * arguments.
 */
package com.calvedex.squad.fragment.vitamins;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.WeekVitaminAdapter;
import com.calvedex.squad.fragment.VitaminsFragment;
import com.calvedex.squad.model.response.GetVitaminTask;
import com.calvedex.squad.model.response.IndividualTask;
import com.calvedex.squad.model.response.VitaminList;
import com.calvedex.squad.model.response.VitaminTaskList;
import com.calvedex.squad.model.vitamin.WeekModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeekVitaminFragment extends Fragment implements View.OnClickListener {

    Button btnAddVitamin;
    RecyclerView recyclerWeekVitamin;
    ArrayList<String> weekList;
    private LinearLayoutManager layoutManager;
    private WeekVitaminAdapter weekAdapter;
    /**
     * This holds the data that loadDataToUI reads, and the broadcast receiver replaces it. It
     * starts from the same static field as vitaminTask.
     */
    private GetVitaminTask getVitaminTask;
    ProgressDialog progressDialog;

    private Date today;
    private Calendar calendar;
    private Date currentDate;
    private GetVitaminTask vitaminTask;
    /**
     * countTotal and doneTotal are running sums for the vitamin currently being built in
     * loadDataToUI.
     */
    private int countTotal = 0, doneTotal = 0, percent = 0;
    /**
     * Number of outstanding responses in a reset batch. It is set before the requests are sent and
     * lowered by each response or failure.
     */
    private int pendingAllIdRequests = 0;
    public WeekVitaminFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_week_vitamin, container, false);
        btnAddVitamin = (Button) view.findViewById(R.id.btnAddVitamin);
        recyclerWeekVitamin = (RecyclerView)view.findViewById(R.id.recyclerWeekVitamin);
        weekAdapter = new WeekVitaminAdapter(getActivity(),clickListner);
        layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);

        recyclerWeekVitamin.setHasFixedSize(true);
        recyclerWeekVitamin.setLayoutManager(layoutManager);
        recyclerWeekVitamin.setNestedScrollingEnabled(false);
        recyclerWeekVitamin.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        recyclerWeekVitamin.setAdapter(weekAdapter);
        vitaminTask = VitaminsFragment.vitaminTask;
        btnAddVitamin.setOnClickListener(this);

        today = Calendar.getInstance().getTime();
        progressDialog = new ProgressDialog(getActivity());
        calendar = Calendar.getInstance();
        currentDate = calendar.getTime();

        Log.e("Today", new SimpleDateFormat("dd-MM-yyyy").format(currentDate));

        // The week's seven yyyy-MM-dd strings are computed once per view and act as the filter in
        // loadDataToUI.
        weekList = getCurrentWeekArray();
        getVitaminTask = VitaminsFragment.vitaminTask;

        loadDataToUI();
        return view;
    }

    private void loadDataToUI() {
        // With no data nothing is shown. Otherwise the adapter's data is replaced with a newly
        // built list on each call.
        if (getVitaminTask != null) {
            ArrayList<WeekModel> list = new ArrayList<>();

            for (VitaminList vitaminList : getVitaminTask.getVitaminLists()) {
                WeekModel weekModel = new WeekModel();
                doneTotal = 0;
                countTotal = 0;

                ArrayList<VitaminTaskList> taskLists = new ArrayList<>();
                for (VitaminTaskList vitaminTaskList : vitaminList.getVitaminTaskList()) {
                    // The week strings are distinct, so a task entry whose date matches is added
                    // and counted once.
                    for (String key : weekList) {
                        Date fetchedDate = null;
                        String stFetchedDate = null;
                        try {
                            // The server timestamp is reduced to its date part for comparison. If
                            // it does not parse, stFetchedDate stays null, equalsIgnoreCase
                            // returns false and the entry is left out.
                            fetchedDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(vitaminTaskList.getTaskDate());
                            stFetchedDate = new SimpleDateFormat("yyyy-MM-dd").format(fetchedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (key.equalsIgnoreCase(stFetchedDate)) {
                            // doneTotal and countTotal are reset for each vitamin, so each
                            // WeekModel receives only that vitamin's counts.
                            doneTotal += vitaminTaskList.getDoneCount();
                            countTotal += vitaminTaskList.getTotalCount();
                            Log.e("Counts", vitaminTaskList.getDoneCount() + "  Total: " + vitaminTaskList.getTotalCount());
                            taskLists.add(vitaminTaskList);
                        }
                    }

                }
                weekModel.setVitaminLists(vitaminList);
                weekModel.setVitaminTaskLists(taskLists);
                weekModel.setWeekList(weekList);
                weekModel.setVitaminName(vitaminList.getVitaminName());
                // Example: a vitamin with two entries this week, one with 1 of 2 done and one with
                // 2 of 2 done, gets a done count of 3 and a total of 4.
                weekModel.setDoneCount(doneTotal);
                weekModel.setTotalCount(countTotal);
                list.add(weekModel);
            }
            weekAdapter.setModelData(list);
        }
    }

    @Override
    public void onClick(View v) {
        if(v == btnAddVitamin){
            // getTag() returns null for a fragment not yet added, so a null tag is passed.
            Fragment fragment = new AddVitaminFragment();
            ((MainActivity)getActivity()).loadFragment(fragment,fragment.getTag(),null);
        }

    }
    WeekVitaminAdapter.OnWeekDaysClickListner clickListner = new WeekVitaminAdapter.OnWeekDaysClickListner() {
        @Override
        public void onWeekDayClick(VitaminTaskList vitaminTaskList, WeekModel weekModel, String dtString, int position) {
            // A tap on a day with no task entry does nothing.
            if (vitaminTaskList != null) {
                // The position indexes into a freshly computed week list, so position 0 is Monday.
                String stDate = getCurrentWeekArray().get(position);
                try {
                    boolean uncomplete = false, allIdMode = false;
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    Log.e("print list size--", vitaminTaskList.getIndividualTasks().size() + "");
                    ArrayList<Integer> arrIdList = new ArrayList<>();
                    for (IndividualTask individualTask : vitaminTaskList.getIndividualTasks()) {
                        arrIdList.add(individualTask.getVitaminTaskId());
                        Date taskdate = null;
                        // A task date that fails to parse jumps to the catch below, so no request
                        // is sent for that tap.
                        taskdate = df.parse(individualTask.getTaskDate());

                        String dateFromApi = vitaminTaskList.getTaskDate();

                        // The day check uses the entry's date rather than each individual task's
                        // date, so every dose in the entry passes or none does.
                        if (stDate.equals(dateFromApi.split("T")[0])) {
                            Log.e("print task id--", individualTask.getVitaminTaskId() + "***" + individualTask.getIsTaskDone());
                            Log.e("print pending count--", position + "???");
                            // Only the first dose not yet done is marked done per tap. For
                            // example, with three doses and only the first done, one tap marks the
                            // second.
                            if (individualTask.getIsTaskDone() == false) {
                                Log.e("api task id--", individualTask.getVitaminTaskId() + "***" + individualTask.getIsTaskDone());
                                uncomplete = true;
                                updateVitaminTask(individualTask.getVitaminTaskId(), true, allIdMode);
                                break;
                            }
                        }

                    }
                    // When every dose is already done, all ids are reset to not done. allIdMode is
                    // true for every id, and the last response to arrive triggers the screen
                    // refresh.
                    if (uncomplete == false) {
                        allIdMode = true;
                        // Example: three ids set the counter to 3 before any call is sent. The
                        // responses take it to 2, 1 and 0, and only the third one refreshes the
                        // screen.
                        pendingAllIdRequests = arrIdList.size();
                        for (int x = 0; x < arrIdList.size(); x++) {
                            Log.e("api task id all--", arrIdList.get(x) + "***" + allIdMode);
                            updateVitaminTask(arrIdList.get(x), false, allIdMode);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

        }
    };

    /**
     * Parses a compact yyyyMMdd string and returns its WEEK_OF_YEAR under the default calendar and
     * locale, or 0 when parsing fails.
     */
    public int getWeekNumber(String dt){
        int wk = 0;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            Date date = df.parse(dt);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            wk = cal.get(Calendar.WEEK_OF_YEAR);
            System.out.println("Input " + dt+ " is in week " + wk);
        }
        catch (ParseException ex) {
            System.out.println("Could not find a week in "+ dt);
        }
        return wk;
    }

    public ArrayList<String> getCurrentWeekArray() {
        ArrayList<String> dates = new ArrayList<String>();

        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);

        DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");

        // This moves the calendar to the Monday of the current calendar week, a week that starts
        // on Monday whatever the locale.
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        // The first pass records Monday unchanged, and each later pass adds one day before
        // recording. This gives seven consecutive dates from Monday to Sunday.
        for(int i=0; i<7; i++) {
            System.out.println(targetFormat.format(c.getTime()));
            if(i>0) c.add(Calendar.DATE, 1);
            Date weekDay = c.getTime();
            String formattedDay = targetFormat.format(weekDay);
            dates.add(formattedDay);
        }
        return dates;

    }
    /**
     * Same as getWeekNumber, but for dashed yyyy-MM-dd input such as the strings from
     * getCurrentWeekArray.
     */
    public int getCurrentWeekNumber(String dt){
        int wk = 0;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date date = df.parse(dt);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            wk = cal.get(Calendar.WEEK_OF_YEAR);
            System.out.println("Input " + dt+ " is in week " + wk);
        }
        catch (ParseException ex) {
            System.out.println("Could not find a week in "+ dt);
        }
        return wk;
    }


    /**
     * status is the IsDone value sent for one task id. allIdMode marks the call as part of a reset
     * batch, in which only the last response refreshes the screen.
     */
    public void updateVitaminTask(int id, boolean status, boolean allIdMode){

        // When offline, the call is skipped with no message.
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());

            JsonObject object = new JsonObject();
            object.addProperty("TaskId",id);
            object.addProperty("IsDone",status);
            object.addProperty("Key",Util.KEY);
            // The session id is stored as a string and sent as a number.
            object.addProperty("UserSessionID",Integer.parseInt(sharedPreference.read("UserSessionID", "")));

            Log.e("RequestSent", object.toString());
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<JsonObject> serverCall = finisherService.updateVitaminTask(object);
            serverCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // Because of the short-circuit, the counter is lowered only for batch calls. A
                    // single mark-done call refreshes on any successful response.
                    boolean lastOfBatch = allIdMode && --pendingAllIdRequests == 0;

                    if (response.isSuccessful()) {
                        // getActivity() is checked because the response can arrive after the
                        // fragment is detached. The caches of all four vitamin fragments are
                        // cleared before VitaminsFragment is reloaded with the refresh and week
                        // arguments.
                        if((allIdMode==false || lastOfBatch) && getActivity() != null){
                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new VitaminsFragment());
                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new TodayVitaminFragment());
                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new WeekVitaminFragment());
                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new MonthVitaminFragment());
                            Bundle bundle = new Bundle();
                            bundle.putString("key", "refresh");
                            bundle.putString("type", "week");
                            ((MainActivity) getActivity()).loadFragment(new VitaminsFragment(), "Track",bundle);
                        }
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e("get_water_level_error","er");
                    // A failed batch call still lowers the counter so later responses can reach
                    // zero, but it never triggers the refresh itself.
                    if (allIdMode) {
                        pendingAllIdRequests--;
                    }
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Another component of this app can push fresh data by broadcasting "com.refresh" with a
     * "data" extra holding GetVitaminTask JSON.
     */
    IntentFilter filter = new IntentFilter("com.refresh");
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast is ignored when its data extra is missing. Otherwise the JSON replaces
            // getVitaminTask and the list is rebuilt.
            if(intent.getExtras() != null && intent.getExtras().getString("data") != null) {
                Log.e("Refresh","Started");
                String data = intent.getExtras().getString("data");
                getVitaminTask = new Gson().fromJson(data, GetVitaminTask.class);
                loadDataToUI();
            } else {
                Log.e("Refresh","Error");
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered here and removed in onPause, so broadcasts reach the list
        // only while the fragment is resumed.
        if(receiver != null)
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(receiver != null)
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }
}
