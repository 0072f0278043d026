/*
 * Maps a JSON weight-sheet response onto plain Java objects through Gson annotations, where each
 * @SerializedName string is the exact JSON key, so renaming a Java field is harmless but changing
 * a key string stops that value from being read. The root holds a list of exercise entries plus a
 * max sets count. Each entry holds its own exercise sets and a list of circuit entries, and each
 * circuit entry holds its circuit sets, giving a three-level tree. Every type only stores and
 * returns values, with no validation, computation or shared state, and the nested types are
 * non-static inner classes of the root.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level object produced when Gson parses the response; the nested types are reached only
 * through the list below, so a body whose root lacks the SquadWeightSheetSetsDataModels key yields
 * an object whose list getter returns null.
 */
public class WeightSheetGetModel {

    /**
     * The explicit null matches the default: when the key is missing or JSON null, the field stays
     * null rather than becoming an empty list, so callers must check it before iterating.
     */
    @SerializedName("SquadWeightSheetSetsDataModels")
    @Expose
    private List<SquadWeightSheetSetsDataModel> squadWeightSheetSetsDataModels = null;

    /**
     * Boxed Integer, so an absent key leaves it null; auto-unboxing it into an int would then
     * throw a NullPointerException.
     */
    @SerializedName("MaxSetsCount")
    @Expose
    private Integer maxSetsCount;

    /**
     * Returns the stored list itself, not a copy, so edits made through the returned list change
     * this object.
     */
    public List<SquadWeightSheetSetsDataModel> getSquadWeightSheetSetsDataModels() {
        return squadWeightSheetSetsDataModels;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setSquadWeightSheetSetsDataModels(List<SquadWeightSheetSetsDataModel> squadWeightSheetSetsDataModels) {
        this.squadWeightSheetSetsDataModels = squadWeightSheetSetsDataModels;
    }

    /**
     * Read straight from the JSON rather than counted from the set lists, so it may differ from
     * the size of any list in the tree, and it is null when the key was absent.
     */
    public Integer getMaxSetsCount() {
        return maxSetsCount;
    }

    public void setMaxSetsCount(Integer maxSetsCount) {
        this.maxSetsCount = maxSetsCount;
    }

    /**
     * One set row under a circuit entry; as a non-static inner class, Java code that builds one
     * directly needs an enclosing instance, as in root.new CircuitSetsModel().
     */
    public class CircuitSetsModel {

        @SerializedName("Id")
        @Expose
        private Integer id;
        /**
         * Holds an id taken as-is from the JSON; nothing here checks it against any
         * WeightSheetCircuitModel id, so matching rows to a circuit is left to callers.
         */
        @SerializedName("SquadWeightSheetCircuitId")
        @Expose
        private Integer squadWeightSheetCircuitId;
        /**
         * Nothing enforces that set numbers are unique or ordered; list order is simply the order
         * of the JSON array.
         */
        @SerializedName("SetNo")
        @Expose
        private Integer setNo;
        /**
         * Weight and Rep are Strings while RepGoal is an Integer; Gson turns a JSON number into
         * text for a String field, but a non-numeric string sent for RepGoal makes the whole
         * fromJson call throw a JsonSyntaxException.
         */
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
         * Boxed Boolean with three states (true, false, and null when the key is absent), so test
         * it with Boolean.TRUE.equals(...) rather than unboxing it.
         */
        @SerializedName("DefaultSet")
        @Expose
        private Boolean defaultSet;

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

    }

    /**
     * Same fields as CircuitSetsModel except for the parent id key, but a separate type, so a list
     * of one cannot be assigned to a list of the other; code handling both must copy the fields
     * across.
     */
    public class ExerciseSetsModel {
        @SerializedName("Id")
        @Expose
        private Integer id;
        /**
         * The key differs from CircuitSetsModel's SquadWeightSheetCircuitId; Gson skips JSON keys
         * with no matching field and leaves unmatched fields null, so a row read into the wrong
         * type loses this value silently.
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
        /**
         * Integer here, yet RepGoal is a String in SquadWeightSheetSetsDataModel and
         * WeightSheetCircuitModel; a value like "8-10" parses there but fails here.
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

    }

    /**
     * One exercise entry in the sheet, carrying two child lists: exerciseSetsModels for its own
     * sets and weightSheetCircuitModels for circuit entries, each of which has its own set list.
     */
    public class SquadWeightSheetSetsDataModel {
        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("UserId")
        @Expose
        private Integer userId;
        @SerializedName("ExerciseSessionId")
        @Expose
        private Integer exerciseSessionId;
        @SerializedName("ExerciseSessionName")
        @Expose
        private String exerciseSessionName;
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
        /**
         * Both date fields keep the raw JSON text; no format is parsed or checked here, so callers
         * must parse them and handle null or unexpected formats themselves.
         */
        @SerializedName("DailySessionDate")
        @Expose
        private String dailySessionDate;
        @SerializedName("Date")
        @Expose
        private String date;
        @SerializedName("SequenceNo")
        @Expose
        private Integer sequenceNo;
        /**
         * Comes from the JSON separately from the size of exerciseSetsModels, and nothing ties the
         * two together, so layout code should not assume they agree.
         */
        @SerializedName("SetCount")
        @Expose
        private Integer setCount;
        @SerializedName("RepGoal")
        @Expose
        private String repGoal;
        @SerializedName("RestComment")
        @Expose
        private String restComment;
        /**
         * Typed Integer, unlike the Boolean oneFromGroup below, so only a numeric JSON value
         * parses here; a JSON true or false makes parsing throw.
         */
        @SerializedName("IsSuperset")
        @Expose
        private Integer isSuperset;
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
         * Null when the key is absent or JSON null, but an empty JSON array gives an empty list;
         * both child lists need a null check before iteration.
         */
        @SerializedName("ExerciseSetsModels")
        @Expose
        private List<ExerciseSetsModel> exerciseSetsModels = null;
        /**
         * Each circuit entry here holds its own circuitSetsModels list, so reading every set of an
         * entry means walking this list as well as exerciseSetsModels.
         */
        @SerializedName("WeightSheetCircuitModels")
        @Expose
        private List<WeightSheetCircuitModel> weightSheetCircuitModels = null;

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

        public String getDailySessionDate() {
            return dailySessionDate;
        }

        public void setDailySessionDate(String dailySessionDate) {
            this.dailySessionDate = dailySessionDate;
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

        /**
         * Stores the reference as given, so passing null clears the sets, and a list shared with
         * the caller stays shared.
         */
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
     * Circuit entry nested under SquadWeightSheetSetsDataModel; it repeats many of that type's
     * fields but has no UserId, session, date or one-from-group fields, so this type holds no such
     * values.
     */
    public class WeightSheetCircuitModel {
        @SerializedName("Id")
        @Expose
        private Integer id;
        /**
         * Holds an id as sent in the JSON; no code here compares it with the enclosing entry's id.
         */
        @SerializedName("SquadWeightSheetId")
        @Expose
        private Integer squadWeightSheetId;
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
        /**
         * A String, matching the parent entry's RepGoal rather than the Integer RepGoal of its own
         * CircuitSetsModel rows.
         */
        @SerializedName("RepGoal")
        @Expose
        private String repGoal;
        @SerializedName("RestComment")
        @Expose
        private String restComment;
        /**
         * Integer, as in the parent entry, so a JSON boolean here would fail to parse.
         */
        @SerializedName("IsSuperset")
        @Expose
        private Integer isSuperset;
        @SerializedName("SuperSetPosition")
        @Expose
        private Integer superSetPosition;
        /**
         * Innermost list of the tree; like the other lists it is null, not empty, when the key is
         * missing.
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

        /**
         * Only the whole list can be replaced; to change one set, modify the list returned by
         * getCircuitSetsModels, which is the same object held here.
         */
        public void setCircuitSetsModels(List<CircuitSetsModel> circuitSetsModels) {
            this.circuitSetsModels = circuitSetsModels;
        }

    }
}
