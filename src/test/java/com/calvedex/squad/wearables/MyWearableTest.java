/*
 * Exercises the wearables screen in a signed-in MainActivity, with the member's linked device set
 * beforehand through WearableScreens.linked. open waits until the screen has built its three
 * device rows in llDynamicDevice, and deviceRow reads one of them by index. highlighted treats a
 * row as the linked device when its name text is white. The tests click a row or its delete icon,
 * press OK on the alert through confirm, then check where the app went (the fragment in
 * container_body or the browser intent) and what the stub server's store holds for the member.
 */
package com.calvedex.squad.wearables;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.GoogleFitFragment;
import com.calvedex.squad.fragment.FitBitMyDataFragment;
import com.calvedex.squad.fragment.MyWearableFragment;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static com.calvedex.squad.wearables.WearableScreens.USER;
import static com.calvedex.squad.wearables.WearableScreens.confirm;
import static com.calvedex.squad.wearables.WearableScreens.linked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My wearables: the linked device, linking Google Fit, Garmin or Fitbit, removing the device. */
@RunWith(RobolectricTestRunner.class)
public class MyWearableTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** Opens the screen as the data screens' "my wearables" button does. */
    private static MyWearableFragment open(MainActivity main) {
        MyWearableFragment fragment = new MyWearableFragment();
        // Waiting for exactly three children, not just for the layout, makes sure the device list
        // is filled before a test indexes rows 0 to 2.
        main.loadFragment(fragment, "MyWearable", null);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.llDynamicDevice) != null
                && ((LinearLayout) main.findViewById(R.id.llDynamicDevice)).getChildCount() == 3);
        return fragment;
    }

    private static View deviceRow(MainActivity main, int i) {
        return ((LinearLayout) main.findViewById(R.id.llDynamicDevice)).getChildAt(i);
    }

    /**
     * White name text marks the linked device, and the rows follow device type: linked(1)
     * highlights row 0 and linked(2) highlights row 1.
     */
    private static boolean highlighted(View row) {
        return ((TextView) row.findViewById(R.id.txtDeviceName)).getCurrentTextColor() == Color.WHITE;
    }

    @Test
    public void linkingGoogleFitStoresTheDeviceAndLeadsToTheData() {
        linked(0);
        MainActivity main = AppTestSupport.startSignedIn();
        open(main);
        assertEquals("Google Fit", ((TextView) deviceRow(main, 2).findViewById(R.id.txtDeviceName)).getText().toString());
        // With linked(0) no device is stored, so neither the first row nor the last row is
        // highlighted.
        assertTrue(!highlighted(deviceRow(main, 0)) && !highlighted(deviceRow(main, 2)));

        deviceRow(main, 2).performClick();
        confirm();
        // Confirming the link switches to the Google Fit screen; by then the server holds the
        // member's wearable with DeviceTypeId 4.
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof GoogleFitFragment);
        JsonObject device = StubServer.start().store.first("wearables", "UserID", USER);
        assertEquals(4, device.get("DeviceTypeId").getAsInt());

        main.findViewById(R.id.btnGoogleFitData).performClick();
        // The wearables screen shows Google Fit as linked and moves on to the data screen.
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof FitBitMyDataFragment);
    }

    @Test
    public void linkingGarminOpensTheConfirmPageWithATokenFromTheServer() {
        linked(0);
        MainActivity main = AppTestSupport.startSignedIn();
        open(main);
        deviceRow(main, 1).performClick();
        confirm();
        // The browser starts only after the server has issued a temporary token, so the test waits
        // for a started activity before taking it.
        AppTestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent browser = shadowOf(main).getNextStartedActivity();
        Uri page = browser.getData();
        assertEquals("connect.garmin.com", page.getHost());
        // The intent names a fixed browser package instead of leaving the choice of handler open.
        assertEquals("com.android.chrome", browser.getPackage());
        // The oauth_token query parameter must match a garminTokens record in the store that
        // belongs to the member, which ties the opened page to the token the server handed out.
        String token = page.getQueryParameter("oauth_token");
        assertNotNull(StubServer.start().store.first("garminTokens", "Token", token));
        assertEquals(USER, StubServer.start().store.first("garminTokens", "Token", token).get("UserID").getAsString());
    }

    @Test
    public void linkingFitbitOpensItsSignInPageWhichReturnsToTheAppWithACode() throws Exception {
        linked(0);
        MainActivity main = AppTestSupport.startSignedIn();
        open(main);
        deviceRow(main, 0).performClick();
        confirm();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Util.FITBIT_URL, browser.getDataString());
        // Reads the page at that address and checks that it holds the app's return link with a
        // code starting with fitbit-; the \A delimiter makes Scanner return the whole stream as
        // one token.
        try (InputStream in = new URL(browser.getDataString()).openStream()) {
            String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(page, page.contains("examplesquad://squad.example?code=fitbit-"));
        }
    }

    @Test
    public void removingTheDeviceDeletesItOnTheServer() {
        linked(1);
        MainActivity main = AppTestSupport.startSignedIn();
        open(main);
        assertTrue(highlighted(deviceRow(main, 0)));
        // The first row's View is kept so that the test can later tell, by identity, that the list
        // was rebuilt after the delete and not left as it was.
        View firstShown = deviceRow(main, 0);

        // Deleting from the highlighted row first removes the member's wearable on the server; the
        // screen then rebuilds its rows, and the new first row is no longer highlighted.
        deviceRow(main, 0).findViewById(R.id.imgDelete).performClick();
        AppTestSupport.waitFor(() -> StubServer.start().store.find("wearables", "UserID", USER).isEmpty());
        // The screen reloads without the device.
        AppTestSupport.waitFor(() -> ((LinearLayout) main.findViewById(R.id.llDynamicDevice)).getChildCount() == 3
                && deviceRow(main, 0) != firstShown);
        assertTrue(!highlighted(deviceRow(main, 0)));
        assertNotEquals(null, deviceRow(main, 0));
    }

    @Test
    public void removingFromAnotherRowKeepsTheLinkedDevice() {
        linked(2);
        MainActivity main = AppTestSupport.startSignedIn();
        open(main);
        assertTrue(highlighted(deviceRow(main, 1)));

        // Row 0 is not the linked device here, because type 2 sits in row 1, so after the click
        // settles the member's one wearable is still stored.
        deviceRow(main, 0).findViewById(R.id.imgDelete).performClick();
        AppTestSupport.settle();
        assertEquals(1, StubServer.start().store.find("wearables", "UserID", USER).size());
    }
}
