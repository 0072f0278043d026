package com.calvedex.squad.learn;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.dbpkg.QuoteDbHelper;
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

/** The quote gallery: the quotes kept on the device, one row per month, reached from APPRECIATE. */
@RunWith(RobolectricTestRunner.class)
public class QuoteGalleryTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void eachMonthShowsItsQuotes() {
        MainActivity main = AppTestSupport.startSignedIn();
        // Quotes the device has kept.
        SQLiteDatabase db = new QuoteDbHelper(main).getWritableDatabase();
        keep(db, "Start where you are.", "Arthur Ashe", "MARCH 2024");
        keep(db, "Well begun is half done.", "Aristotle", "APRIL 2024");
        keep(db, "Energy flows where focus goes.", "Tony Robbins", "MARCH 2024");
        db.close();

        clickEntry(main, R.id.llSections, "ACHIEVE");
        clickEntry(main, R.id.llAchieveButtons, "APPRECIATE");
        // The page loads its mindfulness sessions, then its meditations, before the member moves on.
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof AppreciateFragment
                && withText(main.findViewById(R.id.container_body), "Calm in five minutes") != null
                && withText(main.findViewById(R.id.container_body), "Sleep better tonight") != null
                && !ShadowDialog.getLatestDialog().isShowing());
        main.findViewById(R.id.rlQuote).performClick();

        View march = waitForRow(main, R.id.recyclerQuote, "MARCH 2024");
        assertEquals(2, ((RecyclerView) march.findViewById(R.id.recyclerVertical)).getAdapter().getItemCount());
        assertNotNull(withText(march, "Start where you are."));
        assertNotNull(withText(march, "Tony Robbins"));
        assertNull(withText(march, "Well begun is half done."));
        View april = row(main, R.id.recyclerQuote, "APRIL 2024");
        assertNotNull(withText(april, "Well begun is half done."));
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recyclerQuote)).getAdapter().getItemCount());
    }

    private static void keep(SQLiteDatabase db, String text, String author, String month) {
        ContentValues values = new ContentValues();
        values.put("quoteText", text);
        values.put("author", author);
        values.put("month", month);
        db.insert("quotes", null, values);
    }
}
