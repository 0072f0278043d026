/*
 * Lets the user pick an image with the system content picker, copies it into the app cache, and
 * uploads it as a multipart request alongside a JSON model of the vision board. When VISIONDATA
 * was passed, its serialized fields seed the model and its Id is kept; otherwise the model starts
 * empty and carries Id 0. The picker result arrives in onActivityResult, which copies the file and
 * then calls uploadVisionBoard. When the reply's flag is true, the screen switches to
 * VisionBoardHome; any other outcome shows an error toast.
 */
package com.calvedex.squad.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.Service.impl.ProgressRequestBody;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.model.response.AddUpdateVisionBoardModel;
import com.calvedex.squad.model.response.VisionBoardResponseModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads a vision board picture chosen from the device (AddUpdateVisionBoardWithPhoto), adding it
 * to the board in VISIONDATA or starting a new board, then goes back to the vision board.
 */
public class VisionBoardAddEditFragment extends Fragment {

    /**
     * Request code that ties the picker launched in onCreateView to the result handled in
     * onActivityResult.
     */
    private static final int PICK_IMAGE = 1;
    /**
     * The board being edited, parsed from the VISIONDATA argument. Null means no board was passed,
     * and that choice also sets the prompt text and the Id that is sent.
     */
    private VisionBoardResponseModel.Details visionData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achieve_plain, container, false);
        ((TextView) view.findViewById(R.id.txtAchieveTitle)).setText("MY VISION BOARD");
        if (getArguments() != null && getArguments().getString("VISIONDATA") != null) {
            visionData = new Gson().fromJson(getArguments().getString("VISIONDATA"), VisionBoardResponseModel.Details.class);
        }
        ((TextView) view.findViewById(R.id.txtAchieveDetail)).setText(visionData == null
                ? "Choose the picture of your vision board." : "Choose a new picture for your vision board.");
        Button btnChoose = new Button(getActivity());
        btnChoose.setText("CHOOSE A PHOTO");
        btnChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Called on the fragment rather than on the activity, so the result is delivered
                // to this fragment's onActivityResult.
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        ((LinearLayout) view.findViewById(R.id.llAchieveButtons)).addView(btnChoose);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, and results without a content Uri, are ignored.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                // Every pick is copied to the same cache file name, so each copy overwrites the
                // previous one.
                File file = new File(getActivity().getCacheDir(), "vision_board.jpg");
                InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream. Only
                // the bytes actually read into each chunk are written.
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.close();
                // The upload starts only after both streams are closed, so the file on disk is
                // complete.
                uploadVisionBoard(file);
            } catch (IOException e) {
                Util.showToast(getActivity(), "An error occurred");
            }
        }
    }

    private void uploadVisionBoard(File file) {
        if (!Util.checkConnection(getActivity())) {
            Util.showToast(getActivity(), Util.networkMsg);
            return;
        }
        SharedPreference sharedPreference = new SharedPreference(getActivity());
        JSONObject rootJson = new JSONObject();
        try {
            // The passed board is serialized with Gson and reparsed so its existing fields go
            // along unchanged. Id, VisionDate and CreatedBy below then overwrite those keys.
            JSONObject model = visionData != null ? new JSONObject(new Gson().toJson(visionData)) : new JSONObject();
            model.put("Id", visionData != null && visionData.getId() != null ? visionData.getId() : 0);
            // The timestamp uses the device's default time zone and has no zone suffix, in the
            // form year-month-dayThour:minute:second.
            model.put("VisionDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
            // UserID and UserSessionID must be stored as numeric strings. Integer.parseInt throws
            // NumberFormatException on anything else, including the empty default.
            model.put("CreatedBy", Integer.parseInt(sharedPreference.read("UserID", "")));
            rootJson.put("model", model);
            rootJson.put("Key", Util.KEY);
            rootJson.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressRequestBody fileBody = new ProgressRequestBody(file, new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
            }
        }, 1);
        FinisherServiceImpl finisherService = new FinisherServiceImpl(getActivity());
        // The JSON model travels as a string part beside the file part, and the reply's
        // SuccessFlag decides the outcome.
        finisherService.addEditVisionBoardWithPhotoMulti(new ArrayList<String>(), fileBody, finisherService.createPartFromString(rootJson.toString()))
                .enqueue(new Callback<AddUpdateVisionBoardModel>() {
                    @Override
                    public void onResponse(Call<AddUpdateVisionBoardModel> call, Response<AddUpdateVisionBoardModel> response) {
                        // The reply can arrive after the fragment has left its activity. Returning
                        // here avoids toasting or navigating with a null context.
                        if (getActivity() == null) {
                            return;
                        }
                        if (response.body() != null && response.body().getSuccessFlag()) {
                            Util.showToast(getActivity(), "Data successfully saved");
                            ((MainActivity) getActivity()).loadFragment(new VisionBoardHome(), "VisionBoardHome", null);
                        } else {
                            Util.showToast(getActivity(), "An error occurred");
                        }
                    }

                    @Override
                    public void onFailure(Call<AddUpdateVisionBoardModel> call, Throwable t) {
                        if (getActivity() != null) {
                            Util.showToast(getActivity(), "An error occurred");
                        }
                    }
                });
    }
}
