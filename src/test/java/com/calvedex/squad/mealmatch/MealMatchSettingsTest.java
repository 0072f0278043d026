/*
 * Checks the meal variety screen and the daily targets entry of the diary in the signed-in app
 * against the stub server. The store is reset before each test; the variety tests read the
 * mealVariety record of user 7501, and the setup test also seeds a mealClassification split for
 * that user. Whether daily targets open the meal plan choice or an upgrade dialog is decided by
 * the SEVENDAY_TRIAL_START preference, as the last two tests show.
 */
package com.calvedex.squad.mealmatch;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.NutritionMealVarietyFragment;
import com.calvedex.squad.fragment.NutritionSelectMealPlanFragment;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.calvedex.squad.mealmatch.MealMatchScreens.openDiary;
import static com.calvedex.squad.mealmatch.MealMatchScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Meal variety and the standard/no-measure split (NutritionMealVarietyFragment), and the daily targets from the diary. */
@RunWith(RobolectricTestRunner.class)
public class MealMatchSettingsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void seed() {
        MealMatchScreens.resetStore();
    }

    /**
     * Loads the variety screen and waits until radioDiffDailyBreaky is checked, a sign the screen
     * has filled in its radios before a test touches them.
     */
    private static NutritionMealVarietyFragment openVariety(MainActivity main) {
        main.loadFragment(new NutritionMealVarietyFragment(), "NutritionMealVariety", null);
        AppTestSupport.waitFor(() -> shown(main) instanceof NutritionMealVarietyFragment && shown(main).getView() != null
                && ((RadioButton) shown(main).getView().findViewById(R.id.radioDiffDailyBreaky)).isChecked());
        return (NutritionMealVarietyFragment) shown(main);
    }

    @Test
    public void aChosenMealVarietyIsSaved() {
        MainActivity main = AppTestSupport.startSignedIn();
        SharedPreference prefs = new SharedPreference(main);
        // Both preferences are written before the screen opens, so they are in place when it first
        // reads them.
        prefs.write("skipN", "", "true");
        prefs.write("prun", "", "false");
        NutritionMealVarietyFragment variety = openVariety(main);

        ((RadioButton) variety.getView().findViewById(R.id.radioSameMealLunch)).setChecked(true);
        // Choosing the same lunch each day saves Lunch as 1 with no save button; the wait lasts
        // until the stored record holds it.
        AppTestSupport.waitFor(() -> StubServer.start().store.first("mealVariety", "UserId", "7501").get("Lunch").getAsInt() == 1);
        // Breakfast keeps its 7 unchanged.
        assertEquals(7, StubServer.start().store.first("mealVariety", "UserId", "7501").get("Breaky").getAsInt());
        // The two lunch radios exclude each other, so the daily option is cleared.
        assertFalse(((RadioButton) variety.getView().findViewById(R.id.radioDiffDailyLunch)).isChecked());
    }

    @Test
    public void duringSetupTheStoredSplitIsRoundedToItsTierSavedAndTheMealPlanChoiceFollows() {
        JsonObject split = new JsonObject();
        split.addProperty("UserID", 7501);
        split.addProperty("StandardMeal", 60);
        split.addProperty("NoMeasure", 40);
        // Added straight to the list, so this very object is the stored record; the asserts below
        // read the values written back into it.
        StubServer.start().store.list("mealClassification").add(split);
        MainActivity main = AppTestSupport.startSignedIn();
        main.loadFragment(new NutritionMealVarietyFragment(), "NutritionMealVariety", null);

        // Here the variety screen does not stay: it moves on to the meal plan choice.
        AppTestSupport.waitFor(() -> shown(main) instanceof NutritionSelectMealPlanFragment);
        // The stored 60/40 split is rounded to the 50/50 tier.
        assertEquals(50, split.get("StandardMeal").getAsInt());
        assertEquals(50, split.get("NoMeasure").getAsInt());
        assertEquals(7, StubServer.start().store.first("mealVariety", "UserId", "7501").get("Snacks").getAsInt());
    }

    @Test
    public void dailyTargetsOpenTheMealPlanChoiceDuringTheTrial() {
        MainActivity main = AppTestSupport.startSignedIn();
        openDiary(main).getView().findViewById(R.id.rlNutritionSettings).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof NutritionSelectMealPlanFragment);
        Fragment plan = shown(main);
        // Reached from daily targets, the choice gets GOTO_SELECT_MEAL_PLAN as "TRUE".
        assertEquals("TRUE", plan.getArguments().getString("GOTO_SELECT_MEAL_PLAN"));
    }

    @Test
    public void dailyTargetsOfferTheUpgradeWithoutATrial() {
        MainActivity main = AppTestSupport.startSignedIn();
        // With the trial start cleared to empty, the same tap shows a dialog instead.
        new SharedPreference(main).write("SEVENDAY_TRIAL_START", "", "");
        openDiary(main).getView().findViewById(R.id.rlNutritionSettings).performClick();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        // The container keeps the diary; the meal plan choice is not opened.
        assertFalse(shown(main) instanceof NutritionSelectMealPlanFragment);
    }
}
