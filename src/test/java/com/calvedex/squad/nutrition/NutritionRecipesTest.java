/*
 * Drives the recipe screens under the Nourish tab through Robolectric against the stub server,
 * tapping views as a user would and then checking both the rows on screen and the records the
 * server stored. Each test signs in and opens the recipe list, through openRecipes or by the same
 * steps by hand when a preference must be written first. It then polls with
 * AppTestSupport.waitFor, because loading and saving finish asynchronously. The helpers recipes,
 * calories and ingredients read text only from views currently attached, so they see only rows
 * that are laid out. The spinner property set in start is cleared in end so it stays within this
 * class.
 */
package com.calvedex.squad.nutrition;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddEditCustomNutritionMeal;
import com.calvedex.squad.fragment.NutritionRecipeFragment;
import com.calvedex.squad.fragment.RecipeAddFragment;
import com.calvedex.squad.fragment.SquadDailyMealDetailFragment;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.calvedex.squad.nutrition.NutritionScreens.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The recipes reached from the Nourish tab: by meal, search, favourites, the filter dialog, a new recipe. */
@RunWith(RobolectricTestRunner.class)
public class NutritionRecipesTest {

    @BeforeClass
    public static void start() {
        // Robolectric's spinner otherwise calls its listener at once on setSelection, besides the call after layout that a
        // device makes; the recipe screen skips only the first call (the one of its own set-up), so it would reopen itself.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Starts the stub server before any test runs; the tests call server() again later to read
        // the server's store.
        server();
    }

    @AfterClass
    public static void end() {
        // Cleared after the class so test classes run later in the same JVM get Robolectric's
        // default spinner behaviour again.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Both waits are needed: the Recipes entry exists only once the tab's screen is shown, and the
     * list fills only after the recipes load. Returns once at least one recipe row is attached.
     */
    private static MainActivity openRecipes() {
        MainActivity main = AppTestSupport.startSignedIn();
        main.rlNourish.performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlRecipes) != null);
        main.findViewById(R.id.rlRecipes).performClick();
        AppTestSupport.waitFor(() -> !recipes(main).isEmpty());
        return main;
    }

    /** Opens the meal filter under the header, as a tap on "Filters" does, and picks the meal at the position. */
    private static void filter(MainActivity main, int position) {
        main.findViewById(R.id.txtFilters).performClick();
        Spinner filters = (Spinner) main.findViewById(R.id.spFilters);
        // A non-zero width means the spinner has been laid out, so the call after layout that the
        // screen skips has already happened and the setSelection below counts as the user's
        // choice.
        AppTestSupport.waitFor(() -> filters.getWidth() > 0);
        filters.setSelection(position);
    }

    /**
     * Names of the attached recipe rows, top to bottom; rows outside the laid-out area are not
     * included. Returns an empty list while the list view does not exist yet, so waitFor can poll
     * it.
     */
    private static List<String> recipes(MainActivity main) {
        List<String> out = new ArrayList<>();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerRecipe);
        if (list == null) return out;
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.txtRecipeName)).getText().toString());
        }
        return out;
    }

    @Test
    public void recipesAreBrowsedByMealAndSearched() {
        MainActivity main = openRecipes();
        // The default list, before any filter is chosen.
        assertEquals(Arrays.asList("Chicken Quinoa Salad", "Lentil Soup"), recipes(main));

        // Kept to prove that picking a meal replaces the fragment in container_body with a new
        // instance rather than refreshing the one shown.
        Object shown = main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        // Position 1 of the meal filter gives the breakfast recipes, as the header check below
        // confirms.
        filter(main, 1);
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) != shown
                && recipes(main).equals(Arrays.asList("Berry Porridge", "Veggie Omelette")));
        assertEquals("BREAKFAST", ((TextView) main.findViewById(R.id.txtHeaderRecipe)).getText().toString());

        EditText search = (EditText) main.findViewById(R.id.edtSearch);
        search.setText("omelette");
        // The Done action is sent by hand, as the keyboard would send it, to start the search for
        // the typed text.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppTestSupport.waitFor(() -> recipes(main).equals(Arrays.asList("Veggie Omelette")));
    }

    @Test
    public void aFavouriteRecipeIsListedUnderMyFavs() {
        MainActivity main = openRecipes();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerRecipe);
        // Taps the heart of the second row, Lentil Soup in the default list.
        list.getChildAt(1).findViewById(R.id.rlFavourite).performClick();
        // The latest dialog right after the tap is the one the tap shows; waiting for it to close
        // lets the favourite request finish before the store is read.
        Dialog wait = ShadowDialog.getLatestDialog();
        AppTestSupport.waitFor(() -> !wait.isShowing());
        // The first stored favourite must be for meal 504, the second row's recipe.
        assertEquals(504, server().store.list("favourite_meals").get(0).get("MealId").getAsInt());

        // Position 5 of the filter lists the favourites, which now hold just the recipe tapped.
        filter(main, 5);
        AppTestSupport.waitFor(() -> recipes(main).equals(Arrays.asList("Lentil Soup")));
    }

    @Test
    public void aNewRecipeIsSavedThenWrittenInTheEditor() {
        MainActivity main = openRecipes();
        main.findViewById(R.id.imgAdd).performClick();
        // The wait also needs the name field, since the fragment can be current before its view
        // exists.
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof RecipeAddFragment
                && main.findViewById(R.id.edtRecipeName) != null);
        // The name field opens with a prefilled value, which the test then overwrites.
        assertEquals("Jane's-", ((EditText) main.findViewById(R.id.edtRecipeName)).getText().toString());
        ((EditText) main.findViewById(R.id.edtRecipeName)).setText("Jane's pancakes");
        ((EditText) main.findViewById(R.id.edtPreparationTime)).setText("15");
        ((CheckBox) main.findViewById(R.id.chkBreakfast)).setChecked(true);
        // Saving the basic details stores the recipe and moves on to AddEditCustomNutritionMeal to
        // write the rest.
        main.findViewById(R.id.rlSave).performClick();

        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof AddEditCustomNutritionMeal);
        JsonObject saved = null;
        // Keeps the last recipe stored for user 7501, taken as the one just created.
        for (JsonObject r : server().store.find("recipes", "UserId", "7501")) saved = r;
        JsonObject data = saved.getAsJsonObject("MealData");
        assertEquals("Jane's pancakes", data.get("MealName").getAsString());
        assertEquals(15, data.get("PreparationMinutes").getAsInt());
        assertTrue(data.get("IsBreakfast").getAsBoolean());
        // The editor receives the new recipe's MealId as its mealId argument.
        assertEquals(saved.get("MealId").getAsString(), main.getSupportFragmentManager().findFragmentById(R.id.container_body)
                .getArguments().getString("mealId"));

        // The editor fills its fields from the saved recipe, so this wait shows it has loaded
        // before the method is typed.
        AppTestSupport.waitFor(() -> "Jane's pancakes".equals(((EditText) main.findViewById(R.id.edtMealName)).getText().toString()));
        ((EditText) main.findViewById(R.id.edtMethod)).setText("Mix the batter.\nFry the pancakes.\n");
        main.findViewById(R.id.rlSave).performClick();
        String id = saved.get("MealId").getAsString();
        // Two lines each ending in a newline must be stored as exactly two instructions, with no
        // empty third one.
        AppTestSupport.waitFor(() -> {
            JsonObject recipe = server().store.first("recipes", "MealId", id);
            return recipe != null && recipe.getAsJsonArray("Instructions").size() == 2;
        });
        // The second save keeps the name written by the first.
        assertEquals("Jane's pancakes", server().store.first("recipes", "MealId", id).getAsJsonObject("MealData").get("MealName").getAsString());
        // The saved meal is shown in full: its name and its method.
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof SquadDailyMealDetailFragment
                && main.findViewById(R.id.ll_method_details) != null && ((android.view.ViewGroup) main.findViewById(R.id.ll_method_details)).getChildCount() == 2);
        assertEquals("Jane's pancakes", ((TextView) main.findViewById(R.id.tv_meal_name)).getText().toString());
        // The detail screen numbers method rows from 1, so the first row reads "1. Mix the
        // batter.".
        assertEquals("1. Mix the batter.", ((TextView) ((android.view.ViewGroup) main.findViewById(R.id.ll_method_details)).getChildAt(0)
                .findViewById(R.id.tv_method_detail)).getText().toString());
    }

    @Test
    public void theFilterDialogNarrowsTheRecipes() {
        MainActivity main = openRecipes();
        // Opens the advanced filter, a DialogFragment found by its tag.
        main.findViewById(R.id.rlAdvanceSearch).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ADVANCE SEARCH") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ADVANCE SEARCH");
        ((CheckBox) dialog.getView().findViewById(R.id.chkGlutenFree)).setChecked(true);
        ((EditText) dialog.getView().findViewById(R.id.edtMaxCal)).setText("300");
        dialog.getView().findViewById(R.id.btnApply).performClick();
        // Gluten-free with at most 300 calories leaves these three recipes, in this order.
        AppTestSupport.waitFor(() -> recipes(main).equals(Arrays.asList("Apple and Almonds", "Greek Yoghurt Cup", "Veggie Omelette")));
        // An exact class check: applying the filter keeps the recipe list fragment rather than
        // opening another screen.
        assertEquals(NutritionRecipeFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.container_body).getClass());
    }

    /** The text of each ingredient row of the meal detail shown. */
    private static List<String> ingredients(MainActivity main) {
        List<String> out = new ArrayList<>();
        android.view.ViewGroup rows = (android.view.ViewGroup) main.findViewById(R.id.ll_ingredients_details);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Trimmed so the comparisons ignore leading and trailing spaces.
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_meal_ingredient_name)).getText().toString().trim());
        }
        return out;
    }

    @Test
    public void aMealsDetailShowsTheServesChosen() {
        MainActivity main = openRecipes();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerRecipe);
        // Opens the detail of the second row, Lentil Soup.
        list.getChildAt(1).findViewById(R.id.llMain).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof SquadDailyMealDetailFragment
                && main.findViewById(R.id.tv_meal_serves) != null
                && "1 SERVE".equals(((TextView) main.findViewById(R.id.tv_meal_serves)).getText().toString()));
        // At one serve the detail shows 380 calories.
        assertEquals("380 CAL", ((TextView) main.findViewById(R.id.tv_meal_calories)).getText().toString());

        main.findViewById(R.id.rlSelectServe).performClick();
        Spinner serves = (Spinner) main.findViewById(R.id.spServeFilter);
        // As with the meal filter, the serves spinner must be laid out before setSelection counts
        // as a choice.
        AppTestSupport.waitFor(() -> serves.getWidth() > 0);
        // Position 0 is one serve, so position 2 is three serves and the calories become 3 × 380 =
        // 1140.
        serves.setSelection(2);
        AppTestSupport.waitFor(() -> "3 SERVE".equals(((TextView) main.findViewById(R.id.tv_meal_serves)).getText().toString()));
        assertEquals("1140 CAL", ((TextView) main.findViewById(R.id.tv_meal_calories)).getText().toString());
        // Checks the ingredient amount at three serves, in grams with ounces beside it; on failure
        // the message prints the whole list.
        assertTrue(ingredients(main).toString(), ingredients(main).contains("Red lentils - 240 g  ( 8.40 oz )"));
    }

    /**
     * Calories text of the attached row with the given name. Returns null while no such row is
     * attached, which lets waitFor poll a list that has not loaded.
     */
    private static String calories(MainActivity main, String recipe) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerRecipe);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (recipe.equals(((TextView) list.getChildAt(i).findViewById(R.id.txtRecipeName)).getText().toString())) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.txtCalories)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void inKilojoulesTheListShowsEachMealsFigureOnceAndUnmeasuredMealsAsSuch() {
        MainActivity main = AppTestSupport.startSignedIn();
        // Switches the app to kilojoules before the Nourish tab is opened, so the list is drawn in
        // kJ from the start.
        new com.calvedex.squad.util.SharedPreference(main).write("caltokg", "", "true");
        main.rlNourish.performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlRecipes) != null);
        main.findViewById(R.id.rlRecipes).performClick();
        // Lentil Soup's 380 calories × 4.184 = 1589.92 kJ.
        AppTestSupport.waitFor(() -> "1589.92kJ".equals(calories(main, "Lentil Soup")));
        // A heart tap redraws the list: the figure stays.
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerRecipe);
        list.getChildAt(1).findViewById(R.id.rlFavourite).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        AppTestSupport.waitFor(() -> !wait.isShowing());
        // Lets the redraw after the favourite finish before the list is read.
        AppTestSupport.settle();
        // Still 1589.92, not converted a second time, which would give about 6652.
        assertEquals("1589.92kJ", calories(main, "Lentil Soup"));
        // 450 calories × 4.184 = 1882.8 kJ.
        assertEquals("1882.8kJ", calories(main, "Chicken Quinoa Salad"));

        // Position 3 of the filter includes a meal that has no calorie figure.
        filter(main, 3);
        AppTestSupport.waitFor(() -> calories(main, "Apple and Almonds") != null);
        // A meal without a figure shows the word Unmeasured in place of a kJ value.
        assertEquals("Unmeasured", calories(main, "Apple and Almonds"));
        // 150 calories × 4.184 = 627.6 kJ.
        assertEquals("627.6kJ", calories(main, "Greek Yoghurt Cup"));
    }

    @Test
    public void afterAllInARecipesMealSettingsOneTapTurnsASlotBack() {
        MainActivity main = openRecipes();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerRecipe);
        // Opens the meal settings dialog for the second row, meal 504.
        list.getChildAt(1).findViewById(R.id.rlUpdateMealSettings).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        // All turns every slot on; the breakfast tap then turns one slot back before saving.
        settings.findViewById(R.id.rlAllMain).performClick();
        settings.findViewById(R.id.rlBreakfastMain).performClick();
        settings.findViewById(R.id.rlSaveSettings).performClick();
        // Waits for four stored avoid records.
        AppTestSupport.waitFor(() -> server().store.list("avoid_meals").size() == 4);
        for (JsonObject avoid : server().store.list("avoid_meals")) {
            assertEquals(504, avoid.get("MealId").getAsInt());
            // Every record with MealType 1 must have Avoid false and every other record Avoid
            // true; the message names the type that failed.
            assertEquals("meal type " + avoid.get("MealType"), avoid.get("MealType").getAsInt() != 1, avoid.get("Avoid").getAsBoolean());
        }
    }

    @Test
    public void aSlotTappedInMealSettingsClosedWithBackIsNotSavedWithTheNextMeal() {
        MainActivity main = openRecipes();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerRecipe);
        // The first row's dialog gets a breakfast tap and is then closed with Back, without
        // saving.
        list.getChildAt(0).findViewById(R.id.rlUpdateMealSettings).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.rlBreakfastMain).performClick();
        first.onBackPressed();
        AppTestSupport.settle();
        // A second dialog, for the second row, has only lunch tapped and is saved.
        list.getChildAt(1).findViewById(R.id.rlUpdateMealSettings).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.rlLunchMain).performClick();
        second.findViewById(R.id.rlSaveSettings).performClick();
        AppTestSupport.waitFor(() -> !second.isShowing());
        // Only one avoid record may exist, for meal 504; the breakfast tap kept from the first
        // dialog would add another. On failure the message prints the store's contents.
        assertEquals(server().store.list("avoid_meals").toString(), 1, server().store.list("avoid_meals").size());
        assertEquals(504, server().store.list("avoid_meals").get(0).get("MealId").getAsInt());
    }

    @Test
    public void theFilterDialogFindsTheRecipesWithAnIngredient() {
        MainActivity main = openRecipes();
        main.findViewById(R.id.rlAdvanceSearch).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ADVANCE SEARCH") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ADVANCE SEARCH");
        // Lets pending work settle before the ingredient picker is opened.
        AppTestSupport.settle();
        // Clicking the ingredient spinner opens a list AlertDialog of ingredient names.
        dialog.getView().findViewById(R.id.spAvailableIngredient).performClick();
        android.app.AlertDialog choose = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        android.widget.ListView names = choose.getListView();
        for (int i = 0; i < names.getCount(); i++) {
            // Ticks the entry named Salmon fillet, wherever it sits in the list.
            if ("Salmon fillet".equals(names.getItemAtPosition(i).toString())) names.performItemClick(null, i, i);
        }
        // The positive button confirms the choice; the settle after it lets the choice reach the
        // filter dialog before Apply.
        choose.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
        dialog.getView().findViewById(R.id.btnApply).performClick();
        // Only the recipe with that ingredient remains.
        AppTestSupport.waitFor(() -> recipes(main).equals(Arrays.asList("Salmon with Greens")));
    }
}
