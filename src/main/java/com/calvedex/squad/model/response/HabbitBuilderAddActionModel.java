/*
 * Carries habit entries under the JSON key HabitList, each naming a habit, its type, category,
 * action and day number, plus one flag per weekday. Apart from the habit name, the entry fields
 * have setters but no getters, so code fills them in and Gson reads them back out by reflection
 * when it serializes.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HabbitBuilderAddActionModel {

    @SerializedName("HabitList")
    @Expose
    private List<HabitList> habitList;

    public List<HabitList> getHabitList() {
        return habitList;
    }

    /**
     * Non-static inner class, so each instance built in code needs an enclosing
     * HabbitBuilderAddActionModel, written as outer.new HabitList().
     */
    public class HabitList {

        @SerializedName("UserId")
        @Expose
        private Integer userId;
        @SerializedName("HabitName")
        @Expose
        private String habitName;
        @SerializedName("HabitTypeId")
        @Expose
        private Integer habitTypeId;
        @SerializedName("CategoryId")
        @Expose
        private Integer categoryId;
        @SerializedName("ActionId")
        @Expose
        private Integer actionId;
        @SerializedName("DayNumber")
        @Expose
        private Integer dayNumber;
        /**
         * Seven separate Boolean flags, Sunday through Saturday; any flag left unset stays null
         * and, with Gson's default settings, is left out of the serialized JSON.
         */
        @SerializedName("Sunday")
        @Expose
        private Boolean sunday;
        @SerializedName("Monday")
        @Expose
        private Boolean monday;
        @SerializedName("Tuesday")
        @Expose
        private Boolean tuesday;
        @SerializedName("Wednesday")
        @Expose
        private Boolean wednesday;
        @SerializedName("Thursday")
        @Expose
        private Boolean thursday;
        @SerializedName("Friday")
        @Expose
        private Boolean friday;
        @SerializedName("Saturday")
        @Expose
        private Boolean saturday;

        /**
         * Setters store values as given with no checks, and null is accepted for every field.
         */
        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        /**
         * The one readable field; it returns null if the name was never set or parsed.
         */
        public String getHabitName() {
            return habitName;
        }

        public void setHabitName(String habitName) {
            this.habitName = habitName;
        }

        public void setHabitTypeId(Integer habitTypeId) {
            this.habitTypeId = habitTypeId;
        }

        public void setCategoryId(Integer categoryId) {
            this.categoryId = categoryId;
        }

        public void setActionId(Integer actionId) {
            this.actionId = actionId;
        }

        public void setDayNumber(Integer dayNumber) {
            this.dayNumber = dayNumber;
        }

        public void setSunday(Boolean sunday) {
            this.sunday = sunday;
        }

        public void setMonday(Boolean monday) {
            this.monday = monday;
        }

        public void setTuesday(Boolean tuesday) {
            this.tuesday = tuesday;
        }

        public void setWednesday(Boolean wednesday) {
            this.wednesday = wednesday;
        }

        public void setThursday(Boolean thursday) {
            this.thursday = thursday;
        }

        public void setFriday(Boolean friday) {
            this.friday = friday;
        }

        public void setSaturday(Boolean saturday) {
            this.saturday = saturday;
        }
    }
}
