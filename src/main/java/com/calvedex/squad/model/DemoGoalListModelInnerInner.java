/*
 * Holds a single name string through a getter and setter, with no other state or logic.
 */
package com.calvedex.squad.model;

public class DemoGoalListModelInnerInner {
    private String innerinnerName;

    public String getInnerinnerName() {
        return innerinnerName;
    }

    public void setInnerinnerName(String innerinnerName) {
        this.innerinnerName = innerinnerName;
    }
}
