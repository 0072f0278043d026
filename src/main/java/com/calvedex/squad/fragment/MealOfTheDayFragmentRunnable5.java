/*
 * Wraps one MealOfTheDayFragment as a Runnable whose run calls the static _lambda$null$3 with it,
 * so the step can be passed anywhere a Runnable is accepted.
 */
package com.calvedex.squad.fragment;

final class MealOfTheDayFragmentRunnable5 implements Runnable {
    private final MealOfTheDayFragment fragment;

    private MealOfTheDayFragmentRunnable5(MealOfTheDayFragment mealOfTheDayFragment) {
        this.fragment = mealOfTheDayFragment;
    }

    public static Runnable lambdaFactory$(MealOfTheDayFragment mealOfTheDayFragment) {
        return new MealOfTheDayFragmentRunnable5(mealOfTheDayFragment);
    }

    @Override // java.lang.Runnable
    public void run() {
        // The call happens directly, on whichever thread calls run.
        MealOfTheDayFragment._lambda$null$3(this.fragment);
    }
}
