/*
 * Walks the home location dialog through its country, state, city and suburb pickers, then checks
 * what saving does. It checks the saved Locale preference, the member's user row in the stub
 * store, the forum links and the screen shown next. openLocaleDialog taps the home hub's button
 * and returns the dialog's view. choose opens one picker row and taps an item by name. Each pick
 * reveals the next row, so each test waits for a row to become visible before choosing in it.
 */
package com.calvedex.squad.subscription;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.ConnectFragment;
import com.calvedex.squad.model.Locale;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeLocationTest {

    /**
     * Shared by every test in the class. The store it holds is not cleared between tests, so
     * assertions look records up by field rather than counting them from zero.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @Test
    public void setHomeLocation_savesTheSuburbAndOpensConnect() {
        MainActivity main = AppTestSupport.startSignedIn();
        View locale = openLocaleDialog(main);

        choose(locale, R.id.ll_country, "Australia");
        AppTestSupport.waitFor(() -> locale.findViewById(R.id.ll_state).getVisibility() == View.VISIBLE);
        choose(locale, R.id.ll_state, "New South Wales");
        AppTestSupport.waitFor(() -> locale.findViewById(R.id.ll_city).getVisibility() == View.VISIBLE);
        choose(locale, R.id.ll_city, "Sydney");
        AppTestSupport.waitFor(() -> locale.findViewById(R.id.ll_suburb).getVisibility() == View.VISIBLE);
        choose(locale, R.id.ll_suburb, "Manly");
        // Saving goes through the server: the assertions below read the member's row from the
        // store, not from the dialog.
        locale.findViewById(R.id.btn_save).performClick();

        // The Locale preference appearing marks the end of the save. The store is read only after
        // that.
        AppTestSupport.waitFor(() -> SharedPreference.getSavedObjectFromPreference(main, "LocaleUser", "Locale", Locale.class) != null);
        JsonObject user = server.store.first("users", "EmailAddress", "jane@squad.test");
        // The field names SubrubName and CityName are the store's own spelling.
        assertEquals("Manly", user.get("SubrubName").getAsString());
        assertEquals("Sydney", user.get("CityName").getAsString());
        // Advances the main looper's clock by one second, so work posted with a delay has run
        // before the shown fragment is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof ConnectFragment);
        // Connect asks for the member's location again: it is the place just saved, with that place's forums.
        AppTestSupport.settle();
        assertEquals("Manly", SharedPreference.getSavedObjectFromPreference(main, "LocaleUser", "Locale", Locale.class).getSubrubName());
        SharedPreference prefs = new SharedPreference(main);
        // Each forum link kept in preferences must equal the FacebookUrl of the saved city's or
        // suburb's record in the store.
        assertEquals(server.store.first("cities", "SquadCityName", "Sydney").get("FacebookUrl").getAsString(), prefs.read("FbCityForumUrl", ""));
        assertEquals(server.store.first("suburbs", "SquatSuburbName", "Manly").get("FacebookUrl").getAsString(), prefs.read("FbSuburbForumUrl", ""));
    }

    @Test
    public void cityWithOneUnnamedSuburb_savesThatSuburbWithoutAsking() {
        MainActivity main = AppTestSupport.startSignedIn();
        View locale = openLocaleDialog(main);

        choose(locale, R.id.ll_country, "Australia");
        AppTestSupport.waitFor(() -> locale.findViewById(R.id.ll_state).getVisibility() == View.VISIBLE);
        choose(locale, R.id.ll_state, "New South Wales");
        AppTestSupport.waitFor(() -> locale.findViewById(R.id.ll_city).getVisibility() == View.VISIBLE);
        // Counted before the city is picked. Rows already left by earlier tests then do not
        // satisfy the wait below.
        int before = server.store.find("users", "CityName", "Newcastle").size();
        choose(locale, R.id.ll_city, "Newcastle");
        // Gives the city pick time to load its suburbs before Save is tapped. Otherwise Save could
        // run before the suburb is known.
        AppTestSupport.settle();
        locale.findViewById(R.id.btn_save).performClick();

        AppTestSupport.waitFor(() -> server.store.find("users", "CityName", "Newcastle").size() > before);
        // The suburb row stays hidden, yet the saved row below still carries a suburb id.
        assertEquals(View.GONE, locale.findViewById(R.id.ll_suburb).getVisibility());
        assertEquals(4011, server.store.first("users", "EmailAddress", "jane@squad.test").get("SubrubId").getAsInt());
    }

    @Test
    public void saveWithoutACity_isRefused() {
        MainActivity main = AppTestSupport.startSignedIn();
        View locale = openLocaleDialog(main);
        // Only the country is chosen, so the city stays empty when Save is pressed.
        choose(locale, R.id.ll_country, "New Zealand");
        locale.findViewById(R.id.btn_save).performClick();

        // The most recent dialog is the error that refuses the save.
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("Fields can not be empty.", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
    }

    /** Taps the home hub's "Home location" and returns the dialog's view once the countries are in. */
    private static View openLocaleDialog(MainActivity main) {
        // Scans the hub's sections for a Button labelled exactly "Home location" and clicks each
        // one that matches. If none matches, nothing is clicked and the wait below cannot pass.
        ViewGroup sections = (ViewGroup) main.findViewById(R.id.llSections);
        for (int i = 0; i < sections.getChildCount(); i++) {
            View child = sections.getChildAt(i);
            if (child instanceof Button && "Home location".equals(((Button) child).getText().toString())) {
                child.performClick();
            }
        }
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("LocaleDialogFragment") != null);
        // Fetched again by its tag after the wait, because the dialog's view exists only once the
        // fragment has been added.
        return main.getSupportFragmentManager().findFragmentByTag("LocaleDialogFragment").getView();
    }

    /** Taps the row, waits for its list and picks the item with this name. */
    private static void choose(View locale, int row, String name) {
        // Tapping a row opens a separate dialog holding the list to pick from.
        locale.findViewById(row).performClick();
        // A one-slot array lets the lambda below hand back the list it found, since a lambda
        // cannot assign a local variable.
        final RecyclerView[] list = new RecyclerView[1];
        AppTestSupport.waitFor(() -> (list[0] = shownList()) != null && list[0].getAdapter().getItemCount() > 0);
        RecyclerView rv = list[0];
        // Robolectric does not lay views out on its own, so the list has no child rows until it is
        // measured and laid out. Only items that fit within the 5000 pixel height become children
        // and can be found by the loop.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View item = rv.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.txtItemName)).getText().toString())) {
                item.performClick();
                // The picker dialog closes once an item is chosen. Waiting for that keeps the next
                // choose from finding this same list.
                AppTestSupport.waitFor(() -> shownList() == null);
                return;
            }
        }
        // Reached when no laid-out item carries the name, so a missing or misspelled name fails
        // loudly.
        throw new AssertionError("no item " + name);
    }

    private static RecyclerView shownList() {
        // Returns the first showing dialog that holds rv_list, or null when none does.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.rv_list) != null) return (RecyclerView) d.findViewById(R.id.rv_list);
        }
        return null;
    }
}
