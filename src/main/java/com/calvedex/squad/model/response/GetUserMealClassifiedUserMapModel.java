/*
 * Wraps the JSON reply that carries one user's meal classification mapping. Gson fills a success
 * flag, an error message and the nested mapping object by their keys, and the class only stores
 * and returns those values.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserMealClassifiedUserMapModel {

    /**
     * Null when the reply omits this key or sends JSON null.
     */
    @SerializedName("MealClassifiedUserMapObj")
    @Expose
    private MealClassifiedUserMapObj mealClassifiedUserMapObj;
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    public MealClassifiedUserMapObj getMealClassifiedUserMapObj() {
        return mealClassifiedUserMapObj;
    }

    public void setMealClassifiedUserMapObj(MealClassifiedUserMapObj mealClassifiedUserMapObj) {
        this.mealClassifiedUserMapObj = mealClassifiedUserMapObj;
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
     * A non-static inner class, so building one in code needs an outer instance.
     */
    public class MealClassifiedUserMapObj{


        @SerializedName("Id")
        @Expose
        private Integer id;
        /**
         * The key is spelled UserID here, unlike the UserId used in the sibling models; Gson
         * matches keys case-sensitively, so only this exact spelling fills the field.
         */
        @SerializedName("UserID")
        @Expose
        private Integer userID;
        @SerializedName("IsAll")
        @Expose
        private Boolean isAll;
        /**
         * An Integer, unlike the Boolean flags beside it; Gson reads by JSON token type, so a true
         * or false value under this key makes parsing fail with a JsonSyntaxException, while a
         * number such as 1 loads fine.
         */
        @SerializedName("StandardMeal")
        @Expose
        private Integer standardMeal;
        @SerializedName("IsQuickNEasy")
        @Expose
        private Boolean isQuickNEasy;
        @SerializedName("NoMeasure")
        @Expose
        private Integer noMeasure;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getUserID() {
            return userID;
        }

        public void setUserID(Integer userID) {
            this.userID = userID;
        }

        public Boolean getIsAll() {
            return isAll;
        }

        public void setIsAll(Boolean isAll) {
            this.isAll = isAll;
        }

        public Integer getStandardMeal() {
            return standardMeal;
        }

        public void setStandardMeal(Integer standardMeal) {
            this.standardMeal = standardMeal;
        }

        public Boolean getIsQuickNEasy() {
            return isQuickNEasy;
        }

        public void setIsQuickNEasy(Boolean isQuickNEasy) {
            this.isQuickNEasy = isQuickNEasy;
        }

        public Integer getNoMeasure() {
            return noMeasure;
        }

        public void setNoMeasure(Integer noMeasure) {
            this.noMeasure = noMeasure;
        }

    }
}
