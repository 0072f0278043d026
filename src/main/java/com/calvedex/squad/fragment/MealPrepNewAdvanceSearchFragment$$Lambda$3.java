/*
 * Turns an ingredient selection reported by MealPrepIngredientAdapter into a call to the
 * fragment's static method _lambda$openIngredientList$3. The fragment, layout and int are fixed
 * when the listener is created, and the ViewGroup and string from each selection are added to
 * them.
 */
package com.calvedex.squad.fragment;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calvedex.squad.adapter.MealPrepIngredientAdapter;

final /* synthetic */ class MealPrepNewAdvanceSearchFragment$$Lambda$3 implements MealPrepIngredientAdapter.ItemSelectListener {
    private final MealPrepNewAdvanceSearchFragment arg$1;
    private final LinearLayout arg$2;
    /**
     * Being a primitive, this int is copied at creation, so later changes to the value it came
     * from do not reach this listener.
     */
    private final int arg$3;

    private MealPrepNewAdvanceSearchFragment$$Lambda$3(MealPrepNewAdvanceSearchFragment mealPrepNewAdvanceSearchFragment, LinearLayout linearLayout, int i) {
        this.arg$1 = mealPrepNewAdvanceSearchFragment;
        this.arg$2 = linearLayout;
        this.arg$3 = i;
    }

    public static MealPrepIngredientAdapter.ItemSelectListener lambdaFactory$(MealPrepNewAdvanceSearchFragment mealPrepNewAdvanceSearchFragment, LinearLayout linearLayout, int i) {
        return new MealPrepNewAdvanceSearchFragment$$Lambda$3(mealPrepNewAdvanceSearchFragment, linearLayout, i);
    }

    @Override
    public void onItemSelect(ViewGroup viewGroup, String str) {
        // Argument order matters: the three captured values come first, then the adapter's view
        // group and string.
        MealPrepNewAdvanceSearchFragment._lambda$openIngredientList$3(this.arg$1, this.arg$2, this.arg$3, viewGroup, str);
    }
}
