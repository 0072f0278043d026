/*
 * Shows a remote or local image in a Fresco drawee view and resizes the view to the loaded image's
 * aspect ratio. Each setImageURI call builds a new hierarchy (placeholder, failure image, progress
 * bar and the current scale type) and a new controller with progressive rendering and animation
 * autoplay. When the final image arrives, the shared listener passes its ImageInfo to
 * updateViewSize, which sets the aspect ratio and asks for a new layout. The scale type defaults
 * to FIT_CENTER and is read only while setImageURI runs, so setImageScale must be called before
 * loading for it to take effect.
 */
package com.calvedex.squad.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.calvedex.squad.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class WrapContentDraweeView extends SimpleDraweeView {
    /**
     * Applies only to the loaded image, while the placeholder and failure images always use
     * CENTER_CROP.
     */
    private ScalingUtils.ScaleType scale;

    /**
     * One listener shared by every controller this view builds. Only the final image resizes the
     * view, because intermediate progressive scans do not reach this override.
     */
    final ControllerListener<ImageInfo> controllerListener =
            new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(
                        String id,
                        @Nullable ImageInfo imageInfo,
                        @Nullable Animatable animatable) {
                    // With no image info there are no dimensions, so the previous aspect ratio is
                    // kept.
                    if (imageInfo == null) {
                        return;
                    }
                    updateViewSize(imageInfo);
                }
            };

    public WrapContentDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init();
    }

    public WrapContentDraweeView(Context context) {
        super(context);
        init();
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor calls this, so the scale is set before any setImageURI call.
     */
    private void init() {
        this.scale = ScalingUtils.ScaleType.FIT_CENTER;

    }

    public void setImageScale(ScalingUtils.ScaleType scale){
        this.scale = scale;
    }

    /**
     * Each call replaces both the hierarchy and the controller, so the settings in use at the time
     * of the call apply to this load only.
     */
    public void setImageURI(Uri uri, Object callerContext) {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(this.getResources());
        GenericDraweeHierarchy hierarchy = builder
                .setActualImageScaleType(scale)
                .setFailureImage(R.drawable.empty_image)
                .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setPlaceholderImage(R.drawable.empty_image)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setProgressBarImage(new ProgressBarDrawable())
                .build();
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener);

        DraweeController draweeController = controllerBuilder.setImageRequest(imageRequest)
                .setAutoPlayAnimations(true)
                .build();

        this.setHierarchy(hierarchy);
        this.setController(draweeController);
    }

    /**
     * Float division keeps the fraction. For example, 800 by 600 gives 1.33, whereas integer
     * division would give 1.
     */
    void updateViewSize(@Nullable ImageInfo imageInfo) {
        if (imageInfo != null) {
            float width=imageInfo.getWidth();
            float height=imageInfo.getHeight();
            setAspectRatio(width/height);
            // Setting the aspect ratio alone does not re-measure the view, so this call makes the
            // new height take effect.
            requestLayout();
        }
    }

}
