/*
 * Decodes a "Success" flag and a list of ingredients. Each ingredient has an id, a name, four
 * Per100 nutrition values and an "AllowSubmit" flag. Gson fills the fields by their serialized
 * names, and the getters return them as they are.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMyIngredientsModel {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("Ingredients")
    @Expose
    private List<Ingredient> ingredients;

    public Boolean getSuccess() {
        return success;
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public class Ingredient {

        @SerializedName("IngredientId")
        @Expose
        private Integer ingredientId;
        @SerializedName("IngredientName")
        @Expose
        private String ingredientName;
        /**
         * The four Per100 fields are stored as sent and this class does no scaling, so any portion
         * arithmetic happens in callers; a missing key leaves the Double null, which throws
         * NullPointerException if unboxed.
         */
        @SerializedName("CalsPer100")
        @Expose
        private Double calsPer100;
        @SerializedName("ProteinPer100")
        @Expose
        private Double proteinPer100;
        @SerializedName("CarbsPer100")
        @Expose
        private Double carbsPer100;
        @SerializedName("FatPer100")
        @Expose
        private Double fatPer100;
        /**
         * Null when absent, so handle null separately from false before unboxing.
         */
        @SerializedName("AllowSubmit")
        @Expose
        private Boolean allowSubmit;

        public Integer getIngredientId() {
            return ingredientId;
        }

        public String getIngredientName() {
            return ingredientName;
        }

        public Double getCalsPer100() {
            return calsPer100;
        }

        public Double getProteinPer100() {
            return proteinPer100;
        }

        public Double getCarbsPer100() {
            return carbsPer100;
        }

        public Double getFatPer100() {
            return fatPer100;
        }

        public Boolean getAllowSubmit() {
            return allowSubmit;
        }
    }
}
