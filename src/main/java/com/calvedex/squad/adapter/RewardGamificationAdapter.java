/*
 * Lists the earn-more-rewards actions of a RewardModel, one row each, and opens a dialog titled
 * "Info" with an action's specification when that row's info area is tapped. Every bind and the
 * item count read the model's list directly, so the list must exist before the adapter is used.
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
import com.calvedex.squad.model.RewardModel;
import com.calvedex.squad.util.Util;

public class RewardGamificationAdapter extends RecyclerView.Adapter<RewardGamificationAdapter.MyViewHolder> {
    private Context context;
    private RewardModel lstData;

    public RewardGamificationAdapter(Context context, RewardModel lstData) {
        this.context = context;
        this.lstData = lstData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_earn_more_rewards, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.txtEarn.setText(lstData.getSquadEarnMoreRewardsList().get(position).getAction());
        holder.rlInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time picks the entry, which is read from the list
                // when the click happens.
                Util.showDialog(context, "Info", lstData.getSquadEarnMoreRewardsList().get(position).getSpecification(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstData.getSquadEarnMoreRewardsList().size();
    }

    @Override
    public long getItemId(int pos) {
        // The item id is simply the row position.
        return pos;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position and never shared between rows.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtEarn;
        private RelativeLayout rlInfo;

        public MyViewHolder(View view) {
            super(view);
            txtEarn = view.findViewById(R.id.txtEarn);
            rlInfo = view.findViewById(R.id.rlInfo);
        }
    }
}
