/*
 * Serves a fixed music library to the app's media queries in tests and lets Robolectric's
 * MediaPlayer play its files. install() registers the provider under the "media" authority and
 * gives each track's path a playable length. query() does the rest: it picks a table by the URI's
 * last path segment and builds rows as column-to-value maps. It filters tracks with a small
 * selection parser, sorts by the first word of the sort order, and copies the requested columns
 * into a MatrixCursor.
 */
package com.calvedex.squad.music;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's media library for the tests (MediaStore's provider, authority "media"): a few music tracks in two
 * albums, an audio book and a podcast, playable by MediaPlayer.
 */
public class DeviceMedia extends ContentProvider {

    /**
     * Each row holds its values in COLUMNS order, so index 5 is the file path and index 6 the
     * music flag; code below uses both indexes directly.
     */
    static final String[][] TRACKS = {
            // _id, title, artist, album, album_id, _data, is_music, is_podcast, is_audiobook, track
            {"1", "Morning Run", "The Pacers", "Tempo", "10", "/sdcard/Music/morning_run.mp3", "1", "0", "0", "1"},
            {"2", "Hill Climb", "The Pacers", "Tempo", "10", "/sdcard/Music/hill_climb.mp3", "1", "0", "0", "2"},
            {"3", "Cool Down", "Stretch Co", "Easy", "20", "/sdcard/Music/cool_down.mp3", "1", "0", "0", "1"},
            {"4", "Walk Talk Ep 1", "Walk Talk", "Walk Talk", "30", "/sdcard/Podcasts/walk_talk_1.mp3", "0", "1", "0", "1"},
            {"5", "Long Road Ch 1", "A. Writer", "Long Road", "40", "/sdcard/Audiobooks/long_road_1.mp3", "0", "0", "1", "1"},
    };
    /**
     * query pairs these names with TRACKS values by position, so a change here must be made in
     * every TRACKS row too.
     */
    static final String[] COLUMNS = {"_id", "title", "artist", "album", "album_id", "_data", "is_music", "is_podcast", "is_audiobook", "track"};
    static final String[] GENRES = {"Workout"};
    static final String[] PLAYLISTS = {"Favourites"};

    /** Registers the library and makes its files playable. */
    static void install() {
        // Creating the provider with authority "media" routes content resolver queries for that
        // authority to this class.
        Robolectric.buildContentProvider(DeviceMedia.class).create("media");
        for (String[] track : TRACKS) {
            // Each path gets 180000 ms (three minutes) of media with no preparation delay, so
            // MediaPlayer can prepare and play it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track[5]), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // "/media" gives tracks, "/albums" and "/artists" their distinct names, and "/genres" and
        // "/playlists" the fixed names. Any other segment yields an empty cursor.
        String table = uri.getLastPathSegment();
        List<Map<String, String>> rows = new ArrayList<>();
        if (table.equals("media")) {
            for (String[] track : TRACKS) {
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < COLUMNS.length; i++) {
                    row.put(COLUMNS[i], track[i]);
                }
                if (matches(row, selection, selectionArgs)) {
                    rows.add(row);
                }
            }
        } else if (table.equals("albums") || table.equals("artists")) {
            String column = table.equals("albums") ? "album" : "artist";
            List<String> seen = new ArrayList<>();
            for (String[] track : TRACKS) {
                String value = track[Arrays.asList(COLUMNS).indexOf(column)];
                // Only music tracks count, each value once, in TRACKS order. Albums give Tempo
                // then Easy, artists give The Pacers then Stretch Co, and the podcast and audio
                // book are left out.
                if (track[6].equals("1") && !seen.contains(value)) {
                    seen.add(value);
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put(column, value);
                    rows.add(row);
                }
            }
        } else if (table.equals("genres") || table.equals("playlists")) {
            for (String name : table.equals("genres") ? GENRES : PLAYLISTS) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("name", name);
                rows.add(row);
            }
        }
        if (sortOrder != null) {
            // Only the first word is the key, so for "title DESC" the word DESC has no effect and
            // the sort is ascending. Rows lacking the key sort as the empty string, ahead of the
            // rest.
            final String key = sortOrder.trim().split(" ")[0];
            rows.sort(Comparator.comparing((Map<String, String> r) -> r.get(key) == null ? "" : r.get(key)));
        }
        // The cursor has exactly the requested columns. A column the row lacks, such as "title" on
        // an album row, gets null.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, String> row : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /** Understands "col = ?" and "col != ?" terms joined by OR. */
    private static boolean matches(Map<String, String> row, String selection, String[] args) {
        if (selection == null) {
            return true;
        }
        // Term i is compared with args[i], so arguments must come in the order of the terms.
        String[] terms = selection.split(" OR ");
        for (int i = 0; i < terms.length; i++) {
            String[] parts = terms[i].trim().split(" ");
            boolean equal = row.get(parts[0]).equals(args[i]);
            // A term holds for "=" with equal values, or for any other operator with differing
            // ones. For "is_music = ? OR is_podcast = ?" and args {"1", "1"}, the audio book's (0,
            // 0) fails both and is dropped.
            if (parts[1].equals("=") == equal) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes change nothing; the library stays as declared.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
