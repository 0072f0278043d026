/*
 * Holds one user flag entry read by Gson from JSON: which user and flag it belongs to, its title
 * and category, an integer value and whether that value is a bit value.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserFlagsInner {

    @SerializedName("UserId")
    @Expose
    private Integer userId;
    @SerializedName("FlagId")
    @Expose
    private Integer flagId;
    @SerializedName("FlagTitle")
    @Expose
    private String flagTitle;
    @SerializedName("FlagCategory")
    @Expose
    private String flagCategory;
    /**
     * Stays an Integer even when isBitValue is true; this class does not interpret the pair, and a
     * missing key leaves null, which throws if unboxed to int.
     */
    @SerializedName("Value")
    @Expose
    private Integer value;
    @SerializedName("IsBitValue")
    @Expose
    private Boolean isBitValue;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getFlagId() {
        return flagId;
    }

    public void setFlagId(Integer flagId) {
        this.flagId = flagId;
    }

    public String getFlagTitle() {
        return flagTitle;
    }

    public void setFlagTitle(String flagTitle) {
        this.flagTitle = flagTitle;
    }

    public String getFlagCategory() {
        return flagCategory;
    }

    public void setFlagCategory(String flagCategory) {
        this.flagCategory = flagCategory;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public Boolean getIsBitValue() {
        return isBitValue;
    }

    public void setIsBitValue(Boolean isBitValue) {
        this.isBitValue = isBitValue;
    }

}
