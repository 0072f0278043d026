/*
 * Robolectric tests drive the signed-in MainActivity through the Train tab's screens against a
 * stub server that is started once for the class. Each test starts signed in and moves between
 * screens by clicking views or loading fragments. It advances the main looper so that callbacks
 * and timers run, then checks view text or records in the stub server's store. Every fragment
 * lookup goes through current, which first runs all queued main-thread work. The workout tests
 * call deviceStorage first so that file sharing resolves under the emulated storage root.
 */
package com.calvedex.squad.train;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddEditSession;
import com.calvedex.squad.fragment.AddSessionFragment;
import com.calvedex.squad.fragment.SettingFragment;
import com.calvedex.squad.fragment.VideoPlayerFragment;
import com.calvedex.squad.stub.StubServer;
import com.google.gson.JsonObject;
import com.spotify.sdk.android.player.SpotifyPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import static com.calvedex.squad.AppTestSupport.settle;
import static com.calvedex.squad.AppTestSupport.startSignedIn;
import static com.calvedex.squad.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TrainTest {

    /**
     * Runs once before any test, so all tests talk to the same stub server; they read its store
     * back through StubServer.start().store.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Idling the main looper first applies queued fragment transactions and posted callbacks, so a
     * fragment that was just loaded or replaced is the one found. Without it, getView on the
     * result could still belong to the previous screen.
     */
    private static Fragment current(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /**
     * Depth-first search for the first Button whose text equals the given text exactly, case
     * included. A ViewGroup's children are searched in index order. The method returns null when
     * nothing matches, so a caller that clicks the result fails with a NullPointerException.
     */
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

    /** The Train tab leads to the sessions; a session row opens its overview with its exercises. */
    @Test
    public void trainTabLeadsToSessionOverview() {
        MainActivity main = startSignedIn();
        View view = TrainJobsTest.openOverview(main, "burner");
        assertEquals("Booty Burner", ((TextView) view.findViewById(R.id.txtSessionTitle)).getText().toString());
        LinearLayout exercises = (LinearLayout) view.findViewById(R.id.llSessionExercises);
        // The overview's exercise layout must hold exactly two children, and the second one is
        // expected to read "Leg Circuit".
        assertEquals(2, exercises.getChildCount());
        assertEquals("Leg Circuit", ((TextView) exercises.getChildAt(1)).getText().toString());
    }

    /** A new session is created on the server under the typed name. */
    @Test
    public void addSessionCreatesIt() {
        MainActivity main = startSignedIn();
        Bundle bundle = new Bundle();
        bundle.putString("Origin", "slist");
        // The fragment is loaded directly with an Origin argument instead of being reached by
        // clicks.
        main.loadFragment(new AddSessionFragment(), "AddSession", bundle);
        View view = current(main).getView();
        ((EditText) view.findViewById(R.id.edtNewSessionTitle)).setText("Lunch Express");
        view.findViewById(R.id.btnCreateSession).performClick();
        // The create call answers asynchronously, so the test polls the store until a row with the
        // typed title exists, then reads it.
        waitFor(() -> StubServer.start().store.first("train_sessions", "SessionTitle", "Lunch Express") != null);
        JsonObject session = StubServer.start().store.first("train_sessions", "SessionTitle", "Lunch Express");
        // The new row must carry the id of the member signed in by startSignedIn, which the test
        // expects to be 7501.
        assertEquals("7501", session.get("UserId").getAsString());
    }

    /** Leaving the new-session screen before the server answers keeps the screen left to. */
    @Test
    public void leavingBeforeTheSessionIsCreatedStaysOnTheScreenLeftTo() {
        MainActivity main = startSignedIn();
        Bundle bundle = new Bundle();
        bundle.putString("Origin", "slist");
        main.loadFragment(new AddSessionFragment(), "AddSession", bundle);
        View view = current(main).getView();
        ((EditText) view.findViewById(R.id.edtNewSessionTitle)).setText("Evening Express");
        view.findViewById(R.id.btnCreateSession).performClick();
        // Back is pressed right after the click, while the create request is still outstanding.
        main.onBackPressed();
        // The screen is left at once, before an answer that has already arrived is taken.
        main.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> StubServer.start().store.first("train_sessions", "SessionTitle", "Evening Express") != null);
        settle();
        // Once the row exists and the reply has settled, the reply must not have brought up the
        // edit screen over the one the user went back to.
        assertFalse(current(main) instanceof AddEditSession);
    }

    /** My circuits lists only the member's own circuits; deleting one flags it on the server. */
    @Test
    public void circuitListShowsOwnCircuitsAndDeletes() {
        MainActivity main = startSignedIn();
        // Opens the Train tab through the activity's field, then finds the circuits entry by its
        // button label.
        main.rlTrain.performClick();
        button(current(main).getView(), "MY CIRCUITS").performClick();
        RecyclerView list = (RecyclerView) current(main).getView().findViewById(R.id.rvCircuitList);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView creates no child rows until it is measured and laid out, so getChildAt(0)
        // would be null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        assertEquals("Core Crusher", ((TextView) row.findViewById(R.id.txtExerciseName)).getText().toString());
        row.findViewById(R.id.rlDelete).performClick();
        // The record is fetched before the delete, and the wait checks that same JsonObject, so
        // the store is expected to update the record in place rather than replace it.
        JsonObject circuit = StubServer.start().store.first("train_circuits", "CircuitId", "401");
        waitFor(() -> circuit.has("IsDeleted"));
        assertTrue(circuit.get("IsDeleted").getAsBoolean());
    }

    /** An interval timer without preparation time runs on from round to round to the end. */
    @Test
    public void intervalTimerWithoutPreparationRunsEveryRound() {
        MainActivity main = startSignedIn();
        main.rlTrain.performClick();
        button(current(main).getView(), "INTERVAL TIMER").performClick();
        View setup = current(main).getView();
        ((EditText) setup.findViewById(R.id.edtPreparationTime)).setText("0:00");
        ((EditText) setup.findViewById(R.id.edtOnTime)).setText("0:05");
        ((EditText) setup.findViewById(R.id.edtOffTime)).setText("0:03");
        ((EditText) setup.findViewById(R.id.edtStations)).setText("2");
        ((EditText) setup.findViewById(R.id.edtRounds)).setText("2");
        // Starting the timer swaps in the running-timer screen, which is read fresh through
        // current.
        setup.findViewById(R.id.btnStartTimer).performClick();
        View timer = current(main).getView();
        TextView type = (TextView) timer.findViewById(R.id.txtTimerType);
        // Advances the clock one second at a time for at most 120 seconds, stopping as soon as the
        // timer type reads COMPLETED.
        for (int i = 0; i < 120 && !"COMPLETED".equals(type.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("COMPLETED", type.getText().toString());
        // Reaching COMPLETED is not enough: the round count must show that both rounds ran, not
        // that the timer stopped early.
        assertEquals("2/2", ((TextView) timer.findViewById(R.id.txtRoundCount)).getText().toString());
    }

    /** As in TrainJobsTest: the public Pictures folder under the storage root, FileProvider's cached roots dropped. */
    private static void deviceStorage() {
        // Points the public Pictures folder at the storage root, so shared files resolve under a
        // path FileProvider knows.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        try {
            // FileProvider keeps its resolved roots in a static cache. Clearing it makes them be
            // recomputed from the directory set above instead of one cached by an earlier test.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing field or a refused access fails the test at once instead of letting it run
            // with stale roots.
            throw new AssertionError(e);
        }
    }

    /** Paused in the rest after a set, keep training runs the rest on with the clock, then the next set. */
    @Test
    public void keepTrainingAfterPausingInRestRunsTheRestOn() {
        deviceStorage();
        MainActivity main = startSignedIn();
        TrainJobsTest.openOverview(main, "strength").findViewById(R.id.btnStartSession).performClick();
        View player = current(main).getView();
        TextView name = (TextView) player.findViewById(R.id.txtExerciseName);
        TextView total = (TextView) player.findViewById(R.id.txtTotalTimerCount);
        // Twelve seconds of clock get past the lead-in to the first exercise of the "strength"
        // session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("Push Ups", name.getText().toString());
        // Marking the reps done ends the set, and a second later the screen shows the rest,
        // labelled NEXT UP.
        player.findViewById(R.id.imgReps).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(name.getText().toString().startsWith("NEXT UP"));

        player.findViewById(R.id.imgPause).performClick();
        Dialog pauseMenu = ShadowDialog.getLatestDialog();
        // The total clock is read while paused, so any later change shows that time moved after
        // resuming.
        String clock = total.getText().toString();
        pauseMenu.findViewById(R.id.llKeepTraining).performClick();
        // Two seconds after Keep training the rest is still running, but the total clock has moved
        // on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(name.getText().toString().startsWith("NEXT UP"));
        assertFalse(clock.equals(total.getText().toString()));
        // Five more seconds finish the rest, and the next set of the same exercise begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Push Ups", name.getText().toString());
    }

    /** Skipping a timed exercise leads to a rest that counts down at one second a second. */
    @Test
    public void skipToRestKeepsTheRestAtItsPace() {
        deviceStorage();
        MainActivity main = startSignedIn();
        TrainJobsTest.openOverview(main, "stretch").findViewById(R.id.btnStartSession).performClick();
        View player = current(main).getView();
        TextView name = (TextView) player.findViewById(R.id.txtExerciseName);
        // After the lead-in the first timed exercise of the "stretch" session is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("Downward Dog", name.getText().toString());
        player.findViewById(R.id.imgFwd).performClick();
        // The extra half second keeps the check between two ticks. 2.5 seconds into the rest the
        // inner timer must read 00:03, and a rest counting faster than one second a second would
        // read lower.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(name.getText().toString().startsWith("NEXT UP"));
        assertEquals("00:03", ((TextView) player.findViewById(R.id.txtTimerInside)).getText().toString());
    }

    /** A workout playing Spotify opens its music settings again; hardware back hands the session back to the workout. */
    @Test
    public void backFromWorkoutMusicSettingsKeepsTheSpotifySession() {
        deviceStorage();
        MainActivity main = startSignedIn();
        TrainJobsTest.openOverview(main, "strength").findViewById(R.id.btnStartSession).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        current(main).getView().findViewById(R.id.imgMyMusic).performClick();
        LinearLayout music = (LinearLayout) current(main).getView().findViewById(R.id.llMusic);
        // The second music option's row opens the sign-in, which is started for a result.
        music.getChildAt(1).findViewById(R.id.llRoot).performClick();
        current(main);
        // The started sign-in is answered as successful with a callback URI that carries an access
        // token in its fragment.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("squad-app-login://callback#access_token=tok-premium-jane&token_type=Bearer&expires_in=3600")));
        RecyclerView albums = (RecyclerView) current(main).getView().findViewById(R.id.rvAlbumList);
        waitFor(() -> albums.getAdapter() != null);
        albums.measure(0, 0);
        albums.layout(0, 0, 480, 800);
        // The album list loads asynchronously and needs layout before its first row can be clicked
        // to start playback.
        albums.getChildAt(0).performClick();
        current(main);
        // The player that is now playing is kept, so the end of the test can check that the same
        // instance survives.
        SpotifyPlayer player = (SpotifyPlayer) main.getSpotifyPlayer();
        // Returns to the workout, then reopens the music settings from the player so that the back
        // key is tested from there.
        main.findViewById(R.id.imgRightBack).performClick();
        current(main).getView().findViewById(R.id.imgMyMusic).performClick();
        assertTrue(current(main) instanceof SettingFragment);

        // The back key is sent to the settings fragment's own view, not to the activity, so the
        // fragment's key handling decides where it goes.
        current(main).getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(current(main) instanceof VideoPlayerFragment);
        // After going back, the activity must hold the same player object, and that player must
        // still be playing.
        assertSame(player, main.getSpotifyPlayer());
        assertTrue(player.isPlaying());
    }
}
