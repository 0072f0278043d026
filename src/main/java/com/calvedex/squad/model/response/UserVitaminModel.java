/*
 * Holds one vitamin entry as Gson reads it. It covers the name, daily amount, tablets per time,
 * and integer codes for amount type, frequency and reminders. It also has up to two reminder time
 * strings, a Boolean per weekday, and the names of attached vitamins. The dosage and reminder
 * fields have setters so client code can edit an entry. The UserVitaminId, weekday flags, reminder
 * count and attached list are read-only. selected is client state with no JSON key.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserVitaminModel {

    /**
     * Server id with a getter only, so it stays as parsed.
     */
    @SerializedName("UserVitaminId")
    @Expose
    private Integer userVitaminId;
    @SerializedName("VitaminName")
    @Expose
    private String vitaminName;
    /**
     * Amounts and codes are boxed Integers that are null when absent; unboxing them into int
     * without a check throws.
     */
    @SerializedName("DailyAmount")
    @Expose
    private Integer dailyAmount;
    @SerializedName("TabletPerTime")
    @Expose
    private Integer tabletPerTime;
    @SerializedName("VitaminAmountTypeId")
    @Expose
    private Integer vitaminAmountTypeId;
    @SerializedName("FrequencyId")
    @Expose
    private Integer frequencyId;
    @SerializedName("ReminderVitaminId")
    @Expose
    private Integer reminderVitaminId;
    @SerializedName("ReminderFrequencyId")
    @Expose
    private Integer reminderFrequencyId;
    @SerializedName("ReminderOption")
    @Expose
    private Integer reminderOption;
    /**
     * Reminder times are kept as raw strings, and nothing in this class parses or checks their
     * format.
     */
    @SerializedName("ReminderAt1")
    @Expose
    private String reminderAt1;
    @SerializedName("ReminderAt2")
    @Expose
    private String reminderAt2;
    /**
     * One nullable Boolean per weekday, all read-only. A missing key gives null, not false.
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
     * The count and the names of attached vitamins arrive separately. Nothing here keeps
     * RemindersAttached equal to the size of AttachedVitamins.
     */
    @SerializedName("RemindersAttached")
    @Expose
    private Integer remindersAttached;
    @SerializedName("AttachedVitamins")
    @Expose
    private List<String> attachedVitamins;
    private boolean selected;

    public Integer getUserVitaminId() {
        return userVitaminId;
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

    public Integer getTabletPerTime() {
        return tabletPerTime;
    }

    public void setTabletPerTime(Integer tabletPerTime) {
        this.tabletPerTime = tabletPerTime;
    }

    public Integer getVitaminAmountTypeId() {
        return vitaminAmountTypeId;
    }

    public void setVitaminAmountTypeId(Integer vitaminAmountTypeId) {
        this.vitaminAmountTypeId = vitaminAmountTypeId;
    }

    public void setFrequencyId(Integer frequencyId) {
        this.frequencyId = frequencyId;
    }

    public Integer getReminderVitaminId() {
        return reminderVitaminId;
    }

    public void setReminderVitaminId(Integer reminderVitaminId) {
        this.reminderVitaminId = reminderVitaminId;
    }

    public Integer getReminderFrequencyId() {
        return reminderFrequencyId;
    }

    public void setReminderFrequencyId(Integer reminderFrequencyId) {
        this.reminderFrequencyId = reminderFrequencyId;
    }

    public Integer getReminderOption() {
        return reminderOption;
    }

    public void setReminderOption(Integer reminderOption) {
        this.reminderOption = reminderOption;
    }

    public String getReminderAt1() {
        return reminderAt1;
    }

    public void setReminderAt1(String reminderAt1) {
        this.reminderAt1 = reminderAt1;
    }

    public String getReminderAt2() {
        return reminderAt2;
    }

    public void setReminderAt2(String reminderAt2) {
        this.reminderAt2 = reminderAt2;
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

    public Integer getRemindersAttached() {
        return remindersAttached;
    }

    /**
     * Returns the parsed list itself, so a caller's changes show in this model; it is null if
     * AttachedVitamins was absent.
     */
    public List<String> getAttachedVitamins() {
        return attachedVitamins;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
