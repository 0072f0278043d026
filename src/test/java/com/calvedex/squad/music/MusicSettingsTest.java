/*
 * Drives the settings screen, as the video player opens it, against the test media library, a
 * bound playback service and the stub server. Each test starts a signed-in activity over freshly
 * installed media and opens settings. It then clicks a row and answers the dialog or screen that
 * opens. The outcome is checked in saved preferences, the playback service, the server's stored
 * user or the services started. The server starts once per class and is put back up after each
 * test, because one test takes it down.
 */
package com.calvedex.squad.music;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.android.music.IMediaPlaybackService;
import com.calvedex.squad.AppTestSupport;
import com.calvedex.squad.R;
import com.calvedex.squad.Service.LocationApiService;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.MusicFragment;
import com.calvedex.squad.fragment.SettingFragment;
import com.calvedex.squad.stub.StubServer;
import com.calvedex.squad.util.SharedPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.calvedex.squad.music.MusicTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicSettingsTest {
    private MainActivity main;
    private SharedPreference prefs;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void start() {
        // The library is installed before the activity starts, so it is in place from the first
        // query.
        DeviceMedia.install();
        main = AppTestSupport.startSignedIn();
        prefs = new SharedPreference(main);
    }

    @After
    public void serverUp() {
        // Undoes down(true) from the server-failure test, so later tests reach the server.
        StubServer.start().down(false);
    }

    /** From the workout's music settings, pick a song of the device library, then play and stop it there. */
    @Test
    public void picksDeviceMusicAndControlsItFromSettings() throws Exception {
        // Binding comes first so the screens opened next find the service, which the test then
        // asks for track and play state.
        IMediaPlaybackService service = bindPlaybackService(main);
        assertNotNull(service);
        SettingFragment settings = openSettingsFromVideo(main);

        settingsRow(settings, R.id.llMusic, 0).performClick();
        idle();
        MusicFragment music = (MusicFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        RecyclerView rvMusic = (RecyclerView) music.getView().findViewById(R.id.rvMusic);
        // Clicking the "Albums" header at position 0 opens its list, where position 2 must be
        // Tempo, the album of tracks 1 and 2.
        assertEquals("Albums", text(item(rvMusic, 0), R.id.txtHeader));
        item(rvMusic, 0).performClick();
        View secondAlbum = item(rvMusic, 2);
        assertEquals("Tempo", text(secondAlbum, R.id.tvPlayListName));
        // The child with id 1 picks Tempo's second song, seen as play position "1", sound "yes"
        // and Hill Climb as the current track.
        secondAlbum.findViewById(1).performClick();
        assertEquals("1", prefs.read("playposStr", "playpos"));
        assertEquals("yes", prefs.read("sound", ""));
        assertEquals("Hill Climb", service.getTrackName());

        main.findViewById(R.id.imgRightBack).performClick();
        idle();
        // The fragment is looked up again after going back, not taken from the earlier reference.
        settings = (SettingFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_body);
        assertTrue(service.isPlaying());
        assertEquals("Hill Climb", text(settings.getView(), R.id.txtSongName));
        assertEquals("The Pacers", text(settings.getView(), R.id.txtArtistName));

        // Play/stop pauses and saves sound "no". Forward from Hill Climb, the last of Tempo's two
        // songs, then shows Morning Run, its first.
        settings.getView().findViewById(R.id.imgPlayStop).performClick();
        assertFalse(service.isPlaying());
        assertEquals("no", prefs.read("sound", ""));
        settings.getView().findViewById(R.id.imgFwd).performClick();
        assertEquals("Morning Run", text(settings.getView(), R.id.txtSongName));
    }

    /** Sound options: voice-over and bell are set with the picker and shown on their rows. */
    @Test
    public void setsVoiceOverAndBell() {
        SettingFragment settings = openSettingsFromVideo(main);
        // The sound section's rows are music sound (0), voice-over (1) and bell (2).
        View voiceOver = settingsRow(settings, R.id.llSound, 1);
        assertEquals("OFF", text(voiceOver, R.id.txtSubTitle));

        voiceOver.performClick();
        // Picker index 0 means ON and saves vo as "1". For the bell, index 1 means OFF and saves
        // "off".
        pick(0);
        assertEquals("1", prefs.read("vo", "strvo"));
        assertEquals("ON", text(voiceOver, R.id.txtSubTitle));

        View bell = settingsRow(settings, R.id.llSound, 2);
        bell.performClick();
        pick(1);
        assertEquals("off", prefs.read("buzzer_bell", "bell"));
        assertEquals("OFF", text(bell, R.id.txtSubTitle));
    }

    /** Music Sound: ON starts stopped music and keeps playing music playing; OFF keeps stopped music stopped. */
    @Test
    public void musicSoundChoiceSetsThePlayerToIt() throws Exception {
        IMediaPlaybackService service = bindPlaybackService(main);
        SettingFragment settings = openSettingsFromVideo(main);
        View sound = settingsRow(settings, R.id.llSound, 0);
        assertFalse(service.isPlaying());

        sound.performClick();
        // OFF leaves stopped music stopped. ON starts it, and choosing ON a second time keeps it
        // playing rather than toggling it.
        pick(1);
        assertFalse(service.isPlaying());
        assertEquals("OFF", text(sound, R.id.txtSubTitle));

        sound.performClick();
        pick(0);
        assertTrue(service.isPlaying());
        sound.performClick();
        pick(0);
        assertTrue(service.isPlaying());
        assertEquals("yes", prefs.read("sound", ""));
    }

    /** The discoverable switch is saved on the server, and location sharing starts and stops with it. */
    @Test
    public void turnsDiscoverabilityOnAndOff() {
        SettingFragment settings = openSettingsFromVideo(main);
        View discoverable = settingsRow(settings, R.id.llFriend, 0);

        // Each click flips the switch. The preference changes asynchronously, so it is polled
        // before checking the stored user and the started, later stopped, LocationApiService.
        discoverable.performClick();
        AppTestSupport.waitFor(() -> prefs.read("discover", "strdiscover").equals("true"));
        assertEquals(true, signedInUser().get("Discoverable").getAsBoolean());
        assertEquals(LocationApiService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        discoverable.performClick();
        AppTestSupport.waitFor(() -> prefs.read("discover", "strdiscover").equals("false"));
        assertEquals(false, signedInUser().get("Discoverable").getAsBoolean());
        assertEquals(LocationApiService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    /** When the server can't be reached the switch keeps its state and says so. */
    @Test
    public void discoverabilityStaysWhenServerFails() {
        SettingFragment settings = openSettingsFromVideo(main);
        // With the server down the click ends in an error toast: the preference stays empty and no
        // service starts.
        StubServer.start().down(true);
        settingsRow(settings, R.id.llFriend, 0).performClick();
        AppTestSupport.waitFor(() -> "An error occurred".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", prefs.read("discover", "strdiscover"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    private com.google.gson.JsonObject signedInUser() {
        // The stored user whose UserID matches the one saved in preferences.
        return StubServer.start().store.first("users", "UserID", prefs.read("UserID", ""));
    }

    private void pick(int index) {
        // Works on the latest dialog, so it must follow the click that opened it. The picker is
        // set to the index and Set confirms it.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((NumberPicker) dialog.findViewById(R.id.np)).setValue(index);
        dialog.findViewById(R.id.txtSet).performClick();
    }
}
