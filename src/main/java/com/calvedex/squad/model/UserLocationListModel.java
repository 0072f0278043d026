/*
 * Map entry for one user, bound by Gson from capitalised keys and also settable from code. Names
 * and email are nullable Strings, while the coordinates and id are primitives that take 0 when
 * their key is absent.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One user shown on the find-a-friend map. */
public class UserLocationListModel {
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    /**
     * An absent Latitude and Longitude pair reads as 0.0, 0.0, the point where the equator meets
     * the prime meridian, so it cannot be told apart from a real position at that spot.
     */
    @SerializedName("Latitude")
    @Expose
    private double latitude;
    @SerializedName("Longitude")
    @Expose
    private double longitude;
    /**
     * Reads 0 when the UserID key is missing.
     */
    @SerializedName("UserID")
    @Expose
    private int userID;
    @SerializedName("Email")
    @Expose
    private String email;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
