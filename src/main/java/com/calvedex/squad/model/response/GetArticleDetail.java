/*
 * Holds an article's title and body text, decoded by Gson from the "ArticleTitle" and
 * "ArticleContent" keys; either getter returns null when its key is missing.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetArticleDetail {

    @SerializedName("ArticleTitle")
    @Expose
    private String articleTitle;
    @SerializedName("ArticleContent")
    @Expose
    private String articleContent;

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleContent() {
        return articleContent;
    }
}
