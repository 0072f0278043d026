/*
 * Maps the JSON keys MealSessionId, NewMealId and IsSelected, through Gson annotations, to a
 * session id, a replacement meal id and a selection flag.
 */
package com.calvedex.squad.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateMealForSessionModel {
    @SerializedName("MealSessionId")
    @Expose
    private Integer mealSessionId;
    @SerializedName("NewMealId")
    @Expose
    private Integer newMealId;
    /**
     * A boxed Boolean, so it can be null as well as true or false. Unboxing getIsSelected() into a
     * boolean throws NullPointerException when the flag was never set.
     */
    @SerializedName("IsSelected")
    @Expose
    private Boolean isSelected;

    /**
     * 
     * @return
     *     The mealSessionId
     */
    public Integer getMealSessionId() {
        return mealSessionId;
    }

    /**
     * 
     * @param mealSessionId
     *     The MealSessionId
     */
    public void setMealSessionId(Integer mealSessionId) {
        this.mealSessionId = mealSessionId;
    }

    /**
     * 
     * @return
     *     The newMealId
     */
    public Integer getNewMealId() {
        return newMealId;
    }

    /**
     * 
     * @param newMealId
     *     The NewMealId
     */
    public void setNewMealId(Integer newMealId) {
        this.newMealId = newMealId;
    }


    /**
     * @return The IsSelected
     */
    public Boolean getIsSelected() {
        return isSelected;
    }

    /**
     * @param isSelected The IsSelected
     */
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

}
