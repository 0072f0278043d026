/*
 * Carries one reminder id, ReminderID, through a getter and setter; it is null until set.
 */
package com.calvedex.squad.model.request;

public class ActionHistorySave {
    public Integer getReminderID() {
        return ReminderID;
    }

    public void setReminderID(Integer reminderID) {
        ReminderID = reminderID;
    }

    Integer ReminderID;
}
