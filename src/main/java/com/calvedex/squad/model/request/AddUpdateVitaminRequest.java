/*
 * Carries a user's vitamin entry for an add or update call, with its amounts, reminder settings
 * and time stamps, each under its own JSON key. Most fields have only setters, so they are only
 * written out. The id, name, daily amount, tablets per time and amount type also have getters, so
 * code holding the request can read them back. All numbers and flags are boxed, so an unset field
 * stays null and Gson leaves it out of the JSON by default.
 */
package com.calvedex.squad.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddUpdateVitaminRequest {
    /**
     * UserVitaminId is the only id here that can be both set and read; it stays null until set.
     */
    @SerializedName("UserVitaminId")
    @Expose
    private Integer userVitaminId;
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    @SerializedName("VitaminName")
    @Expose
    private String vitaminName;
    @SerializedName("DailyAmount")
    @Expose
    private Integer dailyAmount;
    @SerializedName("TabletPerTime")
    @Expose
    private Integer tabletPerTime;
    @SerializedName("VitaminAmountTypeId")
    @Expose
    private Integer vitaminAmountTypeId;
    @SerializedName("PushNotification")
    @Expose
    private Boolean pushNotification;
    @SerializedName("ReminderPushNotify")
    @Expose
    private Boolean reminderPushNotify;
    @SerializedName("TaskFrequencyTypeId")
    @Expose
    private Integer taskFrequencyTypeId;
    /**
     * CreatedAt and CreatedAtString, like UpdatedAt and UpdatedAtString, are separate fields
     * filled by their own setters; neither is derived from the other here.
     */
    @SerializedName("CreatedAt")
    @Expose
    private String createdAt;
    @SerializedName("CreatedAtString")
    @Expose
    private String createdAtString;
    @SerializedName("UpdatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("UpdatedAtString")
    @Expose
    private String updatedAtString;
    /**
     * Sent as a JSON array of strings; the setter stores the caller's array reference, so later
     * changes to that array by the caller show up in this request.
     */
    @SerializedName("AttachedVitamins")
    @Expose
    private String[] attachedVitamins;
    @SerializedName("ReminderVitaminId")
    @Expose
    private Integer reminderVitaminId;
    @SerializedName("ReminderOption")
    @Expose
    private Integer reminderOption;
    @SerializedName("ReminderFrequencyId")
    @Expose
    private Integer reminderFrequencyId;
    /**
     * ReminderAt1 and ReminderAt2 are two independent string slots; nothing in this class ties
     * them to ReminderOption or ReminderFrequencyId.
     */
    @SerializedName("ReminderAt1")
    @Expose
    private String reminderAt1;
    @SerializedName("ReminderAt2")
    @Expose
    private String reminderAt2;

    public Integer getUserVitaminId() {
        return userVitaminId;
    }

    public void setUserVitaminId(Integer userVitaminId) {
        this.userVitaminId = userVitaminId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getVitaminName() {
        return vitaminName;
    }

    public void setVitaminName(String vitaminName) {
        this.vitaminName = vitaminName;
    }

    public Integer getDailyAmount() {
        return dailyAmount;
    }

    public void setDailyAmount(Integer dailyAmount) {
        this.dailyAmount = dailyAmount;
    }

    public Integer getTabletPerTime() {
        return tabletPerTime;
    }

    public void setTabletPerTime(Integer tabletPerTime) {
        this.tabletPerTime = tabletPerTime;
    }

    public Integer getVitaminAmountTypeId() {
        return vitaminAmountTypeId;
    }

    public void setVitaminAmountTypeId(Integer vitaminAmountTypeId) {
        this.vitaminAmountTypeId = vitaminAmountTypeId;
    }

    public void setPushNotification(Boolean pushNotification) {
        this.pushNotification = pushNotification;
    }

    public void setReminderPushNotify(Boolean reminderPushNotify) {
        this.reminderPushNotify = reminderPushNotify;
    }

    public void setTaskFrequencyTypeId(Integer taskFrequencyTypeId) {
        this.taskFrequencyTypeId = taskFrequencyTypeId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedAtString(String createdAtString) {
        this.createdAtString = createdAtString;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedAtString(String updatedAtString) {
        this.updatedAtString = updatedAtString;
    }

    public void setAttachedVitamins(String[] attachedVitamins) {
        this.attachedVitamins = attachedVitamins;
    }

    public void setReminderVitaminId(Integer reminderVitaminId) {
        this.reminderVitaminId = reminderVitaminId;
    }

    public void setReminderOption(Integer reminderOption) {
        this.reminderOption = reminderOption;
    }

    public void setReminderFrequencyId(Integer reminderFrequencyId) {
        this.reminderFrequencyId = reminderFrequencyId;
    }

    public void setReminderAt1(String reminderAt1) {
        this.reminderAt1 = reminderAt1;
    }

    public void setReminderAt2(String reminderAt2) {
        this.reminderAt2 = reminderAt2;
    }
}
