/*
 * Adds food to a meal slot of today's diary by each route the add screen offers, and checks the
 * one record each save writes to the stub server's mealmatchActual collection. The store is reset
 * before every test, so today's plan holds four meals and nothing is logged yet. A route opens the
 * add screen from the slot's add button, reaches the consume screen with the food filled in, saves
 * there and waits for the diary to come back. Meal types follow the slots, as the asserts show:
 * breakfast 1, lunch 2, dinner 3 and snack 4.
 */
package com.calvedex.squad.mealmatch;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.BarcodeScanActivity;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.MealMatchAddMealFoodDrinkConsumeFragment;
import com.calvedex.squad.fragment.MealMatchNormalSearchEdamam;
import com.calvedex.squad.fragment.MealMatchTabAddFragment;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.calvedex.squad.mealmatch.MealMatchScreens.openDiary;
import static com.calvedex.squad.mealmatch.MealMatchScreens.shown;
import static com.calvedex.squad.mealmatch.MealMatchScreens.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding food to a meal slot from the diary: a plan meal, quick add, the food search and the barcode scanner. */
@RunWith(RobolectricTestRunner.class)
public class MealMatchAddFoodTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Runs before each test, so records one test logs never reach the next test's onlyLogged
     * count.
     */
    @Before
    public void seed() {
        MealMatchScreens.resetStore();
    }

    /**
     * Opens today's diary, taps the given slot's add button and returns the add screen's view once
     * that fragment is shown and has a view.
     */
    private static View openAdd(MainActivity main, int addMealId) {
        openDiary(main).getView().findViewById(addMealId).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealMatchTabAddFragment && shown(main).getView() != null);
        return shown(main).getView();
    }

    /**
     * Each route here ends on this screen; the wait lasts until the consume fragment is in
     * container_body and has a view, so its fields can be read.
     */
    private static View consumeScreen(MainActivity main) {
        AppTestSupport.waitFor(() -> shown(main) instanceof MealMatchAddMealFoodDrinkConsumeFragment && shown(main).getView() != null);
        return shown(main).getView();
    }

    /**
     * Asserts first that exactly one item was logged, so every test that uses it also checks that
     * nothing extra was saved.
     */
    private static JsonObject onlyLogged() {
        assertEquals(1, StubServer.start().store.list("mealmatchActual").size());
        return StubServer.start().store.list("mealmatchActual").get(0);
    }

    @Test
    public void aPlanMealIsLoggedToTheChosenSlot() {
        MainActivity main = AppTestSupport.startSignedIn();
        View add = openAdd(main, R.id.llDinnerAddMeal);
        LinearLayout plan = (LinearLayout) add.findViewById(R.id.llMyplanDynamic);
        // One row per meal planned in resetStore.
        assertEquals(4, plan.getChildCount());

        // The third row is the dinner plan meal, Salmon with Greens at 520 cal.
        plan.getChildAt(2).findViewById(R.id.rlDynamicMeal).performClick();
        View consume = consumeScreen(main);
        assertEquals("Salmon with Greens", ((EditText) consume.findViewById(R.id.edtConsumeName)).getText().toString());
        assertEquals("520", ((EditText) consume.findViewById(R.id.edtConsumeCalories)).getText().toString());
        consume.findViewById(R.id.btnConsumeSave).performClick();
        View diary = MealMatchScreens.waitForDiary(main).getView();

        JsonObject item = onlyLogged();
        assertEquals(3, item.get("MealType").getAsInt());
        // resetStore gives meal type t the MealId 499 + 2 x t, so the dinner plan meal, type 3, is
        // 499 + 6 = 505.
        assertEquals(505, item.get("MealId").getAsInt());
        assertEquals(today(), item.get("DateAdded").getAsString());
        // The diary's dinner section now lists the one logged item.
        assertEquals(1, ((LinearLayout) diary.findViewById(R.id.llDynamicDinner)).getChildCount());
    }

    @Test
    public void quickAddSavesCaloriesAndMacros() {
        MainActivity main = AppTestSupport.startSignedIn();
        View add = openAdd(main, R.id.llSnackAddMeal);
        // Opens the quick add panel; the first tap on rlQuickAdd comes with every field empty and
        // is refused with a toast before anything is saved.
        add.findViewById(R.id.txtQuickAdd).performClick();
        add.findViewById(R.id.rlQuickAdd).performClick();
        assertEquals("Please Enter Values", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.edtQuickName)).setText("Muesli bar");
        ((EditText) add.findViewById(R.id.edtQuickCalories)).setText("180");
        ((EditText) add.findViewById(R.id.edtQuickProtein)).setText("4");
        add.findViewById(R.id.rlQuickAdd).performClick();
        // waitWithClock moves the main looper's clock on 100 ms per check, since the quick add
        // answer is handled after a delay.
        MealMatchScreens.waitWithClock(() -> StubServer.start().store.list("mealmatchActual").size() == 1
                && shown(main) instanceof com.calvedex.squad.fragment.MealMatchListFragment);

        // The entry shows the time it was added.
        View snack = ((LinearLayout) MealMatchScreens.waitForDiary(main).getView().findViewById(R.id.llDynamicSnack)).getChildAt(0);
        // A time such as 7:05pm: an hour of one or two digits, two-digit minutes, then am or pm.
        assertTrue(((TextView) snack.findViewById(R.id.txtTimeMealCreated)).getText().toString().matches("\\d{1,2}:\\d{2}[ap]m"));
        JsonObject item = onlyLogged();
        assertEquals("Muesli bar", item.get("PersonalFoodName").getAsString());
        assertEquals(180, item.get("TotalEnergy").getAsInt());
        assertEquals(4, item.get("Protein").getAsInt());
        // Fat was never entered, so it is logged as 0.
        assertEquals(0, item.get("Fat").getAsInt());
        assertEquals(4, item.get("MealType").getAsInt());
    }

    @Test
    public void theFoodSearchPagesAndLogsAResult() {
        MainActivity main = AppTestSupport.startSignedIn();
        View add = openAdd(main, R.id.llBreakFastAddMeal);
        EditText search = (EditText) add.findViewById(R.id.edtSearch);
        search.setText("a");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = (RecyclerView) add.findViewById(R.id.rvList);
        // The first page of results for "a" holds five items, with a Load More row offered.
        AppTestSupport.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, add.findViewById(R.id.rlLoadMore).getVisibility());

        // The next page adds one result, six in all, after which the Load More row is gone.
        add.findViewById(R.id.rlLoadMore).performClick();
        AppTestSupport.waitFor(() -> results.getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, add.findViewById(R.id.rlLoadMore).getVisibility());

        // After tapping rlBrand the list holds three items.
        add.findViewById(R.id.rlBrand).performClick();
        assertEquals(3, results.getAdapter().getItemCount());
        // A RecyclerView makes its child views only when measured and laid out; without this
        // getChildAt(0) returns null. A measure spec of 0 is UNSPECIFIED.
        results.measure(0, 0);
        results.layout(0, 0, 1000, 4000);
        results.getChildAt(0).findViewById(R.id.llTop).performClick();
        View consume = consumeScreen(main);
        assertEquals("Banana bread", ((EditText) consume.findViewById(R.id.edtConsumeName)).getText().toString());
        ((EditText) consume.findViewById(R.id.edtConsumeQuantity)).setText("2");
        consume.findViewById(R.id.btnConsumeSave).performClick();
        MealMatchScreens.waitForDiary(main);

        JsonObject item = onlyLogged();
        // Quantity 2 doubles the food's 196 cal: 2 x 196 = 392.
        assertEquals(392, item.get("TotalEnergy").getAsInt());
        assertEquals("Banana bread", item.get("EdamamFoodName").getAsString());
    }

    @Test
    public void aSquadRecipeFoundInTheSearchIsLoggedWithItsMacros() {
        MainActivity main = AppTestSupport.startSignedIn();
        openAdd(main, R.id.llDinnerAddMeal).findViewById(R.id.rlSquadRecipesSearch).performClick();
        // The squad recipe search opens as a dialog fragment, found by its tag rather than in
        // container_body; the wait also needs its view, since its fields are filled next.
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MealPrepAdvancedSearchDialog") != null
                && main.getSupportFragmentManager().findFragmentByTag("MealPrepAdvancedSearchDialog").getView() != null);
        View search = main.getSupportFragmentManager().findFragmentByTag("MealPrepAdvancedSearchDialog").getView();
        ((EditText) search.findViewById(R.id.edtSearchText)).setText("salmon");
        search.findViewById(R.id.btSearch).performClick();
        RecyclerView found = (RecyclerView) search.findViewById(R.id.rv_meal_list);
        // Counting laid-out children rather than adapter items means the one salmon result is on
        // screen and can be tapped.
        AppTestSupport.waitFor(() -> found.getChildCount() == 1);
        found.getChildAt(0).findViewById(R.id.rlSelectMeal).performClick();
        consumeScreen(main).findViewById(R.id.btnConsumeSave).performClick();
        MealMatchScreens.waitForDiary(main);

        JsonObject item = onlyLogged();
        assertEquals("Salmon with Greens", item.get("MealName").getAsString());
        // Protein 40, carbs 20 and fat 30 come from the recipe, not the fixed 10, 20 and 5 that
        // MealMatchScreens.logged writes.
        assertEquals(40, item.get("Protein").getAsInt());
        assertEquals(20, item.get("Carb").getAsInt());
        assertEquals(30, item.get("Fat").getAsInt());
    }

    @Test
    public void aScannedBarcodeIsLookedUpAndLogged() {
        MainActivity main = AppTestSupport.startSignedIn();
        View add = openAdd(main, R.id.llLunchAddMeal);
        add.findViewById(R.id.rlScan).performClick();
        // The scan button starts BarcodeScanActivity for a result; Robolectric only records the
        // intent, so the test builds the scanner itself from that same intent.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BarcodeScanActivity.class.getName(), scan.getComponent().getClassName());

        BarcodeScanActivity scanner = Robolectric.buildActivity(BarcodeScanActivity.class, scan).setup().get();
        ((EditText) scanner.findViewById(R.id.edtBarcode)).setText("9300601000028");
        scanner.findViewById(R.id.btnBarcodeDone).performClick();
        assertTrue(scanner.isFinishing());
        // Hands the scanner's result intent back to main as if the scanner had returned OK; main
        // then goes on to the consume screen.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());

        View consume = consumeScreen(main);
        // The name arrives only after the barcode is looked up, so the test waits for it instead
        // of reading it at once.
        AppTestSupport.waitFor(() -> "Greek yoghurt".equals(((EditText) consume.findViewById(R.id.edtConsumeName)).getText().toString()));
        assertEquals("146", ((EditText) consume.findViewById(R.id.edtConsumeCalories)).getText().toString());
        consume.findViewById(R.id.btnConsumeSave).performClick();
        MealMatchScreens.waitForDiary(main);

        JsonObject item = onlyLogged();
        // The scan was started from the lunch slot, type 2.
        assertEquals(2, item.get("MealType").getAsInt());
        assertEquals("Greek yoghurt", item.get("MealName").getAsString());
    }

    @Test
    public void aRecentItemIsLoggedAgainAsItsRecipe() {
        // A dinner item logged earlier today, made a recipe item by MealId 303 and IsCalorieOnly
        // false, is the only entry the recent list shows.
        JsonObject earlier = MealMatchScreens.logged(today(), 3, "Salmon with greens", 560);
        earlier.addProperty("MealId", 303);
        earlier.addProperty("IsCalorieOnly", false);
        MainActivity main = AppTestSupport.startSignedIn();
        View add = openAdd(main, R.id.llDinnerAddMeal);
        add.findViewById(R.id.txtRecent).performClick();
        LinearLayout recent = (LinearLayout) add.findViewById(R.id.llRecentView);
        AppTestSupport.waitFor(() -> recent.getChildCount() == 1);
        recent.getChildAt(0).findViewById(R.id.llMain).performClick();
        View consume = consumeScreen(main);
        assertEquals("Salmon with greens", ((EditText) consume.findViewById(R.id.edtConsumeName)).getText().toString());
        consume.findViewById(R.id.btnConsumeSave).performClick();
        MealMatchScreens.waitForDiary(main);

        // The earlier item stays; the new one is appended at index 1 and keeps the recipe's MealId
        // 303 and its 560 cal.
        assertEquals(2, StubServer.start().store.list("mealmatchActual").size());
        JsonObject again = StubServer.start().store.list("mealmatchActual").get(1);
        assertEquals(303, again.get("MealId").getAsInt());
        assertEquals(560, again.get("TotalEnergy").getAsInt());
    }

    @Test
    public void theFullScreenSearchListsAndLogsAResult() {
        MainActivity main = AppTestSupport.startSignedIn();
        openAdd(main, R.id.llBreakFastAddMeal).findViewById(R.id.rlSearch).performClick();
        // This route swaps the whole container to the search fragment instead of searching inside
        // the add screen.
        AppTestSupport.waitFor(() -> shown(main) instanceof MealMatchNormalSearchEdamam && shown(main).getView() != null);
        View search = shown(main).getView();
        EditText text = (EditText) search.findViewById(R.id.edtSearch);
        text.setText("a");
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.rvList);
        AppTestSupport.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, search.findViewById(R.id.rlLoadMore).getVisibility());

        results.measure(0, 0);
        results.layout(0, 0, 1000, 4000);
        // Here the second result is Banana bread.
        results.getChildAt(1).findViewById(R.id.llTop).performClick();
        View consume = consumeScreen(main);
        assertEquals("Banana bread", ((EditText) consume.findViewById(R.id.edtConsumeName)).getText().toString());
        // The day's plan the add screen passed on is handed on with the chosen food.
        assertTrue(shown(main).getArguments().getString("DATA").contains("Salmon with Greens"));
        consume.findViewById(R.id.btnConsumeSave).performClick();
        MealMatchScreens.waitForDiary(main);

        JsonObject item = onlyLogged();
        assertEquals(1, item.get("MealType").getAsInt());
        // One Banana bread at quantity 1 is 196 cal, half the 392 logged for two in the paged
        // search test.
        assertEquals(196, item.get("TotalEnergy").getAsInt());
    }

    @Test
    public void inKilojoulesAResultKeepsItsFigureAndLogsItsCalories() {
        MainActivity main = AppTestSupport.startSignedIn();
        ((CheckBox) openDiary(main).getView().findViewById(R.id.chkKg)).setChecked(true);
        MealMatchScreens.waitForDiary(main).getView().findViewById(R.id.llSnackAddMeal).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealMatchTabAddFragment && shown(main).getView() != null);
        View add = shown(main).getView();
        EditText search = (EditText) add.findViewById(R.id.edtSearch);
        search.setText("banana bread");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = (RecyclerView) add.findViewById(R.id.rvList);
        AppTestSupport.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        // Shown again (as on scrolling back), the row still reads 196 cal in kJ.
        for (int bind = 0; bind < 2; bind++) {
            // Each pass rebinds every row, so the row is bound twice and must show the same figure
            // both times.
            results.getAdapter().notifyDataSetChanged();
            results.measure(0, 0);
            results.layout(0, 0, 1000, 4000);
        }
        // 196 cal x 4.184 = 820.064 kJ, shown with two decimals.
        assertEquals("820.06kJ", ((TextView) results.getChildAt(0).findViewById(R.id.txtCal)).getText().toString());

        results.getChildAt(0).findViewById(R.id.llTop).performClick();
        View consume = consumeScreen(main);
        // The consume screen still holds calories, 196, not the kJ figure.
        assertEquals("196", ((EditText) consume.findViewById(R.id.edtConsumeCalories)).getText().toString());
        consume.findViewById(R.id.btnConsumeSave).performClick();
        MealMatchScreens.waitForDiary(main);
        assertEquals(196, onlyLogged().get("TotalEnergy").getAsInt());
    }
}
