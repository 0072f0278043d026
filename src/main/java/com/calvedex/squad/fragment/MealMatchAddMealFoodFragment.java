package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;

/**
 * Adding food to the food diary of a week day (WEEKDATE, DATA: the day's plan as JSON). It shows the
 * day and leads on to adding a food of one's own as an ingredient (NourishMyIngredientAddEditFragment
 * in its meal match mode, which comes back here).
 */
public class MealMatchAddMealFoodFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mealmatch_add_meal_food, container, false);
        TextView txtAddMealFoodDate = view.findViewById(R.id.txtAddMealFoodDate);
        // The date is read once here and captured for the click. It is empty when there are no
        // arguments.
        final String weekDate = getArguments() != null ? getArguments().getString("WEEKDATE", "") : "";
        txtAddMealFoodDate.setText(weekDate);
        view.findViewById(R.id.btnAddMealFoodMyIngredient).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // These three values tell the ingredient screen to add a new own food in meal match
            // mode for this date.
            bundle.putString("ADDEDITSTATUS", "MYADD");
            bundle.putString("FROMPAGE", "MEALMATCH");
            bundle.putString("MEALMATCHDATE", weekDate);
            // The day's plan is forwarded only when the caller gave it.
            if (getArguments() != null && getArguments().containsKey("DATA")) {
                bundle.putString("DATA", getArguments().getString("DATA"));
            }
            ((MainActivity) getActivity()).loadFragment(new NourishMyIngredientAddEditFragment(), "NourishMyIngredientAddEdit", bundle);
        });
        return view;
    }
}
