/*
 * Holds a reply listing reference clothing entries: a success flag, an error message and a list of
 * BodyClothModel records, each with ids, brand, size, feel and date added. Gson fills the list
 * from the JSON array under BodyClothModel, creating one inner object per array element in array
 * order. Every field is a boxed type or a reference, so missing keys leave nulls for callers to
 * check.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferencePantModelTrack {

    /**
     * Starts as null and stays null if the key is absent, so iterate only after a null check. An
     * empty JSON array gives an empty list instead.
     */
    @SerializedName("BodyClothModel")
    @Expose
    private List<BodyClothModel> bodyClothModel = null;
    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    /**
     * Returns the list itself, so adding to or removing from the result changes what this model
     * holds.
     */
    public List<BodyClothModel> getBodyClothModel() {
        return bodyClothModel;
    }

    public void setBodyClothModel(List<BodyClothModel> bodyClothModel) {
        this.bodyClothModel = bodyClothModel;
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

    public class BodyClothModel {

        @SerializedName("ReferenceClothDataId")
        @Expose
        private Integer referenceClothDataId;
        @SerializedName("ReferenceClothTypeId")
        @Expose
        private Integer referenceClothTypeId;
        @SerializedName("Brand")
        @Expose
        private String brand;
        @SerializedName("PantSize")
        @Expose
        private String pantSize;
        /**
         * A plain Integer with no range check here; whatever scale it uses is set by the sender.
         */
        @SerializedName("Feel")
        @Expose
        private Integer feel;
        @SerializedName("DateAdded")
        @Expose
        private String dateAdded;

        public Integer getReferenceClothDataId() {
            return referenceClothDataId;
        }

        public void setReferenceClothDataId(Integer referenceClothDataId) {
            this.referenceClothDataId = referenceClothDataId;
        }

        public Integer getReferenceClothTypeId() {
            return referenceClothTypeId;
        }

        public void setReferenceClothTypeId(Integer referenceClothTypeId) {
            this.referenceClothTypeId = referenceClothTypeId;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getPantSize() {
            return pantSize;
        }

        public void setPantSize(String pantSize) {
            this.pantSize = pantSize;
        }

        public Integer getFeel() {
            return feel;
        }

        public void setFeel(Integer feel) {
            this.feel = feel;
        }

        public String getDateAdded() {
            return dateAdded;
        }

        public void setDateAdded(String dateAdded) {
            this.dateAdded = dateAdded;
        }

    }


}
