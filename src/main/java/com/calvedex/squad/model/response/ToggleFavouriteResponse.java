/*
 * Holds one boolean flag with a getter and setter; because it is primitive, it reads false until
 * set.
 */
package com.calvedex.squad.model.response;

public class ToggleFavouriteResponse {

    boolean ToggleFlag;

    public boolean isToggleFlag() {
        return ToggleFlag;
    }

    public void setToggleFlag(boolean toggleFlag) {
        ToggleFlag = toggleFlag;
    }
}
