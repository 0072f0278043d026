/*
 * Carries one ingredient's rating result with Gson-mapped fields: name, frequency, meal type,
 * average rating, per-100 nutrient values, watch/avoid/minimise flags, quantity and units, plus a
 * list of related SameIngredient entries. It implements Parcelable so instances can move between
 * Android components. writeToParcel writes the list and then each boxed field through writeValue,
 * and the Parcel constructor reads them back in the same order. Every field is a boxed type, so
 * any of them may be null; writeValue records the null and readValue returns it, so values missing
 * from the JSON stay missing after a round trip.
 */
package com.calvedex.squad.model.mealanalyse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IngredientsRating implements Parcelable {

    public Integer getMealType() {
        return mealType;
    }

    /**
     * Unlike the other setters, this one returns the object, so an instance can be created and
     * tagged in one expression, as in list.add(new IngredientsRating().setMealType(1)).
     */
    public IngredientsRating setMealType(Integer mealType) {
        this.mealType = mealType;
        return this;
    }

    @SerializedName("SameIngredient")
    @Expose
    private List<SameIngredient> sameIngredient = null;
    @SerializedName("IngredientName")
    @Expose
    private String ingredientName;
    @SerializedName("Frequency")
    @Expose
    private Integer frequency;
    @SerializedName("MealType")
    @Expose
    private Integer mealType;
    @SerializedName("AverageRating")
    @Expose
    private Double averageRating;
    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * The per-100 values mix types: protein, fat and carbs are Double, while calories and alcohol
     * are Integer, so a fractional JSON value such as 12.5 for calories does not fit its field.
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
    @SerializedName("CalsPer100")
    @Expose
    private Integer calsPer100;
    @SerializedName("AlcoholPer100")
    @Expose
    private Integer alcoholPer100;
    /**
     * The three flags are Boolean, not boolean, so a flag missing from the JSON reads as null, and
     * unboxing it into a boolean throws NullPointerException.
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
    @SerializedName("Quantity")
    @Expose
    private Integer quantity;
    @SerializedName("UnitMetric")
    @Expose
    private String unitMetric;
    @SerializedName("UnitImperial")
    @Expose
    private String unitImperial;

    public List<SameIngredient> getSameIngredient() {
        return sameIngredient;
    }

    public void setSameIngredient(List<SameIngredient> sameIngredient) {
        this.sameIngredient = sameIngredient;
    }

    public String getIngredientName() {
        return ingredientName;
    }

    public void setIngredientName(String ingredientName) {
        this.ingredientName = ingredientName;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public Double getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(Double averageRating) {
        this.averageRating = averageRating;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public Integer getCalsPer100() {
        return calsPer100;
    }

    public void setCalsPer100(Integer calsPer100) {
        this.calsPer100 = calsPer100;
    }

    public Integer getAlcoholPer100() {
        return alcoholPer100;
    }

    public void setAlcoholPer100(Integer alcoholPer100) {
        this.alcoholPer100 = alcoholPer100;
    }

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

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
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
     * Each readValue returns Object and is cast to the field's type. If the write order changes
     * and this constructor does not, a cast meets a value of the wrong type and throws
     * ClassCastException, or two fields of the same type quietly swap.
     */
    protected IngredientsRating(Parcel in) {
        // Uses SameIngredient's class loader so the list elements can be rebuilt; the raw
        // ArrayList it returns is assigned to the typed field.
        sameIngredient = in.readArrayList(SameIngredient.class.getClassLoader());
        ingredientName = (String) in.readValue(String.class.getClassLoader());
        frequency = (Integer) in.readValue(Integer.class.getClassLoader());
        mealType = (Integer) in.readValue(Integer.class.getClassLoader());
        averageRating = (Double) in.readValue(Double.class.getClassLoader());
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        proteinPer100 = (Double) in.readValue(Double.class.getClassLoader());
        fatPer100 = (Double) in.readValue(Double.class.getClassLoader());
        carbsPer100 = (Double) in.readValue(Double.class.getClassLoader());
        calsPer100 = (Integer) in.readValue(Integer.class.getClassLoader());
        alcoholPer100 = (Integer) in.readValue(Integer.class.getClassLoader());
        isWatchIngredients = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isAvoidIngredients = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isMinimiseIngredients = (Boolean) in.readValue(Boolean.class.getClassLoader());
        quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        unitMetric = (String) in.readValue(String.class.getClassLoader());
        unitImperial = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(sameIngredient);
        dest.writeValue(ingredientName);
        dest.writeValue(frequency);
        dest.writeValue(mealType);
        dest.writeValue(averageRating);
        dest.writeValue(id);
        dest.writeValue(proteinPer100);
        dest.writeValue(fatPer100);
        dest.writeValue(carbsPer100);
        dest.writeValue(calsPer100);
        dest.writeValue(alcoholPer100);
        dest.writeValue(isWatchIngredients);
        dest.writeValue(isAvoidIngredients);
        dest.writeValue(isMinimiseIngredients);
        dest.writeValue(quantity);
        dest.writeValue(unitMetric);
        dest.writeValue(unitImperial);
    }

    @
            SuppressWarnings("unused")
    public static final Parcelable.Creator<IngredientsRating> CREATOR = new Parcelable.Creator<IngredientsRating>() {
        @Override
        public IngredientsRating createFromParcel(Parcel in) {
            return new IngredientsRating(in);
        }

        @Override
        public IngredientsRating[] newArray(int size) {
            return new IngredientsRating[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * one puts it back for callers that create an instance and fill it through the setters.
     */
    public IngredientsRating() {
    }
}
