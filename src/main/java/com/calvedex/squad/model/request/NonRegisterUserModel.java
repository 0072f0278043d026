/*
 * Bundles a UserInfo model with Key, TimezoneName and GMTOffset text and a skipPaidUserCheck flag,
 * all public fields with setters.
 */
package com.calvedex.squad.model.request;

public class NonRegisterUserModel {
    public UserInfo model;
    public String Key;
    public String TimezoneName;
    public String GMTOffset;

    public void setKey(String key) {
        Key = key;
    }

    public void setModel(UserInfo model) {
        this.model = model;
    }

    public void setTimezoneName(String timezoneName) {
        TimezoneName = timezoneName;
    }

    public void setGMTOffset(String GMTOffset) {
        this.GMTOffset = GMTOffset;
    }

    /**
     * A primitive, so it is false unless set; its setter returns this so it can be chained.
     */
    public boolean skipPaidUserCheck;

    public boolean isSkipPaidUserCheck() {
        return skipPaidUserCheck;
    }

    public NonRegisterUserModel setSkipPaidUserCheck(boolean skipPaidUserCheck) {
        this.skipPaidUserCheck = skipPaidUserCheck;
        return this;
    }
}
