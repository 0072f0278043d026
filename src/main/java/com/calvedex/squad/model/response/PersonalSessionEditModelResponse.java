/*
 * Result of a session edit: a Success flag, the affected SessionId and an ErrorMessage, each null
 * when its key is absent.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonalSessionEditModelResponse {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * Boxed Integer, so an absent SessionId is null rather than zero.
     */
    @SerializedName("SessionId")
    @Expose
    private Integer sessionId;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getSessionId() {
        return sessionId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
