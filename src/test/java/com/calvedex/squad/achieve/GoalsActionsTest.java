/*
 * Robolectric tests that drive the goals and actions screens of a signed-in MainActivity against
 * the stub server, then check both the views and the records the stub stores. Each test opens the
 * screens through AchieveScreens and AppTestSupport helpers and waits on conditions rather than
 * fixed delays, because loads and saves finish asynchronously. Some tests seed goals straight into
 * the stub's store before the activity starts, so the first load already sees them. Others make
 * the server fail or point Util.SERVERURL at an unreachable address, and then restore it so later
 * tests still reach the stub.
 */
package com.calvedex.squad.achieve;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.dialog.CustomReminderDialogAri;
import com.calvedex.squad.fragment.AddEditGoalFragment;
import com.calvedex.squad.fragment.GoalActionFragment;
import com.calvedex.squad.fragment.GoalBucketListFragment;
import com.calvedex.squad.fragment.GoalListFragment;
import com.calvedex.squad.fragment.VisionGoalActionFragment;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static com.calvedex.squad.achieve.AchieveScreens.click;
import static com.calvedex.squad.achieve.AchieveScreens.openFromAchieve;
import static com.calvedex.squad.achieve.AchieveScreens.row;
import static com.calvedex.squad.achieve.AchieveScreens.shown;
import static com.calvedex.squad.achieve.AchieveScreens.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goals and actions: create, view, edit and re-arrange goals; tick today's action; its reminder; the action and goal lists of the hub. */
@RunWith(RobolectricTestRunner.class)
public class GoalsActionsTest {
    /**
     * Ordered Sunday to Saturday so that Calendar.DAY_OF_WEEK minus one indexes it: a Wednesday
     * gives 4, index 3, R.id.imgWed.
     */
    private static final int[] DAY_TICKS = {R.id.imgSun, R.id.imgMon, R.id.imgTue, R.id.imgWed, R.id.imgThu, R.id.imgFri, R.id.imgSat};

    @BeforeClass
    public static void server() {
        // Started once for the class, before any activity is launched. The tests reach the same
        // server's store later by calling start() again.
        StubServer.start();
    }

    /**
     * Each call launches a fresh signed-in activity, so a test that calls this twice gets two
     * independent screens.
     */
    private static MainActivity openGoals() {
        MainActivity main = AppTestSupport.startSignedIn();
        openFromAchieve(main, "GOALS & ACTIONS");
        AppTestSupport.waitFor(() -> shown(main) instanceof VisionGoalActionFragment);
        return main;
    }

    /**
     * Creating a goal takes two screens: the name and Next, then SAVE on AddEditGoalFragment. The
     * helper returns only once the new name shows as a row, so the stored record exists before
     * callers read it.
     */
    private static void createGoal(MainActivity main, String name) {
        main.findViewById(R.id.rlCreateGoal).performClick();
        ((EditText) main.findViewById(R.id.edtGoalName)).setText(name);
        main.findViewById(R.id.rlNext).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof AddEditGoalFragment);
        click(main, R.id.llAchieveButtons, "SAVE");
        waitForRow(main, R.id.expandablePlaceHolder, name);
    }

    /**
     * Looks up the stub's stored record for the goal, not the app's view of it. The going-back
     * test waits for this to become non-null as its sign that the save arrived.
     */
    private static JsonObject goal(String name) {
        return StubServer.start().store.first("goals", "Name", name);
    }

    /**
     * Assumes the goal exists and already has at least one action, and reads the first one.
     */
    private static JsonObject action(String goalName) {
        return goal(goalName).getAsJsonArray("GoalActionDetails").get(0).getAsJsonObject();
    }

    /** The Jog action's row, its goal expanded first when the list was rebuilt collapsed; null while there is none. */
    private static View jogNow(MainActivity main) {
        // Returns null while another screen is shown or the reminder dialog covers the list, so a
        // caller's wait keeps polling instead of clicking rows it cannot reach.
        if (!(shown(main) instanceof VisionGoalActionFragment) || reminderDialog(main) != null) return null;
        // Fitness is clicked only when Jog is missing, so a group that is already expanded is not
        // clicked again after each reload.
        if (row(main, R.id.expandablePlaceHolder, "Jog") == null && row(main, R.id.expandablePlaceHolder, "Fitness") != null) {
            row(main, R.id.expandablePlaceHolder, "Fitness").performClick();
        }
        return row(main, R.id.expandablePlaceHolder, "Jog");
    }

    /**
     * The row is fetched again after the wait because the list may have been rebuilt in between,
     * and the view found during the wait could then be stale.
     */
    private static View jog(MainActivity main) {
        AppTestSupport.waitFor(() -> jogNow(main) != null);
        return jogNow(main);
    }

    /** Waits until the Jog row shows its reminder as ON or OFF. */
    private static void waitForBell(MainActivity main, String state) {
        // Calls jogNow afresh on each poll, so a list reloaded by the reminder save is re-expanded
        // before its ON/OFF label is read.
        AppTestSupport.waitFor(() -> jogNow(main) != null
                && state.equals(((TextView) jogNow(main).findViewById(R.id.tVOn)).getText().toString()));
    }

    private static CustomReminderDialogAri reminderDialog(MainActivity main) {
        // A dialog fragment counts only while it has a view, so one that is still registered but
        // no longer laid out is ignored.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomReminderDialogAri && f.getView() != null) return (CustomReminderDialogAri) f;
        }
        return null;
    }

    @Test
    public void createsViewsEditsAndReArrangesGoals() {
        MainActivity main = openGoals();
        createGoal(main, "Marathon");
        createGoal(main, "Books");
        // 501 is the user id these tests give to their own records, so the goal was stored against
        // the signed-in member.
        assertEquals(501, goal("Marathon").get("UserId").getAsInt());
        // The goal created first must get the lower order value.
        assertTrue(goal("Marathon").get("GoalOrder").getAsInt() < goal("Books").get("GoalOrder").getAsInt());

        // View, then edit the name (once the list's reloads have landed).
        AppTestSupport.settle();
        // The id is captured before the rename so the same record can still be found once its name
        // changes.
        String id = goal("Marathon").get("Id").getAsString();
        row(main, R.id.expandablePlaceHolder, "Marathon").findViewById(R.id.title).performClick();
        // The wait also requires the name field to hold Marathon, because the fragment can be
        // shown before its fields are filled.
        AppTestSupport.waitFor(() -> shown(main) instanceof AddEditGoalFragment
                && ((EditText) main.findViewById(R.id.edtAchieveName)).getText().toString().equals("Marathon"));
        ((EditText) main.findViewById(R.id.edtAchieveName)).setText("Ultra");
        click(main, R.id.llAchieveButtons, "SAVE");
        waitForRow(main, R.id.expandablePlaceHolder, "Ultra");
        // Looking up by id proves the rename updated the existing record rather than storing a
        // second goal.
        assertEquals("Ultra", StubServer.start().store.first("goals", "Id", id).get("Name").getAsString());

        // Re-arrange: pick Ultra, then drop it on Books' place.
        main.findViewById(R.id.rlArrange).performClick();
        // Arrange mode picks a goal with its left overlay and drops it on another goal's right
        // overlay.
        row(main, R.id.expandablePlaceHolder, "Ultra").findViewById(R.id.txtOverlayLeft).performClick();
        row(main, R.id.expandablePlaceHolder, "Books").findViewById(R.id.txtOverlayRight).performClick();
        // Reverses the order checked after creation: Ultra, created first as Marathon, now ranks
        // above Books.
        AppTestSupport.waitFor(() -> goal("Ultra").get("GoalOrder").getAsInt() > goal("Books").get("GoalOrder").getAsInt());
    }

    @Test
    public void goingBackWhileAGoalSavesKeepsTheGoalAndTheApp() {
        MainActivity main = openGoals();
        // Repeats createGoal's steps by hand so that SAVE can be pressed without waiting for the
        // list afterwards.
        main.findViewById(R.id.rlCreateGoal).performClick();
        ((EditText) main.findViewById(R.id.edtGoalName)).setText("Sleep");
        main.findViewById(R.id.rlNext).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof AddEditGoalFragment);
        AchieveScreens.withText(main.findViewById(R.id.llAchieveButtons), "SAVE").performClick();
        // Back is pressed while the save is still in flight, and the pending fragment transactions
        // run at once so the navigation happens before the save's reply.
        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        // The goal must still reach the store even though its screen was left.
        AppTestSupport.waitFor(() -> goal("Sleep") != null);
        AppTestSupport.settle();
        // After everything has settled, the app must still show the goals list rather than a
        // screen the late save response opened or broke.
        assertTrue(shown(main) instanceof VisionGoalActionFragment);
    }

    @Test
    public void addsAnActionTicksTodayAndSetsEditsAndTurnsOffItsReminder() {
        MainActivity main = openGoals();
        createGoal(main, "Fitness");
        // The first click expands Fitness so that its add-action control is shown.
        row(main, R.id.expandablePlaceHolder, "Fitness").performClick();
        row(main, R.id.expandablePlaceHolder, "Fitness").findViewById(R.id.llAddAction).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof AddEditGoalFragment);
        ((EditText) main.findViewById(R.id.edtAchieveName)).setText("Jog");
        click(main, R.id.llAchieveButtons, "SAVE");

        // Tick today's circle and save.
        jog(main).findViewById(DAY_TICKS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]).performClick();
        // This button saves every tick made on the list.
        main.findViewById(R.id.imgSave).performClick();
        // Only the date part is formatted, so it matches the prefix of stored values such as
        // 2030-01-05T00:00:00. Locale.US keeps the digits ASCII.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        // Returns the tick of the first day dated today, and false when no such day exists yet, so
        // the wait keeps going until the save lands.
        AppTestSupport.waitFor(() -> {
            for (JsonElement d : action("Fitness").getAsJsonArray("GoalMindsetReminderMasterDetails")) {
                JsonObject day = d.getAsJsonObject();
                if (day.get("ReminderDatetime").getAsString().startsWith(today)) return day.get("IsAction").getAsBoolean();
            }
            return false;
        });

        // The list, loaded again, shows today's tick.
        AppTestSupport.waitFor(() -> ((VisionGoalActionFragment) shown(main)).imgSave.getVisibility() == View.GONE);
        // One day ticked out of the seven shown for the week.
        assertEquals("1 of 7", ((TextView) jog(main).findViewById(R.id.txtCount)).getText().toString());

        // Set a reminder at 9.
        jog(main).findViewById(R.id.llBell).performClick();
        // The bell opens the reminder as a dialog fragment, so it is looked up through the
        // fragment manager rather than ShadowDialog.
        AppTestSupport.waitFor(() -> reminderDialog(main) != null);
        // The first reminder time opens a TimePickerDialog. Its positive button is then pressed
        // without changing the time.
        reminderDialog(main).getView().findViewById(R.id.tvReminderAt1).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        reminderDialog(main).getView().findViewById(R.id.btnSetReminder).performClick();
        // PushNotification becoming true marks the reminder as saved.
        AppTestSupport.waitFor(() -> action("Fitness").get("PushNotification").getAsBoolean());
        // Kept as the action's alarms read it: one more than the hour (they ring at ReminderAt1 - 1).
        assertEquals("10", action("Fitness").get("ReminderAt1").getAsString());

        waitForBell(main, "ON");

        // Edit it to Mondays.
        jog(main).findViewById(R.id.llBell).performClick();
        // With a reminder already on, the bell opens a plain dialog offering edit or turn off,
        // which is why it is reached through ShadowDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlEditReminder).performClick();
        AppTestSupport.waitFor(() -> reminderDialog(main) != null);
        // The stored 10 is shown back as 9:00, one less, matching the time that was picked.
        assertEquals("9:00", ((TextView) reminderDialog(main).getView().findViewById(R.id.tvReminderAt1)).getText().toString());
        ((CheckBox) reminderDialog(main).getView().findViewById(R.id.cbMonday)).setChecked(true);
        reminderDialog(main).getView().findViewById(R.id.btnSetReminder).performClick();
        // Picking a weekday changes the stored frequency id to 3. The wait ends when the edit's
        // save arrives.
        AppTestSupport.waitFor(() -> action("Fitness").get("FrequencyId").getAsInt() == 3);
        assertTrue(action("Fitness").get("Monday").getAsBoolean());
        // Still once a day: the stored second hour (same as the first) is not read back as a second time.
        assertEquals(1, action("Fitness").get("ReminderOption").getAsInt());

        // Turn it off.
        jog(main).findViewById(R.id.llBell).performClick();
        // Turning off goes straight from the plain dialog; the reminder dialog is not opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlTurnOffReminder).performClick();
        AppTestSupport.waitFor(() -> !action("Fitness").get("PushNotification").getAsBoolean());
        waitForBell(main, "OFF");
    }

    @Test
    public void aSaveRetriedAfterAFailureTicksTodayOnce() {
        // Same setup as the reminder test, up to a ticked but unsaved day.
        MainActivity main = openGoals();
        createGoal(main, "Fitness");
        row(main, R.id.expandablePlaceHolder, "Fitness").performClick();
        row(main, R.id.expandablePlaceHolder, "Fitness").findViewById(R.id.llAddAction).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof AddEditGoalFragment);
        ((EditText) main.findViewById(R.id.edtAchieveName)).setText("Jog");
        click(main, R.id.llAchieveButtons, "SAVE");
        jog(main).findViewById(DAY_TICKS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]).performClick();

        // The first save fails; the member saves again.
        StubServer.start().down(true);
        main.findViewById(R.id.imgSave).performClick();
        AppTestSupport.settle();
        StubServer.start().down(false);
        // The second save must succeed. The list's save button hiding marks that it has landed.
        main.findViewById(R.id.imgSave).performClick();
        AppTestSupport.waitFor(() -> ((VisionGoalActionFragment) shown(main)).imgSave.getVisibility() == View.GONE);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        // Every stored day dated today must be ticked, so a retry that toggled the tick twice
        // would leave it false.
        for (JsonElement d : action("Fitness").getAsJsonArray("GoalMindsetReminderMasterDetails")) {
            JsonObject day = d.getAsJsonObject();
            if (day.get("ReminderDatetime").getAsString().startsWith(today)) assertTrue("ticked once", day.get("IsAction").getAsBoolean());
        }
    }

    @Test
    public void addingAnActionWhenTheServerCannotBeReachedClosesItsWait() {
        MainActivity main = openGoals();
        createGoal(main, "Fitness");
        row(main, R.id.expandablePlaceHolder, "Fitness").performClick();
        row(main, R.id.expandablePlaceHolder, "Fitness").findViewById(R.id.llAddAction).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof AddEditGoalFragment);
        ((EditText) main.findViewById(R.id.edtAchieveName)).setText("Jog");
        click(main, R.id.llAchieveButtons, "SAVE");
        // The row is taken and loads are settled while the real server URL is still set, so only
        // the add-action request goes to the bad address.
        View jog = jog(main);
        AppTestSupport.settle();
        String server = Util.SERVERURL;
        // Port 1 on the local host is expected to refuse the connection, making the request fail
        // quickly. The field is static, so the finally block restores it for later tests.
        Util.SERVERURL = "http://127.0.0.1:1/squad/";
        try {
            jog.findViewById(R.id.llAddAction).performClick();
            // The latest dialog right after the click is taken as the wait indicator. It must show
            // first and then close once the request fails.
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(wait.isShowing());
            AppTestSupport.waitFor(() -> !wait.isShowing());
        } finally {
            Util.SERVERURL = server;
        }
    }

    @Test
    public void aGoalWithoutACreationDateIsListedAndItsAddActionReportsAFailure() {
        // Seeded straight into the store with an empty CreatedAt, so the list must cope with a
        // creation date it cannot parse.
        JsonObject goal = new JsonObject();
        goal.addProperty("UserId", 501);
        goal.addProperty("CreatedBy", 501);
        goal.addProperty("Name", "Someday");
        goal.addProperty("CreatedAt", "");
        goal.addProperty("DueDate", "2030-06-01T00:00:00");
        goal.addProperty("GoalOrder", 1);
        goal.addProperty("Expired", false);
        goal.add("GoalActionDetails", new JsonArray());
        // The store fills in the id field named here, under Id.
        StubServer.start().store.add("goals", "Id", goal);
        MainActivity main = openGoals();
        waitForRow(main, R.id.expandablePlaceHolder, "Someday").performClick();
        AppTestSupport.settle();
        String server = Util.SERVERURL;
        Util.SERVERURL = "http://127.0.0.1:1/squad/";
        try {
            row(main, R.id.expandablePlaceHolder, "Someday").findViewById(R.id.llAddAction).performClick();
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(wait.isShowing());
            AppTestSupport.waitFor(() -> !wait.isShowing());
            // The failure is reported with the app's network message.
            assertEquals(Util.networkMsg, ShadowToast.getTextOfLatestToast());
        } finally {
            Util.SERVERURL = server;
        }
    }

    /** A goal the server sends without an action list, live or expired. */
    private static void goalWithoutActions(String name, boolean expired) {
        // Built without any GoalActionDetails key at all, unlike the seeded goal in the
        // creation-date test, which has an empty array.
        JsonObject goal = new JsonObject();
        goal.addProperty("UserId", 501);
        goal.addProperty("CreatedBy", 501);
        goal.addProperty("Name", name);
        goal.addProperty("CreatedAt", "2019-01-01T00:00:00");
        // An expired goal gets a past due date and the second place in order; a live one gets a
        // future date and the first place.
        goal.addProperty("DueDate", expired ? "2019-06-01T00:00:00" : "2030-06-01T00:00:00");
        goal.addProperty("GoalOrder", expired ? 2 : 1);
        goal.addProperty("Expired", expired);
        StubServer.start().store.add("goals", "Id", goal);
    }

    @Test
    public void listsGoalsThatComeWithoutActions() {
        goalWithoutActions("Someday", false);
        goalWithoutActions("Long ago", true);
        MainActivity main = openGoals();
        waitForRow(main, R.id.expandablePlaceHolder, "Someday").performClick();
        // The expired goal goes to its own list, separate from the live one.
        waitForRow(main, R.id.expandablePlaceHolderExpired, "Long Ago");
        // Left with Someday expanded, the list opens again with it.
        main.findViewById(R.id.imgRightBack).performClick();
        // A new activity must bring Someday back already expanded, without a click.
        MainActivity again = openGoals();
        waitForRow(again, R.id.expandablePlaceHolder, "Someday");
    }

    @Test
    public void listsTheActionsAndTheGoalsFromTheHub() {
        // A goal with one action, seeded before the app starts so that both hub lists load it.
        JsonObject goal = new JsonObject();
        goal.addProperty("UserId", 501);
        goal.addProperty("CreatedBy", 501);
        goal.addProperty("Name", "Fitness");
        goal.addProperty("CreatedAt", "2030-01-01T00:00:00");
        goal.addProperty("DueDate", "2030-06-01T00:00:00");
        goal.addProperty("GoalOrder", 1);
        goal.addProperty("Expired", false);
        JsonObject jog = new JsonObject();
        // Only the goal gets its id from store.add, so the nested action takes one from nextId().
        jog.addProperty("Id", StubServer.start().store.nextId());
        jog.addProperty("Name", "Jog");
        jog.addProperty("CreatedAt", "2030-01-01T00:00:00");
        // Ticked today (its latest day so far), not yesterday.
        JsonArray days = new JsonArray();
        // Runs with ago=1 and then ago=0, so yesterday comes first and today, the only ticked day,
        // is last.
        for (int ago = 1; ago >= 0; ago--) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, -ago);
            JsonObject day = new JsonObject();
            day.addProperty("ReminderDatetime", new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US).format(c.getTime()));
            day.addProperty("IsAction", ago == 0);
            days.add(day);
        }
        jog.add("GoalMindsetReminderMasterDetails", days);
        JsonArray actions = new JsonArray();
        actions.add(jog);
        goal.add("GoalActionDetails", actions);
        StubServer.start().store.add("goals", "Id", goal);
        // Started without openGoals, because this test enters through the hub's other lists.
        MainActivity main = AppTestSupport.startSignedIn();

        // MY ACTIONS: each action with its goal and its last tick; an action opens.
        openFromAchieve(main, "MY ACTIONS");
        // On MY ACTIONS the action's row is found by the upper-case text JOG.
        View row = waitForRow(main, R.id.rvAchieveList, "JOG");
        assertEquals("Fitness", ((TextView) row.findViewById(R.id.txtInnerGoalAns)).getText().toString());
        // The check-mark icon reflects today's tick, the action's latest day.
        assertEquals(R.drawable.ic_check_mark, shadowOf(row.findViewById(R.id.imgGoalType).getBackground()).getCreatedFromResId());
        row.findViewById(R.id.llRoot).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof AddEditGoalFragment
                && ((EditText) main.findViewById(R.id.edtAchieveName)).getText().toString().equals("Jog"));
        // The detail line names the action's goal.
        assertEquals("Goal: Fitness", AchieveScreens.text(main, R.id.txtAchieveDetail));

        // GOAL LIST: the goal with its action under My Actions, and under My Bucket List, which leads to the goals.
        MainActivity again = AppTestSupport.startSignedIn();
        openFromAchieve(again, "GOAL LIST");
        waitForRow(again, R.id.rvAchieveList, "My Bucket List");
        RecyclerView groups = (RecyclerView) again.findViewById(R.id.rvAchieveList);
        // Four rows are expected. getChildAt works by position, so these checks depend on all four
        // being laid out.
        assertEquals(4, groups.getAdapter().getItemCount());
        assertTrue(AchieveScreens.withText(groups.getChildAt(1), "Jog") != null);
        // The due date 2030-06-01T00:00:00 is expected to show as 01/06/2030.
        assertTrue(AchieveScreens.withText(groups.getChildAt(1), "01/06/2030") != null);
        assertTrue(AchieveScreens.withText(groups.getChildAt(3), "Fitness") != null);
        // The fourth row lists the goal but not its actions.
        assertTrue(AchieveScreens.withText(groups.getChildAt(3), "Jog") == null);
        groups.getChildAt(3).findViewById(R.id.llRoot).performClick();
        // The fourth row leads on to the goal list of the bucket screen.
        AppTestSupport.waitFor(() -> shown(again) instanceof GoalBucketListFragment);

        // Back on GOAL LIST, the goal under My Actions opens its actions: Jog with today's tick, as on MY ACTIONS.
        again.onBackPressed();
        AppTestSupport.waitFor(() -> shown(again) instanceof GoalListFragment);
        // The hub list must be loaded again before its second row is clicked.
        waitForRow(again, R.id.rvAchieveList, "My Bucket List");
        ((RecyclerView) again.findViewById(R.id.rvAchieveList)).getChildAt(1).findViewById(R.id.llRoot).performClick();
        AppTestSupport.waitFor(() -> shown(again) instanceof GoalActionFragment);
        View jogRow = waitForRow(again, R.id.rvAchieveList, "Jog");
        // Opened from GOAL LIST, the action row shows the same check mark as on MY ACTIONS.
        assertEquals(R.drawable.ic_check_mark, shadowOf(jogRow.findViewById(R.id.imgDynamicGoalType).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aMonthlyActionShowsEachDayItIsDoneThisWeek() {
        // The goal is stored without actions, and a single action is attached to its stored record
        // before the app opens.
        goalWithoutActions("Fitness", false);
        JsonObject swim = new JsonObject();
        swim.addProperty("Id", StubServer.start().store.nextId());
        swim.addProperty("Name", "Swim");
        // The frequency id and month reminder values are set as the app expects them for this kind
        // of action.
        swim.addProperty("FrequencyId", 5);
        swim.addProperty("MonthReminder", 1);
        swim.addProperty("Email", false);
        swim.addProperty("PushNotification", false);
        // Done on this week's Monday and Tuesday.
        JsonArray days = new JsonArray();
        Calendar c = Calendar.getInstance();
        // The first day of the week is set before the weekday, so a Sunday resolves to the Monday
        // six days earlier, not the next day.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // The date advances after each entry, giving two days: Monday and then Tuesday.
        for (int i = 0; i < 2; i++, c.add(Calendar.DATE, 1)) {
            JsonObject day = new JsonObject();
            day.addProperty("ReminderDatetime", new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US).format(c.getTime()));
            day.addProperty("IsAction", true);
            days.add(day);
        }
        swim.add("GoalMindsetReminderMasterDetails", days);
        goal("Fitness").add("GoalActionDetails", new JsonArray());
        goal("Fitness").getAsJsonArray("GoalActionDetails").add(swim);
        MainActivity main = openGoals();
        waitForRow(main, R.id.expandablePlaceHolder, "Fitness").performClick();
        View row = waitForRow(main, R.id.expandablePlaceHolder, "Swim");
        // Both of this week's done days are counted.
        assertEquals("2 of 7", ((TextView) row.findViewById(R.id.txtCount)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.rlMonTick).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.rlTueTick).getVisibility());
    }

    @Test
    public void theBucketListShowsGoalsWhoseCreationDateHasNoTimeOrIsEmpty() {
        goalWithoutActions("Climb", false);
        // A creation date with no time part must still parse.
        goal("Climb").addProperty("CreatedAt", "2030-01-01");
        goalWithoutActions("Someday", false);
        goal("Someday").addProperty("CreatedAt", "");
        MainActivity main = AppTestSupport.startSignedIn();
        openFromAchieve(main, "GOAL LIST");
        waitForRow(main, R.id.rvAchieveList, "My Bucket List");
        ((RecyclerView) main.findViewById(R.id.rvAchieveList)).getChildAt(3).findViewById(R.id.llRoot).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof GoalBucketListFragment);
        View row = waitForRow(main, R.id.rvAchieveList, "Climb");
        // The date-only value 2030-01-01 is expected to show as Jan 01 2030.
        assertEquals("Jan 01 2030", ((TextView) row.findViewById(R.id.txtDate)).getText().toString());
        // An empty creation date shows as an empty label rather than failing the list.
        assertEquals("", ((TextView) waitForRow(main, R.id.rvAchieveList, "Someday").findViewById(R.id.txtDate)).getText().toString());
    }
}
