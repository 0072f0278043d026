/*
 * Carries streak counts and a broken-streak flag read from a JSON response; Gson fills each field
 * from the key in its @SerializedName, and each field is otherwise a plain getter and setter pair.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreakData {

/**
 * All fields are boxed, so any key absent from the JSON leaves null rather than zero or false.
 */
@SerializedName("TopStreak")
@Expose
private Integer topStreak;
@SerializedName("CurrentStreak")
@Expose
private Integer currentStreak;
@SerializedName("PreviousStreakBroken")
@Expose
private Boolean previousStreakBroken;
@SerializedName("LastStreak")
@Expose
private Integer lastStreak;

public Integer getTopStreak() {
return topStreak;
}

public void setTopStreak(Integer topStreak) {
this.topStreak = topStreak;
}

public Integer getCurrentStreak() {
return currentStreak;
}

public void setCurrentStreak(Integer currentStreak) {
this.currentStreak = currentStreak;
}

public Boolean getPreviousStreakBroken() {
return previousStreakBroken;
}

public void setPreviousStreakBroken(Boolean previousStreakBroken) {
this.previousStreakBroken = previousStreakBroken;
}

public Integer getLastStreak() {
return lastStreak;
}

public void setLastStreak(Integer lastStreak) {
this.lastStreak = lastStreak;
}

}
