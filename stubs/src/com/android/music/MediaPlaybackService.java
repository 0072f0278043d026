// Stand-in for the device music app's playback service (com.android.music.MediaPlaybackService, a host program the
// app binds to): its queue is the device's music from MediaStore, played with MediaPlayer.
package com.android.music;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MediaPlaybackService extends Service {

    private final LocalBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        binder.release();
        super.onDestroy();
    }

    /** The bound service itself: an in-process binder that answers the AIDL calls. */
    public class LocalBinder extends Binder implements IMediaPlaybackService {
        private final List<String[]> queue = new ArrayList<>();
        private final Random random = new Random();
        private MediaPlayer player;
        private int position = 0;
        private int shuffleMode = 0;
        private boolean playing = false;

        /** Title, artist, path and id of every music file on the device, in title order. */
        private void loadQueue() {
            if (!queue.isEmpty()) {
                return;
            }
            Cursor c = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA,
                            MediaStore.Audio.Media._ID},
                    MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.TITLE);
            if (c == null) {
                return;
            }
            while (c.moveToNext()) {
                queue.add(new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3)});
            }
            c.close();
        }

        private String[] current() {
            loadQueue();
            if (position < 0 || position >= queue.size()) {
                return null;
            }
            return queue.get(position);
        }

        private void open() {
            release();
            String[] track = current();
            if (track == null) {
                return;
            }
            player = new MediaPlayer();
            try {
                player.setDataSource(track[2]);
                player.prepare();
            } catch (Exception e) {
                Log.e("MediaPlaybackService", "cannot open " + track[2], e);
            }
        }

        private void release() {
            if (player != null) {
                player.release();
                player = null;
            }
            playing = false;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void play() {
            if (current() == null) {
                return;
            }
            if (player == null) {
                open();
            }
            try {
                player.start();
            } catch (IllegalStateException e) {
                Log.e("MediaPlaybackService", "cannot play", e);
            }
            playing = true;
        }

        @Override
        public void pause() {
            if (player != null && playing) {
                player.pause();
            }
            playing = false;
        }

        private void moveTo(int index) {
            boolean wasPlaying = playing;
            position = index;
            open();
            // The new track plays only if playback was already on, while the real service starts
            // playing after every change of track.
            if (wasPlaying) {
                play();
            }
        }

        @Override
        public void next() {
            loadQueue();
            if (queue.isEmpty()) {
                return;
            }
            // Shuffle may pick the current track again here, while the real service keeps a
            // shuffle history so that tracks are not repeated.
            moveTo(shuffleMode != 0 ? random.nextInt(queue.size()) : (position + 1) % queue.size());
        }

        @Override
        public void prev() {
            loadQueue();
            if (queue.isEmpty()) {
                return;
            }
            // This stub ignores shuffle mode, unlike the real service, which steps back through
            // its shuffle history.
            moveTo(position > 0 ? position - 1 : queue.size() - 1);
        }

        @Override
        public long duration() {
            return player != null ? player.getDuration() : -1;
        }

        @Override
        public String getTrackName() {
            String[] track = current();
            return track == null ? null : track[0];
        }

        @Override
        public String getArtistName() {
            String[] track = current();
            return track == null ? null : track[1];
        }

        @Override
        public void setQueuePosition(int index) {
            loadQueue();
            if (index >= 0 && index < queue.size()) {
                moveTo(index);
            }
        }

        @Override
        public long[] getQueue() {
            loadQueue();
            long[] ids = new long[queue.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = Long.parseLong(queue.get(i)[3]);
            }
            return ids;
        }

        @Override
        public int getShuffleMode() {
            return shuffleMode;
        }

        @Override
        public void setShuffleMode(int shufflemode) {
            // This stub only stores the mode, while the real service also rebuilds its queue for
            // auto-shuffle.
            shuffleMode = shufflemode;
        }
    }
}
