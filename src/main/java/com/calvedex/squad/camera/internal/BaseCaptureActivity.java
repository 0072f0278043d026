package com.calvedex.squad.camera.internal;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

import java.io.File;

/**
 * Hosts a camera fragment (getFragment) full screen. The picture is written to the Uri given as
 * MediaStore.EXTRA_OUTPUT, or to a new file in the cache folder; the result is RESULT_OK with that Uri
 * as data, or RESULT_CANCELED when the user leaves without a picture.
 */
public abstract class BaseCaptureActivity extends Activity implements CameraUriInterface {

    /**
     * The container is built in code, so it needs a fixed id for the fragment manager to find it
     * again after recreation.
     */
    private static final int CONTAINER_ID = 0x0ca3e7a;
    private String outputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        // The caller's Uri takes precedence; otherwise the picture goes to a cache file named by
        // the current time in milliseconds.
        Uri extra = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        outputUri = extra != null ? extra.toString()
                : Uri.fromFile(new File(getCacheDir(), "SQUAD_CAPTURE_" + System.currentTimeMillis() + ".jpg")).toString();
        // After recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second camera.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(CONTAINER_ID, getFragment()).commit();
        }
    }

    @NonNull
    public abstract Fragment getFragment();

    @Override
    public String getOutputUri() {
        return outputUri;
    }

    /** Called by the camera fragment once the picture is written to getOutputUri(). */
    void useMedia(String uri) {
        // The Uri string from the fragment becomes the result data as given, without checking that
        // the file exists.
        setResult(RESULT_OK, new Intent().setData(Uri.parse(uri)));
        finish();
    }
}
