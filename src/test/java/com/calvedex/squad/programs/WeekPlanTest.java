/*
 * Robolectric tests of the week plan screen, run against the server reached through server(). Each
 * test resets the store, may seed rows, and then opens the screen for the week of
 * ProgramScreens.monday() with FROMTODAY set, as Today does. It then clicks views and checks the
 * rows drawn for each day or the records the store holds afterwards. openWeek returns only after
 * Monday's row shows two sessions, so every test starts from a drawn week. day and mondaySession
 * then reach rows by their position in the RecyclerView. Seeding happens before openWeek because
 * the screen loads its data when it opens.
 */
package com.calvedex.squad.programs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Spinner;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddUpdateCustomProgramFragment;
import com.calvedex.squad.fragment.CustomProgramFinishFragment;
import com.calvedex.squad.fragment.SessionOverviewFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static com.calvedex.squad.programs.ProgramScreens.server;
import static com.calvedex.squad.programs.ProgramScreens.shown;
import static com.calvedex.squad.programs.ProgramScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The week's custom plan (as Today opens it when the setup is done), adding, finishing and removing sessions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class WeekPlanTest {

    @BeforeClass
    public static void start() {
        // Called once before any test so the server exists; each test then reaches it through
        // server().
        server();
    }

    @Before
    public void reset() {
        // Clears the store before each test, so rows seeded by one test never show in the next.
        ProgramScreens.resetStore();
    }

    private static MainActivity openWeek() {
        // The week screen is loaded into a signed-in MainActivity. CALENDERDATE gives the Monday
        // that starts the week, and FROMTODAY marks the Today entry path.
        MainActivity main = AppTestSupport.startSignedIn();
        Bundle bundle = new Bundle();
        bundle.putString("CALENDERDATE", ProgramScreens.monday());
        bundle.putString("FROMTODAY", "true");
        main.loadFragment(new CustomProgramFinishFragment(), "CustomProgramFinish", bundle);
        // The screen fills itself after loading. The wait needs the list, a Monday row and exactly
        // two session views in Monday's llDynamic, which is what the seeded plan and every seeded
        // case here put on Monday.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.recyclerWeek) != null && day(main, 0) != null
                && ((ViewGroup) day(main, 0).findViewById(R.id.llDynamic)).getChildCount() == 2);
        return main;
    }

    /** The row of day index (0 = Monday) in the week's list. */
    private static View day(MainActivity main, int index) {
        RecyclerView week = (RecyclerView) main.findViewById(R.id.recyclerWeek);
        // Before the adapter is attached there is no layout manager, so this returns null rather
        // than throwing. waitFor conditions can test for it. findViewByPosition also gives null
        // for a row not laid out yet.
        return week.getLayoutManager() == null ? null : week.getLayoutManager().findViewByPosition(index);
    }

    /** The session row at the given place within Monday (0 = the first session of the seeded plan). */
    private static View mondaySession(MainActivity main, int index) {
        // Session views sit in the day row's llDynamic container in display order. getChildAt
        // returns null for an index past the last child.
        return ((ViewGroup) day(main, 0).findViewById(R.id.llDynamic)).getChildAt(index);
    }

    private static List<JsonObject> mondaySessions() {
        // All session records stored for Monday's date, including any flagged IsDeleted, since the
        // query matches on Date alone.
        return server().store.find("userWorkoutSessions", "Date", ProgramScreens.monday());
    }

    @Test
    public void theWeekShowsThePlanByDay() {
        MainActivity main = openWeek();
        RecyclerView week = (RecyclerView) main.findViewById(R.id.recyclerWeek);

        // One list item for each day of the week, Monday to Sunday.
        assertEquals(7, week.getAdapter().getItemCount());
        assertEquals("MON ", ((TextView) day(main, 0).findViewById(R.id.txtDay)).getText().toString());
        // Friday's full-body session (category 5) shows its title; Sunday has its two sessions.
        assertEquals("CUSTOM SESSION", ((TextView) ((ViewGroup) day(main, 4).findViewById(R.id.llDynamic)).getChildAt(1)
                .findViewById(R.id.txtSession)).getText().toString());
        // Position 6 is Sunday.
        assertEquals(2, ((ViewGroup) day(main, 6).findViewById(R.id.llDynamic)).getChildCount());

        // Monday's first session opens on its overview.
        mondaySession(main, 0).findViewById(R.id.rlTextPart).performClick();
        // Waits rather than asserting at once, because the overview fills its title after loading.
        // Matching the title shows that the tapped row opened its own session.
        AppTestSupport.waitFor(() -> shown(main) instanceof SessionOverviewFragment && main.findViewById(R.id.txtSessionTitle) != null
                && ((TextView) main.findViewById(R.id.txtSessionTitle)).getText().toString().equals("Upper Body Burn"));
    }

    @Test
    public void aWeekNotHadYetFollowsTheSetupAnswers() {
        // What the setup wizard stored: 5 sessions a week (kept as 4, the count less one), 3 full-body walks, and a
        // personal session on Tuesday.
        JsonObject plan = new JsonObject();
        plan.addProperty("UserId", 7501);
        plan.addProperty("SessionCount", 4);
        plan.addProperty("FBWCount", 3);
        server().store.add("squad_exercise_plans", "SquadExercisePlanId", plan);
        JsonObject tuesday = new JsonObject();
        tuesday.addProperty("UserId", 7501);
        tuesday.addProperty("SessionDay", 1);
        tuesday.addProperty("SessionTitle", "Club tennis");
        server().store.add("personal_sessions", "Id", tuesday);
        MainActivity main = openWeek();

        // Stored SessionCount is the weekly count less one, so 4 + 1 = 5 squad sessions, plus
        // FBWCount 3 walks, makes 8 records created for the week.
        assertEquals(8, server().store.find("userWorkoutSessions", "AbbbcUserId", "7501").size());
        // Tuesday (index 1) holds the personal session from SessionDay 1, so no squad session or
        // walk is put on it.
        assertEquals(0, ((ViewGroup) day(main, 1).findViewById(R.id.llDynamic)).getChildCount());
        // Monday holds the first squad session (Booty Burner: HIIT, lower body) and the second walk.
        assertTrue(text(day(main, 0).findViewById(R.id.llDynamic), "HIIT (LowerBody )") != null);
        assertTrue(text(day(main, 0).findViewById(R.id.llDynamic), "FBW HILL WALK") != null);
    }

    @Test
    public void rowsNameTheSessionTypeAndBodyAreaAndASeededOneOpensForEditing() throws Exception {
        // The member's Wednesday also holds a train session (HIIT, lower body).
        Calendar wednesday = Calendar.getInstance();
        // Parses the Monday string as yyyy-MM-dd and adds two days, which gives Wednesday's date
        // in the same format for the Date field.
        wednesday.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(ProgramScreens.monday()));
        wednesday.add(Calendar.DATE, 2);
        JsonObject added = new JsonObject();
        added.addProperty("AbbbcUserId", 7501);
        added.addProperty("Date", new SimpleDateFormat("yyyy-MM-dd").format(wednesday.getTime()));
        added.addProperty("ExerciseSessionId", 301);
        added.addProperty("IsDone", false);
        // Seeded before openWeek, so the screen finds it when it first loads the week.
        server().store.add("userWorkoutSessions", "Id", added);
        MainActivity main = openWeek();

        assertEquals("Weights (UpperBody )", ((TextView) mondaySession(main, 0).findViewById(R.id.txtSession)).getText().toString());
        // Shows the row label format: workout type, then the body area with its space removed,
        // inside parentheses with a trailing space.
        assertTrue(text(day(main, 2).findViewById(R.id.llDynamic), "HIIT (LowerBody )") != null);

        main.findViewById(R.id.txtEdit).performClick();
        // Edit mode reveals each session's llEditDelete; the wait is for Monday's first session to
        // show it.
        AppTestSupport.waitFor(() -> day(main, 0) != null && mondaySession(main, 0).findViewById(R.id.llEditDelete).getVisibility() == View.VISIBLE);
        mondaySession(main, 0).findViewById(R.id.rlEditHide).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof AddUpdateCustomProgramFragment && main.findViewById(R.id.spSessionType) != null);
        // Lets the session lists finish arriving, since each answer can reset the spinners before
        // the checks.
        AppTestSupport.settle();
        // Position 1 is the type of the seeded session being edited; position 0 stands for no type
        // chosen.
        assertEquals(1, ((Spinner) main.findViewById(R.id.spSessionType)).getSelectedItemPosition());
        // The chooser offers and picks the seeded session; Save keeps it and goes back to the week.
        assertEquals("Upper Body Burn", ((Spinner) main.findViewById(R.id.spSelectSession)).getSelectedItem());
        // With no session type chosen, Save asks for one and keeps the screen.
        ((Spinner) main.findViewById(R.id.spSessionType)).setSelection(0);
        main.findViewById(R.id.rlSave).performClick();
        // Save is refused when the type is at position 0, and the toast carries the message.
        assertEquals("Please Select Session Type", ShadowToast.getTextOfLatestToast());
        ((Spinner) main.findViewById(R.id.spSessionType)).setSelection(1);
        // With a type chosen again, Save goes through and the screen returns to the week.
        main.findViewById(R.id.rlSave).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof CustomProgramFinishFragment);
    }

    @Test
    public void thePickerOffersAPersonalisedSessionOnlyToItsMember() throws Exception {
        // Another member's own (personalised) weights session, and the member's, which her Wednesday holds.
        JsonObject mine = null;
        // Order matters: 7502 is added first and 7501 last, so mine ends up as member 7501's own
        // session once the loop finishes.
        for (int user : new int[]{7502, 7501}) {
            mine = new JsonObject();
            mine.addProperty("SessionTitle", "Weights of " + user);
            mine.addProperty("WorkoutType", "Weights");
            mine.addProperty("BodyArea", "Upper body");
            mine.addProperty("Category", 4);
            mine.addProperty("IsPersonalised", true);
            mine.addProperty("UserId", user);
            server().store.add("train_sessions", "ExerciseSessionId", mine);
        }
        Calendar wednesday = Calendar.getInstance();
        wednesday.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(ProgramScreens.monday()));
        wednesday.add(Calendar.DATE, 2);
        JsonObject added = new JsonObject();
        added.addProperty("AbbbcUserId", 7501);
        added.addProperty("Date", new SimpleDateFormat("yyyy-MM-dd").format(wednesday.getTime()));
        // Copies the ExerciseSessionId held by the last added object, linking Wednesday's record
        // to the member's personalised session.
        added.add("ExerciseSessionId", mine.get("ExerciseSessionId"));
        added.addProperty("IsDone", false);
        server().store.add("userWorkoutSessions", "Id", added);
        MainActivity main = openWeek();

        main.findViewById(R.id.txtEdit).performClick();
        AppTestSupport.waitFor(() -> day(main, 2) != null && text(day(main, 2), "Weights (UpperBody )") != null
                && day(main, 2).findViewById(R.id.llEditDelete).getVisibility() == View.VISIBLE);
        // Clicks rlEditHide in the row holding the text found in Wednesday's row, which opens that
        // session for editing.
        ProgramScreens.holder(text(day(main, 2), "Weights (UpperBody )"), R.id.rlEditHide).findViewById(R.id.rlEditHide).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof AddUpdateCustomProgramFragment && main.findViewById(R.id.spSelectSession) != null
                && ((Spinner) main.findViewById(R.id.spSelectSession)).getAdapter() != null);
        AppTestSupport.settle();
        Spinner session = (Spinner) main.findViewById(R.id.spSelectSession);
        StringBuilder offered = new StringBuilder();
        for (int i = 0; i < session.getAdapter().getCount(); i++) offered.append(session.getAdapter().getItem(i)).append('|');
        // The list is the placeholder then only 7501's session. The other member's personalised
        // session with the same type and area is left out.
        assertEquals("Select an Exercise Session|Weights of 7501|", offered.toString());
    }

    @Test
    public void addingASessionOnTuesdayKeepsItAndShowsItThere() {
        MainActivity main = openWeek();
        // Tuesday's add button opens the add screen with that day as the target.
        day(main, 1).findViewById(R.id.imgAdd).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof AddUpdateCustomProgramFragment && main.findViewById(R.id.spSessionCategory) != null);

        ((Spinner) main.findViewById(R.id.spSessionCategory)).setSelection(2);
        Spinner session = (Spinner) main.findViewById(R.id.spSelectSession);
        // Picking category position 2 triggers a session list request. Four entries means the list
        // for that category has arrived.
        AppTestSupport.waitFor(() -> session.getAdapter() != null && session.getAdapter().getCount() == 4);
        // Every session list asked for has landed (each answer sets a new adapter, which resets the choice).
        AppTestSupport.settle();
        session.setSelection(2);
        // setSelection may apply later, so the wait confirms position 2 is really selected before
        // Save.
        AppTestSupport.waitFor(() -> session.getSelectedItemPosition() == 2);
        main.findViewById(R.id.rlSave).performClick();

        AppTestSupport.waitFor(() -> shown(main) instanceof CustomProgramFinishFragment
                && main.findViewById(R.id.recyclerWeek) != null && text(main.findViewById(R.id.recyclerWeek), "FBW HILL WALK") != null);
        // The record for the chosen session, id 9302, must carry Tuesday's date and the signed-in
        // member.
        JsonObject saved = server().store.first("userWorkoutSessions", "ExerciseSessionId", "9302");
        // arrDate holds the week's dates by day index, so index 1 is Tuesday as the screen
        // computed it.
        String tuesday = ((CustomProgramFinishFragment) shown(main)).arrDate.get(1);
        assertEquals(tuesday, saved.get("Date").getAsString());
        assertEquals(7501, saved.get("AbbbcUserId").getAsInt());
    }

    @Test
    public void tickingASessionMarksItDone() {
        MainActivity main = openWeek();
        // Monday's second session row; its checkbox posts the done state.
        mondaySession(main, 1).findViewById(R.id.chkSession).performClick();

        // The update reaches the store asynchronously, so the test waits until the 9102 record
        // reads IsDone true.
        AppTestSupport.waitFor(() -> server().store.first("userWorkoutSessions", "ExerciseSessionId", "9102").get("IsDone").getAsBoolean());
    }

    @Test
    public void deletingASessionInEditModeRemovesItFromTheWeek() {
        MainActivity main = openWeek();
        main.findViewById(R.id.txtEdit).performClick();
        AppTestSupport.waitFor(() -> day(main, 0) != null && ((ViewGroup) day(main, 0).findViewById(R.id.llDynamic)).getChildCount() == 2
                && mondaySession(main, 1).findViewById(R.id.llEditDelete).getVisibility() == View.VISIBLE);
        // rlHideDelete asks for confirmation; the session is removed only after the positive
        // button.
        mondaySession(main, 1).findViewById(R.id.rlHideDelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTestSupport.waitFor(() -> shown(main) instanceof CustomProgramFinishFragment
                && main.findViewById(R.id.recyclerWeek) != null && day(main, 0) != null
                && ((ViewGroup) day(main, 0).findViewById(R.id.llDynamic)).getChildCount() == 1);
        assertTrue(server().store.first("userWorkoutSessions", "ExerciseSessionId", "9102").get("IsDeleted").getAsBoolean());
        // Both Monday records remain in the store. The deleted one is flagged IsDeleted rather
        // than removed, so the date query still finds two.
        assertEquals(2, mondaySessions().size());
    }
}
