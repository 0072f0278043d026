/*
 * Animates a view's layout height with a ValueAnimator and turns an optional indicator between 0
 * and 180 degrees in step; expand and collapse both feed animate, whose end listener fixes the
 * final height and visibility and then tells the one registered listener which of the two
 * finished.
 */
package com.calvedex.squad.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Expands a view from no height to a given height, or collapses it back, over a given time, turning
 * an indicator view with it; the listener is told which of the two has ended.
 */
public class ViewAnimationUtils {

    public static final int TYPE_EXPANDED = 1;
    public static final int TYPE_COLLAPSED = 2;

    public interface OnAnimationListener {
        void onAnimationEnd(int type);
    }

    private OnAnimationListener animationListener;

    public void setAnimationListener(OnAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void expand(final View view, int duration, int targetHeight, final View indicator) {
        // Height goes to 0 before the view is made visible, so it does not show at full size
        // before the first frame.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        animate(view, duration, 0, targetHeight, indicator, 0, 180, TYPE_EXPANDED);
    }

    public void collapse(final View view, int duration, int targetHeight, final View indicator) {
        // Collapsing starts from the current height; a view not yet laid out (height 0) starts
        // from targetHeight instead.
        animate(view, duration, view.getHeight() > 0 ? view.getHeight() : targetHeight, 0, indicator, 180, 0, TYPE_COLLAPSED);
    }

    private void animate(final View view, int duration, int from, final int to, final View indicator,
                         final float fromRotation, final float toRotation, final int type) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            view.getLayoutParams().height = (int) animation.getAnimatedValue();
            view.requestLayout();
            if (indicator != null) {
                // Rotation follows the animated fraction: at fraction 0.5 of an expand the
                // indicator is at 0 + 180 × 0.5 = 90 degrees.
                indicator.setRotation(fromRotation + (toRotation - fromRotation) * animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (type == TYPE_COLLAPSED) {
                    view.setVisibility(View.GONE);
                }
                // After a collapse, or any animation ending at 0, the height goes back to
                // WRAP_CONTENT so later layout is not pinned; an expand keeps the fixed target
                // height.
                view.getLayoutParams().height = type == TYPE_COLLAPSED || to == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : to;
                view.requestLayout();
                if (animationListener != null) {
                    animationListener.onAnimationEnd(type);
                }
            }
        });
        animator.start();
    }
}
