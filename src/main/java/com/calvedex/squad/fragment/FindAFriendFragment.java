/*
 * Shows nearby users on a map and the user's message threads, using a main-thread Handler that
 * reruns mRunnable every second until GPSTracker reports a non-zero latitude and longitude.
 * postLocationChange then posts those coordinates to the location-save endpoint; its success stops
 * polling and fetches the message list. After the list arrives, getUserPermission re-reads the
 * location, may start LocationApiService, and calls setUserLocationToServer, which loads nearby
 * users and draws them as markers when the stored "discover" value is not "false". The fields
 * latitude, longitude, gps, dialog and alertDialogCustomRunnable are shared along this chain. The
 * toolbar buttons, the back key, progress-dialog dismissal and onDestroyView each remove the
 * pending runnable.
 */
package com.calvedex.squad.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.LocationApiService;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.MessageListAdapter;
import com.calvedex.squad.model.MessageListModel;
import com.calvedex.squad.model.UserLocationListModel;
import com.calvedex.squad.util.AlertDialogCustom;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.GPSTracker;
import com.calvedex.squad.util.GenericAsynTask;
import com.calvedex.squad.util.MapWrapperLayout;
import com.calvedex.squad.util.OnInfoWindowElemTouchListener;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.leanplum.Leanplum;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindAFriendFragment extends Fragment {

    /**
     * Rebound with a new MessageListAdapter each time a message list response is parsed without
     * error.
     */
    public RecyclerView rvMessageList;

    private RelativeLayout rlMiddle;

    private ScrollView rlSCroll;

    /**
     * Assigned inside onMapReady for each marker added, so the info-window click listener can
     * reach the map later. It stays unassigned if the user list is empty.
     */
    GoogleMap map;

    /**
     * Inflated once per map load and shared by every marker; getInfoContents only rewrites its
     * title before returning it.
     */
    ViewGroup infoWindow;

    TextView infoTitle;

    /**
     * Looked up in the child fragment manager; when it is null, setMarkerToMap shows a toast
     * instead of placing markers.
     */
    SupportMapFragment mapFragment = null;

    /**
     * Keeps the repeating runnable from stacking GPS dialogs: a new dialog is built only while
     * this is null. Only onDone resets it, so after a cancel no later tick shows the prompt again.
     */
    private AlertDialogCustom alertDialogCustomRunnable;

    /**
     * Shown at each polling tick. Its dismiss listener removes the pending tick, so closing it
     * also ends polling.
     */
    private ProgressDialog dialog;

    /**
     * 0.0 means no fix yet. postLocationChange skips the upload while either coordinate is exactly
     * 0.
     */
    private double longitude = 0.0;

    private double latitude = 0.0;

    /**
     * This object from class GPSTracker which help to find the coordinate
     */
    GPSTracker gps;

    private int count = 0;

    /**
     * Null until the first message response that parses; replaced with a new list on every parse.
     */
    private ArrayList<MessageListModel> arrMessageListModels = null;

    private ImageButton imgLike;

    /**
     * Set by turnGPSOn just before opening the location settings screen. onResume clears it and
     * restarts polling, so returning from settings resumes the location fetch.
     */
    private boolean loactionChk = false;

    /**
     * Static, so it outlives a single fragment instance. onCreateView detaches the previous view
     * from its parent before inflating a new one.
     */
    private static View rootView;

    /**
     * Bound to the main looper, so each tick runs on the UI thread and may show dialogs no matter
     * which callback posted it.
     */
    private Handler mSetLocationHandler = new Handler(Looper.getMainLooper());

    /**
     * setUserLocationToServer reads this field without assigning it, so it relies on
     * getMessageListFromApi or getNearByUserFromApi having set it first.
     */
    SharedPreference sharedPreference;

    private OnInfoWindowElemTouchListener infoButtonListener;

    private LinearLayout llRoort;

    private TextView infoSnippet;

    /**
     * One polling tick. With a fix it hands off to postLocationChange and does not reschedule
     * itself. Without a fix it retries after 1000 ms. With location unavailable it prompts once
     * and stops, leaving the restart to onResume.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {


            // Shown on every tick but created only once, so a retry reuses the same dialog instead
            // of stacking new ones.
            if (dialog != null && !dialog.isShowing()) {

                dialog.show();
            }

            gps.getLocation();

            if (gps.canGetLocation()) {

                // A coordinate of exactly 0 on either axis counts as no fix; for example, (12.5,
                // 0.0) causes another retry one second later.
                if (gps.getLatitude() != 0 && gps.getLongitude() != 0) {
                    postLocationChange();

                } else {

                    // The loop continues until a fix arrives, the dialog is dismissed, back is
                    // pressed, a toolbar button is tapped or the view is destroyed.
                    mSetLocationHandler.postDelayed(mRunnable, 1000);

                }

            } else {

                if (alertDialogCustomRunnable == null) {

                    alertDialogCustomRunnable = new AlertDialogCustom(getActivity());

                    alertDialogCustomRunnable.ShowDialog("Alert", "GPS is disabled." +
                            "Do you want to enable it?", true);

                    alertDialogCustomRunnable.setAlertAction(new AlertDialogCustom.AlertResponse() {
                        @Override
                        public void onDone(String input) {

                            // Drops any queued tick and clears the guard so a later tick can
                            // prompt again. It then opens settings, and onResume restarts polling
                            // through loactionChk.
                            mSetLocationHandler.removeCallbacks(mRunnable);
                            alertDialogCustomRunnable = null;

                            turnGPSOn();
                        }

                        @Override
                        public void onCancel(String input) {

                            // The guard stays set and no tick is queued, so polling stays stopped
                            // until something posts the runnable again.
                            Util.showToast(getActivity(), "In order to continue please " +
                                    "enable GPS from setting");

                        }
                    });

                }


            }
        }
    };
    public EditText edtSearch;

    /**
     * Builds the view, the message list, the progress dialog and the tracker, and starts polling
     * when both location permissions are already held.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Leanplum.track("Connect_Android_Opened find a friend");

        // An earlier inflation may still be attached to an old container; it is detached before a
        // new view replaces the static field.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // Any exception during setup is only logged; the method still returns rootView, which may
        // then be the previous view.
        try{

            rootView = inflater.inflate(R.layout.fragment_find_a_friend, container, false);

            mapFragment = ((SupportMapFragment) getChildFragmentManager().
                    findFragmentById(R.id.map));

            rvMessageList = (RecyclerView) rootView.findViewById(R.id.rvMessageList);

            rvMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));

            // Draws white dividers between message rows, with size and side margins taken from
            // dimension resources.
            rvMessageList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                    .color(Color.WHITE)
                    .sizeResId(R.dimen.divider)
                    .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                    .build());

            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("Please wait, Trying to fetch your current location ...");
            // Every dismissal, including those after nearby users load or a request fails, cancels
            // the queued tick, so the progress dialog and polling end together.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    mSetLocationHandler.removeCallbacks(mRunnable);
                }
            });

            gps = new GPSTracker(getActivity());

            // Check location permission
            if (hasLocationPermission()) {

                // Without both permissions, getUserPermission may request them, and the grant
                // branch of onRequestPermissionsResult then posts the runnable.
                mSetLocationHandler.post(mRunnable);

            } else {

                getUserPermission();
            }

            // Needs the hosting activity's toolbar to be present, because funToolBar looks it up
            // through getActivity().
            funToolBar();

        }catch (Exception e){

            e.printStackTrace();
        }

        return rootView;
    }

    /**
     * Restarts polling only when turnGPSOn was the reason the user left, recreating the tracker if
     * it is missing.
     */
    @Override
    public void onResume() {

        Log.e("122", "123");

        super.onResume();

        if (loactionChk) {

            loactionChk = false;

            if (gps == null) {
                gps = new GPSTracker(getActivity());
            }

            gps.getLocation();

            mSetLocationHandler.post(mRunnable);

        }

        // The listener is set on every resume, and each call replaces the previous one.
        // Back consumes only the key-up event after it cancels polling. Key-down
        // and other keys pass through.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                    mSetLocationHandler.removeCallbacks(mRunnable);

                    return true;
                }
                return false;
            }
        });

    }

    /** Ends the polling and the location updates of the tracker when the screen's view goes. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSetLocationHandler.removeCallbacks(mRunnable);
        gps.stopUsingGPS();
    }

    /**
     * Sends the current coordinates to the location-save endpoint. Success stops polling and loads
     * messages; failure retries the whole tick after one second. With no connection or a zero
     * coordinate nothing is sent and no tick is scheduled, so polling stops here.
     */
    private void postLocationChange() {

        try {

            if (Connection.checkConnection(getActivity())) {

                JSONObject jsonObject = new JSONObject();

                try {

                    if (gps == null) {

                        gps = new GPSTracker(getActivity());
                    }

                    // The fields are overwritten only when the tracker can locate; otherwise the
                    // earlier values, possibly 0.0, are sent.
                    if (gps.canGetLocation()) {

                        latitude = gps.getLatitude();

                        longitude = gps.getLongitude();
                    }

                    SharedPreference sharedPreference = new SharedPreference(getActivity());

                    // User ID and session ID come from stored preferences, with an empty string as
                    // the default when missing.
                    jsonObject.put("userId", sharedPreference.read("UserID", ""));
                    jsonObject.put("Key", Util.KEY);
                    jsonObject.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                    jsonObject.put("Latitude", latitude);
                    jsonObject.put("Longitude", longitude);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Uses the fields just refreshed, so a tracker that still reports 0 for either
                // axis prevents the request entirely.
                if (latitude != 0 && longitude != 0) {

                    GenericAsynTask genericAsynTask = new GenericAsynTask("", getActivity(), Util.LOCATIONSAVEAPI, "POST", jsonObject,
                            "", "");
                    genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
                        @Override
                        public void onSuccess(String json) {

                            Log.e("LOCATION RESPONSE", json + ">>>>>>>>>");

                            JSONObject rootObj = null;

                            try {

                                // If the response is not valid JSON, the constructor throws;
                                // polling is not cancelled and the message list is not fetched,
                                // and the exception is only logged.
                                rootObj = new JSONObject(json);

                                // Drops any tick queued meanwhile, so the message list is fetched
                                // once for this successful save.
                                mSetLocationHandler.removeCallbacks(mRunnable);

                                getMessageListFromApi();

                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String failureMessage) {

                            Log.e("LOGIN RESPONSE", failureMessage + ">>>>>>>>>");

                            // A failed save repeats the full tick, which shows the dialog again
                            // and re-reads GPS before retrying.
                            mSetLocationHandler.postDelayed(mRunnable, 1000);
                        }
                    });

                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the user and session IDs to the message-list endpoint. Both success and failure
     * continue the location chain through getUserPermission when the tracker can locate.
     */
    private void getMessageListFromApi() {
        try{
            sharedPreference = new SharedPreference(getActivity());

            JSONObject jsonObject = new JSONObject();

            try {

                jsonObject.put("userId", sharedPreference.read("UserID", ""));

                jsonObject.put("Key", Util.KEY);

                jsonObject.put("UserSessionID", sharedPreference.read("UserSessionID", ""));

            } catch (JSONException e) {

                e.printStackTrace();
            }

            GenericAsynTask genericAsynTask = new GenericAsynTask("", getActivity(), Util.MESSAGELISTAPI,
                    "POST", jsonObject, "", "");

            genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {

                @Override
                public void onSuccess(String json) {

                    Log.e("print res-->", json + "?");

                    parseMessageJson(json);

                    // The old tracker is stopped and replaced with a fresh one before
                    // canGetLocation is checked.
                    gps.stopUsingGPS();
                    gps = new GPSTracker(getActivity());

                    if (gps.canGetLocation()) {

                        // Despite its name, when permission is already held this also stores
                        // coordinates, may start the service, and uploads the location, which
                        // leads to the nearby-user search.
                        getUserPermission();

                    } else {
                        try{
                            // Built fresh on each success, not guarded by
                            // alertDialogCustomRunnable. onDone opens settings and sets
                            // loactionChk so onResume restarts polling.
                            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());

                            alertDialogCustom.ShowDialog("Alert", "GPS is disabled." +
                                    "Do you want to enable it?", true);

                            alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                @Override
                                public void onDone(String input) {
                                    turnGPSOn();
                                }

                                @Override
                                public void onCancel(String input) {

                                    Util.showToast(getActivity(), "In order to continue please " +
                                            "enable GPS from setting");
                                }
                            });
                        }catch (Exception e){

                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(String failureMessage) {

                    // The progress dialog is closed first; its dismiss listener also cancels any
                    // queued tick.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    if (gps.canGetLocation()) {

                        getUserPermission();

                    } else {

                        // showDialog is called on an instance here, unlike the static
                        // Util.showToast used elsewhere.
                        Util u = new Util();

                        u.showDialog(getActivity(), "ALert", "Please Enable GPS", false);
                    }

                }
            });
        }catch (Exception e){

            e.printStackTrace();
        }
    }

    /**
     * Maps each "MessageList" entry to a MessageListModel and rebinds the adapter. getJSONArray
     * throws when the key is missing or is not an array, and getString/getInt throw when an entry
     * lacks one of the five fields. In that case the exception is logged and the adapter keeps its
     * earlier contents, though the field may already hold a partial list. An empty array yields an
     * empty adapter.
     */
    private void parseMessageJson(String json) {

        try{

            JSONObject rootObj = new JSONObject(json);

            JSONArray msgArr = rootObj.getJSONArray("MessageList");

            if (msgArr != null) {

                arrMessageListModels = new ArrayList<>();
            }

            for (int i = 0; i < msgArr.length(); i++) {

                JSONObject eachObj = msgArr.getJSONObject(i);

                MessageListModel messageListModel = new MessageListModel();

                messageListModel.setLastMessage(eachObj.getString("LastMessage"));

                messageListModel.setReceiverName(eachObj.getString("ReceiverName"));

                messageListModel.setSenderId(eachObj.getInt("SenderId"));

                messageListModel.setReceiverId(eachObj.getInt("ReceiverId"));

                messageListModel.setSenderName(eachObj.getString("SenderName"));

                arrMessageListModels.add(messageListModel);
            }

            if (arrMessageListModels != null) {

                // Clears the old adapter before funInbox installs a new one built on the freshly
                // parsed list.
                rvMessageList.setAdapter(null);

                funInbox();
            }
        }catch (Exception e){

            e.printStackTrace();
        }

    }

    /**
     * Requests nearby users with a GET whose query is built by string concatenation. For a stored
     * UserID of "42", the URL is GETUSERELOCATIONAPI followed by "?UserId=42&Distance=20000". The
     * value is appended as-is, and an empty JSON body is passed. Either outcome dismisses the
     * progress dialog.
     */
    private void getNearByUserFromApi() {

        sharedPreference = new SharedPreference(getActivity());

        JSONObject jsonObject = new JSONObject();

        String myUrl = Util.GETUSERELOCATIONAPI;

        myUrl += "?UserId=";

        myUrl += sharedPreference.read("UserID", "");

        myUrl += "&Distance=20000";

        Log.e("print my url-->", myUrl + "?");

        GenericAsynTask genericAsynTask = new GenericAsynTask("", getActivity(), myUrl, "GET", jsonObject,
                "", "");
        genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
            @Override
            public void onSuccess(String json) {

                Log.e("print location res-->", json + "?");

                // Markers are placed before the dialog closes. setMarkerToMap only asks for the
                // map asynchronously, so the markers appear later.
                setMarkerToMap(json);

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(String failureMessage) {

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });

    }

    /**
     * Parses "UserList" into models before asking for the map, so a malformed entry throws and
     * leaves the map untouched. onMapReady then clears the map and adds one marker per user.
     */
    private void setMarkerToMap(String json) {

        try{
            final JSONObject rootObj = new JSONObject(json);

            JSONArray userArr = rootObj.getJSONArray("UserList");

            // Final so the onMapReady callback can read the parsed users after this method
            // returns.
            final ArrayList<UserLocationListModel> arrUserLocation = new ArrayList<>();

            for (int i = 0; i < userArr.length(); i++) {

                JSONObject eachJsonObj = userArr.getJSONObject(i);

                UserLocationListModel userLocationListModel = new UserLocationListModel();

                userLocationListModel.setFirstName(eachJsonObj.getString("FirstName"));

                userLocationListModel.setLastName(eachJsonObj.getString("LastName"));

                userLocationListModel.setLatitude(eachJsonObj.getDouble("Latitude"));

                userLocationListModel.setLongitude(eachJsonObj.getDouble("Longitude"));

                userLocationListModel.setUserID(eachJsonObj.getInt("UserID"));

                userLocationListModel.setEmail(eachJsonObj.getString("Email"));

                arrUserLocation.add(userLocationListModel);
            }

            if (mapFragment != null) {

                mapFragment.getMapAsync(new OnMapReadyCallback() {

                    @Override
                    public void onMapReady(GoogleMap googleMap) {

                        // The map may become ready after the fragment has detached; with no
                        // activity the callback returns before touching the map.
                        if (getActivity() == null) {
                            return;
                        }

                        // Removes markers from earlier loads so repeated searches do not stack
                        // duplicate markers.
                        googleMap.clear();

                        List<Marker> markersList = new ArrayList<Marker>();

                        // Found in the activity's view hierarchy, not in rootView, and initialised
                        // with 59 dp converted to pixels for the current screen density.
                        final MapWrapperLayout mapWrapperLayout = (MapWrapperLayout) getActivity()
                                .findViewById(R.id.map_relative_layout);

                        mapWrapperLayout.init(googleMap, getPixelsFromDp(getActivity(), 59));

                        // A single info-window view is shared by all markers; only one info window
                        // is shown at a time, so its contents are reset per marker.
                        infoWindow = (ViewGroup) getActivity().getLayoutInflater().inflate(
                                R.layout.info_window, null);

                        llRoort = (LinearLayout)infoWindow.findViewById(R.id.llRoort);

                        infoTitle = (TextView) infoWindow.findViewById(R.id.title);

                        imgLike = (ImageButton) infoWindow.findViewById(
                                R.id.imgLike);

                        for (int i = 0; i < arrUserLocation.size(); i++) {

                            Log.e("index", "lat" + i + "?" + arrUserLocation.get(i).getLatitude() + "?" +
                                    arrUserLocation.get(i).getLongitude());

                            UserLocationListModel model = arrUserLocation.get(i);

                            LatLng address = new LatLng(model.getLatitude(), model.getLongitude());

                            map = googleMap;

                            // The ic_like drawable is converted to a bitmap again for each marker.
                            Bitmap bitmap = getBitmap(getContext(), R.drawable.ic_like);

                            // Title is "First Last". The snippet packs three fields separated by
                            // semicolons as UserID;FirstName;Email, which the info-window click
                            // listener splits on ";".
                            Marker marker = map.addMarker(new MarkerOptions()
                                    .title(model.getFirstName() + " " + model.getLastName()).snippet(model.getUserID() + ";" + model.getFirstName() + ";" + model.getEmail())
                                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                    .draggable(false).position(address));

                            markersList.add(marker);

                            // Set inside the loop, so each iteration replaces the adapter and the
                            // last one stays. Returning null from getInfoWindow makes the map keep
                            // its default frame and call getInfoContents for the inner view.
                            googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                                // Use default InfoWindow frame
                                @Override
                                public View getInfoWindow(Marker args) {
                                    return null;
                                }

                                // Defines the contents of the InfoWindow
                                @Override
                                public View getInfoContents(Marker args2) {

                                    infoTitle.setText(args2.getTitle());

                                    // Re-registered each time a window's contents are requested;
                                    // the newest listener replaces the previous one.
                                    map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

                                        @Override
                                        public void onInfoWindowClick(Marker clickedMarker) {

                                            Log.e("print action", "123");

                                            String snippet = clickedMarker.getSnippet();

                                            String[] parts = snippet.split(";");

                                        }
                                    });

                                    // We must call this to set the current marker and infoWindow references
                                    // to the MapWrapperLayout
                                    mapWrapperLayout.setMarkerWithInfoWindow(args2, infoWindow);


                                    return infoWindow;
                                }
                            });

                            // Returning true consumes the click, so the map's default handling of
                            // moving the camera and opening the window is skipped. Any marker
                            // whose title contains "SELF" is hidden, and every other marker opens
                            // its info window.
                            map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                                @Override
                                public boolean onMarkerClick(Marker marker) {

                                    if (!marker.getTitle().contains("SELF")) {

                                        marker.showInfoWindow();

                                    } else {
                                        marker.setVisible(false);
                                    }

                                    return true;
                                }

                            });

                        }

                        if (googleMap != null) {

                            // The my-location layer needs fine location; without it the user sees
                            // a toast and the map still centres below.
                            if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED)) {

                                googleMap.setMyLocationEnabled(true);

                            } else {

                                Toast.makeText(getActivity(), "You have to accept to enjoy all app's services!", Toast.LENGTH_LONG).show();
                            }

                            // Centres on this device's last stored coordinates at zoom level 16,
                            // not on the markers.
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));

                        }

                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        for (Marker m2 : markersList) {
                            builder.include(m2.getPosition());
                        }
                    }
                });

                Log.e("revist", "123");

            } else {
                Toast.makeText(getActivity(), "map null", Toast.LENGTH_LONG).show();
                Log.e("map", "null");
            }

        }catch (Exception e){

            e.printStackTrace();
        }

    }

    // function to compute from DP to pixel
    public static int getPixelsFromDp(Context context, float dp) {
        // Converts density-independent pixels to pixels, rounding half up; for example, 59 dp at
        // density 1.5 gives 88.5 + 0.5 = 89.0, which becomes 89.
        final float scale = context.getResources().getDisplayMetrics().density;

        return (int) (dp * scale + 0.5f);
    }

    /**
     * Bitmap drawables are decoded from the resource, vector drawables are drawn onto a new
     * bitmap, and any other drawable type throws IllegalArgumentException.
     */
    @TargetApi(21)
    private static Bitmap getBitmap(Context context, int drawableId) {

        Drawable drawable = ContextCompat.getDrawable(context, drawableId);

        if (drawable instanceof BitmapDrawable) {

            // Decodes the resource a second time rather than taking the bitmap from the drawable
            // already loaded.
            return BitmapFactory.decodeResource(context.getResources(), drawableId);

        } else if (drawable instanceof VectorDrawable) {

            return getBitmap((VectorDrawable) drawable);

        } else {

            throw new IllegalArgumentException("unsupported drawable type");
        }
    }

    /**
     * Rasterises at the vector's intrinsic width and height in ARGB_8888. The bounds are set to
     * the whole canvas before drawing, so the image fills the bitmap.
     */
    @TargetApi(21)
    private static Bitmap getBitmap(VectorDrawable vectorDrawable) {

        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;

    }

    /**
     * Expects arrMessageListModels to be non-null; parseMessageJson calls this only after building
     * the list.
     */
    private void funInbox() {

        MessageListAdapter messageListAdapter = new MessageListAdapter(getActivity(), arrMessageListModels);

        rvMessageList.setAdapter(messageListAdapter);

    }

    /**
     * Configures the activity's shared toolbar for this screen: only the logo and the right back
     * button stay in use, and notification, filter, header, left back and help are hidden.
     */
    private void funToolBar() {
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        ImageView imgLogo = (ImageView) toolbar.findViewById(R.id.imgLogo);
        ImageView imgLeftBack = (ImageView) toolbar.findViewById(R.id.imgLeftBack);
        ImageView imgRightBack = (ImageView) toolbar.findViewById(R.id.imgRightBack);
        ImageView imgFilter = (ImageView) toolbar.findViewById(R.id.imgFilter);
        FrameLayout frameNotification = (FrameLayout) toolbar.findViewById(R.id.frameNotification);
        TextView txtPageHeader = (TextView) toolbar.findViewById(R.id.txtPageHeader);

        ImageView imgHelp = (ImageView) toolbar.findViewById(R.id.imgHelp);

        imgRightBack.setClickable(true);
        imgRightBack.setEnabled(true);
        frameNotification.setVisibility(View.GONE);
        imgFilter.setVisibility(View.GONE);
        imgFilter.setBackgroundResource(R.drawable.filter);
        imgRightBack.setVisibility(View.VISIBLE);
        txtPageHeader.setVisibility(View.GONE);
        imgLeftBack.setVisibility(View.GONE);
        imgHelp.setVisibility(View.GONE);

        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Polling is cancelled before navigating away, so no tick fires after the fragment
                // is replaced.
                mSetLocationHandler.removeCallbacks(mRunnable);

            	((MainActivity) getActivity()).showPromotionalDialogs();

                SharedPreference sharedPreference = new SharedPreference(getActivity());

                // Only the exact string "false" under "compChk" leads to the checklist screen; any
                // other value, including the empty default, goes home.
                if(sharedPreference.read("compChk","").equals("false")){

                    ((MainActivity) getActivity()).loadFragment(new WelcomeScrenCheckLIstFragment(), "WelcomeScrenCheckLIstFragment", null);

                }else{

                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "home", null);

                }

            }
        });

        imgRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mSetLocationHandler.removeCallbacks(mRunnable);

                // When the arguments carry "NEWHOME", the same arguments are passed on to
                // HomeFragment; otherwise the button returns to ConnectFragment.
                if(getArguments() != null && getArguments().containsKey("NEWHOME")){
                    ((MainActivity) getActivity()).loadFragment(new HomeFragment(), "frnd",
                            getArguments());
                }else{
                    ((MainActivity) getActivity()).loadFragment(new ConnectFragment(), "Connect", null);
                }

            }
        });

    }

    /**
     * Handles only request code 201, the code getUserPermission uses. An empty grantResults array
     * makes the index throw, and the exception is caught and logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 201: {
                try {

                    // Checks only the first result, which belongs to ACCESS_FINE_LOCATION, the
                    // first permission in the request.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        Log.e("Permission Gal", "Granted");

                        try {
                            // With GPS on, the location is uploaded at once and polling also
                            // starts, so the location is sent by both paths.
                            if (gps.canGetLocation()) {

                                latitude = gps.getLatitude();
                                longitude = gps.getLongitude();

                                setUserLocationToServer();

                                if (mSetLocationHandler != null) {

                                    mSetLocationHandler.post(mRunnable);

                                }

                            } else {

                                // Same guarded prompt as the runnable's, so a dialog already open
                                // from polling is not duplicated.
                                if (alertDialogCustomRunnable == null) {

                                    alertDialogCustomRunnable = new AlertDialogCustom(getActivity());

                                    alertDialogCustomRunnable.ShowDialog("Alert", "GPS is disabled." +
                                            "Do you want to enable it?", true);

                                    alertDialogCustomRunnable.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                        @Override
                                        public void onDone(String input) {

                                            mSetLocationHandler.removeCallbacks(mRunnable);
                                            alertDialogCustomRunnable = null;

                                            turnGPSOn();
                                        }

                                        @Override
                                        public void onCancel(String input) {

                                            Util.showToast(getActivity(), "In order to continue " +
                                                    "please enable GPS from setting");

                                        }
                                    });

                                }


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

				// On denial the prompt appears only if no guarded dialog is already open. onDone
				// opens the location settings and onCancel leaves for ConnectFragment.
				if (alertDialogCustomRunnable == null) {

                                    alertDialogCustomRunnable = new AlertDialogCustom(getActivity());

                                    alertDialogCustomRunnable.ShowDialog("Alert", " You are unable to use this section of the app without this feature", true);

                                    alertDialogCustomRunnable.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                        @Override
                                        public void onDone(String input) {

                                            mSetLocationHandler.removeCallbacks(mRunnable);
                                            alertDialogCustomRunnable = null;

                                            turnGPSOn();
                                        }

                                        @Override
                                        public void onCancel(String input) {

                                            ((MainActivity) getActivity()).loadFragment(new ConnectFragment(), "Connect", null);

                                        }
                                    });

                                }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * On Android M and later with both permissions held, refreshes the tracker, stores the
     * coordinates, starts LocationApiService unless "discover" reads "false", and uploads the
     * location. Without permission, it requests both location permissions only when
     * Settings.System.canWrite returns false. Below M, it runs the same location flow but uploads
     * before starting the service.
     */
    private void getUserPermission() {

        try{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (hasLocationPermission()) {

                    try {

                        gps.stopUsingGPS();
                        gps = new GPSTracker(getActivity());

                        if (gps.canGetLocation()) {
                            latitude = gps.getLatitude();

                            longitude = gps.getLongitude();

                            SharedPreference sharedPreference = new SharedPreference(getActivity());

                            // A missing "discover" entry returns the default "strdiscover", which
                            // is not "false", so the service starts for users who never set the
                            // value.
                            String discoverableKey = sharedPreference.read("discover", "strdiscover");

                            if(!discoverableKey.equals("false")){

                                getActivity().startService(new Intent(getActivity(), LocationApiService.class));

                            }

                            setUserLocationToServer();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else if (!Settings.System.canWrite(getActivity())) {


                    // Request code 201 is the one matched in onRequestPermissionsResult; the
                    // result arrives there asynchronously.
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 201);


                }

            } else {

                gps.stopUsingGPS();
                gps = new GPSTracker(getActivity());

                if (gps.canGetLocation()) {

                    latitude = gps.getLatitude();
                    longitude = gps.getLongitude();

                    setUserLocationToServer();

                    SharedPreference sharedPreference = new SharedPreference(getActivity());

                    String discoverableKey = sharedPreference.read("discover", "strdiscover");

                    if(!discoverableKey.equals("false")){

                        getActivity().startService(new Intent(getActivity(), LocationApiService.class));

                    }

                }
            }
        }catch (Exception e){

            e.printStackTrace();
        }

    }

    /**
     * Posts the stored coordinates to the location-save endpoint. On success it searches for
     * nearby users when "discover" is not "false"; otherwise it offers to turn discoverability on
     * through discoverApi(true). Without a connection it shows only a toast.
     */
    private void setUserLocationToServer() {

        try {

            if (Connection.checkConnection(getActivity())) {

                JSONObject jsonObject = new JSONObject();

                try {

                    // Reads the sharedPreference field; if no earlier method assigned it, the
                    // resulting exception is logged by the outer catch and nothing is sent.
                    jsonObject.put("userId", sharedPreference.read("UserID", ""));
                    jsonObject.put("Key", Util.KEY);
                    jsonObject.put("UserSessionID", sharedPreference.read("UserSessionID", ""));
                    jsonObject.put("Latitude", latitude);
                    jsonObject.put("Longitude", longitude);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                GenericAsynTask genericAsynTask = new GenericAsynTask("", getActivity(), Util.LOCATIONSAVEAPI, "POST", jsonObject,
                        "", "");
                genericAsynTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
                    @Override
                    public void onSuccess(String json) {

                        Log.e("LOCATION RESPONSE", json + ">>>>>>>>>");
                        JSONObject rootObj = null;

                        try {

                            // An unparseable response jumps to the catch, which dismisses the
                            // progress dialog without any nearby search.
                            rootObj = new JSONObject(json);

                            SharedPreference sharedPreference = new SharedPreference(getActivity());

                            String discoverableKey = sharedPreference.read("discover", "strdiscover");

                            if(!discoverableKey.equals("false")){

                                getNearByUserFromApi();

                            }else{

                                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(getActivity());

                                alertDialogCustom.ShowDialog("Discoverable is turned off",
                                        "To use this feature you must turn on discoverable status.",true);

                                alertDialogCustom.setAlertAction(new AlertDialogCustom.AlertResponse() {
                                    @Override
                                    public void onDone(String input) {

                                        // Turning discoverability on here starts the service and
                                        // the nearby search from discoverApi's success path.
                                        discoverApi(true);


                                    }

                                    @Override
                                    public void onCancel(String input) {

                                        // Declining leaves the map without markers; dismissing
                                        // also cancels any queued polling tick.
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }

                                    }
                                });

                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }

                    }

                    @Override
                    public void onFailure(String failureMessage) {

                        Log.e("LOGIN RESPONSE", failureMessage + ">>>>>>>>>");

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });

            } else {

                Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when both coarse and fine location are granted; one of the two alone
     * returns false.
     */
    private boolean hasLocationPermission() {
        boolean gotPermission = false;

        int hasAccessCoarseLocationPermission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION);

        int hasAccessFineLocationPermission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);

        if (hasAccessCoarseLocationPermission == PackageManager.PERMISSION_GRANTED &&
                hasAccessFineLocationPermission == PackageManager.PERMISSION_GRANTED) {
            gotPermission = true;
        }

        return gotPermission;
    }

    /**
     * The flag is set before the settings screen opens, so the onResume that follows the user's
     * return restarts polling.
     */
    public void turnGPSOn() {

        loactionChk = true;

        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));

        Log.e("open", "123");

    }

    /**
     * Posts the discoverable flag with the user's IDs. The follow-up (saving the new state,
     * starting LocationApiService and loading nearby users) runs only when the response has
     * "Success" true and discoverable was true. A response without "Success" does nothing, and a
     * false value or a request failure shows a toast.
     */
    private void discoverApi( final boolean discoverable) {

        JSONObject rootJson = new JSONObject();

        try {

            rootJson.put("Discoverable", discoverable);

            rootJson.put("UserSessionID", new SharedPreference(getActivity()).read("UserSessionID", ""));

            rootJson.put("UserID", new SharedPreference(getActivity()).read("UserID", ""));

            rootJson.put("Key", Util.KEY);

            GenericAsynTask genTask = new GenericAsynTask("Please wait....", getActivity(), Util.DISCOVERABLEAPI,
                    "POST", rootJson, "", "");

            genTask.setOnTaskListener(new GenericAsynTask.TaskListener() {
                @Override
                public void onSuccess(String json) {

                    try {

                        JSONObject responseObj = new JSONObject(json);

                        if (responseObj != null) {

                            if (responseObj.has("Success")) {

                                boolean successRes = responseObj.getBoolean("Success");

                                if (successRes) {

                                    if (discoverable) {

                                        // Saves the new state under "discover", the key that
                                        // getUserPermission and setUserLocationToServer test
                                        // before searching.
                                        new SharedPreference(getActivity()).write("discover", "strdiscover", "true");

                                        getActivity().startService(new Intent(getActivity(), LocationApiService.class));

                                        getNearByUserFromApi();
                                    }

                                } else {

                                    Util.showToast( getActivity(), "An error occurred");
                                }

                            }

                        } else {

                            Util.showToast( getActivity(), "An error occurred");
                        }

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(String failureMessage) {
                    Util.showToast( getActivity(), "An error occurred");
                }
            });
        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

}
