/*
 * Connects the view fields of TrackMyPhotoFragment to views found under a given root view, and
 * routes clicks on seven of those views to handler methods on the fragment. For each id, the
 * constructor looks up the view under source, casts it to the declared type and stores it on the
 * target. Where a click handler exists, it also keeps the view in a private field and installs a
 * debouncing listener. unbind reverses this: it clears every target field, then detaches the
 * listeners through the kept views and drops them. unbind is valid only after construction and
 * only once per instance.
 */
package com.calvedex.squad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvedex.squad.R;
import com.calvedex.squad.view.ButtonRaleWay;
import com.calvedex.squad.view.TextViewOswaldRegular;
import com.calvedex.squad.view.TextViewRaleWay;
import com.calvedex.squad.view.shader.ShaderImageView;
import com.calvedex.squad.view.slidinglayer.SlidingLayer;
import com.calvedex.squad.view.zoomview.ZoomLayout;

/**
 * Implements Unbinder so the owner can release every binding with a single unbind call.
 */
public class TrackMyPhotoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, and that null marks the
   * bindings as cleared.
   */
  private TrackMyPhotoFragment target;

  /**
   * Every lookup is required: if an id is absent from source, Utils throws with the quoted
   * description naming the field and handler, and a view of the wrong class fails the cast. A
   * layout that does not match therefore fails here at bind time rather than later through a null
   * or mistyped field.
   */
  @UiThread
  public TrackMyPhotoFragment_ViewBinding(final TrackMyPhotoFragment target, View source) {
    this.target = target;

    // Scratch variable reused by each clickable lookup, so it must be copied into its private
    // field before the next lookup reassigns it.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_tab_1, "field 'btnTab1' and method 'onTabClick'");
    target.btnTab1 = Utils.castView(view, R.id.btn_tab_1, "field 'btnTab1'", ButtonRaleWay.class);
    // Keeping a second reference lets unbind remove the listener after target.btnTab1 has already
    // been nulled.
    btnTab1View = view;
    // The listener captures the final target parameter, and doClick receives the clicked view from
    // the debouncing wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tab buttons share onTabClick, so the handler tells them apart by the view passed
        // in.
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tab_2, "field 'btnTab2' and method 'onTabClick'");
    target.btnTab2 = Utils.castView(view, R.id.btn_tab_2, "field 'btnTab2'", ButtonRaleWay.class);
    btnTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // Views with no click handler use one combined find-and-cast call and need no private copy.
    target.llTabBar = Utils.findRequiredViewAsType(source, R.id.ll_tab_bar, "field 'llTabBar'", LinearLayout.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btn_compare, "field 'btnCompare' and method 'onComparePageClick'");
    target.btnCompare = Utils.castView(view, R.id.btn_compare, "field 'btnCompare'", ImageButton.class);
    btnCompareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onComparePageClick takes no argument, so the clicked view is not forwarded.
        target.onComparePageClick();
      }
    });
    target.btnFullscreen = Utils.findRequiredViewAsType(source, R.id.btn_fullscreen, "field 'btnFullscreen'", ImageButton.class);
    target.llPictureTab = Utils.findRequiredViewAsType(source, R.id.ll_picture_tab, "field 'llPictureTab'", LinearLayout.class);
    target.rlTrackMain = Utils.findRequiredViewAsType(source, R.id.rl_track_main, "field 'rlTrackMain'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.zvLeft = Utils.findRequiredViewAsType(source, R.id.zv_left, "field 'zvLeft'", ZoomLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.zvRight = Utils.findRequiredViewAsType(source, R.id.zv_right, "field 'zvRight'", ZoomLayout.class);
    target.flZoomView = Utils.findRequiredViewAsType(source, R.id.fl_zoom_view, "field 'flZoomView'", FrameLayout.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_picture_selector, "field 'rlPictureSelector' and method 'onPictureSelectorClick'");
    target.rlPictureSelector = Utils.castView(view, R.id.rl_picture_selector, "field 'rlPictureSelector'", RelativeLayout.class);
    rlPictureSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPictureSelectorClick();
      }
    });
    target.rlPictureContent = Utils.findRequiredViewAsType(source, R.id.rl_picture_content, "field 'rlPictureContent'", RelativeLayout.class);
    target.llMyPictureHeader = Utils.findRequiredViewAsType(source, R.id.ll_my_picture_header, "field 'llMyPictureHeader'", LinearLayout.class);
    target.rlMyPictures = Utils.findRequiredViewAsType(source, R.id.rl_my_pictures, "field 'rlMyPictures'", RelativeLayout.class);
    target.flTrackCompare = Utils.findRequiredViewAsType(source, R.id.fl_track_compare, "field 'flTrackCompare'", FrameLayout.class);
    target.rlTrackPhoto = Utils.findRequiredViewAsType(source, R.id.rl_track_photo, "field 'rlTrackPhoto'", RelativeLayout.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.ivBefore = Utils.findRequiredViewAsType(source, R.id.iv_before, "field 'ivBefore'", ShaderImageView.class);
    target.ivAfter = Utils.findRequiredViewAsType(source, R.id.iv_after, "field 'ivAfter'", ShaderImageView.class);
    target.ivMove = Utils.findRequiredViewAsType(source, R.id.iv_move, "field 'ivMove'", ImageView.class);
    target.rlMove = Utils.findRequiredViewAsType(source, R.id.rl_move, "field 'rlMove'", RelativeLayout.class);
    // The cast is to RelativeLayout, so the view at fl_compare_view must be a RelativeLayout or a
    // subclass of it.
    target.flCompareView = Utils.findRequiredViewAsType(source, R.id.fl_compare_view, "field 'flCompareView'", RelativeLayout.class);
    target.slidingLayer = Utils.findRequiredViewAsType(source, R.id.slidingLayer, "field 'slidingLayer'", SlidingLayer.class);
    view = Utils.findRequiredView(source, R.id.btn_track_fullscreen, "field 'btnTrackFullscreen' and method 'onTrackFullScreenClick'");
    target.btnTrackFullscreen = Utils.castView(view, R.id.btn_track_fullscreen, "field 'btnTrackFullscreen'", ImageButton.class);
    btnTrackFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrackFullScreenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_track_compare, "field 'btnTrackCompare' and method 'onTrackCompareClick'");
    target.btnTrackCompare = Utils.castView(view, R.id.btn_track_compare, "field 'btnTrackCompare'", ImageButton.class);
    btnTrackCompareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onTrackCompareClick receives the clicked view, unlike the fullscreen and add handlers
        // beside it.
        target.onTrackCompareClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_track_add, "field 'btnTrackAdd' and method 'onTrackAddClick'");
    target.btnTrackAdd = Utils.castView(view, R.id.btn_track_add, "field 'btnTrackAdd'", ImageButton.class);
    btnTrackAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrackAddClick();
      }
    });
    target.rvPictures = Utils.findRequiredViewAsType(source, R.id.rv_pictures, "field 'rvPictures'", RecyclerView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.maskedView = Utils.findRequiredView(source, R.id.maskedView, "field 'maskedView'");
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextViewRaleWay.class);
    target.llPic = Utils.findRequiredViewAsType(source, R.id.llPic, "field 'llPic'", LinearLayout.class);
    target.ivDefaultPicture = Utils.findRequiredViewAsType(source, R.id.iv_default_picture, "field 'ivDefaultPicture'", ImageView.class);
    target.tvImageInfo = Utils.findRequiredViewAsType(source, R.id.tv_image_info, "field 'tvImageInfo'", TextViewOswaldRegular.class);
    target.ivBeforeHidden = Utils.findRequiredViewAsType(source, R.id.iv_before_hidden, "field 'ivBeforeHidden'", ImageView.class);
    target.ivAfterHidden = Utils.findRequiredViewAsType(source, R.id.iv_after_hidden, "field 'ivAfterHidden'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackMyPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to its views, so the views are not kept
    // alive through these fields after unbind.
    target.btnTab1 = null;
    target.btnTab2 = null;
    target.llTabBar = null;
    target.rlTab = null;
    target.btnAdd = null;
    target.btnCompare = null;
    target.btnFullscreen = null;
    target.llPictureTab = null;
    target.rlTrackMain = null;
    target.ivLeft = null;
    target.zvLeft = null;
    target.ivRight = null;
    target.zvRight = null;
    target.flZoomView = null;
    target.ivIndicator = null;
    target.rlPictureSelector = null;
    target.rlPictureContent = null;
    target.llMyPictureHeader = null;
    target.rlMyPictures = null;
    target.flTrackCompare = null;
    target.rlTrackPhoto = null;
    target.viewFlipper = null;
    target.ivBefore = null;
    target.ivAfter = null;
    target.ivMove = null;
    target.rlMove = null;
    target.flCompareView = null;
    target.slidingLayer = null;
    target.btnTrackFullscreen = null;
    target.btnTrackCompare = null;
    target.btnTrackAdd = null;
    target.rvPictures = null;
    target.maskedView = null;
    target.tvInfo = null;
    target.llPic = null;
    target.ivDefaultPicture = null;
    target.tvImageInfo = null;
    target.ivBeforeHidden = null;
    target.ivAfterHidden = null;

    // Listeners are removed through the private copies because the target fields are already null
    // at this point. Removing each listener also drops the anonymous class that holds target.
    btnTab1View.setOnClickListener(null);
    btnTab1View = null;
    btnTab2View.setOnClickListener(null);
    btnTab2View = null;
    btnCompareView.setOnClickListener(null);
    btnCompareView = null;
    rlPictureSelectorView.setOnClickListener(null);
    rlPictureSelectorView = null;
    btnTrackFullscreenView.setOnClickListener(null);
    btnTrackFullscreenView = null;
    btnTrackCompareView.setOnClickListener(null);
    btnTrackCompareView = null;
    btnTrackAddView.setOnClickListener(null);
    btnTrackAddView = null;
  }

  /**
   * One reference per view that has a click handler, seven in all; each is set in the constructor
   * and cleared in unbind.
   */
  private View btnTab1View;
  private View btnTab2View;
  private View btnCompareView;
  private View rlPictureSelectorView;
  private View btnTrackFullscreenView;
  private View btnTrackCompareView;
  private View btnTrackAddView;
}
