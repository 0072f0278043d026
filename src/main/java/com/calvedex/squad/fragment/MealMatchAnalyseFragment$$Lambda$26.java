package com.calvedex.squad.fragment;

import android.view.View;

import iammert.com.expandablelib.ExpandCollapseListener;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$26 implements ExpandCollapseListener.CollapseListener {
    private static final MealMatchAnalyseFragment$$Lambda$26 instance = new MealMatchAnalyseFragment$$Lambda$26();

    private MealMatchAnalyseFragment$$Lambda$26() {
    }

    /**
     * The callback holds no state, so one instance serves every caller.
     */
    public static ExpandCollapseListener.CollapseListener lambdaFactory$() {
        return instance;
    }

    public void onCollapsed(int i, Object obj, View view) {
        MealMatchAnalyseFragment._lambda$populateSavedSearches$29(i, (String) obj, view);
    }
}
