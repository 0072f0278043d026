/*
 * Decodes a list of personal habit challenges under "Details". Each entry carries an action id,
 * name and description, a habit type id, creation and end date strings, email and notification
 * flags, and a reminder schedule with weekday and month flags. The id, name, description, squad
 * flag and the two dates have getters. The type id, the two flags and the whole schedule have
 * setters only, for filling or changing them on an entry. Gson writes every field directly by
 * reflection, without going through the setters.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetPersonalChallengeResponse {

    /**
     * Declared with the full java.util.List name instead of an import; it is null when "Details"
     * is missing.
     */
    @SerializedName("Details")
    @Expose
    private java.util.List<Detail> details;

    public java.util.List<Detail> getDetails() {
        return details;
    }

    public class Detail {

        @SerializedName("ActionId")
        @Expose
        private Integer actionId;
        @SerializedName("HabitName")
        @Expose
        private String habitName;
        @SerializedName("Description")
        @Expose
        private String description;
        @SerializedName("HabitTypeId")
        @Expose
        private Integer habitTypeId;
        @SerializedName("IsSquadCreated")
        @Expose
        private Boolean isSquadCreated;
        /**
         * CreatedAt and Enddate stay as raw strings with no date parsing; the key is spelled
         * "Enddate" with a lower-case d, and the annotation must match that spelling.
         */
        @SerializedName("CreatedAt")
        @Expose
        private String createdAt;
        @SerializedName("Enddate")
        @Expose
        private String enddate;
        /**
         * Email and Notification are Boolean flags; their setters take boxed values and check
         * nothing, so null is accepted.
         */
        @SerializedName("Email")
        @Expose
        private Boolean email;
        @SerializedName("Notification")
        @Expose
        private Boolean notification;
        /**
         * The schedule fields use the same keys and types as the schedule fields of
         * GetGratitudeListModelInner.
         */
        @SerializedName("FrequencyId")
        @Expose
        private Integer frequencyId;
        @SerializedName("ReminderOption")
        @Expose
        private Integer reminderOption;
        /**
         * Reminder times are strings stored as given, because setReminderAt1 and setReminderAt2
         * check no format.
         */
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
         * The weekday flags run from Sunday to Saturday, and each stays null until the JSON or a
         * setter gives it a value. A caller that builds an entry by hand must set all seven, or
         * those left unset remain null.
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
         * The month flags run from January to December in twelve fields; as with the weekday
         * flags, each setter only assigns its own field.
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

        public Integer getActionId() {
            return actionId;
        }

        public String getHabitName() {
            return habitName;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Writes the type id with no range check; this class has no matching getter.
         */
        public void setHabitTypeId(Integer habitTypeId) {
            this.habitTypeId = habitTypeId;
        }

        /**
         * Returns the boxed value, so it may be null when the key was absent.
         */
        public Boolean getIsSquadCreated() {
            return isSquadCreated;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEmail(Boolean email) {
            this.email = email;
        }

        public void setNotification(Boolean notification) {
            this.notification = notification;
        }

        public void setFrequencyId(Integer frequencyId) {
            this.frequencyId = frequencyId;
        }

        public void setReminderOption(Integer reminderOption) {
            this.reminderOption = reminderOption;
        }

        public void setReminderAt1(String reminderAt1) {
            this.reminderAt1 = reminderAt1;
        }

        public void setReminderAt2(String reminderAt2) {
            this.reminderAt2 = reminderAt2;
        }

        public void setMonthReminder(Integer monthReminder) {
            this.monthReminder = monthReminder;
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

        public void setJanuary(Boolean january) {
            this.january = january;
        }

        public void setFebruary(Boolean february) {
            this.february = february;
        }

        public void setMarch(Boolean march) {
            this.march = march;
        }

        public void setApril(Boolean april) {
            this.april = april;
        }

        public void setMay(Boolean may) {
            this.may = may;
        }

        public void setJune(Boolean june) {
            this.june = june;
        }

        public void setJuly(Boolean july) {
            this.july = july;
        }

        public void setAugust(Boolean august) {
            this.august = august;
        }

        public void setSeptember(Boolean september) {
            this.september = september;
        }

        public void setOctober(Boolean october) {
            this.october = october;
        }

        public void setNovember(Boolean november) {
            this.november = november;
        }

        public void setDecember(Boolean december) {
            this.december = december;
        }
    }
}
