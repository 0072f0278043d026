/*
 * Holds a presenter's id and name as plain strings. toString returns the name, so any view that
 * renders items through toString shows the name.
 */
package com.calvedex.squad.model;

public class PresenterModel {

    private String PresenterId;

    @Override
    public String toString()
    {
        return getPresenterName();
    }

    public String getPresenterName() {
        return PresenterName;
    }

    public void setPresenterName(String presenterName) {
        PresenterName = presenterName;
    }

    private String PresenterName;

    public String getPresenterId() {
        return PresenterId;
    }

    public void setPresenterId(String presenterId) {
        PresenterId = presenterId;
    }

}
