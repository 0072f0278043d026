/*
 * Shows goals as an expandable two-level list built on a flat list of Item rows, each typed HEADER
 * or CHILD. A HEADER row shows the goal name and toggles its group: collapsing moves the CHILD
 * rows directly after it into the header item's invisibleChildren list, and expanding puts them
 * back in the same place, with RecyclerView notified of the changed range each time. A CHILD row
 * hosts a nested RecyclerView whose GoalListChildAdapter is rebuilt from that item's inner goals
 * on every bind. ListItemViewHolder uses the static context set by the constructor for its layout
 * manager, so an adapter must be constructed before any child holder is created.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.model.DemoGoalListModel;
import com.calvedex.squad.model.DemoGoalListModelInner;
import com.calvedex.squad.model.SessionOverViewModel;

import java.util.ArrayList;
import java.util.List;

public class GoalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int HEADER = 0;
    public static final int CHILD = 1;
    /**
     * Static, so each new adapter overwrites it for all instances; the static ListItemViewHolder
     * reads it because it has no reference to the adapter.
     */
    public static Context context;
    List<DemoGoalListModel> lstExercise;
    private List<Item> data;

    public GoalListAdapter(List<Item> data, Context context, List<DemoGoalListModel> lstExercise) {
        this.data = data;
        this.context = context;
        this.lstExercise = lstExercise;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder = null;
        final Context context = parent.getContext();
        float dp = context.getResources().getDisplayMetrics().density;
        int subItemPaddingLeft = (int) (18 * dp);
        int subItemPaddingTopAndBottom = (int) (5 * dp);
        View view;
        switch (type) {
            case HEADER:
                Log.e("head","123");
                LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.adapter_header_goallist, parent, false);
                holder = new ListHeaderViewHolder(view);
                break;
            case CHILD:
                Log.e("tail","123");
                LayoutInflater inflater1 = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater1.inflate(R.layout.adapter_child_goallist, parent, false);
                holder = new ListItemViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Item item = data.get(position);

        switch (item.type) {
            case HEADER:
                final ListHeaderViewHolder itemController = (ListHeaderViewHolder) holder;
                // The header item is kept on the holder so the click handler can look up its
                // current index with indexOf, because collapsing or expanding earlier groups
                // shifts positions after binding; Item does not override equals, so indexOf
                // matches this exact instance.
                itemController.refferalItem = item;
                itemController.txtHeader.setText(item.goalName);
                Log.e("parent","123");

                // Toggles the header: collapses by moving its child rows aside, expands by re-inserting them
                itemController.llRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null invisibleChildren means the group is expanded, so this click
                        // collapses it. With data H1, C1, C2, H2 and H1 at index 0, the loop moves
                        // C1 and C2 into the list, stops at H2, and reports 2 rows removed
                        // starting at index 1.
                        if (item.invisibleChildren == null) {
                            Log.e("show","12");
                            itemController.imgOpenClose.setBackgroundResource(R.drawable.coll_exp);
                            item.invisibleChildren = new ArrayList<GoalListAdapter.Item>();
                            int count = 0;
                            int pos = data.indexOf(itemController.refferalItem);
                            while (data.size() > pos + 1 && data.get(pos + 1).type == CHILD) {
                                item.invisibleChildren.add(data.remove(pos + 1));
                                count++;
                            }
                            notifyItemRangeRemoved(pos + 1, count);
                        } else {
                            Log.e("hide","13");
                            itemController.imgOpenClose.setBackgroundResource(R.drawable.coll);
                            // Expanding reinserts the hidden rows in their saved order right after
                            // the header. index ends at pos + 1 + count, so index - pos - 1 is the
                            // number inserted, and resetting invisibleChildren to null makes the
                            // next click collapse the group again.
                            int pos = data.indexOf(itemController.refferalItem);
                            int index = pos + 1;
                            for (Item i : item.invisibleChildren) {
                                data.add(index, i);
                                index++;
                            }
                            notifyItemRangeInserted(pos + 1, index - pos - 1);
                            item.invisibleChildren = null;
                        }
                    }
                });
                break;
            case CHILD:
                Log.e("chld","123");
                final ListItemViewHolder childController = (ListItemViewHolder) holder;
                childController.refferalItem = item;
                // Each bind sets a new child adapter on the nested list, so the inner rows always
                // reflect this item's current lstInnerGoals.
                loadAdapter(childController.recyclerChildGoalList, item.lstInnerGoals, item.goalName);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The Item's type decides which holder onCreateViewHolder inflates, HEADER or CHILD.
        return data.get(position).type;
    }

    @Override
    public int getItemCount() {
        Log.e("print sizeeee",data.size()+"?");
        return data.size();
    }

    /**
     * Wraps each inner goal in a GoalListChildAdapter.Item typed HEADER and labelled with this
     * row's goal name, keeping the inner goals' order; an empty list yields an empty child
     * adapter.
     */
    private void loadAdapter(RecyclerView rvChildGoalList, List<DemoGoalListModelInner> lstChildGoals, String headerName) {
        List<GoalListChildAdapter.Item> data = new ArrayList<>();
        char alphabet = 'a';
        for (int p = 0; p < lstChildGoals.size(); p++) {
            data.add(new GoalListChildAdapter.Item(HEADER, headerName, lstChildGoals.get(p)));
            alphabet++;
        }
        rvChildGoalList.setAdapter(new GoalListChildAdapter(data, context));
    }

    public static class Item {
        public int type;
        public String goalName;
        public List<Item> invisibleChildren;
        public List<SessionOverViewModel.Exercise> lstExercise;

        List<DemoGoalListModelInner> lstInnerGoals;

        /**
         * Takes the goal name and the inner goal list from the model; the same constructor builds
         * both header and child rows, which differ only by type.
         */
        public Item(int type, String index, DemoGoalListModel demoGoalListModel) {
            this.type = type;
            this.goalName = demoGoalListModel.getGoalName();
            this.lstInnerGoals= demoGoalListModel.getArrInnerList();
        }
    }

    private static class ListItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgAddNew;
        public LinearLayout llAddNew;
        public RecyclerView recyclerChildGoalList;
        public Item refferalItem;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            imgAddNew = (ImageView) itemView.findViewById(R.id.imgAddNew);
            llAddNew = (LinearLayout) itemView.findViewById(R.id.llAddNew);
            recyclerChildGoalList = (RecyclerView) itemView.findViewById(R.id.recyclerChildGoalList);
            recyclerChildGoalList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }

    private static class ListHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView txtHeader;
        public LinearLayout llRoot;
        public ImageView imgOpenClose;
        public Item refferalItem;

        public ListHeaderViewHolder(View itemView) {
            super(itemView);
            txtHeader = (TextView) itemView.findViewById(R.id.txtHeader);
            llRoot = (LinearLayout) itemView.findViewById(R.id.llRoot);
            imgOpenClose = (ImageView) itemView.findViewById(R.id.imgOpenClose);
        }
    }
}
