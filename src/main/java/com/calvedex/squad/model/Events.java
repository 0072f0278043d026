/*
 * Holds one event: its date, title, presenter, type name, item and video ids, an upcoming flag and
 * two Facebook links, all read and written through plain getters and setters. The @SerializedName
 * keys let Gson map a JSON object onto the annotated fields. The date field carries no
 * annotations, so a Gson instance that requires @Expose skips it, and the date must then be set
 * through setDate.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Date;

/** One upcoming event row, filled by hand from the event list JSON. */
public class Events {
    /**
     * java.util.Date is mutable, and the getter and setter hand over the same instance, so
     * changing that Date elsewhere changes this event's date.
     */
    private Date date;
    @SerializedName("Name")
    @Expose
    private String eventTitle;
    /**
     * Field names differ from the JSON keys: "Name" maps to eventTitle and "PresenterName" maps to
     * eventSpeaker. Fields can be renamed freely as long as the annotation values stay the same.
     */
    @SerializedName("PresenterName")
    @Expose
    private String eventSpeaker;
    @SerializedName("EventTypename")
    @Expose
    private String eventTypename;
    @SerializedName("EventItemID")
    @Expose
    private String eventItemID;
    /**
     * Primitive, so a missing "IsUpcomingEvent" key reads as false.
     */
    @SerializedName("IsUpcomingEvent")
    @Expose
    private boolean upcomingEvent;
    @SerializedName("FbUrl")
    @Expose
    private String fbUrl;
    @SerializedName("FbAppUrl")
    @Expose
    private String fbAppUrl;
    @SerializedName("EventItemVideoID")
    @Expose
    private String eventItemVideoID;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventSpeaker() {
        return eventSpeaker;
    }

    public void setEventSpeaker(String eventSpeaker) {
        this.eventSpeaker = eventSpeaker;
    }

    public String getEventTypename() {
        return eventTypename;
    }

    public void setEventTypename(String eventTypename) {
        this.eventTypename = eventTypename;
    }

    public String getEventItemID() {
        return eventItemID;
    }

    public void setEventItemID(String eventItemID) {
        this.eventItemID = eventItemID;
    }

    public boolean isUpcomingEvent() {
        return upcomingEvent;
    }

    public void setUpcomingEvent(boolean upcomingEvent) {
        this.upcomingEvent = upcomingEvent;
    }

    public String getFbUrl() {
        return fbUrl;
    }

    public void setFbUrl(String fbUrl) {
        this.fbUrl = fbUrl;
    }

    public String getFbAppUrl() {
        return fbAppUrl;
    }

    public void setFbAppUrl(String fbAppUrl) {
        this.fbAppUrl = fbAppUrl;
    }

    public String getEventItemVideoID() {
        return eventItemVideoID;
    }

    public void setEventItemVideoID(String eventItemVideoID) {
        this.eventItemVideoID = eventItemVideoID;
    }
}
