/*
 * Decodes a "Success" flag and one Obj holding a meal plan id, a recommended meal plan id and an
 * update date string.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRecommendedMealPlanForUserModel {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("Obj")
    @Expose
    private Obj obj;

    public Boolean getSuccess() {
        return success;
    }

    public Obj getObj() {
        return obj;
    }

    /**
     * A non-static inner class, so Java code that creates an Obj with new needs an enclosing
     * instance of the outer class.
     */
    public class Obj {

        @SerializedName("MealPlanId")
        @Expose
        private Integer mealPlanId;
        @SerializedName("RecommendedMealPlanId")
        @Expose
        private Integer recommendedMealPlanId;
        /**
         * A raw string; no date parsing happens here.
         */
        @SerializedName("DateUpdated")
        @Expose
        private String dateUpdated;

        public Integer getMealPlanId() {
            return mealPlanId;
        }

        public Integer getRecommendedMealPlanId() {
            return recommendedMealPlanId;
        }

        public String getDateUpdated() {
            return dateUpdated;
        }
    }
}
