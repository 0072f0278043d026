package com.calvedex.squad.camera.internal;

/**
 * The camera screen of the Camera2 capture activity; the device stand-in is CameraFragment's.
 */
public class Camera2Fragment extends CameraFragment {

    /**
     * Takes no arguments and adds nothing to CameraFragment.
     */
    public static Camera2Fragment newInstance() {
        return new Camera2Fragment();
    }
}
