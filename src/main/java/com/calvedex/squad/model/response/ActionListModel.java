/*
 * Parses a list of actions under Details. Each Detail holds an id, a name, a creation time string,
 * the last reminder status and a list of GoalDetail entries, each of which carries only a name.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActionListModel {

    @SerializedName("Details")
    @Expose
    private List<Detail> details;

    public List<Detail> getDetails() {
        return details;
    }

    /**
     * Declared before Detail but used in this file only as the element type of Detail's goal list.
     */
    public class GoalDetail {

        @SerializedName("Name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }

    public class Detail {

        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("CreatedAt")
        @Expose
        private String createdAt;
        /**
         * Boxed Boolean, so it can be true, false or null when the key is missing; unboxing it
         * directly throws on null.
         */
        @SerializedName("LastReminderStatus")
        @Expose
        private Boolean lastReminderStatus;
        @SerializedName("GoalDetails")
        @Expose
        private List<GoalDetail> goalDetails;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public Boolean getLastReminderStatus() {
            return lastReminderStatus;
        }

        public List<GoalDetail> getGoalDetails() {
            return goalDetails;
        }
    }
}
