/*
 * Binds one selection-list row. The constructor looks up the row's name text, tick image and root
 * layout in source and stores them in the view holder's fields, then sends debounced taps on the
 * root to onRootClick. unbind clears those fields and the root's listener, and may run only once.
 */
package com.calvedex.squad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvedex.squad.R;

/**
 * Connects a selection-list row's annotated fields and its click handler to the row's views (what
 * ButterKnife.bind looks up by name for MealFoodPrepUpdateFragment.ListAdapter.ListVH).
 */
public class MealFoodPrepUpdateFragment$ListAdapter$ListVH_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it also serves as the flag that unbind has
   * already run.
   */
  private MealFoodPrepUpdateFragment.ListAdapter.ListVH target;

  private View rootView;

  @UiThread
  public MealFoodPrepUpdateFragment$ListAdapter$ListVH_ViewBinding(final MealFoodPrepUpdateFragment.ListAdapter.ListVH target, View source) {
    this.target = target;

    View view;
    target.txtItemName = Utils.findRequiredViewAsType(source, R.id.txtItemName, "field 'txtItemName'", TextView.class);
    target.imgTick1 = Utils.findRequiredViewAsType(source, R.id.imgTick1, "field 'imgTick1'", ImageView.class);
    // A single lookup serves both the root field and the click handler; castView then checks that
    // the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onRootClick'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", RelativeLayout.class);
    // Kept here because unbind nulls the holder's root field and still needs this view to remove
    // its listener.
    rootView = view;
    // ButterKnife's debouncing listener drops rapid repeated taps, so one quick double tap does
    // not call onRootClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MealFoodPrepUpdateFragment.ListAdapter.ListVH target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtItemName = null;
    target.imgTick1 = null;
    target.root = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
