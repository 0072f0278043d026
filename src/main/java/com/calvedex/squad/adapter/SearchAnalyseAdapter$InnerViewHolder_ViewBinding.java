/*
 * Binds the views of one table row layout into an InnerViewHolder and clears them on unbind: a
 * name text, an average rating text, a frequency text and the row itself. The adapter makes one
 * such holder per row it inflates, so this constructor runs once for every row added to a table.
 */
package com.calvedex.squad.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableRow;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvedex.squad.R;
import com.calvedex.squad.view.TextViewOswaldRegular;

public class SearchAnalyseAdapter$InnerViewHolder_ViewBinding implements Unbinder {
  private SearchAnalyseAdapter.InnerViewHolder target;

  @UiThread
  public SearchAnalyseAdapter$InnerViewHolder_ViewBinding(SearchAnalyseAdapter.InnerViewHolder target,
      View source) {
    this.target = target;

    // All four ids must exist in the row layout; a missing one makes the lookup throw, naming the
    // field.
    target.tvForName = Utils.findRequiredViewAsType(source, R.id.tv_for_name, "field 'tvForName'", TextViewOswaldRegular.class);
    target.tvAvRating = Utils.findRequiredViewAsType(source, R.id.tv_av_rating, "field 'tvAvRating'", TextViewOswaldRegular.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextViewOswaldRegular.class);
    target.trRow = Utils.findRequiredViewAsType(source, R.id.tr_row, "field 'trRow'", TableRow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAnalyseAdapter.InnerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvForName = null;
    target.tvAvRating = null;
    target.tvFrequency = null;
    target.trRow = null;
  }
}
