/*
 * Click listener holding one MealMatchListFragment; each click passes that fragment and the
 * clicked View to the fragment's static `_lambda$initView$7`.
 */
package com.calvedex.squad.fragment;

import android.view.View;

final class MealMatchListFragment$$Lambda$8 implements View.OnClickListener {
    private final MealMatchListFragment arg$1;

    private MealMatchListFragment$$Lambda$8(MealMatchListFragment mealMatchListFragment) {
        this.arg$1 = mealMatchListFragment;
    }

    /**
     * With the constructor private, this factory is the only way to build an instance.
     */
    public static View.OnClickListener lambdaFactory$(MealMatchListFragment mealMatchListFragment) {
        return new MealMatchListFragment$$Lambda$8(mealMatchListFragment);
    }

    @Override
    public void onClick(View view) {
        MealMatchListFragment._lambda$initView$7(this.arg$1, view);
    }
}
