/*
 * Asks FinisherServiceImpl.getFinishers for the leaderboard of type "Squad Battle" as soon as the
 * view is created. If the reply's first inner list is non-empty, the whole nested reply goes to
 * BattleChallengeAdapter. The progress dialog opened before the call is dismissed first thing in
 * both callbacks. With no connection only a toast is shown, and the list gets no adapter.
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
import com.calvedex.squad.adapter.BattleChallengeAdapter;
import com.calvedex.squad.model.FinisherSingle;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The city battle challenges: the finishers of the "Squad Battle" leaderboard, listed by
 * BattleChallengeAdapter; a row starts the battle in WorkoutFragment.
 */
public class BattleChallengeFragment extends Fragment {

    /**
     * Set in onCreateView and used later by the callback. That callback may run after the fragment
     * is detached, which the isAdded check covers.
     */
    private RecyclerView rvBattle;
    private TextView txtNoBattle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_battle_challenge, container, false);
        rvBattle = (RecyclerView) view.findViewById(R.id.rvBattle);
        txtNoBattle = (TextView) view.findViewById(R.id.txtNoBattle);
        rvBattle.setLayoutManager(new LinearLayoutManager(getActivity()));
        getBattleListFromApi();
        return view;
    }

    private void getBattleListFromApi() {
        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> hashMap = new HashMap<>();
            // read falls back to "" and Integer.parseInt("") throws NumberFormatException, so
            // UserID and UserSessionID must already be stored as numbers before this screen opens.
            hashMap.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashMap.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            hashMap.put("Key", Util.KEY);
            hashMap.put("LeaderboardType", "Squad Battle");
            Call<List<List<FinisherSingle>>> call = new FinisherServiceImpl(getActivity()).getFinishers(hashMap);
            call.enqueue(new Callback<List<List<FinisherSingle>>>() {
                @Override
                public void onResponse(Call<List<List<FinisherSingle>>> call, Response<List<List<FinisherSingle>>> response) {
                    // Dismissed before the isAdded check, so the dialog closes even when the
                    // fragment is no longer attached.
                    progressDialog.dismiss();
                    if (!isAdded()) {
                        return;
                    }
                    // The reply is a list of lists and only the first inner list is tested. Both
                    // [] and [[]] count as no battles, while [[a], []] goes to the adapter whole.
                    if (response.body() != null && !response.body().isEmpty() && !response.body().get(0).isEmpty()) {
                        txtNoBattle.setVisibility(View.GONE);
                        rvBattle.setAdapter(new BattleChallengeAdapter(getActivity(), response.body()));
                    } else {
                        txtNoBattle.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<List<List<FinisherSingle>>> call, Throwable t) {
                    // A failed call only closes the dialog. Neither the empty message nor a toast
                    // is shown.
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }
}
