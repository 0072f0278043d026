/*
 * Describes one finished task: a rep count, count text, date, time, video link, device path and
 * file name. It also holds an OkHttp RequestBody id and a MultipartBody.Part with the video for a
 * multipart upload. Every field is public and also reachable through getters and setters that
 * store values unchanged.
 */
package com.calvedex.squad.model.request;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ScoreFinishReq {

    public Integer getRepsCount() {
        return RepsCount;
    }

    public void setRepsCount(Integer repsCount) {
        RepsCount = repsCount;
    }

    public Integer RepsCount;

    /**
     * Count is kept as text, apart from the Integer RepsCount; nothing here keeps the two in step.
     */
    public String Count;
    public RequestBody Id;
    public String VideoFileName;

    public String getVideoFileName() {
        return VideoFileName;
    }

    public void setVideoFileName(String videoFileName) {
        VideoFileName = videoFileName;
    }

    public RequestBody getId() {
        return Id;
    }

    public void setId(RequestBody id) {
        Id = id;
    }


    public String getCount() {
        return Count;
    }


    public void setCount(String count) {
        Count = count;
    }


    public String getTaskDate() {
        return TaskDate;
    }


    public void setTaskDate(String taskDate) {
        TaskDate = taskDate;
    }


    public String getTaskTime() {
        return TaskTime;
    }


    public void setTaskTime(String taskTime) {
        TaskTime = taskTime;
    }


    public String getVideoLink() {
        return VideoLink;
    }


    public void setVideoLink(String videoLink) {
        VideoLink = videoLink;
    }


    public MultipartBody.Part getFileExerciseVideo() {
        return FileExerciseVideo;
    }


    public void setFileExerciseVideo(MultipartBody.Part fileExerciseVideo) {
        FileExerciseVideo = fileExerciseVideo;
    }


    public String getMobilePath() {
        return MobilePath;
    }


    public void setMobilePath(String mobilePath) {
        MobilePath = mobilePath;
    }

    public String TaskDate;
    public String TaskTime;
    public String VideoLink;
    /**
     * A MultipartBody.Part can only come from OkHttp's create or createFormData factories; this
     * field is null until set.
     */
    public MultipartBody.Part FileExerciseVideo;
    public String MobilePath;
}
