/*
 * Holds one string bound to the JSON key VideoFileName.
 */
package com.calvedex.squad.model.response;

import com.google.gson.annotations.SerializedName;

public class UploadFileSave {

    @SerializedName("VideoFileName")
    public String VideoFileName;

    public String getVideoFileName() {
        return VideoFileName;
    }

    public void setVideoFileName(String videoFileName) {
        VideoFileName = videoFileName;
    }
}
