// Stand-in for com.google.android.gms.common.GooglePlayServicesUtil (play-services-base; see ConnectionResult).
// A plain stand-in for the host program: the location service it offers is the platform's LocationManager,
// which is always there.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS here; the library checks the installed services.
        return ConnectionResult.SUCCESS;
    }

    public static boolean isUserRecoverableError(int errorCode) {
        return false;
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("Location services are not available (" + errorCode + ").").create();
    }
}
