/*
 * Describes one day of a user's exercise plan, which Gson fills from JSON by reflection on the
 * fields. Each accessor only reads or overwrites one field, and a key absent from the JSON leaves
 * its boxed field null.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SquadUserExerciseDay {
    @Expose
    @SerializedName("UserId")
    private Integer userId;

    @Expose
    @SerializedName("Day")
    private Integer Day;
    @Expose
    @SerializedName("SessionCategory")
    private Integer SessionCategory;
    @Expose
    @SerializedName("Session1Type")
    private Integer Session1Type;
    @Expose
    @SerializedName("BodyType")
    private Integer BodyType;
    @Expose
    @SerializedName("Session2Type")
    private Integer Session2Type;
    /**
     * A String, unlike the Integer session types, so a numeric JSON value loads here as its text.
     */
    @Expose
    @SerializedName("NewSessionType")
    private String  NewSessionType;
    /**
     * Boolean, so an absent key yields null; unboxing it without a check throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("IsPersonalised")
    private Boolean IsPersonalised;
    @Expose
    @SerializedName("EquipmentTypeId")
    private Integer EquipmentTypeId;

    public Integer getUserId() {
        return userId;
    }

    /**
     * "this." is required here because the parameter has the field's exact name.
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getDay() {
        return Day;
    }

    public void setDay(Integer day) {
        Day = day;
    }

    public Integer getSessionCategory() {
        return SessionCategory;
    }

    public void setSessionCategory(Integer sessionCategory) {
        SessionCategory = sessionCategory;
    }

    public Integer getSession1Type() {
        return Session1Type;
    }

    public void setSession1Type(Integer session1Type) {
        Session1Type = session1Type;
    }

    public Integer getBodyType() {
        return BodyType;
    }

    public void setBodyType(Integer bodyType) {
        BodyType = bodyType;
    }

    public Integer getSession2Type() {
        return Session2Type;
    }

    public void setSession2Type(Integer session2Type) {
        Session2Type = session2Type;
    }

    public String getNewSessionType() {
        return NewSessionType;
    }

    public void setNewSessionType(String newSessionType) {
        NewSessionType = newSessionType;
    }

    public Boolean getIsPersonalised() {
        return IsPersonalised;
    }

    public void setIsPersonalised(Boolean isPersonalised) {
        IsPersonalised = isPersonalised;
    }

    public Integer getEquipmentTypeId() {
        return EquipmentTypeId;
    }

    public void setEquipmentTypeId(Integer equipmentTypeId) {
        EquipmentTypeId = equipmentTypeId;
    }
}
