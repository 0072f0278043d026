/*
 * Gson binding for a nutrition-plan response. The top level holds a list of SquadMealSession
 * entries, a success flag and an error message. Each session can hold a nested MealDetails object
 * with nutrient amounts, calorie totals, diet and meal-slot flags, and photo paths. Gson fills
 * every field from the JSON key named in @SerializedName, so Java field names can change freely,
 * but each key string must match the payload exactly. Each wrapper-typed field is null when its
 * key is absent or sent as JSON null. The two primitive booleans on SquadMealSession are
 * transient, so they never come from or go to JSON.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Nothing here ties success to the other two fields, so a response may carry any mix of sessions,
 * flag and message. Code reading it has to null-check each one on its own.
 */
public class CustomNutritionPlanModel {

    /**
     * Null when the key is missing or sent as JSON null, but an empty JSON array gives an empty
     * list. Callers deciding there is nothing to show must handle both cases.
     */
    @SerializedName("SquadMealSessions")
    @Expose
    private List<SquadMealSession> squadMealSessions;
    /**
     * Wrapper Boolean: using it directly in an if statement unboxes it and throws
     * NullPointerException when the key was missing. Boolean.TRUE.equals(getSuccess()) treats null
     * as false instead.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    /**
     * Returns the stored list itself, not a copy, so adding, removing or reordering through it
     * changes this model.
     */
    public List<SquadMealSession> getSquadMealSessions() {
        return squadMealSessions;
    }

    public void setSquadMealSessions(List<SquadMealSession> squadMealSessions) {
        this.squadMealSessions = squadMealSessions;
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
     * One meal slot in the plan as the server sends it, plus two transient flags for local state.
     * It is a non-static inner class, so code that builds one by hand needs an enclosing instance,
     * as in outer.new SquadMealSession().
     */
    public class SquadMealSession {

        /**
         * transient makes Gson skip this field in both directions, so it is never sent and is
         * false on every freshly parsed session. It is public and also wrapped by
         * isBulkSwapAdded()/setBulkSwapAdded(), so writes can come through either path.
         */
        public transient boolean isBulkSwapAdded = false;
        /**
         * Also transient, so it is never serialized and is false after parsing. It is reached both
         * directly and through isChecked()/setChecked().
         */
        public transient boolean isChecked = false;
        @SerializedName("MealType")
        @Expose
        private Integer mealType;
        @SerializedName("MealSessionId")
        @Expose
        private Integer mealSessionId;
        @SerializedName("CalorieValue")
        @Expose
        private Integer CalorieValue;
        @SerializedName("CalorieType")
        @Expose
        private Integer CalorieType;
        @SerializedName("IsSquadMiniProgram")
        @Expose
        private Boolean isSquadMiniProgram;
        @SerializedName("MealOrder")
        @Expose
        private Integer mealOrder;
        /**
         * Kept as the raw string from the payload with no parsing or format check. Any date logic
         * must parse it where it is used.
         */
        @SerializedName("MealDate")
        @Expose
        private String mealDate;
        /**
         * Double, so fractional quantities such as 0.5 survive parsing. Like every wrapper here,
         * it is null when the key is absent.
         */
        @SerializedName("Quantity")
        @Expose
        private Double quantity;
        @SerializedName("MealId")
        @Expose
        private Integer mealId;
        /**
         * Declared Object, so Gson's default handling picks the Java type from the JSON value: a
         * string becomes String, a number Double, a JSON object a Map, and null stays null.
         * Callers must test with instanceof before casting. MealDetails.mealName is a separate
         * String field under its own key.
         */
        @SerializedName("MealName")
        @Expose
        private Object mealName;
        /**
         * Bound to the key Calories and separate from CalorieValue, an Integer under another key.
         * Nothing here syncs them, so setting one leaves the other unchanged.
         */
        @SerializedName("Calories")
        @Expose
        private Double Calories;
        @SerializedName("NoofServe")
        @Expose
        private Integer NoofServe;
        /**
         * Parsed into the MealDetails inner class when present. It is null when the key is
         * omitted, so guard before reading any nutrient value through it.
         */
        @SerializedName("MealDetails")
        @Expose
        private MealDetails mealDetails;
        @SerializedName("RepeatNextWeek")
        @Expose
        private Boolean repeatNextWeek;
        /**
         * This one field is reached by two accessor pairs, getAdditional/setAdditional and
         * getIsAdditional/setIsAdditional. A write through either pair is seen by both getters.
         */
        @SerializedName("IsAdditional")
        @Expose
        private Boolean isAdditional;
        @SerializedName("IsFavorite")
        @Expose
        private Boolean isFavorite;

        /**
         * Its only setter, setAvoidMeal, returns the session instead of void.
         */
        @SerializedName("AvoidMeal")
        @Expose
        private Boolean avoidMeal;

        /**
         * Accessor pair for the transient flag; the flag starts false and is never touched by JSON
         * parsing.
         */
        public boolean isBulkSwapAdded() {
            return isBulkSwapAdded;
        }

        public void setBulkSwapAdded(boolean bulkSwapAdded) {
            isBulkSwapAdded = bulkSwapAdded;
        }


        public Integer getCalorieValue() {
            return CalorieValue;
        }

        public void setCalorieValue(Integer calorieValue) {
            CalorieValue = calorieValue;
        }

        public Integer getCalorieType() {
            return CalorieType;
        }

        public void setCalorieType(Integer calorieType) {
            CalorieType = calorieType;
        }

        /**
         * Returns the wrapper as stored, so the result is null when IsSquadMiniProgram was absent.
         */
        public Boolean getSquadMiniProgram() {
            return isSquadMiniProgram;
        }

        public void setSquadMiniProgram(Boolean squadMiniProgram) {
            isSquadMiniProgram = squadMiniProgram;
        }

        /**
         * The key here is IsFavorite, while DailySessionSplitModel binds IsFavourite. The two
         * spellings are distinct JSON keys and are not interchangeable between the models.
         */
        public Boolean getFavorite() {
            return isFavorite;
        }

        public void setFavorite(Boolean favorite) {
            isFavorite = favorite;
        }

        /**
         * Shares the isAdditional field with getIsAdditional(); both always return the same value.
         */
        public Boolean getAdditional() {
            return isAdditional;
        }

        public void setAdditional(Boolean additional) {
            isAdditional = additional;
        }

        public Double getCalories() {
            return Calories;
        }

        public void setCalories(Double calories) {
            Calories = calories;
        }

        /**
         * Integer, unlike the Double quantity field, so a fractional NoofServe in the payload
         * can't be held here.
         */
        public Integer getNoofServe() {
            return NoofServe;
        }

        public void setNoofServe(Integer noofServe) {
            NoofServe = noofServe;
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

        /**
         * Returns whatever runtime type Gson chose for MealName (String, Double, Map or null);
         * check the type before casting.
         */
        public Object getMealName() {
            return mealName;
        }

        public void setMealName(Object mealName) {
            this.mealName = mealName;
        }

        /**
         * May return null; the nested object is only created when the payload includes
         * MealDetails.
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
         * Duplicate view of isAdditional, matching getAdditional().
         */
        public Boolean getIsAdditional() {
            return isAdditional;
        }

        public void setIsAdditional(Boolean isAdditional) {
            this.isAdditional = isAdditional;
        }

        /**
         * Reads the public transient flag, which is also writable directly on the field.
         */
        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public Boolean getAvoidMeal() {
            return avoidMeal;
        }

        /**
         * Unlike every other setter, it returns this session, so the call can be used as an
         * expression, e.g. list.add(session.setAvoidMeal(true)).
         */
        public SquadMealSession setAvoidMeal(Boolean avoidMeal) {
            this.avoidMeal = avoidMeal;
            return this;
        }
    }

    /**
     * Recipe-level data for one meal: nutrient amounts, several calorie totals, serving info, diet
     * and meal-slot flags, and photo paths. Every value is stored exactly as received. Nothing
     * here computes percentages or totals from the gram amounts, so they agree only as far as the
     * server sends them so. It is also a non-static inner class of the response.
     */
    public class MealDetails{

        /**
         * MealClassifiedID and Id are two separate keys with separate fields; neither is derived
         * from the other.
         */
        @SerializedName("MealClassifiedID")
        @Expose
        private Integer mealClassifiedID;

        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("MealName")
        @Expose
        private String mealName;
        /**
         * The five slot flags (IsBreakfast, IsLunch, IsDinner, IsSnack, IsDrink) are independent
         * Booleans. Nothing forces exactly one to be true, so a meal may report several slots or
         * none, and any of them may be null.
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
         * One of four calorie fields (Calories, TotalCalories, CalsTotal, Cals), each bound to its
         * own key. None is computed from another here, so expect null for any key the response
         * leaves out.
         */
        @SerializedName("Calories")
        @Expose
        private Double calories;
        @SerializedName("TotalCalories")
        @Expose
        private Double totalCalories;

        /**
         * Declared apart from the other fields, but its accessors getCalsTotal/setCalsTotal sit
         * near the end of the class beside the fat-type accessors.
         */
        @SerializedName("CalsTotal")
        @Expose
        private Double calsTotal;


        /**
         * Fat, FatCals and FatPercentage, like the protein and carbohydrate trios below, are three
         * independent stored values. Changing the gram amount does not update the calorie or
         * percentage field.
         */
        @SerializedName("Fat")
        @Expose
        private Double fat;
        @SerializedName("FatSaturated")
        @Expose
        private Double fatSaturated;

        /**
         * The accessors for MonoSaturated, Omega6, Omega3 and Trans are grouped at the end of the
         * class rather than next to the other fat accessors.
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
         * Free text copied as sent; no set of allowed values is enforced.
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
         * Seven Double fields under the keys Mg, Zn, Se, Fe, K, Na and Ca. Each holds whatever
         * number the payload carries, or null when the key is absent.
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
         * Serves and ServeSize are both Doubles, so fractional values parse without loss. Nothing
         * here links them to the nutrient totals.
         */
        @SerializedName("Serves")
        @Expose
        private Double serves;
        @SerializedName("ServeSize")
        @Expose
        private Double serveSize;
        /**
         * Double rather than Integer, so a value like 12.5 is kept as is.
         */
        @SerializedName("PreparationMinutes")
        @Expose
        private Double preparationMinutes;
        @SerializedName("Region")
        @Expose
        private String region;
        @SerializedName("IsGlutenFree")
        @Expose
        private Boolean isGlutenFree;
        /**
         * Integer, not Boolean like the neighbouring diet flags, so the payload must send a number
         * in this key; a JSON true or false would make Gson's parse fail. Code testing it must
         * compare the number rather than treat it as a boolean.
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
         * NoSeaFood, NoEggs, NoNuts and NoLegumes are each stored as sent, with no link to the
         * Is/Has flags. Filters that combine them must respect each key's own sense.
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
         * The keys BBP_A, BBP_B and BBP_C map to fields bBPA, bBPB and bBPC, with accessors
         * getBBPA/setBBPA and so on. Only the annotation strings keep the underscores.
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
         * Declared Object, so its runtime type follows the JSON value, the same way as
         * SquadMealSession.mealName.
         */
        @SerializedName("UserId")
        @Expose
        private Object userId;
        /**
         * PhotoSmallPath and PhotoPath are separate strings taken verbatim. Either can be null or
         * empty independently, so an image loader should check the one it uses.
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

        /**
         * Stored as sent; it is not checked against the fat, protein and carbohydrate percentages.
         */
        @SerializedName("TotalPercentage")
        @Expose
        private Double totalPercentage;

        /**
         * AllowSubmit, CanBePersonalised, IsAbbbc and IsSquad are plain Booleans with no default,
         * so each is null unless the payload includes it.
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

        public Integer getMealClassifiedID() {
            return mealClassifiedID;
        }

        public void setMealClassifiedID(Integer mealClassifiedID) {
            this.mealClassifiedID = mealClassifiedID;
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
         * Returns the Integer as parsed; unboxing it to int throws NullPointerException when the
         * key was absent.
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

        /**
         * Caller must check the runtime type, which may be String, Double, Map or null.
         */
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

        /**
         * Bound to CalsTotal, distinct from getTotalCalories() which reads TotalCalories.
         */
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

        /**
         * Returns the stored value as sent; nothing recomputes it.
         */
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
         * Returns null when IsAbbbc was not in the payload.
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

        /**
         * Like every setter in MealDetails, it overwrites the field with no checks and returns
         * nothing.
         */
        public void setIsSquad(Boolean isSquad) {
            this.isSquad = isSquad;
        }
    }

}
