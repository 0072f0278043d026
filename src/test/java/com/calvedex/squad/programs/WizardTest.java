/*
 * Robolectric tests of the setup wizard pages, run against the server reached through server().
 * open and reopen store a userProgramSteps row and set the CUSTOMSETTINGSSTEPNUMBER preference to
 * the same step, so server and device agree, then load the page into MainActivity. Tests tap
 * answers or Next and check the page shown afterwards and the records stored: programs, flags,
 * exercise plans, personal sessions and the recorded SetupStep. Each test starts from a reset
 * store, and drain settles pending work after it so late answers land within their own test. at
 * moves an existing member on to a later step within one test.
 */
package com.calvedex.squad.programs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.CustomProgramPageFatLossFragment;
import com.calvedex.squad.fragment.CustomProgramPageFiveFragment;
import com.calvedex.squad.fragment.CustomProgramPageFourFragment;
import com.calvedex.squad.fragment.CustomProgramPageOneFragment;
import com.calvedex.squad.fragment.CustomProgramPageSevenFragment;
import com.calvedex.squad.fragment.CustomProgramPageSixFragment;
import com.calvedex.squad.fragment.CustomProgramPageThreeFragment;
import com.calvedex.squad.fragment.CustomProgramPageTwoFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.calvedex.squad.programs.ProgramScreens.holder;
import static com.calvedex.squad.programs.ProgramScreens.pref;
import static com.calvedex.squad.programs.ProgramScreens.row;
import static com.calvedex.squad.programs.ProgramScreens.server;
import static com.calvedex.squad.programs.ProgramScreens.shown;
import static com.calvedex.squad.programs.ProgramScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The setup pages, opened as Today's settings flow opens them for the step the member has reached. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class WizardTest {

    @BeforeClass
    public static void start() {
        // Called once before any test so the server exists; each test then reaches it through
        // server().
        server();
    }

    @Before
    public void reset() {
        // Clears the store before each test, so each page starts with only what the test seeds.
        ProgramScreens.resetStore();
    }

    /** A page's answers still on their way are taken while the page is shown, not in the next test. */
    @After
    public void drain() {
        AppTestSupport.settle();
    }

    /** The member has reached the given setup step (server and device agree), and the page is opened as Today opens it. */
    private static MainActivity open(int step, android.support.v4.app.Fragment page) {
        // SetupStep and ExerciseSettingsStep are both set to the step, keyed by UserID 501, which
        // setupStep() later reads back.
        JsonObject steps = new JsonObject();
        steps.addProperty("UserID", 501);
        steps.addProperty("SetupStep", step);
        steps.addProperty("ExerciseSettingsStep", step);
        // Added with a null key field, so the row is kept as given.
        server().store.add("userProgramSteps", null, steps);
        MainActivity main = AppTestSupport.startSignedIn();
        // The device preference must match the server row, or the page would see a different step
        // than the server holds.
        pref(main, "CUSTOMSETTINGSSTEPNUMBER", String.valueOf(step));
        // An empty Bundle: the page gets no arguments and works from the stored step and answers.
        main.loadFragment(page, page.getClass().getSimpleName(), new Bundle());
        return main;
    }

    private static int setupStep() {
        // Reads the step the server currently records for UserID 501. It fails with a
        // NullPointerException if no row was stored.
        return server().store.first("userProgramSteps", "UserID", "501").get("SetupStep").getAsInt();
    }

    @Test
    public void nextOnPagesOneFourAndSevenRecordsTheNextStep() {
        MainActivity main = open(1, new CustomProgramPageOneFragment());
        // The page draws its Next button after loading, so the test waits for it before clicking.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.imgNext) != null);
        main.findViewById(R.id.imgNext).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof CustomProgramPageTwoFragment);
        // Next on page one records step 2, one past the page's own step.
        assertEquals(2, setupStep());

        at(main, 4, new CustomProgramPageFourFragment());
        main.findViewById(R.id.imgNext).performClick();
        // Page four's Next records step 5; the store is updated asynchronously, hence the wait.
        AppTestSupport.waitFor(() -> setupStep() == 5);

        at(main, 7, new CustomProgramPageSevenFragment());
        main.findViewById(R.id.imgNext).performClick();
        // Page seven is the last step, and its Next records step 0.
        AppTestSupport.waitFor(() -> setupStep() == 0);
    }

    /** The member's recorded step moves on to the given one, and its page is opened as open() does. */
    private static void at(MainActivity main, int step, android.support.v4.app.Fragment page) {
        // Settles first, so answers from the previous page land before the step is overwritten and
        // cannot undo the change.
        AppTestSupport.settle();
        // Edits the existing row in place, so setupStep() sees the new value without a second row
        // for the member.
        server().store.first("userProgramSteps", "UserID", "501").addProperty("SetupStep", step);
        pref(main, "CUSTOMSETTINGSSTEPNUMBER", String.valueOf(step));
        main.loadFragment(page, page.getClass().getSimpleName(), new Bundle());
        // Compares with the exact page instance, so an earlier page of the same class cannot
        // satisfy the wait.
        AppTestSupport.waitFor(() -> shown(main) == page && main.findViewById(R.id.imgNext) != null);
    }

    @Test
    public void choosingAGoalSavesItAndMovesOnToTheFitnessRating() {
        MainActivity main = open(2, new CustomProgramPageTwoFragment());
        AppTestSupport.waitFor(() -> text(main.findViewById(R.id.llDynamic), "Muscle Gain") != null);

        // row() is given the matching text view, and the click lands on the row that holds it.
        row(text(main.findViewById(R.id.llDynamic), "Muscle Gain")).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof CustomProgramPageThreeFragment);
        JsonObject program = server().store.first("squad_programs", "UserId", "7501");
        // Muscle Gain is stored as ProgramId 2 with WeightLossRange 0, since no amount to lose
        // applies to it.
        assertEquals(2, program.get("ProgramId").getAsInt());
        assertEquals(0, program.get("WeightLossRange").getAsInt());
        assertEquals(3, setupStep());
    }

    @Test
    public void aGoalTheServerDoesNotSaveKeepsThePage() {
        // The step is 3 here though the page is page two; the check is only that a failed save
        // keeps the page.
        MainActivity main = open(3, new CustomProgramPageTwoFragment());
        AppTestSupport.waitFor(() -> text(main.findViewById(R.id.llDynamic), "Muscle Gain") != null);
        try {
            // try/finally brings the server back up even if the click throws, so later tests in
            // the class are not left with it down.
            server().down(true);
            row(text(main.findViewById(R.id.llDynamic), "Muscle Gain")).performClick();
            AppTestSupport.settle();
        } finally {
            server().down(false);
        }
        assertTrue(shown(main) instanceof CustomProgramPageTwoFragment);
        // After the failed request, the latest dialog (the waiting one) is closed and the page
        // stays.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFatLossGoalAsksHowMuchToLoseAndKeepsIt() {
        JsonObject current = new JsonObject();
        current.addProperty("UserId", "7501");
        current.addProperty("ProgramId", 1);
        current.addProperty("IsPersonalised", true);
        current.addProperty("WeightLossRange", 3);
        current.addProperty("IsDiffToHoldMuscle", false);
        // An existing fat loss program with range 3. The test checks that the new choice replaces
        // it.
        server().store.add("squad_programs", null, current);
        MainActivity main = open(3, new CustomProgramPageTwoFragment());
        AppTestSupport.waitFor(() -> text(main.findViewById(R.id.llDynamic), "Fat Loss") != null);

        row(text(main.findViewById(R.id.llDynamic), "Fat Loss")).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof CustomProgramPageFatLossFragment
                && text(main.findViewById(R.id.llDynamic), "10-15kg") != null);
        row(text(main.findViewById(R.id.llDynamic), "10-15kg")).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof CustomProgramPageThreeFragment);
        JsonObject program = server().store.first("squad_programs", "UserId", "7501");
        assertEquals(1, program.get("ProgramId").getAsInt());
        // The 10-15kg choice is stored as range 4, replacing the seeded 3, while ProgramId stays 1
        // for fat loss.
        assertEquals(4, program.get("WeightLossRange").getAsInt());
    }

    @Test
    public void ratingTheFitnessKeepsTheFlagAndLeadsToStepFour() {
        MainActivity main = open(3, new CustomProgramPageThreeFragment());
        String level = "I have lifted weights before and am fairly fit. I like to push myself.";
        // Waits for the rating rows to arrive before looking one up by its full text.
        AppTestSupport.waitFor(() -> text(main.findViewById(R.id.llDynamic), level) != null);

        row(text(main.findViewById(R.id.llDynamic), level)).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof CustomProgramPageFourFragment);
        JsonObject flag = server().store.first("user_flags", "FlagId", "40");
        // The tapped level is kept as flag 40 with value 3, and the wizard records step 4.
        assertEquals(3, flag.get("Value").getAsInt());
        assertEquals(4, setupStep());
    }

    @Test
    public void saveKeepsTheRatingAlreadyHeldWithoutATap() {
        JsonObject held = new JsonObject();
        held.addProperty("UserId", 7501);
        held.addProperty("FlagId", 40);
        held.addProperty("Value", 2);
        server().store.add("user_flags", null, held);
        MainActivity main = open(3, new CustomProgramPageThreeFragment());
        // Four rows means every rating option has been drawn, so the held choice has been read
        // back.
        AppTestSupport.waitFor(() -> ((ViewGroup) main.findViewById(R.id.llDynamic)).getChildCount() == 4);

        main.findViewById(R.id.rlSave).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof CustomProgramPageFourFragment);
        // Save with no tap keeps the already held value 2 rather than clearing it.
        assertEquals(2, server().store.first("user_flags", "FlagId", "40").get("Value").getAsInt());
    }

    @Test
    public void choosingSessionsPerWeekSavesThePlanAndLeadsToPersonalSessions() {
        MainActivity main = AppTestSupport.startSignedIn();
        pref(main, "skipE", "true");
        // Pre-sets the rating chosen on page three. It comes back as the plan's FitnessRatingId.
        pref(main, "CUSTOMPAGETHREESELECTEDVALUE", "2");
        main = reopen(main, 5, new CustomProgramPageFiveFragment());
        // main is reassigned by reopen, so the lambdas need this effectively final copy.
        final MainActivity m = main;
        AppTestSupport.waitFor(() -> text(m.findViewById(R.id.recyclerWeeklySessions), "3 Session/Week") != null);

        // holder finds the row of the text shown in the list, and the click goes to its llRoot.
        // One click picks the weekly sessions and the next picks the walks.
        holder(text(main.findViewById(R.id.recyclerWeeklySessions), "3 Session/Week"), R.id.llRoot).findViewById(R.id.llRoot).performClick();
        holder(text(main.findViewById(R.id.recyclerWeeklySessions), "2 FBW/Week"), R.id.llRoot).findViewById(R.id.llRoot).performClick();
        main.findViewById(R.id.imgNext).performClick();
        AppTestSupport.waitFor(() -> shown(m) instanceof CustomProgramPageSixFragment);
        JsonObject plan = server().store.first("squad_exercise_plans", "UserId", "7501");
        // The app sends the chosen count less one; the page reads it back the same way.
        assertEquals(2, plan.get("SessionCount").getAsInt());
        // Unlike the session count, the walk count is stored as chosen: 2 FBW/Week gives 2.
        assertEquals(2, plan.get("FBWCount").getAsInt());
        assertEquals(2, plan.get("FitnessRatingId").getAsInt());
        // Next on page five records step 6.
        assertEquals(6, setupStep());
    }

    @Test
    public void aSportOnMondayIsKeptAndShownOnItsDay() {
        // The member's answers so far (2 sessions) and this week, had before: Booty Burner on Monday.
        JsonObject plan = new JsonObject();
        plan.addProperty("UserId", 7501);
        // SessionCount 1 means 2 sessions a week, because the stored count is one less than
        // chosen. FBWCount 0 means no walks.
        plan.addProperty("SessionCount", 1);
        plan.addProperty("FBWCount", 0);
        server().store.add("squad_exercise_plans", "SquadExercisePlanId", plan);
        JsonObject had = new JsonObject();
        had.addProperty("AbbbcUserId", 7501);
        had.addProperty("Date", ProgramScreens.monday());
        had.addProperty("ExerciseSessionId", 301);
        // A session already on this Monday. It has to be gone once the sport takes Monday and the
        // week is made again.
        server().store.add("userWorkoutSessions", "Id", had);
        MainActivity main = AppTestSupport.startSignedIn();
        pref(main, "skipE", "true");
        main = reopen(main, 6, new CustomProgramPageSixFragment());
        final MainActivity m = main;
        AppTestSupport.waitFor(() -> m.findViewById(R.id.imgMonAdd) != null && shown(m) instanceof CustomProgramPageSixFragment);

        main.findViewById(R.id.imgMonAdd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // rlSportSession switches the dialog to the sport form, whose type list arrives
        // asynchronously; four entries means it is loaded.
        dialog.findViewById(R.id.rlSportSession).performClick();
        Spinner type = (Spinner) dialog.findViewById(R.id.spSessionType);
        AppTestSupport.waitFor(() -> type.getAdapter() != null && type.getAdapter().getCount() == 4);
        type.setSelection(2);
        ((EditText) dialog.findViewById(R.id.edtSessionTitle)).setText("Club tennis");
        ((Spinner) dialog.findViewById(R.id.spTime)).setSelection(21);
        ((Spinner) dialog.findViewById(R.id.spAmPm)).setSelection(2);
        ((Spinner) dialog.findViewById(R.id.spDuration)).setSelection(2);
        AppTestSupport.waitFor(() -> true);
        dialog.findViewById(R.id.rlSave).performClick();

        AppTestSupport.waitFor(() -> server().store.first("personal_sessions", "UserId", "7501") != null);
        JsonObject saved = server().store.first("personal_sessions", "UserId", "7501");
        // SessionDay 0 is Monday, matching the imgMonAdd button tapped.
        assertEquals(0, saved.get("SessionDay").getAsInt());
        // Duration 30 comes from spDuration position 2; the next values come from time position 21
        // with AM/PM position 2.
        assertEquals(30, saved.get("Duration").getAsInt());
        // 6:00 PM
        assertEquals(18, saved.get("Hour").getAsInt());
        assertEquals(0, saved.get("Minute").getAsInt());
        // The type chosen at position 2 is stored both as the number 8 and as its name.
        assertEquals(8, saved.get("SessionType").getAsInt());
        assertEquals("Tennis", saved.get("NewSessionType").getAsString());
        assertEquals("Club tennis", saved.get("SessionTitle").getAsString());
        // Monday's label on the page switches to the saved title once the save returns.
        AppTestSupport.waitFor(() -> ((TextView) m.findViewById(R.id.txtMonday)).getText().toString().equals("Club tennis"));
        // Saved with ResetThisWeek: this week is made again from the answers, with Monday left to the sport.
        assertEquals(2, server().store.find("userWorkoutSessions", "AbbbcUserId", "7501").size());
        assertTrue(server().store.find("userWorkoutSessions", "AbbbcUserId", "7501").stream()
                .noneMatch(o -> o.get("Date").getAsString().equals(ProgramScreens.monday())));
    }

    @Test
    public void nextFromPersonalSessionsLeadsToTheLastStep() {
        MainActivity main = AppTestSupport.startSignedIn();
        pref(main, "skipE", "true");
        main = reopen(main, 6, new CustomProgramPageSixFragment());
        final MainActivity m = main;
        // Page six draws its Next button after loading, so the test waits for it before clicking.
        AppTestSupport.waitFor(() -> m.findViewById(R.id.imgNext) != null);

        main.findViewById(R.id.imgNext).performClick();
        AppTestSupport.waitFor(() -> shown(m) instanceof CustomProgramPageSevenFragment);
        // Next on page six records step 7, the last step.
        assertEquals(7, setupStep());
    }

    /** Sets the step as open() does, for a member whose device settings were written first. */
    private static MainActivity reopen(MainActivity main, int step, android.support.v4.app.Fragment page) {
        JsonObject steps = new JsonObject();
        steps.addProperty("UserID", 501);
        steps.addProperty("SetupStep", step);
        steps.addProperty("ExerciseSettingsStep", step);
        // Same as open() but keeps the given activity, so preferences written before this call
        // still apply.
        server().store.add("userProgramSteps", null, steps);
        pref(main, "CUSTOMSETTINGSSTEPNUMBER", String.valueOf(step));
        main.loadFragment(page, page.getClass().getSimpleName(), new Bundle());
        return main;
    }
}
