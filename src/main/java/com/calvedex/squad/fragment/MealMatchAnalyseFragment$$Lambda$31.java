package com.calvedex.squad.fragment;

import io.reactivex.functions.Consumer;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$31 implements Consumer {
    private final MealMatchAnalyseFragment arg$1;

    private MealMatchAnalyseFragment$$Lambda$31(MealMatchAnalyseFragment mealMatchAnalyseFragment) {
        this.arg$1 = mealMatchAnalyseFragment;
    }

    public static Consumer lambdaFactory$(MealMatchAnalyseFragment mealMatchAnalyseFragment) {
        return new MealMatchAnalyseFragment$$Lambda$31(mealMatchAnalyseFragment);
    }

    /**
     * Any exception thrown here goes to the subscriber's error handling.
     */
    public void accept(Object obj) throws Exception {
        MealMatchAnalyseFragment._lambda$funToolBar$36(this.arg$1, obj);
    }
}
