/*
 * Shows one goal as a section of a sectioned RecyclerView: a header with the goal's picture, title
 * and reformatted creation date, then one row per action of that goal, marked with a check mark or
 * a blank circle. Action rows are shown only when childGoalFirst is true; otherwise the section
 * holds just its header. Tapping the header or a row writes the goal or action id and a mode into
 * the Bundle passed in. It then asks MainActivity to load AddEditGoalFragment with that bundle.
 * The context must therefore be a MainActivity.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddEditGoalFragment;
import com.calvedex.squad.model.response.MyGoalListResponseModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyGoalListAdapter extends StatelessSection {

    /**
     * Rows of this section, read by index both when binding and later when a row is clicked.
     */
    List<MyGoalListResponseModel.GoalActionDetail> lstAction;
    private String header = "";
    private String picture = "";
    private String date = "";
    int goalId = 0;
    private Context context;
    /**
     * One Bundle shared by every click in this section, so keys written by earlier taps
     * (goal_edit, action_edit) stay in it; only mode is overwritten on each tap.
     */
    Bundle bundle;
    /**
     * When false, getContentItemsTotal reports zero rows, so the section collapses to its header.
     */
    private boolean childGoalFirst = false;


    public MyGoalListAdapter(Context context, String picture,String header,List<MyGoalListResponseModel.GoalActionDetail> lstGoalActionDetail,String createdAt,Bundle bun,Integer goalId,boolean ChildGoalFirstVisit) {
        super(R.layout.adapter_inner_goallist_ari, R.layout.dynamic_innergoallist_inner_ari);
        this.picture=picture;
        this.header=header;
        this.context = context;
        // The date is formatted once here; a createdAt that does not match the input pattern
        // leaves the header's date empty.
        this.date=changeDateFormat(createdAt);
        this.lstAction=lstGoalActionDetail;
        this.bundle=bun;
        this.goalId=goalId;
        this.childGoalFirst=ChildGoalFirstVisit;

    }

    @Override
    public int getContentItemsTotal() {
        // For example, with three actions and the flag false this returns 0, and with the flag
        // true it returns 3.
        if(!childGoalFirst)
            return 0;
        else
        return lstAction.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new MyItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Binding failures are printed and swallowed, so a bad row is left partly bound rather
        // than crashing the list.
        try {

            final MyItemViewHolder itemHolder = (MyItemViewHolder) holder;
            itemHolder.txtDynamicGoal.setText(lstAction.get(position).getName());
            // A true last reminder status draws ic_check_mark; false draws ic_blank_circle.
            if(lstAction.get(position).getLastReminderStatus())
                itemHolder.imgDynamicGoalType.setBackgroundResource(R.drawable.ic_check_mark);
            else
                itemHolder.imgDynamicGoalType.setBackgroundResource(R.drawable.ic_blank_circle);


            // The listener reads lstAction at the captured position when tapped, not when bound.
            itemHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action id goes under action_edit, and mode "action" marks it as the key
                    // to use.
                    bundle.putInt("action_edit",lstAction.get(position).getId());
                    bundle.putString("mode","action");
                    ((MainActivity) context).loadFragment(new AddEditGoalFragment(), "GoalAddEdit", bundle);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new MyHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        try {
            final MyHeaderViewHolder headerHolder = (MyHeaderViewHolder) holder;
            headerHolder.txtInnerGoal.setText(header);
            headerHolder.txtDate.setText(date);

            // Loads a half-size thumbnail first, caches on disk, and falls back to goal_got both
            // while loading and when the picture is empty or fails.
            Glide.with(context)
                    .load(picture)
                    .thumbnail(0.5f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.goal_got).error(R.drawable.goal_got)
                    .into(headerHolder.imgGoalType);

            headerHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // The header tap stores the goal id under goal_edit with mode "goal" in the
                   // same shared bundle.
                   bundle.putInt("goal_edit",goalId);
                    bundle.putString("mode","goal");
                    ((MainActivity) context).loadFragment(new AddEditGoalFragment(), "GoalAddEdit", bundle);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Converts the leading "yyyy-MM-dd" of the date, with or without a time after it, into
     * "MMM dd yyyy", for example "2019-03-05T14:20:00" or "2019-03-05" becomes "Mar 05 2019". Both
     * formats use the default locale, so month names follow the device language.
     */
    private String changeDateFormat(String getDateStr){
        Date getDate = null;
        SimpleDateFormat simpleDateFormatGet = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleDateFormatReq = new SimpleDateFormat("MMM dd yyyy");
        try {
            getDate = simpleDateFormatGet.parse(getDateStr);
        } catch (ParseException e) {
            // On a parse failure getDate stays null, and the header shows no date.
            e.printStackTrace();
        }
        // Formatting happens only when parsing succeeded; otherwise the empty string is returned.
        return getDate == null ? "" : simpleDateFormatReq.format(getDate);
    }

    /**
     * Looks up the header's image, title, date and clickable root once when the holder is created.
     */
    class MyHeaderViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imgGoalType;
        private final TextView txtInnerGoal;
        private final TextView txtDate;
        private LinearLayout llRoot;


        public MyHeaderViewHolder(View itemView) {
            super(itemView);
            imgGoalType = (ImageView) itemView.findViewById(R.id.imgGoalType);
            txtInnerGoal = (TextView) itemView.findViewById(R.id.txtInnerGoal);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            llRoot=(LinearLayout)itemView.findViewById(R.id.llRoot);
        }

    }

    /**
     * Looks up each action row's name, status image and clickable root once when the holder is
     * created.
     */
    class MyItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtDynamicGoal;
        private ImageView imgDynamicGoalType;
        private LinearLayout llRoot;

        public MyItemViewHolder(View itemView) {
            super(itemView);
            txtDynamicGoal = (TextView) itemView.findViewById(R.id.txtDynamicGoal);
            imgDynamicGoalType =(ImageView) itemView.findViewById(R.id.imgDynamicGoalType);
            llRoot=(LinearLayout)itemView.findViewById(R.id.llRoot);

        }
    }
}
