/*
 * Decodes a "Success" flag and one Obj holding a user id and four Integer values under the keys
 * Breaky, Lunch, Dinner and Snacks. The four meal values have both getters and setters, so a
 * caller can change them on a decoded object. The user id has a setter only.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserMealVarietyModel {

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

    public class Obj {

        @SerializedName("UserId")
        @Expose
        private Integer userId;
        @SerializedName("Breaky")
        @Expose
        private Integer breaky;
        @SerializedName("Lunch")
        @Expose
        private Integer lunch;
        @SerializedName("Dinner")
        @Expose
        private Integer dinner;
        @SerializedName("Snacks")
        @Expose
        private Integer snacks;

        /**
         * Writes the id with no check; the class offers no getter for it.
         */
        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public Integer getBreaky() {
            return breaky;
        }

        /**
         * The setters take a boxed Integer, so null is accepted, and unboxing the matching
         * getter's result afterwards would throw NullPointerException.
         */
        public void setBreaky(Integer breaky) {
            this.breaky = breaky;
        }

        public Integer getLunch() {
            return lunch;
        }

        public void setLunch(Integer lunch) {
            this.lunch = lunch;
        }

        public Integer getDinner() {
            return dinner;
        }

        public void setDinner(Integer dinner) {
            this.dinner = dinner;
        }

        public Integer getSnacks() {
            return snacks;
        }

        public void setSnacks(Integer snacks) {
            this.snacks = snacks;
        }
    }
}
