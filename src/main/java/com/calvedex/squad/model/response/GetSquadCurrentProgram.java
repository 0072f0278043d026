/*
 * Decodes a "Success" flag and a single SquadProgram object; both getters return null when their
 * keys are absent from the JSON.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSquadCurrentProgram {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("SquadProgram")
    @Expose
    private SquadProgram squadProgram;

    public Boolean getSuccess() {
        return success;
    }

    public SquadProgram getSquadProgram() {
        return squadProgram;
    }
}
