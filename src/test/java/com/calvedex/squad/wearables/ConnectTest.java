/*
 * Drives the CONNECT hub fragment inside a signed-in MainActivity and checks the results in three
 * places: the app's SharedPreference values, the intents and services recorded by the Robolectric
 * shadow of the activity, and the records in the stub server's store. Each test builds its own
 * activity with AppTestSupport.startSignedIn and opens the hub through open. Any preference the
 * hub needs when it loads must therefore be written before open is called.
 */
package com.calvedex.squad.wearables;

import android.content.Intent;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.ConnectFragment;
import com.calvedex.squad.fragment.PlayListFragment;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvedex.squad.wearables.WearableScreens.USER;
import static com.calvedex.squad.wearables.WearableScreens.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The CONNECT hub: my locale and forum links, the world forum, being discoverable, the video series. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    @BeforeClass
    public static void server() {
        // Started once before any test so that the hub's requests have a server to answer them;
        // the tests later read its store through StubServer.start().
        StubServer.start();
    }

    /** Opens the hub as the screens that lead back to it do (no arguments). */
    private static SharedPreference open(MainActivity main) {
        // Loads the hub with no arguments bundle, then idles the main looper so the fragment
        // transaction commits and its views exist before the caller looks them up; the returned
        // SharedPreference reads the values the hub writes.
        main.loadFragment(new ConnectFragment(), "Connect", null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return new SharedPreference(main);
    }

    @Test
    public void myLocaleGivesTheForumLinksAndTheWorldForumOpensAfterTheNotice() {
        MainActivity main = AppTestSupport.startSignedIn();
        SharedPreference prefs = open(main);
        // The forum links arrive asynchronously, so the test waits until the world forum URL is no
        // longer empty; the city and suburb links are expected to be filled by then.
        AppTestSupport.waitFor(() -> !prefs.read("FbWorldForumUrl", "").equals(""));
        assertEquals("https://community.example/groups/harbour-city/", prefs.read("FbCityForumUrl", ""));
        assertEquals("https://community.example/groups/northside/", prefs.read("FbSuburbForumUrl", ""));

        main.findViewById(R.id.rlWorldForum).performClick();
        // Clicking the world forum first shows a notice, and the browser intent starts only after
        // OK is pressed; the SHOWCONNECTFBDIALOG preference then reads TRUE.
        confirm();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://community.example/groups/world-forum/", browser.getDataString());
        assertEquals("TRUE", prefs.read("SHOWCONNECTFBDIALOG", ""));
    }

    @Test
    public void turningDiscoverableOffTellsTheServerAndStopsSharingTheLocation() {
        MainActivity main = AppTestSupport.startSignedIn();
        // Written before open because the hub reads this flag when it loads; with the flag set to
        // true, the label starts as Discoverable.
        new SharedPreference(main).write("discover", "strdiscover", "true");
        SharedPreference prefs = open(main);
        assertEquals("Discoverable", ((TextView) main.findViewById(R.id.txtDiscoverable)).getText().toString());

        main.findViewById(R.id.llDiscoverable).performClick();
        // The click goes through the server, so the test waits for the local flag to flip to false
        // before it checks the label, the user's Discoverable field in the store and that a
        // service was stopped.
        AppTestSupport.waitFor(() -> prefs.read("discover", "strdiscover").equals("false"));
        assertEquals("Not discoverable", ((TextView) main.findViewById(R.id.txtDiscoverable)).getText().toString());
        assertFalse(StubServer.start().store.first("users", "UserID", USER).get("Discoverable").getAsBoolean());
        assertTrue(shadowOf(main).getNextStoppedService() != null);
    }

    @Test
    public void theVideoSeriesOpensFromTheHub() {
        MainActivity main = AppTestSupport.startSignedIn();
        open(main);
        main.findViewById(R.id.llRawRealitySeries).performClick();
        // Idling the looper commits the replacement, so the container holds the play list fragment
        // with the series title.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof PlayListFragment);
        assertEquals("RAW REALITY SERIES", ((TextView) main.findViewById(R.id.txtPlayListTitle)).getText().toString());
    }
}
