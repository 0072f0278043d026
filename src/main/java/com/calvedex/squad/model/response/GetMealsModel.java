/*
 * Holds the parsed reply of a meals request. Gson maps the Meals array onto a list of inner Meal
 * objects, and maps the Success and ErrorMessage keys onto the two status fields. A Meal is a flat
 * record of one dish as the server describes it: meal-slot flags, energy and macronutrient amounts
 * with their calorie and percentage shares, further nutrient values, serving and preparation
 * figures, dietary flags, photo paths and ownership data. All fields are boxed types, so a key
 * missing from the reply leaves its field null, and each reader must check before unboxing. No
 * method computes anything: each getter returns the stored value and each setter overwrites it
 * without checks.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMealsModel {
    /**
     * The explicit null equals the default. A reply without a Meals key keeps it null, whereas an
     * empty JSON array yields an empty list, so callers should handle both.
     */
    @SerializedName("Meals")
    @Expose
    private List<Meal> meals = null;

    /**
     * This is null when the Success key is absent. Comparing with Boolean.TRUE treats that case as
     * failure instead of throwing on unboxing.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * Gson matches keys by name, not by position, so the field order here need not follow the
     * order of keys in the JSON.
     */
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;


    public List<Meal> getMeals() {
        return meals;
    }

    /**
     * Keeps a reference to the given list rather than a copy, so edits to that list later are
     * visible through getMeals.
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
     * Non-static inner class, so outside Gson an instance is made with model.new Meal() and holds
     * a hidden reference to that GetMealsModel.
     */
    public class Meal {

        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("MealName")
        @Expose
        private String mealName;
        /**
         * The five slot flags (breakfast, lunch, dinner, snack, drink) are independent Booleans.
         * One meal may therefore be marked for several slots at once, for none, or have some flags
         * null.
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
         * Calories and TotalCalories here, and Cals and CalsTotal further down, are four separate
         * keys. The class keeps whatever each holds and never derives one from another.
         */
        @SerializedName("Calories")
        @Expose
        private Double calories;
        @SerializedName("TotalCalories")
        @Expose
        private Double totalCalories;
        /**
         * Nutrient amounts are Double, so a whole JSON number such as 12 reads back as 12.0. The
         * Oz, Cals and Percentage companions of Fat, Protein and Carbohydrates come from the
         * server and are not recomputed here.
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
        /**
         * FatCals is not checked against Fat or FatPercentage, so inconsistent server figures pass
         * through unchanged; the same holds for the protein and carbohydrate trios.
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
        @SerializedName("ProteinOz")
        @Expose
        private Double proteinOz;
        /**
         * ProteinSource is a String, the only text value among the nutrient fields.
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
         * Serves and ServeSize are Double, so fractional portions such as 1.5 are kept exactly as
         * sent.
         */
        @SerializedName("Serves")
        @Expose
        private Double serves;
        @SerializedName("ServeSize")
        @Expose
        private Double serveSize;
        /**
         * Preparation time is also Double, so code that shows it as whole minutes must round or
         * truncate it itself.
         */
        @SerializedName("PreparationMinutes")
        @Expose
        private Double preparationMinutes;
        @SerializedName("Region")
        @Expose
        private String region;
        /**
         * The dietary flags start here. Each Boolean stays null when its key is missing, so a
         * caller must decide whether null counts as false.
         */
        @SerializedName("IsGlutenFree")
        @Expose
        private Boolean isGlutenFree;
        /**
         * Typed Integer, unlike the Boolean flags around it, so Gson expects a JSON number for
         * IsVegetarian. A JSON true or false under this key would make the parse fail.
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
        /**
         * HasWhiteMeat is phrased positively while NoSeaFood, NoEggs, NoNuts and NoLegumes are
         * negated. A filter that excludes an ingredient therefore tests HasWhiteMeat for false but
         * the No flags for true.
         */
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
         * The JSON keys BBP_A, BBP_B and BBP_C become the fields bBPA, bBPB and bBPC, so the
         * underscore exists only in the key.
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
         * Both photo values are kept as plain strings; nothing here joins them to a base address
         * or checks their form.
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
        /**
         * MonoSaturated, Omega6, Omega3 and Trans are further Doubles stored apart from Fat and
         * FatSaturated; none of them is summed into another here.
         */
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
         * TotalPercentage is stored as received. It is not computed from FatPercentage,
         * ProteinPercentage and CarbPercentage, so it need not equal their sum.
         */
        @SerializedName("TotalPercentage")
        @Expose
        private Double totalPercentage;
        /**
         * AllowSubmit and CanBePersonalised are only values from the server; no method in this
         * class acts on them.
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
         * The capital ID of the MealClassifiedID key is kept in the field and accessor names,
         * unlike the Id key, which maps to id.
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

        /**
         * Boolean accessors keep the get prefix even for fields already named is, giving
         * getIsBreakfast rather than isBreakfast. Bean introspection therefore sees the property
         * as isBreakfast.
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

        public Double getPreparationMinutes() {
            return preparationMinutes;
        }

        public void setPreparationMinutes(Double preparationMinutes) {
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
         * Returns an Integer, so a check like if (meal.getIsVegetarian()) does not compile and the
         * value must be compared with a number.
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
         * The accessor names capitalise the leading b of the field, so getBBPA and setBBPA work on
         * bBPA, and likewise for the B and C variants.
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

        /**
         * IsAbbbc and IsSquad are plain Booleans that, like the other flags, stay null when their
         * keys are absent.
         */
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

        /**
         * As with every setter here, this overwrites the field without validation, so a null
         * argument clears the value.
         */
        public void setMealClassifiedID(Integer mealClassifiedID) {
            this.mealClassifiedID = mealClassifiedID;
        }


    }

}
