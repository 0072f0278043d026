/*
 * Runs one screen in two modes chosen from the arguments: goal mode edits a goal's name, and
 * action mode edits an action's name under a parent goal and lists its reminder history. The item
 * is found either in a goal list passed as JSON in the goal argument or in one fetched from the
 * server, and showGoalList fills goal, action and the fields from it. SAVE posts the goal or
 * action. For an action, any history changes gathered in globalActionHistorySaveArrayList are then
 * sent in a second call, and saved returns to the goals and actions list only after both succeed.
 * Local notifications are scheduled from each successful save.
 */
package com.calvedex.squad.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.GoalActionHistoryAdapter;
import com.calvedex.squad.model.request.ActionHistorySave;
import com.calvedex.squad.model.response.AddUpdateActionResponse;
import com.calvedex.squad.model.response.AddUpdateGoalSaveResponse;
import com.calvedex.squad.model.response.MyGoalListResponseModel;
import com.calvedex.squad.model.response.SetSelectActionVisionModel;
import com.calvedex.squad.util.SetLocalNotificationForAction;
import com.calvedex.squad.util.SetLocalNotificationForGoal;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates, shows and edits a goal (mode "goal": goalname, goal_edit) or an action (mode "action":
 * action_edit, under the goal goalsrc). An action shows its reminder history; ticks made there are
 * sent with the action on SAVE. Saving goes back to the goals and actions list. From accountability
 * buddies (FROMACCOUNTABILITY, BUDDYUSERID) it shows the buddy's goal or action, read-only.
 */
public class AddEditGoalFragment extends Fragment {

    private EditText edtName;
    private TextView txtDetail;
    private RecyclerView rvHistory;
    private boolean goalMode;
    /**
     * In goal mode this is the goal being edited, or 0 for a new one. In action mode it is the
     * parent goal's id, which showGoalList replaces with the found action's own goal.
     */
    private int goalId;
    /**
     * The action being edited; it is 0 for a new action or in goal mode.
     */
    private int actionId;
    /**
     * Set by showGoalList when a match is found and null until then; the saves fall back to goalId
     * or actionId while it is null.
     */
    private MyGoalListResponseModel.Detail goal;
    private MyGoalListResponseModel.GoalActionDetail action;
    /**
     * Pending history changes. getGlobalActionHistorySaveArrayList hands out this same list
     * object, saveActionHistory sends it, and the list is cleared only after that call succeeds.
     */
    private List<ActionHistorySave> globalActionHistorySaveArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achieve_plain, container, false);
        // A missing Bundle is treated as empty, so the mode defaults to goal and both ids to 0.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Any mode other than "action", including none, means goal mode.
        goalMode = !"action".equals(args.getString("mode"));
        goalId = goalMode ? args.getInt("goal_edit", 0) : args.getInt("goalsrc", 0);
        actionId = args.getInt("action_edit", 0);
        ((TextView) view.findViewById(R.id.txtAchieveTitle)).setText(goalMode ? "MY GOAL" : "MY ACTION");
        edtName = (EditText) view.findViewById(R.id.edtAchieveName);
        edtName.setVisibility(View.VISIBLE);
        edtName.setHint(goalMode ? "Goal name" : "Action name");
        // goalname only pre-fills the field; in goal mode, a goal found later by showGoalList
        // replaces it.
        if (args.getString("goalname") != null) {
            edtName.setText(args.getString("goalname"));
        }
        txtDetail = (TextView) view.findViewById(R.id.txtAchieveDetail);
        rvHistory = (RecyclerView) view.findViewById(R.id.rvAchieveList);
        rvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        Button btnSave = new Button(getActivity());
        btnSave.setText("SAVE");
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtName.getText().toString().trim().equals("")) {
                    Util.showToast(getActivity(), goalMode ? "Please enter goal name" : "Please enter action name");
                } else if (goalMode) {
                    saveGoal();
                } else {
                    saveAction();
                }
            }
        });
        // A buddy's goal or action is shown, not edited.
        if ("TRUE".equals(args.getString("FROMACCOUNTABILITY"))) {
            edtName.setEnabled(false);
        } else {
            ((LinearLayout) view.findViewById(R.id.llAchieveButtons)).addView(btnSave);
        }
        // A goal list passed as JSON is shown without a server call. Otherwise the list is fetched
        // only when an id is known, and with both ids at 0 the screen starts blank for a new item.
        if (args.getString("goal") != null) {
            showGoalList(new Gson().fromJson(args.getString("goal"), MyGoalListResponseModel.class));
        } else if (goalId != 0 || actionId != 0) {
            getGoalList();
        }
        return view;
    }

    /**
     * The adapter is given this fragment. getGlobalActionHistorySaveArrayList returns the live
     * list rather than a copy, so any changes made to it are what SAVE later sends.
     */
    public void populateActionHistory(List<SetSelectActionVisionModel.GoalMindsetReminderMasterDetail> goalMindsetReminderMasterDetails) {
        rvHistory.setAdapter(new GoalActionHistoryAdapter(goalMindsetReminderMasterDetails, getActivity(), this));
    }

    public List<ActionHistorySave> getGlobalActionHistorySaveArrayList() {
        return globalActionHistorySaveArrayList;
    }

    /**
     * Base fields for every call here: UserId and UserSessionID as the stored strings, plus the
     * API Key.
     */
    private HashMap<String, Object> request() {
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("UserId", sharedPreference.read("UserID", ""));
        hashMap.put("Key", Util.KEY);
        hashMap.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
        return hashMap;
    }

    private void getGoalList() {
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        HashMap<String, Object> hashMap = request();
        // From accountability buddies: the buddy's goals.
        if ("TRUE".equals(getArguments().getString("FROMACCOUNTABILITY"))) {
            // BUDDYUSERID replaces the member's own id, so the buddy's list is fetched.
            // getArguments is not null here, because this method is only reached when goalId or
            // actionId came from the arguments.
            hashMap.put("UserId", getArguments().getInt("BUDDYUSERID"));
        }
        new FinisherServiceImpl(getActivity()).getGoalList(hashMap).enqueue(new Callback<MyGoalListResponseModel>() {
            @Override
            public void onResponse(Call<MyGoalListResponseModel> call, Response<MyGoalListResponseModel> response) {
                // isAdded guards against the fragment having left the screen before the reply
                // arrives; a failure is only logged.
                if (isAdded() && response.body() != null) {
                    showGoalList(response.body());
                }
            }

            @Override
            public void onFailure(Call<MyGoalListResponseModel> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /** Finds the goal (and action) being shown in the member's goal list and fills the screen. */
    private void showGoalList(MyGoalListResponseModel goalList) {
        if (goalList.getDetails() == null) {
            return;
        }
        // Every goal is scanned. In action mode a matching action also sets goal to its parent,
        // and a later match would replace an earlier one.
        for (MyGoalListResponseModel.Detail detail : goalList.getDetails()) {
            if (detail.getGoalActionDetails() != null) {
                for (MyGoalListResponseModel.GoalActionDetail actionDetail : detail.getGoalActionDetails()) {
                    if (!goalMode && actionId != 0 && actionId == actionDetail.getId()) {
                        action = actionDetail;
                        goal = detail;
                    }
                }
            }
            // The id match fills goal only while it is still null; an action match in a later goal
            // can still overwrite it.
            if (goal == null && goalId != 0 && goalId == detail.getId()) {
                goal = detail;
            }
        }
        if (goalMode && goal != null) {
            edtName.setText(goal.getName());
        } else if (!goalMode) {
            if (goal != null) {
                // goalId takes the parent's id, so saveAction sends the goal the action really
                // belongs to.
                goalId = goal.getId();
                txtDetail.setText("Goal: " + goal.getName());
            }
            if (action != null) {
                edtName.setText(action.getName());
                if (action.getGoalMindsetReminderMasterDetails() != null) {
                    Gson gson = new Gson();
                    // The history is converted from the goal list's type to the type the adapter
                    // takes by writing it to JSON and reading it back, which pairs fields by their
                    // JSON names.
                    List<SetSelectActionVisionModel.GoalMindsetReminderMasterDetail> history = gson.fromJson(
                            gson.toJson(action.getGoalMindsetReminderMasterDetails()),
                            new TypeToken<List<SetSelectActionVisionModel.GoalMindsetReminderMasterDetail>>() {
                            }.getType());
                    populateActionHistory(history);
                }
            }
        }
    }

    /**
     * Builds the body shared by both saves: the given Id, the trimmed name, and CreatedBy as the
     * stored user id parsed to an integer, unlike the string UserId sent by request.
     */
    private HashMap<String, Object> model(Integer id) {
        HashMap<String, Object> model = new HashMap<>();
        model.put("Id", id);
        model.put("Name", edtName.getText().toString().trim());
        model.put("CreatedBy", Integer.parseInt(new SharedPreference(getActivity()).read("UserID", "")));
        return model;
    }

    private void saveGoal() {
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        HashMap<String, Object> hashMap = request();
        // A found goal's id is used first, then goalId from the arguments.
        hashMap.put("model", model(goal != null ? goal.getId() : goalId));
        // The application context is taken before the call, so notifications can be scheduled from
        // the reply even if the fragment has been detached; the UI steps after that check isAdded
        // first.
        final Context context = getActivity().getApplicationContext();
        new FinisherServiceImpl(getActivity()).addUpdateGoalAPI(hashMap).enqueue(new Callback<AddUpdateGoalSaveResponse>() {
            @Override
            public void onResponse(Call<AddUpdateGoalSaveResponse> call, Response<AddUpdateGoalSaveResponse> response) {
                if (response.body() != null && response.body().getSuccessFlag()) {
                    SetLocalNotificationForGoal.setNotificationForGoal(response.body().getDetails(), context);
                    if (!isAdded()) {
                        return;
                    }
                    Util.showToast(getActivity(), "Save Successfully");
                    ((MainActivity) getActivity()).loadFragment(new VisionGoalActionFragment(), "VisionGoalAction", null);
                } else if (isAdded()) {
                    Util.showToast(getActivity(), "An error occurred");
                }
            }

            @Override
            public void onFailure(Call<AddUpdateGoalSaveResponse> call, Throwable t) {
                Util.showToast(getActivity(), "An error occurred");
            }
        });
    }

    private void saveAction() {
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        HashMap<String, Object> model = model(action != null ? action.getId() : actionId);
        // goalId here is the parent goal, possibly updated by showGoalList.
        model.put("GoalId", goalId);
        HashMap<String, Object> hashMap = request();
        hashMap.put("model", model);
        final Context context = getActivity().getApplicationContext();
        new FinisherServiceImpl(getActivity()).addUpdateActionAPI(hashMap).enqueue(new Callback<AddUpdateActionResponse>() {
            @Override
            public void onResponse(Call<AddUpdateActionResponse> call, Response<AddUpdateActionResponse> response) {
                if (response.body() != null && response.body().getSuccessFlag()) {
                    SetLocalNotificationForAction.setNotificationForAction(response.body().getDetails(), context);
                    if (!isAdded()) {
                        return;
                    }
                    // With no history ticks the save ends here; otherwise the history call runs
                    // next and decides when to leave the screen.
                    if (globalActionHistorySaveArrayList.isEmpty()) {
                        saved();
                    } else {
                        saveActionHistory();
                    }
                } else if (isAdded()) {
                    Util.showToast(getActivity(), "An error occurred");
                }
            }

            @Override
            public void onFailure(Call<AddUpdateActionResponse> call, Throwable t) {
                Util.showToast(getActivity(), "An error occurred");
            }
        });
    }

    private void saveActionHistory() {
        HashMap<String, Object> hashMap = request();
        // The whole pending list goes in one call as ChangeList.
        hashMap.put("ChangeList", globalActionHistorySaveArrayList);
        new FinisherServiceImpl(getActivity()).changeActionReminderStatusListAPI(hashMap).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.body() != null && response.body().has("SuccessFlag") && response.body().get("SuccessFlag").getAsBoolean()) {
                    // Cleared only on success, so after a failure the changes stay pending and the
                    // next SAVE sends them again after the action.
                    globalActionHistorySaveArrayList.clear();
                    saved();
                } else {
                    Util.showToast(getActivity(), "An error occurred");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Util.showToast(getActivity(), "An error occurred");
            }
        });
    }

    /**
     * The shared end of each successful save path: a toast, then a new goals and actions list.
     */
    private void saved() {
        Util.showToast(getActivity(), "Save Successfully");
        ((MainActivity) getActivity()).loadFragment(new VisionGoalActionFragment(), "VisionGoalAction", null);
    }
}
