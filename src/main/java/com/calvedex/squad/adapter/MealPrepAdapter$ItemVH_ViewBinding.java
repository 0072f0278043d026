/*
 * Connects a MealPrepAdapter.ItemVH to its row views. The constructor looks up each required view,
 * stores it in the holder's fields, and attaches debounced click listeners that call the holder's
 * onDelete, onEdit and onDetails. unbind reverses this by nulling the fields and removing the
 * listeners. The field names in the holder must match the ones assigned here.
 */
package com.calvedex.squad.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvedex.squad.R;

// ButterKnife loads this class by name for MealPrepAdapter.ItemVH
public class MealPrepAdapter$ItemVH_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MealPrepAdapter.ItemVH target;

  /**
   * The clicked views are kept here so unbind can still detach their listeners after the holder's
   * fields are nulled.
   */
  private View deleteView;

  private View editView;

  private View detailsView;

  /**
   * findRequiredView throws when an id is missing from the layout, naming the field in its
   * message, so a layout without any of these views fails when the holder is created.
   */
  @UiThread
  public MealPrepAdapter$ItemVH_ViewBinding(final MealPrepAdapter.ItemVH target, View source) {
    this.target = target;

    target.topBorder = Utils.findRequiredView(source, R.id.top_border, "field 'topBorder'");
    View view;
    // One view serves as both the llAction field and the delete click target; castView checks that
    // it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.llAction, "field 'llAction' and method 'onDelete'");
    target.llAction = Utils.castView(view, R.id.llAction, "field 'llAction'", LinearLayout.class);
    deleteView = view;
    // DebouncingOnClickListener ignores further taps until the main thread runs the re-enable step
    // posted after the first one, so a quick double tap triggers one delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEdit, "field 'llEdit' and method 'onEdit'");
    target.llEdit = Utils.castView(view, R.id.llEdit, "field 'llEdit'", RelativeLayout.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit(p0);
      }
    });
    target.verticalBorder = Utils.findRequiredView(source, R.id.vertical_border, "field 'verticalBorder'");
    view = Utils.findRequiredView(source, R.id.tvFoodName, "field 'tvFoodName' and method 'onDetails'");
    target.tvFoodName = Utils.castView(view, R.id.tvFoodName, "field 'tvFoodName'", TextView.class);
    detailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetails(p0);
      }
    });
    target.bottomBorder = Utils.findRequiredView(source, R.id.bottom_border, "field 'bottomBorder'");
  }

  /**
   * Calling unbind twice throws, because the first call nulls target.
   */
  @Override
  @CallSuper
  public void unbind() {
    MealPrepAdapter.ItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBorder = null;
    target.llAction = null;
    target.llEdit = null;
    target.verticalBorder = null;
    target.tvFoodName = null;
    target.bottomBorder = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    editView.setOnClickListener(null);
    editView = null;
    detailsView.setOnClickListener(null);
    detailsView = null;
  }
}
