/*
 * Holds the user's country, city and suburb as ids and names, set one field at a time. Only the
 * suburb name has a getter. The JSON keys keep the "Subrub" spelling, so stored data must use it
 * too.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The user's locale (country, city, suburb), kept in shared preferences as JSON. */
public class Locale {
    /**
     * The class name matches java.util.Locale, so a file that needs both must write one of them
     * with its full package name.
     */
    @SerializedName("CountryId")
    @Expose
    private int countryId;
    @SerializedName("CountryName")
    @Expose
    private String countryName;
    @SerializedName("CityId")
    @Expose
    private int cityId;
    @SerializedName("CityName")
    @Expose
    private String cityName;
    /**
     * "SubrubId" and "SubrubName" must match the stored JSON keys exactly; changing the spelling
     * here would stop JSON written with these keys from mapping onto the fields.
     */
    @SerializedName("SubrubId")
    @Expose
    private int subrubId;
    @SerializedName("SubrubName")
    @Expose
    private String subrubName;

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setSubrubId(int subrubId) {
        this.subrubId = subrubId;
    }

    public String getSubrubName() {
        return subrubName;
    }

    public void setSubrubName(String subrubName) {
        this.subrubName = subrubName;
    }
}
