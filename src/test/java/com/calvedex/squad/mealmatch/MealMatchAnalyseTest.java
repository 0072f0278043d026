/*
 * Drives the meal-match analysis screen under Robolectric against a stub server. Each test seeds
 * the stub store with logged meals and saved searches through MealMatchScreens, signs in, and goes
 * from the diary to the analysis screen. It then taps views and waits with AppTestSupport.waitFor
 * until the UI or the store reaches the expected state. Assertions read both the rendered views
 * and the stub store's records, so a test checks what was shown as well as what reached the
 * server. The server is started once per class and its store is reset before every test, so each
 * test depends only on its own seeds.
 */
package com.calvedex.squad.mealmatch;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.MealMatchAnalyseFragment;
import com.calvedex.squad.fragment.SearchAnalysisFragment;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.calvedex.squad.mealmatch.MealMatchScreens.USER;
import static com.calvedex.squad.mealmatch.MealMatchScreens.logged;
import static com.calvedex.squad.mealmatch.MealMatchScreens.openDiary;
import static com.calvedex.squad.mealmatch.MealMatchScreens.shown;
import static com.calvedex.squad.mealmatch.MealMatchScreens.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The analysis screen (MealMatchAnalyseFragment): saved searches, their results, and the calorie history. */
@RunWith(RobolectricTestRunner.class)
public class MealMatchAnalyseTest {

    /**
     * Starts the stub server once for the whole class; the tests reach its store later through
     * StubServer.start().store.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void seed() {
        // Clears the stub store before every test, so each test sees only the meals and searches
        // it seeds itself.
        MealMatchScreens.resetStore();
    }

    /**
     * Opens the diary, taps its analyse entry and blocks until the analysis fragment is the one
     * shown and has a view. Waiting on getView() as well keeps the returned root from being null
     * while the fragment is still being created.
     */
    private static View openAnalyse(MainActivity main) {
        openDiary(main).getView().findViewById(R.id.rlAnalyse).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealMatchAnalyseFragment && shown(main).getView() != null);
        return shown(main).getView();
    }

    /**
     * Seeds one saved search for USER straight into the store's "mealmatchSearches" collection,
     * with "Id" named as its key, and returns the record that store.add gives back. Days is 7 and
     * AssociationType is 3; the first test expects these to read back as a "GOOD ENERGY" row and
     * to be copied into a re-saved search.
     */
    private static JsonObject savedSearch(String name) {
        JsonObject search = new JsonObject();
        search.addProperty("UserId", USER);
        search.addProperty("SearchName", name);
        search.addProperty("ShowMeType", 1);
        search.addProperty("AssociationType", 3);
        search.addProperty("ConsumeType", 1);
        search.addProperty("Days", 7);
        search.addProperty("MealWhereType", 2);
        return StubServer.start().store.add("mealmatchSearches", "Id", search);
    }

    @Test
    public void aSavedSearchReopensItsResultsWhichCanBeSavedAgainAndDeleted() {
        // Two Toast entries today, with AfterEnergy 4 and 2, plus a Cake entry dated 2000-01-01
        // that lies far outside the seeded 7-day window.
        JsonObject toast = logged(today(), 1, "Toast", 200);
        toast.addProperty("AfterEnergy", 4);
        logged(today(), 1, "Toast", 200).addProperty("AfterEnergy", 2);
        logged("2000-01-01", 1, "Cake", 500);
        savedSearch("My week");
        MainActivity main = AppTestSupport.startSignedIn();
        View analyse = openAnalyse(main);

        ViewGroup saved = (ViewGroup) analyse.findViewById(R.id.expandable_layout);
        // The saved searches list fills asynchronously; the first child of its one group is the
        // header that expands it into the table of searches.
        AppTestSupport.waitFor(() -> saved.getChildCount() == 1);
        ((ViewGroup) saved.getChildAt(0)).getChildAt(0).performClick();
        AppTestSupport.waitFor(() -> ((TableLayout) saved.findViewById(R.id.table_children)).getChildCount() == 1);
        View row = ((TableLayout) saved.findViewById(R.id.table_children)).getChildAt(0);
        assertEquals("My week", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("GOOD ENERGY", ((TextView) row.findViewById(R.id.tv_association)).getText().toString());

        // Tapping the name opens the results fragment under its tag, and the analysis screen's own
        // days field is expected to take the saved search's 7.
        row.findViewById(R.id.tv_name).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("SearchAnalysisFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("SearchAnalysisFragment").getView() != null);
        assertEquals("7", ((TextView) analyse.findViewById(R.id.tv_days)).getText().toString());
        View result = main.getSupportFragmentManager().findFragmentByTag("SearchAnalysisFragment").getView();
        RecyclerView list = (RecyclerView) result.findViewById(R.id.rv_list);
        // One result row is expected: the Cake entry is older than 7 days, so only today's Toast
        // entries count.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        ((TextView) result.findViewById(R.id.et_search_name)).setText("Energy this week");
        // Saving under a new name adds a second record rather than renaming the first, and the
        // copy must keep the search's Days of 7 and AssociationType of 3.
        result.findViewById(R.id.btn_save_search).performClick();
        AppTestSupport.waitFor(() -> StubServer.start().store.list("mealmatchSearches").size() == 2);
        JsonObject again = StubServer.start().store.first("mealmatchSearches", "SearchName", "Energy this week");
        assertEquals(7, again.get("Days").getAsInt());
        assertEquals(3, again.get("AssociationType").getAsInt());

        // The table is rebuilt after the save, so it is looked up again instead of reusing the
        // earlier row. The header action of row 0 deletes that search, and the remaining record
        // shows that row 0 was "My week".
        AppTestSupport.waitFor(() -> ((TableLayout) saved.findViewById(R.id.table_children)).getChildCount() >= 1);
        View first = ((TableLayout) saved.findViewById(R.id.table_children)).getChildAt(0);
        first.findViewById(R.id.iv_header_action).performClick();
        AppTestSupport.waitFor(() -> StubServer.start().store.list("mealmatchSearches").size() == 1);
        assertEquals("Energy this week", StubServer.start().store.list("mealmatchSearches").get(0).get("SearchName").getAsString());
    }

    @Test
    public void deletingTheLastSavedSearchClosesThePleaseWait() {
        savedSearch("My week");
        MainActivity main = AppTestSupport.startSignedIn();
        ViewGroup saved = (ViewGroup) openAnalyse(main).findViewById(R.id.expandable_layout);
        AppTestSupport.waitFor(() -> saved.getChildCount() == 1);
        ((ViewGroup) saved.getChildAt(0)).getChildAt(0).performClick();
        AppTestSupport.waitFor(() -> ((TableLayout) saved.findViewById(R.id.table_children)).getChildCount() == 1);
        ((TableLayout) saved.findViewById(R.id.table_children)).getChildAt(0).findViewById(R.id.iv_header_action).performClick();
        // Deleting the only saved search empties the store. settle then lets any pending dialog
        // dismissal run before every shown dialog is checked to be closed.
        AppTestSupport.waitFor(() -> StubServer.start().store.list("mealmatchSearches").isEmpty());
        AppTestSupport.settle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }

    @Test
    public void theCalorieHistoryListsEachDayAndIsEmailed() {
        // Three entries fall in March 2024, two on the 1st and one on the 3rd; one falls on 1
        // April, outside the range typed below.
        logged("2024-03-01", 1, "Toast", 200);
        logged("2024-03-01", 2, "Soup", 300);
        logged("2024-03-03", 3, "Stew", 650);
        logged("2024-04-01", 3, "Late", 100);
        MainActivity main = AppTestSupport.startSignedIn();
        View analyse = openAnalyse(main);

        analyse.findViewById(R.id.txtCalHistory).performClick();
        ((TextView) analyse.findViewById(R.id.txtDateLeft)).setText("2024-03-01");
        ((TextView) analyse.findViewById(R.id.txtDateRight)).setText("2024-03-31");
        // The date fields are filled with setText instead of through the picker. The search then
        // shows the history in a dialog whose recycler holds the days.
        analyse.findViewById(R.id.btn_search_Cal_History).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerHistory) != null);
        Dialog history = ShadowDialog.getLatestDialog();
        RecyclerView days = (RecyclerView) history.findViewById(R.id.recyclerHistory);
        // Two rows: 1 March and 3 March. The two 1 March entries share one row, and the April
        // entry is out of range.
        assertEquals(2, days.getAdapter().getItemCount());

        history.findViewById(R.id.btn_Share).performClick();
        // Share is expected to send one email record to the stub, tagged CalHistory and carrying
        // the typed end date and the signed-in user.
        AppTestSupport.waitFor(() -> StubServer.start().store.list("mealmatchEmails").size() == 1);
        JsonObject mail = StubServer.start().store.list("mealmatchEmails").get(0);
        assertEquals("CalHistory", mail.get("Kind").getAsString());
        assertEquals("2024-03-31", mail.get("ToDate").getAsString());
        assertTrue(mail.get("UserId").getAsInt() == USER);
    }

    @Test
    public void theFirstSavedSearchIsListedAtOnce() {
        logged(today(), 1, "Toast", 200).addProperty("IsHappy", true);
        MainActivity main = AppTestSupport.startSignedIn();
        View analyse = openAnalyse(main);
        // settle lets the first load finish, so the zero-count check below cannot pass just
        // because the list has not loaded yet.
        AppTestSupport.settle();
        ViewGroup saved = (ViewGroup) analyse.findViewById(R.id.expandable_layout);
        assertEquals(0, saved.getChildCount());

        // In the last 1 day, show me emotions associated with good energy.
        analyse.findViewById(R.id.tv_days).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The days dialog is closed with MealMatchScreens.confirm(). The emotion options are only
        // waited for after the show-me choice is made, as they appear once it is.
        MealMatchScreens.confirm();
        ((ViewGroup) analyse.findViewById(R.id.ll_action_show_me_all)).getChildAt(1).performClick();
        AppTestSupport.waitFor(() -> ((ViewGroup) analyse.findViewById(R.id.ll_action_emotion)).getChildCount() > 2);
        ((ViewGroup) analyse.findViewById(R.id.ll_action_emotion)).getChildAt(2).performClick();
        analyse.findViewById(R.id.btn_search).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("SearchAnalysisFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("SearchAnalysisFragment").getView() != null);
        View result = main.getSupportFragmentManager().findFragmentByTag("SearchAnalysisFragment").getView();
        ((TextView) result.findViewById(R.id.et_search_name)).setText("Energy today");
        result.findViewById(R.id.btn_save_search).performClick();
        AppTestSupport.waitFor(() -> StubServer.start().store.list("mealmatchSearches").size() == 1);

        // There was no saved search before this one, so the list is expected to show the new
        // search without leaving the screen. Its row names the search and gives its type as
        // "Emotions".
        AppTestSupport.waitFor(() -> saved.getChildCount() == 1);
        ((ViewGroup) saved.getChildAt(0)).getChildAt(0).performClick();
        AppTestSupport.waitFor(() -> ((TableLayout) saved.findViewById(R.id.table_children)).getChildCount() == 1);
        View row = ((TableLayout) saved.findViewById(R.id.table_children)).getChildAt(0);
        assertEquals("Energy today", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Emotions", ((TextView) row.findViewById(R.id.tv_meal_type)).getText().toString());
    }

    @Test
    public void theAnalysisScreenStillSearchesAfterGoingHomeAndBack() {
        logged(today(), 1, "Toast", 200).addProperty("IsHappy", true);
        savedSearch("My week");
        MainActivity main = AppTestSupport.startSignedIn();
        openAnalyse(main);
        // Going home and then back rebuilds the analysis fragment's view. After settle, exactly 2
        // show-me options and 1 saved group are expected, and the search below checks that the
        // rebuilt screen still reaches the results fragment.
        main.findViewById(R.id.imgLogo).performClick();
        AppTestSupport.waitFor(() -> !(shown(main) instanceof MealMatchAnalyseFragment));
        main.onBackPressed();
        AppTestSupport.waitFor(() -> shown(main) instanceof MealMatchAnalyseFragment && shown(main).getView() != null);
        View analyse = shown(main).getView();
        AppTestSupport.settle();
        assertEquals(2, ((ViewGroup) analyse.findViewById(R.id.ll_action_show_me_all)).getChildCount());
        assertEquals(1, ((ViewGroup) analyse.findViewById(R.id.expandable_layout)).getChildCount());

        analyse.findViewById(R.id.tv_days).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        MealMatchScreens.confirm();
        ((ViewGroup) analyse.findViewById(R.id.ll_action_show_me_all)).getChildAt(1).performClick();
        AppTestSupport.waitFor(() -> ((ViewGroup) analyse.findViewById(R.id.ll_action_emotion)).getChildCount() > 2);
        ((ViewGroup) analyse.findViewById(R.id.ll_action_emotion)).getChildAt(2).performClick();
        analyse.findViewById(R.id.btn_search).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("SearchAnalysisFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("SearchAnalysisFragment").getView() != null);

        // Leaving from the results must still take the app off the analysis screen.
        main.findViewById(R.id.imgLogo).performClick();
        AppTestSupport.waitFor(() -> !(shown(main) instanceof MealMatchAnalyseFragment));
    }

    @Test
    public void aSearchWithOnlyAFromDateAsksForTheRangeInsteadOfSearching() {
        MainActivity main = AppTestSupport.startSignedIn();
        View analyse = openAnalyse(main);
        AppTestSupport.settle();
        // Only the from-date is picked; the days field is left unset.
        analyse.findViewById(R.id.tv_dates_from).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        MealMatchScreens.confirm();
        ((ViewGroup) analyse.findViewById(R.id.ll_action_show_me_all)).getChildAt(1).performClick();
        AppTestSupport.waitFor(() -> ((ViewGroup) analyse.findViewById(R.id.ll_action_emotion)).getChildCount() > 2);
        ((ViewGroup) analyse.findViewById(R.id.ll_action_emotion)).getChildAt(2).performClick();
        analyse.findViewById(R.id.btn_search).performClick();
        AppTestSupport.settle();

        // No results fragment is opened; instead, the latest dialog asks for a time range with
        // this message.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("SearchAnalysisFragment"));
        assertEquals("Please select meal you have consumed in the last.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** An RxJava error that reaches the app's error handler on a background thread after the screen is left keeps the app running. */
    @Test
    public void anRxErrorAfterLeavingTheScreenLeavesTheAppRunning() throws InterruptedException {
        MainActivity main = AppTestSupport.startSignedIn();
        openAnalyse(main);
        // A network error from a stream no longer listened to is passed over without the error dialog.
        Dialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // RxJavaPlugins.onError hands the error to the globally installed handler. The main looper
        // is then idled, so anything that handler posts runs before the check.
        RxJavaPlugins.onError(new IOException("cancelled"));
        shadowOf(Looper.getMainLooper()).idle();
        // The latest alert dialog is still the same object as before, so no error dialog was
        // added.
        assertEquals(shown, ShadowAlertDialog.getLatestAlertDialog());
        main.onBackPressed();
        AppTestSupport.settle();
        List<Throwable> crashes = new ArrayList<>();
        // When no handler absorbs it, RxJavaPlugins.onError passes the error to the calling
        // thread's uncaught-exception handler. Raising it on a separate thread lets a crash be
        // collected without stopping the test run, and join makes the list complete before it is
        // read.
        Thread background = new Thread(() -> RxJavaPlugins.onError(new IOException("offline")));
        background.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        background.start();
        background.join();
        shadowOf(Looper.getMainLooper()).idle();
        // Comparing the list's text rather than its size puts any caught exception into the
        // failure message.
        assertEquals("[]", crashes.toString());
    }
}
