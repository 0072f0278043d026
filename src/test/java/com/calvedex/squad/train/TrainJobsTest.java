package com.calvedex.squad.train;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddEditSession;
import com.calvedex.squad.fragment.AddSessionFragment;
import com.calvedex.squad.fragment.AllLeaderBoardFragment;
import com.calvedex.squad.fragment.ChallengeListFragment;
import com.calvedex.squad.fragment.IndividialLeaderboardFragment;
import com.calvedex.squad.fragment.SessionListFragment;
import com.calvedex.squad.fragment.SessionSearchFragment;
import com.calvedex.squad.fragment.SettingFragment;
import com.calvedex.squad.fragment.TimerModeFragment;
import com.calvedex.squad.fragment.VideoListFragment;
import com.calvedex.squad.fragment.VideoPlayerFragment;
import com.calvedex.squad.fragment.WorkoutFragment;
import com.calvedex.squad.stub.Store;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;
import com.google.gson.JsonObject;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.calvedex.squad.AppTestSupport.startSignedIn;
import static com.calvedex.squad.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TrainJobsTest {

    @BeforeClass
    public static void server() {
        // As on a device, the spinner calls its listener after layout only; the session list takes its first call as its
        // own set-up and reloads on the later ones.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        StubServer.start();
    }

    @AfterClass
    public static void end() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    static Fragment current(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    static View button(View root, String text) {
        if (root instanceof Button && ((Button) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void texts(View root, StringBuilder out) {
        if (root instanceof TextView) out.append(((TextView) root).getText()).append('|');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts(((ViewGroup) root).getChildAt(i), out);
        }
    }

    private static Dialog historyDialog() {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.rv_weight) != null) found = dialog;
        }
        return found;
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    /** The list's row at that place, scrolled to and laid out. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** From the Train hub: the session list searched by name, and the overview of its only row. */
    static View openOverview(MainActivity main, String search) {
        main.rlTrain.performClick();
        button(current(main).getView(), "SESSIONS").performClick();
        View sessions = current(main).getView();
        RecyclerView list = (RecyclerView) sessions.findViewById(R.id.rvSessionList);
        EditText edtSearch = (EditText) sessions.findViewById(R.id.edtSearch);
        AppTestSupport.settle();
        edtSearch.setText(search);
        edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(list) == 1);
        layout(list);
        list.getChildAt(0).findViewById(R.id.rlRoot).performClick();
        View overview = current(main).getView();
        TextView title = (TextView) overview.findViewById(R.id.txtSessionTitle);
        waitFor(() -> title.getText().length() > 0);
        return overview;
    }

    /** From the Train hub: the titles the session list's advanced search finds for the name. */
    private static String advancedSearch(MainActivity main, String search) {
        main.rlTrain.performClick();
        button(current(main).getView(), "SESSIONS").performClick();
        AppTestSupport.settle();
        current(main).getView().findViewById(R.id.rlAdvanceSearch).performClick();
        View form = current(main).getView();
        ((EditText) form.findViewById(R.id.edtSearch)).setText(search);
        form.findViewById(R.id.rl_apply).performClick();
        RecyclerView list = (RecyclerView) current(main).getView().findViewById(R.id.rvSessionList);
        AppTestSupport.settle();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < rows(list); i++) titles.append(((TextView) row(list, i).findViewById(R.id.txtSession)).getText()).append('|');
        return titles.toString();
    }

    private static void chooseType(Spinner spCat, int position) {
        spCat.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestSupport.settle();
    }

    /**
     * The session library lists every type on opening, each type choice lists its own type and ALL lists all; it
     * searches by name, favourites a session, shows favourites, applies the advanced filter and offers its add icon.
     */
    @Test
    public void browseSearchFavouriteAndFilterSessions() {
        MainActivity main = startSignedIn();
        JsonObject cardio = StubServer.start().store.first("train_sessions", "ExerciseSessionId", "301").deepCopy();
        cardio.addProperty("ExerciseSessionId", 0);
        cardio.addProperty("SessionTitle", "Cardio Blast");
        cardio.addProperty("WorkoutType", "Cardio");
        StubServer.start().store.add("train_sessions", "ExerciseSessionId", cardio);
        main.rlTrain.performClick();
        button(current(main).getView(), "SESSIONS").performClick();
        SessionListFragment sessions = (SessionListFragment) current(main);
        RecyclerView list = (RecyclerView) sessions.getView().findViewById(R.id.rvSessionList);
        Spinner spCat = (Spinner) sessions.getView().findViewById(R.id.spCat);
        waitFor(() -> rows(list) == 5);
        // The first page must have arrived before the type changes, or it may land after the new type's page.
        AppTestSupport.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        chooseType(spCat, 3);
        waitFor(() -> rows(list) == 2);
        chooseType(spCat, 0);
        waitFor(() -> rows(list) == 5);

        EditText edtSearch = (EditText) sessions.getView().findViewById(R.id.edtSearch);
        edtSearch.setText("flow");
        edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(list) == 1);
        layout(list);
        View row = list.getChildAt(0);
        assertEquals("Morning Yoga Flow", ((TextView) row.findViewById(R.id.txtSession)).getText().toString());
        row.findViewById(R.id.rlFav).performClick();
        waitFor(() -> StubServer.start().store.first("train_favourites", "SessionId", "303") != null);
        assertEquals("7501", StubServer.start().store.first("train_favourites", "SessionId", "303").get("UserId").getAsString());

        sessions.getView().findViewById(R.id.rlFav).performClick();
        waitFor(() -> rows(list) == 1);

        sessions.getView().findViewById(R.id.rlAdvanceSearch).performClick();
        View search = current(main).getView();
        ((EditText) search.findViewById(R.id.edtSearch)).setText("burner");
        search.findViewById(R.id.rl_apply).performClick();
        SessionListFragment filtered = (SessionListFragment) current(main);
        RecyclerView filteredList = (RecyclerView) filtered.getView().findViewById(R.id.rvSessionList);
        waitFor(() -> rows(filteredList) == 1);
        layout(filteredList);
        assertEquals("Booty Burner", ((TextView) filteredList.getChildAt(0).findViewById(R.id.txtSession)).getText().toString());

        View add = main.findViewById(R.id.imgFilter);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        assertTrue(current(main) instanceof AddSessionFragment);
    }

    /** A type chosen after an advanced search lists that type, not the sessions the search found. */
    @Test
    public void aTypeChosenAfterAnAdvancedSearchListsThatType() {
        MainActivity main = startSignedIn();
        main.rlTrain.performClick();
        button(current(main).getView(), "SESSIONS").performClick();
        AppTestSupport.settle();
        current(main).getView().findViewById(R.id.rlAdvanceSearch).performClick();
        View search = current(main).getView();
        ((EditText) search.findViewById(R.id.edtSearch)).setText("burner");
        search.findViewById(R.id.rl_apply).performClick();
        View filtered = current(main).getView();
        RecyclerView list = (RecyclerView) filtered.findViewById(R.id.rvSessionList);
        waitFor(() -> rows(list) == 1);
        AppTestSupport.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        chooseType((Spinner) filtered.findViewById(R.id.spCat), 3);
        waitFor(() -> rows(list) == 2);
        layout(list);
        assertEquals("Morning Yoga Flow", ((TextView) list.getChildAt(0).findViewById(R.id.txtSession)).getText().toString());
    }

    /** Back from the list it opened, the advanced search still answers: its tag picker lists each tag once and Apply searches. */
    @Test
    public void advancedSearchComeBackToStillAnswers() {
        MainActivity main = startSignedIn();
        main.rlTrain.performClick();
        button(current(main).getView(), "SESSIONS").performClick();
        AppTestSupport.settle();
        current(main).getView().findViewById(R.id.rlAdvanceSearch).performClick();
        current(main).getView().findViewById(R.id.tvStartTypeInclude).performClick();
        int tags = rows((RecyclerView) current(main).getView().findViewById(R.id.rv_session_tag_list));
        current(main).getView().findViewById(R.id.rl_apply).performClick();
        AppTestSupport.settle();
        main.onBackPressed();

        View form = current(main).getView();
        form.findViewById(R.id.tvStartTypeInclude).performClick();
        assertEquals(tags, rows((RecyclerView) form.findViewById(R.id.rv_session_tag_list)));
        ((EditText) form.findViewById(R.id.edtSearch)).setText("burner");
        form.findViewById(R.id.rl_apply).performClick();
        assertTrue(current(main) instanceof SessionListFragment);
    }

    /** The filter a custom program's session list opens (as AddUpdateCustomProgramFragment opens the list). */
    private static Fragment filter(MainActivity main) {
        Bundle bundle = new Bundle();
        bundle.putString("SRC", "ADCP");
        main.loadFragment(new SessionListFragment(), "SES", bundle);
        AppTestSupport.settle();
        current(main).getView().findViewById(R.id.rlAdvanceSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("FILTER");
    }

    /** Apply tapped while the member's online id is not stored does nothing; once it is stored again, Apply searches. */
    @Test
    public void applyWithoutTheOnlineIdKeepsApplyWorking() {
        MainActivity main = startSignedIn();
        SharedPreference prefs = new SharedPreference(main);
        Fragment filter = filter(main);
        prefs.write("ABBBCOnlineUserId", "", "");
        filter.getView().findViewById(R.id.rl_apply).performClick();
        prefs.write("ABBBCOnlineUserId", "", "7501");
        filter.getView().findViewById(R.id.rl_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!filter.isAdded());

        main.rlTrain.performClick();
        button(current(main).getView(), "SESSIONS").performClick();
        AppTestSupport.settle();
        current(main).getView().findViewById(R.id.rlAdvanceSearch).performClick();
        View form = current(main).getView();
        prefs.write("ABBBCOnlineUserId", "", "");
        form.findViewById(R.id.rl_apply).performClick();
        prefs.write("ABBBCOnlineUserId", "", "7501");
        form.findViewById(R.id.rl_apply).performClick();
        assertTrue(current(main) instanceof SessionListFragment);
    }

    /** An RxJava error that reaches the app's error handler on a background thread. */
    private static void rxError(List<Throwable> crashes, Throwable error) throws InterruptedException {
        Thread background = new Thread(() -> RxJavaPlugins.onError(error));
        background.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        background.start();
        background.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An RxJava error off the main thread shows the filter's error dialog, a late network error in a stream no longer
     * listened to shows none; one after the filter or the advanced search has closed leaves the app running.
     */
    @Test
    public void rxErrorsOffTheMainThreadOrAfterTheSearchClosesLeaveTheAppRunning() throws InterruptedException {
        MainActivity main = startSignedIn();
        Fragment filter = filter(main);
        List<Throwable> crashes = new ArrayList<>();
        Throwable failed = new OnErrorNotImplementedException(new IOException("offline"));
        Dialog shown = ShadowAlertDialog.getLatestAlertDialog();
        rxError(crashes, new IOException("cancelled"));
        assertEquals(shown, ShadowAlertDialog.getLatestAlertDialog());
        rxError(crashes, failed);
        assertEquals("Ooops", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        filter.getView().findViewById(R.id.rl_apply).performClick();
        AppTestSupport.settle();
        rxError(crashes, failed);

        main.rlTrain.performClick();
        button(current(main).getView(), "SESSIONS").performClick();
        AppTestSupport.settle();
        current(main).getView().findViewById(R.id.rlAdvanceSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown = ShadowAlertDialog.getLatestAlertDialog();
        rxError(crashes, new IOException("cancelled"));
        assertEquals(shown, ShadowAlertDialog.getLatestAlertDialog());
        current(main).getView().findViewById(R.id.rl_apply).performClick();
        AppTestSupport.settle();
        rxError(crashes, failed);
        assertEquals("[]", crashes.toString());
    }

    /** The advanced search's option button with that label; its status tag says whether it is chosen. */
    private static View option(View root, String label) {
        if (root.getTag(R.id.session_list_button_entry) != null
                && ((TextView) root.findViewById(R.id.tv_name)).getText().toString().equals(label)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = option(((ViewGroup) root).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The advanced search reopened with the filter it applied shows a type turned off there as off. */
    @Test
    public void advancedSearchReopenedWithItsFilterKeepsATypeTurnedOff() {
        MainActivity main = startSignedIn();
        main.rlTrain.performClick();
        button(current(main).getView(), "SESSIONS").performClick();
        AppTestSupport.settle();
        current(main).getView().findViewById(R.id.rlAdvanceSearch).performClick();
        option(current(main).getView(), "Weights").performClick();
        current(main).getView().findViewById(R.id.rl_apply).performClick();
        Bundle bundle = new Bundle();
        bundle.putString("open_search_with_value", current(main).getArguments().getString("ADVANCEJSON"));
        AppTestSupport.settle();
        main.loadFragment(new SessionSearchFragment(), "SessionSearch", bundle);
        View form = current(main).getView();
        assertEquals(false, option(form, "Weights").getTag(R.bool.session_list_button_status));
        assertEquals(true, option(form, "Hiit").getTag(R.bool.session_list_button_status));
    }

    /** The exercise library searches by name, opens an exercise's details and its weight history. */
    @Test
    public void exerciseLibrarySearchDetailsAndWeightHistory() {
        MainActivity main = startSignedIn();
        main.rlTrain.performClick();
        button(current(main).getView(), "EXERCISES").performClick();
        VideoListFragment videos = (VideoListFragment) current(main);
        RecyclerView list = (RecyclerView) videos.getView().findViewById(R.id.recyclerVideo);
        waitFor(() -> rows(list) == 5);

        EditText edtSearch = (EditText) videos.getView().findViewById(R.id.edtSearch);
        edtSearch.setText("lunge");
        edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(list) == 1);
        layout(list);
        View row = list.getChildAt(0);
        assertEquals("Lunges", ((TextView) row.findViewById(R.id.txtVideoName)).getText().toString());

        row.findViewById(R.id.rlVideo).performClick();
        Dialog details = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.rlHistory) != null) details = dialog;
        }
        details.findViewById(R.id.rlHistory).performClick();
        waitFor(() -> historyDialog() != null);
        Dialog history = historyDialog();
        assertEquals("Lunges", ((TextView) history.findViewById(R.id.txtName)).getText().toString());
        RecyclerView weights = (RecyclerView) history.findViewById(R.id.rv_weight);
        assertTrue(rows(weights) >= 2);
    }

    /** The exercise library's advanced filter lists the exercises named as asked; a name search that finds nothing shows no rows. */
    @Test
    public void exerciseLibraryAdvancedFilterAndEmptySearch() {
        MainActivity main = startSignedIn();
        main.rlTrain.performClick();
        button(current(main).getView(), "EXERCISES").performClick();
        VideoListFragment videos = (VideoListFragment) current(main);
        RecyclerView list = (RecyclerView) videos.getView().findViewById(R.id.recyclerVideo);
        waitFor(() -> rows(list) == 5);

        videos.getView().findViewById(R.id.rlAdvanceSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View filter = main.getSupportFragmentManager().findFragmentByTag("FILTER").getView();
        ((EditText) filter.findViewById(R.id.edtExerciseName)).setText("push");
        filter.findViewById(R.id.btnApply).performClick();
        waitFor(() -> rows(list) == 1);
        layout(list);
        assertEquals("Push Ups", ((TextView) list.getChildAt(0).findViewById(R.id.txtVideoName)).getText().toString());

        EditText edtSearch = (EditText) videos.getView().findViewById(R.id.edtSearch);
        edtSearch.setText("kettlebell");
        edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.settle();
        layout(list);
        assertEquals(0, list.getChildCount());
    }

    /**
     * As on a device, the public Pictures folder lies under the external storage root (Robolectric keeps them apart), and
     * FileProvider's static cache of roots is dropped, as each Robolectric test has a new temp storage root.
     */
    private static void deviceStorage() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A session started from its overview plays its exercise in the player and, once run through, is counted done on the server. */
    @Test
    public void playSessionToTheEndCountsItDone() {
        deviceStorage();
        MainActivity main = startSignedIn();
        View overview = openOverview(main, "stretch");
        overview.findViewById(R.id.btnStartSession).performClick();
        assertTrue(current(main) instanceof VideoPlayerFragment);

        TextView name = (TextView) current(main).getView().findViewById(R.id.txtExerciseName);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 3600 && StubServer.start().store.first("train_done", "SessionId", "304") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shown.append(name.getText()).append('|');
        }
        assertTrue(shown.toString(), shown.toString().contains("Downward Dog"));
        waitFor(() -> StubServer.start().store.first("train_done", "SessionId", "304") != null);
        assertEquals("7501", StubServer.start().store.first("train_done", "SessionId", "304").get("UserId").getAsString());
    }

    /**
     * A session plays each set of its plain exercise (Booty Burner: Squat Jumps 3 sets), then its circuit; the next
     * session of the run comes back from the player's settings on its own exercise.
     */
    @Test
    public void sessionPlaysEverySetOfAPlainExercise() {
        deviceStorage();
        MainActivity main = startSignedIn();
        openOverview(main, "burner").findViewById(R.id.btnStartSession).performClick();
        View player = current(main).getView();
        TextView name = (TextView) player.findViewById(R.id.txtExerciseName);
        StringBuilder shown = new StringBuilder("|");
        for (int i = 0; i < 3600 && StubServer.start().store.first("train_done", "SessionId", "301") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String now = name.getText().toString();
            // A rep exercise on screen is ticked done; a circuit's next-up screen is continued.
            if (((ViewGroup) player.findViewById(R.id.llNextCircuitList)).getChildCount() > 0) {
                player.findViewById(R.id.rlContinue).performClick();
            } else if (player.findViewById(R.id.imgReps).getVisibility() == View.VISIBLE && player.findViewById(R.id.llGame).getVisibility() != View.VISIBLE && !now.startsWith("NEXT UP")) {
                player.findViewById(R.id.imgReps).performClick();
            }
            if (!shown.toString().endsWith("|" + now + "|")) shown.append(now).append('|');
        }
        assertEquals(shown.toString(), 3, shown.toString().split("\\|Squat Jumps\\|", -1).length - 1);
        assertTrue(shown.toString(), shown.toString().contains("|Glute Bridge|"));
        AppTestSupport.settle();

        // The next session of the run comes back from the player's settings on its own exercise.
        openOverview(main, "strength").findViewById(R.id.btnStartSession).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        current(main).getView().findViewById(R.id.imgMyMusic).performClick();
        current(main).getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("Push Ups", ((TextView) current(main).getView().findViewById(R.id.txtExerciseName)).getText().toString());
    }

    /** A follow-along session opened from the session list is downloaded from the player for offline play. */
    @Test
    public void followAlongSessionDownloadsItsVideo() {
        deviceStorage();
        MainActivity main = startSignedIn();
        JsonObject followAlong = StubServer.start().store.first("train_sessions", "ExerciseSessionId", "303").deepCopy();
        followAlong.addProperty("ExerciseSessionId", 0);
        followAlong.addProperty("SessionTitle", "Pilates Follow Along");
        followAlong.addProperty("SessionFlowId", 1);
        followAlong.addProperty("VideoLink", "pilates_follow_along");
        StubServer.start().store.add("train_sessions", "ExerciseSessionId", followAlong);

        View overview = openOverview(main, "follow");
        overview.findViewById(R.id.btnStartSession).performClick();
        Fragment player = current(main);
        assertEquals(1, player.getArguments().getInt("flowId"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        player.getView().findViewById(R.id.imgDownload).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".Squad/pilates_follow_along.mp4");
        waitFor(() -> video.length() > 0);
        try {
            assertEquals("video of Pilates Follow Along", new String(java.nio.file.Files.readAllBytes(video.toPath()), "UTF-8"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Mid-workout on a Weights session the player opens its settings, and back resumes the same session on the same
     * exercise; voice-over, on by default, mutes on the first tap.
     */
    @Test
    public void playerSettingsMidWorkoutResumeTheSession() {
        deviceStorage();
        MainActivity main = startSignedIn();
        openOverview(main, "strength").findViewById(R.id.btnStartSession).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("Push Ups", ((TextView) current(main).getView().findViewById(R.id.txtExerciseName)).getText().toString());

        current(main).getView().findViewById(R.id.imgMyMusic).performClick();
        Fragment settings = current(main);
        assertTrue(settings instanceof SettingFragment);

        settings.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Fragment player = current(main);
        assertTrue(player instanceof VideoPlayerFragment);
        assertEquals("302", player.getArguments().getString("exerciseId"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("Push Ups", ((TextView) player.getView().findViewById(R.id.txtExerciseName)).getText().toString());
        // Voice-over is on by default: the first tap on its button mutes it.
        main.findViewById(R.id.rlVo).performClick();
        assertEquals("0", new SharedPreference(main).read("vo", "strvo"));
        // My weights opens the sheet on the exercise on screen.
        player.getView().findViewById(R.id.rlWeight).performClick();
        waitFor(() -> {
            Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("WeightSheetAddEditFragment");
            if (sheet == null || sheet.getView() == null) return false;
            sheet.getView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            sheet.getView().layout(0, 0, 480, sheet.getView().getMeasuredHeight());
            StringBuilder shown = new StringBuilder();
            texts(sheet.getView(), shown);
            return shown.toString().contains("|Push Ups|");
        });
    }

    /**
     * The interval timer set up from the Train hub asks for an empty count, then runs its rounds of stations to the
     * end, its total clock going from 00:59 to 01:00; voice-over, on by default, mutes on the first tap.
     */
    @Test
    public void intervalTimerRunsItsRoundsToTheEnd() {
        MainActivity main = startSignedIn();
        main.rlTrain.performClick();
        button(current(main).getView(), "INTERVAL TIMER").performClick();
        View setup = current(main).getView();
        ((EditText) setup.findViewById(R.id.edtRounds)).setText("");
        setup.findViewById(R.id.btnStartTimer).performClick();
        assertTrue(current(main) instanceof TimerModeFragment);
        assertEquals("Please enter rounds", ShadowToast.getTextOfLatestToast());

        ((EditText) setup.findViewById(R.id.edtPreparationTime)).setText("0:05");
        ((EditText) setup.findViewById(R.id.edtOnTime)).setText("0:20");
        ((EditText) setup.findViewById(R.id.edtOffTime)).setText("0:10");
        ((EditText) setup.findViewById(R.id.edtStations)).setText("2");
        ((EditText) setup.findViewById(R.id.edtRounds)).setText("2");
        // With sound on and a playlist chosen, the start toggles the device's music once: on, not on and off again.
        new SharedPreference(main).write("sound", "", "yes");
        new SharedPreference(main).write("playposStr", "playpos", "0");
        setup.findViewById(R.id.btnStartTimer).performClick();
        View timer = current(main).getView();
        TextView type = (TextView) timer.findViewById(R.id.txtTimerType);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, shadowOf(main.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "togglepause".equals(i.getStringExtra("command"))).count());
        assertEquals("ROUND PREP TIME", type.getText().toString());
        assertEquals("1/2", ((TextView) timer.findViewById(R.id.txtRoundCount)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("WORKOUT TIME", type.getText().toString());
        // Voice-over is on by default: the first tap on its button mutes it.
        main.findViewById(R.id.rlVo).performClick();
        assertEquals("0", new SharedPreference(main).read("vo", "strvo"));
        TextView total = (TextView) timer.findViewById(R.id.txtTotalTimerCount);
        StringBuilder clock = new StringBuilder();
        for (int i = 0; i < 300 && !"COMPLETED".equals(type.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            clock.append(total.getText()).append('|');
        }
        assertEquals("COMPLETED", type.getText().toString());
        assertEquals("2/2", ((TextView) timer.findViewById(R.id.txtRoundCount)).getText().toString());
        assertTrue(clock.toString(), clock.toString().contains("00:59|01:00|01:01|"));
    }

    /**
     * A session's overview opens its editor, loaded through the edit chain, its default title led by the member's
     * first name; the first save makes the member's own personalised copy of the Squad session (which stays as it was for
     * every member), and the edits that follow (title, set count and goal, a removed circuit) are kept in that copy.
     */
    @Test
    public void editSessionFromOverviewLoadsAndSavesIt() {
        MainActivity main = startSignedIn();
        View overview = openOverview(main, "burner");
        overview.findViewById(R.id.btnEditSession).performClick();

        View editor = current(main).getView();
        RecyclerView exercises = (RecyclerView) editor.findViewById(R.id.recyclerPersonalize);
        for (int i = 0; i < 200 && rows(exercises) != 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertEquals(2, rows(exercises));
        EditText title = (EditText) editor.findViewById(R.id.edtSessionTitle);
        assertEquals("Jane - Booty Burner", title.getText().toString());

        // Squat Jumps to 5 sets of 15: the edit is kept as the member's own copy, which reloads titled as typed.
        EditText sets = (EditText) row(exercises, 0).findViewById(R.id.edtSet);
        EditText goal = (EditText) row(exercises, 0).findViewById(R.id.edtRepsGoal);
        sets.requestFocus();
        sets.setText("5");
        goal.requestFocus();
        goal.setText("15");
        title.setText("My Booty Burner");
        editor.findViewById(R.id.imgSaveNew).performClick();
        Store store = StubServer.start().store;
        waitFor(() -> store.first("train_sessions", "SessionTitle", "My Booty Burner") != null);
        AppTestSupport.settle();
        JsonObject copy = store.first("train_sessions", "SessionTitle", "My Booty Burner");
        assertEquals("My Booty Burner", title.getText().toString());
        assertEquals("true 7501", copy.get("IsPersonalised") + " " + copy.get("UserId").getAsString());
        // Removing the Leg Circuit row leaves the copy Squat Jumps as edited; no other copy is made.
        row(exercises, 1).findViewById(R.id.rlRemoveBtn).performClick();
        waitFor(() -> copy.getAsJsonArray("Exercises").size() == 1);
        JsonObject kept = copy.getAsJsonArray("Exercises").get(0).getAsJsonObject();
        assertEquals("Squat Jumps 5 15", kept.get("Name").getAsString() + " " + kept.get("SetCount") + " " + kept.get("ExerciseRepGoal").getAsString());
        assertEquals(1, store.find("train_sessions", "UserId", "7501").size());
        JsonObject squad = store.first("train_sessions", "ExerciseSessionId", "301");
        assertEquals("Booty Burner false 2 3", squad.get("SessionTitle").getAsString() + " " + squad.get("IsPersonalised") + " "
                + squad.getAsJsonArray("Exercises").size() + " " + squad.getAsJsonArray("Exercises").get(0).getAsJsonObject().get("SetCount"));
        // Jane's search finds the Squad session and her copy; another member's finds only the Squad session.
        AppTestSupport.settle();
        assertEquals("Booty Burner|My Booty Burner|", advancedSearch(main, "burner"));
        new SharedPreference(main).write("ABBBCOnlineUserId", "", "7502");
        assertEquals("Booty Burner|", advancedSearch(main, "burner"));
    }

    /**
     * The session's editor names each row's exercise, reps unit and circuit (its own Squad circuit among those
     * offered); the session's own circuit opens from it with its exercises.
     */
    @Test
    public void sessionCircuitOpensFromSessionEditor() {
        MainActivity main = startSignedIn();
        openOverview(main, "burner").findViewById(R.id.btnEditSession).performClick();
        RecyclerView sessionRows = (RecyclerView) current(main).getView().findViewById(R.id.recyclerPersonalize);
        waitFor(() -> rows(sessionRows) == 2);
        AppTestSupport.settle();
        View exercise = row(sessionRows, 0);
        assertEquals("Squat Jumps|Reps|", ((TextView) ((Spinner) exercise.findViewById(R.id.spName)).getSelectedView()).getText() + "|"
                + ((TextView) ((Spinner) exercise.findViewById(R.id.spRepUnit)).getSelectedView()).getText() + "|");
        assertEquals("Leg Circuit", ((TextView) ((Spinner) row(sessionRows, 1).findViewById(R.id.spName)).getSelectedView()).getText().toString());
        row(sessionRows, 1).findViewById(R.id.rlEdit).performClick();
        View editor = current(main).getView();
        waitFor(() -> rows((RecyclerView) editor.findViewById(R.id.rvCircuit)) == 2);
        assertEquals("Leg Circuit", ((EditText) editor.findViewById(R.id.edtTitle)).getText().toString());
    }

    /**
     * MY CIRCUITS > EDIT opens the circuit's form with its rows; removing the first row saves the circuit without
     * that exercise, and the other stays.
     */
    @Test
    public void circuitEditedFromMyCircuitsRemovesTheRowTapped() {
        MainActivity main = startSignedIn();
        main.rlTrain.performClick();
        button(current(main).getView(), "MY CIRCUITS").performClick();
        RecyclerView circuits = (RecyclerView) current(main).getView().findViewById(R.id.rvCircuitList);
        waitFor(() -> rows(circuits) == 2);
        layout(circuits);
        circuits.getChildAt(0).findViewById(R.id.rlEdit).performClick();

        View editor = current(main).getView();
        RecyclerView rows = (RecyclerView) editor.findViewById(R.id.rvCircuit);
        waitFor(() -> rows(rows) == 2);
        assertEquals("Core Crusher", ((EditText) editor.findViewById(R.id.edtTitle)).getText().toString());
        // Each row fills the screen: scroll down to the second and back up to the first.
        layout(rows);
        rows.scrollToPosition(1);
        layout(rows);
        rows.scrollToPosition(0);
        layout(rows);
        rows.getChildAt(0).findViewById(R.id.rlRemoveBtn).performClick();
        JsonObject circuit = StubServer.start().store.first("train_circuits", "CircuitId", "401");
        waitFor(() -> circuit.getAsJsonArray("CircuitExercises").size() != 2);
        AppTestSupport.settle();
        assertEquals(1, circuit.getAsJsonArray("CircuitExercises").size());
        assertEquals("Push Ups", circuit.getAsJsonArray("CircuitExercises").get(0).getAsJsonObject().get("ExerciseName").getAsString());
    }

    /** In a circuit's editor a row's + adds an exercise above it, then one below it, each saved in its place. */
    @Test
    public void circuitRowAddsExerciseAboveAndBelow() {
        MainActivity main = startSignedIn();
        main.rlTrain.performClick();
        button(current(main).getView(), "MY CIRCUITS").performClick();
        RecyclerView circuits = (RecyclerView) current(main).getView().findViewById(R.id.rvCircuitList);
        waitFor(() -> rows(circuits) == 2);
        layout(circuits);
        circuits.getChildAt(0).findViewById(R.id.rlEdit).performClick();
        RecyclerView rows = (RecyclerView) current(main).getView().findViewById(R.id.rvCircuit);
        waitFor(() -> rows(rows) == 2);
        JsonObject circuit = StubServer.start().store.first("train_circuits", "CircuitId", "401");
        String[] names = {"Lunges|Glute Bridge|Push Ups|", "Lunges|Squat Jumps|Glute Bridge|Push Ups|"};
        int[] ids = {R.id.txtExerciseUp, R.id.txtExercisebelow};
        int[] picks = {2, 1};
        for (int n = 0; n < 2; n++) {
            AppTestSupport.settle();
            row(rows, 0).findViewById(R.id.rlAddBtn).performClick();
            int choice = ids[n];
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(choice) != null);
            ShadowDialog.getLatestDialog().findViewById(choice).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ((Spinner) row(rows, n).findViewById(R.id.spName)).setSelection(picks[n]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String expected = names[n];
            waitFor(() -> {
                StringBuilder saved = new StringBuilder();
                circuit.getAsJsonArray("CircuitExercises").forEach(e -> saved.append(e.getAsJsonObject().get("ExerciseName").getAsString()).append('|'));
                return saved.toString().equals(expected);
            });
        }
    }

    /** In a circuit's editor a row's set count cleared and left does not stop the row's next edit being saved. */
    @Test
    public void circuitRowWithClearedSetCountStillSaves() {
        MainActivity main = startSignedIn();
        main.rlTrain.performClick();
        button(current(main).getView(), "MY CIRCUITS").performClick();
        RecyclerView circuits = (RecyclerView) current(main).getView().findViewById(R.id.rvCircuitList);
        waitFor(() -> rows(circuits) == 2);
        layout(circuits);
        circuits.getChildAt(0).findViewById(R.id.rlEdit).performClick();
        RecyclerView rows = (RecyclerView) current(main).getView().findViewById(R.id.rvCircuit);
        waitFor(() -> rows(rows) == 2);
        AppTestSupport.settle();
        View first = row(rows, 0);
        EditText sets = (EditText) first.findViewById(R.id.edtSet);
        EditText goal = (EditText) first.findViewById(R.id.edtRepsGoal);
        sets.requestFocus();
        sets.setText("");
        goal.requestFocus();
        goal.setText("20");
        first.findViewById(R.id.imgSaveNew).performClick();
        JsonObject circuit = StubServer.start().store.first("train_circuits", "CircuitId", "401");
        waitFor(() -> circuit.getAsJsonArray("CircuitExercises").get(0).getAsJsonObject().get("RepGoal").getAsString().equals("20"));
        assertEquals(2, circuit.getAsJsonArray("CircuitExercises").size());
    }

    /** A session row's + > ADD EXERCISE ABOVE puts a new exercise row above that row. */
    @Test
    public void sessionRowAddsExerciseAbove() {
        MainActivity main = startSignedIn();
        openOverview(main, "burner").findViewById(R.id.btnEditSession).performClick();
        RecyclerView sessionRows = (RecyclerView) current(main).getView().findViewById(R.id.recyclerPersonalize);
        waitFor(() -> rows(sessionRows) == 2);
        AppTestSupport.settle();
        row(sessionRows, 1).findViewById(R.id.rlAddBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtExerciseUp).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Exercise|Exercise|Circuit", ((TextView) row(sessionRows, 0).findViewById(R.id.txtType)).getText() + "|"
                + ((TextView) row(sessionRows, 1).findViewById(R.id.txtType)).getText() + "|"
                + ((TextView) row(sessionRows, 2).findViewById(R.id.txtType)).getText());
    }

    /** A reps unit chosen in the session's editor is the one saved when a row is then removed. */
    @Test
    public void sessionRepsUnitChosenIsKeptWhenARowIsRemoved() {
        MainActivity main = startSignedIn();
        openOverview(main, "burner").findViewById(R.id.btnEditSession).performClick();
        RecyclerView sessionRows = (RecyclerView) current(main).getView().findViewById(R.id.recyclerPersonalize);
        waitFor(() -> rows(sessionRows) == 2);
        AppTestSupport.settle();
        ((Spinner) row(sessionRows, 0).findViewById(R.id.spRepUnit)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(sessionRows, 1).findViewById(R.id.rlRemoveBtn).performClick();
        Store store = StubServer.start().store;
        waitFor(() -> store.first("train_sessions", "UserId", "7501") != null);
        JsonObject kept = store.first("train_sessions", "UserId", "7501").getAsJsonArray("Exercises").get(0).getAsJsonObject();
        assertEquals("Squat Jumps 2", kept.get("Name").getAsString() + " " + kept.get("RepsUnit"));
    }

    /** A session's editor opened with no connection says so, and its save icons do nothing until it has loaded. */
    @Test
    public void sessionEditorOpenedOfflineIgnoresSave() {
        MainActivity main = startSignedIn();
        View overview = openOverview(main, "burner");
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        overview.findViewById(R.id.btnEditSession).performClick();
        View editor = current(main).getView();
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.imgSave).performClick();
        main.findViewById(R.id.imgFilter).performClick();
        AppTestSupport.settle();
        assertTrue(current(main) instanceof AddEditSession);
        assertEquals(0, StubServer.start().store.find("train_sessions", "UserId", "7501").size());
    }

    /**
     * From a session's editor a new circuit is created under the member's name, given an exercise, and put into the
     * member's own copy of the session.
     */
    @Test
    public void circuitCreatedFromSessionEditorJoinsTheSession() {
        MainActivity main = startSignedIn();
        openOverview(main, "burner").findViewById(R.id.btnEditSession).performClick();
        RecyclerView sessionRows = (RecyclerView) current(main).getView().findViewById(R.id.recyclerPersonalize);
        waitFor(() -> rows(sessionRows) == 2);
        AppTestSupport.settle();
        layout(sessionRows);
        sessionRows.getChildAt(0).findViewById(R.id.rlAddBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtCircuitUp).performClick();

        View editor = current(main).getView();
        EditText title = (EditText) editor.findViewById(R.id.edtTitle);
        assertEquals("Jane's -", title.getText().toString());
        title.setText("Jane's - Leg Finisher");
        editor.findViewById(R.id.rlSave).performClick();
        waitFor(() -> StubServer.start().store.first("train_circuits", "CircuitName", "Jane's - Leg Finisher") != null);
        JsonObject circuit = StubServer.start().store.first("train_circuits", "CircuitName", "Jane's - Leg Finisher");
        assertEquals("7501", circuit.get("UserId").getAsString());

        View addExercise = editor.findViewById(R.id.llAddExercise);
        waitFor(() -> addExercise.getVisibility() == View.VISIBLE);
        addExercise.performClick();
        RecyclerView rows = (RecyclerView) editor.findViewById(R.id.rvCircuit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout(rows);
        ((Spinner) rows.getChildAt(0).findViewById(R.id.spName)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> circuit.getAsJsonArray("CircuitExercises").size() == 1);
        assertEquals("Lunges", circuit.getAsJsonArray("CircuitExercises").get(0).getAsJsonObject().get("ExerciseName").getAsString());

        // Done asks to save the row that the tip field's focus marked edited, then puts the circuit into the member's
        // own copy of the session; the Squad session keeps its two rows.
        AppTestSupport.settle();
        main.findViewById(R.id.imgFilter).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Store store = StubServer.start().store;
        waitFor(() -> store.first("train_sessions", "UserId", "7501") != null);
        JsonObject session = store.first("train_sessions", "UserId", "7501");
        waitFor(() -> session.getAsJsonArray("Exercises").size() == 3);
        JsonObject added = session.getAsJsonArray("Exercises").get(2).getAsJsonObject();
        assertEquals("Jane's - Leg Finisher", added.get("Name").getAsString());
        assertEquals("Lunges", added.getAsJsonArray("CircuitExercises").get(0).getAsJsonObject().get("ExerciseName").getAsString());
        assertEquals(2, store.first("train_sessions", "ExerciseSessionId", "301").getAsJsonArray("Exercises").size());
    }

    /**
     * After the first save has made the member's copy of a Squad session, the Squad Leg Circuit edited from her
     * editor (a row removed) and done is kept as her own circuit in that one copy; another member's Squad session and
     * Leg Circuit stay as they were. Saving her copy again from the editor keeps her circuit in it.
     */
    @Test
    public void squadCircuitEditedFromSessionEditorStaysInTheMembersCopy() {
        MainActivity main = startSignedIn();
        openOverview(main, "burner").findViewById(R.id.btnEditSession).performClick();
        RecyclerView sessionRows = (RecyclerView) current(main).getView().findViewById(R.id.recyclerPersonalize);
        waitFor(() -> rows(sessionRows) == 2);
        current(main).getView().findViewById(R.id.imgSaveNew).performClick();
        Store store = StubServer.start().store;
        waitFor(() -> store.first("train_sessions", "UserId", "7501") != null);
        AppTestSupport.settle();
        row(sessionRows, 1).findViewById(R.id.rlEdit).performClick();
        RecyclerView circuitRows = (RecyclerView) current(main).getView().findViewById(R.id.rvCircuit);
        waitFor(() -> rows(circuitRows) == 2);
        row(circuitRows, 0).findViewById(R.id.rlRemoveBtn).performClick();
        waitFor(() -> rows(circuitRows) == 1);
        AppTestSupport.settle();
        main.findViewById(R.id.imgFilter).performClick();
        waitFor(() -> current(main) instanceof AddEditSession);
        AppTestSupport.settle();
        assertEquals(1, store.find("train_sessions", "UserId", "7501").size());
        JsonObject copy = store.first("train_sessions", "UserId", "7501");
        JsonObject mine = store.first("train_circuits", "CircuitId", copy.getAsJsonArray("Exercises").get(1).getAsJsonObject().get("Id").getAsString());
        assertEquals("7501 Glute Bridge", mine.get("UserId") + " " + mine.getAsJsonArray("CircuitExercises").get(0).getAsJsonObject().get("ExerciseName").getAsString());

        // Saved again from the editor, her copy still holds her circuit, not the Squad one of the same name.
        int edits = store.list("train_session_edits").size();
        RecyclerView copyRows = (RecyclerView) current(main).getView().findViewById(R.id.recyclerPersonalize);
        waitFor(() -> rows(copyRows) == 2);
        row(copyRows, 1);
        AppTestSupport.settle();
        current(main).getView().findViewById(R.id.imgSaveNew).performClick();
        waitFor(() -> store.list("train_session_edits").size() > edits);
        AppTestSupport.settle();
        assertEquals(mine.get("CircuitId"), copy.getAsJsonArray("Exercises").get(1).getAsJsonObject().get("Id"));

        new SharedPreference(main).write("ABBBCOnlineUserId", "", "7502");
        openOverview(main, "burner").findViewById(R.id.btnEditSession).performClick();
        RecyclerView squadRows = (RecyclerView) current(main).getView().findViewById(R.id.recyclerPersonalize);
        waitFor(() -> rows(squadRows) == 2);
        AppTestSupport.settle();
        row(squadRows, 1).findViewById(R.id.rlEdit).performClick();
        RecyclerView squadCircuit = (RecyclerView) current(main).getView().findViewById(R.id.rvCircuit);
        waitFor(() -> rows(squadCircuit) > 0);
        assertEquals(2, rows(squadCircuit));
    }

    /**
     * The finishers offer the list as it opens (FULL BODY), no body-part entry it would reset; the list's own ABS tab
     * lists the ABS finishers; a FULL BODY finisher's stage 1 opens, and a score done there is saved for the member.
     */
    @Test
    public void finisherFromBodyPartTabIsDoneAndScored() {
        MainActivity main = startSignedIn();
        main.rlTrain.performClick();
        button(current(main).getView(), "FINISHERS").performClick();
        assertEquals(null, button(current(main).getView(), "ABS"));
        button(current(main).getView(), "FULL BODY").performClick();
        View list = current(main).getView();
        LinearLayout finishers = (LinearLayout) list.findViewById(R.id.llList);
        waitFor(() -> finishers.getChildCount() == 2);
        list.findViewById(R.id.rlCore).performClick();
        waitFor(() -> finishers.getChildCount() == 1);
        assertEquals("Plank Hold", ((TextView) finishers.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        list.findViewById(R.id.rlFullBody).performClick();
        waitFor(() -> finishers.getChildCount() == 2);
        assertEquals("Burpee Ladder", ((TextView) finishers.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        finishers.getChildAt(1).findViewById(R.id.rlRoot).performClick();
        assertTrue(current(main) instanceof ChallengeListFragment);

        finishers.getChildAt(0).findViewById(R.id.rlRoot).performClick();
        Fragment workout = current(main);
        assertTrue(workout instanceof WorkoutFragment);
        LinearLayout form = (LinearLayout) workout.getView().findViewById(R.id.llDynamicAddScore);
        waitFor(() -> form.getChildCount() == 1);
        ((EditText) form.findViewById(R.id.edtCount)).setText("42");
        workout.getView().findViewById(R.id.rlSave).performClick();
        waitFor(() -> StubServer.start().store.first("finisher_scores", "Count", "42") != null);
        JsonObject score = StubServer.start().store.first("finisher_scores", "Count", "42");
        assertEquals("501", score.get("UserID").getAsString());
        assertEquals("961", score.get("FinisherIdFK").getAsString());
    }

    /** The leaderboards filter to finishers; one is favourited and opened. */
    @Test
    public void leaderboardsFilterFavouriteAndOpenOne() {
        MainActivity main = startSignedIn();
        main.rlTrain.performClick();
        button(current(main).getView(), "LEADERBOARDS").performClick();
        View boards = current(main).getView();
        RecyclerView list = (RecyclerView) boards.findViewById(R.id.recyclerAllLeader);
        int all = StubServer.start().store.list("finishers").size();
        waitFor(() -> rows(list) == all);

        boards.findViewById(R.id.rlFilter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlFinisher).performClick();
        waitFor(() -> rows(list) == 3);
        layout(list);
        View row = list.getChildAt(0);
        assertEquals("Burpee Ladder", ((TextView) row.findViewById(R.id.txtChallengeName)).getText().toString());

        row.findViewById(R.id.imgFavourite).performClick();
        waitFor(() -> StubServer.start().store.first("finisher_favourites", "FinisherId", "961") != null);
        assertEquals("501", StubServer.start().store.first("finisher_favourites", "FinisherId", "961").get("UserID").getAsString());


        row.findViewById(R.id.rlSeeMore).performClick();
        Fragment board = current(main);
        assertTrue(board instanceof IndividialLeaderboardFragment);
        assertEquals("Burpee Ladder", ((TextView) board.getView().findViewById(R.id.txtChallengeName)).getText().toString());

        // The challenge's name asks for its details; the member goes back before they arrive.
        board.getView().findViewById(R.id.rlChallengeName).performClick();
        ShadowDialog.getLatestDialog().onBackPressed();
        main.findViewById(R.id.imgRightBack).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        AppTestSupport.settle();
        assertTrue(current(main) instanceof AllLeaderBoardFragment);
    }

    /** A favourite the server refuses closes its spinner. */
    @Test
    public void aRefusedFavouriteClosesItsSpinner() {
        MainActivity main = startSignedIn();
        main.rlTrain.performClick();
        button(current(main).getView(), "LEADERBOARDS").performClick();
        RecyclerView list = (RecyclerView) current(main).getView().findViewById(R.id.recyclerAllLeader);
        waitFor(() -> rows(list) > 0);
        layout(list);
        StubServer.start().down(true);
        list.getChildAt(0).findViewById(R.id.imgFavourite).performClick();
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        AppTestSupport.settle();
        assertFalse(spinner.isShowing());
    }

    /** The FULL BODY finishers' first one (Burpee Ladder) opened, its score form ready. */
    private static View openBurpeeLadder(MainActivity main) {
        main.rlTrain.performClick();
        button(current(main).getView(), "FINISHERS").performClick();
        button(current(main).getView(), "FULL BODY").performClick();
        LinearLayout finishers = (LinearLayout) current(main).getView().findViewById(R.id.llList);
        waitFor(() -> finishers.getChildCount() == 2);
        finishers.getChildAt(0).findViewById(R.id.rlRoot).performClick();
        View workout = current(main).getView();
        waitFor(() -> ((LinearLayout) workout.findViewById(R.id.llDynamicAddScore)).getChildCount() == 1);
        return workout;
    }

    /** Fills the score form, adds a second one and fills that too. */
    private static void twoScores(View workout, String first, String second) {
        LinearLayout form = (LinearLayout) workout.findViewById(R.id.llDynamicAddScore);
        ((EditText) form.getChildAt(0).findViewById(R.id.edtCount)).setText(first);
        workout.findViewById(R.id.rlAddScore).performClick();
        assertEquals(2, form.getChildCount());
        ((EditText) form.getChildAt(1).findViewById(R.id.edtCount)).setText(second);
    }

    /** Two scores saved at once keep their own counts. */
    @Test
    public void twoScoresSavedTogetherKeepTheirOwnCounts() {
        MainActivity main = startSignedIn();
        View workout = openBurpeeLadder(main);
        twoScores(workout, "42", "17");
        workout.findViewById(R.id.rlSave).performClick();
        Store store = StubServer.start().store;
        waitFor(() -> store.find("finisher_scores", "UserID", "501").size() == 2);
        assertEquals(1, store.find("finisher_scores", "Count", "42").size());
        assertEquals(1, store.find("finisher_scores", "Count", "17").size());
    }

    /** The previous activity lists the member's approved score and her waiting one once each. */
    @Test
    public void previousActivityListsEachScoreOnce() {
        Store store = StubServer.start().store;
        for (int status = 0; status <= 1; status++) {
            JsonObject score = new JsonObject();
            score.addProperty("UserID", 501);
            score.addProperty("FinisherIdFK", 961);
            score.addProperty("TaskDate", "2030-01-0" + (status + 1) + "T00:00:00");
            score.addProperty("TaskTime", "00:05:00");
            score.addProperty("Count", 20 + status);
            score.addProperty("RepsCount", 0);
            score.addProperty("Status", status);
            store.add("finisher_scores", "Id", score);
        }
        MainActivity main = startSignedIn();
        openBurpeeLadder(main).findViewById(R.id.rlPreviousActivity).performClick();
        LinearLayout shown = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.llDynamicFromServer);
        assertEquals(2, shown.getChildCount());
    }

    /** When the server fails the videos of two scores, every upload spinner closes and no success is claimed. */
    @Test
    public void failedVideoUploadsCloseTheirSpinnersAndClaimNoSuccess() throws Exception {
        MainActivity main = startSignedIn();
        View workout = openBurpeeLadder(main);
        File video = new File(main.getCacheDir(), "ladder.mp4");
        java.nio.file.Files.write(video.toPath(), new byte[]{1, 2, 3});
        ((EditText) workout.findViewById(R.id.edtDummyFile)).setText(video.getPath());
        twoScores(workout, "42", "17");
        workout.findViewById(R.id.rlSave).performClick();
        // The scores are kept; the server is down by the time the app sends their videos.
        StubServer server = StubServer.start();
        long end = System.currentTimeMillis() + 20000;
        while (server.store.find("finisher_scores", "UserID", "501").size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        server.down(true);
        waitFor(() -> {
            int uploads = 0;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) return false;
                if (dialog instanceof ProgressDialog
                        && "Video uploading...".equals(String.valueOf(shadowOf((ProgressDialog) dialog).getMessage()))) uploads++;
            }
            return uploads == 2;
        });
    }
}
