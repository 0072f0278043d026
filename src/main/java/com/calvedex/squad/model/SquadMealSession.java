/*
 * Plain data holder that Gson fills from a JSON object and writes back to one: each field is bound
 * to a case-sensitive JSON key by @SerializedName, and every getter and setter only reads or
 * writes its one field. The outer object holds per-entry values such as serving count, type, order
 * and a date string, and nests a MealDetails object under the "MealDetails" key with many more
 * fields. Keys found at both levels, such as MealName, Calories and Quantity, fill separate fields
 * that nothing here keeps in step. Each field stays null until Gson or a setter assigns it.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument one is what Gson and callers use, and it
 * leaves every field null. There is no equals, hashCode or toString either: two sessions built
 * from identical JSON are unequal under equals, and a HashSet keeps both. When written with
 * toJson, Gson by default leaves null fields out unless the Gson instance was built with
 * serializeNulls(), so an unset field sends no key at all.
 */
public class SquadMealSession {

    @SerializedName("Carbohydrates")
    @Expose
    private Double Carbohydrates;
    @SerializedName("Protein")
    @Expose
    private Double Protein;
    @SerializedName("Fat")
    @Expose
    private Double Fat;
    /**
     * Gson reads Integer fields through JsonReader.nextInt, so the JSON number must be a whole
     * value within int range: 2 and 2.0 both give 2, while 2.5 makes the whole parse fail with a
     * JsonSyntaxException instead of rounding. The same holds for every other Integer field in
     * this file.
     */
    @SerializedName("NoofServe")
    @Expose
    private Integer noofServe;
    @SerializedName("MealSessionId")
    @Expose
    private Integer mealSessionId;
    @SerializedName("MealType")
    @Expose
    private Integer mealType;
    /**
     * Being a wrapper, this is null when the key is absent, and unboxing it then throws
     * NullPointerException; for example, sorting sessions with Integer.compare(a.getMealOrder(),
     * b.getMealOrder()) fails on the first entry without MealOrder, so comparators need a rule for
     * null.
     */
    @SerializedName("MealOrder")
    @Expose
    private Integer mealOrder;
    /**
     * Kept as the raw JSON string; nothing here parses or checks it, so whatever format the JSON
     * sends is stored as is, and callers that need a date must parse it themselves and handle
     * null.
     */
    @SerializedName("MealDate")
    @Expose
    private String mealDate;
    /**
     * A JSON integer such as 3 is stored as 3.0. This field and the Quantity field of MealDetails
     * share the key name but sit at different levels of the JSON, one in the session object and
     * one inside its "MealDetails" object, so each is filled only from its own level.
     */
    @SerializedName("Quantity")
    @Expose
    private Double quantity;
    @SerializedName("Calories")
    @Expose
    private Double calories;
    @SerializedName("MealId")
    @Expose
    private Integer mealId;
    @SerializedName("MealName")
    @Expose
    private String mealName;
    /**
     * Holds three states: true, false, and null when the key is missing. A condition such as if
     * (s.getRepeatNextWeek()) throws NullPointerException in the null case, while
     * Boolean.TRUE.equals(s.getRepeatNextWeek()) reads null as false.
     */
    @SerializedName("RepeatNextWeek")
    @Expose
    private Boolean repeatNextWeek;
    @SerializedName("IsAdditional")
    @Expose
    private Boolean isAdditional;
    /**
     * Filled from the nested object under "MealDetails"; a JSON null or a missing key leaves it
     * null, so a chain like getMealDetails().getId() needs a null check on the first step.
     */
    @SerializedName("MealDetails")
    @Expose
    private MealDetails mealDetails;

    public Double getCarbohydrates() {
        return Carbohydrates;
    }

    /**
     * Takes any value, null and negatives included; no setter in this file validates its argument
     * or recomputes another field, so changing Carbohydrates, for example, leaves calories as it
     * was.
     */
    public void setCarbohydrates(Double carbohydrates) {
        this.Carbohydrates = carbohydrates;
    }

    public Double getProtein() {
        return Protein;
    }

    public void setProtein(Double protein) {
        this.Protein = protein;
    }

    public Double getFat() {
        return Fat;
    }

    public void setFat(Double fat) {
        this.Fat = fat;
    }

    public Integer getNoofServe() {
        return noofServe;
    }

    public void setNoofServe(Integer noofServe) {
        this.noofServe = noofServe;
    }

    public Integer getMealSessionId() {
        return mealSessionId;
    }

    public void setMealSessionId(Integer mealSessionId) {
        this.mealSessionId = mealSessionId;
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

    /**
     * Returns the stored reference itself, not a copy, so edits made through it change this
     * session and show up when the session is next serialized.
     */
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

    /**
     * Bean-style tools that derive property names from getters see this as a property named
     * isAdditional, as with the other getIs methods here; Gson itself reads the field, not the
     * getter, so the JSON key stays IsAdditional.
     */
    public Boolean getIsAdditional() {
        return isAdditional;
    }

    public void setIsAdditional(Boolean isAdditional) {
        this.isAdditional = isAdditional;
    }

    public Double getCalories() {
        return calories;
    }

    public void setCalories(Double calories) {
        this.calories = calories;
    }

    /**
     * Declared as a non-static inner class, so code outside SquadMealSession that builds one by
     * hand needs an enclosing instance, as in session.new MealDetails(); a plain new
     * SquadMealSession.MealDetails() does not compile there. JSON keys in the nested object that
     * match no field here are skipped by Gson without error.
     */
    public class MealDetails {

        /**
         * Taken from the nested object's own "Id" key; nothing here compares it with the outer
         * MealId, which is a separate field read at the session level.
         */
        @SerializedName("Id")
        @Expose
        private Integer id;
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
         * Calories, TotalCalories, Cals and CalsTotal are four independent fields; none is
         * computed from another or from the nutrient fields below, and setting one leaves the rest
         * unchanged.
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
        /**
         * The Oz, Cals and Percentage variants of fat, protein and carbohydrates are each stored
         * as received, with no conversion between them in this class.
         */
        @SerializedName("FatOz")
        @Expose
        private Double fatOz;
        @SerializedName("FatSaturated")
        @Expose
        private Double fatSaturated;
        @SerializedName("FatCals")
        @Expose
        private Double fatCals;
        /**
         * No code here checks that this and the other percentage fields lie within any range or
         * sum to a total; the values are whatever the JSON carried.
         */
        @SerializedName("FatPercentage")
        @Expose
        private Double fatPercentage;
        @SerializedName("Protein")
        @Expose
        private Double protein;
        @SerializedName("ProteinSource")
        @Expose
        private String proteinSource;
        @SerializedName("ProteinOz")
        @Expose
        private Double proteinOz;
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
         * These short-named Double fields map one to one onto the keys written in their
         * annotations; like every number here, each is null when its key is missing, and a JSON
         * integer such as 12 becomes 12.0.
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
         * Typed Double, unlike the Integer NoofServe at the session level, so a JSON value such as
         * 1.5 is accepted here but would fail the parse if sent as NoofServe.
         */
        @SerializedName("Serves")
        @Expose
        private Double serves;
        @SerializedName("ServeSize")
        @Expose
        private Double serveSize;
        /**
         * Whole minutes only: being an Integer, a fractional JSON value here fails the parse as
         * described for NoofServe.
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
         * Typed Integer although the neighbouring flags are Boolean, so the JSON must send a
         * number or null here; a true or false token makes Gson fail the whole parse with a
         * JsonSyntaxException. Callers must compare the returned number rather than use it
         * directly as a condition.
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
         * The Java names drop the underscores of the JSON keys BBP_A, BBP_B and BBP_C; only the
         * annotation strings link them, so the underscored forms are what must appear in the JSON,
         * while the getters follow the field names as getBBPA, getBBPB and getBBPC.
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
         * Declared as Object, so Gson picks the Java type from the JSON token: with the default
         * number policy a number such as 42 arrives as Double 42.0, a string as String, a nested
         * object as a map, an array as a list and null as null. Callers must check the runtime
         * type before casting; casting the number case to Integer throws ClassCastException.
         */
        @SerializedName("UserId")
        @Expose
        private Object userId;
        /**
         * Both photo paths are kept as the raw strings from the JSON; nothing here joins them to a
         * base address or checks that they are present.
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
        /**
         * Like the other Boolean flags, these are null rather than false when the JSON omits them,
         * so each needs the same null-aware test shown for RepeatNextWeek.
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
        @SerializedName("Quantity")
        @Expose
        private Double Quantity;

        public Double getQuantity() { return Quantity; }

        public void setQuantity(Double quantity) { this.Quantity = quantity; }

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

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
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
