/*
 * Adapts a click on any view into a call to the fragment's static method _lambda$setOptions$1,
 * passing the fragment and LinearLayout that were captured when the listener was built, plus the
 * clicked view.
 */
package com.calvedex.squad.fragment;

import android.view.View;
import android.widget.LinearLayout;

final /* synthetic */ class MealPrepNewAdvanceSearchFragment$$Lambda$2 implements View.OnClickListener {
    private final MealPrepNewAdvanceSearchFragment arg$1;
    private final LinearLayout arg$2;

    private MealPrepNewAdvanceSearchFragment$$Lambda$2(MealPrepNewAdvanceSearchFragment mealPrepNewAdvanceSearchFragment, LinearLayout linearLayout) {
        this.arg$1 = mealPrepNewAdvanceSearchFragment;
        this.arg$2 = linearLayout;
    }

    /**
     * The constructor is private, so this is the only way to get an instance; each call returns a
     * new listener bound to the given fragment and layout.
     */
    public static View.OnClickListener lambdaFactory$(MealPrepNewAdvanceSearchFragment mealPrepNewAdvanceSearchFragment, LinearLayout linearLayout) {
        return new MealPrepNewAdvanceSearchFragment$$Lambda$2(mealPrepNewAdvanceSearchFragment, linearLayout);
    }

    @Override
    public void onClick(View view) {
        MealPrepNewAdvanceSearchFragment._lambda$setOptions$1(this.arg$1, this.arg$2, view);
    }
}
