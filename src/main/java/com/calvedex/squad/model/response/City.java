/*
 * Represents a city record that Gson fills from JSON keys such as SquadCityId and SquadCityName,
 * and that can be passed between Android components as a Parcelable. writeToParcel writes the six
 * fields in a fixed order, and CREATOR reads them back in that same order into a new City. An int
 * field is 0 when its JSON key is absent, while a String field stays null.
 */
package com.calvedex.squad.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class City implements Parcelable {

    @SerializedName("SquadCityId")
    @Expose
    private int squadCityId;
    @SerializedName("SquadCityName")
    @Expose
    private String squadCityName;
    @SerializedName("CountryId")
    @Expose
    private int countryId;
    @SerializedName("CountryName")
    @Expose
    private String countryName;
    @SerializedName("FacebookUrl")
    @Expose
    private String facebookUrl;
    @SerializedName("FirstSuburbId")
    @Expose
    private int firstSuburbId;

    public int getSquadCityId() {
        return squadCityId;
    }

    public void setSquadCityId(int squadCityId) {
        this.squadCityId = squadCityId;
    }

    public String getSquadCityName() {
        return squadCityName;
    }

    public void setSquadCityName(String squadCityName) {
        this.squadCityName = squadCityName;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public int getFirstSuburbId() {
        return firstSuburbId;
    }

    public void setFirstSuburbId(int firstSuburbId) {
        this.firstSuburbId = firstSuburbId;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild City objects, and
     * calls newArray when a parcel holds an array of them.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            City instance = new City();
            // Reads must follow the exact order of writeToParcel, or a country id lands in the
            // city id or a cast fails. int.class.getClassLoader() is null, so readValue uses the
            // default loader, which is enough for Integer and String.
            instance.squadCityId = ((int) in.readValue((int.class.getClassLoader())));
            instance.squadCityName = ((String) in.readValue((String.class.getClassLoader())));
            instance.countryId = ((int) in.readValue((int.class.getClassLoader())));
            instance.countryName = ((String) in.readValue((String.class.getClassLoader())));
            instance.facebookUrl = ((String) in.readValue((String.class.getClassLoader())));
            instance.firstSuburbId = ((int) in.readValue((int.class.getClassLoader())));
            return instance;
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes each int to Integer and tags every value with its type, so a null
        // String reads back as null.
        dest.writeValue(squadCityId);
        dest.writeValue(squadCityName);
        dest.writeValue(countryId);
        dest.writeValue(countryName);
        dest.writeValue(facebookUrl);
        dest.writeValue(firstSuburbId);
    }
}
