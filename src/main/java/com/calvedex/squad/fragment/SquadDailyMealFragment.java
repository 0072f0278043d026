/*
 * Fetches the member's daily meals and groups them into one SquadDailyMealAdapter section per
 * calendar month, each under a "MMMM yyyy" heading. The request body is a JSON object holding the
 * key and the stored user and session ids, both parsed as integers. Sections and rows keep the
 * order the server returns, because grouping goes through a LinkedHashMap. On creation the
 * fragment also asks MainActivity to switch its tab bar for nutrition.
 */
package com.calvedex.squad.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.SquadDailyMealAdapter;
import com.calvedex.squad.model.response.SquadDailyMeal;
import com.calvedex.squad.model.response.SquadDailyMealList;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The meals of the day, newest first, one section per month; a row opens the meal's detail.
 */
public class SquadDailyMealFragment extends Fragment {

    private RecyclerView recyclerDailyMeal;
    private ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_squad_daily_meal, container, false);
        ((MainActivity) getActivity()).funTabBarforNutrition();
        recyclerDailyMeal = (RecyclerView) view.findViewById(R.id.recyclerDailyMeal);
        recyclerDailyMeal.setLayoutManager(new LinearLayoutManager(getActivity()));
        getSquadDailyMeal();
        return view;
    }

    private void getSquadDailyMeal() {
        // Without a connection, a toast is shown and no dialog or request starts.
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Key", Util.KEY_ABBBC);
        // Both stored ids must be numeric strings: parseInt throws NumberFormatException on an
        // empty or non-numeric value before anything is sent.
        jsonObject.addProperty("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        jsonObject.addProperty("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
        // The dialog opens only after the body is built, so a parse failure above leaves no dialog
        // open.
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        new SessionServiceImpl(getActivity()).getSquadDailyMeal(jsonObject).enqueue(new Callback<SquadDailyMealList>() {
            @Override
            public void onResponse(Call<SquadDailyMealList> call, Response<SquadDailyMealList> response) {
                progressDialog.dismiss();
                // A null body or a null list keeps the view empty; an empty list yields an adapter
                // with no sections.
                if (getActivity() != null && response.body() != null && response.body().getList() != null) {
                    loadAdapter(response.body().getList());
                }
            }

            @Override
            public void onFailure(Call<SquadDailyMealList> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /** One section per month ("MMMM yyyy"), in the order the server lists the meals (newest first). */
    private void loadAdapter(List<SquadDailyMeal> meals) {
        // Parsing and formatting both use the device locale, so the month name in each heading
        // follows that locale.
        SimpleDateFormat get = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat header = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        Map<String, List<SquadDailyMeal>> months = new LinkedHashMap<>();
        for (SquadDailyMeal meal : meals) {
            String key;
            try {
                // A date that does not parse as yyyy-MM-dd drops only that meal, not the whole
                // list.
                key = header.format(get.parse(meal.getMealDate()));
            } catch (ParseException e) {
                continue;
            }
            // The map's insertion order sets the section order, so the first month seen comes
            // first. For example, meals on two days of one month followed by one day of the
            // previous month give two sections: the first with two rows, the second with one. A
            // later meal back in the first month still joins that first section.
            if (!months.containsKey(key)) {
                months.put(key, new ArrayList<SquadDailyMeal>());
            }
            months.get(key).add(meal);
        }
        SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();
        for (Map.Entry<String, List<SquadDailyMeal>> month : months.entrySet()) {
            // Each section gets its heading text and its month's meals.
            sectionAdapter.addSection(new SquadDailyMealAdapter(getActivity(), month.getKey(), month.getValue()));
        }
        recyclerDailyMeal.setAdapter(sectionAdapter);
    }
}
