/*
 * Robolectric tests of signing in against the StubServer, which is started once for the class. A
 * correct sign-in must land on the home fragment with its greeting. A wrong password must raise an
 * error toast and start no further activity.
 */
package com.calvedex.squad;

import android.content.Intent;
import android.widget.TextView;

import com.calvedex.squad.activity.LogInActivity;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.HomeFragment;
import com.calvedex.squad.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        // This runs once before the class's tests, so the server is up before the first sign-in
        // request.
        StubServer.start();
    }

    @Test
    public void signInLandsOnHome() {
        MainActivity activity = AppTestSupport.startSignedIn();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof HomeFragment);
        // The greeting view is read straight from the activity, so HomeFragment must already have
        // filled it when startSignedIn returns.
        assertEquals("Welcome, Jane", ((TextView) activity.findViewById(R.id.txtWelcome)).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LogInActivity login = AppTestSupport.signIn("jane@squad.test", "wrong");
        // The refusal comes back from the server after the click, so the test waits for a toast
        // before reading its text.
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The email or password is incorrect.", ShadowToast.getTextOfLatestToast());
        // A null next-started activity shows that the refused sign-in launched nothing from the
        // login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
