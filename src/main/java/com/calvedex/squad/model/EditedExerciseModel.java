/*
 * Holds the values a user edits on one exercise row. Every field starts with a non-null value, so
 * an untouched row reads as zeros, empty strings and false instead of nulls. The setters of the
 * boxed fields still accept null, which would undo that guarantee.
 */
package com.calvedex.squad.model;

/** Edited values of one exercise row of the session editor. */
public class EditedExerciseModel {
    /**
     * These fields carry no serialized-name annotations, so a reflection-based serializer such as
     * Gson uses the field names themselves as the JSON keys.
     */
    private Integer id = 0;
    private Integer sequenceNo = 0;
    private Integer newExerciseId = 0;
    private String restComment = "";
    private String circuitExerciseTip = "";
    private Integer isSuperSet = 0;
    private Boolean oneFromGroup = false;
    /**
     * Kept as strings, unlike the Integer set count of SessionOverViewModel.Exercise, so copying
     * values between the two needs a conversion.
     */
    private String repGoal = "";
    private String setCount = "";
    /**
     * These two have setters only; field-based serializers read fields directly, so the lack of a
     * getter does not keep them out of serialized output.
     */
    private Integer repUnit = 0;
    private Integer restUnit = 0;
    /**
     * Transient, so Gson skips it by default when writing or reading JSON; it stays local to the
     * object and is never sent or read back.
     */
    private transient Boolean setSelection = false;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(Integer sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public Integer getNewExerciseId() {
        return newExerciseId;
    }

    public void setNewExerciseId(Integer newExerciseId) {
        this.newExerciseId = newExerciseId;
    }

    public String getRestComment() {
        return restComment;
    }

    public void setRestComment(String restComment) {
        this.restComment = restComment;
    }

    public String getCircuitExerciseTip() {
        return circuitExerciseTip;
    }

    public void setCircuitExerciseTip(String circuitExerciseTip) {
        this.circuitExerciseTip = circuitExerciseTip;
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

    public String getRepGoal() {
        return repGoal;
    }

    public void setRepGoal(String repGoal) {
        this.repGoal = repGoal;
    }

    public String getSetCount() {
        return setCount;
    }

    public void setSetCount(String setCount) {
        this.setCount = setCount;
    }

    public void setRepUnit(Integer repUnit) {
        this.repUnit = repUnit;
    }

    public void setRestUnit(Integer restUnit) {
        this.restUnit = restUnit;
    }

    public Boolean getSetSelection() {
        return setSelection;
    }

    public void setSetSelection(Boolean setSelection) {
        this.setSelection = setSelection;
    }
}
