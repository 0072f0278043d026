/*
 * Names a user, habit, check date and type for a daily check toggle; the fields are
 * package-private and reached through getters and setters.
 */
package com.calvedex.squad.model.request;

public class ToggleDailyCheckModel {

    Integer UserId;
    /**
     * Kept as a String, so no date format is enforced here.
     */
    String CheckDate;

    Integer HabitId;
    Integer Type;

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer userId) {
        UserId = userId;
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String checkDate) {
        CheckDate = checkDate;
    }

    public Integer getHabitId() {
        return HabitId;
    }

    public void setHabitId(Integer habitId) {
        HabitId = habitId;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

}
