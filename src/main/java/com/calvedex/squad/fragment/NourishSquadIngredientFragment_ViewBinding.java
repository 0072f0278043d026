/*
 * Binds NourishSquadIngredientFragment to its inflated layout. The constructor finds each required
 * view by id, casts it into the fragment's field and, for the six clickable rows, installs a
 * debouncing click listener that forwards to the fragment's handler. Those six views are also kept
 * here so unbind can clear them. unbind nulls the fragment's fields and the listeners, and may run
 * only once.
 */
package com.calvedex.squad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvedex.squad.R;
import com.calvedex.squad.view.TextViewOswaldLight;
import com.calvedex.squad.view.TextViewOswaldRegular;

public class NourishSquadIngredientFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private NourishSquadIngredientFragment target;

  /**
   * Each of these fields holds one clickable view, so unbind can remove its listener later.
   */
  private View view2131954873;

  private View view2131954871;

  private View view2131954864;

  private View view2131954865;

  private View view2131954878;

  private View view2131954875;

  @UiThread
  public NourishSquadIngredientFragment_ViewBinding(final NourishSquadIngredientFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.rlEditData, "field 'rlEditData' and method 'onEditClick'");
    target.rlEditData = Utils.castView(view, R.id.rlEditData, "field 'rlEditData'", RelativeLayout.class);
    view2131954873 = view;
    // The debouncing listener ignores taps that arrive before it re-enables, so a quick double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlIngredientFilter, "field 'rlIngredientFilter' and method 'onIngredientFilterClick'");
    target.rlIngredientFilter = Utils.castView(view, R.id.rlIngredientFilter, "field 'rlIngredientFilter'", RelativeLayout.class);
    view2131954871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIngredientFilterClick();
      }
    });
    // The three filter rows share onFilter and pass the clicked view, which onFilter compares
    // against the fields bound here.
    view = Utils.findRequiredView(source, R.id.rlSquadIngredient, "field 'rlSquadIngredient' and method 'onFilter'");
    target.rlSquadIngredient = Utils.castView(view, R.id.rlSquadIngredient, "field 'rlSquadIngredient'", RelativeLayout.class);
    view2131954864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMyIngredient, "field 'rlMyIngredient' and method 'onFilter'");
    target.rlMyIngredient = Utils.castView(view, R.id.rlMyIngredient, "field 'rlMyIngredient'", RelativeLayout.class);
    view2131954865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAllIngredient, "field 'rlAllIngredient' and method 'onFilter'");
    target.rlAllIngredient = Utils.castView(view, R.id.rlAllIngredient, "field 'rlAllIngredient'", RelativeLayout.class);
    view2131954878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilter(p0);
      }
    });
    // Views without click handlers are found and cast in one step and are not kept for listener
    // cleanup.
    target.llFilterList = Utils.findRequiredViewAsType(source, R.id.llFilterList, "field 'llFilterList'", LinearLayout.class);
    target.txtIngredientFilter = Utils.findRequiredViewAsType(source, R.id.txtIngredientFilter, "field 'txtIngredientFilter'", TextViewOswaldRegular.class);
    view = Utils.findRequiredView(source, R.id.rlAddData, "field 'rlAddData' and method 'onAddClick'");
    target.rlAddData = Utils.castView(view, R.id.rlAddData, "field 'rlAddData'", RelativeLayout.class);
    view2131954875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    target.imgIngredientAdd = Utils.findRequiredViewAsType(source, R.id.imgIngredientAdd, "field 'imgIngredientAdd'", ImageView.class);
    target.txtHeaderName = Utils.findRequiredViewAsType(source, R.id.txtHeaderName, "field 'txtHeaderName'", TextViewOswaldLight.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NourishSquadIngredientFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind fails at the check above.
    this.target = null;

    target.rlEditData = null;
    target.rlIngredientFilter = null;
    target.rlSquadIngredient = null;
    target.rlMyIngredient = null;
    target.rlAllIngredient = null;
    target.llFilterList = null;
    target.txtIngredientFilter = null;
    target.rlAddData = null;
    target.imgSearch = null;
    target.imgIngredientAdd = null;
    target.txtHeaderName = null;

    // Removing the listeners stops the views from calling into the fragment after its fields are
    // gone.
    view2131954873.setOnClickListener(null);
    view2131954873 = null;
    view2131954871.setOnClickListener(null);
    view2131954871 = null;
    view2131954864.setOnClickListener(null);
    view2131954864 = null;
    view2131954865.setOnClickListener(null);
    view2131954865 = null;
    view2131954878.setOnClickListener(null);
    view2131954878 = null;
    view2131954875.setOnClickListener(null);
    view2131954875 = null;
  }
}
