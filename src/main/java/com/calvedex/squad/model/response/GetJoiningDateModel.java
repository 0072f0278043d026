/*
 * Holds one "WeekStartDate" value as a raw string; Gson does no date parsing here, so callers must
 * parse it themselves.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetJoiningDateModel {

    @SerializedName("WeekStartDate")
    @Expose
    private String weekStartDate;

    public String getWeekStartDate() {
        return weekStartDate;
    }
}
