package com.calvedex.squad.mealprep;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.MealPrepHelperDetailFragment;
import com.calvedex.squad.fragment.MealPrepHelperFragment;
import com.calvedex.squad.fragment.NourishSquadIngredientFragment;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void seed() {
        StubServer s = StubServer.start();
        s.store.list("food_preps").clear();
        s.store.list("food_prep_shopping").clear();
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

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private static void openHubEntry(MainActivity main, String title) {
        ViewGroup sections = (ViewGroup) main.findViewById(R.id.llSections);
        for (int i = 0; i < sections.getChildCount(); i++) {
            View v = sections.getChildAt(i);
            if (v instanceof Button && title.equals(((Button) v).getText().toString())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no hub entry " + title);
    }

    /** The row of a list whose TextView of the given id reads the text, scrolled into view; null when not in the list. */
    private static View row(View root, int listId, int textId, String text) {
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        if (list == null || list.getAdapter() == null) return null;
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView tv = (TextView) list.getChildAt(i).findViewById(textId);
                if (tv != null && tv.getText().toString().startsWith(text)) return list.getChildAt(i);
            }
        }
        return null;
    }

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
        row(main.findViewById(R.id.container_body), R.id.rv_list, R.id.tvFoodName, "Work lunches").findViewById(R.id.tvFoodName).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealPrepHelperDetailFragment
                && row(main.findViewById(R.id.container_body), R.id.recycler_shopping_list, R.id.txtShoppingList, "Chicken breast") != null);
        View chicken = row(main.findViewById(R.id.container_body), R.id.recycler_shopping_list, R.id.txtShoppingList, "Chicken breast");
        // Three servings of a meal with 120 g of chicken each.
        assertEquals(true, ((TextView) chicken.findViewById(R.id.txtShoppingListQuantity)).getText().toString().contains("360"));
        assertEquals("Work lunches", ((TextView) ((ViewGroup) main.findViewById(R.id.rlHeader)).getChildAt(0)).getText().toString());
    }

    @Test
    public void deletingAFoodPrepRemovesItFromTheServer() {
        MainActivity main = openMealPrep();
        row(main.findViewById(R.id.container_body), R.id.rv_list, R.id.tvFoodName, "Work lunches").findViewById(R.id.llAction).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        View yes = findText(confirm.getWindow().getDecorView(), "YES");
        if (yes == null) yes = findText(confirm.getWindow().getDecorView(), "OK");
        assertNotNull(yes);
        yes.performClick();
        AppTestSupport.waitFor(() -> StubServer.start().store.first("food_preps", "FoodPrepName", "Work lunches") == null);
        assertNull(StubServer.start().store.first("food_preps", "FoodPrepName", "Work lunches"));
    }

    @Test
    public void theIngredientListShowsSquadAndMyIngredients() {
        MainActivity main = AppTestSupport.startSignedIn();
        openHubEntry(main, "INGREDIENTS");
        AppTestSupport.waitFor(() -> shown(main) instanceof NourishSquadIngredientFragment
                && row(main.findViewById(R.id.container_body), R.id.recyclerSquadIngredients, R.id.txtIngredientName, "Jane's protein bar") != null
                && row(main.findViewById(R.id.container_body), R.id.recyclerSquadIngredients, R.id.txtIngredientName, "Rolled oats") != null);
        // "My" ingredients: only the member's own.
        main.findViewById(R.id.rlMyIngredient).performClick();
        AppTestSupport.waitFor(() -> row(main.findViewById(R.id.container_body), R.id.recyclerSquadIngredients, R.id.txtIngredientName, "Rolled oats") == null
                && row(main.findViewById(R.id.container_body), R.id.recyclerSquadIngredients, R.id.txtIngredientName, "Jane's protein bar") != null);
    }

    private static View findText(View v, String text) {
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
