/*
 * Parsed response carrying a SuccessFlag and the VitaminList entries found under VitaminLists.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVitaminTask {

    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    /**
     * Null, not an empty list, when the server omits VitaminLists.
     */
    @SerializedName("VitaminLists")
    @Expose
    private List<VitaminList> vitaminLists;

    public Boolean getSuccessFlag() {
        return successFlag;
    }

    public List<VitaminList> getVitaminLists() {
        return vitaminLists;
    }
}
