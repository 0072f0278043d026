/*
 * Decodes profile values (program name, unit preference, rounding flag, first name and profile
 * picture), each from its capitalised JSON key and exposed through getters only.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetProfileModel {

    @SerializedName("ProgramName")
    @Expose
    private String programName;
    /**
     * Kept as the raw Integer code; no mapping to units happens here.
     */
    @SerializedName("UnitPreference")
    @Expose
    private Integer unitPreference;
    /**
     * Null when absent, and unboxing it then throws NullPointerException.
     */
    @SerializedName("ApplyRounding")
    @Expose
    private Boolean applyRounding;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("ProfilePicture")
    @Expose
    private String profilePicture;

    public String getProgramName() {
        return programName;
    }

    public Integer getUnitPreference() {
        return unitPreference;
    }

    public Boolean getApplyRounding() {
        return applyRounding;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
}
