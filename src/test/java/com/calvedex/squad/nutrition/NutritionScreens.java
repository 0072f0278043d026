package com.calvedex.squad.nutrition;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** What the Nourish tests share: the plan opened from the Nourish tab, and its rows. */
final class NutritionScreens {
    /**
     * Holds static helpers only and is never instantiated.
     */
    private NutritionScreens() {
    }

    /**
     * Every store read in these tests goes through StubServer.start(), which also starts the stub
     * for a class.
     */
    static StubServer server() {
        return StubServer.start();
    }

    /** The app's start, then the Nourish tab and MY PLAN; waits for the day's meals. */
    static MainActivity openPlan() {
        MainActivity main = AppTestSupport.startSignedIn();
        main.rlNourish.performClick();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.rlMyPlan) != null);
        main.findViewById(R.id.rlMyPlan).performClick();
        // The day's plan shows four meals, so the wait keeps polling until all four rows are
        // attached.
        AppTestSupport.waitFor(() -> rows(main).size() == 4);
        return main;
    }

    static List<View> rows(MainActivity main) {
        List<View> out = new ArrayList<>();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rvMeals);
        // Returns an empty list while the meal list is not on screen yet, so waitFor can poll
        // before the plan opens.
        if (list == null) return out;
        // Only attached child views are counted, which are the rows laid out, not every adapter
        // item.
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The stored session of the user's plan whose meal has the given name, on the day shown first (today). */
    static JsonObject session(String mealName, String day) {
        for (JsonObject s : server().store.list("meal_sessions")) {
            // Each stored session must have its recipe in the store, or reading MealData fails.
            JsonObject recipe = server().store.first("recipes", "MealId", s.get("MealId").getAsString());
            if (s.get("MealDate").getAsString().startsWith(day)
                    && recipe.getAsJsonObject("MealData").get("MealName").getAsString().equals(mealName)) {
                return s;
            }
        }
        return null;
    }
}
