/*
 * Click listener that holds one MealMatchListFragment and, on every click, passes it with the
 * clicked View to the fragment's static `_lambda$initView$0`.
 */
package com.calvedex.squad.fragment;

import android.view.View;

final class MealMatchListFragment$$Lambda$1 implements View.OnClickListener {
    private final MealMatchListFragment arg$1;

    private MealMatchListFragment$$Lambda$1(MealMatchListFragment mealMatchListFragment) {
        this.arg$1 = mealMatchListFragment;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static View.OnClickListener lambdaFactory$(MealMatchListFragment mealMatchListFragment) {
        return new MealMatchListFragment$$Lambda$1(mealMatchListFragment);
    }

    @Override
    public void onClick(View view) {
        MealMatchListFragment._lambda$initView$0(this.arg$1, view);
    }
}
