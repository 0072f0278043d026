/*
 * Maps a reply object of seven nullable Integer ids and counts about a user's exercise plan and
 * program, filled by Gson through the keys in @SerializedName. It has no logic: each getter
 * returns what was parsed or last set. A key absent from the JSON leaves its field null, so
 * unboxing any getter result without a check can throw NullPointerException.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Obj {

    @SerializedName("UserId")
    @Expose
    private Integer userId;
    @SerializedName("UserExercisePlanId")
    @Expose
    private Integer userExercisePlanId;
    @SerializedName("ExercisePlanId")
    @Expose
    private Integer exercisePlanId;
    @SerializedName("UserProgramId")
    @Expose
    private Integer userProgramId;
    @SerializedName("SessionCount")
    @Expose
    private Integer sessionCount;
    /**
     * The field name starts with a lower-case f before the key FBWCount, while the getter and
     * setter keep the upper-case form. Gson reads by the annotation, so the mismatch does not
     * affect parsing.
     */
    @SerializedName("FBWCount")
    @Expose
    private Integer fBWCount;
    @SerializedName("FitnessRatingId")
    @Expose
    private Integer fitnessRatingId;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserExercisePlanId() {
        return userExercisePlanId;
    }

    public void setUserExercisePlanId(Integer userExercisePlanId) {
        this.userExercisePlanId = userExercisePlanId;
    }

    public Integer getExercisePlanId() {
        return exercisePlanId;
    }

    public void setExercisePlanId(Integer exercisePlanId) {
        this.exercisePlanId = exercisePlanId;
    }

    public Integer getUserProgramId() {
        return userProgramId;
    }

    public void setUserProgramId(Integer userProgramId) {
        this.userProgramId = userProgramId;
    }

    public Integer getSessionCount() {
        return sessionCount;
    }

    public void setSessionCount(Integer sessionCount) {
        this.sessionCount = sessionCount;
    }

    public Integer getFBWCount() {
        return fBWCount;
    }

    public void setFBWCount(Integer fBWCount) {
        this.fBWCount = fBWCount;
    }

    public Integer getFitnessRatingId() {
        return fitnessRatingId;
    }

    public void setFitnessRatingId(Integer fitnessRatingId) {
        this.fitnessRatingId = fitnessRatingId;
    }

}
