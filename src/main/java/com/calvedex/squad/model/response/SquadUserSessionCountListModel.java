/*
 * Describes per-day session counts. The outer class has no fields of its own and only hosts
 * SquadUserDailySession, which Gson fills from SessionDate and NoOfSessions.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SquadUserSessionCountListModel {

    public class SquadUserDailySession {

        @SerializedName("SessionDate")
        @Expose
        private String sessionDate;
        @SerializedName("NoOfSessions")
        @Expose
        private Integer noOfSessions;

        public String getSessionDate() {
            return sessionDate;
        }

        public Integer getNoOfSessions() {
            return noOfSessions;
        }

        /**
         * The only setter, which lets client code replace a parsed count.
         */
        public void setNoOfSessions(Integer noOfSessions) {
            this.noOfSessions = noOfSessions;
        }
    }
}
