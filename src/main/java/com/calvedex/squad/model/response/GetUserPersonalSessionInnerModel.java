/*
 * Holds one session entry that Gson decodes from a JSON response, each field bound to the
 * capitalised key in its @SerializedName, with getters and setters that read and write the fields
 * without checks.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserPersonalSessionInnerModel {

    @SerializedName("UserId")
    @Expose
    private Integer userId;
    @SerializedName("SessionType")
    @Expose
    private Integer sessionType;
    /**
     * Boxed Integer fields stay null when their key is missing from the JSON, so unboxing one into
     * an int without a check throws NullPointerException.
     */
    @SerializedName("SessionDay")
    @Expose
    private Integer sessionDay;
    @SerializedName("Hour")
    @Expose
    private Integer hour;
    @SerializedName("Minute")
    @Expose
    private Integer minute;
    @SerializedName("SessionTitle")
    @Expose
    private String sessionTitle;
    @SerializedName("Duration")
    @Expose
    private Integer duration;
    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds: null, a String, a Double for
     * any number, a Boolean, a map or a list, and callers must check the type before casting.
     */
    @SerializedName("NewSessionType")
    @Expose
    private Object newSessionType;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getSessionType() {
        return sessionType;
    }

    public void setSessionType(Integer sessionType) {
        this.sessionType = sessionType;
    }

    public Integer getSessionDay() {
        return sessionDay;
    }

    public void setSessionDay(Integer sessionDay) {
        this.sessionDay = sessionDay;
    }

    public Integer getHour() {
        return hour;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public Integer getMinute() {
        return minute;
    }

    public void setMinute(Integer minute) {
        this.minute = minute;
    }

    public String getSessionTitle() {
        return sessionTitle;
    }

    public void setSessionTitle(String sessionTitle) {
        this.sessionTitle = sessionTitle;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Object getNewSessionType() {
        return newSessionType;
    }

    public void setNewSessionType(Object newSessionType) {
        this.newSessionType = newSessionType;
    }

}
