/*
 * Wraps one MealOfTheDayFragment as a Runnable whose run calls the static _lambda$null$1 with it,
 * so the step can be passed anywhere a Runnable is accepted.
 */
package com.calvedex.squad.fragment;

final class MealOfTheDayFragmentRunnable6 implements Runnable {
    private final MealOfTheDayFragment fragment;

    private MealOfTheDayFragmentRunnable6(MealOfTheDayFragment mealOfTheDayFragment) {
        this.fragment = mealOfTheDayFragment;
    }

    public static Runnable lambdaFactory$(MealOfTheDayFragment mealOfTheDayFragment) {
        return new MealOfTheDayFragmentRunnable6(mealOfTheDayFragment);
    }

    @Override // java.lang.Runnable
    public void run() {
        // The call happens directly, on whichever thread calls run.
        MealOfTheDayFragment._lambda$null$1(this.fragment);
    }
}
