/*
 * Wraps one "StreakData" JSON object as a StreakData value; the getter returns null if the key is
 * absent.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetStreakDataResponse {

    @SerializedName("StreakData")
    @Expose
    private StreakData streakData;

    public StreakData getStreakData() {
        return streakData;
    }
}
