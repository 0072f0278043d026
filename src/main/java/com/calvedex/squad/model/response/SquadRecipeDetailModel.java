/*
 * Parses a recipe-detail reply with the same top-level keys as SquadGetMealSessionDetailModel:
 * SquadMealSession, Success and ErrorMessage. Its inner wrapper reuses
 * SquadGetMealSessionDetailModel.SquadMealSession_ for the session record but binds the "Meal" key
 * to MealDetailsModel.Ingredient.MealCustom instead of Meal. The getters and setters only hold
 * what Gson sets.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SquadRecipeDetailModel {

    @SerializedName("SquadMealSession")
    @Expose
    private SquadMealSession squadMealSession;
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    public SquadMealSession getSquadMealSession() {
        return squadMealSession;
    }

    public void setSquadMealSession(SquadMealSession squadMealSession) {
        this.squadMealSession = squadMealSession;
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

    public class SquadMealSession {

        /**
         * SquadMealSession_ is a non-static inner class of the other model, so creating one in
         * code needs an instance of SquadGetMealSessionDetailModel. Any change to that type also
         * changes how this reply is parsed.
         */
        @SerializedName("SquadMealSession")
        @Expose
        private SquadGetMealSessionDetailModel.SquadMealSession_ squadMealSession;
        @SerializedName("Meal")
        @Expose
        private MealDetailsModel.Ingredient.MealCustom meal;

        public SquadGetMealSessionDetailModel.SquadMealSession_ getSquadMealSession() {
            return squadMealSession;
        }

        public void setSquadMealSession(SquadGetMealSessionDetailModel.SquadMealSession_ squadMealSession) {
            this.squadMealSession = squadMealSession;
        }

        public MealDetailsModel.Ingredient.MealCustom getMeal() {
            return meal;
        }

        public void setMeal(MealDetailsModel.Ingredient.MealCustom meal) {
            this.meal = meal;
        }

    }

}
