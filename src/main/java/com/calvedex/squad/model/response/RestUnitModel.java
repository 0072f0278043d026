/*
 * Maps a reply listing rest unit types, each with an id and a label, plus success and error
 * fields. The list comes from the lowercase JSON key obj but is exposed as getRestUnitObj. It
 * stays null when the key is missing.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RestUnitModel {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("obj")
    @Expose
    private List<RestUnitObj> obj = null;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<RestUnitObj> getRestUnitObj() {
        return obj;
    }

    public void setRestUnitObj(List<RestUnitObj> restUnitObj) {
        obj = restUnitObj;
    }

    public class RestUnitObj {

        @SerializedName("RestUnitType")
        @Expose
        private String restUnitType;

        public Integer getId() {
            return Id;
        }

        public void setId(Integer id) {
            Id = id;
        }

        /**
         * Declared after its accessors; field order has no effect on how Gson parses the object.
         */
        @SerializedName("Id")
        @Expose
        private Integer Id;

        public String getRestUnitType() {
            return restUnitType;
        }

        public void setRestUnitType(String restUnitType) {
            this.restUnitType = restUnitType;
        }

        /**
         * Returns the label alone, so any code that turns an item into text shows RestUnitType. It
         * yields null when that key was absent.
         */
        @Override
        public String toString() {
            return restUnitType;
        }
    }
}
