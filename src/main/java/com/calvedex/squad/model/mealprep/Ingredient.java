/*
 * Holds one ingredient record that Gson fills from a JSON object, with per-100 nutrition values,
 * unit and conversion data, a set of diet flags, category ids, before- and after-meal values, and
 * further flags. The class has no logic of its own: each field is reached only through a plain
 * getter and setter. It implements Parcelable so a whole record can be flattened into a Parcel and
 * rebuilt, for example when it is put in an Intent or Bundle. The one rule that links the methods
 * is order: writeToParcel and the Parcel constructor must visit the same 56 fields in the same
 * sequence.
 */
package com.calvedex.squad.model.mealprep;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a boxed type or Object, so a key missing from the JSON leaves its field null
 * rather than 0 or false. The class does not override equals or hashCode, so two instances with
 * identical values still compare unequal, and lookups in sets or maps go by identity.
 */
public class Ingredient implements Parcelable {

    @SerializedName("AllowSubmit")
    @Expose
    private Boolean allowSubmit;
    /**
     * For Integer fields Gson accepts a JSON number only if it has no fractional part. For
     * example, 42 and 42.0 both give 42, while 42.5 makes parsing fail for the whole object.
     */
    @SerializedName("IngredientId")
    @Expose
    private Integer ingredientId;
    /**
     * Gson's String handling also accepts a JSON number or boolean here and stores its text. For
     * example, a JSON 12 becomes the string "12". A JSON null leaves the field null.
     */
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
     * Each Double field takes any JSON number, so an integer such as 7 is stored as 7.0. These
     * per-100 values are kept exactly as received; nothing in this class scales them by a
     * quantity.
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
     * The three conversion fields are stored independently. No code in this class combines
     * conversionNum with conversionUnit, the unit strings or any quantity field.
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
     * From here through sourceOrDressing there are 14 independent Boolean flags. Each one can be
     * true, false or null, where null means the key was absent or null in the JSON. Callers should
     * not treat null as false without deciding to.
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
     * CalsPer100 is a separate stored value. The class never derives it from the protein, fat,
     * carbs or alcohol values, so it holds only what the JSON or a setter gave.
     */
    @SerializedName("CalsPer100")
    @Expose
    private Double calsPer100;
    /**
     * For these Object fields Gson picks the Java type from the JSON value. A string becomes
     * String, a number becomes Double even when written as 3, a boolean becomes Boolean, an object
     * becomes a Map and an array becomes a List. Callers must test the runtime type before
     * casting.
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
     * OriginalQuantityMetric and ConvertedQuantity are unrelated here: setting one never updates
     * the other, and both may be null.
     */
    @SerializedName("OriginalQuantityMetric")
    @Expose
    private Double originalQuantityMetric;
    @SerializedName("ConvertedQuantity")
    @Expose
    private Double convertedQuantity;
    /**
     * Both category ids are plain Integers with no check that the sub-category belongs to the
     * category. The same whole-number rule as IngredientId applies when parsing.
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
    /**
     * SubCategory is typed Object, so its runtime type depends on the JSON shape, for example a
     * Map for a nested object or null when absent.
     */
    @SerializedName("SubCategory")
    @Expose
    private Object subCategory;
    /**
     * UserId is an Object for the same reason. A JSON number here arrives as a Double, such as
     * 15.0, not as an Integer.
     */
    @SerializedName("UserId")
    @Expose
    private Object userId;
    /**
     * Each of the five before- and after-meal Object fields can independently be null or any of
     * Gson's generic types. No code here ties them to the Boolean flags further down.
     */
    @SerializedName("BeforeEnergy")
    @Expose
    private Object beforeEnergy;
    @SerializedName("BeforeCraving")
    @Expose
    private Object beforeCraving;
    @SerializedName("AfterEnergy")
    @Expose
    private Object afterEnergy;
    @SerializedName("AfterCraving")
    @Expose
    private Object afterCraving;
    @SerializedName("AfterBloat")
    @Expose
    private Object afterBloat;
    /**
     * Quantity is an Integer, unlike the Double quantity fields above. A JSON 2 or 2.0 is
     * accepted, while 2.5 makes Gson reject the whole object.
     */
    @SerializedName("Quantity")
    @Expose
    private Integer quantity;
    /**
     * This value is stored as given; the class does not compute it from the before- or after-meal
     * fields.
     */
    @SerializedName("SumBeforeAndAfterMealActivity")
    @Expose
    private Integer sumBeforeAndAfterMealActivity;
    /**
     * Group1 and Group2 are free strings with no validation; either can be null or empty.
     */
    @SerializedName("Group1")
    @Expose
    private String group1;
    @SerializedName("Group2")
    @Expose
    private String group2;
    @SerializedName("IsWatchIngredients")
    @Expose
    private Boolean isWatchIngredients;
    @SerializedName("IsAvoidIngredients")
    @Expose
    private Boolean isAvoidIngredients;
    @SerializedName("IsMinimiseIngredients")
    @Expose
    private Boolean isMinimiseIngredients;
    @SerializedName("IsAfterMeal_EnergyWas")
    @Expose
    private Boolean isAfterMealEnergyWas;
    @SerializedName("IsAfterMeal_BloatingWere")
    @Expose
    private Boolean isAfterMealBloatingWere;
    @SerializedName("IsAfterMeal_CravingsWere")
    @Expose
    private Boolean isAfterMealCravingsWere;
    @SerializedName("IsBeforeMeal_EnergyWas")
    @Expose
    private Boolean isBeforeMealEnergyWas;
    @SerializedName("IsBeforeMeal_CravingsWere")
    @Expose
    private Boolean isBeforeMealCravingsWere;
    /**
     * This is the last field, and also the last value written and read in the Parcel methods. Any
     * new field must be added at the same position in both of those methods.
     */
    @SerializedName("IsWhereTypeAny")
    @Expose
    private Boolean isWhereTypeAny;

    /**
     * No args constructor for use in serialization
     */
    public Ingredient() {
    }

    /**
     * @return The allowSubmit
     */
    public Boolean getAllowSubmit() {
        // Getters return the stored reference directly and may return null. Unboxing the result
        // into a primitive boolean, int or double then throws NullPointerException.
        return allowSubmit;
    }

    /**
     * @param allowSubmit The AllowSubmit
     */
    public void setAllowSubmit(Boolean allowSubmit) {
        // Setters do no checking: null and any value are stored as is. They also do not affect
        // what Gson reads, because Gson sets the fields directly.
        this.allowSubmit = allowSubmit;
    }

    /**
     * @return The ingredientId
     */
    public Integer getIngredientId() {
        return ingredientId;
    }

    /**
     * @param ingredientId The IngredientId
     */
    public void setIngredientId(Integer ingredientId) {
        this.ingredientId = ingredientId;
    }

    /**
     * @return The ingredientName
     */
    public String getIngredientName() {
        return ingredientName;
    }

    /**
     * @param ingredientName The IngredientName
     */
    public void setIngredientName(String ingredientName) {
        this.ingredientName = ingredientName;
    }

    /**
     * @return The unitMetric
     */
    public String getUnitMetric() {
        return unitMetric;
    }

    /**
     * @param unitMetric The UnitMetric
     */
    public void setUnitMetric(String unitMetric) {
        this.unitMetric = unitMetric;
    }

    /**
     * @return The unitImperial
     */
    public String getUnitImperial() {
        return unitImperial;
    }

    /**
     * @param unitImperial The UnitImperial
     */
    public void setUnitImperial(String unitImperial) {
        this.unitImperial = unitImperial;
    }

    /**
     * @return The proteinPer100
     */
    public Double getProteinPer100() {
        return proteinPer100;
    }

    /**
     * @param proteinPer100 The ProteinPer100
     */
    public void setProteinPer100(Double proteinPer100) {
        this.proteinPer100 = proteinPer100;
    }

    /**
     * @return The fatPer100
     */
    public Double getFatPer100() {
        return fatPer100;
    }

    /**
     * @param fatPer100 The FatPer100
     */
    public void setFatPer100(Double fatPer100) {
        this.fatPer100 = fatPer100;
    }

    /**
     * @return The carbsPer100
     */
    public Double getCarbsPer100() {
        return carbsPer100;
    }

    /**
     * @param carbsPer100 The CarbsPer100
     */
    public void setCarbsPer100(Double carbsPer100) {
        this.carbsPer100 = carbsPer100;
    }

    /**
     * @return The alcoholPer100
     */
    public Double getAlcoholPer100() {
        return alcoholPer100;
    }

    /**
     * @param alcoholPer100 The AlcoholPer100
     */
    public void setAlcoholPer100(Double alcoholPer100) {
        this.alcoholPer100 = alcoholPer100;
    }

    /**
     * @return The conversionUnit
     */
    public String getConversionUnit() {
        return conversionUnit;
    }

    /**
     * @param conversionUnit The ConversionUnit
     */
    public void setConversionUnit(String conversionUnit) {
        this.conversionUnit = conversionUnit;
    }

    /**
     * @return The conversionNum
     */
    public Double getConversionNum() {
        return conversionNum;
    }

    /**
     * @param conversionNum The ConversionNum
     */
    public void setConversionNum(Double conversionNum) {
        this.conversionNum = conversionNum;
    }

    /**
     * @return The conversionHint
     */
    public String getConversionHint() {
        return conversionHint;
    }

    /**
     * @param conversionHint The ConversionHint
     */
    public void setConversionHint(String conversionHint) {
        this.conversionHint = conversionHint;
    }

    /**
     * @return The noLegumes
     */
    public Boolean getNoLegumes() {
        return noLegumes;
    }

    /**
     * @param noLegumes The NoLegumes
     */
    public void setNoLegumes(Boolean noLegumes) {
        this.noLegumes = noLegumes;
    }

    /**
     * @return The glutenFree
     */
    public Boolean getGlutenFree() {
        return glutenFree;
    }

    /**
     * @param glutenFree The GlutenFree
     */
    public void setGlutenFree(Boolean glutenFree) {
        this.glutenFree = glutenFree;
    }

    /**
     * @return The vegetarian
     */
    public Boolean getVegetarian() {
        return vegetarian;
    }

    /**
     * @param vegetarian The Vegetarian
     */
    public void setVegetarian(Boolean vegetarian) {
        this.vegetarian = vegetarian;
    }

    /**
     * @return The vegan
     */
    public Boolean getVegan() {
        return vegan;
    }

    /**
     * @param vegan The Vegan
     */
    public void setVegan(Boolean vegan) {
        this.vegan = vegan;
    }

    /**
     * @return The pescatarian
     */
    public Boolean getPescatarian() {
        return pescatarian;
    }

    /**
     * @param pescatarian The Pescatarian
     */
    public void setPescatarian(Boolean pescatarian) {
        this.pescatarian = pescatarian;
    }

    /**
     * @return The dairyFree
     */
    public Boolean getDairyFree() {
        return dairyFree;
    }

    /**
     * @param dairyFree The DairyFree
     */
    public void setDairyFree(Boolean dairyFree) {
        this.dairyFree = dairyFree;
    }

    /**
     * @return The fodmap
     */
    public Boolean getFodmap() {
        return fodmap;
    }

    /**
     * @param fodmap The Fodmap
     */
    public void setFodmap(Boolean fodmap) {
        this.fodmap = fodmap;
    }

    /**
     * @return The noEggs
     */
    public Boolean getNoEggs() {
        return noEggs;
    }

    /**
     * @param noEggs The NoEggs
     */
    public void setNoEggs(Boolean noEggs) {
        this.noEggs = noEggs;
    }

    /**
     * @return The paleoFriendly
     */
    public Boolean getPaleoFriendly() {
        return paleoFriendly;
    }

    /**
     * @param paleoFriendly The PaleoFriendly
     */
    public void setPaleoFriendly(Boolean paleoFriendly) {
        this.paleoFriendly = paleoFriendly;
    }

    /**
     * @return The noChicken
     */
    public Boolean getNoChicken() {
        return noChicken;
    }

    /**
     * @param noChicken The NoChicken
     */
    public void setNoChicken(Boolean noChicken) {
        this.noChicken = noChicken;
    }

    /**
     * @return The noNuts
     */
    public Boolean getNoNuts() {
        return noNuts;
    }

    /**
     * @param noNuts The NoNuts
     */
    public void setNoNuts(Boolean noNuts) {
        this.noNuts = noNuts;
    }

    /**
     * @return The noRedMeat
     */
    public Boolean getNoRedMeat() {
        return noRedMeat;
    }

    /**
     * @param noRedMeat The NoRedMeat
     */
    public void setNoRedMeat(Boolean noRedMeat) {
        this.noRedMeat = noRedMeat;
    }

    /**
     * @return The noSeaFood
     */
    public Boolean getNoSeaFood() {
        return noSeaFood;
    }

    /**
     * @param noSeaFood The NoSeaFood
     */
    public void setNoSeaFood(Boolean noSeaFood) {
        this.noSeaFood = noSeaFood;
    }

    /**
     * @return The sourceOrDressing
     */
    public Boolean getSourceOrDressing() {
        return sourceOrDressing;
    }

    /**
     * @param sourceOrDressing The SourceOrDressing
     */
    public void setSourceOrDressing(Boolean sourceOrDressing) {
        this.sourceOrDressing = sourceOrDressing;
    }

    /**
     * @return The calsPer100
     */
    public Double getCalsPer100() {
        return calsPer100;
    }

    /**
     * @param calsPer100 The CalsPer100
     */
    public void setCalsPer100(Double calsPer100) {
        this.calsPer100 = calsPer100;
    }

    /**
     * @return The conU1
     */
    public Object getConU1() {
        // Returns whatever object Gson or a setter stored, whose runtime type can vary as
        // described at the field.
        return conU1;
    }

    /**
     * @param conU1 The Con_U1
     */
    public void setConU1(Object conU1) {
        this.conU1 = conU1;
    }

    /**
     * @return The conO1
     */
    public Object getConO1() {
        return conO1;
    }

    /**
     * @param conO1 The Con_O1
     */
    public void setConO1(Object conO1) {
        this.conO1 = conO1;
    }

    /**
     * @return The unitU1
     */
    public Object getUnitU1() {
        return unitU1;
    }

    /**
     * @param unitU1 The Unit_U1
     */
    public void setUnitU1(Object unitU1) {
        this.unitU1 = unitU1;
    }

    /**
     * @return The unitO1
     */
    public Object getUnitO1() {
        return unitO1;
    }

    /**
     * @param unitO1 The Unit_O1
     */
    public void setUnitO1(Object unitO1) {
        this.unitO1 = unitO1;
    }

    /**
     * @return The originalQuantityMetric
     */
    public Double getOriginalQuantityMetric() {
        return originalQuantityMetric;
    }

    /**
     * @param originalQuantityMetric The OriginalQuantityMetric
     */
    public void setOriginalQuantityMetric(Double originalQuantityMetric) {
        this.originalQuantityMetric = originalQuantityMetric;
    }

    /**
     * @return The convertedQuantity
     */
    public Double getConvertedQuantity() {
        return convertedQuantity;
    }

    /**
     * @param convertedQuantity The ConvertedQuantity
     */
    public void setConvertedQuantity(Double convertedQuantity) {
        this.convertedQuantity = convertedQuantity;
    }

    /**
     * @return The ingredientCategoryId
     */
    public Integer getIngredientCategoryId() {
        return ingredientCategoryId;
    }

    /**
     * @param ingredientCategoryId The IngredientCategoryId
     */
    public void setIngredientCategoryId(Integer ingredientCategoryId) {
        this.ingredientCategoryId = ingredientCategoryId;
    }

    /**
     * @return The ingredientSubCategoryId
     */
    public Integer getIngredientSubCategoryId() {
        return ingredientSubCategoryId;
    }

    /**
     * @param ingredientSubCategoryId The IngredientSubCategoryId
     */
    public void setIngredientSubCategoryId(Integer ingredientSubCategoryId) {
        this.ingredientSubCategoryId = ingredientSubCategoryId;
    }

    /**
     * @return The primaryNutrition
     */
    public Integer getPrimaryNutrition() {
        return primaryNutrition;
    }

    /**
     * @param primaryNutrition The PrimaryNutrition
     */
    public void setPrimaryNutrition(Integer primaryNutrition) {
        this.primaryNutrition = primaryNutrition;
    }

    /**
     * @return The subCategory
     */
    public Object getSubCategory() {
        return subCategory;
    }

    /**
     * @param subCategory The SubCategory
     */
    public void setSubCategory(Object subCategory) {
        this.subCategory = subCategory;
    }

    /**
     * @return The userId
     */
    public Object getUserId() {
        return userId;
    }

    /**
     * @param userId The UserId
     */
    public void setUserId(Object userId) {
        this.userId = userId;
    }

    /**
     * @return The beforeEnergy
     */
    public Object getBeforeEnergy() {
        return beforeEnergy;
    }

    /**
     * @param beforeEnergy The BeforeEnergy
     */
    public void setBeforeEnergy(Object beforeEnergy) {
        this.beforeEnergy = beforeEnergy;
    }

    /**
     * @return The beforeCraving
     */
    public Object getBeforeCraving() {
        return beforeCraving;
    }

    /**
     * @param beforeCraving The BeforeCraving
     */
    public void setBeforeCraving(Object beforeCraving) {
        this.beforeCraving = beforeCraving;
    }

    /**
     * @return The afterEnergy
     */
    public Object getAfterEnergy() {
        return afterEnergy;
    }

    /**
     * @param afterEnergy The AfterEnergy
     */
    public void setAfterEnergy(Object afterEnergy) {
        this.afterEnergy = afterEnergy;
    }

    /**
     * @return The afterCraving
     */
    public Object getAfterCraving() {
        return afterCraving;
    }

    /**
     * @param afterCraving The AfterCraving
     */
    public void setAfterCraving(Object afterCraving) {
        this.afterCraving = afterCraving;
    }

    /**
     * @return The afterBloat
     */
    public Object getAfterBloat() {
        return afterBloat;
    }

    /**
     * @param afterBloat The AfterBloat
     */
    public void setAfterBloat(Object afterBloat) {
        this.afterBloat = afterBloat;
    }

    /**
     * @return The quantity
     */
    public Integer getQuantity() {
        // May be null when Quantity was missing from the JSON, even though the Double quantity
        // fields are filled.
        return quantity;
    }

    /**
     * @param quantity The Quantity
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * @return The sumBeforeAndAfterMealActivity
     */
    public Integer getSumBeforeAndAfterMealActivity() {
        return sumBeforeAndAfterMealActivity;
    }

    /**
     * @param sumBeforeAndAfterMealActivity The SumBeforeAndAfterMealActivity
     */
    public void setSumBeforeAndAfterMealActivity(Integer sumBeforeAndAfterMealActivity) {
        this.sumBeforeAndAfterMealActivity = sumBeforeAndAfterMealActivity;
    }

    /**
     * @return The group1
     */
    public String getGroup1() {
        return group1;
    }

    /**
     * @param group1 The Group1
     */
    public void setGroup1(String group1) {
        this.group1 = group1;
    }

    /**
     * @return The group2
     */
    public String getGroup2() {
        return group2;
    }

    /**
     * @param group2 The Group2
     */
    public void setGroup2(String group2) {
        this.group2 = group2;
    }

    /**
     * @return The isWatchIngredients
     */
    public Boolean getIsWatchIngredients() {
        // Gson works on fields rather than accessors, so the getIs naming of these getters has no
        // effect on JSON parsing.
        return isWatchIngredients;
    }

    /**
     * @param isWatchIngredients The IsWatchIngredients
     */
    public void setIsWatchIngredients(Boolean isWatchIngredients) {
        this.isWatchIngredients = isWatchIngredients;
    }

    /**
     * @return The isAvoidIngredients
     */
    public Boolean getIsAvoidIngredients() {
        return isAvoidIngredients;
    }

    /**
     * @param isAvoidIngredients The IsAvoidIngredients
     */
    public void setIsAvoidIngredients(Boolean isAvoidIngredients) {
        this.isAvoidIngredients = isAvoidIngredients;
    }

    /**
     * @return The isMinimiseIngredients
     */
    public Boolean getIsMinimiseIngredients() {
        return isMinimiseIngredients;
    }

    /**
     * @param isMinimiseIngredients The IsMinimiseIngredients
     */
    public void setIsMinimiseIngredients(Boolean isMinimiseIngredients) {
        this.isMinimiseIngredients = isMinimiseIngredients;
    }

    /**
     * @return The isAfterMealEnergyWas
     */
    public Boolean getIsAfterMealEnergyWas() {
        return isAfterMealEnergyWas;
    }

    /**
     * @param isAfterMealEnergyWas The IsAfterMeal_EnergyWas
     */
    public void setIsAfterMealEnergyWas(Boolean isAfterMealEnergyWas) {
        this.isAfterMealEnergyWas = isAfterMealEnergyWas;
    }

    /**
     * @return The isAfterMealBloatingWere
     */
    public Boolean getIsAfterMealBloatingWere() {
        return isAfterMealBloatingWere;
    }

    /**
     * @param isAfterMealBloatingWere The IsAfterMeal_BloatingWere
     */
    public void setIsAfterMealBloatingWere(Boolean isAfterMealBloatingWere) {
        this.isAfterMealBloatingWere = isAfterMealBloatingWere;
    }

    /**
     * @return The isAfterMealCravingsWere
     */
    public Boolean getIsAfterMealCravingsWere() {
        return isAfterMealCravingsWere;
    }

    /**
     * @param isAfterMealCravingsWere The IsAfterMeal_CravingsWere
     */
    public void setIsAfterMealCravingsWere(Boolean isAfterMealCravingsWere) {
        this.isAfterMealCravingsWere = isAfterMealCravingsWere;
    }

    /**
     * @return The isBeforeMealEnergyWas
     */
    public Boolean getIsBeforeMealEnergyWas() {
        return isBeforeMealEnergyWas;
    }

    /**
     * @param isBeforeMealEnergyWas The IsBeforeMeal_EnergyWas
     */
    public void setIsBeforeMealEnergyWas(Boolean isBeforeMealEnergyWas) {
        this.isBeforeMealEnergyWas = isBeforeMealEnergyWas;
    }

    /**
     * @return The isBeforeMealCravingsWere
     */
    public Boolean getIsBeforeMealCravingsWere() {
        return isBeforeMealCravingsWere;
    }

    /**
     * @param isBeforeMealCravingsWere The IsBeforeMeal_CravingsWere
     */
    public void setIsBeforeMealCravingsWere(Boolean isBeforeMealCravingsWere) {
        this.isBeforeMealCravingsWere = isBeforeMealCravingsWere;
    }

    /**
     * @return The isWhereTypeAny
     */
    public Boolean getIsWhereTypeAny() {
        return isWhereTypeAny;
    }

    /**
     * @param isWhereTypeAny The IsWhereTypeAny
     */
    public void setIsWhereTypeAny(Boolean isWhereTypeAny) {
        this.isWhereTypeAny = isWhereTypeAny;
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. It reads the 56 values in
     * exactly the order they were written, because Parcel data carries no field names. CREATOR
     * calls it, and the constructor is protected so other code goes through CREATOR.
     */
    protected Ingredient(Parcel in) {
        // readValue first reads the type tag that writeValue stored, then the value. A null that
        // was written comes back as null, and the cast to a boxed type lets null through.
        allowSubmit = (Boolean) in.readValue(Boolean.class.getClassLoader());
        ingredientId = (Integer) in.readValue(Integer.class.getClassLoader());
        ingredientName = (String) in.readValue(String.class.getClassLoader());
        unitMetric = (String) in.readValue(String.class.getClassLoader());
        unitImperial = (String) in.readValue(String.class.getClassLoader());
        proteinPer100 = (Double) in.readValue(Double.class.getClassLoader());
        fatPer100 = (Double) in.readValue(Double.class.getClassLoader());
        carbsPer100 = (Double) in.readValue(Double.class.getClassLoader());
        alcoholPer100 = (Double) in.readValue(Double.class.getClassLoader());
        conversionUnit = (String) in.readValue(String.class.getClassLoader());
        conversionNum = (Double) in.readValue(Double.class.getClassLoader());
        conversionHint = (String) in.readValue(String.class.getClassLoader());
        noLegumes = (Boolean) in.readValue(Boolean.class.getClassLoader());
        glutenFree = (Boolean) in.readValue(Boolean.class.getClassLoader());
        vegetarian = (Boolean) in.readValue(Boolean.class.getClassLoader());
        vegan = (Boolean) in.readValue(Boolean.class.getClassLoader());
        pescatarian = (Boolean) in.readValue(Boolean.class.getClassLoader());
        dairyFree = (Boolean) in.readValue(Boolean.class.getClassLoader());
        fodmap = (Boolean) in.readValue(Boolean.class.getClassLoader());
        noEggs = (Boolean) in.readValue(Boolean.class.getClassLoader());
        paleoFriendly = (Boolean) in.readValue(Boolean.class.getClassLoader());
        noChicken = (Boolean) in.readValue(Boolean.class.getClassLoader());
        noNuts = (Boolean) in.readValue(Boolean.class.getClassLoader());
        noRedMeat = (Boolean) in.readValue(Boolean.class.getClassLoader());
        noSeaFood = (Boolean) in.readValue(Boolean.class.getClassLoader());
        sourceOrDressing = (Boolean) in.readValue(Boolean.class.getClassLoader());
        calsPer100 = (Double) in.readValue(Double.class.getClassLoader());
        // Object.class.getClassLoader() is null on the Java platform, so these four reads pass no
        // application class loader. The value comes back as whatever type writeValue recorded.
        conU1 = in.readValue(Object.class.getClassLoader());
        conO1 = in.readValue(Object.class.getClassLoader());
        unitU1 = in.readValue(Object.class.getClassLoader());
        unitO1 = in.readValue(Object.class.getClassLoader());
        // Reading resumes with typed casts. If the write order ever shifts, a cast here fails: for
        // example, a stored Integer reaching this Double cast throws ClassCastException.
        originalQuantityMetric = (Double) in.readValue(Double.class.getClassLoader());
        convertedQuantity = (Double) in.readValue(Double.class.getClassLoader());
        ingredientCategoryId = (Integer) in.readValue(Integer.class.getClassLoader());
        ingredientSubCategoryId = (Integer) in.readValue(Integer.class.getClassLoader());
        primaryNutrition = (Integer) in.readValue(Integer.class.getClassLoader());
        subCategory = in.readValue(Object.class.getClassLoader());
        userId = in.readValue(Object.class.getClassLoader());
        beforeEnergy = in.readValue(Object.class.getClassLoader());
        beforeCraving = in.readValue(Object.class.getClassLoader());
        afterEnergy = in.readValue(Object.class.getClassLoader());
        afterCraving = in.readValue(Object.class.getClassLoader());
        afterBloat = in.readValue(Object.class.getClassLoader());
        // Quantity comes right after the seven Object fields, matching its position in
        // writeToParcel. Moving either line alone shifts every later value.
        quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        sumBeforeAndAfterMealActivity = (Integer) in.readValue(Integer.class.getClassLoader());
        group1 = (String) in.readValue(String.class.getClassLoader());
        group2 = (String) in.readValue(String.class.getClassLoader());
        isWatchIngredients = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isAvoidIngredients = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isMinimiseIngredients = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isAfterMealEnergyWas = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isAfterMealBloatingWere = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isAfterMealCravingsWere = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isBeforeMealEnergyWas = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isBeforeMealCravingsWere = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The last read must match the last write. Reading fewer values leaves later data unread,
        // and reading more reads past this object's data.
        isWhereTypeAny = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * A return of 0 declares that the flattened data contains no special objects such as file
     * descriptors. None of the fields holds one.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the fixed order that the Parcel constructor reads. Suppose a new value
     * were written between fatPer100 and carbsPer100 but not read there: carbsPer100 would receive
     * it, and every later field would be off by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag before each value and accepts null. This is why the boxed
        // fields can travel without separate null markers.
        dest.writeValue(allowSubmit);
        dest.writeValue(ingredientId);
        dest.writeValue(ingredientName);
        dest.writeValue(unitMetric);
        dest.writeValue(unitImperial);
        dest.writeValue(proteinPer100);
        dest.writeValue(fatPer100);
        dest.writeValue(carbsPer100);
        dest.writeValue(alcoholPer100);
        dest.writeValue(conversionUnit);
        dest.writeValue(conversionNum);
        dest.writeValue(conversionHint);
        dest.writeValue(noLegumes);
        dest.writeValue(glutenFree);
        dest.writeValue(vegetarian);
        dest.writeValue(vegan);
        dest.writeValue(pescatarian);
        dest.writeValue(dairyFree);
        dest.writeValue(fodmap);
        dest.writeValue(noEggs);
        dest.writeValue(paleoFriendly);
        dest.writeValue(noChicken);
        dest.writeValue(noNuts);
        dest.writeValue(noRedMeat);
        dest.writeValue(noSeaFood);
        dest.writeValue(sourceOrDressing);
        dest.writeValue(calsPer100);
        // The Object fields rely on writeValue handling their runtime type, which covers Gson's
        // String, Double, Boolean, Map and List results. A setter-supplied object of a type Parcel
        // cannot marshal makes this call throw a RuntimeException.
        dest.writeValue(conU1);
        dest.writeValue(conO1);
        dest.writeValue(unitU1);
        dest.writeValue(unitO1);
        dest.writeValue(originalQuantityMetric);
        dest.writeValue(convertedQuantity);
        dest.writeValue(ingredientCategoryId);
        dest.writeValue(ingredientSubCategoryId);
        dest.writeValue(primaryNutrition);
        dest.writeValue(subCategory);
        dest.writeValue(userId);
        dest.writeValue(beforeEnergy);
        dest.writeValue(beforeCraving);
        dest.writeValue(afterEnergy);
        dest.writeValue(afterCraving);
        dest.writeValue(afterBloat);
        // Quantity and the sum that follows are written as boxed Integers, so a null is restored
        // as null rather than 0.
        dest.writeValue(quantity);
        dest.writeValue(sumBeforeAndAfterMealActivity);
        dest.writeValue(group1);
        dest.writeValue(group2);
        dest.writeValue(isWatchIngredients);
        dest.writeValue(isAvoidIngredients);
        dest.writeValue(isMinimiseIngredients);
        dest.writeValue(isAfterMealEnergyWas);
        dest.writeValue(isAfterMealBloatingWere);
        dest.writeValue(isAfterMealCravingsWere);
        dest.writeValue(isBeforeMealEnergyWas);
        dest.writeValue(isBeforeMealCravingsWere);
        // This is the final write; flags is unused because nothing here varies with how the Parcel
        // is used.
        dest.writeValue(isWhereTypeAny);
    }

    /**
     * Android looks up a public static field with exactly the name CREATOR to rebuild Parcelable
     * objects. Renaming it or making it non-static breaks unparcelling of this class.
     */
    public static final Parcelable.Creator<Ingredient> CREATOR = new Parcelable.Creator<Ingredient>() {
        @Override
        public Ingredient createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes this object's values from the
            // Parcel's current position.
            return new Ingredient(in);
        }

        @Override
        public Ingredient[] newArray(int size) {
            // Returns an array of the requested length filled with nulls. A size of 0 gives an
            // empty array.
            return new Ingredient[size];
        }
    };

}
