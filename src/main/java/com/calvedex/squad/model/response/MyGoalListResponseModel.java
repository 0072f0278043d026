/*
 * Parsed goal list response in three levels: a SuccessFlag and a list of Detail goals, each goal
 * with its own schedule fields and a list of GoalActionDetail actions, and each action with a list
 * of GoalMindsetReminderMasterDetail reminder entries. Goals and actions share one schedule
 * layout: a frequency id, a reminder option, two reminder time strings, a month reminder number,
 * seven weekday flags and twelve month flags. Nearly every field is read-only after parsing. The
 * two exceptions are setGoalOrder on a goal and setIsAction on a reminder entry, which change
 * order and action state in place.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyGoalListResponseModel {

    /**
     * Boxed Boolean, null when the key is absent; Boolean.TRUE.equals(...) avoids a
     * NullPointerException on unboxing.
     */
    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    /**
     * Goals in the order the JSON array lists them; null, not empty, when Details is missing.
     */
    @SerializedName("Details")
    @Expose
    private List<Detail> details;

    public Boolean getSuccessFlag() {
        return successFlag;
    }

    public List<Detail> getDetails() {
        return details;
    }

    /**
     * Non-static inner class, so in Java terms each Detail is tied to an enclosing
     * MyGoalListResponseModel instance.
     */
    public class Detail {

        /**
         * Id, Name, Picture and CategoryId come straight from the JSON, and any of them is null
         * when its key is missing.
         */
        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("Picture")
        @Expose
        private String picture;
        @SerializedName("CategoryId")
        @Expose
        private Integer categoryId;
        /**
         * CreatedBy is a number, while CreatedAt and DueDate are kept as raw strings; this class
         * does no date parsing.
         */
        @SerializedName("CreatedBy")
        @Expose
        private Integer createdBy;
        @SerializedName("CreatedAt")
        @Expose
        private String createdAt;
        @SerializedName("DueDate")
        @Expose
        private String dueDate;
        /**
         * GoalOrder is the only goal field with a setter, so it can be changed in memory after
         * parsing without touching the other fields.
         */
        @SerializedName("GoalOrder")
        @Expose
        private Integer goalOrder;
        /**
         * Expired and Buddy_Privacy are boxed flags, and the field and getter names keep the
         * underscore of the JSON key.
         */
        @SerializedName("Expired")
        @Expose
        private Boolean expired;
        @SerializedName("Buddy_Privacy")
        @Expose
        private Boolean buddy_Privacy;
        /**
         * FrequencyId and ReminderOption are numeric codes that this class leaves uninterpreted.
         */
        @SerializedName("FrequencyId")
        @Expose
        private Integer frequencyId;
        @SerializedName("ReminderOption")
        @Expose
        private Integer reminderOption;
        /**
         * Two reminder times held as unparsed strings; either is null if its key is absent.
         */
        @SerializedName("ReminderAt1")
        @Expose
        private String reminderAt1;
        @SerializedName("ReminderAt2")
        @Expose
        private String reminderAt2;
        /**
         * MonthReminder is a boxed Integer, null when absent.
         */
        @SerializedName("MonthReminder")
        @Expose
        private Integer monthReminder;
        /**
         * One Boolean per weekday, each parsed on its own; a day with no key is null, which is
         * neither true nor false, so callers that unbox it get an exception.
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
         * Twelve month flags, January to December, parsed the same way as the weekday flags and
         * null when absent.
         */
        @SerializedName("January")
        @Expose
        private Boolean january;
        @SerializedName("February")
        @Expose
        private Boolean february;
        @SerializedName("March")
        @Expose
        private Boolean march;
        @SerializedName("April")
        @Expose
        private Boolean april;
        @SerializedName("May")
        @Expose
        private Boolean may;
        @SerializedName("June")
        @Expose
        private Boolean june;
        @SerializedName("July")
        @Expose
        private Boolean july;
        @SerializedName("August")
        @Expose
        private Boolean august;
        @SerializedName("September")
        @Expose
        private Boolean september;
        @SerializedName("October")
        @Expose
        private Boolean october;
        @SerializedName("November")
        @Expose
        private Boolean november;
        @SerializedName("December")
        @Expose
        private Boolean december;
        /**
         * A goal-level push flag, held apart from the per-action PushNotification flag in
         * GoalActionDetail.
         */
        @SerializedName("PushNotification")
        @Expose
        private Boolean pushNotification;
        /**
         * The goal's actions as nested GoalActionDetail objects; null when the key is missing.
         */
        @SerializedName("GoalActionDetails")
        @Expose
        private List<GoalActionDetail> goalActionDetails;

        /**
         * May return null if Id was absent, so unboxing the result to int throws
         * NullPointerException.
         */
        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public Integer getCategoryId() {
            return categoryId;
        }

        public Integer getCreatedBy() {
            return createdBy;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDueDate() {
            return dueDate;
        }

        public Integer getGoalOrder() {
            return goalOrder;
        }

        /**
         * Overwrites the parsed order in memory only; nothing here sends the new value back to the
         * server.
         */
        public void setGoalOrder(Integer goalOrder) {
            this.goalOrder = goalOrder;
        }

        public Boolean getExpired() {
            return expired;
        }

        public Boolean getBuddy_Privacy() {
            return buddy_Privacy;
        }

        public Boolean getPushNotification() {
            return pushNotification;
        }

        /**
         * Schedule getters return boxed values that may be null, so compare with
         * Boolean.TRUE.equals or check for null before unboxing.
         */
        public Integer getFrequencyId() {
            return frequencyId;
        }

        public Integer getReminderOption() {
            return reminderOption;
        }

        public String getReminderAt1() {
            return reminderAt1;
        }

        public String getReminderAt2() {
            return reminderAt2;
        }

        public Integer getMonthReminder() {
            return monthReminder;
        }

        public Boolean getSunday() {
            return sunday;
        }

        public Boolean getMonday() {
            return monday;
        }

        public Boolean getTuesday() {
            return tuesday;
        }

        public Boolean getWednesday() {
            return wednesday;
        }

        public Boolean getThursday() {
            return thursday;
        }

        public Boolean getFriday() {
            return friday;
        }

        public Boolean getSaturday() {
            return saturday;
        }

        public Boolean getJanuary() {
            return january;
        }

        public Boolean getFebruary() {
            return february;
        }

        public Boolean getMarch() {
            return march;
        }

        public Boolean getApril() {
            return april;
        }

        public Boolean getMay() {
            return may;
        }

        public Boolean getJune() {
            return june;
        }

        public Boolean getJuly() {
            return july;
        }

        public Boolean getAugust() {
            return august;
        }

        public Boolean getSeptember() {
            return september;
        }

        public Boolean getOctober() {
            return october;
        }

        public Boolean getNovember() {
            return november;
        }

        public Boolean getDecember() {
            return december;
        }

        /**
         * Returns the live list, so adding or removing actions through it changes this goal.
         */
        public List<GoalActionDetail> getGoalActionDetails() {
            return goalActionDetails;
        }
    }

    /**
     * One action under a goal. It has the same schedule fields as a goal, plus Email,
     * PushNotification and LastReminderStatus flags and a list of reminder entries, and unlike
     * Detail it has no setters.
     */
    public class GoalActionDetail {

        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("CategoryId")
        @Expose
        private Integer categoryId;
        @SerializedName("CreatedAt")
        @Expose
        private String createdAt;
        /**
         * Email, PushNotification and LastReminderStatus are independent boxed flags, each null,
         * not false, when its key is absent.
         */
        @SerializedName("Email")
        @Expose
        private Boolean email;
        @SerializedName("PushNotification")
        @Expose
        private Boolean pushNotification;
        @SerializedName("LastReminderStatus")
        @Expose
        private Boolean lastReminderStatus;
        /**
         * These schedule fields match those on Detail but are parsed separately, so an action's
         * schedule can hold values that differ from its goal's.
         */
        @SerializedName("FrequencyId")
        @Expose
        private Integer frequencyId;
        @SerializedName("ReminderOption")
        @Expose
        private Integer reminderOption;
        @SerializedName("ReminderAt1")
        @Expose
        private String reminderAt1;
        @SerializedName("ReminderAt2")
        @Expose
        private String reminderAt2;
        @SerializedName("MonthReminder")
        @Expose
        private Integer monthReminder;
        /**
         * Weekday flags, Sunday first, one Boolean each.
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
         * Month flags in calendar order, each null if missing.
         */
        @SerializedName("January")
        @Expose
        private Boolean january;
        @SerializedName("February")
        @Expose
        private Boolean february;
        @SerializedName("March")
        @Expose
        private Boolean march;
        @SerializedName("April")
        @Expose
        private Boolean april;
        @SerializedName("May")
        @Expose
        private Boolean may;
        @SerializedName("June")
        @Expose
        private Boolean june;
        @SerializedName("July")
        @Expose
        private Boolean july;
        @SerializedName("August")
        @Expose
        private Boolean august;
        @SerializedName("September")
        @Expose
        private Boolean september;
        @SerializedName("October")
        @Expose
        private Boolean october;
        @SerializedName("November")
        @Expose
        private Boolean november;
        @SerializedName("December")
        @Expose
        private Boolean december;
        /**
         * Reminder entries for this action; null when the key is missing, so check it before
         * iterating.
         */
        @SerializedName("GoalMindsetReminderMasterDetails")
        @Expose
        private List<GoalMindsetReminderMasterDetail> goalMindsetReminderMasterDetails;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Integer getCategoryId() {
            return categoryId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public Boolean getEmail() {
            return email;
        }

        public Boolean getPushNotification() {
            return pushNotification;
        }

        public Boolean getLastReminderStatus() {
            return lastReminderStatus;
        }

        public Integer getFrequencyId() {
            return frequencyId;
        }

        public Integer getReminderOption() {
            return reminderOption;
        }

        public String getReminderAt1() {
            return reminderAt1;
        }

        public String getReminderAt2() {
            return reminderAt2;
        }

        public Integer getMonthReminder() {
            return monthReminder;
        }

        public Boolean getSunday() {
            return sunday;
        }

        public Boolean getMonday() {
            return monday;
        }

        public Boolean getTuesday() {
            return tuesday;
        }

        public Boolean getWednesday() {
            return wednesday;
        }

        public Boolean getThursday() {
            return thursday;
        }

        public Boolean getFriday() {
            return friday;
        }

        public Boolean getSaturday() {
            return saturday;
        }

        public Boolean getJanuary() {
            return january;
        }

        public Boolean getFebruary() {
            return february;
        }

        public Boolean getMarch() {
            return march;
        }

        public Boolean getApril() {
            return april;
        }

        public Boolean getMay() {
            return may;
        }

        public Boolean getJune() {
            return june;
        }

        public Boolean getJuly() {
            return july;
        }

        public Boolean getAugust() {
            return august;
        }

        public Boolean getSeptember() {
            return september;
        }

        public Boolean getOctober() {
            return october;
        }

        public Boolean getNovember() {
            return november;
        }

        public Boolean getDecember() {
            return december;
        }

        /**
         * Returns the live reminder list, so setIsAction on its entries changes them in place.
         */
        public List<GoalMindsetReminderMasterDetail> getGoalMindsetReminderMasterDetails() {
            return goalMindsetReminderMasterDetails;
        }
    }

    /**
     * One reminder entry: an id, a date-time kept as an unparsed string, and an IsAction flag that
     * setIsAction can overwrite in memory.
     */
    public class GoalMindsetReminderMasterDetail {

        @SerializedName("GoalMindsetReminderMasterId")
        @Expose
        private Integer goalMindsetReminderMasterId;
        @SerializedName("ReminderDatetime")
        @Expose
        private String reminderDatetime;
        /**
         * Boxed Boolean, null when IsAction is absent.
         */
        @SerializedName("IsAction")
        @Expose
        private Boolean isAction;

        /**
         * Null when GoalMindsetReminderMasterId was absent.
         */
        public Integer getGoalMindsetReminderMasterId() {
            return goalMindsetReminderMasterId;
        }

        /**
         * Returned as the raw string from the JSON, with no parsing or time zone handling.
         */
        public String getReminderDatetime() {
            return reminderDatetime;
        }

        public Boolean getIsAction() {
            return isAction;
        }

        /**
         * Replaces the flag in memory only; null is accepted and leaves the entry with no action
         * state.
         */
        public void setIsAction(Boolean isAction) {
            this.isAction = isAction;
        }
    }
}
