/*
 * Holds one server reply for a week's food-prep selection and lets it move between Android
 * components as a Parcelable. Gson fills the fields by reflection from the JSON keys in each
 * @SerializedName, starting from the no-argument constructor. Any field can stay null, because
 * Gson leaves a field unset when its key is missing. The Parcel path is separate: writeToParcel
 * and the Parcel constructor handle the seven fields in one fixed order, which is id, prep list,
 * meal list, calorie object, mealCalorie, success, errorMessage.
 */
package com.calvedex.squad.model.mealprep;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MealFoodPrepSelectionList implements Parcelable {

    /**
     * Starts as null, so a reply without this key leaves it null rather than empty; after a Parcel
     * round trip it is a list, because the Parcel constructor always creates one.
     */
    @SerializedName("GetSquadUserWeeklyFoodPrepList")
    @Expose
    private List<GetSquadUserWeeklyFoodPrepList> getSquadUserWeeklyFoodPrepList = null;
    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * Typed Object, so Gson keeps whatever JSON it finds: an object becomes a map, an array a
     * list, a number a Double. writeToParcel can only pass on a value whose type Parcel.writeValue
     * knows how to write.
     */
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
     * Android calls this to rebuild instances from a Parcel; newArray only allocates an array of
     * the given size filled with nulls.
     */
    public final static Parcelable.Creator<MealFoodPrepSelectionList> CREATOR = new Creator<MealFoodPrepSelectionList>() {


        @SuppressWarnings({
                "unchecked"
        })
        public MealFoodPrepSelectionList createFromParcel(Parcel in) {
            return new MealFoodPrepSelectionList(in);
        }

        public MealFoodPrepSelectionList[] newArray(int size) {
            return (new MealFoodPrepSelectionList[size]);
        }

    };

    /**
     * No args constructor for use in serialization
     * 
     */
    public MealFoodPrepSelectionList() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. If a field is moved or added on one side
     * only, every later value shifts and the casts below fail, for example an Integer landing
     * where a Boolean is cast.
     */
    protected MealFoodPrepSelectionList(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // readList appends into the list it is given, so the list must exist first; a null list
        // written by writeList comes back as an empty list.
        this.getSquadUserWeeklyFoodPrepList = new ArrayList<>();
        in.readList(this.getSquadUserWeeklyFoodPrepList, (GetSquadUserWeeklyFoodPrepList.class.getClassLoader()));
        this.getMealList = in.readValue((Object.class.getClassLoader()));
        this.getFoodPrepMealCalorie = in.readValue((Object.class.getClassLoader()));
        this.mealCalorie = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.success = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.errorMessage = ((String) in.readValue((String.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * 
     * @return
     * The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @param id
     * The Id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @return
     * The getSquadUserWeeklyFoodPrepList
     */
    public List<GetSquadUserWeeklyFoodPrepList> getGetSquadUserWeeklyFoodPrepList() {
        return getSquadUserWeeklyFoodPrepList;
    }

    /**
     * 
     * @param getSquadUserWeeklyFoodPrepList
     * The GetSquadUserWeeklyFoodPrepList
     */
    public void setGetSquadUserWeeklyFoodPrepList(List<GetSquadUserWeeklyFoodPrepList> getSquadUserWeeklyFoodPrepList) {
        this.getSquadUserWeeklyFoodPrepList = getSquadUserWeeklyFoodPrepList;
    }

    /**
     * 
     * @return
     * The getMealList
     */
    public Object getGetMealList() {
        return getMealList;
    }

    /**
     * 
     * @param getMealList
     * The GetMealList
     */
    public void setGetMealList(Object getMealList) {
        this.getMealList = getMealList;
    }

    /**
     *
     * @return
     * The getFoodPrepMealCalorie
     */
    public Object getGetFoodPrepMealCalorie() {
        return getFoodPrepMealCalorie;
    }

    /**
     *
     * @param getFoodPrepMealCalorie
     * The GetFoodPrepMealCalorie
     */
    public void setGetFoodPrepMealCalorie(Object getFoodPrepMealCalorie) {
        this.getFoodPrepMealCalorie = getFoodPrepMealCalorie;
    }

    /**
     * 
     * @return
     * The mealCalorie
     */
    public Integer getMealCalorie() {
        return mealCalorie;
    }

    /**
     * 
     * @param mealCalorie
     * The MealCalorie
     */
    public void setMealCalorie(Integer mealCalorie) {
        this.mealCalorie = mealCalorie;
    }

    /**
     * 
     * @return
     * The success
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * 
     * @param success
     * The Success
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * 
     * @return
     * The errorMessage
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * 
     * @param errorMessage
     * The ErrorMessage
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Each value goes through writeValue, which records a type tag first, so null and each boxed
     * type read back as they were written; writeList does the same for every element.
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
