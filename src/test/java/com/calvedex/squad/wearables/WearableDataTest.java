/*
 * Robolectric tests of the wearable my-data screen and the squad leaderboard screen for device
 * type 1, run against StubServer. Before each test a device is marked linked, the user's
 * leaderboard-hidden record is removed and the day's water value is reset to 2350. This lets tests
 * that change them run in any order. Screens are opened through MainActivity.loadFragment with the
 * bundle keys their real entry points use, and checks wait for the RecyclerView's adapter before
 * reading row texts through WearableScreens helpers.
 */
package com.calvedex.squad.wearables;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.FitBitMyDataFragment;
import com.calvedex.squad.fragment.FitbitSquadDataFragment;
import com.calvedex.squad.fragment.MyWearableFragment;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.calvedex.squad.wearables.WearableScreens.USER;
import static com.calvedex.squad.wearables.WearableScreens.linked;
import static com.calvedex.squad.wearables.WearableScreens.row;
import static com.calvedex.squad.wearables.WearableScreens.text;
import static com.calvedex.squad.wearables.WearableScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My activity for a day and entering a value; the squad leaderboard and hiding myself on it. */
@RunWith(RobolectricTestRunner.class)
public class WearableDataTest {
    /**
     * The day every screen opens on, in timestamp form; the stub's activity records hold only the
     * date part, which the setup and waterOn compare against.
     */
    private static final String DAY = "2026-12-08T00:00:00";

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void fitbitLinked() {
        linked(1);
        // Removing the hidden record makes the leaderboard show the user and the privacy switch
        // start off.
        StubServer.start().store.remove("leaderboardHidden", "UserID", USER);
        for (JsonObject a : StubServer.start().store.find("wearableActivity", "UserID", USER)) {
            // TypeId 10 records feed the water row: the reset value 2350 ml shows as "2 l 350 ml",
            // and the entry test changes it to 1750.
            if (a.get("TypeId").getAsInt() == 10 && a.get("Date").getAsString().equals("2026-12-08")) {
                a.addProperty("Value", 2350);
            }
        }
    }

    private static Fragment shown(MainActivity main) {
        // Screens are swapped inside container_body, so the fragment found there is the one now
        // shown.
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** Opens my data as the Today screen's wearable tile does. */
    private static void openMyData(MainActivity main) {
        Bundle bundle = new Bundle();
        bundle.putString("FITBITCALENDARDATE", DAY);
        bundle.putInt("DEVICETYPE", 1);
        bundle.putString("origin", "wear");
        bundle.putString("TODAY", "true");
        main.loadFragment(new FitBitMyDataFragment(), "FitBitMyData", bundle);
        // The list's data arrives asynchronously, so the screen counts as open only once the
        // RecyclerView has an adapter.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.recyclerMyData) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerMyData)).getAdapter() != null);
    }

    /** Opens the squad view as my data's "squad data" tab does. */
    private static void openSquadData(MainActivity main) {
        Bundle bundle = new Bundle();
        bundle.putInt("SQUADFILTERVALUEDATA", 0);
        bundle.putString("SQUADCALENDARDATE", DAY);
        bundle.putInt("DEVICETYPE", 1);
        main.loadFragment(new FitbitSquadDataFragment(), "FitbitSquadData", bundle);
        AppTestSupport.waitFor(() -> main.findViewById(R.id.recyclerMyData) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerMyData)).getAdapter() != null);
    }

    @Test
    public void myDayShowsTheFeaturedMetricAndEveryActivity() {
        MainActivity main = AppTestSupport.startSignedIn();
        openMyData(main);
        View screen = shown(main).getView();
        assertEquals("Tuesday 08/12/2026", text(screen, R.id.txtCalender));
        assertEquals("STEPS", text(screen, R.id.txtLeftBigUnder));
        assertEquals("10000.00", text(screen, R.id.txtLeftBig));
        // Monday 8000 and Tuesday 10000 make the week; the 7-day average is their sum over seven days.
        assertEquals("18000.00", text(screen, R.id.txtMidUpper));
        // 18000 / 7.0 is about 2571.428, which formats as "2571.43", matching the screen's
        // two-decimal average.
        assertEquals(String.format("%.2f", 18000 / 7.0), text(screen, R.id.txtMidDown));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerMyData);
        // The first five adapter positions are the collapsed groups; their texts are joined so the
        // check does not depend on group order, and the joined text is the failure message.
        String groups = texts(row(list, 0)) + texts(row(list, 1)) + texts(row(list, 2)) + texts(row(list, 3)) + texts(row(list, 4));
        assertTrue(groups, groups.contains("Calories\n2100.0 cal") && groups.contains("Water\n2 l 350 ml")
                && groups.contains("Active Minutes\n2 hrs 15 min"));
    }

    @Test
    public void enteringADayValueSavesItAndShowsItAgain() {
        MainActivity main = AppTestSupport.startSignedIn();
        openMyData(main);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerMyData);
        // The water group (the fourth): expand it, then "+" on its first shown row.
        row(list, 3).performClick();
        // Expanding group 3 inserts its rows below it, starting with a type row at 4, so 5 is its
        // first value row.
        View firstValue = row(list, 5);
        assertEquals("TODAY", text(firstValue, R.id.txtSubtitle));
        firstValue.findViewById(R.id.imgAdd).performClick();

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("WATER", ((TextView) dialog.findViewById(R.id.txtSelectedType)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edtLeft)).setText("1");
        ((EditText) dialog.findViewById(R.id.edtRight)).setText("750");
        dialog.findViewById(R.id.rlOk).performClick();

        // 1 l 750 ml is sent as 1750 ml for the day.
        AppTestSupport.waitFor(() -> waterOn(USER, "2026-12-08") == 1750.0);
        AppTestSupport.waitFor(() -> {
            RecyclerView reloaded = (RecyclerView) main.findViewById(R.id.recyclerMyData);
            // A different RecyclerView than before means the screen was rebuilt after the save;
            // its collapsed water group then shows the new total.
            return reloaded != null && reloaded != list && reloaded.getAdapter() != null
                    && texts(row(reloaded, 3)).contains("Water\n1 l 750 ml");
        });
    }

    @Test
    public void aGroupOpenedAfterTheStepsGroupClosedShowsEveryRow() {
        MainActivity main = AppTestSupport.startSignedIn();
        openMyData(main);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerMyData);
        // Without the closing animation the closed rows' holders go back to the pool in a set order.
        list.setItemAnimator(null);
        // Steps (the first group) opened and closed, then water (the fourth) opens on the steps rows' holders.
        row(list, 0).performClick();
        // The second click closes the steps group again, returning its rows' holders to the pool.
        row(list, 0).performClick();
        row(list, 3).performClick();
        // Its four value rows (TODAY, WEEKLY WATER and the averages) all show.
        for (int i = 5; i <= 8; i++) {
            assertEquals(texts(row(list, i)), View.VISIBLE, row(list, i).findViewById(R.id.llTop).getVisibility());
            // A zero height would mean a recycled holder kept a collapsed layout even though it
            // reports visible.
            assertTrue(row(list, i).getHeight() > 0);
        }
    }

    @Test
    public void swappingAnActivityMakesItTheFeaturedMetric() {
        MainActivity main = AppTestSupport.startSignedIn();
        openMyData(main);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerMyData);
        // A long press on the calories group (the second) picks it; the swap bar shows.
        row(list, 1).performLongClick();
        View screen = shown(main).getView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rlSwapMain).getVisibility());
        screen.findViewById(R.id.rlSwapMain).performClick();

        // The swap rebuilds the screen, so the wait looks for a new root view whose featured label
        // is calories, with the same 2100 shown in the calories row.
        AppTestSupport.waitFor(() -> shown(main).getView() != screen
                && "CALORIES".equals(text(shown(main).getView(), R.id.txtLeftBigUnder)));
        assertEquals("2100.00", text(shown(main).getView(), R.id.txtLeftBig));
        // Leftover looper work from the rebuild is drained so it cannot land in the next test.
        AppTestSupport.settle();
    }

    @Test
    public void afterSwapModeEachGroupListsItsRowsOnceAndKeepsItsIcon() {
        MainActivity main = AppTestSupport.startSignedIn();
        openMyData(main);
        RecyclerView first = (RecyclerView) main.findViewById(R.id.recyclerMyData);
        // The group count is taken before swap mode so it can be compared after the list is
        // fetched again.
        int groups = first.getAdapter().getItemCount();
        row(first, 1).performLongClick();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerMyData);
        row(list, 0).performClick();
        // The first group opens on its five rows (the type id row and four values), once.
        assertEquals(groups + 5, list.getAdapter().getItemCount());
        // The second group, below the open rows, keeps the second group's icon.
        assertEquals(R.drawable.fire_at, shadowOf(row(list, 6).findViewById(R.id.imgType).getBackground()).getCreatedFromResId());
    }

    @Test
    public void withoutADeviceMyDataLeadsToMyWearables() {
        // With no linked device, my data cannot show and moves on to the wearables screen.
        linked(0);
        MainActivity main = AppTestSupport.startSignedIn();
        Bundle bundle = new Bundle();
        bundle.putString("FITBITCALENDARDATE", DAY);
        bundle.putInt("DEVICETYPE", 1);
        main.loadFragment(new FitBitMyDataFragment(), "FitBitMyData", bundle);
        AppTestSupport.waitFor(() -> shown(main) instanceof MyWearableFragment);
        // The wearables screen has loaded its devices (no answer left to land in the next test).
        AppTestSupport.waitFor(() -> main.findViewById(R.id.llDynamicDevice) != null
                && ((android.widget.LinearLayout) main.findViewById(R.id.llDynamicDevice)).getChildCount() == 3);
    }

    @Test
    public void theSquadLeaderboardRanksTheDayAndTotalsIt() {
        MainActivity main = AppTestSupport.startSignedIn();
        openSquadData(main);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerMyData);
        // One row for each squad member on the leaderboard, three while the user is not hidden.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("1 .", text(row(list, 0), R.id.txtRank));
        assertEquals("Kim Runner", text(row(list, 0), R.id.txtHeader));
        assertEquals("12000.0 Steps", text(row(list, 0), R.id.txtSubHeader));
        assertEquals("Jane Member", text(row(list, 1), R.id.txtHeader));
        // The total is shown with the metric's name and the same one-decimal format as the rows.
        assertEquals("Squad Total: Steps: 28000.0", text(shown(main).getView(), R.id.txtTotal));
        assertFalse(((Switch) main.findViewById(R.id.swPrivate)).isChecked());
    }

    @Test
    public void hidingMyselfTakesMeOffTheLeaderboard() {
        MainActivity main = AppTestSupport.startSignedIn();
        openSquadData(main);
        RecyclerView before = (RecyclerView) main.findViewById(R.id.recyclerMyData);
        ((Switch) main.findViewById(R.id.swPrivate)).setChecked(true);

        // The switch change is sent to the server; this waits until the stub holds a hidden record
        // for the user.
        AppTestSupport.waitFor(() -> !StubServer.start().store.find("leaderboardHidden", "UserID", USER).isEmpty());
        AppTestSupport.waitFor(() -> {
            RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerMyData);
            // The leaderboard is rebuilt with the user left out, so a new list with two rows is
            // expected and the remaining member moves up to row 1.
            return list != null && list != before && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerMyData);
        assertEquals("Lee Walker", text(row(list, 1), R.id.txtHeader));
        assertTrue(((Switch) main.findViewById(R.id.swPrivate)).isChecked());
    }

    @Test
    public void leavingTheSquadViewBeforeItsLeaderboardArrivesDoesNotCrash() {
        Bundle bundle = new Bundle();
        bundle.putString("SQUADCALENDARDATE", DAY);
        bundle.putInt("DEVICETYPE", 1);
        leaveBeforeTheAnswer(new FitbitSquadDataFragment(), bundle);
    }

    @Test
    public void leavingMyDataBeforeItsDeviceCheckArrivesDoesNotCrash() {
        Bundle bundle = new Bundle();
        bundle.putString("FITBITCALENDARDATE", DAY);
        bundle.putInt("DEVICETYPE", 1);
        leaveBeforeTheAnswer(new FitBitMyDataFragment(), bundle);
    }

    /** Opens the screen, closes its "Get Ready" wait with Back and goes to my wearables before the answer lands. */
    private static void leaveBeforeTheAnswer(Fragment screen, Bundle bundle) {
        MainActivity main = AppTestSupport.startSignedIn();
        main.loadFragment(screen, "Wearable", bundle);
        // Step the looper only until the wait dialog shows, so the answer is still to come.
        for (int i = 0; i < 500 && (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.txtHoldTight) == null); i++) {
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        // Cancelling the wait stands in for pressing Back; the screen's add-device button then
        // leads to the wearables screen.
        ShadowDialog.getLatestDialog().cancel();
        screen.getView().findViewById(R.id.rlAddDevice).performClick();
        // The transaction runs at once so the screen is gone before settle delivers the late
        // answer to it.
        main.getSupportFragmentManager().executePendingTransactions();
        AppTestSupport.settle();
        assertTrue(shown(main) instanceof MyWearableFragment);
    }

    private static double waterOn(String user, String date) {
        // The first water record for that user and date gives the value, and 0 is returned when
        // none exists, so the wait keeps polling until the save lands.
        for (JsonObject a : StubServer.start().store.find("wearableActivity", "UserID", user)) {
            if (a.get("TypeId").getAsInt() == 10 && a.get("Date").getAsString().equals(date)) {
                return a.get("Value").getAsDouble();
            }
        }
        return 0;
    }
}
