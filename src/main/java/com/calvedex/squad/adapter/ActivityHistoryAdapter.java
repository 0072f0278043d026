/*
 * Shows the user's logged activity entries (time, distance and date) as a list backed by the list
 * inside an ActivityHistoryModel. Tapping a row serializes that entry to JSON and asks
 * MainActivity to open FBWWalkTrack with it. The delete button sends a remote delete request
 * through FinisherServiceImpl, and only after the server reports success is the entry removed from
 * the same shared list and the list redrawn. The context passed in is cast to MainActivity on row
 * taps, so it must be that activity.
 */
package com.calvedex.squad.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.FBWWalkTrack;
import com.calvedex.squad.model.ActivityHistoryModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityHistoryAdapter extends RecyclerView.Adapter<ActivityHistoryAdapter.MyViewHolder> {

    private Context context;
    /**
     * Every bind, click and count reads this model's list live, and a successful delete removes
     * from it, so the caller's model and this adapter share one list.
     */
    private ActivityHistoryModel activityHistoryModel;

    public ActivityHistoryAdapter(Context context, ActivityHistoryModel activityHistoryModel) {
        this.context = context;
        this.activityHistoryModel = activityHistoryModel;
    }

    @Override
    public ActivityHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_activity_history, parent, false);
        return new ActivityHistoryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ActivityHistoryAdapter.MyViewHolder holder, int position) {
        holder.txtTimeVal.setText(activityHistoryModel.getActivityHistory().get(position).getTime());
        // Appending "" turns the distance into text whatever numeric type the model returns, so
        // setText receives a CharSequence.
        holder.txtDistanceVal.setText(activityHistoryModel.getActivityHistory().get(position).getDistance() + "");
        // An empty log date leaves txtDate as it was. getLogdate must not return null, because
        // equals is called on it.
        if (!activityHistoryModel.getActivityHistory().get(position).getLogdate().equals("")) {
            holder.txtDate.setText(changeDateFormat(activityHistoryModel.getActivityHistory().get(position).getLogdate()));
        }
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The fragment receives three values: the mode string "view", the whole entry as
                // JSON under "data", and its list position under "index".
                bundle.putString("mode", "view");

                Gson gson = new Gson();
                String strJson = gson.toJson(activityHistoryModel.getActivityHistory().get(position));
                bundle.putString("data", strJson);
                bundle.putInt("index", position);
                Log.e("data string", strJson + "?" + position);
                ((MainActivity) context).loadFragment(new FBWWalkTrack(), "FBW", bundle);
            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two values are passed. The server id identifies the record remotely, and the
                // bound position is used to remove the local entry once the server confirms.
                deleteApi(activityHistoryModel.getActivityHistory().get(position).getId(), position);
            }
        });
    }

    /**
     * Checks connectivity first, then shows a blocking progress dialog and sends the delete
     * request asynchronously. The dialog is dismissed in both callback paths.
     */
    private void deleteApi(int id, final int position) {
        if (Connection.checkConnection(context)) {
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(context);
            HashMap<String, Object> queryHm = new HashMap<>();
            queryHm.put("Id", id);
            // The stored session id must be a number. If nothing is stored, the "" default makes
            // parseInt throw before any request is sent.
            queryHm.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            queryHm.put("Key", Util.KEY);

            FinisherServiceImpl finisherService = new FinisherServiceImpl(context);
            Call<JsonObject> serverCall = finisherService.deletedActivityData(queryHm);

            serverCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    Log.e("success", "su");
                    progressDialog.dismiss();
                    // A response with no body, such as a non-2xx status under Retrofit, only
                    // closes the progress dialog and shows nothing else.
                    if (response.body() != null) {
                        if (response.body().get("Success").getAsBoolean()) {
                            Util.showDialog(context, "Alert", "Successfully Deleted", false);
                            // Removes by the position captured at bind time. notifyDataSetChanged
                            // then rebinds every row, so each remaining row's listeners pick up
                            // its new position.
                            activityHistoryModel.getActivityHistory().remove(position);
                            notifyDataSetChanged();
                        } else {
                            Util.showDialog(context, "Alert", response.body().get("ErrorMessage").getAsString(), false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();
                }
            });
        } else {
            // When offline no request is made and the list is left unchanged.
            Util.showToast(context, Util.networkMsg);
        }
    }

    @Override
    public int getItemCount() {
        return activityHistoryModel.getActivityHistory().size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTimeVal, txtDistanceVal, txtDate;
        private LinearLayout llRoot;
        private ImageButton imgDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtTimeVal = itemView.findViewById(R.id.txtTimeVal);
            txtDistanceVal = itemView.findViewById(R.id.txtDistanceVal);
            llRoot = itemView.findViewById(R.id.llRoot);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            txtDate = itemView.findViewById(R.id.txtDate);
        }
    }

    /**
     * Turns a timestamp like yyyy-MM-ddTHH:mm:ss into a full month name, a two-digit day and the
     * year, dropping the time. The month name follows the device's default locale.
     * SimpleDateFormat.parse(String) reads from the start and ignores trailing text, so fractional
     * seconds after the seconds field do not stop parsing.
     */
    private String changeDateFormat(String getDate) {
        SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("MMMM dd yyyy");
        Date getDt = null;
        try {
            getDt = simpleDateFormatGet.parse(getDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return simpleDateFormatReq.format(getDt);
    }
}
