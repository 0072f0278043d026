/*
 * Holds one date string and one Float reading, defaulting to the empty string and 0 so that an
 * unset instance still returns non-null values.
 */
package com.calvedex.squad.model;

public class GoogleFitModel {
    private String date = "";
    private Float data = 0f;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Float getData() {
        return data;
    }

    public void setData(Float data) {
        this.data = data;
    }
}
