/*
 * Holds one exercise entry for a video list: its id and name, video and image URLs, display
 * switches, and lists of instructions, equipment, substitute exercises and body-weight
 * alternatives. It has no serialization annotations, so if Gson reads it with default settings,
 * the JSON keys must match the field names exactly, and most of those names start with a capital
 * letter. Each list getter returns the stored ArrayList itself, so any change a caller makes to
 * that list shows up in this object.
 */
package com.calvedex.squad.model;

import java.util.ArrayList;

public class VideoListModel {

    /**
     * Boolean fields default to false until set; hideImage, LabelOnly and isChecked are
     * independent of one another.
     */
    private boolean hideImage;
    private int ExerciseId;
    private String VideoUrl;
    private String LargeImageUrl;
    private boolean LabelOnly;
    private String ExerciseName;
    private String ImageUrl;
    /**
     * Exposed through isChecked() and setIsChecked() rather than setChecked(), which matters to
     * anything that finds accessors by bean naming.
     */
    private boolean isChecked;
    /**
     * Every list field starts null, not empty, until its setter runs, so callers must null-check
     * before iterating.
     */
    private ArrayList<String> Instructions;
    /**
     * Names and integer ids sit in separate lists, and nothing in this class links them, so any
     * pairing by index depends on whoever fills both lists. The same applies to
     * AltBodyWeightExercises and AltBodyWeightExercisesId.
     */
    private ArrayList<String> SubstituteExercises;
    private ArrayList<Integer> SubstituteExercisesId;
    private ArrayList<String> SubstituteEquipments;
    private ArrayList<String> Equipments;
    private ArrayList<String> AltBodyWeights;
    private ArrayList<String> AltBodyWeightExercises;
    private ArrayList<Integer> AltBodyWeightExercisesId;
    /**
     * Tags and Tips are single strings, not lists.
     */
    private String Tags;
    private String Tips;

    public int getExerciseId() {
        return ExerciseId;
    }

    public void setExerciseId(int exerciseId) {
        ExerciseId = exerciseId;
    }

    /**
     * Returns the live list, not a copy, so adding to or removing from it changes this model.
     */
    public ArrayList<String> getInstructions() {
        return Instructions;
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String tips) {
        Tips = tips;
    }

    /**
     * Stores the caller's list by reference, so later edits the caller makes to that list are
     * visible here; the other list setters behave the same way.
     */
    public void setInstructions(ArrayList<String> instructions) {
        Instructions = instructions;
    }

    public ArrayList<String> getSubstituteEquipments() {
        return SubstituteEquipments;
    }

    public void setSubstituteEquipments(ArrayList<String> substituteEquipments) {
        SubstituteEquipments = substituteEquipments;
    }

    public ArrayList<String> getSubstituteExercises() {
        return SubstituteExercises;
    }

    public void setSubstituteExercises(ArrayList<String> substituteExercises) {
        SubstituteExercises = substituteExercises;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public ArrayList<String> getAltBodyWeights() {
        return AltBodyWeights;
    }

    public void setAltBodyWeights(ArrayList<String> altBodyWeights) {
        AltBodyWeights = altBodyWeights;
    }

    public ArrayList<String> getAltBodyWeightExercises() {
        return AltBodyWeightExercises;
    }

    public void setAltBodyWeightExercises(ArrayList<String> altBodyWeightExercises) {
        AltBodyWeightExercises = altBodyWeightExercises;
    }

    public boolean isLabelOnly() {
        return LabelOnly;
    }

    public void setLabelOnly(boolean labelOnly) {
        LabelOnly = labelOnly;
    }

    public String getExerciseName() {
        return ExerciseName;
    }

    public void setExerciseName(String exerciseName) {
        ExerciseName = exerciseName;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getLargeImageUrl() {
        return LargeImageUrl;
    }

    public void setLargeImageUrl(String largeImageUrl) {
        LargeImageUrl = largeImageUrl;
    }

    public boolean isHideImage() {
        return hideImage;
    }

    public void setHideImage(boolean hideImage) {
        this.hideImage = hideImage;
    }

    public ArrayList<String> getEquipments() {
        return Equipments;
    }

    public void setEquipments(ArrayList<String> equipments) {
        Equipments = equipments;
    }

    public ArrayList<Integer> getSubstituteExercisesId() {
        return SubstituteExercisesId;
    }

    public void setSubstituteExercisesId(ArrayList<Integer> substituteExercisesId) {
        SubstituteExercisesId = substituteExercisesId;
    }

    public ArrayList<Integer> getAltBodyWeightExercisesId() {
        return AltBodyWeightExercisesId;
    }

    public void setAltBodyWeightExercisesId(ArrayList<Integer> altBodyWeightExercisesId) {
        AltBodyWeightExercisesId = altBodyWeightExercisesId;
    }
}
