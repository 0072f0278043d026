/*
 * Decodes a "Success" flag and a list of ingredient units, each holding a metric unit name string
 * and an imperial unit name string.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetIngredientUnitModel {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("IngredientUnitList")
    @Expose
    private List<IngredientUnit> ingredientUnitList;

    public Boolean getSuccess() {
        return success;
    }

    public List<IngredientUnit> getIngredientUnitList() {
        return ingredientUnitList;
    }

    /**
     * Both names are plain strings and the class converts nothing between them; either may be null
     * if its key is missing.
     */
    public class IngredientUnit {

        @SerializedName("MetricUnitName")
        @Expose
        private String metricUnitName;
        @SerializedName("ImperialUnitName")
        @Expose
        private String imperialUnitName;

        public String getMetricUnitName() {
            return metricUnitName;
        }

        public String getImperialUnitName() {
            return imperialUnitName;
        }
    }
}
