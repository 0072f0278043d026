/*
 * Result of a circuit edit with a Success flag, the CircuitId and an ErrorMessage, and each getter
 * returns null for a missing key.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonaliseCircuitEDitModelResponse {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * Unboxing a null CircuitId throws NullPointerException.
     */
    @SerializedName("CircuitId")
    @Expose
    private Integer circuitId;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getCircuitId() {
        return circuitId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
