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
import com.calvedex.squad.util.SharedPreference;

/**
 * The home hub: greets the signed-in member and leads to each section's first screen.
 */
public class HomeFragment extends Fragment {

    private LinearLayout llSections;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ((TextView) view.findViewById(R.id.txtWelcome)).setText("Welcome, " + new SharedPreference(getActivity()).read("firstName", ""));
        llSections = (LinearLayout) view.findViewById(R.id.llSections);
        return view;
    }

    private void addSection(String title, final Fragment fragment, final String tag) {
        Button button = new Button(getActivity());
        button.setText(title);
        button.setOnClickListener(v -> ((MainActivity) getActivity()).loadFragment(fragment, tag, null));
        llSections.addView(button);
    }
}
