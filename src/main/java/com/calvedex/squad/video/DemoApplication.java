package com.calvedex.squad.video;

import android.app.Application;
import android.content.pm.PackageManager;
import android.vending.billing.util.SkuDetails;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The Application: holds the Volley request queue and what several screens share.
 */
public class DemoApplication extends Application {

    public static final String TAG = DemoApplication.class.getSimpleName();

    // Bundle keys of NumberPickerDialog's range.
    public static final String NUMBER_PICKER_MIN = "NUMBER_PICKER_MIN";
    public static final String NUMBER_PICKER_MAX = "NUMBER_PICKER_MAX";

    // Format of the stored sign-up date (pref FirstSignUpDate/SignUpDate) the 7-day trial counts from.
    public static SimpleDateFormat signUpDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    // The product the purchase screens are buying (activity.iap.PurchaseProductActivity).
    public static SkuDetails REQUESTED_SKU;

    /**
     * Null until onCreate has run.
     */
    private static DemoApplication mInstance;

    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Initialised here, before any screen uses the Facebook SDK.
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    public static synchronized DemoApplication getInstance() {
        return mInstance;
    }

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built on first use with the application context, so it outlives activities.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // The shared tag lets cancelAll(TAG) drop every queued request at once.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /** When the app was first installed on this device. */
    public Date getInstalledTime() throws PackageManager.NameNotFoundException {
        // Kept across updates; a reinstall sets a new time.
        return new Date(getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime);
    }
}
