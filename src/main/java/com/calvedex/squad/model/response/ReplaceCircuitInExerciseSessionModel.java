/*
 * Result of replacing a circuit in an exercise session: a Success flag, the ExerciseSessionId and
 * an ErrorMessage.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReplaceCircuitInExerciseSessionModel {

    /**
     * Boxed Boolean; testing it with Boolean.TRUE.equals makes a missing Success key count as
     * failure instead of throwing.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("ExerciseSessionId")
    @Expose
    private Integer exerciseSessionId;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getExerciseSessionId() {
        return exerciseSessionId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
