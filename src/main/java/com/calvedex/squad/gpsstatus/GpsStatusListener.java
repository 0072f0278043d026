package com.calvedex.squad.gpsstatus;

/**
 * <h>GpsStatusListener</h>
 * <p>
 * This interface listens  UI request response of gps status.
 * </p>
 */
public interface GpsStatusListener {
    /**
     * Called when GPS status tracking begins.
     */
    void onStart();

    void onStop();

    /**
     * Called when a position fix is obtained; onUnFixed marks its loss.
     */
    void onFixed();

    void onUnFixed();

    /**
     * Reports the current signal strength along with the number of satellites in view.
     */
    void onSignalStrength(int signalStrength, int satelliteCount);
}
