/*
 * Decodes a success flag and a list of devices from "SuccessFlag" and "DeviceDetails", each device
 * holding a type id and a name.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMyWearableModel {

    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    /**
     * Null rather than empty when the key is missing.
     */
    @SerializedName("DeviceDetails")
    @Expose
    private List<DeviceDetail> deviceDetails;

    public Boolean getSuccessFlag() {
        return successFlag;
    }

    public List<DeviceDetail> getDeviceDetails() {
        return deviceDetails;
    }

    public class DeviceDetail {

        /**
         * Kept as the raw id; this class maps it to no device kind.
         */
        @SerializedName("DeviceTypeId")
        @Expose
        private Integer deviceTypeId;
        @SerializedName("DeviceName")
        @Expose
        private String deviceName;

        public Integer getDeviceTypeId() {
            return deviceTypeId;
        }

        public String getDeviceName() {
            return deviceName;
        }
    }
}
