/*
 * Routes a view click to MealMatchAnalyseFragment._lambda$init$10 with the fragment bound at
 * creation. The listener keeps no state beyond that single final reference.
 */
package com.calvedex.squad.fragment;

import android.view.View;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$12 implements View.OnClickListener {
    private final MealMatchAnalyseFragment arg$1;

    private MealMatchAnalyseFragment$$Lambda$12(MealMatchAnalyseFragment mealMatchAnalyseFragment) {
        this.arg$1 = mealMatchAnalyseFragment;
    }

    /**
     * The returned listener keeps the fragment reachable for as long as some view holds on to it.
     */
    public static View.OnClickListener lambdaFactory$(MealMatchAnalyseFragment mealMatchAnalyseFragment) {
        return new MealMatchAnalyseFragment$$Lambda$12(mealMatchAnalyseFragment);
    }

    public void onClick(View view) {
        MealMatchAnalyseFragment._lambda$init$10(this.arg$1, view);
    }
}
