/*
 * Gson target for a saved meal plans response: a Success flag and a list of plans, each with a
 * PlanName and a WeekStartDate string.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SquadUserSavedMealPlanListModel {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("SquadUserSavedMealPlanList")
    @Expose
    private List<SquadUserSavedMealPlanList> squadUserSavedMealPlanList;

    /**
     * Boxed Boolean that is null when Success is missing from the JSON, so unboxing it unchecked
     * throws.
     */
    public Boolean getSuccess() {
        return success;
    }

    public List<SquadUserSavedMealPlanList> getSquadUserSavedMealPlanList() {
        return squadUserSavedMealPlanList;
    }

    /**
     * Inner class, so each instance needs an enclosing model; it holds one saved plan.
     */
    public class SquadUserSavedMealPlanList {

        @SerializedName("PlanName")
        @Expose
        private String planName;
        @SerializedName("WeekStartDate")
        @Expose
        private String weekStartDate;

        public String getPlanName() {
            return planName;
        }

        public String getWeekStartDate() {
            return weekStartDate;
        }
    }
}
