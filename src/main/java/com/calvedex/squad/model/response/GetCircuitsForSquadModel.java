/*
 * Decodes a list of circuits from the "CircuitResponses" key, each an id and a name; the entries
 * can also be edited through their setters.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCircuitsForSquadModel {

    @SerializedName("CircuitResponses")
    @Expose
    private List<CircuitResponse> circuitResponses;

    public List<CircuitResponse> getCircuitResponses() {
        return circuitResponses;
    }

    public class CircuitResponse {

        @SerializedName("CircuitId")
        @Expose
        private Integer circuitId;
        @SerializedName("CircuitName")
        @Expose
        private String circuitName;

        public Integer getCircuitId() {
            return circuitId;
        }

        public void setCircuitId(Integer circuitId) {
            this.circuitId = circuitId;
        }

        public String getCircuitName() {
            return circuitName;
        }

        public void setCircuitName(String circuitName) {
            this.circuitName = circuitName;
        }

        /**
         * Returns only the name, so string concatenation or any code that calls toString on an
         * entry shows the circuit name; a null name yields null here.
         */
        @Override
        public String toString() {
            return circuitName;
        }
    }
}
