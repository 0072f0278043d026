/*
 * Shows one text row per reminder from TodayPageModel, taking the label from whichever goal object
 * the reminder carries. The adapter holds the caller's list by reference, and binding only sets
 * the label text; no click listeners are attached.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.model.TodayPageModel;

import java.util.List;

public class TodayToDoListAdapter extends RecyclerView.Adapter<TodayToDoListAdapter.MyViewHolder> {
    private List<TodayPageModel.ReminderModel> reminderModels;
    private Context context;

    public TodayToDoListAdapter(Context context, List<TodayPageModel.ReminderModel> reminderModel) {
        this.context = context;
        reminderModels = reminderModel;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_todo_list_today, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Checks run in a fixed order (gratitude list, goal, goal actions, reverse bucket list,
        // bucket list) and the first non-null wins, so a reminder holding both a goal and actions
        // is labelled by the goal.
        if (reminderModels.get(position).getGoalGratitudeList() != null) {
            holder.txtName.setText(reminderModels.get(position).getGoalGratitudeList().getName());
        } else if (reminderModels.get(position).getGoal() != null) {
            holder.txtName.setText(reminderModels.get(position).getGoal().getName());
        } else if (reminderModels.get(position).getGoalActions() != null) {
            holder.txtName.setText(reminderModels.get(position).getGoalActions().getName());
        } else if (reminderModels.get(position).getGoalReverseBucketList() != null) {
            // The reverse bucket list entry supplies its achievement text rather than a name.
            holder.txtName.setText(reminderModels.get(position).getGoalReverseBucketList().getAchievement());
        } else if (reminderModels.get(position).getGoalBucketList() != null) {
            holder.txtName.setText(reminderModels.get(position).getGoalBucketList().getName());
        }
    }

    @Override
    public int getItemCount() {
        // One row per reminder in the list passed to the constructor.
        return reminderModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtName;
        private ImageView imgTick;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            imgTick = (ImageView) itemView.findViewById(R.id.imgTick);
        }
    }
}
