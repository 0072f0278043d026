/*
 * Tests the personal challenge screens for a signed-in member: the add form with its reminder
 * dialog, and joining a public challenge and ticking its days. Each test opens its screen through
 * the community hub, works the real views, and checks the result in the stub server's store and in
 * the latest toast. Idling the main looper after a click runs the fragment transactions and posted
 * work that the click queued, so later lookups, such as the one for the reminder dialog, see the
 * new state. The save tests cover name validation, the end date derived from the start date and
 * day count, and leaving before the save is answered.
 */
package com.calvedex.squad.community;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.dialog.CustomReminderDialogPersonalChallengeAdd;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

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

/** Personal challenges: creating one with a reminder, joining one, ticking its days. */
@RunWith(RobolectricTestRunner.class)
public class PersonalChallengeTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Idles the main looper so that a reminder dialog shown by the last action is attached, then
     * finds it under the empty tag. It returns null when no such dialog is attached, which
     * theReminderOpensAgainAfterCancelThenADismissedChoice relies on.
     */
    private static CustomReminderDialogPersonalChallengeAdd reminderDialog(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return (CustomReminderDialogPersonalChallengeAdd) main.getSupportFragmentManager().findFragmentByTag("");
    }

    /**
     * Signs in, opens the list and taps add. Idling afterwards commits the screen switch before
     * the caller looks up the form's fields.
     */
    private static MainActivity openAddScreen() {
        MainActivity main = AppTestSupport.startSignedIn();
        openFromHub(main, "Personal challenges");
        main.findViewById(R.id.rlAddChallenge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void createsAChallengeWithAReminder() {
        MainActivity main = openAddScreen();
        ((EditText) main.findViewById(R.id.edtSetChallengeName)).setText("Drink more water");
        ((EditText) main.findViewById(R.id.edtNumberOfDay)).setText("3");
        ((EditText) main.findViewById(R.id.edtDescription)).setText("Two litres a day");
        // Tapping the public row makes the challenge shareable, which is checked below as
        // Shareable.
        main.findViewById(R.id.llPublicChallenge).performClick();
        ((CheckBox) main.findViewById(R.id.chkSetReminder)).setChecked(true);
        // Checking the reminder box opens the reminder dialog. btnSetReminder accepts its preset
        // values, which are stored as HasReminder, Notification and ReminderAt1.
        CustomReminderDialogPersonalChallengeAdd dialog = reminderDialog(main);
        dialog.getView().findViewById(R.id.btnSetReminder).performClick();
        // The stored row appears some time after the tap, so the store is polled rather than read
        // at once.
        main.findViewById(R.id.rlSave).performClick();

        AppTestSupport.waitFor(() -> StubServer.start().store.first("personal_challenges", "HabitName", "Drink more water") != null);
        JsonObject saved = StubServer.start().store.first("personal_challenges", "HabitName", "Drink more water");
        assertTrue(saved.get("Shareable").getAsBoolean());
        assertTrue(saved.get("HasReminder").getAsBoolean());
        assertTrue(saved.get("Notification").getAsBoolean());
        assertEquals("12", saved.get("ReminderAt1").getAsString());
        assertEquals(3, saved.get("DayNumber").getAsInt());
        assertEquals("Two litres a day", saved.get("Description").getAsString());
        // Back on the challenge list, the new challenge is among mine.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.llMyChallenges) != null
                && withText(main.findViewById(R.id.llMyChallenges), "Drink more water") != null);
        // The toast is read last, after the list has shown the new challenge, so the save's toast
        // has already been posted.
        assertEquals("Successfully Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLaterStartDateCountsTheEndFromIt() {
        MainActivity main = openAddScreen();
        ((EditText) main.findViewById(R.id.edtSetChallengeName)).setText("Later start");
        ((TextView) main.findViewById(R.id.txtChallengeDate)).setText("10-03-2031");
        ((EditText) main.findViewById(R.id.edtNumberOfDay)).setText("5");
        // The end date counts from the chosen start. Start day 10 plus 5 days gives day 15 of the
        // same month, stored at midnight.
        main.findViewById(R.id.rlSave).performClick();
        AppTestSupport.waitFor(() -> StubServer.start().store.first("personal_challenges", "HabitName", "Later start") != null);
        assertEquals("2031-03-15T00:00:00",
                StubServer.start().store.first("personal_challenges", "HabitName", "Later start").get("Enddate").getAsString());
    }

    @Test
    public void leavingBeforeTheSaveIsAnsweredDoesNotCrash() {
        MainActivity main = openAddScreen();
        ((EditText) main.findViewById(R.id.edtSetChallengeName)).setText("Left early");
        ((EditText) main.findViewById(R.id.edtNumberOfDay)).setText("3");
        main.findViewById(R.id.rlSave).performClick();
        // Going back straight after Save leaves the screen before the server answers. The test
        // passes only if that late answer does not crash the app and the challenge is still
        // stored.
        main.findViewById(R.id.rlBack).performClick();
        AppTestSupport.settle();
        assertNotNull(StubServer.start().store.first("personal_challenges", "HabitName", "Left early"));
    }

    @Test
    public void anEmptyNameIsNotSaved() {
        MainActivity main = openAddScreen();
        // Counting rows first lets the check below show that no row was added at all.
        int before = StubServer.start().store.list("personal_challenges").size();
        ((EditText) main.findViewById(R.id.edtNumberOfDay)).setText("3");
        main.findViewById(R.id.rlSave).performClick();
        // Idling lets the validation toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter challenge name", ShadowToast.getTextOfLatestToast());
        assertEquals(before, StubServer.start().store.list("personal_challenges").size());
    }

    @Test
    public void theReminderOpensAgainAfterCancelThenADismissedChoice() {
        MainActivity main = openAddScreen();
        CheckBox box = (CheckBox) main.findViewById(R.id.chkSetReminder);
        box.setChecked(true);
        // A reminder is set first so that unchecking the box has a reminder to ask about.
        reminderDialog(main).getView().findViewById(R.id.btnSetReminder).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Unchecking asks what to do; Cancel keeps the reminder without reopening it.
        box.setChecked(false);
        // The latest dialog is the choice that unchecking put up.
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.rlCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel keeps the reminder, so the box is checked again and no reminder dialog is
        // attached.
        assertTrue(box.isChecked());
        assertNull(reminderDialog(main));

        // Unchecking again and leaving the choice with Back, then checking the box, opens the reminder.
        box.setChecked(false);
        // cancel() is what Back does to a cancelable dialog, so it acts as the user leaving the
        // choice with Back.
        ShadowDialog.getLatestDialog().cancel();
        box.setChecked(true);
        // Checking the box again must attach a fresh reminder dialog that is showing.
        DialogFragment reopened = reminderDialog(main);
        assertNotNull(reopened);
        assertTrue(reopened.getDialog().isShowing());
    }

    @Test
    public void joinsAChallengeAndTicksItsDays() {
        MainActivity main = AppTestSupport.startSignedIn();
        openFromHub(main, "Personal challenges");
        // The list shows the public challenges. Private journal must have no row there.
        View squad = waitForRow(main, R.id.rvChallenges, "Squad plank week");
        assertNotNull(row(main, R.id.rvChallenges, "10K steps a day"));
        assertNull(row(main, R.id.rvChallenges, "Private journal"));
        assertEquals(View.VISIBLE, squad.findViewById(R.id.imgShowAshy).getVisibility());
        assertNotNull(withText(squad, "7 DAYS"));

        // Joining adds the challenge to the member's own list and shows the Successfully Joined
        // toast.
        squad.findViewById(R.id.rlJoin).performClick();
        AppTestSupport.waitFor(() -> withText(main.findViewById(R.id.llMyChallenges), "Squad plank week") != null);
        assertEquals("Successfully Joined", ShadowToast.getTextOfLatestToast());

        ((View) withText(main.findViewById(R.id.llMyChallenges), "Squad plank week").getParent()).performClick();
        // The challenge runs seven days, from the third to the ninth of the month inclusive, so
        // seven day rows are expected.
        AppTestSupport.waitFor(() -> rowCount(main, R.id.rvChallengeDays) == 7);
        // Newest day first: the first row is the challenge's last day.
        View lastDay = waitForRow(main, R.id.rvChallengeDays, "Saturday February 09");
        // The last day is tapped once, which leaves it ticked.
        lastDay.findViewById(R.id.imgCheckUncheck).performClick();
        View firstDay = row(main, R.id.rvChallengeDays, "Sunday February 03");
        firstDay.findViewById(R.id.imgCheckUncheck).performClick();
        // The first day is tapped twice, so it toggles on and then back off.
        firstDay.findViewById(R.id.imgCheckUncheck).performClick();
        main.findViewById(R.id.rlSave).performClick();

        AppTestSupport.waitFor(() -> "Successfully Saved".equals(ShadowToast.getTextOfLatestToast()));
        // Reads every stored day of member 501 and keeps only those of challenge 802. Exactly one
        // must be ticked: the last day on and the first day off.
        List<JsonObject> days = StubServer.start().store.find("challenge_days", "UserId", "501");
        int ticked = 0;
        for (JsonObject day : days) {
            if (day.get("ChallengeId").getAsInt() != 802) continue;
            boolean on = day.get("IsAction").getAsBoolean();
            if (on) ticked++;
            // Days are matched by the date prefix of ReminderDatetime. The days in between are
            // only counted.
            if (day.get("ReminderDatetime").getAsString().startsWith("2030-02-09")) assertTrue(on);
            if (day.get("ReminderDatetime").getAsString().startsWith("2030-02-03")) assertFalse(on);
        }
        assertEquals(1, ticked);
    }
}
