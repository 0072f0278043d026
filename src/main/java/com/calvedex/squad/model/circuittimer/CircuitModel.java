/*
 * Holds one circuit as a mutable bean: scalar ids and texts, plus three lists that the
 * set-prefixed list methods grow by one element per call instead of replacing. Rounds are attached
 * as RoundModel objects, which collect their own exercises and stations, so a full circuit is
 * built by calling setArrRoundModel once per round in the order the rounds should appear. The
 * getters return the live lists, so changes made through them change this object.
 */
package com.calvedex.squad.model.circuittimer;

import java.util.ArrayList;

public class CircuitModel {
    private int server_id = 0;
    private String id = "";
    private String name = "";
    private int session_id = 0;

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public boolean isCircuit() {
        return isCircuit;
    }

    public void setIsCircuit(boolean circuit) {
        isCircuit = circuit;
    }

    private boolean isCircuit=false;
    private  int sequenceNo=0;
    private String details = "";
    private String tips = "";
    private ArrayList<String> arrInstruction = new ArrayList<>();
    private ArrayList<String> arrTips = new ArrayList<>();

    private ArrayList<RoundModel> arrRoundModel = new ArrayList<>();

    public int getServer_id() {
        return server_id;
    }

    public void setServer_id(int server_id) {
        this.server_id = server_id;
    }

    public ArrayList<RoundModel> getArrRoundModel() {
        return arrRoundModel;
    }

    /**
     * Appends rather than replaces: calling it twice with the same round stores two entries, and
     * the only way to clear the list is through the list that getArrRoundModel returns.
     */
    public void setArrRoundModel(RoundModel roundModel) {
        this.arrRoundModel.add(roundModel);
    }

    public ArrayList<String> getArrInstruction() {
        return arrInstruction;
    }

    public void setArrInstruction(String strInstruction) {
        this.arrInstruction.add(strInstruction);
    }

    public ArrayList<String> getArrTips() {
        return arrTips;
    }

    public void setArrTips(String strTips) {
        this.arrTips.add(strTips);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSession_id() {
        return session_id;
    }

    public void setSession_id(int session_id) {
        this.session_id = session_id;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

}
