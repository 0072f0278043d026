package com.calvedex.squad.Service.interfaces;

import com.calvedex.squad.model.mealanalyse.SavedAnalysingNutritionSearchList;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The meal analysis calls of the session back-end: food and emotion searches over a period, the
 * ingredients of one analysed meal, and the user's saved searches.
 */
public interface MealAnalyseService {

    /**
     * All four searches share one reply type, SavedAnalysingNutritionSearchList. The caller builds
     * the JSON body, and its field names must match the server's.
     */
    @POST("api/squadnourish/GetMealSearch")
    Call<SavedAnalysingNutritionSearchList> getMealSearch(@Body JsonObject request);

    @POST("api/squadnourish/GetEmotionSearch")
    Call<SavedAnalysingNutritionSearchList> getEmotionSearch(@Body JsonObject request);

    @POST("api/squadnourish/GetIngredientSearch")
    Call<SavedAnalysingNutritionSearchList> getIngredientSearch(@Body JsonObject request);

    @POST("api/squadnourish/GetSavedAnalysingSearchList")
    Call<SavedAnalysingNutritionSearchList> getAnalyseSearchList(@Body JsonObject request);

    /**
     * Save and delete return the raw JSON reply, leaving it to the caller to read the outcome.
     */
    @POST("api/squadnourish/SaveAnalysingSearch")
    Call<JsonObject> saveSearch(@Body JsonObject request);

    @POST("api/squadnourish/DeleteSavedAnalysingSearch")
    Call<JsonObject> deleteSavedSearch(@Body JsonObject request);
}
