/*
 * Binds SessionSearchFragment's toolbar, filter-section, search and tag-list fields to views in
 * source with ButterKnife, and clears them on unbind. Only the ib_close button also gets a click
 * handler, which calls the fragment's onIngredientListClose. That button is kept in ibCloseView so
 * unbind can detach the listener. The constructor must run before unbind, and unbind may run only
 * once.
 */
package com.calvedex.squad.fragment;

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

public class SessionSearchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it to mark the binding cleared.
   */
  private SessionSearchFragment target;

  /**
   * Held apart from target.ibClose because unbind nulls that field but still needs the view to
   * remove its click listener.
   */
  private View ibCloseView;

  @UiThread
  public SessionSearchFragment_ViewBinding(final SessionSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // source or the view is of another type. The layout must therefore contain every id bound
    // here.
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
    // Bound as a plain View, so no type check is applied to it.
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
    // Looked up once as a plain View so the same instance serves the typed field, the saved
    // reference and the listener. The description names both the field and the method for the
    // error message.
    View view = Utils.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onIngredientListClose'");
    target.ibClose = Utils.castView(view, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    ibCloseView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs on the
    // main thread, so a rapid double tap calls onIngredientListClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so this handler reaches the fragment even
        // after this.target is cleared; unbind removes the listener to end that link.
        target.onIngredientListClose();
      }
    });
    target.etSearchBox = Utils.findRequiredViewAsType(source, R.id.etSearchBox, "field 'etSearchBox'", EditTextOswaldRegular.class);
    target.rvSessionTagList = Utils.findRequiredViewAsType(source, R.id.rv_session_tag_list, "field 'rvSessionTagList'", RecyclerView.class);
    target.llSessionTagList = Utils.findRequiredViewAsType(source, R.id.llSessionTagList, "field 'llSessionTagList'", LinearLayout.class);
  }

  /**
   * CallSuper requires overriding versions to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    SessionSearchFragment target = this.target;
    // Throws on a second call rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, so the fragment no longer holds them once its view is
    // gone.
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

    // Uses the saved view because target.ibClose is already null at this point. Removing the
    // listener drops the handler's reference to the fragment, and then the saved view is released
    // too.
    ibCloseView.setOnClickListener(null);
    ibCloseView = null;
  }
}
