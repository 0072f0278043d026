/*
 * Parses a list of exercises under Exercises, each with an id and a name that can also be changed
 * later through setters.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExerciseRequestModelPersonalise {

    @SerializedName("Exercises")
    @Expose
    private List<ExercisePersonal> exercises;

    public List<ExercisePersonal> getExercises() {
        return exercises;
    }

    public class ExercisePersonal {

        @SerializedName("ExerciseId")
        @Expose
        private Integer exerciseId;
        @SerializedName("ExerciseName")
        @Expose
        private String exerciseName;

        public Integer getExerciseId() {
            return exerciseId;
        }

        public void setExerciseId(Integer exerciseId) {
            this.exerciseId = exerciseId;
        }

        public String getExerciseName() {
            return exerciseName;
        }

        public void setExerciseName(String exerciseName) {
            this.exerciseName = exerciseName;
        }

        /**
         * Returns only the exercise name, so a list adapter that relies on toString, such as
         * Android's ArrayAdapter, shows names; a null name makes this return null.
         */
        @Override
        public String toString() {
            return exerciseName;
        }
    }
}
