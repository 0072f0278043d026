package com.calvedex.squad.fragment;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$29 implements SearchAnalysisFragment.OnDismissListener {
    private final MealMatchAnalyseFragment arg$1;

    private MealMatchAnalyseFragment$$Lambda$29(MealMatchAnalyseFragment mealMatchAnalyseFragment) {
        this.arg$1 = mealMatchAnalyseFragment;
    }

    public static SearchAnalysisFragment.OnDismissListener lambdaFactory$(MealMatchAnalyseFragment mealMatchAnalyseFragment) {
        return new MealMatchAnalyseFragment$$Lambda$29(mealMatchAnalyseFragment);
    }

    /**
     * The flag is forwarded as received; this listener never reads or changes it.
     */
    public void onDismiss(boolean z) {
        MealMatchAnalyseFragment._lambda$openSearch$35(this.arg$1, z);
    }
}
