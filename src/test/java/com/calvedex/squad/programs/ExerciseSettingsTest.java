/*
 * Drives the exercise settings screen under Robolectric against the stub server's store. Before
 * each test the member's program data is cleared. Each test then seeds a setup step with
 * setupStep, and only after that opens the screen through openSettings. The clicks that follow are
 * checked both on screen and in the store. The step has to be in the store before openSettings
 * runs, because openSettings already waits for the step 1 row to be enabled.
 */
package com.calvedex.squad.programs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.CustomProgramFinishFragment;
import com.calvedex.squad.fragment.CustomProgramPageFiveFragment;
import com.calvedex.squad.fragment.CustomProgramPageSixFragment;
import com.calvedex.squad.fragment.CustomProgramPageThreeFragment;
import com.calvedex.squad.fragment.CustomProgramPageTwoFragment;
import com.calvedex.squad.fragment.ExerciseSettingFragmentMain;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static com.calvedex.squad.programs.ProgramScreens.holder;
import static com.calvedex.squad.programs.ProgramScreens.pref;
import static com.calvedex.squad.programs.ProgramScreens.server;
import static com.calvedex.squad.programs.ProgramScreens.shown;
import static com.calvedex.squad.programs.ProgramScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The exercise settings page lists the setup steps reached, opens one, redoes or resets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class ExerciseSettingsTest {

    @BeforeClass
    public static void start() {
        // Runs once for the class, so the stub server is up before any screen is opened.
        server();
    }

    @Before
    public void reset() {
        // Clears the program collections before every test, so a plan, week sessions or a step
        // saved by one test cannot leak into the next.
        ProgramScreens.resetStore();
    }

    private static void setupStep(int step) {
        // Sets SetupStep and ExerciseSettingsStep to the same value. The settings rows then open
        // up to exactly that step.
        JsonObject steps = new JsonObject();
        steps.addProperty("UserID", 501);
        steps.addProperty("SetupStep", step);
        steps.addProperty("ExerciseSettingsStep", step);
        server().store.add("userProgramSteps", null, steps);
    }

    /** Opens the week's plan as Today does, then its settings button. */
    private static MainActivity openSettings() {
        MainActivity main = AppTestSupport.startSignedIn();
        Bundle bundle = new Bundle();
        bundle.putString("CALENDERDATE", ProgramScreens.monday());
        bundle.putString("FROMTODAY", "true");
        main.loadFragment(new CustomProgramFinishFragment(), "CustomProgramFinish", bundle);
        // The plan page builds its views asynchronously, so the settings button may not exist
        // until this wait passes.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.imgSetting) != null);
        main.findViewById(R.id.imgSetting).performClick();
        // Waiting only for the fragment type is not enough. The steps become usable once rlStep1
        // is enabled, and the tests read the other rows' enabled state straight after this.
        AppTestSupport.waitFor(() -> shown(main) instanceof ExerciseSettingFragmentMain && main.findViewById(R.id.rlStep1) != null
                && main.findViewById(R.id.rlStep1).isEnabled());
        return main;
    }

    @Test
    public void theStepsReachedAreOpenAndOneOpensItsPage() {
        // With step 3 reached, rows 1 to 3 should be enabled and row 4 disabled.
        setupStep(3);
        MainActivity main = openSettings();

        assertTrue(main.findViewById(R.id.rlStep3).isEnabled());
        assertFalse(main.findViewById(R.id.rlStep4).isEnabled());
        main.findViewById(R.id.rlStep2).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof CustomProgramPageTwoFragment);
        // Row 2 was tapped, yet the page receives 3 as stepNo, the furthest step reached rather
        // than the row's own number.
        assertEquals(3, shown(main).getArguments().getInt("stepNo"));
    }

    @Test
    public void sessionsPerWeekOpenedHereAreTheMembersChoiceAndPersonalSessionsStayOpen() {
        setupStep(7);
        MainActivity main = openSettings();
        // The page three choice is written into preferences before page five opens, so page five
        // starts from a stored answer.
        pref(main, "CUSTOMPAGETHREESELECTEDVALUE", "2");

        main.findViewById(R.id.rlStep5).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof CustomProgramPageFiveFragment
                && text(main.findViewById(R.id.recyclerWeeklySessions), "3 Session/Week") != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlRoot).getVisibility());
        // holder climbs from the label to the row that contains llRoot, and the click goes to that
        // llRoot.
        holder(text(main.findViewById(R.id.recyclerWeeklySessions), "3 Session/Week"), R.id.llRoot).findViewById(R.id.llRoot).performClick();
        holder(text(main.findViewById(R.id.recyclerWeeklySessions), "2 FBW/Week"), R.id.llRoot).findViewById(R.id.llRoot).performClick();
        main.findViewById(R.id.imgNext).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof CustomProgramPageSixFragment);
        // Lets the save to the store finish before the plan is read back.
        AppTestSupport.settle();

        JsonObject plan = server().store.first("squad_exercise_plans", "UserId", "7501");
        // The member chose 3 sessions, which is stored as 2, one less than the count. FBW is
        // stored as chosen, 2.
        assertEquals(2, plan.get("SessionCount").getAsInt());
        assertEquals(2, plan.get("FBWCount").getAsInt());
        assertTrue(shown(main) instanceof CustomProgramPageSixFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.llMain).getVisibility());
    }

    @Test
    public void redoStartsTheSetupAgainAfterConfirming() {
        setupStep(6);
        MainActivity main = openSettings();
        // Keeps the current fragment instance, so the wait below can tell when the settings screen
        // has been replaced by a new one.
        Object before = shown(main);

        main.findViewById(R.id.rlRedoEntireSetting).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Redo only happens after the confirm dialog's positive button is pressed.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> server().store.first("userProgramSteps", "UserID", "501").get("SetupStep").getAsInt() == 1);
        // The settings open again, fresh.
        AppTestSupport.waitFor(() -> shown(main) != before && main.findViewById(R.id.rlStep1) != null && main.findViewById(R.id.rlStep1).isEnabled());
        // After the redo only step 1 is open again.
        assertFalse(main.findViewById(R.id.rlStep2).isEnabled());
    }

    @Test
    public void resetRebuildsThisWeeksPlanAndOpensTheStepReached() {
        setupStep(3);
        MainActivity main = openSettings();
        // The week was made when the plan page opened; the member moved Monday's sessions away.
        for (JsonObject session : server().store.find("userWorkoutSessions", "AbbbcUserId", "7501")) {
            // Moves every week session the plan page created off Monday. The Monday count below
            // then only sees what the reset creates.
            session.addProperty("Date", "2000-01-01");
        }
        // Then the setup's answers: one session a week (kept as 0, the count less one) and no walks.
        JsonObject plan = new JsonObject();
        plan.addProperty("UserId", 7501);
        plan.addProperty("SessionCount", 0);
        plan.addProperty("FBWCount", 0);
        // The plan is added after the screen is open. The reset then reads these answers, not
        // whatever existed when the week was first built.
        server().store.add("squad_exercise_plans", "SquadExercisePlanId", plan);

        main.findViewById(R.id.rlResetWkPlan).performClick();
        // After rebuilding, the reset lands on page three, the step reached.
        AppTestSupport.waitFor(() -> shown(main) instanceof CustomProgramPageThreeFragment);
        // This week is made again from the answers: the first squad session, on Monday.
        List<JsonObject> monday = server().store.find("userWorkoutSessions", "Date", ProgramScreens.monday());
        // Exactly one Monday session is expected: the single weekly session from the seeded
        // answers, with no walks added.
        assertEquals(1, monday.size());
        assertEquals(301, monday.get(0).get("ExerciseSessionId").getAsInt());
    }
}
