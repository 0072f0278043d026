/*
 * Static endpoint prefixes: the REST API base and three Spotify Web API roots that callers
 * complete with an id or an access token.
 */
package com.calvedex.squad.util;

public class UrlLists {

    public static String BASEURL = "http://squadportal.example/wp-json/wp/v2/";
    public static String SPOTIFYUIDAPI = "https://api.spotify.com/v1/me?access_token=";
    public static String SPOTIFYPLAYLISTAPI = "https://api.spotify.com/v1/users/";
    public static String SPOTIFYTRACKLISTAPI = "https://api.spotify.com/v1/playlists/";
}
