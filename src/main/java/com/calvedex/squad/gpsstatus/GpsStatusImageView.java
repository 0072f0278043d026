/*
 * Mirrors the shared GpsStatusProxy's signal strength in the image level, so a level-aware
 * drawable picks the matching image. The view joins the proxy's listeners on attach and leaves on
 * detach, and the proxy ignores a duplicate add. Attaching does not call register(), so updates
 * arrive only once the proxy is registered elsewhere.
 */
package com.calvedex.squad.gpsstatus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * <h>GpsStatusImageView</h>
 * <p>
 * Shows the GPS signal strength (0 to 4) reported by the GpsStatusProxy as its image level while it is
 * attached to a window.
 * </p>
 */
public class GpsStatusImageView extends ImageView implements GpsStatusListener {

    private int signalStrength = 0;

    public GpsStatusImageView(Context context) {
        super(context);
    }

    public GpsStatusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        GpsStatusProxy.getInstance(getContext()).addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        GpsStatusProxy.getInstance(getContext()).removeListener(this);
        super.onDetachedFromWindow();
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    @Override
    public void onStart() {
    }

    /**
     * GPS stopping and the fix being lost both reset the level to 0.
     */
    @Override
    public void onStop() {
        onSignalStrength(0, 0);
    }

    @Override
    public void onFixed() {
    }

    @Override
    public void onUnFixed() {
        onSignalStrength(0, 0);
    }

    @Override
    public void onSignalStrength(int signalStrength, int satelliteCount) {
        this.signalStrength = signalStrength;
        setImageLevel(signalStrength);
    }
}
