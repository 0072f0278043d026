package com.calvedex.squad.camera.internal;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The camera screen: a preview area and a capture button. The camera is a device: this plain
 * stand-in's sensor gives a plain grey picture of the preview's size, written as JPEG to the host
 * activity's output Uri.
 */
public class CameraFragment extends Fragment {

    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout preview = new FrameLayout(getActivity());
        preview.setBackgroundColor(Color.BLACK);
        Button capture = new Button(getActivity());
        capture.setText("CAPTURE");
        capture.setOnClickListener(v -> takePicture(preview));
        preview.addView(capture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return preview;
    }

    private void takePicture(View preview) {
        // The host activity must be a BaseCaptureActivity; any other host fails this cast.
        BaseCaptureActivity activity = (BaseCaptureActivity) getActivity();
        // Math.max(1, ...) keeps both sides at least one pixel, since createBitmap rejects zero,
        // as when the preview has not been laid out yet.
        Bitmap picture = Bitmap.createBitmap(Math.max(1, preview.getWidth()), Math.max(1, preview.getHeight()), Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        String uri = activity.getOutputUri();
        Uri target = Uri.parse(uri);
        // A file Uri is written as a file, like the resolver's readers read it; others go through the resolver.
        try (OutputStream out = "file".equals(target.getScheme()) ? new java.io.FileOutputStream(target.getPath())
                : activity.getContentResolver().openOutputStream(target)) {
            // JPEG quality is 90 out of 100.
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write returns before useMedia, so the host is not handed the Uri.
            return;
        }
        activity.useMedia(uri);
    }
}
