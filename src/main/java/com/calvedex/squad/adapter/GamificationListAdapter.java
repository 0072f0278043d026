/*
 * Binds a list of user action profile records into RecyclerView rows, one row per record. Each row
 * shows the action text, a points figure with its repeat count, and the creation date reformatted
 * by changeDateFormat, and tapping the info area opens a dialog with that record's specification.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.model.GamificationModel;
import com.calvedex.squad.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GamificationListAdapter extends RecyclerView.Adapter<GamificationListAdapter.MyViewHolder> {
    private Context context;
    private List<GamificationModel.UserActionProfileList> lstUserProfile;

    public GamificationListAdapter(Context context, List<GamificationModel.UserActionProfileList> lstUserProfile) {

        this.context = context;
        this.lstUserProfile = lstUserProfile;
    }

    @Override
    public GamificationListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_gamification, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.txtCompletion.setText(lstUserProfile.get(position).getAction());

        // The row total is the per-action point value times how many times the same action was
        // recorded; for 5 points and a count of 3 this gives 15, shown as "15(3)".
        int total=lstUserProfile.get(position).getPoint()*lstUserProfile.get(position).getCountSamedata();
        String tmpText=""+total+"("+lstUserProfile.get(position).getCountSamedata()+")";
        holder.txtPoints.setText(tmpText);

        // The listener reads the list at the position captured when this row was bound, not at the
        // time of the click.
        holder.rlInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.showDialog(context, "Info", lstUserProfile.get(position).getSpecification(),false);
            }
        });
        holder.txtDate.setText(changeDateFormat(lstUserProfile.get(position).getDateCreated()));
    }

    /**
     * Parses a timestamp in yyyy-MM-dd'T'HH:mm:ss form and returns it as a two-digit day, an
     * abbreviated month name and a four-digit year joined by dashes, with the month name from the
     * default locale. If parsing throws ParseException, the stack trace is printed and dateGet
     * keeps its initial value, so the current date is shown instead.
     */
    private String changeDateFormat(String dateCreated) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat simpleDateFormatSet = new SimpleDateFormat("dd-MMM-yyyy");
        Date dateGet = new Date();
        try {
            dateGet = simpleDateFormat.parse(dateCreated);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return simpleDateFormatSet.format(dateGet);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return lstUserProfile.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlInfo;
        private TextView txtPoints,txtDate;
        private TextView txtCompletion;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtCompletion = (TextView) itemView.findViewById(R.id.txtCompletion);
            txtPoints = (TextView) itemView.findViewById(R.id.txtPoints);
            rlInfo = (RelativeLayout) itemView.findViewById(R.id.rlInfo);
            txtDate= (TextView) itemView.findViewById(R.id.txtDate);
        }
    }
}
