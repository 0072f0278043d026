/*
 * Shows the member's streak: a GetStreakData request fills a StreakDataAdapter list, while the
 * streak dialog is shown at once without waiting for the reply. The request uses the UserID and
 * UserSessionID preferences and the device's current date. A failed or empty reply shows nothing;
 * a failure only logs a stack trace.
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
import com.calvedex.squad.adapter.StreakDataAdapter;
import com.calvedex.squad.dialog.StreakDialog;
import com.calvedex.squad.model.response.GetStreakDataResponse;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's streak (GetStreakData): the streak milestones, unlocked by the top streak
 * (StreakDataAdapter), with the streak popup of the day over them.
 */
public class StreakFragment extends Fragment {

    private RecyclerView rvList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achieve_plain, container, false);
        ((TextView) view.findViewById(R.id.txtAchieveTitle)).setText("MY STREAK");
        rvList = (RecyclerView) view.findViewById(R.id.rvAchieveList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The request runs asynchronously, so the dialog below opens before the list is filled.
        getStreakData();
        // StreakDialog is given the activity both when it is built and in showStreakDialog.
        new StreakDialog(getActivity()).showStreakDialog(getActivity());
        return view;
    }

    private void getStreakData() {
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashMap = new HashMap<>();
        // The user id must be a numeric string, because parseInt throws on an empty or non-numeric
        // preference; the session id is sent as the stored string.
        hashMap.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
        hashMap.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
        // Today's date in the device's time zone, formatted as yyyy-MM-dd with the default locale.
        hashMap.put("CurrentDate", new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
        hashMap.put("Key", Util.KEY);
        new FinisherServiceImpl(getActivity()).getStreakData(hashMap).enqueue(new Callback<GetStreakDataResponse>() {
            @Override
            public void onResponse(Call<GetStreakDataResponse> call, Response<GetStreakDataResponse> response) {
                // isAdded guards against a reply arriving after the fragment is detached; a body
                // without streak data leaves the list empty.
                if (isAdded() && response.body() != null && response.body().getStreakData() != null) {
                    StreakDataAdapter adapter = new StreakDataAdapter(getActivity());
                    // The streaks are handed over before the adapter is attached.
                    adapter.setStreaksInAdapter(response.body().getStreakData());
                    rvList.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Call<GetStreakDataResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
