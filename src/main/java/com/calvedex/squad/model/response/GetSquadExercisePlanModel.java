/*
 * Decodes a "Success" flag and one Obj with an exercise plan id, a session count, a fitness rating
 * id and an FBW count.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSquadExercisePlanModel {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("Obj")
    @Expose
    private Obj obj;

    public Boolean getSuccess() {
        return success;
    }

    public Obj getObj() {
        return obj;
    }

    public class Obj {

        @SerializedName("SquadExercisePlanId")
        @Expose
        private Integer squadExercisePlanId;
        /**
         * Integer counts that are null when the key is missing, so unboxing them for arithmetic
         * then throws NullPointerException.
         */
        @SerializedName("SessionCount")
        @Expose
        private Integer sessionCount;
        @SerializedName("FitnessRatingId")
        @Expose
        private Integer fitnessRatingId;
        @SerializedName("FBWCount")
        @Expose
        private Integer fBWCount;

        public Integer getSquadExercisePlanId() {
            return squadExercisePlanId;
        }

        public Integer getSessionCount() {
            return sessionCount;
        }

        public Integer getFitnessRatingId() {
            return fitnessRatingId;
        }

        public Integer getFBWCount() {
            return fBWCount;
        }
    }
}
