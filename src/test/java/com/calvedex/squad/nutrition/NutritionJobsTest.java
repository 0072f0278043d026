package com.calvedex.squad.nutrition;

import android.view.View;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.NutritionDieteryPrefFragment;
import com.calvedex.squad.fragment.SquadDailyMealDetailFragment;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static com.calvedex.squad.nutrition.NutritionScreens.openPlan;
import static com.calvedex.squad.nutrition.NutritionScreens.rows;
import static com.calvedex.squad.nutrition.NutritionScreens.server;
import static com.calvedex.squad.nutrition.NutritionScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dietary preference page of the nutrition settings and a planned meal's detail, from the Nourish tab. */
@RunWith(RobolectricTestRunner.class)
public class NutritionJobsTest {

    @BeforeClass
    public static void start() {
        server();
    }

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
        View tile = find(main.findViewById(R.id.container_body), "Gluten Free");
        ((View) tile.getParent()).performClick();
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
        View first = rows(main).get(0);
        String name = text(first, R.id.txtMealName);
        first.findViewById(R.id.llMain).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof SquadDailyMealDetailFragment
                && main.findViewById(R.id.tv_meal_name) != null
                && name.equals(((TextView) main.findViewById(R.id.tv_meal_name)).getText().toString()));
        assertEquals(name, ((TextView) main.findViewById(R.id.tv_meal_name)).getText().toString());
    }

    @Test
    public void theMealOfTheDayIsTodays() {
        MainActivity main = openNourishEntry(R.id.rlMealOfTheDay);
        String today = server().store.first("recipes", "MealId", server().store.list("daily_meals").get(0).get("MealId").getAsString())
                .getAsJsonObject("MealData").get("MealName").getAsString();
        AppTestSupport.waitFor(() -> main.findViewById(R.id.tv_meal_name) != null
                && today.equals(((TextView) main.findViewById(R.id.tv_meal_name)).getText().toString()));
    }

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
