/*
 * Holds the decoded reply of a call that returns one body composition entry. Gson fills the outer
 * fields from the JSON keys named in @SerializedName, and turns the BodyCompositionWeight object
 * into the nested class. The outer fields say whether the call worked and why not, while the
 * nested fields carry the measurements. Every value is a boxed type, so a key missing from the
 * JSON leaves its field null rather than zero, and getters and setters only store and return
 * fields.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyCompositionTrackSingle {
    /**
     * Stays null when the JSON has no BodyCompositionWeight object, so check it before reading any
     * measurement.
     */
    @SerializedName("BodyCompositionWeight")
    @Expose
    private BodyCompositionWeight bodyCompositionWeight;
    /**
     * Boxed, so it is null rather than false when the key is missing; a test such as
     * Boolean.TRUE.equals(getSuccessFlag()) avoids unboxing a null.
     */
    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    /**
     * Filled only from the ErrorMessage key and never derived from successFlag, so read the two
     * independently.
     */
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    public BodyCompositionTrackSingle.BodyCompositionWeight getBodyCompositionWeight() {
        return bodyCompositionWeight;
    }

    public void setBodyCompositionWeight(BodyCompositionTrackSingle.BodyCompositionWeight bodyCompositionWeight) {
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
     * A non-static inner class with the same JSON keys as
     * BodyWeightTrackModel.BodyCompositionWeight, but a separate type, so values move between them
     * only field by field.
     */
    public class BodyCompositionWeight {
        @SerializedName("BodyCompositionId")
        @Expose
        private Integer bodyCompositionId;
        /**
         * Kept as the raw JSON string; nothing here parses it or checks its format.
         */
        @SerializedName("DateAdded")
        @Expose
        private String dateAdded;
        @SerializedName("BodyWeight")
        @Expose
        private Double bodyWeight;
        /**
         * Stored as sent; nothing here derives it from bodyFatKgs and bodyWeight or checks it
         * against them.
         */
        @SerializedName("BodyFatPercentage")
        @Expose
        private Double bodyFatPercentage;
        @SerializedName("BodyFatKgs")
        @Expose
        private Double bodyFatKgs;
        @SerializedName("MuscleKg")
        @Expose
        private Double muscleKg;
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

        public Double getLeg() {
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
