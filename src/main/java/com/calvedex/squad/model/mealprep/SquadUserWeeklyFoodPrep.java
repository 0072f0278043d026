/*
 * Holds one entry of a user's weekly food-prep plan: ids for user, meal, prep, meal class and meal
 * session, counts, calories, a week date string and a food-prep name. Gson fills it by reflection
 * from the JSON keys in each @SerializedName. It also moves between Android components as a
 * Parcelable, and other responses carry lists of it. writeToParcel and the Parcel constructor
 * handle all sixteen fields with writeValue and readValue in the same fixed order. Any field can
 * be null, both after parsing and after a Parcel round trip.
 */
package com.calvedex.squad.model.mealprep;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SquadUserWeeklyFoodPrep implements Parcelable {

  /**
   * Boxed Integer fields like this one stay null when the key is missing from the JSON, so callers
   * must check for null before unboxing.
   */
  @SerializedName("Id")
  @Expose
  private Integer id;
  @SerializedName("UserId")
  @Expose
  private Integer userId;
  @SerializedName("NoOfMeal")
  @Expose
  private Integer noOfMeal;
  @SerializedName("Calories")
  @Expose
  private Integer calories;
  /**
   * Kept as the raw JSON string; this class does no date parsing.
   */
  @SerializedName("WeekDate")
  @Expose
  private String weekDate;
  /**
   * Object-typed, so Gson picks the Java type from the JSON value: text becomes a String, a number
   * a Double, and null stays null.
   */
  @SerializedName("Datetime")
  @Expose
  private Object datetime;
  /**
   * Unlike quantity below, this field is untyped. A JSON 2 here arrives as Double 2.0, while a 2
   * under Quantity arrives as Integer 2.
   */
  @SerializedName("MealQuantity")
  @Expose
  private Object mealQuantity;
  @SerializedName("MealName")
  @Expose
  private Object mealName;
  @SerializedName("MealId")
  @Expose
  private Integer mealId;
  @SerializedName("Quantity")
  @Expose
  private Integer quantity;
  @SerializedName("PrepId")
  @Expose
  private Integer prepId;
  @SerializedName("FoodPrepName")
  @Expose
  private String foodPrepName;
  @SerializedName("NoOfMealType")
  @Expose
  private Integer noOfMealType;
  /**
   * Untyped like the other Object fields; it has to hold a type writeValue accepts, or
   * writeToParcel fails for the whole object.
   */
  @SerializedName("FoodPrepMealSessionCalorie")
  @Expose
  private Object foodPrepMealSessionCalorie;
  @SerializedName("MealClassifiedId")
  @Expose
  private Integer mealClassifiedId;
  @SerializedName("MealSessionId")
  @Expose
  private Integer mealSessionId;
  /**
   * Android calls createFromParcel to rebuild an entry, including entries inside lists read by
   * other responses; newArray only allocates an array of nulls.
   */
  public final static Parcelable.Creator<SquadUserWeeklyFoodPrep> CREATOR =
      new Creator<SquadUserWeeklyFoodPrep>() {


        @SuppressWarnings({
            "unchecked"
        }) public SquadUserWeeklyFoodPrep createFromParcel(Parcel in) {
          return new SquadUserWeeklyFoodPrep(in);
        }

        public SquadUserWeeklyFoodPrep[] newArray(int size) {
          return (new SquadUserWeeklyFoodPrep[size]);
        }
      };

  /**
   * Sixteen reads in the same order as the sixteen writes in writeToParcel. Inserting a field on
   * one side only shifts every later value, and a cast then fails, for example a String landing
   * where an Integer is cast.
   */
  protected SquadUserWeeklyFoodPrep(Parcel in) {
    this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
    this.userId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    this.noOfMeal = ((Integer) in.readValue((Integer.class.getClassLoader())));
    this.calories = ((Integer) in.readValue((Integer.class.getClassLoader())));
    this.weekDate = ((String) in.readValue((String.class.getClassLoader())));
    // Object fields read back as whatever type writeValue tagged them with, so a Double written
    // for mealQuantity returns as a Double.
    this.datetime = in.readValue((Object.class.getClassLoader()));
    this.mealQuantity = in.readValue((Object.class.getClassLoader()));
    this.mealName = in.readValue((Object.class.getClassLoader()));
    this.mealId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    this.quantity = ((Integer) in.readValue((Integer.class.getClassLoader())));
    this.prepId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    // Read as a String because writeValue stored it with a string tag; null also comes back as
    // null.
    this.foodPrepName = ((String) in.readValue((String.class.getClassLoader())));
    this.noOfMealType = ((Integer) in.readValue((Integer.class.getClassLoader())));
    this.foodPrepMealSessionCalorie = in.readValue((Object.class.getClassLoader()));
    this.mealClassifiedId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    this.mealSessionId = ((Integer) in.readValue((Integer.class.getClassLoader())));
  }

  /**
   * No args constructor for use in serialization
   */
  public SquadUserWeeklyFoodPrep() {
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
   * @return The userId
   */
  public Integer getUserId() {
    return userId;
  }

  /**
   * @param userId The UserId
   */
  public void setUserId(Integer userId) {
    this.userId = userId;
  }

  /**
   * @return The noOfMeal
   */
  public Integer getNoOfMeal() {
    return noOfMeal;
  }

  /**
   * @param noOfMeal The NoOfMeal
   */
  public void setNoOfMeal(Integer noOfMeal) {
    this.noOfMeal = noOfMeal;
  }

  /**
   * @return The calories
   */
  public Integer getCalories() {
    return calories;
  }

  /**
   * @param calories The Calories
   */
  public void setCalories(Integer calories) {
    this.calories = calories;
  }

  /**
   * @return The weekDate
   */
  public String getWeekDate() {
    return weekDate;
  }

  /**
   * @param weekDate The WeekDate
   */
  public void setWeekDate(String weekDate) {
    this.weekDate = weekDate;
  }

  /**
   * @return The datetime
   */
  public Object getDatetime() {
    return datetime;
  }

  /**
   * @param datetime The Datetime
   */
  public void setDatetime(Object datetime) {
    this.datetime = datetime;
  }

  /**
   * @return The mealQuantity
   */
  public Object getMealQuantity() {
    return mealQuantity;
  }

  /**
   * @param mealQuantity The MealQuantity
   */
  public void setMealQuantity(Object mealQuantity) {
    this.mealQuantity = mealQuantity;
  }

  /**
   * @return The mealName
   */
  public Object getMealName() {
    return mealName;
  }

  /**
   * @param mealName The MealName
   */
  public void setMealName(Object mealName) {
    this.mealName = mealName;
  }

  /**
   * @return The mealId
   */
  public Integer getMealId() {
    return mealId;
  }

  /**
   * @param mealId The MealId
   */
  public void setMealId(Integer mealId) {
    this.mealId = mealId;
  }

  /**
   * @return The quantity
   */
  public Integer getQuantity() {
    return quantity;
  }

  /**
   * @param quantity The Quantity
   */
  public void setQuantity(Integer quantity) {
    this.quantity = quantity;
  }

  /**
   * @return The prepId
   */
  public Integer getPrepId() {
    return prepId;
  }

  /**
   * @param prepId The PrepId
   */
  public void setPrepId(Integer prepId) {
    this.prepId = prepId;
  }

  /**
   * @return The foodPrepName
   */
  public String getFoodPrepName() {
    return foodPrepName;
  }

  /**
   * @param foodPrepName The FoodPrepName
   */
  public void setFoodPrepName(String foodPrepName) {
    this.foodPrepName = foodPrepName;
  }

  /**
   * @return The noOfMealType
   */
  public Integer getNoOfMealType() {
    return noOfMealType;
  }

  /**
   * @param noOfMealType The NoOfMealType
   */
  public void setNoOfMealType(Integer noOfMealType) {
    this.noOfMealType = noOfMealType;
  }

  /**
   * @return The foodPrepMealSessionCalorie
   */
  public Object getFoodPrepMealSessionCalorie() {
    return foodPrepMealSessionCalorie;
  }

  /**
   * @param foodPrepMealSessionCalorie The FoodPrepMealSessionCalorie
   */
  public void setFoodPrepMealSessionCalorie(Object foodPrepMealSessionCalorie) {
    this.foodPrepMealSessionCalorie = foodPrepMealSessionCalorie;
  }

  /**
   * @return The mealClassifiedId
   */
  public Integer getMealClassifiedId() {
    return mealClassifiedId;
  }

  /**
   * @param mealClassifiedId The MealClassifiedId
   */
  public void setMealClassifiedId(Integer mealClassifiedId) {
    this.mealClassifiedId = mealClassifiedId;
  }

  /**
   * @return The mealSessionId
   */
  public Integer getMealSessionId() {
    return mealSessionId;
  }

  /**
   * @param mealSessionId The MealSessionId
   */
  public void setMealSessionId(Integer mealSessionId) {
    this.mealSessionId = mealSessionId;
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Every field uses writeValue, which writes a type tag and then the value, so a null Integer is
   * stored as a null tag and reads back as null. The order here defines the format the Parcel
   * constructor expects.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(userId);
    dest.writeValue(noOfMeal);
    dest.writeValue(calories);
    dest.writeValue(weekDate);
    dest.writeValue(datetime);
    dest.writeValue(mealQuantity);
    dest.writeValue(mealName);
    dest.writeValue(mealId);
    dest.writeValue(quantity);
    dest.writeValue(prepId);
    dest.writeValue(foodPrepName);
    dest.writeValue(noOfMealType);
    dest.writeValue(foodPrepMealSessionCalorie);
    dest.writeValue(mealClassifiedId);
    dest.writeValue(mealSessionId);
  }
}
