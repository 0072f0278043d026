/*
 * Bridges a WebView page to Java: the page calls getEditorData with a string, which is passed to
 * an optional listener and then returned to the page unchanged.
 */
package com.calvedex.squad.util;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class SaveAddDiaryInterface {
    Context mContext;
    private OnEditorDataReceive onEditorDataReceive;

    public OnEditorDataReceive getOnEditorDataReceive() {
        return onEditorDataReceive;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public SaveAddDiaryInterface setOnEditorDataReceive(OnEditorDataReceive onEditorDataReceive) {
        this.onEditorDataReceive = onEditorDataReceive;
        return this;
    }

    /**
     * Instantiate the interface and set the context
     */
    public SaveAddDiaryInterface(Context c) {
        mContext = c;
    }

    /**
     * The annotation exposes this method to JavaScript once the object is added to a WebView, and
     * the method runs on a WebView thread rather than the UI thread.
     */
    @JavascriptInterface
    public String getEditorData(String str) {
        Log.e("getEditorData", str + ">>>>");
        if (onEditorDataReceive != null) {
            onEditorDataReceive.onDataReceive(str);
        }
        return str;
    }

    public interface OnEditorDataReceive {
        void onDataReceive(String str);
    }
}
