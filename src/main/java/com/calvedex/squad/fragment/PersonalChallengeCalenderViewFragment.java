/*
 * Loads the day records of one personal challenge from the server, lists them newest first, and
 * sends the collected task ids back when Save is tapped. onCreateView reads the challenge id and
 * name from the arguments, wires Save to saveTasks and starts getCalendarFromApi at once. Both
 * calls build their body from request(), which joins the stored user and session ids with the
 * challenge id. The fragment hands itself to PersonalChallengeCalenderViewAdapter, so the two
 * public lists are shared with it. A finished load, or a save the server accepts, empties the
 * collected ids.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.adapter.personalchallenge.PersonalChallengeCalenderViewAdapter;
import com.calvedex.squad.model.response.PersonalChallengeCalenderGetModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The days of one personal challenge (args CHALLENGEID, CHALLENGENAME), newest first; the user
 * ticks days and Save sends the ticked reminder ids (globalLstTotalTaskvalue) to the server.
 */
public class PersonalChallengeCalenderViewFragment extends Fragment {

    /**
     * Ids waiting for the next save. They are cleared when a load replaces the list and after a
     * save reports Success, so a failed or rejected save keeps them for another try.
     */
    public List<Integer> globalLstTotalTaskvalue = new ArrayList<>();
    /**
     * Records in the order the server sent them. The adapter works on a reversed copy, so with 5
     * records adapter row 0 is element 4 here and row 4 is element 0.
     */
    public List<PersonalChallengeCalenderGetModel.GoalMindsetReminderMasterDetail> globalPersonalChallangeList = new ArrayList<>();

    private RecyclerView rvChallengeDays;
    /**
     * Stays null when the fragment has no arguments, and request() then sends a null ChallengeId.
     */
    private Integer challengeId;
    private FinisherServiceImpl finisherService;
    private SharedPreference sharedPreference;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_challenge_calender_view, container, false);
        rvChallengeDays = (RecyclerView) view.findViewById(R.id.rvChallengeDays);
        rvChallengeDays.setLayoutManager(new LinearLayoutManager(getActivity()));
        finisherService = new FinisherServiceImpl(getActivity());
        sharedPreference = new SharedPreference(getActivity());
        if (getArguments() != null) {
            // Bundle.getInt gives 0 when the key is absent, so a caller that forgets CHALLENGEID
            // loads challenge 0.
            challengeId = getArguments().getInt("CHALLENGEID");
            ((TextView) view.findViewById(R.id.txtChallengeName)).setText(getArguments().getString("CHALLENGENAME"));
        }
        view.findViewById(R.id.rlSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTasks();
            }
        });
        // Runs as soon as the view exists. The adapter is set only when the reply comes, so until
        // then the list is empty and Save sends whatever ids are held (none at first).
        getCalendarFromApi();
        return view;
    }

    /**
     * Builds the body shared by the load and the save. The stored ids are read as strings and
     * parsed to int here, so both must already be stored as integer strings; an empty or
     * non-numeric value makes parseInt throw NumberFormatException.
     */
    private HashMap<String, Object> request() {
        HashMap<String, Object> hashReq = new HashMap<>();
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
        hashReq.put("Key", Util.KEY);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        hashReq.put("ChallengeId", challengeId);
        return hashReq;
    }

    private void getCalendarFromApi() {
        // When offline only a toast appears and nothing is requested, so the list stays empty.
        if (!Connection.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        // A modal dialog covers the screen until one of the two callbacks dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        finisherService.personalChallengeCalendarView(request()).enqueue(new Callback<PersonalChallengeCalenderGetModel>() {
            @Override
            public void onResponse(Call<PersonalChallengeCalenderGetModel> call, Response<PersonalChallengeCalenderGetModel> response) {
                // Dismissed before any check, so the dialog also closes when the fragment is
                // detached or the body is unusable.
                progressDialog.dismiss();
                // A null body or null list leaves the previous adapter and the held ids untouched.
                if (!isAdded() || response.body() == null || response.body().getGoalMindsetReminderMasterDetails() == null) {
                    return;
                }
                // Ids collected against the old list are dropped because that list is being
                // replaced.
                globalLstTotalTaskvalue.clear();
                globalPersonalChallangeList = response.body().getGoalMindsetReminderMasterDetails();
                // The adapter shows the days newest first and reaches back into this list by the
                // reversed index.
                List<PersonalChallengeCalenderGetModel.GoalMindsetReminderMasterDetail> lstShow = new ArrayList<>(globalPersonalChallangeList);
                Collections.reverse(lstShow);
                // A new adapter is built on every load over the reversed copy, with this fragment
                // passed so it can reach the shared lists.
                rvChallengeDays.setAdapter(new PersonalChallengeCalenderViewAdapter(getActivity(), lstShow, PersonalChallengeCalenderViewFragment.this));
            }

            @Override
            public void onFailure(Call<PersonalChallengeCalenderGetModel> call, Throwable t) {
                // A network failure only closes the dialog: no message, and the list stays as it
                // was.
                progressDialog.dismiss();
            }
        });
    }

    private void saveTasks() {
        if (!Connection.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        HashMap<String, Object> hashReq = request();
        // The ids are copied into the body, so ticks made while the call is running do not change
        // what is sent.
        hashReq.put("TaskIds", new ArrayList<>(globalLstTotalTaskvalue));
        finisherService.togglePersonalChallengeTask(hashReq).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                // The reply must carry Success set to true. Any other reply, including one with no
                // body, leaves the ids in place and shows nothing.
                if (response.body() != null && response.body().has("Success") && response.body().get("Success").getAsBoolean()) {
                    globalLstTotalTaskvalue.clear();
                    Util.showToast(getActivity(), "Successfully Saved");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
}
