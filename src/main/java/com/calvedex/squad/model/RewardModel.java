/*
 * Maps the earn-more-rewards response into pairs of an action and its specification. Gson fills
 * the fields, and only getters exist.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Gson response of the ways to earn more rewards. */
public class RewardModel {
    /**
     * Null when the response has no "SquadEarnMoreRewardsList" key.
     */
    @SerializedName("SquadEarnMoreRewardsList")
    @Expose
    private List<SquadEarnMoreRewardsList> squadEarnMoreRewardsList;

    public List<SquadEarnMoreRewardsList> getSquadEarnMoreRewardsList() {
        return squadEarnMoreRewardsList;
    }

    public static class SquadEarnMoreRewardsList {
        @SerializedName("Action")
        @Expose
        private String action;
        @SerializedName("Specification")
        @Expose
        private String specification;

        public String getAction() {
            return action;
        }

        public String getSpecification() {
            return specification;
        }
    }
}
