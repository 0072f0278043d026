package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.view.View;

final /* synthetic */ class MealMatchAnalyseFragment$$Lambda$17 implements View.OnClickListener {
    private final Dialog arg$1;

    private MealMatchAnalyseFragment$$Lambda$17(Dialog dialog) {
        this.arg$1 = dialog;
    }

    /**
     * A new listener is built per dialog.
     */
    public static View.OnClickListener lambdaFactory$(Dialog dialog) {
        return new MealMatchAnalyseFragment$$Lambda$17(dialog);
    }

    public void onClick(View view) {
        MealMatchAnalyseFragment._lambda$openDialogForCalHistory$15(this.arg$1, view);
    }
}
