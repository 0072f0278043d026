/*
 * Holds one ingredient record that Gson reads from JSON, using the key named in each
 * @SerializedName, and lets that record pass between Android components as a Parcelable. Gson
 * fills the fields through the no-argument constructor. writeToParcel flattens all 22 fields with
 * writeValue, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order. The getters and setters only read and store fields, with no checks, so any field may be
 * null. Fields typed Object keep whatever JSON shape Gson produced for them.
 */
package com.calvedex.squad.model.mealanalyse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Instances are mutable and unsynchronized. Setters replace fields without validation, and a field
 * whose JSON key was missing or null stays null.
 */
public class SameIngredient implements Parcelable {

    /**
     * Android looks up this static field by the name CREATOR when it rebuilds the object from a
     * Parcel, so it must stay public static final under this exact name.
     */
    public static final Creator<SameIngredient> CREATOR = new Creator<SameIngredient>() {
        @Override
        public SameIngredient createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes values in exactly the order
            // writeToParcel produced them.
            return new SameIngredient(in);
        }

        @Override
        public SameIngredient[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new SameIngredient[size];
        }
    };
    @SerializedName("MealIngredientId")
    @Expose
    private Integer mealIngredientId;
    @SerializedName("IngredientId")
    @Expose
    private Integer ingredientId;
    @SerializedName("IngredientName")
    @Expose
    private String ingredientName;
    @SerializedName("QuantityMetric")
    @Expose
    private Integer quantityMetric;
    /**
     * Typed Object, so Gson stores whatever the JSON holds here: a String, a Double for any
     * number, a List for an array, a map for an object, or null.
     */
    @SerializedName("UnitMetric")
    @Expose
    private Object unitMetric;
    @SerializedName("QuantityImperial")
    @Expose
    private Integer quantityImperial;
    @SerializedName("UnitImperial")
    @Expose
    private Object unitImperial;
    @SerializedName("Brand")
    @Expose
    private Object brand;
    @SerializedName("ConversionHint")
    @Expose
    private Object conversionHint;
    @SerializedName("IngredientUnits")
    @Expose
    private Object ingredientUnits;
    @SerializedName("IngredientImperialUnits")
    @Expose
    private Object ingredientImperialUnits;
    @SerializedName("IngredientDetails")
    @Expose
    private Object ingredientDetails;
    @SerializedName("TotalCalories")
    @Expose
    private Integer totalCalories;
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
    @SerializedName("AverageRating")
    @Expose
    private Integer averageRating;
    /**
     * Both date fields are kept as raw strings; nothing in this class parses or compares them.
     */
    @SerializedName("DateAdded")
    @Expose
    private String dateAdded;
    @SerializedName("DateAddedString")
    @Expose
    private String dateAddedString;
    @SerializedName("AssociatedIngredientValue")
    @Expose
    private Integer associatedIngredientValue;

    /**
     * Reads the fields in the same order writeToParcel writes them. Swapping any two lines on
     * either side shifts every later value into the wrong field, and a wrongly typed value can
     * make a cast throw ClassCastException.
     */
    protected SameIngredient(Parcel in) {
        // readValue uses the type tag that writeValue stored to return a boxed value or null, so a
        // null Integer survives the round trip; the cast only changes the static type.
        mealIngredientId = (Integer) in.readValue(Integer.class.getClassLoader());
        ingredientId = (Integer) in.readValue(Integer.class.getClassLoader());
        ingredientName = (String) in.readValue(String.class.getClassLoader());
        quantityMetric = (Integer) in.readValue(Integer.class.getClassLoader());
        // Object fields need no cast. The value comes back as whatever type writeValue tagged, so
        // a String stays a String and a List stays a List.
        unitMetric = in.readValue(Object.class.getClassLoader());
        quantityImperial = (Integer) in.readValue(Integer.class.getClassLoader());
        unitImperial = in.readValue(Object.class.getClassLoader());
        brand = in.readValue(Object.class.getClassLoader());
        conversionHint = in.readValue(Object.class.getClassLoader());
        ingredientUnits = in.readValue(Object.class.getClassLoader());
        ingredientImperialUnits = in.readValue(Object.class.getClassLoader());
        ingredientDetails = in.readValue(Object.class.getClassLoader());
        totalCalories = (Integer) in.readValue(Integer.class.getClassLoader());
        beforeEnergy = (Integer) in.readValue(Integer.class.getClassLoader());
        beforeCraving = (Integer) in.readValue(Integer.class.getClassLoader());
        afterEnergy = (Integer) in.readValue(Integer.class.getClassLoader());
        afterCraving = (Integer) in.readValue(Integer.class.getClassLoader());
        afterBloat = (Integer) in.readValue(Integer.class.getClassLoader());
        averageRating = (Integer) in.readValue(Integer.class.getClassLoader());
        // Strings also go through readValue here, so the tag written by writeValue is consumed;
        // replacing only one side with readString or writeString would desynchronize the parcel.
        dateAdded = (String) in.readValue(String.class.getClassLoader());
        dateAddedString = (String) in.readValue(String.class.getClassLoader());
        associatedIngredientValue = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Gson uses this constructor when one is present, so every field stays null until a matching
     * JSON key sets it.
     */
    public SameIngredient() {
    }

    /**
     * @return The mealIngredientId
     */
    public Integer getMealIngredientId() {
        return mealIngredientId;
    }

    /**
     * @param mealIngredientId The MealIngredientId
     */
    public void setMealIngredientId(Integer mealIngredientId) {
        this.mealIngredientId = mealIngredientId;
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
     * @return The quantityMetric
     */
    public Integer getQuantityMetric() {
        return quantityMetric;
    }

    /**
     * @param quantityMetric The QuantityMetric
     */
    public void setQuantityMetric(Integer quantityMetric) {
        this.quantityMetric = quantityMetric;
    }

    /**
     * @return The unitMetric
     */
    public Object getUnitMetric() {
        // Returns the raw Object, so callers must check its runtime type before casting, since
        // Gson may have stored a String, number, list or map here.
        return unitMetric;
    }

    /**
     * @param unitMetric The UnitMetric
     */
    public void setUnitMetric(Object unitMetric) {
        this.unitMetric = unitMetric;
    }

    /**
     * @return The quantityImperial
     */
    public Integer getQuantityImperial() {
        return quantityImperial;
    }

    /**
     * @param quantityImperial The QuantityImperial
     */
    public void setQuantityImperial(Integer quantityImperial) {
        this.quantityImperial = quantityImperial;
    }

    /**
     * @return The unitImperial
     */
    public Object getUnitImperial() {
        return unitImperial;
    }

    /**
     * @param unitImperial The UnitImperial
     */
    public void setUnitImperial(Object unitImperial) {
        this.unitImperial = unitImperial;
    }

    /**
     * @return The brand
     */
    public Object getBrand() {
        return brand;
    }

    /**
     * @param brand The Brand
     */
    public void setBrand(Object brand) {
        this.brand = brand;
    }

    /**
     * @return The conversionHint
     */
    public Object getConversionHint() {
        return conversionHint;
    }

    /**
     * @param conversionHint The ConversionHint
     */
    public void setConversionHint(Object conversionHint) {
        this.conversionHint = conversionHint;
    }

    /**
     * @return The ingredientUnits
     */
    public Object getIngredientUnits() {
        return ingredientUnits;
    }

    /**
     * @param ingredientUnits The IngredientUnits
     */
    public void setIngredientUnits(Object ingredientUnits) {
        this.ingredientUnits = ingredientUnits;
    }

    /**
     * @return The ingredientImperialUnits
     */
    public Object getIngredientImperialUnits() {
        return ingredientImperialUnits;
    }

    /**
     * @param ingredientImperialUnits The IngredientImperialUnits
     */
    public void setIngredientImperialUnits(Object ingredientImperialUnits) {
        this.ingredientImperialUnits = ingredientImperialUnits;
    }

    /**
     * @return The ingredientDetails
     */
    public Object getIngredientDetails() {
        return ingredientDetails;
    }

    /**
     * @param ingredientDetails The IngredientDetails
     */
    public void setIngredientDetails(Object ingredientDetails) {
        this.ingredientDetails = ingredientDetails;
    }

    /**
     * @return The totalCalories
     */
    public Integer getTotalCalories() {
        // May return null. Auto-unboxing the result into an int throws NullPointerException when
        // the JSON lacked TotalCalories.
        return totalCalories;
    }

    /**
     * @param totalCalories The TotalCalories
     */
    public void setTotalCalories(Integer totalCalories) {
        this.totalCalories = totalCalories;
    }

    /**
     * @return The beforeEnergy
     */
    public Integer getBeforeEnergy() {
        return beforeEnergy;
    }

    /**
     * @param beforeEnergy The BeforeEnergy
     */
    public void setBeforeEnergy(Integer beforeEnergy) {
        this.beforeEnergy = beforeEnergy;
    }

    /**
     * @return The beforeCraving
     */
    public Integer getBeforeCraving() {
        return beforeCraving;
    }

    /**
     * @param beforeCraving The BeforeCraving
     */
    public void setBeforeCraving(Integer beforeCraving) {
        this.beforeCraving = beforeCraving;
    }

    /**
     * @return The afterEnergy
     */
    public Integer getAfterEnergy() {
        return afterEnergy;
    }

    /**
     * @param afterEnergy The AfterEnergy
     */
    public void setAfterEnergy(Integer afterEnergy) {
        this.afterEnergy = afterEnergy;
    }

    /**
     * @return The afterCraving
     */
    public Integer getAfterCraving() {
        return afterCraving;
    }

    /**
     * @param afterCraving The AfterCraving
     */
    public void setAfterCraving(Integer afterCraving) {
        this.afterCraving = afterCraving;
    }

    /**
     * @return The afterBloat
     */
    public Integer getAfterBloat() {
        return afterBloat;
    }

    /**
     * @param afterBloat The AfterBloat
     */
    public void setAfterBloat(Integer afterBloat) {
        this.afterBloat = afterBloat;
    }

    /**
     * @return The averageRating
     */
    public Integer getAverageRating() {
        return averageRating;
    }

    /**
     * @param averageRating The AverageRating
     */
    public void setAverageRating(Integer averageRating) {
        this.averageRating = averageRating;
    }

    /**
     * @return The dateAdded
     */
    public String getDateAdded() {
        return dateAdded;
    }

    /**
     * @param dateAdded The DateAdded
     */
    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    /**
     * @return The dateAddedString
     */
    public String getDateAddedString() {
        return dateAddedString;
    }

    /**
     * @param dateAddedString The DateAddedString
     */
    public void setDateAddedString(String dateAddedString) {
        this.dateAddedString = dateAddedString;
    }

    /**
     * @return The associatedIngredientValue
     */
    public Integer getAssociatedIngredientValue() {
        return associatedIngredientValue;
    }

    /**
     * @param associatedIngredientValue The AssociatedIngredientValue
     */
    public void setAssociatedIngredientValue(Integer associatedIngredientValue) {
        this.associatedIngredientValue = associatedIngredientValue;
    }

    /**
     * Writes every field with writeValue, which prefixes a type tag, so nulls need no separate
     * presence flag. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mealIngredientId);
        dest.writeValue(ingredientId);
        dest.writeValue(ingredientName);
        dest.writeValue(quantityMetric);
        // An Object field writes only if its runtime type is one Parcel.writeValue can tag; any
        // other type makes this call throw a RuntimeException.
        dest.writeValue(unitMetric);
        dest.writeValue(quantityImperial);
        dest.writeValue(unitImperial);
        dest.writeValue(brand);
        dest.writeValue(conversionHint);
        dest.writeValue(ingredientUnits);
        dest.writeValue(ingredientImperialUnits);
        dest.writeValue(ingredientDetails);
        dest.writeValue(totalCalories);
        dest.writeValue(beforeEnergy);
        dest.writeValue(beforeCraving);
        dest.writeValue(afterEnergy);
        dest.writeValue(afterCraving);
        dest.writeValue(afterBloat);
        dest.writeValue(averageRating);
        dest.writeValue(dateAdded);
        dest.writeValue(dateAddedString);
        // The last value written must match the last value read in the Parcel constructor. Any new
        // field has to be added at the same position in both methods.
        dest.writeValue(associatedIngredientValue);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

}
