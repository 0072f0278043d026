/*
 * Pairs one MealsRating with one IngredientsRating in a plain holder that has no serialization of
 * its own. Both start null, and each setter returns this so the two calls can be chained.
 */
package com.calvedex.squad.model.mealanalyse;

public class MealIngredientCombinedModel {

    MealsRating mealsRating = null;
    IngredientsRating ingredientsRating = null;

    public MealsRating getMealsRating() {
        return mealsRating;
    }

    public MealIngredientCombinedModel setMealsRating(MealsRating mealsRating) {
        this.mealsRating = mealsRating;
        return this;
    }


    public IngredientsRating getIngredientsRating() {
        return ingredientsRating;
    }

    public MealIngredientCombinedModel setIngredientsRating(IngredientsRating ingredientsRating) {
        this.ingredientsRating = ingredientsRating;
        return this;
    }
}
