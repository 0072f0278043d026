/*
 * Renders one section of a sectioned RecyclerView for a single action. The section header shows
 * the action title in upper case, a second text line, and a check mark or blank circle chosen by
 * lastReminderStatus. Tapping the header writes the action's id and the mode "action" into the
 * Bundle it was given, then opens AddEditGoalFragment through MainActivity with that Bundle.
 * getContentItemsTotal reports zero, so the section adds its header row and no item rows.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.AddEditGoalFragment;
import com.calvedex.squad.model.response.ActionListModel;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.List;

public class MyActionListAdapter extends StatelessSection {

    private String header = "";
    private String picture = "";
    private String nameChild = "";
    private boolean status = false;
    private Context context;
    /**
     * Item binding reads goal details from this list by item position.
     */
    List<ActionListModel.GoalDetail> lstAction;
    /**
     * This is the caller's Bundle, not a copy. The header click writes its keys into that same
     * object.
     */
    Bundle bun;
    ActionListModel.Detail model;
    boolean lastReminderStatus;

    /**
     * status is unboxed when assigned, so passing null for it throws here.
     */
    public MyActionListAdapter(Context context, String header, String picture, String nameChild, Boolean status, List<ActionListModel.GoalDetail> goalDetails, Bundle bun, ActionListModel.Detail detail, boolean lastReminderStatus) {
        // The first layout is for the header row and the second is for item rows.
        super(R.layout.layout_header_action_ari, R.layout.dynamic_innergoallist_inner_ari);
        this.header = header;
        this.picture = picture;
        this.context = context;
        this.lstAction = goalDetails;
        this.nameChild = nameChild;
        this.status = status;
        this.bun = bun;
        this.model = detail;
        this.lastReminderStatus=lastReminderStatus;

    }

    @Override
    public int getContentItemsTotal() {
        // A count of zero means the sectioned adapter asks this section for no item rows, only its
        // header.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new MyItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            MyItemViewHolder itemHolder = (MyItemViewHolder) holder;
            // A null entry shows empty text. A null name on a non-null entry throws, and the catch
            // below only prints the stack trace.
            if (lstAction.get(position) != null) {
                itemHolder.txtDynamicGoal.setText(lstAction.get(position).getName().toUpperCase());
            } else {
                itemHolder.txtDynamicGoal.setText("");
            }
            // Every item row gets the blank circle. Item rows have no completed state.
            itemHolder.imgDynamicGoalType.setBackgroundResource(R.drawable.ic_blank_circle);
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
            MyHeaderViewHolder headerHolder = (MyHeaderViewHolder) holder;
            // A null header throws here, and the catch leaves the rest of the header unbound and
            // without a click listener.
            headerHolder.txtInnerGoal.setText(header.toUpperCase());

            // The date block is always hidden for action headers.
            headerHolder.rlDate.setVisibility(View.GONE);
            headerHolder.txtInnerGoalAns.setText(nameChild);

            // A check mark means the last reminder is done. Otherwise the blank circle is shown.
            if(lastReminderStatus){
                headerHolder.imgGoalType.setBackgroundResource(R.drawable.ic_check_mark);
            }else{
                headerHolder.imgGoalType.setBackgroundResource(R.drawable.ic_blank_circle);
            }

            headerHolder.llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("model", model.getName() + "?" + model.getCreatedAt() + "?" + model.getId());

                    // AddEditGoalFragment receives the action id under action_edit, and mode tells
                    // it the Bundle describes an action.
                    bun.putInt("action_edit", model.getId());

                    bun.putString("mode", "action");

                    ((MainActivity) context).loadFragment(new AddEditGoalFragment(), "GoalAddEdit", bun);


                }
            });



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class MyHeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * txtDate is looked up, but header binding only hides its container rlDate.
         */
        private final ImageView imgGoalType;
        private final TextView txtInnerGoal;
        private final TextView txtInnerGoalAns;
        private final TextView txtDate;
        private RelativeLayout rlDate;
        private LinearLayout llRoot;

        public MyHeaderViewHolder(View itemView) {
            super(itemView);

            imgGoalType = (ImageView) itemView.findViewById(R.id.imgGoalType);
            txtInnerGoal = (TextView) itemView.findViewById(R.id.txtInnerGoal);
            txtInnerGoalAns = (TextView) itemView.findViewById(R.id.txtInnerGoalAns);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
            rlDate = (RelativeLayout) itemView.findViewById(R.id.rlDate);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);

        }
    }

    class MyItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtDynamicGoal;
        private ImageView imgDynamicGoalType;

        public MyItemViewHolder(View itemView) {
            super(itemView);

            txtDynamicGoal = (TextView) itemView.findViewById(R.id.txtDynamicGoal);
            imgDynamicGoalType = (ImageView) itemView.findViewById(R.id.imgDynamicGoalType);
        }
    }

}
