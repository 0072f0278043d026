/*
 * Serves as the Track menu: each of its five buttons opens its screen through
 * MainActivity.loadFragment with no arguments. Before opening their screens, the all-track and
 * photo buttons record the chosen track view as track_nav and track_nav_pos in shared preferences.
 * The body, walk and weights buttons write nothing.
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
import com.calvedex.squad.util.SharedPreference;

/**
 * The Track hub: today's track dashboard, progress photos, body composition, walks and the week's
 * weights history.
 */
public class TrackFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_track, container, false);
        view.findViewById(R.id.btnTrackAll).setOnClickListener(v -> {
            // Both keys are already written when loadFragment is called; the all-track view stores
            // position 0.
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            sharedPreference.write("track_nav", "", "TrackAllFragment");
            sharedPreference.write("track_nav_pos", "", "0");
            ((MainActivity) getActivity()).loadFragment(new TrackAllFragment(), "TrackAllFragment", null);
        });
        view.findViewById(R.id.btnTrackPhotos).setOnClickListener(v -> {
            // The photo view stores photo as track_nav with position 1.
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            sharedPreference.write("track_nav", "", "photo");
            sharedPreference.write("track_nav_pos", "", "1");
            ((MainActivity) getActivity()).loadFragment(new TrackMyPhotoFragment(), "TrackMyPhoto", null);
        });
        // The remaining three buttons leave track_nav and track_nav_pos as they were.
        view.findViewById(R.id.btnTrackBody).setOnClickListener(v ->
                ((MainActivity) getActivity()).loadFragment(new BodyCompositionFragment(), "BodyComposition", null));
        view.findViewById(R.id.btnTrackWalk).setOnClickListener(v ->
                ((MainActivity) getActivity()).loadFragment(new FbwTrackHome(), "FBWHOME", null));
        view.findViewById(R.id.btnTrackWeights).setOnClickListener(v ->
                ((MainActivity) getActivity()).loadFragment(new WeightHistoryMyPLanFragment(), "WeightHistoryMyPLan", null));
        return view;
    }
}
