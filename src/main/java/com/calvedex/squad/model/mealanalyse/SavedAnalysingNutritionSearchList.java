/*
 * Holds one JSON reply for saved meal analysis: a success flag, an error message, a total count,
 * and lists of search entries and ratings, all filled by Gson. Setters return this, so calls can
 * be chained. As a Parcelable it carries only id, totalCalorie, recipeMealTracker, the
 * search-entry and meal-rating lists, totalItems, success and errorMessage; every other field
 * comes back null from a parcel. writeToParcel and the Parcel constructor must keep the same field
 * order, because the parcel stores no field names.
 */
package com.calvedex.squad.model.mealanalyse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The lists start null rather than empty, so callers must null-check getSavedAnalysingSearchList
 * and the rating getters before iterating.
 */
public class SavedAnalysingNutritionSearchList implements Parcelable {

    /**
     * Android looks up CREATOR by this exact name to rebuild the object, so it must stay public
     * static final; it hands the Parcel to the protected constructor.
     */
    public static final Creator<SavedAnalysingNutritionSearchList> CREATOR = new Creator<SavedAnalysingNutritionSearchList>() {
        @Override
        public SavedAnalysingNutritionSearchList createFromParcel(Parcel in) {
            return new SavedAnalysingNutritionSearchList(in);
        }

        @Override
        public SavedAnalysingNutritionSearchList[] newArray(int size) {
            return new SavedAnalysingNutritionSearchList[size];
        }
    };
    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * The Object fields are never parcelled, so after unparcelling they are null whatever the
     * sender held.
     */
    @SerializedName("SquadUserActualMeal")
    @Expose
    private Object squadUserActualMeal;
    @SerializedName("SquadUserActualMealList")
    @Expose
    private Object squadUserActualMealList;
    @SerializedName("TotalCalorie")
    @Expose
    private Integer totalCalorie;
    @SerializedName("SquadIngredientList")
    @Expose
    private Object squadIngredientList;
    @SerializedName("MealSnackCarlories")
    @Expose
    private Object mealSnackCarlories;
    @SerializedName("RecipeMealTracker")
    @Expose
    private Integer recipeMealTracker;
    @SerializedName("Meals")
    @Expose
    private Object meals;
    /**
     * Each element type supplies its own CREATOR, which the Parcel constructor passes to
     * createTypedArrayList.
     */
    @SerializedName("SavedAnalysingSearchList")
    @Expose
    private List<SavedAnalysingSearchList> savedAnalysingSearchList = null;
    @SerializedName("MealsRating")
    @Expose
    private List<MealsRating> mealsRating = null;
    /**
     * ingredientsRating and emotionRating are neither written to nor read from the parcel, so they
     * arrive null on the receiving side.
     */
    @SerializedName("IngredientsRating")
    @Expose
    private List<IngredientsRating> ingredientsRating = null;
    @SerializedName("EmotionRating")
    @Expose
    private List<EmotionRating> emotionRating = null;
    @SerializedName("TotalItems")
    @Expose
    private Integer totalItems;
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    /**
     * Reads mirror writeToParcel exactly, in this order: id, totalCalorie, recipeMealTracker, the
     * two lists, totalItems, success, errorMessage.
     */
    protected SavedAnalysingNutritionSearchList(Parcel in) {
        // A leading byte of 0 marks a null Integer; any other byte means an int follows. For id =
        // 42 the parcel holds byte 1 then int 42, and for a null id it holds only byte 0.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            totalCalorie = null;
        } else {
            totalCalorie = in.readInt();
        }
        if (in.readByte() == 0) {
            recipeMealTracker = null;
        } else {
            recipeMealTracker = in.readInt();
        }
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null, so a null list and an empty list stay distinct.
        savedAnalysingSearchList = in.createTypedArrayList(SavedAnalysingSearchList.CREATOR);
        mealsRating = in.createTypedArrayList(MealsRating.CREATOR);
        if (in.readByte() == 0) {
            totalItems = null;
        } else {
            totalItems = in.readInt();
        }
        // Decodes the three-state flag written by writeToParcel: 0 gives null, 1 gives true, and
        // any other byte gives false.
        byte tmpSuccess = in.readByte();
        success = tmpSuccess == 0 ? null : tmpSuccess == 1;
        // readString returns null when a null string was written.
        errorMessage = in.readString();
    }

    /**
     * Gson uses this constructor when one is present, leaving every field null until JSON sets it.
     */
    public SavedAnalysingNutritionSearchList() {
    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The Id
     */
    public SavedAnalysingNutritionSearchList setId(Integer id) {
        // Returning this allows chaining, for example new
        // SavedAnalysingNutritionSearchList().setId(5).setSuccess(true).
        this.id = id;
        return this;
    }

    /**
     * @return The squadUserActualMeal
     */
    public Object getSquadUserActualMeal() {
        return squadUserActualMeal;
    }

    /**
     * @param squadUserActualMeal The SquadUserActualMeal
     */
    public SavedAnalysingNutritionSearchList setSquadUserActualMeal(Object squadUserActualMeal) {
        this.squadUserActualMeal = squadUserActualMeal;
        return this;
    }

    /**
     * @return The squadUserActualMealList
     */
    public Object getSquadUserActualMealList() {
        return squadUserActualMealList;
    }

    /**
     * @param squadUserActualMealList The SquadUserActualMealList
     */
    public SavedAnalysingNutritionSearchList setSquadUserActualMealList(Object squadUserActualMealList) {
        this.squadUserActualMealList = squadUserActualMealList;
        return this;
    }

    /**
     * @return The totalCalorie
     */
    public Integer getTotalCalorie() {
        return totalCalorie;
    }

    /**
     * @param totalCalorie The TotalCalorie
     */
    public SavedAnalysingNutritionSearchList setTotalCalorie(Integer totalCalorie) {
        this.totalCalorie = totalCalorie;
        return this;
    }

    /**
     * @return The squadIngredientList
     */
    public Object getSquadIngredientList() {
        return squadIngredientList;
    }

    /**
     * @param squadIngredientList The SquadIngredientList
     */
    public SavedAnalysingNutritionSearchList setSquadIngredientList(Object squadIngredientList) {
        this.squadIngredientList = squadIngredientList;
        return this;
    }

    /**
     * @return The mealSnackCarlories
     */
    public Object getMealSnackCarlories() {
        return mealSnackCarlories;
    }

    /**
     * @param mealSnackCarlories The MealSnackCarlories
     */
    public SavedAnalysingNutritionSearchList setMealSnackCarlories(Object mealSnackCarlories) {
        this.mealSnackCarlories = mealSnackCarlories;
        return this;
    }

    /**
     * @return The recipeMealTracker
     */
    public Integer getRecipeMealTracker() {
        return recipeMealTracker;
    }

    /**
     * @param recipeMealTracker The RecipeMealTracker
     */
    public SavedAnalysingNutritionSearchList setRecipeMealTracker(Integer recipeMealTracker) {
        this.recipeMealTracker = recipeMealTracker;
        return this;
    }

    /**
     * @return The meals
     */
    public Object getMeals() {
        return meals;
    }

    /**
     * @param meals The Meals
     */
    public SavedAnalysingNutritionSearchList setMeals(Object meals) {
        this.meals = meals;
        return this;
    }

    /**
     * @return The savedAnalysingSearchList
     */
    public List<SavedAnalysingSearchList> getSavedAnalysingSearchList() {
        return savedAnalysingSearchList;
    }

    /**
     * @param savedAnalysingSearchList The SavedAnalysingSearchList
     */
    public SavedAnalysingNutritionSearchList setSavedAnalysingSearchList(List<SavedAnalysingSearchList> savedAnalysingSearchList) {
        this.savedAnalysingSearchList = savedAnalysingSearchList;
        return this;
    }

    /**
     * @return The mealsRating
     */
    public List<MealsRating> getMealsRating() {
        return mealsRating;
    }

    /**
     * @param mealsRating The MealsRating
     */
    public SavedAnalysingNutritionSearchList setMealsRating(List<MealsRating> mealsRating) {
        this.mealsRating = mealsRating;
        return this;
    }

    /**
     * @return The ingredientsRating
     */
    public List<IngredientsRating> getIngredientsRating() {
        return ingredientsRating;
    }

    /**
     * @param ingredientsRating The IngredientsRating
     */
    public SavedAnalysingNutritionSearchList setIngredientsRating(List<IngredientsRating> ingredientsRating) {
        this.ingredientsRating = ingredientsRating;
        return this;
    }

    /**
     * @return The emotionRating
     */
    public List<EmotionRating> getEmotionRating() {
        return emotionRating;
    }

    /**
     * @param emotionRating The EmotionRating
     */
    public SavedAnalysingNutritionSearchList setEmotionRating(List<EmotionRating> emotionRating) {
        this.emotionRating = emotionRating;
        return this;
    }

    /**
     * @return The totalItems
     */
    public Integer getTotalItems() {
        return totalItems;
    }

    /**
     * @param totalItems The TotalItems
     */
    public SavedAnalysingNutritionSearchList setTotalItems(Integer totalItems) {
        this.totalItems = totalItems;
        return this;
    }

    /**
     * @return The success
     */
    public Boolean getSuccess() {
        // Returns a Boolean rather than a boolean, and it is null when the reply had no Success
        // value. Test it with Boolean.TRUE.equals instead of unboxing.
        return success;
    }

    /**
     * @param success The Success
     */
    public SavedAnalysingNutritionSearchList setSuccess(Boolean success) {
        this.success = success;
        return this;
    }

    /**
     * @return The errorMessage
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * @param errorMessage The ErrorMessage
     */
    public SavedAnalysingNutritionSearchList setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeInt cannot encode null, so a presence byte precedes each nullable Integer, and the
        // reader checks that byte first.
        if (id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(id);
        }
        if (totalCalorie == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(totalCalorie);
        }
        if (recipeMealTracker == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(recipeMealTracker);
        }
        // The lists follow the three Integers and come before totalItems; moving them breaks the
        // matching reads in the constructor.
        parcel.writeTypedList(savedAnalysingSearchList);
        parcel.writeTypedList(mealsRating);
        if (totalItems == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(totalItems);
        }
        // Packs the nullable Boolean into one byte: null becomes 0, true becomes 1 and false
        // becomes 2. For success = false the reader sees 2, which is not 0 and not 1, and restores
        // false.
        parcel.writeByte((byte) (success == null ? 0 : success ? 1 : 2));
        // writeString accepts null, so errorMessage needs no presence byte.
        parcel.writeString(errorMessage);
    }
}
