/*
 * Shows the stress questionnaire from a string array resource and keeps the user's answers in a
 * map until Save sends them. On creation the score reads 0 and, when online, the saved answers are
 * fetched. On either success or failure the adapter is built, with the saved list or with none, so
 * the questions appear once the call ends. RaheQuestionAdapter receives this fragment, whose
 * public methods update the answer map and the score line. saveAnswers then sends the map's
 * current values.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.adapter.RaheQuestionAdapter;
import com.calvedex.squad.model.GetCohenModel;
import com.calvedex.squad.model.TempModelRaheSave;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Holmes-Rahe stress questionnaire: how often each life event happened, the weighted score,
 * and saving the answers. Saved answers are shown again when it is reopened.
 */
public class RaheQuestionFragment extends Fragment {

    public NestedScrollView nestedScroll;
    public int attemptId = 0;
    RecyclerView recyclerRahe;
    TextView txtScore;
    /** The answer records by question (master id), the latest of each. */
    private LinkedHashMap<Integer, TempModelRaheSave> hmRaheModel = new LinkedHashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rahe_question, container, false);
        nestedScroll = (NestedScrollView) view.findViewById(R.id.nestedScroll);
        txtScore = (TextView) view.findViewById(R.id.txtScore);
        recyclerRahe = (RecyclerView) view.findViewById(R.id.recyclerRahe);
        recyclerRahe.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turned off so that the list scrolls with the surrounding NestedScrollView instead of
        // scrolling on its own.
        recyclerRahe.setNestedScrollingEnabled(false);
        view.findViewById(R.id.txtSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAnswers();
            }
        });
        // Shows 0 before any answers exist. txtScore must already be assigned above when this
        // runs.
        funCalculteScore(0);
        // When offline no adapter is ever set, so no questions are shown.
        if (Connection.checkConnection(getActivity())) {
            getSavedAnswers();
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
        return view;
    }

    public void setArrRaheModel(TempModelRaheSave tempModelRaheSave) {
        // Keyed by master id, so a second answer to the same question replaces the first. A
        // LinkedHashMap keeps the original position on a re-put, so the save order is the order in
        // which each question was first answered.
        hmRaheModel.put(tempModelRaheSave.getQuestionnaireRahePerceivedStressMasterId(), tempModelRaheSave);
    }

    public void removeArrRaheModel(int masterId) {
        // Removing an id that was never added does nothing.
        hmRaheModel.remove(masterId);
    }

    public void funCalculteScore(int score) {
        // Only displays the number it is given; the caller works out the sum.
        txtScore.setText("Score: " + score);
    }

    private HashMap<String, Object> userRequest() {
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashReq = new HashMap<>();
        // This request uses the key "UserID", and both stored ids are parsed to int, so a missing
        // or non-numeric value throws NumberFormatException.
        hashReq.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
        hashReq.put("Key", Util.KEY);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        return hashReq;
    }

    private void getSavedAnswers() {
        // The saved answers come from the getCohenModel call, and its Rahe answer list seeds the
        // adapter.
        Call<GetCohenModel> call = new FinisherServiceImpl(getActivity()).getCohenModel(userRequest());
        call.enqueue(new Callback<GetCohenModel>() {
            @Override
            public void onResponse(Call<GetCohenModel> call, Response<GetCohenModel> response) {
                // The reply can arrive after the fragment has been detached, and getResources
                // would throw IllegalStateException then.
                if (getActivity() == null) {
                    return;
                }
                // A missing body gives the adapter null saved answers, the same as the failure
                // path.
                recyclerRahe.setAdapter(new RaheQuestionAdapter(getResources().getStringArray(R.array.rahe_questions), getActivity(),
                        response.body() != null ? response.body().getRahePerceivedStressAnswerList() : null, RaheQuestionFragment.this));
            }

            @Override
            public void onFailure(Call<GetCohenModel> call, Throwable t) {
                t.printStackTrace();
                if (getActivity() == null) {
                    return;
                }
                // On failure the questions are still shown, only without the earlier answers.
                recyclerRahe.setAdapter(new RaheQuestionAdapter(getResources().getStringArray(R.array.rahe_questions), getActivity(),
                        null, RaheQuestionFragment.this));
                Util.showToast(getActivity(), "Your saved answers could not be loaded.");
            }
        });
    }

    /**
     * Sends only the questions recorded in the map. The map is not cleared after saving, so a
     * later save sends them again.
     */
    private void saveAnswers() {
        if (!Connection.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        HashMap<String, Object> hashReq = userRequest();
        // The values are copied into a list, so the body holds a plain list instead of a live view
        // of the map.
        hashReq.put("RahePerceivedStressAnswerList", new ArrayList<>(hmRaheModel.values()));
        Call<JsonObject> call = new FinisherServiceImpl(getActivity()).saveRahe(hashReq);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A toast is shown only when the body reports Success as true; in every other case
                // nothing is shown.
                if (getActivity() != null && response.body() != null && response.body().get("Success").getAsBoolean()) {
                    Util.showToast(getActivity(), "Your answers are saved.");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
