/*
 * Robolectric tests that sign in, open the shopping list or ingredients section from the home hub,
 * act on the views, and then check both the screen and the stub server's store that the app reads
 * from and writes to. The app loads and saves asynchronously, so every step that waits on the app
 * polls a condition with AppTestSupport.waitFor, and AppTestSupport.settle lets leftover work
 * finish before a final check. Tests depend on data already in the store: Chicken breast and Brown
 * rice on the week's list, and member 7501's ingredient Jane's protein bar with id 406. Some tests
 * add more records first.
 */
package com.calvedex.squad.mealprep;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.NourishMyIngredientAddEditFragment;
import com.calvedex.squad.fragment.NourishShoppingListAddtoListFragment;
import com.calvedex.squad.fragment.NourishShoppingListFragment;
import com.calvedex.squad.fragment.NourishSquadIngredientFragment;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The week's shopping list and the ingredient editor, opened from the home hub after signing in. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingAndIngredientsTest {

    /**
     * Starts the stub server once before any test in the class; the tests then reach its store
     * through the value StubServer.start() returns.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Returns the fragment now in the main container. Tests check its type to know which screen is
     * open, and compare instances to see that one screen has replaced another.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /**
     * Looks only at the direct children of the hub's section layout for a Button whose text equals
     * the title exactly, case included. It clicks the first match and returns; with no match it
     * fails the test at once instead of letting a later waitFor time out.
     */
    private static MainActivity openHubEntry(String title) {
        MainActivity main = AppTestSupport.startSignedIn();
        ViewGroup sections = (ViewGroup) main.findViewById(R.id.llSections);
        for (int i = 0; i < sections.getChildCount(); i++) {
            View v = sections.getChildAt(i);
            if (v instanceof Button && title.equals(((Button) v).getText().toString())) {
                v.performClick();
                return main;
            }
        }
        throw new AssertionError("no hub entry " + title);
    }

    /** The row of a list whose TextView of the given id reads the text, scrolled into view; null when not in the list. */
    private static View row(MainActivity main, int listId, int textId, String text) {
        // A missing list or adapter gives null rather than an exception, so the helper can be
        // polled inside waitFor before the screen has loaded.
        RecyclerView list = (RecyclerView) main.findViewById(listId);
        if (list == null || list.getAdapter() == null) return null;
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // A RecyclerView only has child views for rows near the scroll position. Scrolling to
            // each position, then measuring and laying out at the list's current size, binds those
            // rows so that a row far down can still be found; for example, position 30 in a list
            // showing 8 rows has no child until it is scrolled to.
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView tv = (TextView) list.getChildAt(i).findViewById(textId);
                // The match is by prefix and the first matching child wins, so "Chicken breast"
                // would also match a row reading "Chicken breast (skinless)".
                if (tv != null && tv.getText().toString().startsWith(text)) return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Reads the store directly, matching the Ingredient field exactly; null means no such item,
     * which the delete test waits for.
     */
    private static JsonObject item(String name) {
        for (JsonObject i : StubServer.start().store.list("shopping_items")) {
            if (name.equals(i.get("Ingredient").getAsString())) return i;
        }
        return null;
    }

    @Test
    public void aTickedItemIsSavedAsPurchased() {
        MainActivity main = openHubEntry("SHOPPING LIST");
        // Waits for both the fragment and the row, because the rows arrive only after the list has
        // been fetched.
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishShoppingListFragment
                && row(main, R.id.recyclerShoppingList, R.id.txtShoppingList, "Chicken breast") != null);
        ((CheckBox) row(main, R.id.recyclerShoppingList, R.id.txtShoppingList, "Chicken breast").findViewById(R.id.chkPurchased)).setChecked(true);
        // Ticking alone does not save list items; the save button sends the ticks, and the store
        // is then polled until the change lands.
        main.findViewById(R.id.rlSaveData).performClick();
        AppTestSupport.waitFor(() -> item("Chicken breast").get("IsPurchased").getAsBoolean());
        // Brown rice, left unticked, must still be unpurchased, so only the ticked row was
        // changed.
        assertTrue(!item("Brown rice").get("IsPurchased").getAsBoolean());
    }

    @Test
    public void theFilterListsTheTickedOrTheUntickedItems() {
        MainActivity main = openHubEntry("SHOPPING LIST");
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishShoppingListFragment
                && row(main, R.id.recyclerShoppingList, R.id.txtShoppingList, "Chicken breast") != null);
        ((CheckBox) row(main, R.id.recyclerShoppingList, R.id.txtShoppingList, "Chicken breast").findViewById(R.id.chkPurchased)).setChecked(true);
        main.findViewById(R.id.rlSaveData).performClick();
        // After this save the store holds one purchased and one unpurchased item, which gives each
        // filter choice a row it must show and a row it must hide.
        AppTestSupport.waitFor(() -> item("Chicken breast").get("IsPurchased").getAsBoolean());
        // The filter's first selection, made when the spinner is first laid out, is skipped by the screen: let it pass.
        // A choice then reaches the listener once, from the layout, as a pick from the drop-down does (the test
        // runner's setSelection(int) would call it once more, fetching the list twice).
        Spinner filter = (Spinner) main.findViewById(R.id.spShoppingListFilter);
        // A selected view exists only once the spinner has been laid out, which is when its first
        // selection is made.
        AppTestSupport.waitFor(() -> filter.getSelectedView() != null);
        AppTestSupport.settle();
        // Filter position 1 lists purchased items only: Chicken breast stays and Brown rice goes.
        filter.setSelection(1, false);
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerShoppingList, R.id.txtShoppingList, "Chicken breast") != null
                && row(main, R.id.recyclerShoppingList, R.id.txtShoppingList, "Brown rice") == null);
        // Position 2 is the reverse: unpurchased items only.
        filter.setSelection(2, false);
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerShoppingList, R.id.txtShoppingList, "Chicken breast") == null
                && row(main, R.id.recyclerShoppingList, R.id.txtShoppingList, "Brown rice") != null);
    }

    @Test
    public void gotItBeforeAnythingIsBoughtListsNothingAndStaysOnTheList() {
        MainActivity main = openHubEntry("SHOPPING LIST");
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishShoppingListFragment
                && row(main, R.id.recyclerShoppingList, R.id.txtShoppingList, "Chicken breast") != null);
        Spinner filter = (Spinner) main.findViewById(R.id.spShoppingListFilter);
        AppTestSupport.waitFor(() -> filter.getSelectedView() != null);
        AppTestSupport.settle();
        // Nothing has been bought yet, so the purchased filter should leave no rows at all.
        filter.setSelection(1, false);
        // An empty "Got It" is not a missing list: the rows go and the screen stays (no nutrition setup opened).
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishShoppingListFragment
                && ((RecyclerView) main.findViewById(R.id.recyclerShoppingList)).getAdapter().getItemCount() == 0);
        // Settling and then checking again catches a late switch to another screen that could
        // happen after the wait had already passed.
        AppTestSupport.settle();
        assertTrue(shown(main) instanceof NourishShoppingListFragment);
    }

    @Test
    public void theWeeksListOpensAtOneServe() {
        MainActivity main = openHubEntry("SHOPPING LIST");
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishShoppingListFragment
                && row(main, R.id.recyclerShoppingList, R.id.txtShoppingList, "Chicken breast") != null);
        // Settles so the quantity text is in its final form before it is read.
        AppTestSupport.settle();
        // Each seeded meal once: 120 g of chicken.
        TextView chicken = (TextView) row(main, R.id.recyclerShoppingList, R.id.txtShoppingList, "Chicken breast").findViewById(R.id.txtShoppingListQuantity);
        // The actual text is the assertion message, so a failure shows what was displayed.
        assertTrue(chicken.getText().toString(), chicken.getText().toString().startsWith("120"));
        assertEquals("1 SERVE", ((TextView) main.findViewById(R.id.tvServe)).getText().toString());
    }

    @Test
    public void anotherWeekOpensAtTheChosenServes() {
        MainActivity main = openHubEntry("SHOPPING LIST");
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishShoppingListFragment
                && row(main, R.id.recyclerShoppingList, R.id.txtShoppingList, "Chicken breast") != null);
        AppTestSupport.settle();
        // Raises the serve count from one to two, which should double each quantity: 120 g of
        // chicken becomes 240.
        main.findViewById(R.id.ivServeNext).performClick();
        AppTestSupport.waitFor(() -> "2 SERVE".equals(((TextView) main.findViewById(R.id.tvServe)).getText().toString()));
        // The list is rebuilt for two serves before the next week is opened.
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerShoppingList, R.id.txtShoppingList, "Chicken breast") != null
                && ((TextView) row(main, R.id.recyclerShoppingList, R.id.txtShoppingList, "Chicken breast")
                        .findViewById(R.id.txtShoppingListQuantity)).getText().toString().startsWith("240"));
        AppTestSupport.settle();
        // Kept so the next wait can tell when a new fragment has replaced this one.
        Fragment week = shown(main);

        // Opening the next week replaces the fragment. The wait needs the new instance, its view,
        // and its serve spinner laid out before the label is read.
        main.findViewById(R.id.rlNextWeek).performClick();
        AppTestSupport.waitFor(() -> shown(main) != week && shown(main).getView() != null
                && ((Spinner) shown(main).getView().findViewById(R.id.spShoppingListFilterServe)).getSelectedView() != null);
        AppTestSupport.settle();
        // Reads the label from the new fragment's own view, so the value comes from the week just
        // opened.
        assertEquals("2 SERVE", ((TextView) shown(main).getView().findViewById(R.id.tvServe)).getText().toString());
    }

    @Test
    public void aConvertedItemShowsItsImperialQuantity() {
        // Moving to Monday with Monday as the first day of the week gives the current week's
        // start, written as yyyy-MM-dd to match WeekStartDate.
        java.util.Calendar monday = java.util.Calendar.getInstance();
        monday.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        monday.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        JsonObject oil = new JsonObject();
        // 7501 is the signed-in member, as the saved ingredient's UserId shows further down.
        oil.addProperty("UserId", 7501);
        oil.addProperty("WeekStartDate", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(monday.getTime()));
        oil.addProperty("IngredientId", 410);
        oil.addProperty("IngredientCategory", "Pantry");
        oil.addProperty("Ingredient", "Olive oil");
        oil.addProperty("QuantityMetric", 250.0);
        oil.addProperty("UnitMetric", "ml");
        oil.addProperty("QuantityImperial", 8.45);
        oil.addProperty("UnitImperial", "fl oz");
        oil.addProperty("ConversionNum", 1.0);
        oil.addProperty("ConversionUnit", "cup");
        oil.addProperty("ConvertedQuantity", 2.0);
        oil.addProperty("IsPersonal", false);
        oil.addProperty("IsPurchased", false);
        oil.addProperty("IsAlreadyHave", false);
        oil.addProperty("IsNoMeasure", false);
        // Added before the activity starts, so the first fetch of the week's list already includes
        // it.
        StubServer.start().store.add("shopping_items", "Id", oil);

        MainActivity main = AppTestSupport.startSignedIn();
        // The unit preference the member's profile leaves unset.
        new com.calvedex.squad.util.SharedPreference(main).write("unitp", "", "0");
        // The hub scan is written out here instead of calling openHubEntry, because the preference
        // must be written after sign-in but before the list opens. Unlike openHubEntry, it clicks
        // every matching button and does not stop at the first.
        ViewGroup sections = (ViewGroup) main.findViewById(R.id.llSections);
        for (int i = 0; i < sections.getChildCount(); i++) {
            View v = sections.getChildAt(i);
            if (v instanceof Button && "SHOPPING LIST".equals(((Button) v).getText().toString())) v.performClick();
        }
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishShoppingListFragment
                && row(main, R.id.recyclerShoppingList, R.id.txtShoppingList, "Olive oil") != null);
        AppTestSupport.settle();
        TextView oilQuantity = (TextView) row(main, R.id.recyclerShoppingList, R.id.txtShoppingList, "Olive oil").findViewById(R.id.txtShoppingListQuantity);
        // The converted amount comes first (ConvertedQuantity 2.0 with ConversionUnit cup), then
        // the metric amount to two decimals (250.0 becomes 250.00 ml), then the imperial amount as
        // stored (8.45 fl oz).
        assertEquals("2.0 cup ( 250.00 ml ) or ( 8.45 fl oz )", oilQuantity.getText().toString());
    }

    @Test
    public void anAddedItemIsListedAndCanBeDeleted() {
        MainActivity main = openHubEntry("SHOPPING LIST");
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishShoppingListFragment && main.findViewById(R.id.rlAddToList) != null
                && item("Chicken breast") != null);
        main.findViewById(R.id.rlAddToList).performClick();
        // The add screen builds its checkboxes after loading, so the first one can only be ticked
        // once at least one child exists.
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishShoppingListAddtoListFragment
                && ((ViewGroup) main.findViewById(R.id.llDynamicCheckBoxes)).getChildCount() > 0);
        ((EditText) main.findViewById(R.id.edtItemName)).setText("Paper towels");
        ((EditText) main.findViewById(R.id.edtItemQuantity)).setText("2 rolls");
        ((CheckBox) ((ViewGroup) main.findViewById(R.id.llDynamicCheckBoxes)).getChildAt(0).findViewById(R.id.chkLeft)).setChecked(true);
        // A saved item must show up in the store, the list screen must come back, and the item
        // must appear in the second list, not the week's ingredient list.
        main.findViewById(R.id.rlSave).performClick();
        AppTestSupport.waitFor(() -> item("Paper towels") != null && shown(main) instanceof NourishShoppingListFragment
                && row(main, R.id.recyclerOtherShoppingList, R.id.txtShoppingList, "Paper towels") != null);
        // The quantity is stored as the free text typed, unit included.
        assertEquals("2 rolls", item("Paper towels").get("ItemQuantity").getAsString());

        // The row's delete icon removes the record, and the item lookup then returns null.
        row(main, R.id.recyclerOtherShoppingList, R.id.txtShoppingList, "Paper towels").findViewById(R.id.imgDelete).performClick();
        AppTestSupport.waitFor(() -> item("Paper towels") == null);
    }

    @Test
    public void myOwnItemTickedInTheListIsKeptAsPurchased() {
        java.util.Calendar monday = java.util.Calendar.getInstance();
        monday.setFirstDayOfWeek(java.util.Calendar.MONDAY);
        monday.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
        JsonObject own = new JsonObject();
        own.addProperty("UserId", 7501);
        own.addProperty("WeekStartDate", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(monday.getTime()));
        own.addProperty("IngredientCategory", "Pantry");
        own.addProperty("Ingredient", "Dish soap");
        own.addProperty("ItemQuantity", "1 bottle");
        // A personal item, so it is listed in the second list.
        own.addProperty("IsPersonal", true);
        own.addProperty("IsPurchased", false);
        own.addProperty("IsAlreadyHave", false);
        own.addProperty("IsNoMeasure", false);
        StubServer.start().store.add("shopping_items", "Id", own);

        MainActivity main = openHubEntry("SHOPPING LIST");
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishShoppingListFragment
                && row(main, R.id.recyclerOtherShoppingList, R.id.txtShoppingList, "Dish soap") != null);
        ((CheckBox) row(main, R.id.recyclerOtherShoppingList, R.id.txtShoppingList, "Dish soap").findViewById(R.id.chkPurchased)).setChecked(true);
        // No save button is pressed: ticking this personal item is sent to the store on its own.
        AppTestSupport.waitFor(() -> item("Dish soap").get("IsPurchased").getAsBoolean());
        // The list is rebuilt from the confirmed change: the row stays ticked.
        AppTestSupport.waitFor(() -> ((CheckBox) row(main, R.id.recyclerOtherShoppingList, R.id.txtShoppingList, "Dish soap")
                .findViewById(R.id.chkPurchased)).isChecked());
    }

    @Test
    public void editingMyIngredientKeepsTheNewNutrition() {
        MainActivity main = openHubEntry("INGREDIENTS");
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishSquadIngredientFragment && main.findViewById(R.id.rlEditData) != null);
        // Edit mode is what shows the member's own ingredients with their edit buttons, and the
        // add button.
        main.findViewById(R.id.rlEditData).performClick();
        // Edit mode lists my own ingredients, each with its edit button.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlAddData).getVisibility() == View.VISIBLE
                && row(main, R.id.recyclerSquadIngredients, R.id.txtIngredientName, "Jane's protein bar") != null);
        // Opens the editor filled in with this ingredient's stored values.
        row(main, R.id.recyclerSquadIngredients, R.id.txtIngredientName, "Jane's protein bar").findViewById(R.id.imgEdit).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishMyIngredientAddEditFragment
                && "Jane's protein bar".equals(((EditText) main.findViewById(R.id.edtIngredientName)).getText().toString()));
        // Parsed as a number so that either "30" or "30.0" passes.
        assertEquals(30.0, Double.parseDouble(((EditText) main.findViewById(R.id.edtProteinGrams)).getText().toString()), 0.001);
        assertEquals("Pantry", ((Spinner) main.findViewById(R.id.spCategory)).getSelectedItem());
        ((EditText) main.findViewById(R.id.edtProteinGrams)).setText("35");
        main.findViewById(R.id.rlSave).performClick();
        // Saving asks for confirmation first; the positive button sends the change.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();

        AppTestSupport.waitFor(() -> shown(main) instanceof NourishSquadIngredientFragment
                && row(main, R.id.recyclerSquadIngredients, R.id.txtIngredientName, "Jane's protein bar") != null);
        JsonObject saved = StubServer.start().store.first("ingredients", "IngredientName", "Jane's protein bar");
        // The id is still 406, so the edit updated the existing record.
        assertEquals("406", saved.get("IngredientId").getAsString());
        assertEquals(35.0, saved.get("ProteinPer100").getAsDouble(), 0.001);
        // Member 7501 still has exactly one ingredient, so the edit did not add a copy.
        assertEquals(1, StubServer.start().store.find("ingredients", "UserId", "7501").size());
        TextView cal = (TextView) row(main, R.id.recyclerSquadIngredients, R.id.txtIngredientName, "Jane's protein bar").findViewById(R.id.txtCalVal);
        // Calories are 4 per gram of protein and carbs and 9 per gram of fat: 4×35 + 4×40 + 9×11 =
        // 140 + 160 + 99 = 399. The check is by prefix so that decimals after the number still
        // pass.
        assertTrue(cal.getText().toString().startsWith(String.valueOf(4 * 35 + 4 * 40 + 9 * 11)));
    }

    @Test
    public void savingAnIngredientWhoseDetailsWereRefusedAsksForAUnit() {
        MainActivity main = openHubEntry("INGREDIENTS");
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishSquadIngredientFragment && main.findViewById(R.id.rlEditData) != null);
        main.findViewById(R.id.rlEditData).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlAddData).getVisibility() == View.VISIBLE
                && row(main, R.id.recyclerSquadIngredients, R.id.txtIngredientName, "Jane's protein bar") != null);
        // Removed elsewhere after the list was shown: the editor's detail request is refused, so no lists load.
        StubServer.start().store.remove("ingredients", "IngredientId", "406");
        // The edit button still works from the list already shown, but the details behind it are
        // now gone.
        row(main, R.id.recyclerSquadIngredients, R.id.txtIngredientName, "Jane's protein bar").findViewById(R.id.imgEdit).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishMyIngredientAddEditFragment);
        // Lets the refused request finish, so the editor stays with nothing loaded.
        AppTestSupport.settle();
        ((EditText) main.findViewById(R.id.edtIngredientName)).setText("Jane's protein bar");
        main.findViewById(R.id.rlSave).performClick();
        // Checked right after the click with no wait: the toast comes straight from the save
        // handler when no unit is chosen.
        assertEquals("Please Select Unit", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anIngredientAddedIsMine() {
        MainActivity main = openHubEntry("INGREDIENTS");
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishSquadIngredientFragment && main.findViewById(R.id.rlEditData) != null);
        // The add button stays hidden until edit mode is turned on.
        assertEquals(View.GONE, main.findViewById(R.id.rlAddData).getVisibility());
        main.findViewById(R.id.rlEditData).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlAddData) != null && main.findViewById(R.id.rlAddData).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.rlAddData).performClick();
        // Both spinners must hold more than one entry before positions 1 and 2 can be selected.
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishMyIngredientAddEditFragment
                && ((Spinner) main.findViewById(R.id.spUnit)).getCount() > 1
                && ((Spinner) main.findViewById(R.id.spCategory)).getCount() > 1);
        ((EditText) main.findViewById(R.id.edtIngredientName)).setText("Jane's granola");
        ((EditText) main.findViewById(R.id.edtProteinGrams)).setText("10");
        ((EditText) main.findViewById(R.id.edtFatGrams)).setText("15");
        ((EditText) main.findViewById(R.id.edtCarbsGrams)).setText("60");
        ((EditText) main.findViewById(R.id.edtAlcoholGrams)).setText("0");
        ((Spinner) main.findViewById(R.id.spUnit)).setSelection(1);
        ((Spinner) main.findViewById(R.id.spCategory)).setSelection(2);
        main.findViewById(R.id.rlSave).performClick();
        // Saving a new ingredient must raise a confirmation dialog; the record is written only
        // after its positive button is pressed.
        android.app.AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> StubServer.start().store.first("ingredients", "IngredientName", "Jane's granola") != null);
        JsonObject saved = StubServer.start().store.first("ingredients", "IngredientName", "Jane's granola");
        // The new ingredient belongs to the signed-in member.
        assertEquals(7501, saved.get("UserId").getAsInt());
        // 4×10 protein + 4×60 carbs + 9×15 fat = 40 + 240 + 135 = 415 calories per 100, with the
        // alcohol at zero.
        assertEquals(4 * 10 + 4 * 60 + 9 * 15, saved.get("CalsPer100").getAsDouble(), 0.01);
        // Category position 2 is Pantry in the list the stub serves.
        assertEquals("Pantry", saved.get("IngredientCategory").getAsString());
    }

    /**
     * Follows the same path as anIngredientAddedIsMine up to choosing unit 1 and category 2; the
     * caller fills in the name and nutrition and then saves.
     */
    private static MainActivity openNewIngredient() {
        MainActivity main = openHubEntry("INGREDIENTS");
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishSquadIngredientFragment && main.findViewById(R.id.rlEditData) != null);
        main.findViewById(R.id.rlEditData).performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlAddData) != null && main.findViewById(R.id.rlAddData).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.rlAddData).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishMyIngredientAddEditFragment
                && ((Spinner) main.findViewById(R.id.spUnit)).getCount() > 1
                && ((Spinner) main.findViewById(R.id.spCategory)).getCount() > 1);
        ((Spinner) main.findViewById(R.id.spUnit)).setSelection(1);
        ((Spinner) main.findViewById(R.id.spCategory)).setSelection(2);
        return main;
    }

    @Test
    public void aPureFatIngredientOf100gIsSaved() {
        MainActivity main = openNewIngredient();
        ((EditText) main.findViewById(R.id.edtIngredientName)).setText("Jane's ghee");
        ((EditText) main.findViewById(R.id.edtFatGrams)).setText("100");
        main.findViewById(R.id.rlSave).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> StubServer.start().store.first("ingredients", "IngredientName", "Jane's ghee") != null);
        // 100 g of fat per 100 g, the largest share one nutrient can have, is stored as entered.
        assertEquals(100.0, StubServer.start().store.first("ingredients", "IngredientName", "Jane's ghee").get("FatPer100").getAsDouble(), 0.001);
    }

    @Test
    public void thePlusButtonKeepsCountingWhereTheDecimalSeparatorIsAComma() {
        // The JVM default locale is shared, so it is saved here and put back in the finally block,
        // keeping other tests on the original locale.
        java.util.Locale before = java.util.Locale.getDefault();
        try {
            MainActivity main = openNewIngredient();
            // Switched only after the editor is open, so that the plus button's formatting and
            // parsing run with a comma as the decimal separator.
            java.util.Locale.setDefault(java.util.Locale.GERMANY);
            ((EditText) main.findViewById(R.id.edtIngredientName)).setText("Jane's broth");
            // Each press adds 0.01 to the fat field: 0 → 0.01 → 0.02. The second press has to read
            // back a value shown as "0,01".
            main.findViewById(R.id.rlFatIncrease).performClick();
            main.findViewById(R.id.rlFatIncrease).performClick();
            main.findViewById(R.id.rlSave).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            AppTestSupport.waitFor(() -> StubServer.start().store.first("ingredients", "IngredientName", "Jane's broth") != null);
            assertEquals(0.02, StubServer.start().store.first("ingredients", "IngredientName", "Jane's broth").get("FatPer100").getAsDouble(), 0.001);
        } finally {
            // Restored even when an assertion fails.
            java.util.Locale.setDefault(before);
        }
    }
}
