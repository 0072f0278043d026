/*
 * Holds one rated meal from the meal-analysis response: name, type, frequency and average rating,
 * a list of matching SameMeal entries, avoid, watch and minimise flags for each meal slot, untyped
 * notes and photo paths, mood flags and the date it was added. Gson fills the fields from the JSON
 * keys named by @SerializedName. The class is Parcelable so that MealAnalysingSearch can write a
 * list of these into a Parcel and read it back. writeToParcel and the protected Parcel constructor
 * must visit all 36 fields in the same order, because a Parcel stores values by position only.
 */
package com.calvedex.squad.model.mealanalyse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MealsRating implements Parcelable  {

    /**
     * Null until set. A JSON response without SameMeals leaves it null, and the
     * writeList/readArrayList pair carries that null through a Parcel round trip.
     */
    @SerializedName("SameMeals")
    @Expose
    private List<SameMeal> sameMeals = null;
    @SerializedName("MealName")
    @Expose
    private String mealName;
    @SerializedName("Frequency")
    @Expose
    private Integer frequency;
    @SerializedName("MealType")
    @Expose
    private Integer mealType;
    /**
     * A Double, so a fractional average such as 3.5 is kept as is; it stays null when the key is
     * absent.
     */
    @SerializedName("AverageRating")
    @Expose
    private Double averageRating;
    /**
     * Kept as a String, unlike the Integer Id of MealAnalysingSearch, so compare it with equals
     * and not numerically.
     */
    @SerializedName("Id")
    @Expose
    private String id;
    /**
     * The avoid, watch and minimise groups each hold one Boolean per meal slot (lunch, breakfast,
     * dinner, snack). Each is a wrapper, so a missing JSON key gives null, and unboxing that into
     * a boolean throws NullPointerException.
     */
    @SerializedName("AvoidLunch")
    @Expose
    private Boolean avoidLunch;
    @SerializedName("AvoidBreakfast")
    @Expose
    private Boolean avoidBreakfast;
    @SerializedName("AvoidDinner")
    @Expose
    private Boolean avoidDinner;
    @SerializedName("AvoidSnack")
    @Expose
    private Boolean avoidSnack;
    @SerializedName("WatchLunch")
    @Expose
    private Boolean watchLunch;
    @SerializedName("WatchBreakfast")
    @Expose
    private Boolean watchBreakfast;
    @SerializedName("WatchDinner")
    @Expose
    private Boolean watchDinner;
    @SerializedName("WatchSnack")
    @Expose
    private Boolean watchSnack;
    @SerializedName("MinimiseLunch")
    @Expose
    private Boolean minimiseLunch;
    @SerializedName("MinimiseBreakfast")
    @Expose
    private Boolean minimiseBreakfast;
    @SerializedName("MinimiseDinner")
    @Expose
    private Boolean minimiseDinner;
    @SerializedName("MinimiseSnack")
    @Expose
    private Boolean minimiseSnack;
    /**
     * The note and photo fields are typed Object, so each holds whatever Gson builds for its JSON
     * value and must be cast by callers. They are also written to the Parcel as generic values.
     */
    @SerializedName("AvoidMealNote")
    @Expose
    private Object avoidMealNote;
    @SerializedName("WatchMealNote")
    @Expose
    private Object watchMealNote;
    @SerializedName("MinimiseMealNote")
    @Expose
    private Object minimiseMealNote;
    @SerializedName("PhotoSmallPath")
    @Expose
    private Object photoSmallPath;
    @SerializedName("PhotoPath")
    @Expose
    private Object photoPath;
    /**
     * Mood flags, one Boolean each, written and read in declaration order by the Parcel code
     * below.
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
     * Kept as the raw JSON string; this class does no date parsing.
     */
    @SerializedName("DateAdded")
    @Expose
    private String dateAdded;
    /**
     * Untyped like the notes. Whatever Gson builds here must be a type that Parcel.writeValue
     * accepts, or writeToParcel throws.
     */
    @SerializedName("MealIngredients")
    @Expose
    private Object mealIngredients;

    /**
     * No args constructor for use in serialization
     *
     */
    public MealsRating() {
    }

    public Integer getMealType() {
        return mealType;
    }

    /**
     * The only setter in this class that returns this, so it can be chained, as in new
     * MealsRating().setMealType(2). All the other setters return void.
     */
    public MealsRating setMealType(Integer mealType) {
        this.mealType = mealType;
        return this;
    }

    public List<SameMeal> getSameMeals() {
        return sameMeals;
    }

    public void setSameMeals(List<SameMeal> sameMeals) {
        this.sameMeals = sameMeals;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public Double getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(Double averageRating) {
        this.averageRating = averageRating;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getAvoidLunch() {
        return avoidLunch;
    }

    public void setAvoidLunch(Boolean avoidLunch) {
        this.avoidLunch = avoidLunch;
    }

    public Boolean getAvoidBreakfast() {
        return avoidBreakfast;
    }

    public void setAvoidBreakfast(Boolean avoidBreakfast) {
        this.avoidBreakfast = avoidBreakfast;
    }

    public Boolean getAvoidDinner() {
        return avoidDinner;
    }

    public void setAvoidDinner(Boolean avoidDinner) {
        this.avoidDinner = avoidDinner;
    }

    public Boolean getAvoidSnack() {
        return avoidSnack;
    }

    public void setAvoidSnack(Boolean avoidSnack) {
        this.avoidSnack = avoidSnack;
    }

    public Boolean getWatchLunch() {
        return watchLunch;
    }

    public void setWatchLunch(Boolean watchLunch) {
        this.watchLunch = watchLunch;
    }

    public Boolean getWatchBreakfast() {
        return watchBreakfast;
    }

    public void setWatchBreakfast(Boolean watchBreakfast) {
        this.watchBreakfast = watchBreakfast;
    }

    public Boolean getWatchDinner() {
        return watchDinner;
    }

    public void setWatchDinner(Boolean watchDinner) {
        this.watchDinner = watchDinner;
    }

    public Boolean getWatchSnack() {
        return watchSnack;
    }

    public void setWatchSnack(Boolean watchSnack) {
        this.watchSnack = watchSnack;
    }

    public Boolean getMinimiseLunch() {
        return minimiseLunch;
    }

    public void setMinimiseLunch(Boolean minimiseLunch) {
        this.minimiseLunch = minimiseLunch;
    }

    public Boolean getMinimiseBreakfast() {
        return minimiseBreakfast;
    }

    public void setMinimiseBreakfast(Boolean minimiseBreakfast) {
        this.minimiseBreakfast = minimiseBreakfast;
    }

    public Boolean getMinimiseDinner() {
        return minimiseDinner;
    }

    public void setMinimiseDinner(Boolean minimiseDinner) {
        this.minimiseDinner = minimiseDinner;
    }

    public Boolean getMinimiseSnack() {
        return minimiseSnack;
    }

    public void setMinimiseSnack(Boolean minimiseSnack) {
        this.minimiseSnack = minimiseSnack;
    }

    public Object getAvoidMealNote() {
        return avoidMealNote;
    }

    public void setAvoidMealNote(Object avoidMealNote) {
        this.avoidMealNote = avoidMealNote;
    }

    public Object getWatchMealNote() {
        return watchMealNote;
    }

    public void setWatchMealNote(Object watchMealNote) {
        this.watchMealNote = watchMealNote;
    }

    public Object getMinimiseMealNote() {
        return minimiseMealNote;
    }

    public void setMinimiseMealNote(Object minimiseMealNote) {
        this.minimiseMealNote = minimiseMealNote;
    }

    public Object getPhotoSmallPath() {
        return photoSmallPath;
    }

    public void setPhotoSmallPath(Object photoSmallPath) {
        this.photoSmallPath = photoSmallPath;
    }

    public Object getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(Object photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * Like every getter here, this returns the wrapper as stored, so it is null when the flag was
     * never set or sent.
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

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public Object getMealIngredients() {
        return mealIngredients;
    }

    public void setMealIngredients(Object mealIngredients) {
        this.mealIngredients = mealIngredients;
    }

    /**
     * Returns 0 since none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields strictly in the order the Parcel constructor reads them. Inserting,
     * removing or reordering a line here without the matching change there misaligns every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first with writeList: the element count, then each SameMeal through writeValue.
        // A null list is written as -1 and read back as null.
        dest.writeList(this.sameMeals);
        // Every remaining field goes through writeValue, which puts a type tag in front of the
        // value, so strings, numbers and null wrappers come back with the same value.
        dest.writeValue(this.mealName);
        dest.writeValue(this.frequency);
        dest.writeValue(this.mealType);
        dest.writeValue(this.averageRating);
        dest.writeValue(this.id);
        dest.writeValue(this.avoidLunch);
        dest.writeValue(this.avoidBreakfast);
        dest.writeValue(this.avoidDinner);
        dest.writeValue(this.avoidSnack);
        dest.writeValue(this.watchLunch);
        dest.writeValue(this.watchBreakfast);
        dest.writeValue(this.watchDinner);
        dest.writeValue(this.watchSnack);
        dest.writeValue(this.minimiseLunch);
        dest.writeValue(this.minimiseBreakfast);
        dest.writeValue(this.minimiseDinner);
        dest.writeValue(this.minimiseSnack);
        // These Object fields rely on writeValue recognising their runtime type. A Gson-built
        // String, map or list works; an arbitrary object makes the write throw.
        dest.writeValue(this.avoidMealNote);
        dest.writeValue(this.watchMealNote);
        dest.writeValue(this.minimiseMealNote);
        dest.writeValue(this.photoSmallPath);
        dest.writeValue(this.photoPath);
        dest.writeValue(this.isAnxious);
        dest.writeValue(this.isBored);
        dest.writeValue(this.isDepressed);
        dest.writeValue(this.isAngry);
        dest.writeValue(this.isUpset);
        dest.writeValue(this.isTired);
        dest.writeValue(this.isBadAboutMyself);
        dest.writeValue(this.isStressed);
        dest.writeValue(this.isHappy);
        dest.writeValue(this.isEnergizedAndFocused);
        dest.writeValue(this.isPositive);
        dest.writeValue(this.dateAdded);
        dest.writeValue(this.mealIngredients);
    }

    /**
     * Android finds this field by name when unparceling a MealsRating, including when
     * MealAnalysingSearch reads its mealsRating list.
     */
    public static final Creator<MealsRating> CREATOR = new Creator<MealsRating>() {
        @Override
        public MealsRating createFromParcel(Parcel source) {
            return new MealsRating(source);
        }

        @Override
        public MealsRating[] newArray(int size) {
            return new MealsRating[size];
        }
    };

    /**
     * Mirror of writeToParcel, with 36 reads in the same order as its 36 writes. Each cast assumes
     * the value at that position has the type written there, so a misaligned read fails with
     * ClassCastException.
     */
    protected MealsRating(Parcel in) {
        // SameMeal's class loader is passed so the Parcel can resolve that class for each element.
        // The result is a raw ArrayList assigned to List<SameMeal>.
        this.sameMeals = in.readArrayList(SameMeal.class.getClassLoader());
        this.mealName = (String) in.readValue(String.class.getClassLoader());
        this.frequency = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mealType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.averageRating = (Double) in.readValue(Double.class.getClassLoader());
        this.id = (String) in.readValue(String.class.getClassLoader());
        this.avoidLunch = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.avoidBreakfast = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.avoidDinner = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.avoidSnack = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.watchLunch = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.watchBreakfast = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.watchDinner = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.watchSnack = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.minimiseLunch = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.minimiseBreakfast = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.minimiseDinner = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.minimiseSnack = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // No cast here: the value comes back as whatever type readValue rebuilds from the tag
        // written in writeToParcel, such as a String, a map or a list.
        this.avoidMealNote = in.readValue(Object.class.getClassLoader());
        this.watchMealNote = in.readValue(Object.class.getClassLoader());
        this.minimiseMealNote = in.readValue(Object.class.getClassLoader());
        this.photoSmallPath = in.readValue(Object.class.getClassLoader());
        this.photoPath = in.readValue(Object.class.getClassLoader());
        this.isAnxious = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isBored = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isDepressed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isAngry = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isUpset = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isTired = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isBadAboutMyself = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isStressed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isHappy = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isEnergizedAndFocused = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isPositive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Read back as the same unparsed string that was written.
        this.dateAdded = (String) in.readValue(String.class.getClassLoader());
        this.mealIngredients = in.readValue(Object.class.getClassLoader());
    }
}
