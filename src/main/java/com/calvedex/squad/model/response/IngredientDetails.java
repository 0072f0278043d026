/*
 * Holds one ingredient record as read from JSON by Gson and carries it between Android components
 * as a Parcel. Gson fills the private fields by the key names in the @SerializedName annotations.
 * The getters, setters and chaining with* methods only read or replace single fields and compute
 * nothing. writeToParcel writes the thirty-one fields one after another with Parcel.writeValue,
 * and CREATOR.createFromParcel reads them back in the same sequence into a fresh instance, so the
 * two lists of fields must stay in identical order. Every field is a boxed or reference type, so a
 * value missing from the JSON or set to null stays null through the whole round trip.
 */
package com.calvedex.squad.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementing Parcelable lets an instance be carried in a Bundle or Intent extra. The class has
 * only the implicit no-argument constructor, and createFromParcel uses it to build an empty object
 * before filling its fields.
 */
public class IngredientDetails implements Parcelable {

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
     * The four Double values below are copied from JSON numbers as they arrive, so an integer such
     * as 12 in the response reads back as 12.0. No range is checked here, and a caller that
     * unboxes one of them into a double gets a NullPointerException when the key was absent.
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
     * Each flag from here through sourceOrDressing is a Boolean rather than a boolean, so it has
     * three states: true, false, or null when the response left it out. A test written as if
     * (getVegan()) throws on null, while Boolean.TRUE.equals(getVegan()) treats null as false.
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
     * These four String fields sit next to each other in the parcel order. Because they share a
     * type, swapping two of them in only one of writeToParcel or createFromParcel would not throw;
     * after a round trip their values would simply be exchanged.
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
     * originalQuantityMetric and convertedQuantity are stored independently. Nothing in this class
     * derives one from the other or from conversionNum, so whoever sets one has to keep the other
     * consistent.
     */
    @SerializedName("OriginalQuantityMetric")
    @Expose
    private Double originalQuantityMetric;
    @SerializedName("ConvertedQuantity")
    @Expose
    private Double convertedQuantity;

    /**
     * Returns the stored reference as is, which is null until Gson or a setter fills it.
     */
    public Integer getIngredientId() {
        return ingredientId;
    }

    public void setIngredientId(Integer ingredientId) {
        this.ingredientId = ingredientId;
    }

    /**
     * Each with* method changes this same object and returns it for chaining, so new
     * IngredientDetails().withIngredientId(3).withIngredientName(name) builds one instance. It
     * does not produce a modified copy, and any holder of the same reference sees the change.
     */
    public IngredientDetails withIngredientId(Integer ingredientId) {
        this.ingredientId = ingredientId;
        return this;
    }

    public String getIngredientName() {
        return ingredientName;
    }

    public void setIngredientName(String ingredientName) {
        this.ingredientName = ingredientName;
    }

    public IngredientDetails withIngredientName(String ingredientName) {
        this.ingredientName = ingredientName;
        return this;
    }

    public String getUnitMetric() {
        return unitMetric;
    }

    public void setUnitMetric(String unitMetric) {
        this.unitMetric = unitMetric;
    }

    public IngredientDetails withUnitMetric(String unitMetric) {
        this.unitMetric = unitMetric;
        return this;
    }

    public String getUnitImperial() {
        return unitImperial;
    }

    public void setUnitImperial(String unitImperial) {
        this.unitImperial = unitImperial;
    }

    public IngredientDetails withUnitImperial(String unitImperial) {
        this.unitImperial = unitImperial;
        return this;
    }

    public Double getProteinPer100() {
        return proteinPer100;
    }

    public void setProteinPer100(Double proteinPer100) {
        this.proteinPer100 = proteinPer100;
    }

    public IngredientDetails withProteinPer100(Double proteinPer100) {
        this.proteinPer100 = proteinPer100;
        return this;
    }

    public Double getFatPer100() {
        return fatPer100;
    }

    public void setFatPer100(Double fatPer100) {
        this.fatPer100 = fatPer100;
    }

    public IngredientDetails withFatPer100(Double fatPer100) {
        this.fatPer100 = fatPer100;
        return this;
    }

    public Double getCarbsPer100() {
        return carbsPer100;
    }

    public void setCarbsPer100(Double carbsPer100) {
        this.carbsPer100 = carbsPer100;
    }

    public IngredientDetails withCarbsPer100(Double carbsPer100) {
        this.carbsPer100 = carbsPer100;
        return this;
    }

    public Double getAlcoholPer100() {
        return alcoholPer100;
    }

    public void setAlcoholPer100(Double alcoholPer100) {
        this.alcoholPer100 = alcoholPer100;
    }

    public IngredientDetails withAlcoholPer100(Double alcoholPer100) {
        this.alcoholPer100 = alcoholPer100;
        return this;
    }

    public String getConversionUnit() {
        return conversionUnit;
    }

    public void setConversionUnit(String conversionUnit) {
        this.conversionUnit = conversionUnit;
    }

    public IngredientDetails withConversionUnit(String conversionUnit) {
        this.conversionUnit = conversionUnit;
        return this;
    }

    public Double getConversionNum() {
        return conversionNum;
    }

    public void setConversionNum(Double conversionNum) {
        this.conversionNum = conversionNum;
    }

    public IngredientDetails withConversionNum(Double conversionNum) {
        this.conversionNum = conversionNum;
        return this;
    }

    public String getConversionHint() {
        return conversionHint;
    }

    public void setConversionHint(String conversionHint) {
        this.conversionHint = conversionHint;
    }

    public IngredientDetails withConversionHint(String conversionHint) {
        this.conversionHint = conversionHint;
        return this;
    }

    public Boolean getNoLegumes() {
        return noLegumes;
    }

    public void setNoLegumes(Boolean noLegumes) {
        this.noLegumes = noLegumes;
    }

    public IngredientDetails withNoLegumes(Boolean noLegumes) {
        this.noLegumes = noLegumes;
        return this;
    }

    public Boolean getGlutenFree() {
        return glutenFree;
    }

    public void setGlutenFree(Boolean glutenFree) {
        this.glutenFree = glutenFree;
    }

    public IngredientDetails withGlutenFree(Boolean glutenFree) {
        this.glutenFree = glutenFree;
        return this;
    }

    public Boolean getVegetarian() {
        return vegetarian;
    }

    public void setVegetarian(Boolean vegetarian) {
        this.vegetarian = vegetarian;
    }

    public IngredientDetails withVegetarian(Boolean vegetarian) {
        this.vegetarian = vegetarian;
        return this;
    }

    public Boolean getVegan() {
        return vegan;
    }

    public void setVegan(Boolean vegan) {
        this.vegan = vegan;
    }

    public IngredientDetails withVegan(Boolean vegan) {
        this.vegan = vegan;
        return this;
    }

    public Boolean getPescatarian() {
        return pescatarian;
    }

    public void setPescatarian(Boolean pescatarian) {
        this.pescatarian = pescatarian;
    }

    public IngredientDetails withPescatarian(Boolean pescatarian) {
        this.pescatarian = pescatarian;
        return this;
    }

    public Boolean getDairyFree() {
        return dairyFree;
    }

    public void setDairyFree(Boolean dairyFree) {
        this.dairyFree = dairyFree;
    }

    public IngredientDetails withDairyFree(Boolean dairyFree) {
        this.dairyFree = dairyFree;
        return this;
    }

    public Boolean getFodmap() {
        return fodmap;
    }

    public void setFodmap(Boolean fodmap) {
        this.fodmap = fodmap;
    }

    public IngredientDetails withFodmap(Boolean fodmap) {
        this.fodmap = fodmap;
        return this;
    }

    public Boolean getNoEggs() {
        return noEggs;
    }

    public void setNoEggs(Boolean noEggs) {
        this.noEggs = noEggs;
    }

    public IngredientDetails withNoEggs(Boolean noEggs) {
        this.noEggs = noEggs;
        return this;
    }

    public Boolean getPaleoFriendly() {
        return paleoFriendly;
    }

    public void setPaleoFriendly(Boolean paleoFriendly) {
        this.paleoFriendly = paleoFriendly;
    }

    public IngredientDetails withPaleoFriendly(Boolean paleoFriendly) {
        this.paleoFriendly = paleoFriendly;
        return this;
    }

    public Boolean getNoChicken() {
        return noChicken;
    }

    public void setNoChicken(Boolean noChicken) {
        this.noChicken = noChicken;
    }

    public IngredientDetails withNoChicken(Boolean noChicken) {
        this.noChicken = noChicken;
        return this;
    }

    public Boolean getNoNuts() {
        return noNuts;
    }

    public void setNoNuts(Boolean noNuts) {
        this.noNuts = noNuts;
    }

    public IngredientDetails withNoNuts(Boolean noNuts) {
        this.noNuts = noNuts;
        return this;
    }

    public Boolean getNoRedMeat() {
        return noRedMeat;
    }

    public void setNoRedMeat(Boolean noRedMeat) {
        this.noRedMeat = noRedMeat;
    }

    public IngredientDetails withNoRedMeat(Boolean noRedMeat) {
        this.noRedMeat = noRedMeat;
        return this;
    }

    public Boolean getNoSeaFood() {
        return noSeaFood;
    }

    public void setNoSeaFood(Boolean noSeaFood) {
        this.noSeaFood = noSeaFood;
    }

    public IngredientDetails withNoSeaFood(Boolean noSeaFood) {
        this.noSeaFood = noSeaFood;
        return this;
    }

    public Boolean getSourceOrDressing() {
        return sourceOrDressing;
    }

    public void setSourceOrDressing(Boolean sourceOrDressing) {
        this.sourceOrDressing = sourceOrDressing;
    }

    public IngredientDetails withSourceOrDressing(Boolean sourceOrDressing) {
        this.sourceOrDressing = sourceOrDressing;
        return this;
    }

    public String getConU1() {
        return conU1;
    }

    public void setConU1(String conU1) {
        this.conU1 = conU1;
    }

    public IngredientDetails withConU1(String conU1) {
        this.conU1 = conU1;
        return this;
    }

    public String getConO1() {
        return conO1;
    }

    public void setConO1(String conO1) {
        this.conO1 = conO1;
    }

    public IngredientDetails withConO1(String conO1) {
        this.conO1 = conO1;
        return this;
    }

    public String getUnitU1() {
        return unitU1;
    }

    public void setUnitU1(String unitU1) {
        this.unitU1 = unitU1;
    }

    public IngredientDetails withUnitU1(String unitU1) {
        this.unitU1 = unitU1;
        return this;
    }

    public String getUnitO1() {
        return unitO1;
    }

    public void setUnitO1(String unitO1) {
        this.unitO1 = unitO1;
    }

    public IngredientDetails withUnitO1(String unitO1) {
        this.unitO1 = unitO1;
        return this;
    }

    public Double getOriginalQuantityMetric() {
        return originalQuantityMetric;
    }

    public void setOriginalQuantityMetric(Double originalQuantityMetric) {
        this.originalQuantityMetric = originalQuantityMetric;
    }

    public IngredientDetails withOriginalQuantityMetric(Double originalQuantityMetric) {
        this.originalQuantityMetric = originalQuantityMetric;
        return this;
    }

    public Double getConvertedQuantity() {
        return convertedQuantity;
    }

    public void setConvertedQuantity(Double convertedQuantity) {
        this.convertedQuantity = convertedQuantity;
    }

    public IngredientDetails withConvertedQuantity(Double convertedQuantity) {
        this.convertedQuantity = convertedQuantity;
        return this;
    }

    /**
     * Writes one value per field with writeValue, which puts a type tag before each value and
     * encodes null as its own tag, so null fields need no special handling. The flags argument is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the first of the 31 positions. createFromParcel reads the same position and
        // casts it to Integer, so changing this field's type or moving this line means changing
        // the matching read as well.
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
        dest.writeValue(conU1);
        dest.writeValue(conO1);
        dest.writeValue(unitU1);
        dest.writeValue(unitO1);
        dest.writeValue(originalQuantityMetric);
        // This is the last of the 31 values. A new field must be written here and read in
        // createFromParcel at the same position; otherwise every value after the mismatch lands in
        // the wrong field or fails its cast.
        dest.writeValue(convertedQuantity);
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content the
     * CONTENTS_FILE_DESCRIPTOR bit reports.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The Android framework looks up a public static field named CREATOR when unparceling, so this
     * field's name, modifiers and type must stay as they are.
     */
    public final static Parcelable.Creator<IngredientDetails> CREATOR = new Creator<IngredientDetails>() {


        @SuppressWarnings({
                "unchecked"
        })
        public IngredientDetails createFromParcel(Parcel in) {
            // Starts from an empty object made by the no-argument constructor and assigns the
            // private fields directly, without going through the setters.
            IngredientDetails instance = new IngredientDetails();
            // readValue returns whatever type its tag records. The cast throws ClassCastException
            // if the writer's order differs, for example if a String had been written at this
            // position.
            instance.ingredientId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.ingredientName = ((String) in.readValue((String.class.getClassLoader())));
            instance.unitMetric = ((String) in.readValue((String.class.getClassLoader())));
            instance.unitImperial = ((String) in.readValue((String.class.getClassLoader())));
            instance.proteinPer100 = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.fatPer100 = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.carbsPer100 = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.alcoholPer100 = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.conversionUnit = ((String) in.readValue((String.class.getClassLoader())));
            instance.conversionNum = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.conversionHint = ((String) in.readValue((String.class.getClassLoader())));
            // A Boolean that was written as null comes back as null here, so the three-state
            // meaning of the flags survives the round trip.
            instance.noLegumes = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.glutenFree = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.vegetarian = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.vegan = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.pescatarian = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.dairyFree = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.fodmap = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.noEggs = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.paleoFriendly = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.noChicken = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.noNuts = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.noRedMeat = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.noSeaFood = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.sourceOrDressing = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.conU1 = ((String) in.readValue((String.class.getClassLoader())));
            instance.conO1 = ((String) in.readValue((String.class.getClassLoader())));
            instance.unitU1 = ((String) in.readValue((String.class.getClassLoader())));
            instance.unitO1 = ((String) in.readValue((String.class.getClassLoader())));
            instance.originalQuantityMetric = ((Double) in.readValue((Double.class.getClassLoader())));
            // Reading stops after 31 values, the same count writeToParcel writes. That leaves the
            // parcel position exactly where the next item written after this object begins.
            instance.convertedQuantity = ((Double) in.readValue((Double.class.getClassLoader())));
            return instance;
        }

        // The framework calls this to size arrays of this type, for example when reading a typed
        // array from a parcel. Every slot starts out null.
        public IngredientDetails[] newArray(int size) {
            return (new IngredientDetails[size]);
        }

    };

}
