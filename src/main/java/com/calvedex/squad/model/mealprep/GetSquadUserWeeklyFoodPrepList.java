/*
 * Holds one row of a user's weekly food-prep data, decoded by Gson from JSON and passed between
 * Android components as a Parcelable. Gson fills the sixteen private fields through their
 * @SerializedName keys, and the getters and setters only read or replace them. writeToParcel
 * flattens the fields in a fixed order, and CREATOR rebuilds a copy through the protected Parcel
 * constructor. That constructor reads the values back in the same order. Parcel values carry no
 * field names, so the two lists must stay aligned position for position.
 */
package com.calvedex.squad.model.mealprep;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a reference type, so a key missing from the JSON, or a JSON null, leaves the
 * field null rather than zero. Parcel.writeValue stores a null with its own tag, so a null
 * survives a round trip through a Parcel.
 */
public class GetSquadUserWeeklyFoodPrepList implements Parcelable{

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
@SerializedName("WeekDate")
@Expose
private String weekDate;
/**
 * Declared as Object, so Gson picks the Java type from the JSON value itself: a string becomes
 * String, a number Double, true or false Boolean, an object a Map and an array a List. Callers
 * must check the runtime type before casting.
 */
@SerializedName("Datetime")
@Expose
private Object datetime;
/**
 * Same Object typing as datetime, so the runtime type depends on the shape of the JSON value.
 */
@SerializedName("MealQuantity")
@Expose
private Object mealQuantity;
@SerializedName("MealName")
@Expose
private String mealName;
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
 * Also typed Object, so it may hold a number, a string, a nested structure or null, depending on
 * the response.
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
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The Id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * 
     * @param userId
     *     The UserId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * 
     * @return
     *     The noOfMeal
     */
    public Integer getNoOfMeal() {
        return noOfMeal;
    }

    /**
     * 
     * @param noOfMeal
     *     The NoOfMeal
     */
    public void setNoOfMeal(Integer noOfMeal) {
        this.noOfMeal = noOfMeal;
    }

    /**
     * 
     * @return
     *     The calories
     */
    public Integer getCalories() {
        return calories;
    }

    /**
     * 
     * @param calories
     *     The Calories
     */
    public void setCalories(Integer calories) {
        this.calories = calories;
    }

    /**
     * 
     * @return
     *     The weekDate
     */
    public String getWeekDate() {
        return weekDate;
    }

    /**
     * 
     * @param weekDate
     *     The WeekDate
     */
    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }

    /**
     * 
     * @return
     *     The datetime
     */
    public Object getDatetime() {
        return datetime;
    }

    /**
     * 
     * @param datetime
     *     The Datetime
     */
    public void setDatetime(Object datetime) {
        this.datetime = datetime;
    }

    /**
     * 
     * @return
     *     The mealQuantity
     */
    public Object getMealQuantity() {
        return mealQuantity;
    }

    /**
     * 
     * @param mealQuantity
     *     The MealQuantity
     */
    public void setMealQuantity(Object mealQuantity) {
        this.mealQuantity = mealQuantity;
    }

    /**
     * 
     * @return
     *     The mealName
     */
    public String getMealName() {
        return mealName;
    }

    /**
     * 
     * @param mealName
     *     The MealName
     */
    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    /**
     * 
     * @return
     *     The mealId
     */
    public Integer getMealId() {
        return mealId;
    }

    /**
     * 
     * @param mealId
     *     The MealId
     */
    public void setMealId(Integer mealId) {
        this.mealId = mealId;
    }

    /**
     * 
     * @return
     *     The quantity
     */
    public Integer getQuantity() {
        return quantity;
    }

    /**
     * 
     * @param quantity
     *     The Quantity
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * 
     * @return
     *     The prepId
     */
    public Integer getPrepId() {
        return prepId;
    }

    /**
     * 
     * @param prepId
     *     The PrepId
     */
    public void setPrepId(Integer prepId) {
        this.prepId = prepId;
    }

    /**
     * 
     * @return
     *     The foodPrepName
     */
    public String getFoodPrepName() {
        return foodPrepName;
    }

    /**
     * 
     * @param foodPrepName
     *     The FoodPrepName
     */
    public void setFoodPrepName(String foodPrepName) {
        this.foodPrepName = foodPrepName;
    }

    /**
     * 
     * @return
     *     The noOfMealType
     */
    public Integer getNoOfMealType() {
        return noOfMealType;
    }

    /**
     * 
     * @param noOfMealType
     *     The NoOfMealType
     */
    public void setNoOfMealType(Integer noOfMealType) {
        this.noOfMealType = noOfMealType;
    }

    /**
     * 
     * @return
     *     The foodPrepMealSessionCalorie
     */
    public Object getFoodPrepMealSessionCalorie() {
        return foodPrepMealSessionCalorie;
    }

    /**
     * 
     * @param foodPrepMealSessionCalorie
     *     The FoodPrepMealSessionCalorie
     */
    public void setFoodPrepMealSessionCalorie(Object foodPrepMealSessionCalorie) {
        this.foodPrepMealSessionCalorie = foodPrepMealSessionCalorie;
    }

    /**
     * 
     * @return
     * The mealClassifiedId
     */
    public Integer getMealClassifiedId() {
        return mealClassifiedId;
    }

    /**
     * 
     * @param mealClassifiedId
     * The MealClassifiedId
     */
    public void setMealClassifiedId(Integer mealClassifiedId) {
        this.mealClassifiedId = mealClassifiedId;
    }

    /**
     * 
     * @return
     * The mealSessionId
     */
    public Integer getMealSessionId() {
        return mealSessionId;
    }

    /**
     * 
     * @param mealSessionId
     * The MealSessionId
     */
    public void setMealSessionId(Integer mealSessionId) {
        this.mealSessionId = mealSessionId;
    }




    /**
     * Returns 0 because writeToParcel writes plain values only and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order, from id through mealSessionId. Each writeValue call
     * puts a type tag before the value, which is how the reader can restore null, Integer, String
     * or the Object fields without knowing their types ahead of time. Adding a field means adding
     * it at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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

    /**
     * Gives Gson and callers an empty instance whose fields all start null.
     */
    public GetSquadUserWeeklyFoodPrepList() {
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. For example, the fifth
     * read returns what was written fifth, weekDate, and is cast to String. If the two orders
     * drifted apart, a cast here would fail with ClassCastException or, where types match, put a
     * value into the wrong field.
     */
    protected GetSquadUserWeeklyFoodPrepList(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.noOfMeal = (Integer) in.readValue(Integer.class.getClassLoader());
        this.calories = (Integer) in.readValue(Integer.class.getClassLoader());
        this.weekDate = (String) in.readValue(String.class.getClassLoader());
        // No cast is needed for the Object fields: whatever type Parcel recorded in the tag is
        // restored and stored as is.
        this.datetime = in.readValue(Object.class.getClassLoader());
        this.mealQuantity = in.readValue(Object.class.getClassLoader());
        this.mealName = (String) in.readValue(String.class.getClassLoader());
        this.mealId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.prepId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.foodPrepName = (String) in.readValue(String.class.getClassLoader());
        this.noOfMealType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.foodPrepMealSessionCalorie = in.readValue(Object.class.getClassLoader());
        this.mealClassifiedId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mealSessionId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the name CREATOR when it recreates the object
     * from a Parcel, for example from an Intent extra or a Bundle.
     */
    public static final Creator<GetSquadUserWeeklyFoodPrepList> CREATOR = new Creator<GetSquadUserWeeklyFoodPrepList>() {
        @Override
        public GetSquadUserWeeklyFoodPrepList createFromParcel(Parcel source) {
            // Hands the Parcel to the protected constructor, which reads every field in sequence.
            return new GetSquadUserWeeklyFoodPrepList(source);
        }

        @Override
        public GetSquadUserWeeklyFoodPrepList[] newArray(int size) {
            // Returns an array of the requested size with every slot null, which Parcel uses when
            // it reads arrays of this type.
            return new GetSquadUserWeeklyFoodPrepList[size];
        }
    };
}
