/*
 * Holds one latitude and longitude pair, mapped from lowercase JSON keys onto fields spelled
 * differently.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One recorded point of a walk. */
public class LocationModelFbw {
    /**
     * Primitive doubles, so a point with a missing key reads as 0.0, which is itself a valid
     * coordinate.
     */
    @SerializedName("latitude")
    @Expose
    private double lattitude;
    @SerializedName("longitude")
    @Expose
    private double longitiude;

    public double getLattitude() {
        return lattitude;
    }

    public void setLattitude(double lattitude) {
        this.lattitude = lattitude;
    }

    public double getLongitiude() {
        return longitiude;
    }

    public void setLongitiude(double longitiude) {
        this.longitiude = longitiude;
    }
}
