/*
 * Turns a click into a call to the fragment's static _lambda$null$2, carrying an int and a String
 * fixed when the listener was made. Views that get different listener instances can therefore
 * report different values through the same click handler.
 */
package com.calvedex.squad.fragment;

import android.view.View;

final /* synthetic */ class MealPrepNewAdvanceSearchFragment$$Lambda$6 implements View.OnClickListener {
    private final MealPrepNewAdvanceSearchFragment arg$1;
    private final int arg$2;
    private final String arg$3;

    private MealPrepNewAdvanceSearchFragment$$Lambda$6(MealPrepNewAdvanceSearchFragment mealPrepNewAdvanceSearchFragment, int i, String str) {
        this.arg$1 = mealPrepNewAdvanceSearchFragment;
        this.arg$2 = i;
        this.arg$3 = str;
    }

    /**
     * Each call builds a fresh listener, so every view can get its own int and String pair.
     */
    public static View.OnClickListener lambdaFactory$(MealPrepNewAdvanceSearchFragment mealPrepNewAdvanceSearchFragment, int i, String str) {
        return new MealPrepNewAdvanceSearchFragment$$Lambda$6(mealPrepNewAdvanceSearchFragment, i, str);
    }

    @Override
    public void onClick(View view) {
        MealPrepNewAdvanceSearchFragment._lambda$null$2(this.arg$1, this.arg$2, this.arg$3, view);
    }
}
