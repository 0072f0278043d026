/*
 * Holds one conversation row: the last message text and both parties' ids and names. Gson can fill
 * it from the JSON keys, and the setters let other code build or update a row directly.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One conversation row of the friend message list. */
public class MessageListModel {
    @SerializedName("LastMessage")
    @Expose
    private String lastMessage;
    @SerializedName("ReceiverName")
    @Expose
    private String receiverName;
    /**
     * Sender and receiver ids are primitive ints, so a missing key reads as 0 and never null.
     */
    @SerializedName("SenderId")
    @Expose
    private int senderId;
    @SerializedName("ReceiverId")
    @Expose
    private int receiverId;
    @SerializedName("SenderName")
    @Expose
    private String senderName;

    public String getLastMessage() {
        return lastMessage;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public int getSenderId() {
        return senderId;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public String getSenderName() {
        return senderName;
    }

    /**
     * These setters store values with no checks, so null names or text pass straight through to
     * the getters.
     */
    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }
}
