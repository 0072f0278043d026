/*
 * Gson target for a toggle response with two nullable flags, Success and Status, each null when
 * its key is absent.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ToggleModel {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("Status")
    @Expose
    private Boolean status;

    public Boolean getSuccess() {
        return success;
    }

    public Boolean getStatus() {
        return status;
    }
}
