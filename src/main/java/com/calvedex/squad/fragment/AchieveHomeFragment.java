/*
 * Builds the ACHIEVE menu at run time. onCreateView stores the button container, then each
 * addEntry call appends one button whose click opens its fragment through
 * MainActivity.loadFragment under the given tag. Buttons appear in the order of the calls. Once
 * the menu is built, a deep link argument can open the goals and actions screen at once.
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
 * The ACHIEVE hub: leads to the habit builder, goals and actions, the vision board, the
 * APPRECIATE section, the member's actions, the goal list, the streak, the points history, the
 * rewards to earn and the badges. A "goals_vision" deep link (DEEPLINKTYPE) opens goals and
 * actions straight away.
 */
public class AchieveHomeFragment extends Fragment {

    /**
     * Set in onCreateView before any addEntry call, since addEntry adds its buttons here.
     */
    private LinearLayout llButtons;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achieve_plain, container, false);
        ((TextView) view.findViewById(R.id.txtAchieveTitle)).setText("ACHIEVE");
        llButtons = (LinearLayout) view.findViewById(R.id.llAchieveButtons);
        // Each fragment is created once here, and the same instance is loaded on every click of
        // its button.
        addEntry("HABIT BUILDER", new HabbitBuilderFragment(), "HabbitBuilder");
        addEntry("GOALS & ACTIONS", new VisionGoalActionFragment(), "VisionGoalAction");
        addEntry("VISION BOARD", new VisionBoardHome(), "VisionBoardHome");
        addEntry("APPRECIATE", new AppreciateFragment(), "Appreciate");
        addEntry("MY ACTIONS", new MyActionListFragment(), "MyActionList");
        addEntry("GOAL LIST", new GoalListFragment(), "GoalList");
        addEntry("MY STREAK", new StreakFragment(), "Streak");
        addEntry("POINTS HISTORY", new PointsHistoryFragment(), "PointsHistory");
        addEntry("EARN MORE REWARDS", new EarnMoreRewardsFragment(), "EarnMoreRewards");
        addEntry("BADGES", new BadgeFragment(), "Badge");
        // The check runs after all buttons exist, so the menu is built even when the deep link
        // jumps straight on. Any other DEEPLINKTYPE, or none, leaves the menu showing.
        if (getArguments() != null && "goals_vision".equals(getArguments().getString("DEEPLINKTYPE"))) {
            ((MainActivity) getActivity()).loadFragment(new VisionGoalActionFragment(), "VisionGoalAction", null);
        }
        return view;
    }

    /**
     * Creates a plain Button with the title and appends it to llButtons; the fragment and tag are
     * captured for its click.
     */
    private void addEntry(String title, final Fragment fragment, final String tag) {
        Button button = new Button(getActivity());
        button.setText(title);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(fragment, tag, null);
            }
        });
        llButtons.addView(button);
    }
}
