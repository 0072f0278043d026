/*
 * Carries one leaderboard entry, with its display strings, its ordering numbers and a list of
 * per-user rows, and lets Android pass it between components as a Parcelable. writeToParcel writes
 * fourteen fields. The Parcel constructor, which CREATOR calls on the receiving side, reads them
 * back in the same order. Count is outside that pair, so it comes back as 0 after any parcel round
 * trip.
 */
package com.calvedex.squad.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FinalLeaderBoardModel implements Parcelable {

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<FinalLeaderBoardModel> CREATOR = new Creator<FinalLeaderBoardModel>() {
        @Override
        public FinalLeaderBoardModel createFromParcel(Parcel in) {
            return new FinalLeaderBoardModel(in);
        }

        @Override
        public FinalLeaderBoardModel[] newArray(int size) {
            return new FinalLeaderBoardModel[size];
        }
    };
    private String FinisherName;
    private String Unit;
    private String UnitName;
    private String FinisherTypeName;
    private String Lavel;
    private String RespUnitname;
    private String LederboardType;
    /**
     * Each element is parceled through IndividualLeaderboardModel.CREATOR, so that class must
     * write and read its own fields in matching order.
     */
    private List<IndividualLeaderboardModel> Userdetail;
    private Integer FinisherID;
    private Integer NumberOrder;
    private Integer TimeOrder;
    private Integer Priority;
    private Integer IsFavourite;
    private Integer NumberResp;
    /**
     * Never written to or read from the parcel, so a value set with setCount is lost when the
     * object crosses a Parcel and reads 0 on the other side.
     */
    private int Count=0;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other makes every later field read the wrong data. Strings
     * and Integers keep null through readString and readValue.
     */
    protected FinalLeaderBoardModel(Parcel in) {
        FinisherName = in.readString();
        Unit = in.readString();
        UnitName = in.readString();
        FinisherTypeName = in.readString();
        Lavel = in.readString();
        RespUnitname = in.readString();
        LederboardType = in.readString();
        // Pairs with writeTypedList, so a null list written there comes back as null here rather
        // than as an empty list.
        Userdetail = in.createTypedArrayList(IndividualLeaderboardModel.CREATOR);
        FinisherID = (Integer) in.readValue(Integer.class.getClassLoader());
        NumberOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        TimeOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        Priority = (Integer) in.readValue(Integer.class.getClassLoader());
        IsFavourite = (Integer) in.readValue(Integer.class.getClassLoader());
        NumberResp = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FinisherName);
        dest.writeString(Unit);
        dest.writeString(UnitName);
        dest.writeString(FinisherTypeName);
        dest.writeString(Lavel);
        dest.writeString(RespUnitname);
        dest.writeString(LederboardType);
        dest.writeTypedList(Userdetail);
        // writeValue tags each Integer with its type, so null values survive the trip; writeInt
        // would need a non-null int.
        dest.writeValue(FinisherID);
        dest.writeValue(NumberOrder);
        dest.writeValue(TimeOrder);
        dest.writeValue(Priority);
        dest.writeValue(IsFavourite);
        dest.writeValue(NumberResp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getFinisherID() {
        return FinisherID;
    }

    public void setFinisherID(Integer finisherID) {
        FinisherID = finisherID;
    }

    public String getFinisherName() {
        return FinisherName;
    }

    public void setFinisherName(String finisherName) {
        FinisherName = finisherName;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public Integer getNumberOrder() {
        return NumberOrder;
    }

    public void setNumberOrder(Integer numberOrder) {
        NumberOrder = numberOrder;
    }

    public Integer getTimeOrder() {
        return TimeOrder;
    }

    public void setTimeOrder(Integer timeOrder) {
        TimeOrder = timeOrder;
    }

    public Integer getPriority() {
        return Priority;
    }

    public void setPriority(Integer priority) {
        Priority = priority;
    }

    public Integer getIsFavourite() {
        return IsFavourite;
    }

    public void setIsFavourite(Integer isFavourite) {
        IsFavourite = isFavourite;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public String getFinisherTypeName() {
        return FinisherTypeName;
    }

    public void setFinisherTypeName(String finisherTypeName) {
        FinisherTypeName = finisherTypeName;
    }

    public String getLavel() {
        return Lavel;
    }

    public void setLavel(String lavel) {
        Lavel = lavel;
    }

    public Integer getNumberResp() {
        return NumberResp;
    }

    public void setNumberResp(Integer numberResp) {
        NumberResp = numberResp;
    }

    public String getRespUnitname() {
        return RespUnitname;
    }

    public void setRespUnitname(String respUnitname) {
        RespUnitname = respUnitname;
    }

    public String getLederboardType() {
        return LederboardType;
    }

    public void setLederboardType(String lederboardType) {
        LederboardType = lederboardType;
    }

    public List<IndividualLeaderboardModel> getUserdetail() {
        return Userdetail;
    }

    public void setUserdetail(List<IndividualLeaderboardModel> userdetail) {
        Userdetail = userdetail;
    }
}
