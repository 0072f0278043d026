/*
 * Robolectric tests of the water tracker fragment, opened with the "today" key the Today tile
 * uses. Each test clears member 501's water records and goals in the StubServer store, then signs
 * in. The day dialog, an AddWaterDialog tagged GetWaterLevel, logs intake. The month view fills a
 * calendar grid and a streak, and a separate goal dialog sets the daily target. Tests drive these
 * views and compare the store's records and the drawn texts, waiting on both because saves and
 * loads are asynchronous. Several tests take the stub down to check that failed requests close
 * spinners and dialogs.
 */
package com.calvedex.squad.today;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.adapter.CalendarGridCellAdapter;
import com.calvedex.squad.dialog.AddWaterDialog;
import com.calvedex.squad.fragment.WaterTrackerModifiedFragment;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The water tracker, opened the way the Today page's water tile opens it (key "today"). */
@RunWith(RobolectricTestRunner.class)
public class WaterTrackerTest {
    /**
     * Kept as a string because the store is queried with string values.
     */
    private static final String USER = "501";
    private StubServer server;
    private MainActivity main;

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void signIn() {
        server = StubServer.start();
        // Both the intake records and the goals are cleared, so each test starts with no intake
        // and no custom goal.
        server.store.remove("waterTracks", "user_id", USER);
        server.store.remove("waterGoals", "UserID", USER);
        main = AppTestSupport.startSignedIn();
    }

    private WaterTrackerModifiedFragment open(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        WaterTrackerModifiedFragment fragment = new WaterTrackerModifiedFragment();
        // Loaded through MainActivity under the tag "Track", with the key in the fragment's
        // arguments.
        main.loadFragment(fragment, "Track", bundle);
        AppTestSupport.waitFor(() -> fragment.getView() != null);
        return fragment;
    }

    /** Opens the tracker from the Today tile and closes the day's dialog, which loads the whole month. */
    private WaterTrackerModifiedFragment openMonth() {
        WaterTrackerModifiedFragment fragment = open("today");
        // The "today" key opens the day dialog at once; closing it triggers the month load that
        // openMonth waits for.
        waterDialog().getView().findViewById(R.id.imgClose).performClick();
        // A non-empty streak text shows the month data arrived; no dialog showing means the
        // spinner is closed too.
        AppTestSupport.waitFor(() -> !text(fragment.getView(), R.id.tvTopStreak).isEmpty() && noDialogShowing());
        return fragment;
    }

    private AddWaterDialog waterDialog() {
        AppTestSupport.waitFor(() -> {
            // Both the fragment and its view must exist, since tests click views inside it
            // straight away.
            AddWaterDialog d = (AddWaterDialog) main.getSupportFragmentManager().findFragmentByTag("GetWaterLevel");
            return d != null && d.getView() != null;
        });
        return (AddWaterDialog) main.getSupportFragmentManager().findFragmentByTag("GetWaterLevel");
    }

    private static boolean noDialogShowing() {
        // Only the latest dialog is checked; this is true also when no dialog was ever shown.
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private JsonObject record(String day) {
        for (JsonObject o : server.store.find("waterTracks", "user_id", USER)) {
            // Returns the first row for that date, or null below when the member has none that
            // day.
            if (o.get("IntakeDateAsString").getAsString().equals(day)) return o;
        }
        return null;
    }

    private static String day(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private View cell(WaterTrackerModifiedFragment fragment, int dayOfMonth) {
        GridView grid = (GridView) fragment.getView().findViewById(R.id.calendar);
        CalendarGridCellAdapter adapter = (CalendarGridCellAdapter) grid.getAdapter();
        // Grid items are compared as Integers with the day number, and the first match wins.
        for (int p = 0; p < adapter.getCount(); p++) {
            if (Integer.valueOf(dayOfMonth).equals(adapter.getItem(p))) {
                // The adapter builds a view for that position, so its text and click handler can
                // be used without the grid having laid out its children.
                return adapter.getView(p, null, grid).findViewById(R.id.calendar_day_gridcell);
            }
        }
        // The shown month has no cell for that day number.
        throw new AssertionError("no cell for day " + dayOfMonth);
    }

    @Test
    public void logWaterForTodayFromTheTodayTile() {
        open("today");
        View dialog = waterDialog().getView();
        assertEquals(new SimpleDateFormat("EEE dd MMMM").format(Calendar.getInstance().getTime()), text(dialog, R.id.tvDate));

        dialog.findViewById(R.id.imgAdd100Ml).performClick();
        String today = day(Calendar.getInstance());
        // The record and the dialog text are waited on together, since the dialog updates only
        // after the save.
        AppTestSupport.waitFor(() -> record(today) != null && text(dialog, R.id.tvPercent).equals("0.1 Litres"));
        // 100 ml is stored in millilitres and shown as 0.1 Litres.
        assertEquals(100.0, record(today).get("amount").getAsDouble(), 0.001);
        assertEquals("(4.55%)", text(dialog, R.id.tvWaterVolume));

        // A custom amount: add half a litre more.
        dialog.findViewById(R.id.imgAddNormal).performClick();
        AlertDialog custom = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        custom.findViewById(R.id.ll_Two).performClick();
        // 100 plus 500 ml gives 600, shown as 0.6 Litres.
        AppTestSupport.waitFor(() -> record(today).get("amount").getAsDouble() == 600.0 && text(dialog, R.id.tvPercent).equals("0.6 Litres"));

        // Taking off a litre, more than was drunk, leaves none rather than a negative amount.
        dialog.findViewById(R.id.imgMinus).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_Four).performClick();
        // 600 less 1000 would be -400; the stored amount is 0 instead.
        AppTestSupport.waitFor(() -> record(today).get("amount").getAsDouble() == 0.0 && text(dialog, R.id.tvPercent).equals("0.0 Litres"));
    }

    @Test
    public void aCommaDecimalLocaleStillSavesACustomAmount() {
        Locale locale = Locale.getDefault();
        // A German default locale writes decimals with a comma; the custom amount must still be
        // saved as 100.
        Locale.setDefault(Locale.GERMANY);
        try {
            open("today");
            View dialog = waterDialog().getView();
            dialog.findViewById(R.id.imgAddNormal).performClick();
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_One).performClick();
            String today = day(Calendar.getInstance());
            AppTestSupport.waitFor(() -> record(today) != null && text(dialog, R.id.tvPercent).equals("0.1 Litres"));
            assertEquals(100.0, record(today).get("amount").getAsDouble(), 0.001);
        } finally {
            // The old default is restored in finally so later tests run in their usual locale,
            // even after a failure.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void setDailyGoalChangesTheShareOfTheGoal() {
        WaterTrackerModifiedFragment fragment = openMonth();

        fragment.getView().findViewById(R.id.imgAddWater).performClick();
        AlertDialog goalDialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) goalDialog.findViewById(R.id.etAmount)).setText("3000");
        goalDialog.findViewById(R.id.tvOk).performClick();
        // Waits for the goal row and for the dialog to close, since both follow the server's
        // answer.
        AppTestSupport.waitFor(() -> !server.store.find("waterGoals", "UserID", USER).isEmpty() && !goalDialog.isShowing());
        JsonObject goal = server.store.first("waterGoals", "UserID", USER);
        assertEquals(3000, goal.get("GoalAmountInMl").getAsInt());
        // The goal is dated today.
        assertEquals(day(Calendar.getInstance()), goal.get("GoalDate").getAsString());

        cell(fragment, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).performClick();
        View dialog = waterDialog().getView();
        dialog.findViewById(R.id.imgAdd100Ml).performClick();
        // 100 ml of the 3000 ml goal is 3.333…%, shown as (3.33%).
        AppTestSupport.waitFor(() -> text(dialog, R.id.tvWaterVolume).equals("(3.33%)"));
    }

    @Test
    public void monthCalendarShowsIntakeAndOpensAPastDay() {
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        JsonObject rec = new JsonObject();
        rec.addProperty("user_id", 501);
        rec.addProperty("amount", 2500.0);
        rec.addProperty("IntakeDateAsString", day(first));
        // This record also carries intake_date as a date-time, in addition to the plain date
        // field.
        rec.addProperty("intake_date", day(first) + "T00:00:00");
        server.store.add("waterTracks", "id", rec);

        WaterTrackerModifiedFragment fragment = openMonth();
        // One day with intake gives a streak of 1.
        assertEquals("1", text(fragment.getView(), R.id.tvTopStreak));
        TextView cell = (TextView) cell(fragment, 1);
        // A cell shows the day number, a line break, then litres: 2500 ml gives 2.5L.
        assertEquals("1\n2.5L", cell.getText().toString());
        assertTrue(cell.isSelected());

        cell.performClick();
        View dialog = waterDialog().getView();
        assertEquals(new SimpleDateFormat("EEE dd MMMM").format(first.getTime()), text(dialog, R.id.tvDate));
        // A past day's dialog shows that day's stored total.
        assertEquals("2.5 Litres", text(dialog, R.id.tvPercent));
    }

    @Test
    public void nextMonthAfterDecemberIsJanuaryOfTheNextYear() {
        Calendar now = Calendar.getInstance();
        int nextYear = now.get(Calendar.YEAR) + 1;
        JsonObject rec = new JsonObject();
        rec.addProperty("user_id", 501);
        rec.addProperty("amount", 1200.0);
        rec.addProperty("IntakeDateAsString", nextYear + "-01-15");
        server.store.add("waterTracks", "id", rec);

        WaterTrackerModifiedFragment fragment = openMonth();
        // Calendar.MONTH counts from zero, so this loop clicks 12 - MONTH times: in March (index
        // 2) it runs for m = 3 to 12, ten clicks, which lands on January of next year.
        for (int m = now.get(Calendar.MONTH) + 1; m <= 12; m++) {
            fragment.getView().findViewById(R.id.imgNext).performClick();
        }
        assertEquals("January " + nextYear, text(fragment.getView(), R.id.tvMonth));
        // 1200 ml from the record shows as 1.2L once next year's month data arrives.
        AppTestSupport.waitFor(() -> ((TextView) cell(fragment, 15)).getText().toString().equals("15\n1.2L"));

        fragment.getView().findViewById(R.id.imgPrev).performClick();
        // One step back crosses the year boundary the other way.
        assertEquals("December " + (nextYear - 1), text(fragment.getView(), R.id.tvMonth));
    }

    @Test
    public void aFutureDayOpensNoDialog() {
        WaterTrackerModifiedFragment fragment = openMonth();
        fragment.getView().findViewById(R.id.imgNext).performClick();
        AppTestSupport.waitFor(() -> noDialogShowing());
        // The first of next month is always after today, so clicking it opens no day dialog.
        cell(fragment, 1).performClick();
        AppTestSupport.waitFor(() -> noDialogShowing());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("GetWaterLevel"));
    }

    @Test
    public void aGoalTheServerFailsToSaveClosesBothDialogs() {
        WaterTrackerModifiedFragment fragment = openMonth();
        fragment.getView().findViewById(R.id.imgAddWater).performClick();
        AlertDialog goalDialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) goalDialog.findViewById(R.id.etAmount)).setText("3000");
        server.down(true);
        goalDialog.findViewById(R.id.tvOk).performClick();
        // The failed save must close both the goal dialog and any spinner after it.
        AppTestSupport.waitFor(() -> !goalDialog.isShowing() && noDialogShowing());
    }

    @Test
    public void aMonthTheServerFailsToSendClosesTheSpinner() {
        WaterTrackerModifiedFragment fragment = openMonth();
        // Down only after the month is loaded, so the next month's request is the one that fails.
        server.down(true);
        fragment.getView().findViewById(R.id.imgNext).performClick();
        AppTestSupport.waitFor(() -> noDialogShowing());
    }

    @Test
    public void todayTheServerFailsToSendClosesTheSpinnerAndOpensNoDialog() {
        // Down before opening, so the day's request fails; no day dialog is then added.
        server.down(true);
        open("today");
        AppTestSupport.waitFor(() -> noDialogShowing());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("GetWaterLevel"));
    }

    /** The activity that recreate() brought up in place of main. */
    private MainActivity recreated() {
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            // Skips the old activity and any activity being finished, leaving the instance
            // recreate() brought up.
            if (a instanceof MainActivity && a != main && !a.isFinishing()) return (MainActivity) a;
        }
        return null;
    }

    @Test
    public void turningTheScreenWhileTheDayIsOpenKeepsTheTrackerWorking() {
        open("today");
        waterDialog();
        // Recreation happens while the day dialog is open, as it does when the screen turns.
        main.recreate();
        AppTestSupport.waitFor(() -> recreated() != null);
        main = recreated();
        // Looked up again through the new activity's fragment manager, which holds the restored
        // dialog.
        View dialog = waterDialog().getView();
        dialog.findViewById(R.id.imgAdd100Ml).performClick();
        String today = day(Calendar.getInstance());
        AppTestSupport.waitFor(() -> record(today) != null && text(dialog, R.id.tvPercent).equals("0.1 Litres"));
    }
}
