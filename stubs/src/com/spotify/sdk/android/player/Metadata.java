// Stand-in for the Spotify Android player SDK (spotify-player AAR, never published to Maven):
// what a player is playing. The stand-in has no catalogue, so a track is known by its uri only.
package com.spotify.sdk.android.player;

public class Metadata {
    public final Track currentTrack;

    Metadata(Track currentTrack) {
        this.currentTrack = currentTrack;
    }

    public static class Track {
        public final String uri;
        public final String name;
        public final String artistName;

        Track(String uri, String name, String artistName) {
            this.uri = uri;
            this.name = name;
            this.artistName = artistName;
        }
    }
}
