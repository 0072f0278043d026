package com.calvedex.squad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.util.SharedPreference;

/**
 * The welcome checklist shown while the pref compChk is "false": the first steps to take, and a way on to home
 * that marks the checklist complete.
 */
public class WelcomeScrenCheckLIstFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome_checklist, container, false);
        // compChk is written "true" before home loads, so the checklist, shown only while it is
        // "false", does not come back.
        view.findViewById(R.id.btnWelcomeDone).setOnClickListener(v -> {
            new SharedPreference(getActivity()).write("compChk", "", "true");
            ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
        });
        return view;
    }
}
