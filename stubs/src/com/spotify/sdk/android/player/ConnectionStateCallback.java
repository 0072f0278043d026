// Stand-in for the Spotify Android player SDK (spotify-player AAR, never published to Maven):
// the login callbacks of a player.
package com.spotify.sdk.android.player;

public interface ConnectionStateCallback {
    void onLoggedIn();

    void onLoggedOut();

    void onLoginFailed(Error error);

    void onTemporaryError();

    void onConnectionMessage(String message);
}
