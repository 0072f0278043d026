/*
 * Holds a meal id, its calories and a quantity under the JSON keys MealId, Calories and Quantity,
 * and is Serializable so it can be passed whole. Only quantity can be read back through a getter.
 */
package com.calvedex.squad.model.mealprep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MealQuantity implements Serializable {
    @SerializedName("MealId")
    @Expose
    private Integer mealId;
    @SerializedName("Calories")
    @Expose
    private Double calories;
    /**
     * Boxed Integer, so a missing Quantity key leaves it null and callers must check before
     * unboxing it.
     */
    @SerializedName("Quantity")
    @Expose
    private Integer quantity;

    public void setMealId(Integer mealId) {
        this.mealId = mealId;
    }

    public void setCalories(Double calories) {
        this.calories = calories;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
