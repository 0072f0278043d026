package com.calvedex.squad.fragment;

import com.google.gson.JsonObject;

import io.reactivex.functions.Predicate;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$3 implements Predicate {
    private static final MealMatchAnalyseFragment$$Lambda$3 instance = new MealMatchAnalyseFragment$$Lambda$3();

    private MealMatchAnalyseFragment$$Lambda$3() {
    }

    public static Predicate lambdaFactory$() {
        return instance;
    }

    public boolean test(Object obj) throws Exception {
        // Items that are not JsonObject raise ClassCastException.
        return MealMatchAnalyseFragment._lambda$init$2((JsonObject) obj);
    }
}
