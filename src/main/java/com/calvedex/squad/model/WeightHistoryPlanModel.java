/*
 * Gson response holding the list under ExerciseList; each entry pairs an exercise name with its
 * id, and both classes have only getters, so Gson fills them by reflection.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Gson response with the exercises of the user's plan that have weight history. */
public class WeightHistoryPlanModel {
    @SerializedName("ExerciseList")
    @Expose
    private List<ExerciseList> exerciseList;

    public List<ExerciseList> getExerciseList() {
        return exerciseList;
    }

    public static class ExerciseList {
        @SerializedName("ExerciseName")
        @Expose
        private String exerciseName;
        /**
         * Boxed, so null when the key is absent.
         */
        @SerializedName("ExerciseId")
        @Expose
        private Integer exerciseId;

        public String getExerciseName() {
            return exerciseName;
        }

        public Integer getExerciseId() {
            return exerciseId;
        }
    }
}
