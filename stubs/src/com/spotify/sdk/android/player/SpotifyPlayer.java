// Stand-in for the Spotify Android player SDK (spotify-player AAR, never published to Maven):
// a player that logs in with its token and keeps the play state of the uri it was given; no sound is made.
package com.spotify.sdk.android.player;

import java.util.ArrayList;
import java.util.List;

public class SpotifyPlayer implements Player {

    public interface InitializationObserver {
        void onInitialized(SpotifyPlayer player);

        void onError(Throwable error);
    }

    final Config config;
    private final List<NotificationCallback> notificationCallbacks = new ArrayList<>();
    private final List<ConnectionStateCallback> connectionCallbacks = new ArrayList<>();
    private boolean loggedIn = false;
    private boolean shutDown = false;
    private boolean playing = false;
    private String uri = null;
    private int index = 0;
    private Connectivity connectivity = Connectivity.OFFLINE;

    SpotifyPlayer(Config config) {
        this.config = config;
    }

    /** Logs in with the config's token: an empty token fails. */
    void login() {
        // Any non-empty token logs in here and nothing is checked; the real player checks the
        // token with Spotify's service, so an expired or wrong token that passes here fails there.
        loggedIn = config.oauthToken != null && !config.oauthToken.isEmpty() && !shutDown;
        for (ConnectionStateCallback callback : new ArrayList<>(connectionCallbacks)) {
            if (loggedIn) {
                callback.onLoggedIn();
            } else {
                callback.onLoginFailed(Error.LOGIN_FAILED);
            }
        }
    }

    void shutdown() {
        shutDown = true;
        playing = false;
        if (loggedIn) {
            loggedIn = false;
            for (ConnectionStateCallback callback : new ArrayList<>(connectionCallbacks)) {
                callback.onLoggedOut();
            }
        }
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isPlaying() {
        return playing;
    }

    public Connectivity getConnectivity() {
        return connectivity;
    }

    private boolean ready(OperationCallback callback) {
        Error error = shutDown ? Error.PLAYER_SHUT_DOWN : !loggedIn ? Error.NOT_LOGGED_IN : null;
        if (error != null && callback != null) {
            callback.onError(error);
        }
        return error == null;
    }

    private void done(OperationCallback callback, PlayerEvent event) {
        if (callback != null) {
            callback.onSuccess();
        }
        for (NotificationCallback notificationCallback : new ArrayList<>(notificationCallbacks)) {
            notificationCallback.onPlaybackEvent(event);
        }
    }

    @Override
    public void playUri(OperationCallback callback, String uri, int index, int positionInMs) {
        if (ready(callback)) {
            this.uri = uri;
            this.index = index;
            playing = true;
            done(callback, PlayerEvent.TRACK_CHANGED);
        }
    }

    @Override
    public void pause(OperationCallback callback) {
        if (ready(callback)) {
            playing = false;
            done(callback, PlayerEvent.PAUSE);
        }
    }

    @Override
    public void resume(OperationCallback callback) {
        if (ready(callback) && uri != null) {
            playing = true;
            done(callback, PlayerEvent.PLAY);
        }
    }

    @Override
    public void skipToNext(OperationCallback callback) {
        if (ready(callback) && uri != null) {
            index++;
            done(callback, PlayerEvent.TRACK_CHANGED);
        }
    }

    @Override
    public void skipToPrevious(OperationCallback callback) {
        if (ready(callback) && uri != null) {
            index = Math.max(0, index - 1);
            done(callback, PlayerEvent.TRACK_CHANGED);
        }
    }

    @Override
    public Metadata getMetadata() {
        return new Metadata(uri == null ? null : new Metadata.Track(uri, uri, ""));
    }

    @Override
    public void setConnectivityStatus(OperationCallback callback, Connectivity connectivity) {
        this.connectivity = connectivity;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void addNotificationCallback(NotificationCallback callback) {
        notificationCallbacks.add(callback);
    }

    @Override
    public void addConnectionStateCallback(ConnectionStateCallback callback) {
        connectionCallbacks.add(callback);
    }
}
