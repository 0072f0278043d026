/*
 * Gson response carrying a success flag and a list of ingredient groups; it has only getters, so
 * its fields are filled by Gson reflection from the keys Success and
 * SquadUserAvoidIngredientGroupList.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Gson response with the ingredient groups the user avoids. */
public class SquadUserAvoidIngredientModel {
    /**
     * Boxed, so null when the key is missing, and unboxing it directly in an if throws
     * NullPointerException.
     */
    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * Null when the key is absent; each element maps only the Group key.
     */
    @SerializedName("SquadUserAvoidIngredientGroupList")
    @Expose
    private List<SquadUserAvoidIngredientGroupList> squadUserAvoidIngredientGroupList;

    public Boolean getSuccess() {
        return success;
    }

    public List<SquadUserAvoidIngredientGroupList> getSquadUserAvoidIngredientGroupList() {
        return squadUserAvoidIngredientGroupList;
    }

    public static class SquadUserAvoidIngredientGroupList {
        @SerializedName("Group")
        @Expose
        private String group;

        public String getGroup() {
            return group;
        }
    }
}
