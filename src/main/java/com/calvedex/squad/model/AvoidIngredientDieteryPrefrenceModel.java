/*
 * Holds a JSON payload of ingredients, mapped by Gson through @SerializedName: a success flag, an
 * error message and a list of Ingredient rows. Gson fills the private fields directly, and the
 * getters and setters only read and write them, with no checks, conversion or defaults. Every
 * value is a boxed type, so any key that is absent from the JSON, or sent as null, leaves its
 * field null, and callers must test for null before unboxing. Ingredient is a non-static inner
 * class, so code that builds one by hand needs an outer instance, as in model.new Ingredient().
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The expected top-level shape is {"Ingredients": [...], "Success": ..., "ErrorMessage": ...}.
 * Keys match case-sensitively, so a key sent as "success" in lower case would not fill the field.
 */
public class AvoidIngredientDieteryPrefrenceModel
{
    @SerializedName("Ingredients")
    @Expose
    private List<Ingredient> ingredients = null;
    /**
     * Boolean rather than boolean, so a reply without "Success" reads as null. A test such as
     * Boolean.TRUE.equals(getSuccess()) treats that null as false instead of throwing on unboxing.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * Kept exactly as received. Nothing in this class ties it to success, so both fields may be
     * set, or neither.
     */
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this model.
     */
    public List<Ingredient> getIngredients()
    {
        return ingredients;
    }

    /**
     * Keeps the given reference and accepts null, so later changes to the caller's list show here
     * too.
     */
    public void setIngredients(List<Ingredient> ingredients)
    {
        this.ingredients = ingredients;
    }

    public Boolean getSuccess()
    {
        return success;
    }

    public void setSuccess(Boolean success)
    {
        this.success = success;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    /**
     * One ingredient row. As a non-static inner class, each instance created with new is bound to
     * an enclosing AvoidIngredientDieteryPrefrenceModel.
     */
    public class Ingredient
    {
        /**
         * An Integer that is null when the key is missing. Compare two ids with equals, because ==
         * on Integer compares references outside the cached range -128 to 127; two ids of 200 can
         * be equal by value yet differ under ==.
         */
        @SerializedName("IngredientId")
        @Expose
        private Integer ingredientId;


        @SerializedName("IngredientName")
        @Expose
        private String ingredientName;
        /**
         * The metric and imperial unit labels are independent strings, and nothing here converts
         * one into the other.
         */
        @SerializedName("UnitMetric")
        @Expose
        private String unitMetric;
        @SerializedName("UnitImperial")
        @Expose
        private String unitImperial;
        /**
         * The per-100 macro values and calsPer100 are separate fields, and no code here derives
         * calories from protein, fat, carbs or alcohol. For example, ProteinPer100 10.0 and
         * FatPer100 5.0 with CalsPer100 missing leaves getCalsPer100() returning null, not a
         * computed number.
         */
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
        /**
         * ConversionUnit, ConversionNum and ConversionHint arrive as plain data, and no method in
         * this class applies ConversionNum to any quantity.
         */
        @SerializedName("ConversionUnit")
        @Expose
        private String conversionUnit;
        @SerializedName("ConversionNum")
        @Expose
        private Double conversionNum;
        @SerializedName("ConversionHint")
        @Expose
        private String conversionHint;
        /**
         * Each dietary flag from here through SourceOrDressing is a Boolean with three states:
         * true, false, or null when the key is absent. On null, a test written as if
         * (row.getVegan()) throws NullPointerException.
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
        @SerializedName("SourceOrDressing")
        @Expose
        private Boolean sourceOrDressing;
        @SerializedName("CalsPer100")
        @Expose
        private Double calsPer100;

        @SerializedName("Con_O1")
        @Expose
        private String conO1;
        @SerializedName("Con_U1")
        @Expose
        private String conU1;
        @SerializedName("Unit_O1")
        @Expose
        private String unitO1;
        @SerializedName("Unit_U1")
        @Expose
        private String unitU1;
        /**
         * OriginalQuantityMetric and ConvertedQuantity are both kept as received, and no code here
         * relates one to the other.
         */
        @SerializedName("OriginalQuantityMetric")
        @Expose
        private Double originalQuantityMetric;
        @SerializedName("ConvertedQuantity")
        @Expose
        private Double convertedQuantity;


        /**
         * The category and sub-category ids sit beside the SubCategory text, and nothing here
         * checks that an id and the text agree.
         */
        @SerializedName("IngredientCategoryId")
        @Expose
        private Integer ingredientCategoryId;

        @SerializedName("IngredientSubCategoryId")
        @Expose
        private Integer ingredientSubCategoryId;

        @SerializedName("PrimaryNutrition")
        @Expose
        private Integer primaryNutrition;

        @SerializedName("SubCategory")
        @Expose
        private String subCategory;

        /**
         * May be null when the key is absent, like every boxed field in this row.
         */
        @SerializedName("UserId")
        @Expose
        private Integer userId;

        /**
         * BeforeEnergy through AfterBloat are Integer values stored as sent, and the setters apply
         * no range check.
         */
        @SerializedName("BeforeEnergy")
        @Expose
        private Integer beforeEnergy;

        @SerializedName("BeforeCraving")
        @Expose
        private Integer beforeCraving;

        @SerializedName("AfterEnergy")
        @Expose
        private Integer afterEnergy;

        @SerializedName("AfterCraving")
        @Expose
        private Integer afterCraving;

        @SerializedName("AfterBloat")
        @Expose
        private Integer afterBloat;

        /**
         * Quantity is an Integer, while OriginalQuantityMetric and ConvertedQuantity are Doubles.
         * Gson rejects a JSON number with a fraction, such as 1.5, for an Integer field and fails
         * the whole parse.
         */
        @SerializedName("Quantity")
        @Expose
        private Integer quantity;

        /**
         * Stored as received. Nothing here adds the before and after values, so calling
         * setBeforeEnergy or setAfterEnergy does not update it.
         */
        @SerializedName("SumBeforeAndAfterMealActivity")
        @Expose
        private Integer sumBeforeAndAfterMealActivity;

        /**
         * Group1 and Group2 are free text kept exactly as sent.
         */
        @SerializedName("Group1")
        @Expose
        private String group1;

        @SerializedName("Group2")
        @Expose
        private String group2;


        /**
         * IsWatchIngredients, IsAvoidIngredients and IsMinimiseIngredients are three independent
         * Booleans, and nothing here stops more than one of them being true at once.
         */
        @SerializedName("IsWatchIngredients")
        @Expose
        private Boolean isWatchIngredients;


        @SerializedName("IsAvoidIngredients")
        @Expose
        private Boolean isAvoidIngredients;


        @SerializedName("IsMinimiseIngredients")
        @Expose
        private Boolean isMinimiseIngredients;


        /**
         * The Java field drops the underscore of the key IsAfterMeal_EnergyWas, and the same holds
         * for the other meal flags below.
         */
        @SerializedName("IsAfterMeal_EnergyWas")
        @Expose
        private Boolean isAfterMealEnergyWas;

        /**
         * These accessors sit beside their fields rather than with the others further down. Gson
         * reads and writes the fields, not these methods, so their position has no effect on
         * parsing.
         */
        public Boolean getIsAfterMealEnergyWas() {
            return isAfterMealEnergyWas;
        }

        public void setIsAfterMealEnergyWas(Boolean isAfterMealEnergyWas) {
            this.isAfterMealEnergyWas = isAfterMealEnergyWas;
        }

        @SerializedName("IsAfterMeal_BloatingWere")
        @Expose
        private Boolean isAfterMealBloatingWere;

        public Boolean getIsAfterMealBloatingWere() {
            return isAfterMealBloatingWere;
        }

        public void setIsAfterMealBloatingWere(Boolean isAfterMealBloatingWere) {
            this.isAfterMealBloatingWere = isAfterMealBloatingWere;
        }

        @SerializedName("IsAfterMeal_CravingsWere")
        @Expose
        private Boolean isAfterMealCravingsWere;

        public Boolean getIsAfterMealCravingsWere() {
            return isAfterMealCravingsWere;
        }

        public void setIsAfterMealCravingsWere(Boolean isAfterMealCravingsWere) {
            this.isAfterMealCravingsWere = isAfterMealCravingsWere;
        }


        @SerializedName("IsBeforeMeal_EnergyWas")
        @Expose
        private Boolean isBeforeMealEnergyWas;

        public Boolean getIsBeforeMealEnergyWas() {
            return isBeforeMealEnergyWas;
        }

        public void setIsBeforeMealEnergyWas(Boolean isBeforeMealEnergyWas) {
            this.isBeforeMealEnergyWas = isBeforeMealEnergyWas;
        }


        @SerializedName("IsBeforeMeal_CravingsWere")
        @Expose
        private Boolean isBeforeMealCravingsWere;

        public Boolean getIsBeforeMealCravingsWere() {
            return isBeforeMealCravingsWere;
        }

        public void setIsBeforeMealCravingsWere(Boolean isBeforeMealCravingsWere) {
            this.isBeforeMealCravingsWere = isBeforeMealCravingsWere;
        }

        @SerializedName("IsWhereTypeAny")
        @Expose
        private Boolean isWhereTypeAny;

        public Boolean getIsWhereTypeAny() {
            return isWhereTypeAny;
        }

        public void setIsWhereTypeAny(Boolean isWhereTypeAny) {
            this.isWhereTypeAny = isWhereTypeAny;
        }


        /**
         * Only stored here; this class makes no decision based on it.
         */
        @SerializedName("AllowSubmit")
        @Expose
        private Boolean allowSubmit;

        public Boolean getAllowSubmit() {
            return allowSubmit;
        }

        public void setAllowSubmit(Boolean allowSubmit) {
            this.allowSubmit = allowSubmit;
        }


        public Integer getIngredientId()
        {
            return ingredientId;
        }

        public void setIngredientId(Integer ingredientId)
        {
            this.ingredientId = ingredientId;
        }

        public String getIngredientName()
        {
            return ingredientName;
        }

        public void setIngredientName(String ingredientName)
        {
            this.ingredientName = ingredientName;
        }

        public String getUnitMetric()
        {
            return unitMetric;
        }

        public void setUnitMetric(String unitMetric)
        {
            this.unitMetric = unitMetric;
        }

        public String getUnitImperial()
        {
            return unitImperial;
        }

        public void setUnitImperial(String unitImperial)
        {
            this.unitImperial = unitImperial;
        }

        public Double getProteinPer100()
        {
            return proteinPer100;
        }

        public void setProteinPer100(Double proteinPer100)
        {
            this.proteinPer100 = proteinPer100;
        }

        public Double getFatPer100()
        {
            return fatPer100;
        }

        public void setFatPer100(Double fatPer100)
        {
            this.fatPer100 = fatPer100;
        }

        public Double getCarbsPer100()
        {
            return carbsPer100;
        }

        public void setCarbsPer100(Double carbsPer100)
        {
            this.carbsPer100 = carbsPer100;
        }

        public Double getAlcoholPer100()
        {
            return alcoholPer100;
        }

        public void setAlcoholPer100(Double alcoholPer100)
        {
            this.alcoholPer100 = alcoholPer100;
        }

        public String getConversionUnit()
        {
            return conversionUnit;
        }

        public void setConversionUnit(String conversionUnit)
        {
            this.conversionUnit = conversionUnit;
        }

        /**
         * Returns the raw ConversionNum. A null result means the key was missing, and using it in
         * arithmetic unboxes it and throws.
         */
        public Double getConversionNum()
        {
            return conversionNum;
        }

        public void setConversionNum(Double conversionNum)
        {
            this.conversionNum = conversionNum;
        }

        public String getConversionHint()
        {
            return conversionHint;
        }

        public void setConversionHint(String conversionHint)
        {
            this.conversionHint = conversionHint;
        }

        public Boolean getNoLegumes()
        {
            return noLegumes;
        }

        public void setNoLegumes(Boolean noLegumes)
        {
            this.noLegumes = noLegumes;
        }

        public Boolean getGlutenFree()
        {
            return glutenFree;
        }

        public void setGlutenFree(Boolean glutenFree)
        {
            this.glutenFree = glutenFree;
        }

        public Boolean getVegetarian()
        {
            return vegetarian;
        }

        public void setVegetarian(Boolean vegetarian)
        {
            this.vegetarian = vegetarian;
        }

        public Boolean getVegan()
        {
            return vegan;
        }

        public void setVegan(Boolean vegan)
        {
            this.vegan = vegan;
        }

        public Boolean getPescatarian()
        {
            return pescatarian;
        }

        public void setPescatarian(Boolean pescatarian)
        {
            this.pescatarian = pescatarian;
        }

        public Boolean getDairyFree()
        {
            return dairyFree;
        }

        public void setDairyFree(Boolean dairyFree)
        {
            this.dairyFree = dairyFree;
        }

        public Boolean getFodmap()
        {
            return fodmap;
        }

        public void setFodmap(Boolean fodmap)
        {
            this.fodmap = fodmap;
        }

        public Boolean getNoEggs()
        {
            return noEggs;
        }

        public void setNoEggs(Boolean noEggs)
        {
            this.noEggs = noEggs;
        }

        public Boolean getPaleoFriendly()
        {
            return paleoFriendly;
        }

        public void setPaleoFriendly(Boolean paleoFriendly)
        {
            this.paleoFriendly = paleoFriendly;
        }

        public Boolean getNoChicken()
        {
            return noChicken;
        }

        public void setNoChicken(Boolean noChicken)
        {
            this.noChicken = noChicken;
        }

        public Boolean getNoNuts()
        {
            return noNuts;
        }

        public void setNoNuts(Boolean noNuts)
        {
            this.noNuts = noNuts;
        }

        public Boolean getNoRedMeat()
        {
            return noRedMeat;
        }

        public void setNoRedMeat(Boolean noRedMeat)
        {
            this.noRedMeat = noRedMeat;
        }

        public Boolean getNoSeaFood()
        {
            return noSeaFood;
        }

        public void setNoSeaFood(Boolean noSeaFood)
        {
            this.noSeaFood = noSeaFood;
        }

        public Boolean getSourceOrDressing()
        {
            return sourceOrDressing;
        }

        public void setSourceOrDressing(Boolean sourceOrDressing)
        {
            this.sourceOrDressing = sourceOrDressing;
        }

        public Double getCalsPer100()
        {
            return calsPer100;
        }

        public void setCalsPer100(Double calsPer100)
        {
            this.calsPer100 = calsPer100;
        }

        /**
         * The getters for the U1 fields come before the O1 fields, unlike the field order, which
         * makes no difference to Gson or to callers.
         */
        public String getConU1()
        {
            return conU1;
        }

        public void setConU1(String conU1)
        {
            this.conU1 = conU1;
        }

        public String getConO1()
        {
            return conO1;
        }

        public void setConO1(String conO1)
        {
            this.conO1 = conO1;
        }

        public String getUnitU1()
        {
            return unitU1;
        }

        public void setUnitU1(String unitU1)
        {
            this.unitU1 = unitU1;
        }

        public String getUnitO1()
        {
            return unitO1;
        }

        public void setUnitO1(String unitO1)
        {
            this.unitO1 = unitO1;
        }

        /**
         * Returns null when OriginalQuantityMetric was absent; no fallback value is substituted.
         */
        public Double getOriginalQuantityMetric()
        {
            return originalQuantityMetric;
        }

        public void setOriginalQuantityMetric(Double originalQuantityMetric)
        {
            this.originalQuantityMetric = originalQuantityMetric;
        }

        public Double getConvertedQuantity()
        {
            return convertedQuantity;
        }

        public void setConvertedQuantity(Double convertedQuantity)
        {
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


        public Integer getBeforeEnergy() {
            return beforeEnergy;
        }

        public void setBeforeEnergy(Integer beforeEnergy) {
            this.beforeEnergy = beforeEnergy;
        }

        public Integer getBeforeCraving() {
            return beforeCraving;
        }

        public void setBeforeCraving(Integer beforeCraving) {
            this.beforeCraving = beforeCraving;
        }

        public Integer getAfterEnergy() {
            return afterEnergy;
        }

        public void setAfterEnergy(Integer afterEnergy) {
            this.afterEnergy = afterEnergy;
        }

        public Integer getAfterCraving() {
            return afterCraving;
        }

        public void setAfterCraving(Integer afterCraving) {
            this.afterCraving = afterCraving;
        }

        public Integer getAfterBloat() {
            return afterBloat;
        }

        public void setAfterBloat(Integer afterBloat) {
            this.afterBloat = afterBloat;
        }

        /**
         * Returns null when Quantity was absent, not zero.
         */
        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        /**
         * Returns the value stored from JSON or from the setter, never a sum computed here.
         */
        public Integer getSumBeforeAndAfterMealActivity() {
            return sumBeforeAndAfterMealActivity;
        }

        public void setSumBeforeAndAfterMealActivity(Integer sumBeforeAndAfterMealActivity) {
            this.sumBeforeAndAfterMealActivity = sumBeforeAndAfterMealActivity;
        }

        public String getGroup1() {
            return group1;
        }

        public void setGroup1(String group1) {
            this.group1 = group1;
        }

        public String getGroup2() {
            return group2;
        }

        public void setGroup2(String group2) {
            this.group2 = group2;
        }


        /**
         * Each of these three getters returns the flag unchanged, so a null means the key was not
         * sent rather than false.
         */
        public Boolean getIsWatchIngredients() {
            return isWatchIngredients;
        }

        public void setIsWatchIngredients(Boolean isWatchIngredients) {
            this.isWatchIngredients = isWatchIngredients;
        }

        public Boolean getIsAvoidIngredients() {
            return isAvoidIngredients;
        }

        public void setIsAvoidIngredients(Boolean isAvoidIngredients) {
            this.isAvoidIngredients = isAvoidIngredients;
        }

        public Boolean getIsMinimiseIngredients() {
            return isMinimiseIngredients;
        }

        public void setIsMinimiseIngredients(Boolean isMinimiseIngredients) {
            this.isMinimiseIngredients = isMinimiseIngredients;
        }
    }

}
