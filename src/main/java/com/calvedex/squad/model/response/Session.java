/*
 * One exercise session as parsed from JSON: its ExerciseSessionId, title, body area, workout type,
 * Duration number and Favourite flag, all read-only after parsing.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Session {

    @SerializedName("ExerciseSessionId")
    @Expose
    private Integer exerciseSessionId;
    @SerializedName("SessionTitle")
    @Expose
    private String sessionTitle;
    @SerializedName("BodyArea")
    @Expose
    private String bodyArea;
    @SerializedName("WorkoutType")
    @Expose
    private String workoutType;
    /**
     * Boxed Integer whose unit is not stated here; null when Duration is absent.
     */
    @SerializedName("Duration")
    @Expose
    private Integer duration;
    /**
     * Null, not false, when Favourite is missing.
     */
    @SerializedName("Favourite")
    @Expose
    private Boolean favourite;

    public Integer getExerciseSessionId() {
        return exerciseSessionId;
    }

    public String getSessionTitle() {
        return sessionTitle;
    }

    public String getBodyArea() {
        return bodyArea;
    }

    public String getWorkoutType() {
        return workoutType;
    }

    public Integer getDuration() {
        return duration;
    }

    public Boolean getFavourite() {
        return favourite;
    }
}
