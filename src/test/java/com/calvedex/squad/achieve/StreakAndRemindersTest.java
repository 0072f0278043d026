/*
 * Robolectric tests of the streak popup and of reminders that the app sets through AlarmManager.
 * Each test seeds the server's store with day records, goals, gratitudes or vision boards for
 * member 501, then opens the matching screen from the ACHIEVE hub. Alarms are read back through
 * ShadowAlarmManager and matched either by the saved intent's action (an id followed by GOAL,
 * ACTION, GRATITUDE or VISION) or by its NOTIFICATIONHEADING extra. Dates come from daysAgo
 * relative to the run time, so no test depends on the calendar day. Several tests load a list
 * twice to show that reloading adds no duplicate alarms.
 */
package com.calvedex.squad.achieve;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AppreciateFragment;
import com.calvedex.squad.fragment.StreakFragment;
import com.calvedex.squad.fragment.VisionBoardHome;
import com.calvedex.squad.fragment.VisionGoalActionFragment;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static com.calvedex.squad.achieve.AchieveScreens.click;
import static com.calvedex.squad.achieve.AchieveScreens.openFromAchieve;
import static com.calvedex.squad.achieve.AchieveScreens.row;
import static com.calvedex.squad.achieve.AchieveScreens.shown;
import static com.calvedex.squad.achieve.AchieveScreens.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The streak popup and milestones, and the local reminders set through AlarmManager. */
@RunWith(RobolectricTestRunner.class)
public class StreakAndRemindersTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Shifts today back by days in the default time zone and formats it as yyyy-MM-dd; a negative
     * count gives a future day, so daysAgo(-300) is 300 days ahead.
     */
    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    @Test
    public void theStreakPopupCountsTheDaysInARow() {
        // Yesterday and the day before, and an earlier run of 21 days.
        for (int days = 1; days <= 30; days++) {
            // Skipping days 3 to 9 leaves days 1 and 2, which join today, plus days 10 to 30,
            // which make a separate run of 30-10+1 = 21 days.
            if (days >= 3 && days < 10) continue;
            JsonObject day = new JsonObject();
            day.addProperty("UserId", 501);
            day.addProperty("Day", daysAgo(days));
            StubServer.start().store.add("app_days", null, day);
        }
        MainActivity main = AppTestSupport.startSignedIn();
        openFromAchieve(main, "MY STREAK");
        // Both conditions are awaited, because the popup can appear after the fragment is already
        // shown.
        AppTestSupport.waitFor(() -> shown(main) instanceof StreakFragment && ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The two seeded days plus today make DAY 3; the count is polled because the popup's text
        // is filled after the dialog opens.
        AppTestSupport.waitFor(() -> ((TextView) dialog.findViewById(R.id.tvDayCount)).getText().toString().equals("DAY 3"));
        assertTrue(((TextView) dialog.findViewById(R.id.txtTodayTime)).getText().toString().startsWith("Day 3, Today"));
        // Today was recorded.
        assertNotNull(StubServer.start().store.first("app_days", "Day", daysAgo(0)));

        // The milestones: 21 days reached (the top streak), 42 not yet.
        View first = waitForRow(main, R.id.rvAchieveList, "21" + System.lineSeparator() + "Days");
        // The first milestone row is drawn with the unlock_tag resource, because the 21-day run
        // has reached it.
        assertEquals(R.drawable.unlock_tag, shadowOf(first.findViewById(R.id.imgTriangle).getBackground()).getCreatedFromResId());
        RecyclerView milestones = (RecyclerView) main.findViewById(R.id.rvAchieveList);
        // Five milestones are expected in the adapter.
        assertEquals(5, milestones.getAdapter().getItemCount());
        // The second laid-out row is the locked 42-day milestone, drawn with lock_tag.
        assertEquals(R.drawable.lock_tag, shadowOf(milestones.getChildAt(1).findViewById(R.id.imgTriangle).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aGoalsReminderIsSetOnTheDeviceAndNotifies() {
        // A goal that runs from yesterday to 300 days ahead, with FrequencyId 1 (daily, as the
        // goalsDueThisHour comment lists), push notification on, and no actions.
        JsonObject goal = new JsonObject();
        goal.addProperty("UserId", 501);
        goal.addProperty("Name", "Hydrate");
        goal.addProperty("CreatedAt", daysAgo(1) + "T00:00:00");
        goal.addProperty("DueDate", daysAgo(-300) + "T00:00:00");
        goal.addProperty("GoalOrder", 99);
        goal.addProperty("Expired", false);
        goal.addProperty("FrequencyId", 1);
        goal.addProperty("ReminderOption", 1);
        goal.addProperty("ReminderAt1", 9);
        goal.addProperty("ReminderAt2", 9);
        goal.addProperty("MonthReminder", 1);
        goal.addProperty("PushNotification", true);
        goal.addProperty("Email", false);
        goal.add("GoalActionDetails", new JsonArray());
        StubServer.start().store.add("goals", "Id", goal);

        MainActivity main = AppTestSupport.startSignedIn();
        openFromAchieve(main, "GOALS & ACTIONS");
        // The alarm is awaited by its heading extra, because it is set only after the goal list
        // has loaded from the server.
        AppTestSupport.waitFor(() -> shown(main) instanceof VisionGoalActionFragment && reminder(main, "Hydrate") != null);
        ShadowAlarmManager.ScheduledAlarm alarm = reminder(main, "Hydrate");
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("GOALLIST", intent.getStringExtra("NOTIFICATIONTYPE"));
        // A daily repeat is expected, matching the goal's daily frequency.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        // Its first run is within the next day.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis() - 60000
                && alarm.triggerAtTime <= System.currentTimeMillis() + AlarmManager.INTERVAL_DAY);

        // When it goes off, the member gets a notification.
        shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm);
        // Runs the main looper's queued work, so the broadcast from the fired alarm is handled and
        // its notification is posted before the check.
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (Notification n : shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // Any posted notification titled with the goal's name counts, whatever else has been
            // posted.
            shown |= "Hydrate".equals(n.extras.getString(Notification.EXTRA_TITLE));
        }
        assertTrue(shown);
    }

    /** A live goal of the member with one action, each reminded daily at hour "at" when on. */
    private static JsonObject goalWithAction(String name, String action, boolean on, int at) {
        // The same reminder fields go on both the goal and its action, so each one can set an
        // alarm of its own.
        JsonObject goal = new JsonObject();
        goal.addProperty("UserId", 501);
        goal.addProperty("Name", name);
        goal.addProperty("CreatedBy", 501);
        goal.addProperty("CreatedAt", daysAgo(1) + "T00:00:00");
        goal.addProperty("DueDate", daysAgo(-300) + "T00:00:00");
        goal.addProperty("Expired", false);
        JsonObject step = new JsonObject();
        // The nested action takes its Id from the store's nextId; only the goal goes through
        // store.add, and tests read the action's Id back through actionId.
        step.addProperty("Id", StubServer.start().store.nextId());
        step.addProperty("Name", action);
        step.addProperty("CreatedAt", daysAgo(1) + "T00:00:00");
        step.addProperty("LastReminderStatus", false);
        step.add("GoalMindsetReminderMasterDetails", new JsonArray());
        for (JsonObject item : new JsonObject[]{goal, step}) {
            item.addProperty("FrequencyId", 1);
            item.addProperty("ReminderOption", 1);
            item.addProperty("ReminderAt1", at);
            item.addProperty("ReminderAt2", at);
            item.addProperty("MonthReminder", 1);
            item.addProperty("PushNotification", on);
            item.addProperty("Email", false);
        }
        JsonArray actions = new JsonArray();
        actions.add(step);
        goal.add("GoalActionDetails", actions);
        // GoalOrder is one past the goals already stored; with two stored, this goal gets 3.
        goal.addProperty("GoalOrder", StubServer.start().store.list("goals").size() + 1);
        // The object returned by store.add carries the Id that the tests build alarm actions from.
        return StubServer.start().store.add("goals", "Id", goal);
    }

    /** The alarms set on the device for the goal or action whose alarm action is this. */
    private static int alarms(MainActivity main, String action) {
        // Every matching alarm is counted rather than only the first, so a duplicate set by a
        // reload shows up as a count of 2.
        int count = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Alarms with no PendingIntent are skipped before their saved intent is read.
            if (alarm.operation != null && action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) count++;
        }
        return count;
    }

    /**
     * Reads the Id of the goal's first action; this relies on the goal holding at least one
     * action.
     */
    private static String actionId(JsonObject goal) {
        return goal.getAsJsonArray("GoalActionDetails").get(0).getAsJsonObject().get("Id").getAsString();
    }

    @Test
    public void aReminderThatIsOffSetsNoAlarmAndLoadingTheListAgainAddsNone() {
        // An hour ahead of now, whatever the time of the run (the app schedules an hour before ReminderAt1).
        int at = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24;
        JsonObject on = goalWithAction("Hydrate", "Sip", true, at);
        JsonObject off = goalWithAction("Stretch", "Reach", false, at);
        MainActivity main = AppTestSupport.startSignedIn();
        openFromAchieve(main, "GOALS & ACTIONS");
        // The second pass reaches the list again by going back and reopening it; the counts must
        // stay at 1 and 0, showing that a reload adds nothing.
        for (int load = 1; load <= 2; load++) {
            AppTestSupport.waitFor(() -> shown(main) instanceof VisionGoalActionFragment);
            AppTestSupport.settle();
            // The goal with reminders on must have exactly one alarm for itself and one for its
            // action, and the goal with reminders off must have none.
            assertEquals(1, alarms(main, on.get("Id").getAsString() + "GOAL"));
            assertEquals(1, alarms(main, actionId(on) + "ACTION"));
            assertEquals(0, alarms(main, off.get("Id").getAsString() + "GOAL"));
            assertEquals(0, alarms(main, actionId(off) + "ACTION"));
            // Back to the hub, and the list again.
            main.findViewById(R.id.imgRightBack).performClick();
            // Reopening the list from the hub here is what makes the next pass a real reload.
            click(main, R.id.llAchieveButtons, "GOALS & ACTIONS");
        }

        // Turned off on its row, the action's reminder leaves no alarm.
        AppTestSupport.waitFor(() -> row(main, R.id.expandablePlaceHolder, "Hydrate") != null);
        // Clicking the goal's row expands it, so its action row Sip becomes findable.
        row(main, R.id.expandablePlaceHolder, "Hydrate").performClick();
        AppTestSupport.waitFor(() -> row(main, R.id.expandablePlaceHolder, "Sip") != null);
        // The bell on the action row opens the reminder dialog, whose turn-off entry is clicked
        // next.
        row(main, R.id.expandablePlaceHolder, "Sip").findViewById(R.id.llBell).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlTurnOffReminder).performClick();
        // Polls the object returned by store.add, so the test relies on the server updating that
        // same stored object when the reminder is turned off.
        AppTestSupport.waitFor(() -> !on.getAsJsonArray("GoalActionDetails").get(0).getAsJsonObject().get("PushNotification").getAsBoolean());
        AppTestSupport.settle();
        assertEquals(0, alarms(main, actionId(on) + "ACTION"));
        // Only the action's alarm goes; the goal's own alarm stays set.
        assertEquals(1, alarms(main, on.get("Id").getAsString() + "GOAL"));
    }

    /** The first run of an alarm set on the device with this alarm action; 0 when none is set. */
    private static long firstRun(MainActivity main, String action) {
        // Returns the trigger time of the first alarm with this action; the 0 for none makes any
        // "after start" check fail.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (alarm.operation != null && action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) return alarm.triggerAtTime;
        }
        return 0;
    }

    /**
     * Goals with one action each, goal and action reminded at the hour now begun (the app reminds an hour before
     * ReminderAt1): every day, every week and fortnight on today's weekday, every month on today's date, every year in
     * this month.
     */
    private static JsonObject[] goalsDueThisHour() {
        // One goal is built for each frequency in the list below, all keyed to the current hour,
        // weekday, day of month and month.
        Calendar now = Calendar.getInstance();
        int[] frequencies = {1, 3, 4, 5, 6};
        JsonObject[] goals = new JsonObject[frequencies.length];
        for (int i = 0; i < frequencies.length; i++) {
            // The reminder hour is one past the current hour, so the app's slot one hour earlier
            // is the hour already begun.
            goals[i] = goalWithAction("Goal " + i, "Action " + i, true, now.get(Calendar.HOUR_OF_DAY) + 1);
            for (JsonObject item : new JsonObject[]{goals[i], goals[i].getAsJsonArray("GoalActionDetails").get(0).getAsJsonObject()}) {
                item.addProperty("FrequencyId", frequencies[i]);
                // Setting both today's weekday name and this month's name to true, plus today's
                // day of month, makes every frequency fall due today.
                item.addProperty("MonthReminder", now.get(Calendar.DAY_OF_MONTH));
                item.addProperty(now.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US), true);
                item.addProperty(now.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US), true);
            }
        }
        return goals;
    }

    @Test
    public void aGoalsReminderWhoseHourHasBegunIsSetForItsNextTurn() {
        // The time is taken before seeding, so any alarm left on this hour's slot would fall
        // before start, while the next turn falls after it.
        long start = System.currentTimeMillis();
        JsonObject[] goals = goalsDueThisHour();
        MainActivity main = AppTestSupport.startSignedIn();
        openFromAchieve(main, "GOALS & ACTIONS");
        AppTestSupport.waitFor(() -> shown(main) instanceof VisionGoalActionFragment);
        AppTestSupport.settle();
        for (JsonObject goal : goals) {
            // The goal's name is the assertion message, so a failure names which frequency was set
            // in the past.
            assertTrue(goal.get("Name").getAsString(), firstRun(main, goal.get("Id").getAsString() + "GOAL") > start);
        }
    }

    @Test
    public void anActionsReminderWhoseHourHasBegunIsSetForItsNextTurn() {
        long start = System.currentTimeMillis();
        JsonObject[] goals = goalsDueThisHour();
        MainActivity main = AppTestSupport.startSignedIn();
        openFromAchieve(main, "GOALS & ACTIONS");
        AppTestSupport.waitFor(() -> shown(main) instanceof VisionGoalActionFragment);
        AppTestSupport.settle();
        for (JsonObject goal : goals) {
            assertTrue(goal.get("Name").getAsString(), firstRun(main, actionId(goal) + "ACTION") > start);
        }
    }

    @Test
    public void aGratitudesWeeklyReminderIsSetOnceOnEveryDayHoweverOftenTheListLoads() {
        JsonObject gratitude = new JsonObject();
        gratitude.addProperty("UserId", 501);
        gratitude.addProperty("Name", "Breathe");
        // Reminders at the hour now begun on all seven weekdays with FrequencyId 3; the test
        // expects exactly one alarm for each day.
        gratitude.addProperty("FrequencyId", 3);
        gratitude.addProperty("ReminderOption", 1);
        // At the hour now begun: today's reminder has passed.
        gratitude.addProperty("ReminderAt1", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        gratitude.addProperty("ReminderAt2", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        for (String day : new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"}) {
            gratitude.addProperty(day, true);
        }
        // The alarm action is the stored gratitude's Id followed by GRATITUDE.
        String action = StubServer.start().store.add("gratitudes", "Id", gratitude).get("Id").getAsString() + "GRATITUDE";
        MainActivity main = AppTestSupport.startSignedIn();
        openFromAchieve(main, "APPRECIATE");
        for (int load = 1; load <= 2; load++) {
            AppTestSupport.waitFor(() -> shown(main) instanceof AppreciateFragment);
            AppTestSupport.settle();
            main.findViewById(R.id.rlMyGratitudeList).performClick();
            waitForRow(main, R.id.rvAchieveList, "Breathe");
            AppTestSupport.settle();
            // Seven alarms on both loads shows that opening the list a second time adds none.
            assertEquals(7, alarms(main, action));
            // Going back returns to the APPRECIATE fragment, which the next pass waits for.
            main.onBackPressed();
        }
    }

    @Test
    public void aBoardsWeeklyReminderWhoseHourHasPassedTodayIsSetForNextWeek() {
        long start = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();
        JsonObject board = new JsonObject();
        board.addProperty("UserId", 501);
        board.addProperty("FrequencyId", 3);
        board.addProperty("ReminderOption", 1);
        board.addProperty("ReminderAt1", now.get(Calendar.HOUR_OF_DAY));
        board.addProperty("ReminderAt2", now.get(Calendar.HOUR_OF_DAY));
        // Only today's weekday is set, so today's slot at the current hour has already begun.
        board.addProperty(now.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US), true);
        board.addProperty("PushNotification", true);
        String action = StubServer.start().store.add("vision_boards", "Id", board).get("Id").getAsString() + "VISION";
        // The first visit plays the intro video.
        openFromAchieve(AppTestSupport.startSignedIn(), "VISION BOARD");
        // A second fresh activity opens the board after the first visit, so it reaches
        // VisionBoardHome.
        MainActivity main = AppTestSupport.startSignedIn();
        openFromAchieve(main, "VISION BOARD");
        AppTestSupport.waitFor(() -> shown(main) instanceof VisionBoardHome);
        AppTestSupport.settle();
        // A first run after start shows the alarm was not left on today's passed slot.
        assertTrue(firstRun(main, action) > start);
    }

    /**
     * Finds the first alarm whose saved intent has this NOTIFICATIONHEADING extra; it returns null
     * while none is set, which lets it serve as a waitFor condition.
     */
    private static ShadowAlarmManager.ScheduledAlarm reminder(MainActivity main, String heading) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (alarm.operation != null && heading.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("NOTIFICATIONHEADING"))) {
                return alarm;
            }
        }
        return null;
    }
}
