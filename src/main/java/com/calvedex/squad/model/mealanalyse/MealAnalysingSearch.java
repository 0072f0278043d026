/*
 * Holds one response of a meal-analysis search, filled from JSON by Gson and passed between
 * Android components as a Parcelable. Each field is tied to a JSON key through @SerializedName.
 * writeToParcel flattens the same fields into a Parcel, and the protected Parcel constructor,
 * which CREATOR calls, rebuilds them in that exact order. Many fields are typed Object, so they
 * hold whatever Gson builds for untyped JSON, such as maps, lists, strings, doubles or booleans,
 * and they go through Parcel as generic values. The one typed list, mealsRating, holds MealsRating
 * items, which are Parcelable themselves.
 */
package com.calvedex.squad.model.mealanalyse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MealAnalysingSearch implements Parcelable {

    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * Typed Object, so Gson fills it with a generic structure (map, list, string, double, boolean
     * or null) instead of a model class, and callers must cast it themselves.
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
    @SerializedName("SavedAnalysingSearchList")
    @Expose
    private Object savedAnalysingSearchList;
    @SerializedName("MealsRating")
    @Expose
    private List<MealsRating> mealsRating = null;
    @SerializedName("IngredientsRating")
    @Expose
    private Object ingredientsRating;
    @SerializedName("EmotionRating")
    @Expose
    private Object emotionRating;
    @SerializedName("TotalItems")
    @Expose
    private Integer totalItems;
    /**
     * A Boolean wrapper lets an absent JSON key stay null instead of defaulting to false, so
     * unboxing it unchecked can throw NullPointerException.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    /**
     * No args constructor for use in serialization
     */
    public MealAnalysingSearch() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Object getSquadUserActualMeal() {
        return squadUserActualMeal;
    }

    public void setSquadUserActualMeal(Object squadUserActualMeal) {
        this.squadUserActualMeal = squadUserActualMeal;
    }

    public Object getSquadUserActualMealList() {
        return squadUserActualMealList;
    }

    public void setSquadUserActualMealList(Object squadUserActualMealList) {
        this.squadUserActualMealList = squadUserActualMealList;
    }

    public Integer getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(Integer totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public Object getSquadIngredientList() {
        return squadIngredientList;
    }

    public void setSquadIngredientList(Object squadIngredientList) {
        this.squadIngredientList = squadIngredientList;
    }

    public Object getMealSnackCarlories() {
        return mealSnackCarlories;
    }

    public void setMealSnackCarlories(Object mealSnackCarlories) {
        this.mealSnackCarlories = mealSnackCarlories;
    }

    public Integer getRecipeMealTracker() {
        return recipeMealTracker;
    }

    public void setRecipeMealTracker(Integer recipeMealTracker) {
        this.recipeMealTracker = recipeMealTracker;
    }

    public Object getMeals() {
        return meals;
    }

    public void setMeals(Object meals) {
        this.meals = meals;
    }

    public Object getSavedAnalysingSearchList() {
        return savedAnalysingSearchList;
    }

    public void setSavedAnalysingSearchList(Object savedAnalysingSearchList) {
        this.savedAnalysingSearchList = savedAnalysingSearchList;
    }

    public List<MealsRating> getMealsRating() {
        return mealsRating;
    }

    public void setMealsRating(List<MealsRating> mealsRating) {
        this.mealsRating = mealsRating;
    }

    public Object getIngredientsRating() {
        return ingredientsRating;
    }

    public void setIngredientsRating(Object ingredientsRating) {
        this.ingredientsRating = ingredientsRating;
    }

    public Object getEmotionRating() {
        return emotionRating;
    }

    public void setEmotionRating(Object emotionRating) {
        this.emotionRating = emotionRating;
    }

    public Integer getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(Integer totalItems) {
        this.totalItems = totalItems;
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
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Values are written by position with no names, so this order is the format. The Parcel
     * constructor must read the same fields in the same order, and a new field has to go in at the
     * same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeValue records a type tag before each value, including a tag for null, so a null
        // Integer here comes back as null rather than 0.
        dest.writeValue(this.id);
        // Each Object field must hold a runtime type that writeValue supports, such as the maps,
        // lists, strings and numbers Gson produces; any other type makes the write throw.
        dest.writeValue(this.squadUserActualMeal);
        dest.writeValue(this.squadUserActualMealList);
        dest.writeValue(this.totalCalorie);
        dest.writeValue(this.squadIngredientList);
        dest.writeValue(this.mealSnackCarlories);
        dest.writeValue(this.recipeMealTracker);
        dest.writeValue(this.meals);
        dest.writeValue(this.savedAnalysingSearchList);
        // writeList writes the element count, then each element. A list of 3 ratings writes 3
        // followed by three Parcelable records, and a null list writes -1, which readArrayList
        // turns back into null.
        dest.writeList(this.mealsRating);
        dest.writeValue(this.ingredientsRating);
        dest.writeValue(this.emotionRating);
        dest.writeValue(this.totalItems);
        dest.writeValue(this.success);
        dest.writeValue(this.errorMessage);
    }

    /**
     * Android looks up this public static field by name to rebuild single instances and arrays
     * when unparceling.
     */
    public static final Parcelable.Creator<MealAnalysingSearch> CREATOR = new Parcelable.Creator<MealAnalysingSearch>() {
        @Override
        public MealAnalysingSearch createFromParcel(Parcel source) {
            return new MealAnalysingSearch(source);
        }

        @Override
        public MealAnalysingSearch[] newArray(int size) {
            return new MealAnalysingSearch[size];
        }
    };

    /**
     * Reads the fields back in the order writeToParcel wrote them. Any mismatch shifts every later
     * read, and the casts below then fail with ClassCastException.
     */
    protected MealAnalysingSearch(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.squadUserActualMeal = in.readValue(Object.class.getClassLoader());
        this.squadUserActualMealList = in.readValue(Object.class.getClassLoader());
        this.totalCalorie = (Integer) in.readValue(Integer.class.getClassLoader());
        this.squadIngredientList = in.readValue(Object.class.getClassLoader());
        this.mealSnackCarlories = in.readValue(Object.class.getClassLoader());
        this.recipeMealTracker = (Integer) in.readValue(Integer.class.getClassLoader());
        this.meals = in.readValue(Object.class.getClassLoader());
        this.savedAnalysingSearchList = in.readValue(Object.class.getClassLoader());
        // Passing MealsRating's class loader lets the Parcel find that class and its CREATOR for
        // each element. The result is an untyped ArrayList assigned to List<MealsRating>.
        this.mealsRating = in.readArrayList(MealsRating.class.getClassLoader());
        this.ingredientsRating = in.readValue(Object.class.getClassLoader());
        this.emotionRating = in.readValue(Object.class.getClassLoader());
        this.totalItems = (Integer) in.readValue(Integer.class.getClassLoader());
        this.success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.errorMessage = (String) in.readValue(String.class.getClassLoader());
    }
}
