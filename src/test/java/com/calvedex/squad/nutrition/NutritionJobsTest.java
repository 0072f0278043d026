/*
 * Robolectric tests of nutrition screens reached from the Nourish tab, which check either what
 * reaches the server's store or what the screens show. The settings tests open the dietary
 * preference page and tap tiles. They then poll the store's "user_flags" list, under that list's
 * lock, until a record with the expected `FlagId` and `Value` appears. The meal tests open a
 * planned, daily or food-prep meal and compare its detail page's name, energy or ingredient line
 * with the tapped row or with the store's recipe data. `find` and `findStart` walk the view tree
 * depth-first to locate views by the text they show, because tiles and rows are picked by label.
 * For tiles, the clickable view is the label's parent.
 */
package com.calvedex.squad.nutrition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.NutritionDieteryPrefFragment;
import com.calvedex.squad.fragment.SquadDailyMealDetailFragment;
import com.calvedex.squad.fragment.SquadDailyMealFragment;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static com.calvedex.squad.nutrition.NutritionScreens.openPlan;
import static com.calvedex.squad.nutrition.NutritionScreens.rows;
import static com.calvedex.squad.nutrition.NutritionScreens.server;
import static com.calvedex.squad.nutrition.NutritionScreens.session;
import static com.calvedex.squad.nutrition.NutritionScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dietary preference page of the nutrition settings and a planned meal's detail, from the Nourish tab. */
@RunWith(RobolectricTestRunner.class)
public class NutritionJobsTest {

    /**
     * Calls `server()` once before any test; the tests later read the returned server's `store`
     * through further calls.
     */
    @BeforeClass
    public static void start() {
        server();
    }

    /**
     * Signs in, taps the Nourish tab, waits for the entry with the given id to appear, and taps
     * it. The activity is returned while that entry's screen may still be loading.
     */
    private static MainActivity openNourishEntry(int id) {
        MainActivity main = AppTestSupport.startSignedIn();
        main.rlNourish.performClick();
        AppTestSupport.waitFor(() -> main.findViewById(id) != null);
        main.findViewById(id).performClick();
        return main;
    }

    @Test
    public void aDietaryPreferenceTickedInSettingsIsSaved() {
        MainActivity main = openNourishEntry(R.id.rlNutritionSettings);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlDietaryPref) != null);
        main.findViewById(R.id.rlDietaryPref).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof NutritionDieteryPrefFragment
                && find(main.findViewById(R.id.container_body), "Gluten Free") != null);
        // The label is a `TextView` inside the tile; the tile is its parent, which is what takes
        // the click.
        View tile = find(main.findViewById(R.id.container_body), "Gluten Free");
        ((View) tile.getParent()).performClick();
        AppTestSupport.waitFor(() -> {
            // The list is walked inside a block synchronized on the list itself, so no other code
            // holding the same lock can change it mid-loop.
            synchronized (server().store.list("user_flags")) {
                for (JsonObject f : server().store.list("user_flags")) {
                    // Gluten Free counts as saved once a flag with `FlagId` 1 has `Value` 1; flags
                    // without a `Value` are skipped.
                    if (f.get("FlagId").getAsInt() == 1 && f.has("Value") && f.get("Value").getAsInt() == 1) return true;
                }
            }
            return false;
        });
    }

    @Test
    public void vegetarianOffersItsKinds() {
        MainActivity main = openNourishEntry(R.id.rlNutritionSettings);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlDietaryPref) != null);
        main.findViewById(R.id.rlDietaryPref).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof NutritionDieteryPrefFragment
                && find(main.findViewById(R.id.container_body), "Vegetarian") != null);
        TextView tile = (TextView) find(main.findViewById(R.id.container_body), "Vegetarian");
        ((View) tile.getParent()).performClick();
        // Vegetarian opens a dialog of kinds instead of saving at once, so the latest dialog must
        // contain `llVegan`.
        android.app.Dialog kinds = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(kinds != null && kinds.findViewById(R.id.llVegan) != null);
        kinds.findViewById(R.id.llVegan).performClick();
        AppTestSupport.waitFor(() -> {
            synchronized (server().store.list("user_flags")) {
                for (JsonObject f : server().store.list("user_flags")) {
                    // Vegan is saved as `FlagId` 7 with `Value` 3.
                    if (f.get("FlagId").getAsInt() == 7 && f.get("Value").getAsInt() == 3) return true;
                }
            }
            return false;
        });
        // Once the save is done, the tile's label must also change to name the kind chosen.
        AppTestSupport.waitFor(() -> "Vegetarian (Vegan)".equals(tile.getText().toString()));
    }

    @Test
    public void aTileTappedAfterTheVegetarianKindsWereClosedIsTheOneSaved() {
        MainActivity main = openNourishEntry(R.id.rlNutritionSettings);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlDietaryPref) != null);
        main.findViewById(R.id.rlDietaryPref).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof NutritionDieteryPrefFragment
                && find(main.findViewById(R.id.container_body), "Gluten Free") != null);
        ((View) find(main.findViewById(R.id.container_body), "Vegetarian").getParent()).performClick();
        // The kinds dialog is cancelled rather than answered; the tile tapped next must still be
        // the one saved.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel();
        ((View) find(main.findViewById(R.id.container_body), "Gluten Free").getParent()).performClick();
        AppTestSupport.waitFor(() -> {
            synchronized (server().store.list("user_flags")) {
                for (JsonObject f : server().store.list("user_flags")) {
                    if (f.get("FlagId").getAsInt() == 1 && f.has("Value") && f.get("Value").getAsInt() == 1) return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aPlannedMealOpensInDetail() {
        MainActivity main = openPlan();
        // The row's meal name is read before the tap, because the list row is gone once the detail
        // opens.
        View first = rows(main).get(0);
        String name = text(first, R.id.txtMealName);
        first.findViewById(R.id.llMain).performClick();
        // Waits for both the detail fragment and the matching name, because the fragment can be in
        // place before its name is filled.
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof SquadDailyMealDetailFragment
                && main.findViewById(R.id.tv_meal_name) != null
                && name.equals(((TextView) main.findViewById(R.id.tv_meal_name)).getText().toString()));
        assertEquals(name, ((TextView) main.findViewById(R.id.tv_meal_name)).getText().toString());
    }

    @Test
    public void theMealOfTheDayIsTodays() {
        MainActivity main = openNourishEntry(R.id.rlMealOfTheDay);
        // Today's meal is found by taking the first "daily_meals" record's `MealId`, finding that
        // recipe in "recipes" and reading its `MealData.MealName`. This needs at least one daily
        // meal in the store.
        String today = server().store.first("recipes", "MealId", server().store.list("daily_meals").get(0).get("MealId").getAsString())
                .getAsJsonObject("MealData").get("MealName").getAsString();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.tv_meal_name) != null
                && today.equals(((TextView) main.findViewById(R.id.tv_meal_name)).getText().toString()));
    }

    /** The daily meals, as the meal of the day's back and a course message's link open them: a list until a row is tapped. */
    @Test
    public void theDailyMealsStayListedUntilOneIsTapped() {
        MainActivity main = AppTestSupport.startSignedIn();
        // A null bundle opens the list with no arguments. The wait needs more than one row because
        // the second row, at index 1, is tapped below.
        main.loadFragment(new SquadDailyMealFragment(), "SquadDailyMeal", null);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.recyclerDailyMeal) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerDailyMeal)).getChildCount() > 1);
        // Settling first and only then checking the fragment shows that the list does not move on
        // to a detail page by itself.
        AppTestSupport.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof SquadDailyMealFragment);

        View row = ((RecyclerView) main.findViewById(R.id.recyclerDailyMeal)).getChildAt(1);
        String name = text(row, R.id.txtMealName);
        row.findViewById(R.id.llRoot).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof SquadDailyMealDetailFragment
                && main.findViewById(R.id.tv_meal_name) != null
                && name.equals(((TextView) main.findViewById(R.id.tv_meal_name)).getText().toString()));
    }

    @Test
    public void withKilojoulesChosenAPlannedMealsEnergyIsConverted() {
        MainActivity main = AppTestSupport.startSignedIn();
        // Written before the Nourish tab is opened, so the screens read the kilojoule setting from
        // the start.
        new com.calvedex.squad.util.SharedPreference(main).write("caltokg", "", "true");
        main.rlNourish.performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlMyPlan) != null);
        main.findViewById(R.id.rlMyPlan).performClick();
        // The plan for today must list exactly four meal rows.
        AppTestSupport.waitFor(() -> rows(main).size() == 4);
        View first = rows(main).get(0);
        // The first row's meal name and today's date (yyyy-MM-dd) find the planned session. Its
        // `MealId`, as a string, then finds the recipe whose `CalsTotal` is read.
        double cal = server().store.first("recipes", "MealId",
                String.valueOf(session(text(first, R.id.txtMealName), new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())).get("MealId").getAsInt()))
                .getAsJsonObject("MealData").get("CalsTotal").getAsDouble();
        first.findViewById(R.id.llMain).performClick();
        // Calories are rounded up, multiplied by 4.184 and rounded to the nearest whole number.
        // For example, 412.3 becomes 413, then 1727.992, then "1728 kJ".
        String expected = Math.round(Math.ceil(cal) * 4.184) + " kJ";
        AppTestSupport.waitFor(() -> main.findViewById(R.id.tv_meal_calories) != null
                && expected.equals(((TextView) main.findViewById(R.id.tv_meal_calories)).getText().toString()));
    }

    @Test
    public void aFoodPrepMealsDetailFollowsTheMembersRounding() {
        // Builds a food prep named "Breakfasts" for user 7501 with one meal (`MealId` 501, 320
        // calories, quantity 1). It is stored under key field "Id" before the app starts, so the
        // hub lists it.
        JsonObject prep = new JsonObject();
        prep.addProperty("UserId", 7501);
        prep.addProperty("FoodPrepName", "Breakfasts");
        com.google.gson.JsonArray meals = new com.google.gson.JsonArray();
        JsonObject porridge = new JsonObject();
        porridge.addProperty("MealId", 501);
        porridge.addProperty("Calories", 320);
        porridge.addProperty("Quantity", 1);
        meals.add(porridge);
        prep.add("MealQuantity", meals);
        server().store.add("food_preps", "Id", prep);

        MainActivity main = AppTestSupport.startSignedIn();
        android.view.ViewGroup hub = (android.view.ViewGroup) main.findViewById(R.id.llSections);
        // Clicks every `Button` labelled "MEAL PREP" in the hub; the loop does not stop after the
        // first match.
        for (int i = 0; i < hub.getChildCount(); i++) {
            if (hub.getChildAt(i) instanceof android.widget.Button && "MEAL PREP".equals(((TextView) hub.getChildAt(i)).getText().toString())) {
                hub.getChildAt(i).performClick();
            }
        }
        AppTestSupport.waitFor(() -> find(main.findViewById(R.id.container_body), "Breakfasts") != null);
        // Here the exact-match label itself takes the click, not its parent.
        find(main.findViewById(R.id.container_body), "Breakfasts").performClick();
        // The meal, and the food prep's shopping list made from it.
        AppTestSupport.waitFor(() -> findStart(main.findViewById(R.id.container_body), "Berry Porridge") != null
                && main.findViewById(R.id.recycler_shopping_list) != null
                && ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.recycler_shopping_list)).getAdapter() != null);
        // Lets the shopping list's loading finish before the meal is opened, so its work cannot
        // land on the detail page.
        AppTestSupport.settle();
        ((View) findStart(main.findViewById(R.id.container_body), "Berry Porridge").getParent()).performClick();
        // The member's rounding is off: the quantities come as they are.
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof SquadDailyMealDetailFragment
                && findStart(main.findViewById(R.id.ll_ingredients_details), "Rolled oats") != null);
        // Compared after trimming; the expected text keeps two spaces before the parenthesised
        // ounce amount.
        assertEquals("Rolled oats - 50 g  ( 1.80 oz )", ((TextView) findStart(main.findViewById(R.id.ll_ingredients_details), "Rolled oats")).getText().toString().trim());
    }

    /**
     * Pre-order depth-first search. A view is tested before its children, so the first `TextView`
     * in child order whose text starts with the prefix is returned, or null if none does. Buttons
     * and edit fields are `TextView`s and can match too.
     */
    private static View findStart(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findStart(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Same walk as `findStart`, but the `TextView`'s whole text must equal `text` exactly.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
