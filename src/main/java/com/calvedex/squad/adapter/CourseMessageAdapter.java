/*
 * Shows one row per message author, with the author's photo loaded by Picasso and, when the author
 * has unread messages, a bold name and a visible status icon. Tapping a row keeps only that
 * author's messages whose release time has passed and serialises them to JSON with Gson. It puts
 * that JSON and the author id in a Bundle, sends a mark-read request to the server, and asks
 * MainActivity to load CourseMsgDetailsFragment with the bundle. The fragment is loaded right
 * away, without waiting for the request to finish. The click handler casts the adapter's context
 * to MainActivity, so the context must be that activity.
 */
package com.calvedex.squad.adapter;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.CourseMsgDetailsFragment;
import com.calvedex.squad.model.AuthorMessageModel;
import com.calvedex.squad.util.Connection;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseMessageAdapter extends RecyclerView.Adapter<CourseMessageAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtAuthorName;
        ImageView imgPic, imgStat;
        LinearLayout llroot;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtAuthorName = (TextView) itemView.findViewById(R.id.txtAuthorName);
            imgPic = (ImageView) itemView.findViewById(R.id.imgPic);
            imgStat = (ImageView) itemView.findViewById(R.id.imgStat);
            llroot = (LinearLayout) itemView.findViewById(R.id.llroot);
        }

    }

    Context context;
    List<AuthorMessageModel.AuthorMessage> lstData;

    public CourseMessageAdapter(Context _context, List<AuthorMessageModel.AuthorMessage> _list) {
        this.context = _context;
        this.lstData = _list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_course_message, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // The loading drawable is used both while the photo downloads and when it fails to load.
        Picasso.with(context)
                .load(lstData.get(position).getPhoto())
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)
                .into(holder.imgPic);
        holder.txtAuthorName.setText(lstData.get(position).getAuthorName());
        // Both branches set the typeface and icon visibility, because a recycled row would
        // otherwise keep the bold name or the icon from an unread author.
        if (lstData.get(position).getHasUnreadMessage()) {
            holder.txtAuthorName.setTypeface(null, Typeface.BOLD);
            holder.imgStat.setVisibility(View.VISIBLE);
        } else {
            holder.txtAuthorName.setTypeface(null, Typeface.NORMAL);
            holder.imgStat.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind and captures the position of that bind.
        holder.llroot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only released messages go into the JSON, while the log below reports the count
                // before filtering.
                List<AuthorMessageModel.Message> list = filterReleased(lstData.get(position).getMessages());
                Log.e("print author name--", lstData.get(position).getAuthorName() + "???");
                Gson gson = new Gson();
                String listJson = gson.toJson(list);
                Bundle bndl = new Bundle();
                // The bundle carries the JSON list under "data" and the author id under "AUTHORID"
                // for the fragment being loaded.
                bndl.putString("data", listJson);
                bndl.putInt("AUTHORID", lstData.get(position).getAuthorId());
                Log.e("Size sent--", lstData.get(position).getMessages().size() + "???");
                // Starts the asynchronous server call, so the fragment below is loaded before the
                // response arrives.
                MarkMessageRead(lstData.get(position).getAuthorId());
                ((MainActivity) context).loadFragment(new CourseMsgDetailsFragment(), "MSG", bndl);
            }
        });
    }

    // Keeps only messages whose release date is not in the future
    private List<AuthorMessageModel.Message> filterReleased(List<AuthorMessageModel.Message> list) {
        // Keeps the original order of the messages that pass the filter.
        List<AuthorMessageModel.Message> list2 = new ArrayList<>();
        Log.e("before sort size--", list.size() + "???");
        for (int x = 0; x < list.size(); x++) {
            String msgDate = list.get(x).getReleaseDate();
            // Release dates must use the "yyyy-MM-dd HH:mm:ss" pattern, parsed in the device's
            // default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // coming date in formate
            Date getDate = null;
            try {
                getDate = simpleDateFormat.parse(msgDate);
                // A release time equal to the current moment passes, because only dates strictly
                // after now are rejected; one a second in the future is dropped.
                if (!getDate.after(new Date())) {
                    list2.add(list.get(x));
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            }

        }

        Log.e("after sort size--", list2.size() + "???");
        return list2;
    }

    @Override
    public int getItemCount() {
        return lstData.size();
    }

    /**
     * Sends the mark-read request only when Connection reports a network; otherwise it shows the
     * network toast and sends nothing.
     */
    private void MarkMessageRead(Integer authorId) {
        if (Connection.checkConnection(context)) {
            // The progress dialog is dismissed in both onResponse and onFailure, so any finished
            // call closes it.
            final ProgressDialog progressDialog = ProgressDialog.show(context, "", "Please wait...");
            SharedPreference sharedPreference = new SharedPreference(context);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            HashMap<String, Object> hashReq = new HashMap<>();
            // The stored UserID and UserSessionID must be integer strings, otherwise parseInt
            // throws NumberFormatException before any request is made.
            hashReq.put("UserID", Integer.parseInt(sharedPreference.read("UserID", "")));
            hashReq.put("Key", Util.KEY);
            hashReq.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));
            hashReq.put("AuthorId", authorId);
            Calendar cal = Calendar.getInstance();
            // The device's current local time is sent in the same pattern that filterReleased
            // expects for release dates.
            String currentDate = dateFormat.format(cal.getTime());
            hashReq.put("CurrentUserDate", currentDate);
            FinisherServiceImpl finisherService = new FinisherServiceImpl(context);
            Call<JsonObject> serverCall = finisherService.MarkMessageRead(hashReq);
            // Retrofit runs the call in the background and delivers the callbacks on the Android
            // main thread, which is where the dialog can be dismissed.
            serverCall.enqueue(new Callback<JsonObject>() {
                @Override
                @TargetApi(Build.VERSION_CODES.KITKAT)
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressDialog.dismiss();
                    Log.e("success", "su");
                    if (response.body() != null) {
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e("error", "er");
                    progressDialog.dismiss();
                }
            });
        } else {
            Util.showToast(context, Util.networkMsg);
        }
    }
}
