/*
 * Decodes a squad meal plan response. It bundles a success flag, a week start date string, a
 * CustomNutritionPlanModel, a list of daily session counts, a settings step number and a meal
 * frequency object. Two fields reuse nested types from other response classes, so changing
 * SquadUserSessionCountListModel.SquadUserDailySession or GetUserMealFrequencyAbsoluteModel.Obj
 * changes what this class decodes.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSquadMealPlanModel {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("WeekStartDate")
    @Expose
    private String weekStartDate;
    @SerializedName("MealPlanResponse")
    @Expose
    private CustomNutritionPlanModel mealPlanResponse;
    @SerializedName("UserSessionCountList")
    @Expose
    private List<SquadUserSessionCountListModel.SquadUserDailySession> userSessionCountList;
    /**
     * An Integer stored as sent; this class gives its values no meaning.
     */
    @SerializedName("NourishSettingsStep")
    @Expose
    private Integer nourishSettingsStep;
    @SerializedName("UserMealFrequency")
    @Expose
    private GetUserMealFrequencyAbsoluteModel.Obj userMealFrequency;

    public Boolean getSuccess() {
        return success;
    }

    public String getWeekStartDate() {
        return weekStartDate;
    }

    public CustomNutritionPlanModel getMealPlanResponse() {
        return mealPlanResponse;
    }

    public List<SquadUserSessionCountListModel.SquadUserDailySession> getUserSessionCountList() {
        return userSessionCountList;
    }

    public Integer getNourishSettingsStep() {
        return nourishSettingsStep;
    }

    public GetUserMealFrequencyAbsoluteModel.Obj getUserMealFrequency() {
        return userMealFrequency;
    }
}
