/*
 * Supplies a new Camera2Fragment instance through getFragment, for the shared capture base
 * activity to host as its camera screen.
 */
package com.calvedex.squad.camera;

import android.app.Fragment;
import android.support.annotation.NonNull;

import com.calvedex.squad.camera.internal.BaseCaptureActivity;
import com.calvedex.squad.camera.internal.Camera2Fragment;

/**
 * Capture activity hosting the Camera2 fragment.
 */
public class CaptureActivity2 extends BaseCaptureActivity {

    @Override
    @NonNull
    public Fragment getFragment() {
        return Camera2Fragment.newInstance();
    }
}
