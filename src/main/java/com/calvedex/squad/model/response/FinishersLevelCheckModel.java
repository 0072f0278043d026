/*
 * Reads one FinisherLevel number; it is boxed, so a missing key leaves it null rather than 0.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FinishersLevelCheckModel {

    @SerializedName("FinisherLevel")
    @Expose
    private Integer finisherLevel;

    public Integer getFinisherLevel() {
        return finisherLevel;
    }
}
