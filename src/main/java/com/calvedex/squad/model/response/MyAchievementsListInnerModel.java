/*
 * One achievement as parsed from JSON: its Id, its Achievement text and its Picture string, used
 * by both the list and the single-item achievement responses.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyAchievementsListInnerModel {

    /**
     * Boxed Integer, null when Id is absent.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Achievement")
    @Expose
    private String achievement;
    @SerializedName("Picture")
    @Expose
    private String picture;

    public Integer getId() {
        return id;
    }

    public String getAchievement() {
        return achievement;
    }

    public String getPicture() {
        return picture;
    }
}
