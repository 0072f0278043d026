/*
 * Wires five buttons. One opens LatestResultTrack; the other four open CompareResultHomeFragment
 * with a SEARCHTYPE of WEIGHT, MEASUREMENT, REFERENCE_TOP or REFERENCE_PANT.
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
 * Body composition: leads to the latest results and to the history of each kind of record.
 */
public class BodyCompositionFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_body_composition, container, false);
        view.findViewById(R.id.btnBodyLatest).setOnClickListener(v ->
                ((MainActivity) getActivity()).loadFragment(new LatestResultTrack(), "LatestResultTrack", null));
        view.findViewById(R.id.btnBodyWeightHistory).setOnClickListener(v -> openHistory("WEIGHT"));
        view.findViewById(R.id.btnBodyMeasurementHistory).setOnClickListener(v -> openHistory("MEASUREMENT"));
        view.findViewById(R.id.btnBodyTopHistory).setOnClickListener(v -> openHistory("REFERENCE_TOP"));
        view.findViewById(R.id.btnBodyPantHistory).setOnClickListener(v -> openHistory("REFERENCE_PANT"));
        return view;
    }

    /**
     * CompareResultHomeFragment switches on these exact strings and treats any other value as
     * WEIGHT. A new history kind therefore needs both a button here and a matching case there.
     */
    private void openHistory(String searchType) {
        Bundle bundle = new Bundle();
        bundle.putString("SEARCHTYPE", searchType);
        ((MainActivity) getActivity()).loadFragment(new CompareResultHomeFragment(), "CompareResultHome", bundle);
    }
}
