/*
 * Holds a reply about one reference clothing entry: a success flag, an error message and a single
 * BodyClothModel with ids, brand, size, feel and the date it was added. Gson fills it through the
 * @SerializedName keys. All fields are boxed, so absent keys come back null. Unlike the
 * list-holding ReferencePantModelTrack, this reply wraps one object under the same BodyClothModel
 * key.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefTopPantTrack {

    @SerializedName("BodyClothModel")
    @Expose
    private BodyClothModel bodyClothModel;
    /**
     * Read from the key SuccessFlag rather than Success, so changing the annotation to match other
     * replies would stop this field being filled.
     */
    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    public BodyClothModel getBodyClothModel() {
        return bodyClothModel;
    }

    public void setBodyClothModel(BodyClothModel bodyClothModel) {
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


    /**
     * Declared inside this class, so it is a separate type from
     * ReferencePantModelTrack.BodyClothModel despite having the same fields. Values must be copied
     * field by field to move between the two.
     */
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
        @SerializedName("Feel")
        @Expose
        private Integer feel;
        /**
         * Kept as the raw text sent; parsing it into a date requires the caller to know the
         * format, which nothing here fixes.
         */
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
