/*
 * Lists activity history entries in a plain RecyclerView, one row per entry, showing its time and
 * distance. Both the row count and each bind read the model's history list afresh. The list must
 * therefore not be null, and the caller must notify the adapter after changing it.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.model.ActivityHistoryModel;

// for adapter to show history
public class SquadDataActivityHistoryAdapter extends RecyclerView.Adapter<SquadDataActivityHistoryAdapter.MyViewHolder> {

    private Context context;
    private ActivityHistoryModel activityHistoryModel;

    public SquadDataActivityHistoryAdapter(Context context, ActivityHistoryModel activityHistoryModel) {
        this.context = context;
        this.activityHistoryModel = activityHistoryModel;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent for its layout params but not attached, because
        // RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_fbw_squad_data, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.txtTimeVal.setText(activityHistoryModel.getActivityHistory().get(position).getTime());
        // Concatenating with an empty string turns the distance into text; an int passed straight
        // to setText would be read as a resource id.
        holder.txtDistanceVal.setText(activityHistoryModel.getActivityHistory().get(position).getDistance() + "");
    }

    @Override
    public int getItemCount() {
        return activityHistoryModel.getActivityHistory().size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTimeVal, txtDistanceVal;
        private LinearLayout llRoot;

        /**
         * Looks up the row's views once per holder so each bind reuses them.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            txtTimeVal = (TextView) itemView.findViewById(R.id.txtTimeVal);
            txtDistanceVal = (TextView) itemView.findViewById(R.id.txtDistanceVal);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
        }
    }
}
