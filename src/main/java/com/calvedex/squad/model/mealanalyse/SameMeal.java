/*
 * Holds one meal record that Gson reads from JSON and that Android passes between components as a
 * Parcelable. Each field maps to a JSON key through @SerializedName, and the nested Meal holds a
 * second, smaller record found under the key Meal. writeToParcel flattens the object into a Parcel
 * one value at a time and puts a presence flag before the nested Meal. The Parcel constructor
 * reads the same values back in the same order, so these two methods share one fixed layout.
 * CREATOR is how Android rebuilds instances from a Parcel; the getters and setters only store and
 * return the boxed values and never check them.
 */
package com.calvedex.squad.model.mealanalyse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a boxed type or Object, so a JSON key that is missing or null leaves the field
 * null rather than 0 or false. Any code that unboxes these values must handle null first.
 */
public class SameMeal implements Parcelable {

    /**
     * Optional nested record from the JSON key Meal. When it is null, writeToParcel writes only a
     * false flag for it and the Parcel constructor leaves it null.
     */
    @SerializedName("Meal")
    @Expose
    private Meal meal;
    /**
     * Integer, unlike Meal.mealId, which is a String; the two ids come from different JSON levels
     * and are stored separately.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * Separate from Meal.mealName: each is parsed from its own JSON level and parceled on its own,
     * so setting one never changes the other.
     */
    @SerializedName("MealName")
    @Expose
    private String mealName;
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
     * Whole-number field. Gson's Integer handling rejects a JSON value with a fraction, so a value
     * such as 12.5 under Calories makes parsing fail instead of rounding.
     */
    @SerializedName("Calories")
    @Expose
    private Integer calories;
    /**
     * Double, unlike calories, so a value such as 512.75 under TotalCalories is kept with its
     * fraction.
     */
    @SerializedName("TotalCalories")
    @Expose
    private Double totalCalories;
    /**
     * The fat, protein and carbohydrate amounts, their Oz, Cals and Percentage variants are all
     * stored as given. Nothing in this class derives one from another, so keeping them consistent
     * is up to the JSON source or the caller.
     */
    @SerializedName("Fat")
    @Expose
    private Integer fat;
    @SerializedName("FatOz")
    @Expose
    private Integer fatOz;
    @SerializedName("FatSaturated")
    @Expose
    private Integer fatSaturated;
    @SerializedName("FatCals")
    @Expose
    private Integer fatCals;
    @SerializedName("FatPercentage")
    @Expose
    private Integer fatPercentage;
    @SerializedName("Protein")
    @Expose
    private Integer protein;
    @SerializedName("ProteinOz")
    @Expose
    private Integer proteinOz;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a String, a Double, a
     * List, a Map, a Boolean or null. Whatever it holds must be a type Parcel.writeValue accepts,
     * or writeToParcel throws a RuntimeException.
     */
    @SerializedName("ProteinSource")
    @Expose
    private Object proteinSource;
    @SerializedName("ProtCals")
    @Expose
    private Integer protCals;
    @SerializedName("ProteinPercentage")
    @Expose
    private Integer proteinPercentage;
    @SerializedName("Carbohydrates")
    @Expose
    private Integer carbohydrates;
    @SerializedName("CarbohydratesOz")
    @Expose
    private Integer carbohydratesOz;
    @SerializedName("CarbCals")
    @Expose
    private Integer carbCals;
    @SerializedName("CarbPercentage")
    @Expose
    private Integer carbPercentage;
    @SerializedName("Fibre")
    @Expose
    private Integer fibre;
    /**
     * Boxed Integers from JSON keys of the same spelling, parceled in the order listed here.
     */
    @SerializedName("Mg")
    @Expose
    private Integer mg;
    @SerializedName("Zn")
    @Expose
    private Integer zn;
    @SerializedName("Se")
    @Expose
    private Integer se;
    @SerializedName("Fe")
    @Expose
    private Integer fe;
    @SerializedName("K")
    @Expose
    private Integer k;
    @SerializedName("Na")
    @Expose
    private Integer na;
    @SerializedName("Ca")
    @Expose
    private Integer ca;
    @SerializedName("Sugar")
    @Expose
    private Integer sugar;
    @SerializedName("Serves")
    @Expose
    private Integer serves;
    @SerializedName("ServeSize")
    @Expose
    private Integer serveSize;
    @SerializedName("PreparationMinutes")
    @Expose
    private Integer preparationMinutes;
    /**
     * Object for the same reason as proteinSource; whatever shape Gson gives it must also be one
     * Parcel can write.
     */
    @SerializedName("Region")
    @Expose
    private Object region;
    @SerializedName("IsGlutenFree")
    @Expose
    private Boolean isGlutenFree;
    /**
     * This one is an Integer, unlike the Boolean Is... flags around it, so a JSON true or false
     * under IsVegetarian does not parse into it. Callers compare it as a number.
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
     * The three BBP_ keys map to bBPA, bBPB and bBPC; the getters and setters use the same
     * spelling, for example getBBPA.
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
     * Both photo fields are Object, so a path string arrives as a String, but any other JSON shape
     * is kept as is.
     */
    @SerializedName("PhotoSmallPath")
    @Expose
    private Object photoSmallPath;
    @SerializedName("PhotoPath")
    @Expose
    private Object photoPath;
    /**
     * cals and calsTotal are Integers kept apart from calories and totalCalories; each of the four
     * is parsed and parceled separately.
     */
    @SerializedName("Cals")
    @Expose
    private Integer cals;
    @SerializedName("CalsTotal")
    @Expose
    private Integer calsTotal;
    @SerializedName("MonoSaturated")
    @Expose
    private Integer monoSaturated;
    @SerializedName("Omega6")
    @Expose
    private Integer omega6;
    @SerializedName("Omega3")
    @Expose
    private Integer omega3;
    @SerializedName("Trans")
    @Expose
    private Integer trans;
    @SerializedName("TotalPercentage")
    @Expose
    private Integer totalPercentage;
    /**
     * Boolean flags stored as received; this class never reads them to decide anything.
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
    @SerializedName("MealClassifiedID")
    @Expose
    private Integer mealClassifiedID;
    @SerializedName("NoAuto")
    @Expose
    private Boolean noAuto;
    @SerializedName("Quantity")
    @Expose
    private Integer quantity;
    /**
     * Integer scores kept as given. Nothing here computes sumBeforeAndAfterMealActivity from these
     * five; it holds whatever the JSON or a setter supplies.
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
    @SerializedName("SumBeforeAndAfterMealActivity")
    @Expose
    private Integer sumBeforeAndAfterMealActivity;
    /**
     * Twelve independent nullable flags, one for each mode (avoid, watch, minimise) and each meal
     * slot (lunch, breakfast, dinner, snack). Nothing here stops two modes from being true for the
     * same slot.
     */
    @SerializedName("AvoidLunch")
    @Expose
    private Boolean avoidLunch;
    @SerializedName("AvoidBreakfast")
    @Expose
    private Boolean avoidBreakfast;
    @SerializedName("AvoidDinner")
    @Expose
    private Boolean avoidDinner;
    @SerializedName("AvoidSnack")
    @Expose
    private Boolean avoidSnack;
    @SerializedName("WatchLunch")
    @Expose
    private Boolean watchLunch;
    @SerializedName("WatchBreakfast")
    @Expose
    private Boolean watchBreakfast;
    @SerializedName("WatchDinner")
    @Expose
    private Boolean watchDinner;
    @SerializedName("WatchSnack")
    @Expose
    private Boolean watchSnack;
    @SerializedName("MinimiseLunch")
    @Expose
    private Boolean minimiseLunch;
    @SerializedName("MinimiseBreakfast")
    @Expose
    private Boolean minimiseBreakfast;
    @SerializedName("MinimiseDinner")
    @Expose
    private Boolean minimiseDinner;
    @SerializedName("MinimiseSnack")
    @Expose
    private Boolean minimiseSnack;
    /**
     * The three notes are Object and follow the same Parcel type rule as proteinSource.
     */
    @SerializedName("AvoidMealNote")
    @Expose
    private Object avoidMealNote;
    @SerializedName("WatchMealNote")
    @Expose
    private Object watchMealNote;
    @SerializedName("MinimiseMealNote")
    @Expose
    private Object minimiseMealNote;
    /**
     * Boolean companions to the Integer before and after scores above; each is parsed and parceled
     * on its own.
     */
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
    @SerializedName("IsWhereTypeAny")
    @Expose
    private Boolean isWhereTypeAny;
    /**
     * Object, while averageRating is a Double; a numeric MealRating arrives from Gson as a Double
     * inside this Object.
     */
    @SerializedName("MealRating")
    @Expose
    private Object mealRating;
    @SerializedName("AverageRating")
    @Expose
    private Double averageRating;
    /**
     * Kept as the raw JSON string. No date parsing happens here, so its format is whatever the
     * source sent, and dateAddedString is stored separately beside it.
     */
    @SerializedName("DateAdded")
    @Expose
    private String dateAdded;
    @SerializedName("DateAddedString")
    @Expose
    private String dateAddedString;
    @SerializedName("AssociatedMealValue")
    @Expose
    private Integer associatedMealValue;
    /**
     * Last field in both Parcel methods; any new field has to be added at the same position in
     * writeToParcel and in the Parcel constructor.
     */
    @SerializedName("FoodClubIngredients")
    @Expose
    private Object foodClubIngredients;

    /**
     * Rebuilds an instance from a Parcel made by writeToParcel. A Parcel carries no field names,
     * so the k-th readValue here returns the k-th writeValue there. If a field is added, removed
     * or moved in one method but not the other, every later read lands on the wrong value, which
     * usually shows up as a ClassCastException on one of the casts below.
     */
    protected SameMeal(Parcel in) {
        // writeToParcel always writes a non-null Boolean first, so this unboxing has a value. When
        // the flag is false, the six Meal values were never written and must not be read.
        if ((Boolean) in.readValue(Boolean.class.getClassLoader())) {
            // Meal is an inner class, so new Meal() needs an enclosing SameMeal, which here is
            // this. Its private fields are assigned directly, which Java allows because Meal is
            // nested in this class.
            meal = new Meal();
            // Read in the same order writeToParcel writes them: mealId, mealName, quantity,
            // totalCalories, preparationMinutes, actualMealType.
            meal.mealId = (String) in.readValue(String.class.getClassLoader());
            meal.mealName = (String) in.readValue(String.class.getClassLoader());
            meal.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
            meal.totalCalories = (Double) in.readValue(Double.class.getClassLoader());
            meal.preparationMinutes = (Integer) in.readValue(Integer.class.getClassLoader());
            meal.actualMealType = (Integer) in.readValue(Integer.class.getClassLoader());
        }
        // From here there is one readValue per top-level field, matching writeToParcel from
        // dest.writeValue(id) on. readValue returns null for a null that was written, and casting
        // null to a boxed type is allowed, so null fields come through as null.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        mealName = (String) in.readValue(String.class.getClassLoader());
        isBreakfast = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isLunch = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isDinner = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isSnack = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isDrink = (Boolean) in.readValue(Boolean.class.getClassLoader());
        calories = (Integer) in.readValue(Integer.class.getClassLoader());
        totalCalories = (Double) in.readValue(Double.class.getClassLoader());
        fat = (Integer) in.readValue(Integer.class.getClassLoader());
        fatOz = (Integer) in.readValue(Integer.class.getClassLoader());
        fatSaturated = (Integer) in.readValue(Integer.class.getClassLoader());
        fatCals = (Integer) in.readValue(Integer.class.getClassLoader());
        fatPercentage = (Integer) in.readValue(Integer.class.getClassLoader());
        protein = (Integer) in.readValue(Integer.class.getClassLoader());
        proteinOz = (Integer) in.readValue(Integer.class.getClassLoader());
        // Object fields come back as whatever Parcel recorded. A Map is read back as a HashMap and
        // a List as an ArrayList, so the runtime class can differ from the one Gson produced.
        proteinSource = in.readValue(Object.class.getClassLoader());
        protCals = (Integer) in.readValue(Integer.class.getClassLoader());
        proteinPercentage = (Integer) in.readValue(Integer.class.getClassLoader());
        carbohydrates = (Integer) in.readValue(Integer.class.getClassLoader());
        carbohydratesOz = (Integer) in.readValue(Integer.class.getClassLoader());
        carbCals = (Integer) in.readValue(Integer.class.getClassLoader());
        carbPercentage = (Integer) in.readValue(Integer.class.getClassLoader());
        fibre = (Integer) in.readValue(Integer.class.getClassLoader());
        mg = (Integer) in.readValue(Integer.class.getClassLoader());
        zn = (Integer) in.readValue(Integer.class.getClassLoader());
        se = (Integer) in.readValue(Integer.class.getClassLoader());
        fe = (Integer) in.readValue(Integer.class.getClassLoader());
        k = (Integer) in.readValue(Integer.class.getClassLoader());
        na = (Integer) in.readValue(Integer.class.getClassLoader());
        ca = (Integer) in.readValue(Integer.class.getClassLoader());
        sugar = (Integer) in.readValue(Integer.class.getClassLoader());
        serves = (Integer) in.readValue(Integer.class.getClassLoader());
        serveSize = (Integer) in.readValue(Integer.class.getClassLoader());
        preparationMinutes = (Integer) in.readValue(Integer.class.getClassLoader());
        region = in.readValue(Object.class.getClassLoader());
        isGlutenFree = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Cast to Integer to match how isVegetarian is declared and written; a Boolean cast here
        // would fail.
        isVegetarian = (Integer) in.readValue(Integer.class.getClassLoader());
        isDairyFree = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isFodmapFriendly = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isKETO = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isPaleo = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isAntiOx = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isAntiInflam = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hasWhiteMeat = (Boolean) in.readValue(Boolean.class.getClassLoader());
        noSeaFood = (Boolean) in.readValue(Boolean.class.getClassLoader());
        noEggs = (Boolean) in.readValue(Boolean.class.getClassLoader());
        noNuts = (Boolean) in.readValue(Boolean.class.getClassLoader());
        noLegumes = (Boolean) in.readValue(Boolean.class.getClassLoader());
        bBPA = (Boolean) in.readValue(Boolean.class.getClassLoader());
        bBPB = (Boolean) in.readValue(Boolean.class.getClassLoader());
        bBPC = (Boolean) in.readValue(Boolean.class.getClassLoader());
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        photoSmallPath = in.readValue(Object.class.getClassLoader());
        photoPath = in.readValue(Object.class.getClassLoader());
        cals = (Integer) in.readValue(Integer.class.getClassLoader());
        calsTotal = (Integer) in.readValue(Integer.class.getClassLoader());
        monoSaturated = (Integer) in.readValue(Integer.class.getClassLoader());
        omega6 = (Integer) in.readValue(Integer.class.getClassLoader());
        omega3 = (Integer) in.readValue(Integer.class.getClassLoader());
        trans = (Integer) in.readValue(Integer.class.getClassLoader());
        totalPercentage = (Integer) in.readValue(Integer.class.getClassLoader());
        allowSubmit = (Boolean) in.readValue(Boolean.class.getClassLoader());
        canBePersonalised = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isAbbbc = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isSquad = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mealClassifiedID = (Integer) in.readValue(Integer.class.getClassLoader());
        noAuto = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // This is the top-level quantity; Meal.quantity was already read inside the flag block
        // above.
        quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        beforeEnergy = (Integer) in.readValue(Integer.class.getClassLoader());
        beforeCraving = (Integer) in.readValue(Integer.class.getClassLoader());
        afterEnergy = (Integer) in.readValue(Integer.class.getClassLoader());
        afterCraving = (Integer) in.readValue(Integer.class.getClassLoader());
        afterBloat = (Integer) in.readValue(Integer.class.getClassLoader());
        sumBeforeAndAfterMealActivity = (Integer) in.readValue(Integer.class.getClassLoader());
        avoidLunch = (Boolean) in.readValue(Boolean.class.getClassLoader());
        avoidBreakfast = (Boolean) in.readValue(Boolean.class.getClassLoader());
        avoidDinner = (Boolean) in.readValue(Boolean.class.getClassLoader());
        avoidSnack = (Boolean) in.readValue(Boolean.class.getClassLoader());
        watchLunch = (Boolean) in.readValue(Boolean.class.getClassLoader());
        watchBreakfast = (Boolean) in.readValue(Boolean.class.getClassLoader());
        watchDinner = (Boolean) in.readValue(Boolean.class.getClassLoader());
        watchSnack = (Boolean) in.readValue(Boolean.class.getClassLoader());
        minimiseLunch = (Boolean) in.readValue(Boolean.class.getClassLoader());
        minimiseBreakfast = (Boolean) in.readValue(Boolean.class.getClassLoader());
        minimiseDinner = (Boolean) in.readValue(Boolean.class.getClassLoader());
        minimiseSnack = (Boolean) in.readValue(Boolean.class.getClassLoader());
        avoidMealNote = in.readValue(Object.class.getClassLoader());
        watchMealNote = in.readValue(Object.class.getClassLoader());
        minimiseMealNote = in.readValue(Object.class.getClassLoader());
        isAfterMealEnergyWas = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isAfterMealBloatingWere = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isAfterMealCravingsWere = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isBeforeMealEnergyWas = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isBeforeMealCravingsWere = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isWhereTypeAny = (Boolean) in.readValue(Boolean.class.getClassLoader());
        mealRating = in.readValue(Object.class.getClassLoader());
        averageRating = (Double) in.readValue(Double.class.getClassLoader());
        dateAdded = (String) in.readValue(String.class.getClassLoader());
        dateAddedString = (String) in.readValue(String.class.getClassLoader());
        associatedMealValue = (Integer) in.readValue(Integer.class.getClassLoader());
        // Last read, matching the last writeValue in writeToParcel. After this the Parcel position
        // sits just past this object's data.
        foodClubIngredients = in.readValue(Object.class.getClassLoader());
    }

    /**
     * Leaves every field null. Gson can use this constructor before filling fields by reflection,
     * and callers can use it before calling the setters.
     */
    public SameMeal() {
    }

    /**
     * Returns the stored Meal itself. Changes made through its setters change this SameMeal and
     * what the next writeToParcel writes.
     */
    public Meal getMeal() {
        return meal;
    }

    /**
     * Returns this so calls can be chained, unlike every other setter in this class, which returns
     * void. Passing null makes writeToParcel write only the false flag for meal.
     */
    public SameMeal setMeal(Meal meal) {
        this.meal = meal;
        return this;
    }

    /**
     * Null when the JSON had no Id, since no default is applied.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public Boolean getIsBreakfast() {
        return isBreakfast;
    }

    public void setIsBreakfast(Boolean isBreakfast) {
        this.isBreakfast = isBreakfast;
    }

    public Boolean getIsLunch() {
        return isLunch;
    }

    public void setIsLunch(Boolean isLunch) {
        this.isLunch = isLunch;
    }

    public Boolean getIsDinner() {
        return isDinner;
    }

    public void setIsDinner(Boolean isDinner) {
        this.isDinner = isDinner;
    }

    public Boolean getIsSnack() {
        return isSnack;
    }

    public void setIsSnack(Boolean isSnack) {
        this.isSnack = isSnack;
    }

    public Boolean getIsDrink() {
        return isDrink;
    }

    public void setIsDrink(Boolean isDrink) {
        this.isDrink = isDrink;
    }

    public Integer getCalories() {
        return calories;
    }

    public void setCalories(Integer calories) {
        this.calories = calories;
    }

    /**
     * Returns the Double as stored; unboxing a null result into a double throws a
     * NullPointerException.
     */
    public Double getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(Double totalCalories) {
        this.totalCalories = totalCalories;
    }

    public Integer getFat() {
        return fat;
    }

    public void setFat(Integer fat) {
        this.fat = fat;
    }

    public Integer getFatOz() {
        return fatOz;
    }

    public void setFatOz(Integer fatOz) {
        this.fatOz = fatOz;
    }

    public Integer getFatSaturated() {
        return fatSaturated;
    }

    public void setFatSaturated(Integer fatSaturated) {
        this.fatSaturated = fatSaturated;
    }

    public Integer getFatCals() {
        return fatCals;
    }

    public void setFatCals(Integer fatCals) {
        this.fatCals = fatCals;
    }

    public Integer getFatPercentage() {
        return fatPercentage;
    }

    public void setFatPercentage(Integer fatPercentage) {
        this.fatPercentage = fatPercentage;
    }

    public Integer getProtein() {
        return protein;
    }

    public void setProtein(Integer protein) {
        this.protein = protein;
    }

    public Integer getProteinOz() {
        return proteinOz;
    }

    public void setProteinOz(Integer proteinOz) {
        this.proteinOz = proteinOz;
    }

    /**
     * The runtime type depends on the source: a Gson type after JSON parsing, or a Parcel type
     * after unparceling.
     */
    public Object getProteinSource() {
        return proteinSource;
    }

    public void setProteinSource(Object proteinSource) {
        this.proteinSource = proteinSource;
    }

    public Integer getProtCals() {
        return protCals;
    }

    public void setProtCals(Integer protCals) {
        this.protCals = protCals;
    }

    public Integer getProteinPercentage() {
        return proteinPercentage;
    }

    public void setProteinPercentage(Integer proteinPercentage) {
        this.proteinPercentage = proteinPercentage;
    }

    public Integer getCarbohydrates() {
        return carbohydrates;
    }

    public void setCarbohydrates(Integer carbohydrates) {
        this.carbohydrates = carbohydrates;
    }

    public Integer getCarbohydratesOz() {
        return carbohydratesOz;
    }

    public void setCarbohydratesOz(Integer carbohydratesOz) {
        this.carbohydratesOz = carbohydratesOz;
    }

    public Integer getCarbCals() {
        return carbCals;
    }

    public void setCarbCals(Integer carbCals) {
        this.carbCals = carbCals;
    }

    public Integer getCarbPercentage() {
        return carbPercentage;
    }

    public void setCarbPercentage(Integer carbPercentage) {
        this.carbPercentage = carbPercentage;
    }

    public Integer getFibre() {
        return fibre;
    }

    public void setFibre(Integer fibre) {
        this.fibre = fibre;
    }

    public Integer getMg() {
        return mg;
    }

    public void setMg(Integer mg) {
        this.mg = mg;
    }

    public Integer getZn() {
        return zn;
    }

    public void setZn(Integer zn) {
        this.zn = zn;
    }

    public Integer getSe() {
        return se;
    }

    public void setSe(Integer se) {
        this.se = se;
    }

    public Integer getFe() {
        return fe;
    }

    public void setFe(Integer fe) {
        this.fe = fe;
    }

    public Integer getK() {
        return k;
    }

    public void setK(Integer k) {
        this.k = k;
    }

    public Integer getNa() {
        return na;
    }

    public void setNa(Integer na) {
        this.na = na;
    }

    public Integer getCa() {
        return ca;
    }

    public void setCa(Integer ca) {
        this.ca = ca;
    }

    public Integer getSugar() {
        return sugar;
    }

    public void setSugar(Integer sugar) {
        this.sugar = sugar;
    }

    public Integer getServes() {
        return serves;
    }

    public void setServes(Integer serves) {
        this.serves = serves;
    }

    public Integer getServeSize() {
        return serveSize;
    }

    public void setServeSize(Integer serveSize) {
        this.serveSize = serveSize;
    }

    public Integer getPreparationMinutes() {
        return preparationMinutes;
    }

    public void setPreparationMinutes(Integer preparationMinutes) {
        this.preparationMinutes = preparationMinutes;
    }

    public Object getRegion() {
        return region;
    }

    public void setRegion(Object region) {
        this.region = region;
    }

    public Boolean getIsGlutenFree() {
        return isGlutenFree;
    }

    public void setIsGlutenFree(Boolean isGlutenFree) {
        this.isGlutenFree = isGlutenFree;
    }

    /**
     * Returns an Integer, not a Boolean, so use a numeric comparison; the result is null when
     * IsVegetarian was missing.
     */
    public Integer getIsVegetarian() {
        return isVegetarian;
    }

    public void setIsVegetarian(Integer isVegetarian) {
        this.isVegetarian = isVegetarian;
    }

    public Boolean getIsDairyFree() {
        return isDairyFree;
    }

    public void setIsDairyFree(Boolean isDairyFree) {
        this.isDairyFree = isDairyFree;
    }

    public Boolean getIsFodmapFriendly() {
        return isFodmapFriendly;
    }

    public void setIsFodmapFriendly(Boolean isFodmapFriendly) {
        this.isFodmapFriendly = isFodmapFriendly;
    }

    public Boolean getIsKETO() {
        return isKETO;
    }

    public void setIsKETO(Boolean isKETO) {
        this.isKETO = isKETO;
    }

    public Boolean getIsPaleo() {
        return isPaleo;
    }

    public void setIsPaleo(Boolean isPaleo) {
        this.isPaleo = isPaleo;
    }

    public Boolean getIsAntiOx() {
        return isAntiOx;
    }

    public void setIsAntiOx(Boolean isAntiOx) {
        this.isAntiOx = isAntiOx;
    }

    public Boolean getIsAntiInflam() {
        return isAntiInflam;
    }

    public void setIsAntiInflam(Boolean isAntiInflam) {
        this.isAntiInflam = isAntiInflam;
    }

    public Boolean getHasWhiteMeat() {
        return hasWhiteMeat;
    }

    public void setHasWhiteMeat(Boolean hasWhiteMeat) {
        this.hasWhiteMeat = hasWhiteMeat;
    }

    public Boolean getNoSeaFood() {
        return noSeaFood;
    }

    public void setNoSeaFood(Boolean noSeaFood) {
        this.noSeaFood = noSeaFood;
    }

    public Boolean getNoEggs() {
        return noEggs;
    }

    public void setNoEggs(Boolean noEggs) {
        this.noEggs = noEggs;
    }

    public Boolean getNoNuts() {
        return noNuts;
    }

    public void setNoNuts(Boolean noNuts) {
        this.noNuts = noNuts;
    }

    public Boolean getNoLegumes() {
        return noLegumes;
    }

    public void setNoLegumes(Boolean noLegumes) {
        this.noLegumes = noLegumes;
    }

    /**
     * Getter for the BBP_A key, spelled with the field's leading b.
     */
    public Boolean getBBPA() {
        return bBPA;
    }

    public void setBBPA(Boolean bBPA) {
        this.bBPA = bBPA;
    }

    public Boolean getBBPB() {
        return bBPB;
    }

    public void setBBPB(Boolean bBPB) {
        this.bBPB = bBPB;
    }

    public Boolean getBBPC() {
        return bBPC;
    }

    public void setBBPC(Boolean bBPC) {
        this.bBPC = bBPC;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Object getPhotoSmallPath() {
        return photoSmallPath;
    }

    public void setPhotoSmallPath(Object photoSmallPath) {
        this.photoSmallPath = photoSmallPath;
    }

    public Object getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(Object photoPath) {
        this.photoPath = photoPath;
    }

    public Integer getCals() {
        return cals;
    }

    public void setCals(Integer cals) {
        this.cals = cals;
    }

    public Integer getCalsTotal() {
        return calsTotal;
    }

    public void setCalsTotal(Integer calsTotal) {
        this.calsTotal = calsTotal;
    }

    public Integer getMonoSaturated() {
        return monoSaturated;
    }

    public void setMonoSaturated(Integer monoSaturated) {
        this.monoSaturated = monoSaturated;
    }

    public Integer getOmega6() {
        return omega6;
    }

    public void setOmega6(Integer omega6) {
        this.omega6 = omega6;
    }

    public Integer getOmega3() {
        return omega3;
    }

    public void setOmega3(Integer omega3) {
        this.omega3 = omega3;
    }

    public Integer getTrans() {
        return trans;
    }

    public void setTrans(Integer trans) {
        this.trans = trans;
    }

    public Integer getTotalPercentage() {
        return totalPercentage;
    }

    public void setTotalPercentage(Integer totalPercentage) {
        this.totalPercentage = totalPercentage;
    }

    public Boolean getAllowSubmit() {
        return allowSubmit;
    }

    public void setAllowSubmit(Boolean allowSubmit) {
        this.allowSubmit = allowSubmit;
    }

    public Boolean getCanBePersonalised() {
        return canBePersonalised;
    }

    public void setCanBePersonalised(Boolean canBePersonalised) {
        this.canBePersonalised = canBePersonalised;
    }

    public Boolean getIsAbbbc() {
        return isAbbbc;
    }

    public void setIsAbbbc(Boolean isAbbbc) {
        this.isAbbbc = isAbbbc;
    }

    public Boolean getIsSquad() {
        return isSquad;
    }

    public void setIsSquad(Boolean isSquad) {
        this.isSquad = isSquad;
    }

    public Integer getMealClassifiedID() {
        return mealClassifiedID;
    }

    public void setMealClassifiedID(Integer mealClassifiedID) {
        this.mealClassifiedID = mealClassifiedID;
    }

    public Boolean getNoAuto() {
        return noAuto;
    }

    public void setNoAuto(Boolean noAuto) {
        this.noAuto = noAuto;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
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
     * Returns the stored value only; it is not recomputed from the before and after scores.
     */
    public Integer getSumBeforeAndAfterMealActivity() {
        return sumBeforeAndAfterMealActivity;
    }

    public void setSumBeforeAndAfterMealActivity(Integer sumBeforeAndAfterMealActivity) {
        this.sumBeforeAndAfterMealActivity = sumBeforeAndAfterMealActivity;
    }

    public Boolean getAvoidLunch() {
        return avoidLunch;
    }

    public void setAvoidLunch(Boolean avoidLunch) {
        this.avoidLunch = avoidLunch;
    }

    public Boolean getAvoidBreakfast() {
        return avoidBreakfast;
    }

    public void setAvoidBreakfast(Boolean avoidBreakfast) {
        this.avoidBreakfast = avoidBreakfast;
    }

    public Boolean getAvoidDinner() {
        return avoidDinner;
    }

    public void setAvoidDinner(Boolean avoidDinner) {
        this.avoidDinner = avoidDinner;
    }

    public Boolean getAvoidSnack() {
        return avoidSnack;
    }

    public void setAvoidSnack(Boolean avoidSnack) {
        this.avoidSnack = avoidSnack;
    }

    public Boolean getWatchLunch() {
        return watchLunch;
    }

    public void setWatchLunch(Boolean watchLunch) {
        this.watchLunch = watchLunch;
    }

    public Boolean getWatchBreakfast() {
        return watchBreakfast;
    }

    public void setWatchBreakfast(Boolean watchBreakfast) {
        this.watchBreakfast = watchBreakfast;
    }

    public Boolean getWatchDinner() {
        return watchDinner;
    }

    public void setWatchDinner(Boolean watchDinner) {
        this.watchDinner = watchDinner;
    }

    public Boolean getWatchSnack() {
        return watchSnack;
    }

    public void setWatchSnack(Boolean watchSnack) {
        this.watchSnack = watchSnack;
    }

    public Boolean getMinimiseLunch() {
        return minimiseLunch;
    }

    public void setMinimiseLunch(Boolean minimiseLunch) {
        this.minimiseLunch = minimiseLunch;
    }

    public Boolean getMinimiseBreakfast() {
        return minimiseBreakfast;
    }

    public void setMinimiseBreakfast(Boolean minimiseBreakfast) {
        this.minimiseBreakfast = minimiseBreakfast;
    }

    public Boolean getMinimiseDinner() {
        return minimiseDinner;
    }

    public void setMinimiseDinner(Boolean minimiseDinner) {
        this.minimiseDinner = minimiseDinner;
    }

    public Boolean getMinimiseSnack() {
        return minimiseSnack;
    }

    public void setMinimiseSnack(Boolean minimiseSnack) {
        this.minimiseSnack = minimiseSnack;
    }

    /**
     * Returns the note as stored, in any of the shapes described at the field.
     */
    public Object getAvoidMealNote() {
        return avoidMealNote;
    }

    public void setAvoidMealNote(Object avoidMealNote) {
        this.avoidMealNote = avoidMealNote;
    }

    public Object getWatchMealNote() {
        return watchMealNote;
    }

    public void setWatchMealNote(Object watchMealNote) {
        this.watchMealNote = watchMealNote;
    }

    public Object getMinimiseMealNote() {
        return minimiseMealNote;
    }

    public void setMinimiseMealNote(Object minimiseMealNote) {
        this.minimiseMealNote = minimiseMealNote;
    }

    public Boolean getIsAfterMealEnergyWas() {
        return isAfterMealEnergyWas;
    }

    public void setIsAfterMealEnergyWas(Boolean isAfterMealEnergyWas) {
        this.isAfterMealEnergyWas = isAfterMealEnergyWas;
    }

    public Boolean getIsAfterMealBloatingWere() {
        return isAfterMealBloatingWere;
    }

    public void setIsAfterMealBloatingWere(Boolean isAfterMealBloatingWere) {
        this.isAfterMealBloatingWere = isAfterMealBloatingWere;
    }

    public Boolean getIsAfterMealCravingsWere() {
        return isAfterMealCravingsWere;
    }

    public void setIsAfterMealCravingsWere(Boolean isAfterMealCravingsWere) {
        this.isAfterMealCravingsWere = isAfterMealCravingsWere;
    }

    public Boolean getIsBeforeMealEnergyWas() {
        return isBeforeMealEnergyWas;
    }

    public void setIsBeforeMealEnergyWas(Boolean isBeforeMealEnergyWas) {
        this.isBeforeMealEnergyWas = isBeforeMealEnergyWas;
    }

    public Boolean getIsBeforeMealCravingsWere() {
        return isBeforeMealCravingsWere;
    }

    public void setIsBeforeMealCravingsWere(Boolean isBeforeMealCravingsWere) {
        this.isBeforeMealCravingsWere = isBeforeMealCravingsWere;
    }

    public Boolean getIsWhereTypeAny() {
        return isWhereTypeAny;
    }

    public void setIsWhereTypeAny(Boolean isWhereTypeAny) {
        this.isWhereTypeAny = isWhereTypeAny;
    }

    public Object getMealRating() {
        return mealRating;
    }

    public void setMealRating(Object mealRating) {
        this.mealRating = mealRating;
    }

    /**
     * Null when AverageRating was missing.
     */
    public Double getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(Double averageRating) {
        this.averageRating = averageRating;
    }

    /**
     * Returns the raw JSON text, unparsed.
     */
    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getDateAddedString() {
        return dateAddedString;
    }

    public void setDateAddedString(String dateAddedString) {
        this.dateAddedString = dateAddedString;
    }

    public Integer getAssociatedMealValue() {
        return associatedMealValue;
    }

    public void setAssociatedMealValue(Integer associatedMealValue) {
        this.associatedMealValue = associatedMealValue;
    }

    /**
     * Any value set here must be a type Parcel.writeValue can write, or parceling this object
     * fails.
     */
    public Object getFoodClubIngredients() {
        return foodClubIngredients;
    }

    public void setFoodClubIngredients(Object foodClubIngredients) {
        this.foodClubIngredients = foodClubIngredients;
    }

    /**
     * Android looks up this public static field named CREATOR when it unparcels a SameMeal, for
     * example from an Intent extra or a Bundle. Renaming or removing it makes unparceling fail.
     */
    public static final Creator<SameMeal> CREATOR = new Creator<SameMeal>() {
        @Override
        public SameMeal createFromParcel(Parcel in) {
            // Hands the Parcel to the constructor, which reads exactly the values writeToParcel
            // produced, in the same order.
            return new SameMeal(in);
        }

        @Override
        public SameMeal[] newArray(int size) {
            // Allocates size empty slots, all null, for Parcel to fill when it reads a typed
            // array.
            return new SameMeal[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 reports that the flattened form carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence flag for meal, written as a Boolean so the constructor knows whether six Meal
        // values follow. With meal present the stream begins true, mealId, mealName, quantity,
        // totalCalories, preparationMinutes, actualMealType, id; with meal null it begins false,
        // id.
        dest.writeValue(meal != null);
        if (meal != null) {
            // These six writes must stay in the same order as the six assignments in the
            // constructor's flag block.
            dest.writeValue(meal.mealId);
            dest.writeValue(meal.mealName);
            dest.writeValue(meal.quantity);
            dest.writeValue(meal.totalCalories);
            dest.writeValue(meal.preparationMinutes);
            dest.writeValue(meal.actualMealType);
        }
        // flags is not used. Each writeValue stores a type tag before the value, which lets
        // readValue return the right boxed type or null.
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
        dest.writeValue(fatOz);
        dest.writeValue(fatSaturated);
        dest.writeValue(fatCals);
        dest.writeValue(fatPercentage);
        dest.writeValue(protein);
        dest.writeValue(proteinOz);
        // Throws a RuntimeException if proteinSource holds a type Parcel cannot write; Gson's
        // String, Double, Boolean, List and Map results are all accepted.
        dest.writeValue(proteinSource);
        dest.writeValue(protCals);
        dest.writeValue(proteinPercentage);
        dest.writeValue(carbohydrates);
        dest.writeValue(carbohydratesOz);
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
        // Written as an Integer; the constructor casts it back to Integer at the same position.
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
        dest.writeValue(noAuto);
        // Top-level quantity, separate from the Meal.quantity written inside the flag block.
        dest.writeValue(quantity);
        dest.writeValue(beforeEnergy);
        dest.writeValue(beforeCraving);
        dest.writeValue(afterEnergy);
        dest.writeValue(afterCraving);
        dest.writeValue(afterBloat);
        dest.writeValue(sumBeforeAndAfterMealActivity);
        dest.writeValue(avoidLunch);
        dest.writeValue(avoidBreakfast);
        dest.writeValue(avoidDinner);
        dest.writeValue(avoidSnack);
        dest.writeValue(watchLunch);
        dest.writeValue(watchBreakfast);
        dest.writeValue(watchDinner);
        dest.writeValue(watchSnack);
        dest.writeValue(minimiseLunch);
        dest.writeValue(minimiseBreakfast);
        dest.writeValue(minimiseDinner);
        dest.writeValue(minimiseSnack);
        dest.writeValue(avoidMealNote);
        dest.writeValue(watchMealNote);
        dest.writeValue(minimiseMealNote);
        dest.writeValue(isAfterMealEnergyWas);
        dest.writeValue(isAfterMealBloatingWere);
        dest.writeValue(isAfterMealCravingsWere);
        dest.writeValue(isBeforeMealEnergyWas);
        dest.writeValue(isBeforeMealCravingsWere);
        dest.writeValue(isWhereTypeAny);
        dest.writeValue(mealRating);
        dest.writeValue(averageRating);
        dest.writeValue(dateAdded);
        dest.writeValue(dateAddedString);
        dest.writeValue(associatedMealValue);
        // Last write; anything added here must also be read at the end of the Parcel constructor.
        dest.writeValue(foodClubIngredients);
    }

    /**
     * Inner class, not static, so each Meal is tied to an enclosing SameMeal, and code outside
     * SameMeal must create one with outerInstance.new Meal(). Meal is not Parcelable itself;
     * SameMeal writes its six fields inline, behind the presence flag.
     */
    public class Meal {

        /**
         * A String, unlike SameMeal.id, which is an Integer.
         */
        @SerializedName("MealId")
        @Expose
        private String mealId;
        @SerializedName("MealName")
        @Expose
        private String mealName;
        /**
         * Separate from SameMeal.quantity; changing one leaves the other as it was.
         */
        @SerializedName("Quantity")
        @Expose
        private Integer quantity;
        /**
         * Double like SameMeal.totalCalories, but the two are stored separately.
         */
        @SerializedName("TotalCalories")
        @Expose
        private Double totalCalories;
        @SerializedName("PreparationMinutes")
        @Expose
        private Integer preparationMinutes;
        /**
         * Held as an Integer; nothing in this class maps its values to meal types.
         */
        @SerializedName("ActualMealType")
        @Expose
        private Integer actualMealType;

        /**
         * Meal values change only through these setters or the SameMeal Parcel constructor.
         */
        public String getMealId() {
            return mealId;
        }

        public void setMealId(String mealId) {
            this.mealId = mealId;
        }

        public String getMealName() {
            return mealName;
        }

        public void setMealName(String mealName) {
            this.mealName = mealName;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public Double getTotalCalories() {
            return totalCalories;
        }

        public void setTotalCalories(Double totalCalories) {
            this.totalCalories = totalCalories;
        }

        public Integer getPreparationMinutes() {
            return preparationMinutes;
        }

        public void setPreparationMinutes(Integer preparationMinutes) {
            this.preparationMinutes = preparationMinutes;
        }

        public Integer getActualMealType() {
            return actualMealType;
        }

        /**
         * Plain assignment with no check; null is stored and survives a Parcel round trip as null.
         */
        public void setActualMealType(Integer actualMealType) {
            this.actualMealType = actualMealType;
        }

    }
}
