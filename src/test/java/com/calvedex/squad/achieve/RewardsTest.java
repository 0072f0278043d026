/*
 * Robolectric test of the reward screens. It first earns points by visiting the World Forum twice
 * from CONNECT, then waits until the server's store holds both user_actions records. It then opens
 * POINTS HISTORY, EARN MORE REWARDS and BADGES, each from its own freshly signed-in activity, and
 * checks row text and list sizes. The points history depends on the two stored visits, so the
 * order of these steps matters.
 */
package com.calvedex.squad.achieve;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.BadgeFragment;
import com.calvedex.squad.fragment.EarnMoreRewardsFragment;
import com.calvedex.squad.fragment.PointsHistoryFragment;
import com.calvedex.squad.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.calvedex.squad.achieve.AchieveScreens.click;
import static com.calvedex.squad.achieve.AchieveScreens.openFromAchieve;
import static com.calvedex.squad.achieve.AchieveScreens.shown;
import static com.calvedex.squad.achieve.AchieveScreens.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rewards screens from the ACHIEVE hub: the points history, the rewards to earn and the badge levels. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    @BeforeClass
    public static void server() {
        // Started once for the class, so every startSignedIn below talks to a running server.
        StubServer.start();
    }

    @Test
    public void showsThePointsEarnedTheRewardsToEarnAndTheBadges() {
        // CONNECT > World forum, twice: each visit earns its points.
        MainActivity main = AppTestSupport.startSignedIn();
        // CONNECT is opened once; the loop then visits the forum entry from that section twice.
        click(main, R.id.llSections, "CONNECT");
        for (int visit = 0; visit < 2; visit++) {
            // The entry is waited for on each pass, because after the first visit the section has
            // to be showing it again.
            AppTestSupport.waitFor(() -> main.findViewById(R.id.rlWorldForum) != null);
            main.findViewById(R.id.rlWorldForum).performClick();
            // A visit may raise a notice; when the latest alert is showing, its negative button
            // dismisses it so the next click reaches the forum entry.
            AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
            if (notice != null && notice.isShowing()) notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        // The visits are recorded asynchronously, so the test polls the store until both
        // user_actions for this user exist before reading any history.
        AppTestSupport.waitFor(() -> StubServer.start().store.find("user_actions", "UserId", "7501").size() == 2);

        MainActivity points = AppTestSupport.startSignedIn();
        openFromAchieve(points, "POINTS HISTORY");
        AppTestSupport.waitFor(() -> shown(points) instanceof PointsHistoryFragment);
        View forum = waitForRow(points, R.id.rvAchieveList, "Visit the World Forum");
        // With the two visits stored, the forum row's points text reads 10(2).
        assertEquals("10(2)", ((TextView) forum.findViewById(R.id.txtPoints)).getText().toString());

        MainActivity earn = AppTestSupport.startSignedIn();
        openFromAchieve(earn, "EARN MORE REWARDS");
        AppTestSupport.waitFor(() -> shown(earn) instanceof EarnMoreRewardsFragment);
        // The info icon on the row opens an alert dialog, and its message is what the next
        // assertion reads.
        waitForRow(earn, R.id.rvAchieveList, "View a meal").findViewById(R.id.rlInfo).performClick();
        assertEquals("Points for each meal you look at, once per meal.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The adapter count is checked rather than laid-out children, so rows off screen still
        // count toward the three.
        assertEquals(3, ((RecyclerView) earn.findViewById(R.id.rvAchieveList)).getAdapter().getItemCount());

        MainActivity badges = AppTestSupport.startSignedIn();
        openFromAchieve(badges, "BADGES");
        AppTestSupport.waitFor(() -> shown(badges) instanceof BadgeFragment);
        View sapphire = waitForRow(badges, R.id.rvAchieveList, "SAPPHIRE");
        // The SAPPHIRE level row shows the range 0-50.
        assertEquals("0-50", ((TextView) sapphire.findViewById(R.id.txtRange)).getText().toString());
        // The badge list's adapter holds 15 levels.
        assertEquals(15, ((RecyclerView) badges.findViewById(R.id.rvAchieveList)).getAdapter().getItemCount());
    }
}
