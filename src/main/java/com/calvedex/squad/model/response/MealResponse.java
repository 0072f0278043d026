/*
 * Carries a meal lookup reply parsed by Gson and lets it travel between Android components as a
 * Parcelable. writeToParcel writes meal, success and errorMessage in that order, and CREATOR reads
 * them back in the same order. Any added field must therefore be written and read at the same
 * position in both. The with methods set a field and return the same object for chaining.
 */
package com.calvedex.squad.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MealResponse implements Parcelable {

    @SerializedName("Meal")
    @Expose
    private Meal meal;
    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    public Meal getMeal() {
        return meal;
    }

    public void setMeal(Meal meal) {
        this.meal = meal;
    }

    /**
     * Mutates this instance rather than building a new one, so new
     * MealResponse().withMeal(m).withSuccess(true) ends with both fields set on one object.
     */
    public MealResponse withMeal(Meal meal) {
        this.meal = meal;
        return this;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public MealResponse withSuccess(Boolean success) {
        this.success = success;
        return this;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public MealResponse withErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue handles only types Parcel knows, such as Parcelable or Serializable, so Meal
        // must be one of those or this call throws.
        dest.writeValue(this.meal);
        dest.writeValue(this.success);
        dest.writeValue(this.errorMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final static Creator<MealResponse> CREATOR = new Creator<MealResponse>() {

        @SuppressWarnings({
                "unchecked"
        })
        @Override
        public MealResponse createFromParcel(Parcel in) {
            MealResponse instance = new MealResponse();
            // Passing Meal's class loader lets readValue locate the Meal class when it is
            // unparcelled.
            instance.meal = ((Meal) in.readValue((Meal.class.getClassLoader())));
            instance.success = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.errorMessage = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        @Override
        public MealResponse[] newArray(int size) {
            return (new MealResponse[size]);
        }

    };


}
