/*
 * Turns a view click into a call on MealOfTheDayFragment: lambdaFactory$ captures one fragment,
 * and every onClick passes it and the clicked view to the static _lambda$initWidgets$4.
 */
package com.calvedex.squad.fragment;

import android.view.View;

final class MealOfTheDayFragmentClickListener3 implements View.OnClickListener {
    private final MealOfTheDayFragment fragment;

    /**
     * Private, so lambdaFactory$ is the only way to build one.
     */
    private MealOfTheDayFragmentClickListener3(MealOfTheDayFragment mealOfTheDayFragment) {
        this.fragment = mealOfTheDayFragment;
    }

    public static View.OnClickListener lambdaFactory$(MealOfTheDayFragment mealOfTheDayFragment) {
        return new MealOfTheDayFragmentClickListener3(mealOfTheDayFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MealOfTheDayFragment._lambda$initWidgets$4(this.fragment, view);
    }
}
