package com.calvedex.squad.fragment;

import io.reactivex.functions.Predicate;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$2 implements Predicate {
    private final MealMatchAnalyseFragment arg$1;

    private MealMatchAnalyseFragment$$Lambda$2(MealMatchAnalyseFragment mealMatchAnalyseFragment) {
        this.arg$1 = mealMatchAnalyseFragment;
    }

    public static Predicate lambdaFactory$(MealMatchAnalyseFragment mealMatchAnalyseFragment) {
        return new MealMatchAnalyseFragment$$Lambda$2(mealMatchAnalyseFragment);
    }

    /**
     * When used with filter, an item passes on only if this returns true; an exception thrown here
     * goes to the stream's error path.
     */
    public boolean test(Object obj) throws Exception {
        return MealMatchAnalyseFragment._lambda$init$1(this.arg$1, obj);
    }
}
