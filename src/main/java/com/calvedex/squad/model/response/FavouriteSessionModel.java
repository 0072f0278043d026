/*
 * Reads a success flag and a list parsed as FavoriteSessionList entries; the list field is null,
 * not empty, when its key is absent.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavouriteSessionModel {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    @SerializedName("FavoriteSessionList")
    @Expose
    private List<FavoriteSessionList> favoriteSessionList;

    public Boolean getSuccess() {
        return success;
    }

    public List<FavoriteSessionList> getFavoriteSessionList() {
        return favoriteSessionList;
    }
}
