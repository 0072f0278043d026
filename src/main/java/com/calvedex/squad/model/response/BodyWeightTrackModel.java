/*
 * Holds the decoded reply of a call that returns many body composition entries. Gson maps the
 * BodyCompositionWeight JSON array to a list of nested entry objects, which sits next to a success
 * flag and an error message. Each entry reads the same keys as the single-entry reply type
 * (weight, fat, muscle and body measurements), all boxed, so missing keys come out null. The class
 * only stores what it is given, and the list keeps the order of the JSON array.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BodyWeightTrackModel {
    /**
     * Because it starts as null, an absent or JSON-null key gives a null list rather than an empty
     * one; check for null before iterating or calling size().
     */
    @SerializedName("BodyCompositionWeight")
    @Expose
    private List<BodyCompositionWeight> bodyCompositionWeight = null;
    /**
     * Boxed, so it is null rather than false when the reply omits SuccessFlag; compare with
     * Boolean.TRUE to avoid unboxing a null.
     */
    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    /**
     * Returns the stored list itself, so a caller that changes it changes what every later reader
     * of this object sees.
     */
    public List<BodyWeightTrackModel.BodyCompositionWeight> getBodyCompositionWeight() {
        return bodyCompositionWeight;
    }

    public void setBodyCompositionWeight(List<BodyWeightTrackModel.BodyCompositionWeight> bodyCompositionWeight) {
        this.bodyCompositionWeight = bodyCompositionWeight;
    }

    public Boolean getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(Boolean successFlag) {
        this.successFlag = successFlag;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * One element of the list, a non-static inner class separate from
     * BodyCompositionTrackSingle.BodyCompositionWeight even though both read the same keys, so
     * values must be copied field by field to pass between them.
     */
    public class BodyCompositionWeight {
        @SerializedName("BodyCompositionId")
        @Expose
        private Integer bodyCompositionId;
        /**
         * Raw string from the DateAdded key; since the list keeps JSON order, sorting or grouping
         * by date needs the string parsed first.
         */
        @SerializedName("DateAdded")
        @Expose
        private String dateAdded;
        @SerializedName("BodyWeight")
        @Expose
        private Double bodyWeight;
        @SerializedName("BodyFatPercentage")
        @Expose
        private Double bodyFatPercentage;
        @SerializedName("BodyFatKgs")
        @Expose
        private Double bodyFatKgs;
        @SerializedName("MuscleKg")
        @Expose
        private Double muscleKg;
        /**
         * Stored as received; this class computes no total from the other measurements.
         */
        @SerializedName("Total")
        @Expose
        private Double total;
        @SerializedName("Chest")
        @Expose
        private Double chest;
        @SerializedName("Stomach")
        @Expose
        private Double stomach;
        @SerializedName("Hips")
        @Expose
        private Double hips;
        @SerializedName("Leg")
        @Expose
        private Double leg;
        @SerializedName("Arm")
        @Expose
        private Double arm;

        public Integer getBodyCompositionId() {
            return bodyCompositionId;
        }

        public void setBodyCompositionId(Integer bodyCompositionId) {
            this.bodyCompositionId = bodyCompositionId;
        }

        public String getDateAdded() {
            return dateAdded;
        }

        public void setDateAdded(String dateAdded) {
            this.dateAdded = dateAdded;
        }

        public Double getBodyWeight() {
            return bodyWeight;
        }

        public void setBodyWeight(Double bodyWeight) {
            this.bodyWeight = bodyWeight;
        }

        public Double getBodyFatPercentage() {
            return bodyFatPercentage;
        }

        public void setBodyFatPercentage(Double bodyFatPercentage) {
            this.bodyFatPercentage = bodyFatPercentage;
        }

        public Double getBodyFatKgs() {
            return bodyFatKgs;
        }

        public void setBodyFatKgs(Double bodyFatKgs) {
            this.bodyFatKgs = bodyFatKgs;
        }

        public Double getMuscleKg() {
            return muscleKg;
        }

        public void setMuscleKg(Double muscleKg) {
            this.muscleKg = muscleKg;
        }

        public Double getTotal() {
            return total;
        }

        public void setTotal(Double total) {
            this.total = total;
        }

        public Double getChest() {
            return chest;
        }

        public void setChest(Double chest) {
            this.chest = chest;
        }

        public Double getStomach() {
            return stomach;
        }

        public void setStomach(Double stomach) {
            this.stomach = stomach;
        }

        public Double getHips() {
            return hips;
        }

        public void setHips(Double hips) {
            this.hips = hips;
        }

        public Object getLeg() {
            return leg;
        }

        public void setLeg(Double leg) {
            this.leg = leg;
        }

        public Double getArm() {
            return arm;
        }

        public void setArm(Double arm) {
            this.arm = arm;
        }
    }
}
