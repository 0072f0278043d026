/*
 * Binds SearchAnalysisFragment's view fields to views in its layout with ButterKnife, and clears
 * them again on unbind. The constructor looks up each field by resource id inside source. unbind
 * nulls the same fields and drops the target, so the constructor must come first and unbind may
 * run only once.
 */
package com.calvedex.squad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvedex.squad.R;
import com.calvedex.squad.view.ButtonOswaldRegular;
import com.calvedex.squad.view.EditTextOswaldRegular;
import com.calvedex.squad.view.TextViewOswaldRegular;

public class SearchAnalysisFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the binding as cleared.
   */
  private SearchAnalysisFragment target;

  @UiThread
  public SearchAnalysisFragment_ViewBinding(SearchAnalysisFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent from source or the view has another type. Every id bound here must therefore exist in
    // the inflated layout.
    target.tvShowMeType = Utils.findRequiredViewAsType(source, R.id.tv_show_me_type, "field 'tvShowMeType'", TextViewOswaldRegular.class);
    target.tvConsumeSpan = Utils.findRequiredViewAsType(source, R.id.tv_consume_span, "field 'tvConsumeSpan'", TextViewOswaldRegular.class);
    target.tvAssociatedWith = Utils.findRequiredViewAsType(source, R.id.tv_associated_with, "field 'tvAssociatedWith'", TextViewOswaldRegular.class);
    target.etSearchName = Utils.findRequiredViewAsType(source, R.id.et_search_name, "field 'etSearchName'", EditTextOswaldRegular.class);
    target.btnSaveSearch = Utils.findRequiredViewAsType(source, R.id.btn_save_search, "field 'btnSaveSearch'", ButtonOswaldRegular.class);
    target.tvHeaderFor = Utils.findRequiredViewAsType(source, R.id.tv_header_for, "field 'tvHeaderFor'", TextViewOswaldRegular.class);
    target.tvHeaderAvRating = Utils.findRequiredViewAsType(source, R.id.tv_header_av_rating, "field 'tvHeaderAvRating'", TextViewOswaldRegular.class);
    target.tvHeaderFrequency = Utils.findRequiredViewAsType(source, R.id.tv_header_frequency, "field 'tvHeaderFrequency'", TextViewOswaldRegular.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TableRow.class);
    target.tableHeader = Utils.findRequiredViewAsType(source, R.id.table_header, "field 'tableHeader'", TableLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
  }

  /**
   * CallSuper requires any overriding unbind to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchAnalysisFragment target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references lets the views be collected once the fragment's view is
    // destroyed, even while the fragment itself stays alive.
    target.tvShowMeType = null;
    target.tvConsumeSpan = null;
    target.tvAssociatedWith = null;
    target.etSearchName = null;
    target.btnSaveSearch = null;
    target.tvHeaderFor = null;
    target.tvHeaderAvRating = null;
    target.tvHeaderFrequency = null;
    target.header = null;
    target.tableHeader = null;
    target.rvList = null;
    target.llContent = null;
    target.ibClose = null;
  }
}
