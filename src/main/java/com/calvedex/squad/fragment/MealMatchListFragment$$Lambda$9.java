/*
 * RxJava Consumer that holds one MealMatchListFragment and hands each received item, untyped, with
 * that fragment to static `_lambda$initView$8`.
 */
package com.calvedex.squad.fragment;

import io.reactivex.functions.Consumer;

final class MealMatchListFragment$$Lambda$9 implements Consumer {
    private final MealMatchListFragment arg$1;

    private MealMatchListFragment$$Lambda$9(MealMatchListFragment mealMatchListFragment) {
        this.arg$1 = mealMatchListFragment;
    }

    public static Consumer lambdaFactory$(MealMatchListFragment mealMatchListFragment) {
        return new MealMatchListFragment$$Lambda$9(mealMatchListFragment);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Nothing here catches anything, so whatever `_lambda$initView$8` throws leaves accept
        // unchanged.
        MealMatchListFragment._lambda$initView$8(this.arg$1, obj);
    }
}
