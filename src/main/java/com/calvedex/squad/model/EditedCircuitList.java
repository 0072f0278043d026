/*
 * Mutable holder for one edited circuit entry: three int identifiers and two strings. Every field
 * starts at 0 or the empty string, so getters return non-null values unless a setter is given
 * null.
 */
package com.calvedex.squad.model;

public class EditedCircuitList {

    /**
     * Primitive ints cannot be null and read 0 until set, unlike the two strings, whose empty
     * defaults can be replaced with null through their setters.
     */
    private int Id = 0;
    private int SequenceNo = 0;
    private int newCircuitId = 0;
    private String restComment = "";
    private String circuitRepeat = "";


    public String getRestComment() {
        return restComment;
    }

    public void setRestComment(String restComment) {
        this.restComment = restComment;
    }

    public String getCircuitRepeat() {
        return circuitRepeat;
    }

    public void setCircuitRepeat(String circuitRepeat) {
        this.circuitRepeat = circuitRepeat;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getSequenceNo() {
        return SequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        SequenceNo = sequenceNo;
    }

    public int getNewCircuitId() {
        return newCircuitId;
    }

    public void setNewCircuitId(int newCircuitId) {
        this.newCircuitId = newCircuitId;
    }
}
