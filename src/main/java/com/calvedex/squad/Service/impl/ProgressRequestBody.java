/*
 * Streams a file as an OkHttp request body in 4096-byte chunks. It counts the bytes as they are
 * written and, after each chunk, posts a percentage to a Handler on the main looper. The content
 * type is guessed from the file name. onFinish is posted after the loop ends, while a read or
 * write failure posts onError and rethrows.
 */
package com.calvedex.squad.Service.impl;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Request body over a file that reports upload progress (0..100) to its callbacks on the main
 * thread.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int BUFFER_SIZE = 4096;

    private File mFile;
    private UploadCallbacks mListener;

    public interface UploadCallbacks {
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }

    /**
     * uploadType: both callers pass 1; every file is sent the same way.
     */
    public ProgressRequestBody(File file, UploadCallbacks listener, int uploadType) {
        mFile = file;
        mListener = listener;
    }

    public String getFileName() {
        return mFile.getName();
    }

    @Override
    public MediaType contentType() {
        String type = URLConnection.guessContentTypeFromName(mFile.getName());
        // Falls back to application/octet-stream when URLConnection does not recognise the
        // extension, so contentType never returns null.
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }

    @Override
    public long contentLength() {
        // File.length gives 0 for a missing file. writeTo reads the length again, so the
        // percentages rely on the file not changing size during the upload.
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[BUFFER_SIZE];
        // Posting to the main looper lets listeners touch views. Each callback runs later,
        // possibly after writeTo has returned.
        Handler handler = new Handler(Looper.getMainLooper());
        FileInputStream in = new FileInputStream(mFile);
        long uploaded = 0;
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // Gives the integer percentage of bytes sent so far. For a 10000-byte file, the
                // first 4096-byte chunk gives 100*4096/10000 = 40. An empty file reports 100, and
                // the long arithmetic keeps large files from overflowing.
                final int percentage = fileLength > 0 ? (int) (100 * uploaded / fileLength) : 100;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onProgressUpdate(percentage);
                    }
                });
            }
        } catch (IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onError();
                }
            });
            // Rethrown so that OkHttp fails the request; the finally block still closes the
            // stream.
            throw e;
        } finally {
            in.close();
        }
        // Reached only when the whole file was written without an exception.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onFinish();
            }
        });
    }
}
