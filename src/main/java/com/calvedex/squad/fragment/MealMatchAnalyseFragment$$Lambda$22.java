package com.calvedex.squad.fragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$22 implements ObservableTransformer {
    private final MealMatchAnalyseFragment arg$1;

    private MealMatchAnalyseFragment$$Lambda$22(MealMatchAnalyseFragment mealMatchAnalyseFragment) {
        this.arg$1 = mealMatchAnalyseFragment;
    }

    public static ObservableTransformer lambdaFactory$(MealMatchAnalyseFragment mealMatchAnalyseFragment) {
        return new MealMatchAnalyseFragment$$Lambda$22(mealMatchAnalyseFragment);
    }

    /**
     * Called once per compose call, so a chain that is composed twice gets the helper's operators
     * twice.
     */
    public ObservableSource apply(Observable observable) {
        return MealMatchAnalyseFragment._lambda$getEmotionView$25(this.arg$1, observable);
    }
}
