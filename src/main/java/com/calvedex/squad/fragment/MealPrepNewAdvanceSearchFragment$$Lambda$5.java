package com.calvedex.squad.fragment;

/**
 * Wraps the fragment in a Runnable whose run calls the fragment's static
 * _lambda$hideProgressDialog$5 with it. Each factory call makes a new instance, so one can be
 * handed to a thread or handler.
 */
final /* synthetic */ class MealPrepNewAdvanceSearchFragment$$Lambda$5 implements Runnable {
    private final MealPrepNewAdvanceSearchFragment arg$1;

    private MealPrepNewAdvanceSearchFragment$$Lambda$5(MealPrepNewAdvanceSearchFragment mealPrepNewAdvanceSearchFragment) {
        this.arg$1 = mealPrepNewAdvanceSearchFragment;
    }

    public static Runnable lambdaFactory$(MealPrepNewAdvanceSearchFragment mealPrepNewAdvanceSearchFragment) {
        return new MealPrepNewAdvanceSearchFragment$$Lambda$5(mealPrepNewAdvanceSearchFragment);
    }

    @Override
    public void run() {
        MealPrepNewAdvanceSearchFragment._lambda$hideProgressDialog$5(this.arg$1);
    }
}
