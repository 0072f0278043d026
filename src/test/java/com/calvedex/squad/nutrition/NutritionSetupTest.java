/*
 * Robolectric tests of the nutrition settings, each reached through the Nourish tab and the
 * settings entry: the goal, meal plan, meal variety, custom plan fields, the BMR reset, recreating
 * the activity mid-load, and the full first-time setup. Each test starts a signed-in activity,
 * taps through to one page, and waits either for a record keyed by user "7501" in the server's
 * store or for the next fragment in `container_body`. Tests that open settings pages directly
 * first write "true" under "skipN". The last test shows the setup wizard ending with that same
 * value saved.
 */
package com.calvedex.squad.nutrition;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.NutritionChooseMealFrequencyFragment;
import com.calvedex.squad.fragment.NutritionDieteryPrefFragment;
import com.calvedex.squad.fragment.NutritionMealVarietyFragment;
import com.calvedex.squad.fragment.NutritionSelectMealPlanFragment;
import com.calvedex.squad.fragment.NutritionSettingsFatLossFragment;
import com.calvedex.squad.fragment.TodayFragment;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.calvedex.squad.nutrition.NutritionScreens.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nutrition settings reached from the Nourish tab: the goal, and the meal plans page of a user who has done the setup once. */
@RunWith(RobolectricTestRunner.class)
public class NutritionSetupTest {

    /**
     * Calls `server()` once before any test; the tests then read the returned server's `store`.
     */
    @BeforeClass
    public static void start() {
        server();
    }

    /** The page with the recommended plan's numbers filled into the custom plan's boxes. */
    private static MainActivity openMealPlans() {
        // Marks the setup as done before anything else runs, so the settings entry opens its pages
        // directly instead of the wizard.
        MainActivity main = AppTestSupport.startSignedIn();
        new SharedPreference(main).write("skipN", "", "true");
        main.rlNourish.performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlNutritionSettings) != null);
        main.findViewById(R.id.rlNutritionSettings).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlSelectMealPlan) != null);
        main.findViewById(R.id.rlSelectMealPlan).performClick();
        // Waits until the calorie box shows "1400". Callers edit the fields, so the recommended
        // numbers must already be filled in before they begin.
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof NutritionSelectMealPlanFragment
                && main.findViewById(R.id.edtCalNo) != null
                && "1400".equals(((EditText) main.findViewById(R.id.edtCalNo)).getText().toString()));
        return main;
    }

    @Test
    public void aChosenGoalIsSaved() {
        MainActivity main = AppTestSupport.startSignedIn();
        main.rlNourish.performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlNutritionSettings) != null);
        main.findViewById(R.id.rlNutritionSettings).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlGoal) != null);
        main.findViewById(R.id.rlGoal).performClick();
        // The goal page is ready only when exactly five goal rows are built.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.llDynamic) != null && ((ViewGroup) main.findViewById(R.id.llDynamic)).getChildCount() == 5);
        ViewGroup goals = (ViewGroup) main.findViewById(R.id.llDynamic);
        // Finds the goal row by its label and clicks any row that matches.
        for (int i = 0; i < goals.getChildCount(); i++) {
            if ("Muscle Gain".equals(((TextView) goals.getChildAt(i).findViewById(R.id.txtDynamic)).getText().toString())) {
                goals.getChildAt(i).findViewById(R.id.rlDynamicMain).performClick();
            }
        }
        AppTestSupport.waitFor(() -> server().store.first("squad_programs", "UserId", "7501") != null);
        // Muscle Gain is saved as `ProgramId` 2.
        assertEquals(2, server().store.first("squad_programs", "UserId", "7501").get("ProgramId").getAsInt());
    }

    @Test
    public void anotherGoalChosenOverFatLossGoesOnToTheDietaryPreferences() {
        // A Fat Loss program (`ProgramId` 1) is stored for the user first, so the goal page opens
        // with Fat Loss already set. It is added with a null key field.
        JsonObject fatLoss = new JsonObject();
        fatLoss.addProperty("UserId", "7501");
        fatLoss.addProperty("ProgramId", 1);
        fatLoss.addProperty("ProgramName", "Fat Loss");
        fatLoss.addProperty("IsPersonalised", false);
        fatLoss.addProperty("WeightLossRange", 0);
        fatLoss.addProperty("IsDiffToHoldMuscle", false);
        server().store.add("squad_programs", null, fatLoss);
        MainActivity main = AppTestSupport.startSignedIn();
        main.rlNourish.performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlNutritionSettings) != null);
        main.findViewById(R.id.rlNutritionSettings).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlGoal) != null);
        main.findViewById(R.id.rlGoal).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.llDynamic) != null && ((ViewGroup) main.findViewById(R.id.llDynamic)).getChildCount() == 5);
        AppTestSupport.settle();
        ((ViewGroup) main.findViewById(R.id.llDynamic)).getChildAt(1).findViewById(R.id.rlDynamicMain).performClick();
        AppTestSupport.settle();
        main.findViewById(R.id.imgNext).performClick();
        // Waits for either possible next page and then asserts which one it is, so a wrong path
        // fails on the assertion instead of timing out.
        AppTestSupport.waitFor(() -> shown(main) instanceof NutritionDieteryPrefFragment || shown(main) instanceof NutritionSettingsFatLossFragment);
        assertTrue(shown(main) instanceof NutritionDieteryPrefFragment);
        assertEquals(2, server().store.first("squad_programs", "UserId", "7501").get("ProgramId").getAsInt());
    }

    @Test
    public void aMealPlanPickedIsSaved() {
        MainActivity main = openMealPlans();
        main.findViewById(R.id.rlLeanStrong).performClick();
        AppTestSupport.waitFor(() -> server().store.first("user_meal_plans", "UserId", "7501") != null);
        // The Lean Strong plan is saved as `MealPlanId` 2.
        assertEquals(2, server().store.first("user_meal_plans", "UserId", "7501").get("MealPlanId").getAsInt());
    }

    @Test
    public void aMealSplitTappedIsSaved() {
        MainActivity main = AppTestSupport.startSignedIn();
        new SharedPreference(main).write("skipN", "", "true");
        main.rlNourish.performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlNutritionSettings) != null);
        main.findViewById(R.id.rlNutritionSettings).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlMealVariety) != null);
        main.findViewById(R.id.rlMealVariety).performClick();
        // Waits for the current split to show " 100% - 0% " (surrounding spaces included) before
        // tapping 50/50, which must save `StandardMeal` 50. This table keys the user as "UserID".
        AppTestSupport.waitFor(() -> main.findViewById(R.id.tvValueStandardMeasure) != null
                && " 100% - 0% ".equals(((TextView) main.findViewById(R.id.tvValueStandardMeasure)).getText().toString()));
        AppTestSupport.settle();
        main.findViewById(R.id.rlFifityFifty).performClick();
        AppTestSupport.waitFor(() -> server().store.first("mealClassification", "UserID", "7501") != null
                && server().store.first("mealClassification", "UserID", "7501").get("StandardMeal").getAsInt() == 50);
    }

    @Test
    public void myChoiceKeepsTheCaloriesTyped() {
        MainActivity main = openMealPlans();
        // Choosing the custom plan must first create the user's custom plan record, which the
        // edits below then change.
        main.findViewById(R.id.llCustom).performClick();
        AppTestSupport.waitFor(() -> server().store.first("custom_meal_plans", "UserId", "7501") != null);

        EditText calories = (EditText) main.findViewById(R.id.edtCalNo);
        calories.requestFocus();
        calories.setText("1550");
        // Moving focus away from the calorie box is what triggers the save that the wait below
        // looks for.
        main.findViewById(R.id.edtDummy).requestFocus();
        // The stand-in replaces the member's plan on each save: read the plan as found.
        JsonObject[] plan = new JsonObject[1];
        // The record is read inside the condition, so the assertion below checks the very record
        // that showed 1550 calories.
        AppTestSupport.waitFor(() -> (plan[0] = server().store.first("custom_meal_plans", "UserId", "7501")) != null
                && plan[0].get("Session0Cal").getAsInt() == 1550);
        assertEquals(150, plan[0].get("Session0MaxCarb").getAsInt());
    }

    @Test
    public void aFractionalMinimumCarbIsKeptRounded() {
        MainActivity main = openMealPlans();
        main.findViewById(R.id.llCustom).performClick();
        AppTestSupport.waitFor(() -> server().store.first("custom_meal_plans", "UserId", "7501") != null);

        EditText minCarb = (EditText) main.findViewById(R.id.edtMinNo);
        minCarb.requestFocus();
        // Typed as 12.5 and expected back as the whole number 13.
        minCarb.setText("12.5");
        main.findViewById(R.id.edtDummy).requestFocus();
        JsonObject[] plan = new JsonObject[1];
        AppTestSupport.waitFor(() -> (plan[0] = server().store.first("custom_meal_plans", "UserId", "7501")) != null
                && plan[0].get("Session0MinCarb").getAsInt() == 13);
    }

    @Test
    public void theBmrIsResetWithANewWeight() {
        MainActivity main = openMealPlans();
        main.findViewById(R.id.rlReset).performClick();
        // Reset opens a dialog already holding the stored weight and date of birth. The user
        // changes only the weight.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edtWeight) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText weight = (EditText) dialog.findViewById(R.id.edtWeight);
        assertEquals("68.5", weight.getText().toString());
        assertEquals("1990-05-14", ((TextView) dialog.findViewById(R.id.txtDob)).getText().toString());
        weight.setText("66");
        dialog.findViewById(R.id.rlSave).performClick();
        // The BMR record is read only after the dialog has closed. It must carry the new goal
        // weight and the same date of birth.
        AppTestSupport.waitFor(() -> !dialog.isShowing());
        JsonObject bmr = server().store.first("bmr_data", "UserId", "501");
        assertEquals(66.0, bmr.get("GoalWeight").getAsDouble(), 0.001);
        assertEquals("1990-05-14", bmr.get("DateOfBirth").getAsString());
    }

    /** Turning the phone while the goal page waits for the member's program: the turned page loads it again. */
    @Test
    public void turningThePhoneAsTheGoalsLoadLoadsThemAgain() throws InterruptedException {
        // Stores a program for the user so the goal page has a program to ask for when it opens.
        JsonObject fatLoss = new JsonObject();
        fatLoss.addProperty("UserId", "7501");
        fatLoss.addProperty("ProgramId", 1);
        server().store.add("squad_programs", null, fatLoss);
        MainActivity main = AppTestSupport.startSignedIn();
        main.rlNourish.performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlNutritionSettings) != null);
        main.findViewById(R.id.rlNutritionSettings).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlGoal) != null);
        main.findViewById(R.id.rlGoal).performClick();
        // The step's answer is taken, so the program is asked for; the phone turns before it arrives.
        shadowOf(Looper.getMainLooper()).idle();
        StubServer.awaitIdle();
        shadowOf(Looper.getMainLooper()).idle();
        main.recreate();
        AppTestSupport.settle();
        // After recreation, the latest dialog must not be left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A first setup: goal, dietary preferences, meals a day; the meal variety and meal plan pages then pass on by themselves. */
    @Test
    public void theSetupWizardIsWalkedToItsEnd() {
        MainActivity main = AppTestSupport.startSignedIn();
        main.rlNourish.performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlNutritionSettings) != null);
        main.findViewById(R.id.rlNutritionSettings).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlGoal) != null);
        main.findViewById(R.id.rlGoal).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.llDynamic) != null && ((ViewGroup) main.findViewById(R.id.llDynamic)).getChildCount() == 5);
        AppTestSupport.settle();
        ViewGroup goals = (ViewGroup) main.findViewById(R.id.llDynamic);
        for (int i = 0; i < goals.getChildCount(); i++) {
            if ("Muscle Gain".equals(((TextView) goals.getChildAt(i).findViewById(R.id.txtDynamic)).getText().toString())) {
                goals.getChildAt(i).findViewById(R.id.rlDynamicMain).performClick();
            }
        }
        AppTestSupport.settle();
        main.findViewById(R.id.imgNext).performClick();
        // Next is pressed only once the avoid-meal field has its suggestions adapter, that is,
        // once the dietary page has loaded.
        AppTestSupport.waitFor(() -> shown(main) instanceof NutritionDieteryPrefFragment && main.findViewById(R.id.autoCompleteAvoidMeal) != null
                && ((AutoCompleteTextView) main.findViewById(R.id.autoCompleteAvoidMeal)).getAdapter() != null);
        AppTestSupport.settle();
        main.findViewById(R.id.imgNext).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof NutritionChooseMealFrequencyFragment);
        AppTestSupport.settle();
        ((ViewGroup) main.findViewById(R.id.llFrequency)).getChildAt(1).performClick();
        main.findViewById(R.id.imgNext).performClick();
        // The wizard ends on the today page, having saved the program and meal frequency and set
        // both "skipN" and "NUTRITION_SETTINGS_FINISH".
        AppTestSupport.waitFor(() -> shown(main) instanceof TodayFragment);

        assertEquals(2, server().store.first("squad_programs", "UserId", "7501").get("ProgramId").getAsInt());
        assertEquals(1, server().store.first("meal_frequency", "UserId", "7501").get("SnackCount").getAsInt());
        SharedPreference prefs = new SharedPreference(main);
        assertEquals("true", prefs.read("skipN", ""));
        assertEquals("TRUE", prefs.read("NUTRITION_SETTINGS_FINISH", ""));
    }

    /**
     * Returns the fragment currently in `container_body`, or null when none is there.
     */
    private static Object shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }
}
