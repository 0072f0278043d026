/*
 * Lets RxJava report errors to MealMatchAnalyseFragment. accept casts the incoming value to
 * Throwable and passes it, with the captured fragment, to the static _lambda$init$0.
 */
package com.calvedex.squad.fragment;

import io.reactivex.functions.Consumer;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$1 implements Consumer {
    private final MealMatchAnalyseFragment arg$1;

    private MealMatchAnalyseFragment$$Lambda$1(MealMatchAnalyseFragment mealMatchAnalyseFragment) {
        this.arg$1 = mealMatchAnalyseFragment;
    }

    public static Consumer lambdaFactory$(MealMatchAnalyseFragment mealMatchAnalyseFragment) {
        return new MealMatchAnalyseFragment$$Lambda$1(mealMatchAnalyseFragment);
    }

    public void accept(Object obj) throws Exception {
        // The cast fails with ClassCastException for any non-Throwable value, before the fragment
        // helper runs.
        MealMatchAnalyseFragment._lambda$init$0(this.arg$1, (Throwable) obj);
    }
}
