/*
 * Carries one emotion's analysis result, filled by Gson from JSON keys such as "EmotionName" and
 * "AverageRating", and is Parcelable so it can pass between Android components. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them: the meal list
 * first, then name, frequency and average rating. Reordering only one side would put values into
 * the wrong fields.
 */
package com.calvedex.squad.model.mealanalyse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmotionRating implements Parcelable {

    @SerializedName("SameMeals")
    @Expose
    private List<SameMeal> sameMeals = null;
    @SerializedName("EmotionName")
    @Expose
    private String emotionName;
    @SerializedName("Frequency")
    @Expose
    private Integer frequency;
    @SerializedName("AverageRating")
    @Expose
    private Double averageRating;

    public EmotionRating() {
    }

    public List<SameMeal> getSameMeals() {
        return sameMeals;
    }

    public void setSameMeals(List<SameMeal> sameMeals) {
        this.sameMeals = sameMeals;
    }

    public String getEmotionName() {
        return emotionName;
    }

    public void setEmotionName(String emotionName) {
        this.emotionName = emotionName;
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

    protected EmotionRating(Parcel in) {
        // readArrayList takes SameMeal's class loader so each element can be rebuilt, which needs
        // SameMeal to be a type a Parcel can write, such as a Parcelable.
        sameMeals = in.readArrayList(SameMeal.class.getClassLoader());
        emotionName = (String) in.readValue(String.class.getClassLoader());
        frequency = (Integer) in.readValue(Integer.class.getClassLoader());
        averageRating = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(sameMeals);
        dest.writeValue(emotionName);
        dest.writeValue(frequency);
        dest.writeValue(averageRating);
    }

    @
            SuppressWarnings("unused")
    public static final Parcelable.Creator<EmotionRating> CREATOR = new Parcelable.Creator<EmotionRating>() {
        @Override
        public EmotionRating createFromParcel(Parcel in) {
            return new EmotionRating(in);
        }

        @Override
        public EmotionRating[] newArray(int size) {
            return new EmotionRating[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

}
