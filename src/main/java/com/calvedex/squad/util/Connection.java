/*
 * Sends HTTP requests with HttpURLConnection and hands back the response body as a UTF-8 string,
 * or null when the status is outside 2xx or an IOException occurs. Each public call differs only
 * in method, auth header name and body. All of them go through open, which sets the method,
 * timeouts, Accept header and optional auth header, and then through readResponse. send writes an
 * optional JSON body, while saveMultiPartData builds a multipart body by hand. Every opened
 * connection is disconnected in a finally block, and checkConnection separately reports whether
 * the device has a connected network.
 */
package com.calvedex.squad.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Network state and the plain HTTP calls GenericAsynTask makes. Each call returns the response
 * body, or null when the server answers with an error status or cannot be reached.
 */
public class Connection {

    /**
     * Connect and read timeout in milliseconds, applied by open to every request: 30000 gives each
     * phase 30 seconds.
     */
    private static final int TIMEOUT = 30000;

    /**
     * True only when a ConnectivityManager exists and its active network reports connected; a
     * missing manager or no active network gives false.
     */
    public static boolean checkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /** POSTs the JSON; a non-empty auth goes in the Authorization header. */
    public static String serverCallPost(Context context, String url, JSONObject jsonObject, String auth) {
        return send(url, "POST", "Authorization", auth, jsonObject);
    }

    /** POSTs the JSON to the GetResponse 360 endpoint; a non-empty auth goes in X-Auth-Token. */
    public static String serverCallPostGetResponse360(Context context, String url, JSONObject jsonObject, String auth) {
        return send(url, "POST", "X-Auth-Token", auth, jsonObject);
    }

    /** GETs the URL as given (the caller puts the query in it); pageCount only steers the caller's dialog. */
    public static String serverCallGet(Context context, String url, String auth, String pageCount) {
        return send(url, "GET", "Authorization", auth, null);
    }

    /**
     * DELETE with no body; a non-empty auth goes in the Authorization header.
     */
    public static String serverCallDelete(Context context, String url, String auth) {
        return send(url, "DELETE", "Authorization", auth, null);
    }

    /**
     * POSTs multipart/form-data: the JSON as the "jsonString" part and each file as a "picture"
     * part, as the Retrofit uploads do.
     */
    public static String saveMultiPartData(Context context, String url, JSONObject jsonObject, String auth, ArrayList<File> files) {
        // The boundary must not occur inside the JSON or file bytes, since any occurrence would
        // end a part early; the current time in milliseconds makes it vary between calls.
        String boundary = "----squad" + System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            connection = open(url, "POST", "Authorization", auth);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            // A null jsonObject skips the jsonString part, so the body may carry pictures only;
            // with no JSON and an empty list, only the closing boundary is sent.
            if (jsonObject != null) {
                out.writeBytes("--" + boundary + "\r\n");
                out.writeBytes("Content-Disposition: form-data; name=\"jsonString\"\r\n\r\n");
                out.write(jsonObject.toString().getBytes("UTF-8"));
                out.writeBytes("\r\n");
            }
            // files must be non-null; each file is streamed in chunks by copy, and its stream is
            // closed even when the copy throws.
            for (File file : files) {
                out.writeBytes("--" + boundary + "\r\n");
                out.writeBytes("Content-Disposition: form-data; name=\"picture\"; filename=\"" + file.getName() + "\"\r\n");
                out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
                InputStream in = new FileInputStream(file);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                }
                out.writeBytes("\r\n");
            }
            // The closing boundary carries two trailing dashes; the stream is flushed and closed
            // before readResponse, because asking for the response code is what completes the
            // request.
            out.writeBytes("--" + boundary + "--\r\n");
            out.flush();
            out.close();
            return readResponse(connection);
        } catch (IOException e) {
            Log.e("Connection", "multipart " + url + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * A null jsonObject sends no body and sets no Content-Type, which is how the GET and DELETE
     * calls use it.
     */
    private static String send(String url, String method, String authHeader, String auth, JSONObject jsonObject) {
        HttpURLConnection connection = null;
        try {
            connection = open(url, method, authHeader, auth);
            if (jsonObject != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write(jsonObject.toString().getBytes("UTF-8"));
                out.close();
            }
            return readResponse(connection);
        } catch (IOException e) {
            Log.e("Connection", method + " " + url + ": " + e);
            return null;
        } finally {
            // Runs on success and on failure; the body has already been copied into a string, so
            // nothing reads the connection afterwards.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static HttpURLConnection open(String url, String method, String authHeader, String auth) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setRequestProperty("Accept", "application/json");
        // Null or empty auth adds no header at all, so callers can pass "" for unauthenticated
        // calls.
        if (auth != null && !auth.equals("")) {
            connection.setRequestProperty(authHeader, auth);
        }
        return connection;
    }

    /**
     * Only 2xx codes yield a body: a 204 with an empty stream gives "", while a 404 or 500 is
     * logged and gives null without reading the error stream.
     */
    private static String readResponse(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if (code < 200 || code >= 300) {
            Log.e("Connection", "HTTP " + code + " from " + connection.getURL());
            return null;
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            copy(in, body);
        } finally {
            in.close();
        }
        // The bytes are always decoded as UTF-8, whatever charset the server names.
        return body.toString("UTF-8");
    }

    /**
     * Reads until read returns -1 and writes only count bytes each pass, so a short final read is
     * not padded with stale buffer bytes.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}
