/*
 * Maps one message into sender and receiver ids, its text and a send-time string. Gson fills the
 * fields, and only getters exist.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One message of a conversation. */
public class MessageDetailsModel {
    /**
     * Primitive ints, so a missing id reads as 0 rather than null.
     */
    @SerializedName("SenderId")
    @Expose
    private int senderId;
    @SerializedName("ReceiverId")
    @Expose
    private int receiverId;
    @SerializedName("MessageContent")
    @Expose
    private String messageContent;
    @SerializedName("SendTime")
    @Expose
    private String sendTime;

    public int getSenderId() {
        return senderId;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getSendTime() {
        return sendTime;
    }
}
