/*
 * Describes a JSON response that lists custom meal sessions, with a success flag and an error
 * message at the top level. Gson fills each field from its @SerializedName key and creates one
 * SquadCustomMealSessionList per array element; despite its name, that inner class is a single
 * session record. No method computes or validates anything, so ranges and formats are whatever the
 * JSON holds.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSquadCustomMealSessionModel{

/**
 * Null until set or filled from JSON, so callers must check it before iterating.
 */
@SerializedName("SquadCustomMealSessionList")
@Expose
private List<SquadCustomMealSessionList> squadCustomMealSessionList = null;
/**
 * Boxed Boolean: null when the Success key is missing, which differs from false.
 */
@SerializedName("Success")
@Expose
private Boolean success;
@SerializedName("ErrorMessage")
@Expose
private String errorMessage;

public List<SquadCustomMealSessionList> getSquadCustomMealSessionList() {
return squadCustomMealSessionList;
}

public void setSquadCustomMealSessionList(List<SquadCustomMealSessionList> squadCustomMealSessionList) {
this.squadCustomMealSessionList = squadCustomMealSessionList;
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

/**
 * Inner, non-static class with one instance per meal session; its fields are boxed, so any key
 * missing from the JSON leaves null.
 */
public class SquadCustomMealSessionList {

    @SerializedName("MealSessionId")
    @Expose
    private Integer mealSessionId;
    @SerializedName("MealType")
    @Expose
    private Integer mealType;
    @SerializedName("MealOrder")
    @Expose
    private Integer mealOrder;
    /**
     * MealDate is kept as the raw JSON string, with no parsing here.
     */
    @SerializedName("MealDate")
    @Expose
    private String mealDate;
    /**
     * Quantity and Calories are Doubles, so fractional values from the JSON are kept.
     */
    @SerializedName("Quantity")
    @Expose
    private Double quantity;
    @SerializedName("MealId")
    @Expose
    private Integer mealId;
    /**
     * Typed Object, so Gson stores whatever JSON arrives here: a String, a Double for a number, a
     * Map for an object, a List for an array, or null.
     */
    @SerializedName("MealName")
    @Expose
    private Object mealName;
    @SerializedName("MealDetails")
    @Expose
    private Object mealDetails;
    /**
     * RepeatNextWeek and IsAdditional are boxed flags that stay null when their keys are absent.
     */
    @SerializedName("RepeatNextWeek")
    @Expose
    private Boolean repeatNextWeek;
    @SerializedName("IsAdditional")
    @Expose
    private Boolean isAdditional;
    @SerializedName("Calories")
    @Expose
    private Double calories;
    @SerializedName("NoofServe")
    @Expose
    private Integer noofServe;
    public Integer getMealSessionId() {
        return mealSessionId;
    }

    public void setMealSessionId(Integer mealSessionId) {
        this.mealSessionId = mealSessionId;
    }

    public Integer getMealType() {
        return mealType;
    }

    public void setMealType(Integer mealType) {
        this.mealType = mealType;
    }

    public Integer getMealOrder() {
        return mealOrder;
    }

    public void setMealOrder(Integer mealOrder) {
        this.mealOrder = mealOrder;
    }

    public String getMealDate() {
        return mealDate;
    }

    public void setMealDate(String mealDate) {
        this.mealDate = mealDate;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Integer getMealId() {
        return mealId;
    }

    public void setMealId(Integer mealId) {
        this.mealId = mealId;
    }

    public Object getMealName() {
        return mealName;
    }

    public void setMealName(Object mealName) {
        this.mealName = mealName;
    }

    public Object getMealDetails() {
        return mealDetails;
    }

    public void setMealDetails(Object mealDetails) {
        this.mealDetails = mealDetails;
    }

    public Boolean getRepeatNextWeek() {
        return repeatNextWeek;
    }

    public void setRepeatNextWeek(Boolean repeatNextWeek) {
        this.repeatNextWeek = repeatNextWeek;
    }

    public Boolean getIsAdditional() {
        return isAdditional;
    }

    public void setIsAdditional(Boolean isAdditional) {
        this.isAdditional = isAdditional;
    }

    public Double getCalories() {
        return calories;
    }

    public void setCalories(Double calories) {
        this.calories = calories;
    }

    public Integer getNoofServe() {
        return noofServe;
    }

    public void setNoofServe(Integer noofServe) {
        this.noofServe = noofServe;
    }

}
}
