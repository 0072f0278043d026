/*
 * Reads a success flag and a TrackModel entry typed as TrackList, so its fields follow whatever
 * TrackList declares; both stay null if their keys are missing.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddUpdateWaterTrackResponse {

    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    @SerializedName("TrackModel")
    @Expose
    private TrackList trackModel;

    public Boolean getSuccessFlag() {
        return successFlag;
    }

    public TrackList getTrackModel() {
        return trackModel;
    }
}
