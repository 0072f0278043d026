/*
 * Maps a workout-history response onto nested Gson-bound classes: the top level carries Success,
 * ErrorMessage and one SessionHistory, which holds a list of SquadWeightSheet entries, each with a
 * Date, a MaxSetsCount and a list of SquadWeightSheetSetsDataModel rows. Each row has two child
 * lists, ExerciseSetsModels for per-set values and WeightSheetCircuitModels, and each circuit
 * model has its own CircuitSetsModels list. Values arrive through Gson or the setters and are read
 * back unchanged; no method validates, sorts or links rows. Every nested type is a non-static
 * inner class, so instances built in code need an instance of the class that declares them.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * getSessionHistory returns null when the response lacks a SessionHistory key, so
 * model.getSessionHistory().getSquadWeightSheet() throws NullPointerException in that case, and a
 * null sheet list throws once iterated.
 */
public class SesionHistoryModelNew {

    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * A single object, not a list; the list of sheets sits one level down inside it.
     */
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
     * Holds only the sheet list; dates and set counts live on each SquadWeightSheet.
     */
    public class SessionHistory {

        /**
         * Null rather than empty when the key is missing, as with every list field initialised to
         * null in this file.
         */
        @SerializedName("SquadWeightSheet")
        @Expose
        private List<SquadWeightSheet> squadWeightSheet = null;

        public List<SquadWeightSheet> getSquadWeightSheet() {
            return squadWeightSheet;
        }

        public void setSquadWeightSheet(List<SquadWeightSheet> squadWeightSheet) {
            this.squadWeightSheet = squadWeightSheet;
        }

    }
    /**
     * Declared beside SessionHistory inside the outer class, and itself the enclosing class of the
     * four row types below; a CircuitSetsModel made in code is therefore written sheet.new
     * CircuitSetsModel() with sheet a SquadWeightSheet, which in turn needs an outer
     * SesionHistoryModelNew.
     */
    public class SquadWeightSheet {

        @SerializedName("SquadWeightSheetSetsDataModels")
        @Expose
        private List<SquadWeightSheetSetsDataModel> squadWeightSheetSetsDataModels = null;
        /**
         * Kept as the raw JSON string; this class does no date parsing or formatting.
         */
        @SerializedName("Date")
        @Expose
        private String date;

        /**
         * Stored as sent; nothing here computes it from the set rows, so it need not equal the
         * size of any nested list.
         */
        @SerializedName("MaxSetsCount")
        @Expose
        private Integer maxSetsCount;

        public List<SquadWeightSheetSetsDataModel> getSquadWeightSheetSetsDataModels() {
            return squadWeightSheetSetsDataModels;
        }

        public void setSquadWeightSheetSetsDataModels(List<SquadWeightSheetSetsDataModel> squadWeightSheetSetsDataModels) {
            this.squadWeightSheetSetsDataModels = squadWeightSheetSetsDataModels;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public Integer getMaxSetsCount() {
            return maxSetsCount;
        }

        public void setMaxSetsCount(Integer maxSetsCount) {
            this.maxSetsCount = maxSetsCount;
        }

        /**
         * One row of a sheet; the set-level details sit in its two child lists, whose element
         * types are siblings declared in SquadWeightSheet rather than inside this class.
         */
        public class SquadWeightSheetSetsDataModel {

            @SerializedName("Id")
            @Expose
            private Integer id;
            @SerializedName("UserWorkoutSessionId")
            @Expose
            private Integer userWorkoutSessionId;
            @SerializedName("ExerciseSessionId")
            @Expose
            private Integer exerciseSessionId;
            @SerializedName("ExerciseSessionName")
            @Expose
            private String exerciseSessionName;
            /**
             * Typed Object, unlike the Integer ExerciseId on WeightSheetCircuitModel; with default
             * Gson settings a JSON number such as 12 arrives as the Double 12.0, so casting it to
             * Integer throws ClassCastException.
             */
            @SerializedName("ExerciseId")
            @Expose
            private Object exerciseId;
            @SerializedName("CircuitId")
            @Expose
            private Integer circuitId;
            @SerializedName("ExerciseName")
            @Expose
            private String exerciseName;
            @SerializedName("CircuitName")
            @Expose
            private String circuitName;
            @SerializedName("Date")
            @Expose
            private String date;
            /**
             * SequenceNo is only stored; the list holding these rows is not sorted by it in this
             * class.
             */
            @SerializedName("SequenceNo")
            @Expose
            private Integer sequenceNo;
            /**
             * Not checked against the length of exerciseSetsModels; the two can differ.
             */
            @SerializedName("SetCount")
            @Expose
            private Integer setCount;
            /**
             * String here but Integer on ExerciseSetsModel and CircuitSetsModel, so moving a rep
             * goal between levels needs a conversion.
             */
            @SerializedName("RepGoal")
            @Expose
            private String repGoal;
            @SerializedName("RestComment")
            @Expose
            private String restComment;
            /**
             * An Integer rather than a Boolean, so callers compare it to a number; null when the
             * key is absent.
             */
            @SerializedName("IsSuperset")
            @Expose
            private Integer isSuperset;
            /**
             * Boolean wrapper: a missing key gives null, and unboxing it in an if throws
             * NullPointerException.
             */
            @SerializedName("OneFromGroup")
            @Expose
            private Boolean oneFromGroup;
            @SerializedName("SuperSetPosition")
            @Expose
            private Integer superSetPosition;
            @SerializedName("OneFromGroupPosition")
            @Expose
            private Integer oneFromGroupPosition;
            /**
             * Both child lists are independent and either may be null; the getters return the
             * stored reference, so changes made to a returned list show up in this object.
             */
            @SerializedName("ExerciseSetsModels")
            @Expose
            private List<ExerciseSetsModel> exerciseSetsModels = null;
            @SerializedName("WeightSheetCircuitModels")
            @Expose
            private List<WeightSheetCircuitModel> weightSheetCircuitModels = null;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getUserWorkoutSessionId() {
                return userWorkoutSessionId;
            }

            public void setUserWorkoutSessionId(Integer userWorkoutSessionId) {
                this.userWorkoutSessionId = userWorkoutSessionId;
            }

            public Integer getExerciseSessionId() {
                return exerciseSessionId;
            }

            public void setExerciseSessionId(Integer exerciseSessionId) {
                this.exerciseSessionId = exerciseSessionId;
            }

            public String getExerciseSessionName() {
                return exerciseSessionName;
            }

            public void setExerciseSessionName(String exerciseSessionName) {
                this.exerciseSessionName = exerciseSessionName;
            }

            /**
             * Check the runtime type before use: under default Gson settings this is a Double for
             * a JSON number, a String for a JSON string, or null.
             */
            public Object getExerciseId() {
                return exerciseId;
            }

            public void setExerciseId(Object exerciseId) {
                this.exerciseId = exerciseId;
            }

            public Integer getCircuitId() {
                return circuitId;
            }

            public void setCircuitId(Integer circuitId) {
                this.circuitId = circuitId;
            }

            public String getExerciseName() {
                return exerciseName;
            }

            public void setExerciseName(String exerciseName) {
                this.exerciseName = exerciseName;
            }

            public String getCircuitName() {
                return circuitName;
            }

            public void setCircuitName(String circuitName) {
                this.circuitName = circuitName;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public Integer getSequenceNo() {
                return sequenceNo;
            }

            public void setSequenceNo(Integer sequenceNo) {
                this.sequenceNo = sequenceNo;
            }

            public Integer getSetCount() {
                return setCount;
            }

            public void setSetCount(Integer setCount) {
                this.setCount = setCount;
            }

            public String getRepGoal() {
                return repGoal;
            }

            public void setRepGoal(String repGoal) {
                this.repGoal = repGoal;
            }

            public String getRestComment() {
                return restComment;
            }

            public void setRestComment(String restComment) {
                this.restComment = restComment;
            }

            public Integer getIsSuperset() {
                return isSuperset;
            }

            public void setIsSuperset(Integer isSuperset) {
                this.isSuperset = isSuperset;
            }

            public Boolean getOneFromGroup() {
                return oneFromGroup;
            }

            public void setOneFromGroup(Boolean oneFromGroup) {
                this.oneFromGroup = oneFromGroup;
            }

            public Integer getSuperSetPosition() {
                return superSetPosition;
            }

            public void setSuperSetPosition(Integer superSetPosition) {
                this.superSetPosition = superSetPosition;
            }

            public Integer getOneFromGroupPosition() {
                return oneFromGroupPosition;
            }

            public void setOneFromGroupPosition(Integer oneFromGroupPosition) {
                this.oneFromGroupPosition = oneFromGroupPosition;
            }

            public List<ExerciseSetsModel> getExerciseSetsModels() {
                return exerciseSetsModels;
            }

            public void setExerciseSetsModels(List<ExerciseSetsModel> exerciseSetsModels) {
                this.exerciseSetsModels = exerciseSetsModels;
            }

            public List<WeightSheetCircuitModel> getWeightSheetCircuitModels() {
                return weightSheetCircuitModels;
            }

            public void setWeightSheetCircuitModels(List<WeightSheetCircuitModel> weightSheetCircuitModels) {
                this.weightSheetCircuitModels = weightSheetCircuitModels;
            }

        }

        /**
         * Per-set values of a row; Weight and Rep are strings while SetNo and RepGoal are
         * integers, so arithmetic on weight or reps needs parsing first.
         */
        public class ExerciseSetsModel {

            @SerializedName("Id")
            @Expose
            private Integer id;
            /**
             * Holds only the SquadWeightSheetId number from JSON; no object reference to a parent
             * row is kept.
             */
            @SerializedName("SquadWeightSheetId")
            @Expose
            private Integer squadWeightSheetId;
            @SerializedName("SetNo")
            @Expose
            private Integer setNo;
            @SerializedName("Weight")
            @Expose
            private String weight;
            @SerializedName("RepGoal")
            @Expose
            private Integer repGoal;
            @SerializedName("Rep")
            @Expose
            private String rep;
            /**
             * Stored beside DefaultReps as sent; no code here relates the flag to the reps string.
             */
            @SerializedName("DefaultSet")
            @Expose
            private Boolean defaultSet;
            @SerializedName("DefaultReps")
            @Expose
            private String defaultReps;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getSquadWeightSheetId() {
                return squadWeightSheetId;
            }

            public void setSquadWeightSheetId(Integer squadWeightSheetId) {
                this.squadWeightSheetId = squadWeightSheetId;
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

            public Integer getRepGoal() {
                return repGoal;
            }

            public void setRepGoal(Integer repGoal) {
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

            public String getDefaultReps() {
                return defaultReps;
            }

            public void setDefaultReps(String defaultReps) {
                this.defaultReps = defaultReps;
            }

        }

        /**
         * Shares most keys with SquadWeightSheetSetsDataModel but types ExerciseId as Integer,
         * adds SquadWeightSheetId and has no Date, session or OneFromGroup fields; its own set
         * values sit in CircuitSetsModels.
         */
        public class WeightSheetCircuitModel {

            @SerializedName("Id")
            @Expose
            private Integer id;
            @SerializedName("SquadWeightSheetId")
            @Expose
            private Integer squadWeightSheetId;
            /**
             * Integer here, so a non-numeric ExerciseId makes Gson's parse of the whole response
             * fail rather than just this field.
             */
            @SerializedName("ExerciseId")
            @Expose
            private Integer exerciseId;
            @SerializedName("CircuitId")
            @Expose
            private Integer circuitId;
            @SerializedName("ExerciseName")
            @Expose
            private String exerciseName;
            @SerializedName("CircuitName")
            @Expose
            private String circuitName;
            @SerializedName("SequenceNo")
            @Expose
            private Integer sequenceNo;
            @SerializedName("SetCount")
            @Expose
            private Integer setCount;
            @SerializedName("RepGoal")
            @Expose
            private String repGoal;
            @SerializedName("RestComment")
            @Expose
            private String restComment;
            @SerializedName("IsSuperset")
            @Expose
            private Integer isSuperset;
            @SerializedName("SuperSetPosition")
            @Expose
            private Integer superSetPosition;
            /**
             * Null when the key is absent, like the other lists in this file.
             */
            @SerializedName("CircuitSetsModels")
            @Expose
            private List<CircuitSetsModel> circuitSetsModels = null;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getSquadWeightSheetId() {
                return squadWeightSheetId;
            }

            public void setSquadWeightSheetId(Integer squadWeightSheetId) {
                this.squadWeightSheetId = squadWeightSheetId;
            }

            public Integer getExerciseId() {
                return exerciseId;
            }

            public void setExerciseId(Integer exerciseId) {
                this.exerciseId = exerciseId;
            }

            public Integer getCircuitId() {
                return circuitId;
            }

            public void setCircuitId(Integer circuitId) {
                this.circuitId = circuitId;
            }

            public String getExerciseName() {
                return exerciseName;
            }

            public void setExerciseName(String exerciseName) {
                this.exerciseName = exerciseName;
            }

            public String getCircuitName() {
                return circuitName;
            }

            public void setCircuitName(String circuitName) {
                this.circuitName = circuitName;
            }

            public Integer getSequenceNo() {
                return sequenceNo;
            }

            public void setSequenceNo(Integer sequenceNo) {
                this.sequenceNo = sequenceNo;
            }

            public Integer getSetCount() {
                return setCount;
            }

            public void setSetCount(Integer setCount) {
                this.setCount = setCount;
            }

            public String getRepGoal() {
                return repGoal;
            }

            public void setRepGoal(String repGoal) {
                this.repGoal = repGoal;
            }

            public String getRestComment() {
                return restComment;
            }

            public void setRestComment(String restComment) {
                this.restComment = restComment;
            }

            public Integer getIsSuperset() {
                return isSuperset;
            }

            public void setIsSuperset(Integer isSuperset) {
                this.isSuperset = isSuperset;
            }

            public Integer getSuperSetPosition() {
                return superSetPosition;
            }

            public void setSuperSetPosition(Integer superSetPosition) {
                this.superSetPosition = superSetPosition;
            }

            public List<CircuitSetsModel> getCircuitSetsModels() {
                return circuitSetsModels;
            }

            public void setCircuitSetsModels(List<CircuitSetsModel> circuitSetsModels) {
                this.circuitSetsModels = circuitSetsModels;
            }

        }

        /**
         * Same keys and types as ExerciseSetsModel except that the parent key is
         * SquadWeightSheetCircuitId; the two classes share no supertype, so code handling both
         * kinds of set needs a branch for each.
         */
        public class CircuitSetsModel {

            @SerializedName("Id")
            @Expose
            private Integer id;
            @SerializedName("SquadWeightSheetCircuitId")
            @Expose
            private Integer squadWeightSheetCircuitId;
            @SerializedName("SetNo")
            @Expose
            private Integer setNo;
            @SerializedName("Weight")
            @Expose
            private String weight;
            /**
             * Integer, matching ExerciseSetsModel and not the String RepGoal on the circuit model
             * that holds these sets.
             */
            @SerializedName("RepGoal")
            @Expose
            private Integer repGoal;
            @SerializedName("Rep")
            @Expose
            private String rep;
            @SerializedName("DefaultSet")
            @Expose
            private Boolean defaultSet;
            @SerializedName("DefaultReps")
            @Expose
            private String defaultReps;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getSquadWeightSheetCircuitId() {
                return squadWeightSheetCircuitId;
            }

            public void setSquadWeightSheetCircuitId(Integer squadWeightSheetCircuitId) {
                this.squadWeightSheetCircuitId = squadWeightSheetCircuitId;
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

            public Integer getRepGoal() {
                return repGoal;
            }

            public void setRepGoal(Integer repGoal) {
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

            public String getDefaultReps() {
                return defaultReps;
            }

            public void setDefaultReps(String defaultReps) {
                this.defaultReps = defaultReps;
            }

        }

    }
}
