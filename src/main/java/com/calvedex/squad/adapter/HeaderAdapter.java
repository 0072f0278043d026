/*
 * One flat list mixes two model subclasses. getItemViewType tells them apart with instanceof, so
 * onCreateViewHolder inflates the matching layout and onBindViewHolder can cast back to the right
 * class. The list passed in is used as it is, so its order is the order shown on screen.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.fragment.TodayFragment;
import com.calvedex.squad.model.ModelToDoList;
import com.calvedex.squad.model.TodayPageModel;
import com.calvedex.squad.stickyheader.ContentItem;
import com.calvedex.squad.stickyheader.Header;

import java.util.ArrayList;

/**
 * The Today to-do list: Header entries render as section titles, ContentItem entries as reminder rows. A section
 * without reminders holds one ContentItem with a null reminder, shown as an empty-section row.
 */
public class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * The caller's list; this adapter does not copy or modify it.
     */
    private ArrayList<ModelToDoList> list;
    private Context context;
    private TodayFragment todayFragment;

    public HeaderAdapter(ArrayList<ModelToDoList> headerItems, Context context, TodayFragment todayFragment) {
        this.list = headerItems;
        this.context = context;
        this.todayFragment = todayFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
            return new VHHeader(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_todo_list_today, parent, false);
        return new VHItem(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class follows getItemViewType for this position, so casting the entry to
        // Header matches.
        if (holder instanceof VHHeader) {
            ((VHHeader) holder).headerTxt.setText(((Header) list.get(position)).getHeader());
        } else {
            TodayPageModel.ReminderModel reminder = ((ContentItem) list.get(position)).getReminderModel();
            TextView txtName = ((VHItem) holder).txtName;
            // A null reminder marks a section with nothing in it; otherwise the goal's name takes
            // priority over the goal action's name.
            if (reminder == null) {
                txtName.setText(context.getString(R.string.today_nothing_to_achieve));
            } else if (reminder.getGoal() != null) {
                txtName.setText(reminder.getGoal().getName());
            } else if (reminder.getGoalActions() != null) {
                txtName.setText(reminder.getGoalActions().getName());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry that is not a Header, whatever its class, is treated as an item and cast to
        // ContentItem when bound.
        return list.get(position) instanceof Header ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class VHItem extends RecyclerView.ViewHolder {
        TextView txtName;

        VHItem(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
        }
    }

    static class VHHeader extends RecyclerView.ViewHolder {
        TextView headerTxt;

        VHHeader(View itemView) {
            super(itemView);
            headerTxt = (TextView) itemView.findViewById(R.id.headerTxt);
        }
    }
}
