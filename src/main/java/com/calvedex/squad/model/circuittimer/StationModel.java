/*
 * Describes one station within a round: ids that link it to a round, an exercise and a circuit, on
 * and off times as text, a reps count, round and station names, a round type and superset fields.
 * It is a plain mutable bean with no checks between fields; int fields default to 0 and strings to
 * empty.
 */
package com.calvedex.squad.model.circuittimer;

public class StationModel {
    private int round_id = 0;
    private String on_time = "";

    public String getRoundName() {
        return roundName;
    }

    public void setRoundName(String roundName) {
        this.roundName = roundName;
    }

    public int getExercise_id() {
        return exercise_id;
    }

    public void setExercise_id(int exercise_id) {
        this.exercise_id = exercise_id;
    }

    private String off_time = "";
    private int reps_time = 0;
    private int exercise_id = 0;

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    private int id = 0;

    public int getCircuitId() {
        return circuitId;
    }

    public void setCircuitId(int circuitId) {
        this.circuitId = circuitId;
    }

    private String roundName = "";
    private String stationName = "";
    private int circuitId = 0;

    public String getRoundType() {
        return roundType;
    }

    public void setRoundType(String roundType) {
        this.roundType = roundType;
    }

    private String roundType = "";

    public int getSuperSetPosition() {
        return SuperSetPosition;
    }

    public void setSuperSetPosition(int superSetPosition) {
        SuperSetPosition = superSetPosition;
    }

    /**
     * Stored as an int, so any value is accepted; nothing here limits it to 0 or 1.
     */
    public int getIsSuperSet() {
        return IsSuperSet;
    }

    public void setIsSuperSet(int isSuperSet) {
        IsSuperSet = isSuperSet;
    }

    private int SuperSetPosition = 0;
    private int IsSuperSet = 0;
    private int setCount = 0;

    public int getSetCount() {
        return setCount;
    }

    public void setSetCount(int set) {
        setCount = set;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOff_time() {
        return off_time;
    }

    public void setOff_time(String off_time) {
        this.off_time = off_time;
    }

    public int getRound_id() {
        return round_id;
    }

    public void setRound_id(int round_id) {
        this.round_id = round_id;
    }

    public String getOn_time() {
        return on_time;
    }

    /**
     * on_time and off_time are stored exactly as given, unlike RoundStation, which converts "m:ss"
     * text to seconds.
     */
    public void setOn_time(String on_time) {
        this.on_time = on_time;
    }

    public int getReps_time() {
        return reps_time;
    }

    /**
     * The value is turned into text, trimmed and parsed back, which gives the same int for every
     * input, negatives included, so the stored value equals the argument.
     */
    public void setReps_time(int reps_time) {
        this.reps_time = Integer.parseInt(String.valueOf(reps_time).trim());
    }
}
