/*
 * Shows one circuit's name, taken from the arguments, on the train-menu layout, and adds an EDIT
 * button that reopens the circuit in AddEditCircuitFragment in edit mode.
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
import com.calvedex.squad.activity.MainActivity;

/**
 * One circuit ("CircuitId", "ExerciseSessionId", "name"): its name, and EDIT to change its
 * exercises in AddEditCircuitFragment.
 */
public class FragmentDetailsCircuitListFromCircuitList extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_menu, container, false);
        ((TextView) view.findViewById(R.id.txtTrainTitle)).setText(getArguments().getString("name"));
        Button button = new Button(getActivity());
        button.setText("EDIT");
        // The arguments are read when the button is tapped. They must be present and hold "name",
        // "CircuitId" and "ExerciseSessionId", and the title line already reads "name" on
        // creation.
        button.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The IDs arrive as strings but are passed on as ints under new keys ("cId",
            // "exerciseSessionId"); parseInt throws NumberFormatException if either one is missing
            // or not numeric.
            bundle.putInt("cId", Integer.parseInt(getArguments().getString("CircuitId")));
            bundle.putInt("exerciseSessionId", Integer.parseInt(getArguments().getString("ExerciseSessionId")));
            bundle.putString("name", getArguments().getString("name"));
            bundle.putString("mode", "edit");
            bundle.putString("origin", "list");
            ((MainActivity) getActivity()).loadFragment(new AddEditCircuitFragment(), "AddEditCircuitFragment", bundle);
        });
        ((LinearLayout) view.findViewById(R.id.llTrainMenu)).addView(button);
        return view;
    }
}
