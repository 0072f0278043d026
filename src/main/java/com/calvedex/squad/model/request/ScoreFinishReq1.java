/*
 * Holds just the two multipart pieces of a finished-task upload: an OkHttp RequestBody id and a
 * MultipartBody.Part for the video file.
 */
package com.calvedex.squad.model.request;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ScoreFinishReq1 {
    public RequestBody Id;

    public RequestBody getId() {
        return Id;
    }


    public void setId(RequestBody id) {
        Id = id;
    }


    public MultipartBody.Part getFileExerciseVideo() {
        return FileExerciseVideo;
    }


    public void setFileExerciseVideo(MultipartBody.Part fileExerciseVideo) {
        FileExerciseVideo = fileExerciseVideo;
    }

    public MultipartBody.Part FileExerciseVideo;
}
