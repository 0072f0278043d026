/*
 * Holds one meal entry that Gson reads from the MealId, MealName and MealDate keys. It can also
 * pass between Android components as a Parcelable: writeToParcel writes the three fields, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.calvedex.squad.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SquadDailyMeal implements Parcelable {

    @SerializedName("MealId")
    @Expose
    private Integer mealId;
    @SerializedName("MealName")
    @Expose
    private String mealName;
    @SerializedName("MealDate")
    @Expose
    private String mealDate;

    public SquadDailyMeal() {
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them. readValue restores nulls,
     * because writeValue tags each value with its type.
     */
    protected SquadDailyMeal(Parcel in) {
        mealId = (Integer) in.readValue(Integer.class.getClassLoader());
        mealName = (String) in.readValue(String.class.getClassLoader());
        mealDate = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<SquadDailyMeal> CREATOR = new Creator<SquadDailyMeal>() {
        @Override
        public SquadDailyMeal createFromParcel(Parcel in) {
            return new SquadDailyMeal(in);
        }

        @Override
        public SquadDailyMeal[] newArray(int size) {
            return new SquadDailyMeal[size];
        }
    };

    /**
     * The order here must match the Parcel constructor. Swapping mealId and mealName would make
     * the Integer cast there throw.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mealId);
        dest.writeValue(mealName);
        dest.writeValue(mealDate);
    }

    /**
     * Zero, because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getMealId() {
        return mealId;
    }

    public String getMealName() {
        return mealName;
    }

    public String getMealDate() {
        return mealDate;
    }
}
