/*
 * Binds a MealPrepAdvancedSearchDialog and one LinearLayout to a click: lambdaFactory$ captures
 * both, and each onClick forwards them with the clicked view to the dialog's static
 * _lambda$setOptions$2.
 */
package com.calvedex.squad.fragment;

import android.view.View;
import android.widget.LinearLayout;

final class MealPrepAdvancedSearchDialogClickListener3 implements View.OnClickListener {
    private final MealPrepAdvancedSearchDialog dialog;
    /**
     * Fixed at construction; the same layout is passed on every click, separately from the view
     * that was clicked.
     */
    private final LinearLayout layout;

    private MealPrepAdvancedSearchDialogClickListener3(MealPrepAdvancedSearchDialog mealPrepAdvancedSearchDialog, LinearLayout linearLayout) {
        this.dialog = mealPrepAdvancedSearchDialog;
        this.layout = linearLayout;
    }

    public static View.OnClickListener lambdaFactory$(MealPrepAdvancedSearchDialog mealPrepAdvancedSearchDialog, LinearLayout linearLayout) {
        return new MealPrepAdvancedSearchDialogClickListener3(mealPrepAdvancedSearchDialog, linearLayout);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MealPrepAdvancedSearchDialog._lambda$setOptions$2(this.dialog, this.layout, view);
    }
}
