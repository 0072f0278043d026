/*
 * Holds an event tag id and a description; the description starts as "", so getDescription()
 * returns an empty string rather than null until it is set.
 */
package com.calvedex.squad.model;

public class TagModel {

    public int getEventTagID() {
        return EventTagID;
    }

    public void setEventTagID(int eventTagID) {
        EventTagID = eventTagID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    private int EventTagID;
    private String Description="";
}
