// Stand-in for the Spotify Android player SDK (spotify-player AAR, never published to Maven):
// the playback events a player reports.
package com.spotify.sdk.android.player;

public enum PlayerEvent {
    PLAY,
    PAUSE,
    TRACK_CHANGED
}
