/*
 * Carries one exercise entry as eight strings so it can pass between Android components inside a
 * Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The two lists must therefore change
 * together, because inserting a field in one but not the other shifts every later value.
 */
package com.calvedex.squad.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChallengerModel implements Parcelable
{
    public static final Parcelable.Creator<ChallengerModel> CREATOR = new Parcelable.Creator<ChallengerModel>()
    {
        @Override
        public ChallengerModel createFromParcel(Parcel in) {
            return new ChallengerModel(in);
        }

        @Override
        public ChallengerModel[] newArray(int size) {
            return new ChallengerModel[size];
        }
    };
    /**
     * These defaults apply only to the no-argument constructor; a copy rebuilt from a Parcel takes
     * whatever strings were written, including null.
     */
    private String exercise_title = "";
    private String exercise = "";
    private String instructions = "";
    private String scoring = "";
    private String variations = "";
    private String completed = "";
    /**
     * counter and pbCount hold numbers as text, starting at "0"; callers must parse them, and
     * nothing here checks that they are numeric.
     */
    private String counter="0";
    private String pbCount="0";

    public ChallengerModel() {
    }


    protected ChallengerModel(Parcel in) {
        exercise_title = in.readString();
        exercise = in.readString();
        instructions = in.readString();
        scoring = in.readString();
        variations = in.readString();
        completed = in.readString();
        counter = in.readString();
        pbCount = in.readString();
    }

    public String getPbCount() {
        return pbCount;
    }

    public void setPbCount(String pbCount) {
        this.pbCount = pbCount;
    }

    public String getCompleted() {
        return completed;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    /**
     * The write order must match ChallengerModel(Parcel): title, exercise, instructions, scoring,
     * variations, completed, counter, then pbCount.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(exercise_title);
        dest.writeString(exercise);
        dest.writeString(instructions);
        dest.writeString(scoring);
        dest.writeString(variations);
        dest.writeString(completed);
        dest.writeString(counter);
        dest.writeString(pbCount);
    }

    /**
     * Returning zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getExercise_title() {
        return exercise_title;
    }

    public void setExercise_title(String exercise_title) {
        this.exercise_title = exercise_title;
    }

    public String getExercise() {
        return exercise;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getScoring() {
        return scoring;
    }

    public void setScoring(String scoring) {
        this.scoring = scoring;
    }

    public String getVariations() {
        return variations;
    }

    public void setVariations(String variations) {
        this.variations = variations;
    }


}
