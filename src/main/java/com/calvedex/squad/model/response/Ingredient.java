/*
 * Models one ingredient as Gson decodes it from JSON and lets it travel through an Android Parcel.
 * Each field has a getter, a setter and a with method that sets the field and returns this, so
 * calls can be chained. writeToParcel writes the twelve fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that order into a fresh instance. Metric and
 * imperial quantities and units are stored side by side, and nothing here converts between them.
 */
package com.calvedex.squad.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Ingredient implements Parcelable {

    @SerializedName("MealIngredientId")
    @Expose
    private Integer mealIngredientId;
    @SerializedName("IngredientId")
    @Expose
    private Integer ingredientId;
    @SerializedName("IngredientName")
    @Expose
    private String ingredientName;
    /**
     * Double rather than double, so an absent QuantityMetric key leaves this null, and writeValue
     * and readValue carry that null through a Parcel.
     */
    @SerializedName("QuantityMetric")
    @Expose
    private Double quantityMetric;
    @SerializedName("UnitMetric")
    @Expose
    private String unitMetric;
    @SerializedName("QuantityImperial")
    @Expose
    private Double quantityImperial;
    @SerializedName("UnitImperial")
    @Expose
    private String unitImperial;
    @SerializedName("Brand")
    @Expose
    private String brand;
    @SerializedName("ConversionHint")
    @Expose
    private String conversionHint;
    /**
     * Stays null when the JSON has no IngredientUnits key, so callers must null-check it before
     * iterating.
     */
    @SerializedName("IngredientUnits")
    @Expose
    private List<String> ingredientUnits = null;
    @SerializedName("IngredientImperialUnits")
    @Expose
    private List<String> ingredientImperialUnits = null;
    /**
     * Nested JSON decoded into its own class; writeToParcel can only write it if that class is a
     * type that Parcel.writeValue supports, such as Parcelable or Serializable, and otherwise
     * writing throws a RuntimeException.
     */
    @SerializedName("IngredientDetails")
    @Expose
    private IngredientDetails ingredientDetails;

    public Integer getMealIngredientId() {
        return mealIngredientId;
    }

    public void setMealIngredientId(Integer mealIngredientId) {
        this.mealIngredientId = mealIngredientId;
    }

    /**
     * Assigns the field and returns this, so a caller can write new
     * Ingredient().withIngredientId(5).withIngredientName(name) as one expression.
     */
    public Ingredient withMealIngredientId(Integer mealIngredientId) {
        this.mealIngredientId = mealIngredientId;
        return this;
    }

    public Integer getIngredientId() {
        return ingredientId;
    }

    public void setIngredientId(Integer ingredientId) {
        this.ingredientId = ingredientId;
    }

    public Ingredient withIngredientId(Integer ingredientId) {
        this.ingredientId = ingredientId;
        return this;
    }

    public String getIngredientName() {
        return ingredientName;
    }

    public void setIngredientName(String ingredientName) {
        this.ingredientName = ingredientName;
    }

    public Ingredient withIngredientName(String ingredientName) {
        this.ingredientName = ingredientName;
        return this;
    }

    public Double getQuantityMetric() {
        return quantityMetric;
    }

    public void setQuantityMetric(Double quantityMetric) {
        this.quantityMetric = quantityMetric;
    }

    public Ingredient withQuantityMetric(Double quantityMetric) {
        this.quantityMetric = quantityMetric;
        return this;
    }

    public String getUnitMetric() {
        return unitMetric;
    }

    public void setUnitMetric(String unitMetric) {
        this.unitMetric = unitMetric;
    }

    public Ingredient withUnitMetric(String unitMetric) {
        this.unitMetric = unitMetric;
        return this;
    }

    public Double getQuantityImperial() {
        return quantityImperial;
    }

    public void setQuantityImperial(Double quantityImperial) {
        this.quantityImperial = quantityImperial;
    }

    public Ingredient withQuantityImperial(Double quantityImperial) {
        this.quantityImperial = quantityImperial;
        return this;
    }

    public String getUnitImperial() {
        return unitImperial;
    }

    public void setUnitImperial(String unitImperial) {
        this.unitImperial = unitImperial;
    }

    public Ingredient withUnitImperial(String unitImperial) {
        this.unitImperial = unitImperial;
        return this;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public Ingredient withBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public String getConversionHint() {
        return conversionHint;
    }

    public void setConversionHint(String conversionHint) {
        this.conversionHint = conversionHint;
    }

    public Ingredient withConversionHint(String conversionHint) {
        this.conversionHint = conversionHint;
        return this;
    }

    public List<String> getIngredientUnits() {
        return ingredientUnits;
    }

    public void setIngredientUnits(List<String> ingredientUnits) {
        this.ingredientUnits = ingredientUnits;
    }

    public Ingredient withIngredientUnits(List<String> ingredientUnits) {
        this.ingredientUnits = ingredientUnits;
        return this;
    }

    public List<String> getIngredientImperialUnits() {
        return ingredientImperialUnits;
    }

    public void setIngredientImperialUnits(List<String> ingredientImperialUnits) {
        this.ingredientImperialUnits = ingredientImperialUnits;
    }

    public Ingredient withIngredientImperialUnits(List<String> ingredientImperialUnits) {
        this.ingredientImperialUnits = ingredientImperialUnits;
        return this;
    }

    public IngredientDetails getIngredientDetails() {
        return ingredientDetails;
    }

    public void setIngredientDetails(IngredientDetails ingredientDetails) {
        this.ingredientDetails = ingredientDetails;
    }

    public Ingredient withIngredientDetails(IngredientDetails ingredientDetails) {
        this.ingredientDetails = ingredientDetails;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, which lets nulls and boxed numbers
        // survive the round trip; this order is the contract with createFromParcel, so adding or
        // reordering a field means changing both methods together.
        dest.writeValue(mealIngredientId);
        dest.writeValue(ingredientId);
        dest.writeValue(ingredientName);
        dest.writeValue(quantityMetric);
        dest.writeValue(unitMetric);
        dest.writeValue(quantityImperial);
        dest.writeValue(unitImperial);
        dest.writeValue(brand);
        dest.writeValue(conversionHint);
        // writeList stores a null list as a length of -1, which readList treats as no elements, so
        // a null list comes back as an empty ArrayList rather than null.
        dest.writeList(ingredientUnits);
        dest.writeList(ingredientImperialUnits);
        dest.writeValue(ingredientDetails);
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<Ingredient> CREATOR = new Creator<Ingredient>() {

        @SuppressWarnings({"unchecked"})
        @Override
        public Ingredient createFromParcel(Parcel in) {
            // Built with the implicit no-argument constructor; the anonymous nested class then
            // sets the private fields directly, bypassing the setters.
            Ingredient instance = new Ingredient();
            // Each cast assumes the value at this position was written with that type, so if the
            // write order drifts the cast throws ClassCastException, or, when both types are
            // String, the value silently lands in the wrong field.
            instance.mealIngredientId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.ingredientId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.ingredientName = ((String) in.readValue((String.class.getClassLoader())));
            instance.quantityMetric = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.unitMetric = ((String) in.readValue((String.class.getClassLoader())));
            instance.quantityImperial = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.unitImperial = ((String) in.readValue((String.class.getClassLoader())));
            instance.brand = ((String) in.readValue((String.class.getClassLoader())));
            instance.conversionHint = ((String) in.readValue((String.class.getClassLoader())));
            // readList adds into the given list, so it must exist first
            instance.ingredientUnits = new ArrayList<>();
            in.readList(instance.ingredientUnits, (java.lang.String.class.getClassLoader()));
            instance.ingredientImperialUnits = new ArrayList<>();
            in.readList(instance.ingredientImperialUnits, (java.lang.String.class.getClassLoader()));
            // The IngredientDetails class loader lets readValue rebuild a Parcelable or
            // Serializable of that class.
            instance.ingredientDetails = ((IngredientDetails) in.readValue((IngredientDetails.class.getClassLoader())));
            return instance;
        }

        @Override
        public Ingredient[] newArray(int size) {
            // Returns an array with size slots, all null.
            return new Ingredient[size];
        }

    };

}
