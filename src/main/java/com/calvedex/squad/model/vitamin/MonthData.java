/*
 * Holds one date's vitamin figures: a date string, a day number, a vitamin id, several done,
 * pending and total counts, and a list of IndividualTask entries. Other code fills an instance
 * through the setters or the fields and reads it back; nothing here computes or checks the values.
 */
package com.calvedex.squad.model.vitamin;

import com.calvedex.squad.model.response.IndividualTask;

import java.util.List;

public class MonthData {
    /**
     * The only public field here, so callers can use it directly or through getDate and setDate.
     */
    public String date;
    /**
     * These are package-private, so classes in this package can bypass the accessors. Each count
     * starts at 0, and nothing here checks that done plus pending equals total, for either the
     * plain or the single counts.
     */
    int vitamin_id, dailyCount, doneCount,
            pendingCount, totalCount, day,
            singleDoneCount, singlePendingCount, singleTotalCount;

    /**
     * Returns the stored list itself, so a caller's changes to it show up here.
     */
    public List<IndividualTask> getIndividualTasks() {
        return individualTasks;
    }

    public void setIndividualTasks(List<IndividualTask> individualTasks) {
        this.individualTasks = individualTasks;
    }

    /**
     * Null until setIndividualTasks is called; the setter keeps the caller's list as-is rather
     * than a copy.
     */
    List<IndividualTask> individualTasks;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDailyCount() {
        return dailyCount;
    }

    public void setDailyCount(int dailyCount) {
        this.dailyCount = dailyCount;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getVitamin_id() {
        return vitamin_id;
    }

    public void setVitamin_id(int vitamin_id) {
        this.vitamin_id = vitamin_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSingleDoneCount() {
        return singleDoneCount;
    }

    public void setSingleDoneCount(int singleDoneCount) {
        this.singleDoneCount = singleDoneCount;
    }

    public int getSinglePendingCount() {
        return singlePendingCount;
    }

    public void setSinglePendingCount(int singlePendingCount) {
        this.singlePendingCount = singlePendingCount;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public int getSingleTotalCount() {
        return singleTotalCount;
    }

    public void setSingleTotalCount(int singleTotalCount) {
        this.singleTotalCount = singleTotalCount;
    }
}
