package com.calvedex.squad.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One child row (album, artist, genre or playlist name) under a Title group of the music list.
 * Parcelable because ExpandableGroup keeps its items as Parcelables.
 */
public class SubTitle implements Parcelable {

    /**
     * Rebuilds each SubTitle through the Parcel constructor, so fields must be read in the same
     * order writeToParcel writes them.
     */
    public static final Creator<SubTitle> CREATOR = new Creator<SubTitle>() {
        @Override
        public SubTitle createFromParcel(Parcel in) {
            return new SubTitle(in);
        }

        @Override
        public SubTitle[] newArray(int size) {
            return new SubTitle[size];
        }
    };
    private String name;

    public SubTitle(String name) {
        this.name = name;
    }

    protected SubTitle(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only name. A null name is carried through, since Parcel strings accept null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
    }
}
