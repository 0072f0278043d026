/*
 * Wraps the six meal analysis endpoints as RxJava Singles over a Retrofit service built on the
 * session back-end. Each public method creates the Retrofit Call eagerly and hands it to single,
 * which defers its execution until subscription.
 */
package com.calvedex.squad.Service.impl;

import com.calvedex.squad.Service.interfaces.MealAnalyseService;
import com.calvedex.squad.model.mealanalyse.SavedAnalysingNutritionSearchList;
import com.google.gson.JsonObject;

import io.reactivex.Single;
import retrofit2.Call;

/**
 * The meal analysis calls as Singles. Each Single is cold: the request runs (blocking) on the
 * scheduler the caller subscribes on, and a reply without a body ends in an error.
 */
public class MealAnalyseServiceImpl extends ServiceSessionMain {

    private MealAnalyseService mealAnalyseService;

    public MealAnalyseServiceImpl() {
        // No Context is passed; the base constructor only stores it and does not use it to build
        // the Retrofit.
        super(null);
        mealAnalyseService = getRetrofit().create(MealAnalyseService.class);
    }

    public Single<SavedAnalysingNutritionSearchList> getMealSearch(JsonObject request) {
        return single(mealAnalyseService.getMealSearch(request));
    }

    public Single<SavedAnalysingNutritionSearchList> getEmotionSearch(JsonObject request) {
        return single(mealAnalyseService.getEmotionSearch(request));
    }

    public Single<SavedAnalysingNutritionSearchList> getIngredientSearch(JsonObject request) {
        return single(mealAnalyseService.getIngredientSearch(request));
    }

    public Single<SavedAnalysingNutritionSearchList> getAnalyseSearchList(JsonObject request) {
        return single(mealAnalyseService.getAnalyseSearchList(request));
    }

    public Single<JsonObject> saveSearch(JsonObject request) {
        return single(mealAnalyseService.saveSearch(request));
    }

    public Single<JsonObject> deleteSavedSearch(JsonObject request) {
        return single(mealAnalyseService.deleteSavedSearch(request));
    }

    /**
     * Each subscription runs call.execute() on the same Call. A Retrofit Call can be executed only
     * once, so subscribe to each returned Single once. A network IOException, like a null body,
     * reaches the subscriber as an error.
     */
    private static <T> Single<T> single(Call<T> call) {
        return Single.fromCallable(() -> call.execute().body());
    }
}
