/*
 * Gson-mapped holder for one album or playlist row, with each field bound to the JSON key of the
 * same lower-camel name and also settable from code. All six fields are Strings and start null, so
 * a key absent from the JSON leaves its field null.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One Spotify album or playlist row. */
public class SpotifyAlbumListModel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * Kept as text, so numeric use needs parsing by the caller; Integer.parseInt throws
     * NumberFormatException on null or on text such as "12 tracks".
     */
    @SerializedName("trackCount")
    @Expose
    private String trackCount;
    @SerializedName("externalUrl")
    @Expose
    private String externalUrl;
    @SerializedName("uri")
    @Expose
    private String uri;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTrackCount() {
        return trackCount;
    }

    public void setTrackCount(String trackCount) {
        this.trackCount = trackCount;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
