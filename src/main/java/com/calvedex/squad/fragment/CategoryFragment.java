/*
 * Fills the shared train-menu layout at run time. It sets the title to FINISHERS and appends one
 * generated button per entry to llTrainMenu, in the order addEntry is called.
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
 * The finishers: the finisher list, which opens on its FULL BODY tab and has its own body-part
 * tabs; the leaderboards open with this screen as their origin.
 */
public class CategoryFragment extends Fragment {

    /**
     * The container addEntry appends to; it must be assigned before the first addEntry call.
     */
    private LinearLayout llTrainMenu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_menu, container, false);
        ((TextView) view.findViewById(R.id.txtTrainTitle)).setText("FINISHERS");
        llTrainMenu = (LinearLayout) view.findViewById(R.id.llTrainMenu);
        // FULL BODY loads ChallengeListFragment with no arguments.
        addEntry("FULL BODY", v -> ((MainActivity) getActivity()).loadFragment(new ChallengeListFragment(), "ChallengeList", null));
        addEntry("LEADERBOARDS", v -> {
            Bundle bundle = new Bundle();
            // The origin value "Category" is the only argument AllLeaderBoardFragment gets from
            // this screen.
            bundle.putString("origin", "Category");
            ((MainActivity) getActivity()).loadFragment(new AllLeaderBoardFragment(), "AllLeaderBoard", bundle);
        });
        return view;
    }

    /**
     * Creates a plain Button in code with the given text and listener, so its look comes from the
     * theme, not from the layout XML.
     */
    private void addEntry(String title, View.OnClickListener listener) {
        Button button = new Button(getActivity());
        button.setText(title);
        button.setOnClickListener(listener);
        llTrainMenu.addView(button);
    }
}
