/*
 * Builds a features menu on the shared train-menu layout: it retitles the screen and adds one
 * button per entry to llTrainMenu, each opening its fragment through MainActivity.loadFragment
 * with a tag and no arguments.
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
 * The features screen that the leaderboards return to when opened without arguments: leads to the leaderboards and the finisher categories.
 */
public class FeatureFragment extends Fragment {

    private LinearLayout llTrainMenu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_menu, container, false);
        ((TextView) view.findViewById(R.id.txtTrainTitle)).setText("FEATURES");
        llTrainMenu = (LinearLayout) view.findViewById(R.id.llTrainMenu);
        addEntry("LEADERBOARDS", new AllLeaderBoardFragment(), "AllLeaderBoard");
        addEntry("FINISHERS", new CategoryFragment(), "Category");
        return view;
    }

    /**
     * The target fragment is created once per view, so repeated taps on the same button pass the
     * same instance to loadFragment; buttons appear in the order addEntry is called.
     */
    private void addEntry(String title, final Fragment fragment, final String tag) {
        Button button = new Button(getActivity());
        button.setText(title);
        button.setOnClickListener(v -> ((MainActivity) getActivity()).loadFragment(fragment, tag, null));
        llTrainMenu.addView(button);
    }
}
