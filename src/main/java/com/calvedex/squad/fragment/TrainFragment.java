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
 * The Train hub: leads to the session library, the exercise videos, the circuits, the finishers,
 * the leaderboards and the interval timer.
 */
public class TrainFragment extends Fragment {

    private LinearLayout llTrainMenu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_train_menu, container, false);
        ((TextView) view.findViewById(R.id.txtTrainTitle)).setText("TRAIN");
        llTrainMenu = (LinearLayout) view.findViewById(R.id.llTrainMenu);
        // The session rows hand the list's search text (none yet) on to the overview they open.
        Bundle sessions = new Bundle();
        sessions.putString("RECEIVESTRING", "");
        // Buttons appear in call order, so this order is the menu's order.
        addEntry("SESSIONS", new SessionListFragment(), "SessionList", sessions);
        addEntry("EXERCISES", new VideoListFragment(), "VideoList", null);
        addEntry("MY CIRCUITS", new CircuitListFragmentMain(), "CircuitList", null);
        addEntry("FINISHERS", new CategoryFragment(), "Category", null);
        addEntry("LEADERBOARDS", new AllLeaderBoardFragment(), "AllLeaderBoard", null);
        addEntry("INTERVAL TIMER", new TimerModeFragment(), "TimerMode", null);
        return view;
    }

    /**
     * The fragment and bundle are created once per view and reused on every tap of the button. A
     * new set is made only when the view is rebuilt.
     */
    private void addEntry(String title, final Fragment fragment, final String tag, final Bundle args) {
        Button button = new Button(getActivity());
        button.setText(title);
        button.setOnClickListener(v -> ((MainActivity) getActivity()).loadFragment(fragment, tag, args));
        llTrainMenu.addView(button);
    }
}
