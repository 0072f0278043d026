/*
 * Groups a user's per-meal avoid flags into one request. The outer object holds UserId,
 * UserSessionID and Key, and AvoidMealData holds the list of entries. Each entry is an
 * AvoidMealDatum with a meal id, an avoid flag, a meal type, and its own user and session ids.
 * Values pass through getters and setters only, with no checks.
 */
package com.calvedex.squad.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvoidMealDataModel {

    @SerializedName("UserId")
    @Expose
    private Integer userId;

    @SerializedName("UserSessionID")
    @Expose
    private Integer userSessionID;

    @SerializedName("Key")
    @Expose
    private String key;

    @SerializedName("AvoidMealData")
    @Expose
    private List<AvoidMealDatum> avoidMealData = null;

    public List<AvoidMealDatum> getAvoidMealData() {
        return avoidMealData;
    }

    public void setAvoidMealData(List<AvoidMealDatum> avoidMealData) {
        this.avoidMealData = avoidMealData;
    }

    /**
     * A non-static inner class, so plain Java code creates entries through an outer instance, as
     * in model.new AvoidMealDatum().
     */
    public class AvoidMealDatum{
        @SerializedName("MealId")
        @Expose
        private Integer mealId;

        public Integer getMealId() {
            return mealId;
        }

        public void setMealId(Integer mealId) {
            this.mealId = mealId;
        }

        public Boolean getAvoid() {
            return avoid;
        }

        public void setAvoid(Boolean avoid) {
            this.avoid = avoid;
        }

        public Integer getMealType() {
            return mealType;
        }

        public void setMealType(Integer mealType) {
            this.mealType = mealType;
        }


        public Integer getUserId() {
            return userId;
        }

        /**
         * The entry's own userId field hides the outer class's field of the same name, so this
         * sets only the entry's value. Returning this lets calls chain, e.g.
         * d.setUserId(5).setUserSessionID(9).
         */
        public AvoidMealDatum setUserId(Integer userId) {
            this.userId = userId;
            return this;
        }

        public Integer getUserSessionID() {
            return userSessionID;
        }

        public AvoidMealDatum setUserSessionID(Integer userSessionID) {
            this.userSessionID = userSessionID;
            return this;
        }

        @SerializedName("Avoid")
        @Expose
        private Boolean avoid;

        @SerializedName("MealType")
        @Expose
        private Integer mealType;

        @SerializedName("UserId")
        @Expose
        private Integer userId;

        @SerializedName("UserSessionID")
        @Expose
        private Integer userSessionID;

    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Integer getUserSessionID() {
        return userSessionID;
    }

    public void setUserSessionID(Integer userSessionID) {
        this.userSessionID = userSessionID;
    }

}
