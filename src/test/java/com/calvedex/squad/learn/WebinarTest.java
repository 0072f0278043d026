/*
 * Exercises the webinar features of the Learn hub against the stub server: the archive with its
 * paging, filter and search, the watch list, the events calendar, and playing a webinar's videos.
 * Tests add their own webinars to the store's webinars list through addWebinar before signing in,
 * then drive the real views and poll until rows or fragments appear. Paging is triggered by giving
 * the archive's scroll view a fixed size and scrolling it to the end. Playback is tested by
 * starting the player activity from the intent that the play button sent. Storage access is
 * granted before each test, and one test denies it to follow the permission request instead.
 */
package com.calvedex.squad.learn;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.VideoView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.fragment.HomeFragment;
import com.calvedex.squad.fragment.LearnFragment;
import com.calvedex.squad.fragment.MyWatchListFragment;
import com.calvedex.squad.fragment.WebinarFragment;
import com.calvedex.squad.fragment.WebinarPlayFragment;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static com.calvedex.squad.learn.LearnScreens.clickEntry;
import static com.calvedex.squad.learn.LearnScreens.openLearn;
import static com.calvedex.squad.learn.LearnScreens.row;
import static com.calvedex.squad.learn.LearnScreens.waitForRow;
import static com.calvedex.squad.learn.LearnScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The webinar archive (paging, filter), the watch list and the events calendar, reached from the Learn hub. */
@RunWith(RobolectricTestRunner.class)
public class WebinarTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void storageAllowed() {
        // The archive loads once the user has allowed storage access.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void archiveLoadsTheNextPageAtTheBottomAndFiltersByEventType() {
        // 4 seeded + 8 older ones: 12 webinars, more than one page of 10.
        for (int i = 1; i <= 8; i++) addWebinar(900 + i, "Older talk " + i, "2022-0" + i + "-10T10:00:00");
        // The loop above builds each date by appending the month digit, which gives a valid month
        // only for 1 to 9. Here it adds ids 901 to 908 in months 1 to 8, so Older talk 1 is the
        // oldest.
        MainActivity main = AppTestSupport.startSignedIn();
        openLearn(main, R.id.txtWebinars);

        // Newest first: the first page ends with the third oldest.
        waitForRow(main, R.id.recyclerWebinar, "Older talk 3");
        // With newest first and ten per page, the first page holds the four seeded webinars and
        // then Older talk 8 down to 3. Talks 2 and 1 wait for the next page.
        assertNull(row(main, R.id.recyclerWebinar, "Older talk 2"));
        assertEquals(10, ((RecyclerView) main.findViewById(R.id.recyclerWebinar)).getAdapter().getItemCount());

        ScrollView scroll = (ScrollView) main.findViewById(R.id.scroll);
        // A fixed 800-pixel viewport makes the content's bottom minus 800 the furthest the view
        // can scroll, so the scrollTo below reaches the end and asks for the next page.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 800);
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - 800);
        // The second page adds the last two webinars, taking the count from 10 to 12.
        waitForRow(main, R.id.recyclerWebinar, "Older talk 1");
        assertEquals(12, ((RecyclerView) main.findViewById(R.id.recyclerWebinar)).getAdapter().getItemCount());

        main.findViewById(R.id.rlFilter).performClick();
        // The event type filter opens as a dialog that lists each type with a count.
        main.findViewById(R.id.rlEventType).performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(dialogView(), "Podcast") != null);
        // The row (name, count) is the dialog row's whole view.
        ((View) withText(dialogView(), "Podcast").getParent().getParent()).performClick();
        // The filtered list must hold exactly one webinar, Eating for energy.
        AppTestSupport.waitFor(() -> ((RecyclerView) main.findViewById(R.id.recyclerWebinar)).getAdapter().getItemCount() == 1);
        assertNotNull(waitForRow(main, R.id.recyclerWebinar, "Eating for energy"));
    }

    @Test
    public void backFromAWebinarKeepsTheSearchAndTheLoadedPagesAndPagingGoesOn() {
        // Adds eleven webinars, ids 911 to 921, dated on days 11 to 21 of one month. %02d pads the
        // day to two digits.
        for (int i = 11; i <= 21; i++) addWebinar(900 + i, "Older talk " + i, String.format("2021-01-%02dT10:00:00", i));
        MainActivity main = AppTestSupport.startSignedIn();
        openLearn(main, R.id.txtWebinars);
        waitForRow(main, R.id.recyclerWebinar, "Calm in five minutes");
        EditText edtSearch = (EditText) main.findViewById(R.id.edtSearch);
        edtSearch.setText("older");
        // IME_ACTION_DONE runs the search, which keeps the eleven Older talk entries, so the first
        // page holds talks 21 down to 12.
        edtSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitForRow(main, R.id.recyclerWebinar, "Older talk 12");
        scrollToBottom(main);
        // Scrolling to the end loads the eleventh match, Older talk 11.
        waitForRow(main, R.id.recyclerWebinar, "Older talk 11");
        AppTestSupport.settle();
        // Ten more come out meanwhile, so two full pages and a third one exist on the way back.
        for (int i = 1; i <= 10; i++) addWebinar(900 + i, "Older talk " + i, String.format("2021-01-%02dT10:00:00", i));

        // The ten webinars added meanwhile, on days 1 to 10, bring the matches to 21: two full
        // pages of ten and a third page of one.
        row(main, R.id.recyclerWebinar, "Older talk 21").findViewById(R.id.rlMain).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof WebinarPlayFragment);
        // imgRightBack goes from the player back to the archive, which must bring back the search
        // text and the pages already loaded.
        main.findViewById(R.id.imgRightBack).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof WebinarFragment);
        // Older talk 2 is the twentieth match, so seeing it shows that both loaded pages came
        // back.
        waitForRow(main, R.id.recyclerWebinar, "Older talk 2");
        assertEquals("older", ((EditText) main.findViewById(R.id.edtSearch)).getText().toString());
        scrollToBottom(main);
        // Paging then goes on to the third page, which holds Older talk 1.
        waitForRow(main, R.id.recyclerWebinar, "Older talk 1");
        // No webinar outside the search is present, so the search still applies.
        assertNull(row(main, R.id.recyclerWebinar, "Calm in five minutes"));
    }

    /**
     * Takes the same steps as the first archive test: set the viewport to 1080 by 800 pixels, then
     * scroll the content to its end.
     */
    private static void scrollToBottom(MainActivity main) {
        ScrollView scroll = (ScrollView) main.findViewById(R.id.scroll);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 800);
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - 800);
    }

    @Test
    public void theLogoLeadsHomeFromLearnAndAfterLeavingTheArchive() {
        MainActivity main = AppTestSupport.startSignedIn();
        // clickEntry opens the LEARN section from the home screen's section list.
        clickEntry(main, R.id.llSections, "LEARN");
        main.findViewById(R.id.imgLogo).performClick();
        // Home counts as reached once the home fragment is shown and its section list exists.
        AppTestSupport.waitFor(() -> shown(main) instanceof HomeFragment && main.findViewById(R.id.llSections) != null);

        openLearn(main, R.id.txtWebinars);
        waitForRow(main, R.id.recyclerWebinar, "Calm in five minutes");
        // Back from the archive lands on Learn, and from there the logo must still lead home.
        main.findViewById(R.id.imgRightBack).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof LearnFragment);
        main.findViewById(R.id.imgLogo).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof HomeFragment);
    }

    @Test
    public void searchFindsWebinarsByTagName() {
        MainActivity main = AppTestSupport.startSignedIn();
        openLearn(main, R.id.txtWebinars);
        waitForRow(main, R.id.recyclerWebinar, "Calm in five minutes");

        EditText edtSearch = (EditText) main.findViewById(R.id.edtSearch);
        // The search text is a tag name, not a webinar name, and exactly one webinar carries it.
        edtSearch.setText("meditation");
        edtSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppTestSupport.waitFor(() -> ((RecyclerView) main.findViewById(R.id.recyclerWebinar)).getAdapter().getItemCount() == 1);
        assertNotNull(waitForRow(main, R.id.recyclerWebinar, "Sleep better tonight"));
    }

    @Test
    public void appreciatesMindfulnessViewAllOpensTheMindfulnessSessions() {
        MainActivity main = AppTestSupport.startSignedIn();
        clickEntry(main, R.id.llSections, "ACHIEVE");
        clickEntry(main, R.id.llAchieveButtons, "APPRECIATE");
        // Waits for the tile to be drawn and for the latest dialog to be hidden before anything is
        // tapped.
        AppTestSupport.waitFor(() -> withText(main.findViewById(R.id.container_body), "Sleep better tonight") != null
                && !ShadowDialog.getLatestDialog().isShowing());

        // View all opens the archive limited to mindfulness sessions: one row, and no Sleep better
        // tonight.
        main.findViewById(R.id.llSeminarViewAll).performClick();
        waitForRow(main, R.id.recyclerWebinar, "Calm in five minutes");
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recyclerWebinar)).getAdapter().getItemCount());
        assertNull(row(main, R.id.recyclerWebinar, "Sleep better tonight"));
    }

    @Test
    public void mindfulnessViewAllOpenedBeforeStorageIsAllowedShowsTheMindfulnessSessionsOnceAllowed() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Storage is denied, so View all has to ask for it first.
        shadowOf(app).denyPermissions(storage);
        // Nor may the app change system settings, as on a new install.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity main = AppTestSupport.startSignedIn();
        clickEntry(main, R.id.llSections, "ACHIEVE");
        clickEntry(main, R.id.llAchieveButtons, "APPRECIATE");
        AppTestSupport.waitFor(() -> withText(main.findViewById(R.id.container_body), "Sleep better tonight") != null
                && !ShadowDialog.getLatestDialog().isShowing());

        main.findViewById(R.id.llSeminarViewAll).performClick();
        // Waits for the permission request. Masking with 0xff compares only the low eight bits of
        // its code with 210, so any higher bits on the code are ignored.
        AppTestSupport.waitFor(() -> shadowOf(main).getLastRequestedPermission() != null
                && (shadowOf(main).getLastRequestedPermission().requestCode & 0xff) == 210);
        // The user allows storage access.
        shadowOf(app).grantPermissions(storage);
        // Robolectric records the request but does not answer it, so the result is delivered by
        // hand, with exactly the code that was requested.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitForRow(main, R.id.recyclerWebinar, "Calm in five minutes");
        // settle lets any work posted after the grant finish first, so a repeated load would show
        // up as extra rows in the count.
        AppTestSupport.settle();
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recyclerWebinar)).getAdapter().getItemCount());
        assertNull(row(main, R.id.recyclerWebinar, "Sleep better tonight"));
    }

    @Test
    public void watchListShowsMyWebinarsAndFiltersAlreadyViewed() {
        MainActivity main = AppTestSupport.startSignedIn();
        openLearn(main, R.id.txtWebinars);
        waitForRow(main, R.id.recyclerWebinar, "Calm in five minutes");

        // The favourite button opens the watch list, and idling commits that switch before the
        // fragment is checked.
        main.findViewById(R.id.rlMyFavourite).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof MyWatchListFragment);
        waitForRow(main, R.id.recyclerWebinar, "Sleep better tonight");
        assertNotNull(row(main, R.id.recyclerWebinar, "Calm in five minutes"));
        // Eating for energy is not on the member's watch list.
        assertNull(row(main, R.id.recyclerWebinar, "Eating for energy"));

        main.findViewById(R.id.imgFilter).performClick();
        // The already-viewed filter keeps only the watched webinar, Calm in five minutes.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlAlreadyViewed).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(row(main, R.id.recyclerWebinar, "Calm in five minutes"));
        assertNull(row(main, R.id.recyclerWebinar, "Sleep better tonight"));
    }

    @Test
    public void calendarShowsThisMonthsEventsThenNextMonthsAndOpensOneWhoseLogoLeadsHome() {
        // Day 15 exists in every month, so setting it never rolls the date over, and adding one
        // month lands on the 15th of the next month.
        Calendar now = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        now.set(Calendar.DAY_OF_MONTH, 15);
        addWebinar(951, "This month talk", format.format(now.getTime()));
        now.add(Calendar.MONTH, 1);
        addWebinar(952, "Next month talk", format.format(now.getTime()));
        MainActivity main = AppTestSupport.startSignedIn();
        openLearn(main, R.id.txtCalendar);
        // The visit earns the member the calendar's reward action.
        String member = new SharedPreference(main).read("ABBBCOnlineUserId", "");
        AppTestSupport.waitFor(() -> StubServer.start().store.first("user_actions", "UserId", member) != null);
        assertEquals("SquadCalendar", StubServer.start().store.first("user_actions", "UserId", member).get("EntityType").getAsString());

        // Calendar rows join the event name and the presenter with a dash. addWebinar always sets
        // the presenter to Test Presenter.
        waitForRow(main, R.id.bookings_listview, "This month talk - Test Presenter");
        assertNull(row(main, R.id.bookings_listview, "Next month talk - Test Presenter"));

        // rlNext moves to the next month, which shows only the later event.
        main.findViewById(R.id.rlNext).performClick();
        View next = waitForRow(main, R.id.bookings_listview, "Next month talk - Test Presenter");
        assertNull(row(main, R.id.bookings_listview, "This month talk - Test Presenter"));

        // Opening the event shows the player screen, and its logo must lead home.
        next.findViewById(R.id.rlMain).performClick();
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof WebinarPlayFragment);
        main.findViewById(R.id.imgLogo).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof HomeFragment);
    }

    @Test
    public void todaysEventWithSeveralVideosPlaysEachOfThemInOrder() {
        MainActivity main = AppTestSupport.startSignedIn();
        main.rlToday.performClick();
        // The Today list shows the event with its own capitalisation, and its rlRoot opens it.
        waitForRow(main, R.id.rvUpcoming, "Sleep Better Tonight").findViewById(R.id.rlRoot).performClick();
        playsBothVideosInOrder(main);
    }

    @Test
    public void appreciatesTileWithSeveralVideosPlaysEachOfThemInOrderAndItsLogoLeadsHome() {
        MainActivity main = AppTestSupport.startSignedIn();
        clickEntry(main, R.id.llSections, "ACHIEVE");
        clickEntry(main, R.id.llAchieveButtons, "APPRECIATE");
        AppTestSupport.waitFor(() -> withText(main.findViewById(R.id.container_body), "Sleep better tonight") != null
                && !ShadowDialog.getLatestDialog().isShowing());
        // The text view is not clickable itself, so the loop below climbs to the nearest ancestor
        // with a click listener. If no ancestor has one, casting a parent that is not a View
        // fails.
        View tile = withText(main.findViewById(R.id.container_body), "Sleep better tonight");
        while (!tile.hasOnClickListeners()) tile = (View) tile.getParent();
        tile.performClick();
        playsBothVideosInOrder(main);
        main.findViewById(R.id.imgLogo).performClick();
        AppTestSupport.waitFor(() -> shown(main) instanceof HomeFragment);
    }

    /**
     * Shared by both playback tests: waits for the player screen, taps play, then starts
     * ShowVideoActivity from the intent that tap sent.
     */
    private static void playsBothVideosInOrder(MainActivity main) {
        AppTestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof WebinarPlayFragment);
        main.findViewById(R.id.txtPlay).performClick();
        // setup() takes the activity through create, start and resume, so its video view is ready.
        ShowVideoActivity player = Robolectric.buildActivity(ShowVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        // The first of the event's two videos is loaded. Calling the completion listener with null
        // acts as that video ending, which loads the second.
        assertEquals("http://127.0.0.1/video/402a.mp4", video.getVideoURIString());
        video.getOnCompletionListener().onCompletion(null);
        assertEquals("http://127.0.0.1/video/402b.mp4", video.getVideoURIString());
        video.getOnCompletionListener().onCompletion(null);
        // After the last video completes, the player finishes itself.
        assertTrue(player.isFinishing());
    }

    /**
     * Returns the fragment in the main container, or null when none is there.
     */
    private static android.support.v4.app.Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /**
     * The latest dialog's decor view lets its rows be searched by text. This fails if no dialog
     * has been shown.
     */
    private static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.getWindow().getDecorView();
    }

    /**
     * Appends one webinar straight to the store's webinars list, with no tags and a single video
     * whose URLs are empty. The video id is the webinar id plus 1000, which keeps it apart from
     * the webinar ids used here.
     */
    private static void addWebinar(int id, String name, String startDate) {
        JsonObject w = new JsonObject();
        w.addProperty("EventItemID", id);
        w.addProperty("EventName", name);
        w.addProperty("PresenterName", "Test Presenter");
        w.addProperty("PresenterId", 29);
        w.addProperty("Content", "");
        w.addProperty("StartDate", startDate);
        w.addProperty("ImageUrl", "");
        w.addProperty("LikeCount", 0);
        // Each added webinar has type 1, named Webinar, which is why they stay out of the Podcast
        // filter.
        w.addProperty("EventType", 1);
        w.addProperty("EventTypename", "Webinar");
        w.addProperty("FbUrl", "");
        w.addProperty("FbAppUrl", "");
        w.add("TagIds", new JsonArray());
        JsonObject video = new JsonObject();
        video.addProperty("EventItemVideoID", id + 1000);
        video.addProperty("AppURL", "");
        video.addProperty("DownloadURL", "");
        video.addProperty("PodcastURL", "");
        JsonArray videos = new JsonArray();
        videos.add(video);
        w.add("EventItemVideoDetails", videos);
        StubServer.start().store.list("webinars").add(w);
    }
}
