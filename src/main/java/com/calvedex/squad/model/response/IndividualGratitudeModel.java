/*
 * Single gratitude response pairing a SuccessFlag with one GetGratitudeListModelInner under
 * Details, and both getters return null when their key is absent.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


public class IndividualGratitudeModel {

    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    @SerializedName("Details")
    @Expose
    private GetGratitudeListModelInner details;

    public Boolean getSuccessFlag() {
        return successFlag;
    }

    public GetGratitudeListModelInner getDetails() {
        return details;
    }
}
