/*
 * Reads back the UserVitaminId from the reply; it is boxed, so a missing key leaves it null.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddUpdateUserVitamin {

    @SerializedName("UserVitaminId")
    @Expose
    private Integer userVitaminId;

    public Integer getUserVitaminId() {
        return userVitaminId;
    }
}
