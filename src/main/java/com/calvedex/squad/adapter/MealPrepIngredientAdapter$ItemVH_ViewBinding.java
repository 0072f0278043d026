/*
 * Connects a MealPrepIngredientAdapter.ItemVH to its row. The constructor fills tvName and rlRoot
 * and sends debounced clicks on rlRoot to the holder's onClick. unbind nulls those fields and
 * removes the listener.
 */
package com.calvedex.squad.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvedex.squad.R;

// ButterKnife loads this class by name for MealPrepIngredientAdapter.ItemVH
public class MealPrepIngredientAdapter$ItemVH_ViewBinding implements Unbinder {
  private MealPrepIngredientAdapter.ItemVH target;

  private View clickView;

  @UiThread
  public MealPrepIngredientAdapter$ItemVH_ViewBinding(final MealPrepIngredientAdapter.ItemVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when tv_name is missing or is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'rlRoot' and method 'onClick'");
    target.rlRoot = Utils.castView(view, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // Kept so unbind can clear the listener after the holder's rlRoot field is nulled.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, because the first call clears target.
   */
  @Override
  @CallSuper
  public void unbind() {
    MealPrepIngredientAdapter.ItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rlRoot = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
