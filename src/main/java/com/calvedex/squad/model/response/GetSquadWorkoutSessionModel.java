/*
 * Decodes a "Success" flag and one "SquadUserWorkoutSession" object of type
 * SquadUserWorkoutSessionList_; the field holds a single object, not an array.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSquadWorkoutSessionModel {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("SquadUserWorkoutSession")
    @Expose
    private SquadUserWorkoutSessionList_ squadUserWorkoutSession;

    public Boolean getSuccess() {
        return success;
    }

    public SquadUserWorkoutSessionList_ getSquadUserWorkoutSession() {
        return squadUserWorkoutSession;
    }
}
