/*
 * Wraps the "SquadUserExerciseDays" array as a list of SquadUserExerciseDay entries; the getter
 * returns null when the key is missing.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSquadUserDataModel {
    @SerializedName("SquadUserExerciseDays")
    @Expose
    private List<SquadUserExerciseDay> squadUserExerciseDays;

    public List<SquadUserExerciseDay> getSquadUserExerciseDays() {
        return squadUserExerciseDays;
    }
}
