package com.calvedex.squad.camera;

/**
 * A callback interface, to wait for an operation to complete.
 */

public interface ICallback {
    /**
     * Called when the operation completes; e carries any exception it raised.
     */
    void done(Exception e);
}
