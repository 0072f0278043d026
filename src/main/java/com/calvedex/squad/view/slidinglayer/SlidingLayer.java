/*
 * Shifts all children sideways as one: scrollTo clamps a target, translates each child by its
 * distance past screenBound and reports the clamped value. Two routes feed scrollTo:
 * setOffsetDistance, openLayer and closeLayer, and a drag that onInterceptTouchEvent claims when a
 * down lands on the handle and onTouchEvent then follows. The opened flag is what isOpened reports
 * and decides whether setOffsetDistance moves the layer; a drag changes the scroll but never the
 * flag.
 */
package com.calvedex.squad.view.slidinglayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layer whose content is dragged sideways by a handle (the touchable view). Its scroll is the
 * distance from its left edge to the handle's right edge: between the screen bound (the handle's
 * width) and its own width. Closed, the scroll is the offset distance; opened, the preview offset
 * distance. Each change of the scroll is reported to the scroll listener.
 */
public class SlidingLayer extends FrameLayout {

    public static final int STICK_TO_RIGHT = -2;
    public static final int STICK_TO_LEFT = -3;

    public interface OnScrollListener {
        void onScroll(int absoluteScroll);
    }

    private int offsetDistance;
    private int previewOffsetDistance;
    /**
     * Lower clamp for scroll, and the point where the children's translation is 0.
     */
    private int screenBound;
    private int shadowSize;
    private Drawable shadowDrawable;
    private int stickTo = STICK_TO_RIGHT;
    private View touchableView;
    private OnScrollListener onScrollListener;
    private boolean slidingEnabled = true;
    private boolean opened;
    /**
     * Stays 0 until the first scrollTo, so it sits below a positive screenBound until then.
     */
    private int scroll;
    /**
     * Scroll minus finger x at ACTION_DOWN, kept so the grabbed point stays under the finger.
     */
    private float dragGrab;
    private boolean dragging;

    public SlidingLayer(Context context) {
        super(context);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOffsetDistance(int offsetDistance) {
        this.offsetDistance = offsetDistance;
        // While open, the new distance is only stored, and the next closeLayer uses it.
        if (!opened) {
            scrollTo(offsetDistance);
        }
    }

    public void setPreviewOffsetDistance(int previewOffsetDistance) {
        this.previewOffsetDistance = previewOffsetDistance;
    }

    public void setScreenBound(int screenBound) {
        this.screenBound = screenBound;
    }

    public void setShadowSize(int shadowSize) {
        this.shadowSize = shadowSize;
    }

    public void setShadowDrawable(Drawable shadowDrawable) {
        this.shadowDrawable = shadowDrawable;
    }

    public void setStickTo(int stickTo) {
        this.stickTo = stickTo;
    }

    public void setTouchableView(View touchableView) {
        this.touchableView = touchableView;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void openLayer(boolean smoothAnim) {
        opened = true;
        scrollTo(previewOffsetDistance);
    }

    public void closeLayer(boolean smoothAnim) {
        opened = false;
        scrollTo(offsetDistance);
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isSlidingEnabled() {
        return slidingEnabled;
    }

    public void setSlidingEnabled(boolean slidingEnabled) {
        this.slidingEnabled = slidingEnabled;
    }

    public int getAbsoluteScroll() {
        return scroll;
    }

    private void scrollTo(int value) {
        // The width is 0 before layout, so then no upper bound applies and a target wider than the
        // layer is kept.
        int max = getWidth() > 0 ? getWidth() : Integer.MAX_VALUE;
        // Example: screenBound 60, width 1080: 400 stays 400, 2000 becomes 1080, 10 becomes 60; if
        // screenBound exceeds the width, screenBound wins.
        scroll = Math.max(screenBound, Math.min(max, value));
        // A scroll of 400 with screenBound 60 shifts every child 340 px.
        float shift = scroll - screenBound;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(shift);
        }
        // Called on every scrollTo, even when the clamped value is unchanged.
        if (onScrollListener != null) {
            onScrollListener.onScroll(scroll);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // && binds before ||: a down on the handle while sliding is enabled is taken from the
        // children, and its gesture comes to onTouchEvent; anything else gets FrameLayout's
        // default.
        return slidingEnabled && ev.getAction() == MotionEvent.ACTION_DOWN && onHandle(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slidingEnabled) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = onHandle(ev);
                // Example: scroll 300, down at x 280 gives grab 20; a move to x 400 then scrolls
                // to 420.
                dragGrab = scroll - ev.getX();
                // Returning false for a down off the handle gives up the rest of this gesture.
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    scrollTo((int) (ev.getX() + dragGrab));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean was = dragging;
                dragging = false;
                return was;
            default:
                return false;
        }
    }

    /** Whether the touch is on the handle (anywhere on the layer when no handle is set). */
    private boolean onHandle(MotionEvent ev) {
        if (touchableView == null) {
            return true;
        }
        // Adds the translation that scrollTo gave the children, so the hit range follows the moved
        // handle; only x is tested, with both ends inclusive.
        float left = touchableView.getLeft() + touchableView.getTranslationX();
        return ev.getX() >= left && ev.getX() <= left + touchableView.getWidth();
    }
}
