/*
 * Groups one vitamin's week for display: its VitaminList, its task list, the week's date strings,
 * its name, and done and total counts. All fields are public. vitaminLists, doneCount and
 * totalCount have setters only, so readers take them straight from the fields.
 */
package com.calvedex.squad.model.vitamin;

import com.calvedex.squad.model.response.VitaminList;
import com.calvedex.squad.model.response.VitaminTaskList;

import java.util.ArrayList;

public class WeekModel {
    public VitaminList vitaminLists;
    public ArrayList<VitaminTaskList> vitaminTaskLists;
    public ArrayList<String> weekList;
    public String vitaminName;
    /**
     * Plain ints, so they are zero rather than null until set.
     */
    public int doneCount, totalCount;

    public void setVitaminLists(VitaminList vitaminLists) {
        this.vitaminLists = vitaminLists;
    }

    public ArrayList<VitaminTaskList> getVitaminTaskLists() {
        return vitaminTaskLists;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show here;
     * setWeekList does the same.
     */
    public void setVitaminTaskLists(ArrayList<VitaminTaskList> vitaminTaskLists) {
        this.vitaminTaskLists = vitaminTaskLists;
    }

    public ArrayList<String> getWeekList() {
        return weekList;
    }

    public void setWeekList(ArrayList<String> weekList) {
        this.weekList = weekList;
    }

    public String getVitaminName() {
        return vitaminName;
    }

    public void setVitaminName(String vitaminName) {
        this.vitaminName = vitaminName;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
