/*
 * Maps the messages response into a list of authors, each carrying its own list of messages. Gson
 * fills the private fields by reflection through the @SerializedName keys. Only getters are
 * offered, so other code can read a parsed response but not change it. A key missing from the JSON
 * leaves its field at the Java default: null for objects, lists and Boolean, and 0 for int.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Gson response of the course messages grouped by author. */
public class AuthorMessageModel {

    /**
     * Null rather than an empty list when the response has no "AuthorMessages" key, so callers
     * must check before iterating.
     */
    @SerializedName("AuthorMessages")
    @Expose
    private List<AuthorMessage> authorMessages;

    public List<AuthorMessage> getAuthorMessages() {
        return authorMessages;
    }

    public static class AuthorMessage {
        /**
         * Primitive, so a missing "AuthorId" key reads as 0 rather than null.
         */
        @SerializedName("AuthorId")
        @Expose
        private int authorId;
        @SerializedName("AuthorName")
        @Expose
        private String authorName;
        @SerializedName("Photo")
        @Expose
        private String photo;
        /**
         * Boxed, so it is null when the key is absent; unboxing it directly in a condition would
         * throw.
         */
        @SerializedName("HasUnreadMessage")
        @Expose
        private Boolean hasUnreadMessage;
        @SerializedName("Messages")
        @Expose
        private List<Message> messages;

        public int getAuthorId() {
            return authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getPhoto() {
            return photo;
        }

        public Boolean getHasUnreadMessage() {
            return hasUnreadMessage;
        }

        public List<Message> getMessages() {
            return messages;
        }
    }

    /**
     * Each message keeps its date, title and both links as raw strings exactly as sent.
     */
    public static class Message {
        @SerializedName("ReleaseDate")
        @Expose
        private String releaseDate;
        @SerializedName("ArticleTitle")
        @Expose
        private String articleTitle;
        @SerializedName("PublicUrl")
        @Expose
        private String publicUrl;
        @SerializedName("DeepLink")
        @Expose
        private String deepLink;

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public String getPublicUrl() {
            return publicUrl;
        }

        public String getDeepLink() {
            return deepLink;
        }
    }
}
