/*
 * Holds four Double figures (today, weekly, wkavg, mnthavg) for one type id and makes them
 * Parcelable. Each nullable value is parcelled as a marker byte, 0 for null, or 1 followed by the
 * value, and the Parcel constructor reads the same markers in the same order. The type id is also
 * written once as a bare int before its marker pair. The constructor reads that bare int first and
 * then replaces it with the value from the pair.
 */
package com.calvedex.squad.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FitbitSubModel implements Parcelable {

    public static final Creator<FitbitSubModel> CREATOR = new Creator<FitbitSubModel>() {
        @Override
        public FitbitSubModel createFromParcel(Parcel in) {
            return new FitbitSubModel(in);
        }

        @Override
        public FitbitSubModel[] newArray(int size) {
            return new FitbitSubModel[size];
        }
    };
    /**
     * All five fields start at zero, so a freshly built instance writes marker 1 plus the value
     * for each one.
     */
    private Integer typeId = 0;
    private Double today = 0.0;
    private Double weekly = 0.0;
    private Double wkavg = 0.0;
    private Double mnthavg = 0.0;

    /**
     * No-argument constructor for building instances in code, leaving every field at its zero
     * default.
     */
    public FitbitSubModel() {
    }

    protected FitbitSubModel(Parcel in) {
        typeId = in.readInt();
        // Marker byte: 0 means the writer saw null, and any other value means a value follows.
        // Reading the value without this check would misalign every later field.
        if (in.readByte() == 0) {
            typeId = null;
        } else {
            typeId = in.readInt();
        }
        if (in.readByte() == 0) {
            today = null;
        } else {
            today = in.readDouble();
        }
        if (in.readByte() == 0) {
            weekly = null;
        } else {
            weekly = in.readDouble();
        }
        if (in.readByte() == 0) {
            wkavg = null;
        } else {
            wkavg = in.readDouble();
        }
        if (in.readByte() == 0) {
            mnthavg = null;
        } else {
            mnthavg = in.readDouble();
        }
    }

    /**
     * Returns a primitive int, so the boxed typeId is unboxed on each call.
     */
    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public Double getToday() {
        return today;
    }

    public void setToday(Double today) {
        this.today = today;
    }

    public Double getWeekly() {
        return weekly;
    }

    public void setWeekly(Double weekly) {
        this.weekly = weekly;
    }

    public Double getWkavg() {
        return wkavg;
    }

    public void setWkavg(Double wkavg) {
        this.wkavg = wkavg;
    }

    public Double getMnthavg() {
        return mnthavg;
    }

    public void setMnthavg(Double mnthavg) {
        this.mnthavg = mnthavg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(typeId);
        if (typeId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(typeId);
        }
        if (today == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(today);
        }
        if (weekly == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(weekly);
        }
        if (wkavg == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(wkavg);
        }
        if (mnthavg == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeDouble(mnthavg);
        }
    }
}
