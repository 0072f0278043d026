// Stand-in for the Spotify Android player SDK (spotify-player AAR, never published to Maven):
// the errors a player reports.
package com.spotify.sdk.android.player;

public enum Error {
    NOT_LOGGED_IN,
    PLAYER_SHUT_DOWN,
    LOGIN_FAILED
}
