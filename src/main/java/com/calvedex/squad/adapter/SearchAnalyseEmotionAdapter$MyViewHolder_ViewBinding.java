/*
 * Binds the six view fields of a SearchAnalyseEmotionAdapter.MyViewHolder to the views with
 * matching ids in its row layout, and clears them again on unbind. Each lookup uses
 * findRequiredViewAsType, which throws with the field's name when the view is missing or has
 * another type. The holder's constructor reaches this class through ButterKnife.bind, so the
 * fields are set before the holder reads child counts from them.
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

public class SearchAnalyseEmotionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchAnalyseEmotionAdapter.MyViewHolder target;

  @UiThread
  public SearchAnalyseEmotionAdapter$MyViewHolder_ViewBinding(
      SearchAnalyseEmotionAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tableRating = Utils.findRequiredViewAsType(source, R.id.table_rating, "field 'tableRating'", TableLayout.class);
    target.expMeal = Utils.findRequiredViewAsType(source, R.id.exp_meal, "field 'expMeal'", TextViewOswaldRegular.class);
    target.tv_for_name = Utils.findRequiredViewAsType(source, R.id.tv_for_name, "field 'tv_for_name'", TextViewOswaldRegular.class);
    target.tv_av_rating = Utils.findRequiredViewAsType(source, R.id.tv_av_rating, "field 'tv_av_rating'", TextViewOswaldRegular.class);
    target.tv_frequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tv_frequency'", TextViewOswaldRegular.class);
    target.llMeal = Utils.findRequiredViewAsType(source, R.id.ll_meal, "field 'llMeal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAnalyseEmotionAdapter.MyViewHolder target = this.target;
    // A second unbind throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableRating = null;
    target.expMeal = null;
    target.tv_for_name = null;
    target.tv_av_rating = null;
    target.tv_frequency = null;
    target.llMeal = null;
  }
}
