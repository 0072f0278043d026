/*
 * Reads a success flag and the new exercise session id. Unlike its neighbours, its fields carry no
 * @Expose, so a Gson built to require that annotation skips both.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.SerializedName;

public class AddSessionResponse {
    @SerializedName("Success")
    private Boolean success;
    @SerializedName("ExerciseSessionId")
    private Integer exerciseSessionId;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getExerciseSessionId() {
        return exerciseSessionId;
    }
}
