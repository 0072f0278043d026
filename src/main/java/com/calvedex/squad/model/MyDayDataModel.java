/*
 * Holds a day's meal-tracking response as Gson maps it from JSON: a Success flag with
 * ErrorMessage, one logged meal entry, a list of logged entries, an ingredient list, a meal/snack
 * calorie split, and day-level macro totals and percentages. Gson fills each field by matching its
 * @SerializedName key exactly. It builds the nested class instances for nested objects and arrays,
 * and leaves a field null when its key is absent or null. No method computes or checks anything:
 * every getter returns the stored value and every setter overwrites it, so totals, percentages and
 * entries agree only as far as the JSON or the caller made them.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyDayDataModel {
    /**
     * Filled from the ErrorMessage key. The class does not tie it to success, so any mix of a
     * message and a Success value can be stored, and callers check both as they need.
     */
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;
    /**
     * Three states, not two: true, false, or null when the Success key is absent. With null, if
     * (model.getSuccess()) throws NullPointerException on unboxing, while
     * Boolean.TRUE.equals(model.getSuccess()) treats the missing key as false.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * Response-level id, kept apart from the Id keys inside the nested entries; nothing here links
     * them.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * A single entry object mapped to SquadUserActualMeal, whose IngredientDetail key maps to the
     * all-Double IngredientDetail. Entries of squadUserActualMealList use SquadUserActualMealList
     * and IngredientDetail_ instead, so code that handles both shapes cannot take one common type.
     */
    @SerializedName("SquadUserActualMeal")
    @Expose
    private MyDayDataModel.SquadUserActualMeal squadUserActualMeal;
    /**
     * The explicit null matches Java's default for the field. With the key absent the getter
     * returns null, while an empty JSON array [] gives a list of size 0, so a for-each over the
     * result needs a null check first.
     */
    @SerializedName("SquadUserActualMealList")
    @Expose
    private List<MyDayDataModel.SquadUserActualMealList> squadUserActualMealList = null;
    /**
     * Same null-versus-empty rule as the meal list: an absent key gives null, [] gives an empty
     * list. Each element holds only an id and a name.
     */
    @SerializedName("SquadIngredientList")
    @Expose
    private List<MyDayDataModel.SquadIngredientList> squadIngredientList = null;
    /**
     * Gson matches keys by exact spelling, so only the key MealSnackCarlories fills this field.
     * Renaming the Java field or its accessors leaves the mapping unchanged as long as the
     * annotation keeps this string.
     */
    @SerializedName("MealSnackCarlories")
    @Expose
    private MyDayDataModel.MealSnackCarlories mealSnackCarlories;
    /**
     * Integer, so a whole JSON number such as 3 parses, while a fractional one such as 2.5 makes
     * Gson fail the whole fromJson call with a JsonSyntaxException.
     */
    @SerializedName("RecipeMealTracker")
    @Expose
    private Integer recipeMealTracker;
    /**
     * Day calorie total as sent. It is not summed from the entries' Calories values, nor from
     * mealSnackCarlories, and its setter returns void, unlike the macro setters below.
     */
    @SerializedName("TotalCalorie")
    @Expose
    private Double totalCalorie;

    /**
     * The three macro totals are stored as sent. Nothing here sums them from the list entries'
     * Carb, Protein and Fat values, so after a caller edits an entry these totals keep their old
     * values until set again.
     */
    @SerializedName("TotalCarb")
    @Expose
    private Double totalCarb;
    @SerializedName("TotalProtein")
    @Expose
    private Double totalProtein;
    @SerializedName("TotalFat")
    @Expose
    private Double totalFat;

    /**
     * Percentages are stored independently of the totals above, and no method derives them.
     * Setting totalFat to 20.0 leaves totalFatPercentage as it was, and nothing forces the three
     * percentages to add up to any fixed sum.
     */
    @SerializedName("TotalFatPercentage")
    @Expose
    private Double totalFatPercentage;
    @SerializedName("TotalCarbPercentage")
    @Expose
private Double totalCarbPercentage;
    @SerializedName("TotalProteinPercentage")
    @Expose
private Double totalProteinPercentage;

    public Double getTotalFatPercentage() {
        return totalFatPercentage;
    }

    /**
     * Returns this so calls can chain, e.g.
     * model.setTotalFatPercentage(30.0).setTotalCarbPercentage(45.0).setTotalProteinPercentage(25.0).
     * Six setters here return the model (the three percentages and the three macro totals); all
     * the others in this class return void and end a chain.
     */
    public MyDayDataModel setTotalFatPercentage(Double totalFatPercentage) {
        this.totalFatPercentage = totalFatPercentage;
        return this;
    }

    public Double getTotalCarbPercentage() {
        return totalCarbPercentage;
    }

    public MyDayDataModel setTotalCarbPercentage(Double totalCarbPercentage) {
        this.totalCarbPercentage = totalCarbPercentage;
        return this;
    }

    public Double getTotalProteinPercentage() {
        return totalProteinPercentage;
    }

    public MyDayDataModel setTotalProteinPercentage(Double totalProteinPercentage) {
        this.totalProteinPercentage = totalProteinPercentage;
        return this;
    }

    public Double getTotalFat() {
        return totalFat;
    }

    /**
     * Chainable like the percentage setters. setTotalCalorie returns void, so a chain that also
     * sets calories must put that call last or make it separately.
     */
    public MyDayDataModel setTotalFat(Double totalFat) {
        this.totalFat = totalFat;
        return this;
    }

    public Double getTotalCarb() {
        return totalCarb;
    }

    public MyDayDataModel setTotalCarb(Double totalCarb) {
        this.totalCarb = totalCarb;
        return this;
    }

    public Double getTotalProtein() {
        return totalProtein;
    }

    public MyDayDataModel setTotalProtein(Double totalProtein) {
        this.totalProtein = totalProtein;
        return this;
    }

    /**
     * Returns null when the Id key was absent; compare with equals, since == on two boxed Integers
     * compares references and can be false for equal values above 127.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns the stored reference itself, so edits made through the returned entry change this
     * model as well.
     */
    public MyDayDataModel.SquadUserActualMeal getSquadUserActualMeal() {
        return squadUserActualMeal;
    }

    /**
     * Stores the caller's object by reference; later changes the caller makes to it show through
     * the getter.
     */
    public void setSquadUserActualMeal(MyDayDataModel.SquadUserActualMeal squadUserActualMeal) {
        this.squadUserActualMeal = squadUserActualMeal;
    }

    /**
     * Returns the list Gson built, not a copy. Adding or removing entries through it changes what
     * every holder of this model sees, and the day totals are not updated to match.
     */
    public List<MyDayDataModel.SquadUserActualMealList> getSquadUserActualMealList() {
        return squadUserActualMealList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through the getter. Passing null restores the absent-key state.
     */
    public void setSquadUserActualMealList(List<MyDayDataModel.SquadUserActualMealList> squadUserActualMealList) {
        this.squadUserActualMealList = squadUserActualMealList;
    }

    public Double getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(Double totalCalorie) {
        this.totalCalorie = totalCalorie;
    }


    /**
     * Null when the key was absent, an empty list for []; callers iterating it need to handle
     * both.
     */
    public List<MyDayDataModel.SquadIngredientList> getSquadIngredientList() {
        return squadIngredientList;
    }

    public void setSquadIngredientList(List<MyDayDataModel.SquadIngredientList> squadIngredientList) {
        this.squadIngredientList = squadIngredientList;
    }

    /**
     * Null when the MealSnackCarlories key is absent, so getMealSnackCarlories().getMealCalories()
     * needs a null check on the outer object before the inner value is read, and another before it
     * is unboxed.
     */
    public MyDayDataModel.MealSnackCarlories getMealSnackCarlories() {
        return mealSnackCarlories;
    }

    public void setMealSnackCarlories(MyDayDataModel.MealSnackCarlories mealSnackCarlories) {
        this.mealSnackCarlories = mealSnackCarlories;
    }

    /**
     * Returns the Integer as parsed; null if the key was missing, so unboxing it into an int
     * throws.
     */
    public Integer getRecipeMealTracker() {
        return recipeMealTracker;
    }

    public void setRecipeMealTracker(Integer recipeMealTracker) {
        this.recipeMealTracker = recipeMealTracker;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * May be null whether or not the call succeeded; the class keeps no rule tying it to
     * getSuccess().
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }


    /**
     * Non-static inner class, so code that builds one by hand needs an enclosing model, as in
     * model.new SquadIngredientList(). Holds one id/name pair; nothing stops the list from holding
     * the same id twice.
     */
    public class SquadIngredientList {

        /**
         * The same IngredientId key appears in the meal classes and both ingredient-detail
         * classes, so entries can be matched to them by comparing these Integer values with equals
         * rather than ==.
         */
        @SerializedName("IngredientId")
        @Expose
        private Integer ingredientId;
        @SerializedName("IngredientName")
        @Expose
        private String ingredientName;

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

    }

    /**
     * One logged meal entry, also a non-static inner class. Its keys are a subset of
     * SquadUserActualMealList's: it lacks the food-name, brand, plan-quantity, recipe, UTC date
     * and macro keys. Its IngredientDetail key maps to the all-Double IngredientDetail. Any extra
     * keys in the JSON object are skipped.
     */
    public class SquadUserActualMeal {

        /**
         * Entry id, separate from mealId and ingredientId below; all three come from different
         * keys and the class keeps no link between them.
         */
        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("MealId")
        @Expose
        private Integer mealId;
        /**
         * Quantity is Double while IngredientQuantity below is Integer, so 1.5 parses here, but a
         * fractional IngredientQuantity such as 1.5 makes Gson fail the whole parse with a
         * JsonSyntaxException.
         */
        @SerializedName("Quantity")
        @Expose
        private Double quantity;
        /**
         * Whatever string the JSON holds; nothing in this class checks, decodes or loads it.
         */
        @SerializedName("Photo")
        @Expose
        private String photo;
        /**
         * Integer ratings that stay null when their key is missing. Arithmetic such as
         * getAfterEnergy() - getBeforeEnergy() unboxes both and throws NullPointerException unless
         * each is checked first; with 2 and 4 it gives 2.
         */
        @SerializedName("BeforeEnergy")
        @Expose
        private Integer beforeEnergy;
        @SerializedName("BeforeCravings")
        @Expose
        private Integer beforeCravings;
        /**
         * Mood flags are separate Booleans. None excludes another, so isHappy and isStressed can
         * both be true, and each is null when its own key is missing.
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
         * After-meal ratings follow the same rules as the before-meal ones: Integer, null when
         * absent, and a fractional value fails parsing.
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
         * Kept as the raw string; nothing parses it. Sorting entries by this field compares text,
         * which matches time order only if every value uses the same fixed-width format.
         */
        @SerializedName("DateAdded")
        @Expose
        private String dateAdded;
        /**
         * Integer code stored as sent; this class defines no constants or checks for its values.
         */
        @SerializedName("MealType")
        @Expose
        private Integer mealType;
        @SerializedName("MealName")
        @Expose
        private String mealName;
        /**
         * Stored as sent; the class does not sort entries by it or keep it unique across a list.
         */
        @SerializedName("MealOrder")
        @Expose
        private Integer mealOrder;
        /**
         * Double, so fractional values parse; it is not derived from calories or quantity here.
         */
        @SerializedName("TotalEnergy")
        @Expose
        private Double totalEnergy;
        @SerializedName("IngredientId")
        @Expose
        private Integer ingredientId;
        /**
         * Integer, unlike quantity above; see the fractional-value rule there.
         */
        @SerializedName("IngredientQuantity")
        @Expose
        private Integer ingredientQuantity;
        @SerializedName("Description")
        @Expose
        private String description;
        @SerializedName("IngredientName")
        @Expose
        private String ingredientName;
        /**
         * Stored per entry as sent. Nothing here multiplies it by quantity or adds it into the
         * model's totalCalorie.
         */
        @SerializedName("Calories")
        @Expose
        private Double calories;
        /**
         * Amount and unit arrive as two fields and nothing converts between them, so code that
         * sums qtyMetric across entries has to check that metricUnit matches first.
         */
        @SerializedName("QtyMetric")
        @Expose
        private Double qtyMetric;
        @SerializedName("MetricUnit")
        @Expose
        private String metricUnit;
        /**
         * A second date string next to dateAdded; the class neither parses it nor relates the two.
         */
        @SerializedName("DateTime")
        @Expose
        private String dateTime;
        /**
         * Null when the entry has no IngredientDetail object in the JSON, so reading its values
         * needs a null check first.
         */
        @SerializedName("IngredientDetail")
        @Expose
        private MyDayDataModel.IngredientDetail ingredientDetail;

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

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public Integer getBeforeEnergy() {
            return beforeEnergy;
        }

        public void setBeforeEnergy(Integer beforeEnergy) {
            this.beforeEnergy = beforeEnergy;
        }

        public Integer getBeforeCravings() {
            return beforeCravings;
        }

        public void setBeforeCravings(Integer beforeCravings) {
            this.beforeCravings = beforeCravings;
        }

        /**
         * The getter keeps the Is prefix of the field. Gson reads and writes fields directly, not
         * accessors, so renaming accessors never changes the JSON mapping.
         */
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

        public Integer getIngredientId() {
            return ingredientId;
        }

        public void setIngredientId(Integer ingredientId) {
            this.ingredientId = ingredientId;
        }

        /**
         * Returns an Integer that is null when the key is missing; unboxing it then throws.
         */
        public Integer getIngredientQuantity() {
            return ingredientQuantity;
        }

        public void setIngredientQuantity(Integer ingredientQuantity) {
            this.ingredientQuantity = ingredientQuantity;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIngredientName() {
            return ingredientName;
        }

        public void setIngredientName(String ingredientName) {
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

        public String getMetricUnit() {
            return metricUnit;
        }

        public void setMetricUnit(String metricUnit) {
            this.metricUnit = metricUnit;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public MyDayDataModel.IngredientDetail getIngredientDetail() {
            return ingredientDetail;
        }

        public void setIngredientDetail(MyDayDataModel.IngredientDetail ingredientDetail) {
            this.ingredientDetail = ingredientDetail;
        }

    }

    /**
     * Ingredient nutrition data with every numeric value typed as Double, so fractional calories
     * and quantities parse. IngredientDetail_ has the same leading keys, some of them typed as
     * Object.
     */
    public class IngredientDetail {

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
         * Per-100 values are stored exactly as the JSON sends them; no method in this class scales
         * them by any entry quantity.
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
        @SerializedName("ConversionUnit")
        @Expose
        private String conversionUnit;
        /**
         * Stored alongside conversionUnit and conversionHint; no method applies the conversion, so
         * these three only describe it.
         */
        @SerializedName("ConversionNum")
        @Expose
        private Double conversionNum;
        @SerializedName("ConversionHint")
        @Expose
        private String conversionHint;
        /**
         * Each dietary flag is its own Boolean and is null when absent. Filtering with
         * Boolean.TRUE.equals(detail.getVegan()) treats a missing flag like false, while using
         * detail.getVegan() directly in an if throws on null.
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
        @SerializedName("SourceOrDressing")
        @Expose
        private Boolean sourceOrDressing;
        @SerializedName("CalsPer100")
        @Expose
        private Double calsPer100;
        /**
         * Typed String here, while the same Con_U1, Con_O1, Unit_U1 and Unit_O1 keys are Object in
         * IngredientDetail_. A value read from that class needs an instanceof check before it can
         * be passed to these setters.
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
         * Both are Double and stored independently. Nothing recomputes convertedQuantity from
         * originalQuantityMetric and conversionNum, so changing one leaves the other at its old
         * value.
         */
        @SerializedName("OriginalQuantityMetric")
        @Expose
        private Double originalQuantityMetric;
        @SerializedName("ConvertedQuantity")
        @Expose
        private Double convertedQuantity;
        /**
         * Integer ids as sent; the class holds no lookup for what they refer to.
         */
        @SerializedName("IngredientCategoryId")
        @Expose
        private Integer ingredientCategoryId;
        @SerializedName("IngredientSubCategoryId")
        @Expose
        private Integer ingredientSubCategoryId;
        /**
         * Integer code with no constants or checks defined in this class.
         */
        @SerializedName("PrimaryNutrition")
        @Expose
        private Integer primaryNutrition;
        @SerializedName("SubCategory")
        @Expose
        private String subCategory;
        /**
         * Three-state Boolean; a missing AllowSubmit key gives null, which is neither allowed nor
         * refused until the caller decides.
         */
        @SerializedName("AllowSubmit")
        @Expose
        private Boolean allowSubmit;
        /**
         * Integer here, while IngredientDetail_ types the same UserId key as Object, where a JSON
         * 42 arrives as Double 42.0. Integer.valueOf(42).equals(42.0) is false, so compare the two
         * through intValue() after an instanceof Number check.
         */
        @SerializedName("UserId")
        @Expose
        private Integer userId;

        public Boolean getAllowSubmit() {
            return allowSubmit;
        }

        public void setAllowSubmit(Boolean allowSubmit) {
            this.allowSubmit = allowSubmit;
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

        public Double getCalsPer100() {
            return calsPer100;
        }

        public void setCalsPer100(Double calsPer100) {
            this.calsPer100 = calsPer100;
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

        public Integer getPrimaryNutrition() {
            return primaryNutrition;
        }

        public void setPrimaryNutrition(Integer primaryNutrition) {
            this.primaryNutrition = primaryNutrition;
        }

        public String getSubCategory() {
            return subCategory;
        }

        public void setSubCategory(String subCategory) {
            this.subCategory = subCategory;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

    }

    /**
     * Splits calories between two Double fields. Nothing checks that they add up to the model's
     * totalCalorie, so values such as 1200.0 and 300.0 against a totalCalorie of 1600.0 are stored
     * as they are.
     */
    public class MealSnackCarlories {

        @SerializedName("SnackCalories")
        @Expose
        private Double snackCalories;
        @SerializedName("MealCalories")
        @Expose
        private Double mealCalories;

        public Double getSnackCalories() {
            return snackCalories;
        }

        public void setSnackCalories(Double snackCalories) {
            this.snackCalories = snackCalories;
        }

        public Double getMealCalories() {
            return mealCalories;
        }

        public void setMealCalories(Double mealCalories) {
            this.mealCalories = mealCalories;
        }

    }

    /**
     * One element of the logged-meal list, also a non-static inner class. Fields and accessors are
     * interleaved, and some field names start with a capital letter; Gson maps by the annotation
     * keys, so neither affects parsing. It repeats every key of SquadUserActualMeal and adds
     * food-name, brand, plan-quantity, recipe, UTC date and macro keys. Its IngredientDetail key
     * maps to IngredientDetail_.
     */
    public class SquadUserActualMealList {
        /**
         * An entry can carry a name in PersonalFoodName, EdamamFoodName, MealName or
         * IngredientName. Nothing here picks one, so display code has to choose among them and
         * handle the ones that are null.
         */
        @SerializedName("PersonalFoodName")
        @Expose
        private String PersonalFoodName;

        public String getPersonalFoodName() {
            return PersonalFoodName;
        }

        public void setPersonalFoodName(String personalFoodName) {
            PersonalFoodName = personalFoodName;
        }
        /**
         * The key here is EdamamdFoodId, while the food-name key below is EdamamFoodName; each
         * field is filled only by its own exact spelling.
         */
        @SerializedName("EdamamdFoodId")
        @Expose
        private String EdamamdFoodId;
        /**
         * The accessors drop the Is prefix (getCalorieOnly, setCalorieOnly). A null here is
         * neither state, so callers test it explicitly.
         */
        @SerializedName("IsCalorieOnly")
        @Expose
        private Boolean IsCalorieOnly;

        public Boolean getCalorieOnly() {
            return IsCalorieOnly;
        }

        public void setCalorieOnly(Boolean calorieOnly) {
            IsCalorieOnly = calorieOnly;
        }

        /**
         * Declared before its field, which Java allows; it reads the QuantityAsPerPlan field
         * further down.
         */
        public Double getQuantityAsPerPlan() {
            return QuantityAsPerPlan;
        }

        public void setQuantityAsPerPlan(Double quantityAsPerPlan) {
            QuantityAsPerPlan = quantityAsPerPlan;
        }

        /**
         * A Double separate from quantity, with nothing relating the two. A planned 150.0 and a
         * logged 120.0 stay as sent, and any difference is for callers to compute.
         */
        @SerializedName("QuantityAsPerPlan")
        @Expose
        private Double QuantityAsPerPlan;

        public String getEdamamdFoodId() {
            return EdamamdFoodId;
        }

        public void setEdamamdFoodId(String edamamdFoodId) {
            EdamamdFoodId = edamamdFoodId;
        }
        /**
         * Plain string as sent, null when the entry has no Brand key.
         */
        @SerializedName("Brand")
        @Expose
        private String Brand;

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String brand) {
            Brand = brand;
        }

        /**
         * Its setter returns this, so it can chain with setDateAddedUtc, setFat, setCarb and
         * setProtein, the only other chainable setters here; every remaining setter in this class
         * returns void.
         */
        @SerializedName("IsSquadRecipe")
        @Expose
        private Boolean IsSquadRecipe;

        public Boolean getSquadRecipe() {
            return IsSquadRecipe;
        }

        public MyDayDataModel.SquadUserActualMealList setSquadRecipe(Boolean squadRecipe) {
            IsSquadRecipe = squadRecipe;
            return this;
        }

        /**
         * A third date string on an entry, next to dateAdded and dateTime. None is parsed, so
         * comparing this with dateAdded compares text in whatever form each key holds.
         */
        @SerializedName("DateAddedUtc")
        @Expose
        private String dateAddedUtc;

        public String getDateAddedUtc() {
            return dateAddedUtc;
        }

        public MyDayDataModel.SquadUserActualMealList setDateAddedUtc(String dateAddedUtc) {
            this.dateAddedUtc = dateAddedUtc;
            return this;
        }

        /**
         * Per-entry macros as Double; the model's totalFat, totalCarb and totalProtein are not
         * summed from them. Summing by hand needs null checks: entries with fat 10.5, null and 4.0
         * give 14.5 only if the null is skipped, since unboxing it throws.
         */
        @SerializedName("Fat")
        @Expose
        private Double fat;

        public Double getFat() {
            return fat;
        }

        public MyDayDataModel.SquadUserActualMealList setFat(Double fat) {
            this.fat = fat;
            return this;
        }

        /**
         * Filled only from the key EdamamFoodName, spelled differently from EdamamdFoodId above.
         */
        @SerializedName("EdamamFoodName")
        @Expose
        private String EdamamFoodName;

        public String getEdamamFoodName() {
            return EdamamFoodName;
        }

        public void setEdamamFoodName(String edamamFoodName) {
            EdamamFoodName = edamamFoodName;
        }

        @SerializedName("Carb")
        @Expose
        private Double carb;

        public Double getCarb() {
            return carb;
        }

        public MyDayDataModel.SquadUserActualMealList setCarb(Double carb) {
            this.carb = carb;
            return this;
        }

        @SerializedName("Protein")
        @Expose
        private Double protein;

        public Double getProtein() {
            return protein;
        }

        public MyDayDataModel.SquadUserActualMealList setProtein(Double protein) {
            this.protein = protein;
            return this;
        }

        /**
         * From here on the keys match SquadUserActualMeal one for one, so the same rules apply:
         * null when absent, NullPointerException on unboxing null, and failure on a fractional
         * Integer. Keeping both classes able to read the same JSON means changing a key's type in
         * both.
         */
        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("MealId")
        @Expose
        private Integer mealId;
        @SerializedName("Quantity")
        @Expose
        private Double quantity;
        @SerializedName("Photo")
        @Expose
        private String photo;
        @SerializedName("BeforeEnergy")
        @Expose
        private Integer beforeEnergy;
        @SerializedName("BeforeCravings")
        @Expose
        private Integer beforeCravings;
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
        @SerializedName("AfterEnergy")
        @Expose
        private Integer afterEnergy;
        @SerializedName("AfterCravings")
        @Expose
        private Integer afterCravings;
        @SerializedName("AfterBloat")
        @Expose
        private Integer afterBloat;
        @SerializedName("DateAdded")
        @Expose
        private String dateAdded;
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
        @SerializedName("IngredientId")
        @Expose
        private Integer ingredientId;
        /**
         * Integer here as in SquadUserActualMeal; a fractional IngredientQuantity fails the whole
         * list parse, not just this entry.
         */
        @SerializedName("IngredientQuantity")
        @Expose
        private Integer ingredientQuantity;
        @SerializedName("Description")
        @Expose
        private String description;
        @SerializedName("IngredientName")
        @Expose
        private String ingredientName;
        @SerializedName("Calories")
        @Expose
        private Double calories;
        @SerializedName("QtyMetric")
        @Expose
        private Double qtyMetric;
        @SerializedName("MetricUnit")
        @Expose
        private String metricUnit;
        @SerializedName("DateTime")
        @Expose
        private String dateTime;
        /**
         * Mapped to IngredientDetail_, not IngredientDetail, so the Con_U1, Con_O1, Unit_U1,
         * Unit_O1 and UserId keys come back as Object for list entries.
         */
        @SerializedName("IngredientDetail")
        @Expose
        private IngredientDetail_ ingredientDetail;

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

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public Integer getBeforeEnergy() {
            return beforeEnergy;
        }

        public void setBeforeEnergy(Integer beforeEnergy) {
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

        public Integer getIngredientId() {
            return ingredientId;
        }

        public void setIngredientId(Integer ingredientId) {
            this.ingredientId = ingredientId;
        }

        public Integer getIngredientQuantity() {
            return ingredientQuantity;
        }

        public void setIngredientQuantity(Integer ingredientQuantity) {
            this.ingredientQuantity = ingredientQuantity;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIngredientName() {
            return ingredientName;
        }

        public void setIngredientName(String ingredientName) {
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

        public String getMetricUnit() {
            return metricUnit;
        }

        public void setMetricUnit(String metricUnit) {
            this.metricUnit = metricUnit;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        /**
         * Returns IngredientDetail_, so code written against
         * SquadUserActualMeal.getIngredientDetail() needs a separate path for list entries.
         */
        public IngredientDetail_ getIngredientDetail() {
            return ingredientDetail;
        }

        public void setIngredientDetail(IngredientDetail_ ingredientDetail) {
            this.ingredientDetail = ingredientDetail;
        }

    }

    /**
     * Variant of IngredientDetail used by list entries. "CalsPer100", "OriginalQuantityMetric" and
     * "ConvertedQuantity" are Double as there, and "Quantity" is Double as in the meal classes, so
     * fractional values such as 52.5 parse. Fields typed as Object
     * receive whatever Gson's default mapping produces: a String, a Double for any number (even
     * 3), a Boolean, a List or a Map, or null. Callers must check the type at runtime before
     * casting.
     */
    public class IngredientDetail_ {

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
        @SerializedName("ConversionUnit")
        @Expose
        private String conversionUnit;
        @SerializedName("ConversionNum")
        @Expose
        private Double conversionNum;
        @SerializedName("ConversionHint")
        @Expose
        private String conversionHint;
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
        @SerializedName("SourceOrDressing")
        @Expose
        private Boolean sourceOrDressing;
        @SerializedName("CalsPer100")
        @Expose
        private Double calsPer100;
        /**
         * A JSON string stays a String here, but a number becomes a Double, so
         * String.valueOf(getConU1()) gives "2.0" for a JSON 2. The same holds for the three Object
         * fields that follow.
         */
        @SerializedName("Con_U1")
        @Expose
        private Object conU1;
        @SerializedName("Con_O1")
        @Expose
        private Object conO1;
        @SerializedName("Unit_U1")
        @Expose
        private Object unitU1;
        @SerializedName("Unit_O1")
        @Expose
        private Object unitO1;
        @SerializedName("OriginalQuantityMetric")
        @Expose
        private Double originalQuantityMetric;
        @SerializedName("ConvertedQuantity")
        @Expose
        private Double convertedQuantity;
        @SerializedName("IngredientCategoryId")
        @Expose
        private Integer ingredientCategoryId;
        @SerializedName("IngredientSubCategoryId")
        @Expose
        private Integer ingredientSubCategoryId;
        @SerializedName("PrimaryNutrition")
        @Expose
        private Integer primaryNutrition;
        @SerializedName("SubCategory")
        @Expose
        private String subCategory;
        @SerializedName("AllowSubmit")
        @Expose
        private Boolean allowSubmit;
        /**
         * Holds the UserId key as Object. A null JSON value and an absent key both leave null, and
         * a numeric id comes back as Double, so ((Number) getUserId()).intValue() reads it, while
         * a cast to Integer throws ClassCastException.
         */
        @SerializedName("UserId")
        @Expose
        private Object userId;
        /**
         * Same rating names as the meal classes but typed Object. The keys BeforeCraving and
         * AfterCraving are singular here, so the BeforeCravings and AfterCravings keys of the meal
         * entries do not fill these fields.
         */
        @SerializedName("BeforeEnergy")
        @Expose
        private Object beforeEnergy;
        @SerializedName("BeforeCraving")
        @Expose
        private Object beforeCraving;
        @SerializedName("AfterEnergy")
        @Expose
        private Object afterEnergy;
        @SerializedName("AfterCraving")
        @Expose
        private Object afterCraving;
        @SerializedName("AfterBloat")
        @Expose
        private Object afterBloat;
        @SerializedName("Quantity")
        @Expose
        private Double quantity;
        /**
         * Stored as sent; it is not computed from the Object rating fields above, so it need not
         * equal their sum.
         */
        @SerializedName("SumBeforeAndAfterMealActivity")
        @Expose
        private Integer sumBeforeAndAfterMealActivity;
        /**
         * Either group may arrive as a String, a List, a Map or null, so code expecting text has
         * to test instanceof String before casting.
         */
        @SerializedName("Group1")
        @Expose
        private Object group1;
        @SerializedName("Group2")
        @Expose
        private Object group2;
        /**
         * Three separate Booleans; the class does not make them exclusive, so one ingredient can
         * carry true in more than one, and each is null when absent.
         */
        @SerializedName("IsWatchIngredients")
        @Expose
        private Boolean isWatchIngredients;
        @SerializedName("IsAvoidIngredients")
        @Expose
        private Boolean isAvoidIngredients;
        @SerializedName("IsMinimiseIngredients")
        @Expose
        private Boolean isMinimiseIngredients;
        /**
         * The Java names drop the underscore of the keys (IsAfterMeal_EnergyWas becomes
         * isAfterMealEnergyWas). Only the annotation string matters to Gson, so these keys must
         * keep the underscore to be matched.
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
        /**
         * Three-state Boolean like the flags above; null when the key is missing.
         */
        @SerializedName("IsWhereTypeAny")
        @Expose
        private Boolean isWhereTypeAny;

        public Boolean getAllowSubmit() {
            return allowSubmit;
        }

        public void setAllowSubmit(Boolean allowSubmit) {
            this.allowSubmit = allowSubmit;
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

        public Double getCalsPer100() {
            return calsPer100;
        }

        public void setCalsPer100(Double calsPer100) {
            this.calsPer100 = calsPer100;
        }

        /**
         * Returns the raw Object. Cast only after an instanceof check, since the runtime type
         * depends on which JSON token was sent.
         */
        public Object getConU1() {
            return conU1;
        }

        public void setConU1(Object conU1) {
            this.conU1 = conU1;
        }

        public Object getConO1() {
            return conO1;
        }

        public void setConO1(Object conO1) {
            this.conO1 = conO1;
        }

        public Object getUnitU1() {
            return unitU1;
        }

        public void setUnitU1(Object unitU1) {
            this.unitU1 = unitU1;
        }

        public Object getUnitO1() {
            return unitO1;
        }

        public void setUnitO1(Object unitO1) {
            this.unitO1 = unitO1;
        }

        public Double getOriginalQuantityMetric() {
            return originalQuantityMetric;
        }

        public void setOriginalQuantityMetric(Double originalQuantityMetric) {
            this.originalQuantityMetric = originalQuantityMetric;
        }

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

        public Integer getPrimaryNutrition() {
            return primaryNutrition;
        }

        public void setPrimaryNutrition(Integer primaryNutrition) {
            this.primaryNutrition = primaryNutrition;
        }

        public String getSubCategory() {
            return subCategory;
        }

        public void setSubCategory(String subCategory) {
            this.subCategory = subCategory;
        }

        /**
         * Returns an Object whose runtime type depends on the JSON, usually Double for a number;
         * see the field for how to read it as an int.
         */
        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        /**
         * Returns Object, not Integer as in the meal classes; a JSON 3 comes back as Double 3.0,
         * so (Integer) getBeforeEnergy() throws ClassCastException.
         */
        public Object getBeforeEnergy() {
            return beforeEnergy;
        }

        public void setBeforeEnergy(Object beforeEnergy) {
            this.beforeEnergy = beforeEnergy;
        }

        public Object getBeforeCraving() {
            return beforeCraving;
        }

        public void setBeforeCraving(Object beforeCraving) {
            this.beforeCraving = beforeCraving;
        }

        public Object getAfterEnergy() {
            return afterEnergy;
        }

        public void setAfterEnergy(Object afterEnergy) {
            this.afterEnergy = afterEnergy;
        }

        public Object getAfterCraving() {
            return afterCraving;
        }

        public void setAfterCraving(Object afterCraving) {
            this.afterCraving = afterCraving;
        }

        public Object getAfterBloat() {
            return afterBloat;
        }

        public void setAfterBloat(Object afterBloat) {
            this.afterBloat = afterBloat;
        }

        public Double getQuantity() {
            return quantity;
        }

        public void setQuantity(Double quantity) {
            this.quantity = quantity;
        }

        /**
         * Returns null when the key is missing, so unboxing into an int throws.
         */
        public Integer getSumBeforeAndAfterMealActivity() {
            return sumBeforeAndAfterMealActivity;
        }

        public void setSumBeforeAndAfterMealActivity(Integer sumBeforeAndAfterMealActivity) {
            this.sumBeforeAndAfterMealActivity = sumBeforeAndAfterMealActivity;
        }

        public Object getGroup1() {
            return group1;
        }

        public void setGroup1(Object group1) {
            this.group1 = group1;
        }

        public Object getGroup2() {
            return group2;
        }

        public void setGroup2(Object group2) {
            this.group2 = group2;
        }

        /**
         * Returns null when the key is absent; Boolean.TRUE.equals(...) gives a plain true/false
         * test.
         */
        public Boolean getIsWatchIngredients() {
            return isWatchIngredients;
        }

        public void setIsWatchIngredients(Boolean isWatchIngredients) {
            this.isWatchIngredients = isWatchIngredients;
        }

        public Boolean getIsAvoidIngredients() {
            return isAvoidIngredients;
        }

        public void setIsAvoidIngredients(Boolean isAvoidIngredients) {
            this.isAvoidIngredients = isAvoidIngredients;
        }

        public Boolean getIsMinimiseIngredients() {
            return isMinimiseIngredients;
        }

        public void setIsMinimiseIngredients(Boolean isMinimiseIngredients) {
            this.isMinimiseIngredients = isMinimiseIngredients;
        }

        /**
         * Null when the key is absent; the value is not derived from afterEnergy or any other
         * field here.
         */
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

        /**
         * Last flag of the class; like all the others it is stored only as sent and read back
         * unchanged.
         */
        public Boolean getIsWhereTypeAny() {
            return isWhereTypeAny;
        }

        public void setIsWhereTypeAny(Boolean isWhereTypeAny) {
            this.isWhereTypeAny = isWhereTypeAny;
        }

    }
}
