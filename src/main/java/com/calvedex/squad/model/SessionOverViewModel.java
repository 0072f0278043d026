/*
 * Maps one workout session response into a success flag and an Obj. The Obj holds the session's
 * title, duration, workout type, flow id, video links and ordered Exercise list. Each Exercise
 * carries an isCircuit flag and its own list of Circuit entries. Both Exercise and Circuit carry
 * extra fields with no JSON keys, which client code sets after parsing, and both support shallow
 * copies through clone. Obj lets title and duration be changed, and most Exercise fields have
 * setters, so a parsed session can be edited in place.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Gson response of one workout session with its exercises and circuits. */
public class SessionOverViewModel {
    /**
     * Boxed, so null when the key is absent; test it with Boolean.TRUE.equals.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * Null when the response has no "Obj" key, so check getObj before reading session details.
     */
    @SerializedName("Obj")
    @Expose
    private Obj obj;

    public Boolean getSuccess() {
        return success;
    }

    public Obj getObj() {
        return obj;
    }

    public static class Obj {
        /**
         * Public, unlike the other fields, so it can be read or assigned directly as well as
         * through the getter.
         */
        @SerializedName("ExerciseSessionId")
        @Expose
        public Integer exerciseSessionId;
        @SerializedName("SessionTitle")
        @Expose
        private String sessionTitle;
        /**
         * Boxed; a missing duration is null, and setDuration accepts null too.
         */
        @SerializedName("Duration")
        @Expose
        private Integer duration;
        @SerializedName("IsPersonalised")
        @Expose
        private Boolean isPersonalised;
        /**
         * Keeps the order of the response array; null when the key is absent.
         */
        @SerializedName("Exercises")
        @Expose
        private List<Exercise> exercises;
        @SerializedName("WorkoutType")
        @Expose
        private String workoutType;
        @SerializedName("SessionFlowId")
        @Expose
        private Integer sessionFlowId;
        @SerializedName("VideoLink")
        @Expose
        private String videoLink;
        @SerializedName("DownloadVideoLink")
        @Expose
        private String downloadVideoLink;
        @SerializedName("PublicVideoUrl")
        @Expose
        private String publicVideoUrl;

        public Integer getExerciseSessionId() {
            return exerciseSessionId;
        }

        public String getSessionTitle() {
            return sessionTitle;
        }

        public void setSessionTitle(String sessionTitle) {
            this.sessionTitle = sessionTitle;
        }

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public Boolean getIsPersonalised() {
            return isPersonalised;
        }

        public List<Exercise> getExercises() {
            return exercises;
        }

        public String getWorkoutType() {
            return workoutType;
        }

        public Integer getSessionFlowId() {
            return sessionFlowId;
        }

        public String getVideoLink() {
            return videoLink;
        }

        public String getDownloadVideoLink() {
            return downloadVideoLink;
        }

        public String getPublicVideoUrl() {
            return publicVideoUrl;
        }
    }

    /**
     * A non-static inner class, so every Exercise keeps a hidden reference to an enclosing
     * SessionOverViewModel. Code outside this class must create one as outer.new Exercise().
     */
    public class Exercise implements Cloneable {
        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("IsCircuit")
        @Expose
        private Boolean isCircuit;
        /**
         * The repeat count arrives as a string while the minutes arrive as an Integer, so
         * arithmetic on the repeat needs parsing first.
         */
        @SerializedName("CircuitRepeat")
        @Expose
        private String circuitRepeat;
        @SerializedName("CircuitMinutes")
        @Expose
        private Integer circuitMinutes;
        @SerializedName("RestComment")
        @Expose
        private String restComment;
        @SerializedName("CircuitExerciseTips")
        @Expose
        private String circuitExerciseTips;
        /**
         * Tips arrive as a list of strings; null when the key is absent.
         */
        @SerializedName("Tips")
        @Expose
        private List<String> tips;
        @SerializedName("IsSuperSet")
        @Expose
        private Integer isSuperSet;
        @SerializedName("OneFromGroup")
        @Expose
        private Boolean oneFromGroup;
        @SerializedName("ExerciseRepGoal")
        @Expose
        private String exerciseRepGoal;
        @SerializedName("SetCount")
        @Expose
        private Integer setCount;
        @SerializedName("SequenceNo")
        @Expose
        private Integer sequenceNo;
        @SerializedName("RepsUnit")
        @Expose
        private Integer repsUnit;
        @SerializedName("RepsUnitText")
        @Expose
        private String repsUnitText;
        /**
         * restUnit and restUnitId come from two different keys, with restUnitText from a third;
         * setting one does not update the others.
         */
        @SerializedName("RestUnit")
        @Expose
        private Integer restUnit;
        @SerializedName("RestUnitId")
        @Expose
        private Integer restUnitId;
        @SerializedName("RestUnitText")
        @Expose
        private String restUnitText;
        /**
         * The Circuit entries of this exercise; null rather than empty when the key is absent.
         */
        @SerializedName("CircuitExercises")
        @Expose
        private List<Circuit> circuitExercises;
        private int superSetPosition;
        private String headerIndex;

        /**
         * Object.clone copies every field as is, so the clone shares the tips and circuitExercises
         * lists, and the enclosing instance, with the original. Changing an element or adding to a
         * shared list shows in both. For example, cloning an exercise and then adding a Circuit to
         * its list adds that Circuit to the original as well. To keep copies apart, give the clone
         * new lists through setTips or setCircuitExercises.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            // Cannot actually throw CloneNotSupportedException, because the class implements
            // Cloneable, but callers must still handle the declared exception.
            return super.clone();
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Boolean getIsCircuit() {
            return isCircuit;
        }

        public void setIsCircuit(Boolean isCircuit) {
            this.isCircuit = isCircuit;
        }

        public String getCircuitRepeat() {
            return circuitRepeat;
        }

        public void setCircuitRepeat(String circuitRepeat) {
            this.circuitRepeat = circuitRepeat;
        }

        public Integer getCircuitMinutes() {
            return circuitMinutes;
        }

        public String getRestComment() {
            return restComment;
        }

        public void setRestComment(String restComment) {
            this.restComment = restComment;
        }

        public String getCircuitExerciseTips() {
            return circuitExerciseTips;
        }

        public List<String> getTips() {
            return tips;
        }

        public void setTips(List<String> tips) {
            this.tips = tips;
        }

        public Integer getIsSuperSet() {
            return isSuperSet;
        }

        public void setIsSuperSet(Integer isSuperSet) {
            this.isSuperSet = isSuperSet;
        }

        public Boolean getOneFromGroup() {
            return oneFromGroup;
        }

        public void setOneFromGroup(Boolean oneFromGroup) {
            this.oneFromGroup = oneFromGroup;
        }

        public String getExerciseRepGoal() {
            return exerciseRepGoal;
        }

        public void setExerciseRepGoal(String exerciseRepGoal) {
            this.exerciseRepGoal = exerciseRepGoal;
        }

        public Integer getSetCount() {
            return setCount;
        }

        public void setSetCount(Integer setCount) {
            this.setCount = setCount;
        }

        public void setSequenceNo(Integer sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

        public Integer getRepsUnit() {
            return repsUnit;
        }

        public void setRepsUnit(Integer repsUnit) {
            this.repsUnit = repsUnit;
        }

        public String getRepsUnitText() {
            return repsUnitText;
        }

        public void setRepsUnitText(String repsUnitText) {
            this.repsUnitText = repsUnitText;
        }

        public Integer getRestUnit() {
            return restUnit;
        }

        public void setRestUnit(Integer restUnit) {
            this.restUnit = restUnit;
        }

        public Integer getRestUnitId() {
            return restUnitId;
        }

        public void setRestUnitId(Integer restUnitId) {
            this.restUnitId = restUnitId;
        }

        public String getRestUnitText() {
            return restUnitText;
        }

        public void setRestUnitText(String restUnitText) {
            this.restUnitText = restUnitText;
        }

        public List<Circuit> getCircuitExercises() {
            return circuitExercises;
        }

        public void setCircuitExercises(List<Circuit> circuitExercises) {
            this.circuitExercises = circuitExercises;
        }

        /**
         * Primitive int, so a new or parsed Exercise holds 0 until setSuperSetPosition is called.
         */
        public int getSuperSetPosition() {
            return superSetPosition;
        }

        public void setSuperSetPosition(int superSetPosition) {
            this.superSetPosition = superSetPosition;
        }

        public void setHeaderIndex(String headerIndex) {
            this.headerIndex = headerIndex;
        }
    }

    /**
     * Static nested, unlike Exercise, so a Circuit can be created without an enclosing instance.
     */
    public static class Circuit implements Cloneable {
        @SerializedName("ExerciseId")
        @Expose
        private Integer exerciseId;
        @SerializedName("ExerciseName")
        @Expose
        private String exerciseName;
        @SerializedName("RepGoal")
        @Expose
        private String repGoal;
        @SerializedName("RepsUnitText")
        @Expose
        private String repsUnitText;
        /**
         * Boxed Integers, so missing values are null; unboxing them without a check would throw.
         */
        @SerializedName("SetCount")
        @Expose
        private Integer setCount;
        @SerializedName("IsSuperSet")
        @Expose
        private Integer isSuperSet;
        @SerializedName("RestComment")
        @Expose
        private String restComment;
        /**
         * Image references as strings; null when the key is absent.
         */
        @SerializedName("PhotoList")
        @Expose
        private List<String> photoList;
        /**
         * These five fields have no JSON keys. rank and superSetPosition start at 0, and the three
         * strings start as null until assigned.
         */
        private int superSetPosition;
        private String index;
        private String group;
        private String middle;
        private int rank;

        /**
         * A shallow copy, as with Exercise: photoList is shared between the clone and the
         * original, so a change made to the list through one is seen by the other.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public Integer getExerciseId() {
            return exerciseId;
        }

        public String getExerciseName() {
            return exerciseName;
        }

        public String getRepGoal() {
            return repGoal;
        }

        public void setRepGoal(String repGoal) {
            this.repGoal = repGoal;
        }

        public String getRepsUnitText() {
            return repsUnitText;
        }

        public void setRepsUnitText(String repsUnitText) {
            this.repsUnitText = repsUnitText;
        }

        public Integer getSetCount() {
            return setCount;
        }

        public Integer getIsSuperSet() {
            return isSuperSet;
        }

        public String getRestComment() {
            return restComment;
        }

        public List<String> getPhotoList() {
            return photoList;
        }

        public int getSuperSetPosition() {
            return superSetPosition;
        }

        public void setSuperSetPosition(int superSetPosition) {
            this.superSetPosition = superSetPosition;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getMiddle() {
            return middle;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }
}
