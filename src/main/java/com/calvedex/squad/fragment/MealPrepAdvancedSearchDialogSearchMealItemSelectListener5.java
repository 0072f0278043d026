/*
 * Bridges MealPrepSearchMealAdapter's meal selection callback to the dialog: lambdaFactory$
 * captures one MealPrepAdvancedSearchDialog, and each onSearchMealSelect passes it and the chosen
 * GetMealsWithUserFlagsModel.Meal to _lambda$loadMeals$5.
 */
package com.calvedex.squad.fragment;

import com.calvedex.squad.adapter.MealPrepSearchMealAdapter;
import com.calvedex.squad.model.response.GetMealsWithUserFlagsModel;

final class MealPrepAdvancedSearchDialogSearchMealItemSelectListener5 implements MealPrepSearchMealAdapter.SearchMealItemSelectListener {
    /**
     * The only captured state; the meal arrives from the adapter at call time, so one listener
     * handles any selection.
     */
    private final MealPrepAdvancedSearchDialog dialog;

    private MealPrepAdvancedSearchDialogSearchMealItemSelectListener5(MealPrepAdvancedSearchDialog mealPrepAdvancedSearchDialog) {
        this.dialog = mealPrepAdvancedSearchDialog;
    }

    public static MealPrepSearchMealAdapter.SearchMealItemSelectListener lambdaFactory$(MealPrepAdvancedSearchDialog mealPrepAdvancedSearchDialog) {
        return new MealPrepAdvancedSearchDialogSearchMealItemSelectListener5(mealPrepAdvancedSearchDialog);
    }

    @Override // com.calvedex.squad.adapter.MealPrepSearchMealAdapter.SearchMealItemSelectListener
    public void onSearchMealSelect(GetMealsWithUserFlagsModel.Meal meal) {
        MealPrepAdvancedSearchDialog._lambda$loadMeals$5(this.dialog, meal);
    }
}
