/*
 * Parses a user's body photos as a UserBodyPhotos object holding a list of PhotoList items, each
 * with an id and a photo string. PhotoList also carries two local flags, state and selected, that
 * the JSON keys do not fill. It implements Parcelable so items can travel in Android bundles and
 * intents. Writing and reading a parcel go through the same four values in the same order.
 */
package com.calvedex.squad.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BodyPicsPhotosModel {

    @SerializedName("UserBodyPhotos")
    @Expose
    private UserBodyPhotos userBodyPhotos;

    public UserBodyPhotos getUserBodyPhotos() {
        return userBodyPhotos;
    }

    public class UserBodyPhotos {

        @SerializedName("PhotoList")
        @Expose
        private List<PhotoList> photoList;

        public List<PhotoList> getPhotoList() {
            return photoList;
        }
    }

    public static class PhotoList implements Parcelable {

        @SerializedName("UserBodyPhotoID")
        @Expose
        private Integer userBodyPhotoID;
        @SerializedName("Photo")
        @Expose
        private String photo;
        private boolean state;
        private boolean selected;

        public PhotoList() {
        }

        /**
         * Must read values in exactly the order writeToParcel writes them: id, photo, state,
         * selected; the Boolean casts unbox into the primitive fields.
         */
        protected PhotoList(Parcel in) {
            userBodyPhotoID = (Integer) in.readValue(Integer.class.getClassLoader());
            photo = (String) in.readValue(String.class.getClassLoader());
            state = (Boolean) in.readValue(Boolean.class.getClassLoader());
            selected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        /**
         * Android uses this static field to rebuild PhotoList items from a parcel, and newArray to
         * build arrays of them.
         */
        public static final Creator<PhotoList> CREATOR = new Creator<PhotoList>() {
            @Override
            public PhotoList createFromParcel(Parcel in) {
                return new PhotoList(in);
            }

            @Override
            public PhotoList[] newArray(int size) {
                return new PhotoList[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(userBodyPhotoID);
            dest.writeValue(photo);
            dest.writeValue(state);
            dest.writeValue(selected);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }

        public Integer getUserBodyPhotoID() {
            return userBodyPhotoID;
        }

        public String getPhoto() {
            return photo;
        }

        public boolean getState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
