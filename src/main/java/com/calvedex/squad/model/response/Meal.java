/*
 * Groups one MealData with lists of Ingredient and Instruction entries as read by Gson. It parcels
 * them as one value followed by two lists. writeToParcel and CREATOR.createFromParcel must keep
 * that same order: the value, then ingredients, then instructions.
 */
package com.calvedex.squad.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Meal implements Parcelable
{

@SerializedName("MealData")
@Expose
private MealData mealData;
@SerializedName("Ingredients")
@Expose
private List<Ingredient> ingredients = null;
@SerializedName("Instructions")
@Expose
private List<Instruction> instructions = null;

public MealData getMealData() {
    return mealData;
}

public void setMealData(MealData mealData) {
    this.mealData = mealData;
}

public Meal withMealData(MealData mealData) {
    this.mealData = mealData;
    return this;
}

public List<Ingredient> getIngredients() {
    return ingredients;
}

public void setIngredients(List<Ingredient> ingredients) {
    this.ingredients = ingredients;
}

public Meal withIngredients(List<Ingredient> ingredients) {
    this.ingredients = ingredients;
    return this;
}

public List<Instruction> getInstructions() {
    return instructions;
}

public void setInstructions(List<Instruction> instructions) {
    this.instructions = instructions;
}

public Meal withInstructions(List<Instruction> instructions) {
    this.instructions = instructions;
    return this;
}

@Override
public void writeToParcel(Parcel dest, int flags) {
    // writeValue succeeds only if MealData is a type Parcel can write, such as a Parcelable;
    // otherwise it throws at runtime.
    dest.writeValue(mealData);
    // writeList writes a null marker when the list is null. Otherwise it writes the size and then
    // each element with writeValue, so every element carries its own type tag.
    dest.writeList(ingredients);
    dest.writeList(instructions);
}

public int describeContents() {
    return 0;
}

public final static Parcelable.Creator<Meal> CREATOR = new Creator<Meal>() {


    @SuppressWarnings({
            "unchecked"
    })
    public Meal createFromParcel(Parcel in) {
        Meal instance = new Meal();
        // The MealData class loader is passed so that readValue can resolve the class of the
        // parcelled value when that value is a Parcelable defined in this app.
        instance.mealData = ((MealData) in.readValue((MealData.class.getClassLoader())));
        // the list fields start out null, so a new list is read (null stays null)
        instance.ingredients = in.readArrayList((Ingredient.class.getClassLoader()));
        instance.instructions = in.readArrayList((Instruction.class.getClassLoader()));
        return instance;
    }

    public Meal[] newArray(int size) {
        return (new Meal[size]);
    }
};
}
