/*
 * Drives the meal-match food diary under Robolectric against a stub server. Each test seeds the
 * day's logged items through MealMatchScreens.logged, signs in, opens the diary, and checks the
 * rendered plan, intake, remainder, water and meal rows. Acting on views or calling the diary
 * fragment directly, a test waits for the diary to reload through MealMatchScreens.waitForDiary or
 * AppTestSupport.waitFor, then checks both the screen and the stub store's records. Several tests
 * turn on the kilojoule switch and expect every calorie figure multiplied by 4.184 exactly once.
 * The server starts once per class and its store is reset before each test.
 */
package com.calvedex.squad.mealmatch;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.CustomNutritionPlanFragmentNew;
import com.calvedex.squad.fragment.HomeFragment;
import com.calvedex.squad.fragment.MealMatchAddMealFoodDrinkConsumeFragment;
import com.calvedex.squad.fragment.MealMatchListFragment;
import com.calvedex.squad.fragment.SquadDailyMealDetailFragment;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static com.calvedex.squad.mealmatch.MealMatchScreens.USER;
import static com.calvedex.squad.mealmatch.MealMatchScreens.logged;
import static com.calvedex.squad.mealmatch.MealMatchScreens.openDiary;
import static com.calvedex.squad.mealmatch.MealMatchScreens.shown;
import static com.calvedex.squad.mealmatch.MealMatchScreens.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The day's food diary (MealMatchListFragment): plan against eaten, kJ, water, and the logged items. */
@RunWith(RobolectricTestRunner.class)
public class MealMatchDiaryTest {

    @BeforeClass
    public static void server() {
        // Starts the stub server once for the class; later calls to StubServer.start() are used to
        // reach its store.
        StubServer.start();
    }

    @Before
    public void seed() {
        // Resets the stub store before each test, so seeded items never carry over between tests.
        MealMatchScreens.resetStore();
    }

    /**
     * Looks up a view under root and casts it to TextView; callers read getText() at once, so a
     * missing id fails with a NullPointerException.
     */
    private static TextView text(View root, int id) {
        return (TextView) root.findViewById(id);
    }

    @Test
    public void diaryShowsThePlanAndWhatWasEatenThatDay() {
        // Today's breakfast of 200 and lunch of 300 make the intake of 500, while the 999 entry
        // from 2000-01-01 is left out. With the seeded plan of 1480, the difference is 500 − 1480
        // = −980, and 980 remain.
        logged(today(), 1, "Toast", 200);
        logged(today(), 2, "Soup", 300);
        logged("2000-01-01", 1, "Old toast", 999);
        MainActivity main = AppTestSupport.startSignedIn();
        View view = openDiary(main).getView();

        assertEquals("1480", text(view, R.id.tvMyPlan).getText().toString());
        assertEquals("500.0", text(view, R.id.tvMyIntake).getText().toString());
        assertEquals("-980.0", text(view, R.id.tvDifference).getText().toString());
        assertEquals("980", text(view, R.id.txtCalRemain).getText().toString());
        LinearLayout breakfast = (LinearLayout) view.findViewById(R.id.llDynamicBreakfast);
        assertEquals(1, breakfast.getChildCount());
        assertEquals("Toast", text(breakfast.getChildAt(0), R.id.txtmealName).getText().toString());
        assertEquals("200 cal", text(view, R.id.txtBreakFastHeaderCalRight).getText().toString());
    }

    @Test
    public void aCommaDecimalLocaleStillBuildsTheDay() {
        // The default locale is changed for this test only and restored in finally; otherwise it
        // would leak into later tests in the same JVM.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            logged(today(), 1, "Toast", 200.5);
            View view = openDiary(AppTestSupport.startSignedIn()).getView();

            // 1480 − 200.5 = 1279.5, written with the German decimal comma; the day must still
            // build its one breakfast row.
            assertEquals("1279,5", text(view, R.id.txtCalRemain).getText().toString());
            assertEquals(1, ((LinearLayout) view.findViewById(R.id.llDynamicBreakfast)).getChildCount());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void anIngredientWithFractionalCaloriesPer100StillBuildsTheDay() {
        // The ingredient detail carries a fractional CalsPer100 and Quantity. The intake is still
        // expected to read the logged 190, not a value worked out from those two.
        JsonObject oats = logged(today(), 1, "Rolled oats", 190);
        JsonObject detail = new JsonObject();
        detail.addProperty("IngredientId", 401);
        detail.addProperty("IngredientName", "Rolled oats");
        detail.addProperty("CalsPer100", 379.5);
        detail.addProperty("Quantity", 52.5);
        oats.addProperty("IngredientId", 401);
        oats.add("IngredientDetail", detail);
        View view = openDiary(AppTestSupport.startSignedIn()).getView();

        assertEquals("190.0", text(view, R.id.tvMyIntake).getText().toString());
        assertEquals(1, ((LinearLayout) view.findViewById(R.id.llDynamicBreakfast)).getChildCount());
    }

    /** The MY PLAN tab's rows, laid out. */
    private static RecyclerView myPlan(View diary) {
        // Switches to the MY PLAN tab. RecyclerView creates child views only in a layout pass, so
        // measuring with unspecified specs and laying out at 1000×4000 is needed before getChildAt
        // returns rows.
        diary.findViewById(R.id.rlMyPlan).performClick();
        RecyclerView rows = (RecyclerView) diary.findViewById(R.id.rvContain);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        return rows;
    }

    @Test
    public void aPlannedMealOpensWithItsRecipe() {
        MainActivity main = AppTestSupport.startSignedIn();
        // The first plan row's image opens the meal detail. The wait also checks the title, which
        // is only filled in once the detail has loaded.
        myPlan(openDiary(main).getView()).getChildAt(0).findViewById(R.id.ivMyplan).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof SquadDailyMealDetailFragment && main.findViewById(R.id.tv_meal_name) != null
                && "Berry Porridge".equals(((TextView) main.findViewById(R.id.tv_meal_name)).getText().toString()));
    }

    @Test
    public void myPlanRowsReadCalUntilKjIsChosenAndConvertOnce() {
        MainActivity main = AppTestSupport.startSignedIn();
        View view = openDiary(main).getView();
        // Before the switch, the first plan row reads 320 cal.
        assertEquals("320 cal", text(myPlan(view).getChildAt(0), R.id.tvMyplanCal).getText().toString());

        ((CheckBox) view.findViewById(R.id.chkKg)).setChecked(true);
        // Checking chkKg reloads the diary, so the rows are taken from the reloaded view.
        RecyclerView rows = myPlan(MealMatchScreens.waitForDiary(main).getView());
        // Shown again (as on scrolling back), the row still reads 320 cal in kJ.
        rows.getAdapter().notifyDataSetChanged();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        // 320 × 4.184 = 1338.88. Binding the row again must not convert a second time, which would
        // give about 5601.87.
        assertEquals("1338.88 kJ", text(rows.getChildAt(0), R.id.tvMyplanCal).getText().toString());
    }

    @Test
    public void inKjMyPlanConvertsALoggedItemOnceAndItsEditorKeepsCalories() {
        logged(today(), 1, "Toast", 250);
        MainActivity main = AppTestSupport.startSignedIn();
        ((CheckBox) openDiary(main).getView().findViewById(R.id.chkKg)).setChecked(true);
        View view = MealMatchScreens.waitForDiary(main).getView();
        View breakfast = myPlan(view).getChildAt(0);
        // 250 cal × 4.184 = 1046 kJ, shown on both the row total and its header.
        assertEquals("1046 kJ", text(breakfast, R.id.tvMydayCal).getText().toString());
        assertEquals("1046 kJ", text(breakfast, R.id.txtHeaderCal).getText().toString());

        ((LinearLayout) view.findViewById(R.id.llDynamicBreakfast)).getChildAt(0).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealMatchAddMealFoodDrinkConsumeFragment && shown(main).getView() != null);
        // The editor opened from a logged item keeps the stored 250 in calories, not the 1046 kJ
        // shown in the diary.
        assertEquals("250", ((EditText) shown(main).getView().findViewById(R.id.edtConsumeCalories)).getText().toString());
    }

    @Test
    public void theLogoOfMyPlanReachedFromTheDiaryGoesHome() {
        MainActivity main = AppTestSupport.startSignedIn();
        openDiary(main);
        // From the diary, the logo goes home; tapping it again on the home screen must leave home
        // showing.
        main.findViewById(R.id.imgLogo).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof HomeFragment && shown(main).getView() != null);
        main.findViewById(R.id.imgLogo).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof HomeFragment && shown(main).getView() != null);
        android.view.ViewGroup sections = (android.view.ViewGroup) main.findViewById(R.id.llSections);
        // Finds the NOURISH section by its label, since the sections are text views in one
        // container.
        for (int i = 0; i < sections.getChildCount(); i++) {
            if ("NOURISH".equals(((TextView) sections.getChildAt(i)).getText().toString())) sections.getChildAt(i).performClick();
        }
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlMyPlan) != null);
        main.findViewById(R.id.rlMyPlan).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof CustomNutritionPlanFragmentNew);
        // settle lets the plan screen finish loading before the logo is tapped.
        AppTestSupport.settle();
        main.findViewById(R.id.imgLogo).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof HomeFragment);
    }

    @Test
    public void theKilojouleSwitchShowsTheRemainderInKj() {
        logged(today(), 1, "Toast", 480);
        MainActivity main = AppTestSupport.startSignedIn();
        View view = openDiary(main).getView();
        // 1480 − 480 = 1000 cal remain.
        assertEquals("1000", text(view, R.id.txtCalRemain).getText().toString());

        ((CheckBox) view.findViewById(R.id.chkKg)).setChecked(true);
        View reloaded = MealMatchScreens.waitForDiary(main).getView();

        // The switch is stored in preferences under "caltokg" as the string "true".
        assertEquals("true", new SharedPreference(main).read("caltokg", ""));
        // Each figure is multiplied by 4.184: the remainder 1000 becomes 4184, the plan 1480
        // becomes 6192.32, and the eaten 480 becomes 2008.32. Lunch has no entries and reads 0 kJ.
        assertEquals("4184", text(reloaded, R.id.txtCalRemain).getText().toString());
        assertEquals("6192.32", text(reloaded, R.id.txtCalRemainPlan).getText().toString());
        assertEquals("2008.32", text(reloaded, R.id.txtCalRemainCalorie).getText().toString());
        assertEquals("kJ", text(reloaded, R.id.txtHeadCal).getText().toString());
        assertEquals("2008.32 kJ", text(reloaded, R.id.txtBreakFastHeaderCalRight).getText().toString());
        assertEquals("0 kJ", text(reloaded, R.id.txtLunchHeaderCalRight).getText().toString());
    }

    @Test
    public void waterIsShownAndAddedOrRemovedFromTheDiary() {
        MainActivity main = AppTestSupport.startSignedIn();
        View view = openDiary(main).getView();
        // No water is logged at the start.
        assertEquals("0ml", text(view, R.id.txtMyIntakeWater).getText().toString());

        view.findViewById(R.id.ivAddWater).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.edtWater) != null);
        Dialog add = ShadowDialog.getLatestDialog();
        assertEquals("Add water", text(add.getWindow().getDecorView(), R.id.tvHeader).getText().toString());
        ((EditText) add.findViewById(R.id.edtWater)).setText("300");
        // rlWaterAdd is the confirm button in both the add dialog and the remove dialog.
        add.findViewById(R.id.rlWaterAdd).performClick();
        AppTestSupport.waitFor(() -> "300ml".equals(text(view, R.id.txtMyIntakeWater).getText().toString()));

        view.findViewById(R.id.ivRemoveWater).performClick();
        // The remove dialog is a new dialog, so the wait requires an instance different from add.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != add && ShadowDialog.getLatestDialog().findViewById(R.id.edtWater) != null);
        Dialog remove = ShadowDialog.getLatestDialog();
        ((EditText) remove.findViewById(R.id.edtWater)).setText("500");
        remove.findViewById(R.id.rlWaterAdd).performClick();
        // Taking 500 ml from 300 ml would go below zero, so a toast refuses it and the total stays
        // at 300.
        assertEquals("Cannot decrease water intake.", ShadowToast.getTextOfLatestToast());
        ((EditText) remove.findViewById(R.id.edtWater)).setText("100");
        remove.findViewById(R.id.rlWaterAdd).performClick();
        // 300 − 100 = 200 ml, and the stub's water record holds the same amount.
        AppTestSupport.waitFor(() -> "200ml".equals(text(view, R.id.txtMyIntakeWater).getText().toString()));
        JsonObject record = StubServer.start().store.first("waterTracks", "user_id", "501");
        assertEquals(200, record.get("amount").getAsInt());
    }

    @Test
    public void loggedItemsAreReorderedAndDeleted() {
        JsonObject first = logged(today(), 1, "Toast", 200);
        JsonObject second = logged(today(), 1, "Juice", 100);
        MainActivity main = AppTestSupport.startSignedIn();
        MealMatchListFragment diary = openDiary(main);

        // swapMyDayData is called directly with Juice's Id; "up" is expected to move it above
        // Toast.
        diary.swapMyDayData(second.get("Id").getAsInt(), "up");
        AppTestSupport.waitFor(() -> ((LinearLayout) diary.getView().findViewById(R.id.llDynamicBreakfast)).getChildCount() == 2
                && "Juice".equals(text(((LinearLayout) diary.getView().findViewById(R.id.llDynamicBreakfast)).getChildAt(0), R.id.txtmealName).getText().toString()));
        // The records returned by logged are read again after the swap, so the stub is expected to
        // have written the new MealOrder values into them, with Juice's now the lower.
        assertTrue(first.get("MealOrder").getAsInt() > second.get("MealOrder").getAsInt());
        // 200 + 100 = 300 eaten; reordering leaves the total unchanged.
        assertEquals("300", text(diary.getView(), R.id.txtMyIntakeCalorie).getText().toString());

        LinearLayout breakfast = (LinearLayout) diary.getView().findViewById(R.id.llDynamicBreakfast);
        // After the swap, the last breakfast row is Toast. confirm accepts the delete prompt, and
        // the diary is then awaited as it reloads.
        View row = breakfast.getChildAt(breakfast.getChildCount() - 1);
        row.findViewById(R.id.rlDel).performClick();
        MealMatchScreens.confirm();
        View reloaded = MealMatchScreens.waitForDiary(main).getView();

        assertNull(StubServer.start().store.first("mealmatchActual", "MealName", "Toast"));
        assertEquals(1, ((LinearLayout) reloaded.findViewById(R.id.llDynamicBreakfast)).getChildCount());
    }

    @Test
    public void tappingALoggedItemEditsIt() {
        JsonObject item = logged(today(), 2, "Soup", 300);
        MainActivity main = AppTestSupport.startSignedIn();
        View view = openDiary(main).getView();

        ((LinearLayout) view.findViewById(R.id.llDynamicLunch)).getChildAt(0).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealMatchAddMealFoodDrinkConsumeFragment && shown(main).getView() != null);
        View edit = shown(main).getView();
        assertEquals("Soup", ((EditText) edit.findViewById(R.id.edtConsumeName)).getText().toString());
        assertEquals("300", ((EditText) edit.findViewById(R.id.edtConsumeCalories)).getText().toString());
        ((EditText) edit.findViewById(R.id.edtConsumeCalories)).setText("350");
        edit.findViewById(R.id.btnConsumeSave).performClick();
        View reloaded = MealMatchScreens.waitForDiary(main).getView();

        // One record for the user after saving shows that the edit updated the entry instead of
        // adding one; the seeded record itself now holds 350.
        assertEquals(1, StubServer.start().store.find("mealmatchActual", "UserId", String.valueOf(USER)).size());
        assertEquals(350, item.get("TotalEnergy").getAsInt());
        assertEquals("350 cal", text(reloaded, R.id.txtLunchHeaderCalRight).getText().toString());
    }

    @Test
    public void editingALoggedRecipeKeepsItsMacros() {
        JsonObject item = logged(today(), 1, "Greek yoghurt", 292);
        item.addProperty("MealId", 303);
        item.addProperty("IsCalorieOnly", false);
        item.addProperty("Protein", 20);
        item.addProperty("Carb", 8);
        item.addProperty("Fat", 4);
        item.addProperty("Quantity", 2);
        MainActivity main = AppTestSupport.startSignedIn();
        View view = openDiary(main).getView();

        ((LinearLayout) view.findViewById(R.id.llDynamicBreakfast)).getChildAt(0).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealMatchAddMealFoodDrinkConsumeFragment && shown(main).getView() != null);
        View edit = shown(main).getView();
        assertEquals("292", ((EditText) edit.findViewById(R.id.edtConsumeCalories)).getText().toString());
        // Saves without changes; the recipe entry must keep its macros and MealId.
        edit.findViewById(R.id.btnConsumeSave).performClick();
        MealMatchScreens.waitForDiary(main);

        assertEquals(1, StubServer.start().store.find("mealmatchActual", "UserId", String.valueOf(USER)).size());
        assertEquals(292, item.get("TotalEnergy").getAsInt());
        assertEquals(20, item.get("Protein").getAsInt());
        assertEquals(8, item.get("Carb").getAsInt());
        assertEquals(4, item.get("Fat").getAsInt());
        assertEquals(303, item.get("MealId").getAsInt());
    }

    @Test
    public void eachEntryShowsTheTimeItWasLogged() {
        // Rows are expected in the order Toast, Juice, Tea, each with its time taken from
        // DateAddedUtc on today's date.
        logged(today(), 1, "Toast", 200).addProperty("DateAddedUtc", today() + " 14:05:00");
        logged(today(), 1, "Juice", 100).addProperty("DateAddedUtc", today() + " 13:00:00");
        logged(today(), 1, "Tea", 10).addProperty("DateAddedUtc", today() + " 00:30:00");
        MainActivity main = AppTestSupport.startSignedIn();
        LinearLayout breakfast = (LinearLayout) openDiary(main).getView().findViewById(R.id.llDynamicBreakfast);

        assertEquals(3, breakfast.getChildCount());
        // 14:05 is shown as 2:05pm and 00:30 as 12:30am, so hour 0 reads as 12, with a lowercase
        // am or pm suffix.
        assertEquals("2:05pm", text(breakfast.getChildAt(0), R.id.txtTimeMealCreated).getText().toString());
        assertEquals("1:00pm", text(breakfast.getChildAt(1), R.id.txtTimeMealCreated).getText().toString());
        assertEquals("12:30am", text(breakfast.getChildAt(2), R.id.txtTimeMealCreated).getText().toString());
        // The earliest entry's time must be visible, not just filled in.
        assertEquals(View.VISIBLE, breakfast.getChildAt(2).findViewById(R.id.txtTimeMealCreated).getVisibility());
    }
}
