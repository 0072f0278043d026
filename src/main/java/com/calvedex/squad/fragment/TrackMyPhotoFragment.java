/*
 * Shows the user's body progress photos and lets them compare two of them, either as two zoomable
 * panels or as one overlaid view split by a draggable slider. When the view is built, a background
 * task restores a saved zoom and pan profile from shared preferences, and only then fetches the
 * photo list from the server. A non-empty response fills globalPhotoList and calls
 * onComparePageClick, which after a delay builds the thumbnail strip and loads the left and right
 * photos whose IDs are remembered in shared preferences. Zoom and pan gestures update
 * trackImageProfile, which onPause writes back so later loads can reapply the same framing.
 * Editing a photo downloads it, saves it to external storage once storage permissions are granted,
 * crops it in a dialog and uploads the result as Base64; sharing renders the compare area to an
 * image and opens a share chooser.
 */
package com.calvedex.squad.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.adapter.PictureAdapter;
import com.calvedex.squad.model.PictureItem;
import com.calvedex.squad.model.response.BodyPicsPhotosModel;
import com.calvedex.squad.model.response.BodyPicsPhotosModel.PhotoList;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.GeneralFunctions;
import com.calvedex.squad.util.RecyclerItemClickListener;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.TouchExampleA;
import com.calvedex.squad.util.TrackImageProfile;
import com.calvedex.squad.util.Util;
import com.calvedex.squad.util.ViewAnimationUtils;
import com.calvedex.squad.view.ButtonRaleWay;
import com.calvedex.squad.view.TextViewOswaldRegular;
import com.calvedex.squad.view.TextViewRaleWay;
import com.calvedex.squad.view.shader.ShaderImageView;
import com.calvedex.squad.view.slidinglayer.SlidingLayer;
import com.calvedex.squad.view.zoomview.ZoomLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.edmodo.cropper.CropImageView;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * PermissionsDispatcher reads this annotation and provides
 * TrackMyPhotoFragmentPermissionsDispatcher, which gates createDirectoryAndSaveFile behind the
 * storage permissions and receives the results forwarded from onRequestPermissionsResult.
 */
@RuntimePermissions
public class TrackMyPhotoFragment extends Fragment implements View.OnClickListener, ViewAnimationUtils.OnAnimationListener,BodyPicsAddPhotoFragment.OnDismissListener,
        ZoomLayout.OnZoomListener, ZoomLayout.OnPanListener {
    /**
     * RESULT_LOAD_IMG, together with CAMERA_RQ, marks the results that onActivityResult hands on
     * to the add-photo dialog while that dialog is showing.
     */
    private static int RESULT_LOAD_IMG = 1434, CAMERA_PIC_REQUEST = 1437;
    @BindView(R.id.btn_track_add)
    ImageButton btnTrackAdd;
    @BindView(R.id.btn_track_compare)
    ImageButton btnTrackCompare;
    @BindView(R.id.btn_track_fullscreen)
    ImageButton btnTrackFullscreen;
    @BindView(R.id.ll_tab_bar)
    LinearLayout llTabBar;
    @BindView(R.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.btn_tab_1)
    ButtonRaleWay btnTab1;
    @BindView(R.id.btn_tab_2)
    ButtonRaleWay btnTab2;
    @BindView(R.id.rl_picture_selector)
    RelativeLayout rlPictureSelector;
    @BindView(R.id.tv_info)
    TextViewRaleWay tvInfo;
    @BindView(R.id.iv_indicator)
    ImageView ivIndicator;
    @BindView(R.id.rl_picture_content)
    RelativeLayout rlPictureContent;
    @BindView(R.id.ll_picture_tab)
    LinearLayout llPictureTab;
    @BindView(R.id.ll_my_picture_header)
    LinearLayout llMyPictureHeader;
    @BindView(R.id.rv_pictures)
    RecyclerView rvPictures;
    @BindView(R.id.rl_my_pictures)
    RelativeLayout rlMyPictures;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    /**
     * Overlay view for the left photo. Its bitmap is the photo composited onto a white canvas, and
     * setScroll moves the split line so that ivAfter shows on the other side of the slider.
     */
    @BindView(R.id.iv_before)
    ShaderImageView ivBefore;
    @BindView(R.id.fl_compare_view)
    RelativeLayout flCompareView;
    @BindView(R.id.btn_add)
    ImageButton btnAdd;
    @BindView(R.id.btn_compare)
    ImageButton btnCompare;
    @BindView(R.id.btn_fullscreen)
    ImageButton btnFullscreen;
    @BindView(R.id.iv_move)
    ImageView ivMove;
    @BindView(R.id.rl_move)
    RelativeLayout rlMove;
    /**
     * Layer dragged by the rlMove handle. Its scroll position drives ivBefore.setScroll and so
     * moves the split between the two overlaid photos.
     */
    @BindView(R.id.slidingLayer)
    SlidingLayer slidingLayer;
    @BindView(R.id.rl_track_main)
    RelativeLayout rlTrackMain;
    @BindView(R.id.llPic)
    LinearLayout llPic;

    /**
     * Container for the comparison screen. onComparePageClick shows it in place of rlTrackMain
     * once at least two photos exist.
     */
    @BindView(R.id.fl_track_compare)
    FrameLayout flTrackCompare;


    /**
     * Zoomable panel around ivLeft. Its zoom and pan end events are saved into trackImageProfile
     * as the left-side values.
     */
    @BindView(R.id.zv_left)
    ZoomLayout zvLeft;

    /**
     * Zoomable panel around ivRight. Any zoom or pan event that does not come from zvLeft is
     * stored as the right-side values.
     */
    @BindView(R.id.zv_right)
    ZoomLayout zvRight;


    @BindView(R.id.iv_after)
    ShaderImageView ivAfter;
    /**
     * Helper view that getBitmap renders the left photo through, to get a snapshot at the view's
     * natural size before compositing. ivAfterHidden does the same for the right photo.
     */
    @BindView(R.id.iv_before_hidden)
    ImageView ivBeforeHidden;
    @BindView(R.id.iv_after_hidden)
    ImageView ivAfterHidden;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_track_photo)
    RelativeLayout rlTrackPhoto;
    @BindView(R.id.iv_default_picture)
    ImageView ivDefaultPicture;
    @BindView(R.id.tv_image_info)
    TextViewOswaldRegular tvImageInfo;

    /**
     * Side-by-side zoom panels. onTrackCompareClick and onTrackFullScreenClick switch this view
     * and flCompareView so that only one of them is visible.
     */
    @BindView(R.id.fl_zoom_view)
    FrameLayout flZoomView;



    /**
     * Kept across onCreateView calls, so the layout is inflated and bound only the first time;
     * later calls reuse it and only reconfigure the toolbar.
     */
    private View rootView;
    private Unbinder unbinder;
    private ViewAnimationUtils viewAnimationUtils;
    private PictureAdapter pictureAdapter;
    private List<PictureItem> pictureItems = new ArrayList<>();
    private DisplayMetrics displayMetrics;
    /**
     * Measured size of ivBefore, set in initWidgets. The fields are static so the static helpers
     * getBitmap and resize can read them as the box that photos are fitted into, and they are
     * shared by every instance.
     */
    private static int ivBeforeHeight;
    private static int ivBeforeWidth;
    private BodyPicsAddPhotoFragment bodyPicsAddPhotoFragment;
    private static final int CAMERA_RQ = 6969;
    private static final int PERMISSION_RQ = 84;

    /**
     * Bound to the looper of the thread that creates the fragment, so posted steps such as
     * setSlidingLayer run on that thread after the given delay.
     */
    private Handler handler = new Handler(Looper.myLooper());

    FinisherServiceImpl finisherService;
    SharedPreference sharedPreference;
    private Bitmap bitimage;

    ProgressDialog progressDialog;
    /**
     * Height of rlPictureContent, recorded just before it is hidden, so expand and collapse can
     * animate to that height later.
     */
    int rlContentHeight = 0;
    boolean isRlContentShowing = true;

    private String mTitle;
    private boolean isVisibleToUser;

    /**
     * Tag values stored on btnTrackFullscreen. FREEZE shows maskedView and hides tvInfo; PAN does
     * the reverse.
     */
    private int TAG_TYPE_FREEZE = 0;
    private int TAG_TYPE_PAN = 1;

    /**
     * Photos from the last server response. On first load, index 1 fills the left side and index 0
     * the right side. The list is also handed to the add-photo dialog.
     */
    private ArrayList<PhotoList> globalPhotoList = new ArrayList<>();

    /**
     * Width of the rlMove drag handle. It stays 0 until setSlidingLayer measures it, and several
     * overlay scroll updates are skipped while it is 0.
     */
    private int rlMoveWidth = 0;
    private final static int REQUEST_CODE_WEIGHT = 600;

    /**
     * When set, the crop dialog uses this bitmap instead of decoding the saved file, then resets
     * it to null so it is used only once.
     */
    private Bitmap onLineBitMap = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates, binds and initialises the view. A later call, for example when
        // the fragment returns from the back stack with its view still cached, only sets up the
        // toolbar again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_track_myphoto_compare, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            // The activity's tab bar is shown while this screen is active. onPause hides it again.
            LinearLayout tabBar = (LinearLayout) getActivity().findViewById(R.id.llTabView);
            tabBar.setVisibility(View.VISIBLE);
            funToolBar();
            initWidgets();

        } else {
            funToolBar();
        }
        return rootView;
    }


    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    private void initWidgets() {


        finisherService = new FinisherServiceImpl(getActivity());
        sharedPreference = new SharedPreference(getActivity());

        // onTrackFullScreenClick casts this tag to int, so it must be set before the first click;
        // the screen starts in pan mode.
        btnTrackFullscreen.setTag(TAG_TYPE_PAN);


        viewAnimationUtils = new ViewAnimationUtils();
        viewAnimationUtils.setAnimationListener(this);

        btnAdd.setOnClickListener(this);

        bodyPicsAddPhotoFragment = new BodyPicsAddPhotoFragment();
        bodyPicsAddPhotoFragment.setOnDismissListener(this);

        // The tag holds the resource ID of the icon currently shown. onTrackCompareClick compares
        // it against compare_pic_single to decide which icon comes next.
        btnTrackCompare.setTag(R.drawable.compare_pic);

        // Both panels report zoom and pan ends to this fragment, which copies the final positions
        // into trackImageProfile.
        zvLeft.addOnZoomListener(this);
        zvLeft.addOnPanListener(this);
        zvRight.addOnZoomListener(this);
        zvRight.addOnPanListener(this);

        // The saved profile is restored before photos are requested: GenerateValue calls
        // getBodyPhotos from onPostExecute, so the image-load callbacks can already see
        // trackImageProfile when they reapply zoom and pan.
        new GenerateValue().execute();

        ivBefore.setFocusChangedListener((XPos, YPos) -> {
        });
        // Screen metrics of the default display, filled in place by getMetrics.
        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The measured size becomes the target box for composited overlay bitmaps. If it measures
        // 0 in a dimension, resize returns its input unchanged and bitmapFromColor is asked for a
        // zero-sized bitmap.
        ivBefore.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ivBeforeHeight =    ivBefore.getMeasuredHeight();
        ivBeforeWidth =    ivBefore.getMeasuredWidth();
    }


    /**
     * Runs 500 ms after onComparePageClick, so layout has usually finished and getHeight returns
     * the real content height rather than 0. Any exception is only logged.
     */
    private void setComparePage() {
        try {
            rlContentHeight = rlPictureContent.getHeight();
            rlPictureContent.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changeTab(int index) {
        toggleTab(index);
    }

    /**
     * Gives the button at position index the green underline and all other buttons the gray one.
     * An index outside the range leaves every button gray.
     */
    private void toggleTab(int index) {
        ArrayList<ButtonRaleWay> btnList = GeneralFunctions.getViewsFromViewGroup(llTabBar, ButtonRaleWay.class);
        for (int i = 0; i < btnList.size(); i++) {
            Button btnTemp = btnList.get(i);
            if (i == index) {
                btnTemp.setBackgroundResource(R.drawable.btn_drawable_bottom_green);
            } else {
                btnTemp.setBackgroundResource(R.drawable.btn_drawable_bottom_gray);
            }
        }
    }


    /**
     * Tab buttons are matched by identity against the bound views; tab 1 maps to index 0 and tab 2
     * to index 1.
     */
    @OnClick({R.id.btn_tab_1, R.id.btn_tab_2})
    public void onTabClick(View view) {
        if (view == btnTab1) {
            changeTab(0);
        } else if (view == btnTab2) {
            changeTab(1);
        }
    }

    /**
     * Animates the picture content over 300 ms to or from rlContentHeight. ivIndicator is passed
     * in, and onAnimationEnd sets its rotation when the animation finishes.
     */
    @OnClick(R.id.rl_picture_selector)
    public void onPictureSelectorClick() {
        if (rlPictureContent.getVisibility() == View.GONE) {
            viewAnimationUtils.expand(rlPictureContent, 300, rlContentHeight, ivIndicator);
        } else {
            viewAnimationUtils.collapse(rlPictureContent, 300, rlContentHeight, ivIndicator);
        }
    }


    @OnClick(R.id.btn_track_compare)
    public void onTrackCompareClick(View view) {


        // compare view shown: switch between single and side-by-side picture icon
        if (flCompareView.getVisibility() == View.VISIBLE) {

            // resetSlider(true) puts the slider back in the centre and toggles it: an enabled
            // slider is disabled and its handle hidden, while a disabled one is re-enabled and
            // shown.
            resetSlider(true);
            // A missing tag counts as null and falls to the else branch, which sets the
            // compare_pic icon. For example, a tag of compare_pic switches to compare_pic_single,
            // and a tag of compare_pic_single switches back.
            Integer oldResourceId = null;
            if (btnTrackCompare.getTag() != null) {
                oldResourceId = (Integer) btnTrackCompare.getTag();
            }
            if (oldResourceId != null && oldResourceId != R.drawable.compare_pic_single) {
                btnTrackCompare.setImageResource(R.drawable.compare_pic_single);
                btnTrackCompare.setTag(R.drawable.compare_pic_single);
            } else {
                btnTrackCompare.setImageResource(R.drawable.compare_pic);
                btnTrackCompare.setTag(R.drawable.compare_pic);

            }

        } else {
            // Coming from the zoom panels, pan mode is set first so that maskedView is hidden
            // before the overlay comparison becomes visible.
            toggleZoomViewFunction(TAG_TYPE_PAN);
            flZoomView.setVisibility(View.GONE);
            flCompareView.setVisibility(View.VISIBLE);

            btnTrackCompare.setImageResource(R.drawable.compare_pic_single);
            // The view passed in is the clicked btnTrackCompare, so this updates the same tag that
            // the other branch reads.
            view.setTag(R.drawable.compare_pic_single);

            // setSlidingLayer needs the measured widths of rlMove and slidingLayer, so it runs 500
            // ms after the compare view becomes visible.
            handler.postDelayed(this::setSlidingLayer, 500);
        }
    }

    @OnClick(R.id.btn_track_fullscreen)
    public void onTrackFullScreenClick() {
        // An unboxing cast, so the tag must already hold an Integer; initWidgets and
        // toggleZoomViewFunction make sure it does.
        int currentTag = (int) btnTrackFullscreen.getTag();
        // While the zoom panels are showing, each click flips between pan and freeze. Otherwise
        // the click only switches from the overlay back to the zoom panels, and only when the tag
        // is PAN.
        if (flZoomView.getVisibility() == View.VISIBLE) {
            Log.e("freeze","1");
            toggleZoomViewFunction(currentTag == TAG_TYPE_PAN ? TAG_TYPE_FREEZE : TAG_TYPE_PAN);
        } else {
            Log.e("pan","2");
            if (currentTag == TAG_TYPE_PAN) {
                Log.e("pan","3");
                flZoomView.setVisibility(View.VISIBLE);
                flCompareView.setVisibility(View.GONE);
                try {
                    // Zoom on the two panels is reset only when no saved profile exists. Any
                    // exception from resetting is printed and ignored.
                    if (trackImageProfile == null) {
                        rightTouch.reiniciarZoom(ivRight);
                        leftTouch.reiniciarZoom(ivLeft);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }



    @OnClick(R.id.btn_track_add)
    public void onTrackAddClick() {
        openImageChooser();
    }

    /**
     * The same dialog instance is reused on each opening. The current photo list is passed as
     * arguments, and the target fragment is set so the dialog can report back through
     * onChooserDismiss.
     */
    private void openImageChooser() {
        if (bodyPicsAddPhotoFragment != null) {
            FragmentTransaction transaction =
                    getFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("track_photo_list", globalPhotoList);
            bodyPicsAddPhotoFragment.setArguments(bundle);
            bodyPicsAddPhotoFragment.setTargetFragment(this, 0);
            bodyPicsAddPhotoFragment.show(transaction, BodyPicsAddPhotoFragment.class.getSimpleName());
        }
    }

    @OnClick(R.id.llPic)
    public void onComparePageClick() {


        // A side-by-side comparison needs at least two photos. With one, only that photo is
        // shown, along with a prompt to add another; with none (a tap before any photo has
        // loaded) nothing is shown.
        if (globalPhotoList.size() >= 2) {
            // The main screen is swapped for the comparison container. Freeze mode shows
            // maskedView over the panels, and the default picture is reset to its no-image state.
            rlTrackMain.setVisibility(View.GONE);
            flTrackCompare.setVisibility(View.VISIBLE);
            toggleZoomViewFunction(TAG_TYPE_FREEZE);
            ivDefaultPicture.setImageResource(R.drawable.no_img);
            tvImageInfo.setVisibility(View.GONE);
        } else if (!globalPhotoList.isEmpty()) {
            setFirstImage();
        }
        // After 500 ms the picture content is measured and hidden. The thumbnail strip is built
        // only while pictureAdapter is null; setPictureList builds nothing for fewer than two
        // photos, so a later call with a longer list can still build it.
        handler.postDelayed(() -> {
            setComparePage();
            if (pictureAdapter == null) {
                setPictureList(globalPhotoList);
            }
        }, 500);
    }

    /**
     * Used when exactly one photo exists. It shows that photo fitted inside ivDefaultPicture with
     * a prompt to add another. Glide uses empty_image both while loading and on error.
     */
    private void setFirstImage() {
        tvImageInfo.setVisibility(View.VISIBLE);
        tvImageInfo.setText("Add one more image");
        ivDefaultPicture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(getActivity()).load(globalPhotoList.get(0).getPhoto())
                .asBitmap().placeholder(R.drawable.empty_image).error(R.drawable.empty_image)
                .fitCenter().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                          @Override
                          public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                              try {
                                  ivDefaultPicture.setImageBitmap(resource);
                              } catch (Exception e) {
                                  e.printStackTrace();
                              }
                          }
                      }
                );

    }

    /**
     * Any tag other than TAG_TYPE_PAN is treated as freeze. The chosen mode is also written to
     * btnTrackFullscreen's tag, so the next fullscreen click reads it.
     */
    private void toggleZoomViewFunction(int tag) {
        if (tag == TAG_TYPE_PAN) {
            Log.e("pan","5");
            btnTrackFullscreen.setTag(TAG_TYPE_PAN);
            maskedView.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
        } else {
            Log.e("pan","6");
            btnTrackFullscreen.setTag(TAG_TYPE_FREEZE);
            maskedView.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Overlay shown in freeze mode and hidden in pan mode by toggleZoomViewFunction.
     */
    @BindView(R.id.maskedView)
    View maskedView;

    /**
     * Sliding Layer
     */

    final void setSlidingLayer() {

        // This is 0 if rlMove has not been measured yet; in that case the initial overlay scroll
        // is skipped, but the offsets below are still set using 0.
        rlMoveWidth = rlMove.getMeasuredWidth();

        if(rlMoveWidth != 0){
            ivBefore.setScroll(slidingLayer.getWidth() / 2);
        }

        // Example: a layer 1080 px wide and a handle 120 px wide give an offset of 540 + 60 = 600,
        // which places the handle's centre at the middle of the layer.
        slidingLayer.setOffsetDistance(slidingLayer.getWidth() / 2 + (rlMoveWidth / 2));
        slidingLayer.setPreviewOffsetDistance(slidingLayer.getWidth() / 2 + (rlMoveWidth / 2));
        slidingLayer.setScreenBound(rlMoveWidth);

        slidingLayer.setShadowSize(0);
        slidingLayer.setShadowDrawable(null);
        slidingLayer.setStickTo(-2);
        // The layer is stretched to fill its parent, so the slider's drag range covers the whole
        // compare area.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) slidingLayer.getLayoutParams();
        rlp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        rlp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        slidingLayer.setLayoutParams(rlp);
        // rlMove is handed to the layer as its touchable view.
        slidingLayer.setTouchableView(rlMove);
        // Converts the layer's absolute scroll into the overlay split by subtracting half the
        // handle width. For example, a scroll of 600 with a 120 px handle gives 540. The integer
        // division happens before Math.ceil, so an odd width of 121 still subtracts 60.
        slidingLayer.setOnScrollListener(absoluteScroll -> {
            ivBefore.setScroll(absoluteScroll - (int) Math.ceil((rlMoveWidth / 2)));
        });
    }

    /**
     * Opening and then closing the layer without animation returns it to its closed, centred
     * position. With makeItDisable false, the handle is always shown and sliding enabled; with
     * true, the enabled state is toggled.
     */
    private void resetSlider(boolean makeItDisable) {
        slidingLayer.openLayer(false);
        slidingLayer.closeLayer(false);
        if(rlMoveWidth != 0){
            ivBefore.setScroll(slidingLayer.getWidth() / 2);
        }
        if (slidingLayer.isSlidingEnabled() && makeItDisable) {
            rlMove.setVisibility(View.GONE);
            slidingLayer.setSlidingEnabled(false);
        } else {
            rlMove.setVisibility(View.VISIBLE);
            slidingLayer.setSlidingEnabled(true);
        }
    }

    /**
     * Does nothing for fewer than two photos. Otherwise it loads the remembered left and right
     * photos, or on first use items 1 and 0, then builds the horizontal thumbnail strip and its
     * selection listener. Each chosen photo is loaded twice: once as is into a zoom panel, and
     * once composited into the matching overlay view.
     */
    private void setPictureList(final List<PhotoList> lstPhotoItems) {

        /*
         * On First Load Get last two picture details set in compare
         */
        if (lstPhotoItems.size() >= 2) {
            // The default pair is used only when both saved IDs are empty. Whenever either is set,
            // the loop below parses both saved values as integers.
            if (sharedPreference.read("LEFT_PIC_PHOTO_COMPARE_ID", "").equals("") && sharedPreference.read("RIGHT_PIC_PHOTO_COMPARE_ID", "").equals("")) {

                try {
                    Glide.with(getActivity()).load(lstPhotoItems.get(1).getPhoto())
                            .asBitmap().placeholder(R.drawable.empty_image).error(R.drawable.empty_image)
                            .fitCenter().dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget<Bitmap>() {
                                      @Override
                                      public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                          try {
                                              // Once the bitmap is in the panel, the saved zoom
                                              // and pan for that side are reapplied, because the
                                              // panel's content has only just changed.
                                              ivLeft.setImageBitmap(resource);
                                              if(trackImageProfile != null){
                                                  setImageProfile(true);
                                              }
                                          } catch (Exception e) {
                                              e.printStackTrace();
                                          }
                                      }
                                  }
                            );
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    Glide.with(getActivity()).load(lstPhotoItems.get(1).getPhoto())
                            .asBitmap().placeholder(R.drawable.empty_image).error(R.drawable.empty_image)
                            .fitCenter().dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget<Bitmap>() {
                                      @Override
                                      public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                          try {
                                              // A white canvas the size of ivBefore, with the
                                              // photo drawn through ivBeforeHidden and centred on
                                              // it. This keeps both overlay views on the same
                                              // canvas size so the split lines up.
                                              ivBefore.setImageBitmap(combineImages(bitmapFromColor(ivBeforeHeight, ivBeforeWidth), getBitmap(resource, ivBeforeHidden)));
                                          } catch (Exception e) {
                                              e.printStackTrace();
                                          }
                                      }
                                  }
                            );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The left photo's ID is stored as a string, so later loads, and the loop below,
                // restore the same pair.
                sharedPreference.write("LEFT_PIC_PHOTO_COMPARE_ID", "", "" + lstPhotoItems.get(1).getUserBodyPhotoID());

                try {
                    Glide.with(getActivity()).load(lstPhotoItems.get(0).getPhoto())
                            .asBitmap().placeholder(R.drawable.empty_image).error(R.drawable.empty_image)
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .into(new SimpleTarget<Bitmap>() {
                                      @Override
                                      public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                          try {
                                              ivRight.setImageBitmap(resource);
                                              if (trackImageProfile != null) {
                                                  setImageProfile(false);
                                              }
                                          } catch (Exception e) {
                                              e.printStackTrace();
                                          }
                                      }
                                  }
                            );

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Glide.with(getActivity()).load(lstPhotoItems.get(0).getPhoto())
                            .asBitmap().placeholder(R.drawable.empty_image).error(R.drawable.empty_image)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .into(new SimpleTarget<Bitmap>() {
                                      @Override
                                      public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                          // Same compositing as the left overlay, but through
                                          // ivAfterHidden, so both overlay images share one canvas
                                          // size.
                                          ivAfter.setImageBitmap(combineImages(bitmapFromColor(ivBeforeHeight, ivBeforeWidth), getBitmap(resource, ivAfterHidden)));
                                      }
                                  }
                            );
                } catch (Exception e) {
                    e.printStackTrace();
                }

                sharedPreference.write("RIGHT_PIC_PHOTO_COMPARE_ID", "", "" + lstPhotoItems.get(0).getUserBodyPhotoID());
            } else { // Left Pic and Right pic has values
                // Each item is checked against the saved left ID first. If both saved IDs are
                // equal, only the left side loads. If no item matches a saved ID, that side is not
                // loaded and keeps whatever it showed before.
                for (int i = 0; i < lstPhotoItems.size(); i++) {
                    if (lstPhotoItems.get(i).getUserBodyPhotoID() == Integer.parseInt(sharedPreference.read("LEFT_PIC_PHOTO_COMPARE_ID", ""))) {

                        try {
                            Glide.with(getActivity()).load(lstPhotoItems.get(i).getPhoto())
                                    .asBitmap().placeholder(R.drawable.empty_image).error(R.drawable.empty_image)
                                    .fitCenter().dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(new SimpleTarget<Bitmap>() {
                                              @Override
                                              public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                  try {
                                                      ivLeft.setImageBitmap(resource);
                                                      if(trackImageProfile != null){
                                                          setImageProfile(true);
                                                      }
                                                  } catch (Exception e) {
                                                      e.printStackTrace();
                                                  }
                                              }
                                          }
                                    );

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            Glide.with(getActivity()).load(lstPhotoItems.get(i).getPhoto())
                                    .asBitmap().placeholder(R.drawable.empty_image).fitCenter()
                                    .error(R.drawable.empty_image).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(new SimpleTarget<Bitmap>() {
                                          @Override
                                          public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                              ivBefore.setImageBitmap(combineImages(bitmapFromColor(ivBeforeHeight, ivBeforeWidth), getBitmap(resource, ivBeforeHidden)));
                                          }
                                      }
                                    );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (lstPhotoItems.get(i).getUserBodyPhotoID() == Integer.parseInt(sharedPreference.read("RIGHT_PIC_PHOTO_COMPARE_ID", ""))) {
                        try {
                            Glide.with(getActivity()).load(lstPhotoItems.get(i).getPhoto())
                                    .asBitmap().placeholder(R.drawable.empty_image).error(R.drawable.empty_image)
                                    .fitCenter().dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(new SimpleTarget<Bitmap>() {
                                              @Override
                                              public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                  try {
                                                      ivRight.setImageBitmap(resource);
                                                      if(trackImageProfile != null){
                                                          setImageProfile(false);
                                                      }

                                                  } catch (Exception e) {
                                                      e.printStackTrace();
                                                  }
                                              }
                                          }
                                    );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            Glide.with(getActivity()).load(lstPhotoItems.get(i).getPhoto())
                                    .asBitmap().placeholder(R.drawable.empty_image).error(R.drawable.empty_image)
                                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(new SimpleTarget<Bitmap>() {
                                              @Override
                                              public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                  ivAfter.setImageBitmap(combineImages(bitmapFromColor(ivBeforeHeight, ivBeforeWidth), getBitmap(resource, ivAfterHidden)));
                                              }

                                          }
                                    );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }


            // Centres the split again once the views exist. For example, a 1080 px layer with a
            // 120 px handle gives a scroll of 540 - 60 = 480.
            if(flCompareView.getVisibility() == View.VISIBLE && rlMoveWidth != 0){
                ivBefore.setScroll(slidingLayer.getWidth() / 2 - rlMoveWidth / 2);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            // Tapping a thumbnail scrolls the strip to bring it into view. The tap itself is
            // separate from the compare and edit callbacks on the adapter.
            rvPictures.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), (view, position) -> rvPictures.smoothScrollToPosition(position)));


            rvPictures.setLayoutManager(layoutManager);
            pictureAdapter = new PictureAdapter(getContext(), lstPhotoItems);
            pictureAdapter.setPictureSelectListener(new PictureAdapter.OnPictureSelectListener() {
                @Override
                public void onPictureCompare(final PhotoList pictureItem, int pictureItemType) {

                    if (pictureItem != null) {
                        // Only TYPE_LEFT updates the left side; any other type updates the right
                        // side. The selected ID is saved, so a later reload shows the same pair.
                        if (PictureAdapter.TYPE_LEFT == pictureItemType) {
                            try {
                                // This load goes straight into the panel and does not reapply the
                                // saved zoom profile, unlike the initial loads.
                                Glide.with(getActivity()).load(pictureItem.getPhoto())
                                        .placeholder(R.drawable.empty_image).error(R.drawable.empty_image)
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(ivLeft);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                Glide.with(getActivity()).load(pictureItem.getPhoto())
                                        .asBitmap().fitCenter().placeholder(R.drawable.empty_image).error(R.drawable.empty_image)
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                ivBefore.setImageBitmap(combineImages(bitmapFromColor(ivBeforeHeight, ivBeforeWidth), getBitmap(resource, ivBeforeHidden)));
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sharedPreference.write("LEFT_PIC_PHOTO_COMPARE_ID", "", "" + pictureItem.getUserBodyPhotoID());
                        } else {
                            try {
                                Glide.with(getActivity()).load(pictureItem.getPhoto())
                                        .placeholder(R.drawable.empty_image).error(R.drawable.empty_image)
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(ivRight);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                Glide.with(getActivity()).load(pictureItem.getPhoto())
                                        .asBitmap().placeholder(R.drawable.empty_image).error(R.drawable.empty_image)
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                ivAfter.setImageBitmap(combineImages(bitmapFromColor(ivBeforeHeight, ivBeforeWidth), getBitmap(resource, ivAfterHidden)));
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sharedPreference.write("RIGHT_PIC_PHOTO_COMPARE_ID", "", "" + pictureItem.getUserBodyPhotoID());
                        }
                        // After a photo changes while the overlay is visible, resetSlider(false)
                        // re-centres the split and makes sure sliding is enabled.
                        if (flCompareView.getVisibility() == View.VISIBLE) {
                            resetSlider(false);
                        }
                    }
                }

                @Override
                public void onPictureEdit(final PhotoList pictureItem) {
                    // A one-element array gives the anonymous task a slot that doInBackground can
                    // fill and onPostExecute can read.
                    final Bitmap[] theBitmap = new Bitmap[1];
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected void onPreExecute() {
                            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
                        }

                        @Override
                        protected Void doInBackground(Void... params) {
                            // Gives the worker thread a Looper if it has none, before Glide is
                            // called from it.
                            if (Looper.myLooper() == null) {
                                Looper.prepare();
                            }
                            try {
                                // get() blocks the background thread until Glide has decoded the
                                // full bitmap or failed.
                                theBitmap[0] = Glide.
                                        with(getActivity()).
                                        load(pictureItem.getPhoto()).
                                        asBitmap().
                                        into(-1, -1).
                                        get();

                            } catch (final ExecutionException e) {
                                // On failure only a message is logged, the slot stays null, and
                                // onPostExecute returns after dismissing the progress dialog.
                                Log.e("''''", e.getMessage());
                            } catch (final InterruptedException e) {
                                Log.e("", e.getMessage());
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void dummy) {
                            progressDialog.dismiss();
                            if (theBitmap[0] == null) {
                                return;
                            }
                            // The dispatcher calls createDirectoryAndSaveFile once the storage
                            // permissions are granted; the permission result comes back through
                            // onRequestPermissionsResult.
                            TrackMyPhotoFragmentPermissionsDispatcher.createDirectoryAndSaveFileWithCheck(TrackMyPhotoFragment.this, theBitmap[0], pictureItem);
                        }
                    }.execute();

                }
            });

            rvPictures.setAdapter(pictureAdapter);
        }


    }



    /**
     * Draws the photo through the given helper view, measured with UNSPECIFIED specs so the view
     * takes the drawable's natural size, then takes a snapshot from its drawing cache. The result
     * is fitted into the ivBefore box with the aspect ratio kept.
     */
    private static Bitmap getBitmap(Bitmap Drawablebitmap, ImageView imageView) {
        Bitmap bitmap ;
        try {
            imageView.setImageBitmap(Drawablebitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            imageView.setDrawingCacheEnabled(true);
            imageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            imageView.layout(0, 0, imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
            imageView.buildDrawingCache(true);
            // The snapshot is taken before the drawing cache is turned off on the next step.
            bitmap = Bitmap.createBitmap(imageView.getDrawingCache());
            imageView.setDrawingCacheEnabled(false); // clear drawing cache

        } catch (Exception e) {
            e.printStackTrace();
            // If the cache path throws, the view is drawn onto a new canvas instead. The fit box
            // is then capped by the source size; for example, a 400x600 box and a 300x900 photo
            // give limits of 300x600.
            Bitmap bmp = getBitmapFromView(Drawablebitmap,imageView);
            return resize(bmp, Math.min(ivBeforeWidth,Drawablebitmap.getWidth()), Math.min(ivBeforeHeight,Drawablebitmap.getHeight()));
        }

        return resize(bitmap, ivBeforeWidth, ivBeforeHeight);
    }
    /**
     * The view is measured before the new bitmap is set, so the canvas size comes from its earlier
     * content. On any exception, including a zero measured size, the exception is printed and null
     * is returned.
     */
    public static Bitmap getBitmapFromView(Bitmap Drawablebitmap, ImageView imageView) {
        Bitmap returnedBitmap = null;
        try {
            imageView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final int measuredHeight = imageView.getMeasuredHeight();
            final int measuredWidth = imageView.getMeasuredWidth();
            imageView.setImageBitmap(Drawablebitmap);
            returnedBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            imageView.layout(0, 0, measuredWidth, measuredHeight);
            imageView.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnedBitmap;
    }

    /**
     * Takes height before width, while Bitmap.createBitmap takes width first; callers pass the
     * ivBefore height and width in that order. The new bitmap is filled with white.
     */
    private static Bitmap bitmapFromColor(int height, int width) {
        final Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.WHITE);

        return image;
    }


    /**
     * Draws bitmap2 centred on top of bitmap1, in a new bitmap the size of bitmap1. Example: a
     * 400x600 base and a 300x450 photo give marginLeft 200 - 150 = 50 and marginTop 300 - 225 =
     * 75. A larger bitmap2 gives negative margins and its edges are clipped. A null input returns
     * null.
     */
    public static Bitmap combineImages(Bitmap bitmap1, Bitmap bitmap2) {
        Bitmap cs ;
        try {
            int width1 = bitmap1.getWidth();
            int height1 = bitmap1.getHeight();
            int width2 = bitmap2.getWidth();
            int height2 = bitmap2.getHeight();

            float marginTop = (float) (height1 * 0.5 - height2 * 0.5);
            float marginLeft = (float) (width1 * 0.5 - width2 * 0.5);

            cs = Bitmap.createBitmap(width1, height1, bitmap1.getConfig());

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.FILL);
            Canvas comboImage = new Canvas(cs);
            comboImage.drawBitmap(bitmap1, new Matrix(), paint);
            comboImage.drawBitmap(bitmap2, marginLeft, marginTop, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return cs;

    }

    /**
     * Scales the image to fit inside maxWidth x maxHeight, keeping its aspect ratio, and enlarges
     * smaller images as well. Example: 1000x2000 into 400x600 gives ratioBitmap 0.5, below
     * ratioMax 0.667, so the result is 300x600. A non-positive box returns the input unchanged,
     * and an exception returns null.
     */
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            try{
                       int width = image.getWidth();
                       int height = image.getHeight();
                       float ratioBitmap = (float) width / (float) height;
                       float ratioMax = (float) maxWidth / (float) maxHeight;

                       int finalWidth = maxWidth;
                       int finalHeight = maxHeight;
                       if (ratioMax > ratioBitmap) {
                           finalWidth = (int) ((float)maxHeight * ratioBitmap);
                       } else {
                           finalHeight = (int) ((float)maxWidth / ratioBitmap);
                       }
                       image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
                       return image;
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        } else {
            return image;
        }
    }

    /**
     * Releases the ButterKnife bindings. rootView itself is kept, so a later onCreateView returns
     * it without binding again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        // btnAdd is the only view registered with this listener, in initWidgets.
        if (view == btnAdd) {
            openImageChooser();
        }

    }


    /**
     * A collapsed strip points the indicator at 0° and an expanded one at 180°. While the overlay
     * is visible, the slider is enabled on collapse and disabled on expand.
     */
    @Override
    public void onAnimationEnd(int type) {
        if (ViewAnimationUtils.TYPE_COLLAPSED == type) {
            ivIndicator.setRotation(0);
            if(flCompareView.getVisibility() == View.VISIBLE){
                slidingLayer.setSlidingEnabled(true);
            }

        } else {
            ivIndicator.setRotation(180);
            if(flCompareView.getVisibility() == View.VISIBLE){
                slidingLayer.setSlidingEnabled(false);
            }
        }
    }

    /**
     * Posts the user and session IDs from preferences with the body category to the photo service.
     * Integer.parseInt throws NumberFormatException when a stored ID is empty or not numeric,
     * before any request is made. Without a connection, only a network toast is shown.
     */
    private void getBodyPhotos(int bodyCategoryId, final GridView gridView) {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> hashReq = new HashMap<String, Object>();
            hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            hashReq.put("BodyCategoryId", bodyCategoryId);
            Call<BodyPicsPhotosModel> bodyPicsPhotosModelCall = finisherService.getBodyPhotos(hashReq);
            bodyPicsPhotosModelCall.enqueue(new Callback<BodyPicsPhotosModel>() {
                @Override
                public void onResponse(Call<BodyPicsPhotosModel> call, Response<BodyPicsPhotosModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {

                        // When the fragment was opened with both TODAY and COMPARE arguments, the
                        // add-photo dialog opens on each successful response by simulating a click
                        // on btnAdd.
                        if (getArguments() != null && getArguments().containsKey("TODAY") &&
                                getArguments().containsKey("COMPARE")) {
                            btnAdd.performClick();
                        }

                        // An empty list leaves globalPhotoList and the screen unchanged. A
                        // non-empty list replaces the stored photos and starts the comparison
                        // setup.
                        if (response.body().getUserBodyPhotos().getPhotoList().size() > 0) {
                            if (globalPhotoList != null) {
                                globalPhotoList.clear();
                            }
                            globalPhotoList.addAll(response.body().getUserBodyPhotos().getPhotoList());
                            onComparePageClick();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BodyPicsPhotosModel> call, Throwable t) {
                    // A network failure only closes the progress dialog; no message is shown.
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results are passed on to the add-photo dialog, but only while its
        // dialog is showing.
        if (requestCode == CAMERA_RQ || requestCode == RESULT_LOAD_IMG) {
            if (bodyPicsAddPhotoFragment != null &&
                    bodyPicsAddPhotoFragment.getDialog().isShowing()) {
                bodyPicsAddPhotoFragment.onActivityResult(requestCode, resultCode, data);
            }
        }  else if(requestCode == REQUEST_CODE_WEIGHT){
            String beforeData = data.getStringExtra("dateBefore");
            String afterData = data.getStringExtra("dateAfter");
            String weightBefore = data.getStringExtra("weightBefore");
            String weightAfter = data.getStringExtra("weightAfter");
            Log.e("res--", afterData + "?" + beforeData + "?" + weightBefore + "?" + weightAfter);
            openDialogForShare(globalCroppedBitmap,beforeData,weightBefore,afterData,weightAfter);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to the dispatcher, which runs the pending save if the permissions were
        // granted.
        TrackMyPhotoFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onChooserDismiss(boolean reloadMyPictures) {
        if (reloadMyPictures) {
            ((MainActivity) getActivity()).loadFragment(new TrackMyPhotoFragment(), "TrackMyPhoto", null);
        } else {
            bodyPicsAddPhotoFragment.dismiss();
        }
    }

    /**
     * Base64.DEFAULT inserts line breaks into the output, and the server receives the string with
     * them.
     */
    public static String encodeImage(byte[] imageByteArray) {
        return Base64.encodeToString(imageByteArray, Base64.DEFAULT);
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE})
    public void createDirectoryAndSaveFile(Bitmap imageToSave, PhotoList pictureItem) {
        // The directory is checked, created and written under the external storage root.
        File direct = new File(Environment.getExternalStorageDirectory() + "/Squad");
        if (!direct.exists()) {
            File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + "/Squad/");
            wallpaperDirectory.mkdirs();
        }
        // The file name is SQUAD_ followed by the current time in milliseconds, with no extension.
        // A file with the same name is deleted first.
        Calendar c = Calendar.getInstance();
        String fileName = "SQUAD_" + c.getTimeInMillis();
        File file = new File(new File(Environment.getExternalStorageDirectory() + "/Squad/"), fileName);
        if (file.exists()) {
            file.delete();
        }
        // Writes a JPEG at quality 100. Write errors are only printed, and the crop dialog opens
        // with the path in either case.
        try {
            FileOutputStream out = new FileOutputStream(file);
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        cropPhoto(imageToSave, file.getAbsolutePath(), pictureItem);
    }

    /**
     * Opens a full-screen crop dialog on the saved photo with a free aspect ratio. Done uploads
     * the cropped image to replace this photo's server entry; Cancel only closes the dialog.
     */
    private void cropPhoto(Bitmap bitmap, final String imgPath, final PhotoList pictureItem) {


        final Dialog dialogcrop = new Dialog(getActivity(), android.R.style.Theme);

        dialogcrop.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogcrop.setContentView(R.layout.cropdialogimage);
        dialogcrop.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        TextView txtDone = (TextView) dialogcrop.findViewById(R.id.txtDone);
        TextView txtCancel = (TextView) dialogcrop.findViewById(R.id.txtCancel);
        CropImageView cropImageView = (CropImageView) dialogcrop.findViewById(R.id.CropImageView);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        // Without a preloaded bitmap, the file just written is decoded at full size; Util.getImage
        // receives the bitmap and the file path. An IOException leaves the crop view without an
        // image.
        if (onLineBitMap == null) {
            Bitmap newBitmap = decodeSampledBitmapFromFile(imgPath, -1, -1);
            try {
                cropImageView.setImageBitmap(Util.getImage(newBitmap, imgPath));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                cropImageView.setImageBitmap(Util.getImage(onLineBitMap, imgPath));
            } catch (IOException e) {
                e.printStackTrace();
            }
            onLineBitMap = null;
        }


        cropImageView.setFixedAspectRatio(false);
        // The cropped bitmap is inserted into the MediaStore to get a file path, and that file is
        // then read back and Base64-encoded for upload. The dialog closes right after the upload
        // call is started.
        txtDone.setOnClickListener(v -> {
            bitimage = cropImageView.getCroppedImage();
            Uri tempUri = getImageUri(getActivity(), bitimage);
            String mCropedPath = getRealPathFromURI(tempUri);
            Bitmap newBitmap = null;
            if (onLineBitMap == null) {
                newBitmap = decodeSampledBitmapFromFile(mCropedPath, -1, -1);
            } else {
                newBitmap = onLineBitMap;
                onLineBitMap = null;
            }

            String base64Image = preaprePictureForUpload(mCropedPath);
            updateBodyPhoto(pictureItem.getUserBodyPhotoID(), base64Image);
            dialogcrop.dismiss();
        });
        txtCancel.setOnClickListener(v -> dialogcrop.dismiss());
        dialogcrop.show();
    }

    /**
     * Inserts the image into the device's media store, titled "Title", and parses the returned
     * content string into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Reads the DATA column of the first row returned for the Uri as the file path.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    /**
     * Reads the whole file in a single read call into an array sized from the file length, then
     * Base64-encodes it. On IOException it returns an empty string, which is still uploaded.
     */
    private String preaprePictureForUpload(String pathName) {
        String stringImg = "";

        try {
            File file = new File(pathName);
            FileInputStream imageInFile = new FileInputStream(file);
            byte[] imageData = new byte[(int) file.length()];
            imageInFile.read(imageData);
            stringImg = encodeImage(imageData);
            Log.e("BASE64STRING", stringImg);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return stringImg;
    }

    /**
     * Two-pass decode: the first pass reads only the bounds, and the second decodes with a sample
     * size. Example: a 4000x3000 file with a 1000x1000 request gives round(3000/1000) = 3, then
     * 4000/3 = 1333 > 1000 gives round(4.0) = 4. With -1 requests, the size comes out zero or
     * negative, which BitmapFactory treats as 1, so the file decodes at full size.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, options);
        int height = options.outHeight;
        int width = options.outWidth;

        // RGB_565 uses two bytes per pixel and has no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        int inSampleSize = 1;
        if (height > reqHeight) {
            inSampleSize = Math.round((float) height / (float) reqHeight);
        }
        int expectedWidth = width / inSampleSize;
        if (expectedWidth > reqWidth) {
            inSampleSize = Math.round((float) width / (float) reqWidth);
        }
        options.inSampleSize = inSampleSize;

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(path, options);

    }

    /**
     * Sends the new photo data for an existing photo ID. On a response with Success true, it shows
     * a toast and reloads the screen as a new instance. Any other response, or a failure, only
     * closes the progress dialog.
     */
    private void updateBodyPhoto(Integer bodyPhotoId, String photodata) {
        if (Connection.checkConnection(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            HashMap<String, Object> requestHash = new HashMap<>();
            requestHash.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
            requestHash.put("Key", Util.KEY);
            requestHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            requestHash.put("UserBodyPhotoID", bodyPhotoId);
            requestHash.put("PhotoData", photodata);

            Call<JsonObject> jsonObjectCall = finisherService.updateBodyPhoto(requestHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        Util.showToast(getActivity(), "Successfully Saved");
                        ((MainActivity) getActivity()).loadFragment(new TrackMyPhotoFragment(), "TrackMyPhoto", null);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(getActivity(), Util.networkMsg);
        }
    }


    @Override
    public void onPause() {
        // An empty profile is created when none exists, so GenerateValue finds a stored object on
        // the next load.
        if(trackImageProfile == null){
            trackImageProfile = new TrackImageProfile();
        }
        SharedPreference.saveObjectToSharedPreference(getActivity(), "TrackImageProfile", "TrackImage", trackImageProfile);
        super.onPause();
        // Hides the activity's tab bar and clears the toolbar navigation icon that this screen
        // relied on; onResume shows the tab bar again.
        LinearLayout tabBar = (LinearLayout) getActivity().findViewById(R.id.llTabView);
        tabBar.setVisibility(View.GONE);
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        LinearLayout tabBar = (LinearLayout) getActivity().findViewById(R.id.llTabView);
        tabBar.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).funDrawer();
        ((MainActivity) getActivity()).funTabBarforTrack();

        // The root view needs focus in touch mode to receive key events, which lets the listener
        // below catch the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // Back is handled on key-up only, by loading the Track screen; it returns true to consume
        // the event. All other keys return false and pass through.
        getView().setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                ((MainActivity) getActivity()).loadFragment(new TrackFragment(), "Track", null);
                return true;
            }
            return false;
        });
    }


    /**
     * Sets up the shared activity toolbar for this screen. It hides the header, back arrows,
     * notification, help and calendar views, shows the share icon and imgCircleBack, and attaches
     * the click handlers below.
     */
    private void funToolBar() {
        ((MainActivity) getActivity()).funDrawer();
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        final ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);

        FrameLayout frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);

        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.VISIBLE);
        imgFilter.setBackgroundResource(R.drawable.ic_sharing_interface_pink);
        imgRightBack.setVisibility(View.GONE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if (Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        } else if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")) {
            imgCircleBack.setVisibility(View.VISIBLE);
        } else {
            imgCircleBack.setVisibility(View.VISIBLE);
        }
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);
        // The help icon is hidden here, but its handler opens the video screen with one of two
        // stream URLs, depending on whether the drawer is open at the END edge.
        imgHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String path;
                if (((MainActivity) getActivity()).getDrawer().isDrawerOpen(GravityCompat.END)) {
                    path = "https://player.vimeo.com/external/290408257.m3u8?s=VIMEO_SIGNATURE";
                    Intent videoIntent = new Intent(getActivity(), ShowVideoActivity.class);
                    videoIntent.putExtra("VIDEO_URL", path);
                    getActivity().startActivity(videoIntent);
                } else {
                    path = "https://player.vimeo.com/external/290408389.m3u8?s=VIMEO_SIGNATURE";
                    Intent videoIntent = new Intent(getActivity(), ShowVideoActivity.class);
                    videoIntent.putExtra("VIDEO_URL", path);
                    getActivity().startActivity(videoIntent);
                }
            }
        });


        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        imgLogo.setOnClickListener(v -> {

            // A compChk value of exactly "false" goes to the welcome checklist; any other value,
            // including an empty one, goes home.
            if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
            } else {

                ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);

            }
        });

        // Back target depends on the fragment's arguments: NEWHOME goes to Home with the same
        // arguments, TODAY goes to Today, and anything else goes to Track.
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getArguments() != null && getArguments().containsKey("NEWHOME")){
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "Home", getArguments());
                }else if (getArguments() != null && getArguments().containsKey("TODAY")){
                    ((MainActivity) getActivity()).loadFragment(new TodayFragment(), "Today", null);
                }else {
                    ((MainActivity) getActivity()).loadFragment(new TrackFragment(), "Track", null);
                }

            }
        });

        imgFilter.setOnClickListener(view -> {

            // Snapshots the comparison area and drops its top 5 %. Example: a height of 1000
            // starts at y 50 with height 950; a height of 999 starts at 49 with height 949, so the
            // crop stays inside the bitmap.
            Bitmap picToShare = getBitmapFromView(llPic);
            int croppedHeight = (int) (picToShare.getHeight() * 0.95);
            // Kept in a field because the weight dialog's result later reopens the share dialog
            // with this same bitmap.
            globalCroppedBitmap = Bitmap.createBitmap(picToShare, 0, (int) (picToShare.getHeight() * 0.05), picToShare.getWidth(), croppedHeight);
            openDialogForShare(globalCroppedBitmap,"","","","");
        });

    }

    /**
     * Shows the bitmap with before and after date and weight labels. Edit hands over to the weight
     * dialog, whose result comes back through onActivityResult and reopens this dialog. Share
     * renders the whole frame, labels included, and sends it.
     */
    private void openDialogForShare(Bitmap btmToShare,String leftdate, String leftValue,String rightDate,String rightValue){
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogThemeAnother);
        dialog.setContentView(R.layout.dialog_track_myphoto_share);

        ImageView imgShareBtn = (ImageView) dialog.findViewById(R.id.imgShareBtn);
        ImageView imgEditBtn = (ImageView) dialog.findViewById(R.id.imgEditBtn);
        ImageView imgSharePic = (ImageView) dialog.findViewById(R.id.imgSharePic);
        ImageView imgBack = (ImageView) dialog.findViewById(R.id.imgBack);
        TextView txtLeftDate = (TextView) dialog.findViewById(R.id.txtLeftDate);
        TextView txtRightdate = (TextView) dialog.findViewById(R.id.txtRightdate);
        TextView txtLeftWeight = (TextView) dialog.findViewById(R.id.txtLeftWeight);
        TextView txtRightWeight = (TextView) dialog.findViewById(R.id.txtRightWeight);
        FrameLayout frameShare = (FrameLayout) dialog.findViewById(R.id.frameShare);




        imgSharePic.setImageBitmap(btmToShare);
        txtLeftDate.setText(leftdate);
        txtLeftWeight.setText(leftValue);
        txtRightdate.setText(rightDate);
        txtRightWeight.setText(rightValue);

        imgBack.setOnClickListener(v -> dialog.dismiss());
        imgEditBtn.setOnClickListener(view1 -> {
            dialog.dismiss();
            FragmentManager fm = getFragmentManager();
            WeightAddMyPhotoFragment mydialog = new WeightAddMyPhotoFragment();
            mydialog.setTargetFragment(TrackMyPhotoFragment.this, REQUEST_CODE_WEIGHT);
            mydialog.show(fm, "WeightAddMyPhotoFragment");
        });

        imgShareBtn.setOnClickListener(view1 -> {
            try {
                Log.e("share click", "1234");

                // The image is written as a PNG to the app's external cache and then exposed
                // through the FileProvider authority. The chooser's receiver gets read access
                // through the grant flag. Any failure shows an "error" toast.
                File outputFile = new File(getActivity().getExternalCacheDir(), "SQUAD_MYPIC_SHARE.png");
                FileOutputStream outPutStream = new FileOutputStream(outputFile);
                Bitmap btmShare = getBitmapFromView(frameShare);
                btmShare.compress(Bitmap.CompressFormat.PNG, 100, outPutStream);
                outPutStream.flush();
                outPutStream.close();
                outputFile.setReadable(true, false);

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.calvedex.squad.fileprovider", outputFile);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(contentUri);
                getActivity().sendBroadcast(mediaScanIntent);

                getActivity().startActivity(Intent.createChooser(shareIntent, "Share Image"));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "error", Toast.LENGTH_LONG).show();
            }

        });
        dialog.show();
    }


    /**
     * Draws the view's background, or plain white when it has none, and then the view itself into
     * a bitmap of its current size. The view must already be laid out, because createBitmap
     * rejects a zero width or height.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        final Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Image Profile
     */

    private void setImageProfile(boolean isLeft) {
        if (trackImageProfile != null) {
            if (isLeft && trackImageProfile.isLeftApplicable()) {
                zvLeft.setScale(trackImageProfile.getLeftZoom(), trackImageProfile.getLeftScaleFocusX(), trackImageProfile.getLeftScaleFocusY(), false);
                new Handler().postDelayed(() -> {
                    zvLeft.moveTo(trackImageProfile.getLeftPanX(), trackImageProfile.getLeftPanY());
                },100);
            } else if (!isLeft && trackImageProfile.isRightApplicable()) {
                zvRight.setScale(trackImageProfile.getRightZoom(), trackImageProfile.getRightScaleFocusX(), trackImageProfile.getRightScaleFocusY(), false);
                new Handler().postDelayed(() -> {
                    zvRight.moveTo(trackImageProfile.getRightPanX(), trackImageProfile.getRightPanY());
                },100);

            }
        }
    }

    @Override
    public void onZoomBegin(ZoomLayout view, float scale) {

    }

    @Override
    public void onZoom(ZoomLayout view, float scale) {

    }

    /**
     * Creates the profile on the first gesture if none was restored. The scale and focus point are
     * stored for the left panel, or for the right panel when the event comes from any other view.
     */
    @Override
    public void onZoomEnd(ZoomLayout view, float scale) {
        if(trackImageProfile == null){
            trackImageProfile = new TrackImageProfile();
        }
        if(view == zvLeft){
            trackImageProfile.setLeftZoom(scale);
            trackImageProfile.setLeftScaleFocusX(view.getFocusX());
            trackImageProfile.setLeftScaleFocusY(view.getFocusY());
        } else {
            trackImageProfile.setRightZoom(scale);
            trackImageProfile.setRightScaleFocusX(view.getFocusX());
            trackImageProfile.setRightScaleFocusY(view.getFocusY());
        }

    }

    @Override
    public void onPanBegin(ZoomLayout view) {

    }

    @Override
    public void onPan(ZoomLayout view) {

    }

    /**
     * The pan distance is ignored; only the panel's final absolute position is stored, which
     * moveTo restores later.
     */
    @Override
    public void onPanEnd(ZoomLayout view, float distanceX, float distanceY) {
        if(trackImageProfile == null){
            trackImageProfile = new TrackImageProfile();
        }

        if(view == zvLeft){
            trackImageProfile.setLeftPanX(view.getPosX());
            trackImageProfile.setLeftPanY(view.getPosY());
        } else {
            trackImageProfile.setRightPanX(view.getPosX());
            trackImageProfile.setRightPanY(view.getPosY());
        }
    }


    /**
     * Null until GenerateValue restores it or the first gesture creates it. While it is null,
     * image loads skip reapplying zoom and the fullscreen switch resets zoom instead.
     */
    private TrackImageProfile trackImageProfile;
    @SuppressLint("StaticFieldLeak")
    private class GenerateValue extends AsyncTask <Void,Void, TrackImageProfile>{
        @Override
        protected TrackImageProfile doInBackground(Void... voids) {
            TrackImageProfile trackImageProfile = null;
            try {
                if (!TextUtils.isEmpty(sharedPreference.read("TrackImageProfile", "TrackImage"))) {
                    trackImageProfile = SharedPreference.getSavedObjectFromPreference(getActivity(), "TrackImageProfile", "TrackImage", TrackImageProfile.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                trackImageProfile = null;
            }
            return trackImageProfile;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        protected void onPostExecute(TrackImageProfile trackImageProfile) {
            super.onPostExecute(trackImageProfile);
            TrackMyPhotoFragment.this.trackImageProfile = trackImageProfile;
            getBodyPhotos(1, null);
        }
    }

    /**
     * Zoom helpers that onTrackFullScreenClick resets when no profile exists.
     */
    TouchExampleA rightTouch = null;
    TouchExampleA leftTouch = null;
    /**
     * Last cropped snapshot of the comparison area, set by the share icon and reused when the
     * weight dialog returns.
     */
    Bitmap globalCroppedBitmap = null;
}
