/*
 * Holds one reminder id, which stays 0 until setReminderID replaces it.
 */
package com.calvedex.squad.model;

public class TempModel {
    private int ReminderID = 0;

    public int getReminderID() {
        return ReminderID;
    }

    public void setReminderID(int reminderID) {
        ReminderID = reminderID;
    }
}
