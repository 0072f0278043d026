/*
 * Keeps per-round timer edits: two string lists for on and off times, plus three string values for
 * round count, stations and preparation. Unlike CircuitModel, these list setters replace the whole
 * list, and the getters hand back the live list, so callers may append through them.
 */
package com.calvedex.squad.model.circuittimer;

import java.util.ArrayList;

public class RoundEditTimerSave {

    private ArrayList<String> arrOnTime=new ArrayList<>();
    private ArrayList<String> arrOffTime=new ArrayList<>();

    public ArrayList<String> getArrOnTime() {
        return arrOnTime;
    }

    public void setArrOnTime(ArrayList<String> arrOnTime) {
        this.arrOnTime = arrOnTime;
    }

    public ArrayList<String> getArrOffTime() {
        return arrOffTime;
    }

    public void setArrOffTime(ArrayList<String> arrOffTime) {
        this.arrOffTime = arrOffTime;
    }

    /**
     * All three values start as empty strings, not null.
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
}
