/*
 * Fetches the member's actions and shows each one as its own section of a sectioned list. Each
 * section gets the action's name, the name of its first goal ("" when it has none), and whether
 * its last reminder was ticked. The request carries the stored user id, key and session id, built
 * inline here. It is sent each time the view is created.
 */
package com.calvedex.squad.fragment;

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
import com.calvedex.squad.adapter.MyActionListAdapter;
import com.calvedex.squad.model.response.ActionListModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.HashMap;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's actions (GetActionListAPI), each with its goal and last tick (MyActionListAdapter);
 * an action opens in AddEditGoalFragment.
 */
public class MyActionListFragment extends Fragment {

    /**
     * Set once per view, and it receives a new SectionedRecyclerViewAdapter on every successful
     * response.
     */
    private RecyclerView rvList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achieve_plain, container, false);
        ((TextView) view.findViewById(R.id.txtAchieveTitle)).setText("MY ACTIONS");
        // Reuses the achievements layout, but its detail text view is never written here.
        rvList = (RecyclerView) view.findViewById(R.id.rvAchieveList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        getActionList();
        return view;
    }

    private void getActionList() {
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("UserId", sharedPreference.read("UserID", ""));
        hashMap.put("Key", Util.KEY);
        hashMap.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
        new FinisherServiceImpl(getActivity()).getActionListApi(hashMap).enqueue(new Callback<ActionListModel>() {
            @Override
            public void onResponse(Call<ActionListModel> call, Response<ActionListModel> response) {
                // A response that arrives after the fragment is detached, or that has no body or
                // details, is ignored.
                if (isAdded() && response.body() != null && response.body().getDetails() != null) {
                    // One adapter holds one section per action, in the order the server returned
                    // them.
                    SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();
                    for (ActionListModel.Detail action : response.body().getDetails()) {
                        // Only the first goal's name is shown, so goals [Run 5k, Swim] give "Run
                        // 5k" and an empty goal list gives "". The goal list itself is expected to
                        // be non-null.
                        String goalName = action.getGoalDetails().isEmpty() ? "" : action.getGoalDetails().get(0).getName();
                        // A null last-reminder status counts as unticked, because only
                        // Boolean.TRUE matches.
                        boolean ticked = Boolean.TRUE.equals(action.getLastReminderStatus());
                        // The same ticked value fills two of the constructor's arguments. The
                        // action object and its goal list are also handed over whole.
                        sectionAdapter.addSection(new MyActionListAdapter(getActivity(), action.getName(), "", goalName, ticked,
                                action.getGoalDetails(), new Bundle(), action, ticked));
                    }
                    rvList.setAdapter(sectionAdapter);
                }
            }

            @Override
            public void onFailure(Call<ActionListModel> call, Throwable t) {
                // Failures are only logged.
                t.printStackTrace();
            }
        });
    }
}
