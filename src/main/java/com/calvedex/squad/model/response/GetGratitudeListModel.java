/*
 * Decodes a success flag and the "Details" list of gratitude entries, each parsed as a
 * GetGratitudeListModelInner; missing keys leave the getters returning null.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;


public class GetGratitudeListModel {

    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    @SerializedName("Details")
    @Expose
    private List<GetGratitudeListModelInner> details;

    public Boolean getSuccessFlag() {
        return successFlag;
    }

    public List<GetGratitudeListModelInner> getDetails() {
        return details;
    }
}
