/*
 * Declares nine food prep endpoints under api/meal as Retrofit POSTs. Each one sends its argument
 * as a Gson-serialised JSON body and parses the reply into the declared model type.
 */
package com.calvedex.squad.Service.interfaces;

import com.calvedex.squad.model.mealprep.MealFoodPrepSelectionList;
import com.calvedex.squad.model.mealprep.MealFoodPrepUpdateRequest;
import com.calvedex.squad.model.mealprep.MealIngredientList;
import com.calvedex.squad.model.mealprep.MealPrepFoodDetail;
import com.calvedex.squad.model.mealprep.MealPrepHelper;
import com.calvedex.squad.model.response.GetMealsWithUserFlagsModel;
import com.calvedex.squad.model.response.GetSquadShoppingListModel;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Food prep calls of the session back-end (Util.ABBBC_BASE_URL), used through MealPrepServiceImpl.
 */
public interface MealPrepService {

    /**
     * The reply is parsed into MealPrepHelper by the Gson converter, so its field names must match
     * the server's JSON keys.
     */
    @POST("api/meal/GetSquadUserWeeklyFoodPrepList")
    Call<MealPrepHelper> getWeeklyMealPrepList(@Body JsonObject object);

    /**
     * The reply stays an untyped JsonObject, as for add and update below, so callers look up the
     * result keys themselves.
     */
    @POST("api/meal/DeleteSquadUserWeeklyFoodPrep")
    Call<JsonObject> deleteMealPrepItem(@Body JsonObject object);

    @POST("api/meal/GetFoodPrepMealList")
    Call<MealFoodPrepSelectionList> getMealList(@Body JsonObject object);

    /**
     * The only endpoint whose body is a typed model; Gson turns the MealFoodPrepUpdateRequest
     * fields into the JSON keys.
     */
    @POST("api/meal/AddSquadUserWeeklyFoodPrep")
    Call<JsonObject> addSquadUserWeeklyFoodPrep(@Body MealFoodPrepUpdateRequest request);

    @POST("api/meal/GetSquadUserWeeklyFoodPrep")
    Call<MealPrepFoodDetail> getUserWeeklyFoodPrep(@Body JsonObject object);

    @POST("api/meal/GetFoodPrepSquadShoppingList")
    Call<GetSquadShoppingListModel> getFoodPerpSquadShoppingList(@Body JsonObject object);

    @POST("api/meal/UpdateFoodPrepShopping")
    Call<JsonObject> updateFoodPrepShopping(@Body JsonObject object);

    @POST("api/meal/GetFoodPrepIngredients")
    Call<MealIngredientList> getFoodPrepIngredients(@Body JsonObject object);

    /**
     * The reply is parsed into GetMealsWithUserFlagsModel, a response model, rather than one from
     * the mealprep package.
     */
    @POST("api/meal/GetFoodPrepMealsWithUserFlags")
    Call<GetMealsWithUserFlagsModel> getFoodPrepMealsWithUserFlags(@Body JsonObject object);
}
