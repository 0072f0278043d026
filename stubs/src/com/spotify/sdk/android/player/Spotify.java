// Stand-in for the Spotify Android player SDK (spotify-player AAR, never published to Maven):
// hands out players per owner; a player is initialised and then logged in on the main thread.
package com.spotify.sdk.android.player;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Spotify {

    private static final Map<Object, List<SpotifyPlayer>> players = new IdentityHashMap<>();

    public static SpotifyPlayer getPlayer(Config config, Object owner, final SpotifyPlayer.InitializationObserver observer) {
        final SpotifyPlayer player = new SpotifyPlayer(config);
        List<SpotifyPlayer> owned = players.get(owner);
        if (owned == null) {
            owned = new ArrayList<>();
            players.put(owner, owned);
        }
        owned.add(player);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                observer.onInitialized(player);
                player.login();
            }
        });
        return player;
    }

    public static void destroyPlayer(Object owner) {
        List<SpotifyPlayer> owned = players.remove(owner);
        if (owned != null) {
            for (SpotifyPlayer player : owned) {
                player.shutdown();
            }
        }
    }
}
