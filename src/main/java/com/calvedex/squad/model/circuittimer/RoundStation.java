/*
 * Holds a preparation time and a list of nested Station entries; the time setters turn
 * "minutes:seconds" text into a total-seconds string when called.
 */
package com.calvedex.squad.model.circuittimer;

import java.util.List;

public class RoundStation {


    private String preparationTime;

    private List<Station> stations;

    public String getPreparationTime() {
        return preparationTime;
    }

    /**
     * Splits on ":" and computes minutes * 60 + seconds, so "1:30" becomes "90", and "2:05:10"
     * uses only its first two parts, giving "125". Input without a colon, such as "45", stores
     * "0", a non-numeric part throws NumberFormatException, and a null argument fails at split.
     */
    public void setPreparationTime(String setTimePrepsd) {
        String[] setTimePrep = setTimePrepsd.split(":");
        if (setTimePrep.length > 1) {
            int sec = Integer.parseInt(setTimePrep[0]) * 60;
            preparationTime = String.valueOf(Integer.parseInt(setTimePrep[1]) + sec);
        } else {
            preparationTime = "0";
        }

    }

    public List<Station> getStations() {
        return stations;
    }

    public void setStations(List<Station> stations) {
        this.stations = stations;
    }

    public static class Station {

        private String onTime;
        private String offTime;
        /**
         * Reps defaults to "0", while onTime and offTime stay null until their setters run.
         */
        private String reps = "0";

        public String getOnTime() {
            return onTime;
        }

        /**
         * Same conversion as setPreparationTime: "0:45" stores "45".
         */
        public void setOnTime(String setTimeStatsd) {

            String[] setTimePrep = setTimeStatsd.split(":");
            if (setTimePrep.length > 1) {
                int sec = Integer.parseInt(setTimePrep[0]) * 60;
                onTime = String.valueOf(Integer.parseInt(setTimePrep[1]) + sec);
            } else {
                onTime = "0";
            }


        }

        public String getOffTime() {
            return offTime;
        }

        public void setOffTime(String set) {
            String[] setTimePrep = set.split(":");
            if (setTimePrep.length > 1) {
                int sec = Integer.parseInt(setTimePrep[0]) * 60;
                offTime = String.valueOf(Integer.parseInt(setTimePrep[1]) + sec);
            } else {
                offTime = "0";
            }
        }

        public String getReps() {
            return reps;
        }

        public void setReps(String reps) {
            this.reps = reps;
        }

    }

}
