package com.calvedex.squad.wearables;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.FitBitMyDataFragment;
import com.calvedex.squad.fragment.FitbitSquadDataFragment;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.test.platform.app.InstrumentationRegistry;

import static com.calvedex.squad.wearables.WearableScreens.USER;
import static com.calvedex.squad.wearables.WearableScreens.linked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The providers' sign-in pages return to the app (examplesquad://squad.example): the device is linked, then its data shows. */
@RunWith(RobolectricTestRunner.class)
public class WearableReturnTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** What the browser does with the return link: the app's MainActivity takes it. */
    private static void returnToApp(MainActivity main, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // BROWSABLE is added because a browser only starts activities whose intent filter carries
        // that category, so this resolves the link as the browser would.
        ResolveInfo handler = main.getPackageManager().resolveActivity(intent, 0);
        assertNotNull(handler);
        // Without this check the test could pass even if the manifest lost the return link's
        // filter, since the intent below goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), handler.activityInfo.name);
        // Hands the link to the already running activity rather than starting a new one, so the
        // signed-in state stays.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, intent);
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /**
     * Waits for the data screen, which (opened from the wearables screen with origin "wear") moves on to the squad view, to
     * show the squad's list (no answer left to land in the next test).
     */
    private static void dataShown(MainActivity main) {
        // The first wait shows that the return opened the data screen. The second shows that it
        // went on and its list got an adapter, so no request is still pending when the next test
        // starts.
        AppTestSupport.waitFor(() -> shown(main) instanceof FitBitMyDataFragment);
        AppTestSupport.waitFor(() -> shown(main) instanceof FitbitSquadDataFragment && main.findViewById(R.id.recyclerMyData) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerMyData)).getAdapter() != null);
    }

    @Test
    public void fitbitCodeLinksTheDeviceAndShowsItsData() {
        // Clears any device left by the other test, so the device read below must be the one the
        // return created.
        linked(0);
        MainActivity main = AppTestSupport.startSignedIn();
        returnToApp(main, "examplesquad://squad.example?code=fitbit-77");
        dataShown(main);
        JsonObject device = StubServer.start().store.first("wearables", "UserID", USER);
        // 1 is the type WearableScreens.linked names Fitbit.
        assertEquals(1, device.get("DeviceTypeId").getAsInt());
    }

    @Test
    public void garminTokenAndVerifierLinkTheGarmin() {
        linked(0);
        MainActivity main = AppTestSupport.startSignedIn();
        // The token the app got from GetTempGarminAuthToken before opening Garmin's confirm page.
        JsonObject token = new JsonObject();
        token.addProperty("UserID", USER);
        token.addProperty("Token", "garmin-temp-1");
        // The return's oauth_token must match a stored temporary token of this member, so it is
        // seeded first.
        StubServer.start().store.add("garminTokens", null, token);
        returnToApp(main, "examplesquad://squad.example?oauth_token=garmin-temp-1&oauth_verifier=v1");
        dataShown(main);
        assertEquals(2, StubServer.start().store.first("wearables", "UserID", USER).get("DeviceTypeId").getAsInt());
        // Linking uses up the temporary token.
        assertTrue(StubServer.start().store.find("garminTokens", "Token", "garmin-temp-1").isEmpty());
    }
}
