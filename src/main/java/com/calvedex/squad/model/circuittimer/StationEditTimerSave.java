/*
 * Keeps per-station timer edits as three nested maps for on, off and reps values, each going from
 * an outer string key to an inner string-to-string map. It also holds the same three round-level
 * strings as RoundEditTimerSave. The map setters replace whole maps, and the getters return the
 * live maps, so callers may fill them in place.
 */
package com.calvedex.squad.model.circuittimer;

import java.util.HashMap;

public class StationEditTimerSave {

    /**
     * The three maps are package-private, so classes in this package can read or swap them without
     * going through the accessors.
     */
    HashMap<String, HashMap<String,String>> hmOnTime = new HashMap<>();
    HashMap<String, HashMap<String,String>> hmOffTime = new HashMap<>();
   HashMap<String, HashMap<String,String>> hmRepsTime = new HashMap<>();

    public HashMap<String, HashMap<String, String>> getHmRepsTime() {
        return hmRepsTime;
    }

    public void setHmRepsTime(HashMap<String, HashMap<String, String>> hmRepsTime) {
        this.hmRepsTime = hmRepsTime;
    }

    /**
     * All three start as empty strings, not null.
     */
    private String roundCountVal = "";
    private String roundStationVal = "";
    private String roundPrepVal = "";

    public String getRoundCountVal() {
        return roundCountVal;
    }

    public void setRoundCountVal(String roundCountVal) {
        this.roundCountVal = roundCountVal;
    }

    public String getRoundStationVal() {
        return roundStationVal;
    }

    public void setRoundStationVal(String roundStationVal) {
        this.roundStationVal = roundStationVal;
    }

    public String getRoundPrepVal() {
        return roundPrepVal;
    }

    public void setRoundPrepVal(String roundPrepVal) {
        this.roundPrepVal = roundPrepVal;
    }

    public HashMap<String, HashMap<String,String>> getHmOnTime() {
        return hmOnTime;
    }

    public void setHmOnTime(HashMap<String, HashMap<String, String>> hmOnTime) {
        this.hmOnTime = hmOnTime;
    }

    public HashMap<String,HashMap<String,String>> getHmOffTime() {
        return hmOffTime;
    }

    public void setHmOffTime(HashMap<String,HashMap<String,String >> hmOffTime) {
        this.hmOffTime = hmOffTime;
    }
}
