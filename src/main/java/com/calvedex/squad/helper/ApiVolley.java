/*
 * Wraps Volley requests to one URL and reports each outcome as a string to a TaskListener. A
 * constructor records the context, URL, progress message and HTTP method code, and can also
 * flatten a parameter map into string pairs. Each request method shows a ProgressDialog when the
 * message is non-empty, puts its request on DemoApplication's shared queue, and hides the dialog
 * in both callbacks. msg must be non-null, and setOnTaskListener must be called before a response
 * arrives, because the callbacks call msg.equals and taskListener without null checks. pDialog is
 * a single field, so a second request on the same instance replaces the dialog reference the first
 * request's callbacks will hide.
 */
package com.calvedex.squad.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.calvedex.squad.video.DemoApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiVolley  {
    private Context context;
    private String url;
    private HashMap<String, String> param;
    private String msg;
    private TaskListener taskListener;
    private ProgressDialog pDialog;
    /**
     * Volley method code passed to the StringRequest and JsonObjectRequest constructors;
     * makeJsonArrayRequest does not use it.
     */
    private int requestType;
    private boolean flagChk = false;
    Map<String, String> customParam;


    /**
     * Leaves param null, so a later getStringResponseFromApi sends no body, because getBody
     * returns null for a null map.
     */
    public ApiVolley(Context ctx, String url, String msg, int requestType) {
        context = ctx;
        this.url = url;
        this.msg = msg;
        this.requestType = requestType;
    }

    /**
     * For HashMap params
     */
    public ApiVolley(Context ctx, String url, Map<String,Object> param, String msg, int requestType) {
        context = ctx;
        this.url = url;
        this.msg = msg;
        this.requestType = requestType;

        // Builds a String-to-String copy, because the StringRequest body encoder only accepts
        // string values.
        this.param = new HashMap<>();
        Set<String> allKeys = param.keySet();
        for (String eachKey : allKeys) {
            // A nested HashMap value is stored as its toString() form, for example {a=1}, rather
            // than as structured JSON.
            if (param.get(eachKey) instanceof HashMap) {
                String strMap = param.get(eachKey).toString().trim();
                this.param.put(eachKey, strMap);
            } else {
                // Any other value is cast to String; a non-String such as an Integer throws
                // ClassCastException, which is printed, and that key is left out of the copy.
                try {
                    this.param.put(eachKey, (String) param.get(eachKey));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends a StringRequest whose body is the param map turned into a JSON object by
     * encodeParameters, and passes the raw response text to the listener.
     */
    public void getStringResponseFromApi(String pageCount) {
        try {
            if (!msg.equals("")) {
                pDialog = new ProgressDialog(context);
                pDialog.setMessage(msg);
                pDialog.setCanceledOnTouchOutside(false);
                pDialog.show();
            }

            StringRequest stringReq = new StringRequest(requestType, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            System.out.println(response);
                            // The listener runs before the dialog is dismissed, so the dialog is
                            // still showing while onSuccess does its work.
                            taskListener.onSuccess("" + response);
                            if (pDialog != null) {
                                pDialog.dismiss();
                            }
                            if (!msg.equals("")) {
                                pDialog.hide();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.e("Json Fail Object", "Error: " + error.getMessage());
                    error.printStackTrace();
                    // Reports the VolleyError's string form, not the response body, to onFailure.
                    flagChk = false;
                    taskListener.onFailure("" + error);
                    if (!msg.equals("")) {
                        pDialog.hide();
                    }
                }



            } ){


                // Returns the shared param field itself, which is null when the message-only
                // constructor was used.
                @Override
                protected Map<String,String> getParams(){
                    Map<String,String> params = null;
                    try {
                        params = param;
                    }catch (Exception e){

                    }
                    return params;
                }
                // Replaces Volley's default form encoding so the body comes from this class's JSON
                // encoder; a null or empty map gives a request with no body.
                @Override
                public byte[] getBody() throws AuthFailureError {
                    Map<String, String> params = getParams();
                    if (params != null && params.size() > 0) {
                        return encodeParameters(params, getParamsEncoding());
                    }
                    return null;
                }
            };

            // 60000 ms timeout and zero retries, so a single timeout goes straight to
            // onErrorResponse.
            stringReq.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            DemoApplication.getInstance().addToRequestQueue(stringReq);

        } catch (Exception e) {
            // Any exception while building or queuing the request, including a null msg, is
            // printed here and the listener is never called.
            e.printStackTrace();
        }
    }

    /**
     * URL-encodes each key and value with paramsEncoding, then stores them as JSON string members;
     * for example {"name":"a b"} becomes the bytes of {"name":"a+b"}, since URLEncoder turns
     * spaces into plus signs.
     */
    private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        byte[] encodedParams = null;
        JSONObject jso = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                jso.put(URLEncoder.encode(entry.getKey(), paramsEncoding), URLEncoder.encode(entry.getValue(), paramsEncoding));
            }
            encodedParams = jso.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // An unknown charset name is rethrown unchecked; a JSONException is only printed and
            // leaves the result null, so no body is sent.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return encodedParams;
    }


    /**
     * Sends myJson as the body using requestType, under Volley's default retry policy; the
     * listener gets the response JSONObject's toString.
     */
    public void makeJsonObjectRequest( JSONObject myJson) {
        if (!msg.equals("")) {
            pDialog = new ProgressDialog(context);
            pDialog.setMessage(msg);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(requestType, url, myJson,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Test post", response.toString());
                        taskListener.onSuccess("" + response);
                        if (!msg.equals("")) {
                            pDialog.hide();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Test post error", error.toString());
                taskListener.onFailure("" + error);
                if (!msg.equals("")) {
                    pDialog.hide();
                }
            }
        });

        DemoApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Uses JsonArrayRequest's URL-only constructor, which issues a GET without a request body; the
     * listener gets the response array's text form.
     */
    public void makeJsonArrayRequest(JSONArray myJson) {
        if (!msg.equals("")) {
            pDialog = new ProgressDialog(context);
            pDialog.setMessage(msg);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        }

        JsonArrayRequest req = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d("Test post", response.toString());
                taskListener.onSuccess("" + response);
                if (!msg.equals("")) {
                    pDialog.hide();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Test post error", error.toString());
                taskListener.onFailure("" + error);
                if (!msg.equals("")) {
                    pDialog.hide();
                }
            }
        });

// add the request object to the queue to be executed
        DemoApplication.getInstance().addToRequestQueue(req);
    }

    /**
     * Like makeJsonObjectRequest, but it sets an explicit JSON Content-Type header and uses a
     * 60000 ms timeout with no retries.
     */
    public void jsonObjectParamPost(JSONObject testJson) {


        if (!msg.equals("")) {
            pDialog = new ProgressDialog(context);
            pDialog.setMessage(msg);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(requestType, url, testJson,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        taskListener.onSuccess("" + response);
                        if (!msg.equals("")) {
                            pDialog.hide();
                        }
                    }
                }, new Response.ErrorListener() {
            /*
             * (non-Java doc)
             * @see com.android.volley.Response.ErrorListener#onErrorResponse(com.android.volley.VolleyError)
             */
            @Override
            public void onErrorResponse(VolleyError error) {
                taskListener.onFailure("" + error);
                if (!msg.equals("")) {
                    pDialog.hide();
                }
            }
        }) {

            @Override
            public String getBodyContentType() {
                // Both this content type and the header below say JSON with UTF-8, which matches
                // how JsonObjectRequest serializes testJson.
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        DemoApplication.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Sends testJson with requestType and a 20000 ms timeout with no retries; the response is
     * still parsed as a JSONObject.
     */
    public void imgParamPost(JSONObject testJson) {

        if (!msg.equals("")) {
            pDialog = new ProgressDialog(context);
            pDialog.setMessage(msg);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(requestType, url, testJson,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        taskListener.onSuccess("" + response);
                        if (!msg.equals("")) {
                            pDialog.hide();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                taskListener.onFailure("" + error);
                if (!msg.equals("")) {
                    pDialog.hide();
                }
            }
        }) {

            @Override
            public String getBodyContentType() {
                // Declares form-urlencoded while JsonObjectRequest still writes testJson as JSON
                // text, so the server sees JSON text labelled as a form.
                return "application/x-www-form-urlencoded";
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };

        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        DemoApplication.getInstance().addToRequestQueue(jsonObjReq);
    }


    /**
     * onSuccess receives the raw response text and onFailure receives the VolleyError's toString;
     * both are called on whatever thread Volley delivers on.
     */
    public interface TaskListener {
        void onSuccess(String response);

        void onFailure(String response);
    }

    /**
     * Replaces any earlier listener; the replacement also applies to requests already queued,
     * since their callbacks read the field when they fire.
     */
    public void setOnTaskListener(TaskListener listener) {
        taskListener = listener;
    }

}
