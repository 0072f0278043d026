/*
 * Adapts a NourishShoppingListFragment.PopulationTask into an OnItemUpdateListener. lambdaFactory$
 * captures the task, and each onItemUpdate call passes that task, the updated object and the int
 * argument unchanged to the static PopulationTask._lambda$onPostExecute$0.
 */
package com.calvedex.squad.fragment;

import com.calvedex.squad.listener.OnItemUpdateListener;

final /* synthetic */ class NourishShoppingListFragment$PopulationTask$$Lambda$1 implements OnItemUpdateListener {
    private final NourishShoppingListFragment.PopulationTask arg$1;

    private NourishShoppingListFragment$PopulationTask$$Lambda$1(NourishShoppingListFragment.PopulationTask populationTask) {
        this.arg$1 = populationTask;
    }

    public static OnItemUpdateListener lambdaFactory$(NourishShoppingListFragment.PopulationTask populationTask) {
        return new NourishShoppingListFragment$PopulationTask$$Lambda$1(populationTask);
    }

    @Override
    public void onItemUpdate(Object obj, int i) {
        NourishShoppingListFragment.PopulationTask._lambda$onPostExecute$0(this.arg$1, obj, i);
    }
}
