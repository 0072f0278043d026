/*
 * Models the JSON reply to an ingredient detail lookup: an outer object with a success flag, an
 * error message and one nested IngredientDetail. Gson fills each field by matching its
 * @SerializedName key. The nested class carries the ingredient's identity, its metric and imperial
 * units, values named per 100, conversion data, a set of dietary Boolean flags and category ids.
 * Every field is a boxed type, so any key missing from the JSON leaves that field null, and
 * readers must check for null before unboxing.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Suppresses unused-member warnings, since Gson fills fields through reflection without calling
 * these setters.
 */
@SuppressWarnings("unused")
public class GetIngredientDetailsModel {

    @Expose
    @SerializedName("ErrorMessage")
    private String errorMessage;
    /**
     * Holds null if the IngredientDetail key is absent or JSON null, so check it before reading
     * the nested fields.
     */
    @Expose
    @SerializedName("IngredientDetail")
    private IngredientDetail ingredientDetail;
    /**
     * A boxed Boolean: a reply without a Success key leaves it null, and using getSuccess()
     * directly in an if statement then throws NullPointerException.
     */
    @Expose
    @SerializedName("Success")
    private Boolean success;

    /**
     * Returns the nested object Gson built, or null. The same instance is shared, so changes made
     * through its setters show up for every holder of this model.
     */
    public IngredientDetail getIngredientDetail() {
        return ingredientDetail;
    }

    public void setIngredientDetail(IngredientDetail ingredientDetail) {
        this.ingredientDetail = ingredientDetail;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * ErrorMessage is mapped independently of Success, so both may be set, either may be null, and
     * nothing here enforces that one implies the other.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Declared as a non-static inner class, so creating one with new in Java code needs an
     * enclosing GetIngredientDetailsModel instance, as in outer.new IngredientDetail().
     */
    @SuppressWarnings("unused")
    public class IngredientDetail {

        @Expose
        @SerializedName("AllowSubmit")
        private Boolean allowSubmit;
        @Expose
        @SerializedName("IngredientId")
        private Integer ingredientId;
        @Expose
        @SerializedName("IngredientName")
        private String ingredientName;
        /**
         * UnitMetric and UnitImperial are two independent strings; nothing here converts one into
         * the other or checks that they agree.
         */
        @Expose
        @SerializedName("UnitMetric")
        private String unitMetric;
        @Expose
        @SerializedName("UnitImperial")
        private String unitImperial;
        /**
         * The four per-100 values are Doubles read as given; no method here scales them to a
         * quantity or checks that they are non-negative.
         */
        @Expose
        @SerializedName("ProteinPer100")
        private Double proteinPer100;
        @Expose
        @SerializedName("FatPer100")
        private Double fatPer100;
        @Expose
        @SerializedName("CarbsPer100")
        private Double carbsPer100;
        @Expose
        @SerializedName("AlcoholPer100")
        private Double alcoholPer100;
        /**
         * ConversionUnit, ConversionNum and ConversionHint arrive as separate fields; this class
         * only stores them and does no conversion itself.
         */
        @Expose
        @SerializedName("ConversionUnit")
        private String conversionUnit;
        @Expose
        @SerializedName("ConversionNum")
        private Double conversionNum;
        @Expose
        @SerializedName("ConversionHint")
        private String conversionHint;
        /**
         * Each dietary flag from here through SourceOrDressing is a separate Boolean mapped from
         * its own key, so each flag has three possible states: true, false, or null when the key
         * is missing.
         */
        @Expose
        @SerializedName("NoLegumes")
        private Boolean noLegumes;
        @Expose
        @SerializedName("GlutenFree")
        private Boolean glutenFree;
        @Expose
        @SerializedName("Vegetarian")
        private Boolean vegetarian;
        @Expose
        @SerializedName("Vegan")
        private Boolean vegan;
        @Expose
        @SerializedName("Pescatarian")
        private Boolean pescatarian;
        @Expose
        @SerializedName("DairyFree")
        private Boolean dairyFree;
        @Expose
        @SerializedName("Fodmap")
        private Boolean fodmap;
        @Expose
        @SerializedName("NoEggs")
        private Boolean noEggs;
        @Expose
        @SerializedName("PaleoFriendly")
        private Boolean paleoFriendly;
        @Expose
        @SerializedName("NoChicken")
        private Boolean noChicken;
        @Expose
        @SerializedName("NoNuts")
        private Boolean noNuts;
        @Expose
        @SerializedName("NoRedMeat")
        private Boolean noRedMeat;
        @Expose
        @SerializedName("NoSeaFood")
        private Boolean noSeaFood;
        @Expose
        @SerializedName("SourceOrDressing")
        private Boolean sourceOrDressing;
        /**
         * Con_U1, Con_O1, Unit_U1 and Unit_O1 are plain strings mapped by exact key, and Gson
         * matches the underscore and letter case exactly.
         */
        @Expose
        @SerializedName("Con_U1")
        private String conU1;
        @Expose
        @SerializedName("Con_O1")
        private String conO1;
        @Expose
        @SerializedName("Unit_U1")
        private String unitU1;
        @Expose
        @SerializedName("Unit_O1")
        private String unitO1;
        /**
         * OriginalQuantityMetric and ConvertedQuantity are stored side by side and are not derived
         * from each other here, so changing one through its setter leaves the other as it was.
         */
        @Expose
        @SerializedName("OriginalQuantityMetric")
        private Double originalQuantityMetric;
        @Expose
        @SerializedName("ConvertedQuantity")
        private Double convertedQuantity;
        /**
         * The category id, subcategory id and PrimaryNutrition are plain Integers; nothing here
         * validates them against any list of known values.
         */
        @Expose
        @SerializedName("IngredientCategoryId")
        private Integer ingredientCategoryId;
        @Expose
        @SerializedName("IngredientSubCategoryId")
        private Integer ingredientSubCategoryId;
        @Expose
        @SerializedName("PrimaryNutrition")
        private Integer primaryNutrition;
        /**
         * SubCategory is text held alongside the numeric IngredientSubCategoryId, and the two are
         * set independently.
         */
        @Expose
        @SerializedName("SubCategory")
        private String subCategory;

        /**
         * Getters return the stored reference unchanged, and setters store what they are given
         * with no validation. Passing null is accepted and overwrites what Gson read.
         */
        public Boolean getAllowSubmit() {
            return allowSubmit;
        }

        public void setAllowSubmit(Boolean allowSubmit) {
            this.allowSubmit = allowSubmit;
        }

        /**
         * Returns null when IngredientId was absent, and unboxing that into an int throws
         * NullPointerException.
         */
        public Integer getIngredientId() {
            return ingredientId;
        }

        public void setIngredientId(Integer ingredientId) {
            this.ingredientId = ingredientId;
        }

        public String getIngredientName() {
            return ingredientName;
        }

        public void setIngredientName(String ingredientName) {
            this.ingredientName = ingredientName;
        }

        public String getUnitMetric() {
            return unitMetric;
        }

        public void setUnitMetric(String unitMetric) {
            this.unitMetric = unitMetric;
        }

        public String getUnitImperial() {
            return unitImperial;
        }

        public void setUnitImperial(String unitImperial) {
            this.unitImperial = unitImperial;
        }

        /**
         * Doubles keep the fractional values from the JSON, and a JSON integer such as 12 is read
         * as 12.0.
         */
        public Double getProteinPer100() {
            return proteinPer100;
        }

        public void setProteinPer100(Double proteinPer100) {
            this.proteinPer100 = proteinPer100;
        }

        public Double getFatPer100() {
            return fatPer100;
        }

        public void setFatPer100(Double fatPer100) {
            this.fatPer100 = fatPer100;
        }

        public Double getCarbsPer100() {
            return carbsPer100;
        }

        public void setCarbsPer100(Double carbsPer100) {
            this.carbsPer100 = carbsPer100;
        }

        public Double getAlcoholPer100() {
            return alcoholPer100;
        }

        public void setAlcoholPer100(Double alcoholPer100) {
            this.alcoholPer100 = alcoholPer100;
        }

        public String getConversionUnit() {
            return conversionUnit;
        }

        public void setConversionUnit(String conversionUnit) {
            this.conversionUnit = conversionUnit;
        }

        public Double getConversionNum() {
            return conversionNum;
        }

        public void setConversionNum(Double conversionNum) {
            this.conversionNum = conversionNum;
        }

        public String getConversionHint() {
            return conversionHint;
        }

        public void setConversionHint(String conversionHint) {
            this.conversionHint = conversionHint;
        }

        /**
         * All dietary getters follow one pattern: they return the Boolean as stored, so
         * Boolean.TRUE.equals(getNoLegumes()) tests the flag without unboxing a possible null.
         */
        public Boolean getNoLegumes() {
            return noLegumes;
        }

        public void setNoLegumes(Boolean noLegumes) {
            this.noLegumes = noLegumes;
        }

        public Boolean getGlutenFree() {
            return glutenFree;
        }

        public void setGlutenFree(Boolean glutenFree) {
            this.glutenFree = glutenFree;
        }

        public Boolean getVegetarian() {
            return vegetarian;
        }

        public void setVegetarian(Boolean vegetarian) {
            this.vegetarian = vegetarian;
        }

        public Boolean getVegan() {
            return vegan;
        }

        public void setVegan(Boolean vegan) {
            this.vegan = vegan;
        }

        public Boolean getPescatarian() {
            return pescatarian;
        }

        public void setPescatarian(Boolean pescatarian) {
            this.pescatarian = pescatarian;
        }

        public Boolean getDairyFree() {
            return dairyFree;
        }

        public void setDairyFree(Boolean dairyFree) {
            this.dairyFree = dairyFree;
        }

        public Boolean getFodmap() {
            return fodmap;
        }

        public void setFodmap(Boolean fodmap) {
            this.fodmap = fodmap;
        }

        public Boolean getNoEggs() {
            return noEggs;
        }

        public void setNoEggs(Boolean noEggs) {
            this.noEggs = noEggs;
        }

        public Boolean getPaleoFriendly() {
            return paleoFriendly;
        }

        public void setPaleoFriendly(Boolean paleoFriendly) {
            this.paleoFriendly = paleoFriendly;
        }

        public Boolean getNoChicken() {
            return noChicken;
        }

        public void setNoChicken(Boolean noChicken) {
            this.noChicken = noChicken;
        }

        public Boolean getNoNuts() {
            return noNuts;
        }

        public void setNoNuts(Boolean noNuts) {
            this.noNuts = noNuts;
        }

        public Boolean getNoRedMeat() {
            return noRedMeat;
        }

        public void setNoRedMeat(Boolean noRedMeat) {
            this.noRedMeat = noRedMeat;
        }

        public Boolean getNoSeaFood() {
            return noSeaFood;
        }

        public void setNoSeaFood(Boolean noSeaFood) {
            this.noSeaFood = noSeaFood;
        }

        public Boolean getSourceOrDressing() {
            return sourceOrDressing;
        }

        public void setSourceOrDressing(Boolean sourceOrDressing) {
            this.sourceOrDressing = sourceOrDressing;
        }

        public String getConU1() {
            return conU1;
        }

        public void setConU1(String conU1) {
            this.conU1 = conU1;
        }

        public String getConO1() {
            return conO1;
        }

        public void setConO1(String conO1) {
            this.conO1 = conO1;
        }

        public String getUnitU1() {
            return unitU1;
        }

        public void setUnitU1(String unitU1) {
            this.unitU1 = unitU1;
        }

        public String getUnitO1() {
            return unitO1;
        }

        public void setUnitO1(String unitO1) {
            this.unitO1 = unitO1;
        }

        public Double getOriginalQuantityMetric() {
            return originalQuantityMetric;
        }

        public void setOriginalQuantityMetric(Double originalQuantityMetric) {
            this.originalQuantityMetric = originalQuantityMetric;
        }

        public Double getConvertedQuantity() {
            return convertedQuantity;
        }

        public void setConvertedQuantity(Double convertedQuantity) {
            this.convertedQuantity = convertedQuantity;
        }

        public Integer getIngredientCategoryId() {
            return ingredientCategoryId;
        }

        public void setIngredientCategoryId(Integer ingredientCategoryId) {
            this.ingredientCategoryId = ingredientCategoryId;
        }

        public Integer getIngredientSubCategoryId() {
            return ingredientSubCategoryId;
        }

        public void setIngredientSubCategoryId(Integer ingredientSubCategoryId) {
            this.ingredientSubCategoryId = ingredientSubCategoryId;
        }

        public Integer getPrimaryNutrition() {
            return primaryNutrition;
        }

        public void setPrimaryNutrition(Integer primaryNutrition) {
            this.primaryNutrition = primaryNutrition;
        }

        public String getSubCategory() {
            return subCategory;
        }

        public void setSubCategory(String subCategory) {
            this.subCategory = subCategory;
        }

    }

}
