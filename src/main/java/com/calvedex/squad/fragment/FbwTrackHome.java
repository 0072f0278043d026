/*
 * Shows the walking home screen: a start button that swaps in FBWWalkTrack through
 * MainActivity.loadFragment, and a list of past walks fetched once when the view is created.
 * getActivityHistory reads the user and session IDs from SharedPreference, sends them with
 * Util.KEY through FinisherServiceImpl, and on a usable reply hands the whole response to
 * ActivityHistoryAdapter. Without a connection only a toast is shown, and the list stays empty.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.ActivityHistoryAdapter;
import com.calvedex.squad.model.ActivityHistoryModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The walk home: starts a walk tracked with GPS; the walk screen comes back here when it is finished. Below, the
 * member's saved walks (ActivityHistoryAdapter: a row opens the walk in view mode, its delete button removes it).
 */
public class FbwTrackHome extends Fragment {

    /**
     * Set in onCreateView before the request is sent, so the callback can attach its adapter to
     * it.
     */
    private RecyclerView recyclerHistory;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fbw_track_home, container, false);
        // The cast requires the host activity to be MainActivity; the walk screen is loaded under
        // the tag "FBW" with no arguments.
        view.findViewById(R.id.btnStartWalk).setOnClickListener(v ->
                ((MainActivity) getActivity()).loadFragment(new FBWWalkTrack(), "FBW", null));
        recyclerHistory = (RecyclerView) view.findViewById(R.id.recyclerHistory);
        recyclerHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        getActivityHistory();
        return view;
    }

    private void getActivityHistory() {
        if (Connection.checkConnection(getActivity())) {
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashReq = new HashMap<>();
            // Both IDs are sent as integers, so parseInt throws NumberFormatException when a
            // stored value is absent (read returns the "" default) or is not numeric; a stored
            // session is a precondition.
            hashReq.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            hashReq.put("Key", Util.KEY);
            Call<ActivityHistoryModel> call = new FinisherServiceImpl(getActivity()).activityHistoryModel(hashReq);
            call.enqueue(new Callback<ActivityHistoryModel>() {
                @Override
                public void onResponse(Call<ActivityHistoryModel> call, Response<ActivityHistoryModel> response) {
                    // isAdded drops replies that arrive after the fragment has left its activity;
                    // a null body or a missing history list leaves the list without an adapter.
                    if (isAdded() && response.body() != null && response.body().getActivityHistory() != null) {
                        recyclerHistory.setAdapter(new ActivityHistoryAdapter(getActivity(), response.body()));
                    }
                }

                // Failures are ignored, so the list simply stays empty.
                @Override
                public void onFailure(Call<ActivityHistoryModel> call, Throwable t) {
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }
}
