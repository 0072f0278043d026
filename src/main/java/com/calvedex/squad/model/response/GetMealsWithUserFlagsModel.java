/*
 * Holds the JSON response that lists meals together with per-user flags, for Gson to fill through
 * its field annotations. The outer object carries a success flag, an error message and a list of
 * meals. Each meal wraps four parts: a nutrition and diet record, the user's avoid flags, the
 * user's favourite record and an untyped ingredient value. Every nested type is a non-static inner
 * class, so creating one in code needs an instance of the outer class (outer.new Meal()). The
 * classes only store values and compute or check nothing, so any consistency between fields
 * depends on whoever builds the JSON.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level response object. Each field is mapped to a capitalised JSON key by its SerializedName
 * annotation. Expose only matters if the Gson instance was built to exclude fields without it.
 */
public class GetMealsWithUserFlagsModel {

    /**
     * Starts as null and stays null when the "Meals" key is missing or null in the JSON, so
     * callers must check for null before iterating; an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("Meals")
    @Expose
    private List<Meal> meals = null;
    /**
     * Boxed, so it is null when "Success" is absent; using it directly in an if or a boolean
     * expression unboxes it and throws NullPointerException on null, so compare with
     * Boolean.TRUE.equals(...) where absence is possible.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * Held as sent; nothing here ties it to the success value, so a response can carry both a
     * message and Success true, or neither.
     */
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    /**
     * Returns the list reference held by this object, not a copy, so adding or removing through it
     * changes this model directly.
     */
    public List<Meal> getMeals() {
        return meals;
    }

    /**
     * Stores the given reference as is; later changes to the caller's list are seen through
     * getMeals, and passing null puts the field back in its initial state.
     */
    public void setMeals(List<Meal> meals) {
        this.meals = meals;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * One entry of the Meals array. It groups the meal record with the two user-specific records.
     * Because it is an inner class, a Meal built by hand needs an outer instance, as in
     * response.new Meal().
     */
    public class Meal {

        /**
         * Null when "mealdetail" is missing; unlike the other keys in this class, this key is
         * lower case, and SerializedName must match the JSON spelling exactly for the field to be
         * filled.
         */
        @SerializedName("mealdetail")
        @Expose
        private Mealdetail mealdetail;
        /**
         * Null when the JSON has no "UserMealFlagdetail" object for this meal, for example when
         * the user has set no avoid flags.
         */
        @SerializedName("UserMealFlagdetail")
        @Expose
        private UserMealFlagdetail userMealFlagdetail;
        /**
         * Null when "UserFavoriteMealdetail" is absent, so a null here and an object with
         * IsFavorite false are two different states for callers to handle.
         */
        @SerializedName("UserFavoriteMealdetail")
        @Expose
        private UserFavoriteMealdetail userFavoriteMealdetail;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON shape: an object becomes a
         * Map, an array a List, a number a Double, text a String, true/false a Boolean, and null
         * stays null.
         */
        @SerializedName("IngredientDetail")
        @Expose
        private Object ingredientDetail;

        public Mealdetail getMealdetail() {
            return mealdetail;
        }

        public void setMealdetail(Mealdetail mealdetail) {
            this.mealdetail = mealdetail;
        }

        public UserMealFlagdetail getUserMealFlagdetail() {
            return userMealFlagdetail;
        }

        public void setUserMealFlagdetail(UserMealFlagdetail userMealFlagdetail) {
            this.userMealFlagdetail = userMealFlagdetail;
        }

        public UserFavoriteMealdetail getUserFavoriteMealdetail() {
            return userFavoriteMealdetail;
        }

        public void setUserFavoriteMealdetail(UserFavoriteMealdetail userFavoriteMealdetail) {
            this.userFavoriteMealdetail = userFavoriteMealdetail;
        }

        /**
         * Callers must test with instanceof and cast before use, because the runtime type depends
         * on what the server sent for this meal.
         */
        public Object getIngredientDetail() {
            return ingredientDetail;
        }

        public void setIngredientDetail(Object ingredientDetail) {
            this.ingredientDetail = ingredientDetail;
        }
    }

    /**
     * Flat record of one meal's nutrition values, diet and allergen flags, photo paths and
     * before/after values. It also holds three transient flags that Gson neither reads nor writes.
     * Every JSON-backed field is boxed, so any value missing from the JSON is null, not zero or
     * false.
     */
    public class Mealdetail {

        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("MealName")
        @Expose
        private String mealName;
        /**
         * The five meal-slot flags are independent booleans, so one meal can be marked for several
         * slots at once (breakfast and snack, say), or for none when all are false or null.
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
         * Calories and TotalCalories are read from separate keys; nothing here sums or compares
         * them, so they can disagree if the server sends different values.
         */
        @SerializedName("Calories")
        @Expose
        private Double calories;
        @SerializedName("TotalCalories")
        @Expose
        private Double totalCalories;
        /**
         * The fat, protein and carbohydrate groups each carry an amount, an Oz amount, a calorie
         * value and a percentage as separate keys. None is derived from another here: setting fat
         * does not change fatCals or fatPercentage.
         */
        @SerializedName("Fat")
        @Expose
        private Double fat;
        @SerializedName("FatOz")
        @Expose
        private Double fatOz;
        @SerializedName("FatSaturated")
        @Expose
        private Double fatSaturated;
        @SerializedName("FatCals")
        @Expose
        private Double fatCals;
        @SerializedName("FatPercentage")
        @Expose
        private Double fatPercentage;
        @SerializedName("Protein")
        @Expose
        private Double protein;
        @SerializedName("ProteinOz")
        @Expose
        private Double proteinOz;
        /**
         * The only text value among the macro fields; it is stored as sent, with no fixed set of
         * values checked.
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
        @SerializedName("CarbohydratesOz")
        @Expose
        private Double carbohydratesOz;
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
         * Mineral values, keyed in the JSON by chemical element symbol (Mg, Zn, Se, Fe, K, Na,
         * Ca); the symbol K also names the field, so k and getK refer to potassium.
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
         * Serves and ServeSize are Doubles, so fractional values such as 1.5 servings are kept;
         * nothing here scales the nutrient values by either of them.
         */
        @SerializedName("Serves")
        @Expose
        private Double serves;
        @SerializedName("ServeSize")
        @Expose
        private Double serveSize;
        /**
         * An Integer, unlike most numeric fields here, so the JSON value should be a whole number
         * of minutes.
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
         * Declared as Double, unlike the Boolean diet flags around it, so its getter and setter
         * work with a number rather than true or false.
         */
        @SerializedName("IsVegetarian")
        @Expose
        private Double isVegetarian;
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
         * The three BBP_ keys contain underscores, which SerializedName maps to the field names
         * bBPA, bBPB and bBPC as they stand.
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
        /**
         * The id of the user attached to this meal record, as sent in the meal JSON; nothing here
         * compares it with UserFavoriteMealdetail's userId.
         */
        @SerializedName("UserId")
        @Expose
        private Integer userId;
        /**
         * Two photo paths kept as separate strings, one for the small image and one for the full
         * image; either may be null when the key is missing.
         */
        @SerializedName("PhotoSmallPath")
        @Expose
        private String photoSmallPath;
        @SerializedName("PhotoPath")
        @Expose
        private String photoPath;
        /**
         * A second calorie pair, separate from Calories and TotalCalories; the code keeps all four
         * values independently.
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
         * Stored as received; nothing checks it against the fat, protein and carbohydrate
         * percentages.
         */
        @SerializedName("TotalPercentage")
        @Expose
        private Double totalPercentage;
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
        /**
         * Integer code for the meal type, with no list of allowed values in this class; its setter
         * is the only one in the class that returns the object.
         */
        @SerializedName("MealType")
        @Expose
        private Integer mealType;

        @SerializedName("NoAuto")
        @Expose
        private Boolean noAuto;

        @SerializedName("Quantity")
        @Expose
        private Integer quantity;

        /**
         * The before and after values are nullable Integers with no range check here; a missing
         * key leaves the field null, not 0.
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


        /**
         * Received ready-made from the JSON. It is not computed from the five before/after fields,
         * so changing one of them through a setter leaves this total unchanged.
         */
        @SerializedName("SumBeforeAndAfterMealActivity")
        @Expose
        private Integer sumBeforeAndAfterMealActivity;


        public Integer getSumBeforeAndAfterMealActivity() {
            return sumBeforeAndAfterMealActivity;
        }

        public void setSumBeforeAndAfterMealActivity(Integer sumBeforeAndAfterMealActivity) {
            this.sumBeforeAndAfterMealActivity = sumBeforeAndAfterMealActivity;
        }

        /**
         * Marked transient, so Gson skips it on both parsing and writing; it is never in the JSON
         * and starts as true on a normally constructed object.
         */
        private transient boolean showImageStatus=true;

        /**
         * Transient like the field above; its starting value is false and it changes only through
         * its setter.
         */
        private transient boolean showAllSelectCheckBox =false;


        /**
         * Transient; starts false, so nothing is shown as selected until the setter is called.
         */
        private transient boolean showSelectedStatus =false;

        public Integer getMealType() {
            return mealType;
        }

        /**
         * Returns this instead of void, so a call can be chained, as in
         * detail.setMealType(2).setQuantity(1); the other setters return void, so only the last
         * call in a chain can be one of them.
         */
        public Mealdetail setMealType(Integer mealType) {
            this.mealType = mealType;
            return this;
        }
        /**
         * The two flags use the is prefix but the image flag uses get, so code that looks up
         * accessors by name has to use these exact spellings.
         */
        public boolean isShowSelectedStatus() {
            return showSelectedStatus;
        }

        public void setShowSelectedStatus(boolean showSelectedStatus) {
            this.showSelectedStatus = showSelectedStatus;
        }
        public boolean isShowAllSelectCheckBox() {
            return showAllSelectCheckBox;
        }

        public void setShowAllSelectCheckBox(boolean showAllSelectCheckBox) {
            this.showAllSelectCheckBox = showAllSelectCheckBox;
        }
        /**
         * Returns a primitive boolean, so unlike the JSON-backed getters it never returns null.
         */
        public boolean getShowImageStatus() {
            return showImageStatus;
        }

        public void setShowImageStatus(boolean showImageStatus) {
            this.showImageStatus = showImageStatus;
        }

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

        /**
         * Each Boolean getter can return null as well as true or false; use
         * Boolean.TRUE.equals(...) rather than unboxing when the key may be missing.
         */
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

        public Double getCalories() {
            return calories;
        }

        public void setCalories(Double calories) {
            this.calories = calories;
        }

        public Double getTotalCalories() {
            return totalCalories;
        }

        public void setTotalCalories(Double totalCalories) {
            this.totalCalories = totalCalories;
        }

        public Double getFat() {
            return fat;
        }

        public void setFat(Double fat) {
            this.fat = fat;
        }

        public Double getFatOz() {
            return fatOz;
        }

        public void setFatOz(Double fatOz) {
            this.fatOz = fatOz;
        }

        public Double getFatSaturated() {
            return fatSaturated;
        }

        public void setFatSaturated(Double fatSaturated) {
            this.fatSaturated = fatSaturated;
        }

        public Double getFatCals() {
            return fatCals;
        }

        public void setFatCals(Double fatCals) {
            this.fatCals = fatCals;
        }

        public Double getFatPercentage() {
            return fatPercentage;
        }

        public void setFatPercentage(Double fatPercentage) {
            this.fatPercentage = fatPercentage;
        }

        public Double getProtein() {
            return protein;
        }

        public void setProtein(Double protein) {
            this.protein = protein;
        }

        public Double getProteinOz() {
            return proteinOz;
        }

        public void setProteinOz(Double proteinOz) {
            this.proteinOz = proteinOz;
        }

        public String getProteinSource() {
            return proteinSource;
        }

        public void setProteinSource(String proteinSource) {
            this.proteinSource = proteinSource;
        }

        public Double getProtCals() {
            return protCals;
        }

        public void setProtCals(Double protCals) {
            this.protCals = protCals;
        }

        public Double getProteinPercentage() {
            return proteinPercentage;
        }

        public void setProteinPercentage(Double proteinPercentage) {
            this.proteinPercentage = proteinPercentage;
        }

        public Double getCarbohydrates() {
            return carbohydrates;
        }

        public void setCarbohydrates(Double carbohydrates) {
            this.carbohydrates = carbohydrates;
        }

        public Double getCarbohydratesOz() {
            return carbohydratesOz;
        }

        public void setCarbohydratesOz(Double carbohydratesOz) {
            this.carbohydratesOz = carbohydratesOz;
        }

        public Double getCarbCals() {
            return carbCals;
        }

        public void setCarbCals(Double carbCals) {
            this.carbCals = carbCals;
        }

        public Double getCarbPercentage() {
            return carbPercentage;
        }

        public void setCarbPercentage(Double carbPercentage) {
            this.carbPercentage = carbPercentage;
        }

        public Double getFibre() {
            return fibre;
        }

        public void setFibre(Double fibre) {
            this.fibre = fibre;
        }

        public Double getMg() {
            return mg;
        }

        public void setMg(Double mg) {
            this.mg = mg;
        }

        public Double getZn() {
            return zn;
        }

        public void setZn(Double zn) {
            this.zn = zn;
        }

        public Double getSe() {
            return se;
        }

        public void setSe(Double se) {
            this.se = se;
        }

        public Double getFe() {
            return fe;
        }

        public void setFe(Double fe) {
            this.fe = fe;
        }

        public Double getK() {
            return k;
        }

        public void setK(Double k) {
            this.k = k;
        }

        public Double getNa() {
            return na;
        }

        public void setNa(Double na) {
            this.na = na;
        }

        public Double getCa() {
            return ca;
        }

        public void setCa(Double ca) {
            this.ca = ca;
        }

        public Double getSugar() {
            return sugar;
        }

        public void setSugar(Double sugar) {
            this.sugar = sugar;
        }

        public Double getServes() {
            return serves;
        }

        public void setServes(Double serves) {
            this.serves = serves;
        }

        public Double getServeSize() {
            return serveSize;
        }

        public void setServeSize(Double serveSize) {
            this.serveSize = serveSize;
        }

        public Integer getPreparationMinutes() {
            return preparationMinutes;
        }

        public void setPreparationMinutes(Integer preparationMinutes) {
            this.preparationMinutes = preparationMinutes;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public Boolean getIsGlutenFree() {
            return isGlutenFree;
        }

        public void setIsGlutenFree(Boolean isGlutenFree) {
            this.isGlutenFree = isGlutenFree;
        }

        /**
         * Returns the numeric value sent under "IsVegetarian"; it may be null and is not converted
         * to a boolean here.
         */
        public Double getIsVegetarian() {
            return isVegetarian;
        }

        public void setIsVegetarian(Double isVegetarian) {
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
         * Accessor names keep the field spelling, so bBPA is reached through getBBPA and setBBPA.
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

        public String getPhotoSmallPath() {
            return photoSmallPath;
        }

        public void setPhotoSmallPath(String photoSmallPath) {
            this.photoSmallPath = photoSmallPath;
        }

        public String getPhotoPath() {
            return photoPath;
        }

        public void setPhotoPath(String photoPath) {
            this.photoPath = photoPath;
        }

        public Double getCals() {
            return cals;
        }

        public void setCals(Double cals) {
            this.cals = cals;
        }

        public Double getCalsTotal() {
            return calsTotal;
        }

        public void setCalsTotal(Double calsTotal) {
            this.calsTotal = calsTotal;
        }

        public Double getMonoSaturated() {
            return monoSaturated;
        }

        public void setMonoSaturated(Double monoSaturated) {
            this.monoSaturated = monoSaturated;
        }

        public Double getOmega6() {
            return omega6;
        }

        public void setOmega6(Double omega6) {
            this.omega6 = omega6;
        }

        public Double getOmega3() {
            return omega3;
        }

        public void setOmega3(Double omega3) {
            this.omega3 = omega3;
        }

        public Double getTrans() {
            return trans;
        }

        public void setTrans(Double trans) {
            this.trans = trans;
        }

        public Double getTotalPercentage() {
            return totalPercentage;
        }

        public void setTotalPercentage(Double totalPercentage) {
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

        /**
         * Another integer code with no allowed values listed here; it is stored and returned
         * unchanged.
         */
        public Integer getMealClassifiedID() {
            return mealClassifiedID;
        }

        public void setMealClassifiedID(Integer mealClassifiedID) {
            this.mealClassifiedID = mealClassifiedID;
        }

        /**
         * Nullable like the other flags; a missing "NoAuto" key gives null, which callers must
         * tell apart from false.
         */
        public Boolean getNoAuto() {
            return noAuto;
        }

        public void setNoAuto(Boolean noAuto) {
            this.noAuto = noAuto;
        }

        /**
         * Boxed Integer and null when absent; the class does not multiply the nutrient values by
         * it.
         */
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

    }

    /**
     * The user's favourite record for a meal, with its own record id, user id, meal id and flag.
     * Nothing here checks that mealId matches the id of the sibling Mealdetail.
     */
    public class UserFavoriteMealdetail {

        /**
         * The id of this favourite record, separate from mealId, so the two should not be used in
         * place of each other.
         */
        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("UserId")
        @Expose
        private Integer userId;
        @SerializedName("MealId")
        @Expose
        private Integer mealId;
        /**
         * Null when the key is missing, so a present object does not by itself mean the meal is a
         * favourite; only TRUE does.
         */
        @SerializedName("IsFavorite")
        @Expose
        private Boolean isFavorite;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public Integer getMealId() {
            return mealId;
        }

        public void setMealId(Integer mealId) {
            this.mealId = mealId;
        }

        public Boolean getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(Boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

    }

    /**
     * The user's avoid flags for this meal, one per slot. There are four here, for lunch,
     * breakfast, dinner and snack, against the five slot flags in Mealdetail, which also has
     * drink. Each flag is a nullable Boolean that is stored as received.
     */
    public  class UserMealFlagdetail {

        /**
         * The JSON order of these four keys does not matter to Gson, which matches each key by
         * name.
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

    }
}
