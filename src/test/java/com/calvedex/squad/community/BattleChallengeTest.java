/*
 * Opens the battle challenges list from the community hub, checks one battle row's cities and its
 * start and end dates, then taps the row to start the battle. Starting must add a WorkoutFragment
 * tagged "Work" whose arguments carry the BATTLE_LIST origin and the battle itself as a
 * FinisherSingle parcelable.
 */
package com.calvedex.squad.community;

import android.support.v4.app.Fragment;
import android.view.View;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.WorkoutFragment;
import com.calvedex.squad.model.FinisherSingle;
import com.calvedex.squad.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvedex.squad.community.CommunityScreens.openFromHub;
import static com.calvedex.squad.community.CommunityScreens.waitForRow;
import static com.calvedex.squad.community.CommunityScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** City battles: the list and starting one. */
@RunWith(RobolectricTestRunner.class)
public class BattleChallengeTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void startsACityBattle() {
        MainActivity main = AppTestSupport.startSignedIn();
        openFromHub(main, "Battle challenges");
        View squat = waitForRow(main, R.id.rvBattle, "City squat-off");
        assertNotNull(withText(squat, "Sydney Vs Brisbane Vs Perth"));
        // Dates are shown as day, month and four-digit year.
        assertNotNull(withText(squat, "01/04/2030"));
        assertNotNull(withText(squat, "30/04/2030"));

        squat.findViewById(R.id.llTop).performClick();
        // The workout fragment is added asynchronously, so the test polls for it by its tag.
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("Work") != null);
        Fragment workout = main.getSupportFragmentManager().findFragmentByTag("Work");
        assertTrue(workout instanceof WorkoutFragment);
        // The origin and the battle reach the workout through its arguments, under the keys
        // FROMPAGENAME and work.
        assertEquals("BATTLE_LIST", workout.getArguments().getString("FROMPAGENAME"));
        assertEquals("City squat-off", ((FinisherSingle) workout.getArguments().getParcelable("work")).getFinisherName());
    }
}
