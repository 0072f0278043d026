// Stand-in for Leanplum (com.leanplum:leanplum-core), whose served versions are AndroidX-only while the app uses the
// support library: events are only logged, nothing is sent anywhere.
package com.leanplum;

import android.util.Log;

public class Leanplum {

    /** Records that the user did the named event. */
    public static void track(String event) {
        Log.d("Leanplum", "track " + event);
    }
}
