/*
 * Plain holder for one track of the device music library, with no Gson annotations; every field
 * starts null or false and changes only through its setters.
 */
package com.calvedex.squad.model;

/** One song of the device music library. */
public class SongInfoModel {
    private String title;
    private String path;
    private String artist;
    /**
     * A primitive, so it reads false until set; nothing in this class keeps only one song marked
     * as playing.
     */
    private boolean playing;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
