/*
 * Holds one finisher score record: its ids, the finisher's name, the task date and time as text, a
 * count, a reps count, a status, and several video and path strings. Every field is an Integer or
 * a String and starts null, so each getter returns null for anything never set. Accessors are
 * plain get and set pairs that change only their own field.
 */
package com.calvedex.squad.model;

public class ScoreFinisherModel {
    private Integer Id;
    private Integer UserID;
    private Integer FinisherIdFK;
    private String FinisherName;
    private String TaskDate;
    private String TaskTime;
    /**
     * Count and RepsCount are separate fields with separate accessors, so setting one never
     * changes the other.
     */
    private Integer Count;
    private String VideoFileName;
    private String FileExerciseVideo;

    public String getVideoLink() {
        return VideoLink;
    }

    public void setVideoLink(String videoLink) {
        VideoLink = videoLink;
    }

    private String VideoLink;


    /**
     * A no-argument constructor that leaves every field null.
     */
    public ScoreFinisherModel() {

    }

    private String MobilePath;

    public String getMobilePath() {
        return MobilePath;
    }

    public void setMobilePath(String mobilePath) {
        MobilePath = mobilePath;
    }

    public Integer getRepsCount() {
        return RepsCount;
    }

    public void setRepsCount(Integer repsCount) {
        RepsCount = repsCount;
    }

    private Integer RepsCount;
    /**
     * Boxed, so it is null until set. Unboxing it into an int before it is set throws
     * NullPointerException.
     */
    private Integer Status;

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public Integer getUserID() {
        return UserID;
    }

    public void setUserID(Integer userID) {
        UserID = userID;
    }

    public Integer getFinisherIdFK() {
        return FinisherIdFK;
    }

    public void setFinisherIdFK(Integer finisherIdFK) {
        FinisherIdFK = finisherIdFK;
    }

    public String getFinisherName() {
        return FinisherName;
    }

    public void setFinisherName(String finisherName) {
        FinisherName = finisherName;
    }

    public String getTaskDate() {
        return TaskDate;
    }

    public void setTaskDate(String taskDate) {
        TaskDate = taskDate;
    }

    public Integer getCount() {
        return Count;
    }

    public void setCount(Integer count) {
        Count = count;
    }

    public String getTaskTime() {
        return TaskTime;
    }

    public void setTaskTime(String taskTime) {
        TaskTime = taskTime;
    }

    public String getVideoFileName() {
        return VideoFileName;
    }

    public void setVideoFileName(String videoFileName) {
        VideoFileName = videoFileName;
    }

    public String getFileExerciseVideo() {
        return FileExerciseVideo;
    }

    public void setFileExerciseVideo(String fileExerciseVideo) {
        FileExerciseVideo = fileExerciseVideo;
    }

}
