/*
 * Builds the body of a request that adds or updates a squad session. The caller fills the
 * top-level ids, key and step number through setters and attaches one Model that describes the
 * session itself. The class has only setters, so it is written out by Gson rather than read back.
 * Every field is boxed, and any setter left uncalled stays null, which Gson leaves out of the JSON
 * by default. UserId appears both at the top level and inside Model, and the two are set
 * independently, so a caller must set each one.
 */
package com.calvedex.squad.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddUpdateSquadSessionRequest {
    @SerializedName("UserSessionID")
    @Expose
    private Integer userSessionID;
    @SerializedName("Key")
    @Expose
    private String key;
    @SerializedName("StepNo")
    @Expose
    private Integer stepNo;
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    /**
     * Serialised under the key Model; because Model is an inner, non-static class, code can only
     * create one through an existing request instance, as in request.new Model().
     */
    @SerializedName("Model")
    @Expose
    private Model model;

    public void setUserSessionID(Integer userSessionID) {
        this.userSessionID = userSessionID;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setStepNo(Integer stepNo) {
        this.stepNo = stepNo;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public class Model {
        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("UserId")
        @Expose
        private Integer userId;
        @SerializedName("ExerciseSessionId")
        @Expose
        private Integer exerciseSessionId;
        @SerializedName("SessionTypeId")
        @Expose
        private Integer sessionTypeId;
        /**
         * StartDateTime and StartDateTimeStr are separate string fields; nothing here derives one
         * from the other, so each must be set on its own.
         */
        @SerializedName("StartDateTime")
        @Expose
        private String startDateTime;
        @SerializedName("StartDateTimeStr")
        @Expose
        private String startDateTimeStr;
        @SerializedName("DateUpdated")
        @Expose
        private String dateUpdated;
        @SerializedName("OrderNumber")
        @Expose
        private Integer orderNumber;
        /**
         * Boxed Booleans, so IsSystemGenerated, RepeatNextWeek and IsDone each stay null and are
         * left out of the JSON until their setters are called.
         */
        @SerializedName("IsSystemGenerated")
        @Expose
        private Boolean isSystemGenerated;
        @SerializedName("RepeatNextWeek")
        @Expose
        private Boolean repeatNextWeek;
        @SerializedName("IsDone")
        @Expose
        private Boolean isDone;

        public void setId(Integer id) {
            this.id = id;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public void setExerciseSessionId(Integer exerciseSessionId) {
            this.exerciseSessionId = exerciseSessionId;
        }

        public void setSessionTypeId(Integer sessionTypeId) {
            this.sessionTypeId = sessionTypeId;
        }

        public void setStartDateTime(String startDateTime) {
            this.startDateTime = startDateTime;
        }

        public void setStartDateTimeStr(String startDateTimeStr) {
            this.startDateTimeStr = startDateTimeStr;
        }

        public void setDateUpdated(String dateUpdated) {
            this.dateUpdated = dateUpdated;
        }

        public void setOrderNumber(Integer orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setIsSystemGenerated(Boolean isSystemGenerated) {
            this.isSystemGenerated = isSystemGenerated;
        }

        public void setRepeatNextWeek(Boolean repeatNextWeek) {
            this.repeatNextWeek = repeatNextWeek;
        }

        public void setIsDone(Boolean isDone) {
            this.isDone = isDone;
        }
    }
}
