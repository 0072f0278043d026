/*
 * Applies one transform to every child: a scale about the pivot (focusX, focusY) in content
 * coordinates, then the offset (posX, posY). setScale and moveTo store their values and call
 * apply(), keeping the fields and the children in step. onTouchEvent feeds each event to the scale
 * detector and, when no pinch is running, to the gesture detector; onScale moves pivot and offset
 * before scaling, and onScroll shifts the offset. Zoom listeners hear the begin, each step and the
 * end with the clamped scale; pan listeners get the total finger travel at the end.
 */
package com.calvedex.squad.view.zoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A frame whose content can be zoomed with two fingers and panned with one. The zoom is a scale
 * around a focus point; the pan is the content's offset (posX, posY). Listeners hear when a zoom or
 * pan begins, goes on and ends.
 */
public class ZoomLayout extends FrameLayout {

    public interface OnZoomListener {
        void onZoomBegin(ZoomLayout view, float scale);

        void onZoom(ZoomLayout view, float scale);

        void onZoomEnd(ZoomLayout view, float scale);
    }

    public interface OnPanListener {
        void onPanBegin(ZoomLayout view);

        void onPan(ZoomLayout view);

        void onPanEnd(ZoomLayout view, float distanceX, float distanceY);
    }

    /**
     * Bounds of setScale; the starting scale equals the minimum, so content is never drawn smaller
     * than unscaled.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 5f;

    /**
     * Only ever added to; a listener added twice hears each event twice.
     */
    private final List<OnZoomListener> zoomListeners = new ArrayList<>();
    private final List<OnPanListener> panListeners = new ArrayList<>();
    private float scale = 1f;
    private float focusX;
    private float focusY;
    private float posX;
    private float posY;
    private boolean panning;
    /**
     * Total finger travel of the current pan, zeroed when it begins.
     */
    private float panDistanceX;
    private float panDistanceY;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector panDetector;

    public ZoomLayout(Context context) {
        super(context);
        init(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                for (OnZoomListener l : zoomListeners) {
                    l.onZoomBegin(ZoomLayout.this, scale);
                }
                // Returning true lets the detector carry on to onScale for this pinch.
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The pivot becomes the content point under the fingers, and the offset keeps it there.
                float pivotX = (detector.getFocusX() - posX - (1 - scale) * focusX) / scale;
                // Example: scale 2, focusX 100, posX 0, fingers at 300: pivotX = (300 + 100) / 2 =
                // 200, then posX = 100; at scale 2 both the old and the new transform put content
                // x 200 at screen x 300, so the switch causes no jump.
                float pivotY = (detector.getFocusY() - posY - (1 - scale) * focusY) / scale;
                // Screen x of the pivot is posX + (1 - s)·pivot + s·pivot = posX + pivot, which
                // this makes equal to the focus for any new scale s.
                posX = detector.getFocusX() - pivotX;
                posY = detector.getFocusY() - pivotY;
                // Clamped to 1..5; at a bound the pinch goes on with the scale unchanged, and
                // onZoom still fires.
                setScale(scale * detector.getScaleFactor(), pivotX, pivotY, false);
                for (OnZoomListener l : zoomListeners) {
                    l.onZoom(ZoomLayout.this, scale);
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                for (OnZoomListener l : zoomListeners) {
                    l.onZoomEnd(ZoomLayout.this, scale);
                }
            }
        });
        panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!panning) {
                    panning = true;
                    panDistanceX = 0;
                    panDistanceY = 0;
                    for (OnPanListener l : panListeners) {
                        l.onPanBegin(ZoomLayout.this);
                    }
                }
                // distanceX is the previous position minus the current one, so a finger moving
                // right 30 px gives -30, and both the offset and the total grow by 30.
                panDistanceX -= distanceX;
                panDistanceY -= distanceY;
                moveTo(posX - distanceX, posY - distanceY);
                for (OnPanListener l : panListeners) {
                    l.onPan(ZoomLayout.this);
                }
                return true;
            }
        });
    }

    public void addOnZoomListener(OnZoomListener listener) {
        zoomListeners.add(listener);
    }

    public void addOnPanListener(OnPanListener listener) {
        panListeners.add(listener);
    }

    /** Zooms the content to the given scale around the focus point (in the content's own coordinates). */
    public void setScale(float scale, float focusX, float focusY, boolean animate) {
        this.scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        this.focusX = focusX;
        this.focusY = focusY;
        apply();
    }

    /** Moves the content so that its offset is (x, y). */
    public void moveTo(float x, float y) {
        posX = x;
        posY = y;
        apply();
    }

    public float getScale() {
        return scale;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    /**
     * Only the current children change; one added later stays untransformed until the next
     * setScale or moveTo.
     */
    private void apply() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setPivotX(focusX);
            child.setPivotY(focusY);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(posX);
            child.setTranslationY(posY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims every stream, so children get no touch events.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        // No pan runs during a pinch, because the gesture detector sees none of its events.
        if (!scaleDetector.isInProgress()) {
            panDetector.onTouchEvent(ev);
        }
        // The gesture listener has no callback that ends a scroll, so the pan ends here and
        // onPanEnd gets the totals.
        if ((ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) && panning) {
            panning = false;
            for (OnPanListener l : panListeners) {
                l.onPanEnd(this, panDistanceX, panDistanceY);
            }
        }
        return true;
    }
}
