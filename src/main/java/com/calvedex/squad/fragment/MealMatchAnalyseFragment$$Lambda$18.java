package com.calvedex.squad.fragment;

import android.view.View;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$18 implements View.OnClickListener {
    private final MealMatchAnalyseFragment arg$1;
    private final String arg$2;
    private final String arg$3;

    private MealMatchAnalyseFragment$$Lambda$18(MealMatchAnalyseFragment mealMatchAnalyseFragment, String str, String str2) {
        this.arg$1 = mealMatchAnalyseFragment;
        this.arg$2 = str;
        this.arg$3 = str2;
    }

    /**
     * The two string references are fixed here; if the caller later reassigns its variables, a
     * click still passes the values captured at this point, in the order str then str2.
     */
    public static View.OnClickListener lambdaFactory$(MealMatchAnalyseFragment mealMatchAnalyseFragment, String str, String str2) {
        return new MealMatchAnalyseFragment$$Lambda$18(mealMatchAnalyseFragment, str, str2);
    }

    public void onClick(View view) {
        MealMatchAnalyseFragment._lambda$openDialogForCalHistory$16(this.arg$1, this.arg$2, this.arg$3, view);
    }
}
