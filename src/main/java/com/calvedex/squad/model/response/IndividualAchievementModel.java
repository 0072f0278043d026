/*
 * Single-achievement response: a SuccessFlag plus one MyAchievementsListInnerModel under Details,
 * the same element type that MyAchievementsListModel holds in a list.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


public class IndividualAchievementModel {

    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    @SerializedName("Details")
    @Expose
    private MyAchievementsListInnerModel details;

    public Boolean getSuccessFlag() {
        return successFlag;
    }

    public MyAchievementsListInnerModel getDetails() {
        return details;
    }
}
