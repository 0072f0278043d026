/*
 * Maps a JSON object carrying status, calorie totals, one tracked entry, a list of entries and a
 * list of ingredient id and name pairs onto Java objects through Gson. Gson writes the private
 * fields directly by reflection and matches each JSON key to the text in @SerializedName, so
 * setters do not run while parsing. No method here computes, validates or converts anything: every
 * getter returns its stored field and every setter stores its argument, so totals, flags and
 * amounts stay exactly as the JSON gave them. Every field has a wrapper or reference type, so a
 * key missing from the JSON leaves null, and unboxing such a value throws NullPointerException.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSquadUserActualMealListModel {

    /**
     * Integer rather than int, so an absent key reads as null. Comparing two ids with == compares
     * boxed references and can give false for equal values outside -128 to 127, so compare them
     * with equals.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * The null initializer only states the default. A reply without this key leaves the field
     * null, not an empty list, so callers must check for null before iterating. An empty JSON
     * array gives an empty list instead.
     */
    @SerializedName("SquadUserActualMealList")
    @Expose
    private List<SquadUserActualMealList> squadUserActualMealList = null;
    /**
     * A single entry with the same mood, meal and ingredient keys as the list elements. It nests
     * IngredientDetail rather than IngredientDetail_ and lacks the per-100, name, brand and macro
     * keys that SquadUserActualMealList adds. Nothing ties it to any element of the list.
     */
    @SerializedName("SquadUserActualMeal")
    @Expose
    private SquadUserActualMeal squadUserActualMeal;

    /**
     * Read as sent, and nothing here sums the list's Calories into it. If the entries' Calories
     * add up to 750 while TotalCalorie is 700, both values are kept and nothing in this class
     * notices the difference.
     */
    @SerializedName("TotalCalorie")
    @Expose
    private Double totalCalorie;
    /**
     * Elements carry only an IngredientId and IngredientName pair. They are not linked to the
     * IngredientId values inside the meal entries, so matching the two is left to callers.
     * Repeated ids are kept as separate elements.
     */
    @SerializedName("SquadIngredientList")
    @Expose
    private List<SquadIngredientList> squadIngredientList = null;
    /**
     * Gson matches the annotation text against the JSON key case-sensitively and letter for
     * letter. Renaming the Java field or type does not affect parsing, but changing the annotation
     * string leaves this field null.
     */
    @SerializedName("MealSnackCarlories")
    @Expose
    private MealSnackCarlories mealSnackCarlories;

    /**
     * A nullable Integer with no range check. Any meaning of its values lies with the code that
     * reads it, not with this class.
     */
    @SerializedName("RecipeMealTracker")
    @Expose
    private Integer recipeMealTracker;
    /**
     * A Boolean wrapper, so a reply without Success leaves null. A test such as if
     * (model.getSuccess()) then throws NullPointerException while unboxing, whereas
     * Boolean.TRUE.equals(model.getSuccess()) treats null as not true.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * Nothing links this field to success. Both can be set, both can be null, or either can appear
     * alone, so test it for null on its own rather than inferring it from success being false.
     */
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public SquadUserActualMeal getSquadUserActualMeal() {
        return squadUserActualMeal;
    }

    /**
     * Takes an instance of the inner class. That instance must have been created through some
     * outer instance, but nothing checks that it was this one.
     */
    public void setSquadUserActualMeal(SquadUserActualMeal squadUserActualMeal) {
        this.squadUserActualMeal = squadUserActualMeal;
    }

    /**
     * Returns the stored list itself, with no copy in between. Adding to or removing from the
     * result therefore changes this model's list too.
     */
    public List<SquadUserActualMealList> getSquadUserActualMealList() {
        return squadUserActualMealList;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that list show
     * through this model. Passing null returns the model to the state of a reply that lacked the
     * key.
     */
    public void setSquadUserActualMealList(List<SquadUserActualMealList> squadUserActualMealList) {
        this.squadUserActualMealList = squadUserActualMealList;
    }

    /**
     * Unboxing a null result, as in double total = getTotalCalorie(), throws NullPointerException,
     * so check for null first or fall back to a default such as 0.0.
     */
    public Double getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(Double totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public List<SquadIngredientList> getSquadIngredientList() {
        return squadIngredientList;
    }

    public void setSquadIngredientList(List<SquadIngredientList> squadIngredientList) {
        this.squadIngredientList = squadIngredientList;
    }

    /**
     * Returns null when the key is absent. A chained call such as
     * getMealSnackCarlories().getMealCalories() needs a null check on the outer result first.
     */
    public MealSnackCarlories getMealSnackCarlories() {
        return mealSnackCarlories;
    }

    public void setMealSnackCarlories(MealSnackCarlories mealSnackCarlories) {
        this.mealSnackCarlories = mealSnackCarlories;
    }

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

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Shape of one tracked entry: meal ids and order, before and after readings, mood flags, the
     * chosen ingredient and its amounts, two date strings and a nested IngredientDetail. Its first
     * keys and their Java types match those of SquadUserActualMealList, but the classes are
     * separate. A key both should carry must be added to each class by hand, and nothing converts
     * one type into the other.
     */
    public class SquadUserActualMeal {

        /**
         * Id, MealId and IngredientId arrive as three separate keys. None is derived from another,
         * and nothing checks that they refer to existing records.
         */
        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("MealId")
        @Expose
        private Integer mealId;
        /**
         * Quantity and QtyMetric are separate Doubles, stored side by side with MetricUnit.
         * Nothing here converts one into the other or checks that they agree.
         */
        @SerializedName("Quantity")
        @Expose
        private Double quantity;
        /**
         * Kept as the raw string, with no check of its form or emptiness before callers use it.
         */
        @SerializedName("Photo")
        @Expose
        private String photo;
        /**
         * The before and after readings are nullable Integers with no range check. Zero, a
         * negative or a very large number is stored as sent, and any scale is applied by whoever
         * reads them.
         */
        @SerializedName("BeforeEnergy")
        @Expose
        private Integer beforeEnergy;
        @SerializedName("BeforeCravings")
        @Expose
        private Integer beforeCravings;
        /**
         * Each mood flag is an independent key. Several can be true at once, all can be false, and
         * a missing key leaves null, which is neither true nor false.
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
         * DateAdded and DateTime are both kept as unparsed strings. Nothing here checks their
         * format, so a malformed value surfaces only where a string is finally parsed.
         */
        @SerializedName("DateAdded")
        @Expose
        private String dateAdded;
        /**
         * MealType and MealOrder are plain Integers with no range check. Mapping their numbers to
         * labels or sorting by them happens outside this class, and equal MealOrder values on
         * different entries are not rejected.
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
        /**
         * Read as sent, not derived from Calories, Quantity or QtyMetric, even though those values
         * sit beside it in the same entry.
         */
        @SerializedName("TotalEnergy")
        @Expose
        private Double totalEnergy;
        @SerializedName("IngredientId")
        @Expose
        private Integer ingredientId;
        /**
         * An Integer key. A whole number such as 3 reads fine, but a fractional value such as 2.5
         * is not rounded; Gson throws and the whole parse fails, unlike the Double Quantity field,
         * which accepts 2.5.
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
         * May be null. Nothing here multiplies it by Quantity or QtyMetric, so whether it covers
         * one unit or the whole entry is set by the sender, not by this class.
         */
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
         * The nested record is null when the key is absent or the JSON value is null. A call such
         * as getIngredientDetail().getIngredientName() therefore needs a guard on the first
         * result.
         */
        @SerializedName("IngredientDetail")
        @Expose
        private IngredientDetail ingredientDetail;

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
         * Returns the nested object itself, so changes made through it alter this entry's
         * ingredient data as well.
         */
        public IngredientDetail getIngredientDetail() {
            return ingredientDetail;
        }

        public void setIngredientDetail(IngredientDetail ingredientDetail) {
            this.ingredientDetail = ingredientDetail;
        }

    }

    /**
     * Despite its name, each instance is one element of the outer list. It repeats the keys of
     * SquadUserActualMeal but nests IngredientDetail_ instead of IngredientDetail. It adds per-100
     * nutrient values, food name, id and photo strings under Edamam-prefixed keys,
     * PersonalFoodName, Brand, a secondary unit and quantity, and Carb, Protein and Fat amounts.
     */
    public class SquadUserActualMealList {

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
         * Typed as IngredientDetail_, not IngredientDetail. The two types carry the same keys but
         * are distinct classes, so an object from SquadUserActualMeal's getIngredientDetail cannot
         * be passed to setIngredientDetail here without copying its fields across.
         */
        @SerializedName("IngredientDetail")
        @Expose
        private IngredientDetail_ ingredientDetail;

        /**
         * The per-100 values are kept apart from Calories and from the Carb, Protein and Fat
         * fields below, and nothing here scales them. A caller needing an amount must compute it;
         * for example, 250 per 100 and an amount of 40 in the same base unit give 250 × 40 / 100 =
         * 100.
         */
        @SerializedName("CaloriesPer100")
        @Expose
        private Double CaloriesPer100;
        @SerializedName("CarbsPer100")
        @Expose
        private Double CarbsPer100;
        @SerializedName("FatPer100")
        @Expose
        private Double FatPer100;
        @SerializedName("ProteinPer100")
        @Expose
        private Double ProteinPer100;

        /**
         * These Java fields start with a capital letter, unlike most others. Gson still finds each
         * one by its annotation, so the Java spelling does not affect parsing. This key is spelled
         * EdamamdFoodId while the next uses the EdamamFoodName prefix, and each annotation must
         * match the JSON exactly as written.
         */
        @SerializedName("EdamamdFoodId")
        @Expose
        private String EdamamdFoodId;
        @SerializedName("EdamamFoodName")
        @Expose
        private String EdamamFoodName;

        @SerializedName("EdamamPhotoPath")
        @Expose
        private String EdamamPhotoPath;

        /**
         * PersonalFoodName and Brand are plain strings stored as sent. Nothing here chooses among
         * PersonalFoodName, EdamamFoodName, IngredientName and MealName for display, so a caller
         * wanting one name must pick among them and handle nulls.
         */
        @SerializedName("PersonalFoodName")
        @Expose
        private String PersonalFoodName;

        @SerializedName("Brand")
        @Expose
        private String Brand;

        /**
         * SecondaryUnit and SecondaryQty are stored independently. One can be present while the
         * other is null, and nothing converts SecondaryQty into QtyMetric or Quantity.
         */
        @SerializedName("SecondaryUnit")
        @Expose
        private String SecondaryUnit;
        @SerializedName("SecondaryQty")
        @Expose
        private Double SecondaryQty;

        /**
         * Carb, Protein and Fat are separate keys from CarbsPer100, ProteinPer100 and FatPer100,
         * and neither set is computed from the other. Their setters return this for chaining,
         * while every other setter in this class returns void.
         */
        @SerializedName("Carb")
        @Expose
        private Double carb;
        @SerializedName("Protein")
        @Expose
        private Double protein;
        @SerializedName("Fat")
        @Expose
        private Double fat;

        public String getEdamamFoodName() {
            return EdamamFoodName;
        }

        public void setEdamamFoodName(String edamamFoodName) {
            // The assignment has no this. prefix and works only because Java names are
            // case-sensitive: EdamamFoodName is the field and edamamFoodName the parameter. If the
            // parameter were renamed to the field's exact spelling, the line would assign the
            // parameter to itself and leave the field unchanged.
            EdamamFoodName = edamamFoodName;
        }

        public String getEdamamdFoodId() {
            return EdamamdFoodId;
        }

        public void setEdamamdFoodId(String edamamdFoodId) {
            // Relies on the same case-only distinction between field and parameter. The method
            // names keep the EdamamdFoodId spelling of the field, so a search for this value
            // should use that spelling.
            EdamamdFoodId = edamamdFoodId;
        }

        public String getEdamamPhotoPath() {
            return EdamamPhotoPath;
        }

        public void setEdamamPhotoPath(String edamamPhotoPath) {
            EdamamPhotoPath = edamamPhotoPath;
        }

        public String getPersonalFoodName() {
            return PersonalFoodName;
        }

        public void setPersonalFoodName(String personalFoodName) {
            PersonalFoodName = personalFoodName;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String brand) {
            Brand = brand;
        }

        public String getSecondaryUnit() {
            return SecondaryUnit;
        }

        public void setSecondaryUnit(String secondaryUnit) {
            SecondaryUnit = secondaryUnit;
        }

        public Double getSecondaryQty() {
            return SecondaryQty;
        }

        public void setSecondaryQty(Double secondaryQty) {
            SecondaryQty = secondaryQty;
        }


        public Double getCarb() {
            return carb;
        }

        /**
         * Stores the value and returns this element, so calls can be chained:
         * item.setCarb(12.0).setProtein(5.5).setFat(3.0) sets all three on the same object in one
         * statement.
         */
        public SquadUserActualMealList setCarb(Double carb) {
            this.carb = carb;
            return this;
        }

        public Double getProtein() {
            return protein;
        }

        /**
         * Chains like setCarb. Passing null clears the stored value, and the chain still continues
         * because the return is this, not the argument.
         */
        public SquadUserActualMealList setProtein(Double protein) {
            this.protein = protein;
            return this;
        }

        public Double getFat() {
            return fat;
        }

        public SquadUserActualMealList setFat(Double fat) {
            this.fat = fat;
            return this;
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

        public IngredientDetail_ getIngredientDetail() {
            return ingredientDetail;
        }

        /**
         * Accepts only IngredientDetail_. As the field's comment explains, an IngredientDetail
         * taken from a single entry cannot be passed here directly.
         */
        public void setIngredientDetail(IngredientDetail_ ingredientDetail) {
            this.ingredientDetail = ingredientDetail;
        }


        /**
         * Returns the raw per-100 value, possibly null. The nested IngredientDetail_ holds its own
         * CalsPer100 under a different key; the two are read independently, so they can disagree,
         * and neither is filled from the other.
         */
        public Double getCaloriesPer100() {
            return CaloriesPer100;
        }

        public void setCaloriesPer100(Double caloriesPer100) {
            CaloriesPer100 = caloriesPer100;
        }

        public Double getCarbsPer100() {
            return CarbsPer100;
        }

        public void setCarbsPer100(Double carbsPer100) {
            CarbsPer100 = carbsPer100;
        }

        public Double getFatPer100() {
            return FatPer100;
        }

        public void setFatPer100(Double fatPer100) {
            FatPer100 = fatPer100;
        }

        /**
         * ProteinPer100 also appears, under the same key, inside IngredientDetail_. Keys are
         * resolved per JSON object, so this element's value and the nested one are read
         * independently and can differ.
         */
        public Double getProteinPer100() {
            return ProteinPer100;
        }

        public void setProteinPer100(Double proteinPer100) {
            ProteinPer100 = proteinPer100;
        }
    }


    /**
     * Holds an ingredient id and name pair. Despite its name, each instance is one element of the
     * outer list, not a list itself.
     */
    public class SquadIngredientList {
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
     * Full ingredient record nested in list elements. It holds names, metric and imperial units,
     * per-100 nutrient values including alcohol, conversion data, diet and exclusion flags,
     * category ids, a user id and a submit flag. Its keys and Java types match IngredientDetail
     * one for one, but the classes are separate, so any change to one must be mirrored in the
     * other by hand.
     */
    public class IngredientDetail_ {

        @SerializedName("IngredientId")
        @Expose
        private Integer ingredientId;
        @SerializedName("IngredientName")
        @Expose
        private String ingredientName;
        /**
         * UnitMetric and UnitImperial are plain strings. Nothing here converts between them, and
         * the ConversionUnit, ConversionNum and Con_ and Unit_ keys below are only stored, never
         * applied.
         */
        @SerializedName("UnitMetric")
        @Expose
        private String unitMetric;
        @SerializedName("UnitImperial")
        @Expose
        private String unitImperial;
        /**
         * The per-100 values are nullable Doubles with no range check. A sum above 100 or a
         * negative value is stored as sent.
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
        @SerializedName("ConversionNum")
        @Expose
        private Double conversionNum;
        @SerializedName("ConversionHint")
        @Expose
        private String conversionHint;
        /**
         * The diet flags are independent Booleans. Nothing keeps related ones consistent, such as
         * Vegan and Vegetarian, and a missing key leaves null rather than false.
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
         * The Java names drop the underscore found in the keys Con_U1, Con_O1, Unit_U1 and
         * Unit_O1. Only the annotation text must match the JSON, so the Java names can change
         * without affecting parsing.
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
         * OriginalQuantityMetric and ConvertedQuantity are both stored as sent. Nothing here
         * checks that one follows from the other through ConversionNum.
         */
        @SerializedName("OriginalQuantityMetric")
        @Expose
        private Double originalQuantityMetric;
        @SerializedName("ConvertedQuantity")
        @Expose
        private Double convertedQuantity;
        /**
         * The category ids and PrimaryNutrition are nullable Integers. Their meanings and valid
         * values come from outside this class.
         */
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
        /**
         * Nullable, and nothing here checks it against any other id in the reply.
         */
        @SerializedName("UserId")
        @Expose
        private Integer userId;
        /**
         * A nullable Boolean, so null, false and true are three distinct states. A test such as if
         * (getAllowSubmit()) throws NullPointerException on null.
         */
        @SerializedName("AllowSubmit")
        @Expose
        private Boolean allowSubmit;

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
     * Holds snack and meal calories as two separate values. Nothing here adds them or compares
     * their sum with the outer TotalCalorie; with 150 and 600, the total of 750 is never computed
     * or checked in this class.
     */
    public class MealSnackCarlories {
        @SerializedName("SnackCalories")
        @Expose
        private Double snackCalories;
        @SerializedName("MealCalories")
        @Expose
        private Double mealCalories;

        /**
         * Null when the key is absent, and in that case double snack = getSnackCalories() throws
         * NullPointerException while unboxing.
         */
        public Double getSnackCalories() {
            return snackCalories;
        }

        public void setSnackCalories(Double snackCalories) {
            this.snackCalories = snackCalories;
        }

        /**
         * Read independently of getSnackCalories, so one can be null while the other holds a
         * number.
         */
        public Double getMealCalories() {
            return mealCalories;
        }

        public void setMealCalories(Double mealCalories) {
            this.mealCalories = mealCalories;
        }

    }


    /**
     * Same keys and types as IngredientDetail_, but used under SquadUserActualMeal. Because it is
     * a separate class, code that handles both must be written once per type or must copy fields
     * between them.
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
        /**
         * Uses the key CalsPer100, while list elements carry CaloriesPer100 under a different key.
         * Copying between the two needs an explicit mapping.
         */
        @SerializedName("CalsPer100")
        @Expose
        private Double calsPer100;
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
        @SerializedName("UserId")
        @Expose
        private Integer userId;
        /**
         * A nullable Boolean, like the diet flags above. A missing key leaves null, which callers
         * must tell apart from false.
         */
        @SerializedName("AllowSubmit")
        @Expose
        private Boolean allowSubmit;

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

        /**
         * Stores the id as given, null included, with no check against any other id in the reply.
         */
        public void setUserId(Integer userId) {
            this.userId = userId;
        }

    }


}
