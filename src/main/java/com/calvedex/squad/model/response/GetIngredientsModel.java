/*
 * Describes the full JSON response for an ingredient request: a success flag, an error message and
 * a list of ingredient records, which Gson fills in one pass including the nested list. Callers
 * read getSuccess and getErrorMessage to decide whether the list is meaningful, then walk
 * getIngredients. Each list element is the inner Ingredient type, which carries the same keys as
 * the single-record ingredient class plus three extra ones. All fields are boxed, so any absent
 * key reads as null and must be checked before unboxing.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson builds this object and the list inside it by reflection; the generic type List<Ingredient>
 * is read from the field declaration, which is why the elements come back as Ingredient and not as
 * maps.
 */
public class GetIngredientsModel {

    /**
     * The explicit null matches the default: when the response has no "Ingredients" key, or sends
     * null, getIngredients returns null instead of an empty list, so callers must check for null
     * before iterating.
     */
    @SerializedName("Ingredients")
    @Expose
    private List<Ingredient> ingredients = null;
    /**
     * Boxed, so a response without "Success" gives null; treat it as unknown rather than failure,
     * and avoid unboxing it directly in an if.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * Holds the server's text as given; it may be null even when the success flag is false.
     */
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    /**
     * Returns the list held by this object itself, so adding or removing elements through the
     * returned reference changes this model's contents.
     */
    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    /**
     * Stores the caller's list reference as is; later changes to that list show up here.
     */
    public void setIngredients(List<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    /**
     * May return null, as described for the field.
     */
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

    /**
     * Declared as a non-static inner class, so code that creates an instance itself must do it
     * through an outer instance, as in model.new Ingredient().
     */
    public class Ingredient {

        @SerializedName("IngredientId")
        @Expose
        private Integer ingredientId;
        @SerializedName("IngredientName")
        @Expose
        private String ingredientName;
        @SerializedName("UnitMetric")
        @Expose
        private String unitMetric;
        @SerializedName("UnitImperial")
        @Expose
        private String unitImperial;
        @SerializedName("ProteinPer100")
        @Expose
        private Double proteinPer100;
        @SerializedName("FatPer100")
        @Expose
        private Double fatPer100;
        @SerializedName("CarbsPer100")
        @Expose
        private Double carbsPer100;
        @SerializedName("AlcoholPer100")
        @Expose
        private Double alcoholPer100;
        @SerializedName("ConversionUnit")
        @Expose
        private String conversionUnit;
        @SerializedName("ConversionNum")
        @Expose
        private Double conversionNum;
        @SerializedName("ConversionHint")
        @Expose
        private String conversionHint;
        @SerializedName("NoLegumes")
        @Expose
        private Boolean noLegumes;
        @SerializedName("GlutenFree")
        @Expose
        private Boolean glutenFree;
        @SerializedName("Vegetarian")
        @Expose
        private Boolean vegetarian;
        @SerializedName("Vegan")
        @Expose
        private Boolean vegan;
        @SerializedName("Pescatarian")
        @Expose
        private Boolean pescatarian;
        @SerializedName("DairyFree")
        @Expose
        private Boolean dairyFree;
        @SerializedName("Fodmap")
        @Expose
        private Boolean fodmap;
        @SerializedName("NoEggs")
        @Expose
        private Boolean noEggs;
        @SerializedName("PaleoFriendly")
        @Expose
        private Boolean paleoFriendly;
        @SerializedName("NoChicken")
        @Expose
        private Boolean noChicken;
        @SerializedName("NoNuts")
        @Expose
        private Boolean noNuts;
        @SerializedName("NoRedMeat")
        @Expose
        private Boolean noRedMeat;
        @SerializedName("NoSeaFood")
        @Expose
        private Boolean noSeaFood;
        @SerializedName("SourceOrDressing")
        @Expose
        private Boolean sourceOrDressing;
        /**
         * Unlike the single-record class, where these four keys are typed Object, here they are
         * Strings; a JSON object or array under any of these keys therefore makes Gson fail, while
         * text is read as is.
         */
        @SerializedName("Con_U1")
        @Expose
        private String conU1;
        @SerializedName("Con_O1")
        @Expose
        private String conO1;
        @SerializedName("Unit_U1")
        @Expose
        private String unitU1;
        @SerializedName("Unit_O1")
        @Expose
        private String unitO1;
        /**
         * Stored exactly as received, alongside the converted value; neither is derived from the
         * other here.
         */
        @SerializedName("OriginalQuantityMetric")
        @Expose
        private Double originalQuantityMetric;
        @SerializedName("ConvertedQuantity")
        @Expose
        private Double convertedQuantity;
        @SerializedName("IngredientCategoryId")
        @Expose
        private Integer ingredientCategoryId;
        @SerializedName("IngredientSubCategoryId")
        @Expose
        private Integer ingredientSubCategoryId;
        /**
         * Present only in this list element type, not in the single-record class; null when the
         * key is missing.
         */
        @SerializedName("AllowSubmit")
        @Expose
        private Boolean allowSubmit;
        /**
         * Integer field, so a value such as 2 parses but a fractional value such as 2.5 makes
         * parsing of the whole response fail.
         */
        @SerializedName("PrimaryNutrition")
        @Expose
        private Integer primaryNutrition;
        /**
         * Free text received with the record, kept separate from the numeric sub-category id and
         * not checked against it.
         */
        @SerializedName("SubCategory")
        @Expose
        private String subCategory;

        /**
         * Returns a Boolean that is null when the key was absent, so unboxing it in a condition
         * can throw NullPointerException.
         */
        public Boolean getAllowSubmit() {
            return allowSubmit;
        }

        public void setAllowSubmit(Boolean allowSubmit) {
            this.allowSubmit = allowSubmit;
        }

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
         * Same three-state rule as the other flags: true, false or null, with null meaning the key
         * was not sent.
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

        /**
         * Always a String or null here, so no instanceof check is needed, unlike the Object-typed
         * getter in the single-record class.
         */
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

        /**
         * Returns the received quantity unchanged; null when the key was absent.
         */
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

        /**
         * Returns the raw integer code received; this class gives it no meaning and applies no
         * range check.
         */
        public Integer getPrimaryNutrition() {
            return primaryNutrition;
        }

        public void setPrimaryNutrition(Integer primaryNutrition) {
            this.primaryNutrition = primaryNutrition;
        }

        /**
         * Returns null when the response had no "SubCategory" key.
         */
        public String getSubCategory() {
            return subCategory;
        }

        /**
         * Setters here, as in the outer class, store the given value without validation, and null
         * is accepted.
         */
        public void setSubCategory(String subCategory) {
            this.subCategory = subCategory;
        }

    }
}
