/*
 * Parses a course's Articles list, each Article giving an id and a title. Article is a static
 * nested class, so it can be created without a CourseDetailModel, and its id is a primitive int
 * that is 0 when absent.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseDetailModel {

    @SerializedName("Articles")
    @Expose
    private List<Article> articles;

    public List<Article> getArticles() {
        return articles;
    }

    public static class Article {
        @SerializedName("ArticleId")
        @Expose
        private int articleId;
        @SerializedName("ArticleTitle")
        @Expose
        private String articleTitle;

        public int getArticleId() {
            return articleId;
        }

        public String getArticleTitle() {
            return articleTitle;
        }
    }
}
