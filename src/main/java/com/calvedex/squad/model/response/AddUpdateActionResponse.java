/*
 * Reads a success flag and, under Details, one GoalActionDetail whose shape is defined by
 * MyGoalListResponseModel, so changes to that class change what this reply parses.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddUpdateActionResponse {

    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    @SerializedName("Details")
    @Expose
    private MyGoalListResponseModel.GoalActionDetail details;

    public Boolean getSuccessFlag() {
        return successFlag;
    }

    public MyGoalListResponseModel.GoalActionDetail getDetails() {
        return details;
    }
}
