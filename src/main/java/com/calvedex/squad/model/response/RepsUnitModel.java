/*
 * Parses a list of rep unit entries under RepsObj, each an Id and a RepsUnitType label.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RepsUnitModel {

    @SerializedName("RepsObj")
    @Expose
    private List<RepsObj> repsObj;

    public List<RepsObj> getRepsObj() {
        return repsObj;
    }

    public class RepsObj {

        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("RepsUnitType")
        @Expose
        private String repsUnitType;

        public Integer getId() {
            return id;
        }

        public String getRepsUnitType() {
            return repsUnitType;
        }

        /**
         * Returns only the unit label, so anything that renders the entry as text shows that
         * label; it returns null when RepsUnitType was absent.
         */
        @Override
        public String toString() {
            return repsUnitType;
        }
    }
}
