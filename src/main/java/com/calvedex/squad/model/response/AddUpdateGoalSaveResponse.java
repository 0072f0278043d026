/*
 * Reads a success flag and one goal Detail whose fields come from MyGoalListResponseModel.Detail,
 * not from the Detail class in this package.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


public class AddUpdateGoalSaveResponse {

    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    @SerializedName("Details")
    @Expose
    private MyGoalListResponseModel.Detail details;

    public Boolean getSuccessFlag() {
        return successFlag;
    }

    public MyGoalListResponseModel.Detail getDetails() {
        return details;
    }
}
