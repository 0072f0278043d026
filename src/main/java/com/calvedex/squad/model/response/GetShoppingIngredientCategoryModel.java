/*
 * Decodes a "Success" flag and, under the "Ingredients" key, a list of entries that each hold one
 * "IngredientCategory" string.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetShoppingIngredientCategoryModel {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * The field and key are named for ingredients, but each element is an IngredientCategory
     * holding only a category name.
     */
    @SerializedName("Ingredients")
    @Expose
    private List<IngredientCategory> ingredients;

    public Boolean getSuccess() {
        return success;
    }

    public List<IngredientCategory> getIngredients() {
        return ingredients;
    }

    public class IngredientCategory {

        @SerializedName("IngredientCategory")
        @Expose
        private String ingredientCategory;

        public String getIngredientCategory() {
            return ingredientCategory;
        }
    }
}
