/*
 * Describes one gratitude entry and its reminder schedule. It holds an id, name and picture, a
 * frequency id, a reminder option, two reminder time strings, a month reminder number, and one
 * Boolean for each weekday and each calendar month. Gson fills every field from the key in its
 * @SerializedName, and the class offers getters but no setters. The day and month flags are
 * separate fields rather than a set, so code that needs the chosen days must test each getter in
 * turn.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetGratitudeListModelInner {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Picture")
    @Expose
    private String picture;
    /**
     * FrequencyId, ReminderOption and MonthReminder are plain Integers copied from the JSON; this
     * class maps none of them to a meaning.
     */
    @SerializedName("FrequencyId")
    @Expose
    private Integer frequencyId;
    @SerializedName("ReminderOption")
    @Expose
    private Integer reminderOption;
    /**
     * Kept as raw strings with no time parsing or format check, so whatever format the server
     * sends passes through unchanged.
     */
    @SerializedName("ReminderAt1")
    @Expose
    private String reminderAt1;
    @SerializedName("ReminderAt2")
    @Expose
    private String reminderAt2;
    @SerializedName("MonthReminder")
    @Expose
    private Integer monthReminder;
    /**
     * Each weekday flag is a boxed Boolean that is null when its key is missing, so check for null
     * before using it in a condition; for example, if Sunday is absent, if (getSunday()) throws
     * NullPointerException.
     */
    @SerializedName("Sunday")
    @Expose
    private Boolean sunday;
    @SerializedName("Monday")
    @Expose
    private Boolean monday;
    @SerializedName("Tuesday")
    @Expose
    private Boolean tuesday;
    @SerializedName("Wednesday")
    @Expose
    private Boolean wednesday;
    @SerializedName("Thursday")
    @Expose
    private Boolean thursday;
    @SerializedName("Friday")
    @Expose
    private Boolean friday;
    @SerializedName("Saturday")
    @Expose
    private Boolean saturday;
    /**
     * The month flags follow the same null rule as the weekday flags: twelve fields, January to
     * December in calendar order.
     */
    @SerializedName("January")
    @Expose
    private Boolean january;
    @SerializedName("February")
    @Expose
    private Boolean february;
    @SerializedName("March")
    @Expose
    private Boolean march;
    @SerializedName("April")
    @Expose
    private Boolean april;
    @SerializedName("May")
    @Expose
    private Boolean may;
    @SerializedName("June")
    @Expose
    private Boolean june;
    @SerializedName("July")
    @Expose
    private Boolean july;
    @SerializedName("August")
    @Expose
    private Boolean august;
    @SerializedName("September")
    @Expose
    private Boolean september;
    @SerializedName("October")
    @Expose
    private Boolean october;
    @SerializedName("November")
    @Expose
    private Boolean november;
    @SerializedName("December")
    @Expose
    private Boolean december;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public Integer getFrequencyId() {
        return frequencyId;
    }

    public Integer getReminderOption() {
        return reminderOption;
    }

    public String getReminderAt1() {
        return reminderAt1;
    }

    public String getReminderAt2() {
        return reminderAt2;
    }

    public Integer getMonthReminder() {
        return monthReminder;
    }

    public Boolean getSunday() {
        return sunday;
    }

    public Boolean getMonday() {
        return monday;
    }

    public Boolean getTuesday() {
        return tuesday;
    }

    public Boolean getWednesday() {
        return wednesday;
    }

    public Boolean getThursday() {
        return thursday;
    }

    public Boolean getFriday() {
        return friday;
    }

    public Boolean getSaturday() {
        return saturday;
    }

    public Boolean getJanuary() {
        return january;
    }

    public Boolean getFebruary() {
        return february;
    }

    public Boolean getMarch() {
        return march;
    }

    public Boolean getApril() {
        return april;
    }

    public Boolean getMay() {
        return may;
    }

    public Boolean getJune() {
        return june;
    }

    public Boolean getJuly() {
        return july;
    }

    public Boolean getAugust() {
        return august;
    }

    public Boolean getSeptember() {
        return september;
    }

    public Boolean getOctober() {
        return october;
    }

    public Boolean getNovember() {
        return november;
    }

    public Boolean getDecember() {
        return december;
    }
}
