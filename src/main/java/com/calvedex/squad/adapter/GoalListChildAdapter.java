/*
 * Shows goal groups in a RecyclerView: each Item wraps a DemoGoalListModelInner plus a header
 * name, and its type picks the holder. getItemViewType passes the Item's type to
 * onCreateViewHolder, which inflates the header row. onBindViewHolder fills in the name and date
 * and adds one inflated row per nested entry to llDynamic. It then sets a click on the row that
 * opens a fragment through MainActivity, chosen by the header name. The Context in the static
 * field is shared by every instance and is cast to MainActivity when a row is clicked.
 */
package com.calvedex.squad.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvedex.squad.R;
import com.calvedex.squad.activity.MainActivity;
import com.calvedex.squad.fragment.GoalActionFragment;
import com.calvedex.squad.fragment.GoalBucketListFragment;
import com.calvedex.squad.model.DemoGoalListModelInner;
import com.calvedex.squad.model.DemoGoalListModelInnerInner;

import java.util.List;

public class GoalListChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * View type codes; getItemViewType returns Item.type unchanged, so each Item's type must be
     * one of these for a holder to be built and bound.
     */
    public static final int HEADER = 0;
    public static final int CHILD = 1;
    /**
     * The caller's list is kept as given, not copied, and positions index straight into it.
     */
    private List<Item> data;
    public static class Item
    {
        public int type;
        public String innerGoalName,innerGoalDate,headerName;
        public DemoGoalListModelInner demoGoalListModelInner;
        public List <Item> invisibleChildren;

        /**
         * The model must be non-null, since its name and date are read here; headerName must also
         * be non-null, because onBindViewHolder calls equals on it.
         */
        public Item(int type,String headerName, DemoGoalListModelInner demoGoalListModelInner)
        {
            this.type = type;
            this.innerGoalName = demoGoalListModelInner.getInnerName();
            this.innerGoalDate = demoGoalListModelInner.getInnerDate();
            this.demoGoalListModelInner = demoGoalListModelInner;
            this.headerName = headerName;

        }
    }

    /**
     * Static, so each new adapter replaces the value for all instances; the click handlers cast it
     * to MainActivity, so it must be that activity.
     */
    public static Context context;
    /**
     * Built from the constructor's context and used to inflate the nested rows in
     * onBindViewHolder.
     */
    LayoutInflater layoutInflater;

    public GoalListChildAdapter(List<Item> data,Context context)
    {
        this.data = data;
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only the HEADER view type is handled; its row is inflated without attaching to the parent,
     * since RecyclerView attaches it itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Get the resources for dimension adjustments
        final Context ctx = parent.getContext();
        final Resources resources = ctx.getResources();
        final float screenDensity = resources.getDisplayMetrics().density;
        final int eighteenDp = (int) (18 * screenDensity);
        final int fiveDp = (int) (5 * screenDensity);

        RecyclerView.ViewHolder holder = null;
        View itemRow;
        switch (viewType)
        {
            case HEADER:
                Log.e("head","123");
                LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                itemRow = layoutInflater.inflate(R.layout.adapter_inner_goallist, parent, false);
                holder = new ListHeaderViewHolder(itemRow);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Binding switches on the same type field that getItemViewType returned, so the holder
        // here was made for that type.
        final Item item = data.get(position);
        switch (item.type)
        {
            case HEADER:
                // The cast holds because HEADER items always get a ListHeaderViewHolder from
                // onCreateViewHolder.
                final ListHeaderViewHolder itemController = (ListHeaderViewHolder) holder;
                itemController.refferalItem = item;
                itemController.txtInnerGoal.setText(item.innerGoalName);
                itemController.txtDate.setText(item.innerGoalDate);
                // A recycled holder still holds the rows of its previous item
                itemController.llDynamic.removeAllViews();
                // getArrInnerInner must not return null; with 3 entries the loop inflates and adds
                // 3 rows, and with 0 entries llDynamic stays empty after the clear above.
                if(item.demoGoalListModelInner.getArrInnerInner().size() > 0)
                {
                    for(int i = 0;i<item.demoGoalListModelInner.getArrInnerInner().size();i++)
                    {
                        // Inflated with no parent, so the row's own layout params from XML are not
                        // applied and addView gives it LinearLayout's defaults.
                        View view = layoutInflater.inflate(R.layout.dynamic_innergoallist_inner, null);
                        ImageView imgDynamicGoalType = (ImageView)view.findViewById(R.id.imgDynamicGoalType);
                        TextView txtDynamicGoal = (TextView)view.findViewById(R.id.txtDynamicGoal);
                        txtDynamicGoal.setText(item.demoGoalListModelInner.getArrInnerInner().get(i).getInnerinnerName());
                        itemController.llDynamic.addView(view);
                    }
                }
                // The match is exact and case-sensitive; "My Actions" makes a click open
                // GoalActionFragment under the tag "GoalAction".
                if(item.headerName.equals("My Actions"))
                {
                    itemController.llRoot.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            ((MainActivity) context).loadFragment(new GoalActionFragment(), "GoalAction", null);
                        }
                    });
                }
                else if(item.headerName.equals("My Bucket List"))
                {
                    // "My Bucket List" makes a click open GoalBucketListFragment under the tag
                    // "GoalBucketList".
                    itemController.llRoot.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            ((MainActivity) context).loadFragment(new GoalBucketListFragment(), "GoalBucketList", null);
                        }
                    });
                }
                break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }
    @Override
    public int getItemCount() {
        Log.e("print sizeeee", data.size()+"?");
        return data.size();
    }

    /**
     * Looks up the header row's views once, so binding avoids repeated findViewById calls;
     * refferalItem is set to the item currently shown.
     */
    private static class ListHeaderViewHolder extends RecyclerView.ViewHolder
    {
        public TextView txtInnerGoal,txtDate;
        public Item refferalItem;
        public LinearLayout llRoot,llDynamic;
        public ImageView imgGoalType;

        public ListHeaderViewHolder(View itemView)
        {
            super(itemView);
            txtInnerGoal = (TextView)itemView.findViewById(R.id.txtInnerGoal);
            txtDate = (TextView)itemView.findViewById(R.id.txtDate);
            llRoot = (LinearLayout)itemView.findViewById(R.id.llRoot);
            llDynamic = (LinearLayout)itemView.findViewById(R.id.llDynamic);
            imgGoalType = (ImageView)itemView.findViewById(R.id.imgGoalType);
        }
    }

    private static class ListItemViewHolder extends RecyclerView.ViewHolder
    {
        public TextView txtEquipmentAns;
        public ImageView imgExercise;
        public Item refferalItem;
        public RecyclerView rvCircuitList;

        public ListItemViewHolder(View itemView)
        {
            super(itemView);
            imgExercise = (ImageView)itemView.findViewById(R.id.imgExercise);
            txtEquipmentAns = (TextView)itemView.findViewById(R.id.txtEquipmentAns);
        }
    }

}
