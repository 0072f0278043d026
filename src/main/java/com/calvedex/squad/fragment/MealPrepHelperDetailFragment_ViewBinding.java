/*
 * Binds the views of a MealPrepHelperDetailFragment layout to the fragment's fields and sends
 * clicks on the edit label and the two buttons to its handlers. The constructor resolves each
 * required view by id and type. It attaches debouncing listeners to the three clickable views and
 * keeps those views so that unbind can detach their listeners. Unbind, allowed once, nulls the
 * fragment's view fields and removes those listeners.
 */
package com.calvedex.squad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvedex.squad.R;
import com.calvedex.squad.view.ButtonOswaldRegular;

import iammert.com.expandablelib.ExpandableLayout;

public class MealPrepHelperDetailFragment_ViewBinding implements Unbinder {
  private MealPrepHelperDetailFragment target;

  private View editMealView;

  private View btCompletedView;

  private View btUnmeasuredView;

  /**
   * Must run on the UI thread. A missing id, or a view of the wrong class, throws from Utils and
   * stops binding; a btCompleted that is not a ButtonOswaldRegular is one example.
   */
  @UiThread
  public MealPrepHelperDetailFragment_ViewBinding(final MealPrepHelperDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.el = Utils.findRequiredViewAsType(source, R.id.el, "field 'el'", ExpandableLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.edit_meal, "field 'editMeal' and method 'onMealEdit'");
    target.editMeal = Utils.castView(view, R.id.edit_meal, "field 'editMeal'", TextView.class);
    editMealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMealEdit(p0);
      }
    });
    // btCompleted and btUnmeasured both call onClick with the clicked view, which is what lets
    // onClick tell the two buttons apart.
    view = Utils.findRequiredView(source, R.id.btCompleted, "field 'btCompleted' and method 'onClick'");
    target.btCompleted = Utils.castView(view, R.id.btCompleted, "field 'btCompleted'", ButtonOswaldRegular.class);
    btCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btUnmeasured, "field 'btUnmeasured' and method 'onClick'");
    target.btUnmeasured = Utils.castView(view, R.id.btUnmeasured, "field 'btUnmeasured'", Button.class);
    btUnmeasuredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerShoppingList = Utils.findRequiredViewAsType(source, R.id.recycler_shopping_list, "field 'recyclerShoppingList'", RecyclerView.class);
    target.rlSaveData = Utils.findRequiredViewAsType(source, R.id.rlSaveData, "field 'rlSaveData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MealPrepHelperDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rlHeader = null;
    target.el = null;
    target.llContent = null;
    target.nsv = null;
    target.editMeal = null;
    target.btCompleted = null;
    target.btUnmeasured = null;
    target.recyclerShoppingList = null;
    target.rlSaveData = null;

    // The three listeners captured the fragment, so removing them and dropping the saved views
    // releases this binding's references to it.
    editMealView.setOnClickListener(null);
    editMealView = null;
    btCompletedView.setOnClickListener(null);
    btCompletedView = null;
    btUnmeasuredView.setOnClickListener(null);
    btUnmeasuredView = null;
  }
}
