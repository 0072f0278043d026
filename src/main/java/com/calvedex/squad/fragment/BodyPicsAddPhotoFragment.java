/*
 * Shows the photos passed in as arguments in a grid, and starts either the camera activity or the
 * gallery picker. When a result arrives, it reads the picture through the content resolver and
 * Base64-encodes it. It then posts the picture to FinisherServiceImpl.addPhoto under body category
 * 1, stamped with the current device time. When a target fragment is set, that fragment must
 * forward CAMERA_RQ and RESULT_LOAD_IMG results to this fragment's onActivityResult, or nothing is
 * uploaded.
 */
package com.calvedex.squad.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.adapter.BodyPicCommonGridAdapter;
import com.calvedex.squad.camera.CaptureActivity;
import com.calvedex.squad.camera.CaptureActivity2;
import com.calvedex.squad.model.response.BodyPicsPhotosModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The add-photo chooser of the progress photos: shows the photos already taken (argument
 * track_photo_list) and adds a new one from the camera or the gallery. The camera and gallery are
 * started through the target fragment, which hands their results back through onActivityResult.
 * Closing tells the listener whether the photo list must be reloaded.
 */
public class BodyPicsAddPhotoFragment extends DialogFragment {

    /**
     * Lets the host decide how the chooser goes away. reloadMyPictures is true only after a
     * successful upload.
     */
    public interface OnDismissListener {
        void onChooserDismiss(boolean reloadMyPictures);
    }

    /**
     * The two request codes are the only ones onActivityResult accepts, and both are handled the
     * same way once a result comes back.
     */
    private static final int CAMERA_RQ = 6969;
    private static final int RESULT_LOAD_IMG = 1434;

    /**
     * May stay null. The close button then dismisses the dialog itself, and a successful upload
     * dismisses it either way.
     */
    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_body_pics_add_photo, container, false);
        ArrayList<BodyPicsPhotosModel.PhotoList> photos = null;
        if (getArguments() != null) {
            // Both a missing bundle and a missing key end up as an empty list below, so the
            // adapter never receives null.
            photos = getArguments().getParcelableArrayList("track_photo_list");
        }
        if (photos == null) {
            photos = new ArrayList<>();
        }
        GridView gridView = (GridView) view.findViewById(R.id.gvBodyPics);
        // The adapter gets the full screen width in pixels along with the photos.
        gridView.setAdapter(new BodyPicCommonGridAdapter(getActivity(), photos, getResources().getDisplayMetrics().widthPixels));
        view.findViewById(R.id.btnTakePhoto).setOnClickListener(v -> {
            // CaptureActivity2 is used on API 21 (Lollipop) and above, CaptureActivity below it.
            Class<?> capture = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? CaptureActivity2.class : CaptureActivity.class;
            startForResult(new Intent(getActivity(), capture), CAMERA_RQ);
        });
        view.findViewById(R.id.btnChoosePhoto).setOnClickListener(v ->
                startForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMG));
        view.findViewById(R.id.btnCloseChooser).setOnClickListener(v -> {
            // When a listener is set, closing is left entirely to it; this fragment does not
            // dismiss itself in that case.
            if (onDismissListener != null) {
                onDismissListener.onChooserDismiss(false);
            } else {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Started from the target fragment, the result lands in that fragment's onActivityResult
     * rather than here. Without a target, the result comes straight back to this dialog.
     */
    private void startForResult(Intent intent, int requestCode) {
        if (getTargetFragment() != null) {
            getTargetFragment().startActivityForResult(intent, requestCode);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two known codes with RESULT_OK and a content Uri are uploaded. A cancelled
        // pick, or a result whose getData() is null, is ignored without a message.
        if ((requestCode == CAMERA_RQ || requestCode == RESULT_LOAD_IMG) && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            try {
                uploadPhoto(readBase64(data.getData()));
            } catch (IOException e) {
                e.printStackTrace();
                Util.showToast(getActivity(), "The picture could not be read");
            }
        }
    }

    private String readBase64(Uri uri) throws IOException {
        // try-with-resources closes the stream even when reading fails. openInputStream can return
        // null, and that case becomes an IOException, so the caller shows its usual toast.
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("no picture at " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // The loop reads 8 KB chunks until read returns -1, holding the whole image in memory
            // before encoding. For example, a 3 MB picture becomes about 4 MB of Base64 text.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Base64.DEFAULT also inserts a line break after every 76 output characters.
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        }
    }

    private void uploadPhoto(String photoData) {
        if (!Connection.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "", "Please wait...");
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        HashMap<String, Object> hashReq = new HashMap<>();
        // The stored ids must already be numbers, because parseInt of the "" fallback throws
        // NumberFormatException.
        hashReq.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
        hashReq.put("Key", Util.KEY);
        hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        hashReq.put("BodyCategoryId", 1);
        // The time comes from the device clock in its default zone and is sent with no zone or
        // offset attached.
        hashReq.put("DateTaken", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        hashReq.put("PhotoData", photoData);
        new FinisherServiceImpl(getActivity()).addPhoto(hashReq).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                progressDialog.dismiss();
                // The reply is a raw JSON object. A missing Success field counts as failure, the
                // same as Success false.
                if (response.body() != null && response.body().has("Success") && response.body().get("Success").getAsBoolean()) {
                    Util.showToast(getActivity(), "Successfully Saved");
                    if (onDismissListener != null) {
                        onDismissListener.onChooserDismiss(true);
                    }
                    // dismissAllowingStateLoss lets the dialog close even when the reply arrives
                    // after the host has saved its state.
                    dismissAllowingStateLoss();
                } else {
                    Util.showToast(getActivity(), "An error occurred");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                progressDialog.dismiss();
                Util.showToast(getActivity(), "An error occurred");
            }
        });
    }
}
