/*
 * Routes a view click to MealOfTheDayFragment: lambdaFactory$ captures one fragment, and every
 * onClick passes that fragment and the clicked view to the static _lambda$initWidgets$5.
 */
package com.calvedex.squad.fragment;

import android.view.View;

final class MealOfTheDayFragmentClickListener4 implements View.OnClickListener {
    private final MealOfTheDayFragment fragment;

    /**
     * Private, so instances come only from lambdaFactory$.
     */
    private MealOfTheDayFragmentClickListener4(MealOfTheDayFragment mealOfTheDayFragment) {
        this.fragment = mealOfTheDayFragment;
    }

    public static View.OnClickListener lambdaFactory$(MealOfTheDayFragment mealOfTheDayFragment) {
        return new MealOfTheDayFragmentClickListener4(mealOfTheDayFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MealOfTheDayFragment._lambda$initWidgets$5(this.fragment, view);
    }
}
