/*
 * Click listener that fixes a MealMatchListFragment$11, an EditText, an int, a Dialog and a
 * retrofit2 Response at creation, then on each click hands all five plus the clicked View to
 * static `_lambda$onResponse$4`.
 */
package com.calvedex.squad.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import retrofit2.Response;

final class MealMatchListFragment$11$$Lambda$5 implements View.OnClickListener {
    private final MealMatchListFragment$11 arg$1;
    private final EditText arg$2;
    /**
     * Set once by the factory: built with 2, every click sends 2.
     */
    private final int arg$3;
    private final Dialog arg$4;
    /**
     * Kept by reference, so each click works on the response given at creation.
     */
    private final Response arg$5;

    private MealMatchListFragment$11$$Lambda$5(MealMatchListFragment$11 callback, EditText editText, int i, Dialog dialog, Response response) {
        this.arg$1 = callback;
        this.arg$2 = editText;
        this.arg$3 = i;
        this.arg$4 = dialog;
        this.arg$5 = response;
    }

    public static View.OnClickListener lambdaFactory$(MealMatchListFragment$11 callback, EditText editText, int i, Dialog dialog, Response response) {
        return new MealMatchListFragment$11$$Lambda$5(callback, editText, i, dialog, response);
    }

    @Override
    public void onClick(View view) {
        MealMatchListFragment$11._lambda$onResponse$4(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, view);
    }
}
