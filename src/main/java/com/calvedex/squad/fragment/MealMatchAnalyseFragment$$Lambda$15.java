package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.view.View;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$15 implements View.OnClickListener {
    private final MealMatchAnalyseFragment arg$1;
    private final Dialog arg$2;

    private MealMatchAnalyseFragment$$Lambda$15(MealMatchAnalyseFragment mealMatchAnalyseFragment, Dialog dialog) {
        this.arg$1 = mealMatchAnalyseFragment;
        this.arg$2 = dialog;
    }

    public static View.OnClickListener lambdaFactory$(MealMatchAnalyseFragment mealMatchAnalyseFragment, Dialog dialog) {
        return new MealMatchAnalyseFragment$$Lambda$15(mealMatchAnalyseFragment, dialog);
    }

    public void onClick(View view) {
        // Argument order is fragment, dialog, then view; the helper's signature must keep that
        // order or this call stops compiling.
        MealMatchAnalyseFragment._lambda$openDialogForSelectOptions$13(this.arg$1, this.arg$2, view);
    }
}
