/*
 * One exercise session entry: an Integer id from "ExerciseSessionId" and a title from
 * "SessionTitle", read through getters; either is null if its key is absent.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSquadExerciseSessionsInner {

    @SerializedName("ExerciseSessionId")
    @Expose
    private Integer exerciseSessionId;
    @SerializedName("SessionTitle")
    @Expose
    private String sessionTitle;

    public Integer getExerciseSessionId() {
        return exerciseSessionId;
    }

    public String getSessionTitle() {
        return sessionTitle;
    }
}
