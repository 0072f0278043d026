/*
 * Response listing admin-defined actions: a SuccessFlag and Detail entries, each with an id, an
 * action name, a category, a frequency, a day number and seven weekday flags. Every field is
 * read-only after parsing, and each getter returns null when its key was absent.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SquadActionAdminAddModel {

    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    @SerializedName("Details")
    @Expose
    private List<Detail> details;

    public Boolean getSuccessFlag() {
        return successFlag;
    }

    public List<Detail> getDetails() {
        return details;
    }

    /**
     * Not the same type as MyGoalListResponseModel.Detail; the two share only the Id, CategoryId,
     * FrequencyId and weekday keys.
     */
    public class Detail {

        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("ActionName")
        @Expose
        private String actionName;
        @SerializedName("CategoryId")
        @Expose
        private Integer categoryId;
        @SerializedName("FrequencyId")
        @Expose
        private Integer frequencyId;
        /**
         * DayNumber is a boxed Integer whose range is not checked here; null when absent.
         */
        @SerializedName("DayNumber")
        @Expose
        private Integer dayNumber;
        /**
         * Seven independent Boolean flags, so more than one day can be true at once, and an absent
         * day is null.
         */
        @SerializedName("Sunday")
        @Expose
        private Boolean sunday;
        @SerializedName("Monday")
        @Expose
        private Boolean monday;
        @SerializedName("Tuesday")
        @Expose
        private Boolean tuesday;
        @SerializedName("Wednesday")
        @Expose
        private Boolean wednesday;
        @SerializedName("Thursday")
        @Expose
        private Boolean thursday;
        @SerializedName("Friday")
        @Expose
        private Boolean friday;
        @SerializedName("Saturday")
        @Expose
        private Boolean saturday;

        public Integer getId() {
            return id;
        }

        public String getActionName() {
            return actionName;
        }

        public Integer getCategoryId() {
            return categoryId;
        }

        public Integer getFrequencyId() {
            return frequencyId;
        }

        /**
         * Unboxing a null result to int throws NullPointerException.
         */
        public Integer getDayNumber() {
            return dayNumber;
        }

        /**
         * Weekday getters return boxed values, and Boolean.TRUE.equals treats a null one as false.
         */
        public Boolean getSunday() {
            return sunday;
        }

        public Boolean getMonday() {
            return monday;
        }

        public Boolean getTuesday() {
            return tuesday;
        }

        public Boolean getWednesday() {
            return wednesday;
        }

        public Boolean getThursday() {
            return thursday;
        }

        public Boolean getFriday() {
            return friday;
        }

        public Boolean getSaturday() {
            return saturday;
        }
    }
}
