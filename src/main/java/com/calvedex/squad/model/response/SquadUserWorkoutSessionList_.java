/*
 * Maps one workout session from JSON: ids, a start time kept as the raw StartDateTimeStr string,
 * favourite and done flags, a step count and a nested ExerciseSessionDetails. Getters expose these
 * as parsed. Only the two plain booleans accordian and outerEdit have setters and no JSON key, so
 * they carry per-row state that client code sets.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SquadUserWorkoutSessionList_ {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("ExerciseSessionId")
    @Expose
    private Integer exerciseSessionId;
    @SerializedName("StartDateTimeStr")
    @Expose
    private String startDateTimeStr;
    @SerializedName("IsFavourite")
    @Expose
    private Boolean isFavourite;
    @SerializedName("IsDone")
    @Expose
    private Boolean isDone;
    @SerializedName("Steps")
    @Expose
    private Integer steps;
    @SerializedName("ExerciseSessionDetails")
    @Expose
    private ExerciseSessionDetails exerciseSessionDetails;
    private boolean accordian;
    private boolean outerEdit;

    public Integer getId() {
        return id;
    }

    public Integer getExerciseSessionId() {
        return exerciseSessionId;
    }

    public String getStartDateTimeStr() {
        return startDateTimeStr;
    }

    /**
     * Boxed Boolean getters return null when the key is missing, so any comparison must handle
     * null.
     */
    public Boolean getIsFavourite() {
        return isFavourite;
    }

    public Boolean getIsDone() {
        return isDone;
    }

    public Integer getSteps() {
        return steps;
    }

    /**
     * Null when ExerciseSessionDetails is absent from the JSON.
     */
    public ExerciseSessionDetails getExerciseSessionDetails() {
        return exerciseSessionDetails;
    }

    public boolean isAccordian() {
        return accordian;
    }

    public void setAccordian(boolean accordian) {
        this.accordian = accordian;
    }

    public boolean isOuterEdit() {
        return outerEdit;
    }

    public void setOuterEdit(boolean outerEdit) {
        this.outerEdit = outerEdit;
    }

    /**
     * Inner class holding the session's definition. Category, type and body area arrive as integer
     * codes and are passed through unchanged.
     */
    public class ExerciseSessionDetails {

        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("SessionTitle")
        @Expose
        private String sessionTitle;
        @SerializedName("SessionCategory")
        @Expose
        private Integer sessionCategory;
        @SerializedName("SessionType")
        @Expose
        private Integer sessionType;
        @SerializedName("BodyArea")
        @Expose
        private Integer bodyArea;
        @SerializedName("Duration")
        @Expose
        private Integer duration;

        public Integer getId() {
            return id;
        }

        public String getSessionTitle() {
            return sessionTitle;
        }

        public Integer getSessionCategory() {
            return sessionCategory;
        }

        public Integer getSessionType() {
            return sessionType;
        }

        public Integer getBodyArea() {
            return bodyArea;
        }

        public Integer getDuration() {
            return duration;
        }
    }
}
