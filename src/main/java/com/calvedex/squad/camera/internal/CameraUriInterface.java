package com.calvedex.squad.camera.internal;

/**
 * Package-private, so only classes in camera.internal can implement or use it.
 */
interface CameraUriInterface {

    /**
     * The output file Uri.
     */
    String getOutputUri();
}
