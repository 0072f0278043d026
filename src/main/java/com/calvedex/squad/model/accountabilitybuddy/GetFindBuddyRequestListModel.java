/*
 * Holds a Gson-parsed reply that carries a list of find-buddy requests together with the details
 * of the current user. Each request entry, the nested List class, holds an id, a message, a photo
 * string and its own UserDetail. The same UserDetail shape therefore describes both the user
 * behind each request and the current user. Fields are only filled by Gson and read through
 * getters, and any key absent from the JSON leaves its field null.
 */
package com.calvedex.squad.model.accountabilitybuddy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetFindBuddyRequestListModel {

    @SerializedName("FindBuddyRequestList")
    @Expose
    private java.util.List<List> findBuddyRequestList;
    @SerializedName("CurrentUserDetail")
    @Expose
    private UserDetail currentUserDetail;

    public java.util.List<List> getFindBuddyRequestList() {
        return findBuddyRequestList;
    }

    public UserDetail getCurrentUserDetail() {
        return currentUserDetail;
    }

    /**
     * Named List, so inside this file the plain name List means this class, and the collection
     * type must be spelled java.util.List.
     */
    public static class List {
        @SerializedName("FindBuddyRequestId")
        @Expose
        private Integer findBuddyRequestId;
        @SerializedName("Message")
        @Expose
        private String message;
        @SerializedName("Photo")
        @Expose
        private String photo;
        @SerializedName("UserDetail")
        @Expose
        private UserDetail userDetail;

        public Integer getFindBuddyRequestId() {
            return findBuddyRequestId;
        }

        public String getMessage() {
            return message;
        }

        public String getPhoto() {
            return photo;
        }

        public UserDetail getUserDetail() {
            return userDetail;
        }
    }

    /**
     * Static nested class, so Gson or other code can create it without an outer instance; it is
     * shared by request entries and by the current-user field.
     */
    public static class UserDetail {
        @SerializedName("UserID")
        @Expose
        private Integer userID;
        @SerializedName("FirstName")
        @Expose
        private String firstName;
        @SerializedName("LastName")
        @Expose
        private String lastName;
        @SerializedName("City")
        @Expose
        private String city;
        @SerializedName("State")
        @Expose
        private String state;
        @SerializedName("Country")
        @Expose
        private String country;

        public Integer getUserID() {
            return userID;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getCountry() {
            return country;
        }
    }
}
