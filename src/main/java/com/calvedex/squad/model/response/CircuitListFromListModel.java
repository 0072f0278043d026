/*
 * Parses a list of circuits under Circuits, each giving a circuit id, name, exercise session id
 * and user id; fields are set only by Gson and read through getters.
 */
package com.calvedex.squad.model.response;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CircuitListFromListModel {

    @SerializedName("Circuits")
    @Expose
    private List<Circuit> circuits;

    public List<Circuit> getCircuits() {
        return circuits;
    }

    /**
     * The boxed ids here are null when their keys are missing, so callers should check them before
     * unboxing.
     */
    public class Circuit {

        @SerializedName("CircuitId")
        @Expose
        private Integer circuitId;
        @SerializedName("CircuitName")
        @Expose
        private String circuitName;
        @SerializedName("ExerciseSessionId")
        @Expose
        private Integer exerciseSessionId;
        @SerializedName("UserId")
        @Expose
        private Integer userId;

        public Integer getCircuitId() {
            return circuitId;
        }

        public String getCircuitName() {
            return circuitName;
        }

        public Integer getExerciseSessionId() {
            return exerciseSessionId;
        }

        public Integer getUserId() {
            return userId;
        }
    }
}
