/*
 * Robolectric tests drive the meal prep screens and the ingredient list through the app's own
 * views, then check both what the screens show and what the stub server's store holds afterwards.
 * Before each test seed() stores one food prep. openMealPrep then signs in, opens the hub entry
 * and waits until that prep is listed. Each test clicks views, polls a condition with
 * AppTestSupport.waitFor and asserts. The helpers row, findText and search find recycler rows,
 * views by their text and the open advanced search dialog; each returns null when nothing matches,
 * so waits can poll them. Later store reads go through further StubServer.start() calls and expect
 * the data seed() wrote.
 */
package com.calvedex.squad.mealprep;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.MealFoodPrepUpdateFragment;
import com.calvedex.squad.fragment.MealPrepAdvancedSearchDialog;
import com.calvedex.squad.fragment.MealPrepHelperDetailFragment;
import com.calvedex.squad.fragment.MealPrepHelperFragment;
import com.calvedex.squad.fragment.MealPrepNewAdvanceSearchFragment;
import com.calvedex.squad.fragment.NourishSquadIngredientFragment;
import com.calvedex.squad.fragment.NutritionRecipeFragment;
import com.calvedex.squad.fragment.SquadDailyMealDetailFragment;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The meal prep helper and the ingredient list, opened from the home hub after signing in. */
@RunWith(RobolectricTestRunner.class)
public class MealPrepTest {

    /**
     * Runs once for the class, so the spinner setting is in place before any test builds an
     * activity.
     */
    @BeforeClass
    public static void server() {
        // The recipe list reached from the full-screen search has a spinner: spinners call their listener after
        // layout as on a device (see NutritionRecipesTest).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        StubServer.start();
    }

    /**
     * System properties are shared by the whole JVM, so the setting is cleared here and does not
     * carry over into test classes that run later.
     */
    @AfterClass
    public static void end() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Runs before each test. It stores one prep for user 7501 named Work lunches, holding a single
     * meal entry: meal 302, 520 calories, quantity 3. Several tests build on that 3, such as 3
     * servings giving 360 g of chicken, and the 3 that is still stored after failed saves.
     */
    @Before
    public void seed() {
        StubServer s = StubServer.start();
        JsonObject prep = new JsonObject();
        prep.addProperty("UserId", 7501);
        prep.addProperty("FoodPrepName", "Work lunches");
        JsonArray meals = new JsonArray();
        JsonObject q = new JsonObject();
        q.addProperty("MealId", 302);
        q.addProperty("Calories", 520);
        q.addProperty("Quantity", 3);
        meals.add(q);
        prep.add("MealQuantity", meals);
        s.store.add("food_preps", "Id", prep);
    }

    /**
     * The fragment now placed in the main container, or null before one is added; tests compare
     * its class to tell which screen is open.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private static void openHubEntry(MainActivity main, String title) {
        // Only the direct children of llSections are checked, and only Buttons whose text equals
        // the title exactly, case included. The first match is clicked.
        ViewGroup sections = (ViewGroup) main.findViewById(R.id.llSections);
        for (int i = 0; i < sections.getChildCount(); i++) {
            View v = sections.getChildAt(i);
            if (v instanceof Button && title.equals(((Button) v).getText().toString())) {
                v.performClick();
                return;
            }
        }
        // A title with no such button fails the test at once, instead of letting a later waitFor
        // run out of time.
        throw new AssertionError("no hub entry " + title);
    }

    /** The row of a list whose TextView of the given id reads the text, scrolled into view; null when not in the list. */
    private static View row(View root, int listId, int textId, String text) {
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        // Returning null rather than failing lets callers pass row(...) != null straight into
        // waitFor while the list or its adapter is still being set up.
        if (list == null || list.getAdapter() == null) return null;
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // A RecyclerView only has child views for items on screen. Each position is scrolled
            // to, and the list is measured and laid out at its current size so that row is bound
            // before the attached children are searched.
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView tv = (TextView) list.getChildAt(i).findViewById(textId);
                // Matching is by prefix, so a row whose text only starts with the given text also
                // counts. The first attached match is returned, even when it turns up while
                // scrolled to an earlier position.
                if (tv != null && tv.getText().toString().startsWith(text)) return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Signs in, opens the meal prep hub entry and waits until the list is on screen and holds the
     * seeded prep, so each caller can click that row straight away.
     */
    private static MainActivity openMealPrep() {
        MainActivity main = AppTestSupport.startSignedIn();
        openHubEntry(main, "MEAL PREP");
        AppTestSupport.waitFor(() -> shown(main) instanceof MealPrepHelperFragment
                && row(main.findViewById(R.id.container_body), R.id.rv_list, R.id.tvFoodName, "Work lunches") != null);
        return main;
    }

    @Test
    public void aFoodPrepShowsItsMealsAndShoppingList() {
        MainActivity main = openMealPrep();
        // Tapping the prep's name opens its detail screen, and the test waits there for the
        // chicken row of the shopping list.
        row(main.findViewById(R.id.container_body), R.id.rv_list, R.id.tvFoodName, "Work lunches").findViewById(R.id.tvFoodName).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealPrepHelperDetailFragment
                && row(main.findViewById(R.id.container_body), R.id.recycler_shopping_list, R.id.txtShoppingList, "Chicken breast") != null);
        View chicken = row(main.findViewById(R.id.container_body), R.id.recycler_shopping_list, R.id.txtShoppingList, "Chicken breast");
        // Three servings of a meal with 120 g of chicken each.
        assertEquals(true, ((TextView) chicken.findViewById(R.id.txtShoppingListQuantity)).getText().toString().contains("360"));
        // The header's first child shows the prep's name as seeded.
        assertEquals("Work lunches", ((TextView) ((ViewGroup) main.findViewById(R.id.rlHeader)).getChildAt(0)).getText().toString());
    }

    @Test
    public void anIngredientOfTheShoppingListShowsTheMealsThatUseIt() {
        JsonObject oats = new JsonObject();
        oats.addProperty("MealId", 301);
        oats.addProperty("Quantity", 1);
        // Before any screen opens, a second entry (meal 301, quantity 1) is appended to the seeded
        // prep's MealQuantity array in the store, so the prep holds two meals.
        StubServer.start().store.first("food_preps", "FoodPrepName", "Work lunches").getAsJsonArray("MealQuantity").add(oats);
        MainActivity main = openMealPrep();
        row(main.findViewById(R.id.container_body), R.id.rv_list, R.id.tvFoodName, "Work lunches").findViewById(R.id.tvFoodName).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealPrepHelperDetailFragment
                && row(main.findViewById(R.id.container_body), R.id.recycler_shopping_list, R.id.txtShoppingList, "Brown rice") != null);
        // Tapping the description of the brown rice row opens a dialog listing the meals that use
        // that ingredient.
        row(main.findViewById(R.id.container_body), R.id.recycler_shopping_list, R.id.txtShoppingList, "Brown rice").findViewById(R.id.llDesc).performClick();
        AppTestSupport.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.llDynamicMeal) != null);
        ViewGroup meals = (ViewGroup) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.llDynamicMeal);
        // Only one of the prep's two meals is expected, so the dialog lists just the meals that
        // contain the ingredient, not every meal in the prep.
        assertEquals(1, meals.getChildCount());
        assertEquals("Chicken Rice Bowl", ((TextView) meals.getChildAt(0).findViewById(R.id.txtDynamicMeal)).getText().toString());
    }

    @Test
    public void deletingAFoodPrepRemovesItFromTheServer() {
        MainActivity main = openMealPrep();
        // The row's llAction view asks for confirmation in a dialog before the delete is sent.
        row(main.findViewById(R.id.container_body), R.id.rv_list, R.id.tvFoodName, "Work lunches").findViewById(R.id.llAction).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // The confirm button is found by its text, compared without case: YES first, then OK.
        View yes = findText(confirm.getWindow().getDecorView(), "YES");
        if (yes == null) yes = findText(confirm.getWindow().getDecorView(), "OK");
        assertNotNull(yes);
        yes.performClick();
        // Deletion is checked in the server's store, not on screen: waitFor polls until no prep
        // with this name remains.
        AppTestSupport.waitFor(() -> StubServer.start().store.first("food_preps", "FoodPrepName", "Work lunches") == null);
        assertNull(StubServer.start().store.first("food_preps", "FoodPrepName", "Work lunches"));
    }

    @Test
    public void editingAFoodPrepKeepsNewQuantitiesAndAMealFoundBySearch() {
        MainActivity main = openMealPrep();
        row(main.findViewById(R.id.container_body), R.id.rv_list, R.id.tvFoodName, "Work lunches").findViewById(R.id.llEdit).performClick();
        // The edit screen builds one row in ll_dynamic_content for each meal entry of the prep, so
        // the test waits for the single row of the seeded prep.
        AppTestSupport.waitFor(() -> shown(main) instanceof MealFoodPrepUpdateFragment
                && ((ViewGroup) main.findViewById(R.id.ll_dynamic_content)).getChildCount() == 1);
        ViewGroup rows = (ViewGroup) main.findViewById(R.id.ll_dynamic_content);
        assertEquals("Chicken Rice Bowl", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_food_prep_title)).getText().toString());
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_quantity)).setText("5");

        // A second meal, picked through the advanced search.
        main.findViewById(R.id.rl_add_data).performClick();
        // rl_add_data appended a second, empty row at index 1. Its search button opens the
        // advanced search dialog.
        rows.getChildAt(1).findViewById(R.id.ib_search).performClick();
        AppTestSupport.waitFor(() -> search(main) != null && search(main).getView() != null);
        ((EditText) search(main).getView().findViewById(R.id.edtSearchText)).setText("porridge");
        search(main).getView().findViewById(R.id.btSearch).performClick();
        AppTestSupport.waitFor(() -> row(search(main).getView(), R.id.rv_meal_list, R.id.txtRecipeName, "Berry Porridge") != null);
        row(search(main).getView(), R.id.rv_meal_list, R.id.txtRecipeName, "Berry Porridge").findViewById(R.id.rlSelectMeal).performClick();
        // The dialog removes itself once a meal is picked, so search() turning null marks the pick
        // as done.
        AppTestSupport.waitFor(() -> search(main) == null);
        assertEquals("Berry Porridge", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_food_prep_title)).getText().toString());
        // Picking the meal also fills the row's calories from it, here 320.
        assertEquals("320", ((EditText) rows.getChildAt(1).findViewById(R.id.et_calories)).getText().toString());

        main.findViewById(R.id.rl_save_data).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealPrepHelperFragment);
        JsonArray meals = StubServer.start().store.first("food_preps", "FoodPrepName", "Work lunches").getAsJsonArray("MealQuantity");
        // Both entries must be in the store in row order. The first is meal 302 with the edited
        // quantity 5. The second is meal 501 with quantity 1, though no quantity was typed in that
        // row.
        assertEquals(2, meals.size());
        assertEquals(302, meals.get(0).getAsJsonObject().get("MealId").getAsInt());
        assertEquals(5, meals.get(0).getAsJsonObject().get("Quantity").getAsInt());
        assertEquals(501, meals.get(1).getAsJsonObject().get("MealId").getAsInt());
        assertEquals(1, meals.get(1).getAsJsonObject().get("Quantity").getAsInt());
    }

    @Test
    public void afterASaveFailsRemovingEveryMealSendsNothing() {
        MainActivity main = openMealPrep();
        row(main.findViewById(R.id.container_body), R.id.rv_list, R.id.tvFoodName, "Work lunches").findViewById(R.id.llEdit).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealFoodPrepUpdateFragment
                && ((ViewGroup) main.findViewById(R.id.ll_dynamic_content)).getChildCount() == 1);
        ViewGroup rows = (ViewGroup) main.findViewById(R.id.ll_dynamic_content);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_quantity)).setText("5");
        // The server is down only for this first save, which therefore fails.
        StubServer.start().down(true);
        main.findViewById(R.id.rl_save_data).performClick();
        AppTestSupport.settle();
        StubServer.start().down(false);

        // Removing the only row leaves the prep with no meals. The save is refused with a message
        // instead of sending an empty list.
        rows.getChildAt(0).findViewById(R.id.ib_delete).performClick();
        main.findViewById(R.id.rl_save_data).performClick();
        AppTestSupport.settle();
        assertNotNull(findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Please add at least one meal to save."));
        // The quantity is still the seeded 3: neither the failed save of 5 nor the refused empty
        // save reached the store.
        assertEquals(3, StubServer.start().store.first("food_preps", "FoodPrepName", "Work lunches")
                .getAsJsonArray("MealQuantity").get(0).getAsJsonObject().get("Quantity").getAsInt());
    }

    @Test
    public void viewOpensTheMealPickedForARow() {
        MainActivity main = openMealPrep();
        row(main.findViewById(R.id.container_body), R.id.rv_list, R.id.tvFoodName, "Work lunches").findViewById(R.id.llEdit).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealFoodPrepUpdateFragment
                && ((ViewGroup) main.findViewById(R.id.ll_dynamic_content)).getChildCount() == 1);
        ViewGroup rows = (ViewGroup) main.findViewById(R.id.ll_dynamic_content);
        main.findViewById(R.id.rl_add_data).performClick();
        rows.getChildAt(1).findViewById(R.id.ib_search).performClick();
        AppTestSupport.waitFor(() -> search(main) != null && search(main).getView() != null);
        ((EditText) search(main).getView().findViewById(R.id.edtSearchText)).setText("porridge");
        search(main).getView().findViewById(R.id.btSearch).performClick();
        AppTestSupport.waitFor(() -> row(search(main).getView(), R.id.rv_meal_list, R.id.txtRecipeName, "Berry Porridge") != null);
        row(search(main).getView(), R.id.rv_meal_list, R.id.txtRecipeName, "Berry Porridge").findViewById(R.id.rlSelectMeal).performClick();
        AppTestSupport.waitFor(() -> search(main) == null);

        // The View button on the picked row opens the meal detail screen. That screen gets the
        // picked meal's id as the string argument mealId: 501 for Berry Porridge, not the 302 of
        // the first row.
        rows.getChildAt(1).findViewById(R.id.btn_view).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof SquadDailyMealDetailFragment);
        assertEquals("501", shown(main).getArguments().getString("mealId"));
    }

    @Test
    public void aNewFoodPrepIsSavedWithItsMealsAndListed() {
        MainActivity main = openMealPrep();
        // ib_add opens the edit screen with no rows. The first row only appears after rl_add_data
        // is clicked, and it is then found at index 0.
        main.findViewById(R.id.ib_add).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealFoodPrepUpdateFragment && main.findViewById(R.id.rl_add_data) != null);
        ((EditText) main.findViewById(R.id.et_food_prep_title)).setText("Weekend breakfasts");
        main.findViewById(R.id.rl_add_data).performClick();
        ViewGroup rows = (ViewGroup) main.findViewById(R.id.ll_dynamic_content);
        rows.getChildAt(0).findViewById(R.id.ib_search).performClick();
        AppTestSupport.waitFor(() -> search(main) != null && search(main).getView() != null);
        ((EditText) search(main).getView().findViewById(R.id.edtSearchText)).setText("porridge");
        search(main).getView().findViewById(R.id.btSearch).performClick();
        AppTestSupport.waitFor(() -> row(search(main).getView(), R.id.rv_meal_list, R.id.txtRecipeName, "Berry Porridge") != null);
        row(search(main).getView(), R.id.rv_meal_list, R.id.txtRecipeName, "Berry Porridge").findViewById(R.id.rlSelectMeal).performClick();
        AppTestSupport.waitFor(() -> search(main) == null);

        // A quantity of 0 is refused before anything is sent.
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_quantity)).setText("0");
        main.findViewById(R.id.rl_save_data).performClick();
        // The refusal appears as a dialog, and nothing with the new name reaches the store.
        assertNotNull(findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Please provide valid meal quantity and calories."));
        assertNull(StubServer.start().store.first("food_preps", "FoodPrepName", "Weekend breakfasts"));

        ((EditText) rows.getChildAt(0).findViewById(R.id.et_quantity)).setText("2");
        // The save button takes a second click only after the main looper has run (click debounce).
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_save_data).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealPrepHelperFragment
                && row(main.findViewById(R.id.container_body), R.id.rv_list, R.id.tvFoodName, "Weekend breakfasts") != null);
        JsonObject saved = StubServer.start().store.first("food_preps", "FoodPrepName", "Weekend breakfasts");
        // The new prep gets the same UserId as the seeded one, 7501. Its only entry holds the
        // picked meal 501 and the quantity 2 typed last.
        assertEquals(7501, saved.get("UserId").getAsInt());
        assertEquals(501, saved.getAsJsonArray("MealQuantity").get(0).getAsJsonObject().get("MealId").getAsInt());
        assertEquals(2, saved.getAsJsonArray("MealQuantity").get(0).getAsJsonObject().get("Quantity").getAsInt());
    }

    @Test
    public void aMealPickedByTappingItsNameIsPreppedFromTheRecipes() {
        MainActivity main = openMealPrep();
        row(main.findViewById(R.id.container_body), R.id.rv_list, R.id.tvFoodName, "Work lunches").findViewById(R.id.llEdit).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealFoodPrepUpdateFragment
                && ((ViewGroup) main.findViewById(R.id.ll_dynamic_content)).getChildCount() == 1);
        AppTestSupport.settle();
        ViewGroup rows = (ViewGroup) main.findViewById(R.id.ll_dynamic_content);
        // Tapping the meal's name lists the recipes by meal type; breakfast is open.
        rows.getChildAt(0).findViewById(R.id.tv_food_prep_title).performClick();
        AppTestSupport.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && row(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerBreakFast, R.id.txtMealName, "Berry Porridge") != null);
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // txtSelect marks the recipe and rlSave applies the choice to the row. The title changes
        // from Chicken Rice Bowl at once, before anything is saved.
        row(dialog, R.id.recyclerBreakFast, R.id.txtMealName, "Berry Porridge").findViewById(R.id.txtSelect).performClick();
        dialog.findViewById(R.id.rlSave).performClick();
        assertEquals("Berry Porridge", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_food_prep_title)).getText().toString());

        main.findViewById(R.id.rl_save_data).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealPrepHelperFragment
                && row(main.findViewById(R.id.container_body), R.id.rv_list, R.id.tvFoodName, "Work lunches") != null);
        // Saving puts meal 501 in place of 302 in the prep's first entry.
        assertEquals(501, StubServer.start().store.first("food_preps", "FoodPrepName", "Work lunches")
                .getAsJsonArray("MealQuantity").get(0).getAsJsonObject().get("MealId").getAsInt());
        // The food prep's shopping list is made from the recipe's ingredients.
        row(main.findViewById(R.id.container_body), R.id.rv_list, R.id.tvFoodName, "Work lunches").findViewById(R.id.tvFoodName).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealPrepHelperDetailFragment
                && row(main.findViewById(R.id.container_body), R.id.recycler_shopping_list, R.id.txtShoppingList, "Mixed berries") != null);
        View berries = row(main.findViewById(R.id.container_body), R.id.recycler_shopping_list, R.id.txtShoppingList, "Mixed berries");
        assertEquals(true, ((TextView) berries.findViewById(R.id.txtShoppingListQuantity)).getText().toString().contains("80"));
    }

    /**
     * The advanced search dialog fragment, looked up by the tag made from its simple class name.
     * It is null when the dialog is not added, which tests use to tell that the dialog closed
     * after a pick.
     */
    private static MealPrepAdvancedSearchDialog search(MainActivity main) {
        return (MealPrepAdvancedSearchDialog) main.getSupportFragmentManager().findFragmentByTag(MealPrepAdvancedSearchDialog.class.getSimpleName());
    }

    @Test
    public void theIngredientListShowsSquadAndMyIngredients() {
        MainActivity main = AppTestSupport.startSignedIn();
        openHubEntry(main, "INGREDIENTS");
        // The ingredient list opens on the squad's ingredients, where both the protein bar row and
        // the rolled oats row must appear.
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishSquadIngredientFragment
                && row(main.findViewById(R.id.container_body), R.id.recyclerSquadIngredients, R.id.txtIngredientName, "Jane's protein bar") != null
                && row(main.findViewById(R.id.container_body), R.id.recyclerSquadIngredients, R.id.txtIngredientName, "Rolled oats") != null);
        // "My" ingredients: only the member's own.
        main.findViewById(R.id.rlMyIngredient).performClick();
        // Both conditions are polled together, so the switch counts only once the oats are gone
        // while the protein bar row is still listed.
        AppTestSupport.waitFor(() -> row(main.findViewById(R.id.container_body), R.id.recyclerSquadIngredients, R.id.txtIngredientName, "Rolled oats") == null
                && row(main.findViewById(R.id.container_body), R.id.recyclerSquadIngredients, R.id.txtIngredientName, "Jane's protein bar") != null);
    }

    @Test
    public void theFullScreenSearchListsTheMealsFound() {
        MainActivity main = AppTestSupport.startSignedIn();
        // Nourish tab, its recipes, then ADVANCED SEARCH over the recipe list.
        main.rlNourish.performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlRecipes) != null);
        main.findViewById(R.id.rlRecipes).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof NutritionRecipeFragment && main.findViewById(R.id.rlAdvancedSearch) != null);
        // Settling here lets any pending callbacks of the recipe list, the spinner's among them,
        // run before ADVANCED SEARCH is tapped.
        AppTestSupport.settle();
        main.findViewById(R.id.rlAdvancedSearch).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealPrepNewAdvanceSearchFragment && main.findViewById(R.id.rlSearch) != null);
        AppTestSupport.settle();
        ((EditText) main.findViewById(R.id.edtSearchText)).setText("salad");
        main.findViewById(R.id.rlSearch).performClick();
        // The search goes back to the recipe list fragment rather than to a new screen, and its
        // list then holds the results.
        AppTestSupport.waitFor(() -> shown(main) instanceof NutritionRecipeFragment
                && row(main.findViewById(R.id.container_body), R.id.recyclerRecipe, R.id.txtRecipeName, "Chicken Quinoa Salad") != null);
        // Exactly one recipe in the stub data matches salad.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recyclerRecipe)).getAdapter().getItemCount());
    }

    @Test
    public void backFromTheMealsFoundReopensTheFullScreenSearch() {
        MainActivity main = AppTestSupport.startSignedIn();
        main.rlNourish.performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlRecipes) != null);
        main.findViewById(R.id.rlRecipes).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof NutritionRecipeFragment && main.findViewById(R.id.rlAdvancedSearch) != null);
        AppTestSupport.settle();
        main.findViewById(R.id.rlAdvancedSearch).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealPrepNewAdvanceSearchFragment && main.findViewById(R.id.rlSearch) != null);
        AppTestSupport.settle();
        ((EditText) main.findViewById(R.id.edtSearchText)).setText("salad");
        main.findViewById(R.id.rlSearch).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof NutritionRecipeFragment
                && row(main.findViewById(R.id.container_body), R.id.recyclerRecipe, R.id.txtRecipeName, "Chicken Quinoa Salad") != null);

        // Back from the results returns to the search screen, and the query typed earlier is still
        // in its text field.
        main.onBackPressed();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealPrepNewAdvanceSearchFragment && main.findViewById(R.id.rlSearch) != null);
        AppTestSupport.settle();
        assertEquals("salad", ((EditText) main.findViewById(R.id.edtSearchText)).getText().toString());
    }

    private static View findText(View v, String text) {
        // Searches depth-first from v, in child order, for a TextView (Buttons included) whose
        // whole text equals the given text ignoring case. Returns the first found, or null.
        if (v instanceof TextView && text.equalsIgnoreCase(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
