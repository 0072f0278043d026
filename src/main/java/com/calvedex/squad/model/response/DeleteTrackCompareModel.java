/*
 * Reads two boxed flags, Success and Checked, from a reply; either is null rather than false when
 * its key is missing.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteTrackCompareModel {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("Checked")
    @Expose
    private Boolean checked;

    public Boolean getSuccess() {
        return success;
    }

    public Boolean getChecked() {
        return checked;
    }
}
