/*
 * Gson binding for one exercise session entry: session id, body and session type codes, title,
 * duration, equipment count, a list of equipment names, and personalised and favourite flags.
 * Every field is a nullable wrapper filled from its @SerializedName key, and the accessors only
 * read or write fields, with no checks or conversions.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailySessionSplitModel {

    /**
     * The capitalised field names don't matter for parsing; only the annotation strings choose the
     * JSON keys.
     */
    @SerializedName("ExerciseBodyType")
    @Expose
    private Integer ExerciseBodyType;


    @SerializedName("ExerciseSessionType")
    @Expose
    private Integer ExerciseSessionType;

    /**
     * Bound to IsFavourite, which is not the IsFavorite key used by the nutrition model.
     */
    @SerializedName("IsFavourite")
    @Expose
    private Boolean IsFavourite;


    public Integer getExerciseBodyType() {
        return ExerciseBodyType;
    }

    public void setExerciseBodyType(Integer exerciseBodyType) {
        ExerciseBodyType = exerciseBodyType;
    }

    public Integer getExerciseSessionType() {
        return ExerciseSessionType;
    }

    public void setExerciseSessionType(Integer exerciseSessionType) {
        ExerciseSessionType = exerciseSessionType;
    }

    /**
     * May return null, so avoid unboxing it directly in a condition.
     */
    public Boolean getFavourite() {
        return IsFavourite;
    }

    public void setFavourite(Boolean favourite) {
        IsFavourite = favourite;
    }

    @SerializedName("ExerciseSessionId")
    @Expose
    private Integer exerciseSessionId;
    @SerializedName("EquipmentRequired")
    @Expose
    private Integer equipmentRequired;
    @SerializedName("SessionTitle")
    @Expose
    private String sessionTitle;
    @SerializedName("IsPersonalised")
    @Expose
    private Boolean isPersonalised;
    @SerializedName("Duration")
    @Expose
    private Integer duration;
    /**
     * The explicit null matches the default. Gson replaces it only when the Equipments key is
     * present, and the getter returns the list itself, not a copy.
     */
    @SerializedName("Equipments")
    @Expose
    private List<String> equipments = null;

    public Integer getExerciseSessionId() {
        return exerciseSessionId;
    }

    public void setExerciseSessionId(Integer exerciseSessionId) {
        this.exerciseSessionId = exerciseSessionId;
    }

    public Integer getEquipmentRequired() {
        return equipmentRequired;
    }

    public void setEquipmentRequired(Integer equipmentRequired) {
        this.equipmentRequired = equipmentRequired;
    }

    public String getSessionTitle() {
        return sessionTitle;
    }

    public void setSessionTitle(String sessionTitle) {
        this.sessionTitle = sessionTitle;
    }

    public Boolean getIsPersonalised() {
        return isPersonalised;
    }

    public void setIsPersonalised(Boolean isPersonalised) {
        this.isPersonalised = isPersonalised;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public List<String> getEquipments() {
        return equipments;
    }

    public void setEquipments(List<String> equipments) {
        this.equipments = equipments;
    }
}
