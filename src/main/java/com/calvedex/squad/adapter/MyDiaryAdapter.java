/*
 * Lists diary entries, one row per Detail, showing each entry's HTML body as styled text and its
 * due date in a shorter format. Tapping a row fetches that entry from the server through
 * FinisherServiceImpl.getDairySelectAPI, with a progress dialog shown while the request runs. A
 * successful response is packed into a Bundle, and MydiaryCkEditorFragment is opened through
 * MainActivity. A failed or unsuccessful response only closes the dialog. Without a connection, no
 * request is sent and a short toast shows Util.networkMsg.
 */
package com.calvedex.squad.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvedex.squad.R;
import com.calvedex.squad.Service.impl.FinisherServiceImpl;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.MydiaryCkEditorFragment;
import com.calvedex.squad.model.response.Detail;
import com.calvedex.squad.model.response.IndividualSelectDairyModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDiaryAdapter extends RecyclerView.Adapter<MyDiaryAdapter.ViewHolder> {

    Context context;
    /**
     * Parses due dates sent in this pattern with no zone part, so they are read in the device's
     * default time zone.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * The output is a short month name, the day without a leading zero and the four-digit year.
     * Binding upper-cases the result.
     */
    SimpleDateFormat changedFormat = new SimpleDateFormat("MMM d yyyy");
    List<Detail> lstDetail;
    FinisherServiceImpl finisherService;
    SharedPreference sharedPreference;
    /**
     * Each tap replaces this field with a new dialog, and the callback dismisses whichever dialog
     * the field holds when the response arrives.
     */
    ProgressDialog progressDialog;

    public MyDiaryAdapter(Context context, List<Detail> lstDetail) {
        this.context = context;
        this.lstDetail = lstDetail;
        finisherService = new FinisherServiceImpl(context);
        sharedPreference = new SharedPreference(context);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_mydiaries, null);

        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            String strDiary = lstDetail.get(position).getDetails();
            if (strDiary != null) {
                // The body is stored as HTML, and Html.fromHtml turns it into styled text. A null
                // body clears the text view so a recycled row shows nothing old.
                holder.txtDiary.setText(Html.fromHtml(strDiary));
            } else {
                holder.txtDiary.setText("");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Parses with the server pattern and reformats for display. On a ParseException the
            // stack trace is printed and the date view keeps whatever text it already had.
            holder.txtDiaryDate.setText(changedFormat.format(format.parse(lstDetail.get(position).getDueDate())).toUpperCase());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time to look up the entry's id when the row
                // is tapped.
                getDairySelectAPI(lstDetail.get(position).getId());
            }
        });

    }

    /**
     * Fetches one diary entry by id and opens it in the editor fragment. The dialog opens before
     * the call and is closed on both the response path and the failure path.
     */
    private void getDairySelectAPI(Integer dairyId) {
        if(Util.checkConnection(context)){
            progressDialog = ProgressDialog
                    .show(context,"","Please wait...");
            HashMap<String, Object> hashMap = new HashMap<>();
            // The request map is sent with the diary id, the shared Util.KEY and the current
            // session id.
            hashMap.put("DairyID", dairyId);
            hashMap.put("Key", Util.KEY);
            // The session id is stored as text. Integer.parseInt throws on an empty or non-numeric
            // value, after the dialog has already been shown.
            hashMap.put("UserSessionID", Integer.parseInt(sharedPreference.read("UserSessionID", "")));

            final Call<IndividualSelectDairyModel> individualSelectDairyModelCall = finisherService.getDairySelectAPI(hashMap);

            // enqueue runs the request in the background, and Retrofit delivers the callbacks on
            // the Android main thread, so UI work in them is allowed.
            individualSelectDairyModelCall.enqueue(new Callback<IndividualSelectDairyModel>() {
                @Override
                public void onResponse(Call<IndividualSelectDairyModel> call, Response<IndividualSelectDairyModel> response) {
                    progressDialog.dismiss();
                    // Continues only when the body exists and its success flag is set. Any other
                    // response just leaves the dialog closed.
                    if(response.body() != null && response.body().getSuccessFlag()){
                        Gson gson = new Gson();
                        Bundle bundle = new Bundle();
                        if(response.body().getDetails().getDetails() != null) {
                            // A null body text is stored as an empty string, so the editor always
                            // finds DIARYDETAIL.
                            bundle.putString("DIARYDETAIL", response.body().getDetails().getDetails());
                        }else{
                            bundle.putString("DIARYDETAIL", "");
                        }
                        bundle.putString("DIARYDATE", response.body().getDetails().getDueDate());
                        // FROMPAGE tells the editor the entry was opened from this list.
                        bundle.putString("FROMPAGE", "ADAPTER");
                        // The full details object is also passed as JSON, so the editor can
                        // rebuild it with Gson.
                        bundle.putString("DIARYFULLDATA", gson.toJson(response.body().getDetails()));
                        ((MainActivity)context).loadFragment(new MydiaryCkEditorFragment(), "MydiaryCkEditor", bundle);
                    }
                }

                @Override
                public void onFailure(Call<IndividualSelectDairyModel> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        }else {
            // Offline: no request is made and no dialog is shown.
            Toast.makeText(context, Util.networkMsg, Toast.LENGTH_SHORT).show();
        }
    }

    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtDiary;
        public TextView txtDiaryDate;
        public LinearLayout llRoot;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txtDiary = (TextView) itemLayoutView.findViewById(R.id.txtDiary);
            txtDiaryDate = (TextView) itemLayoutView.findViewById(R.id.txtDiaryDate);
            llRoot = (LinearLayout) itemLayoutView.findViewById(R.id.llRoot);
        }
    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // An empty list gives zero rows. A null list would throw here.
        return lstDetail.size();
    }
}
