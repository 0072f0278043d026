// Stand-in for ExoPlayer's SimpleExoPlayer (com.google.android.exoplayer:exoplayer-core, not served here): the app
// only keeps one in Util.globalExoplayer and releases it. This player holds no media, so there is nothing to free.
package com.google.android.exoplayer2;

public class SimpleExoPlayer {

    public void release() {
    }
}
