/*
 * Holds one date's vitamin counts for a week view: a date string, a day number, a vitamin id, and
 * the daily, done, pending and total counts along with their single variants. It matches MonthData
 * except that it has no singlePendingCount and no task list, and it has no logic of its own.
 */
package com.calvedex.squad.model.vitamin;

public class WeekData {
    public String date;
    /**
     * The ints are package-private and start at 0. Nothing checks that doneCount and pendingCount
     * add up to totalCount.
     */
    int vitamin_id,singleDoneCount, singleTotalCount, dailyCount,doneCount,
            pendingCount, totalCount, day;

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

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public int getSingleDoneCount() {
        return singleDoneCount;
    }

    public void setSingleDoneCount(int singleDoneCount) {
        this.singleDoneCount = singleDoneCount;
    }

    public int getSingleTotalCount() {
        return singleTotalCount;
    }

    public void setSingleTotalCount(int singleTotalCount) {
        this.singleTotalCount = singleTotalCount;
    }

}
