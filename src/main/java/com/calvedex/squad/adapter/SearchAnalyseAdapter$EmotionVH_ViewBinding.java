/*
 * Connects an EmotionVH to the views of its item layout: the constructor looks up four views in
 * source by id and stores them in the holder's fields, and unbind sets those fields back to null.
 * A holder can be unbound only once.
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

public class SearchAnalyseAdapter$EmotionVH_ViewBinding implements Unbinder {
  private SearchAnalyseAdapter.EmotionVH target;

  @UiThread
  public SearchAnalyseAdapter$EmotionVH_ViewBinding(SearchAnalyseAdapter.EmotionVH target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted string names the field in that error.
    target.tableEmotions = Utils.findRequiredViewAsType(source, R.id.table_emotions, "field 'tableEmotions'", TableLayout.class);
    target.tableRating = Utils.findRequiredViewAsType(source, R.id.table_rating, "field 'tableRating'", TableLayout.class);
    target.expMeal = Utils.findRequiredViewAsType(source, R.id.exp_meal, "field 'expMeal'", TextViewOswaldRegular.class);
    target.llMeal = Utils.findRequiredViewAsType(source, R.id.ll_meal, "field 'llMeal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAnalyseAdapter.EmotionVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableEmotions = null;
    target.tableRating = null;
    target.expMeal = null;
    target.llMeal = null;
  }
}
