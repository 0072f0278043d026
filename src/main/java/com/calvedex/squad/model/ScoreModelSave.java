/*
 * Holds a parsed save-score response mapped by Gson: a success flag, an error message, and a
 * nested video detail that carries only the saved video's file name.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScoreModelSave {

    @SerializedName("VideoDetail")
    @Expose
    private VideoDetail videoDetail;
    /**
     * Boxed, so it is null when the response omits the key.
     */
    @SerializedName("SuccessFlag")
    @Expose
    private Boolean successFlag;
    @SerializedName("ErrorMessage")
    @Expose
    private String errorMessage;

    public VideoDetail getVideoDetail() {
        return videoDetail;
    }

    public void setVideoDetail(VideoDetail videoDetail) {
        this.videoDetail = videoDetail;
    }

    public Boolean getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(Boolean successFlag) {
        this.successFlag = successFlag;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * A non-static inner class, so code that creates one needs an enclosing ScoreModelSave
     * instance, as in save.new VideoDetail().
     */
    public class VideoDetail {

        @SerializedName("VideoFileName")
        @Expose
        private String videoFileName;

        public String getVideoFileName() {
            return videoFileName;
        }

        public void setVideoFileName(String videoFileName) {
            this.videoFileName = videoFileName;
        }

    }
}
