/*
 * Tracks a walk on a map, and can also redraw a walk that was already saved. onCreateView recovers
 * the clock from Util.time and starts a one-second clock. It then requests location permission and
 * loads the map. Each GPS fix adds haversine metres to the running distance, computes the speed
 * for that step, redraws the polyline and appends the point to a JSON list stored under "locfbw".
 * When Play services connect, the stored list is replayed, so a walk survives the fragment being
 * recreated. Finishing posts the walk as JSON through FinisherServiceImpl. The camera button joins
 * a map snapshot with the bottom panel into a shareable image, and a second one-second timer polls
 * GPS signal strength to show or dismiss a poor-accuracy alert.
 */
package com.calvedex.squad.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.gpsstatus.GpsStatusImageView;
import com.calvedex.squad.gpsstatus.GpsStatusProxy;
import com.calvedex.squad.model.LocationModelFbw;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.GPSTracker;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.facebook.FacebookSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives fixes from LocationManager through the LocationListener methods and Play services
 * connection events through the GoogleApiClient callbacks; onCameraIdle is implemented with an
 * empty body.
 */
public class FBWWalkTrack extends Fragment implements LocationListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnCameraIdleListener {
    /**
     * Log messages from the Play services failure callback are tagged with MainActivity's simple
     * name, not this class's.
     */
    private static final String TAG = MainActivity.class.getSimpleName();
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    /**
     * Passed to requestLocationUpdates as metres and milliseconds, so fixes arrive at most about
     * once a second and only after about 5 m of movement.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 5;
    private static final long MIN_TIME_BW_UPDATES = 1000;
    Polyline line;
    private GpsStatusProxy mGpsStatusProxy;
    private GpsStatusImageView mGpsStatusImageView;
    private TextView txtSpeed, txtDistance, txtTime, txtPause;
    private RelativeLayout rlFinish, rlPause, rlCamera;
    private ImageView imgPause;
    private LinearLayout llBottomView, llAction;
    /**
     * Static, so the view outlives a single fragment instance; onCreateView removes the previous
     * one from its parent before inflating a new one.
     */
    private static View rootView;
    /**
     * Period of both the walk clock and the signal-strength poll, and also the walk clock's first
     * delay, in milliseconds.
     */
    private static final int DELAY = 1000;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private TimerTask task;
    private GoogleApiClient mGoogleApiClient;
    private GoogleMap mapObj;
    private Location mLastLocation;
    SupportMapFragment mapFragment = null;
    /**
     * Points that make up the polyline; redrawLine rebuilds the line from the whole list each
     * time, so it grows by one entry per accepted fix.
     */
    private ArrayList<LatLng> points = new ArrayList<LatLng>();
    LocationManager locationManager = null;
    /**
     * distance is the running total in whole metres; onLocationChanged adds each rounded step and
     * plotMap restores it from Util.distance.
     */
    private long distance = 0, endTime = 0, timeElapsed = 0, speed = 0;
    String provider = "";
    /**
     * Time of the last accepted fix; onLocationChanged resets it after each step so the speed
     * reflects only the latest step.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * The first fix gets a start marker and adds no distance; every later fix measures from
     * latPre/langPre.
     */
    private boolean boolFirstTime = true;
    private double latPre = 0, langPre = 0;
    /**
     * Created with the fragment, so Runnables posted from the walk clock's timer thread run on the
     * thread that updates txtTime.
     */
    private final Handler handler = new Handler();
    /**
     * Walk clock timer; pause, finish and onDestroy cancel it, and resuming from pause replaces it
     * with a new Timer.
     */
    private Timer timer = new Timer();
    /**
     * Hours, minutes and seconds shown in txtTime, seeded in onCreateView from the time elapsed
     * since Util.time.
     */
    private int walkTSec = 0, walkMin = 0, walkHr = 0;
    private boolean playMode = true;
    /**
     * Same points as points, kept for the hidden bounds markers in mSetUpMap and the
     * GoogleMapJsonData upload in makeJson.
     */
    private ArrayList<LatLng> arrLatLng = new ArrayList<LatLng>();
    /**
     * True when the arguments contain "mode"; the map then shows a saved walk instead of tracking,
     * and the clock is not started.
     */
    private boolean viewMode = false;
    private String origin = "";
    private boolean loactionChk = true;
    /**
     * Set only after the user confirms finishing; the camera button does nothing until then.
     */
    private boolean finishChk = false;
    SharedPreference sharedPreference = new SharedPreference(getActivity());
    private Bitmap bitmapMap, bitmapRootView;
    /**
     * Starts at 0, and isAlertForFirstTime makes the first poll act even when the first reading is
     * also 0.
     */
    private int mLastReceivedSignalStrength = 0;
    private boolean isAlertForFirstTime = true;
    private AlertDialog mGpsStrengthAlert;
    private Handler mTimerHandler = new Handler();
    /**
     * Runs on the main thread once per poll. It acts only on the first poll or when the strength
     * differs from the last poll. Readings of 0 or 1 show the alert, creating it once and
     * re-showing it later; other readings dismiss it. For example, readings 3, 3, 1, 1 show the
     * alert on the third poll only, so a user who closes it is not prompted again until the
     * strength changes.
     */
    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (mGpsStatusImageView != null) {
                int currentReceivedSignalStrength = mGpsStatusImageView.getSignalStrength();
                System.out.println("mGpsStatusImageView====>currentReceivedSignalStrength==>" + currentReceivedSignalStrength + "mLastReceivedSignalStrength==>" + mLastReceivedSignalStrength);
                if (mLastReceivedSignalStrength != currentReceivedSignalStrength || isAlertForFirstTime) {
                    if (isAlertForFirstTime) {
                        isAlertForFirstTime = false;
                    }
                    if (currentReceivedSignalStrength == 0 || currentReceivedSignalStrength == 1) {
                        if (getActivity() != null) {
                            try {
                                if (mGpsStrengthAlert == null) {
                                    showGpsStrengthAlert();
                                } else if (!mGpsStrengthAlert.isShowing()) {
                                    mGpsStrengthAlert.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        if (getActivity() != null && mGpsStrengthAlert != null) {
                            if (mGpsStrengthAlert.isShowing()) {
                                mGpsStrengthAlert.dismiss();
                            }
                        }
                    }
                    // Stored only when the reading changed, which makes repeated equal readings
                    // no-ops.
                    mLastReceivedSignalStrength = currentReceivedSignalStrength;
                }
            }
        }
    };

    /**
     * Arguments are read first so viewMode is known before getUserPermission may start the map
     * work. getActivity() is used directly, so the fragment must be attached.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, final @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        getDataFromPrevious();
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        mGpsStatusProxy = GpsStatusProxy.getInstance(getActivity());
        mGpsStatusProxy.register();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        try {
            rootView = inflater.inflate(R.layout.layout_fbw_walk_track, container, false);
            // The map is a child fragment declared in the inflated layout, so it is found through
            // the child fragment manager.
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            initview(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getUserPermission();
        // Util.time holds the start of the current walk from System.nanoTime(), and 0 means no
        // walk is running. A new walk records its start and clears the saved points. Otherwise the
        // clock restarts from the elapsed time: 3725 s gives walkHr 1, walkMin 2 (125 / 60) and
        // walkTSec 5.
        if (Util.time == 0) {
            Util.time = System.nanoTime();
            new SharedPreference(getActivity()).clear("locfbw");
            Log.e("time init", Util.time + "??" + System.nanoTime());
        } else {
            long elapsedTime = System.nanoTime() - Util.time;
            // Nanoseconds to seconds; the int cast below drops the fraction.
            double seconds = (double) elapsedTime / 1000000000.0;
            walkTSec = (int) seconds;
            if (walkTSec >= 3600) {
                walkHr = walkTSec / 3600;
                walkMin = (walkTSec % 3600) / 60;
                walkTSec = walkTSec % 60;
            } else {
                if (walkTSec >= 60) {
                    walkMin = walkTSec / 60;
                    walkTSec = walkTSec % 60;
                }
            }
            Log.e("time add", Util.time + "??" + elapsedTime + "??" + System.nanoTime());
        }

        // A saved walk shows the time from its data, so the clock stays stopped.
        if (!viewMode) {
            funWalkTime();
        }
        funToolBar();
        return rootView;
    }

    /**
     * If the GPS provider is on, continues to the permission check; otherwise offers to open
     * location settings or shows a toast.
     */
    private void funGps() {
        if (isGpsOn()) {
            getUserPermission();
        } else {
            try {
                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                alertDialogCustom.ShowDialog("Alert", "GPS is disabled.Do you want to enable it?", true);
                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                    @Override
                    public void onDone(String status) {
                        turnGPSOn();
                    }

                    @Override
                    public void onCancel(String status) {
                        try {
                            Util.showToast(getActivity(), "In order to continue please enable GPS from setting");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the system location settings; when the user comes back, onResume checks the GPS
     * provider again.
     */
    public void turnGPSOn() {
        loactionChk = true;
        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        Log.e("open", "123");
    }

    /**
     * Below API 23 permissions are granted at install, so map work starts at once. On API 23 and
     * above it starts only if both location permissions are already granted; otherwise it asks for
     * both under request code 201, handled in onRequestPermissionsResult. The request is made only
     * when Settings.System.canWrite returns false.
     */
    private void getUserPermission() {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if ((hasLocationPermission())) {
                    try {
                        funMapWork();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!Settings.System.canWrite(getActivity())) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 201);
                    }
                }
            } else {
                funMapWork();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Check Gps and Network Permission
    private boolean hasLocationPermission() {
        // Both coarse and fine location must be granted for map work to start without a request.
        int int_permissionCor = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int int_permissionFin = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        return int_permissionCor == PackageManager.PERMISSION_GRANTED && int_permissionFin == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only the first result is read, which is fine location because it comes first in the request.
     * A value of 0 is PackageManager.PERMISSION_GRANTED. An empty result array makes the index
     * throw, and the outer catch logs it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 201: {
                try {
                    if (grantResults[0] == 0) {
                        Log.e("Permission Gal", "Granted");
                        try {
                            // The proxy is registered again once permission exists, then the map
                            // is loaded.
                            mGpsStatusProxy.register();
                            funMapWork();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                            alertDialogCustom.ShowDialog("Alert", "You are unable to use this section of the app without this feature.", true);
                            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                @Override
                                public void onDone(String status) {
                                    turnGPSOn();
                                }

                                // Cancelling reloads a fresh instance of this fragment, which
                                // starts the permission flow again.
                                @Override
                                public void onCancel(String status) {
                                    ((MainActivity) getActivity()).loadFragment(new FBWWalkTrack(), "FBWTRACK", null);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * The mere presence of "mode" turns on view mode, whatever its value; "origin" later decides
     * which buttons viewMapForHistory hides.
     */
    private void getDataFromPrevious() {
        if (getArguments() != null) {
            if ((getArguments().containsKey("mode"))) {
                viewMode = true;
            }
            if ((getArguments().containsKey("origin"))) {
                origin = getArguments().getString("origin");
            }
        }
    }

    /**
     * Loads the map asynchronously. In view mode the saved walk is drawn. Otherwise, with either
     * location permission, it turns on the my-location layer, sends GPS fixes to
     * onLocationChanged, and connects a Play services client if the services are available. The
     * client's onConnected then leads to displayLocation and plotMap, which restore any stored
     * points.
     */
    private void funMapWork() {
        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mapObj = googleMap;
                    if (viewMode) {
                        viewMapForHistory();
                    } else {
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED
                                || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) {
                            mapObj.setMyLocationEnabled(true);
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, FBWWalkTrack.this);
                            // Initializing Location
                            Criteria criteria = new Criteria();
                            criteria.setAccuracy(Criteria.ACCURACY_FINE);
                            locationManager.getBestProvider(criteria, true);
                            if (checkPlayServices()) {
                                Log.e("init play build-", "1");
                                buildGoogleApiClient();
                            }
                            // mGoogleApiClient stays null when checkPlayServices fails, so no
                            // connection is attempted.
                            if (mGoogleApiClient != null) {
                                Log.e("success-", "1");
                                mGoogleApiClient.connect();
                            } else
                                Log.e("fail-", "1");
                        }
                    }
                }
            });

        }
    }

    //Initialize All Variable and Object
    private void initview(View rootView) {
        txtSpeed = (TextView) rootView.findViewById(R.id.txtSpeed);
        txtDistance = (TextView) rootView.findViewById(R.id.txtDistance);
        txtTime = (TextView) rootView.findViewById(R.id.txtTime);
        rlFinish = (RelativeLayout) rootView.findViewById(R.id.rlFinish);
        rlPause = (RelativeLayout) rootView.findViewById(R.id.rlPause);
        imgPause = (ImageView) rootView.findViewById(R.id.imgPause);
        txtPause = (TextView) rootView.findViewById(R.id.txtPause);
        rlCamera = (RelativeLayout) rootView.findViewById(R.id.rlCamera);
        llBottomView = (LinearLayout) rootView.findViewById(R.id.llBottomView);
        llAction = (LinearLayout) rootView.findViewById(R.id.llAction);
        mGpsStatusImageView = (GpsStatusImageView) rootView.findViewById(R.id.gpsImage);
        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // txtDistance holds kilometres and is empty until the second fix, so the button
                // does nothing before then. Commas become dots because String.format may use a
                // comma in some locales. Above 0.1 km the walk can be saved; for example "0.250"
                // asks to save and "0.050" asks to discard.
                if (!txtDistance.getText().toString().equals("")) {
                    if (Double.parseDouble(txtDistance.getText().toString().replace(',', '.')) > 0.1) {
                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                        alertDialogCustom.ShowDialog("Finish?", "Are you sure you want to stop your activity?", true);
                        alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                            @Override
                            public void onDone(String status) {
                                // Clearing Util.time once finishing is confirmed means that when the
                                // walk is saved, the delayed check in mSetUpMap() sees 0 and takes
                                // the map snapshot.
                                Util.time = 0L;
                                if (timer != null) {
                                    timer.cancel();
                                }
                                // finishChk lets the camera button produce the shareable image
                                // after the upload has been started.
                                finishChk = true;
                                makeJson();
                            }

                            @Override
                            public void onCancel(String status) {

                            }
                        });
                    } else {
                        AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                        alertDialogCustom.ShowDialog("Finish?", "Do you really want to finish?" +
                                "You need to move a bit more to save your activity.", true);
                        alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                            @Override
                            public void onDone(String status) {
                                // Resetting the start time makes the next opening begin a new
                                // walk, and onCreateView then clears the stored points.
                                Util.time = 0L;
                                ((MainActivity) getActivity()).loadFragment(new FbwTrackHome(), "FBWHOME", null);
                            }

                            @Override
                            public void onCancel(String status) {

                            }
                        });
                    }
                }
            }
        });

        //Pause Play Process
        rlPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old background and image are cleared before the pause or play icon is set.
                imgPause.setBackground(null);
                imgPause.setImageResource(0);
                if (playMode) {
                    imgPause.setBackground(getActivity().getResources().getDrawable(
                            R.drawable.next));
                    // Pausing stops the clock and all location updates, so no distance is added
                    // while paused.
                    playMode = false;
                    if (timer != null) {
                        timer.cancel();
                    }
                    locationManager.removeUpdates(FBWWalkTrack.this);
                    txtPause.setText("PLAY");
                } else {
                    imgPause.setBackground(getActivity().getResources().getDrawable(
                            R.drawable.pause_v));
                    playMode = true;
                    // A cancelled java.util.Timer can't schedule again, so resuming needs a new
                    // Timer before funWalkTime.
                    timer = new Timer();
                    funWalkTime();
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        // On resume, updates are requested from the network provider; txtPause
                        // changes back to "PAUSE" only when a location permission is held.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, FBWWalkTrack.this);
                        // Initializing Location
                        Criteria criteria = new Criteria();
                        criteria.setAccuracy(Criteria.ACCURACY_FINE);
                        locationManager.getBestProvider(criteria, true);
                        txtPause.setText("PAUSE");
                    }
                }
            }
        });
        rlCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // viewMode is cleared so that mSetUpMap schedules the delayed snapshot, which runs
                // only while Util.time is 0.
                if (finishChk) {
                    viewMode = false;
                    mSetUpMap();
                }
            }
        });
        // Signal-strength polling starts as soon as the views exist, in both tracking and view
        // mode.
        startGpsStrengthReceiverTimer();
    }

    /**
     * The mTimer null check guards the whole stop, because mTimerTask is created together with
     * mTimer. Removing pending callbacks keeps an already posted poll from running after the stop.
     * onDestroy and onDetach both call this, and the second call only repeats cancels.
     */
    private void stopGpsStrengthReceiverTimer() {
        try {
            if (mTimer != null) {
                mTimerTask.cancel();
                mTimer.cancel();
                mTimer.purge();
                mTimerHandler.removeCallbacks(mTimerRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The TimerTask runs on the timer's own thread, so it posts mTimerRunnable to mTimerHandler
     * for the UI work. The first run comes after 1 ms, then one every DELAY ms.
     */
    private void startGpsStrengthReceiverTimer() {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mTimerHandler.post(mTimerRunnable);
            }
        };
        mTimer.schedule(mTimerTask, 1, DELAY);
    }

    /**
     * The dialog is kept in mGpsStrengthAlert so that later polls re-show it instead of building a
     * new one. Continue only closes it; Cancel also leaves for FbwTrackHome.
     */
    private void showGpsStrengthAlert() {
        try {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            builder1.setTitle("Alert");
            builder1.setMessage("GPS accuracy is poor in your current location.For Squad to correctly track your activity you need to be outdoors with direct line of sight to the sky.You can continue, but your activity may not be accurate.");
            builder1.setCancelable(true);
            builder1.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            builder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    ((MainActivity) getActivity()).loadFragment(new FbwTrackHome(), FbwTrackHome.class.getSimpleName(), null);
                }
            });

            mGpsStrengthAlert = builder1.create();
            mGpsStrengthAlert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //    Fit the camera to the tracked points and capture the map
    public void mSetUpMap() {
        List<Marker> markersList = new ArrayList<Marker>();

        for (int g = 0; g < arrLatLng.size(); g++) {
            BitmapDescriptor icon = null;
            Marker markerObj = mapObj.addMarker(new MarkerOptions().position(arrLatLng.get(g)).icon(icon));
            markersList.add(markerObj);
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker m : markersList) {
            m.setVisible(false);
            builder.include(m.getPosition());
        }
        // Keeps the fitted track 80 px inside each map edge.
        int padding = 80; // offset from edges of the map in pixels

        LatLngBounds bounds = builder.build();
        final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        // newLatLngBounds needs the map to have been laid out, so the camera is moved only once
        // the map has loaded.
        mapObj.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                Log.e("CALLLLL", "123");
                mapObj.animateCamera(cu);
            }
        });

        if (!viewMode) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    SharedPreference sharedPreference = new SharedPreference(getContext());
                    if (Util.time == 0) {
                        captureScreen();
                    }
                }
            }, 3000);
        }
    }

    //    Draw Line while in moving
    private void redrawLine() {

        // Clearing also removes markers, including the start marker from the first fix; the whole
        // line is then drawn again from points.
        mapObj.clear();  //clears all Markers and Polylines

        Log.e("draw---", "12");

        // 6 px line; geodesic makes each segment follow the Earth's curve.
        PolylineOptions options = new PolylineOptions().width(6).color(Color.parseColor("#FF00A5")).geodesic(true);
        for (int i = 0; i < points.size(); i++) {
            LatLng point = points.get(i);
            options.add(point);
        }
        line = mapObj.addPolyline(options); //add Polyline

    }

    //    Location Listener Callback
    @Override
    public void onLocationChanged(Location location) {
        // Speed shows 0.0 until a step is measured, so a fix that adds no step leaves 0.0 on
        // screen. Any exception, such as a null mapObj before the map is ready, is caught and the
        // fix is dropped.
        try {
            txtSpeed.setText("0.0");
            double lat = 0, lag = 0;
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // The GPS status proxy gets every fix, whether or not it is plotted.
                mGpsStatusProxy.notifyLocation(location);
                // The plotted point comes from the location argument delivered by the provider.
                mLastLocation = location;
                if (mLastLocation != null) {
                    lat = mLastLocation.getLatitude();
                    lag = mLastLocation.getLongitude();
                }
                LatLng currentPoint = new LatLng(lat, lag);
                Log.e("lat long FBW---", lat + "?" + lag);
                // The first fix sets a marker at zoom 15 and is stored as the previous point and
                // as a saved point, with no distance.
                if (boolFirstTime) {
                    mapObj.addMarker(new MarkerOptions().position(currentPoint));
                    mapObj.moveCamera(CameraUpdateFactory.newLatLng(currentPoint));
                    mapObj.animateCamera(CameraUpdateFactory.zoomTo(15));
                    boolFirstTime = false;
                    points.add(currentPoint);
                    redrawLine();
                    latPre = lat;
                    langPre = lag;
                    arrLatLng.add(new LatLng(lat, lag));
                    logLocationLocally(lat, lag);
                } else {
                    Long d = 0l;
                    // Whole metres between the previous and current fix, rounded by
                    // calculateDistance.
                    d = calculateDistance(latPre, langPre, lat, lag);
                    Log.e("distance--", d + "?" + distance);
                    distance = distance + d;
                    Double dis = 0.0;
                    dis = (double) distance / 1000;
                    // Metres to kilometres with three decimals, for example 1234 m shown as
                    // "1.234".
                    txtDistance.setText(String.format("%.3f", dis));
                    endTime = System.currentTimeMillis();
                    timeElapsed = endTime - startTime;
                    Log.e("time spend", timeElapsed + "??");
                    // When no milliseconds have passed since the previous point, the step's metres
                    // stay in distance but the fix is not plotted, saved or used as the new
                    // previous point.
                    if (timeElapsed != 0) {
                        String ss = "" + d;
                        long stepMetres = Long.valueOf(ss);
                        long elapsedMillis = timeElapsed;
                        // Speed is the last step's metres divided by the seconds since the
                        // previous point, times 3.6 to give km/h. For example, 10 m over 4000 ms
                        // gives elapsedSeconds = 4, 2.5 m/s and 9.0 km/h.
                        double elapsedSeconds = elapsedMillis / 1000.0;
                        double speedInDoublePerHour = ((double) stepMetres / elapsedSeconds) * 3.6;
                        round(speedInDoublePerHour, 2);
                        // ".##" shows at most two decimals and no zero before the point: 9.0 is
                        // shown as "9", 0.5 as ".5" and 2.456 as "2.46". Double.parseDouble in
                        // logLocationLocally and makeJson accepts all of these.
                        DecimalFormat df = new DecimalFormat(".##");
                        String speedInDoublePerHourString = df.format(speedInDoublePerHour);
                        txtSpeed.setText("" + speedInDoublePerHourString);
                        Log.e("cal", dis + "?::" + speedInDoublePerHour + "?" + timeElapsed + "?" + elapsedSeconds);
                        // Restarting the step timer makes the next speed cover only the next step.
                        startTime = System.currentTimeMillis();
                        endTime = 0;
                        arrLatLng.add(new LatLng(lat, lag));
                        mapObj.moveCamera(CameraUpdateFactory.newLatLng(currentPoint));
                        // After the first fix the camera follows each point at zoom 18.
                        mapObj.animateCamera(CameraUpdateFactory.zoomTo(18));
                        points.add(currentPoint);
                        redrawLine();
                        latPre = lat;
                        langPre = lag;
                        logLocationLocally(lat, lag);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    /**
     * When a provider is switched off, the GPS prompt appears only if the GPS provider itself is
     * now off.
     */
    @Override
    public void onProviderDisabled(String s) {
        if (!isGpsOn()) {
            gpsAlert();
        }
    }

    /**
     * Rounds half up to the given decimal places using the exact binary value of the double; for
     * example round(9.876, 2) returns 9.88. A negative number of places throws
     * IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Calculate distance by using latitude and longitude
     */
    private static Long calculateDistance(double fromLat, double fromLon, double toLat, double toLon) {
        double radius = 6371000;   // approximate Earth radius, *in meters*
        double deltaLat = toLat - fromLat;
        double deltaLon = toLon - fromLon;
        double angle = 2 * Math.asin(Math.sqrt(
                Math.sin(Math.toRadians(deltaLat / 2)) * Math.sin(Math.toRadians(deltaLat / 2)) +
                        Math.cos(Math.toRadians(fromLat)) * Math.cos(Math.toRadians(toLat)) *
                                Math.sin(Math.toRadians(deltaLon / 2)) * Math.sin(Math.toRadians(deltaLon / 2))));
        return Math.round(radius * angle);
    }

    //Calculate Time from start to end
    private void funWalkTime() {
        task = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        if (walkMin == 60) {
                            walkHr = walkHr + 1;
                            walkMin = 0;
                            walkTSec = 0;
                        } else {
                            if (walkTSec == 60) {
                                walkMin = walkMin + 1;
                                walkTSec = 0;
                            }
                        }
                        txtTime.setText("" + (new DecimalFormat("00")).format(walkHr) + ":" + (new DecimalFormat("00").format(walkMin)) + ":" + (new DecimalFormat("00").format(walkTSec)));
                        walkTSec++;
                    }
                });
            }
        };
        // First tick after one second, then one every second.
        timer.schedule(task, DELAY, DELAY);
    }

    /**
     * Returns true only when Play services are available. A fixable problem shows the Play
     * services dialog with request code 1000; otherwise a toast says the device is unsupported.
     * Both cases return false.
     */
    private boolean checkPlayServices() {
        Log.e("chk-", "1");
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(),
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Toast.makeText(FacebookSdk.getApplicationContext(),
                        "This device is not supported.", Toast.LENGTH_LONG)
                        .show();
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Called from onConnected. It continues only when the fused provider has a last location. A
     * separate GPSTracker fix centres the map at zoom 16 unless it reads 0,0, which is treated as
     * no fix. The stored walk is then replayed through plotMap.
     */
    private void displayLocation() {
        Log.e("display-", "1");
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (mLastLocation != null) {
                double latitude = mLastLocation.getLatitude();
                double longitude = mLastLocation.getLongitude();
                GPSTracker gps = new GPSTracker(getActivity());

                // Check if GPS enabled
                if (gps.canGetLocation()) {
                    if (gps.getLatitude() != 0 && gps.getLongitude() != 0) {
                        double currentLatitude = gps.getLatitude();
                        double currentLongitude = gps.getLongitude();
                        if (mapObj != null) {
                            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                mapObj.setMyLocationEnabled(true);
                            } else {
                                Toast.makeText(getActivity(),
                                        "You have to accept to enjoy all app's services!",
                                        Toast.LENGTH_LONG).show();
                            }
                            final LatLng address_self = new LatLng(currentLatitude, currentLongitude);
                            mapObj.animateCamera(CameraUpdateFactory.newLatLngZoom(address_self, 16.0f));
                        }
                    }
                }
                // Stops the GPSTracker's own location use once its fix has been read.
                gps.stopUsingGPS();
                if (getActivity() != null) {
                    plotMap();
                }
            }
        }
    }

    /**
     * Replays a walk stored under "locfbw" after the fragment is recreated; with nothing stored it
     * does nothing. Distance and speed come from the Util copies kept by logLocationLocally, with
     * distance shown to two decimals here. Each point is added to both lists, then mSetUpMap fits
     * the camera.
     */
    private void plotMap() {
        SharedPreference sharedPreference = new SharedPreference(getContext());
        String json = sharedPreference.read("locfbw",
                "");
        if (!json.equals("")) {
            if (Util.distance > 0) {
                distance = Util.distance;
                Double dis = 0.0;
                dis = (double) Util.distance / 1000;
                txtDistance.setText(String.format("%.2f", dis));
            }
            txtSpeed.setText("" + Util.speed);
            // Sets the running total from Util.distance even when it is 0, so the next fix adds on
            // top of the restored total.
            distance=Long.parseLong("" + Util.distance);
            ArrayList<LocationModelFbw> arrFbwRead = new ArrayList<LocationModelFbw>();
            Gson gsonRead = new Gson();
            String jsonRead = sharedPreference.read("locfbw",
                    "");
            Type type = new TypeToken<ArrayList<LocationModelFbw>>() {
            }.getType();
            // Gson rebuilds the list of LocationModelFbw written by logLocationLocally.
            arrFbwRead = gsonRead.fromJson(jsonRead, type);
            for (int v = 0; v < arrFbwRead.size(); v++) {
                LatLng latLngObj = new LatLng(arrFbwRead.get(v).getLattitude(), arrFbwRead.get(v).getLongitiude());
                arrLatLng.add(latLngObj);
                mapObj.moveCamera(CameraUpdateFactory.newLatLng(latLngObj));
                mapObj.animateCamera(CameraUpdateFactory.zoomTo(15));
                points.add(latLngObj);
                // The line is redrawn after each restored point, so restoring n points draws n
                // times.
                redrawLine();
            }
            mSetUpMap();
        }
    }

    /**
     * The client calls this fragment's onConnected, onConnectionSuspended and onConnectionFailed,
     * and provides the fused location API used in displayLocation.
     */
    protected synchronized void buildGoogleApiClient() {
        Log.e("build-", "1");
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(LocationServices.API)
                .build();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e("fail-", "1");
        Log.i(TAG, "Connection failed: ConnectionResult.getErrorCode() = "
                + connectionResult.getErrorCode());
    }

    @Override
    public void onConnected(Bundle arg0) {
        Log.e("connected-", "1");
        displayLocation();
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.e("suspend-", "1");
        // Reconnects at once after a suspension; onConnected then replays the stored points again.
        mGoogleApiClient.connect();
    }

    /**
     * The snapshot arrives asynchronously; the map bitmap is stored before takeScreenshot runs, so
     * combineImages always gets both bitmaps.
     */
    public void captureScreen() {
        GoogleMap.SnapshotReadyCallback callback = new GoogleMap.SnapshotReadyCallback() {

            @Override
            public void onSnapshotReady(Bitmap snapshot) {
                bitmapMap = snapshot;
                takeScreenshot();
            }
        };

        mapObj.snapshot(callback);
    }

    //    Open ShareDialog
    public void openShareImageDialog(String filePath) {

        File file = FacebookSdk.getApplicationContext().getFileStreamPath(filePath);
        if (!filePath.equals("")) {
            final ContentValues values = new ContentValues(2);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            final Uri contentUriFile = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(android.content.Intent.EXTRA_STREAM, contentUriFile);
            startActivity(Intent.createChooser(intent, "Share Image"));
        }
    }

    /**
     * Draws llBottomView from the activity's window into a bitmap, writes it as a JPEG named after
     * Date.toString() to the root of external storage, and then places it under the map snapshot.
     * Catching Throwable also covers out-of-memory errors while making the bitmaps.
     */
    private void takeScreenshot() {
        Date now = new Date();
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

        try {
            // image naming and path on external storage
            String mPath = Environment.getExternalStorageDirectory().toString() + "/" + now + ".jpg";

            // create bitmap capture of the bottom view
            View v1 = getActivity().getWindow().getDecorView().getRootView();
            View child = v1.findViewById(R.id.llBottomView);
            child.setDrawingCacheEnabled(true);
            // The bitmap is copied before the drawing cache is turned off, because turning the
            // cache off releases the cached bitmap.
            Bitmap bitmap = Bitmap.createBitmap(child.getDrawingCache());
            child.setDrawingCacheEnabled(false);
            File imageFile = new File(mPath);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            bitmapRootView = bitmap;
            combineImages(bitmapMap, bitmapRootView);
        } catch (Throwable e) {
            // Several errors may come out with file handling
            e.printStackTrace();
        }
    }

    private void openScreenshot(File imageFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    /**
     * Stacks the map snapshot c on top of the panel bitmap s, using the width of s. For example, a
     * 1080×1500 map and a 1080×300 panel give a 1080×1800 image with the panel drawn at y = 1500.
     * The result is written twice: to external storage, and as a JPEG at quality 90 into private
     * storage for sharing. If the private save fails, the name is set to empty and sharing is
     * skipped.
     */
    @SuppressLint("WrongConstant")
    public Bitmap combineImages(Bitmap c, Bitmap s) {
        Bitmap cs = null;

        int width = 0, height = 0;
        width = s.getWidth();
        height = c.getHeight() + s.getHeight();

        cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas comboImage = new Canvas(cs);
        comboImage.drawBitmap(c, 0f, 0f, null);
        comboImage.drawBitmap(s, 0f, c.getHeight(), null);
        String tmpImg = String.valueOf(System.currentTimeMillis()) + ".jpeg";
        // also save the combined image to external storage
        String mPath = Environment.getExternalStorageDirectory().toString() + "/";
        OutputStream os = null;
        try {
            os = new FileOutputStream(mPath + tmpImg);
            cs.compress(Bitmap.CompressFormat.PNG, 100, os);
            Log.e("combine--", "123");
        } catch (IOException e) {
            Log.e("combineImages", "problem combining images", e);
        }
        // A second currentTimeMillis call, so this name may differ from the external copy's name.
        String filePath = System.currentTimeMillis() + ".jpeg";

        try {
            FileOutputStream fout = getActivity().openFileOutput(filePath, Context.MODE_PRIVATE);
            cs.compress(Bitmap.CompressFormat.JPEG, 90, fout);
            fout.flush();
            fout.close();

        } catch (FileNotFoundException e) {
            Log.d("ImageCapture", "FileNotFoundException");
            Log.d("ImageCapture", e.getMessage());
            filePath = "";
        } catch (IOException e) {
            Log.d("ImageCapture", "IOException");
            Log.d("ImageCapture", e.getMessage());
            filePath = "";
        }
        openShareImageDialog(filePath);
        return cs;
    }

    @Override
    public void onCameraIdle() {

    }

    //    make JsonData for send to server.
    private void makeJson() {
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        JSONArray mapJson = new JSONArray();
        for (int g = 0; g < arrLatLng.size(); g++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("latitude", arrLatLng.get(g).latitude);
                jsonObject.put("longitude", arrLatLng.get(g).longitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mapJson.put(jsonObject);
        }
        JSONObject rootJson = new JSONObject();
        try {
            rootJson.put("UserID", sharedPreference.read("UserID", ""));
            rootJson.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
            rootJson.put("Key", Util.KEY);
            rootJson.put("Time", txtTime.getText().toString());
            rootJson.put("Energy", 0);
            rootJson.put("Speed", Double.parseDouble(txtSpeed.getText().toString().replace(',', '.')));
            rootJson.put("Distance", Double.parseDouble(txtDistance.getText().toString().replace(',', '.')));
            rootJson.put("EventType", 1);
            rootJson.put("Logdate", getTodayDate());
            rootJson.put("GoogleMapJsonData", mapJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("print json--->", rootJson.toString() + "?");
        saveTrackDataApi(rootJson);
    }

    /**
     * Without a connection it only shows the network message. Otherwise it shows a progress
     * dialog, turns the JSON into a map with Util.jsonToMap and sends it through addTrackData. On
     * a response, Success true clears the stored points, resets the start time and returns to
     * FbwTrackHome, while false shows an error toast. A null body or a network failure only closes
     * the dialog and leaves the walk on screen.
     */
    private void saveTrackDataApi(JSONObject jsonObject) {

        if (Connection.checkConnection(getActivity())) {
            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(getActivity());
            HashMap<String, Object> queryHm = new HashMap<>();
            try {
                queryHm = (HashMap<String, Object>) Util.jsonToMap(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
            Call<JsonObject> serverCall = finisherService.addTrackData(queryHm);
            serverCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.e("success", "su");
                    progressDialog.dismiss();
                    if (response.body() != null) {

                        if (response.body().get("Success").getAsBoolean()) {
                            Toast.makeText(getActivity(), "Successfully saved", Toast.LENGTH_SHORT).show();
                            // Points are cleared only after the server confirms, so a failed
                            // upload keeps them for plotMap.
                            new SharedPreference(getActivity()).clear("locfbw");//after succsessfuly data save,clear local sharedpreference
                            Util.time = 0L;
                            ((MainActivity) getActivity()).loadFragment(new FbwTrackHome(), "FBWHOME", null);
                        } else {
                            try {
                                Util.showToast(getActivity(), "An error occurred");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e("error", "er");

                    progressDialog.dismiss();
                }
            });
        } else {
            try {
                Util.showToast(getActivity(), Util.networkMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private String getTodayDate() {
        // Current time in the device's default time zone, with its zone offset appended.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Fills the screen from the "data" argument, which holds a JSON string with Speed, Distance,
     * Time and GoogleMapJsonData. Unless origin is "squad", the pause and finish buttons are
     * hidden; with "squad" the whole action row is hidden. Each coordinate is read with getString
     * and parsed, so numbers and numeric strings both work. mSetUpMap then fits the camera, and
     * because viewMode is true no snapshot is taken.
     */
    private void viewMapForHistory() {

        if (getArguments().containsKey("data")) {
            String jsonString = getArguments().getString("data");
            JSONObject rootObj = null;
            try {
                rootObj = new JSONObject(jsonString);
                txtSpeed.setText("" + rootObj.getDouble("Speed"));
                txtDistance.setText("" + rootObj.getDouble("Distance"));
                txtTime.setText(rootObj.getString("Time"));
                if (!origin.equals("squad")) {
                    rlPause.setVisibility(View.GONE);
                    rlFinish.setVisibility(View.GONE);
                } else {
                    llAction.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // rootObj is still null when the JSON could not be parsed, and then no points are
            // drawn.
            if (rootObj != null) {
                try {
                    String mapJsonString = rootObj.getString("GoogleMapJsonData");
                    JSONArray mapJson = new JSONArray(mapJsonString);
                    for (int v = 0; v < mapJson.length(); v++) {
                        JSONObject eachJson = mapJson.getJSONObject(v);
                        Log.e("print lat lang-->", "" + eachJson.getString("latitude") + "?" + Double.parseDouble(eachJson.getString("longitude")));
                        LatLng latLngObj = new LatLng(Double.parseDouble(eachJson.getString("latitude")), Double.parseDouble(eachJson.getString("longitude")));
                        arrLatLng.add(latLngObj);
                        mapObj.moveCamera(CameraUpdateFactory.newLatLng(latLngObj));
                        mapObj.animateCamera(CameraUpdateFactory.zoomTo(15));
                        points.add(latLngObj);
                        redrawLine();
                    }
                    mSetUpMap();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, including after coming back from location settings.
        if (!isGpsOn()) {
            gpsAlert();
        }
        if (getView() != null) {
            // The view needs focus in touch mode to receive key events; Back, on key release, goes
            // to FbwTrackHome and consumes the event.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        ((MainActivity) getActivity()).loadFragment(new FbwTrackHome(), "FBWHome", null);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Sets up the activity's shared toolbar for this screen. It hides notifications, the header,
     * the left back button, help and calendar, and shows the music and close buttons on a white
     * background. Every branch of the subscription checks makes imgCircleBack visible.
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        ImageView imgCircleBack = (ImageView) toolbar.findViewById(R.id.imgCircleBack);
        ImageView imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);
        ImageView imgCalender = (ImageView) toolbar.findViewById(R.id.imgCalender);
        FrameLayout frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);
        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);

        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.VISIBLE);
        imgFilter.setBackgroundResource(R.drawable.music);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        if (new SharedPreference(getActivity()).read("IsNonSubscribeUser", "").equals("true")) {
            if (new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE") &&
                    Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else if (new SharedPreference(getActivity()).read("SEVENDAY_TRIAL_START", "").equals("TRUE") &&
                    !Util.isSevenDayOver(getActivity())) {
                imgCircleBack.setVisibility(View.VISIBLE);
            } else {
                imgCircleBack.setVisibility(View.VISIBLE);
            }
        } else if (new SharedPreference(getActivity()).read("SQUADLITE", "").equals("TRUE")) {
            imgCircleBack.setVisibility(View.VISIBLE);
        } else {
            imgCircleBack.setVisibility(View.VISIBLE);
        }
        imgHelp.setVisibility(View.GONE);
        imgCalender.setVisibility(View.GONE);

        toolbar.setBackgroundColor(Color.parseColor("#FFFFFF"));

        //Logo Button
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ((MainActivity) getActivity()).showPromotionalDialogs();
                // After the promotional dialogs, a "compChk" value of "false" opens the checklist
                // screen; any other value opens home.
                if (new SharedPreference(getActivity()).read("compChk", "").equals("false")) {
                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);
                } else {
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);
                }
            }
        });
        //Right Cross Button
        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).loadFragment(new FbwTrackHome(), "FBWHome", null);
            }
        });

        //Music Play Button
        imgFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The audiobook screen gets origin "walk".
                Bundle bundle = new Bundle();
                bundle.putString("origin", "walk");
                ((MainActivity) getActivity()).loadFragment(new FbwAudioBookFragment(), "FbwAudioBook", bundle);
            }
        });
    }

    /**
     * Only the GPS provider counts. It returns false while locationManager is null, which is the
     * case before onCreateView.
     */
    private boolean isGpsOn() {
        if (null != locationManager) {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else {
            return false;
        }
    }

    /**
     * Copies the running distance and the parsed speed into Util so plotMap can restore them, then
     * appends the point to the stored JSON list. The whole list is read, extended and written
     * back, so stored [p1, p2] becomes [p1, p2, p3]. The application context from FacebookSdk is
     * used, so this works without the activity.
     */
    private void logLocationLocally(double lat, double lag) {
        Util.distance = distance;
        if (!txtSpeed.getText().toString().equals("")) {
            Util.speed = Double.parseDouble(txtSpeed.getText().toString().replace(',', '.'));
        }
        Log.e("location log---", "789789789" + txtSpeed.getText().toString() + "?" + txtTime.getText().toString() + "?" + txtDistance.getText().toString());
        SharedPreference sharedPreference = new SharedPreference(FacebookSdk.getApplicationContext());
        ArrayList<LocationModelFbw> arrayFbwRead = new ArrayList<LocationModelFbw>();
        LocationModelFbw locationModelFbw = new LocationModelFbw();
        locationModelFbw.setLattitude(lat);
        locationModelFbw.setLongitiude(lag);
        if (!sharedPreference.read("locfbw",
                "").equals("")) {
            Gson gsonRead = new Gson();
            String jsonRead = sharedPreference.read("locfbw",
                    "");
            Type type = new TypeToken<ArrayList<LocationModelFbw>>() {
            }.getType();
            arrayFbwRead = gsonRead.fromJson(jsonRead, type);
            arrayFbwRead.add(locationModelFbw);
        } else {
            arrayFbwRead.add(locationModelFbw);
        }

        Gson gsonWrite = new Gson();
        String jsonWrite = gsonWrite.toJson(arrayFbwRead);
        sharedPreference.write("locfbw",
                "", jsonWrite);
    }

    /**
     * Same prompt as funGps, but only while the fragment is attached to an activity.
     */
    private void gpsAlert() {
        if (getActivity() != null) {
            try {
                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());
                alertDialogCustom.ShowDialog("Alert", "GPS is disabled.Do you want to enable it?", true);
                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                    @Override
                    public void onDone(String status) {
                        turnGPSOn();
                    }

                    @Override
                    public void onCancel(String status) {
                        try {
                            Util.showToast(getActivity(), "In order to continue please enable GPS from setting");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Releases everything started for tracking: the GPS status proxy, location updates, the walk
     * clock, the Play services client and signal-strength polling.
     */
    @Override
    public void onDestroy() {
        if (mGpsStatusProxy != null) {
            mGpsStatusProxy.unRegister();
        }
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        if (timer != null) {
            timer.cancel();
        }
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        stopGpsStrengthReceiverTimer();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Also runs on detach, so the proxy and signal polling are stopped again; their calls are
        // null-guarded.
        if (mGpsStatusProxy != null) {
            mGpsStatusProxy.unRegister();
        }
        stopGpsStrengthReceiverTimer();
        super.onDetach();
    }
}
