/*
 * Wraps a list of LocationModelFbw entries that starts empty. Each setter call appends one entry
 * instead of replacing the list.
 */
package com.calvedex.squad.model;

import java.util.ArrayList;

public class LocationModelFbwList {
    private ArrayList<LocationModelFbw> arrLocation;

    public LocationModelFbwList() {
        this.arrLocation = new ArrayList<>();
    }

    public ArrayList<LocationModelFbw> getArrLocation() {
        return arrLocation;
    }

    public void setArrLocation(LocationModelFbw locationModelFbw) {
        this.arrLocation.add(locationModelFbw);
    }
}
