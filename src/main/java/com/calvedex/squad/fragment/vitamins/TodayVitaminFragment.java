/*
 * Shows the current day's vitamin tasks in a RecyclerView and lets the user edit vitamins, change
 * or turn off reminders, and mark task entries done or not done. Vitamin data arrives as JSON,
 * either in the "data" fragment argument or in a "com.refresh" local broadcast. modifyDataOnView
 * parses it into AdapterModel rows that hold the counts of the entry dated today. Adapter
 * callbacks open dialogs or AddVitaminFragment, or send requests through FinisherServiceImpl.
 * After a successful write, the cached VitaminsFragment, TodayVitaminFragment, WeekVitaminFragment
 * and MonthVitaminFragment are cleared and VitaminsFragment is loaded again, so fresh data comes
 * back through those same inputs.
 */
package com.calvedex.squad.fragment.vitamins;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.VitaminTodayAdapter;
import com.calvedex.squad.dialog.CustomDialogGroupReminder;
import com.calvedex.squad.dialog.CustomReminderDialogAri;
import com.calvedex.squad.fragment.VitaminsFragment;
import com.calvedex.squad.helper.Worker;
import com.calvedex.squad.model.request.AddUpdateVitaminRequest;
import com.calvedex.squad.model.response.AddUpdateUserVitamin;
import com.calvedex.squad.model.response.GetUserVitaminResponse;
import com.calvedex.squad.model.response.GetVitaminTask;
import com.calvedex.squad.model.response.IndividualTask;
import com.calvedex.squad.model.response.UserVitaminModel;
import com.calvedex.squad.model.response.VitaminList;
import com.calvedex.squad.model.response.VitaminTaskList;
import com.calvedex.squad.model.vitamin.TodayData;
import com.calvedex.squad.model.vitamin.TodayModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment that also serves as the click listener for its own add button. Its state is shared
 * across callbacks: the last parsed vitaminTask, the row list and the counter for batched task
 * resets.
 */
public class TodayVitaminFragment extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerTodayVitamin;
    private VitaminTodayAdapter todayAdapter;
    private LinearLayoutManager layoutManager;
    private Button btnAddVitamin;
    /**
     * Last GetVitaminTask parsed by this fragment. The broadcast receiver, modifyDataOnView,
     * loadDataToUI and rxDataLoad each replace it with a fresh parse. The tap handlers read
     * VitaminsFragment.vitaminTask instead.
     */
    private GetVitaminTask vitaminTask;
    private VitaminList vitaminListModel;
    /**
     * Handler on the main looper, created at the end of onCreateView. loadDataToUI sends it the
     * finished row list so that the adapter is only changed on the main thread.
     */
    private Handler handler;
    /**
     * Set once in onCreateView. formattedDate is derived from it, so every comparison against
     * formattedDate uses the day this view was created.
     */
    private Date today;
    /**
     * Rebuilt on each modifyDataOnView call. It grows one row at a time, and the whole list is
     * handed to the adapter again after each addition.
     */
    private List<AdapterModel> listDataAdapter;
    /**
     * Set by getDataUsingWorker and quit in onDestroy.
     */
    private Worker worker;
    /**
     * Number of reset requests from one onEditAmount batch that have not yet answered. It is set
     * to the batch size and decremented once per response or failure. With three tasks it goes 3,
     * 2, 1, 0, and the response that brings it to 0 triggers the reload.
     */
    private int pendingAllIdRequests = 0;

    /**
     * Day-only pattern. DateFormat.parse(String) reads only a leading prefix, so a task date with
     * a time part after the day still parses. Formatting it back keeps only the day.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Today's day string from df, set in onCreateView. loadDataToUI and rxDataLoad select the task
     * entry whose formatted day equals it.
     */
    String formattedDate;

    /**
     * Matches local broadcasts with action "com.refresh". It is registered in onResume and
     * unregistered in onPause, so broadcasts are only received while the fragment is resumed.
     */
    IntentFilter filter = new IntentFilter("com.refresh");

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume. The unregister in onPause keeps the registrations paired.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }

    /**
     * Receives refreshed vitamin JSON in the "data" extra and rebuilds the rows from it. It then
     * parses the same JSON again into vitaminTask, which replaces the object that modifyDataOnView
     * stored.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, android.content.Intent intent) {
            // Both the extras bundle and the "data" string must be present. Otherwise the event is
            // only logged and the list stays as it was.
            if (intent.getExtras() != null && intent.getExtras().getString("data") != null) {
                Log.e("Refresh", "Started");
                String data = intent.getExtras().getString("data");
                modifyDataOnView(data);
                vitaminTask = new Gson().fromJson(data, GetVitaminTask.class);
            } else {
                Log.e("Refresh", "Error");
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_vitamin_today, container, false);

        btnAddVitamin = ((Button) view.findViewById(R.id.btnAddVitamin));
        recyclerTodayVitamin = ((RecyclerView) view.findViewById(R.id.recyclerTodayVitamin));

        // Routes the button through onClick(View), which checks the view identity before
        // navigating.
        btnAddVitamin.setOnClickListener(TodayVitaminFragment.this::onClick);

        today = Calendar.getInstance().getTime();

        // The adapter is created before getDataUsingWorker runs, so modifyDataOnView can hand rows
        // to it.
        todayAdapter = new VitaminTodayAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerTodayVitamin.setHasFixedSize(true);
        recyclerTodayVitamin.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerTodayVitamin.setLayoutManager(layoutManager);
        recyclerTodayVitamin.setAdapter(todayAdapter);

        formattedDate = df.format(today);

        Log.e("Today", formattedDate);

        // Loads the rows from the "data" argument. This happens before the handler below is
        // created, and that is fine because modifyDataOnView does not use the handler.
        getDataUsingWorker();

        // One reminder dialog instance per created view. onSelect fills its arguments and shows
        // it, and this listener sends the user's choice to the server.
        CustomDialogGroupReminder reminder = new CustomDialogGroupReminder();
        reminder.setReminderListner(new CustomDialogGroupReminder.OnDialogReminderListner() {
            @Override
            public void onSingleReminder(JSONObject aModel) {

                // Without a connection a toast is shown and the reminder dialog stays open.
                if (Connection.checkConnection(getActivity())) {
                    reminder.dismiss();

                    // Calling server to set alarm
                    final ProgressDialog dialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                    Log.e("SetAlarm", aModel.toString());

                    FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());

                    String model = aModel.toString();

                    // The dialog returns an org.json object, but the service takes a Gson
                    // JsonObject. Re-parsing its text converts it, and it is then nested under
                    // "Model" beside "Key" and "UserSessionID".
                    JsonElement element = new JsonParser().parse(model);
                    JsonObject model_obj = element.getAsJsonObject();

                    JsonObject object = new JsonObject();

                    Log.e("ModelGot", model_obj.toString());

                    object.add("Model", model_obj);

                    SharedPreference mSharedPreference = new SharedPreference(getActivity());

                    String UserSessionID = mSharedPreference.read("UserSessionID", "");

                    object.addProperty("Key", Util.KEY);
                    // The session id is stored as a string and sent here as a JSON number, so the
                    // stored value must hold an integer.
                    object.addProperty("UserSessionID", Integer.parseInt(UserSessionID));

                    Call<AddUpdateUserVitamin> serverCall = finisherService.addUpdateUserVitamin(object);
                    if (serverCall != null) {
                        serverCall.enqueue(new retrofit2.Callback<AddUpdateUserVitamin>() {

                            @Override
                            public void onResponse(Call<AddUpdateUserVitamin> call, Response<AddUpdateUserVitamin> response) {
                                dialog.dismiss();

                                // Only a successful reply clears the four cached vitamin fragments
                                // and reloads VitaminsFragment with type "today". A non-success
                                // reply just closes the progress dialog.
                                if (call.isExecuted() && response.isSuccessful()) {

                                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new VitaminsFragment());
                                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new TodayVitaminFragment());
                                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new WeekVitaminFragment());
                                    ((MainActivity) getActivity()).clearCacheForParticularFragment(new MonthVitaminFragment());

                                    Log.e("Cancel", "Yes");
                                    Bundle bu = new Bundle();
                                    bu.putString("type", "today");

                                    ((MainActivity) getActivity()).loadFragment(new VitaminsFragment(), "Track", bu);
                                }
                            }

                            @Override
                            public void onFailure(Call<AddUpdateUserVitamin> call, Throwable t) {
                                Log.e("get_water_level_error", "er");
                                dialog.dismiss();
                            }
                        });
                    }


                } else {
                    Util.showToast(getActivity(), Util.networkMsg);
                }
            }

            @Override
            public void onGroupReminder(AddUpdateVitaminRequest groupModel) {

            }
        });

        // The adapter reports five kinds of taps: row select, row click, edit click, reminder
        // update and amount edit.
        todayAdapter.setOnClickVitaminListner(new VitaminTodayAdapter.OnClickVitaminListner() {
            @Override
            public void onSelect(int i, int pos) {

                // Reads the static list owned by VitaminsFragment, so that list must be filled
                // before a row is tapped. An id that appears twice opens a dialog once per match.
                for (VitaminList model : VitaminsFragment.vitaminTask.getVitaminLists()) {

                    if (i == model.getUserVitaminId()) {
                        try {
                            Log.e("VitaminId", String.valueOf(i));
                            Log.e("RemindVitaminId", String.valueOf(model.getUserVitaminDetails().getReminderVitaminId()));

                            // The null check comes first because comparing a null Integer with >
                            // would unbox it and throw.
                            if (model.getUserVitaminDetails().getReminderVitaminId() != null &&
                                    model.getUserVitaminDetails().getReminderVitaminId() > 0) {

                                openEditTurnOffReminderDialog(i, "group", pos);

                                Log.e("VitaminType", "group");
                            } else {
                                if (model.getReminderFrequencyId() != null && model.getReminderFrequencyId() != 0) {
                                    Log.e("VitaminType", "single" + " Name:" + model.getUserVitaminDetails().getVitaminName());
                                    openEditTurnOffReminderDialog(i, "single", pos);
                                } else {
                                    Log.e("VitaminType", "single" + " Name:" + model.getUserVitaminDetails().getVitaminName() + " Inactive:  true");

                                    FragmentManager fmc = getActivity().getSupportFragmentManager();
                                    // Runs any queued fragment transactions first, so the dialog's
                                    // transaction is committed after them.
                                    fmc.executePendingTransactions();

                                    final Bundle bundleMC = new Bundle();

                                    // Missing reminder times default to "12" and a missing option
                                    // defaults to 1. These are written into the shared model
                                    // object, so they stay there after the dialog closes.
                                    if (model.getUserVitaminDetails().getReminderAt1() == null || model.getUserVitaminDetails().getReminderAt1().equals("")) {
                                        model.getUserVitaminDetails().setReminderAt1("12");
                                    }

                                    if (model.getUserVitaminDetails().getReminderAt2() == null || model.getUserVitaminDetails().getReminderAt2().equals("")) {
                                        model.getUserVitaminDetails().setReminderAt2("12");
                                    }

                                    if (model.getUserVitaminDetails().getReminderOption() == null) {
                                        model.getUserVitaminDetails().setReminderOption(1);
                                    }

                                    // Serialises the details with Gson and wraps them in a
                                    // JSONObject. A JSONException from that constructor is caught
                                    // below and falls back to the single-reminder dialog.
                                    String json = new Gson().toJson(model.getUserVitaminDetails(), UserVitaminModel.class);
                                    bundleMC.putString("update_data", new JSONObject(json).toString());
                                    bundleMC.putString("id", String.valueOf(i));
                                    reminder.setArguments(bundleMC);

                                    reminder.show(fmc.beginTransaction(), "dialog");
                                }
                            }
                        } catch (Exception e) {
                            // Any exception in the lookup, such as missing vitamin details, ends
                            // in the single-reminder edit/turn-off dialog for the same id.
                            e.printStackTrace();
                            Log.e("VitaminType", "exception");
                            openEditTurnOffReminderDialog(i, "single", pos);
                        }
                    }
                }
            }

            @Override
            public void onClick(TodayModel model) {

                if (model != null) {
                    Log.e("Model:", new Gson().toJson(model, TodayModel.class));

                    Fragment fragment = new AddVitaminFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(model.getVitaminId()));
                    bundle.putString("dialog", "open");
                    bundle.putString("key", "edit");
                    fragment.setArguments(bundle);

                    ((MainActivity) getActivity()).loadFragment(fragment, fragment.getTag(), bundle);
                }
            }

            @Override
            public void onEditClick(TodayModel model) {

                if (model != null) {
                    Log.e("Id", String.valueOf(model.getVitaminId()));

                    Fragment fragment = new AddVitaminFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(model.getVitaminId()));
                    bundle.putString("dialog", "open");
                    fragment.setArguments(bundle);

                    ((MainActivity) getActivity()).loadFragment(fragment, fragment.getTag(), bundle);
                }
            }

            @Override
            public void onClickUpdate(TodayModel model, int pos) {
                if (model != null) {
                    for (VitaminList var : VitaminsFragment.vitaminTask.getVitaminLists()) {
                        if (model.getUserVitaminModel().getUserVitaminId() == var.getUserVitaminId()) {
                            try {
                                Log.e("VitaminIdReminder", String.valueOf(model.getUserVitaminModel().getReminderVitaminId()));

                                if (model.getUserVitaminModel().getReminderVitaminId() > 0) {
                                    openEditTurnOffReminderDialog(model.getUserVitaminModel().getUserVitaminId(), "group", pos);
                                    Log.e("VitaminType", "group");
                                } else {
                                    Log.e("VitaminType", "single");
                                    openEditTurnOffReminderDialog(model.getUserVitaminModel().getUserVitaminId(), "single", pos);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("VitaminType", "exception");
                                openEditTurnOffReminderDialog(model.getUserVitaminModel().getUserVitaminId(), "single", pos);
                            }
                        }
                    }


                }
            }

            @Override
            public void onEditAmount(VitaminTaskList list) {

                // The loop below sends one request marking the first not-done task as done, then
                // stops. If every task is already done, pendingTaskFound stays false and every task is reset
                // to not done instead, so a full set toggles back to empty. Example: tasks [7
                // done, 8 not done] sends only (8, true); tasks [7 done, 8 done] sends (7, false)
                // and then (8, false).
                boolean pendingTaskFound = false; // True if some task is still pending
                // True for every call of the "send all false" loop. Such a call reloads the screen
                // only when it is the last of its batch to return, so the screen is refreshed once.
                boolean all_it_id_mode = false; // True for a batch, so the screen is refreshed only once
                // Ids are added before the done check. In the all-done case it holds every task
                // id, which the reset loop below uses.
                ArrayList<Integer> arrIdList = new ArrayList<>(); // Temporary stored array of id's

                for (IndividualTask task : list.getIndividualTasks()) {

                    arrIdList.add(task.getVitaminTaskId());

                    if (!task.getIsTaskDone()) {
                        // True only if task is not done
                        pendingTaskFound = true;
                        // all_it_id_mode is still false here, so this single request reloads the
                        // screen on its own when it succeeds.
                        updateVitaminTask(task.getVitaminTaskId(), true, all_it_id_mode);
                        // Send request with marked true
                        break;
                    }
                }

                // The requests are enqueued one after another without waiting for each other, so
                // their responses can arrive in any order. The last response to arrive triggers
                // the reload.
                if (!pendingTaskFound) {
                    all_it_id_mode = true;
                    // The counter is set before any request is enqueued, so early responses count
                    // down from the full batch size. An empty task list sets it to 0 and sends
                    // nothing.
                    pendingAllIdRequests = arrIdList.size();
                    // Send All false
                    for (int x = 0; x < arrIdList.size(); x++) {

                        Log.e("api task id all--", String.valueOf(arrIdList.get(x)) + "***" + all_it_id_mode);
                        updateVitaminTask(arrIdList.get(x), false, all_it_id_mode);
                    }
                }
            }
        });

        // Receives the row list that loadDataToUI builds. An empty or null list is ignored, so the
        // adapter keeps its previous rows.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // The cast relies on loadDataToUI being the sender, and it always puts an
                // ArrayList<TodayModel> in obj.
                ArrayList<TodayModel> modelList = (ArrayList<TodayModel>) msg.obj;

                if (modelList != null) {
                    if (modelList.size() > 0) {
                        todayAdapter.setTodayData(modelList);
                        todayAdapter.notifyDataSetChanged();
                    }
                }
            }
        };

        return view;
    }

    /**
     * Creates a new Worker and hands it a task. The task waits 100 ms, then passes the "data"
     * argument, if present, to modifyDataOnView. Without that argument nothing is loaded. An
     * interrupt only prints the stack trace.
     */
    private void getDataUsingWorker() {
        worker = new Worker();
        worker.execute(() -> {

            try {
                Thread.sleep(100);

                if (getArguments() != null && getArguments().getString("data") != null) {
                    modifyDataOnView(getArguments().getString("data"));
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Builds TodayModel rows reactively. Each vitamin becomes a TodayModel, and each of its task
     * entries reaches the inner subscriber after a 500 ms delay. The rows therefore reach the
     * adapter through setTodayData after this method has returned, and no notifyDataSetChanged
     * call follows.
     */
    private void rxDataLoad(String data) {

        vitaminTask = null;

        Gson gson = new Gson();
        vitaminTask = gson.fromJson(data, GetVitaminTask.class);

        ArrayList<TodayModel> listToday = new ArrayList<>();
        // Unlike loadDataToUI, these lists are created once and shared by every vitamin handled in
        // this call.
        ArrayList<TodayData> listData = new ArrayList<>();
        ArrayList<UserVitaminModel> listVitamin = new ArrayList<>();

        Observable.from(vitaminTask.getVitaminLists())
                .map(vitaminList -> vitaminList)
                .subscribe(vitaminList -> {

                    TodayModel todayModel = new TodayModel();
                    todayModel.setVitaminId(vitaminList.getUserVitaminId());
                    todayModel.setVitaminName(vitaminList.getVitaminName());

                    if (vitaminList.getReminderFrequencyId() == null) {
                        todayModel.setReminderFrequencyId(0);
                    } else {
                        todayModel.setReminderFrequencyId(vitaminList.getReminderFrequencyId());
                    }

                    Observable.from(vitaminList.getVitaminTaskList())
                            .observeOn(Schedulers.io())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .delay(500, TimeUnit.MILLISECONDS)
                            .map(vitaminTaskList -> vitaminTaskList)
                            .subscribe(vitaminTaskLists -> {
                                VitaminTaskList vitaminTaskList = vitaminTaskLists;

                                Observable.just(vitaminTaskLists.getTaskDate())
                                        .subscribe(taskDate -> {
                                            Date date = null;
                                            try {
                                                date = df.parse(taskDate);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                            // Parsing and reformatting drops any time part, so
                                            // only the day is compared with formattedDate.
                                            if ((df.format(date)).equalsIgnoreCase(formattedDate)) {
                                                Log.e("MatchedDate", "Today");

                                                TodayData model = new TodayData();
                                                model.setDoneCount(vitaminTaskList.getDoneCount());
                                                model.setPendingCount(vitaminTaskList.getPendingCount());
                                                model.setTotalCount(vitaminTaskList.getTotalCount());
                                                listData.add(model);
                                                todayModel.setListData(listData);

                                                todayModel.setUserVitaminModel(vitaminList.getUserVitaminDetails());
                                                todayModel.setTodayDate(formattedDate);

                                                UserVitaminModel verMod = vitaminList.getUserVitaminDetails();
                                                listVitamin.add(verMod);
                                            }

                                            listToday.add(todayModel);

                                            todayAdapter.setTodayData(listToday);
                                        });
                            });
                });

    }

    /**
     * Synchronous version of the TodayModel build. Every vitamin gets a row, and its list data
     * holds the counts of the task entries dated formattedDate. Example: entries for yesterday and
     * today give a list of one TodayData with today's counts, and a vitamin with no entry for
     * today gets a row without list data. The list is posted to the handler.
     */
    public void loadDataToUI(String data) {

        vitaminTask = null;

        Gson gson = new Gson();
        vitaminTask = gson.fromJson(data, GetVitaminTask.class);

        // Gson returns null for a null input, for example. In that case the static
        // VitaminsFragment.vitaminTask is used and no rows are posted.
        if (vitaminTask != null) {

            ArrayList<TodayModel> listToday = new ArrayList<>();

            for (VitaminList vitaminList : vitaminTask.getVitaminLists()) {

                TodayModel todayModel = new TodayModel();
                todayModel.setVitaminId(vitaminList.getUserVitaminId());
                todayModel.setVitaminName(vitaminList.getVitaminName());

                if (vitaminList.getReminderFrequencyId() == null) {
                    todayModel.setReminderFrequencyId(0);
                } else {
                    todayModel.setReminderFrequencyId(vitaminList.getReminderFrequencyId());
                }


                // A fresh list per vitamin, so counts from one vitamin never reach another
                // vitamin's row.
                ArrayList<TodayData> listData = new ArrayList<>();

                ArrayList<UserVitaminModel> listVitamin = new ArrayList<>();

                for (VitaminTaskList vitaminTaskList : vitaminList.getVitaminTaskList()) {

                    Date date = null;
                    try {
                        date = df.parse(vitaminTaskList.getTaskDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if ((df.format(date)).equalsIgnoreCase(formattedDate)) {
                        // Send that data
                        TodayData model = new TodayData();
                        model.setDoneCount(vitaminTaskList.getDoneCount());
                        model.setPendingCount(vitaminTaskList.getPendingCount());
                        model.setTotalCount(vitaminTaskList.getTotalCount());
                        listData.add(model);
                        todayModel.setListData(listData);

                        todayModel.setUserVitaminModel(vitaminList.getUserVitaminDetails());
                        todayModel.setTodayDate(formattedDate);

                        UserVitaminModel verMod = vitaminList.getUserVitaminDetails();
                        listVitamin.add(verMod);

                        Log.e("UserVitamin", new Gson().toJson(verMod, UserVitaminModel.class));

                    }
                }

                listToday.add(todayModel);
            }

            // Message.obtain takes a message from the shared pool. Sending it to the main-looper
            // handler moves the adapter update onto the main thread.
            Message message = Message.obtain();
            message.obj = listToday;
            handler.sendMessage(message);
        } else {
            vitaminTask = VitaminsFragment.vitaminTask;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnAddVitamin) {
            Fragment fragment = new AddVitaminFragment();
            ((MainActivity) getActivity()).loadFragment(fragment, fragment.getTag(), null);
        }
    }

    /**
     * Shows a three-choice dialog for one vitamin. Edit opens AddVitaminFragment with key "update"
     * and the given type ("group" or "single"). Turn off calls turnOffReminder with the same id
     * and adapter position. Cancel only closes the dialog.
     */
    private void openEditTurnOffReminderDialog(int vitaminId, String type, int pos) {

        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_personal_challenge_reminder_green);

        RelativeLayout rlEditReminder = ((RelativeLayout) dialog.findViewById(R.id.rlEditReminder));
        RelativeLayout rlTurnOffReminder = ((RelativeLayout) dialog.findViewById(R.id.rlTurnOffReminder));
        RelativeLayout rlCancel = ((RelativeLayout) dialog.findViewById(R.id.rlCancel));

        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rlEditReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // to update vitamin reminder
                try {
                    // The dialog is dismissed before navigating, so it is gone even if loading the
                    // fragment throws. Such an exception is only printed.
                    dialog.dismiss();

                    Fragment fragment = new AddVitaminFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(vitaminId));
                    bundle.putString("dialog", "open");
                    bundle.putString("type", type);
                    bundle.putString("key", "update");
                    fragment.setArguments(bundle);

                    ((MainActivity) getActivity()).loadFragment(fragment, fragment.getTag(), bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        rlTurnOffReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // to remove vitamin reminder
                dialog.dismiss();
                turnOffReminder(vitaminId, pos);
            }
        });

        dialog.show();
    }

    /**
     * Sends a turn-off request with the user vitamin id, key and session id, keeping the session
     * id as the stored string. Without a connection a toast is shown and nothing is sent.
     */
    private void turnOffReminder(int vitaminId, int pos) {

        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog dialog = ProgressDialog.show(getActivity(), "",
                    "Please wait...");

            SharedPreference mSharedPreference = new SharedPreference(getActivity());

            // Hash map request

            HashMap<String, Object> hashReq = new HashMap<>();
            hashReq.put("UserVitaminId", vitaminId);
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", mSharedPreference.read("UserSessionID", ""));

            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<JsonObject> serverCall = finisherService.turnOffReminder(hashReq);
            serverCall.enqueue(new retrofit2.Callback<JsonObject>() {

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    dialog.dismiss();

                    // On success the caches are cleared and VitaminsFragment is loaded first. Only
                    // then is the row's reminder removed from this adapter at the given position.
                    // A failed reply only closes the progress dialog.
                    if (response.isSuccessful()) {

                        // Clear fragment cache
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new VitaminsFragment());
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new TodayVitaminFragment());
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new WeekVitaminFragment());
                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new MonthVitaminFragment());

                        Bundle bu = new Bundle();
                        bu.putString("type", "today");

                        ((MainActivity) getActivity()).loadFragment(new VitaminsFragment(), "Track", bu);

                        // Remove that reminder from list
                        todayAdapter.updateReminder(vitaminId, pos);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e("turn_off_reminder_error", "er");
                    dialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Fetches one vitamin's details and shows a CustomReminderDialogAri with the whole response as
     * JSON under "add_vitamin". When the user submits, the dialog output is merged with the
     * fetched details and sent through addUpdateUserVitamin.
     */
    private void getVitaminDetailsApi(String id) {

        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog dialog = ProgressDialog.show(getActivity(), "",
                    "Please wait...");

            SharedPreference mSharedPreference = new SharedPreference(getActivity());

            JsonObject object = new JsonObject();
            // Both the vitamin id and the stored session id are parsed to ints, so both strings
            // must hold integers.
            object.addProperty("UserVitaminId", Integer.parseInt(id));
            object.addProperty("Key", Util.KEY);
            object.addProperty("UserSessionID", Integer.parseInt(mSharedPreference.read("UserSessionID", "")));

            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<GetUserVitaminResponse> serverCall = finisherService.getUserVitaminResponse(object);
            serverCall.enqueue(new retrofit2.Callback<GetUserVitaminResponse>() {

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onResponse(Call<GetUserVitaminResponse> call, Response<GetUserVitaminResponse> response) {
                    dialog.dismiss();

                    if (call.isExecuted() && response.isSuccessful()) {

                        if (response.body() != null) {

                            Log.e("Response", response.body().toString());

                            try {
                                GetUserVitaminResponse model = response.body();
                                UserVitaminModel vitamin = model.getModel();
                                CustomReminderDialogAri newDialog = new CustomReminderDialogAri();
                                Bundle bundle = new Bundle();
                                // Without a body model the dialog still opens, just with no
                                // "add_vitamin" entry in its arguments.
                                if (model != null) {
                                    Gson gson = new Gson();
                                    String c = gson.toJson(model);
                                    bundle.putString("add_vitamin", c);
                                }
                                newDialog.setArguments(bundle);
                                try {
                                    FragmentManager fmc = getActivity().getSupportFragmentManager();
                                    newDialog.show(fmc, CustomReminderDialogAri.class.getSimpleName());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The listener is attached right after show(). Submitting needs
                                // user input, which can only happen after this assignment has run.
                                newDialog.mListener = new CustomReminderDialogAri.onSubmitListener() {
                                    @Override
                                    public void setOnSubmitListener(JSONObject arg) {
                                        Log.e("JSONREMINDER", arg.toString());

                                        // Month names are English, so the branches below match
                                        // on any device locale.
                                        DateFormat dateFormat = new SimpleDateFormat("MMMM", Locale.ENGLISH);

                                        // Taken when the user submits, so the month flags below
                                        // follow the submit time, not the fetch time.
                                        Date date = Calendar.getInstance().getTime();


                                        // Outer envelope holding "Key", "UserSessionID" and the
                                        // request under "model".
                                        JsonObject finalMainObject = new JsonObject();

                                        finalMainObject.addProperty("Key", Util.KEY);
                                        finalMainObject.addProperty("UserSessionID", Integer.parseInt(mSharedPreference.read("UserSessionID", "")));

                                        // To get object
                                        String data = arg.toString();

                                        JsonParser parser = new JsonParser();
                                        JsonElement element = parser.parse(data);
                                        JsonObject request = element.getAsJsonObject();

                                        Log.e("BuildedData", arg.toString());

                                        // addProperty replaces a member with the same name. These
                                        // values from the fetched vitamin therefore override the
                                        // same keys in the dialog's output.
                                        request.addProperty("VitaminName", vitamin.getVitaminName());
                                        request.addProperty("DailyAmount", vitamin.getDailyAmount());
                                        request.addProperty("UserId", Integer.parseInt(mSharedPreference.read("UserID", "")));
                                        request.addProperty("ReminderPushNotify", true);
                                        request.addProperty("UpdatedAtString", new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
                                        request.addProperty("CreatedAtString", new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
                                        request.addProperty("TaskFrequencyTypeId", 1);
                                        request.addProperty("VitaminAmountTypeId", vitamin.getVitaminAmountTypeId());

                                        // Exactly one month pair is set, the current one. Example:
                                        // submitting in March adds "March" and "IsMarchTask" true
                                        // and leaves the other months out of the request.
                                        if (dateFormat.format(date).contains("January")) {
                                            request.addProperty("January", true);
                                            request.addProperty("IsJanuaryTask", true);
                                        } else if (dateFormat.format(date).contains("February")) {
                                            request.addProperty("February", true);
                                            request.addProperty("IsFebruaryTask", true);
                                        } else if (dateFormat.format(date).contains("March")) {
                                            request.addProperty("March", true);
                                            request.addProperty("IsMarchTask", true);
                                        } else if (dateFormat.format(date).contains("April")) {
                                            request.addProperty("April", true);
                                            request.addProperty("IsAprilTask", true);
                                        } else if (dateFormat.format(date).contains("May")) {
                                            request.addProperty("May", true);
                                            request.addProperty("IsMayTask", true);
                                        } else if (dateFormat.format(date).contains("June")) {
                                            request.addProperty("June", true);
                                            request.addProperty("IsJuneTask", true);
                                        } else if (dateFormat.format(date).contains("July")) {
                                            request.addProperty("July", true);
                                            request.addProperty("IsJulyTask", true);
                                        } else if (dateFormat.format(date).contains("August")) {
                                            request.addProperty("August", true);
                                            request.addProperty("IsAugustTask", true);
                                        } else if (dateFormat.format(date).contains("September")) {
                                            request.addProperty("September", true);
                                            request.addProperty("IsSeptemberTask", true);
                                        } else if (dateFormat.format(date).contains("October")) {
                                            request.addProperty("October", true);
                                            request.addProperty("IsOctoberTask", true);
                                        } else if (dateFormat.format(date).contains("November")) {
                                            request.addProperty("November", true);
                                            request.addProperty("IsNovemberTask", true);
                                        } else if (dateFormat.format(date).contains("December")) {
                                            request.addProperty("December", true);
                                            request.addProperty("IsDecemberTask", true);
                                        }

                                        try {

                                            // Every selected weekday is sent. A missing key
                                            // throws JSONException, which also skips the reminder
                                            // fields below.
                                            if (arg.getBoolean("Monday")) {
                                                request.addProperty("IsMondayTask", true);
                                            }
                                            if (arg.getBoolean("Tuesday")) {
                                                request.addProperty("IsTuesdayTask", true);
                                            }
                                            if (arg.getBoolean("Wednesday")) {
                                                request.addProperty("IsWednesdayTask", true);
                                            }
                                            if (arg.getBoolean("Thursday")) {
                                                request.addProperty("IsThursdayTask", true);
                                            }
                                            if (arg.getBoolean("Friday")) {
                                                request.addProperty("IsFridayTask", true);
                                            }
                                            if (arg.getBoolean("Saturday")) {
                                                request.addProperty("IsSaturdayTask", true);
                                            }
                                            if (arg.getBoolean("Sunday")) {
                                                request.addProperty("IsSundayTask", true);
                                            }

                                            // Any positive option is sent as 1 together with both
                                            // reminder times and frequency id 3. Zero or a
                                            // negative value is sent as 0 without reminder times.
                                            // Example: option 2 becomes 1.
                                            if (arg.getInt("ReminderOption") > 0) {
                                                request.addProperty("ReminderOption", 1);
                                                request.addProperty("ReminderAt1", arg.getString("ReminderAt1"));
                                                request.addProperty("ReminderAt2", arg.getString("ReminderAt2"));
                                                request.addProperty("ReminderFrequencyId", 3);
                                                request.addProperty("TaskFrequencyTypeId", 1);
                                            } else {
                                                request.addProperty("ReminderOption", 0);
                                                request.addProperty("TaskFrequencyTypeId", 1);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        finalMainObject.add("model", request);

                                        // The connection is checked again at submit time, since
                                        // the dialog may stay open for a while after the fetch.
                                        if (Connection.checkConnection(getActivity())) {
                                            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());

                                            Call<AddUpdateUserVitamin> serverCall = finisherService.addUpdateUserVitamin(finalMainObject);
                                            serverCall.enqueue(new retrofit2.Callback<AddUpdateUserVitamin>() {

                                                @Override
                                                public void onResponse(Call<AddUpdateUserVitamin> call, Response<AddUpdateUserVitamin> response) {
                                                    dialog.dismiss();

                                                    if (call.isExecuted() && response.isSuccessful()) {

                                                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new VitaminsFragment());
                                                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new TodayVitaminFragment());
                                                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new WeekVitaminFragment());
                                                        ((MainActivity) getActivity()).clearCacheForParticularFragment(new MonthVitaminFragment());

                                                        Log.e("Cancel", "Yes");
                                                        Bundle bu = new Bundle();
                                                        // This reload passes "key"="refresh" with no "type",
                                                        // unlike updateVitaminTask, which also sends
                                                        // "type"="today".
                                                        bu.putString("key", "refresh");

                                                        ((MainActivity) getActivity()).loadFragment(new VitaminsFragment(), "Track", bu);
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<AddUpdateUserVitamin> call, Throwable t) {
                                                    Log.e("get_water_level_error", "er");
                                                    dialog.dismiss();
                                                }
                                            });
                                        } else {
                                            Util.showToast(getActivity(), Util.networkMsg);
                                        }
                                    }
                                };

                            } catch (NullPointerException e) {
                                // A null in the response model or vitamin fields here is printed
                                // and nothing else happens. The progress dialog was already closed
                                // at the top of onResponse.
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetUserVitaminResponse> call, Throwable t) {
                    Log.e("get_water_level_error", "er");
                    dialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    /**
     * Marks one task entry done or not done. allIdMode tells the callbacks whether this call
     * belongs to an onEditAmount reset batch. Without a connection nothing is sent and no message
     * is shown.
     */
    public void updateVitaminTask(int id, boolean status, boolean allIdMode) {

        Log.e("LogVitaminId", String.valueOf(id));

        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog dialog = ProgressDialog.show(getActivity(), "",
                    "Please wait...");

            SharedPreference mSharedPreference = new SharedPreference(getActivity());

            JsonObject object = new JsonObject();
            object.addProperty("TaskId", id);
            object.addProperty("IsDone", status);
            object.addProperty("Key", Util.KEY);
            object.addProperty("UserSessionID", Integer.parseInt(mSharedPreference.read("UserSessionID", "")));

            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<JsonObject> serverCall = finisherService.updateVitaminTask(object);
            serverCall.enqueue(new retrofit2.Callback<JsonObject>() {

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    dialog.dismiss();
                    // The short-circuit leaves the counter alone outside a batch. In a batch,
                    // every HTTP response counts, successful or not. Example: batch of 3, and the
                    // third reply to arrive brings it to 0 and sets lastOfBatch.
                    boolean lastOfBatch = allIdMode && --pendingAllIdRequests == 0;

                    if (response.isSuccessful()) {

                        // When allIdMode is true, this response is one of a batch and the reload
                        // is left to the last response of the batch to arrive. A failed response
                        // never reloads, in either mode.
                        if ((!allIdMode || lastOfBatch) && getActivity() != null) {
                            // Clear fragment cache
                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new VitaminsFragment());
                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new TodayVitaminFragment());
                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new WeekVitaminFragment());
                            ((MainActivity) getActivity()).clearCacheForParticularFragment(new MonthVitaminFragment());

                            // Refresh data to list again
                            Bundle bu = new Bundle();
                            bu.putString("key", "refresh");
                            bu.putString("type", "today");

                            ((MainActivity) getActivity()).loadFragment(new VitaminsFragment(), "Track", bu);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e("get_water_level_error", "er");
                    // Network failures also count toward the batch, so later replies can still
                    // reach 0.
                    if (allIdMode) {
                        pendingAllIdRequests--;
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Parses the JSON and streams its vitamins through getAdapterData. Each resulting row is
     * appended and the whole list is handed to the adapter again. Example: three vitamins call
     * setDataToUI three times, with lists of size 1, 2 and 3.
     */
    public void modifyDataOnView(String data) {

        vitaminTask = null;

        Gson gson = new Gson();
        vitaminTask = gson.fromJson(data, GetVitaminTask.class);

        listDataAdapter = new ArrayList<>();

        // subscribeOn only moves the emission of the source list to a new thread. Because
        // observeOn(main) comes before map, getAdapterData and the subscriber both run on the main
        // thread. The empty error handler ends the stream at the first error and keeps the rows
        // added before it.
        Observable.from(vitaminTask.getVitaminLists())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .map(vitaminList -> getAdapterData(vitaminList))
                .subscribe(adapterModel -> {
                    if (adapterModel != null) {
                        listDataAdapter.add(adapterModel);
                        if (todayAdapter != null) {
                            todayAdapter.setDataToUI(listDataAdapter);
                        }
                    }
                }, throwable -> {

                });


    }

    /**
     * Copies the vitamin's fields into a new AdapterModel. It then scans the task entries for the
     * one whose day matches the device's current day and copies that entry's done, total and
     * pending counts and day string. If several match, the last one wins. If none match, the
     * counts and taskDate stay null.
     */
    private AdapterModel getAdapterData(VitaminList vitaminList) {

        AdapterModel model = new AdapterModel();
        // Read on every call, so this comparison uses the current day rather than formattedDate
        // from view creation.
        Date todayDate = Calendar.getInstance().getTime();

        model.set_dailyAmount(vitaminList.getDailyAmount());
        model.set_reminderFrequencyId(vitaminList.getReminderFrequencyId());
        model.set_userId(vitaminList.getUserId());
        model.set_userVitaminId(vitaminList.getUserVitaminId());
        model.setName(vitaminList.getVitaminName());
        model.setUserVitaminModel(vitaminList.getUserVitaminDetails());
        model.setVitaminTaskLists(vitaminList.getVitaminTaskList());

        Observable.from(vitaminList.getVitaminTaskList())
                .map(vitaminTaskList -> vitaminTaskList)
                .subscribe(vitaminTaskList -> {

                    try {
                        // This pattern needs a time part after a 'T'. A task date with only the
                        // day throws ParseException, and that entry is skipped.
                        Date gotDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(vitaminTaskList.getTaskDate());

                        String gotDateString = new SimpleDateFormat("yyyy-MM-dd").format(gotDate);
                        String todayDateString = new SimpleDateFormat("yyyy-MM-dd").format(todayDate);

                        if (gotDateString.equalsIgnoreCase(todayDateString)) {
                            model.setDoneCount(vitaminTaskList.getDoneCount());
                            model.setTotalCount(vitaminTaskList.getTotalCount());
                            model.setPendingCount(vitaminTaskList.getPendingCount());
                            model.setTaskDate(gotDateString);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                });

        return model;
    }

    /**
     * Row model handed to VitaminTodayAdapter. It is an inner class, so each instance holds a
     * reference to this fragment. Its setters return this so they can be chained.
     */
    public class AdapterModel {
        public String name;
        public String taskDate;
        /**
         * Boxed Integers, so the counts stay null when getAdapterData finds no entry for today.
         */
        public Integer _userId, _userVitaminId, _dailyAmount, _reminderFrequencyId, doneCount, pendingCount, totalCount;
        public List<VitaminTaskList> vitaminTaskLists;
        public UserVitaminModel userVitaminModel;

        public String getName() {
            return name;
        }

        public AdapterModel setName(String name) {
            this.name = name;
            return this;
        }

        public String getTaskDate() {
            return taskDate;
        }

        public AdapterModel setTaskDate(String taskDate) {
            this.taskDate = taskDate;
            return this;
        }

        public Integer get_userId() {
            return _userId;
        }

        public AdapterModel set_userId(Integer _userId) {
            this._userId = _userId;
            return this;
        }

        public Integer get_userVitaminId() {
            return _userVitaminId;
        }

        public AdapterModel set_userVitaminId(Integer _userVitaminId) {
            this._userVitaminId = _userVitaminId;
            return this;
        }

        public Integer get_dailyAmount() {
            return _dailyAmount;
        }

        public AdapterModel set_dailyAmount(Integer _dailyAmount) {
            this._dailyAmount = _dailyAmount;
            return this;
        }

        public Integer get_reminderFrequencyId() {
            return _reminderFrequencyId;
        }

        public AdapterModel set_reminderFrequencyId(Integer _reminderFrequencyId) {
            this._reminderFrequencyId = _reminderFrequencyId;
            return this;
        }

        public List<VitaminTaskList> getVitaminTaskLists() {
            return vitaminTaskLists;
        }

        public AdapterModel setVitaminTaskLists(List<VitaminTaskList> vitaminTaskLists) {
            this.vitaminTaskLists = vitaminTaskLists;
            return this;
        }

        public AdapterModel setUserVitaminModel(UserVitaminModel userVitaminModel) {
            this.userVitaminModel = userVitaminModel;
            return this;
        }

        public UserVitaminModel getUserVitaminModel() {
            return userVitaminModel;
        }

        public Integer getDoneCount() {
            return doneCount;
        }

        public AdapterModel setDoneCount(Integer doneCount) {
            this.doneCount = doneCount;
            return this;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        public AdapterModel setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
            return this;
        }

        public Integer getPendingCount() {
            return pendingCount;
        }

        public AdapterModel setPendingCount(Integer pendingCount) {
            this.pendingCount = pendingCount;
            return this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the Worker created by getDataUsingWorker in onCreateView.
        worker.quit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so no broadcast is handled while the fragment
        // is paused.
        if (receiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }
}
