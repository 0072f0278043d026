/*
 * Drives the week plan under the Nourish tab with Robolectric against the stub server. The tests
 * set a day's training sessions, remove and swap planned meals, build a custom shopping list and
 * open advanced search from a swap. Each test opens the plan through openWeek, which waits until
 * the first day's grid shows four meals, and then acts on that grid through grid and cellName.
 * Results are checked on screen and in the server's store. planned turns the stored meal sessions
 * into a session-id to meal-id map, so states before and after an action can be compared.
 */
package com.calvedex.squad.nutrition;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.NourishShoppingListFragment;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.calvedex.squad.nutrition.NutritionScreens.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The week plan reached from the Nourish tab: each day a header (training sessions) over a grid of its meals. */
@RunWith(RobolectricTestRunner.class)
public class NutritionWeekPlanTest {

    @BeforeClass
    public static void start() {
        // The swap dialog's spinner: see NutritionRecipesTest.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Starts the stub server before any test; later calls read its store.
        server();
    }

    @AfterClass
    public static void end() {
        // Restores the default so the property does not carry over to later test classes.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** The app's start, then the Nourish tab and Week Plan; waits for the first day's meal grid. */
    private static MainActivity openWeek() {
        MainActivity main = AppTestSupport.startSignedIn();
        main.rlNourish.performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlWeekPlan) != null);
        main.findViewById(R.id.rlWeekPlan).performClick();
        // Four cells mean the first day's meals have loaded; settle then lets the remaining work
        // finish before tests touch the grid.
        AppTestSupport.waitFor(() -> grid(main) != null && grid(main).getChildCount() == 4);
        AppTestSupport.settle();
        return main;
    }

    /** The first section's meal grid (the first day shown). */
    private static GridView grid(MainActivity main) {
        // Returns the grid of the first attached row that has one, skipping rows without it.
        // Returns null while the list or any grid is not yet shown, so waits check for null first.
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rvNutrition);
        if (list == null) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            GridView grid = (GridView) list.getChildAt(i).findViewById(R.id.gridCustom);
            if (grid != null) return grid;
        }
        return null;
    }

    /** Each stored meal session of the user: MealSessionId -> MealId. */
    private static Map<String, String> planned() {
        Map<String, String> out = new HashMap<>();
        for (JsonObject session : server().store.list("meal_sessions")) {
            // A session id seen twice keeps the later meal id.
            out.put(session.get("MealSessionId").getAsString(), session.get("MealId").getAsString());
        }
        return out;
    }

    private static String mealName(String mealId) {
        // Looks the meal up by MealId among the stored recipes and returns its name.
        return server().store.first("recipes", "MealId", mealId).getAsJsonObject("MealData").get("MealName").getAsString();
    }

    private static String cellName(GridView grid, int position) {
        // Name text of the cell at the position, counted from 0 among attached cells.
        return ((TextView) grid.getChildAt(position).findViewById(R.id.grid_text_meal)).getText().toString();
    }

    @Test
    public void aDaysTrainingSessionsAreSet() throws Exception {
        MainActivity main = openWeek();
        // The first row of the list is the first day's header.
        View header = ((RecyclerView) main.findViewById(R.id.rvNutrition)).getChildAt(0);
        String day = ((TextView) header.findViewById(R.id.txtHeader)).getText().toString();
        // A day with no session count chosen shows "As per Exercise Plan".
        assertEquals("As per Exercise Plan", ((TextView) header.findViewById(R.id.txtSession)).getText().toString());
        header.findViewById(R.id.llSessionInfo).performClick();
        // Picks the two-session option in the dialog the header opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlTwoSession).performClick();
        AppTestSupport.waitFor(() -> "2 Sessions".equals(((TextView) header.findViewById(R.id.txtSession)).getText().toString()));

        // Exactly one session count is stored for the day.
        assertEquals(1, server().store.list("session_counts").size());
        JsonObject saved = server().store.list("session_counts").get(0);
        assertEquals(2, saved.get("NoOfSessions").getAsInt());
        Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(saved.get("SessionDate").getAsString());
        // The stored date, read as yyyy-MM-dd, must fall on the weekday the header shows in upper
        // case; for example, a Monday date gives MONDAY.
        assertEquals(day, new SimpleDateFormat("EEEE", Locale.US).format(date).toUpperCase(Locale.US));
    }

    @Test
    public void aPlannedMealIsRemovedAndAnotherSwapped() {
        MainActivity main = openWeek();
        Map<String, String> before = planned();
        String removed = cellName(grid(main), 3);
        // Deletes the fourth cell, confirmed with Yes in the dialog.
        grid(main).getChildAt(3).findViewById(R.id.ivDel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlYes).performClick();
        AppTestSupport.waitFor(() -> grid(main).getChildCount() == 3);
        Map<String, String> left = planned();
        assertEquals(before.size() - 1, left.size());
        // Removing the surviving ids from the snapshot leaves the deleted session, whose meal must
        // be the one named in the cell.
        before.keySet().removeAll(left.keySet());
        assertEquals(removed, mealName(before.values().iterator().next()));

        View first = grid(main).getChildAt(0);
        String old = cellName(grid(main), 0);
        // The edit icon shows the cell's actions, the swap among them.
        first.findViewById(R.id.ivEdit).performClick();
        first.findViewById(R.id.imgInnerSwap).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.spSwapReplaceMeal) != null);
        Dialog swap = ShadowDialog.getLatestDialog();
        Spinner meals = (Spinner) swap.findViewById(R.id.spSwapReplaceMeal);
        for (int i = 0; i < meals.getCount(); i++) {
            // Selects Lentil Soup by its text, so the test does not rely on its place in the
            // spinner.
            if ("Lentil Soup".equals(meals.getItemAtPosition(i))) meals.setSelection(i);
        }
        swap.findViewById(R.id.rlSave).performClick();
        // Waits for the dialog to close and the grid to redraw with the new meal in the first
        // cell.
        AppTestSupport.waitFor(() -> !swap.isShowing() && grid(main) != null && grid(main).getChildCount() == 3
                && "Lentil Soup".equals(cellName(grid(main), 0)));

        Map<String, String> after = planned();
        List<String> changed = new ArrayList<>();
        for (Map.Entry<String, String> session : left.entrySet()) {
            // Counts sessions whose meal id differs after the swap; a session that disappeared
            // also counts, since its lookup gives null.
            if (!session.getValue().equals(after.get(session.getKey()))) changed.add(session.getKey());
        }
        // The swap must change one session's meal in place, keeping the session id: the old meal
        // before, Lentil Soup after.
        assertEquals(1, changed.size());
        assertEquals(old, mealName(left.get(changed.get(0))));
        assertEquals("Lentil Soup", mealName(after.get(changed.get(0))));
    }

    /** Picks an entry of the cart's choice dialog: 0 weekly list, 1 edit/create, 2 custom list. */
    private static void cartChoice(MainActivity main, int which) {
        main.findViewById(R.id.imgCart3).performClick();
        // clickOnItem picks the entry of the dialog's list by its index.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    private static boolean shopMode(MainActivity main) {
        // True once the first day's grid shows four cells and the first cell's shop controls are
        // visible.
        return grid(main) != null && grid(main).getChildCount() == 4
                && grid(main).getChildAt(0).findViewById(R.id.llShop).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theCustomShoppingListIsEditedSavedAndViewed() {
        MainActivity main = openWeek();
        cartChoice(main, 1);
        AppTestSupport.waitFor(() -> shopMode(main));
        View first = grid(main).getChildAt(0);
        first.findViewById(R.id.imgCheck).performClick();
        // Ticks the first meal, then the plus raises its count to 2.
        first.findViewById(R.id.imgPlus).performClick();
        assertEquals("2", ((TextView) first.findViewById(R.id.txtCount)).getText().toString());
        // The Save bar is visible once a meal is ticked in shop mode.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlSave).getVisibility());
        main.findViewById(R.id.rlSave).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof NourishShoppingListFragment);
        assertEquals(1, server().store.list("custom_shopping").size());
        // Saving stores one custom list entry carrying the two serves chosen.
        assertEquals(2, server().store.list("custom_shopping").get(0).get("Serves").getAsInt());

        // Shop mode again, with the saved list: the saved meal comes back ticked with its serves.
        main.rlNourish.performClick();
        // The plan is reopened from the Nourish tab so shop mode loads the saved list again.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlWeekPlan) != null);
        main.findViewById(R.id.rlWeekPlan).performClick();
        AppTestSupport.waitFor(() -> grid(main) != null && grid(main).getChildCount() == 4);
        AppTestSupport.settle();
        cartChoice(main, 1);
        AppTestSupport.waitFor(() -> shopMode(main));
        // The saved meal comes back with its count of 2.
        assertEquals("2", ((TextView) grid(main).getChildAt(0).findViewById(R.id.txtCount)).getText().toString());

        // A second meal ticked, then "View Custom Shopping List": the unsaved tick is saved and the list opened.
        grid(main).getChildAt(1).findViewById(R.id.imgCheck).performClick();
        cartChoice(main, 2);
        // A confirmation AlertDialog appears first; only its positive button is pressed here.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The second stored entry is the meal just ticked.
        AppTestSupport.waitFor(() -> server().store.list("custom_shopping").size() == 2
                && main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof NourishShoppingListFragment);
        // The Custom argument tells the list fragment to show the custom list.
        assertEquals("true", main.getSupportFragmentManager().findFragmentById(R.id.container_body).getArguments().getString("Custom"));
    }

    @Test
    public void advancedSearchFromABreakfastSwapListsBreakfasts() {
        MainActivity main = openWeek();
        View first = grid(main).getChildAt(0);
        // The first cell is opened for a swap, as in the swap test.
        first.findViewById(R.id.ivEdit).performClick();
        first.findViewById(R.id.imgInnerSwap).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rlAdvanceSearch) != null);
        // Advanced search from the swap dialog opens the recipe list, waited on until it shows two
        // rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlAdvanceSearch).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.txtHeaderRecipe) != null && main.findViewById(R.id.recyclerRecipe) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerRecipe)).getChildCount() == 2);
        // The list comes up limited to breakfasts, with the same two recipes the breakfast filter
        // of the recipe screen shows.
        assertEquals("BREAKFAST", ((TextView) main.findViewById(R.id.txtHeaderRecipe)).getText().toString());
        RecyclerView recipes = (RecyclerView) main.findViewById(R.id.recyclerRecipe);
        assertEquals("Berry Porridge", ((TextView) recipes.getChildAt(0).findViewById(R.id.txtRecipeName)).getText().toString());
        assertEquals("Veggie Omelette", ((TextView) recipes.getChildAt(1).findViewById(R.id.txtRecipeName)).getText().toString());
    }
}
