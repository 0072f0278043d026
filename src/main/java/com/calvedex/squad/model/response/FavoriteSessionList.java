/*
 * Gson model for one entry of a favourites list: a session id, a favourite flag and the session
 * itself, filled from the JSON keys named in each field's annotation.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavoriteSessionList {

    @SerializedName("SessionId")
    @Expose
    private Integer sessionId;
    @SerializedName("IsFavorite")
    @Expose
    private Boolean isFavorite;
    @SerializedName("WorkoutObject")
    @Expose
    private Session workoutObject;

    public Integer getSessionId() {
        return sessionId;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    /**
     * The only setter, so the flag can be flipped on a parsed entry while the id and session stay
     * as the server sent them.
     */
    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Session getWorkoutObject() {
        return workoutObject;
    }
}
