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
 * The walk home: starts a walk tracked with GPS; the walk screen comes back here when it is finished.
 */
public class FbwTrackHome extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fbw_track_home, container, false);
        view.findViewById(R.id.btnStartWalk).setOnClickListener(v ->
                ((MainActivity) getActivity()).loadFragment(new FBWWalkTrack(), "FBW", null));
        return view;
    }
}
