/*
 * Shows the member's habit names as one text block, with two buttons under it. The optional
 * SELECTEDDAY argument is read once and carried on: under the same key to
 * HabbitBuilderAddNewFragment, and as SELECTEDDATE to HabbitBuilderFragment when DONE is tapped.
 * The habit list is requested once when the view is created and does not depend on that argument.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.response.HabbitBuilderAddActionModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's habits (GetUserHabitList), with a way on to create a new one and back to the
 * weekly checklist of the week in SELECTEDDAY.
 */
public class HabbitBuilderAddActionFragment extends Fragment {

    private TextView txtDetail;
    private LinearLayout llButtons;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achieve_plain, container, false);
        ((TextView) view.findViewById(R.id.txtAchieveTitle)).setText("MY HABITS");
        txtDetail = (TextView) view.findViewById(R.id.txtAchieveDetail);
        llButtons = (LinearLayout) view.findViewById(R.id.llAchieveButtons);
        // Null when there are no arguments or no SELECTEDDAY; it is final so that both click
        // listeners can capture it.
        final String selectedDay = getArguments() != null ? getArguments().getString("SELECTEDDAY") : null;
        addButton("ADD A NEW HABIT", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // A null day is still put into the bundle under SELECTEDDAY.
                bundle.putString("SELECTEDDAY", selectedDay);
                ((MainActivity) getActivity()).loadFragment(new HabbitBuilderAddNewFragment(), "HabbitBuilderAddNew", bundle);
            }
        });
        addButton("DONE", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selected day, the checklist opens with no bundle at all rather than an
                // empty one.
                Bundle bundle = null;
                if (selectedDay != null) {
                    bundle = new Bundle();
                    // The key changes here: HabbitBuilderFragment receives the day as
                    // SELECTEDDATE.
                    bundle.putString("SELECTEDDATE", selectedDay);
                }
                ((MainActivity) getActivity()).loadFragment(new HabbitBuilderFragment(), "HabbitBuilder", bundle);
            }
        });
        getUserHabitList();
        return view;
    }

    /**
     * Buttons are appended to llButtons in call order, so ADD A NEW HABIT comes before DONE.
     */
    private void addButton(String title, View.OnClickListener listener) {
        Button button = new Button(getActivity());
        button.setText(title);
        button.setOnClickListener(listener);
        llButtons.addView(button);
    }

    private void getUserHabitList() {
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("UserId", sharedPreference.read("UserID", ""));
        hashMap.put("Key", Util.KEY);
        hashMap.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
        new FinisherServiceImpl(getActivity()).getUserHabitList(hashMap).enqueue(new Callback<HabbitBuilderAddActionModel>() {
            @Override
            public void onResponse(Call<HabbitBuilderAddActionModel> call, Response<HabbitBuilderAddActionModel> response) {
                // Replies that arrive after the fragment is detached are dropped before txtDetail
                // is touched.
                if (!isAdded()) {
                    return;
                }
                StringBuilder names = new StringBuilder();
                if (response.body() != null && response.body().getHabitList() != null) {
                    for (HabbitBuilderAddActionModel.HabitList habit : response.body().getHabitList()) {
                        // One name per line; trim then removes the final newline, so habits A and
                        // B give "A\nB".
                        names.append(habit.getHabitName()).append("\n");
                    }
                }
                // A null body, or a missing or empty habit list, shows the placeholder instead.
                txtDetail.setText(names.length() > 0 ? names.toString().trim() : "No habits yet");
            }

            @Override
            public void onFailure(Call<HabbitBuilderAddActionModel> call, Throwable t) {
                // Only logged; txtDetail is left unchanged.
                t.printStackTrace();
            }
        });
    }
}
