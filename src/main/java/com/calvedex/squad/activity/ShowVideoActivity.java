/*
 * Wraps a VideoView in a simple playlist: onCreate fills a queue from the intent extras and starts
 * the first video. Each time a video ends, the completion listener takes the head of the queue,
 * and the activity finishes once the queue is empty.
 */
package com.calvedex.squad.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import com.calvedex.squad.R;

import java.util.ArrayList;

/**
 * Plays the video at the VIDEO_URL extra full screen, then the ones in VIDEO_URL_NEXT in order, then
 * the one at VIDEO_URL_SECOND when given, and closes when playback ends.
 */
public class ShowVideoActivity extends AppCompatActivity {

    private VideoView videoView;
    /**
     * Videos still to play after the current one; filled once in onCreate and drained from the
     * front by the completion listener.
     */
    private final ArrayList<String> nextUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        if (getIntent().getStringArrayListExtra("VIDEO_URL_NEXT") != null) {
            nextUrls.addAll(getIntent().getStringArrayListExtra("VIDEO_URL_NEXT"));
        }
        if (getIntent().getStringExtra("VIDEO_URL_SECOND") != null) {
            nextUrls.add(getIntent().getStringExtra("VIDEO_URL_SECOND"));
        }
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Example: with two entries in VIDEO_URL_NEXT and a VIDEO_URL_SECOND, three more
                // videos play after the first before finish runs.
                if (!nextUrls.isEmpty()) {
                    play(nextUrls.remove(0));
                } else {
                    finish();
                }
            }
        });
        play(getIntent().getStringExtra("VIDEO_URL"));
    }

    private void play(String url) {
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }
}
