/*
 * Holds today's done, pending and total counts as public boxed Integers. Only setters exist, so
 * readers use the fields directly and see null until set.
 */
package com.calvedex.squad.model.vitamin;

public class TodayData {
    public Integer doneCount, pendingCount, totalCount;

    public void setDoneCount(Integer doneCount) {
        this.doneCount = doneCount;
    }

    public void setPendingCount(Integer pendingCount) {
        this.pendingCount = pendingCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
