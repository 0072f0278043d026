/*
 * Queries Android's MediaStore audio tables through the context's ContentResolver and turns the
 * rows into app models. The album, artist, genre and playlist lookups share names, which reads one
 * column sorted by that column. The album-tracks and audio-book lookups share songs, which reads
 * title, artist and file path for the rows matching a selection. funAlbumList reads album id and
 * name for music rows. Each query closes its cursor after the loop and returns an empty collection
 * when the resolver returns a null cursor.
 */
package com.calvedex.squad.musicx;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.music.IMediaPlaybackService;
import com.calvedex.squad.model.AudioListModel;
import com.calvedex.squad.model.SongInfoModel;
import com.calvedex.squad.model.SubTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's music library (MediaStore) for the music screens.
 */
public class MusicUtils {

    /**
     * Album titles sorted by name, one SubTitle per album row.
     */
    public static List<SubTitle> getAlbum(Context context, IMediaPlaybackService service) {
        return names(context, MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, MediaStore.Audio.Albums.ALBUM);
    }

    public static List<SubTitle> getArtist(Context context, IMediaPlaybackService service) {
        return names(context, MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, MediaStore.Audio.Artists.ARTIST);
    }

    public static List<SubTitle> getGenres(Context context, IMediaPlaybackService service) {
        return names(context, MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, MediaStore.Audio.Genres.NAME);
    }

    /**
     * Playlist names sorted by name, one SubTitle per playlist row.
     */
    public static List<SubTitle> getPlayList(Context context, IMediaPlaybackService service) {
        return names(context, MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, MediaStore.Audio.Playlists.NAME);
    }

    /** The tracks of one album, in track order. */
    public static ArrayList<SongInfoModel> funAlbmumInfo(Context context, int albumId) {
        // Binds the album id as a selection argument rather than pasting it into the SQL, and
        // sorts by the TRACK column.
        return songs(context, MediaStore.Audio.Media.ALBUM_ID + " = ?", new String[]{String.valueOf(albumId)},
                MediaStore.Audio.Media.TRACK);
    }

    /** Every music track's album, grouped by album id, albums in name order. */
    public static HashMap<Long, ArrayList<AudioListModel>> funAlbumList(Context context) {
        // The LinkedHashMap keeps the order in which album ids first appear, and since rows come
        // sorted by album name, the keys follow that order. Each music row adds one entry, so an
        // album with 12 tracks maps to a list of 12 models sharing the same id and name.
        HashMap<Long, ArrayList<AudioListModel>> hmAlbum = new LinkedHashMap<>();
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ALBUM},
                MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.ALBUM);
        if (c != null) {
            while (c.moveToNext()) {
                AudioListModel audio = new AudioListModel();
                audio.setAlbumId(c.getLong(0));
                audio.setAlbum(c.getString(1));
                // The first row for an album creates its list; later rows with the same id append
                // to it.
                if (!hmAlbum.containsKey(audio.getAlbumId())) {
                    hmAlbum.put(audio.getAlbumId(), new ArrayList<AudioListModel>());
                }
                hmAlbum.get(audio.getAlbumId()).add(audio);
            }
            c.close();
        }
        return hmAlbum;
    }

    /** The device's audio books and podcasts, by title. */
    public static ArrayList<SongInfoModel> funAudioBookInfo(Context context) {
        // A row matches if it is flagged as an audio book or as a podcast. Each ? gets its own
        // "0".
        return songs(context, MediaStore.Audio.Media.IS_AUDIOBOOK + " != ? OR " + MediaStore.Audio.Media.IS_PODCAST + " != ?",
                new String[]{"0", "0"}, MediaStore.Audio.Media.TITLE);
    }

    private static List<SubTitle> names(Context context, Uri uri, String column) {
        List<SubTitle> list = new ArrayList<>();
        // A null selection returns every row, and the column doubles as the sort order.
        Cursor c = context.getContentResolver().query(uri, new String[]{column}, null, null, column);
        if (c != null) {
            while (c.moveToNext()) {
                list.add(new SubTitle(c.getString(0)));
            }
            c.close();
        }
        return list;
    }

    private static ArrayList<SongInfoModel> songs(Context context, String selection, String[] args, String order) {
        ArrayList<SongInfoModel> list = new ArrayList<>();
        // The projection order fixes the indexes read below: 0 for title, 1 for artist, 2 for file
        // path.
        Cursor c = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA},
                selection, args, order);
        if (c != null) {
            while (c.moveToNext()) {
                SongInfoModel song = new SongInfoModel();
                song.setTitle(c.getString(0));
                song.setArtist(c.getString(1));
                song.setPath(c.getString(2));
                list.add(song);
            }
            c.close();
        }
        return list;
    }
}
