/*
 * Wraps a list of UserFlag entries, taken from the JSON key obj, together with a Success flag and
 * an error message, and makes the whole response Parcelable. writeToParcel writes success, then
 * the error message, then the list. CREATOR reads the three back in that order and rebuilds each
 * UserFlag through its own CREATOR.
 */
package com.calvedex.squad.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserFlagResponse  implements Parcelable {

@SerializedName("Success")
@Expose
private Boolean success;
/**
 * Declared as Object, so it holds whatever type Gson produced for the key; writeValue throws a
 * RuntimeException if that type is one Parcel cannot write.
 */
@SerializedName("ErrorMessage")
@Expose
private Object errorMessage;
@SerializedName("obj")
@Expose
private List<UserFlag> userFlags = null;

public Boolean getSuccess() {
return success;
}

public void setSuccess(Boolean success) {
this.success = success;
}

public Object getErrorMessage() {
return errorMessage;
}

public void setErrorMessage(Object errorMessage) {
this.errorMessage = errorMessage;
}

public List<UserFlag> getUserFlags() {
return userFlags;
}

public void setUserFlags(List<UserFlag> userFlags) {
this.userFlags = userFlags;
}

@Override
public int describeContents() {
 return 0;
}

@Override
public void writeToParcel(Parcel dest, int flags) {
 dest.writeValue(success);
 dest.writeValue(errorMessage);
 dest.writeList(userFlags);
}

public static final Creator<UserFlagResponse> CREATOR = new Creator<UserFlagResponse>() {

 @Override
 public UserFlagResponse createFromParcel(Parcel source) {
  UserFlagResponse userFlagResponse = new UserFlagResponse();
  userFlagResponse.success =  (Boolean)source.readValue(Boolean.class.getClassLoader());
  userFlagResponse.errorMessage =  source.readValue(Object.class.getClassLoader());
  // userFlags starts out null, so the list has to be created while reading
  userFlagResponse.userFlags = source.readArrayList(UserFlag.class.getClassLoader());

  return userFlagResponse;
 }

 @Override
 public UserFlagResponse[] newArray(int size) {
  return new UserFlagResponse[size];
 }
};
}
