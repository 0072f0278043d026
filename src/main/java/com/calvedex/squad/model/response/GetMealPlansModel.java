/*
 * Holds the parsed reply of a meal-plan request. Gson fills the three top-level fields from the
 * JSON keys named in each @SerializedName, and the MealPlans array becomes a list of inner
 * MealPlan objects. Callers read getSuccess first, then either getErrorMessage or getMealPlans,
 * but nothing in the class ties these together, so each can be set or null on its own. Every field
 * is a boxed type, so a key absent from the JSON leaves its field null rather than zero or false.
 * The setters only assign, with no checks or copies.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMealPlansModel {
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    /**
     * The explicit null matches the default. It stays null when the reply has no MealPlans key,
     * while an empty JSON array gives an empty list, so callers must handle both before iterating.
     */
    @SerializedName("MealPlans")
    @Expose
    private List<MealPlan> mealPlans = null;
    /**
     * An absent or null Success key leaves this null, and unboxing it directly in an if condition
     * would throw a NullPointerException.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;

    public List<MealPlan> getMealPlans() {
        return mealPlans;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getMealPlans.
     */
    public void setMealPlans(List<MealPlan> mealPlans) {
        this.mealPlans = mealPlans;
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
     * Non-static inner class, so code outside Gson must create it through an enclosing instance,
     * as in model.new MealPlan().
     */
    public class MealPlan {

        @SerializedName("MealPlanId")
        @Expose
        private Integer mealPlanId;
        @SerializedName("MealPlanTitle")
        @Expose
        private String mealPlanTitle;
        /**
         * Fields repeat in three groups keyed Session0, Session1 and Session2, each with the same
         * six values (Cal, MaxCarb, MaxCarbDinner, MealFreq, MinCarb, SnackFreq). Only the digit
         * in the JSON key tells the groups apart, so adding a group means six fields and twelve
         * accessors.
         */
        @SerializedName("Session0Cal")
        @Expose
        private Integer session0Cal;
        /**
         * These are Integer, so a JSON number with a fraction such as 1800.5 cannot be read into
         * them and makes Gson fail the parse.
         */
        @SerializedName("Session0MaxCarb")
        @Expose
        private Integer session0MaxCarb;
        @SerializedName("Session0MaxCarbDinner")
        @Expose
        private Integer session0MaxCarbDinner;
        @SerializedName("Session0MealFreq")
        @Expose
        private Integer session0MealFreq;
        @SerializedName("Session0MinCarb")
        @Expose
        private Integer session0MinCarb;
        @SerializedName("Session0SnackFreq")
        @Expose
        private Integer session0SnackFreq;
        @SerializedName("Session1Cal")
        @Expose
        private Integer session1Cal;
        @SerializedName("Session1MaxCarb")
        @Expose
        private Integer session1MaxCarb;
        @SerializedName("Session1MaxCarbDinner")
        @Expose
        private Integer session1MaxCarbDinner;
        @SerializedName("Session1MealFreq")
        @Expose
        private Integer session1MealFreq;
        @SerializedName("Session1MinCarb")
        @Expose
        private Integer session1MinCarb;
        @SerializedName("Session1SnackFreq")
        @Expose
        private Integer session1SnackFreq;
        @SerializedName("Session2Cal")
        @Expose
        private Integer session2Cal;
        @SerializedName("Session2MaxCarb")
        @Expose
        private Integer session2MaxCarb;
        @SerializedName("Session2MaxCarbDinner")
        @Expose
        private Integer session2MaxCarbDinner;
        @SerializedName("Session2MealFreq")
        @Expose
        private Integer session2MealFreq;
        @SerializedName("Session2MinCarb")
        @Expose
        private Integer session2MinCarb;
        @SerializedName("Session2SnackFreq")
        @Expose
        private Integer session2SnackFreq;

        public Integer getMealPlanId() {
            return mealPlanId;
        }

        public void setMealPlanId(Integer mealPlanId) {
            this.mealPlanId = mealPlanId;
        }

        public String getMealPlanTitle() {
            return mealPlanTitle;
        }

        public void setMealPlanTitle(String mealPlanTitle) {
            this.mealPlanTitle = mealPlanTitle;
        }

        /**
         * Accessors run per session in the order Cal, MealFreq, SnackFreq, MinCarb, MaxCarb,
         * MaxCarbDinner, which is not the field order. Gson reads fields directly by reflection,
         * so this order has no effect on parsing.
         */
        public Integer getSession0Cal() {
            return session0Cal;
        }

        public void setSession0Cal(Integer session0Cal) {
            this.session0Cal = session0Cal;
        }

        public Integer getSession0MealFreq() {
            return session0MealFreq;
        }

        public void setSession0MealFreq(Integer session0MealFreq) {
            this.session0MealFreq = session0MealFreq;
        }

        public Integer getSession0SnackFreq() {
            return session0SnackFreq;
        }

        public void setSession0SnackFreq(Integer session0SnackFreq) {
            this.session0SnackFreq = session0SnackFreq;
        }

        /**
         * Nothing here checks that MinCarb is at most MaxCarb or that any value is positive;
         * whatever the server sends is kept as is.
         */
        public Integer getSession0MinCarb() {
            return session0MinCarb;
        }

        public void setSession0MinCarb(Integer session0MinCarb) {
            this.session0MinCarb = session0MinCarb;
        }

        public Integer getSession0MaxCarb() {
            return session0MaxCarb;
        }

        public void setSession0MaxCarb(Integer session0MaxCarb) {
            this.session0MaxCarb = session0MaxCarb;
        }

        public Integer getSession0MaxCarbDinner() {
            return session0MaxCarbDinner;
        }

        public void setSession0MaxCarbDinner(Integer session0MaxCarbDinner) {
            this.session0MaxCarbDinner = session0MaxCarbDinner;
        }

        public Integer getSession1Cal() {
            return session1Cal;
        }

        public void setSession1Cal(Integer session1Cal) {
            this.session1Cal = session1Cal;
        }

        public Integer getSession1MealFreq() {
            return session1MealFreq;
        }

        public void setSession1MealFreq(Integer session1MealFreq) {
            this.session1MealFreq = session1MealFreq;
        }

        public Integer getSession1SnackFreq() {
            return session1SnackFreq;
        }

        public void setSession1SnackFreq(Integer session1SnackFreq) {
            this.session1SnackFreq = session1SnackFreq;
        }

        public Integer getSession1MinCarb() {
            return session1MinCarb;
        }

        public void setSession1MinCarb(Integer session1MinCarb) {
            this.session1MinCarb = session1MinCarb;
        }

        public Integer getSession1MaxCarb() {
            return session1MaxCarb;
        }

        public void setSession1MaxCarb(Integer session1MaxCarb) {
            this.session1MaxCarb = session1MaxCarb;
        }

        public Integer getSession1MaxCarbDinner() {
            return session1MaxCarbDinner;
        }

        public void setSession1MaxCarbDinner(Integer session1MaxCarbDinner) {
            this.session1MaxCarbDinner = session1MaxCarbDinner;
        }

        /**
         * A reply that lacks the Session2 keys leaves every Session2 getter returning null.
         */
        public Integer getSession2Cal() {
            return session2Cal;
        }

        public void setSession2Cal(Integer session2Cal) {
            this.session2Cal = session2Cal;
        }

        public Integer getSession2MealFreq() {
            return session2MealFreq;
        }

        public void setSession2MealFreq(Integer session2MealFreq) {
            this.session2MealFreq = session2MealFreq;
        }

        public Integer getSession2SnackFreq() {
            return session2SnackFreq;
        }

        public void setSession2SnackFreq(Integer session2SnackFreq) {
            this.session2SnackFreq = session2SnackFreq;
        }

        public Integer getSession2MinCarb() {
            return session2MinCarb;
        }

        public void setSession2MinCarb(Integer session2MinCarb) {
            this.session2MinCarb = session2MinCarb;
        }

        public Integer getSession2MaxCarb() {
            return session2MaxCarb;
        }

        public void setSession2MaxCarb(Integer session2MaxCarb) {
            this.session2MaxCarb = session2MaxCarb;
        }

        public Integer getSession2MaxCarbDinner() {
            return session2MaxCarbDinner;
        }

        public void setSession2MaxCarbDinner(Integer session2MaxCarbDinner) {
            this.session2MaxCarbDinner = session2MaxCarbDinner;
        }

    }
}
