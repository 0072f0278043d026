/*
 * Opens the Train screen's leaderboards list as a signed-in user, taps the share icon on the first
 * card, and checks both results: exactly one non-empty file ending in _report.jpg in the
 * activity's cache directory, and a started activity aimed at FacebookActivity. The stub server is
 * started once for the class before the test runs.
 */
package com.calvedex.squad.train;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.stub.StubServer;
import com.facebook.FacebookActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.calvedex.squad.AppTestSupport.startSignedIn;
import static com.calvedex.squad.AppTestSupport.waitFor;
import static com.calvedex.squad.train.TrainJobsTest.button;
import static com.calvedex.squad.train.TrainJobsTest.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Needs <activity android:name="com.facebook.FacebookActivity" /> in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class TrainShareTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** Sharing a leaderboard card saves the card as a picture and hands it to the Facebook share dialog. */
    @Test
    public void leaderboardCardIsHandedToTheFacebookShareDialog() {
        MainActivity main = startSignedIn();
        main.rlTrain.performClick();
        button(current(main).getView(), "LEADERBOARDS").performClick();
        RecyclerView list = (RecyclerView) current(main).getView().findViewById(R.id.recyclerAllLeader);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The list is measured and laid out by hand at 480 by 2000 pixels so that it has child
        // rows in place; getChildAt(0) below needs at least one.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // A package named com.facebook.katana is registered with the shadow package manager, so a
        // lookup of that package name during sharing finds it installed.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(main.getPackageManager()).installPackage(facebook);

        list.getChildAt(0).findViewById(R.id.imgShare).performClick();
        // Runs everything queued on the main looper, so the work the click posted has finished
        // before the cache files and the started activity are checked.
        shadowOf(Looper.getMainLooper()).idle();

        File[] cards = main.getCacheDir().listFiles((dir, name) -> name.endsWith("_report.jpg"));
        assertEquals(1, cards.length);
        assertTrue(cards[0].length() > 0);
        Intent dialog = shadowOf(main).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), dialog.getComponent().getClassName());
    }
}
