/*
 * Holds one track's id, name and URI plus a selection flag; each setter returns this, so calls
 * chain, as in new SpotifyTrackModel().setId(id).setName(name).
 */
package com.calvedex.squad.model;

public class SpotifyTrackModel {
    private String id;
    /**
     * transient keeps the flag out of Java serialization and Gson's default output, so a
     * deserialized track starts unselected.
     */
    private transient boolean isSelected;
    private String name;
    private String uri;

    /**
     * Empty strings mean getters return "" rather than null until a setter stores something else.
     */
    public SpotifyTrackModel() {
        id = "";
        name = "";
        uri = "";
        isSelected = false;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public SpotifyTrackModel setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    public String getId() {
        return id;
    }

    public SpotifyTrackModel setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public SpotifyTrackModel setName(String name) {
        this.name = name;
        return this;
    }

    public String getUri() {
        return uri;
    }

    public SpotifyTrackModel setUri(String uri) {
        this.uri = uri;
        return this;
    }
}
