/*
 * Plays a single audio track in the background, one MediaPlayer at a time. A start command that
 * carries the path extra releases any current player and prepares a new one asynchronously, and
 * onPrepared then starts it. Bound clients reach the service object through the binder and can
 * poll isPlaying, and onDestroy releases whatever player is left.
 */
package com.calvedex.squad.Service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

/**
 * Plays one audio book track (a file path or a stream address, extra "path") in the background,
 * so it keeps playing while the walk screen is shown.
 */
public class AudioService extends Service implements MediaPlayer.OnPreparedListener {

    public static final String EXTRA_PATH = "path";

    /**
     * Handed to every binding client; getService returns this same service instance, so clients
     * call isPlaying on it directly.
     */
    private final IBinder audioBinder = new AudioBinder();
    private MediaPlayer player;

    public class AudioBinder extends Binder {
        public AudioService getService() {
            return AudioService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return audioBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An intent without the path extra leaves the current playback as it is.
        if (intent != null && intent.hasExtra(EXTRA_PATH)) {
            playSong(intent.getStringExtra(EXTRA_PATH));
        }
        // If the system kills the service it is not recreated, so playback does not resume on its
        // own.
        return START_NOT_STICKY;
    }

    private void playSong(String path) {
        // Releasing the old player first means a second start replaces the track instead of
        // running two players at once.
        stopSong();
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        try {
            player.setDataSource(path);
            // Preparation does not block the calling thread, and playback begins in onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            Log.e("AudioService", "cannot play " + path, e);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    public boolean isPlaying() {
        // Returns false while a new track is still preparing, as well as when no player exists.
        return player != null && player.isPlaying();
    }

    private void stopSong() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        stopSong();
        super.onDestroy();
    }
}
