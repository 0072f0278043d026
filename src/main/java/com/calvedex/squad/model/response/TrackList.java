/*
 * Holds one intake record read from JSON: its amount, its date in two string forms, streak counts
 * and a goal, with Gson binding each field to the key in its @SerializedName.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackList {

@SerializedName("id")
@Expose
private Integer id;
@SerializedName("user_id")
@Expose
private Integer userId;
/**
 * Primitive double, so a missing amount key leaves 0.0; the other numeric fields are boxed and
 * stay null instead.
 */
@SerializedName("amount")
@Expose
private double amount;
/**
 * Both dates are kept as the raw strings from the response; nothing here parses or compares them.
 */
@SerializedName("IntakeDateAsString")
@Expose
private String intakeDateAsString;
@SerializedName("intake_date")
@Expose
private String intakeDate;
@SerializedName("topStreakCount")
@Expose
private Integer topStreakCount;
/**
 * The JSON key and the accessors use the spelling lastStreakCoun, and the key must match the
 * server's spelling exactly for this field to be filled.
 */
@SerializedName("lastStreakCoun")
@Expose
private Integer lastStreakCoun;
@SerializedName("goalAmount")
@Expose
private Integer goalAmount;

public Integer getId() {
return id;
}

public void setId(Integer id) {
this.id = id;
}

public Integer getUserId() {
return userId;
}

public void setUserId(Integer userId) {
this.userId = userId;
}

public double getAmount() {
return amount;
}

public void setAmount(double amount) {
this.amount = amount;
}

public String getIntakeDate() {
return intakeDate;
}

public void setIntakeDate(String intakeDate) {
this.intakeDate = intakeDate;
}

public Integer getTopStreakCount() {
return topStreakCount;
}

public void setTopStreakCount(Integer topStreakCount) {
this.topStreakCount = topStreakCount;
}

public Integer getLastStreakCoun() {
return lastStreakCoun;
}

public void setLastStreakCoun(Integer lastStreakCoun) {
this.lastStreakCoun = lastStreakCoun;
}

public Integer getGoalAmount() {
return goalAmount;
}

public void setGoalAmount(Integer goalAmount) {
this.goalAmount = goalAmount;
}

public String getIntakeDateAsString() {
    return intakeDateAsString;
}

public void setIntakeDateAsString(String intakeDateAsString) {
    this.intakeDateAsString = intakeDateAsString;
}
}
