/*
 * Fills an IngredientVH's four view fields from its inflated layout and lets unbind release them
 * again. Three of the four ids are the same ones EmotionVH uses; only the first table's id
 * differs.
 */
package com.calvedex.squad.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvedex.squad.R;
import com.calvedex.squad.view.TextViewOswaldRegular;

public class SearchAnalyseAdapter$IngredientVH_ViewBinding implements Unbinder {
  private SearchAnalyseAdapter.IngredientVH target;

  @UiThread
  public SearchAnalyseAdapter$IngredientVH_ViewBinding(SearchAnalyseAdapter.IngredientVH target,
      View source) {
    this.target = target;

    // A view that is absent or of the wrong class stops binding with an exception that quotes this
    // field description.
    target.tableIngredients = Utils.findRequiredViewAsType(source, R.id.table_ingredients, "field 'tableIngredients'", TableLayout.class);
    target.tableRating = Utils.findRequiredViewAsType(source, R.id.table_rating, "field 'tableRating'", TableLayout.class);
    target.expMeal = Utils.findRequiredViewAsType(source, R.id.exp_meal, "field 'expMeal'", TextViewOswaldRegular.class);
    target.llMeal = Utils.findRequiredViewAsType(source, R.id.ll_meal, "field 'llMeal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAnalyseAdapter.IngredientVH target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableIngredients = null;
    target.tableRating = null;
    target.expMeal = null;
    target.llMeal = null;
  }
}
