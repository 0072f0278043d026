/*
 * Robolectric tests that drive the vitamins screens of MainActivity against StubServer, then read
 * back the stub's stored vitamin JSON, the redrawn list rows and the shadowed AlarmManager to
 * check that a reminder is set, shared with another vitamin, edited, turned off or armed after a
 * load. Each test starts from a store reset by VitaminScreens and opens the vitamins screen
 * through it. It then clicks a row's bell or the add-vitamin form into the reminder-options dialog
 * and CustomDialogGroupReminder. Because saves and reloads finish asynchronously, each check waits
 * with AppTestSupport.waitFor until the server record or the row shows the change.
 */
package com.calvedex.squad.vitamins;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.dialog.CustomDialogGroupReminder;
import com.calvedex.squad.fragment.HomeFragment;
import com.calvedex.squad.fragment.VitaminsFragment;
import com.calvedex.squad.fragment.vitamins.AddVitaminFragment;
import com.calvedex.squad.fragment.vitamins.VitaminReminderGroupFragment;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import static com.calvedex.squad.vitamins.VitaminScreens.find;
import static com.calvedex.squad.vitamins.VitaminScreens.row;
import static com.calvedex.squad.vitamins.VitaminScreens.shown;
import static com.calvedex.squad.vitamins.VitaminScreens.vitamin;
import static com.calvedex.squad.vitamins.VitaminScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Setting, grouping, editing and turning off a vitamin's reminder, and the local reminders armed after a load. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class VitaminReminderTest {

    @BeforeClass
    public static void server() {
        // The server is started once for the whole class, so every test shares it; the tests also
        // call StubServer.start() to reach that server's store and switches.
        StubServer.start();
    }

    @Before
    public void seed() throws Exception {
        // Tests read and even modify the stub's vitamin records in place (see the grouped-reminder
        // tests), so the store is reset before each test to keep one test's changes out of the
        // next.
        VitaminScreens.resetStore();
    }

    private static CustomDialogGroupReminder reminderDialog(MainActivity main) {
        // The dialog fragment is added and inflated after the click returns, and callers use
        // getView() right away, so this waits for both the fragment and its view; find is called
        // again on return because the lambda cannot hand back its result.
        AppTestSupport.waitFor(() -> find(main, CustomDialogGroupReminder.class) != null
                && find(main, CustomDialogGroupReminder.class).getView() != null);
        return find(main, CustomDialogGroupReminder.class);
    }

    private static void pickHour(View timeField, int hour) {
        // Clicking the time field must show a TimePickerDialog at once; the latest dialog is cast
        // to that type, so any other dialog here would fail the cast.
        timeField.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Minutes are always set to 0, so hour 7 shows as "7:00" in the field, as the first test
        // asserts.
        picker.updateTime(hour, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theBellOfAVitaminWithoutReminderSetsOne() {
        MainActivity main = VitaminScreens.openVitamins();
        row(main, R.id.recyclerTodayVitamin, "Vitamin D").findViewById(R.id.imgAlarm).performClick();
        CustomDialogGroupReminder dialog = reminderDialog(main);
        pickHour(dialog.getView().findViewById(R.id.tvReminderAt1), 7);
        assertEquals("7:00", ((TextView) dialog.getView().findViewById(R.id.tvReminderAt1)).getText().toString());
        dialog.getView().findViewById(R.id.btnSetReminder).performClick();

        // The server keeps the hour as a string, so the save has landed once ReminderAt1 reads
        // "7"; the record is fetched again on each poll.
        AppTestSupport.waitFor(() -> vitamin("Vitamin D").has("ReminderAt1") && "7".equals(vitamin("Vitamin D").get("ReminderAt1").getAsString()));
        JsonObject saved = vitamin("Vitamin D");
        assertEquals(1, saved.get("ReminderOption").getAsInt());
        assertEquals(3, saved.get("ReminderFrequencyId").getAsInt());
        // The row is looked up again on each poll because the list is redrawn after the save; the
        // bell's drawable is identified by the resource id its shadow was created from.
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerTodayVitamin, "Vitamin D") != null && shadowOf(row(main, R.id.recyclerTodayVitamin,
                "Vitamin D").findViewById(R.id.imgAlarm).getBackground()).getCreatedFromResId() == R.drawable.bell_notification);
    }

    @Test
    public void aFailedReminderSetClosesThePleaseWait() {
        MainActivity main = VitaminScreens.openVitamins();
        row(main, R.id.recyclerTodayVitamin, "Vitamin D").findViewById(R.id.imgAlarm).performClick();
        CustomDialogGroupReminder dialog = reminderDialog(main);
        // The server is taken down only after the dialog is open, so opening still works and only
        // the set request fails.
        StubServer.start().down(true);
        try {
            dialog.getView().findViewById(R.id.btnSetReminder).performClick();
            AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
            // The please-wait dialog is captured once it appears, and the test passes only if the
            // failed request still dismisses it.
            AppTestSupport.waitFor(() -> !wait.isShowing());
        } finally {
            // Restoring the server in finally matters because the server is shared by every later
            // test in the class.
            StubServer.start().down(false);
        }
    }

    @Test
    public void aNewVitaminsOwnReminderIsArmedWhenSaved() {
        MainActivity main = VitaminScreens.openVitamins();
        main.findViewById(R.id.btnAddVitamin).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof AddVitaminFragment && main.findViewById(R.id.btnSave) != null);
        ((EditText) main.findViewById(R.id.tvVitaminName)).setText("Zinc");
        main.findViewById(R.id.tvAmountPerDay).performClick();
        // The amount-per-day field opens a picker dialog; tvOne chooses one per day, which the
        // field then shows as "1".
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOne).performClick();
        AppTestSupport.waitFor(() -> ((TextView) main.findViewById(R.id.tvAmountPerDay)).getText().toString().equals("1"));
        ((EditText) main.findViewById(R.id.etAmount)).setText("1");
        ((ToggleButton) main.findViewById(R.id.switch_button)).setChecked(true);
        // Turning the switch on opens the reminder-options dialog, which is why the latest dialog
        // is used rather than a view of the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlNewReminder).performClick();
        CustomDialogGroupReminder dialog = reminderDialog(main);
        pickHour(dialog.getView().findViewById(R.id.tvReminderAt1), 7);
        dialog.getView().findViewById(R.id.btnSetReminder).performClick();

        AppTestSupport.waitFor(() -> vitamin("Zinc") != null);
        // Once the vitamin exists, settle lets the alarm scheduling after the save finish before
        // the alarms are read.
        AppTestSupport.settle();
        // alarmHours gives the hours armed for the new vitamin's id; "[7]" means exactly one
        // alarm, at hour 7.
        assertEquals("[7]", VitaminScreens.alarmHours(main, vitamin("Zinc").get("UserVitaminId").getAsInt()).toString());
    }

    @Test
    public void aNewVitaminCanShareAnotherVitaminsReminder() {
        MainActivity main = VitaminScreens.openVitamins();
        main.findViewById(R.id.btnAddVitamin).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof AddVitaminFragment && main.findViewById(R.id.btnSave) != null);
        ((EditText) main.findViewById(R.id.tvVitaminName)).setText("Zinc");
        main.findViewById(R.id.tvAmountPerDay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOne).performClick();
        AppTestSupport.waitFor(() -> ((TextView) main.findViewById(R.id.tvAmountPerDay)).getText().toString().equals("1"));
        ((EditText) main.findViewById(R.id.etAmount)).setText("1");
        ((ToggleButton) main.findViewById(R.id.switch_button)).setChecked(true);
        Dialog options = ShadowDialog.getLatestDialog();
        // The group-reminder choice must be visible here, since the seed data already has a
        // vitamin with a reminder (Fish Oil) to share.
        assertEquals(View.VISIBLE, options.findViewById(R.id.rlGroupReminder).getVisibility());
        options.findViewById(R.id.rlGroupReminder).performClick();

        AppTestSupport.waitFor(() -> shown(main) instanceof VitaminReminderGroupFragment && main.findViewById(R.id.recyclerGroup) != null
                && withText(main.findViewById(R.id.recyclerGroup), "Fish Oil") != null);
        ((View) withText(main.findViewById(R.id.recyclerGroup), "Fish Oil").getParent()).performClick();
        CustomDialogGroupReminder dialog = reminderDialog(main);
        assertEquals("Group reminder with Fish Oil", ((TextView) dialog.getView().findViewById(R.id.tvReminderHeading)).getText().toString());
        // The dialog starts at Fish Oil's own time, 8:00, so pressing set without picking a time
        // stores that hour.
        assertEquals("8:00", ((TextView) dialog.getView().findViewById(R.id.tvReminderAt1)).getText().toString());
        dialog.getView().findViewById(R.id.btnSetReminder).performClick();

        AppTestSupport.waitFor(() -> vitamin("Zinc") != null);
        JsonObject zinc = vitamin("Zinc");
        // The new record points at id 12, which the editing test shows is Fish Oil's
        // UserVitaminId, and copies its hour "8".
        assertEquals(12, zinc.get("ReminderVitaminId").getAsInt());
        assertEquals("8", zinc.get("ReminderAt1").getAsString());
        assertEquals(501, zinc.get("UserId").getAsInt());
        // The new vitamin gets its own id above the existing one it shares with.
        assertTrue(zinc.get("UserVitaminId").getAsInt() > 12);
        AppTestSupport.waitFor(() -> shown(main) instanceof VitaminsFragment && row(main, R.id.recyclerTodayVitamin, "Zinc") != null);
    }

    @Test
    public void turningAReminderOffFromTodayClearsIt() {
        MainActivity main = VitaminScreens.openVitamins();
        row(main, R.id.recyclerTodayVitamin, "Fish Oil").findViewById(R.id.imgAlarm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlTurnOffReminder).performClick();

        // Turning the reminder off sets ReminderOption back to 0 and clears the frequency to JSON
        // null rather than removing it.
        AppTestSupport.waitFor(() -> vitamin("Fish Oil").get("ReminderOption").getAsInt() == 0);
        assertTrue(vitamin("Fish Oil").get("ReminderFrequencyId").isJsonNull());
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerTodayVitamin, "Fish Oil") != null && shadowOf(row(main, R.id.recyclerTodayVitamin,
                "Fish Oil").findViewById(R.id.imgAlarm).getBackground()).getCreatedFromResId() == R.drawable.notification_inactive);
    }

    @Test
    public void editingAReminderFromTodayChangesItsTime() {
        MainActivity main = VitaminScreens.openVitamins();
        row(main, R.id.recyclerTodayVitamin, "Fish Oil").findViewById(R.id.imgAlarm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlEditReminder).performClick();
        // The edit screen loads the vitamin and opens the reminder options at once.
        AppTestSupport.waitFor(() -> shown(main) instanceof AddVitaminFragment && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvSingleReminder) != null);
        Dialog options = ShadowDialog.getLatestDialog();
        // For a vitamin that already has a reminder, the options dialog offers "Change Reminder"
        // in place of a new one.
        assertEquals("Change Reminder", ((TextView) options.findViewById(R.id.tvSingleReminder)).getText().toString());
        options.findViewById(R.id.rlNewReminder).performClick();
        CustomDialogGroupReminder dialog = reminderDialog(main);
        assertEquals("8:00", ((TextView) dialog.getView().findViewById(R.id.tvReminderAt1)).getText().toString());
        // The dialog starts at the stored 8:00; picking 9 replaces only the first time.
        pickHour(dialog.getView().findViewById(R.id.tvReminderAt1), 9);
        dialog.getView().findViewById(R.id.btnSetReminder).performClick();

        AppTestSupport.waitFor(() -> "9".equals(vitamin("Fish Oil").get("ReminderAt1").getAsString()));
        JsonObject saved = vitamin("Fish Oil");
        // The edit keeps the same id, the second time "20" and DailyAmount 2, so only ReminderAt1
        // changes.
        assertEquals(12, saved.get("UserVitaminId").getAsInt());
        assertEquals("20", saved.get("ReminderAt2").getAsString());
        assertEquals(2, saved.get("DailyAmount").getAsInt());
        AppTestSupport.waitFor(() -> shown(main) instanceof VitaminsFragment && row(main, R.id.recyclerTodayVitamin, "Fish Oil") != null);
    }

    @Test
    public void loadingTheVitaminsArmsTheGroupedReminders() {
        // Vitamin D shares Fish Oil's reminder.
        JsonObject vitaminD = vitamin("Vitamin D");
        // The seed record is edited before the screen opens, so the first load already sees
        // Vitamin D grouped with id 12.
        vitaminD.addProperty("ReminderVitaminId", 12);
        vitaminD.addProperty("ReminderOption", 1);
        vitaminD.addProperty("ReminderAt1", "8");
        MainActivity main = VitaminScreens.openVitamins();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // This waits for the first scheduled alarm and then checks the whole set once.
        AppTestSupport.waitFor(() -> !alarms.getScheduledAlarms().isEmpty());
        boolean fishOil = false, vitaminDAlarm = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Each alarm's PendingIntent keeps the Intent it was made from; its action is matched
            // against the ids 12 and 11 followed by "VITAMIN".
            String action = shadowOf(alarm.operation).getSavedIntent().getAction();
            fishOil |= "12VITAMIN".equals(action);
            vitaminDAlarm |= "11VITAMIN".equals(action);
        }
        assertTrue(fishOil);
        assertTrue(vitaminDAlarm);
        assertNotNull(row(main, R.id.recyclerTodayVitamin, "Vitamin D"));
    }

    @Test
    public void leavingBeforeTheGroupsArriveDoesNotCrash() {
        // Vitamin D shares Fish Oil's reminder, so the groups' answer schedules reminders.
        JsonObject vitaminD = vitamin("Vitamin D");
        vitaminD.addProperty("ReminderVitaminId", 12);
        vitaminD.addProperty("ReminderOption", 1);
        vitaminD.addProperty("ReminderAt1", "8");
        MainActivity main = AppTestSupport.startSignedIn();
        // The task is kept in a static field, so it is cleared first; otherwise the loop could see
        // an earlier test's finished task and stop too soon.
        VitaminsFragment.vitaminTask = null;
        Bundle bundle = new Bundle();
        bundle.putString("key", "today");
        main.loadFragment(new VitaminsFragment(), "VitaminsFragment", bundle);
        // One main-looper task at a time, up to the vitamins' answer, which asks for the groups.
        long end = System.currentTimeMillis() + 20000;
        // The loop stops once the new task holds the vitamin lists, which is the moment the groups
        // request goes out; it fails after 20 seconds.
        while (VitaminsFragment.vitaminTask == null || VitaminsFragment.vitaminTask.getVitaminLists() == null) {
            assertTrue(System.currentTimeMillis() < end);
            // When the main looper has nothing queued, the thread yields so the server's answer
            // can arrive and post its callback.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.yield();
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // The user leaves the screen before the groups arrive.
        main.findViewById(R.id.imgLogo).performClick();
        // Running the pending transaction makes the home screen replace the vitamins screen before
        // the groups' answer is delivered.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(main) instanceof HomeFragment);
        // settle lets the late groups' answer reach the screen that is gone; a crash there would
        // throw out of the test, and the second check shows the home screen stayed.
        AppTestSupport.settle();
        assertTrue(shown(main) instanceof HomeFragment);
    }
}
