/*
 * Streams the SOUNDURL address with a MediaPlayer that prepares asynchronously and starts itself
 * once ready. The prepared flag lets the single text toggle start playback only after preparation,
 * so earlier taps do nothing. The player is released when the activity is destroyed.
 */
package com.calvedex.squad.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.util.Util;

/**
 * Plays the podcast whose address comes in the SOUNDURL extra, with one play/pause control.
 */
public class PlaySoundActivity extends AppCompatActivity {

    private MediaPlayer mediaPlayer;
    private TextView txtPlayPause;
    /**
     * Set in onPrepared. It guards start(), which MediaPlayer does not allow before preparation.
     */
    private boolean prepared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_sound);
        String soundUrl = getIntent().getStringExtra("SOUNDURL");
        ((TextView) findViewById(R.id.txtSoundUrl)).setText(soundUrl);
        txtPlayPause = (TextView) findViewById(R.id.txtPlayPause);
        mediaPlayer = new MediaPlayer();
        try {
            // If setDataSource or prepareAsync throws, the toast shows and prepared stays false,
            // so the toggle never starts anything.
            mediaPlayer.setDataSource(soundUrl);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    mp.start();
                    txtPlayPause.setText("PAUSE");
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            Util.showToast(this, "This podcast can not be played.");
        }
        txtPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPlaying is checked first, so pausing works regardless of the flag. A tap
                // during preparation finds the player neither playing nor prepared and is ignored.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    txtPlayPause.setText("PLAY");
                } else if (prepared) {
                    mediaPlayer.start();
                    txtPlayPause.setText("PAUSE");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release frees the decoder and the stream, and it is also valid on a player that never
        // finished preparing.
        mediaPlayer.release();
    }
}
