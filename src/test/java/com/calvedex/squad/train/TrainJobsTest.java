package com.calvedex.squad.train;

import android.app.Dialog;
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
import android.widget.Spinner;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.SessionListFragment;
import com.calvedex.squad.fragment.SessionOverviewFragment;
import com.calvedex.squad.fragment.SettingFragment;
import com.calvedex.squad.fragment.VideoListFragment;
import com.calvedex.squad.fragment.VideoPlayerFragment;
import com.calvedex.squad.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import static com.calvedex.squad.AppTestSupport.startSignedIn;
import static com.calvedex.squad.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TrainJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static Fragment current(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    private static View button(View root, String text) {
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

    /** Job 1: the session library lists, searches by name, favourites a session, shows favourites and applies the advanced filter. */
    @Test
    public void browseSearchFavouriteAndFilterSessions() {
        MainActivity main = startSignedIn();
        main.rlTrain.performClick();
        button(current(main).getView(), "SESSIONS").performClick();
        SessionListFragment sessions = (SessionListFragment) current(main);
        RecyclerView list = (RecyclerView) sessions.getView().findViewById(R.id.rvSessionList);
        Spinner spCat = (Spinner) sessions.getView().findViewById(R.id.spCat);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        spCat.setSelection(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> rows(list) == 2);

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
    }

    /** Job 3: the exercise library searches by name, opens an exercise's details and its weight history. */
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

    /** Job 4: a session started from its overview plays in the player and, once run through, is counted done on the server. */
    @Test
    public void playSessionToTheEndCountsItDone() {
        deviceStorage();
        MainActivity main = startSignedIn();
        Bundle bundle = new Bundle();
        bundle.putString("exerciseId", "302");
        bundle.putString("completeid", "302");
        bundle.putString("FROMFRAGMENT", "SESSIONLIST");
        main.loadFragment(new SessionOverviewFragment(), "SessionOverview", bundle);
        View overview = current(main).getView();
        TextView title = (TextView) overview.findViewById(R.id.txtSessionTitle);
        waitFor(() -> title.getText().length() > 0);
        overview.findViewById(R.id.btnStartSession).performClick();
        assertTrue(current(main) instanceof VideoPlayerFragment);

        for (int i = 0; i < 3600 && StubServer.start().store.first("train_done", "SessionId", "302") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        waitFor(() -> StubServer.start().store.first("train_done", "SessionId", "302") != null);
        assertEquals("7501", StubServer.start().store.first("train_done", "SessionId", "302").get("UserId").getAsString());
    }

    /** Job 4: mid-workout the player opens its settings, and back resumes the same session where it was. */
    @Test
    public void playerSettingsMidWorkoutResumeTheSession() {
        deviceStorage();
        MainActivity main = startSignedIn();
        Bundle bundle = new Bundle();
        bundle.putString("exerciseId", "301");
        bundle.putString("completeid", "301");
        bundle.putString("FROMFRAGMENT", "SESSIONLIST");
        main.loadFragment(new SessionOverviewFragment(), "SessionOverview", bundle);
        View overview = current(main).getView();
        TextView title = (TextView) overview.findViewById(R.id.txtSessionTitle);
        waitFor(() -> title.getText().length() > 0);
        overview.findViewById(R.id.btnStartSession).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        current(main).getView().findViewById(R.id.imgMyMusic).performClick();
        Fragment settings = current(main);
        assertTrue(settings instanceof SettingFragment);

        settings.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Fragment player = current(main);
        assertTrue(player instanceof VideoPlayerFragment);
        assertEquals("301", player.getArguments().getString("exerciseId"));
    }

    /** Job 2: a session's overview opens its editor with its title and exercise rows, loaded through the edit chain. */
    @Test
    public void editSessionFromOverviewLoadsItsExercises() {
        MainActivity main = startSignedIn();
        Bundle bundle = new Bundle();
        bundle.putString("exerciseId", "301");
        bundle.putString("completeid", "301");
        bundle.putString("FROMFRAGMENT", "SESSIONLIST");
        main.loadFragment(new SessionOverviewFragment(), "SessionOverview", bundle);
        View overview = current(main).getView();
        TextView title = (TextView) overview.findViewById(R.id.txtSessionTitle);
        waitFor(() -> title.getText().length() > 0);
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
        assertTrue(((EditText) editor.findViewById(R.id.edtSessionTitle)).getText().toString().endsWith("Booty Burner"));
    }
}
