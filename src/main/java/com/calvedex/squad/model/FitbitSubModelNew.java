package com.calvedex.squad.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One label/value row under an activity group of the wearable data list. The first row of a group
 * holds "TypeId" and the type id as its value.
 */
public class FitbitSubModelNew implements Parcelable {

    /**
     * Parcelable needs this field, and it must be public static and named CREATOR.
     */
    public static final Creator<FitbitSubModelNew> CREATOR = new Creator<FitbitSubModelNew>() {
        @Override
        public FitbitSubModelNew createFromParcel(Parcel in) {
            return new FitbitSubModelNew(in);
        }

        @Override
        public FitbitSubModelNew[] newArray(int size) {
            return new FitbitSubModelNew[size];
        }
    };
    private String name;
    private String id;

    public FitbitSubModelNew(String name, String id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Reads in the same order that writeToParcel writes: name, then id. Changing one order without
     * the other swaps the two values.
     */
    protected FitbitSubModelNew(Parcel in) {
        name = in.readString();
        id = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(id);
    }
}
