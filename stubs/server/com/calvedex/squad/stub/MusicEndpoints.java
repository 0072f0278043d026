// Part of the stand-in back-end (see StubServer): the music part. The discoverable switch (squad api/Discoverable)
// and the Spotify Web API calls the app makes (spotify/v1/..., served under "squad"), with Spotify users and
// playlists from stubs/seed/music.json. Registering also points UrlLists' Spotify URLs (a setting) at this server.
package com.calvedex.squad.stub;

import com.calvedex.squad.util.UrlLists;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MusicEndpoints {
    static void register(StubServer s) {
        UrlLists.SPOTIFYUIDAPI = s.baseUrl() + "spotify/v1/me?access_token=";
        UrlLists.SPOTIFYPLAYLISTAPI = s.baseUrl() + "spotify/v1/users/";
        UrlLists.SPOTIFYTRACKLISTAPI = s.baseUrl() + "spotify/v1/playlists/";

        s.on("squad", "api/Discoverable", r -> {
            JsonObject user = s.store.first("users", "UserID", r.param("UserID"));
            JsonObject out = new JsonObject();
            if (user == null || r.param("Discoverable") == null) {
                out.addProperty("Success", false);
                out.addProperty("Message", "Unknown user");
                return out;
            }
            user.addProperty("Discoverable", Boolean.parseBoolean(r.param("Discoverable")));
            out.addProperty("Success", true);
            return out;
        });

        s.on("squad", "spotify/v1/me", r -> {
            JsonObject user = spotifyUser(s, r);
            JsonObject out = new JsonObject();
            // Only these four profile fields plus type and uri are returned, while the Spotify Web
            // API's current-user profile also carries href, images and followers.
            for (String k : new String[]{"id", "display_name", "product", "external_urls"}) {
                out.add(k, user.get(k));
            }
            out.addProperty("type", "user");
            out.addProperty("uri", "spotify:user:" + user.get("id").getAsString());
            return out;
        });

        for (JsonObject owner : s.store.list("spotifyUsers")) {
            final String ownerId = owner.get("id").getAsString();
            s.on("squad", "spotify/v1/users/" + ownerId + "/playlists/", r -> {
                spotifyUser(s, r);
                int offset = r.query("offset") == null ? 0 : Integer.parseInt(r.query("offset"));
                int limit = r.query("limit") == null ? 20 : Integer.parseInt(r.query("limit"));
                JsonArray items = new JsonArray();
                java.util.List<JsonObject> owned = s.store.find("spotifyPlaylists", "owner", ownerId);
                for (int i = offset; i < owned.size() && i < offset + limit; i++) {
                    JsonObject playlist = owned.get(i);
                    JsonObject item = new JsonObject();
                    for (String k : new String[]{"id", "name", "uri", "images"}) {
                        item.add(k, playlist.get(k));
                    }
                    JsonObject tracks = new JsonObject();
                    tracks.addProperty("total", playlist.getAsJsonArray("tracks").size());
                    item.add("tracks", tracks);
                    JsonObject urls = new JsonObject();
                    urls.addProperty("spotify", "https://open.spotify.com/playlist/" + playlist.get("id").getAsString());
                    item.add("external_urls", urls);
                    items.add(item);
                }
                // The Web API's paging object also gives href, next and previous; this stub leaves
                // them out.
                JsonObject out = new JsonObject();
                out.add("items", items);
                out.addProperty("total", owned.size());
                out.addProperty("offset", offset);
                out.addProperty("limit", limit);
                return out;
            });
        }

        for (JsonObject playlist : s.store.list("spotifyPlaylists")) {
            final String playlistId = playlist.get("id").getAsString();
            s.on("squad", "spotify/v1/playlists/" + playlistId + "/tracks", r -> {
                spotifyUser(s, r);
                JsonArray items = new JsonArray();
                // Every track comes back in one response with no offset or limit, while the Web
                // API pages playlist tracks (limit 100 by default) and adds added_at and is_local
                // to each item.
                for (JsonElement track : s.store.first("spotifyPlaylists", "id", playlistId).getAsJsonArray("tracks")) {
                    JsonObject item = new JsonObject();
                    item.add("track", track);
                    items.add(item);
                }
                JsonObject out = new JsonObject();
                out.add("items", items);
                out.addProperty("total", items.size());
                return out;
            });
        }
    }

    /** The Spotify user whose token the call carries; an unknown token fails the call. */
    private static JsonObject spotifyUser(StubServer s, StubServer.Request r) {
        JsonObject user = s.store.first("spotifyUsers", "token", r.query("access_token"));
        if (user == null) {
            throw new IllegalArgumentException("The access token expired");
        }
        return user;
    }
}
