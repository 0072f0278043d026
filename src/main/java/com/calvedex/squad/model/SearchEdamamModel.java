/*
 * Holds one parsed food or meal search response for Gson: a MealList of rows, two flags about
 * further results, a next-page link, and a Success flag with an ErrorMessage. Each field is bound
 * to its JSON key by @SerializedName, so renaming a Java field leaves the wire format unchanged,
 * but editing an annotation string does not. Neither class validates, converts or combines values;
 * getters hand back exactly what Gson or a setter stored. Nothing here ties Success to the
 * contents of MealList, so callers check both.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchEdamamModel {

    /**
     * Starts as null, not an empty list, and stays null when the response has no MealList key and
     * no setter has run, so callers null-check before iterating.
     */
    @SerializedName("MealList")
    @Expose
    private List<MealList> mealList = null;
    /**
     * Boolean wrappers stay null when their key is missing; unboxing such a value in a condition
     * throws NullPointerException.
     */
    @SerializedName("MoreSquadMealsAvailable")
    @Expose
    private Boolean moreSquadMealsAvailable;
    @SerializedName("MoreSquadIngredientsAvailable")
    @Expose
    private Boolean moreSquadIngredientsAvailable;
    /**
     * Kept as the raw string from the response; this class neither parses it nor builds a
     * follow-up request from it.
     */
    @SerializedName("EdamamNextPageUrl")
    @Expose
    private String edamamNextPageUrl;
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    public List<MealList> getMealList() {
        return mealList;
    }

    public void setMealList(List<MealList> mealList) {
        this.mealList = mealList;
    }

    public Boolean getMoreSquadMealsAvailable() {
        return moreSquadMealsAvailable;
    }

    public void setMoreSquadMealsAvailable(Boolean moreSquadMealsAvailable) {
        this.moreSquadMealsAvailable = moreSquadMealsAvailable;
    }

    public Boolean getMoreSquadIngredientsAvailable() {
        return moreSquadIngredientsAvailable;
    }

    public void setMoreSquadIngredientsAvailable(Boolean moreSquadIngredientsAvailable) {
        this.moreSquadIngredientsAvailable = moreSquadIngredientsAvailable;
    }

    public String getEdamamNextPageUrl() {
        return edamamNextPageUrl;
    }

    public void setEdamamNextPageUrl(String edamamNextPageUrl) {
        this.edamamNextPageUrl = edamamNextPageUrl;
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
     * Non-static inner class, so creating a row in Java code needs an enclosing instance, written
     * outer.new MealList() where outer is a SearchEdamamModel.
     */
    public class MealList {

        @SerializedName("QtyMetric")
        @Expose
        private Double QtyMetric;
        @SerializedName("Quantity")
        @Expose
        private Double Quantity;
        @SerializedName("MetricUnit")
        @Expose
        private String MetricUnit;
        @SerializedName("IsUserPersonalFood")
        @Expose
        private Boolean IsUserPersonalFood;
        @SerializedName("Brand")
        @Expose
        private String Brand;


        @SerializedName("IsMyMeal")
        @Expose
        private Boolean IsMyMeal;

        /**
         * The three Edamam values are read as separate keys; no code here derives EdamamCalories
         * from EdamamCaloriesPer100 and EdamamServeGrams, so they hold whatever the response sent.
         */
        @SerializedName("EdamamCalories")
        @Expose
        private Double EdamamCalories;
        @SerializedName("EdamamCaloriesPer100")
        @Expose
        private Double EdamamCaloriesPer100;
        @SerializedName("EdamamServeGrams")
        @Expose
        private Double EdamamServeGrams;

        @SerializedName("MealId")
        @Expose
        private String mealId;
        @SerializedName("MealName")
        @Expose
        private String mealName;
        @SerializedName("TotalCalories")
        @Expose
        private Double totalCalories;
        @SerializedName("Fat")
        @Expose
        private Double fat;
        /**
         * Primitive int, unlike the wrapper fields around it, so a response without FoodType reads
         * back as 0 rather than null.
         */
        @SerializedName("FoodType")
        @Expose
        private int foodType;
        @SerializedName("Protein")
        @Expose
        private Double protein;
        @SerializedName("Carbohydrates")
        @Expose
        private Double carbohydrates;
        @SerializedName("PhotoPath")
        @Expose
        private String photoPath;
        @SerializedName("IsSquadMeal")
        @Expose
        private Boolean isSquadMeal;
        @SerializedName("IsSquadIngredient")
        @Expose
        private Boolean isSquadIngredient;
        /**
         * Reached through two accessor pairs, getEdamam/setEdamam and getIsEdamam/setIsEdamam;
         * both pairs use this one field, so a write through either is seen by both.
         */
        @SerializedName("IsEdamam")
        @Expose
        private Boolean isEdamam;

        public Double getQuantity() {
            return Quantity;
        }

        public void setQuantity(Double quantity) {
            Quantity = quantity;
        }

        public Double getQtyMetric() {
            return QtyMetric;
        }

        public void setQtyMetric(Double qtyMetric) {
            QtyMetric = qtyMetric;
        }

        public String getMetricUnit() {
            return MetricUnit;
        }

        public void setMetricUnit(String metricUnit) {
            MetricUnit = metricUnit;
        }

        public Boolean getUserPersonalFood() {
            return IsUserPersonalFood;
        }

        public void setUserPersonalFood(Boolean userPersonalFood) {
            IsUserPersonalFood = userPersonalFood;
        }

        public Boolean getMyMeal() {
            return IsMyMeal;
        }

        public void setMyMeal(Boolean myMeal) {
            IsMyMeal = myMeal;
        }

        /**
         * Returns the same isEdamam field as getIsEdamam further down.
         */
        public Boolean getEdamam() {
            return isEdamam;
        }

        public void setEdamam(Boolean edamam) {
            isEdamam = edamam;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String brand) {
            Brand = brand;
        }


        public Double getEdamamCalories() {
            return EdamamCalories;
        }

        public void setEdamamCalories(Double edamamCalories) {
            EdamamCalories = edamamCalories;
        }

        public Double getEdamamCaloriesPer100() {
            return EdamamCaloriesPer100;
        }

        public void setEdamamCaloriesPer100(Double edamamCaloriesPer100) {
            EdamamCaloriesPer100 = edamamCaloriesPer100;
        }

        public Double getEdamamServeGrams() {
            return EdamamServeGrams;
        }

        public void setEdamamServeGrams(Double edamamServeGrams) {
            EdamamServeGrams = edamamServeGrams;
        }


        public String getMealId() {
            return mealId;
        }

        public void setMealId(String mealId) {
            this.mealId = mealId;
        }

        public String getMealName() {
            return mealName;
        }

        public void setMealName(String mealName) {
            this.mealName = mealName;
        }

        public Double getTotalCalories() {
            return totalCalories;
        }

        public void setTotalCalories(Double totalCalories) {
            this.totalCalories = totalCalories;
        }

        public Double getFat() {
            return fat;
        }

        /**
         * A missing key yields 0 here, so 0 cannot be told apart from an absent FoodType.
         */
        public int getFoodType() {
            return foodType;
        }

        public void setFoodType(int foodType) {
            this.foodType = foodType;
        }

        public void setFat(Double fat) {
            this.fat = fat;
        }

        public Double getProtein() {
            return protein;
        }

        public void setProtein(Double protein) {
            this.protein = protein;
        }

        public Double getCarbohydrates() {
            return carbohydrates;
        }

        public void setCarbohydrates(Double carbohydrates) {
            this.carbohydrates = carbohydrates;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public Boolean getIsSquadMeal() {
            return isSquadMeal;
        }

        public void setIsSquadMeal(Boolean isSquadMeal) {
            this.isSquadMeal = isSquadMeal;
        }

        public Boolean getIsSquadIngredient() {
            return isSquadIngredient;
        }

        public void setIsSquadIngredient(Boolean isSquadIngredient) {
            this.isSquadIngredient = isSquadIngredient;
        }

        /**
         * Same field as getEdamam; kept in step with it because there is only one value.
         */
        public Boolean getIsEdamam() {
            return isEdamam;
        }

        public void setIsEdamam(Boolean isEdamam) {
            this.isEdamam = isEdamam;
        }


    }
}
