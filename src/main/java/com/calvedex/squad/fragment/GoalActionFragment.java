/*
 * Fetches the member's goals once when the view is created and shows each goal as a section of a
 * SectionedRecyclerViewAdapter, one MyGoalListAdapter per goal. getTitle and showActions are
 * package-private hooks: onCreateView reads the title, and every section is built with
 * showActions. GoalBucketListFragment overrides both to change the title and hide actions, while
 * reusing the same request and layout.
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
import com.calvedex.squad.adapter.MyGoalListAdapter;
import com.calvedex.squad.model.response.MyGoalListResponseModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;

import java.util.HashMap;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's goals (GetGoalListAPI), each with its actions below it; a goal or an action opens
 * in AddEditGoalFragment.
 */
public class GoalActionFragment extends Fragment {

    private RecyclerView rvList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achieve_plain, container, false);
        ((TextView) view.findViewById(R.id.txtAchieveTitle)).setText(getTitle());
        rvList = (RecyclerView) view.findViewById(R.id.rvAchieveList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        getGoalList();
        return view;
    }

    /**
     * Overridable title; it is read in onCreateView, so a subclass override is in place before the
     * screen first appears.
     */
    String getTitle() {
        return "GOALS & ACTIONS";
    }

    /**
     * Passed to every MyGoalListAdapter section; it returns true here.
     */
    boolean showActions() {
        return true;
    }

    private void getGoalList() {
        // Offline, only a toast is shown, and the list stays without an adapter.
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("UserId", sharedPreference.read("UserID", ""));
        hashMap.put("Key", Util.KEY);
        hashMap.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
        new FinisherServiceImpl(getActivity()).getGoalList(hashMap).enqueue(new Callback<MyGoalListResponseModel>() {
            @Override
            public void onResponse(Call<MyGoalListResponseModel> call, Response<MyGoalListResponseModel> response) {
                // isAdded skips replies that arrive after the fragment has left its activity; a
                // null body or goal list leaves the screen empty.
                if (isAdded() && response.body() != null && response.body().getDetails() != null) {
                    SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();
                    for (MyGoalListResponseModel.Detail goal : response.body().getDetails()) {
                        Bundle bundle = new Bundle();
                        // Each section's bundle holds the whole response serialised with Gson, not
                        // just its own goal, so with three goals the same JSON is built three
                        // times.
                        bundle.putString("goal", new Gson().toJson(response.body()));
                        sectionAdapter.addSection(new MyGoalListAdapter(getActivity(), goal.getPicture(), goal.getName(),
                                goal.getGoalActionDetails(), goal.getCreatedAt(), bundle, goal.getId(), showActions()));
                    }
                    // The adapter is set once, after all sections are added; an empty goal list
                    // gives an adapter with no sections.
                    rvList.setAdapter(sectionAdapter);
                }
            }

            @Override
            public void onFailure(Call<MyGoalListResponseModel> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
