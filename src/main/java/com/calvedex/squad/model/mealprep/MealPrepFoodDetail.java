/*
 * Holds a server reply describing a food-prep detail and moves it between Android components as a
 * Parcelable. Gson builds it with the no-argument constructor and sets each annotated field by
 * reflection from the matching JSON key. Absent keys leave fields null. The Parcel path writes and
 * reads seven values in a fixed order: id first, then the prep list, the two untyped values,
 * mealCalorie, success and errorMessage.
 */
package com.calvedex.squad.model.mealprep;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MealPrepFoodDetail implements Parcelable {

  @SerializedName("GetSquadUserWeeklyFoodPrepList")
  @Expose
  private List<GetSquadUserWeeklyFoodPrepList> getSquadUserWeeklyFoodPrepList = null;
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
   * Used by Android to rebuild instances from a Parcel; newArray only allocates an array of nulls.
   */
  public final static Parcelable.Creator<MealPrepFoodDetail> CREATOR =
      new Creator<MealPrepFoodDetail>() {

        @SuppressWarnings({
            "unchecked"
        }) public MealPrepFoodDetail createFromParcel(Parcel in) {
          return new MealPrepFoodDetail(in);
        }

        public MealPrepFoodDetail[] newArray(int size) {
          return (new MealPrepFoodDetail[size]);
        }
      };

  /**
   * No args constructor for use in serialization
   */
  public MealPrepFoodDetail() {
  }

  /**
   * Reads values in the same sequence writeToParcel writes them. Reordering either side alone
   * shifts every later read, and the casts then fail, for example an Integer read where a String
   * is cast.
   */
  protected MealPrepFoodDetail(Parcel in) {
    this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
    // readList adds to an existing list rather than returning one, so the list is created first. A
    // null list written earlier reads back as an empty list.
    this.getSquadUserWeeklyFoodPrepList = new ArrayList<>();
    in.readList(this.getSquadUserWeeklyFoodPrepList,
        (GetSquadUserWeeklyFoodPrepList.class.getClassLoader()));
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
   * @return The getSquadUserWeeklyFoodPrepList
   */
  public List<GetSquadUserWeeklyFoodPrepList> getGetSquadUserWeeklyFoodPrepList() {
    return getSquadUserWeeklyFoodPrepList;
  }

  /**
   * @param getSquadUserWeeklyFoodPrepList The GetSquadUserWeeklyFoodPrepList
   */
  public void setGetSquadUserWeeklyFoodPrepList(
      List<GetSquadUserWeeklyFoodPrepList> getSquadUserWeeklyFoodPrepList) {
    this.getSquadUserWeeklyFoodPrepList = getSquadUserWeeklyFoodPrepList;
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
   * Each writeValue call stores a type tag before the value, which lets null and boxed values come
   * back unchanged; writeList tags each element the same way.
   */
  public void writeToParcel(Parcel dest, int arg1) {
    dest.writeValue(id);
    dest.writeList(getSquadUserWeeklyFoodPrepList);
    dest.writeValue(getMealList);
    dest.writeValue(getFoodPrepMealCalorie);
    dest.writeValue(mealCalorie);
    dest.writeValue(success);
    dest.writeValue(errorMessage);
  }
}
