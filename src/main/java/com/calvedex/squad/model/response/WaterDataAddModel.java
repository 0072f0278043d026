/*
 * Gson target for the reply to adding water data: a SuccessFlag and the saved WaterData record
 * with its Id and Amount.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WaterDataAddModel {

    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    @SerializedName("WaterData")
    @Expose
    private WaterData waterData;

    public Boolean getSuccessFlag() {
        return successFlag;
    }

    public WaterData getWaterData() {
        return waterData;
    }

    /**
     * Inner class whose two values are boxed and null when missing from the JSON.
     */
    public class WaterData {

        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("Amount")
        @Expose
        private Integer amount;

        public Integer getId() {
            return id;
        }

        public Integer getAmount() {
            return amount;
        }
    }
}
