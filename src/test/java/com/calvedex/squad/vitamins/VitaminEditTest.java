/*
 * Exercises the vitamin form end to end: each test opens the vitamins screen, drives
 * AddVitaminFragment through clicks and dialogs, then reads the record kept under "vitamins" in
 * the stub server's store and the rows shown back on the Today list. Before each test resetStore
 * puts the seeded vitamins back and clears the doses taken, so the counts and ids asserted here
 * (two vitamins, Vitamin D with UserVitaminId 11) hold in any order of tests. Tests that take the
 * server down bring it back up in finally, since it is started once for the whole class.
 */
package com.calvedex.squad.vitamins;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.VitaminsFragment;
import com.calvedex.squad.fragment.vitamins.AddVitaminFragment;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.calvedex.squad.vitamins.VitaminScreens.row;
import static com.calvedex.squad.vitamins.VitaminScreens.shown;
import static com.calvedex.squad.vitamins.VitaminScreens.vitamin;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Adding, editing and deleting a vitamin on AddVitaminFragment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class VitaminEditTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void seed() throws Exception {
        VitaminScreens.resetStore();
    }

    /**
     * Opens the empty form and waits until the container shows AddVitaminFragment with its Save
     * button inflated; the wait covers a fragment swap that lands after the click returns.
     */
    private static AddVitaminFragment openAdd(MainActivity main) {
        main.findViewById(R.id.btnAddVitamin).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof AddVitaminFragment && main.findViewById(R.id.btnSave) != null);
        return (AddVitaminFragment) shown(main);
    }

    @Test
    public void addingAVitaminSavesItWithItsDays() {
        MainActivity main = VitaminScreens.openVitamins();
        openAdd(main);
        ((EditText) main.findViewById(R.id.tvVitaminName)).setText("Magnesium");
        main.findViewById(R.id.tvAmountPerDay).performClick();
        // The doses-a-day picker is the latest dialog; its tvTwo entry sets the count to 2, which
        // the wait below sees in tvAmountPerDay.
        Dialog times = ShadowDialog.getLatestDialog();
        times.findViewById(R.id.tvTwo).performClick();
        AppTestSupport.waitFor(() -> ((TextView) main.findViewById(R.id.tvAmountPerDay)).getText().toString().equals("2"));
        ((EditText) main.findViewById(R.id.etAmount)).setText("1");
        main.findViewById(R.id.tvAmountType).performClick();
        // The same tvTwo id in the amount-type dialog picks Scoops, which is saved as
        // VitaminAmountTypeId 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTwo).performClick();
        AppTestSupport.waitFor(() -> ((TextView) main.findViewById(R.id.tvAmountType)).getText().toString().equals("Scoops"));
        main.findViewById(R.id.ll_monday).performClick();
        main.findViewById(R.id.ll_Wednesday).performClick();
        // Monday and Wednesday are both ticked before saving, so the record must carry both flags.
        main.findViewById(R.id.btnSave).performClick();

        // The save reaches the store later than the click, so the record is polled for before its
        // fields are read.
        AppTestSupport.waitFor(() -> vitamin("Magnesium") != null);
        JsonObject saved = vitamin("Magnesium");
        assertEquals("2", saved.get("DailyAmount").getAsString());
        assertEquals(1, saved.get("TabletPerTime").getAsInt());
        assertEquals(2, saved.get("VitaminAmountTypeId").getAsInt());
        assertEquals(501, saved.get("UserId").getAsInt());
        // Every day picked is kept, not only the first.
        assertTrue(saved.get("Monday").getAsBoolean());
        assertTrue(saved.get("Wednesday").getAsBoolean());
        AppTestSupport.waitFor(() -> shown(main) instanceof VitaminsFragment && row(main, R.id.recyclerTodayVitamin, "Magnesium") != null);
    }

    @Test
    public void aVitaminWithoutANameIsNotSaved() {
        MainActivity main = VitaminScreens.openVitamins();
        openAdd(main);
        ((EditText) main.findViewById(R.id.etAmount)).setText("1");
        main.findViewById(R.id.btnSave).performClick();
        // With no name the form stops at a toast; the store keeps just the two seeded vitamins and
        // the form stays open.
        assertEquals("Please add Vitamin Name", ShadowToast.getTextOfLatestToast());
        assertEquals(2, StubServer.start().store.list("vitamins").size());
        assertTrue(shown(main) instanceof AddVitaminFragment);
    }

    @Test
    public void editingAVitaminFromTodayUpdatesIt() {
        MainActivity main = VitaminScreens.openVitamins();
        // A Today row opens the form filled from that vitamin; the wait holds until the name field
        // reads Vitamin D, as the fields fill after the fragment shows.
        row(main, R.id.recyclerTodayVitamin, "Vitamin D").performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof AddVitaminFragment && main.findViewById(R.id.tvVitaminName) != null
                && ((EditText) main.findViewById(R.id.tvVitaminName)).getText().toString().equals("Vitamin D"));
        assertEquals("1", ((TextView) main.findViewById(R.id.tvAmountPerDay)).getText().toString());
        ((EditText) main.findViewById(R.id.tvVitaminName)).setText("Vitamin D3");
        ((EditText) main.findViewById(R.id.etAmount)).setText("2");
        main.findViewById(R.id.btnSave).performClick();

        AppTestSupport.waitFor(() -> vitamin("Vitamin D3") != null);
        // The edit keeps the record's UserVitaminId of 11 and changes its fields in place, so no
        // record named Vitamin D is left.
        assertEquals(11, vitamin("Vitamin D3").get("UserVitaminId").getAsInt());
        assertEquals(2, vitamin("Vitamin D3").get("TabletPerTime").getAsInt());
        assertNull(vitamin("Vitamin D"));
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerTodayVitamin, "Vitamin D3") != null);
    }

    @Test
    public void aReminderPickedAtHalfPastNoonShowsPM() {
        MainActivity main = VitaminScreens.openVitamins();
        row(main, R.id.recyclerTodayVitamin, "Fish Oil").performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof AddVitaminFragment && main.findViewById(R.id.tvFirstTime) != null
                && main.findViewById(R.id.tvFirstTime).isEnabled());
        main.findViewById(R.id.tvFirstTime).performClick();
        // The reminder picker is a TimePickerDialog; updateTime sets 12:30 and the positive button
        // confirms it as a user's OK would.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(12, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Hour 12 on a 12-hour clock is PM, so the field reads 12:30 PM, while the stored
        // ReminderAt1 keeps only the hour, 12 PM.
        assertEquals("12:30 PM", ((TextView) main.findViewById(R.id.tvFirstTime)).getText().toString());
        main.findViewById(R.id.btnSave).performClick();
        AppTestSupport.waitFor(() -> "12 PM".equals(vitamin("Fish Oil").get("ReminderAt1").getAsString()));
        // The saved times ring, not the 8:00 the form's load armed.
        AppTestSupport.settle();
        // alarmHours gathers the hours of alarms whose action is 12VITAMIN into a sorted set, so
        // Fish Oil's two reminders read as [12, 20] whatever order they were set in.
        assertEquals("[12, 20]", VitaminScreens.alarmHours(main, 12).toString());
    }

    @Test
    public void deletingAVitaminRemovesIt() {
        MainActivity main = VitaminScreens.openVitamins();
        row(main, R.id.recyclerTodayVitamin, "Fish Oil").performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof AddVitaminFragment && main.findViewById(R.id.tvVitaminName) != null
                && ((EditText) main.findViewById(R.id.tvVitaminName)).getText().toString().equals("Fish Oil"));
        main.findViewById(R.id.btnDelete).performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // Delete asks first; only the positive button of that AlertDialog sends the request.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTestSupport.waitFor(() -> vitamin("Fish Oil") == null);
        AppTestSupport.waitFor(() -> shown(main) instanceof VitaminsFragment && row(main, R.id.recyclerTodayVitamin, "Vitamin D") != null);
        assertNull(row(main, R.id.recyclerTodayVitamin, "Fish Oil"));
        // Only Fish Oil goes: the store still holds the other seeded vitamin.
        assertFalse(StubServer.start().store.list("vitamins").isEmpty());
    }

    @Test
    public void aVitaminAddedUnderAnotherLanguageIsKeptForThisMonth() {
        // The default locale is shared by the whole JVM, so it is kept here and restored in
        // finally for the tests that follow.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.FRANCE);
            MainActivity main = VitaminScreens.openVitamins();
            openAdd(main);
            ((EditText) main.findViewById(R.id.tvVitaminName)).setText("Zinc");
            ((EditText) main.findViewById(R.id.etAmount)).setText("1");
            main.findViewById(R.id.btnSave).performClick();

            AppTestSupport.waitFor(() -> vitamin("Zinc") != null);
            // The month flag is expected under its English name, built with MMMM in
            // Locale.ENGLISH, even while the default locale is French; a French month name would
            // fail this check.
            String month = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(new Date());
            assertTrue(vitamin("Zinc").has(month) && vitamin("Zinc").get(month).getAsBoolean());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aFailedLoadOfTheVitaminClosesThePleaseWait() {
        MainActivity main = VitaminScreens.openVitamins();
        // The test waits for the please-wait ProgressDialog to appear and then to close, so a
        // failed load must not leave it on screen.
        StubServer.start().down(true);
        try {
            row(main, R.id.recyclerTodayVitamin, "Vitamin D").performClick();
            AppTestSupport.waitFor(() -> shown(main) instanceof AddVitaminFragment && ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
            AppTestSupport.waitFor(() -> !wait.isShowing());
        } finally {
            StubServer.start().down(false);
        }
    }

    @Test
    public void aFailedDeleteClosesThePleaseWaitAndSaysSo() {
        MainActivity main = VitaminScreens.openVitamins();
        row(main, R.id.recyclerTodayVitamin, "Fish Oil").performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof AddVitaminFragment && main.findViewById(R.id.tvVitaminName) != null
                && ((EditText) main.findViewById(R.id.tvVitaminName)).getText().toString().equals("Fish Oil"));
        // The server goes down only after the form has loaded, so the load succeeds and the delete
        // is the request that fails.
        StubServer.start().down(true);
        try {
            main.findViewById(R.id.btnDelete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
            AppTestSupport.waitFor(() -> !wait.isShowing());
            assertEquals("Try again later", ShadowToast.getTextOfLatestToast());
            assertTrue(shown(main) instanceof AddVitaminFragment);
        } finally {
            StubServer.start().down(false);
        }
    }
}
