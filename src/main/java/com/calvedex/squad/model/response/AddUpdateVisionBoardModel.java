/*
 * Reads only a SuccessFlag; as a boxed Boolean it is null, not false, when the key is absent.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddUpdateVisionBoardModel {

    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;

    public Boolean getSuccessFlag() {
        return successFlag;
    }
}
