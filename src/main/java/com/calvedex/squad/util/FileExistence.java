/*
 * Checks on a background thread whether a URL answers a HEAD request with HTTP 200, then hands the
 * result to a registered listener on the main thread. The URL is the first execute argument, and
 * the listener should be set before execute so the result is not lost.
 */
package com.calvedex.squad.util;

import android.os.AsyncTask;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class FileExistence extends AsyncTask<String, Void, Boolean> {
    private OnFileExistenceListener onFileExistenceListener;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        try {
            // setFollowRedirects is static and changes the default for later connections, while
            // setInstanceFollowRedirects below turns redirects back on for this connection.
            HttpsURLConnection.setFollowRedirects(false);
            URL url = new URL(params[0]);
            // The cast needs an https URL; a plain http URL throws ClassCastException, which the
            // catch turns into false.
            HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
            con.setSSLSocketFactory(new TLSSocketFactory());
            con.setInstanceFollowRedirects(true);
            // A HEAD request is enough to learn whether the file exists
            con.setRequestMethod("HEAD");
            // Only 200 counts as existing; any other final code, such as 404 or 204, gives false.
            return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        Log.d("onPostExecute", "" + aBoolean);
        // Without a listener the result is only logged.
        if (onFileExistenceListener != null) {
            onFileExistenceListener.onFileExistence(aBoolean);
        }
    }

    public void setOnFileExistenceListener(OnFileExistenceListener onFileExistenceListener) {
        this.onFileExistenceListener = onFileExistenceListener;
    }

    public interface OnFileExistenceListener {
        void onFileExistence(boolean isExists);
    }
}
