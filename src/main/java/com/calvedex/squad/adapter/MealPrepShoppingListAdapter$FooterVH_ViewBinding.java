/*
 * Attaches the footer holder's two buttons to its fields and sends a click on either one to the
 * holder's onToggleClick. Clicks go through a debouncing listener. unbind undoes both steps, and
 * it may run only once per binding.
 */
package com.calvedex.squad.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvedex.squad.R;

public class MealPrepShoppingListAdapter$FooterVH_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind. A null here marks the binding as already released.
     */
    private MealPrepShoppingListAdapter.FooterVH target;

    /**
     * Kept so unbind can detach the click listener after the holder's own field has been cleared.
     */
    private View btCompletedView;

    private View btUnmeasuredView;

    @UiThread
    public MealPrepShoppingListAdapter$FooterVH_ViewBinding(final MealPrepShoppingListAdapter.FooterVH target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the layout has no btCompleted view.
        view = Utils.findRequiredView(source, R.id.btCompleted, "field 'btCompleted' and method 'onToggleClick'");
        target.btCompleted = Utils.castView(view, R.id.btCompleted, "field 'btCompleted'", Button.class);
        btCompletedView = view;
        // The debouncing listener drops a second tap that comes before the first one has been
        // handled, so one quick double tap makes one toggle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onToggleClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btUnmeasured, "field 'btUnmeasured' and method 'onToggleClick'");
        target.btUnmeasured = Utils.castView(view, R.id.btUnmeasured, "field 'btUnmeasured'", Button.class);
        btUnmeasuredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onToggleClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MealPrepShoppingListAdapter.FooterVH target = this.target;
        // A second call throws, because the target is cleared before the views are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btCompleted = null;
        target.btUnmeasured = null;

        // Detaching the listeners means the views no longer hold the anonymous classes that point
        // at the old holder.
        btCompletedView.setOnClickListener(null);
        btCompletedView = null;
        btUnmeasuredView.setOnClickListener(null);
        btUnmeasuredView = null;
    }
}
