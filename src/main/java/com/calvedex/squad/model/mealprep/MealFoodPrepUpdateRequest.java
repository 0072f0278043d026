/*
 * Builds the body of a request that carries one weekly food-prep model together with a key and a
 * user session number; Gson serialises it from the annotated fields. Both public constructors
 * delegate to init, and the first one supplies a new empty model. As a Parcelable it writes only
 * key and userSessionID. The model is not written, so a copy rebuilt from a Parcel has a null
 * model.
 */
package com.calvedex.squad.model.mealprep;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MealFoodPrepUpdateRequest implements Parcelable {

  @SerializedName("SquadUserWeeklyFoodPrepModel")
  @Expose
  private SquadUserWeeklyFoodPrepModel squadUserWeeklyFoodPrepModel;

  @SerializedName("Key")
  @Expose
  private String key;

  @SerializedName("UserSessionID")
  @Expose
  private Integer userSessionID;

  public static final Creator<MealFoodPrepUpdateRequest> CREATOR =
      new Creator<MealFoodPrepUpdateRequest>() {
        @Override public MealFoodPrepUpdateRequest createFromParcel(Parcel in) {
          return new MealFoodPrepUpdateRequest(in);
        }

        @Override public MealFoodPrepUpdateRequest[] newArray(int size) {
          return new MealFoodPrepUpdateRequest[size];
        }
      };

  /**
   * The int userID is boxed to an Integer on its way to init, so this path never leaves
   * userSessionID null.
   */
  public MealFoodPrepUpdateRequest(String key, int userID) {

    SquadUserWeeklyFoodPrepModel squadUserWeeklyFoodPrep = new SquadUserWeeklyFoodPrepModel();
    init(key, userID, squadUserWeeklyFoodPrep);
  }

  public MealFoodPrepUpdateRequest(String key, Integer userID,
      SquadUserWeeklyFoodPrepModel squadUserWeeklyFoodPrepModel) {
    init(key, userID, squadUserWeeklyFoodPrepModel);
  }

  /**
   * Mirrors writeToParcel: a string, then a flag byte that says whether an int follows it.
   */
  private MealFoodPrepUpdateRequest(Parcel in) {
    key = in.readString();
    if (in.readByte() == 0) {
      userSessionID = null;
    } else {
      userSessionID = in.readInt();
    }
  }

  /**
   * Shared by both public constructors, so they assign the three fields in the same way.
   */
  private void init(String key, Integer userID,
      SquadUserWeeklyFoodPrepModel squadUserWeeklyFoodPrepModel) {
    this.key = key;
    this.userSessionID = userID;
    this.squadUserWeeklyFoodPrepModel = squadUserWeeklyFoodPrepModel;
  }

  /**
   * @return The key
   */
  public String getKey() {
    return key;
  }

  /**
   * @param key The Key
   */
  public void setKey(String key) {
    this.key = key;
  }

  /**
   * @return The userSessionID
   */
  public Integer getUserSessionID() {
    return userSessionID;
  }

  /**
   * @param userSessionID The UserSessionID
   */
  public void setUserSessionID(Integer userSessionID) {
    this.userSessionID = userSessionID;
  }

  /**
   * @return The squadUserWeeklyFoodPrepModel
   */
  public SquadUserWeeklyFoodPrepModel getSquadUserWeeklyFoodPrepModel() {
    return squadUserWeeklyFoodPrepModel;
  }

  /**
   * @param squadUserWeeklyFoodPrepModel The SquadUserWeeklyFoodPrepModel
   */
  public void setSquadUserWeeklyFoodPrepModel(
      SquadUserWeeklyFoodPrepModel squadUserWeeklyFoodPrepModel) {
    this.squadUserWeeklyFoodPrepModel = squadUserWeeklyFoodPrepModel;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(key);
    // Null is written as byte 0 with nothing after it. A value of 42 is written as byte 1 followed
    // by int 42. The reader stops after the flag when it sees 0.
    if (userSessionID == null) {
      parcel.writeByte((byte) 0);
    } else {
      parcel.writeByte((byte) 1);
      parcel.writeInt(userSessionID);
    }
  }
}
