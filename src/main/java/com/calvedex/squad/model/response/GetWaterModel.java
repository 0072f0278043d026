/*
 * Parsed response with an error message, a list of TrackList entries and two streak counters,
 * LastStreakCount and TopStreakCount.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetWaterModel {

    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("TrackList")
    @Expose
    private List<TrackList> trackList;
    /**
     * Boxed Integer, so a missing key leaves null, and unboxing that null throws
     * NullPointerException.
     */
    @SerializedName("LastStreakCount")
    @Expose
    private Integer lastStreakCount;
    @SerializedName("TopStreakCount")
    @Expose
    private Integer topStreakCount;

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<TrackList> getTrackList() {
        return trackList;
    }

    /**
     * The only setter here, so the track list is the one field code can swap after parsing; the
     * list is stored as given, not copied.
     */
    public void setTrackList(List<TrackList> trackList) {
        this.trackList = trackList;
    }

    public Integer getLastStreakCount() {
        return lastStreakCount;
    }

    public Integer getTopStreakCount() {
        return topStreakCount;
    }
}
