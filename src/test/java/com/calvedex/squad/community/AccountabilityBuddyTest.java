package com.calvedex.squad.community;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddEditGoalFragment;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvedex.squad.community.CommunityScreens.openFromHub;
import static com.calvedex.squad.community.CommunityScreens.row;
import static com.calvedex.squad.community.CommunityScreens.rowCount;
import static com.calvedex.squad.community.CommunityScreens.waitForRow;
import static com.calvedex.squad.community.CommunityScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accountability buddies: a buddy's goals (with the expanded headers remembered), buddy requests and the search. */
@RunWith(RobolectricTestRunner.class)
public class AccountabilityBuddyTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static MainActivity openBuddyGoals() {
        MainActivity main = AppTestSupport.startSignedIn();
        openFromHub(main, "Accountability buddies");
        main.findViewById(R.id.rlMyBuddies).performClick();
        View sam = waitForRow(main, R.id.rvBuddyList, "Sam Runner");
        sam.findViewById(R.id.llMain).performClick();
        waitForRow(main, R.id.expandablePlaceHolder, "Sleep Eight Hours");
        return main;
    }

    @Test
    public void showsABuddysGoalsAndRemembersTheExpandedOnes() {
        MainActivity main = openBuddyGoals();
        assertEquals("Sam Runner's goals", ((TextView) main.findViewById(R.id.txtBuddyGoalName)).getText().toString());
        // Highest GoalOrder first, private goals hidden, expired ones in their own list.
        assertEquals(2, rowCount(main, R.id.expandablePlaceHolder));
        assertNotNull(row(main, R.id.expandablePlaceHolder, "Run A Half Marathon"));
        assertNull(row(main, R.id.expandablePlaceHolder, "Secret Goal"));
        assertNotNull(row(main, R.id.expandablePlaceHolderExpired, "Learn To Swim"));

        row(main, R.id.expandablePlaceHolder, "Run A Half Marathon").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(row(main, R.id.expandablePlaceHolder, "Long Run"));
        String saved = new SharedPreference(main).read("ACCOUNTABILITY_EXPAND_STATE_LIVE", "");
        assertTrue(saved, saved.contains("\"UserId\":601") && saved.contains("\"Pos\":\"1\""));

        // Opening the buddy again shows the same goal expanded.
        MainActivity again = openBuddyGoals();
        AppTestSupport.waitFor(() -> row(again, R.id.expandablePlaceHolder, "Long Run") != null);
    }

    @Test
    public void showsABuddysGoalReadOnly() {
        MainActivity main = openBuddyGoals();
        row(main, R.id.expandablePlaceHolder, "Run A Half Marathon").findViewById(R.id.title).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof AddEditGoalFragment
                && ((EditText) main.findViewById(R.id.edtAchieveName)).getText().toString().equals("RUN A HALF MARATHON"));
        // Shown, not editable: no SAVE.
        assertFalse(main.findViewById(R.id.edtAchieveName).isEnabled());
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.llAchieveButtons)).getChildCount());
    }

    @Test
    public void showsABuddysActionWithItsTickedDays() {
        MainActivity main = openBuddyGoals();
        row(main, R.id.expandablePlaceHolder, "Run A Half Marathon").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(main, R.id.expandablePlaceHolder, "Long Run").findViewById(R.id.txtChildName).performClick();
        AppTestSupport.waitFor(() -> ((EditText) main.findViewById(R.id.edtAchieveName)).getText().toString().equals("long run"));
        assertNotNull(waitForRow(main, R.id.rvAchieveList, "Jan 05"));
    }

    @Test
    public void sendsABuddyRequest() {
        MainActivity main = AppTestSupport.startSignedIn();
        openFromHub(main, "Accountability buddies");
        main.findViewById(R.id.rlFindMeABuddy).performClick();
        View alex = waitForRow(main, R.id.rvFindBuddy, "Alex Lifter");
        assertNotNull(withText(alex, "Looking for a morning running buddy"));
        // The user's own request is not offered.
        assertNull(row(main, R.id.rvFindBuddy, "Jane Member"));

        alex.findViewById(R.id.rlRequest).performClick();
        AppTestSupport.waitFor(() -> StubServer.start().store.first("find_buddy_details", "ReceiverId", "602") != null);
        JsonObject sent = StubServer.start().store.first("find_buddy_details", "ReceiverId", "602");
        assertEquals(501, sent.get("SenderId").getAsInt());
        assertEquals(701, sent.get("FindBuddyRequestId").getAsInt());
        assertEquals("Jane", sent.getAsJsonObject("Sender").get("FirstName").getAsString());
        assertEquals("Alex", sent.getAsJsonObject("Receiver").get("FirstName").getAsString());
    }

    @Test
    public void searchesBuddies() {
        MainActivity main = AppTestSupport.startSignedIn();
        openFromHub(main, "Accountability buddies");
        main.findViewById(R.id.rlSearchBuddy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) main.findViewById(R.id.edtSearch)).setText("london");
        main.findViewById(R.id.rlSearch).performClick();
        View alex = waitForRow(main, R.id.rvSearchBuddy, "Alex Lifter");
        assertEquals(1, rowCount(main, R.id.rvSearchBuddy));
        // An empty state is left out of the place.
        assertNotNull(withText(alex, "London, UK"));

        ((EditText) main.findViewById(R.id.edtSearch)).setText("sydney");
        main.findViewById(R.id.rlSearch).performClick();
        View sam = waitForRow(main, R.id.rvSearchBuddy, "Sam Runner");
        assertNotNull(withText(sam, "Sydney, NSW, Australia"));
    }
}
