/*
 * Connects the two footer buttons of NourishShoppingListAdapter.FooterVH to views found in the
 * inflated footer layout, and clears those references again on unbind. The constructor has to run
 * before unbind.
 */
package com.calvedex.squad.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvedex.squad.R;

public class NourishShoppingListAdapter$FooterVH_ViewBinding implements Unbinder {
  private NourishShoppingListAdapter.FooterVH target;

  @UiThread
  public NourishShoppingListAdapter$FooterVH_ViewBinding(NourishShoppingListAdapter.FooterVH target,
      View source) {
    this.target = target;

    target.btCompleted = Utils.findRequiredViewAsType(source, R.id.btCompleted, "field 'btCompleted'", Button.class);
    target.btUnmeasured = Utils.findRequiredViewAsType(source, R.id.btUnmeasured, "field 'btUnmeasured'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NourishShoppingListAdapter.FooterVH target = this.target;
    // A second unbind throws, because the first call sets target to null before it clears the
    // button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btCompleted = null;
    target.btUnmeasured = null;
  }
}
