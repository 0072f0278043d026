/*
 * Robolectric tests for the habit builder screens, driven through a signed-in MainActivity against
 * the stub server's stored habits and checks. A tick is stored under a key made of the habit id,
 * the week's Monday as yyyy-MM-dd, and /0. monday() builds that date for the current week, and
 * seeded checks use the same key shape so that the screens show them ticked. One test makes a
 * habit and ticks it through the screens, while the others seed a habit and a check and then read
 * the weekly checklist, pick another week, or open a buddy's read-only copy.
 */
package com.calvedex.squad.achieve;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.HabbitBuilderAddActionFragment;
import com.calvedex.squad.fragment.HabbitBuilderAddNewFragment;
import com.calvedex.squad.fragment.HabbitBuilderForFriendsFragment;
import com.calvedex.squad.fragment.HabbitBuilderFragment;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static com.calvedex.squad.achieve.AchieveScreens.click;
import static com.calvedex.squad.achieve.AchieveScreens.openFromAchieve;
import static com.calvedex.squad.achieve.AchieveScreens.shown;
import static com.calvedex.squad.achieve.AchieveScreens.text;
import static com.calvedex.squad.achieve.AchieveScreens.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The weekly habit checklist, a buddy's checklist, and creating a habit. */
@RunWith(RobolectricTestRunner.class)
public class HabitBuilderTest {

    @BeforeClass
    public static void server() {
        // Started once for the class; the tests reach the same server's store later through
        // start().
        StubServer.start();
    }

    /**
     * The current week's Monday at midnight. Hour, minute, second and millisecond are zeroed so
     * the formatted time reads 00:00:00.
     */
    private static String monday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.clear(Calendar.MINUTE);
        c.clear(Calendar.SECOND);
        c.clear(Calendar.MILLISECOND);
        // This must come before setting the weekday, so a Sunday maps back six days to its week's
        // Monday rather than forward.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(c.getTime());
    }

    @Test
    public void createsADailyHabitAndTicksItThisWeek() {
        MainActivity main = AppTestSupport.startSignedIn();
        openFromAchieve(main, "HABIT BUILDER");
        // GOT IT clears the habit builder's intro before the checklist is shown.
        click(main, R.id.llAchieveButtons, "GOT IT");
        // No habits yet: the week's checklist leads on to adding one.
        AppTestSupport.waitFor(() -> shown(main) instanceof HabbitBuilderAddActionFragment);
        click(main, R.id.llAchieveButtons, "ADD A NEW HABIT");
        // The wait also requires more than one category entry, so that selecting index 2 below has
        // something to land on.
        AppTestSupport.waitFor(() -> shown(main) instanceof HabbitBuilderAddNewFragment
                && ((Spinner) main.findViewById(R.id.spCategory)).getCount() > 1);

        ((EditText) main.findViewById(R.id.edtHabitName)).setText("Stretch for ten minutes");
        ((Spinner) main.findViewById(R.id.spCategory)).setSelection(2);
        ((Spinner) main.findViewById(R.id.spCheckType)).setSelection(1);
        // Saving goes back to the add-action screen, whose detail text names the new habit.
        main.findViewById(R.id.rlSave).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof HabbitBuilderAddActionFragment
                && text(main, R.id.txtAchieveDetail).contains("Stretch for ten minutes"));
        JsonObject habit = StubServer.start().store.first("habits", "HabitName", "Stretch for ten minutes");
        assertEquals(501, habit.get("UserId").getAsInt());
        // Here the picked spinner positions match the stored ids: category position 2 gives id 2,
        // and check-type position 1 gives type 1.
        assertEquals(2, habit.get("CategoryId").getAsInt());
        assertEquals(1, habit.get("HabitTypeId").getAsInt());

        // Back on this week's checklist: tick Monday and save.
        click(main, R.id.llAchieveButtons, "DONE");
        View row = waitForRow(main, R.id.rvList, "Stretch for ten minutes");
        // A new daily habit starts with none of the week's seven days ticked.
        assertEquals("0 of 7", ((TextView) row.findViewById(R.id.txtNumberChecked)).getText().toString());
        assertEquals("(Daily )", ((TextView) row.findViewById(R.id.txtType)).getText().toString());
        ((CheckBox) row.findViewById(R.id.chkMon1st)).setChecked(true);
        // The count updates as soon as a box is ticked, before anything is saved.
        assertEquals("1 of 7", ((TextView) row.findViewById(R.id.txtNumberChecked)).getText().toString());
        main.findViewById(R.id.imgSave).performClick();
        // A worked key: a habit id of 7 in the week of Monday 2030-01-07 gives 7/2030-01-07/0.
        // substring(0, 10) keeps only the date part of monday().
        String key = habit.get("HabitId").getAsString() + "/" + monday().substring(0, 10) + "/0";
        AppTestSupport.waitFor(() -> StubServer.start().store.first("habit_checks", "Key", key) != null);

        // Home and back again: the checklist loads once more, with the saved tick.
        AppTestSupport.settle();
        // The logo goes home, and the back press returns to the checklist, which loads again.
        main.findViewById(R.id.imgLogo).performClick();
        AppTestSupport.settle();
        main.onBackPressed();
        row = waitForRow(main, R.id.rvList, "Stretch for ten minutes");
        assertEquals("1 of 7", ((TextView) row.findViewById(R.id.txtNumberChecked)).getText().toString());
        // A wait dialog is expected to have been shown during the reload and to be closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savesAWeeklyHabitWithADayLeftAfterAnotherIsUnpicked() {
        MainActivity main = AppTestSupport.startSignedIn();
        openFromAchieve(main, "HABIT BUILDER");
        click(main, R.id.llAchieveButtons, "GOT IT");
        AppTestSupport.waitFor(() -> shown(main) instanceof HabbitBuilderAddActionFragment);
        click(main, R.id.llAchieveButtons, "ADD A NEW HABIT");
        AppTestSupport.waitFor(() -> shown(main) instanceof HabbitBuilderAddNewFragment
                && ((Spinner) main.findViewById(R.id.spCategory)).getCount() > 1);

        ((EditText) main.findViewById(R.id.edtHabitName)).setText("Swim");
        ((Spinner) main.findViewById(R.id.spCategory)).setSelection(1);
        ((Spinner) main.findViewById(R.id.spCheckType)).setSelection(3);
        // Monday is picked once. Thursday is picked and then unpicked, so only Monday should
        // remain.
        main.findViewById(R.id.buttonM).performClick();
        main.findViewById(R.id.buttonTH).performClick();
        main.findViewById(R.id.buttonTH).performClick();
        main.findViewById(R.id.rlSave).performClick();
        // The save is asynchronous, so the test waits for the stored habit before reading it.
        AppTestSupport.waitFor(() -> StubServer.start().store.first("habits", "HabitName", "Swim") != null);
        JsonObject habit = StubServer.start().store.first("habits", "HabitName", "Swim");
        assertTrue(habit.get("Monday").getAsBoolean());
        // Unpicking Thursday must store false, not keep the first pick.
        assertFalse(habit.get("Thursday").getAsBoolean());
    }

    @Test
    public void pickingADateOpensTheWeekFromItsMonday() {
        Calendar monday = Calendar.getInstance();
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // The week before this one, so the picker has to change the week shown.
        monday.add(Calendar.DATE, -7);
        JsonObject habit = new JsonObject();
        habit.addProperty("UserId", 501);
        habit.addProperty("HabitTypeId", 1);
        habit.addProperty("HabitName", "Read a chapter");
        // store.add fills HabitId on the object itself, and the check's key reads it straight
        // back.
        StubServer.start().store.add("habits", "HabitId", habit);
        JsonObject check = new JsonObject();
        check.addProperty("Key", habit.get("HabitId").getAsString() + "/" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(monday.getTime()) + "/0");
        // Checks are looked up by Key, so no id field is filled.
        StubServer.start().store.add("habit_checks", null, check);

        MainActivity main = AppTestSupport.startSignedIn();
        openFromAchieve(main, "HABIT BUILDER");
        click(main, R.id.llAchieveButtons, "GOT IT");
        waitForRow(main, R.id.rvList, "Read a chapter");
        // The current week is labelled This Week.
        assertEquals("This Week", text(main, R.id.txtThisWeek));

        // Last week's Wednesday from the month header's picker opens last week, Monday first.
        Fragment thisWeek = shown(main);
        // The month header opens a DatePickerDialog.
        main.findViewById(R.id.txtHeaderMonthName).performClick();
        // Cloned so that the Monday itself stays unchanged for the label and the check below.
        Calendar wednesday = (Calendar) monday.clone();
        wednesday.add(Calendar.DATE, 2);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are 0-based, the same as DatePicker expects, so they pass through
        // unchanged.
        picker.updateDate(wednesday.get(Calendar.YEAR), wednesday.get(Calendar.MONTH), wednesday.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Picking a week shows a new HabbitBuilderFragment instance, so the wait compares against
        // the one captured before.
        AppTestSupport.waitFor(() -> shown(main) != thisWeek && shown(main) instanceof HabbitBuilderFragment);
        View row = waitForRow(main, R.id.rvList, "Read a chapter");
        // A week other than the current one is labelled by its Monday as dd/MM, for example 27/05.
        assertEquals(new SimpleDateFormat("dd/MM", Locale.US).format(monday.getTime()), text(main, R.id.txtThisWeek));
        // The seeded last-week check is shown on the Monday box of that week.
        assertTrue(((CheckBox) row.findViewById(R.id.chkMon1st)).isChecked());
    }

    @Test
    public void showsABuddysChecklistReadOnly() {
        JsonObject habit = new JsonObject();
        // The habit belongs to 601, which the buddy screens show as Sam Runner.
        habit.addProperty("UserId", 601);
        habit.addProperty("HabitTypeId", 1);
        habit.addProperty("HabitName", "Sam's morning run");
        StubServer.start().store.add("habits", "HabitId", habit);
        JsonObject check = new JsonObject();
        check.addProperty("Key", habit.get("HabitId").getAsString() + "/" + monday().substring(0, 10) + "/0");
        StubServer.start().store.add("habit_checks", null, check);

        // Accountability buddies > my buddies > Sam > HABITS.
        MainActivity main = AppTestSupport.startSignedIn();
        click(main, R.id.llSections, "Accountability buddies");
        main.findViewById(R.id.rlMyBuddies).performClick();
        waitForRow(main, R.id.rvBuddyList, "Sam Runner").findViewById(R.id.llMain).performClick();
        // The buddy's profile loads asynchronously, so the test waits for its HABITS link to exist
        // before clicking it.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.txtBuddyHabits) != null);
        main.findViewById(R.id.txtBuddyHabits).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof HabbitBuilderForFriendsFragment);
        assertEquals("Sam Runner", text(main, R.id.txtHeaderName));
        assertEquals("This Week", text(main, R.id.txtThisWeek));
        View row = waitForRow(main, R.id.rvList, "Sam's morning run");
        CheckBox monday = (CheckBox) row.findViewById(R.id.chkMon1st);
        assertTrue(monday.isChecked());
        // The buddy's boxes show their state but are disabled, so they cannot be ticked.
        assertFalse(monday.isEnabled());
        assertNotNull(row.findViewById(R.id.chkTue1st));
        // Tuesday's box exists but has no check stored for it.
        assertFalse(((CheckBox) row.findViewById(R.id.chkTue1st)).isChecked());
    }

    @Test
    public void aBuddysChecklistLoadsAgainOnComingBackToIt() {
        JsonObject habit = new JsonObject();
        habit.addProperty("UserId", 601);
        habit.addProperty("HabitTypeId", 1);
        habit.addProperty("HabitName", "Sam's evening walk");
        StubServer.start().store.add("habits", "HabitId", habit);

        MainActivity main = AppTestSupport.startSignedIn();
        click(main, R.id.llSections, "Accountability buddies");
        main.findViewById(R.id.rlMyBuddies).performClick();
        waitForRow(main, R.id.rvBuddyList, "Sam Runner").findViewById(R.id.llMain).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.txtBuddyHabits) != null);
        main.findViewById(R.id.txtBuddyHabits).performClick();
        waitForRow(main, R.id.rvList, "Sam's evening walk");
        // Loading is allowed to finish before the test leaves the screen.
        AppTestSupport.settle();

        // Home, then back to Sam's checklist.
        main.findViewById(R.id.imgLogo).performClick();
        AppTestSupport.settle();
        main.onBackPressed();
        // Back must return to the buddy's checklist fragment, which then loads the habit again.
        AppTestSupport.waitFor(() -> shown(main) instanceof HabbitBuilderForFriendsFragment);
        waitForRow(main, R.id.rvList, "Sam's evening walk");
        // A wait dialog is expected during the reload and must be closed once it finishes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
