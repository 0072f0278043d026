/*
 * Groups a vitamin's month figures: its id, its name, a start date kept as text, total, pending
 * and done counts, a list of date strings and a list of MonthData rows. It is a plain holder with
 * no logic of its own.
 */
package com.calvedex.squad.model.vitamin;

import java.util.ArrayList;

public class MonthDataModel {
    /**
     * stDate stays a raw String; nothing here parses it or checks it against the entries in
     * stringDateList.
     */
    String stDate,vitaminName;
    /**
     * The ints start at 0; the done count is stored and read under the name coutDone.
     */
    int vitaminId, countTotal, countPending, coutDone;

    public int getCoutDone() {
        return coutDone;
    }

    public void setCoutDone(int coutDone) {
        this.coutDone = coutDone;
    }

    public int getCountPending() {
        return countPending;
    }

    public void setCountPending(int countPending) {
        this.countPending = countPending;
    }

    public int getCountTotal() {
        return countTotal;
    }

    public void setCountTotal(int countTotal) {
        this.countTotal = countTotal;
    }

    public int getVitaminId() {
        return vitaminId;
    }

    public void setVitaminId(int vitaminId) {
        this.vitaminId = vitaminId;
    }

    public String getVitaminName() {
        return vitaminName;
    }

    public void setVitaminName(String vitaminName) {
        this.vitaminName = vitaminName;
    }

    public String getStDate() {
        return stDate;
    }

    public void setStDate(String stDate) {
        this.stDate = stDate;
    }

    public ArrayList<String> getStringDateList() {
        return stringDateList;
    }

    public void setStringDateList(ArrayList<String> stringDateList) {
        this.stringDateList = stringDateList;
    }

    /**
     * Both lists are null until their setters run, and each setter keeps the caller's list rather
     * than a copy.
     */
    ArrayList<String>stringDateList;
    ArrayList<MonthData> dataList;

    public ArrayList<MonthData> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<MonthData> dataList) {
        this.dataList = dataList;
    }
}
