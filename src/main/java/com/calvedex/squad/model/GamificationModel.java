/*
 * Maps the reward-actions response into a list of entries. Each entry holds an action, its points,
 * a count, a specification and a creation date string. Gson fills the fields, and only getters
 * exist.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Gson response of the user's reward actions. */
public class GamificationModel {

    /**
     * Null when the response lacks the "UserActionProfileList" key.
     */
    @SerializedName("UserActionProfileList")
    @Expose
    private List<UserActionProfileList> userActionProfileList;

    public List<UserActionProfileList> getUserActionProfileList() {
        return userActionProfileList;
    }

    public static class UserActionProfileList {
        @SerializedName("Action")
        @Expose
        private String action;
        /**
         * Primitive ints, so an absent "Point" or "CountSamedata" key reads as 0.
         */
        @SerializedName("Point")
        @Expose
        private int point;
        @SerializedName("CountSamedata")
        @Expose
        private int countSamedata;
        @SerializedName("Specification")
        @Expose
        private String specification;
        @SerializedName("DateCreated")
        @Expose
        private String dateCreated;

        public String getAction() {
            return action;
        }

        public int getPoint() {
            return point;
        }

        public int getCountSamedata() {
            return countSamedata;
        }

        public String getSpecification() {
            return specification;
        }

        public String getDateCreated() {
            return dateCreated;
        }
    }
}
