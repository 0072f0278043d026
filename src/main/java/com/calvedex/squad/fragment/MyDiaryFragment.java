/*
 * Lists the member's diary entries in the shared plain layout titled "MY DIARY". onCreateView sets
 * up the list and at once sends the diary request with the stored user id, key and session id. The
 * response becomes a MyDiaryAdapter if the fragment is still added. An empty result still gets an
 * adapter and also shows a text message.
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
import com.calvedex.squad.adapter.MyDiaryAdapter;
import com.calvedex.squad.model.response.GetDairyListAPIModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's diary entries (GetDairyListAPI); MyDiaryAdapter opens an entry.
 */
public class MyDiaryFragment extends Fragment {

    private RecyclerView rvList;
    /**
     * Written only when the returned list is empty.
     */
    private TextView txtDetail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achieve_plain, container, false);
        ((TextView) view.findViewById(R.id.txtAchieveTitle)).setText("MY DIARY");
        txtDetail = (TextView) view.findViewById(R.id.txtAchieveDetail);
        rvList = (RecyclerView) view.findViewById(R.id.rvAchieveList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Called on each view creation, so the list reloads whenever the view is rebuilt.
        getDiaryList();
        return view;
    }

    private void getDiaryList() {
        // When offline it shows a toast and returns without sending a request or retrying.
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("UserId", sharedPreference.read("UserID", ""));
        hashMap.put("Key", Util.KEY);
        hashMap.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
        new FinisherServiceImpl(getActivity()).getDiaryList(hashMap).enqueue(new Callback<GetDairyListAPIModel>() {
            @Override
            public void onResponse(Call<GetDairyListAPIModel> call, Response<GetDairyListAPIModel> response) {
                // Skips the views once the fragment is detached, and skips any null body or null
                // details list.
                if (isAdded() && response.body() != null && response.body().getDetails() != null) {
                    if (response.body().getDetails().isEmpty()) {
                        txtDetail.setText("No diary entries yet");
                    }
                    // The adapter receives only the activity and the list, with no reference back
                    // to this fragment.
                    rvList.setAdapter(new MyDiaryAdapter(getActivity(), response.body().getDetails()));
                }
            }

            @Override
            public void onFailure(Call<GetDairyListAPIModel> call, Throwable t) {
                // Failures are only logged.
                t.printStackTrace();
            }
        });
    }
}
