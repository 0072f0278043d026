/*
 * Wraps the "Obj" JSON object as an Obj value, which is null when the key is missing.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserExercisePlanModel {

    @SerializedName("Obj")
    @Expose
    private Obj obj;

    public Obj getObj() {
        return obj;
    }
}
