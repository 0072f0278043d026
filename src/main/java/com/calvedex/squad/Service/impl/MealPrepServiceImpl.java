/*
 * Exposes nine food prep endpoints, each method passing its request straight to the
 * MealPrepService proxy built in the constructor. The caller decides whether to execute or enqueue
 * the returned Call, and can cancel it. The base URL, Gson converter and 60 second timeouts come
 * from ServiceSessionMain.
 */
package com.calvedex.squad.Service.impl;

import android.content.Context;

import com.calvedex.squad.Service.interfaces.MealPrepService;
import com.calvedex.squad.model.mealprep.MealFoodPrepSelectionList;
import com.calvedex.squad.model.mealprep.MealFoodPrepUpdateRequest;
import com.calvedex.squad.model.mealprep.MealIngredientList;
import com.calvedex.squad.model.mealprep.MealPrepFoodDetail;
import com.calvedex.squad.model.mealprep.MealPrepHelper;
import com.calvedex.squad.model.response.GetMealsWithUserFlagsModel;
import com.calvedex.squad.model.response.GetSquadShoppingListModel;
import com.google.gson.JsonObject;

import retrofit2.Call;

/**
 * Food prep calls (weekly preps, their meals and shopping lists, the ingredient catalogue and the
 * meal search), on the session back-end like SessionServiceImpl. Each method returns an unexecuted Call.
 */
public class MealPrepServiceImpl extends ServiceSessionMain {

    /**
     * Created once per instance, so every method of this object goes through the same Retrofit and
     * OkHttp client.
     */
    private MealPrepService mealPrepService;

    public MealPrepServiceImpl(Context context) {
        super(context);
        // The parent constructor has already built the Retrofit by this point, so getRetrofit is
        // non-null here.
        mealPrepService = super.getRetrofit().create(MealPrepService.class);
    }

    public Call<MealPrepHelper> getWeeklyMealPrepList(JsonObject object) {
        return mealPrepService.getWeeklyMealPrepList(object);
    }

    public Call<JsonObject> deleteMealPrepItem(JsonObject object) {
        return mealPrepService.deleteMealPrepItem(object);
    }

    public Call<MealFoodPrepSelectionList> getMealList(JsonObject object) {
        return mealPrepService.getMealList(object);
    }

    /**
     * The only method that takes a typed request. Gson serialises the MealFoodPrepUpdateRequest
     * object's fields as the JSON body, instead of a prebuilt JsonObject.
     */
    public Call<JsonObject> addSquadUserWeeklyFoodPrep(MealFoodPrepUpdateRequest request) {
        return mealPrepService.addSquadUserWeeklyFoodPrep(request);
    }

    public Call<MealPrepFoodDetail> getUserWeeklyFoodPrep(JsonObject object) {
        return mealPrepService.getUserWeeklyFoodPrep(object);
    }

    public Call<GetSquadShoppingListModel> getFoodPerpSquadShoppingList(JsonObject object) {
        return mealPrepService.getFoodPerpSquadShoppingList(object);
    }

    /**
     * Like the delete and add calls, this returns a raw JsonObject, so the caller reads the result
     * fields itself.
     */
    public Call<JsonObject> updateFoodPrepShopping(JsonObject object) {
        return mealPrepService.updateFoodPrepShopping(object);
    }

    public Call<MealIngredientList> getFoodPrepIngredients(JsonObject object) {
        return mealPrepService.getFoodPrepIngredients(object);
    }

    public Call<GetMealsWithUserFlagsModel> getFoodPrepMealsWithUserFlags(JsonObject object) {
        return mealPrepService.getFoodPrepMealsWithUserFlags(object);
    }
}
