/*
 * Holds one edited exercise's settings as a mutable bean. Every field is read and written through
 * a plain getter and setter pair with no checks or conversion, and no method here depends on
 * another. The text and unit-id fields start non-null; the rest stay null until set.
 */
package com.calvedex.squad.model.response;

public class EditedExerciseModelPersonal {
    /**
     * Starts as an empty string rather than null, so callers can call string methods on getName()
     * before any setName. Passing null to the setter removes that guarantee.
     */
    private String name = "";
    /**
     * Boxed Integer fields such as this one default to null, and unboxing a null getter result
     * into an int throws NullPointerException.
     */
    private Integer id;
    private String repGoal;
    private String restComment;
    private Integer setCount;
    private Integer sequenceNo;
    private Boolean oneFromGroup;
    private Integer isSuperSet;
    private Integer repUnit;
    private Integer restUnit;
    private String circuitExerciseTip;
    /**
     * Both unit-text fields start empty, so they can be shown or concatenated before they are
     * filled.
     */
    private String repsUnitText = "";
    private String restUnitText = "";
    private Integer newExerciseId;
    /**
     * Both unit-id fields start at 0 rather than null, so unboxing them does not throw until a
     * setter stores null.
     */
    private Integer repsUnitId = 0;
    private Integer restUnitId = 0;
    /**
     * Marked transient, so Java serialization and Gson under its default settings leave it out of
     * the written form. It starts false, and only setSetSelection changes it.
     */
    private transient Boolean setSelection = false;

    public Boolean getSetSelection() {
        return setSelection;
    }

    public void setSetSelection(Boolean setSelection) {
        this.setSelection = setSelection;
    }

    public String getRepsUnitText() {
        return repsUnitText;
    }

    public void setRepsUnitText(String repsUnitText) {
        this.repsUnitText = repsUnitText;
    }

    public String getRestUnitText() {
        return restUnitText;
    }

    public void setRestUnitText(String restUnitText) {
        this.restUnitText = restUnitText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRestComment() {
        return restComment;
    }

    public void setRestComment(String restComment) {
        this.restComment = restComment;
    }

    public Integer getSetCount() {
        return setCount;
    }

    public void setSetCount(Integer setCount) {
        this.setCount = setCount;
    }

    public Integer getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(Integer sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public String getRepGoal() {
        return repGoal;
    }

    public void setRepGoal(String repGoal) {
        this.repGoal = repGoal;
    }

    public Boolean getOneFromGroup() {
        return oneFromGroup;
    }

    public void setOneFromGroup(Boolean oneFromGroup) {
        this.oneFromGroup = oneFromGroup;
    }

    public Integer getIsSuperSet() {
        return isSuperSet;
    }

    public void setIsSuperSet(Integer isSuperSet) {
        this.isSuperSet = isSuperSet;
    }

    public Integer getRepUnit() {
        return repUnit;
    }

    public void setRepUnit(Integer repUnit) {
        this.repUnit = repUnit;
    }

    public Integer getRestUnit() {
        return restUnit;
    }

    public void setRestUnit(Integer restUnit) {
        this.restUnit = restUnit;
    }

    public String getCircuitExerciseTip() {
        return circuitExerciseTip;
    }

    public void setCircuitExerciseTip(String circuitExerciseTip) {
        this.circuitExerciseTip = circuitExerciseTip;
    }

    public Integer getNewExerciseId() {
        return newExerciseId;
    }

    public void setNewExerciseId(Integer newExerciseId) {
        this.newExerciseId = newExerciseId;
    }

    public Integer getRepsUnitId() {
        return repsUnitId;
    }

    public void setRepsUnitId(Integer repsUnitId) {
        this.repsUnitId = repsUnitId;
    }

    public Integer getRestUnitId() {
        return restUnitId;
    }

    public void setRestUnitId(Integer restUnitId) {
        this.restUnitId = restUnitId;
    }
}
