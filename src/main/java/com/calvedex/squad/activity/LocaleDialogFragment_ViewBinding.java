/*
 * Connects a LocaleDialogFragment to its inflated layout with Butter Knife. The constructor looks
 * up each required view by id, stores it in the fragment's field and wires click listeners to the
 * fragment's handler methods. Each lookup throws if the view is absent or of the wrong type, using
 * the description string in the message. unbind reverses all of this and may be called only once.
 */
package com.calvedex.squad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvedex.squad.R;
import com.calvedex.squad.view.ButtonOswaldMedium;

/**
 * Binds LocaleDialogFragment's @BindView fields and routes the clicks on the four rows, save and
 * login to their @OnClick methods.
 */
public class LocaleDialogFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here marks the binding as already cleared.
   */
  private LocaleDialogFragment target;

  /**
   * Kept for the six clickable views so unbind can detach their listeners, since the fragment's
   * own fields are nulled first.
   */
  private View viewLlCountry;
  private View viewLlCity;
  private View viewLlState;
  private View viewLlSuburb;
  private View viewBtnSave;
  private View viewBtnLogin;

  @UiThread
  public LocaleDialogFragment_ViewBinding(final LocaleDialogFragment target, View source) {
    this.target = target;

    View view;
    // Plain text views are looked up and cast in one step; only the clickable views also keep the
    // raw View.
    target.txtCountryName = Utils.findRequiredViewAsType(source, R.id.txt_country_name, "field 'txtCountryName'", TextView.class);
    target.txtCityName = Utils.findRequiredViewAsType(source, R.id.txt_city_name, "field 'txtCityName'", TextView.class);
    target.txtStateName = Utils.findRequiredViewAsType(source, R.id.txt_state_name, "field 'txtStateName'", TextView.class);
    target.txtSuburbName = Utils.findRequiredViewAsType(source, R.id.txt_suburb_name, "field 'txtSuburbName'", TextView.class);
    // The description names both the field and the handler, so a missing ll_country view fails
    // with a message that points at both.
    view = Utils.findRequiredView(source, R.id.ll_country, "field 'llCountry' and method 'onCountryClick'");
    target.llCountry = Utils.castView(view, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
    viewLlCountry = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs a re-enable step
    // it posts after each click. A rapid double tap therefore calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onCountryClick, onStateClick and onLoginClick receive the clicked view, while
        // onCityClick, onSuburbClick and onSaveClick take no argument, matching their signatures
        // in the fragment.
        target.onCountryClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onCityClick'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    viewLlCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_state, "field 'llState' and method 'onStateClick'");
    target.llState = Utils.castView(view, R.id.ll_state, "field 'llState'", LinearLayout.class);
    viewLlState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suburb, "field 'llSuburb' and method 'onSuburbClick'");
    target.llSuburb = Utils.castView(view, R.id.ll_suburb, "field 'llSuburb'", LinearLayout.class);
    viewLlSuburb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSuburbClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSaveClick'");
    // btn_save must be a ButtonOswaldMedium in the layout, or the cast fails while binding.
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", ButtonOswaldMedium.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClick'");
    // btn_login only needs to be a Button or a subclass of it.
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared. A second unbind then finds null
    // and throws instead of silently doing nothing.
    LocaleDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected after the fragment's view is
    // destroyed while the fragment itself lives on.
    target.txtCountryName = null;
    target.txtCityName = null;
    target.txtStateName = null;
    target.txtSuburbName = null;
    target.llCountry = null;
    target.llCity = null;
    target.llState = null;
    target.llSuburb = null;
    target.btnSave = null;
    target.btnLogin = null;

    // Removing each listener drops the anonymous class that holds the fragment, and the stored
    // view is then released.
    viewLlCountry.setOnClickListener(null);
    viewLlCountry = null;
    viewLlCity.setOnClickListener(null);
    viewLlCity = null;
    viewLlState.setOnClickListener(null);
    viewLlState = null;
    viewLlSuburb.setOnClickListener(null);
    viewLlSuburb = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
