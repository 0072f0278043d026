/*
 * Holds the parsed reply to an ingredient lookup. The reply is an envelope with a success flag and
 * an error message, plus one nested IngredientDetail that carries the ingredient's identity,
 * units, conversion values, per-100 nutrient numbers and diet flags. Gson fills the fields by the
 * keys in @SerializedName. A Java field can therefore be renamed without effect, but changing an
 * annotation string changes which JSON key is read. Every field is a boxed type, so any key
 * missing from the JSON leaves its field null rather than zero or false. Nothing here computes or
 * checks values; the class only carries them from the parser to its callers.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Outer envelope: success and errorMessage describe the call, while every ingredient value sits in
 * the nested detail object.
 */
public class MealMatchIngredientModel {

    /**
     * Null when the reply has no IngredientDetail object, so check getSuccess and test this for
     * null before reading into it.
     */
    @SerializedName("IngredientDetail")
    @Expose
    private IngredientDetail ingredientDetail;
    /**
     * Boxed, so it has three states: true, false and absent. Boolean.TRUE.equals(getSuccess())
     * reads a missing key as false, while unboxing it directly in an if throws
     * NullPointerException when the key was absent.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * Nothing in this class ties this field to success, so it may be null even when success is
     * false, and it may be set when success is true.
     */
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    /**
     * Returns the same instance Gson built, not a copy, so changes made through its setters are
     * seen by every holder of this model.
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

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }



    /**
     * Carries one ingredient's record. No field depends on another and no method derives one value
     * from others, so each getter returns exactly what was parsed or last set.
     */
    public class IngredientDetail {

        /**
         * Capitalised field with a String type, unlike the Double quantities below. A caller doing
         * arithmetic must parse it: Double.parseDouble("1.5") gives 1.5, while non-numeric text
         * throws NumberFormatException.
         */
        @SerializedName("Quantity")
        @Expose
        private String Quantity;


        /**
         * Nullable flag that no method here sets or derives, so any decision based on it rests
         * only on the value the reply carried.
         */
        @SerializedName("AllowSubmit")
        @Expose
        private Boolean allowSubmit;
        /**
         * The nutrient values are nullable Doubles and a missing key yields null, so summing them
         * needs a null check, for example (v == null ? 0.0 : v) for each term.
         */
        @SerializedName("CarbsPer100")
        @Expose
        private Double carbsPer100;
        @SerializedName("AlcoholPer100")
        @Expose
        private Double alcoholPer100;
        @SerializedName("ConversionUnit")
        @Expose
        private String conversionUnit;
        /**
         * Stored as received alongside conversionUnit and conversionHint; no method here applies
         * this number to a quantity.
         */
        @SerializedName("ConversionNum")
        @Expose
        private Double conversionNum;
        @SerializedName("ConversionHint")
        @Expose
        private String conversionHint;
        @SerializedName("ProteinPer100")
        @Expose
        private Double proteinPer100;
        @SerializedName("FatPer100")
        @Expose
        private Double fatPer100;
        /**
         * Each diet flag below is stored on its own with no cross-check. A reply may mark an item
         * vegan but not vegetarian, and this class keeps both values as given.
         */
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

        /**
         * One more independent nullable flag; no method here derives it from category or
         * sub-category.
         */
        @SerializedName("SourceOrDressing")
        @Expose
        private Boolean sourceOrDressing;

        /**
         * Kept apart from the macronutrient fields; nothing here derives it from protein, fat,
         * carbs or alcohol, so changing a macro value does not update it.
         */
        @SerializedName("CalsPer100")
        @Expose
        private Double calsPer100;

        /**
         * The four Con_ and Unit_ strings are held as opaque text and only passed through their
         * getters and setters.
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
         * Both quantity Doubles are stored as sent; the class does no metric or imperial
         * conversion between them or with Quantity.
         */
        @SerializedName("OriginalQuantityMetric")
        @Expose
        private Double originalQuantityMetric;

        @SerializedName("ConvertedQuantity")
        @Expose
        private Double convertedQuantity;
        /**
         * The category, sub-category and nutrition ids are nullable Integers. Comparing them with
         * == compares boxed references, so use equals, or unbox after a null check.
         */
        @SerializedName("IngredientCategoryId")
        @Expose
        private Integer ingredientCategoryId;
        /**
         * The sub-category arrives both as text here and as an id below; nothing here keeps the
         * two consistent.
         */
        @SerializedName("SubCategory")
        @Expose
        private String subCategory;
        @SerializedName("IngredientSubCategoryId")
        @Expose
        private Integer ingredientSubCategoryId;
        @SerializedName("PrimaryNutrition")
        @Expose
        private Integer primaryNutrition;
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
        /**
         * Copied from the reply; the model does not check it against any current user.
         */
        @SerializedName("UserId")
        @Expose
        private Integer userId;

        public String getQuantity() {
            return Quantity;
        }

        /**
         * Writes the capitalised field directly. Because the JSON key comes from the annotation,
         * renaming the field to lower case would not change parsing.
         */
        public void setQuantity(String quantity) {
            Quantity = quantity;
        }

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


        /**
         * Returns the stored Double as is, with no rounding, so the caller decides how many
         * decimals to show.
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

        public Double getCalsPer100() {
            return calsPer100;
        }

        public void setCalsPer100(Double calsPer100) {
            this.calsPer100 = calsPer100;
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

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }
    }



}
