/*
 * Maps a saved questionnaire into answer pairs, each linking a question master id to the chosen
 * value. Gson fills the fields, and callers read them through getters.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Gson response of a saved Rahe stress questionnaire. */
public class GetCohenModel {

    @SerializedName("RahePerceivedStressAnswerList")
    @Expose
    private List<RahePerceivedStressAnswerList> rahePerceivedStressAnswerList;

    public List<RahePerceivedStressAnswerList> getRahePerceivedStressAnswerList() {
        return rahePerceivedStressAnswerList;
    }

    public static class RahePerceivedStressAnswerList {
        /**
         * Both fields are primitive ints, so an answer missing either key reads as 0, which cannot
         * be told apart from a real 0.
         */
        @SerializedName("QuestionnaireRahePerceivedStressMasterId")
        @Expose
        private int questionnaireRahePerceivedStressMasterId;
        @SerializedName("Value")
        @Expose
        private int value;

        public int getQuestionnaireRahePerceivedStressMasterId() {
            return questionnaireRahePerceivedStressMasterId;
        }

        public int getValue() {
            return value;
        }
    }
}
