package com.calvedex.squad.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddUpdateVitaminRequest {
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
    @SerializedName("AttachedVitamins")
    @Expose
    private String[] attachedVitamins;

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
}
