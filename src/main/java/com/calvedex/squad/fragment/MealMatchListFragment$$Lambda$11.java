/*
 * Click listener that keeps a MealMatchListFragment and a SharedPreference and, on every click,
 * hands both with the clicked View to the fragment's static `_lambda$initView$10`.
 */
package com.calvedex.squad.fragment;

import android.view.View;

import com.calvedex.squad.util.SharedPreference;

final class MealMatchListFragment$$Lambda$11 implements View.OnClickListener {
    private final MealMatchListFragment arg$1;
    /**
     * Stored without a null check, so whatever the factory got, null included, is what each click
     * forwards.
     */
    private final SharedPreference arg$2;

    private MealMatchListFragment$$Lambda$11(MealMatchListFragment mealMatchListFragment, SharedPreference sharedPreference) {
        this.arg$1 = mealMatchListFragment;
        this.arg$2 = sharedPreference;
    }

    /**
     * Each call returns a new listener tied to this fragment and preference pair.
     */
    public static View.OnClickListener lambdaFactory$(MealMatchListFragment mealMatchListFragment, SharedPreference sharedPreference) {
        return new MealMatchListFragment$$Lambda$11(mealMatchListFragment, sharedPreference);
    }

    @Override
    public void onClick(View view) {
        MealMatchListFragment._lambda$initView$10(this.arg$1, this.arg$2, view);
    }
}
