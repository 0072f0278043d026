/*
 * Carries one leaderboard entry and lets Android pass it between components through a Parcel.
 * writeToParcel flattens the ten fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The getters and setters only read and write
 * the fields.
 */
package com.calvedex.squad.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class IndividualLeaderboardModel implements Parcelable {

    /**
     * The int fields hold 0 until set, while the String fields hold null, which writeString and
     * readString carry through a Parcel unchanged.
     */
    private int UserID;
    private String FirstName;
    private String LastName;
    private int Score;
    private String Timetaken;
    private String Picturepath;
    private int Status;
    private int RepsCount;
    private String City;
    private String Suburbs;

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getSuburbs() {
        return Suburbs;
    }

    public void setSuburbs(String suburbs) {
        Suburbs = suburbs;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getTimetaken() {
        return Timetaken;
    }

    public void setTimetaken(String timetaken) {
        Timetaken = timetaken;
    }

    public String getPicturepath() {
        return Picturepath;
    }

    public void setPicturepath(String picturepath) {
        Picturepath = picturepath;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Reads and writes the RepsCount field under the name RespCount.
     */
    public int getRespCount() {
        return RepsCount;
    }

    public void setRespCount(int respCount) {
        RepsCount = respCount;
    }

    public static Creator<IndividualLeaderboardModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android looks this up as a public static final field that must be named CREATOR;
     * createFromParcel hands off to the protected constructor, and newArray returns an array of
     * the requested size with every slot null.
     */
    public static final Creator<IndividualLeaderboardModel> CREATOR = new Creator<IndividualLeaderboardModel>() {
        @Override
        public IndividualLeaderboardModel createFromParcel(Parcel in) {
            return new IndividualLeaderboardModel(in);
        }

        @Override
        public IndividualLeaderboardModel[] newArray(int size) {
            return new IndividualLeaderboardModel[size];
        }
    };

    /**
     * This is the only constructor, so new instances come from CREATOR, from subclasses or from
     * this package. Each read must match a write in writeToParcel in both type and position,
     * because adding or moving a field on only one side shifts every later read onto the wrong
     * data.
     */
    protected IndividualLeaderboardModel(Parcel in) {
        UserID = in.readInt();
        FirstName = in.readString();
        LastName = in.readString();
        Score = in.readInt();
        Timetaken = in.readString();
        Picturepath = in.readString();
        Status = in.readInt();
        RepsCount = in.readInt();
        City = in.readString();
        Suburbs = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(UserID);
        parcel.writeString(FirstName);
        parcel.writeString(LastName);
        parcel.writeInt(Score);
        parcel.writeString(Timetaken);
        parcel.writeString(Picturepath);
        parcel.writeInt(Status);
        parcel.writeInt(RepsCount);
        parcel.writeString(City);
        parcel.writeString(Suburbs);
    }
}
