/*
 * Adapts DialogInterface key events for MealPrepAdvancedSearchDialog: onKey forwards the
 * DialogInterface, key code and KeyEvent to the static _lambda$onCreateDialog$0 along with the
 * captured dialog object.
 */
package com.calvedex.squad.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class MealPrepAdvancedSearchDialogKeyListener1 implements DialogInterface.OnKeyListener {
    private final MealPrepAdvancedSearchDialog dialog;

    private MealPrepAdvancedSearchDialogKeyListener1(MealPrepAdvancedSearchDialog mealPrepAdvancedSearchDialog) {
        this.dialog = mealPrepAdvancedSearchDialog;
    }

    public static DialogInterface.OnKeyListener lambdaFactory$(MealPrepAdvancedSearchDialog mealPrepAdvancedSearchDialog) {
        return new MealPrepAdvancedSearchDialogKeyListener1(mealPrepAdvancedSearchDialog);
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // The result passes through unchanged; under the OnKeyListener contract, true marks the
        // key as consumed and false lets default handling proceed.
        return MealPrepAdvancedSearchDialog._lambda$onCreateDialog$0(this.dialog, dialogInterface, i, keyEvent);
    }
}
