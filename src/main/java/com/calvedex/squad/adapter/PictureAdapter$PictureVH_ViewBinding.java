/*
 * Wires a PictureAdapter.PictureVH to its row layout. The constructor finds each required view by
 * id, stores it in the holder's fields and attaches click listeners that send the before and after
 * buttons to onBeforeClick and onAfterClick. unbind undoes this by clearing the holder's fields
 * and detaching both listeners. The two buttons are also kept in beforeView and afterView so that
 * unbind can reach them. unbind works once per binding.
 */
package com.calvedex.squad.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvedex.squad.R;

public class PictureAdapter$PictureVH_ViewBinding implements Unbinder {
  private PictureAdapter.PictureVH target;

  private View beforeView;

  private View afterView;

  @UiThread
  public PictureAdapter$PictureVH_ViewBinding(final PictureAdapter.PictureVH target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id, so a layout that lacks any
    // of these views fails here, when the holder is built.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_item_before, "field 'ivItemBefore' and method 'onBeforeClick'");
    target.ivItemBefore = Utils.castView(view, R.id.iv_item_before, "field 'ivItemBefore'", ImageButton.class);
    beforeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap reaches onBeforeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeforeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_item_after, "field 'ivItemAfter' and method 'onAfterClick'");
    target.ivItemAfter = Utils.castView(view, R.id.iv_item_after, "field 'ivItemAfter'", ImageButton.class);
    afterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAfterClick(p0);
      }
    });
    target.llSelectorMask = Utils.findRequiredViewAsType(source, R.id.ll_selector_mask, "field 'llSelectorMask'", LinearLayout.class);
    target.rlEditDeleteDownload = Utils.findRequiredViewAsType(source, R.id.rlEditDeleteDownload, "field 'rlEditDeleteDownload'", RelativeLayout.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btnDownload, "field 'btnDownload'", ImageView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureAdapter.PictureVH target = this.target;
    // A second call finds target already null and throws, which keeps unbind to one use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.ivItemBefore = null;
    target.ivItemAfter = null;
    target.llSelectorMask = null;
    target.rlEditDeleteDownload = null;
    target.btnDownload = null;
    target.btnDelete = null;
    target.btnEdit = null;

    beforeView.setOnClickListener(null);
    beforeView = null;
    afterView.setOnClickListener(null);
    afterView = null;
  }
}
