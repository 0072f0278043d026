/*
 * Routes a view click to MealOfTheDayFragment: lambdaFactory$ captures one fragment, and every
 * onClick passes that fragment and the clicked view to the static _lambda$initWidgets$2.
 */
package com.calvedex.squad.fragment;

import android.view.View;

final class MealOfTheDayFragmentClickListener2 implements View.OnClickListener {
    private final MealOfTheDayFragment fragment;

    /**
     * Private, so instances come only from lambdaFactory$.
     */
    private MealOfTheDayFragmentClickListener2(MealOfTheDayFragment mealOfTheDayFragment) {
        this.fragment = mealOfTheDayFragment;
    }

    public static View.OnClickListener lambdaFactory$(MealOfTheDayFragment mealOfTheDayFragment) {
        return new MealOfTheDayFragmentClickListener2(mealOfTheDayFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MealOfTheDayFragment._lambda$initWidgets$2(this.fragment, view);
    }
}
