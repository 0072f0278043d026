/*
 * Click listener that keeps one EditText and, on each click, passes it with the clicked View to
 * static `_lambda$onResponse$0` of MealMatchListFragment$11.
 */
package com.calvedex.squad.fragment;

import android.view.View;
import android.widget.EditText;

final class MealMatchListFragment$11$$Lambda$1 implements View.OnClickListener {
    private final EditText arg$1;

    private MealMatchListFragment$11$$Lambda$1(EditText editText) {
        this.arg$1 = editText;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static View.OnClickListener lambdaFactory$(EditText editText) {
        return new MealMatchListFragment$11$$Lambda$1(editText);
    }

    @Override
    public void onClick(View view) {
        MealMatchListFragment$11._lambda$onResponse$0(this.arg$1, view);
    }
}
