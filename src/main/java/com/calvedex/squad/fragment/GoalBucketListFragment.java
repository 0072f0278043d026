package com.calvedex.squad.fragment;

/**
 * The member's goals as a plain list (GetGoalListAPI), without their actions; a goal opens in
 * AddEditGoalFragment.
 */
public class GoalBucketListFragment extends GoalActionFragment {

    @Override
    String getTitle() {
        return "MY GOALS";
    }

    @Override
    boolean showActions() {
        // False keeps each goal's actions out of its section, leaving goals only.
        return false;
    }
}
