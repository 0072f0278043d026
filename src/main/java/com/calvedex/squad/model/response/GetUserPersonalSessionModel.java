/*
 * Gson target for a response whose JSON key Obj holds a list of GetUserPersonalSessionInnerModel
 * entries.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetUserPersonalSessionModel {

    /**
     * Stays null when the Obj key is absent.
     */
    @SerializedName("Obj")
    @Expose
    private List<GetUserPersonalSessionInnerModel> obj;

    public List<GetUserPersonalSessionInnerModel> getObj() {
        return obj;
    }
}
