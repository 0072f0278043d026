/*
 * Lists the member's gratitude entries and shows a chosen entry's name in the detail text above
 * the list. getGratitudeList runs once when the view is created; on a usable reply it schedules a
 * local notification for every entry through SetLocalNotificationForGratitude, then hands the list
 * and this fragment to GratitudeMyListAdapter. The adapter can then call the public
 * getIndividualGratitude, which fetches one entry by id and writes its name into txtDetail. Both
 * requests start from the same user, key and session fields built by request().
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
import com.calvedex.squad.adapter.GratitudeMyListAdapter;
import com.calvedex.squad.model.response.GetGratitudeListModel;
import com.calvedex.squad.model.response.IndividualGratitudeModel;
import com.calvedex.squad.util.SetLocalNotificationForGratitude;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's gratitude list (GetGratitudeListListAPI); tapping an entry shows it in full
 * (GetGratitudeSelectAPI). The local reminders of each entry are set again on load.
 */
public class GratitudeMyListFragment extends Fragment {

    private RecyclerView rvList;
    /**
     * Shared by both calls: the empty-list message and the selected entry's name both go here, and
     * the later write replaces the earlier one.
     */
    private TextView txtDetail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achieve_plain, container, false);
        ((TextView) view.findViewById(R.id.txtAchieveTitle)).setText("MY GRATITUDE LIST");
        txtDetail = (TextView) view.findViewById(R.id.txtAchieveDetail);
        rvList = (RecyclerView) view.findViewById(R.id.rvAchieveList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        getGratitudeList();
        return view;
    }

    /**
     * Returns a fresh map on each call, so getIndividualGratitude can add GratitudeId without
     * affecting any other request.
     */
    private HashMap<String, Object> request() {
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("UserId", sharedPreference.read("UserID", ""));
        hashMap.put("Key", Util.KEY);
        hashMap.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
        return hashMap;
    }

    private void getGratitudeList() {
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        new FinisherServiceImpl(getActivity()).getGratitudeList(request()).enqueue(new Callback<GetGratitudeListModel>() {
            @Override
            public void onResponse(Call<GetGratitudeListModel> call, Response<GetGratitudeListModel> response) {
                if (isAdded() && response.body() != null && response.body().getDetails() != null) {
                    for (int i = 0; i < response.body().getDetails().size(); i++) {
                        // Notifications are set for every entry each time the list loads, before
                        // the adapter is attached.
                        SetLocalNotificationForGratitude.setNotificationForGratitude(response.body().getDetails().get(i), getActivity());
                    }
                    // An empty list still gets an adapter, and the message is shown in txtDetail.
                    if (response.body().getDetails().isEmpty()) {
                        txtDetail.setText("No gratitude yet");
                    }
                    rvList.setAdapter(new GratitudeMyListAdapter(getActivity(), response.body().getDetails(), GratitudeMyListFragment.this));
                }
            }

            @Override
            public void onFailure(Call<GetGratitudeListModel> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Public so the adapter, which holds this fragment, can ask for one entry; offline it only
     * shows a toast.
     */
    public void getIndividualGratitude(int id) {
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        HashMap<String, Object> hashMap = request();
        hashMap.put("GratitudeId", id);
        new FinisherServiceImpl(getActivity()).selectGratitude(hashMap).enqueue(new Callback<IndividualGratitudeModel>() {
            @Override
            public void onResponse(Call<IndividualGratitudeModel> call, Response<IndividualGratitudeModel> response) {
                // A reply that arrives after detachment, or one without details, is ignored, and
                // the previous text stays.
                if (isAdded() && response.body() != null && response.body().getDetails() != null) {
                    txtDetail.setText(response.body().getDetails().getName());
                }
            }

            @Override
            public void onFailure(Call<IndividualGratitudeModel> call, Throwable t) {
                // Only logged; txtDetail keeps its text.
                t.printStackTrace();
            }
        });
    }
}
