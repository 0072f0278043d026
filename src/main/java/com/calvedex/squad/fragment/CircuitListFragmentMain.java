/*
 * Sends the stored ABBBC user id, session id and key to SessionServiceImpl.getMYCircuitList when
 * the view is created. Once a reply with a circuit list arrives, it sets a
 * CircuitListFromListAdapter on the list. There is no progress dialog and no empty message. With
 * no connection only a toast is shown; on a failed call or an empty body the list simply keeps no
 * adapter.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.adapter.CircuitListFromListAdapter;
import com.calvedex.squad.model.response.CircuitListFromListModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's circuits (GetSquadCircuitList), each row opening, editing or deleting its circuit.
 */
public class CircuitListFragmentMain extends Fragment {

    /**
     * Assigned before the request is sent, so the callback can attach its adapter.
     */
    private RecyclerView rvCircuitList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circuit_list_main, container, false);
        rvCircuitList = (RecyclerView) view.findViewById(R.id.rvCircuitList);
        rvCircuitList.setLayoutManager(new LinearLayoutManager(getActivity()));
        getCircuitList();
        return view;
    }

    private void getCircuitList() {
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashMap = new HashMap<>();
        // The ids go out as the strings read from SharedPreference, or "" when they were never
        // saved; nothing is parsed here.
        hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
        hashMap.put("Key", Util.KEY_ABBBC);
        hashMap.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
        new SessionServiceImpl(getActivity()).getMYCircuitList(hashMap).enqueue(new Callback<CircuitListFromListModel>() {
            @Override
            public void onResponse(Call<CircuitListFromListModel> call, Response<CircuitListFromListModel> response) {
                // Checking isAdded with the body drops a reply that arrives after the fragment has
                // left its activity. A null circuit list is treated the same as no reply.
                if (isAdded() && response.body() != null && response.body().getCircuits() != null) {
                    rvCircuitList.setAdapter(new CircuitListFromListAdapter(getActivity(), response.body().getCircuits()));
                }
            }

            @Override
            public void onFailure(Call<CircuitListFromListModel> call, Throwable t) {
                // Failures are only logged; the user sees no message.
                t.printStackTrace();
            }
        });
    }
}
