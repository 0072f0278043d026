/*
 * Holds a meal-details JSON response as plain Java objects that Gson fills by reflection, with no
 * logic beyond field access. The top level carries a success flag, an error message and a "Meal"
 * object. The "Meal" object in turn holds one MealData summary, a list of Ingredient rows and a
 * list of Instruction steps. Each Ingredient row points to one IngredientDetailsCustom record.
 * Every class past the outer one is a non-static inner class nested inside Ingredient, so code
 * that builds these objects by hand needs an enclosing instance at each level. Data goes one way
 * only: Gson writes the fields, and callers read them through the getters.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MealDetailsModel {

    /**
     * Typed as Ingredient.MealCustom because MealCustom is declared inside Ingredient. It stays
     * null when "Meal" is missing or is JSON null, so read it only after a null check.
     */
    @SerializedName("Meal")
    @Expose
    private Ingredient.MealCustom meal;
    /**
     * Boxed Boolean with three states: true, false, or null when the key is absent. Writing `if
     * (getSuccess())` unboxes the value and throws NullPointerException in the null case.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * Filled on its own from "ErrorMessage". Nothing in this class ties it to success, so a
     * response may carry both a message and success true, or neither.
     */
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    /**
     * Returns the stored reference itself, so changes a caller makes to the meal's lists show up
     * in this model too.
     */
    public Ingredient.MealCustom getMeal() {
        return meal;
    }

    public void setMeal(Ingredient.MealCustom meal) {
        this.meal = meal;
    }

    /**
     * A null result means the key was missing, which is not the same as false. Compare with
     * Boolean.TRUE.equals(...) when null should count as failure.
     */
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
     * Non-static inner class for one ingredient row of a meal. It also encloses MealData,
     * MealCustom, Instruction and IngredientDetailsCustom. Building one by hand needs an outer
     * object, for example `model.new Ingredient()`, and each class nested inside it needs an
     * Ingredient the same way: `ingredient.new MealCustom()`.
     */
    public class Ingredient {


        @SerializedName("Brand")
        @Expose
        private String brand;
        /**
         * Read from this row's own "ConversionHint" key. IngredientDetailsCustom has a field with
         * the same key, filled separately from the nested object, and nothing keeps the two equal.
         */
        @SerializedName("ConversionHint")
        @Expose
        private String conversionHint;
        /**
         * Nested object under "IngredientDetails", parsed with the key set of
         * IngredientDetailsCustom. It is null when the row has no such object.
         */
        @SerializedName("IngredientDetails")
        @Expose
        private IngredientDetailsCustom ingredientDetails;
        /**
         * Two Integer ids sit side by side in this row: ingredientId here and mealIngredientId
         * further down. The class never compares or derives one from the other.
         * IngredientDetailsCustom also has an "IngredientId", with no check that it matches this
         * one.
         */
        @SerializedName("IngredientId")
        @Expose
        private Integer ingredientId;
        /**
         * The explicit null initializer means there is no empty-list default. A missing key leaves
         * null, while "[]" gives an empty list, so check for null before iterating.
         */
        @SerializedName("IngredientImperialUnits")
        @Expose
        private List<String> ingredientImperialUnits = null;
        @SerializedName("IngredientName")
        @Expose
        private String ingredientName;
        /**
         * Same rules as the imperial list above: null when the key is absent, an empty list for
         * "[]", and element order as in the JSON array.
         */
        @SerializedName("IngredientUnits")
        @Expose
        private List<String> ingredientUnits = null;
        @SerializedName("MealIngredientId")
        @Expose
        private Integer mealIngredientId;
        /**
         * The imperial quantity and the metric quantity below are stored exactly as sent. No
         * conversion between them happens here, so changing one through its setter leaves the
         * other and both unit strings unchanged.
         */
        @SerializedName("QuantityImperial")
        @Expose
        private Double quantityImperial;
        @SerializedName("QuantityMetric")
        @Expose
        private Double quantityMetric;
        /**
         * Integer here, while MealData.totalCalories is a Double. A JSON value such as 250 parses,
         * but 250.5 cannot fit an Integer and makes Gson report a syntax error for the whole
         * response.
         */
        @SerializedName("TotalCalories")
        @Expose
        private Integer totalCalories;
        @SerializedName("UnitImperial")
        @Expose
        private String unitImperial;
        @SerializedName("UnitMetric")
        @Expose
        private String unitMetric;

        /**
         * The getters and setters below return and assign the field unchanged, with no validation.
         * Each setter accepts null.
         */
        public Integer getMealIngredientId() {
            return mealIngredientId;
        }

        public void setMealIngredientId(Integer mealIngredientId) {
            this.mealIngredientId = mealIngredientId;
        }

        public Integer getIngredientId() {
            return ingredientId;
        }

        public void setIngredientId(Integer ingredientId) {
            this.ingredientId = ingredientId;
        }

        public String getIngredientName() {
            return ingredientName;
        }

        public void setIngredientName(String ingredientName) {
            this.ingredientName = ingredientName;
        }

        public Double getQuantityMetric() {
            return quantityMetric;
        }

        public void setQuantityMetric(Double quantityMetric) {
            this.quantityMetric = quantityMetric;
        }

        public String getUnitMetric() {
            return unitMetric;
        }

        public void setUnitMetric(String unitMetric) {
            this.unitMetric = unitMetric;
        }

        public Double getQuantityImperial() {
            return quantityImperial;
        }

        public void setQuantityImperial(Double quantityImperial) {
            this.quantityImperial = quantityImperial;
        }

        public String getUnitImperial() {
            return unitImperial;
        }

        public void setUnitImperial(String unitImperial) {
            this.unitImperial = unitImperial;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getConversionHint() {
            return conversionHint;
        }

        public void setConversionHint(String conversionHint) {
            this.conversionHint = conversionHint;
        }

        /**
         * Returns the live list, not a copy, so adding or removing items changes this row.
         */
        public List<String> getIngredientUnits() {
            return ingredientUnits;
        }

        public void setIngredientUnits(List<String> ingredientUnits) {
            this.ingredientUnits = ingredientUnits;
        }

        public List<String> getIngredientImperialUnits() {
            return ingredientImperialUnits;
        }

        public void setIngredientImperialUnits(List<String> ingredientImperialUnits) {
            this.ingredientImperialUnits = ingredientImperialUnits;
        }

        /**
         * May return null when the row arrived without "IngredientDetails". Chained calls such as
         * getIngredientDetails().getVegan() need a guard.
         */
        public IngredientDetailsCustom getIngredientDetails() {
            return ingredientDetails;
        }

        public void setIngredientDetails(IngredientDetailsCustom ingredientDetails) {
            this.ingredientDetails = ingredientDetails;
        }

        public Integer getTotalCalories() {
            return totalCalories;
        }

        public void setTotalCalories(Integer totalCalories) {
            this.totalCalories = totalCalories;
        }

        /**
         * Flat summary of a meal: names, ids, meal-time flags, nutrient values, dietary flags and
         * photo paths. It is declared inside Ingredient but used as the type of
         * MealCustom.mealData. Each value is boxed, so any key the server leaves out reads back as
         * null rather than zero or false.
         */
        public class MealData  {


            /**
             * Two separate ids come from the JSON, "MealClassifiedID" and "Id". This class holds
             * them side by side and uses neither to find the other.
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
             * The meal-time flags are independent Booleans, and no code here makes them exclusive.
             * For example, {"IsBreakfast":true,"IsLunch":true} leaves both true and the other
             * three null.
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
             * Calories and TotalCalories, and further down Cals and CalsTotal, are four stored
             * values. None is computed from another in this class.
             */
            @SerializedName("Calories")
            @Expose
            private Double calories;
            @SerializedName("TotalCalories")
            @Expose
            private Double totalCalories;
            /**
             * The fat values (Fat, FatOz, FatSaturated, FatCals, FatPercentage) are five
             * independent Doubles copied from the JSON. Setting one does not update the rest.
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
             * The only String among the protein fields. The values next to it are Doubles, so a
             * quoted number there parses only if Gson's lenient number reading accepts it.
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
            /**
             * The carbohydrate fields follow the same pattern as fat and protein: an amount, an Oz
             * value, a Cals value and a Percentage, each stored as sent.
             */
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
             * The keys from "Mg" to "Ca" map to Double fields with the same letters. Each one is
             * null when its key is absent.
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
             * Serves is a Double, so a fractional count such as 1.5 parses. PreparationMinutes
             * below is an Integer and rejects fractions.
             */
            @SerializedName("Serves")
            @Expose
            private Double serves;
            @SerializedName("ServeSize")
            @Expose
            private Double serveSize;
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
             * Integer, unlike the Boolean flags around it. The JSON must send a number here,
             * because a true/false token fails to parse, and getIsVegetarian returns that number
             * for callers to compare.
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
             * Gson binds these fields through the "BBP_A", "BBP_B" and "BBP_C" keys, so their
             * lower-case Java spellings do not affect parsing. Renaming the fields is harmless as
             * long as the annotations stay.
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
             * The small and full photo paths are two separate Strings taken as received. Nothing
             * here builds one from the other.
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
             * Gson parses AllowSubmit and CanBePersonalised the same way as the other Booleans.
             * Code that branches on them must treat null separately from false.
             */
            @SerializedName("AllowSubmit")
            @Expose
            private Boolean allowSubmit;
            @SerializedName("CanBePersonalised")
            @Expose
            private Boolean canBePersonalised;
            /**
             * Bound to the keys "IsAbbbc" and "IsSquad" exactly as spelled.
             */
            @SerializedName("IsAbbbc")
            @Expose
            private Boolean isAbbbc;
            @SerializedName("IsSquad")
            @Expose
            private Boolean isSquad;


            /**
             * Plain accessors. Each returns the field or assigns the argument, and parsing never
             * calls them.
             */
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
             * Returns the Integer exactly as parsed, so callers compare numbers here rather than
             * testing a Boolean.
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
             * The accessor names follow the field names, giving getBBPA rather than getBbpA.
             * Callers that use reflection-based bean tools see these exact spellings.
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

        }

    /**
     * The object under the top-level "Meal" key. It groups one MealData with the ingredient and
     * instruction lists, and the outer class refers to it as Ingredient.MealCustom.
     */
    public class MealCustom {



        /**
         * Filled from the nested "MealData" object. It is null when that object is absent.
         */
        @SerializedName("MealData")
        @Expose
        private MealData mealData;
        /**
         * Gson keeps the JSON array order. With [{"IngredientId":3},{"IngredientId":1}], index 0
         * holds id 3 and index 1 holds id 1. The list is null when the key is missing.
         */
        @SerializedName("Ingredients")
        @Expose
        private List<Ingredient> ingredients = null;
        /**
         * Stored in array order as received, not sorted by InstructionNo. A response listing steps
         * 2 then 1 yields them in that order, so callers that need step order must sort.
         */
        @SerializedName("Instructions")
        @Expose
        private List<Instruction> instructions = null;

        public MealData getMealData() {
            return mealData;
        }

        public void setMealData(MealData mealData) {
            this.mealData = mealData;
        }

        /**
         * Returns the live list, not a copy; edits by callers change this meal object.
         */
        public List<Ingredient> getIngredients() {
            return ingredients;
        }

        public void setIngredients(List<Ingredient> ingredients) {
            this.ingredients = ingredients;
        }

        public List<Instruction> getInstructions() {
            return instructions;
        }

        public void setInstructions(List<Instruction> instructions) {
            this.instructions = instructions;
        }

    }

    /**
     * One step of the meal's method, made of a number, its text and its own id. Like the other
     * nested classes, it needs an enclosing Ingredient when built by hand.
     */
    public  class Instruction {

        /**
         * The step number is an Integer read from the JSON. Nothing here checks that numbers are
         * unique, consecutive or start at any particular value.
         */
        @SerializedName("InstructionNo")
        @Expose
        private Integer instructionNo;
        @SerializedName("InstructionText")
        @Expose
        private String instructionText;
        /**
         * Kept apart from instructionNo: one is the step's id and the other its position number,
         * and neither is derived from the other.
         */
        @SerializedName("MealInstructionId")
        @Expose
        private Integer mealInstructionId;

        public Integer getMealInstructionId() {
            return mealInstructionId;
        }

        public void setMealInstructionId(Integer mealInstructionId) {
            this.mealInstructionId = mealInstructionId;
        }

        public Integer getInstructionNo() {
            return instructionNo;
        }

        public void setInstructionNo(Integer instructionNo) {
            this.instructionNo = instructionNo;
        }

        public String getInstructionText() {
            return instructionText;
        }

        public void setInstructionText(String instructionText) {
            this.instructionText = instructionText;
        }

    }

    /**
     * Reference data for one ingredient: per-100 nutrient values, conversion values and dietary
     * flags. It is reached through Ingredient.ingredientDetails.
     */
    public class IngredientDetailsCustom  {


        /**
         * The id, name and unit strings repeat keys that also appear on Ingredient. They are
         * filled from this nested object only, so the two copies can differ.
         */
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
         * The PER100 values for protein, fat, carbs and alcohol are Doubles taken as sent. No
         * total or calorie figure is computed from them here.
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
        /**
         * ConversionUnit and ConversionNum are stored side by side, and no method here applies
         * ConversionNum to any quantity.
         */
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
         * Dietary flags for the ingredient itself. Several share keys with MealData ("NoLegumes",
         * "NoEggs", "NoNuts", "NoSeaFood"), but they live in separate objects and are parsed
         * separately.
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
        /**
         * Bound to the key "SourceOrDressing" exactly as spelled. As with every Boolean here, null
         * stands for a missing key.
         */
        @SerializedName("SourceOrDressing")
        @Expose
        private Boolean sourceOrDressing;
        /**
         * Fields bound to the keys "Con_U1", "Con_O1", "Unit_U1" and "Unit_O1" as they stand. Each
         * is a String that this class only stores.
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
         * Both quantities are kept as received. Nothing here derives convertedQuantity from
         * originalQuantityMetric and conversionNum, so changing one leaves the others as they
         * were.
         */
        @SerializedName("OriginalQuantityMetric")
        @Expose
        private Double originalQuantityMetric;
        @SerializedName("ConvertedQuantity")
        @Expose
        private Double convertedQuantity;
        /**
         * Category and subcategory ids are separate Integers. This class does not check that a
         * subcategory belongs to its category.
         */
        @SerializedName("IngredientCategoryId")
        @Expose
        private Integer ingredientCategoryId;
        @SerializedName("IngredientSubCategoryId")
        @Expose
        private Integer ingredientSubCategoryId;

        /**
         * Plain accessors that return or assign the field with no checks. A setter given null
         * stores null.
         */
        public Integer getIngredientId() {
            return ingredientId;
        }

        public void setIngredientId(Integer ingredientId) {
            this.ingredientId = ingredientId;
        }

        public String getIngredientName() {
            return ingredientName;
        }

        public void setIngredientName(String ingredientName) {
            this.ingredientName = ingredientName;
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

        public Double getAlcoholPer100() {
            return alcoholPer100;
        }

        public void setAlcoholPer100(Double alcoholPer100) {
            this.alcoholPer100 = alcoholPer100;
        }

        public String getConversionUnit() {
            return conversionUnit;
        }

        public void setConversionUnit(String conversionUnit) {
            this.conversionUnit = conversionUnit;
        }

        public Double getConversionNum() {
            return conversionNum;
        }

        public void setConversionNum(Double conversionNum) {
            this.conversionNum = conversionNum;
        }

        public String getConversionHint() {
            return conversionHint;
        }

        public void setConversionHint(String conversionHint) {
            this.conversionHint = conversionHint;
        }

        public Boolean getNoLegumes() {
            return noLegumes;
        }

        public void setNoLegumes(Boolean noLegumes) {
            this.noLegumes = noLegumes;
        }

        public Boolean getGlutenFree() {
            return glutenFree;
        }

        public void setGlutenFree(Boolean glutenFree) {
            this.glutenFree = glutenFree;
        }

        public Boolean getVegetarian() {
            return vegetarian;
        }

        public void setVegetarian(Boolean vegetarian) {
            this.vegetarian = vegetarian;
        }

        public Boolean getVegan() {
            return vegan;
        }

        public void setVegan(Boolean vegan) {
            this.vegan = vegan;
        }

        public Boolean getPescatarian() {
            return pescatarian;
        }

        public void setPescatarian(Boolean pescatarian) {
            this.pescatarian = pescatarian;
        }

        public Boolean getDairyFree() {
            return dairyFree;
        }

        public void setDairyFree(Boolean dairyFree) {
            this.dairyFree = dairyFree;
        }

        public Boolean getFodmap() {
            return fodmap;
        }

        public void setFodmap(Boolean fodmap) {
            this.fodmap = fodmap;
        }

        public Boolean getNoEggs() {
            return noEggs;
        }

        public void setNoEggs(Boolean noEggs) {
            this.noEggs = noEggs;
        }

        public Boolean getPaleoFriendly() {
            return paleoFriendly;
        }

        public void setPaleoFriendly(Boolean paleoFriendly) {
            this.paleoFriendly = paleoFriendly;
        }

        public Boolean getNoChicken() {
            return noChicken;
        }

        public void setNoChicken(Boolean noChicken) {
            this.noChicken = noChicken;
        }

        public Boolean getNoNuts() {
            return noNuts;
        }

        public void setNoNuts(Boolean noNuts) {
            this.noNuts = noNuts;
        }

        public Boolean getNoRedMeat() {
            return noRedMeat;
        }

        public void setNoRedMeat(Boolean noRedMeat) {
            this.noRedMeat = noRedMeat;
        }

        public Boolean getNoSeaFood() {
            return noSeaFood;
        }

        public void setNoSeaFood(Boolean noSeaFood) {
            this.noSeaFood = noSeaFood;
        }

        public Boolean getSourceOrDressing() {
            return sourceOrDressing;
        }

        public void setSourceOrDressing(Boolean sourceOrDressing) {
            this.sourceOrDressing = sourceOrDressing;
        }

        public String getConU1() {
            return conU1;
        }

        public void setConU1(String conU1) {
            this.conU1 = conU1;
        }

        public String getConO1() {
            return conO1;
        }

        public void setConO1(String conO1) {
            this.conO1 = conO1;
        }

        public String getUnitU1() {
            return unitU1;
        }

        public void setUnitU1(String unitU1) {
            this.unitU1 = unitU1;
        }

        public String getUnitO1() {
            return unitO1;
        }

        public void setUnitO1(String unitO1) {
            this.unitO1 = unitO1;
        }

        public Double getOriginalQuantityMetric() {
            return originalQuantityMetric;
        }

        public void setOriginalQuantityMetric(Double originalQuantityMetric) {
            this.originalQuantityMetric = originalQuantityMetric;
        }

        /**
         * Returns the stored value only. It is not recalculated when the original quantity or
         * conversion number changes through their setters.
         */
        public Double getConvertedQuantity() {
            return convertedQuantity;
        }

        public void setConvertedQuantity(Double convertedQuantity) {
            this.convertedQuantity = convertedQuantity;
        }

        public Integer getIngredientCategoryId() {
            return ingredientCategoryId;
        }

        public void setIngredientCategoryId(Integer ingredientCategoryId) {
            this.ingredientCategoryId = ingredientCategoryId;
        }

        public Integer getIngredientSubCategoryId() {
            return ingredientSubCategoryId;
        }

        public void setIngredientSubCategoryId(Integer ingredientSubCategoryId) {
            this.ingredientSubCategoryId = ingredientSubCategoryId;
        }

    }
    }
}
