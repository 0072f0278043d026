/*
 * Wires MealFoodPrepUpdateFragment to its layout. The constructor finds each required view in
 * source, casts it and assigns it to the matching fragment field, and attaches debounced click
 * listeners that call onMealAdd and onSave. The two clickable views are also kept in this object's
 * own fields, so unbind can detach their listeners after it nulls the fragment's fields. A missing
 * id or a view of the wrong type makes the constructor throw, with the quoted field name in the
 * message.
 */
package com.calvedex.squad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvedex.squad.R;
import com.calvedex.squad.view.EditTextOswaldLight;
import com.calvedex.squad.view.TextViewOswaldLight;
import com.calvedex.squad.view.TextViewOswaldRegular;

/**
 * Connects MealFoodPrepUpdateFragment's annotated fields and its add/save click handlers to views in
 * the given root (what ButterKnife.bind looks up by name), and releases them on unbind.
 */
public class MealFoodPrepUpdateFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private MealFoodPrepUpdateFragment target;

  /**
   * Held apart from the fragment's rlAddData field so the listener can still be removed once that
   * field is nulled.
   */
  private View rlAddDataView;

  private View rlSaveDataView;

  @UiThread
  public MealFoodPrepUpdateFragment_ViewBinding(final MealFoodPrepUpdateFragment target, View source) {
    this.target = target;

    View view;
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    // One lookup feeds both the rlAddData field and the onMealAdd handler, as the description
    // string says; castView then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_add_data, "field 'rlAddData' and method 'onMealAdd'");
    target.rlAddData = Utils.castView(view, R.id.rl_add_data, "field 'rlAddData'", RelativeLayout.class);
    rlAddDataView = view;
    // Debounced, so rapid repeated taps on the add area are dropped instead of each reaching
    // onMealAdd.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMealAdd(p0);
      }
    });
    target.tvAddData = Utils.findRequiredViewAsType(source, R.id.tv_add_data, "field 'tvAddData'", TextViewOswaldRegular.class);
    target.etFoodPrepTitle = Utils.findRequiredViewAsType(source, R.id.et_food_prep_title, "field 'etFoodPrepTitle'", EditTextOswaldLight.class);
    target.llDynamicContent = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_content, "field 'llDynamicContent'", LinearLayout.class);
    target.tvSaveData = Utils.findRequiredViewAsType(source, R.id.tv_save_data, "field 'tvSaveData'", TextViewOswaldRegular.class);
    // Same pattern as the add area: one lookup for the rlSaveData field and the onSave handler,
    // with the uncast view kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_save_data, "field 'rlSaveData' and method 'onSave'");
    target.rlSaveData = Utils.castView(view, R.id.rl_save_data, "field 'rlSaveData'", RelativeLayout.class);
    rlSaveDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextViewOswaldLight.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MealFoodPrepUpdateFragment target = this.target;
    // target is nulled on the next line, so any repeat call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHeader = null;
    target.llTitle = null;
    target.rlAddData = null;
    target.tvAddData = null;
    target.etFoodPrepTitle = null;
    target.llDynamicContent = null;
    target.tvSaveData = null;
    target.rlSaveData = null;
    target.title = null;
    target.nsv = null;

    // Listeners are removed last, through the views saved in this object, because the fragment's
    // own fields are already null by this point.
    rlAddDataView.setOnClickListener(null);
    rlAddDataView = null;
    rlSaveDataView.setOnClickListener(null);
    rlSaveDataView = null;
  }
}
