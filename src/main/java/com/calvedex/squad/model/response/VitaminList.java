/*
 * Describes one vitamin tracked for a user, read from JSON: its name, daily amount, type and
 * frequency ids, a list of dated task groups and a nested details object. Gson binds each field to
 * the key in its @SerializedName, and it fills the nested VitaminTaskList entries the same way
 * through their own annotations.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VitaminList {

@SerializedName("UserId")
@Expose
private Integer userId;
@SerializedName("UserVitaminId")
@Expose
private Integer userVitaminId;
@SerializedName("VitaminName")
@Expose
private String vitaminName;
/**
 * Boxed Integer, null when the key is absent; the three id fields below are stored as received and
 * not checked here.
 */
@SerializedName("DailyAmount")
@Expose
private Integer dailyAmount;
@SerializedName("VitaminAmountTypeId")
@Expose
private Integer vitaminAmountTypeId;
@SerializedName("TaskFrequencyTypeId")
@Expose
private Integer taskFrequencyTypeId;
@SerializedName("ReminderFrequencyId")
@Expose
private Integer reminderFrequencyId;
/**
 * Null, not empty, when the response omits the key, so a caller that iterates it without a check
 * throws.
 */
@SerializedName("VitaminTaskList")
@Expose
private List<VitaminTaskList> vitaminTaskList = null;
@SerializedName("UserVitaminDetails")
@Expose
private UserVitaminModel UserVitaminDetails;


public Integer getUserId() {
return userId;
}

public void setUserId(Integer userId) {
this.userId = userId;
}

public Integer getUserVitaminId() {
return userVitaminId;
}

public void setUserVitaminId(Integer userVitaminId) {
this.userVitaminId = userVitaminId;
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

public Integer getVitaminAmountTypeId() {
return vitaminAmountTypeId;
}

public void setVitaminAmountTypeId(Integer vitaminAmountTypeId) {
this.vitaminAmountTypeId = vitaminAmountTypeId;
}

public Integer getTaskFrequencyTypeId() {
return taskFrequencyTypeId;
}

public void setTaskFrequencyTypeId(Integer taskFrequencyTypeId) {
this.taskFrequencyTypeId = taskFrequencyTypeId;
}

public Integer getReminderFrequencyId() {
return reminderFrequencyId;
}

public void setReminderFrequencyId(Integer reminderFrequencyId) {
this.reminderFrequencyId = reminderFrequencyId;
}

public List<VitaminTaskList> getVitaminTaskList() {
return vitaminTaskList;
}

public void setVitaminTaskList(List<VitaminTaskList> vitaminTaskList) {
this.vitaminTaskList = vitaminTaskList;
}

public UserVitaminModel getUserVitaminDetails() {
    return UserVitaminDetails;
}

public void setUserVitaminDetails(UserVitaminModel userVitaminDetails) {
    UserVitaminDetails = userVitaminDetails;
}
}
