/*
 * Holds one workout-session response from the server: a list of session entries, the program and
 * week they belong to, and a Success flag and ErrorMessage alongside the data. Gson fills each
 * field from the JSON key named in its @SerializedName, and callers read the fields back through
 * the getters. Nothing here validates or derives a value.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SquadUserWorkoutSessionListModel {

/**
 * Starts null and stays null when the key is absent from the JSON, so a caller that iterates it
 * without a null check throws on such a response.
 */
@SerializedName("SquadUserWorkoutSessionList")
@Expose
private List<SquadUserWorkoutSessionList_> squadUserWorkoutSessionList = null;
@SerializedName("NextWeekExerciseSetProgramName")
@Expose
private String nextWeekExerciseSetProgramName;
/**
 * Boxed Boolean: it is null when the key is missing, and unboxing it into a boolean then throws
 * NullPointerException.
 */
@SerializedName("Success")
@Expose
private Boolean success;
@SerializedName("ErrorMessage")
@Expose
private String errorMessage;
@SerializedName("UserProgramId")
@Expose
private Integer userProgramId;
@SerializedName("ProgramId")
@Expose
private Integer programId;
@SerializedName("ProgramName")
@Expose
private String programName;

@SerializedName("WeekNumber")
@Expose
private Integer weekNumber;

public List<SquadUserWorkoutSessionList_> getSquadUserWorkoutSessionList() {
return squadUserWorkoutSessionList;
}

public void setSquadUserWorkoutSessionList(List<SquadUserWorkoutSessionList_> squadUserWorkoutSessionList) {
this.squadUserWorkoutSessionList = squadUserWorkoutSessionList;
}

public String getNextWeekExerciseSetProgramName() {
return nextWeekExerciseSetProgramName;
}

/**
 * Unlike the other setters, this returns this so calls can be chained.
 */
public SquadUserWorkoutSessionListModel setNextWeekExerciseSetProgramName(String nextWeekExerciseSetProgramName) {
this.nextWeekExerciseSetProgramName = nextWeekExerciseSetProgramName;
return this;
}

public Boolean getSuccess() {
return success;
}

public void setSuccess(Boolean success) {
this.success = success;
}

public String getErrorMessage() {
return errorMessage;
}

public void setErrorMessage(String errorMessage) {
this.errorMessage = errorMessage;
}

public Integer getUserProgramId() {
return userProgramId;
}

public void setUserProgramId(Integer userProgramId) {
this.userProgramId = userProgramId;
}

public Integer getProgramId() {
return programId;
}

public void setProgramId(Integer programId) {
this.programId = programId;
}

public String getProgramName() {
return programName;
}

public void setProgramName(String programName) {
this.programName = programName;
}

public Integer getWeekNumber() {
    return weekNumber;
}

public void setWeekNumber(Integer weekNumber) {
    this.weekNumber = weekNumber;
}
}
