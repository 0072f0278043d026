/*
 * Robolectric tests that drive the app's Spotify music flows through its real screens against a
 * `StubServer` started once for the class. The flows are picking a workout playlist, a free
 * account being refused, a failed profile request, picking a goal track, and the skip buttons with
 * no player. Each test begins with a fresh signed-in `MainActivity` and taps a screen that
 * launches Spotify sign-in for a result. `signInToSpotify` then feeds back a redirect carrying a
 * token before lists, player state and saved preferences are checked. `idle` and `waitFor` run
 * between the steps so posted UI work and answers land first, which makes the order of clicks and
 * waits part of each test.
 */
package com.calvedex.squad.music;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.dialog.SpotifySelectSongGoalFragment;
import com.calvedex.squad.fragment.SettingFragment;
import com.calvedex.squad.fragment.SpotifyAlbumListFragment;
import com.calvedex.squad.helper.ApiVolley;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.UrlLists;
import com.spotify.sdk.android.player.SpotifyPlayer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static com.calvedex.squad.music.MusicTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpotifyMusicTest {
    /**
     * Reassigned before every test by `start`, so no activity is carried from one test to the
     * next.
     */
    private MainActivity main;

    @BeforeClass
    public static void server() {
        // Runs once, before any test in the class, so every test talks to the same server started
        // here.
        StubServer.start();
    }

    @Before
    public void start() {
        // Each test gets a new activity that is already signed in to the app; the Spotify sign-in
        // below is a second, separate login.
        main = AppTestSupport.startSignedIn();
    }

    /** The Spotify sign-in screen answers with the redirect that carries the token. */
    private void signInToSpotify(String token) {
        // Takes the next activity that was started for a result, so the click that launches
        // Spotify sign-in must come first. If nothing was started this way, `login` is null and
        // the next line throws.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        // Checks that the pending launch is the one with the request code the app uses for Spotify
        // sign-in, and not some other launch being answered.
        assertEquals(1887, login.requestCode);
        // The token travels in the URI fragment after '#', beside `token_type=Bearer` and
        // `expires_in=3600`, which is seconds in the OAuth form and so one hour.
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("squad-app-login://callback#access_token=" + token + "&token_type=Bearer&expires_in=3600")));
        // Lets the activity handle the result before the caller looks for the screen that follows
        // sign-in.
        idle();
    }

    /** Choose Spotify as the workout's music and play one of the user's playlists. */
    @Test
    public void playsSpotifyPlaylistDuringSession() {
        SettingFragment settings = openSettingsFromVideo(main);
        // Clicking the row at position 1 under `llMusic` is what starts the Spotify sign-in that
        // the next call answers.
        settingsRow(settings, R.id.llMusic, 1).performClick();
        idle();
        signInToSpotify("tok-premium-jane");
        // After sign-in the container must hold the album list; the cast throws
        // `ClassCastException` if another fragment is shown.
        SpotifyAlbumListFragment albums = (SpotifyAlbumListFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        RecyclerView rvAlbumList = (RecyclerView) albums.getView().findViewById(R.id.rvAlbumList);
        // The adapter is set only once the playlists have arrived, so the counts below wait for it
        // instead of reading it at once.
        AppTestSupport.waitFor(() -> rvAlbumList.getAdapter() != null);
        // This account must list exactly two playlists, with the first titled "HIIT Power" and
        // showing "2 Tracks".
        assertEquals(2, rvAlbumList.getAdapter().getItemCount());
        assertEquals("HIIT Power", text(item(rvAlbumList, 0), R.id.txtTitle));
        assertEquals("2 Tracks", text(item(rvAlbumList, 0), R.id.txtTrack));

        // Tapping a playlist is expected both to save "true" under "spotifyM" and to start the
        // player logged in and playing.
        item(rvAlbumList, 0).performClick();
        idle();
        assertEquals("true", new SharedPreference(main).read("spotifyM", ""));
        SpotifyPlayer player = (SpotifyPlayer) main.getSpotifyPlayer();
        assertTrue(player.isLoggedIn());
        assertTrue(player.isPlaying());
        // The playlist tap brings a settings fragment back into the container, so the fragment is
        // fetched again instead of reusing the earlier reference.
        settings = (SettingFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        // The song-name field shows the playlist's Spotify URI, not its title.
        assertEquals("spotify:user:jane.runs:playlist:pl-hiit", text(settings.getView(), R.id.txtSongName));

        // While playing, the play/stop button pauses the player and saves "no" under "sound".
        settings.getView().findViewById(R.id.imgPlayStop).performClick();
        assertEquals(false, player.isPlaying());
        assertEquals("no", new SharedPreference(main).read("sound", ""));
    }

    /** A free Spotify account can't stream in the app: the user is told and no playlists are listed. */
    @Test
    public void freeSpotifyAccountGetsNoPlaylists() {
        SettingFragment settings = openSettingsFromVideo(main);
        settingsRow(settings, R.id.llMusic, 1).performClick();
        idle();
        // With this token the app must show a dialog whose text contains "premium", and the album
        // list must never get an adapter.
        signInToSpotify("tok-open-sam");
        SpotifyAlbumListFragment albums = (SpotifyAlbumListFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "premium"));
        assertNull(((RecyclerView) albums.getView().findViewById(R.id.rvAlbumList)).getAdapter());
    }

    /** An expired token fails the Spotify profile request: the caller hears of the failure only. */
    @Test
    public void anExpiredTokenIsHeardOnlyAsAFailure() {
        // `heard` records each callback in the order it fires, so an exact `["failure"]` shows
        // onFailure ran once and onSuccess never ran.
        List<String> heard = new ArrayList<>();
        // The URL is the Spotify profile address with the expired token appended; the empty map,
        // the progress message and the trailing 0 are passed as given.
        ApiVolley volObj = new ApiVolley(main, UrlLists.SPOTIFYUIDAPI + "tok-expired", new HashMap<String, Object>(), "Please Wait...", 0);
        volObj.setOnTaskListener(new ApiVolley.TaskListener() {
            @Override
            public void onSuccess(String response) {
                heard.add("success");
            }

            @Override
            public void onFailure(String response) {
                heard.add("failure");
            }
        });
        volObj.getStringResponseFromApi("");
        AppTestSupport.waitFor(() -> !heard.isEmpty());
        // Settling after the first callback gives a possible second callback time to land, so it
        // would break the equality below.
        AppTestSupport.settle();
        assertEquals(Arrays.asList("failure"), heard);
    }

    /** For a goal: pick a track from a Spotify playlist; the caller gets its name and uri. */
    @Test
    public void picksSpotifyTrackForGoal() {
        // Index 0 holds the track name and index 1 its URI. An array is used because the lambda
        // may only capture effectively final locals.
        String[] picked = new String[2];
        // The listener is set before `show`; the chained call shows that the setter returns the
        // fragment itself.
        new SpotifySelectSongGoalFragment().setOnSpotifyTrackSelectedListener((name, uri) -> {
            picked[0] = name;
            picked[1] = uri;
        }).show(main.getSupportFragmentManager(), "SpotifySelectSongGoal");
        idle();
        signInToSpotify("tok-premium-jane");
        // Sign-in from this dialog must also store the token under "SPOTIFY_ACCESS_TOKEN".
        assertEquals("tok-premium-jane", new SharedPreference(main).read("SPOTIFY_ACCESS_TOKEN", ""));

        // In this flow the album list lives inside the latest dialog, not in the activity's
        // container.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rvAlbumList) != null);
        RecyclerView rvAlbumList = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvAlbumList);
        assertEquals("Cool Down", text(item(rvAlbumList, 1), R.id.txtTitle));
        item(rvAlbumList, 0).performClick();

        // Tapping a playlist opens a further dialog holding the tracks. It is captured now, while
        // it is still the latest dialog, before anything else can open.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rvTrackList) != null);
        Dialog tracks = ShadowDialog.getLatestDialog();
        idle();
        RecyclerView rvTrackList = (RecyclerView) tracks.findViewById(R.id.rvTrackList);
        assertEquals(2, rvTrackList.getAdapter().getItemCount());
        item(rvTrackList, 1).performClick();
        // Tapping a track plays it on the separate goal player, not on the workout player.
        assertTrue(((SpotifyPlayer) main.getSpotifyGOALPlayer()).isPlaying());

        // `imgSelect` confirms the choice. The listener then receives the second track's name,
        // "Last Round", and its track URI.
        tracks.findViewById(R.id.imgSelect).performClick();
        idle();
        assertEquals("Last Round", picked[0]);
        assertEquals("spotify:track:tr-2", picked[1]);
    }

    /** Spotify chosen earlier but no player held now: the workout's music settings open on Spotify, and skipping does nothing. */
    @Test
    public void spotifySkipWithoutPlayerDoesNothing() {
        // Spotify is recorded as chosen in preferences, yet the assertion further down confirms
        // that no player exists.
        new SharedPreference(main).write("spotifyM", "", "true");
        Bundle bundle = new Bundle();
        // These keys are the arguments the fragment is opened with: an empty "data" JSON array,
        // the exercise id, the "video" source, a song uri and the Spotify flag.
        bundle.putString("data", "[]");
        bundle.putString("exerciseId", "12");
        bundle.putString("src", "video");
        bundle.putString("uri", "song");
        bundle.putString("spotifyactive", "true");
        SettingFragment settings = new SettingFragment();
        main.loadFragment(settings, "setting", bundle);
        idle();
        assertNull(main.getSpotifyPlayer());

        // Forward and rewind with no player must neither throw nor navigate; `assertSame` checks
        // that the very same fragment instance is still shown.
        settings.getView().findViewById(R.id.imgFwd).performClick();
        settings.getView().findViewById(R.id.imgRewind).performClick();
        idle();
        assertSame(settings, main.getSupportFragmentManager().findFragmentById(R.id.container_body));
    }
}
