package com.calvedex.squad.fragment;

import android.view.View;

import io.reactivex.functions.Function;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$20 implements Function {
    private final View arg$1;

    private MealMatchAnalyseFragment$$Lambda$20(View view) {
        this.arg$1 = view;
    }

    public static Function lambdaFactory$(View view) {
        return new MealMatchAnalyseFragment$$Lambda$20(view);
    }

    /**
     * The same view is paired with every item that passes through.
     */
    public Object apply(Object obj) throws Exception {
        return MealMatchAnalyseFragment._lambda$populateSelections$19(this.arg$1, obj);
    }
}
