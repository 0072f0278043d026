/*
 * Holds one saved analysis search record as it arrives in JSON, with each private field tied to a
 * JSON key by Gson annotations, and lets the record pass between Android components as a
 * Parcelable. Gson fills the fields by reflection after creating the object through the
 * no-argument constructor. The Parcel path runs writeToParcel on the sending side and the Parcel
 * constructor on the receiving side, and both must handle the 62 fields in exactly the same order.
 * Every field is a boxed or reference type, so any of them may be null, and null passes through
 * both paths unchanged. equals and hashCode cover the same full set of fields, so two records are
 * equal only when every value matches.
 */
package com.calvedex.squad.model.mealanalyse;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The class is mutable: every field has a public setter and no field is final. Callers that keep
 * an instance in a HashSet, or use it as a HashMap key, must not change it afterwards, because
 * hashCode is computed from the current field values and the entry would no longer be found.
 */
public class SavedAnalysingSearchList implements Parcelable {

    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * Fields typed Object take whatever Gson's generic adapter produces for the key: null, a
     * String, a Boolean, a Double for any JSON number, a List or a Map. A JSON value of 7
     * therefore reads back as the Double 7.0, not as an Integer.
     */
    @SerializedName("MealId")
    @Expose
    private Object mealId;
    /**
     * Integer fields need whole JSON numbers, or numeric strings that Gson can read as whole
     * numbers. A value such as 2.5 makes Gson fail the whole parse with a syntax exception rather
     * than truncate it to 2.
     */
    @SerializedName("Quantity")
    @Expose
    private Integer quantity;
    @SerializedName("Photo")
    @Expose
    private Object photo;
    @SerializedName("BeforeEnergy")
    @Expose
    private Integer beforeEnergy;
    @SerializedName("BeforeCravings")
    @Expose
    private Integer beforeCravings;
    /**
     * The eleven Boolean flags from IsAnxious to IsPositive each have three states. A missing or
     * null JSON key leaves the field null, which equals treats as different from false and which
     * survives the parcel round trip as null. Code that unboxes them into boolean must check for
     * null first.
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
     * DateAdded is kept as the raw JSON string. Nothing here parses or checks its format, so it
     * holds exactly what the sender supplied.
     */
    @SerializedName("DateAdded")
    @Expose
    private String dateAdded;
    @SerializedName("MealType")
    @Expose
    private Integer mealType;
    @SerializedName("MealName")
    @Expose
    private Object mealName;
    @SerializedName("MealOrder")
    @Expose
    private Integer mealOrder;
    /**
     * TotalEnergy is stored as received. Nothing in this class sums or derives it from the other
     * energy fields, so it can disagree with them.
     */
    @SerializedName("TotalEnergy")
    @Expose
    private Integer totalEnergy;
    @SerializedName("IngredientId")
    @Expose
    private Object ingredientId;
    @SerializedName("IngredientQuantity")
    @Expose
    private Object ingredientQuantity;
    @SerializedName("Description")
    @Expose
    private Object description;
    @SerializedName("IngredientName")
    @Expose
    private Object ingredientName;
    @SerializedName("Calories")
    @Expose
    private Object calories;
    @SerializedName("QtyMetric")
    @Expose
    private Object qtyMetric;
    @SerializedName("MetricUnit")
    @Expose
    private Object metricUnit;
    @SerializedName("DateTime")
    @Expose
    private Object dateTime;
    @SerializedName("IngredientDetail")
    @Expose
    private Object ingredientDetail;
    /**
     * ShowMeType, ConsumeType and MealWhereType are plain Integer codes. Their allowed values are
     * not checked here, so any whole number read from the JSON is kept as is.
     */
    @SerializedName("ShowMeType")
    @Expose
    private Integer showMeType;
    @SerializedName("ConsumeType")
    @Expose
    private Integer consumeType;
    @SerializedName("Days")
    @Expose
    private Integer days;
    @SerializedName("Weeks")
    @Expose
    private Integer weeks;
    /**
     * ConsumeFromDate and ConsumeToDate are untyped, unlike the String DateAdded. A JSON string
     * arrives as a String, but nothing orders, parses or validates the two ends of the range.
     */
    @SerializedName("ConsumeFromDate")
    @Expose
    private Object consumeFromDate;
    @SerializedName("ConsumeToDate")
    @Expose
    private Object consumeToDate;
    @SerializedName("MealWhereType")
    @Expose
    private Integer mealWhereType;
    @SerializedName("BetweenMeal_EnergyWas")
    @Expose
    private Boolean betweenMealEnergyWas;
    @SerializedName("BetweenMeal_EnergyRange")
    @Expose
    private Integer betweenMealEnergyRange;
    @SerializedName("BetweenMeal_Energy")
    @Expose
    private Integer betweenMealEnergy;
    @SerializedName("BetweenMeal_Emotion")
    @Expose
    private Boolean betweenMealEmotion;
    @SerializedName("BetweenMeal_CravingsWere")
    @Expose
    private Boolean betweenMealCravingsWere;
    @SerializedName("BetweenMeal_CravingRange")
    @Expose
    private Integer betweenMealCravingRange;
    @SerializedName("BetweenMeal_Cravings")
    @Expose
    private Integer betweenMealCravings;
    @SerializedName("AfterMeal_EnergyWas")
    @Expose
    private Boolean afterMealEnergyWas;
    @SerializedName("AfterMeal_EnergyRange")
    @Expose
    private Integer afterMealEnergyRange;
    @SerializedName("AfterMeal_Energy")
    @Expose
    private Integer afterMealEnergy;
    @SerializedName("AfterMeal_CravingsWere")
    @Expose
    private Boolean afterMealCravingsWere;
    @SerializedName("AfterMeal_CravingRange")
    @Expose
    private Integer afterMealCravingRange;
    @SerializedName("AfterMeal_Craving")
    @Expose
    private Integer afterMealCraving;
    @SerializedName("AfterMeal_BloatingWere")
    @Expose
    private Boolean afterMealBloatingWere;
    @SerializedName("AfterMeal_BloatingRange")
    @Expose
    private Integer afterMealBloatingRange;
    @SerializedName("AfterMeal_Bloating")
    @Expose
    private Integer afterMealBloating;
    /**
     * SearchName is one of the two String fields, along with DateAdded. It reaches the Parcel as a
     * String and is cast back to String on read.
     */
    @SerializedName("SearchName")
    @Expose
    private String searchName;
    @SerializedName("MealValue")
    @Expose
    private Integer mealValue;
    @SerializedName("IngredientValue")
    @Expose
    private Integer ingredientValue;
    @SerializedName("EmotionValue")
    @Expose
    private Integer emotionValue;
    /**
     * AssociationType is the last field. It is also the last value written to and read from the
     * Parcel, so new fields are safest appended after it in all four places: the field list, the
     * Parcel constructor, writeToParcel, and the equals and hashCode pair.
     */
    @SerializedName("AssociationType")
    @Expose
    private Integer associationType;

    /**
     * Rebuilds an instance from a Parcel by reading the values in the exact order writeToParcel
     * wrote them. Each readValue consumes one type-tagged entry. Inserting, removing or reordering
     * a line here without the matching change in writeToParcel shifts every later field, and
     * usually ends in a ClassCastException at the next cast. The platform reaches this constructor
     * through CREATOR.
     */
    protected SavedAnalysingSearchList(Parcel in) {
        // readValue returns null for an entry written from a null field, and casting null to
        // Integer is allowed. Absent values therefore stay null rather than becoming 0.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        // Object fields are stored without a cast, so readValue hands back the type that was
        // written. One exception: a written Map comes back as a HashMap and a written List as an
        // ArrayList.
        mealId = in.readValue(Object.class.getClassLoader());
        quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        photo = in.readValue(Object.class.getClassLoader());
        beforeEnergy = (Integer) in.readValue(Integer.class.getClassLoader());
        beforeCravings = (Integer) in.readValue(Integer.class.getClassLoader());
        isAnxious = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isBored = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isDepressed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isAngry = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isUpset = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isTired = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isBadAboutMyself = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isStressed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isHappy = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isEnergizedAndFocused = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isPositive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        afterEnergy = (Integer) in.readValue(Integer.class.getClassLoader());
        afterCravings = (Integer) in.readValue(Integer.class.getClassLoader());
        afterBloat = (Integer) in.readValue(Integer.class.getClassLoader());
        // The String cast depends on the writer having stored a String at this position. Any other
        // tagged type here means the two methods have drifted out of step.
        dateAdded = (String) in.readValue(String.class.getClassLoader());
        mealType = (Integer) in.readValue(Integer.class.getClassLoader());
        mealName = in.readValue(Object.class.getClassLoader());
        mealOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        totalEnergy = (Integer) in.readValue(Integer.class.getClassLoader());
        ingredientId = in.readValue(Object.class.getClassLoader());
        ingredientQuantity = in.readValue(Object.class.getClassLoader());
        description = in.readValue(Object.class.getClassLoader());
        ingredientName = in.readValue(Object.class.getClassLoader());
        calories = in.readValue(Object.class.getClassLoader());
        qtyMetric = in.readValue(Object.class.getClassLoader());
        metricUnit = in.readValue(Object.class.getClassLoader());
        dateTime = in.readValue(Object.class.getClassLoader());
        ingredientDetail = in.readValue(Object.class.getClassLoader());
        showMeType = (Integer) in.readValue(Integer.class.getClassLoader());
        consumeType = (Integer) in.readValue(Integer.class.getClassLoader());
        days = (Integer) in.readValue(Integer.class.getClassLoader());
        weeks = (Integer) in.readValue(Integer.class.getClassLoader());
        consumeFromDate = in.readValue(Object.class.getClassLoader());
        consumeToDate = in.readValue(Object.class.getClassLoader());
        mealWhereType = (Integer) in.readValue(Integer.class.getClassLoader());
        // Boolean entries use the same tag mechanism as the rest, so a null flag written out
        // returns as null, not false.
        betweenMealEnergyWas = (Boolean) in.readValue(Boolean.class.getClassLoader());
        betweenMealEnergyRange = (Integer) in.readValue(Integer.class.getClassLoader());
        betweenMealEnergy = (Integer) in.readValue(Integer.class.getClassLoader());
        betweenMealEmotion = (Boolean) in.readValue(Boolean.class.getClassLoader());
        betweenMealCravingsWere = (Boolean) in.readValue(Boolean.class.getClassLoader());
        betweenMealCravingRange = (Integer) in.readValue(Integer.class.getClassLoader());
        betweenMealCravings = (Integer) in.readValue(Integer.class.getClassLoader());
        afterMealEnergyWas = (Boolean) in.readValue(Boolean.class.getClassLoader());
        afterMealEnergyRange = (Integer) in.readValue(Integer.class.getClassLoader());
        afterMealEnergy = (Integer) in.readValue(Integer.class.getClassLoader());
        afterMealCravingsWere = (Boolean) in.readValue(Boolean.class.getClassLoader());
        afterMealCravingRange = (Integer) in.readValue(Integer.class.getClassLoader());
        afterMealCraving = (Integer) in.readValue(Integer.class.getClassLoader());
        afterMealBloatingWere = (Boolean) in.readValue(Boolean.class.getClassLoader());
        afterMealBloatingRange = (Integer) in.readValue(Integer.class.getClassLoader());
        afterMealBloating = (Integer) in.readValue(Integer.class.getClassLoader());
        searchName = (String) in.readValue(String.class.getClassLoader());
        mealValue = (Integer) in.readValue(Integer.class.getClassLoader());
        ingredientValue = (Integer) in.readValue(Integer.class.getClassLoader());
        emotionValue = (Integer) in.readValue(Integer.class.getClassLoader());
        // This final read must stay paired with the final writeValue. After it the Parcel's read
        // position sits just past this object's data, ready for whatever the caller wrote next.
        associationType = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Gson creates instances through this no-argument constructor, so every field starts null and
     * stays null for any key absent from the JSON. An instance created by hand starts in the same
     * all-null state.
     */
    public SavedAnalysingSearchList() {
    }

    /**
     * Returns null until Gson or setId supplies a value, so unboxing the result into an int
     * without a check throws NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns the stored Object unchanged. Callers must test its runtime type, for example
     * instanceof Number before reading a numeric id, since Gson supplies a Double for a JSON
     * number.
     */
    public Object getMealId() {
        return mealId;
    }

    public void setMealId(Object mealId) {
        this.mealId = mealId;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Object getPhoto() {
        return photo;
    }

    public void setPhoto(Object photo) {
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

    /**
     * The getter is named getIsAnxious rather than isAnxious, so bean-style tools see a property
     * called isAnxious. Gson is unaffected because it reads and writes the fields directly.
     */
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

    /**
     * Returns the date exactly as text. Comparing two records by this value compares strings, not
     * points in time.
     */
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

    public Object getMealName() {
        return mealName;
    }

    public void setMealName(Object mealName) {
        this.mealName = mealName;
    }

    public Integer getMealOrder() {
        return mealOrder;
    }

    public void setMealOrder(Integer mealOrder) {
        this.mealOrder = mealOrder;
    }

    public Integer getTotalEnergy() {
        return totalEnergy;
    }

    public void setTotalEnergy(Integer totalEnergy) {
        this.totalEnergy = totalEnergy;
    }

    public Object getIngredientId() {
        return ingredientId;
    }

    public void setIngredientId(Object ingredientId) {
        this.ingredientId = ingredientId;
    }

    public Object getIngredientQuantity() {
        return ingredientQuantity;
    }

    public void setIngredientQuantity(Object ingredientQuantity) {
        this.ingredientQuantity = ingredientQuantity;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public Object getIngredientName() {
        return ingredientName;
    }

    public void setIngredientName(Object ingredientName) {
        this.ingredientName = ingredientName;
    }

    /**
     * Calories is untyped, so a JSON value of 120 comes back as the Double 120.0. Code that
     * expects an Integer here will get a ClassCastException on a cast.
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

    public Object getDateTime() {
        return dateTime;
    }

    public void setDateTime(Object dateTime) {
        this.dateTime = dateTime;
    }

    public Object getIngredientDetail() {
        return ingredientDetail;
    }

    public void setIngredientDetail(Object ingredientDetail) {
        this.ingredientDetail = ingredientDetail;
    }

    public Integer getShowMeType() {
        return showMeType;
    }

    public void setShowMeType(Integer showMeType) {
        this.showMeType = showMeType;
    }

    public Integer getConsumeType() {
        return consumeType;
    }

    public void setConsumeType(Integer consumeType) {
        this.consumeType = consumeType;
    }

    /**
     * Days and Weeks are independent values. Nothing here converts one into the other or checks
     * that only one of them is set.
     */
    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public Integer getWeeks() {
        return weeks;
    }

    public void setWeeks(Integer weeks) {
        this.weeks = weeks;
    }

    public Object getConsumeFromDate() {
        return consumeFromDate;
    }

    public void setConsumeFromDate(Object consumeFromDate) {
        this.consumeFromDate = consumeFromDate;
    }

    public Object getConsumeToDate() {
        return consumeToDate;
    }

    public void setConsumeToDate(Object consumeToDate) {
        this.consumeToDate = consumeToDate;
    }

    public Integer getMealWhereType() {
        return mealWhereType;
    }

    public void setMealWhereType(Integer mealWhereType) {
        this.mealWhereType = mealWhereType;
    }

    /**
     * Returns the three-state flag directly, so null means the key was absent or null in the JSON,
     * not that it was false.
     */
    public Boolean getBetweenMealEnergyWas() {
        return betweenMealEnergyWas;
    }

    public void setBetweenMealEnergyWas(Boolean betweenMealEnergyWas) {
        this.betweenMealEnergyWas = betweenMealEnergyWas;
    }

    public Integer getBetweenMealEnergyRange() {
        return betweenMealEnergyRange;
    }

    public void setBetweenMealEnergyRange(Integer betweenMealEnergyRange) {
        this.betweenMealEnergyRange = betweenMealEnergyRange;
    }

    public Integer getBetweenMealEnergy() {
        return betweenMealEnergy;
    }

    public void setBetweenMealEnergy(Integer betweenMealEnergy) {
        this.betweenMealEnergy = betweenMealEnergy;
    }

    public Boolean getBetweenMealEmotion() {
        return betweenMealEmotion;
    }

    public void setBetweenMealEmotion(Boolean betweenMealEmotion) {
        this.betweenMealEmotion = betweenMealEmotion;
    }

    public Boolean getBetweenMealCravingsWere() {
        return betweenMealCravingsWere;
    }

    public void setBetweenMealCravingsWere(Boolean betweenMealCravingsWere) {
        this.betweenMealCravingsWere = betweenMealCravingsWere;
    }

    public Integer getBetweenMealCravingRange() {
        return betweenMealCravingRange;
    }

    public void setBetweenMealCravingRange(Integer betweenMealCravingRange) {
        this.betweenMealCravingRange = betweenMealCravingRange;
    }

    public Integer getBetweenMealCravings() {
        return betweenMealCravings;
    }

    public void setBetweenMealCravings(Integer betweenMealCravings) {
        this.betweenMealCravings = betweenMealCravings;
    }

    public Boolean getAfterMealEnergyWas() {
        return afterMealEnergyWas;
    }

    public void setAfterMealEnergyWas(Boolean afterMealEnergyWas) {
        this.afterMealEnergyWas = afterMealEnergyWas;
    }

    public Integer getAfterMealEnergyRange() {
        return afterMealEnergyRange;
    }

    public void setAfterMealEnergyRange(Integer afterMealEnergyRange) {
        this.afterMealEnergyRange = afterMealEnergyRange;
    }

    public Integer getAfterMealEnergy() {
        return afterMealEnergy;
    }

    public void setAfterMealEnergy(Integer afterMealEnergy) {
        this.afterMealEnergy = afterMealEnergy;
    }

    public Boolean getAfterMealCravingsWere() {
        return afterMealCravingsWere;
    }

    public void setAfterMealCravingsWere(Boolean afterMealCravingsWere) {
        this.afterMealCravingsWere = afterMealCravingsWere;
    }

    public Integer getAfterMealCravingRange() {
        return afterMealCravingRange;
    }

    public void setAfterMealCravingRange(Integer afterMealCravingRange) {
        this.afterMealCravingRange = afterMealCravingRange;
    }

    public Integer getAfterMealCraving() {
        return afterMealCraving;
    }

    public void setAfterMealCraving(Integer afterMealCraving) {
        this.afterMealCraving = afterMealCraving;
    }

    public Boolean getAfterMealBloatingWere() {
        return afterMealBloatingWere;
    }

    public void setAfterMealBloatingWere(Boolean afterMealBloatingWere) {
        this.afterMealBloatingWere = afterMealBloatingWere;
    }

    public Integer getAfterMealBloatingRange() {
        return afterMealBloatingRange;
    }

    public void setAfterMealBloatingRange(Integer afterMealBloatingRange) {
        this.afterMealBloatingRange = afterMealBloatingRange;
    }

    public Integer getAfterMealBloating() {
        return afterMealBloating;
    }

    public void setAfterMealBloating(Integer afterMealBloating) {
        this.afterMealBloating = afterMealBloating;
    }

    /**
     * Returns the same String reference that Gson, the Parcel or setSearchName stored. No trimming
     * or case folding is applied.
     */
    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public Integer getMealValue() {
        return mealValue;
    }

    public void setMealValue(Integer mealValue) {
        this.mealValue = mealValue;
    }

    public Integer getIngredientValue() {
        return ingredientValue;
    }

    public void setIngredientValue(Integer ingredientValue) {
        this.ingredientValue = ingredientValue;
    }

    public Integer getEmotionValue() {
        return emotionValue;
    }

    public void setEmotionValue(Integer emotionValue) {
        this.emotionValue = emotionValue;
    }

    public Integer getAssociationType() {
        return associationType;
    }

    /**
     * Like every setter here, this one stores the value without validation and changes the result
     * of hashCode and equals from then on.
     */
    public void setAssociationType(Integer associationType) {
        this.associationType = associationType;
    }

    /**
     * No special contents are declared: 0 tells the platform the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field with writeValue, which puts a type tag before each value so nulls and the
     * mixed Object fields can be told apart when read back. The flags argument is ignored. The
     * order of these calls is the contract the Parcel constructor reads against.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        // writeValue accepts only types Parcel knows, such as String, boxed numbers, Boolean, List
        // and Map. If an Object field is set through its setter to any other kind of value, this
        // call throws a RuntimeException and the whole write is aborted.
        dest.writeValue(mealId);
        dest.writeValue(quantity);
        dest.writeValue(photo);
        dest.writeValue(beforeEnergy);
        dest.writeValue(beforeCravings);
        dest.writeValue(isAnxious);
        dest.writeValue(isBored);
        dest.writeValue(isDepressed);
        dest.writeValue(isAngry);
        dest.writeValue(isUpset);
        dest.writeValue(isTired);
        dest.writeValue(isBadAboutMyself);
        dest.writeValue(isStressed);
        dest.writeValue(isHappy);
        dest.writeValue(isEnergizedAndFocused);
        dest.writeValue(isPositive);
        dest.writeValue(afterEnergy);
        dest.writeValue(afterCravings);
        dest.writeValue(afterBloat);
        // Strings are tagged as strings, so the matching read can cast straight back to String.
        dest.writeValue(dateAdded);
        dest.writeValue(mealType);
        dest.writeValue(mealName);
        dest.writeValue(mealOrder);
        dest.writeValue(totalEnergy);
        dest.writeValue(ingredientId);
        dest.writeValue(ingredientQuantity);
        dest.writeValue(description);
        dest.writeValue(ingredientName);
        dest.writeValue(calories);
        dest.writeValue(qtyMetric);
        dest.writeValue(metricUnit);
        dest.writeValue(dateTime);
        dest.writeValue(ingredientDetail);
        dest.writeValue(showMeType);
        dest.writeValue(consumeType);
        dest.writeValue(days);
        dest.writeValue(weeks);
        dest.writeValue(consumeFromDate);
        dest.writeValue(consumeToDate);
        dest.writeValue(mealWhereType);
        dest.writeValue(betweenMealEnergyWas);
        dest.writeValue(betweenMealEnergyRange);
        dest.writeValue(betweenMealEnergy);
        dest.writeValue(betweenMealEmotion);
        dest.writeValue(betweenMealCravingsWere);
        dest.writeValue(betweenMealCravingRange);
        dest.writeValue(betweenMealCravings);
        dest.writeValue(afterMealEnergyWas);
        dest.writeValue(afterMealEnergyRange);
        dest.writeValue(afterMealEnergy);
        dest.writeValue(afterMealCravingsWere);
        dest.writeValue(afterMealCravingRange);
        dest.writeValue(afterMealCraving);
        dest.writeValue(afterMealBloatingWere);
        dest.writeValue(afterMealBloatingRange);
        dest.writeValue(afterMealBloating);
        dest.writeValue(searchName);
        dest.writeValue(mealValue);
        dest.writeValue(ingredientValue);
        dest.writeValue(emotionValue);
        dest.writeValue(associationType);
    }

    /**
     * The platform finds this public static field by the exact name CREATOR, through reflection,
     * when it reads the class back from a Parcel. That is why it is marked unused. Renaming or
     * removing it stops instances from being read back from any Parcel or Intent extra.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SavedAnalysingSearchList> CREATOR = new Parcelable.Creator<SavedAnalysingSearchList>() {
        @Override
        public SavedAnalysingSearchList createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes this object's values from the
            // Parcel's current position.
            return new SavedAnalysingSearchList(in);
        }

        @Override
        public SavedAnalysingSearchList[] newArray(int size) {
            // Returns an array of nulls of the requested length. The platform fills the slots
            // itself when it reads a typed array.
            return new SavedAnalysingSearchList[size];
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean equals(Object o) {
        // A reference comparison returns true at once and skips the 62 field comparisons.
        if (this == o) return true;
        // instanceof also rejects null and accepts subclasses, so an instance of a subclass with
        // the same field values compares equal.
        if (!(o instanceof SavedAnalysingSearchList)) return false;
        SavedAnalysingSearchList that = (SavedAnalysingSearchList) o;
        // Compares all 62 values through their getters with the null-safe Objects.equals, stopping
        // at the first mismatch. For example, two records with id 5 and everything else null are
        // equal. If one then sets IsHappy to false while the other keeps null, they differ. Object
        // fields compare by runtime type, so the Double 120.0 from Gson does not equal an Integer
        // 120 set by hand.
        return Objects.equals(getId(), that.getId()) &&
                Objects.equals(getMealId(), that.getMealId()) &&
                Objects.equals(getQuantity(), that.getQuantity()) &&
                Objects.equals(getPhoto(), that.getPhoto()) &&
                Objects.equals(getBeforeEnergy(), that.getBeforeEnergy()) &&
                Objects.equals(getBeforeCravings(), that.getBeforeCravings()) &&
                Objects.equals(getIsAnxious(), that.getIsAnxious()) &&
                Objects.equals(getIsBored(), that.getIsBored()) &&
                Objects.equals(getIsDepressed(), that.getIsDepressed()) &&
                Objects.equals(getIsAngry(), that.getIsAngry()) &&
                Objects.equals(getIsUpset(), that.getIsUpset()) &&
                Objects.equals(getIsTired(), that.getIsTired()) &&
                Objects.equals(getIsBadAboutMyself(), that.getIsBadAboutMyself()) &&
                Objects.equals(getIsStressed(), that.getIsStressed()) &&
                Objects.equals(getIsHappy(), that.getIsHappy()) &&
                Objects.equals(getIsEnergizedAndFocused(), that.getIsEnergizedAndFocused()) &&
                Objects.equals(getIsPositive(), that.getIsPositive()) &&
                Objects.equals(getAfterEnergy(), that.getAfterEnergy()) &&
                Objects.equals(getAfterCravings(), that.getAfterCravings()) &&
                Objects.equals(getAfterBloat(), that.getAfterBloat()) &&
                Objects.equals(getDateAdded(), that.getDateAdded()) &&
                Objects.equals(getMealType(), that.getMealType()) &&
                Objects.equals(getMealName(), that.getMealName()) &&
                Objects.equals(getMealOrder(), that.getMealOrder()) &&
                Objects.equals(getTotalEnergy(), that.getTotalEnergy()) &&
                Objects.equals(getIngredientId(), that.getIngredientId()) &&
                Objects.equals(getIngredientQuantity(), that.getIngredientQuantity()) &&
                Objects.equals(getDescription(), that.getDescription()) &&
                Objects.equals(getIngredientName(), that.getIngredientName()) &&
                Objects.equals(getCalories(), that.getCalories()) &&
                Objects.equals(getQtyMetric(), that.getQtyMetric()) &&
                Objects.equals(getMetricUnit(), that.getMetricUnit()) &&
                Objects.equals(getDateTime(), that.getDateTime()) &&
                Objects.equals(getIngredientDetail(), that.getIngredientDetail()) &&
                Objects.equals(getShowMeType(), that.getShowMeType()) &&
                Objects.equals(getConsumeType(), that.getConsumeType()) &&
                Objects.equals(getDays(), that.getDays()) &&
                Objects.equals(getWeeks(), that.getWeeks()) &&
                Objects.equals(getConsumeFromDate(), that.getConsumeFromDate()) &&
                Objects.equals(getConsumeToDate(), that.getConsumeToDate()) &&
                Objects.equals(getMealWhereType(), that.getMealWhereType()) &&
                Objects.equals(getBetweenMealEnergyWas(), that.getBetweenMealEnergyWas()) &&
                Objects.equals(getBetweenMealEnergyRange(), that.getBetweenMealEnergyRange()) &&
                Objects.equals(getBetweenMealEnergy(), that.getBetweenMealEnergy()) &&
                Objects.equals(getBetweenMealEmotion(), that.getBetweenMealEmotion()) &&
                Objects.equals(getBetweenMealCravingsWere(), that.getBetweenMealCravingsWere()) &&
                Objects.equals(getBetweenMealCravingRange(), that.getBetweenMealCravingRange()) &&
                Objects.equals(getBetweenMealCravings(), that.getBetweenMealCravings()) &&
                Objects.equals(getAfterMealEnergyWas(), that.getAfterMealEnergyWas()) &&
                Objects.equals(getAfterMealEnergyRange(), that.getAfterMealEnergyRange()) &&
                Objects.equals(getAfterMealEnergy(), that.getAfterMealEnergy()) &&
                Objects.equals(getAfterMealCravingsWere(), that.getAfterMealCravingsWere()) &&
                Objects.equals(getAfterMealCravingRange(), that.getAfterMealCravingRange()) &&
                Objects.equals(getAfterMealCraving(), that.getAfterMealCraving()) &&
                Objects.equals(getAfterMealBloatingWere(), that.getAfterMealBloatingWere()) &&
                Objects.equals(getAfterMealBloatingRange(), that.getAfterMealBloatingRange()) &&
                Objects.equals(getAfterMealBloating(), that.getAfterMealBloating()) &&
                Objects.equals(getSearchName(), that.getSearchName()) &&
                Objects.equals(getMealValue(), that.getMealValue()) &&
                Objects.equals(getIngredientValue(), that.getIngredientValue()) &&
                Objects.equals(getEmotionValue(), that.getEmotionValue()) &&
                Objects.equals(getAssociationType(), that.getAssociationType());
    }

    /**
     * Uses the same getters as equals, so equal records give equal hashes. The result depends on
     * field order and changes whenever a setter changes any value.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {

        // Objects.hash boxes the values into one array and folds them as 31 times the running
        // result plus each element's hash, with null counting as 0. A field added to equals must
        // also be added here to keep the pair consistent.
        return Objects.hash(getId(), getMealId(), getQuantity(), getPhoto(), getBeforeEnergy(), getBeforeCravings(), getIsAnxious(), getIsBored(), getIsDepressed(), getIsAngry(), getIsUpset(), getIsTired(), getIsBadAboutMyself(), getIsStressed(), getIsHappy(), getIsEnergizedAndFocused(), getIsPositive(), getAfterEnergy(), getAfterCravings(), getAfterBloat(), getDateAdded(), getMealType(), getMealName(), getMealOrder(), getTotalEnergy(), getIngredientId(), getIngredientQuantity(), getDescription(), getIngredientName(), getCalories(), getQtyMetric(), getMetricUnit(), getDateTime(), getIngredientDetail(), getShowMeType(), getConsumeType(), getDays(), getWeeks(), getConsumeFromDate(), getConsumeToDate(), getMealWhereType(), getBetweenMealEnergyWas(), getBetweenMealEnergyRange(), getBetweenMealEnergy(), getBetweenMealEmotion(), getBetweenMealCravingsWere(), getBetweenMealCravingRange(), getBetweenMealCravings(), getAfterMealEnergyWas(), getAfterMealEnergyRange(), getAfterMealEnergy(), getAfterMealCravingsWere(), getAfterMealCravingRange(), getAfterMealCraving(), getAfterMealBloatingWere(), getAfterMealBloatingRange(), getAfterMealBloating(), getSearchName(), getMealValue(), getIngredientValue(), getEmotionValue(), getAssociationType());
    }
}
