/*
 * Represents one per-user flag read from JSON, with its ids, title, category, an integer Value and
 * an IsBitValue boolean, and lets it travel between Android components as a Parcelable.
 * writeToParcel writes the six fields in declaration order, and CREATOR reads them back into a
 * fresh instance in that same order.
 */
package com.calvedex.squad.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserFlag implements Parcelable {

@SerializedName("UserId")
@Expose
private Integer userId;
@SerializedName("FlagId")
@Expose
private Integer flagId;
@SerializedName("FlagTitle")
@Expose
private String flagTitle;
@SerializedName("FlagCategory")
@Expose
private String flagCategory;
/**
 * Boxed, so an absent key gives null.
 */
@SerializedName("Value")
@Expose
private Integer value;
@SerializedName("IsBitValue")
@Expose
private Boolean isBitValue;

public Integer getUserId() {
return userId;
}

public void setUserId(Integer userId) {
this.userId = userId;
}

public Integer getFlagId() {
return flagId;
}

public void setFlagId(Integer flagId) {
this.flagId = flagId;
}

public String getFlagTitle() {
return flagTitle;
}

public void setFlagTitle(String flagTitle) {
this.flagTitle = flagTitle;
}

public String getFlagCategory() {
return flagCategory;
}

public void setFlagCategory(String flagCategory) {
this.flagCategory = flagCategory;
}

public Integer getValue() {
return value;
}

public void setValue(Integer value) {
this.value = value;
}

public Boolean getIsBitValue() {
return isBitValue;
}

public void setIsBitValue(Boolean isBitValue) {
this.isBitValue = isBitValue;
}

@Override
public int describeContents() {
 return 0;
}

@Override
public void writeToParcel(Parcel dest, int flags) {
 // writeValue accepts null for these boxed fields and records it, so a flag with keys missing from
 // its JSON still round-trips with those fields null.
 dest.writeValue(userId);
 dest.writeValue(flagId);
 dest.writeValue(flagTitle);
 dest.writeValue(flagCategory);
 dest.writeValue(value);
 dest.writeValue(isBitValue);
}

public static final Creator<UserFlag> CREATOR = new Creator<UserFlag>() {

 @Override
 public UserFlag createFromParcel(Parcel source) {
  UserFlag userFlag = new UserFlag();
  // Reads must keep the same order and count as writeToParcel; a mismatch shifts every later field
  // and fails on the casts.
  userFlag.userId =  (Integer)source.readValue(Integer.class.getClassLoader());
  userFlag.flagId =  (Integer)source.readValue(Integer.class.getClassLoader());
  userFlag.flagTitle =  (String)source.readValue(String.class.getClassLoader());
  userFlag.flagCategory =  (String)source.readValue(String.class.getClassLoader());
  userFlag.value =  (Integer)source.readValue(Integer.class.getClassLoader());
  userFlag.isBitValue =  (Boolean)source.readValue(Boolean.class.getClassLoader());

  return userFlag;
 }

 @Override
 public UserFlag[] newArray(int size) {
  return new UserFlag[size];
 }
};
}
