package com.calvedex.squad.fragment;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$33 implements Runnable {
    private final MealMatchAnalyseFragment arg$1;

    private MealMatchAnalyseFragment$$Lambda$33(MealMatchAnalyseFragment mealMatchAnalyseFragment) {
        this.arg$1 = mealMatchAnalyseFragment;
    }

    /**
     * A new Runnable is built per call, bound to the given fragment.
     */
    public static Runnable lambdaFactory$(MealMatchAnalyseFragment mealMatchAnalyseFragment) {
        return new MealMatchAnalyseFragment$$Lambda$33(mealMatchAnalyseFragment);
    }

    public void run() {
        MealMatchAnalyseFragment._lambda$null$34(this.arg$1);
    }
}
