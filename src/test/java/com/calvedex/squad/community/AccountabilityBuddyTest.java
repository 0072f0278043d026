/*
 * Exercises the accountability-buddy screens from the community hub against StubServer's data. It
 * covers a buddy's live and expired goals, the expanded goal headers that SharedPreference keeps,
 * read-only goal and action views, buddy requests and the buddy search. openBuddyGoals is the
 * common entry: it opens the hub entry, lists the buddies, taps one and waits until a known goal
 * row is drawn. Some tests first add goals for user 601 through samsGoal, so the app loads them
 * with the rest. Rows are found by their shown text through CommunityScreens, with waits because
 * the lists fill only after the server answers.
 */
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Locale;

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

    /**
     * Starts the server once for the class, before any activity is launched.
     */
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
        // Waiting for a known goal row makes sure the goal list has loaded before the caller
        // counts or clicks rows.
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
        // Idling the main looper lets the expand click finish drawing, so the child action row
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(row(main, R.id.expandablePlaceHolder, "Long Run"));
        // The expanded headers are saved under ACCOUNTABILITY_EXPAND_STATE_LIVE. The entry must
        // name the buddy's UserId 601 and the position "1" as a string, and the saved text doubles
        // as the failure message.
        String saved = new SharedPreference(main).read("ACCOUNTABILITY_EXPAND_STATE_LIVE", "");
        assertTrue(saved, saved.contains("\"UserId\":601") && saved.contains("\"Pos\":\"1\""));

        // Opening the buddy again shows the same goal expanded.
        MainActivity again = openBuddyGoals();
        // A fresh activity restores that state only after its list loads, so the child row is
        // waited for.
        AppTestSupport.waitFor(() -> row(again, R.id.expandablePlaceHolder, "Long Run") != null);
    }

    @Test
    public void showsABuddysGoalReadOnly() {
        MainActivity main = openBuddyGoals();
        row(main, R.id.expandablePlaceHolder, "Run A Half Marathon").findViewById(R.id.title).performClick();
        // Tapping the goal's title opens AddEditGoalFragment in container_body, with the name
        // shown in upper case.
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof AddEditGoalFragment
                && ((EditText) main.findViewById(R.id.edtAchieveName)).getText().toString().equals("RUN A HALF MARATHON"));
        // Shown, not editable: no SAVE.
        assertFalse(main.findViewById(R.id.edtAchieveName).isEnabled());
        // Besides the disabled field, the button bar must hold no buttons at all.
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.llAchieveButtons)).getChildCount());
    }

    @Test
    public void showsABuddysActionWithItsTickedDays() {
        MainActivity main = openBuddyGoals();
        row(main, R.id.expandablePlaceHolder, "Run A Half Marathon").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the child action's name opens it in the same editor, named in lower case. Its
        // ticked days are listed as rows such as "Jan 05".
        row(main, R.id.expandablePlaceHolder, "Long Run").findViewById(R.id.txtChildName).performClick();
        AppTestSupport.waitFor(() -> ((EditText) main.findViewById(R.id.edtAchieveName)).getText().toString().equals("long run"));
        assertNotNull(waitForRow(main, R.id.rvAchieveList, "Jan 05"));
    }

    /** A goal of the buddy Sam, as the server sends it, without its action list. */
    private static JsonObject samsGoal(String name, String createdAt, boolean expired) {
        // Builds a goal owned by user 601. The expired flag picks a past or future DueDate and a
        // GoalOrder of 6 or 5, and Buddy_Privacy false keeps the goal visible to the buddy.
        JsonObject goal = new JsonObject();
        goal.addProperty("UserId", 601);
        goal.addProperty("Name", name);
        goal.addProperty("CreatedAt", createdAt);
        goal.addProperty("DueDate", expired ? "2019-06-01" : "2030-06-01");
        goal.addProperty("GoalOrder", expired ? 6 : 5);
        goal.addProperty("Expired", expired);
        goal.addProperty("Buddy_Privacy", false);
        return StubServer.start().store.add("goals", "Id", goal);
    }

    @Test
    public void showsABuddysGoalsThatComeWithoutActions() {
        // Names are stored in upper case and shown title-cased, so "PLANT A TREE" must appear as
        // "Plant A Tree".
        samsGoal("PLANT A TREE", "2030-01-01", false);
        samsGoal("OLD HABIT", "2019-01-01", true);
        MainActivity main = openBuddyGoals();
        waitForRow(main, R.id.expandablePlaceHolder, "Plant A Tree");
        waitForRow(main, R.id.expandablePlaceHolderExpired, "Old Habit");
    }

    @Test
    public void showsABuddysGoalWithoutACreationDate() {
        // A goal with an empty CreatedAt and an empty action list must still be shown.
        samsGoal("PLANT A TREE", "", false).add("GoalActionDetails", new JsonArray());
        MainActivity main = openBuddyGoals();
        waitForRow(main, R.id.expandablePlaceHolder, "Plant A Tree");
    }

    @Test
    public void showsABuddysMonthlyActionOnItsWeekdayInAnyLanguage() {
        // A monthly action: FrequencyId 5, with its reminder on day 15 of the month.
        JsonObject rent = new JsonObject();
        rent.addProperty("Id", StubServer.start().store.nextId());
        rent.addProperty("Name", "pay rent");
        rent.addProperty("FrequencyId", 5);
        rent.addProperty("MonthReminder", 15);
        rent.add("GoalMindsetReminderMasterDetails", new JsonArray());
        JsonArray actions = new JsonArray();
        actions.add(rent);
        samsGoal("SAVE MONEY", "2030-01-01", false).add("GoalActionDetails", actions);
        // Today's month with the day set to 15, so its DAY_OF_WEEK gives the weekday that must
        // carry the tick.
        Calendar fifteenth = Calendar.getInstance();
        fifteenth.set(Calendar.DAY_OF_MONTH, 15);
        // Tick ids run Sunday to Saturday, matching Calendar.DAY_OF_WEEK from SUNDAY (1) to
        // SATURDAY (7), so the index is DAY_OF_WEEK - 1. For example, if the 15th is a Wednesday,
        // DAY_OF_WEEK is 4 and ticks[3] is rlWedTick.
        int[] ticks = {R.id.rlSunTick, R.id.rlMonTick, R.id.rlTueTick, R.id.rlWedTick, R.id.rlThuTick, R.id.rlFriTick, R.id.rlSatTick};
        Locale locale = Locale.getDefault();
        try {
            // Under the French locale the weekday names differ from English, which checks that the
            // tick does not rest on English day names.
            Locale.setDefault(Locale.FRENCH);
            MainActivity main = openBuddyGoals();
            waitForRow(main, R.id.expandablePlaceHolder, "Save Money").performClick();
            View row = waitForRow(main, R.id.expandablePlaceHolder, "Pay Rent");
            // Only the weekday of this month's 15th shows its tick.
            for (int day = 0; day < 7; day++) {
                assertEquals(day == fifteenth.get(Calendar.DAY_OF_WEEK) - 1 ? View.VISIBLE : View.INVISIBLE,
                        row.findViewById(ticks[day]).getVisibility());
            }
        } finally {
            // Restores the default locale even when an assertion fails, so later tests run in
            // their usual locale.
            Locale.setDefault(locale);
        }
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
        // The request is stored after a server round trip, so the test polls for the record
        // addressed to receiver 602.
        AppTestSupport.waitFor(() -> StubServer.start().store.first("find_buddy_details", "ReceiverId", "602") != null);
        JsonObject sent = StubServer.start().store.first("find_buddy_details", "ReceiverId", "602");
        // The stored request must carry the signed-in user 501 as sender and the id 701 of the
        // request it answers, together with sender and receiver objects holding their first names.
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
        // Idling lets the search screen finish opening before the query field is filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) main.findViewById(R.id.edtSearch)).setText("london");
        main.findViewById(R.id.rlSearch).performClick();
        View alex = waitForRow(main, R.id.rvSearchBuddy, "Alex Lifter");
        // The query "london" must match exactly one buddy.
        assertEquals(1, rowCount(main, R.id.rvSearchBuddy));
        // An empty state is left out of the place.
        assertNotNull(withText(alex, "London, UK"));

        ((EditText) main.findViewById(R.id.edtSearch)).setText("sydney");
        main.findViewById(R.id.rlSearch).performClick();
        View sam = waitForRow(main, R.id.rvSearchBuddy, "Sam Runner");
        assertNotNull(withText(sam, "Sydney, NSW, Australia"));
    }
}
