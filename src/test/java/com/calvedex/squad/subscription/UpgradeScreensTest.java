/*
 * Robolectric tests that open entries of the signed-in home hub and check which activity, with
 * which extras, the upgrade and learn-more buttons start. Each test starts from
 * AppTestSupport.startSignedIn, taps a hub entry through openHubEntry, then clicks a button and
 * reads the next started intent from the activity's shadow. openHubEntry drains the intents queued
 * while the entry opened, so each later read sees only what the click under test started.
 */
package com.calvedex.squad.subscription;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.LearnMoreCommonActivity;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.RegisterActivity;
import com.calvedex.squad.activity.iap.SubscriptionMonthYearActivity;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.video.DemoApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpgradeScreensTest {

    /**
     * Runs once before any test of the class, so the stub server is up before an activity signs
     * in.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void upgradeAfterTheTrial_leadsToMembership() {
        MainActivity main = AppTestSupport.startSignedIn();
        // Eight days have passed since sign-up: the 7-day trial is over.
        new SharedPreference(main).write("FirstSignUpDate", "SignUpDate",
                DemoApplication.signUpDateFormat.format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8))));
        openHubEntry(main, "Unlock more features");
        main.findViewById(R.id.rlUpgradeNow).performClick();

        // Robolectric records activities started from main instead of launching them; this reads
        // the first one queued after the click.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void upgradeDuringTheTrial_opensNothing() {
        // No sign-up date is written here, unlike the test above, so the trial state is whatever
        // sign-in leaves, and the click must queue no activity.
        MainActivity main = AppTestSupport.startSignedIn();
        openHubEntry(main, "Unlock more features");
        main.findViewById(R.id.rlUpgradeNow).performClick();

        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void salesPage_upgradesTodayAndLearnsMore() {
        MainActivity main = AppTestSupport.startSignedIn();
        openHubEntry(main, "Ultimate Lifestyle");
        main.findViewById(R.id.rlUpgradeToday).performClick();

        // openHubEntry emptied the queue beforehand, so this is the intent rlUpgradeToday started.
        Intent upgrade = shadowOf(main).getNextStartedActivity();
        assertEquals(SubscriptionMonthYearActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals("ULTIMATE", upgrade.getStringExtra("SUB_TYPE"));
        assertEquals("TRUE", upgrade.getStringExtra("UPGRADE_TODAY"));
        assertEquals("jane@squad.test", upgrade.getBundleExtra("UserInfo").getString("email"));

        main.findViewById(R.id.rlLearnMore).performClick();
        Intent learnMore = shadowOf(main).getNextStartedActivity();
        assertEquals(LearnMoreCommonActivity.class.getName(), learnMore.getComponent().getClassName());
        assertEquals("ULTIMATE", learnMore.getStringExtra("LEARN_MORE_TYPE"));
    }

    /** Taps the home hub's entry with this title and lets the screen load. */
    static void openHubEntry(MainActivity main, String title) {
        ViewGroup sections = (ViewGroup) main.findViewById(R.id.llSections);
        for (int i = 0; i < sections.getChildCount(); i++) {
            View child = sections.getChildAt(i);
            if (child instanceof Button && title.equals(((Button) child).getText().toString())) {
                child.performClick();
                // Waiting until llSections is gone means the entry's screen has replaced the hub;
                // the loop after it then drains every intent queued so far, so the caller's next
                // getNextStartedActivity returns only what its own click starts.
                AppTestSupport.waitFor(() -> main.findViewById(R.id.llSections) == null);
                while (shadowOf(main).getNextStartedActivity() != null) ;
                return;
            }
        }
        // Reached when no direct Button child of llSections has exactly this text; buttons nested
        // deeper are not searched.
        throw new AssertionError("no hub entry " + title);
    }
}
