/*
 * Parses a list of friend entries under FriendListDetails, each giving a name, a profile picture
 * string, an email and a friend user id. Fields are only filled by Gson and read through getters,
 * and a missing key leaves its field null.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountabilityBuddyListModel {

    @SerializedName("FriendListDetails")
    @Expose
    private java.util.List<FriendListDetail> friendListDetails;

    public java.util.List<FriendListDetail> getFriendListDetails() {
        return friendListDetails;
    }

    /**
     * Inner, non-static class, so plain Java code can only build one through an outer
     * AccountabilityBuddyListModel instance.
     */
    public class FriendListDetail {

        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("ProfilePic")
        @Expose
        private String profilePic;
        @SerializedName("Email")
        @Expose
        private String email;
        @SerializedName("FriendUserId")
        @Expose
        private Integer friendUserId;

        public String getName() {
            return name;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public String getEmail() {
            return email;
        }

        public Integer getFriendUserId() {
            return friendUserId;
        }
    }
}
