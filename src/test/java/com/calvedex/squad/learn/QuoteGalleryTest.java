/*
 * Drives the signed-in app from the home hub through ACHIEVE and APPRECIATE to the quote gallery,
 * and checks its month rows against the stub server started once for the class. The list with id
 * recyclerQuote holds one row per month, and each row has its own inner list, recyclerVertical,
 * with that month's quotes. Rows are found through LearnScreens, which measures and lays out the
 * list before searching it, so rows exist even though no real screen draws them.
 */
package com.calvedex.squad.learn;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AppreciateFragment;
import com.calvedex.squad.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.calvedex.squad.learn.LearnScreens.clickEntry;
import static com.calvedex.squad.learn.LearnScreens.row;
import static com.calvedex.squad.learn.LearnScreens.waitForRow;
import static com.calvedex.squad.learn.LearnScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The quote gallery: the quotes shipped with the app, one row per month, reached from APPRECIATE. */
@RunWith(RobolectricTestRunner.class)
public class QuoteGalleryTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void eachMonthShowsTheShippedQuotes() {
        MainActivity main = AppTestSupport.startSignedIn();
        clickEntry(main, R.id.llSections, "ACHIEVE");
        clickEntry(main, R.id.llAchieveButtons, "APPRECIATE");
        // The page loads its mindfulness sessions, then its meditations, before the member moves on.
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof AppreciateFragment
                && withText(main.findViewById(R.id.container_body), "Calm in five minutes") != null
                && withText(main.findViewById(R.id.container_body), "Sleep better tonight") != null
                && !ShadowDialog.getLatestDialog().isShowing());
        // Tapped only once the loading dialog is closed and both lists of the page show, so the
        // tap reaches the settled page.
        main.findViewById(R.id.rlQuote).performClick();

        // The quotes shipped in res/raw/quotes.txt, by month.
        View january = waitForRow(main, R.id.recyclerQuote, "JANUARY 2025");
        // January's inner list holds two quotes, and the February quote checked below must not be
        // among them, which shows the quotes are split by month.
        assertEquals(2, ((RecyclerView) january.findViewById(R.id.recyclerVertical)).getAdapter().getItemCount());
        assertNotNull(withText(january, "Rest is part of the plan, not a break from it."));
        assertNotNull(withText(january, "Sam Ortiz"));
        assertNull(withText(january, "Strength is built one honest rep at a time."));
        // No wait is needed here: the January row was already found, so the outer list has its
        // data, and row lays it out again before matching.
        View february = row(main, R.id.recyclerQuote, "FEBRUARY 2025");
        assertNotNull(withText(february, "Strength is built one honest rep at a time."));
        // Three month rows in all.
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.recyclerQuote)).getAdapter().getItemCount());
    }
}
