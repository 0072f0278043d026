// Stand-in for com.google.android.gms.common.ConnectionResult (play-services-base; served pre-AndroidX only with
// excluded support 26 dependencies, so the few members the app calls stand in here).
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
