/*
 * Binds tvName and rlRoot of a SessionTagAdapter.ItemVH from its row view and routes rlRoot clicks
 * through a debouncing listener to ItemVH.onClick. unbind clears these references and the
 * listener, and a second unbind throws IllegalStateException.
 */
package com.calvedex.squad.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvedex.squad.R;

public class SessionTagAdapter$ItemVH_ViewBinding implements Unbinder {
  private SessionTagAdapter.ItemVH target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View rlRootView;

  @UiThread
  public SessionTagAdapter$ItemVH_ViewBinding(final SessionTagAdapter.ItemVH target, View source) {
    this.target = target;

    View view;
    // The required-view helpers throw when the id is missing or the view has the wrong type,
    // naming the field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'rlRoot' and method 'onClick'");
    target.rlRoot = Utils.castView(view, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    rlRootView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionTagAdapter.ItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rlRoot = null;

    rlRootView.setOnClickListener(null);
    rlRootView = null;
  }
}
