/*
 * A menu screen that maps each row of the Nourish home layout to a fragment, opened through
 * MainActivity.loadFragment. It first sets the activity's nutrition tab bar, then attaches one
 * click listener per row. Each click builds a new fragment, so nothing carries over between
 * visits. Two rows pass a Bundle: the meal of the day gets DIRECT_MEAL_OF_DAY and the saved plans
 * get FROMPAGE "NOURISHHOME". The rest pass null.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;

/**
 * The Nourish section's first screen: leads to the meal plan (by day, or the whole week's days in one list), the
 * recipes, the meal of the day, the saved meal plans and the nutrition settings.
 */
public class NourishFragmentHome extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The casts to MainActivity below assume this fragment is hosted by that activity.
        View view = inflater.inflate(R.layout.fragment_nourish_home, container, false);
        ((MainActivity) getActivity()).funTabBarforNutrition();
        // rlMyPlan and rlWeekPlan open different fragment classes under the same tag
        // "CustomNutritionPlan".
        view.findViewById(R.id.rlMyPlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragmentNew(), "CustomNutritionPlan", null);
            }
        });
        view.findViewById(R.id.rlWeekPlan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new CustomNutritionPlanFragment(), "CustomNutritionPlan", null);
            }
        });
        view.findViewById(R.id.rlRecipes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new NutritionRecipeFragment(), "NutritionRecipe", null);
            }
        });
        view.findViewById(R.id.rlMealOfTheDay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Stored as the string "true" rather than a boolean, so it must be read with
                // getString.
                bundle.putString("DIRECT_MEAL_OF_DAY", "true");
                ((MainActivity) getActivity()).loadFragment(new MealOfTheDayFragment(), "MealOfTheDay", bundle);
            }
        });
        view.findViewById(R.id.rlSavedPlans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Marks this screen as the origin; the settings menu sends "SETTINGS" under the
                // same key to its pages.
                bundle.putString("FROMPAGE", "NOURISHHOME");
                ((MainActivity) getActivity()).loadFragment(new SavedNutritionPlanFragment(), "SavedNutritionPlan", bundle);
            }
        });
        // Opens the settings menu, whose rows open each setup page with FROMPAGE "SETTINGS".
        view.findViewById(R.id.rlNutritionSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new NutritionSettingsMainFragmnet(), "NutritionSettingsMain", null);
            }
        });
        return view;
    }
}
