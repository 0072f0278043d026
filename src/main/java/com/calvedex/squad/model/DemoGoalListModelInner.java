/*
 * Forms the middle level of the goal list structure: a name and a date, both plain strings, plus a
 * list of DemoGoalListModelInnerInner entries.
 */
package com.calvedex.squad.model;

import java.util.List;

public class DemoGoalListModelInner
{
    private String InnerName;
    /**
     * The date is text only, with no date parsing or format check here.
     */
    private String InnerDate;

    public String getInnerName()
    {
        return InnerName;
    }

    public void setInnerName(String innerName)
    {
        InnerName = innerName;
    }

    public String getInnerDate()
    {
        return InnerDate;
    }

    public void setInnerDate(String innerDate)
    {
        InnerDate = innerDate;
    }

    private List<DemoGoalListModelInnerInner> arrInnerInner;

    public List<DemoGoalListModelInnerInner> getArrInnerInner()
    {
        return arrInnerInner;
    }

    /**
     * Keeps the given reference and accepts null.
     */
    public void setArrInnerInner(List<DemoGoalListModelInnerInner> arrInnerInner)
    {
        this.arrInnerInner = arrInnerInner;
    }


}
