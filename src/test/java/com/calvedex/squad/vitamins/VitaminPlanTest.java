/*
 * Checks the vitamin screen's three tabs, Today at index 0, This Week at 1 and Month at 2, against
 * the seeded store, and ticks doses off from each. A dose is named by the id VitaminScreens.taskId
 * builds from the vitamin id (11 for Vitamin D, 12 for Fish Oil), the day and the dose index, and
 * done() reads that id's IsDone flag in the store's vitamin_task_done list. Each test starts from
 * the seed through resetStore, runs on a 2000dp-tall screen, and waits on the store and the
 * redrawn rows rather than on the clicks, as the answers come later. The two leaving tests switch
 * tabs before the answer lands and check the screen still shows its list.
 */
package com.calvedex.squad.vitamins;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.VitaminsFragment;
import com.calvedex.squad.fragment.vitamins.MonthVitaminFragment;
import com.calvedex.squad.fragment.vitamins.WeekVitaminFragment;
import com.calvedex.squad.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import static com.calvedex.squad.vitamins.VitaminScreens.done;
import static com.calvedex.squad.vitamins.VitaminScreens.row;
import static com.calvedex.squad.vitamins.VitaminScreens.shown;
import static com.calvedex.squad.vitamins.VitaminScreens.taskId;
import static com.calvedex.squad.vitamins.VitaminScreens.today;
import static com.calvedex.squad.vitamins.VitaminScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The year's plan in the Today, This Week and Month tabs, and ticking doses off in each. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class VitaminPlanTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void seed() throws Exception {
        VitaminScreens.resetStore();
    }

    @Test
    public void theThreeTabsShowTheUsersVitamins() {
        MainActivity main = VitaminScreens.openVitamins();
        // Rows are found by the text of their tvVitaminName; a row that is not laid out comes back
        // null.
        View fishOil = row(main, R.id.recyclerTodayVitamin, "Fish Oil");
        assertNotNull(row(main, R.id.recyclerTodayVitamin, "Vitamin D"));
        // Fish Oil has a reminder, Vitamin D none.
        assertEquals(R.drawable.bell_notification,
                shadowOf(fishOil.findViewById(R.id.imgAlarm).getBackground()).getCreatedFromResId());
        // getCreatedFromResId gives the drawable resource the background was loaded from, which
        // tells the active bell apart from the inactive one.
        assertEquals(R.drawable.notification_inactive, shadowOf(row(main, R.id.recyclerTodayVitamin, "Vitamin D")
                .findViewById(R.id.imgAlarm).getBackground()).getCreatedFromResId());

        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayoutVitamins);
        // Selecting index 1 shows the week list, whose rows arrive after that tab's load, hence
        // the wait.
        tabs.getTabAt(1).select();
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerWeekVitamin, "Fish Oil") != null);
        RecyclerView days = (RecyclerView) row(main, R.id.recyclerWeekVitamin, "Vitamin D").findViewById(R.id.recyclerWeekDays);
        // Each vitamin's week row holds its own strip of seven days.
        assertEquals(7, days.getAdapter().getItemCount());

        tabs.getTabAt(2).select();
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerVitaminMonth, "Fish Oil") != null);
        // The expected totals come from the length of the current month: in a 30-day month Vitamin
        // D shows 0 of 30 and Fish Oil, with two doses a day, 0 of 60.
        int daysInMonth = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        // Each vitamin's month total counts its own doses only: one a day for Vitamin D, two for Fish Oil.
        assertEquals("0 of " + daysInMonth + " complete this month", ((TextView) row(main, R.id.recyclerVitaminMonth, "Vitamin D")
                .findViewById(R.id.tvMonthCount)).getText().toString());
        assertEquals("0 of " + 2 * daysInMonth + " complete this month", ((TextView) row(main, R.id.recyclerVitaminMonth, "Fish Oil")
                .findViewById(R.id.tvMonthCount)).getText().toString());
    }

    @Test
    public void tappingTheStatusOnTodayTakesOneDose() throws Exception {
        MainActivity main = VitaminScreens.openVitamins();
        // One tap on Fish Oil's status icon takes only the first of its two doses.
        row(main, R.id.recyclerTodayVitamin, "Fish Oil").findViewById(R.id.imgStatus).performClick();
        AppTestSupport.waitFor(() -> {
            View row = row(main, R.id.recyclerTodayVitamin, "Fish Oil");
            return row != null && ((TextView) row.findViewById(R.id.tvDetailAmount)).getText().toString().equals("1 of 2 complete");
        });
        // taskId puts the vitamin id first, then the days since its base day times ten, then the
        // dose: Fish Oil ten days past the base day gives 12 * 100000 + 10 * 10 + 0 = 1200100 for
        // dose 0 and 1200101 for dose 1.
        assertTrue(done(taskId(12, today(), 0)));
        assertFalse(done(taskId(12, today(), 1)));
    }

    @Test
    public void tappingADayWithEveryDoseTakenResetsTheDay() throws Exception {
        MainActivity main = VitaminScreens.openVitamins();
        View status = row(main, R.id.recyclerTodayVitamin, "Vitamin D").findViewById(R.id.imgStatus);
        status.performClick();
        // The wait covers both the store and the redraw, as the tap completes Vitamin D's single
        // dose and the row text follows later.
        AppTestSupport.waitFor(() -> done(safeTaskId(11, today(), 0)) && row(main, R.id.recyclerTodayVitamin, "Vitamin D") != null
                && ((TextView) row(main, R.id.recyclerTodayVitamin, "Vitamin D").findViewById(R.id.tvDetailAmount)).getText().length() > 0);
        assertEquals("1 of 1 complete", ((TextView) row(main, R.id.recyclerTodayVitamin, "Vitamin D")
                .findViewById(R.id.tvDetailAmount)).getText().toString());

        // A second tap on a day with every dose taken clears it: the stored IsDone turns false and
        // the detail text goes empty.
        row(main, R.id.recyclerTodayVitamin, "Vitamin D").findViewById(R.id.imgStatus).performClick();
        AppTestSupport.waitFor(() -> StubServer.start().store.first("vitamin_task_done", "TaskId",
                String.valueOf(safeTaskId(11, today(), 0))).get("IsDone").getAsBoolean() == false);
        assertFalse(done(taskId(11, today(), 0)));
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerTodayVitamin, "Vitamin D") != null
                && ((TextView) row(main, R.id.recyclerTodayVitamin, "Vitamin D").findViewById(R.id.tvDetailAmount)).getText().length() == 0);
    }

    @Test
    public void tickingTodayOnTheWeekTakesADose() throws Exception {
        MainActivity main = VitaminScreens.openVitamins();
        ((TabLayout) main.findViewById(R.id.tabLayoutVitamins)).getTabAt(1).select();
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerWeekVitamin, "Vitamin D") != null);
        // The week shown runs Monday to Sunday and holds today, also on a Sunday.
        List<String> weekDays = VitaminScreens.find(main, WeekVitaminFragment.class).getCurrentWeekArray();
        // getCurrentWeekArray holds days in the same yyyy-MM-dd form as today(), so indexOf finds
        // today's slot; get(position) throws if today is missing from the week.
        int position = weekDays.indexOf(today());
        String day = weekDays.get(position);
        RecyclerView days = (RecyclerView) row(main, R.id.recyclerWeekVitamin, "Vitamin D").findViewById(R.id.recyclerWeekDays);
        // The day cell exists only once the strip has laid out that position, so its holder is
        // polled for before the click.
        AppTestSupport.waitFor(() -> days.findViewHolderForAdapterPosition(position) != null);
        days.findViewHolderForAdapterPosition(position).itemView.performClick();

        AppTestSupport.waitFor(() -> done(safeTaskId(11, day, 0)));
        // The screen comes back on the week tab.
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerWeekVitamin, "Vitamin D") != null
                && ((TabLayout) main.findViewById(R.id.tabLayoutVitamins)).getSelectedTabPosition() == 1);
    }

    @Test
    public void tickingADateOnTheMonthTakesADose() throws Exception {
        MainActivity main = VitaminScreens.openVitamins();
        ((TabLayout) main.findViewById(R.id.tabLayoutVitamins)).getTabAt(2).select();
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerVitaminMonth, "Fish Oil") != null);
        // substring(8) keeps the dd part of yyyy-MM-dd, the text of today's cell in the month
        // grid.
        String dayOfMonth = today().substring(8);
        View row = row(main, R.id.recyclerVitaminMonth, "Fish Oil");
        AppTestSupport.waitFor(() -> withText(row.findViewById(R.id.recyclerMonthDays), dayOfMonth) != null);
        withText(row.findViewById(R.id.recyclerMonthDays), dayOfMonth).performClick();

        AppTestSupport.waitFor(() -> done(safeTaskId(12, today(), 0)));
        // A tap on the month date takes one dose only; Fish Oil's second dose stays open.
        assertFalse(done(taskId(12, today(), 1)));
        int daysInMonth = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        // The count is read from a freshly found row because the Month tab redraws after the
        // answer; in a 30-day month it reads 1 of 60.
        AppTestSupport.waitFor(() -> VitaminScreens.find(main, MonthVitaminFragment.class) != null
                && row(main, R.id.recyclerVitaminMonth, "Fish Oil") != null
                && ((TextView) row(main, R.id.recyclerVitaminMonth, "Fish Oil").findViewById(R.id.tvMonthCount)).getText().toString()
                .equals("1 of " + 2 * daysInMonth + " complete this month"));
    }

    @Test
    public void aFailedLoadClosesThePleaseWait() {
        // The fragment is loaded by hand with the same bundle openVitamins uses, since
        // openVitamins would first wait for the Fish Oil row; here only the please-wait dialog
        // matters.
        MainActivity main = AppTestSupport.startSignedIn();
        StubServer.start().down(true);
        try {
            Bundle bundle = new Bundle();
            bundle.putString("key", "today");
            main.loadFragment(new VitaminsFragment(), "VitaminsFragment", bundle);
            AppTestSupport.waitFor(() -> shown(main) instanceof VitaminsFragment && ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
            AppTestSupport.waitFor(() -> !wait.isShowing());
        } finally {
            StubServer.start().down(false);
        }
    }

    @Test
    public void leavingTheMonthBeforeADoseIsKeptDoesNotCrash() throws Exception {
        MainActivity main = VitaminScreens.openVitamins();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayoutVitamins);
        tabs.getTabAt(2).select();
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerVitaminMonth, "Fish Oil") != null);
        String dayOfMonth = today().substring(8);
        View row = row(main, R.id.recyclerVitaminMonth, "Fish Oil");
        AppTestSupport.waitFor(() -> withText(row.findViewById(R.id.recyclerMonthDays), dayOfMonth) != null);
        withText(row.findViewById(R.id.recyclerMonthDays), dayOfMonth).performClick();
        // The user moves to the Today tab before the answer arrives.
        tabs.getTabAt(0).select();
        // executePendingTransactions applies the tab switch at once, so the screen has left the
        // Month tab before the dose's answer arrives.
        main.getSupportFragmentManager().executePendingTransactions();

        AppTestSupport.waitFor(() -> done(safeTaskId(12, today(), 0)));
        // settle lets the work left over from the Month tab run before the Today list is checked.
        AppTestSupport.settle();
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerTodayVitamin, "Fish Oil") != null);
    }

    @Test
    public void leavingTheWeekBeforeADoseIsKeptDoesNotCrash() throws Exception {
        MainActivity main = VitaminScreens.openVitamins();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayoutVitamins);
        tabs.getTabAt(1).select();
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerWeekVitamin, "Vitamin D") != null);
        int position = VitaminScreens.find(main, WeekVitaminFragment.class).getCurrentWeekArray().indexOf(today());
        RecyclerView days = (RecyclerView) row(main, R.id.recyclerWeekVitamin, "Vitamin D").findViewById(R.id.recyclerWeekDays);
        AppTestSupport.waitFor(() -> days.findViewHolderForAdapterPosition(position) != null);
        days.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The user moves to the Today tab before the answer arrives.
        tabs.getTabAt(0).select();
        // As in the Month case, the switch to Today takes effect before the answer to the week tap
        // lands.
        main.getSupportFragmentManager().executePendingTransactions();

        AppTestSupport.waitFor(() -> done(safeTaskId(11, today(), 0)));
        AppTestSupport.settle();
        AppTestSupport.waitFor(() -> row(main, R.id.recyclerTodayVitamin, "Vitamin D") != null);
    }

    /**
     * Wraps taskId's checked exception in an IllegalStateException so the waitFor lambdas can call
     * it; the test bodies call taskId directly, since they declare throws Exception.
     */
    private static int safeTaskId(int vitaminId, String day, int dose) {
        try {
            return taskId(vitaminId, day, dose);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
