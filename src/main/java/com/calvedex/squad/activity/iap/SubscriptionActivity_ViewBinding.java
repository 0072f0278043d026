/*
 * Wires the views of the activity's layout into its fields on construction and undoes that in
 * unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any root it is given. Every lookup is required, so a missing id throws during binding
 * rather than later as a null field.
 */
package com.calvedex.squad.activity.iap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvedex.squad.R;
import com.calvedex.squad.view.TextViewOswaldLight;
import com.calvedex.squad.view.TextViewOswaldRegular;

/**
 * Binds SubscriptionActivity's @BindView fields and routes clicks on btn_get_started to onBuyClick.
 */
public class SubscriptionActivity_ViewBinding implements Unbinder {
  private SubscriptionActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the same view.
   */
  private View viewBtnGetStarted;

  @UiThread
  public SubscriptionActivity_ViewBinding(SubscriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriptionActivity_ViewBinding(final SubscriptionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_get_started, "field 'btnGetStarted' and method 'onBuyClick'");
    target.btnGetStarted = Utils.castView(view, R.id.btn_get_started, "field 'btnGetStarted'", Button.class);
    viewBtnGetStarted = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap calls onBuyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    target.llSubscriptions = Utils.findRequiredViewAsType(source, R.id.ll_subscriptions, "field 'llSubscriptions'", LinearLayout.class);
    target.tv_terms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tv_terms'", TextViewOswaldLight.class);
    target.rlSignUpNow = Utils.findRequiredViewAsType(source, R.id.rlSignUpNow, "field 'rlSignUpNow'", RelativeLayout.class);
    target.txtUpGradeDownGrade = Utils.findRequiredViewAsType(source, R.id.txtUpGradeDownGrade, "field 'txtUpGradeDownGrade'", TextViewOswaldRegular.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGetStarted = null;
    target.llSubscriptions = null;
    target.tv_terms = null;
    target.rlSignUpNow = null;
    target.txtUpGradeDownGrade = null;

    // Removing the listener stops the view from holding the activity through the anonymous class.
    viewBtnGetStarted.setOnClickListener(null);
    viewBtnGetStarted = null;
  }
}
