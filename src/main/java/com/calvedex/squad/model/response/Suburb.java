/*
 * Describes a suburb with its city and country as read from JSON, and lets that object be passed
 * between Android components as a Parcelable. writeToParcel flattens the six fields in a fixed
 * order, and CREATOR rebuilds a new Suburb by reading them back in that same order, so the two
 * sequences must stay aligned.
 */
package com.calvedex.squad.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Suburb implements Parcelable {

/**
 * Both ids are primitive ints, so a missing JSON key leaves them at 0, never null.
 */
@SerializedName("SquatCityId")
@Expose
private int squatCityId;
@SerializedName("SquatCityName")
@Expose
private String squatCityName;
@SerializedName("SquatSuburbId")
@Expose
private int squatSuburbId;
@SerializedName("SquatSuburbName")
@Expose
private String squatSuburbName;
@SerializedName("CountryName")
@Expose
private String countryName;
@SerializedName("FacebookUrl")
@Expose
private String facebookUrl;


public int getSquatCityId() {
return squatCityId;
}

public void setSquatCityId(int squatCityId) {
this.squatCityId = squatCityId;
}

public String getSquatCityName() {
return squatCityName;
}

public void setSquatCityName(String squatCityName) {
this.squatCityName = squatCityName;
}

public int getSquatSuburbId() {
return squatSuburbId;
}

public void setSquatSuburbId(int squatSuburbId) {
this.squatSuburbId = squatSuburbId;
}

public String getSquatSuburbName() {
return squatSuburbName;
}

public void setSquatSuburbName(String squatSuburbName) {
this.squatSuburbName = squatSuburbName;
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

@Override
public int describeContents() {
 return 0;
}

@Override
public void writeToParcel(Parcel dest, int flags) {
 // writeValue boxes each int to Integer and writes a type tag so that readValue knows what to
 // return; the order here is the order createFromParcel reads.
 dest.writeValue(squatCityId);
 dest.writeValue(squatCityName);
 dest.writeValue(squatSuburbId);
 dest.writeValue(squatSuburbName);
 dest.writeValue(countryName);
 dest.writeValue(facebookUrl);
}

public static final Creator<Suburb> CREATOR = new Creator<Suburb>() {

 @Override
 public Suburb createFromParcel(Parcel source) {
  Suburb suburb = new Suburb();
  // The Integer read back is unboxed into the int field; moving or adding a write above makes this
  // cast fail or puts a value in the wrong field.
  suburb.squatCityId =  (Integer)source.readValue(int.class.getClassLoader());
  suburb.squatCityName =  (String)source.readValue(String.class.getClassLoader());
  suburb.squatSuburbId =  (Integer)source.readValue(int.class.getClassLoader());
  suburb.squatSuburbName =  (String)source.readValue(String.class.getClassLoader());
  suburb.countryName =  (String)source.readValue(String.class.getClassLoader());
  suburb.facebookUrl =  (String)source.readValue(String.class.getClassLoader());

  return suburb;
 }

 @Override
 public Suburb[] newArray(int size) {
  return new Suburb[size];
 }
};
}
