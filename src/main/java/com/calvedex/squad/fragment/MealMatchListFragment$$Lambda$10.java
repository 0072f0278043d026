/*
 * Click listener that stores a MealMatchListFragment and a SharedPreference and, on each click,
 * passes both plus the clicked View to the fragment's static `_lambda$initView$9`.
 */
package com.calvedex.squad.fragment;

import android.view.View;

import com.calvedex.squad.util.SharedPreference;

final class MealMatchListFragment$$Lambda$10 implements View.OnClickListener {
    private final MealMatchListFragment arg$1;
    /**
     * Kept exactly as the factory received it, with no null check, so a null here reaches
     * `_lambda$initView$9` as null.
     */
    private final SharedPreference arg$2;

    private MealMatchListFragment$$Lambda$10(MealMatchListFragment mealMatchListFragment, SharedPreference sharedPreference) {
        this.arg$1 = mealMatchListFragment;
        this.arg$2 = sharedPreference;
    }

    /**
     * Each call builds a new listener around this one fragment and preference pair.
     */
    public static View.OnClickListener lambdaFactory$(MealMatchListFragment mealMatchListFragment, SharedPreference sharedPreference) {
        return new MealMatchListFragment$$Lambda$10(mealMatchListFragment, sharedPreference);
    }

    @Override
    public void onClick(View view) {
        MealMatchListFragment._lambda$initView$9(this.arg$1, this.arg$2, view);
    }
}
