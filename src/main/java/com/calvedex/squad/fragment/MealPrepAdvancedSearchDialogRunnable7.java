/*
 * Packages MealPrepAdvancedSearchDialog._lambda$hideProgressDialog$7 as a Runnable bound to one
 * dialog, so the call can be queued or posted rather than made in place.
 */
package com.calvedex.squad.fragment;

final class MealPrepAdvancedSearchDialogRunnable7 implements Runnable {
    private final MealPrepAdvancedSearchDialog dialog;

    private MealPrepAdvancedSearchDialogRunnable7(MealPrepAdvancedSearchDialog mealPrepAdvancedSearchDialog) {
        this.dialog = mealPrepAdvancedSearchDialog;
    }

    public static Runnable lambdaFactory$(MealPrepAdvancedSearchDialog mealPrepAdvancedSearchDialog) {
        return new MealPrepAdvancedSearchDialogRunnable7(mealPrepAdvancedSearchDialog);
    }

    @Override // java.lang.Runnable
    public void run() {
        // Runs on whichever thread calls run.
        MealPrepAdvancedSearchDialog._lambda$hideProgressDialog$7(this.dialog);
    }
}
