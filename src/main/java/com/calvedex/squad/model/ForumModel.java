/*
 * Maps a forum-list response into ForumList entries. Each entry has an id, a name, several text
 * sections, a Facebook link, tag ids, the user's name and picture, and a creation date string.
 * Gson fills the private fields by reflection, and only getters exist, so entries are read-only
 * once parsed.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Gson response of a forum list. */
public class ForumModel {
    /**
     * Read through getForumLIst with that exact casing; null when the "ForumList" key is absent.
     */
    @SerializedName("ForumList")
    @Expose
    private List<ForumList> forumLIst;

    public List<ForumList> getForumLIst() {
        return forumLIst;
    }

    public static class ForumList {
        /**
         * Boxed Integer, so a missing id is null; unboxing it for a comparison would throw.
         */
        @SerializedName("Id")
        @Expose
        private Integer id;
        @SerializedName("ForumName")
        @Expose
        private String forumName;
        @SerializedName("Overview")
        @Expose
        private String overview;
        @SerializedName("Description")
        @Expose
        private String description;
        @SerializedName("Rules")
        @Expose
        private String rules;
        @SerializedName("FacebookUrl")
        @Expose
        private String facebookUrl;
        /**
         * Tag ids as integers; null rather than empty when the response has no "Tags" key.
         */
        @SerializedName("Tags")
        @Expose
        private List<Integer> tags;
        @SerializedName("UserName")
        @Expose
        private String userName;
        @SerializedName("PictureUrl")
        @Expose
        private String pictureUrl;
        /**
         * Kept as the raw string from the response; a caller that needs a date value must parse
         * it.
         */
        @SerializedName("CreatedDate")
        @Expose
        private String createdDate;

        public Integer getId() {
            return id;
        }

        public String getForumName() {
            return forumName;
        }

        public String getOverview() {
            return overview;
        }

        public String getDescription() {
            return description;
        }

        public String getRules() {
            return rules;
        }

        public String getFacebookUrl() {
            return facebookUrl;
        }

        public List<Integer> getTags() {
            return tags;
        }

        public String getUserName() {
            return userName;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }
}
