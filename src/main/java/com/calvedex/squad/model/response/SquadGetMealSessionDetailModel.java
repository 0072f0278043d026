/*
 * Gives Gson the class shape for a meal-session detail reply. The top-level object carries a
 * success flag, an error message and a wrapper bound to the "SquadMealSession" key. That wrapper
 * holds a second "SquadMealSession" object and a "Meal" object. The inner session
 * (SquadMealSession_) carries ids, dates, codes and a quantity, and nests under "MealDetails" a
 * MealDetails object of nutrition values, meal-slot and diet flags and photo paths. Gson fills
 * each field by reflection from the key in its @SerializedName, and the getters and setters only
 * read and replace those values, so a caller reaches the meal id through
 * model.getSquadMealSession().getSquadMealSession().getMealId().
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All three fields are wrapper types, so a key absent from the JSON leaves its field null instead
 * of a default. Unboxing getSuccess() directly, as in if (model.getSuccess()), throws
 * NullPointerException when "Success" was not sent.
 */
public class SquadGetMealSessionDetailModel {

    @SerializedName("SquadMealSession")
    @Expose
    private SquadMealSession squadMealSession;
    /**
     * Three states are possible: true, false, or null when the key was missing.
     * Boolean.TRUE.equals(getSuccess()) treats null as false without risking an unboxing
     * exception.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * Stored exactly as sent. Nothing in this class ties it to Success, so a reply may carry a
     * message alongside true, or no message alongside false.
     */
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    /**
     * Returns the held object itself, not a copy, so changes made through its setters are visible
     * through this model afterwards.
     */
    public SquadMealSession getSquadMealSession() {
        return squadMealSession;
    }

    public void setSquadMealSession(SquadMealSession squadMealSession) {
        this.squadMealSession = squadMealSession;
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
     * A non-static inner class, so creating one in code needs an enclosing instance, as in
     * outerModel.new SquadMealSession(). It pairs the session record with the meal record that sit
     * side by side inside the outer "SquadMealSession" object.
     */
    public class SquadMealSession {

        /**
         * Uses the same JSON key as the field that holds this wrapper, so the reply nests
         * "SquadMealSession" inside "SquadMealSession". Only the trailing underscore in the type
         * name tells the two Java types apart.
         */
        @SerializedName("SquadMealSession")
        @Expose
        private SquadMealSession_ squadMealSession;
        /**
         * Filled from the "Meal" key next to the inner session. Meal data may also arrive under
         * SquadMealSession_.MealDetails as a separately filled object, and nothing here reconciles
         * the two.
         */
        @SerializedName("Meal")
        @Expose
        private Meal meal;

        public SquadMealSession_ getSquadMealSession() {
            return squadMealSession;
        }

        /**
         * Accepts null and simply replaces the held reference. A later
         * getSquadMealSession().getMealId() chain would then throw.
         */
        public void setSquadMealSession(SquadMealSession_ squadMealSession) {
            this.squadMealSession = squadMealSession;
        }

        public Meal getMeal() {
            return meal;
        }

        public void setMeal(Meal meal) {
            this.meal = meal;
        }

    }

    /**
     * The per-session record, also a non-static inner class. SquadRecipeDetailModel reuses this
     * exact type for its own session part, so adding, removing or renaming a field here changes
     * how both replies are parsed.
     */
    public class SquadMealSession_ {

        /**
         * MealId here and MealDetails.Id are filled from different keys, and this class never
         * checks that they agree.
         */
        @SerializedName("MealId")
        @Expose
        private Integer mealId;
        @SerializedName("MealSessionId")
        @Expose
        private Integer mealSessionId;
        /**
         * Kept as the raw JSON string with no parsing in this class, so whatever date format the
         * server sends reaches callers unchanged. SessionDate and MealDate come from separate
         * keys, and either may be null on its own.
         */
        @SerializedName("SessionDate")
        @Expose
        private String sessionDate;
        /**
         * A numeric code taken as sent. This class defines no mapping from the number to a meal
         * kind and does not derive it from the IsBreakfast, IsLunch or IsDinner flags in
         * MealDetails.
         */
        @SerializedName("MealType")
        @Expose
        private Integer mealType;
        /**
         * The ordering number is stored as sent. Nothing here sorts sessions by it or checks it
         * for duplicates.
         */
        @SerializedName("MealOrder")
        @Expose
        private Integer mealOrder;
        @SerializedName("MealDate")
        @Expose
        private String mealDate;
        /**
         * A Double, so fractional amounts such as 0.5 survive parsing, and a JSON integer such as
         * 2 arrives as 2.0.
         */
        @SerializedName("Quantity")
        @Expose
        private Double quantity;
        /**
         * A separate copy from MealDetails.MealName. Gson sets the two independently, so they may
         * differ, or one may be null while the other is filled.
         */
        @SerializedName("MealName")
        @Expose
        private String mealName;
        /**
         * Null when the session arrives without a "MealDetails" object, so nutrition lookups must
         * check it first.
         */
        @SerializedName("MealDetails")
        @Expose
        private MealDetails mealDetails;
        /**
         * RepeatNextWeek and IsAdditional are nullable Booleans, and unboxing either in a
         * condition throws NullPointerException when its key was missing.
         */
        @SerializedName("RepeatNextWeek")
        @Expose
        private Boolean repeatNextWeek;
        @SerializedName("IsAdditional")
        @Expose
        private Boolean isAdditional;

        public Integer getMealSessionId() {
            return mealSessionId;
        }

        public void setMealSessionId(Integer mealSessionId) {
            this.mealSessionId = mealSessionId;
        }

        public String getSessionDate() {
            return sessionDate;
        }

        public void setSessionDate(String sessionDate) {
            this.sessionDate = sessionDate;
        }

        public Integer getMealType() {
            return mealType;
        }

        public void setMealType(Integer mealType) {
            this.mealType = mealType;
        }

        public Integer getMealOrder() {
            return mealOrder;
        }

        public void setMealOrder(Integer mealOrder) {
            this.mealOrder = mealOrder;
        }

        public String getMealDate() {
            return mealDate;
        }

        public void setMealDate(String mealDate) {
            this.mealDate = mealDate;
        }

        public Double getQuantity() {
            return quantity;
        }

        public void setQuantity(Double quantity) {
            this.quantity = quantity;
        }

        public Integer getMealId() {
            return mealId;
        }

        public void setMealId(Integer mealId) {
            this.mealId = mealId;
        }

        public String getMealName() {
            return mealName;
        }

        public void setMealName(String mealName) {
            this.mealName = mealName;
        }

        public MealDetails getMealDetails() {
            return mealDetails;
        }

        public void setMealDetails(MealDetails mealDetails) {
            this.mealDetails = mealDetails;
        }

        public Boolean getRepeatNextWeek() {
            return repeatNextWeek;
        }

        public void setRepeatNextWeek(Boolean repeatNextWeek) {
            this.repeatNextWeek = repeatNextWeek;
        }

        public Boolean getIsAdditional() {
            return isAdditional;
        }

        public void setIsAdditional(Boolean isAdditional) {
            this.isAdditional = isAdditional;
        }

    }

    /**
     * Holds the meal's nutrition figures, meal-slot flags, diet flags and photo paths as
     * independent values. Nothing is computed here; for example, FatCals, ProtCals and CarbCals
     * are never summed into TotalCalories or CalsTotal by this class.
     */
    public class MealDetails {

        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("MealName")
        @Expose
        private String mealName;
        /**
         * The five slot flags, IsBreakfast through IsDrink, are read independently. Nothing stops
         * several of them from being true at once or all of them from being null.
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
         * Calories and TotalCalories come from two keys, and Cals and CalsTotal further down come
         * from two more. All four are stored as sent, with no relation enforced between them.
         */
        @SerializedName("Calories")
        @Expose
        private Double calories;
        @SerializedName("TotalCalories")
        @Expose
        private Double totalCalories;
        /**
         * Fat, Protein and Carbohydrates each arrive as a base value plus Oz, Cals and Percentage
         * variants, each from its own key. None is converted from another here, so changing one
         * through its setter leaves the related values as they were.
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
         * The only text value among the macro fields. It is kept as free text and is not checked
         * against any list.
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
         * Serves and ServeSize are Doubles, so a value such as 1.5 parses intact, and a JSON
         * integer such as 4 arrives as 4.0.
         */
        @SerializedName("Serves")
        @Expose
        private Double serves;
        @SerializedName("ServeSize")
        @Expose
        private Double serveSize;
        /**
         * Whole minutes held as an Integer, and null when the key is absent.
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
         * Unlike the neighbouring Boolean diet flags, this one is an Integer, so it is read from a
         * JSON number rather than true or false. getIsVegetarian() likewise returns Integer, and
         * callers compare it as a number.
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
         * PhotoSmallPath and PhotoPath are kept as the strings sent. This class neither prefixes
         * them nor checks that they are present.
         */
        @SerializedName("PhotoSmallPath")
        @Expose
        private String photoSmallPath;
        @SerializedName("PhotoPath")
        @Expose
        private String photoPath;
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
        /**
         * The key string must match the JSON exactly, including case, so "MealClassifiedID" with
         * its capital ID is a different key from "Id" at the top of this class.
         */
        @SerializedName("MealClassifiedID")
        @Expose
        private Integer mealClassifiedID;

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

        public Integer getMealClassifiedID() {
            return mealClassifiedID;
        }

        public void setMealClassifiedID(Integer mealClassifiedID) {
            this.mealClassifiedID = mealClassifiedID;
        }

    }

}
