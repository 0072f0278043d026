package com.calvedex.squad.model;

/** One song of a device album, grouped by album id. */
public class AudioListModel {
    private String album;
    /**
     * albumId is a boxed Long and null until set; grouping must compare with equals, because == on
     * Long compares references.
     */
    private Long albumId;

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public Long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(Long albumId) {
        this.albumId = albumId;
    }
}
