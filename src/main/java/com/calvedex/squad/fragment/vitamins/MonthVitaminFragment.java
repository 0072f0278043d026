/*
 * Builds a current-month summary for each vitamin from the task data held statically by
 * VitaminsFragment and hands it to MonthVitaminAdapter. When a day is tapped, the adapter's
 * callback sends update requests through updateVitaminTask. If any task on that day is pending,
 * the first pending task is marked done; if every task is already done, they are all marked
 * undone. After a successful update, MainActivity's cached vitamin fragments are cleared and
 * VitaminsFragment is reloaded on the month view. The field pendingAllIdRequests, shared between
 * the click handler and the network callbacks, makes the reload wait for the last request of an
 * undo-all batch.
 */
package com.calvedex.squad.fragment.vitamins;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.MonthVitaminAdapter;
import com.calvedex.squad.fragment.VitaminsFragment;
import com.calvedex.squad.model.response.GetVitaminTask;
import com.calvedex.squad.model.response.IndividualTask;
import com.calvedex.squad.model.response.VitaminList;
import com.calvedex.squad.model.response.VitaminTaskList;
import com.calvedex.squad.model.vitamin.MonthData;
import com.calvedex.squad.model.vitamin.MonthDataModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MonthVitaminFragment extends Fragment {

    private RecyclerView recyclerVitaminMonth;
    private LinearLayoutManager layoutManager;
    private MonthVitaminAdapter monthAdapter;
    private GetVitaminTask getVitaminTask;
    private ArrayList<VitaminList> vitaminLists;
    private Calendar calendar;
    private Date currentDate;

    /**
     * pendingAllIdRequests is set by the click handler and decremented by each batch response or
     * failure, all on the main thread.
     */
    private int countTotal = 0, doneTotal = 0, percent = 0;
    private int pendingAllIdRequests = 0;
    /**
     * The API date format has no zone designator, so task dates are read in the device's default
     * time zone.
     */
    private DateFormat df_api_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private DateFormat df_local_format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Handles a tap on one day's row: list holds that day's tasks, and id is not used.
     */
    MonthVitaminAdapter.OnMonthDateClickListner clickListner = new MonthVitaminAdapter.OnMonthDateClickListner() {

        @Override
        public void onDateClick(List<IndividualTask> list, int id) {
            Log.e("print data chk", list.size() + "???");
            if (clickListner != null){
                // isAllIdComplete stays false here, so a single-task update always reloads on its
                // own success.
                boolean isTaskIncompleted = false;
                boolean isAllIdComplete = false;
                try {
                    ArrayList<Integer> arrIdList = new ArrayList<>();
                    for (IndividualTask item : list) {
                        arrIdList.add(item.getVitaminTaskId());
                        Log.e("print task id--", item.getVitaminTaskId()+"***"+item.getIsTaskDone());

                        // Stops at the first pending task and sends one request for it. Example:
                        // tasks [done, pending, pending] produce one IsDone true request for the
                        // second task, and the third is left for a later tap.
                        if (!item.getIsTaskDone()) {// checking if task is completed or not
                            Log.e("api task id--", item.getVitaminTaskId()+"***"+item.getIsTaskDone());
                            isTaskIncompleted = true;
                            updateVitaminTask(item.getVitaminTaskId(),true,isAllIdComplete);
                            break;
                        }
                    }

                    // Reached only when no task is pending. Every task then gets an IsDone false
                    // request. Example: two done tasks set the counter to 2 and send two requests.
                    // An empty list sets the counter to 0 and sends none.
                    if (!isTaskIncompleted){
                        isAllIdComplete = true;
                        // Every request carries allIdMode true. The requests run concurrently,
                        // and the reload runs when the last of them to return has returned.
                        pendingAllIdRequests = arrIdList.size();
                        for(int x=0; x<arrIdList.size(); x++) {
                            Log.e("api task id all--", String.valueOf(arrIdList.get(x))+"***"+isAllIdComplete);
                            updateVitaminTask(arrIdList.get(x), false, isAllIdComplete);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month_vitamin, container, false);

        recyclerVitaminMonth = (RecyclerView) view.findViewById(R.id.recyclerVitaminMonth);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerVitaminMonth.setLayoutManager(layoutManager);
        recyclerVitaminMonth.setHasFixedSize(true);
        recyclerVitaminMonth.addItemDecoration(new DividerItemDecoration(getActivity(),
                (LinearLayoutManager.VERTICAL)));
        // The adapter receives the raw shared task object first, and the computed month rows are
        // supplied later through setMonthModelData.
        monthAdapter = new MonthVitaminAdapter(getActivity(), VitaminsFragment.vitaminTask, clickListner);
        recyclerVitaminMonth.setAdapter(monthAdapter);

        calendar = Calendar.getInstance();
        currentDate = calendar.getTime();
        Log.e("Today", new SimpleDateFormat("dd-MM-yyyy").format(currentDate));

        getVitaminTask = VitaminsFragment.vitaminTask;
        ArrayList<MonthDataModel> listMonth = new ArrayList<>();
        // Each vitamin becomes one MonthDataModel holding its month totals and one MonthData entry
        // per task date in the current month.
        for (VitaminList vitaminList : getVitaminTask.getVitaminLists()
                ) {
            MonthDataModel monthDataModel = new MonthDataModel();
            // Each vitamin's month totals start from zero.
            int doneCount = 0, pendingCount = 0, totalCount = 0;

            ArrayList<String> listDates = new ArrayList<>();
            ArrayList<MonthData> dataList = new ArrayList<>();
            for (VitaminTaskList vitaminTaskList : vitaminList.getVitaminTaskList()
                    ) {

                try {
                    // An entry whose date does not parse is logged and skipped, so it adds nothing
                    // to the totals or the dates.
                    Date parsedDate = df_api_format.parse(vitaminTaskList.getTaskDate());
                    String parsedDateString= (new SimpleDateFormat("MMM").format(parsedDate));
                    String currentMonth = new SimpleDateFormat("MMM").format(currentDate);

                    // Dates are matched by month abbreviation alone in the default locale, so the
                    // year plays no part: a task from the same month of another year is counted
                    // too.
                    if (currentMonth.equalsIgnoreCase(parsedDateString)) {
                        doneCount += vitaminTaskList.getDoneCount();
                        totalCount += vitaminTaskList.getTotalCount();
                        pendingCount +=vitaminTaskList.getPendingCount();
                        List<IndividualTask> individualTasksData = vitaminTaskList.getIndividualTasks();
                        // Row dates use a year, full month name and day pattern, which differs
                        // from both formatter fields above.
                        String stDate = new SimpleDateFormat("yyyy-MMMM-dd").format(parsedDate);
                        listDates.add(stDate);
                        Log.e("Date",stDate);

                        MonthData monthData = new MonthData();
                        // These are running totals up to and including this date, while the single
                        // counts are for this date alone. Example: days with done counts 1 and
                        // then 2 give entries with doneCount 1 and then 3, and single done counts
                        // 1 and 2.
                        monthData.setDoneCount(doneCount);
                        monthData.setTotalCount(totalCount);
                        monthData.setPendingCount(pendingCount);
                        monthData.setSingleDoneCount(vitaminTaskList.getDoneCount());
                        monthData.setSingleTotalCount(vitaminTaskList.getTotalCount());
                        monthData.setDate(stDate);
                        monthData.setIndividualTasks(individualTasksData);
                        dataList.add(monthData);

                    }


                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            monthDataModel.setVitaminName(vitaminList.getVitaminName());
            monthDataModel.setVitaminId(vitaminList.getUserVitaminId());
            // The model's totals are the final running sums, so they equal the last entry's
            // cumulative counts, or zero when no date in the month matched.
            monthDataModel.setCountPending(pendingCount);
            monthDataModel.setCountTotal(totalCount);
            monthDataModel.setCoutDone(doneCount);
            monthDataModel.setStringDateList(listDates);
            monthDataModel.setDataList(dataList);
            listMonth.add(monthDataModel);
        }
        monthAdapter.setMonthModelData(listMonth);

        return view;
    }

    /**
     * Sends one task update and reloads the vitamin screens when it succeeds. With allIdMode true,
     * the reload waits until the batch counter reaches zero. When there is no connection, nothing
     * is sent and the counter is not touched.
     */
    public void updateVitaminTask(int id, boolean status, final boolean allIdMode) {
        if (Connection.checkConnection(getActivity())) {
            // Each call opens its own progress dialog, so an undo-all batch shows one dialog per
            // request, and each response or failure dismisses its own.
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "",
                    "Please wait...");

            SharedPreference sharedPreference = new SharedPreference(getActivity());
            JsonObject requestObject = new JsonObject();
            requestObject.addProperty("TaskId", id);
            requestObject.addProperty("IsDone", status);
            requestObject.addProperty("Key", Util.KEY);
            // The stored UserSessionID must be an integer string, or Integer.parseInt throws
            // NumberFormatException before any request is made.
            requestObject.addProperty("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            Log.e("RequestSent", requestObject.toString());

            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<JsonObject> serverCall = finisherService.updateVitaminTask(requestObject);
            serverCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // In batch mode the counter drops on every response, successful or not, so it
                    // reaches zero on the last one back. Example: with 3 pending, responses take
                    // it to 2, 1, then 0, and only the third counts as last. With allIdMode false,
                    // short-circuiting leaves the counter unchanged.
                    boolean lastOfBatch = allIdMode && --pendingAllIdRequests == 0;
                    if (response.isSuccessful()) {
                        // The reload needs a successful response and, in batch mode, the last one.
                        // getActivity() is null once the fragment is detached, and the reload is
                        // then skipped.
                        if ((!allIdMode || lastOfBatch) && getActivity() != null) {
                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new VitaminsFragment());
                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new TodayVitaminFragment());
                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new WeekVitaminFragment());
                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new MonthVitaminFragment());
                            // The bundle tells the new VitaminsFragment to refresh and open the
                            // month view; it is loaded under the tag Track.
                            Bundle bundle = new Bundle();
                            bundle.putString("key", "refresh");
                            bundle.putString("type", "month");
                            ((MainActivity) getActivity()).loadFragment(new VitaminsFragment(), "Track", bundle);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e("get_water_level_error", "er");
                    // A failed batch request still counts down, so a later response can be the
                    // last. A failure never reloads, so if the last request to return fails, no
                    // refresh happens.
                    if (allIdMode) {
                        pendingAllIdRequests--;
                    }
                    progressDialog.dismiss();
                }
            });

        }

    }
}
