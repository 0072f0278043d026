/*
 * Wraps one string array, six null entries at first, which setVal replaces outright.
 */
package com.calvedex.squad.model.circuittimer;

public class DefaultTimerSave {
    private String[] val = new String[6];

    public String[] getVal() {
        return val;
    }

    public void setVal(String[] val) {
        this.val = val;
    }

}
