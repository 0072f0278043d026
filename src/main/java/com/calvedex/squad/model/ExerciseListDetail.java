/*
 * Carries one exercise entry (ids, reps, sets, rest, name and video) and lets Android pass it
 * between components as a Parcelable. writeToParcel and the protected Parcel constructor must
 * handle the same eight fields in the same order, because a Parcel is read back by position with
 * no keys. FinisherSingle holds lists of these, writes them with writeTypedList and reads them
 * back through this CREATOR.
 */
package com.calvedex.squad.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExerciseListDetail implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<ExerciseListDetail> CREATOR = new Creator<ExerciseListDetail>() {
        @Override
        public ExerciseListDetail createFromParcel(Parcel in) {
            return new ExerciseListDetail(in);
        }

        @Override
        public ExerciseListDetail[] newArray(int size) {
            return new ExerciseListDetail[size];
        }
    };
    private int Id;
    private int FinisherIdFk;
    private int ExerciseId;
    private String Reps;
    private String Sets;
    private String Rest;

    public String getExerciseName() {
        return ExerciseName;
    }

    public void setExerciseName(String exerciseName) {
        ExerciseName = exerciseName;
    }

    private String ExerciseName;

    /**
     * Reads in exactly the order writeToParcel writes: three ints, then Reps, Sets, Rest,
     * ExerciseName and ExerciseVideo. Adding a field means inserting it at the same position in
     * both methods.
     */
    protected ExerciseListDetail(Parcel in) {
        Id = in.readInt();
        FinisherIdFk = in.readInt();
        ExerciseId = in.readInt();
        Reps = in.readString();
        Sets = in.readString();
        Rest = in.readString();
        ExerciseName = in.readString();
        ExerciseVideo = in.readString();
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getFinisherIdFk() {
        return FinisherIdFk;
    }

    public void setFinisherIdFk(int finisherIdFk) {
        FinisherIdFk = finisherIdFk;
    }

    public int getExerciseId() {
        return ExerciseId;
    }

    public void setExerciseId(int exerciseId) {
        ExerciseId = exerciseId;
    }

    public String getReps() {
        return Reps;
    }

    public void setReps(String reps) {
        Reps = reps;
    }

    public String getSets() {
        return Sets;
    }

    public void setSets(String sets) {
        Sets = sets;
    }

    public String getRest() {
        return Rest;
    }

    public void setRest(String rest) {
        Rest = rest;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(Id);
        parcel.writeInt(FinisherIdFk);
        parcel.writeInt(ExerciseId);
        parcel.writeString(Reps);
        parcel.writeString(Sets);
        parcel.writeString(Rest);
        parcel.writeString(ExerciseName);
        parcel.writeString(ExerciseVideo);
    }

    public String getExerciseVideo() {
        return ExerciseVideo;
    }

    public void setExerciseVideo(String exerciseVideo) {
        ExerciseVideo = exerciseVideo;
    }

    private String ExerciseVideo;
}
