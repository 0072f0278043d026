/*
 * Decodes a leaderboard response made of two flags, "SuccessFlag" and "Status", and a list of
 * rows. Each row gives a user's id, name, picture URL, rank, score and event type. Rows keep the
 * order in which the JSON lists them, and nothing here sorts them by Rank or Score.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFitbitLeaderboardModel {

    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    @SerializedName("Status")
    @Expose
    private Boolean status;
    @SerializedName("LeaderboardDetail")
    @Expose
    private List<LeaderboardDetail> leaderboardDetail;

    public Boolean getSuccessFlag() {
        return successFlag;
    }

    public Boolean getStatus() {
        return status;
    }

    public List<LeaderboardDetail> getLeaderboardDetail() {
        return leaderboardDetail;
    }

    public class LeaderboardDetail {

        @SerializedName("UserId")
        @Expose
        private Integer userId;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("PictureUrl")
        @Expose
        private String pictureUrl;
        /**
         * Rank is stored as the server sends it and is not derived from Score in this class.
         */
        @SerializedName("Rank")
        @Expose
        private Integer rank;
        /**
         * A Double score that is null when absent, so unboxing it for arithmetic then throws
         * NullPointerException.
         */
        @SerializedName("Score")
        @Expose
        private Double score;
        @SerializedName("EventType")
        @Expose
        private Integer eventType;

        public Integer getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public Integer getRank() {
            return rank;
        }

        public Double getScore() {
            return score;
        }

        public Integer getEventType() {
            return eventType;
        }
    }
}
