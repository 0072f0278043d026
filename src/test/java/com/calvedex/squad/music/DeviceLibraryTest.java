/*
 * Robolectric tests drive the music screens against fake device media, which start() installs
 * before signing in for each test. They cover browsing albums down to a song, the play queue fed
 * by a bound playback service, and the walk screen's audio book list. Checks cover the adapters,
 * the service's track, the AudioService intents started or stopped, and the values left in
 * SharedPreference.
 */
package com.calvedex.squad.music;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.music.IMediaPlaybackService;
import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.Service.AudioService;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.FbwAudioBookFragment;
import com.calvedex.squad.fragment.SongListFragment;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.calvedex.squad.music.MusicTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceLibraryTest {
    /**
     * The signed-in activity, made fresh for each test by start().
     */
    private MainActivity main;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void start() {
        // The fake device media are installed before sign-in, for every test.
        DeviceMedia.install();
        main = AppTestSupport.startSignedIn();
    }

    /** Browse the device's albums, open one and preview a song. */
    @Test
    public void browsesAlbumsAndPreviewsSong() {
        openFromHub(main, "Music library");
        RecyclerView rvAlbumList = (RecyclerView) main.findViewById(R.id.rvAlbumList);
        // The fake library holds two albums; the second, at index 1, is Tempo.
        assertEquals(2, rvAlbumList.getAdapter().getItemCount());
        View tempo = item(rvAlbumList, 1);
        assertEquals("Tempo", text(tempo, R.id.tvPlayListName));

        // The album row's clickable view is found by the plain id 1. idle() then lets the song
        // list fragment take the container.
        tempo.findViewById(1).performClick();
        idle();
        SongListFragment songs = (SongListFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        RecyclerView rvSongList = (RecyclerView) songs.getView().findViewById(R.id.rvSongList);
        assertEquals(2, rvSongList.getAdapter().getItemCount());
        assertEquals("Morning Run", text(item(rvSongList, 0), R.id.tvPlayListName));
        item(rvSongList, 1).findViewById(1).performClick();
        // Tapping a song only records it: the adapter keeps the path and the title joined by *##*,
        // here for the second song, Hill Climb.
        assertEquals("/sdcard/Music/hill_climb.mp3*##*Hill Climb",
                ((com.calvedex.squad.adapter.SongListAdapter) rvSongList.getAdapter()).getSongPathSelect());
    }

    /** Queue: the play queue lists the music service's songs; a tap plays that song and marks it. */
    @Test
    public void showsPlayQueueAndPlaysTappedSong() throws Exception {
        // The playback service is bound before the queue opens, since the queue lists that
        // service's songs.
        IMediaPlaybackService service = bindPlaybackService(main);
        openFromHub(main, "Play queue");
        RecyclerView rvPlayQueue = (RecyclerView) main.findViewById(R.id.rvPlayQueue);
        assertEquals(3, rvPlayQueue.getAdapter().getItemCount());
        assertEquals("Cool Down", text(item(rvPlayQueue, 0), R.id.tvPlayListName));
        assertEquals("Morning Run", text(item(rvPlayQueue, 2), R.id.tvPlayListName));

        // Tapping row 2 makes the service play that song, and saves its position as the string 2
        // and its name in SharedPreference.
        item(rvPlayQueue, 2).findViewById(2).performClick();
        assertEquals("Morning Run", service.getTrackName());
        assertEquals("2", new SharedPreference(main).read("playposStr", "playpos"));
        item(rvPlayQueue, 2);
        assertEquals("Morning Run", new SharedPreference(main).read("playnameStr", "playname"));
    }

    /** Walks: the walk screen's music button lists audio books and podcasts; play starts one, pause stops it. */
    @Test
    public void playsAndPausesAudioBookOnWalk() {
        Bundle bundle = new Bundle();
        bundle.putString("origin", "walk");
        // The walk origin is passed in the bundle, as when the list is opened from the walk
        // screen.
        main.loadFragment(new FbwAudioBookFragment(), "FbwAudioBook", bundle);
        idle();
        RecyclerView rvAudioBook = (RecyclerView) main.findViewById(R.id.rvAudioBook);
        assertEquals(2, rvAudioBook.getAdapter().getItemCount());
        assertEquals("Long Road Ch 1", text(item(rvAudioBook, 0), R.id.txtSongName));

        item(rvAudioBook, 1).findViewById(R.id.imgPlay).performClick();
        // The main looper is advanced 400 ms so that work posted with a delay runs before the
        // started service is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AudioService.class.getName(), started.getComponent().getClassName());
        assertEquals("/sdcard/Podcasts/walk_talk_1.mp3", started.getStringExtra(AudioService.EXTRA_PATH));
        // The played row's index, 1, is saved under audiobook. A second tap on the same row stops
        // AudioService and clears the value to an empty string.
        assertEquals("1", new SharedPreference(main).read("audiobook", ""));

        item(rvAudioBook, 1).findViewById(R.id.imgPlay).performClick();
        assertEquals(AudioService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals("", new SharedPreference(main).read("audiobook", ""));
    }

    /** Walks: an audio book index left saved by an earlier walk does not keep a tap from playing. */
    @Test
    public void playsAudioBookWhenAnEarlierIndexWasLeftSaved() {
        // A saved index of 0, as from an earlier walk, is left in place before the list opens.
        new SharedPreference(main).write("audiobook", "", "0");
        Bundle bundle = new Bundle();
        bundle.putString("origin", "walk");
        main.loadFragment(new FbwAudioBookFragment(), "FbwAudioBook", bundle);
        idle();
        RecyclerView rvAudioBook = (RecyclerView) main.findViewById(R.id.rvAudioBook);
        item(rvAudioBook, 1).findViewById(R.id.imgPlay).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // A null intent becomes a null path, so a service that never started fails as a mismatch
        // on the path rather than as a NullPointerException.
        assertEquals("/sdcard/Podcasts/walk_talk_1.mp3", started == null ? null : started.getStringExtra(AudioService.EXTRA_PATH));
    }
}
