package com.calvedex.squad.fragment;

import android.view.View;

import iammert.com.expandablelib.ExpandCollapseListener;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$25 implements ExpandCollapseListener.ExpandListener {
    private static final MealMatchAnalyseFragment$$Lambda$25 instance = new MealMatchAnalyseFragment$$Lambda$25();

    private MealMatchAnalyseFragment$$Lambda$25() {
    }

    public static ExpandCollapseListener.ExpandListener lambdaFactory$() {
        return instance;
    }

    public void onExpanded(int i, Object obj, View view) {
        // A non-String item throws ClassCastException before the helper runs.
        MealMatchAnalyseFragment._lambda$populateSavedSearches$28(i, (String) obj, view);
    }
}
