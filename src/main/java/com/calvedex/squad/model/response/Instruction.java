/*
 * Holds one instruction entry with an id, a number and a text. Gson fills it from the JSON keys
 * named in @SerializedName, and it is carried between components as a Parcel. writeToParcel writes
 * the three fields in declaration order and CREATOR.createFromParcel reads them back in that same
 * order, so the two methods must change together. All three fields may be null.
 */
package com.calvedex.squad.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Instruction implements Parcelable
{

    @SerializedName("MealInstructionId")
    @Expose
    private Integer mealInstructionId;
    /**
     * Stored exactly as received. This class neither sorts by it nor checks that numbers are
     * unique or consecutive, so two entries both numbered 2 are kept as they are.
     */
    @SerializedName("InstructionNo")
    @Expose
    private Integer instructionNo;
    @SerializedName("InstructionText")
    @Expose
    private String instructionText;

    public Integer getMealInstructionId() {
        return mealInstructionId;
    }

    public void setMealInstructionId(Integer mealInstructionId) {
        this.mealInstructionId = mealInstructionId;
    }

    public Instruction withMealInstructionId(Integer mealInstructionId) {
        this.mealInstructionId = mealInstructionId;
        return this;
    }

    public Integer getInstructionNo() {
        return instructionNo;
    }

    public void setInstructionNo(Integer instructionNo) {
        this.instructionNo = instructionNo;
    }

    public Instruction withInstructionNo(Integer instructionNo) {
        this.instructionNo = instructionNo;
        return this;
    }

    public String getInstructionText() {
        return instructionText;
    }

    public void setInstructionText(String instructionText) {
        this.instructionText = instructionText;
    }

    public Instruction withInstructionText(String instructionText) {
        this.instructionText = instructionText;
        return this;
    }

    /**
     * Writes three tagged values. If instructionText were moved ahead of instructionNo here but
     * not in createFromParcel, the reader would cast the String to Integer and throw
     * ClassCastException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mealInstructionId);
        dest.writeValue(instructionNo);
        dest.writeValue(instructionText);
    }

    public int describeContents() {
        return 0;
    }

    public final static Parcelable.Creator<Instruction> CREATOR = new Creator<Instruction>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Instruction createFromParcel(Parcel in) {
            // Assigns the private fields directly on a fresh instance, in the write order:
            // mealInstructionId, instructionNo, instructionText.
            Instruction instance = new Instruction();
            instance.mealInstructionId = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.instructionNo = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.instructionText = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        // Returns an array of the requested size with every slot null, which is what the framework
        // expects.
        public Instruction[] newArray(int size) {
            return (new Instruction[size]);
        }

    };

}
