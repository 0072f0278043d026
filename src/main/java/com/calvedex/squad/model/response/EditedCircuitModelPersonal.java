/*
 * Plain holder for one edited circuit's id, repeat text, rest comment, sequence number and new
 * circuit id, with one accessor pair per field.
 */
package com.calvedex.squad.model.response;

/**
 * It has no Gson annotations, so any reflective JSON mapping matches the field names exactly as
 * spelled, capitals included.
 */
public class EditedCircuitModelPersonal {

    private Integer Id;
    /**
     * CircuitRepeat and RestComment are Strings, so no number parsing happens here.
     */
    private String CircuitRepeat;
    private String RestComment;
    private Integer SequenceNo;
    private Integer NewCircuitId;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getRestComment() {
        return RestComment;
    }

    public void setRestComment(String restComment) {
        RestComment = restComment;
    }

    public String getCircuitRepeat() {
        return CircuitRepeat;
    }

    public void setCircuitRepeat(String circuitRepeat) {
        CircuitRepeat = circuitRepeat;
    }

    public Integer getSequenceNo() {
        return SequenceNo;
    }

    public void setSequenceNo(Integer sequenceNo) {
        SequenceNo = sequenceNo;
    }

    public Integer getNewCircuitId() {
        return NewCircuitId;
    }

    public void setNewCircuitId(Integer newCircuitId) {
        NewCircuitId = newCircuitId;
    }
}
