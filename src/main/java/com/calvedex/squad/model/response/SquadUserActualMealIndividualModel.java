/*
 * Describes one tracked meal entry that Gson builds from JSON by reflection on the fields. The
 * outer object holds entry-level values. Its "SquadUserActualMeal" key nests a
 * SquadUserActualMealModel with the meal, the before and after scores, mood flags and ingredient
 * values. That model in turn nests an IngredientDetail under "IngredientDetail". No method
 * computes anything: each getter returns its field and each setter overwrites it, so a value is
 * exactly what the JSON or the last setter call put there. Every field is a boxed type, so a key
 * missing from the JSON leaves null rather than zero or false.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SquadUserActualMealIndividualModel {
    @Expose
    @SerializedName("Id")
    private  Integer Id;
    @Expose
    @SerializedName("UserId")
    private  Integer userId;
    @Expose
    @SerializedName("Datetime")
    private  String  Datetime;
    @Expose
    @SerializedName("MealOrder")
    private  Integer MealOrder;
    @Expose
    @SerializedName("IngredientFilter")
    private  Integer IngredientFilter;
    @Expose
    @SerializedName("RecipeMealTracker")
    private  Integer RecipeMealTracker;
    @Expose
    @SerializedName("Key")
    private  String  Key;
    @Expose
    @SerializedName("UserSessionID")
    private  Integer UserSessionID;
    @Expose
    @SerializedName("SquadUserActualMeal")
    private SquadUserActualMealModel squadUserActualMealModel;

    /**
     * Gson reads and writes the fields directly, so these accessors take no part in the JSON
     * mapping; renaming one affects only Java callers.
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * "this." is required because the parameter has the field's exact name. The other setters work
     * without it only because their parameters differ in case from the capitalised field names.
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Returns the same nested instance the field holds, so changes made through it show up in this
     * object too.
     */
    public SquadUserActualMealModel getSquadUserActualMealModel() {
        return squadUserActualMealModel;
    }

    public void setSquadUserActualMealModel(SquadUserActualMealModel squadUserActualMealModel) {
        this.squadUserActualMealModel = squadUserActualMealModel;
    }

    public Integer getId() {
        return Id;
    }

    /**
     * This assigns the field because the parameter id and the field Id differ in case. Renaming
     * the parameter to Id would turn this into a self-assignment and leave the field unchanged.
     */
    public void setId(Integer id) {
        Id = id;
    }

    public String getDatetime() {
        return Datetime;
    }

    /**
     * Stores whatever string is passed, including null or an empty string; no format is checked.
     */
    public void setDatetime(String datetime) {
        Datetime = datetime;
    }

    public Integer getMealOrder() {
        return MealOrder;
    }

    public void setMealOrder(Integer mealOrder) {
        MealOrder = mealOrder;
    }

    public Integer getIngredientFilter() {
        return IngredientFilter;
    }

    public void setIngredientFilter(Integer ingredientFilter) {
        IngredientFilter = ingredientFilter;
    }

    public Integer getRecipeMealTracker() {
        return RecipeMealTracker;
    }

    public void setRecipeMealTracker(Integer recipeMealTracker) {
        RecipeMealTracker = recipeMealTracker;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    /**
     * Returns the boxed value as stored, so null is a possible result when the JSON had no
     * "UserSessionID".
     */
    public Integer getUserSessionID() {
        return UserSessionID;
    }

    public void setUserSessionID(Integer userSessionID) {
        UserSessionID = userSessionID;
    }

    /**
     * Holds the meal record itself. Its JSON keys resolve against this class's own fields, so "Id"
     * and "MealOrder" here are separate from the outer object's keys of the same name. As a
     * non-static inner class, creating one in Java needs an outer instance, written as outer.new
     * SquadUserActualMealModel().
     */
    public class SquadUserActualMealModel{
        @Expose
        @SerializedName("Id")
        private  Integer Id;
        @Expose
        @SerializedName("Photo")
        private  String Photo;
        @Expose
        @SerializedName("MealId")
        private  Integer MealId;
        @Expose
        @SerializedName("DateAdded")
        private  String DateAdded;
        /**
         * Double, unlike IngredientQuantity, so a fractional amount such as 1.5 loads here;
         * changing either type changes which JSON values parse.
         */
        @Expose
        @SerializedName("Quantity")
        private  Double       Quantity;
        @Expose
        @SerializedName("MealType")
        private  Integer MealType;
        @Expose
        @SerializedName("MealName")
        private  String  MealName;
        /**
         * The before and after scores are Integer fields. A fractional JSON value such as 2.5
         * fails to parse; an absent key leaves null.
         */
        @Expose
        @SerializedName("BeforeEnergy")
        private  Integer BeforeEnergy;
        @Expose
        @SerializedName("BeforeCravings")
        private  Integer BeforeCravings;
        /**
         * Each mood flag is a separate Boolean, and nothing here requires the flags to agree with
         * one another. An absent flag is null, so unboxing it to boolean without a check throws
         * NullPointerException.
         */
        @Expose
        @SerializedName("IsAnxious")
        private  Boolean IsAnxious;
        @Expose
        @SerializedName("IsBored")
        private  Boolean IsBored;
        @Expose
        @SerializedName("IsDepressed")
        private  Boolean IsDepressed;
        @Expose
        @SerializedName("IsAngry")
        private  Boolean IsAngry;
        @Expose
        @SerializedName("IsUpset")
        private  Boolean IsUpset;
        @Expose
        @SerializedName("IsTired")
        private  Boolean IsTired;
        @Expose
        @SerializedName("IsBadAboutMyself")
        private  Boolean IsBadAboutMyself;
        @Expose
        @SerializedName("IsStressed")
        private  Boolean IsStressed;
        @Expose
        @SerializedName("IsHappy")
        private  Boolean IsHappy;
        @Expose
        @SerializedName("IsPositive")
        private  Boolean IsPositive;
        @Expose
        @SerializedName("IsEnergizedAndFocused")
        private  Boolean IsEnergizedAndFocused;
        @Expose
        @SerializedName("AfterEnergy")
        private  Integer AfterEnergy;
        @Expose
        @SerializedName("AfterCravings")
        private  Integer AfterCravings;
        @Expose
        @SerializedName("AfterBloat")
        private  Integer AfterBloat;
        @Expose
        @SerializedName("MealOrder")
        private  Integer MealOrder;
        /**
         * Double, while the score fields are Integer; it is stored as given and never derived from
         * the other values here.
         */
        @Expose
        @SerializedName("TotalEnergy")
        private  Double TotalEnergy;
        /**
         * An ingredient id appears both here and as "IngredientId" inside the nested
         * IngredientDetail. They are read from different JSON objects, so they may differ or be
         * null independently.
         */
        @Expose
        @SerializedName("IngredientId")
        private  Integer IngredientId;
        @Expose
        @SerializedName("IngredientQuantity")
        private  Integer IngredientQuantity;
        @Expose
        @SerializedName("IngredientName")
        private  String  IngredientName;
        @Expose
        @SerializedName("Description")
        private  String  Description;
        /**
         * Stored as given. Nothing in this class computes it from Quantity or from the per-100
         * values in IngredientDetail.
         */
        @Expose
        @SerializedName("Calories")
        private  Double Calories;
        @Expose
        @SerializedName("QtyMetric")
        private  Double QtyMetric;
        @Expose
        @SerializedName("MetricUnit")
        private  String  MetricUnit;
        /**
         * Another raw date string, separate from DateAdded and from the outer "Datetime"; none of
         * them is parsed or compared here.
         */
        @Expose
        @SerializedName("DateTime")
        private  String  DateTime;
        @Expose
        @SerializedName("SecondaryQty")
        private  Double       SecondaryQty;
        /**
         * Stored beside Quantity and SecondaryQty with no relation enforced between the three.
         */
        @Expose
        @SerializedName("QuantityAsPerPlan")
        private  Double QuantityAsPerPlan;
        /**
         * The nested object under "IngredientDetail"; null when the JSON omits it.
         */
        @Expose
        @SerializedName("IngredientDetail")
        private IngredientDetail ingredientDetail;

        /**
         * Returns the boxed value, so callers doing arithmetic must handle null first.
         */
        public Double getQuantityAsPerPlan() {
            return QuantityAsPerPlan;
        }

        public void setQuantityAsPerPlan(Double quantityAsPerPlan) {
            QuantityAsPerPlan = quantityAsPerPlan;
        }

        public Double getSecondaryQty() {
            return SecondaryQty;
        }

        public void setSecondaryQty(Double secondaryQty) {
            SecondaryQty = secondaryQty;
        }

        public Integer getId() {
            return Id;
        }

        public void setId(Integer id) {
            Id = id;
        }

        public Integer getMealId() {
            return MealId;
        }

        public void setMealId(Integer mealId) {
            MealId = mealId;
        }

        public Double getQuantity() {
            return Quantity;
        }

        public void setQuantity(Double quantity) {
            Quantity = quantity;
        }

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String photo) {
            Photo = photo;
        }

        public Integer getBeforeEnergy() {
            return BeforeEnergy;
        }

        public void setBeforeEnergy(Integer beforeEnergy) {
            BeforeEnergy = beforeEnergy;
        }

        public Integer getBeforeCravings() {
            return BeforeCravings;
        }

        public void setBeforeCravings(Integer beforeCravings) {
            BeforeCravings = beforeCravings;
        }

        /**
         * Returns the stored Boolean as is, so the result may be true, false or null.
         */
        public Boolean getIsAnxious() {
            return IsAnxious;
        }

        public void setIsAnxious(Boolean isAnxious) {
            IsAnxious = isAnxious;
        }

        public Boolean getIsBored() {
            return IsBored;
        }

        public void setIsBored(Boolean isBored) {
            IsBored = isBored;
        }

        public Boolean getIsDepressed() {
            return IsDepressed;
        }

        public void setIsDepressed(Boolean isDepressed) {
            IsDepressed = isDepressed;
        }

        public Boolean getIsAngry() {
            return IsAngry;
        }

        public void setIsAngry(Boolean isAngry) {
            IsAngry = isAngry;
        }

        public Boolean getIsUpset() {
            return IsUpset;
        }

        public void setIsUpset(Boolean isUpset) {
            IsUpset = isUpset;
        }

        public Boolean getIsTired() {
            return IsTired;
        }

        public void setIsTired(Boolean isTired) {
            IsTired = isTired;
        }

        public Boolean getIsBadAboutMyself() {
            return IsBadAboutMyself;
        }

        public void setIsBadAboutMyself(Boolean isBadAboutMyself) {
            IsBadAboutMyself = isBadAboutMyself;
        }

        public Boolean getIsStressed() {
            return IsStressed;
        }

        public void setIsStressed(Boolean isStressed) {
            IsStressed = isStressed;
        }

        public Boolean getIsHappy() {
            return IsHappy;
        }

        public void setIsHappy(Boolean isHappy) {
            IsHappy = isHappy;
        }

        public Boolean getIsEnergizedAndFocused() {
            return IsEnergizedAndFocused;
        }

        public void setIsEnergizedAndFocused(Boolean isEnergizedAndFocused) {
            IsEnergizedAndFocused = isEnergizedAndFocused;
        }

        public Boolean getIsPositive() {
            return IsPositive;
        }

        public void setIsPositive(Boolean isPositive) {
            IsPositive = isPositive;
        }

        public Integer getAfterEnergy() {
            return AfterEnergy;
        }

        public void setAfterEnergy(Integer afterEnergy) {
            AfterEnergy = afterEnergy;
        }

        public Integer getAfterCravings() {
            return AfterCravings;
        }

        public void setAfterCravings(Integer afterCravings) {
            AfterCravings = afterCravings;
        }

        public Integer getAfterBloat() {
            return AfterBloat;
        }

        public void setAfterBloat(Integer afterBloat) {
            AfterBloat = afterBloat;
        }

        public String getDateAdded() {
            return DateAdded;
        }

        public void setDateAdded(String dateAdded) {
            DateAdded = dateAdded;
        }

        public Integer getMealType() {
            return MealType;
        }

        public void setMealType(Integer mealType) {
            MealType = mealType;
        }

        public String getMealName() {
            return MealName;
        }

        public void setMealName(String mealName) {
            MealName = mealName;
        }

        public Integer getMealOrder() {
            return MealOrder;
        }

        public void setMealOrder(Integer mealOrder) {
            MealOrder = mealOrder;
        }

        public Double getTotalEnergy() {
            return TotalEnergy;
        }

        public void setTotalEnergy(Double totalEnergy) {
            TotalEnergy = totalEnergy;
        }

        public Integer getIngredientId() {
            return IngredientId;
        }

        public void setIngredientId(Integer ingredientId) {
            IngredientId = ingredientId;
        }

        /**
         * An Integer, so unlike Quantity it cannot hold 1.5. A JSON value of 2 loads as 2, while
         * 2.5 fails to parse.
         */
        public Integer getIngredientQuantity() {
            return IngredientQuantity;
        }

        public void setIngredientQuantity(Integer ingredientQuantity) {
            IngredientQuantity = ingredientQuantity;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getIngredientName() {
            return IngredientName;
        }

        public void setIngredientName(String ingredientName) {
            IngredientName = ingredientName;
        }

        public Double getCalories() {
            return Calories;
        }

        public void setCalories(Double calories) {
            Calories = calories;
        }

        public Double getQtyMetric() {
            return QtyMetric;
        }

        public void setQtyMetric(Double qtyMetric) {
            QtyMetric = qtyMetric;
        }

        public String getMetricUnit() {
            return MetricUnit;
        }

        public void setMetricUnit(String metricUnit) {
            MetricUnit = metricUnit;
        }

        public String getDateTime() {
            return DateTime;
        }

        public void setDateTime(String dateTime) {
            DateTime = dateTime;
        }

        /**
         * Returns the held reference rather than a copy, so setters called on the result change
         * this model's nested detail.
         */
        public IngredientDetail getIngredientDetail() {
            return ingredientDetail;
        }

        public void setIngredientDetail(IngredientDetail ingredientDetail) {
            this.ingredientDetail = ingredientDetail;
        }
    }

    /**
     * Holds per-ingredient reference values: names, units, per-100 nutrient figures, conversion
     * values, diet flags and category identifiers. It is reached through
     * SquadUserActualMealModel's ingredientDetail field. Like the other inner class, it is
     * non-static, so creating one in Java needs an outer instance.
     */
    public class IngredientDetail{
        @Expose
        @SerializedName("IngredientId")
        private  Integer IngredientId;
        @Expose
        @SerializedName("IngredientName")
        private  String  IngredientName;
        @Expose
        @SerializedName("UnitMetric")
        private  String  UnitMetric;
        @Expose
        @SerializedName("UnitImperial")
        private  String  UnitImperial;
        /**
         * The per-100 figures are stored as given; nothing here scales them by a quantity.
         */
        @Expose
        @SerializedName("ProteinPer100")
        private  Double ProteinPer100;
        @Expose
        @SerializedName("FatPer100")
        private  Double FatPer100;
        @Expose
        @SerializedName("CarbsPer100")
        private  Double CarbsPer100;
        @Expose
        @SerializedName("AlcoholPer100")
        private  Double AlcoholPer100;
        @Expose
        @SerializedName("ConversionUnit")
        private  String  ConversionUnit;
        /**
         * Kept as a Double alongside the String fields ConversionUnit and ConversionHint; no
         * conversion is applied in this class.
         */
        @Expose
        @SerializedName("ConversionNum")
        private  Double ConversionNum;
        @Expose
        @SerializedName("ConversionHint")
        private  String  ConversionHint;
        /**
         * Each diet flag is an independent Boolean. Null means the key was absent, which is
         * different from false.
         */
        @Expose
        @SerializedName("NoLegumes")
        private  Boolean NoLegumes;
        @Expose
        @SerializedName("GlutenFree")
        private  Boolean GlutenFree;
        @Expose
        @SerializedName("Vegetarian")
        private  Boolean  Vegetarian;
        @Expose
        @SerializedName("Vegan")
        private  Boolean Vegan;
        @Expose
        @SerializedName("Pescatarian")
        private  Boolean Pescatarian;
        @Expose
        @SerializedName("DairyFree")
        private  Boolean DairyFree;
        @Expose
        @SerializedName("Fodmap")
        private  Boolean  Fodmap;
        @Expose
        @SerializedName("NoEggs")
        private  Boolean  NoEggs;
        @Expose
        @SerializedName("PaleoFriendly")
        private  Boolean PaleoFriendly;
        @Expose
        @SerializedName("NoChicken")
        private  Boolean  NoChicken;
        @Expose
        @SerializedName("NoNuts")
        private  Boolean NoNuts;
        @Expose
        @SerializedName("NoRedMeat")
        private  Boolean NoRedMeat;
        @Expose
        @SerializedName("NoSeaFood")
        private  Boolean  NoSeaFood;
        @Expose
        @SerializedName("SourceOrDressing")
        private  Boolean SourceOrDressing;
        @Expose
        @SerializedName("CalsPer100")
        private  Double CalsPer100;
        /**
         * These JSON keys contain underscores, so the annotation is what links "Con_U1" to ConU1
         * and likewise for the next three; the field name alone would not match.
         */
        @Expose
        @SerializedName("Con_U1")
        private  String  ConU1;
        @Expose
        @SerializedName("Con_O1")
        private  String  ConO1;
        @Expose
        @SerializedName("Unit_U1")
        private  String  UnitU1;
        @Expose
        @SerializedName("Unit_O1")
        private  String  UnitO1;
        /**
         * Both quantities are stored exactly as received, and neither is derived from the other
         * here.
         */
        @Expose
        @SerializedName("OriginalQuantityMetric")
        private  Double OriginalQuantityMetric;
        @Expose
        @SerializedName("ConvertedQuantity")
        private  Double ConvertedQuantity;
        @Expose
        @SerializedName("IngredientCategoryId")
        private  Integer IngredientCategoryId;
        @Expose
        @SerializedName("IngredientSubCategoryId")
        private  Integer IngredientSubCategoryId;
        @Expose
        @SerializedName("PrimaryNutrition")
        private  Integer PrimaryNutrition;
        @Expose
        @SerializedName("SubCategory")
        private  String  SubCategory;
        /**
         * A user id separate from the outer object's "UserId", read from this nested object alone.
         */
        @Expose
        @SerializedName("UserId")
        private  Integer UserId;
        /**
         * Boolean, so an absent key yields null rather than false.
         */
        @Expose
        @SerializedName("AllowSubmit")
        private  Boolean AllowSubmit;

        public Boolean getAllowSubmit() {
            return AllowSubmit;
        }

        public void setAllowSubmit(Boolean allowSubmit) {
            AllowSubmit = allowSubmit;
        }

        public Integer getIngredientId() {
            return IngredientId;
        }

        public void setIngredientId(Integer ingredientId) {
            IngredientId = ingredientId;
        }

        public String getIngredientName() {
            return IngredientName;
        }

        public void setIngredientName(String ingredientName) {
            IngredientName = ingredientName;
        }

        public String getUnitMetric() {
            return UnitMetric;
        }

        public void setUnitMetric(String unitMetric) {
            UnitMetric = unitMetric;
        }

        public String getUnitImperial() {
            return UnitImperial;
        }

        public void setUnitImperial(String unitImperial) {
            UnitImperial = unitImperial;
        }

        public Double getProteinPer100() {
            return ProteinPer100;
        }

        public void setProteinPer100(Double proteinPer100) {
            ProteinPer100 = proteinPer100;
        }

        public Double getFatPer100() {
            return FatPer100;
        }

        public void setFatPer100(Double fatPer100) {
            FatPer100 = fatPer100;
        }

        public Double getCarbsPer100() {
            return CarbsPer100;
        }

        public void setCarbsPer100(Double carbsPer100) {
            CarbsPer100 = carbsPer100;
        }

        public Double getAlcoholPer100() {
            return AlcoholPer100;
        }

        public void setAlcoholPer100(Double alcoholPer100) {
            AlcoholPer100 = alcoholPer100;
        }

        public String getConversionUnit() {
            return ConversionUnit;
        }

        public void setConversionUnit(String conversionUnit) {
            ConversionUnit = conversionUnit;
        }

        public Double getConversionNum() {
            return ConversionNum;
        }

        public void setConversionNum(Double conversionNum) {
            ConversionNum = conversionNum;
        }

        public String getConversionHint() {
            return ConversionHint;
        }

        public void setConversionHint(String conversionHint) {
            ConversionHint = conversionHint;
        }

        public Boolean getNoLegumes() {
            return NoLegumes;
        }

        public void setNoLegumes(Boolean noLegumes) {
            NoLegumes = noLegumes;
        }

        public Boolean getGlutenFree() {
            return GlutenFree;
        }

        public void setGlutenFree(Boolean glutenFree) {
            GlutenFree = glutenFree;
        }

        public Boolean getVegetarian() {
            return Vegetarian;
        }

        public void setVegetarian(Boolean vegetarian) {
            Vegetarian = vegetarian;
        }

        public Boolean getVegan() {
            return Vegan;
        }

        public void setVegan(Boolean vegan) {
            Vegan = vegan;
        }

        public Boolean getPescatarian() {
            return Pescatarian;
        }

        public void setPescatarian(Boolean pescatarian) {
            Pescatarian = pescatarian;
        }

        public Boolean getDairyFree() {
            return DairyFree;
        }

        public void setDairyFree(Boolean dairyFree) {
            DairyFree = dairyFree;
        }

        public Boolean getFodmap() {
            return Fodmap;
        }

        public void setFodmap(Boolean fodmap) {
            Fodmap = fodmap;
        }

        public Boolean getNoEggs() {
            return NoEggs;
        }

        public void setNoEggs(Boolean noEggs) {
            NoEggs = noEggs;
        }

        public Boolean getPaleoFriendly() {
            return PaleoFriendly;
        }

        public void setPaleoFriendly(Boolean paleoFriendly) {
            PaleoFriendly = paleoFriendly;
        }

        public Boolean getNoChicken() {
            return NoChicken;
        }

        public void setNoChicken(Boolean noChicken) {
            NoChicken = noChicken;
        }

        public Boolean getNoNuts() {
            return NoNuts;
        }

        public void setNoNuts(Boolean noNuts) {
            NoNuts = noNuts;
        }

        public Boolean getNoRedMeat() {
            return NoRedMeat;
        }

        public void setNoRedMeat(Boolean noRedMeat) {
            NoRedMeat = noRedMeat;
        }

        public Boolean getNoSeaFood() {
            return NoSeaFood;
        }

        public void setNoSeaFood(Boolean noSeaFood) {
            NoSeaFood = noSeaFood;
        }

        public Boolean getSourceOrDressing() {
            return SourceOrDressing;
        }

        public void setSourceOrDressing(Boolean sourceOrDressing) {
            SourceOrDressing = sourceOrDressing;
        }

        public Double getCalsPer100() {
            return CalsPer100;
        }

        public void setCalsPer100(Double calsPer100) {
            CalsPer100 = calsPer100;
        }

        public String getConU1() {
            return ConU1;
        }

        /**
         * Stores the passed string unchanged; the JSON key it writes back to is "Con_U1", not the
         * field name.
         */
        public void setConU1(String conU1) {
            ConU1 = conU1;
        }

        public String getConO1() {
            return ConO1;
        }

        public void setConO1(String conO1) {
            ConO1 = conO1;
        }

        public String getUnitU1() {
            return UnitU1;
        }

        public void setUnitU1(String unitU1) {
            UnitU1 = unitU1;
        }

        public String getUnitO1() {
            return UnitO1;
        }

        public void setUnitO1(String unitO1) {
            UnitO1 = unitO1;
        }

        public Double getOriginalQuantityMetric() {
            return OriginalQuantityMetric;
        }

        public void setOriginalQuantityMetric(Double originalQuantityMetric) {
            OriginalQuantityMetric = originalQuantityMetric;
        }

        public Double getConvertedQuantity() {
            return ConvertedQuantity;
        }

        public void setConvertedQuantity(Double convertedQuantity) {
            ConvertedQuantity = convertedQuantity;
        }

        public Integer getIngredientCategoryId() {
            return IngredientCategoryId;
        }

        public void setIngredientCategoryId(Integer ingredientCategoryId) {
            IngredientCategoryId = ingredientCategoryId;
        }

        public Integer getIngredientSubCategoryId() {
            return IngredientSubCategoryId;
        }

        public void setIngredientSubCategoryId(Integer ingredientSubCategoryId) {
            IngredientSubCategoryId = ingredientSubCategoryId;
        }

        public Integer getPrimaryNutrition() {
            return PrimaryNutrition;
        }

        public void setPrimaryNutrition(Integer primaryNutrition) {
            PrimaryNutrition = primaryNutrition;
        }

        public String getSubCategory() {
            return SubCategory;
        }

        public void setSubCategory(String subCategory) {
            SubCategory = subCategory;
        }

        public Integer getUserId() {
            return UserId;
        }

        /**
         * The parameter differs in case from the field UserId, which is why this assignment
         * reaches the field without "this.".
         */
        public void setUserId(Integer userId) {
            UserId = userId;
        }
    }
}
