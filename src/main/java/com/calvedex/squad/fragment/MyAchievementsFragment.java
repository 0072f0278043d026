/*
 * Shows the signed-in member's achievements in a list and puts the full text of a picked
 * achievement in the detail text view. onCreateView inflates the shared plain layout, sets up the
 * list and starts the list request. The response hands the list and this fragment to
 * MyAchievementsListAdapter, which can call back into getSelectedAchievement with an id. Both
 * requests send the same three fields built by request(). Both drop their response once the
 * fragment is no longer added.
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
import com.calvedex.squad.adapter.MyAchievementsListAdapter;
import com.calvedex.squad.model.response.MyAchievementsListModel;
import com.calvedex.squad.model.response.IndividualAchievementModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's achievements (GetReverseBucketListAPI); tapping one shows it in full
 * (GetReverseBuckeSelectAPI).
 */
public class MyAchievementsFragment extends Fragment {

    /**
     * Filled when the achievements response arrives; each successful response sets a new adapter
     * rather than updating the old one.
     */
    private RecyclerView rvList;
    /**
     * Shared by both requests: it first holds the empty-list message and is later overwritten by
     * the chosen achievement's text.
     */
    private TextView txtDetail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_achieve_plain, container, false);
        ((TextView) view.findViewById(R.id.txtAchieveTitle)).setText("MY ACHIEVEMENTS");
        txtDetail = (TextView) view.findViewById(R.id.txtAchieveDetail);
        rvList = (RecyclerView) view.findViewById(R.id.rvAchieveList);
        // The list needs a layout manager before any adapter can lay out rows.
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Runs on every view creation, so coming back to this screen fetches the list again.
        getMyAchievevmentsList();
        return view;
    }

    /**
     * Builds a fresh map on each call from stored session values, and a value missing from storage
     * is sent as an empty string. Callers may add fields to the returned map without affecting
     * later calls.
     */
    private HashMap<String, Object> request() {
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("UserId", sharedPreference.read("UserID", ""));
        hashMap.put("Key", Util.KEY);
        hashMap.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
        return hashMap;
    }

    /**
     * With no connection it shows a toast and sends nothing, so the list stays empty until the
     * view is rebuilt.
     */
    private void getMyAchievevmentsList() {
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        new FinisherServiceImpl(getActivity()).getMyAchievevmentsList(request()).enqueue(new Callback<MyAchievementsListModel>() {
            @Override
            public void onResponse(Call<MyAchievementsListModel> call, Response<MyAchievementsListModel> response) {
                // isAdded keeps a late response from touching views or a null activity after the
                // user has left. A null body or a null details list leaves the screen unchanged.
                if (isAdded() && response.body() != null && response.body().getDetails() != null) {
                    // An empty list still gets an adapter with no rows, and only the message shows
                    // that it is empty.
                    if (response.body().getDetails().isEmpty()) {
                        txtDetail.setText("No achievements yet");
                    }
                    // Passing this fragment lets the adapter call getSelectedAchievement when a
                    // row is tapped.
                    rvList.setAdapter(new MyAchievementsListAdapter(getActivity(), response.body().getDetails(), MyAchievementsFragment.this));
                }
            }

            @Override
            public void onFailure(Call<MyAchievementsListModel> call, Throwable t) {
                // Failures are only logged, and the user sees no message.
                t.printStackTrace();
            }
        });
    }

    /**
     * Public so the list adapter can call it. It reuses request() and adds the tapped id, for
     * example {UserId, Key, UserSessionID, AchievementId: 7}.
     */
    public void getSelectedAchievement(int id) {
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        HashMap<String, Object> hashMap = request();
        hashMap.put("AchievementId", id);
        new FinisherServiceImpl(getActivity()).selectAchievement(hashMap).enqueue(new Callback<IndividualAchievementModel>() {
            @Override
            public void onResponse(Call<IndividualAchievementModel> call, Response<IndividualAchievementModel> response) {
                if (isAdded() && response.body() != null && response.body().getDetails() != null) {
                    // Replaces whatever detail text was shown and leaves the list as it is.
                    txtDetail.setText(response.body().getDetails().getAchievement());
                }
            }

            @Override
            public void onFailure(Call<IndividualAchievementModel> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
