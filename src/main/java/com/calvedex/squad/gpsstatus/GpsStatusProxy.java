package com.calvedex.squad.gpsstatus;

import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * <h>GpsStatusProxy</h>
 * <p>
 * One per app: follows the satellite status of the LocationManager while registered and passes it
 * on to the GpsStatusListeners (start/stop, fix gained or lost, signal strength from the number of
 * satellites used in the fix).
 * </p>
 */
public class GpsStatusProxy {

    /** A fix older than this counts as lost. */
    private static final long FIX_TIMEOUT_MS = 10000;

    /**
     * Built once from the first caller's context; later contexts passed to getInstance are
     * ignored.
     */
    private static GpsStatusProxy instance;

    private final LocationManager locationManager;
    private final List<GpsStatusListener> listeners = new ArrayList<>();
    /**
     * Callbacks arrive on the main thread, so listeners can update views, and the list is used
     * without locking.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean registered;
    private long lastFixTime;
    private boolean fixed;

    private final GnssStatus.Callback callback = new GnssStatus.Callback() {
        @Override
        public void onStarted() {
            // The loop walks a copy, so a listener may add or remove listeners during the call.
            for (GpsStatusListener l : new ArrayList<>(listeners)) {
                l.onStart();
            }
        }

        @Override
        public void onStopped() {
            for (GpsStatusListener l : new ArrayList<>(listeners)) {
                l.onStop();
            }
        }

        @Override
        public void onSatelliteStatusChanged(GnssStatus status) {
            // Only satellites used in the fix count toward strength; the visible total is passed
            // on unchanged.
            int used = 0;
            for (int i = 0; i < status.getSatelliteCount(); i++) {
                if (status.usedInFix(i)) {
                    used++;
                }
            }
            notifySignal(strengthOf(used), status.getSatelliteCount());
            // The fix can only time out here, on a satellite update. For example, the last
            // position at 0 ms and an update at 10001 ms cause onUnFixed. The new strength is sent
            // first, so onUnFixed always follows it.
            if (fixed && System.currentTimeMillis() - lastFixTime > FIX_TIMEOUT_MS) {
                fixed = false;
                for (GpsStatusListener l : new ArrayList<>(listeners)) {
                    l.onUnFixed();
                }
            }
        }
    };

    private GpsStatusProxy(Context context) {
        // The application context is kept so that the singleton holds no Activity.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Synchronized so that two threads cannot each create an instance.
     */
    public static synchronized GpsStatusProxy getInstance(Context context) {
        if (instance == null) {
            instance = new GpsStatusProxy(context);
        }
        return instance;
    }

    public void addListener(GpsStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(GpsStatusListener listener) {
        listeners.remove(listener);
    }

    /** Starts following the satellite status; without location permission nothing is followed. */
    public void register() {
        if (registered) {
            return;
        }
        try {
            // registered takes the returned result, so a refused or throwing registration leaves
            // it false and a later register() tries again.
            registered = locationManager.registerGnssStatusCallback(callback, handler);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public void unRegister() {
        if (registered) {
            // The callback is unregistered only when registration succeeded, so unRegister() may
            // be called any number of times.
            locationManager.unregisterGnssStatusCallback(callback);
            registered = false;
        }
    }

    /** A new position was received: the fix is (still) there. */
    public void notifyLocation(Location location) {
        lastFixTime = System.currentTimeMillis();
        if (!fixed) {
            fixed = true;
            for (GpsStatusListener l : new ArrayList<>(listeners)) {
                l.onFixed();
            }
        }
    }

    private void notifySignal(int strength, int satelliteCount) {
        for (GpsStatusListener l : new ArrayList<>(listeners)) {
            l.onSignalStrength(strength, satelliteCount);
        }
    }

    /** 0 with no satellite in the fix, up to 4 with ten or more. */
    static int strengthOf(int satellitesInFix) {
        if (satellitesInFix == 0) {
            return 0;
        }
        // By integer division, 1 to 3 satellites give 1, 4 to 7 give 2, 8 to 11 give 3, and 12 or
        // more give 4.
        return Math.min(4, 1 + satellitesInFix / 4);
    }
}
