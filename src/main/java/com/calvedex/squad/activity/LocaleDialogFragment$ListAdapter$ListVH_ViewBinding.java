/*
 * Binds a locale list row holder to its row view. The constructor looks up the name text, tick
 * image and root layout by id, failing if any is missing, and sends root clicks through a
 * debouncing listener to the holder's onRootClick. unbind clears those fields and detaches the
 * click listener, and may run only once per binding.
 */
package com.calvedex.squad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvedex.squad.R;
import com.calvedex.squad.view.TextViewRaleWay;

public class LocaleDialogFragment$ListAdapter$ListVH_ViewBinding implements Unbinder {
  private LocaleDialogFragment.ListAdapter.ListVH target;

  private View view2131951957;

  @UiThread
  public LocaleDialogFragment$ListAdapter$ListVH_ViewBinding(
      final LocaleDialogFragment.ListAdapter.ListVH target, View source) {
    this.target = target;

    View view;
    target.txtItemName = Utils.findRequiredViewAsType(source, R.id.txtItemName, "field 'txtItemName'", TextViewRaleWay.class);
    target.imgTick1 = Utils.findRequiredViewAsType(source, R.id.imgTick1, "field 'imgTick1'", ImageView.class);
    // The root view is fetched once and serves as both the field and the click source; it is kept
    // in view2131951957 so that unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onRootClick'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", RelativeLayout.class);
    view2131951957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocaleDialogFragment.ListAdapter.ListVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtItemName = null;
    target.imgTick1 = null;
    target.root = null;

    view2131951957.setOnClickListener(null);
    view2131951957 = null;
  }
}
