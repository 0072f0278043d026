package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Gson response of the user's reward actions. */
public class GamificationModel {

    public static class UserActionProfileList {
        @SerializedName("Action")
        @Expose
        private String action;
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
