/*
 * Holds a JSON payload carrying a success flag, an error message and a list of frequently eaten
 * meals, and Gson's field annotations map it onto plain Java objects. Gson fills the top-level
 * fields first, then builds one FrequentMeal for each array element, then at most one nested
 * RecentMeal inside each. None of the classes has logic: each accessor reads or writes exactly one
 * field, with no validation, conversion or copying. Every field is a boxed or reference type, so a
 * key that is missing or JSON null leaves the field null instead of giving it 0 or false.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MealFrequencyModel {
    /**
     * Read from the "ErrorMessage" key. It stays null when the key is absent, and nothing here
     * ties its value to the success flag.
     */
    @Expose
    @SerializedName("ErrorMessage")
    private String errorMessage;
    /**
     * The field is Boolean rather than boolean, so a response without "Success" leaves it null.
     * Writing if (getSuccess()) then throws NullPointerException when Java unboxes it, while
     * Boolean.TRUE.equals(getSuccess()) treats null as false.
     */
    @Expose
    @SerializedName("Success")
    private Boolean success;
    /**
     * The explicit null only repeats the default. When the "FrequentMeals" key is missing the list
     * stays null, not empty, so check for null before iterating. For a JSON array Gson builds an
     * ArrayList behind the List type.
     */
    @Expose
    @SerializedName("FrequentMeals")
    private List<FrequentMeal> frequentMeals = null;

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this model.
     */
    public List<FrequentMeal> getFrequentMeals() {
        return frequentMeals;
    }

    /**
     * Stores the caller's list reference directly. Later changes to that list show through
     * getFrequentMeals, and passing null puts the model back in the same state as a missing key.
     */
    public void setFrequentMeals(List<FrequentMeal> frequentMeals) {
        this.frequentMeals = frequentMeals;
    }

    /**
     * May return null when the response had no "Success" key. See the field note on unboxing.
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
     * A non-static inner class, so creating one by hand in Java needs an enclosing instance, as in
     * model.new FrequentMeal(). Each element of the "FrequentMeals" array becomes one of these.
     */
    public class FrequentMeal {

        /**
         * Typed String here, while RecentMeal maps the same "MealId" key to an Integer. Comparing
         * the two needs a conversion first: "42".equals(42) is false even when both came from the
         * same JSON value 42.
         */
        @Expose
        @SerializedName("MealId")
        private String mealId;
        @Expose
        @SerializedName("MealName")
        private String mealName;
        /**
         * Stored exactly as received. Nothing in this class derives it from caloriesPer100 and
         * serveSize or checks it against them.
         */
        @Expose
        @SerializedName("Calories")
        private Double calories;
        /**
         * Gson's Integer reading accepts only whole values: 3 or 3.0 parse as 3, while 3.5 makes
         * parsing of the whole response fail. The same holds for every Integer field below.
         */
        @Expose
        @SerializedName("Frequency")
        private Integer frequency;
        /**
         * An integer code that nothing in this class interprets. Any meaning comes from the code
         * that reads it.
         */
        @Expose
        @SerializedName("ActualMealType")
        private Integer actualMealType;
        /**
         * The four per-100 values are typed Double here, so JSON numbers arrive ready to use.
         * RecentMeal maps the same key names to Object, which needs different handling.
         */
        @Expose
        @SerializedName("CaloriesPer100")
        private Double caloriesPer100;
        @Expose
        @SerializedName("ProteinPer100")
        private Double proteinPer100;
        @Expose
        @SerializedName("FatPer100")
        private Double fatPer100;
        @Expose
        @SerializedName("CarbsPer100")
        private Double carbsPer100;
        @Expose
        @SerializedName("ServeSize")
        private Double serveSize;
        /**
         * Three states are possible: true, false, or null when the key is absent. Callers that
         * branch on it should decide what null means.
         */
        @Expose
        @SerializedName("IsCalorieOnly")
        private Boolean isCalorieOnly;

        /**
         * Returns null when the element had no "RecentMeal" key or the key held JSON null. Java
         * allows these accessors to appear above the field they use.
         */
        public RecentMeal getRecentMeal() {
            return recentMeal;
        }

        public void setRecentMeal(RecentMeal recentMeal) {
            this.recentMeal = recentMeal;
        }

        /**
         * A single nested object, not a list, so each frequent meal carries at most one
         * RecentMeal.
         */
        @Expose
        @SerializedName("RecentMeal")
        private RecentMeal recentMeal = null;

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

        public Double getCalories() {
            return calories;
        }

        public void setCalories(Double calories) {
            this.calories = calories;
        }

        public Integer getFrequency() {
            return frequency;
        }

        public void setFrequency(Integer frequency) {
            this.frequency = frequency;
        }

        public Integer getActualMealType() {
            return actualMealType;
        }

        public void setActualMealType(Integer actualMealType) {
            this.actualMealType = actualMealType;
        }

        public Double getCaloriesPer100() {
            return caloriesPer100;
        }

        public void setCaloriesPer100(Double caloriesPer100) {
            this.caloriesPer100 = caloriesPer100;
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

        public Double getServeSize() {
            return serveSize;
        }

        public void setServeSize(Double serveSize) {
            this.serveSize = serveSize;
        }

        public Boolean getIsCalorieOnly() {
            return isCalorieOnly;
        }

        public void setIsCalorieOnly(Boolean isCalorieOnly) {
            this.isCalorieOnly = isCalorieOnly;
        }
    }

    /**
     * Another non-static inner class, reached through FrequentMeal.getRecentMeal. It mirrors one
     * logged meal or ingredient entry, with quantities, mood flags, before and after ratings and
     * nutrient totals, all stored as received.
     */
    public class RecentMeal {
        @SerializedName("IngredientId")
        @Expose
        private Integer IngredientIdNew;
        /**
         * "Id", "MealId" and "IngredientId" are three separate keys and fields. Nothing here keeps
         * them consistent with one another.
         */
        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("MealId")
        @Expose
        private Integer mealId;
        /**
         * quantity and quantityAsPerPlan are independent Doubles. No ratio or difference between
         * them is computed here.
         */
        @SerializedName("Quantity")
        @Expose
        private Double quantity;
        @SerializedName("QuantityAsPerPlan")
        @Expose
        private Double quantityAsPerPlan;
        @SerializedName("Photo")
        @Expose
        private String photo;
        /**
         * Typed Double, while afterEnergy below is Integer. A value such as 7.5 parses under
         * "BeforeEnergy" but would make parsing fail under "AfterEnergy".
         */
        @SerializedName("BeforeEnergy")
        @Expose
        private Double beforeEnergy;
        @SerializedName("BeforeCravings")
        @Expose
        private Integer beforeCravings;
        /**
         * The mood flags from here to isPositive are independent Booleans. Nothing stops several
         * being true at once, or marks them exclusive, and each is null when its key is absent.
         */
        @SerializedName("IsAnxious")
        @Expose
        private Boolean isAnxious;
        @SerializedName("IsBored")
        @Expose
        private Boolean isBored;
        @SerializedName("IsDepressed")
        @Expose
        private Boolean isDepressed;
        @SerializedName("IsAngry")
        @Expose
        private Boolean isAngry;
        @SerializedName("IsUpset")
        @Expose
        private Boolean isUpset;
        @SerializedName("IsTired")
        @Expose
        private Boolean isTired;
        @SerializedName("IsBadAboutMyself")
        @Expose
        private Boolean isBadAboutMyself;
        @SerializedName("IsStressed")
        @Expose
        private Boolean isStressed;
        @SerializedName("IsHappy")
        @Expose
        private Boolean isHappy;
        @SerializedName("IsEnergizedAndFocused")
        @Expose
        private Boolean isEnergizedAndFocused;
        @SerializedName("IsPositive")
        @Expose
        private Boolean isPositive;
        /**
         * "AfterEnergy", "AfterCravings" and "AfterBloat" are separate keys from the "AfterMeal_"
         * group further down. The two sets are stored independently and nothing syncs them.
         */
        @SerializedName("AfterEnergy")
        @Expose
        private Integer afterEnergy;
        @SerializedName("AfterCravings")
        @Expose
        private Integer afterCravings;
        @SerializedName("AfterBloat")
        @Expose
        private Integer afterBloat;
        /**
         * Kept as the raw string from the JSON. No date parsing happens here, so any format
         * handling belongs to the caller.
         */
        @SerializedName("DateAdded")
        @Expose
        private String dateAdded;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON value itself: a number
         * becomes a Double (5 arrives as 5.0), text a String, true or false a Boolean, an array an
         * ArrayList and an object a Map. Callers must check the runtime type before casting.
         */
        @SerializedName("DateAddedUtc")
        @Expose
        private Object dateAddedUtc;
        /**
         * An integer code stored as received. This class maps no meaning to it.
         */
        @SerializedName("MealType")
        @Expose
        private Integer mealType;
        @SerializedName("MealName")
        @Expose
        private String mealName;
        @SerializedName("MealOrder")
        @Expose
        private Integer mealOrder;
        @SerializedName("TotalEnergy")
        @Expose
        private Double totalEnergy;
        /**
         * Object-typed like dateAddedUtc, so the runtime type depends on what the response holds
         * for this key.
         */
        @SerializedName("Description")
        @Expose
        private Object description;
        @SerializedName("IngredientName")
        @Expose
        private Object ingredientName;
        @SerializedName("Calories")
        @Expose
        private Double calories;
        @SerializedName("QtyMetric")
        @Expose
        private Double qtyMetric;
        @SerializedName("IsCalorieOnly")
        @Expose
        private Boolean isCalorieOnly;
        @SerializedName("PersonalFoodId")
        @Expose
        private Integer personalFoodId;
        @SerializedName("PersonalFoodName")
        @Expose
        private String personalFoodName;
        @SerializedName("Brand")
        @Expose
        private String brand;
        @SerializedName("MetricUnit")
        @Expose
        private String metricUnit;
        @SerializedName("DateTime")
        @Expose
        private Object dateTime;
        @SerializedName("IngredientDetail")
        @Expose
        private Object ingredientDetail;
        /**
         * showMeType and consumeType are plain integer codes. Their values carry no meaning inside
         * this class.
         */
        @SerializedName("ShowMeType")
        @Expose
        private Integer showMeType;
        @SerializedName("ConsumeType")
        @Expose
        private Integer consumeType;
        /**
         * days and weeks are separate keys. Nothing converts one into the other, so 14 days is not
         * turned into 2 weeks.
         */
        @SerializedName("Days")
        @Expose
        private Integer days;
        @SerializedName("Weeks")
        @Expose
        private Integer weeks;
        /**
         * Object-typed like dateAddedUtc. Both consume dates arrive in whatever JSON shape the
         * response holds, typically String or null, and are never parsed here.
         */
        @SerializedName("ConsumeFromDate")
        @Expose
        private Object consumeFromDate;
        @SerializedName("ConsumeToDate")
        @Expose
        private Object consumeToDate;
        @SerializedName("MealWhereType")
        @Expose
        private Integer mealWhereType;
        /**
         * JSON keys with underscores map to camelCase fields only through these annotation
         * strings. Gson matches keys case-sensitively, so the strings must match the payload
         * exactly.
         */
        @SerializedName("BetweenMeal_EnergyWas")
        @Expose
        private Boolean betweenMealEnergyWas;
        /**
         * Each between-meal measure comes as three keys: a "Was" Boolean, a "Range" Integer and a
         * value Integer. Nothing checks that the range and the value agree, or that the value is
         * null when the flag is false.
         */
        @SerializedName("BetweenMeal_EnergyRange")
        @Expose
        private Integer betweenMealEnergyRange;
        @SerializedName("BetweenMeal_Energy")
        @Expose
        private Integer betweenMealEnergy;
        @SerializedName("BetweenMeal_Emotion")
        @Expose
        private Boolean betweenMealEmotion;
        @SerializedName("BetweenMeal_CravingsWere")
        @Expose
        private Boolean betweenMealCravingsWere;
        @SerializedName("BetweenMeal_CravingRange")
        @Expose
        private Integer betweenMealCravingRange;
        @SerializedName("BetweenMeal_Cravings")
        @Expose
        private Integer betweenMealCravings;
        /**
         * Mirrors the between-meal group for after-meal measures. Some key spellings differ, such
         * as "AfterMeal_Craving" against "BetweenMeal_Cravings", and each annotation must keep its
         * own exact string.
         */
        @SerializedName("AfterMeal_EnergyWas")
        @Expose
        private Boolean afterMealEnergyWas;
        @SerializedName("AfterMeal_EnergyRange")
        @Expose
        private Integer afterMealEnergyRange;
        @SerializedName("AfterMeal_Energy")
        @Expose
        private Integer afterMealEnergy;
        @SerializedName("AfterMeal_CravingsWere")
        @Expose
        private Boolean afterMealCravingsWere;
        @SerializedName("AfterMeal_CravingRange")
        @Expose
        private Integer afterMealCravingRange;
        @SerializedName("AfterMeal_Craving")
        @Expose
        private Integer afterMealCraving;
        @SerializedName("AfterMeal_BloatingWere")
        @Expose
        private Boolean afterMealBloatingWere;
        @SerializedName("AfterMeal_BloatingRange")
        @Expose
        private Integer afterMealBloatingRange;
        @SerializedName("AfterMeal_Bloating")
        @Expose
        private Integer afterMealBloating;
        /**
         * Object-typed, so a text value arrives as a String and any other JSON shape gets the
         * matching Gson default type.
         */
        @SerializedName("SearchName")
        @Expose
        private Object searchName;
        /**
         * mealValue, ingredientValue and emotionValue are independent integers. None is derived
         * from the mood flags or the other fields in this class.
         */
        @SerializedName("MealValue")
        @Expose
        private Integer mealValue;
        @SerializedName("IngredientValue")
        @Expose
        private Integer ingredientValue;
        @SerializedName("EmotionValue")
        @Expose
        private Integer emotionValue;
        @SerializedName("AssociationType")
        @Expose
        private Object associationType;
        /**
         * Unlike FrequentMeal, the per-100 values here are Object. A JSON number arrives as a
         * Double wrapped in Object, a numeric string stays a String, and a missing key stays null,
         * so read with an instanceof check before converting.
         */
        @SerializedName("CaloriesPer100")
        @Expose
        private Object caloriesPer100;
        @SerializedName("ProteinPer100")
        @Expose
        private Object proteinPer100;
        @SerializedName("FatPer100")
        @Expose
        private Object fatPer100;
        @SerializedName("CarbsPer100")
        @Expose
        private Object carbsPer100;
        /**
         * fat, carb and protein are plain Doubles stored as received. No link to the per-100
         * fields or to quantity is computed or enforced here.
         */
        @SerializedName("Fat")
        @Expose
        private Double fat;
        @SerializedName("Carb")
        @Expose
        private Double carb;
        @SerializedName("Protein")
        @Expose
        private Double protein;
        /**
         * Three states are possible: true, false, or null when the key is absent.
         */
        @SerializedName("IsSquadRecipe")
        @Expose
        private Boolean isSquadRecipe;
        @SerializedName("EdamamFoodName")
        @Expose
        private String edamamFoodName;
        /**
         * The key string "EdamamdFoodId" must stay exactly as written for the value to be read,
         * because Gson matches keys character by character. The field and accessors share that
         * spelling.
         */
        @SerializedName("EdamamdFoodId")
        @Expose
        private String edamamdFoodId;

        /**
         * The calorie breakdowns and percentages from here to proteinPercentage are received
         * values only. Nothing computes fatCal from fat, and nothing checks that the three
         * percentages add up to 100.
         */
        @SerializedName("FatCal")
        @Expose
        private Double fatCal;
        @SerializedName("CarbCal")
        @Expose
        private Double carbCal;
        @SerializedName("ProteinCal")
        @Expose
        private Double proteinCal;
        @SerializedName("FatPercentage")
        @Expose
        private Double fatPercentage;
        @SerializedName("CarbPercentage")
        @Expose
        private Double carbPercentage;
        @SerializedName("ProteinPercentage")
        @Expose
        private Double proteinPercentage;


        /**
         * Accessor names follow the Java field name, not the JSON key, so callers use
         * getIngredientIdNew to get the "IngredientId" value.
         */
        public Integer getIngredientIdNew() {
            return IngredientIdNew;
        }

        /**
         * The parameter named id shadows the field id inside this method. The value goes to
         * IngredientIdNew, and the separate id field is left unchanged.
         */
        public void setIngredientIdNew(Integer id) {
            this.IngredientIdNew = id;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getMealId() {
            return mealId;
        }

        public void setMealId(Integer mealId) {
            this.mealId = mealId;
        }

        public Double getQuantity() {
            return quantity;
        }

        public void setQuantity(Double quantity) {
            this.quantity = quantity;
        }

        public Double getQuantityAsPerPlan() {
            return quantityAsPerPlan;
        }

        public void setQuantityAsPerPlan(Double quantityAsPerPlan) {
            this.quantityAsPerPlan = quantityAsPerPlan;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public Double getBeforeEnergy() {
            return beforeEnergy;
        }

        public void setBeforeEnergy(Double beforeEnergy) {
            this.beforeEnergy = beforeEnergy;
        }

        public Integer getBeforeCravings() {
            return beforeCravings;
        }

        public void setBeforeCravings(Integer beforeCravings) {
            this.beforeCravings = beforeCravings;
        }

        public Boolean getIsAnxious() {
            return isAnxious;
        }

        public void setIsAnxious(Boolean isAnxious) {
            this.isAnxious = isAnxious;
        }

        public Boolean getIsBored() {
            return isBored;
        }

        public void setIsBored(Boolean isBored) {
            this.isBored = isBored;
        }

        public Boolean getIsDepressed() {
            return isDepressed;
        }

        public void setIsDepressed(Boolean isDepressed) {
            this.isDepressed = isDepressed;
        }

        public Boolean getIsAngry() {
            return isAngry;
        }

        public void setIsAngry(Boolean isAngry) {
            this.isAngry = isAngry;
        }

        public Boolean getIsUpset() {
            return isUpset;
        }

        public void setIsUpset(Boolean isUpset) {
            this.isUpset = isUpset;
        }

        public Boolean getIsTired() {
            return isTired;
        }

        public void setIsTired(Boolean isTired) {
            this.isTired = isTired;
        }

        public Boolean getIsBadAboutMyself() {
            return isBadAboutMyself;
        }

        public void setIsBadAboutMyself(Boolean isBadAboutMyself) {
            this.isBadAboutMyself = isBadAboutMyself;
        }

        public Boolean getIsStressed() {
            return isStressed;
        }

        public void setIsStressed(Boolean isStressed) {
            this.isStressed = isStressed;
        }

        public Boolean getIsHappy() {
            return isHappy;
        }

        public void setIsHappy(Boolean isHappy) {
            this.isHappy = isHappy;
        }

        public Boolean getIsEnergizedAndFocused() {
            return isEnergizedAndFocused;
        }

        public void setIsEnergizedAndFocused(Boolean isEnergizedAndFocused) {
            this.isEnergizedAndFocused = isEnergizedAndFocused;
        }

        public Boolean getIsPositive() {
            return isPositive;
        }

        public void setIsPositive(Boolean isPositive) {
            this.isPositive = isPositive;
        }

        public Integer getAfterEnergy() {
            return afterEnergy;
        }

        public void setAfterEnergy(Integer afterEnergy) {
            this.afterEnergy = afterEnergy;
        }

        public Integer getAfterCravings() {
            return afterCravings;
        }

        public void setAfterCravings(Integer afterCravings) {
            this.afterCravings = afterCravings;
        }

        public Integer getAfterBloat() {
            return afterBloat;
        }

        public void setAfterBloat(Integer afterBloat) {
            this.afterBloat = afterBloat;
        }

        public String getDateAdded() {
            return dateAdded;
        }

        public void setDateAdded(String dateAdded) {
            this.dateAdded = dateAdded;
        }

        /**
         * Returns Object, so the caller must cast after checking the runtime type. A JSON string
         * arrives as String, and null when the key is absent.
         */
        public Object getDateAddedUtc() {
            return dateAddedUtc;
        }

        public void setDateAddedUtc(Object dateAddedUtc) {
            this.dateAddedUtc = dateAddedUtc;
        }

        public Integer getMealType() {
            return mealType;
        }

        public void setMealType(Integer mealType) {
            this.mealType = mealType;
        }

        public String getMealName() {
            return mealName;
        }

        public void setMealName(String mealName) {
            this.mealName = mealName;
        }

        public Integer getMealOrder() {
            return mealOrder;
        }

        public void setMealOrder(Integer mealOrder) {
            this.mealOrder = mealOrder;
        }

        public Double getTotalEnergy() {
            return totalEnergy;
        }

        public void setTotalEnergy(Double totalEnergy) {
            this.totalEnergy = totalEnergy;
        }

        public Object getDescription() {
            return description;
        }

        /**
         * Accepts any object. When serialized, Gson writes the value according to its runtime
         * type, so a Map is written as a JSON object and a String as a JSON string.
         */
        public void setDescription(Object description) {
            this.description = description;
        }

        public Object getIngredientName() {
            return ingredientName;
        }

        public void setIngredientName(Object ingredientName) {
            this.ingredientName = ingredientName;
        }

        public Double getCalories() {
            return calories;
        }

        public void setCalories(Double calories) {
            this.calories = calories;
        }

        public Double getQtyMetric() {
            return qtyMetric;
        }

        public void setQtyMetric(Double qtyMetric) {
            this.qtyMetric = qtyMetric;
        }

        public Boolean getIsCalorieOnly() {
            return isCalorieOnly;
        }

        public void setIsCalorieOnly(Boolean isCalorieOnly) {
            this.isCalorieOnly = isCalorieOnly;
        }

        public Integer getPersonalFoodId() {
            return personalFoodId;
        }

        public void setPersonalFoodId(Integer personalFoodId) {
            this.personalFoodId = personalFoodId;
        }

        public String getPersonalFoodName() {
            return personalFoodName;
        }

        public void setPersonalFoodName(String personalFoodName) {
            this.personalFoodName = personalFoodName;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getMetricUnit() {
            return metricUnit;
        }

        public void setMetricUnit(String metricUnit) {
            this.metricUnit = metricUnit;
        }

        public Object getDateTime() {
            return dateTime;
        }

        public void setDateTime(Object dateTime) {
            this.dateTime = dateTime;
        }

        public Object getIngredientDetail() {
            return ingredientDetail;
        }

        public void setIngredientDetail(Object ingredientDetail) {
            this.ingredientDetail = ingredientDetail;
        }

        public Integer getShowMeType() {
            return showMeType;
        }

        public void setShowMeType(Integer showMeType) {
            this.showMeType = showMeType;
        }

        public Integer getConsumeType() {
            return consumeType;
        }

        public void setConsumeType(Integer consumeType) {
            this.consumeType = consumeType;
        }

        public Integer getDays() {
            return days;
        }

        public void setDays(Integer days) {
            this.days = days;
        }

        public Integer getWeeks() {
            return weeks;
        }

        public void setWeeks(Integer weeks) {
            this.weeks = weeks;
        }

        public Object getConsumeFromDate() {
            return consumeFromDate;
        }

        public void setConsumeFromDate(Object consumeFromDate) {
            this.consumeFromDate = consumeFromDate;
        }

        public Object getConsumeToDate() {
            return consumeToDate;
        }

        public void setConsumeToDate(Object consumeToDate) {
            this.consumeToDate = consumeToDate;
        }

        public Integer getMealWhereType() {
            return mealWhereType;
        }

        public void setMealWhereType(Integer mealWhereType) {
            this.mealWhereType = mealWhereType;
        }

        public Boolean getBetweenMealEnergyWas() {
            return betweenMealEnergyWas;
        }

        public void setBetweenMealEnergyWas(Boolean betweenMealEnergyWas) {
            this.betweenMealEnergyWas = betweenMealEnergyWas;
        }

        public Integer getBetweenMealEnergyRange() {
            return betweenMealEnergyRange;
        }

        public void setBetweenMealEnergyRange(Integer betweenMealEnergyRange) {
            this.betweenMealEnergyRange = betweenMealEnergyRange;
        }

        public Integer getBetweenMealEnergy() {
            return betweenMealEnergy;
        }

        public void setBetweenMealEnergy(Integer betweenMealEnergy) {
            this.betweenMealEnergy = betweenMealEnergy;
        }

        public Boolean getBetweenMealEmotion() {
            return betweenMealEmotion;
        }

        public void setBetweenMealEmotion(Boolean betweenMealEmotion) {
            this.betweenMealEmotion = betweenMealEmotion;
        }

        public Boolean getBetweenMealCravingsWere() {
            return betweenMealCravingsWere;
        }

        public void setBetweenMealCravingsWere(Boolean betweenMealCravingsWere) {
            this.betweenMealCravingsWere = betweenMealCravingsWere;
        }

        public Integer getBetweenMealCravingRange() {
            return betweenMealCravingRange;
        }

        public void setBetweenMealCravingRange(Integer betweenMealCravingRange) {
            this.betweenMealCravingRange = betweenMealCravingRange;
        }

        public Integer getBetweenMealCravings() {
            return betweenMealCravings;
        }

        public void setBetweenMealCravings(Integer betweenMealCravings) {
            this.betweenMealCravings = betweenMealCravings;
        }

        public Boolean getAfterMealEnergyWas() {
            return afterMealEnergyWas;
        }

        public void setAfterMealEnergyWas(Boolean afterMealEnergyWas) {
            this.afterMealEnergyWas = afterMealEnergyWas;
        }

        public Integer getAfterMealEnergyRange() {
            return afterMealEnergyRange;
        }

        public void setAfterMealEnergyRange(Integer afterMealEnergyRange) {
            this.afterMealEnergyRange = afterMealEnergyRange;
        }

        public Integer getAfterMealEnergy() {
            return afterMealEnergy;
        }

        public void setAfterMealEnergy(Integer afterMealEnergy) {
            this.afterMealEnergy = afterMealEnergy;
        }

        public Boolean getAfterMealCravingsWere() {
            return afterMealCravingsWere;
        }

        public void setAfterMealCravingsWere(Boolean afterMealCravingsWere) {
            this.afterMealCravingsWere = afterMealCravingsWere;
        }

        public Integer getAfterMealCravingRange() {
            return afterMealCravingRange;
        }

        public void setAfterMealCravingRange(Integer afterMealCravingRange) {
            this.afterMealCravingRange = afterMealCravingRange;
        }

        public Integer getAfterMealCraving() {
            return afterMealCraving;
        }

        public void setAfterMealCraving(Integer afterMealCraving) {
            this.afterMealCraving = afterMealCraving;
        }

        public Boolean getAfterMealBloatingWere() {
            return afterMealBloatingWere;
        }

        public void setAfterMealBloatingWere(Boolean afterMealBloatingWere) {
            this.afterMealBloatingWere = afterMealBloatingWere;
        }

        public Integer getAfterMealBloatingRange() {
            return afterMealBloatingRange;
        }

        public void setAfterMealBloatingRange(Integer afterMealBloatingRange) {
            this.afterMealBloatingRange = afterMealBloatingRange;
        }

        public Integer getAfterMealBloating() {
            return afterMealBloating;
        }

        public void setAfterMealBloating(Integer afterMealBloating) {
            this.afterMealBloating = afterMealBloating;
        }

        public Object getSearchName() {
            return searchName;
        }

        public void setSearchName(Object searchName) {
            this.searchName = searchName;
        }

        public Integer getMealValue() {
            return mealValue;
        }

        public void setMealValue(Integer mealValue) {
            this.mealValue = mealValue;
        }

        public Integer getIngredientValue() {
            return ingredientValue;
        }

        public void setIngredientValue(Integer ingredientValue) {
            this.ingredientValue = ingredientValue;
        }

        public Integer getEmotionValue() {
            return emotionValue;
        }

        public void setEmotionValue(Integer emotionValue) {
            this.emotionValue = emotionValue;
        }

        public Object getAssociationType() {
            return associationType;
        }

        public void setAssociationType(Object associationType) {
            this.associationType = associationType;
        }

        /**
         * Returns Object. A call like ((Number) getCaloriesPer100()).doubleValue() works when the
         * JSON held a number, throws ClassCastException when it held a string, and throws
         * NullPointerException when the key was absent.
         */
        public Object getCaloriesPer100() {
            return caloriesPer100;
        }

        /**
         * Any value type can be stored. Code that later casts the getter result must match
         * whatever type was set here or produced by Gson.
         */
        public void setCaloriesPer100(Object caloriesPer100) {
            this.caloriesPer100 = caloriesPer100;
        }

        public Object getProteinPer100() {
            return proteinPer100;
        }

        public void setProteinPer100(Object proteinPer100) {
            this.proteinPer100 = proteinPer100;
        }

        public Object getFatPer100() {
            return fatPer100;
        }

        public void setFatPer100(Object fatPer100) {
            this.fatPer100 = fatPer100;
        }

        public Object getCarbsPer100() {
            return carbsPer100;
        }

        public void setCarbsPer100(Object carbsPer100) {
            this.carbsPer100 = carbsPer100;
        }

        public Double getFat() {
            return fat;
        }

        public void setFat(Double fat) {
            this.fat = fat;
        }

        public Double getCarb() {
            return carb;
        }

        public void setCarb(Double carb) {
            this.carb = carb;
        }

        public Double getProtein() {
            return protein;
        }

        public void setProtein(Double protein) {
            this.protein = protein;
        }

        public Boolean getIsSquadRecipe() {
            return isSquadRecipe;
        }

        public void setIsSquadRecipe(Boolean isSquadRecipe) {
            this.isSquadRecipe = isSquadRecipe;
        }

        public String getEdamamFoodName() {
            return edamamFoodName;
        }

        public void setEdamamFoodName(String edamamFoodName) {
            this.edamamFoodName = edamamFoodName;
        }

        /**
         * The getter and setter keep the same spelling as the JSON key, so searching for the key
         * finds all three.
         */
        public String getEdamamdFoodId() {
            return edamamdFoodId;
        }

        public void setEdamamdFoodId(String edamamdFoodId) {
            this.edamamdFoodId = edamamdFoodId;
        }


        public Double getFatCal() {
            return fatCal;
        }

        public void setFatCal(Double fatCal) {
            this.fatCal = fatCal;
        }

        public Double getCarbCal() {
            return carbCal;
        }

        public void setCarbCal(Double carbCal) {
            this.carbCal = carbCal;
        }

        public Double getProteinCal() {
            return proteinCal;
        }

        public void setProteinCal(Double proteinCal) {
            this.proteinCal = proteinCal;
        }

        public Double getFatPercentage() {
            return fatPercentage;
        }

        public void setFatPercentage(Double fatPercentage) {
            this.fatPercentage = fatPercentage;
        }

        public Double getCarbPercentage() {
            return carbPercentage;
        }

        public void setCarbPercentage(Double carbPercentage) {
            this.carbPercentage = carbPercentage;
        }

        /**
         * Returns the value exactly as received, which may be null. No rounding or scaling is
         * applied, so a payload value of 33.333 comes back as 33.333.
         */
        public Double getProteinPercentage() {
            return proteinPercentage;
        }

        public void setProteinPercentage(Double proteinPercentage) {
            this.proteinPercentage = proteinPercentage;
        }

    }

}
