package com.calvedex.squad.fragment;

import android.view.View;

import io.reactivex.functions.Consumer;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$34 implements Consumer {
    private final MealMatchAnalyseFragment arg$1;
    private final View arg$2;

    private MealMatchAnalyseFragment$$Lambda$34(MealMatchAnalyseFragment mealMatchAnalyseFragment, View view) {
        this.arg$1 = mealMatchAnalyseFragment;
        this.arg$2 = view;
    }

    public static Consumer lambdaFactory$(MealMatchAnalyseFragment mealMatchAnalyseFragment, View view) {
        return new MealMatchAnalyseFragment$$Lambda$34(mealMatchAnalyseFragment, view);
    }

    /**
     * The item is passed uncast, so the helper must cope with whatever type the stream emits.
     */
    public void accept(Object obj) throws Exception {
        MealMatchAnalyseFragment._lambda$null$31(this.arg$1, this.arg$2, obj);
    }
}
