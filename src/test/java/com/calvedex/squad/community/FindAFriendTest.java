/*
 * Runs the find-a-friend screen under Robolectric against a stub server, with the stored member
 * 501 taken as the signed-in user and a faked GPS position. Before each test, that member's stored
 * location and Discoverable field are cleared, and the location permissions and providers are set
 * up, so each test starts from the same state. Each test then works the real views and polls the
 * server's store or the map until the expected state appears: the position saved and nearby
 * members marked, the inbox and a sent message, or the discoverability prompt and its effect. Map
 * state is read through a map-ready callback that reports marker titles and the camera target
 * together.
 */
package com.calvedex.squad.community;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.FindAFriendFragment;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import static com.calvedex.squad.community.CommunityScreens.row;
import static com.calvedex.squad.community.CommunityScreens.waitForRow;
import static com.calvedex.squad.community.CommunityScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find a friend: sharing the location, nearby members on the map, the inbox and a conversation, discoverability. */
@RunWith(RobolectricTestRunner.class)
public class FindAFriendTest {

    /**
     * Starts the stub server once for the class. The assertions below depend on each later
     * StubServer.start() call reaching the same store that the app writes to.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void atTheHarbour() {
        // Deleting the member's saved location means the wait in
        // sharesMyLocationAndShowsNearbyMembers can only end on a write made during this run.
        StubServer.start().store.remove("community_locations", "UserID", "501");
        // Dropping the Discoverable field undoes what turnsOnDiscoverabilityWhenAsked stores, so
        // the tests do not depend on their order.
        StubServer.start().store.first("users", "UserID", "501").remove("Discoverable");
        // Both location permissions are granted up front so the screen's permission checks pass
        // without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(locationManager);
        // Only GPS is switched on, so the last known position set below on that provider is the
        // one available to the screen.
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-33.8688);
        fix.setLongitude(151.2093);
        // The position is stamped with the current time, so its age is close to zero when the
        // screen reads it.
        fix.setTime(System.currentTimeMillis());
        shadow.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Opens the screen as ConnectFragment does. */
    private static FindAFriendFragment open(MainActivity main) {
        FindAFriendFragment fragment = new FindAFriendFragment();
        main.loadFragment(fragment, "frnd", new Bundle());
        return fragment;
    }

    private static List<String> markerTitles(FindAFriendFragment fragment) {
        // Finds the map the screen adds as a child fragment under R.id.map. The cast fails if
        // anything else sits there.
        SupportMapFragment mapFragment = (SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map);
        final List<String> titles = new ArrayList<>();
        // Each call registers a fresh callback with a fresh list, so repeated calls inside waitFor
        // never see titles gathered by an earlier call.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                for (Marker marker : googleMap.getMarkers()) {
                    titles.add(marker.getTitle());
                }
                // The camera entry is always added. A non-empty list therefore means the callback
                // ran, and a size above one means at least one marker exists. For example, with no
                // markers and the camera on the set position, the list is just "camera -33.8688".
                titles.add("camera " + (googleMap.getCameraTarget() == null ? "none" : googleMap.getCameraTarget().latitude));
            }
        });
        AppTestSupport.waitFor(() -> !titles.isEmpty());
        return titles;
    }

    @Test
    public void sharesMyLocationAndShowsNearbyMembers() {
        MainActivity main = AppTestSupport.startSignedIn();
        FindAFriendFragment fragment = open(main);
        // Polls until the screen has sent the position to the server, so the read below finds a
        // row.
        AppTestSupport.waitFor(() -> StubServer.start().store.first("community_locations", "UserID", "501") != null);
        JsonObject saved = StubServer.start().store.first("community_locations", "UserID", "501");
        // The latitude is a double, so it is compared within a tolerance of 1e-6.
        assertEquals(-33.8688, saved.get("Latitude").getAsDouble(), 1e-6);

        // Each poll calls markerTitles again, until markers from the server join the camera entry.
        AppTestSupport.waitFor(() -> markerTitles(fragment).size() > 1);
        List<String> titles = markerTitles(fragment);
        // Discoverable members only: Kim has turned discoverability off.
        assertTrue(titles.contains("Sam Runner"));
        assertTrue(titles.contains("Alex Lifter"));
        assertTrue(!titles.contains("Kim Hidden"));
        // The camera goes to the own fix.
        assertTrue(titles.contains("camera -33.8688"));

        // Leaving the screen ends the location updates of every tracker it made.
        main.loadFragment(new com.calvedex.squad.fragment.HomeFragment(), "Home", null);
        // settle is called before counting so that the switch to the home screen, and the teardown
        // of this screen, have run.
        AppTestSupport.settle();
        assertTrue(shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void readsTheInboxAndAConversation() {
        MainActivity main = AppTestSupport.startSignedIn();
        open(main);
        // waitForRow polls until the inbox shows a row containing Sam Runner. That row also
        // carries the text of a message in the conversation.
        View conversation = waitForRow(main, R.id.rvMessageList, "Sam Runner");
        assertNotNull(withText(conversation, "Yes, see you at the park"));

        conversation.performClick();
        View mine = waitForRow(main, R.id.rvConversation, "Up for a run on Saturday?");
        // llPink shows on the member's own messages and llViolet on the other person's, which is
        // how the two sides are told apart.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.llPink).getVisibility());
        View theirs = row(main, R.id.rvConversation, "Yes, see you at the park");
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.llViolet).getVisibility());
        // The other person's message shows its time as day, short month, hour and minute.
        assertNotNull(withText(theirs, "05 Mar 17:10"));

        ((android.widget.EditText) main.findViewById(R.id.edtMessage)).setText("Bring a towel");
        main.findViewById(R.id.rlSend).performClick();
        View sent = waitForRow(main, R.id.rvConversation, "Bring a towel");
        assertEquals(View.VISIBLE, sent.findViewById(R.id.llPink).getVisibility());
        // Exactly one stored copy shows that one tap on send stores the message once.
        assertEquals(1, StubServer.start().store.find("community_messages", "MessageContent", "Bring a towel").size());
    }

    @Test
    public void turnsOnDiscoverabilityWhenAsked() {
        MainActivity main = AppTestSupport.startSignedIn();
        // Writing false into the discover preference before the screen opens makes it treat the
        // member as hidden and ask about it.
        new SharedPreference(main).write("discover", "strdiscover", "false");
        FindAFriendFragment fragment = open(main);
        AppTestSupport.waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // getTitle returns a CharSequence, so contentEquals is used to compare it with the
            // expected text.
            return dialog != null && dialog.isShowing() && "Discoverable is turned off".contentEquals(shadowOf(dialog).getTitle());
        });
        // The positive button is the answer that turns discoverability on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTestSupport.waitFor(() -> "true".equals(new SharedPreference(main).read("discover", "strdiscover")));
        // The change reaches the server's user record as well as the local preference.
        assertTrue(StubServer.start().store.first("users", "UserID", "501").get("Discoverable").getAsBoolean());
        // Once the member is discoverable, nearby members appear on the map.
        AppTestSupport.waitFor(() -> markerTitles(fragment).contains("Sam Runner"));
    }
}
