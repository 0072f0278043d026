/*
 * Displays a list of exercises in a RecyclerView and opens dialogs for their videos, equipment,
 * alternatives and weight history. onBindViewHolder fills each row from arrVideo: a thumbnail
 * through the Universal Image Loader, the name, and, when the model is checked, an inline
 * VideoView plus equipment and alternative lists built by dynamicGenerate. Tapping a row calls
 * openDetailsDialog. Its two history buttons go through makeJsonForExercise or makeJsonForSession
 * to a Retrofit call on SessionServiceImpl, and a non-empty result opens a sectioned history
 * dialog. Linked alternative names call showIndividualVideo, which fetches one exercise and shows
 * it in its own dialog. All of these share the context, inflater, image loader and
 * SharedPreference set up in the constructor.
 */
package com.calvedex.squad.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.SessionServiceImpl;
import com.calvedex.squad.activity.ShowVideoActivity;
import com.calvedex.squad.model.ExerciseHistoryModel;
import com.calvedex.squad.model.SesionHistoryModelNew;
import com.calvedex.squad.model.VideoListModel;
import com.calvedex.squad.model.response.ShowIndividualVideoModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.CustomViewHolder> {

    /**
     * Context used for every dialog, toast, MediaController, Glide request and SessionServiceImpl
     * this adapter creates, and for starting ShowVideoActivity.
     */
    private Context ctx;
    /**
     * Rows to display. Every bind reads its model by adapter position, and getItemCount returns
     * this list's size. The constructor keeps the caller's list object itself, so the next bind
     * sees any later change the caller makes to it.
     */
    ArrayList<VideoListModel> arrVideo;
    boolean selected = false;
    /**
     * Position read back from the tapped row's tag in the rlVideo click listener.
     */
    int selectedPos;
    /**
     * Inflater obtained from the system service. It inflates the rows built in dynamicGenerate,
     * showIndividualVideo and openDetailsDialog; onCreateViewHolder uses the parent's inflater
     * instead.
     */
    LayoutInflater layoutInflater;
    /**
     * Caller-supplied Universal Image Loader. It loads both the row thumbnails and the enlarged
     * image in the zoom dialog.
     */
    ImageLoader imageLoader;
    private RecyclerView recyclerView;
    /**
     * Preference store read for the stored session id and user id sent with each request, and for
     * the "unitp" weight-unit setting.
     */
    SharedPreference sharedPreference;


    /**
     * Keeps the caller's list, RecyclerView and image loader by reference, and creates the
     * inflater and SharedPreference from ctx. ctx therefore has to be non-null before any other
     * method runs.
     */
    public VideoListAdapter(Context ctx, ArrayList<VideoListModel> arrVideo, RecyclerView recyclerView, ImageLoader imageLoader) {
        this.ctx = ctx;
        this.arrVideo = arrVideo;
        this.recyclerView = recyclerView;
        this.imageLoader = imageLoader;
        layoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sharedPreference=new SharedPreference(ctx);
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each new holder gets a fresh adapter_video_row. The size log runs once per created
        // holder, not once per bind.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_video_row, null);
        Log.e("ARRAYLISTSIZE", arrVideo.size() + ">>>>>>>>>>>");
        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CustomViewHolder holder, final int position) {
        // The position is stored on the three clickable areas. Only rlVideo's tag is read back, in
        // its click listener; the other listeners use the captured position parameter.
        holder.rlVideo.setTag(position);
        holder.rlLeftBack.setTag(position);
        holder.rlRightBack.setTag(position);

        // isHideImage true removes rlHideImage from the layout and false shows it. Both cases are
        // set explicitly, so a recycled row never keeps the previous row's state.
        if (arrVideo.get(position).isHideImage()) {
            holder.rlHideImage.setVisibility(View.GONE);
        } else {
            holder.rlHideImage.setVisibility(View.VISIBLE);
        }

        // Loads the thumbnail asynchronously. Only a successful load hides the placeholder
        // imgVideoDup, shows imgVideo with the bitmap and makes it clickable. A failed or
        // cancelled load leaves the row as its layout first showed it.
        imageLoader.displayImage(arrVideo.get(position).getImageUrl(), holder.imgVideo, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                holder.imgVideoDup.setVisibility(View.GONE);
                holder.imgVideo.setVisibility(View.VISIBLE);
                holder.imgVideo.setImageBitmap(bitmap);
                holder.imgVideo.setClickable(true);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

        // Tapping the thumbnail opens a borderless dialog with a transparent background and loads
        // this position's large image into it. The spinner shows while the image loads. A failed
        // or cancelled load closes the dialog and shows a toast. The dialog is shown at once,
        // before the load finishes.
        holder.imgVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(ctx);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_zoomimage);
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                final ImageView imgZoomImage = (ImageView) dialog.findViewById(R.id.imgZoomImage);
                final ProgressBar progress = (ProgressBar) dialog.findViewById(R.id.progress);

                imageLoader.displayImage(arrVideo.get(position).getLargeImageUrl(), imgZoomImage, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        imgZoomImage.setVisibility(View.GONE);
                        progress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        progress.setVisibility(View.GONE);
                        dialog.dismiss();
                        Toast.makeText(ctx, "Image loading failed", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        progress.setVisibility(View.GONE);
                        imgZoomImage.setVisibility(View.VISIBLE);
                        imgZoomImage.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        progress.setVisibility(View.GONE);
                        dialog.dismiss();
                        Toast.makeText(ctx, "Image loading failed", Toast.LENGTH_LONG).show();
                    }
                });
                dialog.show();
            }
        });

        holder.txtVideoName.setText(arrVideo.get(position).getExerciseName());

        // Pauses the inline player before passing the same video URL to ShowVideoActivity under
        // the VIDEO_URL extra, so the two do not play at the same time.
        holder.imgFullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.video_view.pause();
                Intent videoIntent = new Intent(ctx, ShowVideoActivity.class);
                videoIntent.putExtra("VIDEO_URL", arrVideo.get(position).getVideoUrl());
                ctx.startActivity(videoIntent);
            }
        });

        // Tapping the video area opens the details dialog for this row.
        holder.rlVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                Log.e("video click fbi", "123");

                selectedPos = pos;
                                // The eight arguments must keep the order openDetailsDialog
                                // declares. Its two name lists share a type, and so do its two id
                                // lists, so a swapped pair would still compile.
                                openDetailsDialog(arrVideo.get(position).getVideoUrl(), arrVideo.get(position).getEquipments(),arrVideo.get(position).getSubstituteExercises(), arrVideo.get(position).getAltBodyWeightExercises(),arrVideo.get(position).getSubstituteExercisesId(),arrVideo.get(position).getAltBodyWeightExercisesId(),arrVideo.get(position).getExerciseId(),arrVideo.get(position).getExerciseName());
            }
        });

        // Switches the row from picture to video. It hides imgExercise, shows the video area, the
        // VideoView and the spinner, and points the VideoView at this row's URL.
        holder.rlRightBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.rlRightBack.setVisibility(View.INVISIBLE);
                holder.rlLeftBack.setVisibility(View.VISIBLE);
                holder.imgExercise.setVisibility(View.GONE);
                holder.rlVideo.setVisibility(View.VISIBLE);
                holder.video_view.setVisibility(View.VISIBLE);
                holder.progress.setVisibility(View.VISIBLE);
                String URL = arrVideo.get(position).getVideoUrl();
                holder.video_view.setVideoURI(Uri.parse(URL));
                holder.video_view.setMediaController(new MediaController(ctx));
                holder.video_view.requestFocus();
                // Playback starts only once the player is prepared. The same callback hides the
                // spinner and reveals the full-screen button.
                holder.video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        holder.progress.setVisibility(View.GONE);
                        holder.imgExercise.setVisibility(View.GONE);
                        holder.imgFullScreen.setVisibility(View.VISIBLE);
                        holder.video_view.start();
                    }
                });

                // VideoView.resume() reopens the same URI, which runs the prepared listener again
                // and so restarts the clip from the beginning. Every player in this class uses
                // this to loop.
                holder.video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        holder.video_view.resume();
                    }
                });
                // Returning true marks the error as handled. VideoView then shows no error dialog
                // of its own and does not call the completion listener, so the toast is the only
                // message.
                holder.video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        Toast.makeText(ctx, "Video cannot be played", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                });

            }
        });

        // Returns the row to picture mode. stopPlayback releases the player, so playing again has
        // to go through the right-back handler, which sets the URI anew.
        holder.rlLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.rlLeftBack.setVisibility(View.INVISIBLE);
                holder.progress.setVisibility(View.GONE);
                holder.imgFullScreen.setVisibility(View.GONE);
                holder.video_view.stopPlayback();
                holder.video_view.setVisibility(View.GONE);
                holder.imgExercise.setVisibility(View.VISIBLE);
            }
        });

        // A checked model is shown expanded and starts playing as soon as it is bound. It uses the
        // same prepare, loop and error handling as the right-back handler. Every bind of a checked
        // row loads the URI again.
        if (arrVideo.get(position).isChecked()) {
            Log.e("ON SCROLLED CHECKED", ">>>>>>>>>>>>>>>");

            holder.video_view.setVisibility(View.VISIBLE);
            holder.progress.setVisibility(View.VISIBLE);
            holder.rlLeftBack.setVisibility(View.VISIBLE);

            String URL = arrVideo.get(position).getVideoUrl();

            holder.video_view.setVideoURI(Uri.parse(URL));
            holder.video_view.setMediaController(new MediaController(ctx));
            holder.video_view.requestFocus();

            holder.video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    holder.progress.setVisibility(View.GONE);
                    holder.imgFullScreen.setVisibility(View.VISIBLE);
                    holder.video_view.start();
                }
            });

            holder.video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    holder.video_view.resume();
                }
            });
            holder.video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Toast.makeText(ctx, "Video cannot be played", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });

            // Each of the three list blocks appears only when its list is non-null and non-empty.
            // Plain equipment passes a null id list, so dynamicGenerate shows its entries as text.
            // The substitute and body-weight lists pass their id lists, so each entry that has an
            // id becomes a link.
            if (arrVideo.get(position).getEquipments() != null && arrVideo.get(position).getEquipments().size() > 0) {
                holder.llEquipment.setVisibility(View.VISIBLE);
                dynamicGenerate(holder.llDynamicEquipment, arrVideo.get(position).getEquipments(),null,holder.video_view);
            } else {
                holder.llEquipment.setVisibility(View.GONE);
            }

            if (arrVideo.get(position).getSubstituteExercises() != null && arrVideo.get(position).getSubstituteExercises().size() > 0) {
                holder.llEquipmentAlt.setVisibility(View.VISIBLE);
                dynamicGenerate(holder.llDynamicEquipmentAlt, arrVideo.get(position).getSubstituteExercises(),arrVideo.get(position).getSubstituteExercisesId(),holder.video_view);
            } else {
                holder.llEquipmentAlt.setVisibility(View.GONE);
            }

            if (arrVideo.get(position).getAltBodyWeightExercises() != null && arrVideo.get(position).getAltBodyWeightExercises().size() > 0) {
                holder.llBodyWeightAlt.setVisibility(View.VISIBLE);
                dynamicGenerate(holder.llDynamicBodyWeightAlt, arrVideo.get(position).getAltBodyWeightExercises(),arrVideo.get(position).getAltBodyWeightExercisesId(),holder.video_view);
            } else {
                holder.llBodyWeightAlt.setVisibility(View.GONE);
            }

        } else {
            // An unchecked row is collapsed. A recycled holder may still hold a playing video or
            // the expanded blocks of an earlier checked row. Playback is therefore paused, and
            // every part that the checked branch or the back buttons can show is hidden here.
            Log.e("ON SCROLLED NOT CHECKED", ">>>>>>>>>>>>>>>");
            if (holder.video_view.isPlaying()) {
                Log.e("IS PLAYING", ">>>>>>>>>>>>");
                holder.video_view.pause();
            }
            holder.txtVideoName.setTextColor(Color.parseColor("#030000"));
            holder.video_view.setVisibility(View.GONE);
            holder.imgFullScreen.setVisibility(View.GONE);
            holder.progress.setVisibility(View.GONE);
            holder.llEquipment.setVisibility(View.GONE);
            holder.llEquipmentAlt.setVisibility(View.GONE);
            holder.llBodyWeightAlt.setVisibility(View.GONE);
            holder.imgExercise.setVisibility(View.GONE);
            holder.rlLeftBack.setVisibility(View.GONE);
            holder.rlRightBack.setVisibility(View.GONE);
            holder.llTab.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the per-exercise history request. Both stored ids must be decimal integer strings,
     * because Integer.parseInt throws NumberFormatException otherwise and the catch takes only
     * JSONException. After a JSONException the request is still sent, with whichever keys were
     * already put.
     */
    private void makeJsonForExercise(int exerciseId,String exerciseName) {
        JSONObject rootJsonPreMain = new JSONObject();
        try {


            rootJsonPreMain.put("ExerciseId", exerciseId);
            rootJsonPreMain.put("Key", Util.KEY_ABBBC);
            rootJsonPreMain.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            rootJsonPreMain.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        historyApiForExercise(rootJsonPreMain,exerciseName);

    }

    /**
     * Sends the per-exercise history request. Util.jsonToMap flattens the JSON into the map passed
     * to the service. With no connection only a toast is shown and nothing is sent. Both callbacks
     * dismiss the progress dialog.
     */
    private void historyApiForExercise(JSONObject rootJSON,String exerciseName) {
        try {
            HashMap<String, Object> hmData = (HashMap<String, Object>) Util.jsonToMap(rootJSON);
            if (Util.checkConnection(ctx)) {
                SessionServiceImpl serviceSessionMain = new SessionServiceImpl(ctx);
                final ProgressDialog progressDialog = ProgressDialog.show(ctx, "", "Please wait...");
                Call<ExerciseHistoryModel> jsonObjectCall = serviceSessionMain.squadSessionHistory(hmData);
                jsonObjectCall.enqueue(new Callback<ExerciseHistoryModel>() {
                    @Override
                    public void onResponse(Call<ExerciseHistoryModel> call, Response<ExerciseHistoryModel> javaObject) {
                        progressDialog.dismiss();
                        // Retrofit returns a null body for a non-2xx response. In that case the
                        // progress dialog closes and no message is shown.
                        if (javaObject.body() != null) {
                            Log.e("print history  success--", "fail");
                            if (javaObject.body().getSuccess()) {
                                // A successful reply with at least one session opens the history
                                // dialog. An empty list shows a "No history found" alert, and a
                                // false success flag shows the server's error message.
                                if(javaObject.body().getSessionHistory().getSessionHistoryModels().size()>0){
                                    openHistoryDialogForExercise(javaObject.body().getSessionHistory(),exerciseName);
                                }else{
                                    Util.showDialog(ctx, "Alert", "No history found", false);
                                }
                            } else {
                                Util.showDialog(ctx, "Alert", javaObject.body().getErrorMessage(), false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ExerciseHistoryModel> call, Throwable t) {
                        progressDialog.dismiss();
                        Log.e("print history fail json--", "fail");
                    }
                });
            } else {
                Util.showToast(ctx, Util.networkMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This log runs right after enqueue and before either callback, because the call is
        // asynchronous.
        Log.e("print root json--->", rootJSON.toString() + "?");
    }

    /**
     * Lays arrList out two entries per inflated dynamic_equipment row. With five names, i takes
     * the values 0, 2 and 4, giving rows (0,1), (2,3) and (4); the last row hides rlSecond. When
     * arrIdList is given, it is read at the same indexes as arrList. An entry with a non-null id
     * becomes a blue underlined link that stops videoView and opens that exercise through
     * showIndividualVideo.
     */
    private void dynamicGenerate(LinearLayout dynamicLayout, ArrayList<String> arrList,ArrayList<Integer> arrIdList, final VideoView videoView) {
        // Removes the rows of an earlier bind so that rebinding the same holder does not add them
        // twice.
        dynamicLayout.removeAllViews();
        for (int i = 0; i <= arrList.size() - 1; i += 2) {
            View view = layoutInflater.inflate(R.layout.dynamic_equipment, null);
            TextView txtDynamicEquipment1 = (TextView) view.findViewById(R.id.txtDynamicEquipment1);
            TextView txtDynamicEquipment2 = (TextView) view.findViewById(R.id.txtDynamicEquipment2);
            RelativeLayout rlSecond = (RelativeLayout) view.findViewById(R.id.rlSecond);

            if(arrIdList!=null && arrIdList.get(i)!=null){
                txtDynamicEquipment1.setTextColor(Color.parseColor("#0B86EA"));
                SpannableString content = new SpannableString(arrList.get(i));
                content.setSpan(new UnderlineSpan(), 0, arrList.get(i).length(), 0);
                txtDynamicEquipment1.setText(content);
                // The loop index changes on every pass, so Java requires a final copy for the
                // anonymous listener to capture.
                final int finalI = i;
                txtDynamicEquipment1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoView.stopPlayback();
                        showIndividualVideo(arrIdList.get(finalI));
                    }
                });
            } else {
                txtDynamicEquipment1.setText(arrList.get(i));
            }

            // i <= size - 2 means index i + 1 exists, so the second column is filled. Otherwise
            // rlSecond is hidden.
            if (i <= arrList.size() - 2) {
                if(arrIdList!=null && arrIdList.get(i+1)!=null){
                    txtDynamicEquipment2.setTextColor(Color.parseColor("#0B86EA"));
                    SpannableString content = new SpannableString(arrList.get(i+1));
                    content.setSpan(new UnderlineSpan(), 0, arrList.get(i+1).length(), 0);
                    txtDynamicEquipment2.setText(content);
                    // The copy holds i, and the listener adds one when clicked, so the click opens
                    // the second entry's id.
                    final int finalI1 = i;
                    txtDynamicEquipment2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoView.stopPlayback();
                            showIndividualVideo(arrIdList.get(finalI1+1));
                        }
                    });
                } else {
                    txtDynamicEquipment2.setText(arrList.get(i + 1));
                }
            } else {
                // Only the last row of an odd-sized list reaches this branch.
                rlSecond.setVisibility(View.GONE);
            }
            dynamicLayout.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows arrVideo directly. RecyclerView must be notified whenever the list
        // changes size, or its positions and this count disagree.
        return arrVideo.size();
    }

    /**
     * Looks up every view of adapter_video_row once, when the holder is created. Binds and click
     * listeners then use these fields instead of repeated lookups.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView txtVideoName;
        public ImageView imgVideo, imgFullScreen, imgExercise, imgVideoDup;
        public LinearLayout llInfo, llEquipment, llDynamicEquipment,llDynamicBodyWeightAlt, llEquipmentAlt, llDynamicEquipmentAlt,llBodyWeightAlt, llTab;
        public RelativeLayout rlVideo, rlVideoRow, rlHideImage, rlLeftBack, rlRightBack, rlShistory, rlHis;
        public VideoView video_view;
        public ProgressBar progress;

        public CustomViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txtVideoName = (TextView) itemLayoutView.findViewById(R.id.txtVideoName);
            imgVideo = (ImageView) itemLayoutView.findViewById(R.id.imgVideo);
            imgVideoDup = (ImageView) itemLayoutView.findViewById(R.id.imgVideoDup);
            rlVideo = (RelativeLayout) itemLayoutView.findViewById(R.id.rlVideo);
            llInfo = (LinearLayout) itemLayoutView.findViewById(R.id.llInfo);
            llEquipment = (LinearLayout) itemLayoutView.findViewById(R.id.llEquipment);
            llEquipmentAlt = (LinearLayout) itemLayoutView.findViewById(R.id.llEquipmentAlt);
            llDynamicEquipment = (LinearLayout) itemLayoutView.findViewById(R.id.llDynamicEquipment);
            llDynamicEquipmentAlt = (LinearLayout) itemLayoutView.findViewById(R.id.llDynamicEquipmentAlt);
            llBodyWeightAlt = (LinearLayout) itemLayoutView.findViewById(R.id.llBodyWeightAlt);
            llDynamicBodyWeightAlt = (LinearLayout) itemLayoutView.findViewById(R.id.llDynamicBodyWeightAlt);
            rlVideoRow = (RelativeLayout) itemLayoutView.findViewById(R.id.rlVideoRow);
            rlHideImage = (RelativeLayout) itemLayoutView.findViewById(R.id.rlHideImage);
            video_view = (VideoView) itemLayoutView.findViewById(R.id.video_view);
            progress = (ProgressBar) itemLayoutView.findViewById(R.id.progress);
            imgFullScreen = (ImageView) itemLayoutView.findViewById(R.id.imgFullScreen);
            rlLeftBack = (RelativeLayout) itemLayoutView.findViewById(R.id.rlLeftBack);
            rlRightBack = (RelativeLayout) itemLayoutView.findViewById(R.id.rlRightBack);
            imgExercise = (ImageView) itemLayoutView.findViewById(R.id.imgExercise);
            llTab = (LinearLayout) itemLayoutView.findViewById(R.id.llTab);
            rlShistory = (RelativeLayout) itemLayoutView.findViewById(R.id.rlShistory);
            rlHis = (RelativeLayout) itemLayoutView.findViewById(R.id.rlHis);
        }
    }

    /**
     * Fetches one exercise by id and shows it in its own dialog. Unlike the history requests, this
     * request map is built directly, the session id is sent as the stored string without parsing,
     * and there is no connection check. Both callbacks close the progress dialog. A null body or a
     * failure shows nothing more.
     */
    private void showIndividualVideo(Integer exerciseId) {
        final ProgressDialog progressDialog = ProgressDialog.show(ctx, "", "Please wait...");
        HashMap<String,Object> hashReq=new HashMap<String,Object>();
        hashReq.put("ExerciseId", exerciseId);
        hashReq.put("Key", Util.KEY_ABBBC);
        hashReq.put("UserSessionID", sharedPreference.read("ABBBCOnlineUserSessionId", ""));

        SessionServiceImpl sessionService = new SessionServiceImpl(ctx);
        Call<ShowIndividualVideoModel> serverCall = sessionService.getIndividualVideo(hashReq);
        serverCall.enqueue(new Callback<ShowIndividualVideoModel>() {
            @Override
            public void onResponse(Call<ShowIndividualVideoModel> call, final Response<ShowIndividualVideoModel> javaObject) {
                progressDialog.dismiss();
                if (javaObject.body() != null) {
                    // The dialog shows the name, the video started by playVideoForDialog, the
                    // first photo loaded through Glide, and the equipment and substitute-equipment
                    // lists, with one dynamic_tips_instruction_session row per entry.
                    final Dialog individualVideoDialog = new Dialog(ctx, R.style.DialogTheme);
                    individualVideoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    individualVideoDialog.setContentView(R.layout.dialog_showindividualvideo);

                    ImageView imgCancel = (ImageView) individualVideoDialog.findViewById(R.id.imgCancel);
                    final ImageView imgExercise = (ImageView) individualVideoDialog.findViewById(R.id.imgExercise);
                    final ImageView imgDemo = (ImageView) individualVideoDialog.findViewById(R.id.imgDemo);
                    TextView txtExerciseName = (TextView) individualVideoDialog.findViewById(R.id.txtExerciseName);

                    final RelativeLayout rlLeftBack = (RelativeLayout) individualVideoDialog.findViewById(R.id.rlLeftBack);
                    final RelativeLayout rlVideo = (RelativeLayout) individualVideoDialog.findViewById(R.id.rlVideo);
                    final RelativeLayout rlRightBack = (RelativeLayout) individualVideoDialog.findViewById(R.id.rlRightBack);

                    final VideoView vidExercise = (VideoView) individualVideoDialog.findViewById(R.id.vidExercise);
                    LinearLayout llEquipment = (LinearLayout) individualVideoDialog.findViewById(R.id.llEquipment);
                    LinearLayout llDynamicEquipment = (LinearLayout) individualVideoDialog.findViewById(R.id.llDynamicEquipment);
                    LinearLayout llEquipmentAlt = (LinearLayout) individualVideoDialog.findViewById(R.id.llEquipmentAlt);
                    LinearLayout llDynamicEquipmentAlt = (LinearLayout) individualVideoDialog.findViewById(R.id.llDynamicEquipmentAlt);

                    imgCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            individualVideoDialog.dismiss();
                        }
                    });

                    txtExerciseName.setText(javaObject.body().getExerciseDetail().getExerciseName());
                    playVideoForDialog(javaObject.body().getExerciseDetail().getPublicUrl(), vidExercise, imgDemo);

                    // Only the first photo is loaded. When there are no photos, imgExercise keeps
                    // its layout image.
                    if(javaObject.body().getExerciseDetail().getPhotos().size() > 0) {
                        // Glide first shows a version at half the target size, caches both the
                        // source and the resized image on disk, and shows smit_squat_video while
                        // loading and on error.
                        Glide.with(ctx)
                                .load(javaObject.body().getExerciseDetail().getPhotos().get(0))
                                .thumbnail(0.5f)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.smit_squat_video)
                                .error(R.drawable.smit_squat_video)
                                .into(imgExercise);
                    }


                    // Right-back stops the video and shows the photo in its place.
                    rlRightBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rlRightBack.setVisibility(View.INVISIBLE);
                            rlLeftBack.setVisibility(View.VISIBLE);
                            vidExercise.stopPlayback();
                            rlVideo.setVisibility(View.GONE);
                            imgExercise.setVisibility(View.VISIBLE);
                        }
                    });

                    // Left-back reverses right-back and calls playVideoForDialog again with the
                    // same URL. stopPlayback has released the earlier player, so the URI must be
                    // set again.
                    rlLeftBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rlLeftBack.setVisibility(View.INVISIBLE);
                            rlRightBack.setVisibility(View.VISIBLE);
                            rlVideo.setVisibility(View.VISIBLE);
                            imgExercise.setVisibility(View.GONE);
                            playVideoForDialog(javaObject.body().getExerciseDetail().getPublicUrl(), vidExercise, imgDemo);
                        }
                    });

                    // Any exception while filling the lists is printed and skipped. The dialog is
                    // still shown below with whatever rows were built.
                    try {
                        if (javaObject.body().getExerciseDetail().getEquipments() != null && javaObject.body().getExerciseDetail().getEquipments().size() > 0) {
                            llEquipment.setVisibility(View.VISIBLE);
                            llDynamicEquipment.removeAllViews();
                            // Old rows are removed first. Each equipment name then gets its own
                            // row, with no links, unlike the dynamicGenerate lists.
                            for (int i = 0; i < javaObject.body().getExerciseDetail().getEquipments().size(); i++) {
                                View dynamicEqpView = layoutInflater.inflate(R.layout.dynamic_tips_instruction_session, null);
                                TextView txtTipsInstructions = (TextView) dynamicEqpView.findViewById(R.id.txtTipsInstructions);
                                txtTipsInstructions.setText(javaObject.body().getExerciseDetail().getEquipments().get(i));
                                llDynamicEquipment.addView(dynamicEqpView);
                            }
                        } else {
                            llEquipment.setVisibility(View.GONE);
                        }

                        if (javaObject.body().getExerciseDetail().getSubstituteEquipments() != null && javaObject.body().getExerciseDetail().getSubstituteEquipments().size() > 0) {
                            llEquipmentAlt.setVisibility(View.VISIBLE);
                            llDynamicEquipmentAlt.removeAllViews();
                            for (int i = 0; i < javaObject.body().getExerciseDetail().getSubstituteEquipments().size(); i++) {
                                View dynamicEqpView = layoutInflater.inflate(R.layout.dynamic_tips_instruction_session, null);
                                TextView txtTipsInstructions = (TextView) dynamicEqpView.findViewById(R.id.txtTipsInstructions);
                                txtTipsInstructions.setText(javaObject.body().getExerciseDetail().getSubstituteEquipments().get(i));
                                llDynamicEquipmentAlt.addView(dynamicEqpView);
                            }
                        } else {
                            llEquipmentAlt.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    individualVideoDialog.show();
                }
            }

            @Override
            public void onFailure(Call<ShowIndividualVideoModel> call, Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Starts the dialog video when the URL is non-null. A null URL only shows the toast and leaves
     * imgDemo in place.
     */
    private void playVideoForDialog(String fileName, final VideoView vidExercise, final ImageView imgDemo) {
        if (fileName != null) {
            vidExercise.setVideoURI(Uri.parse(fileName));
            vidExercise.setMediaController(new MediaController(ctx));
            vidExercise.requestFocus();
            // The placeholder imgDemo is hidden and the video is shown only once the player is
            // prepared, so nothing blank appears while it loads.
            vidExercise.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    imgDemo.setVisibility(View.GONE);
                    vidExercise.setVisibility(View.VISIBLE);
                    vidExercise.start();
                }
            });

            vidExercise.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    vidExercise.resume();
                }
            });
            vidExercise.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Toast.makeText(ctx, "Video cannot be played", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
        } else {
            Toast.makeText(ctx, "Video cannot be played", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Shows the session-history dialog at once, then adds one section per weight-sheet entry and
     * attaches the adapter. An entry counts as a circuit when its first sets-data model has a
     * circuit id. Each entry must hold at least one sets-data model, because get(0) is called on
     * it.
     */
    private void openHistoryDialog(List<SesionHistoryModelNew.SquadWeightSheet> lstSessionHistory, String exerciseName) {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_weight_history_dialog);
        TextView txtName = (TextView) dialog.findViewById(R.id.txtName);
        txtName.setText(exerciseName);
        RecyclerView rv_weight = (RecyclerView) dialog.findViewById(R.id.rv_weight);
        ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();

        // Local section type for one session-history entry. The circuit constructor keeps lstdata
        // and the filtered circuit exercises. The other constructor keeps the exercise's sets, the
        // exercise name and the session name. Both reformat the server date. A date that fails to
        // parse leaves dateNew null, and string concatenation then prints it as "null" in the
        // header.
        class HistorySection extends StatelessSection {
            ArrayList<SesionHistoryModelNew.SquadWeightSheet.WeightSheetCircuitModel> lstData;
            List<String> itemList = Arrays.asList("Item1",
                    "Item2",
                    "Item3");
            List<SesionHistoryModelNew.SquadWeightSheet.SquadWeightSheetSetsDataModel> lstdata;
            ArrayList<SesionHistoryModelNew.SquadWeightSheet.WeightSheetCircuitModel> lstDataCircuit;
            List<SesionHistoryModelNew.SquadWeightSheet.ExerciseSetsModel> lstDataExercise;
            String date;
            SimpleDateFormat getDtFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            /**
             * Three y letters print the full year, because SimpleDateFormat shortens the year only
             * when exactly two are used.
             */
            SimpleDateFormat reqDtFormat = new SimpleDateFormat("MMMM dd yyy");
            String dateNew;
            String appendText = "";
            private boolean isCircuit = false;
            private String exerciseName = "";
            private String sessionName = "";

            public HistorySection(List<SesionHistoryModelNew.SquadWeightSheet.SquadWeightSheetSetsDataModel> lstdata, String date, boolean isCircuit, ArrayList<SesionHistoryModelNew.SquadWeightSheet.WeightSheetCircuitModel> lstDataCircuit) {
                super(new SectionParameters.Builder(R.layout.adapter_session_history)
                        .headerResourceId(R.layout.header_session_history)
                        .build());
                Log.e("i am  circuit", "123");
                this.lstdata = lstdata;
                this.date = date;
                this.isCircuit = isCircuit;
                this.lstDataCircuit = lstDataCircuit;
                try {
                    dateNew = reqDtFormat.format(getDtFormat.parse(this.date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            public HistorySection(List<SesionHistoryModelNew.SquadWeightSheet.SquadWeightSheetSetsDataModel> lstdata, String date, boolean isCircuit, List<SesionHistoryModelNew.SquadWeightSheet.ExerciseSetsModel> lstDataExercise, String exerciseName, String sessionName) {
                super(new SectionParameters.Builder(R.layout.adapter_session_history)
                        .headerResourceId(R.layout.header_session_history)
                        .build());
                Log.e("i am not circuit", "123");
                this.date = date;
                this.isCircuit = isCircuit;
                this.lstDataExercise = lstDataExercise;
                this.exerciseName = exerciseName;
                this.sessionName = sessionName;
                try {
                    dateNew = reqDtFormat.format(getDtFormat.parse(this.date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            /**
             * A circuit section counts one item per entry in lstDataCircuit, which holds only
             * exercises with sets. Any other section has a count fixed at 1.
             */
            @Override
            public int getContentItemsTotal() {
                int size;
                if (isCircuit) {
                    size = lstDataCircuit.size();
                } else {
                    size = 1;
                    Log.e("print size--", lstDataExercise.size()+"???");

                }
                return size;
            }

            @Override
            public RecyclerView.ViewHolder getItemViewHolder(View view) {
                return new MyItemViewHolder(view);
            }

            @Override
            public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
                final MyItemViewHolder holder1 = (MyItemViewHolder) holder;
                TextView textView;
                // Each bind writes the item's own text afresh, so a rebind (after scrolling, say)
                // shows it once.
                appendText = "";
                // Removes the TextView that an earlier bind added, so a recycled holder shows only
                // this item.
                holder1.llVer.removeAllViews();
                // Both branches build the same HTML shape. It starts with a line break, then a
                // bullet mark and the exercise name in pink, then a blank line. Each set follows
                // on an indented black line: weight and unit, a bar, then repGoal and defaultReps.
                // Html.fromHtml renders the text into a new TextView set in Raleway-Regular.
                if (isCircuit) {
                    appendText = appendText + "<br>";
                    String circle = "\u25CF";
                    appendText = appendText + "<font color=\"#FF00A5\">";
                    appendText = appendText + circle + lstDataCircuit.get(position).getExerciseName();
                    appendText = appendText + "<br>";
                    appendText = appendText + "<br>";
                    appendText = appendText + "<font color=\"#000000\">";
                    for (int x = 0; x < lstDataCircuit.get(position).getCircuitSetsModels().size(); x++) {
                        appendText = appendText + "    ";
                        appendText = appendText + circle;
                        // Weights arrive as text and are parsed here, so a null or non-numeric
                        // weight throws from parseDouble. In lb mode, a weight of 50 gives 50 ×
                        // 2.2046226218 = 110.2311…, written as "110.23lb". String.format uses the
                        // default locale, so the decimal separator can vary.
                        Double weight = Double.parseDouble(lstDataCircuit.get(position).getCircuitSetsModels().get(x).getWeight());
                        // Any unit preference other than "0" or "1", including an unset value,
                        // shows pounds: the stored kg converted, as in the per-exercise history.
                        if (!sharedPreference.read("unitp", "").equals("0") && !sharedPreference.read("unitp", "").equals("1")) {
                            appendText = appendText + String.format("%.2f", weight * 2.2046226218) + "lb";
                        } else {
                            appendText = appendText + String.format("%.2f", weight) + "kg";
                       }
                       appendText = appendText + " | ";
                       appendText = appendText + lstDataCircuit.get(position).getCircuitSetsModels().get(x).getRepGoal() + " " + lstDataCircuit.get(position).getCircuitSetsModels().get(x).getDefaultReps();
                       appendText = appendText + "<br>";
                    }
                    // Each circuit exercise's item shows its own sets.
                    textView = new TextView(ctx);
                    Typeface face = Typeface.createFromAsset(ctx.getAssets(), "fonts/Raleway-Regular.ttf");
                    textView.setTypeface(face);
                    textView.setText(Html.fromHtml(appendText));
                    ((MyItemViewHolder) holder).llVer.addView(textView);
                } else {
                    Log.e("kkk", "gnm");
                    appendText = appendText + "<br>";
                    String circle = "\u25CF";
                    appendText = appendText + "<font color=\"#FF00A5\">";
                    appendText = appendText + circle + exerciseName;
                    appendText = appendText + "<br>";
                    appendText = appendText + "<br>";
                    appendText = appendText + "<font color=\"#000000\">";
                    // Walks every set of the single exercise. Each set's weight is formatted
                    // exactly as in the circuit branch.
                    for (int x = 0; x < lstDataExercise.size(); x++) {
                        appendText = appendText + "    ";
                        appendText = appendText + circle;
                        Double weight = Double.parseDouble(lstDataExercise.get(x).getWeight());
                        // Same unit rule as the circuit branch: "0" or "1" means kg, anything else
                        // shows the stored kg converted to lb.
                        if (!sharedPreference.read("unitp", "").equals("0") && !sharedPreference.read("unitp", "").equals("1")) {
                            appendText = appendText + String.format("%.2f", weight * 2.2046226218) + "lb";
                        } else {
                            appendText = appendText + String.format("%.2f", weight) + "kg";
                        }
                        appendText = appendText + " | ";
                        appendText = appendText + lstDataExercise.get(x).getRepGoal() + " " + lstDataExercise.get(x).getDefaultReps();
                        appendText = appendText + "<br>";
                    }
                    // The non-circuit section has a single item (see getContentItemsTotal), and
                    // that item lists every set of lstDataExercise.
                    textView = new TextView(ctx);
                    Typeface face = Typeface.createFromAsset(ctx.getAssets(), "fonts/Raleway-Regular.ttf");
                    textView.setTypeface(face);
                    textView.setText(Html.fromHtml(appendText));
                    ((MyItemViewHolder) holder).llVer.addView(textView);
                }
            }

            @Override
            public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
                return new HeaderViewHolder(view);
            }

            /**
             * The circuit header reads its session name from lstdata. The other constructor does
             * not store lstdata, so it receives sessionName as its own argument. Both headers
             * append the reformatted date after a dash.
             */
            @Override
            public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
                final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                if (isCircuit) {
                    headerViewHolder.txtExerciseName.setText(lstdata.get(0).getExerciseSessionName() + " - " + dateNew);
                } else {
                    headerViewHolder.txtExerciseName.setText(sessionName + " - " + dateNew);
                }
            }

            /**
             * Item holder for adapter_session_history. onBindItemViewHolder writes only into
             * llVer.
             */
            class MyItemViewHolder extends RecyclerView.ViewHolder {
                private final TextView txtSetVal, txtWeightVal, txtRepGoalVal, txtRepVal;
                private final LinearLayout llVer;
                public MyItemViewHolder(View itemView) {
                    super(itemView);
                    txtSetVal = itemView.findViewById(R.id.txtSetVal);
                    txtWeightVal = itemView.findViewById(R.id.txtWeightVal);
                    txtRepGoalVal = itemView.findViewById(R.id.txtRepGoalVal);
                    txtRepVal = itemView.findViewById(R.id.txtRepVal);
                    llVer = itemView.findViewById(R.id.llVer);
                }
            }
        }

        // One section is added per history entry, in list order, so the dialog shows the entries
        // in the order the server sent them.
        for (int p = 0; p < lstSessionHistory.size(); p++) {
            Log.e("print rank--", p + "?");
            boolean isCircuit;
            List<SesionHistoryModelNew.SquadWeightSheet.ExerciseSetsModel> lstData;
            if (lstSessionHistory.get(p).getSquadWeightSheetSetsDataModels().get(0).getCircuitId() != null) {
                Log.e("cancel--", "123");
                isCircuit = true;

                ArrayList<SesionHistoryModelNew.SquadWeightSheet.WeightSheetCircuitModel> lstData2 = new ArrayList<SesionHistoryModelNew.SquadWeightSheet.WeightSheetCircuitModel>();
                // Circuit exercises without sets are dropped here, so neither the item count nor
                // the item binds ever see an empty circuit entry.
                for (int x = 0; x < lstSessionHistory.get(p).getSquadWeightSheetSetsDataModels().get(0).getWeightSheetCircuitModels().size(); x++) {
                    SesionHistoryModelNew.SquadWeightSheet.WeightSheetCircuitModel eachData = lstSessionHistory.get(p).getSquadWeightSheetSetsDataModels().get(0).getWeightSheetCircuitModels().get(x);
                    if (eachData.getCircuitSetsModels().size() > 0) {
                        lstData2.add(eachData);
                    }
                }
                sectionAdapter.addSection(new HistorySection(lstSessionHistory.get(p).getSquadWeightSheetSetsDataModels(), lstSessionHistory.get(p).getDate(), isCircuit, lstData2));
            } else {
                Log.e("call--", "123");
                isCircuit = false;
                lstData = lstSessionHistory.get(p).getSquadWeightSheetSetsDataModels().get(0).getExerciseSetsModels();
                // A non-circuit entry passes the first model's exercise sets, exercise name and
                // session name. The header reads sessionName, because this constructor does not
                // keep lstdata.
                sectionAdapter.addSection(new HistorySection(lstSessionHistory.get(p).getSquadWeightSheetSetsDataModels(), lstSessionHistory.get(p).getDate(), isCircuit, lstData, lstSessionHistory.get(p).getSquadWeightSheetSetsDataModels().get(0).getExerciseName(), lstSessionHistory.get(p).getSquadWeightSheetSetsDataModels().get(0).getExerciseSessionName()));
            }
        }
        // The layout manager and adapter are set after every section has been added, so the list
        // is complete when it first lays out.
        rv_weight.setLayoutManager(new LinearLayoutManager(ctx));
        rv_weight.setAdapter(sectionAdapter);
    }

    /**
     * Builds the same request body as makeJsonForExercise, with the same integer-id requirement,
     * but historyApi sends it to the session-history call.
     */
    private void makeJsonForSession(int exerciseId,String exerciseName){
        JSONObject rootJsonPreMain = new JSONObject();
        try {


            rootJsonPreMain.put("ExerciseId", exerciseId);
            rootJsonPreMain.put("Key", Util.KEY_ABBBC);
            rootJsonPreMain.put("UserSessionID", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserSessionId", "")));
            rootJsonPreMain.put("UserId", Integer.parseInt(sharedPreference.read("ABBBCOnlineUserId", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        historyApi(rootJsonPreMain,exerciseName);
    }

    /**
     * Follows the same flow as historyApiForExercise, except that the call is
     * squadExerciseSessionHistory and a non-empty weight-sheet list opens openHistoryDialog.
     */
    private void historyApi(JSONObject rootJSON,String exerciseName) {
        try {
            HashMap<String, Object> hmData = (HashMap<String, Object>) Util.jsonToMap(rootJSON);
            if (Util.checkConnection(ctx)) {
                SessionServiceImpl serviceSessionMain = new SessionServiceImpl(ctx);
                final ProgressDialog progressDialog = ProgressDialog.show(ctx, "", "Please wait...");
                Call<SesionHistoryModelNew> jsonObjectCall = serviceSessionMain.squadExerciseSessionHistory(hmData);
                jsonObjectCall.enqueue(new Callback<SesionHistoryModelNew>() {
                    @Override
                    public void onResponse(Call<SesionHistoryModelNew> call, Response<SesionHistoryModelNew> javaObject) {
                        progressDialog.dismiss();
                        if (javaObject.body() != null) {
                            Log.e("print history  success--", "fail");
                            if (javaObject.body().getSuccess()) {
                                Log.e("print history  success--", "done");
                                if(javaObject.body().getSessionHistory().getSquadWeightSheet().size()>0){
                                    openHistoryDialog(javaObject.body().getSessionHistory().getSquadWeightSheet(),exerciseName);
                                }else{
                                    Util.showDialog(ctx, "Alert", "No history found", false);
                                }
                            } else {
                                Util.showDialog(ctx, "Alert", javaObject.body().getErrorMessage(), false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SesionHistoryModelNew> call, Throwable t) {
                        progressDialog.dismiss();
                        Log.e("print history fail json--", "fail");
                    }
                });
            } else {
                Util.showToast(ctx, Util.networkMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("print root json--->", rootJSON.toString() + "?");
    }

    /**
     * Shows the per-exercise history dialog, with one section per past session. Each section has a
     * date header and one row per set. This header format adds the weekday name in front of the
     * month.
     */
    private void openHistoryDialogForExercise(ExerciseHistoryModel.SessionHistory sessionHistory, String exerciseName) {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_weight_history_dialog);
        TextView txtName = (TextView) dialog.findViewById(R.id.txtName);
        txtName.setText(exerciseName);
        RecyclerView rv_weight = (RecyclerView) dialog.findViewById(R.id.rv_weight);
        ImageView imgClose = (ImageView) dialog.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();

        class HistorySection extends StatelessSection {
            List<String> itemList = Arrays.asList("Item1",
                    "Item2",
                    "Item3");
            List<ExerciseHistoryModel.SessionHistoryModel.Set> lstSet;
            String date;
            SimpleDateFormat getDtFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat reqDtFormat = new SimpleDateFormat("EEEE MMMM dd yyy");
            String dateNew;

            /**
             * The server date is parsed once, here. A failed parse leaves dateNew null, and the
             * header then shows "null".
             */
            public HistorySection(List<ExerciseHistoryModel.SessionHistoryModel.Set> sets, String date) {
                super(new SectionParameters.Builder(R.layout.adapter_exercise_history)
                        .headerResourceId(R.layout.header_exercise_history)
                        .build());
                this.lstSet = sets;
                this.date = date;
                try {
                    dateNew = reqDtFormat.format(getDtFormat.parse(this.date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public int getContentItemsTotal() {
                // One row per recorded set. The sets list must be non-null, since its size is read
                // directly.
                return lstSet.size();
            }

            @Override
            public RecyclerView.ViewHolder getItemViewHolder(View view) {
                return new MyItemViewHolder(view);
            }

            /**
             * Set numbers are shown starting from 1. A weight of 0 shows "N/A" in either unit.
             * Otherwise unitp "0" or "1" shows the stored value in kg, and any other value
             * converts it to lb. For a weight of "20", kg mode shows "20.00 kg", and lb mode
             * computes 20 × 2.2046226218 = 44.0924… and shows "44.09 lb".
             */
            @Override
            public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
                final MyItemViewHolder itemHolder = (MyItemViewHolder) holder;
                itemHolder.txtSetVal.setText("" + (position + 1));
                SharedPreference sharedPreference = new SharedPreference(ctx);
                if (!sharedPreference.read("unitp", "").equals("0") && !sharedPreference.read("unitp", "").equals("1")) {
                    if (Double.parseDouble(lstSet.get(position).getWeight()) == 0) {
                        itemHolder.txtWeightVal.setText("N/A");
                    } else {
                        double pound = (Double.parseDouble(lstSet.get(position).getWeight()) * 2.2046226218);
                        itemHolder.txtWeightVal.setText(String.format("%.2f", pound) + " lb");
                    }
                } else {
                    if (Double.parseDouble(lstSet.get(position).getWeight()) == 0) {
                        itemHolder.txtWeightVal.setText("N/A");
                    } else {
                        double kg = Double.parseDouble(lstSet.get(position).getWeight());
                        itemHolder.txtWeightVal.setText(String.format("%.2f", kg) + " kg");
                    }
                }
                itemHolder.txtRepGoalVal.setText(lstSet.get(position).getRep());
                itemHolder.txtRepVal.setText(lstSet.get(position).getRepGoal());
            }

            @Override
            public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
                return new HeaderViewHolderEXercise(view);
            }

            @Override
            public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
                final HeaderViewHolderEXercise headerViewHolder = (HeaderViewHolderEXercise) holder;
                headerViewHolder.txtHeader.setText(dateNew);
            }

            class MyItemViewHolder extends RecyclerView.ViewHolder {

                private final TextView txtSetVal, txtWeightVal, txtRepGoalVal, txtRepVal;

                public MyItemViewHolder(View itemView) {
                    super(itemView);
                    txtSetVal = itemView.findViewById(R.id.txtSetVal);
                    txtWeightVal = itemView.findViewById(R.id.txtWeightVal);
                    txtRepGoalVal = itemView.findViewById(R.id.txtRepGoalVal);
                    txtRepVal = itemView.findViewById(R.id.txtRepVal);
                }
            }
        }

        // Sections are added in the order of the server's session list, each with that session's
        // sets and date.
        for (int p = 0; p < sessionHistory.getSessionHistoryModels().size(); p++) {
            sectionAdapter.addSection(new HistorySection(sessionHistory.getSessionHistoryModels().get(p).getSets(), sessionHistory.getSessionHistoryModels().get(p).getDate()));
        }
        rv_weight.setLayoutManager(new LinearLayoutManager(ctx));
        rv_weight.setAdapter(sectionAdapter);
    }

    /**
     * Header holder for the per-exercise history sections. Only txtHeader is written, with the
     * reformatted date.
     */
    private class HeaderViewHolderEXercise extends RecyclerView.ViewHolder {

        private final TextView txtHeader;
        private RelativeLayout rlAdd;

        HeaderViewHolderEXercise(View view) {
            super(view);
            txtHeader = view.findViewById(R.id.txtHeader);
            rlAdd = view.findViewById(R.id.rlAdd);

        }
    }

    /**
     * Header holder for the session-history sections. txtExerciseName receives the session name
     * and the date.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtExerciseName;
        private RelativeLayout rlAdd;

        HeaderViewHolder(View view) {
            super(view);
            txtExerciseName = view.findViewById(R.id.txtExerciseName);
        }
    }

    /**
     * Builds and shows the row's details dialog, starts its video through playVideo, then fills
     * the equipment, substitute and body-weight lists as white dynamic_tips_instruction_session
     * rows. When a substitute or body-weight id list is non-null, every entry of that list becomes
     * clickable and opens showIndividualVideo with the id at the same index. The history tab is
     * made visible.
     */
    private void openDetailsDialog(String videoPublicUrl, List<String> lstEquipment, final ArrayList<String> lstSubstituteExercise, final ArrayList<String> lstAltBodyWeightExercise, final ArrayList<Integer> substituteExercisesId, final ArrayList<Integer> altBodyWeightExercisesId, final int exerciseId, final String exerciseName) {
        final Dialog dialog = new Dialog(ctx, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_circuit_popup);

        ImageView imgCancel = (ImageView) dialog.findViewById(R.id.imgCancel);
        final VideoView vidExercise = (VideoView) dialog.findViewById(R.id.vidExercise);
        LinearLayout llDynamicEquipment = (LinearLayout) dialog.findViewById(R.id.llDynamicEquipment);
        LinearLayout llDynamicEquipmentAlt = (LinearLayout) dialog.findViewById(R.id.llDynamicEquipmentAlt);
        LinearLayout llDynamicBodyWeight = (LinearLayout) dialog.findViewById(R.id.llDynamicBodyWeight);
        LinearLayout llEquipment = (LinearLayout) dialog.findViewById(R.id.llEquipment);
        LinearLayout llEquipmentAlt = (LinearLayout) dialog.findViewById(R.id.llEquipmentAlt);
        LinearLayout llBodyWeight = (LinearLayout) dialog.findViewById(R.id.llBodyWeight);
        LinearLayout rlHistoryTab = (LinearLayout) dialog.findViewById(R.id.rlHistoryTab);
        RelativeLayout rlHistory = (RelativeLayout) dialog.findViewById(R.id.rlHistory);
        RelativeLayout rlSessionHistory = (RelativeLayout) dialog.findViewById(R.id.rlSessionHistory);
        rlHistoryTab.setVisibility(View.VISIBLE);

        // The history tab's two buttons request per-exercise history and session history for the
        // same exerciseId, and pass the name on for the dialog title.
        rlHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeJsonForExercise(exerciseId,exerciseName);
            }
        }); rlSessionHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeJsonForSession(exerciseId,exerciseName);
            }
        });

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog is shown before playVideo, so the progress dialog that playVideo opens
        // appears on top of it.
        dialog.show();
        playVideo(videoPublicUrl, vidExercise);
        try {
            // A null or empty list hides its block. Otherwise the block's old children are removed
            // and one row is added per entry.
            if (lstEquipment != null && lstEquipment.size() > 0) {
                llEquipment.setVisibility(View.VISIBLE);
                llDynamicEquipment.removeAllViews();
                for (int i = 0; i < lstEquipment.size(); i++) {
                    View dynamicEqpView = layoutInflater.inflate(R.layout.dynamic_tips_instruction_session, null);
                    TextView txtTipsInstructions = (TextView) dynamicEqpView.findViewById(R.id.txtTipsInstructions);
                    txtTipsInstructions.setTextColor(Color.parseColor("#FFFFFF"));
                    txtTipsInstructions.setText(lstEquipment.get(i));
                    llDynamicEquipment.addView(dynamicEqpView);
                }
            } else {
                llEquipment.setVisibility(View.GONE);
            }

            if (lstSubstituteExercise != null && lstSubstituteExercise.size() > 0) {
                llEquipmentAlt.setVisibility(View.VISIBLE);
                llDynamicEquipmentAlt.removeAllViews();
                for (int i = 0; i < lstSubstituteExercise.size(); i++) {
                    View dynamicEqpView = layoutInflater.inflate(R.layout.dynamic_tips_instruction_session, null);
                    TextView txtTipsInstructions = (TextView) dynamicEqpView.findViewById(R.id.txtTipsInstructions);
                    // A non-null id list makes every entry clickable. The id is read at the
                    // entry's own index, so the name list and the id list must stay aligned.
                    if(substituteExercisesId!=null){
                        txtTipsInstructions.setTextColor(Color.parseColor("#FFFFFF"));
                        SpannableString content = new SpannableString(lstSubstituteExercise.get(i));
                        content.setSpan(new UnderlineSpan(), 0, lstSubstituteExercise.get(i).length(), 0);
                        txtTipsInstructions.setText(lstSubstituteExercise.get(i));
                        final int finalI = i;
                        txtTipsInstructions.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showIndividualVideo(substituteExercisesId.get(finalI));
                            }
                        });
                    } else {
                        txtTipsInstructions.setText(lstSubstituteExercise.get(i));
                    }
                    llDynamicEquipmentAlt.addView(dynamicEqpView);
                }
            } else {
                llEquipmentAlt.setVisibility(View.GONE);
            }

            // Body-weight alternatives follow the same rule as substitutes, using
            // altBodyWeightExercisesId.
            if (lstAltBodyWeightExercise != null && lstAltBodyWeightExercise.size() > 0) {
                llBodyWeight.setVisibility(View.VISIBLE);
                llDynamicBodyWeight.removeAllViews();
                for (int i = 0; i < lstAltBodyWeightExercise.size(); i++) {
                    View dynamicEqpView = layoutInflater.inflate(R.layout.dynamic_tips_instruction_session, null);
                    TextView txtTipsInstructions = (TextView) dynamicEqpView.findViewById(R.id.txtTipsInstructions);
                    if(altBodyWeightExercisesId!=null){
                        txtTipsInstructions.setTextColor(Color.parseColor("#FFFFFF"));
                        SpannableString content = new SpannableString(lstAltBodyWeightExercise.get(i));
                        content.setSpan(new UnderlineSpan(), 0, lstAltBodyWeightExercise.get(i).length(), 0);
                        txtTipsInstructions.setText(lstAltBodyWeightExercise.get(i));
                        final int finalI = i;
                        txtTipsInstructions.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showIndividualVideo(altBodyWeightExercisesId.get(finalI));
                            }
                        });
                    } else {
                        txtTipsInstructions.setText(lstAltBodyWeightExercise.get(i));
                    }
                    llDynamicBodyWeight.addView(dynamicEqpView);
                }
            } else {
                llBodyWeight.setVisibility(View.GONE);
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog until the video is prepared, fails to play, or turns out to have no
     * URL. Each of those three paths dismisses the dialog.
     */
    private void playVideo(String fileName, final VideoView vidExercise) {
        final ProgressDialog progressDialog = new ProgressDialog(ctx);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();

        if (fileName != null) {
            vidExercise.setVisibility(View.VISIBLE);
            vidExercise.setVideoURI(Uri.parse(fileName));
            vidExercise.setMediaController(new MediaController(ctx));
            vidExercise.requestFocus();
            vidExercise.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    vidExercise.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    vidExercise.start();
                }
            });

            // Loops the clip in the same way as the row player: resume() reopens the URI, and the
            // prepared listener starts it again.
            vidExercise.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    vidExercise.resume();
                }
            });
            vidExercise.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    progressDialog.dismiss();
                    Toast.makeText(ctx, "Video cannot be played", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
        } else {
            // With no URL nothing is prepared, so the progress dialog is closed here before the
            // toast.
            progressDialog.dismiss();
            Toast.makeText(ctx, "Video cannot be played", Toast.LENGTH_SHORT).show();

        }
    }
}
