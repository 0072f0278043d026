/*
 * Builds the settings menu view, wires its music row to open SettingFragment with a bundle naming
 * this page as the origin, and points the activity's shared toolbar back arrow at the home screen.
 * Both ways out go through MainActivity.loadFragment, so the host activity must be a MainActivity.
 */
package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;

/**
 * The main settings page: it leads to the music, sound and discoverability settings, which come
 * back here (FROMPAGE).
 */
public class SettingsMainFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_main, container, false);
        // The bundle carries FROMPAGE as SETTINGS and uri as song, and SettingFragment receives it
        // through loadFragment.
        view.findViewById(R.id.txtMusicSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("FROMPAGE", "SETTINGS");
                bundle.putString("uri", "song");
                ((MainActivity) getActivity()).loadFragment(new SettingFragment(), "Settings", bundle);
            }
        });
        // The back arrow lives in the activity's toolbar, not in this layout, so it is shown and
        // its listener is replaced each time this view is created; the last fragment to set it
        // decides where it leads.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        imgRightBack.setVisibility(View.VISIBLE);
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
            }
        });
        return view;
    }
}
