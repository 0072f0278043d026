/*
 * Drives MainActivity through its section hubs and tab bar as a user would: it signs in with the
 * seeded user, opens a hub by its button text, then taps tabs and checks which fragment
 * container_body holds after each tap. Each helper click is followed by settle(), so server
 * answers and the fragment swap land before the next assertion.
 */
package com.calvedex.squad;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.LatestResultTrack;
import com.calvedex.squad.fragment.MealMatchListFragment;
import com.calvedex.squad.fragment.NutritionRecipeFragment;
import com.calvedex.squad.fragment.VitaminsFragment;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The section tab bar that MainActivity shows above a section's pages. */
@RunWith(RobolectricTestRunner.class)
public class SectionTabsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void eachTabOpensItsScreenAndIsMarked() {
        MainActivity main = AppTestSupport.startSignedIn();
        hub(main, "TRACK");
        main.findViewById(R.id.btnTrackPhotos).performClick();
        AppTestSupport.settle();
        tab(main, "VITAMINS");
        assertTrue(shown(main) instanceof VitaminsFragment);
        // The fragment type can be right before any data arrives, so this waits until the vitamin
        // list has drawn a row.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.recyclerTodayVitamin) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerTodayVitamin)).getChildCount() > 0);
        // Read with default "", so a missing key fails rather than matching; "3" is the value
        // expected once VITAMINS was chosen.
        assertEquals("3", new SharedPreference(main).read("track_nav_pos", ""));
        tab(main, "RESULTS");
        assertTrue(shown(main) instanceof LatestResultTrack);

        main.findViewById(R.id.imgCircleBack).performClick();
        AppTestSupport.settle();
        hub(main, "NOURISH");
        tab(main, "CALORIES");
        assertTrue(shown(main) instanceof MealMatchListFragment);
        tab(main, "RECIPES");
        assertTrue(shown(main) instanceof NutritionRecipeFragment);
        assertTrue(tabView(main, "RECIPES").isSelected());
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private static void hub(MainActivity main, String title) {
        ViewGroup sections = (ViewGroup) main.findViewById(R.id.llSections);
        for (int i = 0; i < sections.getChildCount(); i++) {
            // Clicks every button whose text matches and throws nothing when none does, leaving a
            // later assertion to fail; each child must be a Button or the cast throws.
            if (((Button) sections.getChildAt(i)).getText().toString().equals(title)) sections.getChildAt(i).performClick();
        }
        AppTestSupport.settle();
    }

    private static TextView tabView(MainActivity main, String title) {
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.llTabView);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Returns the first TextView child with that text; unlike hub, a missing title fails
            // at once.
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(title)) return (TextView) tabs.getChildAt(i);
        }
        throw new AssertionError("no tab " + title);
    }

    private static void tab(MainActivity main, String title) {
        tabView(main, title).performClick();
        AppTestSupport.settle();
    }
}
