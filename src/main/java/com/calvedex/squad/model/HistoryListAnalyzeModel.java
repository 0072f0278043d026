/*
 * Maps the history response into a success flag and one entry per date. Each entry holds total
 * calories plus protein, carbs and fat. Gson fills the fields, and only getters exist.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Gson response of the calorie history for a date range. */
public class HistoryListAnalyzeModel {
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("HistoryList")
    @Expose
    private List<HistoryList> historyList;

    public Boolean getSuccess() {
        return success;
    }

    public List<HistoryList> getHistoryList() {
        return historyList;
    }

    public static class HistoryList {
        /**
         * The date stays a raw string exactly as sent.
         */
        @SerializedName("HistoryDate")
        @Expose
        private String historyDate;
        /**
         * Boxed Doubles, so a missing value is null rather than 0.0; unboxing it for arithmetic
         * without a check would throw.
         */
        @SerializedName("TotalCalories")
        @Expose
        private Double totalCalories;
        @SerializedName("Protein")
        @Expose
        private Double protein;
        @SerializedName("Carbs")
        @Expose
        private Double carbs;
        @SerializedName("Fat")
        @Expose
        private Double fat;

        public String getHistoryDate() {
            return historyDate;
        }

        public Double getTotalCalories() {
            return totalCalories;
        }

        public Double getProtein() {
            return protein;
        }

        public Double getCarbs() {
            return carbs;
        }

        public Double getFat() {
            return fat;
        }
    }
}
