/*
 * Response with a SuccessFlag and one Detail object under the JSON key Details.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IndividualSelectDairyModel {

    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    /**
     * This simple name Detail is not MyGoalListResponseModel.Detail, which would need its outer
     * class name.
     */
    @SerializedName("Details")
    @Expose
    private Detail details;

    public Boolean getSuccessFlag() {
        return successFlag;
    }

    public Detail getDetails() {
        return details;
    }
}
