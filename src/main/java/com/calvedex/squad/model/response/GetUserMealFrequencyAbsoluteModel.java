/*
 * Holds the JSON reply with a user's meal frequency for a week. Inside a nested object under the
 * key obj are the week's totals of meals and snacks; beside it sit a success flag and an error
 * message. Gson fills every field by its key, and nothing here derives or checks the counts.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserMealFrequencyAbsoluteModel {

    @SerializedName("obj")
    @Expose
    private Obj obj;
    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * Typed Object, so Gson stores whatever JSON type arrives, such as a String for text, or null
     * when the key is absent or JSON null; callers must check the type before casting.
     */
    @SerializedName("ErrorMessage")
    @Expose
    private Object errorMessage;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Obj getObj() {
        return obj;
    }

    public void setObj(Obj obj) {
        this.obj = obj;
    }


    /**
     * A non-static inner class; building one in code needs an outer instance, as in model.new
     * Obj().
     */
    public class Obj{


        @SerializedName("WeekNumber")
        @Expose
        private Integer weekNumber;
        @SerializedName("UserId")
        @Expose
        private Integer userId;
        /**
         * All three counts are stored as sent; no relation such as totalMeals equalling mealCount
         * plus snackCount is checked or enforced.
         */
        @SerializedName("TotalMeals")
        @Expose
        private Integer totalMeals;
        @SerializedName("MealCount")
        @Expose
        private Integer mealCount;
        @SerializedName("SnackCount")
        @Expose
        private Integer snackCount;
        /**
         * The raw string from the JSON; it is not parsed into a date here.
         */
        @SerializedName("DateUpdated")
        @Expose
        private String dateUpdated;

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public Integer getTotalMeals() {
            return totalMeals;
        }

        public void setTotalMeals(Integer totalMeals) {
            this.totalMeals = totalMeals;
        }

        public Integer getMealCount() {
            return mealCount;
        }

        public void setMealCount(Integer mealCount) {
            this.mealCount = mealCount;
        }

        public Integer getSnackCount() {
            return snackCount;
        }

        public void setSnackCount(Integer snackCount) {
            this.snackCount = snackCount;
        }

        public Integer getWeekNumber() {
            return weekNumber;
        }

        public void setWeekNumber(Integer weekNumber) {
            this.weekNumber = weekNumber;
        }

        public String getDateUpdated() {
            return dateUpdated;
        }

        public void setDateUpdated(String dateUpdated) {
            this.dateUpdated = dateUpdated;
        }

    }
}
