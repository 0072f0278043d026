/*
 * Click listener that fixes a MealMatchListFragment, a List and an int at creation and, on each
 * click, passes all three with the clicked View to static `_lambda$loadDynamicLayout$22`.
 */
package com.calvedex.squad.fragment;

import android.view.View;

import java.util.List;

final class MealMatchListFragment$$Lambda$23 implements View.OnClickListener {
    private final MealMatchListFragment arg$1;
    /**
     * Held by reference, not copied, so later changes to the list show up at click time.
     */
    private final List arg$2;
    /**
     * Fixed per listener: built with 3, every click sends 3.
     */
    private final int arg$3;

    private MealMatchListFragment$$Lambda$23(MealMatchListFragment mealMatchListFragment, List list, int i) {
        this.arg$1 = mealMatchListFragment;
        this.arg$2 = list;
        this.arg$3 = i;
    }

    public static View.OnClickListener lambdaFactory$(MealMatchListFragment mealMatchListFragment, List list, int i) {
        return new MealMatchListFragment$$Lambda$23(mealMatchListFragment, list, i);
    }

    @Override
    public void onClick(View view) {
        MealMatchListFragment._lambda$loadDynamicLayout$22(this.arg$1, this.arg$2, this.arg$3, view);
    }
}
