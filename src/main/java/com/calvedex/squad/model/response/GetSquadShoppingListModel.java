/*
 * Reads a shopping-list reply from JSON through Gson and lets the result pass between Android
 * components as a Parcelable. Gson fills the outer fields and the two lists by their
 * @SerializedName keys. writeToParcel then writes every field in one fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Each ShoppingList item
 * is written inside writeList as its own Parcelable and rebuilt through its own CREATOR, while
 * ShoppingIngredient items carry no data across a parcel. Nothing but that order links writer and
 * reader, so both sides must change together.
 */
package com.calvedex.squad.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSquadShoppingListModel implements Parcelable {

    @SerializedName("WeekStartDate")
    @Expose
    private String weekStartDate;
    /**
     * Starts null, so after Gson parsing it stays null when the key is missing; after a parcel
     * round trip it is never null, because the Parcel constructor assigns a new list before
     * reading.
     */
    @SerializedName("ShoppingList")
    @Expose
    private List<ShoppingList> shoppingList = null;
    @SerializedName("ShoppingIngredient")
    @Expose
    private List<ShoppingIngredient> shoppingIngredient = null;
    @SerializedName("StepNumber")
    @Expose
    private Integer stepNumber;
    @SerializedName("UserProgramId")
    @Expose
    private Integer userProgramId;
    @SerializedName("ProgramId")
    @Expose
    private Integer programId;
    @SerializedName("ProgramName")
    @Expose
    private String programName;
    @SerializedName("WeekNumber")
    @Expose
    private Integer weekNumber;
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    /**
     * Android looks up this public static field named CREATOR by reflection when it unparcels the
     * model, for example from Intent extras, so renaming or removing it makes reading fail.
     */
    public static final Creator<GetSquadShoppingListModel> CREATOR = new Creator<GetSquadShoppingListModel>() {
        @Override
        public GetSquadShoppingListModel createFromParcel(Parcel input) {
            return new GetSquadShoppingListModel(input);
        }

        @Override
        public GetSquadShoppingListModel[] newArray(int size) {
            return new GetSquadShoppingListModel[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: weekStartDate, the two lists, then seven
     * scalar values. Parcel values carry no names, so adding, removing or reordering a field on
     * one side only shifts every later read and typically ends in a ClassCastException at one of
     * the casts below.
     */
    protected GetSquadShoppingListModel(Parcel in) {

        // readValue returns null when null was written, so null fields survive the round trip; the
        // class loader passed only matters for Parcelable or Serializable values, not for boxed
        // numbers and strings.
        weekStartDate = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so the targets must not be null
        shoppingList = new ArrayList<>();
        // A list that was null when written comes back here as an empty list, because writeList
        // records a negative size and readList then adds nothing; each item is rebuilt through
        // ShoppingList.CREATOR, found with this class loader.
        in.readList(shoppingList, GetSquadShoppingListModel.ShoppingList.class.getClassLoader());
        shoppingIngredient = new ArrayList<>();
        // Restores only the number of items; each comes back as a fresh ShoppingIngredient with no
        // state.
        in.readList(shoppingIngredient, ShoppingIngredient.class.getClassLoader());
        stepNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        userProgramId = (Integer) in.readValue(Object.class.getClassLoader());
        programId = (Integer) in.readValue(Object.class.getClassLoader());
        programName = (String) in.readValue(Object.class.getClassLoader());
        weekNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        errorMessage = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Gson can use this no-arg constructor, so the field initializers run and both lists start
     * null until the JSON supplies them.
     */
    public GetSquadShoppingListModel(){

    }

    public String getWeekStartDate() {
        return weekStartDate;
    }

    public void setWeekStartDate(String weekStartDate) {
        this.weekStartDate = weekStartDate;
    }

    /**
     * May return null after JSON parsing but not after unparcelling; it hands out the stored list
     * itself, so changes made through it change this model.
     */
    public List<ShoppingList> getShoppingList() {
        return shoppingList;
    }

    public void setShoppingList(List<ShoppingList> shoppingList) {
        this.shoppingList = shoppingList;
    }

    public List<ShoppingIngredient> getShoppingIngredient() {
        return shoppingIngredient;
    }

    public void setShoppingIngredient(List<ShoppingIngredient> shoppingIngredient) {
        this.shoppingIngredient = shoppingIngredient;
    }

    public Integer getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(Integer stepNumber) {
        this.stepNumber = stepNumber;
    }

    public Object getUserProgramId() {
        return userProgramId;
    }

    public void setUserProgramId(Integer userProgramId) {
        this.userProgramId = userProgramId;
    }

    public Object getProgramId() {
        return programId;
    }

    public void setProgramId(Integer programId) {
        this.programId = programId;
    }

    public Object getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public Integer getWeekNumber() {
        return weekNumber;
    }

    public void setWeekNumber(Integer weekNumber) {
        this.weekNumber = weekNumber;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeValue tags each value with its type before the value itself, which is what lets a
        // null or any boxed type be written without a separate null flag.
        dest.writeValue(weekStartDate);
        // writeList writes the size, then each item through writeValue, which for a Parcelable
        // records its class name and calls its writeToParcel; an item type writeValue cannot
        // handle makes it throw a RuntimeException.
        dest.writeList(shoppingList);
        dest.writeList(shoppingIngredient);
        dest.writeValue(stepNumber);
        dest.writeValue(userProgramId);
        dest.writeValue(programId);
        dest.writeValue(programName);
        dest.writeValue(weekNumber);
        dest.writeValue(success);
        dest.writeValue(errorMessage);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parcelled contents.
        return 0;
    }


    /**
     * One line of the list, holding metric and imperial quantities side by side with purchase
     * flags; it is the element type that the outer constructor's readList rebuilds, and it
     * round-trips through a parcel field by field.
     */
    public static class ShoppingList implements Parcelable {

        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("UserId")
        @Expose
        private Integer userId;
        @SerializedName("WeekStartDate")
        @Expose
        private String weekStartDate;
        @SerializedName("IngredientCategory")
        @Expose
        private String ingredientCategory;
        @SerializedName("Ingredient")
        @Expose
        private String ingredient;
        @SerializedName("QuantityMetric")
        @Expose
        private Double quantityMetric;
        @SerializedName("UnitMetric")
        @Expose
        private String unitMetric;
        @SerializedName("QuantityImperial")
        @Expose
        private Double quantityImperial;
        @SerializedName("UnitImperial")
        @Expose
        private String unitImperial;
        @SerializedName("ConversionNum")
        @Expose
        private Double conversionNum;
        @SerializedName("ConversionUnit")
        @Expose
        private String conversionUnit;
        @SerializedName("IsPurchased")
        @Expose
        private Boolean isPurchased;
        @SerializedName("IsAlreadyHave")
        @Expose
        private Boolean isAlreadyHave;
        @SerializedName("IsPersonal")
        @Expose
        private Boolean isPersonal;
        @SerializedName("ItemQuantity")
        @Expose
        private String itemQuantity;
        @SerializedName("IsNoMeasure")
        @Expose
        private Boolean isNoMeasure;
        /**
         * Declared as Object, so Gson stores whatever JSON type arrives: a Double for any number,
         * a String for text, or a map for an object. Parcel.writeValue accepts those common types;
         * any runtime type it does not accept makes writing throw.
         */
        @SerializedName("UserActionId")
        @Expose
        private Object userActionId;
        @SerializedName("IngredientId")
        @Expose
        private Integer ingredientId;
        @SerializedName("ConvertedQuantity")
        @Expose
        private Double convertedQuantity;

        /**
         * Mirrors writeToParcel below, nineteen values in the same order; a change to one method
         * needs the same change at the same position in the other.
         */
        protected ShoppingList(Parcel in) {

            id = (Integer) in.readValue(Integer.class.getClassLoader());
            userId = (Integer) in.readValue(Integer.class.getClassLoader());
            weekStartDate = (String) in.readValue(String.class.getClassLoader());
            ingredientCategory = (String) in.readValue(String.class.getClassLoader());
            ingredient = (String) in.readValue(String.class.getClassLoader());
            quantityMetric = (Double) in.readValue(Double.class.getClassLoader());
            unitMetric = (String) in.readValue(String.class.getClassLoader());
            quantityImperial = (Double) in.readValue(Double.class.getClassLoader());
            unitImperial = (String) in.readValue(String.class.getClassLoader());
            conversionNum = (Double) in.readValue(Double.class.getClassLoader());
            conversionUnit = (String) in.readValue(String.class.getClassLoader());
            isPurchased = (Boolean) in.readValue(Boolean.class.getClassLoader());
            isAlreadyHave = (Boolean) in.readValue(Boolean.class.getClassLoader());
            isPersonal = (Boolean) in.readValue(Boolean.class.getClassLoader());
            itemQuantity = (String) in.readValue(String.class.getClassLoader());
            isNoMeasure = (Boolean) in.readValue(Boolean.class.getClassLoader());
            // No cast here, so the value comes back as whatever type was written; a Double that
            // went in stays a Double.
            userActionId = in.readValue(Object.class.getClassLoader());
            ingredientId = (Integer) in.readValue(Integer.class.getClassLoader());
            convertedQuantity = (Double) in.readValue(Double.class.getClassLoader());
        }

        /**
         * Used by Gson and by code that builds items by hand; every field stays null until it is
         * set.
         */
        public ShoppingList(){

        }

        /**
         * The outer class's readList reaches this creator for each item, using the class loader it
         * was given.
         */
        public static final Creator<ShoppingList> CREATOR = new Creator<ShoppingList>() {
            @Override
            public ShoppingList createFromParcel(Parcel in) {
                return new ShoppingList(in);
            }

            @Override
            public ShoppingList[] newArray(int size) {
                return new ShoppingList[size];
            }
        };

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

        public String getWeekStartDate() {
            return weekStartDate;
        }

        public void setWeekStartDate(String weekStartDate) {
            this.weekStartDate = weekStartDate;
        }

        public String getIngredientCategory() {
            return ingredientCategory;
        }

        public void setIngredientCategory(String ingredientCategory) {
            this.ingredientCategory = ingredientCategory;
        }

        public String getIngredient() {
            return ingredient;
        }

        public void setIngredient(String ingredient) {
            this.ingredient = ingredient;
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

        public Double getConversionNum() {
            return conversionNum;
        }

        public void setConversionNum(Double conversionNum) {
            this.conversionNum = conversionNum;
        }

        public String getConversionUnit() {
            return conversionUnit;
        }

        public void setConversionUnit(String conversionUnit) {
            this.conversionUnit = conversionUnit;
        }

        public Boolean getIsPurchased() {
            return isPurchased;
        }

        public void setIsPurchased(Boolean isPurchased) {
            this.isPurchased = isPurchased;
        }

        public Boolean getIsAlreadyHave() {
            return isAlreadyHave;
        }

        public void setIsAlreadyHave(Boolean isAlreadyHave) {
            this.isAlreadyHave = isAlreadyHave;
        }

        public Boolean getIsPersonal() {
            return isPersonal;
        }

        public void setIsPersonal(Boolean isPersonal) {
            this.isPersonal = isPersonal;
        }

        public String getItemQuantity() {
            return itemQuantity;
        }

        public void setItemQuantity(String itemQuantity) {
            this.itemQuantity = itemQuantity;
        }

        public Boolean getIsNoMeasure() {
            return isNoMeasure;
        }

        public void setIsNoMeasure(Boolean isNoMeasure) {
            this.isNoMeasure = isNoMeasure;
        }

        public Object getUserActionId() {
            return userActionId;
        }

        public void setUserActionId(Object userActionId) {
            this.userActionId = userActionId;
        }

        public Integer getIngredientId() {
            return ingredientId;
        }

        public void setIngredientId(Integer ingredientId) {
            this.ingredientId = ingredientId;
        }

        public Double getConvertedQuantity() {
            return convertedQuantity;
        }

        public void setConvertedQuantity(Double convertedQuantity) {
            this.convertedQuantity = convertedQuantity;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeValue(id);
            dest.writeValue(userId);
            dest.writeValue(weekStartDate);
            dest.writeValue(ingredientCategory);
            dest.writeValue(ingredient);
            dest.writeValue(quantityMetric);
            dest.writeValue(unitMetric);
            dest.writeValue(quantityImperial);
            dest.writeValue(unitImperial);
            dest.writeValue(conversionNum);
            dest.writeValue(conversionUnit);
            dest.writeValue(isPurchased);
            dest.writeValue(isAlreadyHave);
            dest.writeValue(isPersonal);
            dest.writeValue(itemQuantity);
            dest.writeValue(isNoMeasure);
            dest.writeValue(userActionId);
            dest.writeValue(ingredientId);
            dest.writeValue(convertedQuantity);
        }

        @Override
        public int describeContents() {
            return 0;
        }

    }

    /**
     * Has no fields, so writeToParcel writes nothing and createFromParcel reads nothing; the two
     * sides stay in step only while both are empty. Gson ignores unknown keys, so any JSON object
     * under this key parses into an empty instance.
     */
    public static class ShoppingIngredient implements Parcelable {

        public static final Creator<ShoppingIngredient> CREATOR = new Creator<ShoppingIngredient>() {
            @Override
            public ShoppingIngredient createFromParcel(Parcel in) {
                // Reads nothing, matching the empty writeToParcel, so the outer list comes back
                // with the right count of empty items.
                return new ShoppingIngredient();
            }

            @Override
            public ShoppingIngredient[] newArray(int size) {
                return new ShoppingIngredient[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
