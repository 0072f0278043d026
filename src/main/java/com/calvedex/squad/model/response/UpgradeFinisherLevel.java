/*
 * Holds one boolean status with a getter and setter; it is false until set.
 */
package com.calvedex.squad.model.response;

public class UpgradeFinisherLevel {

    boolean Status;

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }
}
