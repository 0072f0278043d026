/*
 * Connects a SearchAnalyseCombineAdapter.MyViewHolder to the views of its row layout. The
 * constructor finds each required view by id inside the source view, casts it to the declared
 * widget type and stores it in the holder's matching field. unbind later sets those same fields
 * back to null. The constructor must run before any holder field is read, and unbind may run only
 * once per binding.
 */
package com.calvedex.squad.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvedex.squad.R;
import com.calvedex.squad.view.TextViewOswaldRegular;

public class SearchAnalyseCombineAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind call is detected.
   */
  private SearchAnalyseCombineAdapter.MyViewHolder target;

  @UiThread
  public SearchAnalyseCombineAdapter$MyViewHolder_ViewBinding(SearchAnalyseCombineAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from source or the view is not of the given class, so a layout lacking any of these twelve
    // ids cannot produce a holder.
    target.tableRating = Utils.findRequiredViewAsType(source, R.id.table_rating, "field 'tableRating'", TableLayout.class);
    target.expMeal = Utils.findRequiredViewAsType(source, R.id.exp_meal, "field 'expMeal'", TextViewOswaldRegular.class);
    target.tv_for_name = Utils.findRequiredViewAsType(source, R.id.tv_for_name, "field 'tv_for_name'", TextViewOswaldRegular.class);
    target.tv_av_rating = Utils.findRequiredViewAsType(source, R.id.tv_av_rating, "field 'tv_av_rating'", TextViewOswaldRegular.class);
    target.tv_frequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tv_frequency'", TextViewOswaldRegular.class);
    target.exp_av = Utils.findRequiredViewAsType(source, R.id.exp_av, "field 'exp_av'", TextViewOswaldRegular.class);
    target.exp_ingredient = Utils.findRequiredViewAsType(source, R.id.exp_ingredient, "field 'exp_ingredient'", TextViewOswaldRegular.class);
    target.ll_ingredient = Utils.findRequiredViewAsType(source, R.id.ll_ingredient, "field 'll_ingredient'", LinearLayout.class);
    target.tr_row = Utils.findRequiredViewAsType(source, R.id.tr_row, "field 'tr_row'", LinearLayout.class);
    target.llExpAvIngr = Utils.findRequiredViewAsType(source, R.id.llExpAvIngr, "field 'llExpAvIngr'", LinearLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAnalyseCombineAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above and throws.
    this.target = null;

    target.tableRating = null;
    target.expMeal = null;
    target.tv_for_name = null;
    target.tv_av_rating = null;
    target.tv_frequency = null;
    target.exp_av = null;
    target.exp_ingredient = null;
    target.ll_ingredient = null;
    target.tr_row = null;
    target.llExpAvIngr = null;
    target.rlLoading = null;
    target.pb = null;
  }
}
