/*
 * Shows body photos from a shared list. Each row has a selection mask and a hidden bar with edit,
 * delete and download buttons. Tapping a photo marks its model selected and animates the mask in.
 * The mask's before and after buttons animate it out and then report the photo to the
 * OnPictureSelectListener as the left or right comparison image. A long press shows the action
 * bar, with edit and delete hidden for photos whose ids are stored as the current comparison pair.
 * Delete calls the remote service and reloads the photo fragment. Download streams the image to
 * external storage in a background task.
 */
package com.calvedex.squad.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.TrackMyPhotoFragment;
import com.calvedex.squad.model.response.BodyPicsPhotosModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureVH> {


    /**
     * These values are passed as pictureItemType to onPictureCompare: the before button sends
     * TYPE_LEFT and the after button sends TYPE_RIGHT.
     */
    public static int TYPE_LEFT = 0;
    public static int TYPE_RIGHT = 1;
    public static int TYPE_IMAGE_EDIT = 2;
    /**
     * Only the reference is kept, so the item count and every lookup read the caller's list
     * directly, and the caller's changes appear at the next bind.
     */
    private final List<BodyPicsPhotosModel.PhotoList> pictures;
    private OnPictureSelectListener mListener;
    private final Context context;
    private LayoutInflater layoutInflater;
    FinisherServiceImpl finisherService;
    SharedPreference sharedPreference;
    /**
     * Holds the delete spinner so the Retrofit callbacks can dismiss it; mProgressDialog does the
     * same for the download task.
     */
    private Dialog progressDialog;
    ProgressDialog mProgressDialog;

    public void setPictureSelectListener(OnPictureSelectListener mListener) {
        this.mListener = mListener;
    }

    public PictureAdapter(Context context, List<BodyPicsPhotosModel.PhotoList> pictures) {
        this.context = context;
        this.pictures = pictures;
        layoutInflater = LayoutInflater.from(context);
        finisherService = new FinisherServiceImpl(context);
        sharedPreference = new SharedPreference(context);
    }

    @Override
    public PictureVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.item_picture_list, parent, false);
        return new PictureAdapter.PictureVH(view);

    }

    @Override
    public void onBindViewHolder(final PictureVH pictureVH, final int position) {
        // The before, after and picture views get the row's adapter position as their id.
        // onBeforeClick and onAfterClick use that id to find the photo in pictures, and each
        // rebind of a recycled holder overwrites it.
        final BodyPicsPhotosModel.PhotoList currentItem = pictures.get(pictureVH.getAdapterPosition());
        pictureVH.ivItemAfter.setId(pictureVH.getAdapterPosition());
        pictureVH.ivItemBefore.setId(pictureVH.getAdapterPosition());
        // A Glide load that fails shows empty_image through error(). An exception thrown while
        // setting up the request is only printed, and the row still gets its listeners below.
        try {
            Glide.with(context).load(pictures.get(position).getPhoto())
                    .placeholder(R.drawable.empty_image)
                    .error(R.drawable.empty_image)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(pictureVH.ivPicture);
            pictureVH.ivPicture.setId(pictureVH.getAdapterPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Selection is kept on the model, not the holder, so the flag survives recycling. An open
        // action bar is closed first, so the bar and the mask do not show together after a tap.
        pictureVH.ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentItem.setSelected(true);
                if (pictureVH.rlEditDeleteDownload.getVisibility() == View.VISIBLE)
                    pictureVH.rlEditDeleteDownload.setVisibility(View.GONE);

                showView(pictureVH.llSelectorMask);
            }
        });

        // Recycled holders may carry another row's mask state, so visibility is set explicitly
        // from the model's flag on every bind.
        if (currentItem.isSelected()) {
            pictureVH.llSelectorMask.setVisibility(View.VISIBLE);
        } else {
            pictureVH.llSelectorMask.setVisibility(View.GONE);
        }

        pictureVH.ivPicture.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Photos currently used for comparison cannot be edited or deleted
                if (!sharedPreference.read("LEFT_PIC_PHOTO_COMPARE_ID", "").equals("") || !sharedPreference.read("RIGHT_PIC_PHOTO_COMPARE_ID", "").equals("")) {
                    // Each stored id is parsed only when it is not empty, so an empty side never
                    // matches. Example: with LEFT stored as 42 and RIGHT empty, photo 42 hides
                    // edit and delete, and photo 7 shows both.
                    if ((sharedPreference.read("LEFT_PIC_PHOTO_COMPARE_ID", "").equals("") || pictures.get(position).getUserBodyPhotoID() != Integer.parseInt(sharedPreference.read("LEFT_PIC_PHOTO_COMPARE_ID", "")))
                            && (sharedPreference.read("RIGHT_PIC_PHOTO_COMPARE_ID", "").equals("") || pictures.get(position).getUserBodyPhotoID() != Integer.parseInt(sharedPreference.read("RIGHT_PIC_PHOTO_COMPARE_ID", "")))) {
                        pictureVH.btnDelete.setVisibility(View.VISIBLE);
                        pictureVH.btnEdit.setVisibility(View.VISIBLE);
                    } else {
                        pictureVH.btnDelete.setVisibility(View.GONE);
                        pictureVH.btnEdit.setVisibility(View.GONE);
                    }

                } else {
                    // No comparison ids are stored, so edit and delete are shown for this photo.
                    pictureVH.btnDelete.setVisibility(View.VISIBLE);
                    pictureVH.btnEdit.setVisibility(View.VISIBLE);
                }

                pictureVH.rlEditDeleteDownload.setVisibility(View.VISIBLE);

                // Returning true consumes the long press, so the plain click listener on the
                // picture does not also fire.
                return true;
            }
        });

        pictureVH.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new task, using the photo URL at the position captured when
                // the row was bound.
                new DownloadFile().execute(pictures.get(position).getPhoto());
            }
        });

        pictureVH.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener != null) {
                    mListener.onPictureEdit(pictures.get(position));
                }

            }
        });

        pictureVH.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DeleteBodyPhoto(pictures.get(position).getUserBodyPhotoID(), position);

            }
        });

    }

    /**
     * UserID and UserSessionID must be stored as numeric strings, because both are parsed before
     * the request is built. On success the context is cast to MainActivity to reload the
     * TrackMyPhoto fragment, so the host must be a MainActivity. pictures is not changed here.
     */
    private void DeleteBodyPhoto(Integer bodyPhotoId, final Integer position) {

        if (Connection.checkConnection(context)) {
            // The spinner is shown before the call and dismissed in both callbacks, so it closes
            // on success, on a failure response and when the server cannot be reached.
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
            HashMap<String, Object> requestHash = new HashMap<>();
            requestHash.put("UserId", Integer.parseInt(sharedPreference.read("UserID", "")));
            requestHash.put("Key", Util.KEY);
            requestHash.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            requestHash.put("UserBodyPhotoID", bodyPhotoId);

            Call<JsonObject> jsonObjectCall = finisherService.deleteBodyPhoto(requestHash);
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    // A missing body or a Success of false only closes the dialog, with no
                    // message.
                    if (response.body() != null && response.body().get("Success").getAsBoolean()) {
                        Util.showToast(context, "Successfully Deleted");
                        ((MainActivity) context).loadFragment(new TrackMyPhotoFragment(), "TrackMyPhoto", null);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } else {
            // Without a connection no request or dialog is created; the user only sees the network
            // message.
            Util.showToast(context, Util.networkMsg);
        }
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor. As an inner class, its click
     * handlers read the adapter's pictures and call hideView directly.
     */
    class PictureVH extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.iv_item_before)
        ImageButton ivItemBefore;
        @BindView(R.id.iv_item_after)
        ImageButton ivItemAfter;
        @BindView(R.id.ll_selector_mask)
        LinearLayout llSelectorMask;
        @BindView(R.id.rlEditDeleteDownload)
        RelativeLayout rlEditDeleteDownload;
        @BindView(R.id.btnDownload)
        ImageView btnDownload;
        @BindView(R.id.btnDelete)
        ImageView btnDelete;
        @BindView(R.id.btnEdit)
        ImageView btnEdit;
        private final View view;
        private boolean isSelected = false;

        PictureVH(View view) {
            super(view);

            this.view = view;
            ButterKnife.bind(this, view);
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @OnClick(R.id.iv_item_before)
        public void onBeforeClick(View view) {
            // The id was set to the adapter position in onBindViewHolder, so it indexes pictures.
            int pos = view.getId();

            // TYPE_LEFT tells the listener that the photo goes to the left slot of the comparison.
            // Unlike the "after" button, this does not clear the item's selected flag.
            hideView(llSelectorMask, TYPE_LEFT, pictures.get(pos));
        }

        @OnClick(R.id.iv_item_after)
        public void onAfterClick(View view) {
            int pos = view.getId();

            // Clearing the flag keeps the mask hidden when this row is bound again.
            pictures.get(pos).setSelected(false);

            // TYPE_RIGHT tells the listener that the photo goes to the right slot.
            hideView(llSelectorMask, TYPE_RIGHT, pictures.get(pos));
        }

    }

    /**
     * Cancels any running animation, makes the view visible, then grows it from zero to full size
     * while fading it in over 500 ms.
     */
    private void showView(View v) {
        v.clearAnimation();
        v.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f));

        animator.setDuration(500);
        animator.start();
    }

    /**
     * Plays the reverse of showView. The view is set to GONE and the listener is told only in
     * onAnimationEnd, which Android also calls after a cancel, so the compare callback arrives
     * about 500 ms after the tap.
     */
    private void hideView(final View v, final int pictureItemType, final BodyPicsPhotosModel.PhotoList pictureItem) {
        v.clearAnimation();
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f),
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.onPictureCompare(pictureItem, pictureItemType);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(500);
        animator.start();
    }

    /**
     * onPictureCompare receives TYPE_LEFT or TYPE_RIGHT as its type; onPictureEdit is called from
     * the edit button only when a listener is set.
     */
    public interface OnPictureSelectListener {
        void onPictureCompare(BodyPicsPhotosModel.PhotoList pictureItem, int pictureItemType);

        void onPictureEdit(BodyPicsPhotosModel.PhotoList pictureItem);
    }

    /**
     * onPreExecute shows a 0 to 100 horizontal dialog on the main thread, doInBackground copies
     * the URL to a file, onProgressUpdate moves the bar, and onPostExecute closes the dialog and
     * starts a media scan.
     */
    private class DownloadFile extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("Downloading, Please Wait!");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mProgressDialog.dismiss();
            // The path passed to the scanner is the external storage root, not the saved file; the
            // result is only logged.
            MediaScannerConnection.scanFile(context,
                    new String[]{Environment.getExternalStorageDirectory().toString()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                URL url = new URL(strings[0]);
                // This connection is used only to read the content length; the body is read
                // through a separate openStream below.
                URLConnection connection = url.openConnection();
                connection.connect();
                int lenghtOfFile = connection.getContentLength();
                String filepath = Environment.getExternalStorageDirectory().getPath();
                InputStream input = new BufferedInputStream(url.openStream());
                // The current time in milliseconds makes the name, so repeated downloads of the
                // same photo go to different files in the storage root.
                String pathFile = String.format(Locale.getDefault(), "%s/downloadImage_%d.jpg", filepath, System.currentTimeMillis());
                OutputStream output = new FileOutputStream(pathFile);

                byte[] data = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent of bytes read: for a 2048-byte file, 512 bytes gives 512*100/2048 =
                    // 25. total is a long, so total*100 stays exact for large files before the
                    // cast back to int.
                    publishProgress((int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }


                output.flush();

                output.close();
                input.close();

                return null;
            } catch (Exception e) {
                // getMessage() can be null, so it is converted to a string before logging.
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // values[0] is the percent published from doInBackground.
            mProgressDialog.setProgress(values[0]);
        }
    }
}
