/*
 * Wraps a single UserVitaminModel read from the JSON key Model, and the getter returns null when
 * that key is absent.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserVitaminResponse {

    @SerializedName("Model")
    @Expose
    private UserVitaminModel model;

    public UserVitaminModel getModel() {
        return model;
    }
}
