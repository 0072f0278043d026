package com.calvedex.squad.track;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.WeightSheetAddEditFragment;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.calvedex.squad.track.TrackScreens.all;
import static com.calvedex.squad.track.TrackScreens.layOut;
import static com.calvedex.squad.track.TrackScreens.openFromHub;
import static com.calvedex.squad.track.TrackScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging the weights and reps of a session's sets, deleting one, and the weights histories. */
@RunWith(RobolectricTestRunner.class)
public class WeightsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** The weight sheet opened as the session player's "my weights" button opens it, filtered to Push Ups (session 302). */
    private static WeightSheetAddEditFragment openSheet(MainActivity main, String sessionDate, String calDate, String exerciseIdCustom) {
        WeightSheetAddEditFragment sheet = showSheet(main, sessionDate, calDate, exerciseIdCustom);
        AppTestSupport.waitFor(() -> sheet.getView() != null && all(sheet.getView(), R.id.edtWeight).size() == 3);
        assertTrue(shows(sheet.getView(), "Push Ups"));
        return sheet;
    }

    private static WeightSheetAddEditFragment showSheet(MainActivity main, String sessionDate, String calDate, String exerciseIdCustom) {
        Bundle bundle = new Bundle();
        bundle.putString("ExId", "302");
        bundle.putString("SessionDate", sessionDate);
        bundle.putString("CalDate", calDate);
        bundle.putString("exerciseIdCustom", exerciseIdCustom);
        bundle.putString("filtervideo", "true");
        bundle.putInt("vcid", 0);
        bundle.putInt("veid", 14);
        bundle.putString("name", "Push Ups");
        WeightSheetAddEditFragment sheet = new WeightSheetAddEditFragment();
        sheet.setArguments(bundle);
        sheet.show(main.getSupportFragmentManager(), "WeightSheetAddEditFragment");
        return sheet;
    }

    /** Types 20 (kg) x 12 into the first set and saves. */
    private static void logFirstSet(WeightSheetAddEditFragment sheet) {
        EditText weight = (EditText) all(sheet.getView(), R.id.edtWeight).get(0);
        EditText reps = (EditText) all(sheet.getView(), R.id.edtReps).get(0);
        weight.requestFocus();
        weight.setText("20");
        reps.requestFocus();
        reps.setText("12");
        sheet.getView().findViewById(R.id.imgSave).performClick();
    }

    /** The sets kept on the member's Push Ups sheet of that day. */
    private static List<JsonObject> pushUpSets(StubServer server, String day) {
        List<JsonObject> sets = new ArrayList<>();
        for (JsonObject sheet : server.store.find("weightSheets", "DailySessionDate", day)) {
            if (sheet.get("ExerciseId").getAsInt() == 14) {
                sets.addAll(server.store.find("weightSets", "SquadWeightSheetId", sheet.get("SquadWeightSheetId").getAsString()));
            }
        }
        return sets;
    }

    /** The newest shown dialog holding the weights history list. */
    private static Dialog historyDialog() {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.rv_weight) != null) found = dialog;
        }
        return found;
    }

    private static RecyclerView historyList() {
        RecyclerView list = (RecyclerView) historyDialog().findViewById(R.id.rv_weight);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        return list;
    }

    @Test
    public void loggedSetsAreKeptAndListedInTheWeeksHistory() {
        StubServer server = StubServer.start();
        MainActivity main = AppTestSupport.startSignedIn();
        new SharedPreference(main).write("unitp", "", "1");
        // A day of the week the weights history lists: its Monday (on a Sunday, six days before).
        Calendar monday = Calendar.getInstance();
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(monday.getTime());
        // Opened from a day's session, whose date the player passes on.
        WeightSheetAddEditFragment sheet = openSheet(main, day + "T00:00:00", day, "");
        logFirstSet(sheet);

        AppTestSupport.waitFor(() -> pushUpSets(server, day).size() == 1);
        JsonObject set = pushUpSets(server, day).get(0);
        assertEquals(1, set.get("SetNo").getAsInt());
        assertEquals(20.0, set.get("Weight").getAsDouble(), 0.001);
        assertEquals(12, set.get("RepGoal").getAsInt());
        // The sheet reloads with the kept set (in kg), then the close button closes it.
        AppTestSupport.waitFor(() -> "20.00".equals(((EditText) all(sheet.getView(), R.id.edtWeight).get(0)).getText().toString()));
        sheet.getView().findViewById(R.id.imgClose).performClick();
        AppTestSupport.waitFor(() -> sheet.getView() == null);

        // TRACK > WEIGHTS HISTORY lists the exercise for this week; its PROGRESS shows the set logged.
        openFromHub(main, "TRACK");
        main.findViewById(R.id.btnTrackWeights).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rvList) != null
                && ((RecyclerView) main.findViewById(R.id.rvList)).getAdapter() != null
                && ((RecyclerView) main.findViewById(R.id.rvList)).getAdapter().getItemCount() == 1);
        layOut(main.findViewById(R.id.rvList));
        assertTrue(shows(main.findViewById(R.id.rvList), "Push Ups"));
        main.findViewById(R.id.btnProgres).performClick();
        AppTestSupport.waitFor(() -> historyDialog() != null);
        RecyclerView history = historyList();
        assertEquals(new SimpleDateFormat("EEEE MMMM dd yyy").format(monday.getTime()),
                ((TextView) history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtHeader)).getText().toString());
        View row = history.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("20.00 kg", ((TextView) row.findViewById(R.id.txtWeightVal)).getText().toString());
        assertEquals("12", ((TextView) row.findViewById(R.id.txtRepVal)).getText().toString());
    }

    /** Turning the phone as the weights history opens: the turned screen loads it again and shows the empty week's hint. */
    @Test
    public void turningThePhoneAsTheWeightsHistoryOpensLoadsItAgain() {
        MainActivity main = AppTestSupport.startSignedIn();
        openFromHub(main, "TRACK");
        main.findViewById(R.id.btnTrackWeights).performClick();
        main.recreate();
        AppTestSupport.settle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void aSetLoggedFromTheSessionLibraryIsInTheHistoryAndIsDeleted() {
        StubServer server = StubServer.start();
        MainActivity main = AppTestSupport.startSignedIn();
        new SharedPreference(main).write("unitp", "", "1");
        // A session started from the library: the player has no session date to pass on; the sets are today's.
        String today = LocalDate.now().toString();
        WeightSheetAddEditFragment sheet = openSheet(main, "", "", "");
        logFirstSet(sheet);
        AppTestSupport.waitFor(() -> pushUpSets(server, today).size() == 1);
        AppTestSupport.waitFor(() -> "20.00".equals(((EditText) all(sheet.getView(), R.id.edtWeight).get(0)).getText().toString()));
        AppTestSupport.settle();

        // HISTORY on the set lists today's sets of the session.
        all(sheet.getView(), R.id.txtHistory).get(0).performClick();
        AppTestSupport.waitFor(() -> historyDialog() != null);
        assertEquals("Upper Body Strength", ((TextView) historyDialog().findViewById(R.id.txtName)).getText().toString());
        RecyclerView history = historyList();
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals(today + "T00:00:00", ((TextView) history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtHeader)).getText().toString());
        historyDialog().dismiss();

        // A delete the server can't take says so.
        server.down(true);
        try {
            all(sheet.getView(), R.id.imgDel).get(0).performClick();
            AppTestSupport.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()) && !loading());
            assertFalse(ShadowToast.showedToast("Saved Successfully"));
        } finally {
            server.down(false);
        }

        // Deleting the set removes it; the sheet shows the set empty again.
        all(sheet.getView(), R.id.imgDel).get(0).performClick();
        AppTestSupport.waitFor(() -> pushUpSets(server, today).isEmpty());
        AppTestSupport.waitFor(() -> ((EditText) all(sheet.getView(), R.id.edtWeight).get(0)).getText().toString().isEmpty());
    }

    private static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    /** A save the server can't take, also on close, keeps the sheet open with the typed set, which a later save keeps. */
    @Test
    public void aSaveTheServerCantTakeKeepsTheSetToSaveAgain() {
        StubServer server = StubServer.start();
        MainActivity main = AppTestSupport.startSignedIn();
        new SharedPreference(main).write("unitp", "", "1");
        String day = "2024-06-03";
        WeightSheetAddEditFragment sheet = openSheet(main, day + "T00:00:00", day, "");
        server.down(true);
        try {
            logFirstSet(sheet);
            AppTestSupport.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()) && !loading());
            assertEquals(View.VISIBLE, sheet.getView().findViewById(R.id.imgSave).getVisibility());
            // Closing and choosing to save: the save fails again, so the sheet stays open.
            sheet.getView().findViewById(R.id.imgClose).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowToast.reset();
            AppTestSupport.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()) && !loading());
            assertTrue(sheet.isAdded());
        } finally {
            server.down(false);
        }
        sheet.getView().findViewById(R.id.imgSave).performClick();
        AppTestSupport.waitFor(() -> pushUpSets(server, day).size() == 1);
        assertEquals(20.0, pushUpSets(server, day).get(0).get("Weight").getAsDouble(), 0.001);
        assertEquals(12, pushUpSets(server, day).get(0).get("RepGoal").getAsInt());
    }

    /** Opened while the server can't answer, the daily and the custom sheet take their loader away and say so. */
    @Test
    public void aSheetThatCantLoadTakesItsLoaderAway() {
        StubServer server = StubServer.start();
        MainActivity main = AppTestSupport.startSignedIn();
        server.down(true);
        try {
            for (String custom : new String[]{"", "88"}) {
                ShadowToast.reset();
                WeightSheetAddEditFragment sheet = showSheet(main, "", "2024-05-06", custom);
                AppTestSupport.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()) && !loading());
                sheet.dismiss();
            }
        } finally {
            server.down(false);
        }
    }

    @Test
    public void aSetAddedToAnExerciseIsSentAndTheSheetReloads() {
        StubServer server = StubServer.start();
        MainActivity main = AppTestSupport.startSignedIn();
        String day = "2024-06-03";
        WeightSheetAddEditFragment sheet = openSheet(main, day + "T00:00:00", day, "");
        // The add button under the last set (after the header's).
        all(sheet.getView(), R.id.rlAdd).get(3).performClick();
        AppTestSupport.waitFor(() -> pushUpSets(server, day).size() == 4);
        AppTestSupport.settle();
        assertEquals(3, all(sheet.getView(), R.id.edtWeight).size());
    }

    @Test
    public void aCustomProgramSessionsSheetKeepsAndDeletesItsSets() {
        StubServer server = StubServer.start();
        MainActivity main = AppTestSupport.startSignedIn();
        new SharedPreference(main).write("unitp", "", "1");
        // A custom program's session: the player passes the program's session id and its day.
        WeightSheetAddEditFragment sheet = openSheet(main, "", "2024-05-06", "88");
        logFirstSet(sheet);
        AppTestSupport.waitFor(() -> pushUpSets(server, "2024-05-06").size() == 1);
        assertEquals(20.0, pushUpSets(server, "2024-05-06").get(0).get("Weight").getAsDouble(), 0.001);
        AppTestSupport.waitFor(() -> "20.00".equals(((EditText) all(sheet.getView(), R.id.edtWeight).get(0)).getText().toString()));
        AppTestSupport.settle();

        all(sheet.getView(), R.id.imgDel).get(0).performClick();
        AppTestSupport.waitFor(() -> pushUpSets(server, "2024-05-06").isEmpty());
        AppTestSupport.waitFor(() -> ((EditText) all(sheet.getView(), R.id.edtWeight).get(0)).getText().toString().isEmpty());
    }

    private static View button(View root, String text) {
        if (root instanceof Button && ((Button) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The session history's row at a position (scrolled to, as a user does): a header or the sets of one exercise on one day. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        return historyList().findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of an item's only line (its exercise and sets). */
    private static String sessionItem(RecyclerView list, int position) {
        LinearLayout llVer = (LinearLayout) row(list, position).findViewById(R.id.llVer);
        assertEquals(1, llVer.getChildCount());
        return ((TextView) llVer.getChildAt(0)).getText().toString();
    }

    @Test
    public void sessionHistoryListsEachSessionsSetsInPoundsOnce() {
        StubServer server = StubServer.start();
        // Three later sessions' Lunges beside the seed's two, so that the list scrolls.
        for (String day : new String[]{"2025-01-06", "2025-01-13", "2025-01-20"}) {
            JsonObject sheet = new JsonObject();
            sheet.addProperty("UserId", 7501);
            sheet.addProperty("ExerciseSessionId", 301);
            sheet.addProperty("ExerciseId", 12);
            sheet.addProperty("ExerciseName", "Lunges");
            sheet.addProperty("ExerciseSessionName", "Booty Burner");
            sheet.addProperty("RepsUnitText", "Reps");
            sheet.addProperty("DailySessionDate", day);
            server.store.add("weightSheets", "SquadWeightSheetId", sheet);
            JsonObject set = new JsonObject();
            set.add("SquadWeightSheetId", sheet.get("SquadWeightSheetId"));
            set.addProperty("SetNo", 1);
            set.addProperty("Weight", "15.0");
            set.addProperty("RepGoal", 8);
            server.store.add("weightSets", "Id", set);
        }
        MainActivity main = AppTestSupport.startSignedIn();
        new SharedPreference(main).write("unitp", "", "2");

        // TRAIN > EXERCISES > Lunges > SESSION HISTORY.
        main.rlTrain.performClick();
        AppTestSupport.settle();
        button(main.getSupportFragmentManager().findFragmentById(R.id.container_body).getView(), "EXERCISES").performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.recyclerVideo) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerVideo)).getAdapter() != null
                && ((RecyclerView) main.findViewById(R.id.recyclerVideo)).getAdapter().getItemCount() == 5);
        EditText edtSearch = (EditText) main.findViewById(R.id.edtSearch);
        edtSearch.setText("lunge");
        edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView videos = (RecyclerView) main.findViewById(R.id.recyclerVideo);
        AppTestSupport.waitFor(() -> videos.getAdapter().getItemCount() == 1);
        layOut(videos);
        videos.getChildAt(0).findViewById(R.id.rlVideo).performClick();
        Dialog details = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.rlSessionHistory) != null) details = dialog;
        }
        details.findViewById(R.id.rlSessionHistory).performClick();
        AppTestSupport.waitFor(() -> historyDialog() != null);
        assertEquals("Lunges", ((TextView) historyDialog().findViewById(R.id.txtName)).getText().toString());

        // A header and an item per session; the seed's 10 kg and 12.5 kg in pounds.
        RecyclerView history = historyList();
        assertEquals(10, history.getAdapter().getItemCount());
        assertEquals("Booty Burner - December 02 2024", ((TextView) row(history, 0).findViewById(R.id.txtExerciseName)).getText().toString());
        String first = sessionItem(history, 1);
        assertTrue(first, first.contains("Lunges") && first.contains("22.05lb | 10 Reps"));
        assertTrue(sessionItem(history, 3).contains("27.56lb | 9 Reps"));

        // Scrolled down and back up, the first session's sets show once.
        for (int position : new int[]{5, 7, 9, 0}) {
            row(history, position);
        }
        assertEquals(first, sessionItem(history, 1));
    }
}
