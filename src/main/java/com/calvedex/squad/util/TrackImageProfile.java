/*
 * Holds pan, zoom, scale-focus and rectangle state for two image panes, left and right, so a view
 * can store and restore each pane. The pan and zoom setters ignore NaN and keep the previous
 * value, while the scale-focus setters accept any float. isLeftApplicable and isRightApplicable
 * report whether a pane's pan or zoom has moved off zero.
 */
package com.calvedex.squad.util;

import android.graphics.RectF;

public class TrackImageProfile {

    //Left
    private float leftPanX = 0;
    private float leftPanY = 0;
    /**
     * Zero is the unset value that the applicability checks look for.
     */
    private float leftZoom = 0;
    private float leftScaleFocusX = 0;
    private float leftScaleFocusY = 0;
    private RectF leftDrawRect = new RectF();
    private RectF leftViewRect = new RectF();

    //right
    private float rightPanX = 0;
    private float rightPanY = 0;
    private float rightZoom = 0;
    private float rightScaleFocusX = 0;
    private float rightScaleFocusY = 0;
    private RectF rightDrawRect = new RectF();
    private RectF rightViewRect = new RectF();


    public float getLeftPanX() {
        return leftPanX;
    }

    public void setLeftPanX(float leftPanX) {
        // Without this check a NaN would make isLeftApplicable return true, since NaN != 0 is
        // true; setLeftPanX(NaN) leaves the old value in place.
        if (!Float.isNaN(leftPanX)) {
            this.leftPanX = leftPanX;
        }
    }

    public float getLeftPanY() {
        return leftPanY;
    }

    public void setLeftPanY(float leftPanY) {
        if (!Float.isNaN(leftPanY)) {
            this.leftPanY = leftPanY;
        }
    }

    public float getLeftZoom() {
        return leftZoom;
    }

    public void setLeftZoom(float leftZoom) {
        // Like pan, a NaN zoom is dropped and the old zoom remains.
        if (!Float.isNaN(leftZoom)) {
            this.leftZoom = leftZoom;
        }
    }

    public float getRightPanX() {
        return rightPanX;
    }

    public void setRightPanX(float rightPanX) {
        // The right pane follows the same NaN rule as the left.
        if (!Float.isNaN(rightPanX)) {
            this.rightPanX = rightPanX;
        }
    }

    public float getRightPanY() {
        return rightPanY;
    }

    public void setRightPanY(float rightPanY) {
        if (!Float.isNaN(rightPanY)) {
            this.rightPanY = rightPanY;
        }
    }

    public float getRightZoom() {
        return rightZoom;
    }

    public void setRightZoom(float rightZoom) {
        if (!Float.isNaN(rightZoom)) {
            this.rightZoom = rightZoom;
        }
    }

    public float getLeftScaleFocusX() {
        return leftScaleFocusX;
    }

    /**
     * Unlike pan and zoom, the focus setters do not check for NaN, and focus values do not count
     * toward the applicability checks.
     */
    public void setLeftScaleFocusX(float leftScaleFocusX) {
        this.leftScaleFocusX = leftScaleFocusX;
    }

    public float getLeftScaleFocusY() {
        return leftScaleFocusY;
    }

    public void setLeftScaleFocusY(float leftScaleFocusY) {
        this.leftScaleFocusY = leftScaleFocusY;
    }

    public float getRightScaleFocusX() {
        return rightScaleFocusX;
    }

    public void setRightScaleFocusX(float rightScaleFocusX) {
        this.rightScaleFocusX = rightScaleFocusX;
    }

    public float getRightScaleFocusY() {
        return rightScaleFocusY;
    }

    public void setRightScaleFocusY(float rightScaleFocusY) {
        this.rightScaleFocusY = rightScaleFocusY;
    }

    /**
     * Returns true when any left pan or zoom value is non-zero, for example a zoom of 1.5 with
     * zero pan; all three at 0 means nothing is applied.
     */
    public boolean isLeftApplicable() {
        if (leftPanX != 0 || leftPanY != 0 || leftZoom != 0)
            return true;
        else
            return false;
    }

    /**
     * The right pane uses the same test: a non-zero pan or zoom on any axis makes it applicable.
     */
    public boolean isRightApplicable() {
        if (rightPanX != 0 || rightPanY != 0 || rightZoom != 0)
            return true;
        else
            return false;
    }
}
