/*
 * Sends the device's last known position to the server each time the service is started.
 * onStartCommand asks each enabled location provider in turn for its cached fix and takes the
 * first non-null one. It then posts that fix with the user id and session id read from shared
 * preferences. No fresh location request is made, so without a cached fix or without permission
 * nothing is sent.
 */
package com.calvedex.squad.Service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.util.Log;

import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs while the user is discoverable (find a friend): on start it saves the device's last known
 * location for the user, as the find-a-friend screen does.
 */
public class LocationApiService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service works only through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Location location = lastKnownLocation();
        if (location != null) {
            saveLocation(location);
        }
        // START_STICKY asks the system to recreate the service after a kill, and a recreation runs
        // this method again. Because the intent is not read here, a restart resends the cached
        // location.
        return START_STICKY;
    }

    private Location lastKnownLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // getProviders(true) lists only enabled providers. Their order decides which fix wins
            // when several exist; fix times are not compared.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            // Without location permission the lookup throws, and the code logs this and treats it
            // as no location.
            Log.e("LocationApiService", "no location permission", e);
        }
        return null;
    }

    private void saveLocation(Location location) {
        SharedPreference sharedPreference = new SharedPreference(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", sharedPreference.read("UserID", ""));
            jsonObject.put("Key", Util.KEY);
            jsonObject.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            jsonObject.put("Latitude", location.getLatitude());
            jsonObject.put("Longitude", location.getLongitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both the session id and the user id come from prefs written at sign-in. An empty string
        // is sent if either is absent.
        GenericAsynTask genericAsynTask = new GenericAsynTask("", this, Util.LOCATIONSAVEAPI, "POST", jsonObject, "", "");
        // Success and failure are both only logged; nothing is stored or retried.
        genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("LOCATION RESPONSE", result + ">>>>>>>>>");
            }

            @Override
            public void onFailure(String result) {
                Log.e("LOCATION RESPONSE", "failed");
            }
        });
    }
}
