/*
 * Exercises the weekly meal plan against a stub server whose store holds the week's meal sessions,
 * recipes and the rows each action writes. Each test opens the plan, acts on its rows, dialogs and
 * the swap search, and waits for the store to show the result. Most checks are server-side, such
 * as a week of 28 sessions that grows to 56 once the next week is opened. Shared helpers come from
 * NutritionScreens, and the server is started once for the class.
 */
package com.calvedex.squad.nutrition;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.MealPrepAdvancedSearchDialog;
import com.calvedex.squad.fragment.NourishShoppingListFragment;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.calvedex.squad.nutrition.NutritionScreens.openPlan;
import static com.calvedex.squad.nutrition.NutritionScreens.rows;
import static com.calvedex.squad.nutrition.NutritionScreens.server;
import static com.calvedex.squad.nutrition.NutritionScreens.session;
import static com.calvedex.squad.nutrition.NutritionScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The weekly meal plan reached from the Nourish tab: the generated week, the shopping list, repeat, favourite, saved plans. */
@RunWith(RobolectricTestRunner.class)
public class NutritionPlanTest {

    /**
     * The current date in the same yyyy-MM-dd form as session dates, used to find the sessions
     * shown for today.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @BeforeClass
    public static void start() {
        server();
    }

    @Test
    public void theWeekIsGeneratedAndTodaysMealsShown() {
        MainActivity main = openPlan();
        assertEquals("Current Week", ((TextView) main.findViewById(R.id.txtHeaderDate)).getText().toString());
        // 28 sessions make seven days of four meals; each of the four rows shown must match a
        // session dated today.
        assertEquals(28, server().store.list("meal_sessions").size());
        for (View row : rows(main)) {
            assertNotNull(session(text(row, R.id.txtMealName), today));
        }
    }

    @Test
    public void tickedMealsBecomeTheCustomShoppingList() {
        MainActivity main = openPlan();
        View first = rows(main).get(0);
        JsonObject planned = session(text(first, R.id.txtMealName), today);
        // Ticking a meal and tapping the cart saves one custom list row tied to that session,
        // serving 1, then opens the shopping list.
        first.findViewById(R.id.imgCustom).performClick();
        main.findViewById(R.id.imgSaveOrCart).performClick();
        AppTestSupport.waitFor(() -> !server().store.list("custom_shopping").isEmpty());
        JsonObject saved = server().store.list("custom_shopping").get(0);
        assertEquals(planned.get("MealSessionId").getAsInt(), saved.get("MealSessionId").getAsInt());
        assertEquals(1, saved.get("Serves").getAsInt());
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof NourishShoppingListFragment);
        // The list is the ticked meal's ingredients, down to its recipe's last one (not in the meal prep catalogue).
        com.google.gson.JsonArray uses = server().store.first("recipes", "MealId", planned.get("MealId").getAsString()).getAsJsonArray("Ingredients");
        // The recipe's last ingredient, picked because, per the comment above, it is missing from
        // the catalogue, so the list must be built from the recipe itself.
        String last = uses.get(uses.size() - 1).getAsJsonObject().get("IngredientName").getAsString();
        AppTestSupport.waitFor(() -> shopping(main).contains(last));
    }

    /** The item names of the shopping list shown. */
    private static List<String> shopping(MainActivity main) {
        List<String> out = new ArrayList<>();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.recyclerShoppingList);
        // An empty result before the list exists lets waitFor keep polling.
        if (list == null) return out;
        // A measure of 0 (unspecified mode) and a 1000 by 4000 layout make the RecyclerView attach
        // its rows; only attached rows are read, and rows without a name view are skipped.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.txtShoppingList);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    /** Whether the custom list's offer to create it (the week has none) is on screen. */
    private static boolean askedToCreate() {
        android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog must be both present and showing. String.valueOf turns a missing message into
        // "null" rather than failing.
        return alert != null && alert.isShowing()
                && String.valueOf(org.robolectric.Shadows.shadowOf(alert).getMessage()).contains("has not been created");
    }

    @Test
    public void theCustomListIsTakenForMissingOnlyWhenTheWeekHasNone() {
        MainActivity main = openPlan();
        // Nothing ticked: the week has no custom list, and its first load says so.
        main.findViewById(R.id.imgSaveOrCart).performClick();
        AppTestSupport.waitFor(NutritionPlanTest::askedToCreate);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.waitFor(() -> rows(main).size() == 4);

        // A meal's list, every item of it bought.
        rows(main).get(0).findViewById(R.id.imgCustom).performClick();
        main.findViewById(R.id.imgSaveOrCart).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof NourishShoppingListFragment
                && !shopping(main).isEmpty());
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) main.findViewById(R.id.recyclerShoppingList);
        // Only rows attached to the RecyclerView are ticked as bought; saving then waits until the
        // server holds every item as purchased.
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.CheckBox bought = (android.widget.CheckBox) list.getChildAt(i).findViewById(R.id.chkPurchased);
            if (bought != null) bought.setChecked(true);
        }
        main.findViewById(R.id.rlSaveData).performClick();
        AppTestSupport.waitFor(() -> {
            for (JsonObject item : server().store.list("custom_shopping_items")) {
                if (!item.get("IsPurchased").getAsBoolean()) return false;
            }
            return true;
        });

        // "Still To Get" has nothing left: no rows, and no offer to create the list.
        android.widget.Spinner filter = (android.widget.Spinner) main.findViewById(R.id.spShoppingListFilter);
        // The spinner needs a selected view before its choice is changed. Position 2 is "Still To
        // Get", set without animation, and settle lets any offer dialog appear before the check.
        AppTestSupport.waitFor(() -> filter.getSelectedView() != null);
        AppTestSupport.settle();
        filter.setSelection(2, false);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 0);
        AppTestSupport.settle();
        assertTrue(!askedToCreate());

        // Opened again from MY PLAN's cart: the bought items are listed, not taken for a missing list.
        main.rlNourish.performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlMyPlan) != null);
        main.findViewById(R.id.rlMyPlan).performClick();
        AppTestSupport.waitFor(() -> rows(main).size() == 4);
        main.findViewById(R.id.imgSaveOrCart).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof NourishShoppingListFragment);
        AppTestSupport.settle();
        assertTrue(!askedToCreate());
        assertTrue(!shopping(main).isEmpty());
    }

    @Test
    public void aTickedMealsServesAreChangedBeforeSaving() {
        MainActivity main = openPlan();
        View first = rows(main).get(0);
        JsonObject planned = session(text(first, R.id.txtMealName), today);
        first.findViewById(R.id.imgCustom).performClick();
        // The first click ticks the meal and the second opens its serves dialog. Two plus taps
        // raise serves from 1 to 3, the value saved.
        first.findViewById(R.id.imgCustom).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.imgPlus).performClick();
        dialog.findViewById(R.id.imgPlus).performClick();
        dialog.findViewById(R.id.rlDone).performClick();
        main.findViewById(R.id.imgSaveOrCart).performClick();
        AppTestSupport.waitFor(() -> !server().store.list("custom_shopping").isEmpty());
        // Only one custom list row is written, for the edited session.
        assertEquals(1, server().store.list("custom_shopping").size());
        assertEquals(planned.get("MealSessionId").getAsInt(), server().store.list("custom_shopping").get(0).get("MealSessionId").getAsInt());
        assertEquals(3, server().store.list("custom_shopping").get(0).get("Serves").getAsInt());
    }

    @Test
    public void aMealMarkedToRepeatComesBackNextWeek() {
        MainActivity main = openPlan();
        View first = rows(main).get(0);
        JsonObject planned = session(text(first, R.id.txtMealName), today);
        first.findViewById(R.id.imgRepeat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlRepeat).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls the planned session until its repeat flag is set.
        AppTestSupport.waitFor(() -> planned.get("RepeatNextWeek").getAsBoolean());

        main.findViewById(R.id.imgForward).performClick();
        // Forward opens next week: 28 new sessions join this week's 28.
        AppTestSupport.waitFor(() -> server().store.list("meal_sessions").size() == 56);
        java.util.Calendar next = java.util.Calendar.getInstance();
        // The same weekday seven days on; the first session of the planned meal type on that date
        // must carry the repeated meal.
        next.add(java.util.Calendar.DATE, 7);
        String nextDay = new SimpleDateFormat("yyyy-MM-dd").format(next.getTime());
        for (JsonObject s : server().store.find("meal_sessions", "MealType", planned.get("MealType").getAsString())) {
            if (s.get("MealDate").getAsString().startsWith(nextDay)) {
                assertEquals(planned.get("MealId").getAsInt(), s.get("MealId").getAsInt());
                return;
            }
        }
        // Reached only if no session of that type is dated next week.
        throw new AssertionError("no meal next week");
    }

    @Test
    public void aMealNeverToBeShownIsLeftOutOfNextWeek() {
        MainActivity main = openPlan();
        View first = rows(main).get(0);
        JsonObject planned = session(text(first, R.id.txtMealName), today);
        first.findViewById(R.id.imgRepeat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlNeverShow).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Never-show leaves four avoid rows in the store.
        AppTestSupport.waitFor(() -> server().store.list("avoid_meals").size() == 4);
        List<JsonObject> thisWeek = new ArrayList<>(server().store.list("meal_sessions"));

        main.findViewById(R.id.imgForward).performClick();
        AppTestSupport.waitFor(() -> server().store.list("meal_sessions").size() == 56);
        List<JsonObject> nextWeek = new ArrayList<>(server().store.list("meal_sessions"));
        // Removing this week's sessions leaves only next week's new ones, none of which may hold
        // the avoided meal.
        nextWeek.removeAll(thisWeek);
        for (JsonObject s : nextWeek) assertTrue(s.get("MealId").getAsInt() != planned.get("MealId").getAsInt());
    }

    @Test
    public void aMealAvoidedThenWantedAgainIsNoLongerAvoided() {
        MainActivity main = openPlan();
        rows(main).get(0).findViewById(R.id.imgRepeat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlNeverShow).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> server().store.list("avoid_meals").size() == 4);
        // settle lets the plan redraw before its first row is used again.
        AppTestSupport.settle();

        rows(main).get(0).findViewById(R.id.imgRepeat).performClick();
        // The dialog's label now offers to undo the avoidance.
        assertEquals("Want this meal in future", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtAvoid)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.rlNeverShow).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> {
            // Holds the list's lock while reading it, so the check does not see the list
            // half-changed by any other holder of that lock. The test passes once the four rows
            // remain and none is avoided.
            synchronized (server().store.list("avoid_meals")) {
                for (JsonObject avoid : server().store.list("avoid_meals")) if (avoid.get("Avoid").getAsBoolean()) return false;
                return server().store.list("avoid_meals").size() == 4;
            }
        });
    }

    @Test
    public void aFavouriteIsListedUnderFavs() {
        MainActivity main = openPlan();
        View first = rows(main).get(0);
        String name = text(first, R.id.txtMealName);
        first.findViewById(R.id.imgHeart).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        // Waits for the progress dialog that opens with the heart click to close, so the favourite
        // is stored.
        AppTestSupport.waitFor(() -> !wait.isShowing());
        assertEquals(1, server().store.list("favourite_meals").size());
        main.findViewById(R.id.txtFav).performClick();
        AppTestSupport.waitFor(() -> !rows(main).isEmpty());
        // The Favs tab must list only the favourited meal.
        for (View row : rows(main)) assertEquals(name, text(row, R.id.txtMealName));
    }

    @Test
    public void aSavedMealPlanIsListed() {
        MainActivity main = openPlan();
        main.findViewById(R.id.rlSaveMealPlan).performClick();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The save dialog's own view is the name field.
        EditText name = (EditText) org.robolectric.Shadows.shadowOf(dialog).getView();
        name.setText("My best week");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> !server().store.list("saved_meal_plans").isEmpty());

        main.rlNourish.performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlSavedPlans) != null);
        main.findViewById(R.id.rlSavedPlans).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.txtPlanName) != null);
        assertEquals("My best week", ((TextView) main.findViewById(R.id.txtPlanName)).getText().toString());
    }

    @Test
    public void noSavedPlansShowsHowToSaveOne() {
        // Starts fresh without opening a plan, so no plan has been saved. The empty message must
        // show and start with the greeting the test expects.
        MainActivity main = AppTestSupport.startSignedIn();
        main.rlNourish.performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlSavedPlans) != null);
        main.findViewById(R.id.rlSavedPlans).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.txtNoDataFound) != null
                && main.findViewById(R.id.txtNoDataFound).getVisibility() == View.VISIBLE
                && ((TextView) main.findViewById(R.id.txtNoDataFound)).getText().toString().startsWith("Hi Jane"));
    }

    private static MealPrepAdvancedSearchDialog search(MainActivity main) {
        // The search dialog is found by its class's simple name, the tag it is shown under.
        return (MealPrepAdvancedSearchDialog) main.getSupportFragmentManager().findFragmentByTag(MealPrepAdvancedSearchDialog.class.getSimpleName());
    }

    /** The row's swap icon, then a search for the text in the swap search; picks the meal found by that name. */
    private static void pickSwap(MainActivity main, View row, String text, String meal) {
        row.findViewById(R.id.imgSwap).performClick();
        // Waits for both the dialog and its view before typing.
        AppTestSupport.waitFor(() -> search(main) != null && search(main).getView() != null);
        ((EditText) search(main).getView().findViewById(R.id.edtSearchText)).setText(text);
        search(main).getView().findViewById(R.id.btSearch).performClick();
        // The first result must be the expected meal before it is selected, because results arrive
        // asynchronously.
        AppTestSupport.waitFor(() -> {
            android.support.v7.widget.RecyclerView found = (android.support.v7.widget.RecyclerView) search(main).getView().findViewById(R.id.rv_meal_list);
            return found.getChildCount() > 0 && meal.equals(text(found.getChildAt(0), R.id.txtRecipeName));
        });
        ((android.support.v7.widget.RecyclerView) search(main).getView().findViewById(R.id.rv_meal_list)).getChildAt(0)
                .findViewById(R.id.rlSelectMeal).performClick();
    }

    @Test
    public void aMealFoundInTheSwapSearchIsSwappedInOnceOrIntoSeveralMeals() {
        MainActivity main = openPlan();
        JsonObject planned = session(text(rows(main).get(0), R.id.txtMealName), today);
        // The name of recipe 505, the meal the "salmon" search must find.
        String salmon = server().store.first("recipes", "MealId", "505").getAsJsonObject("MealData").get("MealName").getAsString();
        pickSwap(main, rows(main).get(0), "salmon", salmon);
        search(main).getView().findViewById(R.id.rlSave).performClick();
        // Save swaps only the first row's session to 505.
        AppTestSupport.waitFor(() -> planned.get("MealId").getAsInt() == 505 && rows(main).size() == 4
                && salmon.equals(text(rows(main).get(0), R.id.txtMealName)));

        // "Apply to multiple": the week's meals are offered, and the ticked ones get the meal.
        pickSwap(main, rows(main).get(1), "salmon", salmon);
        search(main).getView().findViewById(R.id.rlApplyToMultiple).performClick();
        AppTestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ("Swap to " + salmon).equals(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        android.app.AlertDialog bulk = ShadowAlertDialog.getLatestAlertDialog();
        // The copy holds the same session objects as the store list, so updates the server makes
        // to them in place show here.
        List<JsonObject> week = new ArrayList<>(server().store.list("meal_sessions"));
        // Orders the week by date, then by meal order joined as text. The test takes the dialog's
        // positions to follow this order, so 26 and 27 are the last two entries.
        week.sort((a, b) -> (a.get("MealDate").getAsString() + a.get("MealOrder")).compareTo(b.get("MealDate").getAsString() + b.get("MealOrder")));
        assertEquals(28, bulk.getListView().getCount());
        bulk.getListView().performItemClick(null, 26, 26);
        bulk.getListView().performItemClick(null, 27, 27);
        bulk.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> week.get(26).get("MealId").getAsInt() == 505 && week.get(27).get("MealId").getAsInt() == 505);
        // The entry just before the two ticked ones keeps its meal, showing that only ticked
        // entries change.
        assertTrue(week.get(25).get("MealId").getAsInt() != 505);
    }

    @Test
    public void aSquadMealEditedFromThePlanBecomesTheMembersOwn() {
        MainActivity main = openPlan();
        View first = rows(main).get(0);
        String name = text(first, R.id.txtMealName);
        JsonObject planned = session(name, today);
        String squadMeal = planned.get("MealId").getAsString();
        // The edit menu opens first, then its recipe entry. The edit screen is ready once it shows
        // the meal's current name.
        first.findViewById(R.id.rlEditNew).performClick();
        first.findViewById(R.id.rlEditRecipe).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.edtMealName) != null
                && name.equals(((EditText) main.findViewById(R.id.edtMealName)).getText().toString()));
        ((EditText) main.findViewById(R.id.edtMealName)).setText("Jane's " + name);
        main.findViewById(R.id.rlSave).performClick();

        AppTestSupport.waitFor(() -> main.findViewById(R.id.tv_meal_name) != null
                && ("Jane's " + name).equals(((TextView) main.findViewById(R.id.tv_meal_name)).getText().toString()));
        // After saving, the planned session points to a new recipe owned by user 7501 with the new
        // name. The squad recipe it came from keeps its old name.
        JsonObject copy = server().store.first("recipes", "MealId", planned.get("MealId").getAsString());
        assertEquals("7501", copy.get("UserId").getAsString());
        assertEquals("Jane's " + name, copy.getAsJsonObject("MealData").get("MealName").getAsString());
        assertEquals(name, server().store.first("recipes", "MealId", squadMeal).getAsJsonObject("MealData").get("MealName").getAsString());
    }

    @Test
    public void afterAllInMealSettingsOneTapTurnsASlotBack() {
        MainActivity main = openPlan();
        View first = rows(main).get(0);
        int meal = session(text(first, R.id.txtMealName), today).get("MealId").getAsInt();
        first.findViewById(R.id.rlEditNew).performClick();
        // The settings dialog is ready once it shows and holds the all-meals option.
        first.findViewById(R.id.rlUpdateMealSettings).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rlAllMain) != null);
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.rlAllMain).performClick();
        // All meals are ticked first, then one tap turns breakfast back. Saving writes four avoid
        // rows for this meal, avoided for every type except 1.
        settings.findViewById(R.id.rlBreakfastMain).performClick();
        settings.findViewById(R.id.rlSaveSettings).performClick();
        AppTestSupport.waitFor(() -> server().store.list("avoid_meals").size() == 4);
        for (JsonObject avoid : server().store.list("avoid_meals")) {
            assertEquals(meal, avoid.get("MealId").getAsInt());
            assertEquals("meal type " + avoid.get("MealType"), avoid.get("MealType").getAsInt() != 1, avoid.get("Avoid").getAsBoolean());
        }
    }
}
