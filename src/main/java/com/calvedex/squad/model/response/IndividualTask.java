/*
 * Holds one task entry that Gson decodes from JSON, each field bound to the key in its
 * @SerializedName, with plain accessors around the fields.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IndividualTask {

    @SerializedName("VitaminTaskId")
    @Expose
    private Integer vitaminTaskId;
    @SerializedName("UserVitaminId")
    @Expose
    private Integer userVitaminId;
    @SerializedName("VitaminName")
    @Expose
    private String vitaminName;
    /**
     * The date is kept as the raw JSON string and is not parsed here.
     */
    @SerializedName("TaskDate")
    @Expose
    private String taskDate;
    /**
     * Boxed Boolean, so a missing or null IsTaskDone key leaves it null, and using getIsTaskDone()
     * directly in an if statement then throws NullPointerException on unboxing.
     */
    @SerializedName("IsTaskDone")
    @Expose
    private Boolean isTaskDone;

    public Integer getVitaminTaskId() {
        return vitaminTaskId;
    }

    public void setVitaminTaskId(Integer vitaminTaskId) {
        this.vitaminTaskId = vitaminTaskId;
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

    public String getTaskDate() {
        return taskDate;
    }

    public void setTaskDate(String taskDate) {
        this.taskDate = taskDate;
    }

    public Boolean getIsTaskDone() {
        return isTaskDone;
    }

    public void setIsTaskDone(Boolean isTaskDone) {
        this.isTaskDone = isTaskDone;
    }

}
