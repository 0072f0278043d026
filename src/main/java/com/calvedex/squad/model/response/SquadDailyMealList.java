/*
 * Gson wrapper for a response whose List key holds SquadDailyMeal entries. getList returns null
 * when that key is absent.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SquadDailyMealList {

    @SerializedName("List")
    @Expose
    private List<SquadDailyMeal> list;

    public List<SquadDailyMeal> getList() {
        return list;
    }
}
