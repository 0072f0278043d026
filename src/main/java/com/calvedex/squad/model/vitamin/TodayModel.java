/*
 * Carries one vitamin's state for the current day: its name, its ids, its frequency type and
 * reminder frequency, its done and total counts, a list of TodayData entries, a UserVitaminModel
 * and a date string. Every field is public, and it also has getters and setters, so both styles of
 * access reach the same values.
 */
package com.calvedex.squad.model.vitamin;

import com.calvedex.squad.model.response.UserVitaminModel;

import java.util.ArrayList;

public class TodayModel {
    public String vitaminName;
    /**
     * frequencyTypeId and reminderFrequencyId are separate fields, each with its own setter, and
     * nothing here links one to the other.
     */
    public int frequencyTypeId,vitaminId;

    public String getVitaminName() {
        return vitaminName;
    }

    public void setVitaminName(String vitaminName) {
        this.vitaminName = vitaminName;
    }

    public int getFrequencyTypeId() {
        return frequencyTypeId;
    }

    public void setFrequencyTypeId(int frequencyTypeId) {
        this.frequencyTypeId = frequencyTypeId;
    }

    public int getVitaminId() {
        return vitaminId;
    }

    public void setVitaminId(int vitaminId) {
        this.vitaminId = vitaminId;
    }

    public ArrayList<TodayData> getListData() {
        return listData;
    }

    public void setListData(ArrayList<TodayData> listData) {
        this.listData = listData;
    }

    /**
     * Null until set; nothing ties doneCount or totalCount to the size of this list.
     */
    public ArrayList<TodayData> listData;
    public int  doneCount,totalCount, reminderFrequencyId;

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


    public int getReminderFrequencyId() {
        return reminderFrequencyId;
    }

    public void setReminderFrequencyId(int reminderFrequencyId) {
        this.reminderFrequencyId = reminderFrequencyId;
    }

    public UserVitaminModel getUserVitaminModel() {
        return userVitaminModel;
    }

    public void setUserVitaminModel(UserVitaminModel userVitaminModel) {
        this.userVitaminModel = userVitaminModel;
    }

    /**
     * Null until setUserVitaminModel is called.
     */
    public UserVitaminModel userVitaminModel;

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    /**
     * Kept as text; the class applies no date format to it.
     */
    public String todayDate;

    }
