/*
 * Drives the vision board screens through a signed-in MainActivity under Robolectric and checks
 * two things: the records StubServer's store holds for user 501, and the device state that
 * Robolectric shadows record, such as alarms, notifications, dialogs and started activities. Each
 * test reaches the board through openFromAchieve. It then polls with AppTestSupport.waitFor and
 * settle until the expected fragment or record appears, because the app's server calls answer
 * later. Helpers read the bell's drawable, find the reminder dialog fragment, count board alarms
 * and download a served picture, so tests can assert both on what the member sees and on what the
 * server kept.
 */
package com.calvedex.squad.achieve;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.dialog.CustomReminderDialogForEditVisionBoard;
import com.calvedex.squad.fragment.FullScreenVisionImageFragment;
import com.calvedex.squad.fragment.HomeFragment;
import com.calvedex.squad.fragment.VisionBoardAddEditFragment;
import com.calvedex.squad.fragment.VisionBoardHome;
import com.calvedex.squad.fragment.VisionStatementHome;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static com.calvedex.squad.achieve.AchieveScreens.click;
import static com.calvedex.squad.achieve.AchieveScreens.openFromAchieve;
import static com.calvedex.squad.achieve.AchieveScreens.shown;
import static com.calvedex.squad.achieve.AchieveScreens.waitForRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vision board and its reminder: set, edit, turn off; its picture; its statements. */
@RunWith(RobolectricTestRunner.class)
public class VisionBoardTest {

    /**
     * Starts the server once for the class, before any activity is launched and sends requests.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Returns the drawable resource id the bell icon was created from, or 0 while the view or its
     * drawable is missing, so waits can poll it freely. The tests expect pc_reminder with the
     * reminder off and reminder_green with it on.
     */
    private static int bell(MainActivity main) {
        ImageView bell = (ImageView) main.findViewById(R.id.imgBell);
        return bell == null || bell.getDrawable() == null ? 0 : shadowOf(bell.getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns the reminder dialog fragment only once its view exists, so callers can use
     * getView().findViewById without a null view. Null tells waitFor to keep polling.
     */
    private static DialogFragment reminderDialog(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomReminderDialogForEditVisionBoard && f.getView() != null) return (DialogFragment) f;
        }
        return null;
    }

    /**
     * The first vision_boards record whose UserId is "501", read again on every call so polls see
     * updates. The tests treat null as no board stored yet.
     */
    private static JsonObject board() {
        return StubServer.start().store.first("vision_boards", "UserId", "501");
    }

    /** The member's board, as the app leaves it once a picture was uploaded. */
    private static JsonObject seedBoard() {
        JsonObject board = new JsonObject();
        board.addProperty("UserId", 501);
        // The record carries only the owner's UserId, and "Id" is passed as its id field name.
        return StubServer.start().store.add("vision_boards", "Id", board);
    }

    /** From the start: ACHIEVE > VISION BOARD, past the intro video of the first visit. */
    private static MainActivity openBoard() {
        // The first activity only triggers the intro video and is then left behind. Every later
        // wait and click targets the second activity, which is the one returned.
        MainActivity first = AppTestSupport.startSignedIn();
        openFromAchieve(first, "VISION BOARD");
        MainActivity main = AppTestSupport.startSignedIn();
        openFromAchieve(main, "VISION BOARD");
        // Waiting for VisionBoardHome and then settling lets the board's own loading finish, so
        // callers can click its views at once.
        AppTestSupport.waitFor(() -> shown(main) instanceof VisionBoardHome);
        AppTestSupport.settle();
        return main;
    }

    @Test
    public void setsEditsAndTurnsOffTheBoardReminder() {
        // Seeds the board record that board() reads back in the checks below.
        seedBoard();
        MainActivity first = AppTestSupport.startSignedIn();
        openFromAchieve(first, "VISION BOARD");
        // The first visit plays the intro video.
        assertEquals(ShowVideoActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = AppTestSupport.startSignedIn();
        openFromAchieve(main, "VISION BOARD");
        // Also waiting for the off icon on the bell ensures the board's reminder state has loaded
        // before the bell is clicked.
        AppTestSupport.waitFor(() -> shown(main) instanceof VisionBoardHome && bell(main) == R.drawable.pc_reminder);

        // Set: a time at 9, every day.
        main.findViewById(R.id.rlBell).performClick();
        // The dialog fragment is added asynchronously, so the test polls for it rather than
        // reading it right after the click.
        AppTestSupport.waitFor(() -> reminderDialog(main) != null);
        reminderDialog(main).getView().findViewById(R.id.tvReminderAt1).performClick();
        // Tapping the first reminder time opens a TimePickerDialog. Accepting it unchanged keeps
        // its preset time, which the assertions below expect stored as "9".
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        reminderDialog(main).getView().findViewById(R.id.btnSetReminder).performClick();
        // has() guards the read, since the record has no PushNotification until the reminder is
        // saved.
        AppTestSupport.waitFor(() -> board() != null && board().has("PushNotification") && board().get("PushNotification").getAsBoolean());
        // No weekday was ticked, and the store then holds FrequencyId 1. The Monday-only edit
        // below yields 3.
        assertEquals(1, board().get("FrequencyId").getAsInt());
        assertEquals("9", board().get("ReminderAt1").getAsString());
        AppTestSupport.waitFor(() -> bell(main) == R.drawable.reminder_green);
        AppTestSupport.settle();
        // One daily alarm on the device, however often the board was loaded; it notifies with the board's name.
        assertEquals(1, boardAlarms(main));
        // Fires the first scheduled alarm and idles the main looper so the notification work it
        // posts runs before the notification manager is read.
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).fireAlarm(shadowOf(alarms).getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Vision Board", shown.extras.getString(Notification.EXTRA_TITLE));

        // Edit: the same time, on Mondays only.
        main.findViewById(R.id.rlBell).performClick();
        // With a reminder already on, the bell opens an options dialog, and its edit entry reopens
        // the same reminder fragment.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlEditReminder).performClick();
        AppTestSupport.waitFor(() -> reminderDialog(main) != null);
        ((CheckBox) reminderDialog(main).getView().findViewById(R.id.cbMonday)).setChecked(true);
        reminderDialog(main).getView().findViewById(R.id.btnSetReminder).performClick();
        // Ticking one weekday changes FrequencyId from 1 to 3 and stores a true or false flag for
        // each day.
        AppTestSupport.waitFor(() -> board().get("FrequencyId").getAsInt() == 3);
        assertTrue(board().get("Monday").getAsBoolean());
        assertFalse(board().get("Tuesday").getAsBoolean());

        // Turn off.
        main.findViewById(R.id.rlBell).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        // Turning off must flip PushNotification to false, restore the off icon and cancel the
        // device alarm, each checked in turn below.
        options.findViewById(R.id.rlTurnOffReminder).performClick();
        AppTestSupport.waitFor(() -> !board().get("PushNotification").getAsBoolean());
        AppTestSupport.waitFor(() -> bell(main) == R.drawable.pc_reminder);
        AppTestSupport.settle();
        assertEquals(0, boardAlarms(main));
    }

    /** The alarms set on the device for the board (their actions end in VISION). */
    private static int boardAlarms(MainActivity main) {
        // Counts only alarms whose PendingIntent carries a saved intent with an action ending in
        // VISION. Alarms without an operation are skipped, so other alarms do not change the
        // count.
        int count = 0;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (alarm.operation != null && shadowOf(alarm.operation).getSavedIntent().getAction().endsWith("VISION")) count++;
        }
        return count;
    }

    /** A 1x1 GIF, all of whose bytes are ASCII. */
    private static final byte[] PICTURE = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 0x01, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00,
            0x2C, 0x00, 0x00, 0x00, 0x00, 0x01, 0x00, 0x01, 0x00, 0x00, 0x02, 0x02, 0x44, 0x01, 0x00, 0x3B};

    private static byte[] fetch(String url) throws IOException {
        // Plain GET on the address. Any status other than 200 yields an empty array, so the
        // comparison fails on content instead of throwing.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (c.getResponseCode() != 200) return new byte[0];
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies the body in 4096-byte chunks until read signals the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    @Test
    public void uploadsABoardPictureAndShowsIt() throws IOException {
        MainActivity main = openBoard();
        // The advice alert may or may not appear before the upload screen, so it is accepted only
        // when it is showing.
        main.findViewById(R.id.rlUploadVisionPhoto).performClick();
        AlertDialog advice = ShadowAlertDialog.getLatestAlertDialog();
        if (advice != null && advice.isShowing()) advice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof VisionBoardAddEditFragment);
        click(main, R.id.llAchieveButtons, "CHOOSE A PHOTO");
        // Captures the picker intent the app started for a result, so the same intent can be
        // answered below.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        Uri chosen = Uri.parse("content://media/board.gif");
        // Registers the picture bytes for the chosen content Uri, so the app reads PICTURE when it
        // opens that Uri.
        shadowOf(main.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(PICTURE));
        // Answers the pick as a gallery would, with RESULT_OK and the Uri as the data.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(chosen));

        // Back on the board, the picture opens full screen from the address the board shows; it serves the bytes sent.
        AppTestSupport.waitFor(() -> shown(main) instanceof VisionBoardHome
                && !StubServer.start().store.find("vision_images", "UserId", "501").isEmpty());
        // Settling lets the board redraw with the new picture before imgVision is clicked.
        AppTestSupport.settle();
        main.findViewById(R.id.imgVision).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof FullScreenVisionImageFragment);
        // The full-screen fragment receives the picture's address in its "img" argument, and
        // fetching that address must return exactly the uploaded bytes.
        assertArrayEquals(PICTURE, fetch(shown(main).getArguments().getString("img")));
    }

    @Test
    public void leavingBeforeTheUploadAnswersKeepsTheApp() {
        MainActivity main = openBoard();
        main.findViewById(R.id.rlUploadVisionPhoto).performClick();
        AlertDialog advice = ShadowAlertDialog.getLatestAlertDialog();
        if (advice != null && advice.isShowing()) advice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof VisionBoardAddEditFragment);
        click(main, R.id.llAchieveButtons, "CHOOSE A PHOTO");
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        Uri chosen = Uri.parse("content://media/board.gif");
        shadowOf(main.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(PICTURE));
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        // The member goes home at once, before the upload answers.
        main.findViewById(R.id.imgLogo).performClick();
        // Runs the pending fragment transaction now, so the home screen is in place before the
        // upload's answer arrives.
        main.getSupportFragmentManager().executePendingTransactions();
        // Waiting for the stored image and then settling lets the late answer be handled while
        // home is shown. The last check proves the answer did not navigate away.
        AppTestSupport.waitFor(() -> !StubServer.start().store.find("vision_images", "UserId", "501").isEmpty());
        AppTestSupport.settle();
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void theBoardOpenedOfflineIgnoresItsButtons() {
        MainActivity first = AppTestSupport.startSignedIn();
        openFromAchieve(first, "VISION BOARD");
        MainActivity main = AppTestSupport.startSignedIn();
        // Clearing the active network before the board opens makes the app see no connection for
        // the whole visit.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        openFromAchieve(main, "VISION BOARD");
        AppTestSupport.waitFor(() -> shown(main) instanceof VisionBoardHome);
        // Upload, bell and statements are each tapped, and none of them may leave the board
        // screen.
        main.findViewById(R.id.rlUploadVisionPhoto).performClick();
        main.findViewById(R.id.rlBell).performClick();
        main.findViewById(R.id.lrlRight).performClick();
        AppTestSupport.settle();
        assertTrue(shown(main) instanceof VisionBoardHome);
    }

    @Test
    public void keepsTheMembersVisionStatements() {
        // Without a board the statements are not offered.
        MainActivity main = openBoard();
        // With no board stored, the statements entry shows an alert instead of opening.
        main.findViewById(R.id.lrlRight).performClick();
        assertEquals("Please create vision board first", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        seedBoard();
        // With the board seeded, a fresh activity opens the statements.
        MainActivity again = openBoard();
        again.findViewById(R.id.lrlRight).performClick();
        AppTestSupport.waitFor(() -> shown(again) instanceof VisionStatementHome);
        View row = waitForRow(again, R.id.rvAchieveList, "On this date I will feel");
        row.findViewById(R.id.llEdit).performClick();
        EditText answer = (EditText) row.findViewById(R.id.edtAns);
        answer.setText("Calm and strong");
        answer.clearFocus();
        click(again, R.id.llAchieveButtons, "SAVE CHANGES");
        // Waits until the saved answer reaches vision_answers, so the next visit can read it from
        // the server.
        AppTestSupport.waitFor(() -> StubServer.start().store.first("vision_answers", "Answer", "Calm and strong") != null);

        // Opened again, the statement shows the member's answer.
        MainActivity later = openBoard();
        later.findViewById(R.id.lrlRight).performClick();
        AppTestSupport.waitFor(() -> shown(later) instanceof VisionStatementHome);
        View kept = waitForRow(later, R.id.rvAchieveList, "On this date I will feel");
        assertEquals("Calm and strong", ((EditText) kept.findViewById(R.id.edtAns)).getText().toString());
        // The list holds four statements in all, including the edited one.
        assertEquals(4, ((RecyclerView) later.findViewById(R.id.rvAchieveList)).getAdapter().getItemCount());
    }
}
