/*
 * Implements MealPrepIngredientAdapter.ItemSelectListener by forwarding each selection to
 * MealPrepAdvancedSearchDialog._lambda$openIngredientList$4, together with the dialog, a
 * LinearLayout and an int captured by lambdaFactory$.
 */
package com.calvedex.squad.fragment;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calvedex.squad.adapter.MealPrepIngredientAdapter;

final class MealPrepAdvancedSearchDialogItemSelectListener4 implements MealPrepIngredientAdapter.ItemSelectListener {
    private final MealPrepAdvancedSearchDialog dialog;
    private final LinearLayout layout;
    /**
     * Captured once, so every selection through this listener carries the same int, while the view
     * group and string vary per call.
     */
    private final int position;

    private MealPrepAdvancedSearchDialogItemSelectListener4(MealPrepAdvancedSearchDialog mealPrepAdvancedSearchDialog, LinearLayout linearLayout, int i) {
        this.dialog = mealPrepAdvancedSearchDialog;
        this.layout = linearLayout;
        this.position = i;
    }

    public static MealPrepIngredientAdapter.ItemSelectListener lambdaFactory$(MealPrepAdvancedSearchDialog mealPrepAdvancedSearchDialog, LinearLayout linearLayout, int i) {
        return new MealPrepAdvancedSearchDialogItemSelectListener4(mealPrepAdvancedSearchDialog, linearLayout, i);
    }

    @Override // com.calvedex.squad.adapter.MealPrepIngredientAdapter.ItemSelectListener
    public void onItemSelect(ViewGroup viewGroup, String str) {
        // Argument order matters: the captured layout and int come before the adapter-supplied
        // view group and string, matching the static method's parameters.
        MealPrepAdvancedSearchDialog._lambda$openIngredientList$4(this.dialog, this.layout, this.position, viewGroup, str);
    }
}
