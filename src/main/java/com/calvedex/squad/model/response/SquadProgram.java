/*
 * Holds one program record as Gson reads it from JSON: an id, a name, a personalised flag, an
 * integer weight-loss range and a muscle flag, each bound to its key by @SerializedName and
 * reached through plain getters and setters that compute nothing.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SquadProgram {

    @SerializedName("ProgramId")
    @Expose
    private Integer programId;
    @SerializedName("ProgramName")
    @Expose
    private String programName;
    @SerializedName("IsPersonalised")
    @Expose
    private Boolean isPersonalised;
    /**
     * An Integer taken as sent. This class gives the number no unit or bounds, and null marks a
     * missing key.
     */
    @SerializedName("WeightLossRange")
    @Expose
    private Integer weightLossRange;
    @SerializedName("IsDiffToHoldMuscle")
    @Expose
    private Boolean isDiffToHoldMuscle;


    public Integer getProgramId() {
        return programId;
    }

    public void setProgramId(Integer programId) {
        this.programId = programId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public Boolean getIsPersonalised() {
        return isPersonalised;
    }

    public void setIsPersonalised(Boolean isPersonalised) {
        this.isPersonalised = isPersonalised;
    }

    public Integer getWeightLossRange() {
        return weightLossRange;
    }

    public void setWeightLossRange(Integer weightLossRange) {
        this.weightLossRange = weightLossRange;
    }

    public Boolean getIsDiffToHoldMuscle() {
        return isDiffToHoldMuscle;
    }

    public void setIsDiffToHoldMuscle(Boolean isDiffToHoldMuscle) {
        this.isDiffToHoldMuscle = isDiffToHoldMuscle;
    }

}
