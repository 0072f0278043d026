/*
 * Gson maps the response's ActivityHistory array onto nested ActivityHistory records, matching
 * each JSON key through @SerializedName.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Gson response holding the user's saved activity (walk) history. */
public class ActivityHistoryModel {
    @SerializedName("ActivityHistory")
    @Expose
    private List<ActivityHistory> activityHistory;

    /**
     * Null when the response has no ActivityHistory key.
     */
    public List<ActivityHistory> getActivityHistory() {
        return activityHistory;
    }

    public static class ActivityHistory {
        /**
         * id is a primitive int, so a missing Id reads as 0. The boxed Double fields below stay
         * null when absent and must be null-checked before unboxing.
         */
        @SerializedName("Id")
        @Expose
        private int id;
        @SerializedName("Time")
        @Expose
        private String time;
        @SerializedName("Distance")
        @Expose
        private Double distance;
        @SerializedName("Speed")
        @Expose
        private Double speed;
        @SerializedName("Logdate")
        @Expose
        private String logdate;
        @SerializedName("GoogleMapJsonData")
        @Expose
        private String googleMapJsonData;

        public int getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public Double getDistance() {
            return distance;
        }

        public String getLogdate() {
            return logdate;
        }
    }
}
