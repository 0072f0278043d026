/*
 * Holds a parsed response pairing a SuccessFlag with the UserVitaminModel entries found under
 * AddUpdateUserVitaminList.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetUserVitaminGroupsModel {

    /**
     * Boxed Boolean, so a missing key gives null rather than false, and unboxing it without a
     * check throws.
     */
    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    @SerializedName("AddUpdateUserVitaminList")
    @Expose
    private List<UserVitaminModel> addUpdateUserVitaminList;

    public Boolean getSuccessFlag() {
        return successFlag;
    }

    public List<UserVitaminModel> getAddUpdateUserVitaminList() {
        return addUpdateUserVitaminList;
    }
}
