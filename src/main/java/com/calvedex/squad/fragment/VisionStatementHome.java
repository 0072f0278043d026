/*
 * Loads the statements for one vision board and shows them in a RecyclerView through
 * VisionStatementAdapter. The adapter receives this fragment, so it can reach the shared lstData
 * model and the save button through the two accessors. The list is fetched once, from
 * onCreateView. The save sends that same lstData list back, so whatever the list holds at that
 * moment is what gets stored. Both requests carry the user, key, session and board fields built by
 * request().
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.adapter.VisionStatementAdapter;
import com.calvedex.squad.model.VisionStatementGetModel;
import com.calvedex.squad.model.response.VisionBoardResponseModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The vision statements of the board in VISIONDATA (GoalVisionBoardStatementList), each answer
 * editable; "SAVE CHANGES" appears once an answer changed and sends them (UpdateVisionBoardStatement).
 */
public class VisionStatementHome extends Fragment {

    /**
     * Response model shared with the adapter; it stays null until the first list request returns a
     * list.
     */
    private VisionStatementGetModel lstData;
    /**
     * Hidden when created, shown only by code that reaches it through getRlSaveChange, and hidden
     * again after a successful save.
     */
    private Button rlSaveChange;
    private RecyclerView rvList;
    /**
     * Board id from VISIONDATA. It stays null when no board was passed, and is then sent as a null
     * GoalVisionBoardId.
     */
    private Integer visionBoardId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achieve_plain, container, false);
        ((TextView) view.findViewById(R.id.txtAchieveTitle)).setText("VISION STATEMENT");
        if (getArguments() != null && getArguments().getString("VISIONDATA") != null) {
            visionBoardId = new Gson().fromJson(getArguments().getString("VISIONDATA"), VisionBoardResponseModel.Details.class).getId();
        }
        rvList = (RecyclerView) view.findViewById(R.id.rvAchieveList);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlSaveChange = new Button(getActivity());
        rlSaveChange.setText("SAVE CHANGES");
        rlSaveChange.setVisibility(View.GONE);
        rlSaveChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveStatements();
            }
        });
        ((LinearLayout) view.findViewById(R.id.llAchieveButtons)).addView(rlSaveChange);
        getStatements();
        return view;
    }

    /**
     * Exposes the shared model, so code holding this fragment can read or change the statements
     * that saveStatements sends.
     */
    public VisionStatementGetModel getLstData() {
        return lstData;
    }

    /**
     * Returned as a plain View so a caller can change its visibility; the click listener stays the
     * one set in onCreateView.
     */
    public View getRlSaveChange() {
        return rlSaveChange;
    }

    /**
     * Builds a fresh map on each call, so saveStatements can add StatementList without touching
     * the fetch request. The ids go out as the stored strings here, whereas the buddy screens
     * parse them to integers.
     */
    private HashMap<String, Object> request() {
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("UserId", sharedPreference.read("UserID", ""));
        hashMap.put("Key", Util.KEY);
        hashMap.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
        hashMap.put("GoalVisionBoardId", visionBoardId);
        return hashMap;
    }

    private void getStatements() {
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        new FinisherServiceImpl(getActivity()).goalVisionBoardStatementList(request()).enqueue(new Callback<VisionStatementGetModel>() {
            @Override
            public void onResponse(Call<VisionStatementGetModel> call, Response<VisionStatementGetModel> response) {
                // isAdded covers a reply that arrives after the fragment was detached. A null body
                // or a null list leaves the screen without an adapter.
                if (isAdded() && response.body() != null && response.body().getList() != null) {
                    lstData = response.body();
                    // Set before the adapter is created, so the adapter receives the model already
                    // in edit mode.
                    lstData.setEditMode(true);
                    rvList.setAdapter(new VisionStatementAdapter(getActivity(), lstData, VisionStatementHome.this));
                }
            }

            @Override
            public void onFailure(Call<VisionStatementGetModel> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void saveStatements() {
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        HashMap<String, Object> hashMap = request();
        // Sends the statements currently held in the shared model, including any changes made to
        // it since it loaded.
        hashMap.put("StatementList", lstData.getList());
        new FinisherServiceImpl(getActivity()).saveGoalVisionBoardStatementList(hashMap).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Success requires a SuccessFlag key whose value is true. Any other reply, or a
                // failure, leaves the button visible.
                if (response.body() != null && response.body().has("SuccessFlag") && response.body().get("SuccessFlag").getAsBoolean()) {
                    Util.showToast(getActivity(), "Data successfully saved");
                    rlSaveChange.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
