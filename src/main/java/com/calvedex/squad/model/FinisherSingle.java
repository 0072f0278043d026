/*
 * Models one finisher workout: name, instructions, scoring, units, ordering values, dates, cities,
 * a type detail and its exercise list. Gson fills it from JSON and Android passes it between
 * components as a Parcelable. Fields with @SerializedName take that JSON key; under Gson's default
 * naming, the others are matched by their own field names. The parcel carries only twelve fields
 * in one fixed order, and the nested ExerciseListDetail list uses that class's own parcel code.
 * Priority, FinisherTypeDetail, SquadCitys, StartDate and EndDate are not parcelled, so they come
 * back null after a round trip.
 */
package com.calvedex.squad.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FinisherSingle implements Parcelable {

    /**
     * Android finds this static field to rebuild a FinisherSingle from a parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<FinisherSingle> CREATOR = new Creator<FinisherSingle>() {
        @Override
        public FinisherSingle createFromParcel(Parcel in) {
            return new FinisherSingle(in);
        }

        @Override
        public FinisherSingle[] newArray(int size) {
            return new FinisherSingle[size];
        }
    };
    private String FinisherName;
    public Integer getTimeOrder() {
        return TimeOrder;
    }

    public void setTimeOrder(Integer timeOrder) {
        TimeOrder = timeOrder;
    }

    /**
     * Boxed Integers like this can be null; the parcel code uses writeValue and readValue for
     * them, so a null survives the round trip.
     */
    private Integer TimeOrder;

    public Integer getNumberOrder() {
        return NumberOrder;
    }

    public void setNumberOrder(Integer numberOrder) {
        NumberOrder = numberOrder;
    }

    private Integer NumberOrder;
    private String Instruction;
    private String Scoring;

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    private String Label;

    /**
     * The fields from here to EndDate are not in the parcel, so an instance rebuilt by CREATOR has
     * them null.
     */
    @SerializedName("FinisherTypeDetail")
    @Expose
    private FinisherTypeDetail finisherTypeDetail;
    @SerializedName("SquadCitys")
    @Expose
    private List<SquadCity> squadCitys = null;
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @SerializedName("EndDate")
    @Expose
    private String endDate;

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    private String Unit;


    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    private String UnitName;
    @SerializedName("ExerciseListDetail")
    private List<ExerciseListDetail> exerciseListDetails;
    private String RepsUnitName;

    /**
     * Mirrors writeToParcel step for step: six strings, the typed list, RepsUnitName, then the
     * four Integers as values. Any reorder in either method shifts every later read; for example,
     * swapping Label and Unit on one side only would put the Unit text into Label.
     */
    protected FinisherSingle(Parcel in) {
        FinisherName = in.readString();
        Instruction = in.readString();
        Scoring = in.readString();
        Label = in.readString();
        Unit = in.readString();
        UnitName = in.readString();
        // Builds a new ArrayList of ExerciseListDetail through that class's CREATOR, and returns
        // null when writeTypedList was given null.
        exerciseListDetails = in.createTypedArrayList(ExerciseListDetail.CREATOR);
        RepsUnitName = in.readString();
        // readValue returns null for a value that was written as null, so these Integers keep
        // their null state.
        NumberOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        TimeOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        RepsNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        FinisherID = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public String getRepsUnitName() {
        return RepsUnitName;
    }

    public void setRepsUnitName(String repsUnitName) {
        RepsUnitName = repsUnitName;
    }

    public Integer getRepsNumber() {
        return RepsNumber;
    }

    public void setRepsNumber(Integer repsNumber) {
        RepsNumber = repsNumber;
    }

    private Integer RepsNumber;

    public List<ExerciseListDetail> getExerciseListDetails() {
        return exerciseListDetails;
    }

    public void setExerciseListDetails(List<ExerciseListDetail> exerciseListDetails) {
        this.exerciseListDetails = exerciseListDetails;
    }

    public Integer getPriority() {
        return Priority;
    }

    public void setPriority(Integer priority) {
        Priority = priority;
    }

    private Integer Priority;

    public String getFinisherName() {
        return FinisherName;
    }

    public void setFinisherName(String finisherName) {
        FinisherName = finisherName;
    }

    public Integer getFinisherID() {
        return FinisherID;
    }

    public void setFinisherID(Integer finisherID) {
        FinisherID = finisherID;
    }

    private Integer FinisherID;

    public FinisherSingle.FinisherTypeDetail getFinisherTypeDetail() {
        return finisherTypeDetail;
    }

    public void setFinisherTypeDetail(FinisherSingle.FinisherTypeDetail finisherTypeDetail) {
        this.finisherTypeDetail = finisherTypeDetail;
    }

    public List<FinisherSingle.SquadCity> getSquadCitys() {
        return squadCitys;
    }

    public void setSquadCitys(List<FinisherSingle.SquadCity> squadCitys) {
        this.squadCitys = squadCitys;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getInstruction() {
        return Instruction;
    }

    public void setInstruction(String instruction) {
        Instruction = instruction;
    }

    public String getScoring() {
        return Scoring;

    }

    public void setScoring(String scoring) {
        Scoring = scoring;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(FinisherName);
        parcel.writeString(Instruction);
        parcel.writeString(Scoring);
        parcel.writeString(Label);
        parcel.writeString(Unit);
        parcel.writeString(UnitName);
        // Writes the list length and then each element through ExerciseListDetail.writeToParcel; a
        // null list is written as length -1.
        parcel.writeTypedList(exerciseListDetails);
        parcel.writeString(RepsUnitName);
        parcel.writeValue(NumberOrder);
        parcel.writeValue(TimeOrder);
        parcel.writeValue(RepsNumber);
        parcel.writeValue(FinisherID);
    }

    /**
     * Inner class holding one city id and name; it exists only on the JSON path, since it is not
     * parcelled.
     */
    public class SquadCity {
        @SerializedName("SquadCityId")
        @Expose
        private Integer squadCityId;
        @SerializedName("SquadCityName")
        @Expose
        private String squadCityName;

        public Integer getSquadCityId() {
            return squadCityId;
        }

        public void setSquadCityId(Integer squadCityId) {
            this.squadCityId = squadCityId;
        }

        public String getSquadCityName() {
            return squadCityName;
        }

        public void setSquadCityName(String squadCityName) {
            this.squadCityName = squadCityName;
        }
    }

    /**
     * Type metadata for the finisher, read from JSON only. LeaderboardType is typed Object, so
     * Gson fills it with whatever shape arrives: a String, a Double for a number, a Map for an
     * object, a List for an array, or null.
     */
    public class FinisherTypeDetail {
        @SerializedName("ID")
        @Expose
        private Integer iD;
        @SerializedName("TypeName")
        @Expose
        private String typeName;
        @SerializedName("LeaderboardType")
        @Expose
        private Object leaderboardType;

        public Integer getID() {
            return iD;
        }

        public void setID(Integer iD) {
            this.iD = iD;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public Object getLeaderboardType() {
            return leaderboardType;
        }

        public void setLeaderboardType(Object leaderboardType) {
            this.leaderboardType = leaderboardType;
        }
    }
}
