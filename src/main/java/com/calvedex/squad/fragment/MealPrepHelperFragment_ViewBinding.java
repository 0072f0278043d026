/*
 * Connects MealPrepHelperFragment to its layout. The constructor finds ib_add and rv_list in the
 * source view, stores them in the fragment and sends ib_add clicks to onAddMealPrep; unbind undoes
 * all of it.
 */
package com.calvedex.squad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvedex.squad.R;

public class MealPrepHelperFragment_ViewBinding implements Unbinder {
  private MealPrepHelperFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View ibAddView;

  @UiThread
  public MealPrepHelperFragment_ViewBinding(final MealPrepHelperFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_add, "field 'ibAdd' and method 'onAddMealPrep'");
    target.ibAdd = Utils.castView(view, R.id.ib_add, "field 'ibAdd'", ImageButton.class);
    ibAddView = view;
    // Repeated clicks in quick succession are filtered, so a double tap opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMealPrep();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MealPrepHelperFragment target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibAdd = null;
    target.rvList = null;

    ibAddView.setOnClickListener(null);
    ibAddView = null;
  }
}
