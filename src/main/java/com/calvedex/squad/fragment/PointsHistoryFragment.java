/*
 * Reuses the plain achievement layout, gives it a new title, and fills its list from one
 * gamification profile call made when the view is created. The request uses the second account's
 * user and session ids and its own key, sent as the stored strings without parsing. The action
 * list from the reply goes straight to GamificationListAdapter.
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
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.adapter.GamificationListAdapter;
import com.calvedex.squad.model.GamificationModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's points history (GetSquadUserActionProfile): each rewarded action with its points
 * and count (GamificationListAdapter).
 */
public class PointsHistoryFragment extends Fragment {

    private RecyclerView rvList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achieve_plain, container, false);
        ((TextView) view.findViewById(R.id.txtAchieveTitle)).setText("POINTS HISTORY");
        rvList = (RecyclerView) view.findViewById(R.id.rvAchieveList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        getPointsHistory();
        return view;
    }

    private void getPointsHistory() {
        // When offline only a toast appears and the list stays empty.
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashMap = new HashMap<>();
        // Sent as the stored string without parsing to int, so a missing value does not throw here
        // as it does in the parsed requests.
        hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
        hashMap.put("Key", Util.KEY_ABBBC);
        hashMap.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
        new SessionServiceImpl(getActivity()).getGamificationProfile(hashMap).enqueue(new Callback<GamificationModel>() {
            @Override
            public void onResponse(Call<GamificationModel> call, Response<GamificationModel> response) {
                // The adapter is set only while attached and when the list is present; otherwise
                // the empty list stays.
                if (isAdded() && response.body() != null && response.body().getUserActionProfileList() != null) {
                    rvList.setAdapter(new GamificationListAdapter(getActivity(), response.body().getUserActionProfileList()));
                }
            }

            @Override
            public void onFailure(Call<GamificationModel> call, Throwable t) {
                // A failure is only logged and the user sees no message.
                t.printStackTrace();
            }
        });
    }
}
