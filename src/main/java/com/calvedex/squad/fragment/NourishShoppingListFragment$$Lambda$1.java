/*
 * Wraps a NourishShoppingListFragment as a Runnable: lambdaFactory$ stores the fragment, and each
 * run() passes it to the fragment's static _lambda$getShoppingIngredientCategory$0 on whichever
 * thread calls run.
 */
package com.calvedex.squad.fragment;

final /* synthetic */ class NourishShoppingListFragment$$Lambda$1 implements Runnable {
    private final NourishShoppingListFragment arg$1;

    private NourishShoppingListFragment$$Lambda$1(NourishShoppingListFragment nourishShoppingListFragment) {
        this.arg$1 = nourishShoppingListFragment;
    }

    public static Runnable lambdaFactory$(NourishShoppingListFragment nourishShoppingListFragment) {
        return new NourishShoppingListFragment$$Lambda$1(nourishShoppingListFragment);
    }

    @Override
    public void run() {
        NourishShoppingListFragment._lambda$getShoppingIngredientCategory$0(this.arg$1);
    }
}
