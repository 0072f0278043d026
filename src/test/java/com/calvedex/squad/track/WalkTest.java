/*
 * Robolectric tests drive TRACK > WALK end to end: they grant location permissions, enable GPS in
 * the shadow location manager, start a walk, feed three fixes and read the distance shown. They
 * then finish the walk through its confirm dialog and check the walk the stub server stored. The
 * second test repeats the walk under a German default locale and expects a decimal comma on screen
 * but a plain number on the server.
 */
package com.calvedex.squad.track;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.FBWWalkTrack;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import static com.calvedex.squad.track.TrackScreens.openFromHub;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** TRACK > WALK: a walk tracked by GPS fixes, finished and saved. */
@RunWith(RobolectricTestRunner.class)
public class WalkTest {

    /**
     * Runs once before any test; each test also calls StubServer.start and works with the instance
     * it returns.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** A GPS fix taken now (the location manager drops fixes closer in elapsed time than the walk's 1 s interval). */
    private static Location fix(double latitude) {
        // Only the latitude varies between fixes; a 5 m accuracy and both wall-clock and
        // elapsed-realtime stamps make each fix a current, precise GPS reading.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(151.2093);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    @Test
    public void aTrackedWalkIsSavedWithItsDistance() throws InterruptedException {
        StubServer server = StubServer.start();
        // Clearing user 501's walks makes the later find return only this test's walk, so get(0)
        // is that walk.
        server.store.remove("walks", "UserID", "501");
        // Permissions must be granted before the walk screen asks for updates, or no GPS request
        // would be registered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager gps = shadowOf(manager);
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        MainActivity main = AppTestSupport.startSignedIn();
        openFromHub(main, "TRACK");
        main.findViewById(R.id.btnTrackWalk).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.btnStartWalk) != null);
        main.findViewById(R.id.btnStartWalk).performClick();
        // Waits until the tracking fragment is shown and has requested GPS updates; a fix
        // simulated before that would reach no listener.
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof FBWWalkTrack
                && !gps.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        // About 220 m north in two steps.
        double[] latitudes = {-33.8688, -33.8678, -33.8668};
        // Each step is 0.001° of latitude, about 111 m, so two steps give about 222 m, which is
        // shown as "0.222".
        for (int i = 0; i < latitudes.length; i++) {
            // Advancing the main looper by 30 s also moves Robolectric's elapsed-realtime clock,
            // so each fix is well past the previous one's 1 s interval.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            Thread.sleep(5); // the walk times its steps by the wall clock
            gps.simulateLocation(fix(latitudes[i]));
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView distance = (TextView) main.findViewById(R.id.txtDistance);
        // The empty check comes first because parseDouble("") would throw while the text is still
        // blank.
        AppTestSupport.waitFor(() -> !distance.getText().toString().isEmpty() && Double.parseDouble(distance.getText().toString()) > 0.2);
        assertEquals("0.222", distance.getText().toString());

        // Clears earlier dialogs so that getLatestAlertDialog returns the finish dialog.
        ShadowAlertDialog.reset();
        main.findViewById(R.id.rlFinish).performClick();
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog finish = ShadowAlertDialog.getLatestAlertDialog();
        finish.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTestSupport.waitFor(() -> !server.store.find("walks", "UserID", "501").isEmpty());
        List<JsonObject> walks = server.store.find("walks", "UserID", "501");
        // A tolerance of 0.0005 allows for the shown text being rounded to three decimals.
        assertEquals(Double.parseDouble(distance.getText().toString()), walks.get(0).get("Distance").getAsDouble(), 0.0005);
        // GoogleMapJsonData holds a JSON array as a string, with one entry for each of the three
        // fixes.
        assertEquals(3, new com.google.gson.JsonParser().parse(walks.get(0).get("GoogleMapJsonData").getAsString()).getAsJsonArray().size());

        // Leaving the walk screen stops its GPS strength timer, which would otherwise go on into the next test.
        AppTestSupport.settle();
        // Replacing the walk fragment with HomeFragment takes the walk screen away, and the idle
        // call runs that transaction.
        main.loadFragment(new com.calvedex.squad.fragment.HomeFragment(), "Home", null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWalkIsSavedWhereTheLocaleWritesDecimalCommas() throws InterruptedException {
        StubServer server = StubServer.start();
        server.store.remove("walks", "UserID", "501");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The previous default locale is saved and put back in finally, so later tests are not
        // formatted in German even if this one fails.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            MainActivity main = AppTestSupport.startSignedIn();
            openFromHub(main, "TRACK");
            main.findViewById(R.id.btnTrackWalk).performClick();
            AppTestSupport.waitFor(() -> main.findViewById(R.id.btnStartWalk) != null);
            main.findViewById(R.id.btnStartWalk).performClick();
            AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof FBWWalkTrack
                    && !gps.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
            for (double latitude : new double[]{-33.8688, -33.8678, -33.8668}) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
                Thread.sleep(5);
                gps.simulateLocation(fix(latitude));
                shadowOf(Looper.getMainLooper()).idle();
            }
            TextView distance = (TextView) main.findViewById(R.id.txtDistance);
            // The German locale writes 0.222 as "0,222", which parseDouble cannot read, so this
            // test waits on the exact string.
            AppTestSupport.waitFor(() -> distance.getText().toString().equals("0,222"));

            ShadowAlertDialog.reset();
            main.findViewById(R.id.rlFinish).performClick();
            AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppTestSupport.waitFor(() -> !server.store.find("walks", "UserID", "501").isEmpty());
            // The server still receives a number that getAsDouble reads as 0.222, not the
            // comma-written text.
            assertEquals(0.222, server.store.find("walks", "UserID", "501").get(0).get("Distance").getAsDouble(), 0.0005);

            AppTestSupport.settle();
            main.loadFragment(new com.calvedex.squad.fragment.HomeFragment(), "Home", null);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Locale.setDefault(locale);
        }
    }
}
