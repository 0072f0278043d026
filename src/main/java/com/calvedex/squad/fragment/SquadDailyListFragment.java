/*
 * Loads the daily workout list with two requests made one after the other: the member's favourite
 * sessions, then the daily sessions. The favourites and their session ids are kept in fields, then
 * passed together with the daily list and this fragment's arguments into a single
 * SquadDailyListAdapter section titled DAILY WORKOUTS. If the favourites call fails or reports no
 * success, the daily sessions are never requested and the list stays empty. Both calls send the
 * same user request built from shared preferences.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.adapter.SquadDailyListAdapter;
import com.calvedex.squad.model.DailySessionModel;
import com.calvedex.squad.model.response.FavoriteSessionList;
import com.calvedex.squad.model.response.FavouriteSessionModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The daily workouts: the member's favourite sessions are fetched first, then the daily session list, shown as one
 * SquadDailyListAdapter section. The caller's arguments (TODAY, srckey) are handed on to the rows.
 */
public class SquadDailyListFragment extends Fragment {

    private RecyclerView rvDailyList;
    private SharedPreference sharedPreference;
    /**
     * Shared by both requests: each call opens a new dialog into this field, and its callback
     * dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Replaced by the server's list on success. The adapter receives whatever list is held here
     * when the daily sessions arrive.
     */
    private List<FavoriteSessionList> lstFavData = new ArrayList<>();
    /**
     * Session ids of the favourites, in the same order as lstFavData, rebuilt from scratch on each
     * successful fetch.
     */
    private ArrayList<Integer> lstFavId = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_squad_daily_list, container, false);
        rvDailyList = view.findViewById(R.id.rvDailyList);
        rvDailyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        sharedPreference = new SharedPreference(getActivity());
        getFavouriteListFromApi();
        return view;
    }

    /**
     * The user id and session id are sent as the strings stored in preferences, or as an empty
     * string when none is stored, alongside the shared key.
     */
    private HashMap<String, Object> userRequest() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("UserId", sharedPreference.read("ABBBCOnlineUserId", ""));
        hashMap.put("Key", Util.KEY_ABBBC);
        hashMap.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));
        return hashMap;
    }

    private void getFavouriteListFromApi() {
        // The connection is checked only here; the daily request that follows relies on this
        // check.
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            Call<FavouriteSessionModel> call = new SessionServiceImpl(getActivity()).getFavoriteSessionList(userRequest());
            call.enqueue(new Callback<FavouriteSessionModel>() {
                @Override
                public void onResponse(@NonNull Call<FavouriteSessionModel> call, @NonNull Response<FavouriteSessionModel> response) {
                    progressDialog.dismiss();
                    // The reply can land after the fragment has left its activity, so the activity
                    // and isAdded are checked before touching views or starting the next request.
                    if (getActivity() != null && isAdded() && response.body() != null && response.body().getSuccess()) {
                        lstFavData = response.body().getFavoriteSessionList();
                        // Clearing first stops ids from an earlier response from piling up as
                        // duplicates.
                        lstFavId.clear();
                        for (FavoriteSessionList fav : lstFavData) {
                            lstFavId.add(fav.getSessionId());
                        }
                        // Starting the daily request from inside this success branch is what puts
                        // the two calls in order.
                        getDailySessionFromApi();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<FavouriteSessionModel> call, @NonNull Throwable t) {
                    // On failure only the dialog closes; no message is shown and there is no
                    // retry.
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    private void getDailySessionFromApi() {
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        Call<DailySessionModel> call = new SessionServiceImpl(getActivity()).getDailySession(userRequest());
        call.enqueue(new Callback<DailySessionModel>() {
            @Override
            public void onResponse(@NonNull Call<DailySessionModel> call, @NonNull Response<DailySessionModel> response) {
                progressDialog.dismiss();
                if (getActivity() != null && isAdded() && response.body() != null && response.body().getSuccess()) {
                    DailySessionModel.DailySessionModelList lstDailySession = response.body().getDailySessionModelsList();
                    // A fresh SectionedRecyclerViewAdapter with one section replaces any adapter
                    // set earlier.
                    SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();
                    // The section receives the session rows and the whole list object, plus the
                    // favourites, their ids and the caller's arguments.
                    sectionAdapter.addSection(new SquadDailyListAdapter(getActivity(), "DAILY WORKOUTS",
                            lstDailySession.getDailySessionModelsEach(), lstFavData, lstFavId, lstDailySession, getArguments()));
                    rvDailyList.setAdapter(sectionAdapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<DailySessionModel> call, @NonNull Throwable t) {
                progressDialog.dismiss();
            }
        });
    }
}
