/*
 * Builds the personal challenge home screen from two independent server calls started when the
 * view is created. One fills a plain LinearLayout with the user's own challenges and the other
 * sets the adapter of the join list. Both calls share the body from request(), which adds the
 * second account's user and session ids to the squad ones. Each row in the user's list opens
 * PersonalChallengeCalenderViewFragment with that challenge's action id and habit name, and the
 * add button opens PersonalChallengeAddFragment. The replies may come back in either order, and
 * each one touches only its own view.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.personalchallenge.PersonalChallengeListAdapter;
import com.calvedex.squad.model.response.GetPersonalChallengeResponse;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Personal challenges: the user's own challenges (a tap opens its calendar), the challenges open
 * to join (PersonalChallengeListAdapter) and a button to create one.
 */
public class PersonalChallengeFragment extends Fragment {

    /**
     * The user's own challenges are inflated as rows directly into this layout, with no adapter,
     * so every row is created at once.
     */
    private LinearLayout llMyChallenges;
    private RecyclerView rvChallenges;
    private FinisherServiceImpl finisherService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_challenge, container, false);
        llMyChallenges = (LinearLayout) view.findViewById(R.id.llMyChallenges);
        rvChallenges = (RecyclerView) view.findViewById(R.id.rvChallenges);
        rvChallenges.setLayoutManager(new LinearLayoutManager(getActivity()));
        finisherService = new FinisherServiceImpl(getActivity());

        view.findViewById(R.id.rlAddChallenge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new PersonalChallengeAddFragment(), "PersonalChallengeAdd", null);
            }
        });

        // When offline neither call is made and only a toast appears, but the add button still
        // works.
        if (Connection.checkConnection(getActivity())) {
            getMyChallengesFromApi();
            getChallengesFromApi();
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
        return view;
    }

    /**
     * Built fresh for each call from four stored ids, each parsed to int. If any one is missing or
     * non-numeric, parseInt throws before the call is sent.
     */
    private HashMap<String, Object> request() {
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashReq = new HashMap<>();
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
        hashReq.put("AbbbcUserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        hashReq.put("Key", Util.KEY);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        hashReq.put("AbbbcUserSessionId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
        return hashReq;
    }

    private void getMyChallengesFromApi() {
        finisherService.getMyPersonalChallenge(request()).enqueue(new Callback<GetPersonalChallengeResponse>() {
            @Override
            public void onResponse(Call<GetPersonalChallengeResponse> call, Response<GetPersonalChallengeResponse> response) {
                // A detached fragment, a missing body or a null list leaves the current rows
                // untouched.
                if (!isAdded() || response.body() == null || response.body().getDetails() == null) {
                    return;
                }
                // Cleared first, so a second reply replaces the rows instead of adding duplicates
                // after them.
                llMyChallenges.removeAllViews();
                for (final GetPersonalChallengeResponse.Detail detail : response.body().getDetails()) {
                    // Inflated with the container as parent but not attached, so the row gets the
                    // container's layout params and addView below attaches it exactly once.
                    View row = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_my_personal_challenge, llMyChallenges, false);
                    ((TextView) row.findViewById(R.id.txtMyChallengeName)).setText(detail.getHabitName());
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The calendar screen reads the id with getInt under this same key, so
                            // it must be stored as an int.
                            bundle.putInt("CHALLENGEID", detail.getActionId());
                            bundle.putString("CHALLENGENAME", detail.getHabitName());
                            ((MainActivity) getActivity()).loadFragment(new PersonalChallengeCalenderViewFragment(), "PersonalChallengeCalenderView", bundle);
                        }
                    });
                    llMyChallenges.addView(row);
                }
            }

            // Failures are silent, so the section simply stays empty.
            @Override
            public void onFailure(Call<GetPersonalChallengeResponse> call, Throwable t) {
            }
        });
    }

    private void getChallengesFromApi() {
        finisherService.getPersonalChallenge(request()).enqueue(new Callback<GetPersonalChallengeResponse>() {
            @Override
            public void onResponse(Call<GetPersonalChallengeResponse> call, Response<GetPersonalChallengeResponse> response) {
                if (isAdded() && response.body() != null && response.body().getDetails() != null) {
                    // A new adapter is built on each reply over the server's list, and the "JOIN"
                    // label is passed to it unchanged.
                    rvChallenges.setAdapter(new PersonalChallengeListAdapter(getActivity(), response.body().getDetails(), "JOIN"));
                }
            }

            @Override
            public void onFailure(Call<GetPersonalChallengeResponse> call, Throwable t) {
            }
        });
    }
}
