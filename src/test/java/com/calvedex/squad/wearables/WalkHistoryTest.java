/*
 * Checks the walk history list on the walk home screen. Each test seeds one walk for the member
 * into the stub server's walks store, opens the walk home from the TRACK section, and reads rows
 * of the recyclerHistory list through WearableScreens.row and text. One test deletes the walk
 * through the row's delete icon and waits for both the store and the adapter to empty. The other
 * opens the walk, checks the arguments the walk screen receives, then leaves that screen.
 */
package com.calvedex.squad.wearables;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;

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

import static com.calvedex.squad.wearables.WearableScreens.USER;
import static com.calvedex.squad.wearables.WearableScreens.row;
import static com.calvedex.squad.wearables.WearableScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The walk history rows on the walk home (TRACK > walk): a saved walk shows, opens in view mode, and is deleted. */
@RunWith(RobolectricTestRunner.class)
public class WalkHistoryTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** A walk as the walk screen saves it (AddTrackData), then the walk home opened from the hub's TRACK entry. */
    private static RecyclerView openWalkHome(MainActivity main) {
        // The fields mirror a saved walk; Time, Distance and Logdate are the ones the row
        // displays, and the whole object later reaches the walk screen in its data argument.
        JsonObject walk = new JsonObject();
        walk.addProperty("UserID", USER);
        walk.addProperty("Time", "00:42:10");
        walk.addProperty("Speed", 4.5);
        walk.addProperty("Distance", 3.2);
        walk.addProperty("EventType", 1);
        walk.addProperty("Logdate", "2026-12-08T18:30:00+00:00");
        walk.addProperty("GoogleMapJsonData", "[]");
        StubServer.start().store.add("walks", "Id", walk);
        LinearLayout sections = (LinearLayout) main.findViewById(R.id.llSections);
        // Every child of llSections is cast to Button, and the one labelled TRACK is clicked; the
        // test then waits for btnTrackWalk to appear before it opens the walk home.
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (((Button) sections.getChildAt(i)).getText().toString().equals("TRACK")) {
                sections.getChildAt(i).performClick();
            }
        }
        AppTestSupport.waitFor(() -> main.findViewById(R.id.btnTrackWalk) != null);
        main.findViewById(R.id.btnTrackWalk).performClick();
        // The history is filled asynchronously, so the wait lasts until the list exists and has an
        // adapter; row later lays the list out so that its view holders exist.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.recyclerHistory) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerHistory)).getAdapter() != null);
        return (RecyclerView) main.findViewById(R.id.recyclerHistory);
    }

    @Test
    public void aSavedWalkShowsAndIsDeleted() {
        MainActivity main = AppTestSupport.startSignedIn();
        RecyclerView history = openWalkHome(main);
        // Exactly one row is expected, the seeded walk; its Logdate is shown as month name,
        // two-digit day and year, and its distance as stored.
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("December 08 2026", text(row(history, 0), R.id.txtDate));
        assertEquals("00:42:10", text(row(history, 0), R.id.txtTimeVal));
        assertEquals("3.2", text(row(history, 0), R.id.txtDistanceVal));

        row(history, 0).findViewById(R.id.imgDelete).performClick();
        // The delete reaches the server first; only then does the list drop to zero items.
        AppTestSupport.waitFor(() -> StubServer.start().store.find("walks", "UserID", USER).isEmpty());
        AppTestSupport.waitFor(() -> history.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aWalkOpensInViewMode() {
        MainActivity main = AppTestSupport.startSignedIn();
        RecyclerView history = openWalkHome(main);
        row(history, 0).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof FBWWalkTrack);
        Fragment walk = main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        // The walk screen receives mode view and a data string that holds the walk as JSON,
        // checked here through its Time field.
        assertEquals("view", walk.getArguments().getString("mode"));
        assertTrue(walk.getArguments().getString("data").contains("\"Time\":\"00:42:10\""));

        // Leaving the walk screen stops its GPS strength timer, which would otherwise go on into the next test.
        main.loadFragment(new com.calvedex.squad.fragment.HomeFragment(), "Home", null);
        // settle runs the pending work, so the walk screen is gone before the test ends.
        AppTestSupport.settle();
    }
}
