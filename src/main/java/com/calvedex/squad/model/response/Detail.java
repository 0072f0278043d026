/*
 * Holds one item with an id, its details text and a due date string; the due date is kept as sent,
 * with no parsing into a date type.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Detail {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Details")
    @Expose
    private String details;
    @SerializedName("DueDate")
    @Expose
    private String dueDate;

    public Integer getId() {
        return id;
    }

    public String getDetails() {
        return details;
    }

    public String getDueDate() {
        return dueDate;
    }
}
