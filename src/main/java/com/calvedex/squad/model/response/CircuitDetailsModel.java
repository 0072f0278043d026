/*
 * Parses one circuit: a success flag and a CircuitDetails object with name, instruction, tip and
 * overview text, four body-area flags and an ordered list of CircuitExercise entries. Each
 * CircuitExercise describes one exercise with its sequence, set count, rep goal and units, rest
 * settings and superset position. The outer classes are read-only, while CircuitExercise has a
 * setter for every field, so code can build or change exercise entries after parsing.
 * CircuitDetails and CircuitExercise are inner classes, so each one created in code needs an
 * enclosing instance.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CircuitDetailsModel {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("CircuitDetails")
    @Expose
    private CircuitDetails circuitDetails;

    public Boolean getSuccess() {
        return success;
    }

    public CircuitDetails getCircuitDetails() {
        return circuitDetails;
    }

    public class CircuitDetails {

        @SerializedName("CircuitName")
        @Expose
        private String circuitName;
        @SerializedName("Instruction")
        @Expose
        private String instruction;
        @SerializedName("Tip")
        @Expose
        private String tip;
        @SerializedName("OverView")
        @Expose
        private String overView;
        /**
         * FullBody, LowerBody, UpperBody and Core are four separate boxed flags; nothing here
         * keeps them consistent, and each is null if its key is absent.
         */
        @SerializedName("FullBody")
        @Expose
        private Boolean fullBody;
        @SerializedName("LowerBody")
        @Expose
        private Boolean lowerBody;
        @SerializedName("UpperBody")
        @Expose
        private Boolean upperBody;
        @SerializedName("Core")
        @Expose
        private Boolean core;
        /**
         * Kept in the order of the JSON array; this class does not sort the entries by SequenceNo.
         */
        @SerializedName("CircuitExercises")
        @Expose
        private List<CircuitExercise> circuitExercises;

        public String getCircuitName() {
            return circuitName;
        }

        public String getInstruction() {
            return instruction;
        }

        public String getTip() {
            return tip;
        }

        public String getOverView() {
            return overView;
        }

        public Boolean getFullBody() {
            return fullBody;
        }

        public Boolean getLowerBody() {
            return lowerBody;
        }

        public Boolean getUpperBody() {
            return upperBody;
        }

        public Boolean getCore() {
            return core;
        }

        public List<CircuitExercise> getCircuitExercises() {
            return circuitExercises;
        }

        /**
         * Inner class of CircuitDetails, so outside code can build one only through a
         * CircuitDetails instance, as in details.new CircuitExercise().
         */
        public class CircuitExercise {

            @SerializedName("ExerciseId")
            @Expose
            private Integer exerciseId;
            @SerializedName("ExerciseName")
            @Expose
            private String exerciseName;
            /**
             * Settable but with no getter, so outside code can write the sequence number but not
             * read it back.
             */
            @SerializedName("SequenceNo")
            @Expose
            private Integer sequenceNo;
            @SerializedName("SetCount")
            @Expose
            private Integer setCount;
            /**
             * Held as a string rather than a number, so the rep goal is kept exactly as sent.
             */
            @SerializedName("RepGoal")
            @Expose
            private String repGoal;
            /**
             * RepsUnit is a numeric code and RepsUnitText its separate text; the two are stored
             * independently and setting one does not update the other.
             */
            @SerializedName("RepsUnit")
            @Expose
            private Integer repsUnit;
            @SerializedName("RepsUnitText")
            @Expose
            private String repsUnitText;
            @SerializedName("RestComment")
            @Expose
            private String restComment;
            /**
             * RestUnit, RestUnitId and RestUnitText are three independent fields; changing one
             * leaves the others as they were.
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
             * An Integer rather than a Boolean, so callers compare it as a number and must allow
             * for null.
             */
            @SerializedName("IsSuperSet")
            @Expose
            private Integer isSuperSet;
            @SerializedName("SuperSetPosition")
            @Expose
            private Integer superSetPosition;
            /**
             * Tips, a list of strings, has a setter but no getter, while CircuitExerciseTips holds
             * a single string with both, so the two are stored separately.
             */
            @SerializedName("Tips")
            @Expose
            private List<String> tips;
            @SerializedName("CircuitExerciseTips")
            @Expose
            private String circuitExerciseTips;

            public Integer getExerciseId() {
                return exerciseId;
            }

            public void setExerciseId(Integer exerciseId) {
                this.exerciseId = exerciseId;
            }

            public String getExerciseName() {
                return exerciseName;
            }

            public void setExerciseName(String exerciseName) {
                this.exerciseName = exerciseName;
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

            public String getRestComment() {
                return restComment;
            }

            public void setRestComment(String restComment) {
                this.restComment = restComment;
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

            public Integer getIsSuperSet() {
                return isSuperSet;
            }

            public void setIsSuperSet(Integer isSuperSet) {
                this.isSuperSet = isSuperSet;
            }

            public Integer getSuperSetPosition() {
                return superSetPosition;
            }

            public void setSuperSetPosition(Integer superSetPosition) {
                this.superSetPosition = superSetPosition;
            }

            public void setTips(List<String> tips) {
                this.tips = tips;
            }

            public String getCircuitExerciseTips() {
                return circuitExerciseTips;
            }

            public void setCircuitExerciseTips(String circuitExerciseTips) {
                this.circuitExerciseTips = circuitExerciseTips;
            }
        }
    }
}
