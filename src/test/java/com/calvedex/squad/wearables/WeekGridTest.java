/*
 * Tests the week grid of the custom program's step 7. The screen is reached in a signed-in
 * MainActivity by seeding a setup-step record, loading the finish screen for this week's Monday,
 * opening its settings and clicking step 7. column reads the first column's RecyclerView of seven
 * days, row lays it out to get one day's view, and day reads the stored exercise-day record for a
 * day index, with 0 for Monday. Each change rebuilds step 7, so grid is given the list seen before
 * the change and waits for a different, filled instance before rows are read again.
 */
package com.calvedex.squad.wearables;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.CustomProgramFinishFragment;
import com.calvedex.squad.fragment.CustomProgramPageSevenFragment;
import com.calvedex.squad.fragment.ExerciseSettingFragmentMain;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static com.calvedex.squad.wearables.WearableScreens.row;
import static com.calvedex.squad.wearables.WearableScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The custom program's week (step 7, opened from the exercise settings): moving a session, quick-changing a day's session. */
@RunWith(RobolectricTestRunner.class)
public class WeekGridTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** Opens the week's plan as Today does, its settings, then step 7 of the finished setup. */
    private static MainActivity openWeekGrid() {
        MainActivity main = AppTestSupport.startSignedIn();
        JsonObject steps = new JsonObject();
        steps.addProperty("UserID", 501);
        steps.addProperty("SetupStep", 0);
        // Seeds the member's program steps with SetupStep 0, then builds this week's Monday.
        // Setting the first day of the week to Monday before DAY_OF_WEEK keeps the result inside
        // the current Monday-based week: a Sunday moves back six days, not forward one.
        StubServer.start().store.add("userProgramSteps", null, steps);
        Calendar monday = Calendar.getInstance();
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Bundle bundle = new Bundle();
        // The finish screen receives that Monday in yyyy-MM-dd form as CALENDERDATE, with
        // FROMTODAY set to true.
        bundle.putString("CALENDERDATE", new SimpleDateFormat("yyyy-MM-dd").format(monday.getTime()));
        bundle.putString("FROMTODAY", "true");
        main.loadFragment(new CustomProgramFinishFragment(), "CustomProgramFinish", bundle);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.imgSetting) != null);
        main.findViewById(R.id.imgSetting).performClick();
        // The wait includes rlStep7 being enabled, so the click is not made on a disabled entry.
        AppTestSupport.waitFor(() -> shown(main) instanceof ExerciseSettingFragmentMain && main.findViewById(R.id.rlStep7).isEnabled());
        main.findViewById(R.id.rlStep7).performClick();
        return grid(main, null);
    }

    /** Waits for step 7 (another instance than the given one) to show the week in its first column. */
    private static MainActivity grid(MainActivity main, RecyclerView before) {
        // The column must be a new instance holding seven items, one per day, so a wait after a
        // change cannot pass on the old grid; with before null, any filled grid matches.
        AppTestSupport.waitFor(() -> shown(main) instanceof CustomProgramPageSevenFragment && column(main) != null
                && column(main) != before && column(main).getAdapter() != null && column(main).getAdapter().getItemCount() == 7);
        return main;
    }

    private static Object shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private static RecyclerView column(MainActivity main) {
        return (RecyclerView) main.findViewById(R.id.recyclerColoumnOne);
    }

    private static JsonObject day(int day) {
        // Scans the exercise days stored under UserId 7501 and returns the one whose Day equals
        // the index, or null when none does.
        for (JsonObject d : StubServer.start().store.find("squad_exercise_days", "UserId", "7501")) {
            if (d.get("Day").getAsInt() == day) return d;
        }
        return null;
    }

    @Test
    public void mondaysWeightsSessionMovesToTheFreeWednesday() {
        MainActivity main = openWeekGrid();
        RecyclerView week = column(main);
        // Monday starts with a weights session for the lower body in the first column.
        assertEquals("WEIGHTS", text(row(week, 0), R.id.txtSessionTop));
        assertEquals("- LOWERBODY", text(row(week, 0), R.id.txtSessionBottom));

        row(week, 0).performClick();
        // Choosing move in the day's dialog puts the column into swap mode: the cancel button
        // shows, and free days offer Click to move here, with Wednesday at row 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlMoveSwap).performClick();
        RecyclerView swapping = column(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlCancelSwap).getVisibility());
        assertEquals("Click to move here", text(row(swapping, 2), R.id.txtOverlay));
        row(swapping, 2).performClick();

        // Moving clears Monday's Session1Type (null or absent) and gives Wednesday type 1 and
        // BodyType 2, the values Monday showed as WEIGHTS and LOWERBODY.
        AppTestSupport.waitFor(() -> day(0).get("Session1Type").isJsonNull() || !day(0).has("Session1Type"));
        assertEquals(1, day(2).get("Session1Type").getAsInt());
        assertEquals(2, day(2).get("BodyType").getAsInt());
        grid(main, swapping);
        assertEquals("- LOWERBODY", text(row(column(main), 2), R.id.txtSessionBottom));
        // After the reload, Monday's session block is hidden while Wednesday shows the lower-body
        // label.
        assertEquals(View.GONE, row(column(main), 0).findViewById(R.id.llSession).getVisibility());
    }

    @Test
    public void theSecondColumnMovesOnlyTheFullBodyWorkout() {
        MainActivity main = openWeekGrid();
        RecyclerView week = column(main);
        RecyclerView fbw = (RecyclerView) main.findViewById(R.id.recyclerColoumnTwo);
        assertEquals("FBW", text(row(fbw, 0), R.id.txtSessionTop));
        row(fbw, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlMoveSwap).performClick();
        // The move in the second column targets Tuesday, row 1, which holds no second session.
        row(fbw, 1).performClick();

        AppTestSupport.waitFor(() -> day(1).has("Session2Type") && !day(1).get("Session2Type").isJsonNull());
        // The full-body workout is stored as Session2Type 9 on Tuesday, and Monday's Session2Type
        // becomes null, while the first sessions keep their types 1 and 2.
        assertEquals(9, day(1).get("Session2Type").getAsInt());
        assertTrue(day(0).get("Session2Type").isJsonNull());
        // Session 1 stays on its day.
        assertEquals(1, day(0).get("Session1Type").getAsInt());
        assertEquals(2, day(1).get("Session1Type").getAsInt());
        grid(main, week);
    }

    @Test
    public void quickChangeMakesMondayABodyWeightHiitSession() {
        MainActivity main = openWeekGrid();
        RecyclerView week = column(main);
        row(week, 0).performClick();
        // The edit dialog becomes the latest dialog and is kept for the clicks below.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlEdit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // A session type before the equipment is refused.
        edit.findViewById(R.id.llWeightHit).performClick();
        assertTrue(edit.isShowing());
        // Choosing body weight as the equipment first lets the HIIT choice go through.
        edit.findViewById(R.id.llbodyW).performClick();
        edit.findViewById(R.id.llWeightHit).performClick();

        // The wait is on Session1Type becoming 2, since it was 1 before. The same change stores
        // EquipmentTypeId 2 and leaves no BodyType, and the reloaded grid shows HIIT (BW).
        AppTestSupport.waitFor(() -> day(0).get("Session1Type").getAsInt() == 2);
        assertEquals(2, day(0).get("EquipmentTypeId").getAsInt());
        assertFalse(day(0).has("BodyType") && !day(0).get("BodyType").isJsonNull());
        grid(main, week);
        assertEquals("HIIT (BW)", text(row(column(main), 0), R.id.txtSessionTop));
    }
}
