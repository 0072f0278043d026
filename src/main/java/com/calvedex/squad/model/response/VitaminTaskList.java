/*
 * Groups a day's vitamin tasks with done, total and pending counts read from JSON, and extends
 * java.util.Observable so that observers can be attached to an instance.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Observable;

public class VitaminTaskList extends Observable {

@SerializedName("TaskDate")
@Expose
private String taskDate;
/**
 * The three counts are stored as received; nothing here keeps done plus pending equal to total.
 */
@SerializedName("DoneCount")
@Expose
private Integer doneCount;
@SerializedName("TotalCount")
@Expose
private Integer totalCount;
@SerializedName("PendingCount")
@Expose
private Integer pendingCount;
@SerializedName("IndividualTasks")
@Expose
private List<IndividualTask> individualTasks = null;

public List<IndividualTask> getIndividualTasks() {
return individualTasks;
}

/**
 * None of the setters calls setChanged or notifyObservers, so registered observers learn of
 * changes only when other code triggers a notification.
 */
public void setIndividualTasks(List<IndividualTask> individualTasks) {
this.individualTasks = individualTasks;
}

public String getTaskDate() {
return taskDate;
}

public void setTaskDate(String taskDate) {
this.taskDate = taskDate;
}

public Integer getDoneCount() {
return doneCount;
}

public void setDoneCount(Integer doneCount) {
this.doneCount = doneCount;
}

public Integer getTotalCount() {
return totalCount;
}

public void setTotalCount(Integer totalCount) {
this.totalCount = totalCount;
}

public Integer getPendingCount() {
return pendingCount;
}

public void setPendingCount(Integer pendingCount) {
this.pendingCount = pendingCount;
}

}
