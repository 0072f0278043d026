package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.model.response.GetFitbitLeaderboardModel;
import com.calvedex.squad.util.SharedPreference;
import com.calvedex.squad.util.Util;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

public class FitbitSquaddataAdapter extends RecyclerView.Adapter<FitbitSquaddataAdapter.ViewHolder> {


    Context context;

    List<GetFitbitLeaderboardModel.LeaderboardDetail> lstFitBitLeaderBoard;
    HashMap<Integer, String> hashActivityType;
    SharedPreference sharedPreference;

    public FitbitSquaddataAdapter(Context context, List<GetFitbitLeaderboardModel.LeaderboardDetail> lstFitBitLeaderBoard,
                                  HashMap<Integer, String> hashActivityType) {
        this.context = context;
        this.lstFitBitLeaderBoard = lstFitBitLeaderBoard;
        this.hashActivityType = hashActivityType;
        sharedPreference = new SharedPreference(context);
        Log.e("ADAPTERSIZE", lstFitBitLeaderBoard.size() + ">>>>>>>>");

    }

    @Override
    public FitbitSquaddataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_fit_bit_squad_data, parent, false);

        // create ViewHolder
        ViewHolder viewHolder = new ViewHolder(itemLayoutView);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(FitbitSquaddataAdapter.ViewHolder holder, final int position) {

        if (lstFitBitLeaderBoard.get(position).getPictureUrl()!=null && !lstFitBitLeaderBoard.get(position).getPictureUrl().equals("")) {

            String largeImage = Util.SERVERURL+"Images/Members/"+lstFitBitLeaderBoard.get(position).getPictureUrl();

            Glide.with(context)
                    .load(largeImage)
                    .placeholder(R.drawable.default_user)
                    .error(R.drawable.default_user)
                    .dontAnimate()
                    .into(holder.imgFitBitLeader);

        } else {
            holder.imgFitBitLeader.setBackgroundResource(R.drawable.default_user);
            holder.imgFitBitLeader.setImageResource(R.drawable.default_user);
        }
        if (lstFitBitLeaderBoard.get(position).getUserId() == Integer.parseInt(sharedPreference.read("UserID", ""))) {
        }
        holder.txtRank.setText(lstFitBitLeaderBoard.get(position).getRank() + " .");
        holder.txtHeader.setText(lstFitBitLeaderBoard.get(position).getName());

        if (lstFitBitLeaderBoard.get(position).getEventType() == 6 || lstFitBitLeaderBoard.get(position).getEventType() == 9) {
            //minutes conversion code
            double HOUR = Math.floor(lstFitBitLeaderBoard.get(position).getScore() / 60);//hours
            double Minutes = lstFitBitLeaderBoard.get(position).getScore() % 60;    //minutes
            holder.txtSubHeader.setText(String.format("%.1f", HOUR) + " hrs " + String.format("%.1f", Minutes) + " mins");

        } else if (lstFitBitLeaderBoard.get(position).getEventType() == 10) {
            double HOUR = Math.floor(lstFitBitLeaderBoard.get(position).getScore() / 1000);
            double Minutes = lstFitBitLeaderBoard.get(position).getScore() % 1000;
            Log.e("val 2", hashActivityType.get(lstFitBitLeaderBoard.get(position).getEventType()) + " : " + String.format("%.1f", HOUR) + " l " + String.format("%.1f", Minutes) + " ml");

            holder.txtSubHeader.setText(String.format("%.1f", HOUR) + " l " + String.format("%.1f", Minutes) + " ml");

        } else if (lstFitBitLeaderBoard.get(position).getEventType() == 2) {
            Log.e("val 3", hashActivityType.get(lstFitBitLeaderBoard.get(position).getEventType()) + " : " + String.format("%.1f", lstFitBitLeaderBoard.get(position).getScore()) + " km");

            holder.txtSubHeader.setText(String.format("%.1f", lstFitBitLeaderBoard.get(position).getScore()) + " km");
        } else {
            Log.e("val 4", hashActivityType.get(lstFitBitLeaderBoard.get(position).getEventType()));
            holder.txtSubHeader.setText(String.format("%.1f", lstFitBitLeaderBoard.get(position).getScore()) + " " + hashActivityType.get(lstFitBitLeaderBoard.get(position).getEventType()));
        }

    }


    @Override
    public int getItemCount() {
        return lstFitBitLeaderBoard.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtRank, txtHeader, txtSubHeader;
        public RelativeLayout rlShare, rlMainTop;
        public ImageView imgShare, imgFitBitLeader;
        public LinearLayout llMain;


        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txtRank = (TextView) itemLayoutView.findViewById(R.id.txtRank);
            txtHeader = (TextView) itemLayoutView.findViewById(R.id.txtHeader);
            txtSubHeader = (TextView) itemLayoutView.findViewById(R.id.txtSubHeader);
            rlShare = (RelativeLayout) itemLayoutView.findViewById(R.id.rlShare);
            rlMainTop = (RelativeLayout) itemLayoutView.findViewById(R.id.rlMainTop);
            imgShare = (ImageView) itemLayoutView.findViewById(R.id.imgShare);
            imgFitBitLeader = (ImageView) itemLayoutView.findViewById(R.id.imgFitBitLeader);
            llMain = (LinearLayout) itemLayoutView.findViewById(R.id.llMain);

        }
    }
}
