/*
 * Describes a JSON response of exercise history: a success flag, an error message and a
 * SessionHistory that holds a session name and a list of dated entries, each with its own list of
 * sets. Gson fills each field from the key given in @SerializedName, so the Java names need not
 * match the wire names. The nesting runs ExerciseHistoryModel to SessionHistory to
 * SessionHistoryModel to Set. No method computes anything, so callers walk the getters down that
 * chain.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExerciseHistoryModel {

    /**
     * Boxed, so a missing Success key leaves null rather than false; callers unboxing it must
     * check for null first.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("SessionHistory")
    @Expose
    private SessionHistory sessionHistory;

    public SessionHistory getSessionHistory() {
        return sessionHistory;
    }

    public void setSessionHistory(SessionHistory sessionHistory) {
        this.sessionHistory = sessionHistory;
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
     * Inner, non-static class, so creating one with new in Java needs an enclosing
     * ExerciseHistoryModel instance.
     */
    public class SessionHistory {
        @SerializedName("SessionName")
        @Expose
        private String sessionName;
        @SerializedName("SessionHistoryModels")
        @Expose
        private List<SessionHistoryModel> sessionHistoryModels = null;

        public String getSessionName() {
            return sessionName;
        }

        public void setSessionName(String sessionName) {
            this.sessionName = sessionName;
        }

        public List<SessionHistoryModel> getSessionHistoryModels() {
            return sessionHistoryModels;
        }

        public void setSessionHistoryModels(List<SessionHistoryModel> sessionHistoryModels) {
            this.sessionHistoryModels = sessionHistoryModels;
        }
    }

    public class SessionHistoryModel {

        /**
         * The date is kept as the raw JSON string; no parsing or format check happens here.
         */
        @SerializedName("Date")
        @Expose
        private String date;
        @SerializedName("Sets")
        @Expose
        private List<Set> sets = null;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<Set> getSets() {
            return sets;
        }

        public void setSets(List<Set> sets) {
            this.sets = sets;
        }

        /**
         * Named Set, so inside this class the simple name Set means this type; code here wanting
         * the collection interface must use java.util.Set.
         */
        public class Set {

            @SerializedName("SetNo")
            @Expose
            private Integer setNo;
            /**
             * Weight, rep goal and reps arrive as strings, so any arithmetic on them needs parsing
             * by the caller.
             */
            @SerializedName("Weight")
            @Expose
            private String weight;
            @SerializedName("RepGoal")
            @Expose
            private String repGoal;
            @SerializedName("Rep")
            @Expose
            private String rep;
            /**
             * Boxed Boolean: null when the DefaultSet key is absent, which is distinct from false.
             */
            @SerializedName("DefaultSet")
            @Expose
            private Boolean defaultSet;
            @SerializedName("WeightSheetId")
            @Expose
            private Integer weightSheetId;

            public Integer getWeightSheetId() {
                return weightSheetId;
            }

            public void setWeightSheetId(Integer weightSheetId) {
                this.weightSheetId = weightSheetId;
            }

            public Integer getSetNo() {
                return setNo;
            }

            public void setSetNo(Integer setNo) {
                this.setNo = setNo;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getRepGoal() {
                return repGoal;
            }

            public void setRepGoal(String repGoal) {
                this.repGoal = repGoal;
            }

            public String getRep() {
                return rep;
            }

            public void setRep(String rep) {
                this.rep = rep;
            }

            public Boolean getDefaultSet() {
                return defaultSet;
            }

            public void setDefaultSet(Boolean defaultSet) {
                this.defaultSet = defaultSet;
            }

        }

    }
}
