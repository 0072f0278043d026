package com.calvedex.squad.fragment;

import android.view.View;

import io.reactivex.functions.Predicate;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$24 implements Predicate {
    private static final MealMatchAnalyseFragment$$Lambda$24 instance = new MealMatchAnalyseFragment$$Lambda$24();

    private MealMatchAnalyseFragment$$Lambda$24() {
    }

    /**
     * Nothing is captured, so every caller receives the same shared instance instead of a new
     * object.
     */
    public static Predicate lambdaFactory$() {
        return instance;
    }

    public boolean test(Object obj) throws Exception {
        return MealMatchAnalyseFragment._lambda$isViewClickable$27((View) obj);
    }
}
