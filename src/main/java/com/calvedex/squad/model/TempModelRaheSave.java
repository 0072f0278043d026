/*
 * Outgoing record for one questionnaire answer, built with setters and written by Gson under the
 * four capitalised keys. All fields are primitive ints, so any field never set is written as 0
 * rather than left out; only the master id can be read back.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One answer of the Rahe stress questionnaire as it is saved. */
public class TempModelRaheSave {
    @SerializedName("QuestionnaireAttemptId")
    @Expose
    private int questionnaireAttemptId;
    @SerializedName("QuestionnaireRahePerceivedStressMasterId")
    @Expose
    private int questionnaireRahePerceivedStressMasterId;
    /**
     * The answered value for that master id; no range check is made here, so any int is accepted
     * and sent as is.
     */
    @SerializedName("Value")
    @Expose
    private int value;
    @SerializedName("UserId")
    @Expose
    private int userId;

    public void setQuestionnaireAttemptId(int questionnaireAttemptId) {
        this.questionnaireAttemptId = questionnaireAttemptId;
    }

    public int getQuestionnaireRahePerceivedStressMasterId() {
        return questionnaireRahePerceivedStressMasterId;
    }

    public void setQuestionnaireRahePerceivedStressMasterId(int questionnaireRahePerceivedStressMasterId) {
        this.questionnaireRahePerceivedStressMasterId = questionnaireRahePerceivedStressMasterId;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
