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
 * The ingredient chosen for a meal slot (MEALNAME, SELECTEDTYPE, SELECTDATE, INGREDIENTID when it
 * is already logged). It shows the ingredient and leads on to logging it.
 */
public class MealMatchAfterSelectMealFoodFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mealmatch_after_select, container, false);
        TextView txtAfterSelectName = view.findViewById(R.id.txtAfterSelectName);
        if (getArguments() != null) {
            txtAfterSelectName.setText(getArguments().getString("MEALNAME", ""));
        }
        // The same arguments Bundle is passed on, so SELECTDATE, MEALTYPE, SELECTEDTYPE and
        // INGREDIENTID reach the logging screen unchanged. If it is null, that screen falls back
        // to its defaults.
        view.findViewById(R.id.btnAfterSelectNext).setOnClickListener(v ->
                ((MainActivity) getActivity()).loadFragment(new MealMatchAddMealFoodDrinkConsumeFragment(), "MealMatchAddMealFoodDrinkConsumeFragment", getArguments()));
        return view;
    }
}
