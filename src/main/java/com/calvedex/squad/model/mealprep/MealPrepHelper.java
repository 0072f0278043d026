/*
 * Carries the same JSON reply shape as the other food-prep responses: the
 * GetSquadUserWeeklyFoodPrepList key, an id, two untyped values, a calorie count, success and
 * errorMessage. It maps the list to SquadUserWeeklyFoodPrep elements under a field named without
 * the get prefix. Gson fills it by reflection. As a Parcelable it writes and reads the seven
 * fields in one fixed order, and the list elements are rebuilt through SquadUserWeeklyFoodPrep's
 * own CREATOR.
 */
package com.calvedex.squad.model.mealprep;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MealPrepHelper implements Parcelable {

  @SerializedName("GetSquadUserWeeklyFoodPrepList")
  @Expose
  private List<SquadUserWeeklyFoodPrep> squadUserWeeklyFoodPrepList = null;
  @SerializedName("Id")
  @Expose
  private Integer id;
  @SerializedName("GetMealList")
  @Expose
  private Object getMealList;
  @SerializedName("GetFoodPrepMealCalorie")
  @Expose
  private Object getFoodPrepMealCalorie;
  @SerializedName("MealCalorie")
  @Expose
  private Integer mealCalorie;
  @SerializedName("Success")
  @Expose
  private Boolean success;
  @SerializedName("ErrorMessage")
  @Expose
  private String errorMessage;
  /**
   * Android uses this to rebuild instances from a Parcel; newArray returns an array of nulls of
   * the requested size.
   */
  public final static Parcelable.Creator<MealPrepHelper> CREATOR = new Creator<MealPrepHelper>() {

    @SuppressWarnings({
        "unchecked"
    }) public MealPrepHelper createFromParcel(Parcel in) {
      return new MealPrepHelper(in);
    }

    public MealPrepHelper[] newArray(int size) {
      return (new MealPrepHelper[size]);
    }
  };

  /**
   * No args constructor for use in serialization
   */
  public MealPrepHelper() {
  }

  /**
   * Reads id, list, two untyped values, mealCalorie, success and errorMessage in that order, the
   * same order as writeToParcel. Changing one side alone makes every later cast read the wrong
   * value.
   */
  protected MealPrepHelper(Parcel in) {
    this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
    this.squadUserWeeklyFoodPrepList = new ArrayList<>();
    // writeList writes each element as a Parcelable together with its class name, so this loader
    // is what lets readList find SquadUserWeeklyFoodPrep and its CREATOR.
    in.readList(this.squadUserWeeklyFoodPrepList,
        (SquadUserWeeklyFoodPrep.class.getClassLoader()));
    // Untyped fields come back as whatever type writeValue tagged them with, for example a map
    // parsed from a JSON object.
    this.getMealList = in.readValue((Object.class.getClassLoader()));
    this.getFoodPrepMealCalorie = in.readValue((Object.class.getClassLoader()));
    this.mealCalorie = ((Integer) in.readValue((Integer.class.getClassLoader())));
    this.success = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
    this.errorMessage = ((String) in.readValue((String.class.getClassLoader())));
  }

  @Override public int describeContents() {
    return 0;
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
  public void setId(Integer id) {
    this.id = id;
  }

  /**
   * @return The squadUserWeeklyFoodPrepList
   */
  public List<SquadUserWeeklyFoodPrep> getSquadUserWeeklyFoodPrepList() {
    return squadUserWeeklyFoodPrepList;
  }

  /**
   * @param squadUserWeeklyFoodPrepList The GetSquadUserWeeklyFoodPrepList
   */
  public void setSquadUserWeeklyFoodPrepList(
      List<SquadUserWeeklyFoodPrep> squadUserWeeklyFoodPrepList) {
    this.squadUserWeeklyFoodPrepList = squadUserWeeklyFoodPrepList;
  }

  /**
   * @return The getMealList
   */
  public Object getGetMealList() {
    return getMealList;
  }

  /**
   * @param getMealList The GetMealList
   */
  public void setGetMealList(Object getMealList) {
    this.getMealList = getMealList;
  }

  /**
   * @return The getFoodPrepMealCalorie
   */
  public Object getGetFoodPrepMealCalorie() {
    return getFoodPrepMealCalorie;
  }

  /**
   * @param getFoodPrepMealCalorie The GetFoodPrepMealCalorie
   */
  public void setGetFoodPrepMealCalorie(Object getFoodPrepMealCalorie) {
    this.getFoodPrepMealCalorie = getFoodPrepMealCalorie;
  }

  /**
   * @return The mealCalorie
   */
  public Integer getMealCalorie() {
    return mealCalorie;
  }

  /**
   * @param mealCalorie The MealCalorie
   */
  public void setMealCalorie(Integer mealCalorie) {
    this.mealCalorie = mealCalorie;
  }

  /**
   * @return The success
   */
  public Boolean getSuccess() {
    return success;
  }

  /**
   * @param success The Success
   */
  public void setSuccess(Boolean success) {
    this.success = success;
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
  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  /**
   * Writes in the order the Parcel constructor reads. A null list is recorded as a length of -1
   * and reads back empty.
   */
  public void writeToParcel(Parcel dest, int arg1) {
    dest.writeValue(id);
    dest.writeList(squadUserWeeklyFoodPrepList);
    dest.writeValue(getMealList);
    dest.writeValue(getFoodPrepMealCalorie);
    dest.writeValue(mealCalorie);
    dest.writeValue(success);
    dest.writeValue(errorMessage);
  }
}
