/*
 * Wires the seven views a MealVH needs from the item layout into the holder and nulls them all on
 * unbind. These are the meal and rating tables, the two toggle labels, the ingredient list, the
 * loading layout and its progress bar.
 */
package com.calvedex.squad.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvedex.squad.R;

public class SearchAnalyseAdapter$MealVH_ViewBinding implements Unbinder {
  private SearchAnalyseAdapter.MealVH target;

  @UiThread
  public SearchAnalyseAdapter$MealVH_ViewBinding(SearchAnalyseAdapter.MealVH target,
      View source) {
    this.target = target;

    // Lookups run in field order and the first missing or mistyped view throws, so the later
    // fields stay unset in that case.
    target.tableMeals = Utils.findRequiredViewAsType(source, R.id.table_meals, "field 'tableMeals'", TableLayout.class);
    target.tableRating = Utils.findRequiredViewAsType(source, R.id.table_rating, "field 'tableRating'", TableLayout.class);
    target.expAv = Utils.findRequiredViewAsType(source, R.id.exp_av, "field 'expAv'", TextView.class);
    target.expIngredient = Utils.findRequiredViewAsType(source, R.id.exp_ingredient, "field 'expIngredient'", TextView.class);
    target.llIngredient = Utils.findRequiredViewAsType(source, R.id.ll_ingredient, "field 'llIngredient'", LinearLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAnalyseAdapter.MealVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means a repeat call hits the null check above and
    // throws.
    this.target = null;

    target.tableMeals = null;
    target.tableRating = null;
    target.expAv = null;
    target.expIngredient = null;
    target.llIngredient = null;
    target.rlLoading = null;
    target.pb = null;
  }
}
