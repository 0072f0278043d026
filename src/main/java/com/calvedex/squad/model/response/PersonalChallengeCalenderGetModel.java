/*
 * Parsed calendar response holding a list of reminder entries under
 * GoalMindsetReminderMasterDetails, each with an id, a date-time string and an action flag.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PersonalChallengeCalenderGetModel {

    @SerializedName("GoalMindsetReminderMasterDetails")
    @Expose
    private java.util.List<GoalMindsetReminderMasterDetail> goalMindsetReminderMasterDetails;

    public java.util.List<GoalMindsetReminderMasterDetail> getGoalMindsetReminderMasterDetails() {
        return goalMindsetReminderMasterDetails;
    }

    /**
     * Same JSON shape as MyGoalListResponseModel.GoalMindsetReminderMasterDetail but a separate
     * type, so entries from the two classes cannot be assigned to each other.
     */
    public class GoalMindsetReminderMasterDetail {

        @SerializedName("GoalMindsetReminderMasterId")
        @Expose
        private Integer goalMindsetReminderMasterId;
        @SerializedName("ReminderDatetime")
        @Expose
        private String reminderDatetime;
        @SerializedName("IsAction")
        @Expose
        private Boolean isAction;

        public Integer getGoalMindsetReminderMasterId() {
            return goalMindsetReminderMasterId;
        }

        public String getReminderDatetime() {
            return reminderDatetime;
        }

        public Boolean getIsAction() {
            return isAction;
        }

        /**
         * Overwrites the parsed flag in memory only.
         */
        public void setIsAction(Boolean isAction) {
            this.isAction = isAction;
        }
    }
}
