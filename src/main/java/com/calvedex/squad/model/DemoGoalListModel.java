/*
 * Holds a goal name and a list of DemoGoalListModelInner entries, each of which carries its own
 * name, date and nested list, giving a three-level structure.
 */
package com.calvedex.squad.model;

import java.util.List;

public class DemoGoalListModel
{

    private String goalName;

    public String getGoalName() {
        return goalName;
    }

    public void setGoalName(String goalName) {
        this.goalName = goalName;
    }

    private List<DemoGoalListModelInner> arrInnerList;


    public List<DemoGoalListModelInner> getArrInnerList()
    {
        return arrInnerList;
    }

    public void setArrInnerList(List<DemoGoalListModelInner> arrInnerList)
    {
        this.arrInnerList = arrInnerList;
    }

}
