package com.calvedex.squad.mealmatch;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.MealMatchListFragment;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the meal match tests: the diary opened as the Today dashboard opens it, and the user's logged items. */
final class MealMatchScreens {
    private MealMatchScreens() {
    }

    static final int USER = 7501;

    static String today() {
        // The pattern gives a four-digit year, a dash, a two-digit month, a dash and a two-digit
        // day. The date comes from the test machine's clock. Seeded plans and logged items use
        // this string, so they land on the day the diary opens as today.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * Clears what earlier tests logged, saved, sent or set, and plans today's four meals as the week plan keeps them:
     * Berry Porridge 320, Chicken Quinoa Salad 450, Salmon with Greens 520 and Apple and Almonds 190 (1480 cal).
     */
    static void resetStore() {
        StubServer server = StubServer.start();
        // These lists are emptied so that items logged, searches, emails, variety and
        // classification rows and water tracks from an earlier test do not show up in this one.
        for (String c : new String[]{"mealmatchActual", "mealmatchSearches", "mealmatchEmails", "mealVariety", "mealClassification", "waterTracks"}) {
            server.store.list(c).clear();
        }
        for (int type = 1; type <= 4; type++) {
            JsonObject session = new JsonObject();
            session.addProperty("UserId", String.valueOf(USER));
            // The meal ids are 501, 503, 505 and 507 for meal types 1 to 4. Berry Porridge, the
            // breakfast, is 501, and the meal prep tests expect that id for it.
            session.addProperty("MealId", 499 + 2 * type);
            session.addProperty("MealType", type);
            session.addProperty("MealOrder", type);
            // The date has a midnight time part, which is the form kept for a planned session.
            session.addProperty("MealDate", today() + " 00:00:00.000");
            session.addProperty("Quantity", 1.0);
            session.addProperty("RepeatNextWeek", false);
            server.store.add("meal_sessions", "MealSessionId", session);
        }
    }

    /** Logs an item for the user the way the back-end keeps it. */
    static JsonObject logged(String day, int mealType, String name, double calories) {
        JsonObject item = new JsonObject();
        // This is a number here, while the planned sessions above store the id as a string.
        item.addProperty("UserId", USER);
        item.addProperty("DateAdded", day);
        item.addProperty("MealType", mealType);
        item.addProperty("MealName", name);
        item.addProperty("PersonalFoodName", name);
        item.addProperty("IsCalorieOnly", true);
        item.addProperty("Calories", calories);
        item.addProperty("TotalEnergy", calories);
        item.addProperty("Protein", 10);
        item.addProperty("Carb", 20);
        item.addProperty("Fat", 5);
        item.addProperty("Quantity", 1);
        item.addProperty("IsSquadRecipe", false);
        // Counted before the add, so the first item logged gets order 1 and the next one 2.
        item.addProperty("MealOrder", StubServer.start().store.list("mealmatchActual").size() + 1);
        return StubServer.start().store.add("mealmatchActual", "Id", item);
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** Like AppTestSupport.waitFor, but lets the main looper's clock run on, for answers handled after a delay. */
    static void waitWithClock(BooleanSupplier condition) {
        AppTestSupport.waitFor(() -> {
            // Each poll moves the paused main looper on by 100 ms, so callbacks posted with a
            // delay get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Opens the food diary of today as the Today dashboard does, and waits until its four answers are in. */
    static MealMatchListFragment openDiary(MainActivity main) {
        Bundle bundle = new Bundle();
        bundle.putString("TODAY", "true");
        main.loadFragment(new MealMatchListFragment(), "MealMatchListFragment", bundle);
        return waitForDiary(main);
    }

    static MealMatchListFragment waitForDiary(MainActivity main) {
        // Ready means the list has its adapter, the water intake text is filled in, and the last
        // dialog (the loading one) exists and has closed. If no dialog was ever shown, this wait
        // never succeeds.
        AppTestSupport.waitFor(() -> shown(main) instanceof MealMatchListFragment && shown(main).getView() != null
                && ((android.support.v7.widget.RecyclerView) shown(main).getView().findViewById(R.id.rvContain)).getAdapter() != null
                && !((android.widget.TextView) shown(main).getView().findViewById(R.id.txtMyIntakeWater)).getText().toString().isEmpty()
                && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        return (MealMatchListFragment) shown(main);
    }

    /** Presses OK (or YES) on the alert shown last. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The support AlertDialog and the platform AlertDialog are separate classes. Any other
        // kind of dialog fails on the cast below.
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }
}
