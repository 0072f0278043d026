/*
 * A settings menu that opens each nutrition setup page on its own, always with FROMPAGE set to
 * "SETTINGS". It sets the nutrition tab bar, then open() binds each layout row to a fragment and a
 * tag. The five fragments are created once, when the view is built.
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
 * The nutrition settings menu: each setup page opened on its own (FROMPAGE "SETTINGS").
 */
public class NutritionSettingsMainFragmnet extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nutrition_settings_main, container, false);
        ((MainActivity) getActivity()).funTabBarforNutrition();
        open(view, R.id.rlGoal, new NutritionSettingsPageOneGoalFragment(), "NutritionSettingsPageOneGoal");
        open(view, R.id.rlDietaryPref, new NutritionDieteryPrefFragment(), "NutritionDieteryPref");
        open(view, R.id.rlMealFrequency, new NutritionChooseMealFrequencyFragment(), "NutritionChooseMealFrequency");
        open(view, R.id.rlMealVariety, new NutritionMealVarietyFragment(), "NutritionMealVariety");
        open(view, R.id.rlSelectMealPlan, new NutritionSelectMealPlanFragment(), "NutritionSelectMealPlan");
        return view;
    }

    /**
     * Each click builds a new Bundle, but the fragment is the one created in onCreateView.
     * Repeated taps on the same row therefore pass the same instance to loadFragment.
     */
    private void open(View view, int id, final Fragment fragment, final String tag) {
        view.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The meal-frequency page checks this value and, when it is "SETTINGS", returns to
                // this menu after saving instead of going on to the meal variety page.
                bundle.putString("FROMPAGE", "SETTINGS");
                ((MainActivity) getActivity()).loadFragment(fragment, tag, bundle);
            }
        });
    }
}
