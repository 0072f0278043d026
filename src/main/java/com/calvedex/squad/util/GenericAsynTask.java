/*
 * Runs one server call on a background thread and reports the response text to a TaskListener. The
 * constructor stores the request details and starts the task itself when Connection reports a
 * network; otherwise it shows a toast and the task never runs. doInBackground chooses a Connection
 * method from the requestMethod string, and onPostExecute calls onSuccess or onFailure and then
 * closes the progress dialog.
 */
package com.calvedex.squad.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GenericAsynTask extends AsyncTask<String, Void, String> {

    private ProgressDialog pd;

    private String dialogMsg = "";

    private Context context;
    private String url = "";
    private String requestMethod = "";
    private String strAuth = "";
    private JSONObject jsonObj = null;
    /**
     * An empty value marks a first load, and only then is a progress dialog shown and dismissed.
     * The value is also passed to GET calls, and it must be non-null because equals is called on
     * it.
     */
    private String strPageCount;

    public long progressTime = 0;

    public GenericAsynTask(final String dialogMsg, Context context, String url, String requestMethod, JSONObject jsonObj, String auth, String strPageCount) {
        Log.v("GenericAsynTask", "Hit");
        Log.e("Page count---->", strPageCount + "******");
        Log.e("Print auth rcvd ---->", (auth == null ? "null" : "present") + "<<<<<");

        this.dialogMsg = dialogMsg;
        this.context = context;
        this.url = url;
        this.requestMethod = requestMethod;
        this.jsonObj = jsonObj;
        this.strAuth = auth;
        Log.e("Print auth set ---->", (strAuth == null ? "null" : "present") + "<<<<<");
        this.strPageCount = strPageCount;
        // execute runs inside the constructor, so setOnTaskListener has to be called right after
        // construction, before onPostExecute reaches taskListener.
        if (Connection.checkConnection(context)) {
            this.execute();
        } else {
            Toast.makeText(GenericAsynTask.this.context, "Check your internet connection", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPreExecute() {
        if (strPageCount.equals("")) {
            // A null or empty dialogMsg skips the dialog, leaving pd null.
            if (dialogMsg != null && !dialogMsg.equals("")) {
                pd = ProgressDialog.show(context, "", dialogMsg);
            }
        }
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        Log.e("DO IN BACKGROUND", ">>>>>>>>>>>");
        String result = "";
        // An unknown requestMethod string leaves result as the empty string, which onPostExecute
        // still passes to onSuccess.
        if (requestMethod.equals("POST")) {
            result = Connection.serverCallPost(context, url, jsonObj, strAuth);
        } else if (requestMethod.equals("POSTGETRESPONSE360")) {
            result = Connection.serverCallPostGetResponse360(context, url, jsonObj, strAuth);
        } else if (requestMethod.equals("GET")) {
            result = Connection.serverCallGet(context, url, strAuth, strPageCount);
        } else if (requestMethod.equals("DELETE")) {
            result = Connection.serverCallDelete(context, url, strAuth);
        } else if (requestMethod.equals("MULTIPART")) {
            // MULTIPART sends no files, because an empty list is passed.
            result = Connection.saveMultiPartData(context, url, jsonObj, strAuth, new ArrayList<>());
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        Log.e("ON POST EXECUTE", ">>>>>>>>>>>");
        boolean flagSuccess = false;
        // Success depends only on result being non-null; the JSON object and array parses below do
        // not change flagSuccess.
        if (result != null) {
            flagSuccess = true;
            try {
                JSONObject jsonObject = new JSONObject(result);
            } catch (Exception e) {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                } catch (Exception e1) {
                }
            }
        }
        if (flagSuccess) {
            taskListener.onSuccess(result);
        } else {
            taskListener.onFailure(result);
        }

        // The dialog is dismissed after the listener callback has run, and the catch keeps a
        // dismiss error from escaping.
        if (strPageCount.equals("")) {
            try {
                if (pd != null) {
                    pd.dismiss();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private TaskListener taskListener;

    public interface TaskListener {
        void onSuccess(String result);

        void onFailure(String result);
    }

    public void setOnTaskListener(TaskListener listener) {
        taskListener = listener;
    }

}
