/*
 * Decodes a "Success" flag and an "IngredientCategoryList" of id and name pairs; this response
 * uses the "Success" key, not the "SuccessFlag" key some sibling responses use.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetIngredientCategoryListModel {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * Null when the key is missing, so check it before iterating.
     */
    @SerializedName("IngredientCategoryList")
    @Expose
    private List<IngredientCategory> ingredientCategoryList;

    public Boolean getSuccess() {
        return success;
    }

    public List<IngredientCategory> getIngredientCategoryList() {
        return ingredientCategoryList;
    }

    public class IngredientCategory {

        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("Name")
        @Expose
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
