/*
 * Connects clicks on three views in the fragment's layout to its methods, in Butter Knife's
 * binding style. rlMyPlanToggle calls toggleMyPlan, while ivAddWater and ivRemoveWater both call
 * editWaterIntake with the clicked view, so that method must tell add from remove by the view it
 * receives. The views are kept so unbind can clear their listeners, and unbind may run only once.
 */
package com.calvedex.squad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvedex.squad.R;

public class MealMatchListFragment_ViewBinding implements Unbinder {
    private MealMatchListFragment target;

    private View rlMyPlanToggleView;
    private View ivAddWaterView;
    private View ivRemoveWaterView;

    @UiThread
    public MealMatchListFragment_ViewBinding(final MealMatchListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is absent from the inflated
        // layout.
        view = Utils.findRequiredView(source, R.id.rlMyPlanToggle, "method 'toggleMyPlan'");
        rlMyPlanToggleView = view;
        // The debouncing listener drops a second click that arrives before the first has finished
        // being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleMyPlan(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAddWater, "method 'editWaterIntake'");
        ivAddWaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editWaterIntake(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivRemoveWater, "method 'editWaterIntake'");
        ivRemoveWaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editWaterIntake(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are cleared so the views no longer hold references back to the fragment.
        rlMyPlanToggleView.setOnClickListener(null);
        rlMyPlanToggleView = null;
        ivAddWaterView.setOnClickListener(null);
        ivAddWaterView = null;
        ivRemoveWaterView.setOnClickListener(null);
        ivRemoveWaterView = null;
    }
}
