/*
 * The outer class has no fields of its own; it only scopes a reminder entry type with an id, a
 * date-time string, an action flag, a Totalvalue count and an unannotated isCircleShow flag.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetSelectActionVisionModel {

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
        @SerializedName("Totalvalue")
        @Expose
        private Integer totalvalue;

        public boolean isCircleShow;

        public Integer getGoalMindsetReminderMasterId() {
            return goalMindsetReminderMasterId;
        }

        public String getReminderDatetime() {
            return reminderDatetime;
        }

        public Boolean getIsAction() {
            return isAction;
        }

        public void setIsAction(Boolean isAction) {
            this.isAction = isAction;
        }

        public Integer getTotalvalue() {
            return totalvalue;
        }
    }
}
