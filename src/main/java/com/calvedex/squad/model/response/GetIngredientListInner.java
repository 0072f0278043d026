/*
 * Holds one ingredient record parsed from JSON by Gson, mapping each capitalised JSON key to a
 * field through @SerializedName and exposing every field through a plain getter and setter pair.
 * Nothing is computed or validated here: values arrive exactly as sent and leave exactly as set.
 * All fields use boxed or Object types, so any key missing from the payload, or sent as JSON null,
 * reads back as null rather than as zero or false.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills the instance by reflection, so the no-argument constructor Java supplies is enough
 * and no field needs an initializer.
 */
public class GetIngredientListInner {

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
     * The nutrient amounts are stored as sent with no scaling; for example a payload value of 12.5
     * under "ProteinPer100" makes getProteinPer100 return 12.5, and a missing key returns null.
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
     * Each dietary flag is a Boolean, so it has three states: true, false, or null when the key is
     * absent.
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
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON itself: a number such as 3
     * becomes the Double 3.0, text becomes a String, and an object or array becomes a map or list.
     */
    @SerializedName("Con_U1")
    @Expose
    private Object conU1;
    @SerializedName("Con_O1")
    @Expose
    private Object conO1;
    @SerializedName("Unit_U1")
    @Expose
    private Object unitU1;
    @SerializedName("Unit_O1")
    @Expose
    private Object unitO1;
    /**
     * Both quantities are stored side by side exactly as received; no conversion between them
     * happens in this class.
     */
    @SerializedName("OriginalQuantityMetric")
    @Expose
    private Double originalQuantityMetric;
    @SerializedName("ConvertedQuantity")
    @Expose
    private Double convertedQuantity;
    /**
     * A fractional JSON number under either category key cannot be read into an Integer, so
     * parsing of the whole record fails.
     */
    @SerializedName("IngredientCategoryId")
    @Expose
    private Integer ingredientCategoryId;
    @SerializedName("IngredientSubCategoryId")
    @Expose
    private Integer ingredientSubCategoryId;

    /**
     * Every getter returns its field directly, with no default substituted for null.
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
     * Using a flag in a condition or assigning it to a boolean unboxes it, which throws
     * NullPointerException when the key was missing, so compare with Boolean.TRUE.equals(...)
     * where null is possible.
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
     * Callers must check the runtime type with instanceof before casting, since the same key can
     * yield a Double for one record and a String for another.
     */
    public Object getConU1() {
        return conU1;
    }

    /**
     * Whatever object is set here is what Gson writes back on serialization, so setting a
     * non-JSON-friendly type changes the output shape.
     */
    public void setConU1(Object conU1) {
        this.conU1 = conU1;
    }

    public Object getConO1() {
        return conO1;
    }

    public void setConO1(Object conO1) {
        this.conO1 = conO1;
    }

    public Object getUnitU1() {
        return unitU1;
    }

    public void setUnitU1(Object unitU1) {
        this.unitU1 = unitU1;
    }

    public Object getUnitO1() {
        return unitO1;
    }

    public void setUnitO1(Object unitO1) {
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

    /**
     * Like the other Integer getters, this returns null rather than 0 when the key was absent.
     */
    public Integer getIngredientSubCategoryId() {
        return ingredientSubCategoryId;
    }

    /**
     * Setters store the given value without checks; passing null clears the field.
     */
    public void setIngredientSubCategoryId(Integer ingredientSubCategoryId) {
        this.ingredientSubCategoryId = ingredientSubCategoryId;
    }

}
