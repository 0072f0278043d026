/*
 * Holds a server reply that lists ingredients with a success flag and an error message. Gson fills
 * it through the annotated key names, and it moves between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the three fields in the same order: list,
 * success, errorMessage.
 */
package com.calvedex.squad.model.mealprep;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MealIngredientList implements Parcelable {

  @SerializedName("Ingredients")
  @Expose
  private List<Ingredient> ingredients = null;

  @SerializedName("Success")
  @Expose
  private Boolean success;

  @SerializedName("ErrorMessage")
  @Expose
  private String errorMessage;

  public final static Parcelable.Creator<MealIngredientList> CREATOR =
      new Creator<MealIngredientList>() {
        @SuppressWarnings({ "unchecked" }) public MealIngredientList createFromParcel(Parcel in) {
          return new MealIngredientList(in);
        }

        public MealIngredientList[] newArray(int size) {
          return (new MealIngredientList[size]);
        }
      };

  /**
   * No args constructor for use in serialization
   */
  public MealIngredientList() {
  }

  /**
   * The list is created before readList because readList only appends. Elements are resolved with
   * Ingredient's class loader, so classes from this app can be found.
   */
  private MealIngredientList(Parcel in) {
    this.ingredients = new ArrayList<>();
    in.readList(this.ingredients, (Ingredient.class.getClassLoader()));
    this.success = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
    this.errorMessage = ((String) in.readValue((String.class.getClassLoader())));
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * @return The ingredients
   */
  public List<Ingredient> getIngredients() {
    return ingredients;
  }

  /**
   * @param ingredients The Ingredients
   */
  public void setIngredients(List<Ingredient> ingredients) {
    this.ingredients = ingredients;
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
   * The order must match the Parcel constructor; success and errorMessage go through writeValue so
   * that null survives the trip.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(ingredients);
    dest.writeValue(success);
    dest.writeValue(errorMessage);
  }
}
