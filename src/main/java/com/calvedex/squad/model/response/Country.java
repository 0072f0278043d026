/*
 * Holds a country id and name; the id is a primitive int, so a missing CountryID key leaves it 0
 * rather than null.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country {

    @SerializedName("CountryID")
    @Expose
    private int countryID;
    @SerializedName("CountryName")
    @Expose
    private String countryName;

    public int getCountryID() {
        return countryID;
    }

    public String getCountryName() {
        return countryName;
    }
}
