/*
 * Supplies a new CameraFragment instance through getFragment, for the shared capture base activity
 * to host as its camera screen.
 */
package com.calvedex.squad.camera;

import android.app.Fragment;
import android.support.annotation.NonNull;

import com.calvedex.squad.camera.internal.BaseCaptureActivity;
import com.calvedex.squad.camera.internal.CameraFragment;

/**
 * Capture activity hosting the camera fragment.
 */
public class CaptureActivity extends BaseCaptureActivity {

    @NonNull
    @Override
    public Fragment getFragment() {
        return CameraFragment.newInstance();
    }
}
