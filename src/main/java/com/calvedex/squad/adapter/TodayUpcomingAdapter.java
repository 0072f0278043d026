/*
 * Shows each upcoming event as a row with its name and a short two-line date built from the
 * event's start date string. The list passed to the constructor is held as given and sets the row
 * count.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.model.TodayPageModel;

import java.util.List;

public class TodayUpcomingAdapter extends RecyclerView.Adapter<TodayUpcomingAdapter.MyViewHolder> {
    private Context context;
    private List<TodayPageModel.Event> lstData;

    public TodayUpcomingAdapter(Context context, List<TodayPageModel.Event> calndarModel) {
        this.context = context;
        this.lstData = calndarModel;
        // The size is logged on construction, so a null list throws a NullPointerException here.
        Log.e("print size upcoming", lstData.size() + "???");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_today_upcoming_web, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txtName.setText(lstData.get(position).getEventName());
        // The start date is split on single spaces. It needs at least six tokens, and tokens 0 and
        // 2 must be at least three characters long, or the indexing and substring calls throw.
        // Token 3 is never used.
        String[] strArr = lstData.get(position).getStartDateString().split(" ");
        String tmpSt = strArr[2];
        String tmpMonth = tmpSt.substring(0, 3).toUpperCase();
        // Line one is the first three letters of token 0 in upper case, then token 1, then the
        // month abbreviation. Line two is token 4 followed by token 5 in upper case.
        String st = strArr[0].substring(0, 3).toUpperCase() + " " + strArr[1] + " " + tmpMonth + "\n" + strArr[4] + " " + strArr[5].toUpperCase();

        holder.txtDate.setText(st);
    }

    @Override
    public int getItemCount() {
        return lstData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtName, txtDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
        }
    }
}
