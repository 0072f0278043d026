/*
 * Binds the views of an inflated filter dialog layout to fields of FilterFragmentDialogForSession
 * and later releases them, using ButterKnife's Utils helpers. The constructor looks up each view
 * by resource id in the given source view and stores it on the target. It also wires a debounced
 * click on the close button to the target's onIngredientListClose. A later unbind call nulls every
 * bound field and detaches that listener, and a second unbind on the same instance throws.
 */
package com.calvedex.squad.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvedex.squad.R;
import com.calvedex.squad.view.EditTextOswaldRegular;
import com.calvedex.squad.view.TextViewOswaldLight;

public class FilterFragmentDialogForSession_ViewBinding implements Unbinder {
  /**
   * Holds the bound object only until unbind; a null value marks the bindings as cleared, which is
   * how a repeated unbind is detected.
   */
  private FilterFragmentDialogForSession target;

  /**
   * Kept apart from target.ibClose so unbind can still reach the button and remove its listener
   * after the target's fields are nulled.
   */
  private View ibCloseView;

  @UiThread
  public FilterFragmentDialogForSession_ViewBinding(final FilterFragmentDialogForSession target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is missing from the source view or
    // the view has another type. The quoted description names the field in that error message, so
    // a renamed layout id shows up at bind time, not as a later null dereference.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    target.imgRightBack = Utils.findRequiredViewAsType(source, R.id.imgRightBack, "field 'imgRightBack'", ImageView.class);
    target.imgReset = Utils.findRequiredViewAsType(source, R.id.imgReset, "field 'imgReset'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextViewOswaldLight.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.llTypeContent = Utils.findRequiredViewAsType(source, R.id.llTypeContent, "field 'llTypeContent'", LinearLayout.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.llType, "field 'llType'", LinearLayout.class);
    target.llAreaContent = Utils.findRequiredViewAsType(source, R.id.llAreaContent, "field 'llAreaContent'", LinearLayout.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.llArea, "field 'llArea'", LinearLayout.class);
    target.llDurationContent = Utils.findRequiredViewAsType(source, R.id.llDurationContent, "field 'llDurationContent'", LinearLayout.class);
    target.llDuration = Utils.findRequiredViewAsType(source, R.id.llDuration, "field 'llDuration'", LinearLayout.class);
    target.llSessionType = Utils.findRequiredViewAsType(source, R.id.llSessionType, "field 'llSessionType'", LinearLayout.class);
    target.llSessionTypeContent = Utils.findRequiredViewAsType(source, R.id.llSessionTypeContent, "field 'llSessionTypeContent'", LinearLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    // Bound as a plain View with no type cast, so any widget class at this id is accepted.
    target.viewSeparator = Utils.findRequiredView(source, R.id.viewSeparator, "field 'viewSeparator'");
    target.llIncludeContent = Utils.findRequiredViewAsType(source, R.id.llIncludeContent, "field 'llIncludeContent'", LinearLayout.class);
    target.tvStartTypeInclude = Utils.findRequiredViewAsType(source, R.id.tvStartTypeInclude, "field 'tvStartTypeInclude'", TextViewOswaldLight.class);
    target.llInclude = Utils.findRequiredViewAsType(source, R.id.llInclude, "field 'llInclude'", LinearLayout.class);
    target.llExcludeContent = Utils.findRequiredViewAsType(source, R.id.llExcludeContent, "field 'llExcludeContent'", LinearLayout.class);
    target.tvStartTypeExclude = Utils.findRequiredViewAsType(source, R.id.tvStartTypeExclude, "field 'tvStartTypeExclude'", TextViewOswaldLight.class);
    target.llExclude = Utils.findRequiredViewAsType(source, R.id.llExclude, "field 'llExclude'", LinearLayout.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextViewOswaldLight.class);
    target.rlApply = Utils.findRequiredViewAsType(source, R.id.rl_apply, "field 'rlApply'", RelativeLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.llFavourites = Utils.findRequiredViewAsType(source, R.id.llFavourites, "field 'llFavourites'", LinearLayout.class);
    target.llFavouriteContent = Utils.findRequiredViewAsType(source, R.id.llFavouriteContent, "field 'llFavouriteContent'", LinearLayout.class);
    target.llEquipment = Utils.findRequiredViewAsType(source, R.id.llEquipment, "field 'llEquipment'", LinearLayout.class);
    target.llEquipmentContent = Utils.findRequiredViewAsType(source, R.id.llEquipmentContent, "field 'llEquipmentContent'", LinearLayout.class);
    target.imgHelp = Utils.findRequiredViewAsType(source, R.id.imgHelp, "field 'imgHelp'", ImageView.class);
    // A single lookup feeds both the field and the click handler, and the description names both
    // so a missing view is reported against each of them.
    view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onIngredientListClose'");
    // castView repeats the type check on the view already found, giving an ImageButton or an error
    // naming ibClose.
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    ibCloseView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor parameter, not this.target, so the listener does
        // not depend on the field that unbind clears.
        target.onIngredientListClose();
      }
    });
    target.etSearchBox = Utils.findRequiredViewAsType(source, R.id.etSearchBox, "field 'etSearchBox'", EditTextOswaldRegular.class);
    target.rvSessionTagList = Utils.findRequiredViewAsType(source, R.id.rv_session_tag_list, "field 'rvSessionTagList'", RecyclerView.class);
    target.llSessionTagList = Utils.findRequiredViewAsType(source, R.id.llSessionTagList, "field 'llSessionTagList'", LinearLayout.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared just below while the fields of the bound
    // object still need resetting.
    FilterFragmentDialogForSession target = this.target;
    // Guards against a second unbind, which would otherwise dereference a null target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared."); }
    // Cleared first so any later unbind call fails at the guard above, even though the nulling
    // below is still in progress.
    this.target = null;

    // Dropping these references means the bound object no longer keeps the dialog's old view tree
    // reachable once that tree is discarded.
    target.imgLogo = null;
    target.imgRightBack = null;
    target.imgReset = null;
    target.toolbar = null;
    target.appbar = null;
    target.title = null;
    target.rlHeader = null;
    target.llTypeContent = null;
    target.llType = null;
    target.llAreaContent = null;
    target.llArea = null;
    target.llDurationContent = null;
    target.llDuration = null;
    target.llSessionType = null;
    target.llSessionTypeContent = null;
    target.nsv = null;
    target.viewSeparator = null;
    target.llIncludeContent = null;
    target.tvStartTypeInclude = null;
    target.llInclude = null;
    target.llExcludeContent = null;
    target.tvStartTypeExclude = null;
    target.llExclude = null;
    target.tvApply = null;
    target.rlApply = null;
    target.edtSearch = null;
    target.llFavourites = null;
    target.llFavouriteContent = null;
    target.llEquipment = null;
    target.llEquipmentContent = null;
    target.imgHelp = null;
    target.ibClose = null;
    target.etSearchBox = null;
    target.rvSessionTagList = null;
    target.llSessionTagList = null;

    // The anonymous listener captures the target, so leaving it attached would keep the target
    // reachable from the button even after the fields are nulled.
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
