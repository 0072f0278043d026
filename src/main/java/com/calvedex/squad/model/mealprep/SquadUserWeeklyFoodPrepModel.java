/*
 * Holds one weekly food-prep entry as a bean whose fields Gson binds to the capitalized JSON keys
 * in each SerializedName, such as "FoodPrepName" or "WeekDate". Both constructors run init(), so a
 * new instance starts with its ids and counts at 1, calories at 0.0 and an empty meal name. The
 * id, the userId, the two lists and any text not passed in stay null. Callers then fill or read
 * the rest through plain getters and setters, none of which checks its argument.
 */
package com.calvedex.squad.model.mealprep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SquadUserWeeklyFoodPrepModel implements Serializable
{
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("FoodPrepName")
    @Expose
    private String foodPrepName;
    @SerializedName("NoOfMeal")
    @Expose
    private Integer noOfMeal;
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    @SerializedName("FoodPrepMealSessionCalorie")
    @Expose
    private List<Integer> foodPrepMealSessionCalorie = null;
    @SerializedName("MealClassifiedId")
    @Expose
    private Integer mealClassifiedId;
    @SerializedName("MealId")
    @Expose
    private Integer mealId;
    @SerializedName("MealQuantity")
    @Expose
    private List<MealQuantity> mealQuantity = null;
    @SerializedName("MealSessionId")
    @Expose
    private Integer mealSessionId;
    @SerializedName("NoOfMealType")
    @Expose
    private Integer noOfMealType;
    @SerializedName("Datetime")
    @Expose
    private String datetime;
    @SerializedName("WeekDate")
    @Expose
    private String weekDate;
    @SerializedName("MealName")
    @Expose
    private String mealName;

    @SerializedName("PrepId")
    @Expose
    private Integer prepId;

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Declared below its accessors; where a field sits in the class does not change its JSON key,
     * and init() gives it 1.
     */
    @SerializedName("Quantity")
    @Expose
    private Integer quantity;

    public Double getCalories() {
        return calories;
    }

    public void setCalories(Double calories) {
        this.calories = calories;
    }

    /**
     * These two annotations belong to the calories field below; the blank lines between do not
     * detach them.
     */
    @SerializedName("Calories")
    @Expose


    private Double calories;

    /**
     * init() runs after the three text fields are assigned but touches none of them, so arguments
     * passed as null stay null.
     */
    public SquadUserWeeklyFoodPrepModel(String foodPrepName, String datetime, String weekDate) {
        this.foodPrepName = foodPrepName;
        this.datetime = datetime;
        this.weekDate = weekDate;
        init();
    }
    /**
     * Gson uses a no-argument constructor when one exists, so during deserialization any key
     * absent from the JSON keeps its init() default instead of becoming null.
     */
    public SquadUserWeeklyFoodPrepModel() {
        init();
    }
    /**
     * Shared default setup for both constructors; for example, a bare new instance reports
     * getQuantity() == 1, getCalories() == 0.0 and getMealName() equal to "".
     */
    private void init() {
        this.noOfMeal = 1;
        this.calories = 0.0;
        this.mealName = "";
        this.mealId = 1;
        this.quantity = 1;
        this.prepId=1;
        this.noOfMealType=1;
        this.mealClassifiedId = 1;
        this.mealSessionId = 1;
    }

    public String getWeekDate() {
        return weekDate;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFoodPrepName() {
        return foodPrepName;
    }

    public void setFoodPrepName(String foodPrepName) {
        this.foodPrepName = foodPrepName;
    }

    public Integer getNoOfMeal() {
        return noOfMeal;
    }

    public void setNoOfMeal(Integer noOfMeal) {
        this.noOfMeal = noOfMeal;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public List<Integer> getFoodPrepMealSessionCalorie() {
        return foodPrepMealSessionCalorie;
    }

    public void setFoodPrepMealSessionCalorie(List<Integer> foodPrepMealSessionCalorie) {
        this.foodPrepMealSessionCalorie = foodPrepMealSessionCalorie;
    }

    public Integer getMealClassifiedId() {
        return mealClassifiedId;
    }

    public void setMealClassifiedId(Integer mealClassifiedId) {
        this.mealClassifiedId = mealClassifiedId;
    }

    public Integer getMealId() {
        return mealId;
    }

    public void setMealId(Integer mealId) {
        this.mealId = mealId;
    }

    public List<MealQuantity> getMealQuantity() {
        return mealQuantity;
    }

    public void setMealQuantity(List<MealQuantity> mealQuantity) {
        this.mealQuantity = mealQuantity;
    }

    public Integer getMealSessionId() {
        return mealSessionId;
    }

    public void setMealSessionId(Integer mealSessionId) {
        this.mealSessionId = mealSessionId;
    }

    public Integer getNoOfMealType() {
        return noOfMealType;
    }

    public void setNoOfMealType(Integer noOfMealType) {
        this.noOfMealType = noOfMealType;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public Integer getPrepId() {
        return prepId;
    }

    public void setPrepId(Integer prepId) {
        this.prepId = prepId;
    }


}
