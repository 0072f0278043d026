/*
 * Holds a parsed meal-plan response that Gson fills from the JSON keys in the SerializedName
 * annotations. It carries the list of meal sessions, a success flag, an error message, and day
 * totals for energy, fat, carbohydrate and protein. Only the three macro setters return this for
 * chaining; the others return void.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyPlanDataModel {

    @SerializedName("SquadMealSessions")
    @Expose
    private List<SquadMealSession> squadMealSessions = null;
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    /**
     * All four totals are boxed Doubles. An absent key leaves null, and unboxing that into a
     * double throws NullPointerException.
     */
    @SerializedName("DayTotalEnergy")
    @Expose
    private Double dayTotalEnergy;
    @SerializedName("TotalFat")
    @Expose
    private Double totalFat;
    @SerializedName("TotalCarb")
    @Expose
    private Double totalCarb;
    @SerializedName("TotalProtein")
    @Expose
    private Double totalProtein;

    public List<SquadMealSession> getSquadMealSessions() {
        return squadMealSessions;
    }

    public void setSquadMealSessions(List<SquadMealSession> squadMealSessions) {
        this.squadMealSessions = squadMealSessions;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Double getDayTotalEnergy() {
        return dayTotalEnergy;
    }

    public void setDayTotalEnergy(Double dayTotalEnergy) {
        this.dayTotalEnergy = dayTotalEnergy;
    }

    public Double getTotalFat() {
        return totalFat;
    }

    /**
     * Chainable, for example model.setTotalFat(10.0).setTotalCarb(20.0).setTotalProtein(5.0).
     */
    public MyPlanDataModel setTotalFat(Double totalFat) {
        this.totalFat = totalFat;
        return this;
    }

    public Double getTotalCarb() {
        return totalCarb;
    }

    public MyPlanDataModel setTotalCarb(Double totalCarb) {
        this.totalCarb = totalCarb;
        return this;
    }

    public Double getTotalProtein() {
        return totalProtein;
    }

    public MyPlanDataModel setTotalProtein(Double totalProtein) {
        this.totalProtein = totalProtein;
        return this;
    }
}
