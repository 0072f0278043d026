/*
 * Holds the JSON reply that carries a user's custom meal plan: a success flag, an error message
 * and one nested record of calorie and carbohydrate numbers per session. Gson fills the outer
 * object and, through the userCustomMealPlanData key, the nested record. Nothing here computes or
 * checks the values, and the class has no Parcelable support.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserCustomMealPlanModel {

    /**
     * Unlike its siblings, this key starts with a lower-case letter; Gson matches names
     * case-sensitively, so the JSON must use exactly this spelling. The field is null when the
     * reply has no such object.
     */
    @SerializedName("userCustomMealPlanData")
    @Expose
    private UserCustomMealPlanData userCustomMealPlanData;
    /**
     * Boxed, so null when the key is absent; unboxing it in a plain test such as if
     * (model.getSuccess()) would then throw a NullPointerException.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    public UserCustomMealPlanData getUserCustomMealPlanData() {
        return userCustomMealPlanData;
    }

    public void setUserCustomMealPlanData(UserCustomMealPlanData userCustomMealPlanData) {
        this.userCustomMealPlanData = userCustomMealPlanData;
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
     * A non-static inner class, so code that builds one by hand needs an outer instance, as in
     * outer.new UserCustomMealPlanData().
     */
    public class UserCustomMealPlanData{


        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("UserId")
        @Expose
        private Integer userId;
        /**
         * Three parallel groups follow, one each for sessions 0, 1 and 2, each holding a calorie
         * value and a carbohydrate minimum and maximum; nothing here checks that a minimum stays
         * at or below its maximum.
         */
        @SerializedName("Session0Cal")
        @Expose
        private Integer session0Cal;
        @SerializedName("Session0MinCarb")
        @Expose
        private Integer session0MinCarb;
        @SerializedName("Session0MaxCarb")
        @Expose
        private Integer session0MaxCarb;
        @SerializedName("Session1Cal")
        @Expose
        private Integer session1Cal;
        @SerializedName("Session1MinCarb")
        @Expose
        private Integer session1MinCarb;
        @SerializedName("Session1MaxCarb")
        @Expose
        private Integer session1MaxCarb;
        @SerializedName("Session2Cal")
        @Expose
        private Integer session2Cal;
        @SerializedName("Session2MinCarb")
        @Expose
        private Integer session2MinCarb;
        @SerializedName("Session2MaxCarb")
        @Expose
        private Integer session2MaxCarb;
        /**
         * Kept as the raw JSON string; no date parsing happens here.
         */
        @SerializedName("DateUpdated")
        @Expose
        private String dateUpdated;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public Integer getSession0Cal() {
            return session0Cal;
        }

        public void setSession0Cal(Integer session0Cal) {
            this.session0Cal = session0Cal;
        }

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

        public Integer getSession1Cal() {
            return session1Cal;
        }

        public void setSession1Cal(Integer session1Cal) {
            this.session1Cal = session1Cal;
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

        public Integer getSession2Cal() {
            return session2Cal;
        }

        public void setSession2Cal(Integer session2Cal) {
            this.session2Cal = session2Cal;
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

        public String getDateUpdated() {
            return dateUpdated;
        }

        public void setDateUpdated(String dateUpdated) {
            this.dateUpdated = dateUpdated;
        }

    }
}
