/*
 * Carries a dialog, an int and a String into a click handler: each onClick passes all three plus
 * the clicked view to MealPrepAdvancedSearchDialog._lambda$null$3.
 */
package com.calvedex.squad.fragment;

import android.view.View;

final class MealPrepAdvancedSearchDialogClickListener8 implements View.OnClickListener {
    private final MealPrepAdvancedSearchDialog dialog;
    /**
     * Copied in when the listener is built, so every click on this listener reports the same int
     * and String, whatever changes afterwards.
     */
    private final int position;
    private final String value;

    private MealPrepAdvancedSearchDialogClickListener8(MealPrepAdvancedSearchDialog mealPrepAdvancedSearchDialog, int i, String str) {
        this.dialog = mealPrepAdvancedSearchDialog;
        this.position = i;
        this.value = str;
    }

    public static View.OnClickListener lambdaFactory$(MealPrepAdvancedSearchDialog mealPrepAdvancedSearchDialog, int i, String str) {
        return new MealPrepAdvancedSearchDialogClickListener8(mealPrepAdvancedSearchDialog, i, str);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MealPrepAdvancedSearchDialog._lambda$null$3(this.dialog, this.position, this.value, view);
    }
}
