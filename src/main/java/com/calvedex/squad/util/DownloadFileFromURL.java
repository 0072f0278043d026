/*
 * Runs an AsyncTask that streams one server file into a fixed folder and reports success through
 * AsynResponse. onPreExecute optionally shows a blocking progress dialog. doInBackground builds
 * the URL and the target file from the same name and extension, copies the bytes, and deletes the
 * target on any exception. onPostExecute dismisses the dialog and hands the result to the
 * delegate.
 */
package com.calvedex.squad.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads one media file from the server's Content/<folder>/ into the hidden ".Squad" folder under the public
 * Pictures directory, keeping its name: <name><extension>. Creating an instance starts the task; processFinish
 * reports whether the file was saved. A failed download leaves no partial file behind.
 */
public class DownloadFileFromURL extends AsyncTask<String, String, Boolean> {
    private Context context;
    private String fileName;
    private String folder;
    private boolean showProgress;
    private String extension;
    private AsynResponse delegate;
    private ProgressDialog progressDialog;

    public DownloadFileFromURL(Context context, String fileName, String folder, boolean showProgress, String extension, AsynResponse delegate) {
        this.context = context;
        this.fileName = fileName;
        this.folder = folder;
        this.showProgress = showProgress;
        this.extension = extension;
        this.delegate = delegate;
        // Starting from the constructor means the instance must be created on the main thread, as
        // AsyncTask requires; no params are passed, and doInBackground reads only fields.
        this.execute();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created only when asked for; onPostExecute checks for null before
        // dismissing it.
        if (showProgress) {
            progressDialog = ProgressDialog.show(context, "", "Please wait...");
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ".Squad");
        File outFile = new File(storageDir, fileName + extension);
        try {
            // When the folder is missing and cannot be created, the task fails before any network
            // call.
            if (!storageDir.exists() && !storageDir.mkdirs()) {
                return false;
            }
            // The URL is plain concatenation, so fileName and extension must already be valid in a
            // URL path.
            URL url = new URL(Util.SERVERURL + "Content/" + folder + "/" + fileName + extension);
            URLConnection connection = url.openConnection();
            // Timeouts are 50000 ms, that is 50 seconds, for both connect and each read.
            connection.setConnectTimeout(50000);
            connection.setReadTimeout(50000);
            InputStream input = new BufferedInputStream(connection.getInputStream());
            OutputStream output = new FileOutputStream(outFile);
            byte[] data = new byte[5 * 1024];
            int count;
            // Copies in 5 KB chunks until end of stream, writing only count bytes each pass.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();
            return true;
        } catch (Exception e) {
            Log.e("Download error", String.valueOf(e.getMessage()));
            outFile.delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The delegate is optional; it receives true only after every byte was written and both
        // streams were closed.
        if (delegate != null) {
            delegate.processFinish(result);
        }
    }

    public interface AsynResponse {
        void processFinish(Boolean output);
    }
}
