/*
 * Outgoing request body for adding or updating a find-buddy entry: code sets the user id, key,
 * session id and a nested Model, then Gson writes them under the capitalised keys. Every field is
 * boxed and has only a setter, so any field left unset stays null; a default Gson instance leaves
 * null fields out of the JSON.
 */
package com.calvedex.squad.model.accountabilitybuddy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddUpdateFindBuddyDetailRequestModel {
    @SerializedName("UserId")
    @Expose
    private Integer userId;
    @SerializedName("Key")
    @Expose
    private String key;
    @SerializedName("UserSessionID")
    @Expose
    private Integer userSessionID;
    @SerializedName("Model")
    @Expose
    private Model model;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUserSessionID(Integer userSessionID) {
        this.userSessionID = userSessionID;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    /**
     * A non-static inner class, so it must be created through an outer instance, as request.new
     * Model(), and it keeps a hidden reference to that outer object.
     */
    public class Model {
        @SerializedName("FindBuddyRequestId")
        @Expose
        private Integer findBuddyRequestId;
        @SerializedName("SenderId")
        @Expose
        private Integer senderId;
        @SerializedName("ReceiverId")
        @Expose
        private Integer receiverId;
        @SerializedName("IsActive")
        @Expose
        private Boolean isActive;
        @SerializedName("IsDeleted")
        @Expose
        private Boolean isDeleted;
        /**
         * GetFindBuddyRequestListModel.List is that class's nested type, not java.util.List; its
         * fields are written by that class's own mapping.
         */
        @SerializedName("FindBuddyModel")
        @Expose
        private GetFindBuddyRequestListModel.List findBuddyModel;
        /**
         * Sender and Receiver share the UserDetail type; nothing here checks that they agree with
         * SenderId and ReceiverId.
         */
        @SerializedName("Sender")
        @Expose
        private GetFindBuddyRequestListModel.UserDetail sender;
        @SerializedName("Receiver")
        @Expose
        private GetFindBuddyRequestListModel.UserDetail receiver;

        public void setFindBuddyRequestId(Integer findBuddyRequestId) {
            this.findBuddyRequestId = findBuddyRequestId;
        }

        public void setSenderId(Integer senderId) {
            this.senderId = senderId;
        }

        public void setReceiverId(Integer receiverId) {
            this.receiverId = receiverId;
        }

        public void setIsActive(Boolean isActive) {
            this.isActive = isActive;
        }

        public void setIsDeleted(Boolean isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setFindBuddyModel(GetFindBuddyRequestListModel.List findBuddyModel) {
            this.findBuddyModel = findBuddyModel;
        }

        public void setSender(GetFindBuddyRequestListModel.UserDetail sender) {
            this.sender = sender;
        }

        public void setReceiver(GetFindBuddyRequestListModel.UserDetail receiver) {
            this.receiver = receiver;
        }
    }
}
