/*
 * Click listener that keeps one Dialog and, on each click, passes it with the clicked View to
 * static `_lambda$onResponse$2` of MealMatchListFragment$11.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.view.View;

final class MealMatchListFragment$11$$Lambda$3 implements View.OnClickListener {
    private final Dialog arg$1;

    private MealMatchListFragment$11$$Lambda$3(Dialog dialog) {
        this.arg$1 = dialog;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static View.OnClickListener lambdaFactory$(Dialog dialog) {
        return new MealMatchListFragment$11$$Lambda$3(dialog);
    }

    @Override
    public void onClick(View view) {
        MealMatchListFragment$11._lambda$onResponse$2(this.arg$1, view);
    }
}
