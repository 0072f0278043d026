/*
 * Robolectric test of the APPRECIATE screen reached from the ACHIEVE hub. Each of the four lists
 * is opened from its own freshly signed-in MainActivity through openAppreciate. The test finds a
 * row by its text, clicks it, then checks the detail text or the fragment that opens. Navigation
 * state never carries over from one list to the next.
 */
package com.calvedex.squad.achieve;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AppreciateFragment;
import com.calvedex.squad.fragment.MydiaryCkEditorFragment;
import com.calvedex.squad.fragment.QuoteGalleryFragment;
import com.calvedex.squad.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.calvedex.squad.achieve.AchieveScreens.openFromAchieve;
import static com.calvedex.squad.achieve.AchieveScreens.shown;
import static com.calvedex.squad.achieve.AchieveScreens.text;
import static com.calvedex.squad.achieve.AchieveScreens.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The APPRECIATE hub and its lists: gratitude, achievements, diary and the quote gallery. */
@RunWith(RobolectricTestRunner.class)
public class AppreciateTest {

    @BeforeClass
    public static void server() {
        // The server must be running before any activity signs in, so it is started once for the
        // class.
        StubServer.start();
    }

    /**
     * Starts a signed-in MainActivity, goes ACHIEVE then APPRECIATE, and returns only once the
     * fragment is shown, the first seminar text is non-empty and the latest dialog has closed.
     */
    private static MainActivity openAppreciate() {
        MainActivity main = AppTestSupport.startSignedIn();
        openFromAchieve(main, "APPRECIATE");
        // The page loads its mindfulness sessions, then its meditations, before the member moves on.
        AppTestSupport.waitFor(() -> shown(main) instanceof AppreciateFragment && !text(main, R.id.txtSeminarOne).isEmpty()
                && !ShadowDialog.getLatestDialog().isShowing());
        return main;
    }

    @Test
    public void theListsShowTheMembersItemsAndOpenOne() {
        // Each list gets a new activity, so a detail screen opened before does not change where
        // the next click lands.
        MainActivity g = openAppreciate();
        g.findViewById(R.id.rlMyGratitudeList).performClick();
        // The click goes to the row's llRoot child rather than to the row view itself.
        waitForRow(g, R.id.rvAchieveList, "My morning walk with the dog").findViewById(R.id.llRoot).performClick();
        AppTestSupport.waitFor(() -> text(g, R.id.txtAchieveDetail).equals("My morning walk with the dog"));

        MainActivity a = openAppreciate();
        a.findViewById(R.id.rlMyAchievementList).performClick();
        // The list shows the title in upper case, so the row is matched by upper-case text while
        // the detail view is checked in its stored case.
        waitForRow(a, R.id.rvAchieveList, "RAN MY FIRST 10 KM").findViewById(R.id.llRoot).performClick();
        AppTestSupport.waitFor(() -> text(a, R.id.txtAchieveDetail).equals("Ran my first 10 km"));

        MainActivity d = openAppreciate();
        d.findViewById(R.id.rlMyDiary).performClick();
        // Diary rows are found by their date label, and they open the diary editor fragment
        // instead of the achievement detail.
        waitForRow(d, R.id.rvAchieveList, "MAR 4 2024").findViewById(R.id.llRoot).performClick();
        AppTestSupport.waitFor(() -> shown(d) instanceof MydiaryCkEditorFragment);
        // The text is trimmed before comparing, so whitespace around the shown diary text does not
        // fail the check.
        assertEquals("Felt strong in today's session.", text(d, R.id.txtAchieveDetail).trim());

        MainActivity q = openAppreciate();
        q.findViewById(R.id.rlQuote).performClick();
        AppTestSupport.waitFor(() -> shown(q) instanceof QuoteGalleryFragment);
        // Only the gallery's recycler view is checked to exist; its items are not inspected.
        assertTrue(q.findViewById(R.id.recyclerQuote) != null);
    }
}
