/*
 * Holds one meal record as Gson reads it from JSON, and passes that record between Android
 * components as a Parcelable. Gson writes the private fields directly, matching each
 * @SerializedName key. The get, set and with methods then give callers read and write access.
 * writeToParcel flattens the fields in one fixed order, and CREATOR.createFromParcel rebuilds a
 * new instance by reading them back in that same order. Every field is a boxed type, so a key
 * missing from the JSON stays null, and that null survives the parcel round trip unchanged.
 */
package com.calvedex.squad.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so createFromParcel calls the implicit no-argument constructor. Gson
 * uses that constructor too when one exists, then fills fields by reflection without calling any
 * setter. Values from JSON therefore never pass through the methods below.
 */
public class MealData implements Parcelable
{

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("MealName")
    @Expose
    private String mealName;
    /**
     * The five meal-slot flags are stored independently of one another. Nothing here stops several
     * of them being true at once, or all of them being null when the keys are absent.
     */
    @SerializedName("IsBreakfast")
    @Expose
    private Boolean isBreakfast;
    @SerializedName("IsLunch")
    @Expose
    private Boolean isLunch;
    @SerializedName("IsDinner")
    @Expose
    private Boolean isDinner;
    @SerializedName("IsSnack")
    @Expose
    private Boolean isSnack;
    @SerializedName("IsDrink")
    @Expose
    private Boolean isDrink;
    /**
     * Calories and TotalCalories are separate keys, stored exactly as sent. Nothing in this class
     * derives either value from the other or from the macronutrient fields further down.
     */
    @SerializedName("Calories")
    @Expose
    private Double calories;
    @SerializedName("TotalCalories")
    @Expose
    private Double totalCalories;
    @SerializedName("Fat")
    @Expose
    private Double fat;
    @SerializedName("FatSaturated")
    @Expose
    private Double fatSaturated;
    /**
     * FatCals and FatPercentage are kept as they arrive, like the protein and carb equivalents.
     * Nothing here checks that fatPercentage + proteinPercentage + carbPercentage adds up to
     * totalPercentage or to 100. A caller that needs those sums must compute and check them
     * itself.
     */
    @SerializedName("FatCals")
    @Expose
    private Double fatCals;
    @SerializedName("FatPercentage")
    @Expose
    private Double fatPercentage;
    @SerializedName("Protein")
    @Expose
    private Double protein;
    /**
     * The only free-text field among the nutrient values. Gson stores it as sent, with no trimming
     * and no check against a list of allowed values.
     */
    @SerializedName("ProteinSource")
    @Expose
    private String proteinSource;
    @SerializedName("ProtCals")
    @Expose
    private Double protCals;
    @SerializedName("ProteinPercentage")
    @Expose
    private Double proteinPercentage;
    @SerializedName("Carbohydrates")
    @Expose
    private Double carbohydrates;
    @SerializedName("CarbCals")
    @Expose
    private Double carbCals;
    @SerializedName("CarbPercentage")
    @Expose
    private Double carbPercentage;
    @SerializedName("Fibre")
    @Expose
    private Double fibre;
    /**
     * Each short-named Double here is filled from the JSON key spelled with a leading capital. For
     * example, the key Zn fills zn. Each stays null when its key is absent.
     */
    @SerializedName("Mg")
    @Expose
    private Double mg;
    @SerializedName("Zn")
    @Expose
    private Double zn;
    @SerializedName("Se")
    @Expose
    private Double se;
    @SerializedName("Fe")
    @Expose
    private Double fe;
    @SerializedName("K")
    @Expose
    private Double k;
    @SerializedName("Na")
    @Expose
    private Double na;
    @SerializedName("Ca")
    @Expose
    private Double ca;
    @SerializedName("Sugar")
    @Expose
    private Double sugar;
    /**
     * Serves is a Double, so a fractional count such as 2.5 parses. An integral JSON number such
     * as 4 is stored as 4.0.
     */
    @SerializedName("Serves")
    @Expose
    private Double serves;
    @SerializedName("ServeSize")
    @Expose
    private Double serveSize;
    /**
     * preparationMinutes is an Integer, so Gson rejects a fractional JSON value such as 12.5 with
     * a parse error instead of rounding it.
     */
    @SerializedName("PreparationMinutes")
    @Expose
    private Integer preparationMinutes;
    @SerializedName("Region")
    @Expose
    private String region;
    @SerializedName("IsGlutenFree")
    @Expose
    private Boolean isGlutenFree;
    /**
     * Unlike the neighbouring Is flags, this one is an Integer, so the JSON value must be numeric.
     * A literal true or false makes Gson fail the parse. Callers must compare it with a number
     * rather than test it as a boolean.
     */
    @SerializedName("IsVegetarian")
    @Expose
    private Integer isVegetarian;
    @SerializedName("IsDairyFree")
    @Expose
    private Boolean isDairyFree;
    @SerializedName("IsFodmapFriendly")
    @Expose
    private Boolean isFodmapFriendly;
    @SerializedName("IsKETO")
    @Expose
    private Boolean isKETO;
    @SerializedName("IsPaleo")
    @Expose
    private Boolean isPaleo;
    @SerializedName("IsAntiOx")
    @Expose
    private Boolean isAntiOx;
    @SerializedName("IsAntiInflam")
    @Expose
    private Boolean isAntiInflam;
    @SerializedName("HasWhiteMeat")
    @Expose
    private Boolean hasWhiteMeat;
    /**
     * Unboxing any of these Boolean flags in an if-test throws NullPointerException when its key
     * was missing. Where null is possible, use Boolean.TRUE.equals(flag), which treats null the
     * same as false.
     */
    @SerializedName("NoSeaFood")
    @Expose
    private Boolean noSeaFood;
    @SerializedName("NoEggs")
    @Expose
    private Boolean noEggs;
    @SerializedName("NoNuts")
    @Expose
    private Boolean noNuts;
    @SerializedName("NoLegumes")
    @Expose
    private Boolean noLegumes;
    /**
     * The JSON keys keep their underscores (BBP_A, BBP_B, BBP_C) but the field names drop them.
     * The annotation is the only link between the two spellings, so it must survive any rename.
     */
    @SerializedName("BBP_A")
    @Expose
    private Boolean bBPA;
    @SerializedName("BBP_B")
    @Expose
    private Boolean bBPB;
    @SerializedName("BBP_C")
    @Expose
    private Boolean bBPC;
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    /**
     * Both photo values are kept as the raw strings received. Nothing in this class resolves them
     * into full locations or checks that either one is present.
     */
    @SerializedName("PhotoSmallPath")
    @Expose
    private String photoSmallPath;
    @SerializedName("PhotoPath")
    @Expose
    private String photoPath;
    /**
     * Cals and CalsTotal are different JSON keys from Calories and TotalCalories, held in separate
     * fields. If a response fills only one pair, reading the other pair returns null. Nothing here
     * copies values between the pairs.
     */
    @SerializedName("Cals")
    @Expose
    private Double cals;
    @SerializedName("CalsTotal")
    @Expose
    private Double calsTotal;
    @SerializedName("MonoSaturated")
    @Expose
    private Double monoSaturated;
    @SerializedName("Omega6")
    @Expose
    private Double omega6;
    @SerializedName("Omega3")
    @Expose
    private Double omega3;
    @SerializedName("Trans")
    @Expose
    private Double trans;
    /**
     * totalPercentage is stored as sent and never compared with the three per-macronutrient
     * percentages above.
     */
    @SerializedName("TotalPercentage")
    @Expose
    private Double totalPercentage;
    /**
     * These flags are only stored and parcelled. No method in this class reads them to change its
     * own behaviour.
     */
    @SerializedName("AllowSubmit")
    @Expose
    private Boolean allowSubmit;
    @SerializedName("CanBePersonalised")
    @Expose
    private Boolean canBePersonalised;
    @SerializedName("IsAbbbc")
    @Expose
    private Boolean isAbbbc;
    @SerializedName("IsSquad")
    @Expose
    private Boolean isSquad;
    /**
     * mealClassifiedID has a getter and a void setter but no with method, so it is the one field
     * here that cannot be set inside a chain.
     */
    @SerializedName("MealClassifiedID")
    @Expose
    private Integer mealClassifiedID;

    /**
     * The three Oz values are parsed and parcelled like every other field, but each one is
     * independent. protein, carbohydrates and fat are never converted into them here, so they can
     * disagree with those fields.
     */
    @SerializedName("ProteinOz")
    @Expose
    private Double proteinOz;

    @SerializedName("CarbohydratesOz")
    @Expose
    private Double carbohydratesOz;

    @SerializedName("FatOz")
    @Expose
    private Double fatOz;


    /**
     * Returns null when the JSON had no Id key. Assigning the result to an int would then throw
     * NullPointerException at the call site.
     */
    public Integer getId() {
        return id;
    }

    /**
     * Setters assign the reference without any validation, so null, negative or out-of-range
     * values are all accepted and later parcelled as given.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Each with method assigns exactly like its set twin but returns this, so several fields can
     * be filled in one expression. For example, new MealData().withId(3).withMealName(name) yields
     * an object with id 3 and the given name.
     */
    public MealData withId(Integer id) {
        this.id = id;
        return this;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public MealData withMealName(String mealName) {
        this.mealName = mealName;
        return this;
    }

    /**
     * Boolean getters keep the get prefix in front of the Is word, so this accessor is
     * getIsBreakfast, not isBreakfast. It returns null rather than false when the key was missing.
     */
    public Boolean getIsBreakfast() {
        return isBreakfast;
    }

    public void setIsBreakfast(Boolean isBreakfast) {
        this.isBreakfast = isBreakfast;
    }

    public MealData withIsBreakfast(Boolean isBreakfast) {
        this.isBreakfast = isBreakfast;
        return this;
    }

    public Boolean getIsLunch() {
        return isLunch;
    }

    public void setIsLunch(Boolean isLunch) {
        this.isLunch = isLunch;
    }

    public MealData withIsLunch(Boolean isLunch) {
        this.isLunch = isLunch;
        return this;
    }

    public Boolean getIsDinner() {
        return isDinner;
    }

    public void setIsDinner(Boolean isDinner) {
        this.isDinner = isDinner;
    }

    public MealData withIsDinner(Boolean isDinner) {
        this.isDinner = isDinner;
        return this;
    }

    public Boolean getIsSnack() {
        return isSnack;
    }

    public void setIsSnack(Boolean isSnack) {
        this.isSnack = isSnack;
    }

    public MealData withIsSnack(Boolean isSnack) {
        this.isSnack = isSnack;
        return this;
    }

    public Boolean getIsDrink() {
        return isDrink;
    }

    public void setIsDrink(Boolean isDrink) {
        this.isDrink = isDrink;
    }

    public MealData withIsDrink(Boolean isDrink) {
        this.isDrink = isDrink;
        return this;
    }

    /**
     * Returns calories exactly as parsed or unparcelled, with no unit conversion and no rounding.
     */
    public Double getCalories() {
        return calories;
    }

    public void setCalories(Double calories) {
        this.calories = calories;
    }

    public MealData withCalories(Double calories) {
        this.calories = calories;
        return this;
    }

    public Double getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(Double totalCalories) {
        this.totalCalories = totalCalories;
    }

    public MealData withTotalCalories(Double totalCalories) {
        this.totalCalories = totalCalories;
        return this;
    }

    public Double getFat() {
        return fat;
    }

    public void setFat(Double fat) {
        this.fat = fat;
    }

    public MealData withFat(Double fat) {
        this.fat = fat;
        return this;
    }

    public Double getFatSaturated() {
        return fatSaturated;
    }

    public void setFatSaturated(Double fatSaturated) {
        this.fatSaturated = fatSaturated;
    }

    public MealData withFatSaturated(Double fatSaturated) {
        this.fatSaturated = fatSaturated;
        return this;
    }

    public Double getFatCals() {
        return fatCals;
    }

    public void setFatCals(Double fatCals) {
        this.fatCals = fatCals;
    }

    public MealData withFatCals(Double fatCals) {
        this.fatCals = fatCals;
        return this;
    }

    public Double getFatPercentage() {
        return fatPercentage;
    }

    public void setFatPercentage(Double fatPercentage) {
        this.fatPercentage = fatPercentage;
    }

    public MealData withFatPercentage(Double fatPercentage) {
        this.fatPercentage = fatPercentage;
        return this;
    }

    public Double getProtein() {
        return protein;
    }

    public void setProtein(Double protein) {
        this.protein = protein;
    }

    public MealData withProtein(Double protein) {
        this.protein = protein;
        return this;
    }

    public String getProteinSource() {
        return proteinSource;
    }

    public void setProteinSource(String proteinSource) {
        this.proteinSource = proteinSource;
    }

    public MealData withProteinSource(String proteinSource) {
        this.proteinSource = proteinSource;
        return this;
    }

    public Double getProtCals() {
        return protCals;
    }

    public void setProtCals(Double protCals) {
        this.protCals = protCals;
    }

    public MealData withProtCals(Double protCals) {
        this.protCals = protCals;
        return this;
    }

    public Double getProteinPercentage() {
        return proteinPercentage;
    }

    public void setProteinPercentage(Double proteinPercentage) {
        this.proteinPercentage = proteinPercentage;
    }

    public MealData withProteinPercentage(Double proteinPercentage) {
        this.proteinPercentage = proteinPercentage;
        return this;
    }

    public Double getCarbohydrates() {
        return carbohydrates;
    }

    public void setCarbohydrates(Double carbohydrates) {
        this.carbohydrates = carbohydrates;
    }

    public MealData withCarbohydrates(Double carbohydrates) {
        this.carbohydrates = carbohydrates;
        return this;
    }

    public Double getCarbCals() {
        return carbCals;
    }

    public void setCarbCals(Double carbCals) {
        this.carbCals = carbCals;
    }

    public MealData withCarbCals(Double carbCals) {
        this.carbCals = carbCals;
        return this;
    }

    public Double getCarbPercentage() {
        return carbPercentage;
    }

    public void setCarbPercentage(Double carbPercentage) {
        this.carbPercentage = carbPercentage;
    }

    public MealData withCarbPercentage(Double carbPercentage) {
        this.carbPercentage = carbPercentage;
        return this;
    }

    public Double getFibre() {
        return fibre;
    }

    public void setFibre(Double fibre) {
        this.fibre = fibre;
    }

    public MealData withFibre(Double fibre) {
        this.fibre = fibre;
        return this;
    }

    public Double getMg() {
        return mg;
    }

    public void setMg(Double mg) {
        this.mg = mg;
    }

    public MealData withMg(Double mg) {
        this.mg = mg;
        return this;
    }

    public Double getZn() {
        return zn;
    }

    public void setZn(Double zn) {
        this.zn = zn;
    }

    public MealData withZn(Double zn) {
        this.zn = zn;
        return this;
    }

    public Double getSe() {
        return se;
    }

    public void setSe(Double se) {
        this.se = se;
    }

    public MealData withSe(Double se) {
        this.se = se;
        return this;
    }

    public Double getFe() {
        return fe;
    }

    public void setFe(Double fe) {
        this.fe = fe;
    }

    public MealData withFe(Double fe) {
        this.fe = fe;
        return this;
    }

    public Double getK() {
        return k;
    }

    public void setK(Double k) {
        this.k = k;
    }

    public MealData withK(Double k) {
        this.k = k;
        return this;
    }

    public Double getNa() {
        return na;
    }

    public void setNa(Double na) {
        this.na = na;
    }

    public MealData withNa(Double na) {
        this.na = na;
        return this;
    }

    public Double getCa() {
        return ca;
    }

    public void setCa(Double ca) {
        this.ca = ca;
    }

    public MealData withCa(Double ca) {
        this.ca = ca;
        return this;
    }

    public Double getSugar() {
        return sugar;
    }

    public void setSugar(Double sugar) {
        this.sugar = sugar;
    }

    public MealData withSugar(Double sugar) {
        this.sugar = sugar;
        return this;
    }

    /**
     * May return a fractional value or null. A caller dividing another amount by serves must guard
     * against both null and 0.0: a division by a zero Double gives Infinity or NaN, not an
     * exception.
     */
    public Double getServes() {
        return serves;
    }

    public void setServes(Double serves) {
        this.serves = serves;
    }

    public MealData withServes(Double serves) {
        this.serves = serves;
        return this;
    }

    public Double getServeSize() {
        return serveSize;
    }

    public void setServeSize(Double serveSize) {
        this.serveSize = serveSize;
    }

    public MealData withServeSize(Double serveSize) {
        this.serveSize = serveSize;
        return this;
    }

    public Integer getPreparationMinutes() {
        return preparationMinutes;
    }

    public void setPreparationMinutes(Integer preparationMinutes) {
        this.preparationMinutes = preparationMinutes;
    }

    public MealData withPreparationMinutes(Integer preparationMinutes) {
        this.preparationMinutes = preparationMinutes;
        return this;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public MealData withRegion(String region) {
        this.region = region;
        return this;
    }

    public Boolean getIsGlutenFree() {
        return isGlutenFree;
    }

    public void setIsGlutenFree(Boolean isGlutenFree) {
        this.isGlutenFree = isGlutenFree;
    }

    public MealData withIsGlutenFree(Boolean isGlutenFree) {
        this.isGlutenFree = isGlutenFree;
        return this;
    }

    /**
     * Returns the numeric value or null. There is no Boolean-typed accessor for this flag, so any
     * true/false meaning is left to the caller's comparison.
     */
    public Integer getIsVegetarian() {
        return isVegetarian;
    }

    public void setIsVegetarian(Integer isVegetarian) {
        this.isVegetarian = isVegetarian;
    }

    public MealData withIsVegetarian(Integer isVegetarian) {
        this.isVegetarian = isVegetarian;
        return this;
    }

    public Boolean getIsDairyFree() {
        return isDairyFree;
    }

    public void setIsDairyFree(Boolean isDairyFree) {
        this.isDairyFree = isDairyFree;
    }

    public MealData withIsDairyFree(Boolean isDairyFree) {
        this.isDairyFree = isDairyFree;
        return this;
    }

    public Boolean getIsFodmapFriendly() {
        return isFodmapFriendly;
    }

    public void setIsFodmapFriendly(Boolean isFodmapFriendly) {
        this.isFodmapFriendly = isFodmapFriendly;
    }

    public MealData withIsFodmapFriendly(Boolean isFodmapFriendly) {
        this.isFodmapFriendly = isFodmapFriendly;
        return this;
    }

    public Boolean getIsKETO() {
        return isKETO;
    }

    public void setIsKETO(Boolean isKETO) {
        this.isKETO = isKETO;
    }

    public MealData withIsKETO(Boolean isKETO) {
        this.isKETO = isKETO;
        return this;
    }

    public Boolean getIsPaleo() {
        return isPaleo;
    }

    public void setIsPaleo(Boolean isPaleo) {
        this.isPaleo = isPaleo;
    }

    public MealData withIsPaleo(Boolean isPaleo) {
        this.isPaleo = isPaleo;
        return this;
    }

    public Boolean getIsAntiOx() {
        return isAntiOx;
    }

    public void setIsAntiOx(Boolean isAntiOx) {
        this.isAntiOx = isAntiOx;
    }

    public MealData withIsAntiOx(Boolean isAntiOx) {
        this.isAntiOx = isAntiOx;
        return this;
    }

    public Boolean getIsAntiInflam() {
        return isAntiInflam;
    }

    public void setIsAntiInflam(Boolean isAntiInflam) {
        this.isAntiInflam = isAntiInflam;
    }

    public MealData withIsAntiInflam(Boolean isAntiInflam) {
        this.isAntiInflam = isAntiInflam;
        return this;
    }

    public Boolean getHasWhiteMeat() {
        return hasWhiteMeat;
    }

    public void setHasWhiteMeat(Boolean hasWhiteMeat) {
        this.hasWhiteMeat = hasWhiteMeat;
    }

    public MealData withHasWhiteMeat(Boolean hasWhiteMeat) {
        this.hasWhiteMeat = hasWhiteMeat;
        return this;
    }

    public Boolean getNoSeaFood() {
        return noSeaFood;
    }

    public void setNoSeaFood(Boolean noSeaFood) {
        this.noSeaFood = noSeaFood;
    }

    public MealData withNoSeaFood(Boolean noSeaFood) {
        this.noSeaFood = noSeaFood;
        return this;
    }

    public Boolean getNoEggs() {
        return noEggs;
    }

    public void setNoEggs(Boolean noEggs) {
        this.noEggs = noEggs;
    }

    public MealData withNoEggs(Boolean noEggs) {
        this.noEggs = noEggs;
        return this;
    }

    public Boolean getNoNuts() {
        return noNuts;
    }

    public void setNoNuts(Boolean noNuts) {
        this.noNuts = noNuts;
    }

    public MealData withNoNuts(Boolean noNuts) {
        this.noNuts = noNuts;
        return this;
    }

    public Boolean getNoLegumes() {
        return noLegumes;
    }

    public void setNoLegumes(Boolean noLegumes) {
        this.noLegumes = noLegumes;
    }

    public MealData withNoLegumes(Boolean noLegumes) {
        this.noLegumes = noLegumes;
        return this;
    }

    public Boolean getBBPA() {
        return bBPA;
    }

    public void setBBPA(Boolean bBPA) {
        this.bBPA = bBPA;
    }

    public MealData withBBPA(Boolean bBPA) {
        this.bBPA = bBPA;
        return this;
    }

    public Boolean getBBPB() {
        return bBPB;
    }

    public void setBBPB(Boolean bBPB) {
        this.bBPB = bBPB;
    }

    public MealData withBBPB(Boolean bBPB) {
        this.bBPB = bBPB;
        return this;
    }

    public Boolean getBBPC() {
        return bBPC;
    }

    public void setBBPC(Boolean bBPC) {
        this.bBPC = bBPC;
    }

    public MealData withBBPC(Boolean bBPC) {
        this.bBPC = bBPC;
        return this;
    }

    /**
     * Returns the userId value carried in the record. Nothing here compares it with any logged-in
     * user.
     */
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public MealData withUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public String getPhotoSmallPath() {
        return photoSmallPath;
    }

    public void setPhotoSmallPath(String photoSmallPath) {
        this.photoSmallPath = photoSmallPath;
    }

    public MealData withPhotoSmallPath(String photoSmallPath) {
        this.photoSmallPath = photoSmallPath;
        return this;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public MealData withPhotoPath(String photoPath) {
        this.photoPath = photoPath;
        return this;
    }

    public Double getCals() {
        return cals;
    }

    public void setCals(Double cals) {
        this.cals = cals;
    }

    public MealData withCals(Double cals) {
        this.cals = cals;
        return this;
    }

    public Double getCalsTotal() {
        return calsTotal;
    }

    public void setCalsTotal(Double calsTotal) {
        this.calsTotal = calsTotal;
    }

    public MealData withCalsTotal(Double calsTotal) {
        this.calsTotal = calsTotal;
        return this;
    }

    public Double getMonoSaturated() {
        return monoSaturated;
    }

    public void setMonoSaturated(Double monoSaturated) {
        this.monoSaturated = monoSaturated;
    }

    public MealData withMonoSaturated(Double monoSaturated) {
        this.monoSaturated = monoSaturated;
        return this;
    }

    public Double getOmega6() {
        return omega6;
    }

    public void setOmega6(Double omega6) {
        this.omega6 = omega6;
    }

    public MealData withOmega6(Double omega6) {
        this.omega6 = omega6;
        return this;
    }

    public Double getOmega3() {
        return omega3;
    }

    public void setOmega3(Double omega3) {
        this.omega3 = omega3;
    }

    public MealData withOmega3(Double omega3) {
        this.omega3 = omega3;
        return this;
    }

    public Double getTrans() {
        return trans;
    }

    public void setTrans(Double trans) {
        this.trans = trans;
    }

    public MealData withTrans(Double trans) {
        this.trans = trans;
        return this;
    }

    public Double getTotalPercentage() {
        return totalPercentage;
    }

    public void setTotalPercentage(Double totalPercentage) {
        this.totalPercentage = totalPercentage;
    }

    public MealData withTotalPercentage(Double totalPercentage) {
        this.totalPercentage = totalPercentage;
        return this;
    }

    public Boolean getAllowSubmit() {
        return allowSubmit;
    }

    public void setAllowSubmit(Boolean allowSubmit) {
        this.allowSubmit = allowSubmit;
    }

    public MealData withAllowSubmit(Boolean allowSubmit) {
        this.allowSubmit = allowSubmit;
        return this;
    }

    public Boolean getCanBePersonalised() {
        return canBePersonalised;
    }

    public void setCanBePersonalised(Boolean canBePersonalised) {
        this.canBePersonalised = canBePersonalised;
    }

    public MealData withCanBePersonalised(Boolean canBePersonalised) {
        this.canBePersonalised = canBePersonalised;
        return this;
    }

    public Boolean getIsAbbbc() {
        return isAbbbc;
    }

    public void setIsAbbbc(Boolean isAbbbc) {
        this.isAbbbc = isAbbbc;
    }

    public MealData withIsAbbbc(Boolean isAbbbc) {
        this.isAbbbc = isAbbbc;
        return this;
    }

    public Boolean getIsSquad() {
        return isSquad;
    }

    public void setIsSquad(Boolean isSquad) {
        this.isSquad = isSquad;
    }

    public MealData withIsSquad(Boolean isSquad) {
        this.isSquad = isSquad;
        return this;
    }

    /**
     * Returns null if MealClassifiedID was absent. Because the field is boxed, an explicit 0 stays
     * distinguishable from a missing key.
     */
    public Integer getMealClassifiedID() {
        return mealClassifiedID;
    }

    public void setMealClassifiedID(Integer mealClassifiedID) {
        this.mealClassifiedID = mealClassifiedID;
    }

    public Double getProteinOz() {
        return proteinOz;
    }

    /**
     * Unlike the other setters, this one returns this, so it chains like a with method. There is
     * no separate withProteinOz.
     */
    public MealData setProteinOz(Double proteinOz) {
        this.proteinOz = proteinOz;
        return this;
    }

    public Double getCarbohydratesOz() {
        return carbohydratesOz;
    }

    /**
     * Same chaining form as setProteinOz; the value is stored without any conversion from
     * carbohydrates.
     */
    public MealData setCarbohydratesOz(Double carbohydratesOz) {
        this.carbohydratesOz = carbohydratesOz;
        return this;
    }

    public Double getFatOz() {
        return fatOz;
    }

    /**
     * Same chaining form; fatOz is the last field, both in the write order and in the read order.
     */
    public MealData setFatOz(Double fatOz) {
        this.fatOz = fatOz;
        return this;
    }

    /**
     * Android finds this field by reflection under the exact name CREATOR, so it must stay public,
     * static and named that way. Parcel.readParcelable and Intent or Bundle extras use it to
     * rebuild instances.
     */
    public final static Parcelable.Creator<MealData> CREATOR = new Creator<MealData>() {

        public MealData createFromParcel(Parcel in) {
            // A fresh instance comes from the implicit constructor. Each field is then assigned
            // straight from the parcel, so the setters and with methods are never called here.
            MealData instance = new MealData();
            // Reads must match writeToParcel one for one. readValue reads back a type tag and then
            // the value. If two Double fields were swapped, their numbers would silently trade
            // places. If a Double were read where a String was written, the cast would fail with
            // ClassCastException.
            instance.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.mealName = ((String) in.readValue((String.class.getClassLoader())));
            instance.isBreakfast = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.isLunch = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.isDinner = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.isSnack = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.isDrink = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            // Example: with calories = 350.0 and totalCalories = null, writeToParcel stored a
            // Double tag with 350.0 and then a null tag. These two reads therefore give 350.0 and
            // null, in that order.
            instance.calories = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.totalCalories = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.fat = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.fatSaturated = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.fatCals = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.fatPercentage = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.protein = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.proteinSource = ((String) in.readValue((String.class.getClassLoader())));
            instance.protCals = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.proteinPercentage = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.carbohydrates = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.carbCals = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.carbPercentage = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.fibre = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.mg = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.zn = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.se = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.fe = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.k = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.na = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.ca = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.sugar = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.serves = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.serveSize = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.preparationMinutes = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.region = ((String) in.readValue((String.class.getClassLoader())));
            instance.isGlutenFree = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            // The cast is to Integer to match the Integer that writeToParcel stored for
            // isVegetarian. Changing this field's type requires changing the field, this cast and
            // nothing else, because writeValue tags whatever type it is given.
            instance.isVegetarian = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.isDairyFree = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.isFodmapFriendly = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.isKETO = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.isPaleo = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.isAntiOx = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.isAntiInflam = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.hasWhiteMeat = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.noSeaFood = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.noEggs = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.noNuts = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.noLegumes = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.bBPA = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.bBPB = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.bBPC = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.userId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.photoSmallPath = ((String) in.readValue((String.class.getClassLoader())));
            instance.photoPath = ((String) in.readValue((String.class.getClassLoader())));
            instance.cals = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.calsTotal = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.monoSaturated = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.omega6 = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.omega3 = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.trans = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.totalPercentage = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.allowSubmit = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.canBePersonalised = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.isAbbbc = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.isSquad = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.mealClassifiedID = ((Integer) in.readValue((Integer.class.getClassLoader())));
            // The three Oz values are the last entries in both sequences. A newly appended field
            // belongs after fatOz here, and after fatOz in writeToParcel.
            instance.proteinOz = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.carbohydratesOz = ((Double) in.readValue((Double.class.getClassLoader())));
            instance.fatOz = ((Double) in.readValue((Double.class.getClassLoader())));
            return instance;
        }

        // Returns an array of the requested length with every slot null. The framework calls this
        // when unparcelling a typed array of MealData and then fills the slots itself.
        public MealData[] newArray(int size) {
            return (new MealData[size]);
        }

    }
            ;

    /**
     * Zero declares that no field holds a file descriptor, which fits because every field is a
     * number, a boolean or a string.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used. Every field goes through writeValue, which records the runtime type
     * before the value and accepts null. As a result, unset fields come back as null instead of 0
     * or false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the layout that createFromParcel reads back. Insert, remove or move a
        // line here only together with the matching read at the same position.
        dest.writeValue(id);
        dest.writeValue(mealName);
        dest.writeValue(isBreakfast);
        dest.writeValue(isLunch);
        dest.writeValue(isDinner);
        dest.writeValue(isSnack);
        dest.writeValue(isDrink);
        dest.writeValue(calories);
        dest.writeValue(totalCalories);
        dest.writeValue(fat);
        dest.writeValue(fatSaturated);
        dest.writeValue(fatCals);
        dest.writeValue(fatPercentage);
        dest.writeValue(protein);
        dest.writeValue(proteinSource);
        dest.writeValue(protCals);
        dest.writeValue(proteinPercentage);
        dest.writeValue(carbohydrates);
        dest.writeValue(carbCals);
        dest.writeValue(carbPercentage);
        dest.writeValue(fibre);
        dest.writeValue(mg);
        dest.writeValue(zn);
        dest.writeValue(se);
        dest.writeValue(fe);
        dest.writeValue(k);
        dest.writeValue(na);
        dest.writeValue(ca);
        dest.writeValue(sugar);
        dest.writeValue(serves);
        dest.writeValue(serveSize);
        dest.writeValue(preparationMinutes);
        dest.writeValue(region);
        dest.writeValue(isGlutenFree);
        // Written as an Integer, the same type the reader casts to for isVegetarian.
        dest.writeValue(isVegetarian);
        dest.writeValue(isDairyFree);
        dest.writeValue(isFodmapFriendly);
        dest.writeValue(isKETO);
        dest.writeValue(isPaleo);
        dest.writeValue(isAntiOx);
        dest.writeValue(isAntiInflam);
        dest.writeValue(hasWhiteMeat);
        dest.writeValue(noSeaFood);
        dest.writeValue(noEggs);
        dest.writeValue(noNuts);
        dest.writeValue(noLegumes);
        dest.writeValue(bBPA);
        dest.writeValue(bBPB);
        dest.writeValue(bBPC);
        dest.writeValue(userId);
        dest.writeValue(photoSmallPath);
        dest.writeValue(photoPath);
        dest.writeValue(cals);
        dest.writeValue(calsTotal);
        dest.writeValue(monoSaturated);
        dest.writeValue(omega6);
        dest.writeValue(omega3);
        dest.writeValue(trans);
        dest.writeValue(totalPercentage);
        dest.writeValue(allowSubmit);
        dest.writeValue(canBePersonalised);
        dest.writeValue(isAbbbc);
        dest.writeValue(isSquad);
        dest.writeValue(mealClassifiedID);
        // The three Oz values close the layout, matching the last three reads in createFromParcel.
        dest.writeValue(proteinOz);
        dest.writeValue(carbohydratesOz);
        dest.writeValue(fatOz);
    }
}
