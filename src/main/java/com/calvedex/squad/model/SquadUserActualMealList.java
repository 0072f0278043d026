/*
 * Holds one logged meal entry as Gson maps it from JSON, with each field bound by @SerializedName
 * to a fixed, case-sensitive key. One flat record carries meal-level values (before and after
 * readings, mood flags, meal type, order and name) next to ingredient-level values (ingredient id,
 * name, quantity, calories, metric unit), so a single JSON object can fill either group and leave
 * the other unset. No logic runs beyond plain get and set pairs, and dates stay as raw strings
 * with nothing parsed or validated.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SquadUserActualMealList {


    @SerializedName("MealId")
    @Expose
    private Integer mealId;
    @SerializedName("Photo")
    @Expose
    private String photo;
    @SerializedName("BeforeEnergy")
    @Expose
    private Integer beforeEnergy;
    @SerializedName("BeforeCravings")
    @Expose
    private Integer beforeCravings;
    /**
     * Mood flags are separate nullable Booleans, so one meal can carry several at once, and an
     * absent key reads as null rather than false.
     */
    @SerializedName("IsAnxious")
    @Expose
    private Boolean isAnxious;
    @SerializedName("IsBored")
    @Expose
    private Boolean isBored;
    @SerializedName("IsDepressed")
    @Expose
    private Boolean isDepressed;
    @SerializedName("IsAngry")
    @Expose
    private Boolean isAngry;
    @SerializedName("IsUpset")
    @Expose
    private Boolean isUpset;
    @SerializedName("IsTired")
    @Expose
    private Boolean isTired;
    @SerializedName("IsBadAboutMyself")
    @Expose
    private Boolean isBadAboutMyself;
    @SerializedName("IsStressed")
    @Expose
    private Boolean isStressed;
    @SerializedName("IsHappy")
    @Expose
    private Boolean isHappy;
    @SerializedName("IsEnergizedAndFocused")
    @Expose
    private Boolean isEnergizedAndFocused;
    @SerializedName("IsPositive")
    @Expose
    private Boolean isPositive;
    /**
     * After-meal readings mirror BeforeEnergy and BeforeCravings, plus AfterBloat, which has no
     * before counterpart in this class.
     */
    @SerializedName("AfterEnergy")
    @Expose
    private Integer afterEnergy;
    @SerializedName("AfterCravings")
    @Expose
    private Integer afterCravings;
    @SerializedName("AfterBloat")
    @Expose
    private Integer afterBloat;
    /**
     * Kept as the raw JSON string; no date parsing or format check happens here.
     */
    @SerializedName("DateAdded")
    @Expose
    private String dateAdded;
    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * MealType and MealOrder are plain integers taken from the JSON; this class applies no range
     * check and gives them no meaning.
     */
    @SerializedName("MealType")
    @Expose
    private Integer mealType;
    @SerializedName("MealName")
    @Expose
    private String mealName;
    @SerializedName("MealOrder")
    @Expose
    private Integer mealOrder;
    /**
     * Quantity and TotalEnergy are Double, so fractional JSON numbers such as 1.5 survive intact,
     * and a whole number such as 200 arrives as 200.0.
     */
    @SerializedName("Quantity")
    @Expose
    private Double quantity;
    @SerializedName("TotalEnergy")
    @Expose
    private Double totalEnergy;

    /**
     * Primitive int, unlike the boxed ids above: when the IngredientId key is absent or null, Gson
     * leaves the field at its default of 0, so a stored 0 cannot be told apart from no ingredient
     * at all.
     */
    @SerializedName("IngredientId")
    @Expose
    private int ingredientId;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON token: a number becomes
     * Double, a string String, an object a Map and an array a List. Callers must test with
     * instanceof before casting, and the same holds for Calories, QtyMetric and MetricUnit below.
     */
    @SerializedName("IngredientQuantity")
    @Expose
    private Object ingredientQuantity;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("IngredientName")
    @Expose
    private String ingredientName;
    @SerializedName("Calories")
    @Expose
    private Object calories;
    @SerializedName("QtyMetric")
    @Expose
    private Object qtyMetric;
    @SerializedName("MetricUnit")
    @Expose
    private Object metricUnit;
    /**
     * A second timestamp string, separate from DateAdded and likewise left unparsed.
     */
    @SerializedName("DateTime")
    @Expose
    private String dateTime;

    public Integer getId() {
        return id;
    }

    /**
     * Setters only replace the field; when this object is serialized again, a field set to null is
     * written only if the Gson instance has serializeNulls enabled.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMealId() {
        return mealId;
    }

    public void setMealId(Integer mealId) {
        this.mealId = mealId;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Integer getBeforeEnergy() {
        return beforeEnergy;
    }

    public void setBeforeEnergy(Integer beforeEnergy) {
        this.beforeEnergy = beforeEnergy;
    }

    public Integer getBeforeCravings() {
        return beforeCravings;
    }

    public void setBeforeCravings(Integer beforeCravings) {
        this.beforeCravings = beforeCravings;
    }

    public Boolean getIsAnxious() {
        return isAnxious;
    }

    public void setIsAnxious(Boolean isAnxious) {
        this.isAnxious = isAnxious;
    }

    public Boolean getIsBored() {
        return isBored;
    }

    public void setIsBored(Boolean isBored) {
        this.isBored = isBored;
    }

    public Boolean getIsDepressed() {
        return isDepressed;
    }

    public void setIsDepressed(Boolean isDepressed) {
        this.isDepressed = isDepressed;
    }

    public Boolean getIsAngry() {
        return isAngry;
    }

    public void setIsAngry(Boolean isAngry) {
        this.isAngry = isAngry;
    }

    public Boolean getIsUpset() {
        return isUpset;
    }

    public void setIsUpset(Boolean isUpset) {
        this.isUpset = isUpset;
    }

    public Boolean getIsTired() {
        return isTired;
    }

    public void setIsTired(Boolean isTired) {
        this.isTired = isTired;
    }

    public Boolean getIsBadAboutMyself() {
        return isBadAboutMyself;
    }

    public void setIsBadAboutMyself(Boolean isBadAboutMyself) {
        this.isBadAboutMyself = isBadAboutMyself;
    }

    public Boolean getIsStressed() {
        return isStressed;
    }

    public void setIsStressed(Boolean isStressed) {
        this.isStressed = isStressed;
    }

    public Boolean getIsHappy() {
        return isHappy;
    }

    public void setIsHappy(Boolean isHappy) {
        this.isHappy = isHappy;
    }

    public Boolean getIsEnergizedAndFocused() {
        return isEnergizedAndFocused;
    }

    public void setIsEnergizedAndFocused(Boolean isEnergizedAndFocused) {
        this.isEnergizedAndFocused = isEnergizedAndFocused;
    }

    public Boolean getIsPositive() {
        return isPositive;
    }

    public void setIsPositive(Boolean isPositive) {
        this.isPositive = isPositive;
    }

    public Integer getAfterEnergy() {
        return afterEnergy;
    }

    public void setAfterEnergy(Integer afterEnergy) {
        this.afterEnergy = afterEnergy;
    }

    public Integer getAfterCravings() {
        return afterCravings;
    }

    public void setAfterCravings(Integer afterCravings) {
        this.afterCravings = afterCravings;
    }

    public Integer getAfterBloat() {
        return afterBloat;
    }

    public void setAfterBloat(Integer afterBloat) {
        this.afterBloat = afterBloat;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public Integer getMealType() {
        return mealType;
    }

    public void setMealType(Integer mealType) {
        this.mealType = mealType;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public Integer getMealOrder() {
        return mealOrder;
    }

    public void setMealOrder(Integer mealOrder) {
        this.mealOrder = mealOrder;
    }

    public Double getTotalEnergy() {
        return totalEnergy;
    }

    public void setTotalEnergy(Double totalEnergy) {
        this.totalEnergy = totalEnergy;
    }

    /**
     * Returns 0 rather than null when no ingredient id was supplied.
     */
    public int getIngredientId() {
        return ingredientId;
    }

    public void setIngredientId(int ingredientId) {
        this.ingredientId = ingredientId;
    }

    public Object getIngredientQuantity() {
        return ingredientQuantity;
    }

    public void setIngredientQuantity(Object ingredientQuantity) {
        this.ingredientQuantity = ingredientQuantity;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIngredientName() {
        return ingredientName;
    }

    public void setIngredientName(String ingredientName) {
        this.ingredientName = ingredientName;
    }

    /**
     * Returns whatever type Gson chose for the Calories token, for example Double 120.0 for JSON
     * 120 or the String "120" for JSON "120".
     */
    public Object getCalories() {
        return calories;
    }

    public void setCalories(Object calories) {
        this.calories = calories;
    }

    public Object getQtyMetric() {
        return qtyMetric;
    }

    public void setQtyMetric(Object qtyMetric) {
        this.qtyMetric = qtyMetric;
    }

    public Object getMetricUnit() {
        return metricUnit;
    }

    public void setMetricUnit(Object metricUnit) {
        this.metricUnit = metricUnit;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
