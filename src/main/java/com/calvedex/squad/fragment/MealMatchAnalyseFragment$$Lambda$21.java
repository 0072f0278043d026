package com.calvedex.squad.fragment;

import android.view.View;

import io.reactivex.functions.Consumer;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$21 implements Consumer {
    private final MealMatchAnalyseFragment arg$1;

    private MealMatchAnalyseFragment$$Lambda$21(MealMatchAnalyseFragment mealMatchAnalyseFragment) {
        this.arg$1 = mealMatchAnalyseFragment;
    }

    public static Consumer lambdaFactory$(MealMatchAnalyseFragment mealMatchAnalyseFragment) {
        return new MealMatchAnalyseFragment$$Lambda$21(mealMatchAnalyseFragment);
    }

    public void accept(Object obj) throws Exception {
        // A value that is not a View array raises ClassCastException here.
        MealMatchAnalyseFragment._lambda$populateSelections$21(this.arg$1, (View[]) obj);
    }
}
