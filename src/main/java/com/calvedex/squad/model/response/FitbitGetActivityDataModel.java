/*
 * Holds a decoded activity response: a success flag plus one Details object carrying an activity
 * id and a list of per-type readings. Gson fills each field from the capitalised JSON key named in
 * its @SerializedName, and callers read the values through getters. Only the readings' swapClick
 * flag can be changed after decoding.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FitbitGetActivityDataModel {

    /**
     * A boxed Boolean stays null when the key is absent, so unboxing it in a condition throws
     * NullPointerException.
     */
    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    @SerializedName("Details")
    @Expose
    private Details details;

    public Boolean getSuccessFlag() {
        return successFlag;
    }

    public Details getDetails() {
        return details;
    }

    public class Details {

        @SerializedName("ActivityId")
        @Expose
        private Integer activityId;
        @SerializedName("ActivityData")
        @Expose
        private List<ActivityDatum> activityData;

        public Integer getActivityId() {
            return activityId;
        }

        public List<ActivityDatum> getActivityData() {
            return activityData;
        }

        /**
         * Each entry carries numeric figures for one TypeId; all of them are Double and null when
         * missing.
         */
        public class ActivityDatum {

            @SerializedName("TypeId")
            @Expose
            private Integer typeId;
            @SerializedName("Today")
            @Expose
            private Double today;
            @SerializedName("Weekly")
            @Expose
            private Double weekly;
            @SerializedName("WeeklyAverage")
            @Expose
            private Double weeklyAverage;
            @SerializedName("MonthlyAverage")
            @Expose
            private Double monthlyAverage;
            private boolean swapClick;

            public Integer getTypeId() {
                return typeId;
            }

            public Double getToday() {
                return today;
            }

            public Double getWeekly() {
                return weekly;
            }

            public Double getWeeklyAverage() {
                return weeklyAverage;
            }

            public Double getMonthlyAverage() {
                return monthlyAverage;
            }

            public void setSwapClick(boolean swapClick) {
                this.swapClick = swapClick;
            }
        }
    }
}
