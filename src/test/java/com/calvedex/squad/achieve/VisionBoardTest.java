package com.calvedex.squad.achieve;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.dialog.CustomReminderDialogForEditVisionBoard;
import com.calvedex.squad.fragment.VisionBoardHome;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.calvedex.squad.achieve.AchieveScreens.openFromAchieve;
import static com.calvedex.squad.achieve.AchieveScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the vision board and its reminder: set, edit, turn off. */
@RunWith(RobolectricTestRunner.class)
public class VisionBoardTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static int bell(MainActivity main) {
        ImageView bell = (ImageView) main.findViewById(R.id.imgBell);
        return bell == null || bell.getDrawable() == null ? 0 : shadowOf(bell.getDrawable()).getCreatedFromResId();
    }

    private static DialogFragment reminderDialog(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomReminderDialogForEditVisionBoard && f.getView() != null) return (DialogFragment) f;
        }
        return null;
    }

    private static JsonObject board() {
        return StubServer.start().store.first("vision_boards", "UserId", "501");
    }

    @Test
    public void setsEditsAndTurnsOffTheBoardReminder() {
        MainActivity first = AppTestSupport.startSignedIn();
        openFromAchieve(first, "VISION BOARD");
        // The first visit plays the intro video.
        assertEquals(ShowVideoActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = AppTestSupport.startSignedIn();
        openFromAchieve(main, "VISION BOARD");
        AppTestSupport.waitFor(() -> shown(main) instanceof VisionBoardHome && bell(main) == R.drawable.pc_reminder);

        // Set: a time at 9, every day.
        main.findViewById(R.id.rlBell).performClick();
        AppTestSupport.waitFor(() -> reminderDialog(main) != null);
        reminderDialog(main).getView().findViewById(R.id.tvReminderAt1).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        reminderDialog(main).getView().findViewById(R.id.btnSetReminder).performClick();
        AppTestSupport.waitFor(() -> board() != null && board().get("PushNotification").getAsBoolean());
        assertEquals(1, board().get("FrequencyId").getAsInt());
        assertEquals("9", board().get("ReminderAt1").getAsString());
        AppTestSupport.waitFor(() -> bell(main) == R.drawable.reminder_green);

        // Edit: the same time, on Mondays only.
        main.findViewById(R.id.rlBell).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlEditReminder).performClick();
        AppTestSupport.waitFor(() -> reminderDialog(main) != null);
        ((CheckBox) reminderDialog(main).getView().findViewById(R.id.cbMonday)).setChecked(true);
        reminderDialog(main).getView().findViewById(R.id.btnSetReminder).performClick();
        AppTestSupport.waitFor(() -> board().get("FrequencyId").getAsInt() == 3);
        assertTrue(board().get("Monday").getAsBoolean());
        assertFalse(board().get("Tuesday").getAsBoolean());

        // Turn off.
        main.findViewById(R.id.rlBell).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.rlTurnOffReminder).performClick();
        AppTestSupport.waitFor(() -> !board().get("PushNotification").getAsBoolean());
        AppTestSupport.waitFor(() -> bell(main) == R.drawable.pc_reminder);
    }
}
